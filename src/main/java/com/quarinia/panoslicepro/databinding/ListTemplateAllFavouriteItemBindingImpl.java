/*
 * Implements the favourite-template binding: it maps the layout into four slots, attaches click
 * listeners to the thumbnail and the favourite icon, and turns each tap into a
 * TemplateItemViewHolder call. _internalCallbackOnClick switches on the listener id: 1, from the
 * thumbnail, calls navigateToEditScreen, and 2, from the favourite icon, calls toggleFvaourite.
 * mDirtyFlags, guarded by synchronized(this), tells executeBindings what to do, and only bit 0x2,
 * set by invalidateAll, makes it attach the listeners. The holder is read at tap time, so taps
 * before setAdapterHolder do nothing.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinia.panoslicepro.R;

public class ListTemplateAllFavouriteItemBindingImpl extends ListTemplateAllFavouriteItemBinding implements com.quarinia.panoslicepro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The container is the only view with an id and no expression; it is placed in slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.thunbNailContainer, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ListTemplateAllFavouriteItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the FrameLayout root, 1 thumbNail, 2 favouriteIcon, 3 thunbNailContainer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListTemplateAllFavouriteItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The icon comes from slot 2 and the thumbnail from slot 1, matching the parent
        // constructor's parameter order rather than the slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        this.favouriteIcon.setTag(null);
        // The root FrameLayout is kept in a private field because the parent class has no field
        // for it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.thumbNail.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 2);
        mCallback2 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with only the listener bit, which is the only bit
                // executeBindings checks.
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
        // Only variable id 6 is accepted; any other id returns false and changes nothing.
        if (6 == variableId) {
            setAdapterHolder((com.quarinia.panoslicepro.ui.template.favourite.AllFavouriteAdapter.TemplateItemViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapterHolder(@Nullable com.quarinia.panoslicepro.ui.template.favourite.AllFavouriteAdapter.TemplateItemViewHolder AdapterHolder) {
        this.mAdapterHolder = AdapterHolder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses id 6, the same as setVariable, so property observers learn of the new holder.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps bits set during binding for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quarinia.panoslicepro.ui.template.favourite.AllFavouriteAdapter.TemplateItemViewHolder adapterHolder = mAdapterHolder;
        // Example: after the constructor the flags are 0x2 and both listeners are attached;
        // setAdapterHolder then sets only 0x1, so this block is skipped and the listeners stay as
        // they are.
        if ((dirtyFlags & 0x2L) != 0) {

            this.favouriteIcon.setOnClickListener(mCallback3);
            this.thumbNail.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Example: a tap on thumbNail arrives with id 1 and reaches navigateToEditScreen.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // adapterHolder
                com.quarinia.panoslicepro.ui.template.favourite.AllFavouriteAdapter.TemplateItemViewHolder adapterHolder = mAdapterHolder;
                // adapterHolder != null
                boolean adapterHolderJavaLangObjectNull = false;



                // A null holder turns the tap into a no-op.
                adapterHolderJavaLangObjectNull = (adapterHolder) != (null);
                if (adapterHolderJavaLangObjectNull) {




                    adapterHolder.toggleFvaourite();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // adapterHolder
                com.quarinia.panoslicepro.ui.template.favourite.AllFavouriteAdapter.TemplateItemViewHolder adapterHolder = mAdapterHolder;
                // adapterHolder != null
                boolean adapterHolderJavaLangObjectNull = false;



                adapterHolderJavaLangObjectNull = (adapterHolder) != (null);
                if (adapterHolderJavaLangObjectNull) {




                    // Reached from thumbNail through mCallback2.
                    adapterHolder.navigateToEditScreen();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapterHolder
        flag 1 (0x2L): null
    flag mapping end*/
}
