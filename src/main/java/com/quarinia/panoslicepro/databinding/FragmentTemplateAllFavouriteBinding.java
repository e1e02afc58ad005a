/*
 * Typed view holder for the fragment_template_all_favourite layout, pairing five of its views with
 * one bindable variable, an AllFavouriteFragment. The view fields are final and set by a subclass
 * constructor. The fragment variable is written only through the abstract setter, so the subclass
 * can mark itself dirty and schedule a rebind. Inflate overloads all route to
 * ViewDataBinding.inflateInternal with this layout id, and bind overloads go to the base lookup.
 * Each shorter form supplies DataBindingUtil's default component to its deprecated counterpart.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.template.favourite.AllFavouriteFragment;

public abstract class FragmentTemplateAllFavouriteBinding extends ViewDataBinding {
  @NonNull
  public final TextView browseTV;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout2;

  @NonNull
  public final RecyclerView templateRecycler;

  @NonNull
  public final RecyclerView templateRecycler2;

  /**
   * Holds the fragment that browseTV clicks are forwarded to. It may be null, in which case the
   * subclass ignores clicks.
   */
  @Bindable
  protected AllFavouriteFragment mTemplatesFragment;

  /**
   * This parameter order is the contract that the subclass's casts of its bindings array must
   * follow.
   */
  protected FragmentTemplateAllFavouriteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView browseTV, LinearLayout emptyContainer,
      ShimmerFrameLayout shimmerFrameLayout2, RecyclerView templateRecycler,
      RecyclerView templateRecycler2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.browseTV = browseTV;
    this.emptyContainer = emptyContainer;
    this.shimmerFrameLayout2 = shimmerFrameLayout2;
    this.templateRecycler = templateRecycler;
    this.templateRecycler2 = templateRecycler2;
  }

  /**
   * Implemented by the subclass, which stores the value, sets a dirty bit, notifies property
   * listeners and requests a rebind.
   */
  public abstract void setTemplatesFragment(@Nullable AllFavouriteFragment templatesFragment);

  @Nullable
  public AllFavouriteFragment getTemplatesFragment() {
    // Returns whatever was last set, or null before any setter call.
    return mTemplatesFragment;
  }

  @NonNull
  public static FragmentTemplateAllFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTemplateAllFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root; with false, root is used only
    // for layout parameters.
    return ViewDataBinding.<FragmentTemplateAllFavouriteBinding>inflateInternal(inflater, R.layout.fragment_template_all_favourite, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTemplateAllFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTemplateAllFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the root comes back detached.
    return ViewDataBinding.<FragmentTemplateAllFavouriteBinding>inflateInternal(inflater, R.layout.fragment_template_all_favourite, null, false, component);
  }

  public static FragmentTemplateAllFavouriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTemplateAllFavouriteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base lookup build the matching binding for an already inflated view.
    return (FragmentTemplateAllFavouriteBinding)bind(component, view, R.layout.fragment_template_all_favourite);
  }
}
