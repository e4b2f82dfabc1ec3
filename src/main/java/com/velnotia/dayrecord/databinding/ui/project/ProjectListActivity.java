/*
 * Shows a paged, searchable list of projects and opens a detail screen for the tapped one. Startup
 * first asks the server for the user's role and stores it in isGroupLeader, then starts the list
 * load. Each getData call picks the leader or regular list request from that flag. Typed text goes
 * into keyword on every change, but only a page-1 load copies it into searchKeyword, so later
 * pages reuse the same filter. getProj fills each record's id, code and name fields, replaces or
 * appends adapter rows by pageNum, and sets the empty view and load-more state.
 */
package com.velnotia.dayrecord.databinding.ui.project;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingProjectProjectListBinding;
import com.velnotia.dayrecord.databinding.ItemBindingCheckProjectBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.check.ProjectBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.check.adapter.CheckProjectAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProjectListActivity extends BaseActivity<ProjectViewModel, ActivityDatabindingProjectProjectListBinding> {

    /**
     * Created once in initRecyclerView and shared by the click handler, getProj and the
     * empty-state checks.
     */
    private CheckProjectAdapter checkProjectAdapter;
    /**
     * Live text of the search box, rewritten on every text change; it is not sent until a page-1
     * load copies it into searchKeyword.
     */
    private String keyword = "";
    private String searchKeyword = "";
    /**
     * Starts false and is only ever set to true, when the role request returns exactly 1. It picks
     * the list endpoint in getData and is forwarded to ProjectInfoActivity on tap.
     */
    private boolean isGroupLeader = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_project_project_list;
    }

    @Override
    protected void processLogic() {
        setTitle("选择项目");
        initRecyclerView();
        initSearch();
        // The first list load is started from getUserType's onCompleted, so it waits for the role
        // answer and uses the matching endpoint.
        getUserType();
    }

    private void initRecyclerView() {
        checkProjectAdapter = new CheckProjectAdapter(getContext(), new ArrayList<ProjectBean>());
        checkProjectAdapter.setShowErWeiMa(true);
        checkProjectAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<ProjectBean, ItemBindingCheckProjectBinding>() {
            @Override
            public void onItemClick(ItemBindingCheckProjectBinding binding, ProjectBean bean, int index) {
                Bundle bundle = new Bundle();
                // By this point getProj has filled projectId, projectNo and projectName on the
                // tapped bean, so the next screen can read those fields.
                bundle.putSerializable(Constants.INTENT_DATA_PROJECT_PROJECT, bean);
                bundle.putBoolean(Constants.INTENT_DATA_PROJECT_IS_GROUP_LEADER, isGroupLeader);
                startActivity(ProjectInfoActivity.class, bundle);
            }
        });
        initRefreshRecyclerView(binding.viewRefreshList, checkProjectAdapter);
    }

    private void initSearch(){
        binding.edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; returning false for
                // any other action leaves it to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) binding.edSearch.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.edSearch.getWindowToken(),0);
                    binding.edSearch.clearFocus();
                    // Reloading from here lets getData pick up the current keyword when the load
                    // is for page 1.
                    refreshData(binding.viewRefreshList.refreshLayout);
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
                // Only the stored keyword changes here; the list is not filtered until a search
                // action or a page-1 load.
                keyword = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void getUserType(){
        // The role request reuses the list body, so it carries the current page number and any
        // typed name along with size 15 and attendConfig FALSE.
        mViewModel.isGroupLeader(pageNum, keyword).observe(this, new Observer<Resource<Integer>>() {
            @Override
            public void onChanged(Resource<Integer> resource) {
                resource.handler(new OnCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer data) {
                        // The null check comes before the comparison so a missing value is never
                        // unboxed, and any code other than 1 leaves the flag false. Example: data
                        // 0 keeps the regular list, while data 1 switches every later load to the
                        // leader list.
                        if (data != null && data == 1)
                            isGroupLeader = true;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        refreshData(binding.viewRefreshList.refreshLayout);
                    }
                });
            }
        });

    }

    @Override
    protected void getData() {
        // The endpoint is chosen again on every load from the current flag. The keyword is taken
        // when page 1 loads and the same text is sent for every later page.
        if (pageNum == 1) {
            searchKeyword = keyword;
        }
        getProj(isGroupLeader ? mViewModel.getLeaderProjectList(pageNum, searchKeyword) : mViewModel.getProjectList(pageNum, searchKeyword));

    }

    /**
     * Handles one list response, taking the page from data.getRecords(). A null body or null
     * records leave the adapter untouched, but a non-null body still updates the empty-state view.
     */
    private void getProj(LiveData<Resource<ProjectBean>> data) {
        data.observe(this, new Observer<Resource<ProjectBean>>() {
            @Override
            public void onChanged(Resource<ProjectBean> resource) {
                resource.handler(new OnCallback<ProjectBean>() {
                    @Override
                    public void onSuccess(ProjectBean data) {
                        if (data != null) {
                            List<ProjectBean> page = data.getRecords();
                            if (page != null) {
                                for (ProjectBean projectBean : page) {
                                    // Copies projId, code and name into projectId, projectNo and
                                    // projectName. ShiftListActivity and transfer in
                                    // ProjectViewModel read getProjectId, which is only set here.
                                    projectBean.setProjectId(projectBean.getProjId());
                                    projectBean.setProjectNo(projectBean.getCode());
                                    projectBean.setProjectName(projectBean.getName());
                                }
                                // Page 1 replaces all rows, which clears old results after a new
                                // search; other pages append at the current end. Example: 15 rows
                                // are shown and page 2 returns 15, so they are inserted at
                                // position 15, giving 30.
                                if (pageNum == 1) {
                                    checkProjectAdapter.refreshData(page);
                                } else {
                                    checkProjectAdapter.addItems(page, checkProjectAdapter.getItemCount());
                                    // An empty later page marks the end of paging. An empty page 1
                                    // instead falls into the empty-state branch below, which turns
                                    // load-more off.
                                    if (page.size() == 0)
                                        binding.viewRefreshList.refreshLayout.setNoMoreData(true);
                                }
                            }
                            // The check uses the adapter's whole list, not this page, so an empty
                            // page 3 after 30 rows keeps the list visible.
                            if (checkProjectAdapter.getData().size() == 0) {
                                binding.viewRefreshList.llNoData.setVisibility(View.VISIBLE);
                                binding.viewRefreshList.recyclerView.setVisibility(View.GONE);
                                binding.viewRefreshList.refreshLayout.setEnableLoadMore(false);
                            } else {
                                binding.viewRefreshList.llNoData.setVisibility(View.GONE);
                                binding.viewRefreshList.recyclerView.setVisibility(View.VISIBLE);
                                binding.viewRefreshList.refreshLayout.setEnableLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The same pageNum that chose replace or append also decides whether the
                        // refresh or the load-more indicator is stopped.
                        if (pageNum == 1)
                            binding.viewRefreshList.refreshLayout.finishRefresh();
                        else
                            binding.viewRefreshList.refreshLayout.finishLoadMore();
                    }
                });
            }
        });
    }

}
