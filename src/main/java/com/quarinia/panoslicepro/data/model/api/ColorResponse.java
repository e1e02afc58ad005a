/*
 * Wraps the colour payload in a single data field; getData returns null until it is set.
 */
package com.quarinia.panoslicepro.data.model.api;

/**
 * Background colours, read by ColorDeserializer.
 */
public class ColorResponse {

    private ColorResponseData data;

    public ColorResponseData getData() {
        return data;
    }

    public void setData(ColorResponseData data) {
        this.data = data;
    }
}
