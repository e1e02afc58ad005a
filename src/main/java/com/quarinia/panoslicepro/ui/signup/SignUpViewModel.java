/*
 * Forwards the layout's two taps to the navigator and runs the sign-up request on the io
 * scheduler, with results observed on ui. The loading flag is raised for the request's duration.
 * On success the session is stored before the screen is asked to open the OTP step.
 */
package com.quarinia.panoslicepro.ui.signup;

import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.data.model.api.LegacySignUpRequest;
import com.quarinia.panoslicepro.ui.base.BaseViewModel;
import com.quarinia.panoslicepro.ui.login.LoginViewModel;
import com.quarinia.panoslicepro.utils.CommonUtils;
import com.quarinia.panoslicepro.utils.rx.SchedulerProvider;

/**
 * Creates an account, keeps its session and hands on to the e-mail verification; the layout's taps
 * go to the navigator.
 */
public class SignUpViewModel extends BaseViewModel<SignUpNavigator> {

    public SignUpViewModel(SchedulerProvider schedulerProvider, DataManager dataManager) {
        super(schedulerProvider, dataManager);
    }

    public void onSignUpClick() {
        getNavigator().signUp();
    }

    public void onSignInClick() {
        getNavigator().openLoginActivity();
    }

    public void signUp(String name, String email, String password) {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().legacySignUp(new LegacySignUpRequest(name, email, password))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // Loading is cleared in both branches, before the navigator is called.
                    setIsLoading(false);
                    // The session is saved first, so it is already stored when the OTP screen
                    // opens. The e-mail passed on is the one the server returned, not the typed
                    // one.
                    LoginViewModel.saveSession(getDataManager(), response);
                    getNavigator().openOTPActivity(response.getEmail());
                }, throwable -> {
                    setIsLoading(false);
                    // A non-null server message goes to handleServerError; otherwise the raw
                    // throwable goes to handleError.
                    String message = CommonUtils.getServerErrorMessage(throwable);
                    if (message != null) {
                        getNavigator().handleServerError(message);
                    } else {
                        getNavigator().handleError(throwable);
                    }
                }));
    }
}
