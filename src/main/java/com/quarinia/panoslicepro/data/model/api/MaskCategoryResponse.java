package com.quarinia.panoslicepro.data.model.api;

/**
 * The masks of one category. Built with the category name to ask for it; the answer carries the
 * masks too.
 */
public class MaskCategoryResponse {

    private final String category;
    private MaskCategoryData categoryData;

    public MaskCategoryResponse(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public MaskCategoryData getCategoryData() {
        return categoryData;
    }

    public void setCategoryData(MaskCategoryData categoryData) {
        this.categoryData = categoryData;
    }
}
