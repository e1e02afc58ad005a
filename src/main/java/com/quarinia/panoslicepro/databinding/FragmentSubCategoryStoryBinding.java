/*
 * Creates typed access to the fragment_sub_category_story layout, whose only exposed view is the
 * templateRecycler grid. FragmentSubCategoryStoryBindingImpl supplies that view to the constructor
 * from slot 1 of its mapping. The inflate overloads differ only in parent handling and component
 * choice, and each one reaches ViewDataBinding.inflateInternal with the story layout id. The bind
 * overloads wrap an existing view.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.panoslicepro.R;

/**
 * Binding for fragment_sub_category_story: the story template grid.
 */
public abstract class FragmentSubCategoryStoryBinding extends ViewDataBinding {
  /**
   * Non-null, final and set once in the constructor.
   */
  @NonNull
  public final RecyclerView templateRecycler;

  /**
   * Takes the RecyclerView already found by the subclass's view mapping.
   */
  protected FragmentSubCategoryStoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView templateRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.templateRecycler = templateRecycler;
  }

  @NonNull
  public static FragmentSubCategoryStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is filled in here; attachToRoot decides whether the view joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSubCategoryStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The story layout's resource id picks which layout is inflated.
    return ViewDataBinding.<FragmentSubCategoryStoryBinding>inflateInternal(inflater, R.layout.fragment_sub_category_story, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubCategoryStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSubCategoryStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach give back an unparented view.
    return ViewDataBinding.<FragmentSubCategoryStoryBinding>inflateInternal(inflater, R.layout.fragment_sub_category_story, null, false, component);
  }

  public static FragmentSubCategoryStoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubCategoryStoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a pre-inflated story view and casts the result to this type.
    return (FragmentSubCategoryStoryBinding)bind(component, view, R.layout.fragment_sub_category_story);
  }
}
