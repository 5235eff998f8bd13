/*
 * Drives the profile screen's resume import end to end under Robolectric. Setup starts one shared
 * ResumeSites server, publishes its address in a system property, logs a user in through StandIn
 * and opens the profile screen from the main tab. The tests call login or importFrom, which open
 * the import sheet, turn the site picker by a step count and fill the login dialog. Each later
 * stage is awaited by polling ShadowDialog.getLatestDialog() through StandIn.waitFor. Results are
 * checked by one pixel of the loading circle, by the HTML that StandIn.server() records as
 * uploaded, and by the reloaded profile. BrowsingWebView makes WebView.loadUrl really fetch the
 * page and store its cookies.
 */
package com.cyrevan.naren;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevan.naren.controller.RegisterRequest;
import com.cyrevan.naren.model.SynresumeUserInfo;
import com.cyrevan.naren.ui.dialog.LoadingDialog;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.view.frame.MainTabViewPagerActivity;
import com.cyrevan.naren.view.home.RegisterActivity;
import com.cyrevan.naren.view.profile.MyProfileInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import resumesites.ResumeSites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Resume import from the third-party job sites (view/resume/sync/SynResumeController), started from
 * the profile's import menu, against the sites' stand-in (stubs/sites) and the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ResumeImportTest.BrowsingWebView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResumeImportTest {

    /**
     * Static so that every test instance in the JVM shares one server; openProfile starts it on
     * first use, under the class lock.
     */
    private static ResumeSites sites;
    /**
     * The id returned by StandIn.login. It is appended to the "syn_userInfo" preference key and is
     * also used to look up the uploaded resume.
     */
    private String userId;
    /**
     * Built in openProfile; theMakeResumeDialogAfterRegisteringOpensTheImport replaces it with the
     * screen opened after registering.
     */
    private MyProfileInfoActivity profile;

    /**
     * Robolectric's WebView loads nothing; this one loads the page as a browser would for the login
     * controller: it keeps the page's cookies in the CookieManager and tells the WebViewClient.
     */
    @Implements(WebView.class)
    public static class BrowsingWebView extends ShadowWebView {
        /**
         * The WebView being shadowed, handed to the client callbacks as their view argument.
         */
        @RealObject
        private WebView web;

        @Implementation
        @Override
        protected void loadUrl(final String url) {
            // Calling super first keeps ShadowWebView's own bookkeeping of the loaded URL.
            super.loadUrl(url);
            // The client is read at call time, so the callbacks go to the client that was set when
            // loadUrl ran.
            final WebViewClient client = getWebViewClient();
            // Posting defers the fetch and both callbacks until the test idles the main looper.
            // When that happens they run on the main thread in a fixed order: started, fetch,
            // finished.
            new Handler(Looper.getMainLooper()).post(() -> {
                client.onPageStarted(web, url, null);
                try {
                    // This is a real HTTP request, so the URL must be served, for instance by
                    // ResumeSites.
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    for (Map.Entry<String, List<String>> header : c.getHeaderFields().entrySet()) {
                        // The status line is returned under a null key; equalsIgnoreCase(null) is
                        // false, so that entry is skipped.
                        if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                            for (String cookie : header.getValue()) {
                                // Each Set-Cookie value is stored against the page URL, so later
                                // requests to the same site can carry it.
                                CookieManager.getInstance().setCookie(url, cookie);
                            }
                        }
                    }
                    // The body is drained and thrown away; only the cookies and the finish
                    // callback matter here. On an error status, getInputStream throws IOException.
                    try (InputStream in = c.getInputStream()) {
                        while (in.read() >= 0) {
                        }
                    }
                } catch (IOException e) {
                    // Rethrown unchecked so the failure escapes the posted Runnable while the
                    // looper idles, which fails the test.
                    throw new IllegalStateException(e);
                }
                // This runs only after the cookies are stored, so the client's finish handling
                // already sees them.
                client.onPageFinished(web, url);
            });
        }
    }

    /**
     * Runs before each test. The order matters: server, property, login, cleared site logins, then
     * the screens.
     */
    @Before
    public void openProfile() throws Exception {
        // Guards the lazy start so that at most one server is started.
        synchronized (ResumeImportTest.class) {
            if (sites == null) {
                sites = ResumeSites.start(0);
            }
        }
        // Set before any activity is built.
        System.setProperty("naren.sites.base", sites.baseUrl());
        userId = StandIn.login("13800138000", "abc12345");
        // Overwrites any saved site logins with an empty SynresumeUserInfo, so each test begins
        // with nothing remembered. The first test later reads this same key back.
        AppPreferences.getInstance().putPreferences("syn_userInfo" + userId, new SynresumeUserInfo());
        MainTabViewPagerActivity main = Robolectric.buildActivity(MainTabViewPagerActivity.class).setup().get();
        // Lets delayed posts from the main screen run before the clicks below.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The tab click comes before the row click; the row then starts MyProfileInfoActivity, and
        // that intent is captured next.
        main.findViewById(R.id.rl_tab_telephone).performClick();
        main.findViewById(R.id.rl_my_profile).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        profile = Robolectric.buildActivity(MyProfileInfoActivity.class, intent).setup().get();
        // Gives the profile screen 1.5 s of looper time to load before a test touches it.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
    }

    @Test
    public void eachSiteImportsWithTheRightPasswordAndKeepsTheLogin() throws Exception {
        // Each importFrom also idles 5.1 s, so one site's loading dialog is gone before the next
        // site is picked. The steps -1, 0 and 1 select three different sites.
        importFrom(-1, "chenjing@zhaopin.test", "Cj123456");
        assertUploaded("zhaopin", "<title>陈静 - 智联招聘简历</title>");
        assertShown("陈静", "南方物流");
        importFrom(0, "zhangwei2016", "Zw51job");
        assertUploaded("j51", "<title>张伟的简历 - 前程无忧</title>");
        assertShown("张伟", "星帆科技");
        importFrom(1, "13912345678", "lp2016abc");
        assertUploaded("liepin", "<title>王磊的简历 - 猎聘网</title>");
        assertShown("王磊", "西湖网络");

        // The site logins stay saved: the next import of 51job goes without asking.
        SynresumeUserInfo saved = AppPreferences.getInstance()
                .getPreferences("syn_userInfo" + userId, SynresumeUserInfo.class, null);
        assertEquals("zhangwei2016", saved.jobUsername);
        // The current dialog is kept so the wait below can tell a newly shown dialog apart from
        // it.
        Dialog before = ShadowDialog.getLatestDialog();
        // With the site's login saved by the import above, the sync click is expected to go
        // straight to a LoadingDialog and not to the login form.
        openSheet(0).performClick();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        waitForSuccess();
    }

    @Test
    public void aWrongPasswordShowsTheSitesMessageAndARetryImports() throws Exception {
        // The login dialog is returned so the wait can require a different dialog.
        Dialog login = login(1, "13912345678", "wrong-password");
        // The retry form is recognised as a new, showing dialog that has a username field.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != login && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.edtUsername) != null);
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals("账号或密码错误，请重新输入", text(again, R.id.desc_description));
        // The username typed before is kept in the retry form; only the password is entered again.
        assertEquals("13912345678", text(again, R.id.edtUsername));
        ((EditText) again.findViewById(R.id.edtPasword)).setText("lp2016abc");
        again.findViewById(R.id.isLL).performClick();
        waitForSuccess();
        assertUploaded("liepin", "<title>王磊的简历 - 猎聘网</title>");

        // Lets the loading dialog of the first import close before the second site is opened.
        ShadowLooper.idleMainLooper(5100, TimeUnit.MILLISECONDS);
        Dialog job = login(0, "zhangwei2016", "wrong-password");
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != job
                && ShadowDialog.getLatestDialog().findViewById(R.id.edtUsername) != null);
        assertEquals("用户名或者密码错误", text(ShadowDialog.getLatestDialog(), R.id.desc_description));
    }

    @Test
    public void aSiteAskingForACodeShowsTheCodeDialogAndImportsAfterIt() throws Exception {
        Dialog login = login(0, "liuyang88", "Ly51job");
        Dialog code = codeDialog(login, "前程无忧验证码");
        // The prefixed code does not match, so a second code dialog with a different title is
        // expected.
        enterCode(code, "x" + sites.lastCode("j51"));
        // Waits for a dialog other than the first code dialog, with a loaded image, before the
        // code is read again.
        code = codeDialog(code, "重新输入验证码");
        // lastCode is read only after the new dialog's image has loaded.
        enterCode(code, sites.lastCode("j51"));
        waitForSuccess();
        assertUploaded("j51", "<title>刘洋的简历 - 前程无忧</title>");

        ShadowLooper.idleMainLooper(5100, TimeUnit.MILLISECONDS);
        // Step -1 turns the picker the other way, to the site whose code dialog carries this
        // title.
        code = codeDialog(login(-1, "zhoutao@zhaopin.test", "Zt123456"), "智联招聘验证码");
        enterCode(code, sites.lastCode("zhaopin"));
        waitForSuccess();
        assertUploaded("zhaopin", "<title>周涛 - 智联招聘简历</title>");
    }

    @Test
    public void theMakeResumeDialogAfterRegisteringOpensTheImport() throws Exception {
        // The number is made from microseconds modulo 10^8, zero-padded to 8 digits. For example,
        // nanoTime 123456789012345 gives 123456789012, then 56789012, so the number is
        // 13656789012. This makes a clash with an existing user unlikely.
        String mobile = "136" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
        // Asks for a registration code first, so lastSmsCode has one to give below.
        StandIn.post("user/smsverify", "mobile=" + mobile + "&operation=send&func=register&code=");
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        RegisterRequest request = new RegisterRequest(screen);
        request.init(null, mobile, StandIn.server().lastSmsCode(mobile), "abc12345", null, null, null);
        request.startRequest();
        // Registration finishes asynchronously; the wait ends once the register screen has started
        // its next activity.
        StandIn.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        profile = Robolectric.buildActivity(MyProfileInfoActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // The dialog shown on the new profile screen offers the import choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.make_resume_import).performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        profile.findViewById(R.id.tvSynResume).performClick();
        // No picker turn was made, so the login dialog is expected to be for the site at the
        // picker's starting position.
        assertEquals("登录前程无忧", text(ShadowDialog.getLatestDialog(), R.id.desc_description));
    }

    /** Opens the import sheet from the profile's menu, turns the site picker by steps, gives the sync button. */
    private View openSheet(int steps) throws Exception {
        // clickMenuItem fires the options item without a real menu being shown.
        shadowOf(profile).clickMenuItem(R.id.btnSynResume);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        View picker = profile.findViewById(R.id.pickerView);
        if (steps != 0) {
            // One step is 2.8/12 of the picker's height; a 600 px picker gives 140 px. Negative
            // steps drag down, so -1 ends the gesture at y 640 and 1 ends it at y 360.
            float step = 2.8f * picker.getHeight() / 12f;
            long t = android.os.SystemClock.uptimeMillis();
            // All three events share one timestamp, so the gesture has no duration.
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 500 - steps * step, 0));
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 500 - steps * step, 0));
            // Sleeping in real time and then idling lets the picker settle on an entry before the
            // sync button is used, about 600 ms in all.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
        }
        return profile.findViewById(R.id.tvSynResume);
    }

    /** Picks a site (-1 Zhilian, 0 51job, 1 Liepin), syncs and logs in; gives the login dialog. */
    private Dialog login(int steps, String username, String password) throws Exception {
        openSheet(steps).performClick();
        // This is the login dialog only when no login is saved for the chosen site; a saved login
        // leads to a loading dialog instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtUsername)).setText(username);
        ((EditText) dialog.findViewById(R.id.edtPasword)).setText(password);
        dialog.findViewById(R.id.isLL).performClick();
        return dialog;
    }

    /**
     * Logs in, waits for the green circle, then idles past the loading dialog's close.
     */
    private void importFrom(int steps, String username, String password) throws Exception {
        login(steps, username, password);
        waitForSuccess();
        // The loading dialog closes after five seconds.
        ShadowLooper.idleMainLooper(5100, TimeUnit.MILLISECONDS);
    }

    /** Waits for the code dialog after the given one, with this title and its code image. */
    private static Dialog codeDialog(Dialog after, String title) throws Exception {
        // A code dialog is told apart from others by its image_vcode view, and it must differ from
        // the given dialog.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != after
                && ShadowDialog.getLatestDialog().findViewById(R.id.image_vcode) != null);
        Dialog code = ShadowDialog.getLatestDialog();
        assertEquals(title, text(code, R.id.desc_description));
        // The code image loads asynchronously; the title is checked first, then the drawable is
        // awaited.
        StandIn.waitFor(() -> ((ImageView) code.findViewById(R.id.image_vcode)).getDrawable() != null);
        return code;
    }

    private static void enterCode(Dialog code, String value) {
        // The code field sits inside a TextInputLayout and is reached through getEditText.
        View layout = code.findViewById(R.id.edtPaswordTextInputLayout);
        ((android.support.design.widget.TextInputLayout) layout).getEditText().setText(value);
        code.findViewById(R.id.isLL).performClick();
    }

    /** Waits until the loading dialog's circle shows success (green). */
    private static void waitForSuccess() throws Exception {
        StandIn.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Until the loading dialog is the latest dialog, the check keeps returning false and
            // the polling continues.
            if (!(d instanceof LoadingDialog)) {
                return false;
            }
            View circle = d.findViewById(R.id.circle_loading_view);
            // Before layout the width is 0. Bitmap.createBitmap rejects a zero size, so the check
            // waits for layout.
            if (circle.getWidth() == 0) {
                return false;
            }
            Bitmap bitmap = Bitmap.createBitmap(circle.getWidth(), circle.getHeight(), Bitmap.Config.ARGB_8888);
            circle.draw(new Canvas(bitmap));
            // One pixel is sampled: the horizontal middle, one eighth down. For a 200 x 200 circle
            // this is (100, 25). It must equal the exact ARGB value, alpha included.
            return bitmap.getPixel(circle.getWidth() / 2, circle.getHeight() / 8) == 0xFF4CAF50;
        });
    }

    private void assertUploaded(String source, String title) {
        // Null means nothing has been uploaded for this user and source key.
        String html = StandIn.server().uploadedResume(userId, source);
        assertNotNull(html);
        // The HTML is passed as the failure message, so a mismatch shows what was received.
        assertTrue(html, html.contains(title));
    }

    /** The resume screen, reloaded after the import, shows the resume's name and its work entry. */
    private void assertShown(String name, String unit) throws Exception {
        CollapsingToolbarLayout title = profile.findViewById(R.id.collapsingToolbarLayout);
        StandIn.waitFor(() -> {
            ArrayList<View> entries = new ArrayList<>();
            profile.findViewById(R.id.profileInfoWorkExperienceView).findViewsWithText(entries, unit, View.FIND_VIEWS_WITH_TEXT);
            // Requiring a space after the name stops a longer name that only starts with it from
            // matching. FIND_VIEWS_WITH_TEXT matches by case-insensitive containment, so the entry
            // text need only include unit.
            return title.getTitle().toString().startsWith(name + " ") && !entries.isEmpty();
        });
    }

    private static String text(Dialog d, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is absent.
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
