/*
 * Checks that Gson, reading server-style JSON into the bean classes, yields display strings:
 * amounts grouped by thousands, ratios as percentages and epoch-millisecond values as dates. It
 * also checks that a bean written back out and read again keeps the same text. Each test parses a
 * literal JSON string with the one shared Gson instance and compares a getter's result.
 */
package com.velnotia.dayrecord.databinding.common;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.velnotia.dayrecord.databinding.bean.HomeWeekReportBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.BookDepositBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.BossDoBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.LossBean;
import com.velnotia.dayrecord.databinding.bean.message.MessageSalarySheet;

import org.junit.Test;

/** The server sends numbers and epoch-ms dates; the beans' adapters turn them into the texts the screens show. */
public class JsonAdaptersTest {

    /** 2026-03-05 12:00 UTC: the same day in every time zone within eleven hours of UTC. */
    private static final long MARCH_5 = 1772712000000L;

    private final Gson gson = new Gson();

    @Test
    public void numbersAreFormattedForDisplay() {
        LossBean loss = gson.fromJson("{\"incoAmt\":-1000,\"profitRatio\":0.1234}", LossBean.class);
        assertEquals("-1,000", loss.getIncoAmt());
        // The ratio 0.1234 is expected as 12.34: times 100, two decimals and a percent sign.
        assertEquals("12.34%", loss.getProfitRatio());

        MessageSalarySheet slip = gson.fromJson("{\"bonus\":8500}", MessageSalarySheet.class);
        assertEquals("8,500.00", slip.getBonus());

        BookDepositBean deposit = gson.fromJson("{\"total\":123456789}", BookDepositBean.class);
        // Unlike the bonus, whose 8500 keeps its value and gains .00, this total is expected as
        // 123456789 / 10,000 = 12,345.6789, rounded to two places.
        assertEquals("12,345.68", deposit.getTotal());
    }

    @Test
    public void epochMillisAreShownAsDates() {
        BossDoBean item = gson.fromJson("{\"endDate\":" + MARCH_5 + "}", BossDoBean.class);
        assertEquals("2026-03-05", item.getEndDate());

        HomeWeekReportBean report = gson.fromJson("{\"date\":" + MARCH_5 + "}", HomeWeekReportBean.class);
        // The same instant as endDate above, but this bean expects month and day with Chinese
        // units instead of an ISO date.
        assertEquals("03月05日", report.getDate());
    }

    @Test
    public void displayTextSurvivesAWriteAndReadBack() {
        BookDepositBean deposit = gson.fromJson("{\"total\":123456789}", BookDepositBean.class);
        // Passes when reading the written form gives the same display text that reading the raw
        // number gave.
        BookDepositBean again = gson.fromJson(gson.toJson(deposit), BookDepositBean.class);
        assertEquals("12,345.68", again.getTotal());
    }
}
