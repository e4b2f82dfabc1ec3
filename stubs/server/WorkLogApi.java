/* Stand-in for the app's back end, which can't be had here: the old main server's work logs
 * (weekly/*): staff weekly logs with their daily hours (proLog), their approval by the staff's
 * superior, project managers' weekly reports per project (actionMobilePmWeek) with the platform's
 * summary of them, and the platform weekly log (actionMobilePlatWeek) with its summary by month.
 * Form posts; list replies are bare JSON arrays, as the weekly screens parse them. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.IsoFields;
import java.time.temporal.TemporalAdjusters;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

final class WorkLogApi {

    /** Dates come as yyyy-MM-dd, and from the project screens without padding (yyyy-M-d). */
    private static final DateTimeFormatter DATE_IN = DateTimeFormatter.ofPattern("y-M-d");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /** Staff weekly log states: saved (still editable), submitted (waiting for approval), approved. */
    private static final String SAVED = "saved";
    private static final String SUBMITTED = "submitted";
    private static final String APPROVED = "approved";

    /** Project and platform report status: 100 a draft that can still be edited, 200 submitted. */
    private static final String DRAFT = "100";
    private static final String FINAL = "200";

    /** The text fields of a platform weekly log. */
    private static final String[] PLATFORM_FIELDS = {"bidding", "thisWeekPsaleCondition", "futureBidding",
            "confirmRevenue", "accumulativeRevenue", "problem", "keyMemeber", "training", "patent", "coordinate",
            "suggestion"};

    private final Store store;

    WorkLogApi(Store store) {
        this.store = store;
        resolveSeedWeeks();
    }

    void install(StandInServer server) {
        server.route("POST", "proLog/projectLogListWeek", false, this::staffWeeks);
        server.route("POST", "proLog/mobileSaveLogs", false, this::saveStaffWeek);
        server.route("POST", "proLog!mobileStaffNoApproval.do", false, this::staffWaiting);
        server.route("POST", "proLog!approveListWeek.do", false, this::weeksWaiting);
        server.route("POST", "proLog!approvalByStaffAndDate.do", false, this::approveWeeks);
        server.route("POST", "proLog!mobileStaffsApprovalAll.do", false, this::approveStaff);
        server.route("POST", "pages/pmWeek/actionMobilePmWeek!queryWeekAllByDate.do", false, this::projectWeeks);
        server.route("POST", "pages/pmWeek/actionMobilePmWeek!savePmWeekById.do", false, this::saveProjectWeek);
        server.route("POST", "actionMobilePmWeek!queryWeekByPlat.do", false, this::projectSummary);
        server.route("POST", "actionMobilePlatWeek!queryPmLogByDate.do", false, this::platformWeek);
        server.route("POST", "actionMobilePlatWeek!savePlatWeek.do", false, this::savePlatformWeek);
        server.route("POST", "actionMobilePlatWeek!queryWeekByDept.do", false, this::platformSummary);
    }

    // ----------------------------------------------------------------- the caller

    /**
     * The signed-in user of an old-server call: the "Authorization: Bearer" token that the app's
     * OkHttp client sends with every form post, or a JSESSIONID cookie carrying such a token.
     * Null when neither names a live session.
     */
    static JsonObject caller(Store store, Call call) {
        String authorization = call.headers.getFirst("Authorization");
        if (authorization != null && authorization.startsWith("Bearer ")) {
            JsonObject user = store.userOfAccessToken(authorization.substring("Bearer ".length()).trim());
            if (user != null) {
                return user;
            }
        }
        String cookie = call.headers.getFirst("Cookie");
        if (cookie != null) {
            for (String pair : cookie.split(";")) {
                String[] nameValue = pair.trim().split("=", 2);
                if (nameValue.length == 2 && nameValue[0].equals("JSESSIONID")) {
                    return store.userOfAccessToken(nameValue[1]);
                }
            }
        }
        return null;
    }

    /** The old servers' answer to a call without a session: the app shows "login again". */
    static Reply sessionTimeout() {
        JsonObject body = new JsonObject();
        body.addProperty("errorCode", "sessionTimeout");
        return Reply.json(200, body);
    }

    private static String userId(JsonObject user) {
        return user.get("userId").getAsString();
    }

    // ----------------------------------------------------------------- staff weekly logs

    /**
     * {startDate, endDate} -> [WeekRecord]: the caller's log of each week from startDate, seven days
     * at a time, to endDate, newest first; a week without a log comes as an empty one that can
     * still be written (hours 8 on weekdays, 0 at the weekend).
     */
    private Reply staffWeeks(Call call) {
        JsonObject user = caller(store, call);
        if (user == null) {
            return sessionTimeout();
        }
        LocalDate start = date(call.text("startDate"));
        LocalDate end = date(call.text("endDate"));
        JsonArray weeks = new JsonArray();
        if (start == null || end == null) {
            return Reply.json(200, weeks);
        }
        List<JsonObject> found = new ArrayList<>();
        for (LocalDate week = start; !week.isAfter(end); week = week.plusDays(7)) {
            JsonObject log = staffLog(userId(user), week);
            found.add(0, weekRecord(log != null ? log : emptyLog(userId(user), week, week.plusDays(6))));
        }
        found.forEach(weeks::add);
        return Reply.json(200, weeks);
    }

    /**
     * {logRecordDate "start@end", logContents, workHours "8@8@...", typeName} -> {errorMessage}:
     * keeps the week's text and hours; typeName 2 submits the week to the superior, which ends
     * editing (1 saves it). "success", or why nothing was kept.
     */
    private Reply saveStaffWeek(Call call) {
        JsonObject user = caller(store, call);
        if (user == null) {
            return sessionTimeout();
        }
        String[] range = call.text("logRecordDate") == null ? new String[0] : call.text("logRecordDate").split("@");
        LocalDate start = range.length == 2 ? date(range[0]) : null;
        LocalDate end = range.length == 2 ? date(range[1]) : null;
        if (start == null || end == null || end.isBefore(start)) {
            return staffSaveAnswer("周志日期不正确");
        }
        String content = call.text("logContents");
        if (content == null || content.trim().isEmpty()) {
            return staffSaveAnswer("周志内容不能为空");
        }
        String[] hours = call.text("workHours") == null ? new String[0] : call.text("workHours").split("@");
        if (hours.length != end.toEpochDay() - start.toEpochDay() + 1) {
            return staffSaveAnswer("每天的工时都要填写");
        }
        JsonArray workHours = new JsonArray();
        for (String hour : hours) {
            int value;
            try {
                value = Integer.parseInt(hour.trim());
            } catch (NumberFormatException e) {
                return staffSaveAnswer("工时不正确：" + hour);
            }
            if (value < 0 || value > 24) {
                return staffSaveAnswer("工时不正确：" + hour);
            }
            workHours.add(String.valueOf(value));
        }
        JsonObject log = staffLog(userId(user), start);
        if (log != null && !SAVED.equals(log.get("state").getAsString())) {
            return staffSaveAnswer("本周周志已提交，不能再修改");
        }
        if (log == null) {
            log = emptyLog(userId(user), start, end);
            store.array("workLogs").add(log);
        }
        log.addProperty("endDate", end.format(DATE));
        log.addProperty("content", content);
        log.add("workHours", workHours);
        log.addProperty("state", "2".equals(call.text("typeName")) ? SUBMITTED : SAVED);
        return staffSaveAnswer("success");
    }

    private static Reply staffSaveAnswer(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errorMessage", message);
        return Reply.json(200, answer);
    }

    /** {} -> [{id, name}]: the caller's staff (their superior is the caller) with submitted weeks. */
    private Reply staffWaiting(Call call) {
        JsonObject user = caller(store, call);
        if (user == null) {
            return sessionTimeout();
        }
        return Reply.json(200, waitingStaff(user));
    }

    /** {staffIds} -> [WeekRecord]: that member of the caller's staff's submitted weeks, newest first. */
    private Reply weeksWaiting(Call call) {
        JsonObject user = caller(store, call);
        if (user == null) {
            return sessionTimeout();
        }
        return Reply.json(200, submittedWeeks(user, call.text("staffIds")));
    }

    /**
     * {startDate "d1@d2", staffIds} -> [WeekRecord]: approves those submitted weeks of that member of
     * the caller's staff; answers the weeks still waiting.
     */
    private Reply approveWeeks(Call call) {
        JsonObject user = caller(store, call);
        if (user == null) {
            return sessionTimeout();
        }
        String staffId = call.text("staffIds");
        if (isStaffOf(user, staffId) && call.text("startDate") != null) {
            for (String day : call.text("startDate").split("@")) {
                LocalDate start = date(day);
                JsonObject log = start == null ? null : staffLog(staffId, start);
                if (log != null && SUBMITTED.equals(log.get("state").getAsString())) {
                    approve(log, user);
                }
            }
        }
        return Reply.json(200, submittedWeeks(user, staffId));
    }

    /**
     * {typeName 1, staffIds "id1@id2"} -> ApproveUser {users: [{id, name}]}: approves every submitted
     * week of those members of the caller's staff; answers the staff still waiting.
     */
    private Reply approveStaff(Call call) {
        JsonObject user = caller(store, call);
        if (user == null) {
            return sessionTimeout();
        }
        if (call.text("staffIds") != null) {
            for (String staffId : call.text("staffIds").split("@")) {
                if (!isStaffOf(user, staffId)) {
                    continue;
                }
                for (JsonElement element : store.array("workLogs")) {
                    JsonObject log = element.getAsJsonObject();
                    if (log.get("userId").getAsString().equals(staffId) && SUBMITTED.equals(log.get("state").getAsString())) {
                        approve(log, user);
                    }
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("users", waitingStaff(user));
        return Reply.json(200, answer);
    }

    private JsonArray waitingStaff(JsonObject approver) {
        JsonArray staff = new JsonArray();
        for (JsonElement element : store.array("users")) {
            JsonObject member = element.getAsJsonObject();
            if (isStaffOf(approver, userId(member)) && submittedWeeks(approver, userId(member)).size() > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("id", userId(member));
                row.addProperty("name", member.get("name").getAsString());
                staff.add(row);
            }
        }
        return staff;
    }

    private JsonArray submittedWeeks(JsonObject approver, String staffId) {
        List<JsonObject> logs = new ArrayList<>();
        if (isStaffOf(approver, staffId)) {
            for (JsonElement element : store.array("workLogs")) {
                JsonObject log = element.getAsJsonObject();
                if (log.get("userId").getAsString().equals(staffId) && SUBMITTED.equals(log.get("state").getAsString())) {
                    logs.add(log);
                }
            }
        }
        logs.sort(Comparator.comparing((JsonObject log) -> log.get("startDate").getAsString()).reversed());
        JsonArray weeks = new JsonArray();
        logs.forEach(log -> weeks.add(weekRecord(log)));
        return weeks;
    }

    /** Whether staffId is a user whose superior (parentStaffId) is the approver. */
    private boolean isStaffOf(JsonObject approver, String staffId) {
        if (staffId == null || !approver.has("staffId")) {
            return false;
        }
        for (JsonElement element : store.array("users")) {
            JsonObject member = element.getAsJsonObject();
            if (userId(member).equals(staffId)) {
                return member.has("parentStaffId")
                        && member.get("parentStaffId").getAsString().equals(approver.get("staffId").getAsString());
            }
        }
        return false;
    }

    private static void approve(JsonObject log, JsonObject approver) {
        log.addProperty("state", APPROVED);
        log.addProperty("approvedBy", userId(approver));
    }

    private JsonObject staffLog(String userId, LocalDate start) {
        for (JsonElement element : store.array("workLogs")) {
            JsonObject log = element.getAsJsonObject();
            if (log.get("userId").getAsString().equals(userId) && log.get("startDate").getAsString().equals(start.format(DATE))) {
                return log;
            }
        }
        return null;
    }

    private static JsonObject emptyLog(String userId, LocalDate start, LocalDate end) {
        JsonObject log = new JsonObject();
        log.addProperty("userId", userId);
        log.addProperty("startDate", start.format(DATE));
        log.addProperty("endDate", end.format(DATE));
        log.addProperty("content", "");
        JsonArray hours = new JsonArray();
        for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
            boolean weekend = day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY;
            hours.add(weekend ? "0" : "8");
        }
        log.add("workHours", hours);
        log.addProperty("state", SAVED);
        return log;
    }

    /** WeekRecord {zhou, startDate, endDate, content, ifEdit, dateAndLogs: [{logDate, workHour}]}. */
    private static JsonObject weekRecord(JsonObject log) {
        LocalDate start = LocalDate.parse(log.get("startDate").getAsString());
        JsonObject record = new JsonObject();
        record.addProperty("zhou", String.valueOf(start.get(WeekFields.SUNDAY_START.weekOfWeekBasedYear())));
        record.addProperty("startDate", log.get("startDate").getAsString());
        record.addProperty("endDate", log.get("endDate").getAsString());
        record.addProperty("content", log.get("content").getAsString());
        record.addProperty("ifEdit", SAVED.equals(log.get("state").getAsString()) ? "true" : "false");
        JsonArray days = new JsonArray();
        JsonArray hours = log.getAsJsonArray("workHours");
        for (int i = 0; i < hours.size(); i++) {
            JsonObject day = new JsonObject();
            day.addProperty("logDate", start.plusDays(i).format(DATE));
            day.addProperty("workHour", hours.get(i).getAsString());
            days.add(day);
        }
        record.add("dateAndLogs", days);
        return record;
    }

    // ----------------------------------------------------------------- project weekly reports

    /**
     * {userId, currentWeekDate, weekCount -5} -> [MProWeeklyInfo]: the manager's report of each of
     * their projects for the week of currentWeekDate and the weeks before it (|weekCount| weeks),
     * newest first. A week of a project that has no report yet gets an empty draft.
     */
    private Reply projectWeeks(Call call) {
        JsonObject user = caller(store, call);
        if (user == null) {
            return sessionTimeout();
        }
        String managerId = call.text("userId") == null || call.text("userId").isEmpty() ? userId(user) : call.text("userId");
        LocalDate day = date(call.text("currentWeekDate"));
        JsonArray reports = new JsonArray();
        if (day == null) {
            return Reply.json(200, reports);
        }
        int weekCount = Math.max(1, Math.abs(call.number(-5, "weekCount")));
        LocalDate thisWeek = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        LocalDate newest = day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        for (int back = 0; back < weekCount; back++) {
            LocalDate monday = newest.minusWeeks(back);
            if (monday.isAfter(thisWeek)) {
                continue;
            }
            for (JsonElement element : store.array("pmProjects")) {
                JsonObject project = element.getAsJsonObject();
                if (project.get("managerUserId").getAsString().equals(managerId)) {
                    reports.add(projectReport(managerId, project.get("projectName").getAsString(), monday));
                }
            }
        }
        return Reply.json(200, reports);
    }

    /**
     * {weekId, weekStatus, weekThis, weekNext, weekRisk, weekCoor, weekSuggest} -> "success": the
     * manager's own report, while it is not submitted; otherwise "fail".
     */
    private Reply saveProjectWeek(Call call) {
        JsonObject user = caller(store, call);
        if (user == null) {
            return sessionTimeout();
        }
        JsonObject report = null;
        for (JsonElement element : store.array("pmWeeks")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(call.text("weekId"))) {
                report = element.getAsJsonObject();
            }
        }
        if (report == null || !report.get("userId").getAsString().equals(userId(user))
                || FINAL.equals(report.get("status").getAsString())) {
            return Reply.text(200, "fail");
        }
        report.addProperty("status", FINAL.equals(call.text("weekStatus")) ? FINAL : DRAFT);
        report.addProperty("thisWeekWorks", text(call, "weekThis"));
        report.addProperty("nextWeekWorks", text(call, "weekNext"));
        report.addProperty("projectRisk", text(call, "weekRisk"));
        report.addProperty("coordinate", text(call, "weekCoor"));
        report.addProperty("suggestion", text(call, "weekSuggest"));
        return Reply.text(200, "success");
    }

    /**
     * {weekStart, weekEnd} -> [MProWeeklyInfo]: every manager's written reports of the weeks that
     * meet that span, newest week first, then by project.
     */
    private Reply projectSummary(Call call) {
        if (caller(store, call) == null) {
            return sessionTimeout();
        }
        LocalDate from = date(call.text("weekStart"));
        LocalDate to = date(call.text("weekEnd"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : store.array("pmWeeks")) {
            JsonObject report = element.getAsJsonObject();
            LocalDate start = LocalDate.parse(report.get("startDate").getAsString());
            boolean written = !report.get("thisWeekWorks").getAsString().isEmpty()
                    || !report.get("nextWeekWorks").getAsString().isEmpty();
            if (from != null && to != null && written && !start.isAfter(to) && !start.plusDays(6).isBefore(from)) {
                found.add(report);
            }
        }
        found.sort(Comparator.comparing((JsonObject r) -> r.get("startDate").getAsString()).reversed()
                .thenComparing(r -> r.get("projectName").getAsString()));
        JsonArray reports = new JsonArray();
        found.forEach(report -> reports.add(projectReply(report)));
        return Reply.json(200, reports);
    }

    private JsonObject projectReport(String managerId, String projectName, LocalDate monday) {
        for (JsonElement element : store.array("pmWeeks")) {
            JsonObject report = element.getAsJsonObject();
            if (report.get("userId").getAsString().equals(managerId) && report.get("projectName").getAsString().equals(projectName)
                    && report.get("startDate").getAsString().equals(monday.format(DATE))) {
                return projectReply(report);
            }
        }
        JsonObject report = new JsonObject();
        report.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        report.addProperty("userId", managerId);
        report.addProperty("projectName", projectName);
        report.addProperty("startDate", monday.format(DATE));
        report.addProperty("status", DRAFT);
        for (String field : new String[]{"thisWeekWorks", "nextWeekWorks", "projectRisk", "coordinate", "suggestion"}) {
            report.addProperty(field, "");
        }
        store.array("pmWeeks").add(report);
        return projectReply(report);
    }

    /** MProWeeklyInfo {id, week, startDate, endDate, projectName, status, thisWeekWorks, ...}. */
    private static JsonObject projectReply(JsonObject report) {
        JsonObject reply = report.deepCopy();
        LocalDate monday = LocalDate.parse(report.get("startDate").getAsString());
        reply.remove("userId");
        reply.addProperty("week", String.valueOf(monday.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)));
        reply.addProperty("endDate", monday.plusDays(6).format(DATE));
        return reply;
    }

    // ----------------------------------------------------------------- platform weekly log

    /**
     * {weekDate} -> [MPlatformLog]: the caller's platform log of the week of that day (planDate is
     * the week's Monday); a week not yet written comes as an empty one without id, its text fields
     * empty, which the screen lets the user fill in.
     */
    private Reply platformWeek(Call call) {
        JsonObject user = caller(store, call);
        if (user == null) {
            return sessionTimeout();
        }
        LocalDate day = date(call.text("weekDate"));
        JsonArray logs = new JsonArray();
        if (day == null) {
            return Reply.json(200, logs);
        }
        String monday = day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).format(DATE);
        JsonObject log = platformLog(userId(user), monday);
        if (log == null) {
            log = new JsonObject();
            log.add("id", JsonNull.INSTANCE);
            log.addProperty("status", DRAFT);
            log.addProperty("planDate", monday);
            log.addProperty("userName", user.get("name").getAsString());
            for (String field : PLATFORM_FIELDS) {
                log.addProperty(field, "");
            }
        } else {
            log = log.deepCopy();
            log.remove("userId");
        }
        logs.add(log);
        return Reply.json(200, logs);
    }

    /**
     * {the MPlatformLog fields, weekDate (the log's planDate), status 200} -> "success": the caller's
     * log of that week, which can be given once; "error" when it is there already.
     */
    private Reply savePlatformWeek(Call call) {
        JsonObject user = caller(store, call);
        if (user == null) {
            return sessionTimeout();
        }
        LocalDate day = date(call.text("weekDate"));
        if (day == null) {
            return Reply.text(200, "error");
        }
        String monday = day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).format(DATE);
        if (platformLog(userId(user), monday) != null) {
            return Reply.text(200, "error");
        }
        JsonObject log = new JsonObject();
        log.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        log.addProperty("userId", userId(user));
        log.addProperty("userName", user.get("name").getAsString());
        log.addProperty("planDate", monday);
        log.addProperty("status", call.text("status") == null ? FINAL : call.text("status"));
        for (String field : PLATFORM_FIELDS) {
            log.addProperty(field, text(call, field));
        }
        store.array("platformLogs").add(log);
        return Reply.text(200, "success");
    }

    /** {weekStart, weekEnd} -> [MPlatformLog]: everybody's logs of the weeks that meet that span (a month), newest first. */
    private Reply platformSummary(Call call) {
        if (caller(store, call) == null) {
            return sessionTimeout();
        }
        LocalDate from = date(call.text("weekStart"));
        LocalDate to = date(call.text("weekEnd"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : store.array("platformLogs")) {
            JsonObject log = element.getAsJsonObject();
            LocalDate monday = LocalDate.parse(log.get("planDate").getAsString());
            if (from != null && to != null && !monday.isAfter(to) && !monday.plusDays(6).isBefore(from)) {
                found.add(log);
            }
        }
        found.sort(Comparator.comparing((JsonObject log) -> log.get("planDate").getAsString()).reversed()
                .thenComparing(log -> log.get("userName").getAsString()));
        JsonArray logs = new JsonArray();
        for (JsonObject log : found) {
            JsonObject reply = log.deepCopy();
            reply.remove("userId");
            logs.add(reply);
        }
        return Reply.json(200, logs);
    }

    private JsonObject platformLog(String userId, String monday) {
        for (JsonElement element : store.array("platformLogs")) {
            JsonObject log = element.getAsJsonObject();
            if (log.get("userId").getAsString().equals(userId) && log.get("planDate").getAsString().equals(monday)) {
                return log;
            }
        }
        return null;
    }

    // ----------------------------------------------------------------- helpers

    private static LocalDate date(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return LocalDate.parse(text.trim(), DATE_IN);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static String text(Call call, String name) {
        return call.text(name) == null ? "" : call.text(name);
    }

    /**
     * Seeded logs and reports give their week relative to the day the server starts ("weekOffset":
     * 0 this week, -1 the week before...), so that they fall in the weeks the screens show: staff
     * logs run Sunday to Saturday as the staff screen asks for them, project reports and platform
     * logs Monday to Sunday.
     */
    private void resolveSeedWeeks() {
        LocalDate today = LocalDate.now();
        for (JsonElement element : store.array("workLogs")) {
            JsonObject log = element.getAsJsonObject();
            if (log.has("weekOffset")) {
                LocalDate sunday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY))
                        .plusWeeks(log.remove("weekOffset").getAsLong());
                log.addProperty("startDate", sunday.format(DATE));
                log.addProperty("endDate", sunday.plusDays(6).format(DATE));
            }
        }
        for (String name : new String[]{"pmWeeks", "platformLogs"}) {
            for (JsonElement element : store.array(name)) {
                JsonObject record = element.getAsJsonObject();
                if (record.has("weekOffset")) {
                    LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                            .plusWeeks(record.remove("weekOffset").getAsLong());
                    record.addProperty(name.equals("pmWeeks") ? "startDate" : "planDate", monday.format(DATE));
                }
            }
        }
    }
}
