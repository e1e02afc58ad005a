/*
 * Base binding for the change-password screen. It holds direct references to the views the layout
 * gives ids or bindings to, plus the bound ChangePasswordViewModel. The concrete binding finds
 * each view once in its constructor, and screen code reads and writes the fields afterwards.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.ui.passwordupdate.ChangePasswordViewModel;

/**
 * Views of activity_change_password: the user's name, e-mail and picture, the three password fields and the update button, bound to ChangePasswordViewModel.
 */
public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
  /**
   * Every view field is final and non-null, found once when the binding is created, so the layout
   * must keep these ids.
   */
  @NonNull
  public final ImageView accountPicture;

  @NonNull
  public final EditText myAccountChangePasswordConfirmPasswordText;

  @NonNull
  public final TextView myAccountChangePasswordEmailAddress;

  @NonNull
  public final EditText myAccountChangePasswordNewPasswordText;

  @NonNull
  public final EditText myAccountChangePasswordPasswordText;

  /**
   * Click handling for this button is wired by the binding to
   * ChangePasswordViewModel.onChangePasswordClick, not set by hand.
   */
  @NonNull
  public final Button myAccountUpdateBtn;

  @NonNull
  public final TextView myAccountUserName;

  @NonNull
  public final ProgressBar progressBarChangePassword;

  /**
   * Stays null until setChangePasswordViewModel is called; clicks before that do nothing.
   */
  @Bindable
  protected ChangePasswordViewModel mChangePasswordViewModel;

  /**
   * Receives the views already found by the subclass, in this fixed parameter order.
   */
  protected ActivityChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView accountPicture, EditText myAccountChangePasswordConfirmPasswordText, TextView myAccountChangePasswordEmailAddress, EditText myAccountChangePasswordNewPasswordText, EditText myAccountChangePasswordPasswordText, Button myAccountUpdateBtn, TextView myAccountUserName, ProgressBar progressBarChangePassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountPicture = accountPicture;
    this.myAccountChangePasswordConfirmPasswordText = myAccountChangePasswordConfirmPasswordText;
    this.myAccountChangePasswordEmailAddress = myAccountChangePasswordEmailAddress;
    this.myAccountChangePasswordNewPasswordText = myAccountChangePasswordNewPasswordText;
    this.myAccountChangePasswordPasswordText = myAccountChangePasswordPasswordText;
    this.myAccountUpdateBtn = myAccountUpdateBtn;
    this.myAccountUserName = myAccountUserName;
    this.progressBarChangePassword = progressBarChangePassword;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind on the next frame.
   */
  public abstract void setChangePasswordViewModel(@Nullable ChangePasswordViewModel changePasswordViewModel);

  @Nullable
  public ChangePasswordViewModel getChangePasswordViewModel() {
    return mChangePasswordViewModel;
  }
}
