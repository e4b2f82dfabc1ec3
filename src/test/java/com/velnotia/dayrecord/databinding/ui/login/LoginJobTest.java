/*
 * Drives NewLoginActivity through StandIn.pressLogin and checks what each login attempt leaves
 * behind: the RP.user_info fields, the spUserInfo preferences, the next started screen and the
 * latest toast. logIn stores the returned activity in the login field, so every assertion after it
 * inspects the screen from the most recent attempt. A successful login must start MainActivity and
 * finish the login screen, and a failed one must start nothing and leave hadlogin false.
 */
package com.velnotia.dayrecord.databinding.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.NKApplication;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Logging in on NewLoginActivity against the server stand-in (api/login, then edm-user/my/ex). */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    /**
     * Reassigned by each logIn call; in the empty-input loop each pass replaces it, so nextScreen
     * sees only that pass's screen.
     */
    private NewLoginActivity login;

    @Test
    public void seededUserIsStoredAndSeesTheFourTabs() throws Exception {
        logIn("zhangwei", "Zhang@2024");

        assertTrue(RP.user_info.hadlogin);
        assertEquals("张伟", RP.user_info.user_name2);
        // The code is matched with its surrounding quotes, so it must appear as a quoted entry and
        // not merely as part of a longer number.
        assertTrue(RP.user_info.permissions.contains("\"101019\""));
        SharedPreferences stored = NKApplication.getInstance().spUserInfo;
        assertTrue(stored.getBoolean(RP.user_info.key_hadlogin, false));
        assertEquals("zhangwei", stored.getString(RP.user_info.key_user_name, ""));
        assertEquals("张伟", stored.getString(RP.user_info.key_user_name2, ""));
        assertTrue(stored.getString(RP.user_info.key_user_permissions, "").contains("\"102002\""));

        // nextScreen gives the intent the screen started, or null when it started none, which the
        // failure tests rely on.
        Intent next = StandIn.nextScreen(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        Activity main = StandIn.open(next);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        String[] titles = {"工作", "消息", "通讯录", "我的"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            // Each tab has a custom view, so its title is read from that view's tv_title rather
            // than from the tab's own text.
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_title);
            assertEquals(titles[i], title.getText().toString());
        }
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        logIn("zhangwei", "wrong-password");

        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(StandIn.nextScreen(login));
        assertFalse(RP.user_info.hadlogin);
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyNameOrPasswordShowsTheAppsMessageAndOpensNothing() throws Exception {
        // The third name is blank but not empty, so the expected toast requires the name to be
        // trimmed before the emptiness check.
        String[][] cases = {{"", "Zhang@2024"}, {"zhangwei", ""}, {"  ", "Zhang@2024"}};
        for (String[] input : cases) {
            logIn(input[0], input[1]);

            assertEquals("用户名或密码不能为空！", ShadowToast.getTextOfLatestToast());
            assertNull(StandIn.nextScreen(login));
            assertFalse(RP.user_info.hadlogin);
        }
    }

    private void logIn(String name, String password) throws InterruptedException {
        login = StandIn.pressLogin(name, password);
    }
}
