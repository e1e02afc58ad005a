/*
 * Declares the binding type for list_project_item. It exposes seven views of a project card as
 * public final fields and holds one bindable ProjectAdapter.ProjectItemViewHolder. The constructor
 * receives views already located by the subclass and only stores them, so callers can reach any of
 * them right after inflate or bind. The factories come in pairs: the overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which hand
 * R.layout.list_project_item to ViewDataBinding.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.home.project.ProjectAdapter;

public abstract class ListProjectItemBinding extends ViewDataBinding {
  /**
   * Holder that receives the card's click actions; it is set through setProjectHolder and read
   * back unchanged by getProjectHolder.
   */
  @Bindable
  protected ProjectAdapter.ProjectItemViewHolder mProjectHolder;

  @NonNull
  public final LinearLayout bottomContainer;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View canvasView;

  @NonNull
  public final CardView itemCard;

  @NonNull
  public final ImageView moreOptions;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final ImageView thumbNail;

  @NonNull
  public final TextView title;

  /**
   * The argument order must match the subclass's super call, which passes views taken from fixed
   * slots of the mapped bindings array; a mismatch would put a view in the wrong field or fail a
   * cast.
   */
  protected ListProjectItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomContainer, View canvasView, CardView itemCard, ImageView moreOptions,
      ImageView preview, ImageView thumbNail, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.canvasView = canvasView;
    this.itemCard = itemCard;
    this.moreOptions = moreOptions;
    this.preview = preview;
    this.thumbNail = thumbNail;
    this.title = title;
  }

  @Nullable
  public ProjectAdapter.ProjectItemViewHolder getProjectHolder() {
    return mProjectHolder;
  }

  /**
   * Implementations must store the holder in mProjectHolder, since getProjectHolder reads that
   * field.
   */
  public abstract void setProjectHolder(@Nullable ProjectAdapter.ProjectItemViewHolder projectHolder);

  @NonNull
  public static ListProjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListProjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated card is added to the given parent; the binding is
    // returned in both cases.
    return ViewDataBinding.<ListProjectItemBinding>inflateInternal(inflater, R.layout.list_project_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListProjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListProjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the card detached and without parent layout
    // params.
    return ViewDataBinding.<ListProjectItemBinding>inflateInternal(inflater, R.layout.list_project_item, null, false, component);
  }

  public static ListProjectItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListProjectItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view already inflated from list_project_item instead of inflating a new one.
    return (ListProjectItemBinding)bind(component, view, R.layout.list_project_item);
  }
}
