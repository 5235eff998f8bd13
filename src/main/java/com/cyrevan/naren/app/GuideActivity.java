/*
 * Builds the guide screen from a GuideView, routes its login and register button clicks through
 * this activity's onClick to start the matching activity, and keeps a GuideReceiver registered for
 * the "com.naren.guide" broadcast from onCreate until onDestroy.
 */
package com.cyrevan.naren.app;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.BaseFragmentActivity;
import com.cyrevan.naren.utils.DataUtils;

public class GuideActivity extends BaseFragmentActivity {

    /*
     * 引导Activity
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Buttons are matched by equals against the GuideView's own button objects; any other view
        // gets only the base class handling from super.onClick.
        if(v.equals(guideView.getBtnLogin())){
        	startActivity(LoginActivity.class, null);
        }else if(v.equals(guideView.getBtnRegister())){
        	startActivity(RegisterActivity.class, null);
        }
    }

    private GuideView guideView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        guideView = new GuideView(this);
        setContentView(guideView.getGuideViewNew());
        guideView.getBtnLogin().setOnClickListener(this);
        guideView.getBtnRegister().setOnClickListener(this);
        // Pairs with the unregister in onDestroy, so the receiver is live only while this activity
        // exists.
        guideReceiver = new GuideReceiver(this);
        IntentFilter tFilter = new IntentFilter("com.naren.guide");
		registerReceiver(guideReceiver, tFilter);
    }

	private GuideReceiver guideReceiver;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(guideReceiver != null){
			unregisterReceiver(guideReceiver);
		}
	}
    
}
