/*
 * Declares the binding for list_template_create_new_item: a LinearLayout container, the
 * aspectRecycler RecyclerView and a title TextView, with no bindable variable. Every inflate and
 * bind overload passes R.layout.list_template_create_new_item to the data binding library, and
 * ListTemplateCreateNewItemBindingImpl does the actual view mapping.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.panoslicepro.R;

public abstract class ListTemplateCreateNewItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout aspectContainer;

    @NonNull
    public final RecyclerView aspectRecycler;

    @NonNull
    public final TextView title;

    protected ListTemplateCreateNewItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout aspectContainer, RecyclerView aspectRecycler,
        TextView title) {
        // The root view and the local field count go to the base class; the three views are stored
        // as given and never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.aspectContainer = aspectContainer;
        this.aspectRecycler = aspectRecycler;
        this.title = title;
    }

    @NonNull
    public static ListTemplateCreateNewItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Picks up DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListTemplateCreateNewItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root may be null; with attachToRoot true the new view is added to it.
        return ViewDataBinding.<ListTemplateCreateNewItemBinding>inflateInternal(inflater, R.layout.list_template_create_new_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListTemplateCreateNewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListTemplateCreateNewItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates without a parent, leaving the view detached.
        return ViewDataBinding.<ListTemplateCreateNewItemBinding>inflateInternal(inflater, R.layout.list_template_create_new_item, null, false, bindingComponent);
    }

    public static ListTemplateCreateNewItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListTemplateCreateNewItemBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // view has to be the root of a list_template_create_new_item layout.
        return (ListTemplateCreateNewItemBinding)bind(bindingComponent, view, R.layout.list_template_create_new_item);
    }
}
