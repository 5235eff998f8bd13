/*
 * Runs a job-intention wizard on a PageLayout: the default path adds seven selection pages (two
 * trade levels, a city picker, three position-type levels and an InputPanel) and then a GuidePage
 * summary, while jobwilltype 101 adds only the summary. goNextGuidePage takes a page tag and a
 * chosen index, fills the next list from trade, city or position-type data, and snaps forward.
 * That data is read from preferences when cached and requested otherwise; onMsgSearchComplete
 * caches each response and loads it into the lists. currentPage and pageCount drive the title
 * counter and back navigation, and the shared JobWillInfo feeds the summary.
 */
package com.cyrevan.naren.jobwill;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.cyrevan.naren.R;
import com.cyrevan.naren.data.JobWillInfo;
import com.cyrevan.naren.data.PositionTypeInfo;
import com.cyrevan.naren.data.TradeInfo;
import com.cyrevan.naren.param.CityListParam;
import com.cyrevan.naren.request.RequestSender;
import com.cyrevan.naren.request.RequestType;
import com.cyrevan.naren.request.ResponseMessage;
import com.cyrevan.naren.response.CityListResponse;
import com.cyrevan.naren.response.PositionTypeListResponse;
import com.cyrevan.naren.response.TradeListResponse;
import com.cyrevan.naren.ui.OnScreenChangeListener2;
import com.cyrevan.naren.ui.PageLayout;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.BusinessStateHelper;
import com.cyrevan.naren.utils.DataUtils;

import java.util.ArrayList;

public class JobWillActivity extends BaseActivity implements OnScreenChangeListener2 {

	private TitleBar titleBar = null;

	private LinearLayout contentLayout;

	private View networkFailedView;

	private View loadingContainer;

	BusinessStateHelper stateHelper;

	private PageLayout pageLayout = null;

	/**
	 * Index of the visible page; it equals pageCount when the summary page, which the counter
	 * leaves out, is showing.
	 */
	int currentPage = 0;
	int pageCount;

	private ItemListView tradeParentList;
	private ItemListView tradeChildList;
	private CityListView cityPicker;
	private ItemListView positionParentList;
	private ItemListView positionChildList;
	private ItemListView positionGrandChildList;
	private int selectedPositionIndex = 0;
	InputPanel lastPage;
	GuidePage guidePage;

	TradeListResponse tradeList;
	PositionTypeListResponse positionTypeList;
	CityListResponse cityList;
	private String fromPage;
	private int jobWillType = 100;
	/**
	 * Once true, list responses are still stored but no longer switch the state helper's view.
	 */
	boolean loadingCancelled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jobwill);
		// With no saved state, or one lacking "jobwilltype", the launching intent's extras supply
		// "jobwilltype" and "from". A bundle without "jobwilltype" yields 0, which takes the multi-page path just like 100.
		if (null == savedInstanceState || !savedInstanceState.containsKey("jobwilltype")) {
			savedInstanceState = getIntent().getExtras();
		}

		if (savedInstanceState != null) {

			jobWillType = savedInstanceState.getInt("jobwilltype");
			fromPage = savedInstanceState.getString("from");

		}
		// Each creation starts from an empty shared JobWillInfo, which guidePage.refreshView reads
		// when the summary is shown.
		BaseApplication.getContext().mJobWillInfo = new JobWillInfo();
		titleBar = (TitleBar) findViewById(R.id.viewTitleBar);
		contentLayout = (LinearLayout) findViewById(R.id.llJobWill);
		networkFailedView = findViewById(R.id.llNetworkFailed);
		loadingContainer = findViewById(R.id.rlLoadingContainer);
		pageLayout = (PageLayout) findViewById(R.id.viewPageLayout);

		stateHelper = new BusinessStateHelper(this, contentLayout, loadingContainer, networkFailedView);
		titleBar.btnBack.setOnClickListener(this);
		pageLayout.setOnScreenChangeListener(this);
		// Seven selection pages are added below, so the summary added after them sits at index 7,
		// one past the last counted page.
		pageCount = 7;

		// In the summary-only path pageCount 0 makes currentPage 0 equal pageCount, so the title
		// shows the commit text with no counter.
		if (jobWillType == 101) {
			pageCount = 0;
			guidePage = new GuidePage(this, 101, fromPage);
			pageLayout.addView(guidePage.getView());
			updatePageIndicator();
			// Even with zero delay, startTask runs on a later pass of the main message loop, after
			// onCreate has returned.
			handler.postDelayed(startTask, 0);
		} else {

			tradeParentList = new ItemListView(this, 101, fromPage);
			pageLayout.addView(tradeParentList);

			tradeChildList = new ItemListView(this, 102, fromPage);
			pageLayout.addView(tradeChildList);

			// Cached trades fill both trade pages at once, with the child page showing the first
			// trade's sub-trades, so the list must hold at least one trade; without a cache the
			// response fills them later.
			tradeList = DataUtils.getInstance().getPreferences("trade_list", TradeListResponse.class, null);
			if (tradeList != null) {
				tradeParentList.setItemInfos(buildTradeItems(tradeList.trades));
				tradeChildList.setItemInfos(buildTradeItems(tradeList.trades.get(0).son));
			} else {
				requestTradeList();
			}
			cityPicker = new CityListView(this, fromPage);
			pageLayout.addView(cityPicker);
			positionParentList = new ItemListView(this, 103, fromPage);
			pageLayout.addView(positionParentList);

			positionChildList = new ItemListView(this, 104, fromPage);
			pageLayout.addView(positionChildList);

			positionGrandChildList = new ItemListView(this, 105, fromPage);
			pageLayout.addView(positionGrandChildList);
			lastPage = new InputPanel(this, "JobWillActivity");
			pageLayout.addView(lastPage);

			guidePage = new GuidePage(this, 100, fromPage);
			pageLayout.addView(guidePage.getView());
			updatePageIndicator();
		}

	}

	/**
	 * Copies each trade's name and number into a new SelectItem in the same order, so a row's
	 * position is also its index into trades, which goNextGuidePage relies on.
	 */
	private static ArrayList<SelectItem> buildTradeItems(ArrayList<TradeInfo> trades) {

		ArrayList<SelectItem> selectItems = new ArrayList<SelectItem>();
		for (int i = 0; i < trades.size(); i++) {
			SelectItem selectItem = new SelectItem();
			selectItem.name = trades.get(i).trade_name;
			selectItem.num = trades.get(i).trade_num;
			selectItems.add(selectItem);
		}
		return selectItems;
	}

	/**
	 * Same mapping for position types, keeping row order equal to positions for the index lookups
	 * in cases 103 and 104.
	 */
	private static ArrayList<SelectItem> buildPositionItems(ArrayList<PositionTypeInfo> positions) {

		ArrayList<SelectItem> selectItems = new ArrayList<SelectItem>();
		for (int i = 0; i < positions.size(); i++) {
			SelectItem selectItem = new SelectItem();
			selectItem.name = positions.get(i).position_name;
			selectItem.num = positions.get(i).position_num;
			selectItems.add(selectItem);
		}
		return selectItems;
	}

	@Override
	public void onClick(View v) {

		// Only the title bar's back button acts here, stepping back one page like the hardware
		// back key.
		if (v.equals(titleBar.btnBack))

			goLastGuidePage();
		else if (v.equals(titleBar.btnRight)) {
		}
	}

	/**
	 * Puts the state helper into state 5 and requests the trade list; the result arrives in
	 * onMsgSearchComplete or onNetError.
	 */
	private void requestTradeList() {
		stateHelper.setViewShown(5);
		RequestSender.startRequest(new CityListParam(), Integer.valueOf(0), RequestType.TRADE_LIST, mHandler,
				"system/tradelist");
	}

	public void goLastGuidePage() {

		// On page 0 only the summary-only path finishes; any other type stays put, and because
		// onKeyDown consumes back, the activity is not left that way.
		if ((currentPage - 1) >= 0) {
			currentPage--;
			pageLayout.snapToScreen(currentPage);
			updatePageIndicator();

		} else if (jobWillType == 101) {
			finish();
		}

	}

	/**
	 * pageTag names the page the choice came from, matching the numbers given to the page
	 * constructors in onCreate, and index is the chosen row; the next page's list is rebuilt from
	 * it before moving, and unmatched tags such as 105 only advance.
	 */
	public void goNextGuidePage(int pageTag, int index) {

		switch (pageTag) {
		case 100:
			tradeList = DataUtils.getInstance().getPreferences("trade_list", TradeListResponse.class, null);
			if (tradeList != null) {
				tradeParentList.setItemInfos(buildTradeItems(tradeList.trades));
				tradeChildList.setItemInfos(buildTradeItems(tradeList.trades.get(0).son));
			} else {
				requestTradeList();
			}

			break;
		case 101:
			// An out-of-range index leaves the child list as it was, but the page still advances.
			if (index < tradeList.trades.size() && index >= 0) {
				ArrayList<TradeInfo> thirdTrades = tradeList.trades.get(index).son;
				tradeChildList.setItemInfos(buildTradeItems(thirdTrades));
			}
			break;
		// A sub-trade pick leads on to the city and position pages, so both lists load here, each
		// from cache or by request; cached position types fill all three levels along the first
		// entry's chain, e.g. positions[0].son[0].son on the third.
		case 102:

			cityList = DataUtils.getInstance().getPreferences("city_list", CityListResponse.class, null);
			if (cityList != null) {
				cityPicker.setData(cityList);

			} else {
				stateHelper.setViewShown(5);
				RequestSender.startRequest(new CityListParam(), Integer.valueOf(0), RequestType.CITY_LIST, mHandler,
						"system/citylist");
			}

			positionTypeList = DataUtils.getInstance().getPreferences("positiontype_list",
					PositionTypeListResponse.class, null);
			if (positionTypeList != null) {
				positionParentList.setItemInfos(buildPositionItems(positionTypeList.positions));
				positionChildList.setItemInfos(buildPositionItems(positionTypeList.positions.get(0).son));
				positionGrandChildList.setItemInfos(buildPositionItems(positionTypeList.positions.get(0).son.get(0).son));
			} else {
				stateHelper.setViewShown(5);
				RequestSender.startRequest(new CityListParam(), Integer.valueOf(0), RequestType.POSITIONTYPE_LIST,
						mHandler, "system/positionTypelist");
			}
			break;
		case 103:
			if (index < positionTypeList.positions.size() && index >= 0) {
				ArrayList<PositionTypeInfo> secondPositionTypes = positionTypeList.positions.get(index).son;
				positionChildList.setItemInfos(buildPositionItems(secondPositionTypes));
				// Kept for case 104, whose index points into this parent's children.
				selectedPositionIndex = index;
			}
			break;
		case 104:
			// Uses the last 103 pick, or the first position that pre-fills the list.
			if (index < positionTypeList.positions.get(selectedPositionIndex).son.size() && index >= 0) {
				ArrayList<PositionTypeInfo> thirdPositionTypes = positionTypeList.positions.get(selectedPositionIndex).son
						.get(index).son;
				positionGrandChildList.setItemInfos(buildPositionItems(thirdPositionTypes));
			}
			break;
		default:
			break;

		}
		// Runs for every tag, even right after a request starts, so the next page can show before
		// its data arrives.
		goNextGuidePage();
	}

	/**
	 * From the last selection page (currentPage 6, pageCount 7) it first refreshes the summary
	 * from JobWillInfo and then snaps to index 7; once on the summary it does nothing.
	 */
	public void goNextGuidePage() {

		if ((currentPage + 1) < pageCount) {
			currentPage++;
			pageLayout.snapToScreen(currentPage);
			updatePageIndicator();
		} else if ((currentPage + 1) == pageCount) {
			guidePage.refreshView(BaseApplication.getContext().mJobWillInfo);
			currentPage++;
			pageLayout.snapToScreen(currentPage);
			updatePageIndicator();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and routed to page navigation, so it leaves the activity only where
		// goLastGuidePage calls finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goLastGuidePage();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void updatePageIndicator() {
		// Only jobwilltype 100 toggles the back button, hiding it on the first page; the else
		// belongs to the inner if.
		if (jobWillType == 100)
			if (currentPage == 0)
				titleBar.btnBack.setVisibility(View.GONE);
			else
				titleBar.btnBack.setVisibility(View.VISIBLE);

		// Otherwise the title shows a 1-based counter, e.g. currentPage 2 with pageCount 7 gives
		// the title text followed by "  3/7".
		if (currentPage == pageCount) {
			titleBar.tvTitle.setText(R.string.guide_jobwill_commit);
		} else {
			StringBuilder builder = new StringBuilder(getString(R.string.guide_jobwill)).append("  ")
					.append(String.valueOf(currentPage + 1)).append("/").append(String.valueOf(pageCount));
			titleBar.tvTitle.setText(builder.toString());

			// Each counter update queues another pageScrollTask 200 ms later on the same handler.
			handler.postDelayed(pageScrollTask, 200);
		}
	}

	Handler handler = new Handler();

	private Runnable startTask = new StartTask(this);

	private Runnable pageScrollTask = new PageScrollTask(this);
	private final int timeoutMillis = 1000 * 15;

	/**
	 * Being static and package-visible with the activity as a parameter, these helpers let other
	 * code in this package cancel loading or start requests.
	 */
	static void setLoadingCancelled(JobWillActivity activity) {
		activity.loadingCancelled = true;
	}

	/**
	 * This and the next two helpers request only when no list is held yet and, unlike
	 * requestTradeList, leave the state helper's view unchanged.
	 */
	static void requestTradeListIfMissing(JobWillActivity activity) {
		if (activity.tradeList == null) {
			RequestSender.startRequest(new CityListParam(), Integer.valueOf(0), RequestType.TRADE_LIST,
					activity.mHandler, "system/tradelist");
		}
	}

	static void requestPositionTypeListIfMissing(JobWillActivity activity) {
		if (activity.positionTypeList == null) {
			RequestSender.startRequest(new CityListParam(), Integer.valueOf(0), RequestType.POSITIONTYPE_LIST,
					activity.mHandler, "system/positionTypelist");
		}
	}

	static void requestCityListIfMissing(JobWillActivity activity) {
		if (activity.cityList == null) {
			RequestSender.startRequest(new CityListParam(), Integer.valueOf(0), RequestType.CITY_LIST,
					activity.mHandler, "system/citylist");
		}
	}

	@Override
	public void onMsgSearchComplete(ResponseMessage msg) {
		super.onMsgSearchComplete(msg);

		switch (msg.type) {
		case CITY_LIST:
			if (!loadingCancelled) {
				stateHelper.setViewShown(1);

			}
			cityList = (CityListResponse) msg.data;
			DataUtils.getInstance().putPreferences("city_ver", cityList.ver);
			DataUtils.getInstance().putPreferences("city_list", cityList);
			if (cityPicker != null)
				cityPicker.setData(cityList);

			break;
		case TRADE_LIST:
			if (!loadingCancelled) {
				stateHelper.setViewShown(1);

			}
			tradeList = (TradeListResponse) msg.data;
			DataUtils.getInstance().putPreferences("trade_ver", tradeList.trade_ver);
			DataUtils.getInstance().putPreferences("trade_list", tradeList);
			if (tradeParentList != null && tradeChildList != null) {

				tradeParentList.setItemInfos(buildTradeItems(tradeList.trades));
				tradeChildList.setItemInfos(buildTradeItems(tradeList.trades.get(0).son));
			}
			break;
		case POSITIONTYPE_LIST:
			if (!loadingCancelled) {
				stateHelper.setViewShown(1);
			}
			positionTypeList = (PositionTypeListResponse) msg.data;
			DataUtils.getInstance().putPreferences("positiontype_ver", positionTypeList.position_ver);
			DataUtils.getInstance().putPreferences("positiontype_list", positionTypeList);
			if (positionParentList != null && positionChildList != null && positionGrandChildList != null) {
				positionParentList.setItemInfos(buildPositionItems(positionTypeList.positions));
				positionChildList.setItemInfos(buildPositionItems(positionTypeList.positions.get(0).son));
				positionGrandChildList.setItemInfos(buildPositionItems(positionTypeList.positions.get(0).son.get(0).son));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onNetError(ResponseMessage msg, int code) {

		// Any failed list request switches the state helper to state 3; other request types are
		// ignored.
		switch (msg.type) {
		case CITY_LIST:
			stateHelper.setViewShown(3);
			break;
		case TRADE_LIST:
			stateHelper.setViewShown(3);
			break;
		case POSITIONTYPE_LIST:
			stateHelper.setViewShown(3);
			break;
		default:
			break;
		}
	}

	/**
	 * PageLayout reports page changes such as swipes here, keeping currentPage in step so back and
	 * next count from the page actually shown.
	 */
	@Override
	public void onScreenChange(int currentPage) {
		this.currentPage = currentPage;
		updatePageIndicator();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			guidePage.refreshView(BaseApplication.getContext().mJobWillInfo);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacks(startTask);

	}
}
