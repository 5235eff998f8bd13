/*
 * Receives the username and password confirmed in the resume-sync login dialog.
 */
package com.cyrevan.naren.ui.dialog;

public interface SynresumeCallback {
    void onSynresume(String name, String password);
}
