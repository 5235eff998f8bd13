/*
 * A read-only education-experience row that inflates its own layout and shows school, period,
 * major and degree from an EducationExperienceInfo. Every constructor stores the context and runs
 * initView, which inflates the layout and then looks up the child views, so setData can be called
 * right after construction.
 */
package com.cyrevan.naren.view.profile.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.EducationExperienceInfo;
import com.cyrevan.naren.utils.DateUtils;
import com.cyrevan.naren.utils.StringUtils;

/**
 * 教育经历
 */
public class MyProfileInfoViewExperienceEducationItemView extends LinearLayout {
    private View contentView;
    private Context context;

    // 学校名称
    private TextView schoolNameText = null;
    // 开始时间
    private TextView startTimeText = null;
    // 终止时间
    private TextView endTimeText = null;
    // 专业
    private TextView majorText = null;
    // 学历
    private TextView degreeText = null;

    private EducationExperienceInfo educationInfo;

    private LinearLayout lineLayout = null;

    /**
     * Must be set before initView, because findViews reads it to show or hide the separator. Only
     * the boolean constructor sets it, so the attribute constructors always hide the line.
     */
    boolean showLine = false;

    public MyProfileInfoViewExperienceEducationItemView(Context context,
                                                        AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public MyProfileInfoViewExperienceEducationItemView(Context context,
                                                        AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public MyProfileInfoViewExperienceEducationItemView(Context context,
                                                        boolean showLine) {
        super(context);
        this.showLine = showLine;
        this.context = context;
        initView();
    }

    private void initView() {
        contentView = View.inflate(context,
                R.layout.myprofile_info_item_education_experience_view, null);
        this.addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        findViews();
    }

    private void findViews() {
        schoolNameText = (TextView) contentView.findViewById(R.id.schoolName);
        startTimeText = (TextView) contentView.findViewById(R.id.startTime);
        endTimeText = (TextView) contentView.findViewById(R.id.endTime);
        majorText = (TextView) contentView.findViewById(R.id.major);
        degreeText = (TextView) contentView.findViewById(R.id.degree);
        lineLayout = (LinearLayout) contentView.findViewById(R.id.llLine);
        if (showLine) {
            lineLayout.setVisibility(View.VISIBLE);
        } else {
            lineLayout.setVisibility(View.GONE);
        }
    }

    public void setData(EducationExperienceInfo experienceInfo) {
        this.educationInfo = experienceInfo;
        schoolNameText.setText(experienceInfo.schoolname);
        // 起始结束时间，格式如 2015年05月
        String startTime = "";
        String endTime = "";

        // The period is written only when both times are present; otherwise the two time views are
        // left untouched.
        if (StringUtils.isNotNull(educationInfo.start_time)
                && StringUtils.isNotNull(educationInfo.end_time)) {
            // 至今 is kept as is on either side; other values are reformatted from yyyy-MM-dd to the
            // year-and-month pattern.
            if (educationInfo.start_time.equals("至今")) {
                startTime = "至今";
            } else {
                startTime = DateUtils.prttenTime("yyyy年MM月",
                        "yyyy-MM-dd", educationInfo.start_time);
            }
            if (educationInfo.end_time.equals("至今")) {
                endTime = "至今";
            } else {
                endTime = DateUtils.prttenTime("yyyy年MM月",
                        "yyyy-MM-dd", educationInfo.end_time);
            }
            startTimeText.setText(startTime);
            endTimeText.setText(endTime);
        }
        // An empty major hides its view rather than showing blank text.
        if (StringUtils.isNotNull(educationInfo.major)) {
            majorText.setText(educationInfo.major);
        } else {
            majorText.setVisibility(View.GONE);
        }
        // Shows the stored degree name directly; unlike the edit view, degreeid is never consulted
        // here.
        degreeText.setText(educationInfo.degree);
    }

}
