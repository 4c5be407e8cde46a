// Backend replacement for tests and the start example: the in-memory data of the server, seeded from
// park-data.json (each top-level array is one kind of record), plus login sessions and SMS codes.
package com.solnevex.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class Store {

    public static final String DATA_RESOURCE = "/park-data.json";

    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, JSONObject> objects = new HashMap<>();
    private final Map<String, Long> lastIds = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Sms> smsCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Random random = new Random();

    /** Reads park-data.json from the class path. */
    public static Store load() {
        try (InputStream in = Store.class.getResourceAsStream(DATA_RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException(DATA_RESOURCE + " is not on the class path");
            }
            return load(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA_RESOURCE, e);
        }
    }

    public static Store load(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        Store store = new Store();
        JSONObject root = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8), Feature.OrderedField);
        for (Map.Entry<String, Object> e : root.entrySet()) {
            if (e.getValue() instanceof JSONArray) {
                List<JSONObject> list = store.list(e.getKey());
                for (Object o : (JSONArray) e.getValue()) {
                    list.add((JSONObject) o);
                }
            } else if (e.getValue() instanceof JSONObject) {
                store.objects.put(e.getKey(), (JSONObject) e.getValue());
            }
        }
        return store;
    }

    // ---- records ------------------------------------------------------------------------------

    /** The live records under a top-level key of the data file (empty and kept if absent). */
    public synchronized List<JSONObject> list(String key) {
        List<JSONObject> list = tables.get(key);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            tables.put(key, list);
        }
        return list;
    }

    /** A top-level object of the data file (settings rather than records); empty if absent. */
    public synchronized JSONObject object(String key) {
        JSONObject o = objects.get(key);
        if (o == null) {
            o = new JSONObject(true);
            objects.put(key, o);
        }
        return o;
    }

    /** The first record whose field, as text, equals value; or null. */
    public synchronized JSONObject find(String key, String field, Object value) {
        if (value == null) {
            return null;
        }
        for (JSONObject r : list(key)) {
            if (String.valueOf(value).equals(r.getString(field))) {
                return r;
            }
        }
        return null;
    }

    /** Like find, but a missing record is a business error with that message. */
    public synchronized JSONObject require(String key, String field, Object value, String message) {
        JSONObject r = find(key, field, value);
        if (r == null) {
            throw ApiError.fail(message);
        }
        return r;
    }

    /** Every record whose field, as text, equals value. */
    public synchronized List<JSONObject> where(String key, String field, Object value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : list(key)) {
            if (String.valueOf(value).equals(r.getString(field))) {
                out.add(r);
            }
        }
        return out;
    }

    /** Adds a record, giving it the next id in idField when it has none; returns the record. */
    public synchronized JSONObject add(String key, String idField, JSONObject record) {
        if (idField != null && (record.getString(idField) == null || record.getString(idField).isEmpty())) {
            record.put(idField, nextId(key, idField));
        }
        list(key).add(record);
        return record;
    }

    public synchronized boolean remove(String key, JSONObject record) {
        return list(key).remove(record);
    }

    /** One more than the highest numeric id so far under key (never reused after a removal). */
    public synchronized String nextId(String key, String idField) {
        long max = lastIds.containsKey(key) ? lastIds.get(key) : 0;
        for (JSONObject r : list(key)) {
            try {
                max = Math.max(max, Long.parseLong(r.getString(idField)));
            } catch (NumberFormatException | NullPointerException e) {
                // a non-numeric id takes no part in numbering
            }
        }
        lastIds.put(key, max + 1);
        return String.valueOf(max + 1);
    }

    // ---- sessions -----------------------------------------------------------------------------

    /** A login session: a user's, or (userId null) a WeChat login still waiting to bind a phone. */
    public static final class Session {
        public final String token;
        public final String userId;
        public final String openId;

        Session(String token, String userId, String openId) {
            this.token = token;
            this.userId = userId;
            this.openId = openId;
        }
    }

    /** Issues an access token for the user. */
    public synchronized String login(String userId, String openId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(token, userId, openId));
        return token;
    }

    public synchronized Session session(String token) {
        return sessions.get(token);
    }

    public synchronized void logout(String token) {
        sessions.remove(token);
    }

    // ---- SMS codes ----------------------------------------------------------------------------

    private static final class Sms {
        final String code;
        final long time;

        Sms(String code, long time) {
            this.code = code;
            this.time = time;
        }
    }

    /**
     * Makes a 6-digit code for the phone and purpose. A second request within 60 s answers business
     * code 81029 (the code sent before is still valid).
     */
    public synchronized String sendSms(String phone, String type) {
        String key = phone + "|" + type;
        Sms old = smsCodes.get(key);
        long now = System.currentTimeMillis();
        if (old != null && now - old.time < 60_000L) {
            throw ApiError.code(81029, "验证码已发送,请稍后再试");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(key, new Sms(code, now));
        lastSms.put(phone, code);
        return code;
    }

    /** Checks and uses up the code (valid 10 minutes); a wrong or expired code is a business error. */
    public synchronized void useSms(String phone, String type, String code) {
        Sms sms = smsCodes.get(phone + "|" + type);
        if (sms == null || code == null || !sms.code.equals(code.trim())) {
            throw ApiError.fail("验证码错误");
        }
        if (System.currentTimeMillis() - sms.time > 600_000L) {
            throw ApiError.fail("验证码已过期,请重新获取");
        }
        smsCodes.remove(phone + "|" + type);
    }

    /** For tests: the last code made for the phone (any purpose), or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    // ---- helpers for handlers -----------------------------------------------------------------

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when value is empty (no filter) or equals the record's field as text. */
    public static boolean eq(JSONObject r, String field, String value) {
        return value == null || value.isEmpty() || value.equals(r.getString(field));
    }

    /** True when the array holds the value (compared as text). */
    public static boolean contains(JSONArray array, Object value) {
        if (array == null || value == null) {
            return false;
        }
        for (Object o : array) {
            if (String.valueOf(value).equals(String.valueOf(o))) {
                return true;
            }
        }
        return false;
    }

    /** True when text is empty or appears in any of the fields. */
    public static boolean like(JSONObject r, String text, String... fields) {
        if (text == null || text.trim().isEmpty()) {
            return true;
        }
        for (String f : fields) {
            String v = r.getString(f);
            if (v != null && v.contains(text.trim())) {
                return true;
            }
        }
        return false;
    }

    /** A copy sorted by the field's text, newest/highest first (dates as yyyy-MM-dd... sort right). */
    public static List<JSONObject> sortDesc(List<JSONObject> list, final String field) {
        List<JSONObject> out = new ArrayList<>(list);
        Collections.sort(out, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                String x = a.getString(field) == null ? "" : a.getString(field);
                String y = b.getString(field) == null ? "" : b.getString(field);
                return y.compareTo(x);
            }
        });
        return out;
    }

    /** A shallow copy without the given keys (e.g. to answer a record without internal fields). */
    public static JSONObject without(JSONObject r, String... keys) {
        JSONObject out = new JSONObject(true);
        out.putAll(r);
        for (String k : keys) {
            out.remove(k);
        }
        return out;
    }
}
