/*
 * Seeds staff birthdays relative to today, opens tile 101019, and checks which staff appear under
 * the 3, 7 and 10 day tabs. A row click leads to an SMS intent. The lunar case depends on today's
 * date, so the expected rows are built from the same computed day. When no suitable lunar day
 * falls in range, the test falls back to a solar birthday and leaves that row out. Only core and
 * middle-level staff are expected; E007, born today but ordinary, never appears.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.peoplebirthday;

import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.clickRow;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.dialog;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.dialogText;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.rows;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.selectTab;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.tabs;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.text;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.title;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.icu.util.ChineseCalendar;
import android.icu.util.TimeZone;
import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.List;

/** Core staff birthdays in the next 3, 7 and 10 days, solar or lunar; a row offers the greeting SMS. */
@RunWith(RobolectricTestRunner.class)
public class BirthdayJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void comingBirthdaysOfCoreStaffByRangeOpenTheSmsGreeting() throws Exception {
        LocalDate today = LocalDate.now();
        // 赵娜 keeps her birthday by the lunar calendar: born on the lunar day that falls 4 to 6 days
        // from now (inside a leap month no such day comes this year: then she keeps a solar one).
        LocalDate lunarDay = null;
        // The loop runs from day 6 down to day 4 and keeps the last plain day it sees, so the
        // nearest one wins. For example, if day 4 is in a leap month and day 5 is plain, day 5 is
        // chosen.
        for (int days = 6; days >= 4; days--) {
            lunarDay = plainLunarDay(today.plusDays(days)) ? today.plusDays(days) : lunarDay;
        }
        // Without a plain day, E005 gets a solar birthday 40 days out, past every tab. The birth
        // year is set in the past so only month and day matter.
        String lunarBirth = lunarDay == null ? today.plusDays(40).withYear(1980).toString() : bornOnLunarDayOf(lunarDay, 1980);
        boolean lunar = lunarDay != null;
        standIn.restartWith(seed -> {
            for (JsonElement element : seed.getAsJsonArray("cockpitStaff")) {
                JsonObject person = element.getAsJsonObject();
                String id = person.get("staffId").getAsString();
                // The default of 40 days out keeps every other staff member beyond the 10-day tab.
                LocalDate birthday = today.plusDays(40);
                if (id.equals("E004")) {
                    birthday = today.plusDays(1);       // 孟丽, 中层
                } else if (id.equals("E006")) {
                    birthday = today.plusDays(8);       // 姚敏, 核心
                } else if (id.equals("E007")) {
                    birthday = today;                   // 杜平, 普通: not a core staff member
                }
                // E005 takes the computed birth date; everyone else takes their day moved back to
                // an earlier year.
                person.addProperty("birthDate", id.equals("E005") ? lunarBirth : birthday.withYear(1986).toString());
                // Only in the fallback is E005 marked solar, so the screen reads the date as a
                // solar one.
                if (id.equals("E005") && !lunar) {
                    person.addProperty("caleType", "sun");
                }
            }
        });
        MainActivity main = CockpitScreens.logIn();
        Activity birthdays = CockpitScreens.openTile(main, 101019);
        assertEquals("员工生日", text(birthdays, R.id.topbar_title));
        assertEquals(Arrays.asList("3天", "7天", "10天"), tabs(birthdays));
        assertEquals(Arrays.asList("日期", "部门", "姓名", "职位"), title(birthdays));
        // A row reads month-day with a calendar marker, then department, name with rank, and post.
        List<String> mengLi = Arrays.asList(monthDay(today.plusDays(1)) + "(阳历)", "北京交付一部", "孟丽(中层)", "部门经理");
        List<String> zhaoNa = lunar ? Arrays.asList(monthDay(lunarDay) + "(阴历)", "北京交付一部", "赵娜(核心)", "项目经理") : null;
        List<String> yaoMin = Arrays.asList(monthDay(today.plusDays(8)) + "(阳历)", "北京交付一部", "姚敏(核心)", "项目经理");
        // The 3-day tab holds only E004 at day 1. E005, at days 4 to 6, needs the 7-day tab, and
        // E006, at day 8, needs the 10-day tab.
        assertEquals(Arrays.asList(mengLi), rows(birthdays));
        selectTab(birthdays, 1);
        assertEquals(lunar ? Arrays.asList(mengLi, zhaoNa) : Arrays.asList(mengLi), rows(birthdays));
        selectTab(birthdays, 2);
        assertEquals(lunar ? Arrays.asList(mengLi, zhaoNa, yaoMin) : Arrays.asList(mengLi, yaoMin), rows(birthdays));

        // A row offers the greeting; accepting opens the SMS app on the number with the text filled in.
        clickRow(birthdays, lunar ? 2 : 1);
        // The dialog title is the phone number the message will go to.
        assertEquals("13800130006", dialogText(R.id.tv_title));
        assertEquals("是否给《姚敏》发送生日短信?", dialogText(R.id.tv_message));
        // Confirming starts an ACTION_SENDTO intent to the number, with the greeting in the
        // sms_body extra.
        dialog().findViewById(R.id.tv_sure).performClick();
        Intent sms = shadowOf(birthdays).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("smsto:13800130006"), sms.getData());
        assertEquals("姚敏，生日快乐，工作辛苦了。值此生日之际感谢你为示例公司所付出的努力，同时也感谢你家人的奉献支持。",
                sms.getStringExtra("sms_body"));
    }

    /**
     * Formats month and day zero-padded, so month 3, day 5 gives "03-05".
     */
    private static String monthDay(LocalDate day) {
        return String.format("%02d-%02d", day.getMonthValue(), day.getDayOfMonth());
    }

    /** A day of a lunar month that every year has: not a leap month, not its 30th. */
    private static boolean plainLunarDay(LocalDate day) {
        // Using UTC on both sides puts the millis at that day's midnight, so the lunar fields
        // belong to the same calendar day whatever the JVM time zone is.
        ChineseCalendar lunar = new ChineseCalendar(TimeZone.getTimeZone("UTC"));
        lunar.setTimeInMillis(day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
        // Leap months and day 30 are excluded because the birth year may lack them, so such a day
        // could not be rebuilt there.
        return lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 0 && lunar.get(ChineseCalendar.DAY_OF_MONTH) < 30;
    }

    /** A solar date in that year whose lunar month and day are those of the given day. */
    private static String bornOnLunarDayOf(LocalDate day, int year) {
        ChineseCalendar lunar = new ChineseCalendar(TimeZone.getTimeZone("UTC"));
        lunar.setTimeInMillis(day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
        int month = lunar.get(ChineseCalendar.MONTH);
        int dayOfMonth = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        ChineseCalendar birth = new ChineseCalendar(TimeZone.getTimeZone("UTC"));
        // July 1 falls in the lunar year that began early in the same solar year, so EXTENDED_YEAR
        // names that lunar year. A day in its last months can still land in the next solar
        // January.
        birth.setTimeInMillis(LocalDate.of(year, 7, 1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
        int lunarYear = birth.get(ChineseCalendar.EXTENDED_YEAR);
        // clear() drops the fields left over from July 1, so only year, month, leap flag and day
        // decide the date, at midnight. The leap flag of 0 matches plainLunarDay's rule.
        birth.clear();
        birth.set(ChineseCalendar.EXTENDED_YEAR, lunarYear);
        birth.set(ChineseCalendar.MONTH, month);
        birth.set(ChineseCalendar.IS_LEAP_MONTH, 0);
        birth.set(ChineseCalendar.DAY_OF_MONTH, dayOfMonth);
        // The date is read back in UTC, as in plainLunarDay, and returned as an ISO date string
        // for the seed.
        return Instant.ofEpochMilli(birth.getTimeInMillis()).atZone(ZoneOffset.UTC).toLocalDate().toString();
    }
}
