/*
 * Concrete binding for a platform category card: it maps the CardView root plus the thumbnail and
 * title, and routes taps on the card to the current CategoryViewHolder. One OnClickListener
 * wrapper with source id 1 calls back into _internalCallbackOnClick. That method reads the holder
 * at tap time and calls goToTemplateSubCategory on it when it is not null. The listener is
 * attached in executeBindings only when the 0x2L flag is set, which invalidateAll does. Setting
 * the holder sets 0x1L alone, so the listener is not re-attached when the holder changes.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinia.panoslicepro.R;

public class ListPlatformCategoryItemBindingImpl extends ListPlatformCategoryItemBinding implements com.quarinia.panoslicepro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The children are matched by view id into slots 1 and 2 of the mapped array; slot 0 is
        // the root card.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.categoryThumbnail, 1);
        sViewsWithIds.put(R.id.title, 2);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ListPlatformCategoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: the root plus the two id-mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListPlatformCategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 1);
        // Sets 0x2L, so the first executeBindings attaches the click listener.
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
        // 39 is the only variable id accepted; any other id returns false and changes nothing.
        if (39 == variableId) {
            setCategoryViewHolder((com.quarinia.panoslicepro.ui.template.platforms.PlatformCategoryAdapter.CategoryViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategoryViewHolder(@Nullable com.quarinia.panoslicepro.ui.template.platforms.PlatformCategoryAdapter.CategoryViewHolder CategoryViewHolder) {
        // The click path reads this field directly, so a tap after this line already reaches the
        // new holder, even before a rebind.
        this.mCategoryViewHolder = CategoryViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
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
        // Only a full invalidation (0x2L) attaches the listener. A holder change alone sets 0x1L
        // and skips this, because the listener needs no holder reference.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // categoryViewHolder
                com.quarinia.panoslicepro.ui.template.platforms.PlatformCategoryAdapter.CategoryViewHolder categoryViewHolder = mCategoryViewHolder;
                // categoryViewHolder != null
                boolean categoryViewHolderJavaLangObjectNull = false;



                // The field is read once into a local, so the null check and the call use the same
                // reference; with no holder the tap is dropped.
                categoryViewHolderJavaLangObjectNull = (categoryViewHolder) != (null);
                if (categoryViewHolderJavaLangObjectNull) {




                    categoryViewHolder.goToTemplateSubCategory();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): categoryViewHolder
        flag 1 (0x2L): null
    flag mapping end*/
}
