package com.quarinia.panoslicepro.ui.template.subcategory;

import com.quarinia.panoslicepro.data.model.api.TemplateItem;

/**
 * What a template card of a sub-category asks of its list: open the template, buy premium, or
 * set its favourite flag.
 */
public interface ITemplateAdapterListener {

    void navigateToTemplateEditingScreen(TemplateItem templateItem);

    void goToPremium();

    void toggleFavourite(long id, boolean isFavourite);
}
