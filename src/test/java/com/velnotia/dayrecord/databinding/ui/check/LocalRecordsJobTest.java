package com.velnotia.dayrecord.databinding.ui.check;

import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.PEOPLES_SQUARE_LAT;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.PEOPLES_SQUARE_LON;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.phoneAt;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.text;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.topRight;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.utils.PreferenceUtil;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Job 20: the punches saved on the phone. Home ▸ tile 102004 ▸ 本地打卡记录 in the header ▸
 * LocalCheckListActivity, which reads this month's encrypted copies that job 13 saved.
 *
 * Unsettled: NormalCheckActivity encrypts with the key "AES_KEY_PLACEHOLDER" and this screen
 * decrypts with "YOUR_AES_KEY" (both placeholders for a key not in the sources), so the screen
 * cannot read the copies and lists none. The test checks what does not hang on the key: the screen,
 * its month and the copies it reads.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalRecordsJobTest {

    @Rule(order = -2)
    public final TestRule notAroundMidnight = AttendanceSteps.notAroundMidnight();

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void theMonthsLocalCopiesOfMyPunchesAreWhatTheScreenReads() throws Exception {
        phoneAt(PEOPLES_SQUARE_LAT, PEOPLES_SQUARE_LON);
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");
        String month = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM"));
        int keptBefore = new JSONArray(PreferenceUtil.getInstance().get("check_list" + month)).length();
        AttendanceSteps.punch(main, 0);
        AttendanceSteps.punch(main, 0);

        Activity mine = AttendanceSteps.openTile(main, 102004);
        View header = AttendanceSteps.row(mine.findViewById(R.id.rv_check), 0);
        assertEquals("本地打卡记录", text(header, R.id.tv_date_name));
        header.findViewById(R.id.tv_date_name).performClick();
        Activity local = StandIn.open(StandIn.nextScreen(mine));
        assertEquals(LocalCheckListActivity.class, local.getClass());
        assertEquals("本地打卡记录", text(local.getWindow().getDecorView(), R.id.topbar_title));
        assertEquals(month, topRight(local).getText().toString());

        // The month the screen shows keys the copies: one more per punch, none in plain text.
        JSONArray copies = new JSONArray(PreferenceUtil.getInstance().get("check_list" + month));
        assertEquals(keptBefore + 2, copies.length());
        for (int i = keptBefore; i < copies.length(); i++) {
            assertFalse(copies.getString(i).contains("张伟"));
        }
    }
}
