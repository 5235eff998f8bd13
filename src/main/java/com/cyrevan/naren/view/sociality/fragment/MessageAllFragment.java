/*
 * Lists the user's messages with pull-to-refresh and paging, and opens a chat when the messages
 * for a chosen user arrive. requestMessageList sends a fresh MessageListParam at page 0 tagged 0,
 * onLoad sends the next page on that same param tagged 1, and the two callbacks route each reply
 * by request type and tag. A first-page success stores messageListResponse and builds the adapters
 * in setupAdapter, whose load-more listener calls onLoad, so paging follows a successful first
 * load. The public requestChatMessages sends a chat request whose reply handleChatMessageResult
 * turns into ChatActivity's extras.
 */
package com.cyrevan.naren.view.sociality.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyrevan.naren.R;
import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.http.NetworkParam;
import com.cyrevan.naren.http.RequestOptions;
import com.cyrevan.naren.http.RequestStarter;
import com.cyrevan.naren.http.RequestType;
import com.cyrevan.naren.model.MessageInfo;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.param.ChatMessageListParam;
import com.cyrevan.naren.param.MessageListParam;
import com.cyrevan.naren.response.ChatMessageListResponse;
import com.cyrevan.naren.response.MessageListResponse;
import com.cyrevan.naren.ui.adapter.LoadMoreAdapter;
import com.cyrevan.naren.ui.adapter.OnLoadListener;
import com.cyrevan.naren.ui.waveSwipeRefreshLayout.OnRefreshListener;
import com.cyrevan.naren.ui.waveSwipeRefreshLayout.WaveSwipeRefreshLayout;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.ToastUtils;
import com.cyrevan.naren.view.sociality.ChatActivity;
import com.cyrevan.naren.view.sociality.MessageListAdapter;
import com.cyrevan.naren.view.viewcontroller.BaseApplication;
import com.cyrevan.naren.view.viewcontroller.BaseFragment;
import com.pnikosis.materialishprogress.ProgressWheel;

public class MessageAllFragment extends BaseFragment implements OnLoadListener, OnRefreshListener{

	@Bind(R.id.im_postion_nothing)
	TextView im_postion_nothing;

	@Bind(R.id.llNetworkFailed)
	View llNetworkFailed;

	@Bind(R.id.progress_wheel)
	ProgressWheel progressWheel;

	@Bind(R.id.refresher)
	WaveSwipeRefreshLayout refresher;

	@Bind(R.id.list_refresh)
	ListView lstMessage;

	MessageListAdapter messageAdapter;

	private MessageListParam messageListParam;

	private LoadMoreAdapter loadMoreAdapter;

	/**
	 * Last successful first page; next pages are appended to its users list.
	 */
	MessageListResponse messageListResponse;

	/**
	 * When non-null at chat-reply time, its fields fill the UserInfo passed to ChatActivity.
	 */
	MessageInfo selectedMessage;

	private MessageReceiver messageReceiver;

	/**
	 * Created with the fragment and attached to the list again on each setupAdapter call.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new MessageItemClickListener(this);

	private void handleChatMessageResult(NetworkParam np){
		ChatMessageListResponse response = (ChatMessageListResponse) np.response;
		if (response.err_code == 0) {
			Bundle bd = new Bundle();
			bd.putSerializable("CHATMESSAGELISTREPONSE", response);//消息的内容
			// The user id is taken from the request param, not selectedMessage, so it is present
			// even when selectedMessage is null.
			bd.putString("user_id",((ChatMessageListParam)np.param).user_id);
			bd.putString("from","message");
			if (selectedMessage != null) {
				UserInfo userInfo = new UserInfo();
				userInfo.user_id = selectedMessage.user_id;
				userInfo.headthumpic = selectedMessage.picname;
				userInfo.name = selectedMessage.name;
				userInfo.userstate = selectedMessage.userstate;
				userInfo.boletype = selectedMessage.boletype;
				userInfo.isaudited = selectedMessage.isaudited;
				bd.putSerializable(UserInfo.TAG,userInfo);//好友的信息
			}
			activity.startActivity(ChatActivity.class,bd);
		}else{
			ToastUtils.showCustom(activity, getResources().getString(R.string.get_chat_message_fail));
		}
	}
	private void handleMessageListResult(NetworkParam np) {
		MessageListResponse response = (MessageListResponse) np.response;
		// Both a users list and err_code 0 are required; anything else counts as a failure.
		if (response.users != null && response.err_code == 0) {
			messageListResponse = response;

			if (messageListResponse.users.size() == 0) {
				im_postion_nothing.setVisibility(View.VISIBLE);
				im_postion_nothing.setText("还没有消息");
				lstMessage.setVisibility(View.GONE);
			} else {
				lstMessage.setVisibility(View.VISIBLE);
				im_postion_nothing.setVisibility(View.GONE);
				setupAdapter();
			}

		}else {
			// A failed refresh ends the refresh and keeps the old list; this works because
			// onMsgSearchComplete calls this method before clearing the refresh state.
			if (refresher.isRefreshing()) {
				refresher.setRefreshing(false);
				return;
			} else {
				llNetworkFailed.setVisibility(View.VISIBLE);
			}
		}
	}

	private void handleMoreMessages(NetworkParam np) {
		MessageListResponse tempResponse = new MessageListResponse();
		tempResponse = (MessageListResponse) np.response;
		if (tempResponse.err_code == 0) {
			if (tempResponse.users != null) {
				switch (np.key) {
					case SEARCH_MESSAGE:

						// Next pages only append; the wrapper keeps getting the first page's
						// totalcount, not the new reply's.
						messageListResponse.users.addAll(tempResponse.users);
						messageAdapter.setDatas(messageListResponse.users);
						messageAdapter.notifyDataSetChanged();
						if (loadMoreAdapter != null) {
							loadMoreAdapter.setTotalCount(messageListResponse.totalcount);
						}

						break;

					default:
						break;
				}
			}
		} else {
			// The failed request's own param is stepped back, e.g. "2" to "1", so the next onLoad
			// asks for page 2 again.
			MessageListParam failedParam = (MessageListParam) np.param;
			failedParam.page_index = String.valueOf(Integer.valueOf(failedParam.page_index) - 1);
			if (loadMoreAdapter != null) {
				loadMoreAdapter.setStopLoad(false);
			}
		}
	}

	final void requestMessageList() {

		llNetworkFailed.setVisibility(View.GONE);
		im_postion_nothing.setVisibility(View.GONE);

		// No wheel during a pull-refresh, and none restarted when one already spins.
		if (!refresher.isRefreshing() && !progressWheel.isSpinning()) {
			progressWheel.spin();
		}

		// A fresh param resets paging to page 0 with 10 messages per page.
		messageListParam = new MessageListParam();
		messageListParam.longitude = String.valueOf(BaseApplication.getContext().getLocation().getLongitude());
		messageListParam.latitude = String.valueOf(BaseApplication.getContext().getLocation().getLatitude());
		messageListParam.user_id = CommonDataUtils.getUserId();
		messageListParam.countofpage = "10";
		messageListParam.page_index = "0";

		RequestStarter.startRequest(messageListParam, Integer.valueOf(0), RequestType.SEARCH_MESSAGE,
				handler, ApiUrl.URL_MESSAGE_LIST);

	}

	private void setupAdapter() {
		messageAdapter = new MessageListAdapter(activity);
		messageAdapter.setDatas(messageListResponse.users);
		// Each call replaces both adapters, so a refresh drops pages appended earlier.
		loadMoreAdapter = new LoadMoreAdapter(activity, messageAdapter, messageListResponse.totalcount);
		loadMoreAdapter.setOnLoadMoreListener(this);
		loadMoreAdapter.setAutoLoad(true);
		lstMessage.setAdapter(loadMoreAdapter);
		lstMessage.setOnItemClickListener(itemClickListener);
	}

	private void registerMessageReceiver() {
		// Registered on the host activity; onDestroy unregisters it there.
		messageReceiver = new MessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.naren.message");
		activity.registerReceiver(messageReceiver, filter);
	}



	@Override
	protected View inflateView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.tab_item_view, container, false);
	}

	@OnClick(R.id.btnRetry)
	void doTry() {
		requestMessageList();
	}

	@Override
	protected void initData() {
		registerMessageReceiver();

		refresher.setColorSchemeColors(getResources().getColor(R.color.white), getResources().getColor(R.color.white));
		refresher.setWaveColor(getResources().getColor(R.color.light_blue));

		refresher.setOnRefreshListener(this);
	}

	@Override
	protected void loadData() {
		requestMessageList();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (messageReceiver!=null){
			activity.unregisterReceiver(messageReceiver);
		}
	}

	@Override
	public void onLoad(AdapterView<?> parent) {

		// Example: "0" becomes "1". messageListParam is set by then, since the listener exists
		// only after a first page from requestMessageList.
		messageListParam.page_index = String.valueOf(Integer.valueOf(messageListParam.page_index) + 1);

		RequestStarter.startRequest(messageListParam, Integer.valueOf(1), RequestType.SEARCH_MESSAGE, handler,
				ApiUrl.URL_MESSAGE_LIST);

	}

	@Override
	public void onMsgSearchComplete(NetworkParam np) {

		switch (np.key) {
			case SEARCH_MESSAGE:
				switch ((Integer) np.attachment) {
					case 0:

						// The result is handled before the refresh is cleared, so its failure
						// branch still sees the refresh running.
						if (refresher.isRefreshing()) {
							handleMessageListResult(np);
							refresher.setRefreshing(false);
						} else {
							// Without a pull-refresh, a MessageProgressStopper is posted on the
							// wheel 500 ms later, before the result is handled.
							progressWheel.postDelayed(new MessageProgressStopper(this), 500);
							handleMessageListResult(np);
						}

						break;
					case 1:
						handleMoreMessages(np);

						break;
				}
				break;

			case SEARCH_CHAT_MESSAGE:
				handleChatMessageResult(np);
				break;
		}

	}

	@Override
	public void onNetError(NetworkParam np, int flag) {

		switch (np.key) {
			case SEARCH_MESSAGE:
				switch ((Integer) np.attachment) {
					case 0:
						if (refresher.isRefreshing()) {
							refresher.setRefreshing(false);
						} else {
							if (progressWheel.isSpinning()) {
								progressWheel.stopSpinning();
							}

							llNetworkFailed.setVisibility(View.VISIBLE);
						}
						break;
					case 1:
						MessageListParam failedParam = (MessageListParam) np.param;
						failedParam.page_index = String.valueOf(Integer.valueOf(failedParam.page_index) - 1);
						if (loadMoreAdapter!=null) {
							loadMoreAdapter.setStopLoad(false);
						}

						break;
					default:
						super.onNetError(np, flag);
						break;
				}
				// Every SEARCH_MESSAGE error also reaches the base handler after the local
				// handling, as chat errors do.
				super.onNetError(np, flag);
				break;

			case SEARCH_CHAT_MESSAGE:
				super.onNetError(np, flag);
				break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// isOffline is false after a pause and true while resumed.
		AppPreferences.isOffline = false;
	}

	@Override
	public void onRefresh() {
		requestMessageList();
	}

	@Override
	public void onResume() {
		super.onResume();
		AppPreferences.isOffline = true;
	}

	/**
	 * The reply arrives in onMsgSearchComplete as SEARCH_CHAT_MESSAGE and goes on to
	 * handleChatMessageResult.
	 */
	public void requestChatMessages(String user_id) {
		ChatMessageListParam param = new ChatMessageListParam();
		param.my_user_id = CommonDataUtils.getUserId();
		param.msgcount = "30";
		param.user_id = user_id;
		param.starttime ="";
		param.endtime = "";
		RequestStarter.startRequest(param, RequestType.SEARCH_CHAT_MESSAGE, handler,
				"正在加载中...", ApiUrl.URL_CHAT_MESSAGE_LIST, RequestOptions.BLOCK,
				RequestOptions.CANCELABLE);
	}
}
