/*
 * When the sweet sheet opens, starts a resume sync by calling the fragment's syncResume.
 */
package com.cyrevan.naren.view.profile.fragment;

import com.cyrevan.naren.ui.dialog.SweetSheetOpenListener;

class ShowSweetSheetListener implements SweetSheetOpenListener
{

    final ProfileFragment fragment;

    ShowSweetSheetListener(ProfileFragment profileFragment)
    {
        fragment = profileFragment;
    }

    @Override
    public void onSweetSheet()
    {
        fragment.syncResume();
    }
}
