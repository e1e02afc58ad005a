/*
 * Holds the forgot-password screen's button and e-mail field plus a slot for its view model. A
 * concrete subclass finds the views and passes them to the protected constructor, then implements
 * setViewModel to fill mViewModel, which getViewModel returns.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.ui.forgotpassword.ForgotPasswordViewModel;

/**
 * Views of activity_forgot_password: the e-mail field and the send button, bound to ForgotPasswordViewModel.
 */
public abstract class ActivityForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnforgotpwd;

  @NonNull
  public final EditText forgotEmailText;

  @Bindable
  protected ForgotPasswordViewModel mViewModel;

  protected ActivityForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnforgotpwd, EditText forgotEmailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnforgotpwd = btnforgotpwd;
    this.forgotEmailText = forgotEmailText;
  }

  public abstract void setViewModel(@Nullable ForgotPasswordViewModel viewModel);

  @Nullable
  public ForgotPasswordViewModel getViewModel() {
    return mViewModel;
  }
}
