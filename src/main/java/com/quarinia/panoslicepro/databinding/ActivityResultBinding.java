/*
 * Base type for the result screen's binding, built around the ViewPager sliceContainer, its
 * TabLayout tabDots and a share panel. Besides the six exposed views and the current
 * ResultViewmodel, it offers static factories. The inflate overloads create views from
 * activity_result, and bind wraps views that are already inflated. The overloads without a
 * component delegate to the ones that take DataBindingUtil's default component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.result.ResultViewmodel;

/**
 * Binding for activity_result. Its buttons call the ResultViewmodel set as viewModel.
 */
public abstract class ActivityResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView homeIcon;

  @NonNull
  public final TextView saveToastTV;

  @NonNull
  public final TextView share;

  @NonNull
  public final LinearLayout sharePanel;

  @NonNull
  public final ViewPager sliceContainer;

  @NonNull
  public final TabLayout tabDots;

  @Bindable
  protected ResultViewmodel mViewModel;

  /**
   * Each view is passed in already cast and stored in a final field, so the fields never change
   * for the life of the binding.
   */
  protected ActivityResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView homeIcon, TextView saveToastTV, TextView share, LinearLayout sharePanel,
      ViewPager sliceContainer, TabLayout tabDots) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeIcon = homeIcon;
    this.saveToastTV = saveToastTV;
    this.share = share;
    this.sharePanel = sharePanel;
    this.sliceContainer = sliceContainer;
    this.tabDots = tabDots;
  }

  public abstract void setViewModel(@Nullable ResultViewmodel viewModel);

  @Nullable
  public ResultViewmodel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated; the type argument decides the type returned.
    return ViewDataBinding.<ActivityResultBinding>inflateInternal(inflater, R.layout.activity_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the root view gets no layout parameters from a
    // container.
    return ViewDataBinding.<ActivityResultBinding>inflateInternal(inflater, R.layout.activity_result, null, false, component);
  }

  public static ActivityResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from activity_result, using the given component.
    return (ActivityResultBinding)bind(component, view, R.layout.activity_result);
  }
}
