/* Stand-in for the app's back end, which can't be had here: the endpoints behind the home screen
 * of the stand-in server (flow-engine to-do query, waiting meetings, the ad notices, the newest app
 * version record, and the share-price quote of qt.gtimg.cn). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;

final class HomeApi {

    /** A flow-engine list view (lwId): its table and which rows the signed-in user sees. */
    private static final class FlowView {
        final String table;
        final BiPredicate<JsonObject, JsonObject> visible;

        FlowView(String table, BiPredicate<JsonObject, JsonObject> visible) {
            this.table = table;
            this.visible = visible;
        }
    }

    private final Store store;
    private final Map<String, FlowView> flowViews = new HashMap<>();

    HomeApi(Store store) {
        this.store = store;
        // taskself: the open tasks whose current operator is the signed-in user
        flowViews.put("taskself", new FlowView("tb_1_task",
                (row, user) -> user.get("userId").getAsString().equals(text(row, "curoper"))));
        resolveMeetingDates();
    }

    void install(StandInServer server) {
        server.route("POST", "crud/query", true, this::flowQuery);
        server.route("POST", "edm-user/meetting/waittingQuery", true, this::waitingMeetings);
        server.route("POST", "edm-permission/my/aggregation", true, this::aggregation);
        server.route("POST", "edm-parameter/AuAppUpgrade/queryLastAuAppUpgrade", true, this::lastUpgrade);
        server.route("GET", "qt.gtimg.cn", false, this::quote);
    }

    /**
     * Flow engine crud/query {tableName, lwId, key, orderBy, pojo, startRow, pageSize} ->
     * FlowResponModel with pojos = the rows of the view that the user sees, filtered by pojo
     * (equal fields) and key (text contained in a field), sorted by orderBy ("column [desc]") and
     * cut to startRow/pageSize.
     */
    private Reply flowQuery(Call call) {
        String missing = call.missing("tableName");
        if (missing != null) {
            return Reply.flow(Reply.MISSING_FIELD, missing + "不能为空", null);
        }
        String tableName = call.text("tableName");
        FlowView view = flowViews.get(call.text("lwId"));
        if (view == null || !view.table.equalsIgnoreCase(tableName)) {
            return Reply.flow(Reply.UNSUPPORTED, "不支持的查询：" + tableName + "/" + call.text("lwId"), null);
        }
        JsonObject pojo = call.body.has("pojo") && call.body.get("pojo").isJsonObject()
                ? call.body.getAsJsonObject("pojo") : new JsonObject();
        String key = call.text("key");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : store.object("flowTables").has(view.table)
                ? store.object("flowTables").getAsJsonArray(view.table) : new JsonArray()) {
            JsonObject row = element.getAsJsonObject();
            if (view.visible.test(row, call.user) && matches(row, pojo) && contains(row, key)) {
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
     * {pageNum|current, pageSize|size} -> List<MeetingBean>: the user's meetings from today on,
     * in the user's order (seqNo) and then by start time.
     */
    private Reply waitingMeetings(Call call) {
        String userId = call.user.get("userId").getAsString();
        long startOfToday = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<JsonObject> meetings = new ArrayList<>();
        for (JsonElement element : store.array("meetings")) {
            JsonObject meeting = element.getAsJsonObject();
            boolean mine = false;
            for (JsonElement participant : meeting.getAsJsonArray("participants")) {
                mine |= participant.getAsString().equals(userId);
            }
            if (mine && meeting.get("startDate").getAsLong() >= startOfToday) {
                meetings.add(meeting);
            }
        }
        meetings.sort(Comparator.<JsonObject>comparingInt(m -> m.has("seqNo") ? m.get("seqNo").getAsInt() : Integer.MAX_VALUE)
                .thenComparingLong(m -> m.get("startDate").getAsLong()));
        int page = Math.max(1, call.number(1, "pageNum", "current"));
        int size = Math.max(1, call.number(20, "pageSize", "size"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < meetings.size() && list.size() < size; i++) {
            JsonObject meeting = meetings.get(i).deepCopy();
            meeting.remove("participants");
            list.add(meeting);
        }
        return Reply.ok(list);
    }

    /** {} -> AdBean {notices: [{name, desc, contentType, contentAppUrl, detailUrl, headImgUrl}]}. */
    private Reply aggregation(Call call) {
        JsonObject ad = new JsonObject();
        ad.add("notices", store.array("notices").deepCopy());
        return Reply.ok(ad);
    }

    /** {} -> the record with the highest version: {version, upgradeContent, isForce, upgradeUrl}. */
    private Reply lastUpgrade(Call call) {
        JsonObject newest = null;
        for (JsonElement element : store.array("appUpgrades")) {
            JsonObject record = element.getAsJsonObject();
            if (newest == null || compareVersions(record.get("version").getAsString(),
                    newest.get("version").getAsString()) > 0) {
                newest = record;
            }
        }
        return Reply.ok(newest == null ? null : newest.deepCopy());
    }

    /**
     * GET qt.gtimg.cn/q=CODE[,CODE...] -> one line per code, v_CODE="f0~f1~...~fn"; from the seeded
     * quote fields (the app reads fields 3, 31 and 32, and 4, 5, 33, 34, 37, 45 in its dialog).
     */
    private Reply quote(Call call) {
        if (!call.path.startsWith("q=") || call.path.length() == 2) {
            return Reply.text(200, "v_pv_none_match=\"1\";\n");
        }
        StringBuilder reply = new StringBuilder();
        JsonObject quotes = store.object("quotes");
        for (String code : call.path.substring(2).split(",")) {
            if (quotes.has(code)) {
                List<String> fields = new ArrayList<>();
                for (JsonElement field : quotes.getAsJsonArray(code)) {
                    fields.add(field.getAsString());
                }
                reply.append("v_").append(code).append("=\"").append(String.join("~", fields)).append("\";\n");
            } else {
                reply.append("v_pv_none_match=\"1\";\n");
            }
        }
        return Reply.text(200, reply.toString());
    }

    /**
     * Seeded meetings give their time relative to the day the server starts ("startDay": days from
     * today, "startTime": "HH:mm") so that there are always coming meetings; this turns them into
     * MeetingBean.startDate (epoch ms). A seeded "startDate" is kept as it is.
     */
    private void resolveMeetingDates() {
        for (JsonElement element : store.array("meetings")) {
            JsonObject meeting = element.getAsJsonObject();
            if (!meeting.has("startDate")) {
                LocalDate day = LocalDate.now().plusDays(meeting.get("startDay").getAsLong());
                LocalTime time = LocalTime.parse(meeting.get("startTime").getAsString());
                meeting.addProperty("startDate", day.atTime(time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            }
            meeting.remove("startDay");
            meeting.remove("startTime");
        }
    }

    /** Compares dot-separated numeric versions part by part, as HomeFragment does. */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int xi = i < x.length ? Integer.parseInt(x[i]) : 0;
            int yi = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (xi != yi) {
                return Integer.compare(xi, yi);
            }
        }
        return 0;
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

    private static String text(JsonObject row, String name) {
        JsonElement value = row.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
