/*
 * Base binding for the FAQ screen. It has no view fields, only a bindable FaqViewModel, so screen
 * code must find its views by id itself.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.ui.faq.FaqViewModel;

/**
 * Binding of activity_faq_acitivity; the screen finds its list and search box by id.
 */
public abstract class ActivityFaqAcitivityBinding extends ViewDataBinding {
  /**
   * Null until setViewModel is called; nothing in this binding reads it.
   */
  @Bindable
  protected FaqViewModel mViewModel;

  /**
   * No views are passed up because the layout binds none beyond its root.
   */
  protected ActivityFaqAcitivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented in the concrete binding by storing the model, marking it dirty and scheduling a
   * rebind.
   */
  public abstract void setViewModel(@Nullable FaqViewModel viewModel);

  @Nullable
  public FaqViewModel getViewModel() {
    return mViewModel;
  }
}
