/*
 * Server reply carrying one message string, read through getMessage.
 */
package com.quarinia.panoslicepro.data.model.api;

public class ChangePasswordResponse {

    private String message;

    public String getMessage() {
        return message;
    }
}
