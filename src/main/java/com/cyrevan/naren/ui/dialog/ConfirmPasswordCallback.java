/*
 * Receives the new password once the change-password form passes every check.
 */
package com.cyrevan.naren.ui.dialog;

public interface ConfirmPasswordCallback {
    void onConfirmpwd(String newPwd);
}
