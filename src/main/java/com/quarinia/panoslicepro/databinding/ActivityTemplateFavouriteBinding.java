/*
 * Exposes the back button, page title and ratio TabLayout of activity_template_favourite as final
 * fields and holds the FavouriteViewModel the screen is bound to. Static factories inflate the
 * layout or attach to an existing view. The factories without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their deprecated twins, which call
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_template_favourite. Setting the
 * view model is left to the subclass, which must store it in mFavouriteViewModel for the getter to
 * see it.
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
import com.quarinia.panoslicepro.ui.template.favourite.FavouriteViewModel;

/**
 * Binding for activity_template_favourite: back button, title and one tab per ratio.
 */
public abstract class ActivityTemplateFavouriteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final TabLayout ratioTabs;

  @Bindable
  protected FavouriteViewModel mFavouriteViewModel;

  /**
   * The three views arrive already found in the inflated tree and are stored once, so they stay
   * the same for the life of the binding.
   */
  protected ActivityTemplateFavouriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton,
      TextView pageTitle,
      TabLayout ratioTabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.pageTitle = pageTitle;
    this.ratioTabs = ratioTabs;
  }

  public abstract void setFavouriteViewModel(@Nullable FavouriteViewModel favouriteViewModel);

  @Nullable
  public FavouriteViewModel getFavouriteViewModel() {
    // Returns whatever the subclass last stored, null included.
    return mFavouriteViewModel;
  }

  @NonNull
  public static ActivityTemplateFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTemplateFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTemplateFavouriteBinding>inflateInternal(inflater, R.layout.activity_template_favourite, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTemplateFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTemplateFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, inflation is detached: root null, attachToRoot false.
    return ViewDataBinding.<ActivityTemplateFavouriteBinding>inflateInternal(inflater, R.layout.activity_template_favourite, null, false, component);
  }

  public static ActivityTemplateFavouriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTemplateFavouriteBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTemplateFavouriteBinding)bind(component, view, R.layout.activity_template_favourite);
  }
}
