/*
 * Shows a one-to-one chat with the user whose id arrives in the intent extras, seeded from a
 * message list passed in the same extras. Sending text first adds a local row with sendStatus 1
 * and disables the send button; the server reply then replaces that row with its lastmsg or marks
 * it failed with 3. Three list requests share one endpoint: history before the oldest row, and new
 * or searched messages after the newest row that is not pending. Every reply comes back through
 * onMsgSearchComplete or onNetError, which dispatch by request key. A broadcast receiver and a
 * delayed task are tied to the activity lifecycle.
 */
package com.cyrevan.naren.view.sociality;

import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyrevan.naren.R;
import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.http.NetworkParam;
import com.cyrevan.naren.http.RequestOptions;
import com.cyrevan.naren.http.RequestStarter;
import com.cyrevan.naren.http.RequestType;
import com.cyrevan.naren.model.ChatMessageInfo;
import com.cyrevan.naren.model.ContentInfo;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.param.ChatMessageListParam;
import com.cyrevan.naren.param.SendChatMessageParam;
import com.cyrevan.naren.response.ChatMessageListResponse;
import com.cyrevan.naren.response.SendMessageResponse;
import com.cyrevan.naren.ui.PhotoPickDialog;
import com.cyrevan.naren.ui.chatlistview.ChatListListener;
import com.cyrevan.naren.ui.chatlistview.ChatListView;
import com.cyrevan.naren.ui.dialog.AlertDialogs;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.DateUtils;
import com.cyrevan.naren.utils.ImageUtils;
import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.utils.ToastUtils;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;
import com.cyrevan.naren.view.viewcontroller.BaseApplication;

import java.util.ArrayList;

/**
 * Setup is split across the BaseActivity hooks; views must be bound in initData before
 * initListeners and initEvents use them, and datas exists only once initEvents has run.
 */
public class ChatActivity extends BaseActivity {

    /**
     * Kept so onActivityResult can read the camera image URI; it is replaced each time the image
     * button is clicked.
     */
    private PhotoPickDialog photoDialog;

    private UserInfo userInfo;
    /**
     * Read from the intent extras in initViews and written back in onSaveInstanceState; userId is
     * the chat partner sent with every request.
     */
    private String userId, fromSource, hrDetail;

    private ChatMessageListParam listParam;
    private SendChatMessageParam sendParam;
    /**
     * Initial message list from the extras; initEvents replaces a null one with an empty response,
     * so later reads need no null checks.
     */
    private ChatMessageListResponse chatResponse;
    private ChatListView lstChat;
    Button btnSend;
    private ImageView btnImage;
    EditText edtInput;
    ChatMessageAdapter chatAdapter;
    private LinearLayout llTip;
    private ImageView imgHead;
    private TextView txtTip;
    private Toolbar toolbar;
    private RelativeLayout rlBottom;
    private View vDidver;

    /**
     * Rows in display order, shared by every handler and handed to chatAdapter after each change;
     * the last row may be the pending text placeholder.
     */
    ArrayList<ChatMessageInfo> datas;

    // refresh
    private boolean hasMoreHistory = true;
    private boolean isRefreshingHistory = false;
    boolean autoRefresh = true;
    /**
     * Local handler used only for the delayed notification-settings task; network results go to
     * super.handler, which the requests are given.
     */
    private Handler handler = new Handler();
    private ChatRefreshReceiver refreshReceiver;

    /**
     * Uploads a bitmap as a picture message to the same send endpoint as text, with empty text. No
     * local placeholder row is added, so the picture appears only when handleSendResponse appends
     * the server's lastmsg.
     */
    private void sendPicture(Bitmap bmp) {
        sendParam = new SendChatMessageParam();
        sendParam.my_user_id = CommonDataUtils.getUserId();
        sendParam.user_id = userId;
        @SuppressWarnings("unused")
        int color = getResources().getColor(R.color.cpb_default_color);

        // Coordinates come from the application's current location and are sent as strings.
        sendParam.longitude = String.valueOf(BaseApplication.getContext()
                .getLocation().getLongitude());
        sendParam.latitude = String.valueOf(BaseApplication.getContext()
                .getLocation().getLatitude());
        sendParam.msgtype = "picture";
        sendParam.text = "";

        RequestStarter.startUpload(sendParam,
                RequestType.SEARCH_SENDT_MESSAGE, super.handler,
                "正在加载中...", ApiUrl.URL_CHAT_SEND_MESSAGE, bmp,
                this.getCacheDir(), RequestOptions.BLOCK,
                RequestOptions.CANCELABLE);
    }

    /**
     * Handles the reply to either send request. err_code 0 with a lastmsg counts as sent; err_code
     * 0 without one, or any other code, marks the pending row failed, and only a nonzero code also
     * shows err_msg.
     */
    private void handleSendResponse(NetworkParam networkParam) {
        SendMessageResponse response = (SendMessageResponse) networkParam.response;
        if (response.err_code == 0) {
            if (response.lastmsg != null) {// 发送成功
                // The com.naren.message broadcast goes out whenever hrDetail differs from
                // HRDETAIL.
                if (!StringUtils.isNotNull(hrDetail)
                        || !"HRDETAIL".equals(hrDetail)) {
                    Intent intent = new Intent("com.naren.message");
                    sendBroadcast(intent);
                }
                // The placeholder is dropped before the server copy is appended, so the sent
                // message appears once: [a, pending] becomes [a, lastmsg].
                removeSendingPlaceholder();
                datas.add(response.lastmsg);
                chatAdapter.setDatas(datas);
                chatAdapter.notifyDataSetChanged();
                lstChat.stopRefresh();
                // Both branches select the last row: with 1 row that is index 0, with 5 rows index
                // 4.
                if (datas.size() <= 1) {
                    lstChat.setSelection(0);
                } else {
                    lstChat.setSelection(datas.size() - 1);
                }
            } else {// 发送失败
                markSendFailed();
            }
        } else {
            markSendFailed();
            ToastUtils.showCustom(activity, response.err_msg);
        }
    }

    /**
     * Copies response.messages into list from last to first, so [m1, m2, m3] arrives as m3, m2,
     * m1. A question message is kept only when its content parses to a ContentInfo with at least
     * one group_data entry, and that first entry becomes its contentItem; every other type is
     * copied unchanged.
     */
    private void appendMessages(ChatMessageListResponse response,
                                ArrayList<ChatMessageInfo> list) {
        if (response != null && response.messages != null) {
            for (int i = response.messages.size() - 1; i >= 0; i--) {
                if (response.messages.get(i).msgtype.equals("question")) {
                    if (response.messages.get(i) != null
                            && response.messages.get(i).content != null
                            && response.messages.get(i).content.length() > 0) {
                        // A question whose content fails to parse gets null here and is dropped,
                        // while the messages around it are still copied.
                        ContentInfo c = parseContentInfo(response.messages.get(i).content);

                        if (c != null && c.group_data.size() > 0) {
                            if (c.group_data.size() > 0) {
                                ChatMessageInfo temp = response.messages.get(i);
                                temp.contentItem = c.group_data.get(0);
                                temp.contentInfo = c;
                                list.add(temp);
                            }
                        }
                    }
                } else {
                    list.add(response.messages.get(i));
                }
            }
        }
    }

    /**
     * Appends newer messages in the order received after dropping any pending placeholder, then
     * scrolls to the last row. Nothing is added unless err_code is 0, messages is non-empty and
     * lastmsg is set.
     */
    private void handleNewMessagesResponse(NetworkParam networkParam) {
        ChatMessageListResponse response = (ChatMessageListResponse) networkParam.response;
        if (response.err_code == 0) {
            if (response.messages != null) {
                // A short page means no more history: with msgcount "30", a messagecount of 12
                // clears hasMoreHistory. Integer.valueOf throws if msgcount is not numeric.
                if (response.messagecount < Integer.valueOf((((ChatMessageListParam) networkParam.param).msgcount)))
                    hasMoreHistory = false;
                if (response.lastmsg != null && response.messages.size() > 0) {
                    removeSendingPlaceholder();
                    for (ChatMessageInfo message : response.messages) {
                        datas.add(message);
                    }
                    chatAdapter.setDatas(datas);
                    chatAdapter.notifyDataSetChanged();
                    if (datas.size() <= 1) {
                        lstChat.setSelection(0);
                    } else {
                        lstChat.setSelection(datas.size() - 1);
                    }
                }
            }
        }
    }

    /**
     * Adds the text in edtInput as a row with sendStatus 1 and send_or_receive "send", stamped
     * with the device time, and disables the send button until removeSendingPlaceholder or
     * markSendFailed re-enables it. It reads edtInput, so it must run before the box is cleared.
     */
    private void addLocalMessage(String type) {
        ChatMessageInfo chatMessage = new ChatMessageInfo();
        chatMessage.msgtype = type;
        chatMessage.text = edtInput.getText().toString();
        chatMessage.time = DateUtils.formatCalendarToString(DateUtils
                .getCurrentDateTime());
        chatMessage.sendStatus = 1;
        chatMessage.send_or_receive = "send";
        datas.add(chatMessage);
        chatAdapter.setDatas(datas);
        chatAdapter.notifyDataSetChanged();
        btnSend.setEnabled(false);
    }

    /**
     * The content must parse as a JSON object and then map to ContentInfo; both parses sit inside
     * the try, so a failure in either returns null.
     */
    private ContentInfo parseContentInfo(String content) {
        ContentInfo info = null;
        try {
            String temp = JSONObject.toJSONString(JSON.parseObject(content),
                    true);
            String messages[] = temp.split("\n");
            info = JSON.parseObject(content, ContentInfo.class);
        } catch (Exception e) {
            // malformed content yields null
        }
        return info;
    }

    /**
     * Filters and appends exactly as handleNewMessagesResponse does; only the scroll target
     * depends on autoRefresh.
     */
    private void handleSearchResponse(NetworkParam networkParam) {
        ChatMessageListResponse response = (ChatMessageListResponse) networkParam.response;
        if (response.err_code == 0) {
            if (response.messages != null) {
                if (response.messagecount < Integer.valueOf((((ChatMessageListParam) networkParam.param).msgcount)))
                    hasMoreHistory = false;
                if (response.lastmsg != null && response.messages.size() > 0) {
                    removeSendingPlaceholder();
                    for (ChatMessageInfo message : response.messages) {
                        datas.add(message);
                    }
                    chatAdapter.setDatas(datas);
                    chatAdapter.notifyDataSetChanged();
                    // When autoRefresh is true the list scrolls to the last row, as after a send.
                    if (autoRefresh) {
                        if (datas.size() <= 1) {
                            lstChat.setSelection(0);
                        } else {
                            lstChat.setSelection(datas.size() - 1);
                        }
                    } else {
                        // When autoRefresh is false the selection is the batch size minus one
                        // counted from the top, so 4 new rows select index 3 rather than the new
                        // rows at the end.
                        if (response.messages.size() <= 1) {
                            lstChat.setSelection(0);
                        } else {
                            lstChat.setSelection(response.messages.size() - 1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Prepends older messages without touching any placeholder. Each message is inserted at index
     * 0 in turn, so a batch [a, b, c] before [x] yields [c, b, a, x].
     */
    private void handleHistoryResponse(NetworkParam networkParam) {
        ChatMessageListResponse response = (ChatMessageListResponse) networkParam.response;
        if (response.err_code == 0) {
            if (response.messages != null) {
                if (response.messagecount < Integer.valueOf((((ChatMessageListParam) networkParam.param).msgcount)))
                    hasMoreHistory = false;
                if (response.lastmsg != null && response.messages.size() > 0) {
                    for (ChatMessageInfo message : response.messages) {
                        datas.add(0, message);
                    }
                    chatAdapter.setDatas(datas);
                    // Selecting the batch size keeps the former first row in view: after 3 rows
                    // are prepended it sits at index 3.
                    lstChat.setSelection(response.messages.size());
                }
            }
        }
    }

    /**
     * Posts str as a text message with empty content. The reply is routed by SEARCH_SENDT_MESSAGE
     * to handleSendResponse, or to markSendFailed on a network error.
     */
    void sendTextMessage(String str) {
        sendParam = new SendChatMessageParam();
        sendParam.my_user_id = CommonDataUtils.getUserId();
        sendParam.user_id = userId;
        sendParam.longitude = String.valueOf(BaseApplication.getContext()
                .getLocation().getLongitude());
        sendParam.latitude = String.valueOf(BaseApplication.getContext()
                .getLocation().getLatitude());
        sendParam.text = str;
        sendParam.content = "";
        sendParam.msgtype = "text";

        RequestStarter.startRequest(sendParam,
                RequestType.SEARCH_SENDT_MESSAGE, super.handler,
                "正在加载中...", ApiUrl.URL_CHAT_SEND_MESSAGE);
    }

    /**
     * Requests up to 30 messages that end at the oldest shown row's time, or at the current time
     * when the list is empty; the reply goes to handleHistoryResponse.
     */
    final void refreshHistory() {
        listParam = new ChatMessageListParam();
        listParam.my_user_id = CommonDataUtils.getUserId();
        listParam.msgcount = "30";
        listParam.user_id = userId;
        // starttime stays empty, so only endtime bounds this page.
        listParam.starttime = "";
        listParam.endtime = "";
        if (datas.size() > 0) {
            listParam.endtime = datas.get(0).time;
        } else {
            listParam.endtime = DateUtils.formatCalendarToString(DateUtils
                    .getCurrentDateTime());
        }

        RequestStarter.startRequest(listParam, Integer.valueOf(0),
                RequestType.REFRESH_HISTORY_CHAT_MESSAGE, super.handler,
                ApiUrl.URL_CHAT_MESSAGE_LIST);
    }

    /**
     * Asks for up to 30 messages starting at getStartTime(); the SEARCH_CHAT_MESSAGE key sends the
     * reply to handleSearchResponse.
     */
    final void searchMessages() {
        listParam = new ChatMessageListParam();
        listParam.my_user_id = CommonDataUtils.getUserId();
        listParam.msgcount = "30";
        listParam.user_id = userId;
        listParam.starttime = "";
        listParam.endtime = "";
        listParam.starttime = getStartTime();

        RequestStarter.startRequest(listParam, Integer.valueOf(0),
                RequestType.SEARCH_CHAT_MESSAGE, super.handler,
                ApiUrl.URL_CHAT_MESSAGE_LIST);
    }

    /**
     * Builds the same parameters as searchMessages; only the REFRESH_NEW_CHAT_MESSAGE key differs,
     * which sends the reply to handleNewMessagesResponse.
     */
    final void refreshNewMessages() {
        listParam = new ChatMessageListParam();
        listParam.my_user_id = CommonDataUtils.getUserId();
        listParam.msgcount = "30";
        listParam.user_id = userId;
        listParam.starttime = "";
        listParam.endtime = "";
        listParam.starttime = getStartTime();

        RequestStarter.startRequest(listParam, Integer.valueOf(0),
                RequestType.REFRESH_NEW_CHAT_MESSAGE, super.handler,
                ApiUrl.URL_CHAT_MESSAGE_LIST);
    }

    /**
     * Returns the time of the newest row that is not still sending. For [m1 at t1, pending] it
     * returns t1, for [pending] alone an empty string, and for an empty list the current time.
     */
    private String getStartTime() {
        int size = datas.size();
        if (size > 0) {
            if (datas.get(size - 1).sendStatus == 1) {// skip the message still being sent
                size -= 1;
                if (size > 0) {
                    return datas.get(size - 1).time;
                } else {
                    return "";
                }
            } else {
                return datas.get(size - 1).time;
            }
        } else {
            return DateUtils.formatCalendarToString(DateUtils
                    .getCurrentDateTime());
        }
    }

    /**
     * Removes the last row only when it is the sending placeholder, and re-enables the send button
     * even when nothing was removed.
     */
    private void removeSendingPlaceholder() {
        if (datas.size() > 0)
            if (datas.get(datas.size() - 1).sendStatus == 1)
                datas.remove(datas.size() - 1);
        btnSend.setEnabled(true);
    }

    /**
     * Flips a trailing placeholder from 1 to 3 so the adapter can show it as failed; earlier rows
     * are never touched, and the send button is re-enabled either way.
     */
    private void markSendFailed() {
        if (datas.size() > 0)
            if (datas.get(datas.size() - 1).sendStatus == 1) {
                datas.get(datas.size() - 1).sendStatus = 3;
                chatAdapter.setDatas(datas);
                chatAdapter.notifyDataSetChanged();
            }
        btnSend.setEnabled(true);
    }

    /**
     * Listens for com.naren.chat broadcasts with ChatRefreshReceiver; it is registered once from
     * initViews and unregistered in onDestroy.
     */
    private void registerMessageReceiver() {
        refreshReceiver = new ChatRefreshReceiver(this);
        IntentFilter filter = new IntentFilter(
                "com.naren.chat");
        activity.registerReceiver(refreshReceiver, filter);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.chat);
    }

    @Override
    protected void initViews() {
        // Only extras are read here; views are not bound until initData.
        userInfo = (UserInfo) intentExtras.getSerializable(
                UserInfo.TAG);
        userId = intentExtras.getString("user_id");
        fromSource = intentExtras.getString("from");
        hrDetail = intentExtras.getString("hrDetail");
        chatResponse = (ChatMessageListResponse) intentExtras
                .getSerializable("CHATMESSAGELISTREPONSE");
        // True while a chat is shown: pushes then refresh it. onPause clears it, onResume sets it again.
        AppPreferences.isTest = true;
        registerMessageReceiver();
    }

    @Override
    protected void initListeners() {
        // Both buttons route to this activity's onClick, so btnSend and btnImage must already be
        // bound.
        btnSend.setOnClickListener(this);
        btnImage.setOnClickListener(this);
    }

    @Override
    protected void initEvents() {
        setInputState(false);
        // 消息通知栏图标消失
        if (AppPreferences.getInstance().getPreferences(
                "msg_send_user_id", "").equals(userId)) {
            NotificationManager nd = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            nd.cancel(1);
        }
        if (userInfo != null) {
            // Partner id 1000, or that fixed assistant name, hides the bottom bar and divider and
            // uses a fixed toolbar title; with a null userInfo neither branch runs and initToolbar
            // is not called.
            if (userInfo.user_id.equals("1000")
                    || userInfo.name.equals("示例助手")) {
                rlBottom.setVisibility(View.GONE);
                vDidver.setVisibility(View.GONE);
                initToolbar(toolbar, "示例助手");
            } else {
                rlBottom.setVisibility(View.VISIBLE);
                vDidver.setVisibility(View.VISIBLE);
                initToolbar(toolbar, userInfo.name);
            }
        }
        toolbar.setNavigationOnClickListener(new ChatBackClickListener(this));
        // datas is created here, so every handler that uses it needs initEvents to have run first.
        datas = new ArrayList<ChatMessageInfo>();
        chatAdapter = new ChatMessageAdapter(this);
        // A missing extra or message list becomes empty, so appendMessages and setPicSuffix always
        // have a non-null response to read.
        if (chatResponse == null) {
            chatResponse = new ChatMessageListResponse();
        }
        if (chatResponse != null && chatResponse.messages == null) {
            chatResponse.messages = new ArrayList<ChatMessageInfo>();
        }
        appendMessages(chatResponse, datas);
        chatAdapter.setPicSuffix(chatResponse.picsmallsuffix,
                chatResponse.picstandardsuffix);
        chatAdapter.setChatPerson(userInfo);
        chatAdapter.setDatas(datas);
        lstChat.setAdapter(chatAdapter);
        lstChat.setXListViewListener(refreshListener, 100);
        // The list opens scrolled to its newest row.
        lstChat.setSelection(lstChat.getCount() - 1);
    }

    @Override
    protected void initData() {
        // Binds every view field; the other init methods and all handlers dereference them.
        lstChat = (ChatListView) findViewById(R.id.lstChat);
        lstChat.setPullLoadEnable(false);
        btnSend = (Button) findViewById(R.id.btnSend);
        btnImage = (ImageView) findViewById(R.id.btnImage);
        edtInput = (EditText) findViewById(R.id.edtInput);
        llTip = (LinearLayout) findViewById(R.id.llTip);
        imgHead = (ImageView) findViewById(R.id.imgHead);
        txtTip = (TextView) findViewById(R.id.txtTip);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        rlBottom = (RelativeLayout) findViewById(R.id.rlBottom);
        vDidver = findViewById(R.id.vDidver);
    }

    /**
     * Picks the bitmap for a picture message: request 102 reads the URI returned in the result
     * intent, and 101 reads the URI held by photoDialog. Results other than RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any exception here is printed and reported with a toast.
        try {
            ContentResolver resolver = getContentResolver();

            if (resultCode == RESULT_OK) {
                if (requestCode == 102) {// 相册
                    if (data == null) {
                        ToastUtils.showCustom(ChatActivity.this, "选择的图片错误，请重试");
                    } else {
                        Uri uri = data.getData();
                        if (uri == null) {
                            ToastUtils.showCustom(ChatActivity.this, "选择的图片错误，请重试");
                        } else {
                            Bitmap bmp = ImageUtils
                                    .getFixSizeBitmap(resolver, uri);
                            // A null bitmap from getFixSizeBitmap is reported as an album failure
                            // and nothing is sent.
                            if (bmp != null) {
                                sendPicture(bmp);
                            } else {
                                ToastUtils.showCustom(activity,
                                        getString(R.string.get_album_photo_fail));
                            }
                        }
                    }
                } else if (requestCode == 101) {// 拍照
                    // Without a PhotoPickDialog in this instance there is no URI to read, so a
                    // camera failure is reported.
                    if (photoDialog == null) {
                        ToastUtils.showCustom(activity,
                                getString(R.string.get_camera_photo_fail));
                        return;
                    }
                    Bitmap bmp = ImageUtils.getFixSizeBitmap(resolver,
                            photoDialog.getImageUri());
                    if (bmp != null) {
                        sendPicture(bmp);
                    } else {
                        ToastUtils.showCustom(activity,
                                getString(R.string.get_camera_photo_fail));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The failure message follows requestCode: 101 gives the camera text, and anything
            // else gives the album text.
            ToastUtils.showCustom(activity, getString(requestCode == 101
                    ? R.string.get_camera_photo_fail : R.string.get_album_photo_fail));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.equals(btnSend)) {//发送文本
            setInputState(true);
            // Text must be non-empty and shorter than 1024 characters; longer input stays in the
            // box and nothing is sent.
            if (!TextUtils.isEmpty(edtInput.getText().toString())
                    && edtInput.getText().toString().length() < 1024) {
                // The placeholder is added before the request, and the box is cleared only after
                // sendTextMessage has read its text.
                addLocalMessage("text");
                sendTextMessage(edtInput.getText().toString());
                edtInput.setText("");
            }
        } else if (view.equals(btnImage)) {//发送图片
            setInputPanelShow(false, edtInput);
            // A new dialog is built on each click and stored so onActivityResult can read its
            // camera URI.
            photoDialog = new PhotoPickDialog(this, R.layout.photo_dialog);
            photoDialog.showDialog(Gravity.NO_GRAVITY, Gravity.NO_GRAVITY,
                    Gravity.BOTTOM);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
    }

    @Override
    public void onMsgSearchComplete(NetworkParam networkParam) {
        // The base class sees every completion first; each request key then goes to its own
        // handler.
        super.onMsgSearchComplete(networkParam);
        switch (networkParam.key) {
            case SEARCH_SENDT_MESSAGE:
                handleSendResponse(networkParam);
                break;

            case SEARCH_CHAT_MESSAGE:
                handleSearchResponse(networkParam);
                break;

            case REFRESH_HISTORY_CHAT_MESSAGE:
                // The pull indicator stops before the response is checked, so it resets even when
                // err_code is nonzero.
                lstChat.stopRefresh();
                handleHistoryResponse(networkParam);
                break;

            case REFRESH_NEW_CHAT_MESSAGE:
                handleNewMessagesResponse(networkParam);
                break;
        }
    }

    @Override
    public void onNetError(NetworkParam networkParam, int error) {
        // Send failures mark the pending row failed before the base handling; history failures
        // only stop the pull indicator and skip super.onNetError.
        switch (networkParam.key) {
            case SEARCH_SENDT_MESSAGE:
                markSendFailed();
                super.onNetError(networkParam, error);
                break;

            case SEARCH_CHAT_MESSAGE:
                super.onNetError(networkParam, error);
                break;

            case REFRESH_HISTORY_CHAT_MESSAGE:
                lstChat.stopRefresh();
                break;

            case REFRESH_NEW_CHAT_MESSAGE:
                super.onNetError(networkParam, error);
                break;
            default:
                super.onNetError(networkParam, error);
                break;
        }
    }

    /**
     * Created at field initialization with this activity and handed to lstChat in initEvents.
     */
    private ChatListListener refreshListener = new ChatRefreshListener(this);
    /**
     * Posted 5000 ms after each onResume and removed in onPause, so a pending run is cancelled if
     * the screen pauses first.
     */
    private Runnable runnable = new NotificationSettingCheckTask(this);

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
        AppPreferences.isTest = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPreferences.isTest = true;
        handler.postDelayed(runnable, 5000);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the partner, the source flags and the message list under the keys that initViews
        // reads from the extras.
        super.onSaveInstanceState(outState);
        outState.putString("from", fromSource);
        outState.putString("hrDetail", hrDetail);
        outState.putString("user_id", userId);
        outState.putSerializable("user_id", userId);
        outState.putSerializable("CHATMESSAGELISTREPONSE", chatResponse);
    }

    /**
     * Asks whether to resend; ChatResendDialogListener, given this activity, handles the user's
     * choice.
     */
    public void retrySentText() {
        AlertDialogs.showAlertDialog(this, new ChatResendDialogListener(this),
                getResources().getString(R.string.retry_title),
                getResources().getString(R.string.retry_message),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.sure), 0);
    }

}
