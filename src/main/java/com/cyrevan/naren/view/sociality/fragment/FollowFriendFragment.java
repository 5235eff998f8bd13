/*
 * Shows the current user's follow list with pull-to-refresh and paging, and opens a chat or a
 * profile for a tapped user. requestFollowList builds a fresh FollowListParam at page 0 and sends
 * it tagged 0, onLoad raises page_index on that same param and sends it tagged 1, and
 * onMsgSearchComplete and onNetError route each reply by request type and tag. A first-page
 * success stores followListResponse, which the click handlers and the append path read, and builds
 * the adapters whose load-more listener calls onLoad, so paging only starts after a successful
 * requestFollowList. A chat tap stores selectedUser and requests its messages, and ChatActivity
 * opens when they arrive.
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
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.param.ChatMessageListParam;
import com.cyrevan.naren.param.FollowListParam;
import com.cyrevan.naren.response.ChatMessageListResponse;
import com.cyrevan.naren.response.FollowListResponse;
import com.cyrevan.naren.ui.adapter.LoadMoreAdapter;
import com.cyrevan.naren.ui.adapter.OnLoadListener;
import com.cyrevan.naren.ui.waveSwipeRefreshLayout.OnRefreshListener;
import com.cyrevan.naren.ui.waveSwipeRefreshLayout.WaveSwipeRefreshLayout;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.ToastUtils;
import com.cyrevan.naren.view.sociality.ChatActivity;
import com.cyrevan.naren.view.sociality.OtherPeopleInfoActivity;
import com.cyrevan.naren.view.sociality.UserInfoListAdapter;
import com.cyrevan.naren.view.sociality.UserItemListener;
import com.cyrevan.naren.view.viewcontroller.BaseApplication;
import com.cyrevan.naren.view.viewcontroller.BaseFragment;
import com.pnikosis.materialishprogress.ProgressWheel;

public class FollowFriendFragment extends BaseFragment implements OnLoadListener, OnRefreshListener,UserItemListener {

	@Bind(R.id.im_postion_nothing)
	TextView im_postion_nothing;

	@Bind(R.id.llNetworkFailed)
	View llNetworkFailed;

	@Bind(R.id.progress_wheel)
	ProgressWheel progressWheel;

	@Bind(R.id.refresher)
	WaveSwipeRefreshLayout refresher;

	@Bind(R.id.list_refresh)
	ListView lstUsers;

	/**
	 * Rebuilt by each requestFollowList, then changed in place by onLoad and the failure paths;
	 * page_index holds the page number as a decimal string.
	 */
	private FollowListParam followListParam;

	private UserInfoListAdapter userAdapter;

	private LoadMoreAdapter loadMoreAdapter;

	/**
	 * Last successful first-page response; next pages are appended to its users list, and
	 * item-click positions index into it.
	 */
	private FollowListResponse followListResponse;

	/**
	 * Set only after a successful first page, so setUserVisibleHint retries the load each time the
	 * tab becomes visible until one succeeds.
	 */
	private boolean hasLoaded = false;

	/**
	 * User picked by the last chat tap; handleChatMessageResult reads it when the messages arrive.
	 */
	private UserInfo selectedUser;

	private FriendReceiver followReceiver;


	private void handleFollowListResult(NetworkParam np) {

		FollowListResponse response = (FollowListResponse) np.response;

		// A failure during pull-to-refresh only ends the refresh and leaves the current list on
		// screen; otherwise the retry panel is shown.
		if (response == null || response.err_code != 0) {

			if (refresher.isRefreshing()) {
				refresher.setRefreshing(false);
			} else {
				llNetworkFailed.setVisibility(View.VISIBLE);
			}
		}

		else {
			followListResponse = response;
			hasLoaded = true;

			if (followListResponse.users.size() == 0) {
				im_postion_nothing.setVisibility(View.VISIBLE);
				im_postion_nothing.setText("您还没有好友");
				lstUsers.setVisibility(View.GONE);
			}else {

				lstUsers.setVisibility(View.VISIBLE);
				im_postion_nothing.setVisibility(View.GONE);
				// Each first-page success replaces both adapters, so a refresh discards pages
				// appended earlier; the wrapper is given the server's total_count.
				userAdapter = new UserInfoListAdapter(activity);
				userAdapter.setDatas(followListResponse.users);
				loadMoreAdapter = new LoadMoreAdapter(activity, userAdapter, followListResponse.total_count);
				loadMoreAdapter.setOnLoadMoreListener(this);
				loadMoreAdapter.setAutoLoad(true);
				lstUsers.setAdapter(loadMoreAdapter);

				userAdapter.notifyDataSetChanged();
				userAdapter.setOnItemsClickListener(this);
				lstUsers.invalidate();
			}
		}

	}


	private void handleMoreFollowList(NetworkParam np) {
		FollowListResponse result = (FollowListResponse) np.response;
		// On success the page is appended and the wrapper gets the new total; on a server error
		// the counter steps back one, e.g. "2" to "1", so the next onLoad asks for page 2 again.
		if (result.err_code == 0) {
			if (result.users != null) {

				if (followListResponse != null && followListResponse.users != null) {
					followListResponse.users.addAll(result.users);
					userAdapter.setDatas(followListResponse.users);
					userAdapter.notifyDataSetChanged();
					if (loadMoreAdapter!=null) {
						loadMoreAdapter.setTotalCount(result.total_count);
					}
				}
			}
		} else {
			followListParam.page_index = String.valueOf(Integer.valueOf(followListParam.page_index) - 1);
			if (loadMoreAdapter!=null) {
				loadMoreAdapter.setStopLoad(false);
			}
		}

	}

	private void handleChatMessageResult(NetworkParam np){
		ChatMessageListResponse response = (ChatMessageListResponse) np.response;
		// On success ChatActivity receives the messages, the selected user's id and object, and
		// "follow" as origin; otherwise a toast is shown.
		if (response.err_code == 0) {
			Bundle bd = new Bundle();
			bd.putSerializable("CHATMESSAGELISTREPONSE", response);//消息的内容
			bd.putString("user_id",selectedUser.user_id);
			bd.putSerializable(UserInfo.TAG,selectedUser);//好友的信息
			bd.putString("from","follow");
			activity.startActivity(ChatActivity.class,bd);
		}else{
			ToastUtils.showCustom(activity, getResources().getString(R.string.get_chat_message_fail));
		}
	}
	private void registerFollowReceiver(){
		// Registered on the host activity, so onDestroy unregisters it through that same activity.
		followReceiver = new FriendReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.cyrevan.naren.frollowfriend");
		activity.registerReceiver(followReceiver, filter);
	}


	@Override
	protected View inflateView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.tab_item_view, container, false);
	}

	@OnClick(R.id.btnRetry)
	void doTry() {
		requestFollowList();
	}

	@Override
	protected void initData() {

		registerFollowReceiver();

		refresher.setColorSchemeColors(getResources().getColor(R.color.white), getResources().getColor(R.color.white));
		refresher.setWaveColor(getResources().getColor(R.color.light_blue));

		refresher.setOnRefreshListener(this);

	}



	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check covers a fragment destroyed before initData registered the receiver.
		if (followReceiver!=null){
			activity.unregisterReceiver(followReceiver);
		}
	}



	@Override
	public void onItemChatClick(int position) {
		// Positions at or past the end of users are ignored, as are null entries.
		if (followListResponse != null && position<followListResponse.users.size()) {
			selectedUser = followListResponse.users.get(position);
			if (selectedUser!=null){
				requestChatMessages();
			}

		}
	}

	@Override
	public void onItemProfileClick(int position) {
		if (followListResponse != null && position <followListResponse.users.size()) {
			if (followListResponse.users.get(position) != null) {
				Bundle bd = new Bundle();
				bd.putSerializable(UserInfo.TAG, followListResponse.users.get(position));
				activity.startActivity(OtherPeopleInfoActivity.class, bd);
			}
		}
	}

	@Override
	public void onLoad(AdapterView<?> parent) {

		// Location is read again for each page, so a later page can carry a newer position than
		// page 0.
		followListParam.longitude = String.valueOf(BaseApplication.getContext().getLocation().getLongitude());
		followListParam.latitude = String.valueOf(BaseApplication.getContext().getLocation().getLatitude());

		// Example: "0" becomes "1"; tag 1 tells onMsgSearchComplete this reply is a next page.
		followListParam.page_index = String.valueOf(Integer.valueOf(followListParam.page_index) + 1);

		RequestStarter.startRequest(followListParam, Integer.valueOf(1), RequestType.SEARCH_FRIENDS, handler,
				ApiUrl.URL_FRIENDS);

	}

	@Override
	public void onMsgSearchComplete(NetworkParam np) {

		switch (np.key) {
			case SEARCH_FRIENDS:
				// Tag 0 marks a first-page or refresh request from requestFollowList, tag 1 a next
				// page from onLoad.
				switch ((Integer) np.attachment) {
					case 0:

						handleFollowListResult(np);
						if (refresher.isRefreshing()) {
							refresher.setRefreshing(false);
						} else {
							// Without a pull-refresh, a FriendProgressStopper is posted on the
							// progress wheel 500 ms later.
							progressWheel.postDelayed(new FriendProgressStopper(this), 500);
						}

						break;
					case 1:
						handleMoreFollowList(np);

						break;
				}
				break;

			case SEARCH_CHAT_MESSAGE:
				handleChatMessageResult(np);
				break;
			default:
				break;
		}

	}

	@Override
	public void onNetError(NetworkParam np, int flag) {
		switch (np.key) {
			case SEARCH_FRIENDS:
				switch ((Integer) np.attachment) {
					case 0:
						// A network failure on the first page ends a pull-refresh quietly;
						// otherwise it stops the wheel and shows the retry panel.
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
						// A failed next page steps page_index back, e.g. "3" to "2", so the
						// following onLoad requests page 3 again.
						followListParam.page_index = String.valueOf(Integer.valueOf(followListParam.page_index) - 1);
						if (loadMoreAdapter!=null) {
							loadMoreAdapter.setStopLoad(false);
						}

						break;
					default:
						super.onNetError(np, flag);
						break;
				}
				break;

			case SEARCH_CHAT_MESSAGE:
				super.onNetError(np, flag);
				break;
		}
	}

	@Override
	public void onRefresh() {
		requestFollowList();
	}



	final void requestFollowList() {

		llNetworkFailed.setVisibility(View.GONE);
		im_postion_nothing.setVisibility(View.GONE);

		// The wheel is skipped during a pull-refresh, which shows its own indicator, and is not
		// restarted when already spinning.
		if (!refresher.isRefreshing() && !progressWheel.isSpinning()) {
			progressWheel.spin();
		}

		// A fresh param resets paging to page 0 with 10 users per page; onLoad advances from here.
		followListParam = new FollowListParam();
		followListParam.longitude = String.valueOf(BaseApplication.getContext().getLocation().getLongitude());
		followListParam.latitude = String.valueOf(BaseApplication.getContext().getLocation().getLatitude());
		followListParam.user_id = CommonDataUtils.getUserId();
		followListParam.countofpage = "10";
		followListParam.page_index = "0";

		RequestStarter.startRequest(followListParam, Integer.valueOf(0), RequestType.SEARCH_FRIENDS,
				handler, ApiUrl.URL_FRIENDS);

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && !hasLoaded) {
			requestFollowList();
		}
	}

	private void requestChatMessages() {
		ChatMessageListParam param = new ChatMessageListParam();
		param.my_user_id = CommonDataUtils.getUserId();
		// Asks for up to 30 messages with empty start and end times, as a blocking, cancelable
		// request that shows a loading message.
		param.msgcount = "30";
		param.user_id = selectedUser.user_id;
		param.starttime ="";
		param.endtime = "";
		RequestStarter.startRequest(param, RequestType.SEARCH_CHAT_MESSAGE, handler,
				"正在加载中...", ApiUrl.URL_CHAT_MESSAGE_LIST, RequestOptions.BLOCK,
				RequestOptions.CANCELABLE);
	}

}
