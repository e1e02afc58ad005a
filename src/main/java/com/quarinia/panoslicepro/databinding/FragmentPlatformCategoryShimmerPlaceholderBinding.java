/*
 * Holds the two thumbnail images and the title text of the platform category shimmer placeholder
 * layout. Static factories either inflate that layout or attach to a view already inflated from
 * it. The inflate and bind overloads without a component use DataBindingUtil's default component
 * and delegate to the overloads that take one.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.R;

public abstract class FragmentPlatformCategoryShimmerPlaceholderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView categoryThumbnail;

  @NonNull
  public final ImageView categoryThumbnail2;

  @NonNull
  public final TextView title;

  /**
   * Keeps the views the subclass resolved. _localFieldCount is the number of observed fields
   * handed to ViewDataBinding.
   */
  protected FragmentPlatformCategoryShimmerPlaceholderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView categoryThumbnail, ImageView categoryThumbnail2,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryThumbnail = categoryThumbnail;
    this.categoryThumbnail2 = categoryThumbnail2;
    this.title = title;
  }

  @NonNull
  public static FragmentPlatformCategoryShimmerPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need no component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlatformCategoryShimmerPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPlatformCategoryShimmerPlaceholderBinding>inflateInternal(inflater, R.layout.fragment_platform_category_shimmer_placeholder, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlatformCategoryShimmerPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlatformCategoryShimmerPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attach, so the caller must add the returned root to a
    // view hierarchy itself.
    return ViewDataBinding.<FragmentPlatformCategoryShimmerPlaceholderBinding>inflateInternal(inflater, R.layout.fragment_platform_category_shimmer_placeholder, null, false, component);
  }

  public static FragmentPlatformCategoryShimmerPlaceholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlatformCategoryShimmerPlaceholderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view inflated from this layout, cast to this type.
    return (FragmentPlatformCategoryShimmerPlaceholderBinding)bind(component, view, R.layout.fragment_platform_category_shimmer_placeholder);
  }
}
