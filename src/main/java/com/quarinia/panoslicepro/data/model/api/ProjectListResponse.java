/*
 * A page of projects parsed by Gson. Its Meta gives current_page and last_page, so a caller can
 * compare them to decide whether more pages remain.
 */
package com.quarinia.panoslicepro.data.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the user's projects.
 */
public class ProjectListResponse {

    private List<ProjectCreateResponse> data;

    private Meta meta;

    public List<ProjectCreateResponse> getData() {
        return data;
    }

    public Meta getMeta() {
        return meta;
    }

    public static class Meta {

        @SerializedName("current_page")
        private Integer currentPage;

        @SerializedName("last_page")
        private Integer lastPage;

        public Integer getCurrentPage() {
            return currentPage;
        }

        public Integer getLastPage() {
            return lastPage;
        }
    }
}
