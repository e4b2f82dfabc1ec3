/*
 * Edits one project weekly report received as the "pro_info" intent extra and returns the changed
 * object to the caller. The five text fields are filled from the report and can be edited only
 * when its status is "100". The right top-bar button checks that some text was entered, copies the
 * fields back into the object and posts them. Only a reply of exactly "success" sends the object
 * back with RESULT_OK and closes the screen.
 */
package com.velnotia.dayrecord.weekly;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.ActivityCodeManager;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.weekly.bean.MProWeeklyInfo;

import java.util.HashMap;

import butterknife.BindView;

public class WeeklyReportProjectEditActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weekly_report_project_edit;
    }

    @BindView(R.id.edit_time)
    TextView edit_time;
    @BindView(R.id.et_content_00)
    EditText et_content_00;
    @BindView(R.id.et_content_01)
    EditText et_content_01;
    @BindView(R.id.et_content_02)
    EditText et_content_02;
    @BindView(R.id.et_content_03)
    EditText et_content_03;
    @BindView(R.id.et_content_04)
    EditText et_content_04;
    /**
     * The report being edited. It is read from the intent in start and changed in place by
     * saveProw.
     */
    MProWeeklyInfo pro_info;

    /**
     * The caller's onActivityResult must check request code
     * WEEKLYREPORT_ACTIVITY_REQUEST_PROJECT_EDIT and read "pro_info" from the result intent.
     */
    public static void startActivityForResult(WeeklyReportActivity activity, MProWeeklyInfo info) {
        Intent intent = new Intent(activity, WeeklyReportProjectEditActivity.class);
        intent.putExtra("pro_info", info);
        activity.startActivityForResult(intent, ActivityCodeManager.WEEKLYREPORT_ACTIVITY_REQUEST_PROJECT_EDIT);
    }


    @Override
    protected void start() {
        setTitle(getString(R.string.pro_weekly_edit_title));
        setLeftIcon(R.drawable.icon_btn_back);
        setRightIcon(R.mipmap.submmit);

        // The "pro_info" extra must be present, because its dates are read here with no null
        // check.
        pro_info = (MProWeeklyInfo) getIntent().getSerializableExtra("pro_info");
        edit_time.setText(pro_info.getStartDate() + "——" + pro_info.getEndDate());
        initProWContent(pro_info);

        // Only status "100" allows editing. A report with any other status is shown read-only.
        if ("100".equals(pro_info.getStatus()))
            setIfCanEdit(true);
        else
            setIfCanEdit(false);
    }


    /**
     * With a null info, all five fields stay empty.
     */
    private void initProWContent(MProWeeklyInfo info) {
        String et00 = "", et01 = "", et02 = "", et03 = "", et04 = "";
        if (info != null) {
            et00 = info.getThisWeekWorks();
            et01 = info.getNextWeekWorks();
            et02 = info.getProjectRisk();
            et03 = info.getCoordinate();
            et04 = info.getSuggestion();
        }
        et_content_00.setText(getFormatContent(et00));
        et_content_01.setText(getFormatContent(et01));
        et_content_02.setText(getFormatContent(et02));
        et_content_03.setText(getFormatContent(et03));
        et_content_04.setText(getFormatContent(et04));

        // Puts the cursor at the end of the first field's text.
        et_content_00.setSelection(getFormatContent(et00).length());
    }

    private void setIfCanEdit(boolean canEdit) {
        et_content_00.setEnabled(canEdit);
        et_content_01.setEnabled(canEdit);
        et_content_02.setEnabled(canEdit);
        et_content_03.setEnabled(canEdit);
        et_content_04.setEnabled(canEdit);
    }

    //保证字符串不为空，即：null换成”“
    public CharSequence getFormatContent(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.topbar_btn_left:
                finish();
                break;
            case R.id.topbar_btn_right:
                saveProw();
                break;

            default:
                break;
        }
    }

    private void saveProw() {
        // Saving is refused only when all five fields are empty. Example: a single space in one
        // field gives a total length of 1, which passes.
        if (et_content_00.length() + et_content_01.length() + et_content_02.length() + et_content_03.length() + et_content_04.length() == 0) {
            ToastUtils.longToast(R.string.pro_weekly_null);
            return;
        }
        pro_info.setThisWeekWorks(getFormatContent(et_content_00.getText().toString()).toString());
        pro_info.setNextWeekWorks(getFormatContent(et_content_01.getText().toString()).toString());
        pro_info.setProjectRisk(getFormatContent(et_content_02.getText().toString()).toString());
        pro_info.setCoordinate(getFormatContent(et_content_03.getText().toString()).toString());
        pro_info.setSuggestion(getFormatContent(et_content_04.getText().toString()).toString());
        // Status "100" is set before sending, so a saved report opens as editable the next time.
        pro_info.setStatus("100");
        saveDayRecord(pro_info);
    }

    private void saveDayRecord(MProWeeklyInfo info) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // This reads pro_info rather than the info parameter, which is the same object when called
        // from saveProw.
        hashMap.put("weekId", pro_info.getId());
        hashMap.put("weekStatus", pro_info.getStatus());
        hashMap.put("weekThis", pro_info.getThisWeekWorks());
        hashMap.put("weekNext", pro_info.getNextWeekWorks());
        hashMap.put("weekRisk", pro_info.getProjectRisk());
        hashMap.put("weekCoor", pro_info.getCoordinate());
        hashMap.put("weekSuggest", pro_info.getSuggestion());
        OkHttpUtils.get(this).postAsynHttp(RP.pro_weekly.save_pro_url, hashMap, new OkHttpUtils.RequestCallback() {
            @Override
            public void onSuccess(String response) {
                NLog.i("onResponse:" + response);
                try {
                    // Any reply other than exactly "success", including error text from the
                    // server, leaves the screen open with an error toast.
                    if ("success".equals(response)) {//成功
                        ToastUtils.longToast(R.string.pro_weekly_save_success);
                        backPrePage();
                    } else {//失败
                        ToastUtils.longToast(R.string.pro_weekly_save_error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String response) {
                NLog.i("onFailure:" + response);
                ToastUtils.longToast(R.string.pro_weekly_save_error);
            }
        });
    }

    /**
     * Puts the updated report back under "pro_info" on the launching intent, replacing the
     * original extra, and returns it with RESULT_OK.
     */
    private void backPrePage() {
        Intent intent = getIntent();
        intent.putExtra("pro_info", pro_info);
        setResult(RESULT_OK, intent);
        finish();
    }
}
