/*
 * Fills the project-info block of an income detail from one base-info bean. Unlike the list views
 * it inflates nothing: setData looks up seven TextViews by id, so they must already be children of
 * this layout. Each text is a label string from resources joined to a bean value, then passed
 * through UIUtil.getFontStyle before it is shown.
 */
package com.velnotia.dayrecord.income.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.UIUtil;
import com.velnotia.dayrecord.income.bean.IncomeInfo;
import com.velnotia.dayrecord.income.bean.IncomeState;

public class ViewLayoutIncomeDetailProInfo extends LinearLayout {
    /**
     * Both constructors store this, and setData uses it for resource strings and for UIUtil
     * styling.
     */
    private final Context context;

    public ViewLayoutIncomeDetailProInfo(Context context) {
        super(context);
        this.context = context;
    }

    public ViewLayoutIncomeDetailProInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setData(IncomeInfo.DetailBean.BaseinfoBean baseInfoBean) {
        // findViewById returns null if setData runs before these children exist, and the setText
        // calls below would then throw, so this must run after the layout content is inflated.
        TextView tv_proid = this.findViewById(R.id.tv_proinfo_proid);
        TextView tv_proname = this.findViewById(R.id.tv_proinfo_proname);
        TextView tv_contractid = this.findViewById(R.id.tv_proinfo_contractcode);
        TextView tv_contractname = this.findViewById(R.id.tv_proinfo_contractname);
        TextView tv_happmon = this.findViewById(R.id.tv_proinfo_happmon);
        TextView tv_platname = this.findViewById(R.id.tv_proinfo_platname);
        TextView tv_incometype = this.findViewById(R.id.tv_proinfo_incometype);

        tv_proid.setText(UIUtil.getFontStyle(context, context.getResources().getString(R.string.pro_id) + baseInfoBean.getProject_code()));
        tv_proname.setText(UIUtil.getFontStyle(context, context.getResources().getString(R.string.pro_name) + baseInfoBean.getProject_name()));
        tv_contractid.setText(UIUtil.getFontStyle(context, context.getResources().getString(R.string.contract_id) + baseInfoBean.getContract_code()));
        tv_contractname.setText(UIUtil.getFontStyle(context, context.getResources().getString(R.string.plat_name) + baseInfoBean.getPline_name()));
        tv_happmon.setText(UIUtil.getFontStyle(context, context.getResources().getString(R.string.happ_mon) + baseInfoBean.getData_date()));
        tv_platname.setText(UIUtil.getFontStyle(context, context.getResources().getString(R.string.account_mon) + baseInfoBean.getBilling_date()));
        // amount_type goes through Integer.valueOf, so a null or non-numeric value throws
        // NumberFormatException before this last text is set. IncomeState.showType then turns the
        // numeric code into the text that is shown.
        tv_incometype.setText(UIUtil.getFontStyle(context, context.getResources().getString(R.string.income_type) + IncomeState.showType(Integer.valueOf(baseInfoBean.getAmount_type())))
        );
    }
}
