// Stand-in for the Baidu location SDK's com.baidu.location.BDLocationListener.
package com.baidu.location;

/**
 * Gets each fix a {@link LocationClient} finds. utils/LocationHelper implements it.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
