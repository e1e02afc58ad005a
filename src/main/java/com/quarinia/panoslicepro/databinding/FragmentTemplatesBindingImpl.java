/*
 * Implements the templates screen binding. It maps a ten-slot view array, wires four copies of the
 * shimmer placeholder layout as child bindings, and sends retry clicks to the bound
 * TemplateFragment. Dirty bits in mDirtyFlags, guarded by this, record what must be rebound: the
 * constructor, invalidateAll and setTemplatesFragment set them, and executeBindings reads and
 * clears them, then rebinds each child. The children share this binding's invalidation, pending
 * checks and lifecycle owner. Clicks come back through a callback object that calls
 * _internalCallbackOnClick, which reads the fragment only when the click happens.
 */
package com.quarinia.panoslicepro.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.R;

public class FragmentTemplatesBindingImpl extends FragmentTemplatesBinding implements com.quarinia.panoslicepro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the root, 1 the LinearLayout holding the includes, 2 retry, 3 to 6 the
        // included placeholder bindings, and 7 to 9 the views with ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Slot 1 is the parent of the four includes; the int array gives the slot where each
        // included binding is stored.
        sIncludes.setIncludes(1, 
            new String[] {"fragment_template_shimmer_placeholder", "fragment_template_shimmer_placeholder", "fragment_template_shimmer_placeholder", "fragment_template_shimmer_placeholder"},
            new int[] {3, 4, 5, 6},
            new int[] {R.layout.fragment_template_shimmer_placeholder, R.layout.fragment_template_shimmer_placeholder, R.layout.fragment_template_shimmer_placeholder, R.layout.fragment_template_shimmer_placeholder});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shimmerFrameLayout, 7);
        sViewsWithIds.put(R.id.templateRecycler, 8);
        sViewsWithIds.put(R.id.networkError, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.quarinia.panoslicepro.databinding.FragmentTemplateShimmerPlaceholderBinding mboundView11;
    @Nullable
    private final com.quarinia.panoslicepro.databinding.FragmentTemplateShimmerPlaceholderBinding mboundView12;
    @Nullable
    private final com.quarinia.panoslicepro.databinding.FragmentTemplateShimmerPlaceholderBinding mboundView13;
    @Nullable
    private final com.quarinia.panoslicepro.databinding.FragmentTemplateShimmerPlaceholderBinding mboundView14;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback30;

    public FragmentTemplatesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentTemplatesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // No observable fields are tracked, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.quarinia.panoslicepro.databinding.FragmentTemplateShimmerPlaceholderBinding) bindings[3];
        // setContainedBinding links the child to this binding, so the child's rebind requests go
        // through this one.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (com.quarinia.panoslicepro.databinding.FragmentTemplateShimmerPlaceholderBinding) bindings[4];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (com.quarinia.panoslicepro.databinding.FragmentTemplateShimmerPlaceholderBinding) bindings[5];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (com.quarinia.panoslicepro.databinding.FragmentTemplateShimmerPlaceholderBinding) bindings[6];
        setContainedBinding(this.mboundView14);
        this.retry.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, and it alone makes executeBindings attach the retry
                // listener.
                mDirtyFlags = 0x2L;
        }
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes are checked after this binding's own flags, so one pending child is enough
        // to report true.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the property id of templatesFragment, the same id passed to notifyPropertyChanged;
        // a value of another type makes the cast throw ClassCastException.
        if (11 == variableId) {
            setTemplatesFragment((com.quarinia.panoslicepro.ui.home.templates.TemplateFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTemplatesFragment(@Nullable com.quarinia.panoslicepro.ui.home.templates.TemplateFragment TemplatesFragment) {
        this.mTemplatesFragment = TemplatesFragment;
        synchronized(this) {
            // Sets only bit 0x1, which executeBindings does not act on, because the click callback
            // reads mTemplatesFragment when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quarinia.panoslicepro.ui.home.templates.TemplateFragment templatesFragment = mTemplatesFragment;
        // Example: right after the constructor the flags are 0x2, so the listener is set; a later
        // setTemplatesFragment gives 0x1, and the listener is left as it was.
        if ((dirtyFlags & 0x2L) != 0) {
            this.retry.setOnClickListener(mCallback30);
        }
        // Each child runs its own pending bindings here, even when this binding had no dirty bits,
        // so the whole tree settles in one pass.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView14);
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quarinia.panoslicepro.ui.home.templates.TemplateFragment templatesFragment = mTemplatesFragment;
        boolean templatesFragmentJavaLangObjectNull = false;

        // A click before any fragment is set, or after null is set, does nothing.
        templatesFragmentJavaLangObjectNull = (templatesFragment) != (null);
        if (templatesFragmentJavaLangObjectNull) {
            templatesFragment.onClickRetryButton();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): templatesFragment
        flag 1 (0x2L): null
    flag mapping end*/
}
