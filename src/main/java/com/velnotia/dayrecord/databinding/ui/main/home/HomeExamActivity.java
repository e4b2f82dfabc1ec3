/*
 * Shows a paged exam list split into a pending tab and a taken tab, and opens each exam in
 * WebActivity. currType holds the selected tab's label and is read everywhere. It is the type sent
 * to getExamList. It decides whether rows failing canExam are dropped, whether scores show and
 * which web page a click opens. getData fills the adapter for the current pageNum, and onCompleted
 * closes the matching refresh or load-more indicator.
 */
package com.velnotia.dayrecord.databinding.ui.main.home;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingHomeExamBinding;
import com.velnotia.dayrecord.databinding.ItemBindingHomeExamBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.ExamBean;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.main.home.adapter.ExamAdapter;
import com.velnotia.dayrecord.databinding.ui.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeExamActivity extends BaseActivity<HomeViewModel, ActivityDatabindingHomeExamBinding> {

    private ExamAdapter adapter;
    /**
     * Starts on the pending tab's label so the first load matches the tab selected in initTab.
     */
    private String currType = "待考试";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_home_exam;
    }

    @Override
    protected void processLogic() {
        setTitle("考试");
        initTab();
        initRecyclerView();

        refreshData(binding.viewRefreshList.refreshLayout);
    }

    private void initTab() {
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("待考试"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("已考试"));
        // Tab 0 is selected before the listener is attached, so this selection triggers no extra
        // load. processLogic runs the first refresh itself.
        TabLayout.Tab tab = binding.tabLayout.getTabAt(0);
        if (tab != null) {
            tab.select();
        }

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's label itself becomes currType. Renaming a tab therefore changes the
                // type sent to getExamList and the string comparisons in this class.
                currType = tab.getText().toString();
                if ("已考试".equals(currType)) {
                    adapter.setShowScore(true);
                } else {
                    adapter.setShowScore(false);
                }
                refreshData(binding.viewRefreshList.refreshLayout);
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
        adapter = new ExamAdapter(getContext(), new ArrayList<>());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<ExamBean, ItemBindingHomeExamBinding>() {
            @Override
            public void onItemClick(ItemBindingHomeExamBinding binding, ExamBean obj, int position) {
                // Pending exams open the answer page keyed by exam id. Taken exams use the review
                // page keyed by exam staff id, which also carries the score. The name goes through
                // queryValue in both cases.
                String url = "https://portal.example/workbench/answer?examId=" + obj.getExamId() + "&examName=" + queryValue(obj.getExamName());
                if ("已考试".equals(currType)) {
                    url = "https://portal.example/workbench/examReview?examStaffId=" + obj.getExamStaffId() + "&examName=" + queryValue(obj.getExamName()) + "&score=" + obj.getScore();
                }
                Bundle bundle = new Bundle();
                bundle.putString(Constants.INTENT_DATA_URL, url);
                // The exam page is opened with caching turned off.
                bundle.putBoolean(Constants.INTENT_DATA_CACHE, false);
                bundle.putString(Constants.INTENT_DATA_TITLE, "考试内容");
                startActivity(WebActivity.class, bundle);
            }
        });

        initRefreshRecyclerView(binding.viewRefreshList.refreshLayout, binding.viewRefreshList.recyclerView, adapter, true, true);
    }

    /**
     * The name stays readable in the address; only the characters that would end or change a
     * query value (%, &, # and +) are escaped.
     */
    private static String queryValue(String value) {
        // The percent sign is escaped first, because escaping it later would turn the %26 made for
        // & into %2526. For example, "A&B" becomes "A%26B", and a null name becomes the text
        // "null".
        return String.valueOf(value).replace("%", "%25").replace("&", "%26").replace("#", "%23").replace("+", "%2B");
    }

    @Override
    protected void getData() {
        // currType is read when the request is made, so each response belongs to the tab that was
        // selected at that moment.
        mViewModel.getExamList(pageNum, currType).observe(this, new Observer<Resource<ExamBean>>() {
            @Override
            public void onChanged(Resource<ExamBean> resource) {
                resource.handler(new OnCallback<ExamBean>() {

                    @Override
                    public void onSuccess(ExamBean data) {
                        List<ExamBean> list = data.getRecords();
                        if (list != null) {
                            // Taken before filtering, so a page whose exams were all removed is
                            // not mistaken for the end of the data.
                            int rawSize = list.size();
                            if ("待考试".equals(currType)) { //去掉当前不能参加的考试
                                // Removing an item shifts later items left, so i steps back to
                                // recheck the same index. For [a, b] with a not allowed: a is
                                // removed at i 0, i drops to -1 and returns to 0, and b is
                                // checked.
                                for (int i = 0; i < list.size(); i++) {
                                    if (!list.get(i).canExam()) {
                                        list.remove(i);
                                        i--;
                                    }
                                }
                            }
                            // Page 1 replaces the whole list, and later pages append. An empty
                            // later page, counted before filtering, turns off further loading.
                            if (pageNum == 1) {
                                adapter.refreshData(list);
                            } else {
                                adapter.addItems(list, adapter.getItemCount());
                                if (rawSize == 0) {
                                    binding.viewRefreshList.refreshLayout.setNoMoreData(true);
                                }
                            }
                        }
                        // Looks at the adapter's whole list, not this page. When it is empty, the
                        // no-data view shows and load-more is turned off.
                        if (adapter.getData().size() == 0) {
                            binding.viewRefreshList.llNoData.setVisibility(View.VISIBLE);
                            binding.viewRefreshList.recyclerView.setVisibility(View.GONE);
                            binding.viewRefreshList.refreshLayout.setEnableLoadMore(false);
                        } else {
                            binding.viewRefreshList.llNoData.setVisibility(View.GONE);
                            binding.viewRefreshList.recyclerView.setVisibility(View.VISIBLE);
                            binding.viewRefreshList.refreshLayout.setEnableLoadMore(true);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Closes the indicator this request started: pull-to-refresh for page 1,
                        // load-more for later pages.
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


}
