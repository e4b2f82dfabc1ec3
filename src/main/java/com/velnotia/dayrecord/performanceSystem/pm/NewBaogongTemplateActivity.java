/*
 * Lets a project manager create, edit, copy or delete a work-report template by editing each value
 * in small dialogs and posting the whole form to a server. start reads the "from" extra. With "1"
 * it fills the views from the passed TemplateInfo; otherwise it hides the copy and delete buttons.
 * The text views and the four new_* overtime strings hold the form's state.
 * requestAddNewBGTemplate reads all of them to post to the add or update URL, and the back handler
 * compares them with templateInfo to decide whether to warn about changes. Network callbacks post
 * result codes to handler, which shows a toast and, on success, closes the screen.
 */
package com.velnotia.dayrecord.performanceSystem.pm;

import butterknife.BindView;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_views.MyDialog;
import com.velnotia.dayrecord.performanceSystem.bean.TemplateInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NewBaogongTemplateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read once in start before any click can arrive; every later branch compares it with the
     * literals "0" or "1".
     */
    private String from;//0：新增；1：编辑
    /**
     * Set only when from is "1". Each read of it sits behind a from check or in the delete path,
     * whose button new mode hides.
     */
    private TemplateInfo templateInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_baogong;
    }

    @BindView(R.id.linear_template_name) RelativeLayout linear_template_name;
    @BindView(R.id.relative_time1) RelativeLayout relative_time1;
    @BindView(R.id.relative_time2) RelativeLayout relative_time2;
    @BindView(R.id.relative_mq) RelativeLayout relative_mq;
    @BindView(R.id.relative_evection) RelativeLayout relative_evection;
    @BindView(R.id.relative_ShangHaiTang) RelativeLayout relative_ShangHaiTang;
    @BindView(R.id.relative_inside) RelativeLayout relative_inside;
    @BindView(R.id.relative_staffPool) RelativeLayout relative_staffPool;
    @BindView(R.id.relative_workDay_pay) RelativeLayout relative_workDay_pay;
    @BindView(R.id.relative_holiday_pay) RelativeLayout relative_holiday_pay;
    @BindView(R.id.btn_copy) Button btn_copy;
    @BindView(R.id.btn_delete) Button btn_delete;
    @BindView(R.id.tv_template) TextView tv_template;
    @BindView(R.id.tv_start_time) TextView tv_start_time;
    @BindView(R.id.tv_end_time) TextView tv_end_time;
    @BindView(R.id.tv_manqin) TextView tv_manqin;
    @BindView(R.id.tv_ShangHaiTang) TextView tv_ShangHaiTang;
    @BindView(R.id.tv_evection) TextView tv_evection;
    @BindView(R.id.tv_inside) TextView tv_inside;
    @BindView(R.id.tv_staffPool) TextView tv_staffPool;
    @BindView(R.id.tv_workDay_pay) TextView tv_workDay_pay;
    @BindView(R.id.tv_holiday_pay) TextView tv_holiday_pay;

    @Override
    protected void start() {

        // The extras bundle and its "from" string must be present, because from.equals is called
        // on the value directly.
        Bundle bundle = this.getIntent().getExtras();
        from = bundle.getString("from");
        // templateInfo must be assigned before initData runs, since initData reads every field
        // from it.
        if (from.equals("1")) {
            templateInfo = (TemplateInfo) bundle.getSerializable("templateInfo");
            // 编辑
            initData();
        } else {
            // 新增
            setTitle("新增报工模版");
            // The delete request needs templateInfo.chenckingTemplateNo, which does not exist in
            // new mode.
            btn_copy.setVisibility(View.GONE);
            btn_delete.setVisibility(View.GONE);
        }

        setLeftIcon(R.drawable.icon_btn_back);
        setRightIcon(R.mipmap.submmit);

        // One listener serves every clickable view; onClick dispatches on the view id.
        btn_copy.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        linear_template_name.setOnClickListener(this);
        relative_time1.setOnClickListener(this);
        relative_time2.setOnClickListener(this);
        relative_mq.setOnClickListener(this);
        relative_evection.setOnClickListener(this);
        relative_ShangHaiTang.setOnClickListener(this);
        relative_inside.setOnClickListener(this);
        relative_staffPool.setOnClickListener(this);
        relative_workDay_pay.setOnClickListener(this);
        relative_holiday_pay.setOnClickListener(this);


    }

    /**
     * Copies the stored template into the views and loads the overtime pay and hour strings into
     * the new_* fields. Those fields, not the summary text, are what later requests and
     * comparisons use.
     */
    private void initData() {
        setTitle(templateInfo.checkingTemplateName);
        tv_template.setText(templateInfo.checkingTemplateName);
        tv_start_time.setText(templateInfo.startWorkTimeAM);
        tv_end_time.setText(templateInfo.endWorkTimePM);
        tv_staffPool.setText(templateInfo.noBusySubsidy);
        tv_evection.setText(templateInfo.evectionSubsidy);
        tv_ShangHaiTang.setText(templateInfo.shangHaiTangSubsidy);
        tv_inside.setText(templateInfo.insideProject);
        tv_manqin.setText(templateInfo.fullWorkTimes);
        String workDayOvertimePay = templateInfo.workDayOvertimePay;
        String workDayOvertimeHour = templateInfo.workDayOvertimeHour;
        String holidayOvertimeHour = templateInfo.holidayOvertimeHour;
        String holidayOvertimePay = templateInfo.holidayOvertimePay;
        // A null or empty stored value becomes "", so every later equals call on the new_* fields
        // works on a non-null string.
        if (workDayOvertimePay != null && !workDayOvertimePay.equals("")) {
            new_work_pay = workDayOvertimePay;
        } else {
            new_work_pay = "";
        }
        if (workDayOvertimeHour != null && !workDayOvertimeHour.equals("")) {
            new_work_time = workDayOvertimeHour;
        } else {
            new_work_time = "";
        }
        if (holidayOvertimeHour != null && !holidayOvertimeHour.equals("")) {
            new_holiday_time = holidayOvertimeHour;
        } else {
            new_holiday_time = "";
        }
        if (holidayOvertimePay != null && !holidayOvertimePay.equals("")) {
            new_holiday_pay = holidayOvertimePay;
        } else {
            new_holiday_pay = "";
        }
        // An empty pay becomes "0", but an empty hour stays "". The hour decides which summary
        // format is shown, so its emptiness must survive.
        if (new_work_pay.equals("")) {
            new_work_pay = "0";
        }
        // A non-empty hour must parse as an integer. For example, pay "50" with hour "" or "0"
        // shows "50/小时", while pay "200" with hour "3" shows ">=3小时=200/次".
        if (new_work_time.equals("") || Integer.parseInt(new_work_time) == 0) {
            tv_workDay_pay.setText(new_work_pay + "/小时");
        } else {
            tv_workDay_pay.setText(">=" + new_work_time + "小时=" + new_work_pay + "/次");
        }
        if (new_holiday_pay.equals("")) {
            new_holiday_pay = "0";
        }
        // Same rule for the non-working-day values: an empty or zero hour means a per-hour rate,
        // and any other hour means a flat amount once that many hours are reached.
        if (new_holiday_time.equals("") || Integer.parseInt(new_holiday_time) == 0) {
            tv_holiday_pay.setText(new_holiday_pay + "/小时");
        } else {
            tv_holiday_pay.setText(">=" + new_holiday_time + "小时=" + new_holiday_pay + "/次");
        }
    }

    /**
     * Handles every click registered in start, plus the top bar's left and right buttons by their
     * view ids. Most cases only open a dialog, and the values change when its positive button is
     * pressed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_copy: {
                // 复制
                MyDialog.Builder builder_copy = new MyDialog.Builder(this);
                builder_copy.setTitle("提示");
                builder_copy.setMessage("确定复制此模版吗？");
                builder_copy.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // isCopy is set before the request. This makes requestAddNewBGTemplate
                        // append "copy" to the name and leave out the template number, and it lets
                        // handler pick the copy toast on success.
                        isCopy = true;
                        dialog.dismiss();
                        // 走添加接口
                        requestAddNewBGTemplate(RP.urls.url_sz_add_template);
                    }
                }).create().show();
                break;
            }
            case R.id.btn_delete: {
                // 删除
                MyDialog.Builder builder_delete = new MyDialog.Builder(this);
                builder_delete.setTitle("提示");
                builder_delete.setMessage("确定删除模版吗？");
                builder_delete.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The result arrives later through handler: code 2 closes the screen, and
                        // code 3 shows the server or parsing message.
                        requestDeleteTemplate();
                    }
                }).create().show();
                break;
            }
            case R.id.topbar_btn_left: {
                // 返回
                if (from.equals("0")) {
                    MyDialog.Builder builder = new MyDialog.Builder(this);
                    builder.setTitle("提示");
                    builder.setMessage("确定退出新建模版？");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).create().show();
                } else {
                    // Stored overtime values are normalised the same way initData does (an empty
                    // pay becomes "0", an empty hour ""), so that comparing them with the current
                    // fields cannot hit null.
                    String work_pay1 = templateInfo.workDayOvertimePay;
                    String work_time1 = templateInfo.workDayOvertimeHour;
                    String holiday_pay1 = templateInfo.holidayOvertimePay;
                    String holiday_time1 = templateInfo.holidayOvertimeHour;
                    if (work_pay1 != null && !work_pay1.equals("")) {
                    } else {
                        work_pay1 = "0";
                    }
                    if (work_time1 != null && !work_time1.equals("")) {
                    } else {
                        work_time1 = "";
                    }
                    if (holiday_pay1 != null && !holiday_pay1.equals("")) {
                    } else {
                        holiday_pay1 = "0";
                    }
                    if (holiday_time1 != null && !holiday_time1.equals("")) {
                    } else {
                        holiday_time1 = "";
                    }
                    // The name also counts as unchanged when it reads "未命名". The overtime
                    // comparison uses the raw new_* strings. For example, a stored null pay
                    // becomes "0" here, and initData also left new_work_pay at "0", so the two
                    // match.
                    if ((tv_template.getText().toString().equals(templateInfo.checkingTemplateName) || tv_template.getText().toString().equals("未命名"))
                            && tv_start_time.getText().toString().equals(templateInfo.startWorkTimeAM)
                            && tv_end_time.getText().toString().equals(templateInfo.endWorkTimePM)
                            && tv_manqin.getText().toString().equals(templateInfo.fullWorkTimes)
                            && tv_staffPool.getText().toString().equals(templateInfo.noBusySubsidy)
                            && tv_inside.getText().toString().equals(templateInfo.insideProject)
                            && tv_ShangHaiTang.getText().toString().equals(templateInfo.shangHaiTangSubsidy)
                            && tv_evection.getText().toString().equals(templateInfo.evectionSubsidy)
                            && (new_work_pay.equals(work_pay1))
                            && (new_work_time.equals(work_time1))
                            && (new_holiday_pay.equals(holiday_pay1))
                            && (new_holiday_time.equals(holiday_time1))) {
                        // Nothing differs from the stored template, so the screen closes without a
                        // prompt.
                        finish();
                    } else {
                        MyDialog.Builder builder = new MyDialog.Builder(this);
                        builder.setTitle("提示");
                        builder.setMessage("模版信息有变动\n是否退出？");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        }).create().show();
                    }
                }
                break;
            }
            case R.id.topbar_btn_right: {
                // 提交
                MyDialog.Builder builder_submmit = new MyDialog.Builder(this);
                builder_submmit.setTitle("提示");
                if (from.equals("0")) {
                    builder_submmit.setMessage("确定新建此模版吗？");
                } else {
                    builder_submmit.setMessage("确定更新此模版吗？");
                }
                builder_submmit.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The same request builder serves both actions; only the URL, and whether
                        // a template number is added, differ.
                        if (from.equals("0")) {
                            // 新建
                            requestAddNewBGTemplate(RP.urls.url_sz_add_template);
                        } else {
                            // 编辑
                            requestAddNewBGTemplate(RP.urls.url_sz_update_template);
                        }
                        dialog.dismiss();
                    }
                }).create().show();
                break;
            }
            case R.id.linear_template_name: {
                // 模版名称
                MyDialog.Builder builder_name = new MyDialog.Builder(this);
                builder_name.setTitle("模版名称");
                // Reuses the single-field layout that showNOMyDialog also inflates, but without a
                // numeric input type, so any text is accepted as a name.
                View view_name = getLayoutInflater().inflate(R.layout.mydialog_edittext, null);
                builder_name.setContentView(view_name);
                final EditText edit_in = (EditText) view_name.findViewById(R.id.edit_in);
                edit_in.setHint("模版名称");
                edit_in.setText(tv_template.getText().toString());
                // Places the cursor after the prefilled name so typing appends to it.
                edit_in.setSelection(tv_template.getText().toString().length());
                builder_name.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is copied back as entered, including an empty string;
                        // requestAddNewBGTemplate sends it unchanged.
                        tv_template.setText(edit_in.getText().toString());
                        dialog.dismiss();
                    }
                }).create().show();
                break;
            }
            case R.id.relative_inside: {
                // 本地项目补贴
                showNOMyDialog("本地驻场/内部公司项目补贴", "请设置本地驻场/内部公司项目补贴", tv_inside);
                break;
            }
            case R.id.relative_staffPool: {
                // 人员池补贴
                showNOMyDialog("人员池补贴", "请设置人员池补贴", tv_staffPool);
                break;
            }
            case R.id.relative_ShangHaiTang: {
                // 补贴
                showNOMyDialog("上海唐镇补贴", "请设置上海唐镇补贴", tv_ShangHaiTang);
                break;
            }
            case R.id.relative_evection: {
                // 出差补贴
                showNOMyDialog("外地出差项目补贴", "请设置外地出差项目补贴", tv_evection);
                break;
            }
            case R.id.relative_mq: {
                // 满勤工作时间
                showNOMyDialog("满勤时长", "请设置满勤时长", tv_manqin);
                break;
            }
            case R.id.relative_time1: {
                // 时间1
                String[] s = tv_start_time.getText().toString().split(":");
                TimePickerDialog dialog_timer1 = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    private String new_hourOfDay;
                    private String new_minute;
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Zero-padding keeps the "HH:mm" shape that the split above needs the next
                        // time. For example, 9 and 5 become "09:05".
                        if (hourOfDay < 10) {
                            new_hourOfDay = "0" + hourOfDay;
                        } else {
                            new_hourOfDay = hourOfDay + "";
                        }
                        if (minute < 10) {
                            new_minute = "0" + minute;
                        } else {
                            new_minute = minute + "";
                        }
                        tv_start_time.setText(new_hourOfDay + ":" + new_minute);
                    }
                }, Integer.parseInt(s[0]), Integer.parseInt(s[1]), true);
                dialog_timer1.show();
                break;
            }
            case R.id.relative_time2: {
                // 时间2
                String[] s2 = tv_end_time.getText().toString().split(":");
                TimePickerDialog dialog_timer2 = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    private String new_hourOfDay;
                    private String new_minute;
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        if (hourOfDay < 10) {
                            new_hourOfDay = "0" + hourOfDay;
                        } else {
                            new_hourOfDay = hourOfDay + "";
                        }
                        if (minute < 10) {
                            new_minute = "0" + minute;
                        } else {
                            new_minute = minute + "";
                        }
                        tv_end_time.setText(new_hourOfDay + ":" + new_minute);
                    }
                }, Integer.parseInt(s2[0]), Integer.parseInt(s2[1]), true);
                dialog_timer2.show();
                break;
            }
            case R.id.relative_workDay_pay: {
                // 工作日加班费
                showPayMyDialog("工作日加班费", tv_workDay_pay);
                break;
            }
            case R.id.relative_holiday_pay: {
                // 非工作日加班费
                showPayMyDialog("非工作日加班费", tv_holiday_pay);
                break;
            }
        }
    }

    /**
     * Posts the user name and template number to the delete URL. The result is reported through
     * handler and never changes the views directly.
     */
    private void requestDeleteTemplate() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("projectManagerId", RP.user_info.user_name);
        hashMap.put("chenckingTemplateNo", templateInfo.chenckingTemplateNo);
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_delete_template, hashMap, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String error) {
                toast("错误：" + error.toString());
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // The reply is expected as RSP_BODY.replyInformation. A missing key throws
                    // JSONException and lands in the catch below.
                    JSONObject body = new JSONObject(response).getJSONObject("RSP_BODY");
                    JSONObject jsonObject_rep = body.getJSONObject("replyInformation");
                    Message message = new Message();
                    // responseType "N" is treated as success. Any other value shows the server's
                    // responseMessage through code 3.
                    if (jsonObject_rep.getString("responseType").equals("N")) {
                        message.what = 2;
                    } else {
                        message.what = 3;
                        message.obj = jsonObject_rep.getString("responseMessage");
                    }
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message errorMessage = new Message();
                    errorMessage.what = 3;
                    errorMessage.obj = "错误：" + e.getMessage();
                    handler.sendMessage(errorMessage);
                }
            }
        });
    }

    /**
     * Builds the full template form from the current views and new_* fields and posts it to url.
     * The caller picks the add or update URL, and isCopy changes the name and whether a template
     * number is sent.
     */
    private void requestAddNewBGTemplate(String url) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("projectManagerId", RP.user_info.user_name);
        // The template type is always "1". The overtime start time, morning end time and afternoon
        // start time are always sent as empty strings.
        hashMap.put("templateTypeNo", "1");

        if (isCopy) {
            // 复制模版新建
            hashMap.put("checkingTemplateName", tv_template.getText().toString() + "copy");
        } else {
            // 其他
            hashMap.put("checkingTemplateName", tv_template.getText().toString());
        }

        hashMap.put("overTimeStartTime", "");
        hashMap.put("startWorkTimeAM", tv_start_time.getText().toString());
        hashMap.put("endWorkTimeAM", "");
        hashMap.put("startWorkTimePM", "");
        hashMap.put("endWorkTimePM", tv_end_time.getText().toString());
        // Each of the four subsidies is sent as "0" when its view is empty. fullWorkTimes, further
        // down, is sent exactly as shown, even when empty.
        if (tv_staffPool.getText().toString().equals("")) {
            hashMap.put("noBusySubsidy", "0");
        } else {
            hashMap.put("noBusySubsidy", tv_staffPool.getText().toString());
        }
        if (tv_inside.getText().toString().equals("")) {
            hashMap.put("insideProject", "0");
        } else {
            hashMap.put("insideProject", tv_inside.getText().toString());
        }
        if (tv_ShangHaiTang.getText().toString().equals("")) {
            hashMap.put("shangHaiTangSubsidy", "0");
        } else {
            hashMap.put("shangHaiTangSubsidy", tv_ShangHaiTang.getText().toString());
        }
        if (tv_evection.getText().toString().equals("")) {
            hashMap.put("evectionSubsidy", "0");
        } else {
            hashMap.put("evectionSubsidy", tv_evection.getText().toString());
        }
        // Zeros are sent only when the summary text equals "未设定". initData and showPayMyDialog
        // never write that text, because their output always ends in "/小时" or "/次".
        if (tv_workDay_pay.getText().toString().equals("未设定")) {
            hashMap.put("workDayOvertimeHour", "0");
            hashMap.put("workDayOvertimePay", "0");
        } else {
            // The hour can be "" at this point. Only the pay has been defaulted to "0".
            hashMap.put("workDayOvertimeHour", new_work_time);
            hashMap.put("workDayOvertimePay", new_work_pay);
        }
        if (tv_holiday_pay.getText().toString().equals("未设定")) {
            hashMap.put("holidayOvertimeHour", "0");
            hashMap.put("holidayOvertimePay", "0");
        } else {
            hashMap.put("holidayOvertimeHour", new_holiday_time);
            hashMap.put("holidayOvertimePay", new_holiday_pay);
        }
        hashMap.put("fullWorkTimes", tv_manqin.getText().toString());
        // Only a plain edit sends the existing template number. A copy leaves it out, so the add
        // URL receives a form with no number.
        if (from.equals("1") && !isCopy) {
            // 编辑 且 非复制，添加模版编号
            hashMap.put("chenckingTemplateNo", templateInfo.chenckingTemplateNo);
        }
        OkHttpUtils.get().postAsynHttp(url, hashMap, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String error) {
                // Resetting here keeps a failed copy from turning the next submit into another
                // copy.
                isCopy = false; // 复制状态复位
                toast("错误：" + error.toString());
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject body = new JSONObject(response).getJSONObject("RSP_BODY");
                    JSONObject jsonObject_rep = body.getJSONObject("replyInformation");
                    Message message = new Message();
                    // On success isCopy is left as is, so handler's case 1 can still tell a copy
                    // from a plain edit before the screen closes.
                    if (jsonObject_rep.getString("responseType").equals("N")) {
                        message.what = 1;
                    } else {
                        isCopy = false; // 复制状态复位
                        message.what = 3;
                        message.obj = jsonObject_rep.getString("responseMessage");
                    }
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    isCopy = false; // 复制状态复位
                    Message errorMessage = new Message();
                    errorMessage.what = 3;
                    errorMessage.obj = "错误：" + e.getMessage();
                    handler.sendMessage(errorMessage);
                }
            }
        });
    }


    /**
     * Edits one overtime pay/hour pair with two numeric fields. On confirm it stores the raw
     * strings in the matching new_* fields and rebuilds the summary text in tv.
     */
    private void showPayMyDialog(final String title, final TextView tv) {
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitle(title);
        View view_pay = getLayoutInflater().inflate(R.layout.mydialog_pay, null);
        builder.setContentView(view_pay);
        final EditText et_pay = (EditText) view_pay.findViewById(R.id.et_pay);
        final EditText et_time = (EditText) view_pay.findViewById(R.id.et_time);
        et_pay.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_time.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The title doubles as the selector: any title other than the working-day one edits the
        // non-working-day fields.
        if (title.equals("工作日加班费")) {
            et_pay.setText(new_work_pay);
            et_time.setText(new_work_time);
        } else {
            et_pay.setText(new_holiday_pay);
            et_time.setText(new_holiday_time);
        }
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An empty pay becomes "0", and the hour picks the format. For example, pay ""
                // with hour "2" gives ">=2小时=0/次", while pay "30" with hour "" gives "30/小时".
                dialog.dismiss();
                if (title.equals("工作日加班费")) {
                    new_work_pay = et_pay.getText().toString();
                    new_work_time = et_time.getText().toString();
                    if (new_work_pay.equals("")) {
                        new_work_pay = "0";
                    }
                    if (new_work_time.equals("") || Integer.parseInt(new_work_time) == 0) {
                        back = new_work_pay + "/小时";
                    } else {
                        back = ">=" + new_work_time + "小时=" + new_work_pay + "/次";
                    }
                    tv.setText(back);
                } else {
                    new_holiday_pay = et_pay.getText().toString();
                    new_holiday_time = et_time.getText().toString();
                    if (new_holiday_pay.equals("")) {
                        new_holiday_pay = "0";
                    }
                    if (new_holiday_time.equals("") || Integer.parseInt(new_holiday_time) == 0) {
                        back = new_holiday_pay + "/小时";
                    } else {
                        back = ">=" + new_holiday_time + "小时=" + new_holiday_pay + "/次";
                    }
                    tv.setText(back);
                }

            }
        }).create().show();
    }


    /**
     * Opens a one-field numeric dialog prefilled from tv and copies the entered text back into tv
     * on confirm. tv is the only storage for these values.
     */
    private void showNOMyDialog(String title, String msg, final TextView tv) {
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitle(title);
        View view_name = getLayoutInflater().inflate(R.layout.mydialog_edittext, null);
        builder.setContentView(view_name);
        final EditText edit = (EditText) view_name.findViewById(R.id.edit_in);
        edit.setHint(msg);
        edit.setText(tv.getText().toString());
        // Only the keyboard type restricts input. The text is written back without parsing, and an
        // empty value stays empty.
        edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        edit.setSelection(tv.getText().toString().length());
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv.setText(edit.getText().toString());
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Raw overtime pay and hour strings behind the two summary views. Pay is never empty after
     * initData or a pay dialog, but an hour may be "". The "0" defaults apply only in new mode,
     * before any pay dialog runs.
     */
    private String new_work_pay = "0";
    private String new_work_time = "0";
    private String new_holiday_pay = "0";
    private String new_holiday_time = "0";
    /**
     * Scratch space for the summary text built in showPayMyDialog; it is read nowhere else.
     */
    String back;

    /**
     * True from a confirmed copy until that request fails. It steers the name suffix, the missing
     * template number and the success toast.
     */
    boolean isCopy = false;


    /**
     * Created on the activity's thread with its looper, so toast and finish run on that thread
     * whatever thread the network callbacks use. Codes: 1 saved, 2 deleted, 3 error text in obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    // The toast depends on both the mode and isCopy; in every case the screen then
                    // closes.
                    if (from.equals("0")) {
                        toast("添加模版成功！");
                    } else if (from.equals("1") && !isCopy) {
                        toast("修改模版成功！");
                    } else if (from.equals("1") && isCopy) {
                        toast("复制并添加模版成功！");
                    }
                    finish();
                    break;
                }
                case 2: {
                    toast("删除模版成功！");
                    finish();
                    break;
                }
                // obj always holds a String here, because both request methods set it that way for
                // code 3.
                case 3: {
                    String s = (String) msg.obj;
                    toast(s);
                    break;
                }
            }
        }
    };


}
