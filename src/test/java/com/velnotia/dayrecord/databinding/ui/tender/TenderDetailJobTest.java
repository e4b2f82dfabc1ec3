/*
 * Checks that opening a tender's detail screen marks the tender read. An unread tender's name
 * shows in my_blue; after its detail page is opened and closed, a freshly opened list shows it in
 * no_change_tv_color. The second half does the same from the manager's notice list. It also checks
 * the notice icon after the manager's tender screen comes back. openForResult and returnResult
 * from TenderScreens are used as a pair for each detail screen.
 */
package com.velnotia.dayrecord.databinding.ui.tender;

import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.openForResult;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.openNext;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.returnResult;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.row;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.rowOf;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.ui.tender.tender.manager.TipTenderListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A tender's detail page opens from the lists and marks the tender read, which the lists show. */
@RunWith(RobolectricTestRunner.class)
public class TenderDetailJobTest {

    private static final String CLOUD = "上海市某区政务云平台运维服务采购项目";
    private static final String HARBOUR = "上海某港口视频监控系统采购";

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void openingTheDetailPageMarksTheTenderAndItsNoticeRead() throws Exception {
        NewTenderActivity tender = TenderScreens.openTender("zhoujie", "Zhou@2024");
        View todo = TenderScreens.shown(tender, TenderScreens.TENDER_TAB).getView();
        // Row 0 of the to-do tab's list starts a further list screen. Its content view holds the
        // tenders whose name colours are compared.
        row(todo.findViewById(R.id.recyclerView), 0).performClick();
        Activity today = openNext(tender);
        View list = today.findViewById(android.R.id.content);
        assertEquals(color(today, R.color.my_blue), nameColor(list, CLOUD));

        rowOf(list, CLOUD).findViewById(R.id.ll_item).performClick();
        // openForResult records the request. The back button must finish the detail screen first,
        // because returnResult asserts that it is finishing before it passes the result back.
        NewTenderInfoActivity detail = openForResult(today, NewTenderInfoActivity.class);
        assertEquals("招标详情", ((TextView) detail.findViewById(R.id.topbar_title)).getText().toString());
        assertEquals("https://zb.example/notice/20261201/t10001.html",
                shadowOf((WebView) detail.findViewById(R.id.tender_webview)).getLastLoadedUrl());
        detail.findViewById(R.id.topbar_btn_left).performClick();
        returnResult(detail);
        // Finishing this list and tapping row 0 again opens a new list, which loads after the read
        // mark.
        today.finish();

        row(todo.findViewById(R.id.recyclerView), 0).performClick();
        View again = openNext(tender).findViewById(android.R.id.content);
        // The opened tender now shows the read colour, while a tender that was not opened stays
        // blue.
        assertEquals(color(today, R.color.no_change_tv_color), nameColor(again, CLOUD));
        assertEquals(color(today, R.color.my_blue), nameColor(again, "江苏省某市智慧交通信号控制系统建设项目"));

        // the manager's notice about a tender: opening it reads the tender and the notice
        NewTenderActivity manager = TenderScreens.openTender("sunhao", "Sun@2024");
        View managerTodo = TenderScreens.shown(manager, TenderScreens.TENDER_TAB).getView();
        assertEquals(color(manager, R.color.my_blue), nameColor(managerTodo, HARBOUR));
        manager.findViewById(R.id.topbar_iv_right).performClick();
        TipTenderListActivity tips = (TipTenderListActivity) openNext(manager);
        RecyclerView notices = tips.findViewById(R.id.recyclerView);
        row(notices, 0).performClick();
        NewTenderInfoActivity noticeDetail = openForResult(tips, NewTenderInfoActivity.class);
        noticeDetail.findViewById(R.id.topbar_btn_left).performClick();
        returnResult(noticeDetail);
        tips.finish();

        // comeBack runs pause, stop, restart, start and resume on the manager screen. After that,
        // its notice icon shows the tender_notice drawable.
        TenderScreens.comeBack(manager);
        assertEquals(R.drawable.tender_notice,
                shadowOf(((ImageView) manager.findViewById(R.id.topbar_iv_right)).getDrawable()).getCreatedFromResId());
        // Switching to tab 1 and back to tab 0 reloads the to-do list, so the tender read through
        // its notice shows in the read colour.
        TenderScreens.selectTab(managerTodo, 1);
        TenderScreens.selectTab(managerTodo, 0);
        assertEquals(color(manager, R.color.no_change_tv_color), nameColor(managerTodo, HARBOUR));
    }

    /**
     * Gives the text colour of the name view in the row of the tender with that name; rowOf fails
     * when the name is not in the list.
     */
    private static int nameColor(View list, String name) {
        return ((TextView) rowOf(list, name).findViewById(R.id.tv_name)).getCurrentTextColor();
    }

    /**
     * Resolves a colour resource against the activity, so it can be compared with
     * getCurrentTextColor.
     */
    private static int color(Activity activity, int id) {
        return ContextCompat.getColor(activity, id);
    }
}
