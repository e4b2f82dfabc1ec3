package com.velnotia.dayrecord.databinding.ui.tender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.common_views.SateMenu;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.tender.OperationBean;
import com.velnotia.dayrecord.databinding.bean.tender.ProjectTypeBean;
import com.velnotia.dayrecord.databinding.bean.tender.SellerBean;
import com.velnotia.dayrecord.databinding.bean.tender.TenderBean;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.main.bean.MainPageMenu;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test support for the tender jobs: the way from the start to the tender screens (log in, the
 * home tile 119002, NewTenderActivity) and reading and working the screens as a user would.
 */
public final class TenderScreens {

    public static final String TENDER_TAB = "招标信息";
    public static final String BIDDING_TAB = "中标公告";
    public static final String SINGLE_TAB = "单一来源";

    private TenderScreens() {
    }

    /** Logs in, finds the 投标管理 tile (119002) in the home grids, taps it and opens the screen it starts. */
    public static NewTenderActivity openTender(String user, String password) throws Exception {
        MainActivity main = StandIn.logIn(user, password);
        lastMain = main;
        View home = main.getSupportFragmentManager().findFragmentByTag("工作").getView();
        View tile = null;
        for (int grid : new int[]{R.id.rv_quick, R.id.rv_common_use}) {
            RecyclerView list = home.findViewById(grid);
            List<?> menus = ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getData();
            for (int i = 0; i < menus.size() && tile == null; i++) {
                if (((MainPageMenu) menus.get(i)).getId() == 119002) {
                    tile = row(list, i);
                }
            }
        }
        assertNotNull("tile 119002 on the home screen", tile);
        tile.performClick();
        Intent next = StandIn.nextScreen(main);
        assertEquals(NewTenderActivity.class.getName(), next.getComponent().getClassName());
        return (NewTenderActivity) open(next);
    }

    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    private static MainActivity lastMain;

    /** The main screen that the last openTender logged in to. */
    public static MainActivity main() {
        return lastMain;
    }

    /** Opens the screen of the intent as Android would (create, start, resume) and lets it load. */
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        StandIn.settle();
        return controller.get();
    }

    /** The user comes back to a screen that another one covered: it is paused, stopped, started and resumed again. */
    public static void comeBack(Activity activity) throws Exception {
        controllers.get(activity).pause().stop().restart().start().resume();
        StandIn.settle();
    }

    /** Taps one of the three type tabs of NewTenderActivity (招标信息, 中标公告, 单一来源) and returns its fragment. */
    public static Fragment showType(NewTenderActivity tender, String type) throws Exception {
        LinearLayout tabs = tender.findViewById(R.id.ll_tab_tender_type);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View child = tabs.getChildAt(i);
            if (child instanceof TextView && type.equals(((TextView) child).getText().toString())) {
                child.performClick();
            }
        }
        StandIn.settle();
        Fragment fragment = tender.getSupportFragmentManager().findFragmentByTag(type);
        assertNotNull(type, fragment);
        return fragment;
    }

    public static Fragment shown(NewTenderActivity tender, String type) {
        return tender.getSupportFragmentManager().findFragmentByTag(type);
    }

    /** The texts of the status tabs, e.g. "待办(3)". */
    public static List<String> tabs(View root) {
        TabLayout layout = root.findViewById(R.id.tab_layout);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < layout.getTabCount(); i++) {
            texts.add(String.valueOf(layout.getTabAt(i).getText()));
        }
        return texts;
    }

    public static void selectTab(View root, int index) throws Exception {
        TabLayout layout = root.findViewById(R.id.tab_layout);
        layout.getTabAt(index).select();
        StandIn.settle();
    }

    /** The list's tenders, as its adapter holds them. */
    @SuppressWarnings("unchecked")
    public static List<TenderBean> tenders(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        return (List<TenderBean>) ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getData();
    }

    public static List<String> names(View root) {
        List<String> names = new ArrayList<>();
        for (TenderBean bean : tenders(root)) {
            names.add(bean.getInviteTendersName());
        }
        return names;
    }

    /** The project-type (or reason) rows: "name amount". */
    @SuppressWarnings("unchecked")
    public static List<String> typeRows(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        for (ProjectTypeBean bean : (List<ProjectTypeBean>) ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getData()) {
            rows.add(bean.getProjectTypeName() + " " + bean.getAmount());
        }
        return rows;
    }

    /** The view of a list's row, laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** The row of the tender with this name in the screen's list. */
    public static View rowOf(View root, String name) {
        int index = names(root).indexOf(name);
        assertTrue(name + " in " + names(root), index >= 0);
        return row(root.findViewById(R.id.recyclerView), index);
    }

    /** Taps a row's swipe button (R.id.tv_first, tv_second or tv_third) and checks its label. */
    public static void tapButton(View root, String name, int button, String label) throws Exception {
        TextView view = rowOf(root, name).findViewById(button);
        assertEquals(label, view.getText().toString());
        view.performClick();
        StandIn.settle();
    }

    /** The activity the screen started last (by class), opened; null when none. */
    public static Activity openNext(Activity from) throws Exception {
        Intent next = StandIn.nextScreen(from);
        return next == null ? null : open(next);
    }

    /**
     * Opens the screen that the activity started for a result, lets the step work it, and hands its
     * result back to the activity as Android does when it finishes.
     */
    public static <T extends Activity> T openForResult(Activity from, Class<T> type) throws Exception {
        Intent next = StandIn.nextScreen(from);
        assertNotNull("a screen was started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        pending.add(new Object[]{from, next});
        return type.cast(open(next));
    }

    private static final List<Object[]> pending = new ArrayList<>();

    /** The opened screen has finished: its result goes back to the screen that started it. */
    public static void returnResult(Activity opened) throws Exception {
        assertTrue("the screen finished", opened.isFinishing());
        Object[] request = null;
        for (Object[] candidate : pending) {
            if (((Intent) candidate[1]).getComponent().getClassName().equals(opened.getClass().getName())) {
                request = candidate;
            }
        }
        assertNotNull(request);
        pending.remove(request);
        shadowOf((Activity) request[0]).receiveResult((Intent) request[1], shadowOf(opened).getResultCode(),
                shadowOf(opened).getResultIntent());
        StandIn.settle();
    }

    /** Taps the top bar's right-hand text (提交, 全部确认, 所有). */
    public static void tapRight(Activity activity) throws Exception {
        activity.findViewById(R.id.topbar_tv_right).performClick();
        StandIn.settle();
    }

    /** Opens the batch menu (its centre button) and taps one of its items: R.id.menu1 取消, menu2 提交, menu4 全选. */
    public static void batchMenu(View root, int item) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        SateMenu menu = root.findViewById(R.id.sateMenu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        if (menu.state != SateMenu.State.OPEN) {
            menu.findViewById(R.id.center_btn).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        menu.findViewById(item).performClick();
        StandIn.settle();
    }

    /** Picks the seller with this name in SellersActivity (选择销售). */
    public static void pickSeller(SellersActivity sellers, String name) throws Exception {
        ListView list = sellers.findViewById(R.id.sortlist);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((SellerBean) list.getAdapter().getItem(i)).getEmployeeName())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no seller " + name);
    }

    /** The rows of an operation form (OperationActivity or the remind dialog). */
    @SuppressWarnings("unchecked")
    public static List<OperationBean> formRows(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        return (List<OperationBean>) ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Taps the form row with this name. */
    public static void tapFormRow(View root, String name) throws Exception {
        List<OperationBean> rows = formRows(root);
        for (int i = 0; i < rows.size(); i++) {
            if (name.equals(rows.get(i).getName()) && !rows.get(i).getBeTitle()) {
                row(root.findViewById(R.id.recyclerView), i).performClick();
                StandIn.settle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Types into the form's remark field. */
    public static void typeRemark(View root, String text) {
        List<OperationBean> rows = formRows(root);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getBeEdit()) {
                EditText edit = row(root.findViewById(R.id.recyclerView), i).findViewById(R.id.ed);
                edit.setText(text);
                return;
            }
        }
        throw new AssertionError("no remark field");
    }

    /** The content of a dialog, to find its views and form rows in. */
    public static View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** Picks a day in the date picker dialog that is showing and confirms it. */
    public static void pickDate(LocalDate day) throws Exception {
        DatePickerDialog picker = (DatePickerDialog) dialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.settle();
    }

    /** The latest dialog that is showing. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", dialog);
        assertTrue("the dialog shows", dialog.isShowing());
        return dialog;
    }

    /** The message dialog's text, and then its OK (tv_sure) or cancel (tv_cancel). */
    public static String answerDialog(int button) throws Exception {
        Dialog dialog = dialog();
        String message = ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
        dialog.findViewById(button).performClick();
        StandIn.settle();
        return message;
    }

    /** Taps the row with this text in a dialog's list. */
    public static void tapInDialog(Dialog dialog, int listId, String text) throws Exception {
        RecyclerView list = dialog.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (containsText(row, text)) {
                row.performClick();
                StandIn.settle();
                return;
            }
        }
        throw new AssertionError("no " + text + " in the dialog");
    }

    private static boolean containsText(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (containsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
