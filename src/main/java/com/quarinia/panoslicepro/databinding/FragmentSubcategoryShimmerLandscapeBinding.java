/*
 * Typed entry points for fragment_subcategory_shimmer_landscape, with no view fields. A caller
 * inflates it with or without a parent, or binds a view already built from it. Each overload that
 * lacks a component asks DataBindingUtil for the default one, then calls the deprecated overload.
 * That overload passes R.layout.fragment_subcategory_shimmer_landscape to the library, which
 * creates FragmentSubcategoryShimmerLandscapeBindingImpl.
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
 * Binding for fragment_subcategory_shimmer_landscape, a shimmer placeholder with nothing bound.
 */
public abstract class FragmentSubcategoryShimmerLandscapeBinding extends ViewDataBinding {
  /**
   * The local field count goes straight through; the concrete class gives 0.
   */
  protected FragmentSubcategoryShimmerLandscapeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentSubcategoryShimmerLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false keeps the view out of root while still using root for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSubcategoryShimmerLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates this layout id and returns its binding.
    return ViewDataBinding.<FragmentSubcategoryShimmerLandscapeBinding>inflateInternal(inflater, R.layout.fragment_subcategory_shimmer_landscape, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubcategoryShimmerLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSubcategoryShimmerLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent; the caller attaches the root view.
    return ViewDataBinding.<FragmentSubcategoryShimmerLandscapeBinding>inflateInternal(inflater, R.layout.fragment_subcategory_shimmer_landscape, null, false, component);
  }

  public static FragmentSubcategoryShimmerLandscapeBinding bind(@NonNull View view) {
    // Default-component form of bind for an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubcategoryShimmerLandscapeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the looked-up binding to the landscape shimmer type.
    return (FragmentSubcategoryShimmerLandscapeBinding)bind(component, view, R.layout.fragment_subcategory_shimmer_landscape);
  }
}
