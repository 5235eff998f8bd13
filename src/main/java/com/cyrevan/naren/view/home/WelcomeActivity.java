/*
 * Splash screen: it goes fullscreen and starts Baidu push on creation, then, if the network is
 * available, waits splashDelay ms and runs WelcomeDataLoadRunnable. checkLoginState sends users
 * with no stored user id to GuideActivity and signs in users with a stored id and password through
 * LoginController as an auto-login. Otherwise it posts WelcomeLoginRunnable on handler2 after 1500
 * ms. Without a network it shows an alert and finishes when that alert is dismissed. onDestroy
 * clears both handlers, so no delayed step runs after the screen is gone.
 */
package com.cyrevan.naren.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.baidu.android.pushservice.PushManager;
import com.cyrevan.naren.R;
import com.cyrevan.naren.callback.OnDismissListener;
import com.cyrevan.naren.controller.LoginController;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.response.CityListResponse;
import com.cyrevan.naren.response.PositionTypeListResponse;
import com.cyrevan.naren.response.TradeListResponse;
import com.cyrevan.naren.ui.dialog.AlertDialogs;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.AppUtils;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.utils.SystemHelper;
import com.cyrevan.naren.view.frame.MainTabViewPagerActivity;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

public class WelcomeActivity extends BaseActivity {

    /**
     * 程序欢迎界面显示时间 3000ms
     */
    public static int splashDelay = 3000;
    TradeListResponse tradeList;
    PositionTypeListResponse positionTypeList;
    CityListResponse cityList;
     /**
      * A separate handler for the 1500 ms fallback, which onDestroy clears along with
      * pendingRunnable.
      */
     Handler handler2 = new Handler();
    private UserInfo user;

    @Override
    protected void initContentView() {
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Push setup runs on every creation of this screen, before the network check in
        // initEvents.
        setContentView(R.layout.welcome);
        // 初始化 BaiduPush
        PushManager.startWork(activity, 0, AppUtils.getMetaValue(activity, "api_key"));
    }


    @Override
    protected void initEvents() {
        // With no network the splash delay is never scheduled, and the app waits on the alert.
        if (!SystemHelper.detectAvailable(activity)) {
            AlertDialogs
                    .showAlertDialogToastAddSuserAddTitle(this, new OnDismissListener() {
                        public void onDismiss() {
                            finish();
                        }
                    }, "温馨提示",
                            "似乎与网络断开了连接", "确定");
            return;
        }
        startSplashDelay();
    }

    /**
     * 延时结束后检查登录状态
     */
    class SplashDelayRunnable implements Runnable {

        /**
         * run() is called directly, so the loader runs on the handler's thread rather than in a
         * new thread.
         */
        public void run() {
            // Loads the trade, position-type and city lists first; the loader then checks the login state.
            new WelcomeDataLoadRunnable(WelcomeActivity.this).run();
        }
    }

    /**
     * 延时启动，之后检查登录状态
     */
    private void startSplashDelay() {
        // handler comes from the base activity and may be unset; new Handler() binds to the
        // calling thread's looper, which during setup is the UI thread.
        if (null == handler) {
            handler = new Handler();
        }
        // With the default 3000, the data load starts about 3 s after initEvents, unless onDestroy
        // clears the handler first.
        handler.postDelayed(new SplashDelayRunnable(), splashDelay);
    }

    /**
     * 判断登入状态
     */
    final void checkLoginState() {
        // 获得该手机帐号登入状态
        user = CommonDataUtils.getUser();
        //提前获取密码
        String pwd = AppPreferences.getInstance().getPreferences("password", "");
        // A null user or empty user_id counts as logged out; finish keeps the splash out of the
        // back stack.
        if (user == null || !StringUtils.isNotNull(user.user_id)) {// 未登录
            startActivity(new Intent(this, GuideActivity.class));
            finish();
            return;
        }
        if (StringUtils.isNotNull(CommonDataUtils.getUserId())) {
            // Auto-login needs both a nonempty getUserId and a saved password; return stops the
            // fallback below from also being posted.
            if (StringUtils.isNotNull(pwd)) {// 登入状态,且存在密码
                LoginController controller = new LoginController(activity);
                controller.setIsAutoLogin(true);
                controller.init(CommonDataUtils.getEmail(), CommonDataUtils.getPhone(), pwd);
                controller.startRequest();
                return;
            }
        }
        // Reached when a user is stored but there is no saved password or getUserId is empty:
        // after 1500 ms WelcomeLoginRunnable continues the flow.
        handler2.postDelayed(new WelcomeLoginRunnable(this), 1500);
    }

    /**
     * Wraps checkLoginState so that it can be posted to a handler.
     */
    private Runnable loginCheckRunnable = new Runnable() {
        public void run() {
            checkLoginState();
        }

    };

    /**
     * Opens the main tab screen with an empty pageName extra and finishes the splash; onDestroy
     * removes it from handler2.
     */
    Runnable pendingRunnable = new Runnable() {
        public void run() {
            Intent enterIntent = new Intent(activity, MainTabViewPagerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("pageName", "");
            enterIntent.putExtras(bundle);
            startActivity(enterIntent);
            finish();
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放定时资源
        handler2.removeCallbacks(pendingRunnable);
        // Passing null removes every pending post on handler2, and the base handler is cleared
        // too, so the 3 s splash step cannot fire after destruction.
        handler2.removeCallbacksAndMessages(null);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
