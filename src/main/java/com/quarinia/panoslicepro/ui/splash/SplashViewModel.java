package com.quarinia.panoslicepro.ui.splash;

import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.ui.base.BaseViewModel;
import com.quarinia.panoslicepro.utils.rx.SchedulerProvider;

/**
 * Sends a signed-in user on to the home screen and anyone else to sign in.
 */
public class SplashViewModel extends BaseViewModel<SplashNavigator> {

    public SplashViewModel(SchedulerProvider schedulerProvider, DataManager dataManager) {
        super(schedulerProvider, dataManager);
    }

    public void decideNextActivity() {
        if (getDataManager().getCurrentUserLoggedInMode()
                == DataManager.LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.getType()) {
            getNavigator().openLoginActivity();
        } else {
            getNavigator().openHomeActivity();
        }
    }
}
