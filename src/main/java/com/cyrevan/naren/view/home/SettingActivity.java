/*
 * Settings screen with two modes picked by the "from" extra: when it equals "setting" it shows
 * change-password, about, complaint and logout rows, otherwise it acts as a login-help page that
 * offers password recovery through a bottom sheet. Clicks open other screens or dialogs, and
 * requestForgetPassword, requestChangePassword and requestLogout send blocking requests through
 * RequestStarter using the activity's handler. Replies arrive in onMsgSearchComplete, keyed by
 * request type, where success writes or clears preferences and either shows a countdown dialog or
 * restarts at StartActivity. newPassword carries the sent password from request to reply so that
 * it is saved only after the server accepts it.
 */
package com.cyrevan.naren.view.home;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyrevan.naren.R;
import com.cyrevan.naren.callback.CountDownCallBack;
import com.cyrevan.naren.callback.ItemCallback;
import com.cyrevan.naren.callback.OnDismissListener;
import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.http.NetworkParam;
import com.cyrevan.naren.http.RequestOptions;
import com.cyrevan.naren.http.RequestStarter;
import com.cyrevan.naren.http.RequestType;
import com.cyrevan.naren.model.SynresumeUserInfo;
import com.cyrevan.naren.param.ChangePasswordParam;
import com.cyrevan.naren.param.ForgetPasswordParam;
import com.cyrevan.naren.param.LogoutParam;
import com.cyrevan.naren.param.PeopleSimilarParam;
import com.cyrevan.naren.param.PersonsNearbyParam;
import com.cyrevan.naren.response.ProfileEditResponse;
import com.cyrevan.naren.ui.dialog.AlertDialogs;
import com.cyrevan.naren.ui.dialog.ChangePasswordDialogManager;
import com.cyrevan.naren.ui.dialog.CountDownDialog;
import com.cyrevan.naren.ui.dialog.CustomDialog;
import com.cyrevan.naren.ui.dialog.MobileDialog;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.utils.ToastUtils;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rl_each_complaint)
    RelativeLayout rl_each_complaint;
    @Bind(R.id.rl_about)
    RelativeLayout rl_about;
    @Bind(R.id.rl_logout)
    RelativeLayout rl_logout;
    @Bind(R.id.tv_forget_password)
    TextView tv_forget_password;
    @Bind(R.id.iv_forget_password)
    ImageView iv_forget_password;
    /**
     * Starts empty; initViews replaces it with the "from" extra, and Bundle.getString yields null
     * when that extra is absent, which every "setting" comparison treats as the login-help mode.
     */
    String fromPage = "";
    private CustomDialog forgetPasswordDialog;
    private ChangePasswordDialogManager changePasswordDialog;
    /**
     * Holds the password sent by the latest forget or change request, so the reply handler can
     * store it only when err_code is 0.
     */
    private String newPassword = "";
    /**
     * Read only in the USER_FORGETPWD success branch: true shows the new-password-set text, false
     * the reset-link-sent-to-e-mail text.
     */
    boolean isResetMode = false;
    @Override
    protected void initContentView() {
        setContentView(R.layout.setting_layout);

    }

    @Override
    protected void initViews() {
        // initEvents branches on this value, so it must be read here before initEvents runs.
        fromPage = intentExtras.getString("from");
    }

    @OnClick(R.id.rl_about)
    void doAbout() {
        // Puts fromPage back into the shared extras bundle so the started screen receives the same
        // mode value.
        intentExtras.putString("from", fromPage);
        startActivity(AboutActivity.class, intentExtras);
    }

    @OnClick(R.id.rl_each_complaint)
    void doEachComplat() {
        intentExtras.putString("from", fromPage);
        startActivity(TelePhoneActivity.class, intentExtras);
    }

    @OnClick(R.id.rl_forget_password)
    void doForgetPwd() {
        // In settings mode the click opens the change-password dialog with empty email and phone;
        // on the login-help page it shows the sheet built in initEvents, and the null check skips
        // a click that arrives before that sheet exists or after onDestroy.
        if (StringUtils.isNotNull(fromPage) && "setting".equals(fromPage)) {
            showChangePasswordDialog("重新设定密码", "取消", "确定", "", "");
        } else {
            if (forgetPasswordDialog != null) {
                forgetPasswordDialog.show();
                // Labels are set right after show: phone recovery, e-mail recovery and cancel,
                // matching the choices handled by dialogListener.
                forgetPasswordDialog.setButtonText("通过手机号找回", "通过邮箱找回", "取消");
            }
        }

    }

    @OnClick(R.id.rl_logout)
    void doLogout() {
        showLogoutDialog();
    }

    /**
     * Choices of the forgot-password sheet: phone or e-mail recovery.
     */
    private ItemCallback dialogListener = new ForgetPasswordChoiceListener(this);

    @Override
    protected void initEvents() {
        // Only settings mode relabels the forgot-password row as change password and reveals the
        // about, logout and complaint rows; the other mode leaves them as the layout sets them.
        if (StringUtils.isNotNull(fromPage) && "setting".equals(fromPage)) {
            initToolbar(toolbar, "设置");
            tv_forget_password.setText("修改密码");
            iv_forget_password.setImageResource(R.mipmap.modification_password);
            rl_about.setVisibility(View.VISIBLE);
            rl_logout.setVisibility(View.VISIBLE);
            rl_each_complaint.setVisibility(View.VISIBLE);
        } else {
            initToolbar(toolbar, "登录遇到问题");
        }
        // The recovery sheet is built in both modes but shown only from the login-help page; it
        // sits at the bottom and closes on an outside tap.
        forgetPasswordDialog = new CustomDialog(activity);
        forgetPasswordDialog.setCanceledOnTouchOutside(true);
        forgetPasswordDialog.setGravity(Gravity.BOTTOM);
        forgetPasswordDialog.setAnimationStyle(R.style.mystyle);
        forgetPasswordDialog.setCustomDialogListener(dialogListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing before the reference is dropped keeps the dialog window from outliving the
        // destroyed activity.
        if (forgetPasswordDialog != null) {
            forgetPasswordDialog.dismiss();
            forgetPasswordDialog = null;
        }
    }

    /**
     * Fills the recovery request with phone or e-mail, check code and new password, keeps the
     * password in newPassword, and sends it with the BLOCK and CANCELABLE options; the reply comes
     * back as USER_FORGETPWD in onMsgSearchComplete.
     */
    public void requestForgetPassword(String mobile, String newpass, String check_code, String email) {
        ForgetPasswordParam param = new ForgetPasswordParam();
        param.mobile = mobile;
        param.check_code = check_code;
        param.newpass = newpass;
        param.email = email;
        this.newPassword = newpass;
        RequestStarter.startRequest(param, RequestType.USER_FORGETPWD, handler, "正在加载中...", ApiUrl.URL_FORGETPWD, RequestOptions.BLOCK, RequestOptions.CANCELABLE);
    }

    /**
     * 显示需要手机验证的dialog
     *
     * @param message
     * @param cancel
     * @param confirm
     */
    final void showMobileSmsDialog(String message, String cancel, String confirm, String from) {
        // A new MobileDialog is made per call, and its SettingResetPasswordListener callback holds
        // this activity to act on what the user enters.
        MobileDialog dialog = new MobileDialog(activity);
        dialog.showMobileSmssDialog(message, cancel, confirm, from);
        dialog.setMobileDialogManagerCallBack(new SettingResetPasswordListener(this));

    }

    /**
     * 显示修改密码的dialog
     */
    final void showChangePasswordDialog(String message, String cancel, String confirm, String email, String phone) {
        // Each call replaces changePasswordDialog, so the reply handler dismisses only the most
        // recent one; email and phone go to the confirm callback together with this activity.
        changePasswordDialog = new ChangePasswordDialogManager(this.activity);
        changePasswordDialog.showchangePaswordDialog(message, cancel, confirm);
        changePasswordDialog
                .setChangePwdDialogManagerCallBack(new SettingConfirmPasswordListener(this, email, phone));
    }

    /**
     * 请求修改密码
     */
    final void requestChangePassword(String mobile, String oldpassword, String newpassword, String check_code) {
        ChangePasswordParam param = new ChangePasswordParam();
        // The user id is read from CommonDataUtils at request time, and newpassword is saved in
        // newPassword for the USER_CHANGEPPASSWORD success branch.
        param.user_auth_id = CommonDataUtils.getUserId();
        param.mobile = mobile;
        param.check_code = check_code;
        param.oldpassword = oldpassword;
        param.newpassword = newpassword;
        this.newPassword = newpassword;
        RequestStarter.startRequest(param, RequestType.USER_CHANGEPPASSWORD, handler, "正在加载中...", ApiUrl.URL_CHANGE_PASSWORD, RequestOptions.BLOCK, RequestOptions.CANCELABLE);
    }

    @Override
    public void onMsgSearchComplete(NetworkParam param) {
        // The base handler runs first, then the reply is handled by the request type stored in
        // param.key.
        super.onMsgSearchComplete(param);
        switch (param.key) {
            case USER_FORGETPWD: {
                BaseResponse response = param.response;
                // The change-password dialog is closed on every forget-password reply, success or
                // failure, before err_code is checked.
                if (changePasswordDialog != null) {
                    changePasswordDialog.setDisMiss();
                }
                if (response.err_code == 0) {
                    // Storing the password only on success keeps the saved credential equal to
                    // what the server accepted.
                    AppPreferences.getInstance().putPreferences("password", newPassword);
                    CountDownDialog dialog = new CountDownDialog(activity);
                    dialog.setGravity(Gravity.CENTER);
                    dialog.setAnimationStyle(R.style.mystyle2);
                    dialog.show();
                    if(isResetMode){
                        dialog.setDesc("您的新登录密码设置成功！");
                    }else{
                        dialog.setDesc("修改密码的链接已经发送至您的邮箱！");
                    }

                    // When the countdown finishes, this branch only sets the clear_chche flag; it
                    // neither navigates away nor finishes the activity.
                    dialog.setCountDownCallback(new CountDownCallBack() {

                        @Override
                        public void goBackTask() {
                            AppPreferences.getInstance().putPreferences("clear_chche", true);
                        }
                    });
                    // return skips the toast, so only a nonzero err_code reaches the err_msg toast
                    // below.
                    return;
                }
                ToastUtils.showCustom(activity, response.err_msg);
                break;
            }
            case USER_CHANGEPPASSWORD: {
                BaseResponse response2 = param.response;
                // As in the recovery branch, the dialog is dismissed before the result is known,
                // so a failure leaves the user to reopen it.
                if (changePasswordDialog != null) {
                    changePasswordDialog.setDisMiss();
                }
                if (response2.err_code == 0) {
                    AppPreferences.getInstance().putPreferences("password", newPassword);
                    CountDownDialog dialog = new CountDownDialog(activity);
                    dialog.setGravity(Gravity.CENTER);
                    // Unlike the recovery dialog, this one ignores outside taps.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setAnimationStyle(R.style.mystyle2);
                    dialog.show();
                    dialog.setDesc("您的新登录密码设置成功！");
                    dialog.setdescTitle("跳转到登录窗口");
                    dialog.setText("立即登录");
                    dialog.setCountDownCallback(new CountDownCallBack() {

                        @Override
                        public void goBackTask() {
                            //跳转到登陆页
                            AppPreferences.getInstance().putPreferences("clear_chche", true);
                            // After the flag is set, StartActivity opens and this screen finishes,
                            // so back does not return to the old settings session.
                            activity.startActivity(StartActivity.class, null);
                            activity.finish();
                        }
                    });
                    return;
                }
                // 3001、112：手机号未绑定
                if (response2.err_code == 3001 || response2.err_code == 112) {
                    ToastUtils.showCustom(activity, "您的手机号没有绑定，请到个人中心绑定手机号");
                } else {

                    ToastUtils.showCustom(activity, response2.err_msg);
                }
                break;
            }
            case USER_LOGOUT:
                BaseResponse response3 = param.response;
                // Logout runs only on a reply with err_code 0; a failed or missing reply changes
                // nothing and shows no message.
                if (response3 != null && response3.err_code == 0) {
                    AppPreferences.getInstance().putPreferences("clear_chche", true);
                    // Clears the login state flag and the saved password so the next launch will
                    // not auto-login.
                    AppPreferences.getInstance().putPreferences("liepin_login_state", false);
                    AppPreferences.getInstance().putPreferences("password", "");

                    //同步简历的用户信息
                    AppPreferences.getInstance().putPreferences("syn_userInfo" + CommonDataUtils.getUserId(), new SynresumeUserInfo());
                    AppPreferences.getInstance().putPreferences("firstloading" + CommonDataUtils.getUserId(), true);

                    //非本站账号登录时，注销清空第三方登录信息
                    if (!AppPreferences.getInstance().getPreferences("loginType", "").equals("naren")) {
                        AppPreferences.getInstance().putPreferences("otheruserid", "");
                        AppPreferences.getInstance().putPreferences("accessToken", "");
                    }

                    //周边人和类似人
                    PersonsNearbyParam parampersonNearbyParam = new PersonsNearbyParam();
                    PeopleSimilarParam paramSimilar = new PeopleSimilarParam();

                    // Default-constructed params overwrite any saved nearby and similar-people
                    // search settings.
                    AppPreferences.getInstance().putPreferences("personNearbyParam", parampersonNearbyParam);
                    AppPreferences.getInstance().putPreferences("peopleSimilarParam", paramSimilar);


                    activity.startActivity(StartActivity.class, null);
                    activity.finish();
                    // finish only marks the activity for closing, so the activity can still send
                    // the com.naren.finish broadcast afterwards.
                    Intent intent = new Intent(
                            "com.naren.finish");
                    activity.sendBroadcast(intent);
                }
                break;
            case PROFILE_EDIT:
                // The cast assumes PROFILE_EDIT replies are ProfileEditResponse; a null reply
                // shows no toast at all.
                ProfileEditResponse profileEditResponse = (ProfileEditResponse) param.response;
                if (profileEditResponse != null && profileEditResponse.err_code == 0) {
                    ToastUtils.showCustom(activity, "绑定成功");
                } else if (profileEditResponse != null) {
                    ToastUtils.showCustom(activity, profileEditResponse.err_msg);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 显示提示退出登录的dialog
     */
    private void showLogoutDialog() {
        // The logout request is sent only from the OnDismissListener passed to AlertDialogs, not
        // directly from the row click.
        AlertDialogs.showAlertDialogAddCancle(activity, new OnDismissListener() {
            public void onDismiss() {
                requestLogout();
            }
        }, activity.getString(R.string.notice_title), activity.getString(R.string.logout_tip_message), "取消", activity.getString(R.string.logout_tip_logout), 0);

    }

    /**
     * 请求退出
     */
    final void requestLogout() {
        LogoutParam param = new LogoutParam();
        // Only the stored user id is sent; the reply is handled in the USER_LOGOUT case.
        param.user_id = CommonDataUtils.getUserId();
        RequestStarter.startRequest(param, RequestType.USER_LOGOUT, handler, "正在加载中...", ApiUrl.URL_LOGOUT, RequestOptions.BLOCK, RequestOptions.CANCELABLE);
    }

}
