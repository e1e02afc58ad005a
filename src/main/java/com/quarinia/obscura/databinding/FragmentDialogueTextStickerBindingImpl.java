/*
 * Builds the binding for an inflated dialogue text sticker layout. mapBindings walks the view tree
 * once, putting the root in slot 0 and each view listed in sViewsWithIds into its slot, and the
 * constructor hands those slots, cast to their view types, to the superclass. One dirty-flag long,
 * guarded by synchronized(this), records pending work. The constructor and setTextDialog set bits
 * and request a rebind, executeBindings clears them, and hasPendingBindings reads them.
 */
package com.quarinia.obscura.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.obscura.BR;
import com.quarinia.obscura.R;
import com.quarinia.obscura.view.fragment.canvas.EditTextDialogueFragment;

/**
 * Binding of fragment_dialogue_text_sticker. The root (textEditorRoot) is slot 0, every other view
 * is found by id. The layout binds no expressions: the dialog wires its own listeners, so
 * textDialog is only kept.
 */
public class FragmentDialogueTextStickerBindingImpl extends FragmentDialogueTextStickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot index. Slots 1 to 17 plus the root at 0 make the 18 passed
        // to mapBindings. For example, backButton lands in slot 2 and is the first ImageView
        // handed to super.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.backButton, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.doneButton, 4);
        sViewsWithIds.put(R.id.stickerText, 5);
        sViewsWithIds.put(R.id.stickerEditText, 6);
        sViewsWithIds.put(R.id.containerOptionPanel, 7);
        sViewsWithIds.put(R.id.textStylePanel, 8);
        sViewsWithIds.put(R.id.bold, 9);
        sViewsWithIds.put(R.id.italic, 10);
        sViewsWithIds.put(R.id.underline, 11);
        sViewsWithIds.put(R.id.middleline, 12);
        sViewsWithIds.put(R.id.textControlPanrl, 13);
        sViewsWithIds.put(R.id.fontIcon, 14);
        sViewsWithIds.put(R.id.fontSize, 15);
        sViewsWithIds.put(R.id.fontBgColor, 16);
        sViewsWithIds.put(R.id.fontAllignment, 17);
    }
    // bit 0 (0x1L): textDialog changed, bit 1 (0x2L): first pass
    private long mDirtyFlags = -1L;

    public FragmentDialogueTextStickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentDialogueTextStickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order. A slot
        // whose view has another type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[11]
            );
        // Clears the layout tag that the mapper checked, now that mapping is done. setRootTag then
        // records this binding on the root view.
        this.textEditorRoot.setTag(null);
        setRootTag(root);
        // Sets the first-pass flag and schedules one executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped. executeBindings treats all
                // bits alike, so no work is lost.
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
        // Any other id, such as BR.paintFragment, returns false so the caller knows this layout
        // has no such variable. A value of the wrong type throws ClassCastException.
        if (BR.textDialog == variableId) {
            setTextDialog((EditTextDialogueFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextDialog(@Nullable EditTextDialogueFragment textDialog) {
        this.mTextDialog = textDialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that textDialog changed, before the rebind is requested.
        notifyPropertyChanged(BR.textDialog);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are bound here, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
