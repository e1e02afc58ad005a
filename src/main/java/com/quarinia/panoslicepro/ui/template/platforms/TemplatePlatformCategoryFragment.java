/*
 * Shows one platform's template categories. getInstance stores the platform in the arguments, and
 * onCreate reads it back. onViewCreated starts a shimmer placeholder and asks the activity-scoped
 * TemplateCategoryViewModel for the categories, or shows the error at once when offline. The view
 * model answers through TemplateCategoryNavigator: updatePlatformCategoryList swaps the shimmer
 * for the grid, and showNetworkError stops the shimmer and shows a toast. goToTemplateSubCategory
 * starts TemplateSubCategoryActivity with the category's platform type, slug and name.
 */
package com.quarinia.panoslicepro.ui.template.platforms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.model.api.TemplateCategoryItem;
import com.quarinia.panoslicepro.databinding.FragmentTemplatesPlatformCategoryBinding;
import com.quarinia.panoslicepro.ui.template.subcategory.TemplateSubCategoryActivity;
import com.quarinia.panoslicepro.utils.NetworkUtils;

import java.util.List;

/**
 * A platform's template categories in a two-column grid; a tap opens the category's templates.
 */
public class TemplatePlatformCategoryFragment extends Fragment implements TemplateCategoryNavigator,
        PlatformCategoryAdapter.ICategoryAdapterListener {

    private FragmentTemplatesPlatformCategoryBinding mBinding;
    private TemplateCategoryViewModel mTemplateCategoryViewModel;
    /**
     * The platform read from the "platform" argument in onCreate and passed to the category fetch.
     */
    private String mPlatform;

    /**
     * The platform goes into the arguments Bundle, which Android restores when it recreates the
     * fragment through the no-argument constructor. onCreate reads it from there.
     */
    public static TemplatePlatformCategoryFragment getInstance(String platform) {
        TemplatePlatformCategoryFragment fragment = new TemplatePlatformCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("platform", platform);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPlatform = getArguments().getString("platform");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentTemplatesPlatformCategoryBinding.inflate(inflater, container, false);
        mBinding.setTemplatesFragment(this);
        // The view model belongs to the host activity, so other fragments of that activity get the
        // same instance. This fragment registers itself as navigator again on every new view.
        mTemplateCategoryViewModel = ViewModelProviders.of(requireActivity()).get(TemplateCategoryViewModel.class);
        mTemplateCategoryViewModel.setTemplateCategoryNavigator(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The shimmer runs until updatePlatformCategoryList or showNetworkError stops and hides
        // it.
        mBinding.shimmerFrameLayout.startShimmer();
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            mTemplateCategoryViewModel.fetchTemplateCategory(mPlatform);
        } else {
            // When offline, no request is made and the error path runs straight away.
            showNetworkError(getString(R.string.please_verify_your_internet_connection));
        }
    }

    @Override
    public void updatePlatformCategoryList(List<TemplateCategoryItem> platformCategoryList) {
        mBinding.shimmerFrameLayout.stopShimmer();
        mBinding.shimmerFrameLayout.setVisibility(View.GONE);
        mBinding.templateRecycler.setVisibility(View.VISIBLE);
        // A new two-column layout manager and adapter are set on every update, so each result
        // replaces the whole grid.
        mBinding.templateRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mBinding.templateRecycler.setAdapter(new PlatformCategoryAdapter(platformCategoryList, this));
    }

    @Override
    public void showNetworkError(String message) {
        // Only the shimmer is hidden here. The recycler keeps whatever visibility it had.
        mBinding.shimmerFrameLayout.stopShimmer();
        mBinding.shimmerFrameLayout.setVisibility(View.GONE);
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void backButtonClick() {
        requireActivity().finish();
    }

    @Override
    public void goToTemplateSubCategory(TemplateCategoryItem templateCategoryItem) {
        // These keys are the three extras TemplateSubCategoryActivity reads in its onCreate.
        Bundle bundle = new Bundle();
        bundle.putString("platformType", templateCategoryItem.getPlatformType());
        bundle.putString("categorySlug", templateCategoryItem.getCategorySlug());
        bundle.putString("categoryName", templateCategoryItem.getCategoryName());
        startActivity(TemplateSubCategoryActivity.newIntent(getActivity(), bundle));
    }
}
