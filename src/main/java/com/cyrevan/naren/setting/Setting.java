/*
 * Builds the settings screen from the setting layout and routes its clicks to sub-screens, dialogs
 * and two kinds of server call. The notification settings go through an HttpObservable that calls
 * back into update, which hands the JSON to parseGetNotification. Logout goes through
 * RequestSender, whose reply lands in onMsgSearchComplete. The user field, filled from the
 * application or from saved preferences, supplies the user_id for both calls and is saved back
 * after a profile edit. Frame switching and logout both finish the activity and broadcast the
 * com.naren.finish action before moving to another screen.
 */
package com.cyrevan.naren.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.android.pushservice.PushManager;
import com.cyrevan.naren.R;
import com.cyrevan.naren.app.LoginActivity;
import com.cyrevan.naren.app.WelcomeActivity;
import com.cyrevan.naren.listener.SwitchListener;
import com.cyrevan.naren.data.ActionCounts;
import com.cyrevan.naren.data.BaseResponse;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.param.LogoutParam;
import com.cyrevan.naren.param.PeopleSimilarParam;
import com.cyrevan.naren.param.PersonsNearbyParam;
import com.cyrevan.naren.request.RequestFlag;
import com.cyrevan.naren.request.RequestSender;
import com.cyrevan.naren.request.RequestType;
import com.cyrevan.naren.request.ResponseMessage;
import com.cyrevan.naren.response.ProfileEditResponse;
import com.cyrevan.naren.setting.httpobservable.HttpObservable;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.ui.dialog.DialogCallback;
import com.cyrevan.naren.ui.dialog.DialogUtils;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.BaseContainer;
import com.cyrevan.naren.utils.DataUtils;
import com.cyrevan.naren.utils.PhoneUtil;
import com.cyrevan.naren.utils.PushUtils;
import com.cyrevan.naren.utils.StringUtil;

import java.util.Observable;
import java.util.Observer;

public class Setting extends BaseContainer implements SwitchListener,Observer {
	private View mViewSetting;
	private TextView  txtMyAccount,txtBlackList,txtChangeFrame,txtNotification;
	private TitleBar viewTitleBar;
	private TextView txtAbout;
	private Button txtLogout;
	private HttpObservable mObservable;

	/**
	 * Taken from the application's mUserInfo, else from the saved "userInfo" preference; it stays
	 * null if neither has one, and the notification and logout requests read its user_id without a
	 * check.
	 */
	UserInfo user;

	public Setting(BaseApplication mApplication, Context mContext, BaseActivity mActivity)
	{
		this.mApplication = mApplication;
		this.mContext = mContext;
		this.mActivity = mActivity;

		// initViews must run first, because setListener attaches listeners to the views it finds
		// and would hit null fields otherwise.
		initViews();
		setListener();
		initData();
	}
	private void initData() {
		user = BaseApplication.getContext().mUserInfo;
		if (null == user)
			user = (UserInfo) DataUtils.getInstance().getPreferences(
					"userInfo", UserInfo.class, null);
	}
	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		mViewSetting = inflater.inflate(R.layout.setting, null);
		
		txtAbout= (TextView) mViewSetting.findViewById(R.id.txtAbout);
		txtMyAccount=(TextView) mViewSetting.findViewById(R.id.txtMyAccount);
        txtBlackList= (TextView) mViewSetting.findViewById(R.id.txtBlackList);
        txtChangeFrame=(TextView) mViewSetting.findViewById(R.id.txtChangeFrame);
        txtLogout=(Button) mViewSetting.findViewById(R.id.txtLogout);
		viewTitleBar = (TitleBar) mViewSetting.findViewById(R.id.viewTitleBar);

		user = BaseApplication.getContext().mUserInfo;
		if (null == user)
			user = (UserInfo) DataUtils.getInstance().getPreferences(
					"userInfo", UserInfo.class, null);

		txtNotification=(TextView) mViewSetting.findViewById(R.id.txtNotification);
	}
	
	private  final String STATUS_SUCCESS="success";
	private final int ERR_CODE_SUCCESS=0;
	/**
	 * Expects a reply with status "success", err_code 0 and a settings object. Any parse error or
	 * missing field that throws lands in the catch, which closes the progress dialog and shows the
	 * same failure alert as a non-success reply.
	 */
	private void  parseGetNotification(String  result)
	{
		try
		{
			String status="";
			int err_code=-1;
			JSONObject jsonObject=(JSONObject)JSON.parse(result);
			status=jsonObject.getString("status");
			err_code=jsonObject.getIntValue("err_code");
			// The progress dialog is closed before the status check, so it goes away on both
			// success and failure. An exception thrown earlier is handled in the catch block.
			closeProgressEspecially();
			if(status.equals(STATUS_SUCCESS)&&err_code==ERR_CODE_SUCCESS)
			{
				JSONObject  settingsObject=jsonObject.getJSONObject("settings");
				boolean messagenotification=settingsObject.getBooleanValue("messagenotification");
				boolean  follownotification=settingsObject.getBooleanValue("follownotification");
				// The array goes into the bundle under the "notification" key, with the message
				// flag at index 0 and the follow flag at index 1.
				boolean[]  notification=new boolean[2];
				notification[0]=messagenotification;
				notification[1]=follownotification;
				Bundle  bundle=new Bundle();
				bundle.putBooleanArray("notification", notification);
				mActivity.startActivity(NotificationActivity.class,  bundle);
			}
			else
			{
				DialogUtils.showAlertDialogToast(mActivity, "请求失败", "确定");
			}
		}
		catch(Exception e)
		{
		 Log.e("tag",String.valueOf(e.getMessage()));
		 closeProgressEspecially();
		 DialogUtils.showAlertDialogToast(mActivity, "请求失败", "确定");
		}
	}
    private void requestGetNotification()
    {
	    // A new observable is made for each request and this screen registers on it, so update
	    // runs when it notifies.
	    mObservable = new HttpObservable();
		mObservable.addObserver(this);
		Context c =	mActivity.getApplicationContext();
		// user must be non-null here; the reply comes back through update with post type 13.
		mObservable.getNotification(c, user.user_id, "android",PhoneUtil.getDeviceID(c));
    }
	 final void requestLogout(UserInfo user) {
			LogoutParam param = new LogoutParam();
			param.user_id = user.user_id;

			// The reply arrives through mHandler and is handled in the USER_LOGOUT case of
			// onMsgSearchComplete.
			RequestSender.startRequest(param, RequestType.USER_LOGOUT, mHandler,
					"正在加载中...", "user/logout", RequestFlag.BLOCK, RequestFlag.CANCELABLE);
		}
	 private void  showChangeFrameDialog()
	 {
		 // The stored "IsViewPagerFrame" flag, false when unset, picks the prompt: the offer to
		 // enable swipe switching when it is off, the offer to close it when it is on.
		 boolean isViewPagerFrame=(Boolean)(DataUtils.getInstance().getPreferences("IsViewPagerFrame",false));
		 String msg="是否允许菜单左右滑动进行切换？";
		 String okButtonstring="允许";
		 if(isViewPagerFrame)
		 {
			 msg="是否关闭菜单左右滑动进行切换？";
			 okButtonstring="关闭";
		 }
		 DialogUtils.showAlertDialogAddCancle(mActivity, new DialogCallback() 
		  { @Override public void leftButtonCallBack() {} 
		  @Override public void rightButtonCallBack()
		  { 
			  // Read again rather than captured, so the toggle flips whatever value is stored at
			  // the moment the button is pressed.
			  boolean isViewPagerFrame=(Boolean)(DataUtils.getInstance().getPreferences("IsViewPagerFrame",false)); 
			  if(isViewPagerFrame)
			   {
				  DataUtils.getInstance().putPreferences("IsViewPagerFrame", false);
			   }
			  else
			  {
				  DataUtils.getInstance().putPreferences("IsViewPagerFrame", true);
			  }	  
			  // After the flag flips, the activity finishes, the finish action is broadcast and
			  // WelcomeActivity starts, so the frame is rebuilt with the new setting.
			  mActivity.finish();
		      Intent intent = new Intent("com.naren.finish");
			  mActivity.sendBroadcast(intent);
              mActivity.startActivity(WelcomeActivity.class, null);
		 } 
		},
		mActivity.getString(R.string.notice_title), msg,"取消", okButtonstring,0);
	 }
    private  void  showLogoutDialog()
    {
    	DialogUtils.showAlertDialogAddCancle(mActivity, new DialogCallback() 
		{  
    		// The left button ends the screen with no server call; only the right button sends the
    		// logout request.
    		@Override 
    		public void leftButtonCallBack() 
			{  
    			mActivity.finish(); 
    			Intent intent = new Intent("com.naren.finish"); 
    			mActivity.sendBroadcast(intent);
			} 
			@Override 
			public void rightButtonCallBack() 
			{	
				requestLogout(user);
			}
		},
		mActivity.getString(R.string.notice_title), mActivity.getString(R.string.logout_tip_message), 
		mActivity.getString(R.string.logout_tip_close),mActivity.getString(R.string.logout_tip_logout), 0);
    }
	@Override
	public  void  OnChanged(boolean isOpen)
	{
		// Turning on stores the switch and starts push work only when BaseApplication.isPushStart
		// is set; turning off only stores false and makes no push call.
		if(isOpen)
		{
			DataUtils.getInstance().putPreferences("pushSwitch", true);
			if(BaseApplication.isPushStart)
				PushManager.startWork(mActivity,
						0,
						PushUtils.getMetaValue(mActivity, "api_key"));
		}
		else
		{
			DataUtils.getInstance().putPreferences("pushSwitch", false);
		}
	}
	 public View getView() {
			return mViewSetting;
		}
	 
	 /**
	  * Reads funcstate as a three-digit number whose hundreds, tens and units digits set isdate,
	  * ischat and isfriend. For "110", 110/100 is 1 and 110%100/10 is 1, so isdate and ischat
	  * become true, while 110%10 is 0 and isfriend is left alone.
	  */
	 public void initUserFunc(UserInfo user) {
			if (StringUtil.isNotNull(user.funcstate)) {
				// A non-numeric funcstate makes Integer.valueOf throw NumberFormatException. Flags
				// are only ever set true here, never reset, and a digit other than 1 leaves its
				// flag untouched.
				int funcstate = Integer.valueOf(user.funcstate);
				if (funcstate / 100 == 1) {
					user.isdate = true;
				}
				if (funcstate % 100 / 10 == 1) {
					user.ischat = true;
				}
				if (funcstate % 10 == 1) {
					user.isfriend = true;
				}
			}
		}
	@Override
	public void onClick(View v) {
		// Clicks are matched by the view instance. The progress dialog opened here is closed in
		// parseGetNotification.
		if (v.equals(txtNotification)){
			onShowProgress("正在加载中...");
		   requestGetNotification();
		}
		else if(v.equals(txtAbout))
		{
			mActivity.startActivity(AboutActivity.class, null);
		}
		else if(v.equals(txtMyAccount))
		{
			mActivity.startActivity(MyAccountActivity.class, null);
		}
		else if(v.equals(txtBlackList))
		{
			mActivity.startActivity(BlackListActivity.class, null);
		}
		else if(v.equals(viewTitleBar.backButton))
		{
			mActivity.finish();
		}
		
		else if(v.equals(txtLogout))
		{	
			showLogoutDialog();
		}
		else if(v.equals(txtChangeFrame))
		 {
			 showChangeFrameDialog();
		 }
	}
	@Override
	public void onMsgSearchComplete(ResponseMessage msg) {
		super.onMsgSearchComplete(msg);

		switch (msg.type) {
		// A successful profile edit recomputes the user's function flags and saves the user back
		// under "userInfo".
		case PROFILE_EDIT:
			ProfileEditResponse response = (ProfileEditResponse)msg.response;
			if (null != response && 0 == response.err_code) {
				
				initUserFunc(user);
				DataUtils.getInstance().putPreferences("userInfo", user);
			}
			break;
		case USER_LOGOUT:
			BaseResponse response1 = (BaseResponse)msg.response;
			if (null != response1 && 0 == response1.err_code) {
				// On a successful logout, the first-loading flag keyed by this user id is set to
				// true again.
				DataUtils.getInstance().putPreferences("firstloading"+BaseApplication.getContext().getUserId_2(), true);
				// A missing loginType reads as "", so any value other than "naren" clears the
				// stored otheruserid and accessToken.
				if(!DataUtils.getInstance().getPreferences("loginType", "").equals("naren")){
                    DataUtils.getInstance().putPreferences("otheruserid", "");
                    DataUtils.getInstance().putPreferences("accessToken", "");
                }
                // Fresh default search params replace the saved nearby and similar filters.
                PersonsNearbyParam param = new PersonsNearbyParam();
                PeopleSimilarParam param_VenusToPerson = new PeopleSimilarParam();
                DataUtils.getInstance().putPreferences("personNearbyParam", param);
                DataUtils.getInstance().putPreferences("peopleSimilarParam", param_VenusToPerson);


				// LoginActivity is started with password saving off and email and mobile saving
				// on, before this activity finishes and the finish action is broadcast.
				Bundle b = new Bundle();
				b.putBoolean("savepassword", false);
				b.putBoolean("saveemail", true);
				b.putBoolean("savemoblie", true);
				mActivity.startActivity(LoginActivity.class,  b);
				mActivity.finish();
		        Intent intent = new Intent("com.naren.finish");
				mActivity.sendBroadcast(intent);
			}
			break;	
		default:
			break;
		}
	}
	public void setListener() {
			viewTitleBar.backButton.setOnClickListener(this);
			txtAbout.setOnClickListener(this);
			txtMyAccount.setOnClickListener(this);
			txtBlackList.setOnClickListener(this);
			txtLogout.setOnClickListener(this);
			txtNotification.setOnClickListener(this);
			txtChangeFrame.setOnClickListener(this);
		}

		public void showNewMessageNum(ActionCounts result) {

			// A count of zero or less hides the badge and clears its text.
			if(result.count > 0) {
				viewTitleBar.newMessageText.setVisibility(View.VISIBLE);
				viewTitleBar.newMessageText.setText(String.valueOf(result.count));
			} else {
				viewTitleBar.newMessageText.setVisibility(View.GONE);
				viewTitleBar.newMessageText.setText("");
			}
		}
		
		@Override
		public void update(Observable observable, Object data) {
			// Only post type 13 is handled; any other type is ignored.
			HttpObservable o = (HttpObservable) observable;
			int option = o.getHttpPostType();// 得到不同的请求类型
			switch (option) {
			case 13:
				parseGetNotification(o.getHttpResult());
			}
		}
	}
