/*
 * Gives typed access to the views of the activtiy_canvas layout through one FrameLayout reference.
 * The concrete binding fills that reference when it is built. Every static inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.activtiy_canvas, and every bind overload casts
 * the result of ViewDataBinding.bind for that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), so both kinds of call behave alike.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.R;

public abstract class ActivtiyCanvasBinding extends ViewDataBinding {
  /**
   * Holds the container filled from slot 1 of the bindings array by ActivtiyCanvasBindingImpl; it
   * is final, so it cannot change for the life of the binding.
   */
  @NonNull
  public final FrameLayout imageContainer;

  protected ActivtiyCanvasBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout imageContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageContainer = imageContainer;
  }

  @NonNull
  public static ActivtiyCanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload, so both forms inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivtiyCanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<ActivtiyCanvasBinding>inflateInternal(inflater, R.layout.activtiy_canvas, root, attachToRoot, component);
  }

  @NonNull
  public static ActivtiyCanvasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivtiyCanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root has no parent layout params until the
    // caller adds it.
    return ViewDataBinding.<ActivtiyCanvasBinding>inflateInternal(inflater, R.layout.activtiy_canvas, null, false, component);
  }

  public static ActivtiyCanvasBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivtiyCanvasBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast relies on the view coming from activtiy_canvas.
    return (ActivtiyCanvasBinding)bind(component, view, R.layout.activtiy_canvas);
  }
}
