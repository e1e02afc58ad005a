/*
 * Concrete binding for the project-creation sheet that wires the create button to the fragment set
 * as projectDialogue. The constructor maps six view slots, builds a click callback with source id
 * 1 and calls invalidateAll; the next executeBindings sees the full-rebind bit 0x2 and installs
 * that callback on the button. Later setProjectDialogue calls set only bit 0x1, so the listener is
 * not reinstalled. A click still reaches the latest fragment, because _internalCallbackOnClick
 * reads the field at click time and calls createProject on it when it is not null.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinia.panoslicepro.R;

public class LayoutBottomProjectCreationBindingImpl extends LayoutBottomProjectCreationBinding implements com.quarinia.panoslicepro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The create button is not listed here. It sits in slot 1 because mapBindings finds it by
        // its binding tag, not by id, which is why the constructor clears its tag.
        sViewsWithIds.put(R.id.projectTvLayout, 2);
        sViewsWithIds.put(R.id.freeProjectTV, 3);
        sViewsWithIds.put(R.id.aspectRecycler, 4);
        sViewsWithIds.put(R.id.backgroundRecycler, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public LayoutBottomProjectCreationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutBottomProjectCreationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.createButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 1);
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
        // The id 41 is the same id setProjectDialogue passes to notifyPropertyChanged. Every other
        // id returns false.
        if (41 == variableId) {
            setProjectDialogue((com.quarinia.panoslicepro.ui.home.project.ProjectCreationBottomSheetFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProjectDialogue(@Nullable com.quarinia.panoslicepro.ui.home.project.ProjectCreationBottomSheetFragment ProjectDialogue) {
        // Stored before the flag is set and listeners are notified, so both see the new fragment.
        this.mProjectDialogue = ProjectDialogue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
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
        // Example: after construction the flags are 0x2, so the first pass sets the listener. A
        // later setProjectDialogue leaves 0x1, and 0x1 & 0x2 is 0, so this step is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.createButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // projectDialogue
                com.quarinia.panoslicepro.ui.home.project.ProjectCreationBottomSheetFragment projectDialogue = mProjectDialogue;
                // projectDialogue != null
                boolean projectDialogueJavaLangObjectNull = false;



                // Tests the local copy, not the field, so a concurrent setProjectDialogue cannot
                // change the reference between this check and the call. With null, the click does
                // nothing.
                projectDialogueJavaLangObjectNull = (projectDialogue) != (null);
                if (projectDialogueJavaLangObjectNull) {




                    projectDialogue.createProject();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): projectDialogue
        flag 1 (0x2L): null
    flag mapping end*/
}
