/*
 * Concrete binding for the favourites screen; it wires one click handler on browseTV that forwards
 * to the bound AllFavouriteFragment. Views are collected once by mapBindings into a six-slot array
 * with the root at 0, then cast into the parent's fields. Two dirty bits drive executeBindings:
 * 0x2 means a full rebind and 0x1 means the fragment changed. The listener is attached only on a
 * full rebind, because the click callback reads mTemplatesFragment at click time. For example,
 * construction sets 0x2 and attaches the listener, and a later setTemplatesFragment sets only 0x1.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.R;

public class FragmentTemplateAllFavouriteBindingImpl extends FragmentTemplateAllFavouriteBinding implements com.quarinia.panoslicepro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // browseTV, at slot 1, is absent from this map. mapBindings fills that slot from the
        // view's binding tag, which the constructor clears afterwards.
        sViewsWithIds.put(R.id.shimmerFrameLayout2, 2);
        sViewsWithIds.put(R.id.templateRecycler2, 3);
        sViewsWithIds.put(R.id.templateRecycler, 4);
        sViewsWithIds.put(R.id.emptyContainer, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout boundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    /**
     * Starts with all bits set, so a pending rebind is reported until the first executeBindings
     * clears them.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentTemplateAllFavouriteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentTemplateAllFavouriteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.browseTV.setTag(null);
        this.boundView0 = (android.widget.RelativeLayout) bindings[0];
        this.boundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 1);
        // Must follow the creation of mCallback4, because the rebind it requests reads that field
        // when attaching the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit; setTemplatesFragment adds the fragment bit 0x1
                // separately.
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
        // Id 11 is the one this class routes to setTemplatesFragment and reports through
        // notifyPropertyChanged. Any other id is refused with false.
        if (11 == variableId) {
            setTemplatesFragment((com.quarinia.panoslicepro.ui.template.favourite.AllFavouriteFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTemplatesFragment(@Nullable com.quarinia.panoslicepro.ui.template.favourite.AllFavouriteFragment TemplatesFragment) {
        this.mTemplatesFragment = TemplatesFragment;
        synchronized(this) {
            // The OR keeps a pending 0x2 from being lost if a full rebind has not run yet.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding learn that the property changed before the rebind runs.
        notifyPropertyChanged(11);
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
        com.quarinia.panoslicepro.ui.template.favourite.AllFavouriteFragment templatesFragment = mTemplatesFragment;
        // Only the full-rebind bit attaches the listener; a fragment change alone (bit 0x1) does
        // nothing here.
        if ((dirtyFlags & 0x2L) != 0) {

            // mCallback4 was built with this binding as its Listener and callback id 1;
            // _internalCallbackOnClick does not check that id.
            this.browseTV.setOnClickListener(mCallback4);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int __internalCallbackId, android.view.View __internalCallbackArg0) {
        // localize variables for thread safety
        com.quarinia.panoslicepro.ui.template.favourite.AllFavouriteFragment templatesFragment2 = mTemplatesFragment;

        // The local copy keeps the null check and the call on the same reference, even if the
        // field is reset in between.
        boolean templatesFragment1 = (templatesFragment2 != null);
        if (templatesFragment1) {
            
            // With no fragment set, the click is ignored.
            templatesFragment2.navigateToTemplateCategoryScreen();
        }
    }
}
