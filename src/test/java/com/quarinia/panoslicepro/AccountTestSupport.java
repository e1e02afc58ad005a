package com.quarinia.panoslicepro;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarinia.backend.BackendServer;
import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.data.model.api.LegacySignUpRequest;
import com.quarinia.panoslicepro.ui.login.LoginViewModel;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Shared by the account, payment and gallery tests: stubs/backend in-process (the app's base URLs
 * point at it), waiting for the app's background calls, and reading what a screen shows.
 */
public final class AccountTestSupport {

    private static int sUsers;

    private AccountTestSupport() {
    }

    public static void startBackend() throws Exception {
        String base = BackendServer.start(0);
        System.setProperty("panoslice.api.url", base);
        System.setProperty("panoslice.pexels.url", base + "/pexels/v1/");
    }

    public static DataManager dataManager() {
        return ((MvvMApp) RuntimeEnvironment.getApplication()).getDataManager();
    }

    public static String newEmail() {
        return "account" + (++sUsers) + "-" + System.nanoTime() + "@example.org";
    }

    /**
     * Signs a new user up against the backend and keeps the session, as the sign-up screen does.
     */
    public static String signedInUser(String name, String password) {
        String email = newEmail();
        LoginViewModel.saveSession(dataManager(),
                dataManager().legacySignUp(new LegacySignUpRequest(name, email, password)).blockingFirst());
        return email;
    }

    /**
     * Runs the main looper (where the app's call results land) until the condition holds.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }

    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
