/*
 * Lists tender records for one status tab in the seller version of the single-info screen, built
 * on the shared base fragment that holds the paging state, adapter and dialogs. The adapter's
 * three buttons trigger the remind dialog (always with false), the not-remind dialog and the
 * move-department action. getData requests the current page for the tab's type number. It then
 * turns the returned tenderInfo maps into TenderBean objects, replacing the list on page 1 and
 * appending on later pages.
 */
package com.velnotia.dayrecord.databinding.ui.tender.single.seller;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnotia.dayrecord.databinding.FragmentDatabindingTenderBiddingInfoBinding;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.tender.TenderBean;
import com.velnotia.dayrecord.databinding.ui.tender.adapter.TenderAdapter;
import com.velnotia.dayrecord.databinding.ui.tender.single.SingleInfoFragment;
import com.velnotia.dayrecord.databinding.ui.tender.single.SingleInfoViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SellerSingleFragment extends SingleInfoFragment<SingleInfoViewModel, FragmentDatabindingTenderBiddingInfoBinding> {

    @Override
    public void initAdapter() {
        // Each button forwards the row's bean to a base-class action. A plain tap on the row is
        // ignored.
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
        // status code of the current tab sent with the list request
        String typeNo = "";
        switch (currTabStatus){
            case REMIND_TODO:
                typeNo = "120";
                break;
            case REMIND_FOLLOW:
                typeNo = "110";
                break;
            case NOT_REMIND:
                typeNo = "800";
                break;
        }

        // The observer follows this fragment's lifecycle. Failures are left to OnTenderCallback,
        // since only onSuccess is overridden.
        mViewModel.getTenderList(typeNo,pageNum).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> mapResource) {
                mapResource.handler(new OnTenderCallback<Map<String, Object>>(){
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        List<Map<String,Object>> tenderList = (List<Map<String, Object>>) data.get("tenderInfo");
                        // An empty or missing list past page 1 calls getDataError with the
                        // no-more-data text. On page 1 it shows the no-data layout.
                        if (tenderList==null || tenderList.size()<=0){
                            if (pageNum>1)
                                getDataError("没有更多数据了！");
                            else showNoDataLayout();
                        } else {
                            // Converting the maps to JSON and back lets Gson fill TenderBean
                            // fields from the loosely typed response.
                            Gson gson = new Gson();
                            String jsonStr = gson.toJson(tenderList);
                            List<TenderBean> beanList = gson.fromJson(jsonStr, new TypeToken<ArrayList<TenderBean>>(){}.getType());
                            // Page 1 replaces the shown rows. Later pages are added at the end,
                            // for example at index 15 when 15 rows are already shown.
                            if (pageNum==1)
                                tenderAdapter.refreshData(beanList);
                            else tenderAdapter.addItems(beanList,tenderAdapter.getData().size());
                        }
                    }
                });
            }
        });
    }

}
