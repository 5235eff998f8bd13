/*
 * Shows the delete control only while the search field holds text, keeping its visibility in step
 * with every edit.
 */
package com.cyrevan.naren.view.search.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchEditTextWatcher implements TextWatcher {
	SearchEditTextWatcher(SearchPositionEditView pre) {
		editView = pre;
	}

	public void afterTextChanged(Editable editable) {
		// Empty text hides the control, and the GONE check skips a redundant visibility call; any
		// other length makes it visible if it is not already on screen.
		if (editable.length() == 0) {
			if (editView.deleteLayout.getVisibility() != View.GONE)
				editView.deleteLayout.setVisibility(View.GONE);
		} else if (!editView.deleteLayout.isShown())
			editView.deleteLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
		
	}

	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
		
	}
	
	final SearchPositionEditView editView;
}
