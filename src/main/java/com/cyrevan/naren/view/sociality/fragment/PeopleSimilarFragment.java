/*
 * Shows users near the current location, fetched in pages of 24 from the similar-users endpoint,
 * in either a list or a grid, each inside its own wave swipe-refresh layout. loadData reads the
 * saved layout choice, and requestData sends page 0. Replies and errors arrive in
 * onMsgSearchComplete and onNetError through the base fragment's handler: attachment 0 marks a
 * first-page request and 1 a load-more request. A first page replaces the stored response and
 * showUsers rebuilds the adapters from it; pages requested by onLoad are appended to it.
 * requestParam is created in initData, which must have run before requestData or onLoad.
 */
package com.cyrevan.naren.view.sociality.fragment;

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
import com.cyrevan.naren.http.RequestStarter;
import com.cyrevan.naren.http.RequestType;
import com.cyrevan.naren.param.PeopleSimilarParam;
import com.cyrevan.naren.response.PeopleSimilarResponse;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.ui.adapter.LoadMoreAdapter;
import com.cyrevan.naren.ui.adapter.OnLoadListener;
import com.cyrevan.naren.ui.wrapper.ListAdapterWrapper;
import com.cyrevan.naren.ui.waveSwipeRefreshLayout.OnRefreshListener;
import com.cyrevan.naren.ui.waveSwipeRefreshLayout.WaveSwipeRefreshLayout;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.GpsUtils;
import com.cyrevan.naren.view.sociality.UserBriefGridAdapter;
import com.cyrevan.naren.view.sociality.UserBriefListAdapter;
import com.cyrevan.naren.view.viewcontroller.BaseApplication;
import com.cyrevan.naren.view.viewcontroller.BaseFragment;
import com.pnikosis.materialishprogress.ProgressWheel;

public class PeopleSimilarFragment extends BaseFragment implements OnLoadListener, OnRefreshListener {

    @Bind(R.id.viewTitleBar)
    TitleBar viewTitleBar;
    @Bind(R.id.llNetworkFailed)
    View llNetworkFailed;
    @Bind(R.id.texFailed)
    TextView texFailed;
    @Bind(R.id.progress_wheel)
    ProgressWheel progressWheel;
    @Bind(R.id.listUsers)
    ListView listUsers;
    @Bind(R.id.gridUsers)
    ListView gridUsers;
    @Bind(R.id.ll_refresh_view)
    WaveSwipeRefreshLayout llList;
    @Bind(R.id.gl_refresh_view)
    WaveSwipeRefreshLayout glList;

    private UserBriefListAdapter listAdapter;
    private UserBriefGridAdapter gridAdapter;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * The accumulated result. It is set from a successful first page and grown by each load-more
     * page. It stays null until the first success, and toggleLayoutMode checks for that.
     */
    PeopleSimilarResponse response;
    /**
     * true shows the grid. It is replaced in loadData by the saved showgrilist choice and flipped
     * by toggleLayoutMode.
     */
    boolean gridMode = false;
    /**
     * Reused for every request. Its page_index, a decimal string, is the only paging state: onLoad
     * advances it, and a failed load-more steps it back.
     */
    private PeopleSimilarParam requestParam = null;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.people_similar_fragment, container, false);
    }

    /**
     * Reached from the retry button through the generated binder's listener. It restarts from page
     * 0.
     */
    @OnClick(R.id.btnRetry)
    void doTry() {
        requestData();
    }

    @Override
    protected void initListeners() {
        // A tap anywhere on the title bar switches between list and grid, and the left image
        // button finishes the host activity.
        viewTitleBar.setOnClickListener(new PeopleSimilarToggleListener(this));
        viewTitleBar.setOnImgLeftBtn(new PeopleSimilarBackListener(this));
    }

    @Override
    protected void initData() {
        requestParam = new PeopleSimilarParam();
        // Both layouts draw the refresh indicator in white on a light-blue wave. Both send
        // pull-to-refresh to onRefresh, which repeats the first-page request.
        llList.setColorSchemeColors(getResources().getColor(R.color.white), getResources().getColor(R.color.white));
        llList.setWaveColor(getResources().getColor(R.color.light_blue));
        glList.setColorSchemeColors(getResources().getColor(R.color.white), getResources().getColor(R.color.white));
        glList.setWaveColor(getResources().getColor(R.color.light_blue));
        llList.setOnRefreshListener(this);
        glList.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {
        // The current gridMode is passed as the fallback value for the saved layout choice.
        gridMode = AppPreferences.getInstance().getPreferences("showgrilist", gridMode);
        // Only the refresh containers are switched here. The inner list and grid views are
        // switched in showUsers once data arrives.
        if (gridMode) {
            llList.setVisibility(View.GONE);
            glList.setVisibility(View.VISIBLE);
        } else {
            llList.setVisibility(View.VISIBLE);
            glList.setVisibility(View.GONE);
        }
        requestData();
    }

    private void requestData() {
        llNetworkFailed.setVisibility(View.GONE);
        // The center wheel spins only when no swipe refresh is already showing its own indicator,
        // so one load never shows two spinners.
        if (!glList.isRefreshing() && !llList.isRefreshing() && !progressWheel.isSpinning()) {
            progressWheel.spin();
        }
        // 获取位置
        if (!GpsUtils.gpsIsOpen(activity, true)) {
            llNetworkFailed.setVisibility(View.VISIBLE);
            texFailed.setText("无法获取您的位置");
            llList.setRefreshing(false);
            glList.setRefreshing(false);
            if (progressWheel.isSpinning()) {
                progressWheel.stopSpinning();
            }
            return;
        }

        // Coordinates are read from the application context's location each time a request is
        // sent, and are sent as strings.
        requestParam.longitude = String.valueOf(BaseApplication.getContext().getLocation().getLongitude());
        requestParam.latitude = String.valueOf(BaseApplication.getContext().getLocation().getLatitude());
        requestParam.user_id = CommonDataUtils.getUserId();
        // Each page holds 24 users, and paging restarts at 0, so a refresh drops any load-more
        // progress. The same 24 decides in showUsers whether grid mode gets a load-more footer.
        requestParam.countofpage = "24";
        requestParam.page_index = "0";
        requestParam.funcstate = "111";
        // Attachment 0 tells the reply handlers that this is a first-page request.
        RequestStarter.startRequest(requestParam, 0, RequestType.SEARCH_PEOPLE_SIMILAR, handler, ApiUrl.URL_USERS_SIMILAR);

    }

    /**
     * Called by the load-more adapter. It advances page_index before sending, so "0" becomes "1",
     * and tags the request with attachment 1. It refreshes the coordinates but keeps the other
     * parameters from requestData.
     */
    @Override
    public void onLoad(AdapterView<?> adapterView) {
        requestParam.longitude = String.valueOf(BaseApplication.getContext().getLocation().getLongitude());
        requestParam.latitude = String.valueOf(BaseApplication.getContext().getLocation().getLatitude());
        requestParam.page_index = String.valueOf(Integer.valueOf(requestParam.page_index) + 1);
        RequestStarter.startRequest(requestParam, 1, RequestType.SEARCH_PEOPLE_SIMILAR, handler, ApiUrl.URL_USERS_SIMILAR);

    }

    @Override
    public void onMsgSearchComplete(NetworkParam param) {
        switch (param.key) {
            case SEARCH_PEOPLE_SIMILAR:
                // The attachment set when the request was sent picks the path. For a first page,
                // only one indicator is stopped: the refreshing list layout, else the grid layout,
                // else the center wheel.
                switch ((Integer) param.attachment) {
                    case 0:
                        if (llList.isRefreshing()) {
                            llList.setRefreshing(false);
                        } else if (glList.isRefreshing()) {
                            glList.setRefreshing(false);
                        } else {
                            // The wheel is stopped 500 ms later through its message queue rather
                            // than at once.
                            progressWheel.postDelayed(new PeopleSimilarProgressStopper(this), 500);
                        }
                        handleFirstResponse(param);
                        break;
                    case 1:
                        handleMoreResponse(param);
                        break;
                }
                break;
        }
    }

    @Override
    public void onNetError(NetworkParam param, int errorCode) {
        super.onNetError(param, errorCode);
        switch (param.key) {
            case SEARCH_PEOPLE_SIMILAR:
                switch ((Integer) param.attachment) {
                    case 0:
                        // A failed first page shows the failure panel only when the center wheel
                        // was the indicator. A failed swipe refresh just stops refreshing and
                        // keeps the current content.
                        if (llList.isRefreshing()) {
                            llList.setRefreshing(false);
                        } else if (glList.isRefreshing()) {
                            glList.setRefreshing(false);
                        } else {
                            if (progressWheel.isSpinning()) {
                                progressWheel.stopSpinning();
                            }
                            llNetworkFailed.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        // A failed load-more undoes onLoad's increment, so "1" goes back to "0",
                        // and lets the adapter load again.
                        requestParam.page_index = String.valueOf(Integer.valueOf(requestParam.page_index) - 1);
                        if (loadMoreAdapter != null) {
                            loadMoreAdapter.setStopLoad(false);
                        }
                        break;
                    default:
                        super.onNetError(param, errorCode);
                        break;
                }
                break;
        }
    }

    /**
     * Appends a further page to the response kept from the first page and hands the merged list to
     * the adapter for the current mode. It needs an earlier successful first page, because
     * response is dereferenced. The load-more adapter is given the first page's total_count again.
     */
    private void handleMoreResponse(NetworkParam param) {
        PeopleSimilarResponse result = (PeopleSimilarResponse) param.response;
        if (result.err_code == 0) {
            if (result.users != null) {
                response.users.addAll(result.users);
                if (gridMode) {
                    gridAdapter.setUsers(response.users);
                    gridAdapter.notifyDataSetChanged();
                } else {
                    listAdapter.setUsers(response.users);
                    listAdapter.notifyDataSetChanged();
                }

                if (loadMoreAdapter != null) {
                    loadMoreAdapter.setTotalCount(response.total_count);
                }
            }
        } else {
            // A nonzero err_code is handled like a network failure: the page index is stepped back
            // and loading is re-enabled.
            requestParam.page_index = String.valueOf(Integer.valueOf(requestParam.page_index) - 1);
            if (loadMoreAdapter != null) {
                loadMoreAdapter.setStopLoad(false);
            }
        }

    }

    /**
     * Keeps a successful response. With err_code 0 and a null or empty users list, nothing new is
     * shown and earlier adapters stay in place. A nonzero err_code shows the failure panel.
     */
    private void handleFirstResponse(NetworkParam param) {
        PeopleSimilarResponse result = (PeopleSimilarResponse) param.response;
        if (result.err_code == 0) {
            // response is replaced before the emptiness check, so after an empty page a layout
            // toggle rebuilds the adapters from this empty list.
            response = result;
            if (response.users != null && response.users.size() > 0) {
                showUsers();
            }
        } else {
            llNetworkFailed.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Builds a new adapter chain for the current mode from response.users: the user adapter,
     * wrapped in a ListAdapterWrapper tied to its view, then a LoadMoreAdapter given total_count.
     * It also shows the matching view and container and hides the others.
     */
    private void showUsers() {
        if (response != null && response.users != null) {
            if (gridMode) {
                gridUsers.setVisibility(View.VISIBLE);
                glList.setVisibility(View.VISIBLE);
                listUsers.setVisibility(View.GONE);
                llList.setVisibility(View.GONE);
                gridAdapter = new UserBriefGridAdapter(activity, response.users);
                ListAdapterWrapper wrapper = new ListAdapterWrapper(gridAdapter);
                wrapper.setListView(gridUsers);
                loadMoreAdapter = new LoadMoreAdapter(activity, wrapper, response.total_count);
                // Grid taps go through the grid adapter's callback, while list taps use the
                // ListView's own item listener.
                gridAdapter.setCallBack(new SimilarPeopleItemClickListener(this));
                // Grid mode uses the load-more adapter only when total_count reaches a full page
                // of 24. With 18 users in all, the bare wrapper is set and the grid never calls
                // onLoad; with 60 users, load-more is attached. List mode always attaches it.
                if (response.total_count < 24) {
                    gridUsers.setAdapter(wrapper);
                } else {
                    if (loadMoreAdapter != null) {
                        gridUsers.setAdapter(loadMoreAdapter);
                        loadMoreAdapter.setOnLoadMoreListener(this);
                        loadMoreAdapter.setAutoLoad(true);
                    }

                }
            } else {
                listUsers.setVisibility(View.VISIBLE);
                llList.setVisibility(View.VISIBLE);
                gridUsers.setVisibility(View.GONE);
                glList.setVisibility(View.GONE);
                listUsers.setOnItemClickListener(new SimilarPeopleListItemClickListener(this));
                listAdapter = new UserBriefListAdapter(activity, response.users);
                ListAdapterWrapper wrapper = new ListAdapterWrapper(listAdapter);
                wrapper.setListView(listUsers);
                loadMoreAdapter = new LoadMoreAdapter(activity, wrapper, response.total_count);
                listUsers.setAdapter(loadMoreAdapter);
                loadMoreAdapter.setOnLoadMoreListener(this);
                loadMoreAdapter.setAutoLoad(true);
            }
        }

    }

    /**
     * Flips the mode and saves it before redrawing. With no successful response yet, it does
     * nothing, so an early title-bar tap neither changes nor saves the mode.
     */
    final void toggleLayoutMode() {
        if (response != null && response.users != null) {
            if (gridMode) {
                gridMode = false;
            } else {
                gridMode = true;
            }
            AppPreferences.getInstance().putPreferences("showgrilist", gridMode);

            showUsers();
        }
    }

    /**
     * Pull-to-refresh on either layout restarts from page 0 through requestData.
     */
    @Override
    public void onRefresh() {
        requestData();
    }
}
