/*
 * Main screen variant that builds its content from a MainTabViewPagerView and takes the bottom tab
 * view from it, leaving tab switching to that view. It registers its own finish and notification
 * receivers, runs the same start-up checks as MainTabFragmentActivity (GPS, shortcut,
 * weak-password hint, mobile binding dialog) and handles the MODIFY_MOBILE reply.
 * ViewPagerMobileCallback and ViewPagerForceBindCallback fill the shared mobileParam and call
 * requestModifyMobile, while ViewPagerNotificationReceiver reaches mainTabBottomView directly.
 * initContentView must run before onDestroy uses mainTabBottomView, and initViews before the
 * callbacks use mobileParam.
 */
package com.cyrevan.naren.view.frame;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.http.NetworkParam;
import com.cyrevan.naren.http.RequestOptions;
import com.cyrevan.naren.http.RequestStarter;
import com.cyrevan.naren.http.RequestType;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.param.EditMobileParam;
import com.cyrevan.naren.ui.dialog.AlertDialogs;
import com.cyrevan.naren.ui.dialog.MobileDialog;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.GpsUtils;
import com.cyrevan.naren.utils.SnackbarHelper;
import com.cyrevan.naren.utils.ToastUtils;
import com.cyrevan.naren.utils.ValidationUtils;
import com.cyrevan.naren.view.frame.widget.MainTabBottomView;
import com.cyrevan.naren.view.frame.widget.MainTabViewPagerView;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

/**
 * 使用MainTabViewPagerView实现tab切换的主页面
 */
public class MainTabViewPagerActivity extends BaseActivity {

    private MainTabViewPagerView viewPagerView;
    /**
     * Taken from viewPagerView; package-private so ViewPagerNotificationReceiver can set its
     * badges.
     */
    MainTabBottomView mainTabBottomView;
    private ViewPagerFinishReceiver finishReceiver;
    private ViewPagerNotificationReceiver notificationReceiver;

    /**
     * Kept between requests, so a forced retry after 401 resends the number and code that the
     * input callback stored.
     */
    EditMobileParam mobileParam;
    /**
     * Stopped in onPause when non-null; this class never assigns it.
     */
    public Intent serviceIntent;

    @Override
    protected void initContentView() {
        viewPagerView = new MainTabViewPagerView(activity);
        mainTabBottomView = viewPagerView.getMainTabBottonView();
        setContentView(viewPagerView);
    }

    @Override
    protected void initViews() {
        mobileParam = new EditMobileParam();
        registerFinishReceiver();
        registerNotificationReceiver();
    }

    @Override
    protected void initEvents() {
        GpsUtils.checkGPSOn(activity, true);
        createShortcutIfNeeded();
        // A numeric stored password of six characters or fewer, such as "654321", shows the hint;
        // a seven-digit one is not flagged.
        String preferences = AppPreferences.getInstance().getPreferences("password", "");
        if (ValidationUtils.isNumeric(preferences)) {
            if (preferences.length() <= 6) {
                SnackbarHelper.show(this, "检测到您的密码非常简单，建议到设置中修改密码");
            }
        }
        if (!CommonDataUtils.isHasMobile()) {
            MobileDialog mobileDialog = new MobileDialog(activity);
            mobileDialog.showMobileSmssDialog("请绑定您的个人电话号码", "取消", "绑定", "modify_mobile");
            mobileDialog.setMobileDialogManagerCallBack(new ViewPagerMobileCallback(MainTabViewPagerActivity.this));
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the home screen instead of finishing, keeping this activity alive behind it.
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
        launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launcherIntent.addCategory(Intent.CATEGORY_HOME);
        startActivity(launcherIntent);
    }

    @Override
    public void onMsgSearchComplete(NetworkParam param) {
        super.onMsgSearchComplete(param);
        BaseResponse response;
        switch (param.key) {
            case MODIFY_MOBILE:
                response = param.response;
                // 401 leads to a confirm dialog whose right button forces the bind, 0 is success,
                // and other codes show a failure toast.
                if (response.err_code == 401) {
                    AlertDialogs.showAlertDialog(activity, new ViewPagerForceBindCallback(MainTabViewPagerActivity.this), "", response.err_msg,
                            "放弃绑定 ", "强制绑定", 8);
                } else if (response.err_code == 0) {
                    // On success the updated UserInfo is written back under "userInfo", and the
                    // new number is also stored under "phone" plus the user id, for example
                    // "phone42" for user 42.
                    UserInfo userInfo = CommonDataUtils.getUser();
                    userInfo.mobile = mobileParam.newmobile;
                    userInfo.mobile_verified = "1";
                    AppPreferences.getInstance().putPreferences("userInfo", userInfo);
                    AppPreferences.getInstance().putPreferences("phone" + userInfo.user_id, mobileParam.newmobile);
                    ToastUtils.showCustom(activity, "绑定手机号成功");
                } else {
                    ToastUtils.showCustom(activity, "绑定手机号失败");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetError(NetworkParam param, int status) {
        // Only a failed binding request gets a snackbar; other keys go to the base class.
        switch (param.key) {
            case MODIFY_MOBILE:
                SnackbarHelper.show(activity, "绑定手机号失败");
                break;
            default:
                super.onNetError(param, status);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Releases the receivers that initViews registered; the null checks cover a destroy before
        // that happened.
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
        if (notificationReceiver != null) {
            unregisterReceiver(notificationReceiver);
        }
        mainTabBottomView.unregisterReceiver();
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (null != serviceIntent) {
            stopService(serviceIntent);
        }
    }

    /**
     * 请求修改手机号
     */
    final void requestModifyMobile() {
        // The user id is filled at each send; the reply comes back through handler to
        // onMsgSearchComplete or onNetError under MODIFY_MOBILE.
        mobileParam.user_auth_id = CommonDataUtils.getUserId();
        RequestStarter.startRequest(mobileParam, RequestType.MODIFY_MOBILE, handler, "正在加载中...", ApiUrl.MODIFY_MOBILE,
                RequestOptions.BLOCK, RequestOptions.CANCELABLE);
    }

    /**
     * Empty, so onResume adds nothing beyond the base class.
     */
    private void refreshData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    private void registerFinishReceiver() {
        finishReceiver = new ViewPagerFinishReceiver(this);
        // Any com.naren.finish broadcast finishes this activity through ViewPagerFinishReceiver.
        IntentFilter filter = new IntentFilter("com.naren.finish");
        registerReceiver(finishReceiver, filter);
    }

    private void registerNotificationReceiver() {
        notificationReceiver = new ViewPagerNotificationReceiver(this);
        IntentFilter filter = new IntentFilter("com.naren.notification");
        registerReceiver(notificationReceiver, filter);
    }

    /**
     * 创建桌面快捷方式
     */
    private void createShortcutIfNeeded() {
        // Writing "Done" before posting keeps the task from being scheduled again while the
        // preference is non-empty.
        String shortCutInstalled = AppPreferences.getInstance().getPreferences("shortCutInstalled", "");
        if (TextUtils.isEmpty(shortCutInstalled)) {
            AppPreferences.getInstance().putPreferences("shortCutInstalled", "Done");
            // Runs ShortcutCreator after 10 * 1000 ms, that is 10 seconds, on this thread's
            // looper.
            new Handler().postDelayed(new ShortcutCreator(this), 10 * 1000);
        }
    }

}
