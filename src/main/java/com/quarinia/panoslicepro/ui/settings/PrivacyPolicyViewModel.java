/*
 * Holds no state. onBackClick only forwards to the navigator, which PrivacyPolicyActivity sets in
 * onCreate and answers by finishing the screen.
 */
package com.quarinia.panoslicepro.ui.settings;

import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.ui.base.BaseViewModel;
import com.quarinia.panoslicepro.utils.rx.SchedulerProvider;

/**
 * The privacy policy screen's back tap.
 */
public class PrivacyPolicyViewModel extends BaseViewModel<PrivacyPolicyNavigator> {

    public PrivacyPolicyViewModel(SchedulerProvider schedulerProvider, DataManager dataManager) {
        super(schedulerProvider, dataManager);
    }

    public void onBackClick() {
        getNavigator().close();
    }
}
