/*
 * Checks a user's pending approvals, reached both from the collaborative menu and from the home
 * tab's to-do list. The first test reads the badge, the list's rows and their order, then opens a
 * row's web page and checks its address, its Authorization header and its content. The second test
 * logs in as a user with a single to-do and checks that the home row and the home 待办 header lead
 * to the same task. Row views come from FlowScreens.rows and page text from PersonalSteps.page.
 */
package com.velnotia.dayrecord.databinding.ui.main.flow;

import static com.velnotia.dayrecord.databinding.ui.main.flow.FlowScreens.rows;
import static com.velnotia.dayrecord.databinding.ui.main.flow.FlowScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.common.GlobalParams;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;
import com.velnotia.dayrecord.databinding.ui.main.home.CollaborativeMenuFragment;
import com.velnotia.dayrecord.databinding.ui.web.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** My pending approvals (待办), from Home and from the 8888 menu, each row opening its to-do page. */
@RunWith(RobolectricTestRunner.class)
public class FlowTodoJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void zhangweiSeesHisThreeTodosAndOpensOnesPage() throws Exception {
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");

        // The menu's badge is the to-do count that the home screen hands it.
        CollaborativeMenuFragment menu = FlowScreens.openCollaborativeMenu(main);
        // The badge is visible only when the count is above zero; FlowListsJobTest shows it hidden
        // once nothing is left.
        assertEquals(View.VISIBLE, menu.getView().findViewById(R.id.tv_num_todo).getVisibility());
        // The badge shows the same 3 that the home header gives as "3条" in HomeJobTest.
        assertEquals("3", text(menu.getView(), R.id.tv_num_todo));

        menu.getView().findViewById(R.id.ll_todo).performClick();
        Activity todo = StandIn.open(StandIn.nextScreen(main));
        // The menu's 待办 entry starts FlowListActivity, which is then opened from the captured
        // intent.
        assertEquals(FlowListActivity.class, todo.getClass());
        assertEquals("待办事宜", text(todo, R.id.topbar_title));

        // Oldest received first (orderBy obtain_time): type, starter, start time, receive day, description.
        List<String> shown = new ArrayList<>();
        // Each row becomes "type|starter|start time|receive day".
        for (View row : rows(todo)) {
            shown.add(text(row, R.id.tv_todo_type) + "|" + text(row, R.id.tv_todo_name) + "|"
                    + text(row, R.id.tv_todo_createtime) + "|" + text(row, R.id.tv_todo_receivetime));
        }
        // The rows go from the oldest receive time to the newest (05-16, 05-20, 05-21), and the
        // receive column shows only the date part of each time.
        assertEquals(Arrays.asList(
                "请假审批|刘洋|2024-05-16 13:58:40|2024-05-16",
                "差旅费报销|赵敏|2024-05-20 09:10:05|2024-05-20",
                "采购申请|李娜|2024-05-21 10:26:18|2024-05-21"), shown);
        // tv_todo_content shows the starter's name, then a space, then the request's description.
        assertEquals("李娜 华东交付中心笔记本电脑 6 台，预算 42,000.00 元", text(rows(todo).get(2), R.id.tv_todo_content));

        // A row opens the to-do page of its task, loaded from the server that the setting names.
        FlowScreens.tap(rows(todo).get(1));
        // The tap on row 1, the travel claim, starts an intent; its component is checked before
        // the activity is created.
        Intent page = StandIn.nextScreen(todo);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        WebActivity web = (WebActivity) StandIn.open(page);
        assertEquals("待办事宜", text(web, R.id.topbar_title));
        WebView webView = web.findViewById(R.id.webView);
        // The loaded address is the upcoming-list page with the task id, passed through
        // throughServerSetting in the same way as in FlowListsJobTest.
        assertEquals(FlowScreens.throughServerSetting(
                        "https://edm.example/flowCenter/flowUpcomingList?id=4f1c2a9e8b7d4c3a9e1f2b3c4d5e6f70"),
                shadowOf(webView).getLastLoadedUrl());
        // The WebView sends the logged-in user's access token as a Bearer Authorization header
        // together with the page request.
        assertEquals("Bearer " + GlobalParams.user.getAccessToken(),
                shadowOf(webView).getLastAdditionalHttpHeaders().get("Authorization"));
        String task = PersonalSteps.page(web);
        // The page names the viewer and the task, and its title matches the list title.
        assertTrue(task, task.contains("<title>待办事宜</title>") && task.contains("张伟")
                && task.contains("差旅费报销-赵敏-2024-05"));
    }

    @Test
    public void aHomeTodoRowOpensTheSameTaskPage() throws Exception {
        MainActivity main = StandIn.logIn("lina", "Lina@2024");
        View home = main.getSupportFragmentManager().findFragmentByTag("工作").getView();
        // The home header gives this user's to-do count as "1条".
        assertEquals("1条", text(home, R.id.tv_more_todo));

        RecyclerView todos = home.findViewById(R.id.rv_flow_todo);
        // The first row of the home to-do list is clicked directly, without opening the menu.
        todos.findViewHolderForAdapterPosition(0).itemView.performClick();
        WebActivity web = (WebActivity) StandIn.open(StandIn.nextScreen(main));
        // This task's page is on portal.example rather than edm.example; the address is still
        // rewritten through the server setting.
        assertEquals(FlowScreens.throughServerSetting(
                        "https://portal.example/flowCenter/flowUpcomingList?id=1d2c3b4a5f6e7d8c9b0a1f2e3d4c5b6a"),
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        String shown = PersonalSteps.page(web);
        assertTrue(shown, shown.contains("李娜") && shown.contains("用印申请-张伟-合同用印"));

        // The home 待办 header opens the same list as the menu entry.
        home.findViewById(R.id.ll_todo).performClick();
        Activity todo = StandIn.open(StandIn.nextScreen(main));
        assertEquals("待办事宜", text(todo, R.id.topbar_title));
        // The list opened from the home header holds the same single to-do as the home row.
        assertEquals(1, rows(todo).size());
        assertEquals("用印申请", text(rows(todo).get(0), R.id.tv_todo_type));
        assertEquals("张伟", text(rows(todo).get(0), R.id.tv_todo_name));
    }
}
