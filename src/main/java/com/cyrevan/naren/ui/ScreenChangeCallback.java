/*
 * One method; its int argument is named to, the destination side.
 */
package com.cyrevan.naren.ui;

//在两个screen切换时完成特定事务的callback
public interface ScreenChangeCallback {
    public void onScreenChange(int to);
}
