/*
 * Declares the typed handle for the fragment_internal_gallery layout: eight view references that a
 * subclass finds and passes in, plus one bindable InternalGalleryFragment variable whose setter
 * the subclass must supply. Callers get an instance through the static inflate or bind methods,
 * which pass the layout resource to the data binding library and return the object it builds. The
 * caller then hands in the fragment with setInternalGallery, which gives the layout's click
 * handlers their target.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.gallery.InternalGalleryFragment;

/**
 * View fields are final and set once in the constructor, so they stay fixed for the life of the
 * binding; only mInternalGallery changes afterwards.
 */
public abstract class FragmentInternalGalleryBinding extends ViewDataBinding {
  @NonNull
  public final TextView gallerySpinner;

  @NonNull
  public final RelativeLayout internalGalleryRelative;

  @NonNull
  public final RecyclerView internalgaleryRecycler;

  @NonNull
  public final ProgressBar ipbProcessing;

  @NonNull
  public final LinearLayout linearLayoutOptions;

  @NonNull
  public final TextView selectedImage;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtContinue;

  /**
   * The subclass setter writes this field and getInternalGallery reads it back; it is null until
   * set and may be set back to null.
   */
  @Bindable
  protected InternalGalleryFragment mInternalGallery;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the views arrive
   * already found, so this constructor only stores them.
   */
  protected FragmentInternalGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView gallerySpinner, RelativeLayout internalGalleryRelative,
      RecyclerView internalgaleryRecycler, ProgressBar ipbProcessing,
      LinearLayout linearLayoutOptions, TextView selectedImage, TextView txtCancel,
      TextView txtContinue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gallerySpinner = gallerySpinner;
    this.internalGalleryRelative = internalGalleryRelative;
    this.internalgaleryRecycler = internalgaleryRecycler;
    this.ipbProcessing = ipbProcessing;
    this.linearLayoutOptions = linearLayoutOptions;
    this.selectedImage = selectedImage;
    this.txtCancel = txtCancel;
    this.txtContinue = txtContinue;
  }

  public abstract void setInternalGallery(@Nullable InternalGalleryFragment internalGallery);

  @Nullable
  public InternalGalleryFragment getInternalGallery() {
    return mInternalGallery;
  }

  @NonNull
  public static FragmentInternalGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, the root only supplies layout
    // parameters and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInternalGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInternalGalleryBinding>inflateInternal(inflater, R.layout.fragment_internal_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInternalGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root view gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInternalGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInternalGalleryBinding>inflateInternal(inflater, R.layout.fragment_internal_gallery, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fragment_internal_gallery instead of inflating a new
   * one.
   */
  public static FragmentInternalGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInternalGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentInternalGalleryBinding)bind(component, view, R.layout.fragment_internal_gallery);
  }
}
