package com.velnotia.dayrecord.collaborative_office;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotia.dayrecord.BaseFragment;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.collaborative_office.bean.Menu;
import com.velnotia.dayrecord.main.MainActivity;

import java.util.ArrayList;

/**
 * 协同办公菜单面板（旧版主页 MainActivity 的 layout_collaborative_menu）：
 * 以宫格显示协同办公模块（待办、已办……），点击打开该模块的列表，点击空白处关闭面板。
 * 模块来自 MainActivity.getMenuList()：登录协同办公前为默认菜单，登录后为服务器返回的菜单。
 */
public class CollaborativeMenuFragment extends BaseFragment {

    private LinearLayout layout_main_menu;
    private LinearLayout layoutGridParent;
    private GridView gridMenu;
    private TextView tvNoMenu;
    private final ArrayList<Menu.ModulesBean> modules = new ArrayList<>();
    private MenuAdapter menuAdapter;

    /**
     * 是否已有协同菜单数据（登录协同办公的结果已返回）
     */
    private boolean hasMenuData;

    /**
     * 面板在菜单数据返回之前就已打开：数据返回后由 MainActivity 再次显示面板
     */
    private boolean clickedCollaborativeMenu;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collaborative_menu_old;
    }

    @Override
    protected void start(View view) {
        layoutGridParent = (LinearLayout) view.findViewById(R.id.layout_grid_parent);
        gridMenu = (GridView) view.findViewById(R.id.grid_collaborative_menu);
        tvNoMenu = (TextView) view.findViewById(R.id.tv_collaborative_no_menu);
        view.findViewById(R.id.view_collaborative_blank).setOnClickListener(this);
        menuAdapter = new MenuAdapter();
        gridMenu.setAdapter(menuAdapter);
        gridMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                OfficeMattersActivity.startActivity(getActivity(), modules.get(position));
                hidePanel();
            }
        });
        if (!hasMenuData) {
            clickedCollaborativeMenu = true;
        }
        initCollaborativeMenuData();
    }

    @Override
    public void requestData() {
        initCollaborativeMenuData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_collaborative_blank) {
            hidePanel();
        }
    }

    private void hidePanel() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideBluredScrollLayout();
        }
        if (layout_main_menu != null) {
            layout_main_menu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 主页底部菜单，关闭面板时恢复显示
     */
    public void setLayout_main_menu(LinearLayout layout_main_menu) {
        this.layout_main_menu = layout_main_menu;
    }

    public void setHasMenuData(boolean hasMenuData) {
        this.hasMenuData = hasMenuData;
    }

    public boolean isClickedCollaborativeMenu() {
        return clickedCollaborativeMenu;
    }

    /**
     * 从 MainActivity 取协同菜单并刷新宫格
     */
    public void initCollaborativeMenuData() {
        if (gridMenu == null || !(getActivity() instanceof MainActivity)) {
            return;
        }
        modules.clear();
        ArrayList<Menu.ModulesBean> menuList = ((MainActivity) getActivity()).getMenuList();
        if (menuList != null) {
            modules.addAll(menuList);
        }
        menuAdapter.notifyDataSetChanged();
        tvNoMenu.setVisibility(modules.isEmpty() ? View.VISIBLE : View.GONE);
        if (hasMenuData) {
            clickedCollaborativeMenu = false;
        }
    }

    /**
     * 窗口可用高度变化时（如软键盘弹出、收起）让面板占满可用高度
     */
    public void setLayoutParamOfGridParent(int height) {
        if (layoutGridParent == null || height <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = layoutGridParent.getLayoutParams();
        params.height = height;
        layoutGridParent.setLayoutParams(params);
    }

    private class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return modules.size();
        }

        @Override
        public Menu.ModulesBean getItem(int position) {
            return modules.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collaborative_menu_old, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_collaborative_menu_label)).setText(getItem(position).getLabel());
            return convertView;
        }
    }
}
