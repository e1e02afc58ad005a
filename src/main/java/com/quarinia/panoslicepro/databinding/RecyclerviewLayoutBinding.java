/*
 * Gives typed access to the RecyclerView and the root RelativeLayout of recyclerview_layout, with
 * no bound variables. Its static factories inflate that layout or bind an existing root. All
 * inflate overloads reach ViewDataBinding.inflateInternal with R.layout.recyclerview_layout, and
 * both bind overloads reach ViewDataBinding.bind. The subclass picked for the layout locates the
 * two views.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.panoslicepro.R;

public abstract class RecyclerviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView defaultRecyclerview;

  @NonNull
  public final RelativeLayout recyclerRelativeLayout;

  /**
   * Both parameters share no type with each other, but the subclass must still pass the
   * RecyclerView first and the root second.
   */
  protected RecyclerviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView defaultRecyclerview, RelativeLayout recyclerRelativeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultRecyclerview = defaultRecyclerview;
    this.recyclerRelativeLayout = recyclerRelativeLayout;
  }

  @NonNull
  public static RecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. When attachToRoot is false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerviewLayoutBinding>inflateInternal(inflater, R.layout.recyclerview_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecyclerviewLayoutBinding>inflateInternal(inflater, R.layout.recyclerview_layout, null, false, component);
  }

  /**
   * The view must be the root of a recyclerview_layout layout for the cast to succeed.
   */
  public static RecyclerviewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerviewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecyclerviewLayoutBinding)bind(component, view, R.layout.recyclerview_layout);
  }
}
