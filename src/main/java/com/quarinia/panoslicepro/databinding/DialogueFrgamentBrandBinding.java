/*
 * Holds typed references to nine views of the dialogue_frgament_brand layout plus one bindable
 * BrandViewFragment variable. A subclass resolves the views and passes them to the constructor,
 * and how setBrandDialogue records a change is left to that subclass. getBrandDialogue only reads
 * the stored field. Every inflate overload reaches ViewDataBinding.inflateInternal with
 * R.layout.dialogue_frgament_brand, and every bind overload casts the result of
 * ViewDataBinding.bind for that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import com.quarinia.panoslicepro.ui.splash.band.BrandViewFragment;

public abstract class DialogueFrgamentBrandBinding extends ViewDataBinding {
  @NonNull
  public final TextView brandDescription;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View brandDividerLine;

  @NonNull
  public final ImageView brandInstaLink;

  @NonNull
  public final ImageView brandLogo;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final LinearLayout brandPanel;

  @NonNull
  public final ImageView brandWebLink;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView sponserdText;

  /**
   * Null until setBrandDialogue is called; the class sets no default.
   */
  @Bindable
  protected BrandViewFragment mBrandDialogue;

  /**
   * Views arrive in alphabetical order of name. Swapping two ImageView arguments still compiles
   * but binds the wrong view, for example brandWebLink in place of brandInstaLink.
   */
  protected DialogueFrgamentBrandBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView brandDescription, View brandDividerLine,
      ImageView brandInstaLink, ImageView brandLogo, TextView brandName, LinearLayout brandPanel,
      ImageView brandWebLink, ImageView closeButton, TextView sponserdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandDescription = brandDescription;
    this.brandDividerLine = brandDividerLine;
    this.brandInstaLink = brandInstaLink;
    this.brandLogo = brandLogo;
    this.brandName = brandName;
    this.brandPanel = brandPanel;
    this.brandWebLink = brandWebLink;
    this.closeButton = closeButton;
    this.sponserdText = sponserdText;
  }

  /**
   * Abstract, so the concrete binding decides how the change is recorded and rebound; null is
   * accepted per the annotation.
   */
  public abstract void setBrandDialogue(@Nullable BrandViewFragment brandDialogue);

  @Nullable
  public BrandViewFragment getBrandDialogue() {
    // Returns the last value set, or null before any set.
    return mBrandDialogue;
  }

  @NonNull
  public static DialogueFrgamentBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogueFrgamentBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<DialogueFrgamentBrandBinding>inflateInternal(inflater, R.layout.dialogue_frgament_brand, root, attachToRoot, component);
  }

  @NonNull
  public static DialogueFrgamentBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogueFrgamentBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<DialogueFrgamentBrandBinding>inflateInternal(inflater, R.layout.dialogue_frgament_brand, null, false, component);
  }

  public static DialogueFrgamentBrandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogueFrgamentBrandBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding for an existing view; the view must come from dialogue_frgament_brand.
    return (DialogueFrgamentBrandBinding)bind(component, view, R.layout.dialogue_frgament_brand);
  }
}
