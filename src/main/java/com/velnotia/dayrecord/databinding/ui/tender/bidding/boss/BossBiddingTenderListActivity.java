/*
 * Lists tenders for a boss user, filtered by a reminder status and a project type taken from the
 * launching intent, and lets the user set, decline, update or cancel reminders on them.
 * processLogic reads the intent extras, builds a two-tab area bar for SHIBOSS users, then hands
 * over to the superclass. getData and getTabNum turn emTenderStatusTab into a status code and
 * query the view model, and refreshData also reloads the tab counts. The reminder dialog's rows
 * live in the shared operationBeanList, which showRemindDialog rebuilds, onActivityResult fills
 * with the picked seller, and setSeller reads on confirm. Each action posts a one-item or
 * multi-item TenderBean list and refreshes on success.
 */
package com.velnotia.dayrecord.databinding.ui.tender.bidding.boss;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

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
import com.velnotia.dayrecord.databinding.ui.tender.bidding.BiddingInfoViewModel;
import com.velnotia.dayrecord.databinding.ui.tender.tender.TenderListActivity;
import com.velnotia.dayrecord.databinding.utils.StringUtil;
import com.velnotia.dayrecord.databinding.utils.ToastUtil;
import com.velnotia.dayrecord.databinding.views.dialog.CustomDialog;
import com.velnotia.dayrecord.databinding.views.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Behaviour depends on emTenderStatusTab: the REMIND_TODO screen creates or declines reminders,
 * and the other screens edit or cancel existing ones.
 */
public class BossBiddingTenderListActivity extends TenderListActivity<BiddingInfoViewModel, ActivityDatabindingTenderTenderListBinding> {

    /**
     * Its value is sent with both the list query and the tab-count query.
     */
    private EmOperationProjectType emOperationProjectType;
    private EmTenderStatusTab emTenderStatusTab;// 标的状态tab
    /**
     * Tab positions index into this list, so its order must match the order the tabs were added.
     * It is filled only for SHIBOSS users.
     */
    private List<EmTenderStatusTab> tabStatusList = new ArrayList<>();// 处在XX状态中的标的信息
    /**
     * Sent as the third filter of getBossTenderList. It keeps HAN when no tab bar is built, and
     * initStatusTabView switches it to the first tab, AREA.
     */
    private EmTenderStatusTab currTabStatus = EmTenderStatusTab.HAN;

    /**
     * Rows of the reminder dialog, shared by showRemindDialog, setSeller and onActivityResult.
     * Each showRemindDialog call clears and rebuilds it, so only the most recently opened dialog's
     * rows are held.
     */
    private List<OperationBean> operationBeanList = new ArrayList<>();

    @Override
    protected void processLogic() {
        emOperationProjectType = EmOperationProjectType.getByValue(getIntent().getStringExtra(Constants.INTENT_DATA_TENDER_PROJECT_TYPE));
        emTenderStatusTab = EmTenderStatusTab.getByValue(getIntent().getStringExtra(Constants.INTENT_DATA_TENDER_STATUS));
        setTitle(emTenderStatusTab.getName() + "(" + emOperationProjectType.getName() + ")");
        // The tab bar is set up before super.processLogic, so currTabStatus and the tabs are ready
        // before the superclass logic runs.
        if (GlobalParams.user.getEmUserType() == EmUserType.SHIBOSS) {
            initStatusTabView();
        }

        super.processLogic();

    }

    @Override
    public void initMutilEditView() {
        super.initMutilEditView();
        // Multi-select is offered only on the REMIND_TODO screen, where submit sets reminders in
        // bulk.
        if (emTenderStatusTab == EmTenderStatusTab.REMIND_TODO)
            showMutiEditView(true);
        else
            showMutiEditView(false);
    }

    @Override
    public void submit() {
        // Each selected row gets the same isrefuse flag "2" that setRemind uses. All of them go in
        // a single request.
        super.submit();
        List<TenderBean> tenderBeanList = new ArrayList<>();
        for (int i = 0; i < tenderAdapter.getItemCount(); i++) {
            TenderBean tenderBean = tenderAdapter.getData().get(i);
            if (tenderBean.isSelect()) {
                tenderBean.setIsrefuse("2");
                tenderBeanList.add(tenderBean);
            }
        }
        mViewModel.noAndYesRemind(tenderBeanList)
                .observe(this, mapResource -> mapResource.handler(new OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> formBeans) {
                        // refreshData here also reloads the tab counts, through the override
                        // below.
                        refreshData();
                    }
                }));
    }


    @Override
    public void initAdapter() {
        // On REMIND_TODO the first button opens the dialog to create a reminder and the second
        // asks to decline one. On other screens they update or cancel an existing reminder.
        // Third-button and row clicks do nothing.
        initDataAdapter(emTenderStatusTab, new TenderAdapter.OnItemClickListener() {
            @Override
            public void onFirstClick(TenderBean tenderBean) {
                if (emTenderStatusTab == EmTenderStatusTab.REMIND_TODO)
                    showRemindDialog(tenderBean, false);
                else
                    showRemindDialog(tenderBean, true);
            }

            @Override
            public void onSecondClick(TenderBean tenderBean) {
                if (emTenderStatusTab == EmTenderStatusTab.REMIND_TODO)
                    showNotRemindDialog(tenderBean);
                else
                    showCancelRemindDialog(tenderBean);
            }

            @Override
            public void onThirdClick(TenderBean tenderBean) {

            }

            @Override
            public void onItemClick(TenderBean tenderBean) {

            }
        });
    }

    /**
     * areaTabStatus   HanTabStatus
     */
    private void initStatusTabView() {
        // Clearing the list and calling removeAllTabs keep the tabs from doubling if this runs
        // again. currTabStatus is set to the first entry to agree with tab 0, which is selected
        // below.
        tabStatusList.clear();
        tabStatusList.add(EmTenderStatusTab.AREA);
        tabStatusList.add(EmTenderStatusTab.HAN);
        currTabStatus = tabStatusList.get(0);
        binding.tabLayout.setVisibility(View.VISIBLE);
        binding.tabLayout.removeAllTabs();
        for (EmTenderStatusTab tabStatus : tabStatusList) {
            String title = tabStatus.getName();
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(title + ""));
        }
        TabLayout.Tab tabAt = binding.tabLayout.getTabAt(0);
        if (tabAt != null) tabAt.select();

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The position maps straight into tabStatusList, because tabs were added in list
                // order.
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
     * 获取数据
     */
    @Override
    protected void getData() {
        // Any screen other than the three listed sends an empty status. The same mapping appears
        // in getTabNum, so the two must change together.
        String tabStatus = "";
        switch (emTenderStatusTab) {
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
        // pageNum decides whether the result replaces the list (page 1) or is appended at the end
        // (later pages).
        mViewModel.getBossTenderList(tabStatus, emOperationProjectType.getValue(), currTabStatus.getValue(), pageNum)
                .observe(this, new Observer<Resource<Map<String, Object>>>() {
                    @Override
                    public void onChanged(Resource<Map<String, Object>> mapResource) {
                        mapResource.handler(new OnTenderCallback<Map<String, Object>>() {
                            @Override
                            public void onSuccess(Map<String, Object> data) {
                                Object tenderInfo = data.get("tenderInfo");
                                List<TenderBean> tenderBeanList;
                                // tenderInfo is treated as a list. The Gson round trip turns its
                                // generic map entries into TenderBeans. With 3 entries on page 1
                                // the adapter is replaced. With 0 entries on page 2 a "no more
                                // data" message is shown. An empty page 1 shows the no-data
                                // layout.
                                if (tenderInfo != null && ((List<?>) tenderInfo).size() > 0) {
                                    Gson gson = new Gson();
                                    tenderBeanList = gson.fromJson(gson.toJson(tenderInfo), new TypeToken<ArrayList<TenderBean>>() {
                                    }.getType());
                                    if (pageNum == 1) {
                                        tenderAdapter.refreshData(tenderBeanList);
                                    } else {
                                        tenderAdapter.addItems(tenderBeanList, tenderAdapter.getData().size());
                                    }
                                } else {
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
        String tabStatus = "";
        switch (emTenderStatusTab) {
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
        mViewModel.getBossTabNum(tabStatus, emOperationProjectType.getValue())
                .observe(this, new Observer<Resource<Map<String, Object>>>() {
                    @Override
                    public void onChanged(Resource<Map<String, Object>> mapResource) {
                        mapResource.handler(new OnTenderCallback<Map<String, Object>>() {
                            @Override
                            public void onSuccess(Map<String, Object> data) {
                                // Entries are matched to tabs by position, and each becomes
                                // "name(num)". With two tabs and three entries, the third entry is
                                // skipped by the getTabCount check.
                                List<Map> mapList = (List<Map>) data.get("tenderInfo");
                                int index = 0;
                                for (Map itemMap : mapList) {
                                    if (binding.tabLayout.getTabCount() > index) {
                                        binding.tabLayout.getTabAt(index)
                                                .setText(itemMap.get("name") + "(" + itemMap.get("num") + ")");
                                    }
                                    index++;
                                }

                            }

                            // The loading state is ignored for the count request.
                            @Override
                            public void onLoading(String msg) {

                            }

                            @Override
                            public void onCompleted() {
                                // The pull-to-refresh or load-more indicator is stopped here,
                                // chosen by pageNum: stopRefresh on page 1 and stopLoadMore
                                // otherwise.
                                if (binding.xRefreshListView != null) {
                                    if (pageNum == 1)
                                        binding.xRefreshListView.stopRefresh();
                                    else
                                        binding.xRefreshListView.stopLoadMore();
                                }
                            }

                        });
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are reloaded on every resume, for example after returning from the seller picker.
        getTabNum();
    }

    //*******************提醒操作*****start
    public void showRemindDialog(TenderBean tenderBean, boolean isUpdate) {
        // A fresh view, binding and adapter are made on each call. Only operationBeanList is
        // shared between dialogs.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_databinding_tender_remind, null);
        DialogDatabindingTenderRemindBinding bindingDialog = DataBindingUtil.bind(view);
        bindingDialog.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        OperationAdapter operationAdapter = new OperationAdapter(getContext(), new ArrayList<OperationBean>());
        bindingDialog.recyclerView.setAdapter(operationAdapter);
        // CHANGE_TYPE rows act as a single choice: every row of that type is unchecked, then the
        // tapped one is checked. This includes the section header, which carries the same type.
        operationAdapter.setOnItemClickListener((binding, operationBean, position) -> {
            if (operationBean.getOperationType() == EmOperationType.CHANGE_TYPE) {//单选
                for (int i = 0; i < operationAdapter.getData().size(); i++) {
                    OperationBean item = operationAdapter.getData().get(i);
                    if (item.getOperationType() != operationBean.getOperationType()) {
                        continue;
                    }
                    item.setBeChecked(false);
                }
                operationBean.setBeChecked(true);

                // The project type is written to the bean as soon as a row is tapped, not when the
                // dialog is confirmed; the cancel button restores the previous type.
                tenderBean.setProjectType(operationBean.getValue());
            } else if (operationBean.getOperationType() == EmOperationType.REMIND_DATE) {//选择日期提醒
                // The picker starts at tixingDate. The latest date is insertdatabasedate plus nine
                // months, so a record inserted in month 3 can be reminded up to the same day of
                // month 12. The earliest date is the current moment.
                Calendar calendarSelect = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                calendarSelect.setTime(StringUtil.getDate(tenderBean.getTixingDate()));
                Calendar calendarMax = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                calendarMax.setTime(StringUtil.getDate(tenderBean.getInsertdatabasedate()));
                calendarMax.add(Calendar.MONTH, 9);
                Calendar calendarMin = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());

                // The bean's date is reset to the starting value before the picker shows, so
                // closing the picker without choosing keeps the current reminder date.
                tenderBean.setDate(StringUtil.getDate(calendarSelect.getTimeInMillis()));
                DialogUtil.showDatePickerDialog(getContext(), calendarSelect, calendarMin, calendarMax,
                        new android.app.DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                // The picker's zero-based month matches Calendar's, so it passes
                                // straight through. The time of day comes from tixingDate.
                                calendarSelect.set(year, month, dayOfMonth);
                                // Both the row text and the bean's date take the chosen day, so
                                // confirming sends the new date.
                                operationBean.setInfo(StringUtil.getDate(calendarSelect.getTimeInMillis()));

                                tenderBean.setDate(operationBean.getInfo());
                            }
                        });
            } else {//选择销售
                // The choice comes back through onActivityResult, which writes the seller into
                // operationBeanList's seller row.
                startActivityForResult(SellersActivity.class, Constants.REQUEST_CODE_TENDER_SELLER);
            }
        });

        // Rows are built in a fixed order: type header and types, date header and date row, then
        // seller header and seller row.
        operationBeanList.clear();
        addOperationChangeType(tenderBean);
        addOperationRemindDate(tenderBean);
        addOperationRemindSeller(tenderBean);

        operationAdapter.refreshData(operationBeanList);

        // The type is captured before any tap, so cancelling can undo the type written by the tap
        // handler.
        final String oldProjectType = tenderBean.getProjectType();
        CustomDialog myDialog = new CustomDialog(getContext());
        myDialog.setView(view, Gravity.BOTTOM);
        myDialog.show();

        bindingDialog.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tenderBean.setProjectType(oldProjectType);
                myDialog.dismiss();
            }
        });
        bindingDialog.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setSeller copies the seller id from the dialog's rows into the bean before the
                // check. If no seller was chosen, the dialog stays open.
                setSeller(tenderBean);
                if (TextUtils.isEmpty(tenderBean.getSellerUserId())) {
                    ToastUtil.showToast(getContext(), "请选择销售！");
                    return;
                }
                myDialog.dismiss();
                // isUpdate picks updateRemind for an existing reminder, or the create path through
                // setRemind.
                if (isUpdate)//更新提醒
                    setUpdateRemind(tenderBean);
                else
                    setRemind(tenderBean);
            }
        });

    }

    /**
     * 设置销售
     */
    private void setSeller(TenderBean bean) {
        String seller = "";
        for (int i = 0; i < operationBeanList.size(); i++) {
            OperationBean item = operationBeanList.get(i);
            if (item.getOperationType() == EmOperationType.SELLER) {
                if ("销售人员".equals(item.getName()))
                    seller = item.getValue();
            }
        }
        bean.setSellerUserId(seller);
    }

    public void showNotRemindDialog(TenderBean tenderBean) {
        // Only the confirming click sends the request. The other button gets null.
        showMessageDialog("提示", "请确认是否不设置该项目提醒",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setNotRemind(tenderBean);
                    }
                }, null);
    }

    public void showCancelRemindDialog(TenderBean tenderBean) {
        showMessageDialog("提示", "请确认是否取消该项目提醒",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCancelRemind(tenderBean);
                    }
                }, null);
    }

    //设置提醒
    private void setRemind(TenderBean tenderBean) {
        // Shares the noAndYesRemind call with setNotRemind. Only the isrefuse flag differs: "2"
        // here and "1" there.
        tenderBean.setIsrefuse("2");
        List<TenderBean> tenderBeanList = new ArrayList<>();
        tenderBeanList.add(tenderBean);
        mViewModel.noAndYesRemind(tenderBeanList)
                .observe(this, mapResource -> mapResource.handler(new OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> formBeans) {
                        refreshData();
                    }
                }));
    }

    //设置 不再提醒
    private void setNotRemind(TenderBean tenderBean) {
        // Flag "1" on the same call used for setting reminders. On success the list and counts
        // reload.
        tenderBean.setIsrefuse("1");
        List<TenderBean> tenderBeanList = new ArrayList<>();
        tenderBeanList.add(tenderBean);
        mViewModel.noAndYesRemind(tenderBeanList)
                .observe(this, mapResource -> mapResource.handler(new OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> formBeans) {
                        refreshData();
                    }
                }));
    }

    /**
     * No flag is set. The bean carries the project type, date and seller id written while the
     * dialog was open.
     */
    private void setUpdateRemind(TenderBean tenderBean) {
        List<TenderBean> tenderBeanList = new ArrayList<>();
        tenderBeanList.add(tenderBean);
        mViewModel.updateRemind(tenderBeanList)
                .observe(this, mapResource -> mapResource.handler(new OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> formBeans) {
                        refreshData();
                    }
                }));
    }

    /**
     * Sends the one tender through cancelRemind, then reloads the list and counts on success.
     */
    private void setCancelRemind(TenderBean tenderBean) {
        List<TenderBean> tenderBeanList = new ArrayList<>();
        tenderBeanList.add(tenderBean);
        mViewModel.cancelRemind(tenderBeanList)
                .observe(this, mapResource -> mapResource.handler(new OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> formBeans) {
                        refreshData();
                    }
                }));
    }

    /**
     * Adds one row per EmOperationProjectType in enum order and checks the tender's current type.
     * For users who are not SHIBOSS the loop stops at that row. With enum order A, B, C and
     * current B, a SHIBOSS user sees A, B and C, and others see A and B. If nothing matches, every
     * type is listed.
     */
    private void addOperationChangeType(TenderBean tenderBean) {
        addOperationTitle(EmOperationType.CHANGE_TYPE);
        EmOperationProjectType[] values = EmOperationProjectType.values();
        for (EmOperationProjectType item : values) {//添加项目类型
            OperationBean operationBean = new OperationBean();
            operationBean.setName(item.getName());
            operationBean.setValue(item.getValue());
            operationBean.setOperationType(EmOperationType.CHANGE_TYPE);

            operationBeanList.add(operationBean);

            if (item.getValue().equals(tenderBean.getProjectType())) {//选中本身类型
                operationBean.setBeChecked(true);
                if (!EmUserType.isShiBoss(GlobalParams.user.getEmUserType()))
                    break;
            }
        }
    }

    /**
     * The date is parsed and reformatted through Calendar. The bean's date is seeded here, so
     * confirming without picking still sends a date.
     */
    private void addOperationRemindDate(TenderBean tenderBean) {
        addOperationTitle(EmOperationType.REMIND_DATE);
        Calendar calendarSelect = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        calendarSelect.setTime(StringUtil.getDate(tenderBean.getTixingDate()));

        OperationBean operationBean = new OperationBean();
        operationBean.setName("选择日期");
        operationBean.setInfo(StringUtil.getDate(calendarSelect.getTimeInMillis()));
        operationBean.setOperationType(EmOperationType.REMIND_DATE);
        operationBean.setBeChecked(true);

        operationBeanList.add(operationBean);
        tenderBean.setDate(operationBean.getInfo());
    }

    /**
     * If the tender already has a user name, the row is preloaded with assignId and the bean's
     * seller id is set, so confirming without picking passes the check. The row is checked unless
     * the current user is a seller.
     */
    private void addOperationRemindSeller(TenderBean tenderBean) {
        addOperationTitle(EmOperationType.REMIND_SELLER);

        OperationBean operationBean = new OperationBean();
        operationBean.setName("销售人员");
        if (TextUtils.isEmpty(tenderBean.getUserName())) {
            operationBean.setInfo("请选择销售");
        } else {
            operationBean.setInfo(tenderBean.getUserName());
            operationBean.setValue(tenderBean.getAssignId());

            tenderBean.setSellerUserId(tenderBean.getAssignId());
        }
        if (!EmUserType.isSeller(GlobalParams.user.getEmUserType()))
            operationBean.setBeChecked(true);
        operationBean.setOperationType(EmOperationType.SELLER);
        operationBeanList.add(operationBean);
    }

    private void addOperationTitle(EmOperationType operationType) {
        OperationBean operationBean = new OperationBean();
        operationBean.setName(operationType.getName());
        operationBean.setOperationType(operationType);
        operationBean.setBeTitle(true);

        operationBeanList.add(operationBean);
    }
    //*******************提醒操作*****end

    @Override
    public void refreshData() {
        // Reloading counts here means every action's refresh also updates the numbers on the tabs.
        super.refreshData();
        getTabNum();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the dialog rows and the bean unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case Constants.REQUEST_CODE_TENDER_SELLER:
                // The seller is written into the row that setSeller reads on confirm. If no dialog
                // has been built since the list was last cleared, no row matches and nothing
                // changes.
                SellerBean sellerBean = (SellerBean) data.getSerializableExtra(Constants.INTENT_DATA_TENDER_SELLER);
                for (int i = 0; i < operationBeanList.size(); i++) {
                    OperationBean item = operationBeanList.get(i);
                    if ("销售人员".equals(item.getName())) {
                        item.setInfo(sellerBean.getEmployeeName());
                        item.setValue(sellerBean.getEmployeeId());
                    }
                }
                break;
        }
    }

}
