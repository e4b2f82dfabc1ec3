/* Stand-in for the app's back end, which can't be had here: the legacy servers behind the old
 * shell (login/LoginActivity, main/MainActivity and its pages): the main server's login_login
 * (with a JSESSIONID cookie) and address book, the CRM "browse" login (qwer.action), the CISP
 * server's ad and version checks, its messages and the join-project approval, the message host's
 * listForApp / deleteByUuid and the salary slip (appRemindInfoById), and the vendor's download page
 * with the APK it links to. State: seed-oldshell.json, the users of seed.json and the CISP
 * projects of seed-cisp.json (an approved join request adds the member there). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class OldShellApi {

    private final Store store;

    OldShellApi(Store store) {
        this.store = store;
    }

    void install(StandInServer server) {
        server.route("POST", "oa.example/login_login", false, this::login);
        server.route("POST", "oa.example/AddressListController/mobileAddressList", false, this::addressBook);
        server.route("POST", "nkcrm/project/project/tender-info-app!qwer.action", false, this::browseLogin);
        server.route("POST", CispApi.KEY, false, this::cisp);
        server.route("POST", "msg.corp.example/mis/appmobileinfo/listForApp", false, this::listForApp);
        server.route("POST", "msg.corp.example/mis/appmobileinfo/deleteByUuid", false, this::deleteByUuid);
        server.route("GET", "appsms.app-host.example/mis/appmobileinfo/appRemindInfoById", false, this::salarySlip);
        server.route("GET", "app.vendor.example/APP_UPDATE/index.html", false, this::downloadPage);
        server.route("GET", "app.vendor.example/APP_UPDATE/download/android/NOA.apk", false, this::apk);
        server.route("POST", "app.vendor.example/APP_UPDATE/download/android/NOA.apk", false, this::apk);
    }

    // ---------------------------------------------------------------- main server

    /**
     * loginName, loginPassword -> the UserInfo JSON of the user with a Set-Cookie JSESSIONID, or
     * the plain text "error" for an unknown name or a wrong password (the app shows 用户名或密码错误).
     */
    private Reply login(Call call) {
        JsonObject user = store.user(call.text("loginName") == null ? "" : call.text("loginName"));
        if (user == null || !text(user, "password").equals(call.text("loginPassword"))) {
            return Reply.text(200, "error");
        }
        JsonObject settings = store.object("oldShell");
        JsonObject info = new JsonObject();
        info.addProperty("creator", text(user, "userId"));
        info.addProperty("employeeName", text(user, "name"));
        profile(user, info);
        info.addProperty("headUrl", text(user, "headImgUrl"));
        JsonArray permissions = user.has("permissions") ? user.getAsJsonArray("permissions") : new JsonArray();
        List<String> codes = new ArrayList<>();
        permissions.forEach(code -> codes.add(code.getAsString()));
        info.addProperty("menuCode", String.join(",", codes));
        info.addProperty("seclevel", user.has("seclevel") ? text(user, "seclevel") : text(settings, "seclevel"));
        info.addProperty("uploadURL", text(settings, "uploadURL"));
        info.addProperty("submitURL", text(settings, "submitURL"));
        JsonObject version = newestVersion();
        info.addProperty("currentVersion", version == null ? "" : text(version, "version"));
        info.addProperty("updateType", version == null ? "" : text(version, "change"));
        info.addProperty("downloadLink", text(settings, "apkUrl"));
        // the session is a sign-in of the store, so every old server knows its user (WorkLogApi.caller)
        String session = store.signIn(text(user, "username")).accessToken;
        return Reply.json(200, info).header("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
    }

    /**
     * (Cookie JSESSIONID of login_login) -> {data: [Address]}: every user with a name, with the
     * department and position of their record; without a valid session the server's timeout
     * answer, which the app's client turns into "log in again".
     */
    private Reply addressBook(Call call) {
        if (WorkLogApi.caller(store, call) == null) {
            return WorkLogApi.sessionTimeout();
        }
        JsonArray data = new JsonArray();
        for (JsonElement element : store.array("users")) {
            JsonObject user = element.getAsJsonObject();
            if (text(user, "name").isEmpty()) {
                continue;
            }
            JsonObject department = department(user);
            JsonObject address = new JsonObject();
            address.addProperty("employeeId", text(user, "userId"));
            address.addProperty("employeeName", text(user, "name"));
            address.addProperty("subDepartment", text(department, "subDepartment"));
            address.addProperty("department", text(user, "instName"));
            address.addProperty("position", text(user, "postName"));
            address.addProperty("telNum", text(user, "telNum"));
            address.addProperty("phoneNum", text(user, "mobileNo"));
            address.addProperty("email", text(user, "email"));
            address.addProperty("headUrl", text(user, "headImgUrl"));
            data.add(address);
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return Reply.json(200, reply);
    }

    /** userName -> plain text "userId,name", or "error" for an unknown user name. */
    private Reply browseLogin(Call call) {
        JsonObject user = store.user(call.text("userName") == null ? "" : call.text("userName"));
        return Reply.text(200, user == null ? "error" : text(user, "userId") + "," + text(user, "name"));
    }

    // ---------------------------------------------------------------- CISP

    /** The CISP actions of the old shell; other actions are answered by whoever else serves the CISP address. */
    private Reply cisp(Call call) {
        String action = call.text("to");
        if (action == null) {
            return null;
        }
        switch (action) {
            case "cispQueryHtmlAction":
                return ad();
            case "cispQueryVersion":
                return version();
            case "cispQueryInfoAction":
                return cispMessages(call);
            case "cispUpdateInfoAction":
                return markRead(Arrays.asList(call.text("uuid")));
            case "cispUpdateAllInfoAction":
                return markRead(uuids(call.text("infoList")));
            case "cispDeleteInfoAction":
                return delete(Arrays.asList(call.text("uuid")));
            case "cispDeleteAllInfoAction":
                return delete(uuids(call.text("infoList")));
            case "cispScanCodeAuditAction":
                return audit(call);
            default:
                return null;
        }
    }

    /** showad -> {url, seclevel, change}: change 1 shows the ad page at url. */
    private Reply ad() {
        JsonObject ad = store.object("oldShellAd");
        JsonObject body = new JsonObject();
        body.addProperty("url", text(ad, "url"));
        body.addProperty("seclevel", text(ad, "seclevel"));
        body.addProperty("change", ad.has("change") ? ad.get("change").getAsInt() : 0);
        return Reply.cisp(body);
    }

    /** -> {version, change, changeContent} of the newest version record (change "1": a forced update). */
    private Reply version() {
        JsonObject newest = newestVersion();
        if (newest == null) {
            return Reply.cispFail("没有版本信息");
        }
        JsonObject body = new JsonObject();
        body.addProperty("version", text(newest, "version"));
        body.addProperty("change", text(newest, "change"));
        body.addProperty("changeContent", text(newest, "changeContent"));
        return Reply.cisp(body);
    }

    /**
     * employeeId (the login name) -> {infoList: [{updateDate, newList}], helpList}: the user's
     * CISP messages grouped by day, newest day and time first, and the help messages.
     */
    private Reply cispMessages(Call call) {
        String me = call.text("employeeId");
        JsonObject body = new JsonObject();
        body.add("infoList", byDay(store.array("oldShellCispMessages"), me));
        JsonArray help = new JsonArray();
        for (JsonElement element : store.array("oldShellHelpMessages")) {
            help.add(element.deepCopy());
        }
        body.add("helpList", help);
        return Reply.cisp(body);
    }

    private Reply markRead(List<String> uuids) {
        int found = 0;
        for (String uuid : uuids) {
            JsonObject message = find(store.array("oldShellCispMessages"), "uuid", uuid);
            if (message != null) {
                message.addProperty("status", "1");
                found++;
            }
        }
        return found == 0 ? Reply.cispFail("消息不存在") : Reply.cisp(new JsonObject());
    }

    private Reply delete(List<String> uuids) {
        JsonArray messages = store.array("oldShellCispMessages");
        int before = messages.size();
        for (String uuid : uuids) {
            JsonObject message = find(messages, "uuid", uuid);
            if (message != null) {
                messages.remove(message);
            }
        }
        return messages.size() == before && !uuids.isEmpty() ? Reply.cispFail("消息不存在") : Reply.cisp(new JsonObject());
    }

    /**
     * punchCardList = [{uuid, infoId, checkFlag, returnReason}]: checkFlag "2" lets the applicant of
     * the join request infoId into its project and group (a member of the CISP project), "3"
     * refuses it with the reason; the request message is then read. A request already handled is
     * refused.
     */
    private Reply audit(Call call) {
        JsonArray items;
        try {
            items = JsonParser.parseString(call.text("punchCardList")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.cispFail("参数错误");
        }
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            JsonObject request = find(store.array("oldShellJoinRequests"), "infoId", text(item, "infoId"));
            if (request == null) {
                return Reply.cispFail("申请不存在");
            }
            if (!"0".equals(text(request, "status"))) {
                return Reply.cispFail("该申请已处理");
            }
            String flag = text(item, "checkFlag");
            if ("2".equals(flag)) {
                JsonObject project = find(store.array("cispProjects"), "projectNo", text(request, "projectNo"));
                if (project == null) {
                    return Reply.cispFail("项目不存在");
                }
                JsonArray members = project.getAsJsonArray("members");
                if (find(members, "employeeId", text(request, "employeeId")) == null) {
                    JsonObject member = new JsonObject();
                    member.addProperty("employeeId", text(request, "employeeId"));
                    member.addProperty("name", text(request, "name"));
                    member.addProperty("groupNo", text(request, "groupNo"));
                    member.addProperty("templateNo", "");
                    member.addProperty("employeeTypeName", text(request, "employeeTypeName"));
                    member.addProperty("positionTypeName", text(request, "positionTypeName"));
                    member.addProperty("grade", "");
                    member.addProperty("price", "");
                    member.addProperty("subsidyName", "");
                    members.add(member);
                }
                request.addProperty("status", "2");
            } else if ("3".equals(flag)) {
                request.addProperty("status", "3");
                request.addProperty("returnReason", text(item, "returnReason"));
            } else {
                return Reply.cispFail("审核标志错误");
            }
            JsonObject message = find(store.array("oldShellCispMessages"), "uuid", text(item, "uuid"));
            if (message != null) {
                message.addProperty("status", "1");
            }
        }
        return Reply.cisp(new JsonObject());
    }

    // ---------------------------------------------------------------- message host

    /** employeeid (the login name) -> {result: "success", helpList: "[{updateDate, newList}]"} (the list as JSON text). */
    private Reply listForApp(Call call) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", "success");
        reply.addProperty("helpList", byDay(store.array("oldShellAppMessages"), call.text("employeeid")).toString());
        return Reply.json(200, reply);
    }

    /** uuid = comma-separated uuids -> {result}: the messages are deleted. */
    private Reply deleteByUuid(Call call) {
        JsonArray messages = store.array("oldShellAppMessages");
        String uuids = call.text("uuid");
        for (String uuid : uuids == null ? new String[0] : uuids.split(",")) {
            JsonObject message = find(messages, "uuid", uuid.trim());
            if (message != null) {
                messages.remove(message);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("result", "success");
        return Reply.json(200, reply);
    }

    /**
     * GET ?s3&employeeid&updateTime&uuid -> {result, content, varList: [the slip], varList1}: the
     * salary slip of the message; the message is then read.
     */
    private Reply salarySlip(Call call) {
        JsonObject message = find(store.array("oldShellAppMessages"), "uuid", call.text("uuid"));
        JsonObject reply = new JsonObject();
        if (message == null || !text(message, "employeeid").equals(call.text("employeeid"))
                || !text(message, "s3").equals(call.text("s3")) || !message.has("slip")) {
            reply.addProperty("result", "fail");
            reply.addProperty("content", "没有找到工资条");
            return Reply.json(200, reply);
        }
        message.addProperty("status", "1");
        reply.addProperty("result", "success");
        reply.addProperty("content", text(message, "content"));
        JsonArray varList = new JsonArray();
        varList.add(message.getAsJsonObject("slip").deepCopy());
        reply.add("varList", varList);
        reply.add("varList1", new JsonObject());
        return Reply.json(200, reply);
    }

    // ---------------------------------------------------------------- downloads

    /** The vendor's download page: the newest version and a link to the APK. */
    private Reply downloadPage(Call call) {
        JsonObject newest = newestVersion();
        String version = newest == null ? "" : text(newest, "version");
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>下载安装</title></head><body>"
                + "<h3>DayRecord " + version + "</h3><p>" + (newest == null ? "" : text(newest, "changeContent")) + "</p>"
                + "<a href=\"" + text(store.object("oldShell"), "apkUrl") + "\">下载安装包</a></body></html>";
        return Reply.bytes(200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** The APK of the newest version: a zip package whose assets/version.txt names the version. */
    private Reply apk(Call call) {
        JsonObject newest = newestVersion();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write((newest == null ? "" : text(newest, "version")).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Reply.bytes(200, "application/vnd.android.package-archive", bytes.toByteArray());
    }

    // ---------------------------------------------------------------- helpers

    /** The user's messages grouped by updateDate: [{updateDate, newList}], newest day and time first. */
    private static JsonArray byDay(JsonArray messages, String username) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : messages) {
            JsonObject message = element.getAsJsonObject();
            if (text(message, "employeeid").equals(username)) {
                mine.add(message);
            }
        }
        mine.sort(Comparator.comparing((JsonObject m) -> text(m, "updateDate") + " " + text(m, "updateTime")).reversed());
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject message : mine) {
            JsonObject item = message.deepCopy();
            item.remove("slip");
            days.computeIfAbsent(text(message, "updateDate"), day -> new JsonArray()).add(item);
        }
        JsonArray list = new JsonArray();
        days.forEach((day, newList) -> {
            JsonObject group = new JsonObject();
            group.addProperty("updateDate", day);
            group.add("newList", newList);
            list.add(group);
        });
        return list;
    }

    /** infoList = [{uuid}, ...] -> the uuids. */
    private static List<String> uuids(String infoList) {
        List<String> uuids = new ArrayList<>();
        if (infoList != null && !infoList.isEmpty()) {
            for (JsonElement element : JsonParser.parseString(infoList).getAsJsonArray()) {
                uuids.add(text(element.getAsJsonObject(), "uuid"));
            }
        }
        return uuids;
    }

    private JsonObject newestVersion() {
        JsonObject newest = null;
        for (JsonElement element : store.array("oldShellVersions")) {
            JsonObject record = element.getAsJsonObject();
            if (newest == null || HomeApi.compareVersions(text(record, "version"), text(newest, "version")) > 0) {
                newest = record;
            }
        }
        return newest;
    }

    /**
     * Adds the user's profile as UserInfo names it (email, phoneNum, department, position,
     * directlyLeader, workLocation); the login of each generation carries it.
     */
    void profile(JsonObject user, JsonObject info) {
        info.addProperty("email", text(user, "email"));
        info.addProperty("phoneNum", text(user, "mobileNo"));
        info.addProperty("department", text(user, "instName"));
        info.addProperty("position", text(user, "postName"));
        info.addProperty("directlyLeader", leaderName(user));
        info.addProperty("workLocation", text(department(user), "workLocation"));
    }

    /** The seeded department of the user's institution (first-level department, work place). */
    private JsonObject department(JsonObject user) {
        JsonObject departments = store.object("oldShellDepartments");
        JsonElement department = departments.get(text(user, "instId"));
        return department != null && department.isJsonObject() ? department.getAsJsonObject() : new JsonObject();
    }

    private String leaderName(JsonObject user) {
        String parent = text(user, "parentStaffId");
        for (JsonElement element : store.array("users")) {
            if (!parent.isEmpty() && parent.equals(text(element.getAsJsonObject(), "staffId"))) {
                return text(element.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    static JsonObject find(JsonArray array, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement element : array) {
            if (element.isJsonObject() && value.equals(text(element.getAsJsonObject(), key))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
