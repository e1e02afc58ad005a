/*
 * Opens the home screen on its account tab (frgToLoad 4), with a name and email written straight
 * into the DataManager and the login mode set to server. The test checks both values appear, then
 * clicks each account row in turn and checks which screen it starts. It relies on
 * AccountTestSupport for the backend, the data manager and the read-back helpers.
 */
package com.quarinia.panoslicepro.ui.home.profile;

import static com.quarinia.panoslicepro.AccountTestSupport.dataManager;
import static com.quarinia.panoslicepro.AccountTestSupport.nextStarted;
import static com.quarinia.panoslicepro.AccountTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quarinia.panoslicepro.AccountTestSupport;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.ui.faq.FaqAcitivity;
import com.quarinia.panoslicepro.ui.home.HomeActivity;
import com.quarinia.panoslicepro.ui.passwordupdate.ChangePasswordActivity;
import com.quarinia.panoslicepro.ui.payment.PaymentActivity;
import com.quarinia.panoslicepro.ui.profile.ProfileActivity;
import com.quarinia.panoslicepro.ui.settings.PrivacyPolicyActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AccountTabTest {

    @BeforeClass
    public static void backend() throws Exception {
        AccountTestSupport.startBackend();
    }

    @Test
    public void showsTheUserAndOpensEachAccountScreen() throws Exception {
        DataManager dataManager = dataManager();
        dataManager.setCurrentUserLoggedInMode(DataManager.LoggedInMode.LOGGED_IN_MODE_SERVER);
        dataManager.setCurrentUserName("Gil");
        dataManager.setCurrentUserEmail("gil@example.org");
        Intent intent = HomeActivity.newIntent(RuntimeEnvironment.getApplication()).putExtra("frgToLoad", 4);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(shows(home, "Gil"));
        assertTrue(shows(home, "gil@example.org"));

        // Parallel arrays: the row at each index must open the screen at the same index.
        int[] rows = {R.id.profileRow, R.id.changePasswordRow, R.id.subscriptionRow, R.id.faqRow, R.id.privacyPolicyRow};
        Class<?>[] screens = {ProfileActivity.class, ChangePasswordActivity.class, PaymentActivity.class, FaqAcitivity.class,
                PrivacyPolicyActivity.class};
        // Drains intents the home screen started on its own at launch, so each read after a click
        // sees only that click's intent.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drops what home itself started
        }
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            Intent next = nextStarted(home);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (screens[i] == PaymentActivity.class) {
                // The subscription row tags payment with "account", whereas the creation gate uses
                // "create Project".
                assertEquals("account", next.getStringExtra("payment_init"));
            }
        }
    }
}
