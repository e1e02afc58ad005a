package com.quarinia.panoslicepro.data.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The banners of the home screen. Each one is read by BanerResponseDeSerializer.
 */
public class BanerListResponse {

    @SerializedName("data")
    public List<BanerResponse> banerList;
}
