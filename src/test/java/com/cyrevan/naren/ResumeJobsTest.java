/*
 * Exercises the resume screens end to end under Robolectric, each test with a user newly
 * registered in setup through the app's RegisterRequest against StandIn.server(). Tests reach
 * MyProfileInfoActivity through the main screen's tab, drive its dialogs and pickers through
 * ShadowDialog.getLatestDialog(), and check both the views and the profile returned by
 * StandIn.post to user/getuserinfo2. Asynchronous work is awaited by polling with StandIn.waitFor
 * or by idling the main looper for fixed spans. The mainShown and profileShown fields carry the
 * screens opened by openFromMeTab and openPersonalInformation into later assertions.
 */
package com.cyrevan.naren;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyrevan.naren.controller.CityListController;
import com.cyrevan.naren.controller.PositionTypeController;
import com.cyrevan.naren.controller.RegisterRequest;
import com.cyrevan.naren.controller.TradeListRequest;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.ui.dialog.MakeResumeDialog;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.view.frame.MainTabViewPagerActivity;
import com.cyrevan.naren.view.home.RegisterActivity;
import com.cyrevan.naren.view.profile.MyProfileInfoActivity;
import com.cyrevan.naren.view.profile.ProfilePersonalEducationActivity;
import com.cyrevan.naren.view.profile.ProfilePersonalInformationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My resume: the profile screen reached from the "me" tab and from registering, its dialogs and
 * pickers, work and education experience, job intention, and the personal information screen.
 * Each test uses a freshly registered user, so the seed users stay as they are for other areas.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeJobsTest {

    /**
     * "137" followed by 8 digits taken from the clock. Tests compare it with the server's mobile,
     * derive a new number from it and build a unique email from it.
     */
    private String mobile;
    /**
     * The activity intent RegisterActivity starts after sign-up. Only the first test builds a
     * screen from it.
     */
    private Intent registerIntent;
    /** The profile screen the personal information screen was opened from. */
    private MyProfileInfoActivity profileShown;
    /** The main screen the profile screen was opened from. */
    private ActivityController<MainTabViewPagerActivity> mainShown;

    /** Registers a new user through the app's RegisterRequest; keeps the intent it starts. */
    @Before
    public void register() throws Exception {
        // Called for its effect before the first post; the result is not used here.
        StandIn.server();
        // The 8 digits are microseconds modulo 10^8, zero-padded. For example, 123456789012345 ns
        // gives 56789012, so the number is 13756789012.
        mobile = "137" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
        StandIn.post("user/smsverify", "mobile=" + mobile + "&operation=send&func=register&code=");
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        RegisterRequest request = new RegisterRequest(screen);
        // The password "abc12345" is also hashed in jobIntentionIsSavedAndDrivesNewOpportunities,
        // so the two must stay the same.
        request.init(null, mobile, StandIn.server().lastSmsCode(mobile), "abc12345", null, null, null);
        request.startRequest();
        // Registration completes asynchronously; the wait ends once the register screen has
        // started its next activity.
        StandIn.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        registerIntent = shadowOf(screen).getNextStartedActivity();
        // What the start screen loads before anything else (view/home/WelcomeDataLoadRunnable).
        new TradeListRequest(screen).startRequest();
        new PositionTypeController(screen).startRequest();
        new CityListController(screen).startRequest();
        // Fresh instances are queried, so the wait ends only when each response can be seen beyond
        // the object that requested it.
        StandIn.waitFor(() -> new TradeListRequest(screen).getmTradeListResponse() != null
                && new PositionTypeController(screen).getmPositionTypeListResponse() != null
                && new CityListController(screen).getmCityListResponse() != null);
    }

    @Test
    public void registeringOpensMyProfileWithTheMakeResumeDialog() throws Exception {
        assertEquals(MyProfileInfoActivity.class.getName(), registerIntent.getComponent().getClassName());
        MyProfileInfoActivity profile = Robolectric.buildActivity(MyProfileInfoActivity.class, registerIntent).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is already showing right after setup, with no click needed.
        assertTrue(dialog instanceof MakeResumeDialog && dialog.isShowing());
        dialog.findViewById(R.id.make_resume_manual).performClick();
        // Choosing the manual path only closes the dialog; no other screen is checked here.
        assertTrue(!dialog.isShowing());
        // Back from this profile screen is expected to start the main screen.
        profile.onBackPressed();
        assertEquals(MainTabViewPagerActivity.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nameAgeSexDialogSavesAndIsShownAfterReopening() throws Exception {
        MyProfileInfoActivity profile = openFromMeTab();
        profile.findViewById(R.id.ll_name_age_sex).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.gender_edit_name)).setText("王小明");
        dialog.findViewById(R.id.gender_btn_woman).performClick();
        // updateDate takes a zero-based month, so 1990 becomes 1 June 1990, which the server
        // stores as 1990-06-01.
        pickDate(dialog.findViewById(R.id.gender_tv_birthday), 1990);
        dialog.findViewById(R.id.gender_btn_confirm).performClick();
        // Waits for the sex label, which changes only after the save returns.
        StandIn.waitFor(() -> "女".equals(text(profile, R.id.tvSex)));

        // A fresh main screen and profile screen, so the values come from a new load and not from
        // the first screen's views.
        MyProfileInfoActivity again = openFromMeTab();
        assertEquals("女", text(again, R.id.tvSex));
        assertTrue(text(again, R.id.txtAge).endsWith("岁"));
        JSONObject user = profile(userId());
        assertEquals("1990-06-01", user.getString("birth"));
        // The label is the server's age with the suffix 岁 appended.
        assertEquals(user.getString("age") + "岁", text(again, R.id.txtAge));
        // The locally cached user is updated as well as the server.
        assertEquals("王小明", CommonDataUtils.getUser().name);
    }

    @Test
    public void workExperienceIsAddedExpandedEditedAndDeleted() throws Exception {
        MyProfileInfoActivity profile = openFromMeTab();
        View work = profile.findViewById(R.id.profileInfoWorkExperienceView);
        View add = work.findViewById(R.id.ll_profileInfoExperienceView_add);
        // The same add control first opens the entry form; the second click below saves it.
        add.performClick();
        input(work, R.id.profileInfoCompanynameView, "星帆科技");
        pickDate(work.findViewById(R.id.profileInfoCompanyBeginTimeView), 2014);
        // Year 0 leaves the picker on today, and the entry's end is expected to show as "至今".
        pickDate(work.findViewById(R.id.profileInfoCompanyAfterTimeView), 0);
        input(work, R.id.profileInfoCompanyPositiontypeView, "Java工程师");
        // Confirms the salary picker's default entry.
        pick(work.findViewById(R.id.profileInfoCompanySalaryView));
        input(work, R.id.profileInfoCompanyDescriptionView, "负责后台接口的开发与维护工作");
        add.performClick();
        StandIn.waitFor(() -> work.findViewById(R.id.companyName) != null);
        assertEquals("星帆科技", text(work, R.id.companyName));
        assertEquals("至今", text(work, R.id.endTime));

        // The toggle expands all entries; its label changes and the description becomes visible.
        work.findViewById(R.id.myprofileInfoviewPackUpDowonExperienceLL).performClick();
        assertEquals("收起全部", text(work, R.id.myprofileInfoviewPackUpDowonExperiencetv));
        assertEquals(View.VISIBLE, work.findViewById(R.id.workDescribe).getVisibility());

        // Tapping the first entry opens it for editing in the same form.
        itemOf(work).performClick();
        input(work, R.id.profileInfoCompanyPositiontypeView, "架构师");
        add.performClick();
        StandIn.waitFor(() -> work.findViewById(R.id.postiontype) != null
                && text(work, R.id.postiontype).contains("架构师"));

        itemOf(work).performClick();
        work.findViewById(R.id.btnDelete).performClick();
        // Delete asks for confirmation; isLL confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.isLL).performClick();
        // The add prompt becomes visible again once no entry is left.
        StandIn.waitFor(() -> work.findViewById(R.id.myprofileInfoviewAddExperienceLL).getVisibility() == View.VISIBLE);
        assertTrue(profile(userId()).getJSONArray("experiences").isEmpty());
    }

    @Test
    public void educationExperienceIsAddedAndDeleted() throws Exception {
        MyProfileInfoActivity profile = openFromMeTab();
        View edu = profile.findViewById(R.id.profileInfoEducationExperienceView);
        View add = edu.findViewById(R.id.ll_profileInfoExperienceView_add);
        add.performClick();
        input(edu, R.id.profileInfoSchoolnameView, "北京大学");
        pickDate(edu.findViewById(R.id.profileInfoEducationBeginTimeView), 2008);
        pickDate(edu.findViewById(R.id.profileInfoEducationAfterTimeView), 2012);
        input(edu, R.id.profileInfoEducationMajorView, "计算机科学");
        pick(edu.findViewById(R.id.profileInfoEducationBackgroundView));
        add.performClick();
        StandIn.waitFor(() -> edu.findViewById(R.id.schoolName) != null);
        assertEquals("北京大学", text(edu, R.id.schoolName));

        itemOf(edu).performClick();
        edu.findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.isLL).performClick();
        StandIn.waitFor(() -> edu.findViewById(R.id.myprofileInfoviewAddExperienceLL).getVisibility() == View.VISIBLE);
        assertTrue(profile(userId()).getJSONArray("educations").isEmpty());
    }

    @Test
    public void educationScreenOpenedByItsIntentEditsAndDeletesTheEntry() throws Exception {
        // Seeds one education directly on the server. The empty education_id inside the params
        // array marks it as a new entry.
        StandIn.post("user/addorediteducation_history", "user_id=" + userId() + "&params=[{\"education_id\":\"\",\"schoolname\":\"北京大学\","
                + "\"start_time\":\"2008-09-01\",\"end_time\":\"2012-07-01\",\"major\":\"计算机科学\",\"degreeid\":\"50\"}]");
        // The resume screen behind reloads my profile on the screen's broadcast.
        openFromMeTab();
        // Opens the edit screen at index 0 of the seeded profile, as its intent would.
        ProfilePersonalEducationActivity screen = openEducation();
        input(screen, R.id.profileInfoSchoolnameView, "清华大学");
        // llRightBtn saves the edit and finishes the screen.
        screen.findViewById(R.id.llRightBtn).performClick();
        // Both the finished screen and the cached user must show the new school before a new
        // profile screen is opened.
        StandIn.waitFor(() -> screen.isFinishing() && JSON.toJSONString(CommonDataUtils.getUser().educations).contains("清华大学"));
        View edu = openFromMeTab().findViewById(R.id.profileInfoEducationExperienceView);
        StandIn.waitFor(() -> edu.findViewById(R.id.schoolName) != null);
        assertEquals("清华大学", text(edu, R.id.schoolName));

        ProfilePersonalEducationActivity again = openEducation();
        // On this screen delete needs no confirmation dialog; the screen finishes once the entry
        // is deleted.
        again.findViewById(R.id.btnDelete).performClick();
        StandIn.waitFor(again::isFinishing);
        assertTrue(profile(userId()).getJSONArray("educations").isEmpty());
    }

    @Test
    public void meTabShowsTheNameEditedInMyResume() throws Exception {
        MyProfileInfoActivity profile = openFromMeTab();
        profile.findViewById(R.id.ll_name_age_sex).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.gender_edit_name)).setText("李新名");
        dialog.findViewById(R.id.gender_btn_confirm).performClick();
        StandIn.waitFor(() -> "李新名".equals(CommonDataUtils.getUser().name));
        profile.onBackPressed();
        // Walks the main screen through its restart callbacks so it reloads the name when it
        // becomes visible again.
        mainShown.pause().stop().restart().start().resume();
        assertEquals("李新名", text(mainShown.get(), R.id.tv_my_name));
    }

    @Test
    public void selfEvaluationIsSaved() throws Exception {
        MyProfileInfoActivity profile = openFromMeTab();
        // Tapping the evaluation text itself opens its edit dialog.
        profile.findViewById(R.id.tv_edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtContent)).setText("踏实肯干，善于沟通");
        dialog.findViewById(R.id.isLL).performClick();
        StandIn.waitFor(() -> "踏实肯干，善于沟通".equals(text(profile, R.id.tv_edit)));
    }

    @Test
    public void tradeSalaryAndStateRowSavesEachFieldAlone() throws Exception {
        MyProfileInfoActivity profile = openFromMeTab();
        profile.findViewById(R.id.currentSalary_LL).performClick();
        // Each row opens a picker whose default entry is confirmed; the wait ends when the row
        // leaves its placeholder text.
        sure();
        StandIn.waitFor(() -> !"当前薪资".equals(text(profile, R.id.currentSalary)));
        profile.findViewById(R.id.postionState_LL).performClick();
        sure();
        StandIn.waitFor(() -> !"在职状态".equals(text(profile, R.id.postionState)));
        profile.findViewById(R.id.currentTrade_LL).performClick();
        sure();
        StandIn.waitFor(() -> !"当前行业".equals(text(profile, R.id.currentTrade)));
        JSONObject user = profile(userId());
        // The server values must match the labels; the mobile must be unchanged by these saves.
        assertEquals(text(profile, R.id.currentSalary), user.getString("income"));
        assertEquals(text(profile, R.id.postionState), user.getString("employ_property"));
        assertEquals(mobile, user.getString("mobile"));
    }

    @Test
    public void jobIntentionIsSavedAndDrivesNewOpportunities() throws Exception {
        MyProfileInfoActivity profile = openFromMeTab();
        pick(profile.findViewById(R.id.profileInfoRequirementTradeView));
        // The trade picker's default entry is expected to be IT/互联网.
        StandIn.waitFor(() -> "IT/互联网".equals(info(profile, R.id.profileInfoRequirementTradeView)));
        pick(profile.findViewById(R.id.profileInfoRequirementPositiontypeView));
        StandIn.waitFor(() -> filled(profile, R.id.profileInfoRequirementPositiontypeView));
        profile.findViewById(R.id.profileInfoRequirementWorkLocalView).performClick();
        // Drags the second column of the location picker down by two entries, expected to give
        // 北京-海淀区.
        scroll(R.id.picker_two, 2);
        sure();
        StandIn.waitFor(() -> "北京-海淀区".equals(info(profile, R.id.profileInfoRequirementWorkLocalView)));
        pick(profile.findViewById(R.id.profileInfoRequirementSalaryView));
        StandIn.waitFor(() -> filled(profile, R.id.profileInfoRequirementSalaryView));
        pick(profile.findViewById(R.id.profileInfoRequirementAvailabletimeView));
        StandIn.waitFor(() -> filled(profile, R.id.profileInfoRequirementAvailabletimeView));

        JSONObject will = StandIn.post("user/getuserrequireinfo", "user_id=" + userId()).getJSONObject("requireinfo");
        // The location is stored as a code, not the shown text.
        assertEquals("110108", will.getString("worklocation"));
        assertEquals(info(profile, R.id.profileInfoRequirementSalaryView), will.getString("income"));
        assertEquals(info(profile, R.id.profileInfoRequirementAvailabletimeView), will.getString("employ_status"));
        // An open position of that trade, type and district comes first among new opportunities.
        JSONArray first = StandIn.post("user/get_naren_push_positions",
                "user_auth_id=" + userId() + "&stampie=1&password=" + md5(md5("abc12345") + "1")).getJSONArray("positions");
        // The first pushed position must match the intention just saved.
        assertEquals("Java开发工程师", first.getJSONObject(0).getString("position_name"));
        assertEquals("北京-海淀区", first.getJSONObject(0).getString("worklocation"));
    }

    @Test
    public void careerFitTestOpensTheInterview() throws Exception {
        MyProfileInfoActivity profile = openFromMeTab();
        profile.findViewById(R.id.person_vocation_fitness).performClick();
        StandIn.waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
        Intent interview = shadowOf(profile).getNextStartedActivity();
        assertEquals(com.cyrevan.naren.view.position.InterViewActivity.class.getName(), interview.getComponent().getClassName());
        // The career-fit test is expected to open the interview for position 1005, and the server
        // marks that position with state 1 for this user.
        assertEquals("1005", interview.getStringExtra("PositionID"));
        assertEquals("1", StandIn.server().positionState(userId(), "1005"));
    }

    @Test
    public void personalInformationIsSavedAndShownAfterReopening() throws Exception {
        ProfilePersonalInformationActivity info = openPersonalInformation();
        info.findViewById(R.id.profileInfoCurrentLocalView).performClick();
        // One entry down in each picker's second column; the server then holds location 110105 and
        // language 2.
        scroll(R.id.picker_two, 1);
        sure();
        info.findViewById(R.id.profileInfoLanguageView).performClick();
        scroll(R.id.picker_two, 1);
        sure();
        input(info, R.id.profileInfoHobbyView, "登山");
        ((EditText) info.findViewById(R.id.professionalSkill)).setText("Java");
        ((EditText) info.findViewById(R.id.userMonth)).setText("24");
        info.findViewById(R.id.btnSure).performClick();
        StandIn.waitFor(info::isFinishing);
        // The screen's refresh broadcast reloads my profile, whose tags show the new values.
        StandIn.waitFor(() -> tags(profileShown).contains("登山"));

        JSONObject user = profile(userId());
        assertEquals("登山", user.getString("favorite"));
        assertEquals("Java,24", user.getString("pro_skill_list"));
        // Stored as a code for the location picked above.
        assertEquals("110105", user.getString("homelocation_num"));
        assertEquals("2", user.getString("otherlanguage"));
        ProfilePersonalInformationActivity again = openPersonalInformation();
        // A fresh screen shows the saved values loaded back from the server.
        assertEquals("北京-朝阳区", info(again, R.id.profileInfoCurrentLocalView));
        assertEquals("登山", text(again.findViewById(R.id.profileInfoHobbyView), R.id.myprofileInfoviewInputViewInfo));
        assertEquals("Java", text(again, R.id.professionalSkill));
    }

    @Test
    public void aSkillNamedWithPlusSignsIsSavedAsTyped() throws Exception {
        ProfilePersonalInformationActivity info = openPersonalInformation();
        ((EditText) info.findViewById(R.id.professionalSkill)).setText("C++");
        ((EditText) info.findViewById(R.id.userMonth)).setText("12");
        info.findViewById(R.id.btnSure).performClick();
        StandIn.waitFor(info::isFinishing);
        assertEquals("C++,12", profile(userId()).getString("pro_skill_list"));
    }

    @Test
    public void emailChangeIsAskedForAndAnAddressInUseIsRefused() throws Exception {
        ProfilePersonalInformationActivity info = openPersonalInformation();
        // This address is expected to belong to another user already, so the change is refused
        // with a toast.
        input(info, R.id.profileInfoEmailView, "zhangsan@example.com");
        info.findViewById(R.id.btn_change_email).performClick();
        StandIn.waitFor(() -> "该邮箱已经被使用过".equals(ShadowToast.getTextOfLatestToast()));

        // Built from this test's mobile, so it is not used by anyone else.
        input(info, R.id.profileInfoEmailView, mobile + "@example.com");
        info.findViewById(R.id.btn_change_email).performClick();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.noLL) != null);
        // The prompt's noLL choice is taken; after it the server holds the new address.
        ShadowDialog.getLatestDialog().findViewById(R.id.noLL).performClick();
        assertEquals(mobile + "@example.com", profile(userId()).getString("email"));
    }

    @Test
    public void phoneRowBindsANewNumberWithItsSmsCode() throws Exception {
        MyProfileInfoActivity profile = openFromMeTab();
        profile.findViewById(R.id.phone_LL).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Keeps the last 8 digits and swaps the prefix, so 13712345678 becomes 13612345678.
        String newMobile = "136" + mobile.substring(3);
        ((EditText) dialog.findViewById(R.id.edtPhone)).setText(newMobile);
        dialog.findViewById(R.id.bt_authcode).performClick();
        StandIn.waitFor(() -> StandIn.server().lastSmsCode(newMobile) != null);
        ((EditText) dialog.findViewById(R.id.edtAuthcode)).setText(StandIn.server().lastSmsCode(newMobile));
        dialog.findViewById(R.id.isLL).performClick();
        // 3 digits, four stars, then the last 4: 136****5678.
        String masked = newMobile.substring(0, 3) + "****" + newMobile.substring(7);
        // The code check answers through a message delayed by 2 s (utils/SendCodeCallback).
        for (int i = 0; i < 500 && !masked.equals(text(profile, R.id.phone)); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals(masked, text(profile, R.id.phone));
        assertEquals(newMobile, profile(userId()).getString("mobile"));
        // After the number change, the splash is still expected to lead to the main screen.
        assertEquals(MainTabViewPagerActivity.class.getName(), StartPathTest.runSplash().getComponent().getClassName());
    }

    @Test
    public void headPhotoFromTheGalleryIsUploadedAndShown() throws Exception {
        MyProfileInfoActivity profile = openFromMeTab();
        profile.findViewById(R.id.imgUserHead).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPickPhoto).performClick();
        Intent gallery = shadowOf(profile).getNextStartedActivity();
        // The photo choice opens a content picker; its result is faked below.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        android.net.Uri picture = android.net.Uri.parse("content://media/external/images/media/7");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        // The content resolver now serves a 40 x 40 PNG for the picked URI, so the screen can read
        // the image.
        shadowOf(profile.getContentResolver()).registerInputStream(picture, new java.io.ByteArrayInputStream(png.toByteArray()));
        // Delivers the picked URI as if the gallery had returned it.
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
        // The server must hold a non-empty thumbnail path, and the cached user must hold the same
        // path.
        StandIn.waitFor(() -> !profile(userId()).getString("headthumpic").isEmpty()
                && CommonDataUtils.getUser().headthumpic.equals(profile(userId()).getString("headthumpic")));
    }

    // ---- helpers ----

    /** Main screen, "me" tab, "my profile" row: the screen the app starts, once its profile is shown. */
    private MyProfileInfoActivity openFromMeTab() throws Exception {
        // Kept in mainShown so a test can drive this main screen's lifecycle later.
        mainShown = Robolectric.buildActivity(MainTabViewPagerActivity.class).setup();
        MainTabViewPagerActivity main = mainShown.get();
        // Lets delayed posts from the main screen run before the clicks.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.rl_tab_telephone).performClick();
        // The tab click must come first; the row click then starts the profile screen.
        main.findViewById(R.id.rl_my_profile).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MyProfileInfoActivity.class.getName(), intent.getComponent().getClassName());
        MyProfileInfoActivity profile = Robolectric.buildActivity(MyProfileInfoActivity.class, intent).setup().get();
        // Gives the profile screen 1.5 s of looper time to load before it is returned.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        return profile;
    }

    /** My profile, then the tag row: the personal information screen. */
    private ProfilePersonalInformationActivity openPersonalInformation() throws Exception {
        MyProfileInfoActivity profile = openFromMeTab();
        // Kept so a test can read this screen's tags after the information screen finishes.
        profileShown = profile;
        profile.findViewById(R.id.profileInfoTagView).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(ProfilePersonalInformationActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ProfilePersonalInformationActivity.class, intent).setup().get();
    }

    /** The education screen as its intent opens it, on the first entry of my profile. */
    private ProfilePersonalEducationActivity openEducation() throws Exception {
        // Index 0 selects the first education; the user is the server profile converted to
        // UserInfo by fastjson.
        Intent intent = new Intent().putExtra("EDIT_EDUCATION_EXPERIENCE_INDEX", 0)
                .putExtra(UserInfo.TAG, JSON.toJavaObject(profile(userId()), UserInfo.class));
        return Robolectric.buildActivity(ProfilePersonalEducationActivity.class, intent).setup().get();
    }

    /** The texts of the tag row, joined. */
    private static String tags(Activity a) {
        // Every child is cast to TextView; each text is followed by a space, so "a" and "b" give
        // "a b ".
        android.view.ViewGroup group = (android.view.ViewGroup) a.findViewById(R.id.viewTag);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            sb.append(((TextView) group.getChildAt(i)).getText()).append(' ');
        }
        return sb.toString();
    }

    /** Whether a MyProfileInfoViewCommonView row shows a value rather than its "未填写" placeholder. */
    private static boolean filled(Activity a, int rowId) {
        String v = info(a, rowId);
        // An empty value counts as unfilled, the same as the placeholder.
        return !v.isEmpty() && !"未填写".equals(v);
    }

    /** The value shown by a MyProfileInfoViewCommonView row. */
    private static String info(Activity a, int rowId) {
        return text(a.findViewById(rowId), R.id.myprofileInfoviewCommonViewInfoOne);
    }

    /** Drags a column of the open picker dialog down the list by count entries. */
    private static void scroll(int pickerId, int count) throws Exception {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View picker = ShadowDialog.getLatestDialog().findViewById(pickerId);
        // The step is 2.8/12 of the height, at least 1 px. A 600 px column and count 2 move y from
        // 500 to 360 to 220.
        float step = Math.max(2.8f * picker.getHeight() / 12f, 1f);
        long t = android.os.SystemClock.uptimeMillis();
        float y = 500;
        picker.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 0; i < count; i++) {
            y -= step;
            picker.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        picker.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 10, y, 0));
        // Real sleeps plus idling let the column settle, about 400 ms in all.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Types into the field of a MyProfileInfoViewInputView. */
    private static void input(View parent, int inputViewId, String value) {
        ((EditText) parent.findViewById(inputViewId).findViewById(R.id.myprofileInfoviewInputViewInfo)).setText(value);
    }

    /** Taps a date row, turns the picker to 1 June of year (0: leave today) and confirms. */
    private static void pickDate(View row, int year) {
        // Lets earlier dialogs close before the row is tapped.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (year > 0) {
            ((android.widget.DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(year, 5, 1);
        }
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    /** Taps a picker row and confirms the entry the picker shows. */
    private static void pick(View row) {
        row.performClick();
        sure();
    }

    private static void sure() {
        // Assumes the latest dialog is a picker that has a tv_sure button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
    }

    private static View itemOf(View experienceView) {
        // The first entry of an experience list, or null if the list is empty.
        return ((android.view.ViewGroup) experienceView.findViewById(R.id.myprofileInfoviewExperienceContent)).getChildAt(0);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String userId() {
        // The id of the user now logged in, which is the user registered in setup.
        return CommonDataUtils.getUserId();
    }

    /** The profile as the stand-in server returns it. */
    static JSONObject profile(String userId) throws Exception {
        // Package-visible and static, so other tests can read a profile too.
        return StandIn.post("user/getuserinfo2", "user_id=" + userId).getJSONObject("user");
    }

    private static void input(Activity a, int inputViewId, String value) {
        // Searches from the activity's content root.
        input(a.findViewById(android.R.id.content), inputViewId, value);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String md5(String text) throws Exception {
        // The digest is MD5 of the text's UTF-8 bytes.
        byte[] d = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        // %02x turns each byte, negative ones included, into two lowercase hex digits, giving 32
        // characters.
        for (byte b : d) sb.append(String.format("%02x", b));
        return sb.toString();
    }

}
