/*
 * Indexed by RequestType ordinal, the table holds case 1 for POST_NOTIFICATION and case 2 for
 * GET_NOTIFICATION, and every other slot keeps the default 0.
 */
package com.cyrevan.naren.view.home;

import com.cyrevan.naren.http.RequestType;

// Ordinal lookup table for switches over the notification request types.
class NotificationTypeSwitchMap {
    static final int[] $SwitchMap$com$nrnr$naren$http$RequestType = new int[RequestType
            .values().length];

    static {
        // Each entry has its own guard, so a constant missing at runtime leaves only its slot at 0
        // and class initialization still succeeds.
        try {
            $SwitchMap$com$nrnr$naren$http$RequestType[RequestType.POST_NOTIFICATION
                    .ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$nrnr$naren$http$RequestType[RequestType.GET_NOTIFICATION
                    .ordinal()] = 2;
        } catch (NoSuchFieldError e1) {
        }
    }
}
