package com.velnotia.dayrecord.databinding.ui.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velnotia.dayrecord.NKApplication;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.common_utils.SQLO;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.imageupload.bean.PicInfo;
import com.velnotia.dayrecord.main.bean.MainPageMenu;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Test steps of the personal jobs: tiles and tabs, opening screens, lists, dialogs and the stand-in's state. */
public final class PersonalSteps {

    /** The screens opened through open(), so that closeScreens() can close them after a test. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private PersonalSteps() {
    }

    /**
     * A new process: the app's static state gone (the picture database's handle too), then the
     * application starts, which reads the stored login and opens the database. Returns whether
     * the database opened (waits about two seconds at most).
     */
    public static boolean newProcess() throws InterruptedException {
        SQLO.close();
        NKApplication.getInstance().onCreate();
        for (int i = 0; i < 100; i++) {
            try {
                SQLO.select(PicInfo.class);
                return true;
            } catch (Exception notOpenYet) {
                Thread.sleep(20);
            }
        }
        return false;
    }

    /** Restarts the stand-in on its seed and returns the seed object, which it keeps as its live state. */
    public static JsonObject liveState(StandIn.Server standIn) throws Exception {
        JsonObject[] state = new JsonObject[1];
        standIn.restartWith(seed -> state[0] = seed);
        return state[0];
    }

    /** The record of a state array whose field has the value. */
    public static JsonObject record(JsonObject state, String array, String field, String value) {
        for (JsonElement element : state.getAsJsonArray(array)) {
            if (value.equals(element.getAsJsonObject().get(field).getAsString())) {
                return element.getAsJsonObject();
            }
        }
        fail("no " + array + " with " + field + " " + value);
        return null;
    }

    /** The values of a JSON array as strings. */
    public static List<String> strings(JsonArray array) {
        List<String> values = new ArrayList<>();
        for (JsonElement element : array) {
            values.add(element.getAsString());
        }
        return values;
    }

    /** Taps the home tile with this code (quick or common grid) and returns the screen it starts, not yet opened. */
    public static Intent tapTile(MainActivity main, int code) {
        View home = main.getSupportFragmentManager().findFragmentByTag("工作").getView();
        for (int list : new int[]{R.id.rv_quick, R.id.rv_common_use}) {
            RecyclerView grid = home.findViewById(list);
            BaseRecyclerAdapter<?, ?> adapter = (BaseRecyclerAdapter<?, ?>) grid.getAdapter();
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (((MainPageMenu) adapter.getData().get(i)).getId() == code) {
                    grid.findViewHolderForAdapterPosition(i).itemView.performClick();
                    Intent next = StandIn.nextScreen(main);
                    assertNotNull("tile " + code + " opens nothing", next);
                    return next;
                }
            }
        }
        fail("no tile " + code + " on the home screen");
        return null;
    }

    /** Selects a tab of the main screen (0 work, 1 messages, 2 contacts, 3 me) and returns its fragment's view. */
    public static View tab(MainActivity main, int position, String title) throws InterruptedException {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(position).select();
        StandIn.settle();
        return main.getSupportFragmentManager().findFragmentByTag(title).getView();
    }

    /** Opens the screen of the intent as Android would and lets it load; the controller drives it later. */
    public static <A extends Activity> ActivityController<A> open(Intent intent, Class<A> type) throws InterruptedException {
        assertNotNull("no screen started", intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        StandIn.settle();
        return controller;
    }

    /**
     * Closes (pauses, stops, destroys) the screens that open() opened and that are still alive,
     * as leaving the app would: the old screens keep a process-wide loading dialog until they are
     * paused, which must not reach the next test.
     */
    public static void closeScreens() {
        for (ActivityController<?> controller : OPENED) {
            Activity screen = controller.get();
            if (!screen.isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        OPENED.clear();
    }

    /** Comes back to a screen after another one on top of it has closed. */
    public static void comeBack(ActivityController<?> controller) throws InterruptedException {
        controller.pause().stop().restart().start().resume();
        StandIn.settle();
    }

    /** The next activity that the screen started, with or without a component; fails when none. */
    public static Intent started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the screen started nothing", next);
        return next;
    }

    /** Lays the list out on a tall screen and returns the row view at the adapter position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the row at the adapter position and lets the screen answer. */
    public static void clickRow(RecyclerView list, int position) throws InterruptedException {
        row(list, position).performClick();
        StandIn.settle();
    }

    /** The items of a list's adapter. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> items(RecyclerView list) {
        return (List<T>) ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The newest showing dialog that holds a view with this id, or null. */
    public static Dialog dialogWith(int id) {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                found = dialog;
            }
        }
        return found;
    }

    /** The first view of a type under a view, depth first, or null. */
    public static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page that a web screen's web view loads, fetched with the headers it sends. */
    public static String page(Activity screen) throws Exception {
        ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.webView));
        return new String(fetch(web.getLastLoadedUrl(), web.getLastAdditionalHttpHeaders()), StandardCharsets.UTF_8);
    }

    /** GETs an address (as a browser or image loader would) and returns the body; fails on another status than 200. */
    public static byte[] fetch(String address) throws Exception {
        return fetch(address, java.util.Collections.emptyMap());
    }

    /** The same with request headers, as a web view sends them. */
    public static byte[] fetch(String address, java.util.Map<String, String> headers) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        headers.forEach(connection::setRequestProperty);
        try {
            if (connection.getResponseCode() != 200) {
                fail(address + " answered " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return out.toByteArray();
            }
        } finally {
            connection.disconnect();
        }
    }
}
