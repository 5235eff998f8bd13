/*
 * Handles the two buttons of ViewPagerActivity's edit dialog for currentPic: the left one toggles
 * its lock state and the right one deletes it, both through editPhoto.
 */
package com.cyrevan.naren.view.profile.photo;

import com.cyrevan.naren.ui.dialog.ConfirmDialogListener;

class ViewPagerDialogCallback implements ConfirmDialogListener {

    final ViewPagerActivity activity;

    ViewPagerDialogCallback(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void leftButtonCallBack() {
        // Any lockstate other than 0 counts as locked and sends unlock.
        if (activity.currentPic.lockstate.equals("0")) {//如果未加锁
            activity.editPhoto("lock", activity.currentPic);
        } else {
            activity.editPhoto("unlock", activity.currentPic);
        }
    }

    @Override
    public void rightButtonCallBack() {
        // Set before the request so the list result that follows the delete clamps position.
        activity.needsReload = true;
        activity.editPhoto("del", activity.currentPic);
    }
}
