/*
 * Concrete binding for fragment_account that turns taps on five rows into calls on the current
 * AccountFragment. Construction resolves nine views, six by binding tag and three by view id, then
 * creates five listeners with source ids 1 to 5 and requests a full pass. That pass attaches the
 * listeners once, under flag 0x2. setAccountFragment only stores the fragment, raises flag 0x1 and
 * notifies observers, because clicks read mAccountFragment at tap time. The dirty flags are
 * swapped under the instance lock, so a setter running during a pass leaves its flag for the next
 * one.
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

public class FragmentAccountBindingImpl extends FragmentAccountBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with only an id are stored after the tagged ones: indices 6, 7 and 8 follow the tagged
     * views 0 to 5, for a total of 9 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accountPicture, 6);
        sViewsWithIds.put(R.id.userName, 7);
        sViewsWithIds.put(R.id.userEmail, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;

    public FragmentAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 slots are the root LinearLayout at 0, tagged rows at 1 to 5 and the id-mapped
        // picture, name and email at 6 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 6 is the picture, 8 the email and 7 the name, arranged to match the superclass
        // order picture, email, name.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // The clearing of tags covers only views found by binding tag. The id-mapped views at 6 to
        // 8 keep their tags.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Listener id n is attached to mboundView n in executeBindings, so view 1 opens the
        // profile and view 5 opens the privacy policy.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 5);
        // Must come after the callbacks exist, since the pass it requests attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag executeBindings tests for attaching the listeners, and the
                // assignment clears any stale 0x1.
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
        // 35 is the id of the accountFragment variable, shared with notifyPropertyChanged below.
        // Other ids return false.
        if (35 == variableId) {
            setAccountFragment((com.quarinia.panoslicepro.ui.home.profile.AccountFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccountFragment(@Nullable com.quarinia.panoslicepro.ui.home.profile.AccountFragment AccountFragment) {
        // Stored first so that clicks pick up the new fragment immediately, without waiting for a
        // pass.
        this.mAccountFragment = AccountFragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 35 changed.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and zeroes the flags in one locked step.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The first pass, or one after invalidateAll, wires all five rows. A pass raised only by
        // setAccountFragment (0x1) attaches nothing new.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // One read of the field serves the check and the call. For example, a fragment set to null
        // after this read is still called once for this tap.
        com.quarinia.panoslicepro.ui.home.profile.AccountFragment accountFragment = mAccountFragment;
        // With no fragment attached, every row tap is dropped before the switch.
        if (accountFragment == null) {
            return;
        }
        // Ids 1 to 5 match the listener ids given in the constructor. Any other id falls through
        // with no action.
        switch(sourceId) {
            case 1: {
                accountFragment.openProfile();
                break;
            }
            case 2: {
                accountFragment.openChangePassword();
                break;
            }
            case 3: {
                accountFragment.openSubscription();
                break;
            }
            case 4: {
                accountFragment.openFaq();
                break;
            }
            case 5: {
                accountFragment.openPrivacyPolicy();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accountFragment
        flag 1 (0x2L): null
    flag mapping end*/
}
