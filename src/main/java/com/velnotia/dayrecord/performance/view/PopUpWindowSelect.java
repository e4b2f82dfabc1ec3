/*
 * Shows a list of strings as a drop-down under an anchor view and passes the clicked string to a
 * callback. The list handed to the constructor is both what the adapter displays and what clicks
 * index into, so a row position maps straight to its string. The window is created on the first
 * showpopUpWindow call, with the TOP_RIGHT option, and reused afterwards. Each click closes the
 * popup, whether or not a string was reported.
 */
package com.velnotia.dayrecord.performance.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valdevik.rvhelper.adapter.MultiItemTypeAdapter;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_views.NKPopUpWindow;
import com.velnotia.dayrecord.common_views.rv.CusRecycleView;
import com.velnotia.dayrecord.performance.adapter.PopWindowRecyclerAdapter;

import java.util.ArrayList;

public class PopUpWindowSelect {
    private static final String TAG = "PopUpWindowSelect";
    private Context context;
    private CusRecycleView recycler;
    public NKPopUpWindow mPopupWindow;
    /**
     * Kept by reference; the same list feeds the adapter and the click lookup.
     */
    private ArrayList<String> datas;
    private View spinner_layout;
    private ItemClickCallback callback;
    public interface ItemClickCallback{
        void onGetItem(String type);
    }

    public PopUpWindowSelect(Context context, ArrayList<String> datas, View spinner_layout,
                             ItemClickCallback callback){
        this.context = context;
        this.datas = datas;
        this.spinner_layout = spinner_layout;
        this.callback = callback;
    }

    public void showpopUpWindow(){
        Log.i(TAG, "showAsDropDown========");

        // Lazy creation: the view is inflated and the window built only once, on the first show.
        if (mPopupWindow==null){
            //创建PopupWindow对象
            View view = initPopUpView();
            mPopupWindow = new NKPopUpWindow(view, NKPopUpWindow.TOP_RIGHT);
        }
        mPopupWindow.showAsDropDown(spinner_layout);
    }


    private View initPopUpView(){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_popwindow, null);
        recycler = (CusRecycleView) view.findViewById(R.id.recycleView);
        recycler.setBackgroundResource(R.drawable.bg_popupwindow);
        // setPadding takes pixels, so this is 20px on each side, not density-scaled.
        recycler.setPadding(20,20,20,20);
        recycler.setHasFixedSize(true);
        PopWindowRecyclerAdapter adapter = new PopWindowRecyclerAdapter(context, 1);
        recycler.setAdapter(adapter);

        adapter.update(datas);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                // A null callback, a null or empty list, or a position outside 0..size-1 sends
                // nothing, and the dismiss below still runs.
                if (callback!=null && datas!=null && datas.size()>0){
                    if (position > -1 && position < datas.size()) {
                        callback.onGetItem(datas.get(position));
                    }
                }

                dismissWindow();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                return false;
            }
        });
        return view;
    }
    /**
     * False before the first show, since mPopupWindow is still null then.
     */
    public boolean isShow(){
        if (mPopupWindow!=null){
            return mPopupWindow.isShow();
        }
        return false;
    }
    public void dismissWindow(){
        if (mPopupWindow!=null){
            mPopupWindow.dismissWindow();
        }
    }
}
