package com.quarinia.panoslicepro.data.model.api;

/**
 * Where an uploaded file can be fetched.
 */
public class UploadFileResponse {

    private String url;

    public String getUrl() {
        return url;
    }
}
