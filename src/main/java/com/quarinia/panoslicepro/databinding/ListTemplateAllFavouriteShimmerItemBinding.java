/*
 * Declares the binding type for list_template_all_favourite_shimmer_item. It exposes a thumbnail
 * image and its container as public final fields and holds one bindable
 * AllFavouriteShimmerAdapter.TemplateShimmerItemViewHolder. The constructor only stores the views
 * it is given. setAdapterHolder is left to subclasses, which must write mAdapterHolder for
 * getAdapterHolder to return it. The factories come in pairs: those without a component argument
 * pass DataBindingUtil.getDefaultComponent() to deprecated overloads that hand
 * R.layout.list_template_all_favourite_shimmer_item to ViewDataBinding.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.template.favourite.AllFavouriteShimmerAdapter;

public abstract class ListTemplateAllFavouriteShimmerItemBinding extends ViewDataBinding {
  /**
   * Holder for the shimmer item; it stays null until a subclass stores one through
   * setAdapterHolder.
   */
  @Bindable
  protected AllFavouriteShimmerAdapter.TemplateShimmerItemViewHolder mAdapterHolder;

  @NonNull
  public final ImageView thumbNail;

  @NonNull
  public final ConstraintLayout thunbNailContainer;

  /**
   * Views arrive in the order thumbnail, then container, and are stored without checks.
   */
  protected ListTemplateAllFavouriteShimmerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView thumbNail, ConstraintLayout thunbNailContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbNail = thumbNail;
    this.thunbNailContainer = thunbNailContainer;
  }

  @Nullable
  public AllFavouriteShimmerAdapter.TemplateShimmerItemViewHolder getAdapterHolder() {
    return mAdapterHolder;
  }

  public abstract void setAdapterHolder(
      @Nullable AllFavouriteShimmerAdapter.TemplateShimmerItemViewHolder adapterHolder);

  @NonNull
  public static ListTemplateAllFavouriteShimmerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListTemplateAllFavouriteShimmerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false a non-null root only supplies layout params; with true the inflated
    // root is added to it.
    return ViewDataBinding.<ListTemplateAllFavouriteShimmerItemBinding>inflateInternal(inflater, R.layout.list_template_all_favourite_shimmer_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListTemplateAllFavouriteShimmerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListTemplateAllFavouriteShimmerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root is neither attached nor given parent layout params.
    return ViewDataBinding.<ListTemplateAllFavouriteShimmerItemBinding>inflateInternal(inflater, R.layout.list_template_all_favourite_shimmer_item, null, false, component);
  }

  public static ListTemplateAllFavouriteShimmerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListTemplateAllFavouriteShimmerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing root view of this layout instead of inflating; the cast narrows the
    // general type that ViewDataBinding.bind returns.
    return (ListTemplateAllFavouriteShimmerItemBinding)bind(component, view, R.layout.list_template_all_favourite_shimmer_item);
  }
}
