/*
 * Exercises flow delegation through three screens: a list reached from the menu, a
 * FlowAgentActivity form opened from the add button or from a row, and an EmployeeListActivity
 * picker opened from the form's principal and agent rows. Most checks log in again and reopen the
 * list, to show that a save or delete reached the server and not only the screen. Toast texts are
 * the oracle for both the form's own checks and the server's answers. Helpers flatten rows into
 * pipe-joined strings so that a whole list compares in one assertEquals, and the date and employee
 * pickers are driven through Robolectric's dialog and activity-result shadows.
 */
package com.velnotia.dayrecord.databinding.ui.main.flow;

import static com.velnotia.dayrecord.databinding.ui.main.flow.FlowScreens.rows;
import static com.velnotia.dayrecord.databinding.ui.main.flow.FlowScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.utils.StringUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

/** Delegating my approvals (流程代理): the list, adding and editing one, deleting one. */
@RunWith(RobolectricTestRunner.class)
public class FlowAgentJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    /**
     * Formatted by the app's own StringUtil.getDate, so a date picked as today in the dialog
     * compares equal to it whatever day the test runs; it is set once when the class loads.
     */
    private static final String TODAY = StringUtil.getDate(System.currentTimeMillis());

    @Test
    public void aDelegationAddedWithAPickedAgentIsInTheListAfterANewStart() throws Exception {
        // 张伟 starts with a single seeded delegation, and agents() flattens each row into six
        // fields.
        Activity list = FlowScreens.openFromMenu(StandIn.logIn("zhangwei", "Zhang@2024"), R.id.ll_flow_agent);
        assertEquals("流程代理", text(list, R.id.topbar_title));
        assertEquals(Arrays.asList("张伟|李娜|2024-04-29～2024-05-05|五一休假期间的审批由李娜代理|张伟|2024-04-26 17:20:00"),
                agents(list));

        list.findViewById(R.id.ll_agent_add).performClick();
        Activity form = StandIn.open(StandIn.nextScreen(list));
        assertEquals(FlowAgentActivity.class, form.getClass());
        // The principal is the user; he has no superior, so no agent is proposed.
        assertEquals("张伟", text(form, R.id.tv_principal));
        assertEquals("", text(form, R.id.tv_agent));

        // With years 0 the dialog keeps its initial year and is only confirmed, so start and end
        // are both today, and equal dates pass the check that start is not after end.
        pickDate(form, R.id.tv_start_time, 0);
        pickDate(form, R.id.tv_end_time, 0);
        assertEquals(TODAY, text(form, R.id.tv_start_time));
        ((EditText) form.findViewById(R.id.ed_agent_reason)).setText("出差期间的审批由王强代理");
        // The form has no check of its own for the agent: the server refuses the delegation.
        assertEquals("代理人不能为空", save(form));
        // The refused save leaves the form open, so the same form takes the second attempt once an
        // agent is picked.
        assertFalse(form.isFinishing());

        // pick opens the employee picker, taps the named row and hands the result intent back to
        // the form.
        pick(form, R.id.tv_agent, "王强");
        assertEquals("王强", text(form, R.id.tv_agent));
        // The form finishes only after the server accepts the delegation, which is signalled by
        // the 新增成功 toast.
        assertEquals("新增成功", save(form));
        assertTrue(form.isFinishing());

        // The new row comes first, ahead of the older seeded one; withoutCreateTime drops its
        // creation time because that depends on when the test ran.
        Activity again = FlowScreens.openFromMenu(StandIn.logIn("zhangwei", "Zhang@2024"), R.id.ll_flow_agent);
        assertEquals(Arrays.asList(
                "张伟|王强|" + TODAY + "～" + TODAY + "|出差期间的审批由王强代理|张伟",
                "张伟|李娜|2024-04-29～2024-05-05|五一休假期间的审批由李娜代理|张伟"), withoutCreateTime(agents(again)));
    }

    @Test
    public void aDelegationIsEditedThenDeleted() throws Exception {
        Activity list = FlowScreens.openFromMenu(StandIn.logIn("lina", "Lina@2024"), R.id.ll_flow_agent);
        assertEquals(Arrays.asList("李娜|张伟|2024-06-03～2024-06-07|外出参加交付管理培训|李娜|2024-05-24 10:05:36"),
                agents(list));

        // A row opens the form with the delegation in it.
        FlowScreens.tap(rows(list).get(0));
        // A row opens the same form already filled in, so the save below edits the delegation, as
        // its 修改成功 toast shows.
        Activity form = StandIn.open(StandIn.nextScreen(list));
        assertEquals("张伟", text(form, R.id.tv_agent));
        assertEquals("2024-06-03", text(form, R.id.tv_start_time));
        assertEquals("2024-06-07", text(form, R.id.tv_end_time));
        EditText reason = form.findViewById(R.id.ed_agent_reason);
        assertEquals("外出参加交付管理培训", reason.getText().toString());
        reason.setText("外出参加交付管理培训（延长一天）");
        // Moving the end date to today only passes the order check when today is on or after the
        // start date of 2024-06-03.
        pickDate(form, R.id.tv_end_time, 0);
        // This save is done inline rather than through save(), so the number of toasts is not
        // checked here.
        ShadowToast.reset();
        form.findViewById(R.id.tv_save).performClick();
        StandIn.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());

        Activity again = FlowScreens.openFromMenu(StandIn.logIn("lina", "Lina@2024"), R.id.ll_flow_agent);
        // The creation time 2024-05-24 10:05:36 is unchanged, which shows that the edit updated
        // the row rather than adding a second one.
        assertEquals(Arrays.asList("李娜|张伟|2024-06-03～" + TODAY + "|外出参加交付管理培训（延长一天）|李娜|2024-05-24 10:05:36"),
                agents(again));

        // Swipe 删除 and confirm: the row is gone, now and after a new start.
        assertTrue(FlowScreens.clickSwipeItem(rows(again).get(0), "删除"));
        // confirm answers the dialog with exactly this message, and the delete runs only after
        // that answer.
        FlowScreens.confirm("确认要删除此代理吗？");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The open list drops the row at once, and a fresh login also shows zero rows, so the
        // delete reached the server.
        assertEquals(0, rows(again).size());
        assertEquals(0, rows(FlowScreens.openFromMenu(StandIn.logIn("lina", "Lina@2024"), R.id.ll_flow_agent)).size());
    }

    @Test
    public void aMissingDateOrReasonShowsTheFormsMessageAndSavesNothing() throws Exception {
        Activity list = FlowScreens.openFromMenu(StandIn.logIn("lina", "Lina@2024"), R.id.ll_flow_agent);
        list.findViewById(R.id.ll_agent_add).performClick();
        Activity form = StandIn.open(StandIn.nextScreen(list));
        // Her superior is proposed as agent.
        assertEquals("李娜", text(form, R.id.tv_principal));
        assertEquals("张伟", text(form, R.id.tv_agent));
        assertEquals("请选择", text(form, R.id.tv_start_time));

        // The form checks in order: start date, end date, start not after end, then reason. Each
        // save stops at the first failure, so each step fills in just enough to reach the next
        // message.
        assertEquals("请选择开始时间", save(form));
        // A start set to next year is later than any end set to today, which triggers the order
        // check once the end is picked.
        pickDate(form, R.id.tv_start_time, 1);
        assertEquals("请选择结束时间", save(form));
        pickDate(form, R.id.tv_end_time, 0);
        assertEquals("开始时间不能大于结束时间", save(form));
        // Moving the start back to today clears the order error, leaving the empty reason as the
        // only failing check.
        pickDate(form, R.id.tv_start_time, 0);
        assertEquals("请输入代理理由", save(form));
        assertFalse(form.isFinishing());

        // Nothing reached the server: her list is as before.
        assertEquals(1, rows(FlowScreens.openFromMenu(StandIn.logIn("lina", "Lina@2024"), R.id.ll_flow_agent)).size());
    }

    @Test
    public void thePickersListStaffByRoleAndName() throws Exception {
        // lina is no manager: the principal picker offers herself and the staff under her.
        Activity form = newForm("lina", "Lina@2024");
        // Each entry is name|department-post; for this non-manager the principal picker offers
        // exactly these two people.
        assertEquals(Arrays.asList("李娜|华东交付中心-交付经理", "王强|华东交付中心-开发工程师"), staff(picker(form, R.id.tv_principal)));
        // The agent picker offers all staff, searched by name.
        Activity agents = picker(form, R.id.tv_agent);
        List<String> all = staff(agents);
        assertTrue(all.toString(), all.containsAll(Arrays.asList(
                "张伟|总部信息技术部-部门经理", "李娜|华东交付中心-交付经理", "王强|华东交付中心-开发工程师")));
        // every seeded member of staff but 吴昊, who has left
        List<String> names = new ArrayList<>();
        for (String one : all) {
            // Cuts at the first '|' to keep only the name.
            names.add(one.substring(0, one.indexOf('|')));
        }
        // Both sides are compared as sets, so order and repeats do not matter; the 15 names cover
        // every seeded member of staff except 吴昊.
        assertEquals(new HashSet<>(Arrays.asList("张伟", "李娜", "王强", "周杰", "高磊", "吴霞", "孙浩", "何丽", "赵远", "钱峰",
                "赵敏", "刘洋", "陈静", "周婷", "欧阳明")), new HashSet<>(names));
        EditText search = agents.findViewById(R.id.ed_search);
        search.setText("李");
        // The search is submitted through the keyboard's search action after setText, and settle
        // lets the filtered list arrive before it is read.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.settle();
        List<String> found = staff(agents);
        assertTrue(found.contains("李娜|华东交付中心-交付经理"));
        for (String one : found) {
            assertTrue(one, one.substring(0, one.indexOf('|')).contains("李"));
        }
        // A smaller result than the full list shows that the filter really narrowed it, beyond
        // every name containing 李.
        assertTrue(found.size() < all.size());

        // zhangwei (role 1054) is a manager: his principal picker offers all staff.
        assertEquals(all, staff(picker(newForm("zhangwei", "Zhang@2024"), R.id.tv_principal)));
    }

    /** Each delegation row: creator|agent|period|reason|principal|created. */
    private static List<String> agents(Activity list) {
        List<String> agents = new ArrayList<>();
        for (View row : rows(list)) {
            // The fields are, in order: creator, agent, period, reason, principal and creation
            // time, the same order as the expected strings in the tests.
            agents.add(text(row, R.id.tv_todo_name) + "|" + text(row, R.id.tv_todo_type) + "|"
                    + text(row, R.id.tv_flow_status) + "|" + text(row, R.id.tv_todo_content) + "|"
                    + text(row, R.id.tv_todo_receivetime) + "|" + text(row, R.id.tv_todo_createtime));
        }
        return agents;
    }

    private static List<String> withoutCreateTime(List<String> agents) {
        List<String> cut = new ArrayList<>();
        for (String agent : agents) {
            // Drops only the last field: a creation time such as 2024-04-26 17:20:00 holds no '|',
            // so the cut falls just before it.
            cut.add(agent.substring(0, agent.lastIndexOf('|')));
        }
        return cut;
    }

    private static Activity newForm(String user, String password) throws Exception {
        Activity list = FlowScreens.openFromMenu(StandIn.logIn(user, password), R.id.ll_flow_agent);
        list.findViewById(R.id.ll_agent_add).performClick();
        return StandIn.open(StandIn.nextScreen(list));
    }

    /** Taps the form row of this text view and opens the employee picker it starts. */
    private static Activity picker(Activity form, int field) throws Exception {
        ((View) form.findViewById(field).getParent()).performClick();
        // The form starts the picker for a result, so the intent is taken from the for-result
        // record and opened as a live activity.
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        Activity picker = StandIn.open(started.intent);
        assertEquals(EmployeeListActivity.class, picker.getClass());
        assertEquals("选择员工", text(picker, R.id.topbar_title));
        return picker;
    }

    /** Picks the employee with this name for the form field and hands the choice back to the form. */
    private static void pick(Activity form, int field, String name) throws Exception {
        Activity picker = picker(form, field);
        // Only the first row with the name is clicked; later rows with the same name are skipped.
        boolean found = false;
        for (View row : rows(picker)) {
            if (!found && name.equals(text(row, R.id.title))) {
                row.performClick();
                found = true;
            }
        }
        assertTrue(name, found);
        assertTrue(picker.isFinishing());
        // Robolectric does not pass a finished activity's result back by itself, so the picker's
        // result code and intent are delivered to the form here.
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        StandIn.settle();
    }

    /** Each employee row: name|department-post. */
    private static List<String> staff(Activity picker) {
        List<String> staff = new ArrayList<>();
        for (View row : rows(picker)) {
            staff.add(text(row, R.id.title) + "|" + text(row, R.id.department));
        }
        return staff;
    }

    /** Taps the date row and confirms the picker at today plus the given years. */
    private static void pickDate(Activity form, int field, int years) throws Exception {
        ((View) form.findViewById(field).getParent()).performClick();
        StandIn.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        // With years 0 the year wheel is left alone. Otherwise the first NumberPicker found is
        // treated as the year and moved from Y to Y + years. Its listener is called by hand
        // because NumberPicker.setValue does not notify it.
        if (years != 0) {
            NumberPicker year = find(content, NumberPicker.class, null);
            int now = Calendar.getInstance().get(Calendar.YEAR);
            year.setValue(now + years);
            shadowOf(year).getOnValueChangeListener().onValueChange(year, now, now + years);
        }
        // The confirm button is found by its text 确定, and settle lets the chosen date reach the
        // form before the caller reads it.
        find(content, TextView.class, "确定").performClick();
        StandIn.settle();
    }

    private static String save(Activity form) throws InterruptedException {
        ShadowToast.reset();
        form.findViewById(R.id.tv_save).performClick();
        StandIn.settle();
        // Exactly one toast must appear per save, so a second message, or none at all, fails here
        // rather than being misread.
        assertEquals(1, ShadowToast.shownToastCount());
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Depth-first search that returns the first view of the given type, or null if none matches;
     * when text is given, the view's text must also equal it exactly. A non-null text only works
     * with TextView types, because of the cast.
     */
    private static <V extends View> V find(View view, Class<V> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
