/*
 * Holds typed references to the system info screen's clickable views and to its three bindable
 * values: a Dealer, a Market and the SystemInfoActivity that handles clicks. The constructor
 * stores five views. The subclass implements the three setters and, from these fields, builds the
 * dealer and market text and the click wiring.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.evtanor.mdsonlineandroid.data.model.Dealer;
import com.evtanor.mdsonlineandroid.data.model.Market;
import com.evtanor.mdsonlineandroid.ui.config.SystemInfoActivity;

public abstract class SystemInfoActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dealerLayout;

  @NonNull
  public final LinearLayout marketLayout;

  @NonNull
  public final AppCompatSpinner languageSpinner;

  @NonNull
  public final ImageView logoutButton;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected Dealer dealer;

  @Bindable
  protected Market market;

  /**
   * Target of the dealer, market and logout click listeners in the subclass.
   */
  @Bindable
  protected SystemInfoActivity systemInfoActivity;

  /**
   * Parameters arrive by position from the subclass, which casts each slot of its view array to
   * the type declared here.
   */
  protected SystemInfoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, LinearLayout dealerLayout, LinearLayout marketLayout,
      ImageView checkVersion, AppCompatSpinner languageSpinner, ImageView logoutButton,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dealerLayout = dealerLayout;
    this.marketLayout = marketLayout;
    this.languageSpinner = languageSpinner;
    this.logoutButton = logoutButton;
    this.toolbar = toolbar;
  }

  public abstract void setDealer(@Nullable Dealer dealer);

  public abstract void setMarket(@Nullable Market market);

  public abstract void setSystemInfo(@Nullable SystemInfoActivity systemInfo);
}
