/*
 * Concrete binding for activity_template_sub_category. The three views come from mapBindings by
 * id, the TemplateSubCategoryViewModel arrives through setVariable or setCategoryViewModel, and
 * dirty bits let ViewDataBinding schedule binding passes. Bit 0x1 marks a new view model and 0x2 a
 * full invalidation. executeBindings takes and zeroes both bits under the lock and applies nothing
 * to the views. The constructor ends with invalidateAll, so a pass is pending as soon as the
 * binding exists.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinia.panoslicepro.R;

public class ActivityTemplateSubCategoryBindingImpl extends ActivityTemplateSubCategoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.pageTitle, 2);
        sViewsWithIds.put(R.id.ratioTabs, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityTemplateSubCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and the listed ids at 1 to 3, which the private constructor
        // casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityTemplateSubCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Accepts only id 37; for any other id nothing changes and false is returned.
        if (37 == variableId) {
            setCategoryViewModel((com.quarinia.panoslicepro.ui.template.subcategory.TemplateSubCategoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategoryViewModel(@Nullable com.quarinia.panoslicepro.ui.template.subcategory.TemplateSubCategoryViewModel CategoryViewModel) {
        this.mCategoryViewModel = CategoryViewModel;
        synchronized(this) {
            // ORed so that an earlier 0x2 survives: 0x2 becomes 0x3, and executeBindings then
            // clears both.
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under the same id that setVariable accepts, then schedules a pass.
        notifyPropertyChanged(37);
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): categoryViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
