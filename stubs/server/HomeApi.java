/* Stand-in for the app's back end, which can't be had here: the endpoints behind the home screen
 * of the stand-in server (waiting meetings, the ad notices and their pictures, the newest app
 * version record, and the share-price quote of qt.gtimg.cn). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeApi {

    /** The stand-in's own picture, a plain solid shape, read from the repository root as the seed is. */
    private static final Path PICTURE = Paths.get("stubs/server/picture.png");

    private final Store store;

    HomeApi(Store store) {
        this.store = store;
        resolveMeetingDates();
    }

    void install(StandInServer server) {
        server.route("POST", "edm-user/meetting/waittingQuery", true, this::waitingMeetings);
        server.route("POST", "edm-permission/my/aggregation", true, this::aggregation);
        server.route("POST", "edm-parameter/AuAppUpgrade/queryLastAuAppUpgrade", true, this::lastUpgrade);
        server.route("GET", "qt.gtimg.cn", false, this::quote);
        for (JsonElement notice : store.array("notices")) {
            URI picture = URI.create(notice.getAsJsonObject().get("contentAppUrl").getAsString());
            server.route("GET", picture.getHost() + picture.getPath(), false, this::picture);
        }
    }

    /**
     * {pageNum|current, pageSize|size} -> List<MeetingBean>: the user's meetings from today on,
     * in the user's order (seqNo) and then by start time.
     */
    private Reply waitingMeetings(Call call) {
        String userId = call.user.get("userId").getAsString();
        long startOfToday = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<JsonObject> meetings = new ArrayList<>();
        for (JsonElement element : store.array("meetings")) {
            JsonObject meeting = element.getAsJsonObject();
            boolean mine = false;
            for (JsonElement participant : meeting.getAsJsonArray("participants")) {
                mine |= participant.getAsString().equals(userId);
            }
            if (mine && meeting.get("startDate").getAsLong() >= startOfToday) {
                meetings.add(meeting);
            }
        }
        meetings.sort(Comparator.<JsonObject>comparingInt(m -> m.has("seqNo") ? m.get("seqNo").getAsInt() : Integer.MAX_VALUE)
                .thenComparingLong(m -> m.get("startDate").getAsLong()));
        int page = Math.max(1, call.number(1, "pageNum", "current"));
        int size = Math.max(1, call.number(20, "pageSize", "size"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < meetings.size() && list.size() < size; i++) {
            JsonObject meeting = meetings.get(i).deepCopy();
            meeting.remove("participants");
            list.add(meeting);
        }
        return Reply.ok(list);
    }

    /** {} -> AdBean {notices: [{name, desc, contentType, contentAppUrl, detailUrl, headImgUrl}]}. */
    private Reply aggregation(Call call) {
        JsonObject ad = new JsonObject();
        ad.add("notices", store.array("notices").deepCopy());
        return Reply.ok(ad);
    }

    /** GET a seeded notice's picture address -> the stand-in's picture (PNG). */
    private Reply picture(Call call) {
        try {
            return Reply.bytes(200, "image/png", Files.readAllBytes(PICTURE));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** {} -> the record with the highest version: {version, upgradeContent, isForce, upgradeUrl}. */
    private Reply lastUpgrade(Call call) {
        JsonObject newest = null;
        for (JsonElement element : store.array("appUpgrades")) {
            JsonObject record = element.getAsJsonObject();
            if (newest == null || compareVersions(record.get("version").getAsString(),
                    newest.get("version").getAsString()) > 0) {
                newest = record;
            }
        }
        return Reply.ok(newest == null ? null : newest.deepCopy());
    }

    /**
     * GET qt.gtimg.cn/q=CODE[,CODE...] -> one line per code, v_CODE="f0~f1~...~fn"; from the seeded
     * quote fields (the app reads fields 3, 31 and 32, and 4, 5, 33, 34, 37, 45 in its dialog).
     */
    private Reply quote(Call call) {
        if (!call.path.startsWith("q=") || call.path.length() == 2) {
            return Reply.text(200, "v_pv_none_match=\"1\";\n");
        }
        StringBuilder reply = new StringBuilder();
        JsonObject quotes = store.object("quotes");
        for (String code : call.path.substring(2).split(",")) {
            if (quotes.has(code)) {
                List<String> fields = new ArrayList<>();
                for (JsonElement field : quotes.getAsJsonArray(code)) {
                    fields.add(field.getAsString());
                }
                reply.append("v_").append(code).append("=\"").append(String.join("~", fields)).append("\";\n");
            } else {
                reply.append("v_pv_none_match=\"1\";\n");
            }
        }
        return Reply.text(200, reply.toString());
    }

    /**
     * Seeded meetings give their time relative to the day the server starts ("startDay": days from
     * today, "startTime": "HH:mm") so that there are always coming meetings; this turns them into
     * MeetingBean.startDate (epoch ms). A seeded "startDate" is kept as it is.
     */
    private void resolveMeetingDates() {
        for (JsonElement element : store.array("meetings")) {
            JsonObject meeting = element.getAsJsonObject();
            if (!meeting.has("startDate")) {
                LocalDate day = LocalDate.now().plusDays(meeting.get("startDay").getAsLong());
                LocalTime time = LocalTime.parse(meeting.get("startTime").getAsString());
                meeting.addProperty("startDate", day.atTime(time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            }
            meeting.remove("startDay");
            meeting.remove("startTime");
        }
    }

    /** Compares dot-separated numeric versions part by part, as HomeFragment does. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int xi = i < x.length ? Integer.parseInt(x[i]) : 0;
            int yi = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (xi != yi) {
                return Integer.compare(xi, yi);
            }
        }
        return 0;
    }
}
