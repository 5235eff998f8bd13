/*
 * Forwards the outcomes of an app download to the version check's UpdateListener. Each callback
 * does nothing when no listener has been registered on the request.
 */
package com.cyrevan.naren.controller;

class DownloadListenerAdapter implements DownloadListener {
    final VersionCheckRequest versionRequest;

    DownloadListenerAdapter(VersionCheckRequest versionRequest2) {
        versionRequest=versionRequest2;
    }
    @Override
    public void onBackGroundUpdate() {
        // onBackGroundUpdate is passed through under the same name; a failed download is reported
        // as onFailDownload.
        if (versionRequest.listener2 != null)
            versionRequest.listener2.onBackGroundUpdate();
    }

    @Override
    public void onFailDownloadApp() {
        if (versionRequest.listener2 != null)
            versionRequest.listener2.onFailDownload();
    }
}
