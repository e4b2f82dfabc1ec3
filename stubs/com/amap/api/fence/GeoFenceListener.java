/* Stand-in for the AMap (Gaode) geofence API (com.amap.api.fence), whose served jar needs AMap's
 * servers and an API key: told on the main thread whether adding a fence worked. */
package com.amap.api.fence;

import java.util.List;

public interface GeoFenceListener {
    void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String customId);
}
