/*
 * Reply holding a single message string, filled by JSON parsing.
 */
package com.quarinia.panoslicepro.data.model.api;

public class TemplateMessageResponse {

    private String message;

    public String getMessage() {
        return message;
    }
}
