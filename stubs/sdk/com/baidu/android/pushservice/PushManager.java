// Stand-in for the Baidu push SDK's com.baidu.android.pushservice.PushManager (not on Maven Central).
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the push service; view/home/WelcomeActivity calls startWork with the manifest's api_key.
 * There is no push server here: startWork answers at once with a successful bind, sent to the
 * app's own receiver as the {@link PushMessageReceiver#ACTION_RECEIVE} broadcast, with ids made
 * from the api key and the package. Messages reach the receiver the same way (see
 * {@link PushMessageReceiver}).
 */
public class PushManager {

    public static void startWork(Context context, int loginType, String apiKey) {
        String id = String.valueOf(Math.abs((apiKey + "/" + context.getPackageName()).hashCode()));
        Intent bind = new Intent(PushMessageReceiver.ACTION_RECEIVE);
        bind.setPackage(context.getPackageName());
        bind.putExtra(PushMessageReceiver.EXTRA_METHOD, PushMessageReceiver.METHOD_BIND);
        bind.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 0);
        bind.putExtra(PushMessageReceiver.EXTRA_APP_ID, String.valueOf(apiKey));
        bind.putExtra(PushMessageReceiver.EXTRA_USER_ID, id);
        bind.putExtra(PushMessageReceiver.EXTRA_CHANNEL_ID, "c" + id);
        bind.putExtra(PushMessageReceiver.EXTRA_REQUEST_ID, String.valueOf(System.currentTimeMillis()));
        context.sendBroadcast(bind);
    }
}
