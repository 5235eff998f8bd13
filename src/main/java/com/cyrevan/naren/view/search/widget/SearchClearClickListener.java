/*
 * Clears the owning SearchPositionEditView's search field when its delete control is clicked,
 * leaving the text empty.
 */
package com.cyrevan.naren.view.search.widget;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {

	SearchClearClickListener(SearchPositionEditView pre) {
		editView = pre;
	}

	public void onClick(View view) {
		editView.searchEditText.setText("");
	}

	final SearchPositionEditView editView;
}
