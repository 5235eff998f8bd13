/*
 * After a resume sync, sets needRefresh and marks work, education and evaluation as not loaded. It
 * then requests the profile and job will data again.
 */
package com.cyrevan.naren.view.profile.fragment;

import com.cyrevan.naren.view.resume.sync.SyncCallback;

class ResumeSyncListener implements SyncCallback
{

    final SweetSheetItemListener parent;

    ResumeSyncListener(SweetSheetItemListener sweetSheetItemListener)
    {
        parent = sweetSheetItemListener;
    }

    @Override
    public void onSyresunmeCallBack()
    {
        parent.fragment.needRefresh = true;
        parent.fragment.workExperienceNotLoaded = true;
        parent.fragment.educationExperienceNotLoaded = true;
        parent.fragment.evaluateNotLoaded = true;
        parent.fragment.requestProfile();
        parent.fragment.requestJobWill();
    }
}
