/*
 * Binds the fragment_paint_light view tree and routes its eight clickable controls to an
 * ImageBgRemovalFragment. The constructor fills the fields from a 15-slot array built by
 * mapBindings and creates one numbered OnClickListener per control. It then calls invalidateAll,
 * which sets the listener bit in mDirtyFlags and schedules executeBindings, and executeBindings
 * attaches the listeners. Each click comes back to _internalCallbackOnClick with its number, which
 * calls the matching method on whatever fragment is current at that moment. setPaintFragment only
 * swaps that reference, so no views need rebinding when the fragment changes.
 */
package com.quarinia.obscura.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.quarinia.obscura.BR;
import com.quarinia.obscura.R;
import com.quarinia.obscura.generated.callback.OnClickListener;
import com.quarinia.obscura.view.custom.ObscuraPaintView;
import com.quarinia.obscura.view.fragment.canvas.ImageBgRemovalFragment;

/**
 * Implementing OnClickListener.Listener lets every numbered OnClickListener forward its click to
 * _internalCallbackOnClick on this object.
 */
public class FragmentPaintLightBindingImpl extends FragmentPaintLightBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for the views looked up by id, which are
        // slots 9 to 14. Slots 0 to 8 hold the root and the tagged views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.getstureLayout, 11);
        sViewsWithIds.put(R.id.paintView, 12);
        sViewsWithIds.put(R.id.eraseControl, 13);
        sViewsWithIds.put(R.id.erasePanel, 14);
    }
    // bit 0 (0x1L): paintFragment changed, bit 1 (0x2L): click listeners need binding
    private long mDirtyFlags = -1L;
    /**
     * The root RelativeLayout, taken from slot 0. It is used here only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Each mCallbackN is built with id N, and that id selects case N in _internalCallbackOnClick.
     * For example, mCallback8 leads to doneButtonClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentPaintLightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count, covering indexes 0 to 14, which matches the highest slot (14) in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentPaintLightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are declared, so onFieldChange has nothing to track. The
        // casts pick views by slot: for example, bindings[1] becomes backButton and bindings[12]
        // becomes paintView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (GestureFrameLayout) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (ObscuraPaintView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing these tags removes the markers that mapBindings read to place the views in
        // their slots.
        this.backButton.setTag(null);
        this.brush.setTag(null);
        this.doneButton.setTag(null);
        this.eraser.setTag(null);
        this.maginEraser.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.redoButton.setTag(null);
        this.undoButton.setTag(null);
        this.zoom.setTag(null);
        // Associates this binding with the root view so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 7);
        mCallback8 = new OnClickListener(this, 8);
        mCallback5 = new OnClickListener(this, 5);
        mCallback6 = new OnClickListener(this, 6);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Schedules the first executeBindings pass, which attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing sets only the listener bit and replaces the initial
                // -1. Bit 0 is not needed because the fragment is read at click time.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1 before the first bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the paintFragment id is accepted. Any other id returns false and changes nothing.
        if (BR.paintFragment == variableId) {
            setPaintFragment((ImageBgRemovalFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPaintFragment(@Nullable ImageBgRemovalFragment paintFragment) {
        this.mPaintFragment = paintFragment;
        synchronized(this) {
            // Bit 0 records the change under the same lock that executeBindings uses to read and
            // clear the flags.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers registered for the paintFragment property, then schedules a rebind.
        notifyPropertyChanged(BR.paintFragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags under the lock means a flag set during a binding pass
            // survives for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        ImageBgRemovalFragment paintFragment = mPaintFragment;
        // Listeners are attached only when bit 1 is set, as after invalidateAll. A
        // setPaintFragment call sets just bit 0, so a later pass attaches nothing. Clicks still
        // reach the new fragment because they read mPaintFragment when they fire.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(mCallback1);
            this.brush.setOnClickListener(mCallback7);
            this.doneButton.setOnClickListener(mCallback8);
            this.eraser.setOnClickListener(mCallback6);
            this.maginEraser.setOnClickListener(mCallback5);
            this.redoButton.setOnClickListener(mCallback3);
            this.undoButton.setOnClickListener(mCallback2);
            this.zoom.setOnClickListener(mCallback4);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read at click time, so the handler uses the current fragment rather than one captured at
        // bind time.
        com.quarinia.obscura.view.fragment.canvas.ImageBgRemovalFragment paintFragment = mPaintFragment;
        boolean paintFragmentJavaLangObjectNull = false;
        // If no fragment is set, the click is ignored.
        paintFragmentJavaLangObjectNull = (paintFragment) != (null);
        if (paintFragmentJavaLangObjectNull) {


            // Cases follow the callback numbers. undoButton holds mCallback2, so case 2 calls
            // undoClick; brush holds mCallback7, so case 7 calls onBrushClick.
            switch(sourceId) {
                case 1: {
                    paintFragment.backButtonClick();
                    break;
                }
                case 2: {
                    paintFragment.undoClick();
                    break;
                }
                case 3: {
                    paintFragment.redoClick();
                    break;
                }
                case 4: {
                    paintFragment.onZoomClick();
                    break;
                }
                case 5: {
                    paintFragment.onMagicEraserClick();
                    break;
                }
                case 6: {
                    paintFragment.onEraserCick();
                    break;
                }
                case 7: {
                    paintFragment.onBrushClick();
                    break;
                }
                case 8: {
                    paintFragment.doneButtonClick();
                    break;
                }
            }
        }
    }
}
