/*
 * Works the president-assigned matters list through its two tabs, the close and delete buttons and
 * the web form. Close and delete each ask for confirmation in a dialog and report with a toast.
 * The screen is then opened again from the home tile, so the lists are read back as the server now
 * returns them. The add button and a row tap must each fire an Intent to the web screen, which
 * assertWebPage starts and inspects. items reads the adapter's beans rather than the row views, so
 * it sees every matter without laying the list out.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.bossdo;

import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.clickRow;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.dialog;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.dialogText;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.row;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.selectTab;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.cockpit.BossDoBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.network.ServerSetting;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** President-assigned matters, open and closed; close and delete change the lists; add and detail open the web form. */
@RunWith(RobolectricTestRunner.class)
public class BossDoJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void closingAndDeletingMoveMattersBetweenTheListsAndTheFormsOpenInTheWebView() throws Exception {
        MainActivity main = CockpitScreens.logIn();
        Activity list = CockpitScreens.openTile(main, 101013);
        assertEquals("总裁交办", text(list, R.id.topbar_title));
        // Not closed, oldest issue first; the unissued draft last.
        assertEquals(Arrays.asList("年度客户满意度回访 已完成 2026-01-20", "华南交付中心人员缺编补充 未完成 2026-03-15",
                "二季度应收账款专项清收 已下发 2026-04-03", "数据安全制度修订 草稿 null"), items(list));
        // Buttons follow the status: the finished matter in row 0 offers detail and close, the
        // draft in row 3 offers edit and delete.
        assertEquals("详情", buttonText(list, 0, R.id.tv_left));
        assertEquals("关闭", buttonText(list, 0, R.id.tv_right));
        assertEquals("编辑", buttonText(list, 3, R.id.tv_left));
        assertEquals("删除", buttonText(list, 3, R.id.tv_right));
        selectTab(list, 1);
        assertEquals(Arrays.asList("一季度经营分析材料 已关闭 2026-02-10"), items(list));

        // Close 二季度应收账款专项清收 and delete the draft.
        selectTab(list, 0);
        // Clears earlier toasts so each success message read below comes from the action just
        // confirmed.
        ShadowToast.reset();
        // Row 2 is the issued matter, whose right button closes it.
        row(list, 2).findViewById(R.id.tv_right).performClick();
        assertEquals("确定要关闭吗？", dialogText(R.id.tv_message));
        dialog().findViewById(R.id.tv_sure).performClick();
        StandIn.settle();
        assertEquals("关闭成功", ShadowToast.getTextOfLatestToast());
        // After the close the open list reloads and the draft moves up to row 2, so the same
        // button now deletes, as the dialog message confirms.
        row(list, 2).findViewById(R.id.tv_right).performClick();
        assertEquals("确定要删除吗？", dialogText(R.id.tv_message));
        dialog().findViewById(R.id.tv_sure).performClick();
        StandIn.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // Read back from the server: the screen opened again shows the new lists.
        Activity again = CockpitScreens.openTile(main, 101013);
        assertEquals(Arrays.asList("年度客户满意度回访 已完成 2026-01-20", "华南交付中心人员缺编补充 未完成 2026-03-15"), items(again));
        selectTab(again, 1);
        // The closed matter keeps its issue time and joins the closed tab after the older one.
        assertEquals(Arrays.asList("一季度经营分析材料 已关闭 2026-02-10", "二季度应收账款专项清收 已关闭 2026-04-03"), items(again));

        // 新增 and a row's detail open the web form.
        again.findViewById(R.id.topbar_tv_right).performClick();
        assertWebPage(again, "新增总裁交办", "https://portal.example/cockpit/assignMatterAdd?id=&pageType=add", "张伟");
        // Row 1 of the closed tab is the matter just closed; its id fills the form address along
        // with the detail page type.
        clickRow(again, 1);
        assertWebPage(again, "总裁交办详情", "https://portal.example/cockpit/assignMatterAdd?id=B01&pageType=detail",
                "二季度应收账款专项清收");
    }

    /** The web form opened: its title, its address, and the page naming the form and what it shows (the user, the matter). */
    private static void assertWebPage(Activity from, String title, String url, String shows) throws Exception {
        Intent next = StandIn.nextScreen(from);
        assertEquals(url, next.getStringExtra(Constants.INTENT_DATA_URL));
        // Defaulting to true makes a missing extra fail as well as a true one: the form must load
        // without cache.
        assertEquals(false, next.getBooleanExtra(Constants.INTENT_DATA_CACHE, true));
        Activity web = StandIn.open(next);
        assertEquals(title, text(web, R.id.topbar_title));
        // The WebView receives the address after ServerSetting.rewrite, not the raw one carried by
        // the Intent.
        assertEquals(ServerSetting.rewrite(url), shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // The page must name the form and show the logged-in user for add, or the matter's name
        // for detail.
        String shown = PersonalSteps.page(web);
        assertTrue(shown, shown.contains("<title>总裁交办</title>") && shown.contains(shows));
    }

    private static String buttonText(Activity list, int position, int button) {
        return ((TextView) row(list, position).findViewById(button)).getText().toString();
    }

    /** Each matter of the list as "name status issued". */
    private static List<String> items(Activity list) {
        List<String> items = new ArrayList<>();
        RecyclerView view = list.findViewById(R.id.recycler_view);
        for (Object item : ((BaseRecyclerAdapter<?, ?>) view.getAdapter()).getData()) {
            BossDoBean matter = (BossDoBean) item;
            // The draft has no issue time, so the concatenation prints null, as the expected list
            // above shows.
            items.add(matter.getName() + " " + matter.getAssignStatus() + " " + matter.getLssueTime());
        }
        return items;
    }
}
