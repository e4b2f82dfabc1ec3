/*
 * Drives the forced password change through real screens under Robolectric. A login with the
 * expired password starts ChangePasswordActivity instead of the main screen. fill types into the
 * three password fields and presses the change button. Each later login goes through StandIn to
 * check which password the server now accepts. After each press, awaitAnswer pumps the main looper
 * until a toast or a started activity appears, and fill resets the toasts first, so every
 * assertion reads only the answer to its own press.
 */
package com.velnotia.dayrecord.databinding.ui.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.databinding.ui.login.NewLoginActivity;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * An expired password (login answers 992003) opens ChangePasswordActivity, which resets it
 * through edm-auth/api/resetPassword; then the new password logs in and the old one doesn't.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordJobTest {

    /**
     * The StandIn.Server rule answers every login and reset request these tests send, so it must
     * be running before openChangePassword makes its first press.
     */
    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    /**
     * OLD and NEW each hold a digit, letters and a special character, so the rejections in the
     * second test come only from the inputs it builds for that purpose, such as the
     * all-alphanumeric abcdefgh1.
     */
    private static final String OLD = "Wang@2024";
    private static final String NEW = "Wang#2025x";

    /**
     * Each logIn call replaces this, so StandIn.nextScreen(login) always reads the screen started
     * by the latest login attempt.
     */
    private NewLoginActivity login;

    @Test
    public void expiredPasswordIsChangedThenOnlyTheNewOneLogsIn() throws Exception {
        Activity change = openChangePassword();

        fill(change, OLD, NEW, NEW);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Besides the toast, success is shown by the change screen finishing; the rejection test
        // asserts the opposite.
        assertTrue(change.isFinishing());

        logIn("wangqiang", OLD);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login starts no activity, so nextScreen gives null instead of an intent.
        assertNull(StandIn.nextScreen(login));

        logIn("wangqiang", NEW);
        assertEquals(MainActivity.class.getName(), StandIn.nextScreen(login).getComponent().getClassName());
        // hadlogin stays false after the expired login, as openChangePassword checks, and turns
        // true only once a normal login reaches MainActivity.
        assertTrue(RP.user_info.hadlogin);
        assertEquals("王强", RP.user_info.user_name2);
    }

    @Test
    public void rejectedChangesKeepTheScreenAndTheOldPassword() throws Exception {
        Activity change = openChangePassword();

        fill(change, "", NEW, NEW);
        assertEquals("旧密码不能为空", ShadowToast.getTextOfLatestToast());
        fill(change, OLD, "", "");
        assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());
        fill(change, OLD, "abcdefgh1", "abcdefgh1");
        assertEquals("请输入8-20位包含数字、字母、特殊字符(~!@#$%^&*._)的密码", ShadowToast.getTextOfLatestToast());
        fill(change, OLD, NEW, NEW + "y");
        assertEquals("两次新密码不一致", ShadowToast.getTextOfLatestToast());
        // A well-formed new pair with a wrong old password gets its own message. After all five
        // refusals the screen is still open.
        fill(change, "Wrong@2024", NEW, NEW);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());

        // Nothing was changed: the old password still answers "must change".
        logIn("wangqiang", OLD);
        assertEquals(ChangePasswordActivity.class.getName(), StandIn.nextScreen(login).getComponent().getClassName());
    }

    /** Logs wangqiang in with his expired password and opens the screen that the login starts. */
    private Activity openChangePassword() throws Exception {
        logIn("wangqiang", OLD);
        Intent next = StandIn.nextScreen(login);
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
        // The change screen gets the account from the userName extra, and the expired login must
        // not mark the user as logged in.
        assertEquals("wangqiang", next.getStringExtra("userName"));
        assertFalse(RP.user_info.hadlogin);
        // Robolectric records a started activity without creating it, so StandIn.open launches the
        // screen from the captured intent.
        Activity change = StandIn.open(next);
        assertFalse(change.isFinishing());
        return change;
    }

    private void logIn(String name, String password) throws InterruptedException {
        login = StandIn.pressLogin(name, password);
    }

    /** Runs the main looper until the screen has answered the press with a message or a next screen. */
    private static void awaitAnswer(Activity screen) throws InterruptedException {
        // The do-while settles at least once and at most 20 times. It stops early once a toast is
        // counted or the screen has started an activity. If neither happens, it returns silently
        // and leaves the failure to the caller's assertion.
        int rounds = 0;
        do {
            StandIn.settle();
        } while (++rounds < 20 && ShadowToast.shownToastCount() == 0
                && shadowOf(screen).peekNextStartedActivity() == null);
    }

    private static void fill(Activity change, String oldPassword, String newPassword, String again)
            throws InterruptedException {
        // A toast left over from the previous press would make shownToastCount nonzero and end
        // awaitAnswer before this press is answered.
        ShadowToast.reset();
        ((TextView) change.findViewById(R.id.ed_old_password)).setText(oldPassword);
        ((TextView) change.findViewById(R.id.ed_new_password)).setText(newPassword);
        ((TextView) change.findViewById(R.id.ed_new_password_again)).setText(again);
        change.findViewById(R.id.btn_change_password).performClick();
        awaitAnswer(change);
    }
}
