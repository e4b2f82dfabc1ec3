/* Stand-in for the AMap (Gaode) location SDK (com.amap.api.location), whose served jar needs AMap's
 * servers and an API key, neither of which exist here: one location fix, built from an Android
 * Location, plus AMap's error code (0 = success) and error text. */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    /** A successful fix copied from a platform location. */
    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
