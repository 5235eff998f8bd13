package com.cyrevan.naren;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import jobsite.JobSiteServer;

/**
 * Test help. Starts the stand-in job-site server once per class loader and points the app at it through the
 * naren.api.base setting that config.ApiUrl reads.
 */
public final class StandIn {
    private static JobSiteServer server;

    private StandIn() {
    }

    public static synchronized JobSiteServer server() {
        if (server == null) {
            try {
                server = JobSiteServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("naren.api.base", server.baseUrl());
        }
        return server;
    }

    /**
     * Runs the main looper until the condition holds: requests run on real threads against the
     * stand-in server and answer through the main looper. Fails after twenty seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(10);
        }
    }

    /**
     * Logs in as the app does, through LoginController on the login screen, and returns the
     * user id the app saved. The preferences then hold the session the other screens read.
     */
    public static String login(String account, String password) throws Exception {
        server();
        final android.app.Activity activity = org.robolectric.Robolectric
                .buildActivity(com.cyrevan.naren.view.home.LoginActivity.class).setup().get();
        com.cyrevan.naren.controller.LoginController controller =
                new com.cyrevan.naren.controller.LoginController(activity);
        controller.init(account, password, null, null, null, null);
        controller.startRequest();
        waitFor(() -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        return com.cyrevan.naren.utils.AppPreferences.getInstance().getPreferences("user_id", "");
    }
}
