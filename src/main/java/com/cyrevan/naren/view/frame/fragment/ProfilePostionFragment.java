/*
 * Shows the positions the current user has applied to, in a paged RecyclerView with
 * pull-to-refresh. loadPositions sends a fresh page-0 request tagged 0, and loadNextPage sends a
 * next-page request tagged 1, both to the shared handler. onMsgSearchComplete and onNetError split
 * replies by that tag: first pages go to showPositions, which rebuilds the adapter, and later
 * pages go to appendPositions. Because positionParam is shared, its page_index counts the pages
 * fetched since the last first-page load.
 */
package com.cyrevan.naren.view.frame.fragment;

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
import com.cyrevan.naren.adapter.OnItemClickListener;
import com.cyrevan.naren.adapter.ProfilePositionRecycleAdapter;
import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.http.NetworkParam;
import com.cyrevan.naren.http.RequestStarter;
import com.cyrevan.naren.http.RequestType;
import com.cyrevan.naren.model.PositionInfo;
import com.cyrevan.naren.param.PositionListParam;
import com.cyrevan.naren.response.PositionListResponse;
import com.cyrevan.naren.ui.waveSwipeRefreshLayout.OnRefreshListener;
import com.cyrevan.naren.ui.waveSwipeRefreshLayout.WaveSwipeRefreshLayout;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.view.position.PositionDetailActivity;
import com.cyrevan.naren.view.viewcontroller.BaseApplication;
import com.cyrevan.naren.view.viewcontroller.BaseFragment;
import com.pnikosis.materialishprogress.ProgressWheel;

/**
 * @des 我申请的职位页面
 */
public class ProfilePostionFragment extends BaseFragment implements OnItemClickListener<PositionInfo>, OnRefreshListener {

    @Bind(R.id.im_postion_nothing)
    TextView im_postion_nothing;
    @Bind(R.id.llNetworkFailed)
    View llNetworkFailed;
    @Bind(R.id.progress_wheel)
    ProgressWheel progressWheel;
    @Bind(R.id.refresher)
    WaveSwipeRefreshLayout refresher;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Reused by loadNextPage, so its page_index is the last page requested; each loadPositions
     * call replaces it.
     */
    private PositionListParam positionParam;
    /**
     * The last successful first-page response. Its positions list is handed to the adapter, and
     * its size drives the refresh page size and the end-of-data check.
     */
    private PositionListResponse positionResponse;
    private ProfilePositionRecycleAdapter adapter;
    private ProfilePositionReceiver receiver;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.position_common_recycle_view, container, false);
    }

    @Override
    protected void initData() {
        // Registered here and removed in onDestroy.
        registerRefreshReceiver();
        refresher.setColorSchemeColors(
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.white)
        );
        refresher.setWaveColor(getResources().getColor(R.color.light_blue));
        refresher.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {
        // The list stays hidden until showPositions receives a successful first page and makes it
        // visible again.
        refresher.setVisibility(View.GONE);
        loadPositions(15);
    }

    @Override
    protected void initListeners() {
        recyclerview.setOnScrollListener(new ProfilePositionFragmentBottomListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {//注销广播
            activity.unregisterReceiver(receiver);
        }
    }

    @OnClick(R.id.btnRetry)
    void toReTry(){
        // Same as loadData: hide the list and ask again for the first 15 rows.
        refresher.setVisibility(View.GONE);
        loadPositions(15);
    }

    /**
     * 我申请的职位
     */
    void loadPositions(int countofpage){
        // Error and empty states are cleared up front; the reply decides which one to show again.
        llNetworkFailed.setVisibility(View.GONE);
        im_postion_nothing.setVisibility(View.GONE);
        // The spinner is only for a plain load. A pull-to-refresh already shows its own indicator,
        // and a spinner that is already running is left alone.
        if (!refresher.isRefreshing() && !progressWheel.isSpinning()) {//没在刷新、没有请求网络
            progressWheel.spin();
        }
        // A new param resets page_index to 0, so any paging done before starts over.
        positionParam = new PositionListParam();
        positionParam.longitude =  BaseApplication.getContext().getLocation().getLongitude()+ "";
        positionParam.latitude = BaseApplication.getContext().getLocation().getLatitude()+ "";
        positionParam.user_id = CommonDataUtils.getUserId();
        positionParam.countofpage = countofpage+"";
        positionParam.page_index = "0"+"";
        // Attachment 0 marks this as a first-page request in the reply handlers.
        RequestStarter.startRequest(positionParam, 0, RequestType.GET_POSITION_LIST, handler, ApiUrl.URL_GET_POSITION_LIST);
    }

    /**
     * 拉取更多职位
     */
    private void appendPositions(NetworkParam param){
        PositionListResponse apd = (PositionListResponse)param.response;
        if(apd.err_code == 0 && apd.positions!= null){
            if(apd.positions.size() > 0){
                // Paging stops when the first page's row count plus this page's count reaches
                // totalcount, e.g. 15 + 5 with totalcount 20. An empty page also stops it; a
                // non-zero err_code steps page_index back so the same page is asked for again.
                if(positionResponse.positions.size() + apd.positions.size() == apd.totalcount){
                    adapter.setHasMoreData(false);
                }
               adapter.setList(apd.positions);
            }else{
                adapter.setHasMoreData(false);
            }
        }else if(apd.err_code != 0){
            positionParam.page_index=Integer.valueOf(positionParam.page_index)-1+"";
        }
    }

    /**
     * Handles a first-page reply. On success it keeps the response, shows the list (with an empty
     * message when there are no rows) and builds a new adapter. On failure it ends a running
     * refresh or else shows the network-failure panel.
     */
    private void showPositions(NetworkParam param){
        PositionListResponse response = (PositionListResponse)param.response;
        if(response.err_code == 0){
            positionResponse = response;
            refresher.setVisibility(View.VISIBLE);
            if(positionResponse.positions.size() == 0){
                im_postion_nothing.setVisibility(View.VISIBLE);
                im_postion_nothing.setText("您还没有申请过职位");
            }
            else{
                im_postion_nothing.setVisibility(View.GONE);
            }
            setupRecyclerView();
        }else{
            if (refresher.isRefreshing()) {
                refresher.setRefreshing(false);
            }
            else {
                llNetworkFailed.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Does nothing before the first successful load, or once the adapter has been told there is no
     * more data. page_index is advanced before sending, so a failed reply must step it back, as
     * onNetError and appendPositions do.
     */
    final void loadNextPage() {
        if(null == adapter ||!adapter.hasMoreData()){
            return;
        }
        positionParam.page_index=Integer.valueOf(positionParam.page_index)+1+"";
        RequestStarter.startRequest(positionParam, 1, RequestType.GET_POSITION_LIST, handler, ApiUrl.URL_GET_POSITION_LIST);
    }

    /**
     * Creates a new adapter on every successful first-page load, so earlier appended pages are
     * dropped and hasMoreData starts as true again.
     */
    private void setupRecyclerView(){
        adapter = new ProfilePositionRecycleAdapter(activity, positionResponse.positions);
        recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter.setFirstOnly(false);
        adapter.setDuration(300);
        adapter.setHasMoreData(true);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * 注册广播监听是否需要刷新
     */
    private void registerRefreshReceiver(){
        receiver = new ProfilePositionReceiver(this);
        IntentFilter messageFilter = new IntentFilter();
        // Any broadcast with this action makes ProfilePositionReceiver reload 15 rows.
        messageFilter.addAction("com.cyrevan.naren.ProfilePostionFragment");
        activity.registerReceiver(receiver, messageFilter);
    }

    @Override
    public void onItemClick(View view, PositionInfo position, boolean isLong) {
        // The row is marked read locally, and the list is redrawn, before the detail screen opens.
        if(!position.readstate.equals("1")) {
            position.readstate = "1";
            if(adapter != null)
                adapter.notifyDataSetChanged();
        }
        Bundle args = new Bundle();
        args.putString("PositionID", position.position_id);
        args.putString("PositionState", position.state);
        args.putString("PositionMode", position.position_mode);
        args.putString("from", "ProfilePostionFragment");
        args.putString("collected", position.collected);
        activity.startActivity(PositionDetailActivity.class, args);
    }

    @Override
    public void onMsgSearchComplete(NetworkParam param) {
        switch (param.key){
            case GET_POSITION_LIST:
                switch ((int)param.attachment){
                    case 0:
                        // For a first page, the refresh indicator is ended at once; otherwise
                        // ProfilePositionFragmentStopSpinnerTask is posted to run 500 ms later.
                        // Either way the rows are then shown.
                        if(refresher.isRefreshing()){
                            refresher.setRefreshing(false);
                        }
                        else {
                            progressWheel.postDelayed(new ProfilePositionFragmentStopSpinnerTask(this), 500);
                        }
                        showPositions(param);
                        break;

                    case 1:
                        appendPositions(param);
                        break;
                }
                break;

        }
    }

    @Override
    public void onNetError(NetworkParam param, int errorNo) {
        switch (param.key){
            case GET_POSITION_LIST:
                switch ((int)param.attachment){
                    case 0:
                        if(refresher.isRefreshing()){
                            refresher.setRefreshing(false);
                        }
                        else {
                            // A failed plain load stops the spinner and shows the retry panel; a
                            // failed refresh only ends the refresh.
                            if (progressWheel.isSpinning()) {
                                progressWheel.stopSpinning();
                            }
                            llNetworkFailed.setVisibility(View.VISIBLE);
                        }
                        break;

                    case 1:
                        // Undoes the increment from loadNextPage so the next attempt asks for the
                        // same page. For example, a request for page 2 fails and page_index
                        // returns to 1.
                        positionParam.page_index=Integer.valueOf(positionParam.page_index)-1+"";
                        break;

                    default:
                        // Tags other than 0 and 1 use the base class handling.
                        super.onNetError(param, errorNo);
                        break;

                }
                break;

        }
    }

    @Override
    public void onRefresh() {
        // Refresh asks for one page sized from positionResponse's row count, with a floor of 15.
        // For example, 40 rows give countofpage 40 and 10 rows give 15.
        int pageSize =  positionResponse != null && positionResponse.positions.size() > 15 ? positionResponse.positions.size() : 15;
        loadPositions(pageSize);
    }
}
