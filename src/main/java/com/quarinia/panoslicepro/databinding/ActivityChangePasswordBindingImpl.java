/*
 * Concrete binding for the change-password layout. It maps view ids to slots, hands the found
 * views to the base class and wires two click listeners. The listeners are attached once, in the
 * first executeBindings after invalidateAll, and forward each click to whichever
 * ChangePasswordViewModel is set at that moment. Dirty flags guarded by the binding's own lock
 * decide what executeBindings does.
 */
package com.quarinia.panoslicepro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.generated.callback.OnClickListener;

public class ActivityChangePasswordBindingImpl extends ActivityChangePasswordBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 9 are views found by id. Slots 0 to 2 (the root, the back image and the
        // update button) are found through binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBarChangePassword, 3);
        sViewsWithIds.put(R.id.accountPicture, 4);
        sViewsWithIds.put(R.id.myAccountUserName, 5);
        sViewsWithIds.put(R.id.myAccountChangePasswordEmailAddress, 6);
        sViewsWithIds.put(R.id.myAccountChangePasswordPasswordText, 7);
        sViewsWithIds.put(R.id.myAccountChangePasswordNewPasswordText, 8);
        sViewsWithIds.put(R.id.myAccountChangePasswordConfirmPasswordText, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public ActivityChangePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots in all: 0 to 9, matching the highest index in the id map and the bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must line up with the base constructor's parameter order; a swapped index
        // hands a view of the wrong type and fails at runtime.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the binding tags found on these views stops them from being matched again
        // later.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.myAccountUpdateBtn.setTag(null);
        setRootTag(root);
        // The numbers 1 and 2 are the source ids that _internalCallbackOnClick switches on.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Sets the listener flag so the first rebind attaches the click handlers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending model flag is dropped; executeBindings
                // only acts on 0x2.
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
        // 17 is the same id that setChangePasswordViewModel passes to notifyPropertyChanged; any
        // other id is refused with false.
        if (17 == variableId) {
            setChangePasswordViewModel((com.quarinia.panoslicepro.ui.passwordupdate.ChangePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChangePasswordViewModel(@Nullable com.quarinia.panoslicepro.ui.passwordupdate.ChangePasswordViewModel ChangePasswordViewModel) {
        this.mChangePasswordViewModel = ChangePasswordViewModel;
        synchronized(this) {
            // The model flag triggers no view update in executeBindings, because listeners read
            // the model at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock so a change made during binding is kept
        // for the next pass. For example, a constructor flag of 0x2 plus a model set gives 0x3,
        // this pass takes 0x3, and the flags drop to 0.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The bit 0x2 is set only by invalidateAll, so listeners are attached once and not
        // replaced on later model changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.myAccountUpdateBtn.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Reading the field once keeps the null check and the call on the same object; with no
        // model the click is ignored.
        com.quarinia.panoslicepro.ui.passwordupdate.ChangePasswordViewModel changePasswordViewModel = mChangePasswordViewModel;
        if (changePasswordViewModel == null) {
            return;
        }
        // Source 1 is the back image and source 2 is the update button, as paired in the
        // constructor and executeBindings.
        switch(sourceId) {
            case 1: {
                changePasswordViewModel.onBackClick();
                break;
            }
            case 2: {
                changePasswordViewModel.onChangePasswordClick();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): changePasswordViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
