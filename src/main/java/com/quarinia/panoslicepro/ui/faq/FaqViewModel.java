/*
 * The screen registers itself as navigator through setmNavigator. It then passes its Context to
 * statrt and stop, which both go to the single AppEventLog instance returned by getsInstance.
 * Schedulers, the data manager and the loading flag all come from BaseViewModel.
 */
package com.quarinia.panoslicepro.ui.faq;

import android.content.Context;

import com.quarinia.panoslicepro.data.AppEventLog;
import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.ui.base.BaseViewModel;
import com.quarinia.panoslicepro.utils.rx.SchedulerProvider;

/**
 * Opens and closes the analytics session while the FAQ screen is visible.
 */
public class FaqViewModel extends BaseViewModel<FaqNavigator> {

    public FaqViewModel(SchedulerProvider schedulerProvider, DataManager dataManager) {
        super(schedulerProvider, dataManager);
    }

    public void setmNavigator(FaqNavigator navigator) {
        setNavigator(navigator);
    }

    public void statrt(Context context) {
        AppEventLog.getsInstance().start(context);
    }

    public void stop(Context context) {
        AppEventLog.getsInstance().stop(context);
    }
}
