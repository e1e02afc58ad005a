/*
 * Gives typed access to the seek bar, progress label and panel of the layout_seekbar_component
 * layout, with no bindable variables. The static inflate overloads create the view tree and the
 * bind overloads wrap an existing one. Both go through ViewDataBinding and return the concrete
 * subclass.
 */
package com.quarinia.obscura.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.obscura.R;

public abstract class LayoutSeekbarComponentBinding extends ViewDataBinding {
  /**
   * The three view fields are final and set once by the constructor.
   */
  @NonNull
  public final SeekBar eraserSeekBar;

  @NonNull
  public final TextView filterProgressTV;

  @NonNull
  public final LinearLayout seekBarPanel;

  protected LayoutSeekbarComponentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SeekBar eraserSeekBar, TextView filterProgressTV,
      LinearLayout seekBarPanel) {
    // Order matters: the subclass passes the seek bar, then the label, then the panel, which is
    // also the layout's root.
    super(_bindingComponent, _root, _localFieldCount);
    this.eraserSeekBar = eraserSeekBar;
    this.filterProgressTV = filterProgressTV;
    this.seekBarPanel = seekBarPanel;
  }

  @NonNull
  public static LayoutSeekbarComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent and leaves the new tree without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutSeekbarComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root unattached.
    return ViewDataBinding.<LayoutSeekbarComponentBinding>inflateInternal(inflater, R.layout.layout_seekbar_component, null, false, component);
  }

  @NonNull
  public static LayoutSeekbarComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need to supply only the parent and the
    // attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutSeekbarComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the root is added to root as a child. If it is false, root is only
    // used for layout params.
    return ViewDataBinding.<LayoutSeekbarComponentBinding>inflateInternal(inflater, R.layout.layout_seekbar_component, root, attachToRoot, component);
  }

  public static LayoutSeekbarComponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutSeekbarComponentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be this layout's root. The cast narrows the ViewDataBinding that the library
    // returns.
    return (LayoutSeekbarComponentBinding)bind(component, view, R.layout.layout_seekbar_component);
  }
}
