package com.quarinia.panoslicepro.data.model.api;

import java.util.List;

/**
 * The stickers of a category as three lists, index for index: the sticker file, its preview and
 * whether it is premium.
 */
public class StickerCategoryData {

    private List<String> stickerUrlList;
    private List<String> stickerDisplayUrlList;
    private List<Boolean> stickerPremiumList;

    public List<String> getStickerUrlList() {
        return stickerUrlList;
    }

    public void setStickerUrlList(List<String> stickerUrlList) {
        this.stickerUrlList = stickerUrlList;
    }

    public List<String> getStickerDisplayUrlList() {
        return stickerDisplayUrlList;
    }

    public void setStickerDisplayUrlList(List<String> stickerDisplayUrlList) {
        this.stickerDisplayUrlList = stickerDisplayUrlList;
    }

    public List<Boolean> getStickerPremiumList() {
        return stickerPremiumList;
    }

    public void setStickerPremiumList(List<Boolean> stickerPremiumList) {
        this.stickerPremiumList = stickerPremiumList;
    }
}
