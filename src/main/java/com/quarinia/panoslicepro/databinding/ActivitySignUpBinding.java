/*
 * Base type for the sign-up screen's binding. It exposes the button and the three text fields, and
 * holds the current SignUpViewModel. A subclass passes the views through the constructor and
 * stores the model through setViewModel.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.ui.signup.SignUpViewModel;

/**
 * Views of activity_sign_up: name, e-mail, password and the sign-up button, with a link to sign-in, bound to SignUpViewModel.
 */
public abstract class ActivitySignUpBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @Bindable
  protected SignUpViewModel mViewModel;

  /**
   * The views arrive already cast; etEmail comes before etName here, though etName sits in the
   * lower slot.
   */
  protected ActivitySignUpBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSignUp, EditText etEmail, EditText etName, EditText etPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignUp = btnSignUp;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPassword = etPassword;
  }

  public abstract void setViewModel(@Nullable SignUpViewModel viewModel);

  @Nullable
  public SignUpViewModel getViewModel() {
    return mViewModel;
  }
}
