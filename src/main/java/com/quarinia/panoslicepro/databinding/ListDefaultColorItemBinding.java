/*
 * Holds the single colorView of a colour list item, and offers static factories to inflate the
 * item layout or wrap an existing view of it. The concrete subclass supplies the view through the
 * protected constructor. The factories without a component pass the default component to the
 * deprecated overloads, which inflate or bind by this layout's resource id.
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
 * Binding for list_default_color_item: one colour swatch of the background colour lists.
 */
public abstract class ListDefaultColorItemBinding extends ViewDataBinding {
  /**
   * This is typed as a plain View. Nothing in this binding sets its colour, so the caller does
   * that.
   */
  @NonNull
  public final View colorView;

  /**
   * The view is stored once into a final field, so the binding keeps the same view for its whole
   * life.
   */
  protected ListDefaultColorItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View colorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorView = colorView;
  }

  /**
   * With attachToRoot false, the caller adds the returned root to its parent itself.
   */
  @NonNull
  public static ListDefaultColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListDefaultColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by the layout's resource id and casts the binding that is returned.
    return ViewDataBinding.<ListDefaultColorItemBinding>inflateInternal(inflater, R.layout.list_default_color_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListDefaultColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListDefaultColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root has no container layout parameters.
    return ViewDataBinding.<ListDefaultColorItemBinding>inflateInternal(inflater, R.layout.list_default_color_item, null, false, component);
  }

  /**
   * Binds a view already inflated from list_default_color_item.
   */
  public static ListDefaultColorItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListDefaultColorItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListDefaultColorItemBinding)bind(component, view, R.layout.list_default_color_item);
  }
}
