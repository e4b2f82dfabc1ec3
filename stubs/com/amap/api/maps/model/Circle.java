/* Stand-in for the AMap (Gaode) 3D map SDK (com.amap.api.maps), whose served jar needs AMap's
 * servers, an API key and native map libraries, none of which exist here: a circle on the map,
 * holding the options it was added with and the map's circles, from which remove takes it. */
package com.amap.api.maps.model;

import java.util.List;

public class Circle {
    private final CircleOptions options;
    private final List<Circle> circles;

    public Circle(CircleOptions options, List<Circle> circles) {
        this.options = options;
        this.circles = circles;
    }

    public LatLng getCenter() {
        return options.getCenter();
    }

    public double getRadius() {
        return options.getRadius();
    }

    public void remove() {
        circles.remove(this);
    }
}
