/* Stand-in for the app's back end, which can't be had here: the stand-in server's state, held in
 * memory and seeded from a JSON file at start, plus the sign-in sessions (access and refresh
 * tokens with their expiry). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Store {

    /** Defaults when the seed's settings leave them out: 2 hours, 30 days. */
    private static final long ACCESS_TOKEN_TTL_MS = 2L * 60 * 60 * 1000;
    private static final long REFRESH_TOKEN_TTL_MS = 30L * 24 * 60 * 60 * 1000;

    /** The whole state: the seed file's top-level object, changed in place by writes. */
    final JsonObject data;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> byAccessToken = new HashMap<>();
    private final Map<String, Session> byRefreshToken = new HashMap<>();

    /** One sign-in: the tokens handed out for a user and when they stop working (epoch ms). */
    static final class Session {
        final String username;
        final String accessToken;
        final String refreshToken;
        final long expiration;
        final long refreshExpiration;

        Session(String username, String accessToken, String refreshToken, long expiration, long refreshExpiration) {
            this.username = username;
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
            this.expiration = expiration;
            this.refreshExpiration = refreshExpiration;
        }
    }

    Store(JsonObject data) {
        this.data = data;
    }

    /**
     * Reads the seed file and, beside it, every seed-AREA.json that a later area of the app adds;
     * their top-level entries join the state.
     */
    static JsonObject read(Path seedFile) throws IOException {
        JsonObject seed = parse(seedFile);
        try (DirectoryStream<Path> areas = Files.newDirectoryStream(seedFile.toAbsolutePath().getParent(), "seed-*.json")) {
            List<Path> sorted = new ArrayList<>();
            areas.forEach(sorted::add);
            Collections.sort(sorted);
            for (Path area : sorted) {
                for (Map.Entry<String, JsonElement> entry : parse(area).entrySet()) {
                    seed.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return seed;
    }

    private static JsonObject parse(Path file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A top-level array of the state; an empty one is added when the seed has none. */
    JsonArray array(String name) {
        if (!data.has(name) || !data.get(name).isJsonArray()) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** A top-level object of the state; an empty one is added when the seed has none. */
    JsonObject object(String name) {
        if (!data.has(name) || !data.get(name).isJsonObject()) {
            data.add(name, new JsonObject());
        }
        return data.getAsJsonObject(name);
    }

    /** The user with this login name, or null. */
    JsonObject user(String username) {
        for (JsonElement element : array("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("username").getAsString().equals(username)) {
                return user;
            }
        }
        return null;
    }

    /** Signs the user in: new random tokens, expiring after the seed's settings. */
    Session signIn(String username) {
        long now = System.currentTimeMillis();
        Session session = new Session(username, newToken(), newToken(),
                now + setting("accessTokenTtlMs", ACCESS_TOKEN_TTL_MS),
                now + setting("refreshTokenTtlMs", REFRESH_TOKEN_TTL_MS));
        byAccessToken.put(session.accessToken, session);
        byRefreshToken.put(session.refreshToken, session);
        return session;
    }

    /** The user of a still valid access token, or null for an unknown or expired one. */
    JsonObject userOfAccessToken(String accessToken) {
        Session session = accessToken == null ? null : byAccessToken.get(accessToken);
        if (session == null || System.currentTimeMillis() > session.expiration) {
            return null;
        }
        return user(session.username);
    }

    /**
     * Replaces a session by a new one for the same user when its refresh token is known and not
     * expired; the old tokens stop working. Returns null otherwise.
     */
    Session refresh(String refreshToken) {
        Session old = refreshToken == null ? null : byRefreshToken.get(refreshToken);
        if (old == null || System.currentTimeMillis() > old.refreshExpiration || user(old.username) == null) {
            return null;
        }
        byAccessToken.remove(old.accessToken);
        byRefreshToken.remove(old.refreshToken);
        return signIn(old.username);
    }

    private long setting(String name, long fallback) {
        JsonElement value = object("settings").get(name);
        return value == null || value.isJsonNull() ? fallback : value.getAsLong();
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b & 0xff));
        }
        return token.toString();
    }
}
