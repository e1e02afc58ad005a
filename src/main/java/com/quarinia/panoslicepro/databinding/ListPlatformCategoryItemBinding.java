/*
 * Typed handle to the list_platform_category_item layout: it exposes the thumbnail ImageView and
 * title TextView and holds the PlatformCategoryAdapter.CategoryViewHolder that taps are sent to.
 * All inflate and bind overloads resolve to the base ViewDataBinding helpers with this layout id.
 * The short forms supply DataBindingUtil.getDefaultComponent(). A caller sets the holder with
 * setCategoryViewHolder after inflating; until then the concrete binding ignores taps on the card.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.template.platforms.PlatformCategoryAdapter;

/**
 * Binding for list_platform_category_item: one category of a platform; a tap opens it.
 */
public abstract class ListPlatformCategoryItemBinding extends ViewDataBinding {
  /**
   * The subclass passes these views in from the mapped view array, and they are never reassigned.
   */
  @NonNull
  public final ImageView categoryThumbnail;

  @NonNull
  public final TextView title;

  /**
   * Read by the click callback at tap time rather than at bind time; null until a holder is set.
   */
  @Bindable
  protected PlatformCategoryAdapter.CategoryViewHolder mCategoryViewHolder;

  protected ListPlatformCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView categoryThumbnail,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryThumbnail = categoryThumbnail;
    this.title = title;
  }

  /**
   * Implementations store the holder, mark it dirty, fire a property change and request a rebind.
   */
  public abstract void setCategoryViewHolder(@Nullable PlatformCategoryAdapter.CategoryViewHolder categoryViewHolder);

  @Nullable
  public PlatformCategoryAdapter.CategoryViewHolder getCategoryViewHolder() {
    return mCategoryViewHolder;
  }

  @NonNull
  public static ListPlatformCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListPlatformCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, in which case the row gets no parent layout params; attachToRoot true adds
    // it to root at once.
    return ViewDataBinding.<ListPlatformCategoryItemBinding>inflateInternal(inflater, R.layout.list_platform_category_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListPlatformCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListPlatformCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching; the caller adds the returned root view.
    return ViewDataBinding.<ListPlatformCategoryItemBinding>inflateInternal(inflater, R.layout.list_platform_category_item, null, false, component);
  }

  public static ListPlatformCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListPlatformCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a list_platform_category_item layout.
    return (ListPlatformCategoryItemBinding)bind(component, view, R.layout.list_platform_category_item);
  }
}
