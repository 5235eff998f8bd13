/*
 * Shows the logged-in user's block list as a pull-to-refresh list that loads further pages on
 * demand. onResume calls refresh, which builds a first-page request for ten users and sends it
 * tagged UPDATE_COUNT. onLoad reuses the same mParam to ask for the next page, tagged
 * LOAD_MORE_CONTENT. Replies and failures come back through onMsgSearchComplete and onNetError,
 * which route by that tag. A first-page reply rebuilds both adapters around mBlockListResponse,
 * and later pages are appended to its user list. BusinessStateHelper switches between the loading,
 * retry and content views.
 */
package com.cyrevan.naren.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.net.ResponseMessage;
import com.cyrevan.naren.net.RequestSender;
import com.cyrevan.naren.net.RequestType;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.param.BlockListParam;
import com.cyrevan.naren.profile.OtherPeopleInfoActivity;
import com.cyrevan.naren.response.BlockListResponse;
import com.cyrevan.naren.sociality.UserListAdapter;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.ui.adapter.LoadMoreAdapter;
import com.cyrevan.naren.ui.adapter.OnLoadMoreListener;
import com.cyrevan.naren.ui.commonUsePull.OnPullRefreshListener;
import com.cyrevan.naren.ui.commonUsePull.PullToRefreshLayout;
import com.cyrevan.naren.ui.commonUsePull.PullableListView;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.BusinessStateHelper;

/**
 * 黑名单列表
 */
public class BlackListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, OnLoadMoreListener {

	private TitleBar viewTitleBar;
	private TextView txtNone = null;
	private PullableListView lstUsers = null;
	private UserListAdapter mAdapter = null;
	private BlockListResponse mBlockListResponse;
	/**
	 * True only while a pull-to-refresh is in progress. It suppresses the loading view in refresh
	 * and tells the reply handlers to close the pull header.
	 */
	boolean isRefresh = false;

	private Button btnRetry;

	private View llNetworkFailed;

	private View rlLoadingContainer;

	private PullToRefreshLayout llBlacklist;

	private BusinessStateHelper stateHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.black_list);
		initViews();
		setListener();

		stateHelper = new BusinessStateHelper(this, llBlacklist,
				rlLoadingContainer, llNetworkFailed);
	}

	private LoadMoreAdapter mMoreAdapter;

	// 获取控件
	private void initViews() {
		llNetworkFailed = findViewById(R.id.llNetworkFailed);
		rlLoadingContainer = findViewById(R.id.rlLoadingContainer);
		llBlacklist = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		txtNone = (TextView) findViewById(R.id.txtNone);
		btnRetry = (Button) findViewById(R.id.btnRetry);
		lstUsers = (PullableListView) findViewById(R.id.list_refresh);
		viewTitleBar = (TitleBar) findViewById(R.id.viewTitleBar);

	}

	private void setListener() {
		lstUsers.setOnItemClickListener(this);
		viewTitleBar.backButton.setOnClickListener(this);
		llBlacklist.setOnRefreshListener(new OnPullRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				isRefresh = true;
				refresh();
			}

			@Override
			public void onLoadMore(
					PullToRefreshLayout pullToRefreshLayout) {

			}

		});
	}

	/**
	 * Shared by refresh and onLoad. refresh replaces it with page 0; onLoad then advances
	 * page_index, and a failed load steps it back.
	 */
	private BlockListParam mParam;

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, so the list is reloaded from page 0 each time, for
		// example after coming back from a profile opened from it.
		refresh();
	}

	public void refresh() {
		// 5: 加载中
		if (!isRefresh)
			stateHelper.setViewShown(5);
		mParam = new BlockListParam();
		mParam.longitude = String.valueOf(BaseApplication.getContext()
				.getLocation().getLongitude());
		mParam.latitude = String.valueOf(BaseApplication.getContext()
				.getLocation().getLatitude());
		mParam.user_id = BaseApplication.getContext().getLoginUserId();
		mParam.countofpage = "10";
		mParam.page_index = "0";
		// UPDATE_COUNT comes back as msg.tag and decides which handler gets the reply.
		RequestSender.startRequest(mParam, UPDATE_COUNT, RequestType.BLOCK_LIST,
				mHandler, "user/getblocklist");
	}

	private static final int UPDATE_COUNT = 0;
	private static final int LOAD_MORE_CONTENT = 1;

	@Override
	public void onMsgSearchComplete(ResponseMessage msg) {
		super.onMsgSearchComplete(msg);
		int id = (Integer) msg.tag;
		switch (id) {
		// 从新加载
		case UPDATE_COUNT:
			// refreshFinish gets 0 here for a completed reply, and 1 in onNetError for a failed
			// one.
			if (isRefresh) {
				isRefresh = false;
				llBlacklist
						.refreshFinish(0);
			}
			responseRefresh(msg);
			break;
		case LOAD_MORE_CONTENT:
			responseLoadMore(msg);
			break;
		default:
			break;
		}
	}

	@Override
	public void onNetError(ResponseMessage msg, int type) {
		int id = (Integer) msg.tag;
		switch (id) {
		// A failed first-page request is handled here with the retry view only, without the base
		// class error handling used for the other tags.
		case UPDATE_COUNT:
			if (isRefresh) {
				isRefresh = false;
				llBlacklist
						.refreshFinish(1);
			}
			// 3: 显示重试
			stateHelper.setViewShown(3);
			break;
		case LOAD_MORE_CONTENT:
			// Undoes the increment made in onLoad, so the next load asks for the same page again.
			// For example, a failed request for page 2 leaves page_index at 1.
			mParam.page_index = String.valueOf(Integer.valueOf(mParam.page_index) - 1);
			super.onNetError(msg, type);
			break;
		default:
			super.onNetError(msg, type);
			break;
		}
	}

	private void initDatas(PullableListView lstUsers,
			BusinessStateHelper stateHelper, BlockListResponse response) {
		// 1: 显示数据
		stateHelper.setViewShown(1);

		// A new pair of adapters is built on every first-page reply, so earlier loaded pages are
		// dropped. The LoadMoreAdapter wraps the user adapter and is given the server's total
		// count.
		mAdapter = new UserListAdapter(this);
		mAdapter.setDatas(response.users);
		mMoreAdapter = new LoadMoreAdapter(this, mAdapter, response.total_count);
		mMoreAdapter.setOnLoadMoreListener(this);
		mMoreAdapter.setAutoLoad(true);
		lstUsers.setAdapter(mMoreAdapter);
		mAdapter.notifyDataSetChanged();
		lstUsers.setOnItemClickListener(this);
		lstUsers.invalidate();
	}

	private void responseRefresh(ResponseMessage msg) {
		BlockListResponse response = (BlockListResponse) msg.result;
		if (response.err_code == 0) {
			// An empty or missing user list hides the list and shows the no-blacklist text instead
			// of the content view. Any nonzero error code shows the retry view.
			if (response.users != null && response.users.size() > 0) {
				llBlacklist.setVisibility(View.VISIBLE);
				txtNone.setVisibility(View.GONE);
				mBlockListResponse = response;
				initDatas(lstUsers, stateHelper, mBlockListResponse);
			} else {
				llBlacklist.setVisibility(View.GONE);
				txtNone.setVisibility(View.VISIBLE);
				txtNone.setText(R.string.no_blacklist);
			}
		} else {
			stateHelper.setViewShown(3);
		}
	}

	private void loadMoreData(PullableListView lstUsers,
			BlockListResponse response, UserListAdapter adapter) {
		adapter.setDatas(response.users);
		adapter.notifyDataSetChanged();
		mMoreAdapter.setTotalCount(response.total_count);
	}

	private void responseLoadMore(ResponseMessage msg) {
		BlockListResponse response = new BlockListResponse();
		response = (BlockListResponse) msg.result;

		if (response.err_code == 0 && response.users != null) {
			// Appends to the list held by the first-page response, so it needs a successful
			// refresh to have set mBlockListResponse. The combined list is then handed to the
			// adapter together with the latest total count.
			mBlockListResponse.users.addAll(response.users);
			loadMoreData(lstUsers, mBlockListResponse, mAdapter);
		}
	}

	/** 点击不同的控件的响应事件 */
	@Override
	public void onClick(View v) {
		if (v.equals(viewTitleBar.backButton)) {
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		BlockListResponse response = mBlockListResponse;
		if (response == null)
			return;

		// header count should be calculated.
		int contentSize = response.users.size();
		// Positions count header rows first, so only positions inside the range of users are
		// handled. With 1 header and 10 users, position 4 opens users.get(3), and position 11 or
		// above is ignored.
		if (position < (contentSize + ((ListView) parent)
				.getHeaderViewsCount())) {
			if (((ListView) parent).getHeaderViewsCount() > 0)
				position -= ((ListView) parent).getHeaderViewsCount();

			UserInfo info = response.users.get(position);
			if (info == null)
				return;

			// 跳转至别人的动态页面
			Bundle mBundle = new Bundle();
			mBundle.putSerializable(UserInfo.TAG, response.users.get(position));
			startActivity(OtherPeopleInfoActivity.class, mBundle);

		}
	}

	@Override
	public void onLoad(AdapterView<?> contentView) {

		// Location is read again for each page, while user_id and countofpage keep the values set
		// by refresh.
		mParam.longitude = String.valueOf(BaseApplication.getContext()
				.getLocation().getLongitude());
		mParam.latitude = String.valueOf(BaseApplication.getContext()
				.getLocation().getLatitude());
		mParam.page_index = String.valueOf(Integer.valueOf(mParam.page_index) + 1);
		RequestSender.startRequest(mParam, LOAD_MORE_CONTENT, RequestType.BLOCK_LIST,
				mHandler, "user/getblocklist");
	}
}
