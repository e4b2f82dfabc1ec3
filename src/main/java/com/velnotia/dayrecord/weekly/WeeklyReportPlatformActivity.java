/*
 * Shows one platform weekly report as a fixed list of eleven text rows, and lets the user pick a
 * date, load the report for it and save edits back. A date from initData or the picker goes
 * through requestRecordList. The reply reaches the shared requestCallback, which parses it and has
 * refreshFormContent store the first record in mlog and redraw the list. Each row reads its text
 * from mlog and writes edits straight back into it, and saveRecord posts those fields. requestType
 * is the shared state that tells requestCallback which request a reply belongs to, so every call
 * must go through typedCallback.
 */
package com.velnotia.dayrecord.weekly;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.JsonUtil;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.weekly.bean.MPlatformLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import butterknife.BindView;

public class WeeklyReportPlatformActivity extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, WeeklyReportPlatformActivity.class));
    }
    /**
     * Tags that typedCallback stores in requestType so the shared callback can tell a list reply
     * from a save reply.
     */
    private static final String POST_RECORD_LIST = "dayrecord_list";
    private static final String POST_RECORD_SAVE = "dayrecord_save";
    private static final String POST_RECORD_COMMIT = "dayrecord_commit";
    @BindView(R.id.form_pflog_list)
    ListView mlv;
    @BindView(R.id.form_pflog_btn)
    Button msavebtn;
    /**
     * The record currently on screen. It stays null until a list reply brings at least one record,
     * and the rows both read from and write into it.
     */
    MPlatformLog mlog;
    @BindView(R.id.dx_txt_des)
    TextView dx_txt_des;
    @BindView(R.id.form_pflog_date)
    TextView form_pflog_date;
    /**
     * The selected date. Each request moves it forward one day, so after a load it holds the day
     * after the date that was requested.
     */
    Calendar mCalendar = Calendar.getInstance();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weekly_report_platform;
    }

    @Override
    protected void start() {
        initViews();

        initAdapter();
        initData();
    }

    private void initViews() {
        setTitle(getString(R.string.main_function_item_05));
        setLeftIcon(R.drawable.icon_btn_back);
        setRightIcon(R.drawable.icon_canendar);
    }

    /**
     * The row count is fixed, and the position alone picks the label, the record field shown and
     * the field that edits are written to.
     */
    private void initAdapter() {
        mlv.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // Eleven rows, matching cases 0 to 10 in both switches below and the eleven
                // consecutive tip string ids.
                return 11;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new row is inflated on every call and convertView is not reused, so each call
                // also gets a fresh EditText with its own watcher.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dx_item_platsave, null);

                TextView tiptext = (TextView) view.findViewById(R.id.form_pflog_tip);

                // the tip strings of the eleven rows have consecutive resource ids
                String tipString = parent.getResources().getString(R.string.pflog_tip_0 + position);
                tiptext.setText(tipString);
                EditText editText = (EditText) view.findViewById(R.id.form_pflog_edit);
                // Rows can be typed in only when a record is loaded and that record reports itself
                // as editable.
                editText.setEnabled(mlog != null && mlog.isEditable());

                String prestr = parent.getResources().getString(R.string.inputtip);
                if (mlog != null && mlog.isEditable()) {
                    editText.setHint(prestr + tipString);
                } else {
                    editText.setText("");
                }
                if (mlog != null) {
                    // Position-to-field mapping. The watcher below must use the same order, or an
                    // edit would be stored in a different field from the one displayed.
                    switch (position) {
                        case 0:
                            editText.setText(mlog.getBidding());
                            break;
                        case 1:
                            editText.setText(mlog.getThisWeekPsaleCondition());
                            break;
                        case 2:
                            editText.setText(mlog.getFutureBidding());
                            break;
                        case 3:
                            // Rows 3 and 4 hold revenue figures, so they get a number keyboard.
                            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                            editText.setText(mlog.getConfirmRevenue());
                            break;
                        case 4:
                            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                            editText.setText(mlog.getAccumulativeRevenue());
                            break;
                        case 5:
                            editText.setText(mlog.getProblem());
                            break;
                        case 6:
                            editText.setText(mlog.getKeyMemeber());
                            break;
                        case 7:
                            editText.setText(mlog.getTraining());
                            break;
                        case 8:
                            editText.setText(mlog.getPatent());
                            break;
                        case 9:
                            editText.setText(mlog.getCoordinate());
                            break;
                        case 10:
                            editText.setText(mlog.getSuggestion());
                            break;

                        default:
                            break;
                    }
                } else {
                    editText.setText("");
                }

                // The watcher is added after setText, so filling the row from mlog does not fire
                // it and write the value back.
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String content = s.toString();
                        NLog.i("afterTextChanged  " + content);
                        // Every keystroke updates the matching field of mlog at once, so
                        // saveRecord sends whatever is currently typed without reading the views.
                        switch (position) {
                            case 0:
                                mlog.setBidding(content);
                                break;
                            case 1:
                                mlog.setThisWeekPsaleCondition(content);
                                break;
                            case 2:
                                mlog.setFutureBidding(content);
                                break;
                            case 3:
                                mlog.setConfirmRevenue(content);
                                break;
                            case 4:
                                mlog.setAccumulativeRevenue(content);
                                break;
                            case 5:
                                mlog.setProblem(content);
                                break;
                            case 6:
                                mlog.setKeyMemeber(content);
                                break;
                            case 7:
                                mlog.setTraining(content);
                                break;
                            case 8:
                                mlog.setPatent(content);
                                break;
                            case 9:
                                mlog.setCoordinate(content);
                                break;
                            case 10:
                                mlog.setSuggestion(content);
                                break;

                            default:
                                break;
                        }
                    }
                });

                return view;
            }
        });
    }

    private void initData() {

        // Example: if today is the 10th of a month, currentDate is the 10th, nextDate is the 11th,
        // and mCalendar is left on the 11th.
        String currentDate = (String) DateFormat.format("yyyy-MM-dd", mCalendar);

        //计算下一天时间
        mCalendar.add(Calendar.DAY_OF_YEAR, 1);
        String nextDate = (String) DateFormat.format("yyyy-MM-dd", mCalendar);

        // requestRecordList sends only the first element as weekDate.
        requestRecordList(new String[]{currentDate, nextDate});
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.topbar_btn_left:
                finish();
                break;
            case R.id.topbar_btn_right:
                //选择日期
                showDialog();
                break;
            case R.id.form_pflog_btn:
                //保存

                if (mlog == null) {
                    return;
                }
                // The save button does nothing until a record has been loaded.
                saveRecord(mlog);
                break;
            default:
                break;
        }
    }

    private void showDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its content is set. The picker then replaces the dialog
        // window's content, so no layout from the builder is used.
        dialog.show();
        DatePicker picker = new DatePicker(this);
        // Calendar months start at 0, so 1 is added to pass the month the picker expects.
        picker.setDate(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1);
        picker.setMode(DPMode.SINGLE);
        picker.setTodayDisplay(true);
        picker.setHolidayDisplay(false);
        picker.setFestivalDisplay(false);
        picker.setDeferredDisplay(false);
        picker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                // The picked date string is parsed by requestSpeciallyData, which reloads the
                // form, and the dialog then closes.
                requestSpeciallyData(date);
                dialog.dismiss();
            }
        });

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setContentView(picker, params);
        dialog.getWindow().setGravity(Gravity.CENTER);
    }

    //时间选择回调
    private void requestSpeciallyData(String date) {
        // Only year-month-day strings with a four-digit year are accepted, and the month and day
        // may have one or two digits. Any other string is ignored and nothing is requested.
        if (date.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            String[] parts = date.toString().split("-");

            int year = Integer.parseInt(parts[0]);
            int mont = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2]);

            mCalendar.set(Calendar.YEAR, year);
            // Example: a month part of "3" becomes Calendar.MONTH 2, because Calendar months are
            // zero-based.
            mCalendar.set(Calendar.MONTH, mont - 1);
            mCalendar.set(Calendar.DAY_OF_MONTH, day);

            String currentDate = (String) DateFormat.format("yyyy-MM-dd", mCalendar);

            //计算下一天时间
            mCalendar.add(Calendar.DAY_OF_YEAR, 1);
            String nextDate = (String) DateFormat.format("yyyy-MM-dd", mCalendar);
            // As in initData, mCalendar ends up one day after the picked date.
            requestRecordList(new String[]{currentDate, nextDate});
        }

    }


    /**
     * Updates the whole screen from a parsed list reply. An empty list shows the "none" text, a
     * blank date and a hidden save button.
     */
    private void refreshFormContent(final List<MPlatformLog> list) {
        // mlog is cleared at once on the calling thread and only filled again when the UI-thread
        // runnable runs.
        mlog = null;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!list.isEmpty()) {
                    // Only the first record of the reply is shown and edited, and any further
                    // records are dropped.
                    mlog = list.get(0);
                    dx_txt_des.setText(R.string.pflog_report_date);
                    form_pflog_date.setText(mlog.getPlanDate());
                } else {
                    form_pflog_date.setText(" ");
                    dx_txt_des.setText(R.string.platform_none);
                }
                ((BaseAdapter) mlv.getAdapter()).notifyDataSetChanged();
                // The save button is shown only for an editable record.
                if (mlog != null && mlog.isEditable()) {
                    msavebtn.setVisibility(View.VISIBLE);
                } else {
                    msavebtn.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fetches the record list for the date in date[0]. The reply is handled in requestCallback
     * under the POST_RECORD_LIST tag.
     */
    private void requestRecordList(String[] date) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("weekDate", date[0]);
        // The shared callback reads requestType when the reply arrives to decide how to handle it,
        // so each request's own callback sets it just before handing the reply on.
        callOKHttpForRequest(RP.urls.url_pflog_list, hashMap, typedCallback(POST_RECORD_LIST));
    }

    /**
     * Sends every field of the record together with its plan date as weekDate. The status is
     * always sent as "200".
     */
    private void saveRecord(MPlatformLog record) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("bidding", record.getBidding());
        hashMap.put("thisWeekPsaleCondition", record.getThisWeekPsaleCondition());
        hashMap.put("futureBidding", record.getFutureBidding());
        hashMap.put("confirmRevenue", record.getConfirmRevenue());
        hashMap.put("accumulativeRevenue", record.getAccumulativeRevenue());
        hashMap.put("problem", record.getProblem());
        hashMap.put("keyMemeber", record.getKeyMemeber());
        hashMap.put("training", record.getTraining());
        hashMap.put("patent", record.getPatent());
        hashMap.put("coordinate", record.getCoordinate());
        hashMap.put("suggestion", record.getSuggestion());
        hashMap.put("weekDate", record.getPlanDate());
        hashMap.put("status", "200");

        callOKHttpForRequest(RP.urls.url_pflog_save, hashMap, typedCallback(POST_RECORD_SAVE));

    }


    private void callOKHttpForRequest(String url, HashMap<String, Object> hashMap, OkHttpUtils.RequestCallback requestCallback) {
        OkHttpUtils.get(this).postAsynHttp(url, hashMap, requestCallback);
    }

    /**
     * Wraps the shared requestCallback so that every reply carries the tag of the request that
     * produced it.
     */
    private OkHttpUtils.RequestCallback typedCallback(final Object type) {
        return new OkHttpUtils.RequestCallback() {
            @Override
            public void onSuccess(String response) {
                // Holding the lock while setting the tag and dispatching keeps two replies from
                // overwriting each other's tag before they are handled.
                synchronized (requestCallback) {
                    requestType = type;
                    requestCallback.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String response) {
                synchronized (requestCallback) {
                    requestType = type;
                    requestCallback.onFailure(response);
                }
            }
        };
    }

    /**
     * Starts as an empty string, which matches neither tag, so a reply that did not go through
     * typedCallback is logged and otherwise ignored.
     */
    private Object requestType = "";

    OkHttpUtils.RequestCallback requestCallback = new OkHttpUtils.RequestCallback() {
        @Override
        public void onSuccess(String response) {
            NLog.i("onResponse:" + response);
            if (POST_RECORD_LIST.equals(requestType)) {
                try {
                    List<MPlatformLog> list = new ArrayList<>();
                    // The list reply must be a JSON array of record objects. For example, "[]"
                    // leads to an empty list and the "none" state.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        MPlatformLog proItem = JsonUtil.getInstance().fromJson(jsonObject.toString(), MPlatformLog.class);
                        list.add(proItem);
                    }
                    refreshFormContent(list);

                } catch (Exception e) {
                    // On a parse error the form is not refreshed, and the previous record and
                    // views stay as they were.
                    e.printStackTrace();

                }
            } else if (POST_RECORD_SAVE.equals(requestType)) {
                // After a successful save the rows are redrawn and the button is set again from
                // mlog's editable flag. The local record itself is not reloaded.
                ToastUtils.longToast(R.string.pro_weekly_save_success);
                //刷新
                mlv.post(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseAdapter) mlv.getAdapter()).notifyDataSetChanged();

                        if (mlog.isEditable()) {
                            msavebtn.setVisibility(View.VISIBLE);
                        } else {
                            msavebtn.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }


        @Override
        public void onFailure(String response) {
            NLog.i("onFailure:" + response);
            // A failed save shows a fixed message. A failed list request shows the raw response
            // after a fixed prefix.
            if (POST_RECORD_SAVE.equals(requestType)) {
                toast(getString(R.string.pro_weekly_save_error));
            } else {
                toast("错误:" + response);
            }
        }
    };

}
