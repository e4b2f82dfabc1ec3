/*
 * Walks one user through the weekly reports opened from tile 102002. The inbox's default week
 * depends on today being a weekday or a weekend day, so the expected ids and the week-picker taps
 * branch on that. The test opens the first report and its attachment, then reads the server's
 * record from the state captured before login to check the readBy list. It also filters by sender
 * and switches to the outbox, where a draft and the add button each start WebActivity with an
 * editor URL. Every reload is followed by StandIn.settle before the list is read.
 */
package com.velnotia.dayrecord.databinding.ui.main.home.weekreport;

import static com.velnotia.dayrecord.databinding.ui.main.PersonalSteps.clickRow;
import static com.velnotia.dayrecord.databinding.ui.main.PersonalSteps.items;
import static com.velnotia.dayrecord.databinding.ui.main.PersonalSteps.text;
import static com.velnotia.dayrecord.databinding.ui.main.PersonalSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.bean.HomeWeekReportBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;
import com.velnotia.dayrecord.databinding.ui.web.WebActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The weekly reports (tile 102002): inbox by week, sender filter, reading one, its attachment, the outbox. */
@RunWith(RobolectricTestRunner.class)
public class WeekReportJobTest {

    /**
     * A fresh server rule per test, so the readBy list changed here does not leak into other
     * tests.
     */
    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @After
    public void closeScreens() {
        // Closes every screen opened through PersonalSteps, so activities and dialogs of this test
        // are not found by the next one.
        PersonalSteps.closeScreens();
    }

    @Test
    public void zhangweiReadsHisInboxOpensAnAttachmentFiltersBySenderAndSeesHisOutbox() throws Exception {
        // Taken before anything changes; record() later reads the server's weekly report record
        // from it to check readBy.
        JsonObject state = PersonalSteps.liveState(standIn);
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");
        ActivityController<WeekReportActivity> controller =
                PersonalSteps.open(PersonalSteps.tapTile(main, 102002), WeekReportActivity.class);
        WeekReportActivity reports = controller.get();
        RecyclerView list = reports.findViewById(R.id.recycler_view);

        // The inbox opens on last week on a weekday and on this week at the weekend.
        LocalDate today = LocalDate.now();
        // Example: on a Wednesday, previousOrSame gives this week's Monday and one week is taken
        // off; on a Saturday or Sunday nothing is taken off.
        boolean weekend = today.getDayOfWeek() == DayOfWeek.SATURDAY || today.getDayOfWeek() == DayOfWeek.SUNDAY;
        LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(weekend ? 0 : 1);
        assertEquals(monday.toString(), text(reports, R.id.topbar_tv_right));
        // Weeks start on Monday and need all 7 days in the year. A Monday always starts a full
        // week of its own year, so it gets a week number of at least 1; the first Monday of a year
        // is week 01.
        assertEquals(String.format("%d年 第%02d周", monday.getYear(), monday.get(WeekFields.of(DayOfWeek.MONDAY, 7).weekOfYear())),
                text(reports, R.id.topbar_title));
        // The expected ids depend on the default week: on a weekend the inbox shows this week's
        // single report, otherwise last week's three.
        List<String> expected = weekend ? Arrays.asList("wk-2004") : Arrays.asList("wk-2001", "wk-2002", "wk-2003");
        assertEquals(expected, ids(list));
        // The inbox tab label carries the count of listed reports, for example "收件箱(3)".
        assertEquals("收件箱(" + expected.size() + ")", text(reports, R.id.tv_get));
        if (weekend) {
            // last week's reports are one week back in the week picker
            reports.findViewById(R.id.topbar_tv_right).performClick();
            Dialog picker = PersonalSteps.dialogWith(R.id.tv_week_last);
            // One step back from this week reaches last week, the same list a weekday would open
            // on.
            picker.findViewById(R.id.tv_week_last).performClick();
            picker.findViewById(R.id.tv_sure).performClick();
            StandIn.settle();
            assertEquals(Arrays.asList("wk-2001", "wk-2002", "wk-2003"), ids(list));
        }

        // Li Na's report: unread, with one attachment.
        HomeWeekReportBean first = PersonalSteps.<HomeWeekReportBean>items(list).get(0);
        assertEquals("华东交付中心工作周报", first.getName());
        assertEquals("李娜", first.getSendPerIdName());
        // Unread before opening, so the read flag checked after coming back is caused by opening
        // it.
        assertFalse(first.getRead());
        assertTrue(PersonalSteps.texts(PersonalSteps.row(list, 0)).contains("李娜"));
        clickRow(list, 0);
        Intent open = PersonalSteps.started(reports);
        assertEquals(WeekReportInfoActivity.class.getName(), open.getComponent().getClassName());
        WeekReportInfoActivity info = PersonalSteps.open(open, WeekReportInfoActivity.class).get();
        List<String> shown = texts(info.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("周报详情", "华东交付中心工作周报", "李娜", "张伟", "刘洋")));
        assertEquals("附件", text(info, R.id.topbar_tv_right));

        // The top right text "附件" opens the attachment dialog, which is found by its rl_close
        // view.
        info.findViewById(R.id.topbar_tv_right).performClick();
        Dialog files = PersonalSteps.dialogWith(R.id.rl_close);
        assertNotNull("attachment dialog", files);
        RecyclerView fileList = files.findViewById(R.id.recycler_view);
        // Attachment rows are plain path strings, not beans.
        assertEquals(Arrays.asList("weekly/2001/华东交付中心工作量统计.csv"), items(fileList));
        clickRow(fileList, 0);
        Intent view = PersonalSteps.started(info);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // fetch loads the bytes behind the viewed URI, and the CSV is checked by its header line.
        String csv = new String(PersonalSteps.fetch(view.getData().toString()), StandardCharsets.UTF_8);
        assertTrue(csv, csv.startsWith("项目,工作内容,工时"));

        // Back in the inbox the report shows read; the server keeps it read for him.
        info.finish();
        // Finishing the detail and resuming the list controller makes the list reload; the first
        // report now reads true, and readBy holds only user 1001.
        PersonalSteps.comeBack(controller);
        assertTrue(PersonalSteps.<HomeWeekReportBean>items(list).get(0).getRead());
        assertEquals(Arrays.asList("1001"), PersonalSteps.strings(
                PersonalSteps.record(state, "weeklyReports", "weekllyPublicationId", "wk-2001").getAsJsonArray("readBy")));

        // Sender filter: searching 李 offers Li Na; choosing her leaves her reports only.
        ((EditText) reports.findViewById(R.id.ed_search)).setText("李");
        // Typing "李" starts the person search; settle lets its results fill search_recycler_view.
        StandIn.settle();
        RecyclerView people = reports.findViewById(R.id.search_recycler_view);
        // subList(1, 2) takes the row's second text, which holds the person's name.
        assertEquals(Arrays.asList("李娜"), texts(PersonalSteps.row(people, 0)).subList(1, 2));
        clickRow(people, 0);
        // Picking the person narrows the list to that sender's reports.
        assertEquals(Arrays.asList("wk-2001"), ids(list));

        // Outbox: this week's reports of his own; a draft opens the web editor, so does "add".
        reports.findViewById(R.id.tv_send).performClick();
        // The outbox resets the week to this Monday even on a weekend, unlike the inbox.
        StandIn.settle();
        LocalDate thisMonday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        assertEquals(thisMonday.toString(), text(reports, R.id.topbar_tv_right));
        assertEquals(Arrays.asList("wk-2006", "wk-2007"), ids(list));
        // getSubmit false marks the first outbox report as a draft; clicking it opens the web
        // editor in edit mode with that report's id in the URL.
        assertFalse(PersonalSteps.<HomeWeekReportBean>items(list).get(0).getSubmit());
        clickRow(list, 0);
        Intent edit = PersonalSteps.started(reports);
        assertEquals(WebActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("https://portal.example/workbench/addmodify?type=edit&id=wk-2006", edit.getStringExtra(Constants.INTENT_DATA_URL));
        // The page content must be the editor filled with the user's name and the draft's title.
        String editor = PersonalSteps.page(PersonalSteps.open(edit, WebActivity.class).get());
        assertTrue(editor, editor.contains("<title>写周报</title>") && editor.contains("张伟")
                && editor.contains("信息技术部工作周报（草稿）"));
        // The add button also starts the editor, with type=add and no id.
        reports.findViewById(R.id.ll_week_report_add).performClick();
        assertEquals("https://portal.example/workbench/addmodify?type=add",
                PersonalSteps.started(reports).getStringExtra(Constants.INTENT_DATA_URL));
    }

    /**
     * The order of the adapter's data matters, since the assertions compare lists of ids.
     */
    private static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (Object report : items(list)) {
            ids.add(((HomeWeekReportBean) report).getWeekllyPublicationId());
        }
        return ids;
    }
}
