/*
 * Edits one field of the signed-in user's profile: the personal signature, the self-description or
 * the mobile number, chosen by the EDITTYPE extra (209, 220 or 230). onCreate shapes a single text
 * box for that type, and for 230 adds an SMS code row driven by SMSSUtils. submitEdit copies the
 * text into both userInfo and a UserProfileEditParam and starts the user/edituserinfo request.
 * onMsgSearchComplete handles the reply: it saves userInfo and either returns it to the caller or
 * broadcasts a UI refresh. The SMS event handler is registered in onResume and unregistered in
 * onPause and onDestroy.
 */
package com.cyrevan.naren.profile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import cn.smssdk.SMSSDK;

import com.cyrevan.naren.R;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.param.UserProfileEditParam;
import com.cyrevan.naren.request.RequestFlag;
import com.cyrevan.naren.request.RequestSender;
import com.cyrevan.naren.request.RequestType;
import com.cyrevan.naren.request.ResponseMessage;
import com.cyrevan.naren.response.ProfileEditResponse;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.DataUtils;
import com.cyrevan.naren.utils.SMSSUtils;
import com.cyrevan.naren.utils.ValidUtils;

/**
 * 个人信息编辑界面
 */
public class ProfileEditInputActivity extends BaseActivity
{

	private EditText contentEdit = null;

	private TextView unitText = null;
	
	private TextView lengthText = null;

	TitleBar titleBar = null;
	
	EditText authCodeEdit=null;
	
	private LinearLayout authCodeLayout=null;
	
	private Button authCodeButton=null;

	//用户信息
	private UserInfo userInfo = null;

	/**
	 * Selects the edited field: 209 is the signature, 220 the description and 230 the mobile
	 * number. isPhoneEditType tests for 230, and every SMS-related branch depends on it.
	 */
	private int editType = 0;
	
	/**
	 * Created in onCreate only for type 230, so it stays null for the other types.
	 */
	SMSSUtils smsUtils;
	/**
	 * Set by requestAuthCode with whitespace removed, and later passed to submitVerificationCode
	 * and backOperation2. It stays null until a code has been requested.
	 */
	String phone;
	/**
	 * Filled only by submitAuthCode, so submitEdit rejects a phone edit whose code was never
	 * submitted through the keyboard action.
	 */
	String authCode;

	/**
	 * 通过此handler延迟执行startRunnable
	 */
	private Handler handler = new Handler();

	/**
	 * Posted from onStart with a 200 ms delay, so the keyboard toggle runs after the window is
	 * shown.
	 */
	private Runnable startRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			setInputPanelShow(true);
		}
	};
	
	private String fromActivity;
	
	@Override
	public void onClick(View v)
	{
		setInputPanelShow(false);
		// The keyboard is hidden first, whichever view was tapped. The back button follows the
		// same rule as onKeyDown, so the phone flow hands back to smsUtils instead of finishing
		// directly.
		if (v.equals(titleBar.leftButton))
		{
			// 判断是否为手机号码编辑类型
			if (isPhoneEditType()) {
				smsUtils.backOperation2(phone);
			} else {
				finish();
			}
		}
		else if (v.equals(titleBar.rightButton))
		{
			if (isPhoneEditType()) {
				// A phone number is submitted only once smsUtils reports isSucceed.
				if (smsUtils!=null&&smsUtils.isSucceed) {
					submitEdit();
				}
			} else {
				submitEdit();
			}
		}
		else if(v.equals(authCodeButton))
		{
			// A new code is requested only while verification has not succeeded and isGedCodeing
			// is false, so repeated taps do not start parallel requests.
			if (smsUtils!=null&&!smsUtils.isSucceed&&!smsUtils.isGedCodeing) {
				requestAuthCode();
			}
		}
	}

	/**
	 * 提交编辑
	 */
	final void submitEdit()
	{
		setInputPanelShow(false);
		UserProfileEditParam param = new UserProfileEditParam();

		String value = contentEdit.getText().toString();
		// Fields other than the one being edited are sent as empty strings in the same request.
		String signature = "";
		String description = "";
		String mobile = "";
		switch (editType)
		{
		// Signature and description are changed on the in-memory userInfo before the request is
		// sent. They are written to preferences only in onMsgSearchComplete.
		case 209:
		{
			signature = value;
			userInfo.personal_signature = value;
			break;
		}
		case 220:
		{
			description = value;
			userInfo.description = value;
			break;
		}
		case 230:
		{
			// Each check below returns before userInfo.mobile is touched, so a rejected number
			// leaves userInfo unchanged and no request is sent.
			mobile = value;
			// 判断手机号码
			if (TextUtils.isEmpty(mobile))
			{
				showAlertDialog(getResources().getString(R.string.notice_title), getResources().getString(R.string.phone_isempty));
				contentEdit.requestFocus();
				return;
			}
            //判断手机格式是否正确
			if (!ValidUtils.isMobileNO(mobile))
			{
				showAlertDialog(getResources().getString(R.string.notice_title), getResources().getString(R.string.phone_wrong));
				contentEdit.requestFocus();
				return;
			}
			
			if (TextUtils.isEmpty(authCode)) {
				showAlertDialog(getResources().getString(R.string.notice_title), getResources().getString(R.string.authcode_isempty));
                authCodeEdit.requestFocus();
				return;
			}
			
			if (!smsUtils.isSucceed) {
				showAlertDialog(getResources().getString(R.string.notice_title), getResources().getString(R.string.authcode_wrong));
				return;
			}
			userInfo.mobile = mobile;
			break;
		}
		default:
		{
			break;
		}
		}
		// An unknown editType falls through with all three values empty, and a request is still
		// sent for userInfo.user_id.
		param.user_id = userInfo.user_id;
		param.personal_signature = signature;
		param.description = description;
		param.mobile = mobile;
		RequestSender.startRequest(param, RequestType.PROFILE_EDIT, mHandler, "正在加载中...", "user/edituserinfo", RequestFlag.BLOCK, RequestFlag.CANCELABLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_edit_input);
		// On a first launch the Bundle is null, so the values are read from the launching intent's
		// extras under the same keys.
		if (savedInstanceState == null)
		{
			savedInstanceState = getIntent().getExtras();
		}
		if (null != savedInstanceState)
		{
			userInfo = (UserInfo) savedInstanceState.getSerializable(UserInfo.TAG);
			editType = savedInstanceState.getInt("EDITTYPE");
			fromActivity = savedInstanceState.getString("from");
		}
		contentEdit = (EditText) findViewById(R.id.edtContent);
		unitText = (TextView) findViewById(R.id.txtUnit);
		lengthText = (TextView) findViewById(R.id.textLength);
		titleBar = (TitleBar) findViewById(R.id.viewTitleBar);
		
		authCodeLayout=(LinearLayout) findViewById(R.id.ll_edtAuthcode);
		authCodeEdit=(EditText) findViewById(R.id.edtAuthcode);
		authCodeButton=(Button) findViewById(R.id.bt_authcode);

		titleBar.leftButton.setOnClickListener(this);
		titleBar.rightButton.setOnClickListener(this);
		authCodeButton.setOnClickListener(this);
		
		contentEdit.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// The SMS button state follows the phone text. The null check matters because the
				// watcher is attached before smsUtils is created further down.
				if (isPhoneEditType()) {
					if (smsUtils==null) {
						return;
					}
					smsUtils.checkButton();
				} 
			}
		});
		
		// Done and Search act the same way. In phone mode they request a code instead of
		// submitting.
		contentEdit.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (isPhoneEditType()) {
						requestAuthCode();
					} else {
						submitEdit();
					}
					return true;
				} else if (actionId == EditorInfo.IME_ACTION_DONE) {
					if (isPhoneEditType()) {
						requestAuthCode();
					} else {
						submitEdit();
					}
					return true;
				}
				return false;
			}
		});
		
		if (isPhoneEditType()) {
			authCodeEdit.setOnEditorActionListener(new OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_SEARCH) {
						submitAuthCode();
						return true;
					} else if (actionId == EditorInfo.IME_ACTION_DONE) {
						submitAuthCode(); 
						return true;
					}
					return false;
				}
			});
			authCodeEdit.addTextChangedListener(new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable e) {
					// No null check is needed here, because this watcher exists only in phone
					// mode, where smsUtils is created before onCreate returns.
					smsUtils.checkButton();
				}
			});
		}//end if (isPhoneEditType())
		
		String content = "";
		switch (editType)
		{
		case 209:
		{
			titleBar.titleText.setText("个人描述");
			content = userInfo.personal_signature;
			// The length filter is set before the existing text is loaded at the end of onCreate,
			// so a longer stored value is cut to the limit.
			InputFilter[] filters = { new InputFilter.LengthFilter(60) };
			contentEdit.setFilters(filters);
			contentEdit.setLines(10);
			contentEdit.setHint("一句话介绍自己的特点，例如：5年Android开发经验，负责过大型项目，有团队管理经验，学习能力强等。"); 
			lengthText.setVisibility(View.VISIBLE);
			lengthText.setText("最多60字");
			break;
		}
		case 220:
		{
			titleBar.titleText.setText("自我评价");
			content = userInfo.description;
			InputFilter[] filters = { new InputFilter.LengthFilter(1000) };
			contentEdit.setFilters(filters);
			contentEdit.setLines(10);
			
			lengthText.setVisibility(View.VISIBLE);
			String description="例如:"+"\n"+
			"您认为值得称道的工作细节；"+"\n"+
			"您曾经克服过的最大挑战；"+"\n"+
			"您在找工作时的最看中的方面；"+"\n"+
			"您曾经引以为豪的个人项目或者事迹；"+"\n"+
			"其他您认为能展示你优势的事情";
			contentEdit.setHint(description);
			lengthText.setText("最多1000字");
			break;
		}
		case 230:
		{
			titleBar.titleText.setText("手机号");
			content = userInfo.mobile;
			unitText.setVisibility(View.GONE);
			contentEdit.setLines(1);
			contentEdit.setRawInputType(InputType.TYPE_CLASS_NUMBER);
			// The 11-character limit plus numeric input keeps the number within the length that
			// ValidUtils.isMobileNO is asked to accept.
			InputFilter[] filters1 = { new InputFilter.LengthFilter(11) };
			contentEdit.setFilters(filters1);
			lengthText.setVisibility(View.GONE);
			contentEdit.setHint("输入手机号码"); 
			// The title-bar confirm button is hidden for phone edits, so they are not submitted
			// from this button.
			titleBar.rightButton.setVisibility(View.GONE);
			break;
		}
		default:
		{
			break;
		}
		}
		
		if (isPhoneEditType()) {
			authCodeLayout.setVisibility(View.VISIBLE);
			smsUtils = new SMSSUtils(this, authCodeButton, authCodeEdit, contentEdit);
			smsUtils.btnAuthCodeInitialState();
			smsUtils.setOtherRegisterCallBack(new SMSSUtils.OtherRegisterCallBack() {
				
				@Override
				public boolean registerCallBack(int event, int result, Object data) {
					// Errors are reported only when the result is not SMSSDK.RESULT_COMPLETE and
					// data is present. If data is not a Throwable, the cast throws and the
					// exception is swallowed. The callback returns false on every path.
					if (result != SMSSDK.RESULT_COMPLETE)  
					{
						if (null != data)
						{
							try
							{
								((Throwable) data).printStackTrace();								
								showAlertDialog(getResources().getString(R.string.notice_title), ((Throwable) data).getMessage());
							}
							catch (Exception e)
							{
								return false;
							}
						}
					}
					return false;
				}
			});
		}else{
			authCodeLayout.setVisibility(View.GONE);
		}

		// The text is set last, after the filters and after smsUtils exists, so the watcher's
		// checkButton call sees a usable smsUtils.
		if (!TextUtils.isEmpty(content))
		{
			contentEdit.setText(content);
		}
	}

	/**
	 * 请求验证码
	 */
	final void requestAuthCode() {
		// 联系电话非空判断
		phone = contentEdit.getText().toString().trim().replaceAll("\\s*", "");
		// The number was trimmed and then had all whitespace removed, so "123 456" becomes
		// "123456" before validation.
		if(TextUtils.isEmpty(phone))
		{
			showAlertDialog(getResources().getString(R.string.notice_title), getResources().getString(R.string.phone_isempty));
			contentEdit.requestFocus();
		} else {
            // 判断联系电话的合法性
			if (!ValidUtils.isMobileNO(phone))
			{
				showAlertDialog(getResources().getString(R.string.notice_title), getResources().getString(R.string.phone_wrong));
				contentEdit.requestFocus();
			} else {
				smsUtils.getVerificationCode(phone);
			}
		}
	}

	/**
	 * 提交验证码
	 */
	private void submitAuthCode() {
		// The code is stored in the field so that submitEdit can later check it is not empty.
		authCode = authCodeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(authCode))
		{
			showAlertDialog(getResources().getString(R.string.notice_title), getResources().getString(R.string.authcode_isempty));
			authCodeEdit.requestFocus();
		} else {
			smsUtils.submitVerificationCode(phone, authCode);
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Both handler sets are released here, while onPause releases only the one registered in
		// onResume.
		if (isPhoneEditType()) {
			smsUtils.unregisterEventHandler();
			smsUtils.unregisterAllEventHandler();
		}
	}

	/**
	 * 是否为手机号码编辑类型
	 */
	final boolean isPhoneEditType() {
		boolean isphoneType=true;
		if (230==editType) {
			isphoneType=true;
		}else {
			isphoneType=false;
		}
		return isphoneType;
	}
	
	/**
	 * 捕获返回键的方法
	 * @param keyCode
	 * @param event
	 * @return
	 */
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event)   
	{
		boolean state=false;
	    // Only a back key-down is consumed. Any other key returns false without reaching the
	    // superclass.
	    if(keyCode==KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN)  
	    {  
	    	if (isPhoneEditType()) {
	    		smsUtils.backOperation2(phone);
			}else {
				finish(); 
			}
	    	state=true;
	    } 
	    return state;  
	}  
	
	@Override
	public void onMsgSearchComplete(ResponseMessage msg)
	{
		super.onMsgSearchComplete(msg);
		switch (msg.requestType)
		{
		case PROFILE_EDIT:
		{
			ProfileEditResponse response = (ProfileEditResponse) msg.response;
			// An err_code of 0 marks success. The edited userInfo is then persisted and also set
			// as the application's current user.
			if (null != response && 0 == response.err_code)
			{
				 Intent intent = null;
				if (response != null)
				{
					DataUtils.getInstance().putPreferences("userInfo", userInfo);
					BaseApplication.getContext().mUserInfo = userInfo;
					
					// Callers named "PerfectInformationActivity" get the updated UserInfo back as
					// a result. All others get a "com.cyrevan.naren.profile" broadcast with
					// profile=updateUI.
					if (fromActivity!=null&&fromActivity.equals("PerfectInformationActivity")) {
						// 从完善信息界面过来的，返回结果
						Bundle data=new Bundle();
						data.putSerializable(UserInfo.TAG, userInfo);
						backForResult(RESULT_OK, data);
					} else {
						// 通知更新界面
						intent = new Intent("com.cyrevan.naren.profile"); 
						intent.putExtra("profile", "updateUI"); 
						sendBroadcast(intent);
						finish();
					}
				}
			}
			else
			{
				if (null != response)
				{
					showAlertDialog(response.err_msg);
				}
				// After a failed phone update the code button is reset to its starting state, so
				// the user can request a new code.
				if (isPhoneEditType()) {
					if (null!=smsUtils) 
					{
						smsUtils.btnAuthCodeInitialState();
					}
				}
			}
			break;
		}
		}
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		if (isPhoneEditType()) {
			//取消短信事件处理
			smsUtils.unregisterEventHandler();
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		if (isPhoneEditType()) {
			//添加重载短信事件处理
			smsUtils.registerEventHandler();
		}
	}
	
	
	@Override
    protected void onStart()
    {
        super.onStart();
        // Posted on every onStart, so returning to this screen toggles the keyboard again.
        handler.postDelayed(startRunnable, 200);
    }

	public void setInputPanelShow(boolean show)
	{
		// The show path uses toggleSoftInput, so it hides a keyboard that is already open. The
		// hide path uses contentEdit's window token.
		if (show)
		{
			// 如果键盘原来是显示则隐藏，否则显示
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
		else
		{
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
		}
	}

}
