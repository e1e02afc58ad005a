/*
 * Typed access point for the fragment_subcategory_shimmer_portrait layout: it holds four of that
 * layout's views as final fields, filled once by a subclass constructor. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with this layout id, and both bind overloads end in the
 * base bind lookup, so callers get the views without handling view ids. The shorter forms pass
 * DataBindingUtil's default component to the deprecated forms that take an explicit one.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.R;

public abstract class FragmentSubcategoryShimmerPortraitBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dots;

  @NonNull
  public final ImageView favouriteIcon;

  @NonNull
  public final ImageView thumbNail;

  @NonNull
  public final ConstraintLayout thunbNailContainer;

  /**
   * The base class receives the root view and the count of observed local fields. The views arrive
   * already located, so nothing here searches the hierarchy.
   */
  protected FragmentSubcategoryShimmerPortraitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout dots, ImageView favouriteIcon, ImageView thumbNail,
      ConstraintLayout thunbNailContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dots = dots;
    this.favouriteIcon = favouriteIcon;
    this.thumbNail = thumbNail;
    this.thunbNailContainer = thunbNailContainer;
  }

  @NonNull
  public static FragmentSubcategoryShimmerPortraitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component, so callers that supply none still go through
    // the same inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSubcategoryShimmerPortraitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSubcategoryShimmerPortraitBinding>inflateInternal(inflater, R.layout.fragment_subcategory_shimmer_portrait, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubcategoryShimmerPortraitBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSubcategoryShimmerPortraitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false. The returned root is detached and its XML
    // layout parameters are not resolved against any parent, so the caller must add it to a
    // container later.
    return ViewDataBinding.<FragmentSubcategoryShimmerPortraitBinding>inflateInternal(inflater, R.layout.fragment_subcategory_shimmer_portrait, null, false, component);
  }

  public static FragmentSubcategoryShimmerPortraitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubcategoryShimmerPortraitBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so the base lookup can create the matching binding. The cast assumes
    // the view was inflated from this same layout.
    return (FragmentSubcategoryShimmerPortraitBinding)bind(component, view, R.layout.fragment_subcategory_shimmer_portrait);
  }
}
