/*
 * Shows the signed-in user's attendance for one month as a list with a statistics header, and lets
 * the user switch months, open a day's detail, or view an anomaly note. processLogic builds the
 * RecyclerView and header once; getData then asks CheckViewModel for the month held in currDate
 * and, on success, fills the adapter and recomputes the header counts, ratio text, progress value
 * and four bar widths. getData runs on every onResume and again after a month is picked, so
 * returning from a detail screen reloads the list. The header binding is kept in a field because
 * both the data callback and the month picker write into it.
 */
package com.velnotia.dayrecord.databinding.ui.check;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.TimePickerView;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.UIUtil;
import com.velnotia.dayrecord.databinding.ActivityDatabindingCheckingMyCheckListBinding;
import com.velnotia.dayrecord.databinding.DialogDatabindingAnnoBinding;
import com.velnotia.dayrecord.databinding.ItemBindingCheckMyCheckBinding;
import com.velnotia.dayrecord.databinding.ViewBindingCheckMyCheckBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.check.MyCheckBean;
import com.velnotia.dayrecord.databinding.bean.check.ProjectBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.check.adapter.MyCheckAdapter;
import com.velnotia.dayrecord.databinding.ui.project.ApproveListActivity;
import com.velnotia.dayrecord.databinding.views.dialog.CustomDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 我的考勤
 */
public class MyCheckListActivity extends BaseActivity<CheckViewModel,ActivityDatabindingCheckingMyCheckListBinding>{
    /**
     * Created in initRecyclerView; onSuccess replaces its rows with each loaded month through
     * refreshData.
     */
    private MyCheckAdapter adapter;//我的出勤列表适配器
    /**
     * Month being shown; only year and month are displayed, but the full timestamp is what getData
     * passes to getMyCheckList and what the picker starts from.
     */
    private Date currDate = new Date();//当前时间
    /**
     * Set by getHeader; onSuccess and the picker callback dereference it, so the header has to
     * exist before data or a picked month arrives.
     */
    private ViewBindingCheckMyCheckBinding checkMyCheckBinding;

    @Override
    protected void processLogic() {
        setTitle("我的考勤");
        setRight("我的申诉", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开我申诉的列表
                Bundle bundle = new Bundle();
                // The true flag asks ApproveListActivity for the current user's own appeals rather
                // than a general list.
                bundle.putBoolean(Constants.INTENT_DATA_PROJECT_APPROVE_IS_MY, true);
                startActivity(ApproveListActivity.class,bundle);
            }
        });
        //初始化RecyclerView
        initRecyclerView();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        adapter = new MyCheckAdapter(getContext());
        // The header view from getHeader becomes the adapter's first row, so the statistics scroll
        // together with the daily items.
        adapter.setHeaderView(getHeader());
        //设置Item条目的事件监听
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<MyCheckBean, ItemBindingCheckMyCheckBinding>() {
            @Override
            public void onItemClick(ItemBindingCheckMyCheckBinding itemDataBinding, MyCheckBean data, int position) {
                Bundle bundle = new Bundle();
                // Only the project ID is filled in; the receiving screen gets a ProjectBean
                // carrying no other project fields.
                ProjectBean bean = new ProjectBean();
                bean.setProjectId(data.getProjectId());
                bundle.putSerializable(Constants.INTENT_DATA_CHECK_PROJECT,bean);//所选项目
                bundle.putLong(Constants.INTENT_DATA_CHECK_DATE, data.getAtteDate());//所选日期
                bundle.putString(Constants.INTENT_DATA_CHECK_SHIFT_ID,data.getShiftId());//所选班次ID
                // Always true from this list, so the detail screen is opened with clocking allowed
                // for whichever day was tapped.
                bundle.putBoolean(Constants.INTENT_DATA_CHECK_CAN_CLOCK, true);
                bundle.putString(Constants.INTENT_DATA_CHECK_STATUS,data.getDayEndStatus());
                startActivity(CheckListActivity.class,bundle);
            }
        });
        adapter.setOnAnnoListener(new MyCheckAdapter.OnAnnoListener() {
            @Override
            public void onAnnoClick(MyCheckBean bean) {
                //查看异常
                showAnnoDialog(bean);
            }
        });
        binding.rvCheck.setAdapter(adapter);
        binding.rvCheck.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Inflated with no parent because the adapter, not this method, attaches the header; binding
     * it here fills checkMyCheckBinding for later use.
     */
    private View getHeader(){
        View headerView = LayoutInflater.from(getContext())
                .inflate(R.layout.view_binding_check_my_check, null);

        checkMyCheckBinding = DataBindingUtil.bind(headerView);
        //设置默认日期
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        // Uses the same yyyy-MM pattern as the picker callback, so the label looks the same before
        // and after a month is chosen.
        String dateStr = format.format(currDate);
        checkMyCheckBinding.tvChDate.setText(dateStr);
        checkMyCheckBinding.tvChDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        //打开当地考勤列表
        checkMyCheckBinding.tvDateName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the date name leaves this month view for LocalCheckListActivity without
                // passing currDate.
                startActivity(LocalCheckListActivity.class);
            }
        });

        return headerView;
    }

    @Override
    protected void getData() {
        // Observes what getMyCheckList returns for the current month; only the success branch of
        // the Resource is handled here.
        mViewModel.getMyCheckList(currDate.getTime()).observe(this, new Observer<Resource<List<MyCheckBean>>>() {
            @Override
            public void onChanged(Resource<List<MyCheckBean>> myCheckBeans) {
                myCheckBeans.handler(new OnCallback<List<MyCheckBean>>() {
                    @Override
                    public void onSuccess(List<MyCheckBean> data) {
                        // The list is refreshed before the counts are computed, so rows show even
                        // though the header is updated a few lines later.
                        adapter.refreshData(data);
                        //考勤统计
                        int normalCount = 0;
                        boolean isRest = false;
                        int qjCount = 0;//请假
                        int qqCount = 0;//缺卡
                        int kgCount = 0;//旷工
                        int overCount = 0;//加班
                        // Each day can add to several counters; a day that is both late and early
                        // still adds one to qqCount, because both minutes are tested in a single
                        // condition.
                        for (MyCheckBean bean : data) {
                            if(bean.getIsNormal()) {
                                normalCount++;
                            }
                            isRest = "WorkDay".equals(bean.getCalendarDateType());
                            if(bean.getComeLateMin()>0||bean.getLeaveEarlyMin()>0) {
                                qqCount++;
                            }
                            if(bean.getOvtmHour()>0) {
                                overCount++;
                            }
                            if(bean.isKg()) {
                                kgCount++;
                            }
                            if(bean.isQj()) {
                                qjCount++;
                            }
                        }
                        //展示统计数据
                        String sNormalCount = normalCount+"";
                        // Builds text such as "3/4": normal days over all days returned for the
                        // month.
                        String normalCountMsg = sNormalCount+"/"+data.size();
                        int startNum = sNormalCount.length();
                        //先将String转换为Spannable
                        SpannableStringBuilder spannable = new SpannableStringBuilder(normalCountMsg);
                        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff0076ff"));
                        // The span covers characters 0 to startNum, so in "12/20" only "12" is
                        // coloured and the "/20" part keeps the default colour.
                        spannable.setSpan(span, 0, startNum, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        checkMyCheckBinding.tvNo.setText(spannable);
                        // Zero normal days skips the division; otherwise the percentage float is
                        // turned to text and cut at the dot, e.g. 3 of 4 days gives "75.0" and a
                        // progress of 75.
                        if(normalCount<=0) {
                            checkMyCheckBinding.flowPrgressView.setmShowProgress(0);
                        }else {
                            String sPer = (float)normalCount/data.size()*100+"";
                            String[] sPers = sPer.split("\\.");
                            if(sPers.length>0)
                                checkMyCheckBinding.flowPrgressView.setmShowProgress(Integer.parseInt(sPers[0]+""));
                        }

                            //请假
                        ViewGroup.LayoutParams layoutParams1 = checkMyCheckBinding.viewQingjia.getLayoutParams();
                        // Each bar is scaled against normalCount rather than the month's total,
                        // with 80dp when a count equals normalCount; e.g. 2 leave days against 4
                        // normal days gives 40dp before dip2px converts to pixels. A count larger
                        // than normalCount gives a bar wider than 80dp.
                        if(normalCount<=0){
                            layoutParams1.width = 0;
                        }else {
                            layoutParams1.width = UIUtil.dip2px((float)(qjCount)/normalCount*80);
                        }
                        checkMyCheckBinding.viewQingjia.setLayoutParams(layoutParams1);
                        checkMyCheckBinding.tvQj.setText(qjCount+"");
                            //缺勤
                        ViewGroup.LayoutParams layoutParams2 = checkMyCheckBinding.viewQueqin.getLayoutParams();
                        if(normalCount<=0){
                            layoutParams2.width = 0;
                        }else {
                            layoutParams2.width = UIUtil.dip2px((float)qqCount/normalCount*80);
                        }
                        checkMyCheckBinding.viewQueqin.setLayoutParams(layoutParams2);
                        checkMyCheckBinding.tvQq.setText(qqCount+"");
                            //旷工
                        ViewGroup.LayoutParams layoutParams3 = checkMyCheckBinding.viewKuanggong.getLayoutParams();
                        if(normalCount<=0){
                            layoutParams3.width = 0;
                        }else {
                            layoutParams3.width = UIUtil.dip2px((float)kgCount/normalCount*80);
                        }
                        checkMyCheckBinding.viewKuanggong.setLayoutParams(layoutParams3);
                        checkMyCheckBinding.tvKg.setText(kgCount+"");
                            //加班
                        ViewGroup.LayoutParams layoutParams4 = checkMyCheckBinding.viewOver.getLayoutParams();
                        // Compares with ==0 where the other bars use <=0; both give width 0 here,
                        // since normalCount only counts up from zero.
                        if(normalCount==0){
                            layoutParams4.width = 0;
                        }else {
                            layoutParams4.width = UIUtil.dip2px((float)overCount/normalCount*80);
                        }
                        checkMyCheckBinding.viewOver.setLayoutParams(layoutParams4);
                        checkMyCheckBinding.tvOver.setText(overCount+"");
                    }

                });
            }
        });
    }

    /**
     * 打开日期选择框
     */
    private void showDatePicker() {
        //通过TimePickerView.Builder辅助类对象来创建TimePickerView
        Calendar nowCalendar = Calendar.getInstance();
        // Seeds the wheel with the month already shown, so reopening the picker starts where the
        // user left off.
        nowCalendar.setTime(currDate);
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        //今年,
        int currYear = nowCalendar.get(Calendar.YEAR);
        // Calendar months are 0-based, so the range runs from January 1 of the year before
        // currDate's year to December 31 of the year after it, three years in all.
        startCalendar.set(currYear-1 ,0 ,1);//设置开始日期
        endCalendar.set(currYear+1, 11, 31);//设置最大日期
        TimePickerView dialog = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                //刷新数据
                currDate = date;
                // The new date replaces currDate before getData runs, so the reload and the header
                // label both use the picked month.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                String dateStr = format.format(date);
                checkMyCheckBinding.tvChDate.setText(dateStr);
                getData();
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("请选择年月")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xffffffff)//标题文字颜色
                .setSubmitColor(0xffffffff)//确定按钮文字颜色
                .setCancelColor(0xffffffff)//取消按钮文字颜色
                .setTitleBgColor(0xffe60012)//标题背景颜色 Night mode
                .setBgColor(0xffffffff)//滚轮背景颜色 Night mode
                .setDate(nowCalendar)// 如果不设置的话，默认是系统时间
                .setRangDate(startCalendar, endCalendar)//设置起始时间
                .setLabel("年", "月", "日", "时", "分", "秒")//设置空字符串以隐藏单位提示   hide label
                .isCenterLabel(false) //是否显示为对齐样式
                .isDialog(true)//是否显示为对话框样式
                .build();
        // Only the year and month wheels are visible (setType), and tapping outside the dialog
        // does not close it; Cancel and OK are the only ways out.
        dialog.show();
    }

    /**
     * 处理异常
     * @param bean
     */
    private void showAnnoDialog(MyCheckBean bean) {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_databinding_anno, null);
        // Builds a read-only view of the anomaly: the spinner shows the label that
        // getExceRemarkBackMap gives for the day's exceRemark code, and the remark box shows the
        // stored remark.
        DialogDatabindingAnnoBinding binding = DataBindingUtil.bind(view);
        binding.tvTitle.setText("异常审批");
        binding.spAnno.setAdapterLayout(R.layout.item_binding_spinner_popupwindow_anno);
        binding.spAnno.setWidthScale(1f);
        binding.spAnno.setText((CharSequence) Constants.getExceRemarkBackMap().get(bean.getExceRemark()));
        binding.edRemark.setText(bean.getRemark());
        // Clearing the click listener and disabling the remark box keep the user from changing
        // either value in this dialog.
        binding.spAnno.setOnClickListener(null);
        binding.edRemark.setEnabled(false);

        // Hiding Cancel and its divider leaves OK as the only button; the cancel listener below is
        // still set but cannot be tapped while hidden.
        binding.tvCancel.setVisibility(View.GONE);
        binding.viewLine.setVisibility(View.GONE);
        CustomDialog  myDialog = new CustomDialog(getContext());
        myDialog.setView(view);
        myDialog.show();
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        // OK only closes the dialog; nothing the user sees here is saved or sent.
        binding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means data changed in a detail or appeal screen shows up when
        // the user comes back.
        getData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_checking_my_check_list;
    }
}
