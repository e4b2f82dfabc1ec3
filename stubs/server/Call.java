/* Stand-in for the app's back end, which can't be had here: one request as the stand-in server's
 * endpoints see it (the original host, the path under it, the JSON body and the signed-in user). */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

final class Call {

    final String method;
    /** The host of the address that the app used, e.g. api.example. */
    final String host;
    /** The path under that host, without a leading slash, e.g. edm-user/my/ex. */
    final String path;
    /** The JSON body; empty when there is none or it is not a JSON object. */
    final JsonObject body;
    /** The raw query string of the address (null when none). */
    String query;
    /** The user whose access token came with the call; set only on endpoints that need one. */
    JsonObject user;
    /** The body's bytes as they came (multipart uploads are read from them). */
    byte[] bytes = new byte[0];
    /** The request headers (Content-Type, Host, Authorization...). */
    Headers headers = new Headers();

    Call(String method, String host, String path, JsonObject body) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.body = body;
    }

    /** A parameter of the address's query string, decoded; null when absent. */
    String queryParameter(String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (key.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** A body field as text; null when absent or JSON null. */
    String text(String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** The first of the named body fields that is set, as a whole number; otherwise fallback. */
    int number(int fallback, String... names) {
        for (String name : names) {
            String value = text(name);
            if (value != null && !value.isEmpty()) {
                try {
                    return (int) Double.parseDouble(value);
                } catch (NumberFormatException ignored) {
                    // not a number: try the next name
                }
            }
        }
        return fallback;
    }

    /** The name of the first required field that is absent or empty, or null when all are set. */
    String missing(String... names) {
        for (String name : names) {
            String value = text(name);
            if (value == null || value.isEmpty()) {
                return name;
            }
        }
        return null;
    }
}
