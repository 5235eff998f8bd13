/*
 * Shows either the work or the education section of a user profile as a vertical list of read-only
 * item views, and can replace that list with a single editable item. Callers set the section type
 * (1 for work, 2 for education), the user and the own-profile flag, and then call
 * setExperienceData, which routes to showWorkList or showEducationList. Both list methods first
 * call updateViewState to set the title and the visibility of the add prompt, list, fold bar and
 * cancel row, and then rebuild the content container from scratch. showWorkEdit and
 * showEducationEdit instead put one edit item in the same container and change the edit button's
 * label.
 */
package com.cyrevan.naren.view.profile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.EducationExperienceInfo;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.model.WorkExperienceInfo;
import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.view.viewcontroller.BaseLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：个人信息展示（工作经历/教育经历）
 */
public class MyProfileInfoViewExperienceView extends BaseLinearLayout {

    /**
     * Edit button returned by getTvedit; showWorkEdit and showEducationEdit change its label when
     * an edit item is shown.
     */
    TextView edit;
    /**
     * Holds either the read-only items or the single edit item; every show method empties it with
     * removeAllViews before adding children.
     */
    LinearLayout llContent;
    TextView tvpackUp;
    private LinearLayout llAdd;
    /**
     * Add prompt row, shown only when updateViewState gets noList true; the edit methods and
     * goneUnitJurisdiction hide it.
     */
    private LinearLayout myExperience;
    /** 折叠／展开 */
    private LinearLayout ll_pack;

    /** 显示 经历名称 */
    private TextView tv_title;

    /**
     * Required marker, shown only when updateViewState gets both noList and required true; every
     * call in this class passes false for required.
     */
    private TextView tv_name_required;
    private MyProfileInfoViewExperienceWorkItemView mWorkItemView;
    MyProfileInfoViewExperienceWorkEditItemView mEditItemView;

    /**
     * Rebuilt on each showWorkList call, in the same order as the records and as the children of
     * llContent.
     */
    private List<MyProfileInfoViewExperienceWorkItemView> workItemViewList;
    /**
     * Holds the one edit item created by showWorkEdit.
     */
    private List<MyProfileInfoViewExperienceWorkEditItemView> workEditItemViewList;

    /** 教育经历 */
    private MyProfileInfoViewExperienceEducationItemView mEducationItemView;
    MyProfileInfoViewExperienceEducationEditItemView mEducationEditItemView;
    private List<MyProfileInfoViewExperienceEducationItemView> educationItemViewList;
    private List<MyProfileInfoViewExperienceEducationEditItemView> educationEditItemViewList;

    private TextView tv_experience_type;

    /**
     * Must be set with setUser before setExperienceData, because setExperienceData reads its lists
     * and updateViewState reads its working years.
     */
    UserInfo user;

    /** 当前经历类型 1为工作2为教育 */
    int experienceType;

    ArrayList<WorkExperienceInfo> workList = new ArrayList<>();

    ArrayList<EducationExperienceInfo> educationList = new ArrayList<>();

    ExperienceCallback experienceCallback;

    /**
     * Cancel row, shown while an edit item is open and hidden by updateViewState for list views,
     * by setCancleHide, and for another user's profile.
     */
    LinearLayout ll_cancel;
    /** 是否显示工作描述（他人查看资料时为true） */
    boolean isGoneDescribe = false;

    /** 是否是我的资料 */
    boolean isMyProfile = true;

    public MyProfileInfoViewExperienceView(Context context) {
        super(context);
    }

    public MyProfileInfoViewExperienceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 设置经历类型1为工作2为教育 */
    public void setType(int type){
        this.experienceType = type;
    }

    /** 设置数据 */
    public void setUser(UserInfo user) {
        this.user = user;
    }

    /**
     * Binds the child views of the layout named by getLayout; the show methods and initData use
     * these fields, so this must run first.
     */
    @Override
    protected void initViews(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_experience_species_title);
        edit = (TextView) view.findViewById(R.id.tvedit_profileInfoExperienceView);
        llContent = (LinearLayout) view.findViewById(R.id.myprofileInfoviewExperienceContent);
        llAdd = (LinearLayout) view.findViewById(R.id.ll_profileInfoExperienceView_add);
        ll_cancel = (LinearLayout) view.findViewById(R.id.ll_profileInfoExperienceView_cancel);
        myExperience = (LinearLayout) view.findViewById(R.id.myprofileInfoviewAddExperienceLL);
        ll_pack = (LinearLayout) view.findViewById(R.id.myprofileInfoviewPackUpDowonExperienceLL);
        tvpackUp = (TextView) view.findViewById(R.id.myprofileInfoviewPackUpDowonExperiencetv);
        tv_name_required = (TextView) view.findViewById(R.id.myprofileInfoviewExperienceNameRequired);
        tv_experience_type = (TextView) view.findViewById(R.id.myprofileInfoviewExperienceType);
    }

    /** 显示工作列表 */
    void showWorkList(List<WorkExperienceInfo> workList) {
        // A null or empty list takes the else branch, which shows only the add prompt and hides
        // the list and the fold bar.
        if (workList != null && workList.size() > 0) {
            // Runs before the loop because, for another user's profile, it sets isGoneDescribe to
            // true, and the loop reads that flag to show each item's description.
            updateViewState(false, false, experienceType, user, true, true, false);
            workItemViewList = new ArrayList<>();
            workItemViewList.clear();
            llContent.removeAllViews();
            for (int i = 0; i < workList.size(); i++) {
                // The flag controls each item's bottom line, so with three records the first two
                // show a line and the last does not.
                if (i == workList.size() - 1) { // 最后一项
                    mWorkItemView = new MyProfileInfoViewExperienceWorkItemView(context, false);
                } else {
                    mWorkItemView = new MyProfileInfoViewExperienceWorkItemView(context, true);
                }
                llContent.addView(mWorkItemView);
                workItemViewList.add(mWorkItemView);
                if (isGoneDescribe) {
                    mWorkItemView.goneWorkDescribe(true); // 显示工作描述
                } else {
                    mWorkItemView.goneWorkDescribe(false); // 隐藏工作描述
                }
                WorkExperienceInfo info = workList.get(i);
                mWorkItemView.setData(info);
            }
            // A second pass over the finished children attaches click handling; on the own profile
            // each child gets a listener holding this view and the whole record list.
            for (int i = 0; i < llContent.getChildCount(); i++) {
                if (isMyProfile) {
                    final List<WorkExperienceInfo> list = workList;
                    llContent.getChildAt(i).setOnClickListener(new WorkItemClickListener(this,list));
                } else { // 不是我的资料，不能编辑
                    llContent.getChildAt(i).setClickable(false);
                    return;
                }
            }
        } else {
            updateViewState(true, false, experienceType, user, false, false, false);
        }
    }



    /** 工作经历的编辑的item **/
    void showWorkEdit(final List<WorkExperienceInfo> list, final int flag) {
        // Switches the section into edit mode: fold bar and add prompt hidden, cancel row shown,
        // and the list replaced by exactly one edit item.
        edit.setText("保存");
        ll_pack.setVisibility(View.GONE);
        myExperience.setVisibility(View.GONE);
        ll_cancel.setVisibility(View.VISIBLE);
        workEditItemViewList = new ArrayList<>();
        workEditItemViewList.clear();
        llContent.removeAllViews();
        // flag is the index of the record to edit and must be within the list's range; a null or
        // empty list opens a blank record with the delete button hidden.
        if (list != null && list.size() > 0) {
            mEditItemView = new MyProfileInfoViewExperienceWorkEditItemView(context, false);
            llContent.addView(mEditItemView);
            workEditItemViewList.add(mEditItemView);
            WorkExperienceInfo info = list.get(flag);
            mEditItemView.setData(info);
            mEditItemView.getBtnDelete().setVisibility(View.VISIBLE);
            // The delete listener receives the same record object that was loaded into the edit
            // item.
            mEditItemView.getBtnDelete().setOnClickListener(new DeleteWorkClickListener(this, info));
        } else {
            mEditItemView = new MyProfileInfoViewExperienceWorkEditItemView(context, false);
            llContent.setVisibility(View.VISIBLE);
            llContent.addView(mEditItemView);
            workEditItemViewList.add(mEditItemView);
            mEditItemView.setData(new WorkExperienceInfo());
            mEditItemView.getBtnDelete().setVisibility(View.GONE);
        }
    }

    /** 显示教育列表 */
    private void showEducationList(final ArrayList<EducationExperienceInfo> educationList) {
        // Follows showWorkList, except that the fold bar stays hidden and there is no description
        // toggle for education items.
        if (educationList != null && educationList.size() > 0) {
            updateViewState(false, false, experienceType, user, true, false, false);
            educationItemViewList = new ArrayList<>();
            educationItemViewList.clear();
            llContent.removeAllViews();
            for (int i = 0; i < educationList.size(); i++) {
                // Every item but the last is built with true, the same rule as for work items.
                if (i == educationList.size() - 1) { // 最后一项
                    mEducationItemView = new MyProfileInfoViewExperienceEducationItemView(context, false);
                } else {
                    mEducationItemView = new MyProfileInfoViewExperienceEducationItemView(context, true);
                }
                llContent.addView(mEducationItemView);
                educationItemViewList.add(mEducationItemView);
                EducationExperienceInfo info = educationList.get(i);
                mEducationItemView.setData(info);
            }
            for (int i = 0; i < llContent.getChildCount(); i++){
                if (isMyProfile) {
                    final ArrayList<EducationExperienceInfo> list = educationList;
                    llContent.getChildAt(i).setOnClickListener(new EducationItemClickListener(this,list));
                } else { // 不是我的资料，不能编辑
                    llContent.getChildAt(i).setClickable(false);
                    return;
                }
            }
        } else {
            updateViewState(true, false, experienceType, user, false, false, false);
        }
    }



    /** 教育经历的编辑的item **/
    void showEducationEdit(final ArrayList<EducationExperienceInfo> list, final int flag) {
        // Mirrors showWorkEdit for an education record, with the same index rule for flag and the
        // same blank record when the list is empty.
        ll_pack.setVisibility(View.GONE);
        myExperience.setVisibility(View.GONE);
        ll_cancel.setVisibility(View.VISIBLE);
        edit.setText("保存");
        educationEditItemViewList = new ArrayList<>();
        educationEditItemViewList.clear();
        llContent.removeAllViews();
        if (list != null && list.size() > 0) {
            mEducationEditItemView = new MyProfileInfoViewExperienceEducationEditItemView(context, false);
            llContent.addView(mEducationEditItemView);
            educationEditItemViewList.add(mEducationEditItemView);
            EducationExperienceInfo info = list.get(flag);
            mEducationEditItemView.setData(info);
            mEducationEditItemView.getBtnDelete().setVisibility(View.VISIBLE);
            mEducationEditItemView.getBtnDelete().setOnClickListener(new DeleteEducationClickListener(this, info));
        } else {
            mEducationEditItemView = new MyProfileInfoViewExperienceEducationEditItemView(context, false);
            llContent.setVisibility(View.VISIBLE);
            llContent.addView(mEducationEditItemView);
            educationEditItemViewList.add(mEducationEditItemView);
            mEducationEditItemView.setData(new EducationExperienceInfo());
            mEducationEditItemView.getBtnDelete().setVisibility(View.GONE);
        }
    }



    /** 更新工作经历或者教育经历界面的显示状态 */
    private void updateViewState(boolean noList, boolean required, int from, UserInfo user, boolean isList, boolean isPackPadding, boolean isSave) {
        String experienceYear;
        // user must be non-null here; its working-years code becomes the text appended to the work
        // title.
        String year2 = user.workinglifenum;

        // Examples: "16" gives 15年以上, "0" gives 1年以下, "3" gives 3年 and a missing value gives "".
        if ("16".equals(year2)) {
            experienceYear = "15年以上";
        } else {
            if ("0".equals(year2)) {
                experienceYear = "1年以下";
            }else if (StringUtils.isNotNull(year2)) {
                experienceYear = year2 + "年";
            } else {
                experienceYear = "";
            }

        }
        // from 1 gives the work title with the years text, from 2 the education title, and any
        // other value leaves the title unchanged.
        if (from == 1) {
            tv_title.setText("工作经验 / " + experienceYear);
        } else if (from == 2) {
            tv_title.setText("教育经历");
        }
        // 无数据
        if (noList) {
            // With no data the add prompt shows a hint chosen by the section type.
            myExperience.setVisibility(View.VISIBLE);
            if (from == 1) {
                // 添加工作经历
                tv_experience_type.setText("请填写您的工作经历");
            } else if (from == 2) {
                // 添加教育经历
                tv_experience_type.setText("请填写您的教育经历");
            }
            if (required) {
                tv_name_required.setVisibility(View.VISIBLE);
            } else {
                tv_name_required.setVisibility(View.GONE);
            }
        } else { // 有数据
            myExperience.setVisibility(View.GONE);
        }
        // 列表内容
        if (isList) {
            llContent.setVisibility(View.VISIBLE);
        } else {
            llContent.setVisibility(View.GONE);
        }
        // 折叠或展开
        if (isPackPadding) {
            ll_pack.setVisibility(View.VISIBLE);
        } else {
            ll_pack.setVisibility(View.GONE);
        }
        // 退出保存
        if (isSave) {
            ll_cancel.setVisibility(View.VISIBLE);
        } else {
            ll_cancel.setVisibility(View.GONE);
        }

        // 不是我的资料
        if (!isMyProfile) {
            // Runs after the settings above, so for another user's profile it overrides the add,
            // cancel and fold visibility whatever the arguments were.
            llAdd.setVisibility(View.GONE);
            ll_cancel.setVisibility(View.GONE);
            ll_pack.setVisibility(View.GONE);
            isGoneDescribe = true;
        }

    }

    /**
     * Returns the edit button whose label the edit methods change.
     */
    public TextView getTvedit() {
        return edit;
    }

    @Override
    protected int getLayout() {
        return R.layout.myprofile_info_view_experienceview;
    }

    /** 隐藏编辑按钮 */
    public void goneAddExperienceBtn() {
        edit.setVisibility(View.GONE);
    }

    /** 展示工作经验或者教育经历内容 */
    public void setExperienceData() {
        // A type other than 1 or 2 leaves the view unchanged.
        if (experienceType == 1) { // 工作经历
            showWorkList(user.experiences);
        } else if (experienceType == 2) { // 教育经历
            showEducationList(user.educations);
        }
    }

    /** 设置是否是我的资料 */
    public void setIsMyProfile(boolean isMyProfile) {
        this.isMyProfile = isMyProfile;
    }

    public void setOnExperienceRequestCallBack(ExperienceCallback request) {
        this.experienceCallback = request;
    }


    /** 隐藏添加经历布局 */
    public void goneUnitJurisdiction() {

        // Hides the add prompt here and the edit button through goneAddExperienceBtn.
        myExperience.setVisibility(View.GONE);

        goneAddExperienceBtn();
    }

    /** 隐藏取消保存按钮 */
    public void setCancleHide() {
        ll_cancel.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Wires the fold bar, add row, cancel row and add prompt to listener objects that each
        // receive this view.
        ll_pack.setOnClickListener(new ExperienceToggleClickListener(this));
        llAdd.setOnClickListener(new ExperienceSubmitClickListener(this));
        ll_cancel.setOnClickListener(new ExperienceCancelClickListener(this));
        myExperience.setOnClickListener(new ExperienceEditClickListener(this));
    }
}
