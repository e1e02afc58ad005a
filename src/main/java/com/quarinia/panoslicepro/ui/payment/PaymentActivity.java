/*
 * Shows the subscription plans and runs the Google Play Billing purchase for the chosen one.
 * onCreate binds the view, links the view model to this screen as its navigator and builds a
 * BillingClient. It then connects and queries the yearly and monthly subscription details, which
 * fill the price labels and mSkuDetailsList. Plan and continue clicks reach planSelected and
 * startPayment through the view model; startPayment picks the stored details for the plan, records
 * them in mActiveSkuDetails and launches the billing flow. Purchases come back through the
 * purchases listener into handlePurchase, which acknowledges them and hands the token to the view
 * model to report to the server. Most of these steps also log an analytics event with the user's
 * email, name and country.
 */
package com.quarinia.panoslicepro.ui.payment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ViewModelProviderFactory;
import com.quarinia.panoslicepro.data.AppEventLog;
import com.quarinia.panoslicepro.data.model.api.SubscriptionRequest;
import com.quarinia.panoslicepro.databinding.ActivityPaymentBinding;
import com.quarinia.panoslicepro.ui.base.BaseActivity;
import com.quarinia.panoslicepro.ui.laguage.LanguageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class PaymentActivity extends BaseActivity<ActivityPaymentBinding, PaymentViewModel> implements PaymentNavigator {

    private static final String TAG = "PaymentActivity";
    /**
     * Built and connected in onCreate; every later billing call (launch, acknowledge, consume)
     * goes through this one client.
     */
    private BillingClient mBillingClient;
    private ActivityPaymentBinding mActivityPaymentBinding;

    /**
     * Receives every purchase result for the client, including those started by launchBillingFlow
     * in startPayment.
     */
    private PurchasesUpdatedListener mPurchasesUpdatedListener;

    /**
     * Starts empty and is replaced by the queried details; startPayment refuses to launch while it
     * is still empty.
     */
    List<SkuDetails> mSkuDetailsList;

    /**
     * Holds "annual" or the plan passed to planSelected; startPayment treats any value other than
     * "annual" as monthly.
     */
    private String plan;

    /**
     * Set in startPayment just before the flow is launched; the purchase, acknowledge and consume
     * callbacks read its SKU for the plan they log and send.
     */
    private SkuDetails mActiveSkuDetails;
    /**
     * Overwritten on each pass of the details loop, so after a query it holds the last entry of
     * the returned list.
     */
    private SkuDetails skuDetails;

    /**
     * Assigned in getViewModel; onCreate uses it right after super.onCreate, expecting that
     * assignment to have happened.
     */
    private PaymentViewModel mPaymentViewModel;
    /**
     * Created by showProgressDialog and dismissed by hideProgressDialog; it stays null until the
     * first showProgressDialog call.
     */
    private ProgressDialog mProgressDialog;

    @Inject
    ViewModelProviderFactory factory;

    /**
     * The bundle's extras travel with the intent; logNavigationToFlurry later reads its
     * "payment_init" entry.
     */
    public static Intent newInent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public int getBindingVariable() {
        return 27;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    public PaymentViewModel getViewModel() {
        // The injected factory builds the PaymentViewModel, and ViewModelProviders returns the
        // same instance for this activity while it is retained.
        mPaymentViewModel = ViewModelProviders.of(PaymentActivity.this, factory).get(PaymentViewModel.class);
        return mPaymentViewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivityPaymentBinding = getViewDataBinding();
        mPaymentViewModel.setPaymentNavigator(PaymentActivity.this);

        AppEventLog.getsInstance().start(this);

        // Annual starts out highlighted to match the default plan value set on the next line.
        mActivityPaymentBinding.annualBtn.setBackgroundResource(R.drawable.drawable_rectangle_black_border_round);
        plan = "annual";
        // An empty list makes startPayment show the loading toast until the details query fills
        // it.
        mSkuDetailsList = new ArrayList<SkuDetails>();

        // LinkMovementMethod makes the links in the terms text clickable, and they are drawn in
        // white.
        mActivityPaymentBinding.tcTV.setMovementMethod(LinkMovementMethod.getInstance());
        mActivityPaymentBinding.tcTV.setLinkTextColor(Color.WHITE);

        logNavigationToFlurry();

        // initialize PurchaseUpdateListener
        mPurchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {

                // A successful result with a non-null list sends each purchase to handlePurchase;
                // any other case is logged as a payment_plan_error event with the numeric response
                // code.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && purchases != null) {
                    for (Purchase purchase : purchases) {
                        handlePurchase(purchase);
                    }
                } else {
                    HashMap<String, String> eventsParam = new HashMap<>();
                    eventsParam.put("email", mPaymentViewModel.returnEmail());
                    eventsParam.put("name", mPaymentViewModel.returnName());
                    eventsParam.put("country", getUserCountry(PaymentActivity.this));
                    String sku = mActiveSkuDetails.getSku();
                    eventsParam.put("plan", sku);
                    eventsParam.put("billingresult", billingResult.getResponseCode() + "");
                    AppEventLog.getsInstance().logEvents(eventsParam, "payment_plan_error");

                    // A user cancel clears the paid flag and leaves the screen open so another
                    // plan can be tried; every other failure closes the activity.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                        mPaymentViewModel.setPaidUser(false);
                    } else {
                        closeActivity();
                    }
                }
            }
        };

        //initialize BillingClient
        mBillingClient = BillingClient.newBuilder(getApplicationContext())
                .setListener(mPurchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        // Connection is asynchronous; prices are queried only once setup reports OK, so the labels
        // stay unchanged if setup fails.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull final BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    List<String> skuList = new ArrayList<>();
                    // The yearly id sits at index 0 because the response loop compares each entry
                    // with skuList.get(0) to find the annual plan.
                    skuList.add("quarinia_subscription_yearly.v.2");
                    skuList.add("quarinia_subscription_monthly.v.2");

                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
                    mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                        @Override
                        @SuppressLint("SetTextI18n")
                        public void onSkuDetailsResponse(@NonNull BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                            if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                                if(skuDetailsList != null) {
                                    // The whole result is kept so findSkuDetails can look up
                                    // either plan when the user continues.
                                    mSkuDetailsList = skuDetailsList;
                                    for (SkuDetails mSkuDetails : skuDetailsList) {
                                        skuDetails = mSkuDetails;
                                        if (skuDetails.getSku().equals(skuList.get(0))) {
                                            mActivityPaymentBinding.annualDiscountedPrice.setText(skuDetails.getPrice());
                                            // The regex strips digits, dots, commas and colons,
                                            // leaving the currency sign, which is joined to the
                                            // micros divided by 300,000 in long arithmetic; for
                                            // "$29.99" with 29,990,000 micros this shows "$99".
                                            mActivityPaymentBinding.annualPrice.setText(skuDetails.getPrice().replaceAll("[0-9.,:]", "") + skuDetails.getPriceAmountMicros() / 300000);
                                            mActivityPaymentBinding.annualPrice.setBackground(getDrawable(R.drawable.strike_through));
                                            // The existing discount text is read back and
                                            // extended, so each successful response appends
                                            // another price phrase to it.
                                            String discountText = (String) mActivityPaymentBinding.monthlyDiscount.getText();
                                            // The micros are divided by 12,000,000 as longs before
                                            // the float cast; 29,990,000 micros gives 2, so
                                            // "$29.99" produces "$2.0/month".
                                            mActivityPaymentBinding.monthlyDiscount.setText(discountText + " Only " + skuDetails.getPrice().replaceAll("[0-9.,:]", "") + (float) (skuDetails.getPriceAmountMicros() / 12000000) + "/month");
                                        } else {
                                            // Any returned SKU other than the yearly id is shown
                                            // as the monthly price.
                                            mActivityPaymentBinding.monthlyPrice.setText(skuDetails.getPrice());
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Reconnecting with this same listener means a later successful setup runs the
                // details query again.
                mBillingClient.startConnection(this);
            }
        });
    }

    private void logNavigationToFlurry() {
        // The navigation event is logged only when the activity was started with extras; it
        // records their "payment_init" value.
        if (getIntent().getExtras() != null) {
            HashMap<String, String> eventsParam = new HashMap<>();
            eventsParam.put("payment_init", getIntent().getExtras().getString("payment_init"));
            eventsParam.put("email", mPaymentViewModel.returnEmail());
            eventsParam.put("name", mPaymentViewModel.returnName());
            eventsParam.put("country", getUserCountry(PaymentActivity.this));
            AppEventLog.getsInstance().logEvents(eventsParam, "payment_navigation");
        }
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void planSelected(String plan) {

        // Only "annual" selects the first branch; the view model sends "monthly" for the other
        // button.
        this.plan = plan;
        if (plan.equals("annual")) {
            mActivityPaymentBinding.annualBtn.setBackgroundResource(R.drawable.drawable_rectangle_black_border_round);
            mActivityPaymentBinding.monthlyBtn.setBackgroundResource(R.drawable.drawable_rectangle_black_round);
            // The discount banner is visible only while the annual plan is selected.
            mActivityPaymentBinding.discount.setVisibility(View.VISIBLE);

            HashMap<String, String> eventsParam = new HashMap<>();
            eventsParam.put("email", mPaymentViewModel.returnEmail());
            eventsParam.put("name", mPaymentViewModel.returnName());
            eventsParam.put("country", getUserCountry(PaymentActivity.this));
            eventsParam.put("plan", "yearly");
            AppEventLog.getsInstance().logEvents(eventsParam, "payment_plan_button_click");

            mActivityPaymentBinding.paymentButton.setText(getString(R.string.cont));
        } else {
            mActivityPaymentBinding.monthlyBtn.setBackgroundResource(R.drawable.drawable_rectangle_black_border_round);
            mActivityPaymentBinding.annualBtn.setBackgroundResource(R.drawable.drawable_rectangle_black_round);
            mActivityPaymentBinding.discount.setVisibility(View.INVISIBLE);

            HashMap<String, String> eventsParam = new HashMap<>();
            eventsParam.put("email", mPaymentViewModel.returnEmail());
            eventsParam.put("name", mPaymentViewModel.returnName());
            eventsParam.put("country", getUserCountry(PaymentActivity.this));
            eventsParam.put("plan", "monthly");
            AppEventLog.getsInstance().logEvents(eventsParam, "payment_plan_button_click");

            mActivityPaymentBinding.paymentButton.setText(getString(R.string.cont));
        }
    }

    private void showProgressDialog() {
        // Each call makes a fresh dialog and replaces the previous reference, so
        // hideProgressDialog acts on the latest one only.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setTitle(getString(R.string.please_wait));
        mProgressDialog.setMessage(getString(R.string.we_are_updating_your_payment_status));
    }

    private void hideProgressDialog() {
        // The null check covers a confirmation arriving before any dialog was created.
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    @Override
    public void startPayment() {
        // The details arrive asynchronously after connection, so a tap before then only shows the
        // loading toast.
        if (mSkuDetailsList.size() <= 0) {
            Toast.makeText(PaymentActivity.this, getString(R.string.please_wait_we_are_loading_your_plan_details), Toast.LENGTH_SHORT).show();
            return;
        }

        BillingFlowParams flowParams;
        // The same lookup is done twice, once for the flow parameters and once to record the
        // active plan; both return the same entry from mSkuDetailsList.
        if (plan.equals("annual")) {
            flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(findSkuDetails("quarinia_subscription_yearly.v.2"))
                    .build();
            mActiveSkuDetails = findSkuDetails("quarinia_subscription_yearly.v.2");
        } else {
            flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(findSkuDetails("quarinia_subscription_monthly.v.2"))
                    .build();
            mActiveSkuDetails = findSkuDetails("quarinia_subscription_monthly.v.2");
        }

        // The returned code only says whether the flow could start; the purchase itself arrives
        // later in mPurchasesUpdatedListener.
        BillingResult billingResult = mBillingClient.launchBillingFlow(this, flowParams);
        int responseCode = billingResult.getResponseCode();

        // The continue event records the chosen SKU together with the launch response code.
        HashMap<String, String> eventsParam = new HashMap<>();
        eventsParam.put("email", mPaymentViewModel.returnEmail());
        eventsParam.put("name", mPaymentViewModel.returnName());
        eventsParam.put("country", getUserCountry(PaymentActivity.this));
        String sku = mActiveSkuDetails.getSku();
        eventsParam.put("plan", sku);
        eventsParam.put("responseCode", responseCode + "");
        AppEventLog.getsInstance().logEvents(eventsParam, "payment_plan_continue");
    }

    /**
     * The plan with this product id from the queried list; the list's order is not fixed.
     */
    private SkuDetails findSkuDetails(String sku) {
        // A linear search that returns the first entry with a matching id, or null when the query
        // did not return that plan.
        for (SkuDetails details : mSkuDetailsList) {
            if (details.getSku().equals(sku)) {
                return details;
            }
        }
        return null;
    }

    @Override
    public void paymentConfirmation() {
        // Called by the view model after the server accepts the posted subscription; it dismisses
        // the dialog and finishes the screen.
        hideProgressDialog();
        closeActivity();
    }

    @Override
    public void showNetworkError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Two independent calls are started for each purchase: an acknowledgement, and a consume. The
     * server report happens only inside the acknowledgement callback, so it runs only for
     * purchased, unacknowledged purchases.
     */
    void handlePurchase(Purchase purchase) {
        final String token = purchase.getPurchaseToken();

        AcknowledgePurchaseResponseListener listener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                // The request carries the active plan's SKU and this purchase's token; the token
                // is captured as final so the callback can use it.
                SubscriptionRequest request = new SubscriptionRequest();
                request.setPlan(mActiveSkuDetails.getSku());
                request.setToken(token);
                showProgressDialog();

                HashMap<String, String> eventsParam = new HashMap<>();
                eventsParam.put("email", mPaymentViewModel.returnEmail());
                eventsParam.put("name", mPaymentViewModel.returnName());
                eventsParam.put("country", getUserCountry(PaymentActivity.this));
                String sku = mActiveSkuDetails.getSku();
                eventsParam.put("plan", sku);
                eventsParam.put("token", token);
                AppEventLog.getsInstance().logEvents(eventsParam, "payment_plan_confirmation");

                // The view model chooses between post and put based on the stored paid flag.
                mPaymentViewModel.sendSubscriptionStatusToServer(request);
            }
        };


        // Only purchases in the PURCHASED state that are not yet acknowledged get an
        // acknowledgement, and with it the server report.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();

                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams,
                        listener);
            }
        }

        // The consume request is built and sent for every purchase, whatever its state or
        // acknowledgement.
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        // The consume callback only logs a payment_plan_consume event with the plan and the
        // response code.
        ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                HashMap<String, String> eventsParam = new HashMap<>();
                eventsParam.put("email", mPaymentViewModel.returnEmail());
                eventsParam.put("name", mPaymentViewModel.returnName());
                eventsParam.put("country", getUserCountry(PaymentActivity.this));
                String sku = mActiveSkuDetails.getSku();
                eventsParam.put("plan", sku);
                eventsParam.put("billingresult", billingResult.getResponseCode() + "");
                AppEventLog.getsInstance().logEvents(eventsParam, "payment_plan_consume");
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                }
            }
        };

        mBillingClient.consumeAsync(consumeParams, consumeResponseListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the start call in onCreate.
        AppEventLog.getsInstance().stop(PaymentActivity.this);
    }

    /**
     * Returns a lower-case two-letter country code from the SIM, or else from the network unless
     * the phone type is CDMA; it returns null when neither gives two letters or when any exception
     * is thrown.
     */
    public static String getUserCountry(Context context) {
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getSimCountryIso();
            // Exactly two characters are required, so null or empty codes fall through to the
            // network check.
            if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                return simCountry.toLowerCase(Locale.US);
            } else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                    return networkCountry.toLowerCase(Locale.US);
                }
            }
        }
        catch (Exception e) { }

        return null;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in the saved language's locale so this screen's resources resolve
        // in that language.
        super.attachBaseContext(LanguageManager.setLocale(newBase, LanguageManager.getLanguage(newBase)));
    }
}
