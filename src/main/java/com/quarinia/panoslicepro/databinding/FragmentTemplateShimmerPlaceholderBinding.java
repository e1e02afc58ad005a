/*
 * Typed handle on fragment_template_shimmer_placeholder that exposes three views: a bottom
 * container, a thumbnail image and a title text. The view references are final and set once by the
 * constructor, so they point to the views found when the binding was made, and callers use them
 * directly instead of findViewById. Instances come from the inflate overloads, which inflate the
 * layout and build the binding, or from bind, which wraps a tree already inflated from this
 * layout.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.R;

/**
 * Binding for fragment_template_shimmer_placeholder, included four times in fragment_templates.
 */
public abstract class FragmentTemplateShimmerPlaceholderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ImageView thumbNail;

  @NonNull
  public final TextView title;

  /**
   * The subclass passes the views it found while mapping the tree, and their order must match
   * these parameters.
   */
  protected FragmentTemplateShimmerPlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomContainer,
      ImageView thumbNail,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.thumbNail = thumbNail;
    this.title = title;
  }

  @NonNull
  public static FragmentTemplateShimmerPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root. With false, root only supplies
   * layout parameters and may be null.
   */
  @Deprecated
  @NonNull
  public static FragmentTemplateShimmerPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTemplateShimmerPlaceholderBinding>inflateInternal(inflater, R.layout.fragment_template_shimmer_placeholder, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTemplateShimmerPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and no attach, so the caller must place binding.getRoot() in a view tree.
   */
  @Deprecated
  @NonNull
  public static FragmentTemplateShimmerPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTemplateShimmerPlaceholderBinding>inflateInternal(inflater, R.layout.fragment_template_shimmer_placeholder, null, false, component);
  }

  public static FragmentTemplateShimmerPlaceholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes this layout's id along with the view, so the library creates the binding class
   * registered for that id.
   */
  @Deprecated
  public static FragmentTemplateShimmerPlaceholderBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTemplateShimmerPlaceholderBinding)bind(component, view, R.layout.fragment_template_shimmer_placeholder);
  }
}
