/*
 * Shows a project's attendance summary for one chosen day and lets the user approve a person's
 * abnormal attendance. The start-up method reads the project from the intent, fills the date
 * header, builds the list and then fetches data. Each fetch uses the shared `currDate`, which the
 * date picker replaces before fetching again. A successful fetch fills the adapter and recomputes
 * the header counters and bars from every nested record. A tap on a row's annotation opens a
 * dialog that posts an approval through the view model and updates that row's bean in place.
 */
package com.velnotia.dayrecord.databinding.ui.project;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.TimePickerView;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.UIUtil;
import com.velnotia.dayrecord.databinding.ActivityDatabindingCheckingProjectCheckListBinding;
import com.velnotia.dayrecord.databinding.DialogDatabindingAnnoBinding;
import com.velnotia.dayrecord.databinding.ViewBindingCheckMyCheckBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.check.ProjectBean;
import com.velnotia.dayrecord.databinding.bean.check.ProjectCheckBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.check.CheckListActivity;
import com.velnotia.dayrecord.databinding.ui.project.adapter.ProjectCheckAdapter;
import com.velnotia.dayrecord.databinding.utils.ToastUtil;
import com.velnotia.dayrecord.databinding.views.dialog.CustomDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ProjectCheckListActivity extends BaseActivity<ProjectViewModel, ActivityDatabindingCheckingProjectCheckListBinding> {

    /**
     * Header sub-binding, set in setHeader; the fetch callback and the date picker both write to
     * it, so it must be assigned before getData runs.
     */
    private ViewBindingCheckMyCheckBinding checkMyCheckBinding;
    private ProjectBean projectBean;
    private ProjectCheckAdapter adapter;
    /**
     * Day being shown, starting as the current time. The header, each fetch and the row-click
     * extras all read it, and only the date picker replaces it.
     */
    private Date currDate = new Date();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_checking_project_check_list;
    }

    @Override
    protected void processLogic() {
        // Order matters: getData needs projectBean for the project id and checkMyCheckBinding for
        // the header, so both are set before initRecyclerView triggers the first fetch.
        setTitle("项目考勤统计");
        projectBean = (ProjectBean) getIntent().getSerializableExtra(Constants.INTENT_DATA_PROJECT_PROJECT);
        setHeader();
        initRecyclerView();
    }


    private void initRecyclerView() {
        // Starts empty; rows appear only when a fetch succeeds and calls refreshData.
        adapter = new ProjectCheckAdapter(getContext(), new ArrayList<ProjectCheckBean>());
        adapter.setOnAnnoListener(new ProjectCheckAdapter.OnAnnoListener() {
            @Override
            public void onAnnoClick(ProjectCheckBean projectCheckBean) {
                showAnnoDialog(projectCheckBean);
            }
        });
        // A row click opens that person's detail list, passing the whole project, the shown day as
        // epoch milliseconds and the row's user id.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<ProjectCheckBean, ViewDataBinding>() {
            @Override
            public void onItemClick(ViewDataBinding binding, ProjectCheckBean checkListResponse, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(Constants.INTENT_DATA_CHECK_PROJECT, projectBean);
                bundle.putLong(Constants.INTENT_DATA_CHECK_DATE, currDate.getTime());
                bundle.putString(Constants.INTENT_DATA_CHECK_USER_ID, checkListResponse.getUserId());
                startActivity(CheckListActivity.class, bundle);
            }
        });

        binding.rvCheck.setAdapter(adapter);
        binding.rvCheck.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvCheck.setNestedScrollingEnabled(false);
        getData();
    }

    private void setHeader() {
        checkMyCheckBinding = binding.viewCheckInfo;
        // Day shown in the header as year-month-day, such as 2-digit month and day after a 4-digit
        // year.
        String currTime = new SimpleDateFormat("yyyy-MM-dd").format(currDate);
        checkMyCheckBinding.tvChDate.setText(currTime);
        checkMyCheckBinding.tvNoName.setText("考勤人数");
        checkMyCheckBinding.tvDateName.setText("每日考勤");

        checkMyCheckBinding.llDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

    }

    @Override
    protected void getData() {
        // Fetches the rows for this project and day; only the success branch is handled here.
        mViewModel.getProjectCheckList(projectBean.getProjectId(), currDate.getTime()).observe(this, new Observer<Resource<List<ProjectCheckBean>>>() {
            @Override
            public void onChanged(Resource<List<ProjectCheckBean>> listResource) {
                listResource.handler(new OnCallback<List<ProjectCheckBean>>() {
                    @Override
                    public void onSuccess(List<ProjectCheckBean> data) {
                        adapter.refreshData(data);

                        // Counters are taken over the nested records of every row, not over the
                        // rows, so count is the total number of records.
                        List<ProjectCheckBean> records = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            records.addAll(data.get(i).getRecords());
                        }
                        int count = records.size();
                        // normal starts at the total and drops once per record whose normal flag
                        // is false, so it never goes above count. One record can add to several of
                        // the other counters at once.
                        int normal = count;
                        int qj = 0;
                        int qq = 0;
                        int kg = 0;
                        int over = 0;
                        for (ProjectCheckBean record : records) {
                            if (record.getComeLateMin() > 0 || record.getLeaveEarlyMin() > 0) {
                                qq++;
                            }
                            if (record.getOvtmHour() > 0) {
                                over++;
                            }
                            if (record.isKg()) {
                                kg++;
                            }
                            if (record.isQj()) {
                                qj++;
                            }
                            if (!record.getIsNormal()) {
                                normal--;
                            }
                        }
                        // Builds "normal/count" and colours only the leading digits of normal.
                        // Example: 8 normal of 10 gives "8/10"; x is 1, so only "8" is coloured.
                        String no = normal + "";
                        no = no + "/" + count;
                        int x = (normal + "").length();
                        SpannableStringBuilder builder = new SpannableStringBuilder(no);
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0076FF")), 0, x,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        checkMyCheckBinding.tvNo.setText(builder);
                        // normal > 0 also means count > 0, so the division cannot be by zero. The
                        // percentage is cut to its whole part by splitting the float text on the
                        // dot. Example: 7 of 9 gives "77.77778", so the progress is 77.
                        if (normal > 0) {
                            String ls = ((float) normal / count) * 100 + "";
                            String[] lss = ls.split("\\.");
                            if (lss.length > 0) {
                                checkMyCheckBinding.flowPrgressView.setmShowProgress(Integer.parseInt(lss[0] + ""));
                            }
                        } else {
                            checkMyCheckBinding.flowPrgressView.setmShowProgress(0);
                        }

                        // One LayoutParams reference is reused in turn for each of the four bars.
                        // Each bar's width is set and applied before the next bar's params are
                        // fetched.
                        ViewGroup.LayoutParams params = checkMyCheckBinding.viewQingjia.getLayoutParams();
                        // Each bar is scaled to at most 80dp of width: qj/count × 80. Example: 3
                        // of 12 gives 20dp. All bars collapse to 0 only when there are no
                        // records.
                        if (count > 0) {
                            params.width = UIUtil.dip2px(((float) qj / count) * 80);
                        } else {
                            params.width = 0;
                        }
                        checkMyCheckBinding.viewQingjia.setLayoutParams(params);
                        checkMyCheckBinding.tvQj.setText(qj + "");
                        // Same scaling for absence records: the late or early-leave count over the
                        // total, times 80dp.
                        params = checkMyCheckBinding.viewQueqin.getLayoutParams();
                        if (count > 0) {
                            params.width = UIUtil.dip2px(((float) qq / count) * 80);
                        } else {
                            params.width = 0;
                        }
                        checkMyCheckBinding.viewQueqin.setLayoutParams(params);
                        checkMyCheckBinding.tvQq.setText(qq + "");
                        // Same scaling for the isKg count.
                        params = checkMyCheckBinding.viewKuanggong.getLayoutParams();
                        if (count > 0) {
                            params.width = UIUtil.dip2px(((float) kg / count) * 80);
                        } else {
                            params.width = 0;
                        }
                        checkMyCheckBinding.viewKuanggong.setLayoutParams(params);
                        checkMyCheckBinding.tvKg.setText(kg + "");
                        // Same scaling for records with overtime hours above zero.
                        params = checkMyCheckBinding.viewOver.getLayoutParams();
                        if (count > 0) {
                            params.width = UIUtil.dip2px(((float) over / count) * 80);
                        } else {
                            params.width = 0;
                        }
                        checkMyCheckBinding.viewOver.setLayoutParams(params);
                        checkMyCheckBinding.tvOver.setText(over + "");

                    }

                });

            }
        });
    }

    private void showDatePicker() {
        // The picker opens on the shown day. Its range runs from the first day of the previous
        // year to the last day of the next year. Calendar months are zero-based, so 0 is January
        // and 11 is December.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(currDate);
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        int y = selectedDate.get(Calendar.YEAR);
        startDate.set(y - 1, 0, 1);

        //结束时间
        endDate.set(y + 1, 11, 31);
        // On confirm, the chosen day replaces currDate, the header text is updated and a new fetch
        // runs for that day.
        TimePickerView pvTime = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                currDate = date;
                String currTime = new SimpleDateFormat("yyyy-MM-dd").format(date);
                checkMyCheckBinding.tvChDate.setText(currTime);
                getData();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("请选择年月日")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.WHITE)//标题文字颜色
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setTitleBgColor(0xFFE60012)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

    private void showAnnoDialog(final ProjectCheckBean projectCheckBean) {
        // The dialog layout has no parent, so its binding is taken with DataBindingUtil.bind on
        // the inflated view.
        View diaView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_databinding_anno, null);
        final DialogDatabindingAnnoBinding annoBinding = DataBindingUtil.bind(diaView);
        annoBinding.tvTitle.setText("异常审批");
        annoBinding.spAnno.setAdapterLayout(R.layout.item_binding_spinner_popupwindow_anno);
        annoBinding.spAnno.setWidthScale(1);
        // An empty exceRemark means the record is not yet annotated, so the spinner gets the
        // option list and stays editable. Otherwise the stored code is mapped back to its label.
        // The spinner and remark are then made read-only, and cancel and its divider are hidden,
        // which leaves only the confirm button.
        if (TextUtils.isEmpty(projectCheckBean.getExceRemark())) {
            annoBinding.spAnno.setDataList(Constants.getExceRemarks());
        } else {
            annoBinding.spAnno.setText(Constants.getExceRemarkBackMap().get(projectCheckBean.getExceRemark()));
            annoBinding.edRemark.setText(projectCheckBean.getRemark());
            annoBinding.spAnno.setOnClickListener(null);
            annoBinding.edRemark.setEnabled(false);
            annoBinding.tvCancel.setVisibility(View.GONE);
            annoBinding.viewLine.setVisibility(View.GONE);
        }
        final CustomDialog myDialog = new CustomDialog(getContext());
        myDialog.setView(diaView);
        myDialog.show();
        annoBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        annoBinding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits only for a record not yet annotated. The spinner label is mapped to its
                // code through getExceRemarkMap. On a read-only dialog the confirm button just
                // closes it.
                if (TextUtils.isEmpty(projectCheckBean.getExceRemark())) {
                    String key = annoBinding.spAnno.getText().toString();
                    String exceRemark = Constants.getExceRemarkMap().get(key);
                    String remark = annoBinding.edRemark.getText().toString();
                    anno(projectCheckBean, exceRemark, remark);
                }
                myDialog.dismiss();
            }
        });
    }

    private void anno(final ProjectCheckBean projectCheckBean, final String exceRemark, final String remark) {
        // Posts the annotation; the dialog has already been dismissed by the time this reports
        // back.
        mViewModel.annoDayEnd(projectCheckBean, exceRemark, remark).observe(this, new Observer<Resource>() {
            @Override
            public void onChanged(Resource resource) {
                resource.handler(new OnCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtil.showToast(getContext(), "审批成功");
                        // On success the row's bean is updated in place, so reopening its dialog
                        // shows the read-only form. The status is set to "Normal".
                        projectCheckBean.setRemark(remark);
                        projectCheckBean.setExceRemark(exceRemark);
                        projectCheckBean.setAtteStatus("Normal");
                    }
                });
            }
        });
    }
}
