/*
 * Registration screen that takes a phone number, an SMS auth code and a password, and sends them
 * through RegisterRequest. AuthCodeController, created in initEvents, drives the auth-code button.
 * It is asked to check the code once four characters are typed and decides what back and the login
 * link do. Text watchers toggle the clear buttons and hide field errors while the user types. The
 * register button and Done on the password field both go through submitRegister.
 */
package com.cyrevan.naren.view.home;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrevan.naren.R;
import com.cyrevan.naren.controller.RegisterRequest;
import com.cyrevan.naren.ui.DelegatingTextWatcher;
import com.cyrevan.naren.ui.EditTextListener;
import com.cyrevan.naren.utils.AuthCodeController;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

public class RegisterActivity extends BaseActivity implements EditTextListener, TextView.OnEditorActionListener {
    @Bind(R.id.edtPhone)
    EditText edtPhone;
    @Bind(R.id.edtPhoneTextInputLayout)
    TextInputLayout edtPhoneTextInputLayout;
    @Bind(R.id.edtAuthcode)
    EditText edtAuthcode;
    @Bind(R.id.edtAuthcodeTextInputLayout)
    TextInputLayout edtAuthcodeTextInputLayout;
    @Bind(R.id.edtPsw)
    EditText edtPsw;
    @Bind(R.id.edtPswTextInputLayout)
    TextInputLayout edtPswTextInputLayout;
    @Bind(R.id.name_delete)
    LinearLayout name_delete;
    @Bind(R.id.bt_authcode)
    TextView bt_authcode;
    @Bind(R.id.pwd_delete)
    LinearLayout pwd_delete;
    @Bind(R.id.btshowpsw)
    TextView btshowpsw;

    /**
     * Values captured by the last submitRegister. phone is also what doLogin and onBackPressed
     * pass on, so it stays empty until a registration attempt.
     */
    private String phone = "";
    private String password = "";
    private String authCode = "";

    /**
     * Created in initEvents and null before then, which is why the click and text handlers check
     * it.
     */
    private AuthCodeController verificationHelper;


    private void submitRegister() {
        // Besides trimming, every whitespace run is removed, so "138 0000 1111" becomes
        // "13800001111".
        phone = edtPhoneTextInputLayout.getEditText().getText().toString().trim().replaceAll("\\s*", "");
        authCode = edtAuthcodeTextInputLayout.getEditText().getText().toString().trim();
        password = edtPswTextInputLayout.getEditText().getText().toString().trim();

        // init needs the verification helper, the three values and the layouts used for errors
        // before startRequest. A new request object is made on every submission.
        RegisterRequest registerRequest = new RegisterRequest(activity);
        registerRequest.init(verificationHelper, phone, authCode, password, edtPhoneTextInputLayout, edtAuthcodeTextInputLayout, edtPswTextInputLayout);
        registerRequest.startRequest();
    }

    @Override
    public void afterTextChanged(View edtText, Editable s) {
        if (edtText.equals(edtPhone)) {
            if (s.length() > 0) {
                name_delete.setVisibility(View.VISIBLE);
            } else {
                name_delete.setVisibility(View.GONE);
            }
        } else if (edtText.equals(edtAuthcode)) {
            // The check fires whenever the code length becomes exactly four. A fifth character
            // does not trigger it, but deleting back to four characters triggers it again.
            if (s.length() == 4 && verificationHelper != null) {
                verificationHelper.submitVerificationCode("register");
            }
        } else if (edtText.equals(edtPsw)) {
            if (s.length() > 0) {
                pwd_delete.setVisibility(View.VISIBLE);
            } else {
                pwd_delete.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void beforeTextChanged(View edtText, CharSequence s, int start, int count, int after) {
        if (edtText.equals(edtPhone)) {
            if (edtPhoneTextInputLayout != null) {
                edtPhoneTextInputLayout.setErrorEnabled(false);
            }
        } else if (edtText.equals(edtAuthcode)) {
            if (edtAuthcodeTextInputLayout != null) {
                edtAuthcodeTextInputLayout.setErrorEnabled(false);
            }
        } else if (edtText.equals(edtPsw)) {
            if (edtPswTextInputLayout != null) {
                edtPswTextInputLayout.setErrorEnabled(false);
            }
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.register);
    }

    @Override
    protected void initViews() {
        // The base class setup runs before ButterKnife fills the fields.
        super.initViews();
        ButterKnife.bind(this);
    }

    @OnClick(R.id.imgLeftBtn)
    void doBack() {
        finish();
    }

    @OnClick(R.id.btshowpsw)
    void doShowPwd() {
        CommonDataUtils.showPwd(activity, btshowpsw, edtPsw);
    }

    @Override
    protected void initListeners() {
        edtPsw.setOnEditorActionListener(this);
        new DelegatingTextWatcher().setMyOnTextWatcher(this, edtPhone);
        new DelegatingTextWatcher().setMyOnTextWatcher(this, edtAuthcode);
        new DelegatingTextWatcher().setMyOnTextWatcher(this, edtPsw);
    }

    @Override
    protected void initEvents() {
        // The controller receives the auth-code button, both layouts and the phone clear button,
        // and starts in its initial button state. A RegisterOkCallback built on this activity is
        // then installed on it.
        verificationHelper = new AuthCodeController(this, bt_authcode, edtAuthcodeTextInputLayout, edtPhoneTextInputLayout, name_delete);
        verificationHelper.btnAuthCodeInitialState();
        verificationHelper.setOtherRegisterCallBack(new RegisterOkCallback(this));
    }

    @OnClick(R.id.btnRegister)
    void doRegister() {
        submitRegister();
    }

    @OnClick(R.id.bt_authcode)
    void doGetAuthcode() {
        if (verificationHelper != null) {
            verificationHelper.getVerificationCode("register");
        }
    }

    @OnClick(R.id.btnLogin)
    void doLogin() {
        if (verificationHelper != null) {
            // Passes the phone from the last submission, which is empty if register was never
            // tapped, together with true and an empty string.
            verificationHelper.backOperation(phone, true, "");
        }
    }

    @OnClick(R.id.pwd_delete)
    void doDeletePwd() {
        edtPsw.setText("");
    }

    @OnClick(R.id.name_delete)
    void doPhone() {
        edtPhone.setText("");
    }

    @Override
    public void onTextChanged(View edtText, CharSequence s, int start, int before, int count) {

    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            // Only IME_ACTION_DONE submits. Returning false leaves the event unconsumed so the
            // editor's default handling continues.
            case EditorInfo.IME_ACTION_DONE:
                submitRegister();
                break;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // While the auth-code countdown runs, back shows the controller's dialog with false
        // instead of closing the screen. Otherwise the screen finishes.
        if (verificationHelper != null && verificationHelper.countingDown) {
            verificationHelper.showNotifyDialog(phone, false);
        } else {
            finish();
        }
    }

}
