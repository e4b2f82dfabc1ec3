/* Stand-in for the app's back end, which can't be had here: the tender management endpoints of the
 * stand-in server (tender-info-app, bidding-info-app and one-source-info-app under the tender
 * server's /project/, form-encoded). It keeps the tenders with their status, department, project
 * type, assigned seller, reasons and operation history, the award notices (bidding) and single-source
 * announcements (single) with their reminders, the notices to managers and who has read what, and
 * answers every list and count from them for the signed-in user's tender role (tenderCapacity). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

final class TenderApi {

    /** The tender base of the app: getTenderUrl() + "/project/", getTenderUrl() ending in /nkcrm/project. */
    private static final String BASE = "nkcrm/project/project/";
    private static final String TENDER = "tender-info-app!";

    /** The user has no tender role, or the role may not do this. */
    static final String NO_PERMISSION = "993001";
    /** No tender, notice or seller with that id. */
    static final String NOT_FOUND = "993002";
    /** The record is not in a state where this operation applies (already handled). */
    static final String WRONG_STATE = "993003";
    /** A field holds a value that is not allowed. */
    static final String BAD_VALUE = "993004";

    // Tender status codes (see seed-tender.json)
    static final String ASSISTANT = "900";
    static final String PENDING = "600";
    static final String SUGGEST_NO = "800";
    static final String PROPOSE_NO = "400";
    static final String MANAGER_BID = "500";
    static final String BOSS_BID = "100";
    static final String BID = "110";
    static final String REFUSED = "700";

    private static final Set<String> TO_CONFIRM = new HashSet<>(Arrays.asList(MANAGER_BID, BOSS_BID));
    private static final Set<String> BIDDING = new HashSet<>(Arrays.asList(MANAGER_BID, BOSS_BID, BID));
    private static final Set<String> NOT_BIDDING = new HashSet<>(Arrays.asList(PROPOSE_NO, REFUSED));
    private static final Set<String> IN_PROGRESS = new HashSet<>(Arrays.asList(ASSISTANT, PENDING, SUGGEST_NO, PROPOSE_NO));
    private static final List<String> PROJECT_TYPES = Arrays.asList("100", "200", "300");

    /** Tab codes of the lists. */
    static final String TAB_TODO = "120";
    static final String TAB_BOSS_TODO = "800";
    static final String TAB_UNDO = "800";
    static final String TAB_BOSS_UNDO = "200";
    static final String TAB_DO = "110";
    static final String TAB_CHANGE_REASON = "999";
    static final String AREA = "10001";
    static final String INDUSTRY = "10002";

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** The tender roles, from the user's tenderCapacity (EmUserType). */
    enum Role {
        SHI_BOSS, FAN_BOSS, MANAGER, SELLER, HELPER, NONE;

        static Role of(JsonObject user) {
            switch (capacity(user)) {
                case 1:
                    return SHI_BOSS;
                case 2:
                    return FAN_BOSS;
                case 3:
                case 4:
                    return MANAGER;
                case 5:
                case 6:
                case 8:
                    return SELLER;
                case 9:
                    return HELPER;
                default:
                    return NONE;
            }
        }

        boolean boss() {
            return this == SHI_BOSS || this == FAN_BOSS;
        }
    }

    /** One of the two notice families: award notices (bidding-info-app) and single-source (one-source-info-app). */
    private static final class Notices {
        final String prefix;
        final String collection;

        Notices(String prefix, String collection) {
            this.prefix = prefix;
            this.collection = collection;
        }
    }

    private final Store store;

    TenderApi(Store store) {
        this.store = store;
        resolveDates(store.array("tenders"));
        resolveDates(store.array("biddings"));
        resolveDates(store.array("singles"));
        resolveDates(store.array("tenderNotices"));
    }

    void install(StandInServer server) {
        tender(server, "capacity", this::capacity);
        tender(server, "selectOrganArea", this::departments);
        tender(server, "getSalesList", this::sellers);
        tender(server, "everySatusNum", this::tabCounts);
        tender(server, "resetAllocationTenInfo", call -> move(call, "tenders"));
        tender(server, "changeProjectType", this::changeProjectType);
        // seller
        tender(server, "sellerTodoList", this::sellerTodoTypes);
        tender(server, "getSimpleSalesTenderInfo", this::sellerTodoList);
        tender(server, "getSimpleSalesTenderInfoStatusShow", this::sellerList);
        tender(server, "allConfirmed", this::confirm);
        tender(server, "saveTenderInfo", this::sign);
        tender(server, "simpleSalesRefuseTender", this::refuse);
        // manager and assistant
        tender(server, "managerSearchAllTenderInfo", this::managerList);
        tender(server, "managerRefuseTenderBatch", this::managerRefuseBatch);
        tender(server, "assignSales", this::assign);
        tender(server, "assistantGetTenderinfo", this::assistantList);
        tender(server, "assistantEditTenderinfo", this::assistantEdit);
        tender(server, "showRed", this::unreadNoticeCount);
        tender(server, "newsInform", this::notices);
        tender(server, "allRead", this::allNoticesRead);
        // boss
        tender(server, "aumentReason", this::changedReasons);
        tender(server, "vpShowTenderInfoNum", this::bossProjectTypes);
        tender(server, "reasonList", this::bossReasons);
        tender(server, "getRegionManagerRefuseInfo", call -> bossList(call, TAB_BOSS_TODO));
        tender(server, "showTenInfoToVp", call -> bossList(call, call.text("status")));
        tender(server, "bossXiuzhengShow", call -> bossList(call, TAB_CHANGE_REASON));
        tender(server, "bossAreaAndIndustryNums", call -> bossAreaCounts(call, call.text("status")));
        tender(server, "shiBossAreaAndIndustry", call -> bossAreaCounts(call, TAB_CHANGE_REASON));
        tender(server, "tenderInfoReject", this::bossDecide);
        tender(server, "consultBigBoss", this::consultBigBoss);
        tender(server, "allTenderList", this::allTenders);
        // the project-initiation flow (销售立项审批) a seller starts after a bid, on the flow engine's
        // records: its definition (crud/query ACT_RE_PROCDEF), its form row (crud/save) and the start.
        // Other tables pass on to the flow engine's own endpoints.
        server.route("POST", "crud/query", true, this::initiationDefinitions);
        server.route("POST", "crud/save", true, this::saveInitiation);
        server.route("POST", "workflow/startProcessInstSyn", true, this::startInitiation);
        // the detail page (legacy OkHttp GET, no token: the user is the userId parameter)
        server.route("GET", BASE + TENDER + "isRead.action", false, this::isRead);

        for (Notices notices : Arrays.asList(new Notices("bidding-info-app!", "biddings"),
                new Notices("one-source-info-app!", "singles"))) {
            notice(server, notices, "everySatusNum", call -> noticeCounts(call, notices));
            notice(server, notices, "getSimpleSalesTenderInfo", call -> noticeList(call, notices, Role.SELLER));
            notice(server, notices, "managerSearchAllTenderInfo", call -> noticeList(call, notices, Role.MANAGER));
            notice(server, notices, "assistantGetTenderinfo", call -> noticeList(call, notices, Role.HELPER));
            notice(server, notices, "vpShowTenderInfoNum", call -> noticeBossTypes(call, notices));
            notice(server, notices, "showTenInfoToVp", call -> noticeBossList(call, notices));
            notice(server, notices, "bossAreaAndIndustryNums", call -> noticeBossAreaCounts(call, notices));
            notice(server, notices, "noAndYesRemind", call -> remind(call, notices));
            notice(server, notices, "updateRemind", call -> updateRemind(call, notices));
            notice(server, notices, "unRemind", call -> cancelRemind(call, notices));
            notice(server, notices, "resetAllocationTenInfo", call -> move(call, notices.collection));
        }
    }

    private void tender(StandInServer server, String action, StandInServer.Endpoint endpoint) {
        server.route("POST", BASE + TENDER + action + ".action", true, endpoint);
    }

    private void notice(StandInServer server, Notices notices, String action, StandInServer.Endpoint endpoint) {
        server.route("POST", BASE + notices.prefix + action + ".action", true, endpoint);
    }

    // ------------------------------------------------------------------ role, settings, departments

    /**
     * {version, platform} -> tenderInfo [{capacity, refuseList, projectTestInfo}]; a user without a
     * tender role gets no tenderInfo and the reason in Information.responseMessage.
     */
    private Reply capacity(Call call) {
        if (Role.of(call.user) == Role.NONE) {
            return answer(new JsonArray(), "您没有投标管理权限，请联系管理员开通");
        }
        JsonObject info = new JsonObject();
        info.addProperty("capacity", String.valueOf(capacity(call.user)));
        info.add("refuseList", store.array("tenderReasons").deepCopy());
        info.addProperty("projectTestInfo", store.data.has("tenderProjectTypeInfo")
                ? store.data.get("tenderProjectTypeInfo").getAsString() : "");
        JsonArray list = new JsonArray();
        list.add(info);
        return answer(list, "查询成功！");
    }

    /** {} -> areaInfo: the departments, [{areaName, objInfo [{objName}]}]. */
    private Reply departments(Call call) {
        Reply denied = needRole(call);
        if (denied != null) {
            return denied;
        }
        JsonObject object = answerObject(new JsonArray(), "查询成功！");
        object.add("areaInfo", store.array("tenderDepartments").deepCopy());
        return Reply.ok(object);
    }

    /** {} -> tenderInfo: the sellers [{salesId (login name), salesName, salesLoginName, provinceName, objName, departmentName}]. */
    private Reply sellers(Call call) {
        Role role = Role.of(call.user);
        if (role == Role.NONE || role == Role.SELLER) {
            return Reply.fail(NO_PERMISSION, "只有经理、销售助理和总经理可以选择销售");
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : store.array("users")) {
            JsonObject user = element.getAsJsonObject();
            if (Role.of(user) == Role.SELLER) {
                JsonObject seller = new JsonObject();
                seller.addProperty("salesId", text(user, "username"));
                seller.addProperty("salesName", text(user, "name"));
                seller.addProperty("salesLoginName", text(user, "username"));
                seller.addProperty("provinceName", text(user, "tenderProvince"));
                seller.addProperty("objName", text(user, "tenderObjName"));
                seller.addProperty("departmentName", text(user, "instName"));
                list.add(seller);
            }
        }
        return answer(list, "查询成功！");
    }

    // ------------------------------------------------------------------ tender lists by role

    /**
     * The tenders of one list of the user's role, newest first; status is the list's tab code:
     * the to-do (120, a boss's 800), 不投标 (800, a boss's 200), 确认投标 (110) and 理由修正 (999).
     */
    private List<JsonObject> tenders(JsonObject user, String status) {
        Role role = Role.of(user);
        String me = text(user, "username");
        String department = text(user, "tenderObjName");
        Predicate<JsonObject> mine = t -> true;
        Predicate<JsonObject> todo;
        Predicate<JsonObject> undo;
        String todoTab = role.boss() ? TAB_BOSS_TODO : TAB_TODO;
        String undoTab = role.boss() ? TAB_BOSS_UNDO : TAB_UNDO;
        switch (role) {
            case SELLER:
                mine = t -> me.equals(text(t, "salesId"));
                todo = t -> PENDING.equals(status(t)) || TO_CONFIRM.contains(status(t));
                undo = t -> SUGGEST_NO.equals(status(t)) || NOT_BIDDING.contains(status(t));
                break;
            case MANAGER:
                todo = t -> managerTodo(t, user);
                mine = t -> department.equals(text(t, "objName"));
                undo = t -> NOT_BIDDING.contains(status(t));
                break;
            case HELPER:
                todo = t -> ASSISTANT.equals(status(t));
                undo = t -> NOT_BIDDING.contains(status(t));
                break;
            case SHI_BOSS:
            case FAN_BOSS:
                todo = t -> PROPOSE_NO.equals(status(t)) && (role == Role.SHI_BOSS || isAsked(t));
                undo = t -> REFUSED.equals(status(t));
                break;
            default:
                return new ArrayList<>();
        }
        Predicate<JsonObject> tab;
        if (todoTab.equals(status)) {
            tab = todo;
        } else if (undoTab.equals(status)) {
            tab = undo;
        } else if (TAB_DO.equals(status)) {
            tab = role == Role.SELLER ? t -> BID.equals(status(t)) : t -> BIDDING.contains(status(t));
        } else if (TAB_CHANGE_REASON.equals(status)) {
            tab = TenderApi::reasonChanged;
        } else {
            return new ArrayList<>();
        }
        List<JsonObject> list = select(store.array("tenders"), mine.and(tab));
        list.sort(NEWEST_FIRST);
        return list;
    }

    /** {} -> tenderInfo [{name, num}]: the counts of the four tabs 待办, 不投标, 确认投标, 理由修正 of the user's role. */
    private Reply tabCounts(Call call) {
        Reply denied = needRole(call);
        if (denied != null) {
            return denied;
        }
        Role role = Role.of(call.user);
        String todo = role.boss() ? TAB_BOSS_TODO : TAB_TODO;
        String undo = role.boss() ? TAB_BOSS_UNDO : TAB_UNDO;
        JsonArray counts = new JsonArray();
        counts.add(count("待办", tenders(call.user, todo).size()));
        counts.add(count("不投标", tenders(call.user, undo).size()));
        counts.add(count("确认投标", tenders(call.user, TAB_DO).size()));
        counts.add(count("理由修正", tenders(call.user, TAB_CHANGE_REASON).size()));
        return answer(counts, "查询成功！");
    }

    /** Seller: {pagenumber, massagenumber} -> tenderInfo [{projectType 100 今日招标信息 / 200 上级要求投标, amount}]. */
    private Reply sellerTodoTypes(Call call) {
        Reply denied = needRole(call, Role.SELLER);
        if (denied != null) {
            return denied;
        }
        JsonArray types = new JsonArray();
        types.add(amount("100", sellerTodo(call.user, "100").size()));
        types.add(amount("200", sellerTodo(call.user, "200").size()));
        return answer(types, "查询成功！");
    }

    /** The seller's to-do of one kind: 100 the new tenders assigned to them, 200 those a superior wants bid. */
    private List<JsonObject> sellerTodo(JsonObject user, String kind) {
        String me = text(user, "username");
        Set<String> statuses = "200".equals(kind) ? TO_CONFIRM : Set.of(PENDING);
        List<JsonObject> list = select(store.array("tenders"), t -> me.equals(text(t, "salesId")) && statuses.contains(status(t)));
        list.sort(NEWEST_FIRST);
        return list;
    }

    /** Seller: {status 100|200, pagenumber, massagenumber} -> tenderInfo: one page of that to-do list. */
    private Reply sellerTodoList(Call call) {
        Reply denied = needRole(call, Role.SELLER);
        if (denied != null) {
            return denied;
        }
        String status = call.text("status");
        if (!"100".equals(status) && !"200".equals(status)) {
            return Reply.fail(BAD_VALUE, "status 只能是 100 或 200");
        }
        return page(call, sellerTodo(call.user, status));
    }

    /** Seller: {status 110|800|999, relationstatus, pagenumber, massagenumber} -> tenderInfo: one page of the tab. */
    private Reply sellerList(Call call) {
        Reply denied = needRole(call, Role.SELLER);
        if (denied != null) {
            return denied;
        }
        return page(call, tenders(call.user, call.text("status")));
    }

    /** Manager: {status 120|800|110|999, keyword*, pagenumber, massagenumber} -> tenderInfo, names containing the keyword. */
    private Reply managerList(Call call) {
        Reply denied = needRole(call, Role.MANAGER);
        if (denied != null) {
            return denied;
        }
        String keyword = twice(call, "keyword");
        List<JsonObject> list = tenders(call.user, call.text("status"));
        list.removeIf(t -> !text(t, "inviteTendersName").contains(keyword));
        return page(call, list);
    }

    /** Assistant: {status 120|800|110|999, pagenumber, massagenumber} -> tenderInfo. */
    private Reply assistantList(Call call) {
        Reply denied = needRole(call, Role.HELPER);
        if (denied != null) {
            return denied;
        }
        return page(call, tenders(call.user, call.text("status")));
    }

    /**
     * {status 999, ...}: the refusals whose reason a superior changed. A boss gets them counted by
     * project type, tenderInfo [{projectType, amount}]; the other roles get their page of tenders.
     */
    private Reply changedReasons(Call call) {
        Reply denied = needRole(call);
        if (denied != null) {
            return denied;
        }
        if (Role.of(call.user).boss()) {
            return answer(byProjectType(tenders(call.user, TAB_CHANGE_REASON)), "查询成功！");
        }
        return page(call, tenders(call.user, TAB_CHANGE_REASON));
    }

    // ------------------------------------------------------------------ boss lists

    /** Boss: {status 800|200|110, pagenumber, massagenumber} -> tenderInfo [{projectType, amount}] for the three types. */
    private Reply bossProjectTypes(Call call) {
        Reply denied = needBoss(call);
        if (denied != null) {
            return denied;
        }
        return answer(byProjectType(tenders(call.user, call.text("status"))), "查询成功！");
    }

    /** Boss: {projectType, pagenumber, massagenumber} -> tenderInfo [{refuseAccount, amount}]: the to-do of that type by reason. */
    private Reply bossReasons(Call call) {
        Reply denied = needBoss(call);
        if (denied != null) {
            return denied;
        }
        String projectType = call.text("projectType");
        if (!PROJECT_TYPES.contains(projectType)) {
            return Reply.fail(BAD_VALUE, "项目分类不正确");
        }
        List<JsonObject> todo = tenders(call.user, TAB_BOSS_TODO);
        JsonArray reasons = new JsonArray();
        for (JsonElement element : store.array("tenderReasons")) {
            String reason = text(element.getAsJsonObject(), "refuseAccount");
            JsonObject row = new JsonObject();
            row.addProperty("refuseAccount", reason);
            row.addProperty("amount", String.valueOf(todo.stream()
                    .filter(t -> projectType.equals(text(t, "projectType")) && reason.equals(text(t, "refuseAccount"))).count()));
            reasons.add(row);
        }
        return answer(reasons, "查询成功！");
    }

    /**
     * Boss: {areaAndIndustry 10001|10002, status, projectType, refuseAccount*, pagenumber,
     * massagenumber} -> tenderInfo: one page. The reason narrows only the to-do (it is the row the
     * boss chose in the reason list); the department group (区域/行业 tab) applies to 赵总, the only
     * boss with those tabs.
     */
    private Reply bossList(Call call, String status) {
        Reply denied = needBoss(call);
        if (denied != null) {
            return denied;
        }
        return page(call, bossSelection(call, status, call.text("areaAndIndustry")));
    }

    private List<JsonObject> bossSelection(Call call, String status, String group) {
        String projectType = call.text("projectType");
        String reason = twice(call, "refuseAccount");
        List<JsonObject> list = tenders(call.user, status);
        list.removeIf(t -> !isEmpty(projectType) && !projectType.equals(text(t, "projectType")));
        if (TAB_BOSS_TODO.equals(status) && !reason.isEmpty()) {
            list.removeIf(t -> !reason.equals(text(t, "refuseAccount")));
        }
        if (Role.of(call.user) == Role.SHI_BOSS && (AREA.equals(group) || INDUSTRY.equals(group))) {
            list.removeIf(t -> !group.equals(departmentGroup(text(t, "objName"))));
        }
        return list;
    }

    /** Boss: {status, projectType, refuseAccount*} -> tenderInfo [{name 区域, num}, {name 行业, num}]. */
    private Reply bossAreaCounts(Call call, String status) {
        Reply denied = needBoss(call);
        if (denied != null) {
            return denied;
        }
        JsonArray counts = new JsonArray();
        counts.add(count("区域", bossSelection(call, status, AREA).size()));
        counts.add(count("行业", bossSelection(call, status, INDUSTRY).size()));
        return answer(counts, "查询成功！");
    }

    /**
     * Boss: {industry*, area*, isStatus* (全部 | 110 同意投标 | 200 拒绝投标 | 999 处理中), date,
     * pagenumber, massagenumber} -> tenderInfo: every tender taken in on or before that day, newest first.
     */
    private Reply allTenders(Call call) {
        Reply denied = needBoss(call);
        if (denied != null) {
            return denied;
        }
        String area = twice(call, "area");
        String industry = twice(call, "industry");
        String isStatus = twice(call, "isStatus");
        LocalDate day;
        try {
            day = isEmpty(call.text("date")) ? LocalDate.now() : LocalDate.parse(call.text("date"), DAY);
        } catch (DateTimeParseException e) {
            return Reply.fail(BAD_VALUE, "日期格式应为 yyyy-MM-dd");
        }
        Predicate<JsonObject> in = t -> !LocalDateTime.parse(text(t, "insertdatabasedate"), TIME).toLocalDate().isAfter(day);
        if (!isEmpty(area) && !"全部".equals(area)) {
            in = in.and(t -> area.equals(text(t, "objName")));
        }
        if (!isEmpty(industry) && !"全部".equals(industry)) {
            in = in.and(t -> industry.equals(text(t, "objName")));
        }
        if ("110".equals(isStatus)) {
            in = in.and(t -> BIDDING.contains(status(t)));
        } else if ("200".equals(isStatus)) {
            in = in.and(t -> REFUSED.equals(status(t)));
        } else if ("999".equals(isStatus)) {
            in = in.and(t -> IN_PROGRESS.contains(status(t)));
        }
        List<JsonObject> list = select(store.array("tenders"), in);
        list.sort(NEWEST_FIRST);
        return page(call, list);
    }

    // ------------------------------------------------------------------ tender operations

    /**
     * 投标 (saveTenderInfo): {tenderId, projectType, saleuserid, objNameNew*}. A seller bids on a
     * tender assigned to them (确认投标); a manager decides to bid on a tender of the department and
     * names the seller, who then confirms it (上级要求投标).
     */
    private Reply sign(Call call) {
        Role role = Role.of(call.user);
        if (role != Role.SELLER && role != Role.MANAGER) {
            return Reply.fail(NO_PERMISSION, "只有销售和经理可以投标");
        }
        JsonObject tender = find("tenders", call.text("tenderId"));
        if (tender == null) {
            return notFound(call, "tenderId");
        }
        String me = text(call.user, "username");
        String sellerId = call.text("saleuserid");
        JsonObject seller;
        if (role == Role.SELLER) {
            if (!PENDING.equals(status(tender)) || !me.equals(text(tender, "salesId"))) {
                return Reply.fail(WRONG_STATE, "该招标信息不在您的待办中");
            }
            seller = call.user;
        } else {
            if (!managerTodo(tender, call.user)) {
                return Reply.fail(WRONG_STATE, "该招标信息不在您的待办中");
            }
            seller = seller(sellerId);
            if (seller == null) {
                return Reply.fail(isEmpty(sellerId) ? Reply.MISSING_FIELD : NOT_FOUND, "请选择销售");
            }
        }
        String type = call.text("projectType");
        Reply badType = checkType(type);
        if (badType != null) {
            return badType;
        }
        setType(tender, type);
        setObjName(tender, twice(call, "objNameNew"));
        assignSeller(tender, seller);
        setStatus(tender, seller == call.user ? BID : MANAGER_BID);
        addHistory(tender, call.user, "投标", null, seller == call.user ? null : "要求" + text(seller, "name") + "投标");
        notifyManagers(tender, call.user, "投标《" + text(tender, "inviteTendersName") + "》");
        return done();
    }

    /**
     * 不投标 (simpleSalesRefuseTender): {tenderId, insertdatabasedate, projectType, refuseAccount*,
     * remark*}. A seller's refusal is a suggestion that goes to the department manager (建议不投标);
     * a manager's goes to the boss (拟不投). The reason must be one of the reasons, and a reason that
     * asks for a remark needs one.
     */
    private Reply refuse(Call call) {
        Role role = Role.of(call.user);
        if (role != Role.SELLER && role != Role.MANAGER) {
            return Reply.fail(NO_PERMISSION, "只有销售和经理可以不投标");
        }
        JsonObject tender = find("tenders", call.text("tenderId"));
        if (tender == null) {
            return notFound(call, "tenderId");
        }
        String me = text(call.user, "username");
        if (role == Role.SELLER ? !PENDING.equals(status(tender)) || !me.equals(text(tender, "salesId"))
                : !managerTodo(tender, call.user)) {
            return Reply.fail(WRONG_STATE, "该招标信息不在您的待办中");
        }
        String reason = twice(call, "refuseAccount");
        String remark = twice(call, "remark");
        Reply bad = checkReason(reason, remark);
        if (bad != null) {
            return bad;
        }
        String type = call.text("projectType");
        Reply badType = checkType(type);
        if (badType != null) {
            return badType;
        }
        setType(tender, type);
        tender.addProperty("refuseAccount", reason);
        tender.addProperty("remark", remark);
        setStatus(tender, role == Role.SELLER ? SUGGEST_NO : PROPOSE_NO);
        addHistory(tender, call.user, "不投标", reason, remark);
        notifyManagers(tender, call.user, "建议不投标《" + text(tender, "inviteTendersName") + "》");
        return done();
    }

    /**
     * Manager's batch 不投标: {info [{tenderId, refuseAccount, remark, projectType}]}: each tender of
     * the manager's to-do goes to the boss with the reason (the seller's, as the app copies it).
     */
    private Reply managerRefuseBatch(Call call) {
        Reply denied = needRole(call, Role.MANAGER);
        if (denied != null) {
            return denied;
        }
        JsonArray info = info(call);
        if (info == null || info.size() == 0) {
            return Reply.fail(Reply.MISSING_FIELD, "请选择要处理的招标信息");
        }
        List<JsonObject> targets = new ArrayList<>();
        for (JsonElement element : info) {
            JsonObject item = element.getAsJsonObject();
            JsonObject tender = find("tenders", text(item, "tenderId"));
            if (tender == null) {
                return Reply.fail(NOT_FOUND, "招标信息不存在：" + text(item, "tenderId"));
            }
            if (!managerTodo(tender, call.user)) {
                return Reply.fail(WRONG_STATE, "《" + text(tender, "inviteTendersName") + "》不在您的待办中");
            }
            Reply bad = checkReason(text(item, "refuseAccount"), text(item, "remark"));
            if (bad != null) {
                return bad;
            }
            targets.add(tender);
        }
        for (int i = 0; i < targets.size(); i++) {
            JsonObject item = info.get(i).getAsJsonObject();
            JsonObject tender = targets.get(i);
            setType(tender, text(item, "projectType"));
            tender.addProperty("refuseAccount", text(item, "refuseAccount"));
            tender.addProperty("remark", text(item, "remark"));
            setStatus(tender, PROPOSE_NO);
            addHistory(tender, call.user, "不投标", text(item, "refuseAccount"), text(item, "remark"));
        }
        return done();
    }

    /**
     * 指派 (assignSales): {tenderId, projectType, saleuserid, objNameNew*}: a manager (own
     * department) or the assistant hands a tender that is being bid to another seller, who then
     * confirms it.
     */
    private Reply assign(Call call) {
        Role role = Role.of(call.user);
        if (role != Role.MANAGER && role != Role.HELPER) {
            return Reply.fail(NO_PERMISSION, "只有经理和销售助理可以指派");
        }
        JsonObject tender = find("tenders", call.text("tenderId"));
        if (tender == null) {
            return notFound(call, "tenderId");
        }
        if (!BIDDING.contains(status(tender))
                || role == Role.MANAGER && !text(call.user, "tenderObjName").equals(text(tender, "objName"))) {
            return Reply.fail(WRONG_STATE, "只能指派确认投标的招标信息");
        }
        JsonObject seller = seller(call.text("saleuserid"));
        if (seller == null) {
            return Reply.fail(isEmpty(call.text("saleuserid")) ? Reply.MISSING_FIELD : NOT_FOUND, "请选择销售");
        }
        String type = call.text("projectType");
        Reply badType = checkType(type);
        if (badType != null) {
            return badType;
        }
        setType(tender, type);
        setObjName(tender, twice(call, "objNameNew"));
        assignSeller(tender, seller);
        setStatus(tender, MANAGER_BID);
        addHistory(tender, call.user, "指派", null, "指派给" + text(seller, "name"));
        return done();
    }

    /**
     * The assistant's sign and return (assistantEditTenderinfo): {info [{tenderId, refuseAccount,
     * remark, isrefuse 2 投标 / 1 退回, projectType, vpConfirm, saleuserid, objNameNew}]}. 投标 names
     * the seller, who confirms it, and records whom the assistant consulted (vpConfirm); 退回 gives
     * the tender back to its department's manager.
     */
    private Reply assistantEdit(Call call) {
        Reply denied = needRole(call, Role.HELPER);
        if (denied != null) {
            return denied;
        }
        JsonArray info = info(call);
        if (info == null || info.size() == 0) {
            return Reply.fail(Reply.MISSING_FIELD, "请选择要处理的招标信息");
        }
        List<JsonObject> targets = new ArrayList<>();
        List<JsonObject> sellers = new ArrayList<>();
        for (JsonElement element : info) {
            JsonObject item = element.getAsJsonObject();
            JsonObject tender = find("tenders", text(item, "tenderId"));
            if (tender == null) {
                return Reply.fail(NOT_FOUND, "招标信息不存在：" + text(item, "tenderId"));
            }
            if (!ASSISTANT.equals(status(tender))) {
                return Reply.fail(WRONG_STATE, "《" + text(tender, "inviteTendersName") + "》不在您的待办中");
            }
            String isrefuse = text(item, "isrefuse");
            JsonObject seller = null;
            if ("2".equals(isrefuse)) {
                seller = seller(text(item, "saleuserid"));
                if (seller == null) {
                    return Reply.fail(Reply.MISSING_FIELD, "请为《" + text(tender, "inviteTendersName") + "》选择销售");
                }
            } else if ("1".equals(isrefuse)) {
                if ("100".equals(text(tender, "projectType"))) {
                    return Reply.fail(WRONG_STATE, "一类项目不能退回：《" + text(tender, "inviteTendersName") + "》");
                }
            } else {
                return Reply.fail(BAD_VALUE, "isrefuse 只能是 1 或 2");
            }
            String type = text(item, "projectType");
            Reply badType = checkType(type);
            if (badType != null) {
                return badType;
            }
            targets.add(tender);
            sellers.add(seller);
        }
        for (int i = 0; i < targets.size(); i++) {
            JsonObject item = info.get(i).getAsJsonObject();
            JsonObject tender = targets.get(i);
            JsonObject seller = sellers.get(i);
            setType(tender, text(item, "projectType"));
            if (seller != null) {
                String asked = text(item, "vpConfirm");
                tender.addProperty("vpconfirm", isEmpty(asked) ? "300" : asked);
                setObjName(tender, text(item, "objNameNew"));
                assignSeller(tender, seller);
                setStatus(tender, MANAGER_BID);
                addHistory(tender, call.user, "投标", null, "要求" + text(seller, "name") + "投标" + askedText(asked));
            } else {
                tender.remove("salesId");
                tender.remove("salesName");
                setStatus(tender, PENDING);
                addHistory(tender, call.user, "退回", null, "退回" + text(tender, "objName") + "经理处理");
                notifyManagers(tender, call.user, "退回《" + text(tender, "inviteTendersName") + "》");
            }
        }
        return done();
    }

    /**
     * The boss's decision (tenderInfoReject): {info [{tenderId, insertdatabasedate, refuseAccount,
     * remark, isrefuse 2 投标 / 1 不投标, projectType, punish, saleuserid, objNameNew}]} on tenders of
     * the boss's to-do. 投标 names the seller, who confirms it; 不投标 ends the tender, and a reason
     * other than the one proposed is a 理由修正.
     */
    private Reply bossDecide(Call call) {
        Reply denied = needBoss(call);
        if (denied != null) {
            return denied;
        }
        JsonArray info = info(call);
        if (info == null || info.size() == 0) {
            return Reply.fail(Reply.MISSING_FIELD, "请选择要处理的招标信息");
        }
        List<JsonObject> todo = tenders(call.user, TAB_BOSS_TODO);
        List<JsonObject> targets = new ArrayList<>();
        List<JsonObject> sellers = new ArrayList<>();
        for (JsonElement element : info) {
            JsonObject item = element.getAsJsonObject();
            JsonObject tender = find("tenders", text(item, "tenderId"));
            if (tender == null) {
                return Reply.fail(NOT_FOUND, "招标信息不存在：" + text(item, "tenderId"));
            }
            if (!todo.contains(tender)) {
                return Reply.fail(WRONG_STATE, "《" + text(tender, "inviteTendersName") + "》不在您的待办中");
            }
            String isrefuse = text(item, "isrefuse");
            JsonObject seller = null;
            if ("2".equals(isrefuse)) {
                seller = seller(text(item, "saleuserid"));
                if (seller == null) {
                    return Reply.fail(Reply.MISSING_FIELD, "请为《" + text(tender, "inviteTendersName") + "》选择销售");
                }
            } else if ("1".equals(isrefuse)) {
                Reply bad = checkReason(text(item, "refuseAccount"), text(item, "remark"));
                if (bad != null) {
                    return bad;
                }
            } else {
                return Reply.fail(BAD_VALUE, "isrefuse 只能是 1 或 2");
            }
            String type = text(item, "projectType");
            Reply badType = checkType(type);
            if (badType != null) {
                return badType;
            }
            targets.add(tender);
            sellers.add(seller);
        }
        for (int i = 0; i < targets.size(); i++) {
            JsonObject item = info.get(i).getAsJsonObject();
            JsonObject tender = targets.get(i);
            JsonObject seller = sellers.get(i);
            setType(tender, text(item, "projectType"));
            String name = text(tender, "inviteTendersName");
            if (seller != null) {
                setObjName(tender, text(item, "objNameNew"));
                assignSeller(tender, seller);
                setStatus(tender, BOSS_BID);
                addHistory(tender, call.user, "投标", null, "要求" + text(seller, "name") + "投标");
                notifyManagers(tender, call.user, "要求投标《" + name + "》");
            } else {
                String reason = text(item, "refuseAccount");
                if (!reason.equals(text(tender, "refuseAccount"))) {
                    tender.addProperty("reasonChanged", true);
                }
                tender.addProperty("refuseAccount", reason);
                tender.addProperty("remark", text(item, "remark"));
                tender.addProperty("punish", "1".equals(text(item, "punish")) ? "1" : "0");
                setStatus(tender, REFUSED);
                addHistory(tender, call.user, "不投标", reason, text(item, "remark"));
                notifyManagers(tender, call.user, "同意不投标《" + name + "》");
            }
        }
        return done();
    }

    /** 征询费总 (consultBigBoss): {tenderId}: 赵总 asks 钱总 about a type-one tender of the to-do; it joins 钱总's to-do. */
    private Reply consultBigBoss(Call call) {
        if (Role.of(call.user) != Role.SHI_BOSS) {
            return Reply.fail(NO_PERMISSION, "只有赵总可以征询意见");
        }
        JsonObject tender = find("tenders", call.text("tenderId"));
        if (tender == null) {
            return notFound(call, "tenderId");
        }
        if (!PROPOSE_NO.equals(status(tender)) || isAsked(tender)) {
            return Reply.fail(WRONG_STATE, "该招标信息不在您的待办中或已征询");
        }
        if (!"100".equals(text(tender, "projectType"))) {
            return Reply.fail(WRONG_STATE, "只有一类项目需要征询意见");
        }
        tender.addProperty("spare2", "999");
        String bigBoss = "钱总";
        for (JsonElement element : store.array("users")) {
            if (Role.of(element.getAsJsonObject()) == Role.FAN_BOSS) {
                bigBoss = text(element.getAsJsonObject(), "name");
            }
        }
        addHistory(tender, call.user, "征询意见", null, "征询" + bigBoss + "意见");
        return done();
    }

    /** 确认 (allConfirmed): {info [{tenderId, inviteTendersName, website}]}: the seller accepts tenders a superior wants bid. */
    private Reply confirm(Call call) {
        Reply denied = needRole(call, Role.SELLER);
        if (denied != null) {
            return denied;
        }
        JsonArray info = info(call);
        if (info == null || info.size() == 0) {
            return Reply.fail(Reply.MISSING_FIELD, "没有要确认的招标信息");
        }
        String me = text(call.user, "username");
        List<JsonObject> targets = new ArrayList<>();
        for (JsonElement element : info) {
            JsonObject tender = find("tenders", text(element.getAsJsonObject(), "tenderId"));
            if (tender == null) {
                return Reply.fail(NOT_FOUND, "招标信息不存在：" + text(element.getAsJsonObject(), "tenderId"));
            }
            if (!TO_CONFIRM.contains(status(tender)) || !me.equals(text(tender, "salesId"))) {
                return Reply.fail(WRONG_STATE, "《" + text(tender, "inviteTendersName") + "》不需要您确认");
            }
            targets.add(tender);
        }
        for (JsonObject tender : targets) {
            setStatus(tender, BID);
            addHistory(tender, call.user, "确认", null, null);
            notifyManagers(tender, call.user, "确认投标《" + text(tender, "inviteTendersName") + "》");
        }
        return done();
    }

    /** 修改分类 (changeProjectType): {tenderId, projectType}. */
    private Reply changeProjectType(Call call) {
        Role role = Role.of(call.user);
        if (role == Role.NONE || role == Role.SELLER) {
            return Reply.fail(NO_PERMISSION, "销售不能修改项目分类");
        }
        JsonObject tender = find("tenders", call.text("tenderId"));
        if (tender == null) {
            return notFound(call, "tenderId");
        }
        String type = call.text("projectType");
        if (!PROJECT_TYPES.contains(type)) {
            return Reply.fail(isEmpty(type) ? Reply.MISSING_FIELD : BAD_VALUE, "请选择项目分类");
        }
        if (role == Role.MANAGER && !text(call.user, "tenderObjName").equals(text(tender, "objName"))) {
            return Reply.fail(NO_PERMISSION, "只能修改本部门的招标信息");
        }
        String before = text(tender, "projectType");
        tender.addProperty("projectType", type);
        addHistory(tender, call.user, "修改分类", null, typeName(before) + "改为" + typeName(type));
        return done();
    }

    /**
     * 转移 (resetAllocationTenInfo, all three families): {tenderId, inviteTendersName*, objName*,
     * website*}: the record moves to another department; its seller is let go, and a tender waits
     * for the new department's manager.
     */
    private Reply move(Call call, String collection) {
        Reply denied = needRole(call);
        if (denied != null) {
            return denied;
        }
        JsonObject record = find(collection, call.text("tenderId"));
        if (record == null) {
            return notFound(call, "tenderId");
        }
        Role role = Role.of(call.user);
        boolean allowed;
        if ("tenders".equals(collection)) {
            allowed = role == Role.SELLER ? PENDING.equals(status(record)) && text(call.user, "username").equals(text(record, "salesId"))
                    : role == Role.MANAGER && managerTodo(record, call.user);
        } else {
            allowed = visibleNotices(call.user, collection).contains(record);
        }
        if (!allowed) {
            return Reply.fail(WRONG_STATE, "只能转移您待办中的信息");
        }
        String department = twice(call, "objName");
        if (departmentGroup(department) == null) {
            return Reply.fail(isEmpty(department) ? Reply.MISSING_FIELD : BAD_VALUE, "请选择要转移到的部门");
        }
        if (department.equals(text(record, "objName"))) {
            return Reply.fail(WRONG_STATE, "已在" + department);
        }
        String from = text(record, "objName");
        record.addProperty("objName", department);
        record.remove("salesId");
        record.remove("salesName");
        if ("tenders".equals(collection)) {
            setStatus(record, PENDING);
        }
        addHistory(record, call.user, "转移", null, from + "转至" + department);
        if ("tenders".equals(collection)) {
            notifyManagers(record, call.user, "转入《" + text(record, "inviteTendersName") + "》");
        }
        return done();
    }

    // ------------------------------------------------------------------ notices to managers, read flags

    /** {} -> count: the user's unread notices, as text ("0": none). */
    private Reply unreadNoticeCount(Call call) {
        Reply denied = needRole(call);
        if (denied != null) {
            return denied;
        }
        long unread = myNotices(call.user).stream().filter(n -> !"1".equals(text(n, "isread"))).count();
        JsonObject object = answerObject(new JsonArray(), "查询成功！");
        object.addProperty("count", String.valueOf(unread));
        return Reply.ok(object);
    }

    /** {pagenumber, massagenumber} -> areaInfo [{uuid, inviteTendersName, website, isread, user_name, remark}], newest first. */
    private Reply notices(Call call) {
        Reply denied = needRole(call);
        if (denied != null) {
            return denied;
        }
        JsonArray page = new JsonArray();
        for (JsonObject notice : page(call, myNotices(call.user), Integer.MAX_VALUE)) {
            JsonObject row = notice.deepCopy();
            row.remove("to");
            page.add(row);
        }
        JsonObject object = answerObject(new JsonArray(), "查询成功！");
        object.add("areaInfo", page);
        return Reply.ok(object);
    }

    /** {}: marks all the user's notices read. */
    private Reply allNoticesRead(Call call) {
        Reply denied = needRole(call);
        if (denied != null) {
            return denied;
        }
        for (JsonObject notice : myNotices(call.user)) {
            notice.addProperty("isread", "1");
        }
        return done();
    }

    private List<JsonObject> myNotices(JsonObject user) {
        String me = text(user, "username");
        List<JsonObject> list = select(store.array("tenderNotices"), n -> me.equals(text(n, "to")));
        list.sort(Comparator.comparing((JsonObject n) -> text(n, "time")).reversed());
        return list;
    }

    /** Tells the managers of the record's department what someone else did with it. */
    private void notifyManagers(JsonObject record, JsonObject actor, String remark) {
        for (JsonElement element : store.array("users")) {
            JsonObject user = element.getAsJsonObject();
            if (Role.of(user) == Role.MANAGER && text(user, "tenderObjName").equals(text(record, "objName"))
                    && user != actor) {
                JsonObject notice = new JsonObject();
                notice.addProperty("to", text(user, "username"));
                notice.addProperty("uuid", text(record, "uuid"));
                notice.addProperty("inviteTendersName", text(record, "inviteTendersName"));
                notice.addProperty("website", text(record, "website"));
                notice.addProperty("user_name", text(actor, "name"));
                notice.addProperty("remark", remark);
                notice.addProperty("isread", "0");
                notice.addProperty("time", LocalDateTime.now().format(TIME));
                store.array("tenderNotices").add(notice);
            }
        }
    }

    /**
     * GET isRead.action?tenderId=&userId= (the detail page): the user (login name) has read that
     * tender, award notice or single-source announcement, and the notices about it.
     */
    private Reply isRead(Call call) {
        String userId = call.text("userId");
        String tenderId = call.text("tenderId");
        JsonObject user = isEmpty(userId) ? null : store.user(userId);
        if (user == null || isEmpty(tenderId)) {
            return Reply.text(200, "{\"Information\":{\"responseMessage\":\"参数错误\"}}");
        }
        JsonObject record = find("tenders", tenderId);
        for (String collection : Arrays.asList("biddings", "singles")) {
            if (record == null) {
                record = find(collection, tenderId);
            }
        }
        if (record == null) {
            return Reply.text(200, "{\"Information\":{\"responseMessage\":\"招标信息不存在\"}}");
        }
        if (!readBy(record, userId)) {
            if (!record.has("readBy")) {
                record.add("readBy", new JsonArray());
            }
            record.getAsJsonArray("readBy").add(userId);
        }
        for (JsonObject notice : myNotices(user)) {
            if (tenderId.equals(text(notice, "uuid"))) {
                notice.addProperty("isread", "1");
            }
        }
        return Reply.text(200, "{\"Information\":{\"responseMessage\":\"操作成功！\"}}");
    }

    // ------------------------------------------------------------------ award notices and single source

    /** The notices the role sees: a seller those of their department or set to remind them, a manager the department's, others all. */
    private List<JsonObject> visibleNotices(JsonObject user, Notices notices) {
        return visibleNotices(user, notices.collection);
    }

    private List<JsonObject> visibleNotices(JsonObject user, String collection) {
        String me = text(user, "username");
        String department = text(user, "tenderObjName");
        Predicate<JsonObject> in;
        switch (Role.of(user)) {
            case SELLER:
                in = n -> department.equals(text(n, "objName")) || me.equals(text(n, "salesId"));
                break;
            case MANAGER:
                in = n -> department.equals(text(n, "objName"));
                break;
            case NONE:
                in = n -> false;
                break;
            default:
                in = n -> true;
        }
        List<JsonObject> list = select(store.array(collection), in);
        list.sort(NEWEST_FIRST);
        return list;
    }

    /**
     * The tab of a notice: 800 不提醒; 110 跟踪提醒 while its reminder date is still to come; 120 待办
     * for a new one and for a reminder whose day has come (提醒点已到).
     */
    private static String remindTab(JsonObject notice) {
        String remind = text(notice, "remind");
        if ("none".equals(remind)) {
            return "800";
        }
        if ("follow".equals(remind) && !isEmpty(text(notice, "tixingDate"))
                && LocalDate.parse(text(notice, "tixingDate"), DAY).isAfter(LocalDate.now())) {
            return "110";
        }
        return "120";
    }

    /** {} -> tenderInfo [{name 待办, num}, {name 不提醒, num}, {name 跟踪提醒, num}] of the notices the user sees. */
    private Reply noticeCounts(Call call, Notices notices) {
        Reply denied = needRole(call);
        if (denied != null) {
            return denied;
        }
        List<JsonObject> visible = visibleNotices(call.user, notices);
        JsonArray counts = new JsonArray();
        counts.add(count("待办", visible.stream().filter(n -> "120".equals(remindTab(n))).count()));
        counts.add(count("不提醒", visible.stream().filter(n -> "800".equals(remindTab(n))).count()));
        counts.add(count("跟踪提醒", visible.stream().filter(n -> "110".equals(remindTab(n))).count()));
        return answer(counts, "查询成功！");
    }

    /** {status 120|800|110, pagenumber, massagenumber} -> tenderInfo: one page of the tab (the role decides the path). */
    private Reply noticeList(Call call, Notices notices, Role path) {
        Role role = Role.of(call.user);
        if (role == Role.NONE || (path == Role.HELPER ? role == Role.SELLER || role == Role.MANAGER : role != path)) {
            return Reply.fail(NO_PERMISSION, "没有查看权限");
        }
        String status = call.text("status");
        List<JsonObject> list = visibleNotices(call.user, notices);
        list.removeIf(n -> !remindTab(n).equals(status));
        return page(call, list);
    }

    /** Boss: {status, pagenumber, massagenumber} -> tenderInfo [{projectType, amount}] for the three types. */
    private Reply noticeBossTypes(Call call, Notices notices) {
        Reply denied = needBoss(call);
        if (denied != null) {
            return denied;
        }
        String status = call.text("status");
        List<JsonObject> list = visibleNotices(call.user, notices);
        list.removeIf(n -> !remindTab(n).equals(status));
        return answer(byProjectType(list), "查询成功！");
    }

    private List<JsonObject> noticeBossSelection(Call call, Notices notices, String group) {
        String status = call.text("status");
        String projectType = call.text("projectType");
        List<JsonObject> list = visibleNotices(call.user, notices);
        list.removeIf(n -> !remindTab(n).equals(status)
                || !isEmpty(projectType) && !projectType.equals(text(n, "projectType")));
        if (Role.of(call.user) == Role.SHI_BOSS && (AREA.equals(group) || INDUSTRY.equals(group))) {
            list.removeIf(n -> !group.equals(departmentGroup(text(n, "objName"))));
        }
        return list;
    }

    /** Boss: {areaAndIndustry, status, projectType, pagenumber, massagenumber} -> tenderInfo: one page. */
    private Reply noticeBossList(Call call, Notices notices) {
        Reply denied = needBoss(call);
        if (denied != null) {
            return denied;
        }
        return page(call, noticeBossSelection(call, notices, call.text("areaAndIndustry")));
    }

    /** Boss: {status, projectType} -> tenderInfo [{name 区域, num}, {name 行业, num}]. */
    private Reply noticeBossAreaCounts(Call call, Notices notices) {
        Reply denied = needBoss(call);
        if (denied != null) {
            return denied;
        }
        JsonArray counts = new JsonArray();
        counts.add(count("区域", noticeBossSelection(call, notices, AREA).size()));
        counts.add(count("行业", noticeBossSelection(call, notices, INDUSTRY).size()));
        return answer(counts, "查询成功！");
    }

    /**
     * 设置提醒 / 不提醒 (noAndYesRemind): {info [{tenderId, date, isrefuse 2 提醒 / 1 不提醒, projectType,
     * saleuserid}]} on notices of the 待办 tab. A reminder needs a date from today on and a seller.
     */
    private Reply remind(Call call, Notices notices) {
        return remindChange(call, notices, "120", true);
    }

    /** 修改提醒 (updateRemind): the same fields, on notices being followed: new date, seller or type. */
    private Reply updateRemind(Call call, Notices notices) {
        return remindChange(call, notices, "110", false);
    }

    private Reply remindChange(Call call, Notices notices, String tab, boolean decide) {
        Reply denied = needRole(call);
        if (denied != null) {
            return denied;
        }
        JsonArray info = info(call);
        if (info == null || info.size() == 0) {
            return Reply.fail(Reply.MISSING_FIELD, "请选择要处理的公告");
        }
        List<JsonObject> visible = visibleNotices(call.user, notices);
        List<JsonObject> targets = new ArrayList<>();
        List<JsonObject> sellers = new ArrayList<>();
        for (JsonElement element : info) {
            JsonObject item = element.getAsJsonObject();
            JsonObject notice = find(notices.collection, text(item, "tenderId"));
            if (notice == null || !visible.contains(notice)) {
                return Reply.fail(NOT_FOUND, "公告不存在：" + text(item, "tenderId"));
            }
            if (!tab.equals(remindTab(notice))) {
                return Reply.fail(WRONG_STATE, "《" + text(notice, "inviteTendersName") + "》" + (decide ? "已处理" : "没有跟踪提醒"));
            }
            JsonObject seller = null;
            if (!decide || "2".equals(text(item, "isrefuse"))) {
                LocalDate date;
                try {
                    date = LocalDate.parse(text(item, "date"), DAY);
                } catch (DateTimeParseException e) {
                    return Reply.fail(Reply.MISSING_FIELD, "请选择提醒日期");
                }
                if (date.isBefore(LocalDate.now())) {
                    return Reply.fail(BAD_VALUE, "提醒日期不能早于今天");
                }
                seller = seller(text(item, "saleuserid"));
                if (seller == null) {
                    return Reply.fail(Reply.MISSING_FIELD, "请选择销售");
                }
            } else if (!"1".equals(text(item, "isrefuse"))) {
                return Reply.fail(BAD_VALUE, "isrefuse 只能是 1 或 2");
            }
            String type = text(item, "projectType");
            Reply badType = checkType(type);
            if (badType != null) {
                return badType;
            }
            targets.add(notice);
            sellers.add(seller);
        }
        for (int i = 0; i < targets.size(); i++) {
            JsonObject item = info.get(i).getAsJsonObject();
            JsonObject notice = targets.get(i);
            JsonObject seller = sellers.get(i);
            setType(notice, text(item, "projectType"));
            if (seller == null) {
                notice.addProperty("remind", "none");
                notice.addProperty("tixingDate", "");
                addHistory(notice, call.user, "不提醒", null, null);
            } else {
                notice.addProperty("remind", "follow");
                notice.addProperty("tixingDate", text(item, "date"));
                assignSeller(notice, seller);
                addHistory(notice, call.user, decide ? "设置提醒" : "修改提醒", null,
                        text(item, "date") + " 提醒" + text(seller, "name"));
            }
        }
        return done();
    }

    /** 取消提醒 (unRemind): {info [{tenderId}]}: the notices followed are no longer reminded. */
    private Reply cancelRemind(Call call, Notices notices) {
        Reply denied = needRole(call);
        if (denied != null) {
            return denied;
        }
        JsonArray info = info(call);
        if (info == null || info.size() == 0) {
            return Reply.fail(Reply.MISSING_FIELD, "请选择要处理的公告");
        }
        List<JsonObject> visible = visibleNotices(call.user, notices);
        List<JsonObject> targets = new ArrayList<>();
        for (JsonElement element : info) {
            JsonObject notice = find(notices.collection, text(element.getAsJsonObject(), "tenderId"));
            if (notice == null || !visible.contains(notice)) {
                return Reply.fail(NOT_FOUND, "公告不存在：" + text(element.getAsJsonObject(), "tenderId"));
            }
            if (!"follow".equals(text(notice, "remind"))) {
                return Reply.fail(WRONG_STATE, "《" + text(notice, "inviteTendersName") + "》没有设置提醒");
            }
            targets.add(notice);
        }
        for (JsonObject notice : targets) {
            notice.addProperty("remind", "none");
            notice.addProperty("tixingDate", "");
            addHistory(notice, call.user, "取消提醒", null, null);
        }
        return done();
    }

    // ------------------------------------------------------------------ project-initiation flow

    /** The form table of the project-initiation flow (bizTypeId). */
    static final String INITIATION_TABLE = "tb_4_pc_proj_approval_3";
    private static final String DEFINITION_TABLE = "ACT_RE_PROCDEF";

    /**
     * crud/query {tableName ACT_RE_PROCDEF, key, orderBy, pojo} -> FlowResponModel, pojos: the
     * definitions with that key_ [{key_, id_, name_, version_, proc_status (a number)}], sorted by
     * orderBy ("version_ desc"); null (another table) for the flow engine's own query.
     */
    private Reply initiationDefinitions(Call call) {
        if (!DEFINITION_TABLE.equalsIgnoreCase(call.text("tableName"))) {
            return null;
        }
        String key = call.text("key");
        JsonObject pojo = call.body.has("pojo") && call.body.get("pojo").isJsonObject()
                ? call.body.getAsJsonObject("pojo") : new JsonObject();
        List<JsonObject> rows = select(store.array("tenderFlowDefinitions"), d -> (isEmpty(key) || key.equals(text(d, "key_")))
                && pojo.entrySet().stream().allMatch(f -> !f.getValue().isJsonPrimitive()
                || f.getValue().getAsString().isEmpty() || f.getValue().getAsString().equals(text(d, f.getKey()))));
        String orderBy = call.text("orderBy");
        if (!isEmpty(orderBy)) {
            String[] parts = orderBy.trim().split("\\s+");
            Comparator<JsonObject> order = (a, b) -> compareValues(text(a, parts[0]), text(b, parts[0]));
            rows.sort(parts.length > 1 && "desc".equalsIgnoreCase(parts[1]) ? order.reversed() : order);
        }
        JsonArray pojos = new JsonArray();
        for (JsonObject definition : rows) {
            JsonObject row = new JsonObject();
            for (String name : Arrays.asList("key_", "id_", "name_", "version_", "proc_status")) {
                row.add(name, definition.get(name));
            }
            pojos.add(row);
        }
        return Reply.flow(Reply.SUCCESS, "", pojos);
    }

    /**
     * crud/save {tableName tb_4_pc_proj_approval_3, pojo {id, title, creator_id, creator_idname,
     * seller_inst, seller_instname, main_sale_id, main_sale_idname, name, intender_id,
     * intender_source_flag}} -> the saved row: the form of a project initiation, by its creator, for
     * a tender they confirmed to bid on and have not started one for. Null for another table.
     */
    private Reply saveInitiation(Call call) {
        if (!INITIATION_TABLE.equals(call.text("tableName"))) {
            return null;
        }
        JsonObject pojo = call.body.has("pojo") && call.body.get("pojo").isJsonObject()
                ? call.body.getAsJsonObject("pojo") : null;
        if (pojo == null) {
            return Reply.flow(Reply.MISSING_FIELD, "pojo不能为空", null);
        }
        for (String field : Arrays.asList("id", "title", "creator_id", "name", "intender_id")) {
            if (isEmpty(text(pojo, field))) {
                return Reply.flow(Reply.MISSING_FIELD, field + "不能为空", null);
            }
        }
        if (!text(call.user, "userId").equals(text(pojo, "creator_id"))) {
            return Reply.flow(NO_PERMISSION, "只能以本人名义创建立项", null);
        }
        Reply refused = initiationAllowed(call.user, text(pojo, "intender_id"));
        if (refused != null) {
            return refused;
        }
        JsonArray table = flowTable(INITIATION_TABLE);
        JsonObject row = find(table, "id", text(pojo, "id"));
        if (row != null && row.has("processInstId")) {
            return Reply.flow(WRONG_STATE, "该立项已提交审批", null);
        }
        if (row == null) {
            row = new JsonObject();
            table.add(row);
        }
        for (String name : pojo.keySet()) {
            row.add(name, pojo.get(name).deepCopy());
        }
        row.addProperty("save_time", LocalDateTime.now().format(TIME));
        return Reply.flow(Reply.SUCCESS, "", row.deepCopy());
    }

    /**
     * workflow/startProcessInstSyn {bizTypeId tb_4_pc_proj_approval_3, id (key_), realId (id_),
     * tradeId (the saved row), bizdesc, ext, opinion, submitFirstTask, attachments} -> {id}: starts the
     * active definition for the saved row. Its first task (提交申请) is done by the starter, the next
     * waits for the manager of the seller's department (else the definition's approver); the process
     * is the starter's request and the approver's to-do. Null for another form.
     */
    private Reply startInitiation(Call call) {
        if (!INITIATION_TABLE.equals(call.text("bizTypeId"))) {
            return null;
        }
        for (String field : Arrays.asList("id", "realId", "tradeId", "bizdesc")) {
            if (isEmpty(call.text(field))) {
                return Reply.flow(Reply.MISSING_FIELD, field + "不能为空", null);
            }
        }
        JsonObject definition = null;
        for (JsonObject candidate : select(store.array("tenderFlowDefinitions"),
                d -> call.text("id").equals(text(d, "key_")) && call.text("realId").equals(text(d, "id_")))) {
            definition = candidate;
        }
        if (definition == null) {
            return Reply.flow(NOT_FOUND, "流程定义不存在：" + call.text("id"), null);
        }
        if (definition.get("proc_status").getAsInt() != 1) {
            return Reply.flow(WRONG_STATE, "流程定义已挂起，不能发起", null);
        }
        JsonObject row = find(flowTable(INITIATION_TABLE), "id", call.text("tradeId"));
        if (row == null) {
            return Reply.flow(NOT_FOUND, "请先保存立项数据", null);
        }
        if (row.has("processInstId")) {
            return Reply.flow(WRONG_STATE, "该立项已提交审批", null);
        }
        if (!text(call.user, "userId").equals(text(row, "creator_id"))) {
            return Reply.flow(NO_PERMISSION, "只能发起本人的立项", null);
        }
        try {
            if (!JsonParser.parseString(isEmpty(call.text("ext")) ? "{}" : call.text("ext")).isJsonObject()) {
                return Reply.flow(BAD_VALUE, "ext 应为 JSON 对象", null);
            }
        } catch (RuntimeException notJson) {
            return Reply.flow(BAD_VALUE, "ext 应为 JSON 对象", null);
        }
        Reply refused = initiationAllowed(call.user, text(row, "intender_id"));
        if (refused != null) {
            return refused;
        }
        JsonObject approver = null;
        for (JsonElement element : store.array("users")) {
            JsonObject user = element.getAsJsonObject();
            if (Role.of(user) == Role.MANAGER && text(user, "tenderObjName").equals(text(call.user, "tenderObjName"))) {
                approver = user;
            }
        }
        if (approver == null) {
            approver = store.user(text(definition, "approver"));
        }
        if (approver == null) {
            return Reply.flow(NOT_FOUND, "没有审批人", null);
        }
        JsonObject tender = find("tenders", text(row, "intender_id"));
        LocalDateTime now = LocalDateTime.now();
        String processId = newId();
        JsonObject process = new JsonObject();
        process.addProperty("id", processId);
        process.addProperty("name", call.text("bizdesc"));
        process.addProperty("processname", text(definition, "name_"));
        process.addProperty("bizdesc", text(call.user, "name") + " 《" + text(tender, "inviteTendersName") + "》销售立项");
        process.addProperty("status", FlowApi.RUNNING);
        process.addProperty("starter", text(call.user, "userId"));
        process.addProperty("startername", text(call.user, "name"));
        process.addProperty("start_time", now.format(TIME));
        process.addProperty("create_time", now.format(TIME));
        process.addProperty("trade_start_time", now.format(TIME));
        process.addProperty("date1", now.format(DAY));
        process.addProperty("overtimealertflag", "0");
        process.addProperty("tradeId", call.text("tradeId"));
        process.addProperty("bizTypeId", INITIATION_TABLE);
        store.array("flowProcesses").add(process);

        JsonObject submitted = new JsonObject();
        submitted.addProperty("id", newId());
        submitted.addProperty("processInstId", processId);
        submitted.addProperty("name", firstText(definition, "firstTask", "name_"));
        submitted.addProperty("operator", text(call.user, "userId"));
        submitted.addProperty("operatorname", text(call.user, "name"));
        submitted.addProperty("finish_time", now.format(TIME));
        submitted.addProperty("opinion", call.text("opinion"));
        store.array("flowDoneTasks").add(submitted);

        JsonObject task = new JsonObject();
        task.addProperty("id", newId());
        task.addProperty("processInstId", processId);
        for (String name : Arrays.asList("name", "processname", "bizdesc", "status", "starter", "startername",
                "start_time", "create_time", "trade_start_time", "date1", "overtimealertflag")) {
            task.add(name, process.get(name));
        }
        task.addProperty("curoper", text(approver, "userId"));
        task.addProperty("curopername", text(approver, "name"));
        task.addProperty("obtainername", text(call.user, "name"));
        task.addProperty("obtain_time", now.format(TIME));
        flowTable("tb_1_task").add(task);

        row.addProperty("processInstId", processId);
        tender.addProperty("initiationId", processId);
        addHistory(tender, call.user, "立项", null, "发起销售立项审批，待" + text(approver, "name") + "审批");
        JsonObject started = new JsonObject();
        started.addProperty("id", processId);
        return Reply.flow(Reply.SUCCESS, "", started);
    }

    /** A project initiation is for a tender the user confirmed to bid on (确认投标) and has none yet. */
    private Reply initiationAllowed(JsonObject user, String tenderId) {
        JsonObject tender = find("tenders", tenderId);
        if (tender == null) {
            return Reply.flow(NOT_FOUND, "招标信息不存在：" + tenderId, null);
        }
        if (!BID.equals(status(tender)) || !text(user, "username").equals(text(tender, "salesId"))) {
            return Reply.flow(WRONG_STATE, "只能为您确认投标的招标信息立项", null);
        }
        if (tender.has("initiationId")) {
            return Reply.flow(WRONG_STATE, "《" + text(tender, "inviteTendersName") + "》已创建立项流程", null);
        }
        return null;
    }

    private JsonArray flowTable(String name) {
        JsonObject tables = store.object("flowTables");
        if (!tables.has(name) || !tables.get(name).isJsonArray()) {
            tables.add(name, new JsonArray());
        }
        return tables.getAsJsonArray(name);
    }

    private static JsonObject find(JsonArray rows, String field, String value) {
        for (JsonElement element : rows) {
            if (value.equals(text(element.getAsJsonObject(), field))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Numbers by value, other text as text. */
    private static int compareValues(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException notNumbers) {
            return a.compareTo(b);
        }
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ------------------------------------------------------------------ replies

    /** {tenderInfo: list, Information {responseMessage}}, the payload of every tender reply. */
    private static JsonObject answerObject(JsonArray tenderInfo, String message) {
        JsonObject information = new JsonObject();
        information.addProperty("responseMessage", message);
        JsonObject object = new JsonObject();
        object.add("tenderInfo", tenderInfo);
        object.add("Information", information);
        return object;
    }

    private static Reply answer(JsonArray tenderInfo, String message) {
        return Reply.ok(answerObject(tenderInfo, message));
    }

    private static Reply done() {
        return answer(new JsonArray(), "操作成功！");
    }

    /** One page (pagenumber from 1, massagenumber rows) of records as the user sees them. */
    private Reply page(Call call, List<JsonObject> records) {
        JsonArray rows = new JsonArray();
        for (JsonObject record : page(call, records, 20)) {
            rows.add(view(record, call.user));
        }
        return answer(rows, "查询成功！");
    }

    private static List<JsonObject> page(Call call, List<JsonObject> records, int defaultSize) {
        int page = Math.max(1, call.number(1, "pagenumber"));
        int size = Math.max(1, call.number(defaultSize, "massagenumber"));
        int from = (int) Math.min((long) (page - 1) * size, records.size());
        return records.subList(from, Math.min(from + size, records.size()));
    }

    /**
     * A record as TenderBean reads it: the stored fields, isread for this user ("1" read), the
     * timeout code spare5, the seller also as sellerUserId, and the operations newest first (proList).
     */
    private JsonObject view(JsonObject record, JsonObject user) {
        JsonObject row = new JsonObject();
        for (String name : Arrays.asList("uuid", "inviteTendersName", "website", "insertdatabasedate", "objName",
                "projectType", "salesId", "salesName", "refuseAccount", "remark", "vpconfirm", "punish", "spare2",
                "tixingDate")) {
            if (record.has(name)) {
                row.add(name, record.get(name));
            }
        }
        if (record.has("remind")) {
            row.addProperty("status", remindTab(record));
            if (!record.has("tixingDate")) {
                row.addProperty("tixingDate", "");
            }
        } else {
            row.addProperty("status", status(record));
            row.addProperty("spare5", timeoutCode(record));
            if (reasonChanged(record)) {
                row.addProperty("projectTypeChangeReason", "理由已修正");
            }
        }
        row.addProperty("sellerUserId", text(record, "salesId"));
        row.addProperty("isread", readBy(record, text(user, "username")) ? "1" : "0");
        JsonArray operations = new JsonArray();
        JsonArray history = record.has("history") ? record.getAsJsonArray("history") : new JsonArray();
        for (int i = history.size() - 1; i >= 0; i--) {
            operations.add(history.get(i).deepCopy());
        }
        row.add("proList", operations);
        return row;
    }

    /**
     * The timeout of a to-do that has waited longer than tenderSettings.timeoutHours since it came
     * to its holder: 100 with the department manager, 200 with 钱总 (consulted), 300 with 赵总; else "".
     */
    private String timeoutCode(JsonObject tender) {
        long hours = store.object("tenderSettings").has("timeoutHours")
                ? store.object("tenderSettings").get("timeoutHours").getAsLong() : 48;
        String since = firstText(tender, "stageTime", "insertdatabasedate");
        if (isEmpty(since) || LocalDateTime.parse(since, TIME).plusHours(hours).isAfter(LocalDateTime.now())) {
            return "";
        }
        String status = status(tender);
        if (SUGGEST_NO.equals(status) || PENDING.equals(status) && isEmpty(text(tender, "salesId"))) {
            return "100";
        }
        if (PROPOSE_NO.equals(status)) {
            return isAsked(tender) ? "200" : "300";
        }
        return "";
    }

    private static JsonObject count(String name, long num) {
        JsonObject count = new JsonObject();
        count.addProperty("name", name);
        count.addProperty("num", String.valueOf(num));
        return count;
    }

    private static JsonObject amount(String projectType, long amount) {
        JsonObject row = new JsonObject();
        row.addProperty("projectType", projectType);
        row.addProperty("amount", String.valueOf(amount));
        return row;
    }

    private static JsonArray byProjectType(List<JsonObject> records) {
        JsonArray types = new JsonArray();
        for (String type : PROJECT_TYPES) {
            types.add(amount(type, records.stream().filter(r -> type.equals(text(r, "projectType"))).count()));
        }
        return types;
    }

    // ------------------------------------------------------------------ checks

    private static Reply needRole(Call call) {
        return Role.of(call.user) == Role.NONE ? Reply.fail(NO_PERMISSION, "您没有投标管理权限") : null;
    }

    private static Reply needRole(Call call, Role role) {
        return Role.of(call.user) != role ? Reply.fail(NO_PERMISSION, "您的投标管理角色不能进行此操作") : null;
    }

    private static Reply needBoss(Call call) {
        return !Role.of(call.user).boss() ? Reply.fail(NO_PERMISSION, "只有总经理可以查看") : null;
    }

    private static Reply notFound(Call call, String field) {
        return isEmpty(call.text(field)) ? Reply.fail(Reply.MISSING_FIELD, field + "不能为空")
                : Reply.fail(NOT_FOUND, "招标信息不存在：" + call.text(field));
    }

    /** A not-bid reason must be one of tenderReasons; one marked isMust needs a remark. */
    private Reply checkReason(String reason, String remark) {
        if (isEmpty(reason)) {
            return Reply.fail(Reply.MISSING_FIELD, "请选择不投标原因");
        }
        for (JsonElement element : store.array("tenderReasons")) {
            JsonObject known = element.getAsJsonObject();
            if (reason.equals(text(known, "refuseAccount"))) {
                return "1".equals(text(known, "isMust")) && isEmpty(remark) ? Reply.fail(Reply.MISSING_FIELD, "请填写备注！") : null;
            }
        }
        return Reply.fail(BAD_VALUE, "不投标原因不正确：" + reason);
    }

    /** A tender waiting for this manager: of the manager's department, new and unassigned, or refused by its seller. */
    private static boolean managerTodo(JsonObject tender, JsonObject manager) {
        return text(manager, "tenderObjName").equals(text(tender, "objName"))
                && (SUGGEST_NO.equals(status(tender)) || PENDING.equals(status(tender)) && isEmpty(text(tender, "salesId")));
    }

    // ------------------------------------------------------------------ records

    private JsonObject find(String collection, String uuid) {
        if (isEmpty(uuid)) {
            return null;
        }
        for (JsonElement element : store.array(collection)) {
            if (uuid.equals(text(element.getAsJsonObject(), "uuid"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The seller with this login name, or null. */
    private JsonObject seller(String username) {
        JsonObject user = isEmpty(username) ? null : store.user(username);
        return user != null && Role.of(user) == Role.SELLER ? user : null;
    }

    private static List<JsonObject> select(JsonArray records, Predicate<JsonObject> in) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : records) {
            if (in.test(element.getAsJsonObject())) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    private static final Comparator<JsonObject> NEWEST_FIRST =
            Comparator.comparing((JsonObject r) -> text(r, "insertdatabasedate")).reversed();

    /** 10001 for a department under 区域, 10002 under 行业, null for an unknown one. */
    private String departmentGroup(String department) {
        for (JsonElement element : store.array("tenderDepartments")) {
            JsonObject group = element.getAsJsonObject();
            for (JsonElement child : group.getAsJsonArray("objInfo")) {
                if (text(child.getAsJsonObject(), "objName").equals(department)) {
                    return "区域".equals(text(group, "areaName")) ? AREA : INDUSTRY;
                }
            }
        }
        return null;
    }

    private static void setStatus(JsonObject tender, String status) {
        tender.addProperty("status", status);
        tender.addProperty("stageTime", LocalDateTime.now().format(TIME));
    }

    private static void setType(JsonObject record, String type) {
        if (PROJECT_TYPES.contains(type)) {
            record.addProperty("projectType", type);
        }
    }

    /** 考核对象: a known department; the form's "无" (none shown) keeps the record's own. */
    private void setObjName(JsonObject record, String objName) {
        if (departmentGroup(objName) != null) {
            record.addProperty("objName", objName);
        }
    }

    private static void assignSeller(JsonObject record, JsonObject seller) {
        record.addProperty("salesId", text(seller, "username"));
        record.addProperty("salesName", text(seller, "name"));
    }

    private static void addHistory(JsonObject record, JsonObject actor, String operation, String reason, String remark) {
        JsonObject entry = new JsonObject();
        entry.addProperty("date", LocalDateTime.now().format(MINUTE));
        entry.addProperty("userName", text(actor, "name"));
        entry.addProperty("operateType", operation);
        if (!isEmpty(reason)) {
            entry.addProperty("refuseAccount", reason);
        }
        if (!isEmpty(remark)) {
            entry.addProperty("remark", remark);
        }
        if (!record.has("history")) {
            record.add("history", new JsonArray());
        }
        record.getAsJsonArray("history").add(entry);
    }

    private static String status(JsonObject tender) {
        return text(tender, "status");
    }

    private static boolean isAsked(JsonObject tender) {
        return "999".equals(text(tender, "spare2"));
    }

    private static boolean reasonChanged(JsonObject tender) {
        return REFUSED.equals(status(tender)) && tender.has("reasonChanged") && tender.get("reasonChanged").getAsBoolean();
    }

    static boolean readBy(JsonObject record, String username) {
        if (record.has("readBy")) {
            for (JsonElement reader : record.getAsJsonArray("readBy")) {
                if (reader.getAsString().equals(username)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String typeName(String type) {
        switch (type == null ? "" : type) {
            case "100":
                return "一类";
            case "200":
                return "二类";
            case "300":
                return "三类";
            default:
                return "未分类";
        }
    }

    private static String askedText(String vpConfirm) {
        if ("100".equals(vpConfirm)) {
            return "（已征询赵总）";
        }
        if ("200".equals(vpConfirm)) {
            return "（已征询钱总）";
        }
        return "";
    }

    private static int capacity(JsonObject user) {
        JsonElement value = user == null ? null : user.get("tenderCapacity");
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    // ------------------------------------------------------------------ fields

    /** The info field: a JSON array of objects in a string, or null when absent or not one. */
    private static JsonArray info(Call call) {
        try {
            JsonElement info = JsonParser.parseString(call.text("info") == null ? "" : call.text("info"));
            if (!info.isJsonArray()) {
                return null;
            }
            for (JsonElement item : info.getAsJsonArray()) {
                if (!item.isJsonObject()) {
                    return null;
                }
            }
            return info.getAsJsonArray();
        } catch (RuntimeException notJson) {
            return null;
        }
    }

    /** A field the app URL-encodes before the form encoding (StringUtil.getEncode): decoded once more; "" when absent. */
    private static String twice(Call call, String name) {
        String value = call.text(name);
        if (isEmpty(value)) {
            return "";
        }
        try {
            return URLDecoder.decode(value, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException notEncoded) {
            return value;
        }
    }

    private static String firstText(JsonObject record, String first, String second) {
        return !isEmpty(text(record, first)) ? text(record, first) : text(record, second);
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A project type, when one is given, must be one of PROJECT_TYPES. */
    private static Reply checkType(String type) {
        return isEmpty(type) || PROJECT_TYPES.contains(type) ? null : Reply.fail(BAD_VALUE, "项目分类不正确");
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Seeded records give their times relative to the day the server starts (insertDay/insertTime,
     * stageDay, remindDay, and day/time in their history), so that "today" always has tenders; this
     * turns them into insertdatabasedate, stageTime, tixingDate and the history's date.
     */
    private static void resolveDates(JsonArray records) {
        for (JsonElement element : records) {
            JsonObject record = element.getAsJsonObject();
            if (record.has("insertDay")) {
                record.addProperty("insertdatabasedate", at(record, "insertDay", "insertTime").format(TIME));
                record.remove("insertDay");
                record.remove("insertTime");
            }
            if (record.has("stageDay")) {
                record.addProperty("stageTime", at(record, "stageDay", null).format(TIME));
                record.remove("stageDay");
            }
            if (record.has("remindDay")) {
                record.addProperty("tixingDate", LocalDate.now().plusDays(record.get("remindDay").getAsLong()).format(DAY));
                record.remove("remindDay");
            }
            if (record.has("day")) {
                record.addProperty("time", at(record, "day", "time").format(TIME));
                record.remove("day");
            }
            if (record.has("history")) {
                for (JsonElement entry : record.getAsJsonArray("history")) {
                    JsonObject operation = entry.getAsJsonObject();
                    if (operation.has("day")) {
                        operation.addProperty("date", at(operation, "day", "time").format(MINUTE));
                        operation.remove("day");
                        operation.remove("time");
                    }
                }
            }
        }
    }

    private static LocalDateTime at(JsonObject record, String day, String time) {
        LocalTime clock = time != null && record.has(time) ? LocalTime.parse(record.get(time).getAsString()) : LocalTime.of(9, 0);
        return LocalDate.now().plusDays(record.get(day).getAsLong()).atTime(clock);
    }
}
