package com.quarinia.panoslicepro.ui.canvas.textcontainer;

import com.quarinia.panoslicepro.data.model.api.FontResponse;
import com.quarinia.panoslicepro.data.model.db.FontResponseData;

import java.util.List;

/**
 * Hands the downloaded fonts to the screen that places text.
 */
public interface TextNavigator {
    void handleError(Throwable throwable);

    void getFontResponse(FontResponse response);

    void loadFonts(List<FontResponseData> fontList);
}
