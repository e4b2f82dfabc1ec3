package com.velnotia.dayrecord.databinding.ui.tender.single;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_views.SateMenu;
import com.velnotia.dayrecord.databinding.DialogDatabindingTenderRemindBinding;
import com.velnotia.dayrecord.databinding.FragmentDatabindingTenderSingleInfoBinding;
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
 * Base fragment for tender lists split into three remind-status tabs. Subclasses supply the list
 * adapter through initAdapter.
 */
public abstract class SingleInfoFragment<VM extends BaseViewModel, VDB extends ViewDataBinding> extends BaseTenderFragment<SingleInfoViewModel, FragmentDatabindingTenderSingleInfoBinding> {

    public EmUserType emUserType = EmUserType.NONE;
    public EmTenderStatusTab currTabStatus = EmTenderStatusTab.REMIND_TODO;
    private List<EmTenderStatusTab> tabStatusList = new ArrayList<>();

    public ProjectTypeAdapter projectTypeAdapter;
    private List<OperationBean> operationBeanList = new ArrayList<>();
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Set before the content views are built, so subclass initAdapter code can read it.
        emUserType = GlobalParams.user.getEmUserType();
        initXRefreshView(binding.xRefreshListView);
        setRlNoData(binding.rlNoData);

        showMutiEditView(false);

        initContentView();

        refreshData();
    }

    private void initContentView() {
        initStatusTabView();
        initMutilEditView();
        initAdapter();
    }

    public void initMutilEditView()
    {
        // The menu is collapsed on every setup so that a newly shown tab starts outside edit mode.
        if(binding.sateMenu.state == SateMenu.State.OPEN){
            binding.sateMenu.changeState();
        }

        binding.sateMenu.setOnStateChangedListener(new SateMenu.OnStateChangedListener() {
            @Override
            public void onChanged() {
                // The adapter's edit mode follows the menu: open means editable.
                if(binding.sateMenu.state == SateMenu.State.OPEN){//当前状态 可以改变编辑状态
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
                // Positions 0 to 2 must match the menu item order: cancel edit, submit, select
                // all.
                switch (position){
                    case 0:
                        cancelEditMessage();
                        break;
                    case 1:
                        submit();
                        break;
                    case 2:
                        selectAll();
                        break;
                }
            }
        });

        showMutiEditView(false);
    }

    /**
     * Empty by default, so the submit menu item does nothing unless a subclass overrides this.
     */
    public void submit()
    {

    }

    public void cancelEditMessage() {
        if(binding.sateMenu.state == SateMenu.State.OPEN){//当前状态 可以改变编辑状态
            binding.sateMenu.changeState();
        }
    }

    /**
     * Only sets the selection and never clears it, so tapping it again changes nothing.
     */
    private void selectAll() {
        for (int i = 0; i < tenderAdapter.getData().size(); i++) {
            tenderAdapter.getData().get(i).setSelect(true);
        }
        tenderAdapter.notifyDataSetChanged();
    }

    /**
     * The tender list is paged, so both pull gestures are enabled, and a fresh empty adapter
     * replaces the previous one on every tab switch.
     */
    public void initDataAdapter(TenderAdapter.OnItemClickListener onItemClickListener) {
        binding.xRefreshListView.setPullLoadEnable(true);
        binding.xRefreshListView.setPullRefreshEnable(true);

        tenderAdapter = new TenderAdapter(getContext(), new ArrayList<>(), binding.xRefreshListView);
        tenderAdapter.setEmTenderStatusTab(currTabStatus);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(tenderAdapter);

        tenderAdapter.setOnItemClickListener(new TenderAdapter.OnItemClickListener() {
            @Override
            public void onFirstClick(TenderBean item) {
                if(onItemClickListener!=null)
                    onItemClickListener.onFirstClick(item);
            }

            @Override
            public void onSecondClick(TenderBean item) {
                if(onItemClickListener!=null)
                    onItemClickListener.onSecondClick(item);
            }

            @Override
            public void onThirdClick(TenderBean item) {
                if(onItemClickListener!=null)
                    onItemClickListener.onThirdClick(item);
            }

            @Override
            public void onItemClick(TenderBean item) {
                // The position comes from indexOf, so it depends on TenderBean equality and is -1
                // for an item no longer in the list.
                goInfo(item,tenderAdapter.getData().indexOf(item));
            }
        });
    }

    /**
     * The project type list is not paged, so pull refresh and pull load are both turned off.
     */
    public void initProjectTypeAdapter(BaseRecyclerAdapter.OnBindingItemListener listener) {
        binding.xRefreshListView.setPullLoadEnable(false);
        binding.xRefreshListView.setPullRefreshEnable(false);

        projectTypeAdapter = new ProjectTypeAdapter(getContext(), new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(projectTypeAdapter);
        projectTypeAdapter.setOnItemClickListener(listener);
    }

    public abstract void initAdapter();

    /**
     * The tab order here fixes which status each tab index maps to, both in onTabSelected and in
     * getTabNum.
     */
    private void initStatusTabView() {
        tabStatusList.clear();
        tabStatusList.add(EmTenderStatusTab.REMIND_TODO);
        tabStatusList.add(EmTenderStatusTab.NOT_REMIND);
        tabStatusList.add(EmTenderStatusTab.REMIND_FOLLOW);

        currTabStatus = tabStatusList.get(0);

        binding.tabLayout.removeAllTabs();
        for (EmTenderStatusTab tab : tabStatusList) {
            String name = tab.getName();
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(name + ""));
        }

        // Tab 0 is selected before the listener is attached, so this selection triggers no reload.
        // processLogic loads the data itself.
        TabLayout.Tab tab0 = binding.tabLayout.getTabAt(0);
        if (tab0 != null) tab0.select();

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                // The status must be set before initAdapter, because initDataAdapter passes
                // currTabStatus to the new adapter.
                currTabStatus = tabStatusList.get(index);
                hideNoDataLayout();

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

    public void showMutiEditView(boolean isShow) {
        binding.sateMenu.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showRemindDialog(TenderBean tenderBean, boolean isUpdate)
    {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_databinding_tender_remind, null);
        // This local binding hides the fragment's field, so inside this method and its listeners
        // `binding` means the dialog layout.
        DialogDatabindingTenderRemindBinding binding = DataBindingUtil.bind(v);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        OperationAdapter operationAdapter = new OperationAdapter(getContext(), new ArrayList<>());
        binding.recyclerView.setAdapter(operationAdapter);

        operationAdapter.setOnItemClickListener((binding1, item, position) -> {
            // Project types act as a single choice: every row of this type is unchecked before the
            // tapped one is checked.
            if(item.getOperationType()==EmOperationType.CHANGE_TYPE){
                for (int i = 0; i < operationAdapter.getData().size(); i++) {
                   OperationBean bean= operationAdapter.getData().get(i);
                   if(bean.getOperationType()==item.getOperationType()){
                       bean.setBeChecked(false);
                   }
                }
                item.setBeChecked(true);
                tenderBean.setProjectType(item.getValue());
            }else if(item.getOperationType()==EmOperationType.REMIND_DATE){
                Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                calendar.setTime(StringUtil.getDate(tenderBean.getTixingDate()));
                Calendar maxCalendar =  Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                maxCalendar.setTime(StringUtil.getDate(tenderBean.getInsertdatabasedate()));
                // The picker opens on the stored remind date, and its other two bounds are today
                // and nine months after the record's insert date. Calendar.add rolls the year and
                // clamps the day, so an insert on the 31st of a month whose ninth following month
                // has 30 days yields the 30th.
                maxCalendar.add(Calendar.MONTH,9);
                showDatePickerDialog(calendar,Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault()), maxCalendar, (DatePicker view, int year, int month, int dayOfMonth) -> {
                    // DatePicker and Calendar both count months from 0, so the picked month is
                    // passed through unchanged; the time of day from the stored remind date is
                    // kept.
                    calendar.set(year,month,dayOfMonth);
                    item.setInfo(StringUtil.getDate(calendar.getTimeInMillis()));
                    // The bean is changed as soon as a date is picked, and Cancel only dismisses
                    // the dialog, so a cancelled dialog still leaves the new date on the bean.
                    // Cancel restores the project type set above.
                    tenderBean.setDate(item.getInfo());
                });
            }else {
                // Seller users cannot pick another seller. For other users the result arrives in
                // onActivityResult.
                if(!EmUserType.isSeller(GlobalParams.user.getEmUserType()))
                {
                    startActivityForResult(SellersActivity.class, Constants.REQUEST_CODE_TENDER_SELLER);
                }
            }



        });

        // The row list is a shared field and is rebuilt each time a dialog opens. setSeller and
        // onActivityResult read it, so only the most recently opened dialog's rows take effect.
        operationBeanList.clear();
        addOperationChangeType(tenderBean);
        addOperationRemindDate(tenderBean);
        addOperationRemindSeller(tenderBean);
        // Rows come in three groups, each led by a title row: project types, remind date, seller.
        operationAdapter.refreshData(operationBeanList);

        final String oldProjectType = tenderBean.getProjectType();
        CustomDialog myDialog = new CustomDialog(getContext());
        myDialog.setView(v,Gravity.BOTTOM);
        myDialog.show();

        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tenderBean.setProjectType(oldProjectType);
                myDialog.dismiss();
            }
        });

        binding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setSeller writes the row's value to the bean only when it is non-empty. The
                // check below then blocks submission while the bean still has no seller.
                setSeller(tenderBean);
                if(TextUtils.isEmpty(tenderBean.getSellerUserId()))
                {
                    ToastUtil.showToast(getContext(),"请选择销售！");
                    return;
                }
                if(isUpdate)
                    setUpdateRemind(tenderBean);
                else
                    setRemind(tenderBean);
                myDialog.dismiss();
            }
        });
    }

    private void setSeller(TenderBean tenderBean) {
        String sellerId="";
        for (int i = 0; i < operationBeanList.size(); i++) {
            OperationBean bean  = operationBeanList.get(i);
            // The seller row is found by its type and by the exact name given to it in
            // addOperationRemindSeller. Renaming that row breaks this lookup and the one in
            // onActivityResult.
            if(bean.getOperationType()==EmOperationType.SELLER&&"销售人员".equals(bean.getName())){
                sellerId = bean.getValue();
            }
        }
        if(TextUtils.isEmpty(sellerId))
        {
            ToastUtil.showToast(getContext(),"请选择销售！");
            return;
        }
        tenderBean.setSellerUserId(sellerId);
    }

    public void showNotRemindDialog(TenderBean tenderBean)
    {
        showMessageDialog("提示", "请确认是否不设置该项目提醒", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setNotRemind(tenderBean);
            }
        },null);
    }

    public void showCancelRemindDialog(TenderBean tenderBean)
    {
        showMessageDialog("提示", "请确认是否取消该项目提醒", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCancelRemind(tenderBean);
            }
        },null);
    }

    private void setRemind(TenderBean tenderBean) {
        // Remind and not-remind use the same call and differ only in this flag: "2" here, "1" in
        // setNotRemind.
        tenderBean.setIsrefuse("2");
        List<TenderBean> list = new ArrayList<>();
        list.add(tenderBean);
        mViewModel.noAndYesRemind(list).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> resource) {
                resource.handler(new OnTenderCallback<Map<String,Object>>(){
                    @Override
                    public void onSuccess(Map<String,Object> msg) {
                        // The record is dropped from the current list, and the tab counts are
                        // reloaded to match.
                        tenderAdapter.removeItem(tenderAdapter.getData().indexOf(tenderBean));
                        getTabNum();
                }});
            }
        });
    }

    private void setNotRemind(TenderBean tenderBean) {
        tenderBean.setIsrefuse("1");
        List<TenderBean> list = new ArrayList<>();
        list.add(tenderBean);
        mViewModel.noAndYesRemind(list).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> resource) {
                resource.handler(new OnTenderCallback<Map<String,Object>>(){
                    @Override
                    public void onSuccess(Map<String,Object> msg) {
                        tenderAdapter.removeItem(tenderAdapter.getData().indexOf(tenderBean));
                        getTabNum();
                }});
            }
        });
    }

    private void setUpdateRemind(TenderBean tenderBean) {
        List<TenderBean> list = new ArrayList<>();
        list.add(tenderBean);
        mViewModel.updateRemind(list).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> resource) {
                resource.handler(new OnTenderCallback<Map<String,Object>>(){
                    @Override
                    public void onSuccess(Map<String,Object> msg) {
                        // An update keeps the record in the current tab, so the whole list is
                        // reloaded instead of one item being removed.
                        refreshData();
                }});
            }
        });
    }

    private void setCancelRemind(TenderBean tenderBean) {
        List<TenderBean> list = new ArrayList<>();
        list.add(tenderBean);
        mViewModel.cancelRemind(list).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> resource) {
                resource.handler(new OnTenderCallback<Map<String,Object>>(){
                    @Override
                    public void onSuccess(Map<String,Object> msg) {
                        tenderAdapter.removeItem(tenderAdapter.getData().indexOf(tenderBean));
                        getTabNum();
                }});
            }
        });
    }

    /**
     * The title row comes first, followed by one row per project type; the bean's current type is
     * marked checked.
     */
    private void addOperationChangeType(TenderBean tenderBean) {
        addOperationTitle(EmOperationType.CHANGE_TYPE);
        for (EmOperationProjectType bean : EmOperationProjectType.values()) {
            OperationBean operationBean = new OperationBean();
            operationBean.setName(bean.getName());
            operationBean.setValue(bean.getValue());
            operationBean.setOperationType(EmOperationType.CHANGE_TYPE);
            operationBeanList.add(operationBean);
            if(bean.getValue().equals(tenderBean.getProjectType()))
            {
                operationBean.setBeChecked(true);
                break;
            }
        }
    }

    private void addOperationRemindDate(TenderBean tenderBean) {
        addOperationTitle(EmOperationType.REMIND_DATE);

        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        calendar.setTime(StringUtil.getDate(tenderBean.getTixingDate()));
        OperationBean operationBean = new OperationBean();
        operationBean.setName("选择日期");
        operationBean.setInfo(StringUtil.getDate(calendar.getTimeInMillis()));
        operationBean.setOperationType(EmOperationType.REMIND_DATE);
        operationBean.setBeChecked(true);
        operationBeanList.add(operationBean);

        // The date is preset on the bean so that confirming without picking a date keeps the
        // stored remind date.
        tenderBean.setDate(operationBean.getInfo());
    }

    private void addOperationRemindSeller(TenderBean tenderBean) {
        addOperationTitle(EmOperationType.REMIND_SELLER);
        OperationBean operationBean = new OperationBean();
        operationBean.setName("销售人员");
        // With no assignee, the row shows a placeholder, except that a seller user is filled in as
        // the seller. With an assignee, the assignee is used.
        if(TextUtils.isEmpty(tenderBean.getUserName())) {
            operationBean.setInfo("请选择销售");
            if(EmUserType.isSeller(GlobalParams.user.getEmUserType()))
            {
                operationBean.setInfo(RP.user_info.user_name2);
                operationBean.setValue(GlobalParams.getTenderUserId());
                tenderBean.setSellerUserId(GlobalParams.getTenderUserId());
            }
        }else {
            operationBean.setInfo(tenderBean.getUserName());
            operationBean.setValue(tenderBean.getAssignId());
            tenderBean.setSellerUserId(tenderBean.getAssignId());
        }
        // The row is marked checked only for non-seller users, the same users whose tap opens
        // seller selection.
        if(!EmUserType.isSeller(GlobalParams.user.getEmUserType()))
        {
            operationBean.setBeChecked(true);
        }
        operationBean.setOperationType(EmOperationType.SELLER);
        operationBeanList.add(operationBean);
    }

    private void addOperationTitle(EmOperationType emOperationType) {
        OperationBean operationBean = new OperationBean();
        operationBean.setName(emOperationType.getName());
        operationBean.setOperationType(emOperationType);
        operationBean.setBeTitle(true);
        operationBeanList.add(operationBean);
    }

    @Override
    public void getTabNum() {
        mViewModel.getTabNum().observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> resource) {
                resource.handler(new OnTenderCallback<Map<String,Object>>(){
                    @Override
                    public void onSuccess(Map<String,Object> msg) {
                        // Counts are applied to tabs by position, so the server's order must match
                        // tabStatusList. Extra entries beyond the tab count are ignored.
                        int i=0;
                        List<Map> tenderInfo = (List<Map>)msg.get("tenderInfo");
                        for(Map info:tenderInfo)
                        {
                            if(binding.tabLayout.getTabCount()>i)
                                binding.tabLayout.getTabAt(i).setText(info.get("name")+"("+info.get("num")+")");
                            i++;
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // The count request also ends the pull indicator: page 1 means a refresh,
                        // any later page means a load-more.
                        if(binding.xRefreshListView!=null) {
                            if (pageNum == 1)
                                binding.xRefreshListView.stopRefresh();
                            else
                                binding.xRefreshListView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onLoading(String msg) {
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getTabNum();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled seller pick leaves the seller row as it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if(requestCode == Constants.REQUEST_CODE_TENDER_SELLER){
            SellerBean bean  = (SellerBean) data.getSerializableExtra(Constants.INTENT_DATA_TENDER_SELLER);
            for (int i = 0; i < operationBeanList.size(); i++) {
                OperationBean operationBean  = operationBeanList.get(i);
                if("销售人员".equals(operationBean.getName())){
                    operationBean.setInfo(bean.getEmployeeName());
                    operationBean.setValue(bean.getEmployeeId());
                }
            }
        }

    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_databinding_tender_single_info;
    }
}
