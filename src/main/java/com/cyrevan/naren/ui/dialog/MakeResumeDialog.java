package com.cyrevan.naren.ui.dialog;

import android.widget.RelativeLayout;

import com.cyrevan.naren.R;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

/**
 * Shown on the profile page right after registration: the user either imports an existing resume
 * (the dialog closes and the SweetSheetOpenListener opens the import sheet over the page) or
 * fills the resume in by hand (the dialog just closes).
 */
public class MakeResumeDialog extends BaseDialog {
    SweetSheetOpenListener sweetSheetListener;

    /**
     * pageLayout is the profile page the import sheet opens over. The listener opens the sheet
     * with its own reference to that page, so the dialog does not keep it.
     */
    public MakeResumeDialog(BaseActivity activity, RelativeLayout pageLayout) {
        super(activity, R.style.MyDialogStyle);
    }

    @Override
    public void setContainerView() {
        setContentView(R.layout.dialog_make_resume);
    }

    @Override
    protected void initViews() {
        MakeResumeClickListener listener = new MakeResumeClickListener(this);
        findViewById(R.id.make_resume_import).setOnClickListener(listener);
        findViewById(R.id.make_resume_manual).setOnClickListener(listener);
    }

    public void setMySweetSheetListener(SweetSheetOpenListener listener) {
        sweetSheetListener = listener;
    }
}
