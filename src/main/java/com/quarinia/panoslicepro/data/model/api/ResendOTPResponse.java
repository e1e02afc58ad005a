/*
 * Reply holding just a message string, filled by JSON parsing.
 */
package com.quarinia.panoslicepro.data.model.api;

public class ResendOTPResponse {

    private String message;

    public String getMessage() {
        return message;
    }
}
