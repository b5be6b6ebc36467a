package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for the market list shown after sign-in: the signed-in user, the list and the message
 * line.
 */
public abstract class MarketBinding extends ViewDataBinding {
  @NonNull
  public final ListView marketList;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView userText;

  protected MarketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView marketList, TextView messageText, TextView userText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.marketList = marketList;
    this.messageText = messageText;
    this.userText = userText;
  }
}
