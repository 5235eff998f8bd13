/*
 * Runs the sign-in screen. It prefills the account and password from saved preferences, validates
 * an email-or-mobile login, and offers two third-party sign-ins whose SDK results come back
 * through onActivityResult. Requests go out through RequestSender with this activity's handler,
 * and onMsgSearchComplete handles the replies by switching on the request type. A successful reply
 * stores the user in preferences and on the application object, sets feature flags with
 * initUserFunc, opens the next screen, finishes, and broadcasts com.naren.guide. The receiver for
 * that action is registered in onCreate and removed in onDestroy.
 */
package com.cyrevan.naren.app;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.auth.TokenStore;
import com.cyrevan.naren.data.BaseResponse;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.net.RequestFlag;
import com.cyrevan.naren.net.RequestSender;
import com.cyrevan.naren.net.RequestType;
import com.cyrevan.naren.net.ResponseMessage;
import com.cyrevan.naren.param.LoginParam;
import com.cyrevan.naren.param.OtherUserLoginParam;
import com.cyrevan.naren.response.LoginResponse;
import com.cyrevan.naren.response.RegisterResponse;
import com.cyrevan.naren.ui.EmailAutoCompleteTextView;
import com.cyrevan.naren.ui.dialog.AnimatedDialog;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.DataUtils;
import com.cyrevan.naren.utils.StringUtil;
import com.cyrevan.naren.utils.ToolkitUtils;
import com.cyrevan.naren.utils.ValidUtils;
import com.tencent.tauth.Tencent;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.sso.SsoHandler;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LoginActivity extends BaseActivity {
	/**
	 * Static, so it is shared by every instance of this class. It is reloaded from TokenStore on
	 * each onCreate.
	 */
	public static Oauth2AccessToken mAccessToken;

	private EmailAutoCompleteTextView emailInput;
	private EditText passwordInput;
	private Button loginButton;
	private TextView registerLink;
	private Button sinaLoginButton;
	private LinearLayout sinaLoginLayout;
	private Button qqLoginButton;
	private LinearLayout qqLoginLayout;
	private TextView forgetPasswordButton;
	private LinearLayout backButton;

	private LinearLayout otherLoginReminder;
	/**
	 * Tapping this view clears the account field (see onClick).
	 */
	LinearLayout nameDelete;
	LinearLayout passwordDelete;

	/**
	 * Third-party clients created in onCreate. ssoHandler is created only when the Weibo button is
	 * tapped, and is cleared again when the QQ button is tapped.
	 */
	private Tencent mTencent;
	private Weibo mWeibo;
	private SsoHandler ssoHandler;

	/**
	 * Sent as-is by requestOtherIdLogin. Its othersys, otheruserid, openid and accesstoken are
	 * copied into the registration bundle when the reply code is 112.
	 */
	OtherUserLoginParam otherLoginParam = null;
	/**
	 * These flags come from the launching intent's extras and stay false when there are no extras.
	 * Only savePassword is read in the code shown.
	 */
	private boolean savePassword = false;
	private boolean saveEmail = false;
	private boolean saveMobile = false;
	/**
	 * When this equals "tourist", each successful path broadcasts com.naren.tourist before
	 * com.naren.guide.
	 */
	private String touristTag;

	/**
	 * Set by attemptLogin and read again when the USER_LOGIN reply arrives, to decide whether the
	 * email or the phone key is saved.
	 */
	private String loginAccount;
	private LoginParam loginParam;
	private LoginResponse loginResponse;
	private RegisterResponse registerResponse;
	private LoginStatusReceiver statusReceiver;
	/**
	 * These three values are persisted as loginType, otheruserid and accessToken on a successful
	 * OTHER_ID_LOGIN.
	 */
	String otherLoginType;
	String otherUserId;

	String otherAccessToken;

	// Input containing '@' is treated as an email address, otherwise as a mobile number
	final void attemptLogin() {
		// A fresh LoginParam on each attempt. The reply handler reads its email, mobile and
		// password, so the field must still hold this object when the response comes back.
		loginParam = new LoginParam();
		loginParam.password = passwordInput.getText().toString().trim();
		loginAccount = emailInput.getText().toString().trim();
		if (loginAccount.contains("@")) {
			loginParam.email = loginAccount;
			// The unused identifier is sent as an empty string rather than left unset.
			loginParam.mobile = "";
			if (!ValidUtils.isEmail(loginParam.email)) {
				showAlertDialog(getResources().getString(R.string.notice_title),
						getResources().getString(R.string.phone_wrong_email));
				emailInput.requestFocus();
				return;
			}
		} else {
			loginParam.mobile = loginAccount;
			loginParam.email = "";
			if (!ValidUtils.isMobileNO(loginParam.mobile)) {
				showAlertDialog(getResources().getString(R.string.notice_title),
						getResources().getString(R.string.phone_wrong_email));
				emailInput.requestFocus();
				return;
			}
		}
		if (!ValidUtils.isPassWord(passwordInput.getText().toString())) {
			showAlertDialog(getResources().getString(R.string.notice_title),
					getResources().getString(R.string.password_wrong));
			passwordInput.requestFocus();
		} else {
			// Push ids are read from preferences and fall back to an empty string when none has
			// been stored yet.
			loginParam.noti_userid = DataUtils.getInstance().getPreferences("pushUserId", "");
			loginParam.noti_channelid = DataUtils.getInstance().getPreferences("pushChannelId", "");
			// The reply is handled by the USER_LOGIN case of onMsgSearchComplete.
			RequestSender.startRequest(loginParam, RequestType.USER_LOGIN,
					mHandler, "正在加载中...",
					"user/login3", RequestFlag.BLOCK,
					RequestFlag.CANCELABLE);
		}
	}

	public void setInputPanelShow(boolean show,EditText nameEditText)
	{
		if(show)
		{
			InputMethodManager imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
		}
		else
		{
			InputMethodManager imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Decodes funcstate as three decimal digits: hundreds for date, tens for chat, units for
	 * friend. For example, "101" gives 101/100 = 1 (isdate), 101%100/10 = 0 (ischat untouched) and
	 * 101%10 = 1 (isfriend). A digit other than exactly 1, such as 201, sets nothing. Flags are
	 * only ever set to true here, never cleared, and an empty funcstate leaves all of them as they
	 * were.
	 */
	public void initUserFunc(UserInfo userInfo)
	{
        if(StringUtil.isNotNull(userInfo.funcstate))
        {
            int funcstate = Integer.valueOf(userInfo.funcstate);
            if(funcstate/100 == 1)
            {
                userInfo.isdate = true;
            }
            if(funcstate%100/10 == 1)
            {
                userInfo.ischat = true;
            }
            if(funcstate%10 ==1)
            {
                userInfo.isfriend = true;
            }
        }
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Results other than RESULT_OK are dropped entirely, and the superclass is not called for
		// them.
		if (resultCode == RESULT_OK) {

			switch (requestCode) {
			case 5:
				backForResult(-1, null);
				break;
			default:
				// The Weibo handler takes precedence. Tapping the QQ button nulls ssoHandler, so a
				// QQ result reaches mTencent instead of being routed to the Weibo callback.
				if (ssoHandler != null) {
					ssoHandler.authorizeCallBack(requestCode, resultCode, data);
				} else if (mTencent != null) {
					mTencent.onActivityResult(requestCode, resultCode, data);
				} else {
					return;
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.equals(sinaLoginButton)) {
			try {
				Class.forName("com.weibo.sdk.android.sso.SsoHandler");
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			// A new handler on every tap. Keeping it in the field is what lets onActivityResult
			// route the SSO result back to it.
			ssoHandler = new SsoHandler(this, mWeibo);
			ssoHandler.authorize(new SsoAuthListener(this), null);
		} else if (v.equals(qqLoginButton)) {
			ssoHandler = null;
			// Any existing valid QQ session is logged out first, so each tap starts a fresh
			// authorization.
			if (mTencent.isSessionValid()) {
				mTencent.logout(this);
			}
			String scope = "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo";
			// QqLoginListener receives the login result for the scopes listed above.
			mTencent.login(this, scope, new QqLoginListener(this));
		} else if (v.equals(loginButton)) {
			attemptLogin();
		} else if (v.equals(registerLink)) {
			startActivity(RegisterActivity.class, null);
		} else if (v.equals(forgetPasswordButton)) {
			// The dialog's reset button leads to requestForgetPassword through
			// ForgetPasswordDialogListener.
			showForgetPaswordDialog(this, "忘记密码", "取消", "重置", "请输入你的电子邮件地址以重置密码");

		} else if (v.equals(backButton)) {
			finish();
		}
		else if(v.equals(nameDelete)){
			emailInput.setText("");
		}
		else if(v.equals(passwordDelete)){
			passwordInput.setText("");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		// getExtras returns null when the intent carries no extras. In that case touristTag stays
		// null and the save flags stay false.
		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			saveEmail = extras.getBoolean("saveemail");
			saveMobile = extras.getBoolean("savemobile");
			savePassword = extras.getBoolean("savepassword");
			touristTag = extras.getString("touristtag");
		}

		emailInput = (EmailAutoCompleteTextView) findViewById(R.id.edtEmail);
		passwordInput = (EditText) findViewById(R.id.edtPwd);
		loginButton = (Button) findViewById(R.id.btnLogin);
		registerLink = (TextView) findViewById(R.id.btnRegister);
		sinaLoginButton = (Button) findViewById(R.id.btnLoginSina);
		sinaLoginLayout = (LinearLayout) findViewById(R.id.btnLoginSina_LL);
		qqLoginButton = (Button) findViewById(R.id.btnLoginQQ);
		qqLoginLayout = (LinearLayout) findViewById(R.id.btnLoginQQ_LL);
		forgetPasswordButton = (TextView) findViewById(R.id.btnForget);
		backButton = (LinearLayout) findViewById(R.id.imgLeftBtn);

		otherLoginReminder = (LinearLayout)findViewById(R.id.other_login_reminder);
		nameDelete = (LinearLayout)findViewById(R.id.name_delete);
		passwordDelete = (LinearLayout)findViewById(R.id.pwd_delete);

		loginButton.setOnClickListener(this);
		registerLink.setOnClickListener(this);
		sinaLoginButton.setOnClickListener(this);
		qqLoginButton.setOnClickListener(this);
		forgetPasswordButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		nameDelete.setOnClickListener(this);
		passwordDelete.setOnClickListener(this);

		// The keyboard's action on the password field is handled by PasswordEditorActionListener.
		passwordInput
				.setOnEditorActionListener(new PasswordEditorActionListener(this));

		emailInput.addTextChangedListener(new EmailTextWatcher(this));
		passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
		
		UserInfo userInfo = DataUtils.getInstance().getPreferences(
				"userInfo", UserInfo.class, null);

		// "phone" or "email", written by a successful USER_LOGIN. With any other value, including
		// the empty default, the account field stays blank.
		String loginMode = DataUtils.getInstance().getPreferences(
				"nare_login_mode", "");

		if (loginMode.equals("phone")) {
			// Prefilling also requires a saved userInfo and a stored value that still passes the
			// same validation attemptLogin uses.
			if (userInfo != null && ValidUtils.isMobileNO(DataUtils.getPhone())) {
				emailInput.setText(DataUtils.getPhone());
			}
		}
		else
			if (loginMode.equals("email")) {
				if (userInfo != null
						&& ValidUtils.isEmail(DataUtils.getEmail())) {
					emailInput.setText(DataUtils.getEmail());
				}
			}
		
		String _password = DataUtils.getInstance().getPreferences("password",
				"");

		// The saved password is shown once before it is possibly cleared below, so clearing it
		// affects only the next launch.
		if (!TextUtils.isEmpty(_password)) {
			passwordInput.setText(_password);
		}

		// USER_LOGIN always saves the password. When the launcher does not ask to keep it, the
		// saved copy is wiped here.
		if (!savePassword) {
			DataUtils.getInstance().putPreferences("password", "");
		}

		// Listens for the com.naren.guide broadcast, which every successful login path in this
		// class also sends.
		statusReceiver = new LoginStatusReceiver(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.naren.guide");
		registerReceiver(statusReceiver, filter);

		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		mWeibo = Weibo.getInstance("YOUR_WEIBO_APP_KEY",
				"http://www.jobsite.example/weibo/oauth2.html",
				"email," + "direct_messages_read," + "direct_messages_write,"
						+ "friendships_groups_read,"
						+ "friendships_groups_write," + "statuses_to_me_read,"
						+ "follow_app_official_microblog");
		mAccessToken = TokenStore.readAccessToken(this);

		if (mAccessToken.isSessionValid()) {
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy/MM/dd hh:mm:ss");
			String date = dateFormat.format(new Date(mAccessToken
					.getExpiresTime()));
		}

		/**
		 * 如果没有检测到相关应用，则隐藏图标
		 */
		ToolkitUtils.getExistPackageName();

		if (!ToolkitUtils.mIsExistQQ)
			qqLoginLayout.setVisibility(View.GONE);

		if (!ToolkitUtils.mIsExistWeiBo)
			sinaLoginLayout.setVisibility(View.GONE);

		// The "other login" hint is hidden only when both third-party apps are absent.
		if (!ToolkitUtils.mIsExistQQ && !ToolkitUtils.mIsExistWeiBo) {
			otherLoginReminder.setVisibility(View.GONE);
		} else {
			otherLoginReminder.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		// Unregistering is skipped if onCreate never got as far as creating the receiver.
		if (statusReceiver != null) {
			unregisterReceiver(statusReceiver);
		}
	}

	@Override
	public void onMsgSearchComplete(ResponseMessage message) {
		super.onMsgSearchComplete(message);
		Bundle bundle = null;
		// This runs after the superclass handler. Request types not listed fall through to default
		// and do nothing.
		switch (message.requestType) {


		case OTHER_ID_REGISTER:
			registerResponse = (RegisterResponse) message.response;
			// On success, the user is stored and the main screen opens. Unlike the login paths,
			// there is no name check here, so RegisterNameActivity is never opened from this
			// branch.
			if (registerResponse.err_code == 0) {
				if (registerResponse.user != null) {
					DataUtils.getInstance().putPreferences(
							"userInfo", registerResponse.user);
					BaseApplication.getContext().mUserInfo = registerResponse.user;
					DataUtils.getInstance().putPreferences(
							"firstloading" + registerResponse.user.user_id, true);

					initUserFunc(registerResponse.user);

					bundle = new Bundle();
					bundle
					.putSerializable(UserInfo.TAG, registerResponse.user);

					// The IsViewPagerFrame preference, false by default, decides which main tab
					// activity is opened. The same rule is used on every success path.
					if(DataUtils.getInstance().getPreferences("IsViewPagerFrame", false))
					{
						startActivity(MainTabViewPagerActivity.class, bundle);	
					}
					else
					{
						startActivity(MainTabActivity.class, bundle);
					}
					// finish() is called before the broadcasts, so the broadcasts are sent from an
					// activity that is already finishing.
					finish();

					if(StringUtil.isNotNull(touristTag) && touristTag.equals("tourist"))
					{
						Intent intent = new Intent("com.naren.tourist");
						sendBroadcast(intent);
					}

					Intent intent = new Intent("com.naren.guide");
					sendBroadcast(intent);
				}
			} else {
				showAlertDialog(R.string.notice_title,
						registerResponse.err_msg);
			}

			break;

		case OTHER_ID_LOGIN:
			registerResponse = (RegisterResponse) message.response;
			// Success path. An empty user name sends the user to RegisterNameActivity, and only a
			// named user gets city_ver and the main screen.
			if (registerResponse.err_code == 0) {
				BaseApplication.getContext().mUserInfo = registerResponse.user;
				DataUtils.getInstance().putPreferences(
						"firstloading" + registerResponse.user.user_id, true);
				DataUtils.getInstance().putPreferences(
						"userInfo", registerResponse.user);

                // Saves the third-party type, token and id captured during the SDK login, so the
                // session can be identified later.
                DataUtils.getInstance().putPreferences("loginType", otherLoginType);

				DataUtils.getInstance().putPreferences(
						"accessToken", otherAccessToken);

				DataUtils.getInstance().putPreferences(
						"otheruserid", otherUserId);

                initUserFunc(registerResponse.user);
				
				bundle = new Bundle();
				if(!StringUtil.isNotNull(registerResponse.user.name))
				{
					bundle
					.putSerializable(UserInfo.TAG, registerResponse.user);
					startActivity(RegisterNameActivity.class, bundle);
											
				}
				else
				{
					bundle
					.putSerializable(UserInfo.TAG, registerResponse.user);
	
					bundle.putString("city_ver",
							registerResponse.city_ver);

					if(DataUtils.getInstance().getPreferences("IsViewPagerFrame", false))
					{
						startActivity(MainTabViewPagerActivity.class, bundle);	
					}
					else
					{
						startActivity(MainTabActivity.class, bundle);
					}
					
				}
				finish();

                if(StringUtil.isNotNull(touristTag) && touristTag.equals("tourist"))
                {
                    Intent intent = new Intent("com.naren.tourist");
                    sendBroadcast(intent);
                }

                Intent intent = new Intent("com.naren.guide");
				sendBroadcast(intent);
			} else if (registerResponse.err_code == 112) {
				bundle = new Bundle();
				if(otherLoginParam!=null)
				{
					bundle.putString("other_id_type", otherLoginParam.othersys);
					bundle.putString("other_user_id",
							otherLoginParam.otheruserid);
					bundle.putString("other_user_open_id",
							otherLoginParam.openid);
					bundle.putString("other_user_access_token",
							otherLoginParam.accesstoken);
					bundle.putSerializable("REGISTERRESPONSE", registerResponse);
					bundle.putString("register_type_other", "register_type_other");

					startActivity(RegisterActivity.class, bundle);
					finish();

                    if(StringUtil.isNotNull(touristTag) && touristTag.equals("tourist"))
                    {
                        Intent intent = new Intent("com.naren.tourist");
                        sendBroadcast(intent);
                    }

                    Intent intent = new Intent("com.naren.guide");
					sendBroadcast(intent);
				}

			} else {
				showAlertDialog(R.string.notice_title,
						registerResponse.err_msg);
			}

			break;

		case USER_FORGETPWD:
			BaseResponse baseResponse = message.response;
			// Codes 4001 and 4002 get specific messages. Any other non-zero code shows the same
			// failure text as 4002.
			if (baseResponse.err_code == 0) {
				showAlertDialog(getString(R.string.password_reset_success_title), getString(R.string.password_reset_success_message));
			} else if(baseResponse.err_code == 4002){
				showAlertDialog(getString(R.string.password_reset_fail_title), getString(R.string.password_reset_fail_message));
			} else if(baseResponse.err_code == 4001){
				showAlertDialog(getString(R.string.password_reset_not_existed_email_title), getString(R.string.password_reset_not_existed_email_message));
			} else {
				showAlertDialog(getString(R.string.password_reset_fail_title), getString(R.string.password_reset_fail_message));
			}
			break;

		case USER_LOGIN:

			loginResponse = (LoginResponse) message.response;
			if (loginResponse.err_code == 0) {

				if (loginResponse.user != null) {
					BaseApplication.getContext().mUserInfo = loginResponse.user;

					// Repeats the "@" test from attemptLogin, so the saved key matches the
					// identifier actually sent, for example "email" + user_id. nare_login_mode is
					// read in onCreate to choose which one to prefill.
					if(loginAccount.contains("@"))
					{
						DataUtils.getInstance().putPreferences(
								"email" + BaseApplication.getContext().mUserInfo.user_id,
								loginParam.email);
						DataUtils.getInstance().putPreferences("nare_login_mode", "email");
					}
					else
					{
						DataUtils.getInstance().putPreferences(
								"phone" + BaseApplication.getContext().mUserInfo.user_id,
								loginParam.mobile);
						DataUtils.getInstance().putPreferences("nare_login_mode", "phone");
					}
					// Saved unconditionally. Whether it survives depends on savePassword at the
					// next onCreate.
					DataUtils.getInstance().putPreferences("password",
							loginParam.password);
					DataUtils.getInstance().putPreferences(
							"userInfo", loginResponse.user);
                    DataUtils.getInstance().putPreferences("loginType", "naren");
					DataUtils.getInstance().putPreferences(
							"user_id", loginResponse.user.user_id);
					DataUtils.getInstance().putPreferences(
							"user_login_people", loginResponse.user.boletype);
					// The firstloading flag is keyed per user id, so each account gets its own
					// flag.
					DataUtils.getInstance().putPreferences(
							"firstloading" + BaseApplication.getContext().mUserInfo.user_id, true);

                    initUserFunc(loginResponse.user);
					
					String name = loginResponse.user.name;
					bundle = new Bundle();
					// A user with no name must complete registration first and does not receive
					// city_ver.
					if(!StringUtil.isNotNull(name))
					{
						bundle
						.putSerializable(UserInfo.TAG, loginResponse.user);
						startActivity(RegisterNameActivity.class, bundle);
												
					}
					else
					{					
					    bundle
						.putSerializable(UserInfo.TAG, loginResponse.user);

					    bundle.putString("city_ver", loginResponse.city_ver);
					
						if(DataUtils.getInstance().getPreferences("IsViewPagerFrame", false))
						{
							startActivity(MainTabViewPagerActivity.class, bundle);	
						}
						else
						{
							startActivity(MainTabActivity.class, bundle);
						}
						
					}
					finish();

                    if(StringUtil.isNotNull(touristTag) && touristTag.equals("tourist"))
                    {
                        Intent intent = new Intent("com.naren.tourist");
                        sendBroadcast(intent);
                    }

                    Intent intent = new Intent("com.naren.guide");
					sendBroadcast(intent);
				}
			} else {
				showAlertDialog(R.string.notice_title, loginResponse.err_msg);
			}

			break;
	
		default:
			break;
		}
	}

	public void requestForgetPassword(String emailOrPhone) {

		// A local LoginParam, separate from the field used by attemptLogin. The value always goes
		// into email, whether it is an email address or a phone number.
		LoginParam loginParam = new LoginParam();
		loginParam.email = emailOrPhone;

		RequestSender.startRequest(loginParam, RequestType.USER_FORGETPWD,
				mHandler, "正在加载中...",
				"user/forgetpwd", RequestFlag.BLOCK,
				RequestFlag.CANCELABLE);
	}

	public void requestOtherIdLogin() {

		// Sends whatever otherLoginParam currently holds, so it must be filled before this is
		// called. The reply arrives as OTHER_ID_LOGIN.
		RequestSender.startRequest(otherLoginParam, RequestType.OTHER_ID_LOGIN,
				mHandler, "正在加载中...",
				"user/otherlogin", RequestFlag.BLOCK,
				RequestFlag.CANCELABLE);
	}

	public void showForgetPaswordDialog(Context context, 
			String dialogTitle, String firstButtonText,
			String secondButtonText, String helpText) {


		 final AnimatedDialog aniDlg = new AnimatedDialog(context,
				 R.layout.forget_pasword_view); 
		
		aniDlg.setGravity(Gravity.CENTER);
        aniDlg.setAnimationStyle(R.style.mystyle);
        // The content view is looked up after show(), and the help text and input are taken from
        // that view.
        aniDlg.show();
        final View dialogView = aniDlg.getCurrentView();
        TextView helpTextView = (TextView) dialogView
				.findViewById(R.id.forget_pasword_desc_text);
        helpTextView.setText(helpText);
        
       // This local variable hides the emailInput field, so the listener reads the dialog's own
       // input rather than the login screen's account field.
       final EmailAutoCompleteTextView emailInput=(EmailAutoCompleteTextView)dialogView.findViewById(R.id.edtEMail);
       
       // Both buttons use the light_blue color. The first button is labeled with firstButtonText
       // and the second with secondButtonText.
       aniDlg.initOnClickButton(new ForgetPasswordDialogListener(this, emailInput, aniDlg), dialogTitle, R.color.black, 
       firstButtonText, context.getResources()
				.getColor(R.color.light_blue), 
				secondButtonText, context.getResources()
				.getColor(R.color.light_blue));
	}

}
