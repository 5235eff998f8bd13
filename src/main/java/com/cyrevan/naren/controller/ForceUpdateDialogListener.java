/*
 * Handles the mandatory-update dialog: its confirm button starts a forced download of the URL
 * captured at construction, and the left callback is empty.
 */
package com.cyrevan.naren.controller;

import com.cyrevan.naren.ui.dialog.ConfirmDialogListener;

class ForceUpdateDialogListener implements ConfirmDialogListener {
     final VersionCheckRequest versionRequest;
     final String downloadUrl;

    ForceUpdateDialogListener(VersionCheckRequest listener, String downloadUrl2) {
        versionRequest=listener;
        downloadUrl=downloadUrl2;
    }
    @Override
    public void leftButtonCallBack() {
    }

    @Override
    public void rightButtonCallBack() {
                // true is passed on as the force flag through setbForce on the download
                // controller.
                versionRequest.startDownload(downloadUrl, true);
    }
}
