/*
 * Shows the tender list for the manager role, where only the to-do tab allows selecting several
 * tenders and submitting them together. initMutilEditView runs the base setup, then shows or hides
 * the multi-edit view by tab. submit gathers the checked rows from the adapter, sends them through
 * noAndYesRemind and reloads the list on success. The row buttons change meaning with the tab.
 * getData fetches one page per tab status code, replacing the list on page 1 and appending on
 * later pages.
 */
package com.velnotia.dayrecord.databinding.ui.tender.bidding.manager;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnotia.dayrecord.databinding.FragmentDatabindingTenderBiddingInfoBinding;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.tender.EmTenderStatusTab;
import com.velnotia.dayrecord.databinding.bean.tender.TenderBean;
import com.velnotia.dayrecord.databinding.ui.tender.adapter.TenderAdapter;
import com.velnotia.dayrecord.databinding.ui.tender.bidding.BiddingInfoFragment;
import com.velnotia.dayrecord.databinding.ui.tender.bidding.BiddingInfoViewModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 标讯主管的标讯列表
 * 只有待办页签可以多选，批量提交选中的标讯
 */
public class ManagerBiddingFragment extends BiddingInfoFragment<BiddingInfoViewModel, FragmentDatabindingTenderBiddingInfoBinding> {

    @Override
    public void initMutilEditView() {
        // The base setup runs first; then the multi-edit view is shown on the to-do tab and hidden
        // on every other tab.
        super.initMutilEditView();
        if (currTabStatus == EmTenderStatusTab.REMIND_TODO) {
            showMutiEditView(true);
        } else {
            showMutiEditView(false);
        }
    }

    @Override
    public void submit() {
        super.submit();
        // Selection is stored on each TenderBean, so the adapter rows are scanned by index and
        // each checked bean is collected; if none is checked, the empty list is still sent.
        List<TenderBean> list = new ArrayList<>();
        for (int i = 0; i < tenderAdapter.getItemCount(); i++) {
            TenderBean tenderBean = tenderAdapter.getData().get(i);
            if (tenderBean.isSelect()) {
                list.add(tenderBean);
            }
        }
        // Only the success callback acts, reloading through refreshData so the rows show the state
        // after the batch was submitted.
        mViewModel.noAndYesRemind(list).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> data) {
                data.handler(new OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        refreshData();
                    }
                });
            }
        });
    }

    @Override
    public void initAdapter() {
        // The first two buttons depend on the tab. On to-do they open the remind dialog with flag
        // false and the not-remind dialog. On any other tab, remind gets flag true and the second
        // button opens the cancel-remind dialog. The third button moves the department on every
        // tab.
        initDataAdapter(new TenderAdapter.OnItemClickListener() {
            @Override
            public void onFirstClick(TenderBean tenderBean) {
                if (currTabStatus == EmTenderStatusTab.REMIND_TODO) {
                    showRemindDialog(tenderBean, false);
                } else {
                    showRemindDialog(tenderBean, true);
                }
            }

            @Override
            public void onSecondClick(TenderBean tenderBean) {
                if (currTabStatus == EmTenderStatusTab.REMIND_TODO) {
                    showNotRemindDialog(tenderBean);
                } else {
                    showCancelRemindDialog(tenderBean);
                }
            }

            @Override
            public void onThirdClick(TenderBean tenderBean) {
                moveDepartment(tenderBean);
            }

            @Override
            public void onItemClick(TenderBean tenderBean) {

            }
        });
    }

    @Override
    protected void getData() {
        // 页签对应的状态码
        String tabStatus = "";
        // Each of the three tabs maps to its own status code; any other tab value keeps the
        // default set above and sends it as is.
        switch (currTabStatus) {
            case REMIND_TODO:
                tabStatus = "120";
                break;
            case NOT_REMIND:
                tabStatus = "800";
                break;
            case REMIND_FOLLOW:
                tabStatus = "110";
                break;
        }
        mViewModel.getTenderList(tabStatus, pageNum).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> data) {
                data.handler(new OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        // The untyped payload makes this an unchecked cast, and the entry may be
                        // absent or empty, which the next check handles.
                        List<Object> tenderInfo = (List<Object>) data.get("tenderInfo");
                        if (tenderInfo != null && tenderInfo.size() > 0) {
                            Gson gson = new Gson();
                            // Re-serializing the generic maps and parsing them with a TypeToken
                            // turns them into typed TenderBean objects, since the anonymous
                            // subclass keeps the element type that erasure would lose.
                            String temp = gson.toJson(tenderInfo);
                            Type type = new TypeToken<ArrayList<TenderBean>>() {
                            }.getType();
                            List<TenderBean> list = gson.fromJson(temp, type);
                            // With pageNum 1 the adapter contents are replaced; with a later page
                            // the new rows go after the existing ones, e.g. from index 40 when 40
                            // rows are loaded.
                            if (pageNum == 1) {
                                tenderAdapter.refreshData(list);
                            } else {
                                tenderAdapter.addItems(list, tenderAdapter.getData().size());
                            }
                        } else {
                            // An empty result beyond page 1 ends paging with a message; an empty
                            // first page shows the empty-state layout.
                            if (pageNum > 1) {
                                getDataError("没有更多数据了！");
                            } else {
                                showNoDataLayout();
                            }
                        }
                    }
                });
            }
        });
    }

}
