/*
 * Checks the session rules against a StandIn.Server rule: an expired access token is refreshed
 * while the home screen loads, a 401 on a screen's request returns the user to NewLoginActivity,
 * and a forced logout posted on the EventBus shows a dialog whose confirm button clears the login.
 * The tests read the session through GlobalParams.user, GlobalParams.headers, RP.user_info and the
 * spUserInfo preferences, all process-wide, so each check looks at what the app left there after
 * its screens ran.
 */
package com.velnotia.dayrecord.databinding.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.velnotia.dayrecord.NKApplication;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.databinding.common.GlobalParams;
import com.velnotia.dayrecord.databinding.ui.login.NewLoginActivity;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.meeting.MeetingActivity;
import com.velnotia.dayrecord.message.UpdateMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

/** Staying signed in (token refresh), and being sent back to login on a 401 or a forced logout. */
@RunWith(RobolectricTestRunner.class)
public class StaySignedInJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void expiredTokenIsRefreshedAndTheNewOneIsUsed() throws Exception {
        // Tokens that live 4 s, so the stored one has expired when the home screen next opens.
        standIn.restartWith(seed -> seed.getAsJsonObject("settings").addProperty("accessTokenTtlMs", 4000));

        // Only the intent is taken here; the home screen is not opened yet, so its first requests
        // come after the token has expired.
        Intent toHome = StandIn.nextScreen(StandIn.pressLogin("zhangwei", "Zhang@2024"));
        String oldToken = GlobalParams.user.getAccessToken();
        String oldRefresh = GlobalParams.user.getRefreshToken();
        // Waits until 100 ms past the stored expiry; with a 4000 ms life that is about 4.1 s after
        // login, so the token is stale when home opens.
        while (System.currentTimeMillis() <= GlobalParams.user.getExpiration() + 100) {
            Thread.sleep(50);
        }

        // Opening home is the only step between the wait and the checks, so any refresh must
        // happen while it loads.
        Activity main = StandIn.open(toHome);

        String newToken = GlobalParams.user.getAccessToken();
        assertNotEquals(oldToken, newToken);
        assertNotEquals(oldRefresh, GlobalParams.user.getRefreshToken());
        assertTrue(GlobalParams.user.getExpiration() > System.currentTimeMillis());
        // The new token must reach both the request headers and the stored preferences, so later
        // requests and a later start both use it.
        assertEquals("Bearer " + newToken, GlobalParams.headers.get("Authorization"));
        assertEquals(newToken, NKApplication.getInstance().spUserInfo.getString("token", ""));
        // The home data came back with the new token (the stand-in refuses the old one with a 401).
        View home = ((MainActivity) main).getSupportFragmentManager().findFragmentByTag("工作").getView();
        assertEquals("3条", ((TextView) home.findViewById(R.id.tv_more_todo)).getText().toString());
        assertEquals("3", ((TextView) home.findViewById(R.id.tv_meeting_num)).getText().toString());
        // Nothing was started, so the refresh did not fall back to the login screen.
        assertNull(StandIn.nextScreen(main));
    }

    @Test
    public void a401OnAScreensRequestSendsTheUserBackToLogin() throws Exception {
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");
        // A new stand-in knows none of the tokens it did not hand out.
        standIn.restart();

        // The meeting screen's own request is the first one sent after the restart, so its 401 is
        // what the checks below see.
        View home = main.getSupportFragmentManager().findFragmentByTag("工作").getView();
        home.findViewById(R.id.rl_meeting).performClick();
        Intent meetings = StandIn.nextScreen(main);
        assertEquals(MeetingActivity.class.getName(), meetings.getComponent().getClassName());
        Activity meeting = StandIn.open(meetings);

        // The meeting screen, not main, must start login and finish itself, with the
        // result_auth_timeout string as the latest toast.
        Intent next = StandIn.nextScreen(meeting);
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(meeting.isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.result_auth_timeout),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forcedLogoutMessageShowsTheDialogAndConfirmGoesToLoginWithTheLoginCleared() throws Exception {
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");

        UpdateMessage message = new UpdateMessage();
        // Posting this UpdateMessage on the default EventBus delivers the logout notice, and
        // settle lets its subscribers show the dialog.
        message.setMydata("您的账号已在其他设备登录，如非本人操作建议修改密码");
        EventBus.getDefault().post(message);
        StandIn.settle();

        Dialog dialog = null;
        // Dialogs from other screens may still be listed, so the one kept is the last showing
        // dialog owned by main whose title matches.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            Context owner = shown.getContext();
            // A dialog's context can be a wrapper around the activity, so base contexts are
            // unwrapped until an Activity or a non-wrapper is reached.
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            TextView title = shown.findViewById(R.id.tv_title);
            if (shown.isShowing() && owner == main && title != null && "下线通知".equals(title.getText().toString())) {
                dialog = shown;
            }
        }
        assertNotNull("logout dialog", dialog);
        assertTrue(((TextView) dialog.findViewById(R.id.tv_message)).getText().toString().contains("如非本人操作建议修改密码"));
        dialog.findViewById(R.id.tv_sure).performClick();
        StandIn.settle();

        Intent next = StandIn.nextScreen(main);
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
        // The in-memory flag, the stored flag, the stored token and the global headers must all be
        // cleared, so no later request sends the old token.
        assertFalse(RP.user_info.hadlogin);
        SharedPreferences stored = NKApplication.getInstance().spUserInfo;
        assertFalse(stored.getBoolean(RP.user_info.key_hadlogin, false));
        assertEquals("", stored.getString("token", ""));
        assertTrue(GlobalParams.headers.isEmpty());
        // A new start shows the login screen again.
        Activity restart = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This check relies on the cleared preferences: with no stored login, the new MainActivity
        // must start NewLoginActivity.
        assertEquals(NewLoginActivity.class.getName(), StandIn.nextScreen(restart).getComponent().getClassName());
    }
}
