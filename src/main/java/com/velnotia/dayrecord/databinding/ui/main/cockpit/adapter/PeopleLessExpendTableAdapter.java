/*
 * Extends the expandable table so that, in grouped mode with fifth-column clicks enabled, tapping
 * a parent row's fifth column opens PeopleLessInfoActivity with that row's bean as an extra. All
 * other binding is done by the parent adapter.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.databinding.ItemBindingDataBinding;
import com.velnotia.dayrecord.databinding.bean.cockpit.ExpendDataBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.peopleless.PeopleLessInfoActivity;

import java.util.List;

public class PeopleLessExpendTableAdapter extends ExpendTableAdapter {
    /**
     * Read at bind time, so a change takes effect the next time each row is bound.
     */
    private boolean fifthClick=false;

    public PeopleLessExpendTableAdapter(Context context, List<ExpendDataBean> data) {
        super(context, data);
        setLayoutList(Constants.getExpendLayouts());
    }

    @Override
    protected void onBindItem(ViewDataBinding viewDataBinding, final ExpendDataBean bean, int position) {
        super.onBindItem(viewDataBinding, bean, position);
        if (isGroup()&&bean.getViewType()==0){
            final ItemBindingDataBinding dataBinding= (ItemBindingDataBinding) viewDataBinding;
            if (fifthClick){
                dataBinding.tvFifth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts from the adapter's context. The bean is passed under
                        // Constants.INTENT_DATA_PEOPLE_LESS, which requires ExpendDataBean to be
                        // Serializable or Parcelable.
                        Intent intent=new Intent(getContext(), PeopleLessInfoActivity.class);
                        intent.putExtra(Constants.INTENT_DATA_PEOPLE_LESS,bean);
                        getContext().startActivity(intent);
                    }
                });
            }
        }
    }

    public void setFifthClick(boolean fifthClick) {
        this.fifthClick = fifthClick;
    }
}
