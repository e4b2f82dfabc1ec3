/*
 * Lists upcoming staff birthdays in a table whose range is picked by three tabs. Tab changes store
 * the chosen index in currTab and trigger a refresh; getData sends currTab and the base class's
 * pageNum to the view model and shows the returned list. Tapping a row offers a dialog that, on
 * confirmation, opens a messaging app with a birthday greeting addressed to that row's phone
 * number. Tabs and adapter are set up in processLogic, and onResume triggers the refresh.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.peoplebirthday;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainPeopleBirthdayBinding;
import com.velnotia.dayrecord.databinding.ItemBindingDataBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.cockpit.PeopleBirthdayBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean;
import com.velnotia.dayrecord.databinding.ui.main.MainViewModel;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter.SingleTableAdapter;

import java.util.ArrayList;
import java.util.List;

public class PeopleBirthdayActivity extends BaseActivity<MainViewModel, ActivityDatabindingMainPeopleBirthdayBinding> {

    private SingleTableAdapter adapter;

    // 0:三天 ，1：七天，2：十天
    private int currTab = 0;
    private int tableColumn = 4;


    @Override
    protected void processLogic() {
        setTitle("员工生日");
        initTab();
        initRecyclerView();
        setTableTitle();

    }

    private void initTab() {
        // Tab order must match the encoding of currTab: position 0 is the 3-day range, 1 is 7
        // days, 2 is 10 days.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("3天"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("7天"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("10天"));
        TabLayout.Tab tab = binding.tabLayout.getTabAt(0);
        if (tab != null) {
            tab.select();
        }
        // The listener is attached after tab 0 is selected, so that first selection triggers no
        // refresh; the first load comes from onResume. Each later selection stores the position
        // before calling refreshData, so getData requests the matching range.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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

    }

    private void initRecyclerView() {
        adapter = new SingleTableAdapter(this, new ArrayList<>());
        adapter.setColumnNum(tableColumn);
        adapter.setGroup(true);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<TableDataBean, ItemBindingDataBinding>() {
            @Override
            public void onItemClick(ItemBindingDataBinding binding, TableDataBean itemData, int position) {
                // Keeps the text before the first '(' of the third cell; "Ann(Sales)" gives "Ann".
                // Text without '(' is kept whole, and a leading '(' yields an empty name.
                String name = itemData.getThird().split("\\(")[0];
                // The fifth cell supplies the phone number used both in the dialog and in the SMS
                // URI.
                String phone = itemData.getFifth();
                String title = "是否给《" + name + "》发送生日短信?";
                String message = name+"，生日快乐，工作辛苦了。值此生日之际感谢你为示例公司所付出的努力，同时也感谢你家人的奉献支持。";
                showMessageDialog(phone, title, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the
                        // phone, and the sms_body extra pre-fills the greeting. The user still
                        // sends it from that app.
                        Uri smsToUri = Uri.parse("smsto:" + phone);
                        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                        intent.putExtra("sms_body", message);
                        startActivity(intent);
                    }
                }, null);

            }
        });
        initRecyclerView(binding.table, adapter);
    }



    @Override
    public void getData() {
        // The request carries both the selected range index and the current page. Each call
        // observes a fresh LiveData with this activity as lifecycle owner.
        mViewModel.getPeopleBirthday(currTab, pageNum).observe(this, new Observer<Resource<List<PeopleBirthdayBean>>>() {
            @Override
            public void onChanged(Resource<List<PeopleBirthdayBean>> it) {
                it.handler(new OnCallback<List<PeopleBirthdayBean>>() {
                    @Override
                    public void onSuccess(List<PeopleBirthdayBean> data) {
                        setTableContent(data);
                    }
                });
            }
        });




    }

    private void setTableTitle() {
        setTableTitleView(binding.table.tableTitle, tableColumn,
                getTableData("日期", "部门", "姓名", "职位", "电话"));
    }

    private void setTableContent(List<PeopleBirthdayBean> list) {
        // The list and refresh layout go to the shared base helper, which places the rows into the
        // adapter.
        setTableContentView(adapter, binding.table.refreshLayout, list);
    }


    private List<PeopleBirthdayBean> getTestData() {
        List<PeopleBirthdayBean> list = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            if (i == 0 || i == 5 || i == 7 || i == 8) {
                list.add(new PeopleBirthdayBean(getTableData("2021-2-1", "产品部", "张三", "ios开发", "111111111")));
            } else {
                list.add(new PeopleBirthdayBean(getTableData("", "产品部", "张三", "ios开发", "111111111")));
            }
        }
        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen refreshes the table using whichever tab is currently stored in
        // currTab.
        refreshData(binding.table);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_main_people_birthday;
    }
}
