/*
 * Sign-in screen built on BaseActivity with a data-bound layout and a LoginViewModel obtained
 * through the injected factory. It registers itself as the view model's navigator, so taps on the
 * layout reach the view model and come back here as login, open or error calls. login checks the
 * fields locally and only then asks the view model to sign in; results arrive as openHomeActivity
 * or one of the two error handlers, which show a snack bar anchored on the login button. Each
 * navigation away finishes this activity, and attachBaseContext applies the stored language before
 * any resource is read.
 */
package com.quarinia.panoslicepro.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.quarinia.panoslicepro.BR;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ViewModelProviderFactory;
import com.quarinia.panoslicepro.databinding.ActivityLoginBinding;
import com.quarinia.panoslicepro.ui.base.BaseActivity;
import com.quarinia.panoslicepro.ui.forgotpassword.ForgotPasswordActivity;
import com.quarinia.panoslicepro.ui.home.HomeActivity;
import com.quarinia.panoslicepro.ui.laguage.LanguageManager;
import com.quarinia.panoslicepro.ui.signup.SignUpActivity;
import com.quarinia.panoslicepro.utils.CommonUtils;
import com.quarinia.panoslicepro.utils.CustomSnackBar;
import com.quarinia.panoslicepro.utils.NetworkUtils;

import javax.inject.Inject;

/**
 * Sign-in by e-mail and password; links to sign-up and to the password reset.
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginViewModel> implements LoginNavigator {

    /**
     * Package-private so LoginActivity_MembersInjector can assign it directly; it must be set
     * before getViewModel runs.
     */
    @Inject
    ViewModelProviderFactory factory;
    private ActivityLoginBinding mActivityLoginBinding;
    private LoginViewModel mLoginViewModel;

    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    public int getBindingVariable() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public LoginViewModel getViewModel() {
        // mLoginViewModel is only assigned here, so this must have run before setNavigator is
        // called in onCreate.
        mLoginViewModel = ViewModelProviders.of(this, factory).get(LoginViewModel.class);
        return mLoginViewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityLoginBinding = getViewDataBinding();
        mLoginViewModel.setNavigator(this);
    }

    @Override
    public void login() {
        String email = mActivityLoginBinding.etEmail.getText().toString();
        String password = mActivityLoginBinding.etPassword.getText().toString();
        if (isValid(email, password)) {
            hideKeyboard();
            mLoginViewModel.login(email, password);
        }
    }

    /**
     * Marks the first field that fails: empty or malformed e-mail, then empty password.
     */
    public boolean isValid(String email, String password) {
        Drawable dr = ContextCompat.getDrawable(this, R.drawable.ic_error);
        // setError with a Drawable needs the drawable's bounds already set, so they are set to its
        // intrinsic size.
        dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
        if (TextUtils.isEmpty(email)) {
            mActivityLoginBinding.etEmail.setError(getString(R.string.enter_email_address), dr);
            return false;
        }
        // Checks stop at the first failure, so only one field shows an error: with a malformed
        // e-mail the password is not checked, even when empty.
        if (!CommonUtils.isEmailValid(email)) {
            mActivityLoginBinding.etEmail.setError(getString(R.string.please_enter_a_valid_email_address), dr);
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            mActivityLoginBinding.etPassword.setError(getString(R.string.enter_password), dr);
            return false;
        }
        return true;
    }

    @Override
    public void handleError(Throwable throwable) {
        // With no connection a fixed message is shown whatever the throwable says; otherwise its
        // localized message, or its toString when that message is null.
        if (!NetworkUtils.isNetworkConnected(this)) {
            CustomSnackBar.showSnackbar(this, mActivityLoginBinding.btnServerLogin, getString(R.string.no_internet_connection));
        } else {
            String message = throwable.getLocalizedMessage();
            CustomSnackBar.showSnackbar(this, mActivityLoginBinding.btnServerLogin, message != null ? message : throwable.toString());
        }
    }

    @Override
    public void handleServerError(String message) {
        CustomSnackBar.showSnackbar(this, mActivityLoginBinding.btnServerLogin, message);
    }

    @Override
    public void openHomeActivity() {
        // Finishing removes the sign-in screen from the back stack, so back from home does not
        // return here.
        startActivity(HomeActivity.newIntent(this));
        finish();
    }

    @Override
    public void openSignUpActivity() {
        startActivity(SignUpActivity.newIntent(this));
        finish();
    }

    @Override
    public void openForgotPasswordActivity() {
        startActivity(ForgotPasswordActivity.newIntent(this));
        finish();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageManager.setLocale(base, LanguageManager.getLanguage(base)));
    }
}
