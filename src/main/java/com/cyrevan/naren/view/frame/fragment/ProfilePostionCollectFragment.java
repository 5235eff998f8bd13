/*
 * Shows the user's favorited positions in a RecyclerView with pull-to-refresh and paging.
 * requestFavorites always starts a new param at page 0 under attachment 0, and loadNextPage
 * advances page_index on that same param under attachment 1. onMsgSearchComplete and onNetError
 * branch on the attachment to replace the list (onFirstPageLoaded, bindAdapter) or add a page
 * (onPageLoaded). While pendingRefresh is set, a page-0 reply is not shown; it causes a broadcast
 * to NewOpportunityFragment and a fresh list request. A receiver for
 * PROFILE_POSTION_LIST_RECEIVE_ACTION is registered in initData and unregistered in onDestroy.
 */
package com.cyrevan.naren.view.frame.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyrevan.naren.R;
import com.cyrevan.naren.adapter.FavoriteCallback;
import com.cyrevan.naren.adapter.OnItemClickListener;
import com.cyrevan.naren.adapter.PositionCommonRecycleAdapter;
import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.http.NetworkParam;
import com.cyrevan.naren.http.RequestStarter;
import com.cyrevan.naren.http.RequestType;
import com.cyrevan.naren.model.PositionInfo;
import com.cyrevan.naren.param.FavoritePositionListParam;
import com.cyrevan.naren.response.FavoritePositionListResponse;
import com.cyrevan.naren.ui.waveSwipeRefreshLayout.OnRefreshListener;
import com.cyrevan.naren.ui.waveSwipeRefreshLayout.WaveSwipeRefreshLayout;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.ToastUtils;
import com.cyrevan.naren.view.position.PositionDetailActivity;
import com.cyrevan.naren.view.viewcontroller.BaseFragment;
import com.pnikosis.materialishprogress.ProgressWheel;

public class ProfilePostionCollectFragment extends BaseFragment implements OnItemClickListener<PositionInfo>, OnRefreshListener {

    @Bind(R.id.im_postion_nothing) TextView im_postion_nothing;
    @Bind(R.id.llNetworkFailed) View llNetworkFailed;
    @Bind(R.id.progress_wheel) ProgressWheel progressWheel;
    @Bind(R.id.refresher) WaveSwipeRefreshLayout refresher;
    @Bind(R.id.recyclerview) RecyclerView recyclerview;

    private PositionCommonRecycleAdapter recycleAdapter;
    /**
     * Param of the latest list request; requestFavorites replaces it and loadNextPage advances its
     * page_index in place, so it also serves as the page counter.
     */
    private FavoritePositionListParam favoriteParam;
    private ProfilePositionListReceiver receiver;
    /**
     * Set from the last successful page-0 reply; its size decides how many items a refresh asks
     * for.
     */
    FavoritePositionListResponse favoriteResponse;
    /**
     * Checked and cleared when a page-0 reply or failure arrives; while set, a success triggers a
     * broadcast and a new list request, and a failure shows a toast.
     */
    boolean pendingRefresh = false;
    /**
     * True from loadNextPage until that page's reply or failure arrives.
     */
    boolean loading = false;
    private FavoriteCallback favoriteCallback = new ProfilePositionFavoriteListener(this);

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.position_common_recycle_view, container, false);
    }

    @Override
    protected void initData() {
        registerReceiver();
    }

    @Override
    protected void loadData() {
        refresher.setColorSchemeColors(getResources().getColor(R.color.white), getResources().getColor(R.color.white));
        // 设置下拉刷新的波浪背景颜色
        refresher.setWaveColor(getResources().getColor(R.color.light_blue));

        refresher.setOnRefreshListener(this);
        // The list area stays hidden until a first page succeeds in onFirstPageLoaded.
        refresher.setVisibility(View.GONE);
        requestFavorites("list", "", 15);
    }

    @Override
    protected void initListeners() {
        if (recyclerview != null) {
            recyclerview.setOnScrollListener(new ProfilePositionBottomListener(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
    }

    @Override
    public void onItemClick(View itemView, PositionInfo data, boolean isLongClick) {

        PositionInfo info = data;
        // Marks the item read locally and redraws, so the change shows before any reload.
        if (!info.readstate.equals("1")) {
            info.readstate = "1";
            if (recycleAdapter != null) {
                recycleAdapter.notifyDataSetChanged();
            }
        }

        Bundle extras = new Bundle();
        extras.putString("PositionID", data.position_id);
        extras.putString("PositionState", data.state);
        extras.putString("PositionMode", data.position_mode);
        // Tags the detail screen's source as the favorites list, unlike NewOpportunityFragment.
        extras.putString("from","FavoritePostion");
        extras.putString("collected",data.collected);
        activity.startActivity(PositionDetailActivity.class, extras);
    }

    @Override
    public void onMsgSearchComplete(NetworkParam networkParam) {
        switch (networkParam.key) {
            case GET_FAVORITE_POSITION_LIST:
                int att = (int) networkParam.attachment;
                switch (att) {
                    case 0:
                        if (refresher.isRefreshing())
                            refresher.setRefreshing(false);
                        else
                            progressWheel.postDelayed(new ProfilePositionStopSpinnerTask(this), 500);
                        // Page-0 replies under pendingRefresh are not displayed: they notify
                        // NewOpportunityFragment by broadcast and start a new list request, whose
                        // reply goes to onFirstPageLoaded because the flag is now cleared.
                        if (pendingRefresh) {
                            pendingRefresh = false;
                            Intent intent = new Intent(NewOpportunityFragment.ACTION);
                            activity.sendBroadcast(intent);
                            // Reloads at the current length, and at least 15, so pages already
                            // shown are kept.
                            requestFavorites("list", "",
                                    favoriteResponse != null && favoriteResponse.positions != null && favoriteResponse.positions.size() > 15 ? favoriteResponse.positions.size() :
                                            15);
                        } else {
                            onFirstPageLoaded(networkParam);
                        }
                        break;
                    case 1:
                        loading = false;
                        onPageLoaded(networkParam);
                        break;
                }
                break;
        }
    }

    private void onPageLoaded(NetworkParam p) {
        FavoritePositionListResponse response = (FavoritePositionListResponse) p.response;
        if (response.err_code == 0 && response.positions != null) {
            if (response.positions.size() > 0) {
                final int totalCount = response.totalcount;
                // Whether more pages exist is decided by count: with total 32, 30 shown and 2 new,
                // 30 + 2 == 32, so the adapter is told there is no more data; an empty page also
                // ends paging.
                final int currentCount = favoriteResponse.positions.size();
                if (currentCount + response.positions.size() == totalCount) {
                    recycleAdapter.setHasMoreData(false);
                }
                recycleAdapter.setList(response.positions);
            } else {
                recycleAdapter.setHasMoreData(false);
            }
        } else if (response.err_code != 0) {
            // A server error undoes loadNextPage's page step, so the same page is asked for next;
            // a successful reply with null positions changes nothing.
            favoriteParam.page_index = String.valueOf(Integer.valueOf(favoriteParam.page_index) - 1);
        }
    }

    void requestFavorites(String operation, String position_id, int size) {
        llNetworkFailed.setVisibility(View.GONE);
        // Clears both the failure view and the empty text so neither lingers while the new request
        // runs.
        im_postion_nothing.setVisibility(View.GONE);
        if (!refresher.isRefreshing() && !progressWheel.isSpinning())
            progressWheel.spin();
        favoriteParam = new FavoritePositionListParam();
        favoriteParam.user_auth_id = CommonDataUtils.getUserId();
        favoriteParam.position_id = position_id;
        favoriteParam.operation = operation;
        favoriteParam.countofpage = String.valueOf(size);
        // Every call restarts at page 0 with size items, so paging starts over.
        favoriteParam.page_index = String.valueOf(0);
        RequestStarter.startRequest(favoriteParam, 0, RequestType.GET_FAVORITE_POSITION_LIST, handler, ApiUrl.URL_GET_FAVORITE_POSITION_LIST);
    }
    private void onFirstPageLoaded(NetworkParam p) {
        FavoritePositionListResponse response = (FavoritePositionListResponse) p.response;

        if (response.err_code == 0) {
            favoriteResponse = response;
            // Only a successful page 0 shows the list area that loadData and toReTry hide.
            refresher.setVisibility(View.VISIBLE);
            if (favoriteResponse.positions.size() == 0) {
                im_postion_nothing.setVisibility(View.VISIBLE);
                im_postion_nothing.setText("您还没有收藏过职位");
            } else {
                im_postion_nothing.setVisibility(View.GONE);
            }
            bindAdapter();
        } else if (refresher.isRefreshing()) {
            refresher.setRefreshing(false);
        } else {
            llNetworkFailed.setVisibility(View.VISIBLE);
        }
    }

    final void loadNextPage() {
        // Does nothing before the first page is bound or after onPageLoaded has found no more
        // data; for the second page, page_index "0" becomes "1".
        if (recycleAdapter != null && recycleAdapter.hasMoreData()) {
            loading = true;
            int page_index = Integer.valueOf(favoriteParam.page_index);
            ++page_index;
            favoriteParam.page_index = String.valueOf(page_index);
            RequestStarter.startRequest(favoriteParam, 1, RequestType.GET_FAVORITE_POSITION_LIST, handler, ApiUrl.URL_GET_FAVORITE_POSITION_LIST);
        }
    }

    private void bindAdapter() {
        // The adapter is created once around favoriteResponse.positions; later first pages pass
        // the new list to setDatas and reset hasMoreData, so paging can resume after a refresh.
        if (recycleAdapter == null) {
            recycleAdapter = new PositionCommonRecycleAdapter(activity, favoriteResponse.positions);
            recyclerview.setLayoutManager(new LinearLayoutManager(activity));
            recycleAdapter.setFirstOnly(false);
            recycleAdapter.setDuration(300);
            recyclerview.setAdapter(recycleAdapter);
            recycleAdapter.setHasMoreData(true);
            recycleAdapter.setOnProfileFavoriteListCallBack(favoriteCallback);
            recycleAdapter.setOnItemClickListener(this);
        } else {
            recycleAdapter.setDatas(favoriteResponse.positions);
            recycleAdapter.setHasMoreData(true);
            recycleAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.btnRetry)
    void toReTry() {
        // Hides the list again, so only the spinner shows until the retry succeeds.
        refresher.setVisibility(View.GONE);
        requestFavorites("list", "", 15);
    }

    private void registerReceiver() {
        receiver = new ProfilePositionListReceiver(this);
        IntentFilter filter = new IntentFilter(PROFILE_POSTION_LIST_RECEIVE_ACTION);
        activity.registerReceiver(receiver, filter);
    }

    /**
     * Action this fragment's receiver listens for; NewOpportunityFragment broadcasts it after a
     * successful favorite request.
     */
    public static final String PROFILE_POSTION_LIST_RECEIVE_ACTION = "com.cyrevan.naren.ProfilePostionCollectFragment";

    @Override
    public void onNetError(NetworkParam networkParam, int errorCode) {
        switch (networkParam.key) {
            case GET_FAVORITE_POSITION_LIST:
                int att = (int) networkParam.attachment;
                switch (att) {
                    case 0:
                        if (refresher.isRefreshing())
                            refresher.setRefreshing(false);
                        else {
                            if (progressWheel.isSpinning())
                                progressWheel.stopSpinning();
                            // When not pulling down, a failed page-0 request under pendingRefresh
                            // shows a toast instead of the failure view and clears the flag.
                            if (pendingRefresh) {
                                pendingRefresh = false;
                                ToastUtils.showCustom(activity, "操作失败");
                            }else{
                                llNetworkFailed.setVisibility(View.VISIBLE);
                            }
                        }
                        return;
                    case 1:
                        // A next-page failure moves the page back and clears loading. hasMoreData is
                        // unchanged, so a later scroll can try again.
                        favoriteParam.page_index = String.valueOf(Integer.valueOf(favoriteParam.page_index) - 1);
                        loading = false;
                        return;
                    default:
                        // Other attachments fall back to BaseFragment's handling.
                        super.onNetError(networkParam, errorCode);
                        return;
                }
        }
    }

    @Override
    public void onRefresh() {
        // Refresh reloads page 0 with at least 15 items, or as many as are shown; with 40 shown it
        // requests 40, so pages already loaded stay visible.
        int pageSize = 15;
        if (favoriteResponse != null && favoriteResponse.positions.size() > pageSize)
            pageSize = favoriteResponse.positions.size();
        requestFavorites("list", "", pageSize);
    }

}
