/*
 * Hosts the personal info settings screen: all layout and logic live in a MyProfileInfo built in
 * onCreate. The activity only forwards activity results to it, and when destroyed it unregisters
 * its receiver and sends a "com.naren.shelf" broadcast.
 */
package com.cyrevan.naren.profile;

import android.content.Intent;
import android.os.Bundle;

import com.cyrevan.naren.utils.BaseActivity;

/**
 *	设置 - 个人信息设置
 */
public class MyProfileInfoActivity extends BaseActivity {

	private MyProfileInfo profileInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		profileInfo = new MyProfileInfo(mActivity);
        setContentView(profileInfo.getView());
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		profileInfo.unRegisterReceiver();
		sendBroadcast(new Intent("com.naren.shelf"));
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results are dropped, and super.onActivityResult is then not called either.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101 /*Camera*/:
                    profileInfo.onPicFromCamera(data);
                    break;

                case 102 /*Gallery*/:
                    profileInfo.onPicFromGallery(data);
                    break;
                
                // Code 301 makes the view reload its data and marks the result as changed.
                case 301:
                    profileInfo.refresh();
                    profileInfo.setResult(true);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
