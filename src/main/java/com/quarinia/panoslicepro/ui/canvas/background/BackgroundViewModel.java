package com.quarinia.panoslicepro.ui.canvas.background;

import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.ui.base.BaseViewModel;
import com.quarinia.panoslicepro.utils.rx.SchedulerProvider;

/**
 * View model of the background choices; the view model factory creates it.
 */
public class BackgroundViewModel extends BaseViewModel<BackgroundNavigator> {

    public BackgroundViewModel(SchedulerProvider schedulerProvider, DataManager dataManager) {
        super(schedulerProvider, dataManager);
    }
}
