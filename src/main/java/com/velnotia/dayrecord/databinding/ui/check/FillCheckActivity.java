/*
 * Lets the user submit a make-up punch for one project at a chosen date and time. On start it
 * shows the date passed in the intent (or today) and the current time, then loads the project
 * list. Only after that load succeeds does the punch button get a click handler, which asks for
 * confirmation and then calls getData. getData sends the project id, note text, date label and
 * time label to the view model's fillCheck and maps success, failure and error results onto
 * dialogs. The two picker handlers rewrite those labels and keep the last choice in currDate and
 * currTime, so each picker reopens on it.
 */
package com.velnotia.dayrecord.databinding.ui.check;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingCheckingFillCheckBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.ResponModel;
import com.velnotia.dayrecord.databinding.bean.check.ProjectBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.login.NewLoginActivity;
import com.velnotia.dayrecord.databinding.utils.StringUtil;
import com.velnotia.dayrecord.databinding.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.HttpException;

/**
 * 补打卡
 */
public class FillCheckActivity extends BaseActivity<CheckViewModel, ActivityDatabindingCheckingFillCheckBinding> {

    /**
     * Assigned only in the project-list success callback; getData reads its id when building the
     * request.
     */
    private ProjectBean projectBean;
    /**
     * Starts at the moment the activity is created and is not taken from the intent date, so the
     * first date picker opens on today even when the label shows another day.
     */
    private Date currDate = new Date();
    /**
     * Last time chosen in the time picker; only the hour and minute shown in the label matter for
     * the request.
     */
    private Date currTime = new Date();

    @Override
    protected void processLogic() {
        setTitle("补打卡");
        // With no extra in the intent, the current time is used, so the label shows today.
        long checkTime = getIntent().getLongExtra(Constants.INTENT_DATA_CHECK_DATE, System.currentTimeMillis());
        binding.tvDate.setText(StringUtil.getDate(checkTime));
        // The time label always starts at the current clock time, whatever date came in, so the
        // empty-time check in getData does not stop a first submit.
        binding.tvTime.setText(StringUtil.getTimeNoSecond(System.currentTimeMillis()));
        getProjectList();
    }

    private void getProjectList() {
        mViewModel.getProjectList("").observe(this, new Observer<Resource<List<ProjectBean>>>() {
            @Override
            public void onChanged(Resource<List<ProjectBean>> listResource) {
                listResource.handler(new OnCallback<List<ProjectBean>>() {
                    @Override
                    public void onSuccess(final List<ProjectBean> data) {
                        // On a null or empty list the button gets no listener, so no punch can be
                        // sent from this screen.
                        if (data == null || data.isEmpty()) {
                            ToastUtil.showToast(getContext(), "还没有加入项目组");
                            return;
                        }
                        // The first project is the default. For example, with three projects where
                        // only the second has the flag, the loop picks the second; with none
                        // flagged, the first stays.
                        projectBean = data.get(0);
                        // with several projects, prefer the one flagged "Out"
                        if (data.size() > 1) {
                            for (int i = 0; i < data.size(); i++) {
                                ProjectBean _projectBean = data.get(i);
                                if ("Out".equals(_projectBean.getOutAssignFlag())) {
                                    projectBean = _projectBean;
                                    break;
                                }
                            }
                        }
                        binding.pmName.setText(projectBean.getProjectName());
                        binding.pmId.setText(projectBean.getProjectNo());
                        // The active punch icon is set only here, so the button looks enabled only
                        // once a project is known.
                        binding.pushCard.setBackgroundResource(R.drawable.icon_punch_card);
                        binding.pushCard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showMessageDialog("提示", "是否补打卡？", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getData();
                                    }
                                }, null);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void getData() {
        // The time label can be empty only if something clears it; the picker always writes
        // "HH:mm".
        if (TextUtils.isEmpty(binding.tvTime.getText())) {
            ToastUtil.showToast(getContext(), "请选择补打卡时间");
            return;
        }
        // Date and time go as the label strings, "yyyy-MM-dd" and "HH:mm" after a picker choice,
        // or whatever StringUtil produced at start.
        mViewModel.fillCheck(projectBean.getProjectId(), binding.normalInfo.getText().toString(), binding.tvDate.getText().toString(), binding.tvTime.getText().toString())
                .observe(this, new Observer<Resource>() {
                    @Override
                    public void onChanged(Resource resource) {
                        resource.handler(new BaseActivity.OnCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                showSuccessDialog();
                            }

                            @Override
                            public void onFailure(String failCode, String message) {
                                showFailDialog(message);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // For HTTP errors the server's JSON error body is parsed into
                                // ResponModel so that its own message is shown.
                                if (e instanceof HttpException) {
                                    HttpException httpException = (HttpException) e;
                                    String result;
                                    try {
                                        // Any exception in this block, such as a missing body or
                                        // unparsable JSON, drops into the catch below.
                                        result = new String(httpException.response().errorBody().bytes());
                                        ResponModel responModel = new Gson().fromJson(result, ResponModel.class);
                                        showFailDialog(responModel.getMessage());
                                    } catch (Throwable e1) {
                                        e1.printStackTrace();
                                        // On this path only a 401 sends the user to login and
                                        // closes this screen. Other codes show the failure dialog.
                                        if (httpException.code() == 401) {
                                            ToastUtil.showToast(getContext(), getContext().getResources().getString(R.string.result_auth_timeout));
                                            startActivity(NewLoginActivity.class);
                                            finish();
                                        } else {
                                            showFailDialog(httpException.message());
                                        }
                                    }
                                } else {
                                    // Errors other than HTTP errors are left to the base class
                                    // handling.
                                    super.onError(e);
                                }
                            }
                        });
                    }
                });
    }

    private void showSuccessDialog() {
        // Closing the success dialog also closes this screen.
        showCheckDialog("补打卡成功!", Constants.getAddCheckSuccessMessage(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showFailDialog(String desc) {
        // No listener is passed, so the screen stays open after a failure and the user can retry.
        showCheckDialog("补打卡失败!", desc, R.drawable.ic_defeat, null);
    }

    public void onDatePicker(View view) {
        final Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(currDate);

        final Calendar startDate = Calendar.getInstance();
        final Calendar endDate = Calendar.getInstance();
        // The selectable range runs from the same moment one year back up to now, so future dates
        // cannot be picked.
        startDate.add(Calendar.YEAR, -1);

        new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                currDate = date;
                // This format matches what getData sends as the date.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String time = sdf.format(date);
                binding.tvDate.setText(time);
            }
        })//年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("请选择日期")
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.WHITE)//标题文字颜色
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setTitleBgColor(0xFFE60012)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)//是否显示为对话框样式
                .build().show();

    }

    public void onTimePicker(View view) {
        final Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(currTime);

        final Calendar startDate = Calendar.getInstance();
        final Calendar endDate = Calendar.getInstance();
        int year = selectedDate.get(Calendar.YEAR);
        // Calendar months are zero-based, so 0 is January and 11 is December. The range spans the
        // start of last year to the end of next year.
        startDate.set(year - 1, 0, 1);
        endDate.set(year + 1, 11, 31);

        new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                currTime = date;
                // 24-hour format; a pick of 9:05 in the evening gives "21:05".
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                String time = sdf.format(date);
                binding.tvTime.setText(time);
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("请选择时分")
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.WHITE)//标题文字颜色
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setTitleBgColor(0xFFE60012)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)//是否显示为对话框样式
                .build().show();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_checking_fill_check;
    }
}
