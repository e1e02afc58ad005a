package com.quarinia.panoslicepro.data.model.api;

/**
 * The sticker categories, read by StickerDeSerializer.
 */
public class StickerResponse {

    private StickerData data;

    public StickerData getData() {
        return data;
    }

    public void setData(StickerData data) {
        this.data = data;
    }
}
