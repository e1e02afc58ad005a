/*
 * Gives typed access to the list_explore_template_item layout through the data binding library.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or the base bind, always
 * with R.layout.list_explore_template_item. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The layout declares no variables, so the binding exposes
 * no views and no setters.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.R;

/**
 * Binding for list_explore_template_item, the explore header row; nothing is bound.
 */
public abstract class ListExploreTemplateItemBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable fields the subclass watches; the concrete binding
   * passes 0 because this layout observes nothing.
   */
  protected ListExploreTemplateItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListExploreTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root the row is inflated without parent layout params; attachToRoot true adds it
    // to root straight away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListExploreTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListExploreTemplateItemBinding>inflateInternal(inflater, R.layout.list_explore_template_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListExploreTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListExploreTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, but with no parent and no attaching, so the caller adds the
    // root view itself.
    return ViewDataBinding.<ListExploreTemplateItemBinding>inflateInternal(inflater, R.layout.list_explore_template_item, null, false, component);
  }

  public static ListExploreTemplateItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListExploreTemplateItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a list_explore_template_item layout, and casts the base result to
    // this type.
    return (ListExploreTemplateItemBinding)bind(component, view, R.layout.list_explore_template_item);
  }
}
