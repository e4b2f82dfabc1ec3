/*
 * Drives the home screen: it builds the quick and common menu grids from the user's permissions,
 * loads the collaborative to-do list, the meeting count, ad notices and an upgrade offer, and
 * shows a price line (current price, change and change percent) fetched over HTTP. processLogic
 * wires the views first and then calls getData. getData loads the price line and menus at once;
 * for a logged-in user it either calls getInfo directly or, when the stored token has expired,
 * starts an hourly timer that refreshes the token and calls getInfo afterwards. Menu taps go
 * through doFunction, which maps a numeric menu id to a screen. The arr field is shared between
 * the price reply and the later tap that opens the detail dialog, and the token timer lives until
 * onDestroy cancels it.
 */
package com.velnotia.dayrecord.databinding.ui.main.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.GlideUtil;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.databinding.FragmentDatabindingHomeBinding;
import com.velnotia.dayrecord.databinding.ItemBindingHomeFlowTodoBinding;
import com.velnotia.dayrecord.databinding.ItemBindingHomeMenuBinding;
import com.velnotia.dayrecord.databinding.base.BaseFragment;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.AdBean;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.UserBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.MeetingBean;
import com.velnotia.dayrecord.databinding.bean.flow.FlowBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.common.GlobalParams;
import com.velnotia.dayrecord.databinding.ui.check.CheckProjectListActivity;
import com.velnotia.dayrecord.databinding.ui.check.MyCheckListActivity;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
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
import com.velnotia.dayrecord.databinding.ui.main.cockpit.renew.RenewActivity;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.tender.TenderActivity;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.tendered.TenderedActivity;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.tenderget.TenderGetActivity;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.tendernotget.TenderNotGetActivity;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.todo.TodoActivity;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.weekreport.WeekReportActivity;
import com.velnotia.dayrecord.databinding.ui.main.flow.FlowListActivity;
import com.velnotia.dayrecord.databinding.ui.main.home.adapter.GridItemDecoration;
import com.velnotia.dayrecord.databinding.ui.main.home.adapter.HomeFlowTodoAdapter;
import com.velnotia.dayrecord.databinding.ui.main.home.adapter.HomeMenuAdapter;
import com.velnotia.dayrecord.databinding.ui.tender.NewTenderActivity;
import com.velnotia.dayrecord.databinding.ui.web.RecruitWebActivity;
import com.velnotia.dayrecord.databinding.ui.web.WebActivity;
import com.velnotia.dayrecord.databinding.utils.DensityUtil;
import com.velnotia.dayrecord.databinding.utils.ToastUtil;
import com.velnotia.dayrecord.imageupload.ImageUploadActivity;
import com.velnotia.dayrecord.income.IncomeActivity;
import com.velnotia.dayrecord.main.bean.MainPageMenu;
import com.velnotia.dayrecord.main.util.DownloadUtil;
import com.velnotia.dayrecord.performance.MyPerformanceActivity;
import com.velnotia.dayrecord.performance.PerformanceScoreOrAuditActivity;
import com.velnotia.dayrecord.performanceSystem.CheckingAudit.AuditListActivity;
import com.velnotia.dayrecord.performanceSystem.addChecking.AddCheckingActivity;
import com.velnotia.dayrecord.performanceSystem.checking.OutCheckingActivity;
import com.velnotia.dayrecord.performanceSystem.pm.ProjectListActivity;
import com.velnotia.dayrecord.reimburse_help.ReimburseDemoActivity;
import com.velnotia.dayrecord.stamp.StampActivity;
import com.velnotia.dayrecord.weekly.WeeklyApprovalActivity;
import com.velnotia.dayrecord.weekly.WeeklyReportActivity;
import com.velnotia.dayrecord.weekly.WeeklyReportPlatformActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * binding and mViewModel, used throughout, come from BaseFragment and are typed by the two generic
 * arguments; the startActivity and startActivityForResult overloads that take a class and a bundle
 * are also inherited.
 */
public class HomeFragment extends BaseFragment<HomeViewModel, FragmentDatabindingHomeBinding> {

    /**
     * The three adapters are created in initRecyclerView, and every loader that refreshes them
     * assumes that has already run.
     */
    private HomeFlowTodoAdapter homeFlowTodoAdapter;
    private HomeMenuAdapter quickAdapter;
    private HomeMenuAdapter commonUseAdapter;
    /**
     * Set only when getData finds an expired token, and cancelled in onDestroy; it stays null on
     * every other path.
     */
    private Timer refreshTimer;

    /**
     * Tilde-separated fields of the latest price reply. Each reply replaces it, and the tap
     * listener reads it only at tap time, so the dialog always shows the newest reply.
     */
    String[] arr;
    /**
     * Four chart image URLs; indexes 0 to 3 match the time, day, week and month tabs in
     * showCompanyInfo, and index 0 loads first because the time tab starts selected.
     */
    String[] companyImgs = {
            "http://img1.money.126.net/chart/hs/time/540x360/1002987.png",
            "http://img1.money.126.net/chart/hs/kline/day/30/1002987.png",
            "http://img1.money.126.net/chart/hs/kline/week/1002987.png",
            "http://img1.money.126.net/chart/hs/kline/month/1002987.png"
    };

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_databinding_home;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // initView must run before getData: getMenuData and the loaders push rows into the
        // adapters that initRecyclerView creates, and would meet null adapters otherwise.
        initView();
        getData();
    }


    private void initView() {
        // This entry opens MeetingActivity with isMy set to true, while menu id 101015 in
        // doFunction opens the same screen with no extras.
        binding.rlMeeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isMy",true);
                startActivity(MeetingActivity.class,bundle);
            }
        });
        binding.llTodo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(Constants.INTENT_DATA_TITLE, Constants.TITLE_FLOW_TODO);
                // Started for result with REQUEST_CODE_FLOW_LIST, so onActivityResult reloads the
                // to-do list when the user comes back.
                startActivityForResult(FlowListActivity.class,bundle, Constants.REQUEST_CODE_FLOW_LIST);
            }
        });
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Pull-to-refresh is off and only load-more is active. A load-more reloads the whole to-do
        // list rather than a next page, since getFlowTodoData takes no page argument, and that
        // method's onCompleted ends the load-more indicator.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getFlowTodoData();
            }
        });
        // Each adapter is stored in its field inside the setAdapter call so the listeners below
        // and the later loaders can reach it.
        binding.rvFlowTodo.setAdapter(homeFlowTodoAdapter = new HomeFlowTodoAdapter(getContext()));
        binding.rvQuick.setAdapter(quickAdapter = new HomeMenuAdapter(getContext()));
        binding.rvCommonUse.setAdapter(commonUseAdapter = new HomeMenuAdapter(getContext()));
        // Nested scrolling is turned off for all three lists, leaving scroll handling to their
        // parent layout.
        binding.rvCommonUse.setNestedScrollingEnabled(false);
        binding.rvQuick.setNestedScrollingEnabled(false);
        binding.rvFlowTodo.setNestedScrollingEnabled(false);
        binding.rvCommonUse.addItemDecoration(new GridItemDecoration(4));
        // Both menu grids send taps to doFunction by the item's id, so an entry behaves the same
        // in either grid.
        quickAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<MainPageMenu, ItemBindingHomeMenuBinding>() {
            @Override
            public void onItemClick(ItemBindingHomeMenuBinding binding, MainPageMenu data, int layoutPosition) {
                doFunction(data.getId());
            }
        });
        commonUseAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<MainPageMenu, ItemBindingHomeMenuBinding>() {
            @Override
            public void onItemClick(ItemBindingHomeMenuBinding binding, MainPageMenu data, int layoutPosition) {
                doFunction(data.getId());
            }
        });
        homeFlowTodoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<FlowBean, ItemBindingHomeFlowTodoBinding>() {
            @Override
            public void onItemClick(ItemBindingHomeFlowTodoBinding binding, FlowBean data, int position) {
                Bundle bundle = new Bundle();
                // A to-do item opens a web page keyed by its id. The request code brings control
                // back to onActivityResult, which reloads the list.
                bundle.putString(Constants.INTENT_DATA_URL, "https://portal.example/flowCenter/flowUpcomingList?id=" + data.getId());
                bundle.putString(Constants.INTENT_DATA_TITLE, Constants.TITLE_FLOW_TODO);
                startActivityForResult(WebActivity.class, bundle, Constants.REQUEST_CODE_FLOW_TODO);
            }
        });
    }

    private void getData() {
        // The price line and menus do not depend on login and load first; everything in getInfo
        // runs only when GlobalParams.user is set.
        getCompanyInfo();
        getMenuData();
        if (GlobalParams.user != null) {
            // The refresh path is taken only when an expiration time above 0 is set and a refresh
            // token exists. Otherwise getInfo runs straight away.
            if (GlobalParams.user.getExpiration() > 0 && !TextUtils.isEmpty(GlobalParams.user.getRefreshToken())) {
                // Expiration is compared with currentTimeMillis, so it is held as epoch
                // milliseconds. A value equal to the current time still counts as valid.
                if (System.currentTimeMillis() > GlobalParams.user.getExpiration()) {
                    refreshTimer = new Timer();
                    // Delay 0 and period 1000*60*60 = 3,600,000 ms: the first refresh starts at
                    // once and then repeats every hour until the timer is cancelled. The task runs
                    // on the Timer's own thread, so it posts to the UI thread, where
                    // LiveData.observe must be called, and it skips the run when the fragment has
                    // no activity.
                    refreshTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if(getActivity() != null){
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshToken();
                                    }
                                });
                            }
                        }
                    }, 0, 1000 * 60 * 60);
                    // Returning here leaves getInfo to refreshToken's onCompleted, so the data
                    // requests go out only after the token attempt.
                    return;
                }
            }
            getInfo();
        }
    }

    private void refreshToken() {
        // Each call observes a new LiveData from the view model with this fragment as its
        // lifecycle owner.
        mViewModel.refreshToken().observe(this, new Observer<Resource<UserBean>>() {
            @Override
            public void onChanged(Resource<UserBean> resource) {
                resource.handler(new OnCallback<UserBean>() {
                    @Override
                    public void onSuccess(UserBean data) {
                        // The three token fields are set before initHeaders is called, so
                        // initHeaders reads the new values; RP.user_info.save is then called with
                        // the stored user name, password and second user name.
                        GlobalParams.user.setAccessToken(data.getAccessToken());
                        GlobalParams.user.setRefreshToken(data.getRefreshToken());
                        GlobalParams.user.setExpiration(data.getExpiration());
                        GlobalParams.initHeaders();
                        RP.user_info.save(RP.user_info.user_name, RP.user_info.password, RP.user_info.user_name2);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // getInfo runs from onCompleted, so each hourly timer run reloads the
                        // to-do list, meetings and ads after the refresh attempt, and repeats the
                        // upgrade check unless it has been dismissed.
                        getInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onFailure(String code, String message) {
                    }

                    @Override
                    public void onLoading(String message) {
                    }
                });
            }
        });
    }

    private void getInfo() {
        // Four independent requests; none waits for another, and the order only decides which goes
        // out first.
        getFlowTodoData();
        getMeeting();
        getAd();
        getUpgradeInfo();
    }

    /**
     * 获取升级信息
     */
    private void getUpgradeInfo() {
        // hasShowUpdate is global, so once an optional upgrade is cancelled, no later call,
        // including the hourly ones, asks again while the process lives.
        if (!GlobalParams.hasShowUpdate) {
            mViewModel.getUpgradeInfo().observe(this, new Observer<Resource<Map<String, Object>>>() {
                @Override
                public void onChanged(Resource<Map<String, Object>> resource) {
                    resource.handler(new OnCallback<Map<String, Object>>() {
                        @Override
                        public void onSuccess(Map<String, Object> data) {
                            // A missing key makes data.get return null and toString throw. The
                            // catch only prints the trace, so no dialog appears in that case.
                            try {
                                // Compares the server version with the hard-coded "4.1.6" one
                                // dot-separated part at a time, and stops at the first part that
                                // differs. For example, "4.2.0" against 4.1.6 gives 4 = 4, then 2
                                // > 1, so an upgrade is offered. "4.1.5" stops at 5 < 6 and offers
                                // none, and "4.1.6.1" offers one, a missing part counting as 0.
                                String version = data.get("version").toString();
                                boolean canUpgrade = DownloadUtil.isNewer(version, "4.1.6");
                                if (canUpgrade) {
                                    String upgradeContent = data.get("upgradeContent").toString();
                                    String isForce = data.get("isForce").toString();
                                    String upgradeUrl = data.get("upgradeUrl").toString();
                                    // Only the exact string "TRUE" makes the upgrade forced. A
                                    // forced upgrade gets no cancel listener; cancelling an optional
                                    // one stops the offer for the rest of this run.
                                    if("TRUE".equals(isForce)){
                                        // hasShowUpdate is never set on the forced path, so a
                                        // later getUpgradeInfo call offers the upgrade again.
                                        showMessageDialog("升级提示", upgradeContent, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                downloadApp(upgradeUrl);
                                            }
                                        },Gravity.LEFT);
                                    }else{
                                        showMessageDialog("升级提示", upgradeContent, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                downloadApp(upgradeUrl);
                                            }
                                        }, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                GlobalParams.hasShowUpdate = true;
                                            }
                                        },Gravity.LEFT);
                                    }
                                }
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onFailure(String code, String message) {
                        }

                        @Override
                        public void onLoading(String message) {
                        }
                    });
                }
            });
        }
    }

    /**
     * 获取协同待办数据
     */
    public void getFlowTodoData() {
        // Loads the full to-do list; it is called from getInfo, from load-more and from
        // onActivityResult.
        mViewModel.getFlowTodo().observe(this, new Observer<Resource<List<FlowBean>>>() {
            @Override
            public void onChanged(Resource<List<FlowBean>> resource) {
                resource.handler(new OnCallback<List<FlowBean>>() {
                    @Override
                    public void onSuccess(List<FlowBean> data) {
                        // An empty list clears the count text; 3 items, for example, shows 3条.
                        if (data.size() == 0) {
                            binding.tvMoreTodo.setText("");
                        } else {
                            binding.tvMoreTodo.setText(data.size() + "条");
                        }
                        // The count goes to the host only when it is a MainActivity; the adapter
                        // then replaces its rows with the new list.
                        if (getActivity() instanceof MainActivity) ((MainActivity) getActivity()).setCollaborativeTodoNum(data.size());
                        homeFlowTodoAdapter.refreshData(data);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Ends the load-more indicator that pulling up starts.
                        binding.refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onFailure(String code, String message) {
                    }

                    @Override
                    public void onLoading(String message) {
                    }
                });
            }
        });
    }

    /**
     * 获取近期会议数据
     */
    public void getMeeting() {
        mViewModel.getMeeting(1).observe(HomeFragment.this, new Observer<Resource<List<MeetingBean>>>() {
            @Override
            public void onChanged(Resource<List<MeetingBean>> listResource) {
                listResource.handler(new OnCallback<List<MeetingBean>>() {
                    @Override
                    public void onSuccess(List<MeetingBean> data) {
                        // The badge shows the list size, for example 2 for two meetings, and is
                        // hidden for a null or empty list.
                        if (data != null && data.size() > 0) {
                            binding.tvMeetingNum.setText("" + data.size());
                            binding.tvMeetingNum.setVisibility(View.VISIBLE);
                        } else {
                            binding.tvMeetingNum.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onLoading(String message) {
                    }
                });
            }
        });
    }


    /**
     * 获取广告
     */
    private void getAd() {
        mViewModel.getAd().observe(this, new Observer<Resource<AdBean>>() {
            @Override
            public void onChanged(Resource<AdBean> listResource) {
                listResource.handler(new OnCallback<AdBean>() {
                    @Override
                    public void onSuccess(AdBean data) {
                        // A dialog opens only when the reply holds a non-empty notices list, and
                        // each notice becomes one banner page.
                        if (data != null && data.getNotices() != null && !data.getNotices().isEmpty()) {
                            showAd(data.getNotices());
                        }
                    }

                    @Override
                    public void onLoading(String message) {
                    }
                });
            }
        });
    }

    /**
     * 获取主页快捷菜单数据
     */
    public void getMenuData() {
        // getMyMenus builds the user's menu list from permissions, and getQuickMenus picks the
        // quick ones from it. removeAll matches by equals, so an entry shown in the quick row is
        // left out of the common grid. The list from getMyMenus is changed in place, so it must be
        // mutable.
        List<MainPageMenu> permissions = Constants.getMyMenus(getContext(), GlobalParams.getPermissions());
        List<MainPageMenu> quicks = Constants.getQuickMenus(getContext(), permissions);
        permissions.removeAll(quicks);
        // The fixed 更多 entry (id 0) ends the common grid; doFunction opens the menu editor for it.
        MainPageMenu more = new MainPageMenu(0, R.string.main_function_item_more, R.drawable.home_menu_more);
        more.setMenuName(getString(R.string.main_function_item_more));
        permissions.add(more);
        // This runs from processLogic and again on every onResume, so menu changes made elsewhere
        // show up when the fragment resumes.
        quickAdapter.refreshData(quicks);
        commonUseAdapter.refreshData(permissions);
    }

    private void getCompanyInfo() {
        // The reply is a plain string that is later split on '~'; onFailure shows the error text
        // in a toast.
        OkHttpUtils.get().getAsynHttp("http://qt.gtimg.cn/q=sz002987", null, new OkHttpUtils.RequestCallback() {

            @Override
            public void onFailure(String result) {
                ToastUtil.showToast(getContext(), "错误:" + result.toString());
            }

            @Override
            public void onSuccess(String result) {
                // The UI update is posted with runOnUiThread before any view is touched.
                // A reply that arrives after the fragment is detached is dropped.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // arr is the field, not a local, so the tap listener set below reads the
                        // latest reply when it is tapped.
                        arr = result.split("~");
                        // A short reply falls back to 0.0 for each missing field. A 10-field reply
                        // gives change 0.0, percent 0.0 and price arr[3], so priceStr is
                        // 0.0(0.0%).
                        String change = arr.length > 31 ? arr[31] : "0.0";
                        String changePercent = arr.length > 32 ? arr[32] : "0.0";
                        String currentPrice = arr.length > 3 ? arr[3] : "0.0";
                        final String priceStr = change + "(" + changePercent + "%)";
                        // Only a change above zero counts as rising, shown as ↑ in red; zero or a
                        // negative change shows ↓ in green. For example, change 0.15 and percent
                        // 1.2 give a red price with ↑ and the text 0.15(1.2%).
                        if (Double.parseDouble(change) > 0.0) {
                            binding.tvGp.setText(currentPrice + "↑");
                            binding.tvGpMoney.setText(priceStr);
                            binding.tvGp.setTextColor(Color.RED);
                            binding.tvGpMoney.setTextColor(Color.RED);
                        } else {
                            binding.tvGp.setText(currentPrice + "↓");
                            binding.tvGpMoney.setText(priceStr);
                            binding.tvGp.setTextColor(Color.GREEN);
                            binding.tvGpMoney.setTextColor(Color.GREEN);
                        }
                        // The listener is set again on every reply. showCompanyInfo reads indexes
                        // up to 45, so it opens only when the array has more than 45 entries.
                        binding.tvGpCode.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (arr.length > 45) {
                                    showCompanyInfo(arr);
                                }
                            }
                        });
                    }
                });
            }
        }, true);
    }

    private void showCompanyInfo(String[] arr) {
        // requestWindowFeature comes before show, since a window feature must be requested before
        // content is added. The width and content view are set on the window after show.
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The dialog takes the full width of the default display.
        p.width = d.getWidth();
        dialog.getWindow().setAttributes(p);
        View view = View.inflate(getActivity(), R.layout.dialog_company_info, null);
        dialog.getWindow().setContentView(view);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final ImageView imageView = view.findViewById(R.id.iv_img);
        loadImage(companyImgs[0], imageView);
        TextView tvToday = view.findViewById(R.id.tv_today);
        TextView tvYesterday = view.findViewById(R.id.tv_yesterday);
        TextView tvMax = view.findViewById(R.id.tv_max);
        TextView tvMin = view.findViewById(R.id.tv_min);
        TextView tvDeal = view.findViewById(R.id.tv_deal);
        TextView tvTotal = view.findViewById(R.id.tv_total);
        // Fixed indexes 5, 4, 33, 34, 37 and 45 fill today, yesterday, high, low, deal and total,
        // with the units 元, 万 and 亿 appended. The caller's length check above 45 keeps every index
        // in range.
        tvToday.setText(arr[5] + "元");
        tvYesterday.setText(arr[4] + "元");
        tvMax.setText(arr[33] + "元");
        tvMin.setText(arr[34] + "元");
        tvDeal.setText(arr[37] + "万");
        tvTotal.setText(arr[45] + "亿");
        final TextView tvTime = view.findViewById(R.id.tv_time);
        final TextView tvDay = view.findViewById(R.id.tv_day);
        final TextView tvWeek = view.findViewById(R.id.tv_week);
        final TextView tvMonth = view.findViewById(R.id.tv_month);
        // The four tabs act as one choice: each click selects its own tab, clears the other three
        // and loads companyImgs at that tab's index.
        tvTime.setSelected(true);
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTime.setSelected(true);
                tvDay.setSelected(false);
                tvWeek.setSelected(false);
                tvMonth.setSelected(false);
                loadImage(companyImgs[0], imageView);
            }
        });
        tvDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTime.setSelected(false);
                tvDay.setSelected(true);
                tvWeek.setSelected(false);
                tvMonth.setSelected(false);
                loadImage(companyImgs[1], imageView);
            }
        });
        tvWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTime.setSelected(false);
                tvDay.setSelected(false);
                tvWeek.setSelected(true);
                tvMonth.setSelected(false);
                loadImage(companyImgs[2], imageView);
            }
        });
        tvMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTime.setSelected(false);
                tvDay.setSelected(false);
                tvWeek.setSelected(false);
                tvMonth.setSelected(true);
                loadImage(companyImgs[3], imageView);
            }
        });
        Button close_button = (Button) view.findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void loadImage(String url, ImageView imageView) {
        // Memory and disk caches are both skipped, so every tab click fetches the chart image
        // again; the transparent placeholder shows while it loads.
        Glide.with(getActivity()).load(url)
                .apply(new RequestOptions().fitCenter().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.transparent))
                .into(imageView);
    }

    private void showAd(List<AdBean> list) {
        // The setup matches showCompanyInfo except that the width is left at the default.
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        View view = View.inflate(getActivity(), R.layout.dialog_ad, null);
        dialog.getWindow().setContentView(view);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        startBannerTimer(view, list, dialog);
        // The dismiss listener releases the banner whenever the dialog closes, whether through the
        // close button or a banner tap.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                ((Banner) view.findViewById(R.id.mBanner)).releaseBanner();
            }
        });
        Button close_button = (Button) view.findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void startBannerTimer(View view, final List<AdBean> adBeanList, final Dialog dialog) {
        Banner mBanner = view.findViewById(R.id.mBanner);
        // Outline clipping needs API 21, so below that the banner keeps square corners. The corner
        // radius is 16 dp converted to pixels.
        if (Build.VERSION.SDK_INT >= 21) {
            mBanner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtil.dp2px(view.getContext(), 16));
                }
            });
            mBanner.setClipToOutline(true);
        }
        //设置图片加载器
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // setImages below receives the AdBean list, so each path here is an AdBean and the
                // cast holds; the image comes from its app content URL.
                AdBean aBanner = (AdBean) path;
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideUtil.loadImage(imageView.getContext(), -1, -1, (aBanner.getContentAppUrl()), imageView);
            }
        });
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.setImages(adBeanList);
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        // Pages change every 3000 ms.
        mBanner.setDelayTime(3000);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A page without a detail URL does nothing on tap. Otherwise the URL is the portal
                // prefix plus the detail path, opened in WebActivity with caching off and the
                // notice's desc as title, and the dialog then closes.
                AdBean aBanner = adBeanList.get(position);
                if (!TextUtils.isEmpty(aBanner.getDetailUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.INTENT_DATA_URL, "https://portal.example/" + aBanner.getDetailUrl());
                    bundle.putString(Constants.INTENT_DATA_TITLE, aBanner.getDesc());
                    bundle.putBoolean(Constants.INTENT_DATA_CACHE, false);
                    startActivity(WebActivity.class, bundle);
                    if (dialog != null) {
                        mBanner.releaseBanner();
                        dialog.dismiss();
                    }
                }
            }
        });
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
    }

    /**
     * Maps a menu id to a screen. Ids 0 and 8888 open menus in MainActivity instead, and an id
     * with no case does nothing, since the switch has no default branch. Some entries pass a mode:
     * WeeklyReportActivity gets projectManager, projectSum or platformSum, and IncomeActivity gets
     * one of two codes.
     */
    private void doFunction(int funcId) {
        Context context = getContext();
        switch (funcId) {
            case 0:
                showMoreMenuLayout();
                break;
            case 102:
                StampActivity.startActivity(context);
                break;
            case 102019:
                startActivity(HomeExamActivity.class);
                break;
            case 406://我要出勤
                OutCheckingActivity.startActivity(context);
                break;
            case 102004://我的出勤
                startActivity(new Intent(context, MyCheckListActivity.class));
                break;
            case 8888:
                showTodoMenuLayout();
                break;
            case 104005:
                // Fully qualified to pick this package's ProjectListActivity, not the
                // performanceSystem one imported for case 401.
                startActivity(new Intent(context, com.velnotia.dayrecord.databinding.ui.project.ProjectListActivity.class));
                break;
            case 101002:  //移动互联驾驶舱列表页
                startActivity(new Intent(context, DataSumActivity.class));
                break;
            case 103:  //费用报销
                ReimburseDemoActivity.startActivity(context);
                break;
            case 101017:   // 管理态势
                startActivity(new Intent(context, BadActivity.class));
                break;
            case 203:  //我的周报
                WeeklyReportActivity.startActivity(context, "projectManager");
                break;
            case 202:// 项目周报审批
                WeeklyApprovalActivity.startActivity(context);
                break;
            case 204: //项目周报统计
                WeeklyReportActivity.startActivity(context, "projectSum");
                break;
            case 205:
                WeeklyReportPlatformActivity.startActivity(context);
                break;
            case 206:
                WeeklyReportActivity.startActivity(context, "platformSum");
                break;
            case 207:
                IncomeActivity.startActivity(context, 100001);
                break;
            case 208:
                IncomeActivity.startActivity(context, 100002);
                break;
            case 401:// 我的项目列表
                ProjectListActivity.startActivity(context);
                break;
            case 402:// 项目考核列表
                AuditListActivity.startActivity(context);
                break;
            case 404:// 考核列表
                PerformanceScoreOrAuditActivity.startActivity(context, PerformanceScoreOrAuditActivity.TYPE_AUDIT);
                break;
            case 403:// 评分列表
                PerformanceScoreOrAuditActivity.startActivity(context, PerformanceScoreOrAuditActivity.TYPE_SCORE);
                break;
            case 302:
                AddCheckingActivity.startActivity(context);
                break;
            case 304:
                MyPerformanceActivity.startActivity(context);
                break;
            case 6666:
                ImageUploadActivity.startActivity(context);
                break;
            case 102002:
                // Fully qualified: this is the home package's WeekReportActivity, while case
                // 101016 uses the cockpit one imported above.
                Intent weekReportIntent = new Intent(context, com.velnotia.dayrecord.databinding.ui.main.home.weekreport.WeekReportActivity.class);
                weekReportIntent.putExtra(Constants.INTENT_DATA_URL, "https://portal.example/workbench/workReport");
                weekReportIntent.putExtra(Constants.INTENT_DATA_TITLE, "周报");
                startActivity(weekReportIntent);
                break;
            case 101003:
                Intent financeIntent = new Intent(context, WebActivity.class);
                financeIntent.putExtra(Constants.INTENT_DATA_URL, "https://portal.example/cockpit/financeReport");
                financeIntent.putExtra(Constants.INTENT_DATA_TITLE, "财务报表");
                startActivity(financeIntent);
                break;
            case 101004:
                startActivity(new Intent(context, BookDepositActivity.class));
                break;
            case 101005:
                startActivity(new Intent(context, LossActivity.class));
                break;
            case 101006:
                startActivity(new Intent(getContext(), TenderedActivity.class));
                break;
            case 119002:
                startActivity(new Intent(getContext(), NewTenderActivity.class));
                break;
            case 101007:
                startActivity(new Intent(getContext(), TenderGetActivity.class));
                break;
            case 101008:
                startActivity(new Intent(getContext(), TenderNotGetActivity.class));
                break;
            case 101009:
                startActivity(new Intent(getContext(), RenewActivity.class));
                break;
            case 101010:
                startActivity(new Intent(getContext(), NotRenewActivity.class));
                break;
            case 101011:
                startActivity(new Intent(getContext(), TenderActivity.class));
                break;
            case 101012:
                startActivity(new Intent(getContext(), TodoActivity.class));
                break;
            case 101013:
                startActivity(new Intent(getContext(), BossDoActivity.class));
                break;
            case 101014:
                startActivity(new Intent(getContext(), PeopleLessActivity.class));
                break;
            case 101015:
                startActivity(new Intent(getContext(), MeetingActivity.class));
                break;
            case 101016:
                startActivity(new Intent(getContext(), com.velnotia.dayrecord.databinding.ui.main.cockpit.weekreport.WeekReportActivity.class));
                break;
            case 101018:
                startActivity(new Intent(getContext(), CoreActivity.class));
                break;
            case 101019:
                startActivity(new Intent(getContext(), PeopleBirthdayActivity.class));
                break;
            case 119001:
                startActivity(new Intent(context, CheckProjectListActivity.class));
                break;
            case 119003:
                Intent intent = new Intent(context, RecruitWebActivity.class);
                intent.putExtra(Constants.INTENT_DATA_URL, "http://recruit.example/resumeSearchMobile/resumeSearchMobileIndex");
                intent.putExtra(Constants.INTENT_DATA_TITLE, "简历筛选");
                startActivity(intent);
                break;
            case 119004:
                Intent intent1 = new Intent(context, RecruitWebActivity.class);
                intent1.putExtra(Constants.INTENT_DATA_URL, "http://recruit.example/resumeSearchMobile/interviewListQuery");
                intent1.putExtra(Constants.INTENT_DATA_TITLE, "面试安排");
                startActivity(intent1);
                break;
        }
    }

    /**
     * 显示更多菜单
     */
    private void showMoreMenuLayout() {
        // The cast is unchecked, so the host activity must be a MainActivity whenever getActivity
        // is non-null.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showMoreMenuLayout();
        }
    }

    /**
     * 显示协同待办菜单
     */
    private void showTodoMenuLayout() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showCollaborativeMenu();
        }
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW; finishAffinity then closes this activity
     * and those below it in the task.
     */
    private void downloadApp(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
        getActivity().finishAffinity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds both menu grids each time the fragment resumes.
        getMenuData();
    }

    @Override
    public void onDestroy() {
        // refreshTimer is null unless the expired-token path ran. Cancelling stops further hourly
        // runs, and a run that still fires skips its work once getActivity returns null.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The to-do web page and the to-do list screen are both started for result; returning from
        // either reloads the list, whatever the result code.
        if (requestCode == Constants.REQUEST_CODE_FLOW_TODO || requestCode == Constants.REQUEST_CODE_FLOW_LIST) {
            getFlowTodoData();
        }
    }
}
