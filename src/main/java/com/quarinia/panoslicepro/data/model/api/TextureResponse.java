package com.quarinia.panoslicepro.data.model.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Texture categories, read by TextureDeSerializer.
 */
public class TextureResponse {

    private final TextureData data;

    public TextureResponse(TextureData data) {
        this.data = data;
    }

    public TextureData getData() {
        return data;
    }

    /**
     * Category names and, index for index, the textures of each.
     */
    public static class TextureData {

        private final List<String> stringCategories;
        private final List<List<TextureImageGroup>> textureCollection;

        public TextureData(List<String> stringCategories, List<List<TextureImageGroup>> textureCollection) {
            this.stringCategories = stringCategories;
            this.textureCollection = textureCollection;
        }

        public List<String> getStringCategories() {
            return stringCategories;
        }

        public List<List<TextureImageGroup>> getTextureCollection() {
            return textureCollection;
        }

        /**
         * The textures of the named category, in any letter case ("Metal" and "metal" both
         * name it); an empty list when there is no such category.
         */
        public List<TextureImageGroup> getTexturesForCategory(String category) {
            for (int i = 0; i < stringCategories.size(); i++) {
                if (stringCategories.get(i).equalsIgnoreCase(category)) {
                    return textureCollection.get(i);
                }
            }
            return new ArrayList<>();
        }
    }
}
