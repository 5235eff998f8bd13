/*
 * One-method listener whose int argument, named to, is the destination.
 */
package com.cyrevan.naren.ui;

/**
 * 屏幕切换侦听器
 */
public interface ScreenChangeListener {
    public void onScreenChange(int to);
}
