/*
 * Shows a drop-down list of project names under an anchor view and hands the chosen ProjectInfo
 * back through a callback. The constructor copies each project's name, in order, into a second
 * list, so a clicked row's position indexes both lists alike. The popup and its recycler are built
 * on the first showpopUpWindow call and reused for every later show. A click reports the matching
 * project, if one exists, and always closes the popup. isShow and dismissWindow do nothing useful
 * until the popup has been shown once.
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
import com.velnotia.dayrecord.performanceSystem.bean.ProjectInfo;

import java.util.ArrayList;

public class PopUpWindowProjectList {

    private static final String TAG = "PopUpWindowProjectList";
    private Context context;
    private CusRecycleView recycler;
    public NKPopUpWindow mPopupWindow;
    private ArrayList<ProjectInfo> projectInfos;
    /**
     * Holds the names shown in the rows, index for index with projectInfos, which is what lets a
     * row position pick its ProjectInfo.
     */
    private ArrayList<String> projectNames;
    private View project_spinner_layout;
    private ItemClickCallback callback;
    /**
     * Receives the ProjectInfo at the clicked row's index, taken from the list given to the
     * constructor.
     */
    public interface ItemClickCallback{
        void onGetItem(ProjectInfo info);
    }

    public PopUpWindowProjectList(Context context, ArrayList<ProjectInfo> projectInfos, View project_spinner_layout,
                                  ItemClickCallback callback){
        this.context=context;
        this.projectInfos=projectInfos;
        this.project_spinner_layout = project_spinner_layout;
        this.callback=callback;
        // Names are built here, once, from the list as it is now.
        initData(projectInfos);
    }

    /**
     * The list must not be null, since data.size() is called without a check; an empty list gives
     * an empty names list and so a popup with no rows.
     */
    private void initData(ArrayList<ProjectInfo> data) {
        projectNames = new ArrayList<String>();
        for (int i=0;i<data.size();i++){
            projectNames.add(data.get(i).getProjectName());
        }
    }

    public void showpopUpWindow(){
        Log.i(TAG, "showAsDropDown========");
        // Only the first call inflates the view and creates the window; later calls show the same
        // instance again.
        if (mPopupWindow==null){
            //创建PopupWindow对象
            View view = initPopUpView();
            mPopupWindow = new NKPopUpWindow(view, NKPopUpWindow.NORMAL);
        }
        mPopupWindow.showAsDropDown(project_spinner_layout);
    }

    private View initPopUpView(){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_recycle, null);
        recycler = (CusRecycleView) view.findViewById(R.id.recycleView);
        recycler.setBackgroundResource(R.color.bg_color);
        recycler.setHasFixedSize(true);

        PopWindowRecyclerAdapter adapter = new PopWindowRecyclerAdapter(context, -1);
        recycler.setAdapter(adapter);
        // The adapter gets only the names, so the click listener's position is mapped back to
        // projectInfos by index.
        adapter.update(projectNames);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                // A missing callback, a null or empty list, or a position outside 0..size-1 skips
                // the callback, but the popup still closes below.
                if (callback!=null && projectInfos!=null && projectInfos.size()>0){
                    if (position > -1 && position < projectInfos.size()) {
                        callback.onGetItem(projectInfos.get(position));
                    }
                }
                // Closing happens on every click, whether or not a project was reported.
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
     * Returns false until the popup exists, then defers to NKPopUpWindow.isShow.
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
