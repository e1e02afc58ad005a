/*
 * Base type for the privacy-policy screen's binding. It holds the one view reachable by id,
 * policyText, and the current PrivacyPolicyViewModel, which a subclass stores through setViewModel
 * and getViewModel returns.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.ui.settings.PrivacyPolicyViewModel;

/**
 * Views of activity_privacy_policy: the policy text and a back button, bound to PrivacyPolicyViewModel.
 */
public abstract class ActivityPrivacyPolicyBinding extends ViewDataBinding {
  @NonNull
  public final TextView policyText;

  /**
   * Null until setViewModel is first called; getViewModel returns it as stored.
   */
  @Bindable
  protected PrivacyPolicyViewModel mViewModel;

  protected ActivityPrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView policyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.policyText = policyText;
  }

  public abstract void setViewModel(@Nullable PrivacyPolicyViewModel viewModel);

  @Nullable
  public PrivacyPolicyViewModel getViewModel() {
    return mViewModel;
  }
}
