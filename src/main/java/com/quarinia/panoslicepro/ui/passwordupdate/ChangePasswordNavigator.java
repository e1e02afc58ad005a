/*
 * Callbacks ChangePasswordViewModel makes on its screen: the loaded profile, the change result,
 * errors, and the change and close taps.
 */
package com.quarinia.panoslicepro.ui.passwordupdate;

import com.quarinia.panoslicepro.data.model.api.ChangePasswordResponse;
import com.quarinia.panoslicepro.data.model.api.GetProfileResponse;

/**
 * What ChangePasswordViewModel asks of its screen.
 */
public interface ChangePasswordNavigator {

    void handleError(Throwable throwable);

    void handleServerError(String errorsJsonobject);

    /**
     * Receives the answer of ChangePasswordViewModel.getProfile on the UI scheduler.
     */
    void getProfile(GetProfileResponse getProfileResponse);

    void changePassword(ChangePasswordResponse changePasswordResponse);

    void onClickChangePassword();

    void close();
}
