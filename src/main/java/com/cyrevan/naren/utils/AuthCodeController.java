/*
 * Drives an SMS verification-code form. getVerificationCode validates the phone field and starts a
 * 60-second countdown on timerHandler. It then asks the server to check whether the number is
 * registered or, for modify_mobile, to send a code directly; submitVerificationCode sends the
 * typed code for checking. Network callbacks and CountdownTask never touch views themselves; they
 * post numbered messages to uiHandler, which routes them to dispatchMessage to update the button,
 * the fields and the public flags. Both handlers bind to the looper of the thread that constructs
 * the controller, so dispatchMessage runs on that thread, which has to own the views.
 */
package com.cyrevan.naren.utils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.controller.CheckMobileController;
import com.cyrevan.naren.controller.SmsVerifyRequest;
import com.cyrevan.naren.ui.dialog.AlertDialogs;
import com.cyrevan.naren.view.home.LoginActivity;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

/**
 * Description   :验证码控制
 */

public class AuthCodeController {

    private TextInputLayout codeLayout;
    private TextInputLayout phoneLayout;
    private TextView sendButton;
    private LinearLayout loadingLayout;
    /**
     * The guard in getVerificationCode and submitVerificationCode reads verified, countingDown and
     * submitting, and returns early only when all three are true at once; countingDown also
     * decides whether leaving the screen asks for confirmation.
     */
    public boolean verified = false;
    public boolean phoneRegistered = false;
    public boolean countingDown = false;
    public boolean submitting = false;
    /**
     * The whitespace-free number captured by getVerificationCode; the 500 and 600 handlers reuse
     * it to send the code after the registration check.
     */
    private String phone = "";
    BaseActivity activity;
    /**
     * Purpose string from the last getVerificationCode call; "forgetpwd" inverts the 500/600
     * handling, and the string is forwarded as the func of send requests.
     */
    private String action = "";
    /**
     * Set to 0 when a send starts and to 1 after a code is submitted; case 300 applies the success
     * state only at 1.
     */
    private int step = 0;
    Handler timerHandler = new Handler();
    /**
     * CountdownTask decrements this once per tick, and it is reset to 60 on each send, so the
     * first tick shows 59.
     */
    int secondsLeft = 60;

    /**
     * Every result from the callbacks and the countdown is funneled through this handler into
     * dispatchMessage, keeping view changes on its looper.
     */
    Handler uiHandler = new AuthCodeHandler(this);

    private Runnable countdownTask = new CountdownTask(this);

    private OtherRegisterCallback otherRegisterCallback;

    public AuthCodeController(BaseActivity activity, TextView sendButton, TextInputLayout codeLayout, TextInputLayout phoneLayout, LinearLayout loadingLayout) {
        this.activity = activity;
        this.sendButton = sendButton;
        this.codeLayout = codeLayout;
        this.phoneLayout = phoneLayout;
        this.loadingLayout = loadingLayout;
    }

    /**
     * Message codes: 100 code rejected, 200 countdown tick, 300 code accepted, 400 countdown
     * finished, 500 number not registered, 600 registered, 800 send failed. Cases 100 and 400
     * share the same reset to a clickable resend button, and 400 also clears the code field.
     */
    void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 100: {
                verified = false;
                btnAuthCodeState(R.drawable.btn_bg_selector_gray, "重发(60)", R.color.white, true);
                timerHandler.removeCallbacks(countdownTask);
                countingDown = false;
                submitting = false;
                phoneLayout.getEditText().setFocusableInTouchMode(true);
                phoneLayout.getEditText().setFocusable(true);
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 200: {
                // The text uses secondsLeft as it is when the message is handled, because the
                // message carries no value.
                btnAuthCodeState(R.drawable.btn_bg_selector, String.valueOf(secondsLeft) + "秒后重试", R.color.white, false);
                countingDown = true;

                break;
            }
            case 300: {
                verified = true;
                // verified is set even for an answer that arrives after a new send, but the locked
                // success state and the callback need step 1 from submitVerificationCode.
                if (step == 1) {
                    btnAuthCodeSucess();
                    timerHandler.removeCallbacks(countdownTask);
                    if (otherRegisterCallback != null) {
                        otherRegisterCallback.otherRegisterok();
                    }
                }

                break;
            }

            case 400: {
                btnAuthCodeState(R.drawable.btn_bg_selector_gray, "重发(60)", R.color.white, true);
                timerHandler.removeCallbacks(countdownTask);
                countingDown = false;
                submitting = false;
                phoneLayout.getEditText().setFocusableInTouchMode(true);
                phoneLayout.getEditText().setFocusable(true);
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.VISIBLE);
                }
                codeLayout.getEditText().setText("");
                break;
            }
            case 500: {
                phoneRegistered = false;
                // Password recovery needs an existing account, so an unregistered number is an
                // error here, while every other action goes on to send the code; case 600 is the
                // mirror image.
                if ("forgetpwd".equals(action)) {
                    showFieldError(phoneLayout, R.string.phone_unregisted);
                    // Removing the task stops further ticks, and btnAuthCodeInitialState then
                    // restores the button, the fields and the flags.
                    timerHandler.removeCallbacks(countdownTask);
                    if (loadingLayout != null) {
                        loadingLayout.setVisibility(View.VISIBLE);
                    }
                    btnAuthCodeInitialState();
                } else {
                    postAuthRequest(phone, "send", "", action);
                }
                break;
            }
            case 600: {
                phoneRegistered = true;
                if ("forgetpwd".equals(action)) {
                    postAuthRequest(phone, "send", "", action);
                } else {
                    showFieldError(phoneLayout, R.string.phone_registed);
                    timerHandler.removeCallbacks(countdownTask);
                    if (loadingLayout != null) {
                        loadingLayout.setVisibility(View.VISIBLE);
                    }
                    btnAuthCodeInitialState();
                }
                break;
            }
            case 800: {
                DialogUtil.showCustom(activity, "获取验证码失败");
                break;
            }
        }
    }

    private void showFieldError(TextInputLayout editText, int msgId) {
        editText.setError(activity.getResources().getString(msgId));
        editText.requestFocus();
    }

    private void sendVerificationCode(String mobile) {
        CheckMobileController checkMobileController = new CheckMobileController(activity);
        checkMobileController.setMobile(mobile);
        checkMobileController.startRequest();
        // Results arrive in CheckCodeCallback, which posts 500 or 600 back to uiHandler.
        checkMobileController.setMyObserverUpadteLinstener(new CheckCodeCallback(this));
    }


    /**
     * operation is "send" or "check"; SendCodeCallback tells the two apart by reading submitting
     * when the response arrives, not by operation.
     */
    private void postAuthRequest(String mobile, String operation, String authCode, String func) {
        SmsVerifyRequest smsVerifyRequest = new SmsVerifyRequest(activity);
        smsVerifyRequest.initData(mobile, operation, authCode, func);
        smsVerifyRequest.startRequest();
        smsVerifyRequest.setMyObserverUpadteLinstener(
                new SendCodeCallback(this));
    }

    /**
     * ExitDialogCallback finishes the activity from the left button and does nothing from the
     * right one.
     */
    private void confirmCancelDialog(String msg) {
        AlertDialogs.showAlertDialog(activity,
                new ExitDialogCallback(this), "", "正在获取验证码，确定返回吗？", "确定", "取消", 8);
    }

    /**
     * While a countdown runs, the user is asked to confirm through showNotifyDialog instead of
     * leaving at once. Otherwise, with linkLogin, a com.naren.guide broadcast is sent and
     * LoginActivity opens with mobile under already_existing_email before this activity finishes.
     */
    public void backOperation(String msg, boolean linkLogin, String mobile) {

        if (countingDown) {
            showNotifyDialog(msg, linkLogin);
        } else {
            if (linkLogin) {
                Intent intent = new Intent("com.naren.guide");
                activity.sendBroadcast(intent);
                Bundle args = new Bundle();
                args.putString("already_existing_email", mobile);
                activity.startActivity(LoginActivity.class, args);
            }
            activity.finish();
        }
    }

    public void backOperation2(String msg) {
        if (countingDown) {
            confirmCancelDialog(msg);
        } else {
            activity.finish();
        }
    }

    /**
     * Full reset to the first-use state: both fields editable, the code cleared, the phone focused
     * and all three flags false; it runs after a failed registration check.
     */
    public void btnAuthCodeInitialState() {
        btnAuthCodeState(R.drawable.btn_bg_selector, "获取验证码", R.color.white, true);
        codeLayout.getEditText().setText("");
        phoneLayout.getEditText().setFocusableInTouchMode(true);
        phoneLayout.getEditText().setFocusable(true);
        phoneLayout.getEditText().requestFocus();
        codeLayout.getEditText().setFocusableInTouchMode(true);
        codeLayout.getEditText().setFocusable(true);
        verified = false;
        countingDown = false;
        submitting = false;
    }

    /**
     * Setting both clickable and enabled keeps the TextView from taking taps while disabled, for
     * example during countdown ticks, which pass false.
     */
    public void btnAuthCodeState(int id, String text, int color, boolean canClick) {
        sendButton.setBackgroundDrawable(activity.getResources().getDrawable(id));
        sendButton.setText(text);
        sendButton.setTextColor(activity.getResources().getColor(color));
        sendButton.setClickable(canClick);
        sendButton.setEnabled(canClick);
    }

    /**
     * Locks both fields and the button so the verified number and code cannot be edited
     * afterwards.
     */
    public void btnAuthCodeSucess() {
        btnAuthCodeState(R.drawable.btn_bg_selector_orange, "验证码正确", R.color.white, false);
        phoneLayout.getEditText().setFocusableInTouchMode(false);
        codeLayout.getEditText().setFocusableInTouchMode(false);
        phoneLayout.getEditText().setFocusable(false);
        codeLayout.getEditText().setFocusable(false);
        verified = true;
        countingDown = false;
        submitting = false;
    }


    /**
     * action is stored before the guard so the 500/600 handlers see the current purpose.
     */
    public void getVerificationCode(String action) {
        this.action = action;
        if (verified && countingDown && submitting) {
            return;
        }
        phoneLayout.setErrorEnabled(false);
        // Removes all whitespace, so "138 0013 8000" becomes "13800138000" before validation.
        phone = phoneLayout.getEditText().getText().toString().trim().replaceAll("\\s*", "");

        if (TextUtils.isEmpty(phone)) {
            showFieldError(phoneLayout, R.string.phone_isempty);
        } else if (!ValidationUtils.isMobileNO(phone)) {
            showFieldError(phoneLayout, R.string.phone_wrong);
        } else {
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.GONE);
            }
            codeLayout.getEditText().setText("");
            phoneLayout.getEditText().setFocusableInTouchMode(false);
            codeLayout.getEditText().requestFocus();
            sendButton.setEnabled(false);
            DialogUtil.showCustom(activity, "正在获取验证码...");
            secondsLeft = 60;
            codeLayout.getEditText().requestFocus();
            // The countdown starts right away, before any server answer; a failed registration
            // check later stops it through case 500 or 600.
            timerHandler.postDelayed(countdownTask, 0);
            // Resetting step keeps a late check answer from locking the form as verified.
            step = 0;

            // Changing the mobile skips the registration check and requests the code directly.
            if ("modify_mobile".equals(action)) {
                postAuthRequest(phone, "send", "", action);
            } else {
                sendVerificationCode(phone);
            }
        }
    }

    public void setOtherRegisterCallBack(OtherRegisterCallback callback) {
        otherRegisterCallback = callback;
    }

    public void showNotifyDialog(String msg, boolean isLogin) {
        AlertDialogs.showAlertDialog(
                activity, new NotifyDialogCallback(this, isLogin),
                "", "正在获取验证码", "退出", "继续", 8);
    }

    /**
     * Reads the phone field afresh, so the check uses the number currently shown rather than the
     * stored phone.
     */
    public void submitVerificationCode(String action) {
        if (verified && countingDown && submitting) {
            return;
        }
        String phone2 = phoneLayout.getEditText().getText().toString().trim().replaceAll("\\s*", "");

        if (TextUtils.isEmpty(phone2)) {
            showFieldError(phoneLayout, R.string.phone_isempty);
        } else if (!ValidationUtils.isMobileNO(phone2)) {
            showFieldError(phoneLayout, R.string.phone_wrong);
        } else {
            String code = codeLayout.getEditText().getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                showFieldError(codeLayout, R.string.authcode_isempty);
            } else {
                // submitting must be true before the request so SendCodeCallback reports 300 or
                // 100 rather than send results; step 1 lets case 300 apply the success state.
                submitting = true;
                step = 1;
                postAuthRequest(phone2, "check", code, action);
            }
        }
    }
}
