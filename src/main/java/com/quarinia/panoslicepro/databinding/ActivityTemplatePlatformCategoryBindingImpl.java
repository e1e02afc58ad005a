/*
 * Concrete binding for activity_template_platform_category that wires the back button to
 * TemplateCategoryViewModel.onBackButtonClick. The constructor maps three views, builds one
 * OnClickListener with source id 1 that calls back into this object, and calls invalidateAll. The
 * first binding pass then attaches that listener because bit 0x2 is set. A click arrives in
 * _internalCallbackOnClick, which reads the view model current at that moment. So setting a new
 * view model only needs bit 0x1 and does not reattach the listener.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinia.panoslicepro.R;

public class ActivityTemplatePlatformCategoryBindingImpl extends ActivityTemplatePlatformCategoryBinding implements com.quarinia.panoslicepro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only pageTitle is listed here, yet backButton still fills index 1 of the three slots,
        // and like the root its tag is cleared once it is mapped.
        sViewsWithIds.put(R.id.pageTitle, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityTemplatePlatformCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityTemplatePlatformCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.backButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 1);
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
        if (16 == variableId) {
            setTemplateCategoryViewModel((com.quarinia.panoslicepro.ui.template.platforms.TemplateCategoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTemplateCategoryViewModel(@Nullable com.quarinia.panoslicepro.ui.template.platforms.TemplateCategoryViewModel TemplateCategoryViewModel) {
        this.mTemplateCategoryViewModel = TemplateCategoryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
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
        // invalidateAll sets bit 0x2, so the listener is attached on the first pass and again
        // after each invalidateAll. A pass started only by setTemplateCategoryViewModel has flags
        // 0x1, and 0x1 & 0x2 is 0, so nothing is reattached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.backButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // templateCategoryViewModel
                com.quarinia.panoslicepro.ui.template.platforms.TemplateCategoryViewModel templateCategoryViewModel = mTemplateCategoryViewModel;
                // templateCategoryViewModel != null
                boolean templateCategoryViewModelJavaLangObjectNull = false;



                templateCategoryViewModelJavaLangObjectNull = (templateCategoryViewModel) != (null);
                // A click before any view model is set, or after it has been set to null, does
                // nothing.
                if (templateCategoryViewModelJavaLangObjectNull) {




                    templateCategoryViewModel.onBackButtonClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): templateCategoryViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
