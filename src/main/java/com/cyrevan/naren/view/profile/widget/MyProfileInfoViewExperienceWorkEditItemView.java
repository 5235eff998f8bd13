/*
 * Provides an editable form for one work-experience record: company, start and end dates,
 * position, salary and description. setData loads a record into the fields and keeps it, and
 * getData builds a new record from the field texts plus the kept record's id. check validates the
 * fields in display order, shows a toast for the first problem and stores the outcome for
 * getIsTrue. An ongoing job is stored with its end date equal to its start date, and setData,
 * check and getData all keep that encoding consistent.
 */
package com.cyrevan.naren.view.profile.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.WorkExperienceInfo;
import com.cyrevan.naren.utils.CommonDataUtils;
import com.cyrevan.naren.utils.DateHelper;
import com.cyrevan.naren.utils.DateUtils;
import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.utils.ToastUtils;
import com.cyrevan.naren.view.viewcontroller.BaseRelativeLayout;

import java.util.Calendar;
import java.util.Date;

public class MyProfileInfoViewExperienceWorkEditItemView extends BaseRelativeLayout {



    /**
     * Delete button; the containing experience view sets its visibility and click listener.
     */
    private ImageView btn_delete;

    private MyProfileInfoViewInputView mInputCompanyName;
    MyProfileInfoViewCommonView mViewWorkTimeStart;
    MyProfileInfoViewCommonView mViewWorkTimeEnd;
    private MyProfileInfoViewInputView mInputWorkPosition;
    MyProfileInfoViewCommonView mViewWorkSalary;
    private MyProfileInfoViewInputView mInputWorkDesc;

    /**
     * Line shown only when isLastItem is true.
     */
    private LinearLayout ll;

    private boolean isLastItem = false;
    private boolean isSucess = false;


    public MyProfileInfoViewExperienceWorkEditItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyProfileInfoViewExperienceWorkEditItemView(Context context, boolean isLastItem) {
        super(context);
        this.isLastItem = isLastItem;
    }

    @Override
    protected void initViews(View v) {
        mInputCompanyName = (MyProfileInfoViewInputView) v.findViewById(R.id.profileInfoCompanynameView);
        mInputCompanyName.setNumberCount(40);
        mInputCompanyName.setRequestFocus();
        mViewWorkTimeStart = (MyProfileInfoViewCommonView) v.findViewById(R.id.profileInfoCompanyBeginTimeView);
        mViewWorkTimeEnd = (MyProfileInfoViewCommonView) v.findViewById(R.id.profileInfoCompanyAfterTimeView);
        mInputWorkPosition = (MyProfileInfoViewInputView) v.findViewById(R.id.profileInfoCompanyPositiontypeView);
        mViewWorkSalary = (MyProfileInfoViewCommonView) v.findViewById(R.id.profileInfoCompanySalaryView);
        mInputWorkDesc = (MyProfileInfoViewInputView) v.findViewById(R.id.profileInfoCompanyDescriptionView);

        btn_delete = (ImageView) findViewById(R.id.btnDelete);
        ll = (LinearLayout) findViewById(R.id.llLine);

        if (isLastItem) {
            ll.setVisibility(View.VISIBLE);
        } else {
            ll.setVisibility(View.GONE);
        }
    }

    private void showInputError(String name){
        ToastUtils.showCustom(context, "请输入" + name);
    }

    /**
     * Order is company, start, end, date order, position, salary, description; the first failure
     * shows one toast and stops, so isSucess stays false. Placeholder text for unset date or
     * salary fields counts as empty.
     */
    public void check() {
        isSucess = false;

        String timeStart = mViewWorkTimeStart.getMyprofileInfoviewCommonViewInfoText();
        String timeEnd = mViewWorkTimeEnd.getMyprofileInfoviewCommonViewInfoText();
        // 公司名称
        if (TextUtils.isEmpty(mInputCompanyName.getInputText())) {
            showInputError("公司名称");
        } else if (TextUtils.isEmpty(timeStart) || timeStart.equals("未填写")) { // 开始时间
            showInputError("起始时间");
        } else if (TextUtils.isEmpty(timeEnd) || timeEnd.equals("未填写")) { // 终止时间
            showInputError("终止时间");
        } else {
            // For an ongoing job the end text is the to-present marker, so the start is compared
            // with today's date from DateHelper.getDateNoTime, parsed in the same pattern; a start
            // after today fails and a start equal to today passes.
            if (timeEnd.equals("至今")) {
                Calendar startCalendar = DateUtils.getCalendarByPattern(timeStart, "yyyy年MM月dd日");
                Calendar endCalendar = DateUtils.getCalendarByPattern(DateHelper.getDateNoTime(new Date()), "yyyy年MM月dd日");
                if (startCalendar.getTimeInMillis() > endCalendar.getTimeInMillis()) {
                    ToastUtils.showCustom(context, "工作经历的起始时间必须早于当前时间");
                    return;
                }
            } else {
                // 判断结束时间是否大于开始时间
                Calendar startCalendar = DateUtils.getCalendarByPattern(timeStart, "yyyy年MM月dd日");
                // Equal dates are rejected as well as a later start, so a saved record never has
                // start equal to end, which setData would read back as ongoing. Example: start
                // 2020年05月01日 with end 2020年05月01日 fails.
                Calendar endCalendar = DateUtils.getCalendarByPattern(timeEnd, "yyyy年MM月dd日");
                if (startCalendar.getTimeInMillis() >= endCalendar.getTimeInMillis()) {
                    ToastUtils.showCustom(context, "工作经历的起始时间必须早于终止时间");
                    return;
                }
            }
            if (TextUtils.isEmpty(mInputWorkPosition.getInputText())) {
                showInputError("职位名称");
            } else if (TextUtils.isEmpty(mViewWorkSalary.getMyprofileInfoviewCommonViewInfoText()) || mViewWorkSalary.getMyprofileInfoviewCommonViewInfoText().equals("未填写")) {
                showInputError("薪资");
            } else if (TextUtils.isEmpty(mInputWorkDesc.getInputText())) {
                showInputError("工作描述");
            } else if (mInputWorkDesc.getInputText().length() < 10) {
                ToastUtils.showCustom(context, "工作经历的工作描述不能少于10个字");
            } else {
                // check resets isSucess on entry, so getIsTrue reflects only the latest check.
                isSucess = true;
            }
        }
    }

    public boolean getIsTrue() {
        return isSucess;
    }

    @Override
    protected void initData() {
        // Only the two date fields and the salary field get listeners, each holding this form; the
        // text inputs get none.
        mViewWorkTimeStart.setOnClickListener(new WorkStartDateClickListener(this));
        mViewWorkTimeEnd.setOnClickListener(new WorkEndDateClickListener(this));
        mViewWorkSalary.setOnClickListener(new WorkSalaryClickListener(this));
    }

    public ImageView getBtnDelete() {
        return btn_delete;
    }

    /** 获取数据 */
    public WorkExperienceInfo getData() {
        WorkExperienceInfo info = new WorkExperienceInfo();
        // Copies the id from the record last passed to setData, so setData must run before getData
        // or this line reads a null field.
        info.experience_id = mWorkExperience.experience_id;
        info.unit_name = mInputCompanyName.getInputText();
        String timeStart = mViewWorkTimeStart.getMyprofileInfoviewCommonViewInfoText();
        String timeEnd = mViewWorkTimeEnd.getMyprofileInfoviewCommonViewInfoText();

        info.start_time = DateUtils.fixDateString(timeStart);
        // An ongoing job is saved with end_time set to the same value as start_time; setData and
        // the list item later show equal dates as the to-present marker.
        if(timeEnd.equals("至今")) {
            info.end_time = info.start_time;
        }else {
            info.end_time = DateUtils.fixDateString(timeEnd);
        }
        info.position_name = mInputWorkPosition.getInputText();
        info.wage = mViewWorkSalary.getMyprofileInfoviewCommonViewInfoText();
        info.description = mInputWorkDesc.getInputText();
        // user_id comes from CommonDataUtils, not from the loaded record.
        info.user_id = CommonDataUtils.getUserId();
        return info;
    }

    /**
     * Record last passed to setData; getData reads only its experience_id.
     */
    private WorkExperienceInfo mWorkExperience;

    /** 设置数据 */
    public void setData(WorkExperienceInfo info){
        // Stored dates in yyyy-MM-dd are shown as yyyy年MM月dd日, the same pattern check parses, so a
        // loaded record can be checked without edits.
        mWorkExperience = info;
        mInputCompanyName.setProfileInfoAndData("公司名称", info.unit_name, "请输入公司名称", true, false);
        if(StringUtils.isNotNull(info.start_time)) {
            // A start time equal to the to-present marker is shown unchanged; a null start leaves
            // the field blank.
            if (info.start_time.equals("至今")) { // 如果开始时间是至今
                mViewWorkTimeStart.setProfileInfoAndData("起始时间", "至今", true);
            } else {
                mViewWorkTimeStart.setProfileInfoAndData("起始时间", DateUtils.prttenTime("yyyy年MM月dd日", "yyyy-MM-dd", info.start_time), true);
            }
        }else {
            mViewWorkTimeStart.setProfileInfoAndData("起始时间", "", true);
        }
        if(StringUtils.isNotNull(info.end_time)) {
            if (info.end_time.equals("至今")) { // 如果结束时间是至今
                mViewWorkTimeEnd.setProfileInfoAndData("终止时间", "至今", true);
            } else if(StringUtils.isNotNull(info.start_time)){ // 结束时间不是至今且有开始时间
                Calendar startCalendar = DateUtils.getCalendarByPattern(info.start_time, "yyyy-MM-dd");
                Calendar endCalendar = DateUtils.getCalendarByPattern(info.end_time, "yyyy-MM-dd");
                if (startCalendar.getTimeInMillis() == endCalendar.getTimeInMillis()) { // 开始时间和离职时间一样，表示至今
                    mViewWorkTimeEnd.setProfileInfoAndData("终止时间", "至今", true);
                } else {
                    mViewWorkTimeEnd.setProfileInfoAndData("终止时间", DateUtils.prttenTime("yyyy年MM月dd日", "yyyy-MM-dd", info.end_time), true);
                }
            }else {
                // An end date without a start date is shown blank, since there is no start to
                // compare it with.
                mViewWorkTimeEnd.setProfileInfoAndData("终止时间", "", true);
            }
        }else {
            mViewWorkTimeEnd.setProfileInfoAndData("终止时间", "", true);
        }

        mInputWorkPosition.setProfileInfoAndData("职位名称", info.position_name, "请输入职位名称", true, false);
        mViewWorkSalary.setProfileInfoAndData("薪资", info.wage, true);
        mInputWorkDesc.setProfileInfoAndData("工作描述", info.description, "请输入工作描述", true, false);
    }



    @Override
    protected int getLayout() {
        return R.layout.myprofile_info_view_experienceview_edititemview;
    }




}
