package com.velnotia.dayrecord.databinding.ui.main.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.network.ServerSetting;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.home.CollaborativeMenuFragment;
import com.velnotia.dayrecord.main.bean.MainPageMenu;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test support for the workflow jobs: the way from Home to the flow screens, and what those screens show. */
final class FlowScreens {

    private FlowScreens() {
    }

    /** Clicks the 8888 tile (公文协同) in the home grids and returns the collaborative menu it slides up. */
    static CollaborativeMenuFragment openCollaborativeMenu(MainActivity main) {
        View home = main.getSupportFragmentManager().findFragmentByTag("工作").getView();
        View tile = null;
        for (int grid : new int[]{R.id.rv_quick, R.id.rv_common_use}) {
            RecyclerView list = home.findViewById(grid);
            List<?> menus = ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getData();
            for (int i = 0; i < menus.size() && tile == null; i++) {
                if (((MainPageMenu) menus.get(i)).getId() == 8888) {
                    tile = list.findViewHolderForAdapterPosition(i).itemView;
                }
            }
        }
        assertNotNull("tile 8888", tile);
        tile.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_collaborative_menu).getVisibility());
        return (CollaborativeMenuFragment) main.getSupportFragmentManager().findFragmentByTag("CollaborativeMenuFragment");
    }

    /** Clicks an entry of the collaborative menu and opens the screen it starts. */
    static Activity openFromMenu(MainActivity main, int entry) throws Exception {
        openCollaborativeMenu(main).getView().findViewById(entry).performClick();
        Intent next = StandIn.nextScreen(main);
        assertNotNull("screen started by the menu entry", next);
        return StandIn.open(next);
    }

    /** The row views of a list screen's recycler_view, in adapter order. */
    static List<View> rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // rows bound by this layout apply their data-binding values on the next frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    /** Taps a flow or delegation row (its ll_flow content; on swipe lists the row view also holds the menu). */
    static void tap(View row) {
        row.findViewById(R.id.ll_flow).performClick();
    }

    /** The text of a view in a row or dialog. */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of a view of a screen. */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Clicks the swipe-menu item of the row that shows this text; false when the row has none. */
    static boolean clickSwipeItem(View row, String label) {
        View item = viewWithText(row, label);
        if (item == null) {
            return false;
        }
        ((View) item.getParent()).performClick();
        return true;
    }

    private static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Presses 确定 on the showing confirm dialog of the screen (showMessageDialog with buttons). */
    static void confirm(String message) throws InterruptedException {
        Dialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.tv_sure) != null
                    && message.equals(text(shown.findViewById(android.R.id.content), R.id.tv_message))) {
                dialog = shown;
            }
        }
        assertNotNull("dialog " + message, dialog);
        dialog.findViewById(R.id.tv_sure).performClick();
        StandIn.settle();
    }

    /** The address that the server setting turns this page address into (the stand-in's host). */
    static String throughServerSetting(String url) {
        return System.getProperty(ServerSetting.PROPERTY) + "/" + url.replaceFirst("^https?://", "");
    }
}
