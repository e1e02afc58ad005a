/*
 * Declares the typed handle for the fragment_pexel_gallery layout: seven view references and one
 * bindable PexelGalleryFragment variable. The views are an EditText, a Button, a LinearLayout, two
 * ProgressBars, a RecyclerView and a DisallowInterceptView. A subclass finds the views, passes
 * them to the constructor and supplies setPexelGallery. Callers reach an instance through the
 * static inflate and bind methods, which give the layout resource to the data binding library.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.gallery.pexel.PexelGalleryFragment;
import com.quarinia.panoslicepro.utils.DisallowInterceptView;

/**
 * The views are held for the life of the binding; only mPexelGallery changes after construction.
 */
public abstract class FragmentPexelGalleryBinding extends ViewDataBinding {
  @NonNull
  public final DisallowInterceptView interceptview;

  @NonNull
  public final LinearLayout linearOffline;

  @NonNull
  public final RecyclerView pexelGalleryRecycler;

  @NonNull
  public final ProgressBar pexelprobressBarProcessing;

  @NonNull
  public final ProgressBar pexelsBarProcessing;

  @NonNull
  public final Button retry;

  @NonNull
  public final EditText searchView;

  /**
   * Read back through getPexelGallery; it stays null until the subclass setter stores a fragment.
   */
  @Bindable
  protected PexelGalleryFragment mPexelGallery;

  /**
   * Both ProgressBar parameters share a type, so argument order alone decides which view each
   * field receives.
   */
  protected FragmentPexelGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DisallowInterceptView interceptview, LinearLayout linearOffline,
      RecyclerView pexelGalleryRecycler, ProgressBar pexelprobressBarProcessing,
      ProgressBar pexelsBarProcessing, Button retry, EditText searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.interceptview = interceptview;
    this.linearOffline = linearOffline;
    this.pexelGalleryRecycler = pexelGalleryRecycler;
    this.pexelprobressBarProcessing = pexelprobressBarProcessing;
    this.pexelsBarProcessing = pexelsBarProcessing;
    this.retry = retry;
    this.searchView = searchView;
  }

  public abstract void setPexelGallery(@Nullable PexelGalleryFragment pexelGallery);

  @Nullable
  public PexelGalleryFragment getPexelGallery() {
    return mPexelGallery;
  }

  @NonNull
  public static FragmentPexelGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPexelGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPexelGalleryBinding>inflateInternal(inflater, R.layout.fragment_pexel_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPexelGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPexelGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPexelGalleryBinding>inflateInternal(inflater, R.layout.fragment_pexel_gallery, null, false, component);
  }

  public static FragmentPexelGalleryBinding bind(@NonNull View view) {
    // Wraps an already inflated fragment_pexel_gallery view tree instead of building a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPexelGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // Marked deprecated, like the other overloads that take an explicit component; the cast
    // returns the binding typed for this layout.
    return (FragmentPexelGalleryBinding)bind(component, view, R.layout.fragment_pexel_gallery);
  }
}
