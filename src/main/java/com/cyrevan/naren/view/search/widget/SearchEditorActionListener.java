/*
 * Forwards the keyboard's search action from the edit field to the editor callback registered on
 * the edit view.
 */
package com.cyrevan.naren.view.search.widget;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements android.widget.TextView.OnEditorActionListener {

	SearchEditorActionListener(SearchPositionEditView pre) {
		editView = pre;
	}

	public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
		// 3 is EditorInfo.IME_ACTION_SEARCH; other actions and a null callback do nothing.
		if (i == 3)
			if (editView.editorCallback != null) {
				editView.editorCallback.searchEditEditorCallback();
			}
		// Returning false leaves the event unconsumed, so default editor handling still runs.
		return false;
	}

	final SearchPositionEditView editView;
}
