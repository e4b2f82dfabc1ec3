/*
 * Shows the unpaid contracts behind one book-deposit entry as a four-column table, split by IT and
 * BPO tabs. processLogic reads the entry and optional department or province filters from the
 * launching intent. getData then sends the entry's type and year, the selected tab's code and
 * those filters to MainViewModel.getBookDepositInfo. Tapping a row shows a dialog with the
 * contract name and payment condition. The first load starts at the end of processLogic, and each
 * tab change reloads through refreshData.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.bookdeposit;

import android.text.TextUtils;
import android.view.Gravity;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainBookDepositInfoBinding;
import com.velnotia.dayrecord.databinding.ItemBindingDataBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.cockpit.BookDepositBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.BookDepositInfoBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.main.MainViewModel;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter.SingleTableAdapter;

import java.util.ArrayList;
import java.util.List;

public class BookDepositInfoActivity extends
        BaseActivity<MainViewModel, ActivityDatabindingMainBookDepositInfoBinding> {

    /**
     * Read from the intent in processLogic and dereferenced in getData, so the launching intent
     * must carry this extra.
     */
    private BookDepositBean bookDepositBean;
    /**
     * deptId and provinceId come straight from intent extras and are passed unchanged to the
     * request, null when the extra is absent.
     */
    private String deptId;
    private String deptName;
    private String provinceId;
    private String provinceName;

    private SingleTableAdapter adapter;
    private BookDepositType currType = BookDepositType.IT;
    private int tableColumn = 4;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_main_book_deposit_info;
    }

    @Override
    protected void processLogic() {
        bookDepositBean = (BookDepositBean) getIntent().getSerializableExtra(Constants.INTENT_DATA_BOOK_DEPOSIT);
        deptId = getIntent().getStringExtra(Constants.INTENT_DATA_BOOK_DEPOSIT_DEPTID);
        deptName = getIntent().getStringExtra(Constants.INTENT_DATA_BOOK_DEPOSIT_DEPTNAME);
        provinceId = getIntent().getStringExtra(Constants.INTENT_DATA_BOOK_DEPOSIT_PROVINCEID);
        provinceName = getIntent().getStringExtra(Constants.INTENT_DATA_BOOK_DEPOSIT_PROVINCENAME);
        setTitle(getIntent().getStringExtra(Constants.INTENT_DATA_BOOK_DEPOSIT_TITLE));
        // Department takes precedence over province when both are present; when neither is
        // present, tvDept keeps whatever text the layout gives it.
        if(!TextUtils.isEmpty(deptName)) {
            binding.tvDept.setText("部门：" + deptName);
        }else if(!TextUtils.isEmpty(provinceName)) {
            binding.tvDept.setText("省份：" + provinceName);
        }
        // The contract name gets twice the width of each other column. Weights and gravities must
        // be set before initRecyclerView copies them into the adapter.
        setWeights(new int[]{1,2,1,1});
        // Only the unpaid-amount column is right-aligned.
        setTextGravities(new int[]{Gravity.CENTER,Gravity.CENTER,Gravity.CENTER,Gravity.RIGHT});

        initTab();
        initRecyclerView();

        setTableTitleView(binding.table.tableTitle, tableColumn, getTableData("合同号", "合同名称", "收款条件", "未回款金额"));

        refreshData(binding.table);
    }

    private void initTab() {
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(BookDepositType.IT.getName()).setTag(BookDepositType.IT));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(BookDepositType.BPO.getName()).setTag(BookDepositType.BPO));
        // The first tab is selected before the listener is attached, so only the explicit
        // refreshData at the end of processLogic triggers the first load.
        TabLayout.Tab selectedTab = binding.tabLayout.getTabAt(0);
        if (selectedTab != null) {
            selectedTab.select();
        }
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs added in initTab carry BookDepositType tags, so this cast holds.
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
        adapter = new SingleTableAdapter(this, new ArrayList<>());
        adapter.setColumnNum(tableColumn);
        adapter.setWeights(getWeights());
        adapter.setTextGravities(getTextGravities());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<TableDataBean, ItemBindingDataBinding>() {
            @Override
            public void onItemClick(ItemBindingDataBinding binding, TableDataBean o, int pos) {
                // Following the header order, the second and third columns are the contract name
                // and the payment condition.
                showMessageDialog(o.getSecond(), o.getThird());
            }
        });
        initRecyclerView(binding.table, adapter);
    }

    @Override
    public void getData() {
        // Year and type come from the entry passed in rather than from a tab, so both the IT and
        // the BPO tabs query the same entry.
        mViewModel.getBookDepositInfo(pageNum, bookDepositBean.getType(), bookDepositBean.getYear(), currType.getCode(), deptId, provinceId).observe(this, new Observer<Resource<List<BookDepositInfoBean>>>() {
            @Override
            public void onChanged(Resource<List<BookDepositInfoBean>> listResource) {
                listResource.handler(new OnCallback<List<BookDepositInfoBean>>() {
                    @Override
                    public void onSuccess(List<BookDepositInfoBean> data) {
                        setTableContent(data);
                    }

                });
            }
        });
    }

    private void setTableContent(List data) {
        // The raw List parameter lets the BookDepositInfoBean list pass straight to the base
        // helper together with the refresh layout.
        setTableContentView(adapter, binding.table.refreshLayout, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
