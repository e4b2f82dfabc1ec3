/* Stand-in for the app's back end, which can't be had here: the workflow endpoints of the
 * stand-in server. The flow engine's list query (crud/query) over process instances and tasks,
 * revoking a process (workflow/cancelProcessInst), the approval delegations
 * (flow-dio/workflowAgent/*) and the staff look-ups that the delegation form uses (edm-user).
 *
 * Records: process instances ("flowProcesses"), the open tasks (the flow engine's table
 * tb_1_task under "flowTables", each with the processInstId it belongs to), the finished tasks
 * ("flowDoneTasks": who handled which process and when; starting a process is its first finished
 * task) and the delegations ("flowAgents"). The lists are computed from these at every query.
 * This crud/query answers every list view, the home to-do (taskself) included. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

final class FlowApi {

    /** Process status: running, completed, terminated (FlowAdapter's 运行中 / 已完成 / 已终止). */
    static final String RUNNING = "1";
    static final String COMPLETED = "20";
    static final String TERMINATED = "99";
    /** Process status after its starter revoked it: withdrawn, as if never submitted. */
    static final String REVOKED = "0";

    /** The record asked for does not exist. */
    static final String NOT_FOUND = "993001";
    /** The signed-in user may not do this to the record. */
    static final String NOT_ALLOWED = "993002";
    /** A field has a value the record cannot take. */
    static final String BAD_VALUE = "993003";

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static final String TASK_TABLE = "tb_1_task";
    private static final String PROCESS_TABLE = "TB_1_PROCESS_INST";

    /** A list view of the flow engine (lwId): its table and the rows the signed-in user sees there. */
    private static final class FlowView {
        final String table;
        final Function<JsonObject, List<JsonObject>> rows;

        FlowView(String table, Function<JsonObject, List<JsonObject>> rows) {
            this.table = table;
            this.rows = rows;
        }
    }

    private final Store store;
    private final Map<String, FlowView> views = new HashMap<>();

    FlowApi(Store store) {
        this.store = store;
        // 待办: the open tasks whose current operator is the user
        views.put("taskself", new FlowView(TASK_TABLE, user -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement task : taskTable()) {
                if (userId(user).equals(text(task.getAsJsonObject(), "curoper"))) {
                    rows.add(task.getAsJsonObject());
                }
            }
            return rows;
        }));
        // 已办: running processes in which the user finished a task
        views.put("idoandnotfinish", new FlowView(PROCESS_TABLE,
                user -> processes(p -> RUNNING.equals(text(p, "status")) && handled(p, user))));
        // 办结: ended (completed or terminated) processes in which the user finished a task
        views.put("idoandfinish", new FlowView(PROCESS_TABLE, user -> processes(p ->
                (COMPLETED.equals(text(p, "status")) || TERMINATED.equals(text(p, "status"))) && handled(p, user))));
        // 我的请求: the processes the user started and has not revoked
        views.put("myapply", new FlowView(PROCESS_TABLE, user -> processes(p ->
                userId(user).equals(text(p, "starter")) && !REVOKED.equals(text(p, "status")))));
    }

    void install(StandInServer server) {
        server.route("POST", "crud/query", true, this::flowQuery);
        server.route("POST", "workflow/cancelProcessInst", true, this::cancelProcessInst);
        server.route("POST", "flow-dio/workflowAgent/pageAgent", true, this::pageAgent);
        server.route("POST", "flow-dio/workflowAgent/saveAgent", true, this::saveAgent);
        server.route("POST", "flow-dio/workflowAgent/updateAgent", true, this::updateAgent);
        server.route("POST", "flow-dio/workflowAgent/deleteAgent", true, this::deleteAgent);
        server.route("POST", "edm-user/staff/queryStaffBaseByStaffId", true, this::staffBase);
        server.route("POST", "edm-user/sysManage/userManageQueryPage", true, this::staffPage);
        server.route("POST", "edm-user/sysManage/queryStaffById", true, this::myStaffPage);
    }

    // ---------------------------------------------------------------- flow engine

    /**
     * crud/query {tableName, lwId, key, orderBy, pojo, startRow, pageSize} -> FlowResponModel with
     * pojos = the view's rows for the user, filtered by pojo (equal fields) and key (text contained
     * in a field), sorted by orderBy ("column [desc]") and cut to startRow/pageSize.
     */
    private Reply flowQuery(Call call) {
        String missing = call.missing("tableName");
        if (missing != null) {
            return Reply.flow(Reply.MISSING_FIELD, missing + "不能为空", null);
        }
        String tableName = call.text("tableName");
        FlowView view = views.get(call.text("lwId"));
        if (view == null || !view.table.equalsIgnoreCase(tableName)) {
            return Reply.flow(Reply.UNSUPPORTED, "不支持的查询：" + tableName + "/" + call.text("lwId"), null);
        }
        JsonObject pojo = call.body.has("pojo") && call.body.get("pojo").isJsonObject()
                ? call.body.getAsJsonObject("pojo") : new JsonObject();
        String key = call.text("key");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : view.rows.apply(call.user)) {
            if (matches(row, pojo) && contains(row, key)) {
                rows.add(row);
            }
        }
        String orderBy = call.text("orderBy");
        if (orderBy != null && !orderBy.trim().isEmpty()) {
            String[] parts = orderBy.trim().split("\\s+");
            Comparator<JsonObject> order = Comparator.comparing(row -> {
                String value = text(row, parts[0]);
                return value == null ? "" : value;
            });
            rows.sort(parts.length > 1 && "desc".equalsIgnoreCase(parts[1]) ? order.reversed() : order);
        }
        int startRow = Math.max(0, call.number(0, "startRow"));
        int pageSize = call.number(Integer.MAX_VALUE, "pageSize");
        JsonArray pojos = new JsonArray();
        for (int i = startRow; i < rows.size() && pojos.size() < pageSize; i++) {
            pojos.add(rows.get(i).deepCopy());
        }
        return Reply.flow(Reply.SUCCESS, "", pojos);
    }

    /**
     * workflow/cancelProcessInst {id}: the starter withdraws a running process that nobody has
     * handled since it was submitted (the same test as FlowBean.canRevoke). The process becomes
     * REVOKED and its open tasks are removed, so it leaves the starter's requests and the
     * approvers' to-do.
     */
    private Reply cancelProcessInst(Call call) {
        if (call.missing("id") != null) {
            return Reply.flow(Reply.MISSING_FIELD, "流程实例id不能为空", null);
        }
        JsonObject process = find(store.array("flowProcesses"), call.text("id"));
        if (process == null) {
            return Reply.flow(NOT_FOUND, "流程实例不存在", null);
        }
        if (!userId(call.user).equals(text(process, "starter"))) {
            return Reply.flow(NOT_ALLOWED, "只能撤销自己发起的流程", null);
        }
        if (!RUNNING.equals(text(process, "status"))) {
            return Reply.flow(NOT_ALLOWED, "流程已结束，不能撤销", null);
        }
        JsonObject last = lastDoneTask(text(process, "id"));
        if (last != null && !text(process, "starter").equals(text(last, "operator"))) {
            return Reply.flow(NOT_ALLOWED, "流程已有人处理，不能撤销", null);
        }
        process.addProperty("status", REVOKED);
        process.addProperty("end_time", LocalDateTime.now().format(TIME));
        for (Iterator<JsonElement> tasks = taskTable().iterator(); tasks.hasNext(); ) {
            if (text(process, "id").equals(text(tasks.next().getAsJsonObject(), "processInstId"))) {
                tasks.remove();
            }
        }
        return Reply.flow(Reply.SUCCESS, "", null);
    }

    private JsonArray taskTable() {
        JsonObject tables = store.object("flowTables");
        if (!tables.has(TASK_TABLE) || !tables.get(TASK_TABLE).isJsonArray()) {
            tables.add(TASK_TABLE, new JsonArray());
        }
        return tables.getAsJsonArray(TASK_TABLE);
    }

    /**
     * The processes that pass the test, each as a TB_1_PROCESS_INST row: the record plus
     * curoper/curopername, the user who handled it last (its starter until someone else acts).
     */
    private List<JsonObject> processes(Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : store.array("flowProcesses")) {
            JsonObject process = element.getAsJsonObject();
            if (test.test(process)) {
                JsonObject row = process.deepCopy();
                JsonObject last = lastDoneTask(text(process, "id"));
                row.addProperty("curoper", last == null ? text(process, "starter") : text(last, "operator"));
                row.addProperty("curopername", last == null ? text(process, "startername") : text(last, "operatorname"));
                rows.add(row);
            }
        }
        return rows;
    }

    /** Whether the user finished a task of the process (starting it counts). */
    private boolean handled(JsonObject process, JsonObject user) {
        for (JsonElement element : store.array("flowDoneTasks")) {
            JsonObject task = element.getAsJsonObject();
            if (text(process, "id").equals(text(task, "processInstId")) && userId(user).equals(text(task, "operator"))) {
                return true;
            }
        }
        return false;
    }

    /** The process's most recently finished task, or null. */
    private JsonObject lastDoneTask(String processId) {
        JsonObject last = null;
        for (JsonElement element : store.array("flowDoneTasks")) {
            JsonObject task = element.getAsJsonObject();
            if (processId.equals(text(task, "processInstId"))
                    && (last == null || text(task, "finish_time").compareTo(text(last, "finish_time")) >= 0)) {
                last = task;
            }
        }
        return last;
    }

    // ---------------------------------------------------------------- delegations

    /**
     * {current, size} -> page {records: [FlowAgentBean], total, size, current, pages} of the
     * delegations the user gave or created, newest first.
     */
    private Reply pageAgent(Call call) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : store.array("flowAgents")) {
            JsonObject agent = element.getAsJsonObject();
            if (isPerson(call.user, text(agent, "principal")) || isPerson(call.user, text(agent, "creatorid"))) {
                mine.add(agent);
            }
        }
        mine.sort(Comparator.comparing((JsonObject agent) -> text(agent, "createTime")).reversed());
        return Reply.ok(page(mine, call.number(1, "current"), call.number(20, "size")));
    }

    /** A whole FlowAgentBean -> a new delegation; its creator is the signed-in user. */
    private Reply saveAgent(Call call) {
        JsonObject agent = new JsonObject();
        agent.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        Reply refused = fill(agent, call);
        if (refused != null) {
            return refused;
        }
        agent.addProperty("creatorid", userId(call.user));
        agent.addProperty("creatorName", call.user.get("name").getAsString());
        agent.addProperty("createTime", LocalDateTime.now().format(TIME));
        store.array("flowAgents").add(agent);
        return Reply.ok(null);
    }

    /** A whole FlowAgentBean with its id -> that delegation changed (by its creator or principal). */
    private Reply updateAgent(Call call) {
        if (call.missing("id") != null) {
            return Reply.fail(Reply.MISSING_FIELD, "代理id不能为空");
        }
        JsonObject agent = find(store.array("flowAgents"), call.text("id"));
        if (agent == null) {
            return Reply.fail(NOT_FOUND, "代理记录不存在");
        }
        if (!mayChange(call.user, agent)) {
            return Reply.fail(NOT_ALLOWED, "无权修改该代理");
        }
        JsonObject changed = agent.deepCopy();
        Reply refused = fill(changed, call);
        if (refused != null) {
            return refused;
        }
        for (Map.Entry<String, JsonElement> field : changed.entrySet()) {
            agent.add(field.getKey(), field.getValue());
        }
        return Reply.ok(null);
    }

    /** {id} -> the delegation removed (by its creator or principal). */
    private Reply deleteAgent(Call call) {
        if (call.missing("id") != null) {
            return Reply.fail(Reply.MISSING_FIELD, "代理id不能为空");
        }
        JsonArray agents = store.array("flowAgents");
        JsonObject agent = find(agents, call.text("id"));
        if (agent == null) {
            return Reply.fail(NOT_FOUND, "代理记录不存在");
        }
        if (!mayChange(call.user, agent)) {
            return Reply.fail(NOT_ALLOWED, "无权删除该代理");
        }
        agents.remove(agent);
        return Reply.ok(null);
    }

    /**
     * Checks the delegation fields of the call and sets them on the record: principal and agent
     * (two different staff; their names come from the staff records), begin_date <= end_date
     * (yyyy-MM-dd) and the reason. Returns the refusal, or null when the record was filled.
     */
    private Reply fill(JsonObject agent, Call call) {
        String[][] required = {{"principal", "委托人不能为空"}, {"agent", "代理人不能为空"},
                {"begin_date", "开始时间不能为空"}, {"end_date", "结束时间不能为空"}, {"agentReason", "代理理由不能为空"}};
        for (String[] field : required) {
            if (call.missing(field[0]) != null) {
                return Reply.fail(Reply.MISSING_FIELD, field[1]);
            }
        }
        JsonObject principal = person(call.text("principal"));
        if (principal == null) {
            return Reply.fail(NOT_FOUND, "委托人不存在");
        }
        JsonObject deputy = person(call.text("agent"));
        if (deputy == null) {
            return Reply.fail(NOT_FOUND, "代理人不存在");
        }
        if (principal == deputy) {
            return Reply.fail(BAD_VALUE, "代理人不能是委托人本人");
        }
        LocalDate begin = date(call.text("begin_date"));
        LocalDate end = date(call.text("end_date"));
        if (begin == null || end == null) {
            return Reply.fail(BAD_VALUE, "日期格式应为yyyy-MM-dd");
        }
        if (begin.isAfter(end)) {
            return Reply.fail(BAD_VALUE, "开始时间不能大于结束时间");
        }
        agent.addProperty("principal", call.text("principal"));
        agent.addProperty("principalName", principal.get("name").getAsString());
        agent.addProperty("agent", call.text("agent"));
        agent.addProperty("agentName", deputy.get("name").getAsString());
        agent.addProperty("begin_date", call.text("begin_date"));
        agent.addProperty("end_date", call.text("end_date"));
        agent.addProperty("agentReason", call.text("agentReason"));
        return null;
    }

    private boolean mayChange(JsonObject user, JsonObject agent) {
        return isPerson(user, text(agent, "creatorid")) || isPerson(user, text(agent, "principal"));
    }

    /** The date part (before a space) of yyyy-MM-dd[ ...], or null. */
    private static LocalDate date(String value) {
        try {
            return LocalDate.parse(value.split(" ")[0]);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- staff

    /**
     * {staffId} (a staff id or a user id: the app sends the user id) -> UserBean {name, staffId,
     * userId, parentStaffId, parentStaffName, roleCodes, ...}; roleCodes 1054 makes a manager.
     */
    private Reply staffBase(Call call) {
        if (call.missing("staffId") != null) {
            return Reply.fail(Reply.MISSING_FIELD, "员工id不能为空");
        }
        JsonObject staff = person(call.text("staffId"));
        if (staff == null) {
            return Reply.fail(NOT_FOUND, "员工不存在");
        }
        JsonObject bean = contact(staff);
        String parentId = text(staff, "parentStaffId");
        JsonObject parent = parentId == null ? null : person(parentId);
        bean.addProperty("parentStaffId", parent == null ? null : parentId);
        bean.addProperty("parentStaffName", parent == null ? null : parent.get("name").getAsString());
        bean.add("roleCodes", staff.has("roleCodes") ? staff.get("roleCodes").deepCopy() : new JsonArray());
        return Reply.ok(bean);
    }

    /**
     * {name, staffStatus, current, size} -> page {records: [ContactBean], ...} of all staff, by
     * name (contained) and status.
     */
    private Reply staffPage(Call call) {
        String status = call.text("staffStatus");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : store.array("users")) {
            JsonObject staff = element.getAsJsonObject();
            if ((status == null || status.isEmpty() || status.equals(text(staff, "staffStatus")))
                    && nameHas(staff, call.text("name"))) {
                rows.add(contact(staff));
            }
        }
        return Reply.ok(page(rows, call.number(1, "current"), call.number(20, "size")));
    }

    /**
     * {name, searchCount, current, size} -> page {records: [ContactBean], ...}: the signed-in user
     * and the staff directly under them, by name (contained).
     */
    private Reply myStaffPage(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : store.array("users")) {
            JsonObject staff = element.getAsJsonObject();
            boolean mine = staff == call.user || isPerson(call.user, text(staff, "parentStaffId"));
            if (mine && nameHas(staff, call.text("name"))) {
                rows.add(contact(staff));
            }
        }
        return Reply.ok(page(rows, call.number(1, "current"), call.number(20, "size")));
    }

    /** ContactBean of a staff record. */
    private static JsonObject contact(JsonObject staff) {
        JsonObject bean = new JsonObject();
        for (String field : new String[]{"userId", "staffId", "name", "instId", "instName", "postName", "mobileNo"}) {
            bean.addProperty(field, text(staff, field));
        }
        bean.addProperty("userName", text(staff, "username"));
        return bean;
    }

    private static boolean nameHas(JsonObject staff, String name) {
        return name == null || name.isEmpty() || staff.get("name").getAsString().contains(name);
    }

    /** The staff record (a user) whose user id or staff id this is, or null. */
    private JsonObject person(String id) {
        for (JsonElement element : store.array("users")) {
            JsonObject user = element.getAsJsonObject();
            if (isPerson(user, id)) {
                return user;
            }
        }
        return null;
    }

    private static boolean isPerson(JsonObject user, String id) {
        return id != null && (id.equals(text(user, "userId")) || id.equals(text(user, "staffId")));
    }

    // ---------------------------------------------------------------- helpers

    /** One page (1-based current) of the rows: {records, total, size, current, pages}. */
    private static JsonObject page(List<JsonObject> rows, int current, int size) {
        current = Math.max(1, current);
        size = Math.max(1, size);
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < rows.size() && records.size() < size; i++) {
            records.add(rows.get(i).deepCopy());
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", rows.size());
        page.addProperty("size", size);
        page.addProperty("current", current);
        page.addProperty("pages", (rows.size() + size - 1) / size);
        return page;
    }

    private static JsonObject find(JsonArray records, String id) {
        for (JsonElement element : records) {
            if (id.equals(text(element.getAsJsonObject(), "id"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean matches(JsonObject row, JsonObject pojo) {
        for (Map.Entry<String, JsonElement> field : pojo.entrySet()) {
            String wanted = field.getValue().isJsonPrimitive() ? field.getValue().getAsString() : null;
            if (wanted != null && !wanted.isEmpty() && !wanted.equals(text(row, field.getKey()))) {
                return false;
            }
        }
        return true;
    }

    private static boolean contains(JsonObject row, String key) {
        if (key == null || key.isEmpty()) {
            return true;
        }
        for (Map.Entry<String, JsonElement> field : row.entrySet()) {
            if (field.getValue().isJsonPrimitive() && field.getValue().getAsString().contains(key)) {
                return true;
            }
        }
        return false;
    }

    private static String userId(JsonObject user) {
        return user.get("userId").getAsString();
    }

    private static String text(JsonObject row, String name) {
        JsonElement value = row.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
