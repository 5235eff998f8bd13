// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation (not on Maven Central).
package com.baidu.location;

/**
 * One position fix: latitude and longitude in degrees. The app keeps the last one in
 * view/viewcontroller/BaseApplication; utils/LocationHelper fills it.
 */
public class BDLocation {

    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
