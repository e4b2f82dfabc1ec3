package com.velnotia.dayrecord.performanceSystem.checking;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** Steps of the old punch screens' tests: the texts of their dialogs (where the phone is: AttendanceSteps.phoneAt). */
public final class PunchSteps {

    private PunchSteps() {
    }

    /** The text of the view with that id in the dialog showing last, or null. */
    public static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog == null ? null : dialog.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }
}
