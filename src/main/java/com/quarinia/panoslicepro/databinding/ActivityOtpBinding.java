/*
 * Holds the OTP screen's verify button, e-mail line and the code fields otp1 to otp6 plus an
 * OTPViewModel slot. A concrete subclass passes these eight views to the protected constructor and
 * implements setOtpViewModel, whose stored value getOtpViewModel returns.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.ui.otp.OTPViewModel;

/**
 * Views of activity_otp: the e-mail line, the six code fields and the verify button, bound to OTPViewModel.
 */
public abstract class ActivityOtpBinding extends ViewDataBinding {
  @NonNull
  public final Button done;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final EditText otp1;

  @NonNull
  public final EditText otp2;

  @NonNull
  public final EditText otp3;

  @NonNull
  public final EditText otp4;

  @NonNull
  public final EditText otp5;

  @NonNull
  public final EditText otp6;

  /**
   * Null until setOtpViewModel stores a model; the concrete binding reads this field on each click
   * before calling the model.
   */
  @Bindable
  protected OTPViewModel mOtpViewModel;

  /**
   * Callers must supply the views in the declared parameter order; each is kept as a final public
   * field so the screen can reach the code fields directly.
   */
  protected ActivityOtpBinding(Object _bindingComponent, View _root, int _localFieldCount, Button done, TextView emailText, EditText otp1, EditText otp2, EditText otp3, EditText otp4, EditText otp5, EditText otp6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.done = done;
    this.emailText = emailText;
    this.otp1 = otp1;
    this.otp2 = otp2;
    this.otp3 = otp3;
    this.otp4 = otp4;
    this.otp5 = otp5;
    this.otp6 = otp6;
  }

  public abstract void setOtpViewModel(@Nullable OTPViewModel otpViewModel);

  @Nullable
  public OTPViewModel getOtpViewModel() {
    return mOtpViewModel;
  }
}
