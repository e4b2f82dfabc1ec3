/*
 * Builds the home screen: a header with a quote line, two menu grids and a to-do title row, placed
 * above a paged list of collaborative-office to-do items, plus a first-run guide that dims the
 * screen step by step. start() builds the header first, then the list, then sends the quote
 * request. The header is filled from saved menu preferences, and a touch on a grid item is mapped
 * to a menu id that doFunction() dispatches. The to-do list is loaded in stages:
 * checkHasCollaborativeMenu() polls the host MainActivity every 50 ms until its menu list is
 * ready, initCollaborativeData() picks the to-do module, and requestHttp()/requestList() fetch
 * pages. Pages are collected in requestInfoList, and showRecycleView() pushes them to the adapter
 * on the view's thread. pageIndex, post_type, requestInfoList and officeMatterMenuBean are shared
 * by the load-more listener, the login callback and the page callbacks.
 */
package com.velnotia.dayrecord.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.valdevik.rvhelper.adapter.MultiItemTypeAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velnotia.dayrecord.BaseFragment;
import com.velnotia.dayrecord.BuildConfig;
import com.velnotia.dayrecord.NKApplication;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.collaborative_office.OfficeMattersActivity;
import com.velnotia.dayrecord.collaborative_office.OfficeMattersDetailActivity;
import com.velnotia.dayrecord.collaborative_office.bean.Menu;
import com.velnotia.dayrecord.collaborative_office.bean.OfficeMattersInfo;
import com.velnotia.dayrecord.collaborative_office.utils.CollaborativeUtil;
import com.velnotia.dayrecord.common_utils.ActivityCodeManager;
import com.velnotia.dayrecord.common_utils.DialogSupport;
import com.velnotia.dayrecord.common_utils.DoubleClickUtils;
import com.velnotia.dayrecord.common_utils.JsonUtil;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_utils.UIUtil;
import com.velnotia.dayrecord.common_views.NKImageView;
import com.velnotia.dayrecord.common_views.rv.CusRecycleView;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.check.CheckProjectListActivity;
import com.velnotia.dayrecord.databinding.ui.login.NewLoginActivity;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.bad.BadActivity;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.bookdeposit.BookDepositActivity;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.bossdo.BossDoActivity;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.core.CoreActivity;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.datasum.DataSumActivity;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.loss.LossActivity;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.meeting.MeetingActivity;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.notrenew.NotRenewActivity;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.peoplebirthday.PeopleBirthdayActivity;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.peopleless.PeopleLessActivity;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.tender.TenderActivity;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.tendered.TenderedActivity;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.tenderget.TenderGetActivity;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.todo.TodoActivity;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.weekreport.WeekReportActivity;
import com.velnotia.dayrecord.databinding.ui.tender.NewTenderActivity;
import com.velnotia.dayrecord.databinding.ui.web.WebActivity;
import com.velnotia.dayrecord.home.adapter.HomeGridAdapter;
import com.velnotia.dayrecord.home.adapter.HomeHeadAndFooterWrapper;
import com.velnotia.dayrecord.home.adapter.HomeOfficeMattersAdapter;
import com.velnotia.dayrecord.home.view.CustomXRefreshViewFooter;
import com.velnotia.dayrecord.home.view.MaskView;
import com.velnotia.dayrecord.imageupload.ImageUploadActivity;
import com.velnotia.dayrecord.income.IncomeActivity;
import com.velnotia.dayrecord.main.MainActivity;
import com.velnotia.dayrecord.main.bean.MainPageMenu;
import com.velnotia.dayrecord.main.view.MyGridView;
import com.velnotia.dayrecord.performance.MyPerformanceActivity;
import com.velnotia.dayrecord.performance.PerformanceScoreOrAuditActivity;
import com.velnotia.dayrecord.performanceSystem.CheckingAudit.AuditListActivity;
import com.velnotia.dayrecord.performanceSystem.MyChecking.MyCheckingListActivity;
import com.velnotia.dayrecord.performanceSystem.addChecking.AddCheckingActivity;
import com.velnotia.dayrecord.performanceSystem.checking.OutCheckingActivity;
import com.velnotia.dayrecord.performanceSystem.pm.ProjectListActivity;
import com.velnotia.dayrecord.performanceSystem.pm.mapSearch.util.ToastUtil;
import com.velnotia.dayrecord.reimburse_help.ReimburseDemoActivity;
import com.velnotia.dayrecord.stamp.StampActivity;
import com.velnotia.dayrecord.weekly.WeeklyApprovalActivity;
import com.velnotia.dayrecord.weekly.WeeklyReportActivity;
import com.velnotia.dayrecord.weekly.WeeklyReportPlatformActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Works through the base-class hooks getLayoutId() and start(rootView). onClick() is an override,
 * which is why setOnClickListener(this) can be used for the to-do title and "more" views.
 */
public class HomeFragmentNew extends BaseFragment {

    private static final String TAG = "MainActivity:HomeFragmentNew";
    /**
     * post_type holds one of these two values. With POST_REFRESH, a successful response clears
     * requestInfoList before adding the new page, and a failure shows the "refresh failed" toast.
     * POST_MORE appends the page and shows the raw error text on failure.
     */
    private static final int POST_REFRESH = 0;  //下啦刷新
    private static final int POST_MORE = 1;     //上啦更多
    /**
     * Root view passed in by start(). recyclerView and xRefreshView are looked up from it only
     * while they are still null.
     */
    private View rootView;

    //Widget_首页菜单
    private TextView tvGp,tvGpMoney,tvGpCode;
    /**
     * homePageGrid1 and homePageGrid2 live in the header view. When one of them ends a touch as a
     * drag, the other is turned back on through setEnable().
     */
    private MyGridView homePageGrid1, homePageGrid2;
    private HomeGridAdapter mainPageAdapter1, mainPageAdapter2;
    /**
     * When true, the next ACTION_UP counts as the end of a drag rather than a tap.
     * swipeViewOrclickView() resets it to false.
     */
    private boolean isViewOnDrag = false;
    /**
     * Lists backing the two grids, rebuilt from preferences by handleMainPageAdapter(). After a
     * rebuild, data_groups2 always holds an entry with id 0, the fixed "more" item.
     */
    private ArrayList<MainPageMenu> data_groups1;
    private ArrayList<MainPageMenu> data_groups2;

    //Widget_协同办公
    private HomeHeadAndFooterWrapper mWrapper;
    private CustomXRefreshViewFooter mXRefreshViewFooter;
    private HomeOfficeMattersAdapter officeMattersAdapter;
    /**
     * Collected to-do items across all loaded pages. The list adapter shows it below one header
     * row, so adapter position p maps to index p - 1 here. initCollaborativeAdapter() and
     * refreshCollaborative_toDoList() replace the instance.
     */
    private ArrayList<OfficeMattersInfo.WfsBean> requestInfoList = new ArrayList<>();
    /**
     * recyclerHeaderView is inflated once and holds the grids, the quote labels and the to-do
     * title and loading rows. layoutTipView is the text-and-arrow guide view shared by all five
     * mask steps.
     */
    private View recyclerHeaderView, layoutTipView;
    private LinearLayout layout_loading;
    private RelativeLayout layout_listview_title;
    private TextView tv_title_collaborative,tv_more_collaborative;


    /**
     * Both are package-private and looked up from rootView only when still null, so later calls to
     * initCollaborativeRecyclerView() reuse the same views.
     */
    CusRecycleView recyclerView;
    XRefreshView xRefreshView;

    //SharedPreferences
    private SharedPreferences sharedPreferencesOriginal, sharedPreferencesOption;
    private SharedPreferences.Editor edit2;

    /**
     * Set when the host activity finished its menu request but returned no list.
     * showScrollLayout() then shows a toast instead of opening the scroll layout.
     */
    private boolean noCollaborativeMenu;
    /**
     * The polling runnable and its main-looper handler are created together and cleared together
     * by removeRunnable(). A later checkHasCollaborativeMenu() call then creates a fresh pair.
     */
    private Runnable runnableCheckRequestMenu;
    private Handler handler;
    /**
     * Index into requestInfoList of the last tapped to-do item, recorded before the detail screen
     * opens.
     */
    private int clickOfficeMattersPosition;
    /**
     * pageIndex starts at 1, is raised by load-more, and is lowered by one after a failed page so
     * the same page is asked for again.
     */
    private int pageIndex = 1, post_type;
    /**
     * Set only by a successful collaborative login. While false, load-more starts a login instead
     * of fetching a page.
     */
    private boolean hasLogin = false;

    private boolean refreshCollaborativeMenu;
    /**
     * The menu module whose icon name is "icontab_todolist". It supplies the module and scope
     * request fields, and while it is null requestHttp() shows an empty list instead of sending a
     * request.
     */
    private Menu.ModulesBean officeMatterMenuBean;

    /**
     * True while a guide mask is on screen. It stops a second tour from starting, and is cleared
     * by the last step or by hideMaskView().
     */
    public boolean maskViewShow;
    private NKImageView imageMaskViewTip;
    private TextView tvMaskViewTipTop, tvMaskViewTipBottom;
    private MaskView maskView1, maskView2, maskView3, maskView4,maskView5;

    /**
     * Chart images for the quote dialog. Indexes 0 to 3 go with the time, day, week and month tabs
     * in that order.
     */
    String[] companyImgs = {"http://img1.money.126.net/chart/hs/time/540x360/1002987.png",
                            "http://img1.money.126.net/chart/hs/kline/day/30/1002987.png",
                            "http://img1.money.126.net/chart/hs/kline/week/1002987.png",
                            "http://img1.money.126.net/chart/hs/kline/month/1002987.png"};
    /**
     * Fields of the latest quote response, split on "~". The label click listener reads this field
     * when tapped, so it always uses the most recent response.
     */
    String[] arr;

    @Override
    public void requestData() {
        NLog.i("MainActivity:HomeFragmentNew:requestData===");
    }

    /**
     * Empties both menu lists, then rebuilds grids and listeners from the saved custom layout
     * only. Unlike initData(), it does not fall back to the default layout.
     */
    public void updateMenuData() {
        NLog.i("MainActivity:HomeFragmentNew:updateMenuData===========");
        resetMenuData();
        handleMainPageAdapter(sharedPreferencesOption);
    }

    private void resetMenuData() {
        if (data_groups1 != null && data_groups1.size() > 0) {
            data_groups1.clear();
        }
        if (data_groups2 != null && data_groups2.size() > 0) {
            data_groups2.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refreshview;
    }

    @Override
    protected void start(View rootView) {
        NLog.i("MainActivity:HomeFragmentNew:start===");
        this.rootView = rootView;
        initViews();

        getCompanyInfo();

    }

    /**
     * Sends an asynchronous GET whose body is plain text split on "~". The success path goes to
     * the UI thread before touching views. A failure only shows a toast and leaves the labels
     * unchanged.
     */
    private void getCompanyInfo(){
        OkHttpUtils.get().getAsynHttp("http://qt.gtimg.cn/q=sz002987", null, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String error) {
                ToastUtils.shortToast("错误:" + error.toString());
            }
            @Override
            public void onSuccess(String responseData) {
                // The response can arrive after the fragment has been detached. getActivity() is
                // then null and the result is dropped.
                final Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Index 31 feeds the value named today, 32 the percent and 3 the main
                        // figure. A response with too few fields falls back to "0.0". For example,
                        // a 20-field response gives "0.0↓" and "0.0(0.0%)" in green, because 0.0
                        // is not above zero.
                        arr = responseData.split("~");
                        String today = arr.length > 31 ? arr[31] : "0.0";
                        String percent = arr.length > 32 ? arr[32] : "0.0";
                        String gp = arr.length >3 ? arr[3] : "0.0";

                        // For example, today "1.25" and percent "2.10" give "1.25(2.10%)".
                        String value = today + "(" + percent +"%)";
                        // A value above zero gets an up arrow in opaque red (0xffff0000). Zero or
                        // below gets a down arrow in opaque green (0xff00ff00).
                        if (Double.parseDouble(today) > 0) {
                            tvGp.setText(gp + "↑");
                            tvGpMoney.setText(value);
                            tvGp.setTextColor(0xffff0000);
                            tvGpMoney.setTextColor(0xffff0000);
                        } else {
                            tvGp.setText(gp + "↓");
                            tvGpMoney.setText(value);
                            tvGp.setTextColor(0xff00ff00);
                            tvGpMoney.setTextColor(0xff00ff00);
                        }

                        // The listener is replaced on every response. It opens the dialog only
                        // when there are more than 45 fields, because showCompanyInfo() reads
                        // index 45 as its highest field.
                        tvGpCode.setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                if(arr.length > 45){
                                    showCompanyInfo(arr);
                                }
                            }
                        });


                    }
                });
            }
        }, true);
    }



    /**
     * Opens a full-width dialog with six quote figures and a chart that the four tabs switch
     * between. Caller must pass an array with at least 46 entries.
     */
    private void showCompanyInfo(String[] arr) {
        Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        // A transparent background (color 0) means only the inflated layout is visible. The title
        // feature is removed before the dialog is shown.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        // The window width is set to the display width after show(), when the window attributes
        // exist.
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width= d.getWidth();
        dialog.getWindow().setAttributes(params);

        View view = View.inflate(getActivity(), R.layout.dialog_company_info,null);
        // The content is set after show(), so it replaces the layout the AlertDialog installs when
        // first shown.
        dialog.getWindow().setContentView(view);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // The first chart loads without the cache options, matching the time tab that is
        // pre-selected below.
        ImageView imageView = view.findViewById(R.id.iv_img);
        Glide.with(getActivity())
                .load(companyImgs[0])
                .into(imageView);
        //设置当日值
        TextView tv_today = view.findViewById(R.id.tv_today);

        TextView tv_yesterday = view.findViewById(R.id.tv_yesterday);

        TextView tv_max = view.findViewById(R.id.tv_max);

        TextView tv_min = view.findViewById(R.id.tv_min);

        TextView tv_deal = view.findViewById(R.id.tv_deal);

        TextView tv_total = view.findViewById(R.id.tv_total);

        // Indexes 5, 4, 33, 34, 37 and 45 fill the labels, each followed by its unit suffix (元, 万
        // or 亿). The >45 length check made by the caller keeps every index in range.
        tv_today.setText(arr[5]+"元");
        tv_yesterday.setText(arr[4]+"元");
        tv_max.setText(arr[33]+"元");
        tv_min.setText(arr[34]+"元");
        tv_deal.setText(arr[37]+"万");
        tv_total.setText(arr[45]+"亿");

        TextView tv_time = view.findViewById(R.id.tv_time);
        TextView tv_day = view.findViewById(R.id.tv_day);
        TextView tv_week = view.findViewById(R.id.tv_week);
        TextView tv_month = view.findViewById(R.id.tv_month);
        // Starts with the time tab selected, matching chart 0 loaded above.
        tv_time.setSelected(true);
        // Each tab selects itself, clears the other three, and loads its chart with memory and
        // disk caching off. Every tap therefore fetches the image again instead of showing a
        // cached copy.
        tv_time.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                tv_time.setSelected(true);
                tv_day.setSelected(false);
                tv_week.setSelected(false);
                tv_month.setSelected(false);
                Glide.with(getActivity())
                        .load(companyImgs[0])
                        .apply(new RequestOptions()
                        .fitCenter()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(imageView);
            }
        });
        tv_day.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                tv_time.setSelected(false);
                tv_day.setSelected(true);
                tv_week.setSelected(false);
                tv_month.setSelected(false);
                Glide.with(getActivity())
                        .load(companyImgs[1])
                        .apply(new RequestOptions()
                                .fitCenter()
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(imageView);
            }
        });
        tv_week.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                tv_time.setSelected(false);
                tv_day.setSelected(false);
                tv_week.setSelected(true);
                tv_month.setSelected(false);

                Glide.with(getActivity())
                        .load(companyImgs[2])
                        .apply(new RequestOptions()
                                .fitCenter()
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(imageView);
            }
        });
        tv_month.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                tv_time.setSelected(false);
                tv_day.setSelected(false);
                tv_week.setSelected(false);
                tv_month.setSelected(true);
                Glide.with(getActivity())
                        .load(companyImgs[3])
                        .apply(new RequestOptions()
                                .fitCenter()
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(imageView);
            }
        });
        // The close button only dismisses the dialog. No other state is kept between openings.
        Button close_button = view.findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The header must exist before the list is set up. initCollaborativeAdapter() attaches
     * recyclerHeaderView only when it is non-null, so swapping these calls would leave the list
     * without its header.
     */
    private void initViews() {
        NLog.i("MainActivity:HomeFragmentNew:initViews==");
        initHeaderOfRecyclerView();
        initCollaborativeRecyclerView();
    }

    private void initHeaderOfRecyclerView() {
        // Inflated with no parent; the list wrapper attaches it as its top view.
        recyclerHeaderView = LayoutInflater.from(getCurrentContext()).inflate(R.layout.recyclerview_header_home, null);

        tvGp = recyclerHeaderView.findViewById(R.id.tv_gp);
        tvGpMoney = recyclerHeaderView.findViewById(R.id.tv_gp_money);
        tvGpCode = recyclerHeaderView.findViewById(R.id.tv_gp_code);

        homePageGrid1 = recyclerHeaderView.findViewById(R.id.form_main_function_grid1);
        homePageGrid2 = recyclerHeaderView.findViewById(R.id.form_main_function_grid2);

        layout_listview_title = recyclerHeaderView.findViewById(R.id.layout_listview_title);
        layout_loading = recyclerHeaderView.findViewById(R.id.layout_loading);

        tv_title_collaborative = recyclerHeaderView.findViewById(R.id.tv_title_collaborative);
        tv_more_collaborative = recyclerHeaderView.findViewById(R.id.tv_more_collaborative);

        layout_loading.setBackgroundColor(NKApplication.getInstance().getApplication().getResources().getColor(R.color.white));
        // The grids are filled now, while the header is created, before the list adapter exists.
        initData();
    }

    private void initFooterOfRecyclerView() {
        mXRefreshViewFooter = new CustomXRefreshViewFooter(getContext());
    }

    /**
     * Connects the refresh view and list, then starts loading to-do items. The null checks let a
     * second call, from refreshCollaborative_toDoList(), reuse the existing views.
     */
    private void initCollaborativeRecyclerView() {
        Log.e("refreshCol","b");
        if (recyclerView == null && rootView != null)
            recyclerView = rootView.findViewById(R.id.recycleView);
        if (xRefreshView == null && rootView != null)
            xRefreshView = rootView.findViewById(R.id.xrefreshview);
        if (recyclerView != null)
            recyclerView.setHasFixedSize(true);


        if (xRefreshView != null) {
            // Pull-to-refresh is turned off, leaving only load-more. Load-more is enabled only if
            // the static permission flag is already true at setup time.
            xRefreshView.setMoveHeadWhenDisablePullRefresh(false);
            xRefreshView.setPullRefreshEnable(false);
            if (CollaborativeUtil.hasPermission)
                xRefreshView.setPullLoadEnable(true);
            //监听刷新和加载的时机
            xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
                @Override
                public void onLoadMore(boolean isSlience) {
                    // A user who is not logged in, or whose level is below MainActivity.seclevel,
                    // is sent to login. stopLoadMore(false) ends the footer's loading state
                    // because no page request will answer it.
                    int seclevelLogin = Integer.parseInt(RP.user_info.seclevel);
                    if (!hasLogin || seclevelLogin < MainActivity.seclevel) {
                        loginCollaborative(true);
                        xRefreshView.stopLoadMore(false);
                    } else {
                        if (CollaborativeUtil.hasPermission) {
                            post_type = POST_MORE;
                            // 首页且列表为空时仍请求第一页
                            if (pageIndex != 1 || (requestInfoList != null && requestInfoList.size() > 0))
                                pageIndex += 1;
                            requestHttp(pageIndex);
                        } else {
                            // Without permission, the list is cleared to empty and loading ends.
                            showRecycleView(null);
                        }
                    }
                }
            });
        }
        // The adapter is built before the menu check starts, because every path of that check ends
        // in showRecycleView(), which uses officeMattersAdapter and mWrapper.
        initCollaborativeAdapter();
        checkHasCollaborativeMenu();
    }

    /**
     * Runs the collaborative login on a new worker thread, with the result going to
     * collaborativeCallback. showLoading is passed on unchanged, and retries pass false.
     */
    public void loginCollaborative(boolean showLoading) {
        Log.e("collabLogTimeStart",""+System.currentTimeMillis());
        new Thread(new Runnable() {
            @Override
            public void run() {
                CollaborativeUtil.handleCollaborativeLogin(getActivity(), showLoading, collaborativeCallback);
            }
        }).start();
    }

    /**
     * Shared by every login attempt. The static CollaborativeUtil.login_count counts connection
     * retries across attempts.
     */
    CollaborativeUtil.CollaborativeCallback collaborativeCallback = new CollaborativeUtil.CollaborativeCallback() {
        @Override
        public void onFailure(String error) {
            // A wrong-password reply opens the re-login dialog. Any error other than this one or a
            // connection failure leaves the screen unchanged.
            if ("密码错误".equals(error)) {
                showLoginDialog("密码错了，请重新登录~");
            } else if (error.contains("failed to connect to")) {
                // Each connection failure retries while the counter is below 3. Counts 0, 1 and 2
                // each retry, so a fourth failure in a row shows the "cannot connect" toast.
                if (CollaborativeUtil.login_count < 3) {
                    CollaborativeUtil.login_count++;
                    loginCollaborative(false);
                } else {
                    ToastUtils.longToast("协同服务连不上~");
                }
            }
        }

        @Override
        public void onSuccess(String responseData) {
            Log.e("collabLogTime",""+System.currentTimeMillis());
            // Resetting the counter gives later connection failures a fresh set of three retries.
            CollaborativeUtil.login_count = 0;
            hasLogin = true;
            Menu menuBean = JsonUtil.getInstance().fromJson(responseData, Menu.class);
            // Takes the first module with the to-do icon name. If none matches,
            // officeMatterMenuBean keeps whatever value it had before.
            for (Menu.ModulesBean module : menuBean.getModules()) {
                if ("icontab_todolist".equals(module.getIconname())) {
                    officeMatterMenuBean = module;
                    break;
                }
            }
            final Activity activity = getActivity();
            if (activity == null) return;
            // The callback runs off the main thread (the login was started on a worker thread), so
            // the first page request and the view updates go through the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (CollaborativeUtil.hasPermission) {
                        // Page index 0 is sent directly while pageIndex stays unchanged. post_type
                        // is left as it was, so a refresh set by checkHasCollaborativeMenu() still
                        // clears the list.
                        requestHttp(0);
                    } else {
                        //隐藏列表信息，请先去开通协同办公！
                        showRecycleView(null);
                    }
                }
            });

        }
    };

    /**
     * The dialog is built on the UI thread because the login callback runs on a worker thread.
     * Confirming clears application data and opens the login screen. Cancelling turns off the
     * static permission flag, so later load-more and menu checks show an empty list.
     */
    private void showLoginDialog(String msg) {
        final Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(getActivity()).setTitle("提示")
                        .setMessage(msg)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //跳转到登录界面重新登录
                                NKApplication.getInstance().cleanApplicationData();
                                startActivity(new Intent(getActivity(), NewLoginActivity.class));
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CollaborativeUtil.hasPermission = false;  //不获取协同数据显示
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
    }


    /**
     * Each call starts a new empty list, a new adapter and a new wrapper, then sets the wrapper on
     * the list, so earlier items are no longer shown.
     */
    private void initCollaborativeAdapter() {
        requestInfoList = new ArrayList<>();
        officeMattersAdapter = new HomeOfficeMattersAdapter(getActivity());
        officeMattersAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                // The header is row 0. For example, a tap at position 3 opens index 2, while a tap
                // on position 0 gives -1 and is ignored.
                int index = position - 1; //减去一个头部局
                if (index > -1 && index < requestInfoList.size())
                    goToNextActivity(index);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                return false;
            }
        });
        mWrapper = new HomeHeadAndFooterWrapper(officeMattersAdapter);
        if (recyclerHeaderView != null)
            mWrapper.addTopicView(recyclerHeaderView);
        if (recyclerView != null) {
            recyclerView.setAdapter(mWrapper);
        }
    }

    private void goToNextActivity(int index) {
        clickOfficeMattersPosition = index;
        OfficeMattersDetailActivity.startActivityForResult((MainActivity) getActivity(), index, officeMatterMenuBean, requestInfoList,
                ActivityCodeManager.OFFICE_MATTER_ACTIVITY_REQUEST_OFFICE_DETAIL);
    }

    /**
     * 检查是否有协同办公请求权限，得到Menu，处理主界面选中
     */
    public void checkHasCollaborativeMenu() {
        Log.e("collabTimecheck",""+System.currentTimeMillis());
        post_type = POST_REFRESH;
        showLoadingLayout(true);
        pageIndex = 1;
        // The runnable and handler are built once and reused. Both are null again only after
        // removeRunnable().
        if (runnableCheckRequestMenu == null || handler == null) {
            runnableCheckRequestMenu = new Runnable() {
                @Override
                public void run() {
                    // While MainActivity.seclevel is -1, the check is posted again after 50 ms.
                    // The polling has no retry limit and stops only when the menu is handled, the
                    // level check fails, or removeRunnable() runs.
                    if (MainActivity.seclevel != -1) {
                        //先检查级别
                        int loginseclevel = 50;
                        boolean hasRequestMenu = getActivity() == null ? false : ((MainActivity) getActivity()).hasRequestMenuList;
                        try {
                            loginseclevel = Integer.parseInt(RP.user_info.seclevel);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        if (loginseclevel >= MainActivity.seclevel) {
                            // Waits in 50 ms steps until the host reports that its menu request
                            // finished. A null list then marks noCollaborativeMenu instead of
                            // loading items.
                            if (hasRequestMenu) {
                                // Clears any queued copy of this runnable before the menu is
                                // handled, so it does not run twice.
                                handler.removeCallbacks(this);
                                ArrayList<Menu.ModulesBean> menuList = ((MainActivity) getActivity()).getMenuList();
                                if (menuList != null) {
                                    initCollaborativeData(menuList);
                                } else {
                                    noCollaborativeMenu = true;
                                }
                            } else {
                                handler.postDelayed(runnableCheckRequestMenu, 50);
                            }
                        } else {
                            // When the user's level is too low, only the loading row is hidden and
                            // no request is sent.
                            showLoadingLayout(false);
                        }
                    } else {
                        handler.postDelayed(runnableCheckRequestMenu, 50);
                    }
                }
            };
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(runnableCheckRequestMenu);
    }

    /**
     * Public entry point that takes the host's menu list. With permission, it requests page index
     * 0 for the first module carrying the to-do icon name, and stops at that first match. If no
     * module matches, no request is sent. Without permission, it shows an empty list.
     */
    public void initCollaborativeData(ArrayList<Menu.ModulesBean> menuList) {
        if (CollaborativeUtil.hasPermission) {
            for (Menu.ModulesBean module : menuList) {
                if ("icontab_todolist".equals(module.getIconname())) {
                    officeMatterMenuBean = module;
                    requestHttp(0);
                    break;
                }
            }
        } else {
            showRecycleView(null);
        }
    }

    /**
     * @param index 请求的分页索引
     */
    private void requestHttp(int index) {
        // Both the to-do module and a non-empty session key are needed. If either is missing, an
        // empty list is shown, which also hides the loading row.
        String sessionKey = RP.user_info.getValueByKey(RP.user_info.key_office_session);
        if (officeMatterMenuBean == null || TextUtils.isEmpty(sessionKey)) {
            showRecycleView(null);
            return;
        }
        // Each page request sends the method name, session key, the module's module and scope, the
        // page index as an int, and a fixed page size of "10".
        HashMap<String, Object> params = new HashMap<>();
        params.put("method", "getwfpages");//待办字段
        params.put("sessionkey", sessionKey);
        params.put("module", officeMatterMenuBean.getModule());
        params.put("scope", officeMatterMenuBean.getScope());
        params.put("pageindex",index);//分页索引
        params.put("pagesize","10");//分页每页数量
        requestList(params);
    }


    /**
     * Posts the parameters to the office endpoint. The callbacks decide, from pageIndex and
     * post_type, whether to replace the list, keep it, or append to it.
     */
    private void requestList(HashMap<String, Object> params) {
        Log.e("collabTimeStart",""+System.currentTimeMillis());
        CollaborativeUtil.postCollaborativeOffice(getActivity(), RP.urls.url_office, params, new CollaborativeUtil.CollaborativeCallback() {
            @Override
            public void onFailure(String error) {
                Log.e("collabTime",""+System.currentTimeMillis());
                // "noData" on the first page (pageIndex below 2) shows a no-items toast and an
                // empty list. On later pages it shows "no more" and keeps the list.
                if ("noData".equals(error)) {
                    NLog.i("MainActivity:HomeFragmentNew:onFailure requestList  error:" + error);
                    if (pageIndex < 2) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(getActivity(), "您暂时没有待办事宜，稍后再来看看吧~");
                                showRecycleView(null);
                            }
                        });
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(getActivity(), "没有更多了~");
                                showRecycleView(requestInfoList);
                            }
                        });
                    }
                } else {
                    NLog.i("MainActivity:HomeFragmentNew:onFailure  post_type:" + post_type + ";pageIndex:" + pageIndex);
                    // A failed page lowers pageIndex so the next load-more asks for it again. For
                    // example, page 3 fails, pageIndex becomes 2, and the next load-more raises it
                    // back to 3.
                    if (pageIndex > 0)
                        pageIndex -= 1;
                    if (post_type == POST_REFRESH) {
                        ToastUtils.longToast("页面刷新失败，请稍后重试！");
                    }else{
                        ToastUtils.longToast("错误:" + error);
                    }
                    showRecycleView(requestInfoList);
                }
            }

            @Override
            public void onSuccess(String responseData) {
                Log.e("collabTime",""+System.currentTimeMillis());
                NLog.i("MainActivity:HomeFragmentNew:onSuccess responseData:" + responseData);
                OfficeMattersInfo officeMattersInfo = JsonUtil.getInstance().fromJson(responseData, OfficeMattersInfo.class);
                // On a refresh, old items are removed before the new page is added. A load-more
                // appends the page.
                if (post_type == POST_REFRESH)
                    resetRequestInfoList();
                requestInfoList.addAll(officeMattersInfo.getWfs());
                showRecycleView(requestInfoList);
            }
        }, false);
    }

    /**
     * Clears the current list in place, keeping the same instance, which the adapter may also
     * hold.
     */
    public void resetRequestInfoList() {
        if (requestInfoList != null && requestInfoList.size() > 0)
            requestInfoList.clear();
    }

    /**
     * A null argument becomes a new empty list. The adapter update, footer stop and loading-row
     * change are posted to xRefreshView, so this can be called from worker-thread callbacks. If
     * xRefreshView is null, the post throws and is caught here, and no update happens.
     */
    private void showRecycleView(ArrayList<OfficeMattersInfo.WfsBean> infoList) {
        try {
            final ArrayList<OfficeMattersInfo.WfsBean> finalDatas = infoList == null ? new ArrayList<OfficeMattersInfo.WfsBean>() : infoList;
            xRefreshView.post(new Runnable() {
                @Override
                public void run() {
                    officeMattersAdapter.refresh(finalDatas);
                    mWrapper.notifyDataSetChanged();
                    xRefreshView.stopLoadMore(false);
                    showLoadingLayout(false);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing until the header rows exist. Off the main thread, the change is posted to the
     * title row so the visibility change runs on the UI thread.
     */
    public void showLoadingLayout(boolean isLoading) {
        if (layout_listview_title == null || layout_loading == null)
            return;
        if (ToastUtils.isMainThread()) {
            showLoadingLayoutInUIThread(isLoading);
        } else {
            layout_listview_title.post(new Runnable() {
                @Override
                public void run() {
                    showLoadingLayoutInUIThread(isLoading);
                }
            });
        }
    }

    /**
     * The title row and the loading row are shown one at a time: loading replaces the title, and
     * finishing brings it back.
     */
    private void showLoadingLayoutInUIThread(boolean isLoading) {
        if (!isLoading) {
            layout_listview_title.setVisibility(View.VISIBLE);
            layout_loading.setVisibility(View.GONE);
        } else {
            layout_listview_title.setVisibility(View.GONE);
            layout_loading.setVisibility(View.VISIBLE);
        }
    }

    public boolean isRefreshCollaborativeMenu() {
        return refreshCollaborativeMenu;
    }

    public void setRefreshCollaborativeMenu(boolean refreshCollaborativeMenu) {
        this.refreshCollaborativeMenu = refreshCollaborativeMenu;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ActivityCodeManager.OFFICE_MATTER_ACTIVITY_REQUEST_OFFICE_DETAIL == requestCode) {
            if (data == null) return;
            ArrayList<OfficeMattersInfo.WfsBean> requestInfoList = (ArrayList<OfficeMattersInfo.WfsBean>) data.getSerializableExtra("todoInfoList");
            if (requestInfoList != null) {
                refreshCollaborative_toDoList(requestInfoList);
            }
        }
    }

    //刷新待办事宜页面
    public void refreshCollaborative_toDoList(ArrayList<OfficeMattersInfo.WfsBean> requestInfoList) {
        if (requestInfoList != null) {
            DialogSupport.show();
            this.requestInfoList = requestInfoList;
            if (recyclerView == null)
                initViews();
            if (recyclerView != null) {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogSupport.hide();
                        officeMattersAdapter.refresh(HomeFragmentNew.this.requestInfoList);  //待办事宜移除数据成功即刷新
                        mWrapper.notifyDataSetChanged();  //RecycleView刷新
                    }
                }, 100);
            }
        }
    }

    /**
     * The saved custom layout is used if either of its group strings is non-empty; otherwise the
     * default layout is used. For example, custom group1 "" with a non-empty group2 still selects
     * the custom preferences, so grid 1 is built from the empty string.
     */
    private void initData() {
        if (sharedPreferencesOriginal == null)
            sharedPreferencesOriginal = NKApplication.getInstance().spHomeAllMenuOriginal;
        if (sharedPreferencesOption == null)
            sharedPreferencesOption = NKApplication.getInstance().spHomeAllMenuOption;

        edit2 = sharedPreferencesOption.edit();

        //初始化数据源
        data_groups1 = new ArrayList<MainPageMenu>();
        data_groups2 = new ArrayList<MainPageMenu>();

        String group1_models_option = sharedPreferencesOption.getString("group1_models", "");
        String group2_models_option = sharedPreferencesOption.getString("group2_models", "");

        NLog.i("MainActivity:HomeFragmentNew:initMenuData :group1_models_option:" + group1_models_option +
                "\ngroup2_models_option:" + group2_models_option);

        if (!TextUtils.isEmpty(group1_models_option) || !TextUtils.isEmpty(group2_models_option)) {
            handleMainPageAdapter(sharedPreferencesOption);
        } else {
            handleMainPageAdapter(sharedPreferencesOriginal);
        }


    }

    /**
     * A null preferences object returns early and leaves both lists and both adapters untouched.
     * Otherwise it replaces both lists and rebuilds adapters and listeners.
     */
    private void handleMainPageAdapter(SharedPreferences sharedPreferences) {
        if (sharedPreferences == null)
            return;
        String group1_models = sharedPreferences.getString("group1_models", "");
        String group2_models = sharedPreferences.getString("group2_models", "");
        sharedPreferences.getString("group3_models", "");

        data_groups1 = JsonToList(group1_models);
        data_groups2 = JsonToList(group2_models);

        //默认有一个“更多”  固定的  id传的是0
        boolean hasMore = false;
        // The "more" entry has the fixed id 0, which doFunction() maps to showMoreMenuLayout(). If
        // the saved list already has one, it stays where it is; otherwise it is added at the end.
        // The guide's last step targets the last item of grid 2.
        for (MainPageMenu item : data_groups2) {
            if (item.getId() == 0) {
                hasMore = true;
                break;
            }
        }
        if (!hasMore) {
            MainPageMenu itemMore = new MainPageMenu(0, R.string.main_function_item_more, R.drawable.home_menu_more);
            itemMore.setMenuName("更多");
            data_groups2.add(itemMore);
        }


        // Adapters are replaced first and listeners second. Listeners capture the list instances
        // built here, so they have to be registered again after every rebuild.
        initAdapter();
        initEvent();
    }

    //String 转 list 已拖动排序的
    private ArrayList<MainPageMenu> JsonToList(String group_models) {
        return (ArrayList<MainPageMenu>) Constants.getMenusFromJson(getActivity(), group_models);
    }

    //数据源填充Adapter
    private void initAdapter() {
        mainPageAdapter1 = new HomeGridAdapter(data_groups1, NKApplication.getInstance().getApplication().getApplicationContext());
        mainPageAdapter2 = new HomeGridAdapter(data_groups2, NKApplication.getInstance().getApplication().getApplicationContext());
        if (homePageGrid1 != null && homePageGrid2 != null) {
            homePageGrid1.setAdapter(mainPageAdapter1);
            homePageGrid2.setAdapter(mainPageAdapter2);
        }
    }

    /**
     * @Method: initEvent
     * @Description: 给GridView添加事件的方法
     */
    private void initEvent() {
        initEventOfGridMenu(homePageGrid1, data_groups1, homePageGrid2, 1);
        initEventOfGridMenu(homePageGrid2, data_groups2, homePageGrid1, 2);

        if (tv_more_collaborative != null) {
            //设置右边箭头
            UIUtil.setDrawableWithView(R.drawable.arrow_right, new Rect(0,0,14,14), tv_more_collaborative, 3);
            tv_more_collaborative.setOnClickListener(this);
        }
        if (tv_title_collaborative != null)
            tv_title_collaborative.setOnClickListener(this);

    }

    private void initEventOfGridMenu(MyGridView mgrid1, ArrayList<MainPageMenu> dataList, MyGridView mgrid2, int group) {
        // A null list is replaced with an empty one so the touch handler can always read a size.
        final ArrayList<MainPageMenu> dataFinal = dataList == null ? new ArrayList<MainPageMenu>() : dataList;

        //mgrid1绑定监听事件
        if (mgrid1 != null) {
            mgrid1.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    //判断用户是否拖拽了view
                    handleTouchListener(group, event, dataFinal, mgrid1, mgrid2);
                    // Returns false so the grid still receives the event for its own scrolling and
                    // pressed states; this listener only watches touches.
                    return false;
                }
            });
        }
    }

    /**
     * Any event other than ACTION_UP turns the other grid back on. Only ACTION_UP decides whether
     * the touch was a drag or a tap.
     */
    private void handleTouchListener(int group, MotionEvent event, ArrayList<MainPageMenu> dataList, MyGridView mgrid1, MyGridView mgrid2) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            swipeViewOrclickView(group, event, dataList, mgrid1, mgrid2);
        } else {
            setEnable(true, mgrid2);
        }
    }

    /**
     * @Method: swipeViewOrclickView
     * @Description: 判断是否拖动还是点击View
     */
    private void swipeViewOrclickView(int group, MotionEvent event, ArrayList<MainPageMenu> dataList, MyGridView mgrid1, MyGridView mgrid2) {
        if (isViewOnDrag) {
            setEnable(true, mgrid2);
            isViewOnDrag = false;
        } else { // 点击
            clickItem(event, mgrid1, dataList);
        }
    }

    /**
     * @Method: setEnable
     * @Description: 拖动SortGridView时另一个SortGridView不响应滑动事件
     */
    private void setEnable(boolean enabled, MyGridView grid) {
        grid.setEnabled(enabled);
    }

    /**
     * @Method: clickItem
     * @Description: 根据event.getX()与event.getY()获取点击的哪个一个item
     */
    private void clickItem(MotionEvent event, MyGridView mGrid, ArrayList<MainPageMenu> dataList) {
        if (!DoubleClickUtils.isDoubleClick()) {
            int position = mGrid.pointToPosition((int) event.getX(), (int) event.getY());
            if (position >= 0 && dataList.size() >= 1) {
                int item = dataList.get(position).getId();
                // 编译不同版本，菜单不同
                if (BuildConfig.buildType == 1) {
                    // 权限不足提示
                    if (item >= 200 && !RP.user_info.funs.contains("" + item) && item <= 300) {
                        ToastUtils.longToast("您没有权限！");
                    } else {
                        doFunction(item);
                    }
                } else {
                    doFunction(item);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NLog.i("MainActivity:HomeFragmentNew:onDestroy==");
        removeRunnable();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NLog.i("MainActivity:HomeFragmentNew:onDestroyView==");
        removeRunnable();
        resetCollaborativeMenuClickFlag();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        NLog.i("MainActivity:HomeFragmentNew:onDetach==");
        removeRunnable();
    }

    /**
     * Removes any queued poll and clears the runnable and handler together, so a later
     * checkHasCollaborativeMenu() builds a new pair.
     */
    private void removeRunnable() {
        if (handler != null && runnableCheckRequestMenu != null) {
            handler.removeCallbacks(runnableCheckRequestMenu);
            runnableCheckRequestMenu = null;
            handler = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        //协同办公右边的...更多 / 协同办公左边的文本
        if (id == R.id.tv_more_collaborative || id == R.id.tv_title_collaborative) {
            resetCollaborativeMenuClickFlag();
            if (Integer.parseInt(RP.user_info.seclevel) >= MainActivity.seclevel) {
                if (officeMatterMenuBean != null)
                    OfficeMattersActivity.startActivity(baseContext, officeMatterMenuBean);
                else
                    ToastUtils.longToast("暂无待办事宜事项~");
            } else {
                OfficeMattersActivity.startActivity(baseContext, officeMatterMenuBean, true);
            }
        }
    }

    /**
     * @Method: doFunction
     * @Description: 根据item调用相应的的方法
     */
    private void doFunction(int what) {
        NLog.i("MainActivity:HomeFragmentNew:doFunction item:" + what);
        resetCollaborativeMenuClickFlag();
        switch (what) {
            case 101:
                ImageUploadActivity.startActivity(baseContext);
                break;
            case 102:
                StampActivity.startActivity(baseContext);
                break;
            case 103:
                ReimburseDemoActivity.startActivity(baseContext);
                break;
            case 201:
                WeeklyReportActivity.startActivity(baseContext, "staff");
                break;
            case 202:
                WeeklyApprovalActivity.startActivity(baseContext);
                break;
            case 203:
                WeeklyReportActivity.startActivity(baseContext, "projectManager");
                break;
            case 204:
                WeeklyReportActivity.startActivity(baseContext, "projectSum");
                break;
            case 205:
                WeeklyReportPlatformActivity.startActivity(baseContext);
                break;
            case 206:
                WeeklyReportActivity.startActivity(baseContext, "platformSum");
                break;
            case 207:
                IncomeActivity.startActivity(baseContext, RP.roleInfo.PRO_MANAGER);
                break;
            case 208:
                IncomeActivity.startActivity(baseContext, RP.roleInfo.NOT_PRO_MANAGER);
                break;
            case 301:
                startActivity(new Intent(baseContext, CheckProjectListActivity.class));
                break;
            case 302:
                AddCheckingActivity.startActivity(baseContext);
                break;
            case 303:
                MyCheckingListActivity.startActivity(baseContext);
                break;
            case 304:
                MyPerformanceActivity.startActivity(baseContext);
                break;
            case 401:
                ProjectListActivity.startActivity(baseContext);
                break;
            case 402:
                AuditListActivity.startActivity(baseContext);
                break;
            case 403:
                PerformanceScoreOrAuditActivity.startActivity(baseContext, PerformanceScoreOrAuditActivity.TYPE_SCORE);
                break;
            case 404:
                PerformanceScoreOrAuditActivity.startActivity(baseContext, PerformanceScoreOrAuditActivity.TYPE_AUDIT);
                break;
            case 405:
                showScrollLayout();
                break;
            case 406:
                OutCheckingActivity.startActivity(baseContext);
                break;
            case 0:
                showMoreMenuLayout();
                break;
            case 505:
                startActivity(new Intent(baseContext, NewTenderActivity.class));
                break;
            case 601:
                startActivity(new Intent(baseContext, DataSumActivity.class));
                break;
            case 602:
                Intent intent = new Intent(baseContext, WebActivity.class);
                intent.putExtra(Constants.INTENT_DATA_URL, "https://portal.example/cockpit/financeReport");
                intent.putExtra(Constants.INTENT_DATA_TITLE, "财务报表");
                startActivity(intent);
                break;
            case 603:
                startActivity(new Intent(baseContext, BookDepositActivity.class));
                break;
            case 604:
                startActivity(new Intent(baseContext, LossActivity.class));
                break;
            case 605:
                startActivity(new Intent(baseContext, TenderedActivity.class));
                break;
            case 606:
                startActivity(new Intent(baseContext, TenderGetActivity.class));
                break;
            case 607:
                startActivity(new Intent(baseContext, NotRenewActivity.class));
                break;
            case 608:
                startActivity(new Intent(baseContext, TenderActivity.class));
                break;
            case 609:
                startActivity(new Intent(baseContext, TodoActivity.class));
                break;
            case 610:
                startActivity(new Intent(baseContext, BossDoActivity.class));
                break;
            case 611:
                startActivity(new Intent(baseContext, PeopleLessActivity.class));
                break;
            case 612:
                startActivity(new Intent(baseContext, MeetingActivity.class));
                break;
            case 613:
                startActivity(new Intent(baseContext, WeekReportActivity.class));
                break;
            case 614:
                startActivity(new Intent(baseContext, BadActivity.class));
                break;
            case 615:
                startActivity(new Intent(baseContext, CoreActivity.class));
                break;
            case 616:
                startActivity(new Intent(baseContext, PeopleBirthdayActivity.class));
                break;
        }
    }

    /**
     * Refuses with a toast when the host reported no menu list. It also does nothing if the
     * fragment is detached.
     */
    private void showScrollLayout() {
        if (!noCollaborativeMenu) {
            if (getActivity() != null)
                ((MainActivity) getActivity()).startshowBluredScrollLayout(true);
        } else {
            ToastUtils.shortToast("未获取到协同办公相关菜单~");
        }
    }

    private void showMoreMenuLayout() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showMoreMenuLayout();
        }
    }

    /**
     * Runs only on the first app launch. The 400 ms delay lets the grids lay out so the masks can
     * measure their positions. maskViewShow stops a second tour from starting.
     */
    private void checkShowGuideView() {
        if (NKApplication.getInstance().isFirstInApp()) {
            if (recyclerHeaderView != null) {
                LinearLayout layoutGridView1 = recyclerHeaderView.findViewById(R.id.layout_gridview1);
                if (layoutGridView1 != null)
                    layoutGridView1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!maskViewShow) setMaskView();
                        }
                    }, 400);
            }
        }

    }

    /**
     * Builds the tip view, then masks 1, 2, 4 and 5 up front; mask 3 is built later because its
     * target depends on whether to-do items exist. Only mask 1 is shown here, and each mask's
     * click handler hides it and shows the next one, in the order 1, 2, 3, 4, 5. If mask 1 cannot
     * be built, the whole tour is skipped and maskViewShow stays false.
     */
    private void setMaskView() {
        Context context = getCurrentContext();
        if (context == null) return;
        layoutTipView = LayoutInflater.from(context).inflate(R.layout.mask_tip_view, null, false);
        imageMaskViewTip = layoutTipView.findViewById(R.id.img_mask_view);
        tvMaskViewTipTop = layoutTipView.findViewById(R.id.tv_mask_view_top);
        tvMaskViewTipBottom = layoutTipView.findViewById(R.id.tv_mask_view_bottom);
        tvMaskViewTipBottom.setText("增加导航工具栏，可自定义放置四个常用功能按钮。");

        LinearLayout layoutGridView1 = recyclerHeaderView.findViewById(R.id.layout_gridview1);
        maskView1 = maskViewOfGridView1(context, layoutGridView1);
        if (maskView1 != null) {
            View layoutGridView2 = recyclerHeaderView.findViewById(R.id.layout_gridview2);
            maskView2 = maskViewOfGridView2(context, layoutGridView2);
            // Center and radius of grid 1's last item. It places the circle of step 4 and supplies
            // the offset used in step 5.
            int[] collaborative_item = getItemOfGridView(layoutGridView1, homePageGrid1, mainPageAdapter1.getDatas().size() - 1);
            maskView4 = maskViewOfCollaborativeButton(context, layoutGridView2, collaborative_item);
            maskView5 = maskViewOfMoreButton(context, layoutGridView2, collaborative_item);

            maskView1.show();
            maskViewShow = true;
        }
    }

    /**
     * Step 1 spotlights grid 1 with the guide below it. Its click hides the bottom text, turns the
     * arrow 180 degrees, and sets the top text to two-thirds of grid 1's width (900 px gives 600)
     * before showing step 2. It returns null when there is no context or the fragment is not
     * added.
     */
    private MaskView maskViewOfGridView1(Context context, LinearLayout layoutGridView1) {
        if (context == null) return null;
        if (!isAdded()) return null;
        return MaskView.Builder.newInstance(context)
                .setTargetView(layoutGridView1)
                .setCustomGuideView(layoutTipView)
                .setDirction(MaskView.Direction.BOTTOM)
                .setShape(MaskView.MyShape.RECTANGULAR)
                .setRadius(5)
                .setBgColor(context.getResources().getColor(R.color.shadow))
                .setOnclickListener(new MaskView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        tvMaskViewTipBottom.setVisibility(View.GONE);
                        // The same arrow bitmap is rotated by each step in turn. Starting from 0,
                        // step 1 gives 180, step 3 brings it back to 0, and step 4's -270 leaves
                        // it turned 90 degrees clockwise. The cast expects the image to hold a
                        // BitmapDrawable.
                        Bitmap bitmap = ((BitmapDrawable) imageMaskViewTip.getDrawable()).getBitmap();
                        bitmap = rotate(bitmap, 180);  //箭头图片旋转180°
                        imageMaskViewTip.setImageBitmap(bitmap);
                        ViewGroup.MarginLayoutParams marginTip = (ViewGroup.MarginLayoutParams) tvMaskViewTipTop.getLayoutParams();
                        marginTip.width = layoutGridView1.getMeasuredWidth() * 2 / 3;
                        marginTip.rightMargin = 5;
                        marginTip.leftMargin = 100;
                        marginTip.bottomMargin = 5;
                        tvMaskViewTipTop.setLayoutParams(marginTip);
                        tvMaskViewTipTop.setText("首页常用功能区。");
                        maskView1.hide();
                        if (maskView2 != null) {
                            tvMaskViewTipTop.setVisibility(View.VISIBLE);
                            maskView2.show();
                        }
                    }
                })
                .build();
    }

    /**
     * Step 2 spotlights grid 2's layout with the guide above it. Its click sets the top text to
     * two-thirds of that layout's width, hides this mask, and builds and shows step 3.
     */
    private MaskView maskViewOfGridView2(Context context, View layoutGridView2) {
        if (context == null) return null;
        if (!isAdded()) return null;
        return MaskView.Builder.newInstance(context)
                .setTargetView(layoutGridView2)   //UI:目标View
                .setCustomGuideView(layoutTipView)    //UI:提示文字
                .setDirction(MaskView.Direction.TOP)
                .setShape(MaskView.MyShape.RECTANGULAR)
                .setRadius(5)   //圆角
                .setBgColor(context.getResources().getColor(R.color.shadow))    //UI:背景阴影颜色
                .setOnclickListener(new MaskView.OnClickCallback() { //点击回调
                    @Override
                    public void onClickedGuideView() {
                        ViewGroup.MarginLayoutParams marginTip = (ViewGroup.MarginLayoutParams) tvMaskViewTipTop.getLayoutParams();
                        marginTip.width = layoutGridView2.getMeasuredWidth() * 2 / 3;
                        marginTip.rightMargin = 5;
                        marginTip.leftMargin = 80;
                        marginTip.bottomMargin = 5;
                        tvMaskViewTipTop.setLayoutParams(marginTip);
                        tvMaskViewTipTop.setText("最新动态展示区，可展示待办事宜等。");
                        maskView2.hide();
                        startShowMaskView3(context, layoutGridView2);
                    }
                })
                .build();

    }

    /**
     * Built only when reached, so it uses the list state at that moment. With no to-do items it
     * targets the title or loading row; with items it targets a computed rectangle over the list
     * area.
     */
    private void startShowMaskView3(Context context, View layoutGridView2) {
        if (requestInfoList.size() < 1)
            maskView3 = maskViewOfToDoListTitle(context, layoutGridView2);
        else
            maskView3 = maskViewOfToDoList(context, layoutGridView2);

        if (maskView3 != null)
            maskView3.show();
    }

    //待办事宜为空时
    private MaskView maskViewOfToDoListTitle(Context context, View layoutGridView2) {
        if (context == null) return null;
        if (!isAdded()) return null;
        // Targets whichever of the two rows is visible, since showLoadingLayoutInUIThread() keeps
        // them exclusive.
        View targetView = layout_listview_title.getVisibility() == View.VISIBLE ? layout_listview_title : layout_loading;
        return MaskView.Builder.newInstance(context)
                .setTargetView(targetView)   //UI:目标View
                .setCustomGuideView(layoutTipView)    //UI:提示文字
                .setDirction(MaskView.Direction.TOP)
                .setShape(MaskView.MyShape.RECTANGULAR)
                .setRadius(5)   //圆角
                .setBgColor(context.getResources().getColor(R.color.shadow))    //UI:背景阴影颜色
                .setOnclickListener(new MaskView.OnClickCallback() { //点击回调
                    @Override
                    public void onClickedGuideView() {
                        tvMaskViewTipTop.setVisibility(View.GONE);
                        ViewGroup.MarginLayoutParams marginTip2 = (ViewGroup.MarginLayoutParams) tvMaskViewTipBottom.getLayoutParams();
                        // The bottom text is set to three-fifths of grid 2's width (900 px gives
                        // 540). The arrow is turned back by 180 degrees before step 4 is shown.
                        marginTip2.width = layoutGridView2.getMeasuredWidth() * 3 / 5;
                        marginTip2.rightMargin = 90;
                        marginTip2.topMargin = 5;
                        tvMaskViewTipBottom.setLayoutParams(marginTip2);
                        tvMaskViewTipBottom.setPadding(50, 0, 0, 0);
                        tvMaskViewTipBottom.setGravity(Gravity.LEFT);
                        tvMaskViewTipBottom.setText("全新增加OA流程审批确认功能，其中包含待办、已办、办结事宜以及我的请求等。");

                        Bitmap bitmap = ((BitmapDrawable) imageMaskViewTip.getDrawable()).getBitmap();
                        bitmap = rotate(bitmap, -180);
                        imageMaskViewTip.setImageBitmap(bitmap);
                        maskView3.hide();
                        if (maskView4 != null) {
                            tvMaskViewTipBottom.setVisibility(View.VISIBLE);
                            maskView4.show();
                        }
                    }
                }).build();
    }

    //待办事宜存在
    private MaskView maskViewOfToDoList(Context context, View layoutGridView2) {
        if (context == null) return null;
        if (!isAdded()) return null;
        //上半部分
        int[] w2_location = new int[2];
        // The rectangle starts just below grid 2's layout. For example, a window y of 400 and a
        // height of 300 give a top of 700.
        layoutGridView2.getLocationInWindow(w2_location);  //第一步.当前位置
        int mask3_top = w2_location[1] + layoutGridView2.getMeasuredHeight(); //第二步.往下+协同高度 = 上半部

        //下半部分
        int mask3_all_h = recyclerView.computeVerticalScrollRange();   //第一步.整个范围
        // Despite its name, mask3_bottom is used as a height. A scroll range of 2000 with a top of
        // 700 gives 1300, and the center y is 700 + 1300 / 2 = 1350.
        int mask3_bottom = mask3_all_h - mask3_top;  //第二步.整个范围 - 上半部 = 下半部

        //整个
        int mask3_center_x = w2_location[0] + layoutGridView2.getMeasuredWidth() / 2;   //左往右移动了一半。
        int mask3_center_y = mask3_top + mask3_bottom / 2;
        return MaskView.Builder.newInstance(context)
                .setTargetView(recyclerView)   //UI:目标View
                .setCustomGuideView(layoutTipView)    //UI:提示文字
                .setDirction(MaskView.Direction.TOP)
                .setShape(MaskView.MyShape.RECTANGULAR)
                .setCenter(mask3_center_x, mask3_center_y)
                .setTargetViewSize(layoutGridView2.getMeasuredWidth(), mask3_bottom)
                .setRadius(5)   //圆角
                .setBgColor(context.getResources().getColor(R.color.shadow))    //UI:背景阴影颜色
                .setOnclickListener(new MaskView.OnClickCallback() { //点击回调
                    @Override
                    public void onClickedGuideView() {
                        tvMaskViewTipTop.setVisibility(View.GONE);
                        ViewGroup.MarginLayoutParams marginTip2 = (ViewGroup.MarginLayoutParams) tvMaskViewTipBottom.getLayoutParams();
                        marginTip2.width = layoutGridView2.getMeasuredWidth() * 3 / 5;
                        marginTip2.rightMargin = 90;
                        marginTip2.topMargin = 5;
                        tvMaskViewTipBottom.setLayoutParams(marginTip2);
                        tvMaskViewTipBottom.setPadding(50, 0, 0, 0);
                        tvMaskViewTipBottom.setGravity(Gravity.LEFT);
                        tvMaskViewTipBottom.setText("全新增加OA流程审批确认功能，其中包含待办、已办、办结事宜以及我的请求等。");

                        Bitmap bitmap = ((BitmapDrawable) imageMaskViewTip.getDrawable()).getBitmap();
                        bitmap = rotate(bitmap, -180);
                        imageMaskViewTip.setImageBitmap(bitmap);
                        maskView3.hide();
                        if (maskView4 != null) {
                            tvMaskViewTipBottom.setVisibility(View.VISIBLE);
                            maskView4.show();
                        }
                    }
                })
                .build();
    }

    /**
     * Step 4 draws a circle over grid 1's last item, using its computed center and half its height
     * as the radius, and shifts the guide right by twice the radius. Its click turns the arrow by
     * -270 degrees and shows step 5.
     */
    private MaskView maskViewOfCollaborativeButton(Context context, View layoutGridView2, int[] collaborative_item) {
        if (context == null) return null;
        if (!isAdded()) return null;
        return MaskView.Builder.newInstance(context)
                .setTargetView(homePageGrid1)   //UI:目标View
                .setCustomGuideView(layoutTipView)    //UI:提示文字
                .setDirction(MaskView.Direction.BOTTOM)
                .setShape(MaskView.MyShape.CIRCULAR)
                .setCenter(collaborative_item[0], collaborative_item[1])
                .setRadius(collaborative_item[2])
                .setOffset(collaborative_item[2] * 2, 0)
                .setBgColor(context.getResources().getColor(R.color.shadow))    //UI:背景阴影颜色
                .setOnclickListener(new MaskView.OnClickCallback() { //点击回调
                    @Override
                    public void onClickedGuideView() {
                        tvMaskViewTipBottom.setVisibility(View.GONE);
                        ViewGroup.MarginLayoutParams marginTip2 = (ViewGroup.MarginLayoutParams) tvMaskViewTipTop.getLayoutParams();
                        marginTip2.width = layoutGridView2.getMeasuredWidth() * 3 / 5;
                        marginTip2.rightMargin = 190;
                        marginTip2.bottomMargin = 5;
                        tvMaskViewTipTop.setLayoutParams(marginTip2);
                        tvMaskViewTipTop.setPadding(50, 0, 0, 0);
                        tvMaskViewTipTop.setGravity(Gravity.LEFT);
                        tvMaskViewTipTop.setText("通过自定义首页功能区可以配置导航工具栏和常用功能区按钮。");

                        Bitmap bitmap = ((BitmapDrawable) imageMaskViewTip.getDrawable()).getBitmap();
                        bitmap = rotate(bitmap, -270);
                        imageMaskViewTip.setImageBitmap(bitmap);
                        maskView4.hide();
                        if (maskView5 != null) {
                            tvMaskViewTipTop.setVisibility(View.VISIBLE);
                            maskView5.show();
                        }
                    }
                })
                .build();
    }

    /**
     * Step 5 circles grid 2's last item, which is where handleMainPageAdapter() appends the id 0
     * "more" entry when the saved list lacks one. Its offset reuses the radius from grid 1's item.
     * Clicking it ends the tour and clears maskViewShow.
     */
    private MaskView maskViewOfMoreButton(Context context, View layoutGridView2, int[] collaborative_item) {
        if (context == null) return null;
        if (!isAdded()) return null;
        int[] item = getItemOfGridView(layoutGridView2, homePageGrid2, mainPageAdapter2.getDatas().size() - 1);
        return MaskView.Builder.newInstance(context)
                .setTargetView(homePageGrid2)   //UI:目标View
                .setCustomGuideView(layoutTipView)    //UI:提示文字
                .setDirction(MaskView.Direction.TOP)
                .setShape(MaskView.MyShape.CIRCULAR)
                .setCenter(item[0], item[1])
                .setRadius(item[2])
                .setOffset(collaborative_item[2] * 2, collaborative_item[2])
                .setBgColor(context.getResources().getColor(R.color.shadow))    //UI:背景阴影颜色
                .setOnclickListener(new MaskView.OnClickCallback() { //点击回调
                    @Override
                    public void onClickedGuideView() {
                        maskView5.hide();
                        maskViewShow = false;
                    }
                })
                .build();
    }

    private void resetCollaborativeMenuClickFlag() {

    }

    /**
     * Falls back to the application context when the fragment has no activity, so inflating the
     * header or tip view can still proceed.
     */
    private Context getCurrentContext() {
        Context context;
        if (getActivity() == null) {
            context = NKApplication.getInstance().getApplication().getApplicationContext();
        } else {
            context = getActivity();
        }
        return context;
    }

    /**
     * 图片旋转
     *
     * @param degrees 旋转角度
     */
    public Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees != 0 && bitmap != null) {
            Matrix m = new Matrix();
            m.setRotate(degrees, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);

            try {
                Bitmap bmp2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                if (bitmap != bmp2) {
                    bitmap.recycle();
                    bitmap = bmp2;
                }
            } catch (OutOfMemoryError ex) {
                NLog.i("MainActivity:HomeFragmentNew:OutOfMemoryError   ex:" + ex);
            }
        }
        return bitmap;
    }

    /**
     * Returns {centerX, centerY, radius} for one item, or null when the index is out of range; for
     * example, an empty adapter gives an index of -1. The x position is measured in from the right
     * edge of the screen. For screen width 1080, item 200 by 180, right margin 20 and index 2:
     * left = 1080 - 200 - 60 = 820, center x = 920, center y = grid top + 90, radius 90. For index
     * 5, the left is 800 and the top is one item height lower.
     */
    private int[] getItemOfGridView(View layoutGridView, MyGridView gridView, int index) {
        ListAdapter adapter = gridView.getAdapter();
        if (index >= 0 && index <= adapter.getCount() - 1) {
            View item1 = adapter.getView(index, null, gridView);
            // Measures a freshly built item view with no size limits, since it has not been laid
            // out in the grid.
            item1.measure(0, 0);
            int[] location = new int[2];
            gridView.getLocationInWindow(location);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) layoutGridView.getLayoutParams();
            int[] top_left = new int[2];
            if (index > 3) {
                top_left[0] = UIUtil.getScreen("width") - item1.getMeasuredWidth() - margin.rightMargin * 4;
                top_left[1] = location[1] + item1.getMeasuredHeight();
            } else {
                top_left[0] = UIUtil.getScreen("width") - item1.getMeasuredWidth() - margin.rightMargin * 3;
                top_left[1] = location[1];
            }
            int[] result = new int[3];
            result[0] = top_left[0] + (item1.getMeasuredWidth() / 2);
            result[1] = top_left[1] + (item1.getMeasuredHeight() / 2);
            //圆半径
            result[2] = item1.getMeasuredHeight() / 2;

            return result;
        }
        return null;
    }

    /**
     * Hides every mask that has been built and clears maskViewShow, which lets
     * checkShowGuideView() start the tour again.
     */
    public void hideMaskView() {
        if (maskView1 != null)
            maskView1.hide();
        if (maskView2 != null)
            maskView2.hide();
        if (maskView3 != null)
            maskView3.hide();
        if (maskView4 != null)
            maskView4.hide();
        if(maskView5 != null)
            maskView5.hide();
        maskViewShow = false;
    }
}
