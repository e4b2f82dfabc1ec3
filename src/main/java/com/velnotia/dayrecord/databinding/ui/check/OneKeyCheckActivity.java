/*
 * Runs a one-tap attendance punch screen. It loads the user's projects, picks a project and shift,
 * draws each clock location of the shift as a circle on an AMap view, and lets the user submit a
 * punch. Location fixes requested every 2000 ms move the map's location dot and start a reverse
 * geocode. That geocode's callback fills place and coordinates, compares them with the clock
 * locations to set the in-range or out-of-range flag, and enables the punch button. Submission
 * reads that shared state through the view model, so the methods that read projectBean or
 * shiftBean assume getProject has set them.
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

public class OneKeyCheckActivity extends BaseActivity<CheckViewModel, ActivityDatabindingNormalCheckBinding> implements LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    private AMap map;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private OnLocationChangedListener mListener;

    /**
     * Coordinates of the last successful reverse geocode, as decimal text. Each geocode result
     * resets them to "0.00" before filling them again.
     */
    private String finalLatitude = "0.00";
    private String finalLongitude = "0.00";

    private GeocodeSearch geocodeSearch;
    private String place;

    /**
     * Distance in meters to the chosen clock location, sent as text at submit time. 100000 is the
     * start value of each nearest-location search.
     */
    private double distance;
    /**
     * Holds CODE_PUNCH_IN_LOCATION or CODE_PUNCH_OUT_LOCATION and starts as in range until the
     * first geocode result is evaluated.
     */
    private String puncCardFlag = "1";
    private boolean hasPlan =true;
    private ShiftBean shiftBean;
    private ProjectBean projectBean;
    private LocationBean locationBean;
    /**
     * Punch window bounds in milliseconds, set by setShift from the core times or from begin/end
     * times widened by the limits.
     */
    private long startTime;
    private long endTime;
    private boolean isZoom;//是否已经放大到自己定义的级别
    private float zoom = 17.0f;//地图放大级别，防止用户手动缩小地图

    private static final String CODE_PUNCH_OUT_LOCATION = "4";
    private static final String CODE_PUNCH_IN_LOCATION = "1";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_normal_check;
    }

    @Override
    protected void processLogic() {
        setTitle("移动考勤");
        setRight("打卡记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (projectBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constants.INTENT_DATA_CHECK_PROJECT, projectBean);
                    startActivity(CheckListActivity.class, bundle);
                }
            }
        });
        getProject();
    }

    private void getProject() {
        mViewModel.getProjectList("").observe(this, new Observer<Resource<List<ProjectBean>>>() {
            @Override
            public void onChanged(Resource<List<ProjectBean>> resource) {
                resource.handler(new OnCallback<List<ProjectBean>>() {
                    @Override
                    public void onSuccess(List<ProjectBean> beans) {
                        if (beans != null && !beans.isEmpty()) {
                            // Defaults to the first project. With more than one, the first whose
                            // outAssignFlag equals "Out" replaces it, and if none match the first
                            // stays; e.g. flags [null, "In", "Out", "Out"] select index 2.
                            projectBean = beans.get(0);
                            if (beans.size()>1){//因为多项目默认先选择乙方项目
                                for (int i=0;i<beans.size() ; i++) {
                                    ProjectBean bean=beans.get(i);
                                    if ("Out".equals(bean.getOutAssignFlag())){
                                        projectBean=bean;
                                        break;
                                    }
                                }
                            }
                            // init runs only when the chosen project has at least one shift;
                            // otherwise a toast is shown and no map or punch handler is set up.
                            if (projectBean.getShifts().size() > 0) {
                                if (projectBean.getDefaultShift() != null)
                                    shiftBean = projectBean.getDefaultShift();
                                else{
                                    // Without a default shift the first shift is used and hasPlan
                                    // is cleared.
                                    shiftBean = projectBean.getShifts().get(0);
                                    hasPlan=false;
                                }
                                init();
                            } else
                                ToastUtil.showToast(getContext(), "项目没有班次，请联系经理进行配置！");
                        } else {
                            ToastUtil.showToast(getContext(), "还没有加入项目组");
                        }
                    }
                });
            }
        });
    }

    private void init() {

        binding.pmName.setText(projectBean.getProjectName());
        binding.pmNo.setText(projectBean.getProjectNo());

        // The arrow shows only when onSelectShift can offer a picker, which it does only with more
        // than one shift.
        if (projectBean.getShifts().size() > 1) {
            binding.ivShiftArrow.setVisibility(View.VISIBLE);
        } else {
            binding.ivShiftArrow.setVisibility(View.GONE);
        }
        // setShift also disables the punch button, so it stays off until a usable reverse-geocode
        // result enables it.
        setShift();

        initMap();

        binding.pushCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Out-of-range punches go through a confirmation dialog first; in-range ones
                // submit directly.
                if (CODE_PUNCH_OUT_LOCATION.equals(puncCardFlag)) {
                    showOutOfRangeDialog();
                } else {
                    getData();
                }
            }
        });
    }

    /**
     * Does nothing with a single shift. After a pick, map.clear removes the old circles so
     * checkShowWeiLan can draw only the new shift's clock locations.
     */
    public void onSelectShift(View view) {
        if (projectBean.getShifts().size() > 1) {
            showBottomDialog(new BottomWheelDialog.OnDialogSureListener<ShiftBean>() {
                @Override
                public void onSure(ShiftBean item, int position) {
                    shiftBean = item;
                    setShift();
                    map.clear();
                    checkShowWeiLan();
                }
            }, projectBean.getShifts(), 0);
        }
    }

    private void setShift() {
        // The first clock location is the fallback target until a geocode result picks the nearest
        // or first in-range one; with none, locationBean is null and getData refuses to submit.
        if (!shiftBean.getClockLocations().isEmpty())
            locationBean = shiftBean.getClockLocations().get(0);
        else
            locationBean = null;
        // Disabling here means a fresh geocode result, evaluated against this shift's locations,
        // is needed before the user can punch again.
        binding.pushCard.setEnabled(false);
        binding.tvShift.setText(shiftBean.getName());
        if ("Flex".equals(shiftBean.getClockType())) {
            startTime = shiftBean.getCoreBeginTime();
            endTime = shiftBean.getCoreEndTime();
            binding.tvShiftTime.setText(StringUtil.getTimeNoSecond(shiftBean.getCoreBeginTime()) + "-" + StringUtil.getTimeNoSecond(shiftBean.getCoreEndTime()));
            binding.tvShiftLimitTime.setText(StringUtil.getTimeNoSecond(shiftBean.getCoreBeginTime()) + "-" + StringUtil.getTimeNoSecond(shiftBean.getCoreEndTime()));
        } else {
            // Limits are minutes turned into milliseconds with long arithmetic; e.g. beginLimit 30
            // moves the start 30*60*1000 = 1,800,000 ms earlier, endLimit 15 moves the end 900,000
            // ms later.
            startTime = shiftBean.getBeginTime() - (shiftBean.getBeginLimit() * 60L * 1000L);
            endTime = shiftBean.getEndTime() + (shiftBean.getEndLimit() * 60L * 1000L);
            binding.tvShiftTime.setText(StringUtil.getTimeNoSecond(shiftBean.getBeginTime()) + "-" + StringUtil.getTimeNoSecond(shiftBean.getEndTime()));
            binding.tvShiftLimitTime.setText(StringUtil.getTimeNoSecond(shiftBean.getBeginTime() - (shiftBean.getBeginLimit() * 60L * 1000L)) + "-" + StringUtil.getTimeNoSecond(shiftBean.getEndTime() + (shiftBean.getEndLimit() * 60L * 1000L)));
        }
    }

    private void initMap() {
        // MapView.onCreate must run before getMap; an empty Bundle is passed when there is no
        // saved state.
        if (savedInstanceState != null)
            binding.mapView.onCreate(savedInstanceState);
        else
            binding.mapView.onCreate(new Bundle());
        if (map == null) {
            map = binding.mapView.getMap();
        }
        if (map != null) {
            map.setLocationSource(this);
            map.getUiSettings().setZoomControlsEnabled(false);
            // Starts at the same level 17 that the zoom field holds.
            map.moveCamera(CameraUpdateFactory.zoomTo(17));
            showLocation();

            map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {

                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    // Corrects the zoom only once: the first camera move ending at another level
                    // is reset to zoom and isZoom is set, after which later user zoom changes are
                    // left alone.
                    if (!isZoom && cameraPosition.zoom != zoom) {
                        map.moveCamera(CameraUpdateFactory.zoomTo(zoom));
                        isZoom = true;
                    }
                    NLog.e("缩放比例=====" + zoom);
                }
            });
            // Circles are drawn once the map exists; onSelectShift redraws them after a shift
            // change.
            checkShowWeiLan();
        }

    }

    private void showLocation() {
        map.getUiSettings().setMyLocationButtonEnabled(true);
        // Enabling my-location makes the map call activate with its listener, which starts the
        // location client.
        map.setMyLocationEnabled(true);
        // 设置定位的类型为 定位模式,展示定位点，并根据方向旋转地图(可以在此记录最后一个点位置)
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationType(3);
        // Fully transparent stroke and fill hide the accuracy circle around the location dot.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        map.setMyLocationStyle(myLocationStyle);
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // onLocationChanged forwards fixes to this listener, and deactivate clears it, after which
        // fixes are ignored.
        mListener = listener;
        // The client is created once; a repeated activate keeps the running client and only
        // replaces the listener.
        if (mlocationClient == null) {
            //初始化定位
            initAMapLocationClient();
        }
    }

    private void initAMapLocationClient() {
        // The client gets the application context rather than this activity.
        mlocationClient = new AMapLocationClient(getApplicationContext());
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置模式为高精度定位
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置定位参数
        mLocationOption.setLocationCacheEnable(false);
        // With caching off and a 2000 ms interval, fixes keep arriving and each successful one
        // starts a reverse geocode.
        mlocationClient.setLocationOption(mLocationOption);
        // 设置定位监听
        mlocationClient.setLocationListener(this);

        // 启动定位
        mlocationClient.startLocation();
    }

    @Override
    public void deactivate() {
        // Stops and destroys the client and drops the reference, so a later activate builds a new
        // one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 means a usable fix. Other codes are only logged and leave the button state
        // as it was.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                double latitude = amapLocation.getLatitude();
                double longitude = amapLocation.getLongitude();
                // Forwarding moves the map's location dot whether or not the lookup below
                // succeeds.
                mListener.onLocationChanged(amapLocation);
                // The GeocodeSearch is built once and reused. Each fix sends a new asynchronous
                // query with radius 100 in AMap coordinates, so results keep replacing place and
                // coordinates.
                if (geocodeSearch == null) {
                    geocodeSearch = new GeocodeSearch(this);
                    geocodeSearch.setOnGeocodeSearchListener(this);
                    LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
                    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP);
                    //根据经纬度查询地址
                    geocodeSearch.getFromLocationAsyn(query);
                } else {
                    LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
                    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP);
                    //根据经纬度查询地址
                    geocodeSearch.getFromLocationAsyn(query);
                }
            } else {
                Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Each result first clears place and coordinates and disables the button, so only the
        // newest successful lookup can enable a punch.
        place = "";
        finalLatitude = "0.00";
        finalLongitude = "0.00";
        // 1000 is the search service's success code. On any other result the fields stay cleared
        // and the button stays disabled.
        binding.pushCard.setEnabled(false);
        binding.pushCard.setBackgroundResource(R.drawable.icon_no_punch);
        if (rCode == 1000 && regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
            place = regeocodeResult.getRegeocodeAddress().getFormatAddress();
            // Keeps only digits, Latin letters, CJK ideographs U+4E00–U+9FA5 and the listed
            // punctuation. An address made only of other characters becomes empty and falls to the
            // failure branch.
            place = place.replaceAll("[^0-9a-zA-Z\u4E00-\u9FA5.，,。？“”]+", "");
            NLog.e("逆地址编码回调地址：" + place);
            binding.tvPunchPlace.setText(place);
            // Coordinates come from the query point, the fix that started this lookup, not from a
            // later fix.
            LatLonPoint latLonPoint = regeocodeResult.getRegeocodeQuery().getPoint();
            finalLatitude = latLonPoint.getLatitude() + "";
            finalLongitude = latLonPoint.getLongitude() + "";

            if (!place.equals("")) {
                // Starts as out of range, with 100000 m as the ceiling for the nearest search.
                puncCardFlag = CODE_PUNCH_OUT_LOCATION;
                distance=100000;
                // Walks clock locations in list order; any closer than the best so far becomes
                // locationBean. The first within its own radius sets in range and stops the loop,
                // even if a later one is nearer. Example: A at 80 m radius 50 becomes nearest,
                // then B at 30 m radius 100 replaces it and sets in range. If none is within
                // 100000 m, locationBean keeps the value from setShift.
                for (LocationBean bean : shiftBean.getClockLocations()) {
                    try {
                        double longitude = Double.parseDouble(bean.getLongitude());
                        double latitude = Double.parseDouble(bean.getLatitude());
                        DPoint point = new DPoint(latitude, longitude);

                        double distance3 = CoordinateConverter.calculateLineDistance(new DPoint(latLonPoint.getLatitude(), latLonPoint.getLongitude()), point);
                        if (distance3<distance){
                            this.distance=distance3;
                            locationBean=bean;
                        }
                        if (distance3 <= bean.getDistance()) {
                            this.distance=distance3;
                            locationBean=bean;
                            puncCardFlag = CODE_PUNCH_IN_LOCATION;
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The button is enabled even when out of range; the flag decides whether tapping
                // asks for confirmation.
                binding.pushCard.setEnabled(true);
                binding.pushCard.setBackgroundResource(R.drawable.icon_punch_card);

                NLog.e(finalLatitude);
                NLog.e(finalLongitude);
                binding.showMap.setEnabled(true);
                binding.pb.setVisibility(View.GONE);
                binding.img.setVisibility(View.VISIBLE);
            } else {
                // An address that filters to empty counts as a failed fix.
                ToastUtils.shortToast("定位失败！");
                binding.pushCard.setEnabled(false);
                binding.pushCard.setBackgroundResource(R.drawable.icon_no_punch);
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    private void checkShowWeiLan() {
        // One circle per clock location, with its distance as the radius in meters.
        for (LocationBean bean : shiftBean.getClockLocations()) {
            showCircle(bean.getLongitude(), bean.getLatitude(), bean.getDistance());
        }
    }

    private void showCircle(String longitude, String latitude, double distance) {
        // When a coordinate string holds comma-separated values, only the part before the first
        // comma is used.
        if (longitude.contains(",")) {
            longitude = longitude.split(",")[0];
        }
        if (latitude.contains(",")) {
            latitude = latitude.split(",")[0];
        }
        LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        map.addCircle(new CircleOptions().center(latLng).radius(distance)
                .fillColor(Color.parseColor("#6086d64f")).strokeColor(Color.argb(255, 0, 0, 255)).strokeWidth(2));
    }

    @Override
    protected void getData() {
        // A null outOfRangeFlag marks an in-range punch; "outOfRange" is sent only for
        // CODE_PUNCH_OUT_LOCATION.
        String outOfRangeFlag = null;
        if (CODE_PUNCH_OUT_LOCATION.equals(puncCardFlag)) {
            outOfRangeFlag = "outOfRange";
        }
        // Checked before the request so nothing is sent without a clock location, as happens when
        // the shift has none.
        if (locationBean == null) {
            showFailDialog("未设置打卡地点");
            return;
        }
        // Sends the state left by the last geocode result: place, coordinates as text, and
        // distance as text such as "37.5".
        mViewModel.addCheck(projectBean.getProjectId(), projectBean.getOutAssignFlag(), shiftBean.getShiftId(), locationBean.getClockLocationId(), place, finalLongitude, finalLatitude, distance + "", outOfRangeFlag).observe(this, new Observer<Resource>() {
            @Override
            public void onChanged(Resource resource) {
                resource.handler(new OnCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        showSuccessDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // For HTTP errors, the error body is read as a ResponModel and its message
                        // is shown. The status code matters only when reading or parsing the body
                        // throws: 401 goes to login and closes this screen, other codes show a
                        // generic failure. Non-HTTP errors go to the callback's default handling.
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            try {
                                String errorResponse = new String(httpException.response().errorBody().bytes());
                                ResponModel responModel = new Gson().fromJson(errorResponse, ResponModel.class);
                                showFailDialog(responModel.getMessage());
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                                if (httpException.code() == 401) {
                                    ToastUtil.showToast(getContext(), getContext().getResources().getString(R.string.result_auth_timeout));
                                    startActivity(NewLoginActivity.class);
                                    finish();
                                } else {
                                    showFailDialog("打卡失败");
                                }
                            }
                        } else
                            super.onError(e);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        showFailDialog(msg);
                    }
                });
            }
        });
    }

    private void showOutOfRangeDialog() {
        // Confirm submits through getData, which sends outOfRange since the flag is unchanged;
        // cancel does nothing.
        showMessageDialog("温馨提示", "您打卡的位置不在范围之内，确认提交吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
    private void showOutOfTimeDialog() {
        showMessageDialog("温馨提示", "您打卡的时间不在班次设置的时间范围之内，确认提交吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void showSuccessDialog() {
        String msg;
        // The message follows the same flag that was submitted.
        if (CODE_PUNCH_OUT_LOCATION.equals(puncCardFlag)) {
            msg = "范围外打卡成功!";
        } else {
            msg = "范围内打卡成功!";
        }
        // Appends the punch (name~time~place, encrypted) to a per-month JSON array in preferences. If
        // the stored value is not JSON array text, the exception is caught and the punch is not recorded.
        String monthKey = "check_list" + StringUtil.getDateMonth(System.currentTimeMillis());
        // The month part comes from StringUtil.getDateMonth of the current time, so punches in
        // different months go to different keys.
        String monthCheckList = PreferenceUtil.getInstance().get(monthKey);
        try {
            JSONArray jsonArray = new JSONArray(monthCheckList);
            jsonArray.put(AESEncryptUtil.encrypt(RP.user_info.user_name2 + "~" + StringUtil.getDateTime(System.currentTimeMillis()) + "~" + place, "AES_KEY_PLACEHOLDER"));
            PreferenceUtil.getInstance().put(monthKey, jsonArray.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The success dialog is shown whether or not the local record was saved.
        showCheckDialog(msg, Constants.getAddCheckSuccessMessage(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void showFailDialog(String message) {
        // Empty title, failure icon and no click listener.
        showCheckDialog("", message, R.drawable.ic_defeat, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView lifecycle calls are forwarded only after init has created the map.
        if (map != null) {
            binding.mapView.onResume();
        }
        //判断定位是否打开
        if (!isLocationEnabled(this)) {
            AskForGPSPermission();
        }
    }

    /**
     * 判断定位是否打开
     *
     * @param mContext
     * @return true:已打开  false:未打开
     */
    public boolean isLocationEnabled(Context mContext) {
        // True when either GPS or the network provider is on; only both off gives false.
        boolean result = true;
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 跳转GPS设置页
     */
    public void AskForGPSPermission() {
        askForLocationPermission("此操作需要打开手机位置信息!");
    }

    public void askForLocationPermission(String msg) {
        showMessageDialog("权限申请", msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system location settings; the dialog gets no action for its second
                // button.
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
        // The map view is destroyed before super.onDestroy, then the location client is stopped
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
