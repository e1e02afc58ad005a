/*
 * Connects the views of the pexel gallery layout to a PexelGalleryFragment. The constructor uses
 * mapBindings to fill eight view slots and builds two click listeners, with source ids 1 and 2,
 * that report back to this object. The first executeBindings pass attaches the listeners to the
 * search field and the retry button. Each click then goes through _internalCallbackOnClick to
 * whichever fragment is stored at that moment. In mDirtyFlags, bit 0x1 records a new fragment and
 * bit 0x2 a full rebind.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinia.panoslicepro.R;

public class FragmentPexelGalleryBindingImpl extends FragmentPexelGalleryBinding implements com.quarinia.panoslicepro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id fill slots 3 to 7. The root at slot 0 and the search field and retry
        // button at slots 1 and 2 are found through their layout tags, so mapBindings gets a size
        // of eight.
        sViewsWithIds.put(R.id.interceptview, 3);
        sViewsWithIds.put(R.id.pexelGalleryRecycler, 4);
        sViewsWithIds.put(R.id.linear_offline, 5);
        sViewsWithIds.put(R.id.pexelsBarProcessing, 6);
        sViewsWithIds.put(R.id.pexelprobressBarProcessing, 7);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentPexelGalleryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPexelGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quarinia.panoslicepro.utils.DisallowInterceptView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[1]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.retry.setTag(null);
        this.searchView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 2);
        // Source id 1 is wired to the search field and 2 to the retry button;
        // _internalCallbackOnClick switches on these ids.
        mCallback1 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops a pending 0x1 bit, which loses nothing because
                // executeBindings does no work for that bit.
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
        // 9 is the id routed to setPexelGallery. Any other id returns false and changes nothing,
        // and a value of another type throws ClassCastException.
        if (9 == variableId) {
            setPexelGallery((com.quarinia.panoslicepro.ui.gallery.pexel.PexelGalleryFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPexelGallery(@Nullable com.quarinia.panoslicepro.ui.gallery.pexel.PexelGalleryFragment PexelGallery) {
        this.mPexelGallery = PexelGallery;
        synchronized(this) {
            // Only the fragment bit is set. Clicks read mPexelGallery when they happen, so a new
            // fragment is used on the next click without any view update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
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
            // Flags are read and reset under the lock, so a change made during this pass sets bits
            // for a later pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.quarinia.panoslicepro.ui.gallery.pexel.PexelGalleryFragment pexelGallery = mPexelGallery;
        // Listeners are attached only on a full rebind, which the constructor triggers through
        // invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.retry.setOnClickListener(mCallback2);
            this.searchView.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // pexelGallery != null
        boolean pexelGalleryJavaLangObjectNull = false;
        // pexelGallery
        com.quarinia.panoslicepro.ui.gallery.pexel.PexelGalleryFragment pexelGallery = mPexelGallery;



        // The fragment is read once, so the null check and the call use the same instance.
        pexelGalleryJavaLangObjectNull = (pexelGallery) != (null);
        switch(sourceId) {
            // Source 2, the retry button, calls onRetry, or does nothing while no fragment is set.
            case 2: {
                // pexelGallery != null
                if (pexelGalleryJavaLangObjectNull) {



                    pexelGallery.onRetry();
                }
                break;
            }
            // Source 1, the search field, asks the fragment for search results. Any id other than
            // 1 or 2 does nothing.
            case 1: {
                // pexelGallery != null
                if (pexelGalleryJavaLangObjectNull) {



                    pexelGallery.getSearchResult();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pexelGallery
        flag 1 (0x2L): null
    flag mapping end*/
}
