/*
 * Concrete binding for a two-item story shimmer layout. Each item has a ConstraintLayout
 * container, a thumbnail ImageView and a favourite ImageView, all under a root LinearLayout. Six
 * views are located by id into array slots 1 to 6, with the root in slot 0, and the constructor
 * passes them to the parent class in an order that differs from the slot numbers. There are no
 * variables, so after the first scheduled rebind the binding only clears its dirty flags.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinia.panoslicepro.R;

public class FragmentTemplateStoryShimmerPlaceholderBindingImpl extends FragmentTemplateStoryShimmerPlaceholderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 belong to the first item and 4 to 6 to the second. With the root in slot 0,
        // mapBindings needs an array of seven.
        sViewsWithIds.put(R.id.thunbNailContainer, 1);
        sViewsWithIds.put(R.id.thumbNail, 2);
        sViewsWithIds.put(R.id.favouriteIcon, 3);
        sViewsWithIds.put(R.id.thunbNailContainer2, 4);
        sViewsWithIds.put(R.id.thumbNail2, 5);
        sViewsWithIds.put(R.id.favouriteIcon2, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentTemplateStoryShimmerPlaceholderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTemplateStoryShimmerPlaceholderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is favourite icons, then thumbnails, then containers, so slot 3 comes
        // first and slot 4 last. Changing the id-to-slot table means changing these indices too.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Tags the root with this binding before scheduling the first pass, so the binding can be
        // found from its root view.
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
        // No variable is kept, and every id returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
