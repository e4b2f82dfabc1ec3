/*
 * Checks that tile 101003 starts WebActivity, and that the page is loaded at the report URL with
 * the login's bearer token and shows the report title and the user's name. It also builds
 * MoneyReportActivity directly and checks its five yearly rows and how one of them expands into
 * region rows.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.moneyreport;

import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.clickRow;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.rows;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.tabs;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.text;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.common.GlobalParams;
import com.velnotia.dayrecord.databinding.network.ServerSetting;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens;
import com.velnotia.dayrecord.databinding.ui.web.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

/** The financial report, a web page opened from tile 101003; the native report screen nothing starts. */
@RunWith(RobolectricTestRunner.class)
public class FinanceReportJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void tileOpensTheReportPageWithTheLoginAndTheNativeScreenShowsItsTables() throws Exception {
        MainActivity main = CockpitScreens.logIn();
        // clickTile returns the started intent without opening it, so its target class can be
        // checked before StandIn.open launches it.
        Intent page = CockpitScreens.clickTile(main, 101003);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        Activity web = StandIn.open(page);
        assertEquals("财务报表", text(web, R.id.topbar_title));
        ShadowWebView view = shadowOf((WebView) web.findViewById(R.id.webView));
        // The expected URL goes through ServerSetting.rewrite, so the check holds whatever host
        // the setting points at.
        assertEquals(ServerSetting.rewrite("https://portal.example/cockpit/financeReport"), view.getLastLoadedUrl());
        // The Authorization header carries the current login's access token after a "Bearer "
        // prefix.
        assertEquals("Bearer " + GlobalParams.user.getAccessToken(), view.getLastAdditionalHttpHeaders().get("Authorization"));
        // The message of the assertion is the page itself, so a failure prints what was actually
        // shown.
        String shown = PersonalSteps.page(web);
        assertTrue(shown, shown.contains("<title>财务报表</title>") && shown.contains("张伟"));

        // MoneyReportActivity: reached by Android only; five yearly rows that open onto their regions.
        Activity report = Robolectric.buildActivity(MoneyReportActivity.class).setup().get();
        // Waits for the report data to arrive before the rows are read.
        StandIn.settle();
        assertEquals("财务报表", text(report, R.id.topbar_title));
        assertEquals(Arrays.asList("资产负债表", "现金流量表", "利润表"), tabs(report));
        assertEquals(Arrays.asList("年份", "BPO", "IT"), title(report));
        assertEquals(5, rows(report).size());
        assertEquals(Arrays.asList("2020年", "3000", "3000"), rows(report).get(0));
        // Clicking the first year adds its regions under it in the same list: 5 rows become 9, and
        // the region rows start at index 1.
        clickRow(report, 0);
        assertEquals(9, rows(report).size());
        assertEquals(Arrays.asList("东北", "100", "100"), rows(report).get(1));
    }
}
