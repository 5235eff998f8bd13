/*
 * Shows a paged list of new-opportunity positions with pull-to-refresh and automatic loading of
 * further pages. loadPositions always asks for page 0 under attachment 0, while onLoad advances
 * page_index on the same param object under attachment 1. onMsgSearchComplete and onNetError
 * branch on that attachment, either replacing the list (onFirstPageLoaded, bindAdapter) or
 * appending to it (onPositionsLoaded). positionParam, loadMoreParam and loading are the shared
 * state that keep a refresh and a pending next page apart. A successful favorite request
 * broadcasts to ProfilePostionCollectFragment and reloads the list.
 */
package com.cyrevan.naren.view.frame.fragment;

import android.content.Intent;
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
import com.cyrevan.naren.param.FavoritePositionListParam;
import com.cyrevan.naren.param.NewOpportunityParam;
import com.cyrevan.naren.response.FavoritePositionListResponse;
import com.cyrevan.naren.response.NewOpportunityResponse;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.ui.adapter.LoadMoreAdapter;
import com.cyrevan.naren.ui.adapter.OnLoadListener;
import com.cyrevan.naren.ui.wrapper.ListAdapterWrapper;
import com.cyrevan.naren.ui.waveSwipeRefreshLayout.OnRefreshListener;
import com.cyrevan.naren.ui.waveSwipeRefreshLayout.WaveSwipeRefreshLayout;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.ToastUtils;
import com.cyrevan.naren.view.position.PositionDetailActivity;
import com.cyrevan.naren.view.viewcontroller.BaseFragment;
import com.pnikosis.materialishprogress.ProgressWheel;

public class NewOpportunityFragment extends BaseFragment implements OnLoadListener, OnRefreshListener {

    @Bind(R.id.viewTitleBar)
    TitleBar viewTitleBar;
    @Bind(R.id.im_postion_nothing) TextView im_postion_nothing;
    @Bind(R.id.llNetworkFailed) View llNetworkFailed;
    @Bind(R.id.progress_wheel) ProgressWheel progressWheel;
    @Bind(R.id.refresher) WaveSwipeRefreshLayout refresher;
    @Bind(R.id.list_refresh) ListView list_refresh;

    /**
     * Created by the first bindAdapter call and reused on later reloads; null until a first page
     * succeeds.
     */
    private PositionListAdapter positionAdapter;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * Param of the latest list request; loadPositions replaces it with a new object and onLoad
     * advances its page_index in place, so it also serves as the page counter.
     */
    private NewOpportunityParam positionParam;
    /**
     * Set to positionParam when a next page is requested; a next-page reply is applied only while
     * it is still the same object, so a reply that arrives after a refresh has replaced
     * positionParam is dropped.
     */
    private NewOpportunityParam loadMoreParam;
    private NewOpportunityResponse positionResponse;
    /**
     * True while a next-page request is outstanding; requestFavorite does nothing while it is set.
     */
    private boolean loading = false;
    private NewOpportunityListReceiver receiver;
    private PositionActionCallback favoriteCallback = new NewOpportunityFavoriteListener(this);

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.main_tab_two_view, container, false);
    }

    @Override
    protected void initData() {
        registerReceiver();
        viewTitleBar.invisibleLeftimage();
        // 设置WaveSwipeRefreshLayout 上的小圆圈的颜色
        refresher.setColorSchemeColors(Color.WHITE, Color.WHITE);
        // 设置下拉刷新的波浪背景颜色
        refresher.setWaveColor(getResources().getColor(R.color.light_blue));

        refresher.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadPositions(15);
    }

    void loadPositions(int size) {
        llNetworkFailed.setVisibility(View.GONE);
        // The spinner shows only when the user has not pulled down, and it is not restarted if it
        // is already spinning.
        if (!refresher.isRefreshing() && !progressWheel.isSpinning())
            progressWheel.spin();
        positionParam = new NewOpportunityParam();
        positionParam.user_auth_id=CommonDataUtils.getUserId();
        positionParam.countofpage = String.valueOf(size);
        // Every call restarts at page 0 with size items, so a reload replaces the list rather than
        // appending; onRefresh passes the current length to keep loaded pages.
        positionParam.page_index = String.valueOf(0);
        RequestStarter.startRequest(positionParam, 0, RequestType.NEW_OPPORTUNITY_POSITION_LIST, handler, ApiUrl.URL_NEW_OPPORTUNITY_POSITION_LIST);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // receiver is null if initData never ran, so there is nothing to unregister.
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
    }

    @OnItemClick(R.id.list_refresh)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int count = positionResponse.positions.size();
        // Only positions before headers plus item count are treated as items; with 1 header and 10
        // positions, list positions 1 to 10 map to indexes 0 to 9 and position 11 is ignored.
        if (position < ((ListView) parent).getHeaderViewsCount() + count) {
            int pos = position;
            if (((ListView) parent).getHeaderViewsCount() > 0) {
                pos = position - ((ListView) parent).getHeaderViewsCount();
            }
            final PositionInfo positionInfo = positionResponse.positions.get(pos);
            // Marks the position read locally as soon as it is opened and redraws the list, so the
            // change shows without a reload.
            if (!positionInfo.readstate.equals("1")) {
                positionInfo.readstate = "1";
                if (positionAdapter != null) {
                    positionAdapter.notifyDataSetChanged();
                }
            }

            Bundle extras = new Bundle();
            extras.putString("PositionID", positionInfo.position_id);
            extras.putString("PositionState", positionInfo.state);
            extras.putString("PositionMode", positionInfo.position_mode);
            extras.putString("from","NewOpportunityFragment");
            extras.putString("collected",positionInfo.collected);
            activity.startActivity(PositionDetailActivity.class, extras);
        }
    }

    @Override
    public void onLoad(AdapterView<?> parent) {
        // 开始自动加载,请求下一页数据
        loading = true;
        // Advances the shared param's page in place; after a first load, page_index goes from "0"
        // to "1", and a failed reply moves it back.
        int page_index = Integer.valueOf(positionParam.page_index);
        ++page_index;
        positionParam.page_index = String.valueOf(page_index);
        loadMoreParam = positionParam;
        RequestStarter.startRequest(positionParam, 1, RequestType.NEW_OPPORTUNITY_POSITION_LIST, handler, ApiUrl.URL_NEW_OPPORTUNITY_POSITION_LIST);
    }

    private void onPositionsLoaded(NetworkParam p) {
        NewOpportunityResponse response = (NewOpportunityResponse) p.response;
        if (response.err_code == 0) {
            if (response.positions != null) {
                // Pages are appended to the list held by positionResponse, which is then handed to
                // the adapter again along with the updated total.
                positionResponse.positions.addAll(response.positions);
                positionAdapter.setDatas(positionResponse.positions);
                positionAdapter.notifyDataSetChanged();
                if (loadMoreAdapter != null) {
                    loadMoreAdapter.setTotalCount(positionResponse.totalcount);
                }
            }
        } else {
            // On a server error the page step from onLoad is undone and loading is re-enabled, so
            // the same page is requested next time.
            positionParam.page_index = String.valueOf(Integer.valueOf(positionParam.page_index) - 1);
            if (loadMoreAdapter != null) {
                loadMoreAdapter.setStopLoad(false);
            }
        }
    }

    @Override
    public void onMsgSearchComplete(NetworkParam networkParam) {
        switch (networkParam.key) {
            case NEW_OPPORTUNITY_POSITION_LIST:
                int att = (int) networkParam.attachment;
                switch (att) {
                    case 0:
                        // A pull-down load ends the refresh animation; otherwise the spinner task
                        // is posted 500 ms later.
                        if (refresher.isRefreshing())
                            refresher.setRefreshing(false);
                        else
                            progressWheel.postDelayed(new NewOpportunityStopSpinnerTask(this), 500);
                        onFirstPageLoaded(networkParam);
                        break;
                    case 1:
                        loading = false;
                        // A next-page reply counts only if no refresh has replaced positionParam
                        // since onLoad; otherwise it is dropped and loading is re-enabled.
                        if (loadMoreParam == positionParam) {
                            loadMoreParam = null;
                            onPositionsLoaded(networkParam);
                        } else if (loadMoreAdapter != null) {
                            loadMoreAdapter.setStopLoad(false);
                        }
                        break;
                }
                break;
            case GET_FAVORITE_POSITION_LIST:
                FavoritePositionListResponse favoritePositionListResponse = (FavoritePositionListResponse) networkParam.response;
                if (favoritePositionListResponse.err_code == 0) {
                    // A successful favorite change tells ProfilePostionCollectFragment to refresh,
                    // then reloads page 0 here with as many items as are shown now.
                    Intent intent = new Intent(ProfilePostionCollectFragment.PROFILE_POSTION_LIST_RECEIVE_ACTION);
                    activity.sendBroadcast(intent);
                    loadPositions(positionResponse.positions.size());
                } else {
                    ToastUtils.showCustom(activity, "操作失败");
                }
                break;
        }
    }

    void requestFavorite(String operation, String position_id) {
        // Skipped entirely while a next-page request is outstanding.
        if (!loading) {
            FavoritePositionListParam favoritePositionListParam = new FavoritePositionListParam();
            favoritePositionListParam.user_auth_id = CommonDataUtils.getUserId();
            favoritePositionListParam.position_id = position_id;
            favoritePositionListParam.operation = operation;
            RequestStarter.startRequest(favoritePositionListParam, 0, RequestType.GET_FAVORITE_POSITION_LIST, handler, ApiUrl.URL_GET_FAVORITE_POSITION_LIST);
        }
    }

    private void onFirstPageLoaded(NetworkParam p) {
        NewOpportunityResponse response = (NewOpportunityResponse) p.response;
        if (response.err_code == 0) {
            if (response.positions == null || response.positions.size() < 0) {
                // no position list to show
            } else {
                // Replaces positionResponse, and with it the list that the adapter shows and that
                // later pages are appended to.
                positionResponse = response;
                if (positionResponse.positions.size() == 0) {
                    im_postion_nothing.setVisibility(View.VISIBLE);
                    list_refresh.setVisibility(View.GONE);
                } else {
                    im_postion_nothing.setVisibility(View.GONE);
                    list_refresh.setVisibility(View.VISIBLE);
                }
                bindAdapter();
            }
        } else if (refresher.isRefreshing()) {
            refresher.setRefreshing(false);
        } else {
            llNetworkFailed.setVisibility(View.VISIBLE);
        }
    }

    private void bindAdapter() {
        // The adapter chain is built once: PositionListAdapter inside ListAdapterWrapper inside
        // LoadMoreAdapter, which gets the total count, auto loading and this fragment as its load
        // listener.
        if (positionAdapter == null) {
            positionAdapter = new PositionListAdapter(activity);
            positionAdapter.setDatas(positionResponse.positions);
            final ListAdapterWrapper wrapper = new ListAdapterWrapper(positionAdapter);
            wrapper.setListView(list_refresh);
            loadMoreAdapter = new LoadMoreAdapter(activity, wrapper, positionResponse.totalcount);
            loadMoreAdapter.setOnLoadMoreListener(this);
            loadMoreAdapter.setAutoLoad(true);
            list_refresh.setAdapter(loadMoreAdapter);
            positionAdapter.setOnProfileFavoriteListCallBack(favoriteCallback);
        } else {
            // Later first-page loads swap in the new list and total without rebuilding the
            // adapters.
            positionAdapter.setDatas(positionResponse.positions);
            positionAdapter.notifyDataSetChanged();
            loadMoreAdapter.setTotalCount(positionResponse.totalcount);
        }
    }

    @OnClick(R.id.btnRetry)
    void toRetry() {
        loadPositions(15);

    }

    private void registerReceiver() {
        receiver = new NewOpportunityListReceiver(this);
        IntentFilter filter = new IntentFilter(ACTION);
        activity.registerReceiver(receiver, filter);
    }

    /**
     * Action this fragment's receiver listens for; ProfilePostionCollectFragment broadcasts it
     * after a successful reply while its pendingRefresh is set.
     */
    public static final String ACTION = "com.cyrevan.naren.NewOpportunityFragment";

    @Override
    public void onNetError(NetworkParam networkParam, int errorCode) {
        switch (networkParam.key) {
            case NEW_OPPORTUNITY_POSITION_LIST:
                int att = (int) networkParam.attachment;
                switch (att) {
                    case 0:
                        // For a first page, a pull-down failure only stops the animation;
                        // otherwise the spinner stops and the failure view appears.
                        if (refresher.isRefreshing())
                            refresher.setRefreshing(false);
                        else {
                            if (progressWheel.isSpinning())
                                progressWheel.stopSpinning();
                            llNetworkFailed.setVisibility(View.VISIBLE);
                        }
                        return;
                    case 1:
                        loading = false;
                        // Undoes the page step only if the failed request is still the current
                        // one; a stale next page after a refresh leaves the new page_index alone.
                        if (loadMoreParam == positionParam) {
                            loadMoreParam = null;
                            positionParam.page_index = String.valueOf(Integer.valueOf(positionParam.page_index) - 1);
                        }
                        if (loadMoreAdapter != null) {
                            loadMoreAdapter.setStopLoad(false);
                        }

                        return;
                    default:
                        super.onNetError(networkParam, errorCode);
                        return;
                }
            case GET_FAVORITE_POSITION_LIST:
                // Favorite failures only show a toast; the list is not reloaded.
                ToastUtils.showCustom(activity, "操作失败");
                break;
        }
    }



    @Override
    public void onRefresh() {
        int pageSize = 15;
        // Reloads at least 15 items, or as many as are shown; with 40 loaded, page 0 of size 40 is
        // requested, and a later onLoad asks for page 1 of size 40.
        if (positionResponse != null && positionResponse.positions.size() > pageSize)
            pageSize = positionResponse.positions.size();
        loadPositions(pageSize);
    }
}
