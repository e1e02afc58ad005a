package com.quarinia.panoslicepro.ui.template.platforms;

import com.quarinia.panoslicepro.data.model.api.TemplateCategoryItem;

import java.util.List;

/**
 * Callbacks to a screen listing a platform's template categories.
 */
public interface TemplateCategoryNavigator {

    void updatePlatformCategoryList(List<TemplateCategoryItem> platformCategoryList);

    void showNetworkError(String message);

    void backButtonClick();
}
