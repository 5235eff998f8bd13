/*
 * Shows the user's subscribed units in a ListView whose adapter is wrapped by a load-more helper,
 * with pull-to-refresh. loadUnits sends a page-0 request tagged 0, and onLoad sends a next-page
 * request tagged 1, both on the shared unitParam. onMsgSearchComplete and onNetError split replies
 * by that tag. A tag-0 success goes through handleUnitsResponse and setupAdapter, and a tag-1
 * success appends through showUnitsPage. The flags refreshPending and loadingMore decide whether a
 * reply is used or discarded.
 */
package com.cyrevan.naren.view.frame.fragment;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.cyrevan.naren.R;
import com.cyrevan.naren.adapter.PositionActionCallback;
import com.cyrevan.naren.adapter.PositionListAdapter;
import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.http.NetworkParam;
import com.cyrevan.naren.http.RequestStarter;
import com.cyrevan.naren.http.RequestType;
import com.cyrevan.naren.model.PositionInfo;
import com.cyrevan.naren.param.FavoriteUnitListParam;
import com.cyrevan.naren.response.FavoriteUnitListResponse;
import com.cyrevan.naren.ui.adapter.LoadMoreAdapter;
import com.cyrevan.naren.ui.adapter.OnLoadListener;
import com.cyrevan.naren.ui.wrapper.ListAdapterWrapper;
import com.cyrevan.naren.ui.waveSwipeRefreshLayout.OnRefreshListener;
import com.cyrevan.naren.ui.waveSwipeRefreshLayout.WaveSwipeRefreshLayout;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.SnackbarHelper;
import com.cyrevan.naren.utils.ToastUtils;
import com.cyrevan.naren.view.viewcontroller.BaseFragment;
import com.pnikosis.materialishprogress.ProgressWheel;

public class ProfileUnitCollectFragment extends BaseFragment implements OnLoadListener, OnRefreshListener {

    @Bind(R.id.im_postion_nothing)
    TextView im_postion_nothing;
    @Bind(R.id.llNetworkFailed)
    View llNetworkFailed;
    @Bind(R.id.progress_wheel)
    ProgressWheel progressWheel;
    @Bind(R.id.refresher)
    WaveSwipeRefreshLayout refresher;
    @Bind(R.id.list_refresh)
    ListView list_refresh;

    /**
     * Latest first-page response. Its units list is the one the adapter shows and the one later
     * pages are appended to.
     */
    FavoriteUnitListResponse unitResponse;
    /**
     * Shared by onLoad, which advances page_index, and by the error paths that step it back; each
     * loadUnits call replaces it.
     */
    private FavoriteUnitListParam unitParam;
    private PositionListAdapter adapter;
    private LoadMoreAdapter loadMoreHelper;
    private ProfileUnitListReceiver receiver;

    /**
     * While true, a first-page reply is thrown away and the list is asked for again. It is cleared
     * when that reply or its error arrives.
     */
    boolean refreshPending = false;

    /**
     * Set by onLoad and cleared by onRefresh or by a tag-1 reply, so a next-page reply is applied
     * only if no refresh came in between.
     */
    boolean loadingMore = false;

    /**
     * Callback handed to the adapter in setupAdapter.
     */
    private PositionActionCallback unitCallback = new ProfileUnitFavoriteListener(this);

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.position_common_lsit_view, container, false);
    }

    @Override
    protected void initData() {
        registerRefreshReceiver();
        refresher.setColorSchemeColors(
                Color.WHITE,
                Color.WHITE
        );
        refresher.setWaveColor(getResources().getColor(R.color.light_blue));
        refresher.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {
        // The first load asks for 15 rows of the plain list operation, with no unit id.
        loadUnits("list", "", 15);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {//注销广播
            activity.unregisterReceiver(receiver);
        }
    }

    @OnClick(R.id.btnRetry)
    void toReTry() {
        loadUnits("list", "", 15);
    }

    /**
     * 我的订阅
     */
    void loadUnits(String operation, String unit_id, int countofpage) {
        llNetworkFailed.setVisibility(View.GONE);
        // The spinner is only for a plain load; during pull-to-refresh the refresher shows
        // progress.
        if (!refresher.isRefreshing() && !progressWheel.isSpinning()) {//没在刷新、没有请求网络
            progressWheel.spin();
        }
        // A new param restarts paging at page 0.
        unitParam = new FavoriteUnitListParam();
        unitParam.user_auth_id = CommonDataUtils.getUserId();
        unitParam.unit_id = unit_id;
        unitParam.operation = operation;
        unitParam.countofpage = countofpage + "";
        unitParam.page_index = "0" + "";
        // Attachment 0 marks a first-page request.
        RequestStarter.startRequest(unitParam, 0, RequestType.GET_FAVORITE_UNIT_LIST, handler, ApiUrl.URL_GET_FAVORITE_UNIT_LIST);
    }

    /**
     * Handles a first-page reply. Success keeps the response and shows either the empty message or
     * the list; failure ends a running refresh or shows the retry panel.
     */
    private void handleUnitsResponse(NetworkParam param) {
        FavoriteUnitListResponse response = (FavoriteUnitListResponse) param.response;
        if (response.err_code == 0) {
            unitResponse = response;
            // A success with a null units list leaves the screen unchanged.
            if (unitResponse.units != null && unitResponse.units.size() >= 0) {
                if (unitResponse.units.size() == 0) {
                    im_postion_nothing.setVisibility(View.VISIBLE);
                    list_refresh.setVisibility(View.GONE);
                    im_postion_nothing.setText("您还没有订阅过公司");
                } else {
                    im_postion_nothing.setVisibility(View.GONE);
                    list_refresh.setVisibility(View.VISIBLE);
                    setupAdapter();
                }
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
     * The adapter chain is built once: PositionListAdapter inside ListAdapterWrapper inside
     * LoadMoreAdapter, which gets totalcount and has this fragment as its load listener. Later
     * first-page replies only swap in the new data and total.
     */
    private void setupAdapter() {
        if(adapter == null) {
            adapter = new PositionListAdapter(activity);
            adapter.setIsCompany(true);
            adapter.setDatas(unitResponse.units);
            ListAdapterWrapper wrapper = new ListAdapterWrapper(adapter);
            wrapper.setListView(list_refresh);
            loadMoreHelper = new LoadMoreAdapter(activity, wrapper, unitResponse.totalcount);
            loadMoreHelper.setOnLoadMoreListener(this);
            loadMoreHelper.setAutoLoad(true);
            list_refresh.setAdapter(loadMoreHelper);
            adapter.setOnProfileFavoriteListCallBack(unitCallback);
        } else {
            adapter.setDatas(unitResponse.units);
            adapter.notifyDataSetChanged();
            loadMoreHelper.setTotalCount(unitResponse.totalcount);
        }
    }

    /**
     * Handles a next-page reply by appending its units to the held list and refreshing the
     * adapter. On failure, the page advanced by onLoad is stepped back and the helper is allowed
     * to load again.
     */
    private void showUnitsPage(NetworkParam param) {
        FavoriteUnitListResponse response = (FavoriteUnitListResponse) param.response;
        if (response.err_code == 0) {
            if (response.units != null) {
                // Appending to unitResponse.units keeps one list of all loaded units. For example,
                // 15 held plus 15 new gives 30.
                unitResponse.units.addAll(response.units);
                adapter.setDatas(unitResponse.units);
                adapter.notifyDataSetChanged();
                if (loadMoreHelper != null) {
                    loadMoreHelper.setTotalCount(unitResponse.totalcount);
                }
            }
        } else {
            unitParam.page_index = String.valueOf(Integer.valueOf(unitParam.page_index) - 1);
            if (loadMoreHelper != null) {
                loadMoreHelper.setStopLoad(false);
            }
        }
    }

    /**
     * 注册广播监听是否需要刷新
     */
    private void registerRefreshReceiver() {
        receiver = new ProfileUnitListReceiver(this);
        IntentFilter messageFilter = new IntentFilter();
        // Any broadcast with this action reaches ProfileUnitListReceiver.
        messageFilter.addAction("com.cyrevan.naren.ProfileUnitCollectFragment");
        activity.registerReceiver(receiver, messageFilter);
    }

    @OnItemClick(R.id.list_refresh)
    void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (unitResponse != null) {
            // List positions count header views first, so a tap is shifted by the header count to
            // index units. For example, with 1 header and 10 units, position 3 maps to unit 2, and
            // positions from 11 on do nothing.
            int headerCount = unitResponse.units.size();
            if (i < headerCount + ((ListView) adapterView).getHeaderViewsCount()) {
                if (((ListView) adapterView).getHeaderViewsCount() > 0) {
                    i = i - ((ListView) adapterView).getHeaderViewsCount();
                }
                PositionInfo pos = unitResponse.units.get(i);
                Bundle args = new Bundle();
                args.putString("PositionID", pos.position_id);
                args.putString("PositionState", pos.state);
                args.putString("PositionMode", pos.position_mode);
                args.putString("from", "FavoritePostion");
                SnackbarHelper.show(activity, "此功能暂未开放，敬请期待");
            }
        }
    }

    @Override
    public void onLoad(AdapterView<?> adapterView) {
        // The flag lets a later refresh mark this page request as stale.
        loadingMore = true;
        // page_index is advanced before sending, so the error paths must step it back.
        unitParam.page_index = Integer.valueOf(unitParam.page_index) + 1 + "";
        RequestStarter.startRequest(unitParam, 1, RequestType.GET_FAVORITE_UNIT_LIST, handler, ApiUrl.URL_GET_FAVORITE_UNIT_LIST);
    }

    @Override
    public void onMsgSearchComplete(NetworkParam param) {
        switch (param.key) {
            case GET_FAVORITE_UNIT_LIST:
                switch ((int) param.attachment) {
                    case 0:
                        // Ends the refresh indicator at once, or else stops the spinner 500 ms
                        // later through StopSpinnerRunnable.
                        if (refresher.isRefreshing()) {
                            refresher.setRefreshing(false);
                        } else {
                            progressWheel.postDelayed(new StopSpinnerRunnable(this), 500);
                        }
                        // A pending refresh discards this response and asks again for as many rows
                        // as are held, and at least 15.
                        if (refreshPending) {
                            refreshPending = false;
                            loadUnits("list", "", unitResponse != null && unitResponse.units != null && unitResponse.units.size() > 15 ? unitResponse.units.size() : 15);
                        } else {
                            handleUnitsResponse(param);
                        }
                        break;
                    case 1:
                        // Without loadingMore the reply is stale and dropped; the helper is only
                        // released to load again.
                        if (loadingMore) {
                            loadingMore = false;
                            showUnitsPage(param);
                        } else if (loadMoreHelper != null) {
                            loadMoreHelper.setStopLoad(false);
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void onNetError(NetworkParam param, int errorNo) {
        switch (param.key) {
            case GET_FAVORITE_UNIT_LIST:
                switch ((int) param.attachment) {
                    case 0:
                        // A failed refresh only ends the indicator. A failed plain load stops the
                        // spinner, then shows a failure toast if a refresh was pending, or the
                        // retry panel otherwise.
                        if (refresher.isRefreshing()) {
                            refresher.setRefreshing(false);
                        } else {
                            if (progressWheel.isSpinning()) {
                                progressWheel.stopSpinning();
                            }
                            if (refreshPending) {
                                refreshPending = false;
                                ToastUtils.showCustom(activity, "操作失败");
                            } else {
                                llNetworkFailed.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    case 1:
                        // Clearing the flag and the helper's stop state lets the helper issue
                        // onLoad again; the page advanced in onLoad is moved back.
                        if (loadingMore) {
                            unitParam.page_index = String.valueOf(Integer.valueOf(unitParam.page_index) - 1);
                        }
                        loadingMore = false;
                        if (loadMoreHelper != null) {
                            loadMoreHelper.setStopLoad(false);
                        }
                        break;
                    default:
                        // Tags other than 0 and 1 fall back to the base class.
                        super.onNetError(param, errorNo);
                        break;
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh asks for one page as big as the number of units held, with a floor of 15, so 32
        // held units give countofpage 32. loadingMore is cleared so that any next-page reply still
        // in flight is dropped.
        int pageSize = unitResponse != null && unitResponse.units != null && unitResponse.units.size() > 15 ? unitResponse.units.size() : 15;
        loadingMore = false;
        loadUnits("list", "", pageSize);
    }
}
