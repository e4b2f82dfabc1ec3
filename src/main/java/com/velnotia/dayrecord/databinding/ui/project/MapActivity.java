/*
 * Lets the user pick an attendance location on an AMap map and returns it to the caller in a
 * ProjectInfo under "backInfo". The map opens on the project's saved point and draws a circle
 * sized by the project's range. A map tap or a search result stores the point in the longitude and
 * latitude strings, starts a reverse-geocode request, and redraws the marker and circle when the
 * address arrives. Meanwhile the location source keeps the device position in dw_latitude and
 * dw_longitude and looks up its address. When "确定" is pressed, the tapped point is returned if
 * longitude is set and not "0.00"; otherwise the device position is returned. A marker tap clears
 * both.
 */
package com.velnotia.dayrecord.databinding.ui.project;

import butterknife.BindView;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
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
import com.velnotia.dayrecord.databinding.ui.project.mapSearch.InputTipsActivity;
import com.velnotia.dayrecord.performanceSystem.bean.ProjectInfo;

/**
 *  浏览地图界面（选择考勤地址）
 */
public class MapActivity extends BaseActivity implements AMap.OnMarkerClickListener,
        AMap.OnMapClickListener, GeocodeSearch.OnGeocodeSearchListener, LocationSource, AMapLocationListener, AMap.InfoWindowAdapter {
    @BindView(R.id.mMapView) MapView mMapView;
    private AMap map = null;
    private static final String TAG = "MapActivity";
    public static final int RESULT_CODE_INPUTTIPS = 101;
    public static final int RESULT_CODE_KEYWORDS = 102;
    public static final int REQUEST_CODE = 100;
    /**
     * Latest device fix, written by onLocationChanged and returned by "确定" when no point has been
     * chosen.
     */
    private double dw_latitude, dw_longitude; // 定位的经纬度
    private AMapLocationClient mlocationClient;//声明定位
    private AMapLocationClientOption mLocationOption;//声明
    private LocationSource.OnLocationChangedListener mListener;

    double centerLongitude;//经度
    double centerLatitude;//纬度
    private LatLng clicklatLng;
    private String addressName;
    private String DW_addressName;//获取定位的地址信息
    /**
     * Chosen point as text; the value "0.00" means no point is chosen, which onClick and addCircle
     * both test for.
     */
    private String longitude = "0.00"; //经度
    private String latitude = "0.00"; // 纬度
    private Marker myMarker, marker;

    private ProjectInfo projectInfo;

    private View infoWindow = null; // 自定义的信息窗口view

    /**
     * Zoom level forced once after the map first settles.
     */
    private float zoom = 17F; // 地图缩放比例

    /**
     * Set only when onCameraChangeFinish actually corrects the zoom. If the first settled position
     * is already at 17, the next zoom change away from 17 is snapped back once.
     */
    private boolean isLoaded; // 是否已设置初始缩放比例


    public static void startActivityForResult(BaseActivity activity, ProjectInfo info, int requestCode) {
        Intent intent = new Intent(activity, MapActivity.class);
        intent.putExtra("projectInfo", info);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void start() {

        // Missing or empty coordinates in the extra become "0.00", so addCircle skips drawing and
        // "确定" falls back to the device location.
        projectInfo = (ProjectInfo) getIntent().getSerializableExtra("projectInfo");
        if(projectInfo != null){
            longitude = StringUtil.isNull(projectInfo.longitude)? "0.00" : projectInfo.longitude;
            latitude = StringUtil.isNull(projectInfo.latitude)? "0.00" : projectInfo.latitude;
            addressName = projectInfo.location;

        }

        TextView t = (TextView) findViewById(R.id.topbar_title);
        t.setText("请输入搜索内容");
        t.setTextColor(Color.parseColor("#7c7c7c"));
        t.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_bg_no_stroke_round));
        t.setOnClickListener(this);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) t.getLayoutParams();
        // Converted through display density, e.g. 38 dp at density 3.0 becomes 114 px for the
        // search box height.
        lp.height = dp2Px(38);
        lp.topMargin = dp2Px(12);

        setLeftIcon(R.drawable.icon_btn_back);
        setRightText("确定");

        if(getBundle() != null) {
            // The map view needs onCreate with a Bundle before getMap is usable, so an empty
            // Bundle is used when getBundle() returns null.
            mMapView.onCreate(getBundle());// 此方法必须重写
        }else{
            mMapView.onCreate(new Bundle());// 此方法必须重写
        }

        if (map == null) {
            map = mMapView.getMap();
        }
        // initMap runs right after the permission request without waiting for the answer; a later
        // denial only produces the toast in onRequestPermissionsResult.
        requestPermission();
        initMap();
    }

    /**
     * dp转px
     *
     * @param dpValue dp
     * @return px
     */
    private int dp2Px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * 申请定位权限
     *
     * @return boolean值
     */
    private boolean requestPermission() {
        if (getPackageManager().checkPermission(
                Manifest.permission.ACCESS_FINE_LOCATION,
                getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is the value that case 1 in onRequestPermissionsResult handles.
            ActivityCompat.requestPermissions(
                    MapActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1);
            return false;
        } else {
            return true;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 1:
                // An empty result array, as on a cancelled request, is ignored.
                if (grantResults.length > 0) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                        ToastUtils.longToast("这里需要打开您的定位权限才能进行定位！");
                        // Asks again after a denial while the system still allows asking.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            requestPermission();
                        }
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 初始化amap地图
     */
    private void initMap() {
        // 设置点击Marker等覆盖物事件监听接口
        map.setOnMarkerClickListener(this);
        map.setOnMapClickListener(this);
        //设置定位监听
        map.setLocationSource(this);
        // Registering this activity as info-window adapter routes every marker's popup through
        // getInfoWindow.
        map.setInfoWindowAdapter(this);

        //显示定位按钮
        map.getUiSettings().setMyLocationButtonEnabled(true);
        //可触发定位并显示当前位置
        map.setMyLocationEnabled(true);

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        //定位一次，且将视角移动到地图中心点。
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.strokeColor(Color.argb(0,0,0,0));//设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0,0,0,0));//设置圆形的填充颜色
        myLocationStyle.strokeWidth(1.0f);//设置圆形的边框粗细
        map.setMyLocationStyle(myLocationStyle);

        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            /**
             * 改变地图中心点后由于定位中心点的改变而引导地图进行移动时会触发此回调函数
             * position  改变后地图的中心位置参数，可获取经纬度、缩放级别、倾角、角度等参数。
             */
            @Override
            public void onCameraChange(CameraPosition position) {

            }

            /**
             * 地图完成加载后，打开页面缩放比例改变时触发此回调函数
             * position  改变后地图的中心位置参数，可获取经纬度、缩放级别、倾角、角度等参数。
             */
            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                // A one-time correction applied after the first camera move settles; after that,
                // user zooming is left alone.
                if(!isLoaded && (position.zoom != zoom)){
                    map.moveCamera(CameraUpdateFactory.zoomTo(zoom));
                    isLoaded = true;
                }
                NLog.e("缩放比例====="+position.zoom);
            }
        });

        addCircle();

    }


    /**
     * 添加标记
     */
    private void addCircle(){

        if(projectInfo != null) { // 存在项目信息，添加项目定位信息

            // Zero coordinates on both axes stop here, so a project without a saved point gets no
            // marker, circle or camera move.
            double la = StringUtil.isNull(latitude) ? 0.00 : Double.parseDouble(latitude);
            double lo = StringUtil.isNull(longitude) ? 0.00 : Double.parseDouble(longitude);
            if (la == 0 && lo == 0) {
                return;
            }
            LatLng latLng = new LatLng(la,lo);
            //添加Marker显示定位位置
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.location));
            markerOptions.title("位置").snippet(projectInfo.location).draggable(true);

            myMarker = map.addMarker(markerOptions); // 选中位置的标记

            map.moveCamera(CameraUpdateFactory.newLatLng(latLng));

            // The range text is read as whole metres, e.g. "300" draws a 300 m circle, and an
            // empty range gives radius 0.
            int l = StringUtil.isNull(projectInfo.range)? 0 : Integer.parseInt(projectInfo.range);
            //添加圆
            map.addCircle(new CircleOptions().center(latLng)
                    .radius(l).fillColor(Color.parseColor("#5086d64f"))
                    .strokeColor(Color.argb(255, 0, 0, 255))
                    .strokeWidth(2));

        }
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // The location client is stopped and released here in case deactivate never ran.
        if (null != mlocationClient) {
            mlocationClient.stopLocation();//停止定位
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        mMapView.onSaveInstanceState(outState);
        // invokeFragmentManagerNoteStateNotSaved runs after the map view has saved its state into
        // outState.
        invokeFragmentManagerNoteStateNotSaved();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.topbar_btn_left:
                finish();
                if (null != mlocationClient) {
                    // Location is stopped but the client is not destroyed here; onDestroy or
                    // deactivate does that.
                    mlocationClient.stopLocation();// 停止获取当前位置
                }
                break;

            case R.id.topbar_title:
                Intent i = new Intent(this, InputTipsActivity.class);
                // InputTipsActivity answers with RESULT_CODE_INPUTTIPS, which onActivityResult
                // checks.
                startActivityForResult(i, REQUEST_CODE);
                break;

            case R.id.topbar_tv_right:
                Intent intent = new Intent();
                // Opened without a ProjectInfo, the chosen point goes back in a new one.
                if (projectInfo == null) {
                    projectInfo = new ProjectInfo();
                }
                //判断手动选择还是定位的信息
                if(StringUtil.isNull(longitude) || "0.00".equals(longitude)){
                    projectInfo.longitude = dw_longitude + "";
                    projectInfo.latitude = dw_latitude + "";
                    projectInfo.location = DW_addressName;
                }else{
                    projectInfo.longitude = longitude;
                    projectInfo.latitude = latitude;
                    projectInfo.location = addressName;
                }
                intent.putExtra("backInfo", projectInfo);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * 接收地址搜索界面的返回参数，并在地图上显示位置
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CODE_INPUTTIPS && data != null) {
            // 清除所有覆盖物
            map.clear();
            Tip tip = data.getParcelableExtra("ExtraTip");
            // The map has already been cleared, so a tip without a POI id leaves an empty map and
            // no new selection.
            if (tip.getPoiID() == null || tip.getPoiID().equals("")) {
                return;
            }
            addTipMarker(tip);
            //添加标题，使其显示在界面上方标题栏
            setTitle(tip.getName());
        }
    }

    /**
     * 根据Tip点击的地址跳转到标记地点
     * @param tip
     */
    private void addTipMarker(Tip tip) {
        LatLonPoint point = tip.getPoint();
        LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
        // Routing through onMapClick makes a search result behave exactly like a tap, including
        // reverse geocoding.
        onMapClick(latLng);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    /**
     * 点击标记时清除已选择的位置
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Clears both the chosen point and the device fix, so "确定" returns zeros until the next
        // location update refills dw_latitude and dw_longitude.
        if(map != null){
            longitude = "0.00"; //经度
            latitude = "0.00"; // 纬度
            addressName = "";

            dw_latitude = 0.00;
            dw_longitude = 0.00;
            DW_addressName = "";
            map.clear();
        }
        // Returning true consumes the tap, so AMap shows no info window for it.
        return true;
    }

    /**
     * 标记跳动动画
     */
    public void jumpPoint(final Marker marker) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = map.getProjection();
        final LatLng markerLatlng = marker.getPosition();
        Point startPoint = proj.toScreenLocation(markerLatlng);
        // The animation starts 100 px above the marker's screen position, converted back to map
        // coordinates.
        startPoint.offset(0, -100);
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final long duration = 1500;

        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation((float) elapsed
                        / duration);
                // Interpolates from the raised point at t = 0 to the marker at t = 1, with
                // BounceInterpolator shaping t over 1500 ms.
                double lng = t * markerLatlng.longitude + (1 - t)
                        * startLatLng.longitude;
                double lat = t * markerLatlng.latitude + (1 - t)
                        * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                if (t < 1.0) {
                    // Reposts about every 16 ms until the interpolated fraction reaches 1.0, which
                    // ends the bounce on the true position.
                    handler.postDelayed(this, 16);
                }
            }
        });
    }


    /**
     * 监听amap地图的点击位置
     */
    @Override
    public void onMapClick(LatLng latLng) {
        //清楚之前的标记
        map.clear();
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        // With a null latLng the previous center coordinates are reused for the query.
        if (latLng != null) {
            centerLatitude = latLng.latitude;
            centerLongitude = latLng.longitude;
            longitude = centerLongitude + "";
            latitude = centerLatitude + "";
        }

        LatLonPoint latLonPoint = new LatLonPoint(centerLatitude, centerLongitude);
        // Asks for the address within 100 m of the point in AMap coordinates; the answer arrives
        // asynchronously in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);

        clicklatLng = latLng;
        // Because latitude and longitude now hold the tapped point, addCircle draws its marker and
        // circle there and moves the camera to it, until the geocode reply redraws them.
        addCircle();
        NLog.e("centerLatitude:" + centerLatitude + "\n" + "centerLongitude:" + centerLongitude);
    }

    /**
     * 解析经纬度
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult,
                                    int resultCode) {
        // Cleared even on failure, so an unsuccessful lookup leaves the tapped point selected but
        // nothing drawn.
        map.clear();
        //解析result获取地址描述信息
        if (resultCode == 1000 && regeocodeResult != null
                && regeocodeResult.getRegeocodeAddress() != null
                && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
            addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
            NLog.e("点击的地点:" + addressName);

            MarkerOptions markerOptions = new MarkerOptions().position(clicklatLng).title("位置").snippet(addressName).draggable(true);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.location));
            marker = map.addMarker(markerOptions);

            double la = StringUtil.isNull(latitude) ? 0.00 : Double.parseDouble(latitude);
            double lo = StringUtil.isNull(longitude) ? 0.00 : Double.parseDouble(longitude);

            // Without a ProjectInfo the circle has radius 0, so only the marker is visible.
            int l = (projectInfo == null || StringUtil.isNull(projectInfo.range))? 0 : Integer.parseInt(projectInfo.range);

            //添加圆
            map.addCircle(new CircleOptions().center(new LatLng(la, lo))
                    .radius(l).fillColor(Color.parseColor("#5086d64f"))
                    .strokeColor(Color.argb(255, 0, 0, 255))
                    .strokeWidth(2));

        }




    }


    /**
     * 实现LocationSource接口
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        mListener = listener;
        // The client is created once per activation; deactivate destroys it and sets it to null so
        // the next activate builds a fresh one.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationOption.setInterval(2000);
            mlocationClient.setLocationOption(mLocationOption);
            // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
            // 注意设置合适的定位时间的间隔（最小间隔支持为2000ms），
            // 并且在合适时间调用stopLocation()方法来取消定位请求
            // 在定位结束后，在合适的生命周期调用onDestroy()方法
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            //启动定位
            mlocationClient.startLocation();
        }
    }

    /**
     * 实现LocationSource接口
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /*
    //显示地图中定位的数据
    */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored unless the map has activated this source, since mListener is set in
        // activate and cleared in deactivate.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                dw_latitude = amapLocation.getLatitude();
                dw_longitude = amapLocation.getLongitude();
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点

                // 逆地理编码获取定位地址
                GeocodeSearch geocodeSearch = new GeocodeSearch(this);
                geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultCode) {
                        //解析result获取地址描述信息
                        if (resultCode == 1000 && regeocodeResult != null
                                && regeocodeResult.getRegeocodeAddress() != null
                                && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                            DW_addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                            NLog.e("定位的:"+DW_addressName);
                        }
                    }

                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                    }
                });

                LatLonPoint latLonPoint = new LatLonPoint(dw_latitude, dw_longitude);
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);



            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                ToastUtils.shortToast(errText);

            }
        }
    }

    /**
     * 自定义信息窗体，显示标记的标题和描述
     * @param marker
     * @return
     */
    @Override
    public View getInfoWindow(Marker marker) {
        // A single inflated view is reused for every marker and refilled with that marker's title
        // and snippet on each call.
        if (infoWindow == null) {
            infoWindow = getLayoutInflater().inflate(
                    R.layout.display, null);
        }

        TextView tvTitle = (TextView) infoWindow.findViewById(R.id.tv_title);
        tvTitle.setText(marker.getTitle());


        TextView tvMessage = (TextView) infoWindow.findViewById(R.id.tv_message);
        tvMessage.setText(marker.getSnippet());

        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
