/*
 * Holds typed references to the vehicle search screen's views and to the VehicleSearchActivity
 * bound to the layout. Among them are a ClearEditText input, a clear button, a back button, a
 * refreshable result list and a toolbar. The constructor stores seven of the views it is given by
 * position, and a subclass implements setActivity.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evtanor.mdsonlineandroid.ui.vehicle.VehicleSearchActivity;
import com.evtanor.mdsonlineandroid.ui.view.ClearEditText;

public abstract class VehicleSearchBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText searchInput;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView resultList;

  /**
   * Bindable, so a subclass can announce changes to it by property id; setActivity accepts null.
   */
  @Bindable
  protected VehicleSearchActivity activity;

  /**
   * Argument order is fixed: a subclass passes the views by position, so reordering these
   * parameters would pair each field with the wrong view.
   */
  protected VehicleSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ClearEditText searchInput, ImageButton clearButton,
      ImageView backButton, ImageView searchIcon, SmartRefreshLayout refreshLayout, Toolbar toolbar,
      TextView titleText, ConstraintLayout contentLayout, RecyclerView resultList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.backButton = backButton;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.resultList = resultList;
  }

  public abstract void setActivity(@Nullable VehicleSearchActivity activity);
}
