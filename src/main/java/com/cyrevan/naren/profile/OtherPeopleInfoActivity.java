/*
 * Shows another user's profile and lets the viewer block, unblock or report that user. onCreate
 * takes a UserInfo or UserBrief from saved state or from the launching intent, binds the views,
 * and picks which content container is visible from that object's boletype and isaudited values.
 * It also builds a BusinessStateHelper before setupHeaderView uses it. Clicks go through onClick
 * to sendBlackListRequest, which keeps its BlackListParam in a field; when the BLACK_LIST reply
 * arrives, onMsgSearchComplete reads that field back to update userInfo.isblocked and the two
 * buttons.
 */
package com.cyrevan.naren.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.data.UserBrief;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.param.BlackListParam;
import com.cyrevan.naren.request.RequestFlag;
import com.cyrevan.naren.request.RequestSender;
import com.cyrevan.naren.request.RequestType;
import com.cyrevan.naren.request.ResponseMessage;
import com.cyrevan.naren.search.SearchResultController;
import com.cyrevan.naren.ui.overScrollview.OverScrollView;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.BusinessStateHelper;

public class OtherPeopleInfoActivity extends BaseActivity {

	LinearLayout infoHeadTabView;
	LinearLayout infoView;
	LinearLayout hrInfoView;
	LinearLayout hrInfoHeadTabView;
	UserInfo userInfo;
	private UserBrief userBrief;
	public TextView reportButton;
	LinearLayout titleBar;
	public TextView blackListButton;

	private LinearLayout infoLayout;

	private View networkFailedView;

	private Button retryButton;
	/**
	 * Holds the last block request sent; its addorremove flag decides which block state a
	 * successful reply applies.
	 */
	private BlackListParam blackListParam;

	private View loadingContainer;

	private OverScrollView scrollView;

	/** 人才详细信息模块 **/
	private RelativeLayout contentLayout;

	/** 返回按钮 */
	private LinearLayout leftButton;

	SearchResultController receiver;
	BusinessStateHelper stateHelper;
	ProfileInfoHelper infoHelper;
	/**
	 * 设置加载人才信息视图内容
	 */
	private void setupHeaderView() {
		// stateHelper must already exist here, which is why onCreate creates it before calling
		// this method.
		stateHelper.setViewShown(5);

		titleBar.setBackgroundColor(mActivity.getResources().getColor(
				R.color.people_head_background));
		// A new ProfileInfoHelper is built on each call, so a retry replaces the previous helper
		// and its notify listener.
		infoHelper = new ProfileInfoHelper(mActivity,
				userInfo, userBrief);
		infoHelper.setNotifyListener(new NotifyListener(this));
	}

	private void sendBlackListRequest(boolean addorremove, boolean report) {
		blackListParam = new BlackListParam();
		// The current user is the blocker and the shown profile's user is the blocked one;
		// userInfo is non-null because onClick only gets here after its null check.
		blackListParam.user_id = BaseApplication.getContext().getCurrentUserId();
		blackListParam.blocked_user_id = userInfo.user_id;
		blackListParam.addorremove = addorremove;
		blackListParam.report = report;
		// The reply comes back through mHandler to onMsgSearchComplete with type BLACK_LIST.
		RequestSender.startRequest(blackListParam, RequestType.BLACK_LIST,
				mHandler, "\u6b63\u5728\u52a0\u8f7d\u4e2d...",
				"user/block", RequestFlag.BLOCK,
				RequestFlag.CANCELABLE);

	}

	/**
	 * 点击事件实现
	 */
	@Override
	public void onClick(final View v) {
		// Every click except the back button is ignored while userInfo is null.
		if (v.equals(leftButton)) {
			finish();
		} else if (userInfo != null) {
			if (v.equals(retryButton)) {
				titleBar.setBackgroundColor(mActivity.getResources().getColor(
						R.color.people_head_background));
				stateHelper
						.setViewShown(5);
				setupHeaderView();
			} else if (v.equals(blackListButton)) {
				// Only the two known block states send a request: OUT asks to add and IN asks to
				// remove, while any other isblocked value makes the click do nothing.
				if (userInfo.isblocked
						.equals(UserInfo.BLOCK_STATE_OUT)) {
					sendBlackListRequest(true, false);
				} else if (userInfo.isblocked
						.equals(UserInfo.BLOCK_STATE_IN)) {
					sendBlackListRequest(false, false);
				}
			} else if (v.equals(reportButton)) {
				// A report also sends addorremove true, so a successful report sets isblocked to
				// IN and hides the report button, just as a block does.
				sendBlackListRequest(true, true);
			}
		}
	}

	/**
	 * 此方法用于初始化页面控件以及按钮事件定义；
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = OtherPeopleInfoActivity.this;
		// 获取传递的数据
		Bundle bundle = savedInstanceState;
		// A saved-state bundle takes precedence; the intent extras are read when none is
		// given or it holds neither user object.
		if (bundle == null || (!bundle.containsKey(UserInfo.TAG)
				&& !bundle.containsKey(UserBrief.TAG))) {
			bundle = getIntent().getExtras();
		}

		// Extras can be null when the intent carries none, which leaves both user objects null.
		if (bundle != null) {
			userInfo = (UserInfo) bundle.getSerializable(UserInfo.TAG);
			userBrief = (UserBrief) bundle.getSerializable(UserBrief.TAG);
		}
		// 设置数据内容视图
		setContentView(R.layout.other_people_info);
		leftButton = (LinearLayout) findViewById(R.id.llLeftBtn);
		titleBar = (LinearLayout) findViewById(R.id.titlebar);
		contentLayout = (RelativeLayout) findViewById(R.id.otherPeopleLL);
		infoLayout = (LinearLayout) findViewById(R.id.otherPeopleLinear);
		hrInfoView = (LinearLayout) findViewById(R.id.otherPeopleHrInfomationView);
		hrInfoHeadTabView = (LinearLayout) findViewById(R.id.otherPeopleHrInfomationHeadTabView);
		scrollView = (OverScrollView) findViewById(R.id.otherPeopleScroll);
		infoHeadTabView = (LinearLayout) findViewById(R.id.otherPeopleInfomationHeadTabView);
		infoView = (LinearLayout) findViewById(R.id.otherPeopleInfomationView);
		reportButton = (TextView) findViewById(R.id.btnReport);
		blackListButton = (TextView) findViewById(R.id.btnBlackList);
		networkFailedView = (View) findViewById(R.id.llNetworkFailed);
		retryButton = (Button) findViewById(R.id.btnRetry);
		loadingContainer = (View) findViewById(R.id.rlLoadingContainer);

		// userInfo takes precedence over userBrief. For example, boletype "3" with isaudited "1"
		// shows infoLayout and hides scrollView, while boletype "3" with isaudited "0", or
		// boletype "1", does the reverse. When both objects are null, neither visibility is
		// changed and the layout defaults stay.
		if (userInfo != null) {
			if ("2".equals(userInfo.boletype)
					|| "3".equals(userInfo.boletype)) {
				if ("1".equals(userInfo.isaudited)) {
					infoLayout.setVisibility(View.VISIBLE);
					scrollView.setVisibility(View.GONE);

				} else {
					infoLayout.setVisibility(View.GONE);
					scrollView.setVisibility(View.VISIBLE);

				}
			} else {
				infoLayout.setVisibility(View.GONE);
				scrollView.setVisibility(View.VISIBLE);

			}
		} else if (userBrief != null) {
			if ("2".equals(userBrief.boletype)
					|| "3".equals(userBrief.boletype)) {
				if ("1".equals(userBrief.isaudited)) {
					infoLayout.setVisibility(View.VISIBLE);
					scrollView.setVisibility(View.GONE);

				} else {
					infoLayout.setVisibility(View.GONE);
					scrollView.setVisibility(View.VISIBLE);

				}
			} else {
				infoLayout.setVisibility(View.GONE);
				scrollView.setVisibility(View.VISIBLE);

			}
		}

		// Must run before setupHeaderView, which calls setViewShown on this helper.
		stateHelper = new BusinessStateHelper(mActivity, contentLayout,
				loadingContainer, networkFailedView);
		setupHeaderView();
		leftButton.setOnClickListener(this);
		retryButton.setOnClickListener(this);
		blackListButton.setOnClickListener(this);
		reportButton.setOnClickListener(this);
		scrollView.setOverScrollListener(new OverScrollListener(this));
		scrollView
				.setOverScrollTinyListener(new OverScrollTinyListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// receiver is only unregistered when it holds a controller.
		if (receiver != null) {
			receiver.unregisterReceiver();
		}
	}

	@Override
	public void onMsgSearchComplete(ResponseMessage message) {
		super.onMsgSearchComplete(message);

		switch (message.type) {
		case BLACK_LIST:
			if (message.result.err_code == 0) {
				// The new state comes from the flag of the request that was sent, not from the
				// reply: true sets IN and false sets OUT, and the button styling below follows
				// that state.
				if (blackListParam.addorremove) {
					userInfo.isblocked = UserInfo.BLOCK_STATE_IN;
				} else {
					userInfo.isblocked = UserInfo.BLOCK_STATE_OUT;
				}
				if (userInfo.isblocked
						.equals(UserInfo.BLOCK_STATE_OUT)) {
					blackListButton
							.setBackgroundResource(R.drawable.button_black_selector);
					blackListButton.setText(R.string.add_blacklist);
					reportButton.setVisibility(View.VISIBLE);
				} else if (userInfo.isblocked
						.equals(UserInfo.BLOCK_STATE_IN)) {
					blackListButton
							.setBackgroundResource(R.drawable.button_red);
					blackListButton.setText(R.string.remove_blacklist);
					reportButton.setVisibility(View.GONE);
				}

			} else {
				// A non-zero err_code leaves isblocked and both buttons unchanged and only shows
				// an alert.
				showAlertDialog(R.string.notice_title,
						R.string.get_chat_message_fail);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onNetError(ResponseMessage message, int errorCode) {

		switch (message.type) {
		// A profile load failure restores the title bar colour and switches the state helper to
		// state 3.
		case SEARCH_PROFILE:
			titleBar.setBackgroundColor(mActivity.getResources().getColor(
					R.color.people_head_background));
			stateHelper.setViewShown(3);
			break;
		default:
			// Every other request type falls back to the base activity's handling.
			super.onNetError(message, errorCode);
			break;
		}
	}

}
