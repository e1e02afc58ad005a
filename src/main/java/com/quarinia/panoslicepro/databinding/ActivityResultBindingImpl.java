/*
 * Wires the result screen's seven clickable text views to ResultViewmodel. The constructor picks
 * thirteen views out of the inflated tree: five through the id map and the rest by slot. It makes
 * seven callbacks, numbered 1 to 7, and schedules a first pass. That pass sets every callback on
 * its view once. Later, _internalCallbackOnClick maps each source id to one model method, using
 * whatever model is current at click time. setViewModel records the model, reports property 38 and
 * asks for a rebind. The rebind leaves the listeners in place, because they look up the model on
 * every click.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.R;

/**
 * Clicks arrive with a source id: 1 edit, 2 save, 3 share, 4 Instagram, 5 Facebook, 6 LinkedIn,
 * 7 more; each calls the view model only if one is set.
 */
public class ActivityResultBindingImpl extends ActivityResultBinding implements com.quarinia.panoslicepro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The five views without click handlers are found by id and placed in slots 8 to 12. Slots
        // 1 to 7 hold the clickable views, and slot 0 holds the root.
        sViewsWithIds.put(R.id.homeIcon, 8);
        sViewsWithIds.put(R.id.sliceContainer, 9);
        sViewsWithIds.put(R.id.tabDots, 10);
        sViewsWithIds.put(R.id.saveToastTV, 11);
        sViewsWithIds.put(R.id.sharePanel, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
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
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback7;

    public ActivityResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the highest index used, 12, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // share is slot 3, one of the clickable views, yet it is exposed as a field like the views
        // that have ids; the remaining clickable views stay private.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.share.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 1);
        // The number passed to each callback is the source id. Callback n goes on the view from
        // slot n, so a click on slot 4 arrives as case 4.
        mCallback2 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 7);
        // Narrows the all-ones initial flags to 0x2, so the first pass sets all seven listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so a pending 0x1 is dropped. No binding here reads
                // the view model, so that loss does not matter.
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
        // Variable id 38 is the only one accepted, and it is the same id setViewModel reports; any
        // other id returns false and changes nothing.
        if (38 == variableId) {
            setViewModel((com.quarinia.panoslicepro.ui.result.ResultViewmodel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quarinia.panoslicepro.ui.result.ResultViewmodel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers of the binding that the view model changed, before the rebind
        // request.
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
            // Flags are copied and zeroed in one locked step, so a setViewModel arriving mid-pass
            // keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After the first pass, flags are normally 0x1 from setViewModel. Since 0x1 AND 0x2 is 0,
        // later passes skip this block and the listeners stay as first set.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.share.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
            this.mboundView6.setOnClickListener(mCallback6);
            this.mboundView7.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.quarinia.panoslicepro.ui.result.ResultViewmodel viewModel = mViewModel;
        // A click before any model is set, or after it is set to null, does nothing.
        if (viewModel == null) {
            return;
        }
        // Ids outside 1 to 7 match no case and are ignored.
        switch (sourceId) {
            case 1:
                viewModel.onEditClick();
                break;
            case 2:
                viewModel.onSaveClick();
                break;
            case 3:
                viewModel.onShareClick();
                break;
            case 4:
                viewModel.onInstagramClick();
                break;
            case 5:
                viewModel.onFacebookClick();
                break;
            case 6:
                viewModel.onLinkedInClick();
                break;
            case 7:
                viewModel.onMoreClick();
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
