/*
 * Drives a one-tap attendance check-in screen on an AMap map view: it loads the user's project,
 * tracks the device location, and submits a punch record to the server. After login is confirmed,
 * a project-info request posts a message to the handler, which builds the views and starts the
 * map; the map's location source then feeds each fix into a reverse-geocode lookup. The geocode
 * result fills the place text, the coordinates and puncCardFlag ("1" within range of any project
 * point, "4" otherwise), and it enables the punch button. Tapping the button asks for
 * confirmation, then requestCard warns when out of range and requestCheckIn posts the record. All
 * network replies reach the UI only through the handler's message codes.
 */
package com.velnotia.dayrecord.performanceSystem.checking;

import butterknife.BindView;
import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.MacUtils;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.DialogSupport;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.StringUtil;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_views.MyDialog;
import com.velnotia.dayrecord.databinding.ui.login.NewLoginActivity;
import com.velnotia.dayrecord.main.MainActivity;
import com.velnotia.dayrecord.performanceSystem.bean.ProjectInfo;
import com.velnotia.dayrecord.performanceSystem.bean.PushCardTimesInfo;
import com.velnotia.dayrecord.performanceSystem.bean.WifiInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the map's LocationSource, the location client's listener, the reverse-geocode listener
 * and the default confirm-dialog listener, so several callbacks land on this one object and share
 * its fields.
 */
public class OnekeyCheckingActivity extends BaseActivity implements LocationSource,
        AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, BaseActivity.ConfirmListener {

    private final static String TAG = "NormalCheckingActivity";
    /**
     * Handler message codes. Project-info loading uses CODE_INIT_SUCCESS + 3, which is 5, so the
     * five codes in use (-1, 1, 2, 3, 5 plus 4) never collide in the handler switch.
     */
    private static final int CODE_REQUEST_ERROR = 1;
    private static final int CODE_EMPTY_PROJECT_LIST = -1;
    private static final int CODE_INIT_SUCCESS = 2;
    private static final int CODE_SHOW_OVERTIME_DIALOG = 3;
    private static final int CODE_REQUEST_SUCCESS = 4;
    /**
     * puncCardFlag holds one of these two values and is sent as the "flag" parameter; "1" means
     * the fix was judged inside range, "4" outside.
     */
    private static final String CODE_PUNCH_IN_LOCATION = "1";
    private static final String CODE_PUNCH_OUT_LOCATION = "4";
    //------------------------ view ------------------------
    @BindView(R.id.tv_punchPlace)
    TextView tv_punchPlace;
    @BindView(R.id.pm_name)
    TextView pm_name;
    @BindView(R.id.pm_no)
    TextView pm_no;
    @BindView(R.id.wifi_name)
    TextView wifi_name;
    @BindView(R.id.show_map)
    RelativeLayout show_map;
    @BindView(R.id.mMapView)
    MapView mMapView;
    private AMap map = null;
    @BindView(R.id.push_card)
    Button push_card;
    @BindView(R.id.img)
    ImageView img;
    /**
     * Starts false and is set once the camera listener has snapped the zoom back to zoom; after
     * that, user zoom changes are left alone.
     */
    private boolean isZoom;
    @BindView(R.id.pb)
    ProgressBar pb;
    //------------------------ value ------------------------
    private boolean inWifi = false;
    /**
     * Filled by inWifi with the name of the first configured Wi-Fi entry whose ID matches the
     * connected access point, then shown in wifi_name.
     */
    private String wifiName = "";
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private GeocodeSearch geocodeSearch;
    private List<Circle> circles = new ArrayList<>();//已绘制的围栏圆
    /**
     * Coordinates of the last reverse-geocoded point, as strings. They are reset to "0.00" at the
     * start of every geocode callback, so a failed lookup leaves "0.00" to be submitted.
     */
    private String finalLatitude = "0.00";
    private String finalLongitude = "0.00";
    /**
     * Allowed radius in meters around each project point, parsed from projectInfoBack.range; it
     * stays 0 until a non-empty range is parsed, which makes only an exact match count as in
     * range.
     */
    int distance;
    /**
     * Written by onRegeocodeSearched, checkWIFI and the geofence receiver; the last writer wins,
     * and requestCard and requestCheckIn read it when punching.
     */
    private String puncCardFlag = CODE_PUNCH_IN_LOCATION;
    /**
     * True only after the location permission callback reports it granted; the punch button checks
     * it before showing the confirm dialog.
     */
    boolean checkP = false;
    private ArrayList<WifiInfo> wifiInfos;
    private ArrayList<PushCardTimesInfo> pushCardTimesInfos;
    /**
     * projectInfo comes from the first project-info request; projectInfoBack is copied from it in
     * initViews or replaced in checkWIFI, and its presence gates the range check and circle
     * drawing.
     */
    private ProjectInfo projectInfo;
    private ProjectInfo projectInfoBack;
    /**
     * ****************围栏************************
     */
    public static final String GEOFENCE_BROADCAST_ACTION = "com.location.apis.geofencedemo.broadcast";
    /**
     * Set to true by fenceListenter when the geofence is created successfully.
     */
    private boolean addGeofence = false;
    private GeoFenceClient mGeoFenceClient;

    /**
     * Handed to requestRuntimePermission so the grant result is recorded in checkP.
     */
    private BaseActivity.PermissionListener permissionListener = new BaseActivity.PermissionListener() {
        @Override
        public void onGranted() {
            checkP = true;
        }

        @Override
        public void onDenied(List<String> deniedPermission) {
            checkP = false;
        }
    };

    /**
     * Target zoom level that the camera listener restores the first time the user's zoom differs
     * from it.
     */
    private float zoom = 17;

    /**
     * Parallel arrays split from the project's comma-separated longitude and latitude strings;
     * index i of each forms one punch point, so lats must have at least as many entries as longs.
     */
    String[] longs = null;
    String[] lats = null;

    /**
     * Receives the result of addGeoFence in showWeiLan; success sets addGeofence, any other error
     * code shows a failure toast.
     */
    GeoFenceListener fenceListenter = new GeoFenceListener() {

        @Override
        public void onGeoFenceCreateFinished(List<GeoFence> geoFenceList,
                                             int errorCode, String customId) {
            NLog.e(customId);
            if (errorCode == GeoFence.ADDGEOFENCE_SUCCESS) {
                addGeofence = true;
            } else {
                toast("围栏创建失败!");
            }

        }
    };

    /**
     * Holds the value registerReceiver returned in showWeiLan, which is the sticky broadcast
     * matching the filter or null; onDestroy unregisters the receiver only when it is non-null.
     */
    private Intent intent;

    /**
     * Entry point from BaseActivity. Without a login it leaves for the login screen; otherwise it
     * starts the project-info request, whose handler message later calls initViews, so the map is
     * not set up until that reply arrives.
     */
    @Override
    protected void start() {
        setTitle("移动考勤");
        setRightText("打卡记录");
        setLeftIcon(R.drawable.icon_btn_back);
        show_map.setEnabled(false);
        img.setVisibility(View.GONE);
        pushCardTimesInfos = new ArrayList<>();
        if (!RP.user_info.hadlogin) {
            goToLoginPage(context);
        } else {
            requetProjectInfo();
        }
    }

    /**
     * Finishes this screen so that going back from the login page does not return here.
     */
    private void goToLoginPage(Context context) {
        Intent intent = new Intent(context, NewLoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Runs on the handler after the project-info reply. It shows the project, requests location
     * permission, disables the punch button until a geocoded fix enables it, then creates the map
     * view and configures it.
     */
    private void initViews() {
        if (projectInfo != null) {
            pm_name.setText(projectInfo.projectName);
            pm_no.setText(projectInfo.projectNo);
            // Copying into projectInfoBack enables the range check and circle drawing in
            // onRegeocodeSearched; if projectInfo is null, the button is never enabled by a fix.
            projectInfoBack = projectInfo;
        } else {
            ToastUtils.longToast("项目信息获取失败，请稍后重试！");
        }

        requestPermission();
        push_card.setOnClickListener(this);
        show_map.setOnClickListener(this);
        // The button stays disabled until onRegeocodeSearched has a non-empty place and a project,
        // or checkWIFI matches a Wi-Fi entry.
        push_card.setEnabled(false);
        push_card.setBackgroundResource(R.drawable.icon_no_punch);
        // MapView.onCreate must run before getMap in initMap; the saved bundle from getBundle() is
        // used when present, else an empty Bundle.
        if (getBundle() != null) {
            mMapView.onCreate(getBundle());
        } else {
            mMapView.onCreate(new Bundle());
        }
        initMap();
    }

    // 获取项目信息和打卡地点
    private void requetProjectInfo() {
        // Posts employeeNo to the project-info URL and parses RSP_BODY. A responseType of "N" with
        // a non-empty projectList stores the first project and sends code 5; an empty list or any
        // other responseType sends CODE_REQUEST_ERROR with the server's responseMessage.
        HashMap<String, Object> params = new HashMap<>();
        params.put("employeeNo", RP.user_info.user_name);
        String url = RP.urls.url_sz_employee_pi;
        OkHttpUtils.get().postAsynHttp(url, params,
                new OkHttpUtils.RequestCallback() {
                    @Override
                    public void onFailure(String result) {
                        toast("错误：" + result.toString());
                    }

                    @Override
                    public void onSuccess(String result) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(result);
                            JSONObject rspObject = jsonObject
                                    .getJSONObject("RSP_BODY");
                            JSONObject replyInformation = rspObject
                                    .getJSONObject("replyInformation");
                            Message message = new Message();
                            if (replyInformation.getString("responseType")
                                    .equals("N")) {
                                // When the reply has "N" but no projectList key, message.what
                                // stays 0, which matches no handler case, so nothing further
                                // happens.
                                if (rspObject.has("projectList")) {
                                    JSONArray projectInfoObject = rspObject
                                            .getJSONArray("projectList");
                                    if (projectInfoObject.length() > 0) {
                                        Gson gson = new Gson();
                                        projectInfo = gson
                                                .fromJson(projectInfoObject.get(
                                                        0).toString(),
                                                        ProjectInfo.class);
                                        // Code 5 routes to initViews in the handler rather than to
                                        // checkWIFI, which uses CODE_INIT_SUCCESS itself.
                                        message.what = CODE_INIT_SUCCESS + 3;
                                    } else {
                                        message.what = CODE_REQUEST_ERROR;
                                        message.obj = replyInformation
                                                .getString("responseMessage");
                                    }
                                }
                            } else {
                                message.what = CODE_REQUEST_ERROR;
                                message.obj = replyInformation
                                        .getString("responseMessage");
                            }
                            // The callback only parses; all view changes wait for the handler,
                            // whatever thread this callback runs on.
                            handler.sendMessage(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Resumes the map view with the activity and prompts for location services again each time the
     * screen returns while they are off.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        if (!isLocationEnabled(this)) {
            AskForGPSPermission();
        }
    }
    // ------------------- 地图 -------------------

    private void requestPermission() {
        // Only fine location is requested; the result arrives in permissionListener.
        String[] permissions = {
                Manifest.permission.ACCESS_FINE_LOCATION};
        requestRuntimePermission(permissions, permissionListener);
    }

    /**
     * Fetches the map once, makes this activity its location source, hides zoom buttons and starts
     * at zoom 17 before turning on the my-location layer.
     */
    private void initMap() {
        if (map == null) {
            map = mMapView.getMap();
        }
        if (null != map) {
            map.setLocationSource(this);// 设置定位监听
            map.getUiSettings().setZoomControlsEnabled(false);
            // Matches the value of zoom, so the first camera-finish event normally sees no
            // difference.
            map.moveCamera(CameraUpdateFactory.zoomTo(17.0f));
            showLocation();
            map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {

                @Override
                public void onCameraChangeFinish(CameraPosition arg0) {
                    // One-time snap: if the user first pinches to 15, the camera returns to 17 and
                    // isZoom turns true; a later pinch to 15 stays.
                    if (!isZoom) {
                        if (arg0.zoom != zoom) {
                            map.moveCamera(CameraUpdateFactory.zoomTo(zoom));
                            isZoom = true;
                        }
                    }
                    NLog.e("缩放比例=====" + zoom);
                }

                @Override
                public void onCameraChange(CameraPosition arg0) {

                }
            });
        }

    }

    /**
     * Turning on the my-location layer makes the map call activate, which starts the location
     * client.
     */
    private void showLocation() {
        // 设置当前地图显示为当前位置

        UiSettings settings = map.getUiSettings();
        settings.setMyLocationButtonEnabled(true); // 显示默认的定位按钮
        map.setMyLocationEnabled(true);// 可触发定位并显示定位层

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Interval for the location layer, in milliseconds.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(3);
        // Alpha 0 makes the accuracy circle's stroke and fill invisible, so only the map's own
        // location marker shows.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细

        map.setMyLocationStyle(myLocationStyle);
    }

    /**
     * Called by the map when the location layer turns on. The listener is kept so fixes can be
     * forwarded, and the client is created only once until deactivate clears it.
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        NLog.e(TAG + ":" + "activate");
        mListener = listener;
        if (mlocationClient == null) {
            initAMapLocationClient();
        }
    }

    /**
     * Builds a high-accuracy client that reports fixes to onLocationChanged on this activity.
     */
    private void initAMapLocationClient() {
        // 初始化定位
        mlocationClient = new AMapLocationClient(getApplicationContext());
        // 初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // 高精度定位模式
        mLocationOption
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocationLatest(true);
        // 设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // 设置定位监听
        mlocationClient.setLocationListener(this);
        // Starts delivering fixes; deactivate and onDestroy are the calls that stop or release
        // this client.
        mlocationClient.startLocation();
    }

    /**
     * Called by the map when the layer turns off. Destroying and nulling the client means the next
     * activate builds a fresh one.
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

    /**
     * Forwards each successful fix to the map's marker and starts a reverse-geocode lookup for it;
     * fixes arriving after deactivate are dropped because mListener is null.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // An error code of 0 marks a usable fix; any other code is only logged.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                double geoLat = amapLocation.getLatitude();
                double geoLng = amapLocation.getLongitude();
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                // The search object is created only once; every successful fix is reverse-geocoded,
                // so place, the coordinates and the range flag follow the latest fix.
                if (geocodeSearch == null) {
                    geocodeSearch = new GeocodeSearch(this);
                    geocodeSearch.setOnGeocodeSearchListener(this);
                }
                LatLonPoint latLonPoint = new LatLonPoint(geoLat, geoLng);
                // Asks for the address within 100 meters of the fix, with the point in AMap
                // coordinates; the answer comes back in onRegeocodeSearched.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);
            } else {
                // Failed fixes leave the button, place and coordinates as they were.
                String errText = "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo();
                Log.e("AmapError", errText);
            }
        }
    }



    /**
     * Turns the latest geocode answer into the punch state. Only code 1000 with a formatted
     * address counts; the place is cleaned, shown, and the queried point's coordinates are kept.
     * With a project loaded, the circles are redrawn, the flag is set by distance, and the button
     * and map entry are enabled.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Clearing first means any failed or empty answer leaves place empty and coordinates
        // "0.00", and requestCheckIn then falls back to the project's stored location.
        place = "";
        finalLatitude = "0.00";
        finalLongitude = "0.00";
        if (rCode == 1000) {// 返回1000代码成功，其他失败
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                place = result.getRegeocodeAddress().getFormatAddress();
                // Drops every run of characters other than digits, Latin letters, CJK ideographs
                // and the listed punctuation, so spaces and symbols vanish from the address.
                place = place.replaceAll("[^0-9a-zA-Z\u4E00-\u9FA5.，,。？“”]+", "");
                NLog.e("逆地址编码回调地址：" + place);
                tv_punchPlace.setText(place);
                // The coordinates come from the query point, which is the fix sent in
                // onLocationChanged, not from the returned address.
                LatLonPoint point = result.getRegeocodeQuery().getPoint();
                finalLatitude = point.getLatitude() + "";
                finalLongitude = point.getLongitude() + "";
                if (!place.equals("")) {
                    // Refreshes distance, longs and lats from the project before they are used for
                    // the range test below.
                    checkShowWeiLan();
                    if (projectInfoBack != null) {
                        // Defaults to out of range, and only a point within distance flips it back
                        // to "1".
                        puncCardFlag = CODE_PUNCH_OUT_LOCATION;

                        // 距任一打卡点不超过范围即视为范围内
                        if (longs != null && lats != null) {
                            // Example: range "200" and two points; if the fix is 350 m from the
                            // first and 150 m from the second, the second gives 150 <= 200, the
                            // flag becomes "1" and the loop stops. A point that fails to parse is
                            // skipped.
                            for (int i = 0; i < longs.length; i++) {
                                try {
                                    double myLong = Double
                                            .parseDouble(longs[i]);
                                    double myLat = Double.parseDouble(lats[i]);
                                    DPoint center = new DPoint(myLat, myLong);
                                    double len = CoordinateConverter
                                            .calculateLineDistance(
                                                    new DPoint(point
                                                            .getLatitude(),
                                                            point
                                                                    .getLongitude()),
                                                    center);
                                    if (len <= distance) {
                                        puncCardFlag = CODE_PUNCH_IN_LOCATION;
                                        break;
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The button is enabled even when out of range; requestCard asks for
                        // confirmation in that case.
                        push_card.setEnabled(true);
                        push_card.setBackgroundResource(R.drawable.icon_punch_card);
                        NLog.e(finalLatitude);
                        NLog.e(finalLongitude);
                        show_map.setEnabled(true);
                        pb.setVisibility(View.GONE);
                        img.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A successful lookup that cleans down to an empty place disables punching
                    // until a later fix gives a usable address.
                    toast("定位失败！");
                    push_card.setEnabled(false);
                    push_card.setBackgroundResource(R.drawable.icon_no_punch);
                }
            }
        }
    }

    /**
     * Only reverse geocoding is requested, so forward results have nothing to handle.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    /**
     * Reads range and the comma-separated coordinates from projectInfoBack and redraws one circle
     * per point. A null or empty range keeps the previous distance, and a range that is not an
     * integer throws from parseInt.
     */
    private void checkShowWeiLan() {
        if (projectInfoBack != null) {
            if (!StringUtil.isNull(projectInfoBack.range)) {
                // Example: range "300" gives distance 300, which both the circles and the in-range
                // test use.
                distance = Integer.parseInt(projectInfoBack.range);
            }
            if (projectInfoBack.longitude != null) {
                longs = projectInfoBack.longitude.split(",");
            }
            if (projectInfoBack.latitude != null) {
                lats = projectInfoBack.latitude.split(",");
            }
            // 坐标点
            if (longs != null && lats != null) {
                // Removes the previous fix's circles before drawing, so repeated fixes do not
                // stack duplicates on the map.
                for (Circle circle : circles) {
                    circle.remove();
                }
                circles.clear();
                // Reads lats[i] for every index of longs, so a latitude list shorter than the
                // longitude list throws here.
                for (int i = 0; i < longs.length; i++) {
                    showCircle(longs[i], lats[i]);
                }
            }
        }
    }

    /**
     * Draws a translucent circle of radius distance meters at one punch point and keeps it in
     * circles for later removal. Strings that are not numbers throw from parseDouble.
     */
    private void showCircle(String lng, String lat) {
        LatLng centerPoint = new LatLng(Double.parseDouble(lat),
                Double.parseDouble(lng));
        // The radius is the current distance, so circles drawn before range is parsed have radius
        // 0.
        circles.add(map.addCircle(new CircleOptions().center(centerPoint) // 圆心位置
                .radius(distance) // 圆半径，单位为米
                .fillColor(Color.parseColor("#6086d64f")) // 填充颜色
                .strokeColor(Color.argb(255, 0, 0, 255)) // 边框颜色
                .strokeWidth(2))); // 边框宽度
    }

    /**
     * Creates one geofence client with a single circular fence of radius distance around the given
     * point, then registers mGeoFenceReceiver for the fence broadcast. The null check means only
     * the first call has any effect.
     */
    private void showWeiLan(String lng, String lat) {
        if (mGeoFenceClient == null) {
            mGeoFenceClient = new GeoFenceClient(getApplicationContext());
            mGeoFenceClient.setActivateAction(GeoFenceClient.GEOFENCE_IN
                    | GeoFenceClient.GEOFENCE_OUT
                    | GeoFenceClient.GEOFENCE_STAYED);
            DPoint point = new DPoint(Double.parseDouble(lat),
                    Double.parseDouble(lng));
            // In, out and stayed events were enabled above; they arrive as broadcasts with
            // GEOFENCE_BROADCAST_ACTION through the pending intent created next.
            mGeoFenceClient.addGeoFence(point, distance, "fenceId");
            mGeoFenceClient.setGeoFenceListener(fenceListenter);
            mGeoFenceClient
                    .createPendingIntent(GEOFENCE_BROADCAST_ACTION);
            // The filter also admits connectivity broadcasts, but the receiver returns early for
            // any action other than the fence action.
            IntentFilter filter = new IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(GEOFENCE_BROADCAST_ACTION);
            // Keeping the return value is what tells onDestroy to unregister.
            intent = registerReceiver(
                    mGeoFenceReceiver, filter);
        }
    }

    // 获取项目信息和打卡时间、次数
    private void requestDetails() {
        // Posts employeeId and projectNo and, on a "N" reply, collects the Wi-Fi list, appends the
        // punch history to pushCardTimesInfos, and reads punchCardCount and the first projectInfo.
        // Everything travels to the handler in one map: CODE_INIT_SUCCESS when a project exists,
        // CODE_EMPTY_PROJECT_LIST otherwise. projectInfo must already be set.
        HashMap<String, Object> params = new HashMap<>();
        params.put("employeeId", RP.user_info.user_name);
        params.put("projectNo", projectInfo.projectNo);
        String url = RP.urls.url_sz_pi_by_employee;
        OkHttpUtils.get().postAsynHttp(url, params,
                new OkHttpUtils.RequestCallback() {
                    @Override
                    public void onFailure(String result) {
                        toast("错误：" + result.toString());
                    }

                    @Override
                    public void onSuccess(String result) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(result);
                            JSONObject rspObject = jsonObject
                                    .getJSONObject("RSP_BODY");
                            JSONObject replyInformation = rspObject
                                    .getJSONObject("replyInformation");
                            Message message = new Message();
                            if (replyInformation.getString("responseType")
                                    .equals("N")) {
                                JSONArray wifiListObject = rspObject
                                        .getJSONArray("wifiList");
                                JSONArray punchCardList = rspObject
                                        .getJSONArray("cardList");
                                // A local list shadows the field; it is stored into the field only
                                // when checkWIFI unpacks the message.
                                ArrayList<WifiInfo> wifiInfos = new ArrayList<>();
                                for (int i = 0; i < wifiListObject.length(); i++) {
                                    Gson gson = new Gson();
                                    WifiInfo info = gson.fromJson(
                                            wifiListObject.get(i).toString(),
                                            WifiInfo.class);
                                    wifiInfos.add(info);
                                }
                                for (int i = 0; i < punchCardList.length(); i++) {
                                    Gson gson = new Gson();
                                    PushCardTimesInfo info = gson.fromJson(
                                            punchCardList.get(i).toString(),
                                            PushCardTimesInfo.class);
                                    // Entries are appended to the field list, so calling this
                                    // twice keeps the earlier records too.
                                    pushCardTimesInfos.add(info);
                                }
                                // getString and getJSONArray throw if a key is missing, and the
                                // catch then drops the whole reply without sending any message.
                                String punchCardCount = rspObject.getString("punchCardCount");
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("wifiInfos", wifiInfos);
                                params.put("punchCardCount", punchCardCount);
                                JSONArray projectInfoObject = rspObject
                                        .getJSONArray("projectInfo");
                                if (projectInfoObject.length() > 0) {
                                    NLog.i("NormalCheckinActivity   "
                                            + "projectInfo:"
                                            + projectInfoObject.get(0));
                                    Gson gson = new Gson();
                                    ProjectInfo info = gson.fromJson(
                                            projectInfoObject.get(0).toString(),
                                            ProjectInfo.class);
                                    params.put("projectInfo", info);
                                    message.what = CODE_INIT_SUCCESS;
                                    message.obj = params;
                                } else {
                                    // 错误:没有指定项目
                                    message.what = CODE_EMPTY_PROJECT_LIST;
                                    // The map is still attached but the handler only shows a toast
                                    // for this code.
                                    message.obj = params;
                                }
                            } else {
                                message.what = CODE_REQUEST_ERROR;
                                message.obj = replyInformation
                                        .getString("responseMessage");
                            }
                            handler.sendMessage(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Unpacks the requestDetails map on the handler and decides Wi-Fi punching. With configured
     * Wi-Fi and an active Wi-Fi connection, a matching access point sets the flag to "1" and
     * enables the button; a non-matching one disables it. With no configured Wi-Fi, location alone
     * decides.
     */
    private void checkWIFI(Object o) {
        // The cast relies on requestDetails putting a HashMap with the keys wifiInfos,
        // punchCardCount and projectInfo.
        HashMap<String, Object> contents = (HashMap<String, Object>) o;
        String netWorkType = GetNetworkType();
        NLog.i("网络类型为：" + netWorkType);
        wifiInfos = (ArrayList<WifiInfo>) contents.get("wifiInfos");
        projectInfoBack = (ProjectInfo) contents.get("projectInfo");
        tv_punchPlace.setText("正在定位中，请稍等...");
        // wifi判断
        if (wifiInfos.size() > 0) {
            // Compares with the exact "WIFI" string that GetNetworkType returns for Wi-Fi
            // connections.
            if (netWorkType.equals("WIFI")) {
                toast("WiFi校验！");
                inWifi = inWifi(wifiInfos);
                NLog.e(inWifi + "");
                if (inWifi) {
                    puncCardFlag = CODE_PUNCH_IN_LOCATION;
                    wifi_name.setText(wifiName + "\nWIFI范围内");
                    push_card.setEnabled(true);
                    push_card.setBackgroundResource(R.drawable.icon_punch_card);
                } else {
                    wifi_name.setText("不在WiFi范围内，请连接指定WiFi再重试！");
                    push_card.setEnabled(false);
                    push_card.setBackgroundResource(R.drawable.icon_no_punch);
                }
            } else {
                // On mobile data or no network the button is left as it was, so a geocoded fix can
                // still enable it.
                wifi_name.setText("未连接WiFi，请连接指定WiFi再重试！");
            }
        } else {
            toast("位置校验！");
        }
    }

    /**
     * Returns "" when there is no connected network, "WIFI" for Wi-Fi, and for mobile data "2G",
     * "3G", "4G" or the raw subtype name when neither the switch nor the name test matches.
     */
    public String GetNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        String type = "";
        // Other connection types such as Ethernet also fall through with "".
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                type = info.getSubtypeName();
                NLog.e("Network getSubtypeName : " + type);
                int netSubtype = info.getSubtype();
                switch (netSubtype) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        type = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        type = "4G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        type = "3G";
                        break;
                    // An unknown subtype keeps the subtype name from getSubtypeName; only the
                    // three named 3G standards, compared ignoring case, become "3G".
                    default:
                        // 中国移动 联通 电信 三种3G制式
                        if (type.equalsIgnoreCase("TD-SCDMA") ||
                                type.equalsIgnoreCase("WCDMA") ||
                                type.equalsIgnoreCase("CDMA2000")) {
                            type = "3G";
                        }
                        break;
                }
                NLog.e("Network getSubtype : " + Integer.valueOf(netSubtype).toString());
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                type = "WIFI";
            }
        }
        NLog.e("Network Type : " + type);
        // Example: an LTE connection returns "4G"; a connection reporting subtype name "wcdma"
        // with an unlisted subtype returns "3G".
        return type;
    }

    /**
     * Matches the connected access point's address, from MacUtils, against each entry's wifiID in
     * list order; the first match records its name and returns true, and an empty list returns
     * false.
     */
    private boolean inWifi(ArrayList<WifiInfo> wifiInfos) {
        String WifiID = getConnectedWifiMacAddress(this);
        for (WifiInfo obj : wifiInfos) {
            if (obj.wifiID.equals(WifiID)) {
                wifiName = obj.wifiName;
                return true;
            }
        }
        return false;
    }

    /**
     * Delegates to MacUtils so inWifi can get the address with a context.
     */
    public static String getConnectedWifiMacAddress(Context context) {
        return MacUtils.getConnectedWifiMacAddress(context);
    }

    /**
     * The success dialog returned by showConfirmDialog; dismissDialog closes it and clears it on
     * the paths where the dialog cannot be dismissed.
     */
    private MyDialog builder_know;

    /**
     * Shows the punch-success dialog with a random motivational line; its buttons are expected to
     * send btn_know or btn_toList clicks to onClick.
     */
    private void showSucessDialog() {
        View inflate = getLayoutInflater().inflate(R.layout.mydialog_card_twobutton_ok, null);
        TextView tv = (TextView) inflate.findViewById(R.id.tv_message);
        TextView tv2 = (TextView) inflate.findViewById(R.id.tv_message2);
        tv.setText("打卡成功!");
        tv2.setText(getMessage());

        builder_know = showConfirmDialog("", inflate);
    }

    /**
     * Picks one of the 50 lines at random; nextInt(50) gives 0 to 49, which indexes all of them.
     */
    private String getMessage() {
        String[] content = new String[]{
                "能坚持别人不能坚持的，才能拥有别人不能拥有的。",
                "想要逃避总有借口，想要成功总有方法！",
                "此刻很痛苦，等过阵子回头看看，会发现其实那都不算事。",
                "哪怕是最没有希望的事情，只要有一个勇敢者去坚持做，到最后就会拥有希望。",
                "只有收获，才能检验耕耘的好处；只有贡献，方可衡量人生的价值。",
                "找一个理由，否认忧伤，笑容就会灿烂到无所不在。",
                "只要努力抬起你的双脚，胜利将属于你。",
                "碰到低潮，自己鼓励自己。千万别乞求，依靠别人来鼓励你。",
                "微笑，是强者对人生最完美的诠释；微笑，是从从容容的人生态度。",
                "勤奋能够弥补聪明的不足，但聪明无法弥补懒惰的缺陷。",
                "一份信心，一份努力，一份成功；十分信心，十分努力，十分成功。",
                "成功的人千方百计，失败的人千难万险。",
                "受挫一次，对工作和生活的理解加深一层。",
                "要跟成功者有同样的结果，就必须采取同样的行动。",
                "行动出成果，工作出财富。",
                "世上没有绝望的处境，只有对处境绝望的人。",
                "用心思索造成用心人生，消极思索造成消极人生。",
                "眼泪不是我们的答案，拼搏才是我们的选择。",
                "放弃自己，相信别人，这就是失败的原因。",
                "你若不想做，会找一个或无数个借口；你若想做，会想一个或无数个办法。",
                "相信自己，你能作茧自缚，就能破茧成蝶。",
                "乐观者看到条条都是康庄大道，悲观者看到条条都是此路不通。",
                "一个人的态度，决定他的高度。",
                "能打败不安的，只有安定，能给予救赎的，只有自己。",
                "没有伞的孩子，必须努力奔跑！",
                "真正的勇气不是压倒一切，而是不被一切压倒。",
                "你要做的就是别人换不掉的，那你做不到怪谁，就是你自己没用！",
                "过去的习惯，决定今日的你，所以，过去的懒惰，决定你今日的一败涂地。",
                "没有不进步的人生，只有不进取的人！",
                "一个人若想学会滑冰，那么他必须要做好在冰上摔跤的准备。",
                "不管前方有多少险滩暗礁荆棘陷阱，你只要找准正确的道路，就能顺利走向前方",
                "新的一天，新的开始，忘记昨日的悲伤，留住昨日的快乐。",
                "学会坚强，做一只沙漠中永不哭泣的骆驼！",
                "志在山顶的人，不会贪念山腰的风景。",
                "要把昨日当作回忆，今日继续努力，明天就随他去。",
                "不要等待好事降临，你要向幸福进发。",
                "无论做什么，记得是为自己而做，那就毫无怨言。",
                "不为模糊不清的未来担忧，只为清清楚楚的此刻努力。",
                "别轻易放弃梦想，别在最能吃苦的年纪选择安逸。",
                "在逆境中，智者知难而进，愚者消沉不前。",
                "别小看任何人，越不起眼的人，往往会做些让人想不到的事。",
                "不要说你不会做！你是个人你就会做！",
                "认真能够把事情做对，而用心却能够做到完美。",
                "每一天告诉自己一次：我真的很不错。",
                "人生就像骑单车，想持续平衡就得往前走。",
                "用微笑告诉别人，今日的我，比昨日更强。",
                "不去追逐，永远不会拥有。不往前走，永远原地停留。",
                "如果一个人拒绝提高自己的思想觉悟，那么他只能处在弱小可怜凄惨的境地。",
                "自信是成功的前提，勤奋是成功的催化剂。",
                "如果你不想做，你能够找一个理由，如果你肯做，你也能够自已找一个方法。"
        };
        String return_content = "";
        Random rand = new Random();
        try {
            // If the array were shortened below 50 entries the index could overrun, and the catch
            // would return the first line instead.
            return_content = content[rand.nextInt(50)];
        } catch (Exception e) {
            e.printStackTrace();
            return_content = "能坚持别人不能坚持的，才能拥有别人不能拥有的。";
        }
        return return_content;
    }

    /**
     * Asks whether the reported overtime hours were worked. Confirming submits those hours,
     * cancelling submits "0"; both pass the work text on through requestCard, so the range check
     * still applies.
     */
    private void checkOverTimeDialog(final Object o, final int OverTime) {
        showConfirmDialog("请确认您是否加班了" + OverTime + "个小时？", new ConfirmListener() {

            @Override
            public void onConfirm() {
                requestCard(OverTime + "", "打卡成功!", o.toString());
            }

            @Override
            public void onCancel() {
                requestCard("0", "打卡成功!", o.toString());
            }
        });
    }

    /**
     * Handles top bar buttons, the success dialog buttons and the punch button. The punch path
     * needs location services on and the permission granted before the confirm dialog, whose
     * onConfirm here calls requestCard.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back icon opens the main screen explicitly and finishes this one instead of only
            // popping the stack.
            case R.id.topbar_btn_left:
                MainActivity.startActivity(this);
                finish();
                break;
            case R.id.topbar_tv_right:
                toCardListActivity();
                break;
            // btn_know and btn_toList belong to the success dialog, so it is dismissed before
            // navigating.
            case R.id.btn_know:
                dismissDialog();
                MainActivity.startActivity(this);
                finish();
                break;
            case R.id.btn_toList:
                dismissDialog();
                toCardListActivity();
                break;
            // Each check that fails triggers its own prompt, so the user may need several taps:
            // one for location services, one for the permission, then the confirmation.
            case R.id.push_card:
                if (isLocationEnabled(this)) {
                    if (checkP) {
                        // Passing this makes the activity's onConfirm run on confirmation, which
                        // submits with overtime "0".
                        showConfirmDialog("确定提交考勤打卡吗？", this);
                    } else {
                        requestPermission();
                    }
                } else {
                    AskForGPSPermission();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses the success dialog only when it can be: nothing when there is none, and a direct
     * dismiss on the main thread or one posted to it otherwise. If enableShow() returns false or
     * the activity is destroyed, the reference is dropped without dismissing.
     */
    private void dismissDialog() {
        if (builder_know == null) {
            return;
        }
        // The API 17 checks guard isDestroyed, which is unavailable below that level; older
        // versions dismiss directly.
        if (enableShow()) {
            if (DialogSupport.isMainThread()) {
                if (Build.VERSION.SDK_INT >= 17) {
                    if (!this.isDestroyed()) {
                        dismiss();
                    } else {
                        builder_know = null;
                    }
                } else {
                    dismiss();
                }
            } else {
                // Posting to the UI thread keeps the dialog call on the thread that owns its
                // window.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT >= 17) {
                            if (!OnekeyCheckingActivity.this.isDestroyed()) {
                                dismiss();
                            } else {
                                builder_know = null;
                            }
                        } else {
                            dismiss();
                        }
                    }
                });
            }
        } else {
            builder_know = null;
        }
    }

    /**
     * Any exception from dismiss drops the reference; after a normal dismiss builder_know stays
     * set.
     */
    private void dismiss() {
        try {
            builder_know.dismiss();
        } catch (IllegalArgumentException ie) {
            builder_know = null;
        } catch (Exception e) {
            builder_know = null;
            return;
        }
        return;
    }

    /**
     * Opens the punch list for the current project on today's date; without projectInfo it only
     * shows a toast.
     */
    private void toCardListActivity() {
        if (projectInfo == null) {
            ToastUtils.longToast("项目信息获取失败，请稍后重试！");
            return;
        }
        Intent cardListIntent = new Intent(OnekeyCheckingActivity.this, CardListActivity.class);
        // The list opens on today's date, formatted yyyy-MM-dd.
        cardListIntent.putExtra("projectNo", projectInfo.projectNo);
        // Example: the current day formats as four-digit year, two-digit month and day joined by
        // hyphens, as in 2024-03-07 for the seventh of March.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String date = dateFormat.format(new Date());
        cardListIntent.putExtra("date", date);
        startActivity(cardListIntent);
    }

    /**
     * Shows a confirm dialog with an input field for work content; confirming runs this activity's
     * onConfirm, which does not read the field.
     */
    private void TextDialog(String message) {
        View inflate = this.getLayoutInflater().inflate(
                R.layout.mydialog_edittext, null);
        EditText edit_in = (EditText) inflate.findViewById(R.id.edit_in);
        edit_in.setHint("请填写工作内容");
        showConfirmDialog(message, inflate, this);
    }

    /**
     * Asks the server for pending overtime before punching. Zero or missing overtime submits at
     * once through requestCard; a positive value goes through the handler to checkOverTimeDialog
     * with the whole hours in arg1.
     */
    private void checkOverTime(final String string) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("employeeId", RP.user_info.user_name);
        params.put("projectNo", projectInfo.projectNo);
        String url = RP.urls.url_sz_punch_check_over_time;
        OkHttpUtils.get().postAsynHttp(url, params,
                new OkHttpUtils.RequestCallback() {
                    @Override
                    public void onFailure(String result) {
                        toast("错误：" + result.toString());
                    }

                    @Override
                    public void onSuccess(String result) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(result);
                            JSONObject rspObject = jsonObject
                                    .getJSONObject("RSP_BODY");
                            JSONObject replyInformation = rspObject
                                    .getJSONObject("replyInformation");
                            Message message = new Message();
                            if (replyInformation.getString("responseType")
                                    .equals("N")) {
                                // A null or empty overtime value counts as "0".
                                String overTimeObject = StringUtil.isNull(rspObject
                                        .getString("overtime")) ? "0" : rspObject
                                        .getString("overtime");
                                // Only the exact string "0" skips the dialog; "0.0" goes on and
                                // floors to 0, so the dialog then asks about 0 hours.
                                if (overTimeObject.equals("0")) {
                                    requestCard(overTimeObject, "打卡成功!",
                                            string);
                                } else {
                                    message.what = CODE_SHOW_OVERTIME_DIALOG;
                                    message.obj = string;
                                    // Example: overtime "2.7" floors to 2, and the dialog asks
                                    // about 2 hours.
                                    message.arg1 = (int) Math
                                            .floor(Double.parseDouble(overTimeObject));
                                }
                            } else {
                                message.what = CODE_REQUEST_ERROR;
                                message.obj = replyInformation
                                        .getString("responseMessage");
                            }
                            // After the direct requestCard path message.what is still 0, which the
                            // handler ignores.
                            handler.sendMessage(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Gatekeeper for every submission path: inside range it submits at once, otherwise it asks the
     * user first, and cancelling sends nothing.
     */
    private void requestCard(final String over_time, final String toastString, final String work_info) {
        // Any flag other than "1", including "4" from a geofence status 0 or an out event, counts
        // as out of range.
        if (!CODE_PUNCH_IN_LOCATION.equals(puncCardFlag)) {
            showConfirmDialog("您打卡的位置不在范围之内，确认提交吗？", new ConfirmListener() {
                @Override
                public void onConfirm() {
                    requestCheckIn(over_time, toastString, work_info);
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            requestCheckIn(over_time, toastString, work_info);
        }
    }

    /**
     * Posts the punch with user, project, group, place, the project's time window, the range flag
     * and the last coordinates. A "N" reply appends a record with the returned time and place to
     * pushCardTimesInfos and sends CODE_REQUEST_SUCCESS; other replies send the server message as
     * an error.
     */
    private void requestCheckIn(String over_time, final String toastString, String work_info) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("loginName", RP.user_info.user_name);
        params.put("projectNo", projectInfo.projectNo);
        params.put("groupId", projectInfo.groupNo);
        params.put("name", RP.user_info.user_name2);
        // An empty place, from no fix or a failed geocode, falls back to the project's location
        // and then to a fixed unknown-place text; this path reads projectInfoBack, so it must be
        // set.
        if (place.equals("")) {
            if (projectInfoBack.location != null
                    && !projectInfoBack.location.equals("")) {
                params.put("place", projectInfoBack.location);
            } else {
                params.put("place", "未知位置");
            }
        } else {
            params.put("place", place);
        }
        params.put("startTime", projectInfo.startTime);
        params.put("endTime", projectInfo.endTime);
        // Sends whatever flag the last writer left, whether the geocode range test, the Wi-Fi
        // check or the geofence receiver.
        params.put("flag", puncCardFlag);
        params.put("longitude", finalLongitude + "");
        params.put("latitude", finalLatitude + "");
        String url = RP.urls.url_sz_insert_punch;
        OkHttpUtils.get().postAsynHttp(url, params,
                new OkHttpUtils.RequestCallback() {
                    @Override
                    public void onFailure(String result) {
                        toast("错误：" + result.toString());
                    }

                    @Override
                    public void onSuccess(String result) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(result);
                            JSONObject rspObject = jsonObject
                                    .getJSONObject("RSP_BODY");
                            JSONObject replyInformation = rspObject
                                    .getJSONObject("replyInformation");
                            Message message = new Message();
                            if (replyInformation.getString("responseType")
                                    .equals("N")) {
                                // Missing punchCardTime or punchPlace keys become empty strings
                                // rather than failing the parse.
                                PushCardTimesInfo pushCardTimesInfo = new PushCardTimesInfo();
                                String punchCardTime = "";
                                if (rspObject.has("punchCardTime")) {
                                    punchCardTime = rspObject.getString("punchCardTime");
                                }
                                pushCardTimesInfo.setPunchCardTime(punchCardTime);
                                String punchCardPlace = "";
                                if (rspObject.has("punchPlace")) {
                                    punchCardPlace = rspObject.getString("punchPlace");
                                }
                                pushCardTimesInfo.setPunchPlace(punchCardPlace);
                                // Only a successful submission adds to the local punch list.
                                pushCardTimesInfos.add(pushCardTimesInfo);
                                message.what = CODE_REQUEST_SUCCESS;
                                message.obj = toastString;
                            } else {
                                message.what = CODE_REQUEST_ERROR;
                                message.obj = replyInformation
                                        .getString("responseMessage");
                            }
                            handler.sendMessage(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Supplies the layout that BaseActivity inflates, and therefore the views bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_checking;
    }

    /**
     * ***********消息处理中心***************
     */
    Handler handler = new Handler() {
        // Created as a field during construction, so handleMessage runs on that thread's looper;
        // every network callback reports here, and codes other than those listed are ignored.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Project info is ready, so the views and map are built now.
                case CODE_INIT_SUCCESS + 3:
                    initViews();
                    break;
                case CODE_INIT_SUCCESS:
                    checkWIFI(msg.obj);
                    break;
                case CODE_REQUEST_ERROR:
                    String obj = (String) msg.obj;
                    toast(obj);
                    break;
                case CODE_EMPTY_PROJECT_LIST:
                    toast("项目信息获取失败，请联系管理员！");
                    break;
                case CODE_REQUEST_SUCCESS:
                    showSucessDialog();
                    break;
                case CODE_SHOW_OVERTIME_DIALOG:
                    checkOverTimeDialog(msg.obj, msg.arg1);
                    break;
            }
        }
    };
    /**
     * The cleaned address of the last geocode; empty means no usable address, and requestCheckIn
     * then uses a fallback.
     */
    String place = "";
    /**
     * ***********广播接收***************
     */
    private BroadcastReceiver mGeoFenceReceiver = new BroadcastReceiver() {
        // Updates puncCardFlag from geofence broadcasts, so a fence event can override the flag
        // set by the last geocode result.
        @Override
        public void onReceive(Context context, Intent intent) {
            // Filters out connectivity broadcasts that the shared filter also delivers.
            if (intent == null || !intent.getAction().equals(GEOFENCE_BROADCAST_ACTION)) {
                return;
            }
            Bundle bundle = intent.getExtras();
            // 围栏事件状态
            int status = (bundle == null) ? 0 : bundle.getInt("event");
            // A bundle without an event, or event 0, is treated as outside.
            switch (status) {
                case 0:
                    puncCardFlag = CODE_PUNCH_OUT_LOCATION;
                    Log.e("tttt", "未知范围");
                    break;
                case GeoFence.STATUS_IN://进入围栏
                    puncCardFlag = CODE_PUNCH_IN_LOCATION;
                    Log.e("tttt", "进入围栏");
                    break;
                case GeoFence.STATUS_OUT://离开围栏
                    puncCardFlag = CODE_PUNCH_OUT_LOCATION;
                    Log.e("tttt", "离开围栏");
                    break;
                case GeoFence.STATUS_STAYED://停留在围栏内
                    puncCardFlag = CODE_PUNCH_IN_LOCATION;
                    Log.e("tttt", "停留围栏");
                    break;
                // This status only logs and leaves the flag unchanged.
                case 4:
                    Log.e("tttt", "定位失败");
                    break;
            }
        }
    };

    /**
     * ************生命周期****************
     */

    @Override
    protected void onPause() {
        // Pauses the map view together with the activity, as MapView requires.
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets the map view save its own state into the same bundle.
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so the dialog is closed while the window still exists. The
        // map view and location client are then released, and the geofence receiver is
        // unregistered when it was registered.
        dismissDialog();
        super.onDestroy();
        mMapView.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        // intent is set only when showWeiLan registered the receiver and got a non-null result.
        if (intent != null) {
            unregisterReceiver(mGeoFenceReceiver);
        }
    }

    /**
     * Default confirmation from the punch button and the work-content dialog: submits with
     * overtime "0" and no work text, through requestCard's range check.
     */
    @Override
    public void onConfirm() {
        requestCard("0", "打卡成功!", "");
    }

    /**
     * Cancelling the punch confirmation leaves everything unchanged.
     */
    @Override
    public void onCancel() {

    }

}
