/*
 * Holds the views of the fragment_templates layout: an error panel with a retry image, a shimmer
 * loading view and a RecyclerView. It also holds one bindable variable, the TemplateFragment that
 * receives the layout's retry clicks. Creation goes through inflate or bind, which forward with
 * DataBindingUtil's default component to the library for R.layout.fragment_templates. The subclass
 * implements the abstract setter to store the fragment and mark bindings dirty, and
 * getTemplatesFragment just returns the stored reference.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.home.templates.TemplateFragment;

public abstract class FragmentTemplatesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout networkError;

  @NonNull
  public final ImageView retry;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final RecyclerView templateRecycler;

  @Bindable
  protected TemplateFragment mTemplatesFragment;

  protected FragmentTemplatesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout networkError, ImageView retry, ShimmerFrameLayout shimmerFrameLayout,
      RecyclerView templateRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.networkError = networkError;
    this.retry = retry;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.templateRecycler = templateRecycler;
  }

  /**
   * The implementation stores the fragment and schedules a rebind; null is allowed, and retry
   * clicks then do nothing.
   */
  public abstract void setTemplatesFragment(@Nullable TemplateFragment templatesFragment);

  @Nullable
  public TemplateFragment getTemplatesFragment() {
    return mTemplatesFragment;
  }

  @NonNull
  public static FragmentTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTemplatesBinding>inflateInternal(inflater, R.layout.fragment_templates, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTemplatesBinding>inflateInternal(inflater, R.layout.fragment_templates, null, false, component);
  }

  public static FragmentTemplatesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTemplatesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTemplatesBinding)bind(component, view, R.layout.fragment_templates);
  }
}
