/*
 * Exposes the fragment_sub_category_carousel views as typed final fields: three LinearLayout
 * shimmers, the ShimmerFrameLayout that holds them and the templateRecycler RecyclerView. The
 * fields are filled once by the constructor, which FragmentSubCategoryCarouselBindingImpl calls
 * with views it finds through its id-to-slot table. The static inflate and bind overloads add
 * DataBindingUtil's default component when none is given, then pass
 * R.layout.fragment_sub_category_carousel to ViewDataBinding.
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

/**
 * Binding for fragment_sub_category_carousel: a shimmer per ratio and the template list.
 */
public abstract class FragmentSubCategoryCarouselBinding extends ViewDataBinding {
  /**
   * Marked non-null; the subclass fills it from a mapped slot.
   */
  @NonNull
  public final LinearLayout landscapeShimmer;

  @NonNull
  public final LinearLayout portraitShimmer;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final LinearLayout squareShimmer;

  /**
   * The template list; its adapter and layout manager are set by code outside this class.
   */
  @NonNull
  public final RecyclerView templateRecycler;

  /**
   * The parameter order is the field order, not the id-table order; the subclass reorders slots to
   * match.
   */
  protected FragmentSubCategoryCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout landscapeShimmer,
      LinearLayout portraitShimmer,
      ShimmerFrameLayout shimmerFrameLayout,
      LinearLayout squareShimmer,
      RecyclerView templateRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each view field is final and assigned once, so it cannot be swapped after construction.
    this.landscapeShimmer = landscapeShimmer;
    this.portraitShimmer = portraitShimmer;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.squareShimmer = squareShimmer;
    this.templateRecycler = templateRecycler;
  }

  @NonNull
  public static FragmentSubCategoryCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; the root gives layout params and is attached only if
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSubCategoryCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the carousel layout and returns its binding from the library.
    return ViewDataBinding.<FragmentSubCategoryCarouselBinding>inflateInternal(inflater, R.layout.fragment_sub_category_carousel, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubCategoryCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSubCategoryCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<FragmentSubCategoryCarouselBinding>inflateInternal(inflater, R.layout.fragment_sub_category_carousel, null, false, component);
  }

  public static FragmentSubCategoryCarouselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubCategoryCarouselBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or created for the view to the carousel binding type.
    return (FragmentSubCategoryCarouselBinding)bind(component, view, R.layout.fragment_sub_category_carousel);
  }
}
