/*
 * Notified when the countdown dialog ends, by the timer reaching zero or by confirm.
 */
package com.cyrevan.naren.ui.dialog;

public interface CountDownCallback {
    void onCountDown();
}
