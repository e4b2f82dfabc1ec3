/* Stand-in for the AMap (Gaode) 3D map SDK (com.amap.api.maps), whose served jar needs AMap's
 * servers, an API key and native map libraries, none of which exist here: where the map looks:
 * its centre and zoom level. */
package com.amap.api.maps.model;

public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
