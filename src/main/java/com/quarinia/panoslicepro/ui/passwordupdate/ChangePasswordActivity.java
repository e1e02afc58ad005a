/*
 * Shows the signed-in user's profile and lets them change their password. On create, a spinner is
 * shown and the profile is requested if a network is available. Otherwise an indefinite snackbar
 * with a retry action appears, and retry repeats the same check. The view model reports back
 * through ChangePasswordNavigator. getProfile fills the name, email and avatar. handleError swaps
 * the spinner for the retry snackbar, and handleServerError toasts the server's text.
 * onClickChangePassword checks the three fields locally and sends only the current and new
 * passwords.
 */
package com.quarinia.panoslicepro.ui.passwordupdate;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProviders;

import com.avatarfirst.avatargenlib.AvatarConstants;
import com.avatarfirst.avatargenlib.AvatarGenerator;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ViewModelProviderFactory;
import com.quarinia.panoslicepro.data.model.api.ChangePasswordResponse;
import com.quarinia.panoslicepro.data.model.api.GetProfileResponse;
import com.quarinia.panoslicepro.databinding.ActivityChangePasswordBinding;
import com.quarinia.panoslicepro.ui.base.BaseActivity;
import com.quarinia.panoslicepro.ui.laguage.LanguageManager;
import com.quarinia.panoslicepro.utils.CustomSnackBar;
import com.quarinia.panoslicepro.utils.NetworkUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class ChangePasswordActivity extends BaseActivity<ActivityChangePasswordBinding, ChangePasswordViewModel> implements ChangePasswordNavigator {

    public static String TAG = "ChangePasswordActivity";

    @Inject
    ViewModelProviderFactory factory;
    ActivityChangePasswordBinding mActivityChangePasswordBinding;
    /**
     * Assigned in getViewModel. onCreate and onClickChangePassword use it afterwards.
     */
    ChangePasswordViewModel mChangePasswordViewModel;

    @Override
    public int getBindingVariable() {
        return 17;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public ChangePasswordViewModel getViewModel() {
        // ViewModelProviders returns the same instance for this activity after it is recreated.
        mChangePasswordViewModel = ViewModelProviders.of(this, factory).get(ChangePasswordViewModel.class);
        return mChangePasswordViewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityChangePasswordBinding = getViewDataBinding();
        // Set before checkInternet, because the profile callback goes through this navigator.
        mChangePasswordViewModel.setChangePasswordNavigator(this);
        // The spinner is hidden in getProfile and handleError. On the offline path it stays visible
        // until a retry fetches the profile.
        showProgress();
        checkInternet();

    }

    private void showProgress() {
        mActivityChangePasswordBinding.progressBarChangePassword.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        mActivityChangePasswordBinding.progressBarChangePassword.setVisibility(View.GONE);
    }

    /**
     * Runs every check without returning early, so each failed rule shows its own toast, and the
     * result is false if any rule failed. Example: with current "x" and new and confirm both
     * "abcdefg", the length, special, uppercase and digit rules fail, giving four toasts and
     * false. "Passw0rd!" satisfies all four character rules.
     */
    public boolean isValid(String currentPassword, String newPassword, String confirmPassword) {

        boolean valid = true;

        // Matches any character other than a letter, a digit or a space. Case-insensitivity keeps
        // uppercase letters out too, so "_" or "!" counts but a space does not.
        Pattern checkspecialChars = Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE);
        // The letter and digit classes are ASCII only. A letter such as "É" counts neither as
        // uppercase nor as lowercase, but it does match the special-character pattern.
        Pattern checkCapitalChars = Pattern.compile("[A-Z]");
        Pattern checkSmallChars = Pattern.compile("[a-z]");
        Pattern checkNumbers = Pattern.compile("[0-9]");

        // The other checks still run after this one. An empty new password therefore also triggers
        // the length and character toasts.
        if (currentPassword.isEmpty() || newPassword.isEmpty() || confirmPassword.isEmpty()) {
            Toast.makeText(getApplicationContext(), getString(R.string.fields_are_empty), Toast.LENGTH_SHORT).show();
            valid = false;
        }
        // check if password and password repeat are not the same values
        if (!newPassword.equals(confirmPassword)) {
            Toast.makeText(getApplicationContext(), getString(R.string.password_and_cofirm_password_does_not_match), Toast.LENGTH_SHORT).show();
            valid = false;
        }
        if (currentPassword.equals(newPassword)) {
            Toast.makeText(getApplicationContext(), getString(R.string.current_password_and_new_password_should_be_different), Toast.LENGTH_SHORT).show();
            valid = false;
        }
        // Counts UTF-16 characters, so 8 is the minimum length and a 7-character password fails.
        if (newPassword.length() < 8) {
            Toast.makeText(getApplicationContext(), getString(R.string.password_length_must_have_atleast_8_character), Toast.LENGTH_SHORT).show();
            valid = false;
        }
        Matcher hasSpecail = checkspecialChars.matcher(newPassword);
        if (!hasSpecail.find()) {
            Toast.makeText(getApplicationContext(), getString(R.string.password_must_have_atleast_one_special_character), Toast.LENGTH_SHORT).show();
            valid = false;
        }
        Matcher hasCapitalChars = checkCapitalChars.matcher(newPassword);
        if (!hasCapitalChars.find()) {
            Toast.makeText(getApplicationContext(), getString(R.string.password_must_have_atleast_one_uppercase_character), Toast.LENGTH_SHORT).show();
            valid = false;
        }
        Matcher hasSmallChars = checkSmallChars.matcher(newPassword);
        if (!hasSmallChars.find()) {
            Toast.makeText(getApplicationContext(), getString(R.string.password_must_have_atleast_one_lowercase_charcter), Toast.LENGTH_SHORT).show();
            valid = false;
        }
        Matcher hasDigits = checkNumbers.matcher(newPassword);
        if (!hasDigits.find()) {
            Toast.makeText(getApplicationContext(), getString(R.string.password_must_have_atleast_one_digit_character), Toast.LENGTH_SHORT).show();
            valid = false;
        }
        return valid;
    }

    @Override
    public void handleError(Throwable throwable) {
        Log.e(TAG, "handleError: ", throwable);
        // The spinner is hidden before the retry snackbar appears, whatever the kind of error.
        hideProgress();
        errorSnackbar(mActivityChangePasswordBinding.myAccountUpdateBtn);
    }

    @Override
    public void handleServerError(String errorsJsonobject) {
        Log.d(TAG, "handleServerError: " + errorsJsonobject);
        // The server text is shown as-is in a toast and the spinner is left unchanged.
        Toast.makeText(getApplicationContext(), errorsJsonobject, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getProfile(GetProfileResponse getProfileResponse) {
        // Hidden first, so the spinner goes away even if filling the views below throws.
        hideProgress();
        Log.d(TAG, "getProfile:getProfile " + getProfileResponse.getData().getName());
        mActivityChangePasswordBinding.myAccountUserName.setText(getProfileResponse.getData().getName());
        mActivityChangePasswordBinding.myAccountChangePasswordEmailAddress.setText(getProfileResponse.getData().getEmail());
        String profileImage = getProfileResponse.getData().getProfileImage();
        // Removes every backslash, turning a JSON-escaped path like "a\/b.png" into "a/b.png"
        // before it goes to Glide.
        profileImage = profileImage.replace("\\", "");
        Log.d(TAG, "getProfile: " + profileImage);

        // The avatar generated from the user's name is shown while the image loads.
        Glide.with(this).load(profileImage)
                .placeholder(AvatarGenerator.Companion.avatarImage(this, 100, AvatarConstants.Companion.getCIRCLE(), getProfileResponse.getData().getName()))
                .into(mActivityChangePasswordBinding.accountPicture);
    }

    @Override
    public void changePassword(ChangePasswordResponse changePasswordResponse) {
        // The response is only logged. No view changes here.
        Log.d(TAG, "changePassword: " + changePasswordResponse.toString());

    }

    @Override
    public void onClickChangePassword() {
        String currentPassword, newPassword, confirmPassword;
        currentPassword = mActivityChangePasswordBinding.myAccountChangePasswordPasswordText.getText().toString();
        newPassword = mActivityChangePasswordBinding.myAccountChangePasswordNewPasswordText.getText().toString();
        confirmPassword = mActivityChangePasswordBinding.myAccountChangePasswordConfirmPasswordText.getText().toString();

        // isValid already shows a toast for every failed check
        if (isValid(currentPassword, newPassword, confirmPassword)) {
            // The confirmation field is only compared locally and is never sent.
            mChangePasswordViewModel.changePassword(currentPassword, newPassword);
        }
    }

    @Override
    public void close() {
        finish();
    }

    private void checkInternet() {
        // Checks connectivity only at call time. A later drop in the connection shows up through
        // handleError instead.
        if (NetworkUtils.isNetworkConnected(getApplicationContext())) {
            mChangePasswordViewModel.getProfile();
        } else {
            // The spinner shown in onCreate stays visible on this path until a retry succeeds and
            // getProfile hides it.
            errorSnackbar(mActivityChangePasswordBinding.myAccountUpdateBtn);
        }
    }

    public void errorSnackbar(View view) {
        // LENGTH_INDEFINITE keeps the snackbar on screen until the retry action is used or the
        // snackbar is dismissed. The snackbar is always anchored on the update button.
        Snackbar snackbar = Snackbar
                .make(mActivityChangePasswordBinding.myAccountUpdateBtn, getString(R.string.no_internet_connection), Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(R.string.retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If the device is still offline, this shows another retry snackbar.
                        checkInternet();
                    }
                });

        View snackbarView = snackbar.getView();
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(ResourcesCompat.getFont(this, R.font.roboto));
        textView.setTextSize(16);
        CustomSnackBar.configSnackbar(this, snackbar);
        snackbar.show();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Applies the language LanguageManager reports for the base context, so this screen's
        // strings and the snackbar texts match the chosen language.
        super.attachBaseContext(LanguageManager.setLocale(base, LanguageManager.getLanguage(base)));
    }


}
