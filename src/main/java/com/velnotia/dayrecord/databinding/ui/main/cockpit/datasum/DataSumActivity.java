/*
 * Shows an operating-data summary table. Rows come from MainViewModel.getDataSum for the selected
 * category tab and profit basis (口径), and the columns depend on the chosen year, quarter or month
 * view. processLogic sets up the title-bar button, the permission-driven tabs and the table
 * adapter, then calls refreshData. When a load succeeds, getData stores the DataSumBean;
 * setContentTitle then sets the header and column count, and setContentData copies that period's
 * fields into each row's first to fifth slots. Changing the basis or the tab fetches again, but
 * changing the date type only re-renders the stored dataSumBean, and clicking a row opens
 * DataSumITOInfoActivity.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.datasum;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainDataSumBinding;
import com.velnotia.dayrecord.databinding.ItemBindingDataBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.cockpit.DataSumBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.common.GlobalParams;
import com.velnotia.dayrecord.databinding.ui.main.MainViewModel;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter.SingleTableAdapter;
import com.velnotia.dayrecord.databinding.utils.StringUtil;
import com.velnotia.dayrecord.databinding.views.dialog.BottomWheelDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 运营数据汇总
 */
public class DataSumActivity extends BaseActivity<MainViewModel,ActivityDatabindingMainDataSumBinding> {


    /**
     * Display label of the profit basis. It is also the key looked up in
     * Constants.getProfitTypeMap() to get the value sent with the request, so it must be one of
     * Constants.getProfitTypes().
     */
    private String currProfitType = "固定公摊";//当前口径

    /**
     * Category whose data is requested. initTab sets it to the first tab the user has permission
     * for, and each later selection replaces it with that tab's tag.
     */
    private DataSumType currType = DataSumType.SALE;//当前类型

    /**
     * Index into Constants.getDateTypes(): 0 selects the yearly columns, 1 the quarterly ones, and
     * any other value the monthly ones.
     */
    private int currDateType = 0;//当前年月类型

    private SingleTableAdapter adapter;

    /**
     * Column count handed to the adapter and the header: 5 for the yearly view, 4 for the
     * quarterly and monthly views.
     */
    private int tableColumn = 5;//数据列数

    /**
     * Latest successful response. It stays null until the first load, which onChangeDateType
     * checks before re-rendering.
     */
    private DataSumBean dataSumBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_main_data_sum;
    }

    @Override
    protected void processLogic() {
        setTitle("运营数据汇总");

        // One gravity and one weight per column for the five-column yearly layout.
        // initRecyclerView copies them into the adapter, so they must be set before it runs.
        setTextGravities(new int[]{Gravity.CENTER,Gravity.CENTER,Gravity.RIGHT,Gravity.RIGHT,Gravity.RIGHT});
        setWeights(new int[]{10,10,13,10,10});

        // Puts the current basis text on the title bar's right button, whose click opens the basis
        // picker.
        setProfitType();//口径

        initTab();

        initRecyclerView();

        // Starts on the label at index 0, the yearly view.
        binding.tvDateType.setText(Constants.getDateTypes().get(currDateType));//默认查看年度

        refreshData(binding.table);
    }

    private void setProfitType() {
        setRight(currProfitType, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onChangeProfitType(view);
            }
        });
    }

    /**
     * 初始化tab布局
     */
    private void initTab() {

        // Count of tabs added so far. The BPO and ITO blocks select their tab only when it is
        // still 1, so the first permitted tab is the one that starts selected.
        int length = 0;//有多少个tab

        String permissions = GlobalParams.getPermissions();

        //销售类
        if(Constants.hasSaleDataSumPermission(this,permissions)){

            TabLayout.Tab tab = binding.tabLayout.newTab().setText(DataSumType.SALE.getName());

            binding.tabLayout.addTab(tab);

            currType = DataSumType.SALE;

            // The listener is not registered yet, so this selection sends no request and nothing
            // reads the tag, which is set only afterwards.
            tab.select();

            tab.setTag(DataSumType.SALE);

            length++;
        }


        //BPO
        if(Constants.hasBPODataSumPermission(this,permissions)){

            TabLayout.Tab tab = binding.tabLayout.newTab().setText(DataSumType.BPO.getName());

            binding.tabLayout.addTab(tab);

            length++;

            if(length==1){//如果前面没有选中的tab

                currType = DataSumType.BPO;

                tab.select();

            }

            tab.setTag(DataSumType.BPO);
        }

        //ITO
        if(Constants.hasITODataSumPermission(this,permissions)){

            TabLayout.Tab tab = binding.tabLayout.newTab().setText(DataSumType.ITO.getName());

            binding.tabLayout.addTab(tab);

            length++;

            if(length==1){//如果前面没有选中的tab

                currType = DataSumType.ITO;

                tab.select();

            }

            tab.setTag(DataSumType.ITO);
        }


        // Registered only after the initial selection, so it fires only for user changes. It reads
        // the tab's tag, turns the adapter's grouped mode on for ITO and off otherwise, then
        // reloads.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                currType = (DataSumType) tab.getTag();

                if(currType==DataSumType.ITO){

                    adapter.setGroup(true);

                }else{

                    adapter.setGroup(false);
                }

                refreshData(binding.table);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // With one tab there is nothing to switch. With no permitted tab, nothing is added and
        // currType keeps its SALE default.
        if(length==1){//只有一个tab,则不显示

            binding.tabLayout.setVisibility(View.GONE);

        }
    }

    private void initRecyclerView() {

        adapter = new SingleTableAdapter(this,new ArrayList<>());
        adapter.setColumnNum(tableColumn);
        adapter.setShowGo(true);
        adapter.setTextGravities(getTextGravities());
        adapter.setWeights(getWeights());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<TableDataBean, ItemBindingDataBinding>() {
            @Override
            public void onItemClick(ItemBindingDataBinding binding, TableDataBean data, int position) {

                // The sales-total row opens nothing. Any other row passes its own bean, the whole
                // summary (which supplies the year, quarter and month labels), and the current
                // type name, basis and date type.
                if(!"销售总计".equals(data.getFirst())){

                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constants.INTENT_DATA_DATA_SUM,data);
                    bundle.putSerializable(Constants.INTENT_DATA_DATA_SUM_FATHER,dataSumBean);
                    bundle.putString(Constants.INTENT_DATA_DATA_SUM_TITLE,currType.getName());//标题
                    bundle.putString(Constants.INTENT_DATA_DATA_SUM_PROFIT_TYPE,currProfitType);//口径
                    bundle.putInt(Constants.INTENT_DATA_DATA_SUM_DATE_TYPE,currDateType);//时间

                    startActivity(DataSumITOInfoActivity.class,bundle);

                }

            }
        });

        initRecyclerView(binding.table,adapter);
    }


    @Override
    public void getData() {
        // Requests the summary for the current page, category and mapped basis value. Each call
        // observes a new LiveData, and failures go to the callback's default onError.
        mViewModel
                .getDataSum(pageNum,currType,Constants.getProfitTypeMap().get(currProfitType))
                .observe(this, new Observer<Resource<DataSumBean>>() {
                    @Override
                    public void onChanged(Resource<DataSumBean> dataSumBeanResource) {
                        dataSumBeanResource.handler(new OnCallback<DataSumBean>() {

                            @Override
                            public void onSuccess(DataSumBean data) {
                                DataSumActivity.this.dataSumBean = data;

                                //月份去掉0
                                int month = Integer.parseInt(data.getMonth());
                                DataSumActivity.this.dataSumBean.setMonth(month+"");

                                binding.tvDeadLine.setText("数据截止月份："+DataSumActivity.this.dataSumBean.getMonth()+"月");

                                // The header goes first so the adapter has the right column count
                                // before the rows are filled.
                                setContentTitle();

                                setContentData();

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });
                    }
                });
    }

    //根据 dateType 展示内容至表格
    private void setContentTitle() {
        if(currDateType == 0){//年度

            tableColumn = 5;

            //title
            setTableTitle("类型","科目",  dataSumBean.getYear()+"年1-"+dataSumBean.getMonth()+"月","完成比例", "累计同比");

        }else if(currDateType == 1){//季度

            tableColumn = 4;

            //title
            setTableTitle("类型","科目",dataSumBean.getYearQuarter(),"当季同比");

        }else{//月度

            tableColumn = 4;

            //title
            setTableTitle("类型","科目",dataSumBean.getYear()+"年"+dataSumBean.getMonth()+"月","当月同比");

        }

        adapter.setColumnNum(tableColumn);
    }

    //根据 dateType 展示内容至表格
    private void setContentData() {

        // When there is no list, the table keeps whatever rows it showed before.
        if(dataSumBean.getDataList() == null) return;

        for(DataSumBean data:dataSumBean.getDataList()){

            // Slots are filled in place on the stored beans, so a date-type change overwrites the
            // third and fourth slots. The fifth slot is only written in the yearly view. Each
            // value passes through StringUtil.getNotPublishString.
            data.setFirst(data.getCateName());//销售

            data.setSecond(data.getSubjName());//iaas

            if(currDateType == 0){//年度

                 data.setThird(StringUtil.getNotPublishString(data.getThisYearMonCumuData()));//累计

                 data.setForth(StringUtil.getNotPublishString(data.getCompRatio()));//完成比例

                 data.setFifth(StringUtil.getNotPublishString(data.getCumuTatio())); //累计同比

            }else if(currDateType == 1){

                data.setThird(StringUtil.getNotPublishString(data.getDataYearQuaVal())); //累计

                data.setForth(StringUtil.getNotPublishString(data.getQuatrRatio())); //当季同比

            }else{

                data.setThird(StringUtil.getNotPublishString(data.getMonVal())); //累计

                data.setForth(StringUtil.getNotPublishString(data.getMonthRatio())); //当月同比

            }

        }

        setTableContent(dataSumBean.getDataList());
    }

    //设置当前表格头部标题
    private void setTableTitle(String... title) {
        // INVISIBLE keeps the arrow's space, so the header columns line up with rows, which show
        // the arrow because setShowGo(true) was called.
        binding.table.tableTitle.ivGo.setVisibility(View.INVISIBLE);

        setTableTitleView(binding.table.tableTitle,tableColumn,getTableData(title));
    }

    private void setTableContent(List<DataSumBean> list){
        setTableContentView(adapter,binding.table.refreshLayout,list);
    }

    //选择时间类型
    public void onChangeDateType(View view){

        // Opens the wheel on the position of the label currently shown.
        int defPosition = Constants.getDateTypes().indexOf(binding.tvDateType.getText().toString());
        showBottomDialog(new BottomWheelDialog.OnDialogSureListener<String>() {
            @Override
            public void onSure(String data, int position) {

                currDateType = position;

                binding.tvDateType.setText(data);

                // The choice is kept even before any data arrives, and the next successful load
                // renders with it.
                if(dataSumBean == null) return;

                //重新设置表格label单位
                setContentTitle();

                //重新设置表格数据
                setContentData();
            }
        }, Constants.getDateTypes(), defPosition);
    }

    //选择口径
    public void onChangeProfitType(View view){
        int defPosition = Constants.getProfitTypes().indexOf(currProfitType);

        showBottomDialog(new BottomWheelDialog.OnDialogSureListener<String>() {
            @Override
            public void onSure(String data, int position) {

                // The basis changes what the server returns, so unlike the date type it updates
                // the button text and refetches.
                currProfitType = data;

                setProfitType();

                getData();//选择后重新刷新
            }
        }, Constants.getProfitTypes(), defPosition);
    }

}
