/*
 * Exposes the single textureImage view of a list_texture_item row. No variables are declared, so
 * loading the image is left to the caller. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout, and uses DataBindingUtil's default
 * component unless one is passed.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quarinia.panoslicepro.R;

/**
 * Binding for list_texture_item: one texture image of the background texture lists.
 */
public abstract class ListTextureItemBinding extends ViewDataBinding {
  /**
   * Set by the caller; no binding pass writes this image.
   */
  @NonNull
  public final ImageView textureImage;

  protected ListTextureItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView textureImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textureImage = textureImage;
  }

  /**
   * attachToRoot must be false when inflating for a RecyclerView adapter, because the list adds
   * the row itself; root then only supplies layout params.
   */
  @NonNull
  public static ListTextureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListTextureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListTextureItemBinding>inflateInternal(inflater, R.layout.list_texture_item, root, attachToRoot, component);
  }

  /**
   * Without a parent, the root's layout params are not resolved against any container.
   */
  @NonNull
  public static ListTextureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListTextureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListTextureItemBinding>inflateInternal(inflater, R.layout.list_texture_item, null, false, component);
  }

  /**
   * view must be the root of a list_texture_item layout.
   */
  public static ListTextureItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListTextureItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListTextureItemBinding)bind(component, view, R.layout.list_texture_item);
  }
}
