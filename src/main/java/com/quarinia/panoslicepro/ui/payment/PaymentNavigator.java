/*
 * Callbacks the payment view model uses to drive the payment screen.
 */
package com.quarinia.panoslicepro.ui.payment;

public interface PaymentNavigator {

    void closeActivity();

    void planSelected(String plan);

    void startPayment();

    void paymentConfirmation();

    void showNetworkError(String message);
}
