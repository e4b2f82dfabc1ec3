/* Stand-in for the AMap (Gaode) location SDK (com.amap.api.location), whose served jar needs AMap's
 * servers and an API key: receives each fix (or failure) from AMapLocationClient on the main thread. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
