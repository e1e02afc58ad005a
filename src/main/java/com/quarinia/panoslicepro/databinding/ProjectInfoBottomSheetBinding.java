/*
 * Holds typed references to the views of the project_info_bottom_sheet layout and one bindable
 * ProjectControlBottomSheetFragment. Its static factories either inflate that layout or wrap a
 * view tree that is already inflated. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the same layout id, and every bind overload ends in
 * ViewDataBinding.bind. The concrete subclass picked for the layout therefore finds the views and
 * supplies the setProjectControl behaviour.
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

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.home.project.ProjectControlBottomSheetFragment;

public abstract class ProjectInfoBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView aspectValue;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView dateValue;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final TextView nameValue;

  @NonNull
  public final TextView pageValue;

  @NonNull
  public final LinearLayout titleContainer;

  /**
   * Marked Bindable so the subclass setter can report changes through notifyPropertyChanged; the
   * subclass reads it only when a click arrives, not while binding.
   */
  @Bindable
  protected ProjectControlBottomSheetFragment mProjectControl;

  /**
   * The views arrive already looked up by the subclass. Several parameters share a type, so
   * passing them in a different order would still compile but would leave fields pointing at the
   * wrong views.
   */
  protected ProjectInfoBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aspectValue, ImageView closeButton, TextView dateValue, LinearLayout detailContainer,
      LinearLayout nameContainer, TextView nameValue, TextView pageValue,
      LinearLayout titleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aspectValue = aspectValue;
    this.closeButton = closeButton;
    this.dateValue = dateValue;
    this.detailContainer = detailContainer;
    this.nameContainer = nameContainer;
    this.nameValue = nameValue;
    this.pageValue = pageValue;
    this.titleContainer = titleContainer;
  }

  /**
   * The subclass stores the value, sets its dirty bit and schedules a rebind.
   */
  public abstract void setProjectControl(@Nullable ProjectControlBottomSheetFragment projectControl);

  @Nullable
  public ProjectControlBottomSheetFragment getProjectControl() {
    return mProjectControl;
  }

  @NonNull
  public static ProjectInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. When attachToRoot is false, root only supplies layout
    // parameters and the returned view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProjectInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProjectInfoBottomSheetBinding>inflateInternal(inflater, R.layout.project_info_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static ProjectInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and gets no layout parameters from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProjectInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProjectInfoBottomSheetBinding>inflateInternal(inflater, R.layout.project_info_bottom_sheet, null, false, component);
  }

  /**
   * The view must be the root of a project_info_bottom_sheet layout; the result of
   * ViewDataBinding.bind is cast to this type.
   */
  public static ProjectInfoBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProjectInfoBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProjectInfoBottomSheetBinding)bind(component, view, R.layout.project_info_bottom_sheet);
  }
}
