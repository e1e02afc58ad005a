/*
 * Typed view holder for the fragment_template_carousal_favourite layout. It keeps five views as
 * final fields: three LinearLayouts, a ShimmerFrameLayout and a RecyclerView, all supplied by a
 * subclass constructor. No bindable variable is declared, so callers only read the views. Inflate
 * overloads go to ViewDataBinding.inflateInternal with this layout id, and bind overloads go to
 * the base lookup. The shorter forms pass DataBindingUtil's default component to the deprecated
 * ones.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quarinia.panoslicepro.R;

public abstract class FragmentTemplateCarousalFavouriteBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout landscapeShimmer;

  @NonNull
  public final LinearLayout portraitShimmer;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final LinearLayout squareShimmer;

  @NonNull
  public final RecyclerView templateRecycler;

  /**
   * Parameters arrive already located from the inflated hierarchy, and a subclass must follow this
   * order when casting its binding slots.
   */
  protected FragmentTemplateCarousalFavouriteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout landscapeShimmer, LinearLayout portraitShimmer,
      ShimmerFrameLayout shimmerFrameLayout, LinearLayout squareShimmer,
      RecyclerView templateRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.landscapeShimmer = landscapeShimmer;
    this.portraitShimmer = portraitShimmer;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.squareShimmer = squareShimmer;
    this.templateRecycler = templateRecycler;
  }

  @NonNull
  public static FragmentTemplateCarousalFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default-component path and gives the same result type as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTemplateCarousalFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the root is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentTemplateCarousalFavouriteBinding>inflateInternal(inflater, R.layout.fragment_template_carousal_favourite, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTemplateCarousalFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTemplateCarousalFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller must add the root to a container itself.
    return ViewDataBinding.<FragmentTemplateCarousalFavouriteBinding>inflateInternal(inflater, R.layout.fragment_template_carousal_favourite, null, false, component);
  }

  public static FragmentTemplateCarousalFavouriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTemplateCarousalFavouriteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the id tells the base lookup which binding
    // to build.
    return (FragmentTemplateCarousalFavouriteBinding)bind(component, view, R.layout.fragment_template_carousal_favourite);
  }
}
