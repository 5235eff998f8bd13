/*
 * Resumes startup after the version check. Every outcome ends in WelcomeActivity.checkLoginState,
 * so no update result keeps startup from reaching the login check.
 */
package com.cyrevan.naren.view.home;

import com.cyrevan.naren.controller.UpdateListener;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.ToastUtils;

class WelcomeUpdateListener implements UpdateListener {
    final WelcomeDataLoadRunnable outer;

    WelcomeUpdateListener(WelcomeDataLoadRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void onAlreadyUpdated() {
        this.outer.activity.checkLoginState();
    }

    @Override
    public void onFailUpdateApp() {
        this.outer.activity.checkLoginState();
    }

    @Override
    public void onCancleUpdateApp() {
        this.outer.activity.checkLoginState();
    }

    @Override
    public void onFailDownload() {
        // A failed download adds a toast before startup continues as in the other outcomes.
        ToastUtils
                .showCustom(this.outer.activity.activity, "下载失败");
        this.outer.activity.checkLoginState();
    }

    @Override
    public void onBackGroundUpdate() {
        // The background-download toast appears only when the preferences report isInitialized.
        // The login check runs either way.
        if (AppPreferences.getInstance().isInitialized) {
            ToastUtils
                    .showCustom(this.outer.activity.activity, "后台正在为您下载新版本");
        }
        this.outer.activity.checkLoginState();
    }
}
