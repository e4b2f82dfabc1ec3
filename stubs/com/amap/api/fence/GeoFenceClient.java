/* Stand-in for the AMap (Gaode) geofence API (com.amap.api.fence), whose served jar needs AMap's
 * servers and an API key: keeps the round fences added and follows the device location through an
 * AMapLocationClient (Android's LocationManager). When a fence's status changes (a fix inside after
 * being outside = IN, the next fix still inside = STAYED, a fix outside = OUT, no fix = 4) it sends a
 * broadcast with the action given to createPendingIntent, the status in the int extra "event" and the
 * fence's id in "customId"; IN/OUT/STAYED only if setActivateAction enabled them. */
package com.amap.api.fence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoFenceClient {
    /** Flags for setActivateAction: which status changes are broadcast. */
    public static final int GEOFENCE_IN = 1;
    public static final int GEOFENCE_OUT = 2;
    public static final int GEOFENCE_STAYED = 4;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<GeoFence> fences = new ArrayList<>();
    private int activateAction = GEOFENCE_IN | GEOFENCE_OUT;
    private GeoFenceListener listener;
    private String broadcastAction;
    private AMapLocationClient locationClient;

    public GeoFenceClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setActivateAction(int action) {
        this.activateAction = action;
    }

    public void setGeoFenceListener(GeoFenceListener listener) {
        this.listener = listener;
    }

    /** Fence events are broadcast with this action from now on. */
    public PendingIntent createPendingIntent(String action) {
        this.broadcastAction = action;
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Adds a round fence; the result reaches the listener on the main thread. */
    public void addGeoFence(DPoint center, float radius, String customId) {
        final int errorCode;
        final List<GeoFence> added;
        if (center == null || radius <= 0) {
            errorCode = GeoFence.ERROR_INVALID_PARAMETER;
            added = Collections.emptyList();
        } else {
            GeoFence fence = new GeoFence(customId, center, radius);
            fences.add(fence);
            errorCode = GeoFence.ADDGEOFENCE_SUCCESS;
            added = Collections.singletonList(fence);
            startTracking();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeoFenceCreateFinished(added, errorCode, customId);
                }
            }
        });
    }

    private void startTracking() {
        if (locationClient != null) {
            return;
        }
        locationClient = new AMapLocationClient(context);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                check(location);
            }
        });
        locationClient.startLocation();
    }

    /** Works out each fence's new status from a fix and broadcasts the changes. */
    private void check(AMapLocation location) {
        for (GeoFence fence : fences) {
            int status;
            if (location.getErrorCode() != 0) {
                status = GeoFence.STATUS_LOCFAIL;
            } else {
                float[] distance = new float[1];
                Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                        fence.center.getLatitude(), fence.center.getLongitude(), distance);
                boolean inside = distance[0] <= fence.radius;
                boolean wasInside = fence.status == GeoFence.STATUS_IN || fence.status == GeoFence.STATUS_STAYED;
                if (!inside) {
                    status = GeoFence.STATUS_OUT;
                } else {
                    status = wasInside ? GeoFence.STATUS_STAYED : GeoFence.STATUS_IN;
                }
            }
            if (status == fence.status) {
                continue;
            }
            fence.status = status;
            if (isActive(status)) {
                broadcast(fence, status);
            }
        }
    }

    private boolean isActive(int status) {
        switch (status) {
            case GeoFence.STATUS_IN:
                return (activateAction & GEOFENCE_IN) != 0;
            case GeoFence.STATUS_OUT:
                return (activateAction & GEOFENCE_OUT) != 0;
            case GeoFence.STATUS_STAYED:
                return (activateAction & GEOFENCE_STAYED) != 0;
            default:
                return true;
        }
    }

    private void broadcast(GeoFence fence, int status) {
        if (broadcastAction == null) {
            return;
        }
        Intent intent = new Intent(broadcastAction).setPackage(context.getPackageName());
        intent.putExtra("event", status);
        intent.putExtra("customId", fence.customId);
        context.sendBroadcast(intent);
    }
}
