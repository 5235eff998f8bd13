package com.cyrevan.naren.ui.dialog;

/**
 * Receives the phone number and the SMS code once MobileDialog has had the code accepted.
 */
public interface MobileInputCallback {
    void onMobile(String mobile, String code);
}
