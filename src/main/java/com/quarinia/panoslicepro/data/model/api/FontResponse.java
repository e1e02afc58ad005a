package com.quarinia.panoslicepro.data.model.api;

import java.util.List;

/**
 * The fonts the server offers for download.
 */
public class FontResponse {

    private List<FontResponseData> data;

    public List<FontResponseData> getData() {
        return data;
    }
}
