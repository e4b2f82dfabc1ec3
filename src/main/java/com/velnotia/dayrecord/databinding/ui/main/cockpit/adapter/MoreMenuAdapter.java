/*
 * Lists section titles and menu entries, with edit mode read from each menu item. While editing,
 * entries wobble with a repeating rotation. Entries before the section title from
 * Constants.getElseMenuType show a delete button that re-adds them at the end of the list. Entries
 * after that title are re-added at the title's index when tapped.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ItemBindingMenuBinding;
import com.velnotia.dayrecord.databinding.ItemBindingMenuTypeBinding;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.main.bean.MainPageMenu;

import java.util.List;

/**
 * 更多菜单  ：一级标题  和普通菜单item
 */
public class MoreMenuAdapter extends BaseRecyclerAdapter<MainPageMenu, ViewDataBinding> {

    public MoreMenuAdapter(Context context, List<MainPageMenu> data) {
        super(context, data);
    }

    /**
     * Title rows use view type 4 and entries use type 1; getLayoutResId maps 1 to the entry layout
     * and any other type to the title layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (getData().get(position).getIsType()) {//一级标题 的样式
            return 4;
        } else {
            return 1;
        }
    }

    @Override
    protected void onBindItem(ViewDataBinding viewDataBinding, final MainPageMenu menu, final int position) {
        if (menu.getIsType()) {//一级标题
            ItemBindingMenuTypeBinding binding = (ItemBindingMenuTypeBinding) viewDataBinding;
            binding.setMenu(menu);
        } else {
            ItemBindingMenuBinding binding = (ItemBindingMenuBinding) viewDataBinding;
            binding.setMenu(menu);
            
            if (menu.getIsEdit()) {//开启编辑模式
                // Rotates from -1 to 1 degrees about the view's centre, 50 ms each way, reversing,
                // with a repeat count of -1 meaning it repeats forever.
                Animation animation= new RotateAnimation(-1,1, Animation.RELATIVE_TO_SELF,0.5f,
                        Animation.RELATIVE_TO_SELF,0.5f);
                animation.setDuration(50);
                animation.setRepeatMode(Animation.REVERSE);
                animation.setRepeatCount(-1);
                binding.layout.startAnimation(animation);
                // indexOf matches by equals against the title from Constants. If nothing matches
                // it returns -1, so every entry counts as lying below the title.
                final int elseMenuIndex=getData().indexOf(Constants.getElseMenuType(getContext()));//其他菜单标题的位置
                if (elseMenuIndex<position){//其他菜单下的item  不显示删除按钮
                    binding.setShowDelete(false);

                    binding.tvMenu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {//点击item   删除点击的item  并且在其他菜单标题的位置添加item
                            // Removing first does not shift elseMenuIndex because it is smaller
                            // than position. For example, with the title at 5 and the tapped entry
                            // at 8, the entry is removed from 8 and added at index 5.
                            removeItem(position);
                            addItem(menu,elseMenuIndex);
                        }
                    });
                }else {//其他菜单标题之前的item  显示删除按钮
                    binding.setShowDelete(true);
                    binding.tvMenu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    
                    binding.ivDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {//点击删除按钮  删除点击的item  并且在列表最后添加item
                            removeItem(position);
                            // getItemCount is read after the removal, so the entry is added at the
                            // list's new size.
                            addItem(menu,getItemCount());
                        }
                    });
                }
            } else {
                // Leaving edit mode stops the rotation and clears both click handlers, so a
                // recycled view does not keep edit actions.
                binding.layout.clearAnimation();
                binding.tvMenu.setOnClickListener(null);
                binding.ivDelete.setOnClickListener(null);
            }
            binding.executePendingBindings();
        }
    }

    @Override
    protected int getLayoutResId(int viewType) {
        if (viewType == 1) {
            return R.layout.item_binding_menu;
        } else {
            return R.layout.item_binding_menu_type;
        }
    }

}
