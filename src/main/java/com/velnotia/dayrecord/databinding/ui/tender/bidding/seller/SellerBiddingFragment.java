/*
 * Shows the tender list for the seller role. initAdapter maps each row's three buttons to the
 * inherited remind, not-remind and move-department actions, and getData requests one page for the
 * current tab. On success the raw "tenderInfo" entries are converted into TenderBean objects. They
 * then either replace the adapter contents or are appended to them, depending on the inherited
 * pageNum read when the result arrives. Empty results end paging or show the empty-state layout.
 */
package com.velnotia.dayrecord.databinding.ui.tender.bidding.seller;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnotia.dayrecord.databinding.FragmentDatabindingTenderBiddingInfoBinding;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.tender.TenderBean;
import com.velnotia.dayrecord.databinding.ui.tender.adapter.TenderAdapter;
import com.velnotia.dayrecord.databinding.ui.tender.bidding.BiddingInfoFragment;
import com.velnotia.dayrecord.databinding.ui.tender.bidding.BiddingInfoViewModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 销售的标讯列表
 */
public class SellerBiddingFragment extends BiddingInfoFragment<BiddingInfoViewModel, FragmentDatabindingTenderBiddingInfoBinding> {

    @Override
    public void initAdapter() {
        // Buttons are dispatched by position: the first opens the remind dialog with false as its
        // flag, the second the not-remind dialog, and the third moves the tender to another
        // department; a plain row tap is ignored.
        initDataAdapter(new TenderAdapter.OnItemClickListener() {
            @Override
            public void onFirstClick(TenderBean tenderBean) {
                showRemindDialog(tenderBean, false);
            }

            @Override
            public void onSecondClick(TenderBean tenderBean) {
                showNotRemindDialog(tenderBean);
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
        // The three tabs each send their own status code; a tab outside these cases keeps the
        // default assigned above.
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
                        // The map holds untyped values, so this cast is unchecked and the entry
                        // can be null or empty, covered by the check below.
                        List<Object> tenderInfo = (List<Object>) data.get("tenderInfo");
                        if (tenderInfo != null && tenderInfo.size() > 0) {
                            Gson gson = new Gson();
                            // Writing the generic maps back to JSON and parsing with the TypeToken
                            // yields real TenderBean instances; the anonymous subclass keeps
                            // ArrayList<TenderBean> available at runtime despite erasure.
                            String temp = gson.toJson(tenderInfo);
                            Type type = new TypeToken<ArrayList<TenderBean>>() {
                            }.getType();
                            List<TenderBean> list = gson.fromJson(temp, type);
                            // The first page replaces the rows; a later page is inserted at the
                            // current size, e.g. position 60 when 60 rows are already listed.
                            if (pageNum == 1) {
                                tenderAdapter.refreshData(list);
                            } else {
                                tenderAdapter.addItems(list, tenderAdapter.getData().size());
                            }
                        } else {
                            // Nothing returned past page 1 reports that there is no more data;
                            // nothing on page 1 switches to the empty-state layout.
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
