/*
 * Shows the user's projects in a two-column grid, fed by the activity-scoped HomeViewModel.
 * loadTemplateData shows one of two shimmer placeholders, then either asks the view model for the
 * first page or, when offline, shows a retry view after two seconds. The view model answers
 * through the ProjectNavigator methods: updateProjectList builds the adapter and pagination for
 * page one, updateNewPageProjectList appends later pages, and showNavigator handles failures.
 * Paginate's callbacks onLoadMore, isLoading and hasLoadedAllItems share nPageCount, isLoading and
 * mMeta with those answers. Item actions are forwarded to HomeActivity, and deleteProject and
 * updateProject edit the held list and then refresh the adapter.
 */
package com.quarinia.panoslicepro.ui.home.project;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemCreator;
import com.paginate.recycler.LoadingListItemSpanLookup;
import com.quarinia.obscura.utils.ScreenUtils;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateResponse;
import com.quarinia.panoslicepro.data.model.api.ProjectListResponse;
import com.quarinia.panoslicepro.databinding.FragmentProjectBinding;
import com.quarinia.panoslicepro.ui.canvas.core.CanvasActivity;
import com.quarinia.panoslicepro.ui.gallery.pexel.PexelGalleryFragment;
import com.quarinia.panoslicepro.ui.gallery.pexel.WrapperAdapter;
import com.quarinia.panoslicepro.ui.gallery.pexel.WrapperSpanSizeLookup;
import com.quarinia.panoslicepro.ui.home.HomeActivity;
import com.quarinia.panoslicepro.ui.home.HomeViewModel;
import com.quarinia.panoslicepro.ui.template.workspace.fixed.TemplateFixedCanvasActivity;
import com.quarinia.panoslicepro.ui.template.workspace.variable.TemplateDyamicCanvasActivity;
import com.quarinia.panoslicepro.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class ProjectFragment extends Fragment implements ProjectAdapter.IProjectAdapterListener, ProjectNavigator, Paginate.Callbacks {

    private FragmentProjectBinding mBinding;
    private HomeViewModel mHomeViewModel;
    /**
     * The list last given to the adapter; deleteProject and updateProject change it and then call
     * notifyDataSetChanged.
     */
    private List<ProjectCreateResponse> mResponseList;
    private ProjectAdapter mProjectAdapter;
    private IProjectInterface mListener;
    private HomeActivity mHomeListener;
    /**
     * Paging info from the latest response; hasLoadedAllItems compares its current and last page.
     */
    private ProjectListResponse.Meta mMeta;
    /**
     * Last requested page number: reset to 1 on a first load, raised by onLoadMore, and lowered
     * again when a page request fails.
     */
    private int nPageCount;
    private boolean isItemAdded;
    /**
     * True while a next-page request is pending; Paginate reads it through isLoading(), and
     * showNavigator uses it to tell a page failure from a first-load failure.
     */
    private boolean isLoading;
    private Paginate mPaginate;

    public interface IProjectInterface {
        void showMoreOption(ProjectCreateResponse mResponse);
        void goToPreview(ProjectCreateResponse mResponse);
        void createNewProject();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentProjectBinding.inflate(android.view.LayoutInflater.from(container.getContext()), container, false);
        mBinding.setProjectFragment(this);
        // Scoping the view model to the activity shares it with HomeActivity; registering this
        // fragment as navigator routes list results back here.
        mHomeViewModel = ViewModelProviders.of(requireActivity()).get(HomeViewModel.class);
        mHomeViewModel.setmProjectNavigator(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadTemplateData();
    }

    public void loadTemplateData() {
        // The free project count picks the placeholder: exactly 3 shows shimmerFrameLayout2 and
        // hides the other, and any other count shows shimmerFrameLayout.
        int projectCount = mHomeViewModel.returnFreeProjectCount();
        mHomeViewModel.isPaidUser();

        if (projectCount == 3) {
            mBinding.shimmerFrameLayout2.startShimmer();
            mBinding.shimmerFrameLayout2.setVisibility(View.VISIBLE);
            mBinding.shimmerFrameLayout.setVisibility(View.INVISIBLE);
        } else if (projectCount != 3) {
            mBinding.shimmerFrameLayout2.setVisibility(View.GONE);
            mBinding.shimmerFrameLayout.setVisibility(View.VISIBLE);
            mBinding.shimmerFrameLayout.startShimmer();
        }

        mBinding.networkError.setVisibility(View.GONE);
        // When online, the result arrives later in updateProjectList or showNavigator; when
        // offline, the shimmer runs for 2000 ms and then the retry view appears.
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            mHomeViewModel.getProjectList();
        } else {
            setShimmerTimer();
        }
    }

    public void onClickRetryButton() {
        loadTemplateData();
    }

    public void setShimmerTimer() {
        // A no-argument Handler posts to the looper of the calling thread, which is the main
        // thread here, so the view changes in displayRetryButton run on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                displayRetryButton();
            }
        }, 2000);
    }

    /**
     * Stops the host's shimmer and both local placeholders, then shows the network error view that
     * onClickRetryButton reloads from.
     */
    public void displayRetryButton() {
        if (mHomeListener != null) {
            mHomeListener.stopShimmer();
        }
        mBinding.shimmerFrameLayout.stopShimmer();
        mBinding.shimmerFrameLayout.setVisibility(View.GONE);
        mBinding.shimmerFrameLayout2.stopShimmer();
        mBinding.shimmerFrameLayout2.setVisibility(View.GONE);
        mBinding.networkError.setVisibility(View.VISIBLE);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both fields hold the same activity, typed for two roles; a host that is not HomeActivity
        // throws ClassCastException.
        mListener = (HomeActivity) context;
        mHomeListener = (HomeActivity) context;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        mHomeListener = null;
    }

    @Override
    public void showMoreOption(ProjectCreateResponse mResponse) {
        if (mListener != null) {
            mListener.showMoreOption(mResponse);
        }
    }

    @Override
    public void goToPreview(ProjectCreateResponse mResponse) {
        if (mListener != null) {
            mListener.goToPreview(mResponse);
        }
    }

    @Override
    public void createNewProject() {
        if (mListener != null) {
            mListener.createNewProject();
        }
    }

    /**
     * The project type picks the editor: null or "normal_project" opens CanvasActivity, the two
     * template types open their own activities, and any other value starts nothing. Every editor
     * receives the same bundle with the project id.
     */
    @Override
    public void goToCanvas(long nProjectId, String nProjectType) {
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("isAutoSaveShown", true);
        mBundle.putBoolean("isFromProject", true);
        mBundle.putLong("projectId", nProjectId);
        if(nProjectType == null){
            startActivity(CanvasActivity.newIntent(getActivity(), mBundle));
        }else if (nProjectType.equals("normal_project")) {
            startActivity(CanvasActivity.newIntent(getActivity(), mBundle));
        } else if (nProjectType.equals("template_fixed_project")) {
            startActivity(TemplateFixedCanvasActivity.newIntent(getActivity(), mBundle));
        } else if (nProjectType.equals("template_dynamic_project")) {
            startActivity(TemplateDyamicCanvasActivity.newIntent(getActivity(), mBundle));
        }
    }

    @Override
    public void updateProjectList(List<ProjectCreateResponse> mRespList, ProjectListResponse.Meta mMetaResp) {
        // Each fresh first load restarts paging at page 1, whatever pages were loaded before.
        nPageCount = 1;
        mResponseList = mRespList;
        mMeta = mMetaResp;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mBinding.shimmerFrameLayout.stopShimmer();
        mBinding.shimmerFrameLayout.setVisibility(View.GONE);
        mBinding.shimmerFrameLayout2.stopShimmer();
        mBinding.shimmerFrameLayout2.setVisibility(View.GONE);
        mBinding.projectListContainer.setVisibility(View.VISIBLE);

        if (mRespList != null) {
            // An empty list shows the add-project view instead of the grid, the same as a null
            // list further down.
            if (mRespList.size() == 0) {
                params.setMargins(ScreenUtils.dpToPx(48), ScreenUtils.dpToPx(23), 0, 0);
                mBinding.addProjectContainer.setVisibility(View.VISIBLE);
                mBinding.projectListContainer.setVisibility(View.INVISIBLE);
            } else {
                params.setMargins(ScreenUtils.dpToPx(32), ScreenUtils.dpToPx(23), 0, 0);
                mBinding.projectListContainer.setVisibility(View.VISIBLE);
                mBinding.addProjectContainer.setVisibility(View.INVISIBLE);
                mProjectAdapter = new ProjectAdapter(mRespList, this, getActivity());
                mBinding.projectRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                mBinding.projectRecycler.setAdapter(mProjectAdapter);
                mBinding.projectRecycler.setItemAnimator(new SlideInUpAnimator());
                // Paginate calls onLoadMore once the user scrolls within 5 items of the end. The
                // loading row returns span 2, so it fills both grid columns.
                mPaginate = Paginate.with(mBinding.projectRecycler, this)
                        .setLoadingTriggerThreshold(5)
                        .addLoadingListItem(true)
                        .setLoadingListItemCreator(null)
                        .setLoadingListItemSpanSizeLookup(new LoadingListItemSpanLookup() {
                            @Override
                            public int getSpanSize() {
                                return 2;
                            }
                        })
                        .build();
            }

        } else {
            params.setMargins(ScreenUtils.dpToPx(48), ScreenUtils.dpToPx(23), 0, 0);
            mBinding.addProjectContainer.setVisibility(View.VISIBLE);
            mBinding.projectListContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void updateNewPageProjectList(List<ProjectCreateResponse> mRespList, ProjectListResponse.Meta mMetaResp) {
        // Clearing the flag lets Paginate trigger again, and the new meta lets hasLoadedAllItems
        // see the page just received.
        isLoading = false;
        mMeta = mMetaResp;
        mProjectAdapter.addNewProjectPageList(mRespList);
        mProjectAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNavigator(Throwable mThr) {
        mBinding.shimmerFrameLayout.stopShimmer();
        mBinding.shimmerFrameLayout.setVisibility(View.GONE);
        mBinding.shimmerFrameLayout2.stopShimmer();
        mBinding.shimmerFrameLayout2.setVisibility(View.GONE);
        // A failed next-page request rolls the page back and keeps the grid. For example, if page
        // 3 fails, nPageCount returns to 2 and the next onLoadMore asks for 3 again.
        if (isLoading) {
            isLoading = false;
            nPageCount = nPageCount - 1;
            return;
        }
        // Only a failed first load reaches here, and it swaps the grid for the add-project view.
        mBinding.addProjectContainer.setVisibility(View.VISIBLE);
        mBinding.projectListContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Finds the first entry with a matching id; with no match, the list and the adapter are left
     * as they are.
     */
    public void deleteProject(long nProjectID) {
        int deleteIndex = -1;
        for (ProjectCreateResponse response : mResponseList) {
            if (response.getId() == nProjectID) {
                deleteIndex = mResponseList.indexOf(response);
                break;
            }
        }

        if (deleteIndex != -1) {
            mResponseList.remove(deleteIndex);
            mProjectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the matching entry at the same index so grid order is kept. If no list has been
     * loaded yet, it builds a one-item list, adapter and grid, and shows them.
     */
    public void updateProject(ProjectCreateResponse mResp) {
        if (mResponseList != null) {
            int deleteIndex = -1;
            for (ProjectCreateResponse response : mResponseList) {
                if (response.getId() == mResp.getId()) {
                    deleteIndex = mResponseList.indexOf(response);
                    break;
                }
            }
            if (deleteIndex != -1) {
                mResponseList.remove(deleteIndex);
                mResponseList.add(deleteIndex, mResp);
                mProjectAdapter.notifyDataSetChanged();
            }
        } else {
            mResponseList = new ArrayList<>();
            mResponseList.add(mResp);
            mProjectAdapter = new ProjectAdapter(mResponseList, this, getActivity());
            mBinding.projectRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            mBinding.projectRecycler.setAdapter(mProjectAdapter);
            mBinding.projectListContainer.setVisibility(View.VISIBLE);
            mBinding.addProjectContainer.setVisibility(View.INVISIBLE);
            mProjectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a loading row from custom_loading_list_item using PexelGalleryFragment.VH, with white
     * text.
     */
    public class CustomLoadingListItemCreator implements LoadingListItemCreator {
        WrapperAdapter wrapperAdapter;
        LoadingListItemSpanLookup loadingListItemSpanLookup;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_loading_list_item, parent, false);

            return new PexelGalleryFragment.VH(view);
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PexelGalleryFragment.VH vh = (PexelGalleryFragment.VH) holder;
            vh.tvLoading.setTextColor(Color.WHITE);

            // Each bind replaces the grid's span lookup with a WrapperSpanSizeLookup wrapped
            // around the current lookup.
            if (mBinding.projectRecycler.getLayoutManager() instanceof GridLayoutManager) {
                WrapperSpanSizeLookup lookup = new WrapperSpanSizeLookup(
                        ((GridLayoutManager) mBinding.projectRecycler.getLayoutManager()).getSpanSizeLookup(),
                        loadingListItemSpanLookup, wrapperAdapter);
                ((GridLayoutManager) mBinding.projectRecycler.getLayoutManager()).setSpanSizeLookup(lookup);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // The flag is set before the request so Paginate does not fire again while this page is
        // pending.
        isLoading = true;
        nPageCount = nPageCount + 1;
        mHomeViewModel.getProjectListForPage(nPageCount);
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    /**
     * All pages are loaded when the current page equals the last page, compared with equals; for
     * example, current 4 and last 4 stops further loading.
     */
    @Override
    public boolean hasLoadedAllItems() {
        return mMeta.getCurrentPage().equals(mMeta.getLastPage());
    }
}
