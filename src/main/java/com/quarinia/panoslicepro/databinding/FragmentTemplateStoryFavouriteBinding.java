/*
 * Holds the two views of the fragment_template_story_favourite layout, a shimmer loading view and
 * a RecyclerView, and offers static ways to create or attach the binding. Each inflate or bind
 * overload without a component fills in DataBindingUtil's default component and forwards to the
 * overload that takes one. That overload calls the library with this layout's id. Subclasses fill
 * the two final fields through the protected constructor.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quarinia.panoslicepro.R;

public abstract class FragmentTemplateStoryFavouriteBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final RecyclerView templateRecycler;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; it is passed straight
   * to ViewDataBinding.
   */
  protected FragmentTemplateStoryFavouriteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShimmerFrameLayout shimmerFrameLayout,
      RecyclerView templateRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.templateRecycler = templateRecycler;
  }

  @NonNull
  public static FragmentTemplateStoryFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTemplateStoryFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned binding's
    // root is not added to it.
    return ViewDataBinding.<FragmentTemplateStoryFavouriteBinding>inflateInternal(inflater, R.layout.fragment_template_story_favourite, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTemplateStoryFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTemplateStoryFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached root view with no parent layout
    // parameters.
    return ViewDataBinding.<FragmentTemplateStoryFavouriteBinding>inflateInternal(inflater, R.layout.fragment_template_story_favourite, null, false, component);
  }

  public static FragmentTemplateStoryFavouriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTemplateStoryFavouriteBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTemplateStoryFavouriteBinding)bind(component, view, R.layout.fragment_template_story_favourite);
  }
}
