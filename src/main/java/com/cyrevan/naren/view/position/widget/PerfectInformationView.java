/*
 * Builds a form panel by inflating perfect_information_view into itself and exposing its five item
 * rows and submit button as public fields for callers to wire up. Both constructors run initView,
 * so those fields are set before setDatas or the visibility toggles can be called. setDatas fills
 * row details from a UserInfo, and visibleMobile and visibleWorkExperience show or collapse single
 * rows along with their surrounding layouts.
 */
package com.cyrevan.naren.view.position.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.view.search.widget.SearchPostionSelectItemView;

public class PerfectInformationView extends LinearLayout {

    private Context context;

    public SearchPostionSelectItemView locationView;
    public SearchPostionSelectItemView experienceView;
    public SearchPostionSelectItemView mobileView;
    public SearchPostionSelectItemView schoolView;
    public SearchPostionSelectItemView skillView;

    public TextView submitButton;

    private LinearLayout schoolLayout;
    private LinearLayout locationLayout;
    private LinearLayout experienceLayout;
    private LinearLayout mobileLayout;
    private LinearLayout skillLayout;
    private LinearLayout locationLineLayout;

    public PerfectInformationView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public PerfectInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public void initView(Context context) {
        // Inflating with a null root drops the layout params declared on the root of the XML, so
        // full width and wrapped height are set by hand before the view is added.
        View view = LayoutInflater.from(context).inflate(R.layout.perfect_information_view, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);

        locationView = (SearchPostionSelectItemView) view.findViewById(R.id.viewLocaltion);
        experienceView = (SearchPostionSelectItemView) view.findViewById(R.id.viewExperience);
        mobileView = (SearchPostionSelectItemView) view.findViewById(R.id.viewMobile);
        schoolView = (SearchPostionSelectItemView) view.findViewById(R.id.viewSchoolOfGraduation);
        skillView = (SearchPostionSelectItemView) view.findViewById(R.id.viewBaseSkill);

        submitButton = (TextView) view.findViewById(R.id.btnSubmit);

        schoolLayout = (LinearLayout) view.findViewById(R.id.llSchoolOfGraduation);
        locationLayout = (LinearLayout) view.findViewById(R.id.llLocaltion);
        experienceLayout = (LinearLayout) view.findViewById(R.id.llExperience);
        mobileLayout = (LinearLayout) view.findViewById(R.id.llMobile);
        skillLayout = (LinearLayout) view.findViewById(R.id.llBaseSkill);
        locationLineLayout = (LinearLayout) view.findViewById(R.id.llLocaltion_line);


        // The inflated tree becomes this view's only child; calling initView again would add a
        // second copy.
        this.addView(view);
    }

    /**
     * List fields count as filled when non-null and non-empty and show a fixed label; text fields
     * show their own value. Empty or null data leaves that row's detail unchanged rather than
     * clearing it.
     */
    public void setDatas(UserInfo user_info) {
        if (user_info.educations != null && user_info.educations.size() > 0) {
            schoolView.setDetail("已填写");
        }
        if (user_info.experiences != null && user_info.experiences.size() > 0) {
            experienceView.setDetail("已填写");
        }
        if (user_info.base_skills != null && user_info.base_skills.size() > 0) {
            skillView.setDetail("已填写");
        }
        if (!TextUtils.isEmpty(user_info.homelocation)) {
            locationView.setDetail(user_info.homelocation);
        }
        if (!TextUtils.isEmpty(user_info.mobile)) {
            mobileView.setDetail(user_info.mobile);
        }
    }

    /**
     * The location separator line is toggled with the mobile row so no stray divider is left when
     * the mobile row is gone.
     */
    public void visibleMobile(boolean lo){
        if(lo){
            mobileLayout.setVisibility(View.VISIBLE);
            locationLineLayout.setVisibility(View.VISIBLE);
        }else{
            mobileLayout.setVisibility(View.GONE);
            locationLineLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Both the item view and its container are toggled; GONE removes the row from layout, not just
     * from sight.
     */
    public void visibleWorkExperience(boolean lo){
        if (lo){
            experienceView.setVisibility(View.VISIBLE);
            experienceLayout.setVisibility(View.VISIBLE);
        }else{
            experienceView.setVisibility(View.GONE);
            experienceLayout.setVisibility(View.GONE);
        }
    }

}
