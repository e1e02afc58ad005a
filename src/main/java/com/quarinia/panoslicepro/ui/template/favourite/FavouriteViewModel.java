package com.quarinia.panoslicepro.ui.template.favourite;

import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.ui.home.HomeViewModel;
import com.quarinia.panoslicepro.utils.rx.SchedulerProvider;

/**
 * View model of FavouriteActivity's carousel and story tabs: favourite templates by ratio, page by
 * page, unfavouriting, and projects made from a template. HomeViewModel's favourite section, which
 * serves the home favourites tab, does all of it.
 */
public class FavouriteViewModel extends HomeViewModel {

    public FavouriteViewModel(SchedulerProvider schedulerProvider, DataManager dataManager) {
        super(schedulerProvider, dataManager);
    }
}
