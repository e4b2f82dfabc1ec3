/*
 * Checks the rules the manager screens rest on, using seeded state and real screens: what a group
 * leader may see, how the project search filters the project list and the transfer list, and that
 * an annotation without an exception reason is refused. The tests that need attendance first seed
 * yesterday through AttendanceSteps.liveState, making it a work day and replacing a user's punches
 * with ManagerSteps.punches. They then choose that day with ManagerSteps.pickDay before reading
 * the rows.
 */
package com.velnotia.dayrecord.databinding.ui.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.bean.check.ProjectCheckBean;
import com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The rules the manager's jobs rest on: who manages what (project manager or group leader), the
 * project search, and the annotation's required reason.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerRulesTest {

    @Rule(order = -2)
    public final TestRule notAroundMidnight = AttendanceSteps.notAroundMidnight();

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @After
    public void closeScreens() {
        PersonalSteps.closeScreens();
    }

    /**
     * A group leader (周婷 leads 早班一组 of 人民广场) gets the projects of her groups, no one-key
     * transfer, and only her group's members in the project's day.
     */
    @Test
    public void groupLeaderRules() throws Exception {
        // Yesterday, made a work day.
        LocalDate day = LocalDate.now().minusDays(1);
        // Only user 1002 gets punches, in at 08:55 and out at 18:05, which her row later shows as
        // 正常.
        AttendanceSteps.liveState(standIn, seed -> {
            AttendanceSteps.workDay(seed, day);
            ManagerSteps.punches(seed, "1002", day, "08:55", "18:05");
        });
        MainActivity main = StandIn.logIn("zhouting", "Zhouting@2024");
        Activity projects = ManagerSteps.projects(main);
        // The group leader's project list holds just the one project her group belongs to.
        assertEquals(Collections.singletonList("人民广场驻场运维项目"), ManagerSteps.names(projects));

        Activity info = ManagerSteps.openProject(projects, "人民广场驻场运维项目", ProjectInfoActivity.class);
        // For a group leader, both the one-key transfer entry and its label are hidden, while the
        // attendance entry stays visible.
        assertEquals(View.GONE, info.findViewById(R.id.ll_one_key).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.tv_one_key).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_attend).getVisibility());

        Activity attendance = ManagerSteps.entry(info, R.id.ll_attend, ProjectCheckListActivity.class);
        View header = attendance.findViewById(R.id.view_check_info);
        ManagerSteps.pickDay(header.findViewById(R.id.ll_date), day);
        RecyclerView rows = attendance.findViewById(R.id.rv_check);
        List<ProjectCheckBean> groups = PersonalSteps.items(rows);
        // The rows start as group summaries: getNum gives 2 for the first group and 0 for the
        // second.
        assertEquals("2", groups.get(0).getNum());
        assertEquals("0", groups.get(1).getNum());
        // Clicking the first group row lists its members right below it, as rows 1 and 2.
        PersonalSteps.clickRow(rows, 0);
        assertEquals("李娜", PersonalSteps.text(PersonalSteps.row(rows, 1), R.id.tv_date));
        assertEquals("正常", PersonalSteps.text(PersonalSteps.row(rows, 1), R.id.tv_absenteeism));
        assertEquals("周婷", PersonalSteps.text(PersonalSteps.row(rows, 2), R.id.tv_date));
        assertEquals("1/2", PersonalSteps.text(header, R.id.tv_no));
    }

    /**
     * The search keeps the projects whose name holds the words; no match shows the empty view; the
     * transfer's list never offers the project itself.
     */
    @Test
    public void searchRules() throws Exception {
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");
        Activity projects = ManagerSteps.projects(main);
        // search sets the box, fires the IME search action and settles, so names reads the list
        // after it has been filtered.
        ManagerSteps.search(projects, "滨江");
        assertEquals(Collections.singletonList("杭州滨江研发中心运维项目"), ManagerSteps.names(projects));
        ManagerSteps.search(projects, "广州");
        // With no match the list is empty and ll_no_data is shown.
        assertEquals(Collections.emptyList(), ManagerSteps.names(projects));
        assertEquals(View.VISIBLE, projects.findViewById(R.id.ll_no_data).getVisibility());
        // An empty search brings back all three projects and hides the empty view again.
        ManagerSteps.search(projects, "");
        assertEquals(3, ManagerSteps.names(projects).size());
        assertEquals(View.GONE, projects.findViewById(R.id.ll_no_data).getVisibility());

        Activity info = ManagerSteps.openProject(projects, "人民广场驻场运维项目", ProjectInfoActivity.class);
        Activity transfer = ManagerSteps.entry(info, R.id.ll_one_key, TransferProjectActivity.class);
        ManagerSteps.search(transfer, "人民广场");
        // The transfer list leaves out the project being transferred, so searching for its own
        // name finds nothing.
        assertEquals(Collections.emptyList(), ManagerSteps.names(transfer));
        assertEquals(View.VISIBLE, transfer.findViewById(R.id.ll_no_data).getVisibility());
        ManagerSteps.search(transfer, "项目");
        // The order is asserted exactly here: the two other projects appear in this sequence.
        assertEquals(Arrays.asList("苏州工业园区数据中心项目", "杭州滨江研发中心运维项目"), ManagerSteps.names(transfer));
    }

    /**
     * An annotation needs an exception reason: without one the stand-in refuses and keeps nothing;
     * a normal day offers no annotation.
     */
    @Test
    public void annotationRules() throws Exception {
        // Yesterday, made a work day.
        LocalDate day = LocalDate.now().minusDays(1);
        // liveState returns the running state object, so signDayEndNotes can be read after the
        // refusal to show that nothing was stored.
        JsonObject state = AttendanceSteps.liveState(standIn, seed -> {
            AttendanceSteps.workDay(seed, day);
            // Leaving at 17:40 makes user 1002's day an early leave, while user 1008 leaving at
            // 18:02 keeps a normal day.
            ManagerSteps.punches(seed, "1002", day, "08:55", "17:40");
            ManagerSteps.punches(seed, "1008", day, "08:50", "18:02");
        });
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");
        Activity info = ManagerSteps.openProject(ManagerSteps.projects(main), "人民广场驻场运维项目", ProjectInfoActivity.class);
        Activity attendance = ManagerSteps.entry(info, R.id.ll_attend, ProjectCheckListActivity.class);
        ManagerSteps.pickDay(attendance.findViewById(R.id.view_check_info).findViewById(R.id.ll_date), day);
        RecyclerView rows = attendance.findViewById(R.id.rv_check);
        // Expanding the first group row puts its members at rows 1 and 2.
        PersonalSteps.clickRow(rows, 0);

        // 周婷's normal day: no annotation to open.
        View zhou = PersonalSteps.row(rows, 2);
        assertEquals("正常", PersonalSteps.text(zhou, R.id.tv_absenteeism));
        assertEquals("", PersonalSteps.text(zhou, R.id.tv_annotation));
        zhou.findViewById(R.id.tv_annotation).performClick();
        // A normal row's annotation cell is empty, and tapping it opens no dialog with the sp_anno
        // spinner, so dialogWith returns null.
        assertNull(PersonalSteps.dialogWith(R.id.sp_anno));

        // 李娜 left 20 minutes early; confirming with no reason picked is refused.
        View lina = PersonalSteps.row(rows, 1);
        assertEquals("早退", PersonalSteps.text(lina, R.id.tv_absenteeism));
        lina.findViewById(R.id.tv_annotation).performClick();
        Dialog note = ManagerSteps.dialog(R.id.sp_anno);
        // Resetting first means the asserted toast can only come from this confirm press.
        ShadowToast.reset();
        note.findViewById(R.id.tv_sure).performClick();
        StandIn.settle();
        assertEquals("请选择例外原因", ShadowToast.getTextOfLatestToast());
        // The state's signDayEndNotes is still empty, which shows that the refused confirm stored
        // nothing.
        assertEquals(0, state.getAsJsonObject("signDayEndNotes").size());
        List<String> statuses = new ArrayList<>();
        for (Object row : PersonalSteps.items(rows)) {
            statuses.add(((ProjectCheckBean) row).getAtteStatus());
        }
        // Group rows carry a null status. The member rows keep Abnormal and Normal, unchanged by
        // the refused annotation.
        assertEquals(Arrays.asList(null, "Abnormal", "Normal", null), statuses);
    }
}
