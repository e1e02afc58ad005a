/*
 * Connects the profile layout to ProfileViewModel through three click callbacks. The constructor
 * takes seven views from the inflated tree, builds callbacks with source ids 1 to 3 and schedules
 * a first pass. That pass puts them on the back image, accountPicture and btnUpdate. Each click
 * goes to _internalCallbackOnClick, which reads the view model current at that moment and picks
 * the handler by source id. No view content is bound from the model; setViewModel only records the
 * model and marks it dirty.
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

public class ActivityProfileBindingImpl extends ActivityProfileBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The three views without click handlers are found by id, in slots 4 to 6. Slots 0 to 3
        // are the root, the back image, accountPicture and btnUpdate.
        sViewsWithIds.put(R.id.etName, 4);
        sViewsWithIds.put(R.id.emailText, 5);
        sViewsWithIds.put(R.id.progressBarProfile, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;

    public ActivityProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the highest index used, 6, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ProgressBar) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.accountPicture.setTag(null);
        this.btnUpdate.setTag(null);
        setRootTag(root);
        // Ids 1, 2 and 3 select onBackClick, onPictureClick and onUpdateClick in
        // _internalCallbackOnClick.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment, not an OR, so a pending 0x1 from setViewModel is dropped. No
                // binding here reads the view model, so nothing depends on that bit.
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
        if (38 == variableId) {
            setViewModel((com.quarinia.panoslicepro.ui.profile.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quarinia.panoslicepro.ui.profile.ProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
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
            // Clearing happens inside the lock. A setViewModel that runs concurrently then keeps
            // its bit for the next pass.
            mDirtyFlags = 0;
        }
        // The three listeners are installed only when bit 0x2 is set, as it is after
        // invalidateAll. A pass with flags 0x1 alone leaves them as they were.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.accountPicture.setOnClickListener(mCallback2);
            this.btnUpdate.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Copied to a local once, so the null check and the call see the same model. A click
        // before any model is set is ignored.
        com.quarinia.panoslicepro.ui.profile.ProfileViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        switch(sourceId) {
            case 1: {
                viewModel.onBackClick();
                break;
            }
            case 2: {
                viewModel.onPictureClick();
                break;
            }
            case 3: {
                viewModel.onUpdateClick();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
