/*
 * Handles the profile header's two edit actions. The photo action builds a PhotoPickDialog, keeps
 * it in fragment.imageCapture and shows it. The name action opens the name/age/sex dialog seeded
 * with userInfo, and its result comes back through NameAgeSexResultListener.
 */
package com.cyrevan.naren.view.profile.fragment;

import com.cyrevan.naren.R;
import com.cyrevan.naren.ui.PhotoPickDialog;
import com.cyrevan.naren.ui.dialog.AlertDialogs;
import com.cyrevan.naren.view.profile.widget.ProfileEditListener;

class PhotoAndNameClickListener implements ProfileEditListener
{

    final ProfileFragment fragment;

    PhotoAndNameClickListener(ProfileFragment profileFragment)
    {
        fragment = profileFragment;
    }

    @Override
    public void onHeadPicDialog()
    {
        fragment.imageCapture = new PhotoPickDialog(fragment.activity, R.layout.photo_dialog);
        fragment.imageCapture.showDialog(0, 0, 80);
    }

    @Override
    public void onNameAgeSex()
    {
        AlertDialogs.showNameAgeSexDialog(fragment.activity, fragment.userInfo, new NameAgeSexResultListener(this));
    }
}
