/*
 * Binds the project screen layout: the root, a container of seven included shimmer placeholder
 * bindings, and the views the parent binding exposes. The constructor fills 24 slots with
 * mapBindings and registers each placeholder as a contained binding. It also builds two click
 * listeners, with source ids 1 and 2, that route back through _internalCallbackOnClick.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings repeat their work on
 * all seven placeholders. In mDirtyFlags, bit 0x2 asks for a full rebind, which attaches the
 * listeners, and bit 0x1 only records a new ProjectFragment.
 */
package com.quarinia.panoslicepro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quarinia.panoslicepro.R;

public class FragmentProjectBindingImpl extends FragmentProjectBinding implements com.quarinia.panoslicepro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 24 slots are: 0 root, 1 container, 2 add-project card, 3 retry image, 4 to 10 the
        // included placeholders, and 11 to 23 views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // The seven includes sit inside the view at slot 1, each inflated from the same
        // placeholder layout. Slots 4 to 10 receive their bindings rather than views.
        sIncludes.setIncludes(1, 
            new String[] {"fragment_project_shimmer_placeholder", "fragment_project_shimmer_placeholder", "fragment_project_shimmer_placeholder", "fragment_project_shimmer_placeholder", "fragment_project_shimmer_placeholder", "fragment_project_shimmer_placeholder", "fragment_project_shimmer_placeholder"},
            new int[] {4, 5, 6, 7, 8, 9, 10},
            new int[] {R.layout.fragment_project_shimmer_placeholder, R.layout.fragment_project_shimmer_placeholder, R.layout.fragment_project_shimmer_placeholder, R.layout.fragment_project_shimmer_placeholder, R.layout.fragment_project_shimmer_placeholder, R.layout.fragment_project_shimmer_placeholder, R.layout.fragment_project_shimmer_placeholder});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmerFrameLayout, 11);
        sViewsWithIds.put(R.id.projectListContainer, 12);
        sViewsWithIds.put(R.id.aspectRecycler, 13);
        sViewsWithIds.put(R.id.projectRecycler, 14);
        sViewsWithIds.put(R.id.addProjectContainer, 15);
        sViewsWithIds.put(R.id.textContainer, 16);
        sViewsWithIds.put(R.id.title1, 17);
        sViewsWithIds.put(R.id.title2, 18);
        sViewsWithIds.put(R.id.shimmerFrameLayout2, 19);
        sViewsWithIds.put(R.id.textContainer2, 20);
        sViewsWithIds.put(R.id.lltitle1, 21);
        sViewsWithIds.put(R.id.addProjectCard2, 22);
        sViewsWithIds.put(R.id.networkError, 23);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout containerLayout;
    @Nullable
    private final FragmentProjectShimmerPlaceholderBinding shimmerPlaceholder1;
    @Nullable
    private final FragmentProjectShimmerPlaceholderBinding shimmerPlaceholder2;
    @Nullable
    private final FragmentProjectShimmerPlaceholderBinding shimmerPlaceholder3;
    @Nullable
    private final FragmentProjectShimmerPlaceholderBinding shimmerPlaceholder4;
    @Nullable
    private final FragmentProjectShimmerPlaceholderBinding shimmerPlaceholder5;
    @Nullable
    private final FragmentProjectShimmerPlaceholderBinding shimmerPlaceholder6;
    @Nullable
    private final FragmentProjectShimmerPlaceholderBinding shimmerPlaceholder7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public FragmentProjectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentProjectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[22]
            , (RelativeLayout) bindings[15]
            , (RecyclerView) bindings[13]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[23]
            , (RelativeLayout) bindings[12]
            , (RecyclerView) bindings[14]
            , (ImageView) bindings[3]
            , (ShimmerFrameLayout) bindings[11]
            , (ShimmerFrameLayout) bindings[19]
            , (RelativeLayout) bindings[16]
            , (RelativeLayout) bindings[20]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            );
        // Clears the layout tags on the views that carry expressions, so the tags no longer act as
        // binding markers.
        this.addProjectCard.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        // Each placeholder binding is registered with this binding as its container.
        this.shimmerPlaceholder1 = (FragmentProjectShimmerPlaceholderBinding) bindings[4];
        setContainedBinding(this.shimmerPlaceholder1);
        this.shimmerPlaceholder2 = (FragmentProjectShimmerPlaceholderBinding) bindings[5];
        setContainedBinding(this.shimmerPlaceholder2);
        this.shimmerPlaceholder3 = (FragmentProjectShimmerPlaceholderBinding) bindings[6];
        setContainedBinding(this.shimmerPlaceholder3);
        this.shimmerPlaceholder4 = (FragmentProjectShimmerPlaceholderBinding) bindings[7];
        setContainedBinding(this.shimmerPlaceholder4);
        this.shimmerPlaceholder5 = (FragmentProjectShimmerPlaceholderBinding) bindings[8];
        setContainedBinding(this.shimmerPlaceholder5);
        this.shimmerPlaceholder6 = (FragmentProjectShimmerPlaceholderBinding) bindings[9];
        setContainedBinding(this.shimmerPlaceholder6);
        this.shimmerPlaceholder7 = (FragmentProjectShimmerPlaceholderBinding) bindings[10];
        setContainedBinding(this.shimmerPlaceholder7);
        this.retry.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.quarinia.panoslicepro.generated.callback.OnClickListener(this, 2);
        // Marks a full rebind, so the first executeBindings attaches both listeners and runs the
        // placeholders.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Each placeholder is invalidated too, so a full refresh of this screen also refreshes
        // every included layout.
        shimmerPlaceholder1.invalidateAll();
        shimmerPlaceholder2.invalidateAll();
        shimmerPlaceholder3.invalidateAll();
        shimmerPlaceholder4.invalidateAll();
        shimmerPlaceholder5.invalidateAll();
        shimmerPlaceholder6.invalidateAll();
        shimmerPlaceholder7.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any placeholder counts. They are checked in order, and the check stops
        // at the first hit.
        if (shimmerPlaceholder1.hasPendingBindings()) {
            return true;
        }
        if (shimmerPlaceholder2.hasPendingBindings()) {
            return true;
        }
        if (shimmerPlaceholder3.hasPendingBindings()) {
            return true;
        }
        if (shimmerPlaceholder4.hasPendingBindings()) {
            return true;
        }
        if (shimmerPlaceholder5.hasPendingBindings()) {
            return true;
        }
        if (shimmerPlaceholder6.hasPendingBindings()) {
            return true;
        }
        if (shimmerPlaceholder7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the id routed to setProjectFragment. Other ids return false and change nothing, and
        // a value of another type throws ClassCastException.
        if (8 == variableId) {
            setProjectFragment((com.quarinia.panoslicepro.ui.home.project.ProjectFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProjectFragment(@Nullable com.quarinia.panoslicepro.ui.home.project.ProjectFragment ProjectFragment) {
        this.mProjectFragment = ProjectFragment;
        synchronized(this) {
            // Only the fragment bit is set. Clicks read mProjectFragment when they happen, so a
            // new fragment is used on the next click without any view update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each placeholder gets the same owner, so their bindings follow the same lifecycle as
        // this one.
        shimmerPlaceholder1.setLifecycleOwner(lifecycleOwner);
        shimmerPlaceholder2.setLifecycleOwner(lifecycleOwner);
        shimmerPlaceholder3.setLifecycleOwner(lifecycleOwner);
        shimmerPlaceholder4.setLifecycleOwner(lifecycleOwner);
        shimmerPlaceholder5.setLifecycleOwner(lifecycleOwner);
        shimmerPlaceholder6.setLifecycleOwner(lifecycleOwner);
        shimmerPlaceholder7.setLifecycleOwner(lifecycleOwner);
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
            // for a later pass.
            mDirtyFlags = 0;
        }
        com.quarinia.panoslicepro.ui.home.project.ProjectFragment projectFragment = mProjectFragment;
        // Listeners are attached only on a full rebind; a new fragment alone needs no view update.
        if ((dirtyFlags & 0x2L) != 0) {

            this.addProjectCard.setOnClickListener(mCallback5);
            this.retry.setOnClickListener(mCallback4);
        }
        // On every pass the placeholders run their own pending bindings after this binding's.
        executeBindingsOn(shimmerPlaceholder1);
        executeBindingsOn(shimmerPlaceholder2);
        executeBindingsOn(shimmerPlaceholder3);
        executeBindingsOn(shimmerPlaceholder4);
        executeBindingsOn(shimmerPlaceholder5);
        executeBindingsOn(shimmerPlaceholder6);
        executeBindingsOn(shimmerPlaceholder7);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // projectFragment != null
        boolean projectFragmentJavaLangObjectNull = false;
        // projectFragment
        com.quarinia.panoslicepro.ui.home.project.ProjectFragment projectFragment = mProjectFragment;



        // The fragment is read once, so the null check and the call use the same instance.
        projectFragmentJavaLangObjectNull = (projectFragment) != (null);
        switch(sourceId) {
            // Source 1, the add-project card, starts a new project, or does nothing while no
            // fragment is set.
            case 1: {
                // projectFragment != null
                if (projectFragmentJavaLangObjectNull) {



                    projectFragment.createNewProject();
                }
                break;
            }
            // Source 2, the retry image, calls onClickRetryButton. Any id other than 1 or 2 does
            // nothing.
            case 2: {
                // projectFragment != null
                if (projectFragmentJavaLangObjectNull) {



                    projectFragment.onClickRetryButton();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): projectFragment
        flag 1 (0x2L): null
    flag mapping end*/
}
