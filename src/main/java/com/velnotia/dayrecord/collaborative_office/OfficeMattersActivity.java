/*
 * Shows a paged list of pending workflow items from the collaborative office service, with keyword
 * search and scroll-to-load-more. start either logs in to the service first, on a first login with
 * a low seclevel, and picks the to-do module from the returned menu, or reads the module from the
 * intent. Both paths then run initViews, initAdapter and initData in that order. Requests go
 * through requestHttp and requestList, whose callback clears or appends to requestInfoList
 * depending on post_type and then hands the list to refreshPage on the UI thread. pageIndex,
 * post_type and clickPosition are shared between the scroll listener, the network callbacks and
 * onActivityResult.
 */
package com.velnotia.dayrecord.collaborative_office;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.valdevik.rvhelper.adapter.MultiItemTypeAdapter;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.NKApplication;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.collaborative_office.adapter.OfficeMattersAdapter;
import com.velnotia.dayrecord.collaborative_office.bean.Menu;
import com.velnotia.dayrecord.collaborative_office.bean.OfficeMattersInfo;
import com.velnotia.dayrecord.collaborative_office.utils.CollaborativeUtil;
import com.velnotia.dayrecord.common_utils.ActivityCodeManager;
import com.velnotia.dayrecord.common_utils.DialogSupport;
import com.velnotia.dayrecord.common_utils.JsonUtil;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.StringUtil;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_views.rv.CusRecycleView;
import com.velnotia.dayrecord.databinding.ui.login.NewLoginActivity;
import com.velnotia.dayrecord.main.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;

import butterknife.BindView;

/**
 * 待办事宜列表页
 */
public class OfficeMattersActivity extends BaseActivity {
    private static final String TAG = "OfficeMattersActivity";

    /**
     * Values for post_type. The success callback uses them to decide whether to clear
     * requestInfoList before appending the new page.
     */
    private static final int POST_REFRESH = 0;
    private static final int POST_MORE = 1;
    @BindView(R.id.refreshView)
    XRefreshView xRefreshView;
    @BindView(R.id.recycler_view)
    CusRecycleView recyclerView;

    /**
     * Stays null until showInputSearch first runs, so every use checks it or goes through
     * isVisibleOfInputSearch.
     */
    private EditText inputSearch;
    private RelativeLayout relative_all_no_data;
    private OfficeMattersAdapter officeMattersAdapter;
    /**
     * Holds every page loaded so far. It is created in initAdapter and replaced by the detail
     * screen's list in onActivityResult.
     */
    private ArrayList<OfficeMattersInfo.WfsBean> requestInfoList;
    /**
     * One-based page number, sent to the server as pageindex.
     */
    private int pageIndex = 1;
    /**
     * Supplies the title label and the module and scope request parameters. requestHttp and
     * hideSearchText read it without a null check, so it must be set before either runs.
     */
    private Menu.ModulesBean modulesBean;
    /**
     * Set just before each request and read in the callback, so it always describes the most
     * recently started request.
     */
    private int post_type;
    /**
     * Row last opened in the detail screen, used in onActivityResult to update that row.
     */
    private int clickPosition;

    /**
     * Without the login extra, start reads it as false and takes the module from menuInfo
     * directly.
     */
    public static void startActivity(Context mContext, Menu.ModulesBean modulesBean) {
        Intent intent = new Intent(mContext, OfficeMattersActivity.class);
        intent.putExtra("menuInfo", modulesBean);
        mContext.startActivity(intent);
    }

    public static void startActivity(Context mContext, Menu.ModulesBean modulesBean, boolean isFirstLogin) {
        Intent intent = new Intent(mContext, OfficeMattersActivity.class);
        intent.putExtra("menuInfo", modulesBean);
        intent.putExtra("login", isFirstLogin);
        mContext.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_collaborative_todo_list;
    }

    @Override
    protected void start() {
        boolean isFirstLogin = getIntent().getBooleanExtra("login", false);
        // seclevel is stored as a string; parseInt throws if it is not numeric.
        int seclevel = Integer.parseInt(RP.user_info.seclevel);
        // Both conditions must hold. For example, a first login with seclevel 2 against
        // MainActivity.seclevel 3 logs in first, while seclevel 3 skips the login.
        if (isFirstLogin && seclevel < MainActivity.seclevel) {
            // Only the top bar is set here. The list views are built later in
            // collaborativeCallback.onSuccess, once a module is known.
            loginCollaborative(true);
            setLeftIcon(R.drawable.icon_btn_back);
            setTitle("待办事宜");
            setRightIcon(R.drawable.search_collaborative);
        } else {
            modulesBean = (Menu.ModulesBean) getIntent().getSerializableExtra("menuInfo");
            initViews();
            initAdapter();
            initData();
        }
    }

    /**
     * Runs the login call on a new thread. The callbacks may fire off the main thread, so UI work
     * in them goes through runOnUiThread.
     */
    public void loginCollaborative(boolean isShowLoading) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CollaborativeUtil.handleCollaborativeLogin(OfficeMattersActivity.this, isShowLoading, collaborativeCallback);
            }
        }).start();
    }

    /**
     * Shared by the initial login and its retries. It resets the static retry counter on success
     * and picks the first module whose icon name matches the to-do tab. If none matches,
     * modulesBean keeps its previous value.
     */
    CollaborativeUtil.CollaborativeCallback collaborativeCallback = new CollaborativeUtil.CollaborativeCallback() {
        @Override
        public void onSuccess(String str) {
            CollaborativeUtil.login_count = 0;
            Menu menu = JsonUtil.getInstance().fromJson(str, Menu.class);
            for (Menu.ModulesBean gson_ModulesBean : menu.getModules()) {
                if ("icontab_todolist".equals(gson_ModulesBean.getIconname())) {
                    modulesBean = gson_ModulesBean;
                    break;
                }
            }
            // View and adapter setup must run on the UI thread, because this callback can arrive
            // on the login thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initViews();
                    initAdapter();
                    initData();
                }
            });
        }

        @Override
        public void onFailure(String string) {
            if ("密码错误".equals(string)) {
                showLoginDialog("密码错了，请重新登录~");
            } else if (string.contains("failed to connect to")) {
                if (CollaborativeUtil.login_count < 3) {
                    CollaborativeUtil.login_count++;
                    loginCollaborative(false);
                } else {
                    ToastUtils.longToast("协同服务连不上~");
                }
            }
        }
    };

    /**
     * Posted to the UI thread because it is called from the login callback.
     */
    private void showLoginDialog(String dialogTitle) {
        runOnUiThread(new Runnable() {
            public void run() {
                new AlertDialog.Builder(OfficeMattersActivity.this)
                        .setTitle("提示")
                        .setMessage(dialogTitle)
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Confirm clears the application data before opening the
                                        // login screen, so the user starts a fresh session.
                                        NKApplication.getInstance().cleanApplicationData();
                                        startActivity(new Intent(OfficeMattersActivity.this, NewLoginActivity.class));
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel clears hasPermission. Later initViews and initData then
                                // show the empty layout, and the search button only toasts.
                                CollaborativeUtil.hasPermission = false;
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
    }


    private void initViews() {
        setLeftIcon(R.drawable.icon_btn_back);
        if (modulesBean != null) {
            setTitle(modulesBean.getLabel());
        }
        setRightIcon(R.drawable.search_collaborative);
        relative_all_no_data = findViewById(R.id.relative_all_no_data);

        // Load-more is enabled only with permission. Without it, the list is hidden behind the
        // no-data layout.
        if (CollaborativeUtil.hasPermission) {
            xRefreshView.setPullLoadEnable(true);
        } else {
            showNoDataLayout();
        }
        // 只保留加载更多，下拉刷新不做处理
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is incremented before the request. The failure branch in requestList
                // rolls it back for POST_MORE.
                pageIndex = pageIndex + 1;
                post_type = POST_MORE;
                // Sends the current search text, so load-more continues within the search results.
                // Before search is ever opened, inputSearch is null and no keyword is sent.
                if (inputSearch != null) {
                    requestHttp(pageIndex, inputSearch.getText().toString());
                } else {
                    requestHttp(pageIndex, null);
                }
            }

            @Override
            public void onRefresh() {
            }
        });
    }


    private void showNoDataLayout() {
        NLog.i(TAG + ":showNoDataLayout");
        // Posted to the view's queue so the swap runs on the UI thread after any pending layout.
        // The refresh view is hidden so only the empty state shows.
        relative_all_no_data.post(new Runnable() {
            public void run() {
                relative_all_no_data.setVisibility(View.VISIBLE);
                xRefreshView.setVisibility(View.GONE);
            }
        });
    }


    private void initAdapter() {
        // A fresh empty list each time, so a second initViews/initAdapter/initData pass starts
        // from zero rows.
        requestInfoList = new ArrayList<>();
        officeMattersAdapter = new OfficeMattersAdapter(context);
        officeMattersAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, final int position) {
                // Checked against requestInfoList rather than the adapter, so clicks on rows not
                // backed by the list are ignored.
                if (position > -1 && position < requestInfoList.size()) {
                    goToNextActivity(position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(officeMattersAdapter);
    }


    private void goToNextActivity(int position) {
        // The clicked row is remembered so onActivityResult can update that row.
        this.clickPosition = position;
        OfficeMattersDetailActivity.startActivityForResult(this, position, modulesBean, requestInfoList,
                ActivityCodeManager.OFFICE_MATTER_ACTIVITY_REQUEST_OFFICE_DETAIL);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        NLog.i(TAG + ":onActivityResult resultCode:" + resultCode);
        if (ActivityCodeManager.OFFICE_MATTER_ACTIVITY_REQUEST_OFFICE_DETAIL == requestCode) {
            // A detail screen that closes without a result intent leaves the list as it is.
            if (data == null) {
                return;
            }
            // hideSearchText also calls initData, which starts a page-1 reload alongside the list
            // swap below.
            if (isVisibleOfInputSearch()) {//如果搜索框是显示状态
                hideSearchText();
            }
            // Resets paging, so the next load-more asks for page 2.
            pageIndex = 1;
            post_type = POST_REFRESH;
            ArrayList<OfficeMattersInfo.WfsBean> resultList = (ArrayList<OfficeMattersInfo.WfsBean>) data.getSerializableExtra("todoInfoList");
            if (resultList != null) {
                resetList();
                requestInfoList = resultList;
                DialogSupport.show();
                // The loading dialog stays for 1000 ms, then the adapter updates the clicked row
                // from the returned list.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogSupport.hide();
                        officeMattersAdapter.updateItem(requestInfoList, clickPosition, 1);
                    }
                }, 1000);
            }
        }
    }


    private void initData() {
        NLog.i(TAG + "initData CollaborativeUtil.hasPermission：" + CollaborativeUtil.hasPermission);
        // Without permission, no request is made and refreshPage(null) shows the empty layout.
        if (CollaborativeUtil.hasPermission) {
            pageIndex = 1;
            post_type = POST_REFRESH;
            requestHttp(pageIndex, null);
        } else {
            refreshPage(null);
        }
    }


    /**
     * Builds the getwfpages request. pagesize is fixed at "10" and sent as a string, while
     * pageindex goes as an int. keyword is added only for non-empty text; TextUtils.isEmpty also
     * covers null.
     */
    private void requestHttp(int pageIndex, String condition) {
        NLog.i(TAG + "requestHttp");
        HashMap<String, Object> params = new HashMap<>();
        params.put("method", "getwfpages");
        params.put("sessionkey", RP.user_info.getValueByKey(RP.user_info.key_office_session));
        params.put("module", modulesBean.getModule());
        params.put("scope", modulesBean.getScope());
        params.put("pageindex", pageIndex);
        params.put("pagesize", "10");
        if (condition != null && !TextUtils.isEmpty(condition)) {
            params.put("keyword", condition);
        }
        requestList(params);
    }

    private void requestList(HashMap<String, Object> params) {
        CollaborativeUtil.postCollaborativeOffice(OfficeMattersActivity.this, RP.urls.url_office, params, new CollaborativeUtil.CollaborativeCallback() {
            @Override
            public void onSuccess(String str) {
                NLog.i(TAG + ":onSuccess  post_type:" + post_type);
                // A refresh or search clears first, so page 1 replaces the list. A load-more
                // appends, so two pages of 10 give 20 rows.
                if (post_type == POST_REFRESH) {
                    resetList();
                }
                NLog.i(TAG + ":onSuccess  responseData:" + str);
                OfficeMattersInfo officeMattersInfo = JsonUtil.getInstance().fromJson(str, OfficeMattersInfo.class);
                // The parsed wfs list is appended in full, and the same growing list is passed to
                // the adapter.
                requestInfoList.addAll(officeMattersInfo.getWfs());
                refreshPage(requestInfoList);
            }

            @Override
            public void onFailure(String string) {
                // A login failure goes through backPrePage: it closes an active search, otherwise
                // it leaves the screen.
                if ("login".equals(string)) {
                    backPrePage();
                } else if ("noData".equals(string)) {
                    // noData on page 1 means an empty result and shows the empty layout. On a
                    // later page it means the end, and the rows already loaded stay. For example,
                    // an empty page 3 keeps the 20 rows from pages 1 and 2.
                    if (pageIndex < 2) {
                        ToastUtils.shortToast("没有查到相关待办事宜~");
                        refreshPage(null);
                    } else {
                        ToastUtils.shortToast("没有更多了~");
                        refreshPage(requestInfoList);
                    }
                } else {
                    NLog.i(TAG + ":onFailure  post_type:" + post_type + ";pageIndex:" + pageIndex);
                    if (post_type == POST_MORE && pageIndex > 0) {
                        // A failed request rolls back the increment made by onLoadMore, so the
                        // next load-more asks for the same page again. For example, a load-more
                        // for page 3 that fails leaves pageIndex at 2, and the next scroll
                        // requests page 3 again. A failed refresh never incremented the page, so
                        // pageIndex is left as it is.
                        pageIndex = pageIndex - 1;
                    }
                    // A refresh failure gets a fixed retry message; a load-more failure shows the
                    // server's failure text.
                    if (post_type == POST_REFRESH) {
                        ToastUtils.longToast("页面刷新失败，请稍后重试！");
                    } else {
                        ToastUtils.longToast("错误:" + string);
                    }
                    refreshPage(requestInfoList);
                }
            }
        }, true);
    }

    /**
     * Null means no rows to show and switches to the empty layout; a list, even an empty one, goes
     * to the adapter.
     */
    private void refreshPage(final ArrayList<OfficeMattersInfo.WfsBean> dataList) {
        NLog.i(TAG + ":refreshPage");
        runOnUiThread(new Runnable() {
            public void run() {
                if (dataList == null) {
                    showNoDataLayout();
                } else {
                    updateRecyclerViewData(dataList);
                }
            }
        });
    }


    private void updateRecyclerViewData(ArrayList<OfficeMattersInfo.WfsBean> data) {
        // Makes the list visible again, since showNoDataLayout may have hidden it, and ends the
        // load-more footer state.
        xRefreshView.setVisibility(View.VISIBLE);
        xRefreshView.stopLoadMore();
        xRefreshView.setHideFooterWhenComplete(false);
        officeMattersAdapter.update(data);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_btn_left:
                backPrePage();
                break;
            // The first tap opens the search field. A second tap while it is visible searches with
            // its current text.
            case R.id.topbar_btn_right:
                if (CollaborativeUtil.hasPermission) {
                    if (isVisibleOfInputSearch()) {//如果搜索框是显示状态
                        toSearch(inputSearch.getText().toString());
                    } else {
                        showInputSearch();
                    }
                } else {
                    ToastUtils.longToast("请向确认您是否有权限访问~");
                }
                break;
        }
    }

    /**
     * After setInputSearch("") the field is looked up by id. Listeners are attached on each call,
     * replacing any earlier ones.
     */
    private void showInputSearch() {
        NLog.i(TAG + ":showInputSearch");
        setInputSearch("");
        inputSearch = findViewById(R.id.topbar_input_search);
        inputSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                NLog.i(TAG + ":onFocusChange  hasFocus:" + hasFocus);
                // Focus left-aligns the text and asks for the soft keyboard; losing focus centers
                // it again.
                if (hasFocus) {
                    inputSearch.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    InputMethodManager inputManager = (InputMethodManager)
                            inputSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(inputSearch, 0);
                } else {
                    inputSearch.setGravity(Gravity.CENTER);
                }
            }
        });

        // The focus request here fires the focus listener above, which shows the keyboard.
        showSoftInputFromWindow();

        inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the IME search action or a hardware search key runs the search and
                // consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
                    toSearch(inputSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });

    }


    /**
     * Focusable in touch mode must be set first, or requestFocus has no effect in touch mode.
     */
    public void showSoftInputFromWindow() {
        inputSearch.setFocusable(true);
        inputSearch.setFocusableInTouchMode(true);
        inputSearch.requestFocus();

    }


    /**
     * Every search restarts at page 1 as a refresh, so the results replace the current list.
     */
    private void toSearch(String input) {
        NLog.i(TAG + ":toSearch");
        pageIndex = 1;
        post_type = POST_REFRESH;
        requestHttp(pageIndex, input);
    }

    /**
     * Safe on null or empty lists; it empties the list in place rather than replacing it.
     */
    private void resetList() {
        NLog.i(TAG + ":resetList");
        if (requestInfoList != null && requestInfoList.size() > 0) {
            requestInfoList.clear();
        }

    }

    private void cleanInputSearchContent() {
        NLog.i(TAG + ":cleanInputSearchContent");
        // Clears only when there is text, so an empty field is left untouched.
        if (!TextUtils.isEmpty(inputSearch.getText().toString())) {
            inputSearch.getText().clear();
            inputSearch.setText("");
        }
    }


    /**
     * False both before the field exists and when it is not visible.
     */
    private boolean isVisibleOfInputSearch() {
        return inputSearch != null && inputSearch.getVisibility() == View.VISIBLE;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through backPrePage and is consumed, so an active search is closed
        // before the screen finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backPrePage();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    private void backPrePage() {
        // A visible field with text is closed first. A visible field with no text, or no search at
        // all, finishes the activity.
        if (isVisibleOfInputSearch() && !StringUtil.isNull(inputSearch.getText().toString())) {
            hideSearchText();
        } else {
            finish();
        }
    }

    /**
     * Clears the search text, restores the module title and reloads page 1. initData sends no
     * keyword, so the full list returns. The field's visibility is not changed here.
     */
    private void hideSearchText() {
        cleanInputSearchContent();
        setTitle(modulesBean.getLabel());
        initData();
    }


    /**
     * Returns a fixed JSON string in the shape parsed into OfficeMattersInfo. It has paging fields
     * (pagesize, count, pagecount, pageindex, ishavepre, ishavenext) and a wfs array of ten
     * workflow entries.
     */
    public static String getTestData() {
        return "{\"pagesize\":\"10\",\"count\":\"193\",\"ishavepre\":\"0\",\"pagecount\":\"20\",\"wfs\":[{\"createtime\":\"2017-10-24 10:09:18\",\"implev\":\"0\",\"status\":\"提交\",\"recivetime\":\"2017-10-25 17:28:18\",\"wfid\":\"564933\",\"creatorpic\":\"\",\"wftype\":\"多级请示\",\"wftitle\":\"多级请示-王小明-2017-10-24\",\"isnew\":\"0\",\"creator\":\"王小明\"},{\"createtime\":\"2017-10-10 14:44:51\",\"implev\":\"0\",\"status\":\"出纳执行报销\",\"recivetime\":\"2017-10-18 10:10:25\",\"wfid\":\"560137\",\"creatorpic\":\"\",\"wftype\":\"非项目费用报销\",\"wftitle\":\"非项目费用报销-王小明-2017-10-10~申请金额：10000\",\"isnew\":\"1\",\"creator\":\"王小明\"},{\"createtime\":\"2017-10-10 09:19:38\",\"implev\":\"0\",\"status\":\"出纳执行报销\",\"recivetime\":\"2017-10-16 14:09:03\",\"wfid\":\"559926\",\"creatorpic\":\"\",\"wftype\":\"非项目费用报销\",\"wftitle\":\"非项目费用报销-王小明-2017-10-10~申请金额：4804\",\"isnew\":\"1\",\"creator\":\"王小明\"},{\"createtime\":\"2017-10-10 15:24:13\",\"implev\":\"0\",\"status\":\"出纳执行报销\",\"recivetime\":\"2017-10-16 14:08:52\",\"wfid\":\"560160\",\"creatorpic\":\"\",\"wftype\":\"非项目费用报销\",\"wftitle\":\"非项目费用报销-王小明-2017-10-10~申请金额：10000\",\"isnew\":\"1\",\"creator\":\"王小明\"},{\"createtime\":\"2017-09-06 16:42:10\",\"implev\":\"0\",\"status\":\"出纳执行报销\",\"recivetime\":\"2017-10-09 10:59:40\",\"wfid\":\"551078\",\"creatorpic\":\"\",\"wftype\":\"非项目费用报销\",\"wftitle\":\"非项目费用报销-王小明-2017-09-06~申请金额：60572.63\",\"isnew\":\"0\",\"creator\":\"王小明\"},{\"createtime\":\"2017-09-19 18:02:06\",\"implev\":\"0\",\"status\":\"总裁批准\",\"recivetime\":\"2017-09-24 22:04:34\",\"wfid\":\"554876\",\"creatorpic\":\"\",\"wftype\":\"出差申请\",\"wftitle\":\"出差申请-王小明-2017-09-19\",\"isnew\":\"0\",\"creator\":\"王小明\"},{\"createtime\":\"2017-09-06 09:39:14\",\"implev\":\"0\",\"status\":\"出纳执行报销\",\"recivetime\":\"2017-09-11 09:31:25\",\"wfid\":\"550895\",\"creatorpic\":\"\",\"wftype\":\"非项目费用报销\",\"wftitle\":\"非项目费用报销-王小明-2017-09-06~申请金额：5180.5\",\"isnew\":\"0\",\"creator\":\"王小明\"},{\"createtime\":\"2017-09-05 16:06:59\",\"implev\":\"0\",\"status\":\"出纳执行报销\",\"recivetime\":\"2017-09-07 10:15:13\",\"wfid\":\"550746\",\"creatorpic\":\"\",\"wftype\":\"非项目费用报销\",\"wftitle\":\"非项目费用报销-王小明-2017-09-05~申请金额：5725\",\"isnew\":\"0\",\"creator\":\"王小明\"},{\"createtime\":\"2017-08-28 17:30:45\",\"implev\":\"0\",\"status\":\"总裁批准\",\"recivetime\":\"2017-09-02 12:14:42\",\"wfid\":\"548652\",\"creatorpic\":\"\",\"wftype\":\"出差申请\",\"wftitle\":\"出差申请-王小明-2017-08-28\",\"isnew\":\"0\",\"creator\":\"王小明\"},{\"createtime\":\"2017-07-28 15:09:52\",\"implev\":\"0\",\"status\":\"分发物品\",\"recivetime\":\"2017-07-28 15:26:59\",\"wfid\":\"540350\",\"creatorpic\":\"\",\"wftype\":\"办公用品领用申请\",\"wftitle\":\"办公用品领用申请-王小明-2017-07-28\",\"isnew\":\"1\",\"creator\":\"王小明\"}],\"pageindex\":\"1\",\"ishavenext\":\"1\"}\n";
    }
}
