/*
 * Reply holding one server message, set only when JSON is parsed into it.
 */
package com.quarinia.panoslicepro.data.model.api;

public class LFPassword {

    private String message;

    public String getMessage() {
        return message;
    }
}
