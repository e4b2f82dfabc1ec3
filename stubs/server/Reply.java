/* Stand-in for the app's back end, which can't be had here: one reply of the stand-in server
 * (HTTP status, content type and body), in the envelopes that the app's own parsing reads. */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class Reply {

    /** Success code of both envelopes (ResponModel.code and FlowResponModel.respCode). */
    static final String SUCCESS = "000000";
    /** A required request field is missing or empty. */
    static final String MISSING_FIELD = "990001";
    /** The request asks for something this server does not hold. */
    static final String UNSUPPORTED = "990002";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final int status;
    final String contentType;
    final byte[] body;
    /** Extra response headers, e.g. Set-Cookie (added with header()). */
    final java.util.Map<String, String> headers = new java.util.LinkedHashMap<>();

    private Reply(int status, String contentType, String body) {
        this(status, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** Gateway envelope {code, message, object} with HTTP 200. */
    static Reply gateway(String code, String message, JsonElement object) {
        return gateway(200, code, message, object);
    }

    static Reply gateway(int status, String code, String message, JsonElement object) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("message", message);
        envelope.add("object", object == null ? JsonNull.INSTANCE : object);
        return json(status, envelope);
    }

    static Reply ok(JsonElement object) {
        return gateway(SUCCESS, "成功", object);
    }

    static Reply fail(String code, String message) {
        return gateway(code, message, null);
    }

    /**
     * HTTP 401 with an empty message: the app's 401 handling reads an empty message as "login has
     * expired" and opens the login screen.
     */
    static Reply unauthorized() {
        return gateway(401, "401", "", null);
    }

    /** Flow-engine envelope {respCode, error, pojos} with HTTP 200. */
    static Reply flow(String respCode, String error, JsonElement pojos) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("respCode", respCode);
        envelope.addProperty("error", error);
        envelope.add("pojos", pojos == null ? JsonNull.INSTANCE : pojos);
        return json(200, envelope);
    }

    /**
     * The old attendance server's (CISP) envelope {RSP_BODY: {replyInformation: {responseType,
     * responseMessage}, ...body}} with HTTP 200: responseType "N" is success, "E" a refusal.
     */
    static Reply cisp(JsonObject body) {
        return cisp("N", "成功", body);
    }

    static Reply cispFail(String message) {
        return cisp("E", message, new JsonObject());
    }

    static Reply cisp(String type, String message, JsonObject body) {
        JsonObject information = new JsonObject();
        information.addProperty("responseType", type);
        information.addProperty("responseMessage", message);
        JsonObject rspBody = body.deepCopy();
        rspBody.add("replyInformation", information);
        JsonObject envelope = new JsonObject();
        envelope.add("RSP_BODY", rspBody);
        return json(200, envelope);
    }

    /** This reply with one more response header (e.g. Set-Cookie: JSESSIONID=...). */
    Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /** A body as it is: a stored file, a page, or a legacy server's own JSON. */
    static Reply bytes(int status, String contentType, byte[] body) {
        return new Reply(status, contentType, body);
    }

    static Reply text(int status, String text) {
        return new Reply(status, "text/plain; charset=UTF-8", text);
    }

    static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=UTF-8", GSON.toJson(body));
    }
}
