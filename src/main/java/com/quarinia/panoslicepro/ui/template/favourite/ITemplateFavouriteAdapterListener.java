package com.quarinia.panoslicepro.ui.template.favourite;

import com.quarinia.panoslicepro.data.model.api.TemplateItem;

/**
 * What a favourite template card asks of its list: open the template, toggle its favourite flag,
 * or buy premium.
 */
public interface ITemplateFavouriteAdapterListener {

    void navigateToTemplateEditingScreen(TemplateItem templateItem);

    void toggleFavourite(long id, boolean isFavourite);

    void goToPremium();
}
