/*
 * Login screen that collects an account and a password, shows a clear button for each field and
 * inline errors, and hands submission to LoginController. Views are bound in initViews, and the
 * text watchers and the keyboard Done action are hooked up in initListeners. initEvents prefills
 * the account from the stored user according to the saved login mode, then restores or wipes the
 * stored password. The login button and Done on the password field both go through submitLogin,
 * and a broadcast receiver registered during setup is released in onDestroy.
 */
package com.cyrevan.naren.view.home;

import android.content.IntentFilter;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrevan.naren.R;
import com.cyrevan.naren.controller.LoginController;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.ui.DelegatingTextWatcher;
import com.cyrevan.naren.ui.EditTextListener;
import com.cyrevan.naren.ui.EmailAutoCompleteTextView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

public class LoginActivity extends BaseActivity implements TextView.OnEditorActionListener, EditTextListener {
    @Bind(R.id.edtEmail)
    EmailAutoCompleteTextView edtEmail;
    @Bind(R.id.edtEmailTextInputLayout)
    TextInputLayout edtEmailTextInputLayout;
    @Bind(R.id.edtPwd)
    MaterialEditText edtPwd;
    @Bind(R.id.edtPwdTextInputLayout)
    TextInputLayout edtPwdTextInputLayout;
    @Bind(R.id.pwd_delete)
    LinearLayout pwd_delete;
    @Bind(R.id.name_delete)
    LinearLayout name_delete;
    @Bind(R.id.btshowpsw)
    TextView btshowpsw;

    /**
     * Receiver for the "com.naren.guide" broadcast. It stays null until registerGuideReceiver
     * runs, which is why onDestroy checks it before unregistering.
     */
    private LoginFinishReceiver notifyReceiver;
    /**
     * Both flags are read from the launching intent's extras in initViews and decide what
     * initEvents does with the stored password.
     */
    private boolean savePassword = false;
    private boolean clearPassword = false;

    /**
     * Trimmed values from the most recent submission, refreshed on every call to submitLogin.
     */
    private String account = "";
    private String password = "";

    private void registerGuideReceiver() {
        notifyReceiver = new LoginFinishReceiver(this);
        IntentFilter intentFilter = new IntentFilter("com.naren.guide");
        registerReceiver(notifyReceiver, intentFilter);
    }



    /**
     * A new LoginController is built for each submission. init must receive the values, plus the
     * layouts and edit texts it reports errors on, before startRequest, so repeated taps each
     * start their own request.
     */
    private void submitLogin() {
        account = edtEmailTextInputLayout.getEditText().getText().toString().trim();
        password = edtPwdTextInputLayout.getEditText().getText().toString().trim();

        LoginController loginController = new LoginController(activity);
        loginController.init(account, password, edtEmailTextInputLayout, edtPwdTextInputLayout, edtEmail, edtPwd);
        loginController.startRequest();

    }

    /**
     * Shows a field's clear button only while that field holds text. Typing one character into the
     * account field makes name_delete visible, and deleting the last character sets it to GONE.
     */
    @Override
    public void afterTextChanged(View edtText, Editable s) {
        if (edtText.equals(edtEmail)) {
            if (s.length() > 0) {
                name_delete.setVisibility(View.VISIBLE);
            } else {
                name_delete.setVisibility(View.GONE);
            }
        } else if (edtText.equals(edtPwd)) {
            if (s.length() > 0) {
                pwd_delete.setVisibility(View.VISIBLE);
            } else {
                pwd_delete.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Turns a field's error off as soon as the user edits it, so an error set by the controller
     * lasts only until the next keystroke. The null checks cover callbacks that arrive while the
     * layout fields are unbound.
     */
    @Override
    public void beforeTextChanged(View edtText, CharSequence s, int start, int count, int after) {
        if (edtText.equals(edtEmail)) {
            if (edtEmailTextInputLayout != null) {
                edtEmailTextInputLayout.setErrorEnabled(false);
            }
        } else if (edtText.equals(edtPwd)) {
            if (edtPwdTextInputLayout != null) {
                edtPwdTextInputLayout.setErrorEnabled(false);
            }
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.login);
    }

    @Override
    protected void initViews() {
        // Binding comes first because the receiver setup and every later init step read the bound
        // fields.
        ButterKnife.bind(this);
        savePassword = intentExtras.getBoolean("savepassword");
        clearPassword = intentExtras.getBoolean("isclearpwd");
        registerGuideReceiver();
    }


    @OnClick(R.id.imgLeftBtn)
    void doBack() {
        finish();
    }

    @OnClick(R.id.btshowpsw)
    void doShowPwd() {
        CommonDataUtils.showPwd(activity, btshowpsw, edtPwd);
    }

    @Override
    protected void initListeners() {
        edtPwd.setOnEditorActionListener(this);
        DelegatingTextWatcher mdatacodetextwatcher = new DelegatingTextWatcher();
        mdatacodetextwatcher.setMyOnTextWatcher(this, edtEmail);
        DelegatingTextWatcher mdatacodetextwatchers = new DelegatingTextWatcher();
        mdatacodetextwatchers.setMyOnTextWatcher(this, edtPwd);

    }

    @Override
    protected void initEvents() {

        UserInfo user = CommonDataUtils.getUser();
        // Only the modes "phone" and "email" prefill the account. Any other stored mode leaves the
        // field as it is.
        if (AppPreferences.getInstance().getPreferences("nare_login_mode", "").equals("phone")) {
            edtEmail.setText(user.mobile);
        } else if (AppPreferences.getInstance().getPreferences("nare_login_mode", "").equals("email")) {
            edtEmail.setText(user.email);
        }
        // Puts the cursor after any prefilled text so that typing appends to it.
        edtEmail.setSelection(edtEmail.getText().length());

        if (savePassword) {
            // This local shadows the password field and holds the saved value. An empty saved
            // value leaves the field untouched.
            String password = AppPreferences.getInstance().getPreferences("password", "");
            if (!TextUtils.isEmpty(password)) {
                edtPwd.setText(password);
            }
        } else {
            // Without the savepassword extra, the saved password is wiped from preferences. When
            // isclearpwd is also set, the field is emptied and given focus.
            AppPreferences.getInstance().putPreferences("password", "");
            if (clearPassword) {
                edtPwd.requestFocus();
                edtPwd.setFocusableInTouchMode(true);
                edtPwd.setText("");
            }
        }

    }

    @OnClick(R.id.btnLogin)
    void toLogin() {
        submitLogin();

    }

    @OnClick(R.id.btnRegister)
    void toRegister() {
        // Register replaces this screen, while the forgot-password screen below opens on top of
        // it, so pressing back there returns here.
        startActivity(RegisterActivity.class, null);
        finish();
    }

    @OnClick(R.id.btnForget)
    void toForgetPsw() {
        startActivity(SettingActivity.class, null);
    }

    @OnClick(R.id.pwd_delete)
    void toPswDelete() {
        edtPwd.setText("");
    }

    @OnClick(R.id.name_delete)
    void toNameDelete() {
        edtEmail.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (notifyReceiver != null) {
            unregisterReceiver(notifyReceiver);
        }
    }

    @Override
    public void onTextChanged(View edtText, CharSequence s, int start, int before, int count) {
    }

    /**
     * Only IME_ACTION_DONE submits. Returning false leaves the action unconsumed, so the editor's
     * default handling still runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                submitLogin();
                break;
        }
        return false;
    }

}
