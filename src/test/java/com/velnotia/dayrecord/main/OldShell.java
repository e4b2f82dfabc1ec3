package com.velnotia.dayrecord.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;
import com.velnotia.dayrecord.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Steps of the old shell's and the old modules' tests: the old login screen, starting a module's
 * screen by explicit intent, waiting for replies, rows, the app's dialogs and clicks by text.
 */
public final class OldShell {

    private OldShell() {
    }

    /** Logs in on the old login screen (login_login) and opens the old main screen it starts. */
    public static MainActivity logIn(String name, String password) throws Exception {
        return (MainActivity) StandIn.open(next(pressLogin(name, password)));
    }

    /**
     * Logs in on the old login screen (login_login), which keeps the user in RP.user_info and the
     * session cookie for the old servers, and leaves the old main screen it starts unopened: the
     * old modules' tests then start their screen by explicit intent.
     */
    public static void signIn(String name, String password) throws Exception {
        assertEquals("the old login of " + name, MainActivity.class.getName(),
                next(pressLogin(name, password)).getComponent().getClassName());
    }

    /** Opens the old login screen, types the name and password and presses login. */
    public static LoginActivity pressLogin(String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.form_login_username)).setText(name);
        ((TextView) login.findViewById(R.id.form_login_pwd)).setText(password);
        login.findViewById(R.id.form_login_btn).performClick();
        return login;
    }

    /** The old main screen's page of this type (the pager creates a page when its tab or a neighbour is shown). */
    public static <T> T page(MainActivity main, Class<T> type) {
        for (Object fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + main.getSupportFragmentManager().getFragments());
    }

    /** Starts the screen by explicit intent with these extras, as Android does, and lets it load. */
    public static <T extends Activity> T start(Class<T> type, Intent extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return open(type, intent);
    }

    /** Opens the screen that an intent names (create, start, resume) and lets it load. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        assertNotNull("a next screen", intent);
        return type.cast(StandIn.open(intent));
    }

    /** Runs the main looper until the condition holds (replies come back on other threads). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            StandIn.settle();
        }
        throw new AssertionError("the screen did not get there");
    }

    /**
     * The screen that the activity started last once the replies under way have come in, waiting
     * for one (Robolectric hands started screens back newest first).
     */
    public static Intent next(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        StandIn.settle();
        until(() -> (next[0] = StandIn.nextScreen(activity)) != null);
        return next[0];
    }

    /** The view of a list's row, laid out on a tall screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 4, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920 * 4);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** The text of the app's dialog (MyDialog) that is showing, its message or else its title, after which its 确定 is pressed. */
    public static String confirm() throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", dialog);
        TextView message = dialog.findViewById(R.id.my_dialog_message);
        TextView title = dialog.findViewById(R.id.my_dialog_title);
        String text = message.getVisibility() == View.VISIBLE ? message.getText().toString() : title.getText().toString();
        dialog.findViewById(R.id.my_dialog_positive).performClick();
        StandIn.settle();
        return text;
    }

    /** Clicks the visible text view with this text under the view. */
    public static void click(View view, String text) {
        View found = find(view, text);
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" in " + PersonalSteps.texts(view));
        }
        found.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
