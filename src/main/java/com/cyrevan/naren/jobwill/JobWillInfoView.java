/*
 * Builds the job-intention panel by inflating one layout into this LinearLayout and exposing its
 * rows, keyword box, phone block, submit button and section layouts as public fields. Both
 * constructors run initView, which looks up the children, attaches a soft-keyboard listener and
 * then adds the inflated tree. setDatas later fills the rows from a JobWillInfo and also stores
 * location and salary in preferences under user-specific keys.
 */
package com.cyrevan.naren.jobwill;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cyrevan.naren.R;
import com.cyrevan.naren.data.JobWillInfo;
import com.cyrevan.naren.search.SearchResizeLayout;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.DataUtils;
import com.cyrevan.naren.utils.PositionUtils;

/**
 * 求职意向信息view
 */
public class JobWillInfoView extends LinearLayout {

    /**
     * Kept for setDatas, which passes it to PositionUtils to turn the stored work-property value
     * into display text.
     */
    private Context context;

    private SearchResizeLayout searchResizeLayout;

    //工作性质
    public JobWillInfoItem jobPropertyItem = null;

    //行业类别
    public JobWillInfoItem tradeItem = null;

    //期望职业A
    public JobWillInfoItem jobTypeAItem = null;

    //期望职业B
    public JobWillInfoItem jobTypeBItem = null;

    //意向工作城市
    public JobWillInfoItem locationItem = null;

    //薪资待遇
    public JobWillInfoItem salaryItem = null;

    //提交按钮
    public Button   submitButton = null;

    public EditText keywordEditText = null;         //关键字编辑框
    public LinearLayout phoneLayout = null;          //联系方式layout

    public LinearLayout mainLayout = null;               //主要部分layout
    public LinearLayout submitLayout = null;

    public JobWillInfoView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public JobWillInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public void initView(Context context) {
        // Inflated with a null parent, so the XML root's layout parameters are not applied; the
        // next lines set match-parent width and wrap-content height instead.
        View view = LayoutInflater.from(context).inflate(R.layout.jobwill_info_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);

        // This lookup must come before setSearchResizeLayout, which dereferences
        // searchResizeLayout; each cast assumes the layout uses that view class for that id.
        searchResizeLayout = (SearchResizeLayout) view.findViewById(R.id.searchResizeLayout);

        jobPropertyItem = (JobWillInfoItem) view.findViewById(R.id.viewJobProperty);
        tradeItem = (JobWillInfoItem) view.findViewById(R.id.viewTrade);
        jobTypeAItem = (JobWillInfoItem) view.findViewById(R.id.viewJobTypeaA);
        jobTypeBItem = (JobWillInfoItem) view.findViewById(R.id.viewJobTypeaB);
        locationItem = (JobWillInfoItem) view.findViewById(R.id.viewJobLocation);
        salaryItem = (JobWillInfoItem) view.findViewById(R.id.viewJobSalary);
        submitButton = (Button) view.findViewById(R.id.btnSubmit);
        keywordEditText = (EditText) view.findViewById(R.id.edKeyword);
        phoneLayout = (LinearLayout) view.findViewById(R.id.ll_edtPhone);

        mainLayout = (LinearLayout) view.findViewById(R.id.main_LL);
        submitLayout = (LinearLayout) view.findViewById(R.id.main_submit_LL);

        setSearchResizeLayout();

        addView(view);
    }


    /**
     * 填充数据
     */
    public void setDatas(JobWillInfo jobWillInfo) {

        // jobWillInfo must be non-null; an empty or null job_property shows the fixed text 全职
        // instead of a looked-up label.
        if (!TextUtils.isEmpty(jobWillInfo.job_property)) {
            String property = PositionUtils.getWorkPropertyText(context, jobWillInfo.job_property);
            jobPropertyItem.setDetail(property);
        } else {
            jobPropertyItem.setDetail("全职");
        }

        // The trade and job-type rows are set only when their last level is non-empty, so
        // otherwise a row keeps its earlier detail.
        if (!TextUtils.isEmpty(jobWillInfo.job_trade_two)) {
            tradeItem.setDetail(jobWillInfo.job_trade_one, jobWillInfo.job_trade_two);
        }

        if (!TextUtils.isEmpty(jobWillInfo.job_type_three)) {
            jobTypeAItem.setDetail(jobWillInfo.job_type_one, jobWillInfo.job_type_two, jobWillInfo.job_type_three);
        }

        if (!TextUtils.isEmpty(jobWillInfo.job_type_three_2)) {
            jobTypeBItem.setDetail(jobWillInfo.job_type_one_2, jobWillInfo.job_type_two_2, jobWillInfo.job_type_three_2);
        }



        // The preference key is a prefix plus getUserId_2(), so for user id 42 the location is
        // stored under jobwilllocl42.
        if (!TextUtils.isEmpty(jobWillInfo.job_location)) {

            locationItem.setDetail(jobWillInfo.job_location);

            DataUtils.getInstance().putPreferences("jobwilllocl"+BaseApplication.getContext().getUserId_2(), jobWillInfo.job_location);

        }
        if (!TextUtils.isEmpty(jobWillInfo.job_salary)) {

            salaryItem.setDetail(jobWillInfo.job_salary);

            DataUtils.getInstance().putPreferences("jobwillsalary"+BaseApplication.getContext().getUserId_2(), jobWillInfo.job_salary);

        }
    }


    /**
     * 设置软键盘状态监听
     */
    public void setSearchResizeLayout() {
        // The listener receives this view, so it can act on the panel when the keyboard state of
        // the resize layout changes.
        searchResizeLayout.setOnSoftStateListener(new SoftStateListener(this));
    }


}
