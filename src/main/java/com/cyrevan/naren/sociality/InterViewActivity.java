/*
 * Runs a timed interview questionnaire as a chat list. requestInterView fetches one question group
 * per page, and handleInterViewResponse appends the groups to contentGroups. showNextQuestion then
 * walks groupIndex and itemIndex, adds each question to chatItems, sets the input controls by
 * answer type and starts the per-second countdown. Answers arrive through the ChatAdapter
 * callbacks or through the send and confirm buttons. submitAnswer adds a reply bubble and moves to
 * the next question; when a group ends it posts the whole group as JSON. RefreshTask polls every
 * 15 seconds until the activity pauses or the end marker arrives.
 */
package com.cyrevan.naren.sociality;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.cyrevan.naren.R;
import com.cyrevan.naren.net.RequestFlag;
import com.cyrevan.naren.net.RequestSender;
import com.cyrevan.naren.net.RequestType;
import com.cyrevan.naren.net.ResponseMessage;
import com.cyrevan.naren.data.ContentInfo;
import com.cyrevan.naren.data.ContentItem;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.param.InterViewParam;
import com.cyrevan.naren.param.SendMessageParam;
import com.cyrevan.naren.response.InterViewResponse;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.ui.dialog.DialogUtils;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.DateTimeUtils;

import java.util.ArrayList;

public class InterViewActivity extends BaseActivity implements AnswerListener {
	private TitleBar titleBar;

	UserInfo chatPerson;
	private Button sendButton;
	private EditText inputEditText;
	private Button confirmButton;

	private String userId;
	private String positionId;
	private InterViewParam interViewParam;
	private SendMessageParam sendMessageParam;
	private InterViewResponse interViewResponse;
	private ArrayList<ContentInfo> contentGroups;
	ContentInfo currentGroup;
	/**
	 * Index into contentGroups of the group being answered. It advances after a start marker is
	 * skipped and after the last item of a group is submitted.
	 */
	int groupIndex = 0;
	/**
	 * Sent as start_questionnaire_id on every fetch. It is taken from the start marker group, so
	 * later pages continue after it.
	 */
	String startQuestionnaireId = "";
	private ArrayList<ContentItem> chatItems;
	private ListView chatListView;
	private ChatAdapter chatAdapter;
	Handler handler;
	ContentItem currentItem;
	/**
	 * Position of the current question inside the current group's group_data; reset to 0 when a
	 * group completes.
	 */
	private int itemIndex = 0;
	private String currentQuestionId = "";
	boolean isActive = true;
	private final int tickDelayMs = 1000;

	/**
	 * While true, each refresh tick fetches with a progress dialog. It becomes false once a
	 * response brings groups or the end marker is reached.
	 */
	boolean hasMoreQuestions = true;

	/**
	 * Used as the repost delay of RefreshTask, 15000 ms.
	 */
	private final int requestTimeoutMs = 15 * 1000;

	boolean showStartInterView = false;
	Handler uiHandler = new Handler();
	/**
	 * True while a regular question group is in play. It lets refresh ticks and empty responses
	 * fetch the next group once all fetched groups are used up.
	 */
	boolean waitingForGroup = false;

	/**
	 * The empty-answer warning on confirm is shown once; after that, confirm submits regardless.
	 */
	private boolean showNoAnswerWarning = true;

	private boolean isPaused = false;

	private PhoneStateReceiver phoneStateReceiver;
	private FinishReceiver finishReceiver;

	/**
	 * Reposts itself before doing any work, so polling continues every 15 seconds until onPause or
	 * the end marker removes it. When paused, a pending tick returns without reposting. Both
	 * requests can fire in a single tick if both conditions hold.
	 */
	class RefreshTask implements Runnable {
		@Override
		public void run() {
			if (isPaused) {
				return;
			} else {
				uiHandler.postDelayed(this, requestTimeoutMs);
			}
			if (hasMoreQuestions) {
				requestInterView(true);
			}
			// groupIndex at or past the list size means every fetched group has been consumed, so
			// the next page is requested quietly.
			if (waitingForGroup && groupIndex >= contentGroups.size()) {
				requestInterView(false);
			}
		}
	};

	Runnable refreshRunnable = new RefreshTask();

	/**
	 * Decrements currentItem.displayTime once per second, stopping at 0, then redraws and scrolls
	 * to the last row. It reposts unconditionally, so only removeCallbacks in submitAnswer,
	 * onPause or the end marker stops it. It needs currentItem to be non-null.
	 */
	class CountdownTask implements Runnable {
		@Override
		public void run() {
			if (currentItem.displayTime > 0) {
				currentItem.displayTime = currentItem.displayTime - 1;
			}

			chatAdapter.notifyDataSetChanged();
			chatListView.setSelection(chatListView.getCount() - 1);
			uiHandler.postDelayed(this, tickDelayMs);
		}
	};

	Runnable countdownRunnable = new CountdownTask();

	/**
	 * Groups with a negative groupid are markers whose first item has questionid "-1" (start) or
	 * "-2" (end). Other groups are questions, shown one item at a time at itemIndex.
	 */
	private void showNextQuestion() {
		if (groupIndex < contentGroups.size()) {
			currentGroup = contentGroups.get(groupIndex);
			if (Integer.parseInt(currentGroup.groupid) < 0) {
				ContentItem item = currentGroup.group_data.get(0);
				if (item.questionid.equals("-1")) {
					chatItems.add(item);
					// In start mode, a confirm dialog handled by SendConfirmListener takes over.
					// Otherwise the start marker is skipped: its questionnaire id is kept,
					// groupIndex moves past it and the next page is fetched.
					if (showStartInterView) {
						closeProgressEspecially();
						DialogUtils.showAlertDialog(this,
								new SendConfirmListener(this), "",
								getString(R.string.interview_start),
								getString(R.string.cancel),
								getString(R.string.sure),
								8);
					} else {
						startQuestionnaireId = currentGroup.questionnaire_id;
						++groupIndex;
						requestInterView(false);
					}
				} else if (item.questionid.equals("-2")) {
					// End marker: indices are reset, both runnables are removed, and isPaused
					// keeps any pending refresh tick from reposting.
					waitingForGroup = false;
					chatItems.add(item);
					groupIndex = 0;
					itemIndex = 0;
					hasMoreQuestions = false;
					isPaused = true;
					uiHandler.removeCallbacks(refreshRunnable);
					uiHandler.removeCallbacks(countdownRunnable);
					// "0" matches no input type, so every input control is hidden.
					updateInputByAnswerType("0");
					closeProgressEspecially();
					Intent intent = new Intent("com.cyrevan.naren.information");
					intent.putExtra("inent", "INENTEND");
					sendBroadcast(intent);

					showAlertDialog("温馨提示", "已经完成答题");
					setInputPanelShow(false);
				}
			} else {
				waitingForGroup = true;
				ArrayList<ContentItem> group_data = currentGroup.group_data;
				// If itemIndex is past the group's end, nothing is added and currentItem stays as
				// the previous question.
				if (itemIndex < group_data.size()) {
					currentItem = group_data.get(itemIndex);
					chatItems.add(currentItem);
					currentQuestionId = currentItem.questionid;
					updateInputByAnswerType(currentItem.answertype);
					// First countdown tick comes one second after the question appears.
					uiHandler.postDelayed(countdownRunnable, 1000);
					// The timestamp is divided by 1000 to whole seconds; submitAnswer subtracts it
					// from endTime. timelimit must parse as an integer or parseInt throws.
					currentItem.startTime = DateTimeUtils.getCurrentDateTime().getTime()
							.getTime() / 1000;
					currentItem.displayTime = Integer
							.parseInt(currentItem.timelimit);
				}

				// The first question of a group carries a header tip with the group's question
				// count and creation time.
				if (chatItems.size() > 0 && itemIndex == 0) {
					String level = currentGroup.level;
					String count = currentGroup.count;
					String create_time = currentGroup.create_time;
					if (currentItem != null) {
						currentItem.first_question = true;
						currentItem.tip = "您目前所答的题组共有" + count + "道题" + "\n"
								+ create_time;
					} else {
						showAlertDialog("温馨提示", "未创建面试题");
					}
				}
				closeProgressEspecially();
			}
		}
	}

	/**
	 * Appends only the first group's items, in reverse order. A null or empty response leaves
	 * datas unchanged.
	 */
	public void addToChatList(InterViewResponse interViewResponse,
			ArrayList<ContentItem> datas) {
		if (interViewResponse != null && interViewResponse.groups != null
				&& interViewResponse.groups.size() > 0) {
			ContentInfo group0 = interViewResponse.groups.get(0);
			for (int i = group0.group_data.size() - 1; i >= 0; --i) {
				datas.add(group0.group_data.get(i));
			}
		}
	}

	/**
	 * Also handles SEND_INTERVIEW replies, so both are cast to InterViewResponse. Groups are
	 * appended rather than replaced so existing groupIndex values stay valid. An empty answer
	 * while waitingForGroup is true triggers another quiet fetch.
	 */
	private void handleInterViewResponse(ResponseMessage response) {
		InterViewResponse interViewResponse = (InterViewResponse) response.responseData;
		if (interViewResponse.err_code == 0) {
			this.interViewResponse = interViewResponse;
			if (this.interViewResponse != null
					&& this.interViewResponse.groups != null
					&& this.interViewResponse.groups.size() > 0) {
				hasMoreQuestions = false;
				for (int i = 0; i < this.interViewResponse.groups.size(); ++i) {
					contentGroups.add(this.interViewResponse.groups.get(i));
				}
				// The next question is added before the list is rebound. Setting the adapter again
				// and selecting the last row keeps the newest bubble in view.
				showNextQuestion();
				chatAdapter.setPicSuffix(interViewResponse.picsmallsuffix,
						this.interViewResponse.picstandardsuffix);
				chatAdapter.setDatas(chatItems);
				chatListView.setAdapter(chatAdapter);
				chatListView.setStackFromBottom(true);
				chatListView.setSelection(chatItems.size() - 1);
			} else {
				if (waitingForGroup) {
					requestInterView(false);
				} else {
					// 没有面试题
					showAlertDialog("温馨提示", "暂时没有面试题");
				}
			}
		} else {
			showAlertDialog(interViewResponse.err_msg);
		}
	}

	/**
	 * "2", "11" and "12" show only the confirm button. "3", "4" and "5" show the text field and
	 * send button, with a numeric keyboard for "3". Any other type hides all three, as with "-1"
	 * after a group or "0" at the end.
	 */
	private void updateInputByAnswerType(String answerType) {
		if (answerType.equals("2") || answerType.equals("12")
				|| answerType.equals("11")) {
			// 多选
			sendButton.setVisibility(View.GONE);
			inputEditText.setVisibility(View.GONE);
			confirmButton.setVisibility(View.VISIBLE);
			setInputPanelShow(false);
		} else if (answerType.equals("3") || answerType.equals("4")
				|| answerType.equals("5")) {
			// 自由答案
			sendButton.setVisibility(View.VISIBLE);
			inputEditText.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(View.GONE);
			inputEditText.requestFocus();
			if (answerType.equals("3")) {
				inputEditText
						.setInputType(InputType.TYPE_CLASS_NUMBER
								| InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			} else {
				inputEditText
						.setInputType(InputType.TYPE_CLASS_TEXT
								| InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			}
			setInputPanelShow(true);
		} else {
			sendButton.setVisibility(View.GONE);
			inputEditText.setVisibility(View.GONE);
			confirmButton.setVisibility(View.GONE);
			setInputPanelShow(false);
		}
	}

	/**
	 * Choice answers carry no value of their own, so an empty string is passed through.
	 */
	private void setSingleAnswer(String questionId, int index,
			boolean isAnswered) {
		setAnswerValue(questionId, index, isAnswered, "");
	}

	/**
	 * Ignored unless questionId is the current question, so taps on older bubbles change nothing.
	 * "1" and "6" mark the chosen option "100" and clear none. "2" toggles between "100" and
	 * empty. "11" and "12" store the given value. index must be valid for answer_data.
	 */
	private void setAnswerValue(String questionId, int index,
			boolean isAnswered, String value) {
		if (currentItem.questionid.equals(questionId)) {
			if (currentItem.answertype.equals("1")
					|| currentItem.answertype.equals("6")) {
				currentItem.answer_data.get(index).value = "100";
			} else if (currentItem.answertype.equals("2")) {
				if (isAnswered) {
					// 多选
					currentItem.answer_data.get(index).value = "100";
				} else {
					// 去掉多选
					currentItem.answer_data.get(index).value = "";
				}
			} else if (currentItem.answertype.equals("12")
					|| currentItem.answertype.equals("11")) {
				// 滑动调查表
				currentItem.answer_data.get(index).value = value;
			}
		}
	}

	/**
	 * Asks for one group per page, starting after startQuestionnaireId. showProgress chooses a
	 * blocking, cancelable progress request. The reply reaches onMsgSearchComplete through
	 * mHandler.
	 */
	private void requestInterView(boolean showProgress) {
		interViewParam = new InterViewParam();
		interViewParam.user_id = BaseApplication.getContext().getCurrentUserId();
		interViewParam.position_id = positionId;
		interViewParam.start_questionnaire_id = startQuestionnaireId;
		interViewParam.end_questionnaire_id = "";
		interViewParam.countofpage = "1";

		if (showProgress) {
			RequestSender.startRequest(interViewParam,
					RequestType.GET_INTERVIEW, mHandler, "正在加载中...",
					"bole/getqamessage", RequestFlag.BLOCK,
					RequestFlag.CANCELABLE);
		} else {
			RequestSender.startRequest(interViewParam,
					RequestType.GET_INTERVIEW, mHandler, "正在加载中...",
					"bole/getqamessage");
		}
	}

	private void showInputWarning(boolean withInput) {
		String message = withInput ? getString(R.string.interview_no_input)
				: getString(R.string.interview_no_answer);
		DialogUtils.showAlertDialogToast(this, message,
				getString(R.string.sure));
	}

	/**
	 * This check has a side effect. Except for multiple choice (type "2"), empty values before the
	 * first filled one are set to "50". For
	 * example, ["", "", "30"] becomes ["50", "50", "30"] and returns true. If every value is
	 * empty, all become "50" and it returns false.
	 */
	private boolean hasAnswer() {
		boolean hasAns = false;
		for (int i = 0; i < currentItem.answer_data.size(); ++i) {
			if (TextUtils.isEmpty(currentItem.answer_data.get(i).value)) {
				if (!currentItem.answertype.equals("2")) {
					currentItem.answer_data.get(i).value = "50";
				}
			} else {
				hasAns = true;
				break;
			}
		}
		return hasAns;
	}

	/**
	 * Stores the seconds left in timelimit, or "-1" after a timeout. Example: timelimit "60",
	 * startTime 1000, endTime 1045 gives cost 45 and left 15, so timelimit becomes "15".
	 */
	final void submitAnswer() {
		currentItem.endTime = DateTimeUtils.getCurrentDateTime().getTime().getTime() / 1000;
		int costSeconds = (int) (currentItem.endTime - currentItem.startTime);
		int left = Integer.parseInt(currentItem.timelimit) - costSeconds;
		if (currentItem.displayTime <= 0) {
			currentItem.timelimit = "-1";
		} else {
			currentItem.timelimit = String.valueOf(left);
		}

		// The countdown is stopped before advancing; showNextQuestion posts a fresh one for the
		// next question.
		uiHandler.removeCallbacks(countdownRunnable);
		if (currentItem.questionid.equals(currentQuestionId)) {
			currentItem.isAnswer = true;
		}
		StringBuilder ansBuilder = new StringBuilder();
		// A timed-out question shows the timeout text in place of any chosen answer.
		if (currentItem.displayTime <= 0) {
			ansBuilder.append(getString(R.string.interview_timeout));
		} else {
			// Uses the first non-empty option, or 0 if none, shown 1-based: a value at index 2
			// prints 3.
			if (currentItem.answertype.equals("1")) { // 单选
				int pos = 0;
				for (int i = 0; i < currentItem.answer_data.size(); ++i) {
					if (!TextUtils.isEmpty(currentItem.answer_data.get(i).value)) {
						pos = i;
						break;
					}
				}
				ansBuilder.append(getString(R.string.interview_choice_begin))
						.append(pos + 1)
						.append(getString(R.string.interview_choice_end));
			} else if (currentItem.answertype.equals("2")) { // 多选
				ansBuilder.append(getString(R.string.interview_choice_begin));
				for (int i = 0; i < currentItem.answer_data.size(); ++i) {
					if (!TextUtils.isEmpty(currentItem.answer_data.get(i).value)) {
						ansBuilder.append(i + 1).append(",");
					}
				}
				// Drops the trailing comma, so options 1 and 3 read "1,3".
				ansBuilder.deleteCharAt(ansBuilder.length() - 1);
				ansBuilder.append(getString(R.string.interview_choice_end));
			} else {
				if (currentItem.answertype.equals("5")
						|| currentItem.answertype.equals("3")
						|| currentItem.answertype.equals("4")) { // 文本
					// Free-text types reply with the trimmed first answer entry.
					ansBuilder
							.append(currentItem.answer_data.get(0).value.trim());
				} else {
					ansBuilder.append(getString(R.string.interview_has_answered));
				}
			}
		}

		// Answer type "100" with send_or_receive "send" marks the bubble as the user's own reply.
		ContentItem replyItem = new ContentItem();
		replyItem.answertype = "100";
		replyItem.tip = ansBuilder.toString();
		replyItem.send_or_receive = "send";
		chatItems.add(replyItem);

		// Advances first, so showNextQuestion shows the group's next item or adds nothing once the
		// group is exhausted.
		itemIndex++;
		showNextQuestion();
		chatAdapter.setDatas(chatItems);
		chatAdapter.notifyDataSetChanged();

		// Group finished: the whole group, including the answers and remaining times written
		// above, is serialized and sent. groupIndex must still be within contentGroups here.
		if (itemIndex >= contentGroups.get(groupIndex).group_data.size()) {
			String json = JSON.toJSONString(contentGroups.get(groupIndex));
			updateInputByAnswerType("-1");
			String ispublish = contentGroups.get(groupIndex).ispublish;
			String group = contentGroups.get(groupIndex).group_name;
			String category = contentGroups.get(groupIndex).group_data.get(0).category;

			if (!TextUtils.isEmpty(json)) {
				sendMessageParam = new SendMessageParam();
				sendMessageParam.my_user_id = BaseApplication.getContext()
						.getCurrentUserId();
				sendMessageParam.user_id = userId;
				sendMessageParam.from_unit_id = BaseApplication.getContext()
						.getCurrentUser().unit_id;

				// chatPerson, read in onCreate, must be non-null when a group is sent.
				sendMessageParam.to_unit_id = chatPerson.unit_id;
				sendMessageParam.position_id = positionId;
				sendMessageParam.content = json;
				sendMessageParam.text = "";
				sendMessageParam.msgtype = "answer";
				sendMessageParam.group = group;
				sendMessageParam.category = category;
				sendMessageParam.ispublish = ispublish;

				RequestSender.startRequest(sendMessageParam,
						RequestType.SEND_INTERVIEW, mHandler, "正在加载中...",
						"bole/sendqa", RequestFlag.BLOCK,
						RequestFlag.CANCELABLE);
			}

			// After this, groupIndex usually equals the list size, so the next refresh tick
			// fetches the following group.
			++groupIndex;
			itemIndex = 0;
			setInputPanelShow(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.interview);

		Bundle extras = savedInstanceState;
		if (extras == null)
			extras = getIntent().getExtras();

		if (extras != null) {
			chatPerson = (UserInfo) extras.getSerializable(UserInfo.TAG);
			positionId = extras.getString("PositionID");
			userId = extras.getString("user_id");
			showStartInterView = extras.getBoolean("showStartInterView");
		}

		chatListView = (ListView) findViewById(R.id.lstChat);
		sendButton = (Button) findViewById(R.id.btnSend);
		inputEditText = (EditText) findViewById(R.id.edtInput);
		confirmButton = (Button) findViewById(R.id.btnConfirm);

		titleBar = (TitleBar) findViewById(R.id.viewTitleBar);
		titleBar.backButton.setOnClickListener(this);

		sendButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		if (chatPerson != null) {
			titleBar.titleText.setText(chatPerson.name);
		}

		contentGroups = new ArrayList<ContentInfo>();
		chatItems = new ArrayList<ContentItem>();

		chatAdapter = new ChatAdapter(this);
		chatAdapter.setOnAnswerListener(this);
		chatAdapter.setChatPerson(chatPerson);
		chatAdapter.setListView(chatListView);
		// The keyboard stays hidden on entry; updateInputByAnswerType opens it for free-text
		// questions.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		chatAdapter.setOnHeadListener(new HeadClickListener(this));

		// Both receivers are registered here and unregistered in onDestroy.
		phoneStateReceiver = new PhoneStateReceiver();
		IntentFilter filter = new IntentFilter(
				"android.intent.action.NEW_OUTGOING_CALL");
		registerReceiver(phoneStateReceiver, filter);

		finishReceiver = new FinishReceiver();
		IntentFilter fFilter = new IntentFilter("com.naren.interview.finish");
		registerReceiver(finishReceiver, fFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (phoneStateReceiver != null) {
			unregisterReceiver(phoneStateReceiver);
		}
		if (finishReceiver != null) {
			unregisterReceiver(finishReceiver);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;

		// Handle the back button
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (showStartInterView) {
				Intent intent = new Intent("com.cyrevan.naren.information");
				intent.putExtra("inent", "INENTLOING");
				sendBroadcast(intent);
			}

			finish();
			result = true;
		}
		return result;
	}

	@Override
	public void onMsgSearchComplete(ResponseMessage response) {
		// Both request types share one handler because both replies are read as InterViewResponse.
		switch (response.requestType) {
		case GET_INTERVIEW:
			handleInterViewResponse(response);
			break;
		case SEND_INTERVIEW:
			handleInterViewResponse(response);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// The back button behaves like the hardware back key and also hides the keyboard.
		if (v.equals(titleBar.backButton)) {
			setInputPanelShow(false);
			if (showStartInterView) {
				Intent intent = new Intent("com.cyrevan.naren.information");
				intent.putExtra("inent", "INENTLOING");
				sendBroadcast(intent);
			}

			finish();
		} else if (v.equals(sendButton)) {
			if (TextUtils.isEmpty(inputEditText.getText().toString())) {
				showInputWarning(true);
				return;
			}
			setInputPanelShow(true);
			String content = inputEditText.getText().toString();
			// Only text under 1024 characters is stored in the first answer slot and cleared from
			// the field; submitAnswer runs either way.
			if (!TextUtils.isEmpty(content) && content.length() < 1024) {
				if (currentItem.questionid.equals(currentQuestionId)
						&& currentItem.answer_data.size() > 0) {
					currentItem.answer_data.get(0).value = content;
				}
				inputEditText.setText("");
			}
			submitAnswer();
		} else if (v.equals(confirmButton)) {
			// hasAnswer may fill empty values with "50" as a side effect. After the warning has
			// been shown once, confirm always submits.
			if (!hasAnswer() && showNoAnswerWarning) {
				showInputWarning(false);
				showNoAnswerWarning = false;
			} else {
				submitAnswer();
			}
		}
	}

	@Override
	public void onNetError(ResponseMessage response, int statusCode) {
		super.onNetError(response, statusCode);
		switch (response.requestType) {
		default:
			break;
		}
	}

	@Override
	public void onAnswerMutilChoice(String questionId, int answerIndex,
			boolean isAnswered) {
		// A multiple-choice toggle only records the choice; the confirm button submits it.
		setSingleAnswer(questionId, answerIndex, isAnswered);
	}

	@Override
	public void onAnswerMutilSeekbar(String questionId, int answerIndex,
			String answerContent) {
		// Seekbar answers store the slider's value text and wait for confirm.
		setAnswerValue(questionId, answerIndex, true, answerContent);
	}

	@Override
	public void onAnswerSingleButton(String questionId, int answerIndex) {
		// A single button answer is recorded and submitted at once.
		setSingleAnswer(questionId, answerIndex, true);
		submitAnswer();
	}

	@Override
	public void onAnswerSingleChoice(String questionId, int answerIndex) {
		// Same as the button case: one tap chooses and submits.
		setSingleAnswer(questionId, answerIndex, true);
		submitAnswer();
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * toggleSoftInput flips the keyboard, so calling it while the keyboard is already shown hides
	 * it.
	 */
	public void setInputPanelShow(boolean isShow) {
		if (isShow)
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.toggleSoftInput(0,
							InputMethodManager.HIDE_NOT_ALWAYS);
		else
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
	}

	/**
	 * Stops polling and the countdown. isPaused stops a refresh tick that is already queued from
	 * reposting.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		uiHandler.removeCallbacks(refreshRunnable);
		isPaused = true;
		uiHandler.removeCallbacks(countdownRunnable);
	}

	/**
	 * Refresh restarts immediately. The countdown resumes only once a question exists, keeping its
	 * displayTime, but startTime is not reset, so paused time still counts in submitAnswer.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		uiHandler.postDelayed(refreshRunnable, 0);
		if (isPaused && currentItem != null) {
			uiHandler.postDelayed(countdownRunnable, 1000);
		}
		isPaused = false;
	}

}
