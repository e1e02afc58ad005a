/*
 * Typed handle to the list_template_platform_item layout, exposing its title TextView for the
 * caller to fill in directly. The inflate and bind overloads all reach
 * ViewDataBinding.inflateInternal or the base bind with this layout id. The short forms supply
 * DataBindingUtil.getDefaultComponent(). The layout declares no variables, so there are no
 * setters.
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

import com.quarinia.panoslicepro.R;

/**
 * Binding for list_template_platform_item: a platform title.
 */
public abstract class ListTemplatePlatformItemBinding extends ViewDataBinding {
  /**
   * The subclass sets this once from the mapped view array. Callers write its text; this binding
   * never does.
   */
  @NonNull
  public final TextView title;

  protected ListTemplatePlatformItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static ListTemplatePlatformItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, in which case the row gets no parent layout params; attachToRoot true adds
    // it to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListTemplatePlatformItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListTemplatePlatformItemBinding>inflateInternal(inflater, R.layout.list_template_platform_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListTemplatePlatformItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListTemplatePlatformItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching; the caller adds the root view.
    return ViewDataBinding.<ListTemplatePlatformItemBinding>inflateInternal(inflater, R.layout.list_template_platform_item, null, false, component);
  }

  public static ListTemplatePlatformItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListTemplatePlatformItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a list_template_platform_item layout.
    return (ListTemplatePlatformItemBinding)bind(component, view, R.layout.list_template_platform_item);
  }
}
