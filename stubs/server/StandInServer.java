/* Stand-in for the app's back end, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers the app's requests from in-memory state seeded from a JSON file (stubs/server/seed.json).
 * With the app's setting dayrecord.server=http://127.0.0.1:PORT every address
 * https://HOST/PATH?Q arrives here as /HOST/PATH?Q; requests are routed on PATH, or on HOST/PATH
 * where two services share a path, or on HOST alone for a service that is one host. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {

    /** One endpoint: answers a call. */
    interface Endpoint {
        Reply handle(Call call);
    }

    private static final class Route {
        final boolean needsToken;
        final Endpoint endpoint;
        /** The route registered earlier under the same key: it answers the calls this one passes on. */
        final Route earlier;

        Route(boolean needsToken, Endpoint endpoint, Route earlier) {
            this.needsToken = needsToken;
            this.endpoint = endpoint;
            this.earlier = earlier;
        }
    }

    /** "METHOD key" to route, key being PATH, HOST/PATH or HOST. */
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService executor;
    private Store store;

    /**
     * Loads the seed, binds 127.0.0.1 at the port (0 picks a free one) and starts answering.
     *
     * @return the bound port
     */
    public synchronized int start(int port, Path seedFile) throws IOException {
        return start(port, readSeed(seedFile));
    }

    /** The seed file with the seed-AREA.json files beside it, as one JSON object. */
    public static JsonObject readSeed(Path seedFile) throws IOException {
        return Store.read(seedFile);
    }

    /** Binds 127.0.0.1 at the port (0 picks a free one) and answers from this seed; returns the bound port. */
    public synchronized int start(int port, JsonObject seed) throws IOException {
        if (http != null) {
            throw new IllegalStateException("already started");
        }
        store = new Store(seed);
        routes.clear();
        new AccountApi(store).install(this);
        new HomeApi(store).install(this);
        new CockpitApi(store).install(this);
        new PersonalApi(store).install(this);
        new SignApi(store).install(this);
        new FlowApi(store).install(this);
        new TenderApi(store).install(this);
        new CispPunchApi(store).install(this);
        new OldTenderApi(store).install(this);
        new OldShellApi(store).install(this);
        new OfficeApi(store).install(this);
        new ImageApi(store).install(this);
        new CispApi(store).install(this);
        new WorkLogApi(store).install(this);
        new IncomeApi(store).install(this);
        new WebFrontEnd(store).install(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::exchange);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.start();
        return http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
            executor = null;
        }
    }

    /**
     * Adds an endpoint. key is the path under the host ("edm-user/my/ex"), or "HOST/PATH" where
     * two services share a path, or a bare host for a service that is one host ("qt.gtimg.cn").
     * needsToken: the call must carry a valid "Authorization: Bearer" token, else HTTP 401.
     * A key added again answers first; where its endpoint answers null (a call that is not its
     * own, e.g. another table of the same query), the endpoint added before it answers.
     */
    void route(String method, String key, boolean needsToken, Endpoint endpoint) {
        routes.put(method + " " + key, new Route(needsToken, endpoint, routes.get(method + " " + key)));
    }

    private void exchange(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = answer(exchange);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.gateway(500, "500", "服务器内部错误：" + e, null);
        }
        System.out.println("stand-in server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI()
                + " -> " + reply.status);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        reply.headers.forEach((name, value) -> exchange.getResponseHeaders().add(name, value));
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String full = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        int slash = full.indexOf('/');
        String host = slash < 0 ? full : full.substring(0, slash);
        String path = slash < 0 ? "" : full.substring(slash + 1);

        Route route = routes.get(method + " " + host + "/" + path);
        if (route == null) {
            route = routes.get(method + " " + path);
        }
        if (route == null) {
            route = routes.get(method + " " + host);
        }
        if (route == null) {
            return Reply.gateway(404, "404", "接口不存在：" + method + " " + full, null);
        }

        byte[] raw = exchange.getRequestBody().readAllBytes();
        exchange.setStreams(new ByteArrayInputStream(raw), null);
        Call call = new Call(method, host, path, readBody(exchange));
        call.bytes = raw;
        call.headers = exchange.getRequestHeaders();
        call.query = exchange.getRequestURI().getRawQuery();
        synchronized (store) {
            if (route.needsToken) {
                String authorization = exchange.getRequestHeaders().getFirst("Authorization");
                String token = authorization != null && authorization.startsWith("Bearer ")
                        ? authorization.substring("Bearer ".length()).trim() : null;
                call.user = store.userOfAccessToken(token);
                if (call.user == null) {
                    return Reply.unauthorized();
                }
            }
            Reply reply = route.endpoint.handle(call);
            // an endpoint answers null for a call that is not its own: the one registered before it answers
            while (reply == null && route.earlier != null) {
                route = route.earlier;
                reply = route.endpoint.handle(call);
            }
            return reply != null ? reply : Reply.gateway(404, "404", "接口不存在：" + method + " " + full, null);
        }
    }

    /**
     * The request's fields: a JSON object body as it is; a form body (application/x-www-form-urlencoded)
     * and the query string's parameters as text fields, each decoded once, as a servlet's getParameter.
     */
    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if ((type != null && type.startsWith("application/x-www-form-urlencoded")) || text.isEmpty()) {
            JsonObject fields = new JsonObject();
            addParameters(fields, exchange.getRequestURI().getRawQuery());
            addParameters(fields, text);
            return fields;
        }
        try {
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException notJson) {
            return new JsonObject();
        }
    }

    private static void addParameters(JsonObject fields, String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (!name.isEmpty()) {
                fields.addProperty(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Runs the server until killed: --port N (0 or absent: a free port) --seed FILE. */
    public static void main(String[] args) throws Exception {
        int port = 0;
        Path seed = Paths.get("stubs/server/seed.json");
        for (int i = 0; i + 1 < args.length; i += 2) {
            if ("--port".equals(args[i])) {
                port = Integer.parseInt(args[i + 1]);
            } else if ("--seed".equals(args[i])) {
                seed = Paths.get(args[i + 1]);
            } else {
                throw new IllegalArgumentException("unknown option " + args[i] + "; use --port N --seed FILE");
            }
        }
        StandInServer server = new StandInServer();
        int bound = server.start(port, seed);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("stand-in server listening on http://127.0.0.1:" + bound + " (seed " + seed + ")");
        new CountDownLatch(1).await();
    }
}
