/*
 * Binds the shimmer placeholder row of the favourites template list. It maps the inflated views
 * into the fields of ListTemplateAllFavouriteShimmerItemBinding and holds a single adapterHolder
 * variable. The constructor maps the views, tags the root, then marks the binding dirty. A binding
 * pass only clears the dirty flags, because no view property here reads a variable.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.quarinia.panoslicepro.R;

public class ListTemplateAllFavouriteShimmerItemBindingImpl extends ListTemplateAllFavouriteShimmerItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each value is a slot in the array mapBindings returns, so thunbNailContainer lands in
        // bindings[1] and thumbNail in bindings[2]; slot 0 has no id entry and is found by its
        // layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.thunbNailContainer, 1);
        sViewsWithIds.put(R.id.thumbNail, 2);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout mboundView0;

    public ListTemplateAllFavouriteShimmerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 3 is the slot count: slot 0 for the FrameLayout root plus the two id entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListTemplateAllFavouriteShimmerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // The root comes from slot 0; clearing its tag after mapping keeps the lookup tag off the
        // view.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the pending bit so hasPendingBindings reports true until executeBindings
                // resets the flags to 0.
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
        // 6 is the id that selects adapterHolder; any other id yields false and changes nothing.
        if (6 == variableId) {
            setAdapterHolder((com.quarinia.panoslicepro.ui.template.favourite.AllFavouriteShimmerAdapter.TemplateShimmerItemViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapterHolder(@Nullable com.quarinia.panoslicepro.ui.template.favourite.AllFavouriteShimmerAdapter.TemplateShimmerItemViewHolder AdapterHolder) {
        // Only stores the holder: no dirty bit is set and no rebind is requested, so this call
        // does not change hasPendingBindings.
        this.mAdapterHolder = AdapterHolder;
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
            // Read and reset under the lock, so a flag set at the same time is either seen here or
            // left for the next pass; nothing else is bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
