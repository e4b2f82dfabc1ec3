/*
 * Walks the old check-in flow with a member account and then with a manager account, checking
 * every step against what the next screen reads back. The main test first edits the seed so that
 * record PC-SEED-04 is returned with a reason. Then it joins a project by scanned code, punches in
 * range and opens the day's cards. It files a 10-hour work report, checks the 未处理 and 已退回 pages of
 * 我的考勤, resubmits the returned field check-in and reads the month report. Finally the manager sees
 * the group's count and the member's month. Later steps reuse earlier results: the work report is
 * opened with the projectInfo from the Intent that the project row started. Two helpers return a
 * ViewPager page's list and collect one day's statuses from month rows.
 */
package com.velnotia.dayrecord.performanceSystem.checking;

import static com.velnotia.dayrecord.databinding.ui.main.PersonalSteps.text;
import static com.velnotia.dayrecord.performanceSystem.checking.PunchSteps.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps;
import com.velnotia.dayrecord.main.OldShell;
import com.velnotia.dayrecord.main.adapter.FragmentAdapter;
import com.velnotia.dayrecord.common_views.PickerView;
import com.velnotia.dayrecord.performanceSystem.MyChecking.CheckingStatisticsActivity;
import com.velnotia.dayrecord.performanceSystem.MyChecking.MyCheckingBGActivity;
import com.velnotia.dayrecord.performanceSystem.MyChecking.MyCheckingListActivity;
import com.velnotia.dayrecord.performanceSystem.MyChecking.MyCheckingOutActivity;
import com.velnotia.dayrecord.performanceSystem.MyChecking.RePortActivity;
import com.velnotia.dayrecord.performanceSystem.pm.CispScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The old check-in. Lina joins a project by its code and picks hers, punches in range,
 * sees the day's cards, reports her hours (报工), finds her records and her month under 我的考勤
 * and resubmits a returned field check-in; zhangwei sees the project's day in 考勤统计 and her
 * month report.
 */
@RunWith(RobolectricTestRunner.class)
public class OldCheckInJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void punchReportAndSeeTheAttendance() throws Exception {
        // the manager returned lina's field check-in of yesterday
        standIn.restartWith(seed -> {
            // The seed is edited inside restartWith before anyone signs in. Record PC-SEED-04 gets
            // checkFlag 3 and a reason, which the comment above describes as returned by the
            // manager. The 已退回 step below opens this record, reads its reason and resubmits it.
            for (JsonElement record : seed.getAsJsonArray("cispPunches")) {
                if ("PC-SEED-04".equals(record.getAsJsonObject().get("uuid").getAsString())) {
                    record.getAsJsonObject().addProperty("checkFlag", "3");
                    record.getAsJsonObject().addProperty("reason", "地点与项目不符");
                }
            }
        });
        // Today in yyyy-MM-dd, the form compared with the report's punchDate, the waiting list's
        // item_date and the month rows' tv_date.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        OldShell.signIn("lina", "Lina@2024");
        AttendanceSteps.phoneAt(39.9847, 116.4946);

        // her project, and a new one joined by scanning its code
        CheckingProjectListActivity projects = Robolectric.buildActivity(CheckingProjectListActivity.class).setup().get();
        RecyclerView projectList = projects.findViewById(R.id.ck_project_recycler);
        OldShell.until(() -> projectList.getAdapter().getItemCount() > 0);
        View first = OldShell.row(projectList, 0);
        assertEquals("城东数据中心运维项目", text(first, R.id.pm_name));
        projects.findViewById(R.id.topbar_btn_right).performClick();
        // Joining P2024002 by scanned code; here the result JSON carries only projectNo, and the
        // screen answers with a 申请成功! dialog.
        CispScreens.result(projects, StandIn.nextScreen(projects), new Intent().putExtra("result", "{\"projectNo\":\"P2024002\"}"));
        OldShell.until(() -> dialogText(R.id.tv_message) != null);
        assertEquals("申请成功!", dialogText(R.id.tv_message));
        // Closes the join result with its btn_know button before the project row is tapped for the
        // punch.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_know).performClick();

        // punch inside the project's range
        OldShell.row(projectList, 0).performClick();
        // The project row's click starts the punch screen. Its Intent carries projectInfo, which
        // is reused below to open the work-hour report on the same project, P2024001.
        Intent pick = StandIn.nextScreen(projects);
        NormalCheckingActivity normal = Robolectric.buildActivity(NormalCheckingActivity.class, pick).setup().get();
        // A new location is set after the screen is built, and the wait below polls until the
        // punch button becomes enabled.
        AttendanceSteps.phoneAt(39.9848, 116.4947);
        OldShell.until(() -> normal.findViewById(R.id.push_card).isEnabled());
        assertEquals("P2024001", ((TextView) normal.findViewById(R.id.pm_no)).getText().toString());
        normal.findViewById(R.id.push_card).performClick();
        StandIn.settle();
        // The punch asks for confirmation first; the success dialog only counts once its
        // tv_message reads 打卡成功!.
        OldShell.confirm();
        OldShell.until(() -> "打卡成功!".equals(dialogText(R.id.tv_message)));

        // the day's cards
        normal.findViewById(R.id.topbar_tv_right).performClick();
        CardListActivity cards = (CardListActivity) StandIn.open(StandIn.nextScreen(normal));
        RecyclerView cardList = cards.findViewById(R.id.card_recycler);
        OldShell.until(() -> cardList.getAdapter() != null);
        // Exactly one card is expected, the punch just made, and it shows as 正常打卡 because it was
        // made within range.
        assertEquals(1, cardList.getAdapter().getItemCount());
        assertEquals("正常打卡", text(OldShell.row(cardList, 0), R.id.tv_type));

        // a work-hour report of 10 hours: 2 hours over a full day
        BaogongCheckingActivity report = Robolectric.buildActivity(BaogongCheckingActivity.class,
                new Intent().putExtra("projectInfo", pick.getSerializableExtra("projectInfo"))).setup().get();
        OldShell.until(() -> report.findViewById(R.id.push_card).isEnabled());
        assertEquals(today, ((TextView) report.findViewById(R.id.punchDate)).getText().toString());
        // The hour picker is set to index 9, which the confirmation dialog below shows as 10小时.
        // The overtime of 2小时 is 10 minus a full day of 8 hours.
        report.findViewById(R.id.relative_baoGongTime).performClick();
        ((PickerView) ShadowDialog.getLatestDialog().findViewById(R.id.picker)).setSelected(9);
        OldShell.confirm();
        // The work description is typed into the edit_in dialog this row opens, then confirmed.
        report.findViewById(R.id.work_info).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_in)).setText("机房设备迁移");
        OldShell.confirm();
        report.findViewById(R.id.push_card).performClick();
        // Polls until the confirmation dialog with tv_Overtime is the latest one; dialogText
        // returns null until then.
        OldShell.until(() -> dialogText(R.id.tv_Overtime) != null);
        assertEquals("10小时", dialogText(R.id.tv_bg));
        assertEquals("2小时", dialogText(R.id.tv_Overtime));
        OldShell.confirm();
        OldShell.until(() -> "报工成功！".equals(dialogText(R.id.tv_message)));

        // 我的考勤: the report waits for the manager, first in 未处理
        MyCheckingListActivity mine = Robolectric.buildActivity(MyCheckingListActivity.class).setup().get();
        RecyclerView waiting = pageList(mine, 0);
        // Two records wait in 未处理, and the report just filed must be the first row.
        OldShell.until(() -> waiting.getAdapter().getItemCount() == 2);
        assertEquals(today, text(OldShell.row(waiting, 0), R.id.item_date));
        OldShell.row(waiting, 0).performClick();
        // The cast succeeds only if row 0 opens MyCheckingBGActivity, so this step also checks
        // that the row is a work-hour report.
        MyCheckingBGActivity detail = (MyCheckingBGActivity) StandIn.open(StandIn.nextScreen(mine));
        assertEquals("城东数据中心运维项目", ((TextView) detail.findViewById(R.id.tv_project_name)).getText().toString());
        assertEquals("10小时", ((TextView) detail.findViewById(R.id.bg_time)).getText().toString());
        assertEquals("2小时", ((TextView) detail.findViewById(R.id.tv_Overwork_time)).getText().toString());
        assertEquals("机房设备迁移", ((TextView) detail.findViewById(R.id.bg_info)).getText().toString());

        // 已退回: the field check-in goes back to the manager
        RecyclerView returned = pageList(mine, 2);
        // Two records are on the 已退回 page. Row 0 must be the field check-in edited at the start,
        // or the cast to MyCheckingOutActivity below throws.
        OldShell.until(() -> returned.getAdapter().getItemCount() == 2);
        OldShell.row(returned, 0).performClick();
        MyCheckingOutActivity out = (MyCheckingOutActivity) StandIn.open(StandIn.nextScreen(mine));
        assertEquals("地点与项目不符", ((TextView) out.findViewById(R.id.back_info)).getText().toString());
        // Resubmitting here needs a confirm. The screen then finishes with RESULT_OK and a 重新提交成功！
        // toast, each asserted in turn.
        out.findViewById(R.id.relative_submit1).performClick();
        OldShell.confirm();
        OldShell.until(out::isFinishing);
        assertEquals("重新提交成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(out).getResultCode());

        // 考勤报表: today's day in her project is punched
        mine.<ViewPager>findViewById(R.id.vp).setCurrentItem(1);
        // Page 1 is the month report; pageList reads recycler_report for it instead of
        // auditRecycleView.
        RecyclerView month = pageList(mine, 1);
        OldShell.until(() -> month.getAdapter().getItemCount() > 0);
        // Any of today's statuses ending in 打卡 passes, so the check does not depend on the exact
        // kind of punch shown.
        assertTrue(statusesOf(month, today).stream().anyMatch(status -> status.endsWith("打卡")));

        // zhangwei's statistics: one of the group's three members punched today
        OldShell.signIn("zhangwei", "Zhang@2024");
        CheckingStatisticsActivity statistics = Robolectric.buildActivity(CheckingStatisticsActivity.class).setup().get();
        ExpandableListView people = statistics.findViewById(R.id.people_expand);
        // The statistics load asynchronously, so the wait covers both the missing adapter and an
        // empty group list.
        OldShell.until(() -> people.getExpandableListAdapter() != null && people.getExpandableListAdapter().getGroupCount() > 0);
        assertEquals(today, ((TextView) statistics.findViewById(R.id.tv_ch_date)).getText().toString());
        // 1/3 is one punched member out of three, and that one punch is the one made above.
        assertEquals("1/3", ((TextView) statistics.findViewById(R.id.tv_no)).getText().toString());
        ExpandableListAdapter groups = people.getExpandableListAdapter();
        // The child row is built straight from the adapter for group 0, child 1, so the group need
        // not be expanded; its click opens that member's month.
        View lina = groups.getChildView(0, 1, false, null, people);
        assertEquals("李娜", text(lina, R.id.tv_name));
        lina.performClick();
        RePortActivity linaMonth = (RePortActivity) StandIn.open(StandIn.nextScreen(statistics));
        RecyclerView days = linaMonth.findViewById(R.id.recycler_report);
        OldShell.until(() -> days.getAdapter().getItemCount() > 0);
        assertTrue(statusesOf(days, today).stream().anyMatch(status -> status.endsWith("打卡")));
    }

    /**
     * Needs only the sign-in: the two projects come from the seed, and the count is checked once
     * the list has loaded.
     */
    @Test
    public void everyProjectOfHersIsListed() throws Exception {
        // lina is a member of two projects
        OldShell.signIn("lina", "Lina@2024");
        CheckingProjectListActivity projects = Robolectric.buildActivity(CheckingProjectListActivity.class).setup().get();
        RecyclerView projectList = projects.findViewById(R.id.ck_project_recycler);
        OldShell.until(() -> projectList.getAdapter().getItemCount() > 0);
        assertEquals(2, projectList.getAdapter().getItemCount());
    }

    /**
     * Relies on the seed alone. The first returned row must be a work-hour report whose back_info
     * holds the reason. Unlike the field check-in above, the resubmit finishes the screen with no
     * confirm step.
     */
    @Test
    public void resubmitAReturnedReport() throws Exception {
        // the manager returned lina's work-hour report
        OldShell.signIn("lina", "Lina@2024");
        MyCheckingListActivity mine = Robolectric.buildActivity(MyCheckingListActivity.class).setup().get();
        RecyclerView returned = pageList(mine, 2);
        OldShell.until(() -> returned.getAdapter().getItemCount() > 0);
        OldShell.row(returned, 0).performClick();
        MyCheckingBGActivity report = (MyCheckingBGActivity) StandIn.open(StandIn.nextScreen(mine));
        assertEquals("报工时长与实际不符", ((TextView) report.findViewById(R.id.back_info)).getText().toString());
        report.findViewById(R.id.relative_submit1).performClick();
        OldShell.until(report::isFinishing);
        assertEquals("重新提交成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
    }

    /** The list of the page of 我的考勤 at that position, shown. */
    private static RecyclerView pageList(MyCheckingListActivity screen, int page) throws InterruptedException {
        ViewPager pages = screen.findViewById(R.id.vp);
        // The page is selected and the looper settled before getView is read, so the fragment has
        // built its view by then.
        pages.setCurrentItem(page);
        StandIn.settle();
        // The fragment is taken from the pager's FragmentAdapter by position, so page indexes here
        // match the adapter's order.
        View view = ((FragmentAdapter) pages.getAdapter()).getItem(page).getView();
        // Page 1 holds recycler_report, while pages 0 and 2 both use auditRecycleView.
        return view.findViewById(page == 1 ? R.id.recycler_report : R.id.auditRecycleView);
    }

    /** The statuses of the month rows of that day. */
    private static List<String> statusesOf(RecyclerView month, String day) {
        List<String> statuses = new ArrayList<>();
        // Every adapter position is bound through OldShell.row, so rows that are not on screen are
        // still read.
        for (int i = 0; i < month.getAdapter().getItemCount(); i++) {
            View row = OldShell.row(month, i);
            // Only rows whose tv_date equals the day add their tv_absenteeism text; with no match
            // the list is empty, and anyMatch then fails the assertion.
            if (day.equals(text(row, R.id.tv_date))) {
                statuses.add(text(row, R.id.tv_absenteeism));
            }
        }
        return statuses;
    }
}
