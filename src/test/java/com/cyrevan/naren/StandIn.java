package com.cyrevan.naren;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import jobsite.JobSiteServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
     * Runs the looper by time (the splash, the code dialogs and the loading dialog post delayed work)
     * until cond holds, in small steps so that the app's clock does not race ahead of the requests on
     * real threads. Fails after twenty seconds.
     */
    public static void idleUntil(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!cond.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    /** The latest dialog if it is showing and one of its texts holds text, else null. */
    public static Dialog dialogShowing(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && holds(d.getWindow().getDecorView(), text) ? d : null;
    }

    private static boolean holds(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (holds(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Opens the screen the activity started last, checking that it is the expected one. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** A GET to the stand-in server as another client would send it (test setup, the HR's app). */
    public static JSONObject get(String path) throws Exception {
        return answer(new URL(server().baseUrl() + path).openConnection());
    }

    /** A form POST to the stand-in server as another client would send it. */
    public static JSONObject post(String path, String form) throws Exception {
        URLConnection c = new URL(server().baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return answer(c);
    }

    /** The server's answer to a request, checked to be a success (err_code 0). */
    static JSONObject answer(URLConnection c) throws IOException {
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            JSONObject answer = JSON.parseObject(in.useDelimiter("\\A").next());
            assertEquals(answer.toJSONString(), 0, answer.getIntValue("err_code"));
            return answer;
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
