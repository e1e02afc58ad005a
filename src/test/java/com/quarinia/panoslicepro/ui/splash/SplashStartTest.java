/*
 * Checks where the launcher's first screen sends the user: to login when no login mode is stored,
 * and to home when the server login mode is in the app's preferences. The first test also checks
 * the application class and that the package's launch intent names the splash activity. It then
 * starts login from the splash's intent to see that login stays open.
 */
package com.quarinia.panoslicepro.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.quarinia.panoslicepro.MvvMApp;
import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.data.local.prefs.AppPreferencesHelper;
import com.quarinia.panoslicepro.ui.home.HomeActivity;
import com.quarinia.panoslicepro.ui.login.LoginActivity;
import com.quarinia.panoslicepro.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    @Test
    public void launcherReachesSignInOnAFreshInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MvvMApp);
        // Resolved from the manifest through the package manager, so this fails if a different
        // activity becomes the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The splash finishes itself, so back does not return to it.
        assertTrue(splash.isFinishing());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // A fresh install must keep the user on login rather than bounce them on.
        assertFalse(login.isFinishing());
    }

    @Test
    public void signedInUserGoesOnToHome() {
        // Written straight into the preferences file the app reads, named by
        // AppConstants.PREF_NAME, before the splash is created. Robolectric gives each test a new
        // application, so this does not leak into the first test.
        new AppPreferencesHelper(RuntimeEnvironment.getApplication(), AppConstants.PREF_NAME)
                .setCurrentUserLoggedInMode(DataManager.LoggedInMode.LOGGED_IN_MODE_SERVER);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
