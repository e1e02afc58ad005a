/*
 * Holds two parallel lists, where position i of the names pairs with position i of the icons. The
 * setters let a deserializer fill them, and anything pairing them relies on both lists having the
 * same size.
 */
package com.quarinia.panoslicepro.data.model.api;

import java.util.List;

/**
 * Category names and their icons, index for index.
 */
public class MaskData {

    private List<String> maskCategory;
    private List<String> categoryIconList;

    public List<String> getMaskCategory() {
        return maskCategory;
    }

    public void setMaskCategory(List<String> maskCategory) {
        this.maskCategory = maskCategory;
    }

    public List<String> getCategoryIconList() {
        return categoryIconList;
    }

    public void setCategoryIconList(List<String> categoryIconList) {
        this.categoryIconList = categoryIconList;
    }
}
