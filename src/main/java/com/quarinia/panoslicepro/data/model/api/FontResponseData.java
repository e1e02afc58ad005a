/*
 * One downloadable font with its name and url; isPremium is read from is_premium and stays null
 * when that field is missing.
 */
package com.quarinia.panoslicepro.data.model.api;

import com.google.gson.annotations.SerializedName;

public class FontResponseData {

    private String name;

    private String url;

    @SerializedName("is_premium")
    private Boolean isPremium;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public Boolean getIsPremium() {
        return isPremium;
    }
}
