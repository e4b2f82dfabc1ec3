package com.velnotia.dayrecord.databinding.ui.main.cockpit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.views.WheelView;
import com.velnotia.dayrecord.main.bean.MainPageMenu;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test support for the cockpit jobs: the home tiles, the tables, tabs and dialogs as a user works them. */
public final class CockpitScreens {

    private CockpitScreens() {
    }

    /** Logs in as zhangwei, who holds every cockpit tile. */
    public static MainActivity logIn() throws Exception {
        return StandIn.logIn("zhangwei", "Zhang@2024");
    }

    /** Clicks the home tile with this menu code and returns the screen it starts. */
    public static Intent clickTile(MainActivity main, int code) throws Exception {
        View home = main.getSupportFragmentManager().findFragmentByTag("工作").getView();
        for (int list : new int[]{R.id.rv_quick, R.id.rv_common_use}) {
            RecyclerView grid = home.findViewById(list);
            List<?> menus = ((BaseRecyclerAdapter<?, ?>) grid.getAdapter()).getData();
            for (int i = 0; i < menus.size(); i++) {
                if (((MainPageMenu) menus.get(i)).getId() == code) {
                    layOut(grid);
                    grid.findViewHolderForAdapterPosition(i).itemView.performClick();
                    StandIn.settle();
                    Intent next = StandIn.nextScreen(main);
                    assertNotNull("tile " + code + " opens a screen", next);
                    return next;
                }
            }
        }
        fail("no tile " + code + " on the home screen");
        return null;
    }

    /** Clicks the home tile and opens the screen it starts, as Android would. */
    public static Activity openTile(MainActivity main, int code) throws Exception {
        return StandIn.open(clickTile(main, code));
    }

    /** The texts of the table's title row, as many columns as it shows. */
    public static List<String> title(Activity screen) {
        drawFrames();
        return cells(screen.findViewById(R.id.table_title));
    }

    /** The texts of the shown cells of every row of the screen's table, in row order. */
    public static List<List<String>> rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        layOut(list);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            rows.add(cells(holder.itemView));
        }
        return rows;
    }

    /** Taps the table row at this position. */
    public static void clickRow(Activity screen, int position) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        StandIn.settle();
    }

    /** The row view at this position of the screen's list. */
    public static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Selects the tab at this position, as a tap on it does, and lets the screen load. */
    public static void selectTab(Activity screen, int position) throws InterruptedException {
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        tabs.getTabAt(position).select();
        StandIn.settle();
    }

    public static List<String> tabs(Activity screen) {
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return names;
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The dialog shown last, if it is still showing. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    /** Turns the wheel of the bottom choice dialog to this position and presses 确定. */
    public static void chooseInWheel(int position) throws InterruptedException {
        Dialog dialog = dialog();
        assertNotNull("a choice dialog", dialog);
        View root = dialog.getWindow().getDecorView();
        ((WheelView<?>) find(root, WheelView.class)).setSelectedItemPosition(position);
        withText(root, "确定").performClick();
        StandIn.settle();
    }

    /** The first view under root whose text is this. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of a table row's shown cells (tv_first .. tv_fifth). */
    private static List<String> cells(View row) {
        List<String> cells = new ArrayList<>();
        for (int id : new int[]{R.id.tv_first, R.id.tv_second, R.id.tv_third, R.id.tv_forth, R.id.tv_fifth}) {
            TextView cell = row.findViewById(id);
            View shown = id == R.id.tv_first && row.findViewById(R.id.ll_first) != null ? row.findViewById(R.id.ll_first) : cell;
            if (shown.getVisibility() == View.VISIBLE) {
                cells.add(cell.getText().toString());
            }
        }
        return cells;
    }

    /**
     * Lays the list out tall enough for every row to be bound, as scrolling through it would, and
     * lets the data bindings apply.
     */
    private static void layOut(RecyclerView list) {
        drawFrames();
        int width = Math.max(list.getWidth(), 1080);
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, width, 20000);
        drawFrames();
    }

    /** Runs the next frames of the main looper, where pending data bindings are applied. */
    private static void drawFrames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
