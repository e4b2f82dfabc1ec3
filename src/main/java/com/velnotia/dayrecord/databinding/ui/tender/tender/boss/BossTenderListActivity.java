/*
 * Lists the tenders of one project type in one status, optionally narrowed to one reason, and lets
 * the boss act on them one at a time or in a batch. processLogic reads the extras set by
 * BossTenderInfoFragment or TenderReasonActivity and builds the title from them. It then sets up
 * batch editing, adds an AREA/HAN tab row only for SHIBOSS users, and calls super.processLogic
 * last. getData passes status, project type, reason name, current tab value and page number to
 * getBossTenderList. Page 1 replaces the rows and later pages append to them. onResume refreshes
 * the tab counts through getTabNum. Row buttons open BossOperationActivity for a result, or send
 * the tender to askFei after a confirmation dialog.
 */
package com.velnotia.dayrecord.databinding.ui.tender.tender.boss;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnotia.dayrecord.databinding.ActivityDatabindingTenderTenderListBinding;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.tender.EmOperationProjectType;
import com.velnotia.dayrecord.databinding.bean.tender.EmOperationReason;
import com.velnotia.dayrecord.databinding.bean.tender.EmOperationType;
import com.velnotia.dayrecord.databinding.bean.tender.EmTenderStatusTab;
import com.velnotia.dayrecord.databinding.bean.tender.EmUserType;
import com.velnotia.dayrecord.databinding.bean.tender.TenderBean;
import com.velnotia.dayrecord.databinding.bean.tender.TenderOperationBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.common.GlobalParams;
import com.velnotia.dayrecord.databinding.ui.tender.adapter.TenderAdapter;
import com.velnotia.dayrecord.databinding.ui.tender.base.BaseTenderActivity;
import com.velnotia.dayrecord.databinding.ui.tender.tender.TenderInfoViewModel;
import com.velnotia.dayrecord.databinding.ui.tender.tender.TenderListActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BossTenderListActivity extends TenderListActivity<TenderInfoViewModel, ActivityDatabindingTenderTenderListBinding> {

    private EmOperationProjectType emOperationProjectType;//项目类型
    /**
     * The default UNDO is always overwritten from the intent in processLogic.
     */
    private EmTenderStatusTab emTenderStatusTab = EmTenderStatusTab.UNDO;//查询的状态
    /**
     * TEST stays in place when no reason extra arrives. Its name is still sent to
     * getBossTenderList and getBossTabNum.
     */
    private EmOperationReason emOperationReason = EmOperationReason.TEST;//查询的状态子集

    private List<EmTenderStatusTab> tabStatusList = new ArrayList<>();
    /**
     * Users who are not SHIBOSS never get the tab row, so HAN is always the value they send. For
     * SHIBOSS users, initStatusTabView switches this to AREA.
     */
    private EmTenderStatusTab currTabStatus = EmTenderStatusTab.HAN;//当前选择的 tab

    @Override
    protected void processLogic() {
        // The intent values are parsed before initMutilEditView runs, because that method reads
        // emTenderStatusTab.
        emOperationProjectType = EmOperationProjectType.getByValue(getIntent().getStringExtra(Constants.INTENT_DATA_TENDER_PROJECT_TYPE));
        emTenderStatusTab = EmTenderStatusTab.getByValue(getIntent().getStringExtra(Constants.INTENT_DATA_TENDER_STATUS));
        String operationReason = getIntent().getStringExtra(Constants.INTENT_DATA_TENDER_OPERATION_REASON);
        String title = "";
        // With no reason extra, the title reads "<status name>(<project type name>)". With a
        // reason extra, the reason's name replaces the status name.
        if(TextUtils.isEmpty(operationReason)){
            title = emTenderStatusTab.getName() + "(" + emOperationProjectType.getName() + ")";
        }else{
            // TenderReasonActivity passes an EmOperationReason name as this extra, so getByName
            // resolves it back to the enum.
            emOperationReason = EmOperationReason.getByName(operationReason);
            title = emOperationReason.getName() + "(" + emOperationProjectType.getName() + ")";
        }
        setxRefreshView(binding.xRefreshListView);
        setRlNoData(binding.rlNoData);
        setTitle(title);
        //初始化批量编辑视图
        initMutilEditView();
        //初始化类型切换的tab
        if(GlobalParams.user.getEmUserType() == EmUserType.SHIBOSS){
            initStatusTabView();
        }
        super.processLogic();
    }

    @Override
    public void initMutilEditView() {
        super.initMutilEditView();
        if(emTenderStatusTab == EmTenderStatusTab.TODO){
            showMutiEditView(true);
        }else{
            showMutiEditView(false);
        }
    }

    @Override
    public void submit() {
        // super.submit runs first, and then every selected row across the adapter is collected.
        super.submit();
        List<TenderBean> selectList = new ArrayList<>();
        for (int i = 0; i < tenderAdapter.getItemCount(); i++) {
            TenderBean tenderBean = tenderAdapter.getData().get(i);
            if(tenderBean.isSelect()){
                selectList.add(tenderBean);
                // isrefuse "1" is the value BossOperationActivity uses for UNSIGN. For those rows,
                // the reason and remark are copied from the first operation entry whose operation
                // equals the literal below. Every other selected row gets its assignId copied into
                // sellerUserId. These edits change the beans held by the adapter in place.
                if("1".equals(tenderBean.getIsrefuse())){
                    for (TenderOperationBean tenderOperationBean : tenderBean.getTenderOperationBeanList()) {
                        if("不投标".equals(tenderOperationBean.getOperation())){
                            tenderBean.setReason(tenderOperationBean.getReason());
                            tenderBean.setRemark(tenderOperationBean.getRemark());
                            break;
                        }
                    }
                }else {
                    tenderBean.setSellerUserId(tenderBean.getAssignId());
                }
            }
        }
        // The list is sent even when nothing is selected. A successful reply reloads the list.
        mViewModel.bossOperate(selectList).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> resource) {
                resource.handler(new OnTenderCallback<Map<String, Object>>() {

                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        refreshData();
                    }
                });
            }
        });
    }

    /**
     * Tabs are added and the first one is selected before the listener is attached. As a result,
     * this initial selection does not trigger refreshData.
     */
    private void initStatusTabView() {
        tabStatusList.clear();
        tabStatusList.add(EmTenderStatusTab.AREA);
        tabStatusList.add(EmTenderStatusTab.HAN);
        currTabStatus = tabStatusList.get(0);

        binding.tabLayout.setVisibility(View.VISIBLE);
        binding.tabLayout.removeAllTabs();
        for (EmTenderStatusTab emTenderStatusTab : tabStatusList) {
            String name = emTenderStatusTab.getName();
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(name + ""));
        }
        TabLayout.Tab tabAt = binding.tabLayout.getTabAt(0);
        if (null != tabAt) {
            tabAt.select();
        }
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Tab positions match tabStatusList indexes because the tabs were added in list
                // order. For example, position 1 maps to HAN.
                currTabStatus = tabStatusList.get(position);
                refreshData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    @Override
    public void initAdapter() {
        initDataAdapter(emTenderStatusTab, new TenderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TenderBean tenderBean) {

            }

            @Override
            public void onFirstClick(TenderBean tenderBean) {
                // The first button opens BossOperationActivity with SIGN and the tapped bean,
                // under the SIGN request code.
                if(emTenderStatusTab == EmTenderStatusTab.TODO){
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.INTENT_DATA_TENDER_OPERATION_TYPE, EmOperationType.SIGN.getValue());
                    bundle.putSerializable(Constants.INTENT_DATA_TENDER, tenderBean);
                    startActivityForResult(BossOperationActivity.class, bundle, Constants.REQUEST_CODE_TENDER_OPERATION_SIGN);
                }
            }

            @Override
            public void onSecondClick(TenderBean tenderBean) {
                // The second button opens the same screen with UNSIGN, under its own request code.
                if(emTenderStatusTab == EmTenderStatusTab.TODO){
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.INTENT_DATA_TENDER_OPERATION_TYPE, EmOperationType.UNSIGN.getValue());
                    bundle.putSerializable(Constants.INTENT_DATA_TENDER, tenderBean);
                    startActivityForResult(BossOperationActivity.class, bundle, Constants.REQUEST_CODE_TENDER_OPERATION_UNSING);
                }
            }

            @Override
            public void onThirdClick(TenderBean tenderBean) {
                if(emTenderStatusTab == EmTenderStatusTab.TODO && GlobalParams.user.getEmUserType() == EmUserType.SHIBOSS){
                    showMessageDialog("提示", "是否征询陈总意见？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            askFei(tenderBean);
                        }
                    }, null);
                }
            }
        });
    }

    /**
     * @Description 获取某个状态下的投标数据
     */
    @Override
    protected void getData() {

        // The rows are loosely typed maps. Gson serializes them to JSON and parses that back as
        // TenderBean objects so the adapter receives typed beans. Page 1 replaces the rows; later
        // pages are appended after the current last item.
        mViewModel.getBossTenderList(emTenderStatusTab, emOperationProjectType.getValue(), emOperationReason.getName(), currTabStatus.getValue(), pageNum).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> resource) {
                resource.handler(new OnTenderCallback<Map<String, Object>>() {

                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        List<Map> mapList = (List) data.get("tenderInfo");
                        if (mapList != null && mapList.size() > 0) {
                            Gson gson = new Gson();
                            List<TenderBean> tenderBeans = gson.fromJson(gson.toJson(mapList), new TypeToken<ArrayList<TenderBean>>() {
                            }.getType());

                            if(pageNum == 1){
                                tenderAdapter.refreshData(tenderBeans);
                            }else {
                                tenderAdapter.addItems(tenderBeans, tenderAdapter.getData().size());
                            }
                        } else {
                            // An empty reply on a later page shows the "no more data" message. An
                            // empty first page shows the empty layout instead.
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

    @Override
    public void getTabNum() {
        // Tab i is labelled "name(num)" from row i of the reply. Rows beyond the tab count are
        // skipped. For example, three rows with two tabs leave the third row unused.
        mViewModel.getBossTabNum(emTenderStatusTab, emOperationProjectType.getValue(), emOperationReason.getName()).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> resource) {
                resource.handler(new OnTenderCallback<Map<String, Object>>() {

                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        List<Map> mapList = (List) data.get("tenderInfo");
                        int position = 0;
                        for (Map<String, Object> map : mapList) {
                            if (binding.tabLayout.getTabCount() > position) {
                                binding.tabLayout.getTabAt(position).setText(map.get("name") + "(" + map.get("num") + ")");
                            }
                            position++;
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // The refresh or load-more spinner is stopped according to pageNum,
                        // whichever of the two is running.
                        if (null != binding.xRefreshListView) {
                            if (pageNum == 1) {
                                binding.xRefreshListView.stopRefresh();
                            } else {
                                binding.xRefreshListView.stopLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onLoading(String message) {

                    }
                });
            }
        });
    }

    /**
     * Sends the tender through askFei and reloads the list on success.
     */
    private void askFei(TenderBean tenderBean) {
        mViewModel.askFei(tenderBean).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> resource) {
                resource.handler(new OnTenderCallback<Map<String, Object>>() {

                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        refreshData();
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are refreshed on every resume, for example after BossOperationActivity finishes.
        getTabNum();
    }

}
