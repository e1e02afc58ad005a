/*
 * Runs two requests for the change-password screen, each with the stored access token: loading the
 * profile and sending the current and new password. Both subscribe on the IO scheduler, deliver on
 * the UI scheduler and pass the response to the navigator; failures of either go through
 * handleFailure. Unlike the sign-in model it sets no loading flag.
 */
package com.quarinia.panoslicepro.ui.passwordupdate;

import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.data.model.api.ChangePasswordRequest;
import com.quarinia.panoslicepro.ui.base.BaseViewModel;
import com.quarinia.panoslicepro.utils.CommonUtils;
import com.quarinia.panoslicepro.utils.rx.SchedulerProvider;

/**
 * Loads the signed-in user's profile and sends a password change; the layout's taps go to the
 * navigator.
 */
public class ChangePasswordViewModel extends BaseViewModel<ChangePasswordNavigator> {

    public ChangePasswordViewModel(SchedulerProvider schedulerProvider, DataManager dataManager) {
        super(schedulerProvider, dataManager);
    }

    public void setChangePasswordNavigator(ChangePasswordNavigator navigator) {
        // Only delegates to the base setNavigator; one of the two must be called before any
        // request or tap, since every result goes through getNavigator().
        setNavigator(navigator);
    }

    public void onChangePasswordClick() {
        getNavigator().onClickChangePassword();
    }

    public void onBackClick() {
        getNavigator().close();
    }

    public void getProfile() {
        getCompositeDisposable().add(getDataManager().getProfile(getDataManager().getAccessToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> getNavigator().getProfile(response), this::handleFailure));
    }

    public void changePassword(String currentPassword, String newPassword) {
        getCompositeDisposable().add(getDataManager().changePassword(getDataManager().getAccessToken(),
                new ChangePasswordRequest(currentPassword, newPassword))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> getNavigator().changePassword(response), this::handleFailure));
    }

    private void handleFailure(Throwable throwable) {
        // Same split as sign-in: a readable server message goes to handleServerError, anything
        // else to handleError with the throwable itself.
        String message = CommonUtils.getServerErrorMessage(throwable);
        if (message != null) {
            getNavigator().handleServerError(message);
        } else {
            getNavigator().handleError(throwable);
        }
    }
}
