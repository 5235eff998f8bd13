/*
 * Splash screen that starts the push service, preloads the trade, position-type, city and skill
 * lists, and picks the next screen from the saved login. onCreate reads the saved user and login
 * type from DataUtils preferences. It either posts a delayed jump to the login or casual-look
 * screen, or sends a native, guest or third-party login. Each server reply comes back through
 * onMsgSearchComplete on mHandler, which caches list data or stores the logged-in user. It then
 * routes to the guide, main tab, name-registration, registration or login screen and finishes this
 * activity. Login network failures go to onNetError, which offers a retry dialog.
 */
package com.cyrevan.naren.app;

import android.app.Notification;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.cyrevan.naren.R;
import com.cyrevan.naren.net.RequestSender;
import com.cyrevan.naren.net.RequestType;
import com.cyrevan.naren.net.ResponseMessage;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.param.CityListParam;
import com.cyrevan.naren.param.LoginParam;
import com.cyrevan.naren.param.OtherUserLoginParam;
import com.cyrevan.naren.response.CityListResponse;
import com.cyrevan.naren.response.LoginResponse;
import com.cyrevan.naren.response.PositionTypeListResponse;
import com.cyrevan.naren.response.RegisterResponse;
import com.cyrevan.naren.response.SkillListResponse;
import com.cyrevan.naren.response.TradeListResponse;
import com.cyrevan.naren.ui.dialog.DialogUtils;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.DataUtils;
import com.cyrevan.naren.utils.PushUtils;
import com.cyrevan.naren.utils.StringUtil;

public class WelcomeActivity extends BaseActivity {
	/**
	 * Static, so it is shared across instances. When true, the next onCreate skips push setup and
	 * clears the flag, so only that one launch is skipped.
	 */
	public static boolean pushConfigured = false;

	/**
	 * finishActivity closes the screen only when this and delayElapsed are both true.
	 */
	boolean configReady = false;
	boolean delayElapsed = false;
	private final int timeoutMillis = 15000;

	Handler handler = new Handler();

	/**
	 * Each list field stays null until its reply arrives; the matching request method skips the
	 * request once the field is set.
	 */
	SkillListResponse skillList;
	PositionTypeListResponse positionTypeList;
	TradeListResponse tradeList;
	CityListResponse cityList;
	UserInfo userInfo;

	// 游客模式
	private boolean guestMode = false;
	/**
	 * Kept after requestOtherIdLogin so the OTHER_ID_LOGIN reply can save its system, token and
	 * user id, or pass them on to registration.
	 */
	private OtherUserLoginParam otherUserLoginParam;

	/**
	 * Reads funcstate as a three-digit decimal number and turns each digit into a flag. For
	 * example, "101" gives 101/100 = 1, so isdate is set; (101%100)/10 = 0, so ischat is left
	 * alone; 101%10 = 1, so isfriend is set. Flags are only ever set to true here, never cleared,
	 * and a non-numeric funcstate makes Integer.valueOf throw.
	 */
	private static void parseFuncState(UserInfo userinfo) {
		if (StringUtil.isNotNull(userinfo.funcstate)) {
			int state = Integer.valueOf(userinfo.funcstate);
			if (state / 100 == 1) {
				userinfo.isdate = true;
			}
			int state2 = state % 100 / 10;
			if (state2 == 1) {
				userinfo.ischat = true;
			}
			int state3 = state % 10;
			if (state3 == 1) {
				userinfo.isfriend = true;
			}
		}
	}

	private void requestLogin(String requestliteral_email,
			String requestliteral_phone, String requestliteral_password) {
		LoginParam loginParam = new LoginParam();

		// A guest login copies all three values as given. A native login fills only the field
		// chosen by the saved "nare_login_mode". If that mode is neither "phone" nor "email", or
		// the chosen value is empty, this method sets neither mobile nor email.
		if (guestMode) {
			loginParam.email = requestliteral_email;
			loginParam.password = requestliteral_password;
			loginParam.mobile = requestliteral_phone;
		} else {
			String loginMobileOrEmail = DataUtils.getInstance().getPreferences(
					"nare_login_mode", "");

			if (loginMobileOrEmail.equals("phone")) {
				if (StringUtil.isNotNull(requestliteral_phone)) {
					loginParam.mobile = requestliteral_phone;
					loginParam.email = "";
				}
			} else if (loginMobileOrEmail.equals("email")) {
				if (StringUtil.isNotNull(requestliteral_email)) {
					loginParam.email = requestliteral_email;
					loginParam.mobile = "";
				}
			}
			loginParam.password = requestliteral_password;

			// Adds the saved push ids so the server can tie the account to this device's push
			// channel.
			String userId = DataUtils.getInstance().getPreferences("pushUserId",
					"");
			String channelId = DataUtils.getInstance().getPreferences(
					"pushChannelId", "");
			loginParam.noti_userid = userId;
			loginParam.noti_channelid = channelId;
		}

		RequestSender.startRequest(loginParam, RequestType.USER_LOGIN,
				mHandler, "正在加载中...", "user/login3");
	}

	private void requestTradeList() {
		// Every list request here uses a CityListParam and the 0 argument; the reply is handled in
		// the matching onMsgSearchComplete case.
		if (tradeList == null) {
			RequestSender.startRequest(new CityListParam(), 0,
					RequestType.TRADE_LIST, mHandler, "system/tradelist");
		}
	}

	private void requestPositionTypeList() {
		if (positionTypeList == null) {
			RequestSender.startRequest(new CityListParam(), 0,
					RequestType.POSITIONTYPE_LIST, mHandler,
					"system/positionTypelist");
		}
	}

	private void requestCityList() {
		if (cityList == null) {
			RequestSender.startRequest(new CityListParam(), 0,
					RequestType.CITY_LIST, mHandler, "system/citylist");
		}
	}

	private void requestSkillList() {
		if (skillList == null) {
			RequestSender.startRequest(new CityListParam(), 0,
					RequestType.SKILL_LIST, mHandler, "system/skilllist");
		}
	}

	public void finishActivity() {
		if (configReady && delayElapsed) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);

		// Push setup: start the service with the manifest api_key and register a custom
		// notification layout as builder id 1. Layout and view ids are looked up by name at run
		// time, so renaming those resources breaks this without any compile error.
		if (!pushConfigured) {
			PushManager.startWork(mActivity, PushConstants.LOGIN_TYPE_API_KEY,
					PushUtils.getMetaValue(mActivity, "api_key"));
			Resources resource = this.getResources();
			String pkgName = this.getPackageName();
			// 自定义Notification--------------------------------------------------
			CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
					getApplicationContext(), resource.getIdentifier(
							"notification_custom_builder", "layout", pkgName),
					resource.getIdentifier("notification_icon", "id", pkgName),
					resource.getIdentifier("notification_title", "id", pkgName),
					resource.getIdentifier("notification_text", "id", pkgName));
			cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
			// 设置默认是否有声音
			cBuilder.setNotificationDefaults(Notification.DEFAULT_SOUND
					| Notification.DEFAULT_VIBRATE);
			// 设置通知栏的小图标
			cBuilder.setStatusbarIcon(this.getApplicationInfo().icon);
			// 设置通知栏的大图标（Android平台）
			cBuilder.setLayoutDrawable(resource.getIdentifier(
					"simple_notification_icon", "drawable", pkgName));
			PushManager.setNotificationBuilder(this, 1, cBuilder);
			// end--------------------------------------------------------------------
		} else {
			pushConfigured = false;
		}

		// A zero delay still runs the list preloads on a later pass of the main loop, after
		// onCreate has returned.
		handler.postDelayed(finishRunnable, 0);

		userInfo = DataUtils.getInstance().getPreferences("userInfo",
				UserInfo.class, null);
		String defaultPassword = DataUtils.getInstance().getPreferences(
				"password", "");

		String loginType = DataUtils.getInstance().getPreferences("loginType",
				"");
		String othersys = DataUtils.getInstance().getPreferences("otheruserid",
				"");
		String accessToken = DataUtils.getInstance().getPreferences(
				"accessToken", "");
		// Decision table: no saved user leads to a guest login. A native login with no user id
		// leads to the login screen. A tourist who has tapped casual look goes to the main tab;
		// other tourists get a guest login. A real user with a saved password logs in silently,
		// else goes to the login screen. A "tencent" or "sina" login with both id and token logs
		// in through that system, else goes to the login screen. Any other saved loginType starts
		// nothing here.
		if (userInfo != null) {
			if (loginType.equals("naren")) {
				if (TextUtils.isEmpty(DataUtils.getUser_id())) {
					handler.postDelayed(toLoginRunnable, 1500);
				} else {
					if (DataUtils.isTourist()) {
						if (DataUtils.getInstance().getPreferences(
								"clickbtncasuallook", false)) {
							handler.postDelayed(casualLookRunnable, 1500);
						} else {
							guestMode = true;
							requestLogin("guest@tourist.example", "",
									"<guest-password>");
						}
					} else {
						guestMode = false;
						if (StringUtil.isNotNull(defaultPassword)) {
							requestLogin(DataUtils.getEmail(),
									DataUtils.getPhone(), defaultPassword);
						} else {
							handler.postDelayed(toLoginRunnable, 1500);
						}
					}
				}
			} else if (loginType.equals("tencent")
					|| loginType.equals("sina")) {
				if (!TextUtils.isEmpty(othersys) && !TextUtils.isEmpty(accessToken)) {
					// The saved "otheruserid" value is passed as both the third-party user id and
					// the open id, see requestOtherIdLogin.
					requestOtherIdLogin(loginType, othersys, accessToken);
				} else {
					handler.postDelayed(toLoginRunnable, 1500);
				}
			}
		} else {
			guestMode = true;
			requestLogin("guest@tourist.example", "", "<guest-password>");
		}
	}

	/**
	 * Both navigation runnables are posted 1500 ms after onCreate and finish this activity after
	 * starting the next one.
	 */
	private Runnable toLoginRunnable = new Runnable() {
		@Override
		public void run() {
			Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
			intent.putExtra("isFirstLoginLoadingAnim", "isFirstLoginLoadingAnim");
			startActivity(intent);
			finish();
		}
	};

	private Runnable casualLookRunnable = new Runnable() {
		@Override
		public void run() {
			Intent intent = new Intent(WelcomeActivity.this, MainTabActivity.class);
			intent.putExtra("firstcasuallook", "firstcasuallook");
			startActivity(intent);
			finish();
		}
	};

	private Runnable finishRunnable = new Runnable() {
		public void run() {
			// 加载基础数据列表
			requestTradeList();
			requestPositionTypeList();
			requestCityList();
			requestSkillList();
			if (!delayElapsed) {
				delayElapsed = true;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes pending posts so a delayed jump cannot start a new screen after this activity is
		// gone.
		handler.removeCallbacks(finishRunnable);
		handler.removeCallbacks(casualLookRunnable);
		handler.removeCallbacks(toLoginRunnable);
	}

	@Override
	public void onMsgSearchComplete(ResponseMessage response) {
		super.onMsgSearchComplete(response);
		// List replies are saved to preferences together with their version field, for use by
		// other screens. A login reply stores the user and then routes to the next screen.
		switch (response.requestType) {
		case SKILL_LIST: {
			skillList = (SkillListResponse) response.response;
			DataUtils.getInstance()
					.putPreferences("skill_ver", skillList.ver);
			DataUtils.getInstance().putPreferences("skill_list", skillList);
		}
			break;
		case POSITIONTYPE_LIST: {
			positionTypeList = (PositionTypeListResponse) response.response;
			DataUtils.getInstance().putPreferences("positiontype_ver",
					positionTypeList.position_ver);
			DataUtils.getInstance().putPreferences("positiontype_list",
					positionTypeList);
		}
			break;
		case TRADE_LIST: {
			tradeList = (TradeListResponse) response.response;
			DataUtils.getInstance().putPreferences("trade_ver",
					tradeList.trade_ver);
			DataUtils.getInstance().putPreferences("trade_list", tradeList);
		}
			break;
		case CITY_LIST: {
			cityList = (CityListResponse) response.response;
			DataUtils.getInstance()
					.putPreferences("city_ver", cityList.ver);
			DataUtils.getInstance().putPreferences("city_list", cityList);
		}
			break;
		case USER_LOGIN: {
				LoginResponse loginResponse = (LoginResponse) response.response;
				// With err_code 0 but no user in the reply, nothing here navigates or finishes, so
				// the splash stays on screen.
				if (loginResponse.err_code == 0) {
					if (loginResponse.user != null) {
						// The user is kept both in memory on the application and in preferences.
						// The "firstloading" key is built with the user id, so the flag is stored
						// for each account.
						BaseApplication.getContext().mUserInfo = loginResponse.user;
						DataUtils.getInstance().putPreferences("user_id",
								loginResponse.user.user_id);
						DataUtils.getInstance().putPreferences("userInfo",
								loginResponse.user);
						DataUtils.getInstance().putPreferences("loginType", "naren");
						DataUtils.getInstance().putPreferences("user_login_people", loginResponse.user.boletype);
						DataUtils.getInstance().putPreferences("firstloading" + loginResponse.user.user_id, true);
						parseFuncState(loginResponse.user);
						if (guestMode) {
							Intent intent = new Intent(this, 
									GuideActivity.class);
							startActivity(intent);
							finish();
						} else {
							String name = BaseApplication.getContext().mUserInfo.name;
							Bundle bundle = new Bundle();
							// An empty name means registration was not completed, so the user goes
							// to RegisterNameActivity to set one. Otherwise the "IsViewPagerFrame"
							// preference picks which main tab screen opens.
							if (StringUtil.isNotNull(name)) {		
								bundle.putSerializable(UserInfo.TAG, BaseApplication.getContext().mUserInfo);
								bundle.putString("city_ver", loginResponse.city_ver);   
								if (DataUtils.getInstance().getPreferences("IsViewPagerFrame", false)) {
									startActivity(MainTabViewPagerActivity.class, bundle);
								} else {
									startActivity(MainTabActivity.class, bundle);
								}
							} else {
								bundle.putSerializable(UserInfo.TAG, BaseApplication.getContext().mUserInfo);
								bundle.putString("register_type_is_home_page", "register_type_is_home_page");
								startActivity(RegisterNameActivity.class, bundle);
							}
							finish();
						}
					}
				} else {
					// Any non-zero err_code drops back to the manual login screen.
					Intent intent = new Intent(this, LoginActivity.class);
					startActivity(intent);
					finish();
				}
		}
			break;			
		case OTHER_ID_LOGIN: {
			RegisterResponse registerResponse = (RegisterResponse) response.response;
			if (registerResponse.err_code == 0) {
				BaseApplication.getContext().mUserInfo = registerResponse.user;
				DataUtils.getInstance().putPreferences("userInfo", registerResponse.user);
				// Saving the third-party system as loginType makes the next launch take the
				// tencent/sina branch in onCreate with the same id and token.
				DataUtils.getInstance().putPreferences("loginType", otherUserLoginParam.othersys);
				DataUtils.getInstance().putPreferences("accessToken", otherUserLoginParam.accesstoken);
				DataUtils.getInstance().putPreferences("otheruserid", otherUserLoginParam.otheruserid);
				DataUtils.getInstance().putPreferences("firstloading" + registerResponse.user.user_id, true);
				parseFuncState(registerResponse.user);
				String name = BaseApplication.getContext().mUserInfo.name;
				Bundle bundle = new Bundle();
				if (StringUtil.isNotNull(name)) {		
					bundle.putSerializable(UserInfo.TAG, BaseApplication.getContext().mUserInfo);
					bundle.putString("city_ver", registerResponse.city_ver);  
					if (DataUtils.getInstance().getPreferences("IsViewPagerFrame", false)) {
						startActivity(MainTabViewPagerActivity.class, bundle);
					} else {
						startActivity(MainTabActivity.class, bundle);
					}
				} else {
					bundle.putSerializable(UserInfo.TAG, BaseApplication.getContext().mUserInfo);
					bundle.putString("register_type_is_home_page", "register_type_is_home_page");
					startActivity(RegisterNameActivity.class, bundle);
				}
				finish();
			} else if (registerResponse.err_code == 112) {
				Bundle bundle = new Bundle();
				if (otherUserLoginParam != null) {
					bundle.putString("other_id_type", otherUserLoginParam.othersys);
					bundle.putString("other_user_id", otherUserLoginParam.otheruserid);
					bundle.putString("other_user_open_id", otherUserLoginParam.openid);
					bundle.putString("other_user_access_token", otherUserLoginParam.accesstoken);
					bundle.putSerializable("REGISTERRESPONSE", registerResponse);
					bundle.putString("register_type_other", "register_type_other");
					startActivity(RegisterActivity.class, bundle);
					finish();
				}
			} else {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
				finish();
			}
		}
		break;				
		default:
			break;
		}
	}

	@Override
	public void onNetError(ResponseMessage responseMessage, int errorCode) {
		// Only the two login requests show a retry dialog; a failed list preload is ignored, and
		// that list is fetched again only on the next launch.
		switch (responseMessage.requestType) {
		case USER_LOGIN: 
		case OTHER_ID_LOGIN: 
		{
			showErrorDialog(responseMessage);
		}
		break;		
		default:
			break;
		}
	}

	/**
	 * Builds and keeps the parameter object before sending, because the reply handler reads it
	 * back from the otherUserLoginParam field.
	 */
	public void requestOtherIdLogin(String othersys, String otheruserid, String accesstoken) {
		otherUserLoginParam = new OtherUserLoginParam();
		otherUserLoginParam.othersys = othersys;
		otherUserLoginParam.otheruserid = otheruserid;
		otherUserLoginParam.openid = otheruserid;
		otherUserLoginParam.accesstoken = accesstoken;

		String userId = DataUtils.getInstance().getPreferences("pushUserId",
				"");
		String channelId = DataUtils.getInstance().getPreferences(
				"pushChannelId", "");
		otherUserLoginParam.noti_userid = userId;
		otherUserLoginParam.noti_channelid = channelId;

		RequestSender.startRequest(otherUserLoginParam,
				RequestType.OTHER_ID_LOGIN, mHandler, "正在加载中...",
				"user/otherlogin");
	}

	@Override
	public void showErrorDialog(ResponseMessage responseMessage) {
		String negativeBtnText = getString(R.string.cancel);
		String netButton = getString(R.string.retry);
		// RetryListener receives the failed ResponseMessage; cancel and retry labels come from
		// string resources.
		DialogUtils.showAlertDialog(this, new RetryListener(this,
				responseMessage), getString(R.string.notice_title),
				getString(R.string.network_failed), netButton,
				negativeBtnText, 0);
	}
}
