/*
 * Registers fresh users on the StandIn server through post(), logs in, builds the main tab screen
 * and drives its fragments and the activities they start, checking both the widgets and the
 * server's own records. Most tests begin with newUser(), so favourites, applications and
 * subscriptions start empty for that account. login() drains pending starts at the application
 * level, so that follow() sees only the start the app makes next. Waiting goes through await(),
 * which runs the main looper in 20 ms steps between checks. settle() runs after each test so that
 * clicks posted late still run.
 */
package com.cyrevan.naren;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyrevan.naren.model.PositionInfo;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.view.frame.MainTabViewPagerActivity;
import com.cyrevan.naren.view.frame.fragment.MyResumeFragment;
import com.cyrevan.naren.view.frame.fragment.NewOpportunityFragment;
import com.cyrevan.naren.view.frame.fragment.ProfilePostionCollectFragment;
import com.cyrevan.naren.view.frame.fragment.ProfilePostionFragment;
import com.cyrevan.naren.view.position.InterViewActivity;
import com.cyrevan.naren.view.position.PositionDetailActivity;
import com.cyrevan.naren.view.position.SubscriptionPostionActivity;
import com.cyrevan.naren.view.sociality.OtherPeopleInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Position jobs from the main screen against the stand-in server: new opportunities, position
 * detail and its actions, applied and favourite positions, subscribed companies.
 */
@RunWith(RobolectricTestRunner.class)
public class PositionJobsTest {

    /** Lets the last click's pending work run (ButterKnife re-enables its debounced clicks by a post). */
    @After
    public void settle() {
        // Runs 100 ms of main-looper time, so runnables posted by the last click run before the
        // next test builds its screens.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void newOpportunitiesListFavouriteAndOpenDetail() throws Exception {
        // A fresh account, so every listed position starts with collected "0".
        newUser();
        MainTabViewPagerActivity main = mainScreen();
        final ListView list = listOf(fragment(main, NewOpportunityFragment.class));
        await(() -> list.getChildCount() > 0);
        // The test expects a fresh user to see exactly five new opportunities.
        assertEquals(5, list.getAdapter().getCount());
        PositionInfo first = (PositionInfo) list.getAdapter().getItem(0);
        assertEquals("0", first.collected);

        // favourite: the list reloads with the star set, the favourites tab lists it
        list.getChildAt(0).findViewById(R.id.img_postion_favorite).performClick();
        // Re-reads item 0 from the adapter on each poll instead of checking first, so the check
        // follows whatever the adapter holds after the reload.
        await(() -> "1".equals(((PositionInfo) list.getAdapter().getItem(0)).collected));
        final RecyclerView favourites = recyclerOf(fragment(main, ProfilePostionCollectFragment.class));
        // shown() reads only rows that are laid out, so the name must be among the favourites
        // tab's visible children.
        await(() -> shown(favourites).contains(first.position_name));

        // open the detail
        list.performItemClick(list.getChildAt(0), 0, 0);
        // getNextStartedActivity removes the intent it returns, so a later call sees only starts
        // made after this one.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(PositionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first.position_id, detail.getStringExtra("PositionID"));
        // The extra carries "1" because the position was favourited above.
        assertEquals("1", detail.getStringExtra("collected"));
    }

    @Test
    public void newOpportunitiesEmptyAndFailureWithRetry() throws Exception {
        String user = newUser();
        for (String id : new String[]{"1001", "1002", "1003", "1004", "1005"}) {
            // Operation "2" marks each of the five positions as not interested, as the applied-tab
            // check at the end shows, which leaves the user no new opportunities.
            post("user/dealposition", "user_id", user, "position_id", id, "operation", "2");
        }
        String password = AppPreferences.getInstance().getPreferences("password", "");
        // Saves the real password and stores a wrong one, so the requests the main screen makes at
        // start fail and both tabs show their network-failure view.
        AppPreferences.getInstance().putPreferences("password", "wrong-one");
        MainTabViewPagerActivity main = mainScreen();
        NewOpportunityFragment opportunities = fragment(main, NewOpportunityFragment.class);
        final View failed = opportunities.getView().findViewById(R.id.llNetworkFailed);
        await(() -> failed.getVisibility() == View.VISIBLE);

        ProfilePostionCollectFragment favourites = fragment(main, ProfilePostionCollectFragment.class);
        final View favouritesFailed = favourites.getView().findViewById(R.id.llNetworkFailed);
        await(() -> favouritesFailed.getVisibility() == View.VISIBLE);

        // The password is restored before the retries, so they succeed and show the empty states
        // rather than failing again.
        AppPreferences.getInstance().putPreferences("password", password);
        opportunities.getView().findViewById(R.id.btnRetry).performClick();
        final View nothing = opportunities.getView().findViewById(R.id.im_postion_nothing);
        await(() -> nothing.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, failed.getVisibility());
        // When nothing is listed, the list itself is hidden as well as the failure view.
        assertEquals(View.GONE, listOf(opportunities).getVisibility());
        favourites.getView().findViewById(R.id.btnRetry).performClick();
        final View noFavourites = favourites.getView().findViewById(R.id.im_postion_nothing);
        await(() -> noFavourites.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, favouritesFailed.getVisibility());
        // the positions said "not interested" stay in the applied tab with that label
        final RecyclerView applied = recyclerOf(fragment(main, ProfilePostionFragment.class));
        // The applied tab still lists the declined positions, because they were marked rather than
        // removed.
        await(() -> applied.getChildCount() > 0);
        assertEquals("没兴趣", ((TextView) applied.getChildAt(0).findViewById(R.id.txt_state)).getText().toString());
    }

    @Test
    public void positionDetailShowsPositionCompanyAndHr() throws Exception {
        String user = newUser();
        PositionDetailActivity detail = openDetail(mainScreen(), "Java开发工程师");
        assertEquals("示例公司", text(detail, R.id.unit_name));
        assertEquals("10001-15000", text(detail, R.id.postion_pay));
        assertEquals("3年工作经验", text(detail, R.id.postion_exxperience));
        assertEquals("北京市海淀区中关村大街1号", text(detail, R.id.position_company_local));

        // favourite the position: the button goes and the favourites list holds it
        TextView collect = (TextView) detail.findViewById(R.id.btnCancle);
        assertEquals("收藏该职位", collect.getText().toString());
        collect.performClick();
        await(() -> collect.getVisibility() == View.GONE);
        // auth() adds the hashed password fields the server checks; the raw JSON of the favourites
        // list must name the position.
        assertTrue(post("user/collect_position", auth(user, "operation", "list")).toJSONString().contains("Java开发工程师"));

        // subscribe the company: the detail reloads with the company subscribed
        detail.findViewById(R.id.txt_subscription).performClick();
        // Polls the server rather than the screen until the user has exactly one subscribed
        // company.
        await(() -> post("user/collect_unit", auth(user, "operation", "list")).getIntValue("totalcount") == 1);

        // the HR's profile
        detail.findViewById(R.id.unit_name).performClick();
        Intent hr = shadowOf(detail).getNextStartedActivity();
        assertEquals(OtherPeopleInfoActivity.class.getName(), hr.getComponent().getClassName());
        // The HR behind this position is the user with id 410553.
        assertEquals("410553", ((UserInfo) hr.getSerializableExtra(UserInfo.TAG)).user_id);
    }

    @Test
    public void applyOpensTheInterviewAndTheAppliedTabListsIt() throws Exception {
        String user = newUser();
        MainTabViewPagerActivity main = mainScreen();
        PositionDetailActivity detail = openDetail(main, "Android开发工程师");
        TextView tryIt = (TextView) detail.findViewById(R.id.btnOK);
        assertEquals("试试该职位", tryIt.getText().toString());
        tryIt.performClick();
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // Right after the tap, the server already records state "1" for position 1002 and this
        // user.
        assertEquals("1", StandIn.server().positionState(user, "1002"));
        InterViewActivity interview = follow(detail, InterViewActivity.class);
        assertTrue(interview.getIntent().getBooleanExtra("tryPostion", false));

        // leave at the start prompt: the applied tab and the detail show "awaiting the test"
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // noLL on the start prompt declines the test, which must finish the interview screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.noLL).performClick();
        assertTrue(interview.isFinishing());
        final RecyclerView applied = recyclerOf(fragment(main, ProfilePostionFragment.class));
        await(() -> shown(applied).contains("Android开发工程师"));
        assertEquals("待考评", ((TextView) applied.getChildAt(0).findViewById(R.id.txt_state)).getText().toString());
        // The detail's main button text changes once the application is recorded, which may come
        // after the tab updates, hence a second wait.
        await(() -> "已申请了该职位，立即进入在线考评".equals(text(detail, R.id.btnOK)));
        final View history = detail.findViewById(R.id.postionActionHistoryLL);
        await(() -> history.getVisibility() == View.VISIBLE);
        assertTrue(allText(history).contains("已申请了该职位，立即进入在线考评"));
    }

    @Test
    public void deleteFromAppliedPositionsTakesItOffBothLists() throws Exception {
        String user = newUser();
        // Operation "1" records an application for position 1004 directly on the server, before
        // the screen is built.
        post("user/dealposition", "user_id", user, "position_id", "1004", "operation", "1");
        MainTabViewPagerActivity main = mainScreen();
        final RecyclerView applied = recyclerOf(fragment(main, ProfilePostionFragment.class));
        await(() -> shown(applied).contains("测试工程师"));
        // Tapping the first row of the applied tab opens that position's detail.
        applied.getChildAt(0).performClick();
        PositionDetailActivity detail = follow(main, PositionDetailActivity.class);
        // The toolbar's clear item opens a confirm dialog; isLL confirms the delete, and the
        // detail then finishes itself.
        shadowOf(detail).clickMenuItem(R.id.btnClear);
        ShadowDialog.getLatestDialog().findViewById(R.id.isLL).performClick();
        await(detail::isFinishing);
        // After the delete, the server records state "3" for the position.
        assertEquals("3", StandIn.server().positionState(user, "1004"));
        await(() -> !shown(applied).contains("测试工程师"));
        assertEquals(View.VISIBLE, fragment(main, ProfilePostionFragment.class).getView()
                .findViewById(R.id.im_postion_nothing).getVisibility());

        NewOpportunityFragment opportunities = fragment(main, NewOpportunityFragment.class);
        // Calls onRefresh directly rather than pulling the list, so the new-opportunity tab
        // reloads from the server.
        opportunities.onRefresh();
        final ListView list = listOf(opportunities);
        await(() -> !shown(list).contains("测试工程师"));
        // split drops trailing empty strings, so "a;b;c;d;" gives 4: the five positions minus the
        // deleted one.
        assertEquals(4, shown(list).split(";").length);
    }

    @Test
    public void favouriteTakenBackLeavesTheFavouritesTab() throws Exception {
        String user = newUser();
        // The favourite is made on the server before the screen exists, so the tab's first load
        // already lists it.
        post("user/collect_position", auth(user, "operation", "add", "position_id", "1001"));
        MainTabViewPagerActivity main = mainScreen();
        final RecyclerView favourites = recyclerOf(fragment(main, ProfilePostionCollectFragment.class));
        await(() -> shown(favourites).contains("Java开发工程师"));
        favourites.getChildAt(0).findViewById(R.id.img_postion_favorite).performClick();
        final View nothing = fragment(main, ProfilePostionCollectFragment.class).getView().findViewById(R.id.im_postion_nothing);
        await(() -> nothing.getVisibility() == View.VISIBLE);
        assertEquals("您还没有收藏过职位", ((TextView) nothing).getText().toString());
        assertEquals(0, post("user/collect_position", auth(user, "operation", "list")).getIntValue("totalcount"));
        // the new-opportunity tab was told and shows the star taken back
        final ListView list = listOf(fragment(main, NewOpportunityFragment.class));
        // collected() returns null for an unlisted position, so the wait holds until 1001 is
        // listed with its flag back at "0".
        await(() -> list.getAdapter() != null && "0".equals(collected(list, "1001")));
    }

    @Test
    public void subscribedCompaniesFromTheMeTab() throws Exception {
        String user = newUser();
        // Subscribes the user to company 81 on the server before the screen opens.
        post("user/collect_unit", auth(user, "operation", "add", "unit_id", "81"));
        MainTabViewPagerActivity main = mainScreen();
        fragment(main, MyResumeFragment.class).getView().findViewById(R.id.tv_my_subscription).performClick();
        SubscriptionPostionActivity companies = follow(main, SubscriptionPostionActivity.class);
        final ListView list = (ListView) companies.findViewById(R.id.list_refresh);
        await(() -> list.getChildCount() > 0);
        assertEquals("星河软件", ((TextView) list.getChildAt(0).findViewById(R.id.txt_position_name)).getText().toString());
        // The company row shows its size in the field the position rows use for the company name.
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.txt_company_name)).getText().toString().startsWith("规模："));

        // unsubscribe: the list empties
        list.getChildAt(0).findViewById(R.id.img_postion_favorite).performClick();
        final TextView nothing = (TextView) companies.findViewById(R.id.im_postion_nothing);
        await(() -> nothing.getVisibility() == View.VISIBLE);
        assertEquals("您还没有订阅过公司", nothing.getText().toString());
        assertEquals(0, post("user/collect_unit", auth(user, "operation", "list")).getIntValue("totalcount"));
    }

    @Test
    public void tryingAPositionBindsTheMobileFirst() throws Exception {
        // The email is built from nanoTime modulo 1,000,000,000, so each run uses a new address;
        // it is registered with no mobile.
        String email = "pos" + (System.nanoTime() % 1000000000L) + "@example.com";
        JSONObject reg = post("user/register1a", "mobile", "", "email", email, "password", "pos12345",
                "check_code", "", "name", "", "birth", "", "sex", "");
        assertEquals(reg.toJSONString(), 0, reg.getIntValue("err_code"));
        String user = login(email);
        MainTabViewPagerActivity main = mainScreen();
        // Dismisses the dialog the main screen shows at start for this account, so the next
        // getLatestDialog() is the bind dialog opened by the tap.
        ShadowDialog.getLatestDialog().dismiss();
        PositionDetailActivity detail = openDetail(main, "Java开发工程师");
        TextView tryIt = (TextView) detail.findViewById(R.id.btnOK);
        tryIt.performClick();

        // the bind dialog: a number another account holds, SMS code, bind, then bind by force
        String mobile = registerMobile();
        Dialog bind = ShadowDialog.getLatestDialog();
        ((android.support.design.widget.TextInputLayout) bind.findViewById(R.id.edtPhoneTextInputLayout)).getEditText().setText(mobile);
        // The code sent at registration is kept, so the wait below can tell when a new code has
        // been sent.
        String registerCode = StandIn.server().lastSmsCode(mobile);
        bind.findViewById(R.id.bt_authcode).performClick();
        // the app says it is asking for the code in a message dialog over the bind dialog
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the server holds a code for this number that differs from the registration
        // code.
        await(() -> !registerCode.equals(StandIn.server().lastSmsCode(mobile)));
        ((android.support.design.widget.TextInputLayout) bind.findViewById(R.id.edtAuthcodeTextInputLayout)).getEditText()
                .setText(StandIn.server().lastSmsCode(mobile));
        bind.findViewById(R.id.isLL).performClick();
        // Waits for a showing dialog other than the bind dialog; that is the force-bind prompt.
        await(() -> ShadowDialog.getLatestDialog() != bind && ShadowDialog.getLatestDialog().isShowing());
        Dialog force = ShadowDialog.getLatestDialog();
        assertEquals("强制绑定", ((TextView) force.findViewById(R.id.isTv)).getText().toString());
        force.findViewById(R.id.isLL).performClick();
        await(() -> "绑定手机号成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(mobile, com.cyrevan.naren.utils.CommonDataUtils.getUser().mobile);
        // Binding alone did not apply: the position's state for this user stays "0" until the
        // second tap.
        assertEquals("0", StandIn.server().positionState(user, "1001"));

        // now the try goes through
        tryIt.performClick();
        // The second tap goes through once a mobile is bound, and the server records state "1".
        await(() -> "1".equals(StandIn.server().positionState(user, "1001")));
        follow(detail, InterViewActivity.class);
    }

    @Test
    public void favouritesPageOnScrollUntilNoMore() throws Exception {
        String user = newUser();
        // Sixteen favourites, one more than the first page holds.
        String[] ids = {"1001", "1002", "1003", "1004", "1005", "1006", "1007", "1008", "1009", "1010", "1011", "1012",
                "1013", "1014", "1015", "1016"};
        for (String id : ids) {
            assertEquals(0, post("user/collect_position", auth(user, "operation", "add", "position_id", id)).getIntValue("err_code"));
        }
        MainTabViewPagerActivity main = mainScreen();
        final RecyclerView favourites = recyclerOf(fragment(main, ProfilePostionCollectFragment.class));
        await(() -> favourites.getAdapter() != null && favourites.getChildCount() > 0);
        final com.cyrevan.naren.adapter.BaseRecycleAdapter adapter = (com.cyrevan.naren.adapter.BaseRecycleAdapter) favourites.getAdapter();
        // The first page holds 15 items, and the adapter reports that more can load.
        assertEquals(15, adapter.getBasicItemCount());
        assertTrue(adapter.hasMoreData());

        // scrolling to the end loads the last one, and then there is no more
        favourites.smoothScrollToPosition(14);
        // Scrolling to the last loaded row makes the adapter fetch the next page, which holds only
        // the sixteenth favourite.
        await(() -> adapter.getBasicItemCount() == 16);
        assertTrue(!adapter.hasMoreData());
        favourites.smoothScrollToPosition(15);
        // With no more data, scrolling to the end must not load again; a second of looper time
        // gives any load the chance to run before the count is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(16, adapter.getBasicItemCount());
    }

    // ---- help ------------------------------------------------------------------------------

    private static int users;

    /** Registers a new user on the stand-in server (SMS code and register1a) and logs in as the app does. */
    static String newUser() throws Exception {
        return login(registerMobile());
    }

    /** A mobile number newly registered on the stand-in server. */
    static String registerMobile() throws Exception {
        // The number is "137" plus eight digits from (microseconds + users++) modulo 100,000,000,
        // so a value of 12345 gives "13700012345"; the counter separates calls made in the same
        // microsecond.
        String mobile = "137" + String.format("%08d", (System.nanoTime() / 1000 + users++) % 100000000L);
        // Asks the server to send a register code, so lastSmsCode has one for the number.
        post("user/smsverify", "mobile", mobile, "operation", "send", "func", "register", "code", "");
        // Registers with that code and the password pos12345, which login() uses; the assert
        // message is the raw response.
        JSONObject reg = post("user/register1a", "mobile", mobile, "password", "pos12345",
                "check_code", StandIn.server().lastSmsCode(mobile), "email", "", "name", "", "birth", "", "sex", "");
        assertEquals(reg.toJSONString(), 0, reg.getIntValue("err_code"));
        return mobile;
    }

    static String login(String account) throws Exception {
        // Every account made here uses the password pos12345.
        String id = StandIn.login(account, "pos12345");
        // the login screen's start of the main screen, which mainScreen() plays
        while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        return id;
    }

    /**
     * kv holds keys and values in turn; values are URL-encoded as UTF-8, keys are not, and an odd
     * count fails at kv[i + 1].
     */
    static JSONObject post(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        return StandIn.post(path, body.toString());
    }

    /** Opens the named position from the new-opportunity tab, as a tap on its row does. */
    static PositionDetailActivity openDetail(MainTabViewPagerActivity main, String name) throws Exception {
        final ListView list = listOf(fragment(main, NewOpportunityFragment.class));
        await(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            PositionInfo p = (PositionInfo) list.getAdapter().getItem(i);
            if (p != null && name.equals(p.position_name)) {
                // setSelection scrolls the position into view, and the idle lets the list lay the
                // row out before it is read.
                list.setSelection(i);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                // Child indices count from the first visible row, so the row is at i minus
                // getFirstVisiblePosition().
                View row = list.getChildAt(i - list.getFirstVisiblePosition());
                assertEquals(name, ((TextView) row.findViewById(R.id.txt_position_name)).getText().toString());
                // The click goes to the laid-out row, as a real tap would, and the started detail
                // is then built.
                list.performItemClick(row, i, i);
                return follow(main, PositionDetailActivity.class);
            }
        }
        // The message lists the visible names to show what the tab held instead.
        throw new AssertionError(name + " not listed: " + shown(list));
    }

    /** Starts the screen the app asked for, checking it is the expected one, and waits for its first answers. */
    static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        // After StandIn.follow builds the screen, 300 ms of looper time let its first requests
        // answer.
        T to = StandIn.follow(from, type);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        if (to instanceof PositionDetailActivity) {
            // A detail screen counts as loaded only when its bottom button bar shows.
            final View bar = to.findViewById(R.id.bottom_button);
            await(() -> bar.getVisibility() == View.VISIBLE);
        }
        return to;
    }

    /**
     * Like StandIn.waitFor, but lets the clock run in frame-sized steps: while a progress wheel
     * spins, each frame's layout barrier holds the answers back until the frame is drawn.
     */
    static void await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // The deadline is 20 s of wall time, since the server answers on other threads.
        long end = System.currentTimeMillis() + 20000;
        // Idles once before the first check, so work posted by the caller runs first.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
            // The short real sleep lets answers from other threads arrive before the looper runs
            // again.
            Thread.sleep(5);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    static String allText(View v) {
        // A TextView, or any subclass, gives its text followed by ";"; a ViewGroup gives its
        // children's texts depth-first in child order.
        if (v instanceof TextView) return ((TextView) v).getText() + ";";
        StringBuilder all = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) all.append(allText(g.getChildAt(i)));
        }
        return all.toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Form fields of an authenticated request for the user (password hash as the app sends it). */
    static String[] auth(String user, String... more) {
        // The hash is md5(md5(stored password) + stampie), with stampie the current time in
        // milliseconds.
        String stampie = String.valueOf(System.currentTimeMillis());
        String hash = com.cyrevan.naren.utils.crypto.Md5Utils.getMD5(com.cyrevan.naren.utils.crypto.Md5Utils.getMD5(
                AppPreferences.getInstance().getPreferences("password", "")) + stampie);
        // Six slots for the three auth fields, then the caller's pairs copied after them.
        String[] all = new String[6 + more.length];
        all[0] = "user_auth_id"; all[1] = user; all[2] = "password"; all[3] = hash; all[4] = "stampie"; all[5] = stampie;
        System.arraycopy(more, 0, all, 6, more.length);
        return all;
    }

    /** The collected flag the list holds for the position, or null if it isn't listed. */
    static String collected(ListView list, String positionId) {
        // Looks through every adapter item, not only visible rows; null items are skipped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            PositionInfo p = (PositionInfo) list.getAdapter().getItem(i);
            if (p != null && positionId.equals(p.position_id)) return p.collected;
        }
        return null;
    }

    static ListView listOf(Fragment f) {
        return (ListView) f.getView().findViewById(R.id.list_refresh);
    }

    static RecyclerView recyclerOf(Fragment f) {
        return (RecyclerView) f.getView().findViewById(R.id.recyclerview);
    }

    /** The position names a list shows on screen now. */
    static String shown(View list) {
        StringBuilder names = new StringBuilder();
        // Reads only the children laid out now, and skips rows without a position name view.
        android.view.ViewGroup g = (android.view.ViewGroup) list;
        for (int i = 0; i < g.getChildCount(); i++) {
            TextView name = (TextView) g.getChildAt(i).findViewById(R.id.txt_position_name);
            if (name != null) names.append(name.getText()).append(';');
        }
        return names.toString();
    }

    static MainTabViewPagerActivity mainScreen() {
        MainTabViewPagerActivity main = Robolectric.buildActivity(MainTabViewPagerActivity.class).setup().get();
        // One second of looper time lets the tabs' first loads start and answer before the test
        // looks at them.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return main;
    }

    static <T extends Fragment> T fragment(FragmentActivity host, Class<T> type) {
        // Looks through the activity's fragments and one level of their child fragments, and
        // returns the first of the type; none found fails the test.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) return type.cast(child);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
