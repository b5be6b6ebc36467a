/*
 * Declares the views of the quotation header screen and its two bindable variables, the header
 * activity and the quotation result. The constructor stores some of the views it is given and
 * stores several of them twice: once under the layout's names and once under the activity's names,
 * so both fields of a pair hold the same view object. setView and setQuotation only forward to the
 * abstract setters that a subclass implements.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evtanor.mdsonlineandroid.data.model.QuotationResult;
import com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationHeaderInfoActivity;

/**
 * Base type for the quotation header screen. The binding fills the fields from quotationResult;
 * the activity reaches the same views under its own names (saveButton, referenceEdit, ...), and
 * sets the variables through setView and setQuotation.
 */
public abstract class QuotationHeaderBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnCreate;

  @NonNull
  public final TextView chassisNumberText;

  @NonNull
  public final TextInputEditText metNotes;

  @NonNull
  public final TextView salesMan;

  @NonNull
  public final ImageView speechAction;

  @NonNull
  public final TextView tvCustomerId;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final Switch tvReserved;

  @NonNull
  public final TextView tvRegistrationNumber;

  @NonNull
  public final TextView tvUserCreatedBy;

  @NonNull
  public final TextView tvUserCreatedDate;

  @NonNull
  public final TextView tvUserFullName;

  @NonNull
  public final TextView tvUserModifiedBy;

  @NonNull
  public final TextView tvUserModifiedDate;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final TextView tvValue3;

  @NonNull
  public final TextView tvValue4;

  // The activity's names for views of the header.
  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextInputEditText referenceEdit;

  @NonNull
  public final TextView salesmanEdit;

  @NonNull
  public final TextView salesmanLabel;

  @NonNull
  public final ImageView speechButton;

  @NonNull
  public final Switch reservationCheckBox;

  @NonNull
  public final LinearLayout reservationLayout;

  @NonNull
  public final LinearLayout serviceLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @Bindable
  protected QuotationHeaderInfoActivity mHeaderInfo;

  /**
   * Source of the values the binding fills into the header fields; set through setQuotationResult
   * or setQuotation.
   */
  @Bindable
  protected QuotationResult mQuotationResult;

  protected QuotationHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnCreate, TextView chassisNumberText, TextInputEditText metNotes,
      TextView salesMan, TextView etSalesManTitle, ImageView image, ImageView speechAction,
      LinearLayout llDetails, LinearLayout llDetailsHeader, LinearLayout llLineDes,
      LinearLayout llLineType, LinearLayout llNote, LinearLayout llSalesType,
      LinearLayout llServicesType, LinearLayout llTotal, LinearLayout llValidityInfo,
      LinearLayout llValidityInfoHeader, TextView tvCustomerId, TextView tvExpiryDate,
      RelativeLayout relativeLayout, Switch tvReserved, TextInputLayout textInputLayout,
      View toolbar, TextView tvRegistrationNumber, TextView tvUserCreatedBy,
      TextView tvUserCreatedDate, TextView tvUserFullName, TextView tvUserModifiedBy,
      TextView tvUserModifiedDate, TextView tvValue1, TextView tvValue2, TextView tvValue3,
      TextView tvValue4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreate = btnCreate;
    this.chassisNumberText = chassisNumberText;
    this.metNotes = metNotes;
    this.salesMan = salesMan;
    this.speechAction = speechAction;
    this.tvCustomerId = tvCustomerId;
    this.tvExpiryDate = tvExpiryDate;
    this.tvReserved = tvReserved;
    this.tvRegistrationNumber = tvRegistrationNumber;
    this.tvUserCreatedBy = tvUserCreatedBy;
    this.tvUserCreatedDate = tvUserCreatedDate;
    this.tvUserFullName = tvUserFullName;
    this.tvUserModifiedBy = tvUserModifiedBy;
    this.tvUserModifiedDate = tvUserModifiedDate;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
    this.tvValue4 = tvValue4;
    // From here on the activity-side names are aliases: saveButton is btnCreate, referenceEdit is
    // metNotes and so on, so a listener or text set through either name changes the same view.
    this.saveButton = btnCreate;
    this.referenceEdit = metNotes;
    this.salesmanEdit = salesMan;
    // salesmanLabel has no layout-named twin; it takes the etSalesManTitle argument.
    this.salesmanLabel = etSalesManTitle;
    this.speechButton = speechAction;
    this.reservationCheckBox = tvReserved;
    // The three layout fields take llSalesType, llServicesType and llDetails, which are not stored
    // under any other name.
    this.reservationLayout = llSalesType;
    this.serviceLayout = llServicesType;
    this.contentLayout = llDetails;
  }

  public abstract void setHeaderInfo(@Nullable QuotationHeaderInfoActivity headerInfo);

  public abstract void setQuotationResult(@Nullable QuotationResult quotationResult);

  public void setView(@Nullable QuotationHeaderInfoActivity view) {
    // Calling setView or setHeaderInfo with the same activity is one and the same operation.
    setHeaderInfo(view);
  }

  public void setQuotation(@Nullable QuotationResult quotation) {
    // Forwards the value unchanged, so a null quotation reaches setQuotationResult as null.
    setQuotationResult(quotation);
  }
}
