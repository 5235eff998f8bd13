/*
 * Keeps the device's network state in static flags any code can read: dealNetworkInfo asks
 * ConnectivityManager for the active network and sets isConnected and isWifi, and onReceive
 * refreshes them on each broadcast this receiver gets.
 */
package com.cyrevan.naren.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetConnChangeReceiver extends BroadcastReceiver {

	public static boolean isConnected = false;
	public static boolean isWifi = false;
	public static boolean checked = false;

	public static void dealNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			isConnected = true;
			isWifi = (info.getType() == ConnectivityManager.TYPE_WIFI);
		} else {
			isConnected = isWifi = false;
		}
		// checked tells readers the flags were filled at least once.
		checked = true;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		dealNetworkInfo(context);
	}
}
