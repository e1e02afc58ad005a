/*
 * Declares the binding type for the list_project_add_item layout. It holds one bindable
 * ProjectAdapter.AddItemViewHolder and offers static factories that either inflate that layout or
 * bind a view already inflated from it. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which hand
 * R.layout.list_project_add_item to ViewDataBinding. Subclasses supply setAddHolder, which must
 * write mAddHolder for getAddHolder to return the holder.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.home.project.ProjectAdapter;

public abstract class ListProjectAddItemBinding extends ViewDataBinding {
  /**
   * Holder whose createProjectRequest the layout's tap handling calls; it stays null until
   * setAddHolder stores one, and getAddHolder returns it unchanged.
   */
  @Bindable
  protected ProjectAdapter.AddItemViewHolder mAddHolder;

  protected ListProjectAddItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public ProjectAdapter.AddItemViewHolder getAddHolder() {
    return mAddHolder;
  }

  public abstract void setAddHolder(@Nullable ProjectAdapter.AddItemViewHolder addHolder);

  @NonNull
  public static ListProjectAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListProjectAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListProjectAddItemBinding>inflateInternal(inflater, R.layout.list_project_add_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListProjectAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListProjectAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is never attached and gets no layout params from a parent.
    return ViewDataBinding.<ListProjectAddItemBinding>inflateInternal(inflater, R.layout.list_project_add_item, null, false, component);
  }

  public static ListProjectAddItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListProjectAddItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general binding type; the view
    // must already be a root inflated from list_project_add_item.
    return (ListProjectAddItemBinding)bind(component, view, R.layout.list_project_add_item);
  }
}
