/*
 * Holds the stock-taking part line screen's four radio buttons with their group, the search field,
 * the line list and an included counted-edit binding. Storing the StockTakingPartLineActivity is
 * left to a subclass through setActivity. The constructor accepts the app bar, guideline, image,
 * linear layout and toolbar but does not keep them.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.evtanor.mdsonlineandroid.ui.stocktaking.line.StockTakingPartLineActivity;
import com.evtanor.mdsonlineandroid.ui.view.ClearEditText;

public abstract class StockTakingPartLineBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton radioFour;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioThree;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final RadioGroup filterGroup;

  /**
   * This is an included layout's binding rather than a view, and the constructor registers this
   * binding as its container.
   */
  @NonNull
  public final StockTakingPartLineEditCountedBinding partLineBinding;

  @NonNull
  public final RecyclerView partLineList;

  @NonNull
  public final ClearEditText searchEdit;

  @Bindable
  protected StockTakingPartLineActivity mActivity;

  /**
   * The four RadioButton parameters share a type and are passed by position, so their order
   * decides which field each button ends up in.
   */
  protected StockTakingPartLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ClearEditText searchEdit, Guideline guideline, ImageView imageView,
      RadioButton radioFour, RadioButton radioOne, RadioButton radioThree, RadioButton radioTwo,
      RecyclerView partLineList, StockTakingPartLineEditCountedBinding partLineBinding,
      RadioGroup filterGroup, LinearLayout linearLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioFour = radioFour;
    this.radioOne = radioOne;
    this.radioThree = radioThree;
    this.radioTwo = radioTwo;
    this.partLineList = partLineList;
    this.partLineBinding = partLineBinding;
    // Runs after the field is assigned and links the included binding to this one, so its rebind
    // requests go through this binding.
    setContainedBinding(this.partLineBinding);
    this.filterGroup = filterGroup;
    this.searchEdit = searchEdit;
  }

  /**
   * The subclass decides how the activity is stored and whether setting it requests a rebind.
   */
  public abstract void setActivity(@Nullable StockTakingPartLineActivity activity);
}
