/* Stand-in for the AMap (Gaode) 3D map SDK (com.amap.api.maps), whose served jar needs AMap's
 * servers, an API key and native map libraries, none of which exist here: the map behind a MapView,
 * kept in memory and not drawn. It holds the markers and circles added, the camera (moveCamera tells
 * the camera listener), and the my-location layer: setMyLocationEnabled(true) activates the
 * LocationSource and the fixes it reports are kept and, per MyLocationStyle, move the camera.
 * Taps on the MapView reach the marker or map click listener; a marker tap the listener does not
 * consume shows the InfoWindowAdapter's view. */
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 20;
    private static final int MY_LOCATION_TYPE_SHOW = 0;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.908692, 116.397477), 10);
    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean locationSourceActive;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private Location myLocation;

    private final LocationSource.OnLocationChangedListener myLocationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (location == null) {
                        return;
                    }
                    boolean first = myLocation == null;
                    myLocation = location;
                    int type = myLocationStyle.getMyLocationType();
                    // Any type other than show-only, or locate after its first fix, moves the
                    // camera to each fix here, and the map never turns, unlike AMap, whose rotate
                    // types also turn the map.
                    if (type == MY_LOCATION_TYPE_SHOW || (type == MyLocationStyle.LOCATION_TYPE_LOCATE && !first)) {
                        return;
                    }
                    moveCamera(CameraUpdateFactory.newLatLng(
                            new LatLng(location.getLatitude(), location.getLongitude())));
                }
            };

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition moved = update.applyTo(camera);
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, moved.zoom));
        camera = new CameraPosition(moved.target, zoom);
        if (cameraChangeListener != null) {
            CameraPosition position = camera;
            cameraChangeListener.onCameraChange(position);
            cameraChangeListener.onCameraChangeFinish(position);
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, circles);
        circles.add(circle);
        return circle;
    }

    /** Removes every marker, circle and info window; the my-location layer stays. */
    public void clear() {
        markers.clear();
        circles.clear();
        mapView.setInfoWindow(null, 0, 0);
    }

    public void setLocationSource(LocationSource source) {
        deactivateLocationSource();
        this.locationSource = source;
        updateLocationSource();
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        updateLocationSource();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public Projection getProjection() {
        return new Projection(camera, mapView.getWidth(), mapView.getHeight());
    }

    private void updateLocationSource() {
        if (myLocationEnabled && locationSource != null && !locationSourceActive) {
            locationSourceActive = true;
            locationSource.activate(myLocationListener);
        } else if (!myLocationEnabled) {
            deactivateLocationSource();
        }
    }

    void deactivateLocationSource() {
        if (locationSourceActive && locationSource != null) {
            locationSourceActive = false;
            locationSource.deactivate();
        }
    }

    /** Shows the adapter's view for the marker, above the marker's point. */
    private void showInfoWindow(Marker marker, Point point) {
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                // The contents view is shown as it stands here, where AMap places the
                // getInfoContents view inside its default info window frame.
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        mapView.setInfoWindow(window, point.x, point.y);
    }

    /** A tap at view pixel (x, y): the topmost marker within touchRadius pixels, else the map. */
    void onTap(float x, float y, float touchRadius) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.getPosition() == null) {
                continue;
            }
            Point point = projection.toScreenLocation(marker.getPosition());
            if (Math.hypot(point.x - x, point.y - y) <= touchRadius) {
                boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(marker);
                if (!consumed) {
                    showInfoWindow(marker, point);
                }
                return;
            }
        }
        mapView.setInfoWindow(null, 0, 0);
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }
}
