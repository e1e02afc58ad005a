/*
 * Declares the views of the project screen layout as public fields and holds the ProjectFragment
 * that the click handlers call. A subclass resolves every view, passes them to the protected
 * constructor, and implements setProjectFragment. Static inflate overloads create a new view tree
 * from fragment_project, and bind overloads attach to a view already inflated from it. The
 * overloads without a component use DataBindingUtil's default component.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.home.project.ProjectFragment;

public abstract class FragmentProjectBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addProjectCard;

  @NonNull
  public final LinearLayout addProjectCard2;

  @NonNull
  public final RelativeLayout addProjectContainer;

  @NonNull
  public final RecyclerView aspectRecycler;

  @NonNull
  public final LinearLayout lltitle1;

  @NonNull
  public final LinearLayout networkError;

  @NonNull
  public final RelativeLayout projectListContainer;

  @NonNull
  public final RecyclerView projectRecycler;

  /**
   * This image is clickable; in FragmentProjectBindingImpl its listener calls the fragment's
   * onClickRetryButton.
   */
  @NonNull
  public final ImageView retry;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout2;

  @NonNull
  public final RelativeLayout textContainer;

  @NonNull
  public final RelativeLayout textContainer2;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  /**
   * Written through setProjectFragment and may be null. In FragmentProjectBindingImpl, clicks do
   * nothing while it is null.
   */
  @Bindable
  protected ProjectFragment mProjectFragment;

  /**
   * Every field is assigned by position, so the subclass call must match this parameter order.
   * Swapping two arguments of the same type, such as the two RecyclerViews or the two
   * ShimmerFrameLayouts, would still compile and bind the wrong view.
   */
  protected FragmentProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addProjectCard, LinearLayout addProjectCard2, RelativeLayout addProjectContainer,
      RecyclerView aspectRecycler, LinearLayout lltitle1, LinearLayout networkError,
      RelativeLayout projectListContainer, RecyclerView projectRecycler, ImageView retry,
      ShimmerFrameLayout shimmerFrameLayout, ShimmerFrameLayout shimmerFrameLayout2,
      RelativeLayout textContainer, RelativeLayout textContainer2, TextView title1,
      TextView title2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addProjectCard = addProjectCard;
    this.addProjectCard2 = addProjectCard2;
    this.addProjectContainer = addProjectContainer;
    this.aspectRecycler = aspectRecycler;
    this.lltitle1 = lltitle1;
    this.networkError = networkError;
    this.projectListContainer = projectListContainer;
    this.projectRecycler = projectRecycler;
    this.retry = retry;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.shimmerFrameLayout2 = shimmerFrameLayout2;
    this.textContainer = textContainer;
    this.textContainer2 = textContainer2;
    this.title1 = title1;
    this.title2 = title2;
  }

  /**
   * In FragmentProjectBindingImpl this stores the fragment, marks the fragment bit and requests a
   * rebind.
   */
  public abstract void setProjectFragment(@Nullable ProjectFragment projectFragment);

  @Nullable
  public ProjectFragment getProjectFragment() {
    return mProjectFragment;
  }

  @NonNull
  public static FragmentProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_project under root, attaching only when attachToRoot is true, and returns
    // the binding for the new root view.
    return ViewDataBinding.<FragmentProjectBinding>inflateInternal(inflater, R.layout.fragment_project, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the tree detached, for the caller to add.
    return ViewDataBinding.<FragmentProjectBinding>inflateInternal(inflater, R.layout.fragment_project, null, false, component);
  }

  public static FragmentProjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProjectBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from fragment_project, cast to this type.
    return (FragmentProjectBinding)bind(component, view, R.layout.fragment_project);
  }
}
