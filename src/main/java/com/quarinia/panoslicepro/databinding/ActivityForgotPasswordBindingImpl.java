/*
 * Connects the forgot-password layout to its view model through click listeners. The constructor
 * maps five views into slots, builds three listeners numbered 1 to 3 and calls invalidateAll.
 * mDirtyFlags, guarded by the instance lock, then marks pending work: bit 0x1 after setViewModel
 * and bit 0x2 after invalidateAll. Clicks come back through _internalCallbackOnClick, which reads
 * mViewModel at click time.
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

public class ActivityForgotPasswordBindingImpl extends ActivityForgotPasswordBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the e-mail field is located by its id, into slot 4; slots 0 to 3 have no entry in
        // this table.
        sViewsWithIds.put(R.id.forgotEmailText, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;

    public ActivityForgotPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the button and slot 4 the e-mail field in the parent. A local field count
        // of 0 means no observable fields are watched, which is why onFieldChange just returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each mapped view's tag is reset to null once the view is held in a field; the root is
        // tagged through setRootTag instead.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.btnforgotpwd.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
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
        // Only id 38 sets the model; any other id returns false and changes nothing. An object of
        // the wrong type makes the cast throw.
        if (38 == variableId) {
            setViewModel((com.quarinia.panoslicepro.ui.forgotpassword.ForgotPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quarinia.panoslicepro.ui.forgotpassword.ForgotPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only bit 0x1, so the next executeBindings skips the listener block. That is
            // enough because the listeners read mViewModel when a click happens, not when they are
            // attached.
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
            // Copying and clearing under the lock keeps a flag that setViewModel sets after the
            // copy; it stays for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction the flags are 0x2, and 0x2 & 0x2 is nonzero, so all
        // three listeners are set. After only setViewModel the flags are 0x1 and this block is
        // skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.btnforgotpwd.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        com.quarinia.panoslicepro.ui.forgotpassword.ForgotPasswordViewModel viewModel = mViewModel;
        // Clicks that arrive while no view model is set are dropped.
        if (viewModel == null) {
            return;
        }
        // 1 is the image in slot 1, 2 the button and 3 the text view in slot 3, matching the
        // numbers given to the listeners in the constructor.
        switch(sourceId) {
            case 1: {
                viewModel.onBackClick();
                break;
            }
            case 2: {
                viewModel.onForgotPasswordClick();
                break;
            }
            case 3: {
                viewModel.onSignInClick();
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
