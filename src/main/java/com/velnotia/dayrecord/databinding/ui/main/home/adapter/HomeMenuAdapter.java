/*
 * Adapter that binds each main-page menu entry into the home menu row layout and sets its icon
 * directly on the image view.
 */
package com.velnotia.dayrecord.databinding.ui.main.home.adapter;

import android.content.Context;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ItemBindingHomeMenuBinding;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.main.bean.MainPageMenu;

public class HomeMenuAdapter extends BaseRecyclerAdapter<MainPageMenu, ItemBindingHomeMenuBinding> {

    public HomeMenuAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(ItemBindingHomeMenuBinding binding, MainPageMenu item, int position) {
        binding.setMenu(item);
        // Sets the icon in code from the item's drawable resource id, after the menu variable is
        // bound, so it is applied again on each bind.
        binding.ivMenu.setImageResource(item.icon);
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_binding_home_menu;
    }
}
