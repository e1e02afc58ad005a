/*
 * Holds two parallel lists filled through setters, where the category name at position i pairs
 * with the icon at position i. Anything reading them relies on both lists having the same size.
 */
package com.quarinia.panoslicepro.data.model.api;

import java.util.List;

/**
 * Category names and their icons, index for index.
 */
public class StickerData {

    private List<String> stickerCategory;
    private List<String> categoryIconList;

    public List<String> getStickerCategory() {
        return stickerCategory;
    }

    public void setStickerCategory(List<String> stickerCategory) {
        this.stickerCategory = stickerCategory;
    }

    public List<String> getCategoryIconList() {
        return categoryIconList;
    }

    public void setCategoryIconList(List<String> categoryIconList) {
        this.categoryIconList = categoryIconList;
    }
}
