/*
 * Receives the trimmed, non-empty code confirmed in the verification-code dialog.
 */
package com.cyrevan.naren.ui.dialog;

public interface VCodeCallback {
    void onSynresumeVCode(String code);
}
