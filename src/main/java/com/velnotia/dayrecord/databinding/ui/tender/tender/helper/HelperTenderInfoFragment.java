/*
 * Lists tenders for the helper role by status tab, loads them page by page, and lets the user act
 * on one tender or on a selected batch. getData maps the current tab to a numeric status, loads a
 * page, and either replaces or appends adapter rows. Row buttons open HelperOperationActivity with
 * an operation type that depends on both the button and the tab. submit gathers the selected rows,
 * fills in refusal or assignee fields, and sends them in one helperOperate call, reloading the
 * list on success. The inherited currTabStatus, pageNum and tenderAdapter are state shared by all
 * of these paths.
 */
package com.velnotia.dayrecord.databinding.ui.tender.tender.helper;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnotia.dayrecord.databinding.FragmentDatabindingTenderTenderInfoBinding;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.tender.EmOperationType;
import com.velnotia.dayrecord.databinding.bean.tender.EmTenderStatusTab;
import com.velnotia.dayrecord.databinding.bean.tender.TenderBean;
import com.velnotia.dayrecord.databinding.bean.tender.TenderOperationBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.tender.adapter.TenderAdapter;
import com.velnotia.dayrecord.databinding.ui.tender.tender.TenderInfoFragment;
import com.velnotia.dayrecord.databinding.ui.tender.tender.TenderInfoViewModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HelperTenderInfoFragment extends TenderInfoFragment<TenderInfoViewModel, FragmentDatabindingTenderTenderInfoBinding> {

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        super.processLogic(savedInstanceState);
    }

    @Override
    public void initMutilEditView() {
        super.initMutilEditView();
        if (currTabStatus == EmTenderStatusTab.TODO) {
            showMutiEditView(true);
        } else {
            showMutiEditView(false);
        }
    }

    @Override
    public void submit() {
        super.submit();
        List<TenderBean> tenderBeanList = new ArrayList<>();
        // Walks all adapter rows by index and keeps only those marked selected. If none are
        // selected, helperOperate is still called, with an empty list.
        for (int i = 0; i < tenderAdapter.getItemCount(); i++) {
            //获取到Adapter中dataList
            TenderBean tenderBean = tenderAdapter.getData().get(i);
            if (tenderBean.isSelect()) {
                // Isrefuse "1" marks a refused row. Its reason and remark are copied from the
                // first operation entry whose operation text is "不投标", and the break ignores any
                // later matches. If no entry matches, reason and remark keep their previous
                // values.
                if ("1".equals(tenderBean.getIsrefuse())) {
                    //如果包含不投标/
                    List<TenderOperationBean> tenderOperationBeanList = tenderBean.getTenderOperationBeanList();
                    for (TenderOperationBean tenderOperationBean : tenderOperationBeanList) {
                        if ("不投标".equals(tenderOperationBean.getOperation())) {
                            tenderBean.setReason(tenderOperationBean.getReason());
                            tenderBean.setRemark(tenderOperationBean.getRemark());
                            break;
                        }
                    }
                } else {
                    // Rows not marked refused are treated as assignments: the chosen assignee id
                    // is copied into the seller user id carried by the request.
                    tenderBean.setSellerUserId(tenderBean.getAssignId());
                }
                tenderBeanList.add(tenderBean);
            }
        }


        mViewModel.helperOperate(tenderBeanList).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> map) {

                map.handler(new OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        // On success the list is reloaded so the rows reflect the server's state
                        // after the batch.
                        refreshData();
                    }
                });

            }
        });
    }


    @Override
    public void initAdapter() {
        initDataAdapter(new TenderAdapter.OnItemClickListener() {
            @Override
            public void onFirstClick(TenderBean bean) {
                if (currTabStatus == EmTenderStatusTab.TODO) {
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.INTENT_DATA_TENDER_OPERATION_TYPE, EmOperationType.SIGN.getValue());
                    bundle.putSerializable(Constants.INTENT_DATA_TENDER, bean);
                    startActivity(HelperOperationActivity.class, bundle);
                } else if (currTabStatus == EmTenderStatusTab.DO) {
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.INTENT_DATA_TENDER_OPERATION_TYPE, EmOperationType.ASSIGN.getValue());
                    bundle.putSerializable(Constants.INTENT_DATA_TENDER, bean);
                    startActivity(HelperOperationActivity.class, bundle);
                }
            }

            @Override
            public void onSecondClick(TenderBean bean) {
                if (currTabStatus == EmTenderStatusTab.TODO) {
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.INTENT_DATA_TENDER_OPERATION_TYPE, EmOperationType.UNSIGN.getValue());
                    bundle.putSerializable(Constants.INTENT_DATA_TENDER, bean);
                    startActivity(HelperOperationActivity.class, bundle);
                } else if (currTabStatus == EmTenderStatusTab.DO) {
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.INTENT_DATA_TENDER_OPERATION_TYPE, EmOperationType.CHANGE_TYPE.getValue());
                    bundle.putSerializable(Constants.INTENT_DATA_TENDER, bean);
                    startActivity(HelperOperationActivity.class, bundle);
                }
            }

            @Override
            public void onThirdClick(TenderBean bean) {
                if (currTabStatus == EmTenderStatusTab.TODO) {
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.INTENT_DATA_TENDER_OPERATION_TYPE, EmOperationType.CHANGE_TYPE.getValue());
                    bundle.putSerializable(Constants.INTENT_DATA_TENDER, bean);
                    startActivity(HelperOperationActivity.class, bundle);
                }
            }

            // Tapping the row body does nothing; only the three buttons start operations.
            @Override
            public void onItemClick(TenderBean bean) {
            }
        });
    }


    /**
     * 获取招标数据
     */
    @Override
    protected void getData() {
        int mStatus = 0;
        switch (currTabStatus) {
            case TODO:
                mStatus = 120;
                break;
            case UNDO:
                mStatus = 800;
                break;
            case DO:
                mStatus = 110;
                break;
            case CHANGE_REASON:
                mStatus = 999;
                break;
        }
        mViewModel.getHelperTenderList(mStatus, pageNum).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> map) {

                map.handler(new OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        // The response holds the rows as generic maps under "tenderInfo".
                        // Serializing them back to JSON and parsing with a TypeToken for
                        // ArrayList<TenderBean> turns them into typed beans in one step.
                        List<Map<String, Object>> tenderInfo = (List<Map<String, Object>>) data.get("tenderInfo");
                        if (tenderInfo != null && tenderInfo.size() > 0) {
                            Gson gson = new Gson();
                            String s = gson.toJson(tenderInfo);
                            Type listType = new TypeToken<ArrayList<TenderBean>>() {
                            }.getType();
                            List<TenderBean> tenderBeanList = gson.fromJson(s, listType);
                            // Page 1 replaces all rows, so a refresh drops stale data. Later pages
                            // are appended after the current last row; for example, with 20 rows
                            // loaded, page 2 is inserted starting at position 20.
                            if (pageNum == 1) {
                                tenderAdapter.refreshData(tenderBeanList);
                            } else {
                                tenderAdapter.addItems(tenderBeanList, tenderAdapter.getData().size());
                            }
                        } else {
                            // A missing or empty list while paging means the end: an empty page 3
                            // shows the "no more data" message and keeps the existing rows. On
                            // page 1 it means the tab is empty, so the no-data layout is shown.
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
