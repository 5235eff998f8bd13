/*
 * Checks the main tab screen reached after a real login: its three pages switched by tab tap and
 * by swipe, the "me" tab's entries and the intents they start, the badges driven by counts from
 * the server, the bind-mobile prompt including the force-bind path, and the start-up hints,
 * shortcut and finish broadcast. Every test goes through loginToMain, which logs in through
 * StandIn and builds the activity from the intent the app started. Accounts and server changes are
 * made with StandIn.get on server paths, and StandIn.server() supplies SMS codes. Since
 * Robolectric draws no frames and runs posted work only when told, the helpers advance the main
 * looper and pager scrolling by hand.
 */
package com.cyrevan.naren;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.view.frame.MainTabViewPagerActivity;
import com.cyrevan.naren.view.frame.fragment.DeliveryHistoryFragment;
import com.cyrevan.naren.view.frame.fragment.MyResumeFragment;
import com.cyrevan.naren.view.frame.fragment.NewOpportunityFragment;
import com.cyrevan.naren.view.home.SettingActivity;
import com.cyrevan.naren.view.home.WelcomeActivity;
import com.cyrevan.naren.view.position.SubscriptionPostionActivity;
import com.cyrevan.naren.view.profile.MyProfileInfoActivity;
import com.cyrevan.naren.view.profile.photo.PhotoCommonActivity;
import com.cyrevan.naren.view.sociality.ContactsFollowActivity;
import com.cyrevan.naren.view.sociality.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import static com.cyrevan.naren.StandIn.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: its three tabs, the "me" tab, the tab badges and the bind-mobile prompt. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void mainScreenShowsThreeTabsSwitchedByTapAndSwipe() throws Exception {
        MainTabViewPagerActivity main = loginToMain("13800138000", "abc12345");
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        // The adapter holds three pages, and the fragment manager's order gives index 0, 1 and 2
        // to the delivery history, new opportunity and resume fragments.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof DeliveryHistoryFragment);
        assertTrue(main.getSupportFragmentManager().getFragments().get(1) instanceof NewOpportunityFragment);
        assertTrue(main.getSupportFragmentManager().getFragments().get(2) instanceof MyResumeFragment);
        // The first tab starts selected.
        assertSelectedTab(main, R.id.tv_tab_naren);

        // Tapping the third tab moves the pager to index 2, after settle has run the page
        // animation.
        main.findViewById(R.id.rl_tab_telephone).performClick();
        settle(pager);
        assertEquals(2, pager.getCurrentItem());
        assertSelectedTab(main, R.id.tv_tab_telephone);

        // A left-to-right drag goes back one page, from 2 to 1.
        swipeRight(pager);
        assertEquals(1, pager.getCurrentItem());
        assertSelectedTab(main, R.id.tv_tab_nearby);
    }

    @Test
    public void meTabShowsTheUserAndEachEntrySendsItsIntent() throws Exception {
        MainTabViewPagerActivity main = loginToMain("13800138000", "abc12345");
        main.findViewById(R.id.rl_tab_telephone).performClick();
        // The "me" tab shows the logged-in user's name.
        assertEquals("张三", ((TextView) main.findViewById(R.id.tv_my_name)).getText().toString());

        assertEquals(MyProfileInfoActivity.class.getName(), click(main, R.id.rl_my_profile).getComponent().getClassName());
        assertEquals(ContactsFollowActivity.class.getName(), click(main, R.id.rl_my_contacts).getComponent().getClassName());
        assertEquals(MessageActivity.class.getName(), click(main, R.id.rl_my_message).getComponent().getClassName());
        Intent photo = click(main, R.id.rl_my_photo);
        assertEquals(PhotoCommonActivity.class.getName(), photo.getComponent().getClassName());
        // The photo entry passes the logged-in user as a serialized UserInfo with user id
        // "100001", and sets no "FROM" extra.
        assertEquals("100001", ((UserInfo) photo.getSerializableExtra(UserInfo.TAG)).user_id);
        assertNull(photo.getStringExtra("FROM"));
        assertEquals(SubscriptionPostionActivity.class.getName(), click(main, R.id.tv_my_subscription).getComponent().getClassName());
        Intent setting = click(main, R.id.rl_my_setting);
        assertEquals(SettingActivity.class.getName(), setting.getComponent().getClassName());
        // The settings entry tells SettingActivity where it was opened from through a "from"
        // extra.
        assertEquals("setting", setting.getStringExtra("from"));
    }

    @Test
    public void countsFromTheServerDriveTheMeTabBadges() throws Exception {
        // A freshly registered account starts with no messages and no followers, so both counts
        // begin at zero.
        String id = registerByEmail("badges@example.com", "pw123abc");
        final MainTabViewPagerActivity main = loginToMain("badges@example.com", "pw123abc");
        // The first count check is seen through the notification broadcast, which carries
        // "messagezero" while there is nothing new.
        StandIn.waitFor(() -> lastBroadcast("com.naren.notification") != null);
        assertEquals("messagezero", lastBroadcast("com.naren.notification").getStringExtra("message"));
        assertEquals(View.GONE, main.findViewById(R.id.iv_tab_telephone).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_message_count).getVisibility());

        // A new message alone lights the tab's badge; the refresh broadcast is what pushes send.
        get("user/sendmessage1?my_user_id=100002&msgtype=text&text=hi&user_id=" + id);
        main.sendBroadcast(new Intent("com.cyrevan.naren.messagenumber"));
        StandIn.waitFor(() -> main.findViewById(R.id.tv_message_count).getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_message_count)).getText().toString());
        // A message lights only its own count; the follow count stays hidden while the tab's dot
        // shows.
        assertEquals(View.GONE, main.findViewById(R.id.tv_follow_count).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_tab_telephone).getVisibility());

        get("relationship/follow?my_user_id=100002&addorremove=true&follow_user_id=" + id);
        main.sendBroadcast(new Intent("com.cyrevan.naren.messagenumber"));
        StandIn.waitFor(() -> main.findViewById(R.id.tv_follow_count).getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_follow_count)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_tab_telephone).getVisibility());
    }

    @Test
    public void bindPromptBindsANumber() throws Exception {
        // The account is registered by email, so it has no mobile number before the prompt binds
        // one.
        String id = registerByEmail("bind@example.com", "123456");
        loginToMain("bind@example.com", "123456");
        bindThroughPrompt("13712340001");
        StandIn.waitFor(() -> "绑定手机号成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13712340001", CommonDataUtils.getUser().mobile);
        // The number is bound and marked verified in the local user, and the server reports the
        // same number.
        assertEquals("1", CommonDataUtils.getUser().mobile_verified);
        assertEquals("13712340001", serverMobile(id));
    }

    @Test
    public void numberBoundToAnotherAccountTakesTheForceBindPath() throws Exception {
        // The number is first taken by an account registered with it, so binding it again must
        // take the force path.
        String owner = registerByMobile("13712340002", "owner123");
        String id = registerByEmail("force@example.com", "force123");
        loginToMain("force@example.com", "force123");
        bindThroughPrompt("13712340002");
        // Waits for a new dialog without a phone field, which tells it apart from the bind prompt.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.edtPhone) == null);
        Dialog force = ShadowDialog.getLatestDialog();
        assertEquals("强制绑定", ((TextView) force.findViewById(R.id.isTv)).getText().toString());
        force.findViewById(R.id.isLL).performClick();
        StandIn.waitFor(() -> "绑定手机号成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13712340002", CommonDataUtils.getUser().mobile);
        assertEquals("13712340002", serverMobile(id));
        // After the force bind the first owner's mobile on the server is empty.
        assertEquals("", serverMobile(owner));
    }

    @Test
    public void startHintsShortcutAndLogoutFinish() throws Exception {
        // The simple password "123456" is what makes the main screen show the password hint
        // checked below.
        registerByEmail("hints@example.com", "123456");
        // As on a fresh install: the app keeps its preferences in a singleton across tests.
        AppPreferences.getInstance().putPreferences("shortCutInstalled", "");
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Turning off both GPS and network providers makes the location alert show.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainTabViewPagerActivity main = loginToMain("hints@example.com", "123456");
        assertTrue(showsText(main.getWindow().getDecorView(), "检测到您的密码非常简单，建议到设置中修改密码"));
        assertEquals("定位服务未开启，请打开定位服务以获取您的位置",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // The shortcut broadcast comes only after main-looper time has passed, so ten seconds are
        // run before looking for it.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Intent shortcut = lastBroadcast("com.android.launcher.action.INSTALL_SHORTCUT");
        assertEquals(WelcomeActivity.class.getName(),
                ((Intent) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());

        // The finish broadcast closes the main screen.
        main.sendBroadcast(new Intent("com.naren.finish"));
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }

    /** Logs in and opens the screen the app sends the user to. */
    private static MainTabViewPagerActivity loginToMain(String account, String password) throws Exception {
        StandIn.login(account, password);
        // Login started exactly this activity; building it from that same intent keeps whatever
        // extras the app passed.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainTabViewPagerActivity.class.getName(), next.getComponent().getClassName());
        MainTabViewPagerActivity main = Robolectric.buildActivity(MainTabViewPagerActivity.class, next).setup().get();
        // Half a second of main-looper time lets the screen's start-up requests and posted work
        // finish before the test looks at it.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return main;
    }

    private static void assertSelectedTab(MainTabViewPagerActivity main, int selected) {
        // Exactly one tab label may carry the pressed color: the selected one matches it, the
        // other two must not.
        int pressed = main.getResources().getColor(R.color.main_tab_bottom_pressed);
        for (int tab : new int[]{R.id.tv_tab_naren, R.id.tv_tab_nearby, R.id.tv_tab_telephone}) {
            assertEquals(tab == selected, ((TextView) main.findViewById(tab)).getCurrentTextColor() == pressed);
        }
    }

    /** Drags a finger from the left to the right edge, as a user going back one page. */
    private static void swipeRight(View pager) {
        // One finger stroke: down at 10% of the width, eight moves of 10% each 10 ms apart up to
        // 90%, then up at 90% after 90 ms, along the middle row.
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f, w = pager.getWidth();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.1f, y, 0));
        for (int i = 1; i <= 8; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.1f + i * 0.1f), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, w * 0.9f, y, 0));
        settle((ViewPager) pager);
    }

    /** Robolectric draws no frames; this runs the pager's page animation as drawing would. */
    private static void settle(ViewPager pager) {
        // Fifteen steps of 100 ms each give the pager 1.5 s of clock, with computeScroll called
        // after each step as drawing would.
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            pager.computeScroll();
        }
    }

    private static Intent click(MainTabViewPagerActivity main, int id) {
        main.findViewById(id).performClick();
        // Lets the debounced click listeners accept the next click.
        ShadowLooper.idleMainLooper();
        // Returns the intent the click started, or null if it started none; reading it also
        // removes it, so the next click's intent is seen next.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Types the number into the prompt, has the code sent, types it and confirms. */
    private static void bindThroughPrompt(final String mobile) throws Exception {
        // Takes the dialog shown at start-up as the bind prompt.
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.edtPhone)).setText(mobile);
        // The code already stored for this number is kept, so the wait below needs a new one;
        // registerByMobile, for example, already sent one for the force-bind number.
        final String before = StandIn.server().lastSmsCode(mobile);
        prompt.findViewById(R.id.bt_authcode).performClick();
        StandIn.waitFor(() -> StandIn.server().lastSmsCode(mobile) != null
                && !StandIn.server().lastSmsCode(mobile).equals(before));
        ((EditText) prompt.findViewById(R.id.edtAuthcode)).setText(StandIn.server().lastSmsCode(mobile));
        prompt.findViewById(R.id.isLL).performClick();
        // Dismissal comes only after the delayed code check, so the clock has to run while
        // waiting.
        awaitWithClock(() -> !prompt.isShowing());
    }

    /** Like StandIn.waitFor, but lets the clock run: the code check answers after a 2 s delay. */
    private static void awaitWithClock(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        StandIn.waitFor(() -> {
            // Moves the main looper 100 ms on each check, so the delayed reply is delivered
            // eventually.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.call();
        });
    }

    private static boolean showsText(View view, String text) {
        // A view with the text counts only if it is shown; a hidden match returns false and the
        // search goes on with its siblings.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Intent lastBroadcast(String action) {
        Intent last = null;
        // Keeps the last matching broadcast in the order they were sent; null if none has this
        // action.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                last = intent;
            }
        }
        return last;
    }

    private static String registerByEmail(String email, String password) throws Exception {
        // The email is URL-encoded for the query, and the new account's id is read from the "user"
        // object of the reply.
        return get("user/register1a?name=T&email=" + enc(email) + "&password=" + password)
                .getJSONObject("user").getString("user_id");
    }

    private static String registerByMobile(String mobile, String password) throws Exception {
        get("user/smsverify?operation=send&func=register&mobile=" + mobile);
        return get("user/register1a?name=T&mobile=" + mobile + "&password=" + password
                + "&check_code=" + StandIn.server().lastSmsCode(mobile)).getJSONObject("user").getString("user_id");
    }

    private static String serverMobile(String userId) throws Exception {
        // The user is passed as both the looked-up and the current user, and the "mobile" field of
        // the reply is returned.
        return get("user/getuserinfo2?user_id=" + userId + "&cur_user_id=" + userId)
                .getJSONObject("user").getString("mobile");
    }

    private static String enc(String s) throws Exception {
        // Encodes with UTF-8, so "@" in an email becomes "%40".
        return URLEncoder.encode(s, StandardCharsets.UTF_8.name());
    }
}
