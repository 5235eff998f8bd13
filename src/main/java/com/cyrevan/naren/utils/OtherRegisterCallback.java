/*
 * Lets the owning screen react once a submitted code is accepted; the controller calls it from
 * case 300.
 */
package com.cyrevan.naren.utils;

public interface OtherRegisterCallback {
    void otherRegisterok();
}
