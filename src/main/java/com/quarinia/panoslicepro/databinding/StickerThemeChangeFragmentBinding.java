/*
 * Holds typed references to the nine views of sticker_theme_change_fragment and one bindable
 * StickerThemeChangeFragment. The views are several ImageViews, two RecyclerViews, a LinearLayout
 * and a FrameLayout. The inflate overloads all end in ViewDataBinding.inflateInternal with that
 * layout id, and the bind overloads in ViewDataBinding.bind. The concrete subclass for the layout
 * finds the views and implements setStickerThemeFragment.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.canvas.sticker.StickerThemeChangeFragment;

public abstract class StickerThemeChangeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButtonSticker;

  @NonNull
  public final LinearLayout bottomLinear;

  @NonNull
  public final ImageView imageSticker;

  @NonNull
  public final ImageView nextButtonSticker;

  @NonNull
  public final ImageView previousButtonSticker;

  @NonNull
  public final RecyclerView recyclerViewColor;

  @NonNull
  public final RecyclerView recyclerpathColor;

  @NonNull
  public final ImageView tickButton;

  @NonNull
  public final FrameLayout tickButtonframe;

  /**
   * Marked Bindable so a subclass setter can report replacement through notifyPropertyChanged. It
   * stays null until set.
   */
  @Bindable
  protected StickerThemeChangeFragment mStickerThemeFragment;

  /**
   * Five ImageViews and two RecyclerViews share types here, so a subclass passing slots in another
   * order would compile but mix up the fields.
   */
  protected StickerThemeChangeFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backButtonSticker, LinearLayout bottomLinear,
      ImageView imageSticker, ImageView nextButtonSticker, ImageView previousButtonSticker,
      RecyclerView recyclerViewColor, RecyclerView recyclerpathColor, ImageView tickButton,
      FrameLayout tickButtonframe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButtonSticker = backButtonSticker;
    this.bottomLinear = bottomLinear;
    this.imageSticker = imageSticker;
    this.nextButtonSticker = nextButtonSticker;
    this.previousButtonSticker = previousButtonSticker;
    this.recyclerViewColor = recyclerViewColor;
    this.recyclerpathColor = recyclerpathColor;
    this.tickButton = tickButton;
    this.tickButtonframe = tickButtonframe;
  }

  /**
   * Left to the subclass, which decides how setting the fragment marks the binding dirty.
   */
  public abstract void setStickerThemeFragment(
      @Nullable StickerThemeChangeFragment stickerThemeFragment);

  @Nullable
  public StickerThemeChangeFragment getStickerThemeFragment() {
    return mStickerThemeFragment;
  }

  @NonNull
  public static StickerThemeChangeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. When attachToRoot is false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StickerThemeChangeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StickerThemeChangeFragmentBinding>inflateInternal(inflater, R.layout.sticker_theme_change_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static StickerThemeChangeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StickerThemeChangeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StickerThemeChangeFragmentBinding>inflateInternal(inflater, R.layout.sticker_theme_change_fragment, null, false, component);
  }

  /**
   * The view must be the root of a sticker_theme_change_fragment layout.
   */
  public static StickerThemeChangeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StickerThemeChangeFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind to this type; a view from another layout makes the
    // cast fail.
    return (StickerThemeChangeFragmentBinding)bind(component, view, R.layout.sticker_theme_change_fragment);
  }
}
