package com.cyrevan.naren.ui.dialog;

import android.view.View;

import com.cyrevan.naren.R;

/**
 * Buttons of MakeResumeDialog. Both dismiss it; the import button then opens the sweet sheet
 * through the dialog's listener, if one is set.
 */
class MakeResumeClickListener implements View.OnClickListener {
    final MakeResumeDialog dialog;

    MakeResumeClickListener(MakeResumeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (v.getId() == R.id.make_resume_import && dialog.sweetSheetListener != null) {
            dialog.sweetSheetListener.onSweetSheet();
        }
    }
}
