/*
 * Shows the breakdown for one summary row chosen on DataSumActivity, which passes the row, the
 * full summary (father), the category name, the profit basis and the date type as intent extras.
 * The row's comma-separated dataQueryDimen becomes the tab labels in list. getData asks
 * MainViewModel.getDataSumInfo for the category, subject and selected dimension, and stores the
 * rows in dataSumInfoBeanList. setContentTitle derives the column count, weights and header from
 * the date type, and setContentData fills each bean's slots. A date-type change re-renders
 * locally, while a tab change or resume reloads; IT and BPO totals for the period are shown only
 * for the sales category.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.datasum;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainDataSumItoInfoBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.cockpit.DataSumBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.DataSumInfoBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.main.MainViewModel;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter.SingleTableAdapter;
import com.velnotia.dayrecord.databinding.utils.StringUtil;
import com.velnotia.dayrecord.databinding.views.dialog.BottomWheelDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 运营数据汇总 - iass 详情
 */
public class DataSumITOInfoActivity extends BaseActivity<MainViewModel,ActivityDatabindingMainDataSumItoInfoBinding> {

    /**
     * Uses the same index scheme as the parent screen (0 yearly, 1 quarterly, otherwise monthly)
     * and starts from the value passed in.
     */
    private int currDateType = 0;//当前年月类型

    /**
     * Position in list of the dimension being viewed. It is used both as the requested dimension
     * and as the first header cell.
     */
    private int currTab = 0;//当前选择的tab

    private SingleTableAdapter adapter;

    private DataSumType currType = DataSumType.SALE;//父类型页面类型

    /**
     * Filled by splitting dataQueryDimen on commas, so "x,y" gives two entries. The split returns
     * at least one element, which getData relies on when it reads list.get(currTab).
     */
    private List<String> list = new ArrayList<>();//表格tab数据

    /**
     * Last loaded rows. It stays null until a load succeeds and is checked before re-rendering on
     * a date-type change.
     */
    List<DataSumInfoBean> dataSumInfoBeanList;

    /**
     * Summary from the parent screen and the source of the year, quarter and month in the cutoff
     * text and headers. Its month already had the leading zero removed there.
     */
    private DataSumBean father;

    /**
     * The clicked row, which supplies the category and subject names, the dimensions and the
     * IT/BPO totals.
     */
    private DataSumBean dataSumBean;

    private String currProfitType = "";//当前口径

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_main_data_sum_ito_info;
    }

    private int tableColumn = 5;//数据列数

    @Override
    protected void processLogic() {

        father = (DataSumBean) getIntent().getSerializableExtra(Constants.INTENT_DATA_DATA_SUM_FATHER);

        dataSumBean = (DataSumBean) getIntent().getSerializableExtra(Constants.INTENT_DATA_DATA_SUM);

        currDateType = getIntent().getIntExtra(Constants.INTENT_DATA_DATA_SUM_DATE_TYPE,0);
        currProfitType = getIntent().getStringExtra(Constants.INTENT_DATA_DATA_SUM_PROFIT_TYPE);
        // A missing or empty extra falls back to the same default basis the parent screen starts
        // with.
        if(TextUtils.isEmpty(currProfitType)){
            currProfitType = "固定公摊";
        }

        String dataQueryDimen = dataSumBean.getDataQueryDimen();

        String[] splits = dataQueryDimen.split(",");//表格tab赋值

        Collections.addAll(list,splits);

        // Maps the parent's tab name back to the type, whose code is what the request sends.
        currType = DataSumType.getByName(getIntent().getStringExtra(Constants.INTENT_DATA_DATA_SUM_TITLE));

        setTitle(currType.getName()+"("+dataSumBean.getCateName()+","+dataSumBean.getSubjName()+")");//父页面标题

        binding.tvDeadLine.setText("数据截止月份："+father.getMonth()+"月");

        // Four gravities for the widest, yearly layout. Weights are set later, by setContentTitle.
        setTextGravities(new int[]{Gravity.CENTER,Gravity.RIGHT,Gravity.RIGHT,Gravity.RIGHT});

        initItBpoView();

        initTab();

        // The adapter must exist before setContentTitle, which pushes the column count and weights
        // into it.
        initRecyclerView();

        binding.tvDateType.setText(Constants.getDateTypes().get(currDateType));

        // Draws the header before any data arrives, with the first dimension as its first cell.
        setContentTitle();//设置表头

        refreshData(binding.table);//表格请求数据
    }


    //初始化表格tab
    private void initTab() {

        if(TextUtils.isEmpty(dataSumBean.getDataQueryDimen())){

            binding.tabLayout.setVisibility(View.GONE);

        }else{

            // A single dimension needs no switching, so the bar is hidden and currTab stays 0.
            if(list.size()>1){//表格tab

                for(int i=0;i<list.size();i++){

                    binding.tabLayout.addTab(binding.tabLayout.newTab().setText(list.get(i)));
                }

                binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Tabs were added in list order, so the tab position is also the index
                        // into list.
                        currTab = tab.getPosition();

                        refreshData(binding.table);

                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });


                TabLayout.Tab tabAt = binding.tabLayout.getTabAt(0);
                if(tabAt!=null){
                    tabAt.select();
                }

            }else{

                binding.tabLayout.setVisibility(View.GONE);

            }



        }
    }

    private void initRecyclerView() {

        adapter = new SingleTableAdapter(this,new ArrayList<>());
        // No weights have been set yet at this point. setContentTitle replaces them on the adapter
        // afterwards.
        adapter.setColumnNum(tableColumn);
        adapter.setWeights(getWeights());
        adapter.setTextGravities(getTextGravities());
        initRecyclerView(binding.table,adapter);
    }

    @Override
    public void getData() {

        // Sends the type code, category name, current dimension, subject name and mapped basis.
        // There is no onError override, so failures go to the callback's default.
        mViewModel
                .getDataSumInfo(pageNum,currType.getCode(),dataSumBean.getCateName(),list.get(currTab),
                        dataSumBean.getSubjName(),Constants.getProfitTypeMap().get(currProfitType))
                .observe(this, new Observer<Resource<List<DataSumInfoBean>>>() {
                    @Override
                    public void onChanged(Resource<List<DataSumInfoBean>> listResource) {
                        listResource.handler(new OnCallback<List<DataSumInfoBean>>() {

                            @Override
                            public void onSuccess(List<DataSumInfoBean> data) {

                                dataSumInfoBeanList = data;

                                // The header is rebuilt because a tab change alters its first
                                // cell.
                                setContentTitle();

                                if(data!=null){
                                    setContentData();
                                }

                            }

                        });
                    }
                });
    }

    //根据 dateType 展示内容至表格
    private void setContentData() {

        // Yearly rows use four slots: name, cumulative value, completion ratio and cumulative
        // year-on-year. Quarterly and monthly rows use three. Each value passes through
        // StringUtil.getNotPublishString.
        for(DataSumInfoBean data:dataSumInfoBeanList){

            data.setFirst(data.getDataCaliName());

            if(currDateType == 0){//年度

                data.setSecond(StringUtil.getNotPublishString(data.getThisYearMonCumuData()));//累计

                data.setThird(StringUtil.getNotPublishString(data.getCompRatio()));//完成比例

                data.setForth(StringUtil.getNotPublishString(data.getCumuTatio())); //累计同比

            }else if(currDateType == 1){

                data.setSecond(StringUtil.getNotPublishString(data.getDataYearQuaVal())); //累计

                data.setThird(StringUtil.getNotPublishString(data.getQuatrRatio())); //当季同比

            }else{

                data.setSecond(StringUtil.getNotPublishString(data.getMonVal())); //累计

                data.setThird(StringUtil.getNotPublishString(data.getMonthRatio())); //当月同比

            }
        }



        setTableContent(dataSumInfoBeanList);
    }

    //根据 dateType 展示内容至表格
    private void setContentTitle() {
        if(currDateType == 0){//年度

            tableColumn = 4;

            // Yearly weights 20, 20, 15, 15 give each of the first two columns 20 of 70 parts. The
            // quarterly and monthly weights 2, 2, 1 split the width 40%, 40% and 20%.
            setWeights(new int[]{20,20,15,15});

            setTableTitle(list.get(currTab),father.getYear()+"年1-"+father.getMonth()+"月","完成比例", "累计同比");

        }else if(currDateType == 1){//季度

            tableColumn = 3;

            setWeights(new int[]{2,2,1});

            setTableTitle(list.get(currTab),father.getYearQuarter(),"当季同比");

        }else{//月度

            tableColumn = 3;

            setWeights(new int[]{2,2,1});

            setTableTitle(list.get(currTab),father.getYear()+"年"+father.getMonth()+"月","当月同比");

        }

        adapter.setColumnNum(tableColumn);

        // The weight array changes with the date type, so the adapter has to be given the new one
        // here.
        adapter.setWeights(getWeights());
    }

    private void setTableTitle(String... title) {

        setTableTitleView(binding.table.tableTitle,tableColumn,getTableData(title));
    }

    private void setTableContent(List list){
        setTableContentView(adapter,binding.table.refreshLayout,list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, in addition to the request that
        // processLogic starts.
        refreshData(binding.table);
    }

    //选择时间类型
    public void onChangeDateType(View view){

        int defPosition = Constants.getDateTypes().indexOf(binding.tvDateType.getText().toString());
        showBottomDialog(new BottomWheelDialog.OnDialogSureListener<String>() {
            @Override
            public void onSure(String data, int position) {

                currDateType = position;

                binding.tvDateType.setText(data);

                //IT,BPO汇总
                initItBpoView();

                //重新设置表格label单位
                setContentTitle();

                //重新设置表格数据
                if(dataSumInfoBeanList!=null){
                    setContentData();
                }
            }
        }, Constants.getDateTypes(), defPosition);
    }

    /**
     * Uses the yearly totals by default, replaced by the quarterly ones for 1 and the monthly ones
     * for 2; for example, date type 2 shows getItMonth and getBpoMonth. The labels are hidden for
     * any category other than SALE, and currType does not change after processLogic.
     */
    private void initItBpoView() {
        String itSum = dataSumBean.getItSum();
        String bpoSum = dataSumBean.getBpoSum();


        if(currDateType==1){//季度

            itSum = dataSumBean.getItQuarter();
            bpoSum = dataSumBean.getBpoQuarter();

        }else if(currDateType==2){//月度

            itSum = dataSumBean.getItMonth();
            bpoSum = dataSumBean.getBpoMonth();
        }

        binding.tvIt.setText("IT："+itSum);
        binding.tvBpo.setText("BPO："+bpoSum);

        if(currType!=DataSumType.SALE){

            binding.tvIt.setVisibility(View.GONE);
            binding.tvBpo.setVisibility(View.GONE);

        }

    }

}
