/*
 * Builds one picker page for a job-intention field chosen by the "EDITTYPE" value: work nature
 * (100), a two-level trade list (101), a three-level position-type list (102 and 103), or a
 * minimum-salary input (105). Trade and position trees come from cached preferences, or from a
 * server request whose reply in onMsgSearchComplete caches the tree and fills the first list.
 * goNextGuidePage receives a list code and a row index, fills the next level from the stored tree
 * and slides the PageLayout to that screen. The title-bar buttons then either clear the edited
 * field in shared application state or confirm it.
 */
package com.cyrevan.naren.jobwill;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.cyrevan.naren.R;
import com.cyrevan.naren.net.RequestFlag;
import com.cyrevan.naren.net.RequestSender;
import com.cyrevan.naren.net.RequestType;
import com.cyrevan.naren.net.ResponseMessage;
import com.cyrevan.naren.data.PositionTypeInfo;
import com.cyrevan.naren.data.TradeInfo;
import com.cyrevan.naren.param.CityListParam;
import com.cyrevan.naren.param.JobWillEditParam;
import com.cyrevan.naren.response.JobWillEditResponse;
import com.cyrevan.naren.response.PositionTypeListResponse;
import com.cyrevan.naren.response.TradeListResponse;
import com.cyrevan.naren.ui.OnScreenChangeListener2;
import com.cyrevan.naren.ui.PageLayout;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.ui.dialog.DialogUtils;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.DataUtils;
import com.cyrevan.naren.utils.StringUtil;

import java.util.ArrayList;

/**
 * 编辑求职意向页面
 */

public class JobWillEditActivity extends BaseActivity implements OnScreenChangeListener2{
	private TitleBar titleBar = null;
	private PageLayout pageLayout = null;
	private ItemListView tradeListView;
	private ItemListView tradeSubListView;
	private ItemListView positionListView;
	private ItemListView positionSubListView;
	private ItemListView positionThirdListView;
	/**
	 * Parsed trees behind the lists; goNextGuidePage indexes into them, so they must be loaded
	 * from the cache or a reply before it is called with a matching code.
	 */
	private TradeListResponse tradeResponse;
	private PositionTypeListResponse positionResponse;
	InputPanel inputPanel = null;

	/**
	 * Main-thread handler that onStart uses to open the salary input after a delay.
	 */
	private Handler handler = new Handler();
	private String fromPage = "";
	/**
	 * Stays -1 when neither the saved state nor the intent supplies "EDITTYPE", in which case
	 * onCreate adds no page.
	 */
	private int editType = -1;
	
	/**
	 * First-level position row picked through code 103 or 113; codes 104 and 114 read its
	 * children, so such a pick must come first.
	 */
	private int selectedPositionIndex = -1;

	/**
	 * 生成SelectItem的列表（职位类型）
	 * @param inputs ArrayList<PositionTypeInfo>
	 * @return ArrayList<SelectItem>
	 */
	private static ArrayList<SelectItem> toPositionItems(ArrayList<PositionTypeInfo> inputs)
	{
		ArrayList<SelectItem> results = new ArrayList<SelectItem>();
		// A null list yields an empty result rather than an exception.
		if(inputs != null)
		{
			for(int index = 0; index < inputs.size(); index++)
			{
				SelectItem item = new SelectItem();
				item.name = inputs.get(index).position_name;
				item.num = inputs.get(index).position_num;
				results.add(item);
			}
			return results;
		}
		return results;
	}
	
	/**
	 * Same mapping for trades, but unlike toPositionItems it requires a non-null list.
	 */
	private static ArrayList<SelectItem> toTradeItems(
			ArrayList<TradeInfo> inputs) {

		ArrayList<SelectItem> results = new ArrayList<SelectItem>();
		for (int index = 0; index < inputs.size(); index++) {

			SelectItem item = new SelectItem();
			item.name = inputs.get(index).trade_name;
			item.num = inputs.get(index).trade_num;
			results.add(item);
		}

		return results;
	}

	/**
	 * Opens the salary input panel; it does nothing on pages that have no panel.
	 */
	private Runnable startDelayedRunnable = new Runnable() {
		public void run() {
			if (inputPanel != null) {
				inputPanel.setInputPanelShow(true);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.jobwill_edit_activity);

		// Saved state is used only when it carries "EDITTYPE"; otherwise the launching intent's
		// extras are read, so a fresh start and a restore take the same path.
		if (savedInstanceState == null || !savedInstanceState.containsKey("EDITTYPE")) {
			savedInstanceState = getIntent().getExtras();
		}

		if (savedInstanceState != null) {
			editType = savedInstanceState.getInt("EDITTYPE");
			fromPage = savedInstanceState.getString("FROM");

		}
		
		titleBar = (TitleBar) findViewById(R.id.viewTitleBar);
		pageLayout = (PageLayout) findViewById(R.id.viewPageLayout);

		// Each case adds its screens to pageLayout in order, so screen 0 is the top level, 1 the
		// second and 2 the third, matching the snapToScreen indices in goNextGuidePage.
		switch (editType) {
		case 100:

			titleBar.titleText.setText("工作性质");
			ItemListView itemView = null;
			itemView = new ItemListView(this,100,fromPage);
			pageLayout.addView(itemView);
			break;

		case 101:
			titleBar.titleText.setText("行业");
			tradeListView = new ItemListView(this,
					101,fromPage);
			pageLayout.addView(tradeListView);

			tradeSubListView = new ItemListView(this,
					102,fromPage);
			pageLayout.addView(tradeSubListView);

			// Only the first list is filled here; lower lists stay empty until a row above them is
			// picked.
			tradeResponse = DataUtils.getInstance().getPreferences(
					"trade_list", TradeListResponse.class, null);
			if (tradeResponse != null) {
				tradeListView.setItemInfos(toTradeItems(tradeResponse.trades));
			} else if (tradeResponse == null) {

				RequestSender.startRequest(new CityListParam(),
						Integer.valueOf(0), RequestType.TRADE_LIST, mHandler, "system/tradelist");
			}
			break;

		// Lists here are created with codes 103 to 105, while case 103 uses 113 to 115 for the
		// same three screens.
		case 102:
			if (StringUtil.isNotNull(fromPage)
					&& "SearchPositionActivity".equals(fromPage)) {
				titleBar.titleText.setText("职位类型");
			} else {
				titleBar.titleText.setText("职位类型1");
			}
			positionListView = new ItemListView(this,
					103,fromPage);
			pageLayout.addView(positionListView);

			positionSubListView = new ItemListView(this,
					104,fromPage);
			pageLayout.addView(positionSubListView);
			
			positionThirdListView = new ItemListView(this,
					105,fromPage);
			pageLayout.addView(positionThirdListView);

			positionResponse = DataUtils.getInstance().getPreferences(
					"positiontype_list", PositionTypeListResponse.class,
					null);
			if (positionResponse != null) {
				positionListView.setItemInfos(toPositionItems(positionResponse.positions));
			} else if (positionResponse == null) {
				RequestSender.startRequest(new CityListParam(),
						Integer.valueOf(0), RequestType.POSITIONTYPE_LIST,
						mHandler, "system/positionTypelist");
			}
			break;
			
		case 103:
			titleBar.titleText.setText("职位类型2");

			positionListView = new ItemListView(this,
					113,fromPage);
			pageLayout.addView(positionListView);

			positionSubListView = new ItemListView(this,
					114,fromPage);
			pageLayout.addView(positionSubListView);
			
			positionThirdListView = new ItemListView(this,
					115,fromPage);
			pageLayout.addView(positionThirdListView);

			positionResponse = DataUtils.getInstance().getPreferences(
					"positiontype_list", PositionTypeListResponse.class,
					null);
			if (positionResponse != null) {
				positionListView.setItemInfos(toPositionItems(positionResponse.positions));
			} else {
				RequestSender.startRequest(new CityListParam(),
						Integer.valueOf(0), RequestType.POSITIONTYPE_LIST,
						mHandler, "system/positionTypelist");
			}
			
			break;

		case 105:
			titleBar.titleText.setText("期望最低月薪");
			inputPanel = new InputPanel(this, "JobWillEditActivity");
			pageLayout.addView(inputPanel);
			// Pre-fills the salary last saved for the current user; that key is written only after
			// a successful edit reply.
			inputPanel.setEditText(DataUtils.getInstance().getPreferences(
					"jobwillsalary" + BaseApplication.getContext().getCurrentUserId(), ""));
			break;

		default:
			break;
		}
		titleBar.backButton.setOnClickListener(this);
		titleBar.rightButton.setOnClickListener(this);
		pageLayout.setOnScreenChangeListener(this);
	}
	/**
	 * Required by OnScreenChangeListener2; page changes need no handling here.
	 */
	@Override
	public void onScreenChange(int page) {
		
	}
	/**
	 * Dispatches on the code of the tapped list and the tapped row index, ignoring indices outside
	 * the current level. Example: with five trades, (101, 2) loads the children of the third trade
	 * into tradeSubListView and snaps to screen 1, while (101, 5) does nothing.
	 */
	public void goNextGuidePage(int w, int requestCode) {
		switch (w) {
		case 101://选择一级行业
			if(requestCode<tradeResponse.trades.size() && requestCode>=0){
				ArrayList<TradeInfo> temp = tradeResponse.trades.get(requestCode).son;
				tradeSubListView.setItemInfos(toTradeItems(temp));
				pageLayout.snapToScreen(1);
			}
			break;
		case 103:
			if(requestCode<positionResponse.positions.size() && requestCode>=0){
				ArrayList<PositionTypeInfo> temp = positionResponse.positions.get(requestCode).son;
				positionSubListView.setItemInfos(toPositionItems(temp));
				selectedPositionIndex = requestCode;
				pageLayout.snapToScreen(1);
			}
			break;
		case 104:
			// Looks up the second level under selectedPositionIndex, then loads the chosen row's
			// children into the third list on screen 2.
			if(requestCode < positionResponse.positions.get(selectedPositionIndex).son.size() && requestCode >= 0){
				ArrayList<PositionTypeInfo> temp = positionResponse.positions.get(selectedPositionIndex).son.get(requestCode).son;
				positionThirdListView.setItemInfos(toPositionItems(temp));
				pageLayout.snapToScreen(2);
			}
			break;
		// Same steps as 103 and 104, for the list codes of the second position picker.
		case 113:
			if(requestCode<positionResponse.positions.size() && requestCode>=0){
				ArrayList<PositionTypeInfo> temp = positionResponse.positions.get(requestCode).son;
				positionSubListView.setItemInfos(toPositionItems(temp));
				selectedPositionIndex = requestCode;
				pageLayout.snapToScreen(1);
			}
			break;
		case 114:
			if(requestCode < positionResponse.positions.get(selectedPositionIndex).son.size() && requestCode >= 0){
				ArrayList<PositionTypeInfo> temp = positionResponse.positions.get(selectedPositionIndex).son.get(requestCode).son;
				positionThirdListView.setItemInfos(toPositionItems(temp));
				pageLayout.snapToScreen(2);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Any click first hides the salary panel so it is not left open when the page closes.
	 */
	@Override
	public void onClick(View v) {
		
		if(inputPanel !=null)
		{
			inputPanel.setInputPanelShow(false);
		}
		
		if (v.equals(titleBar.backButton)) {
			// Backing out clears the field being edited in both mJobWillInfo and searchInfo (only
			// mJobWillInfo for 103), so leaving without confirming keeps no partial selection.
			switch (editType) {
				
			case 101:
				BaseApplication.getContext().mJobWillInfo.job_trade_id = "";
				BaseApplication.getContext().mJobWillInfo.job_trade_two = "";
				BaseApplication.getContext().searchInfo.job_trade_id = "";
				BaseApplication.getContext().searchInfo.job_trade_two = "";
				break;
			case 102:
				BaseApplication.getContext().mJobWillInfo.job_type_id = "";
				BaseApplication.getContext().mJobWillInfo.job_type_three = "";
				BaseApplication.getContext().searchInfo.job_type_id = "";
				BaseApplication.getContext().searchInfo.job_type_three = "";
				break;
			case 103:
				BaseApplication.getContext().mJobWillInfo.job_type_id_2 = "";
				BaseApplication.getContext().mJobWillInfo.job_type_three_2 = "";
				break;
			default:
				break;
			}
			finish();
		} else if (v.equals(titleBar.rightButton)) {
			// For salary the typed text is stored at once; when opened from "MyProfileInfo" it is
			// also sent to the server, and the page closes only once onMsgSearchComplete gets a
			// successful EDIT_JOBWILL reply.
			if (editType == 105) {
				BaseApplication.getContext().mJobWillInfo.job_salary = inputPanel.getEditText();
				if (fromPage != null && "MyProfileInfo".equals(fromPage)) {
					String text = inputPanel.getEditText();
					
					JobWillEditParam param = new JobWillEditParam();
					param.user_id = BaseApplication.getContext().mUserInfo.user_id;
					param.income = text;
					RequestSender.startRequest(param, RequestType.EDIT_JOBWILL,
							mHandler, "正在加载中...", "user/edituserrequireinfo", RequestFlag.BLOCK,
							RequestFlag.CANCELABLE);
				}
			} else {
				// For the list pickers, confirmation is refused until the lowest list reports that
				// its selection is finished.
				if (editType == 101) {
					if(!tradeSubListView.getIsMultiListFinished()){
						return;
					}
				}else if(editType == 102){
					if(!positionThirdListView.getIsMultiListFinished()){
						return;
					}
				}else if(editType == 103){
					if(!positionThirdListView.getIsMultiListFinished()){
						return;
					}
				}
			}

			// Callers other than "MyProfileInfo" get RESULT_OK straight away; that caller waits
			// for the server reply instead.
			if (fromPage == null || !"MyProfileInfo".equals(fromPage)
					|| "".equals(fromPage)) {
				backForResult(RESULT_OK, null);
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Shows the salary panel 200 ms after each start; onClick hides it again.
		handler.postDelayed(startDelayedRunnable, 200);
	}

	@Override
	public void onMsgSearchComplete(ResponseMessage message) {
		super.onMsgSearchComplete(message);
		
		switch( message.requestType ) {
		case TRADE_LIST:
			// The tree and its version are stored under "trade_list" and "trade_ver" so later
			// opens skip the request; the list is filled only if this page built one.
			tradeResponse=(TradeListResponse)message.result;
			DataUtils.getInstance().putPreferences("trade_ver",
					tradeResponse.trade_ver);
			DataUtils.getInstance().putPreferences("trade_list",
					tradeResponse);
		
			if (tradeListView != null && tradeResponse != null) {
				tradeListView.setItemInfos(toTradeItems(tradeResponse.trades));
			}
			break;
		
		case POSITIONTYPE_LIST:
			positionResponse=(PositionTypeListResponse)message.result;
			DataUtils.getInstance().putPreferences("positiontype_ver",
					positionResponse.position_ver);
			DataUtils.getInstance().putPreferences("positiontype_list",
					positionResponse);
			if (positionListView != null && positionResponse != null) {
				positionListView.setItemInfos(toPositionItems(positionResponse.positions));
			}
			break;
		case EDIT_JOBWILL:
			JobWillEditResponse response = (JobWillEditResponse)message.result ;
			// err_code 0 marks success: the salary is cached per user, a
			// "com.cyrevan.naren.profile" broadcast with "updateUI" tells listeners to refresh,
			// and the page finishes; any other reply leaves the page open.
			if (null != response && 0 == response.err_code) {
				if (editType == 105) {
					DataUtils.getInstance().putPreferences("jobwillsalary" + BaseApplication.getContext().getCurrentUserId(),
							inputPanel.getEditText());
				}
				
				Intent intent = new Intent("com.cyrevan.naren.profile");
				intent.putExtra("profile", "updateUI");
				sendBroadcast(intent);
				finish();
			}
			break;
		
		}

	}

	/**
	 * A failed salary edit shows an alert and keeps the page open; other failures go to the base
	 * handling.
	 */
	@Override
	public void onNetError(ResponseMessage responseMessage, int initRequestID) {
		switch( responseMessage.requestType ) {
		case EDIT_JOBWILL:
			DialogUtils.showAlertDialogToast(mActivity, "期望工作修改失败", "确定");
			break;
		default:
			super.onNetError(responseMessage, initRequestID);
			break;
		}
	}

}
