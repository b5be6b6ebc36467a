/*
 * Declares the edit panel's five views as public non-null fields that a concrete subclass fills
 * through the protected constructor. It adds no binding logic of its own;
 * StockTakingPartLineBindingImpl reaches the panel through this type.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evtanor.smartview.AddSubtractView;

/**
 * Base binding for the edit panel of a stock taking line: part number, description, counted
 * quantity, location and the submit button.
 */
public abstract class StockTakingPartLineEditCountedBinding extends ViewDataBinding {
  @NonNull
  public final AddSubtractView countedQuantityInput;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final EditText locationEdit;

  @NonNull
  public final TextView partNumberText;

  @NonNull
  public final Button submitButton;

  /**
   * Each view is stored after the base constructor has run; the subclass decides which mapped slot
   * goes to which parameter.
   */
  protected StockTakingPartLineEditCountedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AddSubtractView countedQuantityInput, TextView descriptionText, EditText locationEdit,
      TextView partNumberText, Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countedQuantityInput = countedQuantityInput;
    this.descriptionText = descriptionText;
    this.locationEdit = locationEdit;
    this.partNumberText = partNumberText;
    this.submitButton = submitButton;
  }
}
