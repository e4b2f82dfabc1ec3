/* Stand-in for the AMap (Gaode) search SDK (com.amap.api.services), whose served jar needs AMap's
 * servers and an API key, neither of which exist here: the answer to a forward
 * geocode (address to point). The app never asks for one; it only appears in the listener. */
package com.amap.api.services.geocoder;

public class GeocodeResult {

    GeocodeResult() {
    }
}
