/*
 * Routes the user away from the launch screen. The injected factory builds the SplashViewModel.
 * onCreate registers this activity as the model's navigator and asks it to decide. The decision
 * comes back as a call to openLoginActivity or openHomeActivity.
 */
package com.quarinia.panoslicepro.ui.splash;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.quarinia.panoslicepro.BR;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ViewModelProviderFactory;
import com.quarinia.panoslicepro.databinding.ActivitySplashBinding;
import com.quarinia.panoslicepro.ui.base.BaseActivity;
import com.quarinia.panoslicepro.ui.home.HomeActivity;
import com.quarinia.panoslicepro.ui.login.LoginActivity;

import javax.inject.Inject;

/**
 * The launcher: shows the app's name and goes straight on to home or sign-in.
 */
public class SplashActivity extends BaseActivity<ActivitySplashBinding, SplashViewModel> implements SplashNavigator {

    @Inject
    ViewModelProviderFactory factory;
    private SplashViewModel mSplashViewModel;

    @Override
    public int getBindingVariable() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public SplashViewModel getViewModel() {
        // mSplashViewModel is assigned only here, so this method must already have run before
        // onCreate reaches the navigator call below.
        mSplashViewModel = ViewModelProviders.of(this, factory).get(SplashViewModel.class);
        return mSplashViewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigator is set first because decideNextActivity calls back through getNavigator().
        mSplashViewModel.setNavigator(this);
        mSplashViewModel.decideNextActivity();
    }

    @Override
    public void openLoginActivity() {
        startActivity(LoginActivity.newIntent(this));
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    @Override
    public void openHomeActivity() {
        startActivity(HomeActivity.newIntent(this));
        finish();
    }
}
