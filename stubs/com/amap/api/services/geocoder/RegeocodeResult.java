/* Stand-in for the AMap (Gaode) search SDK (com.amap.api.services), whose served jar needs AMap's
 * servers and an API key, neither of which exist here: the answer to a
 * RegeocodeQuery: the query itself and the address found. */
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private final RegeocodeQuery query;
    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
        this.query = query;
        this.address = address;
    }

    public RegeocodeQuery getRegeocodeQuery() {
        return query;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
