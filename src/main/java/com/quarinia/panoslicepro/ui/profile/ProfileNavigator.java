/*
 * Callbacks ProfileViewModel calls on its screen: results of the fetch, upload and update
 * requests, two error paths, and the taps it forwards. ProfileActivity implements each of them.
 */
package com.quarinia.panoslicepro.ui.profile;

import com.quarinia.panoslicepro.data.model.api.GetProfileResponse;
import com.quarinia.panoslicepro.data.model.api.UpdateProfileResponse;

/**
 * What ProfileViewModel asks of its screen.
 */
public interface ProfileNavigator {

    void handleError(Throwable throwable);

    void handleServerError(String message);

    void getProfile(GetProfileResponse response);

    void imageUploaded(String imageUrl);

    void profileUpdated(UpdateProfileResponse response);

    void onClickUpdateProfile();

    void onClickChangePicture();

    void close();
}
