/*
 * Typed handle to the list_template_story layout. It exposes the thumbnail, favourite and premium
 * ImageViews and their ConstraintLayout container. It also holds a
 * TemplateStoryAdapter.StoryViewHolder that receives the taps. All inflate and bind overloads
 * reach the base ViewDataBinding helpers with this layout id, and the short forms supply
 * DataBindingUtil.getDefaultComponent(). The holder is set with setStoryViewHodler after
 * inflating; until then the concrete binding ignores taps on all three images.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.template.subcategory.TemplateStoryAdapter;

/**
 * Binding for list_template_story: a story template with its favourite and premium icons.
 */
public abstract class ListTemplateStoryBinding extends ViewDataBinding {
  /**
   * These four views come from the mapped view array. The constructor's parameter order differs
   * from their slot order, so the subclass passes them by position.
   */
  @NonNull
  public final ImageView favouriteIcon;

  @NonNull
  public final ImageView premiumIcon;

  @NonNull
  public final ImageView thumbNail;

  @NonNull
  public final ConstraintLayout thunbNailContainer;

  /**
   * Read at tap time by each of the three click paths; null until set.
   */
  @Bindable
  protected TemplateStoryAdapter.StoryViewHolder mStoryViewHodler;

  protected ListTemplateStoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView favouriteIcon,
      ImageView premiumIcon,
      ImageView thumbNail,
      ConstraintLayout thunbNailContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favouriteIcon = favouriteIcon;
    this.premiumIcon = premiumIcon;
    this.thumbNail = thumbNail;
    this.thunbNailContainer = thunbNailContainer;
  }

  /**
   * Implementations store the holder, mark it dirty, fire a property change and request a rebind;
   * the click listeners are not re-attached.
   */
  public abstract void setStoryViewHodler(@Nullable TemplateStoryAdapter.StoryViewHolder storyViewHodler);

  @Nullable
  public TemplateStoryAdapter.StoryViewHolder getStoryViewHodler() {
    return mStoryViewHodler;
  }

  @NonNull
  public static ListTemplateStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListTemplateStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, in which case the cell gets no parent layout params; attachToRoot true
    // adds it to root at once.
    return ViewDataBinding.<ListTemplateStoryBinding>inflateInternal(inflater, R.layout.list_template_story, root, attachToRoot, component);
  }

  @NonNull
  public static ListTemplateStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListTemplateStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListTemplateStoryBinding>inflateInternal(inflater, R.layout.list_template_story, null, false, component);
  }

  public static ListTemplateStoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListTemplateStoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a list_template_story layout.
    return (ListTemplateStoryBinding)bind(component, view, R.layout.list_template_story);
  }
}
