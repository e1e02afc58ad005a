package com.quarinia.panoslicepro.ui.template.favourite;

import com.quarinia.panoslicepro.data.model.api.TemplateListResponse;
import com.quarinia.panoslicepro.data.model.api.TemplateMessageResponse;

/**
 * Callbacks to the favourite template lists: the first page, each later page, an unfavourited
 * template, the project made from a template, and errors.
 */
public interface FavouriteNavigator {

    void updateAllFavouriteTemplateItem(TemplateListResponse response);

    void updateTemplateListForPage(TemplateListResponse response);

    void afterUnfavouriteItem(TemplateMessageResponse response);

    void openCanvasActivity(long projectId);

    void openCanvasActivity(long projectId, boolean isFixed);

    void showNetworkError(String message);
}
