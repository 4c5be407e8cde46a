// Backend replacement for tests and the start example: one call as a handler sees it (query, form,
// JSON body, multipart parts, headers, the logged-in user and the park id).
package com.solnevex.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Request {

    private final ParkServer server;
    private final String method;
    private final String rawPath;
    private final Map<String, List<String>> headers;
    private final Map<String, String> query = new LinkedHashMap<>();
    private final Map<String, String> form = new LinkedHashMap<>();
    private final List<Part> parts = new ArrayList<>();
    private JSONObject body = new JSONObject(true);
    private JSONArray bodyArray;
    private String bodyText = "";
    private byte[] bodyBytes = new byte[0];
    /** Set by the router: the "/<parkId>" the gateway form appends, the rest below a "/*" route. */
    String pathParkId;
    String rest;
    /** Set by the token check when the call carries a valid user token. */
    JSONObject user;

    private Request(ParkServer server, HttpExchange ex) {
        this.server = server;
        this.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        this.rawPath = ex.getRequestURI().getPath();
        this.headers = ex.getRequestHeaders();
    }

    static Request read(ParkServer server, HttpExchange ex) throws IOException {
        Request req = new Request(server, ex);
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), req.query);
        byte[] bytes = readAll(ex.getRequestBody());
        req.bodyBytes = bytes;
        String type = req.header("Content-Type");
        type = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (type.startsWith("multipart/")) {
            req.parts.addAll(Part.parse(bytes, ex.getRequestHeaders().getFirst("Content-Type")));
            for (Part part : req.parts) {
                if (part.filename == null) {
                    req.form.put(part.name, part.text());
                }
            }
        } else if (bytes.length > 0) {
            req.bodyText = new String(bytes, StandardCharsets.UTF_8);
            String trimmed = req.bodyText.trim();
            try {
                if (type.contains("x-www-form-urlencoded")) {
                    parseUrlEncoded(req.bodyText, req.form);
                } else if (trimmed.startsWith("{")) {
                    req.body = JSON.parseObject(trimmed, Feature.OrderedField);
                } else if (trimmed.startsWith("[")) {
                    req.bodyArray = JSON.parseArray(trimmed);
                } else if (type.isEmpty() && trimmed.contains("=")) {
                    parseUrlEncoded(req.bodyText, req.form);
                }
            } catch (RuntimeException e) {
                // not JSON or form text (e.g. a raw upload): only bodyBytes() holds it
            }
        }
        return req;
    }

    // ---- what was sent ------------------------------------------------------------------------

    public String method() {
        return method;
    }

    /** The path as sent (with any "/<parkId>" suffix). */
    public String rawPath() {
        return rawPath;
    }

    /** For a route registered as "/x/*": what follows "/x/". */
    public String rest() {
        return rest;
    }

    public String query(String name) {
        return query.get(name);
    }

    public String form(String name) {
        return form.get(name);
    }

    /** The JSON object body (never null; empty when the body was not a JSON object). */
    public JSONObject body() {
        return body;
    }

    /** The body when it was a JSON array, else null. */
    public JSONArray bodyArray() {
        return bodyArray;
    }

    public String bodyText() {
        return bodyText;
    }

    /** The body as sent (e.g. a raw upload). */
    public byte[] bodyBytes() {
        return bodyBytes;
    }

    public List<Part> parts() {
        return Collections.unmodifiableList(parts);
    }

    /** The first multipart part of that name (files and fields), or null. */
    public Part part(String name) {
        for (Part p : parts) {
            if (name.equals(p.name)) {
                return p;
            }
        }
        return null;
    }

    public String header(String name) {
        List<String> values = headers.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /**
     * A parameter wherever the app put it: query string, form field, or JSON body key (as text).
     * Null when absent.
     */
    public String param(String name) {
        String v = query.get(name);
        if (v == null) {
            v = form.get(name);
        }
        if (v == null && body.containsKey(name)) {
            v = body.getString(name);
        }
        return v;
    }

    public String param(String name, String def) {
        String v = param(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        String v = param(name);
        try {
            return v == null || v.trim().isEmpty() ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A non-empty parameter, or a business error toasted by the app. */
    public String require(String name) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) {
            throw ApiError.fail("缺少参数: " + name);
        }
        return v.trim();
    }

    // ---- who and where ------------------------------------------------------------------------

    /** The access token of "Authorization: bearer <token>" (the scheme is optional), or null. */
    public String token() {
        String auth = header("Authorization");
        if (auth == null || auth.trim().isEmpty()) {
            return null;
        }
        String t = auth.trim();
        int space = t.indexOf(' ');
        if (space > 0) {
            t = t.substring(space + 1).trim();
        }
        return t.isEmpty() || "null".equals(t) ? null : t;
    }

    /** The session of the token (also a WeChat login still waiting for its phone), or null. */
    public Store.Session session() {
        String t = token();
        return t == null ? null : server.store().session(t);
    }

    /** The logged-in user's record (live, in the store), or null on a public route without token. */
    public JSONObject user() {
        return user;
    }

    public String userId() {
        return user == null ? null : user.getString("user_id");
    }

    /**
     * The park the call is about: the gateway's "/<parkId>" path suffix, else a parkId/park_id
     * parameter, else the user's current park.
     */
    public String parkId() {
        if (pathParkId != null && !pathParkId.isEmpty()) {
            return pathParkId;
        }
        String p = param("parkId");
        if (p == null || p.isEmpty()) {
            p = param("park_id");
        }
        if ((p == null || p.isEmpty()) && user != null) {
            p = user.getString("park_id");
        }
        return p;
    }

    public Store store() {
        return server.store();
    }

    public String baseUrl() {
        return server.baseUrl();
    }

    // ---- parsing ------------------------------------------------------------------------------

    private static void parseUrlEncoded(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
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
