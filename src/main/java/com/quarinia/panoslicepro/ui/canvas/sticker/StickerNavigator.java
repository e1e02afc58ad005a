/*
 * Callbacks StickerViewModel makes on the UI thread with fetch results; StickerBottomFragment
 * lists categories from the full response and fills its grid from the category response.
 */
package com.quarinia.panoslicepro.ui.canvas.sticker;

import com.quarinia.panoslicepro.data.model.api.StickerCategoryResponse;
import com.quarinia.panoslicepro.data.model.api.StickerResponse;
import com.quarinia.panoslicepro.data.model.db.StickerResponseData;

import java.util.List;

/**
 * Hands fetched stickers to the screen that lists them.
 */
public interface StickerNavigator {
    void updateStickerRecentResponse(List<StickerResponseData> stickerList);

    void updateStickerResposne(StickerResponse response);

    void updateStickerSpecificResposne(StickerCategoryResponse response);
}
