/*
 * The click handlers only forward to the navigator. onForgotPasswordClick calls forgotPassword and
 * sends nothing itself; the request starts only when forgotpassword is called with an address.
 */
package com.quarinia.panoslicepro.ui.forgotpassword;

import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.data.model.api.LegacyForgotPasswordRequest;
import com.quarinia.panoslicepro.ui.base.BaseViewModel;
import com.quarinia.panoslicepro.utils.CommonUtils;
import com.quarinia.panoslicepro.utils.rx.SchedulerProvider;

/**
 * Asks the server to e-mail a password reset link; the layout's taps go to the navigator.
 */
public class ForgotPasswordViewModel extends BaseViewModel<ForgotPasswordNavigator> {

    public ForgotPasswordViewModel(SchedulerProvider schedulerProvider, DataManager dataManager) {
        super(schedulerProvider, dataManager);
    }

    public void setmNavigator(ForgotPasswordNavigator navigator) {
        setNavigator(navigator);
    }

    public void onForgotPasswordClick() {
        getNavigator().forgotPassword();
    }

    public void onSignInClick() {
        getNavigator().openLoginActivity();
    }

    public void onBackClick() {
        getNavigator().closeActivity();
    }

    /**
     * The request runs on the io scheduler and its answer is handled on the ui scheduler. The
     * loading flag goes up before the call and is cleared on both paths. The subscription is kept
     * in the composite disposable, so disposing that composite drops a late answer.
     */
    public void forgotpassword(String email) {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().legacyForgotPassword(new LegacyForgotPasswordRequest(email))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> setIsLoading(false), throwable -> {
                    setIsLoading(false);
                    String message = CommonUtils.getServerErrorMessage(throwable);
                    // If CommonUtils finds a message in the error, that text goes to
                    // handleServerError; a null result sends the raw throwable to handleError
                    // instead.
                    if (message != null) {
                        getNavigator().handleServerError(message);
                    } else {
                        getNavigator().handleError(throwable);
                    }
                }));
    }
}
