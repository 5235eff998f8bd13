package com.cyrevan.naren.http;

/**
 * NetworkListener
 */
public interface NetworkListener {
    /**
     * network request start callback
     */
    void onNetStart(NetworkParam request);

    /**
     * network request end callback
     */
    void onNetEnd(NetworkParam request);

    /**
     * There is unexpected Network error
     */
    void onNetError(NetworkParam request, int errCode);

    /**
     * Network cancel
     */
    void onNetCancel();

    /**
     * search completed callback
     */
    void onMsgSearchComplete(NetworkParam request);
}
