/*
 * Shows a pull-to-refresh, auto-paging list of positions and actions fetched from
 * "bole/get_all_actions", and routes taps on its rows to the detail, intention or chat screens.
 * refresh() builds the shared listParam and sends the first page with tag 0. onLoad() reuses that
 * listParam, advances its page and sends tag 1. onMsgSearchComplete and onNetError then update the
 * list or the state views according to that tag. The constructor also prompts for an incomplete
 * profile, may open the guide or job-will screens, and registers two receivers that stay active
 * until unregisterReceiver() is called.
 */
package com.cyrevan.naren.sociality.frame;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.app.FirstGuideActivity;
import com.cyrevan.naren.data.PositionInfo;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.jobwill.JobWillActivity;
import com.cyrevan.naren.param.PositionListParam;
import com.cyrevan.naren.request.RequestSender;
import com.cyrevan.naren.request.RequestType;
import com.cyrevan.naren.request.ResponseMessage;
import com.cyrevan.naren.response.PositionListResponse;
import com.cyrevan.naren.sociality.IntentionActivity;
import com.cyrevan.naren.sociality.PositionDetailActivity;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.ui.loadmore.LoadMoreAdapter;
import com.cyrevan.naren.ui.loadmore.OnLoadMoreListener;
import com.cyrevan.naren.ui.dialog.DialogUtils;
import com.cyrevan.naren.ui.listview.ListViewHelper;
import com.cyrevan.naren.ui.commonUsePull.PullToRefreshLayout;
import com.cyrevan.naren.ui.commonUsePull.PullableListView;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.BaseContainer;
import com.cyrevan.naren.utils.BusinessStateHelper;
import com.cyrevan.naren.utils.DataUtils;
import com.cyrevan.naren.utils.StringUtil;
import com.cyrevan.naren.utils.WrapActivity;

public final class MyInformation extends BaseContainer implements AdapterView.OnItemClickListener, OnLoadMoreListener {
    /**
     * Filled lazily by buildRequestCodeMap and indexed by RequestType ordinal; a type with no
     * assignment keeps 0, which matches no case in the switches here.
     */
    private static int[] requestCodeMap;
    private PositionAdapter    positionAdapter;
    private PositionListParam  listParam;
    /**
     * Holds the latest first-page response; load-more pages are appended to its positions list, so
     * item clicks index into the combined list.
     */
    private PositionListResponse listResponse;
    private LoadMoreAdapter loadMoreAdapter;
    private PositionInfo     selectedPosition;
    /**
     * Kept here because each first-page response builds a new PositionAdapter, which must receive
     * this count again.
     */
    private int messageCount = 0;
    /**
     * When true, a first-page result or error ends the pull-to-refresh gesture instead of changing
     * the state view; the code shown here only ever clears it.
     */
    boolean      isRefreshing       = false;
    /**
     * Selects the "0" rather than "1" header argument for one first-page response, then is
     * cleared.
     */
    boolean      perfectInfoDone    = false;
    /**
     * True until the first successful first-page response; while it is true, or while refreshing,
     * the load-more adapter wraps the ListViewHelper instead of the bare adapter.
     */
    private boolean isFirstLoad    = false;
	private View                   rootView;
	private View                   networkFailedView;
	private View                   loadingContainer;
	private Button                 retryButton;
	private PullableListView       listView;
	private PullToRefreshLayout    refreshLayout;
	private TitleBar titleBar;
	private BusinessStateHelper stateHelper;
    private MyInformation$ShowPerfectInformationDialogReceiver perfectInfoReceiver;
    private TouristReceiver touristReceiver;

    public MyInformation(final BaseActivity mActivity) {
        this.mActivity = mActivity;
        rootView = LayoutInflater.from(this.mActivity).inflate(R.layout.information, null);
        networkFailedView = rootView.findViewById(R.id.llNetworkFailed);
        loadingContainer = rootView.findViewById(R.id.rlLoadingContainer);
        retryButton = (Button) rootView.findViewById(R.id.btnRetry);
        listView = (PullableListView) rootView.findViewById(R.id.list_refresh);
        listView.setDivider(null);
        listView.setCacheColorHint(this.mActivity.getResources().getColor(com.cyrevan.naren.R.color.transparent));
        listView.setDividerHeight(0);
        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        titleBar = (TitleBar) rootView.findViewById(R.id.viewTitleBar);
        listView.setOnItemClickListener(this);
        retryButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        // The state helper receives the refresh layout, the loading container and the failure view
        // so it can switch which one is visible.
        stateHelper = new BusinessStateHelper(mActivity, refreshLayout, loadingContainer, networkFailedView);
        stateHelper.setViewShown(5);
        isFirstLoad = true;
        // The first request goes out before either receiver is registered, and it carries tag 0,
        // the tag that onMsgSearchComplete treats as a first-page load.
        refresh();
        UserInfo mUserInfo = BaseApplication.getContext().mUserInfo;
        if (mUserInfo != null) {
            // The profile counts as incomplete when educations, experiences or base_skills is null
            // or empty, or when homelocation or mobile fails StringUtil.isNotNull; a null
            // mUserInfo skips the check entirely.
            if(mUserInfo.educations == null || mUserInfo.educations.size() <= 0 || mUserInfo.experiences == null || mUserInfo.experiences.size() <= 0 || mUserInfo.base_skills == null || mUserInfo.base_skills.size() <= 0 || !StringUtil.isNotNull(mUserInfo.homelocation) || !StringUtil.isNotNull(mUserInfo.mobile)) {
                // Tourists never get the guide prompt, even with an incomplete profile.
                if (!DataUtils.isTourist()) {
                    DialogUtils.showAlertDialog(mActivity, new GuideDialogListener(this), mActivity.getString(R.string.guide_dialog_title), mActivity.getString(R.string.guide_dialog_message_apply_position), mActivity.getString(R.string.guide_dialog_back), mActivity.getString(R.string.guide_dialog_go_guide), 0);
                }
            }
        }
        // Both receivers are registered on the host activity and stay there until
        // unregisterReceiver is called.
        perfectInfoReceiver = new MyInformation$ShowPerfectInformationDialogReceiver(this);
        IntentFilter filter = new IntentFilter("com.cyrevan.naren.information");
        mActivity.registerReceiver(perfectInfoReceiver, filter);
        touristReceiver = new TouristReceiver(this);
        IntentFilter filter1 = new IntentFilter("com.naren.tourist");
        mActivity.registerReceiver(touristReceiver, filter1);
        // The guide preference defaults to true, so with no stored value FirstGuideActivity opens;
        // this check and the JobWillActivity check below are independent, so both screens can
        // start.
        if (DataUtils.getInstance().getPreferences("firstguide", true)) {
            mActivity.startActivity(FirstGuideActivity.class, null);
        }
        if (DataUtils.getInstance().getPreferences("jobWillStatus", "").equals("newRegister")) {
            mActivity.startActivity(JobWillActivity.class, null);
        }
    }

    /**
     * For a tourist, shows the login prompt, which asks whether to log in now and offers login and
     * register buttons, then returns true so the caller can stop; otherwise returns false with no
     * UI.
     */
    private boolean showLoginDialogIfTourist() {
        if (DataUtils.isTourist()) {
            DialogUtils.showAlertDialogAddCancle(mActivity, new LoginDialogListener(this), "", "您尚未登录，是否立即登录？", "立即登录", "注册", 8);
            return true;
        }
        return false;
    }

    // Maps each request type to the fixed code used in the switch statements below.
    private static int[] buildRequestCodeMap() {
        // Built on the first call and cached in the static field, so later calls return the same
        // array.
        final int[] cachedMap = requestCodeMap;
        if (cachedMap == null) {
            final int[] map = new int[RequestType.values().length];
            // Each slot is set inside its own try, so a constant missing from RequestType at run
            // time (NoSuchFieldError) leaves only that slot at 0 instead of aborting the whole
            // table.
            try {
                map[RequestType.BLACK_LIST.ordinal()] = 52;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.BLOCK_LIST.ordinal()] = 53;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.CITY_LIST.ordinal()] = 18;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.COUNTRY_LIST.ordinal()] = 22;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.DEAL_WITH_POSITION.ordinal()] = 33;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.DELETE_WORK_EXPERIENCE.ordinal()] = 25;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.EDIT_EDUCATION_EXPERIENCE.ordinal()] = 26;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.EDIT_JOBWILL.ordinal()] = 27;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.EDIT_PHOTO.ordinal()] = 55;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.EDIT_WORK_EXPERIENCE.ordinal()] = 24;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.EMPTY.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.GET_INTENTION_LIST.ordinal()] = 32;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.GET_INTERVIEW.ordinal()] = 39;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.GET_JOBWILL.ordinal()] = 28;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.GET_POSITION_DETAIL.ordinal()] = 31;
            } catch (NoSuchFieldError e) {
            }
            try {
                // GET_POSITION_LIST maps to 30, the only code that the callbacks in this class act
                // on.
                map[RequestType.GET_POSITION_LIST.ordinal()] = 30;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.LOCATION.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.MASK_ALL_STYLE.ordinal()] = 57;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.MASK_PREVIEW.ordinal()] = 58;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.NEW_ACTION_NUMBER.ordinal()] = 17;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.OTHER_ID_LOGIN.ordinal()] = 50;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.OTHER_ID_REGISTER.ordinal()] = 49;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.PHOTO_LIST.ordinal()] = 56;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.POSITIONTYPE_LIST.ordinal()] = 20;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.POST_NOTIFICATION.ordinal()] = 51;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.PROFILE_EDIT.ordinal()] = 42;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.REFRESH_HISTORY_CHAT_MESSAGE.ordinal()] = 37;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.REFRESH_NEW_CHAT_MESSAGE.ordinal()] = 36;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.SCHOOL_LIST.ordinal()] = 23;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.SEARCH_CHAT_MESSAGE.ordinal()] = 35;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.SEARCH_FOLLOW.ordinal()] = 7;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.SEARCH_FOLLOW_ME.ordinal()] = 9;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.SEARCH_FRIENDS.ordinal()] = 10;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.SEARCH_INTEL_MATCH.ordinal()] = 5;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.SEARCH_I_FOLLOW.ordinal()] = 8;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.SEARCH_I_LOVE.ordinal()] = 15;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.SEARCH_I_MATCH.ordinal()] = 13;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.SEARCH_LOVE.ordinal()] = 16;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.SEARCH_LOVE_ME.ordinal()] = 14;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.SEARCH_MATCH.ordinal()] = 11;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.SEARCH_MATCH_ME.ordinal()] = 12;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.SEARCH_MESSAGE.ordinal()] = 34;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.SEARCH_PEOPLE_SIMILAR.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.SEARCH_PERSON_NEARBY.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.SEARCH_POSITION_LIST.ordinal()] = 29;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.SEARCH_PROFILE.ordinal()] = 6;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.SEARCH_SENDT_MESSAGE.ordinal()] = 38;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.SEARCH_VISITORS.ordinal()] = 41;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.SEND_INTERVIEW.ordinal()] = 40;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.SKILL_LIST.ordinal()] = 21;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.SUBMIT_PHOTO.ordinal()] = 54;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.TRADE_LIST.ordinal()] = 19;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.USER_CHANGEPPASSWORD.ordinal()] = 46;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.USER_FORGETPWD.ordinal()] = 45;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.USER_LOGIN.ordinal()] = 43;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.USER_LOGOUT.ordinal()] = 44;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.USER_OTHERIDSETEMAIL.ordinal()] = 47;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[RequestType.USER_REGISTER.ordinal()] = 48;
            } catch (NoSuchFieldError e) {
            }
            requestCodeMap = map;
        }
        return requestCodeMap;
    }

	/**
	 * Returns the layout inflated in the constructor; every call returns the same view.
	 */
	public final View getView() {
		return rootView;
	}

	@Override
	public final void onClick(final View v) {
		// Retry restarts as a first load, so the next successful response wraps the list in a
		// ListViewHelper-based load-more adapter again.
		if (v.equals(retryButton)) {
			stateHelper.setViewShown(5);
			isFirstLoad = true;
			refresh();
		}
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position,
			final long id) {
		if (listResponse != null) {
			// Header rows and anything past the loaded items fall outside [headers, headers +
			// size) and are ignored; for example, with 1 header and 15 positions, positions 1 to
			// 15 are accepted and position 3 maps to item 2.
			final int size = listResponse.positions.size();
			if (position >= ((ListView) parent).getHeaderViewsCount() && position < ((ListView) parent).getHeaderViewsCount() + size) {
				int pos = ((ListView) parent).getHeaderViewsCount() > 0 ? position - ((ListView) parent).getHeaderViewsCount() : position;
				final Bundle localBundle = new Bundle();
				selectedPosition = listResponse.positions.get(pos);
				// itemType picks the target: 1000 opens position detail, 1003 opens
				// IntentionActivity, and 1001 opens WrapActivity with baseContainerType 1001; any
				// other type does nothing.
				switch (selectedPosition.itemType) {
				case 1000:
					// Setting readstate to "1" and notifying the adapter updates the row before
					// the detail screen opens.
					selectedPosition.readstate = "1";
					positionAdapter.notifyDataSetChanged();
					localBundle.putString("PositionID", selectedPosition.position_id);
					localBundle.putString("PositionState", selectedPosition.state);
					localBundle.putString("PositionMode", selectedPosition.position_mode);
					localBundle.putString("from", "Information");
					mActivity.startActivityForResult(PositionDetailActivity.class, localBundle, 10003);
					break;
				case 1003:
					// For tourists only the login prompt appears, and the item stays unread.
					if (!showLoginDialogIfTourist()) {
						selectedPosition.readstate = "1";
						positionAdapter.notifyDataSetChanged();
						mActivity.startActivity(IntentionActivity.class, null);
					}
					break;
				case 1001:
					if (showLoginDialogIfTourist()) {
						return;
					}
					Bundle chatBundle = new Bundle();
					chatBundle.putInt("baseContainerType", 1001);
					mActivity.startActivity(WrapActivity.class, chatBundle);
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	public final void onLoad(AdapterView<?> view) {
        // Each page request reuses listParam from refresh, updating the location and advancing
        // page_index by one: after refresh sets "0", the first load sends "1" and the next sends
        // "2".
        listParam.longitude = String.valueOf(BaseApplication.getContext().getLocation().getLongitude());
        listParam.latitude = String.valueOf(BaseApplication.getContext().getLocation().getLatitude());
        listParam.page_index = String.valueOf(Integer.valueOf(listParam.page_index) + 1);
        // Tag 1 marks this response as a page to append rather than a replacement list.
        RequestSender.startRequest(listParam, Integer.valueOf(1), RequestType.GET_POSITION_LIST, mHandler, "bole/get_all_actions");
	}

	@Override
	public final void onMsgSearchComplete(final ResponseMessage message) {
		super.onMsgSearchComplete(message);
		// Only GET_POSITION_LIST responses (code 30) are handled; the tag then separates the first
		// page (0) from appended pages (1).
		switch (buildRequestCodeMap()[message.requestType.ordinal()]) {
		case 30:
			switch ((Integer) message.tag) {
			case 0:
				final PositionListResponse response = (PositionListResponse) message.result;
				// With err_code 0 but null positions nothing changes, so the loading or refreshing
				// view stays as it was.
				if (response.err_code == 0) {
					if (response.positions != null) {
						switch (buildRequestCodeMap()[message.requestType.ordinal()]) {
						case 30:
							listResponse = response;
							stateHelper.setViewShown(1);
							// A fresh adapter is built for every first-page response, so earlier
							// appended pages are dropped and the message count is reapplied below.
							this.positionAdapter = new PositionAdapter(mActivity);
							positionAdapter.setDatas(listResponse.positions);
                            if (perfectInfoDone) {
                                positionAdapter.setListViewHeader(listResponse.lastmsg, listResponse.last_response_position, "0");
                                perfectInfoDone = false;
                            } else {
                                positionAdapter.setListViewHeader(listResponse.lastmsg, listResponse.last_response_position, "1");
                            }
                            ListViewHelper listViewHelper = new ListViewHelper(positionAdapter);
                            listViewHelper.setListView(listView);
							// After a first load or a pull-to-refresh the load-more adapter wraps
							// the ListViewHelper; otherwise it wraps positionAdapter directly.
							if (isFirstLoad || isRefreshing) {
                                if (isRefreshing) {
                                    refreshLayout.refreshFinish(0);
                                    isRefreshing = false;
                                }
                                loadMoreAdapter = new LoadMoreAdapter(mActivity, listViewHelper, listResponse.totalcount);
                                isFirstLoad = false;
                            }  else {
                                loadMoreAdapter = new LoadMoreAdapter(mActivity, positionAdapter, listResponse.totalcount);
                            }
                            loadMoreAdapter.setOnLoadMoreListener(this);
                            loadMoreAdapter.setAutoLoad(true);
                            listView.setAdapter(loadMoreAdapter);
                            positionAdapter.setMessageCount(messageCount);
                            this.positionAdapter.notifyDataSetChanged();
							break;
						}
					}
				} else {// other errors
					// A failed refresh ends the pull gesture with 1 instead of 0 and keeps the
					// current list; a failed first load makes the state helper change the shown
					// view instead.
					if (isRefreshing) {
						refreshLayout.refreshFinish(1);
						isRefreshing = false;
					} else {
						stateHelper.setViewShown(3);
					}
				}
				break;
			case 1:
				final PositionListResponse containerResponse = (PositionListResponse) message.result;
				if (containerResponse.err_code == 0){
					if (containerResponse.positions != null) {
						// Appended positions go into listResponse.positions, so onItemClick
						// indexes across all loaded pages; a page with a non-zero err_code is
						// silently ignored.
						listResponse.positions.addAll(containerResponse.positions);
						positionAdapter.setDatas(listResponse.positions);
						positionAdapter.notifyDataSetChanged();
						loadMoreAdapter.setTotalCount(listResponse.totalcount);
					}
				}
				break;
			}
			break;
		}
	}

    @Override
    public final void onNetError(ResponseMessage message, final int code) {
        // Network errors on other request types are dropped here; for the position list only tag 0
        // is handled, and any other tag, including load-more, goes to the base class.
        switch (buildRequestCodeMap()[message.requestType.ordinal()]) {
            case 30:
                switch ((Integer) message.tag) {
                    case 0:
                        // Same handling as the err_code failure branch in onMsgSearchComplete.
                        if (isRefreshing) {
                            refreshLayout.refreshFinish(1);
                            isRefreshing = false;
                        } else {
                            stateHelper.setViewShown(3);
                        }
                        break;
                    default:
                        super.onNetError(message, code);
                        break;
                }
                break;

            default:
                break;
        }
    }

	public final void refresh() {
        // A new param object resets paging to page_index "0" with 15 items per page, plus the
        // current location and user id; onLoad relies on this object already existing.
        listParam = new PositionListParam();
        listParam.longitude = String.valueOf(BaseApplication.getContext().getLocation().getLongitude());
        listParam.latitude = String.valueOf(BaseApplication.getContext().getLocation().getLatitude());
        listParam.user_id = BaseApplication.getContext().getUserId_2();
        listParam.countofpage = "15";
        listParam.page_index = "0";
        RequestSender.startRequest(listParam, Integer.valueOf(0), RequestType.GET_POSITION_LIST, mHandler, "bole/get_all_actions");
	}

    public final void showNewMessageNum(int count) {
        // The count is stored even when no adapter exists yet, so the first adapter built in
        // onMsgSearchComplete picks it up.
        messageCount = count;
        if (positionAdapter != null) {
            positionAdapter.setMessageCount(messageCount);
            positionAdapter.notifyDataSetChanged();
        }
    }

    public final void unregisterReceiver () {
        // Undoes both registrations made in the constructor; the null checks only guard the
        // fields.
        if (perfectInfoReceiver != null) {
            mActivity.unregisterReceiver(perfectInfoReceiver);
        }
        if (touristReceiver != null) {
            mActivity.unregisterReceiver(touristReceiver);
        }
    }

}
