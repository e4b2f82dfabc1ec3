package com.velnotia.dayrecord.databinding.ui.tender.bidding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_views.SateMenu;
import com.velnotia.dayrecord.databinding.DialogDatabindingTenderRemindBinding;
import com.velnotia.dayrecord.databinding.FragmentDatabindingTenderBiddingInfoBinding;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.base.BaseViewModel;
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
import com.velnotia.dayrecord.databinding.ui.tender.adapter.ProjectTypeAdapter;
import com.velnotia.dayrecord.databinding.ui.tender.adapter.TenderAdapter;
import com.velnotia.dayrecord.databinding.ui.tender.base.BaseTenderFragment;
import com.velnotia.dayrecord.databinding.utils.StringUtil;
import com.velnotia.dayrecord.databinding.utils.ToastUtil;
import com.velnotia.dayrecord.databinding.views.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Base for the bidding info screens, with three remind status tabs. Subclasses pick the list
 * adapter in initAdapter and may override submit.
 */
public abstract class BiddingInfoFragment<VM extends BaseViewModel, VDB extends ViewDataBinding> extends BaseTenderFragment<BiddingInfoViewModel, FragmentDatabindingTenderBiddingInfoBinding>  {

    public EmUserType emUserType = EmUserType.NONE;
    public EmTenderStatusTab currTabStatus = EmTenderStatusTab.REMIND_TODO;
    private List<EmTenderStatusTab> tabStatusList = new ArrayList<>();

    private List<OperationBean> operationBeanList = new ArrayList<>();
    public ProjectTypeAdapter projectTypeAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_databinding_tender_bidding_info;
    }

    @Override
    protected void processLogic( Bundle state) {
        // The user type is read once here. The dialog code reads it again from GlobalParams each
        // time.
        emUserType = GlobalParams.user.getEmUserType();
        initXRefreshView(binding.xRefreshListView);
        setRlNoData(binding.rlNoData);
        showMutiEditView(false);
        initContentView();
        refreshData();
    }

    /**
     * 初始化页面控件
     */
    private void initContentView() {
        initStatusTabView();
        initMutilEditView();
        initAdapter();
    }

    /**
     * 提醒多选框视图
     */
    public void initMutilEditView(){
        // The menu is closed if it was left open, so edit mode is off after a rebuild. The menu is
        // then hidden until a subclass shows it.
        if (binding.sateMenu.state == SateMenu.State.OPEN) {
            binding.sateMenu.changeState();
        }

        binding.sateMenu.setOnStateChangedListener(new SateMenu.OnStateChangedListener() {
            @Override
            public void onChanged() {
                if (binding.sateMenu.state == SateMenu.State.OPEN) {
                    // Edit mode on the list follows the menu's open state, and the whole list is
                    // redrawn to show or hide the checkboxes.
                    tenderAdapter.setEdit(true);
                }else {
                    tenderAdapter.setEdit(false);
                }
                tenderAdapter.notifyDataSetChanged();
            }
        });

        binding.sateMenu.setMenuItemListener(new SateMenu.MenuItemListener() {
            @Override
            public void onclick(int position) {
                // Positions 0, 1 and 2 are cancel, submit and select all, in the order of the menu
                // items.
                switch (position){
                    case 0://取消
                        cancelEditMessage();
                        break;
                    case 1://提交
                        submit();
                        break;
                    case 2://全选
                        selectAll();
                        break;
                }
            }
        });
        showMutiEditView(false);
    }

    /**
     * 取消多选
     */
    public void cancelEditMessage() {
        if (binding.sateMenu.state == SateMenu.State.OPEN) {
            binding.sateMenu.changeState();
        }
    }

    /**
     * 提交数据
     */
    public void submit() {}

    /**
     * 全选
     */
    private void selectAll(){
        // Only the items already loaded are selected; pages not yet loaded are not affected.
        for (int i = 0; i < tenderAdapter.getData().size(); i++) {
            tenderAdapter.getData().get(i).setSelect(true);
        }
        tenderAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化列表适配器
     */
    public void initDataAdapter(TenderAdapter.OnItemClickListener onItemClickListener) {
        // List mode allows pull refresh and load-more; project type mode turns both off.
        binding.xRefreshListView.setPullLoadEnable(true);
        binding.xRefreshListView.setPullRefreshEnable(true);
        tenderAdapter = new TenderAdapter(getContext(), new ArrayList<>(), binding.xRefreshListView);
        // The adapter keeps the tab status it was built with, so a new adapter is needed whenever
        // the tab changes.
        tenderAdapter.setEmTenderStatusTab(currTabStatus);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(tenderAdapter);

        tenderAdapter.setOnItemClickListener(new TenderAdapter.OnItemClickListener() {
            @Override
            public void onFirstClick(TenderBean tenderBean) {
                if (onItemClickListener != null) {
                    onItemClickListener.onFirstClick(tenderBean);
                }
            }

            @Override
            public void onSecondClick(TenderBean tenderBean) {
                if (onItemClickListener != null) {
                    onItemClickListener.onSecondClick(tenderBean);
                }
            }

            @Override
            public void onThirdClick(TenderBean tenderBean) {
                if (onItemClickListener != null) {
                    onItemClickListener.onThirdClick(tenderBean);
                }
            }

            @Override
            public void onItemClick(TenderBean tenderBean) {
                // The position passed on is looked up by equality in the current data.
                goInfo(tenderBean, tenderAdapter.getData().indexOf(tenderBean));
            }
        });
    }

    /**
     * 初始化项目类型适配器
     */
    public void initProjectTypeAdapter(BaseRecyclerAdapter.OnBindingItemListener onBindingItemListener) {
        binding.xRefreshListView.setPullLoadEnable(false);
        binding.xRefreshListView.setPullRefreshEnable(false);
        projectTypeAdapter = new ProjectTypeAdapter(getContext(), new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(projectTypeAdapter);
        projectTypeAdapter.setOnItemClickListener(onBindingItemListener);
    }

    public abstract void initAdapter();

    /**
     * 初始化状态tab view
     */
    private void initStatusTabView() {
        tabStatusList.clear();
        tabStatusList.add(EmTenderStatusTab.REMIND_TODO);
        tabStatusList.add(EmTenderStatusTab.NOT_REMIND);
        tabStatusList.add(EmTenderStatusTab.REMIND_FOLLOW);
        // The first tab is the default. It is selected before the listener is attached, so the
        // initial selection triggers no extra refresh; processLogic loads the data itself.
        currTabStatus = tabStatusList.get(0);

        binding.tabLayout.removeAllTabs();
        for (EmTenderStatusTab statusTab : tabStatusList) {
            String name = statusTab.getName();
            binding.tabLayout.addTab(
                    binding.tabLayout.newTab().setText(name + ""));
        }

        TabLayout.Tab firstTab = binding.tabLayout.getTabAt(0);
        if(firstTab != null) {
            firstTab.select();
        }

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The tab position indexes tabStatusList, so tabs must be added in the list's
                // order.
                currTabStatus = tabStatusList.get(position);
                hideNoDataLayout();
                // Switching tabs rebuilds the adapter for the new status, closes and hides the
                // multi-select menu, then reloads. currTabStatus must be set first because the
                // adapter reads it when it is built.
                initAdapter();
                initMutilEditView();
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

    public void showMutiEditView(boolean isShow){
        binding.sateMenu.setVisibility(isShow? View.VISIBLE: View.GONE);
    }

    /**
     * 显示提醒弹出框
     * @param tenderBean
     */
    public void showRemindDialog(final TenderBean tenderBean, boolean isUpdate) {
        View viewDialog = LayoutInflater.from(getContext()).inflate(R.layout.dialog_databinding_tender_remind, null);
        DialogDatabindingTenderRemindBinding bindingDialog = DataBindingUtil.bind(viewDialog);
        bindingDialog.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        OperationAdapter operationAdapter = new OperationAdapter(getContext(), new ArrayList<>());
        bindingDialog.recyclerView.setAdapter(operationAdapter);
        operationAdapter.setOnItemClickListener((binding, bean, position) -> {
            if (bean.getOperationType() == EmOperationType.CHANGE_TYPE) {//设置项目类型
                // Project type is single choice: every row of this group is unchecked before the
                // clicked one is checked. The new type is written to tenderBean at once; the
                // cancel button restores the previous type.
                for (int i = 0; i < operationAdapter.getData().size(); i++) {
                    OperationBean b = operationAdapter.getData().get(i);
                    if (b.getOperationType() == bean.getOperationType()) {
                        b.setBeChecked(false);
                    }
                }
                bean.setBeChecked(true);
                tenderBean.setProjectType(bean.getValue());
            }else if (bean.getOperationType() == EmOperationType.REMIND_DATE) {//设置提醒日期
                Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                calendar.setTime(StringUtil.getDate(tenderBean.getTixingDate()));

                Calendar maxDate = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                maxDate.setTime(StringUtil.getDate(tenderBean.getInsertdatabasedate()));
                // The latest remind date is the insert date plus nine months. Calendar clamps the
                // day, so 31 May gives 28 or 29 February of the next year, and 15 January gives 15
                // October.
                maxDate.add(Calendar.MONTH, 9);//截止到入库日期9个月以后

                // The earliest pickable date is now, so a past remind date can never be chosen
                // again.
                Calendar minDate = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());//从当前时间开始

                showDatePickerDialog(calendar, minDate, maxDate, (view, year, month, dayOfMonth) -> {
                    // The picker's month goes straight into Calendar.set, so both must use the
                    // same zero-based month.
                    calendar.set(year, month, dayOfMonth);
                    bean.setInfo(StringUtil.getDate(calendar.getTimeInMillis()));
                    tenderBean.setDate(bean.getInfo());
                });
            }else if (!EmUserType.isSeller(GlobalParams.user.getEmUserType())) {//选择销售人员
                startActivityForResult(SellersActivity.class, Constants.REQUEST_CODE_TENDER_SELLER);
            }
        });

        // operationBeanList is rebuilt for each dialog and later read by setSeller and
        // onActivityResult, so it holds the rows of the latest dialog only. The rows run in this
        // order: the type title and its options, then the date, then the seller.
        operationBeanList.clear();
        addOperationChangeType(tenderBean);
        addOperationRemindDate(tenderBean);
        addOperationRemindSeller(tenderBean);
        operationAdapter.refreshData(operationBeanList);

        final String oldProjectType = tenderBean.getProjectType();
        CustomDialog myDialog = new CustomDialog(getContext());
        myDialog.setView(viewDialog, Gravity.BOTTOM);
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
                // The seller id is copied from the dialog rows before the check. An empty id keeps
                // the dialog open.
                setSeller(tenderBean);
                if (TextUtils.isEmpty(tenderBean.getSellerUserId())) {
                    ToastUtil.showToast(getContext(), "请选择销售！");
                } else {
                    if (isUpdate) {
                        setUpdateRemind(tenderBean);
                    }else {
                        setRemind(tenderBean);
                    }
                    myDialog.dismiss();
                }
            }
        });
    }

    /**
     * The seller row is found by the same name literal set in addOperationRemindSeller. If several
     * rows match, the last one wins; if none match, the seller id becomes empty.
     */
    private void setSeller(TenderBean tenderBean) {
        String sellerId = "";
        for (int i = 0; i < operationBeanList.size(); i++) {
            OperationBean bean = operationBeanList.get(i);
            if (bean.getOperationType() == EmOperationType.SELLER) {
                if ("销售人员".equals(bean.getName())) {
                    sellerId = bean.getValue();
                }
            }
        }
        tenderBean.setSellerUserId(sellerId);
    }

    /**
     * 显示不提醒弹出框
     * @param tenderBean
     */
    public void showNotRemindDialog(final TenderBean tenderBean) {
        showMessageDialog("提示", "请确认是否不设置该项目提醒", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNotRemind(tenderBean);
            }
        }, null);
    }

    /**
     * 显示取消弹出框
     * @param tenderBean
     */
    public void showCancelRemindDialog(final TenderBean tenderBean) {
        showMessageDialog("提示", "请确认是否取消该项目提醒", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCancelRemind(tenderBean);
            }
        }, null);
    }

    /**
     * 设置提醒
     * @param tenderBean
     */
    private void setRemind(final TenderBean tenderBean){
        // The same request serves both remind and not-remind; "2" here and "1" in setNotRemind
        // tell them apart.
        tenderBean.setIsrefuse("2");
        List<TenderBean> tenderBeanList = new ArrayList<>();
        tenderBeanList.add(tenderBean);
        // The result is observed on this fragment's lifecycle, so no callback runs after the
        // fragment is destroyed.
        mViewModel.noAndYesRemind(tenderBeanList).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> mapResource) {
                mapResource.handler(new OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        // After success the item no longer belongs to this tab, so it is removed
                        // locally and the tab counts are reloaded.
                        tenderAdapter.removeItem(tenderAdapter.getData().indexOf(tenderBean));
                        getTabNum();
                    }
                });
            }
        });
    }

    /**
     * 设置不提醒
     * @param tenderBean
     */
    private void setNotRemind(final TenderBean tenderBean){
        tenderBean.setIsrefuse("1");
        List<TenderBean> tenderBeanList = new ArrayList<>();
        tenderBeanList.add(tenderBean);
        mViewModel.noAndYesRemind(tenderBeanList).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> mapResource) {
                mapResource.handler(new OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        tenderAdapter.removeItem(tenderAdapter.getData().indexOf(tenderBean));
                        getTabNum();
                    }
                });
            }
        });
    }

    /**
     * 修改提醒
     * @param tenderBean
     */
    private void setUpdateRemind (TenderBean tenderBean) {
        List<TenderBean> tenderBeanList = new ArrayList<>();
        tenderBeanList.add(tenderBean);
        mViewModel.updateRemind(tenderBeanList).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> mapResource) {
                mapResource.handler(new OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        // An updated remind stays in the current tab, so the list is reloaded
                        // instead of removing the item.
                        refreshData();
                    }
                });
            }
        });
    }

    private void setCancelRemind(final TenderBean tenderBean){
        List<TenderBean> tenderBeanList = new ArrayList<>();
        tenderBeanList.add(tenderBean);
        mViewModel.cancelRemind(tenderBeanList).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> mapResource) {
                mapResource.handler(new OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        tenderAdapter.removeItem(tenderAdapter.getData().indexOf(tenderBean));
                        getTabNum();
                    }
                });
            }
        });
    }

    private void addOperationChangeType(TenderBean tenderBean) {
        addOperationTitle(EmOperationType.CHANGE_TYPE);
        for (EmOperationProjectType type : EmOperationProjectType.values()) {
            OperationBean bean1 = new OperationBean();
            bean1.setName(type.getName());
            bean1.setValue(type.getValue());
            bean1.setOperationType(EmOperationType.CHANGE_TYPE);
            operationBeanList.add(bean1);
            // The option equal to the bean's current project type is pre-checked; with no match,
            // none is checked.
            if (type.getValue().equals(tenderBean.getProjectType())) {
                bean1.setBeChecked(true);
            }
        }
    }

    private void addOperationRemindDate(TenderBean tenderBean) {
        addOperationTitle(EmOperationType.REMIND_DATE);
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        calendar.setTime(StringUtil.getDate(tenderBean.getTixingDate()));
        OperationBean bean2 = new OperationBean();
        bean2.setName("选择日期");
        // The stored remind date is formatted into the row and also set on tenderBean, so
        // confirming without opening the picker still sends the existing date.
        bean2.setInfo(StringUtil.getDate(calendar.getTimeInMillis()));
        bean2.setOperationType(EmOperationType.REMIND_DATE);
        bean2.setBeChecked(true);
        operationBeanList.add(bean2);
        tenderBean.setDate(bean2.getInfo());
    }

    private void addOperationRemindSeller(TenderBean tenderBean) {
        addOperationTitle(EmOperationType.REMIND_SELLER);
        OperationBean bean3 = new OperationBean();
        bean3.setName("销售人员");
        // With no assigned user name the row shows a placeholder, except that a seller user is
        // filled in as themselves. Otherwise the assigned user is kept as the seller.
        if (TextUtils.isEmpty(tenderBean.getUserName())) {
            bean3.setInfo("请选择销售");
            if (EmUserType.isSeller(GlobalParams.user.getEmUserType())) {
                bean3.setInfo(RP.user_info.user_name2);
                bean3.setValue(GlobalParams.getTenderUserId());
                tenderBean.setSellerUserId(GlobalParams.getTenderUserId());
            }
        }else {
            bean3.setInfo(tenderBean.getUserName());
            bean3.setValue(tenderBean.getAssignId());
            tenderBean.setSellerUserId(tenderBean.getAssignId());
        }
        // The row is marked checked only for non-sellers, the same users whose click opens the
        // seller picker.
        if (!EmUserType.isSeller(GlobalParams.user.getEmUserType())) {
            bean3.setBeChecked(true);
        }
        bean3.setOperationType(EmOperationType.SELLER);
        operationBeanList.add(bean3);
    }

    private void addOperationTitle(EmOperationType type) {
        OperationBean bean = new OperationBean();
        bean.setName(type.getName());
        bean.setOperationType(type);
        bean.setBeTitle(true);
        operationBeanList.add(bean);
    }

    @Override
    public void getTabNum() {
        mViewModel.getTabNum().observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> mapResource) {
                mapResource.handler(new OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        int i = 0;
                        // Tab counts are matched to tabs by position, so the server's tenderInfo
                        // entries must come in the same order as tabStatusList; extra entries
                        // beyond the tab count are skipped.
                        for (Map<String, Object> map : (List<Map<String, Object>>)data.get("tenderInfo")) {
                            // The guard keeps getTabAt from returning null when the server sends
                            // more entries than there are tabs.
                            if (binding.tabLayout.getTabCount() > i) {
                                binding.tabLayout.getTabAt(i).setText(map.get("name") + "(" + map.get("num") + ")");
                            }
                            i++;
                        }
                    }

                    @Override
                    public void onLoading(String msg) {

                    }

                    @Override
                    public void onCompleted() {
                        if (binding.xRefreshListView != null) {
                            // A page number of 1 means the load was a pull-to-refresh, so only
                            // that indicator is stopped; any other page stops the load-more
                            // footer.
                            if (pageNum == 1) {
                                binding.xRefreshListView.stopRefresh();
                            }else {
                                binding.xRefreshListView.stopLoadMore();
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the dialog rows unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == Constants.REQUEST_CODE_TENDER_SELLER) {
            SellerBean bean = (SellerBean) data.getSerializableExtra(Constants.INTENT_DATA_TENDER_SELLER);
            for (int i = 0; i < operationBeanList.size(); i++) {
                OperationBean b = operationBeanList.get(i);
                // Only the seller row is changed; setSeller reads its value when the dialog is
                // confirmed.
                if ("销售人员".equals(b.getName())) {
                    b.setInfo(bean.getEmployeeName());
                    b.setValue(bean.getEmployeeId());
                }
            }
        }
    }
}
