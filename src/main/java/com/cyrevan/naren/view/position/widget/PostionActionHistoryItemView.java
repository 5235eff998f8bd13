/*
 * Shows one history entry as a state text and a formatted time, coloured by whether it is the
 * first entry in the list.
 */
package com.cyrevan.naren.view.position.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.PositionActionHistory;
import com.cyrevan.naren.utils.DateUtils;
import com.cyrevan.naren.view.viewcontroller.BaseLinearLayout;

public class PostionActionHistoryItemView extends BaseLinearLayout{

    @Bind(R.id.postion_action_state)
    TextView postion_action_state;
    @Bind(R.id.postion_action_time)
    TextView postion_action_time;
    @Bind(R.id.line_horizontal)
    View line_horizontal;

    public PostionActionHistoryItemView(Context context) {
        super(context);
    }

    public PostionActionHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.position_action_history_list_adapter;
    }

    /**
     * The entry at index 0 is styled apart: its state uses color, while the rest use color_time,
     * and its separator is hidden. Colors are stored without "#", so "FF0000" becomes "#FF0000"; a
     * value parseColor cannot read makes it throw.
     */
    public void setData(PositionActionHistory positionActionHistory,int index){
        postion_action_state.setText(positionActionHistory.discription);
        // The time is formatted with a year-month-day pattern plus hours and minutes.
        postion_action_time.setText(DateUtils.getChatTimeText(positionActionHistory.time, "yyyy年MM月dd日 HH:mm"));
        if (index == 0) {
            postion_action_state.setTextColor(Color.parseColor("#"+positionActionHistory.color));
        }else{
            postion_action_state.setTextColor(Color.parseColor("#"+positionActionHistory.color_time));
        }
        postion_action_time.setTextColor(Color.parseColor("#"+positionActionHistory.color_time));

        if (index == 0){
            line_horizontal.setVisibility(View.GONE);
        }else{
            line_horizontal.setVisibility(View.VISIBLE);
        }
    }
}
