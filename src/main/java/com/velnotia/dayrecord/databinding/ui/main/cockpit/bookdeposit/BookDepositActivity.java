/*
 * Shows a four-column table of yearly amounts (IT, BPO and total) for one of two BookDepositType
 * categories chosen by tabs. Each tab carries its enum value as a tag, which is copied into
 * currType on selection and sent as a code to MainViewModel.getBookDeposit in getData.
 * processLogic sets weights and gravities before building the adapter, writes a fixed header and
 * starts the first load. Tapping a row whose showGo flag is set opens BookDepositInfoTypeActivity
 * with that row and a title built from its year and the current category.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.bookdeposit;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainBookDepositBinding;
import com.velnotia.dayrecord.databinding.ItemBindingDataBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.cockpit.BookDepositBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.main.MainViewModel;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter.BookDepositAdapter;

import java.util.ArrayList;
import java.util.List;

public class BookDepositActivity extends
        BaseActivity<MainViewModel, ActivityDatabindingMainBookDepositBinding> {

    private BookDepositAdapter adapter;
    private BookDepositType currType = BookDepositType.GET;
    /**
     * Matches the four entries in the weights, the gravities and the header labels.
     */
    private int tableColumn =4;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_main_book_deposit;
    }

    @Override
    protected void processLogic() {
        setTitle("陈账保证金");
        // The year column gets weight 1 and each amount column weight 2. Weights and gravities are
        // set before initRecyclerView because the adapter copies getWeights and getTextGravities
        // there.
        setWeights(new int[]{1,2,2,2});
        // The year is centred and the amounts are right-aligned.
        setTextGravities(new int[]{Gravity.CENTER,Gravity.RIGHT,Gravity.RIGHT,Gravity.RIGHT});

        initTab();
        initRecyclerView();

        // INVISIBLE rather than GONE keeps the arrow's space in the header, so header columns stay
        // aligned with rows that do show the arrow.
        binding.table.tableTitle.ivGo.setVisibility(View.INVISIBLE);
        setTableTitleView(binding.table.tableTitle, tableColumn, getTableData("年份", "IT", "BPO", "合计"));

        // Unlike the risk-event screen, the first load starts here, since onResume only calls the
        // base method.
        refreshData(binding.table);
    }

    private void initTab() {
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(BookDepositType.GET.getName()).setTag(BookDepositType.GET));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(BookDepositType.DEPOSIT.getName()).setTag(BookDepositType.DEPOSIT));
        TabLayout.Tab selectedTab = binding.tabLayout.getTabAt(0);
        if (selectedTab != null) {
            selectedTab.select();
        }
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab added in initTab carries a BookDepositType tag, so this cast holds for
                // both tabs.
                currType = (BookDepositType)tab.getTag();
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
        adapter = new BookDepositAdapter(this, new ArrayList<>());
        adapter.setColumnNum(tableColumn);
        adapter.setWeights(getWeights());
        adapter.setTextGravities(getTextGravities());
        adapter.setShowGo(true);
        adapter.setBookDeposit(false);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<TableDataBean, ItemBindingDataBinding>() {
            @Override
            public void onItemClick(ItemBindingDataBinding binding, TableDataBean o, int pos) {
                // Only rows flagged by getShowGo navigate; taps on other rows do nothing.
                if(o.getShowGo()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constants.INTENT_DATA_BOOK_DEPOSIT, o);
                    // The first column holds the year, so a row whose first value is 2021 gives
                    // the title 2021年 followed by the current tab's name.
                    bundle.putString(Constants.INTENT_DATA_BOOK_DEPOSIT_TITLE, o.getFirst() + "年" + currType.getName());
                    startActivity(BookDepositInfoTypeActivity.class, bundle);
                }
            }
        });
        initRecyclerView(binding.table, adapter);
    }

    @Override
    public void getData() {
        // The category is sent as its code, while pageNum comes from the base class.
        mViewModel.getBookDeposit(pageNum, currType.getCode()).observe(this, new Observer<Resource<List<BookDepositBean>>>() {
            @Override
            public void onChanged(Resource<List<BookDepositBean>> listResource) {
                listResource.handler(new OnCallback<List<BookDepositBean>>() {
                    @Override
                    public void onSuccess(List<BookDepositBean> data) {
                        setTableContent(data);
                    }

                    @Override
                    public void onError(Throwable th) {
                        super.onError(th);
                    }
                });
            }
        });
    }

    private void setTableContent(List<BookDepositBean> data) {
        if(currType == BookDepositType.GET) {
            adapter.setBookDeposit(false);
        }else {
            adapter.setBookDeposit(false);
        }
        setTableContentView(adapter, binding.table.refreshLayout, data);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
