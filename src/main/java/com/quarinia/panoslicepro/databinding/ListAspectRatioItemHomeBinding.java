/*
 * Gives typed access to the card, icon, ratio and title views of the list_aspect_ratio_item_home
 * layout, and provides static factories to inflate that layout or wrap an existing view of it. No
 * variable is declared, so nothing here sets the views' contents or click handling, and callers
 * apply those through these fields. The overloads without a component pass the default component
 * to the deprecated overloads, which call the base library with this layout's resource id.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.R;

/**
 * Binding for list_aspect_ratio_item_home; HomeAspectRatioAdapter inflates the layout plainly and finds these views by id.
 */
public abstract class ListAspectRatioItemHomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView aspectTitle;

  @NonNull
  public final CardView itemCard;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemRatio;

  /**
   * The four views are stored once into final fields, so a bound item keeps the same view objects
   * for its whole life.
   */
  protected ListAspectRatioItemHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aspectTitle,
      CardView itemCard,
      ImageView itemIcon,
      TextView itemRatio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aspectTitle = aspectTitle;
    this.itemCard = itemCard;
    this.itemIcon = itemIcon;
    this.itemRatio = itemRatio;
  }

  /**
   * The parent supplies layout parameters. With attachToRoot false, the caller adds the returned
   * root to a parent itself.
   */
  @NonNull
  public static ListAspectRatioItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListAspectRatioItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout resource id through the base library and casts the binding it returns.
    return ViewDataBinding.<ListAspectRatioItemHomeBinding>inflateInternal(inflater, R.layout.list_aspect_ratio_item_home, root, attachToRoot, component);
  }

  @NonNull
  public static ListAspectRatioItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListAspectRatioItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root has no container layout parameters yet.
    return ViewDataBinding.<ListAspectRatioItemHomeBinding>inflateInternal(inflater, R.layout.list_aspect_ratio_item_home, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static ListAspectRatioItemHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListAspectRatioItemHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListAspectRatioItemHomeBinding)bind(component, view, R.layout.list_aspect_ratio_item_home);
  }
}
