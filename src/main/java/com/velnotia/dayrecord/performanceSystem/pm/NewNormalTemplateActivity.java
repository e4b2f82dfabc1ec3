/*
 * Edits one template of work start and end times, subsidy amounts and overtime pay settings, and
 * sends it to server endpoints to add, update, copy or delete it. start reads a "from" extra: "1"
 * loads a TemplateInfo and fills the labels through initData, while any other value hides the copy
 * and delete buttons. Row taps in onClick open time pickers or input dialogs that write straight
 * into the TextViews. Overtime hour and pay values are kept separately in four string fields and
 * shown as formatted labels. The request callbacks post numbered messages to handler, which toasts
 * and finishes the screen, and isCopy and showMore are shared state read when a request is built.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_views.MyDialog;
import com.velnotia.dayrecord.performanceSystem.bean.TemplateInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NewNormalTemplateActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.relative_template_name) RelativeLayout relative_template_name;
    @BindView(R.id.relative_start_time) RelativeLayout relative_start_time;
    @BindView(R.id.relative_end_time) RelativeLayout relative_end_time;
    @BindView(R.id.relative_over_work_time) RelativeLayout relative_over_work_time;
    @BindView(R.id.relative_staffPool) RelativeLayout relative_staffPool;
    @BindView(R.id.relative_inside) RelativeLayout relative_inside;
    @BindView(R.id.relative_ShangHaiTang) RelativeLayout relative_ShangHaiTang;
    @BindView(R.id.relative_evection) RelativeLayout relative_evection;
    @BindView(R.id.relative_work_day_pay) RelativeLayout relative_work_day_pay;
    @BindView(R.id.relative_holiday_pay) RelativeLayout relative_holiday_pay;
    @BindView(R.id.tv_template_name) TextView tv_template_name;
    @BindView(R.id.tv_over_work_time) TextView tv_over_work_time;
    @BindView(R.id.tv_start_time) TextView tv_start_time;
    @BindView(R.id.tv_end_time) TextView tv_end_time;
    @BindView(R.id.tv_staffPool) TextView tv_staffPool;
    @BindView(R.id.tv_inside) TextView tv_inside;
    @BindView(R.id.tv_ShangHaiTang) TextView tv_ShangHaiTang;
    @BindView(R.id.tv_evection) TextView tv_evection;
    @BindView(R.id.tv_work_day_pay) TextView tv_work_day_pay;
    @BindView(R.id.tv_holiday_pay) TextView tv_holiday_pay;
    /**
     * Assigned only in start, and only when from equals "1". The back-button comparison in the
     * edit branch, the delete button and the update request all read it.
     */
    private TemplateInfo templateInfo;
    /**
     * Read from the intent extras. start loads a template only for "1", while onClick and handler
     * treat "0" as creating a new template and "1" as editing one.
     */
    private String from;
    @BindView(R.id.linear_normal) LinearLayout linear_normal;
    @BindView(R.id.linear_more) LinearLayout linear_more;
    @BindView(R.id.relative_start_time_am) RelativeLayout relative_start_time_am;
    @BindView(R.id.relative_end_time_am) RelativeLayout relative_end_time_am;
    @BindView(R.id.relative_start_time_pm) RelativeLayout relative_start_time_pm;
    @BindView(R.id.relative_end_time_pm) RelativeLayout relative_end_time_pm;
    @BindView(R.id.tv_start_time_am) TextView tv_start_time_am;
    @BindView(R.id.tv_end_time_am) TextView tv_end_time_am;
    @BindView(R.id.tv_start_time_pm) TextView tv_start_time_pm;
    @BindView(R.id.tv_end_time_pm) TextView tv_end_time_pm;
    @BindView(R.id.change_model) TextView change_model;
    /**
     * false shows linear_normal, which has a single start and end pair. true shows linear_more,
     * which has AM and PM pairs. requestAddNewNormalTemplate reads it to decide which labels
     * supply the AM start and the PM end.
     */
    boolean showMore = false;

    @BindView(R.id.btn_copy) Button btn_copy;
    @BindView(R.id.btn_delete) Button btn_delete;
    /**
     * The four overtime fields hold the raw digit strings typed in showPayMyDialog, not the label
     * text. They start at "0" for a new template, and initData overwrites them from a loaded one.
     * A pay is never left empty once formatted, but an hour can stay "". An hour of "" or "0"
     * selects the rate form of the label.
     */
    private String new_work_pay = "0";
    private String new_work_time = "0";
    private String new_holiday_pay = "0";
    private String new_holiday_time = "0";

    @Override
    protected void start() {
        // Requires an extras bundle that holds a "from" string, since both the bundle and the
        // string are dereferenced right away.
        Bundle bundle = getIntent().getExtras();
        from = bundle.getString("from");
        if (from.equals("1")) {
            templateInfo = (TemplateInfo) bundle.getSerializable("templateInfo");
            // initData runs before the listeners are attached, so the labels already hold the
            // template values when the user can first tap them.
            initData();
        } else {
            setTitle("\u65b0\u589e\u666e\u901a\u8003\u52e4\u6a21\u7248");
            btn_copy.setVisibility(View.GONE);
            btn_delete.setVisibility(View.GONE);
        }
        // The header icons are set for both modes. onClick handles the topbar_btn_left and
        // topbar_btn_right ids for back and submit.
        setLeftIcon(R.drawable.icon_btn_back);
        setRightIcon(R.mipmap.submmit);
        // Every tappable row and button shares the one onClick below, which switches on the view
        // id.
        change_model.setOnClickListener(this);
        relative_template_name.setOnClickListener(this);
        relative_start_time.setOnClickListener(this);
        relative_end_time.setOnClickListener(this);
        relative_start_time_am.setOnClickListener(this);
        relative_end_time_am.setOnClickListener(this);
        relative_start_time_pm.setOnClickListener(this);
        relative_end_time_pm.setOnClickListener(this);
        relative_over_work_time.setOnClickListener(this);
        relative_staffPool.setOnClickListener(this);
        relative_inside.setOnClickListener(this);
        relative_ShangHaiTang.setOnClickListener(this);
        relative_evection.setOnClickListener(this);
        relative_work_day_pay.setOnClickListener(this);
        relative_holiday_pay.setOnClickListener(this);
        btn_copy.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
    }

    /**
     * Fills every label from templateInfo, then normalizes the four overtime strings into the
     * new_* fields. tv_start_time gets the AM start and tv_end_time gets the PM end, so the single
     * layout shows the whole span of the day.
     */
    private void initData() {
        setTitle(templateInfo.checkingTemplateName);
        tv_template_name.setText(templateInfo.checkingTemplateName);
        tv_start_time.setText(templateInfo.startWorkTimeAM);
        tv_end_time.setText(templateInfo.endWorkTimePM);
        tv_start_time_am.setText(templateInfo.startWorkTimeAM);
        tv_end_time_am.setText(templateInfo.endWorkTimeAM);
        tv_start_time_pm.setText(templateInfo.startWorkTimePM);
        tv_end_time_pm.setText(templateInfo.endWorkTimePM);
        tv_staffPool.setText(templateInfo.noBusySubsidy);
        tv_evection.setText(templateInfo.evectionSubsidy);
        tv_ShangHaiTang.setText(templateInfo.shangHaiTangSubsidy);
        tv_inside.setText(templateInfo.insideProject);
        tv_over_work_time.setText(templateInfo.overTimeStartTime);
        String workDayOvertimePay = templateInfo.workDayOvertimePay;
        String workDayOvertimeHour = templateInfo.workDayOvertimeHour;
        String holidayOvertimeHour = templateInfo.holidayOvertimeHour;
        String holidayOvertimePay = templateInfo.holidayOvertimePay;

        // A null or empty value becomes "" so that the later equals calls cannot meet null. Only
        // the pay fields are then turned into "0", and the hour fields may stay "".
        if (workDayOvertimePay == null || workDayOvertimePay.equals("")) {
            new_work_pay = "";
        } else {
            new_work_pay = workDayOvertimePay;
        }
        if (workDayOvertimeHour == null || workDayOvertimeHour.equals("")) {
            new_work_time = "";
        } else {
            new_work_time = workDayOvertimeHour;
        }
        if (holidayOvertimeHour == null || holidayOvertimeHour.equals("")) {
            new_holiday_time = "";
        } else {
            new_holiday_time = holidayOvertimeHour;
        }
        if (holidayOvertimePay == null || holidayOvertimePay.equals("")) {
            new_holiday_pay = "";
        } else {
            new_holiday_pay = holidayOvertimePay;
        }

        if (new_work_pay.equals("")) {
            new_work_pay = "0";
        }
        // a non-zero hour threshold means a flat pay per occasion, otherwise pay per hour
        if (!new_work_time.equals("") && Integer.parseInt(new_work_time) != 0) {
            tv_work_day_pay.setText(">=" + new_work_time + "\u5c0f\u65f6=" + new_work_pay + "/\u6b21");
        } else {
            tv_work_day_pay.setText(new_work_pay + "/\u5c0f\u65f6");
        }

        if (new_holiday_pay.equals("")) {
            new_holiday_pay = "0";
        }
        // Same rule as the workday label. Example: holiday hour "0" and pay "" give pay "0" and
        // the rate label built from 0.
        if (!new_holiday_time.equals("") && Integer.parseInt(new_holiday_time) != 0) {
            tv_holiday_pay.setText(">=" + new_holiday_time + "\u5c0f\u65f6=" + new_holiday_pay + "/\u6b21");
        } else {
            tv_holiday_pay.setText(new_holiday_pay + "/\u5c0f\u65f6");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_normal_template;
    }

    @Override
    public void onClick(View v) {
        // Handles header icons, action buttons and editable rows. Editing rows changes only the
        // labels and fields. Only the dialogs' positive buttons send requests.
        switch (v.getId()) {
            case R.id.topbar_btn_left:
                // A new template always asks for confirmation before it leaves, because there is
                // nothing to compare against.
                if (from.equals("0")) {
                    MyDialog.Builder builder = new MyDialog.Builder(NewNormalTemplateActivity.this);
                    builder.setTitle("\u63d0\u793a");
                    builder.setMessage("\u786e\u5b9a\u9000\u51fa\u65b0\u5efa\u6a21\u7248\uff1f");
                    builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("\u9000\u51fa", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).create().show();
                } else {
                    // leave directly only when nothing differs from the loaded template
                    String work_pay1, work_time1, holiday_pay1, holiday_time1;
                    // Rebuilds what initData produced from the template, so that only edits made
                    // through showPayMyDialog count as a change. Example: a stored pay of null and
                    // an hour of "3" become "0" and "3" both here and in initData, so the
                    // comparison holds.
                    if (templateInfo.workDayOvertimePay == null || templateInfo.workDayOvertimePay.equals("")) {
                        work_pay1 = "0";
                    } else {
                        work_pay1 = templateInfo.workDayOvertimePay;
                    }
                    if (templateInfo.workDayOvertimeHour == null || templateInfo.workDayOvertimeHour.equals("")) {
                        work_time1 = "";
                    } else {
                        work_time1 = templateInfo.workDayOvertimeHour;
                    }
                    if (templateInfo.holidayOvertimePay == null || templateInfo.holidayOvertimePay.equals("")) {
                        holiday_pay1 = "0";
                    } else {
                        holiday_pay1 = templateInfo.holidayOvertimePay;
                    }
                    if (templateInfo.holidayOvertimeHour == null || templateInfo.holidayOvertimeHour.equals("")) {
                        holiday_time1 = "";
                    } else {
                        holiday_time1 = templateInfo.holidayOvertimeHour;
                    }
                    // Each label is compared with the template field that initData put into it.
                    // tv_start_time is checked against startWorkTimeAM and tv_end_time against
                    // endWorkTimePM, matching how they were filled. The overtime values are
                    // compared as raw strings after the same steps that initData applies, so
                    // a null or empty pay counts as "0".
                    if (tv_template_name.getText().toString().equals(templateInfo.checkingTemplateName)
                            && tv_start_time.getText().toString().equals(templateInfo.startWorkTimeAM)
                            && tv_end_time.getText().toString().equals(templateInfo.endWorkTimePM)
                            && tv_start_time_am.getText().toString().equals(templateInfo.startWorkTimeAM)
                            && tv_end_time_am.getText().toString().equals(templateInfo.endWorkTimeAM)
                            && tv_start_time_pm.getText().toString().equals(templateInfo.startWorkTimePM)
                            && tv_end_time_pm.getText().toString().equals(templateInfo.endWorkTimePM)
                            && tv_staffPool.getText().toString().equals(templateInfo.noBusySubsidy)
                            && tv_inside.getText().toString().equals(templateInfo.insideProject)
                            && tv_ShangHaiTang.getText().toString().equals(templateInfo.shangHaiTangSubsidy)
                            && tv_evection.getText().toString().equals(templateInfo.evectionSubsidy)
                            && new_work_pay.equals(work_pay1)
                            && new_work_time.equals(work_time1)
                            && new_holiday_pay.equals(holiday_pay1)
                            && new_holiday_time.equals(holiday_time1)) {
                        // Nothing changed, so the screen closes without a dialog.
                        finish();
                    } else {
                        // At least one label or overtime field differs. A confirmation dialog
                        // decides, and its positive button dismisses the dialog before finishing.
                        MyDialog.Builder builder = new MyDialog.Builder(NewNormalTemplateActivity.this);
                        builder.setTitle("\u63d0\u793a");
                        builder.setMessage("\u6a21\u7248\u4fe1\u606f\u6709\u53d8\u52a8\n\u662f\u5426\u9000\u51fa\uff1f");
                        builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("\u9000\u51fa", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        }).create().show();
                    }
                }
                break;
            case R.id.btn_copy:
                // Copy asks first. The request uses the add endpoint, so the server stores the
                // template as a new one rather than changing the loaded one.
                MyDialog.Builder builder_copy = new MyDialog.Builder(NewNormalTemplateActivity.this);
                builder_copy.setTitle("\u63d0\u793a");
                builder_copy.setMessage("\u786e\u5b9a\u590d\u5236\u6b64\u6a21\u7248\u5417\uff1f");
                builder_copy.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // isCopy must be set before the request. With it set,
                        // requestAddNewNormalTemplate appends "copy" to the name and leaves out
                        // the template number, and the handler picks the copy toast. A server
                        // rejection, a network failure or an unreadable reply sets it back to false.
                        isCopy = true;
                        dialog.dismiss();
                        requestAddNewNormalTemplate(RP.urls.url_sz_add_template);
                    }
                }).create().show();
                break;
            case R.id.btn_delete:
                // A template whose isSelected is "1" is refused with a toast, and no dialog or
                // request follows.
                if (templateInfo.isSelected.equals("1")) {
                    toast("\u6b64\u6a21\u7248\u5df2\u88ab\u9009\u4e2d\uff0c\u4e0d\u80fd\u5220\u9664\uff01");
                } else {
                    MyDialog.Builder builder_delete = new MyDialog.Builder(NewNormalTemplateActivity.this);
                    builder_delete.setTitle("\u63d0\u793a");
                    builder_delete.setMessage("\u786e\u5b9a\u5220\u9664\u6a21\u7248\u5417\uff1f");
                    builder_delete.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The dialog is dismissed before the request starts. The result
                            // arrives later through handler as message 2 or 3, or as a failure
                            // toast.
                            requestDeleteTemplate();
                        }
                    }).create().show();
                }
                break;
            case R.id.topbar_btn_right:
                // Submit confirmation. Only the message text depends on from, and the checks in
                // the positive button run for both modes.
                MyDialog.Builder builder_commit = new MyDialog.Builder(NewNormalTemplateActivity.this);
                builder_commit.setTitle("\u63d0\u793a");
                if (from.equals("0")) {
                    builder_commit.setMessage("\u786e\u5b9a\u65b0\u5efa\u6b64\u6a21\u7248\u5417\uff1f");
                } else {
                    builder_commit.setMessage("\u786e\u5b9a\u66f4\u65b0\u6b64\u6a21\u7248\u5417\uff1f");
                }
                builder_commit.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The name label is compared with a fixed literal, and while it matches, a
                        // toast asks for a name and nothing is sent.
                        if (tv_template_name.getText().equals("\u672a\u547d\u540d")) {
                            toast("\u8bf7\u4e3a\u6b64\u6a21\u7248\u547d\u540d\uff01");
                        } else {
                            try {
                                // Both labels parse onto the same calendar day, so comparing
                                // getTime compares clock times. Example: a start of 18:00 and an
                                // end of 09:00 give the larger start value, which shows the alert
                                // and sends nothing.
                                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                                Date startTime = format.parse(tv_start_time.getText().toString());
                                Date endTime = format.parse(tv_end_time.getText().toString());
                                if (startTime.getTime() > endTime.getTime()) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(NewNormalTemplateActivity.this);
                                    builder.setTitle("\u63d0\u793a");
                                    builder.setMessage("\u4e0b\u73ed\u65f6\u95f4\u4e0d\u80fd\u65e9\u4e8e\u4e0a\u73ed\u65f6\u95f4,\u8bf7\u68c0\u67e5\u8bbe\u7f6e!");
                                    builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).create().show();
                                } else if (tv_start_time.getText().toString().equals("00:00") || tv_end_time.getText().toString().equals("00:00")) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(NewNormalTemplateActivity.this);
                                    builder.setTitle("\u63d0\u793a");
                                    builder.setMessage("\u8bf7\u8bbe\u7f6e\u4e0a\u4e0b\u73ed\u65f6\u95f4\uff01");
                                    builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).create().show();
                                } else {
                                    // A new template goes to the add endpoint. An edited one goes
                                    // to the update endpoint, and requestAddNewNormalTemplate then
                                    // adds its template number.
                                    if (from.equals("0")) {
                                        requestAddNewNormalTemplate(RP.urls.url_sz_add_template);
                                    } else {
                                        requestAddNewNormalTemplate(RP.urls.url_sz_update_template);
                                    }
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        // Dismisses the confirmation in every branch, including after a validation
                        // alert or a toast has been shown.
                        dialog.dismiss();
                    }
                }).create().show();
                break;
            case R.id.relative_template_name:
                // Name editor. The typed text replaces the label as it is, with no check here, so
                // an empty name can be stored and is sent as empty.
                MyDialog.Builder builder1 = new MyDialog.Builder(NewNormalTemplateActivity.this);
                builder1.setTitle("\u6a21\u7248\u540d\u79f0");
                View view1 = getLayoutInflater().inflate(R.layout.mydialog_edittext, null);
                builder1.setContentView(view1);
                EditText edit_in = view1.findViewById(R.id.edit_in);
                edit_in.setHint("\u6a21\u7248\u540d\u79f0");
                edit_in.setText(tv_template_name.getText().toString());
                // Prefills the current name and puts the cursor after its last character.
                edit_in.setSelection(tv_template_name.getText().toString().length());
                builder1.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        tv_template_name.setText(edit_in.getText().toString());
                        dialog.dismiss();
                    }
                }).create().show();
                break;
            // Each time row passes its own label to chooseTime, which reads the current value from
            // it and writes the picked value back into it.
            case R.id.relative_start_time:
                chooseTime(tv_start_time);
                break;
            case R.id.relative_end_time:
                chooseTime(tv_end_time);
                break;
            case R.id.relative_start_time_am:
                chooseTime(tv_start_time_am);
                break;
            case R.id.relative_end_time_am:
                chooseTime(tv_end_time_am);
                break;
            case R.id.relative_start_time_pm:
                chooseTime(tv_start_time_pm);
                break;
            case R.id.relative_end_time_pm:
                chooseTime(tv_end_time_pm);
                break;
            case R.id.relative_over_work_time:
                chooseTime(tv_over_work_time);
                break;
            // Subsidy rows share showNOMyDialog with a numeric keyboard. The text they store is
            // sent as is, or as "0" when empty.
            case R.id.relative_staffPool:
                showNOMyDialog("\u4eba\u5458\u6c60\u8865\u8d34", "\u8bf7\u8bbe\u7f6e\u4eba\u5458\u6c60\u8865\u8d34", tv_staffPool);
                break;
            case R.id.relative_inside:
                showNOMyDialog("\u672c\u5730\u9a7b\u573a/\u5185\u90e8\u516c\u53f8\u9879\u76ee\u8865\u8d34", "\u8bf7\u8bbe\u7f6e\u672c\u5730\u9a7b\u573a/\u5185\u90e8\u516c\u53f8\u9879\u76ee\u8865\u8d34", tv_inside);
                break;
            case R.id.relative_ShangHaiTang:
                showNOMyDialog("\u4e0a\u6d77\u5510\u9547\u8865\u8d34", "\u8bf7\u8bbe\u7f6e\u4e0a\u6d77\u5510\u9547\u8865\u8d34", tv_ShangHaiTang);
                break;
            case R.id.relative_evection:
                showNOMyDialog("\u5916\u5730\u51fa\u5dee\u9879\u76ee\u8865\u8d34", "\u8bf7\u8bbe\u7f6e\u5916\u5730\u51fa\u5dee\u9879\u76ee\u8865\u8d34", tv_evection);
                break;
            case R.id.relative_work_day_pay:
                // The title literal also tells showPayMyDialog which pair of overtime fields to
                // read and write, so it must match the literal checked there.
                showPayMyDialog("\u5de5\u4f5c\u65e5\u52a0\u73ed\u8d39", tv_work_day_pay);
                break;
            case R.id.relative_holiday_pay:
                showPayMyDialog("\u975e\u5de5\u4f5c\u65e5\u52a0\u73ed\u8d39", tv_holiday_pay);
                break;
            case R.id.change_model:
                // Each tap flips the layout, and only the switch back to the single layout resets
                // any values.
                showMore = !showMore;
                if (showMore) {
                    // The multi layout shows the AM and PM pairs. The single layout's labels keep
                    // their values, and they are ignored when sending while showMore is true.
                    linear_more.setVisibility(View.VISIBLE);
                    linear_normal.setVisibility(View.GONE);
                    change_model.setText("\u5207\u6362\u5230\u666e\u901a\u7b7e\u5230\u6a21\u5f0f");
                } else {
                    linear_more.setVisibility(View.GONE);
                    linear_normal.setVisibility(View.VISIBLE);
                    // Returning to the single sign-in layout resets the AM end and PM start to
                    // "00:00". requestAddNewNormalTemplate sends exactly those values. The AM
                    // start and PM end it sends come from tv_start_time and tv_end_time in this
                    // layout, and from the AM and PM pairs in the multi sign-in layout.
                    tv_end_time_am.setText("00:00");
                    tv_start_time_pm.setText("00:00");
                    change_model.setText("\u5207\u6362\u5230\u591a\u6b21\u7b7e\u5230\u6a21\u5f0f");
                }
                break;
        }
    }


    /**
     * The delete request is keyed by user_name and chenckingTemplateNo. A responseType of "N"
     * becomes message 2 (deleted). Any other type becomes message 3 with the server's
     * responseMessage. A malformed reply is shown as an error through message 3.
     */
    private void requestDeleteTemplate() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("projectManagerId", RP.user_info.user_name);
        hashMap.put("chenckingTemplateNo", templateInfo.chenckingTemplateNo);

        // The reply is decoded inside onSuccess, and the outcome reaches the screen only as a
        // handler message.
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_delete_template, hashMap, new OkHttpUtils.RequestCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject resultJson = new JSONObject(result);
                    JSONObject body = resultJson.getJSONObject("RSP_BODY");
                    JSONObject replyInformation = body.getJSONObject("replyInformation");
                    Message msg = new Message();
                    if (replyInformation.getString("responseType").equals("N")) {
                        msg.what = 2;
                    } else {
                        msg.what = 3;
                        msg.obj = replyInformation.getString("responseMessage");
                    }
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // obtainMessage(3, obj) sets both what and obj, so case 3 in handler casts obj
                    // to the error text.
                    handler.sendMessage(handler.obtainMessage(3, "\u9519\u8bef\uff1a" + e.getMessage()));
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // A transport failure toasts directly and sends no message, so the screen stays
                // open.
                toast("\u9519\u8bef\uff1a" + errorMsg.toString());
            }
        });
    }

    // 1: saved, 2: deleted, 3: server error message in obj
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The toast depends on from and, for "1", on isCopy. Message 1 always
                    // finishes, whichever toast was shown.
                    if (from.equals("0")) {
                        toast("\u6dfb\u52a0\u6a21\u7248\u6210\u529f\uff01");
                    } else if (from.equals("1") && !isCopy) {
                        toast("\u4fee\u6539\u6a21\u7248\u6210\u529f\uff01");
                    } else if (from.equals("1") && isCopy) {
                        toast("\u590d\u5236\u5e76\u6dfb\u52a0\u6a21\u7248\u6210\u529f\uff01");
                    }

                    finish();
                    break;
                case 2:
                    toast("\u5220\u9664\u6a21\u7248\u6210\u529f\uff01");
                    finish();
                    break;
                case 3:
                    // obj must be a String, as both request methods send. The screen stays open so
                    // the user can change the form and try again.
                    String message = (String) msg.obj;
                    toast(message);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Set only by the copy confirmation, and read by requestAddNewNormalTemplate and by handler
     * case 1. Every failure path of the add request clears it, so a later plain submit is not sent
     * as a copy.
     */
    boolean isCopy = false;

    /**
     * Builds the whole form from the current labels and fields and posts it to urlString, which is
     * either the add endpoint or the update endpoint. templateTypeNo is always "0".
     */
    private void requestAddNewNormalTemplate(String urlString) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("projectManagerId", RP.user_info.user_name);
        hashMap.put("templateTypeNo", "0");
        if (isCopy) {
            // Example: a name of "Site A" is sent as "Site Acopy". The label itself is not
            // changed.
            hashMap.put("checkingTemplateName", tv_template_name.getText().toString() + "copy");
        } else {
            hashMap.put("checkingTemplateName", tv_template_name.getText().toString());
        }
        hashMap.put("overTimeStartTime", tv_over_work_time.getText().toString());
        // The AM end and the PM start always come from the multi layout's labels, whichever layout
        // is showing.
        hashMap.put("endWorkTimeAM", tv_end_time_am.getText().toString());
        hashMap.put("startWorkTimePM", tv_start_time_pm.getText().toString());
        // Example: with showMore false and tv_start_time at "09:00", startWorkTimeAM is sent as
        // "09:00" and tv_start_time_am is ignored.
        hashMap.put("startWorkTimeAM", (showMore ? tv_start_time_am : tv_start_time).getText().toString());
        hashMap.put("endWorkTimePM", (showMore ? tv_end_time_pm : tv_end_time).getText().toString());

        // An empty subsidy label is sent as "0". Any other text, as typed in showNOMyDialog, is
        // sent unchanged.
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

        // When the label still matches this fixed literal, zeros are sent. Otherwise the raw
        // fields are sent, not the label. Example: a label built from hour "2" and pay "50" sends
        // "2" and "50", and an hour left "" by initData is sent as "".
        if (tv_work_day_pay.getText().toString().equals("\u672a\u8bbe\u5b9a")) {
            hashMap.put("workDayOvertimeHour", "0");
            hashMap.put("workDayOvertimePay", "0");
        } else {
            hashMap.put("workDayOvertimeHour", new_work_time);
            hashMap.put("workDayOvertimePay", new_work_pay);
        }
        if (tv_holiday_pay.getText().toString().equals("\u672a\u8bbe\u5b9a")) {
            hashMap.put("holidayOvertimeHour", "0");
            hashMap.put("holidayOvertimePay", "0");
        } else {
            hashMap.put("holidayOvertimeHour", new_holiday_time);
            hashMap.put("holidayOvertimePay", new_holiday_pay);
        }
        // fullWorkTimes is always sent empty.
        hashMap.put("fullWorkTimes", "");
        // an update of an existing template carries its number; a copy is added as a new one
        if (from.equals("1") && !isCopy) {
            hashMap.put("chenckingTemplateNo", templateInfo.chenckingTemplateNo);
        }

        OkHttpUtils.get().postAsynHttp(urlString, hashMap, new OkHttpUtils.RequestCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject resultJson = new JSONObject(result);
                    JSONObject body = resultJson.getJSONObject("RSP_BODY");
                    JSONObject replyInformation = body.getJSONObject("replyInformation");
                    Message msg = new Message();
                    // A responseType of "N" becomes message 1. Any other type carries
                    // responseMessage as message 3.
                    if (replyInformation.getString("responseType").equals("N")) {
                        msg.what = 1;
                    } else {
                        // Clears isCopy before the error message is posted, so a retry through
                        // submit is an ordinary add or update.
                        isCopy = false;
                        msg.what = 3;
                        msg.obj = replyInformation.getString("responseMessage");
                    }
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    isCopy = false;
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(3, "\u9519\u8bef\uff1a" + e.getMessage()));
                }

            }

            @Override
            public void onFailure(String errorMsg) {
                // A transport failure clears isCopy and toasts directly. No handler message is
                // sent.
                isCopy = false;
                toast("\u9519\u8bef\uff1a" + errorMsg.toString());
            }
        });
    }

    /**
     * The label must hold "H:M" with both parts parsing as int, for example "08:30" opens the
     * picker at 8 and 30. The last argument true selects the 24-hour picker.
     */
    private void chooseTime(final TextView textView) {
        String splitTime[] = textView.getText().toString().split(":");
        TimePickerDialog timePickerDialog1 = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            // These fields belong to the one listener made for this dialog, so two pickers never
            // share them.
            private String new_hourOfDay;
            private String new_minute;

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Pads both parts to two digits. Example: 7 and 5 become "07" and "05".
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

                try {
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    // The parse and format round trip writes the label in HH:mm form, matching the
                    // format parsed on submit.
                    Date all_date1 = format.parse(new_hourOfDay + ":" + new_minute);
                    textView.setText(format.format(all_date1));
                } catch (ParseException e) {
                    e.printStackTrace();
                    toast("\u65f6\u95f4\u683c\u5f0f\u8f6c\u5316\u95ee\u9898\uff01");
                }
            }
        }, Integer.parseInt(splitTime[0]), Integer.parseInt(splitTime[1]), true);
        timePickerDialog1.show();
    }

    /**
     * Input dialog for one subsidy label. A numeric keyboard is requested, the current text is
     * prefilled, and the cursor is put at its end. The positive button copies the text as typed,
     * so an empty entry leaves the label empty.
     */
    private void showNOMyDialog(String title, String content, TextView tv) {
        MyDialog.Builder builder1 = new MyDialog.Builder(NewNormalTemplateActivity.this);
        builder1.setTitle(title);
        View view1 = getLayoutInflater().inflate(R.layout.mydialog_edittext, null);
        builder1.setContentView(view1);
        EditText edit_1 = view1.findViewById(R.id.edit_in);
        edit_1.setHint(content);
        edit_1.setText(tv.getText().toString());
        edit_1.setInputType(InputType.TYPE_CLASS_NUMBER);
        edit_1.setSelection(tv.getText().toString().length());
        builder1.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                tv.setText(edit_1.getText().toString());
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Scratch text for the label that showPayMyDialog writes. It is overwritten on every confirm.
     */
    String back;

    /**
     * The title literal chooses which pair of overtime fields to edit. Both inputs are prefilled
     * with the raw stored strings, not the label. On confirm the typed values replace the fields,
     * and the label is rebuilt by the same rule as initData.
     */
    private void showPayMyDialog(String title, TextView tv) {
        MyDialog.Builder builder2 = new MyDialog.Builder(NewNormalTemplateActivity.this);
        builder2.setTitle(title);
        View view2 = getLayoutInflater().inflate(R.layout.mydialog_pay, null);
        builder2.setContentView(view2);
        EditText et_pay = view2.findViewById(R.id.et_pay);
        EditText et_time = view2.findViewById(R.id.et_time);
        et_pay.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_time.setInputType(InputType.TYPE_CLASS_NUMBER);

        if (title.equals("\u5de5\u4f5c\u65e5\u52a0\u73ed\u8d39")) {
            et_pay.setText(new_work_pay);
            et_time.setText(new_work_time);
        } else {
            et_pay.setText(new_holiday_pay);
            et_time.setText(new_holiday_time);
        }
        // Puts each cursor after the prefilled digits.
        et_pay.setSelection(et_pay.getText().toString().length());
        et_time.setSelection(et_time.getText().toString().length());

        builder2.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before the fields and the label change. Cancel leaves
                // both untouched.
                dialog.dismiss();
                if (title.equals("\u5de5\u4f5c\u65e5\u52a0\u73ed\u8d39")) {
                    new_work_pay = et_pay.getText().toString();
                    new_work_time = et_time.getText().toString();
                    // An empty pay is stored as "0", but an empty hour stays "". Example: pay ""
                    // with hour "0" gives pay "0" and the rate label built from 0.
                    if (new_work_pay.equals("")) {
                        new_work_pay = "0";
                    }
                    if (!new_work_time.equals("") && Integer.parseInt(new_work_time) != 0) {
                        back = ">=" + new_work_time + "\u5c0f\u65f6=" + new_work_pay + "/\u6b21";
                    } else {
                        back = new_work_pay + "/\u5c0f\u65f6";
                    }
                    tv.setText(back);
                } else {
                    // Same handling for the holiday pair. Example: hour "4" and pay "80" give the
                    // threshold label built from 4 and 80.
                    new_holiday_pay = et_pay.getText().toString();
                    new_holiday_time = et_time.getText().toString();
                    if (new_holiday_pay.equals("")) {
                        new_holiday_pay = "0";
                    }
                    if (!new_holiday_time.equals("") && Integer.parseInt(new_holiday_time) != 0) {
                        back = ">=" + new_holiday_time + "\u5c0f\u65f6=" + new_holiday_pay + "/\u6b21";
                    } else {
                        back = new_holiday_pay + "/\u5c0f\u65f6";
                    }
                    tv.setText(back);
                }
            }
        }).create().show();
    }
}
