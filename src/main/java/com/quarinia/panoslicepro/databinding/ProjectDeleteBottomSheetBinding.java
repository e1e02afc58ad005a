/*
 * Binds the project delete sheet's close icon and delete text to a
 * ProjectControlBottomSheetFragment held in mProjectControl. The implementing subclass attaches
 * click listeners that forward to that fragment, so setProjectControl must be called after
 * inflating; until then, taps are ignored. Every static inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or bind with the project_delete_bottom_sheet layout, using
 * DataBindingUtil's default component unless one is passed.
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
import com.quarinia.panoslicepro.ui.home.project.ProjectControlBottomSheetFragment;

/**
 * Binding for project_delete_bottom_sheet: close and confirm.
 */
public abstract class ProjectDeleteBottomSheetBinding extends ViewDataBinding {
  /**
   * Tapping it calls clearOptionMenu on the bound fragment.
   */
  @NonNull
  public final ImageView closeButton;

  /**
   * Tapping it calls deleteProject on the bound fragment.
   */
  @NonNull
  public final TextView deleteButton;

  /**
   * Read on every tap; it stays null until setProjectControl runs.
   */
  @Bindable
  protected ProjectControlBottomSheetFragment mProjectControl;

  protected ProjectDeleteBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton,
      TextView deleteButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.deleteButton = deleteButton;
  }

  /**
   * The implementation stores the fragment, flags it dirty and notifies observers.
   */
  public abstract void setProjectControl(@Nullable ProjectControlBottomSheetFragment projectControl);

  @Nullable
  public ProjectControlBottomSheetFragment getProjectControl() {
    return mProjectControl;
  }

  /**
   * With attachToRoot true, the sheet is added to root at once; otherwise root only supplies
   * layout params.
   */
  @NonNull
  public static ProjectDeleteBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProjectDeleteBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProjectDeleteBottomSheetBinding>inflateInternal(inflater, R.layout.project_delete_bottom_sheet, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against a container.
   */
  @NonNull
  public static ProjectDeleteBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProjectDeleteBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProjectDeleteBottomSheetBinding>inflateInternal(inflater, R.layout.project_delete_bottom_sheet, null, false, component);
  }

  /**
   * view must be the root of a project_delete_bottom_sheet layout.
   */
  public static ProjectDeleteBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProjectDeleteBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProjectDeleteBottomSheetBinding)bind(component, view, R.layout.project_delete_bottom_sheet);
  }
}
