/*
 * Mutable body holding the otp string, filled through setOtp before it is sent.
 */
package com.quarinia.panoslicepro.data.model.api;

public class OTPRequest {

    private String otp;

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
