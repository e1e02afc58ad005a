package com.quarinia.panoslicepro.ui.signup;

/**
 * What SignUpViewModel asks of its screen.
 */
public interface SignUpNavigator {

    void handleError(Throwable throwable);

    void handleServerError(String message);

    void signUp();

    void openOTPActivity(String email);

    void openLoginActivity();
}
