/*
 * Concrete binding for project_info_bottom_sheet. It maps the inflated tree into an array of
 * views, hands them to the base class, and wires the close button to a single click callback that
 * forwards to the bound fragment. A long of dirty bits, guarded by synchronizing on this, records
 * what must be reapplied: invalidateAll and setProjectControl set bits and request a rebind, and
 * executeBindings takes the bits and clears them. The fragment is read only when a click happens,
 * so replacing it needs no view update.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.home.project.ProjectControlBottomSheetFragment;

public class ProjectInfoBottomSheetBindingImpl extends ProjectInfoBottomSheetBinding implements com.quarinia.panoslicepro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 2 to 8 of the bindings array. Slot 0 is the root, and slot 1, the
     * close button, is not listed here because it is found through its binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.nameContainer, 2);
        sViewsWithIds.put(R.id.nameValue, 3);
        sViewsWithIds.put(R.id.titleContainer, 4);
        sViewsWithIds.put(R.id.detailContainer, 5);
        sViewsWithIds.put(R.id.dateValue, 6);
        sViewsWithIds.put(R.id.pageValue, 7);
        sViewsWithIds.put(R.id.aspectValue, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Forwards clicks to _internalCallbackOnClick with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    /**
     * At -1L every bit is set until the constructor's invalidateAll narrows the value to 0x2. Bit
     * 0x1 means the fragment changed, and bit 0x2 means a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ProjectInfoBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, 0 through 8, matching the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ProjectInfoBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Clears the binding tags used to locate these views now that fields hold them.
        this.closeButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 1);
        // Must come after mCallback7 is created, since the rebind it schedules attaches that
        // listener.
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
        // 7 is the id this class also passes to notifyPropertyChanged for the fragment. Any other
        // id returns false, telling the caller that the variable does not belong to this layout.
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
        // Nothing observable is tracked (the local field count passed up is 0), so this never
        // reports a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen under the lock the setters use, so a bit set after the
        // reset waits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProjectControlBottomSheetFragment projectControl = this.mProjectControl;
        // Only a full invalidate attaches the listener. A fragment-only change (0x1) touches no
        // view because the fragment is looked up at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.closeButton.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ProjectControlBottomSheetFragment projectControl = this.mProjectControl;
        // projectControl != null
        boolean projectControlJavaLangObjectNull = false;



        // sourceId is not checked because only one callback exists. When no fragment is bound, the
        // click does nothing.
        projectControlJavaLangObjectNull = (projectControl) != (null);
        if (projectControlJavaLangObjectNull) {



            projectControl.clearOptionMenu();
        }
    }
}
