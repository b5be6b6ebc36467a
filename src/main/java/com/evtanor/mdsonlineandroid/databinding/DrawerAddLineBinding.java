/*
 * Declares the abstract binding of the add-line drawer on the quotation lines screen. It has typed
 * fields for the drawer's views and the bindable QuotationLinesActivity. The subclass finds the
 * views and passes them in declaration order to the protected constructor, which copies each
 * argument into the field of the same name. setActivity, implemented by the subclass, attaches the
 * activity.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationLinesActivity;
import com.evtanor.smartview.AddSubtractView;

/**
 * Base type for the add-line drawer of the quotation lines screen: the line type choice, the part,
 * job and product code fields, the description, hours and amount inputs and the quantity picker.
 */
public abstract class DrawerAddLineBinding extends ViewDataBinding {
  /**
   * The container views are typed as plain View, so through these fields only View methods such as
   * setVisibility are available.
   */
  @NonNull
  public final View amountJobLayout;

  @NonNull
  public final View amountLayout;

  @NonNull
  public final EditText amountEdit;

  @NonNull
  public final View descriptionLayout;

  @NonNull
  public final EditText descriptionEdit;

  @NonNull
  public final View hoursLayout;

  @NonNull
  public final EditText hoursEdit;

  @NonNull
  public final TextView jobHeaderView;

  @NonNull
  public final View jobRowLayout;

  @NonNull
  public final TextView jobView;

  @NonNull
  public final View lineDetailLayout;

  @NonNull
  public final RadioGroup lineTypeGroup;

  @NonNull
  public final View partAmountStraightView;

  @NonNull
  public final View partJobLayout;

  @NonNull
  public final View partLayout;

  @NonNull
  public final View partStraightView;

  @NonNull
  public final TextView partView;

  /**
   * An EditText because the part search reads the product code from it.
   */
  @NonNull
  public final EditText productCodeView;

  /**
   * A view from com.evtanor.smartview. The binding only holds the reference; reading or changing
   * the quantity goes through the view's own methods.
   */
  @NonNull
  public final AddSubtractView quantityPicker;

  @NonNull
  public final RadioButton rbAmount;

  @NonNull
  public final RadioButton rbPart;

  @NonNull
  public final RadioButton rbStraight;

  @NonNull
  public final RadioButton rbTextLine;

  @NonNull
  public final View straightDivider;

  @Bindable
  protected QuotationLinesActivity mActivity;

  /**
   * The argument order must match the subclass's call, because many parameters share a type.
   * Swapping two View or EditText arguments would still compile but wire the wrong views.
   */
  protected DrawerAddLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View amountJobLayout, View amountLayout, EditText amountEdit, View descriptionLayout,
      EditText descriptionEdit, View hoursLayout, EditText hoursEdit, TextView jobHeaderView,
      View jobRowLayout, TextView jobView, View lineDetailLayout, RadioGroup lineTypeGroup,
      View partAmountStraightView, View partJobLayout, View partLayout, View partStraightView,
      TextView partView, EditText productCodeView, AddSubtractView quantityPicker,
      RadioButton rbAmount, RadioButton rbPart, RadioButton rbStraight, RadioButton rbTextLine,
      View straightDivider) {
    // The base constructor runs first. Then each final field takes the argument of the same name,
    // and the annotations mark all of them non-null.
    super(_bindingComponent, _root, _localFieldCount);
    this.amountJobLayout = amountJobLayout;
    this.amountLayout = amountLayout;
    this.amountEdit = amountEdit;
    this.descriptionLayout = descriptionLayout;
    this.descriptionEdit = descriptionEdit;
    this.hoursLayout = hoursLayout;
    this.hoursEdit = hoursEdit;
    this.jobHeaderView = jobHeaderView;
    this.jobRowLayout = jobRowLayout;
    this.jobView = jobView;
    this.lineDetailLayout = lineDetailLayout;
    this.lineTypeGroup = lineTypeGroup;
    this.partAmountStraightView = partAmountStraightView;
    this.partJobLayout = partJobLayout;
    this.partLayout = partLayout;
    this.partStraightView = partStraightView;
    this.partView = partView;
    this.productCodeView = productCodeView;
    this.quantityPicker = quantityPicker;
    this.rbAmount = rbAmount;
    this.rbPart = rbPart;
    this.rbStraight = rbStraight;
    this.rbTextLine = rbTextLine;
    this.straightDivider = straightDivider;
  }

  /**
   * The annotation allows a null activity.
   */
  public abstract void setActivity(@Nullable QuotationLinesActivity activity);
}
