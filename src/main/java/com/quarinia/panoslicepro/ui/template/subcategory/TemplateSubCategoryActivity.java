/*
 * Hosts one category's templates. onCreate reads the three extras, titles the page and adds four
 * tabs. Each tab selection puts a new list fragment into subCategoryContainer. Positions 0 to 2
 * index RATIOS and get a SubCategoryCarouselFragment for that ratio, and any later position gets a
 * SubCategoryStoryFragment. The view model comes from ViewModelProviders with the injected
 * factory, so factory must be injected before getViewModel runs.
 */
package com.quarinia.panoslicepro.ui.template.subcategory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ViewModelProviderFactory;
import com.quarinia.panoslicepro.databinding.ActivityTemplateSubCategoryBinding;
import com.quarinia.panoslicepro.ui.base.BaseActivity;

import javax.inject.Inject;

/**
 * The templates of one category (extras "platformType", "categorySlug", "categoryName"), one tab
 * per ratio: square, portrait and landscape carousels, then stories.
 */
public class TemplateSubCategoryActivity extends BaseActivity<ActivityTemplateSubCategoryBinding, TemplateSubCategoryViewModel> {

    /**
     * Order must match the first three tabs added in onCreate. The fourth tab, story, falls past
     * the end of this array.
     */
    private static final String[] RATIOS = {"square", "portrait", "landscape"};

    @Inject
    ViewModelProviderFactory factory;
    private TemplateSubCategoryViewModel mTemplateSubCategoryViewModel;
    private String mPlatformType;
    private String mCategorySlug;

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, TemplateSubCategoryActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public int getBindingVariable() {
        return 37;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_template_sub_category;
    }

    @Override
    public TemplateSubCategoryViewModel getViewModel() {
        // ViewModelProviders hands back the same instance for this activity across calls and
        // configuration changes.
        mTemplateSubCategoryViewModel = ViewModelProviders.of(this, factory).get(TemplateSubCategoryViewModel.class);
        return mTemplateSubCategoryViewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPlatformType = getIntent().getExtras().getString("platformType");
        mCategorySlug = getIntent().getExtras().getString("categorySlug");
        ActivityTemplateSubCategoryBinding binding = getViewDataBinding();
        binding.pageTitle.setText(getIntent().getExtras().getString("categoryName"));
        binding.backButton.setOnClickListener(v -> finish());
        binding.ratioTabs.addTab(binding.ratioTabs.newTab().setText(R.string.square));
        binding.ratioTabs.addTab(binding.ratioTabs.newTab().setText(R.string.portrait));
        binding.ratioTabs.addTab(binding.ratioTabs.newTab().setText(R.string.landscape));
        binding.ratioTabs.addTab(binding.ratioTabs.newTab().setText(R.string.story));
        // Only a selection acts. Reselecting the current tab keeps its fragment.
        binding.ratioTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // TabLayout selects the first tab added before this listener exists, so the first fragment
        // is shown explicitly.
        showTab(0);
    }

    private void showTab(int position) {
        // For example, position 1 gives a "portrait" carousel, and position 3 is not below 3, so
        // it gives the story list.
        Fragment fragment = position < RATIOS.length
                ? SubCategoryCarouselFragment.getInstance(mPlatformType, mCategorySlug, RATIOS[position])
                : SubCategoryStoryFragment.getInstance(mPlatformType, mCategorySlug);
        // Not added to the back stack, so Back leaves the activity instead of stepping through
        // earlier tabs.
        getSupportFragmentManager().beginTransaction().replace(R.id.subCategoryContainer, fragment).commit();
    }
}
