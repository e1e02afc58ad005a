/*
 * Checks under Robolectric that AppPreferencesHelper returns fixed defaults from an empty store
 * and that values written through one helper are read back by a second helper opened on the same
 * preference name. The defaults matter to callers that treat them as markers rather than real
 * values.
 */
package com.quarinia.panoslicepro.data.local.prefs;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.quarinia.panoslicepro.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataPreferencesTest {

    @Test
    public void freshStoreReadsAsNeverCheckedAndNoUser() {
        // Each Robolectric test runs on a fresh application, so nothing written by the other test
        // is seen here.
        AppPreferencesHelper prefs = new AppPreferencesHelper(RuntimeEnvironment.getApplication(), AppConstants.PREF_NAME);
        // HomeViewModel treats -1 as "subscription never checked".
        assertEquals(-1, prefs.getLastCheckTime());
        // PaymentViewModel unboxes the id, so it must not be null.
        assertEquals(Long.valueOf(AppConstants.NULL_INDEX), prefs.getCurrentUserId());
        // The review time defaults to zero, not to -1 as the check time does.
        assertEquals(0, prefs.getLastReviewTimeShown());
    }

    @Test
    public void valuesSurviveANewHelperOnTheSameFile() {
        Application context = RuntimeEnvironment.getApplication();
        AppPreferencesHelper prefs = new AppPreferencesHelper(context, AppConstants.PREF_NAME);
        prefs.setAccessToken("token-1");
        prefs.setCurrentUserId(42L);
        prefs.setLastCheckTime(1000L);
        prefs.setLastShownReview(2000L);

        // A second helper on the same context and name must see what the first wrote; reading back
        // through the first helper would not show that the values reached the shared store.
        AppPreferencesHelper reopened = new AppPreferencesHelper(context, AppConstants.PREF_NAME);
        assertEquals("token-1", reopened.getAccessToken());
        assertEquals(Long.valueOf(42L), reopened.getCurrentUserId());
        assertEquals(1000L, reopened.getLastCheckTime());
        // The review time is written and read under one name.
        assertEquals(2000L, reopened.getLastReviewTimeShown());
    }
}
