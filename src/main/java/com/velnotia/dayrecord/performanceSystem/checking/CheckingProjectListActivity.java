/*
 * Lists the projects the signed-in employee can take attendance in, and lets them ask to join a
 * project by scanning its QR code. start wires the adapter so that tapping a row opens
 * NormalCheckingActivity with that ProjectInfo and tapping a row's image opens
 * ProjectTwoCodeActivity, then requetProjectInfo fetches the list. The top-right button launches
 * CaptureActivity; onActivityResult pulls a projectNo out of the scanned JSON and requestPersonAdd
 * submits the join request. Parsed replies reach the UI through the handler as code 1 (no data), 2
 * (list ready) or 3 (join result dialog).
 */
package com.velnotia.dayrecord.performanceSystem.checking;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.AlarmClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdevik.rvhelper.adapter.MultiItemTypeAdapter;
import com.google.gson.Gson;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.ActivityCodeManager;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_views.MyDialog;
import com.velnotia.dayrecord.common_views.rv.CusRecycleView;
import com.velnotia.dayrecord.performanceSystem.bean.ProjectInfo;
import com.velnotia.dayrecord.performanceSystem.checking.adapters.CkProjecyListRecyclerAdapter;
import com.velnotia.dayrecord.zxing.activity.CaptureActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;

/**
 * 描述：待考勤项目列表
 */

public class CheckingProjectListActivity extends BaseActivity {

    /**
     * Launcher that needs only a Context; no extras are passed, so the screen works from the
     * signed-in user alone.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CheckingProjectListActivity.class));
    }


    private static final String TAG = "CheckingProjectListActivity";

    @BindView(R.id.ck_project_recycler)
    CusRecycleView ck_project_recycler;
    @BindView(R.id.img_qrcode)
    ImageView img_qrcode;
    @BindView(R.id.data_relative)
    RelativeLayout data_relative;

    private CkProjecyListRecyclerAdapter ckpAdapter;
    /**
     * Filled by requetProjectInfo; both click listeners index straight into it by adapter
     * position.
     */
    private ArrayList<ProjectInfo> projectInfos;
    /**
     * Held as a field so the dialog's btn_know click in onClick can dismiss it; it is replaced
     * each time a join result arrives.
     */
    private MyDialog.Builder builder_know;


    /**
     * Codes: 1 shows the no-data panel, 2 shows the parsed project list, 3 builds the join-result
     * dialog from the text in obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code 1 does not show msg.obj; only the no-data panel appears.
                case 1:
                    setRightIcon(R.drawable.icon_qr_code);
                    showNOData(true);
                    break;

                case 2:
                    // An empty list also falls back to the no-data panel.
                    if (projectInfos.size() > 0) {
                        setRightIcon(R.drawable.icon_qr_code);
                        // The adapter is given the whole list after parsing has finished.
                        ckpAdapter.update(projectInfos);
                        showNOData(false);
                    } else {
                        setRightIcon(R.drawable.icon_qr_code);
                        showNOData(true);
                    }
                    break;
                case 3:
                    builder_know = new MyDialog.Builder(CheckingProjectListActivity.this);
                    View view = getLayoutInflater().inflate(R.layout.mydialog_card_ok, null);
                    builder_know.setContentView(view);
                    TextView tv_message = view.findViewById(R.id.tv_message);
                    TextView tv_message2 = view.findViewById(R.id.tv_message2);
                    ImageView img_title = view.findViewById(R.id.img_title);
                    // Success is recognised only by the exact text set in requestPersonAdd; any
                    // other text is a server message, shown as a failure in red with the defeat
                    // icon.
                    if (msg.obj.equals("申请成功")) {
                        tv_message.setText("申请成功!");
                        tv_message2.setText("请等待项目经理确认!");
                    } else {
                        tv_message.setText("申请失败!");
                        tv_message.setTextColor(Color.RED);
                        tv_message2.setText((String)msg.obj);
                        img_title.setImageResource(R.drawable.ic_defeat);
                    }
                    // The activity itself handles this button, which lands in the btn_know case of
                    // onClick.
                    view.findViewById(R.id.btn_know).setOnClickListener(CheckingProjectListActivity.this);
                    builder_know.create().show();
                    break;

            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checking_project_list;
    }

    @Override
    protected void start() {
        setLeftIcon(R.drawable.icon_btn_back);
        setRightIcon(R.drawable.icon_qr_code);
        setTitle("选择项目");
        projectInfos = new ArrayList<>();
        ckpAdapter = new CkProjecyListRecyclerAdapter(this);


        ck_project_recycler.setAdapter(ckpAdapter);
        ckpAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int i) {
                // Guards the position against a null or empty list, an index out of range and a
                // null entry; for example, position 3 with three projects opens nothing.
                if (projectInfos!= null && projectInfos.size() > 0 && i > -1 && i < projectInfos.size() &&projectInfos.get(i)!=null) {
                    Intent intent = new Intent(CheckingProjectListActivity.this, NormalCheckingActivity.class);
                    // The cast requires ProjectInfo to be Serializable, otherwise a
                    // ClassCastException is thrown here.
                    intent.putExtra("projectInfo", (Serializable) projectInfos.get(i));
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int i) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

        ckpAdapter.setOnImgClickListener(new CkProjecyListRecyclerAdapter.OnImgListener() {
            @Override
            public void onImgClick(View v, int pos) {
                // Opens the QR code screen for the project whose row image was tapped.
                ProjectTwoCodeActivity.startActivity(CheckingProjectListActivity.this, projectInfos.get(pos));
            }
        });

        requetProjectInfo();
    }

    //请求项目列表
    private void requetProjectInfo() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The list is looked up by the signed-in user's name sent as employeeNo.
        params.put("employeeNo", RP.user_info.user_name);
        String url = RP.urls.url_sz_employee_pi;
        OkHttpUtils.get().postAsynHttp(url, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String msg) {
                toast("错误：" + msg.toString());
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonBody = new JSONObject(json).getJSONObject("RSP_BODY");
                    JSONObject replyInfo = jsonBody.getJSONObject("replyInformation");
                    Message msg = new Message();
                    if (replyInfo.getString("responseType").equals("N")) {
                        // In a success reply, a present but empty projectList gives code 1 with
                        // the server message; if projectList is absent, msg.what keeps its default
                        // 0 and the handler does nothing.
                        if (jsonBody.has("projectList")) {
                            JSONArray array = jsonBody.getJSONArray("projectList");
                            if (array.length() > 0) {
                                // Every project in the array is read into the list.
                                for (int j = 0; j < array.length(); j++) {
                                    ProjectInfo info = new Gson().fromJson(array.get(j).toString(), ProjectInfo.class);
                                    // Entries are appended to the existing list, which is not
                                    // cleared in this method.
                                    projectInfos.add(info);
                                }
                                msg.what = 2;
                            } else {
                                msg.what = 1;
                                msg.obj = replyInfo.getString("responseMessage");
                            }
                        }
                    } else {
                        msg.what = 1;
                        msg.obj = replyInfo.getString("responseMessage");
                    }
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    // A parse error is only logged, so no message is sent and the screen keeps its
                    // current state.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_btn_left:
                finish();
                break;
            case R.id.topbar_btn_right:
                //二维码扫描
                CaptureActivity.startActivity(this, ActivityCodeManager.PROJECT_ACTIVITY_REQUEST_QRCODE_SCAN, "CKProjectList");
                break;
            case R.id.btn_know:
                // builder_know is set when the code-3 dialog is built, the only place btn_know
                // gets this listener.
                builder_know.DialogDismiss();
                break;
        }

    }

    //设置闹钟
    private boolean setSystemAlarmClock() {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return false;
        }
        Intent mIntent = new Intent(AlarmClock.ACTION_SET_ALARM);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mIntent.putExtra(AlarmClock.EXTRA_SKIP_UI, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //api 19才有此字段
            mIntent.putExtra(AlarmClock.EXTRA_VIBRATE,true);
        }
        try {
            context.startActivity(mIntent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 描述：二维码扫描
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted; only the request code and a non-null data Intent are
        // checked.
        if (requestCode == ActivityCodeManager.PROJECT_ACTIVITY_REQUEST_QRCODE_SCAN && data != null) {
            String result = data.getStringExtra("result");
            // Scan text must be a JSON object with a projectNo key: {"projectNo":"P01"} sends a
            // join request for P01, while any other text is logged and dropped.
            if (result != null && !result.equals("")) {
                JSONObject js = null;
                try {
                    js = new JSONObject(result);
                    String projectNo = js.getString("projectNo");
                    requestPersonAdd(projectNo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //申请加入扫码得到的项目
    private void requestPersonAdd(String projectNo) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The join request sends the user's name as employeeId, while the list query sends it as
        // employeeNo.
        params.put("employeeId", RP.user_info.user_name);
        params.put("projectNo", projectNo);
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_peroson_add_code, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String msg) {
                toast("错误：" + msg.toString());
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonBody = new JSONObject(json).getJSONObject("RSP_BODY");
                    JSONObject replyInfo = jsonBody.getJSONObject("replyInformation");
                    Message msg = new Message();
                    // Every parsed reply becomes a code-3 dialog; success is signalled by the
                    // fixed text the handler compares against, failure by the server's
                    // responseMessage.
                    msg.what = 3;
                    if (replyInfo.getString("responseType").equals("N")) {
                        msg.obj = "申请成功";
                    } else {
                        msg.obj = replyInfo.getString("responseMessage");
                    }
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * true shows data_relative, the panel used when there is no data; false hides it.
     */
    private void showNOData(boolean b) {
        if (b) {
            data_relative.setVisibility(View.VISIBLE);
        } else data_relative.setVisibility(View.GONE);
    }
}
