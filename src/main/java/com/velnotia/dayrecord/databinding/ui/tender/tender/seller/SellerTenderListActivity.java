/*
 * Lists one EmSellerTenderType of seller tenders, chosen by the project type string in the
 * launching intent. TODAY tenders load through getSellerTenderList and offer sign, unsign and
 * move-department actions. Sign and unsign run in SellerOperationActivity and come back through
 * onActivityResult. Every other type loads through getSellerTenderListBack, and its first action
 * confirms the tender directly; BACK also gets a header button that confirms every loaded row.
 * Confirmed rows leave the adapter, and confirming or signing a single tender ends with the new
 * flow dialog.
 */
package com.velnotia.dayrecord.databinding.ui.tender.tender.seller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnotia.dayrecord.databinding.ActivityDatabindingTenderTenderListBinding;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.tender.EmOperationType;
import com.velnotia.dayrecord.databinding.bean.tender.EmSellerTenderType;
import com.velnotia.dayrecord.databinding.bean.tender.EmTenderStatusTab;
import com.velnotia.dayrecord.databinding.bean.tender.TenderBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.tender.adapter.TenderAdapter;
import com.velnotia.dayrecord.databinding.ui.tender.tender.TenderInfoViewModel;
import com.velnotia.dayrecord.databinding.ui.tender.tender.TenderListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SellerTenderListActivity extends TenderListActivity<TenderInfoViewModel, ActivityDatabindingTenderTenderListBinding> {

    /**
     * Set once in processLogic from the intent. initAdapter, getData and the click handlers read
     * it to choose endpoints and actions.
     */
    private EmSellerTenderType emSellerTenderType;

    @Override
    protected void processLogic() {
        // Resolved before super.processLogic() so it is already set if the base setup calls
        // initAdapter or getData, both of which read it.
        emSellerTenderType = EmSellerTenderType.getByValue(getIntent().getStringExtra(Constants.INTENT_DATA_TENDER_SELLER_TYPE));
        super.processLogic();
        setTitle(emSellerTenderType.getName());
        if (emSellerTenderType == EmSellerTenderType.BACK) {
            setRight("全部确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A copy of the loaded rows is sent, so the list given to confirm, and later
                    // to removeItems, is a separate collection from the adapter's own data.
                    ArrayList<TenderBean> beans = new ArrayList<>(tenderAdapter.getData());
                    confirm(beans);
                }
            });
        }
    }

    @Override
    public void initAdapter() {
        initDataAdapter(EmTenderStatusTab.TODO, new TenderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TenderBean item) {

            }

            @Override
            public void onFirstClick(TenderBean item) {
                // TODAY opens the operation screen in sign mode under the sign request code. Other
                // types confirm this tender at once, and because that list holds one entry,
                // success also shows the new flow dialog.
                if (emSellerTenderType == EmSellerTenderType.TODAY) {
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.INTENT_DATA_TENDER_OPERATION_TYPE, EmOperationType.SIGN.getValue());
                    bundle.putSerializable(Constants.INTENT_DATA_TENDER, item);
                    startActivityForResult(SellerOperationActivity.class, bundle, Constants.REQUEST_CODE_TENDER_OPERATION_SIGN);
                } else {
                    List<TenderBean> list = new ArrayList<>();
                    list.add(item);
                    confirm(list);
                }
            }

            @Override
            public void onSecondClick(TenderBean item) {
                // The second and third actions only act for TODAY. For other types they do
                // nothing.
                if (emSellerTenderType == EmSellerTenderType.TODAY) {
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.INTENT_DATA_TENDER_OPERATION_TYPE, EmOperationType.UNSIGN.getValue());
                    bundle.putSerializable(Constants.INTENT_DATA_TENDER, item);
                    startActivityForResult(SellerOperationActivity.class, bundle, Constants.REQUEST_CODE_TENDER_OPERATION_UNSING);
                }
            }

            @Override
            public void onThirdClick(TenderBean item) {
                if (emSellerTenderType == EmSellerTenderType.TODAY) {
                    moveDepartment(item);
                }
            }
        });
        // The type is passed on after initDataAdapter has created tenderAdapter.
        tenderAdapter.setEmSellerTenderType(emSellerTenderType);
    }

    @Override
    protected void getData() {
        // One callback serves both endpoints, so both replies must carry a "tenderInfo" list. Page
        // 1 replaces the rows, later pages append, and an empty reply either ends paging or shows
        // the no-data view.
        OnTenderCallback<Map<String, Object>> onTenderCallback = new OnTenderCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> data) {
                List<Map<String, Object>> tenderInfo = (List<Map<String, Object>>) data.get("tenderInfo");
                if (tenderInfo != null && tenderInfo.size() > 0) {
                    Gson gson = new Gson();
                    ArrayList<TenderBean> itemList = gson.fromJson(gson.toJson(tenderInfo), new TypeToken<ArrayList<TenderBean>>() {
                    }.getType());
                    if (pageNum == 1) {
                        tenderAdapter.refreshData(itemList);
                    } else {
                        tenderAdapter.addItems(itemList, tenderAdapter.getData().size());
                    }
                } else {
                    if (pageNum > 1) {
                        //没有更多数据了
                        getDataError("没有更多数据了！");
                    } else {
                        //没有数据
                        showNoDataLayout();
                    }
                }
            }
        };
        // TODAY is the only type that uses getSellerTenderList. BACK and every other type go
        // through getSellerTenderListBack.
        if (emSellerTenderType == EmSellerTenderType.TODAY) {
            mViewModel.getSellerTenderList(pageNum).observe(this, new Observer<Resource<Map<String, Object>>>() {
                @Override
                public void onChanged(Resource<Map<String, Object>> mapResource) {
                    mapResource.handler(onTenderCallback);
                }
            });
        } else {
            mViewModel.getSellerTenderListBack(pageNum).observe(this, new Observer<Resource<Map<String, Object>>>() {
                @Override
                public void onChanged(Resource<Map<String, Object>> mapResource) {
                    mapResource.handler(onTenderCallback);
                }
            });
        }
    }

    //确认
    private void confirm(List<TenderBean> list) {
        mViewModel.sellerConfirm(list).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> mapResource) {
                mapResource.handler(new OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        // Rows are removed only after the server accepts the confirmation, and if
                        // that empties the list the no-data view appears. The dialog needs exactly
                        // one item, so confirming three rows through the header button shows none.
                        tenderAdapter.removeItems(list);
                        if (tenderAdapter.getData().isEmpty()) {
                            showNoDataLayout();
                        }
                        if (list.size() == 1) {
                            showToNewFlowDialog(list.get(0));
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, and any request code other than sign, get only the base
        // handling. An unsign result therefore leaves this list unchanged here.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == Constants.REQUEST_CODE_TENDER_OPERATION_SIGN) {
            try {
                // Shows the new flow dialog for the tender returned by SellerOperationActivity.
                // Any failure, such as a null result intent, is printed and ignored.
                showToNewFlowDialog((TenderBean) data.getSerializableExtra(Constants.INTENT_DATA_TENDER));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
