/*
 * Shows a paged, pull-to-refresh list of income records and sends taps to the add, detail or
 * delete flows depending on the current role. start records the role, resets RP.Income.pageIndex,
 * builds the adapters, fires the first query and then applies any pending RP.Income flags;
 * onResume applies those flags again each time the screen returns. Every request goes through
 * callOKHttpForRequest, which hands each reply to the shared requestCallback with requestType set
 * to the type of that request. That one callback branches into list, delete and add-project
 * handling. List replies append to mData, and the state field decides how the adapter is notified
 * and which spinner is closed.
 */
package com.velnotia.dayrecord.income;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.JsonUtil;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_views.rv.CusRecycleView;
import com.velnotia.dayrecord.income.adapter.IncomeRVAdapter;
import com.velnotia.dayrecord.income.bean.IncomeInfo;
import com.velnotia.dayrecord.income.bean.IncomeNewInfo;
import com.velnotia.dayrecord.income.bean.IncomeState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;

/**
 * This screen lists income records. Role PRO_MANAGER can add, edit and delete DRAFT items;
 * other roles get the approval list. Paging state lives in the static RP.Income fields.
 */
public class IncomeActivity extends BaseActivity implements IncomeRVAdapter.OnRvItemClickListener, IncomeRVAdapter.OnSearchClickListener, IncomeRVAdapter.OnRvItemLongClickListener {

    private static final String TAG = "IncomeActivity";

    @BindView(R.id.income_recycler_view)
    CusRecycleView mRecyclerView;

    @BindView(R.id.ptr_income)
    PtrClassicFrameLayout mPtrFrame;

    IncomeRVAdapter adapter;

    /**
     * Wraps adapter and adds leading rows before the data. Positions reported by its click
     * listeners are therefore offset by one, and the listeners subtract 1 before indexing mData;
     * for example, wrapper position 1 is mData.get(0).
     */
    private RecyclerAdapterWithHF mAdapter;

    /**
     * 无数据提示以及搜索条件不符提示布局
     */
    @BindView(R.id.data_relative)
    RelativeLayout data_relative;

    private static final int STATEREFRESH = 1001;
    private static final int STATELOADMORE = 1002;
    /**
     * Stays -1 for the initial query. The refresh and load-more listeners change it to
     * STATEREFRESH or STATELOADMORE, and refreshIncomeContent and onFailure read it to choose
     * notifications and which spinner to close.
     */
    private int state = -1;

    /**
     * Copy of the intent extra. It is compared with RP.roleInfo.PRO_MANAGER throughout to pick
     * endpoints, title, long-click deletion and reply checks.
     */
    private int currentRole;

    private static final String POST_QUERY_LIST = "query_list";
    private static final String POST_DELETE = "delete";
    private static final String POST_COMMIT = "commit";
    /**
     * Holds one of the three POST_* constants and is set just before each request. requestCallback
     * reads it to decide how to parse the reply.
     */
    private String requestType;

    /**
     * Index in mData of the last clicked item. It is -1 before any click, and also when indexOf
     * finds no match. initConfiguration uses it to remove that row.
     */
    private int mCurPosition = -1;

    /**
     * True until the first reply drawn with state -1. While it is true, a pull-to-refresh keeps
     * the existing rows instead of clearing them first.
     */
    private boolean isFirstTime = true;

    /**
     * Rows behind the list. Query replies append to it, while clearData, a successful delete and
     * initConfiguration remove from it before the adapters are notified.
     */
    List<IncomeInfo> mData = new ArrayList<IncomeInfo>();


    //**************************************Start Page****************************************************

    /**
     * 开启收入页面
     *
     * @param mContext
     * @param currentRole 当前角色
     */
    public static void startActivity(Context mContext, int currentRole) {
        Intent intent = new Intent(mContext, IncomeActivity.class);
        // start reads this extra back under the same key and defaults to PRO_MANAGER when it is
        // missing.
        intent.putExtra("currentRole", currentRole);
        mContext.startActivity(intent);
    }

    //**************************************Init Page****************************************************
    @Override
    protected int getLayoutId() {
        return R.layout.activity_income;
    }

    @Override
    protected void start() {
        // When the extra is missing, the role defaults to PRO_MANAGER. The role is also written
        // to the shared RP.roleInfo.CURROLE.
        RP.roleInfo.CURROLE = this.currentRole = getIntent().getIntExtra("currentRole", RP.roleInfo.PRO_MANAGER);
        setLeftIcon(R.drawable.icon_btn_back);
        setContentTitle();
        // RP.Income is static, so the page number from an earlier visit would otherwise carry over
        // into the first query.
        RP.Income.pageIndex = 1;
        // The first query already loads fresh data, so a pending upload refresh is not needed here.
        RP.Income.uploaded = false;
        // The adapters must exist before the query is sent, because the reply handlers notify
        // mAdapter and read adapter.mHeaderCount.
        initIncomeAdapter();
        queryIncome();
        // For other roles mCurPosition is still -1 at this point, so a pending operated flag is
        // only cleared and no row is removed. For PRO_MANAGER nothing happens, because uploaded
        // was just set to false.
        initConfiguration();
    }

    private void setContentTitle() {
        // The add button and the submission title are shown only to role PRO_MANAGER. The right
        // button's click starts addIncomeCommit.
        if (RP.roleInfo.PRO_MANAGER == currentRole) {
            setRightIcon(R.drawable.icon_income_add);
            setTitle(getString(R.string.income_submission_title));
        } else {
            setTitle(getString(R.string.income_approval_title));
        }
    }

    private void initIncomeAdapter() {
        adapter = new IncomeRVAdapter(this.context, mData);
        adapter.setOnSearchClickListener(this);
        mAdapter = new RecyclerAdapterWithHF(adapter);
        mAdapter.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                // Converts the wrapper position to an mData index by dropping the one leading row.
                IncomeActivity.this.onItemClick(vh.itemView, mData.get(position - 1));
            }
        });
        // Only role PRO_MANAGER gets long-click deletion. Other roles switch the adapter into
        // approval mode instead.
        if (RP.roleInfo.PRO_MANAGER == currentRole) {
            mAdapter.setOnItemLongClickListener(new RecyclerAdapterWithHF.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                    IncomeActivity.this.onItemLongClick(position - 1, mData.get(position - 1));
                }
            });
        } else {
            adapter.setIfApprove(true);
        }
        // The wrapper, not the inner adapter, is attached, so the leading rows are drawn and all
        // notifications below go through mAdapter.
        mRecyclerView.setAdapter(mAdapter);
        setRefreshAndLoadMore();
    }

    private void setRefreshAndLoadMore() {
        setRefresh();
        setLoadMore();
    }

    private void setRefresh() {
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        // These values set the pull resistance and the header-height ratio that must be reached
        // before a release starts onRefreshBegin. The two durations are close animation times in
        // milliseconds.
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);

        // onRefreshBegin runs both for a user pull and for autoRefresh from initConfiguration.
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                NLog.i(TAG + ":onRefreshBegin========");
                // Set before the query so that the reply handler knows to call
                // refreshIncomeContent's refresh branch and close the header.
                state = STATEREFRESH;
                if (!isFirstTime) {
                    // Once the list has been drawn, a refresh empties the rows, resets pageIndex
                    // to 1 and clears the search text. The unfiltered query that follows then
                    // starts again from page 1.
                    clearData();
                    adapter.clearSearchContent();
                }
                if (RP.roleInfo.PRO_MANAGER == currentRole) {
                    queryIncomeData(null); // 刷新时把查询内容置为null
                } else {
                    queryIncomeApproval(null); // 刷新时把查询内容置为null
                }
            }
        });
    }

    private void clearData() {
        // itemCount is read before clear. The removed range starts at mHeaderCount so leading rows
        // stay; for example, 12 rows with one header removes positions 1 through 12.
        if (this.mData != null) {
            int itemCount = this.mData.size();
            this.mData.clear();
            this.mAdapter.notifyItemRangeRemoved(this.adapter.mHeaderCount, itemCount);
        }
        // Resetting here makes the next query, whether a refresh or a search, ask for page 1.
        RP.Income.pageIndex = 1;
    }

    private void setLoadMore() {
        mPtrFrame.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                NLog.i(TAG + ":loadMore========");
                state = STATELOADMORE;
                // Assumes pages of 10 rows against the total count stored in pageRows. With 25
                // rows, page 2 gives 20 < 25, so page 3 is fetched. At page 3, 30 is not less than
                // 25, so the toast is shown and the footer closes.
                if ((RP.Income.pageIndex * 10) < RP.Income.pageRows) {
                    RP.Income.pageIndex++;
                    // Reuses the current search text so the next page keeps the same filter.
                    sendIncomeQuery(adapter.getSearchContent());
                } else {
                    ToastUtils.longToast(R.string.income_load_over_tip);
                    mPtrFrame.loadMoreComplete(true);
                }
            }
        });
        mPtrFrame.setLoadMoreEnable(true);
    }

    /**
     * Used once from start. It sends no filter, and pageIndex is already 1 at that point.
     */
    private void queryIncome() {
        if (RP.roleInfo.PRO_MANAGER == currentRole) {
            queryIncomeData(null);
        } else {
            queryIncomeApproval(null);
        }
    }

    /**
     * Applies flags held in static RP.Income. It runs from start and again from every onResume,
     * and each flag is reset after use so one change is acted on only once.
     */
    private void initConfiguration() {
        if (RP.roleInfo.PRO_MANAGER == currentRole) {
            if (RP.Income.uploaded) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    // autoRefresh starts onRefreshBegin, which clears the list and queries page 1
                    // again for PRO_MANAGER.
                    mPtrFrame.autoRefresh();
                }
                RP.Income.uploaded = false;
            }
        } else {
            if (RP.Income.operated) {
                if (adapter != null) {
                    // Skips removal when no row was clicked (-1) or the list is empty, so remove
                    // is not called with an index that cannot exist.
                    if (mCurPosition >= 0 && mData.size() > 0) {
                        mData.remove(mCurPosition);
                        adapter.incomeNotifyItemRemoved(mCurPosition);
                        adapter.notifyDataSetChanged();
                    }
                }
                RP.Income.operated = false;

            }
        }
    }

    //**************************************Main Info****************************************************

    private void sendIncomeQuery(String searchCon) {
        if (RP.roleInfo.PRO_MANAGER == currentRole) {
            queryIncomeData(searchCon);
        } else {
            queryIncomeApproval(searchCon);
        }
    }

    /**
     * OnRvItemClickListener Interface
     *
     * @param view
     * @param info
     */
    @Override
    public void onItemClick(View view, IncomeInfo info) {
        // The index of the clicked item is kept so initConfiguration can remove that row for
        // non-PRO_MANAGER roles.
        mCurPosition = mData.indexOf(info);
        if (RP.roleInfo.PRO_MANAGER == currentRole) {
            // Integer.valueOf throws NumberFormatException if the status is not numeric. DRAFT
            // opens the add flow with this item; every other status opens the detail page.
            if (IncomeState.State.DRAFT == Integer.valueOf(info.getStatus())) {
                // Draft items reopen the add flow with their existing data instead of a detail
                // view.
                goToNextActivity(info);
            } else {
                IncomeDetailActivity.startActivity(this, info);
            }
        } else {
            IncomeDetailActivity.startActivity(this, info);
        }
    }

    /**
     * Takes the project list parsed from the add-commit reply; the single-item overload below
     * reopens one draft.
     */
    private void goToNextActivity(List<IncomeNewInfo> data) {
        IncomeAdd01ProjectInfoActivity.startActivity(this, data);
    }

    private void goToNextActivity(IncomeInfo info) {
        IncomeAdd01ProjectInfoActivity.startActivity(this, info);
    }

    /**
     * OnSearchClickListener Interface
     *
     * @param searchCon
     */
    @Override
    public void onSearchClick(String searchCon) {
        // Empties the rows and resets the page before the filtered query, so results replace the
        // list instead of adding to it. The state field keeps whatever value it last had, and that
        // value decides how refreshIncomeContent notifies.
        clearData();
        sendIncomeQuery(searchCon);
    }

    /**
     * OnRvItemLongClickListener Interface
     *
     * @param position
     * @param info
     */
    @Override
    public void onItemLongClick(int position, IncomeInfo info) {
        // Only draft items offer deletion. A long press on any other status does nothing.
        if (IncomeState.State.DRAFT == Integer.valueOf(info.getStatus())) {
            // Deletion runs only on confirm; cancel leaves everything unchanged.
            showConfirmDialog("是否要删除此条草稿？", new ConfirmListener() {
                @Override
                public void onConfirm() {
                    deleteItem(position, info);
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    private void deleteItem(int position, IncomeInfo info) {
        // Position and id are kept in fields because the shared requestCallback needs mDelPosition
        // after the reply arrives to remove the row.
        mDelPosition = position;
        mDelId = info.getId();
        HashMap<String, Object> parameter = new HashMap<String, Object>();
        parameter.put("paymentConfirmation_id_M", mDelId);
        this.requestType = POST_DELETE;
        callOKHttpForRequest(RP.urls.url_income_del, parameter, requestCallback);
    }

    String mDelId;
    /**
     * Written only by deleteItem and read only by the delete branch of requestCallback.
     */
    int mDelPosition;

    private void addIncomeCommit() {
        // Sends no parameters. The reply either reports projectSize "0" or carries the project
        // list used to start the add flow.
        this.requestType = POST_COMMIT;
        callOKHttpForRequest(RP.urls.url_income_new_list, null, requestCallback);
    }

    private void queryIncomeData(String searchCon) {
        HashMap<String, Object> parameter = new HashMap<String, Object>();
        // A null searchCon fails instanceof, so only the page number is sent. Otherwise the same
        // text goes under all six filter keys.
        if (searchCon instanceof String) {
            parameter.put("projCodeM", searchCon);
            parameter.put("projNameM", searchCon);
            parameter.put("plinNameM", searchCon);
            parameter.put("improveTypeM", searchCon);
            parameter.put("amountTypeM", searchCon);
            parameter.put("dataDateM", searchCon);
        }
        // Sent as a string. For example, after one load-more from page 1 this is "2".
        parameter.put("pageIndexM", String.valueOf(RP.Income.pageIndex));
        this.requestType = POST_QUERY_LIST;
        callOKHttpForRequest(RP.urls.url_income_list, parameter, requestCallback);
    }

    /**
     * Same request shape as queryIncomeData but sent to the approval endpoint, which is used for
     * roles other than PRO_MANAGER.
     */
    private void queryIncomeApproval(String searchCon) {
        HashMap<String, Object> parameter = new HashMap<String, Object>();
        if (searchCon instanceof String) {
            parameter.put("projCodeM", searchCon);
            parameter.put("projNameM", searchCon);
            parameter.put("plinNameM", searchCon);
            parameter.put("improveTypeM", searchCon);
            parameter.put("amountTypeM", searchCon);
            parameter.put("dataDateM", searchCon);
        }
        parameter.put("pageIndexM", String.valueOf(RP.Income.pageIndex));
        this.requestType = POST_QUERY_LIST;
        callOKHttpForRequest(RP.urls.url_income_approve_list, parameter, requestCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks the RP.Income flags each time the screen comes back to the foreground, so changes
        // made while other screens were on top are shown.
        initConfiguration();
    }

    //**************************************Post Request****************************************************

    private void callOKHttpForRequest(String url, HashMap<String, Object> params, OkHttpUtils.RequestCallback requestCallback) {
        // The type is captured when the request is sent. If another request changes requestType
        // while this one is in flight, the reply still runs with its own type. For example, a
        // query reply arriving after a delete was sent restores POST_QUERY_LIST before
        // requestCallback runs.
        final String type = this.requestType;
        final OkHttpUtils.RequestCallback target = requestCallback;
        OkHttpUtils.get(this).postAsynHttp(url, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onSuccess(String result) {
                // Locking on the activity keeps one reply's restore-then-dispatch from
                // interleaving with another's, since both write the shared requestType.
                synchronized (IncomeActivity.this) {
                    requestType = type;
                    target.onSuccess(result);
                }
            }

            @Override
            public void onFailure(String error) {
                synchronized (IncomeActivity.this) {
                    requestType = type;
                    target.onFailure(error);
                }
            }
        });
    }

    /**
     * Single handler for all requests; it branches on requestType. UI changes inside it are posted
     * with runOnUiThread.
     */
    OkHttpUtils.RequestCallback requestCallback = new OkHttpUtils.RequestCallback() {
        @Override
        public void onSuccess(String result) {
            NLog.i("onResponse:" + result);
            if (POST_COMMIT.equals(requestType)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    List<IncomeNewInfo> newData = new ArrayList<IncomeNewInfo>();
                    // projectSize is compared as a string. If it or allDate is missing, the
                    // JSONException is only printed and nothing is shown.
                    if ("0".equals(jsonObject.getString("projectSize"))) {
                        ToastUtils.longToast("没有可新增收入的项目");
                    } else {
                        JSONArray jsonArray = jsonObject.getJSONArray("allDate");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // Each element of allDate is parsed separately by JsonUtil into
                            // IncomeNewInfo.
                            IncomeNewInfo info = JsonUtil.getInstance().fromJson(object.toString(), IncomeNewInfo.class);
                            newData.add(info);
                        }
                        goToNextActivity(newData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (POST_DELETE.equals(requestType)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Both keys must be present, otherwise the exception is printed and the row
                    // stays. A tip other than "yes" or "no" does nothing.
                    String tip = jsonObject.getString("tip");
                    String message = jsonObject.getString("message");
                    if ("yes".equals(tip)) {
                        ToastUtils.longToast("删除成功");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Removes the row recorded by deleteItem on the UI thread, then
                                // redraws the whole list.
                                mData.remove(mDelPosition);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    } else if ("no".equals(tip)) {
                        ToastUtils.longToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {//查询
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only role PRO_MANAGER checks the message field for "error" or "fail".
                    // Replies for other roles go straight to paging and rows.
                    if (RP.roleInfo.PRO_MANAGER == currentRole) {
                        // A missing message key throws here and ends in the no-data layout through
                        // the outer catch.
                        String ifsucc = jsonObject.getString("message");
                        NLog.i("onSuccess  result :" + ifsucc);
                        if (ifsucc.equals("error")
                                || ifsucc.equals("fail")) {
                            ToastUtils.longToast(R.string.tip_get_income_error);
                            showNoDataLayout();
                            return;
                        }
                    }
                    // The reply's page and total overwrite the local ones. totalRowsM feeds the
                    // load-more check, and non-numeric values throw into the outer catch.
                    RP.Income.pageIndex = Integer.valueOf(jsonObject.getString("pageIndexM"));
                    RP.Income.pageRows = Integer.valueOf(jsonObject.getString("totalRowsM"));
                    if (jsonObject.has("objInfo")) {
                        JSONArray objInfo = jsonObject.getJSONArray("objInfo");
                        for (int i = 0; i < objInfo.length(); i++) {
                            JSONObject object = objInfo.getJSONObject(i);
                            IncomeInfo info = JsonUtil.getInstance().fromJson(object.toString(), IncomeInfo.class);
                            // Rows are appended, not replaced. Load-more relies on this, while
                            // refresh and search rely on clearData having emptied the list first.
                            mData.add(info);
                        }
                        // The check is on the whole list, not the new rows. A later page with no
                        // rows still shows the earlier ones, and refreshIncomeContent receives all
                        // of mData.
                        if (mData.size() < 1) {
                            showNoDataLayout();
                        } else {
                            refreshIncomeContent(mData);
                        }
                    } else {
                        showNoDataLayout();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showNoDataLayout();
                }
            }
        }

        @Override
        public void onFailure(String error) {
            NLog.i("onFailure:" + error);
            ToastUtils.longToast("请求数据失败！");
            // Only list queries close spinners. With state -1 on the first load neither spinner is
            // open, so nothing is closed.
            if (POST_QUERY_LIST.equals(requestType)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (state == STATEREFRESH) {
                            mPtrFrame.refreshComplete();
                        } else if (state == STATELOADMORE) {
                            mPtrFrame.loadMoreComplete(true);
                        }
                    }
                });
            }
        }
    };

    //**************************************Refresh Adapter****************************************************

    private void showNoDataLayout() {
        NLog.i(TAG + ":showNoDataLayout");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                data_relative.setVisibility(View.VISIBLE);
                mPtrFrame.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Receives all of mData, so data.size() is the total row count.
     */
    private void refreshIncomeContent(final List<IncomeInfo> data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                data_relative.setVisibility(View.GONE);
                mPtrFrame.setVisibility(View.VISIBLE);
                if (state == STATEREFRESH) {
                    // After clearData emptied the list, the full range is inserted after the
                    // leading rows; for example, 10 rows with one header gives positions 1 through
                    // 10.
                    mAdapter.notifyItemRangeInserted(adapter.mHeaderCount, data.size());
                    mPtrFrame.refreshComplete();
                } else if (state == STATELOADMORE) {
                    // Rows were added at the end of the existing ones, so the whole list is
                    // redrawn instead of inserting a range.
                    mAdapter.notifyDataSetChanged();
                    mPtrFrame.loadMoreComplete(true);
                } else {
                    mAdapter.notifyItemRangeInserted(adapter.mHeaderCount, data.size());
                    // Only the first-load branch clears isFirstTime, so from now on a refresh
                    // empties the list before querying.
                    isFirstTime = false;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_btn_left:
                backPrePage();
                break;
            case R.id.topbar_btn_right:
                // The right button is given an icon only for PRO_MANAGER in setContentTitle, and
                // its click starts the add-project lookup.
                addIncomeCommit();
                break;
        }
    }

    private void backPrePage() {
        finish();
    }

    /**
     * Returns a fixed JSON reply that has the pageIndexM, totalRowsM and objInfo keys the query
     * branch of requestCallback parses.
     */
    private String getTestData() {
        return "{\"pageIndexM\":\"1\",\"totalRowsM\":\"6\",\"objInfo\":[{\"id\":\"e70df54942234e0682bedc005c2aea5b\",\"project_code\":\"RD-15-0524-01\",\"project_name\":\"客户甲应用系统开发外包项目2015-2017年度框架协议\",\"pline_ID\":\"200004\",\"pline_name\":\"软件一部-北京平台\",\"contract_code\":\"\",\"contract_name\":\"客户甲应用系统开发外包项目2015-2017年度框架协议\",\"data_date\":\"201710\",\"adjust_amount\":\"0\",\"total_amount\":\"66000\",\"description\":\"\",\"status\":\"200\",\"amount_type\":\"200\",\"billing_date\":\"\",\"detail\": { " +
                "\"baseinfo\":{\"project_code\":\"RD-15-0524-01\",\"project_name\":\"客户甲应用系统开发外包项目2015-2017年度框架协议\",\"pline_ID\":\"200004\",\"pline_name\":\"软件一部-北京平台\",\"contract_code\":\"\",\"contract_name\":\"客户甲应用系统开发外包项目2015-2017年度框架协议\",\"data_date\":\"201710\",\"total_amount\":\"66000\",\"adjust_amount\":\"0\",\"total_amount\":\"66000\",\"description\":\"\",\"amount_type\":\"200\",\"path\":\"\"},\"personLevelInfo\":[{\"level_ID\":\"07246c1a1964499a89d9f7a134ecc20e\",\"perLevel\":\"软件工程师\",\"price\":\"22000\",\"unit\":\"元/人月\",\"confirmNum\":\"3\",\"count_total\":\"66000\"},{\"level_ID\":\"4b4f3910b2de49999c2994144eea2032\",\"perLevel\":\"高级软件工程师\",\"price\":\"25000\",\"unit\":\"元/人月\",\"confirmNum\":\"0\",\"count_total\":\"0\"},{\"level_ID\":\"4c3474312d514339a26d13a4d53ea294\",\"perLevel\":\"质量控制工程师\",\"price\":\"20000\",\"unit\":\"元/人月\",\"confirmNum\":\"0\",\"count_total\":\"0\"},{\"level_ID\":\"0d1910a3c1bf493ca8c35d5b933c5f6e\",\"perLevel\":\"项目经理\",\"price\":\"28000\",\"unit\":\"元/人月\",\"confirmNum\":\"0\",\"count_total\":\"0\"},{\"level_ID\":\"995fb1585d5e49029718ac996a8ca5cb\",\"perLevel\":\"架构师或系统分析师\",\"price\":\"28000\",\"unit\":\"元/人月\",\"confirmNum\":\"0\",\"count_total\":\"0\"},{\"level_ID\":\"5026b8d7941a473aaae82828dc583559\",\"perLevel\":\"高级质控工程师\",\"price\":\"22000\",\"unit\":\"元/人月\",\"confirmNum\":\"0\",\"count_total\":\"0\"}],\"spFloatInfo\":[{\"spName\":\"赵一\",\"spTime\":\"2017-10-16 11:12:28\",\"spOption\":\"已提交\",\"spDscription\":\"已提交\"}]}},{\"id\":\"970789473be043e18bdadabbcb868367\",\"project_code\":\"RD-16-0787-01\",\"project_name\":\"客户乙开发与测试外协服务项目包一开发外协分项2016\",\"pline_ID\":\"200001\",\"pline_name\":\"软件二部-北京平台\",\"contract_code\":\"\",\"contract_name\":\"客户乙开发与测试外协服务项目包一开发外协分项2016\",\"data_date\":\"201709\",\"adjust_amount\":\"0\",\"total_amount\":\"1220687.99\",\"description\":\"\",\"status\":\"400\",\"amount_type\":\"100\",\"billing_date\":\"\",\"detail\": { " +
                "\"baseinfo\":{\"project_code\":\"RD-16-0787-01\",\"project_name\":\"客户乙开发与测试外协服务项目包一开发外协分项2016\",\"pline_ID\":\"200001\",\"pline_name\":\"软件二部-北京平台\",\"contract_code\":\"\",\"contract_name\":\"客户乙开发与测试外协服务项目包一开发外协分项2016\",\"data_date\":\"201709\",\"total_amount\":\"1220687.99\",\"adjust_amount\":\"0\",\"total_amount\":\"1220687.99\",\"description\":\"\",\"amount_type\":\"100\",\"path\":\"/app/tomcat_new_pm/itoPaymentConfirmation//201709//客户乙9月份确认收入-037e53d8835f47e1b6f753a54df36e64.rar\"},\"personLevelInfo\":[{\"level_ID\":\"ab0c7e5a33c44530874b5a42523c5e31\",\"perLevel\":\"基础开发-中级\",\"price\":\"1123.44\",\"unit\":\"元/人天\",\"confirmNum\":\"568.3375\",\"count_total\":\"638493.081\"},{\"level_ID\":\"1068a86942914e0d8475af3a9b5f66d2\",\"perLevel\":\"基础开发-高级\",\"price\":\"1386.63\",\"unit\":\"元/人天\",\"confirmNum\":\"372.5525\",\"count_total\":\"516592.473075\"},{\"level_ID\":\"6381249b4a114023b80cffd585d1978a\",\"perLevel\":\"基础开发-初级\",\"price\":\"844.44\",\"unit\":\"元/人天\",\"confirmNum\":\"77.6875\",\"count_total\":\"65602.4325\"},{\"level_ID\":\"e9b9959979254bbfbbfb9e6624b25da6\",\"perLevel\":\"移动APP开发-高级\",\"price\":\"1590.3\",\"unit\":\"元/人天\",\"confirmNum\":\"0\",\"count_total\":\"0\"},{\"level_ID\":\"b80fa0525e6c44298e915134ed2e32fc\",\"perLevel\":\"移动APP开发-中级\",\"price\":\"1292.7\",\"unit\":\"元/人天\",\"confirmNum\":\"0\",\"count_total\":\"0\"},{\"level_ID\":\"5c9a2fe46d71487db5488a5ce9e804c4\",\"perLevel\":\"UI\",\"price\":\"844.44\",\"unit\":\"元/人天\",\"confirmNum\":\"0\",\"count_total\":\"0\"},{\"level_ID\":\"f78005a534334817834f1f7ae710fd86\",\"perLevel\":\"移动APP开发-初级\",\"price\":\"1013.7\",\"unit\":\"元/人天\",\"confirmNum\":\"0\",\"count_total\":\"0\"}],\"spFloatInfo\":[{\"spName\":\"钱二\",\"spTime\":\"2017-10-24 13:43:13\",\"spOption\":\"已审批\",\"spDscription\":\"同意\"},{\"spName\":\"孙三\",\"spTime\":\"2017-10-24 13:42:50\",\"spOption\":\"已提交\",\"spDscription\":\"已提交\"}]}},{\"id\":\"9e070c72c7214c2c99917f99528c5f8e\",\"project_code\":\"RD-16-0079-01\",\"project_name\":\"客户丙2015-2017年营运业务监督系统完善项目\",\"pline_ID\":\"200004\",\"pline_name\":\"软件一部-北京平台\",\"contract_code\":\"\",\"contract_name\":\"客户丙2015-2017年营运业务监督系统完善项目\",\"data_date\":\"201709\",\"adjust_amount\":\"0\",\"total_amount\":\"127200\",\"description\":\"2017年9月实际确认部分收入。\",\"status\":\"300\",\"amount_type\":\"100\",\"billing_date\":\"\",\"detail\": { " +
                "\"baseinfo\":{\"project_code\":\"RD-16-0079-01\",\"project_name\":\"客户丙2015-2017年营运业务监督系统完善项目\",\"pline_ID\":\"200004\",\"pline_name\":\"软件一部-北京平台\",\"contract_code\":\"\",\"contract_name\":\"客户丙2015-2017年营运业务监督系统完善项目\",\"data_date\":\"201709\",\"total_amount\":\"127200\",\"adjust_amount\":\"0\",\"total_amount\":\"127200\",\"description\":\"2017年9月实际确认部分收入。\",\"amount_type\":\"100\",\"path\":\"/app/tomcat_new_pm/itoPaymentConfirmation//201709//答复_ 项目进度确认单-客户丙营运业务监督系统-18da9038f4c24787bc69d195d6d64719.eml\"},\"personLevelInfo\":[{\"level_ID\":\"c60234864f824583a6f9545d5ac48b85\",\"perLevel\":\"初级工程师\",\"price\":\"21600\",\"unit\":\"元/人月\",\"confirmNum\":\"2\",\"count_total\":\"43200\"},{\"level_ID\":\"6da0bf3b4bd64421939c4dc7ceb0813f\",\"perLevel\":\"高级工程师\",\"price\":\"29000\",\"unit\":\"元/人月\",\"confirmNum\":\"2\",\"count_total\":\"58000\"},{\"level_ID\":\"f07d541ec986492cb5b176fa7974fb8c\",\"perLevel\":\"中级工程师\",\"price\":\"26000\",\"unit\":\"元/人月\",\"confirmNum\":\"1\",\"count_total\":\"26000\"}],\"spFloatInfo\":[{\"spName\":\"吴四\",\"spTime\":\"2017-10-23 14:38:21\",\"spOption\":\"已审批\",\"spDscription\":\"同意\"},{\"spName\":\"郑五\",\"spTime\":\"2017-10-16 07:54:59\",\"spOption\":\"已提交\",\"spDscription\":\"已提交\"}]}},{\"id\":\"2d332f6316324878a7a615da44529e7a\",\"project_code\":\"RD-15-0524-01\",\"project_name\":\"客户甲应用系统开发外包项目2015-2017年度框架协议\",\"pline_ID\":\"200004\",\"pline_name\":\"软件一部-北京平台\",\"contract_code\":\"\",\"contract_name\":\"客户甲应用系统开发外包项目2015-2017年度框架协议\",\"data_date\":\"201709\",\"adjust_amount\":\"0\",\"total_amount\":\"56980\",\"description\":\"\",\"status\":\"200\",\"amount_type\":\"100\",\"billing_date\":\"\",\"detail\": { " +
                "\"baseinfo\":{\"project_code\":\"RD-15-0524-01\",\"project_name\":\"客户甲应用系统开发外包项目2015-2017年度框架协议\",\"pline_ID\":\"200004\",\"pline_name\":\"软件一部-北京平台\",\"contract_code\":\"\",\"contract_name\":\"客户甲应用系统开发外包项目2015-2017年度框架协议\",\"data_date\":\"201709\",\"total_amount\":\"56980\",\"adjust_amount\":\"0\",\"total_amount\":\"56980\",\"description\":\"\",\"amount_type\":\"100\",\"path\":\"/app/tomcat_new_pm/itoPaymentConfirmation//201709//客户甲_2017年7月9月外包收入_后督_15-0524-c4af4dd8ffca4c9ba6d3a85eec5c624e.eml\"},\"personLevelInfo\":[{\"level_ID\":\"f2a6467867944130aa4b20206b9616ce\",\"perLevel\":\"软件工程师\",\"price\":\"22000\",\"unit\":\"元/人月\",\"confirmNum\":\"2.59\",\"count_total\":\"56980\"},{\"level_ID\":\"a110a04a40104eeebdfde345a1790153\",\"perLevel\":\"高级软件工程师\",\"price\":\"25000\",\"unit\":\"元/人月\",\"confirmNum\":\"0\",\"count_total\":\"0\"},{\"level_ID\":\"f1a8e08488904ee4982ddcbf33eed5db\",\"perLevel\":\"质量控制工程师\",\"price\":\"20000\",\"unit\":\"元/人月\",\"confirmNum\":\"0\",\"count_total\":\"0\"},{\"level_ID\":\"bb7f826819814f768256b7bc78f513f5\",\"perLevel\":\"项目经理\",\"price\":\"28000\",\"unit\":\"元/人月\",\"confirmNum\":\"0\",\"count_total\":\"0\"},{\"level_ID\":\"141edac012cb4e80b869cd009eeba29d\",\"perLevel\":\"架构师或系统分析师\",\"price\":\"28000\",\"unit\":\"元/人月\",\"confirmNum\":\"0\",\"count_total\":\"0\"},{\"level_ID\":\"8a6fccc60c0947a38f8a42119f5c86ea\",\"perLevel\":\"高级质控工程师\",\"price\":\"22000\",\"unit\":\"元/人月\",\"confirmNum\":\"0\",\"count_total\":\"0\"}],\"spFloatInfo\":[{\"spName\":\"赵一\",\"spTime\":\"2017-10-24 17:46:00\",\"spOption\":\"已提交\",\"spDscription\":\"已提交\"}]}},{\"id\":\"ed4b2c0e49d14b16aa0e6047576bdba1\",\"project_code\":\"RD-17-0730-04\",\"project_name\":\"客户丁2017年通用外部研发资源项目（第三批）-广州\",\"pline_ID\":\"200005\",\"pline_name\":\"华南-广州交付平台\",\"contract_code\":\"\",\"contract_name\":\"客户丁2017年通用外部研发资源项目（第三批）\",\"data_date\":\"201709\",\"adjust_amount\":\"0\",\"total_amount\":\"269960\",\"description\":\"\",\"status\":\"300\",\"amount_type\":\"100\",\"billing_date\":\"\",\"detail\": { " +
                "\"baseinfo\":{\"project_code\":\"RD-17-0730-04\",\"project_name\":\"客户丁2017年通用外部研发资源项目（第三批）-广州\",\"pline_ID\":\"200005\",\"pline_name\":\"华南-广州交付平台\",\"contract_code\":\"\",\"contract_name\":\"客户丁2017年通用外部研发资源项目（第三批）\",\"data_date\":\"201709\",\"total_amount\":\"269960\",\"adjust_amount\":\"0\",\"total_amount\":\"269960\",\"description\":\"\",\"amount_type\":\"100\",\"path\":\"/app/tomcat_new_pm/itoPaymentConfirmation//201709//9月客户丁工作量广州-cadf5dc769864e3b9b81c2f688c50846.rar\"},\"personLevelInfo\":[{\"level_ID\":\"f6fee945565a46a18797bc183c1fd8ca\",\"perLevel\":\"开发工程师-中级\",\"price\":\"1160\",\"unit\":\"元/人天\",\"confirmNum\":\"211\",\"count_total\":\"244760\"},{\"level_ID\":\"8a9f4c8d246f455195181b68460930b3\",\"perLevel\":\"开发工程师-初级\",\"price\":\"700\",\"unit\":\"元/人天\",\"confirmNum\":\"36\",\"count_total\":\"25200\"}],\"spFloatInfo\":[{\"spName\":\"冯六\",\"spTime\":\"2017-10-16 09:37:07\",\"spOption\":\"已提交\",\"spDscription\":\"已提交\"}]}},{\"id\":\"77ba24ab26ba4da68659ef9411cc53ba\",\"project_code\":\"RD-17-0730-05\",\"project_name\":\"客户丁2017年通用外部研发资源项目（第三批）-珠海\",\"pline_ID\":\"200005\",\"pline_name\":\"华南-广州交付平台\",\"contract_code\":\"\",\"contract_name\":\"客户丁2017年通用外部研发资源项目（第三批）\",\"data_date\":\"201709\",\"adjust_amount\":\"0\",\"total_amount\":\"441460\",\"description\":\"\",\"status\":\"300\",\"amount_type\":\"100\",\"billing_date\":\"\",\"detail\": { " +
                "\"baseinfo\":{\"project_code\":\"RD-17-0730-05\",\"project_name\":\"客户丁2017年通用外部研发资源项目（第三批）-珠海\",\"pline_ID\":\"200005\",\"pline_name\":\"华南-广州交付平台\",\"contract_code\":\"\",\"contract_name\":\"客户丁2017年通用外部研发资源项目（第三批）\",\"data_date\":\"201709\",\"total_amount\":\"441460\",\"adjust_amount\":\"0\",\"total_amount\":\"441460\",\"description\":\"\",\"amount_type\":\"100\",\"path\":\"/app/tomcat_new_pm/itoPaymentConfirmation//201709//9月客户丁工作量珠海-2738a012d92b436085569da12d908192.rar\"},\"personLevelInfo\":[{\"level_ID\":\"2763c6c3f8ad493c938a0b731a1b7745\",\"perLevel\":\"开发工程师-初级\",\"price\":\"700\",\"unit\":\"元/人天\",\"confirmNum\":\"455\",\"count_total\":\"318500\"},{\"level_ID\":\"5266d014e23a4ec4863b9aff75c74956\",\"perLevel\":\"开发工程师-中级\",\"price\":\"1160\",\"unit\":\"元/人天\",\"confirmNum\":\"106\",\"count_total\":\"122960\"}],\"spFloatInfo\":[{\"spName\":\"冯六\",\"spTime\":\"2017-10-16 09:37:54\",\"spOption\":\"已提交\",\"spDscription\":\"已提交\"}]}}]}";
    }
}
