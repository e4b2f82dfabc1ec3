/* Stand-in for the AMap (Gaode) search SDK (com.amap.api.services), whose served jar needs AMap's
 * servers and an API key, neither of which exist here: the address found for a
 * point. */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress;

    RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
