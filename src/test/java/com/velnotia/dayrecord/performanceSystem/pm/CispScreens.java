package com.velnotia.dayrecord.performanceSystem.pm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.velnotia.dayrecord.StandIn;

/** Steps of the old CISP screens' tests: results handed back. */
public final class CispScreens {

    private CispScreens() {
    }

    /** Hands a result back to the activity as the screen it started would. */
    public static void result(Activity activity, Intent started, Intent data) throws InterruptedException {
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, data);
        StandIn.settle();
    }
}
