/*
 * Seeds two weeks of weekly reports into the rule's server, logs in and opens the weekly-report
 * tile, which shows one tab per core reporter; a tab label is marked " 未读" while its red dot is
 * visible. Selecting a tab loads that report's HTML into a WebView, and the test reads back the
 * last loaded data through Robolectric's shadow. A tab once selected loses its dot, and it stays
 * read when the tile is opened again. The 更多 action then takes a further report from a wheel and
 * adds it as a seventh tab.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.weekreport;

import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.chooseInWheel;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.selectTab;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The six core reporters' weekly reports and the other reports sent to the president; a report read once stays read. */
@RunWith(RobolectricTestRunner.class)
public class LeaderWeekReportJobTest {

    /**
     * restartWith on this rule replaces the served data before login, so the screen opens on the
     * reports built below.
     */
    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void coreReportersTabsShowTheirStateAndReadingOneIsKept() throws Exception {
        // The same reports last week and this week, so the screen shows them whichever week it opens on.
        standIn.restartWith(seed -> {
            // Each report is added for weekOffset -1 and 0 with ids such as "li" + -1 = "li-1" and
            // "li0", so the two copies never share an id.
            JsonArray reports = new JsonArray();
            for (int week = -1; week <= 0; week++) {
                reports.add(report("li" + week, "1002", week, "committed", "1001", false, "<p>华东交付中心：灾备演练完成。</p>"));
                // Only zhao's reports are built with read true, which puts the receiver in readBy,
                // so the 赵敏 tab never shows the unread mark.
                reports.add(report("zhao" + week, "1004", week, "committed", "1001", true, "<p>财务部：费用审核 132 笔。</p>"));
                // The draft status is why selecting the 刘洋 tab below loads an empty string.
                reports.add(report("liu" + week, "1005", week, "draft", "1001", false, "<p>待补充。</p>"));
                reports.add(report("yuan" + week, "1205", week, "committed", "1001", false, "<p>总经理办公室：季度会筹备。</p>"));
                reports.add(report("chen" + week, "1006", week, "committed", "1002", false, "<p>人力资源部：校招启动。</p>"));
                reports.add(report("zhou" + week, "1008", week, "committed", "1001", false, "<p>实施组：网点终端升级。</p>"));
            }
            seed.add("weeklyReports", reports);
        });
        MainActivity main = CockpitScreens.logIn();
        Activity reports = CockpitScreens.openTile(main, 101016);
        assertEquals("周报", text(reports, R.id.topbar_title));
        // 何丽 wrote nothing and 陈静's report went to someone else; 刘洋's is a draft.
        assertEquals(Arrays.asList("李娜 未读", "赵敏", "刘洋", "何丽", "赵远 未读", "陈静"), tabs(reports));
        // The first tab's report is already loaded on open, yet 李娜 still reads 未读: showing a
        // report on open does not mark it read, as the reopened screen below confirms.
        assertEquals("<p>华东交付中心：灾备演练完成。</p>", shown(reports));

        // Index 4 is 赵远, and selecting that tab loads his report and drops his dot at once, which
        // shows as the fifth label losing " 未读".
        selectTab(reports, 4);
        assertEquals("<p>总经理办公室：季度会筹备。</p>", shown(reports));
        assertEquals("赵远", tabs(reports).get(4));
        selectTab(reports, 2);
        // shown returns the last load, so "" proves the draft tab loaded empty content instead of
        // keeping 赵远's report on screen.
        assertEquals("", shown(reports));

        // Opened again: 赵远's report is read now, 李娜's (never selected) is not.
        Activity again = CockpitScreens.openTile(main, 101016);
        // The read mark on 赵远 survives opening the tile again, while 李娜, shown on open but never
        // selected, stays unread.
        assertEquals(Arrays.asList("李娜 未读", "赵敏", "刘洋", "何丽", "赵远", "陈静"), tabs(again));

        // 更多: the other reports of the week sent to the president open in an extra tab.
        assertEquals("更多", text(again, R.id.topbar_tv_right));
        // Clicking the top bar's right text opens a wheel, and choosing entry 0 adds 周婷's report
        // as tab index 6 and loads it at once.
        again.findViewById(R.id.topbar_tv_right).performClick();
        chooseInWheel(0);
        assertEquals("周婷", tabs(again).get(6));
        assertEquals("<p>实施组：网点终端升级。</p>", shown(again));
    }

    /**
     * Builds one report as JSON with a single receiver, no attachments and no copies; the name,
     * type, submit day and time are fixed, and only read decides whether readBy holds that
     * receiver.
     */
    private static JsonObject report(String id, String sender, int week, String status, String receiver, boolean read, String content) {
        JsonObject report = new JsonObject();
        report.addProperty("weekllyPublicationId", id);
        report.addProperty("senderId", sender);
        report.addProperty("name", "工作周报");
        report.addProperty("type", "workWeek");
        report.addProperty("status", status);
        report.addProperty("weekOffset", week);
        report.addProperty("submitDay", 1);
        report.addProperty("submitTime", "08:00");
        report.addProperty("content", content);
        report.add("enclosureAddrs", new JsonArray());
        JsonArray receivers = new JsonArray();
        receivers.add(receiver);
        report.add("receivers", receivers);
        report.add("copyRecs", new JsonArray());
        JsonArray readBy = new JsonArray();
        // When readBy stays empty, the report counts as unread for its receiver.
        if (read) {
            readBy.add(receiver);
        }
        report.add("readBy", readBy);
        return report;
    }

    /** Each tab as its name, followed by " 未读" while its red dot shows. */
    private static List<String> tabs(Activity screen) {
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab uses a custom view, so the name is read from its first child and the dot
            // from the visibility of tv_status.
            ViewGroup tab = (ViewGroup) tabs.getTabAt(i).getCustomView();
            String name = ((TextView) tab.getChildAt(0)).getText().toString();
            names.add(name + (tab.findViewById(R.id.tv_status).getVisibility() == View.VISIBLE ? " 未读" : ""));
        }
        return names;
    }

    /** The report text the web view shows. */
    private static String shown(Activity screen) {
        // Robolectric's WebView shadow records the last loadDataWithBaseURL call, and its data
        // field is the HTML string passed in, not what was rendered.
        return shadowOf((WebView) screen.findViewById(R.id.tv_week_report)).getLastLoadDataWithBaseURL().data;
    }
}
