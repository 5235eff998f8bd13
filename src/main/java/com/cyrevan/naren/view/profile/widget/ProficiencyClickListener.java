/*
 * Opens the proficiency-level picker for the owning skill row, targeting its levelText.
 */
package com.cyrevan.naren.view.profile.widget;

import android.view.View;

class ProficiencyClickListener implements View.OnClickListener {
	final SkillEditItemView owner;
	ProficiencyClickListener(SkillEditItemView owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View view) {
		owner.showLevelPicker(owner.levelText);
	}
}
