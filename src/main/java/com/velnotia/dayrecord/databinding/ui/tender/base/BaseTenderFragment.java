/*
 * Fragment counterpart of the activity base that also owns paging. Pull-down resets pageNum to 1,
 * clears the adapter and reloads both data and tab counts; load-more advances pageNum and calls
 * getData. Subclasses implement getData and getTabNum and report failures through getDataError,
 * which steps pageNum back so the failed page is requested again. Like the activity version, it
 * provides the empty-state toggle, detail navigation, a cached two-level department picker for
 * moving a tender, and a date picker helper.
 */
package com.velnotia.dayrecord.databinding.ui.tender.base;

import android.app.DatePickerDialog;
import android.content.Intent;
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
import com.velnotia.dayrecord.databinding.base.BaseFragment;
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
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public abstract class BaseTenderFragment <VM extends TenderViewModel, VDB extends ViewDataBinding> extends BaseFragment<VM, VDB> {

    public TenderAdapter tenderAdapter;
    /**
     * 1-based page index; getData implementations read it, and OnTenderCallback uses it to choose
     * which refresh state to stop.
     */
    protected int pageNum = 1;

    private List<DepartmentBean> departmentBeanList;

    private RelativeLayout rlNoData;
    private XRefreshView xRefreshView;

    /**
     * 初始化刷新控件
     *
     * @param xRefreshView 刷新控件
     */
    protected void initXRefreshView(XRefreshView xRefreshView) {
        this.xRefreshView = xRefreshView;
        // Must be called before the gestures do anything; pull-down goes to refreshData and
        // load-more to loadMoreData.
        this.xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                refreshData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                loadMoreData();
            }
        });
    }

    /**
     * Empties the list, returns to page 1, then reloads both the data and the tab counts.
     */
    protected void refreshData() {
        hideNoDataLayout();
        if (tenderAdapter != null) {
            tenderAdapter.refreshData(new ArrayList<>());
        }
        pageNum = 1;
        getData();
        getTabNum();
    }

    /**
     * Example: on page 2 a load-more requests page 3; if that fails, getDataError sets pageNum
     * back to 2.
     */
    protected void loadMoreData() {
        hideNoDataLayout();
        pageNum++;
        getData();
    }

    protected abstract void getData();



    @Override
    public void showMessageDialog(String title, String message, View.OnClickListener okClickListener, View.OnClickListener cancelClickListener) {
        DialogUtil.showMessageDialog(getContext(), title, message, okClickListener, cancelClickListener);
    }

    public void setRlNoData(RelativeLayout rlNoData) {
        this.rlNoData = rlNoData;
    }

    public void getDataError(String errorMsg) {
        ToastUtils.shortToast(errorMsg);
        // Never drops below 1. A failed first page stays at 1, and a failed page 3 returns to 2,
        // so the next load-more requests 3 again.
        if (pageNum > 1) {
            pageNum--;
        }
        xRefreshView.stopRefresh();
        xRefreshView.stopLoadMore();
    }

    public void showNoDataLayout() {
        if (rlNoData != null){
            // Posted so the visibility change runs on the UI thread; it shows the empty layout and
            // hides the list.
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

    public void hideNoDataLayout() {
        if (rlNoData != null){
            // Mirror of showNoDataLayout, also posted to the UI thread.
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
     * Same checks and extras as the activity version, using the host activity as the Intent
     * context.
     */
    public void goInfo(TenderBean tenderBean, int position) {
        if (TextUtils.isEmpty(tenderBean.getWebsite())) {
            ToastUtils.shortToast("为获取到详情地址，请刷新重试！");
            return;
        }
        Intent intent = new Intent(getActivity(), NewTenderInfoActivity.class);
        intent.putExtra("url", tenderBean.getWebsite());
        intent.putExtra("tenderId", tenderBean.getUuid());
        intent.putExtra("position", position);
        startActivityForResult(intent, Constants.REQUEST_CODE_TENDER_INFO);
    }

    /**
     * Forwards the current, earliest and latest dates unchanged to DialogUtil.
     */
    public void showDatePickerDialog(Calendar cal, Calendar startCal, Calendar endCal, DatePickerDialog.OnDateSetListener onDateSetListener) {
        DialogUtil.showDatePickerDialog(getContext(), cal, startCal, endCal, onDateSetListener);
    }

    //转移专业
    public void moveDepartment(TenderBean tenderBean) {
        //得到公司的专业
        getDepartments(tenderBean);
    }

    /**
     * Fetches and caches only when the cache is null or empty, and opens the picker only for a
     * non-empty result.
     */
    private void getDepartments(TenderBean tenderBean) {
        if (departmentBeanList == null || departmentBeanList.size() == 0) {
            mViewModel.getDepartmentList().observe(
                    this,
                    mapResource -> mapResource.handler(new OnTenderCallback<Map<String, Object>>() {
                        @Override
                        public void onSuccess(Map<String, Object> data) {
                            List<Map<String, Object>> areaMaps = (List<Map<String, Object>>) data.get("areaInfo");
                            Gson gson = new Gson();
                            // A missing "areaInfo" round-trips through Gson as null, so no dialog
                            // opens.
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

    private void showMoveDialog(TenderBean tenderBean) {
        CustomDialog myDialog = new CustomDialog(getContext());
        // The cached beans keep their flags between openings, so all are cleared and index 0 is
        // marked; the list must be non-empty.
        for (int i = 0; i < departmentBeanList.size(); i++) {
            departmentBeanList.get(i).setSelect(false);
        }
        departmentBeanList.get(0).setSelect(true);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_databinding_department, null);
        DialogDatabindingDepartmentBinding binding = DataBindingUtil.bind(view);
        DepartmentAdapter areaAdapter = new DepartmentAdapter(getContext(), new ArrayList<>());
        areaAdapter.refreshData(departmentBeanList.get(0).getObjInfo());
        // The picker closes right after an entry is chosen, and the move runs only if the
        // confirmation is accepted.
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
            // Single selection within the department list, then the entry list shows the clicked
            // department's objInfo.
            for (int i = 0; i < departmentAdapter.getItemCount(); i++) {
                departmentAdapter.getData().get(i).setSelect(false);
            }
            t.setSelect(true);
            areaAdapter.refreshData(t.getObjInfo());
        });
        binding.rvDepartment.setAdapter(departmentAdapter);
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

    private void moveTender(TenderBean tenderBean, DepartmentBean t) {
        mViewModel.changeDepartment(tenderBean, t.getObjName()).observe(
                this,
                mapResource -> mapResource.handler(new OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        ToastUtil.showToast(getContext(), "转移成功");
                        // Removes the row at the index indexOf finds, then reloads tab counts.
                        tenderAdapter.removeItem(tenderAdapter.getData().indexOf(tenderBean));
                        getTabNum();
                    }
                })
        );

    }

    /**
     * The subclass reloads tab counts; called by refreshData and after a successful move.
     */
    protected abstract void getTabNum();

    /**
     * After the base completion it stops pull-down refresh when pageNum is 1 and load-more for any
     * later page.
     */
    public abstract class OnTenderCallback<T> extends BaseFragment<VM, VDB>.OnCallback<T> {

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
