/*
 * Callback contract the mask screen implements to receive mask data: stored recent masks as a
 * list, plus a full mask response and a mask category response.
 */
package com.quarinia.panoslicepro.ui.canvas.mask;

import com.quarinia.panoslicepro.data.model.api.MaskCategoryResponse;
import com.quarinia.panoslicepro.data.model.api.MaskResponse;
import com.quarinia.panoslicepro.data.model.db.MaskResponseData;

import java.util.List;

/**
 * Hands the fetched masks to the mask screen.
 */
public interface MaskNavigator {
    void updateMaskRecentResponse(List<MaskResponseData> maskList);

    void updateMaskResponse(MaskResponse response);

    void updateMaskCategoryResponse(MaskCategoryResponse response);
}
