/*
 * Robolectric tests that drive the account screens end to end against the StandIn server. Each
 * test builds a real activity, types into its fields and clicks, then checks input errors, toasts,
 * dialogs, the next started activity, stored preferences or a direct server login. Local checks
 * are asserted right after the looper idles, while server replies are awaited with idleUntil.
 * Helpers create accounts by posting straight to the server and reach forms inside the latest
 * dialog, since several steps open one dialog after another.
 */
package com.cyrevan.naren;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.view.frame.MainTabViewPagerActivity;
import com.cyrevan.naren.view.home.LoginActivity;
import com.cyrevan.naren.view.home.RegisterActivity;
import com.cyrevan.naren.view.home.SettingActivity;
import com.cyrevan.naren.view.home.StartActivity;
import com.cyrevan.naren.view.profile.MyProfileInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.cyrevan.naren.StandIn.dialogShowing;
import static com.cyrevan.naren.StandIn.idleUntil;
import static com.cyrevan.naren.StartPathTest.next;
import static com.cyrevan.naren.StartPathTest.open;
import static com.cyrevan.naren.StartPathTest.runSplash;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs through the app's screens against the stand-in server: log in, register with an
 * SMS code, login trouble (reset by SMS code or e-mail), change password and log out from the
 * settings the "me" tab opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        StartPathTest.forgetSession();
    }

    /** A fresh account made on the server directly (SMS code, then register1a): test setup only. */
    private static void newAccount(String mobile, String password) throws Exception {
        // Mirrors the register screen's two requests: send a code for the register function, then
        // register with the code the server last recorded for that mobile. Replies are not
        // checked, so a failed setup only shows when a later login with these credentials fails.
        StandIn.post("user/smsverify", "mobile=" + mobile + "&operation=send&code=&func=register");
        StandIn.post("user/register1a", "mobile=" + mobile + "&password=" + password + "&email=&check_code="
                + StandIn.server().lastSmsCode(mobile));
    }

    /**
     * setText still fires the field's TextWatchers, which is what makes the clear buttons appear
     * in loginChecksItsFieldsBeforeSending.
     */
    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /**
     * Idling the main looper runs what the click posted, so local validation results can be
     * asserted right after; server replies still need idleUntil.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Null when the layout shows no error, so callers can compare with equals or assertNull
     * directly.
     */
    private static String error(View root, int layoutId) {
        CharSequence e = ((TextInputLayout) root.findViewById(layoutId)).getError();
        return e == null ? null : e.toString();
    }

    /**
     * The decor view is the window's root, so lookups reach both the layout and the toolbar.
     */
    private static View content(android.app.Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Asks for an SMS code in a phone/code form and waits until the server has sent it. */
    private static String requestCode(View form, String mobile) throws Exception {
        // The code seen before the click is kept so that the wait ends only on a newly sent code.
        // A second request for the same mobile would otherwise return the old code at once.
        final String before = StandIn.server().lastSmsCode(mobile);
        click(form, R.id.bt_authcode);
        idleUntil(() -> {
            String now = StandIn.server().lastSmsCode(mobile);
            return now != null && !now.equals(before);
        });
        return StandIn.server().lastSmsCode(mobile);
    }

    @Test
    public void logsInByEmail() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(content(login), R.id.edtEmail, "zhangsan@example.com");
        type(content(login), R.id.edtPwd, "abc12345");
        click(content(login), R.id.btnLogin);
        // The login reply is asynchronous, so the wait ends once the activity has recorded a
        // start; next then gives the started class name.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainTabViewPagerActivity.class.getName(), next(login));
        // A successful login leaves the account's user_id in AppPreferences.
        assertEquals("100001", AppPreferences.getInstance().getPreferences("user_id", ""));
    }

    @Test
    public void logsInByAnEmailWithAPlus() throws Exception {
        // The address is registered percent-encoded. Logging in with the raw text passes only if
        // the plus reaches the server intact, because form decoding would read a bare plus as a
        // space.
        StandIn.post("user/smsverify", "mobile=13700000077&operation=send&code=&func=register");
        StandIn.post("user/register1a", "mobile=13700000077&password=abc12345&email=wang%2Bjobs%40example.com&check_code="
                + StandIn.server().lastSmsCode("13700000077"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(content(login), R.id.edtEmail, "wang+jobs@example.com");
        type(content(login), R.id.edtPwd, "abc12345");
        click(content(login), R.id.btnLogin);
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainTabViewPagerActivity.class.getName(), next(login));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(content(login), R.id.edtEmail, "13800138000");
        type(content(login), R.id.edtPwd, "wrong999");
        click(content(login), R.id.btnLogin);
        // The refusal shows as a toast and nothing is started, so the user stays on the login
        // screen.
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginChecksItsFieldsBeforeSending() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View v = content(login);
        // The clear buttons stay hidden while the fields are empty and show once text is typed.
        assertEquals(View.GONE, v.findViewById(R.id.name_delete).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.pwd_delete).getVisibility());
        // Each click checks the next rule in turn: an empty account field, an incomplete mobile,
        // an address without a dot part, a missing password, then a password in the wrong form.
        // All are asserted without waiting, and nothing starts.
        click(v, R.id.btnLogin);
        assertEquals("请输入手机号或邮箱", error(v, R.id.edtEmailTextInputLayout));
        type(v, R.id.edtEmail, "1380013");
        assertEquals(View.VISIBLE, v.findViewById(R.id.name_delete).getVisibility());
        click(v, R.id.btnLogin);
        assertEquals("手机号格式不正确", error(v, R.id.edtEmailTextInputLayout));
        type(v, R.id.edtEmail, "zhangsan@example");
        click(v, R.id.btnLogin);
        assertEquals("邮箱格式不正确", error(v, R.id.edtEmailTextInputLayout));
        type(v, R.id.edtEmail, "13800138000");
        click(v, R.id.btnLogin);
        assertEquals("请输入密码", error(v, R.id.edtPwdTextInputLayout));
        type(v, R.id.edtPwd, "a b");
        click(v, R.id.btnLogin);
        assertTrue(error(v, R.id.edtPwdTextInputLayout).startsWith("密码须为"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registersWithAnSmsCodeAndOpensTheProfile() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View v = content(register);
        type(v, R.id.edtPhone, "13655550001");
        String code = requestCode(v, "13655550001");
        type(v, R.id.edtAuthcode, code);
        // Typing the code starts a check, and the wait ends when the code button's text reports it
        // correct.
        idleUntil(() -> "验证码正确".equals(((TextView) v.findViewById(R.id.bt_authcode)).getText().toString()));
        type(v, R.id.edtPsw, "pass1234");
        click(v, R.id.btnRegister);
        idleUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        // Registration goes on to the profile editor, marked as coming from RegisterActivity,
        // rather than to the main screen.
        Intent profile = shadowOf(register).getNextStartedActivity();
        assertEquals(MyProfileInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("RegisterActivity", profile.getStringExtra("from"));

        // runSplash now leads to the main screen. The stored user_id must equal the id that a
        // server login for the new account returns.
        assertEquals(MainTabViewPagerActivity.class.getName(), runSplash().getComponent().getClassName());
        assertEquals(AppPreferences.getInstance().getPreferences("user_id", ""),
                StandIn.login("13655550001", "pass1234"));
    }

    @Test
    public void registerRefusesARegisteredMobileAWrongCodeAndBadFields() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View v = content(register);
        click(v, R.id.btnRegister);
        assertEquals("请输入手机号", error(v, R.id.edtPhoneTextInputLayout));
        type(v, R.id.edtPhone, "13800138000");
        // A registered mobile is already refused at the code request, with the error on the phone
        // field.
        click(v, R.id.bt_authcode);
        idleUntil(() -> "该手机号已注册".equals(error(v, R.id.edtPhoneTextInputLayout)));

        type(v, R.id.edtPhone, "13655550002");
        click(v, R.id.btnRegister);
        assertEquals("请输入验证码", error(v, R.id.edtAuthcodeTextInputLayout));
        String code = requestCode(v, "13655550002");
        // Picks a code sure to differ from the sent one, whichever of the two it is.
        String wrong = code.equals("0000") ? "1111" : "0000";
        // This six-digit password fails the local rule first, so the wrong code is only sent after
        // the password is fixed.
        type(v, R.id.edtPsw, "123456");
        ((TextView) v.findViewById(R.id.edtAuthcode)).setText(wrong);
        click(v, R.id.btnRegister);
        assertTrue(error(v, R.id.edtPswTextInputLayout).startsWith("密码须为"));
        type(v, R.id.edtPsw, "pass1234");
        click(v, R.id.btnRegister);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("验证码错误"));
        assertNull(shadowOf(register).getNextStartedActivity());

        // With a registered mobile the server answers with a dialog even for a two-digit code, and
        // its confirm button opens the login screen.
        type(v, R.id.edtPhone, "13800138000");
        type(v, R.id.edtAuthcode, "12");
        click(v, R.id.btnRegister);
        idleUntil(() -> dialogShowing("该账号已注册") != null);
        dialogShowing("该账号已注册").findViewById(R.id.isLL).performClick();
        assertEquals(LoginActivity.class.getName(), next(register));
    }

    /** LoginActivity "forgot" opens SettingActivity as the login-trouble screen; returns it. */
    private static SettingActivity loginTrouble() {
        // The same SettingActivity serves as the login-trouble screen, told apart here by its
        // toolbar title. The forgot-password click leaves a choice dialog open for the caller.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(content(login), R.id.btnForget);
        SettingActivity trouble = open(SettingActivity.class, shadowOf(login).getNextStartedActivity());
        assertEquals("登录遇到问题", ((Toolbar) trouble.findViewById(R.id.toolbar)).getTitle().toString());
        click(content(trouble), R.id.rl_forget_password);
        return trouble;
    }

    @Test
    public void loginTroubleResetsThePasswordBySmsCode() throws Exception {
        newAccount("13655550003", "pass1234");
        loginTrouble();
        // custom_item_one picks the SMS route. Its form becomes the latest dialog, and an accepted
        // code leads to the new-password dialog.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.custom_item_one);

        View mobile = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(mobile, R.id.edtPhone, "13655550003");
        type(mobile, R.id.edtAuthcode, requestCode(mobile, "13655550003"));
        click(mobile, R.id.isLL);
        idleUntil(() -> dialogShowing("重新设定密码") != null);

        View pwd = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(pwd, R.id.edtNewPwd, "newpass99");
        type(pwd, R.id.edtConfirmPwd, "newpass99");
        click(pwd, R.id.isLL);
        idleUntil(() -> dialogShowing("您的新登录密码设置成功") != null);
        // Success is checked by a direct server login with the new password.
        assertTrue(StandIn.login("13655550003", "newpass99").length() > 0);
    }

    @Test
    public void loginTroubleSendsTheResetMailAndChecksTheAddress() throws Exception {
        loginTrouble();
        // custom_item_two picks the e-mail route.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.custom_item_two);
        View mail = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(mail, R.id.edtContent, "zhangsan@example");
        click(mail, R.id.isLL);
        // An address without a dot part is refused with a toast before any request. The valid case
        // then starts again from the login screen.
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());

        loginTrouble();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.custom_item_two);
        mail = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(mail, R.id.edtContent, "zhangsan@example.com");
        click(mail, R.id.isLL);
        idleUntil(() -> dialogShowing("修改密码的链接已经发送至您的邮箱") != null);
    }

    /** Logs in and opens the settings from the "me" tab of the main screen. */
    private static SettingActivity settingsFromMeTab(String mobile, String password) throws Exception {
        StandIn.login(mobile, password);
        MainTabViewPagerActivity main = Robolectric.buildActivity(MainTabViewPagerActivity.class).setup().get();
        // The short idle lets the main screen's posted startup work run before the settings row is
        // clicked.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // rl_my_setting is MyResumeFragment's settings row. Its intent carries from=setting, the
        // plain settings mode rather than login trouble.
        main.findViewById(R.id.rl_my_setting).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("setting", intent.getStringExtra("from"));
        return open(SettingActivity.class, intent);
    }

    @Test
    public void changesThePasswordFromTheSettings() throws Exception {
        newAccount("13655550004", "pass1234");
        SettingActivity settings = settingsFromMeTab("13655550004", "pass1234");
        click(content(settings), R.id.rl_forget_password);
        View pwd = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(pwd, R.id.edtNewPwd, "newpass77");
        type(pwd, R.id.edtConfirmPwd, "newpass7");
        click(pwd, R.id.isLL);
        // A confirmation one character short is caught locally, with the error on the confirm
        // field.
        assertEquals("两次密码输入不一致", error(pwd, R.id.edtConfirmPwdTextInputLayout));
        type(pwd, R.id.edtConfirmPwd, "newpass77");
        click(pwd, R.id.isLL);
        idleUntil(() -> dialogShowing("您的新登录密码设置成功") != null);
        // Confirming the success dialog returns to StartActivity, and a server login then proves
        // the new password holds.
        dialogShowing("您的新登录密码设置成功").findViewById(R.id.isLL).performClick();
        assertEquals(StartActivity.class.getName(), next(settings));
        assertTrue(StandIn.login("13655550004", "newpass77").length() > 0);
    }

    @Test
    public void logsOutFromTheSettings() throws Exception {
        SettingActivity settings = settingsFromMeTab("13800138001", "def67890");
        // Logging out asks for confirmation first; afterwards settings is finishing and
        // StartActivity has been opened.
        click(content(settings), R.id.rl_logout);
        dialogShowing("确定要退出当前账号吗").findViewById(R.id.isLL).performClick();
        idleUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals(StartActivity.class.getName(), next(settings));
        assertTrue(settings.isFinishing());
        // Recorded starts are cleared before the splash runs again, which must now lead to the
        // login screen.
        shadowOf(settings).clearNextStartedActivities();
        assertEquals(LoginActivity.class.getName(), runSplash().getComponent().getClassName());
    }
}
