/*
 * Profile screen for another user. The UserInfo, UserBrief and hrdetail values come from the
 * intent extras, and their boletype and isaudited values decide whether the list layout or the
 * scroll layout is shown. initEvents builds a PeopleInfoHeadTabController whose result goes to
 * UserInfoCallback, which fills the views and stops the spinner. The blacklist and report buttons
 * send BLACK_LIST requests, and their results come back through onMsgSearchComplete, which updates
 * the buttons. Package-private fields are shared with UserInfoCallback and its helper listeners
 * and runnables, which set userInfo and searchListHelper and change visibility.
 */
package com.cyrevan.naren.view.sociality;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.http.NetworkParam;
import com.cyrevan.naren.http.RequestOptions;
import com.cyrevan.naren.http.RequestStarter;
import com.cyrevan.naren.http.RequestType;
import com.cyrevan.naren.model.UserBrief;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.param.BlackListParam;
import com.cyrevan.naren.ui.overScrollview.OverScrollView;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.ToastUtils;
import com.cyrevan.naren.view.search.SearchResultFragment;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;
import com.pnikosis.materialishprogress.ProgressWheel;

public class OtherPeopleInfoActivity extends BaseActivity {
    /**
     * Set from the intent in initViews and replaced by UserInfoCallback on success. May be null,
     * which limits onClick to back and retry.
     */
    UserInfo userInfo;

    private UserBrief userBrief;
    /**
     * Holds the last request sent, so the result handler can tell whether it was an add or a
     * removal.
     */
    private BlackListParam blackListParam;

    SearchResultFragment searchListHelper;
    PeopleInfoHeadTabController profileHeader;

    RelativeLayout contentLayout;
    private LinearLayout backButton;
    private LinearLayout infoContainer;
    LinearLayout headTabView;
    LinearLayout infoView;

    LinearLayout hrHeadTabView;
    LinearLayout hrInfoView;
    View networkFailedView;

    LinearLayout titleBar;

    public TextView blackListButton;
    public TextView reportButton;

    private TextView retryButton;
    private OverScrollView scrollView;
    ProgressWheel progressWheel;
    /**
     * Passed on to the header controller and search fragment. Set from the "hrdetail" extra, which
     * replaces this empty default and may be null when that extra is absent.
     */
    String hrDetail = "";

    /**
     * An err_code of 0 means success. The new state comes from the stored request, not the
     * response. Example: a report click sends addorremove true, so success sets BLOCK_STATE_IN,
     * turns the button red and hides the report button.
     */
    private void handleBlackListResult(NetworkParam networkParam) {
        if (networkParam.response.err_code == 0) {
            if (blackListParam.addorremove)
                userInfo.isblocked = UserInfo.BLOCK_STATE_IN;
            else
                userInfo.isblocked = UserInfo.BLOCK_STATE_OUT;
            // An isblocked value that matches neither constant leaves the buttons as they are.
            if (userInfo.isblocked.equals(UserInfo.BLOCK_STATE_OUT)) {
                blackListButton.setBackgroundResource(R.drawable.button_black_selector);
                blackListButton.setText(R.string.add_blacklist);
                reportButton.setVisibility(View.VISIBLE);
            } else if (userInfo.isblocked.equals(UserInfo.BLOCK_STATE_IN)) {
                blackListButton.setBackgroundResource(R.drawable.button_red);
                blackListButton.setText(R.string.remove_blacklist);
                reportButton.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showCustom(activity, getResources().getString(R.string.get_chat_message_fail));
        }
    }

    /**
     * The current user is the one blocking and the profile owner is the target; report marks the
     * request as a report rather than a plain block.
     */
    private void requestBlackList(boolean addorremove, boolean report) {
        blackListParam = new BlackListParam();
        blackListParam.user_id = CommonDataUtils.getUserId();
        blackListParam.blocked_user_id = userInfo.user_id;
        blackListParam.addorremove = addorremove;
        blackListParam.report = report;
        // The request shows a blocking, cancelable loading message, and its result comes back to
        // handler under RequestType.BLACK_LIST.
        RequestStarter.startRequest(blackListParam, RequestType.BLACK_LIST, handler, "正在加载中...", ApiUrl.URL_BLACK_LIST, RequestOptions.BLOCK, RequestOptions.CANCELABLE);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.other_people_info);
    }

    @Override
    protected void initViews() {
        // Either extra may be missing, so userInfo and userBrief can each be null.
        userInfo = (UserInfo) intentExtras.getSerializable(UserInfo.TAG);
        userBrief = (UserBrief) intentExtras.getSerializable(UserBrief.TAG);
        hrDetail = intentExtras.getString("hrdetail");
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        blackListButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
    }

    @Override
    protected void initEvents() {
        // Hides content and the failure view and shows the spinner until a callback reveals the
        // page. Retry calls this again, which builds a new header controller.
        contentLayout.setVisibility(View.GONE);
        networkFailedView.setVisibility(View.GONE);
        if (!progressWheel.isSpinning())
            progressWheel.spin();
        // The controller looks up the profile and reports back through UserInfoCallback.
        profileHeader = new PeopleInfoHeadTabController(activity, userInfo, userBrief, hrDetail);
        profileHeader.setNotifyListener(new UserInfoCallback(this));
    }

    @Override
    protected void initData() {
        backButton = (LinearLayout) findViewById(R.id.llLeftBtn);
        titleBar = (LinearLayout) findViewById(R.id.titlebar);
        contentLayout = (RelativeLayout) findViewById(R.id.otherPeopleLL);
        infoContainer = (LinearLayout) findViewById(R.id.otherPeopleLinear);
        hrInfoView = (LinearLayout) findViewById(R.id.otherPeopleHrInfomationView);
        hrHeadTabView = (LinearLayout) findViewById(R.id.otherPeopleHrInfomationHeadTabView);
        scrollView = (OverScrollView) findViewById(R.id.otherPeopleScroll);
        headTabView = (LinearLayout) findViewById(R.id.otherPeopleInfomationHeadTabView);
        infoView = (LinearLayout) findViewById(R.id.otherPeopleInfomationView);
        reportButton = (TextView) findViewById(R.id.btnReport);
        blackListButton = (TextView) findViewById(R.id.btnBlackList);
        networkFailedView = findViewById(R.id.llNetworkFailed);
        retryButton = (TextView) findViewById(R.id.btnRetry);
        progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);

        // UserInfo wins over UserBrief; with both null, the layout's own visibility stays.
        // Example: boletype "3" and isaudited "1" show infoContainer, while boletype "2" with
        // isaudited "0" shows the scroll view.
        if (userInfo != null) {
            if (("2".equals(userInfo.boletype) || "3".equals(userInfo.boletype)) && "1".equals(userInfo.isaudited)) {
                infoContainer.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            } else {
                infoContainer.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
            }
        } else if (userBrief != null) {
            if (("2".equals(userBrief.boletype) || "3".equals(userBrief.boletype)) && "1".equals(userBrief.isaudited)) {
                infoContainer.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            } else {
                infoContainer.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.black);
    }

    @Override
    public void onClick(View view) {
        // Without userInfo every click is ignored, except back and retry.
        if (view.equals(backButton)) {
            finish();
        } else if (view.equals(retryButton)) {
            initEvents();
        } else if (userInfo != null) {
            // The button toggles: an unblocked user is added and a blocked one removed. An unknown
            // state sends nothing.
            if (view.equals(blackListButton)) {
                if (userInfo.isblocked.equals(UserInfo.BLOCK_STATE_OUT)) {
                    requestBlackList(true, false);
                } else if (userInfo.isblocked.equals(UserInfo.BLOCK_STATE_IN)) {
                    requestBlackList(false, false);
                }
            } else if (view.equals(reportButton)) {
                // A report always asks to add the user to the blacklist, with the report flag set.
                requestBlackList(true, true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // searchListHelper exists only after UserInfoCallback chose the list layout, so it may be
        // null here.
        if (searchListHelper != null)
            searchListHelper.unregisterReceiver();
        if (profileHeader != null)
            profileHeader.unRegisterReceiver();
    }

    @Override
    public void onMsgSearchComplete(NetworkParam param) {
        // The base class runs first; only BLACK_LIST is handled here.
        super.onMsgSearchComplete(param);
        switch (param.key) {

            case BLACK_LIST:
                handleBlackListResult(param);
                break;

            default:
                break;
        }
    }

    @Override
    public void onNetError(NetworkParam extra, int code) {
        switch (extra.key) {

            // A failed profile search only reveals the retry view; every other key goes to the
            // base class.
            case SEARCH_PROFILE:
                networkFailedView.setVisibility(View.VISIBLE);
                break;

            default:
                super.onNetError(extra, code);
                break;
        }
    }
}
