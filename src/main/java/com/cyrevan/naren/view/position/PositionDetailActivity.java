/*
 * Shows one job position's details loaded from the server and lets the user act on it: collect the
 * position or its company, start a trial or interview chat, open the recruiter's profile, or
 * confirm removal through the options menu. initViews reads the position id, entry source and
 * collected flag from the intent extras, and initEvents sends the detail request. Every network
 * result comes back through onMsgSearchComplete or onNetError, dispatched on the request type. A
 * successful detail response fills the header, tags, descriptions and company block, chooses the
 * bottom buttons from the position state and then requests the action history. A RefreshReceiver
 * registered in initViews and unregistered in onDestroy reloads the detail whenever the
 * profile-position broadcast arrives.
 */
package com.cyrevan.naren.view.position;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyrevan.naren.R;
import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.config.PositionState2;
import com.cyrevan.naren.http.BaseResponse;
import com.cyrevan.naren.http.NetworkParam;
import com.cyrevan.naren.http.RequestOptions;
import com.cyrevan.naren.http.RequestStarter;
import com.cyrevan.naren.http.RequestType;
import com.cyrevan.naren.model.PositionDetailInfo;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.param.DealWithPositionParam;
import com.cyrevan.naren.param.EditMobileParam;
import com.cyrevan.naren.param.FavoritePositionListParam;
import com.cyrevan.naren.param.FavoriteUnitListParam;
import com.cyrevan.naren.param.PositionActionHistoryParam;
import com.cyrevan.naren.param.PositionDetailParam;
import com.cyrevan.naren.response.DealWithPositionResponse;
import com.cyrevan.naren.response.FavoritePositionListResponse;
import com.cyrevan.naren.response.FavoriteUnitListResponse;
import com.cyrevan.naren.response.PositionActionHistoryResponse;
import com.cyrevan.naren.response.PositionDetailResponse;
import com.cyrevan.naren.ui.TagViewGroup;
import com.cyrevan.naren.ui.dialog.AlertDialogs;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.DisplayTextUtils;
import com.cyrevan.naren.utils.LogUtils;
import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.utils.ToastUtils;
import com.cyrevan.naren.view.position.widget.PostionActionHistoryView;
import com.cyrevan.naren.view.sociality.OtherPeopleInfoActivity;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;
import com.cyrevan.naren.view.viewcontroller.BaseApplication;
import com.pnikosis.materialishprogress.ProgressWheel;

/**
 * BaseActivity supplies the initContentView, initViews and initEvents hooks overridden here. It
 * also supplies the intentExtras, activity and handler members that these methods use, and
 * startActivity(Class, Bundle).
 */
public class PositionDetailActivity extends BaseActivity {
    /**
     * This field is static, so every instance shares it. Opening a second detail screen overwrites
     * it, so onResume puts back this screen's own id. It stays empty until initViews reads the
     * "PositionID" extra.
     */
    static String positionId = "";

    /**
     * This instance's own copy of the position id, set only in initViews. onResume copies it back
     * into the static field, and onSaveInstanceState stores it under "PositionID".
     */
    private String ownPositionId = "";

    @Bind(R.id.rl_main)
    RelativeLayout rl_main;
    @Bind(R.id.llNetworkFailed)
    View llNetworkFailed;

    @Bind(R.id.progress_wheel)
    ProgressWheel progressWheel;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.postionActionHistoryView)
    PostionActionHistoryView postionActionHistoryView;

    @Bind(R.id.postionActionHistoryLL)
    LinearLayout postionActionHistoryLL;

    @Bind(R.id.llPositionDetail)
    NestedScrollView llPositionDetail;

    @Bind(R.id.postion_logo)
    ImageView postion_logo;

    @Bind(R.id.postion_name)
    TextView postion_name;

    @Bind(R.id.unit_name)
    TextView unit_name;

    @Bind(R.id.postion_pay)
    TextView postion_pay;

    @Bind(R.id.postion_exxperience)
    TextView postion_exxperience;

    @Bind(R.id.postion_local)
    TextView postion_local;

    @Bind(R.id.viewTag)
    TagViewGroup viewTag;

    @Bind(R.id.viewTag_line)
    View viewTag_line;

    @Bind(R.id.viewTag_LL)
    LinearLayout viewTag_LL;

    @Bind(R.id.postion_loacl_destination)  // 工作地点
            TextView postion_loacl_destination;
    @Bind(R.id.postion_recruiting_numbers)  // 面前招募人数
            TextView postion_recruiting_numbers;

    @Bind(R.id.position_desc)
    TextView position_desc;

    @Bind(R.id.position_company_desc)
    TextView position_company_desc;

    @Bind(R.id.position_company_local)
    TextView position_company_local;

    @Bind(R.id.rl_company)
    RelativeLayout rl_company;

    @Bind(R.id.buttom_line)
    View buttom_line;

    @Bind(R.id.top_line)
    View top_line;

    @Bind(R.id.img_company_logo)
    ImageView img_company_logo;

    @Bind(R.id.txt_company_name)
    TextView txt_company_name;
    //规模
    @Bind(R.id.txt_company_scale)
    TextView txt_company_scale;

    @Bind(R.id.txt_subscription)
    TextView txt_subscription;

    /**
     * 左边按钮
     */
    @Bind(R.id.btnCancle)
    TextView btnLeft;

    /**
     * 右边按钮
     */
    @Bind(R.id.btnOK)
    TextView btnRight;


    /**
     * 底部Layout
     */
    @Bind(R.id.bottom_button)
    LinearLayout bottom_button;

    /**
     * 详情接口返回信息
     */
    private PositionDetailResponse detailResponse;

    /**
     * 入口类型
     */
    private String entrySource = "";

    /**
     * Holds the most recent deal request. onDealWithResponse reads the operation from here, not
     * from the response, so a reply is always read as belonging to whichever request was sent
     * last.
     */
    private DealWithPositionParam dealParam;

    private RefreshReceiver refreshReceiver;

    /**
     * Taken from the "collected" extra; "1" means the position is already collected, and
     * updateBottomButtons then hides the collect button. It becomes "1" after a successful collect
     * request.
     */
    private String collectedFlag;


    @Override
    protected void initContentView() {
        setContentView(R.layout.position_details);
    }

    @Override
    protected void initViews() {
        // requestPositionDetail, requestActionHistory and requestDealWithPosition all read the
        // static positionId, so their requests only target this position once it has been stored
        // here.
        this.entrySource = intentExtras.getString("from");
        PositionDetailActivity.positionId = intentExtras
                .getString("PositionID");
        ownPositionId = PositionDetailActivity.positionId;
        collectedFlag = intentExtras.getString("collected");
        mobileParam = new EditMobileParam();

        registerRefreshReceiver();
        // When the screen is opened from a user's profile, the company-name click is disabled, so
        // doBottom cannot open the recruiter profile again from here.
        if ("OtherPeopleInfoActivity".equals(entrySource)) {
            unit_name.setEnabled(false);
        }

    }
    /**
     * Another detail screen opened from this one overwrites the shared static id. Restoring it on
     * every resume keeps this screen's later requests pointing at its own position.
     */
    @Override
    protected void onResume() {
        super.onResume();
        PositionDetailActivity.positionId = ownPositionId;
    }

    @OnClick(R.id.unit_name)
    void doBottom(){
        openHrInfo();
    }
    /**
     * The action depends on unit_collected in the last detail response: "1" sends "del", anything
     * else sends "add". A detail response with a position must already be loaded. A successful
     * reply reloads the detail, which redraws this button's background.
     */
    @OnClick(R.id.txt_subscription)
    void doSubscription(){
        // 收藏公司的接口
        if (detailResponse.position.unit_collected.equals("1")) { // 已收藏
            requestFavoriteUnit("del", detailResponse.position.unit_id);
        } else {  // 收藏
            requestFavoriteUnit("add", detailResponse.position.unit_id);
        }
    }

    /**
     * Reruns the detail request; requestPositionDetail first hides the network-failure view that
     * contains the retry button.
     */
    @OnClick(R.id.btnRetry)
    void doTry(){
        // 点击重试
        requestPositionDetail();
    }

    /**
     * The detail request is started here, so the screen loads its data once the views are bound
     * and the toolbar is set up.
     */
    @Override
    protected void initEvents() {
        initToolbar(toolbar, "职位详情");
        toolbar.setNavigationOnClickListener(new BackPressClickListener(this));
        // 获取网络职位详情信息
        requestPositionDetail();

    }

    /**
     * finish runs after super, and overridePendingTransition(0, R.anim.alpha) makes this screen
     * leave with the alpha animation while the next one gets no enter animation.
     * onDealWithResponse also leaves through this method for operation "3".
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(0, R.anim.alpha);
    }

    /**
     * Returning false means the menu is not displayed, so the clear item from menu_clear only
     * appears when the screen was opened from ProfilePostionFragment.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_clear, menu);
        // 从职位底部仅仅显示删除按钮
        if (StringUtils.isNotNull(entrySource)
                && "ProfilePostionFragment".equals(entrySource)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A non-empty history shows the history block and passes the list to the view; an empty or
     * null list hides the block. When err_code is not 0, the block's visibility is left as it was.
     */
    private void onActionHistoryResponse(NetworkParam msg) {
        PositionActionHistoryResponse actionResponse = (PositionActionHistoryResponse) msg.response;
        if (actionResponse.err_code == 0) {
            if (actionResponse.history != null && actionResponse.history.size() > 0) {
                postionActionHistoryLL.setVisibility(View.VISIBLE);
                postionActionHistoryView.setPostionActionHistoryData(actionResponse.history);
            } else {
                postionActionHistoryLL.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This is only called at the end of a successful onDetailResponse. The POSITION_ACTION_HISTORY
     * key routes the reply to onActionHistoryResponse or, on failure, to onNetError.
     */
    private void requestActionHistory() {
        PositionActionHistoryParam param = new PositionActionHistoryParam();
        param.user_auth_id = CommonDataUtils.getUserId();
        param.position_id = PositionDetailActivity.positionId;
        RequestStarter.startRequest(param, 0,
                RequestType.POSITION_ACTION_HISTORY, handler,
                ApiUrl.URL_POSITION_ACTION_HISTORY);
    }

    /**
     * 请求职位详情数据
     */
    final void requestPositionDetail() {
        // The failure view is hidden first so that a retry starts from the loading state. The
        // spinner is only started if it is not already spinning. The 0 passed as the attachment is
        // the value onMsgSearchComplete requires before it handles the detail reply.
        llNetworkFailed.setVisibility(View.GONE);

        if (!progressWheel.isSpinning()) {
            progressWheel.spin();
        }
        PositionDetailParam param = new PositionDetailParam();
        param.user_id = CommonDataUtils.getUserId();
        param.position_id = PositionDetailActivity.positionId;
        RequestStarter.startRequest(param, 0,
                RequestType.GET_POSITION_DETAIL, handler,
                ApiUrl.URL_USER_POSITION_DETAIL);
    }

    /**
     * detailResponse is stored even when err_code is not 0, so doSubscription, openHrInfo and
     * hasHrInfo always see the latest reply.
     */
    private void onDetailResponse(NetworkParam msg) {
        detailResponse = (PositionDetailResponse) msg.response;
        if (detailResponse.err_code == 0 && detailResponse.position != null) {
            PositionDetailInfo detailInfo = detailResponse.position;
            // 头部信息
            if (StringUtils.isNotNull(detailInfo.unit_logo)) {
                BaseApplication.getContext().displayBitmapCache.display(postion_logo, detailInfo.unit_logo, false);
                // 显示图标
            } else { // 显示默认图标
                postion_logo.setImageResource(R.mipmap.postion_company_logo);
            }
            // 如果职位名称不为空
            if (StringUtils.isNotNull(detailInfo.position_name)) {
                postion_name.setText(detailInfo.position_name);
            } else { // 否则不显示
                postion_name.setVisibility(View.GONE);
            }
            if (StringUtils.isNotNull(detailInfo.unit_name)) {
                unit_name.setText(detailInfo.unit_name);
            } else {
                unit_name.setVisibility(View.GONE);
            }
            // 工资
            if (StringUtils.isNotNull(detailInfo.income)) {
                // The income "0-0" is shown as "面议"; any other value, such as "5000-8000", is
                // shown as it is.
                if (detailInfo.income.equals("0-0")) {
                    postion_pay.setText("面议");
                } else {
                    postion_pay.setText(detailInfo.income);
                }
            } else {
                // An empty income leaves the layout's own text and only switches it to the hint
                // color; experience and location below do the same.
                postion_pay.setTextColor(getResources().getColor(
                        R.color.list_sub_text_color_hint));
            }
            // 工作经验
            if (StringUtils.isNotNull(detailInfo.low_workage)) {
                // The value is suffixed, so "3" becomes "3年工作经验".
                postion_exxperience.setText(detailInfo.low_workage + "年工作经验");
            } else {
                postion_exxperience.setTextColor(getResources().getColor(
                        R.color.list_sub_text_color_hint));
            }
            // 地点
            if (StringUtils.isNotNull(detailInfo.worklocation)) {
                postion_local.setText(detailInfo.worklocation);
            } else {
                postion_local.setTextColor(getResources().getColor(
                        R.color.list_sub_text_color_hint));
            }
            // 行业、职位、学历
            if (!StringUtils.isNotNull(detailInfo.trade_name) && !StringUtils.isNotNull(detailInfo.position_type_name) && !StringUtils.isNotNull(detailInfo.education)) {
                viewTag_line.setVisibility(View.GONE);
                viewTag_LL.setVisibility(View.GONE);
            } else {
                viewTag.removeAllViews();
                if (StringUtils.isNotNull(detailInfo.trade_name)) {
                    addTagView(detailInfo.trade_name, "行业");
                }
                if (StringUtils.isNotNull(detailInfo.position_type_name)) {
                    addTagView(detailInfo.position_type_name, "职业");
                }
                if (StringUtils.isNotNull(detailInfo.education)) {
                    // educationText maps the code and "及以上" is appended: "50" gives "本科及以上", while
                    // an unmapped code gives "及以上" alone.
                    addTagView((educationText(detailInfo.education)) + "及以上", "");
                }
            }
            // 工作地点
            postion_loacl_destination.setText(detailInfo.worklocation);
            // 招聘人数
            if (StringUtils.isNotNull(detailInfo.new_count) && !detailInfo.new_count.equals("0")) {
                postion_recruiting_numbers
                        .setText(detailInfo.new_count + "人");
            }
            // 职位描述
            position_desc
                    .setText(detailInfo.position_description.replaceAll(" ", ""));
            // 公司描述
            position_company_desc.setText(detailInfo.unit_description);

            // 公司地址
            position_company_local.setText(detailInfo.unit_location);

            if (StringUtils.isNotNull(detailInfo.unit_logo)) {
                // The company logo loads from unit_logo with "_thum" appended. When unit_logo is
                // empty, this image is left untouched, unlike the header logo above, which falls
                // back to a default.
                BaseApplication.getContext().displayBitmapCache.display(
                        img_company_logo,
                        detailInfo.unit_logo + "_thum",
                        false);
            }
            // 公司名称
            txt_company_name.setText(detailInfo.unit_name);

            // 公司规模
            txt_company_scale.setText("规模："
                    + DisplayTextUtils.getUnitScaleText(this,
                    detailInfo.unit_scale));

            // The background follows unit_collected, the same field doSubscription reads to choose
            // between "add" and "del".
            if (detailInfo.unit_collected.equals("1")) {
                txt_subscription
                        .setBackgroundResource(R.drawable.subscription_already_selector);
            } else {
                txt_subscription
                        .setBackgroundResource(R.drawable.subscription_no_selector);
            }

            // 底部按钮
            updateBottomButtons(detailResponse.position.state);

            // 获取行为状态
            requestActionHistory();
        } else {
            // When err_code is not 0 or there is no position, the bottom bar and detail are hidden
            // and the failure view with the retry button is shown. llPositionDetail had just been
            // made visible by onMsgSearchComplete.
            bottom_button.setVisibility(View.GONE);
            llPositionDetail.setVisibility(View.GONE);
            llNetworkFailed.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 标签 添加
     */
    private void addTagView(String message, String defaultMessage) {
        // Each tag is a new TextView with 5 px padding, wrap-content size and 15 sp text. It shows
        // message in the normal sub-text color, or defaultMessage in the hint color when message
        // is empty.
        TextView tv = new TextView(activity);
        tv.setPadding(5, 5, 5, 5);
        tv.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setBackgroundResource(R.drawable.postion_detail_tag_background);
        tv.setTextSize(15);

        if (StringUtils.isNotNull(message)) {
            tv.setTextColor(activity.getResources().getColor(
                    R.color.list_sub_text_color));
            tv.setText(message);
        } else {
            tv.setTextColor(activity.getResources().getColor(
                    R.color.list_sub_text_color_hint));
            tv.setText(defaultMessage);
        }
        viewTag.addView(tv);
    }

    /**
     * 根据按钮状态更新底部按钮样式及事件
     *
     * @param state // 状态
     */
    private void updateBottomButtons(String state) {
        // Both buttons are first hidden and disabled, so a reload with a different state does not
        // keep buttons from the previous one. A state that matches none of the branches leaves the
        // bar visible with no buttons. state must not be null, since it is the receiver of equals.
        bottom_button.setVisibility(View.VISIBLE);
        btnLeft.setVisibility(View.GONE);
        btnLeft.setEnabled(false);
        btnRight.setVisibility(View.GONE);
        btnRight.setEnabled(false);

        // This state and the next two behave the same way: a collect button on the left unless
        // collectedFlag is "1", and an enabled trial button on the right wired to
        // tryClickListener.
        if (state.equals(PositionState2.POSITION_STATE_NONE_SPECIAL.getState())) {
            if (!collectedFlag.equals("1")) {
                btnLeft.setVisibility(View.VISIBLE);
                btnLeft.setEnabled(true);
                btnLeft.setText("收藏该职位");
                btnLeft.setOnClickListener(collectClickListener);
            }

            btnRight.setVisibility(View.VISIBLE);
            btnRight.setEnabled(true);
            btnRight.setText(getString(R.string.position_state_try_position));
            btnRight.setOnClickListener(tryClickListener);

        } else if (state.equals(PositionState2.POSITION_STATE_NONE_SEARCH_NEARBY.getState())) {  // 可以试岗
            if (!collectedFlag.equals("1")) {
                btnLeft.setVisibility(View.VISIBLE);
                btnLeft.setEnabled(true);
                btnLeft.setText("收藏该职位");
                btnLeft.setOnClickListener(collectClickListener);
            }
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setEnabled(true);
            btnRight.setText(getString(R.string.position_state_try_position));
            btnRight.setOnClickListener(tryClickListener);
        } else if (state.equals(PositionState2.POSITION_STATE_NONE.getState())) {   //可以试岗
            if (!collectedFlag.equals("1")) {
                btnLeft.setVisibility(View.VISIBLE);
                btnLeft.setEnabled(true);
                btnLeft.setText("收藏该职位");
                btnLeft.setOnClickListener(collectClickListener);
            }
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setEnabled(true);
            btnRight.setText(getString(R.string.position_state_try_position));
            btnRight.setOnClickListener(tryClickListener);
        } else if (state.equals(PositionState2.POSITION_STATE_INTERVIEW
                .getState())) {   //邀约面试
            // The interview state shows only the right button, enabled and wired to
            // interviewClickListener; the left button stays hidden.
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setEnabled(true);
            btnRight.setText(getString(R.string.position_state_already_ask_for));
            btnRight.setOnClickListener(interviewClickListener);
        } else if (state.equals(PositionState2.POSITION_STATE_NOFIT
                .getState())) {   //不合适
            // For this and the following states btnRight is shown with the status text and a gray
            // background, but stays disabled.
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(getString(R.string.position_state_nofit));
            btnRight.setBackgroundResource(R.drawable.btn_bg_selector_gray);
        } else if (state.equals(PositionState2.POSITION_STATE_DELETE.getState())) {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(getString(R.string.position_state_delete));
            btnRight.setBackgroundResource(R.drawable.btn_bg_selector_gray);
        } else if (state.equals(PositionState2.POSITION_STATE_DENY.getState())) {  // 拒绝面试
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(getString(R.string.position_state_deny));
            btnRight.setBackgroundResource(R.drawable.btn_bg_selector_gray);
        } else if (state.equals(PositionState2.POSITION_STATE_WAITRESPONSE.getState())) {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(getString(R.string.position_state_waitresponse));
            btnRight.setBackgroundResource(R.drawable.btn_bg_selector_gray);
        } else if (state.equals(PositionState2.POSITION_STATE_APPOINTMENT.getState())) {
            // 面试中
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(getString(R.string.position_state_appointment));
            btnRight.setBackgroundResource(R.drawable.btn_bg_selector_gray);
        } else if (state.equals(PositionState2.POSITION_STATE_CANCEL.getState())) {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(getString(R.string.position_state_cancel));
            btnRight.setBackgroundResource(R.drawable.btn_bg_selector_gray);
        } else if (state.equals(PositionState2.POSITION_STATE_FINISHED.getState())) {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(getString(R.string.position_state_finished));
            btnRight.setBackgroundResource(R.drawable.btn_bg_selector_gray);
        }

    }


    /**
     * Maps the education codes "10" through "90", in steps of ten, to their names, for example
     * "40" to "大专". Null, empty or any other value returns "".
     */
    private String educationText(String edu) {
        String result = "";
        if (StringUtils.isNotNull(edu)) {
            if ("10".equals(edu)) {
                result = "中小学";
            } else if ("20".equals(edu)) {
                result = "高中";
            } else if ("30".equals(edu)) {
                result = "中专/中技";
            } else if ("40".equals(edu)) {
                result = "大专";
            } else if ("50".equals(edu)) {
                result = "本科";
            } else if ("60".equals(edu)) {
                result = "硕士";
            } else if ("70".equals(edu)) {
                result = "MBA/EMBA";
            } else if ("80".equals(edu)) {
                result = "博士";
            } else if ("90".equals(edu)) {
                result = "博士后";
            }
        }
        return result;
    }

    /**
     * These listeners are created in field initializers with this activity. updateBottomButtons
     * attaches collect, try and interview, and cancelClickListener is not attached by any method
     * here.
     */
    private View.OnClickListener collectClickListener = new AddClickListener(this);

    private View.OnClickListener cancelClickListener = new NotInterestedClickListener(this);

    private View.OnClickListener tryClickListener = new PositionDetailBindClickListener(this);

    private View.OnClickListener interviewClickListener = new PositionDetailMobileClickListener(this);

    private void onDealWithResponse(NetworkParam msg) {
        // Only a reply with err_code 0 does anything, and the branch is chosen by the operation of
        // the last request sent. "1" opens the chat as a trial, and "2" and "3" broadcast a
        // profile-list refresh and close the screen.
        DealWithPositionResponse response = (DealWithPositionResponse) msg.response;
        if (response.err_code == 0) {
            if (dealParam.operation.equals("1")) {  //申请职位 这里是试岗
                if (hasHrInfo()) {
                    sendBroadcast(new Intent("com.naren.interview.finish"));
                    boolean showStartInterView = true;
                    Bundle bundle = new Bundle();
                    // The stored count defaults to 0. A count of 2 or more hides the
                    // start-interview prompt in the chat, so 1 shows it and 2 does not.
                    int answerCount = AppPreferences.getInstance().getPreferences("answer_topic_count", 0);
                    if (answerCount >= 2) {
                        LogUtils.i("PositionDetailActivity", String.valueOf(answerCount));
                        showStartInterView = false;
                    }
                    bundle.putBoolean("showStartInterView", showStartInterView);
                    bundle.putBoolean("tryPostion", true);  // 通知聊天界面，这特么是试岗
                    bundle.putString("PositionID", PositionDetailActivity.positionId);
                    bundle.putString("user_id", detailResponse.position.bole_user_info.user.user_id);
                    bundle.putSerializable(UserInfo.TAG, detailResponse.position.bole_user_info.user);
                    startActivity(InterViewActivity.class, bundle);
                    sendBroadcast(new Intent("com.cyrevan.naren.NewOpportunityFragment"));
                    sendBroadcast(new Intent("com.naren.nearbypostion"));
                   /* verify false没有处理过职位
                    * verify true 处理过职位
                    * */
                    AppPreferences.getInstance().putPreferences("wherehandlepostion" + PositionDetailActivity.positionId + CommonDataUtils.getUserId(), true);
                    // The keys join a prefix, the position id and the user id, so position "12"
                    // and user "7" give "wherehandleunreadpostion127". This marks the position as
                    // not unread, and the line above marks it as handled.
                    AppPreferences.getInstance().putPreferences("wherehandleunreadpostion" + PositionDetailActivity.positionId + CommonDataUtils.getUserId(), false);
                } else {
                    ToastUtils.showCustom(activity, "hr的信息为空");
                }
            } else if (dealParam.operation.equals("2")) {
                // 职位不合适 删除职位
                sendBroadcast(new Intent("com.cyrevan.naren.ProfilePostionFragment"));
                // The "com.cyrevan.naren.ProfilePostionFragment" action sent here is the one
                // RefreshReceiver listens for, so this activity receives it as well while its
                // receiver is still registered.
                finish();
            } else if (dealParam.operation.equals("3")) {
                // 职位不合适 删除职位
                sendBroadcast(new Intent("com.cyrevan.naren.ProfilePostionFragment"));
                onBackPressed();
            }
        }
    }

    /**
     * Sends operation "1", "2" or "3", the codes onDealWithResponse handles, for the position in
     * the static field, and shows the "正在加载中..." text while the request runs.
     */
    void requestDealWithPosition(String operation) {
        dealParam = new DealWithPositionParam();
        dealParam.user_id = CommonDataUtils.getUserId();
        dealParam.position_id = PositionDetailActivity.positionId;
        dealParam.operation = operation;
        RequestStarter.startRequest(dealParam,
                RequestType.DEAL_WITH_POSITION, handler, "正在加载中...",
                ApiUrl.URL_DEAL_WITH_POSITION, RequestOptions.BLOCK,
                RequestOptions.CANCELABLE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the id is saved, under the same "PositionID" key that initViews reads from the
        // intent extras.
        outState.putString("PositionID",
                ownPositionId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Whichever item is chosen, the method returns super's result. The clear item only opens a
        // confirmation dialog, and its confirm button is handled by PositionStatusDialogListener.
        switch (item.getItemId()) {
            case R.id.btnClear:  // 删除该职位
                // The dialog's confirm button is handled by PositionStatusDialogListener, built
                // with this activity.
                AlertDialogs.showAlertDialog(activity,
                        new PositionStatusDialogListener(
                                PositionDetailActivity.this), "提示",
                        "是否确认删除该职位，删除后我的职位将不再显示该职位", "取消",
                        "删除", 0);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onNetError(NetworkParam msg, int errorType) {
        switch (msg.key) {
            case GET_POSITION_DETAIL:
            case POSITION_ACTION_HISTORY:
                if (progressWheel.isSpinning()) {
                    progressWheel.stopSpinning();
                }
                llPositionDetail.setVisibility(View.GONE);
                llNetworkFailed.setVisibility(View.VISIBLE);
                break;
            case GET_FAVORITE_UNIT_LIST:
            case GET_FAVORITE_POSITION_LIST:
                ToastUtils.showCustom(activity, "操作失败");
                break;
            case MODIFY_MOBILE:
                ToastUtils.showCustom(activity, "绑定手机号失败");
                break;
            default:
                super.onNetError(msg, errorType);
                break;
        }
    }


    /**
     * Checks the same chain of non-null fields as hasHrInfo. It marks the opened profile with
     * "hrdetail", and before the detail has loaded it only shows a toast.
     */
    private void openHrInfo() {
        if (detailResponse != null && detailResponse.position != null
                && detailResponse.position.bole_user_info != null
                && detailResponse.position.bole_user_info.user != null
                && detailResponse.position.bole_user_info.user.user_id != null) {
            Bundle bundle = new Bundle();
            bundle.putString("hrdetail", "HRDETAIL");
            bundle.putSerializable(UserInfo.TAG, detailResponse.position.bole_user_info.user);
            startActivity(OtherPeopleInfoActivity.class, bundle);
        } else {
            ToastUtils.showCustom(activity, "hr的信息为空");
        }
    } // 打开hr 信息界面

    /**
     * 对界面各类消息的处理
     */
    @Override
    public void onMsgSearchComplete(NetworkParam msg) {
        // Replies are dispatched on msg.key after super has run; request types not listed here are
        // left to super alone.
        super.onMsgSearchComplete(msg);
        switch (msg.key) {
            case GET_POSITION_DETAIL:
                // The detail is handled only when the attachment is 0, the value
                // requestPositionDetail passes. The content is made visible before
                // onDetailResponse, which hides it again on an error, and StopSpinnerTask is
                // posted to run 500 ms later.
                switch ((Integer) msg.attachment) {
                    case 0:
                        llPositionDetail.setVisibility(View.VISIBLE);
                        if (progressWheel != null) {
                            progressWheel.postDelayed(new StopSpinnerTask(this), 500);
                        }
                        onDetailResponse(msg); //获取职位的详情
                        break;
                }
                break;
            case DEAL_WITH_POSITION:  // 处理职位的结果
                onDealWithResponse(msg);
                break;
            case POSITION_ACTION_HISTORY:
                onActionHistoryResponse(msg);
                break;
            case MODIFY_MOBILE:   // 绑定手机号
                BaseResponse response = msg.response;

                // Code 401 opens a dialog with the server's err_msg and a forced-bind choice,
                // handled by ForceMobileDialogListener for this activity.
                if (response.err_code == 401) {
                    // 发送错误

                    AlertDialogs.showAlertDialog(activity, new ForceMobileDialogListener(PositionDetailActivity.this), "提示", response.err_msg, "放弃绑定 ",
                            "强制绑定", 0);

                } else if (response.err_code == 0) {
                    // 修改本地数据
                    UserInfo userInfo = CommonDataUtils.getUser();
                    // The new number comes from mobileParam, the request just sent. It is copied
                    // into the cached user, marked verified with "1" and saved under "userInfo".
                    userInfo.mobile = mobileParam.newmobile;
                    userInfo.mobile_verified = "1";

                    //保存
                    AppPreferences.getInstance().putPreferences("userInfo",
                            userInfo);
                    //绑定手机号成功
                    ToastUtils.showCustom(activity, "绑定手机号成功");
                } else {
                    //绑定手机号失败
                    ToastUtils.showCustom(activity, "绑定手机号失败");
                }
                break;
            case GET_FAVORITE_UNIT_LIST:  // 收藏对应的公司
                FavoriteUnitListResponse unitListResponse = (FavoriteUnitListResponse) msg.response;
                if (unitListResponse.err_code == 0) {
                    // 刷新收藏公司fragment页面
                    Intent unitIntent = new Intent("com.cyrevan.naren.ProfileUnitCollectFragment");

                    activity.sendBroadcast(unitIntent);
                    // The detail is reloaded so that unit_collected, and with it the subscription
                    // button background, reflects the change.
                    requestPositionDetail();
                } else {
                    ToastUtils.showCustom(activity, "操作失败");
                }
                break;
            case GET_FAVORITE_POSITION_LIST: // 收藏对应的职位
                FavoritePositionListResponse positionListResponse = (FavoritePositionListResponse) msg.response;
                if (positionListResponse.err_code == 0) {
                    // Setting collectedFlag to "1" keeps the collect button hidden when later
                    // refreshes run updateBottomButtons again.
                    collectedFlag = "1";
                    ToastUtils.showCustom(activity, "已收藏");
                    if (btnLeft != null) {
                        btnLeft.setVisibility(View.GONE);
                    }
                    Intent positionListIntent = null;
                    // The list to refresh is chosen by entry source, and the collected-positions
                    // list is refreshed as well. Coming from ProfilePostionFragment, the broadcast
                    // also reaches this activity's RefreshReceiver, which reloads the detail.
                    if (entrySource != null) {
                        if (entrySource.equals("SearchPostion")
                                || entrySource.equals("OtherPeopleInfoActivity")) {
                            // 从搜索职位界面进入该界面
                            positionListIntent = new Intent(
                                    "com.naren.nearbypostion");
                        } else if (entrySource.equals("ProfilePostionFragment")) {
                            // 从profile职位界面进入该界面
                            positionListIntent = new Intent(
                                    "com.cyrevan.naren.ProfilePostionFragment");
                        } else if (entrySource.equals("NewOpportunityFragment")) {
                            // 从新的机会在对列中进入
                            positionListIntent = new Intent(
                                    "com.cyrevan.naren.NewOpportunityFragment");
                        }
                        activity.sendBroadcast(positionListIntent);

                        Intent profileIntent = new Intent(
                                "com.cyrevan.naren.ProfilePostionCollectFragment");
                        activity.sendBroadcast(profileIntent);
                    }
                } else {
                    ToastUtils.showCustom(activity, "操作失败");
                }

                break;
        }
    }

    private void registerRefreshReceiver() {
        // The filter uses the same action this activity broadcasts after operations "2" and "3"
        // and after a collect opened from ProfilePostionFragment. The receiver is registered on
        // activity, matching the unregister call in onDestroy.
        refreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter("com.cyrevan.naren.ProfilePostionFragment");
        activity.registerReceiver(refreshReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before initViews has registered the receiver.
        if (refreshReceiver != null) {
            activity.unregisterReceiver(refreshReceiver);
        }
    }

    //绑定手机号
    EditMobileParam mobileParam;

    /**
     * 绑定手机号
     */
    final void requestModifyMobile() {
        // mobileParam is created in initViews, and only the user id is filled here. The new number
        // must already be in newmobile, because the success branch copies it into the cached user.
        mobileParam.user_auth_id = CommonDataUtils.getUserId();
        RequestStarter.startRequest(mobileParam, RequestType.MODIFY_MOBILE,
                handler, "正在加载中...", ApiUrl.MODIFY_MOBILE, RequestOptions.BLOCK,
                RequestOptions.CANCELABLE);
    }

    /**
     * 收藏职位
     */
    void requestFavoritePosition(String oper, String positionId) {
        // 操作 add del
        FavoritePositionListParam param = new FavoritePositionListParam();
        // The positionId parameter shadows the static field of the same name, so the id sent is
        // the caller's argument. The page fields are fixed at index "0" and size "15".
        param.user_auth_id = CommonDataUtils.getUserId();
        param.position_id = positionId;
        param.operation = oper;
        param.countofpage = "15";
        param.page_index = "0";

        RequestStarter.startRequest(param, RequestType.GET_FAVORITE_POSITION_LIST,
                handler, "正在加载中...", ApiUrl.URL_GET_FAVORITE_POSITION_LIST, RequestOptions.BLOCK,
                RequestOptions.CANCELABLE);
    }


    /**
     * 收藏公司
     */
    private void requestFavoriteUnit(String oper, String unitId) {
        // 操作 add del
        FavoriteUnitListParam param = new FavoriteUnitListParam();
        // Unlike the other loading requests, no BLOCK or CANCELABLE options are passed. The reply
        // arrives under GET_FAVORITE_UNIT_LIST.
        param.user_auth_id = CommonDataUtils.getUserId();
        param.unit_id = unitId;
        param.operation = oper;
        param.countofpage = "15";
        param.page_index = "0";
        RequestStarter.startRequest(param, RequestType.GET_FAVORITE_UNIT_LIST,
                handler, "正在加载中...", ApiUrl.URL_GET_FAVORITE_UNIT_LIST);
    }

    final void startInterview() {
        // Works like the trial branch of onDealWithResponse, except that the start prompt is
        // always off, there is no "tryPostion" flag, and no refresh broadcasts or preference marks
        // are sent.
        if (hasHrInfo()) {
            sendBroadcast(new Intent("com.naren.interview.finish"));
            boolean showStartInterView = false;
            Bundle bundle = new Bundle();
            bundle.putBoolean("showStartInterView", showStartInterView);
            bundle.putString("PositionID", PositionDetailActivity.positionId);
            bundle.putString("user_id", detailResponse.position.bole_user_info.user.user_id);
            bundle.putSerializable(UserInfo.TAG, detailResponse.position.bole_user_info.user);
            startActivity(InterViewActivity.class, bundle);
        } else {
            ToastUtils.showCustom(activity, "hr的信息为空");
        }
    }

    /**
     * Returns true only when the detail, its position, bole_user_info, its user and that user's
     * user_id are all non-null. Callers check this before they read user_id.
     */
    private boolean hasHrInfo() {
        return detailResponse != null && detailResponse.position != null &&
                detailResponse.position.bole_user_info != null &&
                detailResponse.position.bole_user_info.user != null && detailResponse.position.bole_user_info.user.user_id != null;
    }

    /**
     * 收到职位列表刷新广播时重新获取详情
     */
    public class RefreshReceiver extends BroadcastReceiver {

        /**
         * Any matching broadcast triggers a full detail reload, which also redraws the bottom
         * buttons and requests the action history again.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            requestPositionDetail();
        }

    }
}
