/*
 * Robolectric tests that drive the settings and support screens through real clicks and check the
 * results against the StandIn server, shared preferences, toasts, dialogs, posted notifications
 * and started intents. setUp logs in and resets the static flags earlier tests may have changed,
 * then drains the queued started intents so later reads see only what each test causes. The
 * helpers openSettings and openAbout chain clicks through StandIn.follow. push sends the broadcast
 * the push receiver handles, and notification and opens read the notification with id 1 and the
 * screen its tap starts. Tests that change server settings, system properties, the security
 * manager or the default exception handler put them back before returning.
 */
package com.cyrevan.naren;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.cyrevan.naren.receiver.NetConnChangeReceiver;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.ui.dialog.UpdateAppDialog;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.CrashHandler;
import com.cyrevan.naren.view.frame.MainTabViewPagerActivity;
import com.cyrevan.naren.view.frame.fragment.NewOpportunityFragment;
import com.cyrevan.naren.view.home.AboutActivity;
import com.cyrevan.naren.view.home.AgreementActivity;
import com.cyrevan.naren.view.home.FeedBackActivity;
import com.cyrevan.naren.view.home.FirstGuideActivity;
import com.cyrevan.naren.view.home.NotificationActivity;
import com.cyrevan.naren.view.home.SettingActivity;
import com.cyrevan.naren.view.home.TelePhoneActivity;
import com.cyrevan.naren.view.home.WelcomeActivity;
import com.cyrevan.naren.view.sociality.MessageActivity;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.security.Permission;
import java.util.concurrent.TimeUnit;

import static com.cyrevan.naren.StandIn.dialogShowing;
import static com.cyrevan.naren.StandIn.follow;
import static com.cyrevan.naren.StandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings and support jobs against the stand-in server: the settings hub from the "me" tab,
 * customer-service phone, notification switches, about and update, feedback, push messages,
 * network state, crash log and the first-use tips. Nothing in the main version starts
 * NotificationActivity or FirstGuideActivity, so those two are started directly.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Id returned by StandIn.login for the seed account; the chat push test uses it as the
     * receiver of the HR's message.
     */
    private String userId;

    @Before
    public void setUp() throws Exception {
        // Every test runs logged in as this account, so screens that call the server get this
        // user's data.
        userId = StandIn.login("13800138000", "abc12345");
        // Cleared so no download is seen as running from an earlier test; tearDown does the same
        // reset.
        AppPreferences.getInstance().isInitialized = false;
        // No chat screen is showing (an earlier test's may have left the flag set).
        AppPreferences.isTest = false;
        // ButterKnife's click debounce is a static that an earlier test may have left off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Lets the work the login posted to the main looper run before its started screens are
        // dropped.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        // Pops queued start intents until none is left, so a later getNextStartedActivity returns
        // only screens the test itself opens.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drops the main screen the login opened
        }
    }

    /**
     * Restores the release the update tests change, so a later test's About screen finds no newer
     * version.
     */
    @After
    public void tearDown() {
        // The seed's release, and no download left marked as running.
        StandIn.server().setAppVersion("1.00", "1.00");
        AppPreferences.getInstance().isInitialized = false;
    }

    /**
     * String.valueOf turns a missing toast into the text "null", so assertions compare strings and
     * a missing toast fails with a readable message.
     */
    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The "me" tab's settings entry, as the user reaches it from the main screen. */
    static SettingActivity openSettings() {
        // setup runs the full create-to-resume lifecycle, so the tab views exist before the click;
        // follow gets the clicking activity and the class it must have started.
        MainTabViewPagerActivity main = Robolectric.buildActivity(MainTabViewPagerActivity.class).setup().get();
        main.findViewById(R.id.rl_my_setting).performClick();
        return follow(main, SettingActivity.class);
    }

    /** About, as the user opens it: "me" tab, settings, about. */
    static AboutActivity openAbout() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.rl_about).performClick();
        return follow(settings, AboutActivity.class);
    }

    /** Delivers a push message to the app's receiver as the push service does. */
    static void push(String json) {
        // The package is set so the broadcast reaches only this app's receivers; the JSON rides in
        // the same extra the push service uses.
        Intent intent = new Intent(PushMessageReceiver.ACTION_MESSAGE);
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_MESSAGE, json);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
    }

    static Notification notification() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The push tests expect the app to post its notices under id 1, so this reads the latest
        // one posted there.
        return shadowOf(nm).getNotification(1);
    }

    /** The screen the notification's tap opens. */
    static String opens(Notification n) {
        // The content intent is a PendingIntent; its saved Intent's component names the screen a
        // tap would open.
        return shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    /**
     * Removing the cached service_info makes TelePhoneActivity fetch it, and the wait ends once
     * the fetched value is stored. The second number's item two copies 13800000003 and shows the
     * copy toast; the first number's item one starts ACTION_CALL with tel:4006001234.
     */
    @Test
    public void servicePhoneFromSettingsCallsOrCopiesTheServerNumber() throws Exception {
        AppPreferences.getInstance().removePreferences("service_info");
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.rl_each_complaint).performClick();
        TelePhoneActivity phone = follow(settings, TelePhoneActivity.class);
        idleUntil(() -> AppPreferences.getInstance().getPreferences("service_info", "").length() > 0);

        phone.findViewById(R.id.tv_telephone_two).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_item_two).performClick();
        ClipboardManager clip = (ClipboardManager) phone.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13800000003", String.valueOf(clip.getText()));
        assertEquals("复制成功", toast());
        // Lets the toast and the closing of the first dialog settle before the second number is
        // tapped.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);

        phone.findViewById(R.id.tv_telephone_one).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_item_one).performClick();
        Intent call = shadowOf(phone).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4006001234", call.getDataString());
    }

    /**
     * Waits for the loaded state in which message notices are on. The follow switch's starting
     * value is recorded because it is not fixed, and flipping both then saving finishes the
     * screen.
     */
    @Test
    public void notificationSwitchesAreSavedAndReadBack() throws Exception {
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        CheckedTextView message = (CheckedTextView) screen.findViewById(R.id.ctvMessage);
        CheckedTextView follow = (CheckedTextView) screen.findViewById(R.id.ctvFollow);
        idleUntil(() -> message.isChecked());
        boolean followWas = follow.isChecked();
        message.performClick();
        follow.performClick();
        ((TitleBar) screen.findViewById(R.id.viewTitleBar)).rightContainer.performClick();
        idleUntil(screen::isFinishing);
        assertEquals(false, AppPreferences.getInstance().getPreferences("notification_message", true));

        // A fresh screen must read the saved values back: the wait ends only when the follow
        // switch differs from its first value.
        NotificationActivity again = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        CheckedTextView follow2 = (CheckedTextView) again.findViewById(R.id.ctvFollow);
        idleUntil(() -> follow2.isChecked() != followWas);
        assertEquals(false, ((CheckedTextView) again.findViewById(R.id.ctvMessage)).isChecked());
        // Back on, so the server keeps the default for the other tests.
        ((CheckedTextView) again.findViewById(R.id.ctvMessage)).performClick();
        // The follow switch is left checked whatever it started as, then saved like the message
        // switch.
        if (!follow2.isChecked()) {
            follow2.performClick();
        }
        ((TitleBar) again.findViewById(R.id.viewTitleBar)).rightContainer.performClick();
        idleUntil(again::isFinishing);
    }

    /**
     * With an empty field the save button only sets an error on the EditText; with text it sends,
     * shows the success toast and finishes, and the server records exactly that text.
     */
    @Test
    public void feedbackSendsTheTextAndRefusesAnEmptyOne() throws Exception {
        AboutActivity about = openAbout();
        about.findViewById(R.id.tv_feedback).performClick();
        FeedBackActivity feedback = follow(about, FeedBackActivity.class);
        TitleBar bar = (TitleBar) feedback.findViewById(R.id.viewTitleBar);
        EditText text = (EditText) feedback.findViewById(R.id.label_edit_text);

        bar.rightContainer.performClick();
        assertEquals("请输入内容！", String.valueOf(text.getError()));

        text.setText("职位推荐很准");
        bar.rightContainer.performClick();
        idleUntil(feedback::isFinishing);
        assertEquals("反馈成功！", toast());
        assertEquals("职位推荐很准", StandIn.server().lastFeedback());
    }

    /**
     * The form body makes HR 410553 write to this user; the first post gives an unread count, so
     * the badge is visible before the loop.
     */
    @Test
    public void chatAndPicturePushesNotifyToMessagesAndUpdateTheBadge() throws Exception {
        String hrMessage = "my_user_id=410553&user_id=" + userId + "&msgtype=text&text=hi";
        StandIn.post("user/sendmessage1", hrMessage);
        MainTabViewPagerActivity main = Robolectric.buildActivity(MainTabViewPagerActivity.class).setup().get();
        TextView badge = (TextView) main.findViewById(R.id.tv_message_count);
        idleUntil(() -> badge.getVisibility() == View.VISIBLE);
        // Runs once for a chat push and once for a picture push; each posts a new message so the
        // count the tab fetches after the push is not empty.
        for (String type : new String[]{"msg", "pic"}) {
            // Cleared here: only the counts the push makes the tab fetch show it again.
            badge.setText("");
            // The badge is hidden here so that only a fetch started by the push can make it
            // visible again.
            badge.setVisibility(View.GONE);
            StandIn.post("user/sendmessage1", hrMessage);
            push("{\"title\":\"示例公司\",\"description\":\"新消息\",\"send_user_id\":\"410553\",\"type\":\"" + type + "\"}");
            idleUntil(() -> badge.getVisibility() == View.VISIBLE && badge.getText().length() > 0);
            assertEquals(MessageActivity.class.getName(), opens(notification()));
            assertEquals("410553", AppPreferences.getInstance().getPreferences("msg_send_user_id", ""));
        }
        // Starting MessageActivity from the notification's saved intent checks that the extras it
        // carries open that screen.
        Robolectric.buildActivity(MessageActivity.class, shadowOf(notification().contentIntent).getSavedIntent()).setup();
    }

    /**
     * The opportunity tab is found among the main screen's fragments; the wait for its wheel to
     * stop lets the first load finish. A job push must start it spinning again within 50 ms and
     * post a notice that opens WelcomeActivity.
     */
    @Test
    public void jobPushRefreshesNewOpportunitiesAndNotifies() throws Exception {
        MainTabViewPagerActivity main = Robolectric.buildActivity(MainTabViewPagerActivity.class).setup().get();
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewOpportunityFragment) {
                tab = f.getView();
            }
        }
        ProgressWheel wheel = (ProgressWheel) tab.findViewById(R.id.progress_wheel);
        idleUntil(() -> !wheel.isSpinning());
        push("{\"title\":\"职位推荐\",\"description\":\"有新职位\",\"type\":\"job\"}");
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertTrue(wheel.isSpinning());
        assertEquals(WelcomeActivity.class.getName(), opens(notification()));
    }

    /**
     * Both push ids are removed first, so non-empty values can only come from the bind
     * WelcomeActivity starts.
     */
    @Test
    public void pushBindFromTheStartStoresTheIds() throws Exception {
        AppPreferences.getInstance().removePreferences("pushUserId");
        AppPreferences.getInstance().removePreferences("pushChannelId");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertTrue(AppPreferences.getInstance().getPreferences("pushUserId", "").length() > 0);
        assertTrue(AppPreferences.getInstance().getPreferences("pushChannelId", "").length() > 0);
    }

    /**
     * With no active network the receiver marks the state checked, not connected and not wifi; a
     * connected wifi network sets both flags.
     */
    @Test
    public void networkStateFollowsConnectivityBroadcasts() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertTrue(NetConnChangeReceiver.checked && !NetConnChangeReceiver.isConnected && !NetConnChangeReceiver.isWifi);

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertTrue(NetConnChangeReceiver.isConnected && NetConnChangeReceiver.isWifi);

        // On the mobile network the requests go through the proxy the platform reports.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        // Port 0 picks a free local port that acts as the proxy; accept blocks up to the 20 s
        // timeout, and a timeout throws and fails the test, so it passes only if opening settings
        // sends a request through that proxy.
        try (java.net.ServerSocket proxy = new java.net.ServerSocket(0)) {
            proxy.setSoTimeout(20000);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));
            openSettings();
            proxy.accept().close();
        } finally {
            // Cleared in finally so later tests' requests do not go to the closed socket.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    /**
     * Each of the four layers must show an image and hide on its tap; after the fourth the screen
     * finishes and stores firstguide as false so the tips are not shown again.
     */
    @Test
    public void firstUseTipsGoAwayOneTapAtATime() {
        FirstGuideActivity guide = Robolectric.buildActivity(FirstGuideActivity.class).setup().get();
        int[] layers = {R.id.first_guide_one, R.id.first_guide_two, R.id.first_guide_three, R.id.first_guide_four};
        for (int id : layers) {
            View layer = guide.findViewById(id);
            assertTrue(((android.widget.ImageView) layer).getDrawable() != null);
            layer.performClick();
            assertEquals(View.GONE, layer.getVisibility());
        }
        assertTrue(guide.isFinishing());
        assertEquals(false, AppPreferences.getInstance().getPreferences("firstguide", true));
    }

    @Test
    public void aboutShowsTheVersionNoUpdateForAnEqualOrOlderOneAndTheAgreement() throws Exception {
        AboutActivity about = openAbout();
        assertTrue(((TextView) about.findViewById(R.id.txt_version)).getText().toString().endsWith("V1.00"));
        for (String latest : new String[]{"1.00", "0.9"}) {
            StandIn.server().setAppVersion(latest, "0.5");
            // Reset so the wait matches only the toast from this check, not the one from the
            // loop's previous pass.
            ShadowToast.reset();
            about.findViewById(R.id.tv_check).performClick();
            idleUntil(() -> "已是最新的版本，不需要更新".equals(ShadowToast.getTextOfLatestToast()));
        }
        // The service link must open the agreement screen.
        about.findViewById(R.id.tv_service).performClick();
        follow(about, AgreementActivity.class);
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        StandIn.server().setAppVersion("1.10", "1.00");
        AboutActivity about = openAbout();
        // The stand-in's package is no APK: say it carries the app's own signature.
        PackageManager pm = about.getPackageManager();
        // The same signature array is put on the installed package and on the archive info for the
        // download's path, so a comparison of the two signatures matches.
        Signature[] signer = {new Signature("0a0b0c")};
        shadowOf(pm).getInternalMutablePackageInfo(about.getPackageName()).signatures = signer;
        PackageInfo archive = new PackageInfo();
        archive.packageName = about.getPackageName();
        archive.signatures = signer;
        // The download is expected in external storage under a name built from the new version
        // number, here naren-1.10.apk.
        File apk = new File(Environment.getExternalStorageDirectory(), "naren-1.10.apk");
        shadowOf(pm).setPackageArchiveInfo(apk.getPath(), archive);

        about.findViewById(R.id.tv_check).performClick();
        idleUntil(() -> dialogShowing("有新版本更新了！") != null);
        assertTrue(dialogShowing("是否立刻更新？") != null);
        // isLL accepts the update; the progress dialog must show, then the About screen finishes
        // and hands the file to the installer as an APK view intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.isLL).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateAppDialog);
        idleUntil(about::isFinishing);
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
        assertTrue(apk.length() > 0);
    }

    @Test
    public void downloadNotSignedLikeTheAppFails() throws Exception {
        StandIn.server().setAppVersion("1.10", "1.00");
        AboutActivity about = openAbout();
        about.findViewById(R.id.tv_check).performClick();
        idleUntil(() -> dialogShowing("有新版本更新了！") != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.isLL).performClick();
        idleUntil(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void forcedUpdateOffersOnlyTheUpdate() throws Exception {
        StandIn.server().setAppVersion("1.10", "1.05");
        AboutActivity about = openAbout();
        about.findViewById(R.id.tv_check).performClick();
        idleUntil(() -> dialogShowing("立刻更新！") != null);
        Dialog force = ShadowDialog.getLatestDialog();
        assertEquals(null, force.findViewById(R.id.isLL));
        force.onBackPressed();
        assertTrue(force.isShowing());
        force.findViewById(R.id.noLL).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateAppDialog);
    }

    /**
     * The app installs CrashHandler as the default handler. This security manager allows every
     * permission check and refuses only exit, so the JVM survives the handler ending the process.
     */
    @Test
    public void uncaughtExceptionIsWrittenAndUploaded() throws Exception {
        Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(appHandler instanceof CrashHandler);
        SecurityManager keep = System.getSecurityManager();
        // The handler ends the process after the upload: keep this test's JVM alive.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit refused in the test");
            }
        });
        try {
            // An exception left uncaught on a new thread goes to the default handler, which is
            // expected to write the log and upload it.
            Thread failing = new Thread(() -> {
                throw new IllegalStateException("settings crash probe");
            });
            failing.start();
            failing.join();
            // Polls every 20 ms for up to 10 s until the uploaded log contains this test's
            // message; the log must also carry the version and the exception's class.
            long end = System.currentTimeMillis() + 10000;
            while (StandIn.server().lastCrashLog() == null
                    || !StandIn.server().lastCrashLog().contains("settings crash probe")) {
                assertTrue("no crash log reached the server", System.currentTimeMillis() < end);
                Thread.sleep(20);
            }
            String log = StandIn.server().lastCrashLog();
            assertTrue(log, log.contains("versionName : 1.00") && log.contains("IllegalStateException"));
        } finally {
            // No new report from the refused exit; then let the report thread end.
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t.getClass().getName().endsWith("CrashDialogThread")) {
                    t.join(5000);
                }
            }
            System.setSecurityManager(keep);
            Thread.setDefaultUncaughtExceptionHandler(appHandler);
        }
    }
}
