/*
 * Typed entry points to layout_gif_progress_dialog: inflate builds the layout and its binding, and
 * bind wraps a view tree already inflated from it. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one,
 * which call into ViewDataBinding with this layout's id.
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
 * Binding for layout_gif_progress_dialog, the progress shown while shared slices are written. It
 * exposes no views and declares no variables.
 */
public abstract class LayoutGifProgressDialogBinding extends ViewDataBinding {

  /**
   * Only subclasses construct it, passing their count of observed local fields through to
   * ViewDataBinding.
   */
  protected LayoutGifProgressDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutGifProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add
    // getRoot() to a view tree itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGifProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutGifProgressDialogBinding>inflateInternal(inflater, R.layout.layout_gif_progress_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGifProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGifProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and no attach, so nothing is added to a view tree here.
    return ViewDataBinding.<LayoutGifProgressDialogBinding>inflateInternal(inflater, R.layout.layout_gif_progress_dialog, null, false, component);
  }

  /**
   * The view must come from this layout, since its id is what the two-argument form passes on.
   */
  public static LayoutGifProgressDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGifProgressDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutGifProgressDialogBinding)bind(component, view, R.layout.layout_gif_progress_dialog);
  }
}
