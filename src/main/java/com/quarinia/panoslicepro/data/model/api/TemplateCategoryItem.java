/*
 * Read-only entry parsed by Gson: three snake_case keys are mapped by @SerializedName, while
 * thumbnail matches by field name. With no setters and no constructor arguments, every value comes
 * from the JSON and is null for a missing key.
 */
package com.quarinia.panoslicepro.data.model.api;

import com.google.gson.annotations.SerializedName;

/**
 * A template category of a platform.
 */
public class TemplateCategoryItem {

    @SerializedName("platform_type")
    private String platformType;

    @SerializedName("category_slug")
    private String categorySlug;

    @SerializedName("category_name")
    private String categoryName;

    private String thumbnail;

    public String getPlatformType() {
        return platformType;
    }

    public String getCategorySlug() {
        return categorySlug;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
