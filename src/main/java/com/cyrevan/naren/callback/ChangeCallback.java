/*
 * Listener interface reporting the new checked state as a boolean whenever it changes.
 */
package com.cyrevan.naren.callback;

/***
 * 类的作用：状态改变时回调
 */
public interface ChangeCallback {
    public void OnChanged(boolean checkState);
}
