/*
 * Helpers shared by the income tests: they start the income list for a role, read its rows and
 * drive the entry screens in order. Each helper that moves to a new screen clicks, settles the
 * main looper, then opens the intent the previous screen started through OldShell.open, which
 * fails if no screen was started. Row positions in the list are shifted by one because position 0
 * of the list is its search header. The helpers read mData from IncomeActivity directly, so list
 * rows and beans are matched by index.
 */
package com.velnotia.dayrecord.income;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;
import com.velnotia.dayrecord.income.bean.IncomeInfo;
import com.velnotia.dayrecord.main.OldShell;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Test support for the income screens: the lists, and the three steps of entering an income. */
final class IncomeSteps {

    private IncomeSteps() {
    }

    /** 207 (role 100001, enter incomes) or 208 (role 100002, approve them). */
    static IncomeActivity incomes(int role) throws Exception {
        // Builds an explicit intent whose only extra is currentRole, then creates, starts and
        // resumes the list through OldShell.start.
        return OldShell.start(IncomeActivity.class, new Intent().putExtra("currentRole", role));
    }

    /** The list's rows as "project_code status-text"; row 0 of the list is its search header. */
    static List<String> rows(IncomeActivity list) {
        RecyclerView rows = list.findViewById(R.id.income_recycler_view);
        List<String> shown = new ArrayList<>();
        // Walks mData rather than the adapter, so the header is skipped: bean i is paired with
        // adapter position i + 1.
        for (int i = 0; i < list.mData.size(); i++) {
            View row = OldShell.row(rows, i + 1);
            shown.add(list.mData.get(i).getProject_code() + " " + PersonalSteps.text(row, R.id.tv_status));
        }
        return shown;
    }

    /**
     * Returns the index of the first income matching both project code and data date, or fails the
     * test with an AssertionError naming both values when none matches.
     */
    static int indexOf(IncomeActivity list, String projectCode, String dataDate) {
        for (int i = 0; i < list.mData.size(); i++) {
            IncomeInfo info = list.mData.get(i);
            if (info.getProject_code().equals(projectCode) && info.getData_date().equals(dataDate)) {
                return i;
            }
        }
        throw new AssertionError("no income of " + projectCode + " " + dataDate);
    }

    /** Taps the row of the income and opens the screen it starts. */
    static <T extends Activity> T tap(IncomeActivity list, int index, Class<T> next) throws Exception {
        // Row index + 1 skips the header, the same shift that rows uses.
        OldShell.row(list.findViewById(R.id.income_recycler_view), index + 1).performClick();
        StandIn.settle();
        return OldShell.open(next, StandIn.nextScreen(list));
    }

    /** Step 1 (the first project as offered) and step 2 (confirmed counts per level, the adjustment). */
    static IncomeAdd02PersonInfoActivity stepsOneAndTwo(IncomeActivity list, String[] counts, String adjustment) throws Exception {
        // The list's top-bar right button starts step 1; the settle lets that start happen before
        // it is read.
        list.findViewById(R.id.topbar_btn_right).performClick();
        StandIn.settle();
        IncomeAdd01ProjectInfoActivity project = OldShell.open(IncomeAdd01ProjectInfoActivity.class, StandIn.nextScreen(list));
        // Step 1 moves on with whatever the screen offered first, without changing any field.
        project.findViewById(R.id.topbar_btn_right).performClick();
        IncomeAdd02PersonInfoActivity people = OldShell.open(IncomeAdd02PersonInfoActivity.class, StandIn.nextScreen(project));
        // The per-level rows are read in child order, so counts[i] goes into the i-th level's
        // person field; counts may be shorter than the number of levels.
        ViewGroup levels = people.findViewById(R.id.view_new_personLevel);
        for (int i = 0; i < counts.length; i++) {
            ((EditText) levels.getChildAt(i).findViewById(R.id.et_person_num)).setText(counts[i]);
        }
        ((EditText) people.findViewById(R.id.et_new_income_adjust)).setText(adjustment);
        return people;
    }

    /** Step 3's file: picked through 选一张照片 and the photo picker. */
    static void pickFile(IncomeAdd03UploadActivity upload, String name) throws Exception {
        // The file is written to the app's cache dir so the path handed back really exists, with a
        // short UTF-8 body so it is not empty.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("confirmation of " + name).getBytes("UTF-8"));
        }
        upload.findViewById(R.id.btn_income_choose_file).performClick();
        // The choose-file button opens an AlertDialog of sources; item 1 is the photo picker.
        AlertDialog how = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(how).clickOnItem(1);
        // The picker's intent is needed so its result can be delivered back to the same request.
        Intent picker = StandIn.nextScreen(upload);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        // Returns the file's path in SELECTED_PHOTOS with RESULT_OK, as the photo picker's result.
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
        StandIn.settle();
    }
}
