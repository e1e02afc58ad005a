/*
 * Finds ten views of an alignment and text-style panel by id and hands them to
 * AlignmentFontStyleLayoutBinding; it keeps no view model. The constructor maps eleven slots,
 * clears the root LinearLayout's tag and calls invalidateAll. That leaves bit 0x1 set and requests
 * a rebind, and executeBindings later reads and zeroes the bits under the lock.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinia.panoslicepro.R;

/**
 * The layout has no variables or expressions, so binding passes have nothing to apply.
 */
public class AlignmentFontStyleLayoutBindingImpl extends AlignmentFontStyleLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The ids are listed alphabetically with indices 1 to 10, and the constructor passes
        // bindings[1] to bindings[10] in that same order, so adding a view means shifting both the
        // indices and the casts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.alignmentLinearLayout, 1);
        sViewsWithIds.put(R.id.bold, 2);
        sViewsWithIds.put(R.id.centerAllign, 3);
        sViewsWithIds.put(R.id.italic, 4);
        sViewsWithIds.put(R.id.leftAllign, 5);
        sViewsWithIds.put(R.id.linearAlignment, 6);
        sViewsWithIds.put(R.id.middleline, 7);
        sViewsWithIds.put(R.id.rightAllign, 8);
        sViewsWithIds.put(R.id.textStylePanel, 9);
        sViewsWithIds.put(R.id.underline, 10);
    }

    /**
     * -1L has every bit set, but invalidateAll in the constructor replaces it with 0x1 before the
     * binding is used.
     */
    private long mDirtyFlags = -1L;

    public AlignmentFontStyleLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AlignmentFontStyleLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout: index 1 is a RelativeLayout, 6 and 9
        // are LinearLayouts and the rest are ImageViews. A mismatch throws ClassCastException when
        // the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, because zero local fields were passed to the
        // superclass, so no change ever matches and the result is always false.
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
    }
}
