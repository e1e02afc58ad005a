package com.quarinia.panoslicepro.data.model.api;

/**
 * The stickers of one category. Built with the category name to ask for it; the answer carries the
 * stickers too.
 */
public class StickerCategoryResponse {

    private final String category;
    private StickerCategoryData categoryData;

    public StickerCategoryResponse(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public StickerCategoryData getCategoryData() {
        return categoryData;
    }

    public void setCategoryData(StickerCategoryData categoryData) {
        this.categoryData = categoryData;
    }
}
