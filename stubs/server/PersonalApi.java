/* Stand-in for the app's back end, which can't be had here: the personal endpoints of the stand-in
 * server (weekly reports and their attachments, exams, the recruitment site's token and pages,
 * salary slips, the contacts, the profile photo and the legacy servlet that changes phone and
 * e-mail, the annual-leave and comp-time balance), and the stored files they hand out. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAdjusters;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PersonalApi {

    /** The asked-for record does not exist or is not the signed-in user's. */
    static final String NOT_FOUND = "990404";
    /** A field has a value the server does not accept. */
    static final String BAD_VALUE = "990003";
    /** The body of a web page asked for without a valid token (HTTP 401). */
    static final String EXPIRED = "<p>登录已失效，请从应用重新进入。</p>";

    /** Weeks start on Monday and week 1 is the first full week, as the app's week picker counts. */
    private static final WeekFields WEEKS = WeekFields.of(DayOfWeek.MONDAY, 7);
    /** The fields of a salary slip that add up to its income and its deductions. */
    private static final String[] INCOME = {"salaStandard", "bonus", "businessTravelAllowance", "performance",
            "specialAllowance", "attendAllowance"};
    private static final String[] DEDUCTIONS = {"agedInsPayAmt", "mediInsPayAmt", "unemplInsPayAmt",
            "acmlFundPayAmt", "forfeit", "attendDeduction", "remoteAttendDeduction", "isolateDeduction"};
    private static final String[] SPECIAL_DEDUCTIONS = {"totalDeduChildrenEdu", "totalDeduHousingLoan",
            "totalDeduHousingRent", "totalDeduSupportElder", "totalDeduContinuingEdu", "totalInfantCare",
            "totalDeduOther"};

    private final Store store;
    private final SecureRandom random = new SecureRandom();

    PersonalApi(Store store) {
        this.store = store;
        resolveDates();
    }

    void install(StandInServer server) {
        server.route("POST", "edm-user/weeklly/mailBoxPage", true, this::inbox);
        server.route("POST", "edm-user/weeklly/page", true, this::outbox);
        server.route("POST", "edm-user/weeklly/detail", true, this::weeklyReport);
        server.route("POST", "edm-user/weeklly/findById", true, this::weeklyReport);
        server.route("POST", "edm-user/weeklly/changeReadStatusById", true, this::markRead);
        server.route("POST", "edm-user/weeklly/downloadTemplates", true, this::attachmentUrl);
        server.route("GET", "files.example/download", false, this::download);
        server.route("POST", "edm-training/exam/myExamPage", true, this::exams);
        server.route("POST", "recruit.example/auth/changeToken", false, this::recruitToken);
        server.route("GET", "recruit.example/resumeSearchMobile/resumeSearchMobileIndex", false, this::resumePage);
        server.route("GET", "recruit.example/resumeSearchMobile/interviewListQuery", false, this::interviewPage);
        server.route("POST", "edm-staff/payroll/pageMyPayrollSlip", true, this::payrollSlips);
        server.route("POST", "edm-staff/payroll/getMyPayrollSlipById", true, this::payrollSlip);
        server.route("POST", "edm-user/userManage/queryAllUsersInstNamesEtc", true, this::contacts);
        server.route("POST", "api.example/edm-user/sysManage/headImgUpload", true, this::uploadHeadImage);
        server.route("POST", "oa.example//UserInfoEditServlet", false, this::editUserInfo);
        server.route("POST", "edm-sign/holidayMgmt/annuLeaveList", true, this::leaveBalance);
    }

    // ---------------------------------------------------------------- weekly reports

    /**
     * {date: Monday yyyy-MM-dd, sendPerId?, current, size} -> page of the committed reports of that
     * week sent to the user (as receiver or copy), newest first, with the user's readStatus.
     */
    private Reply inbox(Call call) {
        String userId = userId(call.user);
        LocalDate week = week(call);
        String sender = call.text("sendPerId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject report : reports(r -> addressedTo(r, userId) && committed(r))) {
            if ((week == null || week.toString().equals(text(report, "weekDate")))
                    && (sender == null || sender.isEmpty() || sender.equals(text(report, "senderId")))) {
                rows.add(listRow(report, userId));
            }
        }
        return Reply.ok(page(rows, call));
    }

    /** The same for the reports the user wrote: committed ones and drafts. */
    private Reply outbox(Call call) {
        String userId = userId(call.user);
        LocalDate week = week(call);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject report : reports(r -> userId.equals(text(r, "senderId")))) {
            if (week == null || week.toString().equals(text(report, "weekDate"))) {
                rows.add(listRow(report, userId));
            }
        }
        return Reply.ok(page(rows, call));
    }

    /** {weekllyPublicationId} -> the whole report, for its writer or a receiver of a committed one. */
    private Reply weeklyReport(Call call) {
        JsonObject report = visibleReport(call);
        if (report == null) {
            return Reply.fail(NOT_FOUND, "周报不存在");
        }
        JsonObject bean = listRow(report, userId(call.user));
        bean.remove("receiverName");
        bean.remove("copyRecName");
        bean.add("receivers", people(report, "receivers", "receiver", "receiverName"));
        bean.add("copyRecs", people(report, "copyRecs", "copyRec", "copyRecName"));
        return Reply.ok(bean);
    }

    /**
     * {weekllyPublicationId}: the report is read by the user from now on. One endpoint serves both
     * screens that mark reports read, so it also marks the leadership reports of the cockpit
     * (CockpitApi's cockpitWeekReports: a committed one, by anyone who opens it).
     */
    private Reply markRead(Call call) {
        JsonObject report = visibleReport(call);
        String userId = userId(call.user);
        if (report == null) {
            report = byField(store.array("cockpitWeekReports"), "weekllyPublicationId", call.text("weekllyPublicationId"));
            if (report == null || !committed(report)) {
                return Reply.fail(NOT_FOUND, "周报不存在");
            }
        } else if (!addressedTo(report, userId)) {
            return Reply.fail(NOT_FOUND, "周报不存在");
        }
        JsonArray readBy = report.has("readBy") ? report.getAsJsonArray("readBy") : new JsonArray();
        if (!contains(readBy, userId)) {
            readBy.add(userId);
        }
        report.add("readBy", readBy);
        return Reply.ok(null);
    }

    /** {tempAddr: one of a report's enclosureAddrs} -> the address of the stored file, as a string. */
    private Reply attachmentUrl(Call call) {
        String path = call.text("tempAddr");
        if (path == null || path.isEmpty()) {
            return Reply.fail(Reply.MISSING_FIELD, "附件地址不能为空");
        }
        String userId = userId(call.user);
        boolean mayRead = !reports(r -> contains(r.getAsJsonArray("enclosureAddrs"), path)
                && (userId.equals(text(r, "senderId")) || addressedTo(r, userId) && committed(r))).isEmpty();
        if (!mayRead || storedFile(path) == null) {
            return Reply.fail(NOT_FOUND, "附件不存在");
        }
        return Reply.ok(new JsonPrimitive(fileUrl(call, path)));
    }

    private LocalDate week(Call call) {
        String date = call.text("date");
        if (date == null || date.isEmpty()) {
            return null;
        }
        try {
            return LocalDate.parse(date).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private List<JsonObject> reports(Predicate<JsonObject> which) {
        List<JsonObject> reports = new ArrayList<>();
        for (JsonElement element : store.array("weeklyReports")) {
            if (which.test(element.getAsJsonObject())) {
                reports.add(element.getAsJsonObject());
            }
        }
        reports.sort(Comparator.comparingLong((JsonObject r) -> r.get("date").getAsLong()).reversed());
        return reports;
    }

    private JsonObject visibleReport(Call call) {
        String id = call.text("weekllyPublicationId");
        String userId = userId(call.user);
        for (JsonObject report : reports(r -> r.get("weekllyPublicationId").getAsString().equals(id))) {
            if (userId.equals(text(report, "senderId")) || addressedTo(report, userId) && committed(report)) {
                return report;
            }
        }
        return null;
    }

    /** A report as the lists show it, with the names of its people and the user's read mark. */
    private JsonObject listRow(JsonObject report, String userId) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"weekllyPublicationId", "name", "type", "status", "content"}) {
            row.add(field, report.get(field));
        }
        row.addProperty("sendPerIdName", nameOf(text(report, "senderId")));
        row.add("date", report.get("date"));
        LocalDate monday = LocalDate.parse(text(report, "weekDate"));
        row.addProperty("year", String.valueOf(monday.getYear()));
        row.addProperty("weeks", String.format("%d 第%02d周", monday.getYear(), monday.get(WEEKS.weekOfYear())));
        row.addProperty("readStatus", contains(report.getAsJsonArray("readBy"), userId) ? "read" : "unread");
        row.add("enclosureAddrs", report.getAsJsonArray("enclosureAddrs").deepCopy());
        row.add("receiverName", names(report.getAsJsonArray("receivers")));
        row.add("copyRecName", names(report.getAsJsonArray("copyRecs")));
        return row;
    }

    private JsonArray people(JsonObject report, String list, String idField, String nameField) {
        JsonArray people = new JsonArray();
        for (JsonElement id : report.getAsJsonArray(list)) {
            JsonObject person = new JsonObject();
            person.addProperty(idField, id.getAsString());
            person.addProperty(nameField, nameOf(id.getAsString()));
            people.add(person);
        }
        return people;
    }

    private JsonArray names(JsonArray ids) {
        JsonArray names = new JsonArray();
        for (JsonElement id : ids) {
            names.add(nameOf(id.getAsString()));
        }
        return names;
    }

    private static boolean addressedTo(JsonObject report, String userId) {
        return contains(report.getAsJsonArray("receivers"), userId) || contains(report.getAsJsonArray("copyRecs"), userId);
    }

    private static boolean committed(JsonObject report) {
        return "committed".equals(text(report, "status"));
    }

    // ---------------------------------------------------------------- stored files

    /** GET files.example/download?path=P -> the stored file's bytes with its content type. */
    private Reply download(Call call) {
        String path = call.queryParameter("path");
        JsonObject file = path == null ? null : storedFile(path);
        if (file == null) {
            return Reply.text(404, "文件不存在");
        }
        byte[] data = file.has("data") ? Base64.getDecoder().decode(text(file, "data"))
                : text(file, "text").getBytes(StandardCharsets.UTF_8);
        return Reply.bytes(200, text(file, "contentType"), data);
    }

    private JsonObject storedFile(String path) {
        for (JsonElement element : store.array("storedFiles")) {
            if (path.equals(text(element.getAsJsonObject(), "path"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** This server's own address of a stored file (the host the app reached it by). */
    private static String fileUrl(Call call, String path) {
        return "http://" + call.headers.getFirst("Host") + "/files.example/download?path="
                + URLEncoder.encode(path, StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- exams

    /**
     * {tabName: 待考试|已考试, current, size} -> ExamBean page. 待考试: the user's exams that have
     * not ended, by start; 已考试: the ones the user has sat (status other than notDone), latest
     * first, with the score.
     */
    private Reply exams(Call call) {
        String tab = call.text("tabName");
        boolean taken = "已考试".equals(tab);
        if (!taken && !"待考试".equals(tab)) {
            return Reply.fail(BAD_VALUE, "未知的考试分类：" + tab);
        }
        String userId = userId(call.user);
        long now = System.currentTimeMillis();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : store.array("examStaff")) {
            JsonObject sitting = element.getAsJsonObject();
            JsonObject exam = byField(store.array("exams"), "examId", text(sitting, "examId"));
            if (exam == null || !userId.equals(text(sitting, "userId"))) {
                continue;
            }
            boolean sat = !"notDone".equals(text(sitting, "staffExamStatus"));
            if (taken ? sat : exam.get("endTime").getAsLong() >= now) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"examId", "examName", "examDesc", "examType", "beginTime", "endTime"}) {
                    row.add(field, exam.get(field));
                }
                row.addProperty("participants", String.valueOf(participants(text(exam, "examId"))));
                row.add("examStaffId", sitting.get("examStaffId"));
                row.add("staffExamStatus", sitting.get("staffExamStatus"));
                row.add("score", sat ? sitting.get("score") : null);
                rows.add(row);
            }
        }
        Comparator<JsonObject> byStart = Comparator.comparingLong(r -> r.get("beginTime").getAsLong());
        rows.sort(taken ? byStart.reversed() : byStart);
        return Reply.ok(page(rows, call));
    }

    private int participants(String examId) {
        int count = 0;
        for (JsonElement element : store.array("examStaff")) {
            count += examId.equals(text(element.getAsJsonObject(), "examId")) ? 1 : 0;
        }
        return count;
    }

    // ---------------------------------------------------------------- recruitment

    /**
     * Recruitment service: {token: "Bearer <app access token>"} -> RecruitResponModel with
     * resultData {token} = a token of the recruitment site, for users who may use it (menu 119003
     * or 119004).
     */
    private Reply recruitToken(Call call) {
        String bearer = call.text("token");
        String accessToken = bearer != null && bearer.startsWith("Bearer ") ? bearer.substring(7).trim() : bearer;
        JsonObject user = store.userOfAccessToken(accessToken);
        if (user == null) {
            return recruitReply("401", "登录已过期，请重新登录", null);
        }
        JsonArray permissions = user.has("permissions") ? user.getAsJsonArray("permissions") : new JsonArray();
        if (!contains(permissions, "119003") && !contains(permissions, "119004")) {
            return recruitReply("403", "没有招聘平台的权限", null);
        }
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = "rc" + Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        store.object("recruitSessions").addProperty(token, userId(user));
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("userName", text(user, "username"));
        data.addProperty("name", text(user, "name"));
        return recruitReply("200", "成功", data);
    }

    private static Reply recruitReply(String code, String message, JsonObject data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("resultCode", code);
        envelope.addProperty("resultMsg", message);
        envelope.add("resultData", data);
        return Reply.json(200, envelope);
    }

    /** The résumé screening page for the holder of a recruitment token. */
    private Reply resumePage(Call call) {
        JsonObject user = recruitUser(call);
        if (user == null) {
            return page(401, "招聘平台", EXPIRED);
        }
        StringBuilder rows = new StringBuilder();
        for (JsonElement element : store.array("recruitResumes")) {
            JsonObject resume = element.getAsJsonObject();
            rows.append("<tr><td>").append(text(resume, "name")).append("</td><td>").append(text(resume, "position"))
                    .append("</td><td>").append(text(resume, "education")).append("</td><td>")
                    .append(text(resume, "years")).append("年</td><td>").append(text(resume, "status")).append("</td></tr>");
        }
        return page(200, "简历筛选", "<p>" + text(user, "name") + "，待筛选简历：</p><table><tr><th>姓名</th><th>应聘岗位</th>"
                + "<th>学历</th><th>工作年限</th><th>状态</th></tr>" + rows + "</table>");
    }

    /** The interview schedule page for the holder of a recruitment token. */
    private Reply interviewPage(Call call) {
        JsonObject user = recruitUser(call);
        if (user == null) {
            return page(401, "招聘平台", EXPIRED);
        }
        StringBuilder rows = new StringBuilder();
        for (JsonElement element : store.array("recruitInterviews")) {
            JsonObject interview = element.getAsJsonObject();
            rows.append("<tr><td>").append(text(interview, "time")).append("</td><td>").append(text(interview, "candidate"))
                    .append("</td><td>").append(text(interview, "position")).append("</td><td>")
                    .append(text(interview, "place")).append("</td><td>").append(nameOf(text(interview, "interviewer")))
                    .append("</td></tr>");
        }
        return page(200, "面试安排", "<p>" + text(user, "name") + "，面试安排：</p><table><tr><th>时间</th><th>候选人</th>"
                + "<th>岗位</th><th>地点</th><th>面试官</th></tr>" + rows + "</table>");
    }

    private JsonObject recruitUser(Call call) {
        String authorization = call.headers.getFirst("Authorization");
        String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : null;
        JsonObject sessions = store.object("recruitSessions");
        return token == null || !sessions.has(token) ? null : userById(sessions.get(token).getAsString());
    }

    /** A plain HTML page with its title as heading: the recruitment site's and the web front-end's pages. */
    static Reply page(int status, String title, String body) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + "</body></html>";
        return Reply.bytes(status, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- salary slips

    /** {condition: {payrollMonth: yyyy-MM}} -> page {records: [{payrollSlipId, payrollMonth}]} of the user's sent slips. */
    private Reply payrollSlips(Call call) {
        JsonElement condition = call.body.get("condition");
        JsonElement month = condition != null && condition.isJsonObject() ? condition.getAsJsonObject().get("payrollMonth") : null;
        if (month == null || month.isJsonNull() || month.getAsString().isEmpty()) {
            return Reply.fail(Reply.MISSING_FIELD, "工资月份不能为空");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject slip : slips(call.user)) {
            if (month.getAsString().equals(text(slip, "payrollMonth"))) {
                JsonObject row = new JsonObject();
                row.add("payrollSlipId", slip.get("payrollSlipId"));
                row.add("payrollMonth", slip.get("payrollMonth"));
                rows.add(row);
            }
        }
        return Reply.ok(page(rows, 1, Math.max(1, rows.size())));
    }

    /** {id} -> the slip (MessageSalarySheet), its subtotals and net pay added up from its items. */
    private Reply payrollSlip(Call call) {
        String id = call.text("id");
        for (JsonObject slip : slips(call.user)) {
            if (slip.get("payrollSlipId").getAsString().equals(id)) {
                JsonObject sheet = slip.deepCopy();
                sheet.remove("userId");
                JsonObject staff = userById(text(slip, "userId"));
                sheet.addProperty("staffId", text(staff, "staffId"));
                sheet.addProperty("staffName", text(staff, "name"));
                sheet.addProperty("instId", text(staff, "instId"));
                sheet.addProperty("instName", text(staff, "instName"));
                sheet.addProperty("email", text(staff, "email"));
                double income = sum(slip, INCOME);
                double deductions = sum(slip, DEDUCTIONS);
                double beforeTax = income - deductions;
                sheet.addProperty("subtotal", income);
                sheet.addProperty("subtotalDedu", deductions);
                sheet.addProperty("totalDeduSpecialAdd", sum(slip, SPECIAL_DEDUCTIONS));
                sheet.addProperty("salaBeforeTax", beforeTax);
                sheet.addProperty("salaAfterTax", beforeTax - number(slip, "preDeduTax") + number(slip, "compensation"));
                sheet.addProperty("salaryAmount", income);
                sheet.addProperty("salaryAmountActual", beforeTax - number(slip, "preDeduTax") + number(slip, "compensation"));
                return Reply.ok(sheet);
            }
        }
        return Reply.fail(NOT_FOUND, "工资条不存在");
    }

    private List<JsonObject> slips(JsonObject user) {
        List<JsonObject> slips = new ArrayList<>();
        for (JsonElement element : store.array("payrollSlips")) {
            JsonObject slip = element.getAsJsonObject();
            if (userId(user).equals(text(slip, "userId")) && "sent".equals(text(slip, "payrollSendStatus"))) {
                slips.add(slip);
            }
        }
        return slips;
    }

    private static double sum(JsonObject record, String[] fields) {
        double sum = 0;
        for (String field : fields) {
            sum += number(record, field);
        }
        return Math.round(sum * 100) / 100.0;
    }

    // ---------------------------------------------------------------- contacts

    /**
     * {} -> List<ContactBean>: everyone who has not left, one row per post held (the main post
     * first), with the directory account "domain.login name" whose part after the dot the app
     * sorts by.
     */
    private Reply contacts(Call call) {
        String domain = store.object("directory").has("accountDomain")
                ? store.object("directory").get("accountDomain").getAsString() : "";
        JsonArray rows = new JsonArray();
        for (JsonElement element : store.array("users")) {
            JsonObject user = element.getAsJsonObject();
            if ("DIMISSION".equals(text(user, "staffStatus"))) {
                continue;
            }
            List<JsonObject> posts = new ArrayList<>();
            JsonObject main = new JsonObject();
            main.addProperty("staffId", text(user, "staffId"));
            main.addProperty("instId", text(user, "instId"));
            main.addProperty("instName", text(user, "instName"));
            main.addProperty("postId", text(user, "postId"));
            main.addProperty("postName", text(user, "postName"));
            main.addProperty("postNo", text(user, "postNo"));
            posts.add(main);
            if (user.has("partTimePosts")) {
                for (JsonElement post : user.getAsJsonArray("partTimePosts")) {
                    posts.add(post.getAsJsonObject());
                }
            }
            for (JsonObject post : posts) {
                JsonObject row = post.deepCopy();
                row.addProperty("userId", userId(user));
                row.addProperty("userName", domain.isEmpty() ? text(user, "username") : domain + "." + text(user, "username"));
                row.addProperty("name", text(user, "name"));
                row.addProperty("staffName", text(user, "name"));
                row.addProperty("mobileNo", text(user, "mobileNo"));
                row.addProperty("mainPostName", text(user, "postName"));
                rows.add(row);
            }
        }
        return Reply.ok(rows);
    }

    // ---------------------------------------------------------------- profile

    /**
     * Multipart, file part "file": keeps the image as the user's photo and answers
     * {code, message, object: its address}; the next login's headImgUrl is that address.
     */
    private Reply uploadHeadImage(Call call) {
        Multipart form = Multipart.parse(call);
        Multipart.Part image = form == null ? null : form.files.get("file");
        if (image == null || image.data.length == 0) {
            return Reply.fail(Reply.MISSING_FIELD, "请选择头像图片");
        }
        String userId = userId(call.user);
        String path = "headImg/" + userId + "/" + System.currentTimeMillis() + "-" + safeName(image.fileName);
        JsonObject file = new JsonObject();
        file.addProperty("path", path);
        file.addProperty("fileName", image.fileName);
        file.addProperty("contentType", image.contentType == null ? "application/octet-stream" : image.contentType);
        file.addProperty("creator", userId);
        file.addProperty("data", Base64.getEncoder().encodeToString(image.data));
        store.array("storedFiles").add(file);
        String url = fileUrl(call, path);
        call.user.addProperty("headImgUrl", url);
        return Reply.ok(new JsonPrimitive(url));
    }

    /**
     * Legacy servlet, multipart fields employeeId (user id), password, method=usericon and phoneNum
     * or email -> {"msg":"ok"} after the change, else {"msg": why}.
     */
    private Reply editUserInfo(Call call) {
        Multipart form = Multipart.parse(call);
        if (form == null) {
            return legacy("请求格式错误");
        }
        JsonObject user = userById(form.field("employeeId"));
        if (user == null) {
            return legacy("员工不存在");
        }
        if (!text(user, "password").equals(form.field("password"))) {
            return legacy("密码错误，请重新登录");
        }
        if (!"usericon".equals(form.field("method"))) {
            return legacy("不支持的操作");
        }
        String phone = form.field("phoneNum");
        String email = form.field("email");
        if (phone == null && email == null) {
            return legacy("没有要修改的内容");
        }
        if (phone != null && !phone.matches("1\\d{10}")) {
            return legacy("手机号码格式不正确");
        }
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return legacy("邮箱格式不正确");
        }
        if (phone != null) {
            user.addProperty("mobileNo", phone);
        }
        if (email != null) {
            user.addProperty("email", email);
        }
        return legacy("ok");
    }

    private static Reply legacy(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("msg", msg);
        return Reply.json(200, reply);
    }

    private static String safeName(String name) {
        String base = name == null ? "" : name.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
        return base.isEmpty() ? "image.jpg" : base;
    }

    // ---------------------------------------------------------------- leave balance

    /**
     * {queryDate: yyyy-MM} -> [AnnuBean] of the leave year (the calendar year) holding that month:
     * the user's yearly annual leave, the annual leave taken, the overtime banked and the comp time
     * taken in that year, and what is left of each. No entitlement: an empty list.
     */
    private Reply leaveBalance(Call call) {
        YearMonth month;
        try {
            month = YearMonth.parse(String.valueOf(call.text("queryDate")));
        } catch (DateTimeParseException e) {
            return Reply.fail(Reply.MISSING_FIELD, "查询月份不能为空");
        }
        String userId = userId(call.user);
        JsonObject entitlements = store.object("leaveEntitlements");
        JsonArray list = new JsonArray();
        if (!entitlements.has(userId)) {
            return Reply.ok(list);
        }
        LocalDate start = LocalDate.of(month.getYear(), 1, 1);
        LocalDate end = LocalDate.of(month.getYear(), 12, 31);
        double annual = 0;
        double overtime = 0;
        double compTime = 0;
        for (JsonElement element : store.array("leaveRecords")) {
            JsonObject record = element.getAsJsonObject();
            LocalDate day = LocalDate.parse(text(record, "date"));
            if (!userId.equals(text(record, "userId")) || day.isBefore(start) || day.isAfter(end)) {
                continue;
            }
            double hours = record.get("hours").getAsDouble();
            switch (text(record, "kind")) {
                case "annual":
                    annual += hours;
                    break;
                case "overtime":
                    overtime += hours;
                    break;
                case "compTime":
                    compTime += hours;
                    break;
                default:
                    break;
            }
        }
        double total = entitlements.get(userId).getAsDouble();
        JsonObject bean = new JsonObject();
        bean.addProperty("totalAnnuHour", total);
        bean.addProperty("usedAnnuHour", annual);
        bean.addProperty("avalAnnuHour", total - annual);
        bean.addProperty("ovtmTotalHour", overtime);
        bean.addProperty("ovtmUsedHour", compTime);
        bean.addProperty("ovtmAvalHour", overtime - compTime);
        bean.addProperty("periStart", millis(start, LocalTime.MIDNIGHT));
        bean.addProperty("periEnd", millis(end, LocalTime.MIDNIGHT));
        list.add(bean);
        return Reply.ok(list);
    }

    // ---------------------------------------------------------------- seed dates

    /**
     * The seed gives its dates relative to the day the server starts, so that there is always a
     * last week, a this month and a this year: reports weekOffset (weeks from this week) with
     * submitDay (1 = Monday) and submitTime; exams beginDay/endDay (days from today) with times;
     * slips monthOffset; leave records yearOffset with monthDay. They become the fields the
     * endpoints keep: weekDate and date (epoch ms), beginTime/endTime (epoch ms), payrollMonth
     * (yyyy-MM), date (yyyy-MM-dd).
     */
    private void resolveDates() {
        LocalDate today = LocalDate.now();
        LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        for (JsonElement element : store.array("weeklyReports")) {
            JsonObject report = element.getAsJsonObject();
            if (report.has("weekOffset")) {
                LocalDate week = monday.plusWeeks(report.remove("weekOffset").getAsLong());
                LocalDate day = week.plusDays(report.remove("submitDay").getAsLong() - 1);
                report.addProperty("weekDate", week.toString());
                report.addProperty("date", millis(day, LocalTime.parse(report.remove("submitTime").getAsString())));
            }
        }
        for (JsonElement element : store.array("exams")) {
            JsonObject exam = element.getAsJsonObject();
            if (exam.has("beginDay")) {
                exam.addProperty("beginTime", millis(today.plusDays(exam.remove("beginDay").getAsLong()),
                        LocalTime.parse(exam.remove("beginAt").getAsString())));
                exam.addProperty("endTime", millis(today.plusDays(exam.remove("endDay").getAsLong()),
                        LocalTime.parse(exam.remove("endAt").getAsString())));
            }
        }
        for (JsonElement element : store.array("payrollSlips")) {
            JsonObject slip = element.getAsJsonObject();
            if (slip.has("monthOffset")) {
                slip.addProperty("payrollMonth", YearMonth.from(today).plusMonths(slip.remove("monthOffset").getAsLong()).toString());
            }
        }
        for (JsonElement element : store.array("leaveRecords")) {
            JsonObject record = element.getAsJsonObject();
            if (record.has("yearOffset")) {
                int year = today.getYear() + record.remove("yearOffset").getAsInt();
                record.addProperty("date", year + "-" + record.remove("monthDay").getAsString());
            }
        }
        for (JsonElement element : store.array("recruitInterviews")) {
            JsonObject interview = element.getAsJsonObject();
            if (interview.has("day")) {
                interview.addProperty("time", today.plusDays(interview.remove("day").getAsLong()) + " "
                        + interview.remove("at").getAsString());
            }
        }
    }

    private static long millis(LocalDate day, LocalTime time) {
        return day.atTime(time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    // ---------------------------------------------------------------- helpers

    /** One page (1-based current) of the rows: {records, total, size, current, pages}. */
    private static JsonObject page(List<JsonObject> rows, Call call) {
        return page(rows, call.number(1, "current"), call.number(20, "size"));
    }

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

    private JsonObject userById(String userId) {
        return userId == null ? null : byField(store.array("users"), "userId", userId);
    }

    private String nameOf(String userId) {
        JsonObject user = userById(userId);
        return user == null ? "" : text(user, "name");
    }

    private static String userId(JsonObject user) {
        return user.get("userId").getAsString();
    }

    private static JsonObject byField(JsonArray records, String field, String value) {
        for (JsonElement element : records) {
            if (value != null && value.equals(text(element.getAsJsonObject(), field))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean contains(JsonArray values, String value) {
        if (values == null) {
            return false;
        }
        for (JsonElement element : values) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static double number(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    private static String text(JsonObject record, String name) {
        JsonElement value = record == null ? null : record.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** A multipart/form-data body: its text fields (every value, in order) and its file parts. */
    static final class Multipart {

        static final class Part {
            String fileName;
            String contentType;
            byte[] data;
        }

        private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
        private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
        private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

        final Map<String, List<String>> fields = new LinkedHashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();

        /** The first value of a text field (the app's uploads send each field twice), or null. */
        String field(String name) {
            List<String> values = fields.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /** The parsed body of a multipart call, or null when it is not one. */
        static Multipart parse(Call call) {
            String type = call.headers.getFirst("Content-Type");
            Matcher boundary = type == null || !type.startsWith("multipart/") ? null : BOUNDARY.matcher(type);
            if (boundary == null || !boundary.find()) {
                return null;
            }
            byte[] body = call.bytes;
            byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            Multipart form = new Multipart();
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2;
                int next = indexOf(body, delimiter, start);
                int headersEnd = indexOf(body, headerEnd, start);
                if (next < 0 || headersEnd < 0 || headersEnd > next) {
                    return null;
                }
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, headersEnd + headerEnd.length, next - 2);
                form.add(headers, data);
                at = next;
            }
            return form;
        }

        private void add(String headers, byte[] data) {
            String disposition = null;
            String contentType = null;
            for (String line : headers.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String header = line.substring(0, colon).trim();
                if (header.equalsIgnoreCase("Content-Disposition")) {
                    disposition = line.substring(colon + 1);
                } else if (header.equalsIgnoreCase("Content-Type")) {
                    contentType = line.substring(colon + 1).trim();
                }
            }
            Matcher name = disposition == null ? null : NAME.matcher(disposition);
            if (name == null || !name.find()) {
                return;
            }
            Matcher fileName = FILE_NAME.matcher(disposition);
            if (fileName.find()) {
                Part part = new Part();
                part.fileName = fileName.group(1);
                part.contentType = contentType;
                part.data = data;
                files.put(name.group(1), part);
            } else {
                fields.computeIfAbsent(name.group(1), key -> new ArrayList<>()).add(new String(data, StandardCharsets.UTF_8));
            }
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
