/*
 * Connects the payment layout to PaymentViewModel through four click listeners. The constructor
 * maps eleven views, builds listeners numbered 1 to 4 and calls invalidateAll. mDirtyFlags,
 * guarded by the instance lock, marks bit 0x1 after setPaymentModel and bit 0x2 after
 * invalidateAll. executeBindings attaches the listeners on a 0x2 pass, and each click goes through
 * _internalCallbackOnClick, which reads mPaymentModel at click time.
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

public class ActivityPaymentBindingImpl extends ActivityPaymentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The price, discount and terms texts are found by id, into slots 5 to 10; none of them
        // gets a listener.
        sViewsWithIds.put(R.id.annualDiscountedPrice, 5);
        sViewsWithIds.put(R.id.annualPrice, 6);
        sViewsWithIds.put(R.id.discount, 7);
        sViewsWithIds.put(R.id.monthlyDiscount, 8);
        sViewsWithIds.put(R.id.monthlyPrice, 9);
        sViewsWithIds.put(R.id.tcTV, 10);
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
    @Nullable
    private final View.OnClickListener mCallback4;

    public ActivityPaymentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 is the root, 1 the close image, 2 and 3 the plan cards, 4 the continue
        // text, and 5 to 10 the texts above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. annualBtn is
        // slot 2, but monthlyBtn, fifth in the list, is slot 3, and paymentButton, eighth, is slot
        // 4; reordering the parent's parameters needs the same change here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Mapped views get their tag reset to null once held in fields; the root is tagged through
        // setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.annualBtn.setTag(null);
        this.monthlyBtn.setTag(null);
        this.paymentButton.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        // Requests the first pass, which is the one that attaches all four listeners.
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
        // Only id 27 sets the model; other ids return false and change nothing, and a wrong type
        // makes the cast throw.
        if (27 == variableId) {
            setPaymentModel((com.quarinia.panoslicepro.ui.payment.PaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPaymentModel(@Nullable com.quarinia.panoslicepro.ui.payment.PaymentViewModel PaymentModel) {
        this.mPaymentModel = PaymentModel;
        synchronized(this) {
            // Sets only bit 0x1, so the listeners stay as they are; clicks still reach the new
            // model because mPaymentModel is read when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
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
        // Example: after construction the flags are 0x2, so 0x2 & 0x2 is nonzero and the close
        // image, both cards and the continue text get listeners. After only setPaymentModel the
        // flags are 0x1 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.annualBtn.setOnClickListener(mCallback2);
            this.monthlyBtn.setOnClickListener(mCallback3);
            this.paymentButton.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        com.quarinia.panoslicepro.ui.payment.PaymentViewModel paymentModel = mPaymentModel;
        // Clicks that arrive while no model is set do nothing.
        if (paymentModel == null) {
            return;
        }
        // 1 is the close image calling onClose, 2 and 3 are the annual and monthly cards, and 4 is
        // the continue text; the numbers match those given to the listeners in the constructor.
        switch(sourceId) {
            case 1: {
                paymentModel.onClose();
                break;
            }
            case 2: {
                paymentModel.onAnnualPlan();
                break;
            }
            case 3: {
                paymentModel.onMonthlyPlan();
                break;
            }
            case 4: {
                paymentModel.onContinue();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paymentModel
        flag 1 (0x2L): null
    flag mapping end*/
}
