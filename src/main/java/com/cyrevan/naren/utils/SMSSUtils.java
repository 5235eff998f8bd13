/*
 * Wraps the SMSSDK verification-code flow around one screen's phone field, code field and request
 * button. The constructor initialises the SDK and builds an EventHandler, but SDK results only
 * arrive after registerEventHandler is called. Results come back to the UI thread. A successful
 * request starts a background countdown thread, which posts messages to imgHandle; imgHandle
 * redraws the button and updates the isGedCodeing and isSucceed flags. A verified code triggers
 * the OtherRegisterCallBack, and the back operations use isGedCodeing to ask for confirmation
 * before closing the activity.
 */
package com.cyrevan.naren.utils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.cyrevan.naren.R;
import com.cyrevan.naren.app.LoginActivity;
import com.cyrevan.naren.ui.dialog.DialogCallback;
import com.cyrevan.naren.ui.dialog.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册短信相关功能
 * 
 */
public class SMSSUtils {

	private static String APPKEY = "YOUR_SMSSDK_APP_KEY";
	private static String APPSECRET = "YOUR_SMSSDK_APP_SECRET";
	private EventHandler handler;
	EditText edtAuthcode;
	EditText edtPhone;
	/**
	 * Becomes true only when a submit result arrives with result -1; getVerificationCode and
	 * btnAuthCodeInitialState reset it to false.
	 */
	public boolean isSucceed = false; // 验证码是否验证成功
	/**
	 * Set true on every countdown tick and false when the countdown ends or a submit result is
	 * handled; the back operations read it to decide whether to show a confirmation dialog.
	 */
	public boolean isGedCodeing = false;
	BaseActivity activity;
	private static String COUNTRY_CODE = "86"; // 中国区号
	private boolean ready;
	protected static final int STOPRECORD = 100;
	protected static final int UPDATETIME = 200;
	protected static final int STOPRECORD_OK = 300;
	protected static final int UPDATETIME_OVER = 400;
	/**
	 * Static, so all instances share it, yet it is compared against the instance fields RETRY_ING
	 * (1) and RETRY_END (2); the countdown thread keeps looping only while it equals RETRY_ING.
	 */
	public static int RETRY_STATE = 0; // 重发状态
	private Button bt_authcode;

	public SMSSUtils(BaseActivity activity, Button bt_authcode,EditText edtAuthcode,EditText edtPhone) {
		super();
		this.activity = activity;
		this.bt_authcode = bt_authcode;
		this.edtAuthcode=edtAuthcode;
		this.edtPhone=edtPhone;
		// initEventHandler only builds the handler; callers still have to call
		// registerEventHandler before any SDK result reaches it.
		initSDK();
		initEventHandler();
	}

	/**
	 * 初始化SDK
	 */
	private void initSDK() {
		SMSSDK.initSDK(activity, APPKEY, APPSECRET);
		ready = true;
	}

	/**
	 * 初始化回调监听器
	 */
	private void initEventHandler() {
		handler = new EventHandler() {
			public void afterEvent(final int event, final int result,
					final Object data) {
				// The body touches views and shows toasts, so it is run on the UI thread whatever
				// thread delivered the event.
				activity.runOnUiThread(new Runnable() {
					public void run() {
						// In the success branch, event 2 sets the state to RETRY_ING, resets the
						// counter to 60 and starts the countdown thread.
						if (result == -1) {
							if (event == 1) {
							} else if (event == 2) {
								// 开始获取验证码，启动倒计时
								RETRY_STATE = RETRY_ING;
								time = RETRY_INTERVAL;
								edtAuthcode.requestFocus();
								countDown();
							}
						} else {
							((Throwable) data).printStackTrace();
							Throwable throwable = (Throwable) data;
							try {
								JSONObject object = new JSONObject(throwable
										.getMessage());
								String des = object.optString("detail");
								if (!TextUtils.isEmpty(des)) {
									Toast.makeText(activity, des,
											Toast.LENGTH_SHORT).show();
									return;
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						// For event 3, the countdown loop exits because RETRY_STATE leaves
						// RETRY_ING, and the outcome reaches imgHandle 2000 ms later as
						// STOPRECORD_OK or STOPRECORD.
						if (event == 3) {
							RETRY_STATE = RETRY_END;
							Message msg = new Message();
							if (result == -1) {
								msg.what = STOPRECORD_OK;
								isSucceed = true;
							} else {
								msg.what = STOPRECORD;
								isSucceed = false;
							}
							imgHandle.sendMessageDelayed(msg, 2000);
						}
					}
				});
			}
		};
	}

	/**
	 * 设置监听注册
	 * 
	 * @param otherRegisterCallBack
	 */
	public void setOtherRegisterCallBack(
			OtherRegisterCallBack otherRegisterCallBack) {
		this.otherRegisterCallBack = otherRegisterCallBack;
	}

	/**
	 * 注销所有事件监听
	 */
	public void unregisterAllEventHandler() {
		// ready is set by initSDK inside the constructor, so this check passes for any constructed
		// instance.
		if (ready) {
			SMSSDK.unregisterAllEventHandler();
		}
	}

	/**
	 * 清除事件
	 */
	public void unregisterEventHandler() {
		SMSSDK.unregisterEventHandler(handler);
	}

	public void registerEventHandler() {
		SMSSDK.registerEventHandler(handler);
	}

	/**
	 * 获取验证码开始
	 */
	public void getVerificationCode(String phoneNums) {
		// Clears the previous result and stops touch focus on the phone field while a code is
		// pending; btnAuthCodeInitialState and the timeout or failure messages make it editable
		// again.
		isSucceed = false;
		edtAuthcode.setText("");
		edtPhone.setFocusableInTouchMode(false);
		edtAuthcode.requestFocus();
		MyToast.showAtCenter(activity, "正在获取验证码...");
		SMSSDK.getVerificationCode(COUNTRY_CODE, phoneNums);
	}

	/**
	 * 提交验证结果
	 */
	public void submitVerificationCode(String phoneNum, String edtCode) {
		// Does nothing when StringUtil.isNotNull rejects either argument.
		if (StringUtil.isNotNull(phoneNum) && StringUtil.isNotNull(edtCode)) {
			MyToast.showAtCenter(activity, "正在发送验证码...");
			SMSSDK.submitVerificationCode(COUNTRY_CODE, phoneNum, edtCode);
		}
	}

	public void backOperation(String phoneNum, String code,
			boolean isClickLogin) {
		// Leaving during a countdown goes through a confirmation dialog. Otherwise a login click
		// broadcasts "com.naren.guide", opens LoginActivity with touristtag=tourist, and then the
		// activity finishes.
		if (isGedCodeing) {
			showNotifyDialog(phoneNum, code, isClickLogin);
		} else {
			if (isClickLogin) {
				Intent intent=new Intent("com.naren.guide");
				activity.sendBroadcast(intent);
				Bundle bundle = new Bundle();
				bundle.putString("touristtag", "tourist");
				activity.startActivity(LoginActivity.class, bundle);
			}
			activity.finish();
		}
	}

	/**
	 * Same check as backOperation, but it never opens the login screen.
	 */
	public void backOperation2(String code) {
		if (isGedCodeing) {
			showNotifyDialog2(code);
		} else {
			activity.finish();
		}
	}

	/**
	 * 状态还原
	 */
	public void btnAuthCodeInitialState() {
		btnAuthCodeState(R.drawable.get_auth_code_start, "获取验证码",
				R.color.light_blue, true);
		edtAuthcode.setText("");
		edtPhone.setFocusableInTouchMode(true);
		edtPhone.setFocusable(true);
		edtPhone.requestFocus();
		isSucceed = false;
		isGedCodeing = false;
	}

	/**
	 * Seconds left before a resend is allowed; the event-2 success branch resets it to
	 * RETRY_INTERVAL, and the countdown thread decrements it.
	 */
	int time = 60;
	public int RETRY_ING = 1; // 重发中
	public int RETRY_END = 2; // 空闲
	private static final int RETRY_INTERVAL = 60; // 重发间隔时间

	/**
	 * 倒计时开始时
	 */
	public void countDown() {
		new Thread() {
			public void run() {
				// Example: time starts at 60, each pass sleeps 1 s, decrements and posts
				// UPDATETIME, so the button shows 59秒 down to 0秒; after 60 passes time is 0.
				while (RETRY_STATE == RETRY_ING) {
					Message msg = new Message();
					// At 0, UPDATETIME_OVER is posted on every pass without sleeping, until
					// imgHandle sets RETRY_STATE to RETRY_END and the loop ends.
					if (time == 0 || time == -1) {
						msg.what = UPDATETIME_OVER;
						imgHandle.sendMessage(msg);
						continue;
					}
					try {
						Thread.sleep(1000);
						time--;
						msg.what = UPDATETIME;
						imgHandle.sendMessage(msg);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	/**
	 * 验证码获取按钮状态设置
	 */
	public void btnAuthCodeState(int one, String two, int three, boolean four) {
		// one is a drawable resource, two the label, three a colour resource, and four controls
		// both clickable and enabled.
		bt_authcode.setBackgroundDrawable(activity.getResources()
				.getDrawable(one));
		bt_authcode.setText(two);
		bt_authcode.setTextColor(activity.getResources().getColor(three));
		bt_authcode.setClickable(four);
		bt_authcode.setEnabled(four);
	}

	/**
	 * 验证码获取过程监听事件
	 */
	Handler imgHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs on the looper of the thread that constructed this object; the countdown thread
			// and the SDK callback reach the UI only through these messages.
			switch (msg.what) {
			case STOPRECORD:// 验证失败
				MyToast.showAtCenter(activity, "验证码错误");
				btnAuthCodeState(R.drawable.get_auth_code_try, "重发(60)",
						R.color.nomal_text_color, true);
				RETRY_STATE = RETRY_END;
				isGedCodeing = false;
				edtPhone.setFocusableInTouchMode(true);
				edtPhone.setFocusable(true);
				break;

			case UPDATETIME_OVER:// 超时
				btnAuthCodeState(R.drawable.get_auth_code_try, "重发(60)",
						R.color.nomal_text_color, true);
				RETRY_STATE = RETRY_END;
				isGedCodeing = false;
				edtPhone.setFocusableInTouchMode(true);
				edtPhone.setFocusable(true);
				break;

			case UPDATETIME: // 更新文字

				// Disabled while counting, showing the remaining seconds, for example "42秒".
				btnAuthCodeState(R.drawable.get_auth_code_start, time + "秒",
						R.color.light_blue, false);

				isGedCodeing = true;
				break;

			case STOPRECORD_OK: // 验证成功
				btnAuthCodeState(R.drawable.get_auth_code_ok, "",
						R.color.nomal_text_color, false);
				RETRY_STATE = RETRY_END;
				isGedCodeing = false;
				// setOtherRegisterCallBack must have been called before a code is verified.
				otherRegisterCallBack.otherRegisterok();
				break;
			}
		}
	};
	OtherRegisterCallBack otherRegisterCallBack;
   /**
    * 自定义其他账号注册回调逻辑
    *
    */
	public interface OtherRegisterCallBack {
		void otherRegisterok();
	}

	/**
	 * 显示dialog
	 */
	private void showNotifyDialog(String phoneNum, String code,
			final boolean isClickLogin) {
		// The left button leaves (to LoginActivity first on a login click, without the broadcast);
		// the right button runs nothing here.
		DialogUtils.showAlertDialog(activity, new DialogCallback() {
			@Override
			public void rightButtonCallBack() {
			}

			@Override
			public void leftButtonCallBack() {
				if (isClickLogin) {
					Bundle bundle = new Bundle();
					bundle.putString("touristtag", "tourist");
					activity.startActivity(LoginActivity.class, bundle);
				}
				activity.finish();
			}
		}, "", "正在获取验证码，确定返回吗？", "确定", "取消", 8);
	}

	private void showNotifyDialog2(String code) {
		DialogUtils.showAlertDialog(activity, new DialogCallback() {
			@Override
			public void rightButtonCallBack() {
			}

			@Override
			public void leftButtonCallBack() {
				activity.finish();
			}
		}, "", "正在获取验证码，确定返回吗？", "确定", "取消", 8);
	}

}
