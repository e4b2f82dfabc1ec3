/*
 * Feeds a RecyclerView with one search header row followed by one card per IncomeInfo. It turns
 * row clicks, long clicks and the keyboard search action into callbacks on listeners the caller
 * sets. Adapter positions are shifted by mHeaderCount throughout: getItemViewType and isHeaderView
 * treat positions below it as the header, while binding, clicks and incomeNotifyItemRemoved
 * subtract or add it to reach a data index. The header's EditText is captured in onBindViewHolder,
 * so getSearchContent only sees typed text after the header has been bound. The ifApprove flag,
 * set before views are created, hides the search box and switches each status view into approval
 * mode.
 */
package com.velnotia.dayrecord.income.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.UIUtil;
import com.velnotia.dayrecord.income.bean.IncomeInfo;
import com.velnotia.dayrecord.income.bean.IncomeState;
import com.velnotia.dayrecord.income.view.TextViewIncomeState;

import java.util.List;

public class IncomeRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder; while
     * mHeaderCount is 1, position 0 gets ITEM_TYPE_HEADER and every other position gets
     * ITEM_TYPE_CONTENT.
     */
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_CONTENT = 1;
    /**
     * Number of leading header rows; every conversion between adapter position and data index uses
     * it, and with 0 both isHeaderView and getItemViewType report no header.
     */
    public int mHeaderCount = 1;//头部View个数
    /**
     * Backing list shared with the caller; a null list counts as zero records, which leaves only
     * the header row.
     */
    List<IncomeInfo> mData;
    private OnRvItemClickListener mListener;
    /**
     * Being static, it is the field the static ImcomeHeaderViewHolder reads, and it holds
     * whichever listener was last passed to setOnSearchClickListener on any adapter instance.
     */
    private static OnSearchClickListener mSearchListener;
    private OnRvItemLongClickListener mLongListener;
    private LayoutInflater mLayoutInflater;
    /**
     * Published from onBindViewHolder. It holds the EditText of this adapter's bound header.
     */
    private EditText mEtSearch;
    /**
     * Context of this adapter, used when binding rows.
     */
    private Context context;
    /**
     * Read in onCreateViewHolder and onBindViewHolder, so it must be set before the rows it should
     * affect are created or bound.
     */
    private boolean ifApprove;

    public IncomeRVAdapter(Context context, List<IncomeInfo> data) {
        this.context = context;
        this.mData = data;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setIfApprove(boolean ifApprove) {
        this.ifApprove = ifApprove;
    }

    /**
     * 设置RV头部的搜索监听
     */
    public interface OnSearchClickListener {
        void onSearchClick(String searchContent);
    }

    /**
     * 获取输入框的输入内容
     */
    public String getSearchContent() {
        // Returns an empty string until a header has been bound and mEtSearch assigned.
        if (mEtSearch == null) {
            return "";
        }
        return mEtSearch.getText().toString();
    }

    /**
     * 清空输入框中的内容
     */
    public void clearSearchContent() {
        if (!TextUtils.isEmpty(mEtSearch.getText().toString())) {
            mEtSearch.getText().clear();
        }
    }

    /**
     * RV 中常规创建Holder
     */

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When ifApprove is set, the search box is hidden at creation, so a later setIfApprove
        // call leaves an already created header unchanged.
        if (viewType == ITEM_TYPE_HEADER) {//头部HeaderView创建
            ImcomeHeaderViewHolder imcomeHeaderViewHolder = new ImcomeHeaderViewHolder(mLayoutInflater.inflate(R.layout.view_income_main_header, parent, false));
            if (ifApprove) {//去掉输入框
                imcomeHeaderViewHolder.etSearch.setVisibility(View.GONE);
            }
            return imcomeHeaderViewHolder;
        }
        final InComeViewHolder inComeViewHolder = new InComeViewHolder(mLayoutInflater.inflate(R.layout.view_income_main_item, parent, false));
        // Click handlers are attached here, once per created holder, so the item listeners must be
        // set before the rows are created.
        setListener(parent, inComeViewHolder, viewType);
        return inComeViewHolder;
    }

    /**
     * 设置Item的点击与长按事件
     */
    protected void setListener(final ViewGroup parent, final RecyclerView.ViewHolder viewHolder, int viewType) {
        if (mListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        //需要进行当前的位置减去头部View的个数才能正确定位实体类下标索引
                        int position = viewHolder.getAdapterPosition() - mHeaderCount;
                        int adapterPosition = viewHolder.getAdapterPosition();
                        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) for a holder
                        // that is no longer in the adapter; that gives a negative data index, and
                        // the click is ignored.
                        if (position >= 0 && position < mData.size()) {
                            if (isHeaderView(adapterPosition)) return;
                            mListener.onItemClick(viewHolder.itemView, mData.get(position));
                        }
                    }
                }
            });
        }
        if (mLongListener != null) {//长按事件
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    int position = adapterPosition - mHeaderCount;
                    if (position >= 0 && position < mData.size()) {
                        if (isHeaderView(adapterPosition)) return false;
                        // Unlike the click callback, this passes the raw adapter position, so with
                        // one header the first record is reported as 1; returning true consumes
                        // the long press.
                        mLongListener.onItemLongClick(adapterPosition, mData.get(position));
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Data rows read mData at position minus mHeaderCount, e.g. adapter position 3 shows
     * mData.get(2); positions outside the list are skipped without touching the row's views.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InComeViewHolder) {
            if (mData != null && position - mHeaderCount > -1 && position - mHeaderCount < mData.size()) {
                //数据加载，状态的呈现
                IncomeInfo incomeInfo = mData.get(position - mHeaderCount);
                InComeViewHolder inComeViewHolder = (InComeViewHolder) holder;
                // Approval mode is only ever switched on here, never off.
                if (ifApprove) {
                    inComeViewHolder.tvStatus.setIfApprove(true);
                }
                inComeViewHolder.tvTotalMoney.setText("￥" + incomeInfo.getTotal_amount());
                inComeViewHolder.tvProId.setText(UIUtil.getFontStyle(context,
                        context.getResources().getString(R.string.pro_id) + incomeInfo.getProject_code()));
                inComeViewHolder.tvProName.setText(UIUtil.getFontStyle(context,
                        context.getResources().getString(R.string.pro_name) + incomeInfo.getProject_name()));
                inComeViewHolder.tvContractCode.setText(UIUtil.getFontStyle(context,
                        context.getResources().getString(R.string.contract_id) + incomeInfo.getContract_code()));
                inComeViewHolder.tvPlatName.setText(UIUtil.getFontStyle(context,
                        context.getResources().getString(R.string.plat_name) + incomeInfo.getPline_name()));
                // amount_type must hold integer text, or Integer.valueOf throws
                // NumberFormatException; a code showType does not list returns null, which string
                // concatenation appends as the text "null".
                inComeViewHolder.tvIncomeType.setText(UIUtil.getFontStyle(context,
                        context.getResources().getString(R.string.income_type) +
                                IncomeState.showType(Integer.valueOf(incomeInfo.getAmount_type()))));
                inComeViewHolder.tvHappMon.setText(UIUtil.getFontStyle(context,
                        context.getResources().getString(R.string.happ_mon) + incomeInfo.getData_date()));
                inComeViewHolder.tvAccountMon.setText(UIUtil.getFontStyle(context,
                        context.getResources().getString(R.string.account_mon) + incomeInfo.getBilling_date()));
                // status is parsed the same way, so it too needs integer text.
                inComeViewHolder.tvStatus.setData(Integer.valueOf(incomeInfo.getStatus()));
            }
        } else if (holder instanceof ImcomeHeaderViewHolder) {
            ImcomeHeaderViewHolder imcomeHeaderViewHolder = (ImcomeHeaderViewHolder) holder;
            // The field lets getSearchContent() read the box without holding a holder reference.
            mEtSearch = imcomeHeaderViewHolder.etSearch;//赋值给静态变量，提供出去
        }
    }

    @Override
    public int getItemCount() {
        // Always at least mHeaderCount, so the header shows even with no data; e.g. three records
        // give 4.
        return mHeaderCount + getContentItemCount();
    }

    public int getContentItemCount() {
        return null == mData ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        int itemCount = getContentItemCount();
        // With one header, position 0 is the header and positions 1 and up are records.
        if (mHeaderCount != 0 && position < mHeaderCount) {//头部HeaderView
            return ITEM_TYPE_HEADER;
        } else {
            return ITEM_TYPE_CONTENT;
        }
    }

    /**
     * The argument is a data index and is shifted up by mHeaderCount before notifying. With one
     * header, 2 becomes 3.
     */
    public void incomeNotifyItemRemoved(int position) {
        notifyItemRemoved(position + mHeaderCount);
    }

    public static class InComeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_total_money)
        TextView tvTotalMoney;
        @BindView(R.id.tv_pro_id)
        TextView tvProId;
        @BindView(R.id.tv_pro_name)
        TextView tvProName;
        @BindView(R.id.tv_contract_code)
        TextView tvContractCode;
        @BindView(R.id.tv_plat_name)
        TextView tvPlatName;
        @BindView(R.id.tv_income_type)
        TextView tvIncomeType;
        @BindView(R.id.tv_happ_mon)
        TextView tvHappMon;
        @BindView(R.id.tv_account_mon)
        TextView tvAccountMon;
        @BindView(R.id.tv_status)
        TextViewIncomeState tvStatus;

        /**
         * ButterKnife.bind fills the annotated fields from the inflated row layout; they stay null
         * until it runs.
         */
        public InComeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * ViewHolder适用于RV的headerView ,监听回调使用的是OnSearchClickListener
     */
    public static class ImcomeHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.et_search)
        EditText etSearch;

        public ImcomeHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Must follow bind, since etSearch is only assigned by it; sets R.drawable.icon_search
            // on the box through UIUtil with a 23 by 23 bounds rectangle.
            UIUtil.setDrawableWithView(R.drawable.icon_search, new Rect(0, 0, 23, 23), etSearch, 1);
            etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Fires on the keyboard search action or the search key, passes the box's
                    // current text to the shared static listener and consumes the event; other
                    // actions return false and keep default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                            event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
                        mSearchListener.onSearchClick(etSearch.getText().toString());
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 设置Item点击回调
     */
    public void setOnItemClickListener(OnRvItemClickListener listener) {
        this.mListener = listener;
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.mSearchListener = listener;
    }

    /**
     * 设置RecyclerView的长按事件回调监听
     */
    public void setOnItemLongClickListener(OnRvItemLongClickListener longListener) {
        this.mLongListener = longListener;
    }

    /**
     * Item 点击回调
     */
    public interface OnRvItemClickListener {
        void onItemClick(View itemView, IncomeInfo info);
    }

    /**
     * Item 长按回调
     */
    public interface OnRvItemLongClickListener {
        void onItemLongClick(int position, IncomeInfo info);
    }

    /**
     * 判断是否为headerView
     */
    public boolean isHeaderView(int position) {
        // Positions below mHeaderCount are headers; with the default of 1, only position 0 is.
        return mHeaderCount != 0 && position < mHeaderCount;
    }

}
