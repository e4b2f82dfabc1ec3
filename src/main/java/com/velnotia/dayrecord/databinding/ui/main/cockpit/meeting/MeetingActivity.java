/*
 * Shows upcoming meetings in a table and, outside isMy mode, lets the user drag rows into a new
 * order and save it. getData loads meetings through MainViewModel and writes each start date into
 * the first column. In isMy mode it shows every meeting; otherwise it hands them to
 * setTableContent, which filters them by the selected tab (today, tomorrow or other).
 * setTableContent and a successful save both record the shown meeting ids in meetingIdList, and
 * onBackPressed compares the adapter's current order with that list to offer a save. The
 * ItemTouchHelper field reorders the adapter's list in place, and a drag starts only from the
 * adapter's touch callback.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.meeting;

import android.app.Service;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Vibrator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainMeetingBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.cockpit.MeetingBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean;
import com.velnotia.dayrecord.databinding.ui.main.MainViewModel;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter.MeetingAdapter;
import com.velnotia.dayrecord.databinding.utils.StringUtil;
import com.velnotia.dayrecord.databinding.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 待参加会议
 */
public class MeetingActivity extends BaseActivity<MainViewModel, ActivityDatabindingMainMeetingBinding> {
    /**
     * Created in initRecyclerView; the helper callbacks below read it when they run, so dragging
     * depends on that setup having happened.
     */
    private MeetingAdapter adapter;
    protected boolean isMy=false;
    /**
     * Index of the selected tab (0 today, 1 tomorrow, 2 other), which setTableContent filters on;
     * it stays 0 in isMy mode, where no tabs are added.
     */
    private int currTab = 0;//当前选中的tab
    /**
     * Passed to both the adapter and the title row so their column counts match.
     */
    private int tableColumn =3;
    /**
     * Every meeting from the last successful load; tab switches filter this cached list instead of
     * reloading.
     */
    List<MeetingBean> allMeetings = new ArrayList<>();
    /**
     * Ids of the rows last shown or saved, in display order; onBackPressed compares the adapter's
     * data against it index by index.
     */
    private List<String> meetingIdList = new ArrayList<>();
    /**
     * True on the today and tomorrow tabs outside isMy mode; passed to the adapter and the title
     * row.
     */
    protected boolean canDrag = false;

    @Override
    protected void processLogic() {
        setTitle("待参加会议");
        setWeights(new int[]{1,2,1});
        // In isMy mode there is no save button, no tabs and no dragging, and the touch helper is
        // never attached. Without the extra, the value a subclass set (MyMeetingActivity) stays.
        isMy = getIntent().getBooleanExtra("isMy", isMy);
        if(!isMy){
            setRight("保存", view -> changeMeeting(false));
            // Must run before initRecyclerView, because it sets canDrag to true and
            // initRecyclerView hands that value to the adapter.
            initTab();
        }else {
            canDrag =false;
            binding.tabLayout.setVisibility(View.GONE);
        }
        initRecyclerView();
        setTableTitle();
    }

    private void initTab() {
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("今天"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("明天"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("其他"));

        // Selected before the listener is added, so the listener does not run for this first
        // selection; currTab already defaults to 0.
        TabLayout.Tab tab = binding.tabLayout.getTabAt(0);
        if (tab != null) {
            tab.select();
        }
        canDrag = true;
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currTab = tab.getPosition();
                // The other tab turns dragging off; today and tomorrow turn it on.
                if(currTab==2){
                    canDrag = false;
                }else{
                    canDrag = true;
                }
                adapter.setCanDrag(canDrag);
                // The title is rebuilt with the new canDrag, then the cached meetings are
                // refiltered for the new tab without a network call.
                setTableTitleView(binding.table.tableTitle,tableColumn,getTableData("会议日期","会议主题","会议地点","会议类型"),canDrag);
                setTableContent();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initRecyclerView() {
        adapter = new MeetingAdapter(this, new ArrayList<>());
        adapter.setColumnNum(tableColumn);
        adapter.setWeights(getWeights());
        if(!isMy){
            adapter.setCanDrag(canDrag);
            // Long-press dragging is disabled in the callback, so the touch callback set below is
            // the only way a drag starts.
            helper.attachToRecyclerView(binding.table.recyclerView);
            adapter.setOnItemHolderListener(new BaseRecyclerAdapter.OnBindingItemTouchListener() {
                @Override
                public void onItemTouchWithHolder(RecyclerView.ViewHolder holder, int position) {
                    helper.startDrag(holder);
                }
            });
        }
        initRecyclerView(binding.table,adapter);
    }

    @Override
    public void getData() {
        mViewModel.getMeeting(pageNum).observe(this, new Observer<Resource<List<MeetingBean>>>() {
            @Override
            public void onChanged(Resource<List<MeetingBean>> resource) {
                resource.handler(new OnCallback<List<MeetingBean>>() {
                    @Override
                    public void onSuccess(List<MeetingBean> meetingBeans) {
                        // Replaces the cache so later tab switches filter the fresh data.
                        allMeetings = meetingBeans;
                        if(isMy){
                            // In isMy mode the first column gets the date and time without
                            // seconds, and all rows are shown unfiltered; meetingIdList is not
                            // filled here.
                            for (MeetingBean meetingBean : meetingBeans) {
                                meetingBean.setFirst(StringUtil.getDateTimeNoSecond(meetingBean.getStartDate()));
                            }
                            setTableContentView(adapter,binding.table.refreshLayout,meetingBeans);
                        }else {
                            // The tab view puts only the date in the first column, then filters
                            // the rows by tab.
                            for (MeetingBean meetingBean : meetingBeans) {
                                meetingBean.setFirst(StringUtil.getDate(meetingBean.getStartDate()));
                            }
                            setTableContent();
                        }
                    }
                });
            }
        });
    }

    private void changeMeeting(boolean isDialog){
        // Sends the rows in their current on-screen order, so any drags are included.
        mViewModel.changeMeeting(adapter.getData()).observe(this, new Observer<Resource>() {
            @Override
            public void onChanged(Resource resource) {
                resource.handler(new OnCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // From the back dialog the screen closes once the save succeeds. From the
                        // save button it stays open and takes the saved order as the new baseline,
                        // so a later back press does not prompt.
                        if(isDialog){
                            finish();
                        }else {
                            ToastUtil.showToast(getContext(),"保存成功");
                            meetingIdList.clear();
                            for (int i = 0; i < adapter.getData().size(); i++) {
                                MeetingBean tableData = (MeetingBean) adapter.getData().get(i);
                                meetingIdList.add(tableData.getMtMeetingId());
                            }
                        }
                    }
                });
            }
        });
    }

    private void setTableTitle(){
        setTableTitleView(binding.table.tableTitle,tableColumn,getTableData("会议日期","会议主题","会议地点","会议类型"),canDrag);
    }

    protected void setTableContent(){
        // Cleared first so the baseline holds only the rows about to be shown.
        meetingIdList.clear();
        //设置数据显示
        List<MeetingBean> tableData = new ArrayList<>();
        //显示对应tab的会议
        for(int i = 0;i<allMeetings.size();i++){
            MeetingBean meeting = allMeetings.get(i);
            if(currTab==0){
                if(meeting.isToday()){
                    tableData.add(meeting);
                    meetingIdList.add(meeting.getMtMeetingId());
                }
            }else if(currTab==1){
                if(meeting.isTomorrow()){
                    tableData.add(meeting);
                    meetingIdList.add(meeting.getMtMeetingId());
                }
            }else {
                // Only meetings dated neither today nor tomorrow land on the other tab.
                if(!meeting.isToday() && !meeting.isTomorrow()){//既不是今天也不是明天的数据
                    tableData.add(meeting);
                    meetingIdList.add(meeting.getMtMeetingId());
                }
            }
        }

        setTableContentView(adapter,binding.table.refreshLayout,tableData);
    }

    /**
     * Builds five identical sample rows from fixed strings.
     */
    private List<MeetingBean> getTestData() {
        List<MeetingBean> meetingBeans = new ArrayList<>();
        for(int i=0;i<5;i++){
            meetingBeans.add(new MeetingBean(getTableData("2021-2-1","银行会议","8楼","内部")));
        }
        return meetingBeans;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the base class to refresh the table each time the screen returns to the foreground.
        refreshData(binding.table);
    }



    @Override
    public void onBackPressed() {
        boolean change = false;
        try {
            // Example: a baseline of [A, B, C] and adapter rows [C, A, B] after a drag differ at
            // index 0, so change becomes true.
            List<TableDataBean> tableData = adapter.getData();
            for (int i = 0; i < tableData.size(); i++) {
                MeetingBean data = (MeetingBean) tableData.get(i);
                if (!data.getMtMeetingId().equals(meetingIdList.get(i))) {
                    change = true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();

        }
        if (change) {
            showMessageDialog("提示", "排序未保存，是否保存？", view -> {
                // Saves the current order; changeMeeting(true) closes the screen once the save
                // succeeds.
                changeMeeting(true);
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Leaves without saving by calling the superclass directly, so the order check
                    // does not run again.
                    MeetingActivity.super.onBackPressed();
                }
            });
        } else {
            super.onBackPressed();
        }

    }


    /**
     * Created as a field initializer; it is attached to the list only outside isMy mode.
     */
    ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            int dragFlags;
            //类型为4的条目不可拖动
            if(viewHolder.getItemViewType()!= 4){
                // GridLayoutManager extends LinearLayoutManager, so it has to be tested first or
                // grids would get only vertical dragging.
                if(recyclerView.getLayoutManager() instanceof GridLayoutManager){
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                }else if(recyclerView.getLayoutManager() instanceof LinearLayoutManager){
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }else {
                    dragFlags = 0;
                }
            }else{
                dragFlags = 0;
            }
            // Swipe flags are zero, so rows can only be dragged, never swiped away.
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            //在目标位置暂时更换数据位置
            int from = viewHolder.getAdapterPosition();
            int to = target.getAdapterPosition();
            if(from < to){
                for(int i = from; i < to; i++){
                    Collections.swap(adapter.getData(), i, i+1);
                }
            }else{
                for(int i = from; i > to; i--){
                    Collections.swap(adapter.getData(), i, i-1);
                }
            }
            // Tells the RecyclerView about the move so it animates it instead of rebinding every
            // row.
            adapter.notifyItemMoved(from, to);

            return true;
        }

        @Override
        public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            //重绘某个条目
            if(actionState == ItemTouchHelper.ACTION_STATE_DRAG){
                viewHolder.itemView.setBackgroundColor(Color.BLACK);//背景颜色
                // setElevation exists only from API 21, so older devices get the background change
                // alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    viewHolder.itemView.setElevation(20);//阴影
                }
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }else{
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

        }

        @Override
        public boolean isLongPressDragEnabled() {
            //长按不开启拖动，自定义点击button拖动
            return false;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            //拖动震动
            if(actionState!=ItemTouchHelper.ACTION_STATE_IDLE){
                Vibrator vibrator = (Vibrator)getSystemService(Service.VIBRATOR_SERVICE);
                vibrator.vibrate(70);//震动70毫秒
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);//背景颜色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                viewHolder.itemView.setElevation(0);//阴影
            }
            super.clearView(recyclerView, viewHolder);
            // Rebinds every row after the drop so each shows its new position.
            adapter.notifyDataSetChanged();
        }
    });

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_main_meeting;
    }
}
