package com.cyrevan.naren.callback;

import com.cyrevan.naren.ui.dialog.CountDownCallback;

/**
 * Told when a count-down notice (ui/dialog/CountDownDialog) ends, to go on with the next step,
 * e.g. back to login after a password change in view/home/SettingActivity.
 */
public interface CountDownCallBack extends CountDownCallback {

    void goBackTask();

    @Override
    default void onCountDown() {
        goBackTask();
    }
}
