package com.quarinia.panoslicepro.data.model.api;

import java.util.Objects;

/**
 * One gradient, as an image per canvas shape. Equal gradients have equal images, so the recent
 * list finds a gradient again after it was stored and read back.
 */
public class GradientData {

    private final AspectRatioImages gradientImageData;

    public GradientData(AspectRatioImages gradientImageData) {
        this.gradientImageData = gradientImageData;
    }

    public AspectRatioImages getGradientImageData() {
        return gradientImageData;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GradientData && Objects.equals(gradientImageData, ((GradientData) o).gradientImageData);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(gradientImageData);
    }
}
