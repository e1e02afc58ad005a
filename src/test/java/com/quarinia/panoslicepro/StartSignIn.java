package com.quarinia.panoslicepro;

import android.app.Application;

import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.data.model.api.LegacySignUpRequest;
import com.quarinia.panoslicepro.data.model.api.LoginRequest;
import com.quarinia.panoslicepro.data.model.api.LoginResponse;
import com.quarinia.panoslicepro.ui.login.LoginViewModel;

/**
 * For the start's signed-in option: signs a user in against the backend through the app's own data
 * manager (the start's backend is fresh, so the user is signed up first) and keeps the session with
 * the sign-in screen's own LoginViewModel.saveSession.
 */
public final class StartSignIn {

    private StartSignIn() {
    }

    public static void signIn(Application app) {
        DataManager dataManager = ((MvvMApp) app).dataManager;
        String email = System.getProperty("start.email", "start@example.com");
        String password = System.getProperty("start.password", "start-password");
        dataManager.legacySignUp(new LegacySignUpRequest("Start", email, password)).blockingFirst();
        LoginResponse response = dataManager.legacySignIn(
                new LoginRequest.LegacyLoginRequest(email, password)).blockingFirst();
        LoginViewModel.saveSession(dataManager, response);
    }
}
