/* Stand-in for the app's back end, which can't be had here: the old main server's income
 * confirmation (到账确认, income/*): a project manager enters an income of one of their projects in
 * three steps (project and month, the person-level lines and amounts, the confirmation file), which
 * submits it; it then waits on one approver after the other (the submitter's superior, then the
 * approvers of seed-income.json's incomeSteps) until it is passed (700), and a return makes it a
 * draft again. Form posts and one multipart upload; replies in the keys the income screens read. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

final class IncomeApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyyMM");
    /** Rows per page of the lists (the screen pages on pageIndexM * 10 < totalRowsM). */
    private static final int PAGE_SIZE = 10;

    /** Status of a draft, the first approval step, and a passed income. */
    private static final String DRAFT = "100";
    private static final String FIRST_STEP = "200";
    private static final String PASSED = "700";

    private final Store store;

    IncomeApi(Store store) {
        this.store = store;
    }

    void install(StandInServer server) {
        server.route("POST", "itoConfirmationFormobile!mobileItoConfirmationAll.do", false, this::myIncomes);
        server.route("POST", "incomeMobile/mobileQueryApprovalIncome", false, this::incomesToApprove);
        server.route("POST", "itoConfirmationAddFormobile!projectListIto.do", false, this::newIncomes);
        server.route("POST", "actionItoConfirmation!improveIncomeForMoblie.do", false, this::save);
        server.route("POST", "actionItoConfirmation!uploadSureFile.do", false, this::upload);
        server.route("POST", "actionItoConfirmation!showPicture.do", false, this::file);
        server.route("POST", "incomeMobile/sendOrBackUpdateStatus", false, this::approve);
        server.route("POST", "actionItoConfirmation!delpaymentConfirmation.do", false, this::delete);
    }

    // ----------------------------------------------------------------- lists

    /**
     * {pageIndexM, projCodeM/projNameM/plinNameM/improveTypeM/amountTypeM/dataDateM (the same search
     * text)} -> {message, pageIndexM, totalRowsM, objInfo: [IncomeInfo]}: the caller's incomes, newest
     * first, ten a page.
     */
    private Reply myIncomes(Call call) {
        JsonObject user = WorkLogApi.caller(store, call);
        if (user == null) {
            return WorkLogApi.sessionTimeout();
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : store.array("incomes")) {
            JsonObject income = element.getAsJsonObject();
            if (income.get("creatorUserId").getAsString().equals(userId(user)) && matches(income, search(call))) {
                found.add(income);
            }
        }
        return page(call, found);
    }

    /** The same request -> the same reply, of the incomes waiting on the caller's approval. */
    private Reply incomesToApprove(Call call) {
        JsonObject user = WorkLogApi.caller(store, call);
        if (user == null) {
            return WorkLogApi.sessionTimeout();
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : store.array("incomes")) {
            JsonObject income = element.getAsJsonObject();
            if (userId(user).equals(approverOf(income)) && matches(income, search(call))) {
                found.add(income);
            }
        }
        return page(call, found);
    }

    private Reply page(Call call, List<JsonObject> found) {
        found.sort(Comparator.comparing((JsonObject income) -> income.get("updateTime").getAsString()).reversed());
        int pages = Math.max(1, (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int page = Math.min(Math.max(1, call.number(1, "pageIndexM")), pages);
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < found.size() && rows.size() < PAGE_SIZE; i++) {
            rows.add(incomeReply(found.get(i)));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "success");
        answer.addProperty("pageIndexM", String.valueOf(page));
        answer.addProperty("totalRowsM", String.valueOf(found.size()));
        answer.add("objInfo", rows);
        return Reply.json(200, answer);
    }

    private static String search(Call call) {
        for (String name : new String[]{"projCodeM", "projNameM", "plinNameM", "improveTypeM", "amountTypeM", "dataDateM"}) {
            String text = call.text(name);
            if (text != null && !text.trim().isEmpty()) {
                return text.trim();
            }
        }
        return null;
    }

    /** A search matches the project code or name, the platform, the month or the type's name. */
    private static boolean matches(JsonObject income, String search) {
        if (search == null) {
            return true;
        }
        String type = "100".equals(text(income, "amount_type")) ? "预估收入" : "200".equals(text(income, "amount_type")) ? "确认收入" : "";
        for (String value : new String[]{text(income, "project_code"), text(income, "project_name"),
                text(income, "pline_name"), text(income, "data_date"), type}) {
            if (value.contains(search)) {
                return true;
            }
        }
        return false;
    }

    /**
     * {} -> {tip, message, projectSize, allDate: [IncomeNewInfo]}: the caller's projects, each as a
     * new income of this month with its person levels and nothing confirmed yet.
     */
    private Reply newIncomes(Call call) {
        JsonObject user = WorkLogApi.caller(store, call);
        if (user == null) {
            return WorkLogApi.sessionTimeout();
        }
        JsonArray incomes = new JsonArray();
        for (JsonElement element : store.array("incomeProjects")) {
            JsonObject project = element.getAsJsonObject();
            if (!project.get("managerUserId").getAsString().equals(userId(user))) {
                continue;
            }
            JsonObject income = new JsonObject();
            for (String field : new String[]{"project_ID", "project_code", "project_name", "pline_ID", "pline_name",
                    "contract_ID", "contract_code", "contract_name"}) {
                income.addProperty(field, text(project, field));
            }
            income.addProperty("data_date", LocalDate.now().format(MONTH));
            income.addProperty("amount_type", "100");
            income.addProperty("adjust_amount", "0");
            income.addProperty("total_amount", "0");
            income.addProperty("description", "");
            income.addProperty("path", "");
            JsonArray detail = new JsonArray();
            for (JsonElement level : project.getAsJsonArray("levels")) {
                JsonObject line = level.getAsJsonObject().deepCopy();
                line.addProperty("confirmNum", "0");
                line.addProperty("count_total", "0");
                detail.add(line);
            }
            income.add("detail", detail);
            incomes.add(income);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("tip", "yes");
        answer.addProperty("message", "success");
        answer.addProperty("projectSize", String.valueOf(incomes.size()));
        answer.add("allDate", incomes);
        return Reply.json(200, answer);
    }

    // ----------------------------------------------------------------- entering an income

    /**
     * Step 2: {proj_code, data_date, contract_id, improve_type, improve_amount, total_money, proj_name,
     * pline_id, pline_name, memo, and the person-level lines as parallel comma lists level_id,
     * perleveldays, perprice, unit, count_total} -> {tip yes|no, tipStatus, paymentConfirmation_id_M}:
     * keeps the income as the caller's draft of that project, month and type (a new one, or the draft
     * there is), which the upload step then submits.
     */
    private Reply save(Call call) {
        JsonObject user = WorkLogApi.caller(store, call);
        if (user == null) {
            return WorkLogApi.sessionTimeout();
        }
        JsonObject project = null;
        for (JsonElement element : store.array("incomeProjects")) {
            JsonObject candidate = element.getAsJsonObject();
            if (text(candidate, "project_code").equals(call.text("proj_code"))
                    && candidate.get("managerUserId").getAsString().equals(userId(user))) {
                project = candidate;
            }
        }
        if (project == null) {
            return saveAnswer("no", "不能为此项目录入收入", null);
        }
        String month = call.text("data_date");
        if (month == null || !month.matches("\\d{6}")) {
            return saveAnswer("no", "发生年月不正确", null);
        }
        String type = call.text("improve_type");
        if (!"100".equals(type) && !"200".equals(type)) {
            return saveAnswer("no", "请选择收入类型", null);
        }
        String[] levels = split(call.text("level_id"));
        String[] counts = split(call.text("perleveldays"));
        String[] prices = split(call.text("perprice"));
        String[] units = split(call.text("unit"));
        String[] totals = split(call.text("count_total"));
        if (counts.length != levels.length || prices.length != levels.length || units.length != levels.length
                || totals.length != levels.length) {
            return saveAnswer("no", "人员级别明细不完整", null);
        }
        JsonArray lines = new JsonArray();
        try {
            for (int i = 0; i < levels.length; i++) {
                Double.parseDouble(counts[i]);
                Double.parseDouble(totals[i]);
                JsonObject line = new JsonObject();
                line.addProperty("level_ID", levels[i]);
                line.addProperty("perLevel", levelName(project, levels[i]));
                line.addProperty("price", prices[i]);
                line.addProperty("unit", units[i]);
                line.addProperty("confirmNum", counts[i]);
                line.addProperty("count_total", totals[i]);
                lines.add(line);
            }
            Double.parseDouble(amount(call.text("improve_amount")));
            Double.parseDouble(amount(call.text("total_money")));
        } catch (NumberFormatException e) {
            return saveAnswer("no", "金额或人数不是数字", null);
        }

        JsonObject income = null;
        for (JsonElement element : store.array("incomes")) {
            JsonObject candidate = element.getAsJsonObject();
            if (text(candidate, "project_code").equals(call.text("proj_code")) && text(candidate, "data_date").equals(month)
                    && text(candidate, "amount_type").equals(type) && candidate.get("creatorUserId").getAsString().equals(userId(user))) {
                income = candidate;
            }
        }
        if (income != null && !DRAFT.equals(text(income, "status"))) {
            return saveAnswer("no", "此项目本月的该类收入已提交", null);
        }
        if (income == null) {
            income = new JsonObject();
            income.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
            income.addProperty("creatorUserId", userId(user));
            income.addProperty("status", DRAFT);
            income.addProperty("billing_date", "");
            JsonObject detail = new JsonObject();
            detail.add("baseinfo", new JsonObject());
            detail.add("spFloatInfo", new JsonArray());
            income.add("detail", detail);
            store.array("incomes").add(income);
        }
        for (String field : new String[]{"project_name", "pline_ID", "pline_name", "contract_ID", "contract_code", "contract_name"}) {
            income.addProperty(field, text(project, field));
        }
        income.addProperty("project_code", text(project, "project_code"));
        income.addProperty("data_date", month);
        income.addProperty("amount_type", type);
        income.addProperty("adjust_amount", amount(call.text("improve_amount")));
        income.addProperty("total_amount", amount(call.text("total_money")));
        income.addProperty("description", call.text("memo") == null ? "" : call.text("memo"));
        income.addProperty("updateTime", LocalDateTime.now().format(TIME));
        JsonObject detail = income.getAsJsonObject("detail");
        JsonObject base = detail.getAsJsonObject("baseinfo");
        for (String field : new String[]{"project_code", "project_name", "pline_ID", "pline_name", "contract_code",
                "contract_name", "data_date", "total_amount", "adjust_amount", "amount_type", "billing_date", "description"}) {
            base.addProperty(field, text(income, field));
        }
        if (!base.has("path")) {
            base.addProperty("path", "");
        }
        detail.add("personLevelInfo", lines);
        return saveAnswer("yes", "保存成功", income.get("id").getAsString());
    }

    private static Reply saveAnswer(String tip, String tipStatus, String id) {
        JsonObject answer = new JsonObject();
        answer.addProperty("tip", tip);
        answer.addProperty("tipStatus", tipStatus);
        if (id != null) {
            answer.addProperty("paymentConfirmation_id_M", id);
        }
        return Reply.json(200, answer);
    }

    /**
     * Step 3, multipart (each text field comes twice): {paymentConfirmation_id_M, improve_type,
     * filename, postfix, file uploadfile} -> {message}: keeps the confirmation file with the
     * caller's draft and submits it to its first approver; "success". A confirmed income (type 100)
     * needs its file.
     */
    private Reply upload(Call call) {
        JsonObject user = WorkLogApi.caller(store, call);
        if (user == null) {
            return WorkLogApi.sessionTimeout();
        }
        PersonalApi.Multipart form = PersonalApi.Multipart.parse(call);
        if (form == null) {
            return message("请求格式不正确");
        }
        JsonObject income = income(form.field("paymentConfirmation_id_M"));
        if (income == null || !income.get("creatorUserId").getAsString().equals(userId(user))) {
            return message("找不到这条收入");
        }
        if (!DRAFT.equals(text(income, "status"))) {
            return message("这条收入已提交，不能再修改");
        }
        JsonObject base = income.getAsJsonObject("detail").getAsJsonObject("baseinfo");
        PersonalApi.Multipart.Part file = form.files.get("uploadfile");
        if (file != null && file.data.length > 0) {
            String name = form.field("filename") == null || form.field("filename").isEmpty()
                    ? file.fileName : form.field("filename") + (form.field("postfix") == null ? "" : form.field("postfix"));
            String path = "/app/itoPaymentConfirmation/" + text(income, "data_date") + "/" + name;
            base.addProperty("path", path);
            JsonObject stored = new JsonObject();
            stored.addProperty("incomeId", text(income, "id"));
            stored.addProperty("data", Base64.getEncoder().encodeToString(file.data));
            store.object("incomeFiles").add(path, stored);
        }
        if ("100".equals(text(income, "amount_type")) && text(base, "path").isEmpty()) {
            return message("请上传附件");
        }
        income.addProperty("status", FIRST_STEP);
        income.addProperty("updateTime", LocalDateTime.now().format(TIME));
        step(income, user, "已提交", "已提交");
        return message("success");
    }

    /** {filename: an income's file path} -> the file's bytes; HTTP 404 for a path not kept. */
    private Reply file(Call call) {
        if (WorkLogApi.caller(store, call) == null) {
            return WorkLogApi.sessionTimeout();
        }
        String path = call.text("filename");
        JsonObject files = store.object("incomeFiles");
        if (path == null || !files.has(path)) {
            return Reply.text(404, "文件不存在");
        }
        byte[] data = Base64.getDecoder().decode(files.getAsJsonObject(path).get("data").getAsString());
        return Reply.bytes(200, "application/octet-stream", data);
    }

    /**
     * {paymentConfirmation_id_M, actionDirection send|back, des} -> {flag success|error}: the
     * income's approver passes it on to the next step (after the last one it is passed, 700) or
     * returns it to its submitter as a draft; the opinion joins its approval steps.
     */
    private Reply approve(Call call) {
        JsonObject user = WorkLogApi.caller(store, call);
        if (user == null) {
            return WorkLogApi.sessionTimeout();
        }
        JsonObject income = income(call.text("paymentConfirmation_id_M"));
        String direction = call.text("actionDirection");
        if (income == null || !userId(user).equals(approverOf(income))
                || !("send".equals(direction) || "back".equals(direction))) {
            return flag("error");
        }
        String opinion = call.text("des") == null ? "" : call.text("des");
        if ("back".equals(direction)) {
            income.addProperty("status", DRAFT);
            step(income, user, "已退回", opinion);
        } else {
            income.addProperty("status", nextStatus(text(income, "status")));
            step(income, user, "已审批", opinion);
        }
        income.addProperty("updateTime", LocalDateTime.now().format(TIME));
        return flag("success");
    }

    /** {paymentConfirmation_id_M} -> {tip yes|no, message}: removes one of the caller's drafts and its file. */
    private Reply delete(Call call) {
        JsonObject user = WorkLogApi.caller(store, call);
        if (user == null) {
            return WorkLogApi.sessionTimeout();
        }
        JsonObject income = income(call.text("paymentConfirmation_id_M"));
        JsonObject answer = new JsonObject();
        if (income == null || !income.get("creatorUserId").getAsString().equals(userId(user)) || !DRAFT.equals(text(income, "status"))) {
            answer.addProperty("tip", "no");
            answer.addProperty("message", "只能删除自己的草稿");
            return Reply.json(200, answer);
        }
        store.array("incomes").remove(income);
        store.object("incomeFiles").remove(text(income.getAsJsonObject("detail").getAsJsonObject("baseinfo"), "path"));
        answer.addProperty("tip", "yes");
        answer.addProperty("message", "删除成功");
        return Reply.json(200, answer);
    }

    // ----------------------------------------------------------------- approval steps

    /**
     * Who the income waits on: at the first step the submitter's superior (parentStaffId), at the
     * later ones the approver that incomeSteps names; nobody for a draft or a passed income.
     */
    private String approverOf(JsonObject income) {
        String status = text(income, "status");
        if (FIRST_STEP.equals(status)) {
            JsonObject submitter = userById(income.get("creatorUserId").getAsString());
            String superior = submitter == null ? "" : text(submitter, "parentStaffId");
            for (JsonElement element : store.array("users")) {
                if (!superior.isEmpty() && text(element.getAsJsonObject(), "staffId").equals(superior)) {
                    return userId(element.getAsJsonObject());
                }
            }
            return null;
        }
        for (JsonElement element : store.array("incomeSteps")) {
            JsonObject step = element.getAsJsonObject();
            if (text(step, "status").equals(status)) {
                return text(step, "approverUserId");
            }
        }
        return null;
    }

    /** 200, then the statuses of incomeSteps in their order, then 700. */
    private String nextStatus(String status) {
        List<String> order = new ArrayList<>();
        order.add(FIRST_STEP);
        for (JsonElement element : store.array("incomeSteps")) {
            order.add(text(element.getAsJsonObject(), "status"));
        }
        int at = order.indexOf(status);
        return at >= 0 && at + 1 < order.size() ? order.get(at + 1) : PASSED;
    }

    /** Adds {spName, spTime, spOption, spDscription} at the head of the income's approval steps. */
    private static void step(JsonObject income, JsonObject user, String option, String description) {
        JsonObject step = new JsonObject();
        step.addProperty("spName", text(user, "name"));
        step.addProperty("spTime", LocalDateTime.now().format(TIME));
        step.addProperty("spOption", option);
        step.addProperty("spDscription", description);
        JsonArray steps = income.getAsJsonObject("detail").getAsJsonArray("spFloatInfo");
        JsonArray ordered = new JsonArray();
        ordered.add(step);
        ordered.addAll(steps);
        income.getAsJsonObject("detail").add("spFloatInfo", ordered);
    }

    // ----------------------------------------------------------------- helpers

    private JsonObject income(String id) {
        for (JsonElement element : store.array("incomes")) {
            if (text(element.getAsJsonObject(), "id").equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject userById(String userId) {
        for (JsonElement element : store.array("users")) {
            if (userId(element.getAsJsonObject()).equals(userId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String levelName(JsonObject project, String levelId) {
        for (JsonElement level : project.getAsJsonArray("levels")) {
            if (text(level.getAsJsonObject(), "uuid").equals(levelId)) {
                return text(level.getAsJsonObject(), "perLevel");
            }
        }
        return "";
    }

    /** IncomeInfo as the screens read it, without the server's own keys. */
    private static JsonObject incomeReply(JsonObject income) {
        JsonObject reply = income.deepCopy();
        reply.remove("creatorUserId");
        reply.remove("updateTime");
        return reply;
    }

    private static String[] split(String list) {
        return list == null || list.isEmpty() ? new String[0] : list.split(",", -1);
    }

    private static String amount(String value) {
        return value == null || value.trim().isEmpty() ? "0" : value.trim();
    }

    private static Reply message(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", message);
        return Reply.json(200, answer);
    }

    private static Reply flag(String flag) {
        JsonObject answer = new JsonObject();
        answer.addProperty("flag", flag);
        return Reply.json(200, answer);
    }

    private static String userId(JsonObject user) {
        return user.get("userId").getAsString();
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
