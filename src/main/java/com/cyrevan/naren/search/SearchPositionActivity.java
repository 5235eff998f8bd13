/*
 * Screen where the user builds a position search from free text plus trade, job type and location
 * picks, which are held in the application-wide searchInfo object. Picker screens launched from
 * the select view write into that shared object, and onActivityResult redraws it. submitSearch
 * copies the text and picks into a SearchKeyWords, records it in the history store and opens
 * SearchResultActivity. For tourists, going back can enter the main tab screen once, controlled by
 * a preference flag, with a delayed task that onDestroy cancels. A receiver for a tourist
 * broadcast is registered in onCreate and unregistered in onDestroy.
 */
package com.cyrevan.naren.search;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.cyrevan.naren.R;
import com.cyrevan.naren.app.MainTabActivity;
import com.cyrevan.naren.app.MainTabViewPagerActivity;
import com.cyrevan.naren.data.JobWillInfo;
import com.cyrevan.naren.data.SearchKeyWords;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.jobwill.JobWillEditActivity;
import com.cyrevan.naren.profile.ProfileGeneralEditActivity;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.DataUtils;
import com.cyrevan.naren.utils.DateUtil;
import com.cyrevan.naren.utils.MyConvert;
import com.cyrevan.naren.utils.StringUtil;

import java.util.Date;

public class SearchPositionActivity extends BaseActivity {

	private SearchResizeLayout resizeLayout;
	TitleBar titleBar;
	SearchPositionEditView editView;
	SearchPositionSelectView selectView;
	private SearchPositionHistoryView historyView;
	private TouristReceiver touristReceiver;

	/**
	 * Picks come from the shared searchInfo rather than from the views, so they reflect whatever
	 * the pickers last stored. The display string joins the text and the three names with single
	 * spaces: text "java", trade "IT", type "dev" and location "SZ" give "java IT dev SZ".
	 */
	final void submitSearch() {
		JobWillInfo searchInfo = BaseApplication.getContext().searchInfo;
		String trade = searchInfo.job_trade_two;
		String tradeId = searchInfo.job_trade_id;

		String type = searchInfo.job_type_three;
		String typeId = searchInfo.job_type_id;

		String location = searchInfo.job_location;
		String locationId = searchInfo.job_location_id;

		String editTextkeyWords = MyConvert.checkText(editView.getText());
		String keyWords = editTextkeyWords + " " + trade + " " + type + " " + location;

		SearchKeyWords skw = new SearchKeyWords();
		skw.setUserId(BaseApplication.getContext().getUserId_2());// 设置用户id
		skw.setSearchTime(DateUtil.getString(new Date()));
		skw.setEditTextKeyWords(editTextkeyWords);
		skw.setTradeKeyWords(trade);
		skw.setTradeKeyWordsId(tradeId);
		skw.setTypeKeyWords(type);
		skw.setTypeKeyWordsId(typeId);
		skw.setLocationKeyWords(location);
		skw.setLocationKeyWordsId(locationId);

		// 判断搜索关键字是否为空
		if (!StringUtil.isNotNull(skw.getEditTextKeyWords()) && !StringUtil.isNotNull(skw.getTradeKeyWords())
				&& !StringUtil.isNotNull(skw.getTypeKeyWords()) && !StringUtil.isNotNull(skw.getLocationKeyWords())) {
			// Reached only when the text and all three picks are empty; nothing goes to history
			// and no search starts.
			showAlertDialog("请输入关键字或者填写行业、职位类型、工作地点任意一项");
			return;
		}

		// History is written only once the empty check has passed.
		historyView.historyStore.insertSearchPostionHistoryList(skw);

		// hide key edit
		editView.setInputPanelShow(false);

		Bundle bundle = new Bundle();
		// The result screen reads both keys from its extras: the object drives its search
		// controller and the joined string becomes its title.
		bundle.putSerializable("SearchKeyWords", skw);
		bundle.putString("keyWords", keyWords);
		startActivity(SearchResultActivity.class, bundle);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.equals(titleBar.backButton)) {
			if (DataUtils.isTourist()) {
				enterMainOrFinish();
			} else {
				finish();
			}

		} else if (v.equals(selectView.searchButton) || v.equals(titleBar.rightButton)) {
			// The select view's search button and the title bar's right button both submit.
			submitSearch();
		} else if (v.equals(selectView.tradeItem)) {
			// All three pickers share request code 301. onActivityResult does not check the code
			// and redraws from searchInfo on any OK result.
			Bundle bundle = new Bundle();
			bundle.putInt("EDITTYPE", 101);
			bundle.putString("FROM", "SearchPositionActivity");
			startActivityForResult(JobWillEditActivity.class, bundle, 301);
		} else if (v.equals(selectView.jobTypeItem)) {
			Bundle bundle = new Bundle();
			bundle.putInt("EDITTYPE", 102);
			bundle.putString("FROM", "SearchPositionActivity");
			startActivityForResult(JobWillEditActivity.class, bundle, 301);
		} else if (v.equals(selectView.locationItem)) {
			Bundle bundle = new Bundle();
			bundle.putInt("EDITTYPE", 104);
			bundle.putString("FROM", "SearchPositionActivity");
			startActivityForResult(ProfileGeneralEditActivity.class, bundle, 301);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.search_position_activity);

		Bundle bundle = null;
		if (savedInstanceState == null) {
			bundle = getIntent().getExtras();
		}

		// Paired with unregisterReceiver in onDestroy.
		touristReceiver = new TouristReceiver(this);
		IntentFilter filter = new IntentFilter("com.naren.tourist");
		registerReceiver(touristReceiver, filter);

		resizeLayout = (SearchResizeLayout) findViewById(R.id.searchResizeLayout);
		titleBar = (TitleBar) findViewById(R.id.viewTitleBar);
		editView = (SearchPositionEditView) findViewById(R.id.searchPositionEditView);
		selectView = (SearchPositionSelectView) findViewById(R.id.viewSearchPositionSelectView);
		historyView = (SearchPositionHistoryView) findViewById(R.id.viewSearchPositionHistoryView);

		titleBar.backButton.setOnClickListener(this);
		titleBar.rightButton.setOnClickListener(this);
		selectView.tradeItem.setOnClickListener(this);
		selectView.jobTypeItem.setOnClickListener(this);
		selectView.locationItem.setOnClickListener(this);
		selectView.searchButton.setOnClickListener(this);
		editView.setSearchEditEditor(new SearchEditListenerImpl(this));
		resizeLayout.setOnSoftStateListener(new SoftStateListenerImpl(this));
		historyView.setSearchPositionHistoryListItemInterface(new HistoryItemListenerImpl(this));

		// Each creation of this screen replaces the shared search criteria with a new JobWillInfo,
		// so picks from an earlier visit are not carried into this one.
		BaseApplication.getContext().searchInfo = new JobWillInfo();
		selectView.setDatas(BaseApplication.getContext().searchInfo);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Pickers store their choice in the shared searchInfo, so only the view needs redrawing; a
		// cancelled picker leaves the view as it was.
		if (resultCode == RESULT_OK) {
			selectView.setDatas(BaseApplication.getContext().searchInfo);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hides the keyboard and detaches the history observer. Removing delayedStartTask keeps it
		// from running after the screen is destroyed.
		editView.setInputPanelShow(false);
		historyView.unRegisterContentObserver();
		if (touristReceiver != null) {
			unregisterReceiver(touristReceiver);
		}
		handler.removeCallbacks(delayedStartTask);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key gets the same tourist handling as the title bar back button, and the event
		// is consumed here; other keys are passed on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (DataUtils.isTourist()) {
				enterMainOrFinish();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Keeps the keyboard closed each time the screen becomes visible, including on return from
		// a picker or the result screen.
		editView.setInputPanelShow(false);
	}

	private Handler handler = new Handler();
	private Runnable delayedStartTask = new DelayedStartTask(this);

	/**
	 * On the first tourist exit (the preference defaults to true), this shows a progress
	 * indicator, schedules delayedStartTask for 1500 ms later and starts the main tab screen with
	 * the current user info. The IsViewPagerFrame preference chooses which main screen opens. The
	 * flag is then set to false, so later exits just finish this screen.
	 */
	private void enterMainOrFinish() {
		if (DataUtils.getInstance().getPreferences("firstguidehomepage", true)) {
			onShowProgress(null, "正在加载中...");
			handler.postDelayed(delayedStartTask, 1500);
			Bundle bundle = new Bundle();
			bundle.putSerializable(UserInfo.TAG, BaseApplication.getContext().mUserInfo);
			if (DataUtils.getInstance().getPreferences("IsViewPagerFrame", false)) {
				startActivity(MainTabViewPagerActivity.class, bundle);
			} else {
				startActivity(MainTabActivity.class, bundle);
			}
			DataUtils.getInstance().putPreferences("firstguidehomepage", false);
		} else {
			finish();
		}
	}

}
