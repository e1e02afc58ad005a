/*
 * Inflates the activity_template_baner layout, or attaches to a view already inflated from it, and
 * returns its binding. The concrete subclass does the rest. Each overload without a component
 * argument passes DataBindingUtil.getDefaultComponent() to its deprecated twin. So every inflation
 * ends in ViewDataBinding.inflateInternal and every attach ends in ViewDataBinding.bind.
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
 * Binding for activity_template_baner, a plain layout with nothing bound.
 */
public abstract class ActivityTemplateBanerBinding extends ViewDataBinding {
  /**
   * Takes no view references because the layout exposes none; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected ActivityTemplateBanerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityTemplateBanerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTemplateBanerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTemplateBanerBinding>inflateInternal(inflater, R.layout.activity_template_baner, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTemplateBanerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTemplateBanerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With only an inflater there is no parent, so the view is inflated detached, with a null root
    // and attachToRoot false.
    return ViewDataBinding.<ActivityTemplateBanerBinding>inflateInternal(inflater, R.layout.activity_template_baner, null, false, component);
  }

  public static ActivityTemplateBanerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTemplateBanerBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by R.layout.activity_template_baner and narrows the result to this
    // type.
    return (ActivityTemplateBanerBinding)bind(component, view, R.layout.activity_template_baner);
  }
}
