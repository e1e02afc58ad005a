/*
 * Runs the OTP server calls for the OTP screen and reports results through an OTPNavigator.
 * resendOTP and requestOTPVerification each fetch the access token from the DataManager and run
 * the request on the io scheduler. They observe the result on the ui scheduler and keep the
 * subscription in the base class's composite disposable. Both map errors the same way. For HTTP
 * 422, 401 or 403, the JSON body's "email" array is tried first, then "message", then a generic
 * text. Every other failure gets the generic text. setNavigator must be called before any other
 * method, since each path calls mNavigator directly.
 */
package com.quarinia.panoslicepro.ui.otp;

import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.data.model.api.OTPRequest;
import com.quarinia.panoslicepro.ui.base.BaseViewModel;
import com.quarinia.panoslicepro.utils.rx.SchedulerProvider;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.HttpException;

public class OTPViewModel extends BaseViewModel {


    /**
     * No null check follows anywhere, so a call before this one ends in a NullPointerException on
     * the first navigator callback.
     */
    public void setNavigator(OTPNavigator mNavigator) {
        this.mNavigator = mNavigator;
    }

    private OTPNavigator mNavigator;

    public OTPViewModel(SchedulerProvider schedulerProvider, DataManager dataManager) {
        super(schedulerProvider, dataManager);
    }

    public void resendOTP() {
        // The token is read when the request is built. A token changed later does not affect a
        // request already in flight.
        getCompositeDisposable().add(getDataManager().resendOTP(returnAccessToken()).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(resendOTPResponse -> mNavigator.onResendSuccess(resendOTPResponse.getMessage())
                        , throwable -> {
                            if (throwable instanceof HttpException) {
                                JSONObject jObjError = null;
                                try {
                                    // Only 422, 401 and 403 bodies are parsed. Other HTTP codes
                                    // and non-HTTP errors show the generic text.
                                    if (((HttpException) throwable).code() == 422 || ((HttpException) throwable).code() == 401 || ((HttpException) throwable).code() == 403) {
                                        // A null error body throws here. The catch below turns
                                        // that into the generic message.
                                        jObjError = new JSONObject(((HttpException) throwable).response().errorBody().string());
                                        if (jObjError.optJSONArray("email") != null) {
                                            JSONArray jsonArray = jObjError.optJSONArray("email");
                                            // An empty "email" array makes getString(0) throw a
                                            // JSONException, which also falls through to the
                                            // generic message.
                                            mNavigator.showNetworkError(jsonArray.getString(0));
                                        } else {
                                            if (!jObjError.optString("message").isEmpty()) {
                                                mNavigator.showNetworkError(jObjError.optString("message"));
                                            } else {
                                                mNavigator.showNetworkError("Something went wrong");
                                            }
                                        }
                                    } else {
                                        mNavigator.showNetworkError("Something went wrong");
                                    }
                                } catch (Exception e) {
                                    mNavigator.showNetworkError("Something went wrong");
                                }
                            } else {
                                mNavigator.showNetworkError("Something went wrong");
                            }
                        }));
    }

    /**
     * Both requests go through this method, so each call fetches the current token from the
     * DataManager.
     */
    public String returnAccessToken() {
        return getDataManager().getAccessToken();
    }

    public void collectOTPForVerification() {
        // The view model does not read the input itself. The activity gathers the boxes and calls
        // requestOTPVerification back.
        mNavigator.getInputOtpText();
    }

    public void backToCanvas() {
        // Navigation stays in the activity. This only forwards to the navigator.
        mNavigator.navigateToSignUp();
    }

    public void requestOTPVerification(OTPRequest otpRequest) {
        getCompositeDisposable().add(getDataManager().verifyOTP(returnAccessToken(), otpRequest).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(otpResponse -> {
                    // Only this exact message, with the same case and punctuation, counts as
                    // failure. Any other message in a successful response marks the user as
                    // verified.
                    if (otpResponse.getMessage().equals("Email verification failed!")) {
                        // The status is stored before the navigator is told, so a screen opened
                        // from the callback already sees the new value.
                        getDataManager().setUserVerificationStatus(false);
                        mNavigator.onVerificationFailure();

                    } else {
                        getDataManager().setUserVerificationStatus(true);
                        mNavigator.onVerificationSucess();
                    }
                }, throwable -> {
                    if (throwable instanceof HttpException) {
                        JSONObject jObjError = null;
                        try {
                            // Same mapping as in resendOTP.
                            if (((HttpException) throwable).code() == 422 || ((HttpException) throwable).code() == 401 || ((HttpException) throwable).code() == 403) {
                                jObjError = new JSONObject(((HttpException) throwable).response().errorBody().string());
                                // Example: the body {"email":["taken"],"message":"bad"} shows
                                // "taken". The body {"message":"bad"} shows "bad". The body {}
                                // shows the generic text.
                                if (jObjError.optJSONArray("email") != null) {
                                    JSONArray jsonArray = jObjError.optJSONArray("email");
                                    mNavigator.showNetworkError(jsonArray.getString(0));
                                } else {
                                    if (!jObjError.optString("message").isEmpty()) {
                                        mNavigator.showNetworkError(jObjError.optString("message"));
                                    } else {
                                        mNavigator.showNetworkError("Something went wrong");
                                    }
                                }
                            } else {
                                mNavigator.showNetworkError("Something went wrong");
                            }
                        } catch (Exception e) {
                            mNavigator.showNetworkError("Something went wrong");
                        }
                    } else {
                        // Non-HTTP errors, such as lost connectivity, carry no body to read, so
                        // only the generic text is shown.
                        mNavigator.showNetworkError("Something went wrong");
                    }
                }));
    }
}
