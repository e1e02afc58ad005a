package com.quarinia.panoslicepro;

import android.app.Application;

import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.data.model.api.LegacySignUpRequest;
import com.quarinia.panoslicepro.data.model.api.LoginRequest;
import com.quarinia.panoslicepro.data.model.api.LoginResponse;

/**
 * For the start's signed-in option: signs a user in against the backend through the app's own data
 * manager (signing the user up first if the backend does not know it) and keeps the session the
 * way the sign-in screen does.
 */
public final class StartSignIn {

    private StartSignIn() {
    }

    public static void signIn(Application app) {
        DataManager dataManager = ((MvvMApp) app).dataManager;
        String email = System.getProperty("start.email", "start@example.com");
        String password = System.getProperty("start.password", "start-password");
        LoginResponse response;
        try {
            response = dataManager.legacySignIn(
                    new LoginRequest.LegacyLoginRequest(email, password)).blockingFirst();
        } catch (RuntimeException unknownUser) {
            response = dataManager.legacySignUp(
                    new LegacySignUpRequest("Start", email, password)).blockingFirst();
        }
        dataManager.updateUserInfo(response.getAccessToken(), response.getId(),
                DataManager.LoggedInMode.LOGGED_IN_MODE_SERVER, response.getName(),
                response.getEmail(), response.getProfileImage());
        dataManager.setUserVerificationStatus(response.isVerified());
    }
}
