/* Stand-in for the AMap (Gaode) geofence API (com.amap.api.fence), whose served jar needs AMap's
 * servers and an API key: one round fence, and the codes that GeoFenceClient reports. The status is
 * sent as the int extra "event" of the fence broadcast. */
package com.amap.api.fence;

import com.amap.api.location.DPoint;

public class GeoFence {
    /** Error code of GeoFenceListener.onGeoFenceCreateFinished when the fence was added. */
    public static final int ADDGEOFENCE_SUCCESS = 0;
    static final int ERROR_INVALID_PARAMETER = 1;

    static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_IN = 1;
    public static final int STATUS_OUT = 2;
    public static final int STATUS_STAYED = 3;
    static final int STATUS_LOCFAIL = 4;

    final String customId;
    final DPoint center;
    final float radius;
    int status = STATUS_UNKNOWN;

    GeoFence(String customId, DPoint center, float radius) {
        this.customId = customId;
        this.center = center;
        this.radius = radius;
    }
}
