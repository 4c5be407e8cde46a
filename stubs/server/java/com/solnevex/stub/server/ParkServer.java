// Backend replacement for tests and the start example: the HTTP server the app talks to in place of
// the real park, user-API and gateway hosts (all three point at this one server).
package com.solnevex.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs on 127.0.0.1 with a free port. Each module registers its endpoints through an {@link Api}
 * listed in {@link Apis}. Replies use the envelope the app reads:
 * {"code":0,"message":"...","data":...,"success":true}. Routes need a logged-in user unless they are
 * registered as public; a missing or unknown token answers HTTP 401.
 */
public class ParkServer {

    private static final boolean LOG = Boolean.getBoolean("parkserver.log");

    private final Store store;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final List<Route> prefixRoutes = new CopyOnWriteArrayList<>();
    private final Map<String, Handler> orderCounters = Collections.synchronizedMap(new LinkedHashMap<String, Handler>());
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private HttpServer http;
    private ExecutorService executor;

    /** A server over the store seeded from park-data.json, with every module of {@link Apis}. */
    public ParkServer() {
        this(Store.load());
    }

    public ParkServer(Store store) {
        this.store = store;
        for (Api api : Apis.all()) {
            api.register(this);
        }
    }

    public synchronized ParkServer start() throws IOException {
        if (http != null) {
            return this;
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "park-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:41234 (no trailing slash): the value for every host field of the app. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    /** Every call served so far, as "GET /api/park_user/GetUserModel" (path without the query). */
    public List<String> calls() {
        return calls;
    }

    // ---- registration -------------------------------------------------------------------------

    /** A GET that needs a logged-in user. A path ending in "/*" matches everything below it. */
    public void get(String path, Handler handler) {
        add("GET", path, handler, false);
    }

    public void post(String path, Handler handler) {
        add("POST", path, handler, false);
    }

    /** A GET open without a token (login, codes, version check...). */
    public void publicGet(String path, Handler handler) {
        add("GET", path, handler, true);
    }

    public void publicPost(String path, Handler handler) {
        add("POST", path, handler, true);
    }

    /**
     * The badge count of a home module (its CompanyMode value) for GET_GETORDERSCOUNT, e.g.
     * s.orderCount("work_order", r -> pending orders of r.userId()). The handler returns a number.
     */
    public void orderCount(String moduleValue, Handler counter) {
        orderCounters.put(moduleValue, counter);
    }

    Map<String, Handler> orderCounters() {
        return orderCounters;
    }

    private void add(String method, String path, Handler handler, boolean open) {
        String key = normalize(path);
        Route route = new Route(method, key, handler, open);
        if (key.endsWith("/*")) {
            route.path = key.substring(0, key.length() - 2);
            prefixRoutes.add(route);
        } else {
            routes.put(method + " " + key, route);
        }
    }

    /** Collapses double slashes, drops a trailing slash, lower-cases (the real hosts ignore case). */
    static String normalize(String path) {
        String p = path.replaceAll("/{2,}", "/");
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.toLowerCase(Locale.ROOT);
    }

    // ---- serving ------------------------------------------------------------------------------

    private void serve(HttpExchange ex) {
        try {
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String rawPath = ex.getRequestURI().getRawPath();
            String path = normalize(java.net.URLDecoder.decode(rawPath, "UTF-8"));
            calls.add(method + " " + ex.getRequestURI().getPath());
            Request req = Request.read(this, ex);
            Route route = match(method, path, req);
            if (route == null) {
                boolean other = match("GET".equals(method) ? "POST" : "GET", path, null) != null;
                send(ex, other ? 405 : 404, other ? 405 : 404,
                        (other ? "请求方式不支持: " : "接口不存在: ") + method + " " + rawPath, null);
                return;
            }
            synchronized (store) {
                authenticate(route, req);
                Object out = route.handler.handle(req);
                if (out instanceof Reply) {
                    Reply reply = (Reply) out;
                    if (reply.raw != null) {
                        sendRaw(ex, reply.status, reply.contentType, reply.raw);
                    } else {
                        send(ex, 200, 0, reply.message, reply.data);
                    }
                } else {
                    send(ex, 200, 0, "操作成功", out);
                }
            }
        } catch (ApiError e) {
            send(ex, e.status, e.code, e.getMessage(), null);
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, 500, "服务器内部错误: " + t, null);
        } finally {
            ex.close();
        }
    }

    private Route match(String method, String path, Request req) {
        Route route = routes.get(method + " " + path);
        if (route != null) {
            return route;
        }
        // The gateway's "G+pid" form: <path>/<parkId>.
        int cut = path.lastIndexOf('/');
        if (cut > 0) {
            route = routes.get(method + " " + path.substring(0, cut));
            if (route != null) {
                if (req != null) {
                    req.pathParkId = lastSegment(req);
                }
                return route;
            }
        }
        for (Route r : prefixRoutes) {
            if (r.method.equals(method) && path.startsWith(r.path + "/")) {
                if (req != null) {
                    req.rest = req.rawPath().substring(Math.min(req.rawPath().length(), r.path.length() + 1));
                }
                return r;
            }
        }
        return null;
    }

    private static String lastSegment(Request req) {
        String p = req.rawPath();
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.substring(p.lastIndexOf('/') + 1);
    }

    /** 401 for a missing or unknown token; 500 with 80008 for a token whose account is gone or disabled. */
    private void authenticate(Route route, Request req) {
        String token = req.token();
        Store.Session session = token == null ? null : store.session(token);
        if (session != null && session.userId != null) {
            JSONObject user = store.find("users", "user_id", session.userId);
            if (user == null || user.getIntValue("account_status") == 0) {
                if (!route.open) {
                    throw new ApiError(500, 80008, "错误的用户凭证,请重新登录");
                }
            } else {
                req.user = user;
            }
        }
        if (route.open) {
            return;
        }
        if (token == null) {
            throw ApiError.unauthorized("未登录,请先登录");
        }
        if (session == null || session.userId == null) {
            throw ApiError.unauthorized("身份验证失效,请重新登录");
        }
    }

    private void send(HttpExchange ex, int status, int code, String message, Object data) {
        JSONObject env = new JSONObject(true);
        env.put("code", code);
        env.put("message", message);
        env.put("data", data);
        env.put("success", code == 0 || code == 200);
        String text = JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect,
                SerializerFeature.WriteMapNullValue);
        if (LOG) {
            System.out.println("[park-server] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status + " " + text);
        }
        sendRaw(ex, status, "application/json;charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendRaw(HttpExchange ex, int status, String contentType, byte[] bytes) {
        try {
            ex.getResponseHeaders().set("Content-Type", contentType);
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(bytes);
                }
            }
        } catch (IOException e) {
            // The app gave up on the call (e.g. OkGo.cancelAll); nothing to answer.
        }
    }

    /** Paths registered so far (for the README and debugging). */
    public List<String> routes() {
        List<String> out = new ArrayList<>(routes.keySet());
        for (Route r : prefixRoutes) {
            out.add(r.method + " " + r.path + "/*");
        }
        Collections.sort(out);
        return out;
    }

    private static final class Route {
        final String method;
        String path;
        final Handler handler;
        final boolean open;

        Route(String method, String path, Handler handler, boolean open) {
            this.method = method;
            this.path = path;
            this.handler = handler;
            this.open = open;
        }
    }
}
