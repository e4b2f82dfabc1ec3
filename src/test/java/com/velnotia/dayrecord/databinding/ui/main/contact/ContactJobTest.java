/*
 * Logs in as lina, opens the third bottom tab, 通讯录, and scans the contact list to find 张伟 while
 * checking that 吴昊 is absent. It then opens his card, checks the fields, and checks the dial and
 * SMS intents started by the card's two buttons.
 */
package com.velnotia.dayrecord.databinding.ui.main.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.bean.ContactBean;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The contacts tab: everyone still employed; a colleague's card dials or texts them. */
@RunWith(RobolectricTestRunner.class)
public class ContactJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    /**
     * JUnit runs this after the test whether it passes or fails, so screens left open by a failed
     * run do not leak into the next test.
     */
    @After
    public void closeScreens() {
        PersonalSteps.closeScreens();
    }

    @Test
    public void linaFindsZhangWeiAndCallsAndTextsHim() throws Exception {
        MainActivity main = StandIn.logIn("lina", "Lina@2024");
        View contacts = PersonalSteps.tab(main, 2, "通讯录");
        assertEquals("通讯录", PersonalSteps.text(contacts, R.id.topbar_title));
        RecyclerView list = contacts.findViewById(R.id.sortlist);
        List<ContactBean> people = PersonalSteps.items(list);
        // zhangwei stays -1 if no 张伟 is listed; the loop keeps the last match, so a repeated name
        // would select the later row.
        int zhangwei = -1;
        for (int i = 0; i < people.size(); i++) {
            assertFalse("a colleague who has left is listed", "吴昊".equals(people.get(i).getStaffName()));
            if ("张伟".equals(people.get(i).getStaffName())) {
                zhangwei = i;
            }
        }
        List<String> row = PersonalSteps.texts(PersonalSteps.row(list, zhangwei));
        // The row's texts must include the lone surname 张, the full name and the department, in
        // any order and alongside other texts; the list's toString serves as the failure message.
        assertTrue(row.toString(), row.containsAll(Arrays.asList("张", "张伟", "总部信息技术部")));

        PersonalSteps.clickRow(list, zhangwei);
        // The tap starts a new activity instead of changing the tab, so the card is opened from
        // the intent that the main screen started.
        ContactInfoActivity card = PersonalSteps.open(PersonalSteps.started(main), ContactInfoActivity.class).get();
        assertEquals("张伟", PersonalSteps.text(card, R.id.dx_name));
        assertEquals("总部信息技术部", PersonalSteps.text(card, R.id.dx_job_country));
        assertEquals("部门经理", PersonalSteps.text(card, R.id.dx_job_name));
        assertEquals("13800001001", PersonalSteps.text(card, R.id.dx_job_phone));
        assertEquals("IT-M01", PersonalSteps.text(card, R.id.dx_job_email));

        // ACTION_DIAL with a tel: URI only opens the dialer and places no call, and ACTION_SENDTO
        // with smsto: targets a messaging app; both use the card's phone number 13800001001.
        card.findViewById(R.id.img_call).performClick();
        Intent dial = PersonalSteps.started(card);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800001001", dial.getDataString());
        card.findViewById(R.id.img_sendmsg).performClick();
        Intent sms = PersonalSteps.started(card);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800001001", sms.getDataString());
    }
}
