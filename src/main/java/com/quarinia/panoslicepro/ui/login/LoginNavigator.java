/*
 * Screen callbacks LoginViewModel makes: the login request from a tap, navigation to the three
 * follow-up screens, and error reporting.
 */
package com.quarinia.panoslicepro.ui.login;

/**
 * What LoginViewModel asks of its screen.
 */
public interface LoginNavigator {

    void handleError(Throwable throwable);

    void handleServerError(String message);

    void login();

    void openHomeActivity();

    void openSignUpActivity();

    void openForgotPasswordActivity();
}
