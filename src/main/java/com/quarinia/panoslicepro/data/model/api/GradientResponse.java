/*
 * Immutable wrapper around the list of gradient groups, each a GradientResponseData, set once in
 * the constructor.
 */
package com.quarinia.panoslicepro.data.model.api;

import java.util.List;

/**
 * Gradient groups, read by GradientDeserializer.
 */
public class GradientResponse {

    private final List<GradientResponseData> data;

    public GradientResponse(List<GradientResponseData> data) {
        this.data = data;
    }

    public List<GradientResponseData> getData() {
        return data;
    }
}
