/*
 * Drives a mobile attendance punch for one project. start() reads the project from the launching
 * intent, asks the server for WiFi access points, punch records and the project's fence data, and
 * sets up the map as a location source. Each location fix is reverse-geocoded. onRegeocodeSearched
 * then redraws the fence circles, sets puncCardFlag by distance and enables the punch button.
 * Network results come back as Message objects that the handler dispatches by their what code. A
 * punch goes from the button to a confirm dialog, then onConfirm, requestCard and requestCheckIn,
 * which posts place, coordinates and puncCardFlag. The success dialog is kept in builder_know.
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
 * Implementing LocationSource lets the map decide when to start location, through activate(), and
 * when to stop it, through deactivate(). The other interfaces receive location fixes,
 * reverse-geocode results and the plain punch confirmation.
 */
public class NormalCheckingActivity extends BaseActivity implements LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, BaseActivity.ConfirmListener {
    /**
     * The same action string is passed to createPendingIntent and added to the receiver's
     * IntentFilter in showWeiLan, so geofence events only arrive while both match.
     */
    public static final String GEOFENCE_BROADCAST_ACTION = "com.location.apis.geofencedemo.broadcast";
    private static final String TAG = "NormalCheckingActivity";

    @BindView(R.id.pm_name)
    TextView pm_name;//项目名称
    @BindView(R.id.pm_no)
    TextView pm_no;//项目编号
    @BindView(R.id.tv_punchPlace)
    TextView tv_punchPlace;//打卡位置
    @BindView(R.id.push_card)
    Button push_card;//打卡按钮
    @BindView(R.id.wifi_name)
    TextView wifi_name;//wifi名称或wifi是否处于范围内
    @BindView(R.id.show_map)
    RelativeLayout show_map;//地图
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.pb)
    ProgressBar pb;//加载状态

    /**
     * Comes from the launching intent and supplies projectNo, groupNo, startTime and endTime for
     * every request.
     */
    private ProjectInfo projectInfo;
    /**
     * Starts as the same object as projectInfo. checkWIFI replaces it with the server's first
     * projectInfo entry. It supplies range, longitude, latitude and location, and
     * onRegeocodeSearched enables punching only while it is non-null.
     */
    private ProjectInfo projectInfoBack;

    /**
     * Filled from cardList in the details reply, then appended with one entry after each
     * successful punch.
     */
    private ArrayList<PushCardTimesInfo> pushCardTimesInfos;

    private boolean inWifi = false;//是否在wifi范围之内
    private String wifiName = "";//Wi-Fi名称
    /**
     * Holds the return value of registerReceiver in showWeiLan. onDestroy unregisters the receiver
     * only when this is non-null.
     */
    private Intent intent;
    private String time_now;
    private long time_overStart;
    /**
     * The value sent as "flag" in requestCheckIn, and the value requestCard compares against to
     * skip the out-of-range confirmation.
     */
    private static final String CODE_PUNCH_IN_LOCATION = "1";//范围内打卡
    private static final String CODE_PUNCH_OUT_LOCATION = "4";//范围外打卡

    /**
     * Message.what codes for handler. Each has its own case there; a Message left at what 0
     * matches none of them.
     */
    private static final int CODE_EMPTY_PROJECT_LIST = -1;//空项目列表
    private static final int CODE_REQUEST_ERROR = 1;//请求错误
    private static final int CODE_INIT_SUCCESS = 2;//初始化成功
    private static final int CODE_REQUEST_SUCCESS = 4;//请求成功
    private static final int CODE_SHOW_OVERTIME_DIALOG = 3;//显示加班时长对话框

    @BindView(R.id.mMapView)
    MapView mMapView;
    private AMap map = null;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private LocationSource.OnLocationChangedListener mListener;
    private GeocodeSearch geocodeSearch;
    /**
     * Circles currently on the map. checkShowWeiLan removes and redraws all of them on every
     * reverse-geocode result so they do not pile up.
     */
    private List<Circle> circles = new ArrayList<>();//已绘制的围栏圆

    /**
     * Strings posted in requestCheckIn. Each reverse-geocode callback first resets them to "0.00",
     * so a failed lookup sends "0.00".
     */
    private String finalLatitude = "0.00";//定位以后的准确纬度
    private String finalLongitude = "0.00";//定位以后的准确经度

    /**
     * Written by onRegeocodeSearched, checkWIFI and the geofence receiver, and the last writer
     * wins. Because onRegeocodeSearched runs after every fix, it usually overrides the WiFi
     * result.
     */
    private String puncCardFlag = CODE_PUNCH_IN_LOCATION;//记录是否打卡都在范围内

    /**
     * The success dialog returned by showConfirmDialog. dismissDialog closes it and nulls it
     * whenever dismissing is not possible.
     */
    private MyDialog builder_know;

    /**
     * Updated by permissionListener. While false, the punch button asks for the permission again
     * instead of showing the confirm dialog.
     */
    boolean checkP = false;//是否开启定位权限

    /**
     * Stops onCameraChangeFinish after its first forced zoom reset, so later zooming by the user
     * is kept.
     */
    private boolean isZoom;//是否已重设地图缩放级别

    /**
     * Set only by fenceListenter when creation reports error code 0.
     */
    private boolean addGeofence = false;//是否添加围栏成功

    // 地理围栏客户端
    private GeoFenceClient mGeoFenceClient;

    /**
     * Called back by BaseActivity.requestRuntimePermission with the outcome for
     * ACCESS_FINE_LOCATION.
     */
    private PermissionListener permissionListener = new PermissionListener() {

        @Override
        public void onGranted() {
            checkP = true;
        }

        @Override
        public void onDenied(List<String> deniedPermissions) {
            checkP = false;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_checking;
    }

    /**
     * Zoom level used for the initial camera and for the one forced reset in initMap.
     */
    private float zoom = 17;

    /**
     * Parallel arrays from splitting the project's comma-separated longitude and latitude, paired
     * by index. For example, longitude "116.1,116.2" and latitude "39.9,39.8" give two centres,
     * (39.9,116.1) and (39.8,116.2). distance is the parsed range used as the radius in metres. It
     * stays 0 until a range is parsed.
     */
    String[] longs = null;
    String[] lats = null;
    int distance;

    @Override
    protected void start() {
        setTitle("移动考勤");
        setRightText("打卡记录");
        setLeftIcon(R.drawable.icon_btn_back);
        show_map.setEnabled(false);
        img.setVisibility(View.GONE);
        pushCardTimesInfos = new ArrayList<>();

        projectInfo = (ProjectInfo) getIntent().getSerializableExtra("projectInfo");
        if (projectInfo != null) {
            pm_name.setText(projectInfo.projectName);
            pm_no.setText(projectInfo.projectNo);
            projectInfoBack = projectInfo;
            requestDetails();
        } else {
            ToastUtils.longToast("项目信息获取失败，请稍后重试！");
        }
        requestPermission();
        push_card.setOnClickListener(this);
        show_map.setOnClickListener(this);
        push_card.setEnabled(false);//不能点击
        push_card.setBackgroundResource(R.drawable.icon_no_punch);
        // The MapView needs a Bundle in onCreate. The saved state from getBundle() is reused when
        // present, and an empty Bundle is used otherwise.
        if (getBundle() != null) {
            mMapView.onCreate(getBundle());// 此方法必须重写
        } else {
            mMapView.onCreate(new Bundle());
        }
        initMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        if (!isLocationEnabled(NormalCheckingActivity.this)) {
            AskForGPSPermission();
        }
    }

    /**
     * 请求定位权限
     */
    private void requestPermission() {

        // The result arrives in permissionListener, which sets checkP.
        requestRuntimePermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                permissionListener);
    }

    /**
     * Registering this activity as the location source, and then enabling the my-location layer in
     * showLocation, is what makes the map call activate().
     */
    private void initMap() {
        if (map == null) {
            map = mMapView.getMap();
        }

        if (map != null) {
            map.setLocationSource(this);// 设置定位监听
            map.getUiSettings().setZoomControlsEnabled(false); //不显示缩放控件
            //设置缩放比例
            map.moveCamera(CameraUpdateFactory.zoomTo(zoom));
            showLocation();
            // After the first camera move that ends at a zoom other than 17, the camera is snapped
            // back to 17 once. Later changes are left alone.
            map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {

                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    if (!isZoom) {
                        if (cameraPosition.zoom != zoom) {
                            map.moveCamera(CameraUpdateFactory.zoomTo(zoom));
                            isZoom = true;//只重设一次缩放级别
                        }
                    }
                    NLog.e("缩放比例=====" + zoom);

                }
            });
        }
    }

    /**
     * Shows the locate button and the blue dot with a 2000 ms style interval. The accuracy
     * circle's stroke and fill use alpha 0, so no circle is visible.
     */
    private void showLocation() {
        map.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        map.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // 设置定位的类型为定位模式，有定位、跟随或地图根据面向方向旋转几种
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(3);
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        map.setMyLocationStyle(myLocationStyle);
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        NLog.e("NormalCheckingActivity:activate");
        mListener = listener;
        if (mlocationClient == null) {
            initAMapLocationClient();
        }
    }

    private void initAMapLocationClient() {
        // Built from the application context rather than the activity. It uses high-accuracy mode,
        // a fix every 2000 ms and no location cache, and starts right away.
        mlocationClient = new AMapLocationClient(this.getApplicationContext());
        mLocationOption = new AMapLocationClientOption();
        // 设置定位监听
        mlocationClient.setLocationListener(this);
        // 设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔
        mLocationOption.setInterval(2000);
        //关闭定位缓存
        mLocationOption.setLocationCacheEnable(false);
        mlocationClient.setLocationOption(mLocationOption);
        // 每隔固定时间发起一次定位请求
        mlocationClient.startLocation();
    }

    /**
     * 停止定位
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

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                //获取经纬度
                double longitude = amapLocation.getLongitude();
                double latitude = amapLocation.getLatitude();
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                if (geocodeSearch == null) {
                    geocodeSearch = new GeocodeSearch(this);//逆地理编码
                    geocodeSearch.setOnGeocodeSearchListener(this);
                }
                LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);

            } else {
                // A failed fix is only logged. The button state and the last place stay as they
                // were.
                String errText = "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo();
                Log.e("AmapError", errText);
            }
        }
    }

    /**
     * Cleaned address of the latest successful reverse geocode. requestCheckIn prefers it over the
     * project's stored location.
     */
    String place = "";

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        place = "";
        finalLatitude = "0.00";
        finalLongitude = "0.00";
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                place = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                // Removes every run of characters outside digits, ASCII letters, the CJK range and
                // the listed punctuation. For example, "北京市(海淀区) 1号" becomes "北京市海淀区1号".
                String pattern = "[^0-9a-zA-Z\u4e00-\u9fa5.，,。？“”]+";//去除特殊字符
                place = place.replaceAll(pattern, "");
                NLog.e("逆地址编码回调地址：" + place);
                tv_punchPlace.setText(place);
                // The coordinates come from the point that was queried, which is the fix itself,
                // not from the geocoded address.
                LatLonPoint latLonPoint = regeocodeResult.getRegeocodeQuery().getPoint();
                finalLatitude = latLonPoint.getLatitude() + "";//纬度
                finalLongitude = latLonPoint.getLongitude() + "";//经度

                if (!place.equals("")){
                    checkShowWeiLan();
                    if (projectInfoBack != null) {
                        // Assumes out of range, then switches to in range at the first centre
                        // within distance. For example, with distance 200 and centres 150 m and
                        // 500 m away, the first gives "1". Entries that fail to parse are skipped
                        // by the catch.
                        puncCardFlag = CODE_PUNCH_OUT_LOCATION;
                        if (longs != null && lats != null) {
                            for (int i = 0; i < longs.length; i++) {
                                try {
                                    double lng = Double.parseDouble(longs[i]);
                                    double lat = Double.parseDouble(lats[i]);
                                    DPoint dPoint_end = new DPoint(lat, lng);
                                    float dis = CoordinateConverter.calculateLineDistance(new DPoint(latLonPoint.getLatitude(), latLonPoint.getLongitude()), dPoint_end);
                                    if (dis <= distance) {
                                        puncCardFlag = CODE_PUNCH_IN_LOCATION;
                                        break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The button is enabled for any usable address, even out of range, because
                        // requestCard asks for an extra confirmation in that case. This also
                        // re-enables a button that checkWIFI had disabled.
                        push_card.setEnabled(true);
                        push_card.setBackgroundResource(R.drawable.icon_punch_card);
                        NLog.e(finalLatitude);
                        NLog.e(finalLongitude);
                        show_map.setEnabled(true);
                        pb.setVisibility(View.GONE);
                        img.setVisibility(View.VISIBLE);
                    }
                }else {
                    // An address that is empty after stripping disables punching until a later fix
                    // yields a usable one.
                    toast("定位失败！");
                    push_card.setEnabled(false);
                    push_card.setBackgroundResource(R.drawable.icon_no_punch);
                }

            }
        }
    }

    private void checkShowWeiLan() {
        // Re-reads range and the coordinate lists on every call. Empty or null fields keep the
        // previous values, and distance stays 0 when no range was ever given.
        if (projectInfoBack != null) {
            if (!StringUtil.isNull(projectInfoBack.range)) {
                distance = Integer.parseInt(projectInfoBack.range);
            }
            if (projectInfoBack.longitude != null) {
                longs = projectInfoBack.longitude.split(",");
            }
            if (projectInfoBack.latitude != null) {
                lats = projectInfoBack.latitude.split(",");
            }
            if (longs != null && lats != null) {
                for (Circle circle : circles) {
                    circle.remove();
                }
                circles.clear();
                for (int i = 0; i < longs.length; i++) {
                    showCircle(longs[i], lats[i]);
                }
            }
        }
    }

    private void showCircle(String lng, String lat) {
        // The arguments arrive as longitude then latitude, but LatLng takes latitude first, which
        // is why they are swapped here. The fill colour's alpha is 0x60, so the fill is
        // translucent.
        LatLng center = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        circles.add(map.addCircle((new CircleOptions()).center(center).radius(distance).fillColor(Color.parseColor("#6086d64f"))
                .strokeColor(Color.argb(255, 0, 0, 255)).strokeWidth(2.0F)));//设置边框颜色
    }

    // 围栏创建结果回调
    GeoFenceListener fenceListenter = new GeoFenceListener() {

        @Override
        public void onGeoFenceCreateFinished(
                List<GeoFence> geoFenceList, int errorCode, String customId) {
            NLog.e(customId);
            if (errorCode == 0) {
                addGeofence = true;
            } else {
                toast("围栏创建失败!");
            }
        }
    };

    /**
     * 创建地理围栏
     */
    private void showWeiLan(String lng, String lat) {

        if (mGeoFenceClient == null) {
            mGeoFenceClient = new GeoFenceClient(getApplicationContext());
        } else {
            return;
        }
        // 监听进入、离开、停留围栏
        mGeoFenceClient.setActivateAction(GeoFenceClient.GEOFENCE_IN
                | GeoFenceClient.GEOFENCE_OUT
                | GeoFenceClient.GEOFENCE_STAYED);
        DPoint centerPoint = new DPoint();
        //设置圆形地理围栏的中心点经度
        centerPoint.setLongitude(Double.parseDouble(lng));
        //设置圆形地理围栏的中心点纬度
        centerPoint.setLatitude(Double.parseDouble(lat));
        //设置用于区分地理围栏的关键字，在较短时间内如果添加多个地理围栏，不设置该关键字可能会导致上次添加或正在创建的地理围栏被覆盖。
        String customId = "fenceId";
        mGeoFenceClient
                .addGeoFence(
                        centerPoint,
                        distance,
                        customId);
        mGeoFenceClient.setGeoFenceListener(fenceListenter);
        //发送一个行为为GEOFENCE_BROADCAST_ACTION的广播，接收以接收到触发的地理围栏事件。
        mGeoFenceClient.createPendingIntent(GEOFENCE_BROADCAST_ACTION);
        IntentFilter filter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(GEOFENCE_BROADCAST_ACTION);
        intent = registerReceiver(mGeoFenceReceiver, filter);
    }

    /**
     * The filter also delivers connectivity broadcasts, which the action check skips. The "event"
     * extra maps to the flag: 0 or a missing bundle counts as out, IN and STAYED count as in, and
     * OUT counts as out. 4 only logs and keeps the current flag.
     */
    private BroadcastReceiver mGeoFenceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            /*
	         * 提取围栏动作监听
	         */
            if (intent.getAction().equals(GEOFENCE_BROADCAST_ACTION)) {
                int status = 0;
                Bundle bundle = intent.getExtras();
                if (bundle == null) {
                    status = 0;
                } else {
                    status = intent.getExtras().getInt("event");
                }
                switch (status) {
                    case 0:
                        puncCardFlag = CODE_PUNCH_OUT_LOCATION;
                        Log.e("tttt", "未知范围");
                        break;
                    case GeoFence.STATUS_IN:
                        puncCardFlag = CODE_PUNCH_IN_LOCATION;
                        Log.e("tttt", "进入围栏");
                        break;
                    case GeoFence.STATUS_STAYED:
                        Log.e("tttt", "停留围栏");
                        puncCardFlag = CODE_PUNCH_IN_LOCATION;
                        break;
                    case GeoFence.STATUS_OUT:
                        puncCardFlag = CODE_PUNCH_OUT_LOCATION;
                        Log.e("tttt", "离开围栏");
                        break;
                    case 4:
                        Log.e("tttt", "定位失败");
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * The reply is read as RSP_BODY with replyInformation.responseType, where "N" is treated as
     * success. A JSONException is only printed and no Message is sent, so the button stays
     * disabled unless a location fix enables it.
     */
    private void requestDetails() {
        // 查询项目详情、WiFi列表和打卡记录
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("employeeId", RP.user_info.user_name);
        map.put("projectNo", projectInfo.projectNo);

        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_pi_by_employee, map, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String msg) {

                toast("错误：" + msg.toString());
            }

            @Override
            public void onSuccess(String respText) {
                try {
                    JSONObject object = new JSONObject(respText);
                    JSONObject resultObj = object.getJSONObject("RSP_BODY");
                    JSONObject replyInformation = resultObj.getJSONObject("replyInformation");
                    Message message = new Message();
                    if (replyInformation.getString("responseType").equals("N")) {
                        JSONArray wifiList = resultObj.getJSONArray("wifiList");
                        JSONArray cardList = resultObj.getJSONArray("cardList");
                        ArrayList<WifiInfo> wifiInfos = new ArrayList<>();
                        for (int i = 0; i < wifiList.length(); i++) {
                            WifiInfo wifiInfo = new Gson().fromJson(wifiList.get(i).toString(), WifiInfo.class);
                            wifiInfos.add(wifiInfo);
                        }
                        for (int i = 0; i < cardList.length(); i++) {
                            PushCardTimesInfo pushCardTimesInfo = new Gson().fromJson(cardList.get(i).toString(), PushCardTimesInfo.class);
                            pushCardTimesInfos.add(pushCardTimesInfo);
                        }

                        String punchCardCount = resultObj.getString("punchCardCount");

                        HashMap<String, Object> map = new HashMap<>();
                        map.put("wifiInfos", wifiInfos);
                        map.put("punchCardCount", punchCardCount);
                        JSONArray projectArray = resultObj.getJSONArray("projectInfo");
                        // Only the first element of the projectInfo array is used. An empty array
                        // leads to CODE_EMPTY_PROJECT_LIST, so checkWIFI is not called and
                        // projectInfoBack stays the intent's copy.
                        if (projectArray.length() > 0) {
                            NLog.i("NormalCheckinActivity   projectInfo:" + projectArray.get(0));
                            ProjectInfo projectInfo1 = new Gson().fromJson(projectArray.get(0).toString(), ProjectInfo.class);
                            map.put("projectInfo", projectInfo1);
                            message.obj = map;
                            message.what = CODE_INIT_SUCCESS;
                        } else {
                            message.obj = map;
                            message.what = CODE_EMPTY_PROJECT_LIST;
                        }

                    } else {
                        message.obj = replyInformation.getString("responseMessage");
                        message.what = CODE_REQUEST_ERROR;
                    }

                    handler.sendMessage(message);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The no-argument Handler is bound to the looper of the thread that creates the activity. The
     * UI work in each case therefore runs there, wherever the network callbacks were delivered.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CODE_EMPTY_PROJECT_LIST:
                    toast("项目信息获取失败，请联系管理员！");
                    break;
                case CODE_REQUEST_ERROR:
                    String message = (String) msg.obj;
                    toast(message);
                    break;
                case CODE_INIT_SUCCESS:
                    checkWIFI(msg.obj);
                    break;
                case CODE_SHOW_OVERTIME_DIALOG:
                    checkOverTimeDialog(msg.obj, msg.arg1);
                    break;
                case CODE_REQUEST_SUCCESS:
                    showSucessDialog();
                    break;
            }
        }
    };


    private ArrayList<WifiInfo> wifiInfos;

    /**
     * 校验WIFI
     */
    @SuppressWarnings("unchecked")
    private void checkWIFI(Object object) {
        // 先校验是否是wifi链接
        HashMap<String, Object> objectHashMap = (HashMap<String, Object>) object;
        String connectType = GetNetworkType();
        NLog.i("网络类型为：" + connectType);
        wifiInfos = (ArrayList<WifiInfo>) objectHashMap.get("wifiInfos");
        projectInfoBack = (ProjectInfo) objectHashMap.get("projectInfo");
        tv_punchPlace.setText("正在定位中，请稍等...");
        if (wifiInfos.size() > 0) {
            if (connectType.equals("WIFI")) {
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
                    push_card.setEnabled(false);//不能点击
                    push_card.setBackgroundResource(R.drawable.icon_no_punch);
                }
            } else {
                wifi_name.setText("未连接WiFi，请连接指定WiFi再重试！");
            }
        } else {
            toast("位置校验！");
        }
    }

    /**
     * Returns "WIFI", "2G", "3G" or "4G", the raw subtype name for other mobile subtypes, or ""
     * when not connected or on another network type. For example, LTE gives "4G", and an unlisted
     * subtype named "WCDMA" gives "3G". Only "WIFI" is tested in this class.
     */
    public String GetNetworkType() {
        String strNetworkType = "";

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                strNetworkType = "WIFI";
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                String _strSubTypeName = networkInfo.getSubtypeName();
                // 未识别的网络类型返回子类型名称
                strNetworkType = _strSubTypeName;

                NLog.e("Network getSubtypeName : " + _strSubTypeName);

                // TD-SCDMA   networkType is 17
                int networkType = networkInfo.getSubtype();
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        strNetworkType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        strNetworkType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        strNetworkType = "4G";
                        break;
                    default:
                        if (_strSubTypeName.equalsIgnoreCase("TD-SCDMA") || _strSubTypeName.equalsIgnoreCase("WCDMA") || _strSubTypeName.equalsIgnoreCase("CDMA2000")) {
                            strNetworkType = "3G";
                        }
                        break;
                }

                NLog.e("Network getSubtype : " + Integer.valueOf(networkType).toString());
            }
        }

        NLog.e("Network Type : " + strNetworkType);

        return strNetworkType;
    }

    /**
     * Compares each configured wifiID with the connected access point's MAC using exact,
     * case-sensitive String.equals. The first match stores its wifiName for the label and returns
     * true.
     */
    private boolean inWifi(ArrayList<WifiInfo> infos) {
        String connectedMac = MacUtils.getConnectedWifiMacAddress(NormalCheckingActivity.this);
        for (WifiInfo info : infos) {
            if (info.wifiID.equals(connectedMac)) {
                wifiName = info.wifiName;
                return true;
            }
        }

        return false;
    }

    /**
     * 获取链接的WIFI的Mac地址
     */
    public static String getConnectedWifiMacAddress(Context context) {
        return MacUtils.getConnectedWifiMacAddress(context);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_know:
                dismissDialog();
                this.finish();
                break;
            case R.id.btn_toList:
                dismissDialog();
                toCardListActivity();
                this.finish(false);
                break;
            case R.id.push_card:
                if (isLocationEnabled(NormalCheckingActivity.this)) {
                    if (checkP) {
                        showConfirmDialog("确定提交考勤打卡吗？", NormalCheckingActivity.this);
                    } else {
                        requestPermission();
                    }
                } else {
                    AskForGPSPermission();
                }
                break;
            case R.id.topbar_btn_left:
                this.finish();
                break;
            case R.id.topbar_tv_right:
                toCardListActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing without a dialog. When enableShow() is false, or the activity is already
     * destroyed, it only drops the reference. Off the main thread, the same check and dismissal
     * are posted to the UI thread.
     */
    private void dismissDialog() {
        if (builder_know == null) {
            return;
        }
        if (enableShow()) {
            if (DialogSupport.isMainThread()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {  //JELLY_BEAN_MR1=17
                    if (!NormalCheckingActivity.this.isDestroyed()) {
                        dismiss();
                    } else {
                        builder_know = null;
                    }
                } else {
                    dismiss();
                }
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (!NormalCheckingActivity.this.isDestroyed()) {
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
     * Any exception from dismiss also drops the reference, so a dialog that fails to close is not
     * retried.
     */
    private void dismiss() {
        try {
            builder_know.dismiss();
        } catch (IllegalArgumentException e) {
            builder_know = null;
        } catch (Exception e) {
            builder_know = null;
        }
    }

    /**
     * Opens the record list for this project with today's date formatted as yyyy-MM-dd in the
     * CHINA locale. It stops with a toast when no project was passed in.
     */
    private void toCardListActivity() {
        if (projectInfo == null) {
            ToastUtils.longToast("项目信息获取失败，请稍后重试！");
            return;
        }
        Intent intent = new Intent(NormalCheckingActivity.this, CardListActivity.class);
        intent.putExtra("projectNo", projectInfo.projectNo);
        SimpleDateFormat sb = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        intent.putExtra("date", sb.format(new Date()));
        startActivity(intent);
    }

    /**
     * Keeps the shown dialog in builder_know so that btn_know, btn_toList and onDestroy can close
     * it through dismissDialog.
     */
    private void showSucessDialog() {
        View view = getLayoutInflater().inflate(R.layout.mydialog_card_twobutton_ok, null);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        TextView tv_message2 = (TextView) view.findViewById(R.id.tv_message2);
        tv_message.setText("打卡成功!");
        tv_message2.setText(getMessage());
        builder_know = showConfirmDialog("", view);
    }

    /**
     * nextInt(50) yields 0 to 49, which matches the 50 entries. The catch returns the first entry
     * if an index is ever out of range.
     */
    private String getMessage() {
        String[] strings = {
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
        String string = "";
        Random random = new Random();
        try {
            int i = random.nextInt(50);
            string = strings[i];
        } catch (Exception e) {
            e.printStackTrace();
            string = "能坚持别人不能坚持的，才能拥有别人不能拥有的。";
        }
        return string;
    }

    /**
     * Confirming reports the offered hours and cancelling reports "0". Both go through
     * requestCard, so an out-of-range punch still gets its extra confirmation.
     */
    private void checkOverTimeDialog(final Object object, final int over_time) {
        showConfirmDialog("请确认您是否加班了" + over_time + "个小时？", new ConfirmListener() {
            @Override
            public void onConfirm() {
                requestCard(over_time + "", "打卡成功!", object.toString());

            }

            @Override
            public void onCancel() {
                requestCard("0", "打卡成功!", object.toString());
            }
        });
    }

    /**
     * The dialog is wired to this activity's onConfirm, which sends an empty work_info.
     */
    private void TextDialog(String title) {
        View view = getLayoutInflater().inflate(R.layout.mydialog_edittext, null);
        EditText editText = (EditText) view.findViewById(R.id.edit_in);
        editText.setHint("请填写工作内容");
        showConfirmDialog(title, view, this);
    }

    /**
     * 校验加班时长，弹出加班对话框
     */
    private void checkOverTime(final String object) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("employeeId", RP.user_info.user_name);
        map.put("projectNo", projectInfo.projectNo);
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_punch_check_over_time, map, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String msg) {

                toast("错误：" + msg.toString());
            }

            @Override
            public void onSuccess(String respText) {
                try {
                    JSONObject object1 = new JSONObject(respText);
                    JSONObject resultObj = object1.getJSONObject("RSP_BODY");
                    JSONObject replyInformation = resultObj.getJSONObject("replyInformation");
                    Message handlerMessage = new Message();
                    if (replyInformation.getString("responseType").equals("N")) {
                        String over_time = "";
                        if (StringUtil.isNull(resultObj.getString("overtime"))) {
                            over_time = "0";
                        } else {
                            over_time = resultObj.getString("overtime");
                        }

                        if (over_time.equals("0")) {
                            requestCard(over_time, "打卡成功!", object);
                        } else {
                            handlerMessage.what = CODE_SHOW_OVERTIME_DIALOG;
                            handlerMessage.obj = object;
                            int over_int = (int) Math.floor(Double.parseDouble(over_time));
                            handlerMessage.arg1 = over_int;
                        }
                    } else {
                        handlerMessage.what = CODE_REQUEST_ERROR;
                        handlerMessage.obj = replyInformation.getString("responseMessage");
                    }

                    handler.sendMessage(handlerMessage);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onConfirm() {
        requestCard("0", "打卡成功!", "");
    }

    @Override
    public void onCancel() {

    }

    /**
     * An in-range flag posts directly. Any other flag first asks the user to confirm the
     * out-of-range punch, and cancelling sends nothing.
     */
    private void requestCard(final String over_time, final String toastString, final String work_info) {
        if (CODE_PUNCH_IN_LOCATION.equals(puncCardFlag)) {
            requestCheckIn(over_time, toastString, work_info);
        } else {
            showConfirmDialog("您打卡的位置不在范围之内，确认提交吗？", new ConfirmListener() {
                @Override
                public void onConfirm() {
                    requestCheckIn(over_time, toastString, work_info);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Place falls back from the latest geocoded address to the project's stored location, then to
     * "未知位置". Coordinates are the strings from the last reverse geocode, which are "0.00" after a
     * failure.
     */
    private void requestCheckIn(String over_time, final String toastString, String work_info) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("loginName", RP.user_info.user_name);
        map.put("projectNo", projectInfo.projectNo);
        map.put("groupId", projectInfo.groupNo);
        map.put("name", RP.user_info.user_name2);
        if (place.equals("")) {
            if (projectInfoBack.location == null || projectInfoBack.location.equals("")) {
                map.put("place", "未知位置");
            } else {
                map.put("place", projectInfoBack.location);
            }
        } else {
            map.put("place", place);
        }
        map.put("startTime", projectInfo.startTime);
        map.put("endTime", projectInfo.endTime);
        map.put("flag", puncCardFlag);
        map.put("longitude", finalLongitude + "");
        map.put("latitude", finalLatitude + "");

        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_insert_punch, map, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String msg) {

                toast("错误：" + msg.toString());
            }

            @Override
            public void onSuccess(String respText) {
                try {
                    JSONObject object1 = new JSONObject(respText);
                    JSONObject resultObj = object1.getJSONObject("RSP_BODY");
                    JSONObject replyInformation = resultObj.getJSONObject("replyInformation");
                    Message handlerMessage = new Message();
                    if (replyInformation.getString("responseType").equals("N")) {

                        // On success, a local record is built from the reply's punchCardTime and
                        // punchPlace, blank when absent. The success dialog then comes from
                        // CODE_REQUEST_SUCCESS, and showSucessDialog does not read toastString
                        // from obj.
                        PushCardTimesInfo pushCardTimesInfo = new PushCardTimesInfo();
                        String punchCardTime = resultObj.has("punchCardTime") ? resultObj.getString("punchCardTime") : "";
                        String punchPlace = resultObj.has("punchPlace") ? resultObj.getString("punchPlace") : "";
                        pushCardTimesInfo.setPunchCardTime(punchCardTime);
                        pushCardTimesInfo.setPunchPlace(punchPlace);
                        pushCardTimesInfos.add(pushCardTimesInfo);
                        handlerMessage.obj = toastString;
                        handlerMessage.what = CODE_REQUEST_SUCCESS;
                    } else {
                        handlerMessage.obj = replyInformation.getString("responseMessage");
                        handlerMessage.what = CODE_REQUEST_ERROR;
                    }
                    handler.sendMessage(handlerMessage);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);// 此方法必须重写

    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
        mMapView.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        if (intent != null) {
            unregisterReceiver(mGeoFenceReceiver);
        }
    }

}
