/*
 * Tests the old inbox and the old address book, logged in as zhangwei through the old shell
 * against the rule's server. The server's live JSON state is captured at the start, so the effect
 * of approving a join request can be read from it directly. The inbox is read through its
 * expandable adapter: groups are days and children are messages, flattened by titles and located
 * by find. The address book is downloaded after its confirm dialog, and a colleague's card is
 * opened from the list.
 */
package com.velnotia.dayrecord.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.address.AddressFragment;
import com.velnotia.dayrecord.address.ColleagueInfoActivity;
import com.velnotia.dayrecord.address.bean.AddressList;
import com.velnotia.dayrecord.common_views.LevitateHeaderExpandListView;
import com.velnotia.dayrecord.main.MainActivity;
import com.velnotia.dayrecord.main.OldShell;
import com.velnotia.dayrecord.message.adapter.MsgCenterRecyclerAdapter;
import com.velnotia.dayrecord.message.bean.Message;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The old inbox (messages of the CISP server and the message host by day; a join-project
 * request approved in its detail adds the member to the project) and the old address book (the
 * colleagues downloaded, a colleague's card).
 */
@RunWith(RobolectricTestRunner.class)
public class OldInboxJobTest {

    /**
     * The test restarts this rule's server to get hold of its state before anything else runs.
     */
    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void zhangweiApprovesAJoinRequestAndLooksUpAColleague() throws Exception {
        // Taken before login, so the approval below is seen in this same object.
        JsonObject state = liveState();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = OldShell.logIn("zhangwei", "Zhang@2024");

        // the inbox: message host and CISP messages, newest day first, the help group last
        main.bottomBar.selectTabAtPosition(1);
        StandIn.settle();
        // The inbox fragment is the one the pager made for tab 1.
        MessageCenterFragment inbox = OldShell.page(main, MessageCenterFragment.class);
        LevitateHeaderExpandListView list = inbox.getView().findViewById(R.id.lv_message);
        MsgCenterRecyclerAdapter adapter = (MsgCenterRecyclerAdapter) list.getExpandableListAdapter();
        List<String> titles = titles(adapter);
        // Days run newest first, with the help group last under its own label rather than a date.
        assertEquals("[2024-06-05: 2024年5月工资条, 2024-06-04: 投标截止提醒, 2024-06-03: 王强申请加入项目, "
                + "2024-06-01: 考勤规则调整通知, 求助: 消息中心使用说明]", titles.toString());

        // the join request opens with 允许加入 / 拒绝加入; allowing it closes the detail
        int[] at = find(adapter, "王强申请加入项目");
        // getChildView with no view to reuse builds the message row, and clicking it starts the
        // detail screen.
        adapter.getChildView(at[0], at[1], false, null, list).performClick();
        Intent detailIntent = StandIn.nextScreen(main);
        assertEquals(MessageDetailNewActivity.class.getName(), detailIntent.getComponent().getClassName());
        Activity detail = StandIn.open(detailIntent);
        assertEquals("王强申请加入项目", ((TextView) detail.findViewById(R.id.topbar_title)).getText().toString());
        // The detail of a join request labels its second button 拒绝加入.
        assertEquals("拒绝加入", ((TextView) detail.findViewById(R.id.button_delete_message_no)).getText().toString());
        // The OK button allows the request; the detail closes once the reply has come back.
        detail.findViewById(R.id.button_delete_message_ok).performClick();
        StandIn.settle();
        assertTrue(detail.isFinishing());
        boolean member = false;
        // Looks through P2024001's members for employee 1003; the OR keeps true once any member
        // matches.
        for (JsonElement element : record(state.getAsJsonArray("cispProjects"), "projectNo", "P2024001").getAsJsonArray("members")) {
            member |= "1003".equals(element.getAsJsonObject().get("employeeId").getAsString());
        }
        assertTrue("王强 joined P2024001", member);
        // The request record's status becomes "2" after it is allowed.
        assertEquals("2", record(state.getAsJsonArray("oldShellJoinRequests"), "infoId", "JR1001").get("status").getAsString());

        // back in the inbox the request is read
        inbox.onActivityResult(10013, Activity.RESULT_OK, null);
        // The inbox reloads when the detail's result is handed back; the message is then looked up
        // again because the adapter's data was replaced.
        StandIn.settle();
        at = find(adapter, "王强申请加入项目");
        // Status "1" marks the message as read.
        assertEquals("1", adapter.getChild(at[0], at[1]).getStatus());

        // the address book: downloaded after the confirm dialog, sorted by pinyin; a colleague's card
        main.bottomBar.selectTabAtPosition(2);
        StandIn.settle();
        AddressFragment book = OldShell.page(main, AddressFragment.class);
        ((AddressFragment) book).requestData();
        StandIn.settle();
        // requestData asks first; its dialog is the latest one shown.
        Dialog confirm = ShadowDialog.getLatestDialog();
        OldShell.click(confirm.getWindow().getDecorView(), "确定");
        // Several settles let the download and the sorting that follows it finish.
        for (int i = 0; i < 5; i++) {
            StandIn.settle();
        }
        ListView people = book.getView().findViewById(R.id.address_list);
        List<String> names = new ArrayList<>();
        int li = -1;
        // Adapter positions include the list's header views, so the walk starts after them and li
        // is a position that performItemClick accepts.
        for (int i = people.getHeaderViewsCount(); i < people.getAdapter().getCount(); i++) {
            AddressList.Address address = (AddressList.Address) people.getAdapter().getItem(i);
            names.add(address.getEmployeeName());
            if ("李娜".equals(address.getEmployeeName())) {
                li = i;
            }
        }
        // Pinyin order: chen, li, zhang.
        assertTrue(names.toString(), names.indexOf("陈静") < names.indexOf("李娜") && names.indexOf("李娜") < names.indexOf("张伟"));
        people.performItemClick(null, li, 0);
        // The item click starts the colleague card, which is opened from that intent.
        Activity card = StandIn.open(StandIn.nextScreen(main));
        assertEquals(ColleagueInfoActivity.class, card.getClass());
        assertEquals("李娜", ((TextView) card.findViewById(R.id.dx_name)).getText().toString());
        assertEquals("华东交付中心", ((TextView) card.findViewById(R.id.country)).getText().toString());
        assertEquals("交付经理", ((TextView) card.findViewById(R.id.job_name)).getText().toString());
        assertEquals("lina@velnotia.example", ((TextView) card.findViewById(R.id.job_email)).getText().toString());
    }

    /**
     * Restarts the rule's server and keeps the seed JSON handed to the callback, which is the
     * state the server then serves and changes.
     */
    private JsonObject liveState() throws Exception {
        JsonObject[] state = new JsonObject[1];
        standIn.restartWith(seed -> state[0] = seed);
        return state[0];
    }

    /**
     * Returns the first object in the array whose field, read as a string, equals the value;
     * otherwise fails the test naming both.
     */
    private static JsonObject record(com.google.gson.JsonArray array, String field, String value) {
        for (JsonElement element : array) {
            if (value.equals(element.getAsJsonObject().get(field).getAsString())) {
                return element.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + field + " " + value);
    }

    /** "day: title" of every message, in the order the inbox shows them. */
    static List<String> titles(MsgCenterRecyclerAdapter adapter) {
        // Flattens groups and their children in adapter order, prefixing each title with its
        // group's update date.
        List<String> titles = new ArrayList<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                titles.add(adapter.getGroup(g).getUpdateDate() + ": " + adapter.getChild(g, c).getTitle());
            }
        }
        return titles;
    }

    /**
     * Returns the group and child indices of the first message with this exact title, or fails the
     * test with an AssertionError.
     */
    static int[] find(MsgCenterRecyclerAdapter adapter, String title) {
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                Message.InfoListBean.NewListBean child = adapter.getChild(g, c);
                if (title.equals(child.getTitle())) {
                    return new int[]{g, c};
                }
            }
        }
        throw new AssertionError("no message " + title);
    }
}
