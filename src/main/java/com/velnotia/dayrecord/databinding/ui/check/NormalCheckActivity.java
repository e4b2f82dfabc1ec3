/*
 * Runs the mobile punch-card screen: it picks a project and shift, draws each clock location of
 * the shift as a circle on a map, follows the device position, and submits a punch tied to the
 * nearest clock location. Control runs from processLogic through getProject or initProject to
 * init, which fills the shift views, starts the map and wires the punch button. Each location fix
 * starts an async reverse geocode, and onRegeocodeSearched then sets place, coordinates, distance,
 * locationBean and puncCardFlag, which getData reads when submitting. The punch button is disabled
 * by setShift and enabled only when a geocode result with a nonempty address arrives. A successful
 * submit also appends an encrypted entry to a per-month list kept in preferences.
 */
package com.velnotia.dayrecord.databinding.ui.check;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.databinding.ActivityDatabindingNormalCheckBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.ResponModel;
import com.velnotia.dayrecord.databinding.bean.check.LocationBean;
import com.velnotia.dayrecord.databinding.bean.check.ProjectBean;
import com.velnotia.dayrecord.databinding.bean.check.ShiftBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.login.NewLoginActivity;
import com.velnotia.dayrecord.databinding.utils.AESEncryptUtil;
import com.velnotia.dayrecord.databinding.utils.PreferenceUtil;
import com.velnotia.dayrecord.databinding.utils.StringUtil;
import com.velnotia.dayrecord.databinding.utils.ToastUtil;
import com.velnotia.dayrecord.databinding.views.dialog.BottomWheelDialog;

import java.util.List;

import org.json.JSONArray;

import retrofit2.HttpException;

/**
 * As a LocationSource the map calls activate and deactivate to start and stop the location client;
 * fixes come back through onLocationChanged and addresses through onRegeocodeSearched.
 */
public class NormalCheckActivity extends BaseActivity<CheckViewModel, ActivityDatabindingNormalCheckBinding> implements LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Set to false in initProject when the project has no default shift and its first shift is
     * used instead.
     */
    private boolean hasPlan = true;
    private ProjectBean projectBean;
    private ShiftBean shiftBean;

    private AMap map;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private GeocodeSearch geocodeSearch;
    private LocationBean locationBean;
    private OnLocationChangedListener mListener;
    /**
     * Distance from the current fix to locationBean as computed by calculateLineDistance; sent as
     * text with the punch.
     */
    private double distance;
    /**
     * Both coordinates stay "0.00" until a reverse-geocode result with an address arrives, and are
     * reset to "0.00" at the start of every result.
     */
    private String finalLatitude = "0.00";
    private String finalLongitude = "0.00";
    private String puncCardFlag = "1";// 打卡标记 1 范围内，4 范围外
    private static final String CODE_PUNCH_IN_LOCATION = "1";//范围内打卡
    private static final String CODE_PUNCH_OUT_LOCATION = "4";//范围外打卡
    /**
     * Cleaned address of the current fix; submitted with the punch and stored in the monthly cache
     * on success.
     */
    private String place;
    /**
     * zoom is the level the camera is snapped back to once; isZoom records that the snap has
     * happened.
     */
    private float zoom=17f;//缩放比例
    private boolean isZoom;//是否缩放完毕

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_normal_check;
    }

    @Override
    protected void processLogic() {

        // The project may come from the launching intent; when it is absent it is fetched from the
        // server instead.
        projectBean = (ProjectBean) getIntent().getSerializableExtra(Constants.INTENT_DATA_CHECK_PROJECT);
        setTitle("移动考勤");
        // Opens the record list with the current projectBean, which is still null if the project
        // fetch has not finished.
        setRight("打卡记录", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(Constants.INTENT_DATA_CHECK_PROJECT, projectBean);
                NormalCheckActivity.this.startActivity(CheckListActivity.class, bundle);
            }
        });
        if (projectBean == null) {
            getProject();
        } else {
            initProject();
        }
    }

    private void getProject() {
        // Takes the first project, but when there are several it prefers the first whose
        // outAssignFlag is "Out". Example: [A(In), B(Out), C(Out)] gives B; a single project is
        // used whatever its flag.
        mViewModel.getProjectList("").observe(NormalCheckActivity.this, new Observer<Resource<List<ProjectBean>>>() {
            @Override
            public void onChanged(Resource<List<ProjectBean>> listResource) {
                listResource.handler(new OnCallback<List<ProjectBean>>() {
                    @Override
                    public void onSuccess(List<ProjectBean> data) {
                        if (data != null && !data.isEmpty()) {
                            projectBean = data.get(0);
                            if (data.size() > 1) {//多个项目组 自动优先选择外协
                                for (int i = 0; i < data.size(); i++) {
                                    ProjectBean temp = data.get(i);
                                    if ("Out".equals(temp.getOutAssignFlag())) {
                                        projectBean = temp;
                                        break;
                                    }
                                }
                            }
                            initProject();
                        } else {
                            ToastUtil.showToast(getContext(), "还没有加入项目组");
                        }
                    }
                });
            }
        });
    }

    /**
     * Uses the default shift if set, otherwise the first shift. With zero shifts only a toast is
     * shown and init never runs, so the map, the button listener and shiftBean all stay unset.
     */
    private void initProject() {
        //判断项目中是否有班次 显示弹窗
        if (projectBean.getShifts().size() > 0) {
            if (projectBean.getDefaultShift() != null) {
                shiftBean = projectBean.getDefaultShift();
            } else {
                shiftBean = projectBean.getShifts().get(0);
                hasPlan = false;
            }
            init();
        } else {
            ToastUtil.showToast(getContext(), "项目没有班次，请联系经理进行配置！");
        }
    }


    private void init() {
        binding.pmName.setText(projectBean.getProjectName());
        binding.pmNo.setText(projectBean.getProjectNo());
        // The arrow appears only when there is more than one shift, the same condition under which
        // onSelectShift opens the picker.
        if (projectBean.getShifts().size() > 1) {
            binding.ivShiftArrow.setVisibility(View.VISIBLE);
        } else {
            binding.ivShiftArrow.setVisibility(View.GONE);
        }
        setShift();
        initMap();
        // Flag "4" (out of range) asks for confirmation before submitting; any other flag submits
        // at once.
        binding.pushCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CODE_PUNCH_OUT_LOCATION.equals(puncCardFlag)) {//范围外打卡
                    showOutOfRangeDialog();
                } else {
                    getData();
                }
            }
        });
    }


    /**
     * After a pick, setShift resets locationBean and disables the button, map.clear removes the
     * old circles, and the new shift's circles are drawn. puncCardFlag and distance keep their
     * values until the next geocode result checks the point against the new shift's locations.
     */
    public void onSelectShift(View view) {
        if (projectBean.getShifts().size() > 1) {
            showBottomDialog(new BottomWheelDialog.OnDialogSureListener<ShiftBean>() {
                @Override
                public void onSure(ShiftBean data, int position) {
                    shiftBean = data;
                    setShift();
                    map.clear();//清空已绘制的东西
                    checkShowWeiLan();
                }
            }, projectBean.getShifts(), 0);
        }
    }

    private void setShift() {
        // If the new shift has no clock locations, locationBean is cleared. getData then refuses to
        // submit with "未设置打卡地点".
        if (!shiftBean.getClockLocations().isEmpty()) {
            locationBean = shiftBean.getClockLocations().get(0);
        } else {
            locationBean = null;
        }
        binding.pushCard.setEnabled(false);
        binding.tvShift.setText(shiftBean.getName());
        // A "Flex" shift shows its core window in both time views. Other shifts show the nominal
        // window and a window widened by limits given in minutes. Example: begin 09:00 with
        // beginLimit 30 is moved back 30*60*1000 = 1,800,000 ms to 08:30; end 18:00 with endLimit
        // 15 becomes 18:15.
        if ("Flex".equals(shiftBean.getClockType())) {
            long coreStartTime = shiftBean.getCoreBeginTime();
            long coreEndTime = shiftBean.getCoreEndTime();
            binding.tvShiftTime.setText(StringUtil.getTimeNoSecond(shiftBean.getCoreBeginTime()) + "-" + StringUtil.getTimeNoSecond(shiftBean.getCoreEndTime()));
            binding.tvShiftLimitTime.setText(StringUtil.getTimeNoSecond(shiftBean.getCoreBeginTime()) + "-" + StringUtil.getTimeNoSecond(shiftBean.getCoreEndTime()));
        } else {
            long startTime = shiftBean.getBeginTime();
            long startTimeLimit = shiftBean.getBeginLimit();
            long endTime = shiftBean.getEndTime();
            long endTimeLimit = shiftBean.getEndLimit();
            binding.tvShiftTime.setText(StringUtil.getTimeNoSecond(shiftBean.getBeginTime()) + "-" + StringUtil.getTimeNoSecond(shiftBean.getEndTime()));
            // The long literal 60l keeps the minute-to-millisecond multiplication in long
            // arithmetic.
            binding.tvShiftLimitTime.setText(StringUtil.getTimeNoSecond(shiftBean.getBeginTime() - shiftBean.getBeginLimit() * 60l * 1000) + "-" + StringUtil.getTimeNoSecond(shiftBean.getEndTime() + shiftBean.getEndLimit() * 60l * 1000));
        }
    }


    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // The map view is created here, with the saved state or an empty bundle, before getMap is
        // called on it.
        if (savedInstanceState != null) {
            binding.mapView.onCreate(savedInstanceState);
        } else {
            binding.mapView.onCreate(new Bundle());
        }
        if (map == null) {
            map = binding.mapView.getMap();
        }
        if (map != null) {
            // Registering this activity as the location source, together with setMyLocationEnabled
            // in showLocation, makes the map call activate, which starts the location client.
            map.setLocationSource(this);
            map.getUiSettings().setZoomControlsEnabled(false);
            map.moveCamera(CameraUpdateFactory.zoomTo(17));
            showLocation();
            map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {

                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    // Only the first camera move that settles at a zoom other than 17 is snapped
                    // back. Example: the first settle at 15 moves to 17 and sets isZoom; later
                    // zooming by the user is left alone.
                    if (!isZoom&&cameraPosition.zoom != zoom) {
                        map.moveCamera(CameraUpdateFactory.zoomTo(zoom));
                        isZoom=true;
                    }
                    NLog.e("缩放比例====="+zoom);
                }
            });
            // Draws the circles of the shift chosen in initProject when the map is first set up.
            checkShowWeiLan();
        }
    }

    private void showLocation() {
        // 显示定位按钮
        map.getUiSettings().setMyLocationButtonEnabled(true);
        // 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        map.setMyLocationEnabled(true);
        // 设置定位的类型为定位模式，有定位、跟随或地图根据面向方向旋转几种
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(3);
        // Alpha 0 makes the accuracy circle around the location dot invisible, both border and
        // fill.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        map.setMyLocationStyle(myLocationStyle);
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // Keeps the map's listener, which onLocationChanged forwards fixes to. A client is built
        // only while none exists; deactivate clears it, so a later activate builds a fresh one.
        mListener = listener;
        if (mlocationClient == null) {
            initAMapLocationClient();
        }
    }

    private void initAMapLocationClient() {
        // The client is given the application context, not the activity.
        mlocationClient = new AMapLocationClient(getApplicationContext());
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(2000);//定位间隔两秒
        mLocationOption.setMockEnable(false);//禁止模拟定位
        mLocationOption.setLocationCacheEnable(false);//不使用缓存定位
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // 设置定位监听
        mlocationClient.setLocationListener(this);
        // 启动定位
        mlocationClient.startLocation();

    }


    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing mListener first makes any fix that still arrives return early in
        // onLocationChanged.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes are ignored after deactivate or onDestroy has cleared mListener.
        if (mListener == null || aMapLocation == null) {
            return;
        }
        // Only error code 0 is treated as a fix; any other code is only logged, and the punch
        // state is left as it was.
        if (aMapLocation != null
                && aMapLocation.getErrorCode() == 0) {
            double latitude = aMapLocation.getLatitude();
            double longtitude = aMapLocation.getLongitude();
            //定位成功回调信息，设置相关消息
            mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
            // The GeocodeSearch is created once on the first fix and reused. Every fix, about
            // every two seconds, starts a new reverse-geocode query with radius 100, and each
            // result replaces the punch state in onRegeocodeSearched.
            if (geocodeSearch == null) {
                geocodeSearch = new GeocodeSearch(NormalCheckActivity.this);
                geocodeSearch.setOnGeocodeSearchListener(NormalCheckActivity.this);
                LatLonPoint latLonPoint = new LatLonPoint(latitude, longtitude);
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);

            } else {

                LatLonPoint latLonPoint = new LatLonPoint(latitude, longtitude);
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);
            }
        } else {
            String errText = "location Error, ErrCode:"
                    + aMapLocation.getErrorCode() + ", errInfo:"
                    + aMapLocation.getErrorInfo();
            Log.e("AmapError", errText);
        }
    }


    /**
     * Only reverse queries are issued, so forward geocode results need no handling.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * The address and coordinates are reset before rCode is checked. If the lookup fails (code
     * other than 1000) or has no formatted address, they stay cleared and the punch button stays
     * disabled.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        place = "";
        finalLatitude = "0.00";
        finalLongitude = "0.00";
        binding.pushCard.setEnabled(false);
        binding.pushCard.setBackgroundResource(R.drawable.icon_no_punch);
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                place = result.getRegeocodeAddress().getFormatAddress();
                place = place.replaceAll("[^0-9a-zA-Z\u4e00-\u9fa5.，,。？“”]+", "");
                NLog.e("逆地址编码回调地址：" + place);
                binding.tvPunchPlace.setText(place);
                // The coordinates come from the point that was sent in the query, the fix itself,
                // not from the returned address.
                LatLonPoint latLonPoint = result.getRegeocodeQuery().getPoint();
                finalLatitude = latLonPoint.getLatitude() + "";
                finalLongitude = latLonPoint.getLongitude() + "";

                if (!place.equals("")) {
                    puncCardFlag = CODE_PUNCH_OUT_LOCATION;// 默认范围外，命中打卡范围后改为范围内
                    // Starting at 100000 makes the first location with parsable coordinates the
                    // nearest. Example: A at 250 m with radius 200, then B at 80 m with radius
                    // 100: A becomes nearest but is out of its radius; B becomes nearest, 80 <=
                    // 100 sets flag "1" and stops, leaving locationBean B and distance 80. If B
                    // were 120 m away, the flag would stay "4" with B nearest at 120.
                    distance = 100000.00;
                    //遍历所有周边可打卡位置，判断当前位置是否在工作范围内
                    List<LocationBean> list = shiftBean.getClockLocations();
                    // locationBean and distance follow the nearest location checked so far. The
                    // loop stops at the first location whose own radius contains the point, and on
                    // a break locationBean and distance are set to the location that matched.
                    for (LocationBean bean : list) {
                        // A location whose coordinates fail to parse throws NumberFormatException,
                        // which is caught, so that location is skipped. With an empty list the
                        // loop does nothing: the flag stays "4", locationBean stays null from
                        // setShift, and getData later shows the failure dialog.
                        try {
                            double dialong = Double.parseDouble(bean.getLongitude());
                            double dialat = Double.parseDouble(bean.getLatitude());
                            DPoint dPoint1 = new DPoint(dialat, dialong);
                            DPoint dPoint2 = new DPoint(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                            double tempdis = CoordinateConverter.calculateLineDistance(dPoint2, dPoint1);

                            if (tempdis < distance) {
                                distance = tempdis;
                                locationBean = bean;
                            }
                            if (tempdis <= bean.getDistance()) {
                                distance = tempdis;
                                locationBean = bean;
                                puncCardFlag = CODE_PUNCH_IN_LOCATION;
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The button is enabled whether or not the point is in range; puncCardFlag
                    // alone decides whether a confirmation is shown.
                    binding.pushCard.setEnabled(true);
                    binding.pushCard.setBackgroundResource(R.drawable.icon_punch_card);
                    NLog.e(finalLatitude);
                    NLog.e(finalLongitude);
                    // Enables showMap, hides the progress bar pb and shows img.
                    binding.showMap.setEnabled(true);
                    binding.pb.setVisibility(View.GONE);
                    binding.img.setVisibility(View.VISIBLE);
                } else {
                    // Reached when the cleaned address is empty.
                    ToastUtils.shortToast("定位失败！");
                    binding.pushCard.setEnabled(false);
                    binding.pushCard.setBackgroundResource(R.drawable.icon_no_punch);
                }
            }
        }

    }

    private void checkShowWeiLan() {
        //将当前班次的所有打卡位置及可用范围绘制到地图上
        for (LocationBean bean : shiftBean.getClockLocations()) {
            showCircle(bean.getLongitude(), bean.getLatitude(), bean.getDistance());//画圆圈
        }
    }


    /**
     * When a coordinate string contains a comma, only the text before the first comma is used.
     * Example: "116.40,x" gives "116.40". A string that still fails to parse throws here, because
     * nothing in this method catches it. LatLng takes latitude first.
     */
    private void showCircle(String longStr, String latStr, double radius) {
        LatLng place = null;
        String longitude = "0";
        String latitude = "0";
        if (longStr.contains(",")) {
            longitude = longStr.split(",")[0];
        } else {
            longitude = longStr;
        }
        if (latStr.contains(",")) {
            latitude = latStr.split(",")[0];
        } else {
            latitude = latStr;
        }
        place = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        // The eight-digit color string puts alpha first, so the fill is partly transparent over
        // the map; the radius is the location's allowed distance.
        CircleOptions circleOption = new CircleOptions().center(place).radius(radius)
                .fillColor(Color.parseColor("#6086d64f"))
                        // 边框颜色
                .strokeColor(Color.argb(255, 0, 0, 255))
                        // 边框宽度
                .strokeWidth(2f);
        map.addCircle(circleOption);
    }



    @Override
    protected void getData() {
        // The server receives "outOfRange" only for flag "4", and null otherwise.
        String punchFlag = CODE_PUNCH_OUT_LOCATION.equals(puncCardFlag) ? "outOfRange" : null;
        // Stops before any request when the shift has no usable clock location.
        if (locationBean == null) {
            showFailDialog("未设置打卡地点");
            return;
        }
        // distance is sent as its string form, for example 80.0 becomes "80.0". Each call observes
        // a new result, which Resource.handler passes to onSuccess, onError or onFailure below.
        mViewModel.addCheck(projectBean.getProjectId(), projectBean.getOutAssignFlag(), shiftBean.getShiftId(), locationBean.getClockLocationId(), place, finalLongitude, finalLatitude, distance + "", punchFlag)
                .observe(this, new Observer<Resource>() {
                    @Override
                    public void onChanged(Resource resource) {
                        resource.handler(new OnCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                showSuccessDialog();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // Retrofit raises HttpException for non-2xx responses; those carry
                                // an error body that may hold a server message.
                                if (throwable instanceof HttpException) {
                                    HttpException exception = (HttpException) throwable;
                                    try {
                                        // The server's error body is read as a ResponModel to show
                                        // its message. If it cannot be read or parsed, only a 401
                                        // is handled: it sends the user to login and closes this
                                        // screen. Other codes show the HTTP status message.
                                        String temp = new String(exception.response().errorBody().bytes());
                                        ResponModel model = new Gson().fromJson(temp, ResponModel.class);
                                        showFailDialog(model.getMessage());
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                        if (exception.code() == 401) {
                                            ToastUtil.showToast(getContext(), getContext().getResources().getString(R.string.result_auth_timeout));
                                            startActivity(NewLoginActivity.class);
                                            finish();
                                        } else {
                                            showFailDialog(exception.message());
                                        }
                                    }
                                } else {
                                    // Errors that are not HTTP errors go to the base callback's
                                    // own handling.
                                    super.onError(throwable);
                                }

                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                // Failures reported by the server with a code and message show
                                // that message.
                                showFailDialog(msg);
                            }
                        });
                    }
                });
    }


    private void showOutOfRangeDialog() {
        showMessageDialog("温馨提示", "您打卡的位置不在范围之内，确认提交吗？", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming submits through getData; cancelling does nothing, so the user can try
                // again.
                getData();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }




    private void showOutOfTimeDialog() {
        showMessageDialog("温馨提示", "您打卡的时间不在班次设置的时间范围之内，确认提交吗？", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    private void showSuccessDialog() {
        String title = "";
        // The title follows the flag that was in effect when the punch was sent.
        if (CODE_PUNCH_OUT_LOCATION.equals(puncCardFlag)) {
            title = "范围外打卡成功!";
        } else {
            title = "范围内打卡成功!";
        }

        //添加当月缓存
        String key = "check_list" + StringUtil.getDateMonth(System.currentTimeMillis());
        String listStr = PreferenceUtil.getInstance().get(key);
        try {
            JSONArray array = new JSONArray(listStr);
            array.put(AESEncryptUtil.encrypt(RP.user_info.user_name2 + "~" + StringUtil.getDateTime(System.currentTimeMillis()) + "~" + place, "AES_KEY_PLACEHOLDER"));
            PreferenceUtil.getInstance().put(key, array.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }

        showCheckDialog(title, Constants.getAddCheckSuccessMessage(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    private void showFailDialog(String message) {
        // Failure dialogs have no title, use the defeat icon and have no click listener.
        showCheckDialog("", message, R.drawable.ic_defeat, null);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The map view gets lifecycle calls only once init has created the map.
        if (map != null) {
            binding.mapView.onResume();
        }

        // Checked on every resume, so the prompt returns after coming back from settings until a
        // provider is on.
        if (!isLocationEnabled(this)) {
            AskForGPSPermission();
        }
    }

    /**
     * Function to check if location services are enabled
     */
    public boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider is enough.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Function to ask the user to turn on location
     */
    public void AskForGPSPermission() {
        askForLocationPermission("此操作需要打开手机位置信息!");
    }

    /**
     * Function to show settings alert dialog
     */
    public void askForLocationPermission(String s) {
        // The confirm button opens the system location settings; no listener is given for the
        // other button.
        showMessageDialog("权限申请", s, new View.OnClickListener() {
            @Override
            public void onClick(View v) { // Setting Button
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        }, null);


    }


    @Override
    protected void onPause() {
        super.onPause();
        if (map != null) {
            binding.mapView.onPause();
        }

    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before super.onDestroy; the location client is then stopped
        // and released as in deactivate.
        if (map != null) {
            binding.mapView.onDestroy();
        }
        super.onDestroy();
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }
}
