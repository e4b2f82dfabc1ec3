/*
 * Shows a table of core customers for the category in currType, which starts as POINT. getData
 * asks MainViewModel for the list and keeps the unfiltered result in allCoreList. A search action
 * filters that cached copy locally instead of sending a new request. Every display goes through
 * setContentData, which first sets the column count, grouping and header for the category and only
 * then passes the rows to the adapter.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.core;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainCoreBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.cockpit.CoreBean;
import com.velnotia.dayrecord.databinding.ui.main.MainViewModel;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter.SingleTableAdapter;

import java.util.ArrayList;
import java.util.List;

public class CoreActivity extends BaseActivity<MainViewModel, ActivityDatabindingMainCoreBinding> {
    /**
     * Decides both the type value sent with the list request and which column layout
     * setContentData applies.
     */
    private CoreType currType = CoreType.POINT;

    /**
     * The unfiltered list from the last successful load, so each search filters this copy instead
     * of the rows currently shown.
     */
    private List<CoreBean> allCoreList; //存储当前全部数据
    /**
     * Updated on every keystroke, but rows are filtered only when the search key is pressed; an
     * empty keyword matches every row because contains("") is true.
     */
    private String keyword = ""; //搜索条件
    private SingleTableAdapter adapter;
    /**
     * Starts at 2 to match the POINT layout; the get*Data methods overwrite it when the layout
     * changes.
     */
    private int tableColumn = 2;

    @Override
    protected void processLogic() {
        setTitle("核心客户");
        initTab();
        initSearch();
        initRecyclerView();
    }

    /**
     * 初始化tab
     */
    private void initTab() {
        // With the tab strip hidden, nothing on screen switches the category, so currType's value
        // decides the layout.
        binding.tabLayout.setVisibility(View.GONE); //直接隐藏
    }

    /**
     * 初始化查询框
     */
    private void initSearch() {
        binding.edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean result = false;
                // Only the search action is handled; returning false for any other action leaves
                // it to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) binding.edSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.edSearch.getWindowToken(), 0);
                    binding.edSearch.clearFocus(); //失去焦点

                    //查询数据
                    searchData();
                    result = true;
                }
                return result;
            }
        });
        binding.edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Stores the whole current text, not just the changed range, so keyword always
                // mirrors the box.
                keyword = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        //列表
        adapter = new SingleTableAdapter(this, new ArrayList<>());
        // Set before the table is attached so the first layout already uses POINT's two columns.
        adapter.setColumnNum(tableColumn);
        initRecyclerView(binding.table, adapter);
    }

    /**
     * 查询数据
     */
    private void searchData() {
        // A row matches if the keyword appears in its first or second field, case-sensitively;
        // e.g. "银" keeps a row whose first field is "银行". Before the first load allCoreList is
        // null and an empty table is shown.
        List<CoreBean> searchList = new ArrayList<>();
        if (allCoreList != null) {
            for (int i = 0; i < allCoreList.size(); i++) {
                CoreBean bean = allCoreList.get(i);
                if (bean.getFirst().contains(keyword) || bean.getSecond().contains(keyword)) {
                    searchList.add(bean);
                }
            }
        }

        //重新设置数据
        setContentData(searchList);
    }

    @Override
    public void getData() {
        //获取当前客户列表数据
        mViewModel.getCore(pageNum, currType.getValue()).observe(this,
                new Observer<Resource<List<CoreBean>>>() {
                    @Override
                    public void onChanged(Resource<List<CoreBean>> listResource) {
                        listResource.handler(new OnCallback<List<CoreBean>>() {
                            @Override
                            public void onSuccess(List<CoreBean> data) {
                                allCoreList = data;
                                setContentData(allCoreList);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });
                    }
                });
    }

    private void setContentData(List<CoreBean> list) {
        // The layout must be set before the rows are handed over, so the adapter binds them with
        // the right column count. HAN and AREA have no case here and keep whatever layout was set
        // last.
        switch (currType) {
            case POINT:
                //重点客户
                getPointData();
                break;
            case UPDATE:
                //最近更新客户
                getUpdateData();
                break;
            case BIRTH:
                //最近过生日客户
                getBirthdayData();
                break;
        }

        //设置列表数据
        setTableContent(list);
    }

    private void getPointData() {
        // Two columns, ungrouped, headed by company name and key decision maker.
        tableColumn = 2;
        adapter.setColumnNum(tableColumn);
        adapter.setGroup(false);

        //设置标题
        setTableTitleView(binding.table.tableTitle, tableColumn, getTableData("企业名称", "关键决策人"));
    }

    private void getUpdateData() {
        tableColumn = 3;
        adapter.setColumnNum(tableColumn);
        adapter.setGroup(false);

        //设置标题
        setTableTitleView(binding.table.tableTitle, tableColumn, getTableData("姓名", "企业名称", "岗位"));
    }

    private void getBirthdayData() {
        tableColumn = 4;
        adapter.setColumnNum(tableColumn);
        // Four columns with grouping turned on; the first column holds the date.
        adapter.setGroup(true);

        //设置标题
        setTableTitleView(binding.table.tableTitle, tableColumn, getTableData("日期", "姓名", "企业名称", "职务"));
    }

    /**
     * 测试数据
     *
     * @param params 各列字段
     * @return 测试数据列表
     */
    private List<CoreBean> setTableContent(String... params) {
        List<CoreBean> list = new ArrayList<>();

        // Builds eight rows from the given fields; with four fields, index 3 is replaced by a
        // fixed row whose first column is empty.
        for (int i = 0; i < 8; i++) {
            if (params.length == 4 && i == 3) {
                list.add(new CoreBean(getTableData("", "张三", "银行", "行长")));
            } else {
                list.add(new CoreBean(getTableData(params)));
            }
        }

        return list;
    }

    /**
     * 设置表格内容
     *
     * @param datas 列表数据
     */
    private void setTableContent(List<CoreBean> datas) {
        // The base class helper fills the adapter and drives the refresh layout.
        setTableContentView(adapter, binding.table.refreshLayout, datas);
    }

    private List<CoreBean> getTestData() {
        List<CoreBean> list = new ArrayList<>();

        // Picks the sample fields whose count matches the column layout of the current category.
        switch (currType) {
            case POINT:
                list.addAll(setTableContent("银行", "张三，李四"));
                break;
            case UPDATE:
                list.addAll(setTableContent("张三", "银行", "行长"));
                break;
            case BIRTH:
                list.addAll(setTableContent("2-1", "张三", "银行", "行长"));
                break;
        }

        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //刷新列表数据
        refreshData(binding.table);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_main_core;
    }
}
