/* Stand-in for the AMap (Gaode) location SDK (com.amap.api.location), whose served jar needs AMap's
 * servers and an API key: the straight-line (great-circle) distance between two points, in metres. */
package com.amap.api.location;

import android.location.Location;

public class CoordinateConverter {

    private CoordinateConverter() {
    }

    public static float calculateLineDistance(DPoint start, DPoint end) {
        float[] results = new float[1];
        Location.distanceBetween(start.getLatitude(), start.getLongitude(),
                end.getLatitude(), end.getLongitude(), results);
        return results[0];
    }
}
