/*
 * No-argument callback that SynresumeVCodeDialog stores through
 * setSynresumeVCodeLoadingCompleteCallback.
 */
package com.cyrevan.naren.ui.dialog;

public interface VCodeLoadingCallback {
    void onSynresumeVCodeLoadingComplete();
}
