/*
 * Base type for the profile screen's binding. It exposes the five views reachable by name,
 * accountPicture, btnUpdate, emailText, etName and progressBarProfile, together with the current
 * ProfileViewModel. A subclass supplies the views through the constructor and stores the model
 * through setViewModel.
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

import com.quarinia.panoslicepro.ui.profile.ProfileViewModel;

/**
 * Views of activity_profile: the picture, the name field, the e-mail and the update button, bound to ProfileViewModel.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView accountPicture;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ProgressBar progressBarProfile;

  @Bindable
  protected ProfileViewModel mViewModel;

  /**
   * The views arrive already cast by the subclass, in this parameter order. That order is not the
   * slot order: emailText comes from slot 5 but is passed before etName from slot 4.
   */
  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView accountPicture, Button btnUpdate, TextView emailText, EditText etName, ProgressBar progressBarProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountPicture = accountPicture;
    this.btnUpdate = btnUpdate;
    this.emailText = emailText;
    this.etName = etName;
    this.progressBarProfile = progressBarProfile;
  }

  public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

  @Nullable
  public ProfileViewModel getViewModel() {
    return mViewModel;
  }
}
