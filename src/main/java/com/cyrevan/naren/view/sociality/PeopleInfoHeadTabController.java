/*
 * Builds and drives the header and tab bar of another user's profile page. The constructor
 * inflates the views, makes this controller their click listener, sends a profile request and
 * registers ProfileRefreshReceiver. Replies arrive through onMsgSearchComplete or onNetError and
 * update the header, the follow buttons and any registered ResultCallback. Tabs start a follow
 * toggle, a photo screen, or a chat message fetch that opens ChatActivity; the head opens the
 * full-size picture. The owner must call unRegisterReceiver when done.
 */
package com.cyrevan.naren.view.sociality;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrevan.naren.R;
import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.callback.ResultCallback;
import com.cyrevan.naren.http.NetworkParam;
import com.cyrevan.naren.http.RequestOptions;
import com.cyrevan.naren.http.RequestStarter;
import com.cyrevan.naren.http.RequestType;
import com.cyrevan.naren.model.UserBrief;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.param.ChatMessageListParam;
import com.cyrevan.naren.param.FollowParam;
import com.cyrevan.naren.param.ProfileParam;
import com.cyrevan.naren.response.ChatMessageListResponse;
import com.cyrevan.naren.response.FollowResponse;
import com.cyrevan.naren.response.ProfileResponse;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.utils.ToastUtils;
import com.cyrevan.naren.view.profile.photo.PhotoCommonActivity;
import com.cyrevan.naren.view.profile.photo.PhotoTabActivity;
import com.cyrevan.naren.view.profile.photo.ShowBigPicActivity;
import com.cyrevan.naren.view.sociality.widget.PeopleInfoViewHeadView;
import com.cyrevan.naren.view.sociality.widget.PeopleInfoViewTabView;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;
import com.cyrevan.naren.view.viewcontroller.BaseApplication;
import com.cyrevan.naren.view.viewcontroller.BaseController;

/**
 * 其他用户主页顶部选项和tab view
 *
 *
 */
public class PeopleInfoHeadTabController extends BaseController {
    /**
     * Passed unchanged to ChatActivity under "hrDetail".
     */
    private String hrDetail = "";
    /**
     * Package-visible so HeadBlurLoadListener can set its background.
     */
    LinearLayout headMainLayout;
    private PeopleInfoViewHeadView headView;
    private PeopleInfoViewTabView tabView;
    private View headTabView;
    /**
     * Replaced by the fetched profile in handleProfileResult, which only ever assigns a non-null
     * user.
     */
    private UserInfo userInfo;
    /**
     * When present, its user_id is used for the profile request instead of userInfo's.
     */
    private UserBrief userBrief;
    private ProfileRefreshReceiver profileReceiver;
    private ImageView headImageView;

    /**
     * Told whether the profile request succeeded. It is set through setNotifyListener and may be
     * null.
     */
    private ResultCallback<UserInfo> notifyListener;

    public PeopleInfoHeadTabController(BaseActivity activity, UserInfo userInfo, UserBrief userBrief, String hrDetail) {
        this.activity = activity;
        this.userInfo = userInfo;
        this.userBrief = userBrief;
        this.hrDetail = hrDetail;
        // Views must exist before listeners are bound, and before a profile reply can update them.
        initViews();
        bindClickListeners();
        registerProfileReceiver();
    }

    private void initViews() {


        // Inflated without a parent, so the caller must add getView()'s result to its own layout.
        headTabView = LayoutInflater.from(activity).inflate(
                R.layout.other_people_info_head_tab_view, null);
        headView = (PeopleInfoViewHeadView) headTabView
                .findViewById(R.id.peopleInfoViewHeadView);
        tabView = (PeopleInfoViewTabView) headTabView
                .findViewById(R.id.peopleInfoViewTabView);
        headMainLayout = (LinearLayout)headTabView.findViewById(R.id.other_people_info_head_tab_main_ll);
        headImageView = (ImageView) headTabView.findViewById(R.id.head_view);

    }

    private void handleProfileResult(NetworkParam param) {
        ProfileResponse profileResponse = (ProfileResponse) param.response;
        if (profileResponse.err_code == 0 && profileResponse.user != null) {
            userInfo = profileResponse.user;
            headView.setProfileBaseData(userInfo);
            // isfollow 1 or 3 shows the Cacleattention view, and any other value hides it.
            // handleFollowResult and requestFollow use the same rule.
            if (userInfo.isfollow == 1 || userInfo.isfollow == 3) {
                tabView.CacleattentionViewShow();
            } else {
                tabView.CacleattentionViewHide();
            }

            if (notifyListener != null) {
                notifyListener.notifySuccessCallback(userInfo);
            }
        } else {
            if (notifyListener != null) {
                notifyListener.notifyFailCallback();
            }
        }
    }

    private void bindClickListeners() {
        // All five views share this controller's onClick, which tells them apart by identity.
        headView.getOtherpeoplehead().setOnClickListener(this);
        tabView.getCacleattention().setOnClickListener(this);
        tabView.getWillattention().setOnClickListener(this);
        tabView.getAlbum().setOnClickListener(this);
        tabView.getChat().setOnClickListener(this);
    }

    public View getView() {
        return headTabView;
    }

    @Override
    public void onClick(View v) {
        if (v.equals(tabView.getCacleattention())) {
            // Both follow buttons call requestFollow, which picks add or remove from the current
            // isfollow.
            requestFollow();
        } else if (v.equals(tabView.getWillattention())) {
            requestFollow();
        } else if (v.equals(tabView.getAlbum())) {
            Bundle bundle = new Bundle();
            bundle.putString("FROM", "PeoplePhoto");
            bundle.putSerializable(UserInfo.TAG,userInfo);
            String toastMessage = "该用户还没有上传照片";
            // Audited users ("1") with boletype "2" or "3" open PhotoTabActivity if selfpic or
            // enterprise has items. Otherwise they get a role-specific toast; for example,
            // boletype "3" with both lists empty shows the Boss message. Other users open
            // PhotoCommonActivity only when selfpic has items, otherwise the default toast. Both
            // lists must be non-null.
            if (userInfo != null && "1".equals(userInfo.isaudited) && ("2".equals(userInfo.boletype) || "3".equals(userInfo.boletype))) {
                if (userInfo.selfpic.size() > 0 || userInfo.enterprise.size() > 0) {
                    activity.startActivity(PhotoTabActivity.class, bundle);
                } else {
                    if ("2".equals(userInfo.boletype)) {
                        toastMessage = "HR还没有上传照片";
                    } else if ("3".equals(userInfo.boletype)) {
                        toastMessage = "Boss还没有上传照片";
                    }
                    ToastUtils.showCustom(activity, toastMessage);
                }
            } else if (userInfo != null) {
                if (userInfo.selfpic.size() > 0) {
                    activity.startActivity(PhotoCommonActivity.class, bundle);
                } else {
                    ToastUtils.showCustom(activity, toastMessage);
                }
            }

        } else if (v.equals(tabView.getChat())) {
            // ChatActivity opens only after the message list reply reaches
            // handleChatMessageResult.
            requestChatMessages();
        } else if (v.equals(headView.getOtherpeoplehead())) {
            if (userInfo != null && StringUtils.isNotNull(userInfo.headpicture)) {
                Bundle bundle = new Bundle();
                // The same suffix ChatMessageAdapter uses by default for full-size pictures.
                String suffix = "_standard";
                bundle.putString("picture", userInfo.headpicture + suffix);
                activity.startActivity(ShowBigPicActivity.class, bundle);
            }
        }
    }

    @Override
    public void onMsgSearchComplete(NetworkParam param) {
        switch (param.key) {
            case SEARCH_PROFILE:
                // The attachment is the Integer 0 that requestProfile sends. Only 0 is handled,
                // and other values are ignored.
                Integer mType = (Integer) param.attachment;
                switch (mType) {
                    case 0:
                        handleProfileResult(param);
                        break;
                }
                break;
            case SEARCH_FOLLOW:
                handleFollowResult(param);
                break;
            case SEARCH_CHAT_MESSAGE:
                handleChatMessageResult(param);
                break;
            default:
                break;
        }
    }

    private void handleFollowResult(NetworkParam param) {
        FollowResponse followResponse = (FollowResponse) param.response;
        if (followResponse.err_code == 0) {
            if (followResponse.user != null) {
                // userInfo is updated in place, so the next requestFollow sends the opposite
                // action.
                userInfo.isfollow = followResponse.user.isfollow;
                if (followResponse.user.isfollow == 1
                        || followResponse.user.isfollow == 3) {
                    tabView.CacleattentionViewShow();
                } else {
                    tabView.CacleattentionViewHide();
                }
                //刷新结果页面的数据
                Intent intent = new Intent("com.cyrevan.naren.frollowattention");
                // Both broadcasts go out only on success with a user. A success without a user
                // changes nothing and shows no message.
                activity.sendBroadcast(intent);
                activity.sendBroadcast(new Intent("com.cyrevan.naren.frollowfriend"));
            }
        } else {
            ToastUtils.showCustom(activity, "修改关注状态失败，请稍后重试");
        }
    }

    private void handleChatMessageResult(NetworkParam param) {
        ChatMessageListResponse chatResponse = (ChatMessageListResponse) param.response;
        if (chatResponse.err_code == 0) {
            Bundle bundle = new Bundle();
            // The whole response is handed over, so ChatActivity starts with these messages
            // already loaded; "from" names this screen as the caller.
            bundle.putSerializable("CHATMESSAGELISTREPONSE", chatResponse);
            // userInfo is non-null here, because requestChatMessages only sends when it is set and
            // handleProfileResult never assigns null.
            bundle.putString("user_id", userInfo.user_id);
            bundle.putSerializable(UserInfo.TAG, userInfo);
            bundle.putString("from", "PeopleInfoViewHeadTab");
            bundle.putString("hrDetail", hrDetail);
            activity.startActivity(ChatActivity.class, bundle);
        } else {
            ToastUtils.showCustom(activity, "获取聊天信息失败，请稍后重试");
        }
    }

    @Override
    public void onNetError(NetworkParam param, int error) {
        switch (param.key) {
            // A profile error is only reported to notifyListener and skips BaseController's
            // default handling. Other keys fall back to the default.
            case SEARCH_PROFILE:
                if (notifyListener != null) {
                    notifyListener.notifyFailCallback();
                }
                break;
            default:
                super.onNetError(param, error);
                break;
        }
    }


    private void registerProfileReceiver() {
        // The first profile request is sent before the receiver is registered. The receiver then
        // listens for "com.cyrevan.naren.PeopleInfoViewHeadTab", and ProfileRefreshReceiver reads
        // its "headpic" extra to redraw the blurred background.
        requestProfile();
        profileReceiver = new ProfileRefreshReceiver(this);
        IntentFilter intentFilter = new IntentFilter("com.cyrevan.naren.PeopleInfoViewHeadTab");
        activity.registerReceiver(profileReceiver, intentFilter);
    }

    private void requestProfile() {
        ProfileParam mParam = new ProfileParam();
        // One of userBrief or userInfo must be non-null, or this throws.
        if (userBrief != null) {
            mParam.user_id = userBrief.user_id;
        } else {
            mParam.user_id = userInfo.user_id;
        }
        mParam.cur_user_id = CommonDataUtils.getUserId();
        // BaseApplication's location must be non-null. Its coordinates are sent as strings.
        mParam.longitude = String.valueOf(BaseApplication.getContext().getLocation().getLongitude());
        mParam.latitude = String.valueOf(BaseApplication.getContext().getLocation().getLatitude());

        // Integer 0 is attached so onMsgSearchComplete routes the reply to handleProfileResult.
        RequestStarter.startRequest(mParam, Integer.valueOf(0), RequestType.SEARCH_PROFILE, handler, ApiUrl.URL_PROFILE);
    }

    public void setNotifyListener(ResultCallback<UserInfo> listener) {
        notifyListener = listener;
    }

    public void unRegisterReceiver() {
        // Android throws IllegalArgumentException if this receiver is unregistered twice, so the
        // owner should call this once.
        activity.unregisterReceiver(profileReceiver);
    }

    private void requestFollow() {
        if (userInfo != null) {
            FollowParam mParam = new FollowParam();
            mParam.my_user_id = CommonDataUtils.getUserId();
            mParam.follow_user_id = userInfo.user_id;
            String message = "关注中...";
            // When already following (isfollow 1 or 3), addorremove is "false" with the cancelling
            // message; any other value sends "true".
            if (userInfo.isfollow == 1 || userInfo.isfollow == 3) {
                message = "取消关注中...";
                mParam.addorremove = String.valueOf(false);
            } else {
                mParam.addorremove = String.valueOf(true);
            }
            mParam.longitude = String.valueOf(BaseApplication.getContext().getLocation().getLongitude());
            mParam.latitude = String.valueOf(BaseApplication.getContext().getLocation().getLatitude());
            // Paging is fixed at page "0" with "100" per page.
            mParam.page_index = "0";
            mParam.countofpage = "100";
            // Sent with the BLOCK and CANCELABLE options and the progress message chosen above.
            RequestStarter.startRequest(mParam, RequestType.SEARCH_FOLLOW, handler, message, ApiUrl.URL_FOLLOW,
                    RequestOptions.BLOCK, RequestOptions.CANCELABLE);
        }
    }

    private void requestChatMessages() {
        if (userInfo != null) {
            ChatMessageListParam mParam = new ChatMessageListParam();
            mParam.my_user_id = CommonDataUtils.getUserId();
            // Asks for "30" messages with empty start and end times.
            mParam.msgcount = "30";
            mParam.user_id = userInfo.user_id;
            mParam.starttime = "";
            mParam.endtime = "";

            RequestStarter.startRequest(mParam, RequestType.SEARCH_CHAT_MESSAGE, handler,
                    "正在加载中...", ApiUrl.URL_CHAT_MESSAGE_LIST, RequestOptions.BLOCK, RequestOptions.CANCELABLE);
        }
    }
}
