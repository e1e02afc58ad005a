/*
 * Builds the concrete binding for the new text layout, finding its twelve views once and routing
 * clicks on five ImageView buttons to the current NewTextFragment. A long of dirty bits, guarded
 * by the object's lock, records pending work: setSliderFragment raises bit 0x1 and invalidateAll
 * resets the flags to 0x2, and each asks for a rebind. executeBindings clears the bits and, when
 * 0x2 is set, attaches the listeners. Each listener looks up mSliderFragment when the click
 * happens, so a changed fragment takes effect on the next click without reattaching anything.
 */
package com.quarinia.panoslicepro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.generated.callback.OnClickListener;
import com.quarinia.panoslicepro.ui.canvas.textcontainer.NewTextFragment;

public class FragmentNewTextBindingImpl extends FragmentNewTextBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Id-only views fill slots 6 to 11, after the root at slot 0 and the five clickable
        // buttons at slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textBottomSheet, 6);
        sViewsWithIds.put(R.id.bottom_linear, 7);
        sViewsWithIds.put(R.id.stickerEditText, 8);
        sViewsWithIds.put(R.id.textControlPanrl, 9);
        sViewsWithIds.put(R.id.containerOptionPanel, 10);
        sViewsWithIds.put(R.id.editTextContainer, 11);
    }
    /**
     * The root view is kept privately because the base exposes no field for it; it comes from slot
     * 0.
     */
    @NonNull
    private final CoordinatorLayout rootLayout;
    @Nullable
    private final View.OnClickListener mFontBgColorCallback;
    @Nullable
    private final View.OnClickListener mFontAllignmentCallback;
    @Nullable
    private final View.OnClickListener mFontIconCallback;
    @Nullable
    private final View.OnClickListener mFontSizeCallback;
    @Nullable
    private final View.OnClickListener mKeyboardIconCallback;

    public FragmentNewTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, 0 to 11, match the highest index used in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentNewTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the base in its parameter order; for example, bindings[7] becomes
        // bottomLinear and bindings[1] becomes keyboardIcon.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[10]
            , (FrameLayout) bindings[11]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (EditText) bindings[8]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[9]
            );
        // Clears the lookup tags left on the five buttons and the root once they have been
        // matched.
        this.fontAllignment.setTag(null);
        this.fontBgColor.setTag(null);
        this.fontIcon.setTag(null);
        this.fontSize.setTag(null);
        this.keyboardIcon.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Source ids are 1 for keyboardIcon, 2 for fontIcon, 3 for fontSize, 4 for fontBgColor and
        // 5 for fontAllignment; these select the case in _internalCallbackOnClick.
        mFontBgColorCallback = new OnClickListener(this, 4);
        mFontAllignmentCallback = new OnClickListener(this, 5);
        mFontIconCallback = new OnClickListener(this, 2);
        mFontSizeCallback = new OnClickListener(this, 3);
        mKeyboardIconCallback = new OnClickListener(this, 1);
        // Raises the full-refresh bit so the first pass attaches all five listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags, including the all-ones starting value and any pending 0x1
                // bit, with the full-refresh bit alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set, for example the 0x1 left by
            // setSliderFragment until the next pass clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 is the generated id of the sliderFragment variable
        if (19 == variableId) {
            setSliderFragment((NewTextFragment) variable);
        }
        else {
            // Any id other than 19 leaves the binding unchanged and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setSliderFragment(@Nullable NewTextFragment SliderFragment) {
        // The fragment is stored before the bit and the notification, so observers and the next
        // pass read the new value.
        this.mSliderFragment = SliderFragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers under variable id 19, then schedules a rebind.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so every field change is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and resets the flags under the lock; bits that a concurrent setter
            // raises after this point wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewTextFragment sliderFragment = mSliderFragment;
        // Bit 0x1 alone does nothing here, because the listeners already in place read the
        // fragment at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.fontAllignment.setOnClickListener(mFontAllignmentCallback);
            this.fontBgColor.setOnClickListener(mFontBgColorCallback);
            this.fontIcon.setOnClickListener(mFontIconCallback);
            this.fontSize.setOnClickListener(mFontSizeCallback);
            this.keyboardIcon.setOnClickListener(mKeyboardIconCallback);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
        // Source 4 is fontBgColor.
        case 4: {
            // localize variables for thread safety
            NewTextFragment sliderFragment = mSliderFragment;
            // sliderFragment != null
            boolean sliderFragmentJavaLangObjectNull = false;



            sliderFragmentJavaLangObjectNull = (sliderFragment) != (null);
            // A click that arrives while no fragment is set does nothing.
            if (sliderFragmentJavaLangObjectNull) {




                sliderFragment.onFontBgColorButtonClick();
            }
            break;
        }
        // Source 5 is fontAllignment.
        case 5: {
            // localize variables for thread safety
            NewTextFragment sliderFragment = mSliderFragment;
            // sliderFragment != null
            boolean sliderFragmentJavaLangObjectNull = false;



            sliderFragmentJavaLangObjectNull = (sliderFragment) != (null);
            if (sliderFragmentJavaLangObjectNull) {




                sliderFragment.onFontAllignmentButtonClick();
            }
            break;
        }
        // Source 2 is fontIcon.
        case 2: {
            // localize variables for thread safety
            NewTextFragment sliderFragment = mSliderFragment;
            // sliderFragment != null
            boolean sliderFragmentJavaLangObjectNull = false;



            sliderFragmentJavaLangObjectNull = (sliderFragment) != (null);
            if (sliderFragmentJavaLangObjectNull) {




                sliderFragment.onFontButtonClick();
            }
            break;
        }
        // Source 3 is fontSize.
        case 3: {
            // localize variables for thread safety
            NewTextFragment sliderFragment = mSliderFragment;
            // sliderFragment != null
            boolean sliderFragmentJavaLangObjectNull = false;



            sliderFragmentJavaLangObjectNull = (sliderFragment) != (null);
            if (sliderFragmentJavaLangObjectNull) {




                sliderFragment.onFontSizeButtonClick();
            }
            break;
        }
        // Source 1 is keyboardIcon, which asks the fragment to show the keyboard.
        case 1: {
            // localize variables for thread safety
            NewTextFragment sliderFragment = mSliderFragment;
            // sliderFragment != null
            boolean sliderFragmentJavaLangObjectNull = false;



            sliderFragmentJavaLangObjectNull = (sliderFragment) != (null);
            if (sliderFragmentJavaLangObjectNull) {




                sliderFragment.showKeyboard();
            }
            break;
        }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
    /* flag mapping
        flag 0 (0x1L): sliderFragment
        flag 1 (0x2L): null
    flag mapping end*/
