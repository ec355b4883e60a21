/*
 * Stand-in for the app's backend server, used by the tests and the start command. It listens on
 * 127.0.0.1 at the ports the app's fixed URLs name (stubs/hosts points their host names here) and
 * answers from the seed (stubs/server/seed.json, or the file named by -Dstub.seed).
 */
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class StubServer {

    /** Ports named by the app's URLs: plain http, images, share, update. */
    static final int[] PORTS = {80, 8888, 5656, 9000};
    /** The home screen shows at most this many videos per plate or type row. */
    static final int HOME_ROW = 7;
    private static final String RUNNING = "stub.server.running";
    /** A test sets this JVM-wide property to a path prefix ("/" for all) to have those paths fail. */
    public static final String DOWN = "stub.server.down";
    private static final String JSON_TYPE = "application/json;charset=utf-8";

    /**
     * Every request served, as "METHOD path[?query]" followed by " body" when there is one. One list
     * per JVM, kept in the system properties, since each test sandbox loads this class anew; a test
     * can read it while the server adds to it.
     */
    @SuppressWarnings("unchecked")
    public static final List<String> requests = (List<String>) System.getProperties().computeIfAbsent(
            "stub.server.requests", k -> new CopyOnWriteArrayList<String>());

    static JSONObject seed;
    static Map<String, StubFiles.Reply> files;
    private static boolean started;

    private StubServer() {
    }

    /** Loads the seed and listens on every port; a second call does nothing. */
    public static synchronized void start() {
        if (started) {
            return;
        }
        try {
            String path = System.getProperty("stub.seed", "stubs/server/seed.json");
            String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
            seed = JSON.parseObject(text, Feature.OrderedField);
            files = StubFiles.build(seed);
        } catch (IOException e) {
            throw new IllegalStateException("cannot load the seed", e);
        }
        ExecutorService pool = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        });
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        };
        for (int port : PORTS) {
            HttpServer server;
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (BindException e) {
                if (Boolean.getBoolean(RUNNING)) {
                    continue; // bound by an earlier start in this JVM (another class loader)
                }
                throw new IllegalStateException("port " + port + " is in use", e);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", handler);
            server.setExecutor(pool);
            server.start();
        }
        System.setProperty(RUNNING, "true");
        started = true;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stub server listening on 127.0.0.1 ports 80, 8888, 5656, 9000");
        Thread.currentThread().join();
    }

    /** One answer per path. */
    static synchronized StubFiles.Reply route(String path, byte[] body) {
        if (path.startsWith(System.getProperty(DOWN, "\0"))) {
            return new StubFiles.Reply(503, "text/plain", "unavailable".getBytes(StandardCharsets.UTF_8));
        }
        StubAccounts.keep(body);
        if (path.startsWith("/api/vippage/")) {
            return StubAccounts.vippage(path.substring("/api/vippage/".length()));
        }
        if (path.startsWith("/api/lives/")) {
            return StubShorts.lives(path.substring("/api/lives/".length()));
        }
        if (path.endsWith("/login")) {
            return StubAccounts.login(body);
        }
        switch (path) {
            case "/conwfen/spconf4":
                return json(200, spconf());
            case "/conwfen/homepage":
                return json(200, homepage());
            case "/api/userinfo":
                return StubAccounts.userinfo(body);
            case "/api/updategold":
                return StubAccounts.updategold(body);
            case "/api/expire":
                return StubAccounts.expire(body);
            case "/api/pay":
                return StubAccounts.pay(body);
            case "/api/orderquery":
                return StubAccounts.orderquery(body);
            case "/api/resetByNick":
                return StubAccounts.resetByNick(body);
            case "/api/sharecount":
                return StubAccounts.sharecount(body);
            case "/api/updatevm":
                return StubPlayer.updatevm(body);
            case "/api/addwh":
                return StubPlayer.addwh(body);
            case "/api/collects":
                return StubPlayer.collects(body);
            case "/api/addcollect":
                return StubPlayer.addcollect(body);
            case "/api/errors":
                return StubPlayer.errors();
            case "/api/addcorrection":
                return StubPlayer.addcorrection(body);
            case "/api/shortvideos":
                return StubShorts.shortvideos(body);
            case "/api/shortvideosforlabel":
                return StubShorts.forLabel(body);
            case "/api/myshortcollects":
                return StubShorts.myCollects(body);
            case "/api/shortcollect":
                return StubShorts.collect(body);
            case "/api/liveapp":
                return StubShorts.liveapp();
            default:
                StubFiles.Reply file = files.get(path);
                return file != null ? file : notFound();
        }
    }

    static JSONObject spconf() {
        JSONObject reply = new JSONObject(true);
        reply.put("code", 200);
        reply.put("data", seed.getJSONObject("config"));
        return reply;
    }

    /** Free videos: hot ones, then per plate and per "plate_vtid", in seed order. */
    static JSONObject homepage() {
        JSONArray hot = new JSONArray();
        JSONObject types = new JSONObject(true);
        JSONObject childTypes = new JSONObject(true);
        JSONArray videos = seed.getJSONArray("videos");
        for (int i = 0; i < videos.size(); i++) {
            JSONObject v = videos.getJSONObject(i);
            if (v.getIntValue("gold") != 0) {
                continue;
            }
            long id = v.getLongValue("videoid");
            if (v.getBooleanValue("hot")) {
                hot.add(id);
            }
            String plate = String.valueOf(v.getLongValue("plateid"));
            addToRow(types, plate, id);
            addToRow(childTypes, plate + "_" + v.getLongValue("vtid"), id);
        }
        JSONObject reply = new JSONObject(true);
        reply.put("hotList", hot);
        reply.put("typeList", types);
        reply.put("childTypeList", childTypes);
        return reply;
    }

    private static void addToRow(JSONObject rows, String key, long id) {
        JSONArray row = rows.getJSONArray(key);
        if (row == null) {
            row = new JSONArray();
            rows.put(key, row);
        }
        if (row.size() < HOME_ROW) {
            row.add(id);
        }
    }

    static StubFiles.Reply json(int code, Object value) {
        return new StubFiles.Reply(code, JSON_TYPE, JSON.toJSONString(value).getBytes(StandardCharsets.UTF_8));
    }

    static StubFiles.Reply notFound() {
        return json(404, error(404, "not found"));
    }

    static JSONObject error(int code, String msg) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            byte[] body = readAll(exchange.getRequestBody());
            String entry = method + " " + path + (query != null ? "?" + query : "");
            StubFiles.Reply reply;
            try {
                reply = route(path, body);
            } catch (RuntimeException e) {
                reply = json(500, error(500, "server error"));
            }
            requests.add(body.length > 0 ? entry + " " + new String(body, StandardCharsets.UTF_8) : entry);
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
            if (reply.body.length > 0) {
                OutputStream out = exchange.getResponseBody();
                out.write(reply.body);
                out.close();
            }
        } finally {
            exchange.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
