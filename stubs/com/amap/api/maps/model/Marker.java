/* Stand-in for the AMap (Gaode) 3D map SDK (com.amap.api.maps), whose served jar needs AMap's
 * servers, an API key and native map libraries, none of which exist here: a marker on the map;
 * its position can be moved. */
package com.amap.api.maps.model;

public class Marker {
    private LatLng position;
    private final String title;
    private final String snippet;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
