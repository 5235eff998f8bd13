/*
 * One editable skill row with a name, a duration and a proficiency level. Level codes "1" to "4"
 * are stored in SkillInfo.level and shown as labels in levelText. A tap on the level area goes
 * through ProficiencyClickListener to showLevelPicker, where ProficiencyItemClickListener writes
 * the chosen label. The getData methods read the fields back into a SkillInfo, and the setData
 * methods fill them from a SkillInfo or a ProSkills.
 */
package com.cyrevan.naren.view.profile.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.ProSkills;
import com.cyrevan.naren.model.WorkExperienceInfo;
import com.cyrevan.naren.model.WorkExperienceInfo.SkillInfo;
import com.cyrevan.naren.ui.dialog.ListPopupDialog;
import com.cyrevan.naren.utils.StringUtils;

public class SkillEditItemView extends LinearLayout {

	Context context;
	private View contentView;
	private EditText skillNameEdit;
	private EditText skillMonthEdit;
	TextView levelText;
	private LinearLayout levelLayout;
	
	/**
	 * Set once in the constructor, before initView, because findViews reads it to show or hide the
	 * divider.
	 */
	private boolean showDivider = false;
	
	/**
	 * Only changed through setIsComplete; nothing in this class computes it.
	 */
	private boolean isComplete = false; // 是否有完整的数据
	
	public SkillEditItemView(Context context, boolean isDivider) {
		super(context);
		this.context = context;
		this.showDivider = isDivider;
		initView();
	}
	
	private void initView() {
		// The layout is inflated without a parent, so explicit params are set before adding it:
		// full width, height wrapping the content.
		contentView = (LayoutInflater.from(context).inflate(R.layout.position_work_experience_skill_new, null));
		contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		addView(contentView);
		findViews();
		bindListeners();
	}
	
	private void findViews() {
		skillNameEdit = (EditText)contentView.findViewById(R.id.professionalSkill);
		skillMonthEdit = (EditText)contentView.findViewById(R.id.userMonth);
		levelText = (TextView)contentView.findViewById(R.id.proficiencyDegreeText);
		levelLayout = (LinearLayout)contentView.findViewById(R.id.proficiencyDegreeLL);
		View line = contentView.findViewById(R.id.line);
		if (showDivider) {
			line.setVisibility(View.VISIBLE);
		} else {
			line.setVisibility(View.GONE);
		}
	}
	
	private void bindListeners() {
		levelLayout.setOnClickListener(new ProficiencyClickListener(this));
	}
	
	/**
	 * Unknown, empty or null codes give "", so levelText shows nothing. For example, "5" maps to
	 * "".
	 */
	private String levelCodeToText(String code) {
		String levelString = "";
		if (StringUtils.isNotNull(code)) {
			if ("1".equals(code)) {
				levelString = "一般";
			} else if ("2".equals(code)) {
				levelString = "良好";
			} else if ("3".equals(code)) {
				levelString = "熟练";
			} else if ("4".equals(code)) {
				levelString = "精通";
			}
		}
		return levelString;
	}
	/**
	 * Inverse of levelCodeToText. Any label outside the four, including a blank one, gives the
	 * code "".
	 */
	private String levelTextToCode(String text) {
		String code = "";
		if (StringUtils.isNotNull(text)) {
			if ("一般".equals(text)) {
				code = "1";
			} else if ("良好".equals(text)) {
				code = "2";
			} else if ("熟练".equals(text)) {
				code = "3";
			} else if ("精通".equals(text)) {
				code = "4";
			}
		}
		return code;
	}
	
	/**
	 * Fills the given info in place and returns that same object. Commas are removed from the
	 * name, so "Java, SE" becomes "Java SE"; the month text is kept untrimmed.
	 */
	public WorkExperienceInfo.SkillInfo getData(SkillInfo info){
		info.proskill_name = skillNameEdit.getText().toString().replace(",", "");
		info.time = skillMonthEdit.getText().toString();
		info.level = levelTextToCode(levelText.getText().toString());
		return info;
	}
	
	/**
	 * Same writes as getData, without a return value.
	 */
	public void getData2(SkillInfo info) {
		info.proskill_name = skillNameEdit.getText().toString().replace(",", "");
		info.time = skillMonthEdit.getText().toString();
		info.level = levelTextToCode(levelText.getText().toString());
	}
	
	/**
	 * The name is trimmed and loses its commas, so the first comma always separates it from the
	 * month. For example, "Java, SE" with "12" gives "Java SE,12". Commas in the month are kept.
	 */
	public String getData3() {
		String string = skillNameEdit.getText().toString().trim().replace(",", "") + "," + skillMonthEdit.getText().toString().trim();
		return string;
	}

	public void setData(SkillInfo data) {
		skillNameEdit.setText(data.proskill_name);
		skillNameEdit.setTextColor(context.getResources().getColor(R.color.list_sub_text_color));
		skillMonthEdit.setText(data.time);
		skillMonthEdit.setTextColor(context.getResources().getColor(R.color.list_sub_text_color));
		String curLevelString = levelCodeToText(data.level);
		levelText.setText(curLevelString);
		levelText.setTextColor(context.getResources().getColor(R.color.list_sub_text_color));
	}
	
	public void setData2(ProSkills skill) {
		skillNameEdit.setText(skill.proskill_name);
		skillNameEdit.setTextColor(context.getResources().getColor(R.color.list_sub_text_color));
		// The months value gets "个月" appended, so getSkillMonth later returns text like "6个月"
		// rather than the bare number. When months is null or empty, the field keeps its earlier
		// text.
		if(StringUtils.isNotNull(skill.months)){
			skillMonthEdit.setText(skill.months + "个月");
		}
		skillMonthEdit.setTextColor(context.getResources().getColor(R.color.list_sub_text_color));
	}
	
	public String getSkillMonth() {
		return skillMonthEdit.getText().toString().trim();
	}
	
	public String getSkillName() {
		return skillNameEdit.getText().toString().trim().replace(",", "");
	}

	public boolean getIsComplete() {
		return isComplete;
	}
	
	public void setIsComplete(boolean isComplete) {
		this.isComplete = isComplete;
	}
	
	/**
	 * A new popup is created on each call. It is shown before its item listener is attached, and
	 * the label order given here is the order the level rows are listed in.
	 */
	void showLevelPicker(final TextView levelText){
		ListPopupDialog listSettingDialog = new ListPopupDialog(context);
		listSettingDialog.setGravity(Gravity.BOTTOM);
		listSettingDialog.setAnimationStyle(R.style.mystyle);
		listSettingDialog.show();
		listSettingDialog.setOnItemClickListener(new ProficiencyItemClickListener(this, levelText, listSettingDialog), "一般", "良好", "熟练", "精通");
	}
}
