/*
 * Connects the project control layout to a ProjectControlBottomSheetFragment. The constructor maps
 * the layout's views into an array, hands them to the base class, and creates four click callbacks
 * numbered 1 to 4. The first binding pass, triggered by invalidateAll, attaches those callbacks to
 * the rename, duplicate, delete and info options. A tap reaches _internalCallbackOnClick, which
 * reads mProjectControl at that moment and calls the matching fragment method, so a new fragment
 * needs no listener rebinding. mDirtyFlags is the state shared by the setters, hasPendingBindings
 * and executeBindings, and it is guarded by synchronized(this).
 */
package com.quarinia.panoslicepro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinia.panoslicepro.R;

public class LayoutProjectControlBottomFragmentBindingImpl extends LayoutProjectControlBottomFragmentBinding implements com.quarinia.panoslicepro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills: title to 5, optionMenu to 6
        // and sheetContainer to 7. Slot 0 is the root, and slots 1 to 4 hold the four option
        // views, which mapBindings finds through their tags rather than through this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.optionMenu, 6);
        sViewsWithIds.put(R.id.sheetContainer, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public LayoutProjectControlBottomFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 sizes the array for slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutProjectControlBottomFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. The casts follow the superclass parameter
        // order, not the slot order: for example, slot 3 becomes deleteOption and slot 1 becomes
        // renameOption.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing these tags removes the markers mapBindings used to locate the views, which
        // frees the tag for other use.
        this.mboundView0.setTag(null);
        this.renameOption.setTag(null);
        this.duplicateOption.setTag(null);
        this.deleteOption.setTag(null);
        this.infoOption.setTag(null);
        // Stores this binding on the root view, so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 4);
        // Schedules the first binding pass. Until that pass runs, no callback is attached to the
        // options.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits, including the all-ones start value
                // and a pending 0x1. That loses nothing, because executeBindings only acts on 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first pass clears the flags, and again after
        // any setter or invalidateAll call.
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
        // Only id 7 is handled: it goes to setProjectControl and the method returns true. Any
        // other id returns false and changes nothing. A non-null value of another type passed with
        // id 7 throws ClassCastException.
        if (7 == variableId) {
            setProjectControl((com.quarinia.panoslicepro.ui.home.project.ProjectControlBottomSheetFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProjectControl(@Nullable com.quarinia.panoslicepro.ui.home.project.ProjectControlBottomSheetFragment ProjectControl) {
        this.mProjectControl = ProjectControl;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings, so the pass this call schedules attaches
            // nothing new. The new fragment takes effect on the next tap because the handlers read
            // the field then.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property-change callbacks that variable 7 changed, before the rebind is
        // requested.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A setter that runs during the pass
        // therefore sets fresh bits that schedule another pass, and those bits are not wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only an invalidateAll pass attaches the listeners. The callback objects never change, so
        // attaching them once is enough.
        if ((dirtyFlags & 0x2L) != 0) {

            this.renameOption.setOnClickListener(mCallback1);
            this.duplicateOption.setOnClickListener(mCallback2);
            this.deleteOption.setOnClickListener(mCallback3);
            this.infoOption.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A source id outside 1 to 4 matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // projectControl
                com.quarinia.panoslicepro.ui.home.project.ProjectControlBottomSheetFragment projectControl = mProjectControl;
                // projectControl != null
                boolean projectControlJavaLangObjectNull = false;



                // The field is copied into a local first, so a concurrent setProjectControl cannot
                // change it between this null check and the call.
                projectControlJavaLangObjectNull = (projectControl) != (null);
                if (projectControlJavaLangObjectNull) {




                    // This is the rename option's action. Cases 2 to 4 repeat the same
                    // null-checked pattern.
                    projectControl.showRenameSheet();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // projectControl
                com.quarinia.panoslicepro.ui.home.project.ProjectControlBottomSheetFragment projectControl = mProjectControl;
                // projectControl != null
                boolean projectControlJavaLangObjectNull = false;



                projectControlJavaLangObjectNull = (projectControl) != (null);
                if (projectControlJavaLangObjectNull) {




                    // Runs for source id 2, the duplicate option.
                    projectControl.duplicateProject();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // projectControl
                com.quarinia.panoslicepro.ui.home.project.ProjectControlBottomSheetFragment projectControl = mProjectControl;
                // projectControl != null
                boolean projectControlJavaLangObjectNull = false;



                projectControlJavaLangObjectNull = (projectControl) != (null);
                if (projectControlJavaLangObjectNull) {




                    // Runs for source id 3, the delete option.
                    projectControl.showDeleteSheet();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // projectControl
                com.quarinia.panoslicepro.ui.home.project.ProjectControlBottomSheetFragment projectControl = mProjectControl;
                // projectControl != null
                boolean projectControlJavaLangObjectNull = false;



                projectControlJavaLangObjectNull = (projectControl) != (null);
                if (projectControlJavaLangObjectNull) {




                    // Runs for source id 4, the info option.
                    projectControl.showInfoSheet();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): projectControl
        flag 1 (0x2L): null
    flag mapping end*/
}
