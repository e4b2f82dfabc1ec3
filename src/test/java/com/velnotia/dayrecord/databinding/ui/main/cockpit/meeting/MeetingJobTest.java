/*
 * Checks the upcoming-meetings screen from tile 101015, its today, tomorrow and other tabs, drag
 * reordering with saving, and the read-only lists from the home meeting bar and from
 * MyMeetingActivity. The test seeds one extra meeting for today so that today's tab has two rows.
 * It then drags one row above the other and saves. Finally it reopens each screen to confirm the
 * saved order comes back. The drag is driven through the screen's ItemTouchHelper callback in the
 * order a real gesture produces.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.meeting;

import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.row;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.rows;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.selectTab;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.tabs;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.text;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.title;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens;
import com.velnotia.dayrecord.databinding.ui.main.home.MyMeetingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Upcoming meetings by day; dragging a meeting and saving keeps the new order; the read-only "my meetings" views. */
@RunWith(RobolectricTestRunner.class)
public class MeetingJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void reorderedMeetingsComeBackInTheSavedOrder() throws Exception {
        // restartWith edits the seed JSON before the screens load. The added meeting has startDay
        // 0 and participant 1001, and the expected rows show it under today, first in the list.
        standIn.restartWith(seed -> {
            JsonObject review = new JsonObject();
            review.addProperty("mtMeetingId", "m1005");
            review.addProperty("name", "经营数据月度复盘");
            review.addProperty("meettingAddr", "总部 3 楼第二会议室");
            review.addProperty("startDay", 0);
            review.addProperty("startTime", "10:00");
            JsonArray participants = new JsonArray();
            participants.add("1001");
            review.add("participants", participants);
            seed.getAsJsonArray("meetings").add(review);
        });
        // Meeting dates are shown in ISO form, so LocalDate.toString() gives the expected cell
        // text.
        String today = LocalDate.now().toString();
        MainActivity main = CockpitScreens.logIn();
        Activity meetings = CockpitScreens.openTile(main, 101015);
        assertEquals("待参加会议", text(meetings, R.id.topbar_title));
        assertEquals(Arrays.asList("今天", "明天", "其他"), tabs(meetings));
        assertEquals(Arrays.asList("会议日期", "会议主题", "会议地点"), title(meetings));
        assertEquals(Arrays.asList(
                Arrays.asList(today, "经营数据月度复盘", "总部 3 楼第二会议室"),
                Arrays.asList(today, "季度经营分析会", "总部 8 楼第一会议室")), rows(meetings));
        selectTab(meetings, 1);
        assertEquals(Arrays.asList(Arrays.asList(LocalDate.now().plusDays(1).toString(), "信息化项目周例会", "总部 5 楼 502 会议室")),
                rows(meetings));
        selectTab(meetings, 2);
        assertEquals("招投标评审会", rows(meetings).get(0).get(1));
        // Rows in the other tab have no drag handle, so only today's tab can be reordered here.
        assertEquals(View.GONE, row(meetings, 0).findViewById(R.id.iv_drag).getVisibility());

        // Drag today's second meeting above the first by its handle and save.
        selectTab(meetings, 0);
        // This drags row 1 onto row 0 on today's tab, where the handles are visible.
        dragAbove(meetings, 1, 0);
        assertEquals("季度经营分析会", rows(meetings).get(0).get(1));
        // Clears earlier toasts, so the check below sees only the save result.
        ShadowToast.reset();
        meetings.findViewById(R.id.topbar_tv_right).performClick();
        // Lets the save request and its callback finish before the toast is read.
        StandIn.settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Opened again, the screen shows the saved order.
        Activity again = CockpitScreens.openTile(main, 101015);
        // A new screen for the same tile reads the order back, so this checks the saved order and
        // not just the adapter of the first screen.
        assertEquals(Arrays.asList("季度经营分析会", "经营数据月度复盘"), names(again));

        // The home meeting bar opens every coming meeting of mine, read-only, in that order.
        main.findViewById(R.id.rl_meeting).performClick();
        // This view has no tabs and no save button, and it lists every coming meeting in one list,
        // with today's two in their saved order.
        Activity mine = StandIn.open(StandIn.nextScreen(main));
        assertEquals(View.GONE, mine.findViewById(R.id.tab_layout).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.topbar_tv_right).getVisibility());
        assertEquals(Arrays.asList("季度经营分析会", "经营数据月度复盘", "信息化项目周例会", "招投标评审会"), names(mine));
        // Here the first cell joins the date and the start time.
        assertEquals(today + " 16:00", rows(mine).get(0).get(0));

        // MyMeetingActivity, which nothing in the app starts, is the same read-only view.
        Activity my = Robolectric.buildActivity(MyMeetingActivity.class).setup().get();
        StandIn.settle();
        assertEquals(View.GONE, my.findViewById(R.id.tab_layout).getVisibility());
        assertEquals(Arrays.asList("季度经营分析会", "经营数据月度复盘", "信息化项目周例会", "招投标评审会"), names(my));
    }

    /**
     * Collects the second cell of each row, which is the meeting subject.
     */
    private static List<String> names(Activity screen) {
        List<String> names = new ArrayList<>();
        for (List<String> row : rows(screen)) {
            names.add(row.get(1));
        }
        return names;
    }

    /**
     * Drags row from onto row to as the screen's touch helper reports a drag: the row is picked
     * up, moved over the other and dropped.
     */
    private static void dragAbove(Activity screen, int from, int to) throws Exception {
        // The cast needs the screen to be a MeetingActivity so its helper field can be read.
        MeetingActivity meetings = (MeetingActivity) screen;
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        row(screen, from);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(from).itemView.findViewById(R.id.iv_drag).getVisibility());
        // Reads ItemTouchHelper's private mCallback field by reflection, which ties the test to
        // that field name in the RecyclerView library.
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) field.get(meetings.helper);
        RecyclerView.ViewHolder moving = list.findViewHolderForAdapterPosition(from);
        RecyclerView.ViewHolder target = list.findViewHolderForAdapterPosition(to);
        // Movement flags keep swipe directions in bits 8 to 15 and drag directions in bits 16 to
        // 23, because ACTION_STATE_DRAG is 2 and each state uses 8 bits. Shifting right by 16
        // leaves only the drag flags, which must be exactly UP and DOWN.
        assertEquals(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                callback.getMovementFlags(list, moving) >> (ItemTouchHelper.ACTION_STATE_DRAG * 8));
        // The calls follow a real drag: select, move over the target, return to idle, then
        // clearView. The assertion after the drag checks that the list shows the new order.
        callback.onSelectedChanged(moving, ItemTouchHelper.ACTION_STATE_DRAG);
        callback.onMove(list, moving, target);
        callback.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);
        callback.clearView(list, moving);
        // Runs the main looper's queued work for 100 ms so pending updates land before the rows
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

}
