/*
 * Holds seven views of the part filter layout as public final fields, plus a PartInquiryFragment
 * variable that a concrete subclass supplies through setViewModel.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.evtanor.mdsonlineandroid.ui.part.PartInquiryFragment;

/**
 * Base binding for the part filter layout. queryConditionLayout, textInputLayout and frameLayout are
 * accepted but not kept as fields.
 */
public abstract class PartFilterBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteTextView autoCompleteInput;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @Bindable
  protected PartInquiryFragment mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged and sets how many observable fields the
   * subclass may register. Each kept view is stored as given, and nothing here checks it for null.
   */
  protected PartFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView autoCompleteInput, MaterialButton actionButton, LinearLayout contentLayout,
      LinearLayout queryConditionLayout, RelativeLayout relativeContainer, TextInputLayout textInputLayout,
      RecyclerView resultList, FrameLayout frameLayout, View dividerTop, View dividerBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCompleteInput = autoCompleteInput;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.relativeContainer = relativeContainer;
    this.resultList = resultList;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  /**
   * The implementation decides how the fragment is stored and whether setting it requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable PartInquiryFragment viewModel);
}
