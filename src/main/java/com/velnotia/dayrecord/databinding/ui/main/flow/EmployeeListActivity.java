/*
 * Lets the user search and page through staff and pick one, returning the chosen ContactBean to
 * the caller. processLogic reads the isAgent and isManager extras, wires the search box and the
 * list, then loads page 1 through getData. Typing only updates keyword. The search key, a pull to
 * refresh and a load more all lead to getData, which picks one of two view-model queries from the
 * flags and then fills or extends the adapter. Tapping a row ends the activity with RESULT_OK and
 * the bean under the "staff" extra.
 */
package com.velnotia.dayrecord.databinding.ui.main.flow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingEmployeeListBinding;
import com.velnotia.dayrecord.databinding.ItemBindingContactBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.ContactBean;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.main.contact.ContactAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class EmployeeListActivity extends BaseActivity<FlowViewModel, ActivityDatabindingEmployeeListBinding> {

    /**
     * Holds the rows shown: a page-1 load replaces its data and later pages append to it.
     */
    private ContactAdapter adapter;
    /**
     * Live text of the search box, updated on every edit; it is not sent to any query until a
     * page-1 load copies it.
     */
    private String keyword = "";
    /**
     * The keyword frozen at the last page-1 load, so later pages keep querying the same term even
     * if the box has changed. Example: load page 1 with "li", type "wang", then load more, and
     * page 2 still asks for "li".
     */
    private String searchKeyword = "";
    /**
     * Either flag being true switches getData to the all-staff query; FlowAgentActivity sets this
     * to true when it opens the picker for an agent.
     */
    private boolean isAgent = false;
    /**
     * Comes from the caller's own role check; when true, the all-staff query is used even when
     * isAgent is false.
     */
    private boolean isManager = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_employee_list;
    }

    @Override
    protected void processLogic() {
        setTitle("选择员工");

        isAgent = getIntent().getBooleanExtra("isAgent", false);//默认提交人
        isManager = getIntent().getBooleanExtra("isManager", false);//默认我的下属

        initSearch();
        initRecyclerView();
        getData();
    }

    private void initSearch() {
        binding.edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a reload; any other action returns
                // false, so the event is not consumed here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) binding.edSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard before reloading so it does not cover the results.
                    imm.hideSoftInputFromWindow(binding.edSearch.getWindowToken(), 0);

                    binding.edSearch.clearFocus();

                    // Calls the inherited refreshData with the refresh layout; no query runs here
                    // directly, and keyword already holds the current text because onTextChanged
                    // updates it on each edit.
                    refreshData(binding.refreshLayout);

                    return true;
                }
                return false;
            }
        });
        binding.edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only records the text; nothing is fetched per keystroke.
                keyword = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initRecyclerView() {
        adapter = new ContactAdapter(getContext(), new ArrayList<>());
        // 流程不显示序号
        adapter.setSort(false);
        // The tapped bean is returned whole, so its staffId and staffName carry the values
        // rewritten in getData.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<ContactBean, ItemBindingContactBinding>() {
            @Override
            public void onItemClick(ItemBindingContactBinding binding, ContactBean bean, int position) {
                Intent intent = new Intent();
                intent.putExtra("staff", bean);
                // The result is set before finish so the caller's onActivityResult receives
                // RESULT_OK together with the "staff" extra.
                setResult(Activity.RESULT_OK, intent);
                finish();

            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);


        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the inherited page counter before fetching, so getData sees pageNum
                // above 1 and appends.
                pageNum++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears any earlier no-more-data state so load more works again after a refresh.
                binding.refreshLayout.setNoMoreData(false);
                // Resetting to 1 makes getData capture keyword again and replace the whole list.
                pageNum = 1;
                getData();
            }
        });
    }

    @Override
    protected void getData() {
        // When either flag is true, the all-staff query is used; otherwise getStaffList is used.
        // Both branches prepare the rows the same way. The keyword is taken when page 1 loads.
        if (pageNum == 1) {
            searchKeyword = keyword;
        }
        if (isManager || isAgent){
            mViewModel.getAllStaffList(searchKeyword, pageNum).observe(this, new Observer<Resource<ContactBean>>() {
                @Override
                public void onChanged(Resource<ContactBean> listResource) {
                    listResource.handler(new OnCallback<ContactBean>() {
                        @Override
                        public void onSuccess(ContactBean data) {
                            // Normalises each record for the list and for the caller: staffName is
                            // copied from name, staffId falls back to userId when empty, and the
                            // post name is appended to instName. Example: instName "Sales" with
                            // postName "Lead" becomes "Sales-Lead".
                            for (ContactBean bean : data.getRecords()){
                                bean.setStaffName(bean.getName());
                                if (TextUtils.isEmpty(bean.getStaffId())){
                                    bean.setStaffId(bean.getUserId());
                                }
                                bean.setInstName(bean.getInstName() + "-" + bean.getPostName());
                            }
                            // Page 1 replaces all rows; later pages are inserted at the current
                            // end of the list.
                            if (pageNum == 1) {
                                adapter.refreshData(data.getRecords());
                                binding.refreshLayout.finishRefresh();
                            } else {
                                adapter.addItems(data.getRecords(), adapter.getItemCount());
                                binding.refreshLayout.finishLoadMore();
                                // A page with fewer rows than PAGE_SIZE is taken as the last one,
                                // so load more is switched off until the next refresh.
                                if (data.getRecords().size() < Constants.PAGE_SIZE) {
                                    binding.refreshLayout.setNoMoreData(true);
                                }
                            }
                        }
                    });
                }
            });
        } else {
            // Same record handling and paging as the all-staff branch, but against getStaffList.
            mViewModel.getStaffList(searchKeyword, pageNum).observe(this, new Observer<Resource<ContactBean>>() {
                @Override
                public void onChanged(Resource<ContactBean> listResource) {
                    listResource.handler(new OnCallback<ContactBean>() {
                        @Override
                        public void onSuccess(ContactBean data) {
                            for (ContactBean bean : data.getRecords()){
                                bean.setStaffName(bean.getName());
                                if (TextUtils.isEmpty(bean.getStaffId())){
                                    bean.setStaffId(bean.getUserId());
                                }
                                bean.setInstName(bean.getInstName() + "-" + bean.getPostName());
                            }
                            if (pageNum == 1) {
                                adapter.refreshData(data.getRecords());
                                binding.refreshLayout.finishRefresh();
                            } else {
                                adapter.addItems(data.getRecords(), adapter.getItemCount());
                                binding.refreshLayout.finishLoadMore();
                                if (data.getRecords().size() < Constants.PAGE_SIZE) {
                                    binding.refreshLayout.setNoMoreData(true);
                                }
                            }
                        }
                    });
                }
            });
        }
    }
}
