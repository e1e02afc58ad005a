/*
 * Typed handle to the list_template_item layout: it exposes the thumbNail ImageView and title
 * TextView and holds the TemplateAdapter.TemplatePlatformViewHolder that receives taps. All
 * inflate and bind overloads resolve to the base ViewDataBinding helpers with this layout id. The
 * short forms supply DataBindingUtil.getDefaultComponent(). Callers set the holder with
 * setTemplateHolder after inflating; until it is set, taps on the row are ignored by the concrete
 * binding.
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
import com.quarinia.panoslicepro.ui.home.templates.TemplateAdapter;

/**
 * Binding for list_template_item: one template category row; a tap opens the category.
 */
public abstract class ListTemplateItemBinding extends ViewDataBinding {
  /**
   * The subclass passes these views in from the mapped view array, and they are never reassigned.
   */
  @NonNull
  public final ImageView thumbNail;

  @NonNull
  public final TextView title;

  /**
   * Read by the click callback at tap time; null until a holder is set.
   */
  @Bindable
  protected TemplateAdapter.TemplatePlatformViewHolder mTemplateHolder;

  protected ListTemplateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbNail,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbNail = thumbNail;
    this.title = title;
  }

  /**
   * Implementations store the holder, mark it dirty, fire a property change and request a rebind.
   */
  public abstract void setTemplateHolder(@Nullable TemplateAdapter.TemplatePlatformViewHolder templateHolder);

  @Nullable
  public TemplateAdapter.TemplatePlatformViewHolder getTemplateHolder() {
    return mTemplateHolder;
  }

  @NonNull
  public static ListTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, in which case the row gets no parent layout params; attachToRoot true adds
    // it to root at once.
    return ViewDataBinding.<ListTemplateItemBinding>inflateInternal(inflater, R.layout.list_template_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListTemplateItemBinding>inflateInternal(inflater, R.layout.list_template_item, null, false, component);
  }

  public static ListTemplateItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListTemplateItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a list_template_item layout.
    return (ListTemplateItemBinding)bind(component, view, R.layout.list_template_item);
  }
}
