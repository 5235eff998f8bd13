/*
 * Receives a request's response text on success, or a bare failure.
 */
package com.cyrevan.naren.http;

public interface ResultListener {
    void onSuccess(String result);

    void onFail();
}
