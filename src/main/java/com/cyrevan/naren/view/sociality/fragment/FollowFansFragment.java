/*
 * Shows the users who follow the current user, with pull-to-refresh, load-more paging and chat or
 * profile actions on each row. loadFansList resets a shared FollowListParam to page 0 with 10 per
 * page and requests SEARCH_FOLLOW_ME tagged 0. onLoad advances page_index on that same param and
 * tags its request 1. Results arrive in onMsgSearchComplete and onNetError, which use the tag to
 * replace the list, append a page or undo the page step. The first load starts from the loadData
 * hook, and again on pull-to-refresh or the retry button.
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
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.ToastUtils;
import com.cyrevan.naren.view.sociality.ChatActivity;
import com.cyrevan.naren.view.sociality.OtherPeopleInfoActivity;
import com.cyrevan.naren.view.sociality.UserInfoListAdapter;
import com.cyrevan.naren.view.sociality.UserItemListener;
import com.cyrevan.naren.view.viewcontroller.BaseApplication;
import com.cyrevan.naren.view.viewcontroller.BaseFragment;
import com.pnikosis.materialishprogress.ProgressWheel;

public class FollowFansFragment extends BaseFragment implements OnLoadListener, OnRefreshListener, UserItemListener {
    /**
     * Paging state kept across load-more calls. Each first-page load creates a new one.
     */
    private FollowListParam followParam;
    /**
     * Holds the latest successful first page plus any appended pages; row clicks index into its
     * users.
     */
    private FollowListResponse followResponse;
    private UserInfoListAdapter userAdapter;
    private LoadMoreAdapter loadMoreAdapter;
    @Bind(R.id.list_refresh) ListView lstUsers;
    private FansReceiver fansReceiver;
    private UserInfo selectedUser;

    @Bind(R.id.progress_wheel) ProgressWheel progressWheel;
    @Bind(R.id.refresher) WaveSwipeRefreshLayout refresher;
    @Bind(R.id.llNetworkFailed) View llNetworkFailed;
    @Bind(R.id.im_postion_nothing) TextView im_postion_nothing;
    
    /**
     * Applies a first-page result. A failure keeps the old list, and either ends the pull refresh
     * or shows the failure panel when no refresh was running. Success with no users shows an
     * empty-state text in place of the list. Otherwise fresh adapters wrap the users, and
     * total_count tells the load-more adapter how many there are in all.
     */
    private void handleFansResponse(NetworkParam param) {
        FollowListResponse response = (FollowListResponse) (param.response);
        if (response != null && response.err_code == 0) {
            followResponse = response;
        	if(followResponse.users.size()==0){
        		im_postion_nothing.setVisibility(View.VISIBLE);
        		im_postion_nothing.setText("您还没有职友");
        		lstUsers.setVisibility(View.GONE);
        	}else{
        		lstUsers.setVisibility(View.VISIBLE);
        		im_postion_nothing.setVisibility(View.GONE);
        		userAdapter = new UserInfoListAdapter(activity);
						// Unlike the attention list, this adapter is given setFromType(true).
						userAdapter.setFromType(true);
            userAdapter.setDatas(followResponse.users);
            loadMoreAdapter = new LoadMoreAdapter(activity, userAdapter, followResponse.total_count);
            loadMoreAdapter.setOnLoadMoreListener(FollowFansFragment.this);
            loadMoreAdapter.setAutoLoad(true);
            lstUsers.setAdapter(loadMoreAdapter);
            userAdapter.notifyDataSetChanged();
            userAdapter.setOnItemsClickListener(FollowFansFragment.this);
            lstUsers.invalidate();
        	}
        } else {
            if (refresher.isRefreshing()) {
                refresher.setRefreshing(false);
            } else {
                llNetworkFailed.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Applies a load-more result. On success the users are appended and the total is updated. On
     * error the index is stepped back, so a failed page "2" returns to "1" and the next onLoad
     * asks for "2" again.
     */
    private void appendFansPage(NetworkParam param) {
        FollowListResponse response = (FollowListResponse) (param.response);
        if (response.err_code == 0) {
            // A page is appended only when a first page with a users list is already held.
            if (response.users != null && followResponse != null && followResponse.users
                    != null) {
                followResponse.users.addAll(response.users);
                userAdapter.setDatas(followResponse.users);
                userAdapter.notifyDataSetChanged();
                if (loadMoreAdapter != null) {
                    loadMoreAdapter.setTotalCount(response.total_count);
                }
            }
        } else {
            rollBackPageIndex();
            if (loadMoreAdapter != null)
                loadMoreAdapter.setStopLoad(false);
        }
    }

    /**
     * On success, opens ChatActivity with the messages, the user chosen in onItemChatClick, and
     * the same origin tag "follow" the attention list sends. On failure a toast is shown instead.
     */
    private void handleChatResponse(NetworkParam param) {
        ChatMessageListResponse response = (ChatMessageListResponse) (param.response);
        if (response.err_code == 0) {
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

    private void registerFansReceiver() {
        // The receiver is registered on the host activity for this action, and onDestroy
        // unregisters it.
        fansReceiver = new FansReceiver(this);
        IntentFilter intentFilter = new IntentFilter("com.cyrevan.naren.frollowfans");
        activity.registerReceiver(fansReceiver, intentFilter);
    }

    /**
     * Resets paging to page 0 and requests the first page tagged 0. Unlike the attention list, it
     * hides the failure panel before sending. The spinner starts only if no refresh animation or
     * spin is already running.
     */
    final void loadFansList() {
        llNetworkFailed.setVisibility(View.GONE);
        im_postion_nothing.setVisibility(View.GONE);
        if (!refresher.isRefreshing() && !progressWheel.isSpinning()) {
            progressWheel.spin();
        }
        followParam = new FollowListParam();
        followParam.longitude = String.valueOf(BaseApplication.getContext().getLocation().getLongitude());
        followParam.latitude = String.valueOf(BaseApplication.getContext().getLocation().getLatitude());
        followParam.user_id = CommonDataUtils.getUserId();
        followParam.countofpage = "10";
        followParam.page_index = "0";

        RequestStarter.startRequest(followParam, 0, RequestType.SEARCH_FOLLOW_ME, handler, ApiUrl.URL_FOLLOW_ME);
    }

    @OnClick(R.id.btnRetry)
    void doTry() {
        loadFansList();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.tab_item_view, parent, false);
    }

    @Override
    protected void initData() {
        AppPreferences.isDebug = true;
        // Registering here pairs with the unregister in onDestroy. The refresher then calls
        // onRefresh when pulled.
        registerFansReceiver();
        refresher.setColorSchemeColors(getResources().getColor(R.color.white), getResources().getColor(R.color
                .white));
        refresher.setWaveColor(getResources().getColor(R.color.light_blue));
        refresher.setOnRefreshListener(this);
    }

    /**
     * Starts the first-page load from the base fragment's loading hook. This list keeps no loaded
     * flag of its own.
     */
    @Override
    protected void loadData() {
        loadFansList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // fansReceiver is null if initData never ran, so the unregister is skipped in that case.
        if (fansReceiver != null)
            activity.unregisterReceiver(fansReceiver);
    }

    @Override
    public void onItemChatClick(int which) {
        // Indexes past the loaded users, or a null user at that index, start no chat request.
        if (followResponse != null && which < followResponse.users.size()) {
            selectedUser = followResponse.users.get(which);
            if (selectedUser != null)
                requestChatMessages();
        }
    }

    @Override
    public void onItemProfileClick(int which) {
        if (followResponse != null && which < followResponse.users.size() && followResponse.users.get(which) != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(UserInfo.TAG, followResponse.users.get(which));
            activity.startActivity(OtherPeopleInfoActivity.class, bundle);
        }
    }

    /**
     * Fetches the next page on the existing param. page_index goes from "0" to "1", and so on, and
     * the request is tagged 1. It relies on loadFansList having created followParam.
     */
    @Override
    public void onLoad(AdapterView<?> parent) {
        followParam.longitude = String.valueOf(BaseApplication.getContext().getLocation().getLongitude());
        followParam.latitude = String.valueOf(BaseApplication.getContext().getLocation().getLatitude());
        followParam.page_index = String.valueOf(Integer.valueOf(followParam.page_index) + 1);
        RequestStarter.startRequest(followParam, 1, RequestType.SEARCH_FOLLOW_ME, handler, ApiUrl.URL_FOLLOW_ME);
    }

    /**
     * page_index is a decimal string, so it is parsed, decremented and converted back; "1" becomes
     * "0".
     */
    private void rollBackPageIndex() {
        followParam.page_index = String.valueOf(Integer.valueOf(followParam.page_index) - 1);
    }

    @Override
    public void onMsgSearchComplete(NetworkParam param) {
        switch (param.key) {
            case SEARCH_FOLLOW_ME:
                switch ((Integer) param.attachment) {
                    case 0: // load first page
                        // The refresh state is read before handleFansResponse, which ends the
                        // refresh itself on failure. Read afterwards, it would be false, and the
                        // progress stopper would be posted as well.
                        boolean wasRefreshing = refresher.isRefreshing();
                        handleFansResponse(param);
                        if (wasRefreshing) {
                            refresher.setRefreshing(false);
                        } else {
                            // A FansProgressStopper is posted on the spinner to run 500 ms later.
                            progressWheel.postDelayed(new FansProgressStopper(this), 500);
                        }
                        break;

                    case 1: // load next page
                        appendFansPage(param);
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
        // A first-page failure ends the pull refresh, or stops the spinner and shows the failure
        // panel. A next-page failure undoes the page step so that page is asked for again. Any
        // other tag, and chat failures, go to the base fragment.
        switch (param.key) {
            case SEARCH_FOLLOW_ME:
                switch ((Integer) param.attachment) {
                    case 0: // load first page
                        if (refresher.isRefreshing()) {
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
     * Requests up to 30 messages with selectedUser, with empty start and end times, using a
     * loading text and the BLOCK and CANCELABLE options. The result arrives as
     * SEARCH_CHAT_MESSAGE.
     */
    private void requestChatMessages() {
        ChatMessageListParam chatParam = new ChatMessageListParam();
        chatParam.my_user_id = CommonDataUtils.getUserId();
        chatParam.msgcount = "30";
        chatParam.user_id = selectedUser.user_id;
        chatParam.starttime = "";
        chatParam.endtime = "";

        RequestStarter.startRequest(chatParam, RequestType.SEARCH_CHAT_MESSAGE, handler, "正在加载中...",
                ApiUrl.URL_CHAT_MESSAGE_LIST, RequestOptions.BLOCK, RequestOptions.CANCELABLE);
    }

    /**
     * A pull refresh restarts from page 0, so appended pages are replaced.
     */
    @Override
    public void onRefresh() {
        loadFansList();
    }
}
