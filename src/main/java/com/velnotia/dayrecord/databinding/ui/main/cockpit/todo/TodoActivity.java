package com.velnotia.dayrecord.databinding.ui.main.cockpit.todo;

import androidx.lifecycle.Observer;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainTodoBinding;
import com.velnotia.dayrecord.databinding.ItemBindingDataBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.TodoBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.main.MainViewModel;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter.SingleTableAdapter;

import java.util.ArrayList;
import java.util.List;

public class TodoActivity extends BaseActivity<MainViewModel, ActivityDatabindingMainTodoBinding> {

    private SingleTableAdapter adapter;
    /**
     * Column count passed to the adapter and to setTableTitleView.
     */
    private int tableColumn = 3;

    @Override
    protected void processLogic() {
        setTitle("待协调事宜");

        initRecyclerView();

        setTableTitle();
    }

    private void initRecyclerView() {
        // This screen uses the plain SingleTableAdapter and sets no column weights on it.
        adapter = new SingleTableAdapter(this, new ArrayList<>());
        adapter.setColumnNum(tableColumn);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<TableDataBean, ItemBindingDataBinding>() {
            @Override
            public void onItemClick(ItemBindingDataBinding binding, TableDataBean data, int position) {
                TodoBean todo = (TodoBean) data;
                showMessageDialog(todo.getName(), todo.getDesc());
            }
        });

        // Uses the base helper that takes the whole table binding, not the refresh-layout variant
        // the tender screens use.
        initRecyclerView(binding.table, adapter);
    }


    @Override
    public void getData() {
        mViewModel.getTodo(pageNum).observe(this, new Observer<Resource<List<TodoBean>>>() {
            @Override
            public void onChanged(Resource<List<TodoBean>> resource) {
                resource.handler(new OnCallback<List<TodoBean>>() {
                    @Override
                    public void onSuccess(List<TodoBean> data) {
                        for (TodoBean item : data) {
                            // Replaces each item's importance value in place with the entry that
                            // Constants.getTodoImportMap gives for it, before the list reaches the
                            // table.
                            item.setImportance(Constants.getTodoImportMap().get(item.getImportance()));
                        }
                        setTableContent(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }, binding.table.refreshLayout);
            }
        });
    }

    private void setTableTitle() {
        // Labels: item name, importance, proposing department, submission date, expected
        // resolution date.
        setTableTitleView(binding.table.tableTitle, tableColumn, getTableData("协调事项名称", "重要程度", "提出部门", "提交日期", "期望解决日期"));
    }

    private void setTableContent(List<TodoBean> list) {
        setTableContentView(adapter, binding.table.refreshLayout, list);
    }

    private List<TodoBean> getTestData() {
        List<TodoBean> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(new TodoBean(getTableData("考勤开发", "重要", "产品部", "2021-1-1", "2021-1-2")));
        }
        return list;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_main_todo;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the table whenever the activity resumes, including its first start.
        refreshData(binding.table);
    }

}
