/*
 * Shows a paged list of weekly reports for one chosen week, switchable between a received (inbox)
 * view and a sent view, and optionally filtered to one staff member picked through a search box.
 * processLogic wires everything up once: the week start, the search box, the tabs and the list.
 * Those steps, the week-picker dialog and the person search all change the shared fields date,
 * searchUserId and isGet, then call refreshData. getData reads those fields together with the
 * inherited pageNum to request a page from HomeViewModel and fill the adapter. onResume refreshes
 * the list each time the screen comes back.
 */
package com.velnotia.dayrecord.databinding.ui.main.home.weekreport;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.haibin.calendarview.CalendarView;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingHomeWeekReportBinding;
import com.velnotia.dayrecord.databinding.DialogDatabindingCalendarBinding;
import com.velnotia.dayrecord.databinding.ItemBindingContactBinding;
import com.velnotia.dayrecord.databinding.ItemBindingHomeWeekReportBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.ContactBean;
import com.velnotia.dayrecord.databinding.bean.HomeWeekReportBean;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.main.contact.ContactAdapter;
import com.velnotia.dayrecord.databinding.ui.main.home.HomeViewModel;
import com.velnotia.dayrecord.databinding.ui.main.home.adapter.HomeWeekReportAdapter;
import com.velnotia.dayrecord.databinding.ui.web.WebActivity;
import com.velnotia.dayrecord.databinding.utils.StringUtil;
import com.velnotia.dayrecord.databinding.views.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WeekReportActivity extends BaseActivity<HomeViewModel, ActivityDatabindingHomeWeekReportBinding> {

    /**
     * Holds the report rows; created in initRecyclerView, so the tab listeners and getData depend
     * on that having run first.
     */
    private HomeWeekReportAdapter adapter;
    /**
     * Current search text, updated on every edit of the search box; an empty value means no person
     * search.
     */
    private String keyword = "";

    /**
     * Monday of the selected week; getMonday keeps the time of day, and getData sends it formatted
     * through StringUtil.getDate.
     */
    private Date date;
    /**
     * userId of the person picked from the search results; stays empty when no filter is set and
     * is passed to the list request either way.
     */
    private String searchUserId = "";

    /**
     * Besides choosing the list type, this also sets the default week in initDate and the target
     * screen in the item click handler.
     */
    private boolean isGet = true; //收件箱true，发件箱false


    @Override
    protected void processLogic() {

        // Must run before anything triggers getData, because getData reads date.
        initDate();
        initSearch();
        initTab();
        initRecyclerView();
        binding.llWeekReportAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Opens the web form in add mode with caching turned off; this button is only
                // visible while the sent tab is active.
                bundle.putString(Constants.INTENT_DATA_URL, "https://portal.example/workbench/addmodify?type=add");
                bundle.putBoolean(Constants.INTENT_DATA_CACHE, false);
                bundle.putString(Constants.INTENT_DATA_TITLE,"新增周报");
                startActivity(WebActivity.class, bundle);
            }
        });
    }


    /**
     * Picks the default week. On Monday to Friday in inbox mode it steps back seven days, so the
     * previous week is shown; on weekends, or in sent mode, it uses the current week. Example: on
     * a Wednesday in inbox mode, the date moves to the previous Wednesday, and getMonday then
     * returns the Monday two days before that.
     */
    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        if (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            if (isGet) {
                calendar.add(Calendar.DAY_OF_MONTH, -7);
            }
        }
        date = getMonday(calendar.getTimeInMillis());
        setDate();
    }

    private void setDate() {
        Calendar calendar = Calendar.getInstance();
        // A Monday week start with all seven days required means week 01 starts on the first
        // Monday of the year. Since date is always a Monday, that week belongs to the same year as
        // YEAR, so the title's year and week number agree. Example: if January 1 is a Thursday,
        // week 01 begins on January 5, and Monday December 29 stays in the last week of the
        // earlier year.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(7);
        calendar.setTime(date);
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        setTitle(String.format("%d年 第%02d周", calendar.get(Calendar.YEAR), week));

        // The right-hand header shows the Monday's date and opens the week picker when tapped.
        setRight(
                StringUtil.getDate(calendar.getTimeInMillis()), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onWeekSelect();
                    }
                }

        );
    }

    /**
     * 日期选择
     */
    public void onWeekSelect() {
        // A one-element array lets the anonymous listeners below change the pending choice; the
        // date field only changes when the confirm button is tapped.
        final Date[] selectDate = {date};
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_databinding_calendar,null);
        DialogDatabindingCalendarBinding dialogBinding = DataBindingUtil.bind(view);
        final CustomDialog myDialog = new CustomDialog(getContext());
        myDialog.setView(view);
        myDialog.show();

        // Uses the same Monday-first, seven-day week rule as setDate, so the dialog's week number
        // matches the screen title.
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(7);
        calendar.setTime(selectDate[0]);
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        dialogBinding.tvDate.setText(String.format("%d年%02d月 第%02d周"
                , calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1)
                , week));
        // Showing only the week pager makes each scroll step move by a whole week, which fires
        // onWeekChange.
        dialogBinding.calendarView.getWeekViewPager().setVisibility(View.VISIBLE);
        dialogBinding.calendarView.getMonthViewPager().setVisibility(View.GONE);
        dialogBinding.calendarView.scrollToCalendar(calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DAY_OF_MONTH));
        dialogBinding.tvWeekLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBinding.calendarView.scrollToPre();
            }
        });

        dialogBinding.tvWeekNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBinding.calendarView.scrollToNext();
            }
        });

        dialogBinding.calendarView.setOnWeekChangeListener(new CalendarView.OnWeekChangeListener() {
            @Override
            public void onWeekChange(List<com.haibin.calendarview.Calendar> weekCalendars) {

                // Takes the last day of the reported week and reduces it to its Monday, so
                // selectDate always holds a Monday, just like date.
                com.haibin.calendarview.Calendar cca = weekCalendars.get(weekCalendars.size() - 1);
                selectDate[0] = getMonday(cca.getTimeInMillis());

                Calendar calendar = Calendar.getInstance();
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                calendar.setMinimalDaysInFirstWeek(7);
                calendar.setTime(selectDate[0]);
                int week = calendar.get(Calendar.WEEK_OF_YEAR);

                dialogBinding.tvDate.setText(String.format("%d年%02d月 第%02d周"
                        , calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1)
                        , week));

            }
        });

        dialogBinding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming commits the pending week, rewrites the title and header, and reloads
                // the list. Cancel only dismisses the dialog, so date keeps its old value.
                date = selectDate[0];
                setDate();
                refreshData(binding.viewRefreshList.refreshLayout);
                myDialog.dismiss();
            }
        });
        dialogBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
    }

    /**
     * 获取所在周的周一
     */
    private Date getMonday(long selectDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(selectDate);

        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, no matter which first day the Calendar
        // is set to. Sunday goes back 6 days; any other day d shifts by 2 - d. Examples: Monday
        // (2) shifts by 0, and Saturday (7) shifts by -5.
        int dayWeek = calendar.get(Calendar.DAY_OF_WEEK); // 获得当前日期是一个星期的第几天
        if (dayWeek == 1) {
            calendar.add(Calendar.DAY_OF_MONTH, -6);
        } else {
            calendar.add(Calendar.DAY_OF_MONTH, 2 - dayWeek);
        }
        return calendar.getTime();
    }

    /**
     * 搜索框
     */
    private void initSearch() {
        // The keyboard's search action hides the keyboard, clears focus and runs the search;
        // returning true consumes only that action.
        binding.edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) binding.edSearch.getContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE)).
                            hideSoftInputFromWindow(binding.edSearch.getWindowToken(), 0);
                    binding.edSearch.clearFocus();
                    getSearchPeople();
                    flag = true;
                }
                return flag;
            }
        });

        binding.edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit stores the text and searches again, so each keystroke starts a new
                // staff request.
                keyword = s.toString();
                getSearchPeople();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 人员搜索
     */
    private void getSearchPeople() {
        // Clearing the text removes the person filter and hides the result list, then reloads the
        // unfiltered reports.
        if (TextUtils.isEmpty(keyword)){
            searchUserId = "";
            binding.searchRecyclerView.setVisibility(View.GONE);
            refreshData(binding.viewRefreshList.refreshLayout);
            return;
        }
        // Asks for page 1 of staff matching keyword; each call adds a new observer tied to this
        // activity's lifecycle.
        mViewModel.getAllStaffList(keyword, 1).observe(this, new Observer<Resource<ContactBean>>() {
            @Override
            public void onChanged(Resource<ContactBean> resource) {
                resource.handler(new OnCallback<ContactBean>() {
                    @Override
                    public void onSuccess(ContactBean data) {
                        // Changes each record in place for display in ContactAdapter: the name is
                        // copied into staffName, and instName becomes institution and post joined
                        // by a hyphen. Example: institution "A" and post "B" give "A-B".
                        for (ContactBean bean : data.getRecords()) {
                            bean.setStaffName(bean.getName());
                            if (TextUtils.isEmpty(bean.getStaffId())) {
                                // 此处为了获取到联系人userID
                                bean.setStaffId(bean.getUserId());
                            }
                            bean.setInstName(bean.getInstName() + "-" + bean.getPostName());
                        }

                        // A new adapter is built for each successful response, replacing the
                        // previous result list.
                        ContactAdapter adapter = new ContactAdapter(getContext(), data.getRecords());
                        adapter.setSort(false);
                        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<ContactBean, ItemBindingContactBinding>() {
                            @Override
                            public void onItemClick(ItemBindingContactBinding binding, ContactBean bean, int position) {
                                // The filter uses userId, not the staffId set above. The list
                                // parameter here is named binding and hides the activity field, so
                                // the code below reaches the activity's views through
                                // WeekReportActivity.this.binding.
                                searchUserId = bean.getUserId();
                                // 搜索好刷新一次列表
                                refreshData(WeekReportActivity.this.binding.viewRefreshList.refreshLayout);
                                WeekReportActivity.this.binding.searchRecyclerView.setVisibility(View.GONE);
                                ((InputMethodManager) WeekReportActivity.this.binding.edSearch.getContext().
                                        getSystemService(Context.INPUT_METHOD_SERVICE)).
                                        hideSoftInputFromWindow(WeekReportActivity.this.binding.edSearch.getWindowToken(), 0);
                                WeekReportActivity.this.binding.edSearch.clearFocus();
                            }
                        });
                        WeekReportActivity.this.binding.searchRecyclerView.setVisibility(View.VISIBLE);
                        WeekReportActivity.this.binding.searchRecyclerView.setLayoutManager
                                (new LinearLayoutManager(getContext()));
                        WeekReportActivity.this.binding.searchRecyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void onLoading(String message) {

                    }
                });
            }
        });
    }

    /**
     * tab导航切换
     */
    private void initTab() {
        // The inbox tab starts selected, matching the initial value of isGet.
        binding.tvGet.setSelected(true);
        binding.tvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only when switching from the sent tab, so tapping the active tab does
                // nothing. isGet is set before initDate because the default week depends on it.
                // The adapter is cleared first so rows from the other list do not stay on screen
                // while the new page loads.
                if (!isGet) {
                    binding.tvGet.setTypeface(Typeface.DEFAULT_BOLD);
                    binding.tvSend.setTypeface(Typeface.DEFAULT);
                    binding.tvGet.setSelected(true);
                    binding.tvSend.setSelected(false);
                    isGet = true;
                    adapter.refreshData(new ArrayList<HomeWeekReportBean>());
                    initDate();
                    refreshData(binding.viewRefreshList.refreshLayout);
                    // The add controls are hidden in inbox mode.
                    binding.viewAdd.setVisibility(View.GONE);
                    binding.llWeekReportAdd.setVisibility(View.GONE);
                }
            }
        });
        binding.tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the inbox handler: switches to the sent list, recomputes the default
                // week for sent mode, and shows the add controls.
                if (isGet) {
                    binding.tvGet.setTypeface(Typeface.DEFAULT);
                    binding.tvSend.setTypeface(Typeface.DEFAULT_BOLD);
                    binding.tvGet.setSelected(false);
                    binding.tvSend.setSelected(true);
                    isGet = false;
                    adapter.refreshData(new ArrayList<HomeWeekReportBean>());
                    initDate();
                    refreshData(binding.viewRefreshList.refreshLayout);
                    binding.viewAdd.setVisibility(View.VISIBLE);
                    binding.llWeekReportAdd.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initRecyclerView() {
        adapter = new HomeWeekReportAdapter(getContext());
        // The inherited helper connects the refresh list to this adapter.
        initRefreshRecyclerView(binding.viewRefreshList, adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<HomeWeekReportBean, ItemBindingHomeWeekReportBinding>() {
            @Override
            public void onItemClick(ItemBindingHomeWeekReportBinding binding, HomeWeekReportBean bean, int position) {
                // Inbox items and submitted sent items open the native detail screen, with the
                // bean passed as a Serializable. Unsubmitted sent items open the web form in edit
                // mode, with the report id appended to the address.
                if (isGet || bean.getSubmit()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(Constants.INTENT_DATA_CACHE, false);
                    bundle.putString(Constants.INTENT_DATA_TITLE, "周报详情");
                    bundle.putSerializable("weekReport", bean);
                    startActivity(WeekReportInfoActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.INTENT_DATA_URL, "https://portal.example/workbench/addmodify?type=edit&id=" + bean.getWeekllyPublicationId());
                    bundle.putBoolean(Constants.INTENT_DATA_CACHE, false);
                    bundle.putString(Constants.INTENT_DATA_TITLE, "周报详情");
                    startActivity(WebActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void getData() {
        // Request parameters come from the shared state: the inherited page number, the Monday's
        // formatted date, the optional person filter, and the inbox/sent flag.
        mViewModel.getWeekReportList(pageNum, StringUtil.getDate(date.getTime()), searchUserId,isGet)
                .observe(this, new Observer<Resource<HomeWeekReportBean>>() {
                    @Override
                    public void onChanged(Resource<HomeWeekReportBean> resource) {
                        resource.handler(new OnCallback<HomeWeekReportBean>() {
                            @Override
                            public void onSuccess(HomeWeekReportBean data) {

                                List<HomeWeekReportBean> list = data.getRecords();
                                if (list != null) {
                                    // Sets a fixed status on every row for the active list type:
                                    // status in inbox mode, readStatus in sent mode.
                                    for (HomeWeekReportBean bean : list) {
                                        if (isGet) {
                                            bean.setStatus("committed");
                                        } else {
                                            bean.setReadStatus("read");
                                        }
                                    }
                                    // Only the inbox tab label shows the server's total count.
                                    if (isGet) {
                                        binding.tvGet.setText("收件箱(" + data.getTotal() + ")");
                                    }
                                    // Page 1 replaces the rows; later pages append at the end. An
                                    // empty later page marks the end, which stops further
                                    // load-more.
                                    if (pageNum == 1) {
                                        adapter.refreshData(list);
                                    } else {
                                        adapter.addItems(list, adapter.getItemCount());
                                        if (list.size() == 0) {
                                            binding.viewRefreshList.refreshLayout.setNoMoreData(true);
                                        }
                                    }
                                }
                                // Checks the adapter rather than the response, so a null record
                                // list still leads to the empty view when no rows remain. An empty
                                // list also turns load-more off.
                                if (adapter.getData().size() == 0) {
                                    binding.viewRefreshList.llNoData.setVisibility(View.VISIBLE);
                                    binding.viewRefreshList.recyclerView.setVisibility(View.GONE);
                                    binding.viewRefreshList.refreshLayout.setEnableLoadMore(false);
                                } else {
                                    binding.viewRefreshList.llNoData.setVisibility(View.GONE);
                                    binding.viewRefreshList.recyclerView.setVisibility(View.VISIBLE);
                                    binding.viewRefreshList.refreshLayout.setEnableLoadMore(true);
                                }
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                // Ends whichever gesture started the request: pull-to-refresh for
                                // page 1, load-more for any later page.
                                if (pageNum == 1) {
                                    binding.viewRefreshList.refreshLayout.finishRefresh();
                                } else {
                                    binding.viewRefreshList.refreshLayout.finishLoadMore();
                                }
                            }

                            @Override
                            public void onLoading(String message) {

                            }
                        });
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including after coming back from the web add/edit form or the
        // detail screen.
        refreshData(binding.viewRefreshList.refreshLayout);
    }

    @Override
    protected int getContentViewId() {
        // Layout inflated into the binding used throughout the activity.
        return R.layout.activity_databinding_home_week_report;
    }

}
