/*
 * Shows staffing-shortage figures in a table with four tabs (plan, invite, week, sum), filtered by
 * a week picker and by year, type and quarter selectors. Tab switches, week steps, month picks and
 * selector choices update the filter fields and then ask for a reload. getData sends every filter
 * to MainViewModel.getPeopleLess, and on success setContentData rebuilds the column count, header
 * and visible filter rows for the current tab before filling the table. Tapping a row opens
 * PeopleLessInfoActivity with the row and the current filters.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.peopleless;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bigkoo.pickerview.TimePickerView;
import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainPeopleLessBinding;
import com.velnotia.dayrecord.databinding.ItemBindingDataBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.cockpit.PeopleLessBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.main.MainViewModel;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter.SingleTableAdapter;
import com.velnotia.dayrecord.databinding.views.dialog.BottomWheelDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 员工缺编情况
 */
public class PeopleLessActivity extends BaseActivity<MainViewModel, ActivityDatabindingMainPeopleLessBinding> {

    /**
     * Never changed in this activity, so every request sends 0.
     */
    private int currDateType = 0;
    /**
     * Display text from the selector; getData converts it to a request code through
     * Constants.getFullRateTypeMap, so it must match a key of that map.
     */
    private String fullRateType = "部门";
    private String quarter = "第一季度";
    /**
     * Overwritten by getSeason in processLogic before the first request.
     */
    private String year = "2021";
    /**
     * Start of the shown week: a Monday at midnight after week stepping, but the first day of a
     * month after a month pick.
     */
    private Date currDate = new Date();
    private PeopleLessType currType = PeopleLessType.PLAN;
    private SingleTableAdapter adapter;
    /**
     * Kept in step with the adapter's column count and the header cell count; setContentData
     * resets it for each tab.
     */
    private int tableColumn = 5;

    @Override
    protected void processLogic() {
        setTitle("员工缺编情况");
        // getSeason also sets year, so it must run before year is written to tvDateType.
        quarter = getSeason();
        binding.tvType.setText(fullRateType);
        binding.tvQuarterType.setText(quarter);
        binding.tvDateType.setText(year);

        binding.tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });

        initCalendar();
        initTab();
        initRecyclerView();

        // The first load happens here; the tab listener is added after the first tab is selected,
        // so selecting it does not start a second load.
        refreshData(binding.table);
    }

    private void initCalendar() {
        // Snapping to Monday means the ±one-week steps below always land on Mondays.
        currDate = getMonday(new Date().getTime());
        setDate();

        binding.tvWeekLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currDate = new Date(currDate.getTime() - Constants.WeekLong);
                setDate();
                refreshData(binding.table);
            }
        });

        binding.tvWeekNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currDate = new Date(currDate.getTime() + Constants.WeekLong);
                setDate();
                refreshData(binding.table);
            }
        });
    }

    private void setDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // With a Monday start and 7 minimal days, week 1 is the first full Monday–Sunday week, so
        // days before it count in the last week of the previous year.
        calendar.setMinimalDaysInFirstWeek(7);
        calendar.setTime(currDate);
        int weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);
        // Month and week come from currDate, for example a Monday in March in week 10 gives "…年03月
        // 第10周".
        binding.tvDate.setText(String.format("%d年%02d月 第%02d周", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, weekOfYear));
    }

    /**
     * 时间选择控件
     */
    private void showDatePicker() {
        //日期选择
        Calendar selectedDate = Calendar.getInstance();
        // Opens the wheel on the month that is currently shown.
        selectedDate.setTime(currDate);

        Calendar startDate = Calendar.getInstance();
        // Left at the current moment, so no month later than now can be picked.
        Calendar endDate = Calendar.getInstance();
        int year = selectedDate.get(Calendar.YEAR);
        startDate.set(1970, 0, 1);

        TimePickerView pvTime = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Only year and month are chosen, so the day is reset to the 1st; currDate is then
                // no longer a Monday, and the week label shows whichever week holds that day.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                currDate = calendar.getTime();
                setDate();
                getData();
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("请选择年月")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.WHITE)//标题文字颜色
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setTitleBgColor(0xFFE60012)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)//是否显示为对话框样式
                .build();

        pvTime.show();
    }

    /**
     * Goes back to the Monday of the week holding time, treating Sunday as the last day. Calendar
     * numbers Sunday 1 and Monday 2, so Sunday gives offset 1 > 0 and moves −6 days, and Wednesday
     * (4) gives −2.
     */
    private Date getMonday(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int offset = Calendar.MONDAY - calendar.get(Calendar.DAY_OF_WEEK);
        calendar.add(Calendar.DATE, offset > 0 ? offset - 7 : offset);

        // Clears hour, minute and second so the result is the start of that Monday.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTime();
    }

    /**
     * 根据时间判断季度类型，同时设置对应的年份
     */
    public String getSeason() {
        String seasonType = "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        year = calendar.get(Calendar.YEAR) + "";
        switch (calendar.get(Calendar.MONTH)) {
            case Calendar.JANUARY:
            case Calendar.FEBRUARY:
            case Calendar.MARCH:
                seasonType = "第四季度";
                year = (calendar.get(Calendar.YEAR) - 1) + "";
                break;
            case Calendar.APRIL:
            case Calendar.MAY:
            case Calendar.JUNE:
                seasonType = "第一季度";
                break;
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.SEPTEMBER:
                seasonType = "第二季度";
                break;
            case Calendar.OCTOBER:
            case Calendar.NOVEMBER:
            case Calendar.DECEMBER:
                seasonType = "第三季度";
                break;
        }
        return seasonType;
    }

    private void initTab() {
        binding.tabLayout.addTab(getTab(PeopleLessType.PLAN));
        binding.tabLayout.addTab(getTab(PeopleLessType.INVITE));
        binding.tabLayout.addTab(getTab(PeopleLessType.WEEK));
        binding.tabLayout.addTab(getTab(PeopleLessType.SUM));

        // The tag set in getTab is what the listener casts back to a PeopleLessType.
        TabLayout.Tab t = binding.tabLayout.getTabAt(0);
        if (t != null) t.select();

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is set on every tab in getTab, so the cast finds a PeopleLessType.
                currType = (PeopleLessType) tab.getTag();
                refreshData(binding.table);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private TabLayout.Tab getTab(PeopleLessType type) {
        TabLayout.Tab tab = binding.tabLayout.newTab().setText(type.getName());
        tab.setTag(type);
        return tab;
    }

    private void initRecyclerView() {
        // The adapter starts empty, and go arrows are on, because the first tab (PLAN) allows
        // drill-down.
        adapter = new SingleTableAdapter(this, new ArrayList<>());
        adapter.setColumnNum(tableColumn);
        adapter.setShowGo(true);
        adapter.setTextGravities(getTextGravities());
        adapter.setWeights(getWeights());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<TableDataBean, ItemBindingDataBinding>() {
            @Override
            public void onItemClick(ItemBindingDataBinding binding, TableDataBean bean, int position) {
                // These keys and value types must match the ones PeopleLessInfoActivity reads from
                // its intent.
                Bundle bundle = new Bundle();
                bundle.putSerializable("key", bean);
                bundle.putInt("type", currType.getValue());
                bundle.putString("fullRateType", fullRateType);
                bundle.putString("quarter", quarter);
                bundle.putString("year", year);
                startActivity(PeopleLessInfoActivity.class, bundle);
            }
        });
        initRecyclerView(binding.table, adapter);
    }

    @Override
    public void getData() {
        // Display strings for type and quarter are turned into codes through the Constants maps. A
        // string with no mapping sends whatever the map returns for a missing key.
        mViewModel.getPeopleLess(pageNum, currType, currDateType, Constants.getFullRateTypeMap().get(fullRateType), Constants.getFullRateQuarterMap().get(quarter), year, currDate)
                .observe(this, new Observer<Resource<List<PeopleLessBean>>>() {
                    @Override
                    public void onChanged(Resource<List<PeopleLessBean>> resource) {
                        // Only the success path is handled here, so a failed request leaves the
                        // table as it was.
                        resource.handler(new OnCallback<List<PeopleLessBean>>() {
                            @Override
                            public void onSuccess(List<PeopleLessBean> list) {
                                setContentData(list);
                            }
                        });

                    }
                });
    }

    private void setContentData(List<PeopleLessBean> list) {
        // Resets what getWeekData hides, so the go arrows come back after leaving the WEEK tab.
        binding.table.tableTitle.ivGo.setVisibility(View.INVISIBLE);
        adapter.setShowGo(true);
        // The column count must be set on the adapter before the header and rows are built: 5 for
        // PLAN and WEEK, 4 for INVITE and SUM.
        switch (currType) {
            case PLAN:
                tableColumn = 5;
                adapter.setColumnNum(tableColumn);
                getPlanData();
                break;
            case INVITE:
                tableColumn = 4;
                adapter.setColumnNum(tableColumn);
                getInviteData();
                break;
            case WEEK:
                tableColumn = 5;
                adapter.setColumnNum(tableColumn);
                getWeekData();
                break;
            case SUM:
                tableColumn = 4;
                adapter.setColumnNum(tableColumn);
                getSumData();
                break;
        }
        setTableContent(list);
    }

    public void getPlanData() {
        binding.tvDateType.setVisibility(View.GONE);
        binding.tvType.setVisibility(View.GONE);
        binding.tvQuarterType.setVisibility(View.GONE);
        binding.llInfo.setVisibility(View.VISIBLE);
        binding.llWeek.setVisibility(View.GONE);
        setTableTitleView(binding.table.tableTitle, tableColumn, getTableData("部门", "编制", "编内人员", "缺编", "员工人数"));
    }

    public void getInviteData() {
        // Only INVITE shows the year, type and quarter selectors, so only this tab's data depends
        // on them in the UI.
        binding.tvDateType.setVisibility(View.VISIBLE);
        binding.tvType.setVisibility(View.VISIBLE);
        binding.tvQuarterType.setVisibility(View.VISIBLE);
        binding.llInfo.setVisibility(View.VISIBLE);
        binding.llWeek.setVisibility(View.GONE);
        setTableTitleView(binding.table.tableTitle, tableColumn, getTableData("部门", "编制数", "在岗数", "满岗率"));
    }

    public void getSumData() {
        binding.tvDateType.setVisibility(View.GONE);
        binding.tvType.setVisibility(View.GONE);
        binding.tvQuarterType.setVisibility(View.GONE);
        binding.llInfo.setVisibility(View.VISIBLE);
        binding.llWeek.setVisibility(View.GONE);
        setTableTitleView(binding.table.tableTitle, tableColumn, getTableData("部门", "入职", "离职", "离职率"));
    }

    public void getWeekData() {
        binding.tvDateType.setVisibility(View.GONE);
        binding.tvType.setVisibility(View.GONE);
        binding.tvQuarterType.setVisibility(View.GONE);
        // WEEK swaps the info row for the week bar and drops the go arrows, but the row click
        // listener set in initRecyclerView stays attached.
        binding.llInfo.setVisibility(View.GONE);
        binding.llWeek.setVisibility(View.VISIBLE);
        adapter.setShowGo(false);
        binding.table.tableTitle.ivGo.setVisibility(View.GONE);
        setTableTitleView(binding.table.tableTitle, tableColumn, getTableData("部门", "周初", "入职", "离职", "周末"));
    }

    private void setTableContent(List<PeopleLessBean> list) {
        setTableContentView(adapter, binding.table.refreshLayout, list);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_main_people_less;
    }

    public void onChangeDateType(View view) {
        List<String> dateTypes = Constants.getYearTypes();
        // Preselects the wheel on the shown year; the index is −1 if that text is not in the list.
        int index = dateTypes.indexOf(binding.tvDateType.getText().toString());
        showBottomDialog(new BottomWheelDialog.OnDialogSureListener<String>() {
            @Override
            public void onSure(String s, int position) {
                year = s;
                binding.tvDateType.setText(s);
                getData();
            }
        }, dateTypes, index);
    }

    public void onChangeFullRateType(View view) {
        List<String> dateTypes = Constants.getFullRateTypes();
        int index = dateTypes.indexOf(binding.tvType.getText().toString());
        showBottomDialog(new BottomWheelDialog.OnDialogSureListener<String>() {
            @Override
            public void onSure(String s, int position) {
                // Only the display string is stored; getData maps it to a code on each request.
                fullRateType = s;
                binding.tvType.setText(s);
                getData();
            }
        }, dateTypes, index);
    }

    public void onChangeFullRateQuarterType(View view) {
        List<String> dateTypes = Constants.getFullRateQuarters();
        int index = dateTypes.indexOf(binding.tvQuarterType.getText().toString());
        showBottomDialog(new BottomWheelDialog.OnDialogSureListener<String>() {
            @Override
            public void onSure(String s, int position) {
                quarter = s;
                binding.tvQuarterType.setText(s);
                getData();
            }
        }, dateTypes, index);
    }
}
