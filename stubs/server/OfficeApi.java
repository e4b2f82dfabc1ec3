/* Stand-in for the app's back end, which can't be had here: the old collaborative office server
 * (client.do on the flow host): its login with the office session key and the modules, the flow
 * lists by module (to-do, done, finished, my requests), the flow page with its attachments and its
 * approval form, and the attachments' download (download.do), an Office document (.xls) built
 * from the seeded rows. State: seed-office.json and the users of seed.json. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class OfficeApi {

    static final String HOST = "flow.edm.company.example";
    /** The error text of a session key the server does not know (the flow page shows it as JSON). */
    static final String TIMEOUT = "超时，请重新登录";

    private final Store store;
    private final SecureRandom random = new SecureRandom();
    /** sessionkey -> login name. */
    private final Map<String, String> sessions = new HashMap<>();

    OfficeApi(Store store) {
        this.store = store;
    }

    void install(StandInServer server) {
        server.route("POST", HOST + "/client.do", false, this::client);
        server.route("POST", HOST + "/download.do", false, this::download);
        server.route("GET", HOST + "/result.do", false, this::result);
    }

    private Reply client(Call call) {
        String method = call.text("method") == null ? "" : call.text("method");
        switch (method) {
            case "login":
                return login(call);
            case "getwfpages":
                return pages(call);
            case "getpage":
                return page(call);
            case "submit":
                return submit(call);
            default:
                return json("error", "不支持的方法：" + method);
        }
    }

    /** loginid, password -> {sessionkey, modules} or {error: "密码错误"} / {error: "用户不存在"}. */
    private Reply login(Call call) {
        JsonObject user = store.user(call.text("loginid") == null ? "" : call.text("loginid"));
        if (user == null) {
            return json("error", "用户不存在");
        }
        if (!OldShellApi.text(user, "password").equals(call.text("password"))) {
            return json("error", "密码错误");
        }
        byte[] bytes = new byte[12];
        random.nextBytes(bytes);
        StringBuilder key = new StringBuilder();
        for (byte b : bytes) {
            key.append(String.format("%02x", b & 0xff));
        }
        sessions.put(key.toString(), OldShellApi.text(user, "username"));
        JsonObject reply = new JsonObject();
        reply.addProperty("sessionkey", key.toString());
        reply.add("modules", store.array("officeModules").deepCopy());
        return Reply.json(200, reply);
    }

    /**
     * sessionkey, module, scope, pageindex (from 1), pagesize, keyword? -> {pagesize, count,
     * pageindex, pagecount, ishavepre, ishavenext, wfs}: the user's flows of the module whose title
     * holds the keyword, newest received first.
     */
    private Reply pages(Call call) {
        String me = sessions.get(call.text("sessionkey"));
        if (me == null) {
            return json("error", TIMEOUT);
        }
        String module = call.text("module") == null ? "" : call.text("module");
        String keyword = call.text("keyword");
        List<JsonObject> flows = new ArrayList<>();
        for (JsonElement element : store.array("officeFlows")) {
            JsonObject flow = element.getAsJsonObject();
            if (inModule(flow, module, me) && (keyword == null || keyword.isEmpty()
                    || OldShellApi.text(flow, "wftitle").contains(keyword))) {
                flows.add(flow);
            }
        }
        flows.sort((a, b) -> OldShellApi.text(b, "recivetime").compareTo(OldShellApi.text(a, "recivetime")));
        int size = Math.max(1, call.number(10, "pagesize"));
        int index = Math.max(1, call.number(1, "pageindex"));
        int pageCount = (flows.size() + size - 1) / size;
        JsonArray wfs = new JsonArray();
        for (int i = (index - 1) * size; i < flows.size() && wfs.size() < size; i++) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"wfid", "wftitle", "wftype", "creator", "createtime", "recivetime", "status", "implev"}) {
                row.addProperty(key, OldShellApi.text(flows.get(i), key));
            }
            row.addProperty("isnew", readBy(flows.get(i), me) ? "0" : "1");
            row.addProperty("creatorpic", "");
            wfs.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("pagesize", String.valueOf(size));
        reply.addProperty("count", String.valueOf(flows.size()));
        reply.addProperty("pageindex", String.valueOf(index));
        reply.addProperty("pagecount", String.valueOf(pageCount));
        reply.addProperty("ishavepre", index > 1 ? "1" : "0");
        reply.addProperty("ishavenext", index < pageCount ? "1" : "0");
        reply.add("wfs", wfs);
        return Reply.json(200, reply);
    }

    /**
     * detailid, module, scope, sessionkey -> the flow's page: its fields, the attachments as
     * download.do links and, for a to-do of the user, the approval form (method=submit). Opening it
     * marks the flow read. An unknown session key gives the timeout JSON as the page.
     */
    private Reply page(Call call) {
        String key = call.text("sessionkey");
        String me = sessions.get(key);
        if (me == null) {
            return html("{\"error\":\"" + TIMEOUT + "\"}");
        }
        JsonObject flow = OldShellApi.find(store.array("officeFlows"), "wfid", call.text("detailid"));
        if (flow == null) {
            return html("<html><head><title>网页无法打开</title></head><body>流程不存在</body></html>");
        }
        markRead(flow, me);
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(OldShellApi.text(flow, "wftype")).append("</title></head><body>")
                .append("<h3>").append(OldShellApi.text(flow, "wftitle")).append("</h3><table>")
                .append(row("申请人", OldShellApi.text(flow, "creator")))
                .append(row("申请时间", OldShellApi.text(flow, "createtime")))
                .append(row("当前步骤", OldShellApi.text(flow, "status")))
                .append(row("事由", OldShellApi.text(flow, "content")))
                .append("</table><div class=\"attachments\">");
        for (JsonElement fileId : flow.has("attachments") ? flow.getAsJsonArray("attachments") : new JsonArray()) {
            JsonObject document = OldShellApi.find(store.array("officeDocuments"), "fileid", fileId.getAsString());
            if (document != null) {
                String name = OldShellApi.text(document, "filename");
                page.append("<p><a href=\"https://").append(HOST).append("/download.do?fileid=")
                        .append(fileId.getAsString()).append("&filename=").append(URLEncoder.encode(name, StandardCharsets.UTF_8))
                        .append("&sessionkey=").append(key).append("\">").append(name).append("</a></p>");
            }
        }
        page.append("</div>");
        if (isTodoOf(flow, me)) {
            page.append("<form method=\"post\" action=\"https://").append(HOST).append("/client.do\">")
                    .append("<input type=\"hidden\" name=\"method\" value=\"submit\"/>")
                    .append("<input type=\"hidden\" name=\"detailid\" value=\"").append(OldShellApi.text(flow, "wfid")).append("\"/>")
                    .append("<input type=\"hidden\" name=\"sessionkey\" value=\"").append(key).append("\"/>")
                    .append("<textarea name=\"remark\"></textarea><input type=\"submit\" value=\"提交\"/></form>");
        }
        return html(page.append("</body></html>").toString());
    }

    /**
     * detailid, sessionkey, remark -> the user's to-do step is done: the flow moves to its next
     * handler (or is finished after the last one) and the page goes on to result.do.
     */
    private Reply submit(Call call) {
        String me = sessions.get(call.text("sessionkey"));
        if (me == null) {
            return html("{\"error\":\"" + TIMEOUT + "\"}");
        }
        JsonObject flow = OldShellApi.find(store.array("officeFlows"), "wfid", call.text("detailid"));
        if (flow == null || !isTodoOf(flow, me)) {
            return html("<html><head><title>网页无法打开</title></head><body>该流程不在您的待办中</body></html>");
        }
        JsonArray handled = flow.has("handled") ? flow.getAsJsonArray("handled") : new JsonArray();
        handled.add(me);
        flow.add("handled", handled);
        JsonArray next = flow.has("nextHandlers") ? flow.getAsJsonArray("nextHandlers") : new JsonArray();
        if (next.size() > 0) {
            flow.add("handler", next.remove(0));
            flow.addProperty("status", OldShellApi.text(flow, "status") + "→下一步");
        } else {
            flow.addProperty("state", "finished");
            flow.addProperty("status", "办结");
        }
        return Reply.text(302, "").header("Location", "https://" + HOST + "/result.do?message=workflow.view.submit.result.0");
    }

    private Reply result(Call call) {
        return html("<html><head><title>提交成功</title></head><body>提交成功</body></html>");
    }

    /** fileid, sessionkey (form post) -> the document's bytes; 403 without a known session key, 404 for an unknown file. */
    private Reply download(Call call) {
        if (sessions.get(call.text("sessionkey")) == null) {
            return Reply.text(403, TIMEOUT);
        }
        JsonObject document = OldShellApi.find(store.array("officeDocuments"), "fileid", call.text("fileid"));
        if (document == null) {
            return Reply.text(404, "文件不存在");
        }
        return Reply.bytes(200, "application/vnd.ms-excel", workbook(document));
    }

    /** The document as an Excel 97 workbook: one sheet with the seeded rows (numbers as numbers). */
    static byte[] workbook(JsonObject document) {
        try (HSSFWorkbook workbook = new HSSFWorkbook(); ByteArrayOutputStream bytes = new ByteArrayOutputStream()) {
            HSSFSheet sheet = workbook.createSheet(OldShellApi.text(document, "sheet"));
            int r = 0;
            for (JsonElement rowElement : document.getAsJsonArray("rows")) {
                HSSFRow row = sheet.createRow(r++);
                int c = 0;
                for (JsonElement cell : rowElement.getAsJsonArray()) {
                    if (cell.getAsJsonPrimitive().isNumber()) {
                        row.createCell(c++).setCellValue(cell.getAsDouble());
                    } else {
                        row.createCell(c++).setCellValue(cell.getAsString());
                    }
                }
            }
            workbook.write(bytes);
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Module 1 to-do, 2 done (handled by me), 3 finished (mine or handled by me), 4 my requests. */
    private static boolean inModule(JsonObject flow, String module, String me) {
        switch (module) {
            case "1":
                return isTodoOf(flow, me);
            case "2":
                return contains(flow, "handled", me);
            case "3":
                return "finished".equals(OldShellApi.text(flow, "state"))
                        && (me.equals(OldShellApi.text(flow, "requester")) || contains(flow, "handled", me));
            case "4":
                return me.equals(OldShellApi.text(flow, "requester"));
            default:
                return false;
        }
    }

    private static boolean isTodoOf(JsonObject flow, String me) {
        return "todo".equals(OldShellApi.text(flow, "state")) && me.equals(OldShellApi.text(flow, "handler"));
    }

    private static boolean readBy(JsonObject flow, String me) {
        return contains(flow, "readBy", me);
    }

    private static void markRead(JsonObject flow, String me) {
        if (!readBy(flow, me)) {
            JsonArray readBy = flow.has("readBy") ? flow.getAsJsonArray("readBy") : new JsonArray();
            readBy.add(me);
            flow.add("readBy", readBy);
        }
    }

    private static boolean contains(JsonObject flow, String key, String me) {
        if (flow.has(key)) {
            for (JsonElement element : flow.getAsJsonArray(key)) {
                if (me.equals(element.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String row(String label, String value) {
        return "<tr><th>" + label + "</th><td>" + value + "</td></tr>";
    }

    private static Reply json(String key, String value) {
        JsonObject reply = new JsonObject();
        reply.addProperty(key, value);
        return Reply.json(200, reply);
    }

    private static Reply html(String page) {
        return Reply.bytes(200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
