/*
 * Start screen that routes to register, login or agreement screens. It registers a receiver for
 * the com.cyrevan.naren.StartActivity action in initViews and unregisters it in onDestroy. Back
 * moves the app to the home screen instead of closing this activity.
 */
package com.cyrevan.naren.view.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import butterknife.OnClick;

import com.cyrevan.naren.R;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

/**
 *功能：首页，进入点选界面
 */
public class StartActivity extends BaseActivity {
    private StartActivityFinishReceiver receiver;
    @Override
    protected void initContentView() {
        setContentView(R.layout.start_layout);

    }

    @Override
    protected void initViews() {

        receiver = new StartActivityFinishReceiver(this);
        IntentFilter intentFilter = new IntentFilter("com.cyrevan.naren.StartActivity");
        // This registration must be matched by the unregister in onDestroy, or the receiver would
        // outlive the activity.
        activity.registerReceiver(receiver, intentFilter);
    }


    @OnClick(R.id.register)
    void doRegister() {
        //点击事件处理函数
        startActivity(RegisterActivity.class, null);
    }

    @OnClick(R.id.login)
    void doLogin() {
        Bundle extra = new Bundle();
        startActivity(LoginActivity.class, null);
    }

    @OnClick(R.id.customer_service)
    void doCustomerService() {
        startActivity(AgreementActivity.class, null);
    }

    @Override
    public void onBackPressed(){
        // Launching the home intent without calling super keeps this activity alive in the
        // background, so back never finishes it.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initViews created the receiver.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

}
