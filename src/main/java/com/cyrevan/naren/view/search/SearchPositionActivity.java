/*
 * Lets the user set trade, job type and location filters plus typed text, then records the search
 * in history and opens the result screen. The picker callback classes write each filter pick into
 * jobWill. jobWill is the application's jobWillInfo object when one exists, otherwise a new one.
 * Trade, job type and city data come from cached responses when present, and a request starts when
 * they are absent; while a picker's data is null, it shows a snackbar instead. The options menu
 * switches searchKeyWords between position and company mode.
 */
package com.cyrevan.naren.view.search;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.cyrevan.naren.R;
import com.cyrevan.naren.controller.CityListController;
import com.cyrevan.naren.controller.PositionTypeController;
import com.cyrevan.naren.controller.TradeListRequest;
import com.cyrevan.naren.model.CityInfo;
import com.cyrevan.naren.model.CommonItemData;
import com.cyrevan.naren.model.JobWillInfo;
import com.cyrevan.naren.model.PositionTypeInfo;
import com.cyrevan.naren.model.SearchKeyWords;
import com.cyrevan.naren.model.TradeInfo;
import com.cyrevan.naren.response.CityListResponse;
import com.cyrevan.naren.response.TradeListResponse;
import com.cyrevan.naren.ui.dialog.PickerDialogManager;
import com.cyrevan.naren.utils.ByteUtils;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.DateHelper;
import com.cyrevan.naren.utils.SnackbarHelper;
import com.cyrevan.naren.view.search.widget.SearchPositionEditView;
import com.cyrevan.naren.view.search.widget.SearchPositionHistoryView;
import com.cyrevan.naren.view.search.widget.SearchPositionSelectView;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;
import com.cyrevan.naren.view.viewcontroller.BaseApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <br>
 * 类描述：搜索界面。
 */
public class SearchPositionActivity extends BaseActivity {

	Toolbar toolbar;

	/**
	 * Views are bound in initData; initListeners and initEvents use them afterwards.
	 */
	SearchPositionEditView searchEditView;
	SearchPositionSelectView selectView;
	SearchPositionHistoryView historyView;

	/**
	 * Null when nothing was cached at startup; showTradePicker checks for this.
	 */
	private TradeListResponse tradeResponse;
	private CityListResponse cityResponse;
	private List<PositionTypeInfo> positionTypes;
	/**
	 * Shared with the picker callbacks, which write the chosen names and ids here.
	 */
	JobWillInfo jobWill;

	/**
	 * 关键字保存对象
	 */
	private SearchKeyWords searchKeyWords;

	/**
	 * Flattens the trades into trade_num and trade_name pairs for a one-level picker, passing the
	 * current trade name and id.
	 */
	private void showTradePicker() {
		if (tradeResponse == null) {
			SnackbarHelper.show(activity, "行业数据为空");
			return;
		}

		List<TradeInfo> allTradeInfos = tradeResponse.trades;
		List<CommonItemData> commonTradeInfos = new ArrayList<>();
		for (int i = 0; i < allTradeInfos.size(); i++) {
			commonTradeInfos.add(new CommonItemData(allTradeInfos.get(i).trade_num, allTradeInfos.get(i).trade_name));
		}

		new PickerDialogManager(activity).showPickerDialog(new TradeSelectCallback(this),
				new TradeUnlimitedCallback(this),
				commonTradeInfos, jobWill.job_trade_one, jobWill.job_trade_id, null, "", "",
				"按行业搜");
	}

	/**
	 * Opens the linked job type picker over the recombined list, passing the current second and
	 * third level names and the id.
	 */
	private void showPositionPicker() {
		if (positionTypes == null) {
			SnackbarHelper.show(activity, "职业数据为空");
			return;
		}

		new PickerDialogManager(activity)
				.showPickerlinkagePostionTypeDialog(new JobTypeSelectCallback(this), new JobTypeUnlimitedCallback(this), positionTypes,
						jobWill.job_type_two, "", jobWill.job_type_three, jobWill.job_type_id,
						"按职业搜");
	}

	/**
	 * Opens the linked province and city picker, passing the current province, city and location
	 * id.
	 */
	private void showLocationPicker() {
		if (cityResponse == null) {
			SnackbarHelper.show(activity, "工作地点数据为空");
			return;
		}

		ArrayList<CityInfo> cityInfos = cityResponse.citys;
		new PickerDialogManager(activity).showPickerlinkageDialog(new LocationSelectCallback(this),
				new LocationUnlimitedCallback(this), cityInfos,
				jobWill.job_province, "", jobWill.job_city, jobWill.job_location_id,
				"按地点搜");
	}

	/**
	 * 按关键词搜索
	 */
	final void searchJobs() {
		// Reads the current picks from jobWill; after an unlimited choice, those fields are empty
		// strings.
		String industry = jobWill.job_trade_one;
		String industryId = jobWill.job_trade_id;
		String position = jobWill.job_type_three;
		String positionId = jobWill.job_type_id;
		String locations = jobWill.job_location;
		String locationsId = jobWill.job_location_id;
		String keyword = ByteUtils.checkText(searchEditView.getText());
		// Typed text comes first in the title, so "java" with trade IT, type 工程师 and location A/B
		// gives "java IT 工程师 A/B".
		String search = keyword + " " + industry + " " + position + " " + locations;

		// The same searchKeyWords object is refilled on every search, so the mode chosen in the
		// menu carries over.
		searchKeyWords.setUserId(CommonDataUtils.getUserId());
		searchKeyWords.setSearchTime(DateHelper.getString(new Date()));
		searchKeyWords.setEditTextKeyWords(keyword);
		searchKeyWords.setTradeKeyWords(industry);
		searchKeyWords.setTradeKeyWordsId(industryId);
		searchKeyWords.setTypeKeyWords(position);
		searchKeyWords.setTypeKeyWordsId(positionId);
		searchKeyWords.setLocationKeyWords(locations);
		searchKeyWords.setLocationKeyWordsId(locationsId);

		// Saved to history before navigation, along with the user id and the time stamped above.
		this.historyView.historyDataManager.insertSearchPostionHistoryList(searchKeyWords);

		Bundle bundle = new Bundle();
		bundle.putSerializable("SearchKeyWords", this.searchKeyWords);
		bundle.putString("keyWords", search);
		// The result screen reads these two extras as SearchKeyWords and keyWords.
		startActivity(SearchResultActivity.class, bundle);
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.search_position_activity);
	}

	@Override
	protected void initViews() {
		setInputState(false);
	}

	@Override
	protected void initListeners() {
		// Relies on initData having bound selectView, searchEditView and historyView. onClick
		// handles taps on the four rows.
		selectView.tradeView.setOnClickListener(this);
		selectView.jobTypeView.setOnClickListener(this);
		selectView.locationView.setOnClickListener(this);
		selectView.searchButton.setOnClickListener(this);
		searchEditView.setSearchEditEditor(new SearchEditCallback(this));
		historyView.setSearchPositionHistoryListItemInterface(new HistoryItemCallback(this));
	}

	@Override
	protected void initEvents() {
		TradeListRequest tradeListRequest = new TradeListRequest(activity);
		// Each source returns cached data or null. A request is started below only for the sources
		// that returned null.
		this.tradeResponse = tradeListRequest.getmTradeListResponse();

		PositionTypeController positionTypeController = new PositionTypeController(activity);
		this.positionTypes = positionTypeController.getRecombinePositionTypeList(positionTypeController.getmPositionTypeListResponse());

		CityListController cityListController = new CityListController(activity);
		this.cityResponse = cityListController.getmCityListResponse();
		if (this.tradeResponse == null) {
			tradeListRequest.startRequest();
		}

		if (this.positionTypes == null) {
			positionTypeController.startRequest();
		}

		if (this.cityResponse == null) {
			cityListController.startRequest();
		}

		// When the application holds a jobWillInfo, jobWill is that same object, so picks made
		// here change it too.
		this.jobWill = BaseApplication.getContext().jobWillInfo;

		if (jobWill == null) {
			jobWill = new JobWillInfo();
		}

		// Fills the filter rows from jobWill before any picker is opened.
		selectView.setDatas(jobWill);
		initToolbar(toolbar, "搜索职位");
		// searchKeyWords exists only from this point on; searchJobs and the menu handlers rely on
		// it.
		searchKeyWords = new SearchKeyWords();
	}

	@Override
	protected void initData() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		searchEditView = (SearchPositionEditView) findViewById(R.id.searchPositionEditView);
		selectView = (SearchPositionSelectView) findViewById(R.id.viewSearchPositionSelectView);
		historyView = (SearchPositionHistoryView) findViewById(R.id.viewSearchPositionHistoryView);

	}

	@Override
	public void onClick(View v) {
		// The base handling runs first. The checks below then compare the tapped view with the
		// selectView children.
		super.onClick(v);
		if (v.equals(selectView.searchButton)) {
			searchJobs();

		} else if (v.equals(selectView.tradeView)) {
			showTradePicker();

		} else if (v.equals(selectView.jobTypeView)) {
			showPositionPicker();
		} else if (v.equals(selectView.locationView)) {
			showLocationPicker();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_search, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guarded because historyView is bound only once initData has run.
		if (historyView != null) {
			historyView.unRegisterContentObserver();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.search_postion) {
			// The values "postion" and "company" are stored as they are in searchKeyWords and go
			// out with the next search.
			searchKeyWords.setCompanyOrPostion("postion");
			initToolbar(toolbar, "搜索职位");
			return true;
		} else if (id == R.id.search_company) {
			searchKeyWords.setCompanyOrPostion("company");
			initToolbar(toolbar, "搜索公司");
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (selectView != null) {
			// Refreshes the rows from the application's jobWillInfo, which may have changed while
			// the screen was hidden. The jobWill field itself is not replaced here.
			selectView.setDatas(BaseApplication.getContext().jobWillInfo);
		}

	}
}
