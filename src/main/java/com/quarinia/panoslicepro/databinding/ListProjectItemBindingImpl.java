/*
 * Implements the project-card binding: it maps the inflated layout into seven slots, wires click
 * listeners on the canvas view, the preview and the more-options icon, and routes each tap to a
 * ProjectItemViewHolder method. Each listener carries its own id, and _internalCallbackOnClick
 * switches on that id: 1 calls goToCanvas, 2 calls goToPreview and 3 calls showMoreOption.
 * mDirtyFlags, guarded by synchronized(this), records pending work. The constructor's
 * invalidateAll sets bit 0x2, so the first executeBindings attaches all three listeners. Taps read
 * mProjectHolder when they happen, so they do nothing while it is null.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinia.panoslicepro.R;

public class ListProjectItemBindingImpl extends ListProjectItemBinding implements com.quarinia.panoslicepro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expression go to fixed slots: thumbNail to 4,
        // bottomContainer to 5 and title to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.thumbNail, 4);
        sViewsWithIds.put(R.id.bottomContainer, 5);
        sViewsWithIds.put(R.id.title, 6);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ListProjectItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 itemCard (the root), 1 canvasView, 2 preview, 3 moreOptions, then the
        // three id-mapped views in slots 4 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListProjectItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts take views from the slots above in the order the parent constructor expects,
        // which differs from the slot order (moreOptions from 3 comes before preview from 2).
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Tags are cleared only on the views in slots 0 to 3; the id-mapped views in slots 4 to 6
        // are left as they are.
        this.canvasView.setTag(null);
        this.itemCard.setTag(null);
        this.moreOptions.setTag(null);
        this.preview.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 2);
        mCallback6 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 36 is accepted; any other id returns false and changes nothing.
        if (36 == variableId) {
            setProjectHolder((com.quarinia.panoslicepro.ui.home.project.ProjectAdapter.ProjectItemViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProjectHolder(@Nullable com.quarinia.panoslicepro.ui.home.project.ProjectAdapter.ProjectItemViewHolder ProjectHolder) {
        this.mProjectHolder = ProjectHolder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 36 as setVariable, so property observers see the holder change.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock keeps the bits of a setter running
        // concurrently for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quarinia.panoslicepro.ui.home.project.ProjectAdapter.ProjectItemViewHolder projectHolder = mProjectHolder;
        // Example: the constructor leaves the flags at 0x2, so the first pass sets all three
        // listeners. A later setProjectHolder sets only 0x1 and this block is skipped, which is
        // enough because the listeners look up mProjectHolder at tap time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.canvasView.setOnClickListener(mCallback4);
            this.moreOptions.setOnClickListener(mCallback6);
            this.preview.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Example: tapping moreOptions fires mCallback6, whose id 3 selects the case that calls
        // showMoreOption.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // projectHolder
                com.quarinia.panoslicepro.ui.home.project.ProjectAdapter.ProjectItemViewHolder projectHolder = mProjectHolder;
                // projectHolder != null
                boolean projectHolderJavaLangObjectNull = false;



                // The null test and the call use the same local copy, so both see one holder even
                // if setProjectHolder runs in between; a null holder makes the tap a no-op.
                projectHolderJavaLangObjectNull = (projectHolder) != (null);
                if (projectHolderJavaLangObjectNull) {




                    projectHolder.goToPreview();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // projectHolder
                com.quarinia.panoslicepro.ui.home.project.ProjectAdapter.ProjectItemViewHolder projectHolder = mProjectHolder;
                // projectHolder != null
                boolean projectHolderJavaLangObjectNull = false;



                projectHolderJavaLangObjectNull = (projectHolder) != (null);
                if (projectHolderJavaLangObjectNull) {




                    // Reached from moreOptions through mCallback6.
                    projectHolder.showMoreOption();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // projectHolder
                com.quarinia.panoslicepro.ui.home.project.ProjectAdapter.ProjectItemViewHolder projectHolder = mProjectHolder;
                // projectHolder != null
                boolean projectHolderJavaLangObjectNull = false;



                projectHolderJavaLangObjectNull = (projectHolder) != (null);
                if (projectHolderJavaLangObjectNull) {




                    // Reached from canvasView through mCallback4.
                    projectHolder.goToCanvas();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): projectHolder
        flag 1 (0x2L): null
    flag mapping end*/
}
