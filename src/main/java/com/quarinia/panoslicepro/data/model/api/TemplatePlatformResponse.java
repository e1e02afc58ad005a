/*
 * Wraps the data array of platforms, which is null when the reply omits it.
 */
package com.quarinia.panoslicepro.data.model.api;

import java.util.List;

public class TemplatePlatformResponse {

    private List<TemplatePlatformItem> data;

    public List<TemplatePlatformItem> getData() {
        return data;
    }
}
