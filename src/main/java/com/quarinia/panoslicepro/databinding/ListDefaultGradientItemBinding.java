/*
 * Holds the single gradientImage of a gradient list item, and offers static factories to inflate
 * the item layout or wrap an existing view of it. The concrete subclass supplies the ImageView
 * through the protected constructor. The factories without a component pass the default component
 * to the deprecated overloads, which inflate or bind by this layout's resource id.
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
 * Binding for list_default_gradient_item: one gradient image of the background gradient lists.
 */
public abstract class ListDefaultGradientItemBinding extends ViewDataBinding {
  /**
   * Nothing in this binding sets an image on this view, so the caller does that.
   */
  @NonNull
  public final ImageView gradientImage;

  /**
   * The view is stored once into a final field, so the binding keeps the same view for its whole
   * life.
   */
  protected ListDefaultGradientItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView gradientImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gradientImage = gradientImage;
  }

  /**
   * With attachToRoot false, the caller adds the returned root to its parent itself.
   */
  @NonNull
  public static ListDefaultGradientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListDefaultGradientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by the layout's resource id and casts the binding that is returned.
    return ViewDataBinding.<ListDefaultGradientItemBinding>inflateInternal(inflater, R.layout.list_default_gradient_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListDefaultGradientItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListDefaultGradientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root has no container layout parameters.
    return ViewDataBinding.<ListDefaultGradientItemBinding>inflateInternal(inflater, R.layout.list_default_gradient_item, null, false, component);
  }

  /**
   * Binds a view already inflated from list_default_gradient_item.
   */
  public static ListDefaultGradientItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListDefaultGradientItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListDefaultGradientItemBinding)bind(component, view, R.layout.list_default_gradient_item);
  }
}
