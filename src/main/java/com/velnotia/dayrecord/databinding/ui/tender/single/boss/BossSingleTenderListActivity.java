package com.velnotia.dayrecord.databinding.ui.tender.single.boss;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingTenderTenderListBinding;
import com.velnotia.dayrecord.databinding.DialogDatabindingTenderRemindBinding;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.tender.EmOperationProjectType;
import com.velnotia.dayrecord.databinding.bean.tender.EmOperationType;
import com.velnotia.dayrecord.databinding.bean.tender.EmTenderStatusTab;
import com.velnotia.dayrecord.databinding.bean.tender.EmUserType;
import com.velnotia.dayrecord.databinding.bean.tender.OperationBean;
import com.velnotia.dayrecord.databinding.bean.tender.SellerBean;
import com.velnotia.dayrecord.databinding.bean.tender.TenderBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.common.GlobalParams;
import com.velnotia.dayrecord.databinding.ui.tender.SellersActivity;
import com.velnotia.dayrecord.databinding.ui.tender.adapter.OperationAdapter;
import com.velnotia.dayrecord.databinding.ui.tender.adapter.TenderAdapter;
import com.velnotia.dayrecord.databinding.ui.tender.base.BaseTenderActivity;
import com.velnotia.dayrecord.databinding.ui.tender.single.SingleInfoViewModel;
import com.velnotia.dayrecord.databinding.ui.tender.tender.TenderListActivity;
import com.velnotia.dayrecord.databinding.utils.StringUtil;
import com.velnotia.dayrecord.databinding.views.dialog.CustomDialog;
import com.velnotia.dayrecord.databinding.views.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * @Description：老板的单项招标列表
 */
public class BossSingleTenderListActivity extends TenderListActivity<SingleInfoViewModel, ActivityDatabindingTenderTenderListBinding> {

    private EmOperationProjectType emOperationProjectType;//项目类型
    private EmTenderStatusTab emTenderStatusTab;//当前选项卡

    /**
     * Tab positions match indexes in this list, both in onTabSelected and in getTabNum.
     */
    private List<EmTenderStatusTab> tabStatusList = new ArrayList<>();//进入标段列表时可切换的招标状态
    private EmTenderStatusTab currTabStatus = EmTenderStatusTab.HAN;//当前招标状态


    private List<OperationBean> operationBeanList = new ArrayList<>();//提醒的选项
    private OperationAdapter remindOperationAdapter;//提醒弹窗的选项列表


    @Override
    protected void processLogic() {
        emOperationProjectType = EmOperationProjectType.getByValue(getIntent().getStringExtra(Constants.INTENT_DATA_TENDER_PROJECT_TYPE));
        emTenderStatusTab = EmTenderStatusTab.getByValue(getIntent().getStringExtra(Constants.INTENT_DATA_TENDER_STATUS));
        setTitle(emTenderStatusTab.getName() + "(" + emOperationProjectType.getName() + ")");
        // Runs before super.processLogic so currTabStatus already holds the tab default when the
        // base class goes on.
        if (GlobalParams.user.getEmUserType() == EmUserType.SHIBOSS) {
            initStatusTabView();//初始招标状态选择
        }
        super.processLogic();
    }

    @Override
    public void initMutilEditView() {
        super.initMutilEditView();
        if (emTenderStatusTab == EmTenderStatusTab.REMIND_TODO) {
            showMutiEditView(true);//只有待提醒时才有多选
        } else {
            showMutiEditView(false);//其他情况不用多选
        }
    }

    /*一键提醒*/
    @Override
    public void submit() {
        super.submit();
        // Collects every selected row across the whole adapter. An empty selection is still sent.
        List<TenderBean> tenderBeanList = new ArrayList<>();
        for (int position = 0; position < tenderAdapter.getItemCount(); position++) {
            TenderBean tenderBean = tenderAdapter.getData().get(position);
            if (tenderBean.isSelect()) {
                tenderBean.setIsrefuse("2");
                tenderBeanList.add(tenderBean);
            }
        }
        mViewModel.noAndYesRemind(tenderBeanList).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> mapResource) {
                mapResource.handler(new BaseTenderActivity<SingleInfoViewModel, ActivityDatabindingTenderTenderListBinding>.OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> map) {
                        refreshData();
                    }
                });
            }
        });
    }

    @Override
    public void initAdapter() {
        // In REMIND_TODO the first button sets a new reminder and the second declines it. On other
        // tabs they edit or cancel the existing reminder.
        initDataAdapter(emTenderStatusTab, new TenderAdapter.OnItemClickListener() {
            @Override
            public void onFirstClick(TenderBean tenderBean) {
                if (emTenderStatusTab == EmTenderStatusTab.REMIND_TODO) {
                    showRemindDialog(tenderBean, false);
                } else {
                    showRemindDialog(tenderBean, true);
                }
            }

            @Override
            public void onSecondClick(TenderBean tenderBean) {
                if (emTenderStatusTab == EmTenderStatusTab.REMIND_TODO) {
                    showNotRemindDialog(tenderBean);
                } else {
                    showCancelRemindDialog(tenderBean);
                }
            }

            @Override
            public void onItemClick(TenderBean tenderBean) {

            }

            @Override
            public void onThirdClick(TenderBean tenderBean) {

            }
        });
    }

    //在区域招标与HAN两种招标状态之间进行切换
    private void initStatusTabView() {
        tabStatusList.clear();
        tabStatusList.add(EmTenderStatusTab.AREA);
        tabStatusList.add(EmTenderStatusTab.HAN);
        // AREA is the default for SHIBOSS users. For everyone else currTabStatus stays HAN, since
        // this method is not called.
        currTabStatus = tabStatusList.get(0);
        binding.tabLayout.setVisibility(View.VISIBLE);
        binding.tabLayout.removeAllTabs();
        for (EmTenderStatusTab currTab : this.tabStatusList) {
            String tabName = currTab.getName();
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("" + tabName));
        }
        TabLayout.Tab tabAt = binding.tabLayout.getTabAt(0);
        if (tabAt != null) {
            tabAt.select();
        }
        // The listener is added after tab 0 is selected, so that first selection does not trigger
        // refreshData.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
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

    /**
     * The reminder code sent here for each status tab must stay the same as in getTabNum. Tabs
     * other than these three send an empty string.
     */
    @Override
    protected void getData() {
        String isRemind = "";
        switch (emTenderStatusTab) {
            case REMIND_TODO:
                isRemind = "120";
                break;
            case NOT_REMIND:
                isRemind = "800";
                break;
            case REMIND_FOLLOW:
                isRemind = "110";
                break;
        }
        mViewModel.getBossTenderList(isRemind, emOperationProjectType.getValue(), currTabStatus.getValue(), pageNum).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> mapResource) {
                mapResource.handler(new BaseTenderActivity<SingleInfoViewModel, ActivityDatabindingTenderTenderListBinding>.OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> map) {
                        List<Map<String, Object>> tenderInfoList = (List<Map<String, Object>>) map.get("tenderInfo");
                        if (tenderInfoList != null && tenderInfoList.size() > 0) {
                            Gson gson = new Gson();
                            // Gson turns the list of generic maps into TenderBean objects by
                            // writing it out as JSON and reading it back.
                            List<TenderBean> items = gson.fromJson(gson.toJson(tenderInfoList), new TypeToken<ArrayList<TenderBean>>() {
                            }.getType());
                            // Page 1 replaces the list and later pages are appended at its end.
                            if (pageNum == 1) {
                                tenderAdapter.refreshData(items);
                            } else {
                                tenderAdapter.addItems(items, tenderAdapter.getData().size());
                            }
                        } else {
                            // An empty later page only means there is nothing more to load. The
                            // empty-data layout is for an empty first page.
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

    /**
     * Fills in the count on each status tab. Entries from "tenderInfo" are matched to tabs by
     * position, so the server's order must follow tabStatusList (AREA, then HAN). Entries beyond
     * the tab count are skipped.
     */
    @Override
    public void getTabNum() {
        String isRemind = "";
        switch (emTenderStatusTab) {
            case REMIND_TODO:
                isRemind = "120";
                break;
            case NOT_REMIND:
                isRemind = "800";
                break;
            case REMIND_FOLLOW:
                isRemind = "110";
                break;
        }
        mViewModel.getBossTabNum(isRemind, emOperationProjectType.getValue()).observe(BossSingleTenderListActivity.this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> mapResource) {
                mapResource.handler(new BaseTenderActivity<SingleInfoViewModel, ActivityDatabindingTenderTenderListBinding>.OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> map) {
                        int index = 0;
                        List<Map<String, Object>> tenderInfoList = (List<Map<String, Object>>) map.get("tenderInfo");
                        for (Map<String, Object> map2 : tenderInfoList) {
                            if (binding.tabLayout.getTabCount() > index) {
                                binding.tabLayout.getTabAt(index).setText(map2.get("name") + "(" + map2.get("num") + ")");
                            }
                            index++;
                        }
                    }

                    @Override
                    public void onLoading(String msg) {

                    }

                    @Override
                    public void onCompleted() {
                        // Page 1 came from a pull-to-refresh and later pages from load-more, so
                        // only the matching indicator is stopped.
                        if (binding.xRefreshListView != null) {
                            if (pageNum == 1) {
                                binding.xRefreshListView.stopRefresh();
                            } else {
                                binding.xRefreshListView.stopLoadMore();
                            }
                        }
                    }
                });
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so tab counts are fetched again after returning from another
        // screen.
        getTabNum();//获取tab数据
    }


    /**
     * Bottom dialog for setting or editing a reminder. It has three sections: project type,
     * reminder date and seller. isUpdate picks updateRemind for an existing reminder, and false
     * sends a new one through noAndYesRemind.
     */
    public void showRemindDialog(TenderBean tenderBean, boolean isUpdate) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_databinding_tender_remind, null);
        DialogDatabindingTenderRemindBinding dialogDatabindingTenderRemindBinding = DataBindingUtil.bind(rootView);
        dialogDatabindingTenderRemindBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        OperationAdapter operationAdapter = new OperationAdapter(getContext(), new ArrayList<>());

        dialogDatabindingTenderRemindBinding.recyclerView.setAdapter(operationAdapter);
        remindOperationAdapter = operationAdapter;
        String[] pickedType = {null};
        operationAdapter.setOnItemClickListener((binding1, bean, position) -> {
            if (bean.getOperationType() == EmOperationType.CHANGE_TYPE) {
                // Title rows carry their section's operation type, so this loop clears the
                // CHANGE_TYPE title as well as every type option before the clicked one is
                // checked.
                for (int index = 0; index < operationAdapter.getData().size(); index++) {
                    OperationBean operationBean = operationAdapter.getData().get(index);
                    if (operationBean.getOperationType() == bean.getOperationType()) {
                        operationBean.setBeChecked(false);//其他重置成false
                    }
                }
                bean.setBeChecked(true);
                // Kept aside and written to the list item's bean only when the dialog is confirmed.
                pickedType[0] = bean.getValue();
            } else if (bean.getOperationType() == EmOperationType.REMIND_DATE) {
                Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                calendar.setTime(StringUtil.getDate(tenderBean.getTixingDate()));//设置当前提醒日期

                Calendar maxCalendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                maxCalendar.setTime(StringUtil.getDate(tenderBean.getInsertdatabasedate()));
                // Latest choosable date is nine months after the record was inserted. For example,
                // a record inserted on the 10th of January allows dates up to the 10th of October.
                maxCalendar.add(Calendar.MONTH, 9);

                // Earliest choosable date is the current moment.
                Calendar minCalendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());

                // Stores the current date first, so closing the picker without choosing keeps the
                // existing reminder date.
                tenderBean.setDate(StringUtil.getDate(calendar.getTimeInMillis()));
                DialogUtil.showDatePickerDialog(getContext(), calendar, minCalendar, maxCalendar, (datePicker, year, month, dayOfMonth) -> {
                    // Calendar.set keeps the time of day from the existing reminder. The month is
                    // 0-based, as the picker supplies it.
                    calendar.set(year, month, dayOfMonth);
                    bean.setInfo(StringUtil.getDate(calendar.getTimeInMillis()));
                    tenderBean.setDate(bean.getInfo());
                });
            } else {
                // The seller row's type is SELLER, not REMIND_SELLER, so a click on it ends up
                // here. The chosen seller comes back in onActivityResult.
                startActivityForResult(SellersActivity.class, Constants.REQUEST_CODE_TENDER_SELLER);
            }
        });
        // The rows are rebuilt from scratch each time the dialog opens. Their order is title, then
        // options, for each section.
        operationBeanList.clear();
        addOperationChangeType(tenderBean);
        addOperationRemindDate(tenderBean);
        addOperationRemindSeller(tenderBean);
        operationAdapter.refreshData(operationBeanList);

        CustomDialog myDialog = new CustomDialog(getContext());
        myDialog.setView(rootView, Gravity.BOTTOM);
        myDialog.show();
        dialogDatabindingTenderRemindBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
        dialogDatabindingTenderRemindBinding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the request is sent, and the list is refreshed only on
                // success.
                myDialog.dismiss();
                if (pickedType[0] != null) {
                    tenderBean.setProjectType(pickedType[0]);
                }
                for (OperationBean operationBean : operationBeanList) {
                    if ("销售人员".equals(operationBean.getName()) && !TextUtils.isEmpty(operationBean.getValue())) {
                        tenderBean.setSellerUserId(operationBean.getValue());
                    }
                }
                if (isUpdate) {
                    setUpdateRemind(tenderBean);
                } else {
                    setRemind(tenderBean);
                }
            }
        });
    }

    public void showNotRemindDialog(TenderBean tenderBean) {
        showMessageDialog("提示", "请确认是否不设置该项目提醒", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNotRemind(tenderBean);
            }
        }, null);
    }

    public void showCancelRemindDialog(TenderBean tenderBean) {
        showMessageDialog("提示", "请确认是否取消该项目提醒", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCancelRemind(tenderBean);
            }
        }, null);
    }

    private void setRemind(TenderBean tenderBean) {
        // setRemind and setNotRemind call the same endpoint and differ only in this isrefuse
        // value.
        tenderBean.setIsrefuse("2");
        List<TenderBean> list = new ArrayList<>();
        list.add(tenderBean);
        mViewModel.noAndYesRemind(list).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> mapResource) {
                mapResource.handler(new BaseTenderActivity<SingleInfoViewModel, ActivityDatabindingTenderTenderListBinding>.OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> map) {
                        refreshData();
                    }
                });
            }
        });
    }

    private void setNotRemind(TenderBean tenderBean) {
        tenderBean.setIsrefuse("1");
        List<TenderBean> list = new ArrayList<>();
        list.add(tenderBean);
        mViewModel.noAndYesRemind(list).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> mapResource) {
                mapResource.handler(new BaseTenderActivity<SingleInfoViewModel, ActivityDatabindingTenderTenderListBinding>.OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> map) {
                        refreshData();
                    }
                });
            }
        });

    }

    private void setUpdateRemind(TenderBean tenderBean) {
        List<TenderBean> list = new ArrayList<>();
        list.add(tenderBean);
        mViewModel.updateRemind(list).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> mapResource) {
                mapResource.handler(new OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> map) {
                        refreshData();
                    }
                });
            }
        });
    }

    private void setCancelRemind(TenderBean tenderBean) {
        List<TenderBean> list = new ArrayList<>();
        list.add(tenderBean);
        mViewModel.cancelRemind(list).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> mapResource) {
                mapResource.handler(new OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> map) {
                        refreshData();
                    }
                });
            }
        });

    }


    /**
     * Adds the CHANGE_TYPE title and one option per EmOperationProjectType, with the bean's
     * current type checked.
     */
    private void addOperationChangeType(TenderBean tenderBean) {
        addOperationTitle(EmOperationType.CHANGE_TYPE);

        for (EmOperationProjectType emType : EmOperationProjectType.values()) {
            OperationBean operationBean = new OperationBean();
            operationBean.setName(emType.getName());
            operationBean.setValue(emType.getValue());
            operationBean.setOperationType(EmOperationType.CHANGE_TYPE);
            operationBeanList.add(operationBean);
            // If the bean's project type matches no enum value, every type is listed and none is
            // checked.
            if (emType.getValue().equals(tenderBean.getProjectType())) {
                operationBean.setBeChecked(true);//原来的标段、框架、项目，默认选中此类
                if (!EmUserType.isShiBoss(GlobalParams.user.getEmUserType())) {
                    // Because of this break, users who are not SHIBOSS see only the types up to
                    // and including the current one, in enum order.
                    break;//非SHIBOSS用户不修改类型，直接退出循环
                }
            }
        }

    }

    private void addOperationRemindDate(TenderBean tenderBean) {
        addOperationTitle(EmOperationType.REMIND_DATE);
        //设置提醒时间
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        calendar.setTime(StringUtil.getDate(tenderBean.getTixingDate()));

        OperationBean operationBean = new OperationBean();
        operationBean.setName("选择日期");
        // Parses the stored reminder date and formats it again for display.
        operationBean.setInfo(StringUtil.getDate(calendar.getTimeInMillis()));
        operationBean.setOperationType(EmOperationType.REMIND_DATE);
        operationBean.setBeChecked(true);//默认为选中
        operationBeanList.add(operationBean);
        // Copied into the bean so that confirming without opening the picker keeps the existing
        // date.
        tenderBean.setDate(operationBean.getInfo());
    }

    private void addOperationRemindSeller(TenderBean tenderBean) {
        addOperationTitle(EmOperationType.REMIND_SELLER);

        OperationBean operationBean = new OperationBean();
        operationBean.setName("销售人员");
        // With no seller name, a prompt is shown and sellerUserId is left as it was.
        if (TextUtils.isEmpty(tenderBean.getUserName())) {
            operationBean.setInfo("请选择销售");
        } else {
            operationBean.setInfo(tenderBean.getUserName());
            operationBean.setValue(tenderBean.getAssignId());
            tenderBean.setSellerUserId(tenderBean.getAssignId());
        }
        // The seller row starts checked for every user type except sellers.
        if (!EmUserType.isSeller(GlobalParams.user.getEmUserType())) {
            operationBean.setBeChecked(true);
        }
        operationBean.setOperationType(EmOperationType.SELLER);
        operationBeanList.add(operationBean);
    }

    private void addOperationTitle(EmOperationType emOperationType) {
        OperationBean operationTitle = new OperationBean();
        operationTitle.setName(emOperationType.getName());
        operationTitle.setOperationType(emOperationType);
        operationTitle.setBeTitle(true);
        operationBeanList.add(operationTitle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed seller pick leaves the rows unchanged.
        if (resultCode != RESULT_OK) return;
        if (requestCode == Constants.REQUEST_CODE_TENDER_SELLER) {//选择销售得到的值
            SellerBean sellerBean = (SellerBean) data.getSerializableExtra(Constants.INTENT_DATA_TENDER_SELLER);
            for (int index = 0; index < operationBeanList.size(); index++) {
                OperationBean operationBean = operationBeanList.get(index);
                // Rows are matched by display name, so this text must stay the same as in
                // addOperationRemindSeller.
                if ("销售人员".equals(operationBean.getName())) {
                    operationBean.setInfo(sellerBean.getEmployeeName());
                    operationBean.setValue(sellerBean.getEmployeeId());
                }
            }
            if (remindOperationAdapter != null) {
                remindOperationAdapter.notifyDataSetChanged();
            }
        }

    }

}
