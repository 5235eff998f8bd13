/*
 * Lets the user pick a position type through three drill-down columns, an industry through two, or
 * a residence city, then either saves the choice to the server or hands it back to the caller.
 * onCreate reads the edit kind and caller kind from saved state or the launching intent, builds
 * the columns inside a paged layout, and fills the first column from the preference cache or by
 * requesting the list. goNextGuidePage takes a column's page id and an item index, loads that
 * item's children into the next column and scrolls to it. The right title button submits through
 * sendProfileEdit, and onMsgSearchComplete caches fetched lists and handles the edit result.
 */
package com.cyrevan.naren.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyrevan.naren.R;
import com.cyrevan.naren.data.CommonItemData;
import com.cyrevan.naren.data.PositionTypeInfo;
import com.cyrevan.naren.data.TradeInfo;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.jobwill.CityListView;
import com.cyrevan.naren.param.CityListParam;
import com.cyrevan.naren.param.UserProfileEditParam;
import com.cyrevan.naren.request.RequestFlag;
import com.cyrevan.naren.request.RequestSender;
import com.cyrevan.naren.request.RequestType;
import com.cyrevan.naren.request.ResponseMessage;
import com.cyrevan.naren.response.CityListResponse;
import com.cyrevan.naren.response.PositionTypeListResponse;
import com.cyrevan.naren.response.ProfileEditResponse;
import com.cyrevan.naren.response.TradeListResponse;
import com.cyrevan.naren.ui.OnScreenChangeListener2;
import com.cyrevan.naren.ui.PageLayout;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.DataUtils;

import java.util.ArrayList;

/**
 * 属性编辑修改页面
 */

public class ProfileMultitermEditActivity extends BaseActivity implements
		OnScreenChangeListener2 {
	private TitleBar titleBar = null;
	private PageLayout pageLayout = null;

	public String stringFieldOne;
	public String stringFieldTwo;
	public String stringFieldThree;
	/* 选中项 */
	public CommonItemData selectedItem;
	/**
	 * Index into positionTypeResponse.positions of the first-level position picked last; the 1003
	 * case of goNextGuidePage relies on it, so a first-level pick must come before a second-level
	 * one.
	 */
	private int currentPositionIndex = 0;
	/* 城市选择控件 */
	private CityListView cityPicker = null;
	
	/**
	 * Position columns carry page ids 1002, 1003 and 1004, and trade columns 1006 and 1007; these
	 * ids are the cases goNextGuidePage switches on.
	 */
	private ListColumnView positionTypeColumn;
	private ListColumnView positionSubColumn;
	private ListColumnView positionSubSubColumn;
	private ListColumnView tradeColumn;
	private ListColumnView tradeSubColumn;
	
	/* 从哪个Activity进入属性编辑页面 */
	private int parentType = -1;
	/* 属性编辑类型 */
	private int editType = -1;
	/**
	 * Profile passed in; one of its job, trade or homelocation_num fields is overwritten before
	 * submission, and it is stored and published only after the server returns err_code 0.
	 */
	private UserInfo userInfo = null;
	/* 保存更新之后的职位类型 */
	private String editedJob = "";
	/* 更新之后的行业 */
	private String editedTrade = "";
	/* 更新之后的居住地 */
	private String editedHomeLocation = "";
	
	/**
	 * Lists backing the columns; the matching list must be non-null before goNextGuidePage runs
	 * for that column's page id, since it indexes straight into it.
	 */
	private CityListResponse cityResponse;
	private PositionTypeListResponse positionTypeResponse;
	private TradeListResponse tradeResponse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_edit_multiterm_choice);

		// Saved state is used only when it holds EDITTYPE; otherwise, as on first launch, the
		// launching intent's extras are read.
		if (savedInstanceState == null || !savedInstanceState.containsKey("EDITTYPE")) {
			savedInstanceState = this.getIntent().getExtras();
		}

		if (savedInstanceState != null) {
			// getInt yields 0 for a missing key, so a missing PARENTTYPE or EDITTYPE gives 0
			// rather than -1, and an editType of 0 falls to the default case with no columns
			// built.
			parentType = savedInstanceState.getInt("PARENTTYPE");
			editType = savedInstanceState.getInt("EDITTYPE");
			selectedItem = (CommonItemData) savedInstanceState
					.getSerializable("ITEMDATA");
			userInfo = (UserInfo) savedInstanceState
					.getSerializable(UserInfo.TAG);
		}

		titleBar = (TitleBar) findViewById(R.id.viewTitleBar);
		titleBar.leftButton.setOnClickListener(this);
		titleBar.rightButton.setOnClickListener(this);

		pageLayout = (PageLayout) findViewById(R.id.viewPageLayout);
		pageLayout.setOnScreenChangeListener(this);

		// Edit types are 1001 for position, 1005 for industry and 1008 for residence; any other
		// value leaves the page empty.
		switch (editType) {
		case 1001:
			titleBar.titleText.setText("职位类型");
			
			positionTypeColumn = new ListColumnView(this, 1002);
			pageLayout.addView(positionTypeColumn);
			positionSubColumn = new ListColumnView(this, 1003);
			pageLayout.addView(positionSubColumn);
			positionSubSubColumn = new ListColumnView(this, 1004);
			pageLayout.addView(positionSubSubColumn);
			
			// A cached list is used as is with no version check; only when nothing is cached is
			// the list requested, and its reply arrives in onMsgSearchComplete.
			positionTypeResponse = (PositionTypeListResponse) DataUtils
					.getInstance().getPreferences("positiontype_list",
							PositionTypeListResponse.class, null);
			if (positionTypeResponse != null) {
				positionTypeColumn.setItemDatas(positionTypesToItems(positionTypeResponse.positions));
			} else if (positionTypeResponse == null){
				RequestSender.startRequest(new CityListParam(), 0,
						RequestType.POSITIONTYPE_LIST, mHandler, "system/positionTypelist");
			}
			break;
		case 1005:
			titleBar.titleText.setText("行业");
			
			tradeColumn = new ListColumnView(this, 1006);
			pageLayout.addView(tradeColumn);
			tradeSubColumn = new ListColumnView(this, 1007);
			pageLayout.addView(tradeSubColumn);
			
			tradeResponse = (TradeListResponse) DataUtils.getInstance()
					.getPreferences("trade_list", TradeListResponse.class, null);
			if (tradeResponse != null) {
				tradeColumn.setItemDatas(tradesToItems(tradeResponse.trades));
			} else if (tradeResponse == null){
				RequestSender.startRequest(new CityListParam(), 0,
						RequestType.TRADE_LIST, mHandler, "system/tradelist");
			}
			break;
		case 1008:// 居住地
			titleBar.titleText.setText("居住地");
			cityPicker = new CityListView(this, 1008);
			pageLayout.addView(cityPicker);
			// A new instance has no city data yet, so the city list is requested with a blocking,
			// cancelable progress prompt.
			if (cityResponse == null) {
				RequestSender.startRequest(new CityListParam(), RequestType.CITY_LIST,
						mHandler, "正在加载中...", "system/citylist",
						RequestFlag.BLOCK, RequestFlag.CANCELABLE);
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		// The left button closes the page without saving anything.
		if (v.equals(titleBar.leftButton)) {
			finish();
		} else if (v.equals(titleBar.rightButton)) {
			switch (editType) {
			case 1001:
				// Nothing happens until the last column reports the selection finished;
				// selectedItem then holds the chosen leaf, and its id becomes the new value.
				if (positionSubSubColumn.getIsMultiListFinished()) {
					// Caller type 101 saves to the server, caller type 100 gets the item back as
					// ITEMDATA in the result, and any other caller type gets nothing.
					if (parentType == 101) {
						editedJob = selectedItem.id;
						userInfo.job = editedJob;
						sendProfileEdit();
					}
					/*
					 * 其他页面需要对选择的结果进行重新赋值，直接把选中项放回
					 */
					else if (parentType == 100) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("ITEMDATA", selectedItem);
						backForResult(RESULT_OK, bundle);
					}
				}
				break;
			case 1005:
				// The industry path ignores parentType and always submits to the server.
				if (tradeSubColumn.getIsMultiListFinished()) {
					editedTrade = selectedItem.id;
					userInfo.trade = editedTrade;
					sendProfileEdit();
				}
				break;
			case 1008:// 居住地
				// A fresh item is filled by the picker; caller 101 receives it by broadcast under
				// mItemData with no server call, caller 102 submits it, and others get nothing.
				selectedItem = new CommonItemData();
				cityPicker.saveData(selectedItem);
				if (parentType == 101) {
					Intent intent = new  Intent("com.cyrevan.naren.profilePersonalLocal");
					intent.putExtra("mItemData", selectedItem);
					sendBroadcast(intent);
					finish();
				} else if (parentType == 102) {
					editedHomeLocation = selectedItem.id;
					userInfo.homelocation_num = editedHomeLocation;
					sendProfileEdit();
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onScreenChange(int newIndex) {

	}

	public void goNextGuidePage(int pageID, int itemIndex) {
		switch (pageID) {
		case 1002:
			// Out-of-range indexes are ignored; with five positions, an index of 5 or -1 changes
			// nothing.
			if (itemIndex < positionTypeResponse.positions.size() && itemIndex >= 0) {
				ArrayList<PositionTypeInfo> datas = positionTypeResponse.positions.get(itemIndex).son;
				positionSubColumn.setItemDatas(positionTypesToItems(datas));
				currentPositionIndex = itemIndex;
				pageLayout.snapToScreen(1);
			}
			break;
		case 1003:
			// The second level is read under the remembered first-level index; after picking
			// first-level 2 and second-level 1, the third column shows positions[2].son[1].son.
			if (itemIndex < positionTypeResponse.positions.get(currentPositionIndex).son.size() && itemIndex >= 0) {
				ArrayList<PositionTypeInfo> datas = positionTypeResponse.positions.get(currentPositionIndex).son.get(itemIndex).son;
				positionSubSubColumn.setItemDatas(positionTypesToItems(datas));
				pageLayout.snapToScreen(2);
			}
			break;

		// Pages 1004 and 1007 are last columns and have no case here, so picks in them only set
		// the selection.
		case 1006:
			if (itemIndex < tradeResponse.trades.size() && itemIndex >= 0) {
				ArrayList<TradeInfo> datas = tradeResponse.trades.get(itemIndex).son;
				tradeSubColumn.setItemDatas(tradesToItems(datas));
				pageLayout.snapToScreen(1);
			}
			break;
		}
	}

	@Override
	public void onMsgSearchComplete(ResponseMessage msg) {
		super.onMsgSearchComplete(msg);
		switch (msg.requestType) {
		case CITY_LIST:
			cityResponse = (CityListResponse)msg.responseData;
			if (cityPicker != null && cityResponse != null) {
				cityPicker.setData(cityResponse);
			}
			break;
		case TRADE_LIST:
			tradeResponse = (TradeListResponse) msg.responseData;
			// A null reply leaves both the field and the cache as they were.
			if (tradeResponse == null) {
				break;
			}
			// The version and the list are cached, so later openings of this page skip the
			// request.
			DataUtils.getInstance().putPreferences("trade_ver",
					tradeResponse.trade_ver);
			DataUtils.getInstance().putPreferences("trade_list", tradeResponse);
			if (tradeColumn != null && tradeResponse != null) {
				tradeColumn.setItemDatas(tradesToItems(tradeResponse.trades));
			}
			break;
		case POSITIONTYPE_LIST:
			positionTypeResponse = (PositionTypeListResponse) msg.responseData;
			if (positionTypeResponse == null) {
				break;
			}
			DataUtils.getInstance().putPreferences("positiontype_ver",
					positionTypeResponse.position_ver);
			DataUtils.getInstance().putPreferences("positiontype_list",
					positionTypeResponse);
			if (positionTypeColumn != null && positionTypeResponse != null) {
				positionTypeColumn.setItemDatas(positionTypesToItems(positionTypeResponse.positions));
			}
			break;
		case PROFILE_EDIT:
			ProfileEditResponse result = (ProfileEditResponse) msg.responseData;
			// On success the profile is stored in preferences and on the application, then caller
			// 102 gets the updated profile as its result, and every other caller is told by
			// broadcast to refresh before the page closes.
			if (result != null && result.err_code == 0) {
				DataUtils.getInstance().putPreferences("userInfo", userInfo);
				BaseApplication.getContext().mUserInfo = userInfo;
				if (parentType == 102) {
					
					Bundle bundle = new Bundle();
					bundle.putSerializable(UserInfo.TAG, userInfo);
					backForResult(RESULT_OK, bundle);
					
				} else {
					
					Intent intent = new Intent("com.cyrevan.naren.profile");
					intent.putExtra("profile", "updateUI");
					sendBroadcast(intent);
					finish();
					
				}
			} else if (result != null) {
				// On a server error the message is shown and the page stays open; a null result
				// does nothing.
				showAlertDialog(result.err_msg);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Keeps the input order and maps position_name to name and position_num to id; an empty list
	 * gives an empty list, and a null list throws NullPointerException at size().
	 */
	private static ArrayList<CommonItemData> positionTypesToItems(ArrayList<PositionTypeInfo> positionTypeItems){
		ArrayList<CommonItemData> choices = new ArrayList<CommonItemData>();
		for(int i=0;i<positionTypeItems.size();i++){
			CommonItemData itemData = new CommonItemData();   
			itemData.name = positionTypeItems.get(i).position_name;
			itemData.id = positionTypeItems.get(i).position_num;
			choices.add(itemData);
		}
		return choices;
	}
	
	/**
	 * Same mapping as for positions, with trade_name to name and trade_num to id.
	 */
	private static ArrayList<CommonItemData> tradesToItems(ArrayList<TradeInfo> tradeItems){
		ArrayList<CommonItemData> choices = new ArrayList<CommonItemData>();
		for(int i=0;i<tradeItems.size();i++){
			CommonItemData itemData = new CommonItemData();   
			itemData.name = tradeItems.get(i).trade_name;
			itemData.id = tradeItems.get(i).trade_num;
			choices.add(itemData);
		}
		return choices;
	}
	
	// 更新属性提交请求
	private void sendProfileEdit() {
		UserProfileEditParam param = new UserProfileEditParam();
		param.user_id = userInfo.user_id;
		// Only the field for this page's edit type was set; the other two still hold their initial
		// values when sent.
		param.job = editedJob;
		param.trade = editedTrade;
		param.homelocation_num = editedHomeLocation;
		
		RequestSender.startRequest(param, RequestType.PROFILE_EDIT,
				this.mHandler, "正在加载中...", "user/edituserinfo",
				RequestFlag.BLOCK, RequestFlag.CANCELABLE);
	}
}
