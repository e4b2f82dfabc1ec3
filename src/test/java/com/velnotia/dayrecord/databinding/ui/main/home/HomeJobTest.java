/*
 * Checks the home tab after logging in: the quick and common tile grids, the to-do and meeting
 * counts, the share quote and the ad dialog. A second test shows that a user with fewer rights
 * gets fewer tiles and only her own to-do. A third test reorders tiles in the 更多 panel and checks
 * that the new order applies only to the user who made it and comes back at that user's next
 * login. The helpers read tile codes and rows from each grid's BaseRecyclerAdapter data and find
 * dialogs through ShadowDialog.
 */
package com.velnotia.dayrecord.databinding.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.flow.FlowBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;
import com.velnotia.dayrecord.databinding.ui.web.WebActivity;
import com.velnotia.dayrecord.main.bean.MainPageMenu;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home tab after logging in, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    /** Codes of menus.json in its order. */
    private static final List<Integer> ALL_TILES = Arrays.asList(8888, 102002, 102004, 119001, 102019, 104005,
            119002, 6666, 119003, 119004, 101002, 101003, 101004, 101005, 101006, 101007, 101008, 101009, 101010,
            101011, 101012, 101013, 101014, 101015, 101016, 101017, 101018, 101019);

    @Test
    public void zhangweiSeesAllTilesHisTodosMeetingsTheAdAndTheSharePrice() throws Exception {
        // The full set of tiles belongs to this account, so ALL_TILES can be compared with its
        // grids.
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");
        View home = homeView(main);

        // The quick grid holds the first four codes of ALL_TILES; the common grid holds the other
        // 24 followed by the 更多 entry with id 0.
        assertEquals(ALL_TILES.subList(0, 4), tiles(home, R.id.rv_quick));
        assertEquals(withMore(ALL_TILES.subList(4, ALL_TILES.size())), tiles(home, R.id.rv_common_use));

        // The header count "3条" matches the three to-do rows checked below.
        assertEquals("3条", text(home, R.id.tv_more_todo));
        List<String> todos = new ArrayList<>();
        for (Object row : adapter(home, R.id.rv_flow_todo).getData()) {
            todos.add(((FlowBean) row).getName());
        }
        assertEquals(3, todos.size());
        // containsAll is used, so this check does not depend on the order of the rows.
        assertTrue(todos.containsAll(Arrays.asList("差旅费报销-赵敏-2024-05", "请假审批-刘洋-年假", "采购申请-李娜-办公设备")));

        // The meeting badge is visible and shows the count 3.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_meeting_num).getVisibility());
        assertEquals("3", text(home, R.id.tv_meeting_num));

        // Quote sz002987 from the stand-in: price field 3, change 31 (> 0, so red and up) and percent 32.
        assertEquals("23.45↑", text(home, R.id.tv_gp));
        // The change and the percent are shown as "change(percent%)", here 0.33 and 1.43.
        assertEquals("0.33(1.43%)", text(home, R.id.tv_gp_money));
        // A positive change also turns the price text red.
        assertEquals(Color.RED, ((TextView) home.findViewById(R.id.tv_gp)).getCurrentTextColor());

        // The ad dialog holds one banner page per notice, showing its picture; tapping it opens the notice's detail page.
        Dialog ad = dialogWith(R.id.mBanner);
        // dialogWith returns the first showing dialog that contains a banner.
        assertNotNull("ad dialog", ad);
        // The banner's first child is the ViewPager that holds the pages.
        ViewPager pages = (ViewPager) ((ViewGroup) ad.findViewById(R.id.mBanner)).getChildAt(0);
        // One notice gives exactly one page.
        assertEquals(1, pages.getAdapter().getCount());
        ImageView picture = (ImageView) pages.getChildAt(0);
        // Settles up to 20 times, until the picture's drawable is set, before asserting that it is
        // there.
        for (int rounds = 0; rounds < 20 && picture.getDrawable() == null; rounds++) {
            StandIn.settle();
        }
        assertNotNull("the ad's picture", picture.getDrawable());
        pages.getChildAt(0).performClick();
        // The click starts the notice's detail page with the notice id in the URL extra.
        Intent notice = StandIn.nextScreen(main);
        assertEquals(WebActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("https://portal.example/notice/detail?id=n001", notice.getStringExtra(Constants.INTENT_DATA_URL));
        // The click also dismisses the ad dialog.
        assertFalse(ad.isShowing());
        String page = PersonalSteps.page(StandIn.open(notice));
        assertTrue(page, page.contains("<title>公告详情</title>") && page.contains("张伟"));
    }

    @Test
    public void linaSeesOnlyHerTilesAndHerOwnTodoAndMeeting() throws Exception {
        MainActivity main = StandIn.logIn("lina", "Lina@2024");
        View home = homeView(main);

        // This user keeps the same four quick tiles, but the common grid shows only two codes
        // before 更多.
        assertEquals(Arrays.asList(8888, 102002, 102004, 119001), tiles(home, R.id.rv_quick));
        assertEquals(Arrays.asList(102019, 6666, 0), tiles(home, R.id.rv_common_use));
        // Only one to-do and one meeting belong to this user.
        assertEquals("1条", text(home, R.id.tv_more_todo));
        assertEquals("用印申请-张伟-合同用印", ((FlowBean) adapter(home, R.id.rv_flow_todo).getData().get(0)).getName());
        assertEquals("1", text(home, R.id.tv_meeting_num));
    }

    @Test
    public void moreMenuReorderIsKeptForThatUserOnly() throws Exception {
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");
        // The 更多 tile that ends the common grid opens the panel.
        RecyclerView common = homeView(main).findViewById(R.id.rv_common_use);
        // The last adapter position of the common grid is the 更多 tile.
        View moreTile = common.findViewHolderForAdapterPosition(common.getAdapter().getItemCount() - 1).itemView;
        assertEquals("更多", ((TextView) moreTile.findViewById(R.id.tv_menu)).getText().toString());
        moreTile.performClick();
        // Advances the main looper by 500 ms so that the panel's fragment is shown before it is
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        MoreMenuFragment more = (MoreMenuFragment) main.getSupportFragmentManager().findFragmentByTag("MoreMenuFragment");
        View panel = more.getView();
        TextView edit = panel.findViewById(R.id.tv_edit);
        // The edit button switches the panel into edit mode, and its label changes to 完成.
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // In edit mode the first quick tile's delete mark moves it to the end of the menu.
        RecyclerView grid = panel.findViewById(R.id.recycler_view);
        // Adapter position 1, not 0, holds 公文协同, the first quick tile.
        View first = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("公文协同", ((TextView) first.findViewById(R.id.tv_menu)).getText().toString());
        // In edit mode the delete mark moves the tile to the end of the menu rather than removing
        // it.
        first.findViewById(R.id.iv_delete).performClick();
        StandIn.settle();
        // A second click leaves edit mode, then close hides the panel; the check below shows
        // layout_menu_more as GONE.
        edit.performClick();
        panel.findViewById(R.id.tv_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, main.findViewById(R.id.layout_menu_more).getVisibility());

        // The new order is ALL_TILES without 8888, with 8888 added at the end; the quick grid then
        // shows 102002, 102004 and 119001, and the common grid shows the rest, ending with 8888
        // and then 更多.
        List<Integer> changed = new ArrayList<>(ALL_TILES.subList(1, ALL_TILES.size()));
        changed.add(8888);
        assertEquals(changed.subList(0, 3), tiles(homeView(main), R.id.rv_quick));
        assertEquals(withMore(changed.subList(3, changed.size())), tiles(homeView(main), R.id.rv_common_use));

        // Another user keeps the default order; zhangwei gets his order back at his next login.
        assertEquals(Arrays.asList(8888, 102002, 102004, 119001), tiles(homeView(StandIn.logIn("lina", "Lina@2024")), R.id.rv_quick));
        // Logging in again as the first user restores his changed order, while the other user's
        // login above kept the default.
        View again = homeView(StandIn.logIn("zhangwei", "Zhang@2024"));
        assertEquals(changed.subList(0, 3), tiles(again, R.id.rv_quick));
        assertEquals(withMore(changed.subList(3, changed.size())), tiles(again, R.id.rv_common_use));
    }

    /** The codes followed by the one 更多 entry (id 0). */
    private static List<Integer> withMore(List<Integer> codes) {
        // Copies the list first, because a subList of the fixed-size Arrays.asList list would
        // throw on add.
        List<Integer> tiles = new ArrayList<>(codes);
        tiles.add(0);
        return tiles;
    }

    private static View homeView(MainActivity main) {
        // The home tab's fragment is found by its tag "工作".
        return main.getSupportFragmentManager().findFragmentByTag("工作").getView();
    }

    private static BaseRecyclerAdapter<?, ?> adapter(View home, int list) {
        return (BaseRecyclerAdapter<?, ?>) ((RecyclerView) home.findViewById(list)).getAdapter();
    }

    private static List<Integer> tiles(View home, int list) {
        List<Integer> codes = new ArrayList<>();
        // Tile codes come from each MainPageMenu's id in adapter order, with 0 for the 更多 entry.
        for (Object menu : adapter(home, list).getData()) {
            codes.add(((MainPageMenu) menu).getId());
        }
        return codes;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Dialog dialogWith(int id) {
        // Only dialogs that are still showing count; when none contains the view the result is
        // null, which the caller's assertNotNull reports.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }
}
