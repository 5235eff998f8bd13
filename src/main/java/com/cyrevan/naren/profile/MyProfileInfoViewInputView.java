/*
 * A labelled single-field input row made of a name label, a required mark, and two EditTexts.
 * setProfileInfoAndData shows exactly one of them, plain or numeric, and hides the other. Callers
 * read back the visible field with getInputText or getInputNumberText, and setNumberCount caps the
 * length of both fields.
 */
package com.cyrevan.naren.profile;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.utils.StringUtil;

public class MyProfileInfoViewInputView extends LinearLayout {

	private Context context;
	private View rootView;

	private TextView requiredView;
	private TextView nameView;
	private EditText inputEdit;
	/**
	 * Numeric counterpart of inputEdit. After setProfileInfoAndData only one of the two is
	 * visible, chosen by isNumbered.
	 */
	private EditText inputNumberEdit;

	public MyProfileInfoViewInputView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public MyProfileInfoViewInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public MyProfileInfoViewInputView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	private void initViews() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rootView = View.inflate(context,
				R.layout.myprofile_info_view_inputview, null);
		rootView.setLayoutParams(params);
		addView(rootView);

		requiredView = (TextView) rootView
				.findViewById(R.id.myprofileInfoviewInputViewNameRequired);
		nameView = (TextView) rootView
				.findViewById(R.id.myprofileInfoviewInputViewName);
		inputEdit = (EditText) rootView
				.findViewById(R.id.myprofileInfoviewInputViewInfo);
		inputNumberEdit = (EditText) rootView
				.findViewById(R.id.myprofileInfoviewInputViewInfoNumber);

	}

	/**
	 * INVISIBLE rather than GONE keeps the mark's space, so the name label does not shift when the
	 * mark toggles.
	 */
	private void hideRequiredMark() {
		requiredView.setVisibility(View.INVISIBLE);
	}

	private void showRequiredMark() {
		requiredView.setVisibility(View.VISIBLE);
	}

	/**
	 * Trims surrounding whitespace. This reads the numeric field even when it is hidden, so
	 * callers must match the isNumbered value they passed.
	 */
	public String getInputNumberText() {
		return inputNumberEdit.getText().toString().trim();
	}

	public String getInputText() {
		return inputEdit.getText().toString().trim();
	}

	/**
	 * One LengthFilter array is shared by both fields and replaces any filters they had. number is
	 * the maximum character count: 11 stops input after 11 characters.
	 */
	public void setNumberCount(int number) {
		InputFilter[] filters = { new InputFilter.LengthFilter(number) };
		inputEdit.setFilters(filters);
		inputNumberEdit.setFilters(filters);
	}

	/**
	 * With data present, the text is set in the sub-text color and the required mark is hidden
	 * even when required is true. With empty data only the hint is set, and the mark follows
	 * required. The field's text and color are never reset here, so a reused row keeps what it
	 * showed before.
	 */
	public void setProfileInfoAndData(String name, String data, String hint,
			boolean required, boolean isNumbered) {
		nameView.setText(name);
		if (isNumbered) {
			inputNumberEdit.setVisibility(View.VISIBLE);
			inputEdit.setVisibility(View.GONE);
			if (StringUtil.isNotNull(data)) {
				inputNumberEdit.setText(data);
				inputNumberEdit.setTextColor(context.getResources().getColor(
						R.color.list_sub_text_color));
				inputNumberEdit.setHint(hint);
				hideRequiredMark();
			} else {
				inputNumberEdit.setHint(hint);
				if (required) {
					showRequiredMark();
				} else {
					hideRequiredMark();
				}
			}
		} else {
			inputNumberEdit.setVisibility(View.GONE);
			inputEdit.setVisibility(View.VISIBLE);
			if (StringUtil.isNotNull(data)) {
				inputEdit.setText(data);
				inputEdit.setTextColor(context.getResources().getColor(
						R.color.list_sub_text_color));
				inputEdit.setHint(hint);
				hideRequiredMark();
			} else {
				inputEdit.setHint(hint);
				if (required) {
					showRequiredMark();
				} else {
					hideRequiredMark();
				}
			}
		}

	}

}
