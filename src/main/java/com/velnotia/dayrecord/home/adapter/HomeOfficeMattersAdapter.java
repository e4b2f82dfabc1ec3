/*
 * Binds office-matter entries into rows showing a title and a "new" marker. Full binds set both;
 * partial refreshes with payload 1 update only the marker. Both paths go through showIsNewIcon, so
 * the marker rule lives in one place.
 */
package com.velnotia.dayrecord.home.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.valdevik.rvhelper.adapter.CommonAdapter;
import com.valdevik.rvhelper.base.ViewHolder;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.collaborative_office.bean.OfficeMattersInfo;

import java.util.List;

public class HomeOfficeMattersAdapter  extends CommonAdapter<OfficeMattersInfo.WfsBean> {
    public HomeOfficeMattersAdapter(Context context) {
        super(context, R.layout.item_recyclerview_home);
    }

    @Override
    protected void refreshItemSingleView(ViewHolder viewHolder, OfficeMattersInfo.WfsBean bean, int position, List payloads) {
        super.refreshItemSingleView(viewHolder, bean, position, payloads);
        if(bean==null){
            return;
        }
        // Expects a non-empty payload list whose first element is an Integer; values other than 1
        // change nothing beyond the superclass refresh.
        Integer payload = (Integer) payloads.get(0);
        if(payload ==1){
            String  isnew = bean!=null?bean.getIsnew():"";
            showIsNewIcon(viewHolder,isnew);
        }
    }

    /**
     * "1" shows the icon, while "0", null or empty hide it; a non-numeric value makes
     * Integer.parseInt throw NumberFormatException.
     */
    private void showIsNewIcon(ViewHolder viewHolder, String isnew) {
        // 空值视为非新
        if(!TextUtils.isEmpty(isnew) && 1==Integer.parseInt(isnew)){
            viewHolder.setVisible(R.id.img_collaborative_type,true);
        }else{
            viewHolder.setVisible(R.id.img_collaborative_type,false);
        }
    }

    @Override
    protected void bindItemData(ViewHolder viewHolder, OfficeMattersInfo.WfsBean o, int position) {
        // A null entry falls back to empty strings, giving blank text and a hidden marker.
        String content="";
        String isnew="";
        if(o!=null){
            content=o.getWftitle();
            isnew=o.getIsnew();
        }
        viewHolder.setText(R.id.tv_collaborative_content,content);
        showIsNewIcon(viewHolder,isnew);
    }
}
