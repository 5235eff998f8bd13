/*
 * When the countdown ends, this opens LoginActivity with "isclearpwd" set true in the extras
 * bundle. It then finishes SettingActivity so that screen leaves the back stack.
 */
package com.cyrevan.naren.view.home;

import android.os.Bundle;

import com.cyrevan.naren.ui.dialog.CountDownCallback;

class SettingClearPwdCountDownAltListener implements CountDownCallback {
    final SettingActivity activity;

    SettingClearPwdCountDownAltListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountDown() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isclearpwd", true);
        this.activity.startActivity(LoginActivity.class, bundle);
        this.activity.finish();
    }
}
