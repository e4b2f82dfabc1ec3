/*
 * Checks the Me tab's leave screen, which shows comp time and annual leave hours for the year
 * picked at the top right. The test reads the six decimal figures in screen order, first for this
 * year, then after picking the second wheel entry, which the "去年" label marks as last year. The
 * date range and the label change along with the figures. Each "left" figure is total minus used,
 * for example 18.0 - 4.0 = 14.0 and 80.0 - 24.0 = 56.0.
 */
package com.velnotia.dayrecord.databinding.ui.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;
import com.velnotia.dayrecord.databinding.views.WheelView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

/**
 * Annual leave and comp time (Me tab): this year's and last year's balance, the hours
 * taken and banked added up from the leave records of that year.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnualLeaveJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @After
    public void closeScreens() {
        PersonalSteps.closeScreens();
    }

    @Test
    public void zhangweiSeesThisYearsAndLastYearsBalance() throws Exception {
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");
        // Tab index 3 must carry the title "我的".
        View me = PersonalSteps.tab(main, 3, "我的");
        me.findViewById(R.id.relative_user_annu).performClick();
        AnnuActivity leave = PersonalSteps.open(PersonalSteps.started(main), AnnuActivity.class).get();
        assertEquals("年假与存休", PersonalSteps.text(leave, R.id.topbar_title));
        assertEquals("今年", PersonalSteps.text(leave, R.id.topbar_tv_right));
        int year = LocalDate.now().getYear();
        assertEquals(year + "-01-01～" + year + "-12-31", PersonalSteps.text(leave, R.id.tv_date));
        // comp time: 12 + 6 banked, 4 taken; annual leave: 80 a year, 8 + 16 taken
        assertEquals(Arrays.asList("18.0", "4.0", "14.0", "80.0", "24.0", "56.0"), hours(leave));

        leave.findViewById(R.id.topbar_tv_right).performClick();
        Dialog years = ShadowDialog.getLatestDialog();
        WheelView<?> wheel = PersonalSteps.find(years.getWindow().getDecorView(), WheelView.class);
        assertNotNull(wheel);
        // Position 1 of the year wheel; the label check below shows that it means last year.
        wheel.setSelectedItemPosition(1);
        clickText(years.getWindow().getDecorView(), "确定");
        // Lets the reload of the chosen year finish before its figures are read.
        StandIn.settle();
        assertEquals("去年", PersonalSteps.text(leave, R.id.topbar_tv_right));
        assertEquals((year - 1) + "-01-01～" + (year - 1) + "-12-31", PersonalSteps.text(leave, R.id.tv_date));
        // Last year: comp time 20 banked and 20 taken leaves 0.0; annual leave 80 less 72 taken
        // leaves 8.0.
        assertEquals(Arrays.asList("20.0", "20.0", "0.0", "80.0", "72.0", "8.0"), hours(leave));
    }

    /** The six figures in screen order: comp time total, used, left; annual leave total, used, left. */
    private static List<String> hours(AnnuActivity leave) {
        List<String> texts = PersonalSteps.texts(leave.findViewById(android.R.id.content));
        List<String> figures = new java.util.ArrayList<>();
        for (String text : texts) {
            // Only whole texts such as "18.0" match; the date range and labels fail the
            // full-string match, so they drop out.
            if (text.matches("-?\\d+\\.\\d+")) {
                figures.add(text);
            }
        }
        return figures;
    }

    private static void clickText(View root, String text) {
        // Every matching TextView in the tree is clicked, because the search does not stop at the
        // first match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
