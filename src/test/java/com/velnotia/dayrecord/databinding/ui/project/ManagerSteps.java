package com.velnotia.dayrecord.databinding.ui.project;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.bean.check.ProjectBean;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;

import org.robolectric.shadows.ShadowDialog;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Test steps of the manager's attendance jobs: the project list, a project's menu, a day's punches, the date picker. */
public final class ManagerSteps {

    private ManagerSteps() {
    }

    /** Replaces the user's seeded punches of the day by punches in P2024017's morning shift at the times ("HH:mm"). */
    static void punches(JsonObject seed, String userId, LocalDate day, String... times) {
        long offset = ChronoUnit.DAYS.between(LocalDate.now(), day);
        JsonArray clocks = seed.getAsJsonArray("signClocks");
        for (Iterator<JsonElement> it = clocks.iterator(); it.hasNext(); ) {
            JsonObject clock = it.next().getAsJsonObject();
            // the running stand-in has already turned the seed's day and at into time
            boolean onTheDay = clock.has("time")
                    ? Instant.ofEpochMilli(clock.get("time").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate().equals(day)
                    : clock.get("day").getAsLong() == offset;
            if (userId.equals(clock.get("userId").getAsString()) && onTheDay) {
                it.remove();
            }
        }
        int n = 0;
        for (String time : times) {
            clocks.add(JsonParser.parseString("{\"clockId\":\"T" + userId + "-" + n++ + "\",\"userId\":\"" + userId + "\","
                    + "\"projectId\":\"P2024017\",\"shiftId\":\"S201701\",\"clockLocationId\":\"L201701\","
                    + "\"address\":\"上海市黄浦区人民大道200号\",\"longitude\":\"121.473701\",\"latitude\":\"31.230416\","
                    + "\"distance\":8.0,\"range\":300,\"outAssignFlag\":\"In\",\"atteStatus\":\"Normal\","
                    + "\"day\":" + offset + ",\"at\":\"" + time + "\"}"));
        }
    }

    /** Home ▸ tile 104005 ▸ ProjectListActivity. */
    static Activity projects(MainActivity main) throws Exception {
        return PersonalSteps.open(PersonalSteps.tapTile(main, 104005), ProjectListActivity.class).get();
    }

    /** The project list's rows (ProjectListActivity or TransferProjectActivity). */
    static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.view_refresh_list).findViewById(R.id.recycler_view);
    }

    /** The names of the listed projects. */
    static List<String> names(Activity screen) {
        List<String> names = new ArrayList<>();
        for (Object project : PersonalSteps.items(list(screen))) {
            names.add(((ProjectBean) project).getProjectName());
        }
        return names;
    }

    /** Types the words into the search box and presses the keyboard's search key. */
    static void search(Activity screen, String words) throws InterruptedException {
        EditText box = screen.findViewById(R.id.ed_search);
        box.setText(words);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.settle();
    }

    /** Taps the project row with this name and opens the screen it starts. */
    static <A extends Activity> A openProject(Activity screen, String name, Class<A> next) throws Exception {
        int position = names(screen).indexOf(name);
        PersonalSteps.clickRow(list(screen), position);
        return PersonalSteps.open(StandIn.nextScreen(screen), next).get();
    }

    /** Taps an entry of the project's menu (ProjectInfoActivity) and opens the screen it starts. */
    static <A extends Activity> A entry(Activity info, int entry, Class<A> next) throws Exception {
        info.findViewById(entry).performClick();
        return PersonalSteps.open(StandIn.nextScreen(info), next).get();
    }

    /**
     * Opens the date picker of a day or month screen (its date row), turns its wheels (year, month
     * and, where shown, day) to the day and confirms.
     */
    public static void pickDay(View dateRow, LocalDate day) throws InterruptedException {
        dateRow.performClick();
        StandIn.settle();
        View content = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> views = new ArrayList<>();
        collect(content, views);
        List<NumberPicker> wheels = new ArrayList<>();
        for (View view : views) {
            if (view instanceof NumberPicker) {
                wheels.add((NumberPicker) view);
            }
        }
        int[] values = {day.getYear(), day.getMonthValue(), day.getDayOfMonth()};
        for (int i = 0; i < wheels.size(); i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, values[i]);
        }
        List<View> all = new ArrayList<>();
        collect(content, all);
        for (View view : all) {
            if (view instanceof TextView && "确定".contentEquals(((TextView) view).getText())) {
                view.performClick();
            }
        }
        StandIn.settle();
    }

    private static void collect(View view, List<? super View> found) {
        found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** The showing dialog that holds a view with this id; fails when none. */
    static Dialog dialog(int id) {
        Dialog dialog = PersonalSteps.dialogWith(id);
        org.junit.Assert.assertNotNull("no dialog with the view", dialog);
        return dialog;
    }
}
