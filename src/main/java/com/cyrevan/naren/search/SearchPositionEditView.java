/*
 * Compound view that inflates the search text field and its delete control. It hands their text,
 * editor-action and click events to listener classes that receive this view. The owning screen
 * supplies a SearchEditListener, reads the text through getText and shows or hides the keyboard.
 */
package com.cyrevan.naren.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cyrevan.naren.R;

public class SearchPositionEditView extends LinearLayout {
	private Context context;
	private View rootView;
	public EditText editText;
	LinearLayout deleteLayout;
	/**
	 * Set by setSearchEditEditor; null until the owner calls it.
	 */
	SearchEditListener editListener;

	public SearchPositionEditView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public SearchPositionEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		rootView = View.inflate(context, R.layout.search_position_edit_view, null);
		rootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		editText = (EditText) rootView.findViewById(R.id.ed_search);
		deleteLayout = (LinearLayout) rootView.findViewById(R.id.search_delete);
		addView(rootView);

		editText.addTextChangedListener(new SearchTextWatcher(this));
		editText.setOnEditorActionListener(new EditorActionListener(this));
		deleteLayout.setOnClickListener(new DeleteClickListener(this));
	}

	public String getText() {
		String text = editText.getText().toString();
		if (text == null)
			text = "";
		return text;
	}

	/**
	 * Showing toggles the soft input rather than forcing it open, so a call with true while the
	 * keyboard is already up may close it. Hiding uses the text field's window token.
	 */
	public void setInputPanelShow(boolean show) {
		if (show) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		} else {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}

	public void setSearchEditEditor(SearchEditListener listener) {
		editListener = listener;
	}
}
