/*
 * Main screen that stacks three fragments in one container and switches among them by hiding and
 * showing, driven by the bottom tab view through TabChangeListener. initViews builds or recovers
 * the fragments, the shared mobileParam and the two broadcast receivers, so it must run before
 * initListeners and initEvents, which use them. At start it shows the first tab, hints about a
 * short numeric password and, when no mobile is bound, opens the binding dialog. Binding goes from
 * MobileCallback through requestModifyMobile to onMsgSearchComplete, where a 401 reply lets
 * ForceBindCallback resend the same mobileParam with forcemobile set.
 */
package com.cyrevan.naren.view.frame;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import butterknife.Bind;

import com.cyrevan.naren.R;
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
import com.cyrevan.naren.view.frame.fragment.DeliveryHistoryFragment;
import com.cyrevan.naren.view.frame.fragment.MyResumeFragment;
import com.cyrevan.naren.view.frame.fragment.NewOpportunityFragment;
import com.cyrevan.naren.view.frame.widget.MainTabBottomView;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

public class MainTabFragmentActivity extends BaseActivity {
    /**
     * Filled by MainTabFragmentActivity$$ViewBinder; NotificationReceiver sets its badges, and
     * onDestroy calls its unregisterReceiver.
     */
    @Bind(R.id.mainTabBottonView)
    MainTabBottomView mainTabBottonView;

    private MyResumeFragment myResumeFragment;
    private NewOpportunityFragment newOpportunityFragment;
    private DeliveryHistoryFragment deliveryHistoryFragment;

    /**
     * Shared with MobileCallback and ForceBindCallback, which fill it before calling
     * requestModifyMobile; it keeps its fields between requests, so a forced retry resends the
     * same number and code.
     */
    EditMobileParam mobileParam;
    /**
     * Index into fragments of the visible tab; it starts at 0, matching the delivery history
     * fragment that initEvents shows first.
     */
    int currentTab;
    /**
     * The array order fixes the tab positions used by TabChangeListener: 0 delivery history, 1 new
     * opportunity, 2 my resume.
     */
    Fragment[] fragments;
    private FinishReceiver finishReceiver;
    private NotificationReceiver notificationReceiver;
    /**
     * Stopped in onPause when non-null; nothing in this class assigns it.
     */
    public Intent serviceIntent;


    @Override
    protected void initContentView() {
        setContentView(R.layout.main_tab_fragment_layout);
    }

    @Override
    protected void initViews() {
        // Fragments restored by the fragment manager after recreation are reused instead of
        // creating new ones.
        deliveryHistoryFragment = (DeliveryHistoryFragment) getSupportFragmentManager().findFragmentByTag("deliveryHistory");
        if (deliveryHistoryFragment == null) {
            deliveryHistoryFragment = new DeliveryHistoryFragment();
        }
        newOpportunityFragment = (NewOpportunityFragment) getSupportFragmentManager().findFragmentByTag("newOpportunity");
        if (newOpportunityFragment == null) {
            newOpportunityFragment = new NewOpportunityFragment();
        }
        myResumeFragment = (MyResumeFragment) getSupportFragmentManager().findFragmentByTag("myResume");
        if (myResumeFragment == null) {
            myResumeFragment = new MyResumeFragment();
        }
        fragments = new Fragment[]{deliveryHistoryFragment, newOpportunityFragment, myResumeFragment};
        mobileParam = new EditMobileParam();
        // Both receivers are unregistered in onDestroy; finish broadcasts close this activity and
        // notification broadcasts toggle tab badges.
        registerFinishReceiver();
        registerNotificationReceiver();
    }

    @Override
    protected void initListeners() {
        // Tab selections reach TabChangeListener, which hides the current fragment and shows the
        // chosen one.
        mainTabBottonView.setCurrentItem(new TabChangeListener(this));
    }

    @Override
    protected void initEvents() {
        GpsUtils.checkGPSOn(activity, true);
        createShortcutIfNeeded();
        // Restored fragments are already in the container, so only their visibility is reset;
        // otherwise all three are added under the tags initViews looks up, with only delivery
        // history visible.
        if (deliveryHistoryFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().
                    hide(newOpportunityFragment).hide(myResumeFragment).show(deliveryHistoryFragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, deliveryHistoryFragment, "deliveryHistory").
                    add(R.id.fragment_container, newOpportunityFragment, "newOpportunity").add(R.id.fragment_container, myResumeFragment, "myResume").
                    hide(newOpportunityFragment).hide(myResumeFragment).show(deliveryHistoryFragment).commit();
        }
        // A stored password made only of digits and at most six characters long, such as "123456",
        // triggers the hint; "1234567" or "abc123" does not.
        String preferences = AppPreferences.getInstance().getPreferences("password", "");
        if (ValidationUtils.isNumeric(preferences)) {
            if (preferences.length() <= 6) {
                SnackbarHelper.show(this, "检测到您的密码非常简单，建议到设置中修改密码");
            }
        }
        // Without a bound mobile the binding dialog opens, and its MobileCallback sends the
        // entered number and code.
        if (!CommonDataUtils.isHasMobile()) {
            MobileDialog mobileDialog = new MobileDialog(activity);
            mobileDialog.showMobileSmssDialog("请绑定您的个人电话号码", "取消", "绑定", "modify_mobile");
            mobileDialog.setMobileDialogManagerCallBack(new MobileCallback(this));
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the home screen instead of finishing, so this activity stays alive in its
        // task.
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
        launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launcherIntent.addCategory(Intent.CATEGORY_HOME);
        startActivity(launcherIntent);
    }

    @Override
    public void onMsgSearchComplete(NetworkParam param) {
        super.onMsgSearchComplete(param);
        BaseResponse response;
        // Only MODIFY_MOBILE replies are handled here; other keys are left to the base class call
        // above.
        switch (param.key) {
            case MODIFY_MOBILE:
                response = param.response;
                // 401 offers a forced bind through ForceBindCallback, 0 means success, and any
                // other code is reported as a failure.
                if (response.err_code == 401) {
                    AlertDialogs.showAlertDialog(activity, new ForceBindCallback(this), "", response.err_msg,
                            "放弃绑定 ", "强制绑定", 8);
                } else if (response.err_code == 0) {
                    // On success the new number and a verified flag of "1" are set on the UserInfo
                    // returned for the "userInfo" preference.
                    AppPreferences.getInstance().getPreferences("userInfo", UserInfo.class, null).mobile = mobileParam.newmobile;
                    AppPreferences.getInstance().getPreferences("userInfo", UserInfo.class, null).mobile_verified = "1";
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
        // A network failure of the binding request shows a snackbar instead of the base handling;
        // every other key goes to super.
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
        // The null checks cover a destroy that happens before initViews registered the receivers.
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
        if (notificationReceiver != null) {
            unregisterReceiver(notificationReceiver);
        }
        mainTabBottonView.unregisterReceiver();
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
        // onMsgSearchComplete or onNetError under the MODIFY_MOBILE key.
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
        finishReceiver = new FinishReceiver(this);
        // Any broadcast with this action finishes the activity through FinishReceiver.
        IntentFilter filter = new IntentFilter("com.naren.finish");
        registerReceiver(finishReceiver, filter);
    }

    private void registerNotificationReceiver() {
        notificationReceiver = new NotificationReceiver(this);
        IntentFilter filter = new IntentFilter("com.naren.notification");
        registerReceiver(notificationReceiver, filter);
    }

    /**
     * 创建桌面快捷方式
     */
    private void createShortcutIfNeeded() {
        // The flag is written before the post, so the shortcut task is scheduled at most once
        // while the preference stays non-empty.
        String shortCutInstalled = AppPreferences.getInstance().getPreferences("shortCutInstalled", "");
        if (TextUtils.isEmpty(shortCutInstalled)) {
            AppPreferences.getInstance().putPreferences("shortCutInstalled", "Done");
            // new Handler() binds to this thread's looper; 10 * 1000 ms gives a 10 second delay
            // before ShortcutCreator runs.
            new Handler().postDelayed(new ShortcutCreator(this), 10 * 1000);
        }
    }

}
