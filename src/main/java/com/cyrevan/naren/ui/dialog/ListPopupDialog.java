package com.cyrevan.naren.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyrevan.naren.R;

/**
 * Bottom list of four choices and a cancel row (the skill level picker of SkillEditItemView). The
 * caller's listener gets every row click and closes the dialog itself. The rows exist only after
 * show().
 */
public class ListPopupDialog extends BaseDialog {
    private TextView itemOne;
    private TextView itemTwo;
    private TextView itemThree;
    private TextView itemFour;
    private View cancelItem;

    public ListPopupDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    public void setContainerView() {
        setContentView(R.layout.dialog_list_popup);
    }

    @Override
    protected void initViews() {
        itemOne = (TextView) findViewById(R.id.item_one_one);
        itemTwo = (TextView) findViewById(R.id.item_two_two);
        itemThree = (TextView) findViewById(R.id.item_three_three);
        itemFour = (TextView) findViewById(R.id.item_four_four);
        cancelItem = findViewById(R.id.item_setting_cancel);
    }

    /**
     * Labels the four rows in order and gives all five rows the listener.
     */
    public void setOnItemClickListener(View.OnClickListener listener, String one, String two, String three, String four) {
        itemOne.setText(one);
        itemTwo.setText(two);
        itemThree.setText(three);
        itemFour.setText(four);
        itemOne.setOnClickListener(listener);
        itemTwo.setOnClickListener(listener);
        itemThree.setOnClickListener(listener);
        itemFour.setOnClickListener(listener);
        cancelItem.setOnClickListener(listener);
    }
}
