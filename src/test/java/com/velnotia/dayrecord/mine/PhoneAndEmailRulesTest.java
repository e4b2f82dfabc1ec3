package com.velnotia.dayrecord.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules of changing the phone and the e-mail: the screen accepts only a mainland mobile
 * number (13x, 15x but 154, 17x, 18x) and a well-formed address and sends nothing otherwise; the
 * servlet takes the change only with the user's current password.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneAndEmailRulesTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @After
    public void closeScreens() {
        PersonalSteps.closeScreens();
    }

    @Test
    public void badNumbersAndAddressesAreRefusedAndAStalePasswordChangesNothing() throws Exception {
        JsonObject state = PersonalSteps.liveState(standIn);
        JsonObject lina = PersonalSteps.record(state, "users", "userId", "1002");
        MainActivity main = StandIn.logIn("lina", "Lina@2024");
        View me = PersonalSteps.tab(main, 3, "我的");
        me.findViewById(R.id.relative_user_base).performClick();
        MyInfoActivity profile = PersonalSteps.open(PersonalSteps.started(main), MyInfoActivity.class).get();

        profile.findViewById(R.id.relative_change_phone).performClick();
        ChangePhoneOrEmailActivity phone = PersonalSteps.open(PersonalSteps.started(profile), ChangePhoneOrEmailActivity.class).get();
        EditText field = phone.findViewById(R.id.edit_phone);
        // it starts from her number, so the clear button shows
        assertEquals(View.VISIBLE, phone.findViewById(R.id.img_clear).getVisibility());
        for (String bad : new String[]{"1391234567", "139123456789", "15412345678", "14912345678", "23912345678"}) {
            refused(phone, bad, "手机号输入不正确！");
        }
        assertEquals(View.VISIBLE, phone.findViewById(R.id.img_clear).getVisibility());
        phone.findViewById(R.id.img_clear).performClick();
        assertEquals("", field.getText().toString());
        assertEquals("13900002002", lina.get("mobileNo").getAsString());

        profile.findViewById(R.id.relative_change_email).performClick();
        ChangePhoneOrEmailActivity email = PersonalSteps.open(PersonalSteps.started(profile), ChangePhoneOrEmailActivity.class).get();
        for (String bad : new String[]{"lina.velnotia.example", "lina@velnotia", "li na@velnotia.example", "@velnotia.example"}) {
            refused(email, bad, "邮箱格式不正确！");
        }
        assertEquals("lina@velnotia.example", lina.get("email").getAsString());

        // her password was changed on another device: the servlet refuses and nothing changes
        lina.addProperty("password", "Lina@2025");
        ProfileJobTest.submit(email, "li.na@velnotia.example", "确定修改邮箱吗？");
        assertEquals("密码错误，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(email.isFinishing());
        assertEquals("lina@velnotia.example", lina.get("email").getAsString());
        assertFalse("li.na@velnotia.example".equals(RP.user_info.user_email));
    }

    /** Types the value and presses submit: the screen only says why, asks nothing and sends nothing. */
    private static void refused(ChangePhoneOrEmailActivity screen, String value, String why) throws InterruptedException {
        ShadowAlertDialog.reset();
        ((EditText) screen.findViewById(R.id.edit_phone)).setText(value);
        screen.findViewById(R.id.topbar_btn_right).performClick();
        StandIn.settle();
        assertEquals(value, why, ShadowToast.getTextOfLatestToast());
        assertNull(value, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(screen.isFinishing());
    }
}
