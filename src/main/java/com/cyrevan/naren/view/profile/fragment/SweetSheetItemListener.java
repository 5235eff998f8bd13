/*
 * When the sweet sheet builds its common view, this creates a SynResumeController over the
 * activity, sheet view and sheet controller. It registers a ResumeSyncListener so a finished sync
 * refreshes the fragment; the controller itself is not kept in a field.
 */
package com.cyrevan.naren.view.profile.fragment;

import com.cyrevan.naren.ui.sweetsheet.SweetSheetItemCallback;
import com.cyrevan.naren.ui.sweetsheet.widget.SheetCustomView;
import com.cyrevan.naren.ui.sweetsheet.widget.SweetSheetController;
import com.cyrevan.naren.view.resume.sync.SynResumeController;

class SweetSheetItemListener implements SweetSheetItemCallback
{

    final ProfileFragment fragment;

    SweetSheetItemListener(ProfileFragment profileFragment)
    {
        fragment = profileFragment;
    }

    @Override
    public void onCommonView(SweetSheetController sweetSheetController, SheetCustomView sheetCustomView)
    {
        (new SynResumeController(fragment.activity, sheetCustomView, sweetSheetController)).setSynResumeControllerCallBack(new ResumeSyncListener(this));
    }
}
