/*
 * Collects free-text feedback, posts it through an HttpObservable and shows the server's verdict
 * in a dialog. The title bar's right button calls postSuggestion. It checks the text, then
 * registers this activity as observer before the post starts. The observable later calls update,
 * which sends post type 10 to parseSuggestion. The user_id that is sent comes from the user read
 * in onCreate.
 */
package com.cyrevan.naren.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyrevan.naren.R;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.setting.httpobservable.HttpObservable;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.ui.dialog.DialogCallback;
import com.cyrevan.naren.ui.dialog.DialogUtils;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.PhoneUtil;
import com.cyrevan.naren.utils.StringUtil;

import java.util.Observable;
import java.util.Observer;

public class FeedBackActivity extends BaseActivity implements Observer
{

	private EditText edtContent = null;
	private TitleBar viewTitleBar = null;
	private UserInfo user = null;
	/**
	 * A new observable is created for each submission, and this activity is added as its observer
	 * so update receives that post's result.
	 */
	private HttpObservable mObservable;

	private final String STATUS_SUCCESS = "success"; // 返回状态成功
	private final int ERR_CODE_SUCCESS = 0; // 错误代码成功

	private void initViews()
	{
		edtContent = (EditText) findViewById(R.id.edtContent);
		viewTitleBar = (TitleBar) findViewById(R.id.viewTitleBar);
		viewTitleBar.txtTitle.setText("意见反馈");
		viewTitleBar.btnLeft.setOnClickListener(this);
		viewTitleBar.btnRight.setOnClickListener(this);
	}


	private void parseSuggestion(String result)
	{
		try
		{
			// Success needs both status "success" and err_code 0, so
			// {"status":"success","err_code":3} still shows the failure dialog. A parse error or a
			// missing status throws and lands in the catch, which shows the same failure text.
			JSONObject object = (JSONObject) JSON.parse(result);
			String status = object.getString("status");
			int err_code = object.getIntValue("err_code");

			if (status.equals(STATUS_SUCCESS) && err_code == ERR_CODE_SUCCESS)
			{
				DialogUtils.showAlertDialogToastAddSuser(this, new DialogCallback()
				{

					@Override
					public void rightButtonCallBack()
					{
						FeedBackActivity.this.finish();
					}

					@Override
					public void leftButtonCallBack()
					{
					}
				}, "反馈成功！", "确定");
			}
			else
			{
				DialogUtils.showAlertDialogToast(FeedBackActivity.this, "反馈失败！", "确定");
			}
		}
		catch (Exception e)
		{
			DialogUtils.showAlertDialogToast(FeedBackActivity.this, "反馈失败！", "确定");
		}

	}

	/**
	 * 发送反馈
	 */
	private void postSuggestion()
	{
		String content = edtContent.getText().toString();
		// Empty input only shows a prompt and nothing is sent.
		if(!StringUtil.isNotNull(content))
		{
			DialogUtils.showAlertDialogToast(this, "请输入内容！", "确定");
		}else{
			String user_id = user.user_id;

			mObservable = new HttpObservable();
			mObservable.addObserver(this);
			mObservable.setIsShowProgressDialog(true);
			mObservable.postSuggestion(this,user_id,content,"android",PhoneUtil.getDeviceID(this));
		}
	}

	@Override
	public void onClick(View view)
	{
		if (view.equals(viewTitleBar.btnLeft))
		{
			FeedBackActivity.this.finish();
		}
		else if (view.equals(viewTitleBar.btnRight))
		{
			postSuggestion();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_edit_input);
		Intent intent = null;
		if (savedInstanceState == null)
		{
			intent = getIntent();
			// On a fresh start, the launching intent's extras are used in place of the absent
			// saved bundle, so the UserInfo under UserInfo.TAG is read from whichever bundle
			// exists.
			savedInstanceState = intent.getExtras();
		}
		if (savedInstanceState != null)
		{
			user = (UserInfo) savedInstanceState.getSerializable(UserInfo.TAG);
		}
		initViews();
	}

	@Override
	public void update(Observable source, Object data)
	{
		HttpObservable observable = (HttpObservable) source;
		// Only post type 10, marked as the feedback submission, is handled; any other type is
		// ignored.
		switch (observable.getHttpPostType())
		{
			case 10: // 提交反馈
				parseSuggestion(observable.getHttpResult());
				break;
			default:
				break;
		}
	}
}
