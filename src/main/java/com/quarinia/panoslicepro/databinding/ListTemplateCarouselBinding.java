/*
 * Declares the binding for the list_template_carousel layout: public fields for the dots row, the
 * favourite and premium icons, the preview RecyclerView and the item ConstraintLayout, plus a
 * bindable carouselHolder. Callers get an instance through inflate or bind, and every overload
 * ends in the data binding library with R.layout.list_template_carousel.
 * ListTemplateCarouselBindingImpl supplies setCarouselHolder and the click handling that forwards
 * icon taps to the holder.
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
import com.quarinia.panoslicepro.ui.template.subcategory.TemplateCarouselAdapter;

public abstract class ListTemplateCarouselBinding extends ViewDataBinding {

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
     * Read by getCarouselHolder and set through setCarouselHolder, which the subclass implements
     * so that a change also flags a rebind.
     */
    @Bindable
    protected TemplateCarouselAdapter.CarouselViewHolder mCarouselHolder;

    protected ListTemplateCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout dots, ImageView favouriteIcon, ImageView premiumIcon,
        RecyclerView previewRecycler, ConstraintLayout templateItemLayout) {
        // _localFieldCount is the number of observable local fields the subclass tracks;
        // ListTemplateCarouselBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.dots = dots;
        this.favouriteIcon = favouriteIcon;
        this.premiumIcon = premiumIcon;
        this.previewRecycler = previewRecycler;
        this.templateItemLayout = templateItemLayout;
    }

    public abstract void setCarouselHolder(@Nullable TemplateCarouselAdapter.CarouselViewHolder carouselHolder);

    @Nullable
    public TemplateCarouselAdapter.CarouselViewHolder getCarouselHolder() {
        return mCarouselHolder;
    }

    @NonNull
    public static ListTemplateCarouselBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListTemplateCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<ListTemplateCarouselBinding>inflateInternal(inflater, R.layout.list_template_carousel, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListTemplateCarouselBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListTemplateCarouselBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // No parent is given, so the root view is not attached and gets no layout parameters from
        // a container.
        return ViewDataBinding.<ListTemplateCarouselBinding>inflateInternal(inflater, R.layout.list_template_carousel, null, false, bindingComponent);
    }

    public static ListTemplateCarouselBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListTemplateCarouselBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // view must be the root of a list_template_carousel layout for this binding to apply.
        return (ListTemplateCarouselBinding)bind(bindingComponent, view, R.layout.list_template_carousel);
    }
}
