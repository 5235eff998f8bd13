/*
 * Shows a one-to-one chat with a single peer. The message list is first filled from a response
 * passed in the launching intent. Text or picture messages are sent through RequestSender, and
 * replies come back through onMsgSearchComplete or onNetError, chosen by RequestType. A sent text
 * first appears as a local entry with sendStatus 1 while the send button is disabled. A successful
 * send triggers a fetch of newer messages, which removes that entry and appends the server's
 * messages; a failed send turns the entry to status 3. Newer messages are polled by re-posting
 * pollRunnable after each fetch, older ones load when the list header is pulled, and every path
 * edits the shared messages list that chatAdapter displays.
 */
package com.cyrevan.naren.sociality;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrevan.naren.R;
import com.cyrevan.naren.data.ChatMessageInfo;
import com.cyrevan.naren.data.ContentInfo;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.param.ChatMessageListParam;
import com.cyrevan.naren.param.SendMessageParam;
import com.cyrevan.naren.request.RequestFlag;
import com.cyrevan.naren.request.RequestSender;
import com.cyrevan.naren.request.RequestType;
import com.cyrevan.naren.request.ResponseMessage;
import com.cyrevan.naren.response.ChatMessageListResponse;
import com.cyrevan.naren.response.SendMessageResponse;
import com.cyrevan.naren.ui.PhotoPickerDialog;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.ui.adapter.LoadMoreAdapter;
import com.cyrevan.naren.ui.dialog.DialogUtils;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.DataUtils;
import com.cyrevan.naren.utils.DateTimeUtils;
import com.cyrevan.naren.utils.MyToast;
import com.cyrevan.naren.utils.WeiXinUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 私聊
 *
 */

public class ChatActivity extends BaseActivity {
	
	// 私聊头部
	private UserInfo chatPerson;
	/**
	 * Peer's user id, read from the extras under "user_id" and sent as user_id in every list and
	 * send request.
	 */
	private String peerUserId;	
	/**
	 * Rebuilt from scratch by each request method, so the last request issued owns it; replies
	 * read their parameters from msg.request instead.
	 */
	private ChatMessageListParam listParam;	
	/**
	 * Initial history handed in under "CHATMESSAGELISTREPONSE"; it also supplies the picture
	 * suffixes and the total count given to the adapters.
	 */
	private ChatMessageListResponse historyResponse;
	private TextView tipText;
	private Button confirmButton;
	private LinearLayout tipLayout;
	private ImageView headImage;
	/**
	 * Set true only when the missing-head-picture tip replaces the list.
	 */
	private boolean showingTip = false;
	
	
	//消息内容
	private boolean hasMoreHistory = true;
	/**
	 * Adapter that draws messages; each change to messages is followed by setDatas and
	 * notifyDataSetChanged so the list redraws.
	 */
	ChatListAdapter chatAdapter;
	/**
	 * Wraps chatAdapter for the pull-to-refresh list; its own auto-loading is switched off in
	 * onCreate.
	 */
	private LoadMoreAdapter listAdapter;
	PullToRefreshListView listView;
	Button sendButton;
	private EditText inputEditText;


	
	/**
	 * Parameters of the most recent send, replaced on every text or picture send.
	 */
	private SendMessageParam sendParam;
	private ImageView imageButton;

	
	private TitleBar titleBar;	

	
	/**
	 * Read only by onSearchResult to choose between jumping to the newest message and jumping to
	 * the last newly loaded row.
	 */
	boolean scrollToBottom = true;
	private PhotoPickerDialog photoDialog;
	/**
	 * Request codes passed back to onActivityResult to tell a camera shot from an album pick.
	 */
	protected static final int TAKE_CAMERA_REQUEST = 101;
	protected static final int ALBUM_PACK_REQUEST = 102;

	/**
	 * Messages in display order, oldest first as far as the loaders keep it; an entry with
	 * sendStatus 1 can exist only at the end.
	 */
	ArrayList<ChatMessageInfo> messages;

	
	/**
	 * 获取最后一条消息的时间
	 */
	private String lastMessageTime(){
		// The time is used as the lower bound of the next fetch. A trailing local entry (status 1)
		// has only a client time, so the previous message's time is used; with just that one
		// pending entry the result is "". Example: times [10:00, 10:05, pending 10:06] give 10:05.
		// An empty list gives the current time.
		if (messages.size() > 0){
			if (messages.get(messages.size() - 1).sendStatus == 1){
				return messages.size() - 1 > 0 ? messages.get(messages.size() - 2).time : "";
			}
			else{
				return messages.get(messages.size() - 1).time;
			}
			
		}
		else{
			Calendar c = DateTimeUtils.getCurrentDateTime();
			return DateTimeUtils.formatCalendarToString(c);
		}
	}
	
	// 以时间戳生成唯一标识
	static String buildTransaction(String type){
		// A null type gives only the current milliseconds; type "img" gives "img" followed by
		// those digits, so two calls in the same millisecond produce equal strings.
		return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
	
	
	private void onNewMessagesLoaded(ResponseMessage msg){
		// The next poll is queued before any error check, so polling goes on even after a failed
		// fetch; the delay is pollInterval / 3, that is 15000 / 3 = 5000 ms.
		pollHandler.postDelayed(pollRunnable, pollInterval / 3);
		
		ChatMessageListResponse r = (ChatMessageListResponse) msg.response;
		
		if (r.err_code != 0 || r.messages == null) {
			showAlertDialog(R.string.notice_title, R.string.get_chat_message_fail);
			return;
		}
		
		ChatMessageListParam p = (ChatMessageListParam) msg.request;		
		// Fewer messages than requested means the server has no more history, e.g. 12 returned for
		// a msgcount of "30", so pulling the header stops fetching.
		if (r.messagecount < Integer.valueOf(p.msgcount)){
			hasMoreHistory = false;
			listView.mIncludeHeader = false;
		}
		
		if (r.lastmsg == null || r.messages.size() <= 0){
			return;
		}	
		// Drops the local pending entry before appending, since the server's messages now stand
		// for it.
		removePendingMessage();
		
		for (ChatMessageInfo info : r.messages){
			messages.add(info);
		}
		chatAdapter.setDatas(messages);
		chatAdapter.notifyDataSetChanged();
		
		if (messages.size() <= 1){
			listView.setSelection(0);
		}
		else{
			listView.setSelection(messages.size() - 1);
		}
	}
	
	/**
	 * Returns null when content is not valid JSON or does not map to ContentInfo, because every
	 * parse exception is swallowed here.
	 */
	private static ContentInfo parseContentInfo(String content){
		ContentInfo ci = null;
		try{
			String[] myStrings = JSONObject.toJSONString(JSON.parseObject(content), true).split("\n");
			ci = JSON.parseObject(content, ContentInfo.class);
		}
		catch(Exception ex){
		}
		return ci;
	}
	
	private void removePendingMessage(){
		//送货成功
		if (messages.size() > 0 && messages.get(messages.size() - 1).sendStatus == 1){
			messages.remove(messages.size() - 1);
		}
		sendButton.setEnabled(true);	
		
		
	}
	
	/**
	 * 搜索结果展示
	 */
	private void onSearchResult(ResponseMessage msg){

		ChatMessageListResponse r = (ChatMessageListResponse) msg.response;
		
		if (r.err_code != 0 || r.messages == null) {
			showAlertDialog(R.string.notice_title, R.string.get_chat_message_fail);
			return;
		}
		
		ChatMessageListParam p = (ChatMessageListParam) msg.request;		
		// Same end-of-history test as for polled messages: a reply shorter than msgcount turns off
		// further header loading.
		if (r.messagecount < Integer.valueOf(p.msgcount)){
			hasMoreHistory = false;
			listView.mIncludeHeader = false;
		}
		
		if (r.lastmsg == null){
			return;
		}
		else if(r.messages.size() > 0)
		{
		//送货成功
		removePendingMessage();
		
		for (ChatMessageInfo info : r.messages){
			messages.add(info);
		}
		
		chatAdapter.setDatas(messages);
		
		chatAdapter.notifyDataSetChanged();	
		
		// The refresh spinner is only stopped on this branch, where server messages were appended.
		listView.onRefreshComplete();
		
		// Example: 5 messages loaded into a list of 40. With scrollToBottom true, selection goes
		// to row 39; with it false, to row 4.
		if (scrollToBottom){
			if (messages.size() <= 1){
				listView.setSelection(0);
			}
			else{
				listView.setSelection(messages.size() - 1);
			}
		}
		else{
			if (r.messages.size() <= 1){
				listView.setSelection(0);
			}
			else{
				listView.setSelection(r.messages.size() - 1);
			}
		}
		}else
		{
			// A reply with lastmsg but no messages is treated as a failed send of the trailing
			// local entry.
			markLastSendFailed();
		}
		
	}
	
	private void markLastSendFailed() {
		// Status 3 marks the trailing local entry as failed; entries already confirmed by the
		// server are left alone.
		if (messages.size() > 0 && messages.get(messages.size() - 1).sendStatus == 1){
			messages.get(messages.size() - 1).sendStatus = 3;			
			chatAdapter.setDatas(messages);
			chatAdapter.notifyDataSetChanged();
		}
		sendButton.setEnabled(true);		
	}


	/**
	 * Reached after the header is pulled, with the earliest known time as endtime.
	 */
	private void onEarlierMessagesLoaded(ResponseMessage msg) {
		
		ChatMessageListResponse r = (ChatMessageListResponse) msg.response;
		
		if (r.err_code != 0 || r.messages == null) {
			showAlertDialog(R.string.notice_title, R.string.get_chat_message_fail);
			return;
		}
		
		ChatMessageListParam p = (ChatMessageListParam) msg.request;		
		if (r.messagecount < Integer.valueOf(p.msgcount)){
			hasMoreHistory = false;
			listView.mIncludeHeader = false;
		}
		
		if (r.lastmsg == null){
			return;
		}
		
		if (r.messages.size() > 0){
			int loadedSize = r.messages.size();
			
			//追加更早的消息到前面
			for (ChatMessageInfo info : r.messages){
				// Each message is inserted at index 0, so the reply order is reversed: [a, b, c]
				// placed before old messages becomes [c, b, a, old...].
				messages.add(0, info);			
			}
			
			chatAdapter.setDatas(messages);
			listView.setSelection(0);
			chatAdapter.notifyDataSetChanged();
			// Remembers how many rows were added before ScrollToBottomRunnable is posted 500 ms
			// later.
			newMessageCount = r.messages.size();

			listView.postDelayed(new ScrollToBottomRunnable(this), 500);
		
		}	
		else{
			//送货失败
			markLastSendFailed();
		}
		
	}
	
	/**
	 * Walks r.messages from last to first, so [a, b, c] is appended as [c, b, a], the same order
	 * the earlier-message loader builds.
	 */
	public void addToChatList(ChatMessageListResponse r, ArrayList<ChatMessageInfo> messageList){
		if(r == null || r.messages == null) return;
		for (int i = r.messages.size() - 1; i >= 0 ; i--){
			// A "question" message is kept only when its content parses and group_data has at
			// least one item; the first item becomes contentItem, otherwise the message is
			// silently dropped.
			if (r.messages.get(i).msgtype.equals("question")){
				if (r.messages.get(i) != null && r.messages.get(i).content != null && r.messages.get(i).content.length() > 0) {
					ContentInfo contentInfo = parseContentInfo(r.messages.get(i).content);
					if (contentInfo != null && contentInfo.group_data.size() > 0){
						if(contentInfo.group_data.size() > 0){
							ChatMessageInfo ci = r.messages.get(i);
							ci.contentItem = contentInfo.group_data.get(0);
							ci.contentInfo = contentInfo;
							messageList.add(ci);
						}
					}
				}
			}
			else{
				// Every other message type is appended unchanged.
				messageList.add(r.messages.get(i));
			}
		}
	}
	
	
	 //upload image photo result
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Both branches turn the result into a Bitmap and pass it to requestSendImage; any
		// exception while reading the image shows the same retry toast.
		ContentResolver cr = this.getContentResolver();
		try{
			if(resultCode == RESULT_OK){
				Bitmap bmap = null;
				
				switch(requestCode){
					case ALBUM_PACK_REQUEST:
						if (intent == null){
							MyToast.show(this, "选择的图片错误，请重试");
						}
						else{
							Uri uri = intent.getData();
							if (uri == null){
								MyToast.show(this, "选择的图片错误，请重试");
							}
							else{
								// An album pick gives its image through the returned intent's data
								// Uri.
								bmap = MediaStore.Images.Media.getBitmap(cr, uri);
								if (bmap != null){
									requestSendImage(bmap);
								}
								else{
									showAlertDialog(R.string.notice_title, getString(R.string.get_album_photo_fail));
								}
							}
						}						
						break;					
					case TAKE_CAMERA_REQUEST:
						
						// A camera shot has no Uri in the result; the image is read from the Uri
						// kept by the photoDialog that launched the camera.
						bmap = MediaStore.Images.Media.getBitmap(cr, photoDialog.getImageUri());
						if (bmap != null){
							requestSendImage(bmap);
						}
						else{
							showAlertDialog(R.string.notice_title, getString(R.string.get_camera_photo_fail));
						}						
						break;
						
	
				}
			}
	    }catch(Exception e){
	    	e.printStackTrace();
	    	MyToast.show(this, "选择的图片错误，请重试");
	    }
	
	}

	@Override
	public void onClick(View v) {
		// A text is sent only if non-empty and shorter than 1024 characters; otherwise the click
		// does nothing.
		if (v.equals(sendButton)){
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);			
			if (!TextUtils.isEmpty(inputEditText.getText().toString()) && inputEditText.getText().toString().length() < 1024){
				
				//发送
				
				ChatMessageInfo msg = new ChatMessageInfo();
				msg.msgtype = "text";
				msg.text = inputEditText.getText().toString();
				msg.time = DateTimeUtils.formatCalendarToString(DateTimeUtils.getCurrentDateTime());
				// Status 1 marks a local entry waiting for the server; it is removed when fetched
				// messages arrive or set to 3 on failure.
				msg.sendStatus = 1;
				msg.send_or_receive = "send";
				messages.add(msg);
				
				chatAdapter.setDatas(messages);
				chatAdapter.notifyDataSetChanged();
								
				// Disabled until a reply re-enables it, so only one text is ever pending at the
				// end of the list.
				sendButton.setEnabled(false);
				
				// The input is not cleared here; it is cleared only after the server confirms a
				// text message.
				requestSendText(inputEditText.getText().toString());
			}
		}
		else if(v.equals(imageButton)){
			
			photoDialog = new PhotoPickerDialog(this, R.layout.photo_dialog);
			photoDialog.showDialog(0, 0, Gravity.BOTTOM);
		}
		else if(v.equals(titleBar.b)){
			setInputPanelShow(false);
			finish();
		}
		else if(v.equals(tipText)){
		}
		else if(v.equals(confirmButton)){
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat);
		
		// With no saved state, the launching intent's extras are read instead, so the same keys
		// serve both cases.
		if(savedInstanceState == null){
			Intent intent = this.getIntent();
			savedInstanceState = intent.getExtras();
		}
		if (null != savedInstanceState) {
			chatPerson = (UserInfo) savedInstanceState.getSerializable(UserInfo.TAG);
			peerUserId = savedInstanceState.getString("user_id");	
			historyResponse = (ChatMessageListResponse) savedInstanceState.getSerializable("CHATMESSAGELISTREPONSE");
		}
		
		listView = (PullToRefreshListView) findViewById(R.id.lstChat);
		sendButton = (Button) findViewById(R.id.btnSend);
		imageButton = (ImageView) findViewById(R.id.btnImage);
		inputEditText = (EditText) findViewById(R.id.edtInput);
		confirmButton = (Button) findViewById(R.id.btnConfirm);
		tipLayout = (LinearLayout) findViewById(R.id.llTip);
		headImage = (ImageView) findViewById(R.id.imgHead);
		tipText = (TextView) findViewById(R.id.txtTip);
		

		
		
		titleBar = (TitleBar) findViewById(R.id.viewTitleBar);
		titleBar.b.setOnClickListener(this);
		sendButton.setOnClickListener(this);		
		imageButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		inputEditText.setOnEditorActionListener(new ChatEditorActionListener(this));
				

		if (chatPerson != null){
			titleBar.f.setText(chatPerson.name);
		}
		
		messages = new ArrayList<ChatMessageInfo>();
		chatAdapter = new ChatListAdapter(this);
		
		
		
		// A missing history is replaced by an empty response so the code below can read its fields
		// without null checks.
		if (historyResponse == null){
			historyResponse = new ChatMessageListResponse();
		}
		
		if (historyResponse != null && historyResponse.messages == null){
			historyResponse.messages = new ArrayList<ChatMessageInfo>();
		}
		
		addToChatList(historyResponse, messages);
		
		
		chatAdapter.setPicSuffix(historyResponse.picsmallsuffix, historyResponse.picstandardsuffix);
		chatAdapter.setChatPerson(chatPerson);
		chatAdapter.setDatas(messages);
		
		
		
		listAdapter = new LoadMoreAdapter(this, chatAdapter, historyResponse.totalcount);
		// Automatic loading is off and hasMore is false, so earlier messages are fetched only
		// through the pull-to-refresh listener.
		listAdapter.setAutoLoad(false);
		listAdapter.hasMore(false);
		listView.setAdapter(listAdapter);
		listView.setOnRefreshListener(refreshListener);
		// Stacking from the bottom plus selecting the last index opens the chat on its newest
		// message.
		listView.setStackFromBottom(true);
		listView.setSelection(messages.size() - 1);
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);	
		
		UserInfo myInfo = BaseApplication.getContext().getUser_2();
		if (myInfo != null){
			//当自己没有头像的时候提示完善信息
			if (TextUtils.isEmpty(myInfo.headpicture)){
				listView.setVisibility(View.GONE);
				tipLayout.setVisibility(View.VISIBLE);
				sendButton.setEnabled(false);
				imageButton.setEnabled(false);
				BaseApplication.getContext().mCornerFb.display(headImage, chatPerson.headthumpic);
				tipText.setText(R.string.tip_no_head_pic);
				showingTip = true;
			}
			else{
				// A peer whose sex is "nv" also blocks sending when getUserInfoPercentage leaves
				// total_percentage below 60.
				if (chatPerson.sex != null && chatPerson.sex.equals("nv")){
					myInfo.getUserInfoPercentage();
					if (myInfo.total_percentage < 60){
						listView.setVisibility(View.GONE);
						tipLayout.setVisibility(View.VISIBLE);
						sendButton.setEnabled(false);
						imageButton.setEnabled(false);
						BaseApplication.getContext().mCornerFb.display(headImage, chatPerson.headthumpic);
						tipText.setText(R.string.tip_too_little_info);	
						showingTip = false;
					}
				}
				
			}
		}
	}

	@Override
	public void onMsgSearchComplete(ResponseMessage msg) {
		super.onMsgSearchComplete(msg);


		// Each request kind has its own reply handler; REFRESH_HISTORY also ends the
		// pull-to-refresh spinner first, whatever the reply holds.
		switch (msg.requestType) {
		case SEARCH_CHAT_MESSAGE:
			onSearchResult(msg);
			break;
		case REFRESH_NEW_CHAT_MESSAGE:
			onNewMessagesLoaded(msg);
			break;
		case REFRESH_HISTORY_CHAT_MESSAGE:
			listView.onRefreshComplete();
			onEarlierMessagesLoaded(msg);
			break;
		case SEARCH_SENDT_MESSAGE:
			SendMessageResponse r = (SendMessageResponse) msg.response;
			if (r.err_code == 0) {
				
				//发送成功，则马上去拉一次新消息，详情见拉消息函数
				requestChatMessagesFromPush();
				

				if (r.lastmsg != null){
					
					// Two broadcasts are sent on each confirmed send, one per action string, for
					// receivers outside this class.
					Intent intent = new Intent("com.naren.message");
					sendBroadcast(intent);
					
					Intent intentTourist = new Intent("com.naren.tourist");
					sendBroadcast(intentTourist);
					
					if (messages.size() > 0 && messages.get(messages.size() - 1).msgid != r.lastmsg.msgid){
						
					}
					
					//送货成功
					if (r.lastmsg.msgtype.equals("text")){
						inputEditText.setText("");
					}
					if (messages.size() <= 1){
						listView.setSelection(0);
					}
					else{
						listView.setSelection(messages.size() - 1);
					}
				}
			}
			else{
				// A non-zero err_code marks the pending entry failed and re-enables the send
				// button.
				markLastSendFailed();
			}
			break;
		}
	}
	
	@Override
	public void onNetError(ResponseMessage msg, int errorCode) {
		switch(msg.requestType) {
		case SEARCH_CHAT_MESSAGE:
			super.onNetError(msg, errorCode);
			break;
		case REFRESH_NEW_CHAT_MESSAGE:
			super.onNetError(msg, errorCode);
			break;
		case REFRESH_HISTORY_CHAT_MESSAGE:
			super.onNetError(msg, errorCode);
			break;	
		// No break here: after marking the send failed, control falls into default so the base
		// error handling runs too.
		case SEARCH_SENDT_MESSAGE:
			markLastSendFailed();
		default:
			super.onNetError(msg, errorCode);
			break;
		}
	}
	   
	/**
	 * 刷新聊天记录的timer
	 */
	private final int pollInterval = 15000;
	/**
	 * Drives the poll. pollInterval is 15000 ms, but each loaded batch schedules the next poll
	 * after a third of it.
	 */
	Handler pollHandler = new Handler();

	/**
	 * Set by the earlier-message loader to the size of the last prepended batch.
	 */
	int newMessageCount = 0;
	
	
	PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// Once a short reply has cleared hasMoreHistory, a pull only ends the spinner and
			// sends no request.
			if (hasMoreHistory == true){
				requestEarlierChatMessages();
			}
			else{
				listView.onRefreshComplete();
			}
		}
	};
	private Runnable pollRunnable = new Runnable() {
		   
		@Override
		public void run() {
			requestChatMessagesFromPush();			
		}
	};
	/**
	 * Message what 0x10 sends a broadcast whose action comes from the breakBroadCast string;
	 * returning false lets the Handler continue its own dispatch.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			
			switch (msg.what) {
			case 0x10:
				sendBroadcast(new Intent(getString(R.string.breakBroadCast)));
				break;
			default:
				break;
			}			
			return false;
		}
	});
	@Override
	protected void onPause() {		
		super.onPause();
		// Stops polling while the screen is hidden and clears the shared flag and reference that
		// mark this chat as open.
		pollHandler.removeCallbacks(pollRunnable);
		DataUtils.IsChatActivate = false;
		DataUtils.charActivity = null;
	}
	@Override
	protected void onResume() {
		super.onResume();
		DataUtils.IsChatActivate = true;
		// Publishes this instance through DataUtils; polling is not restarted here, only by the
		// next fetch request.
		DataUtils.charActivity = this;
	}

	/**
	 *  定时拉取新消息
	 *  query messages of this chat
	 */	
	public void requestChatMessagesFromPush(){
		// Removing the queued poll first keeps at most one pollRunnable pending when this is
		// called outside the poll cycle.
		pollHandler.removeCallbacks(pollRunnable);
		listParam = new ChatMessageListParam();
		listParam.my_user_id = BaseApplication.getContext().getUserId_2();
		listParam.msgcount = "30";
		listParam.user_id = peerUserId;	
		listParam.starttime = "";
		listParam.endtime = "";	
		// starttime is overwritten here, so only messages after the last confirmed one are asked
		// for.
		listParam.starttime = lastMessageTime();
		RequestSender.startRequest(listParam, 0, RequestType.REFRESH_NEW_CHAT_MESSAGE, mHandler, "user/getallmessageofuser");
	}
	
	/**
	 *  query messages of this chat
	 */
	public void requestEarlierChatMessages(){
		listParam = new ChatMessageListParam();
		listParam.my_user_id = BaseApplication.getContext().getUserId_2();
		listParam.msgcount = "30";
		listParam.user_id = peerUserId;	
		listParam.starttime = "";
		listParam.endtime = "";
		
		if (messages.size() > 0){
			// Uses the oldest shown message's time as endtime, so the reply is the batch before
			// it.
			listParam.endtime = messages.get(0).time;
		}
		else{
			Calendar c = DateTimeUtils.getCurrentDateTime();
			listParam.endtime = DateTimeUtils.formatCalendarToString(c);
		}
		
		RequestSender.startRequest(listParam, 0, RequestType.REFRESH_HISTORY_CHAT_MESSAGE, mHandler, "user/getallmessageofuser");
	}
	
	/**
	 *  query messages of this chat
	 */
	public void requestLastChatMessages(){
		listParam = new ChatMessageListParam();
		listParam.my_user_id = BaseApplication.getContext().getUserId_2();
		listParam.msgcount = "30";
		listParam.user_id = peerUserId;	
		listParam.starttime = "";
		listParam.endtime = "";	
		// Same query as the poll, but tagged SEARCH_CHAT_MESSAGE, so the reply goes to
		// onSearchResult and no next poll is queued.
		listParam.starttime = lastMessageTime();
		RequestSender.startRequest(listParam, 0, RequestType.SEARCH_CHAT_MESSAGE, mHandler, "user/getallmessageofuser");
	}
	
	/**
	 *  发信息
	 */
	public void requestSendImage(Bitmap bmp){
		sendParam = new SendMessageParam();		
		sendParam.my_user_id = BaseApplication.getContext().getUserId_2();
		sendParam.user_id = peerUserId;		
		// The current location is sent with each message as longitude and latitude strings.
		sendParam.longitude = String.valueOf(BaseApplication.getContext().getLocation().getLongitude());//经度
		sendParam.latitude = String.valueOf(BaseApplication.getContext().getLocation().getLatitude());//维度
		sendParam.msgtype = "picture";
		sendParam.text = "";
        // Uploaded as msgtype "picture" with a blocking, cancelable progress; no local pending
        // entry is added, unlike a text send.
        RequestSender.startUpload(sendParam, RequestType.SEARCH_SENDT_MESSAGE, mHandler, "正在加载中...", "user/sendmessage1", bmp, getCacheDir(), RequestFlag.BLOCK, RequestFlag.CANCELABLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);	
	}
	
	/**
	 *  发信息
	 */
	public void requestSendText(String text){
		sendParam = new SendMessageParam();		
		sendParam.my_user_id = BaseApplication.getContext().getUserId_2();
		sendParam.user_id = peerUserId;
		
		sendParam.longitude = String.valueOf(BaseApplication.getContext().getLocation().getLongitude());//经度
		sendParam.latitude = String.valueOf(BaseApplication.getContext().getLocation().getLatitude());//维度
		sendParam.text = text;		
		sendParam.content = "";
		sendParam.msgtype = "text";
		
        // Sends without a local image; the reply comes back as SEARCH_SENDT_MESSAGE to
        // onMsgSearchComplete.
        RequestSender.startRequest(sendParam, RequestType.SEARCH_SENDT_MESSAGE, mHandler, "正在加载中...", "user/sendmessage1");
	}
	
	
	/**
	 * 提示重发信息
	 */
	public void retrySentText(){
		// RetrySendListener receives the button choice; the dialog offers cancel and confirm
		// buttons.
		DialogUtils.showAlertDialog(this, new RetrySendListener(this), 
    			getResources().getString(R.string.retry_title), 
    			getResources().getString(R.string.retry_message),
    			getResources().getString(R.string.cancel),
    			getResources().getString(R.string.sure), 0);
		
	}


	/**
	 * 控制输入法弹出
	 */
	public void setInputPanelShow(boolean show)
	{
		 if (show)
		 {

			 //显示软键盘   
			 InputMethodManager imm = (InputMethodManager) getSystemService(
					 Context.INPUT_METHOD_SERVICE);

			 // Showing toggles the soft keyboard, while hiding asks explicitly for the input box's
			 // window, so hiding has no toggle side effect.
			 imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		 }
		 else
		 {
			 InputMethodManager imm1 = (InputMethodManager) getSystemService(
					 Context.INPUT_METHOD_SERVICE);        
			 imm1.hideSoftInputFromWindow(this.inputEditText.getWindowToken(), 0);
		 }
	}
	
	// 在后台线程中分享到微信
	private void shareToWeiXin(String shareContext, boolean toTimeline){
		// The share runs on its own thread so the main thread is not blocked.
		new WeiXinShareThread(this, shareContext, toTimeline).start();
	}
	
	/**
	 * 分享选项，文本是否是菜单中是否有”朋友圈“等 选项
	 */
	public void showMenuList(final String shareContext,final boolean isMenuList){
    	String title = "分享给：";
    	
    	WeiXinUtils instance = WeiXinUtils.getInstance();
    	// Returns early with a notice if WeChat is missing or too old, so no menu is shown.
    	if(!instance.isWXInstalled()){
    		showAlertDialog(R.string.notice_title, "您没有安装微信或者微信版本太低");
    		return;
    	}
    	
    	android.view.ContextThemeWrapper style = new android.view.ContextThemeWrapper(this, android.R.style.Theme_Light);
		String cancelTitle =this.getString(R.string.cancel) ;    
		String[] items = new String[] {"微信好友", "微信朋友圈"};   
	    
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(style, android.R.layout.simple_list_item_1, items);    
		     
		AlertDialog.Builder builder = new AlertDialog.Builder(style);   
		builder.setTitle(title); 
		builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
			  
		    @Override    
			public void onClick(DialogInterface dialog, int position) {
				dialog.dismiss();  				
				// Row 0 shares to a friend and row 1 to the timeline; the dialog closes before the
				// share thread starts.
				shareToWeiXin(shareContext, position == 1);
			}    
		});    
		       
		// The empty listener still closes the dialog, since AlertDialog buttons dismiss it by
		// default.
		builder.setNegativeButton(cancelTitle, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {  
		    }    
		});
		builder.create().show();   
	}
	
}
