/* Stand-in for the app's back end, which can't be had here: the attendance endpoints of the
 * stand-in server (edm-sign and the project entry of edm-user) and the push server's send API that
 * the phone calls itself to schedule the clock-out reminder (msg.umeng.com/api/send).
 *
 * State (stubs/server/seed-sign.json): signProjects, signShifts (times "HH:mm", anchored to the day
 * they are asked for; clockLocations with their radius in metres), signMembers, signClocks (punches),
 * signNoneClocks (make-up punches), signDayEndApproves (appeals), signDayEndNotes (a manager's notes
 * on a day-end by dayEndId), signShiftGroups (a project's groups of members, each with its group
 * leader), signRestDays (the work calendar: the rest days of the week, e.g. "SATURDAY"), pushApps
 * (app key and master secret) and pushMessages (what was sent).
 * Day-end results are not stored: every read computes them from the punches and the shift times.
 * A project's leaders (leaderUserIds) manage it: its members' days, notes, appeals, shifts and the
 * transfer of its members; a group leader sees the days and appeals of his group's members. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

final class SignApi {

    /** The signed-in user is not a member of the project. */
    static final String NOT_MEMBER = "993001";
    /** The project, shift or clock-in place asked for does not exist or does not belong together. */
    static final String NOT_FOUND = "993002";
    /** A value that cannot be read (date, time, coordinates). */
    static final String BAD_VALUE = "993003";
    /** The request is refused by the attendance rules (nothing to appeal, duplicate, future time...). */
    static final String REFUSED = "993004";
    /** Only the user himself or a leader of the project may do this. */
    static final String FORBIDDEN = "993005";

    private static final long MINUTE = 60_000L;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter MINUTE_OF_DAY = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter PUSH_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;
    private final ZoneId zone = ZoneId.systemDefault();
    private int nextId = 1;

    SignApi(Store store) {
        this.store = store;
        resolveRelativeDays();
    }

    void install(StandInServer server) {
        server.route("POST", "edm-sign/project/queryProject", true, this::queryProject);
        server.route("POST", "edm-sign/shift/queryShift", true, this::queryShift);
        server.route("POST", "edm-sign/clock/addClock", true, this::addClock);
        server.route("POST", "edm-sign/clock/queryClockByDate", true, this::queryClockByDate);
        server.route("POST", "edm-sign/noneClock/addNoneClock", true, this::addNoneClock);
        server.route("POST", "edm-sign/dayEnd/queryMyDayEnd", true, this::queryMyDayEnd);
        server.route("POST", "edm-sign/dayendapprove/addDayEndApprove", true, this::addDayEndApprove);
        server.route("POST", "edm-sign/dayendapprove/pageMyDayEndApprove", true, this::pageMyDayEndApprove);
        server.route("POST", "edm-user/projPersAtte/entryProject", true, this::entryProject);
        server.route("POST", "edm-sign/shiftGroup/isGroupLeader", true, this::isGroupLeader);
        server.route("POST", "edm-sign/project/pageManageProject", true, this::pageManageProject);
        server.route("POST", "edm-project/project/pageProjInfo", true, this::pageProjInfo);
        server.route("POST", "edm-sign/project/transferProject", true, this::transferProject);
        server.route("POST", "edm-sign/dayEnd/queryDayEndGroupByShift", true, this::queryDayEndGroupByShift);
        server.route("POST", "edm-sign/dayEnd/updateDayEnd", true, this::updateDayEnd);
        server.route("POST", "edm-sign/dayendapprove/pageDayEndApprove", true, this::pageDayEndApprove);
        server.route("POST", "edm-sign/dayendapprove/updateDayEndApprove", true, this::updateDayEndApprove);
        server.route("POST", "msg.umeng.com/api/send", false, this::pushSend);
    }

    // ------------------------------------------------------------------ projects and shifts

    /**
     * {userId: "" (the signed-in user) or a member's id} -> List<ProjectBean>: the projects the user
     * is a member of, each with projectId, projectNo, projectName, outAssignFlag (the member's
     * In/Out), defaultShift (the member's shift) and shifts (the project's shifts in use).
     */
    private Reply queryProject(Call call) {
        String userId = call.text("userId");
        if (userId == null || userId.isEmpty()) {
            userId = id(call.user);
        }
        JsonArray list = new JsonArray();
        for (JsonObject member : membershipsOf(userId)) {
            String projectId = text(member, "projId");
            if (!userId.equals(id(call.user)) && !leads(call.user, projectId)) {
                continue;
            }
            JsonObject project = project(projectId);
            if (project == null) {
                continue;
            }
            LocalDate today = LocalDate.now(zone);
            JsonObject bean = new JsonObject();
            bean.addProperty("projectId", projectId);
            bean.add("projectNo", project.get("projectNo"));
            bean.add("projectName", project.get("projectName"));
            bean.add("outAssignFlag", member.get("outAssiFlag"));
            JsonObject shift = memberShift(member);
            bean.add("defaultShift", shift == null ? JsonNull.INSTANCE : shiftBean(shift, today));
            JsonArray shifts = new JsonArray();
            for (JsonObject each : shiftsOf(projectId, "starUs")) {
                shifts.add(shiftBean(each, today));
            }
            bean.add("shifts", shifts);
            list.add(bean);
        }
        return Reply.ok(list);
    }

    /** {projectId, recordStatus?} -> List<ShiftBean> of the project, times anchored to today. */
    private Reply queryShift(Call call) {
        if (call.missing("projectId") != null) {
            return Reply.fail(Reply.MISSING_FIELD, "项目编号不能为空");
        }
        if (project(call.text("projectId")) == null) {
            return Reply.fail(NOT_FOUND, "项目不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject shift : shiftsOf(call.text("projectId"), call.text("recordStatus"))) {
            list.add(shiftBean(shift, LocalDate.now(zone)));
        }
        return Reply.ok(list);
    }

    /**
     * {projId, userId, outAssiFlag, joinDate, projPersStatus, projShiftId, workAtteType}: the user
     * joins the project on that shift (a user may add himself; a project leader may add others).
     */
    private Reply entryProject(Call call) {
        if (call.missing("projId") != null) {
            return Reply.fail(Reply.MISSING_FIELD, "项目编号不能为空");
        }
        if (call.missing("projShiftId") != null) {
            return Reply.fail(Reply.MISSING_FIELD, "班次不能为空");
        }
        String projectId = call.text("projId");
        String userId = call.missing("userId") == null ? call.text("userId") : id(call.user);
        if (project(projectId) == null) {
            return Reply.fail(NOT_FOUND, "项目不存在");
        }
        if (!userId.equals(id(call.user)) && !leads(call.user, projectId)) {
            return Reply.fail(FORBIDDEN, "只能由本人或项目负责人添加人员");
        }
        if (userById(userId) == null) {
            return Reply.fail(NOT_FOUND, "人员不存在");
        }
        JsonObject shift = shift(call.text("projShiftId"));
        if (shift == null || !projectId.equals(text(shift, "projectId"))) {
            return Reply.fail(NOT_FOUND, "班次不属于该项目");
        }
        if (member(projectId, userId) != null) {
            return Reply.fail(REFUSED, "已在该项目组中，无需重复加入");
        }
        JsonObject member = new JsonObject();
        member.addProperty("projId", projectId);
        member.addProperty("userId", userId);
        member.addProperty("outAssiFlag", "Out".equals(call.text("outAssiFlag")) ? "Out" : "In");
        long joinDate = call.missing("joinDate") == null ? (long) Double.parseDouble(call.text("joinDate"))
                : System.currentTimeMillis();
        member.addProperty("joinDate", joinDate);
        member.addProperty("projPersStatus", "Normal");
        member.addProperty("projShiftId", text(shift, "shiftId"));
        member.addProperty("workAtteType", call.missing("workAtteType") == null ? call.text("workAtteType")
                : text(shift, "clockType"));
        store.array("signMembers").add(member);
        return Reply.ok(null);
    }

    // ------------------------------------------------------------------ punches

    /**
     * {projectId, clockLocationId, shiftId, address, longitude, latitude, distance, outAssignFlag,
     * atteStatus?}: records a punch at the server's time. The server measures the distance to the
     * clock-in place itself; beyond the place's radius the punch is "outOfRange".
     */
    private Reply addClock(Call call) {
        String missing = call.missing("projectId", "shiftId", "clockLocationId", "longitude", "latitude", "address");
        if (missing != null) {
            return Reply.fail(Reply.MISSING_FIELD, fieldName(missing) + "不能为空");
        }
        String userId = id(call.user);
        String projectId = call.text("projectId");
        JsonObject member = member(projectId, userId);
        if (member == null) {
            return Reply.fail(NOT_MEMBER, "您不在该项目组中，无法打卡");
        }
        JsonObject shift = shift(call.text("shiftId"));
        if (shift == null || !projectId.equals(text(shift, "projectId"))) {
            return Reply.fail(NOT_FOUND, "班次不属于该项目");
        }
        JsonObject place = null;
        for (JsonElement element : shift.getAsJsonArray("clockLocations")) {
            if (call.text("clockLocationId").equals(text(element.getAsJsonObject(), "clockLocationId"))) {
                place = element.getAsJsonObject();
            }
        }
        if (place == null) {
            return Reply.fail(NOT_FOUND, "打卡地点不属于该班次");
        }
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(call.text("latitude"));
            longitude = Double.parseDouble(call.text("longitude"));
        } catch (NumberFormatException e) {
            return Reply.fail(BAD_VALUE, "经纬度格式不正确");
        }
        if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180 || (latitude == 0 && longitude == 0)) {
            return Reply.fail(BAD_VALUE, "定位无效，请重新定位后打卡");
        }
        double distance = Math.round(metres(latitude, longitude, Double.parseDouble(text(place, "latitude")),
                Double.parseDouble(text(place, "longitude"))) * 10) / 10.0;
        double radius = place.get("distance").getAsDouble();
        long now = System.currentTimeMillis();
        JsonObject clock = new JsonObject();
        clock.addProperty("clockId", newId("C"));
        clock.addProperty("userId", userId);
        clock.addProperty("projectId", projectId);
        clock.addProperty("shiftId", text(shift, "shiftId"));
        clock.addProperty("clockLocationId", text(place, "clockLocationId"));
        clock.addProperty("address", call.text("address"));
        clock.addProperty("longitude", call.text("longitude"));
        clock.addProperty("latitude", call.text("latitude"));
        clock.addProperty("distance", distance);
        clock.addProperty("range", radius);
        clock.add("outAssignFlag", member.get("outAssiFlag"));
        clock.addProperty("atteStatus", distance > radius ? "outOfRange" : "Normal");
        clock.addProperty("time", now);
        store.array("signClocks").add(clock);
        return Reply.ok(null);
    }

    /**
     * {projectId, noneClockInDate "yyyy-MM-dd", noneCheckInTime "HH:mm", noneClockReas, signCmnt}:
     * a make-up punch for the signed-in user, counted like a punch at that time.
     */
    private Reply addNoneClock(Call call) {
        String missing = call.missing("projectId", "noneClockInDate", "noneCheckInTime", "noneClockReas");
        if (missing != null) {
            return Reply.fail(Reply.MISSING_FIELD, fieldName(missing) + "不能为空");
        }
        String userId = id(call.user);
        JsonObject member = member(call.text("projectId"), userId);
        if (member == null) {
            return Reply.fail(NOT_MEMBER, "您不在该项目组中，无法补打卡");
        }
        LocalDateTime at;
        try {
            at = LocalDate.parse(call.text("noneClockInDate"), DAY)
                    .atTime(LocalTime.parse(call.text("noneCheckInTime"), MINUTE_OF_DAY));
        } catch (DateTimeParseException e) {
            return Reply.fail(BAD_VALUE, "补卡日期或时间格式不正确");
        }
        long time = at.atZone(zone).toInstant().toEpochMilli();
        if (time > System.currentTimeMillis()) {
            return Reply.fail(REFUSED, "补卡时间不能晚于当前时间");
        }
        if (at.toLocalDate().isBefore(day(member.get("joinDate").getAsLong()))) {
            return Reply.fail(REFUSED, "补卡日期早于入项日期");
        }
        for (JsonElement element : store.array("signNoneClocks")) {
            JsonObject other = element.getAsJsonObject();
            if (userId.equals(text(other, "userId")) && call.text("projectId").equals(text(other, "projectId"))
                    && other.get("time").getAsLong() == time) {
                return Reply.fail(REFUSED, "该时间已经补过卡");
            }
        }
        JsonObject none = new JsonObject();
        none.addProperty("noneClockId", newId("N"));
        none.addProperty("userId", userId);
        none.addProperty("projectId", call.text("projectId"));
        none.addProperty("shiftId", text(memberShift(member), "shiftId"));
        none.addProperty("noneClockInDate", call.text("noneClockInDate"));
        none.addProperty("noneCheckInTime", call.text("noneCheckInTime"));
        none.addProperty("time", time);
        none.addProperty("noneClockReas", call.text("noneClockReas"));
        none.addProperty("signCmnt", call.text("signCmnt"));
        none.addProperty("createTime", System.currentTimeMillis());
        store.array("signNoneClocks").add(none);
        return Reply.ok(null);
    }

    /**
     * {userId?, date (ms), shiftId?} -> List<CheckBean>: the user's punches and make-up punches of
     * that day, in time order. No userId: the signed-in user; another user's needs a project leader.
     */
    private Reply queryClockByDate(Call call) {
        if (call.missing("date") != null) {
            return Reply.fail(Reply.MISSING_FIELD, "日期不能为空");
        }
        String userId = call.missing("userId") == null ? call.text("userId") : id(call.user);
        if (!userId.equals(id(call.user)) && !leadsAnyProjectOf(call.user, userId)) {
            return Reply.fail(FORBIDDEN, "无权查看该人员的打卡记录");
        }
        LocalDate day = day((long) Double.parseDouble(call.text("date")));
        String shiftId = call.text("shiftId");
        List<JsonObject> rows = new ArrayList<>();
        for (Punch punch : punches(userId, null, day)) {
            if (shiftId != null && !shiftId.isEmpty() && !shiftId.equals(punch.shiftId)) {
                continue;
            }
            JsonObject shift = shift(punch.shiftId);
            JsonObject bean = new JsonObject();
            bean.addProperty("atteStatus", punch.atteStatus);
            bean.addProperty("distance", punch.distance);
            bean.addProperty("range", punch.range);
            bean.add("shiftName", shift == null ? JsonNull.INSTANCE : shift.get("name"));
            bean.addProperty("outAssignFlag", punch.outAssignFlag);
            bean.addProperty("date", startOf(day));
            bean.addProperty("time", punch.time);
            bean.addProperty("address", punch.address);
            rows.add(bean);
        }
        rows.sort(Comparator.comparingLong(row -> row.get("time").getAsLong()));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return Reply.ok(list);
    }

    // ------------------------------------------------------------------ day-end results

    /**
     * {month (ms)} -> List<MyCheckBean>: the signed-in user's day-end results of that month, newest
     * day first, one per project and day from the day of joining to today, computed from the punches.
     */
    private Reply queryMyDayEnd(Call call) {
        if (call.missing("month") != null) {
            return Reply.fail(Reply.MISSING_FIELD, "月份不能为空");
        }
        String userId = id(call.user);
        YearMonth month = YearMonth.from(day((long) Double.parseDouble(call.text("month"))));
        LocalDate today = LocalDate.now(zone);
        long now = System.currentTimeMillis();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject member : membershipsOf(userId)) {
            LocalDate joined = day(member.get("joinDate").getAsLong());
            for (LocalDate day = month.atDay(1); !day.isAfter(month.atEndOfMonth()) && !day.isAfter(today);
                    day = day.plusDays(1)) {
                if (day.isBefore(joined)) {
                    continue;
                }
                JsonObject row = dayEnd(member, day, now);
                if (row != null) {
                    rows.add(row);
                }
            }
        }
        rows.sort(Comparator.<JsonObject>comparingLong(row -> row.get("atteDate").getAsLong()).reversed()
                .thenComparing(row -> text(row, "projectId")));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return Reply.ok(list);
    }

    /**
     * One member's day-end result for a day, or null for a work day still under way with no punch.
     * Work days are the days of the week not in signRestDays (the seed's work calendar). The first
     * punch is the arrival and, when there are two or more, the last one the leaving: later than
     * the shift's begin (the core begin for a "Flex" shift) is late by the whole minutes, earlier
     * than its end is early. A day that is over (a past day, or today after the end plus its
     * limit) with no punch is an absence, with one punch an exception (no leaving punch); a punch
     * outside the place's range also makes it an exception. Leaving an hour or more after the end
     * counts overtime in half hours. A passed appeal makes the day normal; a manager's note
     * (signDayEndNotes) adds remarks and hours, and its exception reason makes the day normal too.
     */
    private JsonObject dayEnd(JsonObject member, LocalDate day, long now) {
        String userId = text(member, "userId");
        String projectId = text(member, "projId");
        List<Punch> punches = punches(userId, projectId, day);
        JsonObject shift = punches.isEmpty() ? memberShift(member) : shift(punches.get(0).shiftId);
        if (shift == null) {
            return null;
        }
        boolean flex = "Flex".equals(text(shift, "clockType"));
        long begin = at(day, text(shift, flex ? "coreBeginTime" : "beginTime"));
        long end = at(day, text(shift, flex ? "coreEndTime" : "endTime"));
        long closes = at(day, text(shift, "endTime")) + number(shift, "endLimit") * MINUTE;
        boolean over = day.isBefore(LocalDate.now(zone)) || now >= closes;
        boolean workDay = !store.array("signRestDays").contains(new JsonPrimitive(day.getDayOfWeek().name()));

        JsonObject row = new JsonObject();
        String dayEndId = "DE" + userId + "-" + projectId + "-" + day.format(DateTimeFormatter.BASIC_ISO_DATE);
        row.addProperty("dayEndId", dayEndId);
        row.addProperty("userId", userId);
        row.addProperty("atteDate", startOf(day));
        row.addProperty("projectId", projectId);
        row.addProperty("shiftId", text(shift, "shiftId"));
        row.addProperty("calendarDateType", workDay ? "WorkDay" : "Weekend");
        int late = 0;
        int early = 0;
        double overtime = 0;
        String status = null;
        if (punches.isEmpty()) {
            if (!workDay) {
                status = "holiday";
            } else if (over) {
                status = "absence";
            } else {
                return null;
            }
        } else {
            long in = punches.get(0).time;
            Long out = punches.size() > 1 ? punches.get(punches.size() - 1).time : null;
            boolean outOfRange = false;
            for (Punch punch : punches) {
                outOfRange |= "outOfRange".equals(punch.atteStatus);
            }
            if (out != null && out - end >= 60 * MINUTE) {
                overtime = ((out - end) / (30 * MINUTE)) * 0.5;
            }
            if (workDay) {
                late = in > begin ? (int) ((in - begin) / MINUTE) : 0;
                early = out != null && out < end ? (int) ((end - out) / MINUTE) : 0;
                if (out == null && over) {
                    status = "exception";
                } else if (late > 0 && early > 0) {
                    status = "lateEarly";
                } else if (late > 0) {
                    status = "late";
                } else if (early > 0) {
                    status = "early";
                } else if (outOfRange) {
                    status = "exception";
                }
            } else if (out != null) {
                overtime = ((out - in) / (30 * MINUTE)) * 0.5;
            }
        }
        row.addProperty("comeLateMin", late);
        row.addProperty("leaveEarlyMin", early);
        row.addProperty("ovtmHour", overtime);
        row.addProperty("adjuHour", 0);
        row.addProperty("dayEndStatus", status);
        row.addProperty("atteStatus", status == null ? "Normal" : "holiday".equals(status) ? null : "Abnormal");
        row.add("exceRemark", JsonNull.INSTANCE);
        row.add("remark", JsonNull.INSTANCE);
        row.addProperty("custConfOvtmHour", 0);
        row.addProperty("finaConfOvtmHour", 0);
        row.addProperty("mealSupp", 0);
        for (JsonElement element : store.array("signDayEndApproves")) {
            JsonObject appeal = element.getAsJsonObject();
            if (dayEndId.equals(text(appeal, "dayEndId")) && "Pass".equals(text(appeal, "approveStatus"))) {
                row.addProperty("atteStatus", "Normal");
                row.add("exceRemark", appeal.get("exceRemark"));
            }
        }
        JsonObject notes = store.object("signDayEndNotes");
        if (notes.has(dayEndId)) {
            for (String field : new String[]{"exceRemark", "remark", "custConfOvtmHour", "finaConfOvtmHour", "mealSupp"}) {
                if (notes.getAsJsonObject(dayEndId).has(field)) {
                    row.add(field, notes.getAsJsonObject(dayEndId).get(field));
                }
            }
            // an exception reason given by the manager (审批正常, 远程办公, 驻地隔离) approves the day
            if (text(notes.getAsJsonObject(dayEndId), "exceRemark") != null) {
                row.addProperty("atteStatus", "Normal");
            }
        }
        return row;
    }

    // ------------------------------------------------------------------ appeals

    /**
     * {projId, userId, date (ms), reason, dayEndStatus, exceRemark}: an appeal against that day's
     * abnormal result, waiting for the project manager ("UnderReview").
     */
    private Reply addDayEndApprove(Call call) {
        if (call.missing("reason") != null) {
            return Reply.fail(Reply.MISSING_FIELD, "申诉理由不能为空");
        }
        String missing = call.missing("projId", "date");
        if (missing != null) {
            return Reply.fail(Reply.MISSING_FIELD, fieldName(missing) + "不能为空");
        }
        String projectId = call.text("projId");
        String userId = call.missing("userId") == null ? call.text("userId") : id(call.user);
        if (!userId.equals(id(call.user))) {
            return Reply.fail(FORBIDDEN, "只能申诉本人的考勤");
        }
        JsonObject member = member(projectId, userId);
        if (member == null) {
            return Reply.fail(NOT_MEMBER, "您不在该项目组中");
        }
        LocalDate day = day((long) Double.parseDouble(call.text("date")));
        JsonObject dayEnd = day.isAfter(LocalDate.now(zone)) || day.isBefore(day(member.get("joinDate").getAsLong()))
                ? null : dayEnd(member, day, System.currentTimeMillis());
        if (dayEnd == null) {
            return Reply.fail(REFUSED, "当日没有考勤结果，无法申诉");
        }
        if (!"Abnormal".equals(text(dayEnd, "atteStatus"))) {
            return Reply.fail(REFUSED, "考勤状态正常，不需要申诉");
        }
        String dayEndId = text(dayEnd, "dayEndId");
        for (JsonElement element : store.array("signDayEndApproves")) {
            JsonObject other = element.getAsJsonObject();
            if (dayEndId.equals(text(other, "dayEndId")) && "UnderReview".equals(text(other, "approveStatus"))) {
                return Reply.fail(REFUSED, "该日的申诉正在审批中，请勿重复提交");
            }
        }
        JsonObject project = project(projectId);
        JsonObject appeal = new JsonObject();
        appeal.addProperty("dayEndApproveId", newId("A"));
        appeal.addProperty("dayEndId", dayEndId);
        appeal.addProperty("userId", userId);
        appeal.add("userName", userById(userId).get("name"));
        appeal.addProperty("projId", projectId);
        appeal.add("projCode", project.get("projectNo"));
        appeal.add("projName", project.get("projectName"));
        appeal.addProperty("date", startOf(day));
        appeal.addProperty("createTime", System.currentTimeMillis());
        appeal.add("dayEndStatus", dayEnd.get("dayEndStatus"));
        appeal.addProperty("exceRemark", call.text("exceRemark"));
        appeal.addProperty("reason", call.text("reason"));
        appeal.addProperty("approveStatus", "UnderReview");
        appeal.add("backReason", JsonNull.INSTANCE);
        store.array("signDayEndApproves").add(appeal);
        return Reply.ok(null);
    }

    /**
     * {current, size, atteMonth "yyyy-MM", approveStatusList} -> ApproveBean page {records, total,
     * size, current, pages}: the signed-in user's appeals for days of that month, newest first.
     */
    private Reply pageMyDayEndApprove(Call call) {
        String userId = id(call.user);
        return appealPage(call, appeal -> userId.equals(text(appeal, "userId")));
    }

    /**
     * {current, size, atteMonth "yyyy-MM", projId, approveStatusList} -> ApproveBean page: the
     * appeals of the project's members for days of that month with those statuses, newest first;
     * for a project leader all members, for a group leader the members of his groups.
     */
    private Reply pageDayEndApprove(Call call) {
        if (call.missing("projId") != null) {
            return Reply.fail(Reply.MISSING_FIELD, "项目编号不能为空");
        }
        String projectId = call.text("projId");
        if (project(projectId) == null) {
            return Reply.fail(NOT_FOUND, "项目不存在");
        }
        if (!leads(call.user, projectId) && !leadsGroupIn(call.user, projectId)) {
            return Reply.fail(FORBIDDEN, "您不是该项目的负责人，无权审批");
        }
        return appealPage(call, appeal -> projectId.equals(text(appeal, "projId"))
                && oversees(call.user, projectId, text(appeal, "userId")));
    }

    /**
     * {current, size, atteMonth "yyyy-MM", approveStatusList} -> the page of the appeals that are
     * the caller's to see, for days of that month with those statuses, newest first.
     */
    private Reply appealPage(Call call, Predicate<JsonObject> visible) {
        YearMonth month = null;
        if (call.missing("atteMonth") == null) {
            try {
                month = YearMonth.parse(call.text("atteMonth"));
            } catch (DateTimeParseException e) {
                return Reply.fail(BAD_VALUE, "月份格式不正确");
            }
        }
        List<String> statuses = new ArrayList<>();
        if (call.body.has("approveStatusList") && call.body.get("approveStatusList").isJsonArray()) {
            call.body.getAsJsonArray("approveStatusList").forEach(status -> statuses.add(status.getAsString()));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : store.array("signDayEndApproves")) {
            JsonObject appeal = element.getAsJsonObject();
            if (visible.test(appeal)
                    && (month == null || month.equals(YearMonth.from(day(appeal.get("date").getAsLong()))))
                    && (statuses.isEmpty() || statuses.contains(text(appeal, "approveStatus")))) {
                rows.add(appeal);
            }
        }
        rows.sort(Comparator.<JsonObject>comparingLong(row -> row.get("createTime").getAsLong()).reversed());
        return Reply.ok(page(rows, call));
    }

    /**
     * The whole ApproveBean with approveStatus "Pass" or "Fail" and backReason: decides an appeal
     * under review (found by dayEndApproveId; the other fields are the server's own). A passed
     * appeal makes its day normal.
     */
    private Reply updateDayEndApprove(Call call) {
        if (call.missing("dayEndApproveId") != null) {
            return Reply.fail(Reply.MISSING_FIELD, "申诉编号不能为空");
        }
        JsonObject appeal = find("signDayEndApproves", "dayEndApproveId", call.text("dayEndApproveId"));
        if (appeal == null) {
            return Reply.fail(NOT_FOUND, "申诉不存在");
        }
        String status = call.text("approveStatus");
        if (!"Pass".equals(status) && !"Fail".equals(status)) {
            return Reply.fail(BAD_VALUE, "审批结果不正确");
        }
        if (!oversees(call.user, text(appeal, "projId"), text(appeal, "userId"))) {
            return Reply.fail(FORBIDDEN, "您不是该项目的负责人，无权审批");
        }
        if (!"UnderReview".equals(text(appeal, "approveStatus"))) {
            return Reply.fail(REFUSED, "该申诉已处理，请勿重复审批");
        }
        appeal.addProperty("approveStatus", status);
        String backReason = call.text("backReason");
        appeal.addProperty("backReason", backReason == null || backReason.isEmpty()
                ? ("Pass".equals(status) ? "同意" : "驳回") : backReason);
        appeal.addProperty("approveUserId", id(call.user));
        appeal.addProperty("approveTime", System.currentTimeMillis());
        return Reply.ok(null);
    }

    /** One page {records, total, size, current, pages} of the rows, by the call's current and size. */
    private static JsonObject page(List<JsonObject> rows, Call call) {
        int current = Math.max(1, call.number(1, "current"));
        int size = Math.max(1, call.number(15, "size"));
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

    // ------------------------------------------------------------------ managers: projects

    /** {...} -> Integer: 1 when the signed-in user leads a shift group of some project, else 0. */
    private Reply isGroupLeader(Call call) {
        for (JsonElement element : store.array("signShiftGroups")) {
            if (id(call.user).equals(text(element.getAsJsonObject(), "leaderUserId"))) {
                return Reply.ok(new JsonPrimitive(1));
            }
        }
        return Reply.ok(new JsonPrimitive(0));
    }

    /**
     * {current, size} -> ProjectBean page {records: [{projId, code, name, attendConfig}], ...}: the
     * projects in which the signed-in user leads a shift group, in seed order.
     */
    private Reply pageManageProject(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : store.array("signProjects")) {
            JsonObject project = element.getAsJsonObject();
            if (leadsGroupIn(call.user, text(project, "projectId"))) {
                rows.add(projectInfo(project));
            }
        }
        return Reply.ok(page(rows, call));
    }

    /**
     * {current, size, attendConfig, name?} -> ProjectBean page: the projects the signed-in user
     * leads, those whose name holds the name (ignoring case) when one is given; attendConfig
     * "TRUE" keeps only projects with attendance set up, any other value keeps all.
     */
    private Reply pageProjInfo(Call call) {
        String name = call.text("name");
        boolean configuredOnly = "TRUE".equalsIgnoreCase(call.text("attendConfig"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : store.array("signProjects")) {
            JsonObject project = element.getAsJsonObject();
            if (leads(call.user, text(project, "projectId"))
                    && (name == null || name.trim().isEmpty()
                    || text(project, "projectName").toLowerCase(Locale.ROOT).contains(name.trim().toLowerCase(Locale.ROOT)))
                    && (!configuredOnly || "TRUE".equals(text(project, "attendConfig")))) {
                rows.add(projectInfo(project));
            }
        }
        return Reply.ok(page(rows, call));
    }

    /** A project as the project lists give it: projId, code, name, attendConfig. */
    private static JsonObject projectInfo(JsonObject project) {
        JsonObject info = new JsonObject();
        info.add("projId", project.get("projectId"));
        info.add("code", project.get("projectNo"));
        info.add("name", project.get("projectName"));
        info.add("attendConfig", project.get("attendConfig"));
        return info;
    }

    /**
     * {fromProjId, toProjId}: every member of the one project leaves it and joins the other (the
     * user must lead both), on the other's default shift, keeping his In/Out flag; a member already
     * in the other project only leaves the first.
     */
    private Reply transferProject(Call call) {
        if (call.missing("fromProjId", "toProjId") != null) {
            return Reply.fail(Reply.MISSING_FIELD, "项目编号不能为空");
        }
        String from = call.text("fromProjId");
        String to = call.text("toProjId");
        if (project(from) == null || project(to) == null) {
            return Reply.fail(NOT_FOUND, "项目不存在");
        }
        if (!leads(call.user, from) || !leads(call.user, to)) {
            return Reply.fail(FORBIDDEN, "只能在本人负责的项目之间转移成员");
        }
        if (from.equals(to)) {
            return Reply.fail(REFUSED, "不能转移到同一个项目");
        }
        JsonObject shift = null;
        for (JsonObject each : shiftsOf(to, "starUs")) {
            if (shift == null || "Default".equals(text(each, "shiftDefault")) && !"Default".equals(text(shift, "shiftDefault"))) {
                shift = each;
            }
        }
        if (shift == null) {
            return Reply.fail(REFUSED, "目标项目没有可用的班次");
        }
        List<JsonObject> leaving = new ArrayList<>();
        for (JsonElement element : store.array("signMembers")) {
            JsonObject member = element.getAsJsonObject();
            if (from.equals(text(member, "projId")) && "Normal".equals(text(member, "projPersStatus"))) {
                leaving.add(member);
            }
        }
        if (leaving.isEmpty()) {
            return Reply.fail(REFUSED, "该项目没有可转移的成员");
        }
        long now = System.currentTimeMillis();
        for (JsonObject member : leaving) {
            member.addProperty("projPersStatus", "Transferred");
            member.addProperty("leaveDate", now);
            if (member(to, text(member, "userId")) == null) {
                JsonObject joined = new JsonObject();
                joined.addProperty("projId", to);
                joined.add("userId", member.get("userId"));
                joined.add("outAssiFlag", member.get("outAssiFlag"));
                joined.addProperty("joinDate", now);
                joined.addProperty("projPersStatus", "Normal");
                joined.add("projShiftId", shift.get("shiftId"));
                joined.add("workAtteType", shift.get("clockType"));
                store.array("signMembers").add(joined);
            }
        }
        return Reply.ok(null);
    }

    // ------------------------------------------------------------------ managers: a project's day

    /**
     * {projId, atteDate (ms)} -> List<ProjectCheckBean>: the day's results of the project's members
     * (a group leader: of his groups' members) grouped by shift, {shiftId, shiftName, records:
     * [day-end rows with userId and userName]}: each shift in use, and a stopped one only when
     * someone worked it that day; members by user id.
     */
    private Reply queryDayEndGroupByShift(Call call) {
        String missing = call.missing("projId", "atteDate");
        if (missing != null) {
            return Reply.fail(Reply.MISSING_FIELD, fieldName(missing) + "不能为空");
        }
        String projectId = call.text("projId");
        if (project(projectId) == null) {
            return Reply.fail(NOT_FOUND, "项目不存在");
        }
        if (!leads(call.user, projectId) && !leadsGroupIn(call.user, projectId)) {
            return Reply.fail(FORBIDDEN, "您不是该项目的负责人，无权查看");
        }
        LocalDate day = day((long) Double.parseDouble(call.text("atteDate")));
        long now = System.currentTimeMillis();
        List<JsonObject> rows = new ArrayList<>();
        if (!day.isAfter(LocalDate.now(zone))) {
            for (JsonElement element : store.array("signMembers")) {
                JsonObject member = element.getAsJsonObject();
                if (projectId.equals(text(member, "projId")) && "Normal".equals(text(member, "projPersStatus"))
                        && !day.isBefore(day(member.get("joinDate").getAsLong()))
                        && oversees(call.user, projectId, text(member, "userId"))) {
                    JsonObject row = dayEnd(member, day, now);
                    if (row != null) {
                        JsonObject user = userById(text(member, "userId"));
                        row.add("userName", user == null ? JsonNull.INSTANCE : user.get("name"));
                        rows.add(row);
                    }
                }
            }
        }
        rows.sort(Comparator.comparing(row -> text(row, "userId")));
        JsonArray groups = new JsonArray();
        for (JsonObject shift : shiftsOf(projectId, null)) {
            JsonArray records = new JsonArray();
            for (JsonObject row : rows) {
                if (text(shift, "shiftId").equals(text(row, "shiftId"))) {
                    row.add("shiftName", shift.get("name"));
                    records.add(row);
                }
            }
            if (records.size() > 0 || "starUs".equals(text(shift, "recordStatus"))) {
                JsonObject group = new JsonObject();
                group.add("shiftId", shift.get("shiftId"));
                group.add("shiftName", shift.get("name"));
                group.add("records", records);
                groups.add(group);
            }
        }
        return Reply.ok(groups);
    }

    /**
     * {dayEndId, custConfOvtmHour, finaConfOvtmHour, mealSupp, exceRemark, remark}: the manager's
     * note on a member's abnormal day (signDayEndNotes); its exception reason is required and
     * makes the day normal, on the manager's list and in the member's own attendance.
     */
    private Reply updateDayEnd(Call call) {
        if (call.missing("dayEndId") != null) {
            return Reply.fail(Reply.MISSING_FIELD, "考勤日编号不能为空");
        }
        // dayEndId is DE<userId>-<projectId>-<yyyyMMdd>, as dayEnd() makes it
        java.util.regex.Matcher parts = java.util.regex.Pattern.compile("DE([^-]+)-(.+)-(\\d{8})").matcher(call.text("dayEndId"));
        JsonObject member = parts.matches() ? member(parts.group(2), parts.group(1)) : null;
        if (member == null) {
            return Reply.fail(NOT_FOUND, "考勤日不存在");
        }
        if (!oversees(call.user, parts.group(2), parts.group(1))) {
            return Reply.fail(FORBIDDEN, "您不是该项目的负责人，无权批注");
        }
        LocalDate day = LocalDate.parse(parts.group(3), DateTimeFormatter.BASIC_ISO_DATE);
        JsonObject row = day.isAfter(LocalDate.now(zone)) || day.isBefore(day(member.get("joinDate").getAsLong()))
                ? null : dayEnd(member, day, System.currentTimeMillis());
        if (row == null) {
            return Reply.fail(NOT_FOUND, "考勤日不存在");
        }
        if (!"Abnormal".equals(text(row, "atteStatus"))) {
            return Reply.fail(REFUSED, "考勤状态正常，不需要批注");
        }
        String exceRemark = call.text("exceRemark");
        if (exceRemark == null || !List.of("remarkNormal", "workAtHome", "isolate").contains(exceRemark)) {
            return Reply.fail(Reply.MISSING_FIELD, "请选择例外原因");
        }
        JsonObject note = new JsonObject();
        note.addProperty("exceRemark", exceRemark);
        note.addProperty("remark", call.text("remark"));
        for (String hours : new String[]{"custConfOvtmHour", "finaConfOvtmHour", "mealSupp"}) {
            note.addProperty(hours, call.missing(hours) == null ? Double.parseDouble(call.text(hours)) : 0);
        }
        note.addProperty("annotatedBy", id(call.user));
        note.addProperty("annotateTime", System.currentTimeMillis());
        store.object("signDayEndNotes").add(text(row, "dayEndId"), note);
        return Reply.ok(null);
    }

    // ------------------------------------------------------------------ push server

    /**
     * POST msg.umeng.com/api/send?sign=MD5("POST" + url + body + masterSecret), the body a JSON
     * message {appkey, timestamp, type, filter?, payload, policy?, ...}: checks the app key, the
     * sign (url being http://msg.umeng.com/api/send), the type's required fields and a future
     * policy.start_time, then keeps the message in pushMessages. A message whose policy.out_biz_no
     * was sent before is not kept again and gets the first one's task_id.
     */
    private Reply pushSend(Call call) {
        String rawBody = new String(call.bytes, StandardCharsets.UTF_8);
        JsonObject message;
        try {
            message = JsonParser.parseString(rawBody).getAsJsonObject();
        } catch (RuntimeException e) {
            return pushFail("2004", "请求体不是JSON对象");
        }
        String appkey = text(message, "appkey");
        JsonObject app = null;
        for (JsonElement element : store.array("pushApps")) {
            if (element.getAsJsonObject().get("appkey").getAsString().equals(appkey)) {
                app = element.getAsJsonObject();
            }
        }
        if (app == null) {
            return pushFail("2001", "appkey不存在");
        }
        String url = "http://" + call.host + "/" + call.path;
        String sign = call.queryParameter("sign");
        if (sign == null || !sign.equalsIgnoreCase(md5("POST" + url + rawBody + app.get("masterSecret").getAsString()))) {
            return pushFail("2027", "签名不正确");
        }
        if (text(message, "timestamp") == null || !text(message, "timestamp").matches("\\d+")) {
            return pushFail("2016", "timestamp不能为空");
        }
        String type = text(message, "type");
        if (!List.of("unicast", "listcast", "filecast", "broadcast", "groupcast", "customizedcast").contains(type)) {
            return pushFail("2003", "type不正确");
        }
        if ("groupcast".equals(type) && !(message.has("filter") && message.get("filter").isJsonObject())) {
            return pushFail("2018", "groupcast消息的filter不能为空");
        }
        JsonObject payload = message.has("payload") && message.get("payload").isJsonObject()
                ? message.getAsJsonObject("payload") : null;
        if (payload == null || text(payload, "display_type") == null) {
            return pushFail("2010", "payload.display_type不能为空");
        }
        if ("notification".equals(text(payload, "display_type"))) {
            JsonObject body = payload.has("body") && payload.get("body").isJsonObject() ? payload.getAsJsonObject("body") : null;
            if (body == null || text(body, "ticker") == null || text(body, "title") == null || text(body, "text") == null) {
                return pushFail("2011", "通知的ticker、title、text不能为空");
            }
        }
        JsonObject policy = message.has("policy") && message.get("policy").isJsonObject()
                ? message.getAsJsonObject("policy") : new JsonObject();
        if (text(policy, "start_time") != null) {
            long start;
            try {
                start = LocalDateTime.parse(text(policy, "start_time"), PUSH_TIME).atZone(zone).toInstant().toEpochMilli();
            } catch (DateTimeParseException e) {
                return pushFail("2022", "start_time格式不正确");
            }
            if (start < System.currentTimeMillis()) {
                return pushFail("2023", "start_time不能早于当前时间");
            }
        }
        String outBizNo = text(policy, "out_biz_no");
        if (outBizNo != null) {
            for (JsonElement element : store.array("pushMessages")) {
                JsonObject sent = element.getAsJsonObject();
                JsonObject sentPolicy = sent.has("policy") ? sent.getAsJsonObject("policy") : new JsonObject();
                if (appkey.equals(text(sent, "appkey")) && outBizNo.equals(text(sentPolicy, "out_biz_no"))) {
                    return pushSuccess(text(sent, "task_id"));
                }
            }
        }
        JsonObject kept = message.deepCopy();
        kept.addProperty("task_id", newId("us"));
        kept.addProperty("received", System.currentTimeMillis());
        store.array("pushMessages").add(kept);
        return pushSuccess(text(kept, "task_id"));
    }

    private static Reply pushSuccess(String taskId) {
        JsonObject data = new JsonObject();
        data.addProperty("task_id", taskId);
        JsonObject reply = new JsonObject();
        reply.addProperty("ret", "SUCCESS");
        reply.add("data", data);
        return Reply.json(200, reply);
    }

    private static Reply pushFail(String code, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("error_code", code);
        data.addProperty("error_msg", message);
        JsonObject reply = new JsonObject();
        reply.addProperty("ret", "FAIL");
        reply.add("data", data);
        return Reply.json(400, reply);
    }

    // ------------------------------------------------------------------ state helpers

    /** A punch or a make-up punch, as the day-end and the day's list read them. */
    private static final class Punch {
        String shiftId;
        long time;
        String atteStatus;
        double distance;
        double range;
        String outAssignFlag;
        String address;
    }

    /** The user's punches and make-up punches of the day (of one project, or all when null), by time. */
    private List<Punch> punches(String userId, String projectId, LocalDate day) {
        List<Punch> punches = new ArrayList<>();
        for (JsonElement element : store.array("signClocks")) {
            JsonObject clock = element.getAsJsonObject();
            if (userId.equals(text(clock, "userId")) && (projectId == null || projectId.equals(text(clock, "projectId")))
                    && day.equals(day(clock.get("time").getAsLong()))) {
                Punch punch = new Punch();
                punch.shiftId = text(clock, "shiftId");
                punch.time = clock.get("time").getAsLong();
                punch.atteStatus = text(clock, "atteStatus");
                punch.distance = clock.get("distance").getAsDouble();
                punch.range = clock.get("range").getAsDouble();
                punch.outAssignFlag = text(clock, "outAssignFlag");
                punch.address = text(clock, "address");
                punches.add(punch);
            }
        }
        for (JsonElement element : store.array("signNoneClocks")) {
            JsonObject none = element.getAsJsonObject();
            if (userId.equals(text(none, "userId")) && (projectId == null || projectId.equals(text(none, "projectId")))
                    && day.equals(day(none.get("time").getAsLong()))) {
                JsonObject member = member(text(none, "projectId"), userId);
                Punch punch = new Punch();
                punch.shiftId = text(none, "shiftId");
                punch.time = none.get("time").getAsLong();
                punch.atteStatus = "noneClock";
                punch.outAssignFlag = member == null ? null : text(member, "outAssiFlag");
                punch.address = "补打卡：" + text(none, "noneClockReas");
                punches.add(punch);
            }
        }
        punches.sort(Comparator.comparingLong(punch -> punch.time));
        return punches;
    }

    /** ShiftBean of a shift for a day: "HH:mm" times as epoch ms of that day, limits in minutes. */
    private JsonObject shiftBean(JsonObject shift, LocalDate day) {
        JsonObject bean = new JsonObject();
        bean.add("shiftId", shift.get("shiftId"));
        bean.add("name", shift.get("name"));
        bean.add("clockType", shift.get("clockType"));
        for (String time : new String[]{"beginTime", "endTime", "coreBeginTime", "coreEndTime"}) {
            bean.addProperty(time, text(shift, time) == null ? 0 : at(day, text(shift, time)));
        }
        bean.addProperty("beginLimit", number(shift, "beginLimit"));
        bean.addProperty("endLimit", number(shift, "endLimit"));
        bean.add("shiftDefault", shift.get("shiftDefault"));
        bean.add("clockLocations", shift.getAsJsonArray("clockLocations").deepCopy());
        return bean;
    }

    private JsonObject project(String projectId) {
        return find("signProjects", "projectId", projectId);
    }

    private JsonObject shift(String shiftId) {
        return find("signShifts", "shiftId", shiftId);
    }

    /** The project's shifts, those with the record status when one is given, in seed order. */
    private List<JsonObject> shiftsOf(String projectId, String recordStatus) {
        List<JsonObject> shifts = new ArrayList<>();
        for (JsonElement element : store.array("signShifts")) {
            JsonObject shift = element.getAsJsonObject();
            if (projectId.equals(text(shift, "projectId"))
                    && (recordStatus == null || recordStatus.isEmpty() || recordStatus.equals(text(shift, "recordStatus")))) {
                shifts.add(shift);
            }
        }
        return shifts;
    }

    /** The member's own shift, else the project's "Default" shift, else its first, else null. */
    private JsonObject memberShift(JsonObject member) {
        JsonObject own = shift(text(member, "projShiftId"));
        if (own != null) {
            return own;
        }
        List<JsonObject> shifts = shiftsOf(text(member, "projId"), "starUs");
        for (JsonObject shift : shifts) {
            if ("Default".equals(text(shift, "shiftDefault"))) {
                return shift;
            }
        }
        return shifts.isEmpty() ? null : shifts.get(0);
    }

    /** The user's memberships in their order of joining (status Normal). */
    private List<JsonObject> membershipsOf(String userId) {
        List<JsonObject> members = new ArrayList<>();
        for (JsonElement element : store.array("signMembers")) {
            JsonObject member = element.getAsJsonObject();
            if (userId.equals(text(member, "userId")) && "Normal".equals(text(member, "projPersStatus"))) {
                members.add(member);
            }
        }
        return members;
    }

    private JsonObject member(String projectId, String userId) {
        for (JsonObject member : membershipsOf(userId)) {
            if (projectId.equals(text(member, "projId"))) {
                return member;
            }
        }
        return null;
    }

    private boolean leads(JsonObject user, String projectId) {
        JsonObject project = project(projectId);
        if (project == null || !project.has("leaderUserIds")) {
            return false;
        }
        for (JsonElement leader : project.getAsJsonArray("leaderUserIds")) {
            if (leader.getAsString().equals(id(user))) {
                return true;
            }
        }
        return false;
    }

    private boolean leadsAnyProjectOf(JsonObject user, String userId) {
        for (JsonObject member : membershipsOf(userId)) {
            if (oversees(user, text(member, "projId"), userId)) {
                return true;
            }
        }
        return false;
    }

    /** The user leads a shift group of the project. */
    private boolean leadsGroupIn(JsonObject user, String projectId) {
        for (JsonElement element : store.array("signShiftGroups")) {
            JsonObject group = element.getAsJsonObject();
            if (projectId.equals(text(group, "projectId")) && id(user).equals(text(group, "leaderUserId"))) {
                return true;
            }
        }
        return false;
    }

    /** The user leads the project, or leads a shift group of it that holds the member (or is the member's). */
    private boolean oversees(JsonObject user, String projectId, String memberUserId) {
        if (leads(user, projectId)) {
            return true;
        }
        for (JsonElement element : store.array("signShiftGroups")) {
            JsonObject group = element.getAsJsonObject();
            if (projectId.equals(text(group, "projectId")) && id(user).equals(text(group, "leaderUserId"))) {
                if (id(user).equals(memberUserId)) {
                    return true;
                }
                for (JsonElement member : group.getAsJsonArray("memberUserIds")) {
                    if (member.getAsString().equals(memberUserId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private JsonObject userById(String userId) {
        return find("users", "userId", userId);
    }

    private JsonObject find(String array, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement element : store.array(array)) {
            if (value.equals(text(element.getAsJsonObject(), key))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The seed gives dates relative to the day the server starts: a member's "joinDay" (days from
     * today) instead of joinDate, a punch's "day" and "at" ("HH:mm") instead of time, an appeal's
     * "day" instead of date, createTime and dayEndId. This turns them into epoch ms.
     */
    private void resolveRelativeDays() {
        LocalDate today = LocalDate.now(zone);
        for (JsonElement element : store.array("signMembers")) {
            JsonObject member = element.getAsJsonObject();
            if (!member.has("joinDate")) {
                member.addProperty("joinDate", startOf(today.plusDays(member.get("joinDay").getAsLong())));
            }
            member.remove("joinDay");
        }
        for (JsonElement element : store.array("signClocks")) {
            JsonObject clock = element.getAsJsonObject();
            if (!clock.has("time")) {
                clock.addProperty("time", at(today.plusDays(clock.get("day").getAsLong()), text(clock, "at")));
            }
            clock.remove("day");
            clock.remove("at");
        }
        // an appeal gives the day it is about; its day-end id, names and times follow from it
        for (JsonElement element : store.array("signDayEndApproves")) {
            JsonObject appeal = element.getAsJsonObject();
            if (appeal.has("day")) {
                LocalDate day = today.plusDays(appeal.get("day").getAsLong());
                String userId = text(appeal, "userId");
                String projectId = text(appeal, "projId");
                appeal.addProperty("dayEndId", "DE" + userId + "-" + projectId + "-" + day.format(DateTimeFormatter.BASIC_ISO_DATE));
                appeal.addProperty("date", startOf(day));
                appeal.addProperty("createTime", Math.min(System.currentTimeMillis(), at(day, "20:00")));
                appeal.add("userName", userById(userId).get("name"));
                appeal.add("projCode", project(projectId).get("projectNo"));
                appeal.add("projName", project(projectId).get("projectName"));
                appeal.remove("day");
            }
        }
    }

    private long at(LocalDate day, String hourMinute) {
        return day.atTime(LocalTime.parse(hourMinute, MINUTE_OF_DAY)).atZone(zone).toInstant().toEpochMilli();
    }

    private long startOf(LocalDate day) {
        return day.atStartOfDay(zone).toInstant().toEpochMilli();
    }

    private LocalDate day(long epochMillis) {
        return Instant.ofEpochMilli(epochMillis).atZone(zone).toLocalDate();
    }

    private String newId(String prefix) {
        return prefix + System.currentTimeMillis() + String.format(Locale.US, "%04d", nextId++);
    }

    /** Great-circle distance in metres (haversine, mean earth radius). */
    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6_371_008.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String fieldName(String field) {
        switch (field) {
            case "projectId":
            case "projId":
                return "项目编号";
            case "shiftId":
                return "班次";
            case "clockLocationId":
                return "打卡地点";
            case "longitude":
            case "latitude":
                return "经纬度";
            case "address":
                return "打卡位置";
            case "noneClockInDate":
                return "补卡日期";
            case "noneCheckInTime":
                return "补卡时间";
            case "noneClockReas":
                return "补卡原因";
            case "date":
                return "日期";
            case "atteDate":
                return "考勤日期";
            default:
                return field;
        }
    }

    private static String id(JsonObject user) {
        return user.get("userId").getAsString();
    }

    private static long number(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? 0 : value.getAsLong();
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
