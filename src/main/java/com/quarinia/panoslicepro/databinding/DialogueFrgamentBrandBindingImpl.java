/*
 * Binds a layout whose root FrameLayout holds nine views found by id, passes those views to
 * DialogueFrgamentBrandBinding, and stores the BrandViewFragment given through setVariable. Only
 * invalidateAll marks the binding dirty, with bit 0x2, and requests a rebind. executeBindings
 * takes and zeroes the bits under the lock and writes nothing to the views. Construction clears
 * the root's tag and calls invalidateAll, so one pass is pending at first.
 */
package com.quarinia.panoslicepro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.BR;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.splash.band.BrandViewFragment;

public class DialogueFrgamentBrandBindingImpl extends DialogueFrgamentBrandBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.brandPanel, 1);
        sViewsWithIds.put(R.id.closeButton, 2);
        sViewsWithIds.put(R.id.sponserdText, 3);
        sViewsWithIds.put(R.id.brandLogo, 4);
        sViewsWithIds.put(R.id.brandName, 5);
        sViewsWithIds.put(R.id.brandDividerLine, 6);
        sViewsWithIds.put(R.id.brandDescription, 7);
        sViewsWithIds.put(R.id.brandInstaLink, 8);
        sViewsWithIds.put(R.id.brandWebLink, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogueFrgamentBrandBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The root plus the nine views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogueFrgamentBrandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments go in the alphabetical order of the view names, not by index. bindings[7]
        // is brandDescription as a TextView, then brandDividerLine at 6 as a plain View, and so on
        // to sponserdText at 3. Changing an index in the table means changing the matching cast
        // here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class ever sets, because setBrandDialogue touches no
                // flags. So hasPendingBindings is true only from an invalidateAll until the next
                // pass.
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
        // Matches on BR.brandDialogue; any other id returns false and stores nothing.
        if (BR.brandDialogue == variableId) {
            setBrandDialogue((BrandViewFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBrandDialogue(@Nullable BrandViewFragment BrandDialogue) {
        // No expression reads the variable, so storing it is all a change does.
        this.mBrandDialogue = BrandDialogue;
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
    }
}
