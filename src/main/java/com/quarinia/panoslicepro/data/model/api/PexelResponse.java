/*
 * One class serves both as the request for a page of Pexels photos and as the parsed reply. The
 * caller builds it with a page number, a page size and, optionally, a search query. Gson later
 * fills photos and total_results from the reply. Each photo holds its size, its photographer and a
 * Src with one URL per image size.
 */
package com.quarinia.panoslicepro.data.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of Pexels photos. Built with the page (and query) to ask for; the answer carries the
 * photos.
 */
public class PexelResponse {

    private int page;

    @SerializedName("per_page")
    private int perPage;

    /**
     * Gson skips transient fields in both directions, so the query lives only on the locally built
     * object. An instance parsed from a reply has it null.
     */
    private transient String query;

    /**
     * Stays null until a reply is parsed, because neither constructor sets it.
     */
    private List<PexelData> photos;

    @SerializedName("total_results")
    private int totalResults;

    /**
     * Builds a request without a search, so getQuery returns null.
     */
    public PexelResponse(int page, int perPage) {
        this.page = page;
        this.perPage = perPage;
    }

    /**
     * Passes paging to the two-argument constructor, then records the search text.
     */
    public PexelResponse(String query, int page, int perPage) {
        this(page, perPage);
        this.query = query;
    }

    public int getPage() {
        return page;
    }

    public int getPerPage() {
        return perPage;
    }

    public String getQuery() {
        return query;
    }

    public List<PexelData> getPhotos() {
        return photos;
    }

    public int getTotalResults() {
        return totalResults;
    }

    /**
     * One photo: its size, photographer and image URLs by size.
     */
    public static class PexelData {

        private long id;
        private int width;
        private int height;
        private String photographer;
        private Src src;

        public long getId() {
            return id;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getPhotographer() {
            return photographer;
        }

        public Src getSrc() {
            return src;
        }
    }

    /**
     * Holds the URLs of one photo at each size the reply names. Any size key the reply lacks reads
     * as null.
     */
    public static class Src {

        private String original;
        private String large;
        private String medium;
        private String small;
        private String portrait;
        private String landscape;

        public String getOriginal() {
            return original;
        }

        public String getLarge() {
            return large;
        }

        public String getMedium() {
            return medium;
        }

        public String getSmall() {
            return small;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getLandscape() {
            return landscape;
        }
    }
}
