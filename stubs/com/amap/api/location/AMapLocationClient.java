/* Stand-in for the AMap (Gaode) location SDK (com.amap.api.location), whose served jar needs AMap's
 * servers and an API key, neither of which exist here: takes its fixes from Android's LocationManager
 * (GPS and network providers). startLocation registers for updates and also reports the newest last
 * known location; every result reaches the listener on the main thread. */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** Error codes reported in AMapLocation.getErrorCode(); 0 means success. */
    static final int ERROR_NO_PERMISSION = 12;
    static final int ERROR_NO_LOCATION = 13;
    static final int ERROR_MOCK_LOCATION = 15;

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    /**
     * The option's location mode and cache setting change nothing here, unlike AMap, where the
     * mode picks which positioning sources are used; only the interval, once-latest and mock
     * settings are read.
     */
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    };

    private final Runnable deliverLastKnown = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            try {
                Location last = lastKnownLocation();
                if (last != null) {
                    deliver(last);
                } else {
                    deliverError(ERROR_NO_LOCATION, "定位失败，暂无可用的位置信息");
                }
            } catch (SecurityException e) {
                deliverError(ERROR_NO_PERMISSION, "缺少定位权限");
            }
        }
    };

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        boolean permitted = true;
        if (locationManager != null) {
            for (String provider : PROVIDERS) {
                try {
                    locationManager.requestLocationUpdates(provider, option.interval, 0f, updates,
                            Looper.getMainLooper());
                } catch (SecurityException e) {
                    permitted = false;
                } catch (IllegalArgumentException e) {
                    // The device has no such provider.
                }
            }
        }
        if (permitted) {
            mainHandler.post(deliverLastKnown);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (started) {
                        deliverError(ERROR_NO_PERMISSION, "缺少定位权限");
                    }
                }
            });
        }
    }

    public void stopLocation() {
        started = false;
        mainHandler.removeCallbacksAndMessages(null);
        if (locationManager != null) {
            locationManager.removeUpdates(updates);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The newest of the providers' last known locations, or null. */
    private Location lastKnownLocation() {
        if (locationManager == null) {
            return null;
        }
        Location best = null;
        for (String provider : PROVIDERS) {
            Location location;
            try {
                location = locationManager.getLastKnownLocation(provider);
            } catch (IllegalArgumentException e) {
                location = null;
            }
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    private void deliver(Location location) {
        if (!started) {
            return;
        }
        if (!option.mockEnable && location.isMock()) {
            deliverError(ERROR_MOCK_LOCATION, "定位失败，检测到模拟位置");
            return;
        }
        AMapLocation result = new AMapLocation(location);
        // The session ends at the very first fix here, where AMap's once-latest setting waits a
        // short while for the most accurate fix.
        if (option.onceLocationLatest) {
            stopLocation();
        }
        if (listener != null) {
            listener.onLocationChanged(result);
        }
    }

    private void deliverError(int code, String info) {
        AMapLocation result = new AMapLocation(LocationManager.GPS_PROVIDER);
        result.setErrorCode(code);
        result.setErrorInfo(info);
        if (listener != null) {
            listener.onLocationChanged(result);
        }
    }
}
