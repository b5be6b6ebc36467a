/*
 * Declares the abstract binding of the create quotation screen and the typed view fields the
 * activity works with. The subclass passes the views found in the layout to the protected
 * constructor. The constructor copies them into fields under the names the screen uses.
 * setActivity, implemented by the subclass, attaches the bindable CreateQuotationActivity.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evtanor.mdsonlineandroid.ui.quotation.create.CreateQuotationActivity;

/**
 * Base type for the create quotation screen. The create button is kept under both names the
 * binding and the activity use for it.
 */
public abstract class CreateQuotationBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton createQuotationButton;

  /**
   * This is the same MaterialButton instance as createQuotationButton, since both are assigned
   * from one constructor argument. A listener set through either name replaces one set through the
   * other.
   */
  @NonNull
  public final MaterialButton btnCreateQuotation;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextInputEditText etNotes;

  /**
   * Holds the view passed as salesTypeDivider. It is typed as a plain View, so only View methods
   * such as setVisibility are reachable through it.
   */
  @NonNull
  public final View labelSalesType;

  /**
   * Holds the view passed as serviceTypeDivider, also typed as a plain View.
   */
  @NonNull
  public final View labelServiceType;

  @NonNull
  public final LinearLayout layoutSalesType;

  @NonNull
  public final LinearLayout layoutServiceType;

  @NonNull
  public final RadioButton rbReservePartNo;

  @NonNull
  public final RadioButton rbReservePartYes;

  @NonNull
  public final RadioGroup rgOrderType;

  @NonNull
  public final RadioGroup rgReservePart;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvCustomerMessage;

  @NonNull
  public final TextView tvSalesType;

  @NonNull
  public final TextView tvServiceType;

  @NonNull
  public final TextView tvVehicle;

  @Bindable
  protected CreateQuotationActivity activity;

  /**
   * The argument names follow the layout ids, while the fields use the screen's names. For
   * example, editNotes becomes etNotes, llSalesType becomes layoutSalesType, tvPayingCustomer
   * becomes tvCustomer, tvGeneralCustomerMsg becomes tvCustomerMessage and tvVehicleRegNo becomes
   * tvVehicle.
   */
  protected CreateQuotationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, MaterialButton createQuotationButton, TextInputEditText editNotes,
      LinearLayout contentLayout, LinearLayout llNote, LinearLayout llSalesType,
      LinearLayout llServiceType, RadioButton rbOrderTypePart, RadioButton rbOrderTypeWork,
      RadioButton rbReservePartNo, RadioButton rbReservePartYes, RadioGroup rgOrderType,
      RadioGroup rgReservePart, View salesTypeDivider, View serviceTypeDivider,
      TextInputLayout textInputLayout, Toolbar toolbar, TextView tvGeneralCustomerMsg,
      TextView tvPayingCustomer, TextView tvSalesTypeValue, TextView tvServiceTypeValue,
      TextView tvVehicleRegNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createQuotationButton = createQuotationButton;
    this.btnCreateQuotation = createQuotationButton;
    this.contentLayout = contentLayout;
    this.etNotes = editNotes;
    this.labelSalesType = salesTypeDivider;
    this.labelServiceType = serviceTypeDivider;
    this.layoutSalesType = llSalesType;
    this.layoutServiceType = llServiceType;
    this.rbReservePartNo = rbReservePartNo;
    this.rbReservePartYes = rbReservePartYes;
    this.rgOrderType = rgOrderType;
    this.rgReservePart = rgReservePart;
    this.toolbar = toolbar;
    this.tvCustomer = tvPayingCustomer;
    this.tvCustomerMessage = tvGeneralCustomerMsg;
    this.tvSalesType = tvSalesTypeValue;
    this.tvServiceType = tvServiceTypeValue;
    this.tvVehicle = tvVehicleRegNo;
  }

  /**
   * Implemented by the generated subclass. The annotation allows a null activity.
   */
  public abstract void setActivity(@Nullable CreateQuotationActivity activity);
}
