package com.cyrevan.naren.view.profile;

import android.view.View;
import android.widget.AdapterView;

import com.cyrevan.naren.ui.adapter.MultiChoiceAdapter;
import com.cyrevan.naren.ui.adapter.MultiChoiceViewHolder;

/**
 * Toggles the tapped row's check and records the new state under the row position in the map
 * of the list's MultiChoiceAdapter.
 */
class ProfileEditMultiChoiceItemListener implements AdapterView.OnItemClickListener {

	final ProfileEditMultiChoiceActivity activity;

	ProfileEditMultiChoiceItemListener(ProfileEditMultiChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		MultiChoiceViewHolder viewHolder = (MultiChoiceViewHolder) view.getTag();
		viewHolder.checkedTextView.toggle();
		((MultiChoiceAdapter) adapterview.getAdapter()).getIsSelected().put(i, viewHolder.checkedTextView.isChecked());
	}
}
