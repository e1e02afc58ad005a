/*
 * Concrete binding for the carousel item row, whose root is a CardView. The constructor maps six
 * view slots, creates two click listeners with source ids 1 and 2, and invalidates the binding. A
 * pass with bit 0x2 set attaches those listeners to the favourite and premium icons. Setting a
 * holder raises only bit 0x1, which reattaches nothing. A click calls toggleFvaourite or
 * buyPremium on whatever holder is current at that moment, or does nothing if none is set.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.quarinia.panoslicepro.R;

public class ListTemplateCarouselItemBindingImpl extends ListTemplateCarouselItemBinding implements com.quarinia.panoslicepro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These three views are found by id at slots 3, 4 and 5; the root and both icons, slots 0
        // to 2, are located by layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.templateItemLayout, 3);
        sViewsWithIds.put(R.id.previewRecycler, 4);
        sViewsWithIds.put(R.id.dots, 5);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;

    public ListTemplateCarouselItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 6 is the size of the slot array, indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListTemplateCarouselItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        this.favouriteIcon.setTag(null);
        // The CardView root comes from slot 0; it and both icons have their lookup tags cleared
        // once mapped.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.premiumIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 1);
        // The ids 1 and 2 given here are the sourceId values the click switch matches. The
        // listeners are built before invalidateAll so the first binding pass can use them.
        mCallback40 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2, the only bit that makes executeBindings set
                // listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 selects carouselHolder, matching the notifyPropertyChanged id below; any other id
        // returns false.
        if (13 == variableId) {
            setCarouselHolder((com.quarinia.panoslicepro.ui.template.favourite.CarouselAdapter.CarouselViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCarouselHolder(@Nullable com.quarinia.panoslicepro.ui.template.favourite.CarouselAdapter.CarouselViewHolder CarouselHolder) {
        this.mCarouselHolder = CarouselHolder;
        synchronized(this) {
            // Raises bit 0x1 so hasPendingBindings turns true. In the next pass, 0x1 & 0x2 = 0, so
            // the listeners are left as they are; the new holder is still used because clicks read
            // the field directly.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks that carouselHolder (id 13) changed.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quarinia.panoslicepro.ui.template.favourite.CarouselAdapter.CarouselViewHolder carouselHolder = mCarouselHolder;
        // Set on the pass that follows construction, since invalidateAll leaves 0x2, and again
        // after any later invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.favouriteIcon.setOnClickListener(mCallback39);
            this.premiumIcon.setOnClickListener(mCallback40);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quarinia.panoslicepro.ui.template.favourite.CarouselAdapter.CarouselViewHolder carouselHolder = mCarouselHolder;
        // carouselHolder != null
        boolean carouselHolderJavaLangObjectNull = false;



        // A null holder makes the click a no-op instead of a failed call.
        carouselHolderJavaLangObjectNull = (carouselHolder) != (null);
        if (carouselHolderJavaLangObjectNull) {




            // Only ids 1 and 2 act; any other id falls through without effect.
            switch(sourceId) {
                case 1: {
                    carouselHolder.toggleFvaourite();
                    break;
                }
                case 2: {
                    carouselHolder.buyPremium();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): carouselHolder
        flag 1 (0x2L): null
    flag mapping end*/
}
