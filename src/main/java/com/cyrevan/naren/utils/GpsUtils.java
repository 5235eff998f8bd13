package com.cyrevan.naren.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Checks that positioning is switched on; the main tabs ask the user to switch it on, the
 * similar-people list needs it for its query.
 */
public class GpsUtils {

    /**
     * True when the GPS provider is on, or, with includeNetwork, the network provider.
     */
    public static boolean gpsIsOpen(Context context, boolean includeNetwork) {
        LocationManager manager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        return includeNetwork && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * When positioning is off (see gpsIsOpen), asks the user to open the location settings.
     */
    public static void checkGPSOn(final Activity activity, boolean includeNetwork) {
        if (activity == null || activity.isFinishing() || gpsIsOpen(activity, includeNetwork)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("温馨提示")
                .setMessage("定位服务未开启，请打开定位服务以获取您的位置")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .show();
    }
}
