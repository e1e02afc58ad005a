/*
 * Reply carrying only a message string, filled by JSON parsing.
 */
package com.quarinia.panoslicepro.data.model.api;

public class OTPResponse {

    private String message;

    public String getMessage() {
        return message;
    }
}
