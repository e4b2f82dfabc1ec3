/*
 * Shows the home screen's "more menu" as a sliding, blurred panel with three drag-and-drop grids
 * of menu entries, and persists how the entries are arranged. On start, the full permitted menu
 * list is split into three groups and written as JSON to an "original" preference store and an
 * "option" preference store; the option copy, or the original if the option copy is empty, is then
 * loaded into three DragAdapter-backed grids. Tapping the edit label switches edit mode, which
 * enables the grids and attaches touch listeners that drag an item between grids or, in the third
 * grid, move a tapped item to the second. Leaving edit mode or closing the panel writes the
 * adapters' lists back to the option store and, if they differ from what was stored, asks
 * MainActivity to refresh the home menu.
 */
package com.velnotia.dayrecord.home;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.velnotia.dayrecord.BaseFragment;
import com.velnotia.dayrecord.NKApplication;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.DoubleClickUtils;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_utils.UIUtil;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.common.GlobalParams;
import com.velnotia.dayrecord.home.adapter.DragAdapter;
import com.velnotia.dayrecord.home.view.DragGridView;
import com.velnotia.dayrecord.main.MainActivity;
import com.velnotia.dayrecord.main.bean.MainPageMenu;
import com.velnotia.dayrecord.main.view.NKScrollLayoutWithBlur;
import com.velnotia.dayrecord.main.view.ScrollLayout;
import com.velnotia.dayrecord.main.view.content.ContentScrollView;

import java.util.ArrayList;
import java.util.List;

public class HomeMoreMenuFragment extends BaseFragment {
    private final static String TAG = "MainActivity:MoreMenuFragment";

    ContentScrollView scroll_layout_more_menu;
    LinearLayout layout_scrollview_child;
    DragGridView more_menu_grid1;
    DragGridView more_menu_grid2;
    DragGridView more_menu_grid3;
    ImageButton btn_more_menu_bottom_close;
    TextView tvHomeMoreMenuEdit;
    NKScrollLayoutWithBlur mScrollLayout;

    /**
     * Backing lists for the three grids. They are rebuilt from JSON in handleMainPageAdapter and
     * passed to the adapters, and drag, click and delete handlers mutate them in place before
     * notifying the adapters.
     */
    private ArrayList<MainPageMenu> data_groups1;
    private ArrayList<MainPageMenu> data_groups2;
    private ArrayList<MainPageMenu> data_groups3;
    private DragAdapter mainPageAdapter1;
    private DragAdapter mainPageAdapter2;
    private DragAdapter mainPageAdapter3;

    /**
     * Two stores with the same three keys, group1_models to group3_models: the "original" store
     * holds the split computed from the permitted menus, and the "option" store holds the user's
     * arrangement.
     */
    private SharedPreferences sharedPreferencesOriginal;
    private SharedPreferences sharedPreferencesOption;
    /**
     * Editor on the option store, created in initMenuData; any path that saves through it must run
     * after initMenuData.
     */
    private SharedPreferences.Editor edit2;

    /**
     * Splits the permitted menus by position into groups of 4 (indices 0-3), 6 (indices 4-9) and
     * the rest (10 onward). The list must hold at least ten entries, or subList throws
     * IndexOutOfBoundsException. For example, 14 entries give groups of 4, 6 and 4. An empty list
     * skips saving entirely.
     */
    public void initMainMenu() {
        NLog.i(TAG + ":initMainMenu===");
        ArrayList<MainPageMenu> group1 = new ArrayList<>();
        ArrayList<MainPageMenu> group2 = new ArrayList<>();
        ArrayList<MainPageMenu> group3 = new ArrayList<>();

        List<MainPageMenu> totalmenu = Constants.getMyMenus(getActivity(), GlobalParams.getPermissions());
        if (totalmenu.size() > 0) {
            group1.addAll(totalmenu.subList(0, 4));
            group2.addAll(totalmenu.subList(4, 10));
            group3.addAll(totalmenu.subList(10, totalmenu.size()));
            //把menu信息保存缓存
            String group1Json = Constants.getJsonFromMenuList(group1);
            String group2Json = Constants.getJsonFromMenuList(group2);
            String group3Json = Constants.getJsonFromMenuList(group3);
            saveMenu(group1Json, group2Json, group3Json);

            //重置是否重新排序
            RP.user_info.re_arrange = false;
        }
    }

    /**
     * Decides whether to overwrite both stores with the freshly computed JSON. If all three stored
     * originals are empty, this counts as first use. If any stored original differs from the new
     * JSON, application data is cleared first and the split counts as new. In either case, or on
     * the app's first launch, both the original and the option stores get the new split,
     * discarding any user arrangement. If nothing has changed, the option store keeps the user's
     * order.
     */
    private void saveMenu(String group1Json, String group2Json, String group3Json) {
        if (sharedPreferencesOriginal == null) {
            sharedPreferencesOriginal = NKApplication.getInstance().spHomeAllMenuOriginal;
        }
        if (sharedPreferencesOption == null) {
            sharedPreferencesOption = NKApplication.getInstance().spHomeAllMenuOption;
        }

        boolean isFirstUse = true;
        boolean isNewVersion = false;
        String group1Original = sharedPreferencesOriginal.getString("group1_models", "");
        String group2Original = sharedPreferencesOriginal.getString("group2_models", "");
        String group3Original = sharedPreferencesOriginal.getString("group3_models", "");

        if (!(TextUtils.isEmpty(group1Original) && TextUtils.isEmpty(group2Original) && TextUtils.isEmpty(group3Original))) {
            isFirstUse = false;
            if (!(group1Json.equals(group1Original) && group2Json.equals(group2Original) && group3Json.equals(group3Original))) {
                NKApplication.getInstance().cleanApplicationData();
                isNewVersion = true;
            }
        }

        if (NKApplication.getInstance().isFirstInApp() || isFirstUse || isNewVersion) {
            saveData2Preference(sharedPreferencesOriginal.edit(), group1Json, group2Json, group3Json);
            saveData2Preference(sharedPreferencesOption.edit(), group1Json, group2Json, group3Json);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scrolllayout_more_menu_from_bottom;
    }

    @Override
    public void requestData() {

    }

    /**
     * Order matters: initMainMenu must write the stores before initMenuData reads them. The touch
     * slop is only read by the touch handlers, which are attached later when edit mode starts.
     */
    @Override
    protected void start(View rootView) {
        initMainMenu();
        initScrollLayoutBlurView();
        initMenuData();

        mTouchSlop = ViewConfiguration.get(NKApplication.getInstance().getApplication().getApplicationContext()).getScaledTouchSlop();
    }

    /**
     * Wires the sliding blur layout to its inner scroll view and the progress listener below;
     * init() must come after both setters.
     */
    public void initScrollLayoutBlurView() {
        btn_more_menu_bottom_close.setOnClickListener(this);
        mScrollLayout.setAssociatedScrollView(scroll_layout_more_menu);
        mScrollLayout.setmOnScrollChangedListener(mOnScrollChangedListener);
        mScrollLayout.init();
    }

    /**
     * 初始化数据
     */
    private boolean isInitSrcollLayoutBlur;

    /**
     * Loads the grids from the option store, but falls back to the original store when all three
     * option keys are empty. Setting the init flag at the end is what lets showScrollLayout open
     * the panel; until this runs, showScrollLayout returns without doing anything.
     */
    private void initMenuData() {

        if (sharedPreferencesOriginal == null) {
            sharedPreferencesOriginal = NKApplication.getInstance().spHomeAllMenuOriginal;
        }
        if (sharedPreferencesOption == null) {
            sharedPreferencesOption = NKApplication.getInstance().spHomeAllMenuOption;
        }

        edit2 = sharedPreferencesOption.edit();
        data_groups1 = new ArrayList<>();
        data_groups2 = new ArrayList<>();
        data_groups3 = new ArrayList<>();

        String group1_models_option = sharedPreferencesOption.getString("group1_models", "");
        String group2_models_option = sharedPreferencesOption.getString("group2_models", "");
        String group3_models_option = sharedPreferencesOption.getString("group3_models", "");
        NLog.i(TAG + ":initMenuData :" + "group1_models_option:" + group1_models_option +
                "\ngroup2_models_option:" + group2_models_option +
                "\ngroup3_models_option:" + group3_models_option);
        if (TextUtils.isEmpty(group1_models_option) && TextUtils.isEmpty(group2_models_option) && TextUtils.isEmpty(group3_models_option)) {
            handleMainPageAdapter(sharedPreferencesOriginal, "init");
        } else {
            handleMainPageAdapter(sharedPreferencesOption, "init");
        }

        isInitSrcollLayoutBlur = true;
    }

    /**
     * 处理数据，初始化适配器
     *
     * @param sharedPreferences
     * @param status
     */
    private void handleMainPageAdapter(SharedPreferences sharedPreferences, String status) {

        String group1_models = sharedPreferences.getString("group1_models", "");
        String group2_models = sharedPreferences.getString("group2_models", "");
        String group3_models = sharedPreferences.getString("group3_models", "");
        NLog.i(TAG + ":handleMainPageAdapter:" + "group1_models:" + group1_models +
                "\ngroup2_models:" + group2_models +
                "\ngroup3_models:" + group3_models);

        data_groups1 = JsonToList(group1_models);
        data_groups2 = JsonToList(group2_models);
        data_groups3 = JsonToList(group3_models);

        if ("init".equals(status)) {
            initAdapter();
        } else {
            mainPageAdapter1.updateGridView(data_groups1);
            mainPageAdapter2.updateGridView(data_groups2);
            mainPageAdapter3.updateGridView(data_groups3);
            saveData2Preference(edit2, group1_models, group2_models, group3_models);
        }

        setScrollViewHeight(getListViewHeightBasedOnChildren(more_menu_grid1),
                getListViewHeightBasedOnChildren(more_menu_grid2),
                getListViewHeightBasedOnChildren(more_menu_grid3));
    }

    /**
     * Unchecked cast: it relies on Constants.getMenusFromJson returning an ArrayList, and any
     * other List type would throw ClassCastException here.
     */
    private ArrayList<MainPageMenu> JsonToList(String json) {
        return (ArrayList<MainPageMenu>) Constants.getMenusFromJson(getActivity(), json);
    }

    /**
     * 给GridView设置适配器
     */
    private void initAdapter() {

        mainPageAdapter1 = new DragAdapter(data_groups1, false);
        mainPageAdapter2 = new DragAdapter(data_groups2, false);
        mainPageAdapter3 = new DragAdapter(data_groups3, true);

        more_menu_grid1.setAdapter(mainPageAdapter1);
        more_menu_grid2.setAdapter(mainPageAdapter2);
        more_menu_grid3.setAdapter(mainPageAdapter3);

        tvHomeMoreMenuEdit.setOnClickListener(this);

        // 设置每个GridView的父布局
        more_menu_grid1.setParentLayout(mScrollLayout);
        more_menu_grid2.setParentLayout(mScrollLayout);
        more_menu_grid3.setParentLayout(mScrollLayout);
        // 设置每个GridView是否需要长按后抖动的效果，true需要，false不需要
        more_menu_grid1.setNeedShake(true);
        more_menu_grid2.setNeedShake(true);
        more_menu_grid3.setNeedShake(false);

        setGridEnableClick(false);
    }

    /**
     * 设置GridView是否可以点击响应事件，false不可点击，true可点击
     *
     * @param isEnable
     */
    private boolean isEnable;

    /**
     * The value is also kept in a field, because the touch listeners read it on every event and
     * ignore touches while it is false.
     */
    private void setGridEnableClick(boolean isEnable) {
        NLog.i(TAG + ":setGridEnableClick isEnable:" + isEnable);
        this.isEnable = isEnable;
        more_menu_grid1.setEnable(isEnable);
        more_menu_grid1.setClickable(isEnable);
        more_menu_grid2.setEnable(isEnable);
        more_menu_grid2.setClickable(isEnable);
        more_menu_grid3.setEnable(isEnable);
        more_menu_grid3.setClickable(isEnable);
    }

    /**
     * 保存排序后的数据到本地
     *
     * @param sp
     */
    public void saveData2Preference(SharedPreferences.Editor sp, String... s) {
        sp.putString("group1_models", s[0]);
        sp.putString("group2_models", s[1]);
        sp.putString("group3_models", s[2]);
        sp.commit();
    }

    /**
     * 依据每组数据的数量，计算出每组GridView在界面上的高度，为后续设置ScrollView高度做准备
     *
     * @param listView
     * @return
     */
    public static int getListViewHeightBasedOnChildren(DragGridView listView) {
        NLog.i(TAG + ":getListViewHeightBasedOnChildren");
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return 0;
        }
        int totalHeight = 0;

        /**
         * 4列显示
         */
        int totalCount = listAdapter.getCount();
        NLog.i(TAG + ":getListViewHeightBasedOnChildren  totalCount:" + totalCount);
        for (int i = 0; i < totalCount; i = i + 4) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            //每一行的高度加上15dp的行距
            totalHeight += listItem.getMeasuredHeight() + UIUtil.dip2px(15);
            NLog.i(TAG + ":getListViewHeightBasedOnChildren  totalHeight:" + totalHeight);
        }
        listView.getLayoutParams().height = totalHeight;

        return totalHeight;
    }

    /**
     * 设置ScrollView的高度
     *
     * @param a     第一组GridView的高度
     * @param b     第二组GridView的高度
     * @param c     第三组GridView的高度
     */
    public void setScrollViewHeight(int a, int b, int c) {
        NLog.i(TAG + ":setScrollViewHeight");
        //第三个grid 控件的topPadding
        int topPadding = UIUtil.dip2px(20);
        int e = UIUtil.dip2px(150);
        ViewGroup.LayoutParams params = layout_scrollview_child.getLayoutParams();
        params.height = a + b + c + e;
        NLog.i(TAG + ":setScrollViewHeight scrollView.height:" + params.height);
        layout_scrollview_child.setLayoutParams(params);

        ViewGroup.LayoutParams params2 = scroll_layout_more_menu.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams;
        if (params2 instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) params2;
        } else {
            marginLayoutParams = new ViewGroup.MarginLayoutParams(params2);
        }
        marginLayoutParams.topMargin = UIUtil.getStatusBarHeight();
        NLog.i(TAG + ":setScrollViewHeight scrollView.topMargin:" + marginLayoutParams.topMargin);
        scroll_layout_more_menu.setLayoutParams(marginLayoutParams);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_more_menu_bottom_close) {
            startCloseMoreMenuLayout();
        } else if (i == R.id.tvHomeMoreMenuEdit) {
            checkEditMenu();
        }
    }

    /**
     * The label compared here is the one editMenu(false) sets, so a match means edit mode is off
     * and there is nothing to save. Otherwise the current grid order is saved first, so
     * isDataChanged is current before closing.
     */
    private void startCloseMoreMenuLayout() {
        String showText = tvHomeMoreMenuEdit.getText().toString();
        NLog.i(TAG + ":startCloseMoreMenuLayout showText:" + showText);
        if ("\u7f16\u8f91".equals(showText)) {
            closeMoreMenuLayout();
        } else {
            saveGridMenu2Preference();
            closeMoreMenuLayout();
        }
    }

    public void closeMoreMenuLayout() {
        NLog.i(TAG + ":closeMoreMenuLayout");
        hideScrollLayout();
        updateUIAndData();
    }

    /**
     * Ends any drag in progress on the first two grids, then refreshes the home page only when the
     * last save detected a change.
     */
    private void updateUIAndData() {
        /**
         * 终止拖动事件，恢复原始状态
         */
        if (more_menu_grid1 != null) {
            more_menu_grid1.onStopDrag();
        }
        if (more_menu_grid2 != null) {
            more_menu_grid2.onStopDrag();
        }
        NLog.i(TAG + ":updateUIAndData isDataChanged:" + isDataChanged);
        if (isDataChanged) {
            updateMainMenu();
        }
    }

    /**
     * Runs the layout's hide animation, then makes the panel GONE and the close button INVISIBLE.
     * Nothing happens if the view was never bound.
     */
    public void hideScrollLayout() {
        NLog.i(TAG + ":hideScrollLayout mScrollLayout：" + mScrollLayout);
        if (null != mScrollLayout) {
            mScrollLayout.hideScrollLayout();
            hideScrollView(true);
        }
    }

    private void hideScrollView(boolean isHide) {
        if (isHide) {
            mScrollLayout.setVisibility(View.GONE);
            btn_more_menu_bottom_close.setVisibility(View.INVISIBLE);
        } else {
            mScrollLayout.setVisibility(View.VISIBLE);
            btn_more_menu_bottom_close.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The exit offset is reset to 0 before opening, as setScrollExitOffset also does when the
     * panel is already open.
     */
    public void showScrollLayout() {
        NLog.i(TAG + ":showScrollLayout isInitSrcollLayoutBlur：" + isInitSrcollLayoutBlur + ";mScrollLayout:" + mScrollLayout);
        if (null == mScrollLayout || !isInitSrcollLayoutBlur) {
            return;
        }
        hideScrollView(false);
        mScrollLayout.setExitOffset(0);
        mScrollLayout.showScrollLayout();
    }

    /**
     * Set only by saveGridMenu2Preference, by comparing the adapters' lists with the option store.
     * It is read on close and when the scroll reaches EXIT to decide whether MainActivity must
     * refresh.
     */
    private boolean isDataChanged;

    /**
     * Assumes the host activity is MainActivity; any other host would throw ClassCastException. A
     * detached fragment, where getActivity() is null, skips the refresh.
     */
    private void updateMainMenu() {
        NLog.i(TAG + ":updateMainMenu");
        if (getActivity() != null) {
            ((MainActivity) getActivity()).refreshHomeMenuPage();
        }
    }

    /**
     * The edit label doubles as the mode flag. If it shows the text set by editMenu(false), the
     * tap enters edit mode; otherwise it leaves it.
     */
    private void checkEditMenu() {
        String showText = tvHomeMoreMenuEdit.getText().toString();
        NLog.i(TAG + ":checkEditMenu showText:" + showText);
        if ("\u7f16\u8f91".equals(showText)) {
            editMenu(true);
        } else {
            editMenu(false);
        }
    }


    /**
     * //编辑 按钮的点击状态 处理
     *
     * @param isEdit
     */
    private void editMenu(boolean isEdit) {
        NLog.i(TAG + ":editMenu isEdit:" + isEdit);
        if (!isEdit) {
            tvHomeMoreMenuEdit.setText("\u7f16\u8f91");
            more_menu_grid1.stopEdit();
            more_menu_grid2.stopEdit();
            setGridEnableClick(false);
            /**
             * 保存编辑后的数据
             */
            saveGridMenu2Preference();
        } else {
            tvHomeMoreMenuEdit.setText("\u5b8c\u6210");
            more_menu_grid1.showDeleteButton();
            more_menu_grid2.showDeleteButton();
            setGridEnableClick(true);
            initEventOfGridMenu(more_menu_grid1, data_groups1, more_menu_grid2, more_menu_grid3, 1);
            initEventOfGridMenu(more_menu_grid2, data_groups2, more_menu_grid1, more_menu_grid3, 2);
            initEventOfGridMenu(more_menu_grid3, data_groups3, more_menu_grid1, more_menu_grid2, 3);
        }
    }

    /**
     * 保存排序后的数据到本地文件中
     */
    private void saveGridMenu2Preference() {
        try {
            String group1_models = Constants.getJsonFromMenuList(mainPageAdapter1.getDatas());
            String group2_models = Constants.getJsonFromMenuList(mainPageAdapter2.getDatas());
            String group3_models = Constants.getJsonFromMenuList(mainPageAdapter3.getDatas());
            String group1_models_option = sharedPreferencesOption.getString("group1_models", "");
            String group2_models_option = sharedPreferencesOption.getString("group2_models", "");
            String group3_models_option = sharedPreferencesOption.getString("group3_models", "");
            isDataChanged = !(group1_models.equals(group1_models_option) && group2_models.equals(group2_models_option) && group3_models.equals(group3_models_option));
            NLog.i(TAG + ":saveGridMenu2Preference isDataChanged:" + isDataChanged);
            saveData2Preference(edit2, group1_models, group2_models, group3_models);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The listener returns false, so the grid still receives every event and can run its own drag
     * behaviour. The list and the grid roles are captured when edit mode starts.
     */
    private void initEventOfGridMenu(DragGridView mgrid1, ArrayList<MainPageMenu> data, DragGridView mgrid2, DragGridView mgrid3, int index) {
        mgrid1.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent ev) {
                NLog.i(TAG + ":onTouch  isEnable:" + isEnable);
                if (isEnable) {
                    DragGridView touchedGrid = (DragGridView) view;
                    if (touchedGrid.getmDragImageView() != null) {
                        dragImageView = touchedGrid.getmDragImageView();
                    }
                    handleTouchListener(index, ev, data, mgrid1, mgrid2, mgrid3);
                }
                return false;
            }
        });
    }

    /**
     * Last floating drag image reported by a touched grid; checkIn uses its height and treats null
     * as "not inside any target".
     */
    private ImageView dragImageView;

    /**
     * Raw screen coordinates of the last ACTION_DOWN, compared against move positions to tell a
     * tap from a drag.
     */
    private int downX;
    private int downY;
    private int mTouchSlop;

    /**
     * Sizes of the two drop-target grids, filled in by pre-draw listeners from measureSize. They
     * stay 0 until a frame has been drawn after a drag started.
     */
    private int measuredHeight2;
    private int measuredWidth2;
    private int measuredHeight3;
    private int measuredWidth3;

    /**
     * ACTION_DOWN records where the touch started and where the two target grids are on screen.
     * ACTION_MOVE starts a drag only once either axis moves past the touch slop; for example, with
     * a slop of 8 px, a move from x=100 to x=109 starts it, while x=108 does not. ACTION_UP either
     * drops or clicks, then lets the scroll views intercept again. Any other action, such as
     * CANCEL, only re-enables the target grids.
     */
    private void handleTouchListener(int index, MotionEvent ev, ArrayList<MainPageMenu> groups, DragGridView mgrid1, DragGridView mgrid2, DragGridView mgrid3) {
        NLog.i(TAG + ":handleTouchListener dragImageView:" + dragImageView + ";ev.getAction():" + ev.getAction());
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) ev.getRawX();
            downY = (int) ev.getRawY();
            initLocationAtDown(ev, mgrid2, mgrid3);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {

            int moveX = (int) ev.getRawX();
            int moveY = (int) ev.getRawY();

            if (Math.abs(moveX - downX) > mTouchSlop || Math.abs(moveY - downY) > mTouchSlop) {
                NLog.i(TAG + ":handleTouchListener move");
                mgrid1.setDrag(true);
                //拖动时不让外层ScrollView拦截事件
                scroll_layout_more_menu.requestDisallowInterceptTouchEvent(true);
                // The target grids are disabled while dragging, so they don't react to the same
                // gesture. Their sizes are measured again on every move past the slop.
                setEnable(false, mgrid2, mgrid3);
                measureSize(mgrid2, mgrid3);
                mgrid1.move(ev, mScrollLayout);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            swipeViewOrclickView(index, ev, groups, mgrid1, mgrid2, mgrid3);
            scroll_layout_more_menu.requestDisallowInterceptTouchEvent(false);
            mScrollLayout.requestDisallowInterceptTouchEvent(false);
        } else {
            setEnable(true, mgrid2, mgrid3);
        }
    }

    /**
     * Screen positions are captured once per gesture at ACTION_DOWN. If the grids scroll during
     * the drag, these values are stale.
     */
    private void initLocationAtDown(MotionEvent ev, DragGridView mgrid2, DragGridView mgrid3) {
        //获取当前位置
        mgrid2.getLocationOnScreen(location2);
        mgrid3.getLocationOnScreen(location3);
    }

    /**
     * Each listener reads the grid's size on the next pre-draw pass and then removes itself, so it
     * fires once. A new pair is added on every qualifying move event.
     */
    private void measureSize(final DragGridView mgrid2, final DragGridView mgrid3) {
        ViewTreeObserver vto2 = mgrid2.getViewTreeObserver();
        vto2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                measuredHeight2 = mgrid2.getMeasuredHeight();
                measuredWidth2 = mgrid2.getMeasuredWidth();
                mgrid2.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
        ViewTreeObserver vto3 = mgrid3.getViewTreeObserver();
        vto3.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                measuredHeight3 = mgrid3.getMeasuredHeight();
                measuredWidth3 = mgrid3.getMeasuredWidth();
                mgrid3.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    /**
     * A drag ends by dropping into another grid if the drag image lies over one. A touch that
     * never passed the slop is handled as a click. Both paths stop the drag, run the grid's
     * animation and re-enable the other grids.
     */
    private void swipeViewOrclickView(int index, MotionEvent ev, ArrayList<MainPageMenu> groups, DragGridView mgrid1, DragGridView mgrid2, DragGridView mgrid3) {
        NLog.i(TAG + ":swipeViewOrclickView isDrag:" + mgrid1.isDrag());
        if (mgrid1.isDrag()) {
            mgrid1.setDrag(false);
            refreshGridViewAndSaveData(index, mgrid1);
            mgrid1.onStopDrag();
            mgrid1.onStartAnimation();
            setEnable(true, mgrid2, mgrid3);
        } else {
            clickItem(index, ev, mgrid1, groups);
            setEnable(true, mgrid2, mgrid3);
            mgrid1.onStopDrag();
            mgrid1.onStartAnimation();
        }
    }

    /**
     * Only taps in the third grid do anything: the tapped item moves to the end of the second
     * grid's list. Double taps, as judged by DoubleClickUtils, are ignored. The item must be read
     * before it is removed, or the entry that follows it would be moved instead. The size limit of
     * 100 only shows a toast.
     */
    private void clickItem(int index, MotionEvent ev, DragGridView mgrid1, ArrayList<MainPageMenu> groups) {
        NLog.i(TAG + ":clickItem====index=" + index);
        if (!DoubleClickUtils.isDoubleClick()) {
            int position = mgrid1.getmDragPosition();
            NLog.i(TAG + ":clickItem=====position:" + position);
            if (position >= 0 && groups.size() >= 1) {
                if (index == 3 && position < groups.size()) {
                    NLog.i(TAG + ":clicked postion:" + position + " in index 3");
                    if (data_groups2.size() > 100) {
                        ToastUtils.longToast("\u9996\u9875\u6700\u591a\u6dfb\u52a07\u4e2a\u5e38\u7528\u83dc\u5355~");

                    } else {
                        data_groups2.add(groups.get(position));
                        groups.remove(position);
                        mainPageAdapter3.notifyDataSetChanged();
                        mainPageAdapter2.notifyDataSetChanged();
                        more_menu_grid2.showDeleteButton();
                    }
                }
            }
        }
    }

    /**
     * Uses View.setEnabled, separate from the grid's own setEnable flag set in setGridEnableClick.
     */
    private void setEnable(boolean enable, DragGridView mgrid2, DragGridView mgrid3) {
        mgrid2.setEnabled(enable);
        mgrid3.setEnabled(enable);
    }

    /**
     * Only acts when the panel is fully open; in any other state the exit offset is left alone.
     */
    public void setScrollExitOffset() {
        NLog.i(TAG + ":setScrollExitOffset");
        if (mScrollLayout != null && mScrollLayout.getCurrentStatus() == ScrollLayout.Status.OPENED) {
            mScrollLayout.setExitOffset(0);
        }
    }

    /**
     * Reorders the arguments so the dragged grid's list and adapter come first, and the other two
     * grids follow in grid order. The drop targets then match the mgrid2 and mgrid3 that
     * initEventOfGridMenu passed for that index. Any index other than 1 to 3 does nothing.
     */
    private void refreshGridViewAndSaveData(int index, DragGridView mgrid1) {
        switch (index) {
            case 1:
                refreshGrid(index, mgrid1, data_groups1, data_groups2, data_groups3, mainPageAdapter1, mainPageAdapter2, mainPageAdapter3);
                break;
            case 2:
                refreshGrid(index, mgrid1, data_groups2, data_groups1, data_groups3, mainPageAdapter2, mainPageAdapter1, mainPageAdapter3);
                break;
            case 3:
                refreshGrid(index, mgrid1, data_groups3, data_groups1, data_groups2, mainPageAdapter3, mainPageAdapter1, mainPageAdapter2);
                break;
            default:
                break;
        }
    }

    /**
     * Position of the item under the drag, read again from the grid on each drop; -1 until the
     * first drop.
     */
    private int preDraggedOverPositon = -1;
    /**
     * Screen positions of the two drop-target grids, as {x, y}, refreshed at each ACTION_DOWN.
     */
    private int[] location2 = new int[2];
    private int[] location3 = new int[2];

    /**
     * The dragged position must be within 0 to size-1 of its own list. The second target is tested
     * before the third, so if they overlap the second wins. A drop into the first grid's list from
     * grid 2 or 3 is refused once it already holds more than 3 items, which caps it at 4. Drops
     * into grid 2 from grid 1, and into grid 1 from grid 3, only check a limit of 100. After any
     * valid position, the source adapter's hidden view is restored and the delete buttons are
     * redrawn, whether or not an item moved.
     */
    private void refreshGrid(int index, DragGridView mgrid1, ArrayList<MainPageMenu> groups, ArrayList<MainPageMenu> groups2, ArrayList<MainPageMenu> groups3, DragAdapter adapter, DragAdapter adapter2, DragAdapter adapter3) {
        preDraggedOverPositon = mgrid1.getmDragPosition();
        if (preDraggedOverPositon <= groups.size() - 1) {
            if (preDraggedOverPositon >= 0) {
                if (checkIn(mgrid1, location2, measuredWidth2, measuredHeight2)) {
                    NLog.i(TAG + ":refreshGrid  checkIn2 index:" + index + "\uff1bgroups2.size()\uff1a" + groups2.size());
                    if ((index != 1 && groups2.size() > 3)) {
                        ToastUtils.longToast("\u9996\u9875\u6700\u591a\u6dfb\u52a04\u4e2a\u5feb\u6377\u83dc\u5355~");

                    } else if (index == 1 && groups2.size() > 100) {
                        ToastUtils.longToast("\u9996\u9875\u6700\u591a\u6dfb\u52a07\u4e2a\u5e38\u7528\u83dc\u5355~");

                    } else {
                        groups2.add(groups.get(preDraggedOverPositon));
                        groups.remove(preDraggedOverPositon);
                        adapter.notifyDataSetChanged();
                        adapter2.notifyDataSetChanged();
                    }
                } else if (checkIn(mgrid1, location3, measuredWidth3, measuredHeight3)) {
                    NLog.i(TAG + ":refreshGrid  checkIn3 index:" + index + "\uff1bgroups3.size()\uff1a" + groups3.size());
                    if (index == 3 && groups3.size() > 100) {
                        ToastUtils.longToast("\u9996\u9875\u6700\u591a\u6dfb\u52a07\u4e2a\u5e38\u7528\u83dc\u5355~");

                    } else {
                        groups3.add(groups.get(preDraggedOverPositon));
                        groups.remove(preDraggedOverPositon);
                        adapter.notifyDataSetChanged();
                        adapter3.notifyDataSetChanged();
                    }
                }
                adapter.showHideView();
                more_menu_grid1.showDeleteButton();
                more_menu_grid2.showDeleteButton();
            }
        }
    }

    /**
     * Tests whether the drag window's top-left corner is strictly inside the target's on-screen
     * box, with the vertical range shifted up by the drag image's height. For example, a target at
     * (0, 500) that is 1000 wide and 300 high, with a 100-tall image, accepts x in 1..999 and y in
     * 401..699. A width or height of 0 from an unmeasured grid rejects every drop on that axis.
     */
    private boolean checkIn(DragGridView mgrid1, int[] targetLocation, int width, int height) {
        NLog.i(TAG + ":checkIn dragImageView:" + dragImageView);
        boolean checkIn = false;
        if (dragImageView != null) {
            boolean checkInVerticalRange = true;
            boolean checkInHorizontalRange = true;
            WindowManager.LayoutParams windowLayoutParams = mgrid1.getmWindowLayoutParams();
            int mWindowX = windowLayoutParams.x;
            int mWindowY = windowLayoutParams.y;
            int x0 = targetLocation[0];
            int x1 = targetLocation[0] + width;
            int y0 = targetLocation[1] - dragImageView.getHeight();
            int y1 = targetLocation[1] + height - dragImageView.getHeight();

            if (mWindowX > x0 && mWindowX < x1) {
                checkInHorizontalRange = true;
            } else {
                checkInHorizontalRange = false;
            }
            if (mWindowY > y0 && mWindowY < y1) {
                checkInVerticalRange = true;
            } else {
                checkInVerticalRange = false;
            }

            if (checkInHorizontalRange && checkInVerticalRange) {
                checkIn = true;
            } else {
                checkIn = false;
            }
        }
        return checkIn;
    }

    /**
     * Moves the item at removePosition from the given list into the third grid's list. The item is
     * read before the adapter removes it, then the third adapter is refreshed. removePosition must
     * be a valid index of groups.
     */
    public void deleteItem(ArrayList<MainPageMenu> groups, DragAdapter mainPageAdapter, int removePosition) {
        NLog.i(TAG + ":deleteItem  removePosition:" + removePosition + ";group.size:" + groups.size());
        data_groups3.add(groups.get(removePosition));
        mainPageAdapter.removeItem(removePosition);
        mainPageAdapter3.updateGridView(data_groups3);
    }

    /**
     * Maps scroll progress to the background alpha. Progress of 0 to 1 gives 255 * progress, and
     * the background gets 255 minus that, so at 0.4 the value is 102 and the background alpha is
     * 153. Progress above 1, or between -1 and 0, gives 255 and a fully transparent background.
     * Progress below -1 counts as the panel having left the screen. The panel is hidden and, in
     * edit mode, the arrangement is saved before the drag reset and the optional refresh.
     */
    private ScrollLayout.OnScrollChangedListener mOnScrollChangedListener = new ScrollLayout.OnScrollChangedListener() {

        @Override
        public void onScrollProgressChanged(float currentProgress) {
            NLog.i(TAG + ":onScrollProgressChanged currentProgress:" + currentProgress);
            if (currentProgress >= -1) {
                /**
                 * 由 255 -> 0  Blur 效果由明显 到 不明显
                 */
                int mAlpha = (int) (currentProgress >= 0 ? (currentProgress > 1 ? 255 : (currentProgress >= 0 ? 255 * currentProgress : 0)) : 255);

                if (mScrollLayout.getBackground() != null) {
                    mScrollLayout.getBackground().setAlpha(255 - mAlpha);
                }
            } else {
                mScrollLayout.setVisibility(View.GONE);
                NLog.i(TAG + ":onScrollProgressChanged mScrollLayout.getVisibility():" + mScrollLayout.getVisibility() + ";tvHomeMoreMenuEdit:" + tvHomeMoreMenuEdit);
                if (mScrollLayout.getVisibility() == View.GONE && tvHomeMoreMenuEdit != null) {
                    /**
                     * 重置 所有 view状态
                     */
                    hideScrollView(true);
                    String showText = tvHomeMoreMenuEdit.getText().toString();
                    NLog.i(TAG + ":onScrollProgressChanged showText:" + showText);
                    if ("\u7f16\u8f91".equals(showText)) {
                        updateUIAndData();
                    } else {
                        saveGridMenu2Preference();
                        updateUIAndData();
                    }
                }
            }
        }

        @Override
        public void onScrollFinished(ScrollLayout.Status currentStatus) {
            NLog.i(TAG + ":onScrollFinished  currentStatus:" + currentStatus + ";isDataChanged:" + isDataChanged);
            if (currentStatus.equals(ScrollLayout.Status.EXIT)) {
                hideScrollView(true);
                if (isDataChanged) {
                    updateMainMenu();
                }
            }
        }

        @Override
        public void onChildScroll(int top) {

        }
    };

}
