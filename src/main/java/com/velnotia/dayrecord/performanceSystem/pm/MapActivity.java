/*
 * Lets the user pick a project location on an AMap map and returns it to the caller. start reads
 * the ProjectInfo extra, seeds longitude, latitude and addressName from it, styles the title bar
 * as a search box, creates the MapView and calls initMap. initMap registers this activity as
 * marker, map-click, location-source and info-window handler and draws the saved point with its
 * range circle. A map click or a chosen search tip reverse-geocodes the point into addressName,
 * while the location client separately keeps dw_latitude, dw_longitude and DW_addressName as the
 * device position. The right button writes the picked point, or the device position when none was
 * picked, into projectInfo and returns it as "backInfo".
 */
package com.velnotia.dayrecord.performanceSystem.pm;

import butterknife.BindView;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.StringUtil;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.performanceSystem.bean.ProjectInfo;
import com.velnotia.dayrecord.databinding.ui.project.mapSearch.InputTipsActivity;

public class MapActivity extends BaseActivity implements
        AMap.OnMarkerClickListener, AMap.OnMapClickListener,
        GeocodeSearch.OnGeocodeSearchListener, LocationSource,
        AMapLocationListener, AMap.InfoWindowAdapter {
    private static final String TAG = "MapActivity";
    @BindView(R.id.mMapView) MapView mMapView;
    private AMap map = null;
    /**
     * The string "0.00" means no point has been picked. onClick tests for it and onMarkerClick
     * resets to it.
     */
    private String longitude = "0.00";
    private String latitude = "0.00";
    private String addressName;
    private Marker marker;
    private Marker myMarker;
    private LatLng clicklatLng;
    private View infoWindow = null;
    /**
     * This is the zoom level forced once, after the camera first settles.
     */
    private float zoom = 17;
    private ProjectInfo projectInfo;
    /**
     * These hold the last clicked point. onMapClick keeps the previous values when it gets a null
     * LatLng.
     */
    double centerLatitude;
    double centerLongitude;

    /**
     * REQUEST_CODE launches InputTipsActivity. Only RESULT_CODE_INPUTTIPS is acted on in
     * onActivityResult.
     */
    public final static int REQUEST_CODE = 100;
    public static final int RESULT_CODE_INPUTTIPS = 101;
    public static final int RESULT_CODE_KEYWORDS = 102;

    /**
     * Callers should read the picked location from the "backInfo" extra of the result.
     */
    public static void startActivityForResult(final BaseActivity activity, ProjectInfo projectInfo, int requestCode) {
        Intent intent = new Intent(activity, MapActivity.class);
        intent.putExtra("projectInfo", projectInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void start() {
        // projectInfo may be null here. In that case the coordinates stay "0.00" and addressName
        // stays null.
        projectInfo = (ProjectInfo) getIntent().getSerializableExtra("projectInfo");
        if (projectInfo != null) {
            longitude = StringUtil.isNull(projectInfo.longitude) ? "0.00" : projectInfo.longitude;
            latitude = StringUtil.isNull(projectInfo.latitude) ? "0.00" : projectInfo.latitude;
            addressName = projectInfo.location;
        }

        // The title view becomes a clickable search field. onClick opens InputTipsActivity for it.
        final TextView search = (TextView) findViewById(R.id.topbar_title);
        search.setText("请输入搜索内容");
        search.setTextColor(Color.parseColor("#7c7c7c"));
        Drawable drawable = getResources().getDrawable(R.drawable.edit_bg_no_stroke_round);
        search.setBackgroundDrawable(drawable);
        search.setOnClickListener(this);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) search.getLayoutParams();
        layoutParams.height = dp2Px(38);
        layoutParams.topMargin = dp2Px(12);

        setLeftIcon(R.drawable.icon_btn_back);
        setRightText("确定");

        // MapView.onCreate must run before getMap. It gets the saved bundle when BaseActivity has
        // one, or an empty one otherwise.
        if (null != getBundle()) {
            mMapView.onCreate(getBundle());
        } else {
            mMapView.onCreate(new Bundle());
        }
        if (map == null) {
            map = mMapView.getMap();
        }
        // The permission request does not block, so initMap runs whether or not location is
        // granted yet.
        requestPermission();
        initMap();
    }

    /**
     * Converts dp to pixels and truncates. For example, 38 dp at density 1.5 gives 57.0, which
     * becomes 57.
     */
    private int dp2Px(float fp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, fp, context.getResources().getDisplayMetrics()));
    }

    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;

    private boolean requestPermission() {
        //判断是否有定位权限
        if (getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getPackageName())
                != PackageManager.PERMISSION_GRANTED) {
            //请求权限
            ActivityCompat.requestPermissions(this, new String[]
                            {Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        //判断是否是我们的请求
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST_CODE:
                //是的话，权限被拒绝时提示并重新请求
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.longToast("这里需要打开您的定位权限才能进行定位！");
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)) {
                        requestPermission();
                    }
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    private void initMap() {
        map.setOnMarkerClickListener(this);
        map.setOnMapClickListener(this);
        map.setLocationSource(this);
        map.setInfoWindowAdapter(this);
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(true);
        // Enabling my-location makes the map call activate, which starts the location client.
        map.setMyLocationEnabled(true);// 可触发定位并显示当前位置
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.strokeWidth(1);//设置圆形边框的宽度
        map.setMyLocationStyle(myLocationStyle);

        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

                // Only the first camera settle at a zoom other than 17 is corrected. After that
                // isLoaded is true, and later user zooming is left alone.
                if (!isLoaded && cameraPosition.zoom != zoom) {
                    map.moveCamera(CameraUpdateFactory.zoomTo(zoom));
                    isLoaded = true;
                }
                NLog.e("缩放比例====="+cameraPosition.zoom);
            }
        });

        addCircle();
    }
    private boolean isLoaded;
    /**
     * Draws a marker and range circle at the current latitude and longitude strings, which hold
     * the saved project point or the last clicked point. It returns early when both parse to 0.0,
     * as with "0.00" and "0.00". range must be an integer string: "50" gives a radius of 50, while
     * "50.5" makes parseInt throw.
     */
    private void addCircle() {
        if (projectInfo != null) {
            double lat = StringUtil.isNull(latitude) ? 0.0 : Double.parseDouble(latitude);
            double longt = StringUtil.isNull(longitude) ? 0.0 : Double.parseDouble(longitude);
            if (lat == 0.0 && longt == 0.0) {
                return;
            }
            LatLng latLng = new LatLng(lat, longt);
            MarkerOptions markerOptions = new MarkerOptions();              //新建图点
            markerOptions.position(latLng);                              //设置图点坐标
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.location));
            markerOptions.title("位置").snippet(projectInfo.location).draggable(true);
            // myMarker keeps the marker for the saved point.
            myMarker = map.addMarker(markerOptions);//添加地图图层
            map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            int range = StringUtil.isNull(projectInfo.range) ? 0 : Integer.parseInt(projectInfo.range);
            map.addCircle(new CircleOptions().center(latLng)
                    .radius(range)//设置半径
                    .fillColor(Color.parseColor("#5086d64f"))    //设置颜色
                    .strokeColor(Color.argb(255, 0, 0, 255))        //设置边线颜色
                    .strokeWidth(2));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The location client is stopped and released together with the map.
        super.onDestroy();
        mMapView.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle out) {
        super.onSaveInstanceState(outState, out);
        mMapView.onSaveInstanceState(outState);
        // This two-argument variant also calls invokeFragmentManagerNoteStateNotSaved after saving
        // the map state.
        invokeFragmentManagerNoteStateNotSaved();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_tv_right:
                Intent intent = new Intent();
                // A picked point wins. Otherwise the last device fix is used as text, for example
                // 39.9 becomes "39.9". projectInfo must be non-null here.
                if (!StringUtil.isNull(longitude) && !"0.00".equals(longitude)) {
                    projectInfo.longitude = longitude;
                    projectInfo.latitude = latitude;
                    projectInfo.location = addressName;
                } else {
                    projectInfo.longitude = dw_longitude + "";
                    projectInfo.latitude = dw_latitude + "";
                    projectInfo.location = DW_addressName;
                }

                intent.putExtra("backInfo", projectInfo);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.topbar_btn_left:
                finish();
                // The location client is stopped after finish is called.
                mlocationClient.stopLocation();
                break;
            case R.id.topbar_title:
                startActivityForResult(new Intent(MapActivity.this, InputTipsActivity.class), REQUEST_CODE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode. The map is cleared even when the tip has no
        // POI id.
        if (resultCode == RESULT_CODE_INPUTTIPS && data
                != null) {
            map.clear();
            Tip tip = data.getParcelableExtra("ExtraTip");
            if (tip.getPoiID() != null && !tip.getPoiID().equals("")) {
                addTipMarker(tip);
                setTitle(tip.getName());
            }
        }
    }

    /**
     * The tip's point goes through onMapClick, so it follows the same reverse-geocode and marker
     * path as a tap.
     */
    private void addTipMarker(Tip tip) {
        onMapClick(new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude()));
    }

    /**
     * Any marker tap clears both the picked and the device values and removes all overlays.
     * Returning true consumes the tap. After this, the right button takes the device branch and
     * writes "0.0", "0.0" and "".
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (map != null) {
            longitude = "0.00";
            latitude = "0.00";
            addressName = "";
            dw_latitude = 0.0;
            dw_longitude = 0.0;
            DW_addressName = "";
            map.clear();
        }
        return true;
    }

    /**
     * marker跳动一下
     */
    public void jumpPoint(final Marker marker) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = map.getProjection();
        final LatLng markerLatlng = marker.getPosition();
        Point markerPoint = proj.toScreenLocation(markerLatlng);
        markerPoint.offset(0, -100);
        final LatLng startLatLng = proj.fromScreenLocation(markerPoint);
        final long duration = 1500;
        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {

            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation((float) elapsed
                        / duration);
                double lng = t * markerLatlng.longitude + (1 - t)
                        * startLatLng.longitude;
                double lat = t * markerLatlng.latitude + (1 - t)
                        * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });

    }

    /**
     * Stores the clicked point as strings in longitude and latitude and starts an asynchronous
     * reverse geocode within 100 m. It then redraws the circle through addCircle, which now reads
     * the clicked coordinates.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        map.clear();
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        if (latLng != null) {
            centerLatitude = latLng.latitude;
            centerLongitude = latLng.longitude;

            longitude = centerLongitude + "";
            latitude = centerLatitude + "";
        }
        LatLonPoint lp = new LatLonPoint(centerLatitude, centerLongitude);
        RegeocodeQuery query = new RegeocodeQuery(lp, 100, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);
        // clicklatLng is read when the geocode result arrives, to place the marker.
        this.clicklatLng = latLng;

        addCircle();
        NLog.e("centerLatitude:" + centerLatitude + "\ncenterLongitude:" + centerLongitude);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * The map is cleared again, which also removes the circle drawn by onMapClick. When rCode is
     * 1000 and an address exists, a marker with the address as its snippet is drawn at
     * clicklatLng, and the circle is drawn around latitude and longitude. This reads
     * projectInfo.range, so projectInfo must be non-null.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        map.clear();
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                NLog.e("点击的地点:" + addressName);
                MarkerOptions markerOptions = new MarkerOptions();              //新建图点
                markerOptions.position(clicklatLng);                              //设置图点坐标
                markerOptions.title("位置").snippet(addressName).draggable(true);
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.location));
                marker = map.addMarker(markerOptions);
                double lat = StringUtil.isNull(latitude) ? 0.0 : Double.parseDouble(latitude);
                double lon = StringUtil.isNull(longitude) ? 0.0 : Double.parseDouble(longitude);
                int range = StringUtil.isNull(projectInfo.range) ? 0 : Integer.parseInt(projectInfo.range);
                map.addCircle(new CircleOptions().center(new LatLng(lat, lon))
                        .radius(range)//设置半径
                        .fillColor(Color.parseColor("#5086d64f"))    //设置颜色
                        .strokeColor(Color.argb(255, 0, 0, 255))        //设置边线颜色
                        .strokeWidth(2));
            }
        }
    }

    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private OnLocationChangedListener mListener;

    @Override
    public void activate(OnLocationChangedListener onLocationListener) {
        mListener = onLocationListener;
        if (null == mlocationClient) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();

            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setInterval(2000);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();

        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    private double dw_latitude;
    private double dw_longitude;
    private String DW_addressName;

    /**
     * Each fix with error code 0 updates dw_latitude and dw_longitude and passes the fix to the
     * map's listener to draw the blue dot. It also starts a separate reverse geocode whose
     * listener only sets DW_addressName, so the address can lag one fix behind. A nonzero error
     * code toasts the code and its info text.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (null != mListener && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                dw_latitude = amapLocation.getLatitude();
                dw_longitude = amapLocation.getLongitude();
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                GeocodeSearch geocoderSearch = new GeocodeSearch(this);
                geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                    }

                    @Override
                    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                        if (rCode == 1000) {
                            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                                DW_addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                                NLog.e("定位的:" + DW_addressName);
                            }
                        }
                    }
                });
                LatLonPoint lp = new LatLonPoint(dw_latitude, dw_longitude);
                RegeocodeQuery query = new RegeocodeQuery(lp, 100, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
                geocoderSearch.getFromLocationAsyn(query);
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": "
                        + amapLocation.getErrorInfo();
                ToastUtils.shortToast(errText);
            }
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The info window view is inflated once and reused. Its two text views are filled from the
        // marker's title and snippet, for example "位置" and the geocoded address.
        if (infoWindow == null) {
            infoWindow = getLayoutInflater().inflate(R.layout.display, null);
        }
        ((TextView) infoWindow.findViewById(R.id.tv_title)).setText(marker.getTitle());
        ((TextView) infoWindow.findViewById(R.id.tv_message)).setText(marker.getSnippet());
        return infoWindow;

    }


    @Override
    public View getInfoContents(Marker arg0) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }
}
