/*
 * Hosts a MyNearByPostionTypeOptionView as the whole screen. On destroy it unregisters the
 * receiver held by that view's keyword search view.
 */
package com.cyrevan.naren.sociality.frame;

import android.os.Bundle;

import com.cyrevan.naren.utils.BaseActivity;

public class MyNearbyPostionActivity extends BaseActivity{

	private MyNearByPostionTypeOptionView optionView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		optionView=new MyNearByPostionTypeOptionView(mActivity);
		this.setContentView(optionView);
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		optionView.keywordView.unregisterReceiver();
	}

}
