/*
 * Connects the OTP layout to OTPViewModel through three click listeners. The constructor maps
 * eleven views, builds listeners numbered 1 to 3 and calls invalidateAll. mDirtyFlags, guarded by
 * the instance lock, marks bit 0x1 after setOtpViewModel and bit 0x2 after invalidateAll.
 * executeBindings attaches the listeners on a 0x2 pass, and each click goes through
 * _internalCallbackOnClick, which reads mOtpViewModel at click time.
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

public class ActivityOtpBindingImpl extends ActivityOtpBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The e-mail line and the six code fields are found by id, into slots 4 to 10; slots 0 to
        // 3 are absent from this table.
        sViewsWithIds.put(R.id.emailText, 4);
        sViewsWithIds.put(R.id.otp1, 5);
        sViewsWithIds.put(R.id.otp2, 6);
        sViewsWithIds.put(R.id.otp3, 7);
        sViewsWithIds.put(R.id.otp4, 8);
        sViewsWithIds.put(R.id.otp5, 9);
        sViewsWithIds.put(R.id.otp6, 10);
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

    public ActivityOtpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 is the root, 1 the image, 2 the verify button, 3 a text view, 4 the
        // e-mail line, and 5 to 10 the code fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityOtpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 and slots 4 to 10 go to the parent as done, emailText and otp1 to otp6. A local
        // field count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Mapped views get their tag reset to null once held in fields; the root is tagged through
        // setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.done.setTag(null);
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
        // Only id 25 sets the model; other ids return false and leave the binding as it was, and a
        // wrong type makes the cast throw.
        if (25 == variableId) {
            setOtpViewModel((com.quarinia.panoslicepro.ui.otp.OTPViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOtpViewModel(@Nullable com.quarinia.panoslicepro.ui.otp.OTPViewModel OtpViewModel) {
        this.mOtpViewModel = OtpViewModel;
        synchronized(this) {
            // Sets only bit 0x1, so the listeners are not reattached; clicks still reach the new
            // model because mOtpViewModel is read when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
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
            // Copying and clearing under the lock keeps any bit set after the copy for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x2, so 0x2 & 0x2 is nonzero and the image,
        // verify button and text view get their listeners. After only setOtpViewModel the flags
        // are 0x1 and nothing is set.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.done.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        com.quarinia.panoslicepro.ui.otp.OTPViewModel otpViewModel = mOtpViewModel;
        // Clicks that arrive while no model is set do nothing.
        if (otpViewModel == null) {
            return;
        }
        // 1 is the image in slot 1, 2 the verify button, and 3 the text view in slot 3 that calls
        // resendOTP; the numbers match those given to the listeners in the constructor.
        switch(sourceId) {
            case 1: {
                otpViewModel.backToCanvas();
                break;
            }
            case 2: {
                otpViewModel.collectOTPForVerification();
                break;
            }
            case 3: {
                otpViewModel.resendOTP();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): otpViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
