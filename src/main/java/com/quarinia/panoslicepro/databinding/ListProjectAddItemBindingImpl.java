/*
 * Implements the add-item binding: it captures the CardView root and the ImageView, attaches one
 * click listener to the image, and turns a tap into AddItemViewHolder.createProjectRequest().
 * Pending work lives in mDirtyFlags, guarded by synchronized(this). setAddHolder and invalidateAll
 * set bits and request a rebind, and executeBindings takes the bits and clears them. The listener
 * is attached only when bit 0x2 is set, which first happens in the constructor through
 * invalidateAll. Taps read mAddHolder at the moment they happen, so a holder set later still
 * receives them.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListProjectAddItemBindingImpl extends ListProjectAddItemBinding implements com.quarinia.panoslicepro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback41;

    public ListProjectAddItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of two slots, 0 for the root card and 1 for the image; both
        // lookup tables are null because no views are included or mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListProjectAddItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback41 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 1);
        // Sets the listener bit, so the first executeBindings attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces any pending 0x1 bit; executeBindings
                // tests only 0x2, so the next pass does the same work either way.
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
        // Only variable id 15 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (15 == variableId) {
            setAddHolder((com.quarinia.panoslicepro.ui.home.project.ProjectAdapter.AddItemViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAddHolder(@Nullable com.quarinia.panoslicepro.ui.home.project.ProjectAdapter.AddItemViewHolder AddHolder) {
        this.mAddHolder = AddHolder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 15 that setVariable accepts, so property observers of this binding
        // learn of the new holder.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter running during binding sets fresh
        // bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quarinia.panoslicepro.ui.home.project.ProjectAdapter.AddItemViewHolder addHolder = mAddHolder;
        // Only bit 0x2 triggers work. After setAddHolder alone (flags 0x1) nothing is re-set,
        // because the listener already looks up mAddHolder on each tap.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback41);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // AddHolder
        com.quarinia.panoslicepro.ui.home.project.ProjectAdapter.AddItemViewHolder addHolder = mAddHolder;
        // AddHolder != null
        boolean addHolderJavaLangObjectNull = false;



        // A tap before any holder is set, or after it is set back to null, does nothing.
        addHolderJavaLangObjectNull = (addHolder) != (null);
        if (addHolderJavaLangObjectNull) {




            addHolder.createProjectRequest();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addHolder
        flag 1 (0x2L): null
    flag mapping end*/
}
