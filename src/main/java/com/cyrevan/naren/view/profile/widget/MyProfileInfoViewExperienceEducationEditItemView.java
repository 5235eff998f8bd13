/*
 * An editable education-experience entry built from two text-input rows plus three tap rows for
 * start date, end date and degree. setData fills the rows from an EducationExperienceInfo and
 * derives default dates from the user's birth date when both dates are empty. check validates the
 * rows in screen order and records the outcome for getIsTrue. getData rebuilds an
 * EducationExperienceInfo from what the rows display. Dates are yyyy-MM-dd in the model and
 * yyyy年MM月dd日 on screen; degrees are numeric id strings in the model and names on screen.
 */
package com.cyrevan.naren.view.profile.widget;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.EducationExperienceInfo;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.DateUtils;
import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.utils.ToastUtils;
import com.cyrevan.naren.view.viewcontroller.BaseRelativeLayout;

import java.util.Calendar;

/**
 * 编辑--教育经历
 */
public class MyProfileInfoViewExperienceEducationEditItemView extends BaseRelativeLayout {

    private MyProfileInfoViewInputView schoolNameView;
    MyProfileInfoViewCommonView beginTimeView;
    MyProfileInfoViewCommonView afterTimeView;
    private MyProfileInfoViewInputView majorView;
    MyProfileInfoViewCommonView backgroundView;
    /**
     * Kept from setData because getData copies its education_id, so setData must run before
     * getData.
     */
    private EducationExperienceInfo educationInfo;
    private ImageView deleteButton;
    private LinearLayout lineLayout;
    /**
     * Read in initViews to show or hide the separator line.
     */
    private boolean showLine = false;
    /**
     * Result of the last check; false until a check passes, and reset to false at the start of
     * every check.
     */
    private boolean valid = false;

    public MyProfileInfoViewExperienceEducationEditItemView(Context context,
                                                            boolean showLine) {
        super(context);
        this.showLine = showLine;
    }

    public MyProfileInfoViewExperienceEducationEditItemView(Context context,
                                                            AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * 提示输入缺失的项
     */
    private void showInputError(String info) {
        ToastUtils.showCustom(context, "请输入" + info);
    }

    /**
     * Maps the id strings 10 through 90 onto degree names; any other id, or an empty one, yields
     * an empty name. degreeNameToId inverts the same nine pairs.
     */
    private String degreeIdToName(String id) {
        String name = "";
        if (StringUtils.isNotNull(id)) {
            if ("10".equals(id)) {
                name = "中小学";
            } else if ("20".equals(id)) {
                name = "高中";
            } else if ("30".equals(id)) {
                name = "中专/中技";
            } else if ("40".equals(id)) {
                name = "大专";
            } else if ("50".equals(id)) {
                name = "本科";
            } else if ("60".equals(id)) {
                name = "硕士";
            } else if ("70".equals(id)) {
                name = "MBA/EMBA";
            } else if ("80".equals(id)) {
                name = "博士";
            } else if ("90".equals(id)) {
                name = "博士后";
            }
        }
        return name;
    }

    /**
     * An unmatched name returns an empty id. For example, an unset degree row displays 未填写, so
     * getData stores degreeid "".
     */
    private String degreeNameToId(String name) {
        String id = "";
        if (StringUtils.isNotNull(name)) {
            if ("中小学".equals(name)) {
                id = "10";
            } else if ("高中".equals(name)) {
                id = "20";
            } else if ("中专/中技".equals(name)) {
                id = "30";
            } else if ("大专".equals(name)) {
                id = "40";
            } else if ("本科".equals(name)) {
                id = "50";
            } else if ("硕士".equals(name)) {
                id = "60";
            } else if ("MBA/EMBA".equals(name)) {
                id = "70";
            } else if ("博士".equals(name)) {
                id = "80";
            } else if ("博士后".equals(name)) {
                id = "90";
            }
        }
        return id;
    }

    @Override
    protected void initData() {
        // Only the date and degree rows get click listeners, each built around this view; the two
        // input rows take typed text instead.
        beginTimeView.setOnClickListener(new StartDateClickListener(this));
        afterTimeView.setOnClickListener(new EndDateClickListener(this));
        backgroundView.setOnClickListener(new EducationLevelClickListener(this));
    }

    @Override
    protected void initViews(View view) {
        schoolNameView = (MyProfileInfoViewInputView) view
                .findViewById(R.id.profileInfoSchoolnameView);
        schoolNameView.setInputType(InputType.TYPE_CLASS_TEXT);
        schoolNameView.setRequestFocus();
        beginTimeView = (MyProfileInfoViewCommonView) view
                .findViewById(R.id.profileInfoEducationBeginTimeView);
        afterTimeView = (MyProfileInfoViewCommonView) view
                .findViewById(R.id.profileInfoEducationAfterTimeView);
        majorView = (MyProfileInfoViewInputView) view
                .findViewById(R.id.profileInfoEducationMajorView);
        majorView.setNumberCount(40);// 专业最大长度限制
        backgroundView = (MyProfileInfoViewCommonView) view
                .findViewById(R.id.profileInfoEducationBackgroundView);
        deleteButton = (ImageView) view.findViewById(R.id.btnDelete);
        lineLayout = (LinearLayout) view.findViewById(R.id.llLine);
        if (showLine) {
            lineLayout.setVisibility(View.VISIBLE);
        } else {
            lineLayout.setVisibility(View.GONE);
        }
    }

    public void check() {
        // Only the first failing row is reported, as a toast. The date and degree rows count as
        // empty when they are blank or show the placeholder 未填写.
        valid = false;
        if (TextUtils.isEmpty(schoolNameView.getInputText())) {
            showInputError("学校名称");
        } else if (TextUtils.isEmpty(beginTimeView
                .getMyprofileInfoviewCommonViewInfoText())
                || beginTimeView.getMyprofileInfoviewCommonViewInfoText()
                .equals("未填写")) {
            showInputError("起始时间");
        } else if (TextUtils.isEmpty(afterTimeView
                .getMyprofileInfoviewCommonViewInfoText())
                || afterTimeView.getMyprofileInfoviewCommonViewInfoText()
                .equals("未填写")) {
            showInputError("终止时间");
        } else if (TextUtils.isEmpty(majorView.getInputText())) {
            showInputError("所学专业");
        } else if (TextUtils.isEmpty(backgroundView
                .getMyprofileInfoviewCommonViewInfoText())
                || backgroundView.getMyprofileInfoviewCommonViewInfoText()
                .equals("未填写")) {
            showInputError("学历");
        } else {
            // Both dates are parsed with the same yyyy年MM月dd日 pattern that setData uses to display
            // them.
            Calendar beginCalendar = DateUtils.getCalendarByPattern(
                    beginTimeView.getMyprofileInfoviewCommonViewInfoText(),
                    "yyyy年MM月dd日");
            Calendar finishCalendar = DateUtils.getCalendarByPattern(
                    afterTimeView.getMyprofileInfoviewCommonViewInfoText(),
                    "yyyy年MM月dd日");

            // The start must be strictly earlier than the end. Equal dates, e.g. both 2018年09月01日,
            // raise the toast and leave valid false.
            if (beginCalendar.getTimeInMillis() >= finishCalendar.getTimeInMillis()) {
                ToastUtils.showCustom(context, "教育经历的起始时间必须早于终止时间");
            } else {
                valid = true;
            }
        }
    }

    /**
     * 删除按钮
     */
    public ImageView getBtnDelete() {
        return deleteButton;
    }

    public EducationExperienceInfo getData() {
        EducationExperienceInfo value = new EducationExperienceInfo();
        value.schoolid = "";
        // schoolid is always sent empty, while education_id carries over from the entry given to
        // setData.
        value.education_id = educationInfo.education_id;
        value.schoolname = schoolNameView.getInputText();
        String startTimeString = beginTimeView
                .getMyprofileInfoviewCommonViewInfoText();
        String endTimeString = afterTimeView
                .getMyprofileInfoviewCommonViewInfoText();
        value.start_time = DateUtils.fixDateString(startTimeString);
        value.end_time = DateUtils.fixDateString(endTimeString);
        value.major = majorView.getInputText();
        // The displayed degree name is turned back into its id through degreeNameToId.
        value.degreeid = degreeNameToId(backgroundView
                .getMyprofileInfoviewCommonViewInfoText());
        return value;
    }

    /**
     * Reports the outcome of the most recent check without validating again.
     */
    public boolean getIsTrue() {
        return valid;
    }

    @Override
    protected int getLayout() {
        return R.layout.position_education_experience_item;
    }

    public void setData(EducationExperienceInfo experienceInfo) {
        this.educationInfo = experienceInfo;
        String schoolName = experienceInfo.schoolname;
        schoolNameView.setProfileInfoAndData("学校名称", schoolName,
                "请输入学校名称", true, false);
        String major = experienceInfo.major;
        majorView.setProfileInfoAndData("院系/专业", major, "请输入专业", true, false);
        String degree = "";
        // A stored degree name takes priority; otherwise the name is derived from degreeid, and
        // with neither present an empty string is passed.
        if (StringUtils.isNotNull(experienceInfo.degree)) {
            degree = experienceInfo.degree;
        } else if (StringUtils.isNotNull(experienceInfo.degreeid)) {
            degree = degreeIdToName(experienceInfo.degreeid);
        }
        backgroundView.setProfileInfoAndData("学历", degree, true);
        String startTime = experienceInfo.start_time;
        String endTime = experienceInfo.end_time;
        /** 未填写起止时间时，按用户出生日期推算默认的入学时间（9月1日）和毕业时间（4年后7月1日） */
        if (!startTime.equals("至今") && !endTime.equals("至今")) {
            // Defaults apply only when neither date is 至今, the birth date parses, and both dates
            // are empty. Calendar.MONTH is zero-based, so month < 9 covers January to September.
            // Born 2000-05-10 gives MONTH 4, so the start is 2018-09-01 and the end 2022-07-01.
            // Born 2000-10-03 gives MONTH 9, so the start is 2019-09-01 and the end 2023-07-01.
            String date = CommonDataUtils.getUser().birth;
            if (StringUtils.isNotNull(date)) {
                Calendar cl = DateUtils.getCalendarByPattern(date, "yyyy-MM-dd");
                if (cl != null) {
                    int year = cl.get(Calendar.YEAR);
                    int month = cl.get(Calendar.MONTH);
                    if (!StringUtils.isNotNull(startTime)
                            && !StringUtils.isNotNull(endTime)) {
                        if (month < 9) {
                            year = year + 18;
                        } else {
                            year = year + 19;
                        }
                        startTime = year + "-09-01";
                        year = year + 4;
                        endTime = year + "-07-01";
                    }
                }
            }
        }
        // Converts the yyyy-MM-dd value into the yyyy年MM月dd日 form shown on the row, which check
        // later parses.
        String beginTime = DateUtils.prttenTime("yyyy年MM月dd日",
                "yyyy-MM-dd", startTime);
        beginTimeView.setProfileInfoAndData("起始时间", beginTime, true);
        String afterTime = DateUtils.prttenTime("yyyy年MM月dd日",
                "yyyy-MM-dd", endTime);
        afterTimeView.setProfileInfoAndData("终止时间", afterTime, true);
    }

}
