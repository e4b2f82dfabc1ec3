/*
 * Runs attendance appeal approval across two users. AttendanceSteps.liveState seeds two pending
 * appeals. The manager opens the project's appeal list, passes one and rejects the other, and the
 * employee then finds the result in her own appeal list. Rows are compared as name|status strings
 * built by appeals and are sorted wherever their order is not part of the check. The shared helper
 * twoPendingAppeals sets up both tests, and closeScreens after each test closes the screens opened
 * through PersonalSteps.
 */
package com.velnotia.dayrecord.databinding.ui.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.bean.check.ApproveBean;
import com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps;
import com.velnotia.dayrecord.databinding.ui.check.MyCheckListActivity;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Appeals. Home ▸ tile 104005 ▸ 人民广场 ▸ 考勤申诉审批 ▸ ApproveListActivity
 * (pageDayEndApprove): 通过 and 驳回 (updateDayEndApprove); the employee's 我的申诉 then shows the result.
 */
@RunWith(RobolectricTestRunner.class)
public class AppealApprovalJobTest {

    /**
     * Order -2 places this rule outside the server rule, which has the default order, so the
     * midnight check wraps the whole seeded run.
     */
    @Rule(order = -2)
    public final TestRule notAroundMidnight = AttendanceSteps.notAroundMidnight();

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @After
    public void closeScreens() {
        PersonalSteps.closeScreens();
    }

    @Test
    public void theManagerPassesOneAppealAndRejectsAnotherAndLinaSeesTheAnswer() throws Exception {
        ApproveListActivity appeals = twoPendingAppeals();
        assertEquals("考勤申诉", PersonalSteps.text(appeals, R.id.topbar_title));
        // The top bar shows the current month as yyyy-MM. This matches the seeded appeals being
        // moved to day 0, the current day.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM")), PersonalSteps.text(appeals, R.id.topbar_tv_right));
        RecyclerView list = appeals.findViewById(R.id.view_refresh_list).findViewById(R.id.recycler_view);
        List<String> pending = appeals(list);
        // Sorting compares the pending set without depending on the order the server returns.
        pending.sort(null);
        assertEquals(Arrays.asList("李娜|UnderReview", "欧阳明|UnderReview"), pending);

        // The index is taken from the unsorted list, because rows appear in that order.
        int lina = appeals(list).indexOf("李娜|UnderReview");
        View row = PersonalSteps.row(list, lina);
        assertTrue(PersonalSteps.texts(row).contains("地铁2号线故障延误"));
        row.findViewById(R.id.tv_agree).performClick();
        StandIn.settle();
        // Passing removes only that appeal from the pending tab; the other one moves up to row 0.
        assertEquals(Arrays.asList("欧阳明|UnderReview"), appeals(list));

        row = PersonalSteps.row(list, 0);
        // The reason is typed into the row's own text box before refusing, and it comes back below
        // as the back reason.
        PersonalSteps.find(row, EditText.class).setText("请先提交补卡申请");
        row.findViewById(R.id.tv_refuse).performClick();
        StandIn.settle();
        assertEquals(0, PersonalSteps.items(list).size());

        ((TabLayout) appeals.findViewById(R.id.tab_layout)).getTabAt(1).select();
        StandIn.settle();
        // The second tab reuses the same RecyclerView, so list now holds the decided appeals. The
        // passed one carries the reason 同意 even though no text was typed for it.
        List<ApproveBean> done = PersonalSteps.items(list);
        List<String> answers = new ArrayList<>();
        done.forEach(appeal -> answers.add(appeal.getUserName() + "|" + appeal.getApproveStatus() + "|" + appeal.getBackReason()));
        answers.sort(null);
        assertEquals(Arrays.asList("李娜|Pass|同意", "欧阳明|Fail|请先提交补卡申请"), answers);

        // 李娜's own appeals show the answer.
        MainActivity linaMain = StandIn.logIn("lina", "Lina@2024");
        MyCheckListActivity mine = PersonalSteps.open(PersonalSteps.tapTile(linaMain, 102004), MyCheckListActivity.class).get();
        mine.findViewById(R.id.topbar_tv_right).performClick();
        // Her list opens from the top bar's right-hand button on her check list screen, and it
        // shows only her own appeal.
        ApproveListActivity hers = PersonalSteps.open(StandIn.nextScreen(mine), ApproveListActivity.class).get();
        RecyclerView herList = hers.findViewById(R.id.view_refresh_list).findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("李娜|Pass"), appeals(herList));
        assertTrue(PersonalSteps.texts(PersonalSteps.row(herList, 0)).contains("通过"));
        assertEquals("同意", PersonalSteps.<ApproveBean>items(herList).get(0).getBackReason());
    }

    @Test
    public void twoAppealsPassedOneRightAfterTheOtherBothLeaveThePendingList() throws Exception {
        ApproveListActivity appeals = twoPendingAppeals();
        RecyclerView list = appeals.findViewById(R.id.view_refresh_list).findViewById(R.id.recycler_view);
        assertEquals(2, PersonalSteps.items(list).size());
        // the second tap comes before the first answer, which removes the row above it
        PersonalSteps.row(list, 0).findViewById(R.id.tv_agree).performClick();
        // Row 1 is read before any answer has arrived, so both presses go out before settle
        // delivers the first removal.
        PersonalSteps.row(list, 1).findViewById(R.id.tv_agree).performClick();
        StandIn.settle();
        assertEquals(0, PersonalSteps.items(list).size());
    }

    /** 张伟's list of appeals to approve in 人民广场. */
    private ApproveListActivity twoPendingAppeals() throws Exception {
        // Two appeals of this month's days under review: 欧阳明's seeded one, moved to today, and 李娜's.
        AttendanceSteps.liveState(standIn, seed -> {
            // Day 0 places the first seeded appeal on the current day, so it falls in this month's
            // pending list.
            seed.getAsJsonArray("signDayEndApproves").get(0).getAsJsonObject().addProperty("day", 0);
            // The added appeal belongs to user 1002 and has status UnderReview, which puts it in
            // the pending tab next to the seeded one.
            seed.getAsJsonArray("signDayEndApproves").add(JsonParser.parseString("{\"dayEndApproveId\":\"A0002\","
                    + "\"userId\":\"1002\",\"projId\":\"P2024017\",\"day\":0,\"dayEndStatus\":\"late\","
                    + "\"exceRemark\":\"remarkNormal\",\"reason\":\"地铁2号线故障延误\",\"approveStatus\":\"UnderReview\","
                    + "\"backReason\":null}"));
        });
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");
        ProjectInfoActivity info = ManagerSteps.openProject(ManagerSteps.projects(main), "人民广场驻场运维项目",
                ProjectInfoActivity.class);
        // ll_attend_approve is the project menu entry that opens the appeal list.
        return ManagerSteps.entry(info, R.id.ll_attend_approve, ApproveListActivity.class);
    }

    private static List<String> appeals(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (Object appeal : PersonalSteps.items(list)) {
            rows.add(((ApproveBean) appeal).getUserName() + "|" + ((ApproveBean) appeal).getApproveStatus());
        }
        return rows;
    }
}
