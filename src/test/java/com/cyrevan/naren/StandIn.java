package com.cyrevan.naren;

import jobsite.JobSiteServer;

/**
 * Starts the stand-in job-site server once per class loader and points the app at it through the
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
}
