package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtanor.mdsonlineandroid.ui.login.LoginActivity;

/**
 * Base type for the sign-in form: user name, password, the message line and the sign-in button,
 * whose click goes to the activity's onClickSignIn.
 */
public abstract class LoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final EditText userNameInput;

  @Bindable
  protected LoginActivity mActivity;

  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundView, TextView messageText, EditText passwordInput, Button signInButton,
      EditText userNameInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.messageText = messageText;
    this.passwordInput = passwordInput;
    this.signInButton = signInButton;
    this.userNameInput = userNameInput;
  }

  /**
   * A null activity removes the click handler of the sign-in button.
   */
  public abstract void setActivity(@Nullable LoginActivity activity);
}
