/*
 * Declares the binding for the list_template_carousel_item layout. It exposes the dots
 * LinearLayout, the favourite and premium icons, the preview RecyclerView and the
 * templateItemLayout container, plus a bindable carouselHolder typed as
 * CarouselAdapter.CarouselViewHolder. The inflate and bind overloads all resolve to
 * R.layout.list_template_carousel_item through the data binding library.
 * ListTemplateCarouselItemBindingImpl implements setCarouselHolder and routes icon clicks to the
 * holder.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.template.favourite.CarouselAdapter;

public abstract class ListTemplateCarouselItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout dots;

    @NonNull
    public final ImageView favouriteIcon;

    @NonNull
    public final ImageView premiumIcon;

    @NonNull
    public final RecyclerView previewRecycler;

    @NonNull
    public final ConstraintLayout templateItemLayout;

    /**
     * Exposed through getCarouselHolder; changes go through setCarouselHolder so the subclass can
     * raise a dirty flag and request a rebind.
     */
    @Bindable
    protected CarouselAdapter.CarouselViewHolder mCarouselHolder;

    protected ListTemplateCarouselItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout dots, ImageView favouriteIcon, ImageView premiumIcon,
        RecyclerView previewRecycler, ConstraintLayout templateItemLayout) {
        // The base class keeps the root view and the count of observable local fields, which
        // ListTemplateCarouselItemBindingImpl passes as 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.dots = dots;
        this.favouriteIcon = favouriteIcon;
        this.premiumIcon = premiumIcon;
        this.previewRecycler = previewRecycler;
        this.templateItemLayout = templateItemLayout;
    }

    public abstract void setCarouselHolder(@Nullable CarouselAdapter.CarouselViewHolder carouselHolder);

    @Nullable
    public CarouselAdapter.CarouselViewHolder getCarouselHolder() {
        return mCarouselHolder;
    }

    @NonNull
    public static ListTemplateCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil's default component, which is null unless one has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListTemplateCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root or only takes root's
        // layout parameters.
        return ViewDataBinding.<ListTemplateCarouselItemBinding>inflateInternal(inflater, R.layout.list_template_carousel_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListTemplateCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListTemplateCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the result is a detached view without
        // container layout parameters.
        return ViewDataBinding.<ListTemplateCarouselItemBinding>inflateInternal(inflater, R.layout.list_template_carousel_item, null, false, bindingComponent);
    }

    public static ListTemplateCarouselItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListTemplateCarouselItemBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The view has to be the root of a list_template_carousel_item layout for this binding to
        // apply.
        return (ListTemplateCarouselItemBinding)bind(bindingComponent, view, R.layout.list_template_carousel_item);
    }
}
