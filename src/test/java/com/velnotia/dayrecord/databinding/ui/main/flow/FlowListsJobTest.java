/*
 * Checks the flow centre's handled, finished and my-requests lists, which are reached through the
 * collaborative menu after a login against the StandIn.Server rule. Each test logs in, opens a
 * list with FlowScreens.openFromMenu and reads its rows through FlowScreens.rows, which lays the
 * recycler out so every adapter position has a view. The helpers shown and assertPage turn rows
 * into "type|field" strings and check the WebActivity that a tapped row starts. In the revoke
 * test, the later checks on the handled list and the approver's to-dos hold only because the
 * revoke earlier in the same test has already changed the server's data.
 */
package com.velnotia.dayrecord.databinding.ui.main.flow;

import static com.velnotia.dayrecord.databinding.ui.main.flow.FlowScreens.rows;
import static com.velnotia.dayrecord.databinding.ui.main.flow.FlowScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;
import com.velnotia.dayrecord.databinding.ui.main.home.CollaborativeMenuFragment;
import com.velnotia.dayrecord.databinding.ui.web.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Handled / finished / my requests (已办 / 办结 / 我的请求), and revoking one of my requests. */
@RunWith(RobolectricTestRunner.class)
public class FlowListsJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void handledAndFinishedListsShowWhatZhangweiWorkedOn() throws Exception {
        // The returned MainActivity is the screen that every list below is opened from, so each
        // openFromMenu call goes through the same logged-in session.
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");

        // 已办: running processes he handled (submitting his own counts), newest first, with who acted last.
        Activity handled = FlowScreens.openFromMenu(main, R.id.ll_do);
        assertEquals("已办事宜", text(handled, R.id.topbar_title));
        // Each string is the row's tv_todo_type joined by "|" to tv_todo_name; on this list the
        // second part is whoever acted last, so the reimbursement row ends in 李娜 rather than its
        // starter.
        assertEquals(Arrays.asList(
                "用印申请-张伟-合同用印|张伟",
                "合同评审-刘洋-华东某银行运维项目|张伟",
                "费用报销-张伟-客户招待|李娜"), shown(handled, R.id.tv_todo_name));
        // Index 1 is the contract review; assertPage must come straight after the tap, because it
        // takes the next screen the list has started.
        FlowScreens.tap(rows(handled).get(1));
        // The expected address is the done-list page carrying the tapped row's id, before
        // throughServerSetting rewrites it.
        assertPage(handled, "https://edm.example/flowCenter/flowDoneList?id=5b0e7c2d9a1f4e3b8c6d0a2f4e6b8d08",
                "合同评审-刘洋-华东某银行运维项目");

        // 办结: ended processes he handled, with their starters.
        Activity finished = FlowScreens.openFromMenu(main, R.id.ll_done);
        assertEquals("办结事宜", text(finished, R.id.topbar_title));
        assertEquals(Arrays.asList("加班申请-赵敏-周末值班|赵敏", "出差申请-张伟-北京客户交流|张伟"),
                shown(finished, R.id.tv_todo_name));
        // On the finished list the second part is the starter, so row 0 pairs the overtime request
        // with 赵敏.
        FlowScreens.tap(rows(finished).get(0));
        assertPage(finished, "https://edm.example/flowCenter/flowFinishList?id=5b0e7c2d9a1f4e3b8c6d0a2f4e6b8d07",
                "加班申请-赵敏-周末值班");
    }

    @Test
    public void revokingMyRequestTakesItOffMyRequestsAndTheApproversTodo() throws Exception {
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");

        Activity mine = FlowScreens.openFromMenu(main, R.id.ll_mine);
        assertEquals("我的请求", text(mine, R.id.topbar_title));
        // This list shows tv_flow_status in place of the name, so each string pairs the type with
        // the status text: running, timed out or completed.
        assertEquals(Arrays.asList(
                "用印申请-张伟-合同用印|运行中",
                "费用报销-张伟-客户招待|超时",
                "出差申请-张伟-北京客户交流|已完成"), shown(mine, R.id.tv_flow_status));
        FlowScreens.tap(rows(mine).get(2));
        assertPage(mine, "https://edm.example/flowCenter/myRequestDetail?id=5b0e7c2d9a1f4e3b8c6d0a2f4e6b8d05",
                "出差申请-张伟-北京客户交流");

        // Swipe 撤销 on the request that nobody has handled yet, and confirm.
        ShadowToast.reset();
        // clickSwipeItem returns false when no view in the row has the text 撤销, so a true here
        // shows that the running, unhandled request offers it; ShadowToast.reset above clears
        // older toasts so the latest toast can only be the revoke's.
        assertTrue(FlowScreens.clickSwipeItem(rows(mine).get(0), "撤销"));
        // confirm looks for a showing dialog with exactly this message and a tv_sure button,
        // presses it and settles, so the toast and the reloaded list are ready for the next lines.
        FlowScreens.confirm("确认要撤销这条流程吗？");
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
        // The revoked request is gone and the other two keep their order and statuses.
        assertEquals(Arrays.asList("费用报销-张伟-客户招待|超时", "出差申请-张伟-北京客户交流|已完成"),
                shown(mine, R.id.tv_flow_status));

        // It has left his handled list too, and 李娜, its approver, no longer has it to do.
        assertEquals(Arrays.asList("合同评审-刘洋-华东某银行运维项目|张伟", "费用报销-张伟-客户招待|李娜"),
                shown(FlowScreens.openFromMenu(main, R.id.ll_do), R.id.tv_todo_name));
        // A second login switches to the approver's own MainActivity, so the following checks see
        // her data.
        MainActivity lina = StandIn.logIn("lina", "Lina@2024");
        View home = lina.getSupportFragmentManager().findFragmentByTag("工作").getView();
        // An empty count text on the home header means no to-dos are left; before the revoke this
        // account's header reads "1条" with this very request, as FlowTodoJobTest checks.
        assertEquals("", text(home, R.id.tv_more_todo));
        CollaborativeMenuFragment menu = FlowScreens.openCollaborativeMenu(lina);
        // With nothing to do, the menu hides its badge instead of showing a zero.
        assertEquals(View.GONE, menu.getView().findViewById(R.id.tv_num_todo).getVisibility());
        menu.getView().findViewById(R.id.ll_todo).performClick();
        // The 待办 list opened from the menu entry has no rows at all.
        assertEquals(0, rows(StandIn.open(StandIn.nextScreen(lina))).size());
    }

    @Test
    public void onlyARunningRequestThatNobodyHandledCanBeRevokedAndTheSearchNarrowsAList() throws Exception {
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");
        Activity mine = FlowScreens.openFromMenu(main, R.id.ll_mine);
        // 费用报销 has been approved by 李娜 since, 出差申请 is completed: neither offers 撤销.
        assertFalse(FlowScreens.clickSwipeItem(rows(mine).get(1), "撤销"));
        assertFalse(FlowScreens.clickSwipeItem(rows(mine).get(2), "撤销"));

        // Searching the request list by part of a type leaves only the matching row.
        search(mine, "报销");
        assertEquals(Arrays.asList("费用报销-张伟-客户招待|超时"), shown(mine, R.id.tv_flow_status));
        Activity handled = FlowScreens.openFromMenu(main, R.id.ll_do);
        // The handled list can also be searched by the starter's name contained in the type text.
        search(handled, "刘洋");
        assertEquals(Arrays.asList("合同评审-刘洋-华东某银行运维项目|张伟"), shown(handled, R.id.tv_todo_name));
        // An empty key brings all three handled rows back.
        search(handled, "");
        assertEquals(3, rows(handled).size());
    }

    /**
     * Sets the key and then sends IME_ACTION_SEARCH, as the keyboard's search key would; settle
     * waits until the list has reloaded with the result.
     */
    private static void search(Activity list, String key) throws InterruptedException {
        EditText search = list.findViewById(R.id.ed_search);
        search.setText(key);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.settle();
    }

    /** Each row as "name|the view's text". */
    private static List<String> shown(Activity list, int view) {
        // A row typed 费用报销-张伟-客户招待 whose tv_todo_name reads 李娜 becomes "费用报销-张伟-客户招待|李娜".
        List<String> shown = new ArrayList<>();
        for (View row : rows(list)) {
            shown.add(text(row, R.id.tv_todo_type) + "|" + text(row, view));
        }
        return shown;
    }

    /** The row's page: the list's title, the address, and the page naming the list, zhangwei and the flow. */
    private static void assertPage(Activity list, String url, String flow) throws Exception {
        // nextScreen takes the intent the list started last, and open builds the WebActivity from
        // it, so this must run after the row tap.
        WebActivity web = (WebActivity) StandIn.open(StandIn.nextScreen(list));
        assertEquals(text(list, R.id.topbar_title), text(web, R.id.topbar_title));
        assertEquals(FlowScreens.throughServerSetting(url), shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        String shown = PersonalSteps.page(web);
        // The page text is used as the failure message, so a failing run prints the whole page.
        assertTrue(shown, shown.contains("<title>" + text(list, R.id.topbar_title) + "</title>") && shown.contains("张伟")
                && shown.contains(flow));
    }
}
