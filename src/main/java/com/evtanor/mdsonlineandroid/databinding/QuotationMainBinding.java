/*
 * Holds typed references to the quotation list screen's views and to the QuotationFragment bound
 * as its view model. The constructor takes the views by position, stores fifteen of them, then
 * points ten more fields at those same objects, so two names reach one view. Filters such as the
 * date range, quotation number and service type dropdown sit beside the list and its refresh
 * layout. A subclass supplies setViewModel.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evtanor.mdsonlineandroid.ui.quotation.main.QuotationFragment;
import com.evtanor.mdsonlineandroid.ui.view.SegmentControl;

public abstract class QuotationMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final ImageButton createQuotationButton;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Also reachable as recyclerView; both fields hold this one instance.
   */
  @NonNull
  public final RecyclerView quotationList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SegmentControl segmentControl;

  @NonNull
  public final TextInputLayout dateInputLayout;

  @NonNull
  public final EditText startDateInput;

  @NonNull
  public final EditText endDateInput;

  @NonNull
  public final EditText quotationNumberInput;

  @NonNull
  public final AutoCompleteTextView serviceTypeDropdown;

  @NonNull
  public final TextView titleText;

  // The fragment's names for the same views.
  @NonNull
  public final EditText etRegNumber;

  @NonNull
  public final EditText etChassisNumber;

  @NonNull
  public final EditText etCustomerNumber;

  @NonNull
  public final EditText etDate;

  @NonNull
  public final AutoCompleteTextView etServiceType;

  /**
   * Same ImageButton object as clearButton.
   */
  @NonNull
  public final ImageButton ibClear;

  /**
   * Same RecyclerView as quotationList, so an adapter set through either name is the list's
   * adapter.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same SegmentControl as segmentControl.
   */
  @NonNull
  public final SegmentControl sgcRegion;

  /**
   * Same TextInputLayout as dateInputLayout.
   */
  @NonNull
  public final TextInputLayout tilDate;

  @NonNull
  public final TextView tvTotal;

  /**
   * Read by the subclass when it binds; being bindable gives it a property id for change
   * notifications.
   */
  @Bindable
  protected QuotationFragment viewModel;

  /**
   * Views arrive by position, so a subclass must pass them in exactly this order; each slot is
   * assigned by place, not by type.
   */
  protected QuotationMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView searchIcon, EditText searchInput, ImageButton clearButton,
      ImageButton createQuotationButton, LinearLayout filterLayout, LinearLayout filterContainer,
      ConstraintLayout contentLayout, RecyclerView quotationList, SmartRefreshLayout refreshLayout,
      SegmentControl segmentControl, View dividerView, TextInputLayout regNumberInputLayout,
      TextInputLayout chassisNumberInputLayout, TextInputLayout serviceTypeLayout,
      TextInputLayout customerNameInputLayout, TextInputLayout dateInputLayout, EditText startDateInput,
      EditText endDateInput, EditText quotationNumberInput,
      AutoCompleteTextView serviceTypeDropdown, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchIcon = searchIcon;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.createQuotationButton = createQuotationButton;
    this.filterLayout = filterLayout;
    this.contentLayout = contentLayout;
    this.quotationList = quotationList;
    this.refreshLayout = refreshLayout;
    this.segmentControl = segmentControl;
    this.dateInputLayout = dateInputLayout;
    this.startDateInput = startDateInput;
    this.endDateInput = endDateInput;
    this.quotationNumberInput = quotationNumberInput;
    this.serviceTypeDropdown = serviceTypeDropdown;
    this.titleText = titleText;
    // From here on no new views are taken: each assignment reuses an object already stored above,
    // for example etRegNumber is searchInput and ibClear is clearButton.
    this.etRegNumber = searchInput;
    this.etChassisNumber = quotationNumberInput;
    this.etCustomerNumber = endDateInput;
    this.etDate = startDateInput;
    this.etServiceType = serviceTypeDropdown;
    this.ibClear = clearButton;
    this.recyclerView = quotationList;
    this.sgcRegion = segmentControl;
    this.tilDate = dateInputLayout;
    this.tvTotal = titleText;
  }

  /**
   * Abstract; the subclass decides how the fragment is stored and when the views are rebound.
   */
  public abstract void setViewModel(@Nullable QuotationFragment quotationFragment);
}
