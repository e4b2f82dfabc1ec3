/* Stand-in for the AMap (Gaode) search SDK (com.amap.api.services), whose served jar needs AMap's
 * servers and an API key, neither of which exist here: reverse geocoding. The
 * address comes from android.location.Geocoder when it has one for the point; otherwise the formatted
 * address is made from the named coordinates, with no comma (the app separates a group's places with
 * commas, and the clock-in screen strips spaces). The listener gets onRegeocodeSearched(result, 1000) on the
 * main thread (a query without a point gets a null result and a non-1000 code). */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeocodeSearch {
    /** Coordinate type of AMap's own (GCJ-02) coordinates. */
    public static final String AMAP = "autonavi";

    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_INVALID_PARAMETER = 1901;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (query == null || query.getPoint() == null) {
                    listener.onRegeocodeSearched(null, CODE_INVALID_PARAMETER);
                    return;
                }
                String address = lookUp(query.getPoint());
                listener.onRegeocodeSearched(new RegeocodeResult(query, new RegeocodeAddress(address)),
                        CODE_SUCCESS);
            }
        });
    }

    private String lookUp(LatLonPoint point) {
        try {
            @SuppressWarnings("deprecation")
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(point.getLatitude(), point.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                String text = format(addresses.get(0));
                if (!text.isEmpty()) {
                    return text;
                }
            }
        } catch (IOException | RuntimeException e) {
            // No geocoder service: fall back to the coordinates.
        }
        return String.format(Locale.US, "纬度%.6f 经度%.6f", point.getLatitude(), point.getLongitude());
    }

    /** The address lines joined, or else its named parts from province down to the feature. */
    private static String format(Address address) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (address.getAddressLine(i) != null) {
                text.append(address.getAddressLine(i));
            }
        }
        if (text.length() > 0) {
            return text.toString();
        }
        String[] parts = {address.getAdminArea(), address.getLocality(), address.getSubLocality(),
                address.getThoroughfare(), address.getSubThoroughfare(), address.getFeatureName()};
        for (String part : parts) {
            if (part != null && text.indexOf(part) < 0) {
                text.append(part);
            }
        }
        return text.toString();
    }
}
