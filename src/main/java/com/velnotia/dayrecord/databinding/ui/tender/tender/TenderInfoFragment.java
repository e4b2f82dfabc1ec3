/*
 * Shows tender records in a tabbed list where each tab is one tender status, with a collapsible
 * menu for batch editing and counts on each tab title. processLogic builds the view in a fixed
 * order: the status tabs, then the edit menu, then the subclass adapter, then the first data load.
 * Choosing a tab stores its status in currTabStatus and rebuilds the menu and adapter before
 * reloading. Subclasses implement initAdapter and usually call initDataAdapter or
 * initProjectTypeAdapter from it. Tab counts are fetched again on every resume and after a sign or
 * skip result, and results from opened screens update or remove the matching list item.
 */
package com.velnotia.dayrecord.databinding.ui.tender.tender;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_views.SateMenu;
import com.velnotia.dayrecord.databinding.FragmentDatabindingTenderTenderInfoBinding;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.base.BaseViewModel;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.tender.EmTenderStatusTab;
import com.velnotia.dayrecord.databinding.bean.tender.EmUserType;
import com.velnotia.dayrecord.databinding.bean.tender.TenderBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.common.GlobalParams;
import com.velnotia.dayrecord.databinding.ui.tender.adapter.ProjectTypeAdapter;
import com.velnotia.dayrecord.databinding.ui.tender.adapter.TenderAdapter;
import com.velnotia.dayrecord.databinding.ui.tender.base.BaseTenderFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class TenderInfoFragment<VM extends BaseViewModel, VDB extends ViewDataBinding> extends BaseTenderFragment<TenderInfoViewModel, FragmentDatabindingTenderTenderInfoBinding> {
    public EmUserType emUserType = EmUserType.NONE;
    public EmTenderStatusTab currTabStatus = EmTenderStatusTab.TODO;
    private List<EmTenderStatusTab> tabStatusList = new ArrayList<>();
    public ProjectTypeAdapter projectTypeAdapter;

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The user type is read before any view is set up, so the init steps and subclass hooks
        // below can already branch on it.
        emUserType = GlobalParams.user.getEmUserType();
        initXRefreshView(binding.xRefreshListView);
        setRlNoData(binding.rlNoData);
        initSearch();
        // Runs after initSearch so that the tabs, menu and adapter exist before refreshData loads
        // the first page.
        initContentView();
        refreshData();
    }

    private void initContentView() {
        initStatusTabView();
        initMutilEditView();
        initAdapter();
    }

    public void initMutilEditView() {
        // Closes a menu left open, so a rebuilt list (for example after a tab switch) starts
        // outside edit mode.
        if (binding.sateMenu.state == SateMenu.State.OPEN) {
            binding.sateMenu.changeState();
        }
        // Each open or close of the menu switches every row of tenderAdapter between edit and
        // normal mode and redraws the whole list; tenderAdapter must exist by the time the menu is
        // toggled.
        binding.sateMenu.setOnStateChangedListener(new SateMenu.OnStateChangedListener() {
            @Override
            public void onChanged() {
                if (binding.sateMenu.state == SateMenu.State.OPEN) {
                    tenderAdapter.setEdit(true);
                } else {
                    tenderAdapter.setEdit(false);
                }
                tenderAdapter.notifyDataSetChanged();
            }
        });

        binding.sateMenu.setMenuItemListener(new SateMenu.MenuItemListener() {
            @Override
            public void onclick(int i) {
                // Menu item positions map to actions: 0 leaves edit mode, 1 submits, 2 selects
                // all; any other index does nothing.
                switch (i) {
                    case 0:
                        cancelEditMessage();
                        break;
                    case 1:
                        submit();
                        break;
                    case 2:
                        selectAll();
                        break;
                }
            }
        });
        // The menu starts hidden; a subclass that supports batch editing must call
        // showMutiEditView(true) after this.
        showMutiEditView(false);
    }

    //退出批量处理界面，隐藏批量操作按钮
    public void cancelEditMessage() {
        if (binding.sateMenu.state == SateMenu.State.OPEN) {
            binding.sateMenu.changeState();
        }
    }

    //全选批量处理
    private void selectAll() {
        // Marks every loaded row as selected and then redraws once, instead of once per row.
        for (int i = 0; i < tenderAdapter.getData().size(); i++) {
            tenderAdapter.getData().get(i).setSelect(true);
        }
        tenderAdapter.notifyDataSetChanged();
    }

    //初始化投标数据Adapter
    public void initDataAdapter(TenderAdapter.OnItemClickListener onItemClickListener) {
        // Pulling to refresh and to load more are both enabled for tender lists and turned off
        // again for the project type list.
        binding.xRefreshListView.setPullLoadEnable(true);
        binding.xRefreshListView.setPullRefreshEnable(true);

        // A new adapter with an empty list is created on each call and replaces the previous one
        // in the RecyclerView. It takes currTabStatus at creation, so the tab status must be set
        // before this runs.
        tenderAdapter = new TenderAdapter(getContext(), new ArrayList<>(), binding.xRefreshListView);
        tenderAdapter.setEmTenderStatusTab(currTabStatus);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(tenderAdapter);

        tenderAdapter.setOnItemClickListener(new TenderAdapter.OnItemClickListener() {
            @Override
            public void onFirstClick(TenderBean tenderBean) {
                // Each button callback is passed on only when a listener was given, so null is
                // allowed and makes those buttons do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onFirstClick(tenderBean);
                }
            }

            @Override
            public void onSecondClick(TenderBean tenderBean) {
                if (onItemClickListener != null) {
                    onItemClickListener.onSecondClick(tenderBean);
                }
            }

            @Override
            public void onThirdClick(TenderBean tenderBean) {
                if (onItemClickListener != null) {
                    onItemClickListener.onThirdClick(tenderBean);
                }
            }

            @Override
            public void onItemClick(TenderBean tenderBean) {
                // The position comes from indexOf on the adapter data, so it is -1 when the
                // clicked bean does not compare equal to any listed item.
                goInfo(tenderBean, tenderAdapter.getData().indexOf(tenderBean));
            }
        });
    }

    //初始化项目类型Adapter
    public void initProjectTypeAdapter(BaseRecyclerAdapter.OnBindingItemListener itemClickListener) {
        // This list has no paging, so pull refresh and load more are switched off.
        binding.xRefreshListView.setPullLoadEnable(false);
        binding.xRefreshListView.setPullRefreshEnable(false);

        projectTypeAdapter = new ProjectTypeAdapter(getContext(), new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(projectTypeAdapter);

        projectTypeAdapter.setOnItemClickListener(itemClickListener);
    }

    //设置更多按钮是否显示
    public void showMutiEditView(boolean isShow) {
        binding.sateMenu.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    //设置搜索框是否显示
    public void showSearch(boolean isShow) {
        binding.edSearch.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public abstract void initAdapter();

    //设置tab列表项内容
    private void initStatusTabView() {
        // The list is cleared first so a repeat call does not add the same statuses twice. The tab
        // at position n shows tabStatusList entry n, and onTabSelected and getTabNum both rely on
        // that order.
        tabStatusList.clear();
        tabStatusList.add(EmTenderStatusTab.TODO);
        tabStatusList.add(EmTenderStatusTab.UNDO);
        tabStatusList.add(EmTenderStatusTab.DO);
        tabStatusList.add(EmTenderStatusTab.CHANGE_REASON);
        currTabStatus = tabStatusList.get(0);
        initSearch();

        binding.tabLayout.removeAllTabs();
        for (EmTenderStatusTab item : tabStatusList) {
            String name = item.getName();
            // Adding an empty string turns a null name into the text "null" instead of failing.
            TabLayout.Tab tab = binding.tabLayout.newTab().setText(name + "");
            binding.tabLayout.addTab(tab);
        }
        // The first tab is selected before the listener is attached, so this selection does not
        // start a second reload on top of the one in processLogic.
        TabLayout.Tab tab = binding.tabLayout.getTabAt(0);
        if (tab != null) {
            tab.select();
        }
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                // The tab position indexes tabStatusList directly, which only works because the
                // tabs were added in the same order as that list.
                currTabStatus = tabStatusList.get(index);
                initSearch();

                hideNoDataLayout();
                // The menu is reset before the adapter is rebuilt, so the new adapter never
                // inherits edit mode from the previous tab.
                initMutilEditView();

                // The adapter is rebuilt before refreshData so that it carries the new
                // currTabStatus.
                initAdapter();
                refreshData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Empty hook that subclasses override to set up search for the current tab. It is called at
     * startup and on each tab change.
     */
    public void initSearch() {

    }

    /**
     * Empty hook for the batch submit menu item at position 1, for subclasses to override.
     */
    public void submit() {

    }

    //获取页面tab数据
    @Override
    public void getTabNum() {
        // Each call observes a fresh result from the view model, with this fragment as the
        // lifecycle owner.
        mViewModel.getTabNum().observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> mapResource) {
                mapResource.handler(new OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> stringObjectMap) {
                        List<Map> tenderInfo = (List<Map>) stringObjectMap.get("tenderInfo");
                        int index = 0;
                        for (Map map : tenderInfo) {
                            if (binding.tabLayout.getTabCount() > index) {
                                TabLayout.Tab tab = binding.tabLayout.getTabAt(index);
                                tab.setText(map.get("name") + "" + "(" + map.get("num") + "" + ")");
                            }
                            index += 1;
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (binding.xRefreshListView != null) {
                            // Page 1 means a pull-to-refresh load, so that spinner is stopped; any
                            // later page stops the load-more spinner.
                            if (pageNum == 1) {
                                binding.xRefreshListView.stopRefresh();
                            } else {
                                binding.xRefreshListView.stopLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onLoading(String message) {

                    }
                });
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        // Tab counts are refetched each time the fragment resumes, so they reflect changes made on
        // other screens.
        getTabNum();
    }

    //页面交互，页面结束调用
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from canceled screens, or any code other than RESULT_OK, leave the list
        // unchanged.
        if (resultCode != Activity.RESULT_OK) {//只处理成功的数据
            return;
        }
        if (requestCode == Constants.REQUEST_CODE_TENDER_INFO) {//招标信息
        } else if (requestCode == Constants.REQUEST_CODE_TENDER_OPERATION_SIGN) {//投标
            if (data != null) {
                TenderBean tenderBean = (TenderBean) data.getSerializableExtra(Constants.INTENT_DATA_TENDER);

                // The item is found with indexOf, so the bean from the result must compare equal
                // to the listed one. When nothing matches, the index is -1 and nothing is removed.
                int index = tenderAdapter.getData().indexOf(tenderBean);
                if (index >= 0) tenderAdapter.removeItem(index);
                getTabNum();
            }
        } else if (requestCode == Constants.REQUEST_CODE_TENDER_OPERATION_UNSING) {//不用投标
            // Works like the sign branch: the item returned as not needing a bid leaves this tab,
            // and the counts are fetched again.
            if (data != null) {
                TenderBean tenderBean = (TenderBean) data.getSerializableExtra(Constants.INTENT_DATA_TENDER);

                int index = tenderAdapter.getData().indexOf(tenderBean);
                if (index >= 0) tenderAdapter.removeItem(index);
                getTabNum();
            }
        } else if (requestCode == Constants.REQUEST_CODE_TENDER_OPERATION_CHANGE_TYPE) {//修改类型
            if (data != null) {
                TenderBean tenderBean = (TenderBean) data.getSerializableExtra(Constants.INTENT_DATA_TENDER);

                int index = tenderAdapter.getData().indexOf(tenderBean);
                // A result that matches no listed item is ignored, and the counts are not
                // refreshed.
                if (index < 0) {
                    return;
                }
                // Only the project type is copied onto the listed instance; its other fields stay
                // as they were, and the whole list is redrawn.
                TenderBean bean = tenderAdapter.getData().get(index);
                bean.setProjectType(tenderBean.getProjectType());
                tenderAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == Constants.REQUEST_CODE_TENDER_OPERATION_ASSIGN) {//指定专业工程师分配
            // After an engineer is assigned, the current tab is reloaded in full instead of
            // changing a single item.
            refreshData();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_databinding_tender_tender_info;
    }


}
