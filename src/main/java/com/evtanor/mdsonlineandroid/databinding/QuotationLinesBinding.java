/*
 * Keeps four views of the quotation lines layout, one of them under two names, along with the
 * included drawer binding as public fields, and leaves setActivity to a subclass. The constructor
 * accepts the other views, such as the toolbar, the totals and the finalize and convert buttons,
 * without storing them.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationLinesActivity;

public abstract class QuotationLinesBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomFragment;

  /**
   * The activity's name for bottomFragment, the container of the part search.
   */
  @NonNull
  public final FrameLayout searchFragment;

  @NonNull
  public final MaterialButton changeModeButton;

  @NonNull
  public final DrawerAddLineBinding drawerAddLine;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView ivAddLine;

  @Bindable
  protected QuotationLinesActivity mActivity;

  /**
   * Views are passed by position, so the three MaterialButton parameters must keep their order, or
   * changeModeButton would point at the convert or finalize button.
   */
  protected QuotationLinesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerAddLineBinding drawerAddLine, Toolbar appToolbar, MaterialButton changeModeButton,
      MaterialButton convert, DrawerLayout drawerLayout, MaterialButton finalizeButton,
      ImageView ivAddLine, AppBarLayout quotationAppBarLayout, TextView quotationGrossTotal,
      View quotationLines, View quotationListHeader, TextView quotationTotal,
      FrameLayout bottomFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerAddLine = drawerAddLine;
    // Makes this binding the container of the drawer binding, so rebind requests from the drawer
    // are routed through this binding.
    setContainedBinding(this.drawerAddLine);
    this.changeModeButton = changeModeButton;
    this.drawerLayout = drawerLayout;
    this.ivAddLine = ivAddLine;
    this.bottomFragment = bottomFragment;
    this.searchFragment = bottomFragment;
  }

  public abstract void setActivity(@Nullable QuotationLinesActivity activity);
}
