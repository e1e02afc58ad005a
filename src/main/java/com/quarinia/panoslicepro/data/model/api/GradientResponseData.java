/*
 * Holds one group's list of gradients, fixed at construction; the list reference itself is
 * returned, not a copy.
 */
package com.quarinia.panoslicepro.data.model.api;

import java.util.List;

/**
 * One group of gradients.
 */
public class GradientResponseData {

    private final List<GradientData> gradientData;

    public GradientResponseData(List<GradientData> gradientData) {
        this.gradientData = gradientData;
    }

    public List<GradientData> getGradientData() {
        return gradientData;
    }
}
