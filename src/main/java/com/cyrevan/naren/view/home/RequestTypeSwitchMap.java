/*
 * Numbers four RequestType constants 1 to 4 by ordinal: USER_FORGETPWD, USER_CHANGEPPASSWORD,
 * USER_LOGOUT and PROFILE_EDIT. Any other type reads 0.
 */
package com.cyrevan.naren.view.home;

import com.cyrevan.naren.http.RequestType;

// Ordinal lookup table for switches over RequestType.
class RequestTypeSwitchMap {
    /**
     * The array is sized from values().length, so every ordinal indexes in range. For example,
     * USER_LOGOUT's ordinal yields 3, while an unlisted type yields 0.
     */
    static final int[] $SwitchMap$com$nrnr$naren$http$RequestType = new int[RequestType
            .values().length];

    static {
        // A NoSuchFieldError for an absent constant is swallowed per entry, so the remaining
        // entries are still filled.
        try {
            $SwitchMap$com$nrnr$naren$http$RequestType[RequestType.USER_FORGETPWD
                    .ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$nrnr$naren$http$RequestType[RequestType.USER_CHANGEPPASSWORD
                    .ordinal()] = 2;
        } catch (NoSuchFieldError e1) {
        }
        try {
            $SwitchMap$com$nrnr$naren$http$RequestType[RequestType.USER_LOGOUT
                    .ordinal()] = 3;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$nrnr$naren$http$RequestType[RequestType.PROFILE_EDIT
                    .ordinal()] = 4;
        } catch (NoSuchFieldError e3) {
        }
    }
}
