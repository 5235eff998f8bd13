/*
 * Drives account login in two modes chosen by setIsAutoLogin. Manual login checks the account
 * shown in the bound input layouts as an email if it contains @, otherwise as a mobile number,
 * then checks the password and sends a blocking, cancelable request. Auto login picks email or
 * mobile from the stored login mode and sends without validation. On success onMsgSearchComplete
 * writes the user data to app preferences and opens the main tab screen; in auto mode network
 * errors go to a retry dialog. autoLogin, loginParam and loginResponse are shared by startRequest,
 * the response handlers and the dialog callbacks, so they must not change while a request is in
 * flight.
 */
package com.cyrevan.naren.controller;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;

import com.cyrevan.naren.R;
import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.http.NetworkActivityHelper;
import com.cyrevan.naren.http.NetworkParam;
import com.cyrevan.naren.http.RequestOptions;
import com.cyrevan.naren.http.RequestStarter;
import com.cyrevan.naren.http.RequestType;
import com.cyrevan.naren.param.LoginParam;
import com.cyrevan.naren.response.LoginResponse;
import com.cyrevan.naren.ui.EmailAutoCompleteTextView;
import com.cyrevan.naren.ui.dialog.AlertDialogs;
import com.cyrevan.naren.ui.dialog.ConfirmDialogListener;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.utils.ToastUtils;
import com.cyrevan.naren.utils.ValidationUtils;
import com.cyrevan.naren.view.frame.MainTabViewPagerActivity;
import com.cyrevan.naren.view.home.LoginActivity;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

/**
 * 登陆
 *
 */
public class LoginController extends NetworkActivityHelper{
    /**
     * Chooses the path in startRequest, onMsgSearchComplete and onNetError alike; set it before
     * startRequest.
     */
    private boolean autoLogin = false;
    private String account = "";
    private String email = "";
    private String mobile = "";
    private String password = "";
    /**
     * Built fresh in every startRequest; handleLoginSuccess reads email, mobile and password from
     * it, so a response must follow a startRequest on this same object.
     */
    private LoginParam loginParam;
    LoginResponse loginResponse;
    private TextInputLayout usernameLayout, passwordLayout;
    EmailAutoCompleteTextView emailInput;
   	MaterialEditText passwordInput;

    public LoginController(Activity activity) {
        super(activity);
    }

    /**
     * Manual-mode setup: the layouts receive field errors and the two inputs are filled by the
     * email dialog, so this overload is needed before a manual startRequest.
     */
    public void init(String account, String password, TextInputLayout usernameLayout,
                     TextInputLayout passwordLayout,EmailAutoCompleteTextView emailInput, MaterialEditText passwordInput) {
        this.account = account;
        this.password = password;
        this.usernameLayout = usernameLayout;
        this.passwordLayout = passwordLayout;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
    }

    /**
     * Auto-mode setup; only the credential matching the stored login mode is sent.
     */
    public void init(String email,String mobile, String password) {
        this.email = email;
        this.mobile = mobile;
        this.password = password;
    }

    public void setIsAutoLogin(boolean isAutoLogin) {
        autoLogin = isAutoLogin;
    }


    @Override
    public void onMsgSearchComplete(NetworkParam param) {
        super.onMsgSearchComplete(param);
        switch (param.key) {
            case USER_LOGIN:
                if (autoLogin) {
                    handleAutoLoginResult(param);
                } 
                else {
                    handleLoginSuccess(param);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetError(NetworkParam param, int error) {
        // Keys other than USER_LOGIN are dropped here without reaching the inherited handler.
        switch (param.key) {
            case USER_LOGIN:
                if (autoLogin) {
                    showErrorDialog(param);
                } else {
                    super.onNetError(param, error);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 自动登录结果处理：成功进入主页，失败返回登录页
     * @param param
     */
    private void handleAutoLoginResult(NetworkParam param) {
        loginResponse = (LoginResponse) param.response;
        // err_code 0 with a null user does nothing and leaves the current screen open; any nonzero
        // code sends the user back to LoginActivity.
        if (loginResponse.err_code == 0) {
            if (loginResponse.user != null) { 
            	AppPreferences.getInstance().putPreferences("user_id",
            			loginResponse.user.user_id);
                AppPreferences.getInstance().putPreferences("userInfo", loginResponse.user);
                AppPreferences.getInstance().putPreferences("loginType",
                        "naren");
                AppPreferences.getInstance().putPreferences("user_login_people",
                        loginResponse.user.boletype);

                // The key includes the user id, so each account gets its own flag.
                AppPreferences.getInstance().putPreferences(
                        "firstloading" + loginResponse.user.user_id, true);
                ((BaseActivity)activity).startActivity(MainTabViewPagerActivity.class, null);
                activity.finish();
            }
        } else {
	        ((BaseActivity)activity).startActivity(LoginActivity.class, null);
	        activity.finish();
        }
    }

    /**
     * Keeps the failed request so the retry button can resend it unchanged through the same
     * handler.
     */
    private class LoginRetryCallback implements ConfirmDialogListener {
        final NetworkParam response;
        LoginRetryCallback(NetworkParam response) {
            this.response = response;
        }

        @Override
        public void leftButtonCallBack() {
            // Cancel closes the progress indicator and leaves by finishing the activity.
            closeProgress();
            activity.finish();
        }

        @Override
        public void rightButtonCallBack() {
            closeProgress();
            RequestStarter.startRequest(response, handler);
        }
    }

    @Override
    public void showErrorDialog(NetworkParam param) {
        AlertDialogs.showAlertDialog(activity,
                new LoginRetryCallback(param),
                activity.getString(R.string.notice_title),
                activity.getString(R.string.network_failed),
                activity.getString(R.string.cancel),
                activity.getString(R.string.retry),
                0);
    }

    /**
     * 处理登陆的方案
     * @param param
     */
    private void handleLoginSuccess(NetworkParam param) {
    	//得到后台返回来的实体
        loginResponse = (LoginResponse) param.response;
        if (loginResponse.err_code == 0) {
            if (loginResponse.user != null) {
                // Uses the same @ test as startRequest, so the stored key matches the field that
                // was actually sent: an account containing @ stores loginParam.email under email
                // plus the user id.
                if (account.contains("@")) { 
                    AppPreferences.getInstance().putPreferences("email" + loginResponse.user.user_id,
                            loginParam.email);
                    AppPreferences.getInstance().putPreferences("nare_login_mode", "email");
                } else { 
                    AppPreferences.getInstance().putPreferences("phone" + loginResponse.user.user_id,
                            loginParam.mobile);
                    AppPreferences.getInstance().putPreferences("nare_login_mode", "phone");
                }
                
                AppPreferences.getInstance().putPreferences("password",
                        loginParam.password);
                AppPreferences.getInstance().putPreferences("userInfo", loginResponse.user);
                AppPreferences.getInstance().putPreferences("loginType",
                        "naren");
                AppPreferences.getInstance().putPreferences("user_id",
                        loginResponse.user.user_id);
                AppPreferences.getInstance().putPreferences("user_login_people",
                        loginResponse.user.boletype);

                AppPreferences.getInstance().putPreferences(
                        "firstloading" + loginResponse.user.user_id, true);
          
                ((BaseActivity)activity).startActivity(MainTabViewPagerActivity.class, null);
                activity.finish();
                // finish does not end this method, so both broadcasts are still sent after the
                // main screen has been started.
                Intent broadIntent = new Intent("com.naren.guide");
    	        activity.sendBroadcast(broadIntent);
    	        Intent intent = new Intent("com.cyrevan.naren.StartActivity");
                activity.sendBroadcast(intent);
            }
        } else if(loginResponse.err_code == 601){
        	AlertDialogs.showAlertDialog(activity,
                    new EmailFillCallback(),
                    "提示",
                    loginResponse.err_msg,
                    "取消",
                    "确定",
                    0);
        } 
        else {//其他错误，提示错误信息
        	ToastUtils.showCustom(activity,loginResponse.err_msg);
        }
    }
    
    
    /**
     * 填充邮箱地址弹框点击相应事件
     *
     */
    private class EmailFillCallback implements ConfirmDialogListener {
	    EmailFillCallback() {
        }
	
	    @Override
	    public void leftButtonCallBack() {
	
	    }
	
	    @Override
	    public void rightButtonCallBack() {
	    	// Needs a non-empty email array in the response and the inputs from the six-argument
	    	// init.
	    	emailInput.setText(loginResponse.email[0].toString());
	    	passwordInput.setText("");
	    }
    }


    @Override
    public void startRequest() {
    	loginParam = new LoginParam();
        if (autoLogin) {
        	// If the stored mode is neither phone nor email, or the matching credential is empty,
        	// neither email nor mobile is set here, and only the password and push ids are added.
        	if(AppPreferences.getInstance().getPreferences("nare_login_mode", "").equals("phone")){
        		if (StringUtils.isNotNull(mobile)) {
        			loginParam.mobile = mobile;
        			loginParam.email = "";
        		}
        	}else if(AppPreferences.getInstance().getPreferences("nare_login_mode", "").equals("email")){
        		if (StringUtils.isNotNull(email)) {
        			loginParam.email = email;
        			loginParam.mobile = "";
        		}
        	}
        	
        	loginParam.password = password;
        	loginParam.noti_userid = AppPreferences.getInstance().getPreferences("pushUserId", "");
        	loginParam.noti_channelid = AppPreferences.getInstance().getPreferences("pushChannelId", "");
            RequestStarter.startRequest(loginParam, RequestType.USER_LOGIN, handler, "正在加载中...", ApiUrl.URL_LOGIN);
        } else{
        	/**输入用户名和手机号是否符合格式**/
        	if(StringUtils.isNotNull(account)){
        		// Each account error shows on the username field and returns at once, so the
        		// password is not checked; an account without @ is validated only as a mobile
        		// number.
        		if (account.contains("@")) { // username is an email address
                    if (!ValidationUtils.isEmail(account)) {
                        showFieldError(usernameLayout, R.string.email_wrong);
                        return;
                    } else {
                        loginParam.email = account;
                        loginParam.mobile = "";
                    }
                } else { // username is a mobile phone
                    if (!ValidationUtils.isMobileNO(account)) {
                        showFieldError(usernameLayout, R.string.phone_wrong);
                        return;
                    } else {
                        loginParam.mobile = account;
                        loginParam.email = "";
                    }
                }
        	}else{
        		showFieldError(usernameLayout, R.string.username_isempty);
        		return;
        	}
        	
            // Password errors show only on the password field; the request is sent only when both
            // account and password pass.
            if (!StringUtils.isNotNull(password)) {
                showFieldError(passwordLayout, R.string.password_isempty);
            } else if(!ValidationUtils.isPassWord(password)){
            	showFieldError(passwordLayout, R.string.password_wrong);
            } else{
                loginParam.password = password;
                loginParam.noti_userid = AppPreferences.getInstance().getPreferences("pushUserId", "");
                loginParam.noti_channelid = AppPreferences.getInstance().getPreferences("pushChannelId", "");
                // Unlike the auto path, this request adds the BLOCK and CANCELABLE options.
                RequestStarter.startRequest(loginParam, RequestType.USER_LOGIN, handler, "正在加载中...", ApiUrl.URL_LOGIN,RequestOptions.BLOCK,RequestOptions.CANCELABLE);
            }
        }
    }

    /**
     * Sets the message on the layout and moves focus to it, so the user sees which field failed.
     */
    private void showFieldError(TextInputLayout inputLayout, int strId) {
        inputLayout.setError(activity.getResources().getString(strId));
        inputLayout.requestFocus();
    }
}
