/*
 * Shows one platform's categories. newIntent copies a bundle into the intent. onCreate reads the
 * platform from it, writes the title, and adds the category fragment for the platform's type. The
 * fragment is added only on the first creation.
 */
package com.quarinia.panoslicepro.ui.template.platforms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ViewModelProviderFactory;
import com.quarinia.panoslicepro.data.model.api.TemplatePlatformItem;
import com.quarinia.panoslicepro.databinding.ActivityTemplatePlatformCategoryBinding;
import com.quarinia.panoslicepro.ui.base.BaseActivity;

import javax.inject.Inject;

/**
 * The template categories of one platform, given as the Parcelable extra "platform".
 */
public class TemplatePlatformCategoryActivity extends BaseActivity<ActivityTemplatePlatformCategoryBinding, TemplateCategoryViewModel> {

    @Inject
    ViewModelProviderFactory factory;
    private TemplateCategoryViewModel mTemplateCategoryViewModel;

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, TemplatePlatformCategoryActivity.class);
        // The bundle must contain the Parcelable "platform" entry that onCreate reads.
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public int getBindingVariable() {
        return 16;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_template_platform_category;
    }

    @Override
    public TemplateCategoryViewModel getViewModel() {
        mTemplateCategoryViewModel = ViewModelProviders.of(this, factory).get(TemplateCategoryViewModel.class);
        return mTemplateCategoryViewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent without extras or without "platform" throws here.
        TemplatePlatformItem platform = getIntent().getExtras().getParcelable("platform");
        // The title is set on every creation, because the view is rebuilt after recreation.
        getViewDataBinding().pageTitle.setText(platform.getTitle());
        // After recreation the fragment manager restores the existing fragment, so it is added
        // only on the first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.platformContainer, TemplatePlatformCategoryFragment.getInstance(platform.getPlatform()))
                    .commit();
        }
    }
}
