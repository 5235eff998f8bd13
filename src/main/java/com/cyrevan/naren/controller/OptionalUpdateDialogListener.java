/*
 * Handles the optional-update dialog. Cancel reports onCancleUpdateApp to the version check's
 * listener if one is set, and update starts a non-forced download of the stored URL.
 */
package com.cyrevan.naren.controller;

import com.cyrevan.naren.ui.dialog.ConfirmDialogListener;

class OptionalUpdateDialogListener implements ConfirmDialogListener {
     final VersionCheckRequest versionRequest;
     final String downloadUrl;
    OptionalUpdateDialogListener(VersionCheckRequest versionRequest2, String downloadUrl2) {
        versionRequest=versionRequest2;
        downloadUrl=downloadUrl2;
    }

    @Override
    public void leftButtonCallBack() {
        if (versionRequest.listener2 != null)
            versionRequest.listener2.onCancleUpdateApp();
    }

    @Override
    public void rightButtonCallBack() {
        // false marks the download as not forced, unlike the path taken from
        // ForceUpdateDialogListener.
        versionRequest.startDownload(downloadUrl, false);
    }
}
