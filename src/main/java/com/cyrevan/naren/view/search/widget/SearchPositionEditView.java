/*
 * Compound search box that inflates a layout holding an edit field and a delete control, then
 * attaches three helper listeners to them. Typing shows or hides the delete control, the keyboard
 * search action reaches the callback set through setSearchEditEditor, and the delete control
 * clears the text. getText and setInputPanelShow give callers the typed keyword and control over
 * the keyboard.
 */
package com.cyrevan.naren.view.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cyrevan.naren.R;

@SuppressWarnings("deprecation")
public class SearchPositionEditView extends LinearLayout {

	private Context context;
	// 主页面
	private View contentView;

	// 关键字
	public EditText searchEditText;
	// 删除按钮
	LinearLayout deleteLayout;

	/**
	 * Set by setSearchEditEditor; while it is null, search actions are ignored.
	 */
	SearchEditEditorCallback editorCallback;

	public SearchPositionEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public SearchPositionEditView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
		// Inflated with no parent, so explicit MATCH_PARENT by WRAP_CONTENT params are set before
		// it is added as this view's child.
		contentView = View.inflate(context, R.layout.search_position_edit_view,
				null);
		contentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

		searchEditText = (EditText) contentView.findViewById(R.id.ed_search);
		deleteLayout = (LinearLayout) contentView
				.findViewById(R.id.search_delete);
		addView(contentView);
		// Listeners are bound after the lookups because each one reads searchEditText or
		// deleteLayout through this view.
		bindListeners();
	}

	private void bindListeners() {
		searchEditText.addTextChangedListener(new SearchEditTextWatcher(this));

		searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));

		deleteLayout.setOnClickListener(new SearchClearClickListener(this));
	}


	/**
	 * 获取输入框的关键字
	 */
	public String getText() {
		String keyWords = searchEditText.getText().toString();
		if (keyWords == null) {
			keyWords = "";
		}
		return keyWords;
	}

	/**
	 * 设置软键盘的隐藏或显示
	 */
	public void setInputPanelShow(boolean showFalg) {
		// true calls toggleSoftInput, which flips the keyboard's current state; false hides the
		// keyboard for the edit field's window token.
		if (showFalg) {
			// 显示软键盘
			( (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		} else {
			// 隐藏软键盘
			( (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(searchEditText.getWindowToken(),
							0);
		}
	}


	/**
	 * 此接口的回调接口
	 */
	public void setSearchEditEditor(SearchEditEditorCallback editorCallback) {
		this.editorCallback = editorCallback;
	}

}
