/*
 * Starts StampActivity with no extras, checks its title, then taps apply and inspects the Intent
 * that StandIn.nextScreen returns. That Intent must target WebActivity and carry the new-request
 * page URL and the title 发起用印申请 in the Constants extras.
 */
package com.velnotia.dayrecord.stamp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;
import com.velnotia.dayrecord.databinding.ui.web.WebActivity;
import com.velnotia.dayrecord.main.OldShell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 用印 (code 102) tells how a stamp is applied for and opens the flow centre's new-request page. */
@RunWith(RobolectricTestRunner.class)
public class StampJobTest {

    @Test
    public void applyingOpensTheNewRequestPage() throws Exception {
        StampActivity stamp = OldShell.start(StampActivity.class, null);
        assertEquals("用印", PersonalSteps.text(stamp, R.id.topbar_title));

        stamp.findViewById(R.id.btn_stamp_apply).performClick();
        Intent page = StandIn.nextScreen(stamp);
        // The target is compared by class name, taken from the Intent's component.
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://portal.example/flowCenter/flowNew", page.getStringExtra(Constants.INTENT_DATA_URL));
        assertEquals("发起用印申请", page.getStringExtra(Constants.INTENT_DATA_TITLE));
    }
}
