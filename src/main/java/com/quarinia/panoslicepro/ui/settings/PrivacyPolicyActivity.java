/*
 * Builds PrivacyPolicyViewModel from the injected factory and binds it to activity_privacy_policy
 * as viewModel. It registers itself as navigator so the view model's back tap finishes the screen.
 * The content comes from the layout, and no request is made here.
 */
package com.quarinia.panoslicepro.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.quarinia.panoslicepro.BR;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ViewModelProviderFactory;
import com.quarinia.panoslicepro.databinding.ActivityPrivacyPolicyBinding;
import com.quarinia.panoslicepro.ui.base.BaseActivity;
import com.quarinia.panoslicepro.ui.laguage.LanguageManager;

import javax.inject.Inject;

/**
 * Shows the app's privacy policy.
 */
public class PrivacyPolicyActivity extends BaseActivity<ActivityPrivacyPolicyBinding, PrivacyPolicyViewModel> implements PrivacyPolicyNavigator {

    @Inject
    ViewModelProviderFactory factory;
    private PrivacyPolicyViewModel mPrivacyPolicyViewModel;

    public static Intent newIntent(Context context) {
        return new Intent(context, PrivacyPolicyActivity.class);
    }

    @Override
    public int getBindingVariable() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    public PrivacyPolicyViewModel getViewModel() {
        mPrivacyPolicyViewModel = ViewModelProviders.of(this, factory).get(PrivacyPolicyViewModel.class);
        return mPrivacyPolicyViewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPrivacyPolicyViewModel is assigned only in getViewModel, so that call has to have run
        // before this line.
        mPrivacyPolicyViewModel.setNavigator(this);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with the saved language so the policy text loads in that
        // language.
        super.attachBaseContext(LanguageManager.setLocale(base, LanguageManager.getLanguage(base)));
    }
}
