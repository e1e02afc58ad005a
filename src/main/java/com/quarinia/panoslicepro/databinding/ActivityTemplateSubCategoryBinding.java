/*
 * Exposes backButton, pageTitle and ratioTabs from activity_template_sub_category as final fields
 * and holds the TemplateSubCategoryViewModel bound to the screen. Static factories inflate the
 * layout or bind a view already inflated from it. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_template_sub_category. The
 * property is categoryViewModel, typed TemplateSubCategoryViewModel, and the subclass must store
 * it in mCategoryViewModel for getCategoryViewModel to return it.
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

import com.google.android.material.tabs.TabLayout;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.template.subcategory.TemplateSubCategoryViewModel;

/**
 * Binding for activity_template_sub_category: back button, category title and one tab per ratio.
 */
public abstract class ActivityTemplateSubCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final TabLayout ratioTabs;

  @Bindable
  protected TemplateSubCategoryViewModel mCategoryViewModel;

  /**
   * The views are handed in already located and stored once; _localFieldCount passes straight to
   * ViewDataBinding.
   */
  protected ActivityTemplateSubCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton,
      TextView pageTitle,
      TabLayout ratioTabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.pageTitle = pageTitle;
    this.ratioTabs = ratioTabs;
  }

  public abstract void setCategoryViewModel(@Nullable TemplateSubCategoryViewModel categoryViewModel);

  @Nullable
  public TemplateSubCategoryViewModel getCategoryViewModel() {
    return mCategoryViewModel;
  }

  @NonNull
  public static ActivityTemplateSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTemplateSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTemplateSubCategoryBinding>inflateInternal(inflater, R.layout.activity_template_sub_category, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTemplateSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTemplateSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent, and attachToRoot false.
    return ViewDataBinding.<ActivityTemplateSubCategoryBinding>inflateInternal(inflater, R.layout.activity_template_sub_category, null, false, component);
  }

  public static ActivityTemplateSubCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTemplateSubCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding that ViewDataBinding.bind returns for this layout id to this type.
    return (ActivityTemplateSubCategoryBinding)bind(component, view, R.layout.activity_template_sub_category);
  }
}
