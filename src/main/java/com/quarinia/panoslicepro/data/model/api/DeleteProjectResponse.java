/*
 * Server reply to a project deletion, exposing only its message string.
 */
package com.quarinia.panoslicepro.data.model.api;

public class DeleteProjectResponse {

    private String message;

    public String getMessage() {
        return message;
    }
}
