/*
 * Provides static factories that inflate the dialogue_texture_ad layout or bind an already
 * inflated tree of it, returning a binding with no view fields or variables. The overloads without
 * a component fill in DataBindingUtil's default component. Each path ends in inflateInternal or
 * bind with R.layout.dialogue_texture_ad. Callers get only the root through the base
 * ViewDataBinding.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quarinia.panoslicepro.R;

/**
 * Binding for dialogue_texture_ad. No screen inflates it; the mapper names it.
 */
public abstract class DialogueTextureAdBinding extends ViewDataBinding {
  /**
   * Nothing beyond the base state is stored, since the layout exposes no named views.
   */
  protected DialogueTextureAdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates with the default component, honoring attachToRoot for the given parent.
   */
  @NonNull
  public static DialogueTextureAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogueTextureAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogueTextureAdBinding>inflateInternal(inflater, R.layout.dialogue_texture_ad, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent or attaching. The caller places the returned root itself.
   */
  @NonNull
  public static DialogueTextureAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogueTextureAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogueTextureAdBinding>inflateInternal(inflater, R.layout.dialogue_texture_ad, null, false, component);
  }

  /**
   * Wraps an existing dialogue_texture_ad view tree using the default component.
   */
  public static DialogueTextureAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base bind result for R.layout.dialogue_texture_ad to this type.
   */
  @Deprecated
  public static DialogueTextureAdBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogueTextureAdBinding)bind(component, view, R.layout.dialogue_texture_ad);
  }
}
