package com.quarinia.panoslicepro.ui.result;

import android.app.Activity;

import com.quarinia.panoslicepro.data.AppEventLog;
import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.ui.base.BaseViewModel;
import com.quarinia.panoslicepro.utils.rx.SchedulerProvider;

/**
 * View model of the result screen: the button clicks bound in activity_result go to the
 * navigator, and the paid flag and the last review time come from the data manager.
 */
public class ResultViewmodel extends BaseViewModel<ResultNavigator> {

    public ResultViewmodel(SchedulerProvider schedulerProvider, DataManager dataManager) {
        super(schedulerProvider, dataManager);
    }

    public void statrt(Activity activity) {
        AppEventLog.getsInstance().start(activity);
    }

    public void stop(Activity activity) {
        AppEventLog.getsInstance().stop(activity);
    }

    public boolean isPaidUser() {
        return getDataManager().isPaidUser();
    }

    /**
     * 0 until a review has been asked for.
     */
    public long getLastReviewShown() {
        return getDataManager().getLastReviewTimeShown();
    }

    public void setLastReviewShown(long time) {
        getDataManager().setLastShownReview(time);
    }

    public void onEditClick() {
        getNavigator().navigateToCanvas();
    }

    public void onSaveClick() {
        getNavigator().showExportPopUp();
    }

    public void onShareClick() {
        getNavigator().initiateSharingPics();
    }

    public void onInstagramClick() {
        getNavigator().navigateToInstagaram();
    }

    public void onFacebookClick() {
        getNavigator().navigateToFaceBook();
    }

    public void onLinkedInClick() {
        getNavigator().navigateToLinkedIn();
    }

    public void onMoreClick() {
        getNavigator().showSharedOptions();
    }
}
