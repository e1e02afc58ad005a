/*
 * Immutable sign-up body. Its three fields have no getters, so they leave the object only when it
 * is serialized under their field names.
 */
package com.quarinia.panoslicepro.data.model.api;

/**
 * Sign-up by name, e-mail and password.
 */
public class LegacySignUpRequest {

    private final String name;
    private final String email;
    private final String password;

    public LegacySignUpRequest(String name, String email, String password) {
        this.name = name;
        this.email = email;
        this.password = password;
    }
}
