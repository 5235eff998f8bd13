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
     * stand-in server and answer through the main looper. Fails after ten seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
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
}
