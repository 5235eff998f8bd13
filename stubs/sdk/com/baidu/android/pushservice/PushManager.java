// Stand-in for the Baidu push SDK's com.baidu.android.pushservice.PushManager (not on Maven Central).
package com.baidu.android.pushservice;

import android.content.Context;

/**
 * Starts the push service; view/home/WelcomeActivity calls startWork with the manifest's api_key.
 * There is no push service here: the call is accepted and nothing is bound. Messages reach the
 * app's receiver as broadcasts (see {@link PushMessageReceiver}).
 */
public class PushManager {

    public static void startWork(Context context, int loginType, String apiKey) {
    }
}
