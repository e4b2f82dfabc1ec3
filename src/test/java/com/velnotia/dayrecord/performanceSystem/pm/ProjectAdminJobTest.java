/*
 * Runs a manager account through the old CISP project screens, confirming every change by
 * reopening the screen that lists it. The main test goes from the project list to a project's
 * details and then to its groups. There it creates a group with a range and a place picked by
 * tapping the map, adds a person found by search, makes that member leader, adds a template and
 * moves all members to the other project. Each screen is opened from the Intent the previous click
 * started, through next and StandIn.open, and Intents such as groupsIntent and peopleIntent are
 * kept so that the saved state can be read back later. The second test builds a template in
 * multi-sign-in mode and checks that a picked time is kept. The helpers find rows by their texts,
 * not by position.
 */
package com.velnotia.dayrecord.performanceSystem.pm;

import static com.velnotia.dayrecord.databinding.ui.main.PersonalSteps.find;
import static com.velnotia.dayrecord.databinding.ui.main.PersonalSteps.texts;
import static com.velnotia.dayrecord.main.OldShell.confirm;
import static com.velnotia.dayrecord.main.OldShell.next;
import static com.velnotia.dayrecord.main.OldShell.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.main.OldShell;
import com.velnotia.dayrecord.performanceSystem.bean.ProjectInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/**
 * The manager administers an attendance project (old CISP) from the project list: a new
 * group with its check-in place, a person added to it and made its leader, a check template, and
 * all members moved to another project; each read back from the lists.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectAdminJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Before
    public void freshRequests() throws Exception {
    }

    @Test
    public void managerAdministersAProject() throws Exception {
        OldShell.signIn("zhangwei", "Zhang@2024");

        // the projects zhangwei manages, not lina's
        Activity list = Robolectric.buildActivity(ProjectListActivity.class).setup().get();
        // Waits for one project name, then requires a managed project to be listed and a project
        // this manager does not manage to be absent.
        until(() -> texts(decor(list)).contains("华东交付中心机房扩容项目"));
        assertTrue(texts(decor(list)).contains("城东数据中心运维项目"));
        assertFalse(texts(decor(list)).contains("华东区网点巡检项目"));
        // row descends into the RecyclerView under pm_recycle, then picks the child whose texts
        // hold the project name.
        row(list.findViewById(R.id.pm_recycle), "城东数据中心运维项目").performClick();
        Activity details = StandIn.open(next(list));
        until(() -> texts(decor(details)).contains("北京市朝阳区酒仙桥路10号"));

        // a new group with its check-in place
        details.findViewById(R.id.relative_group_management).performClick();
        // Kept so that the group list can be reopened after the new group is saved, and so that
        // its "infos" extra can build the people screen's Intent.
        Intent groupsIntent = next(details);
        Activity groups = StandIn.open(groupsIntent);
        until(() -> texts(decor(groups)).contains("运维一组"));
        groups.findViewById(R.id.to_people_management).performClick();
        Activity create = StandIn.open(next(groups));
        type(create, R.id.groupName_layout, "运维二组");
        type(create, R.id.range_layout, "300");
        create.findViewById(R.id.location_layout).performClick();
        Intent map = next(create);
        // The location row must start MapActivity; any other target fails here before the map is
        // used.
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // a tap on the map picks the place there, named by the geocoder (here: its coordinates)
        Activity picker = StandIn.open(map);
        MapView mapView = picker.findViewById(R.id.mMapView);
        // The map view is measured and laid out to 1080×1600 by hand, so the tap at (300, 500)
        // lands inside its bounds.
        mapView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        mapView.layout(0, 0, 1080, 1600);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same time and point form a single tap, which picks the place
        // there.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 500, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 300, 500, 0));
        StandIn.settle();
        picker.findViewById(R.id.topbar_tv_right).performClick();
        // The picker's result is read from its shadow and handed to the create screen with
        // CispScreens.result, as a real return would be. place is kept for the list check below.
        Intent picked = shadowOf(picker).getResultIntent();
        String place = ((ProjectInfo) picked.getSerializableExtra("backInfo")).location;
        CispScreens.result(create, map, picked);
        create.findViewById(R.id.topbar_btn_right).performClick();
        // Saving finishes the create screen once the request returns; the group list is then
        // reopened from groupsIntent for a fresh read.
        until(create::isFinishing);
        Activity groups2 = StandIn.open(groupsIntent);
        until(() -> texts(decor(groups2)).contains("运维二组"));
        // the picked place shows once, as one place
        assertTrue(place + " in " + texts(decor(groups2)), texts(decor(groups2)).contains(place));
        // The 300 typed into the range row is listed as 300米.
        assertTrue(texts(decor(groups2)).contains("300米"));

        // a person found by name joins the new group
        row(groups2.findViewById(R.id.groupRecyclerView), "运维二组").findViewById(R.id.group).performClick();
        // The new group's row opens the edit screen, and its img_add opens the person search.
        Activity edit = StandIn.open(next(groups2));
        edit.findViewById(R.id.img_add).performClick();
        Activity find = StandIn.open(next(edit));
        EditText search = find(find.findViewById(R.id.find_person_edit), EditText.class);
        search.setText("刘洋");
        // The search runs on the keyboard's search action, not on a button, so onEditorAction is
        // called directly.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> texts(decor(find)).contains("liuyang@velnotia.example"));
        // img_change marks the found person, and the top-bar button saves and finishes the search
        // screen.
        row(find.findViewById(R.id.find_person_recycler), "刘洋").findViewById(R.id.img_change).performClick();
        StandIn.settle();
        find.findViewById(R.id.topbar_btn_right).performClick();
        until(find::isFinishing);

        // made the group's leader in the people management
        Intent peopleIntent = new Intent(details, PeopleManagementActivity.class)
                .putExtra("infos", (ProjectInfo) groupsIntent.getSerializableExtra("infos"));
        // The people screen gets the same ProjectInfo that the group list was opened with, so it
        // shows the same project's groups.
        Activity people = StandIn.open(peopleIntent);
        ExpandableListView expand = people.findViewById(R.id.people_expand);
        // Two groups are expected, the existing one and the one just created.
        until(() -> expand.getExpandableListAdapter().getGroupCount() == 2);
        // The group index is taken while the list is still collapsed, and settle runs after
        // expanding so the member rows exist before row scans them.
        expand.expandGroup(groupIndex(expand, "运维二组"));
        StandIn.settle();
        View member = row(expand, "刘洋");
        // tv_set with a confirm makes the member leader; the group then shows 组长- followed by the
        // name, both at once and after reopening.
        member.findViewById(R.id.tv_set).performClick();
        confirm();
        until(() -> texts(decor(people)).contains("组长-刘洋"));
        Activity people2 = StandIn.open(peopleIntent);
        until(() -> texts(decor(people2)).contains("组长-刘洋"));

        // a check template of the manager
        details.findViewById(R.id.relative_template).performClick();
        // Kept so that the template list can be reopened after the new template is saved.
        Intent templatesIntent = next(details);
        Activity templates = StandIn.open(templatesIntent);
        until(() -> texts(decor(templates)).contains("标准工作日"));
        templates.findViewById(R.id.new_normal).performClick();
        Activity normal = StandIn.open(next(templates));
        type(normal, R.id.relative_template_name, "周末值班");
        normal.findViewById(R.id.topbar_btn_right).performClick();
        confirm();
        until(normal::isFinishing);
        Activity templates2 = StandIn.open(templatesIntent);
        until(() -> texts(decor(templates2)).contains("周末值班"));

        // every member moves to the other project
        details.findViewById(R.id.relative_trans_member).performClick();
        Activity trans = StandIn.open(next(details));
        Spinner target = trans.findViewById(R.id.to_projectName_spinner);
        // The target spinner lists two projects; index 1 is the other project, which is opened
        // below as P2024002.
        until(() -> target.getAdapter() != null && target.getAdapter().getCount() == 2);
        target.setSelection(1);
        StandIn.settle();
        trans.findViewById(R.id.btn_ok).performClick();
        until(trans::isFinishing);
        ProjectInfo other = new ProjectInfo();
        other.projectNo = "P2024002";
        other.projectName = "华东交付中心机房扩容项目";
        Activity moved = StandIn.open(new Intent(details, PeopleManagementActivity.class).putExtra("infos", other));
        ExpandableListView movedList = moved.findViewById(R.id.people_expand);
        // After the move the target project has one group holding 4 members, and both groups of
        // the old project are left with no members.
        until(() -> movedList.getExpandableListAdapter().getGroupCount() == 1
                && movedList.getExpandableListAdapter().getChildrenCount(0) == 4);
        Activity left = StandIn.open(peopleIntent);
        ExpandableListView leftList = left.findViewById(R.id.people_expand);
        until(() -> leftList.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals(0, leftList.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(0, leftList.getExpandableListAdapter().getChildrenCount(1));
    }

    @Test
    public void aTemplateInMultiSignInModeKeepsThePickedTimes() throws Exception {
        OldShell.signIn("zhangwei", "Zhang@2024");
        // The template list is opened directly with addTemplate and projectNo extras, without
        // going through the project details.
        Intent templatesIntent = new Intent(RuntimeEnvironment.getApplication(), TemplateListActivity.class)
                .putExtra("addTemplate", "1").putExtra("projectNo", "P2024001");
        Activity templates = StandIn.open(templatesIntent);
        until(() -> texts(decor(templates)).contains("标准工作日"));
        templates.findViewById(R.id.new_normal).performClick();
        Activity normal = StandIn.open(next(templates));
        type(normal, R.id.relative_template_name, "早班");
        // change_model switches to multi-sign-in mode before the morning start time is picked.
        normal.findViewById(R.id.change_model).performClick();
        normal.findViewById(R.id.relative_start_time_am).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 7:30 is set and accepted with the positive button. The saved row must then show it
        // zero-padded as 07:30.
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        normal.findViewById(R.id.topbar_btn_right).performClick();
        confirm();
        until(normal::isFinishing);
        Activity templates2 = StandIn.open(templatesIntent);
        until(() -> texts(decor(templates2)).contains("早班"));
        assertTrue(texts(row(templates2.findViewById(R.id.recycle_template), "早班")).contains("07:30"));
    }

    /**
     * The root of the activity's window, so texts sees every view on the screen, top bar included.
     */
    static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Types into the app's name dialog that the row opens and confirms it. */
    static void type(Activity activity, int row, String text) throws InterruptedException {
        // The row's click must show the edit_in dialog straight away, because the latest dialog is
        // read immediately after the click.
        activity.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_in)).setText(text);
        confirm();
    }

    /** The direct child of the list whose texts hold the text. */
    static View row(ViewGroup list, String text) {
        // A plain container holding a RecyclerView is swapped for that RecyclerView, so its rows
        // become the children being scanned. RecyclerViews and AdapterViews are used as given.
        if (!(list instanceof RecyclerView) && !(list instanceof AdapterView) && find(list, RecyclerView.class) != null) {
            list = find(list, RecyclerView.class);
        }
        // Only attached children are scanned, so a row that is not on screen raises the
        // AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The error message lists every text in the list, so a missing row can be told apart from
        // a list that is still loading.
        throw new AssertionError("no row \"" + text + "\" in " + texts(list));
    }

    /** The group row (collapsed lists show only those) whose texts hold the name. */
    private static int groupIndex(ExpandableListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) {
                return i;
            }
        }
        throw new AssertionError("no group \"" + name + "\" in " + texts(list));
    }
}
