/*
 * Collects the user's name during registration and routes onward from it. A non-blank name is sent
 * to RegisterOtherActivity together with any register-type and tourist extras this screen was
 * launched with. The back key and the title bar's b view instead call enterMainPage, which chooses
 * the next screen from stored preferences. A receiver registered in onCreate and unregistered in
 * onDestroy finishes the screen when the matching broadcast arrives.
 */
package com.cyrevan.naren.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cyrevan.naren.R;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.jobwill.JobWillActivity;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.DataUtils;
import com.cyrevan.naren.utils.StringUtil;

public class RegisterNameActivity extends BaseActivity {

	private TitleBar titleBar;
	private EditText edtName;
	private Button btnSubmit;
	
	private Handler handler;
	private UserInfo userInfo;
	private String registerType;
	private String touristTag;
	private FinishReceiver2 finishReceiver;
	
	public RegisterNameActivity() {
		// The Handler is tied to the looper of the thread that constructs the activity, where
		// enterMainPage's delayed task is later posted.
		handler = new Handler();
	}
	
	/**
	 * 提交姓名并判断是否为空
	 */
	final void submitName() {
		// Trimming makes whitespace-only input count as empty, so "  " shows the alert.
		String userName = edtName.getText().toString().trim();
		if (TextUtils.isEmpty(userName)) {
			showAlertDialog(getResources().getString(R.string.notice_title),
					getResources().getString(R.string.name_wrong));
			edtName.requestFocus();
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("name", userName);
			// Extras are forwarded only when they were received, so the next screen gets the same
			// keys this one got.
			if(StringUtil.isNotNull(registerType)){
				bundle.putString("register_type_is_home_page", registerType);
			}
			if(StringUtil.isNotNull(touristTag)){
				bundle.putString("touristtag", touristTag);
			}
			startActivity(RegisterOtherActivity.class, bundle);
		}
	}
	
	/**
	 * 进入App
	 */
	final private void enterMainPage(){
		onShowProgress(null, "正在加载中...");
		// The progress dialog opens and a task is queued for 1500 ms later, while navigation below
		// starts at once.
		handler.postDelayed(new HideProgressTask(this), 1500);
		// 取出暂存的JobWillActivity状态，为newRegister直接进入JobWillActivity，否则进入MainTab
		String jobWillStatus = DataUtils.getInstance().getPreferences("jobWillStatus", "");
		// The empty default keeps equals from running on null when the preference was never
		// stored.
		if(jobWillStatus.equals("newRegister")){
			startActivity(JobWillActivity.class, null);
		}else{
			Bundle bundle = new Bundle();
			bundle.putSerializable(UserInfo.TAG, userInfo);
			// With no stored flag this is false, so MainTabActivity is used.
			if(DataUtils.getInstance().getPreferences("IsViewPagerFrame", false)){
				startActivity(MainTabViewPagerActivity.class, bundle);
			}else{
				startActivity(MainTabActivity.class, bundle);
			}
			// The tourist broadcast is sent only on the main-tab path and only when the tag is
			// exactly "tourist".
			if(StringUtil.isNotNull(touristTag)&&touristTag.equals("tourist")){
				Intent intent = new Intent("com.naren.tourist");
				sendBroadcast(intent);
			}
		}
	}
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.equals(btnSubmit)) {
			submitName();
		}
		else if(v.equals(titleBar.b)){
			enterMainPage();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_name);
		// The launch extras are read. If there are none,
		// userInfo, registerType and touristTag stay null.
		Bundle bundle = this.getIntent().getExtras();
		if (null != bundle) {
			userInfo = (UserInfo) bundle.getSerializable(UserInfo.TAG);
			registerType = bundle.getString("register_type_is_home_page");
			touristTag = bundle.getString("touristtag");
		}
		titleBar = (TitleBar) findViewById(R.id.viewTitleBar);
		edtName = (EditText) findViewById(R.id.edtName);
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		btnSubmit.setOnClickListener(this);
		titleBar.b.setOnClickListener(this);
		edtName.setOnEditorActionListener(new NameEditorActionListener(this));
		finishReceiver = new FinishReceiver2();
		// This action string must match the one FinishReceiver2 checks before finishing.
		IntentFilter filter = new IntentFilter("com.naren.finish.RegisterNameActivity");
		registerReceiver(finishReceiver, filter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(finishReceiver!=null){
			unregisterReceiver(finishReceiver);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and treated like the title bar's b view; the activity itself is not
		// finished here.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			enterMainPage();
			return true;
		} else {
			return false;
		}
	}
	
	private class FinishReceiver2 extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The action is checked again before finishing this activity.
			if("com.naren.finish.RegisterNameActivity".equals(action)){
				finish();
			}
		}
	}
}
