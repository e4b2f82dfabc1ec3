/*
 * Shows a sliding panel of menu entries in a four-column grid, where entries flagged by getIsType
 * fill a whole row, and lets the user reorder entries by long-press drag. The edit button flips
 * isEdit and canDrag together. The ItemTouchHelper callback reads canDrag, so dragging works only
 * in edit mode. A drag swaps entries directly in the adapter's own list, and leaving edit mode
 * saves that list through Constants.saveMoreMenu. show reloads the menus from Constants and slides
 * the panel up; hide slides it down and then tells MainActivity to hide its layout.
 */
package com.velnotia.dayrecord.databinding.ui.main.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.databinding.FragmentDatabindingMoreMenuBinding;
import com.velnotia.dayrecord.databinding.base.BaseFragment;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.common.GlobalParams;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.MainViewModel;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter.MoreMenuAdapter;
import com.velnotia.dayrecord.main.bean.MainPageMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MoreMenuFragment extends BaseFragment<MainViewModel, FragmentDatabindingMoreMenuBinding> {

    /**
     * Holds the list that the grid, the span lookup and the drag callback all read and change in
     * place.
     */
    private MoreMenuAdapter adapter;
    private boolean isEdit = false; // 是否是编辑状态
    /**
     * In milliseconds; shared by the show and hide slide animations.
     */
    private int duration = 200; // 动画持续时间
    /**
     * Read by isLongPressDragEnabled; true only while in edit mode.
     */
    private boolean canDrag = false; // 是否可以拖拽

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_databinding_more_menu;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Starts with an empty list, which initMenu fills after the listeners are set.
        adapter = new MoreMenuAdapter(getActivity(), new ArrayList<>());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For example, a getIsType entry followed by five plain ones lays out as a
                // full-width row, then a row of four, then a row holding one.
                MainPageMenu data = adapter.getData().get(position);
                if (data.getIsType()) return 4;
                else return 1;
            }
        });
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(adapter);

        // 拖拽的一些设置
        helper.attachToRecyclerView(binding.recyclerView);
        binding.tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        binding.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every entry gets the new flag so the adapter can draw it in its edit or normal
                // form, and then the whole list is rebound.
                isEdit = !isEdit;

                for (int i = 0; i < adapter.getData().size(); i++) {
                    MainPageMenu menu = adapter.getData().get(i);
                    menu.setEdit(isEdit);
                }
                adapter.notifyDataSetChanged();

                if (isEdit) {
                    binding.tvEdit.setText("完成");

                    // 此时显示编辑和拖拽交互界面
                    canDrag = true;
                } else {
                    // This is where the dragged order is written back. Closing without pressing 完成
                    // keeps changes only in memory, and the next show replaces the list with what
                    // Constants.getMoreMenuMenus returns.
                    binding.tvEdit.setText("编辑");

                    // 此时隐藏编辑和拖拽交互界面
                    canDrag = false;

                    // 保存数据
                    Constants.saveMoreMenu(getActivity(), adapter.getData());
                }

            }
        });

        initMenu();

    }

    private void initMenu() {
        // Built by Constants from the activity and the current GlobalParams permissions; it
        // replaces whatever the adapter held.
        List<MainPageMenu> menuList = Constants.getMoreMenuMenus(getActivity(), GlobalParams.getPermissions());

        adapter.refreshData(menuList);

    }

    public void show() {

        // Reloading here and resetting the flags below make the panel always open outside edit
        // mode, with drag disabled.
        initMenu();

        binding.tvEdit.setText("编辑");
        canDrag = false;
        isEdit = false;

        binding.layout.setVisibility(View.VISIBLE);
        // The Y offset runs from 1 to 0 of the layout's own height, so the panel slides up from
        // just below its resting place and slows as it arrives.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(duration);
        binding.layout.startAnimation(animation);

    }

    public void hide() {
        // Mirror of show: Y goes from 0 to 1 of the panel's own height, sliding it down out of
        // view.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The panel is hidden only at animation end so the slide stays visible.
                // getActivity must be a MainActivity, or the cast below throws.
                binding.layout.setVisibility(View.GONE);
                ((MainActivity) getActivity()).hideMoreMenuLayout();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.layout.startAnimation(animation);
    }

    // 初始化带拖拽功能的框架
    ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public boolean isLongPressDragEnabled() {
            // A long press starts a drag only while canDrag is true, that is, in edit mode.
            return canDrag;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            int dragFlag = 0; // 拖拽
            int swipeFlag = 0; // 滑动

            // Items of view type 4 get no flags and cannot move. Other items in this grid can be
            // dragged in all four directions. Swiping is never enabled, so onSwiped stays empty.
            if (viewHolder.getItemViewType() != 4) {
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    //网格布局可以向四个方向拖拽
                    dragFlag = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;

                } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    //线性布局可以向上向下拖拽
                    dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;

                }

            } else {

                // 无论哪种布局都不能滑动或拖拽
                dragFlag = 0;

            }

            return makeMovementFlags(dragFlag, swipeFlag);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();

            int toPosition = target.getAdapterPosition();

            // 目标位置为第一项时不移动
            if (toPosition == 0) return true;

            // 首页最多添加4个快捷入口
            int index = adapter.getData().indexOf(Constants.getCommonMenuType(getActivity()));
            // When the common-menu marker sits at index 5, an entry moving from beyond index 5 to
            // a position at or before it is refused with a toast. For example, a move from 8 to 3
            // is blocked, while moves from 3 to 8 or from 2 to 4 go through. Returning true
            // without swapping leaves the list unchanged.
            if (index == 5) {
                // 判断是否从分组外移动到常用菜单分组内
                if (toPosition <= index && fromPosition > 5) {
                    ToastUtils.longToast("首页最多添加4个快捷菜单~");
                    return true;
                }

            }

            //向下拖动
            if (fromPosition < toPosition) {
                // Adjacent swaps walk the dragged entry to its target and shift the others by one.
                // For example, a move from 2 to 5 swaps (2,3), then (3,4), then (4,5). The entry
                // ends at 5 and the old 3 to 5 move to 2 to 4, which matches notifyItemMoved.
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(adapter.getData(), i, i + 1); // collection 工具类的交换方法
                }
            } else {
                // 向上拖动
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(adapter.getData(), i, i - 1);
                }
            }
            // 刷新移动的item
            adapter.notifyItemMoved(fromPosition, toPosition);

            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        // 开始拖拽时，震动 70 毫秒
        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {

            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                Vibrator vib = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                // Runs on each change into a non-idle state, so each pickup buzzes once; the
                // release back to idle does not.
                vib.vibrate(70);

            }

            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);

            // Once the row is released, the whole list is rebound so every row shows the final
            // order.
            adapter.notifyDataSetChanged();
        }
    });

}
