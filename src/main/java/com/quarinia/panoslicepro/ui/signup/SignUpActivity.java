/*
 * Reads the three fields when the view model forwards the sign-up tap, checks them in isValid, and
 * only then starts the request in SignUpViewModel. Results come back through SignUpNavigator.
 * Success opens the OTP screen with the returned e-mail, and errors show a snackbar anchored on
 * the sign-up button. Both navigations finish this activity.
 */
package com.quarinia.panoslicepro.ui.signup;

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
import com.quarinia.panoslicepro.databinding.ActivitySignUpBinding;
import com.quarinia.panoslicepro.ui.base.BaseActivity;
import com.quarinia.panoslicepro.ui.laguage.LanguageManager;
import com.quarinia.panoslicepro.ui.login.LoginActivity;
import com.quarinia.panoslicepro.ui.otp.OTPActivity;
import com.quarinia.panoslicepro.utils.CommonUtils;
import com.quarinia.panoslicepro.utils.CustomSnackBar;
import com.quarinia.panoslicepro.utils.NetworkUtils;

import javax.inject.Inject;

/**
 * Account creation by name, e-mail and password; the e-mailed code is checked next, on the OTP
 * screen.
 */
public class SignUpActivity extends BaseActivity<ActivitySignUpBinding, SignUpViewModel> implements SignUpNavigator {

    @Inject
    ViewModelProviderFactory factory;
    private ActivitySignUpBinding mActivitySignUpBinding;
    private SignUpViewModel mSignUpViewModel;

    public static Intent newIntent(Context context) {
        return new Intent(context, SignUpActivity.class);
    }

    @Override
    public int getBindingVariable() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_up;
    }

    @Override
    public SignUpViewModel getViewModel() {
        mSignUpViewModel = ViewModelProviders.of(this, factory).get(SignUpViewModel.class);
        return mSignUpViewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivitySignUpBinding = getViewDataBinding();
        // mSignUpViewModel is assigned only in getViewModel, so that call has to have run before
        // this line.
        mSignUpViewModel.setNavigator(this);
    }

    @Override
    public void signUp() {
        String name = mActivitySignUpBinding.etName.getText().toString().trim();
        String email = mActivitySignUpBinding.etEmail.getText().toString().trim();
        // The password is not trimmed, so spaces count toward its length.
        String password = mActivitySignUpBinding.etPassword.getText().toString();
        if (isValid(name, email, password)) {
            hideKeyboard();
            mSignUpViewModel.signUp(name, email, password);
        }
    }

    /**
     * Marks the first field that fails: empty name, empty or malformed e-mail, empty or short
     * password.
     */
    public boolean isValid(String name, String email, String password) {
        Drawable dr = ContextCompat.getDrawable(this, R.drawable.ic_error);
        // setError with a drawable needs its bounds set, or the icon is not drawn.
        dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
        // Checks run in field order and stop at the first failure, so only one error shows at a
        // time.
        if (TextUtils.isEmpty(name)) {
            mActivitySignUpBinding.etName.setError(getString(R.string.enter_name), dr);
            return false;
        }
        if (TextUtils.isEmpty(email)) {
            mActivitySignUpBinding.etEmail.setError(getString(R.string.enter_email_address), dr);
            return false;
        }
        if (!CommonUtils.isEmailValid(email)) {
            mActivitySignUpBinding.etEmail.setError(getString(R.string.please_enter_a_valid_email_address), dr);
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            mActivitySignUpBinding.etPassword.setError(getString(R.string.enter_password), dr);
            return false;
        }
        // This counts characters: "abc1234" (7) is refused and "abc12345" (8) passes.
        if (password.length() < 8) {
            mActivitySignUpBinding.etPassword.setError(getString(R.string.password_length_must_have_atleast_8_character), dr);
            return false;
        }
        return true;
    }

    @Override
    public void handleError(Throwable throwable) {
        // Connectivity is checked when the error arrives. If online, the throwable's localized
        // message is shown, or its toString when that message is empty.
        if (!NetworkUtils.isNetworkConnected(this)) {
            CustomSnackBar.showSnackbar(this, mActivitySignUpBinding.btnSignUp, getString(R.string.no_internet_connection));
        } else {
            String message = throwable.getLocalizedMessage();
            CustomSnackBar.showSnackbar(this, mActivitySignUpBinding.btnSignUp, TextUtils.isEmpty(message) ? throwable.toString() : message);
        }
    }

    @Override
    public void handleServerError(String message) {
        CustomSnackBar.showSnackbar(this, mActivitySignUpBinding.btnSignUp, message);
    }

    @Override
    public void openOTPActivity(String email) {
        startActivity(OTPActivity.newIntent(this, email));
        // finish removes this screen, so back from the OTP screen does not return here.
        finish();
    }

    @Override
    public void openLoginActivity() {
        startActivity(LoginActivity.newIntent(this));
        finish();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageManager.setLocale(base, LanguageManager.getLanguage(base)));
    }
}
