/*
 * Concrete binding for the platform-category templates layout, which has a shimmer view and a
 * RecyclerView found by id, plus one variable holding a TemplatePlatformCategoryFragment. Setting
 * the fragment, either through setTemplatesFragment or through setVariable with id 11, stores it,
 * marks flag 0x1, notifies listeners of that property and schedules a rebind. No view in this
 * layout reads the fragment, so executeBindings only takes and clears the flags, whichever bits
 * are set.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinia.panoslicepro.R;

public class FragmentTemplatesPlatformCategoryBindingImpl extends FragmentTemplatesPlatformCategoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root RelativeLayout, so three slots are mapped in all.
        sViewsWithIds.put(R.id.shimmerFrameLayout, 1);
        sViewsWithIds.put(R.id.templateRecycler, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentTemplatesPlatformCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentTemplatesPlatformCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 bit, the full-rebind flag, leaving 0x1 for changes to the
                // fragment. Either bit makes hasPendingBindings return true.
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
        // The id 11 matches the id the setter passes to notifyPropertyChanged. Any other id
        // returns false, telling the caller this layout has no such variable.
        if (11 == variableId) {
            setTemplatesFragment((com.quarinia.panoslicepro.ui.template.platforms.TemplatePlatformCategoryFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTemplatesFragment(@Nullable com.quarinia.panoslicepro.ui.template.platforms.TemplatePlatformCategoryFragment TemplatesFragment) {
        // The field is written before the flag and the notification, so listeners and the next
        // rebind see the new value; null is accepted.
        this.mTemplatesFragment = TemplatesFragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports a change.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): templatesFragment
        flag 1 (0x2L): null
    flag mapping end*/
}
