/*
 * Lets the user view and edit one week's report text and its seven daily work hours, then saves
 * them to the server. start fills the editor and the hour fields from the WeekRecord extra, and
 * locks the editor when ifEdit is "false". Tapping an hour field opens WorkHourDialog and writes
 * the picked position back as the hour. The save icon runs startCommitRecord, which copies the
 * text and hours into mRecord and asks for confirmation when fewer than five days have hours.
 * commitDayRecord then posts them joined with "@", and on a "success" reply with save type 1
 * returns the record to WeeklyReportActivity.
 */
package com.velnotia.dayrecord.weekly;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.ActivityCodeManager;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_utils.WorkHourDialog;
import com.velnotia.dayrecord.weekly.bean.WeekRecord;

import butterknife.BindView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class WeeklyReportEditActivity extends BaseActivity {

private static final String FULLWORKHOUR = "8";//满工时
    /**
     * Compared as text with each hour field. Any other text counts as a worked day.
     */
    private static final String ZEROWORKHOUR = "0";//无工时

    private WeekRecord mRecord;
    @BindView(R.id.dx_dayrecord_edit)
    EditText dayRecordEdit;

    public static void startActivityForResult(WeeklyReportActivity mContext, WeekRecord item) {
        Intent intent = new Intent(mContext, WeeklyReportEditActivity.class);
        intent.putExtra("weekRecord", item);
        // The caller matches on this request code.
        mContext.startActivityForResult(intent, ActivityCodeManager.WEEKLYREPORT_ACTIVITY_REQUEST_STAFF_EDIT);
    }

    /**
     * 页面初始化，需要实例化从上个界面传过来的值。
     */
    protected void start() {
        mRecord = (WeekRecord) getIntent().getSerializableExtra("weekRecord");
        setLeftIcon(R.drawable.icon_btn_back);
        setTitle(getString(R.string.weekly_report_edit_title));
        // Both a blank value and the literal text "null" show as an empty editor. The cursor then
        // goes to the end of the text.
        dayRecordEdit.setText(TextUtils.isEmpty(mRecord.getContent()) || mRecord.getContent().equals("null") ? "" : mRecord.getContent());
        dayRecordEdit.setSelection(dayRecordEdit.getText().toString().length());//移动焦点到文档最后

        // Only the exact string "false" locks editing and hides the save icon. Any other value,
        // null included, enables both and raises the keyboard.
        if ("false".equals(mRecord.getIfEdit())) {
            dayRecordEdit.setEnabled(false);

        }else {
            setRightIcon(R.drawable.icon_save);
            dayRecordEdit.setEnabled(true);
            showSoftInputFromWindow();
        }

        // Offsets from form_calendar_week_hour_1, which assumes the seven hour ids are
        // consecutive. The loop stops at the end of dateAndLogs or at the first missing view,
        // whichever comes first.
        for (int i = 0; i < mRecord.getDateAndLogs().size(); i++) {
            TextView textView = (TextView) findViewById(R.id.form_calendar_week_hour_1 + i);
            if (textView == null) {
                break;
            }
            textView.setText(String.valueOf(mRecord.getDateAndLogs().get(i).getWorkHour()));
        }
    }

    private int getWeek(String src) {
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(src));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    protected int getLayoutId() {
        return R.layout.activity_weekly_report_edit;
    }



    /**
     * 显示软键盘
     */
    public void showSoftInputFromWindow() {
        dayRecordEdit.setFocusable(true);
        dayRecordEdit.setFocusableInTouchMode(true);
        dayRecordEdit.requestFocus();
        // The keyboard request runs on a Timer thread 998 ms after the focus request above.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) dayRecordEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(dayRecordEdit, 0);
            }

        }, 998);
    }



    public void onClick(final View view) {
        switch (view.getId()) {

            case R.id.topbar_btn_left:
                // Hides the keyboard before finishing, so it does not stay open over the previous
                // screen.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(dayRecordEdit.getWindowToken(), 0); //强制隐藏键盘
                finish();
                break;
            case R.id.topbar_btn_right:
                startCommitRecord();
                break;
            case R.id.form_calendar_week_hour_1:
            case R.id.form_calendar_week_hour_2:
            case R.id.form_calendar_week_hour_3:
            case R.id.form_calendar_week_hour_4:
            case R.id.form_calendar_week_hour_5:
            case R.id.form_calendar_week_hour_6:
            case R.id.form_calendar_week_hour_7:
                // The field's text gives the dialog its starting value. The picked list position
                // becomes the new hour, so position 0 means 0 hours.
                WorkHourDialog.create(this,Integer.parseInt(((TextView) view).getText().toString()), new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                        ((TextView)view).setText(String.valueOf(position));
                    }
                }).show();
                break;

            default:
                break;
        }
    }

    /**
     * 校验工时为0的天数
     */
    private void startCommitRecord() {
        String content = dayRecordEdit.getText().toString();
        // Empty text saves nothing and only shows a toast, even if the hours changed.
        if (!TextUtils.isEmpty(content)) {
            mRecord.setContent(content);
            // Save type 1 is the value commitDayRecord's success handler checks before returning
            // to the caller.
            mRecord.setSave_type(1);

            List<WeekRecord.DateAndLogsBean> dateAndLogsBeans = new ArrayList<>();

            int count = 0;
            // Always reads all seven fields and replaces dateAndLogs with new beans that carry
            // only the hour. Example: hours 8,8,8,0,0,0,0 give count 3, so the confirmation dialog
            // is shown.
            for (int i = 0; i < 7; i++){
                WeekRecord.DateAndLogsBean dateAndLogsBean = new WeekRecord.DateAndLogsBean();
                String workHour = ((TextView)findViewById(R.id.form_calendar_week_hour_1+i)).getText().toString();
                if (!ZEROWORKHOUR.equals(workHour)){
                    count++;
                }
                dateAndLogsBean.setWorkHour(workHour);
                dateAndLogsBeans.add(dateAndLogsBean);
            }
            mRecord.setDateAndLogs(dateAndLogsBeans);
            // Fewer than five days with hours needs confirmation first. Five or more commits
            // straight away.
            if (count < 5){
                if (enableShow()){
                showConfirmDialog("您本周的工作量为 "+ count + " 天，确定吗？落“指”无悔哦~","手误","保存周报内容", new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        commitDayRecord(mRecord);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                }
            }else {
                commitDayRecord(mRecord);
            }
        } else {
            ToastUtils.longToast("没有找到可提交的内容哦~");
        }

    }

    /**
     *  提交日志记录
     * @param record
     */
    private void commitDayRecord(final WeekRecord record) {
        StringBuilder sb = new StringBuilder();
        // Joins the hours in field order, for example "8@8@8@8@8@0@0" once the trailing "@" is cut
        // off below.
        for (WeekRecord.DateAndLogsBean bean : record.getDateAndLogs()){
            sb.append(bean.getWorkHour()).append("@");
        }

        HashMap<String, Object> params = new HashMap<>();
        // The week's range is sent as start and end dates joined by "@".
        params.put("logRecordDate", record.getStartDate()+"@"+record.getEndDate());
        params.put("logContents", record.getContent());
        // Drops the trailing "@". The list built in startCommitRecord always has seven entries, so
        // the buffer is never empty here.
        params.put("workHours",sb.substring(0,sb.length()-1));
        params.put("typeName",record.getSave_type());
        OkHttpUtils.get(this).postAsynHttp(RP.urls.url_dayrecord_commit, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onSuccess(String response) {
                NLog.i("onResponse:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only an errorMessage of exactly "success" counts. Any other reply, or a
                    // parse failure, is just logged and the screen stays open.
                    if ("success".equals(jsonObject.getString("errorMessage"))){
                        // Type 1 returns to the caller. Any other type only marks the record as no
                        // longer editable.
                        if(record.getSave_type() == 1){
                            backPrePage();
                        }else {
                            record.setIfEdit("false");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(String error) {
                NLog.i("onFailure:" + error);
                ToastUtils.longToast(R.string.dayrecord_save_error);
            }
        });
    }

    /**
     * Back pre page.
     * 向上一页传递编辑好的数据，然后退出
     */
    private void backPrePage() {// 保存成功,需要传递数据回到父界面更新列表
        // Reuses the launching intent and replaces its "weekRecord" extra with the edited record.
        Intent intent = getIntent();
        intent.putExtra("weekRecord", mRecord);
        // The result is RESULT_CANCELED, so the caller has to read the "weekRecord" extra without
        // checking for RESULT_OK.
        setResult(RESULT_CANCELED, intent);
        finish();
    }


}
