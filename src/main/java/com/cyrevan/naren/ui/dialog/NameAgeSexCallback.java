package com.cyrevan.naren.ui.dialog;

/**
 * Receives the name, the sex ("nan", "nv" or empty) and the birthday text confirmed in the
 * name/birthday/sex dialog (AlertDialogs.showNameAgeSexDialog).
 */
public interface NameAgeSexCallback {
    void onCallbackData(String name, String sex, String birth);
}
