/*
 * Shows the users the current user follows in a pull-to-refresh list with load-more paging, and
 * opens a chat or profile screen from each row. loadAttentionList builds a FollowListParam for
 * page 0 with 10 users per page and the current location, and sends a request tagged 0. onLoad
 * reuses that same param with the next page index and tags its request 1. Both kinds of result
 * come back through onMsgSearchComplete or onNetError, which use the tag to replace the list,
 * append a page or step the page index back. A chat click first fetches messages and starts
 * ChatActivity only if that fetch succeeds. The first load runs when the tab becomes visible, and
 * also on pull-to-refresh or the retry button.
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

public class FollowAttentionFragment extends BaseFragment implements OnLoadListener, OnRefreshListener, UserItemListener {
    /**
     * Request state shared by the first load and every load-more call. Its page_index string goes
     * up by one on each load-more and back down when that page fails.
     */
    private FollowListParam followParam;
    /**
     * Holds the last successful first-page response. Its users list grows as later pages are
     * appended, and item clicks index into it.
     */
    private FollowListResponse followResponse;
    private UserInfoListAdapter userAdapter;
    private LoadMoreAdapter loadMoreAdapter;
    @Bind(R.id.list_refresh) ListView lstUsers;
    private AttentionReceiver attentionReceiver;
    private UserInfo selectedUser;
    /**
     * Set only after a successful first-page response, so setUserVisibleHint retries the load each
     * time the tab is shown until one succeeds.
     */
    private boolean dataLoaded=false;
    @Bind(R.id.progress_wheel) ProgressWheel progressWheel;
    @Bind(R.id.refresher) WaveSwipeRefreshLayout refresher;
    @Bind(R.id.llNetworkFailed) View llNetworkFailed;
    @Bind(R.id.im_postion_nothing) TextView im_postion_nothing;

    /**
     * Applies a first-page result. A null response or a nonzero err_code keeps the old list, and
     * either ends the pull refresh or, if no refresh was running, shows the failure panel. On
     * success, an empty users list hides the list and shows an empty-state text. Otherwise new
     * adapters are built around the users, and total_count tells the load-more adapter how many
     * users exist in all.
     */
    private void handleFollowResponse(NetworkParam param) {//根据返回结果进行展示
        FollowListResponse response = (FollowListResponse)(param.response);
        if (response != null && response.err_code == 0) {
            followResponse = response;
            dataLoaded=true;
            llNetworkFailed.setVisibility(View.GONE);
            if(followResponse.users.size()==0){
				lstUsers.setVisibility(View.GONE);
				im_postion_nothing.setVisibility(View.VISIBLE);
				im_postion_nothing.setText("您还没有关注的人");
            }else{
	            im_postion_nothing.setVisibility(View.GONE);
	            lstUsers.setVisibility(View.VISIBLE);
	            // Both adapters are rebuilt on every successful first page, and followResponse is
	            // replaced, so a refresh discards any pages appended earlier.
	            userAdapter = new UserInfoListAdapter(activity);
	            userAdapter.setDatas(followResponse.users);
	            loadMoreAdapter = new LoadMoreAdapter(activity, userAdapter, followResponse.total_count);
	            loadMoreAdapter.setOnLoadMoreListener(FollowAttentionFragment.this);
	            loadMoreAdapter.setAutoLoad(true);
	            lstUsers.setAdapter(loadMoreAdapter);
	            userAdapter.notifyDataSetChanged();
	            userAdapter.setOnItemsClickListener(FollowAttentionFragment.this);
	            lstUsers.invalidate();
            }
        } else {
            if(refresher.isRefreshing()) {
                refresher.setRefreshing(false);
            } else {
                llNetworkFailed.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Applies a load-more result. On success the new users are appended to followResponse.users,
     * the adapter is refreshed, and the total is updated. On error the page index is stepped back.
     * For example, if page "2" fails, the index returns to "1", and the next onLoad asks for "2"
     * again.
     */
    private void appendFollowPage(NetworkParam param) {
        FollowListResponse response = (FollowListResponse)(param.response);
        if (response.err_code == 0) {
            // A page is appended only while a first page with a users list is held; otherwise the
            // result is dropped.
            if (response.users != null && followResponse != null && followResponse.users != null) {
                followResponse.users.addAll(response.users);
                userAdapter.setDatas(followResponse.users);
                userAdapter.notifyDataSetChanged();
                if (loadMoreAdapter != null)
                    loadMoreAdapter.setTotalCount(response.total_count);
            }
        } else {
            rollBackPageIndex();
            if (loadMoreAdapter != null)
                loadMoreAdapter.setStopLoad(false);
        }
    }

    /**
     * page_index is kept as a decimal string, so it is parsed, decremented and converted back; "1"
     * becomes "0".
     */
    private void rollBackPageIndex() {
        followParam.page_index = String.valueOf(Integer.valueOf(followParam.page_index) - 1);
    }

    /**
     * On success, passes the fetched messages, the selected user, its id and the origin tag
     * "follow" to ChatActivity. selectedUser is the row chosen in onItemChatClick before the
     * request started. On failure a toast is shown and nothing opens.
     */
    private void handleChatResponse(NetworkParam param) {
        ChatMessageListResponse response = (ChatMessageListResponse)(param.response);
        if(response.err_code == 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("CHATMESSAGELISTREPONSE", response);
            bundle.putString("user_id", selectedUser.user_id);
            bundle.putSerializable(UserInfo.TAG, selectedUser);
            bundle.putString("from", "follow");
            activity.startActivity(ChatActivity.class, bundle);
        } else {
            ToastUtils.showCustom(activity, getResources().getString(R.string.get_chat_message_fail));
        }
    }

    private void registerAttentionReceiver(){
        // The receiver is registered on the host activity for this action, and onDestroy
        // unregisters the same instance.
        attentionReceiver = new AttentionReceiver(this);
        IntentFilter intentFilter = new IntentFilter("com.cyrevan.naren.frollowattention");
        activity.registerReceiver(attentionReceiver,intentFilter);
    }

    /**
     * Starts a fresh first-page load. A new FollowListParam resets paging to page 0 with 10 per
     * page. The spinner starts only when neither the refresh animation nor the spinner is already
     * showing, so a pull refresh shows a single indicator. The request is tagged 0, which sends
     * its result to the first-page branches.
     */
    final void loadAttentionList(){
        im_postion_nothing.setVisibility(View.GONE);
        if(!refresher.isRefreshing() && !progressWheel.isSpinning()) {
            progressWheel.spin();
        }
        followParam = new FollowListParam();
        followParam.longitude = String.valueOf(BaseApplication.getContext().getLocation().getLongitude());
        followParam.latitude = String.valueOf(BaseApplication.getContext().getLocation().getLatitude());
        followParam.user_id = CommonDataUtils.getUserId();
        followParam.countofpage = "10";
        followParam.page_index = "0";

        RequestStarter.startRequest(followParam, 0, RequestType.SEARCH_I_FOLLOW,
                handler,	ApiUrl.URL_I_FOLLOW);
    }

    /**
     * Bound to the retry button in the failure panel; it repeats the first-page load.
     */
    @OnClick(R.id.btnRetry)
    void doTry() {
        loadAttentionList();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.tab_item_view, parent, false);
    }

    @Override
    protected void initData() {
        registerAttentionReceiver();
        refresher.setColorSchemeColors(getResources().getColor(R.color.white), getResources().getColor(R.color.white));
        refresher.setWaveColor(getResources().getColor(R.color.light_blue));
        // Registering this fragment makes a pull on the layout call onRefresh.
        refresher.setOnRefreshListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // attentionReceiver is set only in registerAttentionReceiver, called from initData, so it
        // is null if initData never ran and there is nothing to unregister.
        if(attentionReceiver != null)
            activity.unregisterReceiver(attentionReceiver);
    }

    //聊天的响应
    @Override
    public void onItemChatClick(int which) {
        // Clicks on an index past the loaded users are ignored, and a null user at that index
        // starts no request.
        if(followResponse != null && which < followResponse.users.size()) {
            selectedUser = followResponse.users.get(which);
            if(selectedUser != null)
                requestChatMessages();
        }
    }

    //用户信息的响应
    @Override
    public void onItemProfileClick(int which) {
        // Opens the other user's profile directly, with no request, passing the user under
        // UserInfo.TAG.
        if(followResponse != null && which < followResponse.users.size() && followResponse.users.get(which) != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(UserInfo.TAG, followResponse.users.get(which));
            activity.startActivity(OtherPeopleInfoActivity.class, bundle);
        }
    }

    /**
     * Called by the load-more adapter to fetch the next page. It refreshes the location on the
     * existing param and raises page_index, for example from "0" to "1", then tags the request 1.
     * It relies on a first load having already created followParam.
     */
    @Override
    public void onLoad(AdapterView<?> parent) {
        followParam.longitude = String.valueOf(BaseApplication.getContext().getLocation().getLongitude());
        followParam.latitude = String.valueOf(BaseApplication.getContext().getLocation().getLatitude());
        followParam.page_index = String.valueOf(Integer.valueOf(followParam.page_index) + 1);
        RequestStarter.startRequest(followParam, 1, RequestType.SEARCH_I_FOLLOW,
                handler, ApiUrl.URL_I_FOLLOW);
    }

    @Override
    public void onMsgSearchComplete(NetworkParam param) {
        // Results are routed by request type first, and then, for the follow list, by the 0 or 1
        // tag given when the request started.
        switch (param.key) {
            case SEARCH_I_FOLLOW:
                switch ((Integer) param.attachment) {
                    case 0: // load first page
                        // During a pull refresh, the animation ends after the result is applied.
                        // Otherwise an AttentionProgressStopper is posted on the spinner to run
                        // 500 ms later.
                        if (refresher.isRefreshing()) {
                            handleFollowResponse(param);
                            refresher.setRefreshing(false);
                        } else {
                            progressWheel.postDelayed(new AttentionProgressStopper(this),500);
                            handleFollowResponse(param);
                        }
                        break;

                    case 1: // load next page
                        appendFollowPage(param);
                        break;
                }
                break;

            case SEARCH_CHAT_MESSAGE:
                handleChatResponse(param);
                break;
        }
    }

    @Override
    public void onNetError(NetworkParam param, int what) {
        // A first-page failure ends a pull refresh, or stops the spinner and shows the failure
        // panel. A later-page failure steps the page index back so the same page is requested
        // again. Any other tag, and chat-message failures, go to the base fragment's handling.
        switch (param.key) {
            case SEARCH_I_FOLLOW:
                switch ((Integer) param.attachment) {
                    case 0: // load first page
                        if(refresher.isRefreshing()) {
                            refresher.setRefreshing(false);
                        } else {
                            if (progressWheel.isSpinning())
                                progressWheel.stopSpinning();
                            llNetworkFailed.setVisibility(View.VISIBLE);
                        }
                        break;

                    case 1: // load next page
                        rollBackPageIndex();
                        if (loadMoreAdapter != null) {
                            loadMoreAdapter.setStopLoad(false);
                        }
                        break;

                    default:
                        super.onNetError(param, what);
                        break;
                }
                break;

            case SEARCH_CHAT_MESSAGE:
                super.onNetError(param, what);
                break;
        }
    }

    /**
     * Asks for up to 30 messages between the current user and selectedUser, with empty start and
     * end times. The request is sent with a loading text and the BLOCK and CANCELABLE options, and
     * its result returns as SEARCH_CHAT_MESSAGE.
     */
    private void requestChatMessages() {
        ChatMessageListParam chatParam = new ChatMessageListParam();
        chatParam.my_user_id = CommonDataUtils.getUserId();
        chatParam.msgcount = "30";
        chatParam.user_id = selectedUser.user_id;
        chatParam.starttime = "";
        chatParam.endtime = "";

        RequestStarter.startRequest(chatParam, RequestType.SEARCH_CHAT_MESSAGE,
                handler, "正在加载中...", ApiUrl.URL_CHAT_MESSAGE_LIST, RequestOptions.BLOCK, RequestOptions.CANCELABLE);
    }

    /**
     * A pull refresh reloads from page 0, which replaces any appended pages.
     */
    @Override
    public void onRefresh() {
        loadAttentionList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        // Loads the first time the tab becomes visible, and again on later visits until a first
        // page succeeds.
        if(isVisibleToUser && !dataLoaded){
            loadAttentionList();
        }
    }
}
