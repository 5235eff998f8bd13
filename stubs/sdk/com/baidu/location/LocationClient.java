// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the device position for utils/LocationHelper. This stand-in has no location service of
 * its own: start() takes the platform's last known fix of any enabled provider and hands it to
 * the registered listeners on the main thread. With no fix (or no permission) nothing is
 * reported.
 */
public class LocationClient {

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        final Location fix = lastKnownFix();
        if (fix == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = new BDLocation();
                location.setLatitude(fix.getLatitude());
                location.setLongitude(fix.getLongitude());
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private Location lastKnownFix() {
        try {
            LocationManager manager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                return null;
            }
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            }
            return best;
        } catch (SecurityException e) {
            return null;
        }
    }
}
