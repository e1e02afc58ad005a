/*
 * Sends the sign-in request off the main thread and stores the resulting session through
 * DataManager. Taps bound in the layout call the three click methods, which only forward to the
 * navigator; the screen then calls login once its fields pass validation. Success saves the
 * session and opens home; failure becomes a server message or the raw throwable for the navigator.
 */
package com.quarinia.panoslicepro.ui.login;

import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.data.model.api.LoginRequest;
import com.quarinia.panoslicepro.data.model.api.LoginResponse;
import com.quarinia.panoslicepro.ui.base.BaseViewModel;
import com.quarinia.panoslicepro.utils.CommonUtils;
import com.quarinia.panoslicepro.utils.rx.SchedulerProvider;

/**
 * Signs in by e-mail and password and keeps the session; the layout's taps go to the navigator.
 */
public class LoginViewModel extends BaseViewModel<LoginNavigator> {

    public LoginViewModel(SchedulerProvider schedulerProvider, DataManager dataManager) {
        super(schedulerProvider, dataManager);
    }

    /**
     * Keeps the signed-in user of a sign-in or sign-up answer as a server session.
     */
    public static void saveSession(DataManager dataManager, LoginResponse response) {
        dataManager.updateUserInfo(response.getAccessToken(), response.getId(),
                DataManager.LoggedInMode.LOGGED_IN_MODE_SERVER, response.getName(),
                response.getEmail(), response.getProfileImage());
        dataManager.setUserVerificationStatus(response.isVerified());
        dataManager.setFreeProjects(response.getFreeProjectsRemaining());
    }

    public void onServerLoginClick() {
        getNavigator().login();
    }

    public void onSignUpClick() {
        getNavigator().openSignUpActivity();
    }

    public void onForgotPasswordClick() {
        getNavigator().openForgotPasswordActivity();
    }

    public void login(String email, String password) {
        // The loading flag is cleared in both the success and the error branch below, so it does
        // not stay on after the request ends.
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().legacySignIn(new LoginRequest.LegacyLoginRequest(email, password))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    setIsLoading(false);
                    saveSession(getDataManager(), response);
                    getNavigator().openHomeActivity();
                }, throwable -> {
                    setIsLoading(false);
                    // A message taken from the server's error answer takes priority; null means
                    // none could be read, and the throwable itself goes to the screen.
                    String message = CommonUtils.getServerErrorMessage(throwable);
                    if (message != null) {
                        getNavigator().handleServerError(message);
                    } else {
                        getNavigator().handleError(throwable);
                    }
                }));
    }
}
