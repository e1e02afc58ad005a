/*
 * Exposes typed, final references to the views of the fragment_paint_light layout, including an
 * ObscuraPaintView inside a GestureFrameLayout. It also holds one bindable ImageBgRemovalFragment
 * that receives the screen's button clicks. The static inflate overloads build the view tree and
 * the bind overloads wrap an existing one; each hands back the concrete subclass that implements
 * setPaintFragment. The views are set once in the constructor, and only the fragment reference
 * changes later.
 */
package com.quarinia.obscura.databinding;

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

import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.quarinia.obscura.R;
import com.quarinia.obscura.view.custom.ObscuraPaintView;
import com.quarinia.obscura.view.fragment.canvas.ImageBgRemovalFragment;

public abstract class FragmentPaintLightBinding extends ViewDataBinding {
  /**
   * Like every view field here, this is final and set once by the constructor.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView brush;

  @NonNull
  public final ImageView doneButton;

  @NonNull
  public final LinearLayout eraseControl;

  @NonNull
  public final LinearLayout erasePanel;

  @NonNull
  public final TextView eraser;

  @NonNull
  public final GestureFrameLayout getstureLayout;

  @NonNull
  public final TextView maginEraser;

  @NonNull
  public final ObscuraPaintView paintView;

  @NonNull
  public final ImageView redoButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageView undoButton;

  @NonNull
  public final TextView zoom;

  /**
   * getPaintFragment returns this field and setPaintFragment replaces it. It is null until a
   * fragment is set.
   */
  @Bindable
  protected ImageBgRemovalFragment mPaintFragment;

  protected FragmentPaintLightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, TextView brush, ImageView doneButton, LinearLayout eraseControl,
      LinearLayout erasePanel, TextView eraser, GestureFrameLayout getstureLayout,
      TextView maginEraser, ObscuraPaintView paintView, ImageView redoButton, TextView title,
      LinearLayout toolbar, ImageView undoButton, TextView zoom) {
    // The parameter order must match the order in which the subclass passes its view slots.
    // Several parameters are TextViews or ImageViews, so a mismatch would still compile.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.brush = brush;
    this.doneButton = doneButton;
    this.eraseControl = eraseControl;
    this.erasePanel = erasePanel;
    this.eraser = eraser;
    this.getstureLayout = getstureLayout;
    this.maginEraser = maginEraser;
    this.paintView = paintView;
    this.redoButton = redoButton;
    this.title = title;
    this.toolbar = toolbar;
    this.undoButton = undoButton;
    this.zoom = zoom;
  }

  /**
   * The subclass records the fragment, marks it dirty, announces the property change and asks for
   * a rebind.
   */
  public abstract void setPaintFragment(@Nullable ImageBgRemovalFragment paintFragment);

  @Nullable
  public ImageBgRemovalFragment getPaintFragment() {
    return mPaintFragment;
  }

  @NonNull
  public static FragmentPaintLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default DataBindingComponent and creates the view tree with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentPaintLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the root unattached, because the parent is null and attachToRoot is false.
    return ViewDataBinding.<FragmentPaintLightBinding>inflateInternal(inflater, R.layout.fragment_paint_light, null, false, component);
  }

  @NonNull
  public static FragmentPaintLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentPaintLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the new root is added to root. If it is false, root is only used
    // for layout params.
    return ViewDataBinding.<FragmentPaintLightBinding>inflateInternal(inflater, R.layout.fragment_paint_light, root, attachToRoot, component);
  }

  public static FragmentPaintLightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentPaintLightBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view tree whose root is this layout's root. The cast narrows the
    // ViewDataBinding that the library returns.
    return (FragmentPaintLightBinding)bind(component, view, R.layout.fragment_paint_light);
  }
}
