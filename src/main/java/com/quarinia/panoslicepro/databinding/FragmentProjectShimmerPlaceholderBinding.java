/*
 * Inflates fragment_project_shimmer_placeholder into a typed data binding, or wraps a view that
 * already holds it. Overloads without a component fetch DataBindingUtil's default component and
 * delegate. The deprecated overloads do the real call, passing
 * R.layout.fragment_project_shimmer_placeholder to ViewDataBinding.inflateInternal or bind. No
 * views are exposed as fields, and the dirty-flag logic sits in
 * FragmentProjectShimmerPlaceholderBindingImpl.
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
 * Binding for fragment_project_shimmer_placeholder, included seven times in fragment_project.
 */
public abstract class FragmentProjectShimmerPlaceholderBinding extends ViewDataBinding {
  /**
   * Passes the local field count through; the subclass supplies 0.
   */
  protected FragmentProjectShimmerPlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentProjectShimmerPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root only supplies layout params unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProjectShimmerPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The resource id chooses the layout, and the library returns the binding created for it.
    return ViewDataBinding.<FragmentProjectShimmerPlaceholderBinding>inflateInternal(inflater, R.layout.fragment_project_shimmer_placeholder, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProjectShimmerPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProjectShimmerPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false yields a free-standing root view with no parent layout
    // params.
    return ViewDataBinding.<FragmentProjectShimmerPlaceholderBinding>inflateInternal(inflater, R.layout.fragment_project_shimmer_placeholder, null, false, component);
  }

  public static FragmentProjectShimmerPlaceholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProjectShimmerPlaceholderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout for the cast to this binding type to hold.
    return (FragmentProjectShimmerPlaceholderBinding)bind(component, view, R.layout.fragment_project_shimmer_placeholder);
  }
}
