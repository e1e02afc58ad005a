/*
 * Runs the templates tab. Loading shows a shimmer, then either asks the activity-scoped
 * HomeViewModel for templates and the instagram categories, or, when offline, shows a retry view
 * after two seconds plus a snackbar. Results come back through TemplateNavigator and
 * TemplateCategoryNavigator, and updatePlatformCategoryList installs a TemplateAdapter with this
 * fragment as both of its listeners. Choosing a ratio builds a project request for the host
 * HomeActivity, and a category tap opens TemplateSubCategoryActivity. The host reference lives
 * from onAttach to onDetach and is null-checked before each use.
 */
package com.quarinia.panoslicepro.ui.home.templates;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateRequest;
import com.quarinia.panoslicepro.data.model.api.TemplateCategoryItem;
import com.quarinia.panoslicepro.data.model.api.TemplatePlatformItem;
import com.quarinia.panoslicepro.databinding.FragmentTemplatesBinding;
import com.quarinia.panoslicepro.ui.home.HomeActivity;
import com.quarinia.panoslicepro.ui.home.HomeViewModel;
import com.quarinia.panoslicepro.ui.home.project.data.AspectRatioData;
import com.quarinia.panoslicepro.ui.template.platforms.TemplateCategoryNavigator;
import com.quarinia.panoslicepro.ui.template.subcategory.TemplateSubCategoryActivity;
import com.quarinia.panoslicepro.utils.CustomSnackBar;
import com.quarinia.panoslicepro.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class TemplateFragment extends Fragment implements TemplateAdapter.ITemplateAdapterListener, TemplateNavigator,
        HomeAspectRatioAdapter.IHomeAspectAdapterListener, TemplateCategoryNavigator {

    @NonNull
    private FragmentTemplatesBinding mBinding;
    private TemplateAdapter mTemplateAdapter;
    private List<TemplateCategoryItem> mResponseList;
    private HomeViewModel mHomeViewModel;
    private AspectRatioData mAspectRatioData;
    /**
     * Set by casting the context in onAttach, so the host must be a HomeActivity or that cast
     * throws.
     */
    private HomeActivity mListener;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Uses the container's context, so this needs a non-null container.
        mBinding = FragmentTemplatesBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        mBinding.setTemplatesFragment(this);
        // Scoped to the activity, so the model is shared with the host, and this fragment
        // registers itself to receive both kinds of callbacks.
        mHomeViewModel = ViewModelProviders.of(requireActivity()).get(HomeViewModel.class);
        mHomeViewModel.setmTemplateNavigator(this);
        mHomeViewModel.setTemplateCategoryNavigator(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadTemplateData();
    }

    /**
     * Resets the screen to its loading state on every call. It runs from onViewCreated, the retry
     * button and the snackbar's retry action.
     */
    public void loadTemplateData() {
        mBinding.shimmerFrameLayout.startShimmer();
        mBinding.shimmerFrameLayout.setVisibility(View.VISIBLE);
        mBinding.networkError.setVisibility(View.GONE);
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            mHomeViewModel.getTemplateList();
            // The category request always uses the "instagram" platform; its result arrives in
            // updatePlatformCategoryList.
            mHomeViewModel.fetchTemplateCategory("instagram");
        } else {
            // Offline, the shimmer keeps running for two seconds before the retry view replaces
            // it.
            setShimmerTimer();
            showNoInternetError();

        }
    }

    /**
     * Repeats the whole load, including the network check.
     */
    public void onClickRetryButton() {
        loadTemplateData();
    }

    public void setShimmerTimer() {
        // Posts to the current thread's looper and fires once after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                displayRetryButton();
            }
        }, 2000);
    }

    public void displayRetryButton() {
        // Also stops the host activity's shimmer while the fragment is attached.
        if (mListener != null) {
            mListener.stopShimmer();
        }
        mBinding.shimmerFrameLayout.stopShimmer();
        mBinding.shimmerFrameLayout.setVisibility(View.GONE);
        mBinding.networkError.setVisibility(View.VISIBLE);
    }

    /**
     * This method is call to show no network error
     */
    private void showNoInternetError() {
        // The snackbar attaches to the template list. Its retry action loads again when connected,
        // or shows this snackbar again when still offline.
        Snackbar snackbar =
                Snackbar.make(mBinding.templateRecycler, getActivity().getString(R.string.please_verify_your_internet_connection),
                        Snackbar.LENGTH_SHORT)
                        .setAction(getActivity().getString(R.string.retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //call API if there is network
                                if (NetworkUtils.isNetworkConnected(getActivity())) {
                                    loadTemplateData();
                                } else {
                                    showNoInternetError();
                                }
                            }
                        });

        // The message text is restyled to black Roboto at 16 sp before CustomSnackBar applies its
        // own settings.
        TextView tv = (TextView) (snackbar.getView()).findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.BLACK);
        tv.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.roboto));
        tv.setTextSize(16);
        CustomSnackBar.configSnackbar(getActivity(), snackbar);
        snackbar.show();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mListener = (HomeActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void goToTemplateSubCategory(TemplateCategoryItem mResponse) {
        // Passes the category's platform type, slug and name as strings under these three keys.
        Bundle mBundle = new Bundle();
        mBundle.putString("platformType", mResponse.getPlatformType());
        mBundle.putString("categorySlug", mResponse.getCategorySlug());
        mBundle.putString("categoryName", mResponse.getCategoryName());
        startActivity(TemplateSubCategoryActivity.newIntent(getActivity(), mBundle));
    }

    @Override
    public void goToFavourites() {
        if (mListener != null) {
            mListener.goToFavouritesScreen();
        }
    }

    @Override
    public void updateTemplateList(List<TemplatePlatformItem> mTemplateList) {
        for (TemplatePlatformItem templatePlatformItem : mTemplateList) {
            Log.d("TemplateFragment", "updateTemplateList = " + templatePlatformItem.getPlatform());
        }

    }

    /**
     * Needs mAspectRatioData, which only aspectRatioSelected sets. Builds an untitled,
     * non-transparent, white project of type "normal_project" with one white background of the
     * same ratio name and its gradient reset. Nothing is sent while detached.
     */
    public void createProject(){
        if (mListener != null) {
            ProjectCreateRequest projectCreateRequest = new ProjectCreateRequest();
            projectCreateRequest.setTransparent(false);
            projectCreateRequest.setAspectRatio(mAspectRatioData.getRatioName());
            projectCreateRequest.setProjectName(getString(R.string.untitled));
            projectCreateRequest.setDefaultColor(Color.WHITE);
            projectCreateRequest.setProjectType("normal_project");
            List<BackgroundModel> mBackgroundModels = new ArrayList<>();
            BackgroundModel backgroundModel = new BackgroundModel();
            backgroundModel.setmBackgroundColor(Color.WHITE);
            backgroundModel.setmAspectRatioType(mAspectRatioData.getRatioName());
            backgroundModel.resetGradiantArray();
            mBackgroundModels.add(backgroundModel);
            projectCreateRequest.setBackgroundModelList(mBackgroundModels);
            mListener.requestProjectCreation(projectCreateRequest);
        }
    }

    @Override
    public void showNavigator(Throwable throwable) {
        // INVISIBLE hides the list but keeps its space in the layout.
        mBinding.templateRecycler.setVisibility(View.INVISIBLE);
    }

    @Override
    public void backButtonClick() {
        // Intentionally does nothing on this screen.
        return;
    }

    @Override
    public void showNetworkError(String message) {
        // Intentionally does nothing on this screen.
        return;
    }

    @Override
    public void aspectRatioSelected(AspectRatioData aspectRatioData) {
        // A pick creates the project at once, with no extra confirmation step.
        mAspectRatioData = aspectRatioData;
        createProject();
    }

    @Override
    public void updatePlatformCategoryList(List<TemplateCategoryItem> mPlatformCategoryList) {
        // The shimmer stops and the list is shown even when the result is null. Only a non-null
        // result replaces the adapter, which is then rebuilt with a new vertical layout manager.
        mResponseList = mPlatformCategoryList;
        mBinding.shimmerFrameLayout.stopShimmer();
        mBinding.shimmerFrameLayout.setVisibility(View.GONE);
        mBinding.templateRecycler.setVisibility(View.VISIBLE);
        if (mPlatformCategoryList != null) {
            mBinding.templateRecycler.setVisibility(View.VISIBLE);
            mTemplateAdapter = new TemplateAdapter(mPlatformCategoryList, this, this);
            mBinding.templateRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                    false));
            mBinding.templateRecycler.setAdapter(mTemplateAdapter);
        }
    }

    /**
     * Callback contract for opening a platform's subcategory screen or the favourites screen.
     */
    public static interface ITemplateInterface {
        public void goToSubCategoryScreen(TemplatePlatformItem mResponse);

        public void goToFavouritesScreen();

    }
}
