package com.cyrevan.naren.ui.dialog;

import android.view.View;

import com.cyrevan.naren.R;

/**
 * Rows of CustomDialog. Every row dismisses the dialog; the first two then call the dialog's
 * ItemCallback, if one is set.
 */
class CustomItemClickListener implements View.OnClickListener {
    final CustomDialog dialog;

    CustomItemClickListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.itemCallback == null) {
            return;
        }
        if (v.getId() == R.id.custom_item_one) {
            dialog.itemCallback.oneItemCallback();
        } else if (v.getId() == R.id.custom_item_two) {
            dialog.itemCallback.twoItemCallback();
        }
    }
}
