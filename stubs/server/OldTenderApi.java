/* Stand-in for the app's back end, which can't be had here: the old tender module's endpoints
 * (tender/* screens: TenderListActivity, AreaActivity, AreaTenderListActivity, ZhongTenderActivity,
 * TenderInfoActivity, ProjectTypeTenderListActivity). They are plain GETs to the same tender server,
 * getTenderUrl() + "/project/tender-info-app!<action>.action?<query>", without a token: the user is
 * the userId parameter (the old login's user id, a user's userId), and every reply is the legacy
 * {Information {responseMessage}, tenderInfo [...]} without an envelope, "查询成功！" meaning success.
 * They serve the same records as the new module (TenderApi): the tenders and the award notices
 * (biddings) of seed-tender.json, with the same status codes, so both modules see one state. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class OldTenderApi {

    private static final String BASE = "nkcrm/project/project/tender-info-app!";
    static final String OK = "查询成功！";

    /** The tab order of the bosses' status tabs (getStatusAndMessages): their to-do first. */
    private static final List<String> STATUSES = Arrays.asList(TenderApi.PROPOSE_NO, TenderApi.SUGGEST_NO, TenderApi.PENDING, TenderApi.ASSISTANT, TenderApi.MANAGER_BID, TenderApi.BOSS_BID, TenderApi.BID, TenderApi.REFUSED);

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final Store store;

    OldTenderApi(Store store) {
        this.store = store;
    }

    void install(StandInServer server) {
        get(server, "capacity", this::capacity);
        // lists
        get(server, "getStatusAndMessages", this::statusCounts);
        get(server, "searchAllTenderInfoByUseId", this::allByStatus);
        get(server, "getRegionManagerRefuseInfo", call -> bossList(call, "600"));
        get(server, "showTenInfoToVp", call -> bossList(call, call.text("status")));
        get(server, "managerSearchAllTenderInfo", call -> roleList(call, Role.MANAGER));
        get(server, "getSimpleSalesTenderInfo", call -> roleList(call, Role.SELLER));
        get(server, "assistantGetTenderinfo", call -> roleList(call, Role.HELPER));
        // by area / industry, and the award notices
        get(server, "getTenderProvinceMessages", call -> departmentCounts("tenders", "区域", OldTenderApi::today));
        get(server, "getTenderTradeMessages", call -> departmentCounts("tenders", "行业", OldTenderApi::today));
        get(server, "searchTenderAreaInfo", call -> departmentList(call, "tenders", OldTenderApi::today));
        get(server, "searchTenderTradeInfo", call -> departmentList(call, "tenders", OldTenderApi::today));
        get(server, "getProvinceAndMessages", call -> departmentCounts("biddings", null, r -> true));
        get(server, "searchBidInfo", call -> departmentList(call, "biddings", r -> true));
        // sellers
        get(server, "getSalesListByAreaId", this::departmentSellers);
        get(server, "getassistantSalesListByAreaId", call -> sellers(u -> true));
        // operations
        get(server, "tenderInfoReject", this::reject);
        get(server, "simpleSalesRefuseTender", this::sellerRefuse);
        get(server, "saveTenderInfo", this::sellerSign);
        get(server, "assignSales", this::assign);
        get(server, "assistantEditTenderinfo", this::assistantEdit);
        get(server, "empowerAssistant", this::empower);
        // the detail page: TenderApi registered the same GET for the new module, whose userId is a
        // login name; a call whose userId is not a user id is passed on to it.
        get(server, "isRead", this::isRead);
    }

    private void get(StandInServer server, String action, StandInServer.Endpoint endpoint) {
        server.route("GET", BASE + action + ".action", false, endpoint);
    }

    /** The old module's roles, from the user's tenderCapacity (the same codes as the new module). */
    enum Role {
        BOSS, MANAGER, SELLER, HELPER, NONE;

        static Role of(JsonObject user) {
            switch (capacity(user)) {
                case 1:
                case 2:
                case 8:
                    return BOSS;
                case 3:
                case 4:
                    return MANAGER;
                case 5:
                case 6:
                    return SELLER;
                case 9:
                    return HELPER;
                default:
                    return NONE;
            }
        }
    }

    // ------------------------------------------------------------------ the user, capacity

    /** The user whose user id (userId) this is, or null. */
    private JsonObject userById(String userId) {
        if (isEmpty(userId)) {
            return null;
        }
        for (JsonElement element : store.array("users")) {
            if (userId.equals(text(element.getAsJsonObject(), "userId"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** {userId} -> tenderInfo [{capacity}]; a user without a tender role gets no tenderInfo. */
    private Reply capacity(Call call) {
        JsonObject user = userById(call.text("userId"));
        if (user == null) {
            return fail("用户不存在");
        }
        if (Role.of(user) == Role.NONE) {
            return fail("您没有投标管理权限");
        }
        JsonObject row = new JsonObject();
        row.addProperty("capacity", capacity(user));
        JsonArray list = new JsonArray();
        list.add(row);
        return answer(list);
    }

    // ------------------------------------------------------------------ lists

    /** Boss: {userId, capacityreturn, provinceId} -> tenderInfo [{status, amount}], every status in tab order. */
    private Reply statusCounts(Call call) {
        Reply denied = need(call, Role.BOSS);
        if (denied != null) {
            return denied;
        }
        List<JsonObject> tenders = inDepartment(call, "tenders", r -> true);
        JsonArray counts = new JsonArray();
        for (String status : STATUSES) {
            JsonObject row = new JsonObject();
            row.addProperty("status", status);
            row.addProperty("amount", String.valueOf(tenders.stream().filter(t -> status.equals(text(t, "status"))).count()));
            counts.add(row);
        }
        return answer(counts);
    }

    /** Boss: {userId, capacityreturn, pagenumber, massagenumber, provinceId (0: all), status} -> one page. */
    private Reply allByStatus(Call call) {
        Reply denied = need(call, Role.BOSS);
        if (denied != null) {
            return denied;
        }
        String status = call.text("status");
        return page(call, inDepartment(call, "tenders", t -> isEmpty(status) || status.equals(text(t, "status"))));
    }

    /**
     * Boss, by project type: {userId, capacityreturn, status, projectType, pagenumber, massagenumber}:
     * 600 the to-do (拟不投, status 400; 钱总 only those he was asked about), 200 the refused (700),
     * 110 those being bid (500, 100, 110).
     */
    private Reply bossList(Call call, String status) {
        JsonObject user = userById(call.text("userId"));
        Reply denied = need(call, Role.BOSS);
        if (denied != null) {
            return denied;
        }
        Predicate<JsonObject> in;
        if ("600".equals(status)) {
            in = t -> TenderApi.PROPOSE_NO.equals(text(t, "status")) && (capacity(user) != 2 || "999".equals(text(t, "spare2")));
        } else if ("200".equals(status)) {
            in = t -> TenderApi.REFUSED.equals(text(t, "status"));
        } else if ("110".equals(status)) {
            in = t -> Arrays.asList(TenderApi.MANAGER_BID, TenderApi.BOSS_BID, TenderApi.BID).contains(text(t, "status"));
        } else {
            return fail("状态不正确：" + status);
        }
        String projectType = call.text("projectType");
        return page(call, select("tenders", in.and(t -> isEmpty(projectType) || projectType.equals(text(t, "projectType")))));
    }

    /**
     * The to-do of a manager (the department's new unassigned tenders and its sellers' refusals),
     * a seller (the new tenders assigned to them) or the assistant (助理处理): one page.
     */
    private Reply roleList(Call call, Role role) {
        JsonObject user = userById(call.text("userId"));
        Reply denied = need(call, role);
        if (denied != null) {
            return denied;
        }
        return page(call, select("tenders", t -> todo(user, t)));
    }

    /** Whether the tender waits for this user (manager, seller or assistant). */
    private static boolean todo(JsonObject user, JsonObject tender) {
        String status = text(tender, "status");
        switch (Role.of(user)) {
            case MANAGER:
                return text(user, "tenderObjName").equals(text(tender, "objName"))
                        && (TenderApi.SUGGEST_NO.equals(status) || TenderApi.PENDING.equals(status) && isEmpty(text(tender, "salesId")));
            case SELLER:
                return TenderApi.PENDING.equals(status) && text(user, "username").equals(text(tender, "salesId"));
            case HELPER:
                return TenderApi.ASSISTANT.equals(status);
            default:
                return false;
        }
    }

    /**
     * {provinceId (0: all)} -> tenderInfo [{provinceId, provinceName, amount}]: the records of each
     * department of the group (区域 or 行业; null: both groups) that pass the filter.
     */
    private Reply departmentCounts(String collection, String group, Predicate<JsonObject> in) {
        JsonArray counts = new JsonArray();
        for (JsonElement element : store.array("tenderDepartments")) {
            JsonObject departments = element.getAsJsonObject();
            if (group != null && !group.equals(text(departments, "areaName"))) {
                continue;
            }
            for (JsonElement child : departments.getAsJsonArray("objInfo")) {
                String department = text(child.getAsJsonObject(), "objName");
                JsonObject row = new JsonObject();
                row.addProperty("provinceId", department);
                row.addProperty("provinceName", department);
                row.addProperty("amount", String.valueOf(select(collection, in.and(r -> department.equals(text(r, "objName")))).size()));
                counts.add(row);
            }
        }
        return answer(counts);
    }

    /** {provinceId (a department, 0: all), pagenumber, massagenumber} -> one page of its records that pass the filter. */
    private Reply departmentList(Call call, String collection, Predicate<JsonObject> in) {
        return page(call, inDepartment(call, collection, in));
    }

    private List<JsonObject> inDepartment(Call call, String collection, Predicate<JsonObject> in) {
        String department = call.text("provinceId");
        boolean all = isEmpty(department) || "0".equals(department);
        return select(collection, in.and(r -> all || department.equals(text(r, "objName"))));
    }

    private static boolean today(JsonObject tender) {
        String since = text(tender, "insertdatabasedate");
        return !isEmpty(since) && LocalDateTime.parse(since, TIME).toLocalDate().equals(LocalDate.now());
    }

    // ------------------------------------------------------------------ sellers

    /** Manager: {userId} -> tenderInfo: the sellers of the manager's department. */
    private Reply departmentSellers(Call call) {
        JsonObject user = userById(call.text("userId"));
        if (user == null) {
            return fail("用户不存在");
        }
        String department = text(user, "tenderObjName");
        return sellers(u -> department.equals(text(u, "tenderObjName")));
    }

    /** tenderInfo [{salesId (user id), salesName, salesLoginName, provinceName, objName, departmentName}]. */
    private Reply sellers(Predicate<JsonObject> in) {
        JsonArray list = new JsonArray();
        for (JsonElement element : store.array("users")) {
            JsonObject user = element.getAsJsonObject();
            if (Role.of(user) == Role.SELLER && in.test(user)) {
                JsonObject seller = new JsonObject();
                seller.addProperty("salesId", text(user, "userId"));
                seller.addProperty("salesName", text(user, "name"));
                seller.addProperty("salesLoginName", text(user, "username"));
                seller.addProperty("provinceName", text(user, "tenderProvince"));
                seller.addProperty("objName", text(user, "tenderObjName"));
                seller.addProperty("departmentName", text(user, "instName"));
                list.add(seller);
            }
        }
        return answer(list);
    }

    // ------------------------------------------------------------------ operations

    /**
     * tenderInfoReject, in three forms:
     * {info [{tenderId, isrefuse 2 投标 / 1 弃标, projectType, middleleadRefuseview**}]} (a boss, by
     * project type); {tenderId, userId, capacityreturn, isrefuse} (the user's decision on a tender of
     * the list: a boss's 投标 goes to the seller to confirm (100) and 不投标 ends it (700), a
     * manager's 拟不投 goes to the boss (400)); {tenderId, status} (an award notice's status set).
     */
    private Reply reject(Call call) {
        if (call.text("info") != null) {
            return bossDecide(call);
        }
        JsonObject record = find(call.text("tenderId"));
        if (record == null) {
            return notFound(call);
        }
        String status = call.text("status");
        if (!isEmpty(status)) {
            if (!Arrays.asList("100", "200", "400", "700").contains(status)) {
                return fail("状态不正确：" + status);
            }
            setStatus(record, status);
            addHistory(record, null, "处理", "状态改为" + status);
            return done();
        }
        JsonObject user = userById(call.text("userId"));
        String isrefuse = call.text("isrefuse");
        if (user == null) {
            return fail("用户不存在");
        }
        if (!"1".equals(isrefuse) && !"2".equals(isrefuse)) {
            return fail("isrefuse 只能是 1 或 2");
        }
        Role role = Role.of(user);
        if (role == Role.BOSS) {
            setStatus(record, "2".equals(isrefuse) ? TenderApi.BOSS_BID : TenderApi.REFUSED);
        } else if (role == Role.MANAGER && todo(user, record)) {
            setStatus(record, "2".equals(isrefuse) ? TenderApi.MANAGER_BID : TenderApi.PROPOSE_NO);
        } else {
            return fail("该招标信息不在您的待办中");
        }
        addHistory(record, user, "2".equals(isrefuse) ? "投标" : "不投标", null);
        return done();
    }

    /** The boss's decisions by project type: each tender gets its type, 投标 (100) or 不投标 (700) and the reason. */
    private Reply bossDecide(Call call) {
        JsonArray info;
        try {
            info = JsonParser.parseString(call.text("info")).getAsJsonArray();
        } catch (RuntimeException notArray) {
            return fail("info 不正确");
        }
        List<JsonObject> targets = new ArrayList<>();
        for (JsonElement element : info) {
            JsonObject item = element.getAsJsonObject();
            JsonObject tender = find(text(item, "tenderId"));
            if (tender == null || !tender.has("status")) {
                return fail("招标信息不存在：" + text(item, "tenderId"));
            }
            if (!Arrays.asList("1", "2").contains(text(item, "isrefuse"))) {
                return fail("isrefuse 只能是 1 或 2");
            }
            targets.add(tender);
        }
        for (int i = 0; i < targets.size(); i++) {
            JsonObject item = info.get(i).getAsJsonObject();
            JsonObject tender = targets.get(i);
            if (Arrays.asList("100", "200", "300").contains(text(item, "projectType"))) {
                tender.addProperty("projectType", text(item, "projectType"));
            }
            String reason = decode(decode(text(item, "middleleadRefuseview")));
            boolean bid = "2".equals(text(item, "isrefuse"));
            setStatus(tender, bid ? TenderApi.BOSS_BID : TenderApi.REFUSED);
            if (!bid && !reason.isEmpty()) {
                tender.addProperty("refuseAccount", reason);
            }
            addHistory(tender, null, bid ? "投标" : "不投标", reason.isEmpty() ? null : reason);
        }
        return done();
    }

    /** Seller: {tenderId, userId}: 建议不投标 (800) on a tender assigned to them, or on an award notice. */
    private Reply sellerRefuse(Call call) {
        return sellerDecide(call, TenderApi.SUGGEST_NO, "不投标");
    }

    /** Seller: {tenderId, userId, projectCode}: 投标 (110) on a tender assigned to them. */
    private Reply sellerSign(Call call) {
        return sellerDecide(call, TenderApi.BID, "投标");
    }

    private Reply sellerDecide(Call call, String status, String operation) {
        JsonObject user = userById(call.text("userId"));
        if (user == null || Role.of(user) != Role.SELLER) {
            return fail("只有销售可以进行此操作");
        }
        JsonObject record = find(call.text("tenderId"));
        if (record == null) {
            return notFound(call);
        }
        if (isTender(record) && !todo(user, record)) {
            return fail("该招标信息不在您的待办中");
        }
        setStatus(record, status);
        addHistory(record, user, operation, null);
        return done();
    }

    /** {tenderId, userId (the seller's user id)}: the record goes to that seller, a tender to their to-do (待投标, 600). */
    private Reply assign(Call call) {
        JsonObject seller = userById(call.text("userId"));
        if (seller == null || Role.of(seller) != Role.SELLER) {
            return fail("请选择销售");
        }
        JsonObject record = find(call.text("tenderId"));
        if (record == null) {
            return notFound(call);
        }
        record.addProperty("salesId", text(seller, "username"));
        record.addProperty("salesName", text(seller, "name"));
        if (isTender(record)) {
            setStatus(record, TenderApi.PENDING);
        }
        addHistory(record, null, "指派", "指派给" + text(seller, "name"));
        return done();
    }

    /**
     * Assistant: {tenderId, userId, capacityreturn, status 300 投标 / 200 弃标, vp_confirm 100 征询赵总 /
     * 200 征询钱总 / 300 不征询}: on a tender of 助理处理; 投标 makes it 确认投标 (110), 弃标 不投标 (700).
     */
    private Reply assistantEdit(Call call) {
        JsonObject user = userById(call.text("userId"));
        if (user == null || Role.of(user) != Role.HELPER) {
            return fail("只有销售助理可以进行此操作");
        }
        JsonObject record = find(call.text("tenderId"));
        if (record == null) {
            return notFound(call);
        }
        if (!todo(user, record)) {
            return fail("该招标信息不在您的待办中");
        }
        String status = call.text("status");
        if (!"300".equals(status) && !"200".equals(status)) {
            return fail("状态不正确：" + status);
        }
        String asked = call.text("vp_confirm");
        if (!isEmpty(asked)) {
            record.addProperty("vpconfirm", asked);
        }
        setStatus(record, "300".equals(status) ? TenderApi.BID : TenderApi.REFUSED);
        addHistory(record, user, "300".equals(status) ? "投标" : "不投标", null);
        return done();
    }

    /**
     * Boss: {projectType}: the assistant is empowered for that project type, and the to-do of that
     * type (拟不投) goes to the assistant (助理处理); once given, it is "已授权" (not 查询成功！).
     */
    private Reply empower(Call call) {
        String projectType = call.text("projectType");
        if (!Arrays.asList("100", "200", "300").contains(projectType)) {
            return fail("项目分类不正确");
        }
        JsonArray empowered = store.array("oldTenderEmpowered");
        for (JsonElement type : empowered) {
            if (type.getAsString().equals(projectType)) {
                return fail("已授权");
            }
        }
        empowered.add(projectType);
        for (JsonObject tender : select("tenders", t -> TenderApi.PROPOSE_NO.equals(text(t, "status")) && projectType.equals(text(t, "projectType")))) {
            setStatus(tender, TenderApi.ASSISTANT);
            addHistory(tender, null, "授权助理", null);
        }
        return done();
    }

    /** GET isRead.action?tenderId=&userId= from the old detail screen: that user (a user id) has read the record. */
    private Reply isRead(Call call) {
        JsonObject user = userById(call.text("userId"));
        if (user == null) {
            return null;
        }
        JsonObject record = find(call.text("tenderId"));
        if (record == null) {
            return notFound(call);
        }
        if (!TenderApi.readBy(record, text(user, "username"))) {
            if (!record.has("readBy")) {
                record.add("readBy", new JsonArray());
            }
            record.getAsJsonArray("readBy").add(text(user, "username"));
        }
        return done();
    }

    // ------------------------------------------------------------------ replies

    /** One page (pagenumber from 1, massagenumber rows, 20 by default) of the records, newest first, as Tender reads them. */
    private Reply page(Call call, List<JsonObject> records) {
        JsonObject user = userById(call.text("userId"));
        records.sort(Comparator.comparing((JsonObject r) -> text(r, "insertdatabasedate")).reversed());
        int page = Math.max(1, call.number(1, "pagenumber"));
        int size = Math.max(1, call.number(20, "massagenumber"));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < records.size() && rows.size() < size; i++) {
            rows.add(view(records.get(i), user));
        }
        return answer(rows);
    }

    /**
     * A record as the old Tender reads it: its fields, isread "1" when the user has read it, and
     * the not-bid reason with its remark as middleleadRefuseview (comma-separated, one line each).
     */
    private static JsonObject view(JsonObject record, JsonObject user) {
        JsonObject row = new JsonObject();
        for (String name : Arrays.asList("uuid", "inviteTendersName", "website", "insertdatabasedate", "status",
                "projectType", "vpconfirm", "refuseAccount")) {
            if (record.has(name)) {
                row.add(name, record.get(name));
            }
        }
        row.addProperty("isread", user != null && TenderApi.readBy(record, text(user, "username")) ? "1" : "0");
        List<String> reasons = new ArrayList<>();
        for (String name : Arrays.asList("refuseAccount", "remark")) {
            if (!isEmpty(text(record, name))) {
                reasons.add(text(record, name));
            }
        }
        if (!reasons.isEmpty() && !isEmpty(text(record, "status"))) {
            row.addProperty("middleleadRefuseview", String.join(",", reasons));
        }
        return row;
    }

    private static Reply answer(JsonArray tenderInfo) {
        JsonObject reply = information(OK);
        reply.add("tenderInfo", tenderInfo);
        return Reply.json(200, reply);
    }

    private static Reply done() {
        return Reply.json(200, information(OK));
    }

    /** A refusal: the message and no tenderInfo, which the screens show as a toast. */
    private static Reply fail(String message) {
        return Reply.json(200, information(message));
    }

    private static JsonObject information(String message) {
        JsonObject information = new JsonObject();
        information.addProperty("responseMessage", message);
        JsonObject reply = new JsonObject();
        reply.add("Information", information);
        return reply;
    }

    private Reply need(Call call, Role role) {
        JsonObject user = userById(call.text("userId"));
        if (user == null) {
            return fail("用户不存在");
        }
        return Role.of(user) != role ? fail("您的投标管理角色不能查看此列表") : null;
    }

    private static Reply notFound(Call call) {
        return fail(isEmpty(call.text("tenderId")) ? "tenderId不能为空" : "招标信息不存在：" + call.text("tenderId"));
    }

    // ------------------------------------------------------------------ records

    /** The tender or award notice with this uuid, or null. */
    private JsonObject find(String uuid) {
        for (String collection : Arrays.asList("tenders", "biddings")) {
            for (JsonObject record : select(collection, r -> text(r, "uuid").equals(uuid))) {
                return record;
            }
        }
        return null;
    }

    private boolean isTender(JsonObject record) {
        for (JsonElement element : store.array("tenders")) {
            if (element == record) {
                return true;
            }
        }
        return false;
    }

    private List<JsonObject> select(String collection, Predicate<JsonObject> in) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : store.array(collection)) {
            if (in.test(element.getAsJsonObject())) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    private static void setStatus(JsonObject record, String status) {
        record.addProperty("status", status);
        record.addProperty("stageTime", LocalDateTime.now().format(TIME));
    }

    private static void addHistory(JsonObject record, JsonObject actor, String operation, String remark) {
        JsonObject entry = new JsonObject();
        entry.addProperty("date", LocalDateTime.now().format(MINUTE));
        entry.addProperty("userName", actor == null ? "" : text(actor, "name"));
        entry.addProperty("operateType", operation);
        if (!isEmpty(remark)) {
            entry.addProperty("remark", remark);
        }
        if (!record.has("history")) {
            record.add("history", new JsonArray());
        }
        record.getAsJsonArray("history").add(entry);
    }

    private static int capacity(JsonObject user) {
        JsonElement value = user == null ? null : user.get("tenderCapacity");
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    /** The app URL-encodes the reason twice inside the info JSON; each call undoes one. */
    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException notEncoded) {
            return value;
        }
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
