/*
 * Callbacks OTPViewModel makes on its screen for verification, resend and network results and for
 * moving to sign-up.
 */
package com.quarinia.panoslicepro.ui.otp;

/**
 * What OTPViewModel asks of its screen.
 */
public interface OTPNavigator {

    void onVerificationSucess();

    void onResendSuccess(String message);

    void getInputOtpText();

    void onVerificationFailure();

    void showNetworkError(String message);

    void navigateToSignUp();
}
