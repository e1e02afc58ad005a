/*
 * Wraps the data array of template categories, which is null when the reply lacks it.
 */
package com.quarinia.panoslicepro.data.model.api;

import java.util.List;

public class TemplateCategoryResponse {

    private List<TemplateCategoryItem> data;

    public List<TemplateCategoryItem> getData() {
        return data;
    }
}
