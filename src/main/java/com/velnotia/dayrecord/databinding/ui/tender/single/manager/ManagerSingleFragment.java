/*
 * Lists tender records for one status tab in the manager version of the single-info screen, adding
 * batch selection and tab-dependent dialogs on top of the shared base fragment. On the REMIND_TODO
 * tab the multi-edit view is shown. There, submit sends every selected bean to the view model's
 * noAndYesRemind and reloads the list once the request succeeds. Button handlers pick dialogs by
 * tab: REMIND_TODO rows get the remind(false) and not-remind dialogs, and every other tab gets
 * remind(true) and cancel-remind. getData loads a page for the tab's type number and converts the
 * raw maps into TenderBean rows.
 */
package com.velnotia.dayrecord.databinding.ui.tender.single.manager;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnotia.dayrecord.databinding.FragmentDatabindingTenderBiddingInfoBinding;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.tender.EmTenderStatusTab;
import com.velnotia.dayrecord.databinding.bean.tender.TenderBean;
import com.velnotia.dayrecord.databinding.ui.tender.adapter.TenderAdapter;
import com.velnotia.dayrecord.databinding.ui.tender.single.SingleInfoFragment;
import com.velnotia.dayrecord.databinding.ui.tender.single.SingleInfoViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ManagerSingleFragment extends SingleInfoFragment<SingleInfoViewModel, FragmentDatabindingTenderBiddingInfoBinding> {

    @Override
    public void initMutilEditView() {
        // Base setup runs first, so the visibility chosen below for the current tab is what the
        // view ends up with.
        super.initMutilEditView();
        if (currTabStatus == EmTenderStatusTab.REMIND_TODO)
            showMutiEditView(true);
        else showMutiEditView(false);
    }

    @Override
    public void submit() {
        // The base submit runs before the selection is gathered. Every row whose isSelect flag is
        // set goes into the request, and an empty list is still sent.
        super.submit();
        List<TenderBean> selectData = new ArrayList<>();
        // The scan covers every adapter position, so selected rows from all loaded pages are
        // included.
        for (int i=0; i<tenderAdapter.getItemCount(); i++){
            TenderBean bean = tenderAdapter.getData().get(i);
            if (bean.isSelect())
                selectData.add(bean);
        }
        mViewModel.noAndYesRemind(selectData).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> mapResource) {
                mapResource.handler(new OnTenderCallback<Map<String, Object>>(){
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        // Once the server accepts the change, refreshData reloads the list.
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
            public void onFirstClick(TenderBean tenderBean) {
                // The flag passed to showRemindDialog is false only on REMIND_TODO and true on
                // every other tab.
                if (currTabStatus == EmTenderStatusTab.REMIND_TODO)
                    showRemindDialog(tenderBean, false);
                else showRemindDialog(tenderBean, true);
            }

            @Override
            public void onSecondClick(TenderBean tenderBean) {
                // On REMIND_TODO the second button opens the not-remind dialog. Elsewhere it opens
                // the cancel-remind dialog instead.
                if (currTabStatus == EmTenderStatusTab.REMIND_TODO)
                    showNotRemindDialog(tenderBean);
                else showCancelRemindDialog(tenderBean);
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

        // The result is observed with this fragment as lifecycle owner. Only success is handled
        // here, and other outcomes go through OnTenderCallback's defaults.
        mViewModel.getTenderList(typeNo,pageNum).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> mapResource) {
                mapResource.handler(new OnTenderCallback<Map<String, Object>>(){
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        List<Map<String,Object>> tenderList = (List<Map<String, Object>>) data.get("tenderInfo");
                        // A null or empty list on a later page reports the no-more-data message.
                        // On page 1 it shows the no-data layout.
                        if (tenderList==null || tenderList.size()<=0){
                            if (pageNum>1)
                                getDataError("没有更多数据了！");
                            else showNoDataLayout();
                        } else {
                            // The maps are round-tripped through JSON so Gson can bind them to
                            // TenderBean. Three maps yield three beans.
                            Gson gson = new Gson();
                            String jsonStr = gson.toJson(tenderList);
                            List<TenderBean> beanList = gson.fromJson(jsonStr, new TypeToken<ArrayList<TenderBean>>(){}.getType());
                            // The first page replaces the rows. Any later page is added after the
                            // last existing row, so with 10 rows shown the new ones start at index
                            // 10.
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
