/*
 * Typed handle on layout_bottom_project_creation. It exposes the two RecyclerViews, the create
 * button text, the free-project text and its LinearLayout container as final fields, plus one
 * bindable variable holding a ProjectCreationBottomSheetFragment. Callers create it through
 * inflate or bind, then pass the fragment to setProjectDialogue; the implementing class stores it
 * in mProjectDialogue and reads it when the create button is clicked. Until the setter is called,
 * getProjectDialogue returns null and clicks reach no fragment.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.home.project.ProjectCreationBottomSheetFragment;

/**
 * Binding for layout_bottom_project_creation: the free-project count, the ratio and background lists and the create button.
 */
public abstract class LayoutBottomProjectCreationBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView aspectRecycler;

  @NonNull
  public final RecyclerView backgroundRecycler;

  @NonNull
  public final TextView createButton;

  @NonNull
  public final TextView freeProjectTV;

  @NonNull
  public final LinearLayout projectTvLayout;

  @Bindable
  protected ProjectCreationBottomSheetFragment mProjectDialogue;

  /**
   * The five views are supplied by the subclass from its mapped view array, in this parameter
   * order.
   */
  protected LayoutBottomProjectCreationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView aspectRecycler,
      RecyclerView backgroundRecycler,
      TextView createButton,
      TextView freeProjectTV,
      LinearLayout projectTvLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aspectRecycler = aspectRecycler;
    this.backgroundRecycler = backgroundRecycler;
    this.createButton = createButton;
    this.freeProjectTV = freeProjectTV;
    this.projectTvLayout = projectTvLayout;
  }

  /**
   * Abstract so the concrete binding decides how a new value triggers a rebind. Passing null
   * clears the fragment.
   */
  public abstract void setProjectDialogue(@Nullable ProjectCreationBottomSheetFragment projectDialogue);

  @Nullable
  public ProjectCreationBottomSheetFragment getProjectDialogue() {
    return mProjectDialogue;
  }

  @NonNull
  public static LayoutBottomProjectCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBottomProjectCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding built for it; root may be
    // null.
    return ViewDataBinding.<LayoutBottomProjectCreationBinding>inflateInternal(inflater, R.layout.layout_bottom_project_creation, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBottomProjectCreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBottomProjectCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach binding.getRoot() itself.
    return ViewDataBinding.<LayoutBottomProjectCreationBinding>inflateInternal(inflater, R.layout.layout_bottom_project_creation, null, false, component);
  }

  public static LayoutBottomProjectCreationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBottomProjectCreationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be inflated from this layout, whose id is passed on to choose the binding
    // class.
    return (LayoutBottomProjectCreationBinding)bind(component, view, R.layout.layout_bottom_project_creation);
  }
}
