/*
 * Drives the position search screens under Robolectric, from the search form through the result
 * list to a position's detail. Each test begins with a logged-in user and a form whose trade, job
 * type and city lists are already cached. The helpers then type a keyword, turn picker wheels and
 * press search, and build the result activity from the intent the form started. Result rows are
 * read only after the progress wheel stops, so assertions see loaded data. State that carries from
 * step to step lives in the form field, the cached lists, the saved user preferences and the
 * search history database.
 */
package com.cyrevan.naren;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevan.naren.controller.CityListController;
import com.cyrevan.naren.controller.PositionTypeController;
import com.cyrevan.naren.controller.TradeListRequest;
import com.cyrevan.naren.database.NarenDbHelper;
import com.cyrevan.naren.model.PositionInfo;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.ui.PickerView;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.view.position.PositionDetailActivity;
import com.cyrevan.naren.view.search.SearchPositionActivity;
import com.cyrevan.naren.view.search.SearchResultActivity;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.cyrevan.naren.StandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search (nothing in the main screens opens the form, so each test starts at the form itself):
 * keyword, the trade/job-type/location pickers and "不限", positions or companies, the result
 * filters, the empty state, opening and favouriting a result, and the search history.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /**
     * The form that every helper types into and reads pickers from. openForm replaces the first
     * instance, and the history test replaces it again after simulating a restart.
     */
    private SearchPositionActivity form;

    /**
     * The storage state must be mounted before any activity opens the history database. The first
     * form only fills the cache.
     */
    @Before
    public void openForm() throws Exception {
        // The history database lives on external storage (database/SdCardDatabaseContext).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Logged in before any activity starts, because the result screen's search uses the saved
        // userInfo; the refused-search test edits its user_id.
        StandIn.login("13800138000", "abc12345");
        ActivityController<SearchPositionActivity> first = Robolectric.buildActivity(SearchPositionActivity.class).setup();
        form = first.get();
        // The form fetches the trade, job type and city lists into the cache (the welcome screen
        // does so before the form can open); the form opened next reads them from there.
        idleUntil(() -> new TradeListRequest(form).getmTradeListResponse() != null
                && new CityListController(form).getmCityListResponse() != null
                && new PositionTypeController(form).getmPositionTypeListResponse() != null);
        // The first form is torn down only after all three freshly built controllers find a cached
        // response, so the second form reads every list at setup.
        first.pause().stop().destroy();
        form = Robolectric.buildActivity(SearchPositionActivity.class).setup().get();
    }

    /**
     * Each picker is checked alone and reset with unlimited right after, so one search is never
     * narrowed by the previous filter. The location is not reset, so the last two searches both
     * run with 北京/海淀区.
     */
    @Test
    public void keywordAndEachPickerFindWhatTheDataHolds() throws Exception {
        assertEquals(Arrays.asList("Android开发工程师"), search("android"));
        assertEquals(Arrays.asList("销售代表"), search("开拓"));

        pick(R.id.viewTrade, "制造业", null);
        assertEquals(Arrays.asList("销售代表"), search(""));
        unlimited(R.id.viewTrade);

        pick(R.id.viewJobTypeaA, "测试", "测试工程师");
        assertEquals(Arrays.asList("测试工程师"), search(""));
        unlimited(R.id.viewJobTypeaA);

        pick(R.id.viewJobLocation, "上海", "浦东新区");
        // The row's detail text joins the two wheel entries with a slash.
        assertEquals("上海/浦东新区", detail(R.id.viewJobLocation));
        assertEquals(Arrays.asList("Android开发工程师"), search(""));
        pick(R.id.viewJobLocation, "北京", "海淀区");
        assertEquals(Arrays.asList("Java开发工程师", "职业适配测评"), search(""));
        // Confirming the picker as it opens keeps the place it shows.
        form.findViewById(R.id.viewJobLocation).performClick();
        // The dialog is confirmed without turning a wheel, so the second search must return the
        // same two names as the first.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals(Arrays.asList("Java开发工程师", "职业适配测评"), search(""));
    }

    @Test
    public void aRecreatedResultScreenKeepsItsKeyword() throws Exception {
        ((EditText) form.findViewById(R.id.ed_search)).setText("android");
        form.findViewById(R.id.btnSearch).performClick();
        // Built from the very intent the form started, so recreate rebuilds the screen from the
        // same extras. The second shown call waits again for the reload.
        ActivityController<SearchResultActivity> result = Robolectric.buildActivity(SearchResultActivity.class,
                shadowOf(form).getNextStartedActivity()).setup();
        assertEquals(Arrays.asList("Android开发工程师"), shown(result.get()));
        result.recreate();
        assertEquals(Arrays.asList("Android开发工程师"), shown(result.get()));
    }

    @Test
    public void noMatchShowsTheEmptyStateAndUnlimitedClearsTheFilter() throws Exception {
        pick(R.id.viewTrade, "制造业", null);
        // Turning only the province wheel takes the city the second wheel shows: its first one.
        pick(R.id.viewJobLocation, "上海", null);
        assertEquals("上海/徐汇区", detail(R.id.viewJobLocation));
        // The trade is 制造业 and the location is 上海/徐汇区, and together they match nothing, so the
        // list is empty and the empty-state layout is shown.
        SearchResultActivity result = open("");
        assertEquals(Collections.emptyList(), shown(result));
        assertEquals(View.VISIBLE, result.findViewById(R.id.search_position_isnul_ll).getVisibility());
        assertTrue(text(result, R.id.search_position_isnul_text).startsWith("当前搜索条件下没有适合职位"));

        // Only the trade is reset. The location stays 上海/徐汇区, which on its own matches one
        // position.
        unlimited(R.id.viewTrade);
        assertEquals("不限", detail(R.id.viewTrade));
        assertEquals(Arrays.asList("测试工程师"), search(""));
    }

    @Test
    public void resultFiltersAndCompanySearch() throws Exception {
        // With an empty keyword and no picker set, five positions come back. This is the baseline
        // the filters narrow.
        SearchResultActivity result = open("");
        assertEquals(5, shown(result).size());

        filter(result, R.id.text_salary_LL, R.id.search_potion_type_option_content_one, "8001-12000");
        assertEquals(Arrays.asList("Android开发工程师", "Java开发工程师"), shown(result));
        filter(result, R.id.text_salary_LL, R.id.search_potion_type_option_content_one, "面议");
        assertEquals(Arrays.asList("销售代表", "职业适配测评"), shown(result));
        // Salary is set back to 不限 before the scale filter, so the later assertions see scale and
        // property combined, not salary.
        filter(result, R.id.text_salary_LL, R.id.search_potion_type_option_content_one, "不限");
        assertEquals(5, shown(result).size());

        filter(result, R.id.text_company_scale_LL, R.id.search_potion_type_option_content_three, "50-149人");
        assertEquals(Arrays.asList("测试工程师", "Android开发工程师"), shown(result));
        assertEquals("50-149人", text(result, R.id.text_option_company_scale));
        // Property stacks on the 50-149人 scale: 国企 empties the list, and 外资 restores the same two
        // rows.
        filter(result, R.id.text_company_property_LL, R.id.search_potion_type_option_content_two, "国企");
        assertEquals(Collections.emptyList(), shown(result));
        filter(result, R.id.text_company_property_LL, R.id.search_potion_type_option_content_two, "外资");
        assertEquals(Arrays.asList("测试工程师", "Android开发工程师"), shown(result));

        // The menu item switches the form from positions to companies, so the next search lists
        // company names.
        shadowOf(form).clickMenuItem(R.id.search_company);
        assertEquals(Arrays.asList("星河软件"), search("软件"));
    }

    @Test
    public void aResultOpensItsDetailAndIsFavouritedFromTheList() throws Exception {
        final SearchResultActivity result = open("android");
        shown(result);
        final ListView list = (ListView) result.findViewById(R.id.list_refresh);
        PositionInfo position = (PositionInfo) list.getItemAtPosition(0);
        // The first row's favourite flag is saved so the test can check that it toggles away and
        // then back.
        final String before = position.collected;

        // The favourite icon adds it (or takes it off), and the list reloads with the new state.
        list.getAdapter().getView(0, null, list).findViewById(R.id.img_postion_favorite).performClick();
        idleUntil(() -> !before.equals(((PositionInfo) list.getItemAtPosition(0)).collected));
        list.getAdapter().getView(0, null, list).findViewById(R.id.img_postion_favorite).performClick();
        idleUntil(() -> before.equals(((PositionInfo) list.getItemAtPosition(0)).collected));

        // The tapped row must start the detail screen with the position's id under the PositionID
        // extra.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(PositionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(position.position_id, detail.getStringExtra("PositionID"));
    }

    @Test
    public void aRefusedSearchShowsRetryWhichLoadsTheResults() throws Exception {
        // The real id is kept so it can be restored before the retry.
        UserInfo me = AppPreferences.getInstance().getPreferences("userInfo", UserInfo.class, null);
        String id = me.user_id;
        me.user_id = "0"; // a user the server doesn't know: it refuses the search
        AppPreferences.getInstance().putPreferences("userInfo", me);
        // A refused search shows no rows and the network-failed layout.
        SearchResultActivity result = open("android");
        assertEquals(Collections.emptyList(), shown(result));
        assertEquals(View.VISIBLE, result.findViewById(R.id.llNetworkFailed).getVisibility());

        // The user is restored before Retry, so the repeated search succeeds and hides the failure
        // layout.
        me.user_id = id;
        AppPreferences.getInstance().putPreferences("userInfo", me);
        result.findViewById(R.id.btnRetry).performClick();
        assertEquals(Arrays.asList("Android开发工程师"), shown(result));
        assertEquals(View.GONE, result.findViewById(R.id.llNetworkFailed).getVisibility());
    }

    @Test
    public void historyIsStoredReopenedClearedAndKeptAcrossStarts() throws Exception {
        search("android");
        Thread.sleep(1100); // a search is stored once per second (keyed by its time)
        search("测试");
        // History lists the newest search first.
        assertEquals(Arrays.asList("测试", "android"), history(form, 2));

        // A new start: a new process opens the database again.
        form.finish();
        // Clearing the helper's static instance forces the next form to open the database again
        // from storage, as a new process would.
        NarenDbHelper.instance = null;
        form = Robolectric.buildActivity(SearchPositionActivity.class).setup().get();
        assertEquals(Arrays.asList("测试", "android"), history(form, 2));

        ListView list = historyList(form);
        // Row 1 is the older entry, android. Tapping it starts a result screen that must repeat
        // that search.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent reopened = shadowOf(form).getNextStartedActivity();
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, reopened).setup().get();
        assertEquals(Arrays.asList("Android开发工程师"), shown(result));

        // Clearing from a row must end with the history panel's first child hidden.
        list.getAdapter().getView(1, null, list).findViewById(R.id.clear_history).performClick();
        final View historyView = ((ViewGroup) form.findViewById(R.id.viewSearchPositionHistoryView)).getChildAt(0);
        idleUntil(() -> historyView.getVisibility() == View.GONE);
    }

    /** Types the keyword, presses search and returns the names the result screen lists. */
    private List<String> search(String keyword) throws Exception {
        return shown(open(keyword));
    }

    /**
     * getNextStartedActivity takes the intent out of the queue, so each call sees only the search
     * it just started. The assertion fails if anything other than the result screen was started.
     */
    private SearchResultActivity open(String keyword) throws Exception {
        ((EditText) form.findViewById(R.id.ed_search)).setText(keyword);
        form.findViewById(R.id.btnSearch).performClick();
        Intent intent = shadowOf(form).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    }

    /** Waits for the result list to load, then reads its rows (position names, or company names). */
    private static List<String> shown(SearchResultActivity result) throws Exception {
        // The test waits on the spinner rather than a fixed time, because loading ends whenever
        // the request returns.
        final ProgressWheel wheel = (ProgressWheel) result.findViewById(R.id.progress_wheel);
        idleUntil(() -> !wheel.isSpinning());
        List<String> names = new ArrayList<>();
        ListView list = (ListView) result.findViewById(R.id.list_refresh);
        // A hidden list or a missing adapter means the empty or failed state, and reads as no
        // rows.
        if (list.getVisibility() != View.VISIBLE || list.getAdapter() == null) {
            return names;
        }
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            // Only items that are PositionInfo are read; any other item in the list is skipped.
            if (item instanceof PositionInfo) {
                View row = list.getAdapter().getView(i, null, list);
                names.add(((TextView) row.findViewById(R.id.txt_position_name)).getText().toString());
            }
        }
        return names;
    }

    /** Opens a filter tab of the result screen and taps one option in its panel. */
    private static void filter(SearchResultActivity result, int tab, int panel, String option) throws Exception {
        // The tab must open its panel before an option can be chosen. Choosing an option must
        // close the panel again.
        result.findViewById(tab).performClick();
        assertEquals(View.VISIBLE, result.findViewById(panel).getVisibility());
        ListView options = (ListView) result.findViewById(panel).findViewById(R.id.search_select_type_option_pop_list);
        for (int i = 0; i < options.getCount(); i++) {
            View row = options.getAdapter().getView(i, null, options);
            if (option.equals(((TextView) row.findViewById(R.id.select_type_option_item_name)).getText().toString())) {
                options.performItemClick(row, i, i);
                assertEquals(View.GONE, result.findViewById(panel).getVisibility());
                return;
            }
        }
        // Reached only when no row's text equals the option, so a misspelt option fails loudly.
        throw new AssertionError("no option " + option);
    }

    /**
     * Opens a picker of the form, turns its wheels to the given entries (a wheel reports its entry
     * when the finger leaves it) and confirms.
     */
    private void pick(int row, String first, String second) throws Exception {
        form.findViewById(row).performClick();
        // Gives the dialog time to be shown before it is fetched as the latest one.
        idle(100);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        turn((PickerView) dialog.findViewById(R.id.picker_one), first);
        // With no second entry, the second wheel keeps whatever it shows after the first turns.
        if (second != null) {
            turn((PickerView) dialog.findViewById(R.id.picker_two), second);
        }
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    private void unlimited(int row) throws Exception {
        form.findViewById(row).performClick();
        idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_unlimited).performClick();
        assertEquals("不限", detail(row));
    }

    private static void turn(PickerView wheel, String entry) throws Exception {
        // setSelected only moves the wheel. The down/up pair makes it report the entry, and the
        // twenty short sleeps with idling let the posted report run.
        wheel.setSelected(entry);
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    private String detail(int row) {
        // Each picker row holds its own txtDetail, which shows the chosen entry or 不限.
        return ((TextView) form.findViewById(row).findViewById(R.id.txtDetail)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ListView historyList(SearchPositionActivity form) {
        // The history panel holds its own list_refresh, separate from the result screen's list of
        // the same id.
        return (ListView) form.findViewById(R.id.viewSearchPositionHistoryView).findViewById(R.id.list_refresh);
    }

    /** Waits until the history list holds count rows and returns their texts. */
    private static List<String> history(SearchPositionActivity form, final int count) throws Exception {
        final ListView list = historyList(form);
        // The adapter is filled asynchronously, so reading before the count matches could miss
        // rows.
        idleUntil(() -> list.getAdapter().getCount() == count);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.list_name)).getText().toString());
        }
        return rows;
    }

    private static void idle(long millis) throws Exception {
        // Each pass sleeps 10 ms of real time and advances the main looper 50 ms. For 100 this
        // makes two passes, t=0 and t=50, or 100 ms of looper time.
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }
}
