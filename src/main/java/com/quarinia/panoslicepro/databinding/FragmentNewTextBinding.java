/*
 * Declares the typed handle for the fragment_new_text layout: eleven view references, including an
 * EditText, five ImageView buttons and several LinearLayout panels, plus one bindable
 * NewTextFragment variable whose setter a subclass supplies. Static inflate and bind methods hand
 * the layout resource to the data binding library and return the built instance. The caller then
 * sets the fragment with setSliderFragment so the layout's clicks reach it.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.canvas.textcontainer.NewTextFragment;

/**
 * View fields are final and set once by the constructor; the layout's root is not among them and
 * stays reachable through getRoot.
 */
public abstract class FragmentNewTextBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLinear;

  @NonNull
  public final LinearLayout containerOptionPanel;

  @NonNull
  public final FrameLayout editTextContainer;

  @NonNull
  public final ImageView fontAllignment;

  @NonNull
  public final ImageView fontBgColor;

  @NonNull
  public final ImageView fontIcon;

  @NonNull
  public final ImageView fontSize;

  @NonNull
  public final ImageView keyboardIcon;

  @NonNull
  public final EditText stickerEditText;

  @NonNull
  public final LinearLayout textBottomSheet;

  @NonNull
  public final LinearLayout textControlPanrl;

  /**
   * The layout's click handlers use this field; it is null until setSliderFragment runs and may be
   * reset to null.
   */
  @Bindable
  protected NewTextFragment mSliderFragment;

  /**
   * Parameters follow field order, not layout order, so a subclass must pass each view cast to the
   * matching type in this sequence.
   */
  protected FragmentNewTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLinear, LinearLayout containerOptionPanel, FrameLayout editTextContainer,
      ImageView fontAllignment, ImageView fontBgColor, ImageView fontIcon, ImageView fontSize,
      ImageView keyboardIcon, EditText stickerEditText, LinearLayout textBottomSheet,
      LinearLayout textControlPanrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLinear = bottomLinear;
    this.containerOptionPanel = containerOptionPanel;
    this.editTextContainer = editTextContainer;
    this.fontAllignment = fontAllignment;
    this.fontBgColor = fontBgColor;
    this.fontIcon = fontIcon;
    this.fontSize = fontSize;
    this.keyboardIcon = keyboardIcon;
    this.stickerEditText = stickerEditText;
    this.textBottomSheet = textBottomSheet;
    this.textControlPanrl = textControlPanrl;
  }

  public abstract void setSliderFragment(@Nullable NewTextFragment sliderFragment);

  @Nullable
  public NewTextFragment getSliderFragment() {
    return mSliderFragment;
  }

  @NonNull
  public static FragmentNewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; attachToRoot decides whether the new view is
    // added to root or root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewTextBinding>inflateInternal(inflater, R.layout.fragment_new_text, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view comes back detached.
    return ViewDataBinding.<FragmentNewTextBinding>inflateInternal(inflater, R.layout.fragment_new_text, null, false, component);
  }

  public static FragmentNewTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree from fragment_new_text instead of inflating a new one.
    return (FragmentNewTextBinding)bind(component, view, R.layout.fragment_new_text);
  }
}
