/* Stand-in for the app's back end, which can't be had here: the file service's image upload that
 * attaches photos to a workflow (影像上传: one multipart call per photo, the flow's process id as
 * batchId), and how many photos a batch holds. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;

final class ImageApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;

    ImageApi(Store store) {
        this.store = store;
    }

    void install(StandInServer server) {
        server.route("POST", "files.example/crud/upload", true, this::upload);
        server.route("GET", "files.example/crud/count", false, this::count);
    }

    /**
     * Multipart: part file, fields type (appSave), creator, filePath (ANDROID/yyyy/yyyyMM/yyyyMMdd/
     * userId), fileName, and batchId with callbackFunName when the photo belongs to a flow (the app
     * sends each field twice; the first value counts). The file joins the stored files under
     * filePath/fileName, downloadable from files.example/download. The app takes any HTTP 200 as
     * done and does not read the body: {path, url, batchId}. No file part: HTTP 400.
     */
    private Reply upload(Call call) {
        PersonalApi.Multipart form = PersonalApi.Multipart.parse(call);
        PersonalApi.Multipart.Part image = form == null ? null : form.files.get("file");
        if (image == null) {
            return Reply.text(400, "缺少上传文件");
        }
        String fileName = form.field("fileName") == null || form.field("fileName").isEmpty()
                ? image.fileName : form.field("fileName");
        String folder = form.field("filePath") == null ? "" : form.field("filePath").replaceAll("/+$", "");
        String path = folder.isEmpty() ? fileName : folder + "/" + fileName;
        JsonObject file = new JsonObject();
        file.addProperty("path", path);
        file.addProperty("fileName", fileName);
        file.addProperty("contentType", image.contentType == null ? "application/octet-stream" : image.contentType);
        file.addProperty("creator", form.field("creator"));
        file.addProperty("type", form.field("type"));
        file.addProperty("batchId", form.field("batchId"));
        file.addProperty("size", image.data.length);
        file.addProperty("uploadTime", LocalDateTime.now().format(TIME));
        file.addProperty("data", Base64.getEncoder().encodeToString(image.data));
        store.array("storedFiles").add(file);

        JsonObject reply = new JsonObject();
        reply.addProperty("path", path);
        reply.addProperty("url", "http://" + call.headers.getFirst("Host") + "/files.example/download?path="
                + URLEncoder.encode(path, StandardCharsets.UTF_8));
        reply.addProperty("batchId", form.field("batchId"));
        return Reply.json(200, reply);
    }

    /** ?batchId=X -> {batchId, count}: the stored files uploaded with that batch id. */
    private Reply count(Call call) {
        String batchId = call.queryParameter("batchId");
        if (batchId == null || batchId.isEmpty()) {
            return Reply.text(400, "缺少 batchId");
        }
        int count = 0;
        for (JsonElement element : store.array("storedFiles")) {
            JsonElement batch = element.getAsJsonObject().get("batchId");
            if (batch != null && !batch.isJsonNull() && batchId.equals(batch.getAsString())) {
                count++;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("batchId", batchId);
        reply.addProperty("count", count);
        return Reply.json(200, reply);
    }

}
