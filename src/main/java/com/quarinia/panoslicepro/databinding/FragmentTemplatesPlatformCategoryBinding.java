/*
 * Holds the two views of the fragment_templates_platform_category layout, a shimmer loading view
 * and a RecyclerView. It also holds one bindable variable of type
 * TemplatePlatformCategoryFragment, stored under the property name templatesFragment. Every
 * inflate and bind overload ends in the library call for this layout, and those without a
 * component first fill in DataBindingUtil's default. A subclass fills the two view fields through
 * the protected constructor and implements the abstract setter; the getter returns the last stored
 * reference, or null.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.template.platforms.TemplatePlatformCategoryFragment;

public abstract class FragmentTemplatesPlatformCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final RecyclerView templateRecycler;

  @Bindable
  protected TemplatePlatformCategoryFragment mTemplatesFragment;

  protected FragmentTemplatesPlatformCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShimmerFrameLayout shimmerFrameLayout,
      RecyclerView templateRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.templateRecycler = templateRecycler;
  }

  public abstract void setTemplatesFragment(@Nullable TemplatePlatformCategoryFragment templatesFragment);

  @Nullable
  public TemplatePlatformCategoryFragment getTemplatesFragment() {
    return mTemplatesFragment;
  }

  @NonNull
  public static FragmentTemplatesPlatformCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTemplatesPlatformCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTemplatesPlatformCategoryBinding>inflateInternal(inflater, R.layout.fragment_templates_platform_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTemplatesPlatformCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTemplatesPlatformCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root has no layout parameters from a container until it is
    // attached.
    return ViewDataBinding.<FragmentTemplatesPlatformCategoryBinding>inflateInternal(inflater, R.layout.fragment_templates_platform_category, null, false, component);
  }

  public static FragmentTemplatesPlatformCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTemplatesPlatformCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up by layout id for a view that was already inflated.
    return (FragmentTemplatesPlatformCategoryBinding)bind(component, view, R.layout.fragment_templates_platform_category);
  }
}
