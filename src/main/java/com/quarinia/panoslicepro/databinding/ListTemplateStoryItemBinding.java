/*
 * Holds typed references to the favourite icon, thumbnail and thumbnail container of one favourite
 * story row, plus the StoryAdapter.StoryViewHolder that its click handling reads. Every static
 * inflate and bind factory ends in ViewDataBinding.inflateInternal or bind with the
 * list_template_story_item layout. Each uses DataBindingUtil's default component unless one is
 * passed, and returns the concrete binding built for that layout. Callers inflate or bind first,
 * then call setAdapterHolder so that taps have a holder to forward to.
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
import com.quarinia.panoslicepro.ui.template.favourite.StoryAdapter;

/**
 * Binding for list_template_story_item: a favourite story template with its favourite icon.
 */
public abstract class ListTemplateStoryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView favouriteIcon;

  @NonNull
  public final ImageView thumbNail;

  @NonNull
  public final ConstraintLayout thunbNailContainer;

  /**
   * Read by the click handlers on every tap; it stays null until setAdapterHolder runs, and
   * getAdapterHolder returns it as is.
   */
  @Bindable
  protected StoryAdapter.StoryViewHolder mAdapterHolder;

  protected ListTemplateStoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView favouriteIcon,
      ImageView thumbNail,
      ConstraintLayout thunbNailContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favouriteIcon = favouriteIcon;
    this.thumbNail = thumbNail;
    this.thunbNailContainer = thunbNailContainer;
  }

  /**
   * The implementation stores the holder, flags it dirty and notifies observers. Passing null
   * leaves both taps with no target.
   */
  public abstract void setAdapterHolder(@Nullable StoryAdapter.StoryViewHolder adapterHolder);

  @Nullable
  public StoryAdapter.StoryViewHolder getAdapterHolder() {
    return mAdapterHolder;
  }

  /**
   * When attachToRoot is false, root only supplies layout params; when it is true, the row is
   * added to root at once. A RecyclerView adapter must pass false, because the list attaches its
   * rows itself.
   */
  @NonNull
  public static ListTemplateStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListTemplateStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListTemplateStoryItemBinding>inflateInternal(inflater, R.layout.list_template_story_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container.
   */
  @NonNull
  public static ListTemplateStoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListTemplateStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListTemplateStoryItemBinding>inflateInternal(inflater, R.layout.list_template_story_item, null, false, component);
  }

  /**
   * view must be the root of a list_template_story_item layout.
   */
  public static ListTemplateStoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListTemplateStoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListTemplateStoryItemBinding)bind(component, view, R.layout.list_template_story_item);
  }
}
