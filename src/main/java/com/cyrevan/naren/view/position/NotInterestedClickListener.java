/*
 * Shows a confirm dialog when tapped; NotInterestedDialogListener reaches this listener's activity
 * field and, on the left button, calls requestDealWithPosition("2").
 */
package com.cyrevan.naren.view.position;

import android.view.View;

import com.cyrevan.naren.ui.dialog.AlertDialogs;

class NotInterestedClickListener implements View.OnClickListener {
    final PositionDetailActivity activity;

    NotInterestedClickListener(PositionDetailActivity positionDetailActivity) {
        this.activity = positionDetailActivity;
    }

    @Override
    public void onClick(View v) {
        AlertDialogs.showAlertDialog(this.activity.activity, new NotInterestedDialogListener(this), "提示", "您是否对该职位没兴趣，确认操作后该职位将被删除", "没兴趣", "取消", 0);
    }
}
