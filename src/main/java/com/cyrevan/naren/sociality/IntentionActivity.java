/*
 * Lists the user's intention positions in a pull-to-refresh list with paged loading, and opens a
 * position's detail screen on tap. refresh builds a new IntentionListParam and sends a request
 * tagged 0, and onLoad asks for the next page with tag 1. onMsgSearchComplete and onNetError
 * branch on that tag: tag 0 rebuilds the adapters and view state, and tag 1 appends a page or
 * rolls the page index back. Returning from the detail screen with result -1 calls refresh again.
 */
package com.cyrevan.naren.sociality;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.data.PositionInfo;
import com.cyrevan.naren.param.IntentionListParam;
import com.cyrevan.naren.request.RequestSender;
import com.cyrevan.naren.request.RequestType;
import com.cyrevan.naren.request.ResponseMessage;
import com.cyrevan.naren.response.IntentionListResponse;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.ui.loadmore.LoadMoreAdapter;
import com.cyrevan.naren.ui.loadmore.OnLoadMoreListener;
import com.cyrevan.naren.ui.commonUsePull.PullToRefreshLayout;
import com.cyrevan.naren.ui.commonUsePull.PullableListView;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.BusinessStateHelper;

public class IntentionActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnLoadMoreListener {
	private TextView emptyText = null;
	private PullableListView listView;
	private View networkFailedView;
	private View loadingView;
	private Button retryButton;
	private PullToRefreshLayout refreshLayout;
	private BusinessStateHelper stateHelper;
	private IntentionListResponse response;
	private PositionAdapter adapter;
	private PositionInfo selectedPosition;
	private IntentionListParam param;
	private TitleBar titleBar;
	private LoadMoreAdapter loadMoreAdapter;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result of -1 is handled; 10004 is the request code that onItemClick uses for the
		// detail screen, so coming back from it reloads the list from page 0.
		if (resultCode == -1) {
			switch (requestCode) {
			case 10004:
				refresh();
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	@Override
	public void onClick(View v) {
		// The back button returns to the caller with result -1 and an empty bundle.
		if (v.equals(this.titleBar.backButton)) {
			backForResult(-1, new Bundle());
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intention);
		emptyText = (TextView) findViewById(R.id.txtNone);
		networkFailedView = findViewById(R.id.llNetworkFailed);
		loadingView = findViewById(R.id.rlLoadingContainer);
		retryButton = (Button) findViewById(R.id.btnRetry);
		refreshLayout = (PullToRefreshLayout)findViewById(R.id.refresh_view);
		listView = (PullableListView)findViewById(R.id.list_refresh);
		listView.setOnItemClickListener(this);
		refreshLayout.setOnRefreshListener(new IntentionRefreshListener(this));
		titleBar = (TitleBar) findViewById(R.id.viewTitleBar);
		titleBar.backButton.setOnClickListener(this);
		stateHelper = new BusinessStateHelper(this, refreshLayout, loadingView, networkFailedView);
		// refresh runs last because it uses stateHelper, which is created on the line above.
		refresh();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// No list has loaded yet while response is null, so taps are ignored.
		if (null != response) {
			int count = response.positions.size();
			// With one header and 3 positions, list positions 1 to 3 map to indexes 0 to 2; rows
			// at or beyond the header count plus the data count are ignored.
			if (position < ((ListView) parent).getHeaderViewsCount() + count) {
				int index = position;
				if (((ListView) parent).getHeaderViewsCount() > 0) {
					index =  position - ((ListView) parent).getHeaderViewsCount();
				}
				selectedPosition = response.positions.get(index);
				// The row is marked read locally and redrawn before the detail screen opens.
				selectedPosition.readstate =  "1";
				adapter.notifyDataSetChanged();
				Bundle bundle = new Bundle();
				bundle.putString("PositionID", selectedPosition.position_id);
				bundle.putString("PositionState", selectedPosition.state);
				bundle.putString("PositionMode", selectedPosition.position_mode);
				bundle.putString("from", "IntentionActivity");
				startActivityForResult(PositionDetailActivity.class, bundle, 10004);
			}
		}
	}

	@Override
	public void onLoad(AdapterView<?> parent) {
		// The page index is kept as a string, so "0" becomes "1" here. Tag 1 sends the reply to
		// the append branch below.
		param.page_index = String.valueOf(Integer.valueOf(param.page_index).intValue() + 1);
		RequestSender.startRequest(param, Integer.valueOf(1),
				RequestType.GET_INTENTION_LIST, this.mHandler, "user/getallresponsepositions");
		
	}
	@Override
	public void onMsgSearchComplete(ResponseMessage msg) {
		super.onMsgSearchComplete(msg);
		switch (msg.requestType) {
		case GET_INTENTION_LIST:
			// This is the tag given to startRequest: 0 for a full load from refresh, and 1 for a
			// following page from onLoad.
			switch ((Integer) msg.resultCode) {
			case 0:
				if (refreshing) {
					refreshLayout.refreshFinish(0);
					refreshing  =  false;
				}
				IntentionListResponse hr = (IntentionListResponse) msg.result;
				if (hr.err_code == 0) {
					if (hr.positions != null && hr.positions.size() > 0) {
						refreshLayout.setVisibility(View.VISIBLE);
						emptyText.setVisibility(View.GONE);
						// Each full load replaces response and builds new adapters, which drops
						// any pages loaded before.
						response = hr;
						stateHelper.setViewShown(1);
						adapter = new PositionAdapter(this, true);
						adapter.setDatas(response.positions);
						// totalcount is passed on so the load-more adapter can compare it with the
						// rows it holds.
						loadMoreAdapter =  new LoadMoreAdapter(this, adapter, response.totalcount);
						loadMoreAdapter.setOnLoadMoreListener(this);
						loadMoreAdapter.setAutoLoad(true);
						listView.setAdapter(loadMoreAdapter);
						adapter.notifyDataSetChanged();
						listView.setOnItemClickListener(this);
					}else {
						// An empty first page sends this broadcast and shows the empty text in
						// place of the list.
						Intent intent = new Intent("com.cyrevan.naren.information");
						mActivity.sendBroadcast(intent);
						refreshLayout.setVisibility(View.GONE);
						emptyText.setVisibility(View.VISIBLE);
						emptyText.setText("还没有处理的职位");
					}
				} else {
					// A non-zero err_code gets the same view state 3 that onNetError uses.
					stateHelper.setViewShown(3);
				}
				break;
			case 1:
				IntentionListResponse r = (IntentionListResponse) msg.result;
				if (r.err_code == 0) {
					// A page with null positions leaves the list and the page index unchanged.
					if (r.positions == null) break;
					response.positions.addAll(r.positions);
					adapter.setDatas(response.positions);
					adapter.notifyDataSetChanged();
					loadMoreAdapter.setTotalCount(response.totalcount);
				} else {
					// The page index is rolled back so the next load asks for the same page again,
					// for example "2" back to "1".
					param.page_index = String.valueOf(Integer.valueOf(param.page_index).intValue() - 1);
				}
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void onNetError(ResponseMessage msg, int errorResId) {
		switch (msg.requestType) {
		case GET_INTENTION_LIST:
			switch ((Integer) msg.resultCode) {
			case 0:
				if (refreshing) {
					// refreshFinish gets 1 here and 0 on success.
					refreshLayout.refreshFinish(1);
					refreshing  =  false;
				}
				this.stateHelper.setViewShown(3);
				return;
			case 1:
				// The same rollback as a failed page reply, so the failed page is asked for again.
				param.page_index = String.valueOf(Integer.valueOf(param.page_index).intValue() - 1);
				super.onNetError(msg, errorResId);
				return;
			default:
				super.onNetError(msg, errorResId);
				return;
			}
		default:
			// Errors for other request types are dropped without calling super.
			break;
		}
	}
	/**
	 * While true, refresh does not show loading state 5, and the next full-load reply ends the
	 * pull-to-refresh animation.
	 */
	boolean refreshing  =  false;
	public void refresh() {
		if (!refreshing) {
			stateHelper.setViewShown(5);
		}
	    // A new param resets page_index to "0", so paging starts over after each refresh. The
	    // location is read when the request is made.
	    param = new IntentionListParam();
		param.longitude = String.valueOf(BaseApplication.getContext().getLocation().getLongitude());
		param.latitude = String.valueOf(BaseApplication.getContext().getLocation().getLatitude());
		param.user_id =  BaseApplication.getContext().getUserId_2();
		param.countofpage = "24";
		param.page_index = "0";
		RequestSender.startRequest(param, Integer.valueOf(0),
				RequestType.GET_INTENTION_LIST, this.mHandler, "user/getallresponsepositions");
	};
}
