/*
 * Immutable holder of four image URLs for one background, one per canvas shape, with value-based
 * equality so copies built from the same URLs match in lists and hash sets.
 */
package com.quarinia.panoslicepro.data.model.api;

import java.util.Objects;

/**
 * One background image in the four canvas shapes: 1:1, 4:5, 9:16 and 16:9. Two are equal when
 * all four URLs are.
 */
public class AspectRatioImages {

    private final String image1x1;
    private final String image4x5;
    private final String image9x16;
    private final String image16x9;

    public AspectRatioImages(String image1x1, String image4x5, String image9x16, String image16x9) {
        this.image1x1 = image1x1;
        this.image4x5 = image4x5;
        this.image9x16 = image9x16;
        this.image16x9 = image16x9;
    }

    public String get1x1() {
        return image1x1;
    }

    public String get4x5() {
        return image4x5;
    }

    public String get9x16() {
        return image9x16;
    }

    public String get16x9() {
        return image16x9;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AspectRatioImages)) return false;
        AspectRatioImages that = (AspectRatioImages) o;
        // Objects.equals is null-safe, so two instances that both lack a URL for a shape still
        // compare equal.
        return Objects.equals(image1x1, that.image1x1) && Objects.equals(image4x5, that.image4x5)
                && Objects.equals(image9x16, that.image9x16) && Objects.equals(image16x9, that.image16x9);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal instances always give equal
        // hash codes.
        return Objects.hash(image1x1, image4x5, image9x16, image16x9);
    }
}
