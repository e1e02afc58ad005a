/*
 * Immutable once built. Every field is final and set by the one constructor, so whatever builds it
 * must gather all nine values before creating it. The flags are plain booleans, read through
 * is-getters.
 */
package com.quarinia.panoslicepro.data.model.api;

/**
 * A template, read by TemplateItemDeSerializer. templateJson is the template's own JSON: the
 * layout of a fixed template, or the project of a dynamic one.
 */
public class TemplateItem {

    private final long id;
    private final String thumbnail;
    private final String aspectRatioDisplay;
    private final String aspectRatioValue;
    /**
     * The getter keeps the lower-case n and is named getnSlides.
     */
    private final int nSlides;
    private final boolean isFixed;
    private final boolean isPremium;
    private final boolean isFavourite;
    /**
     * Held as raw JSON text and never parsed here, so each reader parses it itself, choosing the
     * shape by isFixed.
     */
    private final String templateJson;

    /**
     * Arguments follow field order. The three booleans are positional, so passing them in another
     * order still compiles but swaps their meanings.
     */
    public TemplateItem(long id, String thumbnail, String aspectRatioDisplay, String aspectRatioValue, int nSlides,
                        boolean isFixed, boolean isPremium, boolean isFavourite, String templateJson) {
        this.id = id;
        this.thumbnail = thumbnail;
        this.aspectRatioDisplay = aspectRatioDisplay;
        this.aspectRatioValue = aspectRatioValue;
        this.nSlides = nSlides;
        this.isFixed = isFixed;
        this.isPremium = isPremium;
        this.isFavourite = isFavourite;
        this.templateJson = templateJson;
    }

    public long getId() {
        return id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getAspectRatioDisplay() {
        return aspectRatioDisplay;
    }

    public String getAspectRatioValue() {
        return aspectRatioValue;
    }

    public int getnSlides() {
        return nSlides;
    }

    public boolean isFixed() {
        return isFixed;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public String getTemplateJson() {
        return templateJson;
    }
}
