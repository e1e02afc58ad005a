/*
 * Finds the sticker screen's buttons, colour lists and sticker image by id and hands them to
 * StickerThemeChangeFragmentBinding through the private constructor. No binding pass changes a
 * view, because executeBindings only snapshots and clears the flags. setStickerThemeFragment
 * writes mStickerThemeFragment without touching the flags or notifying observers, so setting it
 * never schedules a pass.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinia.panoslicepro.R;

/**
 * The layout's one variable, stickerThemeFragment, is stored; no expression reads it.
 */
public class StickerThemeChangeFragmentBindingImpl extends StickerThemeChangeFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Every view other than the root is matched by id. Each number is that view's slot in the
        // ten-slot array from mapBindings, in the same order as the casts passed to the base
        // constructor.
        sViewsWithIds.put(R.id.backButtonSticker, 1);
        sViewsWithIds.put(R.id.bottom_linear, 2);
        sViewsWithIds.put(R.id.imageSticker, 3);
        sViewsWithIds.put(R.id.nextButtonSticker, 4);
        sViewsWithIds.put(R.id.previousButtonSticker, 5);
        sViewsWithIds.put(R.id.recyclerViewColor, 6);
        sViewsWithIds.put(R.id.recyclerpathColor, 7);
        sViewsWithIds.put(R.id.tickButton, 8);
        sViewsWithIds.put(R.id.tickButtonframe, 9);
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows this to 0x1.
     */
    private long mDirtyFlags = -1L;

    public StickerThemeChangeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 for the root RelativeLayout, and 1 to 9 for the views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private StickerThemeChangeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match both the slot numbers in sViewsWithIds and the base
        // constructor's parameter order; a mismatch hands over the wrong views or fails a cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the single dirty bit, so hasPendingBindings is true until the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Any other id returns false and stores nothing.
        if (com.quarinia.panoslicepro.BR.stickerThemeFragment == variableId) {
            // A non-null variable of another type throws ClassCastException; null is stored as is.
            setStickerThemeFragment((com.quarinia.panoslicepro.ui.canvas.sticker.StickerThemeChangeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStickerThemeFragment(@Nullable com.quarinia.panoslicepro.ui.canvas.sticker.StickerThemeChangeFragment StickerThemeFragment) {
        // Only the field changes. With no dirty bit and no notifyPropertyChanged call, observers
        // are not told and no pass is requested.
        this.mStickerThemeFragment = StickerThemeFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no observable fields are tracked.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot goes unused; clearing the flags is the whole pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
