package com.quarinia.panoslicepro.start;

import com.quarinia.backend.BackendServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command (mvn -q test-compile exec:java): starts the backend stand-in on a free port,
 * points the app at it, then runs StartScreen under Robolectric. -Dstart.signedIn=true signs a user
 * in first, so the launcher goes on to the home screen.
 */
public final class StartApp {

    private StartApp() {
    }

    public static void main(String[] args) throws Exception {
        String base = BackendServer.start(0);
        System.setProperty("panoslice.api.url", base);
        System.setProperty("panoslice.pexels.url", base + "/pexels/v1/");
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(StartScreen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
