/*
 * When the countdown ends, this starts LoginActivity with an extras bundle holding "isclearpwd"
 * true. It then finishes SettingActivity, removing it from the back stack.
 */
package com.cyrevan.naren.view.home;

import android.os.Bundle;

import com.cyrevan.naren.ui.dialog.CountDownCallback;

class SettingClearPwdCountDownListener implements CountDownCallback {
    final SettingActivity activity;

    SettingClearPwdCountDownListener(SettingActivity activity) {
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
