/*
 * Holds the view handles and the adDialogue variable for dialogue_purchase_template, typed to
 * TemplatePurchaseDialogFragment. Static factories inflate that layout or bind an existing tree
 * from it. The two-argument and three-argument forms fill in DataBindingUtil's default component
 * and delegate to the overloads that take a component. Those overloads call inflateInternal or
 * bind with R.layout.dialogue_purchase_template. The concrete subclass supplies setAdDialogue, and
 * its click handlers call into the stored fragment.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.template.common.TemplatePurchaseDialogFragment;

/**
 * Binding for dialogue_purchase_template: the watch-ad and go-premium choices.
 */
public abstract class DialoguePurchaseTemplateBinding extends ViewDataBinding {
  @NonNull
  public final TextView goPremiumButton;

  @NonNull
  public final TextView watchAdButton;

  /**
   * Null until setAdDialogue is called. While null, clicks on either button have no effect.
   */
  @Bindable
  protected TemplatePurchaseDialogFragment mAdDialogue;

  /**
   * The subclass supplies go-premium before watch-ad. Keeping this order matters because the
   * listeners are attached through these fields.
   */
  protected DialoguePurchaseTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView goPremiumButton,
      TextView watchAdButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goPremiumButton = goPremiumButton;
    this.watchAdButton = watchAdButton;
  }

  /**
   * Implemented by the concrete binding, which also flags a rebind and notifies observers of the
   * change.
   */
  public abstract void setAdDialogue(@Nullable TemplatePurchaseDialogFragment adDialogue);

  @Nullable
  public TemplatePurchaseDialogFragment getAdDialogue() {
    return mAdDialogue;
  }

  /**
   * Uses the default binding component. The parent is used for layout params and is attached to
   * only when attachToRoot is true.
   */
  @NonNull
  public static DialoguePurchaseTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialoguePurchaseTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialoguePurchaseTemplateBinding>inflateInternal(inflater, R.layout.dialogue_purchase_template, root, attachToRoot, component);
  }

  @NonNull
  public static DialoguePurchaseTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached and parentless, leaving the caller to place the returned root.
   */
  @Deprecated
  @NonNull
  public static DialoguePurchaseTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialoguePurchaseTemplateBinding>inflateInternal(inflater, R.layout.dialogue_purchase_template, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialogue_purchase_template in its binding.
   */
  public static DialoguePurchaseTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialoguePurchaseTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialoguePurchaseTemplateBinding)bind(component, view, R.layout.dialogue_purchase_template);
  }
}
