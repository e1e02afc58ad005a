/*
 * Body carrying one e-mail address, read only when it is serialized.
 */
package com.quarinia.panoslicepro.data.model.api;

public class LegacyForgotPasswordRequest {

    private final String email;

    public LegacyForgotPasswordRequest(String email) {
        this.email = email;
    }
}
