/*
 * Collects an email address, checks it locally and asks the view model to send a password reset,
 * reporting each outcome through styled snackbars anchored on the submit button. forgotPassword is
 * the navigator entry point. It validates with isEmailValid, which also marks the field with an
 * error icon and text, and only then calls the view model. Network and server failures come back
 * through handleError and handleServerError. A lost connection shows a retry action that re-runs
 * the request through checkInternet. Screen resources follow the language stored by
 * LanguageManager.
 */
package com.quarinia.panoslicepro.ui.forgotpassword;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.snackbar.Snackbar;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ViewModelProviderFactory;
import com.quarinia.panoslicepro.data.model.api.LFPassword;
import com.quarinia.panoslicepro.databinding.ActivityForgotPasswordBinding;
import com.quarinia.panoslicepro.ui.base.BaseActivity;
import com.quarinia.panoslicepro.ui.laguage.LanguageManager;
import com.quarinia.panoslicepro.ui.login.LoginActivity;
import com.quarinia.panoslicepro.utils.CommonUtils;
import com.quarinia.panoslicepro.utils.CustomSnackBar;
import com.quarinia.panoslicepro.utils.NetworkUtils;

import javax.inject.Inject;

public class ForgotPasswordActivity extends BaseActivity<ActivityForgotPasswordBinding, ForgotPasswordViewModel> implements ForgotPasswordNavigator {

    @Inject
    ViewModelProviderFactory factory;
    /**
     * Holds the most recent server error message passed to handleServerError.
     */
    String serverError;
    LFPassword serverMessage;
    /**
     * Set in onCreate from getViewDataBinding. Every snackbar anchors to its submit button, so
     * none of them may be shown before onCreate.
     */
    private ActivityForgotPasswordBinding mActivityForgotPasswordBinding;
    private ForgotPasswordViewModel mForgotPasswordViewModel;

    public static Intent newIntent(Context context) {
        return new Intent(context, ForgotPasswordActivity.class);
    }

    public String TAG = ForgotPasswordActivity.class.getSimpleName();

    @Override
    public ForgotPasswordViewModel getViewModel() {
        mForgotPasswordViewModel = ViewModelProviders.of(this, factory).get(ForgotPasswordViewModel.class);
        return mForgotPasswordViewModel;
    }

    @Override
    public int getBindingVariable() {
        return 38;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_password;
    }


    @Override
    public void handleError(Throwable throwable) {
        // Connectivity is checked first, so a request that fails while offline shows the retry
        // snackbar instead of the raw exception text.
        if (!NetworkUtils.isNetworkConnected(this)) {
            errorSnackbarInternet(mActivityForgotPasswordBinding.btnforgotpwd);
        } else {
            String message = throwable.getLocalizedMessage();
            // Some throwables carry no message; toString still yields at least the class name.
            errorSnackbar(message != null ? message : throwable.toString());
        }
    }

    @Override
    public void handleServerError(String s) {
        serverError = s;
        Log.d(TAG, "handleServerError: " + serverError);
        errorSnackbar(s);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityForgotPasswordBinding = getViewDataBinding();
        mForgotPasswordViewModel.setmNavigator(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context before super makes every resource lookup, including snackbar
        // strings, resolve in the stored language.
        final Context context = LanguageManager.setLocale(newBase, LanguageManager.getLanguage(newBase));
        super.attachBaseContext(context);
    }

    @Override
    public void forgotPassword() {
        String email = mActivityForgotPasswordBinding.forgotEmailText.getText().toString();
        if (isEmailValid(email)) {
            hideKeyboard();
            mForgotPasswordViewModel.forgotpassword(email);
            // Shown as soon as forgotpassword() returns. A later server failure reaches the user
            // separately through handleServerError or handleError.
            successfulSnackbar(mActivityForgotPasswordBinding.btnforgotpwd);
        } else {
            // isEmailValid has just set an error on the field, so getError is non-null here and
            // holds the same text shown beside the field.
            errorSnackbar(mActivityForgotPasswordBinding.forgotEmailText.getError().toString());
        }
    }


    public void successfulSnackbar(View view){

        // Styles the text black, in roboto at 16 sp, then hands the snackbar to
        // CustomSnackBar.configSnackbar. errorSnackbar and errorSnackbarInternet repeat the same
        // steps.
        Snackbar snackbar = Snackbar
                .make(mActivityForgotPasswordBinding.btnforgotpwd, getString(R.string.we_have_emailed_your_password_reset_link), Snackbar.LENGTH_SHORT);
        TextView tvSnackbar = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        tvSnackbar.setTextColor(Color.BLACK);
        tvSnackbar.setTypeface(ResourcesCompat.getFont(ForgotPasswordActivity.this,R.font.roboto));
        tvSnackbar.setTextSize(16);
        CustomSnackBar.configSnackbar(ForgotPasswordActivity.this,snackbar);
        snackbar.show();

    }

    public void errorSnackbar(String error){

        Snackbar snackBar = Snackbar.make(mActivityForgotPasswordBinding.btnforgotpwd ,error, Snackbar.LENGTH_SHORT);
        TextView tvSnackbar1 = (TextView)snackBar.getView().findViewById(R.id.snackbar_text);
        tvSnackbar1.setTextColor(Color.BLACK);
        tvSnackbar1.setTypeface(ResourcesCompat.getFont(ForgotPasswordActivity.this,R.font.roboto));
        tvSnackbar1.setTextSize(16);
        CustomSnackBar.configSnackbar(ForgotPasswordActivity.this,snackBar);
        snackBar.show();

    }

    public boolean isEmailValid(String email) {

        // setError with a drawable needs explicit bounds, so the icon is given its intrinsic size.
        Drawable dr = getApplication().getResources().getDrawable(R.drawable.ic_error);
        dr.setBounds(0,0,dr.getIntrinsicWidth(),dr.getIntrinsicHeight());

        // Empty or null input is caught before the format check, so a blank field gets the
        // enter-address message and not the format message.
        if (TextUtils.isEmpty(email)){
            mActivityForgotPasswordBinding.forgotEmailText.setError("Enter Email Address", dr);
            return false;
        }
        if (!CommonUtils.isEmailValid(email)){
            mActivityForgotPasswordBinding.forgotEmailText.setError("Please enter a valid email address", dr);
            return false;
        }

        return true;
    }


    @Override
    public void openSplashActivity() {
    }

    @Override
    public void openLoginActivity() {
        // finish drops this screen, so pressing back from login does not return to the reset form.
        startActivity(LoginActivity.newIntent(this));
        finish();
    }

    /**
     * On retry, the request is sent again only when connected. Otherwise the no-internet snackbar
     * reappears, so repeated retries while offline never send anything.
     */
    private void checkInternet() {
        if (NetworkUtils.isNetworkConnected(getApplicationContext())) {
            forgotPassword();
        } else {
            errorSnackbarInternet(mActivityForgotPasswordBinding.btnforgotpwd);
        }
    }

    public void errorSnackbarInternet(View view){

        // The snackbar anchors to the submit button whatever view is passed in. Its retry action
        // calls checkInternet.
        Snackbar snackbar1 = Snackbar.make(mActivityForgotPasswordBinding.btnforgotpwd, getString(R.string.no_internet_connection), Snackbar.LENGTH_SHORT).setAction(getString(R.string.retry), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInternet();
            }
        });

        TextView tvSnackbar2 = (TextView) snackbar1.getView().findViewById(R.id.snackbar_text);
        tvSnackbar2.setTextColor(Color.BLACK);
        tvSnackbar2.setTypeface(ResourcesCompat.getFont(ForgotPasswordActivity.this,R.font.roboto));
        tvSnackbar2.setTextSize(16);
        CustomSnackBar.configSnackbar(ForgotPasswordActivity.this,snackbar1);
        snackbar1.show();
    }

    @Override
    public void closeActivity() {
        finish();
    }
}
