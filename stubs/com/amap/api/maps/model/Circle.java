/* Stand-in for the AMap (Gaode) 3D map SDK (com.amap.api.maps), whose served jar needs AMap's
 * servers, an API key and native map libraries, none of which exist here: a circle on the map,
 * holding the options it was added with. */
package com.amap.api.maps.model;

public class Circle {
    private final CircleOptions options;

    public Circle(CircleOptions options) {
        this.options = options;
    }

    public LatLng getCenter() {
        return options.getCenter();
    }

    public double getRadius() {
        return options.getRadius();
    }
}
