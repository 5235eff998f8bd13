/*
 * Builds the profile's name, birthday and sex dialog. initViews binds the views but wires only the
 * cancel button. After show() the caller must call setBirthdayLinsener, setManBtnLinsener,
 * setWomanBtnLinsener and setRightBtnLinsener to wire the rest. The package-visible fields gender,
 * idText, dataText and callbackDataListener are open to the listener classes of the same package.
 * setManBtnPressed and setWomanBtnPressed keep gender and the look of the two buttons in step.
 */
package com.cyrevan.naren.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrevan.naren.R;

/**
 * Name, birthday and sex dialog of the profile (AlertDialogs.showNameAgeSexDialog). The man and
 * woman buttons set gender to "nan" or "nv"; the confirm button reports name, gender and birthday
 * to callbackDataListener. The views exist only after show().
 */
public class GenderDialog extends BaseDialog {
    /**
     * Stays null until setOnNameAgeSexDialogCallback is called.
     */
    CallbackDataListener callbackDataListener;
    /**
     * The birthday field.
     */
    TextView dataText;
    /**
     * "nan", "nv", or empty while neither button is pressed.
     */
    String gender = "";
    /**
     * The name field.
     */
    EditText idText;
    private TextView manButton;
    private TextView womanButton;
    private View cancelButton;
    private View confirmButton;

    public GenderDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    public void setContainerView() {
        setContentView(R.layout.dialog_gender);
    }

    @Override
    protected void initViews() {
        // All six views are looked up from dialog_gender, so they stay null before show().
        idText = (EditText) findViewById(R.id.gender_edit_name);
        dataText = (TextView) findViewById(R.id.gender_tv_birthday);
        manButton = (TextView) findViewById(R.id.gender_btn_man);
        womanButton = (TextView) findViewById(R.id.gender_btn_woman);
        cancelButton = findViewById(R.id.gender_btn_cancel);
        confirmButton = findViewById(R.id.gender_btn_confirm);
        // Only the cancel button is wired here; the other buttons wait for their setters.
        cancelButton.setOnClickListener(new DismissClickListener(this));
    }

    public EditText getEdit_name() {
        return idText;
    }

    public TextView getTv_birthday() {
        return dataText;
    }

    public void setBirthdayLinsener(View.OnClickListener listener) {
        dataText.setOnClickListener(listener);
    }

    /**
     * Each setter creates a new listener bound to this dialog, replacing any earlier one.
     */
    public void setManBtnLinsener() {
        manButton.setOnClickListener(new ManClickListener(this));
    }

    public void setWomanBtnLinsener() {
        womanButton.setOnClickListener(new WomanClickListener(this));
    }

    public void setRightBtnLinsener() {
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    public void setManBtnPressed() {
        gender = "nan";
        showPressed(manButton, womanButton);
    }

    public void setWomanBtnPressed() {
        gender = "nv";
        showPressed(womanButton, manButton);
    }

    /**
     * Marks one button selected and highlighted and resets the other, so switching between them
     * leaves only one marked.
     */
    private void showPressed(TextView pressed, TextView other) {
        pressed.setSelected(true);
        pressed.setTextColor(getContext().getResources().getColor(R.color.light_blue));
        other.setSelected(false);
        other.setTextColor(getContext().getResources().getColor(R.color.nomal_text_color));
    }

    public void setOnNameAgeSexDialogCallback(CallbackDataListener listener) {
        callbackDataListener = listener;
    }
}
