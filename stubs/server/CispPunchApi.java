/* Stand-in for the app's back end, which can't be had here: the punch side of the old attendance
 * server (CISP, http://cisp.example/nkcisp/mobile-base.action?to=ACTION, form posts, replies in the
 * RSP_BODY envelope): the old check-in and field check-in, work-hour reports (报工), the records
 * an employee sees and resubmits, the manager's audit of field punches, make-up cards and reports,
 * and the attendance days with their annotations.
 *
 * State: cispProjects (stubs/server/seed-cisp.json, shared with CispApi: projects, groups, members;
 * startTime/endTime are the project's working hours) and, in stubs/server/seed-cisppunch.json,
 * cispPunches (one record each: kind "punch" (type "1" in range, "4" out of range), "out" (field
 * check-in, type "3"), "add" (make-up card, type "2") or "report" (work-hour report); the last three
 * are audited: checkFlag "1" waiting, "2" passed, "3" returned) and cispAttendanceComments (a
 * manager's note on an attendance day, by the day's uuid). Seeded records give their day relative
 * to the day the server starts ("day": -1 is yesterday).
 * Attendance days are not stored: every read computes them from the punches and the project's
 * hours (休息 on weekends, 旷工 on a past working day without punches, 迟到/早退 from the first and
 * last punch, overtime from whole hours after the end of the day).
 * The app sends a user's login name as employeeId/employeeNo; a userId is accepted as well. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class CispPunchApi {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
    /** Working hours of a project that names none. */
    private static final String DEFAULT_START = "09:00";
    private static final String DEFAULT_END = "18:00";
    /** Hours of a full working day, for work-hour reports given as 满勤. */
    private static final double FULL_DAY_HOURS = 8;

    private final Store store;
    private int nextId = 1;

    CispPunchApi(Store store) {
        this.store = store;
        resolveDays();
    }

    void install(StandInServer server) {
        server.route("POST", CispApi.KEY, false, this::action);
    }

    /** The action named by "to"; null for an action that is not this class's own. */
    private Reply action(Call call) {
        String to = call.text("to");
        if (to == null) {
            return null;
        }
        switch (to) {
            case "cispQueryEmployeeByProjectInfoAction": return projectsOfEmployee(call);
            case "cispPersonAddProjectAction": return joinProject(call);
            case "cispQueryProjectInfoByEmployeeAction": return projectForPunch(call);
            case "cispPunchCardOvertimeAction": return overtimeNow(call);
            case "cispInsertPunchCardInfoAction": return punch(call);
            case "cispInsertOuterPunchAction": return outerPunch(call);
            case "cispInsertBaoPunchCardInfoAction": return reportRange(call);
            case "cispInsertAloneBaoPunchCardInfoAction": return reportDay(call);
            case "cispOverTimeBaoPunchCardInfoAction": return reportOvertime(call);
            case "cispQueryNormalCardListAction": return cardList(call);
            case "cispQueryCheckDetailInfoAction": return auditRecords(call);
            case "cispCheckPunchCardInfoAction": return audit(call);
            case "cispUpdateMyPunchCardInfoAction": return resubmit(call);
            case "cispAttendanceListAction": return abnormalDays(call);
            case "cispAttendanceCommentAction": return comment(call);
            case "cispQueryAttendanceByEmployeeAction": return employeeMonth(call);
            case "cispQueryAttendanceByManagerAction": return managerDay(call);
            default: return null;
        }
    }

    // ------------------------------------------------------------------ projects

    /** {employeeNo[, queryType=1]} -> projectList[]: the projects he is a member of (queryType 1: that he manages). */
    private Reply projectsOfEmployee(Call call) {
        JsonObject user = user(call.text("employeeNo"));
        if (user == null) {
            return Reply.cispFail("员工不存在");
        }
        boolean managed = "1".equals(call.text("queryType"));
        JsonArray list = new JsonArray();
        for (JsonObject project : projects()) {
            JsonObject member = member(project, userId(user));
            if (managed ? username(user).equals(text(project, "managerLoginName")) : member != null) {
                list.add(projectInfo(project, member));
            }
        }
        JsonObject body = new JsonObject();
        body.add("projectList", list);
        return Reply.cisp("N", list.size() == 0 ? "暂无项目" : "成功", body);
    }

    /** {employeeId, projectNo}: the scanned project takes him in as a member (no group yet). */
    private Reply joinProject(Call call) {
        JsonObject user = user(call.text("employeeId"));
        JsonObject project = project(call.text("projectNo"));
        if (user == null) {
            return Reply.cispFail("员工不存在");
        }
        if (project == null) {
            return Reply.cispFail("项目不存在");
        }
        if (member(project, userId(user)) != null) {
            return Reply.cispFail("您已是该项目成员");
        }
        JsonObject member = new JsonObject();
        member.addProperty("employeeId", userId(user));
        member.addProperty("name", text(user, "name"));
        member.addProperty("groupNo", "");
        member.addProperty("templateNo", "");
        member.addProperty("employeeTypeName", "");
        member.addProperty("positionTypeName", "");
        member.addProperty("grade", "");
        member.addProperty("price", "");
        member.addProperty("subsidyName", "");
        project.getAsJsonArray("members").add(member);
        return Reply.cisp(new JsonObject());
    }

    /** {employeeId, projectNo} -> projectInfo[], wifiList[], cardList[] (today's cards), punchCardCount. */
    private Reply projectForPunch(Call call) {
        JsonObject user = user(call.text("employeeId"));
        JsonObject project = project(call.text("projectNo"));
        if (user == null || project == null) {
            return Reply.cispFail(user == null ? "员工不存在" : "项目不存在");
        }
        JsonObject member = member(project, userId(user));
        if (member == null) {
            return Reply.cispFail("您不是该项目成员");
        }
        JsonObject body = new JsonObject();
        JsonArray info = new JsonArray();
        info.add(projectInfo(project, member));
        body.add("projectInfo", info);
        body.add("wifiList", project.has("wifiList") ? project.get("wifiList").deepCopy() : new JsonArray());
        JsonArray cards = cards(userId(user), text(project, "projectNo"), LocalDate.now());
        body.add("cardList", cards);
        body.addProperty("punchCardCount", String.valueOf(cards.size()));
        return Reply.cisp(body);
    }

    /** {employeeId, projectNo} -> overtime: whole and half hours from the end of today's working hours to now. */
    private Reply overtimeNow(Call call) {
        JsonObject project = project(call.text("projectNo"));
        if (project == null) {
            return Reply.cispFail("项目不存在");
        }
        long minutes = Duration.between(LocalTime.parse(hours(project)[1]), LocalTime.now()).toMinutes();
        JsonObject body = new JsonObject();
        body.addProperty("overtime", minutes <= 0 ? "0" : String.valueOf(Math.floor(minutes / 30.0) / 2));
        return Reply.cisp(body);
    }

    // ------------------------------------------------------------------ punches and reports

    /**
     * Check-in {loginName, projectNo, groupId, name, place, flag, latitude, longitude, startTime, endTime}
     * -> punchCardTime, punchPlace; or, from the work-hour screen, a report of today
     * {employeeId, projectNo, punchPlace, workInfo, puncCardFlag, baoGongTime, overTime}.
     */
    private Reply punch(Call call) {
        boolean report = call.text("baoGongTime") != null;
        JsonObject user = user(report ? call.text("employeeId") : call.text("loginName"));
        JsonObject project = project(call.text("projectNo"));
        Reply refused = refuseUnlessMember(user, project);
        if (refused != null) {
            return refused;
        }
        if (report) {
            return addReport(user, project, LocalDate.now(), call);
        }
        String flag = call.text("flag");
        if (!"1".equals(flag) && !"4".equals(flag)) {
            return Reply.cispFail("打卡标志有误");
        }
        JsonObject record = record("punch", user, project, LocalDateTime.now());
        record.addProperty("type", flag);
        record.addProperty("place", orEmpty(call.text("place")));
        record.addProperty("latitude", orEmpty(call.text("latitude")));
        record.addProperty("longitude", orEmpty(call.text("longitude")));
        store.array("cispPunches").add(record);
        JsonObject body = new JsonObject();
        body.addProperty("punchCardTime", text(record, "punchcardTime"));
        body.addProperty("punchPlace", text(record, "place"));
        return Reply.cisp(body);
    }

    /** {employeeId, name, groupNo, projectNo, place, latitude, longitude} -> projectNo, projectName; waits for audit. */
    private Reply outerPunch(Call call) {
        JsonObject user = user(call.text("employeeId"));
        JsonObject project = project(call.text("projectNo"));
        Reply refused = refuseUnlessMember(user, project);
        if (refused != null) {
            return refused;
        }
        if (call.text("place") == null || call.text("place").isEmpty()) {
            return Reply.cispFail("定位失败，无法获取签到地点");
        }
        JsonObject record = record("out", user, project, LocalDateTime.now());
        record.addProperty("type", "3");
        record.addProperty("place", call.text("place"));
        record.addProperty("latitude", orEmpty(call.text("latitude")));
        record.addProperty("longitude", orEmpty(call.text("longitude")));
        record.addProperty("checkFlag", "1");
        store.array("cispPunches").add(record);
        JsonObject body = new JsonObject();
        body.addProperty("projectNo", text(project, "projectNo"));
        body.addProperty("projectName", text(project, "projectName"));
        return Reply.cisp(body);
    }

    /** {employeeId, projectNo, startDateStr, endDateStr, workInfo, baoGongTime, overTime...}: one report per day. */
    private Reply reportRange(Call call) {
        JsonObject user = user(call.text("employeeId"));
        JsonObject project = project(call.text("projectNo"));
        Reply refused = refuseUnlessMember(user, project);
        if (refused != null) {
            return refused;
        }
        LocalDate from = date(call.text("startDateStr"));
        LocalDate to = date(call.text("endDateStr"));
        if (from == null || to == null || to.isBefore(from)) {
            return Reply.cispFail("报工日期有误");
        }
        if (to.isAfter(LocalDate.now())) {
            return Reply.cispFail("不能为将来的日期报工");
        }
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            Reply reply = addReport(user, project, day, call);
            if (!isSuccess(reply)) {
                return reply;
            }
        }
        return Reply.cisp(new JsonObject());
    }

    /** {employeeId, projectNo, punchCardDate, workInfo, baoGongTime, overTime...}: the report of one day. */
    private Reply reportDay(Call call) {
        JsonObject user = user(call.text("employeeId"));
        JsonObject project = project(call.text("projectNo"));
        Reply refused = refuseUnlessMember(user, project);
        if (refused != null) {
            return refused;
        }
        LocalDate day = date(call.text("punchCardDate"));
        if (day == null || day.isAfter(LocalDate.now())) {
            return Reply.cispFail("报工日期有误");
        }
        return addReport(user, project, day, call);
    }

    /** {employeeId, projectNo, punchCardDate, baoGongTime} -> overTime: the reported hours beyond a full day. */
    private Reply reportOvertime(Call call) {
        double hours = reportedHours(call.text("baoGongTime"));
        if (hours < 0) {
            return Reply.cispFail("报工时长有误");
        }
        JsonObject body = new JsonObject();
        body.addProperty("overTime", number(Math.max(0, hours - FULL_DAY_HOURS)));
        return Reply.cisp(body);
    }

    private Reply addReport(JsonObject user, JsonObject project, LocalDate day, Call call) {
        double hours = reportedHours(call.text("baoGongTime"));
        if (hours < 0) {
            return Reply.cispFail("报工时长有误");
        }
        for (JsonObject other : records()) {
            if ("report".equals(text(other, "kind")) && userId(user).equals(text(other, "employeeId"))
                    && text(project, "projectNo").equals(text(other, "projectNo"))
                    && day.toString().equals(text(other, "punchcardDate")) && !"3".equals(text(other, "checkFlag"))) {
                return Reply.cispFail(day + " 已经报工");
            }
        }
        JsonObject record = record("report", user, project, day.equals(LocalDate.now())
                ? LocalDateTime.now() : day.atTime(LocalTime.parse(hours(project)[1])));
        record.addProperty("place", orEmpty(call.text("punchPlace")));
        record.addProperty("workinfo", orEmpty(call.text("workInfo")));
        record.addProperty("baogongtime", number(hours));
        String overtime = call.text("overTime");
        record.addProperty("overtime", overtime == null || overtime.isEmpty() ? "0" : overtime);
        record.addProperty("checkFlag", "1");
        store.array("cispPunches").add(record);
        return Reply.cisp(new JsonObject());
    }

    /** {employeeId, projectNo, punchCardDate} -> cardList[] {punchCardTime, punchPlace, type, isCrd}, earliest first. */
    private Reply cardList(Call call) {
        JsonObject user = user(call.text("employeeId"));
        LocalDate day = date(call.text("punchCardDate"));
        if (user == null || day == null) {
            return Reply.cispFail(user == null ? "员工不存在" : "日期有误");
        }
        JsonObject body = new JsonObject();
        body.add("cardList", cards(userId(user), call.text("projectNo"), day));
        return Reply.cisp(body);
    }

    // ------------------------------------------------------------------ audit

    /**
     * {employeeId, personStatus, checkFlag} -> punchCardInfo[]: the audited records with that
     * checkFlag; personStatus "1" his own, "2" those of the projects he manages.
     */
    private Reply auditRecords(Call call) {
        JsonObject user = user(call.text("employeeId"));
        String checkFlag = call.text("checkFlag");
        String personStatus = call.text("personStatus");
        if (user == null) {
            return Reply.cispFail("员工不存在");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : records()) {
            if ("punch".equals(text(record, "kind")) || !text(record, "checkFlag").equals(checkFlag)) {
                continue;
            }
            JsonObject project = project(text(record, "projectNo"));
            boolean mine = "1".equals(personStatus) && userId(user).equals(text(record, "employeeId"));
            boolean managed = "2".equals(personStatus) && project != null
                    && username(user).equals(text(project, "managerLoginName"));
            if (mine || managed) {
                found.add(record);
            }
        }
        found.sort(Comparator.comparing((JsonObject r) -> text(r, "punchcardDate") + " " + text(r, "punchcardTime")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject record : found) {
            list.add(checkInInfo(record));
        }
        JsonObject body = new JsonObject();
        body.add("punchCardInfo", list);
        return Reply.cisp(body);
    }

    /** {punchCardList: [{uuid, checkFlag "2" pass / "3" return, returnReason|reason, ...}]}: all or none are applied. */
    private Reply audit(Call call) {
        JsonArray entries;
        try {
            entries = JsonParser.parseString(orEmpty(call.text("punchCardList"))).getAsJsonArray();
        } catch (RuntimeException notAList) {
            return Reply.cispFail("审核数据有误");
        }
        if (entries.size() == 0) {
            return Reply.cispFail("请选择审核项");
        }
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject record = byUuid(text(entry, "uuid"));
            String flag = text(entry, "checkFlag");
            if (record == null || "punch".equals(text(record, "kind"))) {
                return Reply.cispFail("考勤记录不存在");
            }
            if (!"2".equals(flag) && !"3".equals(flag)) {
                return Reply.cispFail("审核标志有误");
            }
            if ("3".equals(flag) && reason(entry).isEmpty()) {
                return Reply.cispFail("退回理由不能为空");
            }
            records.add(record);
        }
        for (int i = 0; i < records.size(); i++) {
            JsonObject entry = entries.get(i).getAsJsonObject();
            records.get(i).addProperty("checkFlag", text(entry, "checkFlag"));
            records.get(i).addProperty("reason", "3".equals(text(entry, "checkFlag")) ? reason(entry) : "");
        }
        return Reply.cisp(new JsonObject());
    }

    /** {uuid}: a returned record goes back to the manager. */
    private Reply resubmit(Call call) {
        JsonObject record = byUuid(call.text("uuid"));
        if (record == null || "punch".equals(text(record, "kind"))) {
            return Reply.cispFail("考勤记录不存在");
        }
        if (!"3".equals(text(record, "checkFlag"))) {
            return Reply.cispFail("只有退回的记录可以重新提交");
        }
        record.addProperty("checkFlag", "1");
        return Reply.cisp(new JsonObject());
    }

    // ------------------------------------------------------------------ attendance days

    /** {loginName} -> attendance[]: the abnormal, not yet annotated days of the last 31 days in the projects he manages. */
    private Reply abnormalDays(Call call) {
        JsonObject manager = user(call.text("loginName"));
        if (manager == null) {
            return Reply.cispFail("员工不存在");
        }
        LocalDate today = LocalDate.now();
        JsonArray list = new JsonArray();
        for (JsonObject project : projects()) {
            if (!username(manager).equals(text(project, "managerLoginName"))) {
                continue;
            }
            for (JsonElement element : project.getAsJsonArray("members")) {
                JsonObject member = element.getAsJsonObject();
                for (LocalDate day = today.minusDays(31); day.isBefore(today); day = day.plusDays(1)) {
                    JsonObject report = day(project, member, day);
                    if ("1".equals(text(report, "ifCheck"))) {
                        JsonObject item = new JsonObject();
                        for (String key : new String[]{"uuid", "name", "projectNo", "groupName", "attendanceDate", "workStatus"}) {
                            item.addProperty(key, text(report, key));
                        }
                        list.add(item);
                    }
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("attendance", list);
        return Reply.cisp("N", list.size() == 0 ? "暂无异常考勤" : "成功", body);
    }

    /** {uuid, comment, checkMini "0" normal / "1" abnormal}: the manager's note on an attendance day. */
    private Reply comment(Call call) {
        String uuid = orEmpty(call.text("uuid"));
        String[] parts = uuid.split("\\|");
        if (parts.length != 3 || project(parts[1]) == null || date(parts[2]) == null
                || member(project(parts[1]), parts[0]) == null) {
            return Reply.cispFail("考勤记录不存在");
        }
        String checkMini = call.text("checkMini");
        if (!"0".equals(checkMini) && !"1".equals(checkMini)) {
            return Reply.cispFail("异常状态有误");
        }
        if (orEmpty(call.text("comment")).trim().isEmpty()) {
            return Reply.cispFail("异常说明不能为空");
        }
        JsonObject note = new JsonObject();
        note.addProperty("comment", call.text("comment"));
        note.addProperty("checkMini", checkMini);
        store.object("cispAttendanceComments").add(uuid, note);
        return Reply.cisp(new JsonObject());
    }

    /** {employeeId, month "yyyyMM"} -> employeeInfos[]: his days of that attendance month (26th before to 25th) up to today. */
    private Reply employeeMonth(Call call) {
        JsonObject user = user(call.text("employeeId"));
        YearMonth month;
        try {
            month = YearMonth.parse(orEmpty(call.text("month")), DateTimeFormatter.ofPattern("yyyyMM"));
        } catch (DateTimeParseException e) {
            return Reply.cispFail("月份有误");
        }
        if (user == null) {
            return Reply.cispFail("员工不存在");
        }
        JsonArray list = new JsonArray();
        LocalDate end = month.atDay(25);
        for (LocalDate day = month.minusMonths(1).atDay(26); !day.isAfter(end) && !day.isAfter(LocalDate.now()); day = day.plusDays(1)) {
            for (JsonObject project : projects()) {
                JsonObject member = member(project, userId(user));
                if (member != null) {
                    list.add(day(project, member, day));
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("employeeInfos", list);
        return Reply.cisp(body);
    }

    /** {loginName, projectNo, queryDate "yyyy-MM-dd"} -> attendanceInfos[]: per group (headName its leader), its members' day. */
    private Reply managerDay(Call call) {
        JsonObject manager = user(call.text("loginName"));
        JsonObject project = project(call.text("projectNo"));
        LocalDate day = date(call.text("queryDate"));
        if (manager == null || project == null || day == null) {
            return Reply.cispFail(day == null ? "日期有误" : "项目不存在");
        }
        if (!username(manager).equals(text(project, "managerLoginName"))) {
            return Reply.cispFail("您不是该项目的项目经理");
        }
        if (day.isAfter(LocalDate.now())) {
            return Reply.cispFail("不能查询将来的考勤");
        }
        JsonArray groups = new JsonArray();
        List<String> groupNos = new ArrayList<>();
        for (JsonElement element : project.getAsJsonArray("groups")) {
            groupNos.add(text(element.getAsJsonObject(), "groupNo"));
        }
        groupNos.add("");
        for (String groupNo : groupNos) {
            JsonArray members = new JsonArray();
            for (JsonElement element : project.getAsJsonArray("members")) {
                JsonObject member = element.getAsJsonObject();
                if (groupNo.equals(text(member, "groupNo")) || (groupNo.isEmpty() && group(project, text(member, "groupNo")) == null)) {
                    members.add(day(project, member, day));
                }
            }
            if (members.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("projectNo", text(project, "projectNo"));
                group.addProperty("groupNo", groupNo);
                group.addProperty("groupName", groupName(project, groupNo));
                group.addProperty("headName", leaderName(project, groupNo));
                group.addProperty("count", String.valueOf(members.size()));
                group.add("groupNameList", members);
                groups.add(group);
            }
        }
        JsonObject body = new JsonObject();
        body.add("attendanceInfos", groups);
        return Reply.cisp(body);
    }

    /**
     * One member's attendance day in a project, as ReportInfo: workStatus from the punch cards
     * (make-up cards only once passed), lessMini (minutes late and early), workTime, overTime
     * (whole hours after the end of the day, or the hours of a passed report), and the note.
     */
    private JsonObject day(JsonObject project, JsonObject member, LocalDate day) {
        String employeeId = text(member, "employeeId");
        String projectNo = text(project, "projectNo");
        LocalTime start = LocalTime.parse(hours(project)[0]);
        LocalTime end = LocalTime.parse(hours(project)[1]);
        LocalDate today = LocalDate.now();
        List<LocalTime> times = new ArrayList<>();
        double reportOvertime = 0;
        for (JsonObject record : records()) {
            if (!employeeId.equals(text(record, "employeeId")) || !projectNo.equals(text(record, "projectNo"))
                    || !day.toString().equals(text(record, "punchcardDate"))) {
                continue;
            }
            String kind = text(record, "kind");
            if ("punch".equals(kind) || "out".equals(kind) || ("add".equals(kind) && "2".equals(text(record, "checkFlag")))) {
                times.add(LocalTime.parse(text(record, "punchcardTime")));
            } else if ("report".equals(kind) && "2".equals(text(record, "checkFlag"))) {
                reportOvertime += reportedHours(text(record, "overtime"));
            }
        }
        times.sort(null);
        boolean weekend = day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY;
        String status;
        long lessMinutes = 0;
        double workHours = 0;
        double overtime = reportOvertime;
        if (times.isEmpty()) {
            status = weekend ? "休息" : day.equals(today) ? "未签到" : "旷工";
        } else {
            LocalTime first = times.get(0);
            LocalTime last = times.get(times.size() - 1);
            boolean late = !weekend && first.isAfter(start);
            boolean early = !weekend && day.isBefore(today) && last.isBefore(end);
            lessMinutes = (late ? Duration.between(start, first).toMinutes() : 0) + (early ? Duration.between(last, end).toMinutes() : 0);
            workHours = Duration.between(first, last).toMinutes() / 60.0;
            overtime += weekend ? Math.floor(workHours) : Math.max(0, Duration.between(end, last).toMinutes() / 60);
            status = late && early ? "迟到早退打卡" : late ? "迟到打卡" : early ? "早退打卡" : overtime > 0 ? "加班打卡" : "正常打卡";
        }
        String uuid = employeeId + "|" + projectNo + "|" + day;
        JsonObject note = store.object("cispAttendanceComments").has(uuid)
                ? store.object("cispAttendanceComments").getAsJsonObject(uuid) : null;
        boolean abnormal = status.contains("迟到") || status.contains("早退") || status.equals("旷工");
        JsonObject user = user(employeeId);
        JsonObject report = new JsonObject();
        report.addProperty("uuid", abnormal || note != null ? uuid : "-");
        report.addProperty("loginName", user == null ? employeeId : username(user));
        report.addProperty("name", text(member, "name"));
        report.addProperty("projectNo", projectNo);
        report.addProperty("groupId", text(member, "groupNo"));
        report.addProperty("groupName", groupName(project, text(member, "groupNo")));
        report.addProperty("attendanceDate", day.toString());
        report.addProperty("workStatus", status);
        report.addProperty("workTime", number(Math.round(workHours * 10) / 10.0));
        report.addProperty("lessMini", String.valueOf(lessMinutes));
        report.addProperty("leaveTime", "0");
        report.addProperty("overTime", number(overtime));
        report.addProperty("ifCheck", note != null ? "0" : abnormal ? "1" : "2");
        report.addProperty("checkTime", note == null ? "" : text(note, "checkMini"));
        report.addProperty("checkMini", note == null ? "" : text(note, "checkMini"));
        report.addProperty("memo", note == null ? "" : text(note, "comment"));
        return report;
    }

    // ------------------------------------------------------------------ helpers

    private Reply refuseUnlessMember(JsonObject user, JsonObject project) {
        if (user == null) {
            return Reply.cispFail("员工不存在");
        }
        if (project == null) {
            return Reply.cispFail("项目不存在");
        }
        if (member(project, userId(user)) == null) {
            return Reply.cispFail("您不是该项目成员");
        }
        return null;
    }

    /** A new record of the user in the project at that time. */
    private JsonObject record(String kind, JsonObject user, JsonObject project, LocalDateTime at) {
        JsonObject member = member(project, userId(user));
        JsonObject record = new JsonObject();
        record.addProperty("uuid", "PC" + System.currentTimeMillis() + "-" + nextId++);
        record.addProperty("kind", kind);
        record.addProperty("employeeId", userId(user));
        record.addProperty("projectNo", text(project, "projectNo"));
        record.addProperty("groupNo", text(member, "groupNo"));
        record.addProperty("punchcardDate", at.toLocalDate().toString());
        record.addProperty("punchcardTime", at.toLocalTime().withNano(0).format(TIME));
        return record;
    }

    /** The day's cards of an employee (punches, field check-ins, make-up cards), earliest first. */
    private JsonArray cards(String employeeId, String projectNo, LocalDate day) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : records()) {
            if (!"report".equals(text(record, "kind")) && employeeId.equals(text(record, "employeeId"))
                    && (projectNo == null || projectNo.isEmpty() || projectNo.equals(text(record, "projectNo")))
                    && day.toString().equals(text(record, "punchcardDate"))) {
                found.add(record);
            }
        }
        found.sort(Comparator.comparing((JsonObject r) -> text(r, "punchcardTime")));
        JsonArray cards = new JsonArray();
        for (JsonObject record : found) {
            JsonObject card = new JsonObject();
            card.addProperty("punchCardTime", text(record, "punchcardTime"));
            card.addProperty("punchPlace", text(record, "place"));
            card.addProperty("type", text(record, "type"));
            card.addProperty("isCrd", "add".equals(text(record, "kind")) ? "1" : "0");
            cards.add(card);
        }
        return cards;
    }

    /** A record as the app's CheckInInfo: flag "1" report, "2" make-up card, "3" field check-in. */
    private JsonObject checkInInfo(JsonObject record) {
        JsonObject project = project(text(record, "projectNo"));
        JsonObject user = user(text(record, "employeeId"));
        String kind = text(record, "kind");
        JsonObject info = new JsonObject();
        info.addProperty("uuid", text(record, "uuid"));
        info.addProperty("employeeId", user == null ? text(record, "employeeId") : username(user));
        info.addProperty("employeeName", user == null ? "" : text(user, "name"));
        info.addProperty("projectNo", text(record, "projectNo"));
        info.addProperty("projName", project == null ? "" : text(project, "projectName"));
        info.addProperty("groupNo", text(record, "groupNo"));
        info.addProperty("punchcardDate", text(record, "punchcardDate"));
        info.addProperty("punchcardTime", text(record, "punchcardTime"));
        info.addProperty("flag", "report".equals(kind) ? "1" : "add".equals(kind) ? "2" : "3");
        info.addProperty("place", text(record, "place"));
        info.addProperty("punchplace", text(record, "place"));
        info.addProperty("checkFlag", text(record, "checkFlag"));
        info.addProperty("reason", text(record, "reason"));
        info.addProperty("returnReason", text(record, "reason"));
        info.addProperty("workinfo", text(record, "workinfo"));
        info.addProperty("baogongtime", text(record, "baogongtime"));
        info.addProperty("overtime", text(record, "overtime"));
        info.addProperty("overtimePay", "0");
        info.addProperty("templateTypeName", "report".equals(kind) ? "报工" : "普通");
        return info;
    }

    /** ProjectInfo of a project for one member: his group, the punch places, range and hours. */
    private JsonObject projectInfo(JsonObject project, JsonObject member) {
        JsonObject info = new JsonObject();
        info.addProperty("projectNo", text(project, "projectNo"));
        info.addProperty("projectName", text(project, "projectName"));
        info.addProperty("groupNo", member == null ? "" : text(member, "groupNo"));
        // the check-in place of the member's group where it has one, else the project's
        JsonObject group = member == null ? null : group(project, text(member, "groupNo"));
        JsonObject place = group != null && !text(group, "latitude").isEmpty() ? group : project;
        info.addProperty("latitude", text(place, "latitude"));
        info.addProperty("longitude", text(place, "longitude"));
        info.addProperty("location", text(place, place == project ? "address" : "location"));
        info.addProperty("range", text(place, "range"));
        info.addProperty("startTime", hours(project)[0]);
        info.addProperty("endTime", hours(project)[1]);
        return info;
    }

    private static String[] hours(JsonObject project) {
        String start = text(project, "startTime");
        String end = text(project, "endTime");
        return new String[]{start.isEmpty() ? DEFAULT_START : start, end.isEmpty() ? DEFAULT_END : end};
    }

    /** Hours of a work-hour report: a number, or 满勤 for a full day; -1 when unreadable. */
    private static double reportedHours(String value) {
        if (value == null || value.isEmpty()) {
            return 0;
        }
        if (value.contains("满勤")) {
            return FULL_DAY_HOURS;
        }
        try {
            double hours = Double.parseDouble(value.replace("小时", "").trim());
            return hours < 0 || hours > 24 ? -1 : hours;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String reason(JsonObject entry) {
        String reason = text(entry, "returnReason");
        return (reason.isEmpty() ? text(entry, "reason") : reason).trim();
    }

    private static boolean isSuccess(Reply reply) {
        return new String(reply.body, java.nio.charset.StandardCharsets.UTF_8).contains("\"responseType\":\"N\"");
    }

    private static String number(double value) {
        return value == Math.floor(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static LocalDate date(String text) {
        try {
            return text == null ? null : LocalDate.parse(text.trim(), DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private List<JsonObject> records() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : store.array("cispPunches")) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    private JsonObject byUuid(String uuid) {
        for (JsonObject record : records()) {
            if (text(record, "uuid").equals(uuid)) {
                return record;
            }
        }
        return null;
    }

    private List<JsonObject> projects() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : store.array("cispProjects")) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    private JsonObject project(String projectNo) {
        for (JsonObject project : projects()) {
            if (text(project, "projectNo").equals(projectNo)) {
                return project;
            }
        }
        return null;
    }

    private static JsonObject member(JsonObject project, String employeeId) {
        for (JsonElement element : project.getAsJsonArray("members")) {
            if (text(element.getAsJsonObject(), "employeeId").equals(employeeId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject group(JsonObject project, String groupNo) {
        for (JsonElement element : project.getAsJsonArray("groups")) {
            if (text(element.getAsJsonObject(), "groupNo").equals(groupNo)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String groupName(JsonObject project, String groupNo) {
        JsonObject group = group(project, groupNo);
        return group == null ? "未分组" : text(group, "groupName");
    }

    /** The name of the group's leader, "" when it has none. */
    private static String leaderName(JsonObject project, String groupNo) {
        JsonObject leader = member(project, text(group(project, groupNo), "leaderId"));
        return leader == null ? "" : text(leader, "name");
    }

    /** The user whose login name or userId this is, or null. */
    private JsonObject user(String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (JsonElement element : store.array("users")) {
            JsonObject user = element.getAsJsonObject();
            if (id.equals(text(user, "username")) || id.equals(text(user, "userId"))) {
                return user;
            }
        }
        return null;
    }

    private static String userId(JsonObject user) {
        return text(user, "userId");
    }

    private static String username(JsonObject user) {
        return text(user, "username");
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    /** Seeded records give "day" (days from today): it becomes their punchcardDate. */
    private void resolveDays() {
        for (JsonObject record : records()) {
            if (record.has("day")) {
                record.addProperty("punchcardDate", LocalDate.now().plusDays(record.get("day").getAsLong()).toString());
                record.remove("day");
            }
        }
    }
}
