/*
 * Logs in through StandIn, opens the Me tab and confirms the exit dialog. It then checks that the
 * main screen finishes and starts NewLoginActivity, that RP.user_info.hadlogin is cleared, and
 * that the application's spUserInfo preferences hold no login flag and no token. Calling
 * NKApplication.onCreate again reloads the login from those preferences, so a freshly built
 * MainActivity sends the user straight back to the login screen.
 */
package com.velnotia.dayrecord.databinding.ui.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.NKApplication;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.databinding.ui.login.NewLoginActivity;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Logging out from the Me tab returns to login, clears the stored login, and a new start asks again. */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void exitFromTheMeTabLogsOutForGood() throws Exception {
        Activity main = StandIn.logIn("lina", "Lina@2024");
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        // Settling lets the tab switch show the Me page before its logout button is looked up.
        StandIn.settle();

        main.findViewById(R.id.btn_login_off).performClick();
        // The confirmation is the latest dialog shown; tv_sure is its confirm button.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定退出吗？", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        confirm.findViewById(R.id.tv_sure).performClick();
        StandIn.settle();

        assertEquals(NewLoginActivity.class.getName(), StandIn.nextScreen(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(RP.user_info.hadlogin);
        SharedPreferences stored = NKApplication.getInstance().spUserInfo;
        assertFalse(stored.getBoolean(RP.user_info.key_hadlogin, false));
        // With an empty default, this check passes whether the token key was removed or set to an
        // empty string.
        assertEquals("", stored.getString("token", ""));

        // A new start: the application reads the stored login again, then the launcher runs.
        NKApplication.getInstance().onCreate();
        // setup runs create, start and resume, so the launcher's login check has already started
        // the next screen when nextScreen reads it.
        Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(NewLoginActivity.class.getName(), StandIn.nextScreen(launcher).getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }
}
