/*
 * Callbacks a version check reports to: app already current, check failed, background update,
 * download failed, and update cancelled.
 */
package com.cyrevan.naren.controller;

public interface UpdateListener {
    public void onAlreadyUpdated();

    public void onFailUpdateApp();

    public void onBackGroundUpdate();

    public void onFailDownload();
    public void onCancleUpdateApp();
}
