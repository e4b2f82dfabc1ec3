/*
 * Runs the field check-in screen, which ties a punch to a scanned project and the user's current
 * place. On start it shows today's date, disables the punch button, asks for fine location
 * permission and starts an AMap client that reports a fix every 2000 ms. Each successful fix
 * stores its coordinates and starts an asynchronous reverse geocode, whose result stores the
 * address and coordinates again. Scanning a project QR code fills in the project name and number
 * and enables the punch button. A punch posts the stored employee, project, address and
 * coordinates; the reply is handed to the handler, which shows a result dialog whose button closes
 * the screen.
 */
package com.velnotia.dayrecord.performanceSystem.checking;

import butterknife.BindView;
import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.ActivityCodeManager;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_views.MyDialog;
import com.velnotia.dayrecord.zxing.activity.CaptureActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OutCheckingActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {
    private final static String TAG = "=======OutCheckingActivity:";

    public static void startActivity(Context context) {
        Intent starter = new Intent(context, OutCheckingActivity.class);
        context.startActivity(starter);
    }

    /**
     * Written by each successful fix and again by the reverse geocode result; both stay 0 until
     * the first fix and are read only when a punch is sent.
     */
    private double finalLatitude = 0;
    private double finalLongitude = 0;
    /**
     * Stays empty until the first successful reverse geocode, and onClick treats an empty value as
     * "still locating".
     */
    private String formatAddress = "";
    @BindView(R.id.edit_card)
    TextView edit_card;
    @BindView(R.id.pm_name)
    TextView pm_name;
    @BindView(R.id.pm_no)
    TextView pm_no;
    @BindView(R.id.card_data)
    TextView card_data;
    @BindView(R.id.push_card)
    Button push_card;
    /**
     * Set only by permissionListener; while false, pressing punch asks for the permission again
     * instead of punching.
     */
    boolean checkP = false;
    @Override
    protected void start() {
        setTitle("外勤签到");
        setRightIcon(R.drawable.icon_qr_code);
        setLeftIcon(R.drawable.icon_btn_back);
        String TimeStr="yyyy年MM月dd日";
        // Today's date with the year, month and day characters from TimeStr, formatted in the
        // device's default locale.
        String dateStr=new SimpleDateFormat(TimeStr).format(new Date(System.currentTimeMillis()));
        card_data.setText(dateStr);
        push_card.setOnClickListener(this);
        edit_card.setOnClickListener(this);
        // The button stays disabled and shows the no-punch image until onActivityResult reads a
        // project from a scanned code.
        push_card.setEnabled(false);
        push_card.setBackgroundResource(R.drawable.icon_no_punch);
        requestPermission();
        // Location starts right after the permission request, without waiting for
        // permissionListener to report the answer.
        initLocation();
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so coming back from the system settings checks the location
        // service again.
        if (!isLocationEnabled(this)) {
            AskForGPSPermission();
        }
    }

    private void requestPermission() {
        requestRuntimePermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, permissionListener);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_out_checking;
    }

    private AMapLocationClientOption mLocationOption;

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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only request code 1 is handled here: a denied first result shows a toast, and every
            // other code goes to the superclass.
            case 1:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.longToast("这里需要打开您的定位权限才能进行定位！");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    private void initLocation() {
        // The null check keeps a second call from creating a second client; the first client keeps
        // running.
        if (null == mLocationClient) {
            mLocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mLocationClient.setLocationListener(mLocationListener);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(2000);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        }
    }


    /**
     * Created in initLocation and released in onDestroy.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (null != mLocationClient) {
                if (amapLocation != null) {
                    final AMapLocation location = amapLocation;
                    if (location == null) {
                        return;
                    }
                    if (location != null) {
                        // An error code of 0 is a successful fix; fixes with any other code are
                        // ignored, so the last stored values remain.
                        if (location.getErrorCode() == 0) {
                            //定位成功回调信息，设置相关消息
                            finalLatitude = location.getLatitude();//获取纬度
                            finalLongitude = location.getLongitude();//获取经度
                            // Each fix builds its own GeocodeSearch and query, so with a
                            // two-second interval a new reverse geocode starts about every two
                            // seconds.
                            GeocodeSearch mGeocodeSearch = new GeocodeSearch(OutCheckingActivity.this);
                            mGeocodeSearch.setOnGeocodeSearchListener(OutCheckingActivity.this);
                            LatLonPoint latLonPoint = new LatLonPoint(finalLatitude, finalLongitude);
                            // Asks for the address within a 100 m radius of the fix, with the
                            // point given in AMap coordinates.
                            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP);
                            mGeocodeSearch.getFromLocationAsyn(regeocodeQuery);
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 1000 is AMap's success code; any other code, or a result without a formatted address,
        // leaves the stored address and coordinates unchanged.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                formatAddress = result.getRegeocodeAddress().getFormatAddress();
                LatLonPoint latLonPoint = result.getRegeocodeQuery().getPoint();
                // The stored coordinates are replaced with the point of the query that produced
                // this address, so the address and coordinates sent in a punch come from the same
                // query.
                finalLatitude = latLonPoint.getLatitude();
                finalLongitude = latLonPoint.getLongitude();
                NLog.e(TAG + formatAddress);
                NLog.e(TAG + finalLatitude);
                NLog.e(TAG + finalLongitude);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_btn_left:
                finish();
                break;
            case R.id.topbar_btn_right:
                gotoQrCodeScan();
                break;
            case R.id.edit_card:
                TextDialog("请输入外勤签到说明", edit_card);
                break;
            case R.id.push_card:
                // The checks run in order: location service, then permission, then a linked
                // project, then a stored address. The first one that fails shows a prompt instead
                // of a punch.
                if (isLocationEnabled(this)) {
                    if (checkP) {
                        if (pm_no.getText().equals("")){
                            ToastUtils.shortToast("请先通过扫描项目二维码来关联项目");
                        }else if (formatAddress.equals("")){
                            ToastUtils.shortToast("正在定位，请稍后再试");
                        }else {
                            punchOuterCard();
                        }
                    } else {
                        requestPermission();
                    }
                } else {
                    AskForGPSPermission();
                }
                break;

            // btn_know is the button in the result dialog built by the handler; it dismisses that
            // dialog and closes the screen whether the punch succeeded or failed.
            case R.id.btn_know:
                builder_know.DialogDismiss();
                finish();

                break;
        }
    }

    /**
     * The text is copied into target only when the user confirms; cancelling leaves the target's
     * current text as it was.
     */
    private void TextDialog(String Texttitle, TextView target){
        final MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitle(Texttitle);
        View view = getLayoutInflater().inflate(R.layout.mydialog_edittext, null);
        builder.setContentView(view);
        EditText edit_info = (EditText) view.findViewById(R.id.edit_in);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                dialogInterface.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                target.setText(edit_info.getText().toString());
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }
    private MyDialog.Builder builder_know;
    // Shows the punch result dialog; msg.obj is "ok" or the server's error message
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled, and punchOuterCard is the only sender shown.
            if (msg.what == 1) {
                builder_know = new MyDialog.Builder(OutCheckingActivity.this);
                View layout = getLayoutInflater().inflate(R.layout.mydialog_card_ok, null);
                builder_know.setContentView(layout);
                TextView tvMessage = layout.findViewById(R.id.tv_message);
                TextView tvMessage2 = layout.findViewById(R.id.tv_message2);
                ImageView img_title = layout.findViewById(R.id.img_title);
                if (msg.obj.equals("ok")){
                    tvMessage.setText("外勤签到成功!");
                    tvMessage2.setText("上班不迟到，下班不早退!");

                }else {
                    tvMessage.setText("外勤签到失败！");
                    tvMessage.setTextColor(Color.RED);
                    tvMessage2.setText((String) msg.obj);
                    img_title.setImageResource(R.drawable.ic_defeat);
                }
                layout.findViewById(R.id.btn_know).setOnClickListener(OutCheckingActivity.this);
                builder_know.create().show();
            }
        }
    };

    private void punchOuterCard(){
        HashMap<String, Object> params = new HashMap<>();
        // Place and coordinates are whatever the last successful geocode stored. onClick only
        // punches once a geocode has stored a place.
        params.put("employeeId", RP.user_info.user_name);
        params.put("name", RP.user_info.user_name2);
        // Appending "" turns the TextView's CharSequence into a String.
        params.put("projectNo", pm_no.getText() + "");
        params.put("place", formatAddress);
        // The doubles become text through Java's default conversion; for example 116.4 becomes
        // "116.4", and 0.0 is sent if no fix has arrived yet.
        params.put("longitude", finalLongitude + "");
        params.put("latitude", finalLatitude + "");
        params.put("groupNo", "1");

        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_insert_outer_punch, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String errorMsg) {
                    toast("错误：" + errorMsg.toString());
            }

            @Override
            public void onSuccess(String responseStr) {
                try {
                    JSONObject responseObj = new JSONObject(responseStr);
                    JSONObject responseBODY = responseObj.getJSONObject("RSP_BODY");
                    JSONObject replyInformation = responseBODY.getJSONObject("replyInformation");
                    Message message = new Message();
                    message.what = 1;
                    // "N" counts as success. Any other type shows responseMessage as the failure
                    // text. A missing key throws JSONException, which is caught and shown as an
                    // error toast.
                    if (replyInformation.getString("responseType").equals("N")) {
                        message.obj = "ok";
                    }else {
                        message.obj = replyInformation.getString("responseMessage");
                    }
                    // The parsed outcome goes to the handler, which builds and shows the dialog.
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    toast("错误：" + e.getMessage());
                }
            }
        });

    }


    private void gotoQrCodeScan() {
        // onActivityResult checks for this same request code.
        CaptureActivity.startActivity(this, ActivityCodeManager.OUTCHECKING_ACTIVITY_REQUEST_QRCODE_SCAN, "outChecking");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the scan started in gotoQrCodeScan are read here, and only when the
        // scanner returned data.
        if (requestCode == ActivityCodeManager.OUTCHECKING_ACTIVITY_REQUEST_QRCODE_SCAN) {
            if (data != null) {
                String result = data.getStringExtra("result");
                if (result != null && !result.equals("")) {
                    try {
                        // The scanned text must be a JSON object with string keys projectNo and
                        // projectName, for example {"projectNo":"P1","projectName":"Road"}, which
                        // matches what ProjectTwoCodeActivity encodes. A missing key or text that
                        // is not JSON throws, is only logged, and leaves the project fields and
                        // button as they were.
                        JSONObject jsonObject1 = new JSONObject(result);
                        String projectNo = jsonObject1.getString("projectNo");
                        String projectName = jsonObject1.getString("projectName");
                        pm_name.setText(projectName);
                        pm_no.setText(projectNo);
                        // A successful scan is the only place the punch button is enabled.
                        push_card.setEnabled(true);
                        push_card.setBackgroundResource(R.drawable.icon_punch_card);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            // Releases the client created in initLocation, which also ends the two-second updates.
            mLocationClient.onDestroy();
        }
    }
}
