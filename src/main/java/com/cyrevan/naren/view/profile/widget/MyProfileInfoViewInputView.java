/*
 * A labeled input row that holds two alternative edit fields, one general and one for numbers.
 * setProfileInfoAndData chooses which field is visible, fills in the value or only a hint, and
 * shows the required mark only when the value is empty and the mark is requested. The getters read
 * each field trimmed, and the general field is also passed through StringUtils.stringFilter.
 * setInputType and setLines change only the general field; setNumberCount limits the length of
 * both.
 */
package com.cyrevan.naren.view.profile.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.utils.StringUtils;

/**
 * 自定义View,基本信息中输入框形式的信息数据行部分
 */
public class MyProfileInfoViewInputView extends LinearLayout {

    private Context context;
    private View contentView;
    private TextView requiredText;
    private TextView nameText;
    /**
     * The general field, shown when numberInput is false. setRequestFocus always targets it.
     */
    private EditText infoEdit;
    /**
     * The number field, shown only when numberInput is true.
     */
    private EditText infoNumberEdit;


    public MyProfileInfoViewInputView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MyProfileInfoViewInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    @SuppressLint("NewApi")
    public MyProfileInfoViewInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutParams contentLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Inflated with no parent, then given full-width, wrap-height params before being added.
        contentView = View.inflate(context, R.layout.myprofile_info_view_inputview, null);
        contentView.setLayoutParams(contentLayout);

        addView(contentView);
        findViews();
    }

    private void findViews() {
        requiredText = (TextView) contentView.findViewById(R.id.myprofileInfoviewInputViewNameRequired);
        nameText = (TextView) contentView.findViewById(R.id.myprofileInfoviewInputViewName);
        infoEdit = (EditText) contentView.findViewById(R.id.myprofileInfoviewInputViewInfo);
        // Runs at lookup, so the cursor goes to the end of whatever text the layout supplies.
        infoEdit.setSelection(infoEdit.getText().length());
        infoNumberEdit = (EditText) contentView.findViewById(R.id.myprofileInfoviewInputViewInfoNumber);
    }

    /**
     * 不显示必填的标志
     */
    private void hideRequiredMark() {
        // INVISIBLE, not GONE, keeps the mark's space, so the row does not shift when the mark
        // toggles.
        requiredText.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示必填的标志
     */
    private void showRequiredMark() {
        requiredText.setVisibility(View.VISIBLE);
    }

    public String getInputNumberText() {
        // Read trimmed but not filtered, unlike getInputText.
        return this.infoNumberEdit.getText().toString().trim();
    }

    public String getInputText() {
        // Trimmed first, then passed through StringUtils.stringFilter.
        return StringUtils.stringFilter(this.infoEdit.getText().toString().trim());
    }

    public void setInputType(int inputTypes) {
        this.infoEdit.setInputType(inputTypes);
    }

    public void setLines(int lines) {
        this.infoEdit.setLines(lines);
    }

    public void setNumberCount(int count) {
        // One filter array serves both fields and replaces any filters they had. For example, a
        // count of 20 caps both fields at 20 characters.
        InputFilter[] maxlength = { new InputFilter.LengthFilter(count) };
        this.infoEdit.setFilters(maxlength);
        this.infoNumberEdit.setFilters(maxlength);
    }

    public void setProfileInfoAndData(String name, String info, String inputHints, boolean requiredMark,
            boolean numberInput) {

        nameText.setText(name);
        if (numberInput) {
            infoNumberEdit.setVisibility(View.VISIBLE);
            infoEdit.setVisibility(View.GONE);
            // When a value is present, the required mark is hidden whatever requiredMark says, and
            // the text takes the list text color.
            if (StringUtils.isNotNull(info)) {
                infoNumberEdit.setText(info);
                infoNumberEdit.setSelection(infoNumberEdit.getText().length());
                infoNumberEdit.setTextColor(context.getResources().getColor(R.color.list_sub_text_color));
                infoNumberEdit.setHint(inputHints);
                hideRequiredMark();
            } else {
                // With no value, only the hint is set, and requiredMark alone decides the mark.
                infoNumberEdit.setHint(inputHints);
                if (requiredMark) {
                    showRequiredMark();
                } else {
                    hideRequiredMark();
                }
            }
        } else {
            infoNumberEdit.setVisibility(View.GONE);
            infoEdit.setVisibility(View.VISIBLE);
            // Same rules as the number branch, applied to the general field.
            if (StringUtils.isNotNull(info)) {
                infoEdit.setText(info);
                infoEdit.setSelection(infoEdit.getText().length());
                infoEdit.setTextColor(context.getResources().getColor(R.color.list_sub_text_color));
                infoEdit.setHint(inputHints);
                hideRequiredMark();
            } else {
                infoEdit.setHint(inputHints);
                if (requiredMark) {
                    showRequiredMark();
                } else {
                    hideRequiredMark();
                }
            }
        }
    }

    public void setRequestFocus() {
        // Focuses the general field even when the number field is the visible one.
        infoEdit.requestFocus();
    }
}
