/*
 * Typed entry points to layout_bottom_option_ that expose no fields, so callers work with
 * getRoot() and any views they look up themselves. Each non-deprecated inflate or bind overload
 * adds the default binding component and delegates to the deprecated overload that takes one. That
 * overload inflates the layout id, or binds an existing view to it.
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
 * Binding for layout_bottom_option_, the canvas's more-options sheet. Its views are found by id.
 */
public abstract class LayoutBottomOptionBinding extends ViewDataBinding {
  /**
   * Called only by subclasses, and the implementing class passes zero observed local fields.
   */
  protected LayoutBottomOptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutBottomOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBottomOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and may be null.
    return ViewDataBinding.<LayoutBottomOptionBinding>inflateInternal(inflater, R.layout.layout_bottom_option_, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBottomOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBottomOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must place binding.getRoot() in a view tree.
    return ViewDataBinding.<LayoutBottomOptionBinding>inflateInternal(inflater, R.layout.layout_bottom_option_, null, false, component);
  }

  public static LayoutBottomOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBottomOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects which binding class the library creates for the view.
    return (LayoutBottomOptionBinding)bind(component, view, R.layout.layout_bottom_option_);
  }
}
