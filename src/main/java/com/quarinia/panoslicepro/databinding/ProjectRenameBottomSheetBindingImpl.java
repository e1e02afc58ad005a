/*
 * Concrete binding for project_rename_bottom_sheet. It locates five views, keeps the root and an
 * unnamed TextView privately, and attaches two click callbacks that forward to the bound fragment.
 * Source id 1 closes the menu and source id 2 submits the name. Dirty bits guarded by this follow
 * the same scheme as the info sheet: 0x1 for a fragment change and 0x2 for a full rebind. Only 0x2
 * makes executeBindings attach the listeners, because the fragment is read when each click
 * arrives.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.home.project.ProjectControlBottomSheetFragment;

public class ProjectRenameBottomSheetBindingImpl extends ProjectRenameBottomSheetBinding implements com.quarinia.panoslicepro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 3 and 4 have ids. Slot 0 is the root, while slots 1 (close button) and 2
     * (mboundView2) are found by their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.nameLayout, 3);
        sViewsWithIds.put(R.id.nameValue, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * A TextView without an id, kept only so it can receive the submit click.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Source id 2: its clicks call submitProjectName.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    /**
     * Source id 1: its clicks on the close button call clearOptionMenu.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback44;

    private long mDirtyFlags = -1L;

    public ProjectRenameBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProjectRenameBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            );
        // Clears the binding tags of the tagged views once they are stored.
        this.closeButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 2);
        mCallback44 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 1);
        // Runs after both callbacks exist, since the scheduled rebind attaches them.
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
        // Id 7 is the fragment variable. For any other id this returns false.
        if (7 == variableId) {
            setProjectControl((ProjectControlBottomSheetFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProjectControl(@Nullable ProjectControlBottomSheetFragment ProjectControl) {
        this.mProjectControl = ProjectControl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the setters' lock, so a bit set after this point is kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProjectControlBottomSheetFragment projectControl = this.mProjectControl;
        // Listeners are attached only on a full invalidate. A fragment-only change (0x1) needs no
        // view work.
        if ((dirtyFlags & 0x2L) != 0) {

            this.closeButton.setOnClickListener(mCallback44);
            this.mboundView2.setOnClickListener(mCallback45);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source id picks the action. For example, a tap on mboundView2 arrives as 2 and calls
        // submitProjectName, while the close button arrives as 1 and calls clearOptionMenu. Any
        // other id does nothing. Each case rereads mProjectControl and skips the call when it is
        // null.
        switch(sourceId) {
            // localize variables for thread safety
            case 2: {
                ProjectControlBottomSheetFragment projectControl = this.mProjectControl;
                // projectControl != null
                boolean projectControlJavaLangObjectNull = false;



                projectControlJavaLangObjectNull = (projectControl) != (null);
                if (projectControlJavaLangObjectNull) {



                    projectControl.submitProjectName();
                }
                break;
            }
            case 1: {
                ProjectControlBottomSheetFragment projectControl1 = this.mProjectControl;
                // projectControl != null
                boolean projectControlJavaLangObjectNull = false;



                projectControlJavaLangObjectNull = (projectControl1) != (null);
                if (projectControlJavaLangObjectNull) {



                    projectControl1.clearOptionMenu();
                }
                break;
            }
        }
    }
}
