/*
 * Lets the user file a make-up attendance punch for one of their projects. It loads the employee's
 * project list and preselects the first project. It also keeps tracking the device's location and
 * street address, then posts the punch with the chosen date and a check-in or check-out status.
 * Replies from the two asynchronous HTTP requests reach the views through the handler, whose
 * message codes 1, 2 and 3 mean error toast, project list loaded and punch result. The submit
 * button stays disabled until a non-empty project list arrives. Submission also needs location
 * services on, the location permission granted and a status picked. Latitude, longitude and
 * address are shared fields overwritten by each fix and geocode answer, so a punch carries
 * whatever arrived last.
 */
package com.velnotia.dayrecord.performanceSystem.addChecking;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.DateUtil;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_views.MyDialog;
import com.velnotia.dayrecord.common_views.PickerView;
import com.velnotia.dayrecord.performance.view.PopUpWindowProjectList;
import com.velnotia.dayrecord.performanceSystem.bean.ProjectInfo;
import com.velnotia.dayrecord.performanceSystem.bean.PushCardTimesInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the geocode-search listener so that the reverse-geocode queries started from
 * mLocationListener report their answers back into this activity.
 */
public class AddCheckingActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {
    private static final String TAG = "=====AddCheckingActivity:";
    @BindView(R.id.choose_time)
    RelativeLayout choose_time;
    @BindView(R.id.push_card)
    Button push_card;
    @BindView(R.id.linear_bg)
    LinearLayout linear_bg;
    @BindView(R.id.baogong_info)
    TextView baogong_info;
    @BindView(R.id.normal_info)
    TextView normal_info;
    @BindView(R.id.relative_over_time)
    RelativeLayout relative_over_time;
    @BindView(R.id.linear_normal)
    LinearLayout linear_normal;
    @BindView(R.id.relative_bg_time)
    RelativeLayout relative_bg_time;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * The checked button in this group decides the status code sent with the punch; see the
     * listener set up in start.
     */
    @BindView(R.id.status)
    RadioGroup add_status;
    @BindView(R.id.relate_all)
    RelativeLayout relate_all;
    @BindView(R.id.over_work_time)
    TextView over_work_time;
    @BindView(R.id.relayive_normal_data)
    RelativeLayout relayive_normal_data;
    @BindView(R.id.normal_data)
    TextView normal_data;
    //项目下拉列表
    @BindView(R.id.tv_spinner_title)
    TextView tv_spinner_title;
    @BindView(R.id.img_spinner_title)
    ImageView img_spinner_title;
    @BindView(R.id.layout_title)
    LinearLayout layout_title;
    @BindView(R.id.tv_add_time)
    TextView tv_add_time;
    //PM信息
    @BindView(R.id.pm_id)
    TextView pm_id;
    @BindView(R.id.pm_name)
    TextView pm_name;

    /**
     * Captured once when the activity is created. showDatePicker opens on this year and month
     * every time, so the calendar does not follow a date picked earlier.
     */
    private Calendar mCalendar = Calendar.getInstance();
    /**
     * Written only by permissionListener: true after the fine-location permission is granted,
     * false after a denial. While it is false, the submit click asks for the permission again
     * instead of sending.
     */
    boolean checkP = false;
    /**
     * Empty until a radio button is picked. requestAddCard refuses to send while it is empty;
     * otherwise it holds "1" or "2".
     */
    private String status = "";
    /**
     * Zero until the first successful fix. The coordinates are sent as strings built with + "", so
     * a punch made before any fix carries "0.0" for both.
     */
    private double finalLatitude = 0;
    private double finalLongitude = 0;
    /**
     * Address text from the latest successful reverse-geocode, sent as punchPlace; it stays empty
     * until one arrives.
     */
    private String formatAddress = "";

    /**
     * Created once in initLocation and released in onDestroy. The listener drops any fix that
     * arrives while this is null.
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * Each fix with error code 0 stores its coordinates and then starts an asynchronous
     * reverse-geocode of that point with a search radius of 100. The answer comes back to
     * onRegeocodeSearched. A fix with any other error code is ignored, leaving the earlier
     * coordinates in place.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != mLocationClient) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        //获取经纬度
                        finalLatitude = aMapLocation.getLatitude();
                        finalLongitude = aMapLocation.getLongitude();
                        //位置信息，逆地理编码
                        GeocodeSearch geocodeSearch = new GeocodeSearch(AddCheckingActivity.this);
                        geocodeSearch.setOnGeocodeSearchListener(AddCheckingActivity.this);
                        LatLonPoint latLonPoint = new LatLonPoint(finalLatitude, finalLongitude);
                        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP);
                        geocodeSearch.getFromLocationAsyn(query);
                    }
                }
            }
        }
    };

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 逆地理编码查询回调
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                formatAddress = result.getRegeocodeAddress().getFormatAddress();
                LatLonPoint latLonPoint = result.getRegeocodeQuery().getPoint();
                finalLatitude = latLonPoint.getLatitude();
                finalLongitude = latLonPoint.getLongitude();
                NLog.e(TAG + formatAddress);
            }
        }
    }
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_checking;
    }

    @Override
    protected void start() {
        setLeftIcon(R.drawable.icon_btn_back);
        setTitle("补打卡");
        pushCardTimesInfos = new ArrayList<>();
        selectedProjectInfo = new ProjectInfo();
        projectInfos = new ArrayList<>();
        // The activity itself is the click listener for these rows and buttons; onClick dispatches
        // on the view id.
        choose_time.setOnClickListener(this);
        baogong_info.setOnClickListener(this);
        normal_info.setOnClickListener(this);
        requetProjectInfo();
        relative_bg_time.setOnClickListener(this);
        relative_over_time.setOnClickListener(this);
        push_card.setOnClickListener(this);
        relayive_normal_data.setOnClickListener(this);
        String date = DateUtil.getStringDate();
        normal_data.setText(date);
        tv_add_time.setText(date);
        new_date = date;
        // Re-enabled only by handler message 2, after at least one project has been loaded.
        push_card.setEnabled(false);
        // Maps the two radio buttons to status codes "1" and "2"; any other id leaves status as it
        // was.
        add_status.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.status_1:
                        status = "1";
                        break;
                    case R.id.status_2:
                        status = "2";
                        break;
                    default:
                        break;
                }
            }
        });

        // The permission request and the start of location tracking are independent. initLocation
        // runs right away whether or not permission has been granted, and checkP only gates
        // submission.
        requestPermission();
        initLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断是否开启定位
        if (!isLocationEnabled(AddCheckingActivity.this)) {
            //未开启定位，请先开启gps
            AskForGPSPermission();
        }
    }

    private AMapLocationClientOption mLocationOption = null;

    /**
     * The null check keeps a single client across repeated calls. It asks for high-accuracy fixes
     * every 2000 ms, and they keep coming until onDestroy releases the client.
     */
    private void initLocation() {
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(AddCheckingActivity.this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mLocationClient.setLocationListener(mLocationListener);
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(2000);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.baogong_info:
                TextDialog("请输入报工说明", baogong_info);
                break;
            case R.id.topbar_btn_left:
                finish();
                break;
            case R.id.normal_info:
                TextDialog("请输入补打卡说明", normal_info);
                break;
            case R.id.push_card:
                // Submission passes three gates in order. First, location services must be on, or
                // the GPS prompt shows. Second, the permission must be granted, or it is requested
                // again and nothing is sent. Third, the user must confirm the dialog. After that,
                // requestAddCard still checks that a status was picked.
                if (isLocationEnabled(this)){
                    if (checkP) {
                        MyDialog.Builder builder = new MyDialog.Builder(AddCheckingActivity.this);
                        builder.setTitle("提示");
                        builder.setMessage("确定提交补打卡？");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                requestAddCard("0");
                            }
                        }).create().show();
                    } else {
                        requestPermission();
                    }
                }else{
                    AskForGPSPermission();
                }
                break;
            case R.id.relative_bg_time:
                // Picks a reported-work duration of 1 to 12 or the 满勤 entry. Numbers get the hour
                // suffix and the last entry is shown as it is, so picking 8 shows "8小时". The value
                // goes only to tv_time; requestAddCard does not read it.
                MyDialog.Builder builder = new MyDialog.Builder(AddCheckingActivity.this);
                builder.setTitle("请选择报工时长");
                View view_add = getLayoutInflater().inflate(R.layout.mydialog_bg_time, null);
                builder.setContentView(view_add);
                final PickerView pickerView = (PickerView) view_add.findViewById(R.id.picker);
                ArrayList<String> datas = new ArrayList<>();
                datas.add("1");
                datas.add("2");
                datas.add("3");
                datas.add("4");
                datas.add("5");
                datas.add("6");
                datas.add("7");
                datas.add("8");
                datas.add("9");
                datas.add("10");
                datas.add("11");
                datas.add("12");
                datas.add("满勤");
                pickerView.setData(datas);
                pickerView.setSelected(0);
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        if (pickerView.getSelected().equals("满勤")) {
                            tv_time.setText(pickerView.getSelected());
                        } else {
                            tv_time.setText(pickerView.getSelected() + "小时");
                        }
                    }
                }).create().show();
                break;
            case R.id.relative_over_time:
                MyDialog.Builder over_time = new MyDialog.Builder(AddCheckingActivity.this);
                over_time.setTitle("请输入加班时长");
                View view_edit = getLayoutInflater().inflate(R.layout.mydialog_edittext, null);
                over_time.setContentView(view_edit);
                final EditText edit_in = (EditText) view_edit.findViewById(R.id.edit_in);
                // The numeric input type limits entry to digits. An empty entry still produces the
                // suffix on its own, and over_work_time is not part of the punch request.
                edit_in.setInputType(InputType.TYPE_CLASS_NUMBER);
                over_time.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        over_work_time.setText(edit_in.getText().toString() + "小时");
                        dialogInterface.dismiss();
                    }
                }).create().show();
                break;
            case R.id.choose_time:
                // Both date rows share showDatePicker and new_date. Only normal_data is read when
                // the punch is sent.
                showDatePicker(tv_add_time);
                break;
            case R.id.relayive_normal_data:
                showDatePicker(normal_data);
                break;
            case R.id.linear_sp:
            case R.id.tv_spinner_title:
            case R.id.img_spinner_title:
                // The project list opens only with two or more projects, because with a single
                // project it is already selected by handler message 2.
                if (projectInfos.size() > 1) {
                    //显示下拉列表
                    showProjectSpinner();
                }
                break;
            case R.id.btn_know:
                // Belongs to the result dialog from handler message 3. Closing it also finishes
                // the activity, whether the punch succeeded or failed.
                builder_know.DialogDismiss();
                finish();
                break;
        }
    }

    /**
     * Toggles the project popup. An open popup is closed and the arrow turned back. A closed one
     * is shown only when the list has loaded and the popup exists; otherwise the click is flagged
     * and the list is fetched again.
     */
    private void showProjectSpinner() {
        NLog.i("showProjectSpinner");
        if (null != orgPopUpWindow && orgPopUpWindow.isShow()) {
            orgPopUpWindow.dismissWindow();
            dissmisAnimation();
        } else {
            if (isGetOrgData && null != orgPopUpWindow) {
                orgPopUpWindow.showpopUpWindow();
                showAnimation();
            } else {
                isClickedProjectListWindow = true;
                requetProjectInfo();
            }
        }
    }

    /**
     * Builds a six-field date and time chooser and writes the result into normal_data in the form
     * year-MM-dd HH:mm:ss. Any month, day, hour, minute or second of 9 or below gets a leading
     * zero, so month 3 becomes "03" and minute 5 becomes "05", while 12 stays "12".
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择时间");
        //    设置布局
        View view = getLayoutInflater().inflate(R.layout.timechoose, null);
        builder.setView(view);
        final NumberPicker year = (NumberPicker) view.findViewById(R.id.year);
        final NumberPicker month = (NumberPicker) view.findViewById(R.id.month);
        final NumberPicker day = (NumberPicker) view.findViewById(R.id.day);
        final NumberPicker hours = (NumberPicker) view.findViewById(R.id.hours);
        final NumberPicker minute = (NumberPicker) view.findViewById(R.id.minute);
        final NumberPicker second = (NumberPicker) view.findViewById(R.id.second);
        //    对各个控件进行设置
        initNumberPicker(year, month, day, hours, minute, second);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                   // The padded parts are kept as fields of the listener and rebuilt from the
                   // pickers on each press of the confirm button.
                   private String mon;
                   private String d;
                   private String h;
                   private String m;
                   private String s;

                   public void onClick(DialogInterface dialog, int which) {
                       if (month.getValue() <= 9) {

                           mon = 0 + "" + month.getValue();
                       } else {

                           mon = "" + month.getValue();
                       }
                       if (day.getValue() <= 9) {
                           d = 0 + "" + day.getValue();
                       } else {
                           d = "" + day.getValue();
                       }
                       if (hours.getValue() <= 9) {
                           h = 0 + "" + hours.getValue();
                       } else {
                           h = "" + hours.getValue();
                       }
                       if (minute.getValue() <= 9) {
                           m = 0 + "" + minute.getValue();
                       } else {
                           m = "" + minute.getValue();
                       }
                       if (second.getValue() <= 9) {
                           s = 0 + "" + second.getValue();
                       } else {
                           s = "" + second.getValue();
                       }
                       normal_data.setText(year.getValue() + "-" + mon + "-" + d + " " + h + ":" + m + ":" + s);

                   }
               }
        );
        builder.show();
    }

    //    设置NumberPicker得属性
    private void initNumberPicker(NumberPicker year, NumberPicker month, NumberPicker day,
                                  NumberPicker hours, NumberPicker minute, NumberPicker second) {
        Calendar c = Calendar.getInstance();
        int myear = c.get(Calendar.YEAR);//当前年
        int mmonth = c.get(Calendar.MONTH) + 1;//当前月
        int mday = c.get(Calendar.DAY_OF_MONTH);//日
        int mhour = c.get(Calendar.HOUR_OF_DAY);//时
        int mminute = c.get(Calendar.MINUTE);//分
        int msecond = c.get(Calendar.SECOND);//秒
        Log.e("time", mmonth + "月" + mday + "日");
//       设置NumberPicker得最大值和最小值，以及当前值
        year.setMaxValue(3000);
        year.setMinValue(2000);
        month.setMaxValue(12);
        month.setMinValue(1);
        // Day starts at 1 to 31 here and is narrowed by the month checks below, once the current
        // month is known.
        day.setMaxValue(31);
        day.setMinValue(1);
        hours.setMaxValue(24);
        hours.setMinValue(1);
        minute.setMaxValue(59);
        minute.setMinValue(0);
        second.setMaxValue(59);
        second.setMinValue(0);
        year.setValue(myear);
        month.setValue(mmonth);
        day.setValue(mday);
        hours.setValue(mhour);
        minute.setValue(mminute);
        second.setValue(msecond);
//        对month值进行判断 从而设置day的值

        if (mmonth == 1 || mmonth == 3 || mmonth == 5 || mmonth == 7 || mmonth == 8 || mmonth == 10 || mmonth == 12) {
            day.setMaxValue(31);
            day.setMinValue(1);
        } else if (mmonth == 2) {
            if ((myear % 4 == 0 && myear % 100 != 0) || (myear % 400 == 0)) {
                day.setMaxValue(29);
                day.setMinValue(1);
            } else {
                day.setMaxValue(28);
                day.setMinValue(1);
            }

        } else {
            day.setMaxValue(30);
            day.setMinValue(1);
        }
//        对年 月 进行设置监听
        year.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                newVal_year = newVal;
                Log.e("year", newVal_year + "");
                if ((newVal % 4 == 0 && newVal % 100 != 0) || (newVal % 400 == 0)) {
                    if (newVal_month == 2) {
                        day.setMaxValue(29);
                        day.setMinValue(1);
                    } else if (newVal_month == 1 || newVal_month == 3 || newVal_month == 5 || newVal_month == 7 || newVal_month == 8 || newVal_month == 10 || newVal_month == 12) {
                        day.setMaxValue(31);
                        day.setMinValue(1);
                    } else {
                        day.setMaxValue(30);
                        day.setMinValue(1);
                    }
                } else {
                    if (newVal_month == 2) {
                        day.setMaxValue(28);
                        day.setMinValue(1);
                    } else if (newVal_month == 1 || newVal_month == 3 || newVal_month == 5 || newVal_month == 7 || newVal_month == 8 || newVal_month == 10 || newVal_month == 12) {
                        day.setMaxValue(31);
                        day.setMinValue(1);
                    } else {
                        day.setMaxValue(30);
                        day.setMinValue(1);
                    }
                }
            }
        });
        // On a month change, the day range is recomputed from the new month. February uses
        // newVal_year, the year last chosen on the year picker.
        month.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                newVal_month = newVal;
                Log.e("month", "" + newVal);
                if (newVal == 1 || newVal == 3 || newVal == 5 || newVal == 7 || newVal == 8 || newVal == 10 || newVal == 12) {
                    day.setMaxValue(31);
                    day.setMinValue(1);
                } else if (newVal == 2) {
                    if ((newVal_year % 4 == 0 && newVal_year % 100 != 0) || (newVal_year % 400 == 0)) {
                        day.setMaxValue(29);
                        day.setMinValue(1);
                    } else {
                        day.setMaxValue(28);
                        day.setMinValue(1);
                    }

                } else {
                    day.setMaxValue(30);
                    day.setMinValue(1);
                }
            }
        });
    }

    /**
     * 说明对话框输入文字
     */
    private void TextDialog(String title, final TextView target) {
        MyDialog.Builder builder = new MyDialog.Builder(AddCheckingActivity.this);
        builder.setTitle(title);
        View view = getLayoutInflater().inflate(R.layout.mydialog_edittext, null);
        builder.setContentView(view);
        final EditText edit_info = (EditText) view.findViewById(R.id.edit_in);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                target.setText(edit_info.getText().toString());
                dialogInterface.dismiss();
            }
        }).create().show();
    }

    /**
     * Held as a field so that the btn_know branch of onClick can dismiss the result dialog built
     * by message 3.
     */
    private MyDialog.Builder builder_know;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String error_result = (String) msg.obj;
                    toast(error_result);
                    break;
                case 2:
                    // With at least one project, the first becomes the selection and its number
                    // and name are shown. The submit button is enabled, and the normal punch
                    // section replaces the reported-work section. An empty list hides the whole
                    // form, and either dialog button finishes the activity.
                    if (projectInfos != null && projectInfos.size() > 0) {
                        relate_all.setVisibility(View.VISIBLE);
                        push_card.setEnabled(true);
                        push_card.setBackgroundResource(R.drawable.icon_punch_card);
                        selectedProjectInfo = projectInfos.get(0);
                        isGetOrgData = true;
                        pm_id.setText(selectedProjectInfo.getProjectNo());
                        pm_name.setText(selectedProjectInfo.getProjectName());
                        linear_normal.setVisibility(View.VISIBLE);
                        linear_bg.setVisibility(View.GONE);
                    } else {
                        relate_all.setVisibility(View.GONE);
                        AlertDialog.Builder builder = new AlertDialog.Builder(AddCheckingActivity.this);
                        builder.setTitle("提示");
                        builder.setMessage("您还没有项目,不能进行补打卡操作！");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                finish();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                finish();
                            }
                        }).create().show();
                    }
                    break;

                case 3:
                    builder_know = new MyDialog.Builder(AddCheckingActivity.this);
                    View view1 = getLayoutInflater().inflate(R.layout.mydialog_card_ok, null);
                    builder_know.setContentView(view1);
                    TextView tv_msg = (TextView) view1.findViewById(R.id.tv_message);
                    TextView tv_msg2 = (TextView) view1.findViewById(R.id.tv_message2);
                    ImageView img_title = (ImageView) view1.findViewById(R.id.img_title);
                    // An obj equal to "ok" means success. Any other string is shown in red as the
                    // failure reason, with the failure icon.
                    if (msg.obj.equals("ok")) {
                        tv_msg.setText("补打卡成功!");
                        tv_msg2.setText("上班不迟到，下班不早退!");
                    } else {
                        tv_msg.setText("补打卡失败！");
                        tv_msg.setTextColor(Color.RED);
                        tv_msg2.setText((String) msg.obj);
                        img_title.setImageResource(R.drawable.ic_defeat);
                    }
                    // Routes btn_know to onClick, which dismisses this dialog and finishes the
                    // activity.
                    view1.findViewById(R.id.btn_know).setOnClickListener(AddCheckingActivity.this);
                    builder_know.create().show();
                    break;
            }
        }
    };

    /**
     * Posts the punch under the logged-in user's name as employeeId, with the selected project's
     * number, the status, the text of normal_data as the date, and the last known address and
     * coordinates. A missing status stops it with a toast before any request is made.
     */
    private void requestAddCard(String type) {
        if (status.equals("")) {
            toast("请选择补打卡类型：签到或者签退！");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("employeeId", RP.user_info.user_name);
        params.put("projectNo", selectedProjectInfo.projectNo);
        params.put("status", status);
        params.put("punchCardDate", normal_data.getText().toString());
        params.put("punchPlace", formatAddress);
        params.put("longitude", finalLongitude + "");
        params.put("latitude", finalLatitude + "");

        // A network failure only toasts. A parsed reply always becomes message 3, so the result
        // dialog appears for both success and a server-side refusal.
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_insert_add_pc, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String msg) {
                toast("错误：" + msg.toString());
            }

            @Override
            public void onSuccess(String msg) {
                JSONObject json_all;
                try {
                    // A reply that does not parse is logged and reported as a toast, so no result
                    // dialog appears for it.
                    json_all = new JSONObject(msg).getJSONObject("RSP_BODY");
                    JSONObject json_info = json_all.getJSONObject("replyInformation");
                    Message message = new Message();
                    message.what = 3;
                    // responseType "N" is treated as success. Any other value counts as a failure,
                    // and its responseMessage becomes the dialog text.
                    if (json_info.getString("responseType").equals("N")) {
                        message.obj = "ok";
                    } else {
                        message.obj = json_info.getString("responseMessage");
                    }
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.obtainMessage(1, "返回数据有误，请确认补打卡结果！").sendToTarget();
                }
            }
        });
    }

    //获取项目列表
    private ArrayList<ProjectInfo> projectInfos;
    /**
     * Set by handler message 2 once projects are loaded; showProjectSpinner opens the popup only
     * when this is true.
     */
    private boolean isGetOrgData;
    /**
     * Set by showProjectSpinner when the popup is requested before the list is available, just
     * before it fetches the list again.
     */
    private boolean isClickedProjectListWindow;
    private PopUpWindowProjectList orgPopUpWindow;
    /**
     * Starts as an empty ProjectInfo from start. Message 2 replaces it with the first loaded
     * project, and its projectNo is what requestAddCard sends.
     */
    private ProjectInfo selectedProjectInfo;

    /**
     * Fetches the employee's projects and appends each parsed entry to projectInfos, then posts
     * message 2. A reply whose type is not "N" posts message 1 with the server's text, and a reply
     * that fails to parse posts message 1 with a fixed text.
     */
    private void requetProjectInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("employeeNo", RP.user_info.user_name);
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_employee_pi, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String msg) {
                toast("错误：" + msg.toString());
            }

            @Override
            public void onSuccess(String msg) {
                try {
                    JSONObject json = new JSONObject(msg);
                    JSONObject json_info = json.getJSONObject("RSP_BODY");
                    JSONObject json_info_next = json_info.getJSONObject("replyInformation");
                    Message message = new Message();
                    if (json_info_next.getString("responseType").equals("N")) {
                        // The project array sits in RSP_BODY next to replyInformation, not inside
                        // it.
                        JSONArray array = json_info.getJSONArray("projectList");
                        for (int i = 0; i < array.length(); i++) {
                            Gson gson = new Gson();
                            ProjectInfo projectInfo = gson.fromJson(array.get(i).toString(), ProjectInfo.class);
                            projectInfos.add(projectInfo);
                        }
                        message.what = 2;
                    } else {
                        message.what = 1;
                        message.obj = json_info_next.getString("responseMessage");
                    }
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.obtainMessage(1, "项目列表数据有误，请稍后重试！").sendToTarget();
                }
            }
        });
    }

    /**
     * Swaps in the xiala icon and turns the arrow by -180 degrees around its centre over 500 ms,
     * keeping the end state through setFillAfter.
     */
    private void showAnimation() {
        img_spinner_title.setImageResource(R.drawable.xiala);
        Animation anim = new RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setFillAfter(true);
        anim.setDuration(500);
        img_spinner_title.startAnimation(anim);
    }

    /**
     * Counterpart of showAnimation: it swaps in the shangla icon and turns the arrow by +180
     * degrees.
     */
    private void dissmisAnimation() {
        img_spinner_title.setImageResource(R.drawable.shangla);
        Animation anim = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setFillAfter(true);
        anim.setDuration(500);
        img_spinner_title.startAnimation(anim);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
    }

    /**
     * Asks for fine location through requestRuntimePermission; the outcome arrives in
     * permissionListener and sets checkP.
     */
    private void requestPermission() {
        requestRuntimePermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, permissionListener);
    }

    /**
     * The only code that assigns checkP: a grant sets it and a denial clears it.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onGranted() {
            checkP = true;
        }

        @Override
        public void onDenied(List<String> deniedPermission) {
            checkP = false;
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.longToast("这里需要打开您的定位权限才能进行定位！");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Last good date from showDatePicker, shared by both date rows. A bad pick leaves it
     * unchanged, so the row is set back to the previous value.
     */
    private String new_date;
    /**
     * Latest values from the year and month pickers in showDialog's chooser; each stays 0 until
     * its picker is moved.
     */
    private int newVal_year;
    private int newVal_month;
    private ArrayList<PushCardTimesInfo> pushCardTimesInfos;

    /**
     * Opens a single-date calendar on mCalendar's month inside a plain dialog. The chosen date is
     * written into tv_choose as year-MM-dd.
     */
    private void showDatePicker(final TextView tv_choose) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown first, then the picker replaces its window content at full width and
        // is centred.
        dialog.show();
        DatePicker picker = new DatePicker(this);
        picker.setDate(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1);
        picker.setMode(DPMode.SINGLE);
        picker.setTodayDisplay(true);
        picker.setHolidayDisplay(false);
        picker.setFestivalDisplay(false);
        picker.setDeferredDisplay(false);
        picker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                String[] split;
                String format_month, format_day;

                if (date != null && !date.equals("")) {
                    split = date.split("-");
                    // A null or empty date, or one with fewer than three parts after splitting on
                    // "-", shows an error toast. tv_choose still receives new_date, the last good
                    // value.
                    if (split.length > 2) {
                        // Values under 10 get one leading zero, so a month part "3" becomes "03"
                        // while "12" stays. A part that is not a number makes Integer.parseInt
                        // throw.
                        if (Integer.parseInt(split[1]) < 10) {
                            format_month = "0" + split[1];
                        } else {
                            format_month = split[1];
                        }
                        if (Integer.parseInt(split[2]) < 10) {
                            format_day = "0" + split[2];
                        } else {
                            format_day = split[2];
                        }
                        new_date = split[0] + "-" + format_month + "-" + format_day;
                    } else {
                        toast("时间有误！");
                    }
                } else {
                    toast("时间有误！");
                }
                tv_choose.setText(new_date);
                dialog.dismiss();
            }
        });
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setContentView(picker, params);
        dialog.getWindow().setGravity(Gravity.CENTER);
    }


    /**
     * Static launcher; the intent carries no extras, and the screen loads its own data.
     */
    public static void startActivity(Context activity) {
        Intent intent = new Intent(activity, AddCheckingActivity.class);
        activity.startActivity(intent);
    }

}
