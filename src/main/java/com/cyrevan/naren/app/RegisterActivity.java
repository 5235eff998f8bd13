/*
 * Drives the sign-up screen, which registers a new account by phone number with an SMS code, by
 * email, or completes a third-party sign-in by linking a phone number. onCreate reads the launch
 * extras to pick normal or third-party mode, wires the views and creates the SMS helper, which
 * owns the code button and the code verification state. The submit button runs submitRegister,
 * which validates the visible fields and sends one of two requests. onMsgSearchComplete handles
 * the reply: on success it saves the user to preferences and the application, then moves on to the
 * name screen.
 */
package com.cyrevan.naren.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.param.OtherIdRegisterParam;
import com.cyrevan.naren.param.RegisterParam;
import com.cyrevan.naren.request.RequestFlag;
import com.cyrevan.naren.request.RequestSender;
import com.cyrevan.naren.request.RequestType;
import com.cyrevan.naren.request.ResponseMessage;
import com.cyrevan.naren.response.RegisterResponse;
import com.cyrevan.naren.ui.EmailAutoCompleteTextView;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.DataUtils;
import com.cyrevan.naren.utils.SMSSUtils;
import com.cyrevan.naren.utils.StringUtil;
import com.cyrevan.naren.utils.ValidUtils;

public class RegisterActivity extends BaseActivity
{
    /**
     * Set from the code field each time submitRegister or submitAuthCode runs, and passed with
     * phone to the SMS helper for verification.
     */
    String authCode;                                        //验证码
    /**
     * Stays null until requestAuthCode or submitRegister reads the phone field. The back button
     * and the title bar buttons pass it to backOperation even when it is still null.
     */
    String phone;                                           //手机号

    private EmailAutoCompleteTextView emailEdit;            //邮箱
    private EditText passwordEdit;                //密码
    EditText authCodeEdit;                        //验证码
    private EditText phoneEdit;                             //手机号

    private Button submitButton;                       //提交按钮
    private Button authCodeButton;                  //获取验证码按钮
    private TextView agreementText;                    //同意协议
    private TextView choiceRegisterText;               //选择注册方式

    private TitleBar titleBar;

    private LinearLayout passwordLayout;
    private LinearLayout emailLayout;
    private LinearLayout phoneLayout;
    private LinearLayout authCodeLayout;

    private String email;
    private String password;//密码

    /**
     * Starts true, so the screen opens in phone mode. The choice text in onClick flips it. In
     * third-party mode onCreate forces it to true and hides the choice text, so the email path
     * cannot be reached there.
     */
    private boolean isPhoneRegister = true;  //是否是手机号注册

    /**
     * Read from the "touristtag" extra and passed on to backOperation and to the next screen in
     * the third-party flow. It may be null.
     */
    private String touristTag;

    private TextView markedWords;//标记文字
    
    private View viewOne, viewTwo, viewThree;//分隔线

    /**
     * Holds the value of the "register_type_other" extra. isOtherRegister treats any value other
     * than that same literal, including null, as normal registration.
     */
    private String registerType;          //注册状态  第三方注册

    /**
     * Filled from saved state in onCreate, then replaced by the server reply in
     * onMsgSearchComplete.
     */
    private RegisterResponse otherRegisterResponse; //第三方注册返回结果

    /**
     * Rebuilt on every submit in normal mode. The USER_REGISTER reply reads its mobile, email and
     * password, so it must have been set by submitRegister before that reply arrives.
     */
    private RegisterParam registerParam;

    private RegisterResponse registerResponse;

    /**
     * Created only in onCreate when the screen opens in third-party mode. It carries the provider
     * type and external user id, and submitRegister later adds the phone number.
     */
    private OtherIdRegisterParam otherIdRegisterParam;

    private String otherUserAccessToken;

    SMSSUtils smsUtils;

    /**
     * Checked by onCreate, submitRegister and the listener setup, so the mode cannot change after
     * launch. Example: registerType "register_type_other" gives true, while null or any other text
     * gives false.
     */
    final boolean isOtherRegister()
    {
        //第三方注册  
        return StringUtil.isNotNull(registerType) && registerType.equals("register_type_other");
    }

    final void requestAuthCode()
    {
        // Strips all whitespace, not just the ends, so "12 34 56" becomes "123456" before the
        // empty and format checks.
        phone = phoneEdit.getText().toString().trim().replaceAll("\\s*", "");

        if (TextUtils.isEmpty(phone))
        {
            showAlertDialog(getResources().getString(R.string.notice_title),
                    getResources().getString(R.string.phone_isempty));
            phoneEdit.requestFocus();
            return;
        }

        if (!ValidUtils.isMobileNO(phone))
        {
            showAlertDialog(getResources().getString(R.string.notice_title),
                    getResources().getString(R.string.phone_wrong));
            phoneEdit.requestFocus();
            return;
        }

        // Only a phone that passes both checks reaches the SMS helper. Each failed check shows an
        // alert, moves focus back to the phone field and stops.
        smsUtils.getVerificationCode(phone);
    }

    /**
     * Reads all four fields first, even the hidden ones, then checks only those the current mode
     * uses, in screen order. The first failure shows an alert, focuses the field and returns, so
     * no request is sent until every check passes.
     */
    final void submitRegister()
    {
        
        phone = phoneEdit.getText().toString().trim().replaceAll("\\s*", "");
        authCode = authCodeEdit.getText().toString().trim();
        email = emailEdit.getText().toString().trim();
        password = passwordEdit.getText().toString().trim();

        if (isPhoneRegister)
        {
            if (TextUtils.isEmpty(phone))
            {
                showAlertDialog(getResources().getString(R.string.notice_title),
                        getResources().getString(R.string.phone_isempty));
                phoneEdit.requestFocus();
                return;
            }

            if (!ValidUtils.isMobileNO(phone))
            {
                showAlertDialog(getResources().getString(R.string.notice_title),
                        getResources().getString(R.string.phone_wrong));
                phoneEdit.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(authCode))
            {
                showAlertDialog(getResources().getString(R.string.notice_title),
                        getResources().getString(R.string.authcode_isempty));
                authCodeEdit.requestFocus();
                return;
            }

            // The code must already have been confirmed through the SMS helper's isSucceed flag;
            // this class never sets that flag. An entered but unconfirmed code therefore fails
            // here with the wrong-code alert.
            if (!smsUtils.isSucceed)
            {
                showAlertDialog(getResources().getString(R.string.notice_title),
                        getResources().getString(R.string.authcode_wrong));
                return;
            }
        }
        else
        {//邮箱注册
            if (TextUtils.isEmpty(email))
            {
                showAlertDialog(getResources().getString(R.string.notice_title),
                        getResources().getString(R.string.email_isempty));
                emailEdit.requestFocus();
                return;
            }

            if (!ValidUtils.isEmail(email))
            {
                showAlertDialog(getResources().getString(R.string.notice_title),
                        getResources().getString(R.string.email_wrong));
                emailEdit.requestFocus();
                return;
            }
        }

        // Third-party mode hides the password row, so both password checks are skipped and no
        // password is sent.
        if (!isOtherRegister())
        {

            if (TextUtils.isEmpty(password))
            {
                showAlertDialog(getResources().getString(R.string.notice_title),
                        getResources().getString(R.string.password_isempty));
                passwordEdit.requestFocus();
                return;
            }

            if (!ValidUtils.isPassWord(password))
            {
                showAlertDialog(getResources().getString(R.string.notice_title),
                        getResources().getString(R.string.password_wrong));
                passwordEdit.requestFocus();
                return;
            }
        }

        if (isOtherRegister())
        {
            // Email is always blank here, because third-party mode is phone only.
            otherIdRegisterParam.mobile = phone;
            otherIdRegisterParam.email = "";
            // BLOCK and CANCELABLE are passed with a loading message. The reply comes back through
            // mHandler to onMsgSearchComplete, tagged OTHER_ID_REGISTER.
            RequestSender.startRequest(otherIdRegisterParam,
                    RequestType.OTHER_ID_REGISTER,
                    mHandler,
                    "正在加载中...",
                    "user/getotheruserid",
                    RequestFlag.BLOCK,
                    RequestFlag.CANCELABLE);
        }
        else
        {
            registerParam = new RegisterParam();

            // Exactly one of mobile and email is filled; the other is sent as an empty string. The
            // reply handler later uses isPhoneRegister again to decide which of the two to save.
            if (isPhoneRegister)
            {
                registerParam.mobile = phone;
                registerParam.email = "";
            }
            else
            {
                registerParam.email = email;
                registerParam.mobile = "";
            }
            registerParam.password = password;

            RequestSender.startRequest(registerParam, RequestType.USER_REGISTER, mHandler,
                    "正在加载中...",
                    "user/register1",
                    RequestFlag.BLOCK,
                    RequestFlag.CANCELABLE);
        }
    }

    /**
     * 提交验证码
     */
    static void submitAuthCode(RegisterActivity activity)
    {
        // Static and takes the activity so that helper objects can trigger verification without
        // their own reference to the fields. An empty code gets the same alert and focus as in
        // submitRegister. Otherwise the code is sent with the phone last stored in the field,
        // which may be null if no code was requested yet.
        activity.authCode = activity.authCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(activity.authCode))
        {
            activity.showAlertDialog(activity.getResources().getString(R.string.notice_title),
                    activity.getResources().getString(R.string.authcode_isempty));
            activity.authCodeEdit.requestFocus();
        }
        else
        {
            activity.smsUtils.submitVerificationCode(activity.phone, activity.authCode);
        }
    }

    /**
     * 初始化用户的状态
     */
    public void initUserFunc(UserInfo user)
    {
        // Reads funcstate as a three-digit decimal whose hundreds, tens and units digits each
        // enable one flag when they equal 1. Example: "110" sets isdate and ischat but not
        // isfriend, and "200" sets nothing. Flags are only ever set to true, never cleared. Text
        // that is not a number makes Integer.valueOf throw.
        if (StringUtil.isNotNull(user.funcstate))
        {
            int temp = Integer.valueOf(user.funcstate);
            if (temp / 100 == 1)
            {
                user.isdate = true;
            }
            if ((temp % 100) / 10 == 1)
            {
                user.ischat = true;
            }
            if (temp % 10 == 1)
            {
                user.isfriend = true;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request code 5 with RESULT_OK returns RESULT_OK to this screen's own caller. super is
        // reached only when the result is OK.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 5:
                    backForResult(RESULT_OK, null);
                    break;
                
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v)
    {
        // One listener serves every clickable view. Both title bar buttons call backOperation,
        // differing only in the last flag: false on the left button, true on the right.
        if (v.equals(submitButton))
        {                          //注册按钮
            submitRegister();
        }
        else if (v.equals(authCodeButton))
        {                //验证码按钮
            requestAuthCode();
        }
        else if (v.equals(titleBar.leftButton))
        {
            smsUtils.backOperation(phone, touristTag, false);
        }
        else if (v.equals(titleBar.rightButton))
        {
            smsUtils.backOperation(phone, touristTag, true);
        }
        else if (v.equals(agreementText))
        {           //协议
            startActivity(AgreementActivity.class, null);
        }
        else if (v.equals(choiceRegisterText))
        {                 //手机号或邮箱注册的选择
            // Switching modes swaps which rows and dividers are visible and relabels the choice
            // text to offer the other mode. viewTwo stays hidden either way, and the password row
            // is untouched, so both modes keep it.
            if (isPhoneRegister)
            {
                isPhoneRegister = false;
                authCodeLayout.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.GONE);
                viewOne.setVisibility(View.GONE);
                viewTwo.setVisibility(View.GONE);
                viewThree.setVisibility(View.VISIBLE);
                emailLayout.setVisibility(View.VISIBLE);
                emailLayout.requestFocus();
                choiceRegisterText.setText(getResources().getString(R.string.choice_phone_register));
            }
            else
            {
                isPhoneRegister = true;
                authCodeLayout.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.VISIBLE);
                emailLayout.setVisibility(View.GONE);
                viewOne.setVisibility(View.VISIBLE);
                viewTwo.setVisibility(View.GONE);
                viewThree.setVisibility(View.VISIBLE);
                phoneLayout.requestFocus();
                choiceRegisterText.setText(getResources().getString(R.string.choice_emai_register));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);

        // With no saved state, the launching intent's extras are read with the same keys, so a
        // fresh start and a restore take the same path.
        if (savedInstanceState == null)
        {
            savedInstanceState = getIntent().getExtras();
        }
        if (savedInstanceState != null)
        {
            touristTag = savedInstanceState.getString("touristtag");
            registerType = savedInstanceState.getString("register_type_other");
            // The third-party fields are read only in that mode; otherwise otherIdRegisterParam
            // stays null. The access token is stored by onMsgSearchComplete once the account is
            // linked.
            if (isOtherRegister())
            {
                otherIdRegisterParam = new OtherIdRegisterParam();
                otherIdRegisterParam.type = savedInstanceState.getString("other_id_type");
                otherUserAccessToken = savedInstanceState.getString("other_user_access_token");
                otherIdRegisterParam.other_user_id = savedInstanceState.getString("other_user_id");
                otherRegisterResponse = (RegisterResponse) savedInstanceState.getSerializable("REGISTERRESPONSE");
            }
        }

        emailEdit = (EmailAutoCompleteTextView) findViewById(R.id.edtEmail);
        phoneEdit = (EditText) findViewById(R.id.edtPhone);
        authCodeEdit = (EditText) findViewById(R.id.edtAuthcode);

        phoneLayout = (LinearLayout) findViewById(R.id.ll_edtPhone);
        authCodeLayout = (LinearLayout) findViewById(R.id.ll_edtAuthcode);
        passwordLayout = (LinearLayout) findViewById(R.id.ll_edtPsw);
        emailLayout = (LinearLayout) findViewById(R.id.ll_edtEmail);

        passwordEdit = (EditText) findViewById(R.id.edtPsw);
        submitButton = (Button) findViewById(R.id.btnSubmit);
        authCodeButton = (Button) findViewById(R.id.bt_authcode);
        agreementText = (TextView) findViewById(R.id.txtAgreement);
        choiceRegisterText = (TextView) findViewById(R.id.choice_register);
        viewOne = findViewById(R.id.view_one);
        viewTwo = findViewById(R.id.view_two);
        viewThree = findViewById(R.id.view_three);
        markedWords = (TextView) findViewById(R.id.marked_words);

        titleBar = (TitleBar) findViewById(R.id.viewTitleBar);

        // Third-party mode hides the password row, the mode switch and the hint text, and changes
        // the title and button labels. It also fixes phone mode, matching the phone-only request.
        if (isOtherRegister())
        {
            choiceRegisterText.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
            viewOne.setVisibility(View.VISIBLE);
            viewTwo.setVisibility(View.GONE);
            viewThree.setVisibility(View.GONE);
            titleBar.titleText.setText("补充信息");
            markedWords.setVisibility(View.GONE);
            submitButton.setText("下一步");
            isPhoneRegister = true;
        }

        // 增加监听器
        submitButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        titleBar.leftButton.setOnClickListener(this);
        titleBar.rightButton.setOnClickListener(this);
        choiceRegisterText.setOnClickListener(this);
        authCodeButton.setOnClickListener(this);

        // The password editor action listener is attached only where the password row is shown.
        if (!isOtherRegister())
        {
            passwordEdit.setOnEditorActionListener(new PasswordEditorListener(this));
        }

        phoneEdit.setOnEditorActionListener(new PhoneEditorListener(this));

        authCodeEdit.setOnEditorActionListener(new AuthCodeEditorListener(this));

        authCodeEdit.addTextChangedListener(new AuthCodeTextWatcher(this));
        
        // Must come after the findViewById calls, because the helper is given the code button and
        // both edit fields. It is built last, so no click can reach smsUtils before it exists.
        smsUtils = new SMSSUtils(this, authCodeButton, authCodeEdit, phoneEdit);
        smsUtils.btnAuthCodeInitialState();
        
        smsUtils.setOtherRegisterCallBack(new OtherRegisterCallback(this));
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Both unregister calls run on destroy. onPause has already removed the per-screen
        // handler, but this also covers the helper's other handlers.
        smsUtils.unregisterEventHandler();
        smsUtils.unregisterAllEventHandler();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // 监听返回按键动作
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            // Back goes through the same backOperation as the left title button and is consumed by
            // returning true. For every other key the method returns false without calling super.
            smsUtils.backOperation(phone, touristTag, false);
            return true;
        }
        return false;
    }

    @Override
    public void onMsgSearchComplete(ResponseMessage msg)
    {
        // The base class handles the message first. Only the two registration types are acted on,
        // and any err_code other than 0 or 20 is ignored without a message.
        super.onMsgSearchComplete(msg);
        RequestType type = msg.requestType;
        switch (type)
        {
            case OTHER_ID_REGISTER:
            {
                otherRegisterResponse = (RegisterResponse) msg.response;
                // A 0 code with a null user shows a failure alert, and code 20 means the phone
                // number is taken. In that case the code button is reset so the user can request a
                // new code for a different number.
                if (otherRegisterResponse.err_code == 0)
                {
                    if (null != otherRegisterResponse.user)
                    {
                        // The user becomes the session user before the preferences are written,
                        // and the "firstloading" key is suffixed with that user's id. The login
                        // type, external id and access token are saved so the third-party login
                        // can be restored later.
                        BaseApplication.getContext().mUserInfo = otherRegisterResponse.user;
                        DataUtils.getInstance().putPreferences("userInfo", otherRegisterResponse.user);
                        DataUtils.getInstance().putPreferences("loginType", otherIdRegisterParam.type);
                        DataUtils.getInstance().putPreferences("otheruserid", otherIdRegisterParam.other_user_id);
                        DataUtils.getInstance().putPreferences("accessToken", otherUserAccessToken);
                        DataUtils.getInstance().putPreferences("firstloading"
                                + BaseApplication.getContext().mUserInfo.user_id, true);
                        initUserFunc(otherRegisterResponse.user);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(UserInfo.TAG, otherRegisterResponse.user);
                        if (StringUtil.isNotNull(touristTag))
                        {
                            bundle.putString("touristtag", touristTag);
                        }
                        
                        // Opening the next screen, finishing this one and then broadcasting
                        // "com.naren.guide" removes the sign-up screen from the back stack once
                        // registration is done.
                        startActivity(RegisterNameActivity.class, bundle);

                        finish();
                        sendBroadcast(new Intent("com.naren.guide"));
                    }
                    else
                    {
                        showAlertDialog("温馨提示", "第三方注册失败");
                    }
                }
                else if (otherRegisterResponse.err_code == 20)
                {
                    showAlertDialog("温馨提示", "手机号已被注册");
                    smsUtils.btnAuthCodeInitialState();

                }

            }
                break;
            case USER_REGISTER:
            {
                registerResponse = (RegisterResponse) msg.response;
                if (registerResponse.err_code == 0)
                {
                    if (null != registerResponse.user)
                    {
                        // The phone or email is stored under a key suffixed with the new user id,
                        // together with "nare_login_mode". These mirror the branch taken in
                        // submitRegister, because registerParam was filled the same way.
                        if (isPhoneRegister)
                        {
                            DataUtils.getInstance().putPreferences("phone" + registerResponse.user.user_id,
                                    registerParam.mobile);
                            DataUtils.getInstance().putPreferences("nare_login_mode", "phone");
                        }
                        else
                        {
                            DataUtils.getInstance().putPreferences("email" + registerResponse.user.user_id,
                                    registerParam.email);
                            DataUtils.getInstance().putPreferences("nare_login_mode", "email");
                        }
                        
                        DataUtils.getInstance().putPreferences("userInfo", registerResponse.user);
                        BaseApplication.getContext().mUserInfo = registerResponse.user;
                        
                        DataUtils.getInstance().putPreferences("password", registerParam.password);
                        DataUtils.getInstance().putPreferences("user_id", registerResponse.user.unit_id);
                        DataUtils.getInstance().putPreferences("loginType",
                                "naren");
                        
                        // This second write to "user_id" runs last and sets the user's user_id.
                        // The three "newRegister" statuses that follow mark the account as just
                        // created.
                        DataUtils.getInstance().putPreferences("user_id", registerResponse.user.user_id);
                        DataUtils.getInstance().putPreferences("firstloading" + registerResponse.user.user_id,
                                true);
                        
                        DataUtils.getInstance().putPreferences("guideLoveStatus",
                                "newRegister");
                        DataUtils.getInstance().putPreferences("guideWorkStatus",
                                "newRegister");
                        DataUtils.getInstance().putPreferences("jobWillStatus",
                                "newRegister");

                        Bundle bundle = new Bundle();
                        bundle.putSerializable(UserInfo.TAG, registerResponse.user);
                        // Unlike the third-party path, the tag passed on here is always "tourist",
                        // whatever touristTag held.
                        bundle.putString("touristtag", "tourist");

                        startActivity(RegisterNameActivity.class, bundle);

                        finish();
                        sendBroadcast(new Intent("com.naren.guide"));
                    }
                }
                else if (registerResponse.err_code == 20)
                {
                    // Code 20 means the phone or email is already taken. Only the phone case
                    // resets the code button, since email mode has no code.
                    if (isPhoneRegister)
                    {
                        showAlertDialog(R.string.notice_title, "手机号已被注册");
                        smsUtils.btnAuthCodeInitialState();
                        
                    }
                    else
                    {
                        showAlertDialog(R.string.notice_title, "邮箱已被注册");
                    }
                }
            }
                break;
                
            default:
                break;
        }
    }

    @Override
    public void onNetError(ResponseMessage msg, int err_code)
    {
        // No request type adds any handling beyond the base class.
        super.onNetError(msg, err_code);
        RequestType type = msg.requestType;
        switch (type)
        {
            case USER_REGISTER:
                break;
            case OTHER_ID_REGISTER:
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Paired with onResume, so the SMS event handler is registered only while the screen is in
        // the foreground.
        smsUtils.unregisterEventHandler();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        smsUtils.registerEventHandler();
    }
}
