/*
 * Binds an aspect ratio list item to its AspectRatioAdapter.AspectRatioHolder, so that a tap
 * anywhere on the item's root layout calls selectAspectRatio on the current holder. The
 * constructor maps five views, creates one click callback with source id 1, and calls
 * invalidateAll. The binding pass that follows attaches that callback to the root. The callback
 * reads mAspectHolder at tap time, so binding a reused item to a new holder only needs
 * setAspectHolder.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinia.panoslicepro.R;

public class ListAspectRatioItemBindingImpl extends ListAspectRatioItemBinding implements com.quarinia.panoslicepro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 are found by view id, and slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.itemCard, 1);
        sViewsWithIds.put(R.id.itemIcon, 2);
        sViewsWithIds.put(R.id.itemRatio, 3);
        sViewsWithIds.put(R.id.aspectTitle, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ListAspectRatioItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 sizes the array for the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListAspectRatioItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not the slot order: slot 4 becomes
        // aspectTitle and slot 1 becomes itemCard.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the root's tag and stores this binding on the root view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings acts on. Assigning it replaces whatever bits
                // were pending, including the all-ones start value.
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
        // Id 30 is the only id this binding accepts, and it is routed to setAspectHolder. Other
        // ids return false. A value of the wrong type passed with id 30 throws ClassCastException.
        if (30 == variableId) {
            setAspectHolder((com.quarinia.panoslicepro.ui.home.project.AspectRatioAdapter.AspectRatioHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAspectHolder(@Nullable com.quarinia.panoslicepro.ui.home.project.AspectRatioAdapter.AspectRatioHolder AspectHolder) {
        this.mAspectHolder = AspectHolder;
        synchronized(this) {
            // Bit 0x1 is set but never tested, so the pass this call schedules changes no view.
            mDirtyFlags |= 0x1L;
        }
        // Informs property-change callbacks that variable 30 changed.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step keeps bits that a setter sets during
        // the pass from being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener goes on the root, not on itemCard, so the whole item is the tap target.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // aspectHolder
                com.quarinia.panoslicepro.ui.home.project.AspectRatioAdapter.AspectRatioHolder aspectHolder = mAspectHolder;
                // aspectHolder != null
                boolean aspectHolderJavaLangObjectNull = false;



                // The local copy keeps the null check and the call on the same holder, even if
                // setAspectHolder runs concurrently.
                aspectHolderJavaLangObjectNull = (aspectHolder) != (null);
                if (aspectHolderJavaLangObjectNull) {




                    // This call is skipped for a tap made before any holder is set, or after the
                    // holder is set to null.
                    aspectHolder.selectAspectRatio();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): aspectHolder
        flag 1 (0x2L): null
    flag mapping end*/
}
