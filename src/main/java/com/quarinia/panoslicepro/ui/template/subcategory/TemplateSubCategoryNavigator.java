/*
 * Receives, on the ui scheduler, the results of the view model's list, favourite, project and
 * error paths.
 */
package com.quarinia.panoslicepro.ui.template.subcategory;

import com.quarinia.panoslicepro.data.model.api.TemplateListResponse;
import com.quarinia.panoslicepro.data.model.api.TemplateMessageResponse;

/**
 * Callbacks from TemplateSubCategoryViewModel to a sub-category list.
 */
public interface TemplateSubCategoryNavigator {

    void updateTemplateResponse(TemplateListResponse templateListResponse);

    /**
     * page is the number the paged fetch was called with, handed back unchanged.
     */
    void updateTemplateResponseForPage(TemplateListResponse templateListResponse, int page);

    void updateMessage(TemplateMessageResponse templateMessageResponse);

    void openCanvasActivity(long projectId);

    /**
     * Called with true after a fixed-template project is stored.
     */
    void openCanvasActivity(long projectId, boolean isFixed);

    void showNetworkError(String message);
}
