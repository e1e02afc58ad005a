/*
 * Callbacks through which the templates screen receives a platform list or a load error.
 */
package com.quarinia.panoslicepro.ui.home.templates;

import com.quarinia.panoslicepro.data.model.api.TemplatePlatformItem;

import java.util.List;

public interface TemplateNavigator {

    void updateTemplateList(List<TemplatePlatformItem> mTemplateList);

    void showNavigator(Throwable throwable);

}
