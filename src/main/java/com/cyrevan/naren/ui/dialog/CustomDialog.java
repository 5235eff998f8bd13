package com.cyrevan.naren.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.callback.ItemCallback;

/**
 * Bottom sheet with two choices and a cancel row (forgot-password ways in SettingActivity, call or
 * copy the service number in TelePhoneFragment). A choice closes the dialog and calls
 * oneItemCallback or twoItemCallback. The rows exist only after show(), so setButtonText must
 * follow it.
 */
public class CustomDialog extends BaseDialog {
    ItemCallback itemCallback;
    TextView itemOne;
    TextView itemTwo;
    TextView itemCancel;

    public CustomDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    public void setContainerView() {
        setContentView(R.layout.dialog_custom);
    }

    @Override
    protected void initViews() {
        itemOne = (TextView) findViewById(R.id.custom_item_one);
        itemTwo = (TextView) findViewById(R.id.custom_item_two);
        itemCancel = (TextView) findViewById(R.id.custom_item_cancel);
        CustomItemClickListener listener = new CustomItemClickListener(this);
        itemOne.setOnClickListener(listener);
        itemTwo.setOnClickListener(listener);
        itemCancel.setOnClickListener(listener);
    }

    public void setButtonText(String one, String two, String cancel) {
        itemOne.setText(one);
        itemTwo.setText(two);
        itemCancel.setText(cancel);
    }

    public void setCustomDialogListener(ItemCallback callback) {
        itemCallback = callback;
    }
}
