/*
 * Lets the user pick a target project from a paged, searchable list and, after a confirmation
 * dialog, moves project members from a source project to it. The source project comes in through
 * the intent. processLogic reads it, sets up the list and the search field, then starts the first
 * load. getData reads the inherited pageNum, fetches that page through the view model, normalizes
 * each row, removes the source project and fills the adapter. A row tap opens the dialog, and
 * confirming calls the view model's transfer, which shows a toast and closes the screen on
 * success.
 */
package com.velnotia.dayrecord.databinding.ui.project;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingProjectProjectListBinding;
import com.velnotia.dayrecord.databinding.DialogDatabindingProjectTransferBinding;
import com.velnotia.dayrecord.databinding.ItemBindingCheckProjectBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.check.ProjectBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.check.adapter.CheckProjectAdapter;
import com.velnotia.dayrecord.databinding.utils.ToastUtil;
import com.velnotia.dayrecord.databinding.views.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class TransferProjectActivity extends BaseActivity<ProjectViewModel, ActivityDatabindingProjectProjectListBinding> {

    /**
     * Holds the rows currently shown. The size of its data, not of the latest page, decides
     * whether the empty view is shown.
     */
    private CheckProjectAdapter checkProjectAdapter;
    /**
     * Live text of the search field, rewritten on every keystroke by the TextWatcher.
     */
    private String keyword = "";
    /**
     * Snapshot of keyword that is sent with every page request.
     */
    private String searchKeyword = "";
    /**
     * Source of the transfer. It is also compared against every loaded row so it never appears as
     * a target.
     */
    private ProjectBean fromProj;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_project_project_list;
    }

    @Override
    protected void processLogic() {
        setTitle("选择项目");
        // Must be set before the first load, because getData compares each row's id with fromProj.
        fromProj = (ProjectBean) getIntent().getSerializableExtra(Constants.INTENT_DATA_PROJECT_PROJECT);
        initRecyclerView();
        initSearch();
        refreshData(binding.viewRefreshList.refreshLayout);
    }

    private void initRecyclerView() {
        checkProjectAdapter = new CheckProjectAdapter(getContext(), new ArrayList<>());
        checkProjectAdapter.setShowErWeiMa(false);
        // The tapped row becomes the target project. Nothing is sent until the user confirms in
        // the dialog.
        checkProjectAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<ProjectBean,
                ItemBindingCheckProjectBinding>() {
            @Override
            public void onItemClick(ItemBindingCheckProjectBinding itemBinding, ProjectBean toProj, int position) {
                transferDialog(fromProj, toProj);
            }
        });
        initRefreshRecyclerView(binding.viewRefreshList, checkProjectAdapter);
    }

    private void initSearch() {
        binding.edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads. Other actions return false so the
                // field's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏键盘
                    ((InputMethodManager) binding.edSearch.getContext()
                            .getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(binding.edSearch.getWindowToken(), 0);
                    binding.edSearch.clearFocus();
                    // Requests the list again through the same refresh path used at startup, now
                    // with the edited keyword.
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
                // Only records the text. Typing alone sends no request.
                keyword = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void getData() {
        // The keyword is taken when page 1 loads and the same text is sent for every later page,
        // even if the field is edited before a search.
        if (pageNum == 1) {
            searchKeyword = keyword;
        }
        // A new LiveData is observed on each call, so each page has its own observer.
        mViewModel.getProjectList(pageNum, searchKeyword)
                .observe(this, new Observer<Resource<ProjectBean>>() {
                    @Override
                    public void onChanged(Resource<ProjectBean> resource) {
                        resource.handler(new OnCallback<ProjectBean>() {
                            @Override
                            public void onSuccess(ProjectBean data) {
                                if (data != null) {
                                    List<ProjectBean> list = data.getRecords();
                                    if (list != null) {
                                        for (int i = 0; i < list.size(); i++) {
                                            ProjectBean bean = list.get(i);
                                            // Rows arrive with projId, code and name. These are
                                            // copied into projectId, projectNo and projectName,
                                            // which the id check below and the dialog text read.
                                            bean.setProjectId(bean.getProjId());
                                            bean.setProjectNo(bean.getCode());
                                            bean.setProjectName(bean.getName());
                                            // Removing at i and then stepping i back stops the
                                            // next row from being skipped. For [A, source, B], at
                                            // i=1 the source is removed and B shifts to index 1. i
                                            // becomes 0, then the loop moves it back to 1, so B is
                                            // checked.
                                            if (bean.getProjectId().equals(fromProj.getProjectId())) {
                                                list.remove(i);
                                                i--;
                                            }
                                        }
                                        // Page 1 replaces the adapter's contents. Later pages are
                                        // appended after the last existing item.
                                        if (pageNum == 1) {
                                            checkProjectAdapter.refreshData(list);
                                        } else {
                                            checkProjectAdapter.addItems(list,
                                                    checkProjectAdapter.getItemCount());
                                            // An empty later page ends load-more. A page whose
                                            // only row was the source project is also empty after
                                            // filtering and stops loading the same way.
                                            if (list.size() == 0) {
                                                binding.viewRefreshList.refreshLayout.setNoMoreData(true);
                                            }
                                        }
                                    }
                                    // Checked against everything loaded so far, so the empty view
                                    // appears only when no rows remain at all. In that case
                                    // load-more is switched off.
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
                                // Stops whichever indicator the request started: the refresh for
                                // page 1, the load-more footer otherwise.
                                if (pageNum == 1) {
                                    binding.viewRefreshList.refreshLayout.finishRefresh();
                                } else {
                                    binding.viewRefreshList.refreshLayout.finishLoadMore();
                                }
                            }
                        });
                    }
                });
    }

    private void transferDialog(ProjectBean fromProj, ProjectBean toProj) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_databinding_project_transfer,
                null);
        // This local binding shadows the activity's binding field inside this method.
        DialogDatabindingProjectTransferBinding binding = DataBindingUtil.bind(view);
        CustomDialog myDialog = new CustomDialog(getContext());
        myDialog.setView(view);
        myDialog.show();
        binding.tvTitle.setText("转移项目成员");
        // Parsed as HTML so the br tag puts the source name and the target name on separate lines.
        binding.tvMessage.setText(Html.fromHtml("是否从《" + fromProj.getProjectName() +
                "》<br/>转移到《" + toProj.getProjectName() + "》？"));
        binding.executePendingBindings();
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        binding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts. Cancel only dismisses and
                // sends nothing.
                myDialog.dismiss();
                transfer(fromProj, toProj);
            }
        });
    }

    private void transfer(ProjectBean fromProj, ProjectBean toProj) {
        // Only success is handled here. Any other outcome is left to OnCallback's own handling.
        mViewModel.transfer(fromProj, toProj)
                .observe(this, new Observer<Resource>() {
                    @Override
                    public void onChanged(Resource resource) {
                        resource.handler(new OnCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                ToastUtil.showToast(getApplicationContext(), "转移成功");
                                finish();
                            }
                        });
                    }
                });
    }
}
