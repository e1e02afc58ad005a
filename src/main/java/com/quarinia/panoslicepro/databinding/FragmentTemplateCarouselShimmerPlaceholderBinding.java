/*
 * Typed entry points for the fragment_template_carousel_shimmer_placeholder layout. Callers either
 * inflate the layout or attach to a view tree already inflated from it, and in both cases get back
 * the binding the Data Binding library creates for that layout id. The type adds no views or
 * variables of its own, so nothing has to be set before the binding is used.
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
 * Binding for fragment_template_carousel_shimmer_placeholder, a shimmer placeholder with nothing bound.
 */
public abstract class FragmentTemplateCarouselShimmerPlaceholderBinding extends ViewDataBinding {
  /**
   * Only subclasses construct it, and the local field count passes straight through to
   * ViewDataBinding; the implementing class passes zero because it observes no fields.
   */
  protected FragmentTemplateCarouselShimmerPlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentTemplateCarouselShimmerPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the actual inflation: inflateInternal inflates the layout id and returns its binding.
   * With attachToRoot false, root only supplies layout parameters, and root may be null.
   */
  @Deprecated
  @NonNull
  public static FragmentTemplateCarouselShimmerPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTemplateCarouselShimmerPlaceholderBinding>inflateInternal(inflater, R.layout.fragment_template_carousel_shimmer_placeholder, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTemplateCarouselShimmerPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add binding.getRoot() to a
   * view tree itself.
   */
  @Deprecated
  @NonNull
  public static FragmentTemplateCarouselShimmerPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTemplateCarouselShimmerPlaceholderBinding>inflateInternal(inflater, R.layout.fragment_template_carousel_shimmer_placeholder, null, false, component);
  }

  /**
   * Unlike the inflate overloads, this is not marked NonNull. It wraps a view tree already
   * inflated from this layout, passing on this layout's id so the library builds the matching
   * binding class.
   */
  public static FragmentTemplateCarouselShimmerPlaceholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTemplateCarouselShimmerPlaceholderBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTemplateCarouselShimmerPlaceholderBinding)bind(component, view, R.layout.fragment_template_carousel_shimmer_placeholder);
  }
}
