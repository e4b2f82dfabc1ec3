/*
 * Shows a four-column deposit table for the BookDepositBean passed in the intent, with one row per
 * department or per province. processLogic reads the extras, sets the column weights and
 * alignments, builds the tabs and the adapter, and then calls refreshData. getData picks the
 * view-model query and header by currType and passes the result list to the adapter. Tapping a row
 * opens BookDepositInfoActivity with the original extras plus the row's id and name.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.bookdeposit;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainBookDepositInfoTypeBinding;
import com.velnotia.dayrecord.databinding.ItemBindingDataBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.cockpit.BookDepositBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.BookDepositInfoTypeDeptBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.BookDepositInfoTypeProvBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.main.MainViewModel;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter.SingleTableAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 存款类型
 */
public class BookDepositInfoTypeActivity extends BaseActivity<MainViewModel, ActivityDatabindingMainBookDepositInfoTypeBinding> {

    // 表格多少列
    private int tableColumn = 4;
    private BookDepositBean bookDepositBean;
    /**
     * Selects which query getData runs and how a tapped row is cast; it is changed only by the tab
     * listener.
     */
    private BookDepositType currType = BookDepositType.AREA;
    private SingleTableAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_main_book_deposit_info_type;
    }

    @Override
    protected void processLogic() {
        // This extra must be present, because getData reads its type and year on every load.
        bookDepositBean = (BookDepositBean) getIntent().getSerializableExtra(Constants.INTENT_DATA_BOOK_DEPOSIT);
        setTitle(getIntent().getStringExtra(Constants.INTENT_DATA_BOOK_DEPOSIT_TITLE));

        // 宽度权重
        int[] weights = {2, 2, 2, 2};
        setWeights(weights);
        // 内容居中方式
        int[] textGravities = {Gravity.CENTER, Gravity.RIGHT, Gravity.RIGHT, Gravity.RIGHT};
        setTextGravities(textGravities);

        initTab();

        initRecyclerView();

        // INVISIBLE, unlike GONE, keeps the arrow's space in the header while hiding it. Rows show
        // the arrow through setShowGo(true).
        binding.table.tableTitle.ivGo.setVisibility(View.INVISIBLE);
        setTableTitleView(binding.table.tableTitle, tableColumn,
                getTableData("部门", "IT", "BPO", "合计"));

        refreshData(binding.table);
    }

    private void initTab() {
        binding.tabLayout.setVisibility(View.GONE);
        // Each tab carries its enum value as a tag, and the listener casts that tag back into
        // currType.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(BookDepositType.AREA.getName()).setTag(BookDepositType.AREA));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(BookDepositType.PROVINCE.getName()).setTag(BookDepositType.PROVINCE));

        // Tab 0 is selected before the listener is attached, so this selection starts no load. The
        // first load comes from refreshData in processLogic.
        TabLayout.Tab tab = binding.tabLayout.getTabAt(0);
        if (null != tab)
            tab.select();

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currType = (BookDepositType) tab.getTag();
                refreshData(binding.table);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void initRecyclerView() {
        // The adapter starts empty. Rows arrive only through setTableContent once a load succeeds.
        adapter = new SingleTableAdapter(this, new ArrayList<>());
        adapter.setColumnNum(tableColumn);
        adapter.setWeights(getWeights());
        adapter.setTextGravities(getTextGravities());
        adapter.setShowGo(true);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<TableDataBean, ItemBindingDataBinding>() {
            @Override
            public void onItemClick(ItemBindingDataBinding binding, TableDataBean tableDataBean, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(Constants.INTENT_DATA_BOOK_DEPOSIT, bookDepositBean);
                bundle.putString(Constants.INTENT_DATA_BOOK_DEPOSIT_TITLE, getIntent().getStringExtra(Constants.INTENT_DATA_BOOK_DEPOSIT_TITLE));
                // The row's class depends on the current type: AREA loads fill the adapter with
                // dept beans and PROVINCE loads fill it with prov beans, so the cast here must
                // match the branch in getData.
                if (currType == BookDepositType.AREA) {
                    BookDepositInfoTypeDeptBean deptBean = (BookDepositInfoTypeDeptBean) tableDataBean;
                    bundle.putString(Constants.INTENT_DATA_BOOK_DEPOSIT_DEPTID, deptBean.getSecondId());
                    bundle.putString(Constants.INTENT_DATA_BOOK_DEPOSIT_DEPTNAME, deptBean.getName());
                } else {
                    BookDepositInfoTypeProvBean provBean = (BookDepositInfoTypeProvBean) tableDataBean;
                    bundle.putString(Constants.INTENT_DATA_BOOK_DEPOSIT_PROVINCEID, provBean.getSecondId());
                    bundle.putString(Constants.INTENT_DATA_BOOK_DEPOSIT_PROVINCENAME, provBean.getName());
                }
                startActivity(BookDepositInfoActivity.class, bundle);
            }
        });
        initRecyclerView(binding.table, adapter);
    }


    @Override
    public void getData() {
        // The header is set again on each load because its first label differs by type: "省份" for
        // provinces and "部门" otherwise.
        if (currType == BookDepositType.PROVINCE) {
            setTableTitleView(binding.table.tableTitle, tableColumn,
                    getTableData("省份", "IT", "BPO", "合计"));
            // pageNum comes from the base class and is passed through unchanged, together with the
            // type and year from the intent bean.
            mViewModel.getBookDepositInfoTypeProv(pageNum, bookDepositBean.getType(), bookDepositBean.getYear()).observe(this, deptBeanResource -> {
                deptBeanResource.handler(new OnCallback<List<BookDepositInfoTypeProvBean>>() {
                    @Override
                    public void onSuccess(List<BookDepositInfoTypeProvBean> data) {
                        setTableContent(data);
                    }
                });
            });

        } else {
            setTableTitleView(binding.table.tableTitle, tableColumn,
                    getTableData("部门", "IT", "BPO", "合计"));
            // Any type other than PROVINCE, meaning AREA, takes this department query.
            mViewModel.getBookDepositInfoTypeDept(pageNum, bookDepositBean.getType(), bookDepositBean.getYear()).observe(this, deptBeanResource -> {
                deptBeanResource.handler(new OnCallback<List<BookDepositInfoTypeDeptBean>>() {
                    @Override
                    public void onSuccess(List<BookDepositInfoTypeDeptBean> data) {
                        setTableContent(data);
                    }
                });
            });

        }


    }

    /**
     * The parameter is a raw List so that both the dept and the prov bean lists can pass through
     * one method.
     */
    private void setTableContent(List data) {
        setTableContentView(adapter, binding.table.refreshLayout, data);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }
}
