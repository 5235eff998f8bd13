package com.cyrevan.naren;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.view.frame.MainTabViewPagerActivity;
import com.cyrevan.naren.view.home.AgreementActivity;
import com.cyrevan.naren.view.home.GuideActivity;
import com.cyrevan.naren.view.home.LoginActivity;
import com.cyrevan.naren.view.home.RegisterActivity;
import com.cyrevan.naren.view.home.StartActivity;
import com.cyrevan.naren.view.home.WelcomeActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import static com.cyrevan.naren.StandIn.dialogShowing;
import static com.cyrevan.naren.StandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start job: splash (network check, data load and version check, new user or saved login),
 * guide, start screen and agreement, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        forgetSession();
    }

    /**
     * Drops the saved login (AppPreferences is a singleton that outlives each test's application)
     * and re-arms ButterKnife's click debounce, a static flag that stays off when a test ends right
     * after a click.
     */
    static void forgetSession() throws Exception {
        // With these four keys gone the splash finds no saved login, which the new-user test
        // relies on to land on the guide.
        for (String key : new String[]{"userInfo", "user_id", "password", "nare_login_mode"}) {
            AppPreferences.getInstance().removePreferences(key);
        }
        // The field is private and static, so reflection is needed, and setBoolean with a null
        // target sets the one shared value.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Starts the app as the launcher does and runs the splash out: the delay, the lists, the version
     * check (the stand-in offers a newer version: the user declines it). Returns the screen it opens.
     */
    static Intent runSplash() throws Exception {
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Waits for either outcome: the splash starts a screen directly, or it first shows the
        // update dialog, which is found by its title text.
        idleUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null || dialogShowing("有新版本更新了") != null);
        Dialog update = dialogShowing("有新版本更新了");
        if (update != null) {
            // noLL is the dialog's decline button; declining lets the splash go on to its next
            // screen, which the second wait catches.
            update.findViewById(R.id.noLL).performClick();
            idleUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        }
        // getNextStartedActivity also takes the Intent off the shadow's queue, unlike the
        // peekNextStartedActivity used in the waits.
        return shadowOf(welcome).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Fails early if the splash or a click went to a screen other than cls, before trying to
        // build it.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Next screen the activity started; idles first, since ButterKnife's clicks are debounced. */
    static String next(Activity activity) {
        ShadowLooper.idleMainLooper();
        Intent i = shadowOf(activity).getNextStartedActivity();
        // Gives null rather than failing when nothing was started, so callers compare it with the
        // expected name in assertEquals.
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void aSplashLeftAtOnceOpensNothing() throws Exception {
        // The activity is destroyed right after setup, before the splash delay can run out; the
        // test then checks that no pending callback still starts a screen or opens the update
        // dialog.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().pause().stop().destroy().get();
        // Moves the main looper on by 10 ms per pass for five real seconds, giving background
        // requests time to return and delayed posts time to fire.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(5)) {
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
        assertEquals(null, dialogShowing("有新版本更新了"));
    }

    @Test
    public void newUserGoesFromSplashThroughGuideToStartScreen() throws Exception {
        // Clearing the three cached lists makes the splash load them again; the assertions after
        // runSplash check that each one was stored with a non-empty value.
        String[] lists = {"trade_list_new", "positiontype_list_new", "city_list"};
        for (String list : lists) {
            AppPreferences.getInstance().removePreferences(list);
        }
        GuideActivity guide = open(GuideActivity.class, runSplash());
        for (String list : lists) {
            assertTrue(list, AppPreferences.getInstance().getPreferences(list, "").length() > 0);
        }

        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        // Moves to the last guide page with no animation, then idles so the pager's change is
        // processed before the click.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        ShadowLooper.idleMainLooper();
        guide.findViewById(R.id.btnCasualLook).performClick();
        assertEquals(StartActivity.class.getName(), next(guide));
    }

    @Test
    public void splashWithoutNetworkShowsTheNoticeAndCloses() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the splash's network check reads as no connection; the
        // notice is looked up right after setup, with no idling.
        shadowOf(cm).setActiveNetworkInfo(null);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog notice = dialogShowing("似乎与网络断开了连接");
        // Declining the notice has to finish the splash Activity, which isFinishing reports.
        notice.findViewById(R.id.noLL).performClick();
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void guideButtonsOpenLoginAndRegister() {
        // Built directly rather than through the splash, so only the two button handlers are
        // exercised.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.btnLogin).performClick();
        assertEquals(LoginActivity.class.getName(), next(guide));
        // next already consumed the login Intent, so this call reads only the register screen's
        // Intent.
        guide.findViewById(R.id.btnRegister).performClick();
        assertEquals(RegisterActivity.class.getName(), next(guide));
    }

    @Test
    public void startScreenOpensRegisterLoginAndTheAgreementFromTheServer() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.register).performClick();
        assertEquals(RegisterActivity.class.getName(), next(start));
        start.findViewById(R.id.login).performClick();
        assertEquals(LoginActivity.class.getName(), next(start));
        start.findViewById(R.id.customer_service).performClick();
        // The agreement click's Intent is read after idling and built with open, so the WebView's
        // loaded URL can be checked.
        ShadowLooper.idleMainLooper();
        AgreementActivity agreement = open(AgreementActivity.class, shadowOf(start).getNextStartedActivity());

        String url = shadowOf((WebView) agreement.findViewById(R.id.wvAgreement)).getLastLoadedUrl();
        assertEquals(StandIn.server().baseUrl() + "static/licence.html", url);
    }

    @Test
    public void savedLoginLogsInBySelfOrFallsBackToLogin() throws Exception {
        // After StandIn.login, the splash logs in on its own and opens the main tab screen.
        StandIn.login("13800138000", "abc12345");
        assertEquals(MainTabViewPagerActivity.class.getName(), runSplash().getComponent().getClassName());

        // With a wrong saved password the automatic login fails and the splash falls back to the
        // login screen.
        AppPreferences.getInstance().putPreferences("password", "wrong999");
        assertEquals(LoginActivity.class.getName(), runSplash().getComponent().getClassName());

        // An empty saved password also ends on the login screen; each runSplash call builds a
        // fresh splash.
        AppPreferences.getInstance().putPreferences("password", "");
        assertEquals(LoginActivity.class.getName(), runSplash().getComponent().getClassName());
    }
}
