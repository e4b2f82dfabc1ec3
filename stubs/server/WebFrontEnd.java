/* Stand-in for the web front-end, another program that can't be had here and is not rebuilt: the
 * pages that the app's WebActivity opens with the user's access token ("Authorization: Bearer").
 * Each is a plain page whose title names the page and which names the signed-in user and, where the
 * address carries the id of a record that the stand-in holds (a flow, an exam, a weekly report, an
 * assigned matter), that record's title. Without a valid token: the 401 page. No forms and no logic
 * of the front-end. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Function;

final class WebFrontEnd {

    private final Store store;

    WebFrontEnd(Store store) {
        this.store = store;
    }

    void install(StandInServer server) {
        page(server, "portal.example/flowCenter/flowNew", "新建流程", call -> null);
        page(server, "portal.example/flowCenter/flowUpcomingList", "待办事宜", this::flow);
        page(server, "edm.example/flowCenter/flowUpcomingList", "待办事宜", this::flow);
        page(server, "edm.example/flowCenter/flowDoneList", "已办事宜", this::flow);
        page(server, "edm.example/flowCenter/flowFinishList", "办结事宜", this::flow);
        page(server, "edm.example/flowCenter/myRequestDetail", "我的请求", this::flow);
        page(server, "portal.example/cockpit/financeReport", "财务报表", call -> null);
        page(server, "portal.example/cockpit/assignMatterAdd", "总裁交办",
                call -> title(store.array("cockpitAssignments"), "assignCoordinateId", call.queryParameter("id"), "name"));
        page(server, "portal.example/workbench/addmodify", "写周报",
                call -> title(store.array("weeklyReports"), "weekllyPublicationId", call.queryParameter("id"), "name"));
        page(server, "portal.example/workbench/workReport", "周报", call -> null);
        page(server, "portal.example/workbench/answer", "在线考试", call -> exam(call.queryParameter("examId")));
        page(server, "portal.example/workbench/examReview", "考试回顾", this::examTaken);
        page(server, "portal.example/notice/detail", "公告详情", call -> null);
    }

    /** GET address: the page named name for the token's user, with the title of the record that record finds (or none). */
    private void page(StandInServer server, String address, String name, Function<Call, String> record) {
        server.route("GET", address, false, call -> {
            JsonObject user = WorkLogApi.caller(store, call);
            if (user == null) {
                return PersonalApi.page(401, name, PersonalApi.EXPIRED);
            }
            String title = record.apply(call);
            return PersonalApi.page(200, name, "<p>" + user.get("name").getAsString() + "</p>"
                    + (title == null ? "" : "<p>" + title + "</p>"));
        });
    }

    /** ?id= an open task (tb_1_task) or a process instance -> its name. */
    private String flow(Call call) {
        String id = call.queryParameter("id");
        JsonElement tasks = store.object("flowTables").get("tb_1_task");
        String task = tasks == null ? null : title(tasks.getAsJsonArray(), "id", id, "name");
        return task != null ? task : title(store.array("flowProcesses"), "id", id, "name");
    }

    private String exam(String examId) {
        return title(store.array("exams"), "examId", examId, "examName");
    }

    /** ?examStaffId= a participant's sitting -> the name of its exam. */
    private String examTaken(Call call) {
        for (JsonElement element : store.array("examStaff")) {
            JsonObject taken = element.getAsJsonObject();
            if (taken.get("examStaffId").getAsString().equals(call.queryParameter("examStaffId"))) {
                return exam(taken.get("examId").getAsString());
            }
        }
        return null;
    }

    /** The titleField of the record whose idField is id, or null when there is none. */
    private static String title(JsonArray records, String idField, String id, String titleField) {
        for (JsonElement element : records) {
            JsonObject record = element.getAsJsonObject();
            if (record.has(idField) && record.get(idField).getAsString().equals(id)) {
                return record.get(titleField).getAsString();
            }
        }
        return null;
    }
}
