/*
 * Hosts the settings screen: onCreate builds a Setting with the application and this activity as
 * context and owner, then shows its inflated view.
 */
package com.cyrevan.naren.setting;

import android.os.Bundle;

import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;

public class SettingActivity extends BaseActivity {
	private Setting mViewSetting;
	private BaseApplication mApplication;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mApplication = (BaseApplication) getApplication();
		mViewSetting = new Setting(mApplication, this, this);
		setContentView(mViewSetting.getView());
	}
}
