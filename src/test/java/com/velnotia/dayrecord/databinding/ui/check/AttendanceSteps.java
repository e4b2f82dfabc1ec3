package com.velnotia.dayrecord.databinding.ui.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;
import com.velnotia.dayrecord.databinding.ui.qrcode.QRCaptureActivity;
import com.velnotia.dayrecord.databinding.views.WheelView;
import com.velnotia.dayrecord.databinding.views.dialog.BottomWheelDialog;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.function.Consumer;

/** Test steps of the attendance jobs: the home tiles, the phone's location, dialogs and the stand-in's state. */
public final class AttendanceSteps {

    /** The first clock-in place of the morning shift (人民广场办公区, radius 300 m). */
    static final double PEOPLES_SQUARE_LAT = 31.230416;
    static final double PEOPLES_SQUARE_LON = 121.473701;
    /** The clock-in place of the flexible shift (苏州工业园区数据中心, radius 500 m). */
    static final double SUZHOU_LAT = 31.316934;
    static final double SUZHOU_LON = 120.719512;

    /** The fixes' elapsed-realtime clock, 10 s further at each new fix. */
    private static long fixClock;

    private AttendanceSteps() {
    }

    /**
     * Restarts the stand-in on its seed changed by the edit and returns the seed object, which the
     * new stand-in keeps as its live state (its writes show in it). Call before logging in.
     */
    public static JsonObject liveState(StandIn.Server standIn, Consumer<JsonObject> edit) throws Exception {
        JsonObject[] state = new JsonObject[1];
        standIn.restartWith(seed -> {
            edit.accept(seed);
            state[0] = seed;
        });
        return state[0];
    }

    /**
     * A rule that holds each test of the class, before the stand-in starts, while the clock reads
     * 23:58 to 00:01 (at most three minutes): the stand-in turns its seed's days into dates when
     * it starts, and a test reads today and this month on the phone and at the stand-in many
     * times, which must all be one day; today's punch after a shift begun at 00:00 is late by whole
     * minutes only from 00:01 on, and a shift ending at 23:59 must still be to come. Declared with
     * {@code @Rule(order = -2)}, outside the stand-in's rule (default order -1).
     */
    public static TestRule notAroundMidnight() {
        return new ExternalResource() {
            @Override
            protected void before() throws InterruptedException {
                LocalTime now = LocalTime.now();
                while (!now.isBefore(LocalTime.of(23, 58)) || now.isBefore(LocalTime.of(0, 1))) {
                    Thread.sleep(1000);
                    now = LocalTime.now();
                }
            }
        };
    }

    /** Makes the day's day of the week a work day in the stand-in's calendar (signRestDays). */
    public static void workDay(JsonObject seed, LocalDate day) {
        seed.getAsJsonArray("signRestDays").remove(new JsonPrimitive(day.getDayOfWeek().name()));
    }

    /** Sets a seeded shift's times ("HH:mm"), e.g. to lie around the time the test runs. */
    static void shiftTimes(JsonObject seed, String shiftId, String begin, String end) {
        for (JsonElement element : seed.getAsJsonArray("signShifts")) {
            JsonObject shift = element.getAsJsonObject();
            if (shiftId.equals(shift.get("shiftId").getAsString())) {
                shift.addProperty("beginTime", begin);
                shift.addProperty("endTime", end);
                if (!"Flex".equals(shift.get("clockType").getAsString())) {
                    shift.addProperty("coreBeginTime", begin);
                    shift.addProperty("coreEndTime", end);
                }
                return;
            }
        }
        fail("no shift " + shiftId);
    }

    /** The stand-in's records of one kind that belong to the user (userId field). */
    static JsonArray recordsOf(JsonObject state, String kind, String userId) {
        JsonArray mine = new JsonArray();
        if (state.has(kind)) {
            for (JsonElement element : state.getAsJsonArray(kind)) {
                if (!element.getAsJsonObject().has("userId")
                        || userId.equals(element.getAsJsonObject().get("userId").getAsString())) {
                    mine.add(element);
                }
            }
        }
        return mine;
    }

    /** Taps the home tile with this code (quick or common grid) and opens the screen it starts. */
    static Activity openTile(MainActivity main, int code) throws Exception {
        return StandIn.open(PersonalSteps.tapTile(main, code));
    }

    /**
     * Clocks in as ClockInJobTest does: tile 119001, the project row, the punch button (confirming an
     * out-of-range punch), the success dialog closed; the screens are left.
     */
    static void punch(MainActivity main, int project) throws Exception {
        Activity projects = openTile(main, 119001);
        Activity check = ClockInJobTest.openProject(projects, project);
        punch(check);
        projects.finish();
        StandIn.settle();
    }

    /** Taps the punch button of a clock-in screen, confirms where it asks, closes the result; the screen is left. */
    static void punch(Activity check) throws Exception {
        check.findViewById(R.id.push_card).performClick();
        StandIn.settle();
        Dialog ask = dialogWith(R.id.tv_sure);
        if (ask != null) {
            ask.findViewById(R.id.tv_sure).performClick();
            StandIn.settle();
        }
        Dialog done = dialogWith(R.id.btn_know);
        assertNotNull("punch result", done);
        done.findViewById(R.id.btn_know).performClick();
        check.finish();
        StandIn.settle();
    }

    /**
     * The QR button of the project list (CheckProjectListActivity) opens the scanner for a result;
     * its 相册 button picks the picture, which the scanner decodes. The scanner is taken down as
     * Android does once it finished, or after about the given seconds if it did not (it then
     * still shows). Returns it.
     */
    static Activity scanFromAlbum(Activity projects, File picture, int seconds) throws Exception {
        projects.findViewById(R.id.topbar_iv_right).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(projects).getNextStartedActivityForResult();
        assertEquals(QRCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanner's scan bar repeats its animation without end: while it shows, frames run
        // only when the test moves the clock, so running the main looper comes to an end.
        ShadowChoreographer.setPaused(true);
        ActivityController<QRCaptureActivity> scanner = Robolectric.buildActivity(QRCaptureActivity.class, scan.intent).setup();
        Activity capture = scanner.get();
        assertEquals("扫描二维码加入项目组", text(capture.getWindow().getDecorView(), R.id.topbar_title));
        assertEquals("相册", topRight(capture).getText().toString());
        topRight(capture).performClick();
        ShadowActivity.IntentForResult album = shadowOf(capture).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        shadowOf(capture).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        for (int i = 0; i < seconds * 15 && !capture.isFinishing(); i++) {
            // Frames run as the clock moves; the decoded text comes back on the main thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        if (capture.isFinishing()) {
            scanner.pause().stop().destroy();
            shadowOf(projects).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        } else {
            scanner.pause();
        }
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return capture;
    }

    /** Saves the picture as a PNG file, as a photo in the album. */
    static File savePicture(Bitmap bitmap, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The showing bottom wheel picker (BottomWheelDialog), or null. */
    static Dialog wheelPicker() {
        Dialog picker = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof BottomWheelDialog && shown.isShowing()) {
                picker = shown;
            }
        }
        return picker;
    }

    /** Turns the picker's wheel to the position and taps 确定. */
    static void pick(Dialog picker, int position) throws InterruptedException {
        find(picker.getWindow().getDecorView(), WheelView.class).setSelectedItemPosition(position);
        ArrayList<View> found = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        StandIn.settle();
    }

    /** Clicks the row at the adapter position of a list and returns the row's view. */
    static View clickRow(RecyclerView list, int position) throws InterruptedException {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
        StandIn.settle();
        return row;
    }

    /** Lays the list out on a tall screen and returns the row view at the adapter position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The phone's location: permission granted, GPS and network on, both providers' last fix at
     * the point (the AMap stand-in reads them when it starts locating). Later calls also report
     * the new fix to running location updates.
     */
    public static void phoneAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadow = shadowOf(manager);
        shadow.setLocationEnabled(true);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadow.setProviderEnabled(provider, true);
            Location fix = new Location(provider);
            fix.setLatitude(latitude);
            fix.setLongitude(longitude);
            fix.setAccuracy(10f);
            fix.setTime(System.currentTimeMillis());
            // Location updates are spaced by the request's interval (2 s), measured on the fixes.
            fix.setElapsedRealtimeNanos(fixClock += 10_000_000_000L);
            shadow.setLastKnownLocation(provider, fix);
            shadow.simulateLocation(fix);
        }
    }

    /** A point about the given metres north of another (1° latitude ≈ 111.2 km). */
    static double north(double latitude, double metres) {
        return latitude + metres / 111_195.0;
    }

    /** The newest showing dialog that holds a view with this id, or null. */
    static Dialog dialogWith(int id) {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                found = dialog;
            }
        }
        return found;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The right-hand text button of a screen's top bar. */
    static TextView topRight(Activity screen) {
        return screen.findViewById(R.id.topbar_tv_right);
    }

    /** Runs the main looper until the check holds, for at most about the given seconds. */
    static void waitFor(java.util.function.BooleanSupplier check, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 2 && !check.getAsBoolean(); i++) {
            StandIn.settle();
        }
    }

    /** The first view of a type under a view (itself included), depth first, or null. */
    static <V extends View> V find(View root, Class<V> type) {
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
}
