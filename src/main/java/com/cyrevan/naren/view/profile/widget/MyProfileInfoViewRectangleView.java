/*
 * Profile row that shows either work-skill tags (type 3) or hobby tags (type 4) under a title.
 * initView inflates the row layout, adds it as the only child and binds the child views, so every
 * constructor calls it before anything else. setProfileInfoData drives the rest: it sets the
 * title, shows one tag group and empties it, then fills it with one white-text tag per string, or
 * with a single placeholder tag when there is no data. For any other type value the title and
 * groups stay untouched and the new tag views are never added.
 */
package com.cyrevan.naren.view.profile.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.ui.TagViewGroup;

/**
 * 矩形条目的父控件
 */


public class MyProfileInfoViewRectangleView extends LinearLayout {
    /**
     * Comes from the constructor and is used to inflate the layout and to build the tag TextViews.
     */
    private Context context;
    /**
     * 根View
     */
    private View rootView;
    /**
     * 必填的标记
     */
    private TextView requiredLabel;
    /**
     * 名称
     */
    private TextView nameView;
    /**
     * 工作技能
     */
    private TagViewGroup skillTagGroup;
    /**
     * 兴趣爱好
     */
    private TagViewGroup hobbyTagGroup;
    /**
     * 右边的箭头
     */
    private ImageView arrowView;

    public MyProfileInfoViewRectangleView(Context context) {
        super(context);
        // Must be assigned before initView, which inflates with this context.
        this.context = context;
        initView();
    }


    public MyProfileInfoViewRectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * The three-argument LinearLayout constructor needs API 11, so the NewApi lint is suppressed.
     */
    @SuppressLint("NewApi")
    public MyProfileInfoViewRectangleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        // The width fills the parent and the height wraps the content, so the row stretches across
        // this LinearLayout.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflated with a null parent, so the layout root's own params are dropped, and lp is set
        // explicitly before addView.
        rootView = View.inflate(context, R.layout.myprofile_info_view_rectangleview, null);
        rootView.setLayoutParams(lp);
        addView(rootView);
        // Must run after inflation, because every lookup goes through rootView.
        bindViews();
    }

    // 类型 3：工作技能，4：兴趣爱好
    private void refreshTagGroup(int type) {
        // Only one of the two groups is visible at a time, and the shown group is emptied so a
        // repeat call does not stack tags.
        if (type == 3) {
            skillTagGroup.setVisibility(View.VISIBLE);
            hobbyTagGroup.setVisibility(View.GONE);
            skillTagGroup.removeAllViews();
        } else if (type == 4) {
            hobbyTagGroup.setVisibility(View.VISIBLE);
            skillTagGroup.setVisibility(View.GONE);
            hobbyTagGroup.removeAllViews();
        }
    }

    private void addTagView(int type, TextView textView) {
        // Tags for a type other than 3 or 4 are discarded.
        if (type == 3) {
            skillTagGroup.addView(textView);
        } else if (type == 4) {
            hobbyTagGroup.addView(textView);
        }
    }


    private void bindViews() {
        requiredLabel = (TextView) rootView.findViewById(R.id.myprofileInfoviewRectangleViewNameRequired);
        nameView = (TextView) rootView.findViewById(R.id.myprofileInfoviewRectanglViewName);
        skillTagGroup = (TagViewGroup) rootView.findViewById(R.id.viewTagHolderWorkSkill);
        hobbyTagGroup = (TagViewGroup) rootView.findViewById(R.id.viewTagHolderHobbies);
        arrowView = (ImageView) rootView.findViewById(R.id.imageArrow);
    }

    /**
     * 隐藏必填项标志
     */
    private void hideRequiredMark() {
        // INVISIBLE, unlike GONE, keeps the space the mark takes in the layout.
        requiredLabel.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示必填项标志
     */
    private void showRequiredMark() {
        requiredLabel.setVisibility(View.VISIBLE);
    }

    /**
     * 设置名字依据不同的类型
     */
    private void setProfileInfoName(int type) {
        if (type == 3) {
            nameView.setText("工作技能");

        } else if (type == 4) {
            nameView.setText("兴趣爱好");

        }
    }

    /**
     * 隐藏右边的箭头
     */
    public void hideMyprofileInfoviewCommonViewArrow() {
        // Also makes the root row non-clickable, along with hiding the arrow.
        arrowView.setVisibility(View.GONE);
        rootView.setClickable(false);
    }

    /**
     * 加载内容
     */
    public void setProfileInfoData(int type, String[] tags, boolean isSelf, boolean isNeedRequired) {
        // Order matters: the title, the group visibility and the clearing all happen before any
        // tag is added.
        setProfileInfoName(type);
        refreshTagGroup(type);
        // An empty first entry counts as no data even when later entries are filled; for example
        // {"", "Java"} shows the placeholder.
        if (tags != null && tags.length > 0 && !TextUtils.isEmpty(tags[0])) {
            for (int i = 0; i < tags.length; i++) {
                TextView textView = new TextView(context);
                // Padding is in pixels: 5 on the left and right, none at the top and bottom.
                textView.setPadding(5, 0, 5, 0);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                textView.setLayoutParams(lp);
                if (type == 3) {

                    // i % 3 picks a branch, and each branch sets common_blue, so every skill tag
                    // gets the same background; for example i = 4 takes the i % 3 == 1 branch.
                    if (i % 3 == 0) {
                        textView.setBackgroundColor(context.getResources().getColor(R.color.common_blue));
                    } else if (i % 3 == 1) {
                        textView.setBackgroundColor(context.getResources().getColor(R.color.common_blue));
                    }
                    if (i % 3 == 2) {
                        textView.setBackgroundColor(context.getResources().getColor(R.color.common_blue));
                    }


                } else if (type == 4) {
                    // Hobby tags follow the same scheme, all in orange.
                    if (i % 3 == 0) {
                        textView.setBackgroundColor(context.getResources().getColor(R.color.orange));
                    } else if (i % 3 == 1) {
                        textView.setBackgroundColor(context.getResources().getColor(R.color.orange));
                    }
                    if (i % 3 == 2) {
                        textView.setBackgroundColor(context.getResources().getColor(R.color.orange));
                    }


                }
                textView.setText(tags[i]);
                textView.setTextColor(Color.WHITE);
                // setTextSize(float) takes scaled pixels, so 15 follows the user's font scale.
                textView.setTextSize(15);

                addTagView(type, textView);

            }
            // When real tags are shown, the required mark is hidden whatever isNeedRequired says.
            hideRequiredMark();
        }
        else {


            refreshTagGroup(type);
            // Builds one placeholder tag in the type's color, with its text chosen by whether the
            // profile is the viewer's own.
            TextView tv = new TextView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(lp);
            if (type == 3) {
                tv.setBackgroundColor(context.getResources().getColor(R.color.common_blue));
                if (isSelf) {
                    tv.setText(R.string.profile_no_skill_info);
                } else {
                    tv.setText(R.string.otherPerson_no_favor_info);
                }
            } else if (type == 4) {
                tv.setBackgroundColor(context.getResources().getColor(R.color.orange));
                if (isSelf) {
                    tv.setText(R.string.profile_no_favor_info);
                } else {
                    tv.setText(R.string.otherPerson_no_favor_info);
                }
            }
            tv.setPadding(5, 0, 5, 0);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(15);
            addTagView(type, tv);
            // Only in the no-data case does isNeedRequired decide whether the mark shows.
            if (isNeedRequired) {
                showRequiredMark();
            } else {
                hideRequiredMark();
            }
        }
    }
}
