/*
 * Holds the views of the part inquiry result screen and the activity variable; a subclass
 * implements setActivity to apply that activity when it rebinds.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.evtanor.mdsonlineandroid.ui.part.PartInquiryResultActivity;

/**
 * Base binding for the part inquiry result layout: app bar, toolbar, result list and the create
 * quotation button.
 */
public abstract class PartInquiryResultBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected PartInquiryResultActivity mActivity;

  protected PartInquiryResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, MaterialButton actionButton, RecyclerView resultList, Toolbar toolbar) {
    // Each view is assigned once to a final, non-null field.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.actionButton = actionButton;
    this.resultList = resultList;
    this.toolbar = toolbar;
  }

  public abstract void setActivity(@Nullable PartInquiryResultActivity activity);
}
