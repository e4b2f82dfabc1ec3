package com.velnotia.dayrecord.weekly;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens;

import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** Test support for the old work-log screens: their plain ListViews laid out, a day picked, a list pulled up. */
public final class WorkLogSteps {

    private WorkLogSteps() {
    }

    /** Lays a ListView out so that its rows are there to read and tap. */
    public static ViewGroup laidOut(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 4, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920 * 4);
        return list;
    }

    /** Taps the weekly list's date button, moves the picker back from this month to the day's and taps the day. */
    public static void pick(Activity screen, LocalDate day) throws Exception {
        screen.findViewById(R.id.fab).performClick();
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        LocalDate shown = LocalDate.now().withDayOfMonth(1);
        while (shown.isAfter(day.withDayOfMonth(1))) {
            CockpitScreens.withText(picker, "<").performClick();
            shown = shown.minusMonths(1);
        }
        CockpitScreens.withText(picker, String.valueOf(day.getDayOfMonth())).performClick();
        StandIn.settle();
    }

    /** Drags the weekly list up from its end (laid out whole), as a user asks for more. */
    public static void pullUp(Activity screen) throws Exception {
        View list = laidOut(screen.findViewById(R.id.xrefreshview));
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 800, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 100, 200, 0));
        StandIn.settle();
    }
}
