/*
 * Holds the views of a placeholder layout made of two matching slots, each a ConstraintLayout
 * container with a thumbnail image and a favourite icon, and creates or attaches that binding. The
 * inflate and bind overloads that take no component use DataBindingUtil's default component and
 * forward to the deprecated overloads. Those overloads pass
 * R.layout.fragment_template_story_shimmer_placeholder to the library. Field values come only from
 * the protected constructor, so a subclass decides which view fills which field.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.R;

public abstract class FragmentTemplateStoryShimmerPlaceholderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView favouriteIcon;

  @NonNull
  public final ImageView favouriteIcon2;

  @NonNull
  public final ImageView thumbNail;

  @NonNull
  public final ImageView thumbNail2;

  /**
   * The field name follows the view id in the layout, so renaming that id changes this field's
   * name for every caller.
   */
  @NonNull
  public final ConstraintLayout thunbNailContainer;

  @NonNull
  public final ConstraintLayout thunbNailContainer2;

  /**
   * The view arguments after _localFieldCount come in alphabetical order of field name, so the two
   * slots' views are interleaved rather than grouped by slot.
   */
  protected FragmentTemplateStoryShimmerPlaceholderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView favouriteIcon, ImageView favouriteIcon2, ImageView thumbNail,
      ImageView thumbNail2, ConstraintLayout thunbNailContainer,
      ConstraintLayout thunbNailContainer2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favouriteIcon = favouriteIcon;
    this.favouriteIcon2 = favouriteIcon2;
    this.thumbNail = thumbNail;
    this.thumbNail2 = thumbNail2;
    this.thunbNailContainer = thunbNailContainer;
    this.thunbNailContainer2 = thunbNailContainer2;
  }

  @NonNull
  public static FragmentTemplateStoryShimmerPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTemplateStoryShimmerPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // A non-null root with attachToRoot true adds the inflated view to root; with false, root is
    // used only for layout parameters.
    return ViewDataBinding.<FragmentTemplateStoryShimmerPlaceholderBinding>inflateInternal(inflater, R.layout.fragment_template_story_shimmer_placeholder, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTemplateStoryShimmerPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTemplateStoryShimmerPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view has no layout parameters until it is added somewhere.
    return ViewDataBinding.<FragmentTemplateStoryShimmerPlaceholderBinding>inflateInternal(inflater, R.layout.fragment_template_story_shimmer_placeholder, null, false, component);
  }

  public static FragmentTemplateStoryShimmerPlaceholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTemplateStoryShimmerPlaceholderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTemplateStoryShimmerPlaceholderBinding)bind(component, view, R.layout.fragment_template_story_shimmer_placeholder);
  }
}
