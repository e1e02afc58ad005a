/*
 * Gives typed access to the back button and page title of activity_template_platform_category and
 * to the TemplateCategoryViewModel bound to that screen. Static factories inflate the layout or
 * attach to a view already inflated from it. Overloads without a component argument hand
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or bind with the layout id. The concrete subclass implements the
 * setter and routes back-button clicks to the stored view model.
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
import com.quarinia.panoslicepro.ui.template.platforms.TemplateCategoryViewModel;

/**
 * Binding for activity_template_platform_category: a back button and the platform title above the category list.
 */
public abstract class ActivityTemplatePlatformCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView pageTitle;

  /**
   * The subclass reads this when the back button is clicked, not at bind time, so replacing it
   * takes effect on the next click.
   */
  @Bindable
  protected TemplateCategoryViewModel mTemplateCategoryViewModel;

  /**
   * Only the two views are kept, as final references set once here.
   */
  protected ActivityTemplatePlatformCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton,
      TextView pageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.pageTitle = pageTitle;
  }

  public abstract void setTemplateCategoryViewModel(@Nullable TemplateCategoryViewModel templateCategoryViewModel);

  @Nullable
  public TemplateCategoryViewModel getTemplateCategoryViewModel() {
    return mTemplateCategoryViewModel;
  }

  @NonNull
  public static ActivityTemplatePlatformCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTemplatePlatformCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTemplatePlatformCategoryBinding>inflateInternal(inflater, R.layout.activity_template_platform_category, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTemplatePlatformCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTemplatePlatformCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflater-only path inflates detached, with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityTemplatePlatformCategoryBinding>inflateInternal(inflater, R.layout.activity_template_platform_category, null, false, component);
  }

  public static ActivityTemplatePlatformCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTemplatePlatformCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding returned for R.layout.activity_template_platform_category to this type.
    return (ActivityTemplatePlatformCategoryBinding)bind(component, view, R.layout.activity_template_platform_category);
  }
}
