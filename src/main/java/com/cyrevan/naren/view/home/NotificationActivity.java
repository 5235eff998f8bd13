/*
 * Screen with two notification switches, message and follow. initData finds the title bar and the
 * check views, initListeners routes their clicks to onClick, and initEvents fetches the current
 * settings from the server. Tapping a switch only toggles it locally. The title bar's right
 * container posts both states, and a reply with err_code 0 stores the message flag in preferences
 * and closes the screen. Replies are dispatched by request type in onMsgSearchComplete.
 */
package com.cyrevan.naren.view.home;

import android.view.View;
import android.widget.CheckedTextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.http.NetworkParam;
import com.cyrevan.naren.http.RequestOptions;
import com.cyrevan.naren.http.RequestStarter;
import com.cyrevan.naren.http.RequestType;
import com.cyrevan.naren.model.Notification;
import com.cyrevan.naren.param.GetNotificationParam;
import com.cyrevan.naren.param.PostNotificationParam;
import com.cyrevan.naren.response.GetNotificationResponse;
import com.cyrevan.naren.response.PostNotificationResponse;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

public class NotificationActivity extends BaseActivity {
    private TitleBar titleBar;

    private CheckedTextView messageCheck, followCheck;

    /**
     * Kept as a field because handlePostResult reads the submitted message flag after the reply
     * arrives.
     */
    private PostNotificationParam postParam;

    @Override
    protected void initContentView() {
        setContentView(R.layout.notification);
    }

    @Override
    protected void initViews() {

    }

    /**
     * Needs the views assigned in initData. If they are still null when this runs, these calls
     * throw.
     */
    @Override
    protected void initListeners() {
        titleBar.leftImage.setOnClickListener(this);
        titleBar.rightContainer.setOnClickListener(this);
        messageCheck.setOnClickListener(this);
        followCheck.setOnClickListener(this);
    }

    @Override
    protected void initEvents() {
        requestSettings();
    }

    @Override
    protected void initData() {
        titleBar = (TitleBar) findViewById(R.id.viewTitleBar);
        messageCheck = (CheckedTextView) findViewById(R.id.ctvMessage);
        followCheck = (CheckedTextView) findViewById(R.id.ctvFollow);
    }

    /**
     * Compares the clicked view against the stored views with View's identity equals. Clicks from
     * any other view fall through and do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(titleBar.leftImage)) {
            finish();
        } else if (v.equals(titleBar.rightContainer)) {
            submitSettings();
        } else if (v.equals(messageCheck)) {
            messageCheck.toggle();
        } else if (v.equals(followCheck)) {
            followCheck.toggle();
        }
    }


    private void requestSettings() {
        GetNotificationParam getNotificationParam = new GetNotificationParam();
        getNotificationParam.uid = CommonDataUtils.getUserId();

        // Blocking request that shows a loading message. Its reply is recognised in
        // onMsgSearchComplete by the GET_NOTIFICATION key.
        RequestStarter.startRequest(getNotificationParam, RequestType.GET_NOTIFICATION, handler, "正在加载中...", ApiUrl.URL_POST_NOTIFICATION, RequestOptions.BLOCK);
    }

    private void submitSettings() {
        postParam = new PostNotificationParam();
        postParam.user_id = CommonDataUtils.getUserId();
        postParam.message = messageCheck.isChecked();
        postParam.follow = followCheck.isChecked();

        RequestStarter.startRequest(postParam, 0, RequestType.POST_NOTIFICATION, handler, "正在提交中...", ApiUrl.URL_POST_NOTIFICATION, RequestOptions.BLOCK);
    }

    @Override
    public void onMsgSearchComplete(NetworkParam param) {
        super.onMsgSearchComplete(param);
        switch (param.key) {
            case POST_NOTIFICATION:
                handlePostResult(param);
                break;
            case GET_NOTIFICATION:
                handleGetResult(param);
                break;
        }
    }

    private void handleGetResult(NetworkParam param) {
        GetNotificationResponse response = (GetNotificationResponse) param.response;

        // Only a zero err_code updates the switches. Any other code leaves them in their current
        // state.
        if (response.err_code == 0) {
            Notification notification = response.settings;

            boolean[] data = new boolean[2];
            // A switch is on only for the exact string "1": "0", "true" or a null field all give
            // unchecked.
            data[0] = "1".equals(notification.messagenotification);
            data[1] = "1".equals(notification.follownotification);

            messageCheck.setChecked(data[0]);
            followCheck.setChecked(data[1]);
        }
    }

    private void handlePostResult(NetworkParam param) {
        PostNotificationResponse response = (PostNotificationResponse) param.response;
        if (response.err_code == 0) {
            // Only the message flag is saved locally. A nonzero err_code keeps the screen open
            // with the user's choices intact.
            AppPreferences.getInstance().putPreferences("notification_message", postParam.message);
            finish();
        }
    }
}
