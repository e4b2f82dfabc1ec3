/*
 * Binds Tender records into rows of a swipeable list. Each row shows dates, name, project type,
 * consultation result, refusal reasons and a status line, plus a swipe panel whose action labels,
 * count and width depend on the logged-in user type read from RP.user_info and on the list status
 * given to setStatus. setEdit turns on a batch mode with a select checkbox and a sign/unsign radio
 * group, and both write their choice back into the Tender. Clicks on the row body and on the up to
 * three action buttons all go through the adapter's own onClick, which reads the row position from
 * the R.id.tag_child tag and forwards it to the registered OnItemClickListener.
 */
package com.velnotia.dayrecord.tender.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.valdevik.rvhelper.adapter.CommonAdapter;
import com.valdevik.rvhelper.base.ViewHolder;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_views.SwipeLayout;
import com.velnotia.dayrecord.tender.model.Tender;
import com.velnotia.dayrecord.tender.model.UserType;

import java.util.List;

public class TenderAdapter extends CommonAdapter<Tender> implements View.OnClickListener {
    // 声明接口变量
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Adapter-wide swipe switch, applied at the end of each bind after the role rules. When false,
     * no row can swipe, whatever its role and status allow.
     */
    private boolean canSwipe = true;
    /**
     * Batch editing mode; while true, rows show the selection checkbox and the sign/unsign radio
     * group.
     */
    private boolean isEdit = false;
    /**
     * List status code that binding compares against "600", "200" and "110"; setStatus also checks
     * it for "1000". Starts as "600", so the bid actions are offered until a status is set.
     */
    private String status = "600";
    /**
     * Handed to every row's SwipeLayout during binding.
     */
    private XRefreshView xRefreshView;
    private Context context;

    /**
     * Every row inflates item_child_tender_swap, which holds all the view ids looked up in
     * bindItemData.
     */
    public TenderAdapter(Context context, XRefreshView xRefreshView) {
        super(context, R.layout.item_child_tender_swap);
        this.context = context;
        this.xRefreshView = xRefreshView;
    }

    /**
     * Calls notifyDataSetChanged so every visible row is bound again and shows or hides the
     * selection controls at once.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so the new value only reaches rows as they are bound again. A
     * later setStatus call overwrites it.
     */
    public void setCanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
    }

    /**
     * "1000" disables swiping for all rows and any other code turns it back on, which drops an
     * earlier setCanSwipe(false). s must not be null, because equals is called on it. The list is
     * not refreshed here.
     */
    public void setStatus(String s) {
        this.status = s;
        if (s.equals("1000")) {
            canSwipe = false;
        } else {
            canSwipe = true;
        }
    }

    @Override
    protected void bindItemData(ViewHolder holder, final Tender tender, int position) {
        if (tender != null) {
            // A new ChildHolder is made on every bind and serves only as a local bundle of view
            // lookups; nothing is cached between binds.
            final ChildHolder childHolder = new ChildHolder();
            childHolder.child_startTime = (TextView) holder.getView(R.id.child_time);
            childHolder.child_name = (TextView) holder.getView(R.id.child_name);
            childHolder.child_in_time = (TextView) holder.getView(R.id.child_in_time);
            childHolder.child_project_type = (TextView) holder.getView(R.id.child_project_type);
            childHolder.child_vp = (TextView) holder.getView(R.id.child_vp);
            childHolder.child_reason = (TextView) holder.getView(R.id.child_reason);
            childHolder.child_reason_title = (TextView) holder.getView(R.id.child_reason_title);
            childHolder.child_status = (TextView) holder.getView(R.id.child_status);
            childHolder.tv_num = (TextView) holder.getView(R.id.tv_num);
            childHolder.linear_item = (LinearLayout) holder.getView(R.id.linear_item);
            childHolder.cbSelect = (CheckBox) holder.getView(R.id.cb_select);
            childHolder.tv_timeout = (TextView) holder.getView(R.id.tv_timeout);
            // The timeout label shows only when spare5 is "100"; it is hidden otherwise, so a
            // recycled row does not keep it.
            if ("100".equals(tender.getSpare5())) {
                childHolder.tv_timeout.setVisibility(View.VISIBLE);
            } else {
                childHolder.tv_timeout.setVisibility(View.GONE);
            }

            // Numbering starts at 1: position 0 shows "1".
            childHolder.tv_num.setText(position + 1 + "");
            childHolder.child_startTime.setText(tender.getInsertdatabasedate());
            childHolder.child_startTime.setVisibility(View.VISIBLE);
            childHolder.child_in_time.setText("入库时间：" + tender.getInsertdatabasedate());
            // By default the start time shows and the entry time is hidden. User type SHIBOSS swaps
            // them for project type TYPEONE in the role switch below.
            childHolder.child_in_time.setVisibility(View.GONE);
            childHolder.child_name.setText(tender.getInviteTendersName());
            // The colour is set on every bind (blue, then grey when isread is "1"), so a recycled
            // row never keeps the previous item's grey.
            childHolder.child_name.setTextColor(Color.parseColor("#0F92E4"));
            if ("1".equals(tender.getIsread())) {
                childHolder.child_name.setTextColor(Color.parseColor("#C6C6C6"));
            }
            if (TextUtils.isEmpty(tender.getProjectType())) {
                childHolder.child_project_type.setVisibility(View.GONE);
            } else {
                childHolder.child_project_type.setVisibility(View.VISIBLE);
                childHolder.child_project_type.setText("项目分类：" + Tender.getProjectTypeMap().get(tender.getProjectType()));
            }

            if (TextUtils.isEmpty(tender.getVpconfirm())) {
                childHolder.child_vp.setVisibility(View.GONE);
            } else {
                childHolder.child_vp.setVisibility(View.VISIBLE);
                childHolder.child_vp.setText("征询意见：" + Tender.getVpStatusMap().get(tender.getVpconfirm()));
            }

            // Refusal reasons are hidden under status "110". Otherwise comma-separated entries are
            // shown one per line: "late,price" becomes "late\nprice". split drops trailing empty
            // entries, so "a," shows just "a".
            if (!"110".equals(status) && !TextUtils.isEmpty(tender.getMiddleleadRefuseview())) {
                childHolder.child_reason.setVisibility(View.VISIBLE);
                childHolder.child_reason_title.setVisibility(View.VISIBLE);
                String[] ss = tender.getMiddleleadRefuseview().split(",");
                StringBuilder builder = new StringBuilder();
                for (int j = 0; j < ss.length; j++) {
                    builder.append(ss[j]);
                    if (j != ss.length - 1) {
                        builder.append("\n");
                    }
                }
                childHolder.child_reason.setText(builder);
            } else {
                childHolder.child_reason.setVisibility(View.GONE);
                childHolder.child_reason_title.setVisibility(View.GONE);
            }

            // The status label comes from the status map, and the consultation label is appended
            // with no separator when vpconfirm is also a key of the VP map. An unknown status
            // clears the text instead of keeping a recycled value.
            if (Tender.getStatusMap().containsKey(tender.getStatus())) {
                childHolder.child_status.setText((CharSequence) Tender.getStatusMap().get(tender.getStatus()));
                if (Tender.getVpStatusMap().containsKey(tender.getVpconfirm())) {
                    childHolder.child_status.setText(Tender.getStatusMap().get(tender.getStatus()) + Tender.getVpStatusMap().get(tender.getVpconfirm()));
                }
            } else {
                childHolder.child_status.setText("");
            }
            childHolder.child_status.setTextColor(Color.parseColor("#cc0000"));
            childHolder.swipe = (SwipeLayout) holder.getView(R.id.swipe);
            childHolder.relativeLayout = (LinearLayout) holder.getView(R.id.realtive_item);
            childHolder.tv_first = (TextView) holder.getView(R.id.tv_first);
            childHolder.tv_second = (TextView) holder.getView(R.id.tv_second);
            childHolder.tv_third = (TextView) holder.getView(R.id.tv_third);
            // Both actions are made visible again here because the SELLHELPER rule below can hide
            // the second one on a recycled row.
            childHolder.tv_first.setVisibility(View.VISIBLE);
            childHolder.tv_second.setVisibility(View.VISIBLE);
            SwipeLayout.addSwipeView(childHolder.swipe);
            // Every clickable view stores the adapter position at bind time, which onClick passes
            // to the listener.
            childHolder.tv_first.setTag(R.id.tag_child, position);
            childHolder.tv_second.setTag(R.id.tag_child, position);
            childHolder.tv_third.setTag(R.id.tag_child, position);

            // The row is reset to no swipe, a shrunk panel and a hidden third action before the
            // role switch, because a recycled row may carry the previous item's settings. Any user
            // type that matches no case keeps these defaults.
            childHolder.swipe.canSwipe = false;
            childHolder.swipe.setXRefreshView(xRefreshView);
            childHolder.swipe.SimulateScroll(SwipeLayout.SHRINK);
            childHolder.tv_third.setVisibility(View.GONE);
            // the swipe actions depend on the user type and the list status
            switch (RP.user_info.user_type) {
                // No break: SHIBOSS falls through to FANBOSS and AREADOMO and gets the same
                // actions, plus the time swap for project type TYPEONE.
                case UserType.SHIBOSS:
                    if (Tender.TYPEONE.equals(tender.getProjectType())) {
                        childHolder.child_in_time.setVisibility(View.VISIBLE);
                        childHolder.child_startTime.setVisibility(View.GONE);
                    }
                case UserType.FANBOSS:
                case UserType.AREADOMO:
                    // Under "600" these roles get bid and no-bid actions in a 200 dp panel; under
                    // any other status the row cannot swipe.
                    if ("600".equals(status)) {
                        childHolder.swipe.canSwipe = true;
                        childHolder.tv_first.setText("投标");
                        childHolder.tv_second.setText("不投");
                        ((LinearLayout.LayoutParams) childHolder.relativeLayout.getLayoutParams()).width = dp2Px(200, context);
                    } else {
                        childHolder.swipe.canSwipe = false;
                    }
                    break;
                // AREAMANAGER and HANMANAGER get bid, no-bid and transfer under "600", nothing
                // under "200", and assign and reclassify under any other status.
                case UserType.AREAMANAGER:
                case UserType.HANMANAGER:
                    // With three actions the panel is widened to 300 dp, so each action keeps the
                    // same width as in the 200 dp two-action panel.
                    if ("600".equals(status)) {
                        childHolder.swipe.canSwipe = true;
                        childHolder.tv_first.setText("投标");
                        childHolder.tv_second.setText("不投");
                        childHolder.tv_third.setText("转移");
                        childHolder.tv_third.setVisibility(View.VISIBLE);
                        ((LinearLayout.LayoutParams) childHolder.relativeLayout.getLayoutParams()).width = dp2Px(300, context);
                    } else if ("200".equals(status)) {
                        childHolder.swipe.canSwipe = false;
                    } else {
                        childHolder.swipe.canSwipe = true;
                        childHolder.tv_first.setText("指派");
                        childHolder.tv_second.setText("修改分类");
                        ((LinearLayout.LayoutParams) childHolder.relativeLayout.getLayoutParams()).width = dp2Px(200, context);
                    }
                    break;
                // Sales roles get bid, suggest-not-to-bid and transfer, only under "600"; every
                // other status disables swiping.
                case UserType.AREASELLER:
                case UserType.HANSELLER:
                case UserType.SELLBPO:
                    if ("600".equals(status)) {
                        childHolder.swipe.canSwipe = true;
                        childHolder.tv_first.setText("投标");
                        childHolder.tv_second.setText("建议不投");
                        childHolder.tv_third.setText("转移");
                        childHolder.tv_third.setVisibility(View.VISIBLE);
                        ((LinearLayout.LayoutParams) childHolder.relativeLayout.getLayoutParams()).width = dp2Px(300, context);
                    } else {
                        childHolder.swipe.canSwipe = false;
                    }
                    break;
                // SELLHELPER differs from AREAMANAGER and HANMANAGER under "600": the third action
                // is reclassify. For project type TYPEONE the no-bid action is hidden and the panel
                // narrowed to 200 dp.
                case UserType.SELLHELPER:
                    if ("600".equals(status)) {
                        childHolder.swipe.canSwipe = true;
                        childHolder.tv_first.setText("投标");
                        childHolder.tv_second.setText("不投");
                        childHolder.tv_third.setText("修改分类");
                        childHolder.tv_third.setVisibility(View.VISIBLE);
                        if (Tender.TYPEONE.equals(tender.getProjectType())) {
                            childHolder.tv_second.setVisibility(View.GONE);
                            ((LinearLayout.LayoutParams) childHolder.relativeLayout.getLayoutParams()).width = dp2Px(200, context);
                        } else {
                            ((LinearLayout.LayoutParams) childHolder.relativeLayout.getLayoutParams()).width = dp2Px(300, context);
                        }
                    } else if ("200".equals(status)) {
                        childHolder.swipe.canSwipe = false;
                    } else {
                        childHolder.swipe.canSwipe = true;
                        childHolder.tv_first.setText("指派");
                        childHolder.tv_second.setText("修改分类");
                        ((LinearLayout.LayoutParams) childHolder.relativeLayout.getLayoutParams()).width = dp2Px(200, context);
                    }
                    break;
            }
            // Listeners are attached on every bind even when swiping is off. The adapter itself is
            // the listener and tells the buttons apart by view id.
            childHolder.tv_first.setOnClickListener(this);
            childHolder.tv_second.setOnClickListener(this);
            childHolder.tv_third.setOnClickListener(this);
            childHolder.rgOp = (RadioGroup) holder.getView(R.id.rg_op);
            childHolder.rbSign = (RadioButton) holder.getView(R.id.rb_sign);
            childHolder.rbUnsign = (RadioButton) holder.getView(R.id.rb_unsign);
            // The listener is attached before the checks below, so the forced checks also update
            // the tender. rb_sign stores sign 1 and isrefuse "2", and rb_unsign stores sign 0 and
            // isrefuse "1".
            childHolder.rgOp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_sign:
                            tender.setSign(1);
                            tender.setIsrefuse("2");
                            break;
                        case R.id.rb_unsign:
                            tender.setSign(0);
                            tender.setIsrefuse("1");
                            break;
                    }
                }
            });
            if (isEdit) {
                // The old listener still points at the item this recycled checkbox showed before.
                // Clearing it first stops setChecked from changing that other item's selection.
                childHolder.cbSelect.setOnCheckedChangeListener(null);
                childHolder.cbSelect.setChecked(tender.isSelect());
                childHolder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        tender.setSelect(isChecked);
                    }
                });
                childHolder.cbSelect.setVisibility(View.VISIBLE);
                childHolder.rgOp.setVisibility(View.VISIBLE);
                // The radio group follows the stored sign: 0 checks unsign, and any other value
                // checks sign.
                if (tender.getSign() == 0) {
                    childHolder.rgOp.check(R.id.rb_unsign);
                } else {
                    childHolder.rgOp.check(R.id.rb_sign);
                }
                // Items without a project type hide both controls even in edit mode, so they
                // cannot be selected or signed.
                if (TextUtils.isEmpty(tender.getProjectType())) {
                    childHolder.cbSelect.setVisibility(View.GONE);
                    childHolder.rgOp.setVisibility(View.GONE);
                } else {
                    childHolder.cbSelect.setVisibility(View.VISIBLE);
                    childHolder.rgOp.setVisibility(View.VISIBLE);
                }
                // SELLHELPER with project type TYPEONE can only sign. The forced check sets sign 1
                // through the listener.
                if (Tender.TYPEONE.equals(tender.getProjectType()) && RP.user_info.user_type == UserType.SELLHELPER) {
                    childHolder.rbUnsign.setVisibility(View.GONE);
                    childHolder.rgOp.check(R.id.rb_sign);
                } else {
                    childHolder.rbUnsign.setVisibility(View.VISIBLE);
                }
                // AREAMANAGER and HANMANAGER can only choose unsign. The forced check sets sign 0
                // through the listener.
                if (RP.user_info.user_type == UserType.AREAMANAGER || RP.user_info.user_type == UserType.HANMANAGER) {
                    childHolder.rbSign.setVisibility(View.GONE);
                    childHolder.rgOp.check(R.id.rb_unsign);
                } else {
                    childHolder.rbSign.setVisibility(View.VISIBLE);
                }
            } else {
                childHolder.cbSelect.setVisibility(View.GONE);
                childHolder.rgOp.setVisibility(View.GONE);
            }
            // This runs last, so the adapter-wide switch overrides every swipe enablement set
            // above.
            if (!canSwipe) {
                childHolder.swipe.canSwipe = false;
            }
            childHolder.linear_item.setOnClickListener(this);
            childHolder.linear_item.setTag(R.id.tag_child, position);
        }
    }

    @Override
    protected void refreshItemSingleView(ViewHolder holder, Tender tender, int position, List payloads) {
        super.refreshItemSingleView(holder, tender, position, payloads);
    }

    /**
     * Holds the view references looked up during one bindItemData call.
     */
    private class ChildHolder {
        private TextView child_startTime;
        private TextView child_name;
        private TextView child_in_time;
        private TextView child_project_type;
        private TextView child_vp;
        private TextView child_reason;
        private TextView child_reason_title;
        private TextView child_status;
        private TextView tv_num;
        private TextView tv_timeout;
        private RadioGroup rgOp;
        private RadioButton rbSign;
        private RadioButton rbUnsign;
        private LinearLayout linear_item;
        private CheckBox cbSelect;

        private SwipeLayout swipe;
        private TextView tv_first;
        private TextView tv_second;
        private TextView tv_third;
        private LinearLayout relativeLayout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_item:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, (int) v.getTag(R.id.tag_child));
                }
                break;
            case R.id.tv_first:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onFirstClick(v, (int) v.getTag(R.id.tag_child));
                }
                break;
            case R.id.tv_second:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onSecondClick(v, (int) v.getTag(R.id.tag_child));
                }
                break;
            case R.id.tv_third:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onThirdClick(v, (int) v.getTag(R.id.tag_child));
                }
                break;
        }
    }

    /**
     * One listener serves the whole adapter and replaces any earlier one; null turns the callbacks
     * off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    // 声明接口函数
    public interface OnItemClickListener {

        /**
         * child is the adapter position stored when the row was last bound.
         */
        void onItemClick(View v, int child);

        /**
         * First action: bid under "600", or assign under the other statuses that managers and the
         * sell helper can swipe.
         */
        void onFirstClick(View v, int child);

        /**
         * Second action: no-bid, suggest-not-to-bid or reclassify, depending on role and status;
         * it is hidden for the sell helper on TYPEONE projects.
         */
        void onSecondClick(View v, int child);

        /**
         * Third action: transfer or reclassify. It is visible only under "600" for manager, seller
         * and sell-helper roles.
         */
        void onThirdClick(View v, int child);
    }
}
