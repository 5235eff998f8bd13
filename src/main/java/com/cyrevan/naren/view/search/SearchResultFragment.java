/*
 * Shows search results for positions or companies, picked by the mode string "company" or
 * "postion" in searchKeyWords. refresh builds a new SearchPositionParam from the keywords and
 * requests page 0 tagged with attachment 0; onLoad advances page_index and sends the same request
 * tagged 1. onMsgSearchComplete and onNetError route replies by request type and tag: first pages
 * replace positionResponse or unitResponse and feed the adapter, and later pages are appended to
 * them. Helper classes in this package use the package-visible fields to stop the spinner, retry,
 * reload on broadcast and send favorite requests, which in turn trigger a reload.
 */
package com.cyrevan.naren.view.search;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.adapter.PositionListAdapter;
import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.http.NetworkParam;
import com.cyrevan.naren.http.RequestStarter;
import com.cyrevan.naren.http.RequestType;
import com.cyrevan.naren.model.PositionInfo;
import com.cyrevan.naren.model.SearchKeyWords;
import com.cyrevan.naren.param.FavoritePositionListParam;
import com.cyrevan.naren.param.FavoriteUnitListParam;
import com.cyrevan.naren.param.SearchPositionParam;
import com.cyrevan.naren.response.FavoritePositionListResponse;
import com.cyrevan.naren.response.FavoriteUnitListResponse;
import com.cyrevan.naren.response.PositionListResponse;
import com.cyrevan.naren.response.UnitListResponse;
import com.cyrevan.naren.ui.adapter.LoadMoreAdapter;
import com.cyrevan.naren.ui.adapter.OnLoadListener;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.SnackbarHelper;
import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.utils.ToastUtils;
import com.cyrevan.naren.view.position.PositionDetailActivity;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;
import com.cyrevan.naren.view.viewcontroller.BaseApplication;
import com.cyrevan.naren.view.viewcontroller.BaseController;
import com.pnikosis.materialishprogress.ProgressWheel;

/**
 * 搜索结果页面显示页<br>
 */
public class SearchResultFragment extends BaseController implements
		AdapterView.OnItemClickListener, OnLoadListener {

	private View searchPositionView; // 搜索结果视图
	private ListView resultList;
	private PositionListAdapter adapter;
	private LoadMoreAdapter loadMoreAdapter;
	private View networkFailedView; // 获取数据失败的情况下显示
	/**
	 * Package-visible so the spinner stopper runnables can stop it.
	 */
	ProgressWheel progressWheel; // 进度指示器
	/**
	 * Created anew by each refresh and reused by onLoad, so refresh must run before any load-more.
	 */
	private SearchPositionParam searchParam; // 搜索条件对象
	/**
	 * Holds every page loaded so far; load-more appends to its positions list, and its size sets
	 * the page size of later reloads.
	 */
	PositionListResponse positionResponse; // 搜索结果
	/**
	 * Same role as positionResponse, for company searches.
	 */
	UnitListResponse unitResponse; // 公司返回的结果
	private PositionInfo selectedPosition;

	private LinearLayout emptyLayout; // 当没有满足约束条件的职位存在时
	private TextView emptyText;
	private SearchRefreshReceiver receiver; // 接收刷新界面的消息
	private TextView retryButton;

	/**
	 * Only sent as admin_bole_id when sourceActivity is "OtherPeopleInfoActivity"; set it before
	 * refresh.
	 */
	private String boleId;
	/**
	 * Picks the empty-list message in that same case.
	 */
	private String boleType;
	private String sourceType;
	private String sourceActivity;

	private SearchNotifyListener searchNotifyListener;
	// 搜索出来结果相当于初始化的时候的搜索后，要让onPositionListResponse不提醒
	boolean suppressNotify = false;

	/**
	 * True while a load-more request is pending; favorite and subscribe requests are dropped until
	 * its reply or error arrives.
	 */
	private boolean loading = false;
	/**
	 * Its mode string decides every branch between company and position handling; any other value
	 * matches neither branch.
	 */
	SearchKeyWords searchKeyWords;

	/**
	 * 初始化并绑定事件监听器
	 */
	public SearchResultFragment(BaseActivity activity,
								SearchKeyWords searchKeyWords, String sourceActivity,
								String sourceType) {

		this.activity = activity;
		this.searchKeyWords = searchKeyWords;
		if (this.searchKeyWords == null) {
			this.searchKeyWords = new SearchKeyWords();
		}
		this.sourceActivity = sourceActivity;
		this.sourceType = sourceType;

		// Views must exist before listeners bind to them; the receiver is registered last and must
		// be removed through unregisterReceiver. No request is sent here, so the caller starts the
		// first search with refresh.
		initViews();
		bindListeners();
		registerReceiver();
	}

	/**
	 * Handles a page-0 position reply. A null positions list returns with no UI change; an empty
	 * one shows the empty layout but keeps the previous positionResponse; a non-empty one replaces
	 * positionResponse and updates the adapter. A failed reply shows the failure view only when
	 * notifications are not suppressed, so a suppressed reload that fails shows nothing.
	 */
	private void onPositionListResponse(NetworkParam netParam) {
		PositionListResponse response = (PositionListResponse) netParam.response;
		if (response.err_code == 0) {
			if (response.positions == null)
				return; // 拒绝空指针
			if (response.positions.size() == 0) {
				if (!suppressNotify && searchNotifyListener != null) {
					searchNotifyListener.serrchNotifyNodata();
				}
				// 数据为空的情况下显示
				resultList.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);

				StringBuilder builder = new StringBuilder();
				// Results opened from another person's profile get a short message chosen by
				// boleType "2" or "3"; any other boleType leaves the text empty.
				if (StringUtils.isNotNull(sourceActivity)
						&& "OtherPeopleInfoActivity".equals(sourceActivity)) {
					if ("2".equals(boleType)) {
						builder.append("hr还没有发布职位");
					} else if ("3".equals(boleType)) {
						builder.append("boss还没有发布职位");
					}
				} else {
					builder.append("当前搜索条件下没有适合职位，建议你：");
					builder.append("\n");
					builder.append("1.输入具体职位名，如：销售经理");
					builder.append("\n");
					builder.append("2.行业、职能是否选择有误");
					builder.append("\n");
					builder.append("3.如果使用了筛选器，请更改筛选条件");
				}
				emptyText.setText(builder.toString());
			} else {
				if (!suppressNotify && searchNotifyListener != null) {
					searchNotifyListener.searchNotifySuccess();
				}
				resultList.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
				positionResponse = response;
				updateAdapter();
			}

		} else if (!suppressNotify) {
			// 默认刷新结果失败
			if (searchNotifyListener != null) {
				searchNotifyListener.searchNotifyFail();
			}
			networkFailedView.setVisibility(View.VISIBLE);
		}
	}

	/** 公司关注 */
	final void unitCollect(final String operation, final String unitId) {
		// Dropped while a load-more is pending. The reply comes back as GET_FAVORITE_UNIT_LIST in
		// onMsgSearchComplete, which reloads the list.
		if (loading) {
			return;
		}
		FavoriteUnitListParam param = new FavoriteUnitListParam();
		param.user_auth_id = CommonDataUtils.getUserId();
		param.unit_id = unitId;
		param.operation = operation;
		RequestStarter.startRequest(param, RequestType.GET_FAVORITE_UNIT_LIST,
				handler, ApiUrl.URL_GET_FAVORITE_UNIT_LIST);

	}

	private void registerReceiver() {
		receiver = new SearchRefreshReceiver(this);
		// SearchRefreshReceiver reruns the search whenever this action is broadcast.
		IntentFilter filter = new IntentFilter("com.naren.nearbypostion");
		activity.registerReceiver(receiver, filter);
	}

	/**
	 * Handles a page-0 company reply like the position one, except that suppressNotify is not
	 * checked and no no-data callback is fired.
	 */
	private void onUnitListResponse(NetworkParam netParam) {
		UnitListResponse response = (UnitListResponse) netParam.response;

		if (response.err_code == 0) {
			if (response.units == null)
				return; // 拒绝空指针
			if (response.units.size() == 0) {
				// 数据为空的情况下显示
				resultList.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);

				StringBuilder builder = new StringBuilder();
				builder.append("当前搜索条件下没有适合的公司");
				emptyText.setText(builder.toString());
			} else {
				if (searchNotifyListener != null) {
					searchNotifyListener.searchNotifySuccess();
				}
				resultList.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
				unitResponse = response;
				updateAdapter();
			}

		} else {
			if (searchNotifyListener != null) {
				searchNotifyListener.searchNotifyFail();
			}
			networkFailedView.setVisibility(View.VISIBLE);
		}
	}

	private void initViews() {
		// Inflated without a parent; the host gets it through getSearchPostionView.
		searchPositionView = View
				.inflate(activity, R.layout.search_position_view, null);
		resultList = (ListView) searchPositionView
				.findViewById(R.id.list_refresh);
		networkFailedView = searchPositionView.findViewById(R.id.llNetworkFailed);
		retryButton = (TextView) searchPositionView.findViewById(R.id.btnRetry);
		progressWheel = (ProgressWheel) searchPositionView
				.findViewById(R.id.progress_wheel);
		emptyLayout = (LinearLayout) searchPositionView
				.findViewById(R.id.search_position_isnul_ll);
		emptyText = (TextView) searchPositionView
				.findViewById(R.id.search_position_isnul_text);

	}

	/**
	 * Appends a later page to the existing positionResponse, so a page-0 reply with results must
	 * have arrived first; the totalcount of the newest page is passed on to loadMoreAdapter.
	 */
	private void onPositionLoadMoreResponse(NetworkParam netParam) {
		PositionListResponse response = (PositionListResponse) netParam.response;
		if (response.err_code == 0) {
			if (response.positions == null)
				return;
			positionResponse.positions.addAll(response.positions);
			adapter.setDatas(positionResponse.positions);
			adapter.notifyDataSetChanged();
			if (loadMoreAdapter != null) {
				loadMoreAdapter.setTotalCount(positionResponse.totalcount);
			}
		} else {
			// A failed page moves back the page index advanced in onLoad and clears the stop flag.
			rollBackPageIndex();
			if (loadMoreAdapter != null) {
				loadMoreAdapter.setStopLoad(false);
			}
		}
	}

	private void rollBackPageIndex() {
		// Undoes the increment made in onLoad, for example "3" becomes "2", so the next load asks
		// for the same page again; page_index must hold an integer, as refresh sets it to "0".
		searchParam.page_index = String.valueOf(Integer.valueOf(searchParam.page_index) - 1);
	}

	private void bindListeners() {
		resultList.setOnItemClickListener(this);
		// Retry always reloads with page size 15, not the count already loaded.
		retryButton.setOnClickListener(new RetryClickListener(this));
	}

	// 获取更多搜索结果的时候
	private void onUnitLoadMoreResponse(NetworkParam netParam) {
		// Same as the position load-more, for company pages appended to unitResponse.
		UnitListResponse response = (UnitListResponse) netParam.response;
		if (response.err_code == 0) {
			if (response.units == null)
				return;
			unitResponse.units.addAll(response.units);
			adapter.setDatas(unitResponse.units);
			adapter.notifyDataSetChanged();
			if (loadMoreAdapter != null) {
				loadMoreAdapter.setTotalCount(unitResponse.totalcount);
			}
		} else {
			rollBackPageIndex();
			if (loadMoreAdapter != null) {
				loadMoreAdapter.setStopLoad(false);
			}
		}
	}

	/**
	 * 更新结果列表
	 */
	private void updateAdapter() {
		// The first call builds the adapter pair and wires load-more; the response for the current
		// mode must be non-null, and the mode must be "company" or "postion" for loadMoreAdapter
		// to be created.
		if (adapter == null) {
			adapter = new PositionListAdapter(activity);
			if (searchKeyWords.getCompanyOrPostion().equals("company")) {// 搜索“公司”
				adapter.setIsCompany(true);
				adapter.setDatas(unitResponse.units);
				// Wraps adapter, starting from the total count of this first page.
				loadMoreAdapter = new LoadMoreAdapter(activity, adapter,
						unitResponse.totalcount);
			} else if (searchKeyWords.getCompanyOrPostion().equals("postion")) {// 搜索“职位”
				adapter.setIsCompany(false);
				adapter.setDatas(positionResponse.positions);
				loadMoreAdapter = new LoadMoreAdapter(activity, adapter,
						positionResponse.totalcount);

			}
			loadMoreAdapter.setOnLoadMoreListener(this);

			loadMoreAdapter.setAutoLoad(true);
			resultList.setAdapter(loadMoreAdapter);

			// Favorite and subscribe taps in rows reach posctionCollect and unitCollect through
			// this callback.
			adapter.setOnProfileFavoriteListCallBack(new FavoriteActionCallback(
					this));
		} else {
			// Later calls only swap in the new data list and redraw; the load-more wrapper stays
			// as first built.
			if (searchKeyWords.getCompanyOrPostion().equals("company")) {
				adapter.setIsCompany(true);
				adapter.setDatas(unitResponse.units);

			} else if (searchKeyWords.getCompanyOrPostion().equals("postion")) {
				adapter.setIsCompany(false);
				adapter.setDatas(positionResponse.positions);
			}
			adapter.notifyDataSetChanged();
		}
	}

	public ListView getInformationList() {
		return resultList;
	}

	public View getSearchPostionView() {
		return searchPositionView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// Reads through the ListView, so the item comes from loadMoreAdapter and is cast to
		// PositionInfo in both modes.
		selectedPosition = (PositionInfo) resultList.getItemAtPosition(position);
		if (null != selectedPosition) {
			if (sourceActivity != null
					&& "OtherPeopleInfoActivity".equals(sourceActivity)) {
				Intent intent = new Intent("com.naren.interview.finish");
				activity.sendBroadcast(intent);
			}

			Bundle bundle = new Bundle();
			// Marking the row read before the detail screen opens lets the list redraw it at once;
			// readstate must not be null.
			if (!selectedPosition.readstate.equals("1")) {// 点击之后直接置为已读
				selectedPosition.readstate = "1";
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}

			}
			bundle.putString("PositionID", selectedPosition.position_id);
			bundle.putString("PositionState", selectedPosition.state);
			bundle.putString("PositionMode", selectedPosition.position_mode);
			bundle.putString("collected", selectedPosition.collected);
			// The "from" extra follows sourceType, not sourceActivity: only "HRDETAIL" yields
			// "OtherPeopleInfoActivity".
			if (StringUtils.isNotNull(sourceType)
					&& "HRDETAIL".equals(sourceType)) {
				bundle.putString("from", "OtherPeopleInfoActivity");
			} else {
				bundle.putString("from", "SearchPostion");
			}

			// In company mode the bundle is built but no screen opens; a snackbar is shown
			// instead.
			if (searchKeyWords.getCompanyOrPostion().equals("company")) {
				SnackbarHelper.show(activity, "此功能暂未开放，敬请期待");
			} else if (searchKeyWords.getCompanyOrPostion().equals("postion")) {
				activity.startActivity(PositionDetailActivity.class, bundle);
			}

		}
	}

	@Override
	public void onLoad(AdapterView<?> parent) {
		// Set before sending so favorite taps are ignored until the attachment-1 reply or error
		// clears it.
		loading = true;
		// Location is re-read for each page; countofpage and the other filters stay as refresh set
		// them.
		searchParam.longitude = String.valueOf(BaseApplication.getContext()
				.getLocation().getLongitude());
		searchParam.latitude = String.valueOf(BaseApplication.getContext()
				.getLocation().getLatitude());
		// Advances the page before sending, for example "0" to "1"; a failed reply rolls it back
		// through rollBackPageIndex.
		searchParam.page_index = String.valueOf(Integer
				.valueOf(searchParam.page_index) + 1);

		if (searchKeyWords.getCompanyOrPostion().equals("company")) {
			// Attachment 1 marks the request as load-more when the reply is routed.
			RequestStarter.startRequest(searchParam, 1,
					RequestType.SEARCH_COMPANY_LIST, handler,
					ApiUrl.SEARCH_COMPANY_LIST);
		} else if (searchKeyWords.getCompanyOrPostion().equals("postion")) {
			RequestStarter.startRequest(searchParam, 1,
					RequestType.SEARCH_POSITION_LIST, handler,
					ApiUrl.SEARCH_POSITION_LIST);
		}

	}

	@Override
	public void onMsgSearchComplete(NetworkParam netParam) {
		// Attachment 0 comes from refresh and 1 from onLoad; any other tag is ignored.
		switch (netParam.key) {
			// 刷新结果的时候
			case SEARCH_POSITION_LIST:
				switch ((Integer) netParam.attachment) {
					// 获取成功后将spinner关闭
					case 0:
						// The spinner is stopped half a second later through a posted runnable,
						// whatever the reply holds.
						progressWheel.postDelayed(new PositionSpinnerStopper(
								this), 500);
						onPositionListResponse(netParam);
						// Cleared only after the reply is handled, so one suppressed reload stays
						// silent and the next one notifies again.
						suppressNotify = false;
						break;
					// 加载更多的时候
					case 1:
						loading = false;
						onPositionLoadMoreResponse(netParam);
						break;
					default:
						break;
				}
				break;
			case SEARCH_COMPANY_LIST:
				switch ((Integer) netParam.attachment) {
					// 获取成功后将spinner关闭
					case 0:
						progressWheel.postDelayed(new CompanySpinnerStopper(
								this), 500);
						onUnitListResponse(netParam);
						break;
					// 加载更多的时候
					case 1:
						loading = false;
						onUnitLoadMoreResponse(netParam);
						break;
					default:
						break;
				}
				break;
			// 公司关注
			case GET_FAVORITE_UNIT_LIST:
				FavoriteUnitListResponse response1 = (FavoriteUnitListResponse) netParam.response;
				if (response1.err_code == 0) {
					// Screens listening for this action are told the favorites changed; then the
					// list reloads from page 0 with the loaded count as page size.
					Intent intent = new Intent(
							"com.cyrevan.naren.ProfileUnitCollectFragment");
					activity.sendBroadcast(intent);
					// 刷新之后去第一页
					refresh(unitResponse != null ? unitResponse.units.size() : 15);

				} else {
					ToastUtils.showCustom(activity, "操作失败");
				}
				break;
			case GET_FAVORITE_POSITION_LIST:
				FavoritePositionListResponse response = (FavoritePositionListResponse) netParam.response;
				if (response.err_code == 0) {
					Intent intent = new Intent(
							"com.cyrevan.naren.ProfilePostionCollectFragment");
					activity.sendBroadcast(intent);
					// Set before the reload so its page-0 reply does not fire the listener; the
					// attachment-0 case above clears it.
					suppressNotify = true;
					// 刷新之后去第一页

					refresh(positionResponse != null ? positionResponse.positions
							.size() : 15);
				} else {
					ToastUtils.showCustom(activity, "操作失败");
				}
				break;
		}

	}

	/**
	 * 联网出错的处理
	 */
	@Override
	public void onNetError(NetworkParam netParam, int errorCode) {
		// Error routing mirrors onMsgSearchComplete: tag 0 is a refresh, 1 a load-more, and other
		// tags go to the base class.
		switch (netParam.key) {
			case SEARCH_POSITION_LIST:
				// 获取数据失败，没有满足条件的搜索结果
				if (searchNotifyListener != null) {
					// Fired for both refresh and load-more failures, before the tag is checked and
					// regardless of suppressNotify.
					searchNotifyListener.searchNotifyFail();
				}
				switch ((Integer) netParam.attachment) {
					case 0:// 加载用户界面错误处理
						if (progressWheel.isSpinning()) {
							progressWheel.stopSpinning();
						}
						resultList.setVisibility(View.GONE);
						suppressNotify = false;
						networkFailedView.setVisibility(View.VISIBLE);
					// Case 0 falls through to share this cleanup; the tag check keeps the page
					// rollback for load-more only, since a refresh already starts at "0".
					case 1: // Fallthrough 加载更多错误内容
						if ((Integer) netParam.attachment == 1) {
							rollBackPageIndex();
						}
						loading = false;
						if (loadMoreAdapter != null) {
							loadMoreAdapter.setStopLoad(false);
						}
						break;
					default:
						super.onNetError(netParam, errorCode);
						return;
				}
				break;
			case SEARCH_COMPANY_LIST:
				// Company errors do not fire the listener.
				switch ((Integer) netParam.attachment) {
					case 0:// 加载用户界面错误处理
						if (progressWheel.isSpinning()) {
							progressWheel.stopSpinning();
						}
						resultList.setVisibility(View.GONE);
						networkFailedView.setVisibility(View.VISIBLE);
					case 1: // Fallthrough 加载更多错误内容
						if ((Integer) netParam.attachment == 1) {
							rollBackPageIndex();
						}
						loading = false;
						if (loadMoreAdapter != null) {
							loadMoreAdapter.setStopLoad(false);
						}
						break;
					default:
						super.onNetError(netParam, errorCode);
						return;
				}
				break;
			// 公司关注、职位收藏
			case GET_FAVORITE_UNIT_LIST:
			case GET_FAVORITE_POSITION_LIST:
				// Both favorite requests report failure with the same toast and leave the list
				// untouched.
				ToastUtils.showCustom(activity, "操作失败");
				break;
			default:
				super.onNetError(netParam, errorCode);
				break;
		}

	}

	public void posctionCollect(final String operation, final String positionId) {
		// Dropped while a load-more is pending; the reply comes back as
		// GET_FAVORITE_POSITION_LIST.
		if (loading) {
			return;
		}

		// 收藏职位
		FavoritePositionListParam param = new FavoritePositionListParam();
		param.user_auth_id = CommonDataUtils.getUserId();
		param.position_id = positionId;
		param.operation = operation;

		RequestStarter.startRequest(param,
				RequestType.GET_FAVORITE_POSITION_LIST, handler,
				ApiUrl.URL_GET_FAVORITE_POSITION_LIST);

	}

	/**
	 * 调用一次刷新控件
	 */
	public void refresh(final int pageSize) {
		// Clears the failure and empty views before the new search; the list itself keeps its rows
		// until the reply.
		networkFailedView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);

		// The spinner is not started for searches opened from another person's profile.
		if ((sourceActivity == null || !"OtherPeopleInfoActivity"
				.equals(sourceActivity)) && !progressWheel.isSpinning()) {
			progressWheel.spin();
		}

		// 搜索条件赋值
		searchParam = new SearchPositionParam();
		// A new param object discards the previous page index and filters; pageSize becomes
		// countofpage and page_index restarts at "0".
		searchParam.longitude = String.valueOf(BaseApplication.getContext()
				.getLocation().getLongitude());
		searchParam.latitude = String.valueOf(BaseApplication.getContext()
				.getLocation().getLatitude());
		searchParam.countofpage = String.valueOf(pageSize);
		searchParam.page_index = String.valueOf(0);
		// Company searches send the user id as user_auth_id, position searches as user_id.
		if (searchKeyWords.getCompanyOrPostion().equals("company")) {// 搜索“公司”
			searchParam.user_auth_id = CommonDataUtils.getUserId();
			searchParam.isCompany = true;
		} else if (searchKeyWords.getCompanyOrPostion().equals("postion")) {// 搜索“职位”
			searchParam.user_id = CommonDataUtils.getUserId();
			searchParam.isCompany = false;
		}

		// 取出新增加的键值对 搜索条件
		// 薪资范围
		String salaryKeyWords =searchKeyWords.getSalaryKeyWords();
		// Maps the salary label to a bound pair: "3501-5000" gives low "3501" and high "5000",
		// "面议" gives "0" and "0", "不限" or "" clears both, and "25001以上" leaves high empty; an
		// unlisted label leaves both as the new param object has them.
		if ("不限".equals(salaryKeyWords)||"".equals(salaryKeyWords)) {
			searchParam.low_income = "";
			searchParam.high_income = "";
        } else if ("面议".equals(salaryKeyWords)) {
			searchParam.low_income = "0";
			searchParam.high_income = "0";

		} else if ("2500以下".equals(salaryKeyWords)) {
			searchParam.low_income = "1";
			searchParam.high_income = "2500";

		} else if ("2500-3500".equals(salaryKeyWords)) {
			searchParam.low_income = "2500";
			searchParam.high_income = "3500";

		} else if ("3501-5000".equals(salaryKeyWords)) {
			searchParam.low_income = "3501";
			searchParam.high_income = "5000";

		} else if ("5001-8000".equals(salaryKeyWords)) {
			searchParam.low_income = "5001";
			searchParam.high_income = "8000";

		} else if ("8001-12000".equals(salaryKeyWords)) {
			searchParam.low_income = "8001";
			searchParam.high_income = "12000";

		} else if ("12001-15000".equals(salaryKeyWords)) {
			searchParam.low_income = "12001";
			searchParam.high_income = "15000";

		} else if ("15001-25000".equals(salaryKeyWords)) {
			searchParam.low_income = "15001";
			searchParam.high_income = "25000";

		} else if ("25001以上".equals(salaryKeyWords)) {
			searchParam.low_income = "25001";
			searchParam.high_income = "";
		}

		// 公司性质
		String propertyKeyWordsId =searchKeyWords.getPropertyKeyWordsId();
		// A "0" or empty id clears the filter; any other value, including null, is passed on
		// unchanged.
		if ("0".equals(propertyKeyWordsId)||"".equals(propertyKeyWordsId)) {
           searchParam.unit_type = "";
		} else {
			searchParam.unit_type = searchKeyWords.getPropertyKeyWordsId();
		}

		// 公司规模
		String scaleKeyWordsId=searchKeyWords.getScaleKeyWordsId();
		// Same rule as the company type filter.
		if ("0".equals(scaleKeyWordsId)||"".equals(scaleKeyWordsId)){
			searchParam.unit_scale = "";
		}else {
			searchParam.unit_scale = searchKeyWords.getScaleKeyWordsId();
		}
		// 行业
		searchParam.trade = searchKeyWords.getTradeKeyWordsId();
		// 职能
		searchParam.position_type = searchKeyWords.getTypeKeyWordsId();

		// 区域
		searchParam.worklocation = searchKeyWords.getLocationKeyWordsId();

		// 搜索关键字
		searchParam.keywords = searchKeyWords.getEditTextKeyWords();
		// Restricts results to boleId when shown on another person's profile.
		if (StringUtils.isNotNull(sourceActivity)
				&& "OtherPeopleInfoActivity".equals(sourceActivity)) {
			searchParam.admin_bole_id = boleId;
		}
		emptyLayout.setVisibility(View.GONE);

		// Attachment 0 marks this as a first-page request whose reply replaces the list.
		if (searchKeyWords.getCompanyOrPostion().equals("company")) {
			RequestStarter.startRequest(searchParam, 0,
					RequestType.SEARCH_COMPANY_LIST, handler,
					ApiUrl.SEARCH_COMPANY_LIST);
		} else if (searchKeyWords.getCompanyOrPostion().equals("postion")) {
			RequestStarter.startRequest(searchParam, 0,
					RequestType.SEARCH_POSITION_LIST, handler,
					ApiUrl.SEARCH_POSITION_LIST);

		}

	}

	public void setBoleId(String boleId) {
		this.boleId = boleId;

	}

	public void setBoleType(String boleType) {
		this.boleType = boleType;
	}

	public void setSearchNotifyListener(
			SearchNotifyListener searchNotifyListener) {
		// Optional; every notify call checks it for null first.
		this.searchNotifyListener = searchNotifyListener;
	}

	public void unregisterReceiver() {
		// The host must call this when done, since the constructor registered the receiver with
		// the activity.
		if (receiver != null) {
			activity.unregisterReceiver(receiver);
		}

	}

}
