/*
 * Concrete binding for a story template cell: a FrameLayout root holding a thumbnail, a favourite
 * icon and a premium icon. Each icon is wired to its own call on the current StoryViewHolder.
 * Three OnClickListener wrappers with source ids 1, 2 and 3 call back into
 * _internalCallbackOnClick. That method reads the holder at tap time and, when it is not null,
 * calls navigateToEditScreen, toggleFvaourite or buyPremium respectively. The listeners are
 * attached in executeBindings only after invalidateAll sets 0x2L, as the constructor does. Setting
 * the holder sets 0x1L alone.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinia.panoslicepro.R;

public class ListTemplateStoryBindingImpl extends ListTemplateStoryBinding implements com.quarinia.panoslicepro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the container is matched by view id, into slot 4. Slots 1 to 3 hold the three
        // images, found through tags on those views, and slot 0 is the root.
        sViewsWithIds.put(R.id.thunbNailContainer, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ListTemplateStoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the mapped array size: the root, the three images and the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListTemplateStoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the favourite icon, slot 3 the premium icon and slot 1 the thumbnail; the
        // order here follows the superclass parameters, not the slots.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tags used to find the three images during mapping are removed once the views are
        // held.
        this.thumbNail.setTag(null);
        this.favouriteIcon.setTag(null);
        this.premiumIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 3);
        // Sets 0x2L, so the first executeBindings attaches all three listeners.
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
        // 3 is the only variable id accepted; other ids return false and change nothing.
        if (3 == variableId) {
            setStoryViewHodler((com.quarinia.panoslicepro.ui.template.subcategory.TemplateStoryAdapter.StoryViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStoryViewHodler(@Nullable com.quarinia.panoslicepro.ui.template.subcategory.TemplateStoryAdapter.StoryViewHolder StoryViewHodler) {
        // The field is written first, so a tap from here on reaches the new holder even before a
        // rebind runs.
        this.mStoryViewHodler = StoryViewHodler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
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
        // A holder change alone (0x1L) skips this block. The listeners hold no reference to the
        // holder, so they stay valid when the holder changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.thumbNail.setOnClickListener(mCallback1);
            this.favouriteIcon.setOnClickListener(mCallback2);
            this.premiumIcon.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // storyViewHodler
                com.quarinia.panoslicepro.ui.template.subcategory.TemplateStoryAdapter.StoryViewHolder storyViewHodler = mStoryViewHodler;
                // storyViewHodler != null
                boolean storyViewHodlerJavaLangObjectNull = false;



                // Each case reads the field once, so the null check and the call see the same
                // holder; with no holder, a tap on the thumbnail is dropped.
                storyViewHodlerJavaLangObjectNull = (storyViewHodler) != (null);
                if (storyViewHodlerJavaLangObjectNull) {




                    storyViewHodler.navigateToEditScreen();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // storyViewHodler
                com.quarinia.panoslicepro.ui.template.subcategory.TemplateStoryAdapter.StoryViewHolder storyViewHodler = mStoryViewHodler;
                // storyViewHodler != null
                boolean storyViewHodlerJavaLangObjectNull = false;



                // The same single read applies to the favourite icon; a null holder drops the tap.
                storyViewHodlerJavaLangObjectNull = (storyViewHodler) != (null);
                if (storyViewHodlerJavaLangObjectNull) {




                    storyViewHodler.toggleFvaourite();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // storyViewHodler
                com.quarinia.panoslicepro.ui.template.subcategory.TemplateStoryAdapter.StoryViewHolder storyViewHodler = mStoryViewHodler;
                // storyViewHodler != null
                boolean storyViewHodlerJavaLangObjectNull = false;



                // The same holds for the premium icon: buyPremium runs only when a holder is set.
                storyViewHodlerJavaLangObjectNull = (storyViewHodler) != (null);
                if (storyViewHodlerJavaLangObjectNull) {




                    storyViewHodler.buyPremium();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): storyViewHodler
        flag 1 (0x2L): null
    flag mapping end*/
}
