/*
 * Holds typed references to the project control layout's views and the
 * ProjectControlBottomSheetFragment bound to it, and offers static factories that inflate the
 * layout or wrap a view already inflated from it. The concrete subclass passes the views to the
 * protected constructor and implements setProjectControl. getProjectControl returns the field that
 * setter writes. The overloads without a component pass the library's default component to the
 * deprecated overloads, which do the inflating or binding.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.home.project.ProjectControlBottomSheetFragment;

/**
 * Binding for layout_project_control_bottom_fragment: the project options and the frame a chosen option's sheet fills.
 */
public abstract class LayoutProjectControlBottomFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView deleteOption;

  @NonNull
  public final TextView duplicateOption;

  @NonNull
  public final TextView infoOption;

  @NonNull
  public final LinearLayout optionMenu;

  @NonNull
  public final TextView renameOption;

  @NonNull
  public final FrameLayout sheetContainer;

  @NonNull
  public final TextView title;

  /**
   * The subclass's click handlers read this at tap time. It stays null until setProjectControl
   * runs, and while it is null a tap on any option calls nothing.
   */
  @Bindable
  protected ProjectControlBottomSheetFragment mProjectControl;

  /**
   * _localFieldCount is the number of observable fields the base class tracks, and the subclass
   * passes 0. The views are stored once in final fields, so a binding keeps the same view objects
   * for its whole life.
   */
  protected LayoutProjectControlBottomFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deleteOption,
      TextView duplicateOption,
      TextView infoOption,
      LinearLayout optionMenu,
      TextView renameOption,
      FrameLayout sheetContainer,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteOption = deleteOption;
    this.duplicateOption = duplicateOption;
    this.infoOption = infoOption;
    this.optionMenu = optionMenu;
    this.renameOption = renameOption;
    this.sheetContainer = sheetContainer;
    this.title = title;
  }

  /**
   * Implementations store the fragment, set a dirty bit, notify property-change callbacks and
   * request a rebind.
   */
  public abstract void setProjectControl(@Nullable ProjectControlBottomSheetFragment projectControl);

  @Nullable
  public ProjectControlBottomSheetFragment getProjectControl() {
    return mProjectControl;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add the
   * returned root view to a parent itself.
   */
  @NonNull
  public static LayoutProjectControlBottomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProjectControlBottomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding the library
    // builds for it, cast to this type.
    return ViewDataBinding.<LayoutProjectControlBottomFragmentBinding>inflateInternal(inflater, R.layout.layout_project_control_bottom_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutProjectControlBottomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProjectControlBottomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent, so the root gets no container layout parameters until
    // it is added to one.
    return ViewDataBinding.<LayoutProjectControlBottomFragmentBinding>inflateInternal(inflater, R.layout.layout_project_control_bottom_fragment, null, false, component);
  }

  /**
   * Builds the binding for a view that was already inflated from this layout, using the default
   * component.
   */
  public static LayoutProjectControlBottomFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProjectControlBottomFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by this layout's resource id, then cast to this type.
    return (LayoutProjectControlBottomFragmentBinding)bind(component, view, R.layout.layout_project_control_bottom_fragment);
  }
}
