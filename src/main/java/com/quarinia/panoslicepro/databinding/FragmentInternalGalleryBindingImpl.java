/*
 * Builds the concrete binding for the internal gallery layout. It finds the views once, wires
 * three clickable views to click listeners it creates once, and forwards each click to the current
 * InternalGalleryFragment. A single long holds dirty bits guarded by the object's lock: setters
 * and invalidateAll set bits and request a rebind, and executeBindings later clears them and
 * applies the work. Listeners are attached only on the full-refresh bit, because each click reads
 * mInternalGallery at the moment it happens, so replacing the fragment needs no reattachment.
 */
package com.quarinia.panoslicepro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.generated.callback.OnClickListener;
import com.quarinia.panoslicepro.ui.gallery.InternalGalleryFragment;

public class FragmentInternalGalleryBindingImpl extends FragmentInternalGalleryBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view that has an id but no binding expression to its slot in the bindings
        // array; slots 0 to 3 are already taken by the root and the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayoutOptions, 4);
        sViewsWithIds.put(R.id.selectedImage, 5);
        sViewsWithIds.put(R.id.internalgaleryRecycler, 6);
        sViewsWithIds.put(R.id.ipbProcessing, 7);
    }
    @Nullable
    private final View.OnClickListener mGallerySpinnerCallback;
    @Nullable
    private final View.OnClickListener mTxtContinueCallback;
    @Nullable
    private final View.OnClickListener mTxtCancelCallback;

    public FragmentInternalGalleryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, 0 to 7, cover the root, the three tagged views and the four views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentInternalGalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (RecyclerView) bindings[6]
            , (ProgressBar) bindings[7]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Clears the lookup tags left on these views once they have been matched to their slots.
        this.gallerySpinner.setTag(null);
        this.internalGalleryRelative.setTag(null);
        this.txtCancel.setTag(null);
        this.txtContinue.setTag(null);
        setRootTag(root);
        // Each listener carries the source id that _internalCallbackOnClick switches on: 1 for
        // gallerySpinner, 2 for txtContinue and 3 for txtCancel.
        mGallerySpinnerCallback = new OnClickListener(this, 1);
        mTxtContinueCallback = new OnClickListener(this, 2);
        mTxtCancelCallback = new OnClickListener(this, 3);
        // Sets the full-refresh bit so the first executeBindings attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any pending variable bit; 0x2 on its own
                // makes executeBindings attach all listeners again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from any setter or invalidateAll call until executeBindings clears the
            // flags, for example right after setInternalGallery and before the next frame.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the generated id of the internalGallery variable
        if (12 == variableId) {
            setInternalGallery((InternalGalleryFragment) variable);
        }
        else {
            // Any other id is rejected, so callers can tell that this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setInternalGallery(@Nullable InternalGalleryFragment InternalGallery) {
        // The field is written before the dirty bit and the rebind request, so the pass that
        // follows sees the new fragment.
        this.mInternalGallery = InternalGallery;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the base was given a count of 0), so no field change
        // ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so a setter that runs during this pass
            // raises bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InternalGalleryFragment internalGallery = mInternalGallery;
        // Only the full-refresh bit attaches listeners; for example, flags of 0x1 after
        // setInternalGallery do nothing here.
        if ((dirtyFlags & 0x2L) != 0) {
            this.gallerySpinner.setOnClickListener(mGallerySpinnerCallback);
            this.txtCancel.setOnClickListener(mTxtCancelCallback);
            this.txtContinue.setOnClickListener(mTxtContinueCallback);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
        // Source 3 comes from txtCancel.
        case 3: {
            // localize variables for thread safety
            InternalGalleryFragment internalGallery = mInternalGallery;
            // internalGallery != null
            boolean internalGalleryJavaLangObjectNull = false;

            internalGalleryJavaLangObjectNull = (internalGallery) != (null);
            // A click that arrives while no fragment is set is ignored rather than throwing.
            if (internalGalleryJavaLangObjectNull) {

                internalGallery.AllPhotos();
            }
            break;
        }
        // Source 2 comes from txtContinue.
        case 2: {
            // localize variables for thread safety
            InternalGalleryFragment internalGallery = mInternalGallery;
            // internalGallery != null
            boolean internalGalleryJavaLangObjectNull = false;

            internalGalleryJavaLangObjectNull = (internalGallery) != (null);
            if (internalGalleryJavaLangObjectNull) {

                internalGallery.onSubmitMedia();
            }
            break;
        }
        // Source 1 comes from gallerySpinner.
        case 1: {
            // localize variables for thread safety
            InternalGalleryFragment internalGallery = mInternalGallery;
            // internalGallery != null
            boolean internalGalleryJavaLangObjectNull = false;

            internalGalleryJavaLangObjectNull = (internalGallery) != (null);
            if (internalGalleryJavaLangObjectNull) {

                internalGallery.onAllMediaClick();
            }
            break;
        }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
    /* flag mapping
        flag 0 (0x1L): internalGallery
        flag 1 (0x2L): null
    flag mapping end*/
