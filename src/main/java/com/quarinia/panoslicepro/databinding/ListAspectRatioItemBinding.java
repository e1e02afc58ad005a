/*
 * Exposes the card, icon, ratio text and title views of an aspect ratio list item, together with
 * the AspectRatioAdapter.AspectRatioHolder bound to it. It also offers static factories that
 * inflate the layout or wrap a view already inflated from it. The concrete subclass passes the
 * views to the protected constructor and implements setAspectHolder, and getAspectHolder returns
 * the value that setter stores. The overloads without a component forward to the deprecated ones,
 * which call the base library with this layout's resource id.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.home.project.AspectRatioAdapter;

/**
 * Binding for list_aspect_ratio_item: one aspect ratio card; a tap selects it.
 */
public abstract class ListAspectRatioItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView aspectTitle;

  @NonNull
  public final CardView itemCard;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemRatio;

  /**
   * The subclass's click handler reads this when the item is tapped. While it is null, a tap
   * selects nothing.
   */
  @Bindable
  protected AspectRatioAdapter.AspectRatioHolder mAspectHolder;

  /**
   * The views are assigned once into final fields, so rebinding the item to another holder reuses
   * the same view objects.
   */
  protected ListAspectRatioItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * Implementations store the holder and request a rebind. The click handler picks up the new
   * holder on the next tap.
   */
  public abstract void setAspectHolder(@Nullable AspectRatioAdapter.AspectRatioHolder aspectHolder);

  @Nullable
  public AspectRatioAdapter.AspectRatioHolder getAspectHolder() {
    return mAspectHolder;
  }

  /**
   * Passing a parent with attachToRoot false gives the root layout parameters from that parent
   * without adding the root to it.
   */
  @NonNull
  public static ListAspectRatioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListAspectRatioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by resource id and casts the binding the library returns.
    return ViewDataBinding.<ListAspectRatioItemBinding>inflateInternal(inflater, R.layout.list_aspect_ratio_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListAspectRatioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListAspectRatioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root has no container layout parameters yet.
    return ViewDataBinding.<ListAspectRatioItemBinding>inflateInternal(inflater, R.layout.list_aspect_ratio_item, null, false, component);
  }

  /**
   * Binds a view that was already inflated from list_aspect_ratio_item, using the default
   * component.
   */
  public static ListAspectRatioItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListAspectRatioItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListAspectRatioItemBinding)bind(component, view, R.layout.list_aspect_ratio_item);
  }
}
