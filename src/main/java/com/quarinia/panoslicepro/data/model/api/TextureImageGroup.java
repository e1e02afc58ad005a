package com.quarinia.panoslicepro.data.model.api;

import java.util.Objects;

/**
 * One texture, as an image per canvas shape. Equal textures have equal images, so the recent
 * list finds a texture again after it was stored and read back.
 */
public class TextureImageGroup {

    private final AspectRatioImages images;

    public TextureImageGroup(AspectRatioImages images) {
        this.images = images;
    }

    public AspectRatioImages getImages() {
        return images;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TextureImageGroup && Objects.equals(images, ((TextureImageGroup) o).images);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(images);
    }
}
