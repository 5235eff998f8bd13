package com.cyrevan.naren.view.frame.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyrevan.naren.R;
import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.http.NetworkParam;
import com.cyrevan.naren.http.RequestStarter;
import com.cyrevan.naren.http.RequestType;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.param.NewActionNumberParam;
import com.cyrevan.naren.response.NewActionNumberResponse;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.view.position.SubscriptionPostionActivity;
import com.cyrevan.naren.view.profile.MyProfileInfoActivity;
import com.cyrevan.naren.view.profile.photo.PhotoCommonActivity;
import com.cyrevan.naren.view.profile.photo.PhotoTabActivity;
import com.cyrevan.naren.view.sociality.ContactsFollowActivity;
import com.cyrevan.naren.view.sociality.MessageActivity;
import com.cyrevan.naren.view.viewcontroller.BaseApplication;
import com.cyrevan.naren.view.viewcontroller.BaseFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * "Me" tab, the third page of the main screen. It shows the signed-in user's head picture and
 * name and the unread message and follow counts (user/getnewactionnumber, attachment 0), and opens
 * the profile, contacts, messages, own album, subscribed companies and settings. The counts are
 * also broadcast on "com.naren.notification" and "com.cyrevan.naren.tabbottom" for the bottom-bar
 * badges.
 */
public class MyResumeFragment extends BaseFragment {

    /**
     * MyProfileInfoViewHeadView sends this action after binding a head thumbnail; it re-binds the
     * user info here.
     */
    public static final String ACTION_RELOAD = "com.cyrevan.naren.MyResumeFragment";
    /**
     * Sent after messages are read or pushed; it re-requests the counts.
     */
    public static final String ACTION_REFRESH = "com.cyrevan.naren.messagenumber";

    @Bind(R.id.img_my_head)
    ImageView img_my_head;
    @Bind(R.id.tv_my_name)
    TextView tv_my_name;
    @Bind(R.id.tv_message_count)
    TextView tv_message_count;
    @Bind(R.id.tv_follow_count)
    TextView tv_follow_count;
    @Bind(R.id.rl_my_setting)
    View rl_my_setting;

    private MyResumeRefreshReceiver refreshReceiver;
    private MyResumeReloadReceiver reloadReceiver;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.main_tab_three_view, container, false);
    }

    @Override
    protected void initData() {
        registerReceivers();
    }

    @Override
    protected void initListeners() {
        rl_my_setting.setOnClickListener(new MyResumeSettingClickListener(this));
    }

    @Override
    protected void loadData() {
        bindUserInfo();
        requestNewActionNumber();
    }

    @Override
    public void onResume() {
        super.onResume();
        bindUserInfo();
    }

    /**
     * Shows the name and head thumbnail of the saved user; without a thumbnail the default avatar
     * is shown.
     */
    void bindUserInfo() {
        UserInfo userInfo = CommonDataUtils.getUser();
        if (userInfo == null) {
            return;
        }
        tv_my_name.setText(userInfo.name);
        if (StringUtils.isNotNull(userInfo.headthumpic)) {
            ImageLoader.getInstance().displayImage(userInfo.headthumpic, img_my_head,
                    BaseApplication.getContext().displayOptions);
        } else {
            img_my_head.setImageResource(R.mipmap.avatar_default);
        }
    }

    /**
     * Asks for the unread counts; the reply arrives in onMsgSearchComplete under
     * NEW_ACTION_NUMBER.
     */
    void requestNewActionNumber() {
        NewActionNumberParam param = new NewActionNumberParam();
        param.user_id = CommonDataUtils.getUserId();
        RequestStarter.startRequest(param, 0, RequestType.NEW_ACTION_NUMBER, handler, ApiUrl.URL_NEW_ACTION_NUM);
    }

    @OnClick(R.id.rl_my_profile)
    void toMyProfileInfo() {
        activity.startActivity(MyProfileInfoActivity.class, null);
    }

    @OnClick(R.id.rl_my_contacts)
    void toContactsFollow() {
        activity.startActivity(ContactsFollowActivity.class, null);
    }

    @OnClick(R.id.rl_my_message)
    void toMessage() {
        activity.startActivity(MessageActivity.class, null);
    }

    /**
     * Opens the user's own album; no "PeoplePhoto" origin is passed, so the album allows uploads.
     * An audited HR or Boss gets the tabbed album with its enterprise tab, as others see it.
     */
    @OnClick(R.id.rl_my_photo)
    void toPhoto() {
        Bundle bundle = new Bundle();
        UserInfo user = CommonDataUtils.getUser();
        bundle.putSerializable(UserInfo.TAG, user);
        if ("1".equals(user.isaudited) && ("2".equals(user.boletype) || "3".equals(user.boletype))) {
            activity.startActivity(PhotoTabActivity.class, bundle);
        } else {
            activity.startActivity(PhotoCommonActivity.class, bundle);
        }
    }

    @OnClick(R.id.tv_my_subscription)
    void toSubscription(TextView view) {
        activity.startActivity(SubscriptionPostionActivity.class, null);
    }

    @Override
    public void onMsgSearchComplete(NetworkParam param) {
        switch (param.key) {
            case NEW_ACTION_NUMBER:
                switch ((Integer) param.attachment) {
                    case 0:
                        NewActionNumberResponse response = (NewActionNumberResponse) param.response;
                        if (response.err_code == 0) {
                            showCount(tv_message_count, response.message_count);
                            showCount(tv_follow_count, response.follow_count);
                            // Flags only, no counts: a positive count shows the badge, zero hides it.
                            Intent intent = new Intent("com.naren.notification");
                            intent.putExtra("message", response.message_count > 0 ? "message" : "messagezero");
                            intent.putExtra("follow", response.follow_count > 0 ? "follow" : "followzero");
                            activity.sendBroadcast(intent);
                            // The bottom bar shows the message badge on this tab from
                            // "com.cyrevan.naren.tabbottom". Sent after the flags above and only
                            // for unread messages, so the tab's badge stays on while either count
                            // is positive.
                            if (response.message_count > 0) {
                                Intent tabIntent = new Intent("com.cyrevan.naren.tabbottom");
                                tabIntent.putExtra("message", "message");
                                activity.sendBroadcast(tabIntent);
                            }
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetError(NetworkParam param, int errorType) {
        switch (param.key) {
            case NEW_ACTION_NUMBER:
                // A failed count request keeps the badges as they are.
                break;
            default:
                super.onNetError(param, errorType);
                break;
        }
    }

    private void showCount(TextView badge, int count) {
        if (count > 0) {
            badge.setText(String.valueOf(count));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    private void registerReceivers() {
        refreshReceiver = new MyResumeRefreshReceiver(this);
        activity.registerReceiver(refreshReceiver, new IntentFilter(ACTION_REFRESH));
        reloadReceiver = new MyResumeReloadReceiver(this);
        activity.registerReceiver(reloadReceiver, new IntentFilter(ACTION_RELOAD));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both were registered on the activity in initData; the checks cover a fragment destroyed
        // before that ran.
        if (refreshReceiver != null) {
            activity.unregisterReceiver(refreshReceiver);
        }
        if (reloadReceiver != null) {
            activity.unregisterReceiver(reloadReceiver);
        }
    }
}
