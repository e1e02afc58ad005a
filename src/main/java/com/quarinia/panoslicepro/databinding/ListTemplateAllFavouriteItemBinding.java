/*
 * Declares the binding type for list_template_all_favourite_item. It exposes the favourite icon,
 * the thumbnail image and their container as public final fields, and holds one bindable
 * AllFavouriteAdapter.TemplateItemViewHolder. The constructor only stores views already located by
 * the subclass. The factory overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to deprecated overloads, which give
 * R.layout.list_template_all_favourite_item to ViewDataBinding to inflate new views or to bind an
 * existing root.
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
import com.quarinia.panoslicepro.ui.template.favourite.AllFavouriteAdapter;

public abstract class ListTemplateAllFavouriteItemBinding extends ViewDataBinding {
  /**
   * Holder whose methods handle taps on this item; it stays null until setAdapterHolder stores
   * one.
   */
  @Bindable
  protected AllFavouriteAdapter.TemplateItemViewHolder mAdapterHolder;

  @NonNull
  public final ImageView favouriteIcon;

  @NonNull
  public final ImageView thumbNail;

  /**
   * The field name keeps the spelling of the view id R.id.thunbNailContainer, which the subclass
   * uses to find it.
   */
  @NonNull
  public final ConstraintLayout thunbNailContainer;

  /**
   * Parameters arrive in the order icon, thumbnail, container; the subclass passes each one from
   * its slot in the mapped array.
   */
  protected ListTemplateAllFavouriteItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView favouriteIcon, ImageView thumbNail,
      ConstraintLayout thunbNailContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favouriteIcon = favouriteIcon;
    this.thumbNail = thumbNail;
    this.thunbNailContainer = thunbNailContainer;
  }

  @Nullable
  public AllFavouriteAdapter.TemplateItemViewHolder getAdapterHolder() {
    return mAdapterHolder;
  }

  /**
   * Implementations must write mAdapterHolder, because getAdapterHolder reads that field.
   */
  public abstract void setAdapterHolder(
      @Nullable AllFavouriteAdapter.TemplateItemViewHolder adapterHolder);

  @NonNull
  public static ListTemplateAllFavouriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListTemplateAllFavouriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to the given parent; otherwise the parent
    // only supplies layout params.
    return ViewDataBinding.<ListTemplateAllFavouriteItemBinding>inflateInternal(inflater, R.layout.list_template_all_favourite_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListTemplateAllFavouriteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListTemplateAllFavouriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root stays detached.
    return ViewDataBinding.<ListTemplateAllFavouriteItemBinding>inflateInternal(inflater, R.layout.list_template_all_favourite_item, null, false, component);
  }

  public static ListTemplateAllFavouriteItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListTemplateAllFavouriteItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout instead of creating one.
    return (ListTemplateAllFavouriteItemBinding)bind(component, view, R.layout.list_template_all_favourite_item);
  }
}
