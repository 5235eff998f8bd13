/*
 * Callback with no arguments, signalled when a resume sync finishes.
 */
package com.cyrevan.naren.view.resume.sync;

public interface SyncCallback {
    /**
     * 完成简历同步回调接口
     */
    void onSyresunmeCallBack();
}
