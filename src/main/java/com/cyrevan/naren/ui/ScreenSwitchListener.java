/*
 * Same shape as ScreenChangeObserver: one method taking an int named from.
 */
package com.cyrevan.naren.ui;

public interface ScreenSwitchListener {
    public void onScreenChange(int from);
}
