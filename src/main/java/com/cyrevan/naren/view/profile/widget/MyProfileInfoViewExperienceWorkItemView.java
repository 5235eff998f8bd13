/*
 * Displays one work-experience record as read-only text, inflating its own child layout in every
 * constructor. The experience list view creates one per record, passes the line flag through the
 * constructor, sets the description visibility with goneWorkDescribe and then calls setData. Dates
 * are shown as year and month, and an end date equal to the start date is shown as the to-present
 * marker.
 */
package com.cyrevan.naren.view.profile.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.WorkExperienceInfo;
import com.cyrevan.naren.utils.DateUtils;
import com.cyrevan.naren.utils.StringUtils;

import java.util.Calendar;

@SuppressLint("Recycle")
public class MyProfileInfoViewExperienceWorkItemView extends LinearLayout {

    private TextView tvcompanyName = null;
    private TextView tvstartTime = null;
    private TextView tvendTime = null;
    private TextView tvpostiontype = null;
    private TextView tvsalary = null;
    private TextView tvworkDescribe = null;

    /** 修改从上到下间隔下划线 */
    private LinearLayout LineBetweenedit = null;

    private Context con;
    /**
     * Read once by initViews; only the boolean constructor sets it before that call, so the XML
     * constructors leave the line hidden.
     */
    boolean isLastItem = false;

    public MyProfileInfoViewExperienceWorkItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        con = context;
        initViews();
    }

    @SuppressLint("NewApi")
    public MyProfileInfoViewExperienceWorkItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        con = context;
        initViews();
    }

    public MyProfileInfoViewExperienceWorkItemView(Context context, boolean isLastItem) {
        super(context);
        con = context;
        this.isLastItem = isLastItem;
        initViews();
    }

    private void initViews() {
        // Inflated without a parent and then added with addView, so the match-parent width and
        // wrap-content height set next are the params the child keeps.
        View view = View.inflate(con, R.layout.myprofile_info_item_work_experience_view, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        tvcompanyName = (TextView) view.findViewById(R.id.companyName);
        tvstartTime = (TextView) view.findViewById(R.id.startTime);
        tvendTime = (TextView) view.findViewById(R.id.endTime);
        tvsalary = (TextView) view.findViewById(R.id.salary);
        tvpostiontype = (TextView) view.findViewById(R.id.postiontype);
        tvworkDescribe = (TextView) view.findViewById(R.id.workDescribe);
        LineBetweenedit = (LinearLayout) view.findViewById(R.id.llLine);

        if (isLastItem) {
            LineBetweenedit.setVisibility(View.VISIBLE);
        } else {
            LineBetweenedit.setVisibility(View.GONE);
        }
        addView(view);
    }

    /** 为true时显示工作描述，否则隐藏 */
    public void goneWorkDescribe(boolean isGone) {
        if (isGone) {
            tvworkDescribe.setVisibility(View.VISIBLE);
        } else {
            tvworkDescribe.setVisibility(View.GONE);
        }
    }

    /** 设置数据源 */
    public void setData(WorkExperienceInfo OE) {
        item = OE;

        tvcompanyName.setText(OE.unit_name);
        // Dates are written only when both start and end are non-null; otherwise both date views
        // keep their previous text.
        if(StringUtils.isNotNull(OE.start_time) && StringUtils.isNotNull(OE.end_time)) {
            if (OE.start_time.equals("至今")) {
                tvstartTime.setText("至今");
            } else {
                // Start is reformatted from yyyy-MM-dd to year and month, so 2018-03-15 shows as
                // 2018年03月.
                tvstartTime.setText(DateUtils.prttenTime("yyyy年MM月", "yyyy-MM-dd", OE.start_time));
            }
            if (OE.end_time.equals("至今")) {
                tvendTime.setText("至今");
            } else {
                // Equal parsed dates are how the edit form's getData stores an ongoing job.
                Calendar startCalendar = DateUtils.getCalendarByPattern(OE.start_time, "yyyy-MM-dd");
                Calendar endCalendar = DateUtils.getCalendarByPattern(OE.end_time, "yyyy-MM-dd");
                if (startCalendar.getTimeInMillis() == endCalendar.getTimeInMillis()) { // 相等表示离职时间是至今
                    tvendTime.setText("至今");
                } else {
                    tvendTime.setText(DateUtils.prttenTime("yyyy年MM月", "yyyy-MM-dd", OE.end_time));
                }
            }
        }
        tvpostiontype.setText(OE.position_name);
        // 如果是0或0-0，则薪资不显示
        if(OE.wage.equals("0") || OE.wage.equals("0-0")){
            OE.wage = "";
        }
        tvsalary.setText(OE.wage);
        tvworkDescribe.setText(OE.description);
    }

    private WorkExperienceInfo item;

}
