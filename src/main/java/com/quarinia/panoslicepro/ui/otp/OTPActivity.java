/*
 * Collects a six-character verification code from six single-character input boxes and passes it
 * to OTPViewModel for checking, showing every outcome in a snackbar anchored on the done view. The
 * activity and view model call each other through OTPNavigator. The view model asks for the code
 * through getInputOtpText. The activity validates the length and sends an OTPRequest back. The
 * view model's result then comes back as onVerificationSucess, onVerificationFailure or
 * showNetworkError. Typing one character into a box moves focus to the next box. attachBaseContext
 * applies the saved app language before any resources are read.
 */
package com.quarinia.panoslicepro.ui.otp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.snackbar.Snackbar;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ViewModelProviderFactory;
import com.quarinia.panoslicepro.data.model.api.OTPRequest;
import com.quarinia.panoslicepro.databinding.ActivityOtpBinding;
import com.quarinia.panoslicepro.ui.base.BaseActivity;
import com.quarinia.panoslicepro.ui.laguage.LanguageManager;
import com.quarinia.panoslicepro.ui.onboard.OnboardActivity;
import com.quarinia.panoslicepro.ui.signup.SignUpActivity;
import com.quarinia.panoslicepro.utils.CustomSnackBar;

import javax.inject.Inject;

public class OTPActivity extends BaseActivity<ActivityOtpBinding, OTPViewModel> implements OTPNavigator {

    private static final String TAG = "OTPActivity";
    /**
     * Supplies the view-model factory that getViewModel passes to ViewModelProviders.
     */
    @Inject
    ViewModelProviderFactory factory;
    private ActivityOtpBinding mBinding;
    /**
     * Assigned only in getViewModel. onCreate and getInputOtpText use it afterwards, so
     * getViewModel must have run before either of them.
     */
    private OTPViewModel mOTPViewModel;

    /**
     * The "email" extra is optional. initEmailTextView reads it under the same key, and without it
     * the email label keeps its layout text.
     */
    public static Intent newIntent(Context context, String email) {
        Intent intent = new Intent(context, OTPActivity.class);
        intent.putExtra("email", email);
        return intent;
    }

    @Override
    public int getBindingVariable() {
        return 25;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_otp;
    }

    @Override
    public OTPViewModel getViewModel() {
        // ViewModelProviders keys the instance to this activity, so a recreated activity gets back
        // the same OTPViewModel and its in-flight requests.
        mOTPViewModel = ViewModelProviders.of(this, factory).get(OTPViewModel.class);
        return mOTPViewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = getViewDataBinding();
        // Must run before any view-model callback arrives, because OTPViewModel calls mNavigator
        // without a null check.
        mOTPViewModel.setNavigator(this);
        initEmailTextView();
        initTextWatchers();
    }

    private void initEmailTextView() {
        if(getIntent().hasExtra("email"))
        {
            String emailText = getIntent().getStringExtra("email");
            // The line break puts the address on its own line under the prompt.
            mBinding.emailText.setText("Please enter the verification code sent to \n" + emailText);

        }
    }

    /**
     * Each box hands focus to the next one once it holds one character, so the user can type the
     * code without tapping each box. The watchers only react to new input, so deleting a character
     * never moves focus backwards.
     */
    private void initTextWatchers() {
        mBinding.otp1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Only an exact length of 1 advances. Clearing the box (length 0) leaves focus
                // where it is.
                if (editable.length() == 1) {
                    mBinding.otp1.clearFocus();
                    // Makes the cursor visible before focusing, so the next box shows where input
                    // goes.
                    mBinding.otp2.setCursorVisible(true);
                    mBinding.otp2.requestFocus();
                }
            }
        });

        mBinding.otp2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.length() == 1) {
                    mBinding.otp2.clearFocus();
                    mBinding.otp3.setCursorVisible(true);
                    mBinding.otp3.requestFocus();
                }


            }
        });
        mBinding.otp3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 1) {
                    mBinding.otp3.clearFocus();
                    mBinding.otp4.setCursorVisible(true);
                    mBinding.otp4.requestFocus();
                }

            }
        });
        mBinding.otp4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.length() == 1) {
                    mBinding.otp4.clearFocus();
                    mBinding.otp5.setCursorVisible(true);
                    mBinding.otp5.requestFocus();
                }
            }
        });
        mBinding.otp5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 1) {
                    mBinding.otp5.clearFocus();
                    mBinding.otp6.setCursorVisible(true);
                    mBinding.otp6.requestFocus();
                }

            }
        });
        mBinding.otp6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The sixth box has no successor, so it only drops focus once filled.
                if (editable.length() == 1) {
                    mBinding.otp6.clearFocus();

                }
            }
        });
    }

    @Override
    public void onVerificationSucess() {
        // The OTP screen is not finished here, so it stays on the back stack under the onboarding
        // screen. navigateToSignUp does finish.
        startActivity(OnboardActivity.newIntent(this));
    }

    @Override
    public void onResendSuccess(String message) {
        // Shows the server's resend message as-is.
        showSnackBar(mBinding.done, message);

    }

    /**
     * Joins the boxes in order from otp1 to otp6, skipping empty ones, then sends the code only if
     * at least six characters were gathered.
     */
    @Override
    public void getInputOtpText() {
        OTPRequest otpRequest = new OTPRequest();
        // Example: boxes "1","2","","4","5","6" give "12456", length 5, so the error snackbar is
        // shown and nothing is sent.
        String otpCode = "";
        if (mBinding.otp1.getText() != null) {
            if (!TextUtils.isEmpty(mBinding.otp1.getText())) {
                otpCode += mBinding.otp1.getText();
            }

        }
        if (mBinding.otp2.getText() != null) {
            if (!TextUtils.isEmpty(mBinding.otp2.getText())) {
                otpCode += mBinding.otp2.getText();
            }

        }
        if (mBinding.otp3.getText() != null) {
            if (!TextUtils.isEmpty(mBinding.otp3.getText())) {
                otpCode += mBinding.otp3.getText();
            }

        }
        if (mBinding.otp4.getText() != null) {
            if (!TextUtils.isEmpty(mBinding.otp4.getText())) {
                otpCode += mBinding.otp4.getText();
            }

        }
        if (mBinding.otp5.getText() != null) {
            if (!TextUtils.isEmpty(mBinding.otp5.getText())) {
                otpCode += mBinding.otp5.getText();
            }

        }
        if (mBinding.otp6.getText() != null) {
            if (!TextUtils.isEmpty(mBinding.otp6.getText())) {
                otpCode += mBinding.otp6.getText();
            }
        }
        // The check counts characters rather than boxes, so an empty box anywhere blocks sending.
        if(otpCode.length() < 6)
        {
            showSnackBar(mBinding.done, getString(R.string.please_enter_otp_correctly));
        }
        else {
        otpRequest.setOtp(otpCode);
        // The view model's reply arrives later on the UI scheduler, through one of the navigator
        // callbacks.
        mOTPViewModel.requestOTPVerification(otpRequest);
        }
    }

    @Override
    public void onVerificationFailure() {
        // Reached when the server answers normally but its message says verification failed, as
        // opposed to a transport or HTTP error.
        showSnackBar(mBinding.done, getString(R.string.otp_verfication_failed));
    }

    @Override
    public void showNetworkError(String message) {
        // The message is either text taken from the server's error body or the view model's
        // generic fallback.
        showSnackBar(mBinding.done, message);
    }

    @Override
    public void navigateToSignUp() {
        startActivity(SignUpActivity.newIntent(this));
        // Finishing removes the OTP screen, so Back from sign-up does not return here.
        finish();
    }

    /**
     * Styles the Material snackbar's message view (black, Roboto, 16 sp, since setTextSize without
     * a unit uses sp), then lets CustomSnackBar.configSnackbar adjust it before showing.
     */
    public void showSnackBar(View view, String msg) {
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_SHORT);
        View snackbarView = snackbar.getView();
        // R.id.snackbar_text is the message TextView inside the Material snackbar layout.
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(ResourcesCompat.getFont(this, R.font.roboto));
        textView.setTextSize(16);
        CustomSnackBar.configSnackbar(this, snackbar);
        snackbar.show();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context in the locale LanguageManager reports for it, so strings and
        // layouts resolve in that language.
        super.attachBaseContext(LanguageManager.setLocale(base, LanguageManager.getLanguage(base)));
    }


}
