package com.velnotia.dayrecord;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velnotia.dayrecord.common_utils.DialogSupport;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.databinding.common.GlobalParams;
import com.velnotia.dayrecord.databinding.network.ServerSetting;
import com.velnotia.dayrecord.databinding.ui.login.NewLoginActivity;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Consumer;

import server.StandInServer;

/** Test support: the server stand-in on a free port with the app pointed at it, and the main looper run. */
public final class StandIn {

    public static final Path SEED = Paths.get("stubs/server/seed.json");

    private StandIn() {
    }

    /**
     * The stand-in for one test, as a JUnit rule: started on the seed before the test and
     * stopped after it, so no state leaks from one test into the next.
     */
    public static final class Server extends ExternalResource {

        private StandInServer server;
        private JsonObject seed;

        @Override
        protected void before() throws Exception {
            seed = StandInServer.readSeed(SEED);
            server = start(seed);
        }

        @Override
        protected void after() {
            stop(server);
            // The old screens share one static loading dialog; a test's screens must not hand it on
            // to the next test, whose window manager is new.
            DialogSupport.destroy();
            // OkHttpUtils drops a request whose twin it still counts as under way; one that a closed
            // screen left unanswered stays in its static table, which an app's restart would empty.
            forgetPendingRequests();
            // An upgrade put off with 取消 is offered again at the app's next start.
            GlobalParams.hasShowUpdate = false;
        }

        /** Starts a new stand-in on the same seed: it knows none of the tokens the old one gave out. */
        public void restart() throws Exception {
            server.stop();
            server = start(seed);
        }

        /** Starts a new stand-in on the seed as changed by the edit. */
        public void restartWith(Consumer<JsonObject> edit) throws Exception {
            edit.accept(seed);
            restart();
        }
    }

    /** Starts a stand-in with the given seed and points every server address of the app at it. */
    public static StandInServer start(JsonObject seed) throws Exception {
        StandInServer server = new StandInServer();
        int port = server.start(0, seed);
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + port);
        return server;
    }

    private static void forgetPendingRequests() {
        try {
            java.lang.reflect.Field pending = OkHttpUtils.class.getDeclaredField("requestMap");
            pending.setAccessible(true);
            ((java.util.Map<?, ?>) pending.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stops the stand-in and gives the app back the addresses that the code names. */
    public static void stop(StandInServer server) {
        server.stop();
        System.clearProperty(ServerSetting.PROPERTY);
    }

    /**
     * Opens the login screen, types the name and password and presses login, then runs the main
     * looper until the screen answers with a message or a next screen.
     */
    public static NewLoginActivity pressLogin(String name, String password) throws InterruptedException {
        ShadowToast.reset();
        NewLoginActivity login = typeAndPressLogin(name, password);
        for (int rounds = 0; rounds < 20 && ShadowToast.shownToastCount() == 0
                && shadowOf(login).peekNextStartedActivity() == null; rounds++) {
            settle();
        }
        return login;
    }

    /** Logs in on the login screen and opens the main screen that it starts. */
    public static MainActivity logIn(String name, String password) throws Exception {
        NewLoginActivity login = typeAndPressLogin(name, password);
        Intent next = null;
        for (int rounds = 0; rounds < 20 && next == null; rounds++) {
            settle();
            next = nextScreen(login);
        }
        return (MainActivity) open(next);
    }

    private static NewLoginActivity typeAndPressLogin(String name, String password) {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.form_login_username)).setText(name);
        ((TextView) login.findViewById(R.id.form_login_pwd)).setText(password);
        login.findViewById(R.id.form_login_btn).performClick();
        return login;
    }

    /** Runs the main looper while the app's requests come back from the stand-in. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity that the screen started by class (permission requests and the like are skipped), or null. */
    public static Intent nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** Opens the screen of the intent as Android would (create, start, resume) and lets it load. */
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }
}
