/*
 * Shows weekly reports for a chosen week. A week-only calendar picks the week, each report becomes
 * a tab named after its author, and the selected report's HTML is rendered in a WebView. The
 * Monday of that week is kept in the date field: initCalendar and the week-change listener set it,
 * setDate prints it, and getData fetches that week's reports and then the list offered under the
 * right-hand "更多" action. Each successful load rebuilds the tabs through initTab, whose selection
 * listener swaps the HTML and marks unread reports as read. A report picked from the bottom dialog
 * is appended as one extra tab, replacing any earlier pick.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.weekreport;

import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.haibin.calendarview.CalendarView;
import com.velnotia.dayrecord.NKApplication;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainWeekReportBinding;
import com.velnotia.dayrecord.databinding.ViewWeekReportTabBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.cockpit.WeekReportBean;
import com.velnotia.dayrecord.databinding.ui.main.MainViewModel;
import com.velnotia.dayrecord.databinding.views.dialog.BottomWheelDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Tab status codes handed to the tab layout binding.
 */
public class WeekReportActivity extends BaseActivity<MainViewModel,ActivityDatabindingMainWeekReportBinding> {

    /**
     * Status values handed to each tab view's setStatus: 0 read, 1 not yet submitted, 2 submitted
     * but unread. initTab derives them from a bean's status and readStatus strings.
     */
    private int READ = 0;
    private int UNREAD = 2;
    private int UNCOMMIT = 1;

    /**
     * Monday of the week being shown, keeping the time of day of the instant it came from; every
     * request and the date label use it.
     */
    private Date date = new Date();

    private List<WeekReportBean> weekReportBeanList = new ArrayList<>();    //最近六周的数据

    private List<WeekReportBean> moreWeekReportBeanList = new ArrayList<>();    //选择本周之外的周报

    /**
     * Index of the selected tab, also used as an index into weekReportBeanList; this holds because
     * tabs are added in the same order as the list.
     */
    private int currPosition = 0;

    /**
     * True while the last tab and the last list entry came from the bottom dialog, so a new pick
     * replaces them instead of stacking. It is reset whenever the tabs are rebuilt or cleared.
     */
    private boolean hasAdd = false;

    /**
     * Kept so initTab can detach the previous listener before rebuilding; otherwise each reload
     * would add another listener.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_main_week_report;
    }

    @Override
    protected void processLogic() {
        setTitle("周报");
        initWebViewSettings(binding.tvWeekReport);
        // Text zoom is a percentage, so 300 renders report text at three times the default size.
        binding.tvWeekReport.getSettings().setTextZoom(300);
        //日历相关
        initCalendar();
        //接口请求
        getData();
    }

    private void initCalendar() {
        Calendar cal = Calendar.getInstance();
        boolean scroll = false;
        // On Saturday or Sunday the current week is shown. On a weekday the date moves back seven
        // days, so Monday through Friday open on the previous week; a Wednesday becomes the
        // Wednesday before, and its Monday becomes date.
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY || cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            //周末
            scroll = false;
        } else {
            //工作日
            scroll = true;
            cal.add(Calendar.DATE, -7);
        }
        date = getMonday(cal.getTimeInMillis());
        WeekReportActivity.this.setDate();
        // Only the week strip is shown; the month pager is hidden.
        binding.calendarView.getWeekViewPager().setVisibility(View.VISIBLE);
        binding.calendarView.getMonthViewPager().setVisibility(View.GONE);
        // The calendar is moved back to match the date computed above. The week-change listener is
        // attached only after this scroll, and processLogic calls getData itself for the first
        // load.
        if (scroll) {
            binding.calendarView.scrollToPre();
        }

        // The arrows move the calendar one week at a time; the week-change listener then
        // recomputes date and reloads.
        binding.tvWeekLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.calendarView.scrollToPre();
            }
        });

        binding.tvWeekNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.calendarView.scrollToNext();
            }
        });

        binding.calendarView.setOnWeekChangeListener(new CalendarView.OnWeekChangeListener() {
            @Override
            public void onWeekChange(List<com.haibin.calendarview.Calendar> weekCalendars) {

                // The last day of the new week is turned into its Monday, so the result doesn't
                // depend on which weekday the calendar starts its week on; a last day on Sunday
                // goes back six days.
                com.haibin.calendarview.Calendar calendar = weekCalendars.get(weekCalendars.size() - 1);

                date = getMonday(calendar.getTimeInMillis());

                setDate();

                getData();
            }
        });

    }


    /**
     * Weeks start on Monday, and week 1 needs all seven days in the year. Since date is always a
     * Monday, the number equals how many Mondays of that year fall on or before it; the third
     * Monday of a year prints 第03周. Year and month are the Monday's own.
     */
    private void setDate() {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.setMinimalDaysInFirstWeek(7);
        cal.setTime(date);
        int weekOfYear = cal.get(Calendar.WEEK_OF_YEAR);
        binding.tvDate.setText(String.format("%d年%02d月 第%02d周", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, weekOfYear));
    }

    /**
     * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Sunday goes back six days, and any
     * other day adds 2 - day, so Thursday (5) adds -3. The time of day is kept.
     */
    private Date getMonday(long currentDate) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(currentDate);
        int day = c.get(c.DAY_OF_WEEK);
        if (day == 1) {//如果是星期天
            c.add(c.DATE, -6);//星期天减六天得到星期一
        } else {
            c.add(c.DATE, 2 - day);//否则，加上非1的天数
        }
        return c.getTime();
    }


    /**
     * Only called with a non-empty weekReportBeanList, which the get(currPosition) below relies
     * on.
     */
    private void initTab(){
        hasAdd = false;
        currPosition = 0;
        // The old listener is removed first so that clearing and re-adding tabs doesn't run it
        // against the new list.
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        //初始化tab
        binding.tabLayout.removeAllTabs();
        for (WeekReportBean bean:weekReportBeanList) {
            // Anything not "committed" counts as not submitted; a committed report is unread
            // unless readStatus is "read".
            int commit = UNCOMMIT;
            if ("committed".equals(bean.getStatus())){
                commit = UNREAD;
                if ("read".equals(bean.getReadStatus())){
                    commit = READ;
                }
            }
            binding.tabLayout.addTab(getTab(bean.getTrueName(),commit));
        }
        // Null content is shown as an empty page.
        if (weekReportBeanList.get(currPosition).getContent() != null){
            setContent(weekReportBeanList.get(currPosition).getContent());
        } else {
            setContent("");
        }
        //周报请求成功后初始化tab，选中第一个tab
        TabLayout.Tab tab = binding.tabLayout.getTabAt(0);
        if (tab != null) {
            tab.select();
        }
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The status is worked out again from the bean, not from the value stored in the
                // tab view. A tab created with READ therefore takes the unread branch when its
                // bean is committed and not read.
                currPosition = tab.getPosition();
                WeekReportBean bean = weekReportBeanList.get(currPosition);
                if (bean.getContent() != null){
                    setContent(weekReportBeanList.get(currPosition).getContent());
                    int commit = UNREAD;
                    if ("committed".equals(bean.getStatus())){
                        commit = UNREAD;
                        if ("read".equals(bean.getReadStatus())){
                            commit = READ;
                        }
                    } else {
                        commit = UNCOMMIT;
                    }
                    if (commit == UNREAD){
                        //将红色圆点去除
                        ViewWeekReportTabBinding binding = DataBindingUtil.bind(tab.getCustomView());
                        binding.tvStatus.setVisibility(View.GONE);
                        binding.executePendingBindings();
                        //标记已读
                        read(bean.getWeekllyPublicationId());
                    }
                } else {
                    setContent("");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener);

    }

    private void setContent(String html){
        // With a null base URL the HTML string is loaded as UTF-8 text; an empty string clears the
        // page.
        binding.tvWeekReport.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    /**
     * Inflates the tab layout, binds name and status into it, and tags the tab with the title.
     * After the bind, binding here means the tab view's binding, not the activity's.
     */
    private TabLayout.Tab getTab(String title,int status){
        TabLayout.Tab tab = binding.tabLayout.newTab();
        View customView = View.inflate(getContext(), R.layout.view_week_report_tab,null);
        ViewWeekReportTabBinding binding = DataBindingUtil.bind(customView);
        binding.setName(title);
        binding.setStatus(status);
        tab.setCustomView(customView);
        tab.setTag(title);
        return tab;
    }

    private void read(String weekllyPublicationId){
        // The returned LiveData is observed with this activity as owner. Its loading and success
        // callbacks do nothing, so no local state changes with the result.
        mViewModel.read(weekllyPublicationId).observe(this, new Observer<Resource>() {
            @Override
            public void onChanged(Resource resource) {
                resource.handler(new OnCallback() {
                    @Override
                    public void onLoading(String msg) {
                    }

                    @Override
                    public void onSuccess(Object data) {
                    }
                });
            }
        });
    }

    @Override
    protected void getData() {
        // Each call adds observers on the returned LiveData for this activity's lifecycle. The
        // more-reports request starts from onCompleted of the six-week request and reads date at
        // that moment.
        mViewModel.getSixWeekReport(date).observe(this, new Observer<Resource<List<WeekReportBean>>>() {
            @Override
            public void onChanged(Resource<List<WeekReportBean>> resource) {
                resource.handler(new OnCallback<List<WeekReportBean>>() {

                    @Override
                    public void onCompleted() {
                        mViewModel.getMoreWeekReport(date).observe(WeekReportActivity.this, new Observer<Resource<List<WeekReportBean>>>() {
                            @Override
                            public void onChanged(Resource<List<WeekReportBean>> resource1) {
                                resource1.handler(new OnCallback<List<WeekReportBean>>() {
                                    @Override
                                    public void onSuccess(List<WeekReportBean> data) {
                                        // An empty list blanks the right-hand action and gives it
                                        // a no-op listener, so the dialog can't open with nothing
                                        // to choose.
                                        moreWeekReportBeanList.clear();
                                        moreWeekReportBeanList.addAll(data);
                                        if (moreWeekReportBeanList.isEmpty()) {
                                            setRight("", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                }
                                            });
                                        } else {
                                            setRight("更多", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    onRight();
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onSuccess(List<WeekReportBean> data) {
                        weekReportBeanList.clear();
                        weekReportBeanList.addAll(data);
                        // An empty result clears tabs and content, and resets the state that
                        // initTab would otherwise reset.
                        if (weekReportBeanList.size() > 0){
                            initTab();
                        } else {
                            hasAdd = false;
                            currPosition = 0;
                            binding.tabLayout.removeAllTabs();
                            setContent("");
                        }
                    }
                });
            }
        });
    }

    public void onRight() {
        //显示一个底部dialog供操作
        showBottomMoreDialog();
    }

    private void showBottomMoreDialog(){
        BottomWheelDialog<WeekReportBean> dialog = new BottomWheelDialog<>(getContext());
        // The dialog offers moreWeekReportBeanList as filled by the last successful request.
        dialog.setData(moreWeekReportBeanList);
        dialog.setOnDialogSureListener(new BottomWheelDialog.OnDialogSureListener<WeekReportBean>() {
            @Override
            public void onSure(WeekReportBean item,int position) {
                // At most one dialog pick is kept. An earlier pick is removed from both the tab
                // strip and the list, keeping tab positions and list indices aligned.
                if (hasAdd){
                    //界面中是有tab的，先移除最后一个tab
                    binding.tabLayout.removeTabAt(binding.tabLayout.getTabCount() - 1);
                    //移除数据集中最后一个数据
                    weekReportBeanList.remove(weekReportBeanList.size() - 1);
                }
                //tab存在，列表中存在
                hasAdd = true;
                weekReportBeanList.add(item);
                // Captured before select() changes it, for the scroll step below.
                int lastSelect = binding.tabLayout.getSelectedTabPosition();
                // The extra tab gets status READ, so it shows no red dot and selecting it never calls
                // read().
                TabLayout.Tab tab = getTab(item.getTrueName(),READ);
                binding.tabLayout.addTab(tab);
                tab.select();
                // Runs after a 10 ms delay. It scrolls the strip with lastSelect as the position
                // and the distance to the new last tab as the offset; lastSelect 2 with 7 tabs
                // gives next 6 and offset 4.
                binding.tabLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int next = binding.tabLayout.getTabCount() -1;
                        binding.tabLayout.setScrollPosition(lastSelect,next - lastSelect,true);
                    }
                },10);
            }
        });
        dialog.show();
    }

    public void initWebViewSettings(WebView webView) {
        NKApplication.getInstance().getApplication();
        webView.setHorizontalScrollBarEnabled(false); //禁止水平滚动条
        webView.setVerticalScrollBarEnabled(false); //禁止垂直滚动条
        //长按网页的区域
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //禁止长按
                return true;
            }
        });
        WebSettings settings = webView.getSettings();
        String oldUserAgent = settings.getUserAgentString();
        // The marker is appended only if missing, so calling this again on the same WebView
        // doesn't repeat it.
        if (!oldUserAgent.contains("NkApp")) {
            oldUserAgent = oldUserAgent + ";NkApp";
            settings.setUserAgentString(oldUserAgent);
        }
        settings.setJavaScriptEnabled(true);            //设置可以JS脚本通信
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("UTF-8");//设置字符集编码
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);    //设置布局算法
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);    //设置渲染的优先级
        settings.setAllowFileAccess(false);             //是否允许访问文件
        settings.setAllowContentAccess(false);
        settings.setDomStorageEnabled(true);
        settings.setAppCachePath(getCacheDir().getAbsolutePath());
        settings.setAppCacheEnabled(true);
        // Overridden by LOAD_DEFAULT further down. The last call wins, as for the repeated file,
        // content, wide-viewport and overview settings.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSavePassword(false);    //原生弹框，禁止保存密码
        settings.setAllowContentAccess(false);
        settings.setAllowFileAccess(false);
        settings.setSupportMultipleWindows(true);
        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // 隐藏缩放按钮
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置webview缓存
        settings.setDatabaseEnabled(true);  //数据库存储api
        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // The file-URL methods exist from API 16 and third-party cookie control from API 21, hence
        // the version checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
    }
}
