/*
 * handleServerError takes the text a server error carried, handleError takes any other failure,
 * and the remaining four are screen actions.
 */
package com.quarinia.panoslicepro.ui.forgotpassword;

/**
 * What ForgotPasswordViewModel asks of its screen.
 */
public interface ForgotPasswordNavigator {

    void handleError(Throwable throwable);

    void handleServerError(String s);

    void forgotPassword();

    void openSplashActivity();

    void openLoginActivity();

    void closeActivity();
}
