package com.quarinia.panoslicepro.data.model.api;

/**
 * The mask categories, read by MaskDeSerializer.
 */
public class MaskResponse {

    private MaskData data;

    public MaskData getData() {
        return data;
    }

    public void setData(MaskData data) {
        this.data = data;
    }
}
