/*
 * Shows a list of position action history entries as stacked PostionActionHistoryItemView rows
 * inside one bound LinearLayout.
 */
package com.cyrevan.naren.view.position.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.PositionActionHistory;
import com.cyrevan.naren.view.viewcontroller.BaseLinearLayout;

import java.util.List;

public class PostionActionHistoryView extends BaseLinearLayout {

    /**
     * Holds only the last row built by setPostionActionHistoryData.
     */
    PostionActionHistoryItemView itemView;
    @Bind(R.id.postion_action_history_view)
    LinearLayout postion_action_history_view;

    public PostionActionHistoryView(Context context) {
        super(context);
    }

    public PostionActionHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.postion_action_history_view;
    }

    /**
     * Clearing first makes each call replace the rows instead of adding to them. Each row gets its
     * list position, so the first entry gets the first-entry styling. An empty list leaves the
     * container empty, and a null list throws.
     */
    public void setPostionActionHistoryData(List<PositionActionHistory> postionActionHistorys) {
        postion_action_history_view.removeAllViews();
        for (int i = 0; i < postionActionHistorys.size(); i++) {
            itemView = new PostionActionHistoryItemView(context);
            PositionActionHistory positionActionHistory = postionActionHistorys.get(i);
            itemView.setData(positionActionHistory,i);
            postion_action_history_view.addView(itemView,i);
        }
    }

}
