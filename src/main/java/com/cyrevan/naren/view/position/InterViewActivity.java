/*
 * Runs an online interview as a chat, fetching one question group at a time and posting each
 * finished group back. handleResponse appends fetched groups to groups and calls processNextItem,
 * which uses groupIndex and questionIndex to add the next question to chatItems and switch the
 * input controls. Answer callbacks and the send and confirm buttons write into currentItem and
 * call finishQuestion. finishQuestion records timing, adds a result row and advances
 * questionIndex; once a group's questions are used up, it uploads that group as JSON and moves
 * groupIndex on. Groups with a negative groupid are markers that either lead to the next fetch or
 * end the interview, and countdownTask and pollTask run on uiHandler, removed in onPause and
 * posted again in onResume.
 */
package com.cyrevan.naren.view.position;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cyrevan.naren.R;
import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.http.NetworkParam;
import com.cyrevan.naren.http.RequestOptions;
import com.cyrevan.naren.http.RequestStarter;
import com.cyrevan.naren.http.RequestType;
import com.cyrevan.naren.model.ContentInfo;
import com.cyrevan.naren.model.ContentItem;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.param.InterViewParam;
import com.cyrevan.naren.param.SendMessageParam;
import com.cyrevan.naren.response.InterViewResponse;
import com.cyrevan.naren.ui.chatlistview.ChatListView;
import com.cyrevan.naren.ui.dialog.AlertDialogs;
import com.cyrevan.naren.ui.dialog.CountDownDialog;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.DateUtils;
import com.cyrevan.naren.utils.SnackbarHelper;
import com.cyrevan.naren.utils.ToastUtils;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

import java.util.ArrayList;

/**
 * 在线面试
 */

public class InterViewActivity extends BaseActivity implements AnswerListener {

    /**
     * Chat partner from the intent extras, possibly null; its name titles the toolbar and its
     * unit_id becomes to_unit_id of each uploaded group.
     */
    UserInfo userInfo;

    private ChatListView chatList;

    private ChatMessageAdapter adapter;

    private Button sendButton;

    EditText inputEdit;

    private TextView confirmButton;

    private Toolbar toolbar;

    private InterViewParam param;

    private InterViewResponse response;

    private SendMessageParam sendParam;

    private String userId = "";

    /**
     * Read from the "PositionID" extra and sent with every fetch and upload; the end marker also
     * checks it before storing a finish flag.
     */
    String positionId = "";

    /**
     * Index into groups of the group being answered; finishQuestion increments it after uploading
     * a group, a "-1" marker steps past itself, and the "-2" marker resets it to 0.
     */
    int groupIndex = 0;

    /**
     * Sent as start_questionnaire_id; it starts empty and only a "-1" marker updates it, from that
     * marker's questionnaire_id, before the next fetch.
     */
    String questionnaireId = "";

    /**
     * Position of the current question inside the current group's group_data; 0 means the group's
     * first question, which gets the intro tip.
     */
    private int questionIndex = 0;

    /**
     * Every group received so far, appended in arrival order and not trimmed in this class, so
     * groupIndex stays valid across fetches.
     */
    private ArrayList<ContentInfo> groups;

    /**
     * Id of the question last put on screen; submitInput only stores text, and finishQuestion only
     * sets isAnswer, while currentItem's id still matches it.
     */
    private String currentQuestionId = "";

    ContentInfo currentGroup;

    boolean hasPendingQuestion = true;

    /**
     * Rows shown by the adapter in display order: questions, marker items and the result rows
     * added by addResultTip.
     */
    private ArrayList<ContentItem> chatItems;

    /**
     * Question being answered; the answer setters, checkAnswered and submitInput all write into
     * its answer_data.
     */
    ContentItem currentItem;

    private final int pollIntervalMs = 1 * 1000;

    Handler handler3;

    /**
     * Cleared once a response with groups arrives or the end marker is reached.
     */
    boolean awaitingFirstLoad = true;

    private final int timeoutMs = 15 * 1000;

    /**
     * From the "showStartInterView" extra; when true, a "-1" marker opens the start dialog instead
     * of fetching the next group right away.
     */
    boolean showStartDialog = false;

    /**
     * From the "tryPostion" extra; when true, exitActivity broadcasts the in-progress notice
     * before closing.
     */
    boolean tryPosition = false;

    /**
     * Created with the activity, so it posts to the thread that built it; it carries both timer
     * tasks.
     */
    Handler uiHandler = new Handler();

    /**
     * True while a regular group is on screen; confirmExit then asks before leaving, and an empty
     * response triggers another silent fetch instead of the no-questions notice.
     */
    boolean inGroup = false;

    private InterviewCallReceiver outgoingCallReceiver;

    private InterviewFinishReceiver finishReceiver;

    /**
     * Lets a confirm on an unanswered slider question (type "11") warn once; checkAnswered
     * explains how the second tap goes through.
     */
    private boolean firstEmptyPrompt = true;

    /**
     * Set by onPause and by the end marker; onResume re-posts countdownTask only when it is set,
     * so the first resume does not start a countdown before a question appears.
     */
    private boolean paused = false;

    /**
     * 轮询刷新任务
     */
    private Runnable pollTask = new InterviewPollTask(this);

    /**
     * Posted 1 s after a question appears, and removed when the question is finished, on pause, on
     * back inside a group and at the end marker.
     */
    Runnable countdownTask = new InterviewCountdownTask(this);

    /**
     * 处理网络反馈
     *
     * @param netParam 返回数据
     */
    private void handleResponse(NetworkParam netParam) {
        // Replies to both the group fetch and the answer upload arrive here, so either one
        // carrying groups is appended and shown.
        InterViewResponse result = (InterViewResponse) netParam.response;
        int code = result.err_code;
        if (code == 0) {
            response = result;
            if (response != null && response.groups != null && response.groups.size() > 0) {
                awaitingFirstLoad = false;
                // Appending keeps earlier groups, so groupIndex, which was already moved past the
                // uploaded group, now points at the new one.
                for (int i = 0; i < response.groups.size(); i++) {
                    groups.add(response.groups.get(i));
                }
                if (groups != null && groups.size() > 0) {
                    // Shows the next item, then rebinds the adapter and scrolls to the last row,
                    // index chatItems.size() - 1.
                    processNextItem();
                    adapter.setPicSuffix(response.picsmallsuffix, response.picstandardsuffix);
                    adapter.setDatas(chatItems);
                    chatList.setAdapter(adapter);
                    chatList.setSelection(chatItems.size() - 1);
                } else {
                    showExitDialog();
                }

            } else {
                // After finishQuestion uploads a group, inGroup is still true, so a reply with no
                // groups starts the fetch of the next group without a progress dialog.
                if (inGroup) {
                    requestInterView(false);
                } else {
                    SnackbarHelper.show(activity, "暂时没有面试题");
                    sendBroadcast(new Intent("com.cyrevan.naren.messagenumber"));
                }
            }
        } else {
            // Any nonzero err_code ends in the exit countdown dialog.
            showExitDialog();
        }
    }

    /**
     * 供同包的回调类发起组题请求
     */
    static void fetchInterView(InterViewActivity activity, boolean isProgress) {
        activity.requestInterView(isProgress);
    }

    /**
     * 回答单选
     */
    private void answerSingle(String questionId, int index) {
        answerMultiChoice(questionId, index, true);
    }

    /**
     * 设置选项值
     */
    private void answerSeekbar(String questionId, int index, String value) {
        setAnswerValue(questionId, index, true, value);
    }

    /**
     * 回答多选
     */
    private void answerMultiChoice(String questionId, int index, boolean isSelect) {
        setAnswerValue(questionId, index, isSelect, "");
    }

    /**
     * 根据条件设置选项值
     */
    private void setAnswerValue(String questionId, int index, boolean isSelect, String value) {
        // Calls for any question other than currentItem are ignored.
        if (currentItem.questionid.equals(questionId)) {
            // Codes "1" and "6" mark the option with "100" even when isSelect is false, "2"
            // toggles it between "100" and empty, and "11"/"12" store the given value; other codes
            // change nothing.
            if (currentItem.answertype.equals("1") || currentItem.answertype.equals("6")) {
                currentItem.answer_data.get(index).value = "100";
            } else if (currentItem.answertype.equals("2")) {
                if (isSelect) {
                    currentItem.answer_data.get(index).value = "100";
                } else {
                    currentItem.answer_data.get(index).value = "";
                }
            } else if (currentItem.answertype.equals("12") || currentItem.answertype.equals("11")) {
                currentItem.answer_data.get(index).value = value;
            }

        }
    }

    /**
     * 发送面试结果
     *
     * @param json 本组题目的JSON
     * @param group 题组名称
     */
    private void sendAnswer(String json, String group, String category, String ispublished) {
        // An empty JSON string sends nothing.
        if (!TextUtils.isEmpty(json)) {
            sendParam = new SendMessageParam();
            sendParam.user_auth_id = CommonDataUtils.getUserId();
            sendParam.from_unit_id = CommonDataUtils.getUser().unit_id;
            sendParam.to_unit_id = userInfo == null ? null : userInfo.unit_id;
            sendParam.position_id = positionId;
            sendParam.content = json;
            sendParam.msgtype = "answer";
            sendParam.group = group;
            sendParam.category = category;
            sendParam.ispublish = ispublished;
            // Blocking, cancelable request; the SEND_INTERVIEW key routes its reply through
            // onMsgSearchComplete to handleResponse.
            RequestStarter.startRequest(sendParam, RequestType.SEND_INTERVIEW, handler, "正在加载中...",
                    ApiUrl.URL_SEND_INTERVIEW, RequestOptions.BLOCK,
                    RequestOptions.CANCELABLE);
        }

    }

    /**
     * 根据题型切换输入控件
     */
    private void applyAnswerType(String answertype) {
        // Codes "2", "11" and "12" are answered in the rows and finished with the confirm button.
        // "3", "4" and "5" use typed text with the send button, and "3" gets a number keyboard.
        // Any other code shows no controls, including "1" and "6", whose row callbacks finish the
        // question themselves, and the "0" and "-1" used to hide input.
        if (answertype.equals("2") || answertype.equals("12") || answertype.equals("11")) {
            sendButton.setVisibility(View.GONE);
            inputEdit.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
            setInputPanelShow(false, inputEdit);
        } else if (answertype.equals("3") || answertype.equals("4") || answertype.equals("5")) {
            sendButton.setVisibility(View.VISIBLE);
            inputEdit.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.GONE);
            inputEdit.requestFocus();
            if (answertype.equals("3")) {
                inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            } else {
                inputEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            }
            setInputPanelShow(true, inputEdit);
        } else {
            sendButton.setVisibility(View.GONE);
            inputEdit.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            setInputPanelShow(false, inputEdit);
        }

    }

    /**
     * 组题请求
     *
     * @param isProgress 是否显示阻塞式加载框
     */
    private void requestInterView(boolean isProgress) {
        param = new InterViewParam();
        param.user_auth_id = CommonDataUtils.getUserId();
        param.position_id = positionId;
        // questionnaireId, empty at first and later set by a "-1" marker, picks where the fetch
        // starts.
        param.start_questionnaire_id = questionnaireId;
        param.end_questionnaire_id = "";
        //每次获取一组题
        param.countofpage = "1";
        // With isProgress the request shows a blocking, cancelable dialog; otherwise it is sent
        // without those options.
        if (isProgress) {
            RequestStarter.startRequest(param, RequestType.GET_INTERVIEW, handler, "正在加载中...",
                    ApiUrl.URL_GET_INTERVIEW, RequestOptions.BLOCK,
                    RequestOptions.CANCELABLE);
        } else {
            RequestStarter.startRequest(param, RequestType.GET_INTERVIEW, handler, "正在加载中...",
                    ApiUrl.URL_GET_INTERVIEW);
        }

    }

    /**
     * 提示尚未作答
     *
     * @param hasInput 是否为输入题
     */
    private void showEmptyTip(boolean hasInput) {
        String tip = hasInput ? getString(R.string.interview_no_input) : getString(R.string.interview_no_answer);
        ToastUtils.showCustom(activity, tip);
    }

    /**
     * 结束面试广播
     */
    private void registerFinishReceiver() {
        // Paired with the unregister in onDestroy.
        finishReceiver = new InterviewFinishReceiver(this);
        IntentFilter finishFilter = new IntentFilter("com.naren.interview.finish");
        registerReceiver(finishReceiver, finishFilter);
    }

    /**
     * 拨打电话广播
     */
    private void registerOutgoingCallReceiver() {
        // Also unregistered in onDestroy; InterviewCallReceiver receives each new outgoing call
        // broadcast.
        outgoingCallReceiver = new InterviewCallReceiver(this);
        IntentFilter callFilter = new IntentFilter(Intent.ACTION_NEW_OUTGOING_CALL);
        registerReceiver(outgoingCallReceiver, callFilter);
    }

    /**
     * 处理下一题
     */
    private void processNextItem() {
        // Acts only while groupIndex points at a fetched group.
        if (groupIndex < groups.size()) {
            currentGroup = groups.get(groupIndex);
            if (currentGroup != null && currentGroup.group_data.size() > 0) {
                // groupid must parse as an int; a negative id marks a control group whose first
                // item's questionid, "-1" or "-2", decides what happens.
                int groupId = Integer.parseInt(currentGroup.groupid);
                if (groupId < 0) {
                    ContentItem questionItem = currentGroup.group_data.get(0);
                    // A "-1" marker is shown as a row. Then either the start dialog takes over, or
                    // questionnaireId is taken from the marker, groupIndex steps past it and the
                    // next group is fetched.
                    if (questionItem.questionid.equals("-1")) {
                        chatItems.add(questionItem);
                        if (showStartDialog) {
                            closeProgressEspecially();
                            showStartDialogBox();
                        } else {
                            questionnaireId = currentGroup.questionnaire_id;
                            groupIndex++;
                            requestInterView(false);
                        }
                        Intent intent = new Intent("com.cyrevan.naren.messagenumber");
                        sendBroadcast(intent);
                    } else if (questionItem.questionid.equals("-2")) {
                        inGroup = false;
                        chatItems.add(questionItem);
                        groupIndex = 0;
                        questionIndex = 0;
                        awaitingFirstLoad = false;
                        paused = true;
                        uiHandler.removeCallbacks(pollTask);
                        uiHandler.removeCallbacks(countdownTask);
                        applyAnswerType("0");
                        closeProgressEspecially();
                        Intent intent = new Intent("com.cyrevan.naren.ProfilePostionFragment");
                        intent.putExtra("inent", "INENTEND");
                        sendBroadcast(intent);
                        // Only position "1005" stores a finish flag, keyed by the user id.
                        if ("1005".equals(positionId)) {
                            AppPreferences.getInstance().putPreferences("interview_finish" + CommonDataUtils.getUserId(), true);
                        }
                        SnackbarHelper.show(activity, "您已经完成答题");
                        setInputPanelShow(false, inputEdit);
                        Intent intent1 = new Intent("com.cyrevan.naren.messagenumber");
                        sendBroadcast(intent1);
                    }
                } else {
                    inGroup = true;
                    ArrayList<ContentItem> items = currentGroup.group_data;
                    // When questionIndex has run past the group, as after its last answer, nothing
                    // new is shown and finishQuestion uploads the group.
                    if (questionIndex < items.size()) {
                        currentItem = items.get(questionIndex);
                        if (currentItem != null && currentItem.question_data != null && currentItem.question_data.size() > 0) {
                            chatItems.add(currentItem);
                            currentQuestionId = currentItem.questionid;
                            applyAnswerType(currentItem.answertype);
                            // The first countdown tick comes 1 s later; startTime is stored in
                            // seconds since the epoch.
                            uiHandler.postDelayed(countdownTask, 1000);
                            currentItem.startTime = DateUtils.getCurrentDateTime().getTime().getTime() / 1000;
                            // An empty timelimit becomes "20" and displayTime starts from it;
                            // finishQuestion and addResultTip later treat a displayTime at or
                            // below 0 as a timeout. A non-numeric limit throws on the parse.
                            if (currentItem.timelimit.equals("")) {
                                currentItem.timelimit = "20";
                            }
                            currentItem.displayTime = Integer.parseInt(currentItem.timelimit);
                        } else {
                            showExitDialog();
                        }
                    }
                    // Only the first question of a group gets the intro tip with the group's count
                    // and formatted create_time.
                    if (chatItems.size() > 0 && questionIndex == 0) {
                        String level = currentGroup.level;
                        String count = currentGroup.count;
                        String createTimeStr = currentGroup.create_time;
                        if (currentItem != null) {
                            currentItem.first_question = true;
                            currentItem.tip = "您目前所答的题组共有" + count + "道题" + "\n" + "申请时间为" + "  " + DateUtils.getChatTimeText(createTimeStr, "yyyy年MM月dd日 HH:mm");
                        } else {
                            SnackbarHelper.show(activity, "未创建面试题");
                        }
                    }
                    closeProgressEspecially();
                }
            } else {
                // A null or empty group opens the exit dialog.
                showExitDialog();
            }
        }
    }

    /**
     * 没有面试题时的退出提示
     */
    private void showExitDialog() {
        CountDownDialog dialog = new CountDownDialog(activity);
        dialog.setGravity(Gravity.CENTER);
        dialog.setAnimationStyle(R.style.mystyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setDesc("接下来可能没有面试题了");
        dialog.setdescTitle("退出在线面试页面");
        dialog.setText("立即退出");
        // Touches outside do not close it; the countdown callback is handed to
        // InterviewCountDownCallback.
        dialog.setCountDownCallback(new InterviewCountDownCallback(this));
    }

    /**
     * 检查是否已经回答
     *
     * @return 是否已有选项被作答
     */
    private boolean checkAnswered() {
        boolean hasAnswered = false;
        for (int i = 0; i < currentItem.answer_data.size(); i++) {
            if (!TextUtils.isEmpty(currentItem.answer_data.get(i).value)) {
                hasAnswered = true;
                break;
            } else if (currentItem.answertype.equals("11")) {
                currentItem.answer_data.get(i).value = "50";
            }
        }
        return hasAnswered;
    }

    /**
     * 获取键盘输入
     */
    private void submitInput() {
        // Texts of 1024 characters or more are dropped, the same limit onClick checks. The text
        // goes into the first answer slot only while currentItem is still the shown question, and
        // an accepted text clears the box.
        String inputText = inputEdit.getText().toString();
        if (!TextUtils.isEmpty(inputText)) {
            if (inputText.length() < 1024) {
                if (currentItem.questionid.equals(currentQuestionId)) {
                    if (currentItem.answer_data.size() > 0) {
                        currentItem.answer_data.get(0).value = inputText;
                    }
                }
                inputEdit.setText("");
            }
        }
    }

    /**
     * 发送本题，继续抓取下一题
     */
    final void finishQuestion() {
        // Without a current question or its answer slots, the exit dialog appears instead.
        if (currentItem != null) {
            if (currentItem.answer_data != null && currentItem.answer_data.size() > 0) {
                currentItem.endTime = DateUtils.getCurrentDateTime().getTime().getTime() / 1000;
                // leftMinute is timelimit minus the elapsed seconds: a limit of "20" with
                // startTime 1000 and endTime 1008 gives 12, which is stored back into timelimit. A
                // question whose displayTime reached 0 stores "-1" instead, so the uploaded JSON
                // carries the remaining time rather than the original limit.
                int leftMinute = Integer.parseInt(currentItem.timelimit) - (int) (currentItem.endTime - currentItem.startTime);
                if (currentItem.displayTime <= 0) {
                    currentItem.timelimit = "-1";
                } else {
                    currentItem.timelimit = String.valueOf(leftMinute);
                }
                // The countdown is stopped before the next question posts its own.
                uiHandler.removeCallbacks(countdownTask);
                if (currentItem.questionid.equals(currentQuestionId)) {
                    currentItem.isAnswer = true;
                }
                // The result row goes in before processNextItem adds the next question, so the
                // chat reads answer first, then the next question.
                addResultTip();
                questionIndex++;
                processNextItem();
                adapter.setDatas(chatItems);
                adapter.notifyDataSetChanged();
                // 当前组已经结束
                if (groups.size() > groupIndex && questionIndex >= groups.get(groupIndex).group_data.size()) {
                    String json = JSON.toJSONString(groups.get(groupIndex));
                    applyAnswerType("-1");
                    ContentInfo info = groups.get(groupIndex);
                    String group = info.group_name;
                    String published = info.ispublish;
                    sendAnswer(json, group, info.group_data.get(0).category, published);
                    groupIndex++;
                    questionIndex = 0;
                    setInputPanelShow(false, inputEdit);
                }
            } else {
                showExitDialog();
            }

        } else {
            showExitDialog();
        }
    }

    private void addResultTip() {
        StringBuilder result = new StringBuilder();
        // A timed-out question reports the timeout text whatever was chosen.
        if (currentItem.displayTime <= 0) {
            result.append(getString(R.string.interview_timeout));
        } else if (currentItem.answertype.equals("1")) {
            // For type "1" the first option with a value is reported, counted from 1: a value at
            // index 2 gives 3 between the begin and end strings. With no value set, itemTag stays
            // 0 and option 1 is reported.
            int itemTag = 0;
            for (int k = 0; k < currentItem.answer_data.size(); k++) {
                if (!TextUtils.isEmpty(currentItem.answer_data.get(k).value)) {
                    itemTag = k;
                    break;
                }
            }
            result.append(getString(R.string.interview_choice_begin));
            result.append(itemTag + 1);
            result.append(getString(R.string.interview_choice_end));
        } else if (currentItem.answertype.equals("2")) {
            result.append(getString(R.string.interview_has_answered));
        } else if (currentItem.answertype.equals("5") || currentItem.answertype.equals("3") || currentItem.answertype.equals("4")) {
            // Typed answers are echoed, trimmed, from the first slot.
            result.append(currentItem.answer_data.get(0).value.trim());
        } else {
            result.append(getString(R.string.interview_has_answered));
        }
        ContentItem resultItem = new ContentItem();
        // The result row is marked with answertype "100" and send_or_receive "send", unlike
        // question rows.
        resultItem.answertype = "100";
        resultItem.tip = result.toString();
        resultItem.send_or_receive = "send";
        chatItems.add(resultItem);
    }


    /**
     * 开始面试提示
     */
    private void showStartDialogBox() {
        AlertDialogs.showAlertDialog(this, new InterviewNextQuestionCallback(this), "提示",
                getString(R.string.interview_start), getString(R.string.cancel),
                getString(R.string.sure), 0);
    }

    /**
     * 通知外层进度
     */
    final void notifyInProgress() {
        // Carries "INENTLOING" on the same action where the end marker sends "INENTEND".
        Intent intent = new Intent("com.cyrevan.naren.ProfilePostionFragment");
        intent.putExtra("inent", "INENTLOING");
        sendBroadcast(intent);
    }

    /**
     * Adds only the first group's items, last item first.
     */
    public void addToChatList(InterViewResponse response, ArrayList<ContentItem> chatItems) {
        if (response != null && response.groups != null && response.groups.size() > 0) {
            ContentInfo info = response.groups.get(0);
            for (int i = info.group_data.size() - 1; i >= 0; i--) {
                chatItems.add(info.group_data.get(i));
            }
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.interview);
    }

    @Override
    protected void initViews() {
        // Reads the launch extras, then registers both receivers.
        userInfo = (UserInfo) intentExtras.getSerializable(UserInfo.TAG);
        positionId = intentExtras.getString("PositionID");
        userId = intentExtras.getString("user_id");
        showStartDialog = intentExtras.getBoolean("showStartInterView");
        tryPosition = intentExtras.getBoolean("tryPostion");
        registerOutgoingCallReceiver();
        registerFinishReceiver();
    }

    @Override
    protected void initListeners() {
        sendButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void initEvents() {
        String title = userInfo == null ? "在线面试" : userInfo.name;
        initToolbar(toolbar, title);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        // groups and chatItems are created here, and handleResponse and processNextItem rely on
        // them.
        groups = new ArrayList<>();
        chatItems = new ArrayList<>();
        adapter = new ChatMessageAdapter(this);
        adapter.setOnAnswerListener(this);
        adapter.setChatPerson(userInfo);
        adapter.setListView(chatList);
        adapter.setOnHeadListener(new InterviewHeadClickListener(this));
    }

    @Override
    protected void initData() {
        // Views are found here and then used by initEvents, initListeners and applyAnswerType.
        chatList = (ChatListView) findViewById(R.id.lstChat);
        chatList.setPullLoadEnable(false);
        chatList.setPullRefreshEnable(false);
        sendButton = (Button) findViewById(R.id.btnSend);
        inputEdit = (EditText) findViewById(R.id.edtInput);
        confirmButton = (TextView) findViewById(R.id.btnConfirm);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    @Override
    public void onAnswerMutilChoice(String questionId, int index, boolean isSelect) {
        answerMultiChoice(questionId, index, isSelect);
    }

    @Override
    public void onAnswerMutilSeekbar(String questionId, int index, String value) {
        answerSeekbar(questionId, index, value);
    }

    /**
     * Single-button and single-choice answers finish the question at once; multi-choice and slider
     * answers only record and wait for the confirm button.
     */
    @Override
    public void onAnswerSingleButton(String questionId, int index) {
        answerSingle(questionId, index);
        finishQuestion();
    }

    @Override
    public void onAnswerSingleChoice(String questionId, int index) {
        answerMultiChoice(questionId, index, true);
        finishQuestion();
    }

    @Override
    public void onClick(View v) {
        // Send path: empty text shows a tip, 1024 or more characters shows a length warning, and
        // anything else is stored and finished.
        if (v.equals(sendButton)) {
            String content = inputEdit.getText().toString();
            if (TextUtils.isEmpty(content)) {
                showEmptyTip(true);
            } else if (content.length() >= 1024) {
                ToastUtils.showCustom(activity, "回答内容过长");
            } else {
                setInputPanelShow(true, inputEdit);
                submitInput();
                finishQuestion();
            }

        } else if (v.equals(confirmButton)) {
            // Confirm path: the question finishes if checkAnswered finds a value; a blank slider
            // question warns only on the first tap, while other blank questions keep warning.
            boolean hasAnswered = checkAnswered();
            if (hasAnswered) {
                finishQuestion();
            } else if (currentItem.answertype.equals("11")) {
                if (firstEmptyPrompt) {
                    showEmptyTip(false);
                    firstEmptyPrompt = false;
                } else {
                    finishQuestion();
                }
            } else {
                showEmptyTip(false);
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null checks skip receivers that were never created.
        if (outgoingCallReceiver != null) {
            unregisterReceiver(outgoingCallReceiver);
        }
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back is consumed and routed to confirmExit; other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            result = true;
            confirmExit();
        }
        return result;
    }

    @Override
    public void onMsgSearchComplete(NetworkParam param) {
        // Both request types share handleResponse.
        switch (param.key) {
            case GET_INTERVIEW:
                handleResponse(param);
                break;
            case SEND_INTERVIEW:
                handleResponse(param);
                break;
        }
    }

    @Override
    public void onNetError(NetworkParam param, int network_error) {
        super.onNetError(param, network_error);
        switch (param.key) {
            case GET_INTERVIEW:

                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both timers stop while the screen is away, and paused lets onResume restart the
        // countdown.
        uiHandler.removeCallbacks(pollTask);
        paused = true;
        uiHandler.removeCallbacks(countdownTask);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pollTask runs at once on every resume; the countdown restarts after 1 s only when paused
        // was set.
        uiHandler.postDelayed(pollTask, 0);
        if (paused) {
            uiHandler.postDelayed(countdownTask, 1000);
        }

    }

    /**
     * 确定退出当前面试页面
     */
    final void confirmExit() {
        // Inside a group the countdown stops while the dialog asks, and
        // InterviewResumeDialogCallback handles the choice; otherwise the activity leaves at once.
        if (inGroup) {
            uiHandler.removeCallbacks(countdownTask);
            AlertDialogs.showAlertDialog(activity, new InterviewResumeDialogCallback(this), "提示"
                    , "您尚未完成所有答题，我们无法对您做综合评分", "等会再来", "继续答题", 0);
        } else {
            exitActivity();
        }
    }

    /**
     * 退出当前面试
     */
    final void exitActivity() {
        // The in-progress broadcast goes out only for tryPosition launches, and the keyboard is
        // hidden before finishing.
        if (tryPosition) {
            notifyInProgress();
        }
        setInputPanelShow(false, inputEdit);
        finish();
    }

    public void setHandler(Handler handler) {
        this.handler3 = handler;
    }
}
