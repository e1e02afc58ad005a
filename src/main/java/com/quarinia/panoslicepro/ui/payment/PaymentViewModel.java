/*
 * Connects the payment screen's buttons to the navigator and reports completed subscriptions to
 * the server. Plan, close and continue handlers only forward to the navigator, so
 * setPaymentNavigator must be called before any of them. sendSubscriptionStatusToServer picks an
 * upgrade post or a new put based on the stored paid flag; both run on the io scheduler and
 * deliver on the ui scheduler. A successful call sets the paid flag, and only a successful post
 * also tells the navigator to confirm. HTTP 422, 401 and 403 errors show the server's message, and
 * parsing failures show a generic one.
 */
package com.quarinia.panoslicepro.ui.payment;

import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.data.model.api.SubscriptionRequest;
import com.quarinia.panoslicepro.ui.base.BaseViewModel;
import com.quarinia.panoslicepro.utils.rx.SchedulerProvider;

import org.json.JSONObject;

import retrofit2.HttpException;

public class PaymentViewModel extends BaseViewModel {

    /**
     * Stays null until setPaymentNavigator is called; every handler below dereferences it.
     */
    private PaymentNavigator mNavigator;

    public PaymentViewModel(SchedulerProvider mSchedulerProvider, DataManager mDataManager) {
        super(mSchedulerProvider, mDataManager);
    }

    public void setPaymentNavigator(PaymentNavigator navigator) {
        mNavigator = navigator;
    }

    /**
     * The "annual" string matches the check in planSelected; "monthly" is just any value other
     * than that.
     */
    public void onAnnualPlan() {
        mNavigator.planSelected("annual");
    }

    public void onMonthlyPlan() {
        mNavigator.planSelected("monthly");
    }

    /**
     * Persists the flag through the data manager; sendSubscriptionStatusToServer reads it to
     * choose post or put.
     */
    public void setPaidUser(boolean isPaidUser) {
        getDataManager().setIsPaidUser(isPaidUser);
    }

    public void onClose() {
        mNavigator.closeActivity();
    }

    public void onContinue() { mNavigator.startPayment(); }

    public void sendSubscriptionStatusToServer(SubscriptionRequest request) {
        // A user already marked paid goes through the post path, and any other user through the
        // put path.
        if (getDataManager().isPaidUser()) {
            // upgrade
            postSubscriptionToServer(request);
        } else {
            // new Subscription
            putSubscriptionToServer(request);
        }
    }

    public void postSubscriptionToServer(SubscriptionRequest request) {
        // The call runs on the io scheduler and its result is observed on the ui scheduler, so the
        // navigator's view work happens on the main thread; the subscription is kept in the
        // composite disposable.
        getCompositeDisposable().add(getDataManager()
                .postSubscriptionToServer(getDataManager().getAccessToken(), request)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // The flag is set before confirmation, so a later report from this user takes
                    // the post path.
                    setPaidUser(true);
                    mNavigator.paymentConfirmation();
                        }, throwable -> {
                    // Only HTTP errors produce a message; other throwable types end here with
                    // nothing shown.
                    if(throwable instanceof HttpException){
                        HttpException exception = (HttpException) throwable;
                        try {
                            // Each of 422, 401 and 403 reads the error body as JSON and shows its
                            // "message" field; other status codes show nothing.
                            if (exception.code() == 422) {
                                JSONObject object = new JSONObject(exception.response().errorBody().string());
                                if (object.optString("message") != null)
                                    mNavigator.showNetworkError(object.optString("message"));
                            } else if (exception.code() == 401) {
                                JSONObject object = new JSONObject(exception.response().errorBody().string());
                                if (object.optString("message") != null)
                                    mNavigator.showNetworkError(object.optString("message"));
                            } else if (exception.code() == 403) {
                                JSONObject object = new JSONObject(exception.response().errorBody().string());
                                if (object.optString("message") != null)
                                    mNavigator.showNetworkError(object.optString("message"));
                            }
                        } catch (Exception e) {
                            // Reached when the error body is missing or is not valid JSON.
                            mNavigator.showNetworkError("Something went wrong");
                        }
                    }
                }));
    }

    /**
     * Same request and error handling as postSubscriptionToServer, but it sends a put for users
     * not yet marked paid.
     */
    public void putSubscriptionToServer(SubscriptionRequest request) {
        getCompositeDisposable().add(getDataManager()
                .putSubscriptionToServer(getDataManager().getAccessToken(), request)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // On success only the paid flag is set; no navigator callback follows, so the
                    // screen is not closed from here.
                    setPaidUser(true);

                        }, throwable -> {
                    // Non-HTTP failures show no message on this path either.
                    if(throwable instanceof HttpException){
                        HttpException exception = (HttpException) throwable;
                        try {
                            // The same three status codes are handled as in the post path, each
                            // showing the body's "message".
                            if (exception.code() == 422) {
                                JSONObject object = new JSONObject(exception.response().errorBody().string());
                                if (object.optString("message") != null)
                                    mNavigator.showNetworkError(object.optString("message"));
                            } else if (exception.code() == 401) {
                                JSONObject object = new JSONObject(exception.response().errorBody().string());
                                if (object.optString("message") != null)
                                    mNavigator.showNetworkError(object.optString("message"));
                            } else if (exception.code() == 403) {
                                JSONObject object = new JSONObject(exception.response().errorBody().string());
                                if (object.optString("message") != null)
                                    mNavigator.showNetworkError(object.optString("message"));
                            }
                        } catch (Exception e) {
                            // Covers an unreadable or non-JSON error body.
                            mNavigator.showNetworkError("Something went wrong");
                        }
                    }
                }));
    }

    /**
     * The name and email getters supply the user fields for the activity's analytics events.
     */
    public String returnName() {
        return getDataManager().getCurrentUserName();
    }
    public String returnEmail() {
        return getDataManager().getCurrentUserEmail();
    }
    public long returnId() { return getDataManager().getCurrentUserId(); }
}
