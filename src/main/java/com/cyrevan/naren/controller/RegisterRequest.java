/*
 * Validates the registration form, sends the register request, and on success saves the new
 * account in preferences and opens the profile screen. init must be called before startRequest to
 * supply the phone, code, password, the three input layouts used for errors, and the auth-code
 * controller. startRequest checks the fields in order and shows only the first failure. The reply
 * comes through onMsgSearchComplete, which routes USER_REGISTER to handleRegisterResponse. The
 * stored response and phone are shared with RegisterDialogListener for the 601 case.
 */
package com.cyrevan.naren.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;

import com.cyrevan.naren.R;
import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.http.NetworkActivityHelper;
import com.cyrevan.naren.http.NetworkParam;
import com.cyrevan.naren.http.RequestOptions;
import com.cyrevan.naren.http.RequestStarter;
import com.cyrevan.naren.http.RequestType;
import com.cyrevan.naren.param.RegisterParam;
import com.cyrevan.naren.response.RegisterResponse;
import com.cyrevan.naren.ui.dialog.AlertDialogs;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.AuthCodeController;
import com.cyrevan.naren.utils.ToastUtils;
import com.cyrevan.naren.utils.ValidationUtils;
import com.cyrevan.naren.view.profile.MyProfileInfoActivity;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

public class RegisterRequest extends NetworkActivityHelper {
    /**
     * Package-visible so RegisterDialogListener can read the phone when the user confirms.
     */
    String phone = "";
    private String password = "";
    private String authCode = "";
    private TextInputLayout phoneLayout;
    private TextInputLayout authCodeLayout;
    private TextInputLayout passwordLayout;

    /**
     * Package-visible, like response, so RegisterDialogListener can report back through the same
     * controller.
     */
    AuthCodeController authCodeView;
    RegisterResponse response;

    public void init(AuthCodeController authCodeView, String phone,String authCode, String passWord,
                     TextInputLayout phoneLayout,TextInputLayout authCodeLayout,TextInputLayout passwordLayout) {
        this.authCodeView = authCodeView;
        this.phone = phone;
        this.authCode = authCode;
        this.password = passWord;
        this.phoneLayout = phoneLayout;
        this.authCodeLayout = authCodeLayout;
        this.passwordLayout = passwordLayout;

    }
    public RegisterRequest(Activity activity) {
        super(activity);
    }

    /**
     * Puts the string resource on the layout as its error and moves focus there, so the user lands
     * on the field that failed.
     */
    private void showError(TextInputLayout layout, int id) {
        layout.setError(activity.getResources().getString(id));
        layout.requestFocus();
    }

    @Override
    public void onMsgSearchComplete(NetworkParam param) {
        // The base helper handles the completion first; only the USER_REGISTER key is acted on
        // here.
        super.onMsgSearchComplete(param);
        switch (param.key) {
        case USER_REGISTER:
            handleRegisterResponse(param);
            break;
        default:
            break;
        }
    }

    private void handleRegisterResponse(NetworkParam param) {
        response = (RegisterResponse) param.response;
        // err_code 0 means success, 601 opens a confirm dialog, and any other code shows err_msg
        // as a toast and resets the auth-code button.
        if (response.err_code == 0) {
            // On success without a user object, nothing is stored and the screen stays open.
            if (response.user != null) {
                AppPreferences.getInstance().putPreferences("phone" + response.user.user_id, phone);
                AppPreferences.getInstance().putPreferences("nare_login_mode", "phone"); // 用户登陆方式
                // mobile_verified is set to "1" before userInfo is saved, so the stored profile
                // marks the phone as verified.
                response.user.mobile_verified = "1";
                AppPreferences.getInstance().putPreferences("userInfo", response.user);
                AppPreferences.getInstance().putPreferences("password", password);
                // user_id is written first from unit_id and then from user_id, in that order.
                AppPreferences.getInstance().putPreferences("user_id", response.user.unit_id);
                AppPreferences.getInstance().putPreferences("loginType", "naren");
                AppPreferences.getInstance().putPreferences("user_id", response.user.user_id);
                // The first-loading flag is keyed per user, e.g. user id 42 gives the key
                // "firstloading42".
                AppPreferences.getInstance().putPreferences("firstloading" + response.user.user_id, true);
                // These three status keys are all set to "newRegister" for a freshly created
                // account.
                AppPreferences.getInstance().putPreferences("guideLoveStatus", "newRegister");
                AppPreferences.getInstance().putPreferences("guideWorkStatus", "newRegister");
                AppPreferences.getInstance().putPreferences("jobWillStatus", "newRegister");

                // The profile screen is opened with from=RegisterActivity, then this activity
                // finishes and broadcasts go out on two fixed actions for any receivers registered
                // for them.
                Bundle bundle = new Bundle();
                bundle.putString("from", "RegisterActivity");
                ((BaseActivity) activity).startActivity(MyProfileInfoActivity.class, bundle);
                activity.finish();
                Intent ll1 = new Intent("com.naren.guide");
                activity.sendBroadcast(ll1);
                Intent ll2 = new Intent("com.cyrevan.naren.StartActivity");
                activity.sendBroadcast(ll2);

            }
        } else if (response.err_code == 601) {
            // The dialog's confirm button hands off to RegisterDialogListener, which reads this
            // request's phone and response.
            AlertDialogs.showAlertDialog(activity, new RegisterDialogListener(this),
                    "提示", response.err_msg,
                    "取消", "确定", 0);
        } else {
            ToastUtils.showCustom(activity, response.err_msg);
            // Returning the auth-code button to its initial state lets the user ask for a new code
            // after a failure.
            authCodeView.btnAuthCodeInitialState();
        }
    }

    @Override
    public void startRequest() {
        // Checks run top to bottom, and the request is sent only when none of them fails.
        if (TextUtils.isEmpty(phone)) {
            showError(phoneLayout, R.string.phone_isempty);
        }
        else if (!ValidationUtils.isMobileNO(phone)) {
            showError(phoneLayout, R.string.phone_wrong);
        }
        else if (TextUtils.isEmpty(authCode)) {
            showError(authCodeLayout, R.string.authcode_isempty);
        }
        else if (TextUtils.isEmpty(password)) {
            // The empty check runs before the length rule below, which rejects all-numeric
            // passwords of six characters or fewer: "123456" fails, while "1234567" goes on to the
            // isPassWord check.
            showError(passwordLayout, R.string.password_isempty);
        }
        else if (ValidationUtils.isNumeric(password) && password.length() <= 6) {
            // password 纯数字，且长度不超过6
            showError(passwordLayout, R.string.password_wrong);
        }
        else if (!(ValidationUtils.isPassWord(password))) {
            showError(passwordLayout, R.string.password_wrong);
        }
        else {
            RegisterParam param = new RegisterParam();
            param.mobile = phone;
            param.check_code = authCode;
            param.password = password;
            // Sent with the loading text and the BLOCK and CANCELABLE options; the reply is
            // handled in onMsgSearchComplete under the USER_REGISTER key.
            RequestStarter.startRequest(param, RequestType.USER_REGISTER, handler,
                    "正在加载中...", ApiUrl.URL_REGISTER, RequestOptions.BLOCK,
                    RequestOptions.CANCELABLE);
        }
    }
}
