/*
 * Gives typed access to a texture category row's name TextView and to the RecyclerView listing
 * that category's textures. The layout declares no variables, so there is no setter. Every static
 * inflate and bind factory ends in ViewDataBinding.inflateInternal or bind with the
 * list_texture_category_item layout and returns this type, using DataBindingUtil's default
 * component unless one is passed.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quarinia.panoslicepro.R;

/**
 * Binding for list_texture_category_item: a texture category's name above its row of textures.
 */
public abstract class ListTextureCategoryItemBinding extends ViewDataBinding {
  /**
   * The caller sets this text; no binding pass writes it.
   */
  @NonNull
  public final TextView categoryName;

  /**
   * The caller must give it a layout manager and adapter, since this binding sets neither.
   */
  @NonNull
  public final RecyclerView categoryRecycler;

  protected ListTextureCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categoryName,
      RecyclerView categoryRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryName = categoryName;
    this.categoryRecycler = categoryRecycler;
  }

  /**
   * Pass attachToRoot false when a RecyclerView adapter creates the row, because the list attaches
   * its children itself; root still supplies layout params.
   */
  @NonNull
  public static ListTextureCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListTextureCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListTextureCategoryItemBinding>inflateInternal(inflater, R.layout.list_texture_category_item, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout_width and layout_height are not resolved against a
   * container.
   */
  @NonNull
  public static ListTextureCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListTextureCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListTextureCategoryItemBinding>inflateInternal(inflater, R.layout.list_texture_category_item, null, false, component);
  }

  /**
   * view must be the root of a list_texture_category_item layout.
   */
  public static ListTextureCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListTextureCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListTextureCategoryItemBinding)bind(component, view, R.layout.list_texture_category_item);
  }
}
