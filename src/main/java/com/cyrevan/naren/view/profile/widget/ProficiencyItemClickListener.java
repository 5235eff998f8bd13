/*
 * Handles taps inside the proficiency popup opened by SkillEditItemView.showLevelPicker. Choosing
 * a level writes its label into the row's levelText and closes the popup.
 */
package com.cyrevan.naren.view.profile.widget;

import android.view.View;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.ui.dialog.ListPopupDialog;

class ProficiencyItemClickListener implements View.OnClickListener {
	final SkillEditItemView owner;
	final TextView levelText;
	final ListPopupDialog dialog;
	ProficiencyItemClickListener(SkillEditItemView owner, TextView levelText, ListPopupDialog dialog) {
		this.owner = owner;
		this.levelText = levelText;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		// These four labels must match levelTextToCode in SkillEditItemView exactly, or saving
		// yields an empty level. For example, "熟练" maps to code "3".
		switch (v.getId()) {
		case R.id.item_one_one:
			levelText.setText("一般");
			levelText.setTextColor(owner.context.getResources().getColor(R.color.list_sub_text_color));
			dialog.cancel();
			break;
		case R.id.item_two_two:
			levelText.setText("良好");
			levelText.setTextColor(owner.context.getResources().getColor(R.color.list_sub_text_color));
			dialog.cancel();
			break;
		case R.id.item_three_three:
			levelText.setText("熟练");
			levelText.setTextColor(owner.context.getResources().getColor(R.color.list_sub_text_color));
			dialog.cancel(); 
			break;
		case R.id.item_four_four:
			levelText.setText("精通");
			levelText.setTextColor(owner.context.getResources().getColor(R.color.list_sub_text_color));
			dialog.cancel();
			break;
		// The cancel row closes the popup without changing the text. Unknown ids fall to default,
		// which leaves the popup open.
		case R.id.item_setting_cancel:
			dialog.cancel();
			break;
		default:
			break;
		}
	}
}
