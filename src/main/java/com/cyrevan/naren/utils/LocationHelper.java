/*
 * Creates and starts a Baidu location client with itself as listener, then copies each non-null
 * fix to the shared application object and saves its coordinates as text in the preferences.
 */
package com.cyrevan.naren.utils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.cyrevan.naren.view.viewcontroller.BaseApplication;

/**
 * Starts positioning when the app starts. Each fix becomes the application's location and is
 * saved as "lastlatitude"/"lastlongitude", which BaseApplication.getLocation falls back to.
 */
public class LocationHelper implements BDLocationListener {

    private final BaseApplication application;

    private final LocationClient locationClient;

    public LocationHelper(BaseApplication application) {
        this.application = application;
        this.locationClient = new LocationClient(application);
        // Registered before start, so fixes delivered once the client runs reach
        // onReceiveLocation.
        this.locationClient.registerLocationListener(this);
        this.locationClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null fix is ignored, so the previous location and saved coordinates stay.
        if (location == null) {
            return;
        }
        application.location = location;
        // Saved as decimal text via String.valueOf, e.g. latitude 39.9 is stored as "39.9".
        AppPreferences.getInstance().putPreferences("lastlatitude",
                String.valueOf(location.getLatitude()));
        AppPreferences.getInstance().putPreferences("lastlongitude",
                String.valueOf(location.getLongitude()));
    }
}
