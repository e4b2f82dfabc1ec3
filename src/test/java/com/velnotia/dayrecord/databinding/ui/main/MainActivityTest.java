/*
 * Starts MainActivity with no stored login, finds the first started intent that names a component,
 * and expects it to be NewLoginActivity with the launcher finishing. It then builds the login
 * screen from that same intent and checks that the name field, password field and login button are
 * shown.
 */
package com.velnotia.dayrecord.databinding.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ui.login.NewLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The launcher with no stored login sends the user to the login screen, which shows its fields. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startWithoutLoginOpensLoginScreen() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The screen first asks for its runtime permissions, then opens the login screen.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        // Intents without a component, like the permission request, are skipped until the explicit
        // one is reached.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(main.get()).getNextStartedActivity();
        }
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.get().isFinishing());

        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class, next).setup().get();
        EditText name = login.findViewById(R.id.form_login_username);
        EditText password = login.findViewById(R.id.form_login_pwd);
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals(View.VISIBLE, password.getVisibility());
        assertTrue(login.findViewById(R.id.form_login_btn).isShown());
    }
}
