/*
 * Opens the payment screen from an intent with a "payment_init" extra and checks it without
 * working billing. Prices stay on the loading text, the plan buttons toggle the discount badge,
 * paying only shows a wait toast, and closing finishes the screen. A second test puts two plans
 * straight into mSkuDetailsList and reads the private mActiveSkuDetails by reflection to see which
 * product each plan choice starts paying for. Neither test leaves the user paid.
 */
package com.quarinia.panoslicepro.ui.payment;

import static com.quarinia.panoslicepro.AccountTestSupport.dataManager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.databinding.ActivityPaymentBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PaymentScreenTest {

    private static PaymentActivity open() {
        Bundle bundle = new Bundle();
        bundle.putString("payment_init", "sticker payment");
        return Robolectric.buildActivity(PaymentActivity.class,
                PaymentActivity.newInent(RuntimeEnvironment.getApplication(), bundle)).setup().get();
    }

    @Test
    public void withoutPlayThePlansStayLoadingAndTheUserStaysUnpaid() throws Exception {
        PaymentActivity screen = open();
        ActivityPaymentBinding views = screen.getViewDataBinding();
        // Twenty rounds of idling with 50 ms sleeps give any asynchronous price load about a
        // second to post; the price must still read as loading.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(screen.getString(R.string.price_loading), views.annualDiscountedPrice.getText().toString());

        // Monthly hides the discount badge and annual shows it again.
        views.monthlyBtn.performClick();
        assertEquals(View.INVISIBLE, views.discount.getVisibility());
        views.annualBtn.performClick();
        assertEquals(View.VISIBLE, views.discount.getVisibility());
        views.paymentButton.performClick();
        assertEquals(screen.getString(R.string.please_wait_we_are_loading_your_plan_details), ShadowToast.getTextOfLatestToast());
        assertFalse(dataManager().isPaidUser());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.closeButton).performClick();
        assertTrue(screen.isFinishing());
        assertFalse(dataManager().isPaidUser());
    }

    /**
     * Builds a subscription SkuDetails from its JSON form; micros are the price times one million,
     * so "$2.99" goes with 2990000.
     */
    private static SkuDetails plan(String id, String price, long micros) throws Exception {
        return new SkuDetails("{\"productId\":\"" + id + "\",\"type\":\"subs\",\"price\":\"" + price
                + "\",\"price_amount_micros\":" + micros + ",\"price_currency_code\":\"USD\",\"title\":\"t\",\"description\":\"d\"}");
    }

    @Test
    public void eachPlanBuysItsOwnProductWhateverTheListOrder() throws Exception {
        PaymentActivity screen = open();
        // The monthly plan comes first and the yearly plan second, so choosing annual must find
        // the yearly product rather than the first entry.
        screen.mSkuDetailsList = Arrays.asList(plan("quarinia_subscription_monthly.v.2", "$2.99", 2990000),
                plan("quarinia_subscription_yearly.v.2", "$29.99", 29990000));
        // mActiveSkuDetails is private, so reflection reads which product startPayment chose.
        Field active = PaymentActivity.class.getDeclaredField("mActiveSkuDetails");
        active.setAccessible(true);

        screen.planSelected("annual");
        screen.startPayment();
        assertEquals("quarinia_subscription_yearly.v.2", ((SkuDetails) active.get(screen)).getSku());
        screen.planSelected("monthly");
        screen.startPayment();
        assertEquals("quarinia_subscription_monthly.v.2", ((SkuDetails) active.get(screen)).getSku());
        assertFalse(dataManager().isPaidUser());
    }
}
