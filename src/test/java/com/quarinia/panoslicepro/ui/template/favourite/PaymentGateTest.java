/*
 * Signs a user in against the test backend, makes template 104 a favourite and opens home on the
 * favourites tab. It then asks the favourites fragment to open that premium template twice. Only
 * the paid flag changes between the two calls, so the switch from the payment screen to the
 * workspace is down to that flag alone.
 */
package com.quarinia.panoslicepro.ui.template.favourite;

import static com.quarinia.panoslicepro.AccountTestSupport.dataManager;
import static com.quarinia.panoslicepro.AccountTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quarinia.panoslicepro.AccountTestSupport;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.data.model.api.TemplateItem;
import com.quarinia.panoslicepro.ui.home.HomeActivity;
import com.quarinia.panoslicepro.ui.payment.PaymentActivity;
import com.quarinia.panoslicepro.ui.template.workspace.variable.TemplateDyamicCanvasActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The paid state gates premium templates: unpaid, a premium template opens the payment screen;
 * once the user is paid (set here by the test, nothing in the app can), it opens its workspace.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentGateTest {

    /**
     * Runs once before any test in the class; sign-in and the favourite calls need it.
     */
    @BeforeClass
    public static void backend() throws Exception {
        AccountTestSupport.startBackend();
    }

    @Test
    public void premiumTemplateAsksForPaymentUntilTheUserIsPaid() throws Exception {
        AccountTestSupport.signedInUser("Hal", "Secret#123");
        DataManager dataManager = dataManager();
        // No subscription refresh from the server during the test.
        dataManager.setLastCheckTime(System.currentTimeMillis());
        // blockingFirst waits until the backend has stored the favourite before the list is read
        // back.
        dataManager.addTemplateAsFavourite(dataManager.getAccessToken(), 104).blockingFirst();
        // Only one favourite exists, so index 0 is template 104.
        TemplateItem premium = dataManager.getAllFavouriteTemplate(dataManager.getAccessToken()).blockingFirst().getData().get(0);
        assertTrue(premium.isPremium());

        // The extra "frgToLoad" with value 3 makes home load the favourites tab, whose fragment is
        // looked up in container_project below.
        Intent favouritesTab = HomeActivity.newIntent(RuntimeEnvironment.getApplication()).putExtra("frgToLoad", 3);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, favouritesTab).setup().get();
        // getNextStartedActivity removes each intent it returns, so the loop ends once the queue
        // is empty and the later checks see only intents caused by the test.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drops what home started by itself
        }
        AllFavouriteFragment favourites = (AllFavouriteFragment) home.getSupportFragmentManager().findFragmentById(R.id.container_project);

        favourites.navigateToTemplateEditingScreen(premium);
        Intent payment = nextStarted(home);
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        // The extra joins a label and the template id 104 with a colon.
        assertEquals("Instagram Story:104", payment.getStringExtra("payment_init"));

        // The same fragment and template object are reused, so the paid flag is the only
        // difference from the first call.
        dataManager.setIsPaidUser(true);
        favourites.navigateToTemplateEditingScreen(premium);
        assertEquals(TemplateDyamicCanvasActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }
}
