package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtanor.mdsonlineandroid.ui.dealer.DealerActivity;

/**
 * Base type for the dealer screen: the dealer drop-down, its box and the button that confirms the
 * choice through the activity's onClickDealer.
 */
public abstract class DealerBinding extends ViewDataBinding {
  @NonNull
  public final View backButton;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final LinearLayout dealerBox;

  @NonNull
  public final AutoCompleteTextView dealerInput;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected DealerActivity mDealerActivity;

  protected DealerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backButton, ImageView backgroundView, LinearLayout dealerBox,
      AutoCompleteTextView dealerInput, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.backgroundView = backgroundView;
    this.dealerBox = dealerBox;
    this.dealerInput = dealerInput;
    this.toolbar = toolbar;
  }

  /**
   * A null activity removes the click handler of the confirm button.
   */
  public abstract void setDealerActivity(@Nullable DealerActivity dealerActivity);
}
