/*
 * Checks the cockpit row beans and one paged table. The first test parses server-shaped JSON
 * straight into each bean and asserts the cell text its getters derive: grouped thousands, two
 * decimals, percentages, calendar and staff tags, status labels and button captions. The second
 * adds won bids to the StandIn.Server data before logging in. It then opens the won-bids tile and
 * reads the table through CockpitScreens before and after scrolling to its end, covering page
 * size, row numbering and the footer shown after a short page.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter;

import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.bean.cockpit.BookDepositBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.BookDepositInfoTypeDeptBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.BookDepositInfoTypeProvBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.BossDoBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.CoreBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.DataSumBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.PeopleBirthdayBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.PeopleLessFullRate;
import com.velnotia.dayrecord.databinding.bean.cockpit.PeopleLessHrPlan;
import com.velnotia.dayrecord.databinding.bean.cockpit.PeopleLessStaffTotal;
import com.velnotia.dayrecord.databinding.bean.cockpit.TodoBean;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

/** The rules the cockpit tables rest on: how a row bean fills its cells from the server's fields, and how a table pages. */
@RunWith(RobolectricTestRunner.class)
public class TableRulesTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    /**
     * No type adapters are registered, so each bean's fields are filled by name from the JSON keys
     * and every cell text comes from the bean's own getters.
     */
    private final Gson gson = new Gson();

    @Test
    public void rowBeansFillTheirCellsFromTheServersFields() {
        // With only these four fields given, total1 "1919" is grouped to "1,919", staffShortage
        // "7" passes through to the fourth cell and the fifth cell falls back to "-".
        PeopleLessHrPlan plan = gson.fromJson("{\"instName\":\"华北交付中心\",\"total1\":\"1919\",\"staffIn\":\"12\","
                + "\"staffShortage\":\"7\"}", PeopleLessHrPlan.class);
        assertEquals("1,919", plan.getSecond());
        assertEquals("7", plan.getForth());
        assertEquals("-", plan.getFifth());
        // The rate bean pads total1 to two decimals ("16" becomes "16.00") and scales fullRate by
        // 100: 0.5625 gives 56.25, then a percent sign.
        PeopleLessFullRate rate = gson.fromJson("{\"total1\":\"16\",\"staffIn\":\"9\",\"fullRate\":\"0.5625\"}", PeopleLessFullRate.class);
        assertEquals("16.00", rate.getSecond());
        assertEquals("56.25%", rate.getForth());
        // Here entry passes through unformatted, while leaverate 0.0714 is scaled the same way to
        // "7.14%".
        PeopleLessStaffTotal total = gson.fromJson("{\"entry\":\"14\",\"leave\":\"1\",\"leaverate\":\"0.0714\"}", PeopleLessStaffTotal.class);
        assertEquals("14", total.getSecond());
        assertEquals("7.14%", total.getForth());

        // caleType "moon" adds the lunar tag after the date and staffType "CORESTAFF" adds the
        // core tag after the name; the mobile number reaches the fifth cell unchanged.
        PeopleBirthdayBean birthday = gson.fromJson("{\"birthday\":\"03-12\",\"caleType\":\"moon\",\"staffName\":\"赵娜\","
                + "\"staffType\":\"CORESTAFF\",\"mobileNo\":\"13800130005\"}", PeopleBirthdayBean.class);
        assertEquals("03-12(阴历)", birthday.getFirst());
        assertEquals("赵娜(核心)", birthday.getThird());
        assertEquals("13800130005", birthday.getFifth());

        // Year rows open their breakdown; the total row does not.
        assertTrue(gson.fromJson("{\"year\":\"2025\"}", BookDepositBean.class).getShowGo());
        assertFalse(gson.fromJson("{\"year\":\"合计\"}", BookDepositBean.class).getShowGo());
        // The sales bean decides by category name: the grand-total name hides the arrow, an
        // ordinary category shows it.
        assertFalse(gson.fromJson("{\"cateName\":\"销售总计\"}", DataSumBean.class).getShowGo());
        assertTrue(gson.fromJson("{\"cateName\":\"银行\"}", DataSumBean.class).getShowGo());
        // The department rows show IT before BPO, the province rows BPO before IT.
        String amounts = "{\"it\":1560000,\"bpo\":786000,\"total\":2346000}";
        // Both beans read the same JSON and divide by 10,000 with two decimals; the department
        // bean's second cell takes it (1560000 gives 156.00), the province bean's takes bpo
        // (786000 gives 78.60).
        assertEquals("156.00", gson.fromJson(amounts, BookDepositInfoTypeDeptBean.class).getSecond());
        assertEquals("78.60", gson.fromJson(amounts, BookDepositInfoTypeProvBean.class).getSecond());

        // Midnight in the system zone, so formatting these epoch millis back in that zone yields
        // the same calendar day whatever zone the test runs in.
        long may20 = LocalDate.of(2026, 5, 20).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        TodoBean todo = gson.fromJson("{\"name\":\"资质借用\",\"impStatus\":\"importantAndUrgent\",\"instName\":\"华北交付中心\","
                + "\"expectSubmitDate\":" + may20 + "}", TodoBean.class);
        assertEquals("重要且紧急", todo.getSecond());
        assertEquals("2026-05-20", todo.getFifth());

        // The status sets both the label and the two button captions: a draft offers edit and
        // delete, while "lssued" reads as issued and offers detail and close.
        BossDoBean draft = gson.fromJson("{\"assignStatus\":\"draft\",\"impStatus\":\"urgent\"}", BossDoBean.class);
        assertEquals("草稿", draft.getAssignStatus());
        assertEquals("紧急", draft.getImpStatus());
        assertEquals("编辑", draft.getLeft());
        assertEquals("删除", draft.getRight());
        BossDoBean issued = gson.fromJson("{\"assignStatus\":\"lssued\"}", BossDoBean.class);
        assertEquals("已下发", issued.getAssignStatus());
        assertEquals("详情", issued.getLeft());
        assertEquals("关闭", issued.getRight());
        assertTrue(gson.fromJson("{\"assignStatus\":\"close\"}", BossDoBean.class).getClose());

        // getSecond joins the vipPerCust names with a comma and no space; with the key absent it
        // returns an empty string, so such a customer shows a blank cell.
        CoreBean customer = gson.fromJson("{\"name\":\"江南保险\",\"vipPerCust\":[{\"name\":\"林静\"},{\"name\":\"何伟\"}]}", CoreBean.class);
        assertEquals("江南保险", customer.getFirst());
        assertEquals("林静,何伟", customer.getSecond());
        assertEquals("", gson.fromJson("{\"name\":\"海滨保险\"}", CoreBean.class).getSecond());
    }

    @Test
    public void pagedTablesNumberTheirRowsAndStopAfterAShortPage() throws Exception {
        // 28 won bids: a first page of 20, then a short page of 8 once the list is scrolled to its end.
        standIn.restartWith(seed -> {
            // The seed already holds won bids in cockpitProjects; these 23 bring the won total to
            // 28, one page of 20 plus a short one of 8.
            JsonArray projects = seed.getAsJsonArray("cockpitProjects");
            for (int i = 1; i <= 23; i++) {
                JsonObject bid = new JsonObject();
                bid.addProperty("projId", "PW" + i);
                bid.addProperty("projName", "历史中标项目" + i);
                bid.addProperty("projType", "银行");
                bid.addProperty("deptId", "201");
                bid.addProperty("bidResult", "won");
                // plusDays(i) gives PW1 the earliest of these dates, and PW1 is the bid expected
                // in row 28.
                bid.addProperty("bidDate", LocalDate.of(2023, 1, 1).plusDays(i).toString());
                projects.add(bid);
            }
        });
        Activity won = CockpitScreens.openTile(CockpitScreens.logIn(), 101007);
        List<List<String>> first = rows(won);
        assertEquals(20, first.size());
        assertEquals("1", first.get(0).get(0));
        assertEquals("20", first.get(19).get(0));

        // rows() forced a 20000-pixel layout; a new layout pass is requested and the looper idled,
        // then the oversized scroll reaches the list's end, which asks for the next page.
        RecyclerView list = won.findViewById(R.id.recycler_view);
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.scrollBy(0, 100000);
        StandIn.settle();
        List<List<String>> all = rows(won);
        assertEquals(28, all.size());
        assertEquals(List.of("28", "2023-01-02", "历史中标项目1", ""), all.get(27));
        TextView footer = footer(won);
        // The page of 8, shorter than 20, ends paging: the footer shows the no-more-data text and
        // stays visible.
        assertEquals("没有更多数据了", footer.getText().toString());
        assertEquals(View.VISIBLE, footer.getVisibility());
    }

    /** The refresh layout's load-more footer: its last child. */
    private static TextView footer(Activity screen) {
        // Depends on the refresh layout holding its footer as the last child; a child added after
        // it would break the TextView cast.
        android.view.ViewGroup refresh = screen.findViewById(R.id.refresh_layout);
        return (TextView) refresh.getChildAt(refresh.getChildCount() - 1);
    }
}
