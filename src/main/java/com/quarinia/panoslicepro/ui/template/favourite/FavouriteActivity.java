/*
 * Four-tab screen whose container holds one fragment at a time. The first three tabs map by index
 * onto RATIOS and show a CarouselFragment for that ratio. The fourth tab falls past the end of
 * RATIOS and shows a StoryFragment. Tab selection and the initial call both go through showTab.
 */
package com.quarinia.panoslicepro.ui.template.favourite;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ViewModelProviderFactory;
import com.quarinia.panoslicepro.databinding.ActivityTemplateFavouriteBinding;
import com.quarinia.panoslicepro.ui.base.BaseActivity;

import javax.inject.Inject;

/**
 * The user's favourite templates, one tab per ratio: square, portrait and landscape carousels,
 * then stories.
 */
public class FavouriteActivity extends BaseActivity<ActivityTemplateFavouriteBinding, FavouriteViewModel> {

    /**
     * The order must match the first three tabs added in onCreate, because showTab indexes this
     * array by tab position.
     */
    private static final String[] RATIOS = {"square", "portrait", "landscape"};

    @Inject
    ViewModelProviderFactory factory;
    private FavouriteViewModel mFavouriteViewModel;

    @Override
    public int getBindingVariable() {
        return 28;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_template_favourite;
    }

    @Override
    public FavouriteViewModel getViewModel() {
        mFavouriteViewModel = ViewModelProviders.of(this, factory).get(FavouriteViewModel.class);
        return mFavouriteViewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTemplateFavouriteBinding binding = getViewDataBinding();
        binding.pageTitle.setText(R.string.favourites);
        binding.backButton.setOnClickListener(v -> finish());
        binding.ratioTabs.addTab(binding.ratioTabs.newTab().setText(R.string.square));
        binding.ratioTabs.addTab(binding.ratioTabs.newTab().setText(R.string.portrait));
        binding.ratioTabs.addTab(binding.ratioTabs.newTab().setText(R.string.landscape));
        binding.ratioTabs.addTab(binding.ratioTabs.newTab().setText(R.string.story));
        // Only onTabSelected acts, so tapping the current tab again leaves its fragment as it is.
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
        // TabLayout selects the first tab as it is added, before this listener exists, so the
        // first page is shown here explicitly. This also runs after recreation.
        showTab(0);
    }

    private void showTab(int position) {
        // Positions 0 to 2 map to square, portrait and landscape; position 3 is past the array and
        // gets the story list.
        Fragment fragment = position < RATIOS.length ? CarouselFragment.getInstance(RATIOS[position]) : new StoryFragment();
        // replace leaves one fragment in the container. Each switch builds a new instance, so a
        // tab's scroll position is not kept.
        getSupportFragmentManager().beginTransaction().replace(R.id.favouriteContainer, fragment).commit();
    }
}
