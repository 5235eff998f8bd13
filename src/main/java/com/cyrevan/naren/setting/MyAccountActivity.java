/*
 * Lets the signed-in user either change the password or, when no valid account identifier is
 * found, attach an email and password to a third-party login. initViews looks up the views and
 * reads the saved "nare_login_mode". It sets mHasEmail when the user's mobile (mode "phone") or
 * email (mode "email") is valid. initData then switches the layout between change mode and set
 * mode from that flag. onClick checks the fields for the current mode and calls request or
 * requestOtherIDSetEmail, and onMsgSearchComplete shows the outcome for those two request types.
 */
package com.cyrevan.naren.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.data.BaseResponse;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.param.ChangePasswordParam;
import com.cyrevan.naren.param.OtherIDSetEmailParam;
import com.cyrevan.naren.request.RequestFlag;
import com.cyrevan.naren.request.RequestSender;
import com.cyrevan.naren.request.RequestType;
import com.cyrevan.naren.request.ResponseMessage;
import com.cyrevan.naren.ui.EmailAutoCompleteTextView;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.ui.dialog.DialogCallback;
import com.cyrevan.naren.ui.dialog.DialogUtils;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.DataUtils;
import com.cyrevan.naren.utils.ValidUtils;

public class MyAccountActivity extends BaseActivity
{

	private UserInfo mUser = null;
	private TextView txtPromptEmail;/* 账户：手机还是邮箱 */
	private TextView txtPrompt = null;/* 注册邮箱 */
	private TextView txtPromptPW = null;/* 修改密码 */
	private TextView txtMyAccount = null;
	private LinearLayout txtMyAccount_LL = null;

	private LinearLayout edtEmail_LL = null;/* 第三方登录 */
	private EmailAutoCompleteTextView edtEmail = null;/* 第三方登录 */

	private EditText edtDefaultPwd = null;/* 原密码 */
	private EditText edtNewPwd = null;/* 新密码 */
	private EditText edtConfirmPwd = null;/* 确认密码 */

	public TitleBar viewTitleBar = null;/* 标题栏 */
	private ChangePasswordParam mParam = null;
	private Button btnChangePwd = null;
	/**
	 * Set by initViews on a valid mobile in "phone" mode or a valid email in "email" mode. It
	 * chooses change-password mode over set-email mode in both initData and onClick, so it covers
	 * phone accounts too.
	 */
	private boolean mHasEmail = false;

	/**
	 * 初始化数据
	 */
	private void initData()
	{
		// Must run after initViews, since it reads mHasEmail and the views looked up there.
		if (mHasEmail)
		{
			txtPrompt.setVisibility(View.GONE);
			txtPromptEmail.setVisibility(View.VISIBLE);
			txtMyAccount_LL.setVisibility(View.VISIBLE);
			txtMyAccount.setVisibility(View.VISIBLE);
			edtEmail_LL.setVisibility(View.GONE);
			edtEmail.setVisibility(View.GONE);
			edtDefaultPwd.setVisibility(View.VISIBLE);
			txtPromptPW.setText("修改密码");
			btnChangePwd.setText("修改");
		}
		else
		{
			// QQ is checked before Sina Weibo, so a user with both ids gets the QQ prefix. The
			// text is prepended to whatever txtPrompt already shows from the layout.
			if (!TextUtils.isEmpty(mUser.tencentweibo_userid))
			{
				txtPrompt.setText("当前为QQ登录，" + txtPrompt.getText().toString());
			}
			else
			{
				if (!TextUtils.isEmpty(mUser.sinaweibo_userid))
				{
					txtPrompt.setText("当前为新浪微博登录，" + txtPrompt.getText().toString());
				}
			}
			txtPrompt.setVisibility(View.VISIBLE);
			txtPromptEmail.setVisibility(View.GONE);
			txtMyAccount_LL.setVisibility(View.GONE);
			txtMyAccount.setVisibility(View.GONE);
			edtEmail_LL.setVisibility(View.VISIBLE);
			edtEmail.setVisibility(View.VISIBLE);
			edtDefaultPwd.setVisibility(View.GONE);
			txtPromptPW.setText("设置密码");
			btnChangePwd.setText("提交");
		}
	}

	/**
	 * 控件变量初始化
	 */
	private void initViews()
	{
		txtPromptEmail = (TextView) findViewById(R.id.txtPromptEmail);

		txtMyAccount = (TextView) findViewById(R.id.txtMyAccount);
		txtMyAccount_LL = (LinearLayout) findViewById(R.id.txtMyAccount_LL);
		edtEmail_LL = (LinearLayout) findViewById(R.id.edtEmail_LL);

		// Only the stored modes "phone" and "email" can set mHasEmail. Any other value, including
		// the "" default, leaves the screen in set-email mode.
		if (DataUtils.getInstance().getPreferences("nare_login_mode", "").equals("phone"))
		{

			if (mUser != null && !TextUtils.isEmpty(mUser.mobile) && ValidUtils.isMobileNO(mUser.mobile))
			{
				txtMyAccount.setText(mUser.mobile);
				mHasEmail = true;
			}
		}
		else if (DataUtils.getInstance().getPreferences("nare_login_mode", "").equals("email"))
		{
			if (mUser != null && !TextUtils.isEmpty(mUser.email) && ValidUtils.isEmail(mUser.email))
			{
				txtMyAccount.setText(mUser.email);
				mHasEmail = true;
			}
		}

		edtEmail = (EmailAutoCompleteTextView) findViewById(R.id.edtEmail);
		txtPrompt = (TextView) findViewById(R.id.txtPrompt);
		txtPromptPW = (TextView) findViewById(R.id.txtPromptPW);
		viewTitleBar = (TitleBar) findViewById(R.id.viewTitleBar);
		viewTitleBar.btnLeft.setOnClickListener(this);
		edtDefaultPwd = (EditText) findViewById(R.id.edtDefaultPwd);
		edtNewPwd = (EditText) findViewById(R.id.edtNewPwd);
		edtConfirmPwd = (EditText) findViewById(R.id.edtConfirmPwd);
		btnChangePwd = (Button) findViewById(R.id.btnChangePwd);
		btnChangePwd.setOnClickListener(this);
	}

	/**
	 * 第三方登录账号设置邮箱
	 */
	private void requestOtherIDSetEmail()
	{
		OtherIDSetEmailParam param = new OtherIDSetEmailParam();
		// The account data comes from the application's current user and from the stored
		// "loginType" and "otheruserid" preferences. edtNewPwd supplies the password; the
		// confirmation field is only compared in onClick and is not sent.
		param.user_id = BaseApplication.getContext().getUser_2().user_id;
		param.type = DataUtils.getInstance().getPreferences("loginType", "");
		param.other_user_id = DataUtils.getInstance().getPreferences("otheruserid", "");//其他平台的用户id
		param.email = edtEmail.getText().toString();
		param.password = edtNewPwd.getText().toString();
		// The reply is shown by onMsgSearchComplete under USER_OTHERIDSETEMAIL.
		RequestSender.startRequest(param, RequestType.USER_OTHERIDSETEMAIL, mHandler, "正在加载中...", "user/otheridsetemail", RequestFlag.BLOCK, RequestFlag.CANCELABLE);
	}

	@Override
	public void onClick(View v)
	{
		if (v.equals(viewTitleBar.btnLeft))
		{
			finish();
		}
		else if (v.equals(btnChangePwd))
		{
			// Checks run in order, and the first failure shows its message and stops the rest. For
			// example, an empty old password is reported before any new-password check.
			if (mHasEmail)
			{
				if (TextUtils.isEmpty(edtDefaultPwd.getText().toString()))
				{
					showAlertDialog(R.string.notice_title, "没有输入原密码");
				}
				else if (!ValidUtils.isPassWord(edtDefaultPwd.getText().toString()))
				{
					showAlertDialog(R.string.notice_title, "原密码格式错误");

				}
				else if (TextUtils.isEmpty(edtNewPwd.getText().toString()))
				{
					showAlertDialog(R.string.notice_title, "没有输入新密码");

				}
				else if (!ValidUtils.isPassWord(edtNewPwd.getText().toString()))
				{
					showAlertDialog(R.string.notice_title, "新密码格式错误");

				}
				else if (TextUtils.isEmpty(edtConfirmPwd.getText().toString()))
				{
					showAlertDialog(R.string.notice_title, "没有输入确认密码");

				}
				else if (!edtNewPwd.getText().toString().equals(edtConfirmPwd.getText().toString()))
				{
					showAlertDialog(R.string.notice_title, "两次密码输入不一致");

				}
				else
				{
					// requestData
					request();

				}

			}
			else
			{
				// Set-email mode has no old-password field. It checks email presence and format,
				// then new-password format, then confirmation presence and equality.
				if (TextUtils.isEmpty(edtEmail.getText().toString()))
				{
					showAlertDialog(R.string.notice_title, "没有输入邮箱");

				}
				else if (!ValidUtils.isEmail(edtEmail.getText().toString()))
				{
					showAlertDialog(R.string.notice_title, this.getResources().getString(R.string.email_wrong));

				}
				else if (!ValidUtils.isPassWord(edtNewPwd.getText().toString()))
				{
					showAlertDialog(this.getResources().getString(R.string.notice_title), this.getResources().getString(R.string.password_wrong));

				}
				else if (TextUtils.isEmpty(edtConfirmPwd.getText().toString()))
				{
					showAlertDialog(R.string.notice_title, "没有输入确认密码");

				}
				else if (!edtNewPwd.getText().toString().equals(edtConfirmPwd.getText().toString()))
				{
					showAlertDialog(R.string.notice_title, "两次密码输入不一致");

				}
				else
				{
					// requestData
					requestOtherIDSetEmail();
				}

			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_account);
		mUser = BaseApplication.getContext().getUser_2();
		initViews();
		initData();

	}

	@Override
	public void onMsgSearchComplete(ResponseMessage responseMessage)
	{
		// The base handler runs before the request-specific dialogs below.
		super.onMsgSearchComplete(responseMessage);

		BaseResponse response = responseMessage.baseResponse;
		switch (responseMessage.requestType)
		{

		case USER_CHANGEPPASSWORD:
			// err_code 0 means success, and the success dialog's confirm button closes this
			// screen. Any other code leaves the screen open with a failure notice.
			if (response.err_code == 0)
			{
				DialogUtils.showAlertDialogToastAddSuser(this, new DialogCallback()
				{

					@Override
					public void rightButtonCallBack()
					{
						MyAccountActivity.this.finish();
					}

					@Override
					public void leftButtonCallBack()
					{
					}
				}, "修改密码成功", "确定");
			}
			else
			{
				showAlertDialog(R.string.notice_title, "修改密码失败");
			}
			break;
		// Same pattern as the password case: err_code 0 shows a success dialog whose confirm
		// button finishes the activity, and anything else shows a failure notice.
		case USER_OTHERIDSETEMAIL:
			if (response.err_code == 0)
			{
				DialogUtils.showAlertDialogToastAddSuser(this, new DialogCallback()
				{

					@Override
					public void rightButtonCallBack()
					{
						MyAccountActivity.this.finish();
					}

					@Override
					public void leftButtonCallBack()
					{
					}
				}, "设置帐户成功", "确定");

			}
			else
			{
				showAlertDialog(R.string.notice_title, "设置帐户失败");
			}
			break;
		default:
			break;

		}

	}

	/**
	 * 请求修改密码
	 */
	public void request()
	{

		mParam = new ChangePasswordParam();
		// The account is chosen from the login mode again. "phone" sends the mobile with an empty
		// email, and "email" does the reverse. A missing or invalid value shows an alert and
		// returns without sending. For any other mode, neither field is assigned and the request
		// still goes out.
		if (DataUtils.getInstance().getPreferences("nare_login_mode", "").equals("phone"))
		{
			if (mUser != null && !TextUtils.isEmpty(mUser.mobile) && ValidUtils.isMobileNO(mUser.mobile))
			{
				mParam.email = "";
				mParam.mobile = mUser.mobile;
			}
			else
			{
				showAlertDialog("账户不能为空");
				return;
			}
		}
		else if (DataUtils.getInstance().getPreferences("nare_login_mode", "").equals("email"))
		{
			if (mUser != null && !TextUtils.isEmpty(mUser.email) && ValidUtils.isEmail(mUser.email))
			{
				mParam.email = mUser.email;
				mParam.mobile = "";
			}
			else
			{
				showAlertDialog("账户不能为空");
				return;
			}
		}

		// "modified" marks the operation as a password change. password carries the old password
		// typed by the user, and newpassword the new one.
		mParam.operatetype = "modified"; // 操作类型：修改密码
		mParam.password = edtDefaultPwd.getText().toString();
		mParam.newpassword = edtNewPwd.getText().toString();
		RequestSender.startRequest(mParam, RequestType.USER_CHANGEPPASSWORD, mHandler, "正在加载中...", "user/changepassword", RequestFlag.BLOCK, RequestFlag.CANCELABLE);

	}

}
