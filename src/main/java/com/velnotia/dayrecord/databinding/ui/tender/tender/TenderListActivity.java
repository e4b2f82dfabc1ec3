/*
 * Base screen for tender lists: an XRefreshView around a RecyclerView fed by TenderAdapter, plus a
 * SateMenu for multi-select editing. processLogic wires the no-data layout and refresh view, sets
 * up the menu and pull listeners, lets the subclass build the adapter in initAdapter, then calls
 * getData. Pull-down empties the adapter, resets pageNum to 1 and refetches rows and tab counts,
 * while pull-up advances pageNum and fetches again. Rows signed or rejected on a child screen come
 * back through onActivityResult and are removed. binding, tenderAdapter, pageNum, getData and
 * getTabNum come from the BaseTenderActivity hierarchy.
 */
package com.velnotia.dayrecord.databinding.ui.tender.tender;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.andview.refreshview.XRefreshView;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_views.SateMenu;
import com.velnotia.dayrecord.databinding.ActivityDatabindingTenderTenderListBinding;
import com.velnotia.dayrecord.databinding.bean.tender.EmTenderStatusTab;
import com.velnotia.dayrecord.databinding.bean.tender.TenderBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.tender.TenderViewModel;
import com.velnotia.dayrecord.databinding.ui.tender.adapter.TenderAdapter;
import com.velnotia.dayrecord.databinding.ui.tender.base.BaseTenderActivity;

import java.util.ArrayList;

/**
 * The binding type given to BaseTenderActivity is fixed to the tender list layout binding,
 * matching getContentViewId. Subclasses choose VM, must supply initAdapter and may override
 * submit.
 */
public abstract class TenderListActivity<VM extends TenderViewModel, VDB extends ViewDataBinding>
        extends BaseTenderActivity<VM, ActivityDatabindingTenderTenderListBinding> {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_tender_tender_list;
    }

    @Override
    protected void processLogic() {
        // The menu and refresh listeners attached first touch tenderAdapter only when they fire,
        // so they can be wired before initAdapter creates it.
        setRlNoData(binding.rlNoData);
        setxRefreshView(binding.xRefreshListView);
        initMutilEditView();
        initRecyclerView();
        initAdapter();
        getData();
    }


    public void initMutilEditView() {

        // This reset runs before the state listener is attached, so when called from processLogic
        // it never reaches tenderAdapter, which does not exist yet.
        if (binding.sateMenu.state == SateMenu.State.OPEN) {
            binding.sateMenu.changeState();
        }

        binding.sateMenu.setOnStateChangedListener(new SateMenu.OnStateChangedListener() {
            @Override
            public void onChanged() {
                if (binding.sateMenu.state == SateMenu.State.OPEN) {
                    tenderAdapter.setEdit(true);
                } else {
                    tenderAdapter.setEdit(false);
                }
                // Redraws every row after the adapter's edit flag flips.
                tenderAdapter.notifyDataSetChanged();
            }
        });
        binding.sateMenu.setMenuItemListener(new SateMenu.MenuItemListener() {
            @Override
            public void onclick(int id) {
                // Menu ids: 0 closes the menu, 1 calls submit and 2 selects all rows; any other id
                // is ignored.
                switch (id) {
                    case 0:
                        //取消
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
        // The menu stays hidden until showMutiEditView(true) is called.
        showMutiEditView(false);
    }

    public void showMutiEditView(boolean isShow) {
        binding.sateMenu.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing here, so the submit menu item has an effect only where a subclass overrides
     * this.
     */
    public void submit() {}


    private void cancelEditMessage() {
        // The OPEN check leaves a closed menu as it is.
        if (binding.sateMenu.state == SateMenu.State.OPEN) {
            binding.sateMenu.changeState();
        }
    }


    private void selectAll() {
        // Sets every row's select flag to true rather than toggling it, so pressing twice still
        // leaves all rows selected.
        for (int i = 0; i < tenderAdapter.getData().size(); i++) {
            TenderBean tenderBean = tenderAdapter.getData().get(i);
            tenderBean.setSelect(true);
        }
        tenderAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int req, int result, Intent data) {
        super.onActivityResult(req, result, data);
        // Cancelled child screens change nothing, and a result from the info screen is ignored
        // even when OK.
        if (result != Activity.RESULT_OK)
            return;
        if (req == Constants.REQUEST_CODE_TENDER_INFO) {
            return;
        }
        // Sign and unsign results are handled the same way: the returned bean's row is removed and
        // tab counts are fetched again, since the counts change when a row leaves the list.
        if (req == Constants.REQUEST_CODE_TENDER_OPERATION_SIGN) {
            if (data != null) {
                TenderBean tenderBean = (TenderBean) data.getSerializableExtra(Constants.INTENT_DATA_TENDER);
                // indexOf matches by TenderBean.equals. When no row equals the returned bean it
                // gives -1, and nothing is removed.
                int index = tenderAdapter.getData().indexOf(tenderBean);
                if (index >= 0) tenderAdapter.removeItem(index);
                getTabNum();
            }
        } else if (req == Constants.REQUEST_CODE_TENDER_OPERATION_UNSING) {
            if (data != null) {
                TenderBean tenderBean = (TenderBean) data.getSerializableExtra(Constants.INTENT_DATA_TENDER);
                int index = tenderAdapter.getData().indexOf(tenderBean);
                if (index >= 0) tenderAdapter.removeItem(index);
                getTabNum();
            }
        }
    }

    private void initRecyclerView() {
        // Pull-down goes to refreshData and pull-up to loadMoreData.
        binding.xRefreshListView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                refreshData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                loadMoreData();
            }
        });
    }


    /**
     * Subclasses create tenderAdapter here, for example through initDataAdapter; refreshData,
     * selectAll, the menu listener and onActivityResult all dereference it without a null check.
     */
    public abstract void initAdapter();

    public void initDataAdapter(EmTenderStatusTab emTenderStatusTab, TenderAdapter.OnItemClickListener onItemClickListener) {
        // Both pull directions are enabled only when an adapter is built here.
        binding.xRefreshListView.setPullLoadEnable(true);
        binding.xRefreshListView.setPullRefreshEnable(true);

        // A new adapter over an empty list replaces any earlier one, so calling this again drops
        // rows already loaded.
        tenderAdapter = new TenderAdapter(getContext(), new ArrayList<>(), binding.xRefreshListView);
        tenderAdapter.setEmTenderStatusTab(emTenderStatusTab);
        //RecyclerView 的设置
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(tenderAdapter);

        tenderAdapter.setOnItemClickListener(new TenderAdapter.OnItemClickListener() {
            @Override
            public void onFirstClick(TenderBean tenderBean) {
                // The caller's listener may be null, in which case the first, second and third
                // clicks do nothing while a plain row click still reaches goInfo.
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
                // indexOf gives the row position by equals, or -1 when the bean is not in the
                // list.
                goInfo(tenderBean,tenderAdapter.getData().indexOf(tenderBean));
            }
        });
    }

    public void refreshData() {
        hideNoDataLayout();
        // Rows are cleared and pageNum is reset before getData, so a refresh starts again from
        // page 1. For example, after two load-mores pageNum goes from 3 back to 1, and tab counts
        // are fetched again as well.
        tenderAdapter.refreshData(new ArrayList<>());
        pageNum = 1;
        getData();
        getTabNum();
    }

    public void loadMoreData() {
        hideNoDataLayout();
        // pageNum is advanced before getData, for example from 1 to 2 for the second page;
        // existing rows stay and tab counts are not refetched.
        pageNum++;
        getData();
    }
}
