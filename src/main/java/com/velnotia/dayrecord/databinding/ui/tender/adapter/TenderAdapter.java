/*
 * Binds tender records into swipeable list rows and chooses which action buttons each row reveals.
 * The choice depends on the signed-in user's role from GlobalParams.user, the current status tab
 * and, for sellers, the seller tender type. For each row, onBindItem fills text and badges, then
 * sets default swipe and button clicks through onBindSwapButton, then applies the role's labels,
 * panel width and swipe permission. After that it sets the edit-mode radio controls and the
 * operation history list. The tab, seller type, edit mode and adapter-wide swipe switch are fields
 * read during binding, so they must be set before the list is refreshed. Taps go to an optional
 * OnItemClickListener along with the row's TenderBean.
 */
package com.velnotia.dayrecord.databinding.ui.tender.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import com.andview.refreshview.XRefreshView;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_views.SwipeLayout;
import com.velnotia.dayrecord.databinding.ItemBindingTenderOperationInfoBinding;
import com.velnotia.dayrecord.databinding.ItemBindingTenderSwapBinding;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.tender.EmOperationProjectType;
import com.velnotia.dayrecord.databinding.bean.tender.EmSellerTenderType;
import com.velnotia.dayrecord.databinding.bean.tender.EmTenderStatusTab;
import com.velnotia.dayrecord.databinding.bean.tender.EmUserType;
import com.velnotia.dayrecord.databinding.bean.tender.TenderBean;
import com.velnotia.dayrecord.databinding.bean.tender.TenderOperationBean;
import com.velnotia.dayrecord.databinding.common.GlobalParams;
import com.velnotia.dayrecord.databinding.utils.DensityUtil;

import java.util.List;

public class TenderAdapter extends BaseRecyclerAdapter<TenderBean, ItemBindingTenderSwapBinding> {

    private EmTenderStatusTab emTenderStatusTab = EmTenderStatusTab.TODO;
    private EmSellerTenderType emSellerTenderType = EmSellerTenderType.TODAY;
    /**
     * Passed to each row's SwipeLayout in onBindSwapButton on every bind.
     */
    private XRefreshView xRefreshView;
    /**
     * Adapter-wide veto on swiping. When false, setSwap disables every row whatever the role
     * branch asks for.
     */
    private boolean canSwipe = true;
    /**
     * When true, onBindEdit may show the selection checkbox and the two-option radio group.
     */
    private boolean isEdit = false;
    /**
     * Callbacks for a row tap and for the three revealed buttons tvFirst, tvSecond and tvThird.
     * What each button means depends on the labels the role and tab assigned to it.
     */
    public interface OnItemClickListener {
        void onItemClick(TenderBean tenderBean);
        void onFirstClick(TenderBean tenderBean);
        void onSecondClick(TenderBean tenderBean);
        void onThirdClick(TenderBean tenderBean);
    }
    /**
     * Optional. Every click handler checks it for null, so taps are dropped until
     * setOnItemClickListener is called.
     */
    private TenderAdapter.OnItemClickListener onItemClickListener;

    /**
     * The list and context go to the base adapter. The refresh view is kept for attaching to each
     * row's swipe layout.
     */
    public TenderAdapter(Context context, List<TenderBean> mList, XRefreshView xRefreshView) {
        super(context, mList);
        this.xRefreshView = xRefreshView;
    }
    @Override
    protected void onBindItem(ItemBindingTenderSwapBinding binding, final TenderBean tender, int i) {
        //数据映射
        binding.setTender(tender);
        // Applies the tender's bindings immediately, so the view state is current before the
        // manual text and visibility changes below.
        binding.executePendingBindings();
        // The position is zero-based and the shown number is one-based, so row 0 displays 1.
        binding.tvNum.setText(""+(i + 1));
        binding.tvTime.setText(tender.getInsertdatabasedate());
        binding.tvInTime.setText("入库时间："+tender.getInsertdatabasedate());
        //是否显示各种数据，样式选择等
        binding.tvTime.setVisibility(View.GONE);
        binding.tvInTime.setVisibility(View.VISIBLE);
        //超时
        if(tender.isTimeOut() && EmTenderStatusTab.isTodo(emTenderStatusTab)){
            binding.tvTimeout.setVisibility(View.VISIBLE);
        }else{
            binding.tvTimeout.setVisibility(View.GONE);
        }
        //询价
        if(tender.isAsk()){
            binding.tvAsk.setVisibility(View.VISIBLE);
        }else{
            binding.tvAsk.setVisibility(View.GONE);
        }
        //项目类型
        if(TextUtils.isEmpty(tender.getProjectType())){
            binding.tvProjectType.setVisibility(View.GONE);
        }else{
            binding.tvProjectType.setVisibility(View.VISIBLE);
            binding.tvProjectType.setText("项目分类："+EmOperationProjectType.getByValue(tender.getProjectType()).getName());
        }
        //swipe button
        onBindSwapButton(binding,tender);
        //点击item查看详情
        binding.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered the row tap does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(tender);
                }
            }
        });

        /**
         * 按用户岗位显示不同的操作按钮*/
        EmUserType type = GlobalParams.user.getEmUserType();
        // This runs after onBindSwapButton has made the row swipeable by default, so each role
        // method only keeps or disables swiping. GlobalParams.user must be set before any row
        // binds. Unlisted user types keep the default swipe state and whatever button labels the
        // view already holds.
        switch (type) {
            case AREASELLER:
            case HANGSELLER:
                onBindSellerData(binding, tender);
                break;
            case AREAMANAGER:
            case HANGMANAGER:
                onBindManagerData(binding, tender);
                break;
            case FANBOSS:
                onBindFanData(binding, tender);
                break;
            case SHIBOSS:
                onBindShiData(binding, tender);
                break;
            case SELLHELPER:
                onBindHelperData(binding, tender);
                break;
            default:
                break;
        }
        //数据审核操作
        onBindMutil(binding, tender);
        //数据修改操作
        onBindEdit(binding, tender);


        //多个操作的时候的显示 begin
        onBindOperation(binding,tender);
        //多个操作的时候的显示 end
    }

    /**
     * Rebuilds the row's operation history from tenderBean.getTenderOperationBeanList(), which
     * must not be null because size() is called on it. The tender's expand flag decides which
     * entries are marked shown, and a toggle view flips that flag and rebinds the whole list.
     */
    private void onBindOperation(ItemBindingTenderSwapBinding binding,final TenderBean tenderBean) {
        List<TenderOperationBean> tenderOperationBeanList = tenderBean.getTenderOperationBeanList();
        // Row views are recycled, so entries inflated for the previous bind are cleared first;
        // without this they would pile up.
        binding.llOperation.removeAllViews();
        if(tenderOperationBeanList.size()>0){
            binding.llShowOperation.setVisibility(View.VISIBLE);
            for (int i = 0;i<tenderOperationBeanList.size();i++){
                TenderOperationBean tenderOperationBean = tenderOperationBeanList.get(i);
                // Each entry's show flag is rewritten from the tender's expand state on every
                // bind, so the flags stored on the beans always follow the toggle.
                if(tenderBean.getShowOperation()){
                    tenderOperationBean.setShow(true);
                }else{
                    tenderOperationBean.setShow(false);
                }
                // Index 0 is forced visible and flagged last, so a collapsed tender still shows
                // one entry. For example, with three entries collapsed, index 0 is shown and
                // indexes 1 and 2 are hidden.
                if(i==0){
                    tenderOperationBean.setLast(true);
                    tenderOperationBean.setShow(true);
                }

                // A fresh entry view and binding are inflated for each operation on every bind.
                View view = View.inflate(getContext(), R.layout.item_binding_tender_operation_info, null);
                ItemBindingTenderOperationInfoBinding operationInfoBinding = DataBindingUtil.bind(view);
                operationInfoBinding.setIsLast(tenderOperationBean.getIsLast());
                operationInfoBinding.setOperation(tenderOperationBean);
                // The final index is flagged first, so in a three-entry list index 2 is first and
                // index 0 is last. The flags run opposite to list order.
                if(i==tenderOperationBeanList.size()-1){
                    operationInfoBinding.setIsFirst(true);
                }
                operationInfoBinding.executePendingBindings();
                binding.llOperation.addView(view);
            }

            // With a single entry the toggle is hidden, because index 0 is always shown and
            // expanding would change nothing.
            if(tenderOperationBeanList.size()==1){
                binding.llShowOperation.setVisibility(View.GONE);
            }else {
                binding.llShowOperation.setVisibility(View.VISIBLE);
            }

            binding.llShowOperation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the stored expand state and rebinds every row. The next
                    // onBindOperation pass copies the new state into each entry.
                    tenderBean.setShowOperation(!tenderBean.getShowOperation());
                    notifyDataSetChanged();
                }
            });
        }else {
            // When there are no operations, no entries are added and the toggle is hidden.
            binding.llShowOperation.setVisibility(View.GONE);
        }
    }

    /**
     * 多选按钮
     */
    private void onBindMutil(ItemBindingTenderSwapBinding binding, final TenderBean tender) {
        // Writes the radio choice back into the tender: rb_sign stores "2", rb_unsign stores "1",
        // and any other id leaves isrefuse unchanged. The listener is replaced on every bind
        // before onBindEdit calls check. As a result, programmatic checks update this row's tender
        // and not the one the recycled view showed before.
        binding.rgOp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_sign:
                        tender.setIsrefuse("2");
                        break;
                    case R.id.rb_unsign:
                        tender.setIsrefuse("1");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 编辑时界面显示
     */
    private void onBindEdit(ItemBindingTenderSwapBinding binding, TenderBean t) {
        if (!isEdit || (!t.hasReason() && emTenderStatusTab == EmTenderStatusTab.TODO)) {
            binding.cbSelect.setVisibility(View.GONE);
            binding.rgOp.setVisibility(View.GONE);
        }else{
            // REMIND_TODO relabels the two options as remind and don't remind; every other tab
            // uses bid and don't bid.
            if(emTenderStatusTab == EmTenderStatusTab.REMIND_TODO){
                binding.rbSign.setText("提醒");
                binding.rbUnsign.setText("不提醒");
            }else{
                binding.rbSign.setText("投标");
                binding.rbUnsign.setText("不投标");
            }
            binding.cbSelect.setVisibility(View.VISIBLE);
            binding.rgOp.setVisibility(View.VISIBLE);
            // Only isrefuse "1" preselects the second option; "2", null or any other value
            // preselects the first. Because onBindMutil's listener is already set, a check that
            // changes the selection writes the matching code back. For example, a null isrefuse
            // becomes "2" when the group moves to rb_sign.
            if ("1".equals(t.getIsrefuse()))
                binding.rgOp.check(R.id.rb_unsign);
            else
                binding.rgOp.check(R.id.rb_sign);

            //项目经理，或提醒状态下的上级，只保留第二个选项并自动选中
            if(EmUserType.isManager(GlobalParams.user.getEmUserType()) ||
                    (EmUserType.isBoss(GlobalParams.user.getEmUserType())
                    && emTenderStatusTab == EmTenderStatusTab.REMIND_TODO)){
                // Managers, and bosses on REMIND_TODO, lose the first option and are forced to the
                // second, which through the listener stores isrefuse "1".
                binding.rbSign.setVisibility(View.GONE);
                binding.rgOp.check(R.id.rb_unsign);
            }else{
                // Restored explicitly because a recycled row may have hidden it.
                binding.rbSign.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Button setup for the SHIBOSS role, keyed by the current tab.
     */
    private void onBindShiData(ItemBindingTenderSwapBinding binding, TenderBean tenderBean) {
        if(emTenderStatusTab == EmTenderStatusTab.TODO){
            //待办列表
            setSwap(binding,true);
            binding.tvFirst.setText("投标");
            binding.tvSecond.setText("不投");
            binding.tvThird.setText("征询费总");

            binding.tvFirst.setVisibility(View.VISIBLE);
            binding.tvSecond.setVisibility(View.VISIBLE);
            binding.tvThird.setVisibility(View.VISIBLE);

            // multi counts the visible buttons and sets the panel width below.
            int multi = 3;
            //超时、询价或非类型一时不显示征询费总按钮
            if(tenderBean.isTimeOut() || tenderBean.isAsk() || !tenderBean.isTypeOne()){
                multi = 2;
                binding.tvThird.setVisibility(View.GONE);
            }

            // The swipe panel width is 100 dp per visible button, converted with DensityUtil.dp2px
            // and written into the existing layout params object. Three buttons give 300 dp and
            // two give 200 dp.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) binding.rlItem.getLayoutParams(); //取控件当前的布局参数
            linearParams.width= DensityUtil.dp2px(getContext(),100 * multi);// 控件的宽强制设成xx
        }else if(emTenderStatusTab == EmTenderStatusTab.REMIND_FOLLOW){
            //提醒追踪
            binding.tvFirst.setText("修改提醒");
            // REMIND_FOLLOW never calls setSwap, so the row keeps the swipe state set in
            // onBindSwapButton.
            binding.tvSecond.setText("取消提醒");

            binding.tvFirst.setVisibility(View.VISIBLE);
            binding.tvSecond.setVisibility(View.VISIBLE);

            binding.tvThird.setVisibility(View.GONE);
            int multi = 2;
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) binding.rlItem.getLayoutParams(); //取控件当前的布局参数
            linearParams.width= DensityUtil.dp2px(getContext(),100 * multi);// 控件的宽强制设成xx
        }else if(emTenderStatusTab == EmTenderStatusTab.REMIND_TODO){
            setSwap(binding,true);
            binding.tvFirst.setText("设置提醒");
            binding.tvSecond.setText("不提醒");

            binding.tvFirst.setVisibility(View.VISIBLE);
            binding.tvSecond.setVisibility(View.VISIBLE);
            binding.tvThird.setVisibility(View.GONE);
            int multi = 2;
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) binding.rlItem.getLayoutParams(); //取控件当前的布局参数
            linearParams.width= DensityUtil.dp2px(getContext(),100 * multi);// 控件的宽强制设成xx
        }else if(emTenderStatusTab == EmTenderStatusTab.NOT_REMIND){
            //不提醒的
            setSwap(binding,false);
        }else{
            //其他状态不允许滑动
            setSwap(binding,false);
        }
    }


    private void onBindFanData(ItemBindingTenderSwapBinding binding, TenderBean tenderBean) {
        if(emTenderStatusTab == EmTenderStatusTab.TODO){
            //待办列表
            setSwap(binding,true);
            binding.tvFirst.setText("投标");
            binding.tvSecond.setText("不投");
            binding.tvFirst.setVisibility(View.VISIBLE);
            binding.tvSecond.setVisibility(View.VISIBLE);
            binding.tvThird.setVisibility(View.GONE);
            int multi = 2;
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) binding.rlItem.getLayoutParams(); //取控件当前的布局参数
            linearParams.width= DensityUtil.dp2px(getContext(),100 * multi);// 控件的宽强制设成xx
        }else if(emTenderStatusTab == EmTenderStatusTab.REMIND_FOLLOW){
            //提醒追踪
            binding.tvFirst.setText("修改提醒");
            // As in the other roles, REMIND_FOLLOW relies on the default swipe state from
            // onBindSwapButton.
            binding.tvSecond.setText("取消提醒");

            binding.tvFirst.setVisibility(View.VISIBLE);
            binding.tvSecond.setVisibility(View.VISIBLE);

            binding.tvThird.setVisibility(View.GONE);
            int multi = 2;
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) binding.rlItem.getLayoutParams(); //取控件当前的布局参数
            linearParams.width= DensityUtil.dp2px(getContext(),100 * multi);// 控件的宽强制设成xx
        }else if(emTenderStatusTab == EmTenderStatusTab.REMIND_TODO){
            setSwap(binding,true);
            binding.tvFirst.setText("设置提醒");
            binding.tvSecond.setText("不提醒");

            binding.tvFirst.setVisibility(View.VISIBLE);
            binding.tvSecond.setVisibility(View.VISIBLE);
            binding.tvThird.setVisibility(View.GONE);
            int multi = 2;
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) binding.rlItem.getLayoutParams(); //取控件当前的布局参数
            linearParams.width= DensityUtil.dp2px(getContext(),100 * multi);// 控件的宽强制设成xx
        }else if(emTenderStatusTab == EmTenderStatusTab.NOT_REMIND){
            //不提醒的
            setSwap(binding,false);
        }else{
            //其他状态不允许滑动
            setSwap(binding,false);
        }
    }


    /**
     * 销售助理
     */
    private void onBindHelperData(ItemBindingTenderSwapBinding binding, TenderBean tender) {
        if (emTenderStatusTab == EmTenderStatusTab.TODO) {
            setSwap(binding,true);

            // 销售助理 投标 不投 修改分类      分为类型1和其他类型
            binding.tvFirst.setText("投标");
            binding.tvSecond.setText("不投");
            binding.tvThird.setText("修改分类");

            binding.tvFirst.setVisibility(View.VISIBLE);
            binding.tvSecond.setVisibility(View.VISIBLE);
            binding.tvThird.setVisibility(View.VISIBLE);

            // Type-one projects hide the second button, leaving the first and third in a 200 dp
            // panel; other types keep all three in 300 dp. The third button keeps its own
            // listener, so onThirdClick still fires for the reclassify label.
            if(isTypeOne(tender)){
                //第二个隐藏
                binding.tvSecond.setVisibility(View.GONE);
                int multi = 2;
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) binding.rlItem.getLayoutParams(); //取控件当前的布局参数
                linearParams.width= DensityUtil.dp2px(getContext(),100 * multi);// 控件的宽强制设成xx
            }else{
                int multi = 3;
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) binding.rlItem.getLayoutParams(); //取控件当前的布局参数
                linearParams.width= DensityUtil.dp2px(getContext(),100 * multi);// 控件的宽强制设成xx
            }
        } else if (emTenderStatusTab == EmTenderStatusTab.DO) {
            //投标客户 指派 修改分类
            setSwap(binding,true);

            binding.tvFirst.setText("指派");
            binding.tvSecond.setText("修改分类");

            binding.tvFirst.setVisibility(View.VISIBLE);
            binding.tvSecond.setVisibility(View.VISIBLE);

            binding.tvThird.setVisibility(View.GONE);
            int multi = 2;
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) binding.rlItem.getLayoutParams(); //取控件当前的布局参数
            linearParams.width= DensityUtil.dp2px(getContext(),100 * multi);// 控件的宽强制设成xx
        } else {
            // Every other tab, including both remind tabs, disables swiping.
            setSwap(binding,false);
        }
    }

    /**
     * 项目经理
     */
    private void onBindManagerData(ItemBindingTenderSwapBinding binding, TenderBean tender) {
        if (emTenderStatusTab == EmTenderStatusTab.TODO) {
            //待办时显示
            setSwap(binding,true);
            binding.tvFirst.setText("投标");
            binding.tvSecond.setText("不投");
            binding.tvThird.setText("转移");

            binding.tvFirst.setVisibility(View.VISIBLE);
            binding.tvSecond.setVisibility(View.VISIBLE);
            binding.tvThird.setVisibility(View.VISIBLE);

            int multi = 3;
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) binding.rlItem.getLayoutParams(); //取控件当前的布局参数
            linearParams.width= DensityUtil.dp2px(getContext(),100 * multi);// 控件的宽强制设成xx
        } else if (emTenderStatusTab == EmTenderStatusTab.UNDO) {
            //忽略的数据不让滑动
            setSwap(binding,false);
        } else if (emTenderStatusTab == EmTenderStatusTab.DO) {
            //已投显示
            setSwap(binding,true);
            binding.tvFirst.setText("指派");
            binding.tvSecond.setText("修改分类");

            binding.tvFirst.setVisibility(View.VISIBLE);
            binding.tvSecond.setVisibility(View.VISIBLE);

            binding.tvThird.setVisibility(View.GONE);
            int multi = 2;
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) binding.rlItem.getLayoutParams(); //取控件当前的布局参数
            linearParams.width= DensityUtil.dp2px(getContext(),100 * multi);// 控件的宽强制设成xx
        }else if(emTenderStatusTab == EmTenderStatusTab.REMIND_FOLLOW){
            //提醒追踪
            binding.tvFirst.setText("修改提醒");
            binding.tvSecond.setText("取消提醒");

            binding.tvFirst.setVisibility(View.VISIBLE);
            binding.tvSecond.setVisibility(View.VISIBLE);

            binding.tvThird.setVisibility(View.GONE);
            int multi = 2;
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) binding.rlItem.getLayoutParams(); //取控件当前的布局参数
            linearParams.width= DensityUtil.dp2px(getContext(),100 * multi);// 控件的宽强制设成xx
        }else if(emTenderStatusTab == EmTenderStatusTab.REMIND_TODO){
            setSwap(binding,true);
            binding.tvFirst.setText("设置提醒");
            binding.tvSecond.setText("不提醒");
            // REMIND_TODO keeps the third transfer button next to the two remind choices, giving a
            // 300 dp panel.
            binding.tvThird.setText("转移");

            binding.tvFirst.setVisibility(View.VISIBLE);
            binding.tvSecond.setVisibility(View.VISIBLE);
            binding.tvThird.setVisibility(View.VISIBLE);
            int multi = 3;
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) binding.rlItem.getLayoutParams(); //取控件当前的布局参数
            linearParams.width= DensityUtil.dp2px(getContext(),100 * multi);// 控件的宽强制设成xx
        }else{
            setSwap(binding,false);
        }
    }

    /**
     * 销售员 岗位
     */
    private void onBindSellerData(ItemBindingTenderSwapBinding binding, TenderBean tender) {
        if (emTenderStatusTab == EmTenderStatusTab.TODO) {
            setSwap(binding,true);
            //1,今日数据时 投标 建议不投 转移
            //2,非今日数据时,只显示确认一个按钮
            if (emSellerTenderType == EmSellerTenderType.TODAY) {
                binding.tvFirst.setText("投标");
                binding.tvSecond.setText("建议不投");
                binding.tvThird.setText("转移");

                binding.tvFirst.setVisibility(View.VISIBLE);
                binding.tvSecond.setVisibility(View.VISIBLE);
                binding.tvThird.setVisibility(View.VISIBLE);

                int multi = 3;
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) binding.rlItem.getLayoutParams(); //取控件当前的布局参数
                linearParams.width= DensityUtil.dp2px(getContext(),100 * multi);// 控件的宽强制设成xx
            } else {
                // Any seller type other than TODAY shows one confirm button in a 100 dp panel.
                binding.tvFirst.setText("确认");
                binding.tvFirst.setVisibility(View.VISIBLE);
                binding.tvSecond.setVisibility(View.GONE);
                binding.tvThird.setVisibility(View.GONE);

                int multi = 1;
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) binding.rlItem.getLayoutParams(); //取控件当前的布局参数
                linearParams.width= DensityUtil.dp2px(getContext(),100 * multi);// 控件的宽强制设成xx
            }
        }else if(emTenderStatusTab == EmTenderStatusTab.REMIND_TODO){
            setSwap(binding,true);
            binding.tvFirst.setText("设置提醒");
            binding.tvSecond.setText("不提醒");
            binding.tvThird.setText("转移");

            binding.tvFirst.setVisibility(View.VISIBLE);
            binding.tvSecond.setVisibility(View.VISIBLE);
            binding.tvThird.setVisibility(View.VISIBLE);
            int multi = 3;
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) binding.rlItem.getLayoutParams(); //取控件当前的布局参数
            linearParams.width= DensityUtil.dp2px(getContext(),100 * multi);// 控件的宽强制设成xx
        }else{
            setSwap(binding,false);
        }
    }
    //判断是否是类型一
    private boolean isTypeOne(TenderBean tenderBean){
        // True only when getByValue maps the tender's projectType to the TYPEONE constant.
        return EmOperationProjectType.TYPEONE == EmOperationProjectType.getByValue(tenderBean.getProjectType());
    }

    /**
     * 设置item的滑动
     */
    private void onBindSwapButton(ItemBindingTenderSwapBinding binding,final TenderBean tenderBean) {
        // Registers the row's swipe layout through the static SwipeLayout.addSwipeView on every
        // bind.
        SwipeLayout.addSwipeView(binding.swipe);
        // Swiping starts enabled, subject to the adapter-wide flag. The role methods run
        // afterwards and may turn it off.
        setSwap(binding,true);
        binding.swipe.setXRefreshView(xRefreshView);
        // The adapter and refresh view are handed to the swipe layout, and SimulateScroll(1) is
        // called, on every bind.
        binding.swipe.setTenderAdapter(this);
        binding.swipe.SimulateScroll(1);

        //第一个按钮点击
        binding.tvFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button passes the tenderBean captured at bind time. Without a listener the
                // click does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onFirstClick(tenderBean);
                }
            }
        });

        //第二个按钮点击
        binding.tvSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onSecondClick(tenderBean);
                }
            }
        });

        //第三个按钮点击
        binding.tvThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onThirdClick(tenderBean);
                }
            }
        });
    }

    /**
     * 设置控件是否可滑动
     *
     * @param binding
     * @param canSwipe true时可滑动  false时不可滑动
     */
    private void setSwap(ItemBindingTenderSwapBinding binding, boolean canSwipe) {
        // The adapter-wide flag wins. After setCanSwipe(false), setSwap(binding, true) still
        // writes false; with the flag true, the argument is written as given.
        if(!this.canSwipe){
            binding.swipe.canSwipe = false;
        }else{
            binding.swipe.canSwipe = canSwipe;
        }
    }

    public void setEmTenderStatusTab(EmTenderStatusTab emTenderStatusTab) {
        // The value is only stored. Rows pick it up on their next bind, so callers must refresh
        // the list after changing it.
        this.emTenderStatusTab = emTenderStatusTab;
    }

    public void setEmSellerTenderType(EmSellerTenderType emSellerTenderType) {
        this.emSellerTenderType = emSellerTenderType;
    }

    public void setCanSwipe(boolean canSwipe) {
        // Read by setSwap on each bind. False locks every row, including rows whose role branch
        // would allow swiping.
        this.canSwipe = canSwipe;
    }

    public void setEdit(boolean isEdit) {
        // Takes effect on the next bind through onBindEdit.
        this.isEdit = isEdit;
    }

    @Override
    protected int getLayoutResId(int i) {
        // Every position uses the same row layout.
        return R.layout.item_binding_tender_swap;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
