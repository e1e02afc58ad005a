/*
 * Concrete binding for the portrait shimmer layout; it locates its views once and then has nothing
 * to update. The static id map gives each named view a slot in the array built by mapBindings,
 * with slot 0 as the root, and the private constructor hands slots 1 to 4 to the parent's fields.
 * Dirty flags follow the rebind cycle: invalidateAll sets a bit and requests a rebind, and
 * executeBindings clears it. No view is written, because no variables or observed fields exist
 * here.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.R;

public class FragmentSubcategoryShimmerPortraitBindingImpl extends FragmentSubcategoryShimmerPortraitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot index, and the casts in the private constructor must match
        // these indices. For example, R.id.dots at 4 becomes the LinearLayout passed as dots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.thunbNailContainer, 1);
        sViewsWithIds.put(R.id.thumbNail, 2);
        sViewsWithIds.put(R.id.favouriteIcon, 3);
        sViewsWithIds.put(R.id.dots, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout boundView0;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentSubcategoryShimmerPortraitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at index 0 plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSubcategoryShimmerPortraitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        // Registers this binding on the root, so a later bind(view) on the same view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit exists here, and it means rebind everything.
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
        // Returns true for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because the constructor passed 0 local fields, so no observable ever reports a
        // change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change that arrives while bindings run
            // sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
