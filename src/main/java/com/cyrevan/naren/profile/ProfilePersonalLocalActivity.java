/*
 * Edits the user's home location and detail address. onCreate loads userInfo and editType from the
 * saved state or the intent extras, renders both fields and registers a receiver for the
 * profilePersonalLocal broadcast, which updates userInfo and calls refreshProfileInfo again.
 * Tapping the location row opens ProfileMultitermEditActivity. Save sends an edit request, and on
 * err_code 0 onMsgSearchComplete stores userInfo in preferences and in the application, broadcasts
 * an updateUI notice and closes the screen.
 */
package com.cyrevan.naren.profile;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.cyrevan.naren.R;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.param.UserProfileEditParam;
import com.cyrevan.naren.request.RequestFlag;
import com.cyrevan.naren.request.RequestSender;
import com.cyrevan.naren.request.RequestType;
import com.cyrevan.naren.request.ResponseMessage;
import com.cyrevan.naren.response.ProfileEditResponse;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.DataUtils;
import com.cyrevan.naren.utils.StringUtil;

/**
 * 功能概要：个人所在地编辑Activity
 */
public class ProfilePersonalLocalActivity extends BaseActivity {

    // 基本信息
    private TitleBar titleBar;
    /**
     * Shared with the refresh receiver, which rewrites its homelocation fields; refreshProfileInfo
     * reads it without a null check.
     */
    UserInfo userInfo;
    // 所在地选择
    public MyProfileInfoViewCommonView locationView;
    // 详细地址信息
    public MyProfileInfoViewInputView detailAddressView;

    private ProfilePersonalLocalActivity$ProfileRefreshReceiver refreshReceiver;

    private int editType = 0;
    // 为true时显示已保存的详细地址，否则保留输入框中的内容
    boolean useLiveAddress = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.myprofile_info_view_personal_local_view);
        // On a fresh start this falls back to the launching intent's extras, so userInfo and
        // EDITTYPE come from whichever bundle exists.
        if (savedInstanceState == null) {
            savedInstanceState = super.getIntent().getExtras();
        }

        if (null != savedInstanceState) {
            userInfo = (UserInfo) savedInstanceState
                    .getSerializable(UserInfo.TAG);
            editType = savedInstanceState.getInt("EDITTYPE");
        }

        titleBar = (TitleBar) findViewById(R.id.viewTitleBar);

        // 所在地选择
        locationView = (MyProfileInfoViewCommonView) findViewById(R.id.profileInfoLocalView);
        // 详细地址信息
        detailAddressView = (MyProfileInfoViewInputView) findViewById(R.id.profileInfoLocalDetialView);

        titleBar.backButton.setOnClickListener(this);
        titleBar.saveButton.setOnClickListener(this);
        locationView.setOnClickListener(this);

        // Renders before the receiver is registered; useLiveAddress is still true, so the saved
        // live_address fills the detail field.
        refreshProfileInfo();
        // 刷新UI
        refreshReceiver = new ProfilePersonalLocalActivity$ProfileRefreshReceiver(this);
        IntentFilter filter = new IntentFilter(
                "com.cyrevan.naren.profilePersonalLocal");
        // Registered here and unregistered in onDestroy, so location updates only arrive while
        // this screen exists.
        mActivity.registerReceiver(refreshReceiver, filter);
    }

    /**
     * 刷新个人所在地信息
     */
    final void refreshProfileInfo() {

        String location = userInfo.homelocation;
        // 所在地
        locationView.setProfileInfoAndData(
                "\u6240\u5728\u5730\u533a", location,
                false);

        String detailLocation;
        // After a location pick the field's current text is redrawn, so a typed but unsaved
        // address is not replaced by the stored one.
        if (useLiveAddress)
            detailLocation = userInfo.live_address;
        else
            detailLocation = detailAddressView.getInputText();

        // 详细地址
        detailAddressView.setProfileInfoAndData(
                "\u8be6\u7ec6\u5730\u5740",
                detailLocation, "\u8f93\u5165\u8be6\u7ec6\u5730\u5740", false, false);
    }

    @Override
    public void onClick(View v) {
        // 返回
        if (v.equals(titleBar.backButton)) {
            finish();
        }
        // 保存按钮事件
        else if (v.equals(titleBar.saveButton)) {
            UserProfileEditParam param = new UserProfileEditParam();
            // The user id comes from the application-wide user, while the location number comes
            // from this screen's copy, which the receiver may have changed.
            param.user_id = BaseApplication.getContext().mUserInfo.user_id;
            param.homelocation_num = userInfo.homelocation_num;
            // The address is taken straight from the input; userInfo.live_address is only updated
            // after a successful response.
            param.live_address = detailAddressView.getInputText();

            RequestSender.startRequest(param, RequestType.PROFILE_EDIT,
                    mHandler,
                    "\u6b63\u5728\u52a0\u8f7d\u4e2d...",
                    "user/edituserinfo", RequestFlag.BLOCK,
                    RequestFlag.CANCELABLE);
        }
        // 个人所在地编辑
        else if (v.equals(locationView)) {
            Bundle bundleAddress = new Bundle();
            // 请求内容为所在地数据
            bundleAddress.putInt("PARENTTYPE", 101);
            bundleAddress.putInt("EDITTYPE", 1008);
            mActivity.startActivity(ProfileMultitermEditActivity.class,
                    bundleAddress);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != refreshReceiver) {
            unregisterReceiver(refreshReceiver);
        }
    }

    @Override
    public void onMsgSearchComplete(ResponseMessage msg) {
        super.onMsgSearchComplete(msg);

        switch (msg.requestType) {
        // 用户信息
        case PROFILE_EDIT:
            ProfileEditResponse response = (ProfileEditResponse) msg.responseData;
            if (null != response) {
                // A null response or any non-zero err_code leaves the screen open with nothing
                // stored locally.
                if (response.err_code == 0) {

                    String location = detailAddressView.getInputText();
                    // Only text that StringUtil.isNotNull accepts replaces the stored
                    // live_address; otherwise the old value stays in userInfo.
                    if (StringUtil.isNotNull(location)) {
                        userInfo.live_address = location;
                    }
                    // Persists the whole userInfo, including the homelocation set by the receiver,
                    // then makes it the application's current user before other screens are
                    // notified.
                    DataUtils.getInstance().putPreferences(
                            "userInfo", userInfo);

                    BaseApplication.getContext().mUserInfo = userInfo;
                    // Screens listening for com.cyrevan.naren.profile receive the extra
                    // profile=updateUI.
                    Intent intent = new Intent(
                            "com.cyrevan.naren.profile");
                    intent.putExtra("profile", "updateUI");
                    sendBroadcast(intent);
                    finish();
                }
            }
            break;
        default:
            break;
        }
    }
}
