/*
 * Concrete binding for dialogue_purchase that installs two click listeners and routes each click
 * to the current adDialogue. Construction maps the layout's three tagged views, creates listeners
 * with source ids 1 and 2, and marks everything dirty. The following binding pass sets both
 * listeners once, under flag 0x2. Setting adDialogue only raises flag 0x1 and notifies observers,
 * because the clicks read mAdDialogue when they happen rather than at bind time. Dirty flags are
 * read and cleared under the instance lock.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialoguePurchaseBindingImpl extends DialoguePurchaseBinding implements com.quarinia.panoslicepro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public DialoguePurchaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 3 views indexed by their binding tags: 0 is the card, 1 the watch-ad
        // button and 2 the go-premium button. No includes or id-only views exist, so both tables
        // are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialoguePurchaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 goes to goPremiumButton and index 1 to watchAdButton, matching the superclass
        // parameter order. Swapping them would make each button trigger the other action.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tags mapBindings used to locate these views, since the fields now hold them.
        this.mboundView0.setTag(null);
        this.watchAdButton.setTag(null);
        this.goPremiumButton.setTag(null);
        // Tags the root with this binding so that a later bind on the same root can find it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 1);
        // The ids 1 and 2 come back as sourceId in _internalCallbackOnClick, where 1 calls watchAd
        // and 2 calls goPremium.
        mCallback2 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 2);
        // Runs after the listeners exist, because the pass it requests installs mCallback1 and
        // mCallback2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 is the only flag executeBindings tests, and it
                // stands for the listener setup.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag is set, including 0x1 alone after setAdDialogue, even though
            // such a pass applies nothing.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is the id this binding uses for adDialogue, the same one given to
        // notifyPropertyChanged. Any other id returns false to tell the caller it went unhandled.
        if (26 == variableId) {
            setAdDialogue((com.quarinia.panoslicepro.ui.home.PurchaseDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdDialogue(@Nullable com.quarinia.panoslicepro.ui.home.PurchaseDialogFragment AdDialogue) {
        // Stored before the flag is raised. Clicks read this field directly, so the new dialogue
        // takes effect at once.
        this.mAdDialogue = AdDialogue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears in one locked step, so a flag raised afterwards waits for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the initial or invalidateAll pass installs listeners. A pass with flags 0x1 alone
        // skips this, since the listeners already look up mAdDialogue per click.
        if ((dirtyFlags & 0x2L) != 0) {

            this.watchAdButton.setOnClickListener(mCallback1);
            this.goPremiumButton.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor. The view argument
        // is unused.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // adDialogue
                com.quarinia.panoslicepro.ui.home.PurchaseDialogFragment adDialogue = mAdDialogue;
                // adDialogue != null
                boolean adDialogueJavaLangObjectNull = false;



                // The field was read once into a local, so the null check and the call see the
                // same object. With no dialogue set, a click does nothing.
                adDialogueJavaLangObjectNull = (adDialogue) != (null);
                if (adDialogueJavaLangObjectNull) {




                    adDialogue.watchAd();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // adDialogue
                com.quarinia.panoslicepro.ui.home.PurchaseDialogFragment adDialogue = mAdDialogue;
                // adDialogue != null
                boolean adDialogueJavaLangObjectNull = false;



                // Same single read and guard for the go-premium button. A click before
                // setAdDialogue, or after it is set to null, is ignored.
                adDialogueJavaLangObjectNull = (adDialogue) != (null);
                if (adDialogueJavaLangObjectNull) {




                    adDialogue.goPremium();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adDialogue
        flag 1 (0x2L): null
    flag mapping end*/
}
