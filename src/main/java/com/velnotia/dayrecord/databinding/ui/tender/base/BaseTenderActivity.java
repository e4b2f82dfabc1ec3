/*
 * Shared base for tender list screens hosted in an activity. It switches between the refresh list
 * and an empty-state layout, opens a tender's detail screen, and runs two multi-step server flows
 * through mViewModel, each observed with this screen as lifecycle owner. Moving a tender fetches
 * and caches the department list, shows a two-level picker, asks for confirmation, calls
 * changeDepartment and removes the row from tenderAdapter. Creating a flow chains getFlowInfo,
 * saveFlow and startFlow, and the shared fail field decides which step runs the base completion
 * handling. Subclasses hand in the refresh view and empty layout through the setters before the
 * toggling helpers can act.
 */
package com.velnotia.dayrecord.databinding.ui.tender.base;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.databinding.DialogDatabindingDepartmentBinding;
import com.velnotia.dayrecord.databinding.DialogDatabindingMessageButtonBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.bean.DepartmentBean;
import com.velnotia.dayrecord.databinding.bean.tender.TenderBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.tender.NewTenderInfoActivity;
import com.velnotia.dayrecord.databinding.ui.tender.TenderViewModel;
import com.velnotia.dayrecord.databinding.ui.tender.adapter.DepartmentAdapter;
import com.velnotia.dayrecord.databinding.ui.tender.adapter.TenderAdapter;
import com.velnotia.dayrecord.databinding.utils.ToastUtil;
import com.velnotia.dayrecord.databinding.views.dialog.CustomDialog;
import com.velnotia.dayrecord.databinding.views.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Generic over the tender view model and binding type; this class holds the shared list adapter
 * and dialog flows, and the subclass supplies the layout and the data loading.
 */
public abstract class BaseTenderActivity <VM extends TenderViewModel, VDB extends ViewDataBinding> extends BaseActivity<VM, VDB> {

    /**
     * List adapter filled by the subclass; moveTender removes the moved row from it, so it must be
     * set before a move succeeds.
     */
    public TenderAdapter tenderAdapter;
    /**
     * Department tree cached after the first successful fetch; when it is null or empty,
     * getDepartments asks the server again.
     */
    private List<DepartmentBean> departmentBeanList;

    private RelativeLayout rlNoData;
    private XRefreshView xRefreshView;

    /**
     * Shared by the flow-creation callbacks: true means the chain stopped at the current step, so
     * that step's onCompleted runs the base completion handling; false means a later step has
     * taken over.
     */
    private boolean fail = true;

    /**
     * Takes a View argument so it can serve as a click handler; it only opens the category help
     * dialog.
     */
    public void onTypeHelp(View view) {
        showTypeHelpDialog();
    }

    public void setxRefreshView(XRefreshView xRefreshView) {
        this.xRefreshView = xRefreshView;
    }

    /**
     * Does nothing until setxRefreshView has been called.
     */
    public void showXRefreshView(boolean show) {
        if (xRefreshView != null) {
            xRefreshView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setRlNoData(RelativeLayout rlNoData) {
        this.rlNoData = rlNoData;
    }

    /**
     * Shows the message and ends both the refresh and the load-more state, so the right spinner
     * stops whichever gesture started the request; xRefreshView must already be set.
     */
    public void getDataError(String errorMsg) {
        ToastUtils.shortToast(errorMsg);
        xRefreshView.stopRefresh();
        xRefreshView.stopLoadMore();
    }

    public void showNoDataLayout() {
        if (rlNoData != null){
            // View.post runs the change on the UI thread, so this can be called from a request
            // callback; it shows the empty layout and hides the list.
            rlNoData.post(new Runnable() {
                @Override
                public void run() {
                    rlNoData.setVisibility(View.VISIBLE);
                    if (xRefreshView != null) {
                        xRefreshView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Mirror of showNoDataLayout: the list becomes visible and the empty layout is removed, also
     * posted to the UI thread.
     */
    public void hideNoDataLayout() {
        if (rlNoData != null){
            rlNoData.post(new Runnable() {
                @Override
                public void run() {
                    rlNoData.setVisibility(View.GONE);
                    if (xRefreshView != null) {
                        xRefreshView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * A tender without a website only shows a toast asking for a refresh; otherwise the keys
     * "url", "tenderId" and "position" carry the address, uuid and list position, and the result
     * comes back under REQUEST_CODE_TENDER_INFO.
     */
    public void goInfo(TenderBean tenderBean, int position) {
        if (TextUtils.isEmpty(tenderBean.getWebsite())) {
            ToastUtils.shortToast("为获取到详情地址，请刷新重试！");
            return;
        }
        Intent intent = new Intent(this, NewTenderInfoActivity.class);
        intent.putExtra("url", tenderBean.getWebsite());
        intent.putExtra("tenderId", tenderBean.getUuid());
        intent.putExtra("position", position);
        startActivityForResult(intent, Constants.REQUEST_CODE_TENDER_INFO);
    }

    //转移专业
    public void moveDepartment(TenderBean tenderBean) {
        //得到公司的专业
        getDepartments(tenderBean);
    }

    /**
     * Reuses the cached list when it has entries. Otherwise it fetches, converts and caches the
     * list, and opens the picker only for a non-empty result, so an empty or missing answer opens
     * nothing.
     */
    private void getDepartments(TenderBean tenderBean) {
        if (departmentBeanList == null || departmentBeanList.size() == 0) {
            mViewModel.getDepartmentList().observe(
                    this,
                    mapResource -> mapResource.handler(new OnTenderCallback<Map<String, Object>>() {
                        @Override
                        public void onSuccess(Map<String, Object> data) {
                            // Example: with no "areaInfo" key areaMaps is null, Gson writes it as
                            // "null" and reads it back as null, so departmentBeanList stays null
                            // and no dialog appears.
                            List<Map<String, Object>> areaMaps = (List<Map<String, Object>>) data.get("areaInfo");
                            Gson gson = new Gson();
                            // Round-trips the untyped maps through JSON so Gson can bind them to
                            // DepartmentBean objects.
                            departmentBeanList = gson.fromJson(gson.toJson(areaMaps), new TypeToken<ArrayList<DepartmentBean>>() {
                            }.getType());
                            if (departmentBeanList != null && departmentBeanList.size() > 0) {
                                showMoveDialog(tenderBean);
                            }
                        }
                    })
            );
        } else {
            showMoveDialog(tenderBean);
        }
    }

    /**
     * Builds a bottom dialog with two lists: the departments, and the objInfo entries of the
     * selected department. departmentBeanList must be non-empty, because index 0 is selected by
     * default.
     */
    private void showMoveDialog(TenderBean tenderBean) {
        CustomDialog myDialog = new CustomDialog(getContext());
        // The cached beans keep their selection flags between openings, so all are cleared before
        // the first one is marked.
        for (int i = 0; i < departmentBeanList.size(); i++) {
            departmentBeanList.get(i).setSelect(false);
        }
        departmentBeanList.get(0).setSelect(true);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_databinding_department, null);
        DialogDatabindingDepartmentBinding binding = DataBindingUtil.bind(view);
        DepartmentAdapter areaAdapter = new DepartmentAdapter(getContext(), new ArrayList<>());
        // The second list starts with the first department's entries, matching the default
        // selection.
        areaAdapter.refreshData(departmentBeanList.get(0).getObjInfo());
        // Picking an entry closes the picker at once and asks for confirmation, with the name
        // wrapped in escaped angle brackets after a line break. The move runs only if the user
        // accepts.
        areaAdapter.setOnItemClickListener((viewHolder, t, position) -> {
            showMessageDialog("提示", "是否转移至<br/>&lt;&lt;" + t.getObjName() + "&gt;&gt;?", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveTender(tenderBean, t);
                }
            }, null);

            myDialog.dismiss();
        });
        binding.rvArea.setAdapter(areaAdapter);

        DepartmentAdapter departmentAdapter = new DepartmentAdapter(getContext(), new ArrayList<>());
        departmentAdapter.setOnItemClickListener((viewHolder, t, position) -> {
            // Single selection: every flag is cleared, the clicked department is marked, and the
            // entry list is refilled with its objInfo.
            for (int i = 0; i < departmentAdapter.getItemCount(); i++) {
                departmentAdapter.getData().get(i).setSelect(false);
            }
            t.setSelect(true);
            areaAdapter.refreshData(t.getObjInfo());
        });
        binding.rvDepartment.setAdapter(departmentAdapter);
        // The department list is filled after its click listener is installed.
        departmentAdapter.refreshData(departmentBeanList);

        myDialog.setView(view, Gravity.BOTTOM);
        myDialog.show();

        binding.tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
    }

    /**
     * Sends the chosen entry's objName as the new department. On success it removes the tender at
     * the index found by indexOf and calls getTabNum so counts can be reloaded.
     */
    private void moveTender(TenderBean tenderBean, DepartmentBean t) {
        mViewModel.changeDepartment(tenderBean, t.getObjName()).observe(
                this,
                mapResource -> mapResource.handler(new OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        ToastUtil.showToast(getContext(), "转移成功");
                        tenderAdapter.removeItem(tenderAdapter.getData().indexOf(tenderBean));
                        getTabNum();
                    }
                })
        );

    }

    /**
     * Empty hook that a subclass overrides to reload tab counts after a move.
     */
    protected void getTabNum() {

    }

    /**
     * Routes through DialogUtil, so the activity and fragment bases show the same message dialog.
     */
    @Override
    public void showMessageDialog(String title, String message, View.OnClickListener okClickListener, View.OnClickListener cancelClickListener) {
        DialogUtil.showMessageDialog(getContext(), title, message, okClickListener, cancelClickListener);
    }

    // 项目分类帮助
    public void showTypeHelpDialog() {
        // Renders Constants.TYPEINFO as HTML and hides the cancel button and divider, leaving only
        // the confirm button, which dismisses the dialog.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_databinding_message_button, null);
        DialogDatabindingMessageButtonBinding vdb = DataBindingUtil.bind(inflate);
        vdb.tvTitle.setText("项目分类");
        vdb.tvMessage.setText(Html.fromHtml(Constants.TYPEINFO));
        vdb.tvMessage.setGravity(Gravity.LEFT);
        vdb.tvCancel.setVisibility(View.GONE);
        vdb.viewLine.setVisibility(View.GONE);
        CustomDialog customDialog = new CustomDialog(getContext());
        customDialog.setView(inflate);
        customDialog.show();
        vdb.tvSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
    }

    /**
     * Only accepting the confirmation starts the getFlowInfo, saveFlow, startFlow chain.
     */
    public void showToNewFlowDialog(TenderBean tenderBean) {
        showMessageDialog("提示", "是否创建立项流程？", new OnClickListener() {
            @Override
            public void onClick(View view) {
                getFlowInfo(tenderBean);
            }
        }, null);
    }

    private void getFlowInfo(TenderBean tenderBean) {
        // Reset at the start so a false left by an earlier run cannot suppress this run's
        // completion handling.
        fail = true;
        mViewModel.getFlowInfo().observe(
                this,
                listResource -> listResource.handler(new OnCallback<List<Map<String, Object>>>() {


                    @Override
                    public void onSuccess(List<Map<String, Object>> data) {
                        try {
                            if (data != null && data.size() > 0) {
                                Map<String, Object> stringObjectMap = data.get(0);
                                // Only the first record is used. proc_status is cast to Double
                                // before intValue, so a null or non-Double value throws, is caught
                                // below and gives the same failure toast; only status 1 continues.
                                if (((Double)stringObjectMap.get("proc_status")).intValue() == 1){
                                    // Cleared before saveFlow, so this step's onCompleted leaves
                                    // completion handling to the save step.
                                    fail = false;
                                    saveFlow(tenderBean, stringObjectMap);
                                } else {
                                    ToastUtil.showToast(getContext(), "获取流程失败！");
                                }
                            } else {
                                ToastUtil.showToast(getContext(), "获取流程失败！");
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            ToastUtil.showToast(getContext(), "获取流程失败！");
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Runs the base completion only when the chain ended at this step.
                        if (fail){
                            super.onCompleted();
                        }
                    }
                })
        );
    }

    private void saveFlow(TenderBean tenderBean, Map<String, Object> flowInfo) {
        // A random UUID with its hyphens removed, 32 hex characters. The same id goes to
        // saveFlowInfo and startFlow, so both requests name one transaction.
        String tradeId = UUID.randomUUID().toString().replace("-", "");
        mViewModel.saveFlowInfo(tenderBean, tradeId, flowInfo).observe(
                this,
                mapResource -> mapResource.handler(new OnCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        // Starts the flow only after the save succeeds; fail turns false so
                        // startFlow's callback, whose onCompleted is not overridden, does the
                        // completion handling.
                        startFlow(tenderBean, tradeId, flowInfo);
                        fail = false;
                    }

                    @Override
                    public void onError(Throwable t) {
                        // An error or failure sets fail back to true, so this step's onCompleted
                        // runs the base completion handling.
                        super.onError(t);
                        fail = true;
                    }

                    @Override
                    public void onFailure(String status, String errorMessage) {
                        super.onFailure(status, errorMessage);
                        fail = true;
                    }

                    @Override
                    public void onCompleted() {
                        if (fail){
                            super.onCompleted();
                        }
                    }
                })
        );
    }

    private void startFlow(TenderBean tenderBean, String tradeId, Map<String, Object> flowInfo) {
        mViewModel.startFlow(tenderBean, tradeId, flowInfo).observe(
                this,
                mapResource -> mapResource.handler(new OnCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        ToastUtil.showToast(getContext(), "创建立项流程成功！");
                    }
                })
        );
    }


    /**
     * After the base completion it stops the gesture that matches the page: when pageNum is 1 the
     * pull-down refresh stops, and any later page stops load-more.
     */
    public abstract class OnTenderCallback<T> extends OnCallback<T> {

        @Override
        public void onCompleted() {
            super.onCompleted();
            if (xRefreshView != null) {
                if (pageNum == 1) {
                    xRefreshView.stopRefresh();
                } else {
                    xRefreshView.stopLoadMore();
                }
            }
        }
    }

}
