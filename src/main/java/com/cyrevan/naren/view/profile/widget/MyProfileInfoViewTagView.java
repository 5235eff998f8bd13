/*
 * Shows five profile facts as tags in one TagViewGroup: email, home location, languages, hobbies
 * and skills. Each fact is replaced by a hint text when its value is empty. setTagView rebuilds
 * the whole group on every call, building the language and skill texts from the user model before
 * adding tags in a fixed order. getLayout supplies the layout resource to BaseLinearLayout.
 */
package com.cyrevan.naren.view.profile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.ProSkills;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.ui.TagViewGroup;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.DisplayTextUtils;
import com.cyrevan.naren.utils.StringUtils;
import com.cyrevan.naren.view.viewcontroller.BaseLinearLayout;

import java.util.List;

/**
 * View Tag 的父控件
 */


public class MyProfileInfoViewTagView extends BaseLinearLayout{
    /**
     * Set by MyProfileInfoViewTagView$$ViewBinder.bind and set to null by its unbind, so
     * setTagView needs the view to be bound.
     */
    @Bind(R.id.viewTag)
    TagViewGroup viewTag;

    public MyProfileInfoViewTagView(Context context) {
        super(context);
    }

    public MyProfileInfoViewTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void setTagView(UserInfo userInfo) {
        // Clearing first makes repeated calls replace the tags rather than append to them.
        viewTag.removeAllViews();
        // A changed email stored in preferences under a key built from the user id wins over
        // userInfo.email; the empty default means nothing is stored.
        String email=AppPreferences.getInstance().getPreferences("change_email" + userInfo.user_id, "");
        // The tag order is fixed: email, location, languages, hobbies, skills.
        addTag(StringUtils.isNotNull(email)?email:userInfo.email, "填写邮箱");
        addTag(userInfo.homelocation, "填写居住地");
        addTag(buildLanguageText(userInfo), "填写擅长语种");
        addTag(userInfo.favorite, "填写兴趣爱好");
        addTag(buildSkillText(userInfo), "填写擅长技能");
    }

    /**
     * Adds "name/N个月 " for each skill that has both a name and months, and skips partial entries;
     * for example Java with 24 months gives "Java/24个月 ". A null or empty list gives "".
     */
    private String buildSkillText(UserInfo userInfo) {
        String message = "";
        List<ProSkills> skills = userInfo.pro_skills;
        if (skills != null && skills.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < skills.size(); i++) {
                String name = skills.get(i).proskill_name;
                String time = skills.get(i).months;
                if (StringUtils.isNotNull(name) && StringUtils.isNotNull(time)) {
                    sb.append(name + "/");
                    sb.append(time + "个月");
                    sb.append(" ");
                }
            }
            message = sb.toString();
        }
        return message;
    }

    private void addTag(String info, String tip) {
        TextView tv = new TextView(context);
        tv.setPadding(5, 5, 5, 5);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(lp);
        tv.setBackgroundResource(R.drawable.profile_info_head_tag_background);
        // Real values use the normal sub-text color and hints use the hint color, so an empty
        // field reads as a prompt.
        if (StringUtils.isNotNull(info)) {
            tv.setText(info);
            tv.setTextColor(context.getResources().getColor(R.color.list_sub_text_color));
        } else {
            tv.setText(tip);
            tv.setTextColor(context.getResources().getColor(R.color.list_sub_text_color_hint));
        }
        tv.setTextSize(14);
        viewTag.addView(tv);
    }

    /**
     * @param userInfo
     * @return String 语言
     */
    private String buildLanguageText(UserInfo userInfo) {
        // The mother tongue comes first, then the other language after a space; for example only
        // the second one present gives " B", with a leading space.
        String languageStr1 = DisplayTextUtils.getLanguageText(context, userInfo.mothertongue);
        String languageStr2 = DisplayTextUtils.getLanguageText(context, userInfo.otherlanguage);
        StringBuilder sb = new StringBuilder();
        if (StringUtils.isNotNull(languageStr1)) {
            sb.append(languageStr1);
        }
        if (StringUtils.isNotNull(languageStr2)) {
            sb.append(" " + languageStr2);
        }
        // If neither text resolves, "" is returned so addTag shows its hint.
        if (StringUtils.isNotNull(languageStr1) || StringUtils.isNotNull(languageStr2)) {
            return sb.toString();
        } else {
            return "";
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.myprofile_info_view_tagview;
    }
}
