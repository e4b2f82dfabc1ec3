/*
 * Lists loss-making contracts in a four-column table of contract name, income, profit and profit
 * rate, loaded page by page through MainViewModel.getLoss. Tapping the profit or profit-rate
 * header flips that column between descending and ascending, redraws the header arrows and
 * re-sorts the adapter's rows in place; the other column breaks ties in its own current direction.
 * orderThird and orderForth are shared by the header listeners, the load callback and setOrder,
 * and after each non-empty successful load the rows are sorted by profit. Tapping a row shows its
 * contract name in a dialog, and a failed load fills in fixed test rows only when
 * BuildConfig.buildType is 0.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.loss;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Observer;

import com.velnotia.dayrecord.BuildConfig;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainLossBinding;
import com.velnotia.dayrecord.databinding.ItemBindingDataBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.cockpit.LossBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean;
import com.velnotia.dayrecord.databinding.ui.main.MainViewModel;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter.SingleTableAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 亏损项目
 */
public class LossActivity extends BaseActivity<MainViewModel, ActivityDatabindingMainLossBinding> {

    /**
     * NONE has the same value as DOWN, so a fresh screen sorts high to low and the first tap on a
     * header switches it to ascending.
     */
    private static final int NONE = 1; // 默认由高到低
    private static final int UP = 0; // 由低到高
    private static final int DOWN = 1; // 由高到低
    private SingleTableAdapter adapter;
    /**
     * Both directions persist across reloads and taps, and each click handler reads the other one
     * as the tie-break direction.
     */
    private int orderThird = NONE;
    private int orderForth = NONE;

    private int tableColumn = 4;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_main_loss;
    }

    @Override
    protected void processLogic() {
        setTitle("亏损项目");
        // The gravities are stored before initRecyclerView, which hands them to the adapter
        // through getTextGravities.
        setTextGravities(new int[]{Gravity.CENTER, Gravity.RIGHT, Gravity.RIGHT});
        initRecyclerView();
        setTableTitle();
        binding.table.tableTitle.tvThird.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    // Taps on an empty table are ignored, so the
                                                                    // direction never flips with nothing to sort. For
                                                                    // example, a tap while orderThird is DOWN sets it to
                                                                    // UP, and the header then reads "利润↑".
                                                                    if (adapter.getData().size() > 0) {
                                                                        if (orderThird == DOWN) {
                                                                            orderThird = UP;
                                                                        } else {
                                                                            orderThird = DOWN;
                                                                        }
                                                                        // Passing true makes profit the primary sort key.
                                                                        setOrder(true);
                                                                    }
                                                                }
                                                            }
        );
        binding.table.tableTitle.tvForth.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    if (adapter.getData().size() > 0) {
                                                                        if (orderForth == DOWN) {
                                                                            orderForth = UP;
                                                                        } else {
                                                                            orderForth = DOWN;
                                                                        }
                                                                        // Passing false makes profit rate the primary key,
                                                                        // with profit as the tie-break.
                                                                        setOrder(false);
                                                                    }
                                                                }
                                                            }
        );
    }

    private void initRecyclerView() {
        adapter = new SingleTableAdapter(this, new ArrayList<>());
        adapter.setColumnNum(tableColumn);
        adapter.setTextGravities(getTextGravities());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<TableDataBean, ItemBindingDataBinding>() {
            @Override
            public void onItemClick(ItemBindingDataBinding binding, TableDataBean data, int position) {
                // The dialog shows the first cell, the contract name, in full.
                showMessageDialog("合同名称", data.getFirst());
            }
        });
        initRecyclerView(binding.table, adapter);
    }

    @Override
    public void getData() {
        // pageNum comes from BaseActivity, and a new observer is registered on each getData call.
        mViewModel.getLoss(pageNum).observe(this, new Observer<Resource<List<LossBean>>>() {
            @Override
            public void onChanged(Resource<List<LossBean>> listResource) {
                listResource.handler(new OnCallback<List<LossBean>>() {
                    @Override
                    public void onSuccess(List<LossBean> data) {
                        // The rows must be in the adapter before sorting, because setOrder sorts
                        // adapter.getData() itself.
                        setTableContent(data);
                        if (data != null && data.size() > 0) {
                            setOrder(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The test rows are only displayed and are not sorted.
                        if (BuildConfig.buildType == 0) {
                            setTableContent(getTestData());
                        }
                    }
                });
            }
        });
    }

    private void setTableTitle() {
        // Both arrows start as ↓ to match the initial DOWN state of both columns.
        setTableTitleView(binding.table.tableTitle, tableColumn, getTableData("合同名称", "收入金额", "利润↓", "利润率↓"));
    }

    // 刷新表格标题并排序
    private void setOrder(boolean firstOrder) {
        // The arrows are rebuilt from the current state on every sort, so the header always shows
        // the active directions.
        String first = orderThird == DOWN ? "↓" : "↑";
        String second = orderForth == DOWN ? "↓" : "↑";
        setTableTitleView(binding.table.tableTitle, tableColumn, getTableData("合同名称", "收入金额", "利润" + first, "利润率" + second));
        // Each cell string is turned into a BigDecimal after removing thousands commas, and also
        // the percent sign in the fourth column; null or empty cells count as 0. For example,
        // "-1,200" becomes -1200 and "-15.5%" becomes -15.5. Any other non-numeric text makes the
        // BigDecimal constructor throw NumberFormatException.
        Comparator<TableDataBean> comparator = (bean1, bean2) -> {
            BigDecimal bean1Third = BigDecimal.valueOf(0);
            BigDecimal bean1Fourth = BigDecimal.valueOf(0);

            BigDecimal bean2Third = BigDecimal.valueOf(0);
            BigDecimal bean2Fourth = BigDecimal.valueOf(0);

            if (!TextUtils.isEmpty(bean1.getThird())) {
                bean1Third = new BigDecimal(bean1.getThird().replace(",", ""));
            }
            if (!TextUtils.isEmpty(bean1.getForth())) {
                bean1Fourth = new BigDecimal(bean1.getForth().replace(",", "").replace("%",""));
            }
            if (!TextUtils.isEmpty(bean2.getThird())) {
                bean2Third = new BigDecimal(bean2.getThird().replace(",", ""));
            }
            if (!TextUtils.isEmpty(bean2.getForth())) {
                bean2Fourth = new BigDecimal(bean2.getForth().replace(",", "").replace("%",""));
            }
            if (firstOrder) { // 第三列排序
                // In descending order, returning 1 when bean1 is smaller moves it after bean2. For
                // example, profits -500 and -1000 sort with -500 first. Equal profits fall back to
                // the rate in its own direction, and rows equal in both columns compare as 0.
                if (orderThird == DOWN) { // 降序
                    if (bean1Third.compareTo(bean2Third) < 0) {
                        return 1;
                    } else if (bean1Third.compareTo(bean2Third) == 0) {
                        if (orderForth == DOWN) {
                            if (bean1Fourth.compareTo(bean2Fourth) < 0) {
                                return 1;
                            } else if (bean1Fourth.compareTo(bean2Fourth) == 0) {
                                return 0;
                            }else {
                                return -1;
                            }
                        } else {
                            if (bean1Fourth.compareTo(bean2Fourth) > 0) {
                                return 1;
                            } else if (bean1Fourth.compareTo(bean2Fourth) == 0) {
                                return 0;
                            }
                        }
                    }
                    // This is reached when bean1's profit is larger, or on a profit tie when
                    // bean1's rate is smaller under ascending rate order.
                    return -1;
                } else { // 升序
                    // Ascending order mirrors the branch above: a larger bean1 profit returns 1
                    // and moves bean1 later.
                    if (bean1Third.compareTo(bean2Third) > 0) {
                        return 1;
                    } else if (bean1Third.compareTo(bean2Third) == 0) {
                        if (orderForth == DOWN) {
                            if (bean1Fourth.compareTo(bean2Fourth) < 0) {
                                return 1;
                            } else if (bean1Fourth.compareTo(bean2Fourth) == 0) {
                                return 0;
                            }else {
                                return -1;
                            }
                        } else {
                            if (bean1Fourth.compareTo(bean2Fourth) > 0) {
                                return 1;
                            } else if (bean1Fourth.compareTo(bean2Fourth) == 0) {
                                return 0;
                            }
                        }
                    }
                    return -1;
                }
            } else { // 第四列排序
                // Here the rate is the primary key and profit breaks ties in its own direction;
                // the structure otherwise matches the profit-first branches.
                if (orderForth == DOWN) { // 降序
                    if (bean1Fourth.compareTo(bean2Fourth) < 0) {
                        return 1;
                    } else if (bean1Fourth.compareTo(bean2Fourth) == 0) {
                        if (orderThird == DOWN) {
                            if (bean1Third.compareTo(bean2Third) < 0) {
                                return 1;
                            } else if (bean1Third.compareTo(bean2Third) == 0) {
                                return 0;
                            }else {
                                return -1;
                            }
                        } else {
                            if (bean1Third.compareTo(bean2Third) > 0) {
                                return 1;
                            } else if (bean1Third.compareTo(bean2Third) == 0) {
                                return 0;
                            }
                        }
                    }
                    return -1;
                } else {
                    if (bean1Fourth.compareTo(bean2Fourth) > 0) {
                        return 1;
                    } else if (bean1Fourth.compareTo(bean2Fourth) == 0) {
                        if (orderThird == DOWN) {
                            if (bean1Third.compareTo(bean2Third) < 0) {
                                return 1;
                            } else if (bean1Third.compareTo(bean2Third) == 0) {
                                return 0;
                            }else {
                                return -1;
                            }
                        } else {
                            if (bean1Third.compareTo(bean2Third) > 0) {
                                return 1;
                            } else if (bean1Third.compareTo(bean2Third) == 0) {
                                return 0;
                            }
                        }
                    }
                    return -1;
                }
            }
        };
        // The adapter's backing list is sorted in place and then redrawn in full. Collections.sort
        // is stable, so rows equal in both columns keep their loaded order.
        Collections.sort(adapter.getData(), comparator);
        adapter.notifyDataSetChanged();
    }

    private void setTableContent(List<LossBean> list) {
        // BaseActivity's helper receives the refresh layout together with the adapter and the
        // list.
        setTableContentView(adapter, binding.table.refreshLayout, list);
    }

    // 测试数据
    private List<LossBean> getTestData() {
        List<LossBean> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // These are five identical rows built from fixed strings in the same format as real
            // cells, so they parse in the comparator.
            list.add(new LossBean(getTableData("银行", "-1000", "-1000", "-100%")));
        }
        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calling this on every resume reloads the table each time the screen comes back to the
        // front.
        refreshData(binding.table);
    }
}
