package com.quarinia.panoslicepro.ui.home;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;

import com.quarinia.backend.BackendServer;
import com.quarinia.panoslicepro.MvvMApp;
import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.data.model.api.LegacySignUpRequest;
import com.quarinia.panoslicepro.data.model.api.LoginResponse;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateRequest;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateResponse;
import com.quarinia.panoslicepro.ui.login.LoginViewModel;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the home and template screen tests: stubs/backend in-process, a fresh signed-in
 * user in the app's own data manager, and waiting for the app's background calls.
 */
public final class HomeTestSupport {

    private static String sBase;
    private static int sUsers;

    private HomeTestSupport() {
    }

    public static synchronized void startBackend() throws Exception {
        if (sBase == null) {
            sBase = BackendServer.start(0);
        }
        System.setProperty("panoslice.api.url", sBase);
        System.setProperty("panoslice.pexels.url", sBase + "/pexels/v1/");
    }

    /** Signs a new user up on the backend and keeps the session as the sign-in screen does. */
    public static DataManager signIn() {
        // FileProvider keeps its roots in a static cache; each test has its own files folder.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        DataManager dataManager = ((MvvMApp) RuntimeEnvironment.getApplication()).getDataManager();
        String email = "home" + (++sUsers) + "-" + System.nanoTime() + "@example.org";
        LoginResponse response = dataManager.legacySignUp(new LegacySignUpRequest("Ann", email, "secret1")).blockingFirst();
        LoginViewModel.saveSession(dataManager, response);
        return dataManager;
    }

    /** Creates a project on the backend as an ad-rewarded one, so it does not use the free quota. */
    public static ProjectCreateResponse createProject(DataManager dataManager, String name, String projectType) {
        ProjectCreateRequest request = new ProjectCreateRequest();
        request.setProjectName(name);
        request.setAspectRatio("Instagram Square");
        request.setProjectType(projectType);
        request.setRewarded(true);
        return dataManager.createProject(dataManager.getAccessToken(), request).blockingFirst().getData();
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most 20 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
