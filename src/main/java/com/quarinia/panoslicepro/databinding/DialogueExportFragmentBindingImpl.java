/*
 * Concrete binding for dialogue_export_fragment. It maps ten view slots from the inflated tree and
 * creates three click listeners with ids 1 to 3. On a binding pass that has flag 0x2 set, it
 * attaches them to the close button, the extension text and the save text. Clicks come back
 * through _internalCallbackOnClick, which dispatches by id to closeDialog, showPopUpMenu or
 * saveLocally on the current ExportDialogFragment. That method reads the field at click time and
 * does nothing while it is null. A long of dirty flags, guarded by the instance lock, records
 * whether the variable (0x1) or the listener setup (0x2) still needs a pass.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.R;

/**
 * Implements the callback listener interface, so each OnClickListener calls back into this binding
 * with its own id.
 */
public class DialogueExportFragmentBindingImpl extends DialogueExportFragmentBinding implements com.quarinia.panoslicepro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These views only need a reference. Slots 0 to 3 hold the root and the three clickable
        // views, whose tags the constructor clears.
        sViewsWithIds.put(R.id.saveView, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.nameContainer, 6);
        sViewsWithIds.put(R.id.folderName, 7);
        sViewsWithIds.put(R.id.loadingView, 8);
        sViewsWithIds.put(R.id.loadingbar, 9);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback27;
    @Nullable
    private final View.OnClickListener mCallback28;
    @Nullable
    private final View.OnClickListener mCallback29;

    public DialogueExportFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, the three clickable views and the six ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogueExportFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order; for example, slot 7 (folderName) is passed
        // third and slot 3 (saveimages) is passed eighth.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.closeButton.setTag(null);
        this.extentionText.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.saveimages.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 1);
        // The second argument is the source id that _internalCallbackOnClick switches on: 1
        // closes, 2 opens the pop-up menu and 3 saves.
        mCallback28 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 2);
        mCallback29 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 3);
        // Schedules the first pass, which attaches the listeners because invalidateAll sets 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, because executeBindings reads the variable directly and just
                // needs the listener branch to run.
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
        // 5 is the id of exportDialogue, the same id passed to notifyPropertyChanged below. Any
        // other id returns false, so the caller knows the id was not handled.
        if (5 == variableId) {
            setExportDialogue((com.quarinia.panoslicepro.ui.result.export.ExportDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExportDialogue(@Nullable com.quarinia.panoslicepro.ui.result.export.ExportDialogFragment ExportDialogue) {
        // The click handlers read this field at click time, so a new value takes effect without
        // attaching the listeners again.
        this.mExportDialogue = ExportDialogue;
        synchronized(this) {
            // ORs in 0x1 so that a pending 0x2 from invalidateAll is kept; calling the setter
            // before the first pass gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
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
            // Copies and clears the flags under the lock; a setter call that arrives afterwards
            // sets them again and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quarinia.panoslicepro.ui.result.export.ExportDialogFragment exportDialogue = mExportDialogue;
        // After construction the flags are 0x2 and this branch attaches the listeners. A later
        // setExportDialogue sets only 0x1 and skips this branch.
        if ((dirtyFlags & 0x2L) != 0) {

            this.closeButton.setOnClickListener(mCallback27);
            this.extentionText.setOnClickListener(mCallback28);
            this.saveimages.setOnClickListener(mCallback29);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given when the listener was created.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // exportDialogue != null
                boolean exportDialogueJavaLangObjectNull = false;
                // exportDialogue
                com.quarinia.panoslicepro.ui.result.export.ExportDialogFragment exportDialogue = mExportDialogue;



                exportDialogueJavaLangObjectNull = (exportDialogue) != (null);
                // While no fragment is set, a click does nothing instead of throwing.
                if (exportDialogueJavaLangObjectNull) {


                    exportDialogue.closeDialog();
                }
                break;
            }
            case 2: {
                // Ids 2 and 3 go to separate methods that use the same null check.
                _internalCallbackOnClick1(sourceId, callbackArg_0);
                break;
            }
            case 3: {
                _internalCallbackOnClick2(sourceId, callbackArg_0);
                break;
            }
        }
    }
    /**
     * Handles clicks on extentionText (id 2) by opening the pop-up menu of the current fragment,
     * if one is set.
     */
    private void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // exportDialogue != null
        boolean exportDialogueJavaLangObjectNull = false;
        // exportDialogue
        com.quarinia.panoslicepro.ui.result.export.ExportDialogFragment exportDialogue = mExportDialogue;



        exportDialogueJavaLangObjectNull = (exportDialogue) != (null);
        if (exportDialogueJavaLangObjectNull) {


            exportDialogue.showPopUpMenu();
        }
    }
    /**
     * Handles clicks on saveimages (id 3) by calling saveLocally on the current fragment, if one
     * is set.
     */
    private void _internalCallbackOnClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // exportDialogue != null
        boolean exportDialogueJavaLangObjectNull = false;
        // exportDialogue
        com.quarinia.panoslicepro.ui.result.export.ExportDialogFragment exportDialogue = mExportDialogue;



        exportDialogueJavaLangObjectNull = (exportDialogue) != (null);
        if (exportDialogueJavaLangObjectNull) {


            exportDialogue.saveLocally();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): exportDialogue
        flag 1 (0x2L): null
    flag mapping end*/
}
