/*
 * Holds typed references to the close image, the text input layout and its edit field in
 * project_rename_bottom_sheet, plus one bindable ProjectControlBottomSheetFragment. The inflate
 * overloads all reach ViewDataBinding.inflateInternal with that layout id, and the bind overloads
 * reach ViewDataBinding.bind. The view lookup and the setter body come from the concrete subclass
 * picked for the layout.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.home.project.ProjectControlBottomSheetFragment;

public abstract class ProjectRenameBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText nameValue;

  /**
   * The subclass reads this at click time to submit the name or close the menu; it may stay null,
   * in which case clicks are ignored.
   */
  @Bindable
  protected ProjectControlBottomSheetFragment mProjectControl;

  /**
   * The subclass passes array slots in this parameter order; nameLayout must be the
   * TextInputLayout and nameValue its TextInputEditText.
   */
  protected ProjectRenameBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeButton, TextInputLayout nameLayout,
      TextInputEditText nameValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.nameLayout = nameLayout;
    this.nameValue = nameValue;
  }

  /**
   * The subclass stores the fragment, sets dirty bit 0x1, notifies property id 7 and requests a
   * rebind.
   */
  public abstract void setProjectControl(@Nullable ProjectControlBottomSheetFragment projectControl);

  @Nullable
  public ProjectControlBottomSheetFragment getProjectControl() {
    return mProjectControl;
  }

  @NonNull
  public static ProjectRenameBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. When attachToRoot is false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProjectRenameBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProjectRenameBottomSheetBinding>inflateInternal(inflater, R.layout.project_rename_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static ProjectRenameBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProjectRenameBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProjectRenameBottomSheetBinding>inflateInternal(inflater, R.layout.project_rename_bottom_sheet, null, false, component);
  }

  /**
   * The view must be the root of a project_rename_bottom_sheet layout, or the cast of the bind
   * result fails.
   */
  public static ProjectRenameBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProjectRenameBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProjectRenameBottomSheetBinding)bind(component, view, R.layout.project_rename_bottom_sheet);
  }
}
