/*
 * Loads the user's profile on creation and fills the name, e-mail and picture views. It also lets
 * the user pick a new picture, upload it and save the name. Each action shows the progress bar and
 * calls ProfileViewModel, whose results come back through the ProfileNavigator methods, which hide
 * the bar and update the views. mProfileImage is the shared state: it holds the loaded picture
 * URL, is replaced by an uploaded one, and is what onClickUpdateProfile sends. An upload alone
 * therefore leaves the server profile unchanged until the update tap.
 */
package com.quarinia.panoslicepro.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.avatarfirst.avatargenlib.AvatarConstants;
import com.avatarfirst.avatargenlib.AvatarGenerator;
import com.bumptech.glide.Glide;
import com.quarinia.panoslicepro.BR;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ViewModelProviderFactory;
import com.quarinia.panoslicepro.data.model.api.GetProfileResponse;
import com.quarinia.panoslicepro.data.model.api.UpdateProfileResponse;
import com.quarinia.panoslicepro.databinding.ActivityProfileBinding;
import com.quarinia.panoslicepro.ui.base.BaseActivity;
import com.quarinia.panoslicepro.ui.laguage.LanguageManager;
import com.quarinia.panoslicepro.utils.CustomSnackBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

/**
 * Shows the signed-in user's profile; the name and the picture (picked from the device and
 * uploaded) can be changed.
 */
public class ProfileActivity extends BaseActivity<ActivityProfileBinding, ProfileViewModel> implements ProfileNavigator {

    /**
     * Request code matched in onActivityResult, so only the picker's result starts an upload.
     */
    private static final int REQUEST_PICK_IMAGE = 21;

    /**
     * Package-private so ProfileActivity_MembersInjector can assign it, and it has to be set
     * before getViewModel uses it.
     */
    @Inject
    ViewModelProviderFactory factory;
    private ActivityProfileBinding mActivityProfileBinding;
    private ProfileViewModel mProfileViewModel;
    /**
     * Picture URL from the loaded profile or the last upload. Glide loads it, and
     * onClickUpdateProfile sends it.
     */
    private String mProfileImage;

    public static Intent newIntent(Context context) {
        return new Intent(context, ProfileActivity.class);
    }

    @Override
    public int getBindingVariable() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public ProfileViewModel getViewModel() {
        mProfileViewModel = ViewModelProviders.of(this, factory).get(ProfileViewModel.class);
        return mProfileViewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityProfileBinding = getViewDataBinding();
        // mProfileViewModel is assigned only in getViewModel, so that call has to have run before
        // this line. The navigator is set before getProfile so the response has somewhere to go.
        mProfileViewModel.setNavigator(this);
        showProgress(true);
        mProfileViewModel.getProfile();
    }

    private void showProgress(boolean show) {
        mActivityProfileBinding.progressBarProfile.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The placeholder avatar is drawn from the text currently in etName, so callers set the name
     * first.
     */
    private void showPicture() {
        Glide.with(this).load(mProfileImage)
                .placeholder(AvatarGenerator.Companion.avatarImage(this, 100, AvatarConstants.Companion.getCIRCLE(),
                        mActivityProfileBinding.etName.getText().toString()))
                .into(mActivityProfileBinding.accountPicture);
    }

    @Override
    public void getProfile(GetProfileResponse response) {
        showProgress(false);
        // The name is set before showPicture below, so the avatar placeholder uses the loaded
        // name.
        mActivityProfileBinding.etName.setText(response.getData().getName());
        mActivityProfileBinding.emailText.setText(response.getData().getEmail());
        mProfileImage = response.getData().getProfileImage();
        showPicture();
    }

    @Override
    public void onClickChangePicture() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // The picked picture is copied into the cache so it can be sent as a file.
            File image = new File(getCacheDir(), "profile_image.jpg");
            // try-with-resources closes both streams before the upload starts, so the cache file
            // is complete. The fixed file name means each pick overwrites the previous copy.
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(image)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end and may fill less than the buffer. A 20000-byte
                // picture is written as 8192, 8192 and 3616 bytes.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                // On a read or write failure the method returns and nothing is uploaded.
                handleError(e);
                return;
            }
            showProgress(true);
            mProfileViewModel.uploadImage(image);
        }
    }

    @Override
    public void imageUploaded(String imageUrl) {
        showProgress(false);
        // The URL is only kept locally, and the server profile takes it when the update is sent.
        mProfileImage = imageUrl;
        showPicture();
    }

    @Override
    public void onClickUpdateProfile() {
        // The name is trimmed, so a name of only spaces counts as empty and is refused.
        String name = mActivityProfileBinding.etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            mActivityProfileBinding.etName.setError(getString(R.string.enter_name));
            return;
        }
        hideKeyboard();
        showProgress(true);
        // mProfileImage is sent as it stands, whatever getProfile or imageUploaded last stored.
        mProfileViewModel.updateProfile(name, mProfileImage);
    }

    @Override
    public void profileUpdated(UpdateProfileResponse response) {
        showProgress(false);
        Toast.makeText(this, getString(R.string.profile_updated), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void handleError(Throwable throwable) {
        // Any throwable shows the no-internet text, while readable server messages arrive through
        // handleServerError instead.
        showProgress(false);
        CustomSnackBar.showSnackbar(this, mActivityProfileBinding.btnUpdate, getString(R.string.no_internet_connection));
    }

    @Override
    public void handleServerError(String message) {
        showProgress(false);
        CustomSnackBar.showSnackbar(this, mActivityProfileBinding.btnUpdate, message);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped with the saved language before the activity uses it, so
        // getString and the layouts follow that language.
        super.attachBaseContext(LanguageManager.setLocale(base, LanguageManager.getLanguage(base)));
    }
}
