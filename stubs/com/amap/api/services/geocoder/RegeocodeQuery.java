/* Stand-in for the AMap (Gaode) search SDK (com.amap.api.services), whose served jar needs AMap's
 * servers and an API key, neither of which exist here: a reverse-geocode request:
 * the point, the search radius in metres and the coordinate type (GeocodeSearch.AMAP). */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;
    private final float radius;
    private final String latLonType;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
