// Backend replacement for tests and the start example: property patrol (pms_patrol) — the user's patrol
// tasks, starting a patrol, checking in at its points, aborting it, the user's records, and the patrol
// devices and locations. Registered by WorkApi.
package com.solnevex.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PatrolApi implements Api {

    /** Record status: 1 running, 2 done in time, 4 done late, 9 aborted. */
    private static final int RUNNING = 1;
    private static final int DONE = 2;
    private static final int DONE_LATE = 4;
    private static final int ABORTED = 9;

    @Override
    public void register(ParkServer s) {
        s.get("/api/pms_patrol/GetTasks", PatrolApi::tasks);
        s.get("/api/pms_patrol/GetTaskDetail", PatrolApi::taskDetail);
        s.post("/api/pms_patrol/StartPatrol", PatrolApi::start);
        s.get("/api/pms_patrol/GetPatrolDetail", PatrolApi::patrolDetail);
        s.post("/api/pms_patrol/AppendPatrol", PatrolApi::append);
        s.post("/api/pms_patrol/PatrolAbort", PatrolApi::abort);
        s.get("/api/pms_patrol/GetMyPatrols", PatrolApi::myPatrols);
        s.get("/api/pms_patrol/GetDevices", PatrolApi::devices);
        s.post("/api/pms_patrol/AppendDevice", PatrolApi::appendDevice);
        s.post("/api/pms_patrol/UpdateDevice", PatrolApi::updateDevice);
        s.get("/api/pms_patrol/GetLocationTree", PatrolApi::locationTree);
        s.post("/api/pms_patrol/AppendLocation", PatrolApi::appendLocation);
    }

    // ---- tasks and records --------------------------------------------------------------------

    /**
     * GETTASKS {page, page_size, status, patrol}: the park's tasks of that status; patrol=true keeps
     * those the user patrols. record_id is the user's running record of the task, else "0".
     */
    private static Object tasks(Request r) {
        String status = r.param("status");
        boolean mine = "true".equals(r.param("patrol"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : r.store().where("patrolTasks", "park_id", r.parkId())) {
            if (!Store.eq(t, "status", status) || (mine && !Store.contains(t.getJSONArray("user_ids"), r.userId()))) {
                continue;
            }
            out.add(taskView(r, t, false));
        }
        return Page.of(r).items(out);
    }

    /** GETTASKDETAIL {task_id}: the task with its points (maps) and time ranges. */
    private static Object taskDetail(Request r) {
        JSONObject t = r.store().require("patrolTasks", "task_id", r.require("task_id"), "巡更任务不存在");
        return taskView(r, t, true);
    }

    /**
     * STARTPATROL {park_id, task_id, line_id, user_id, user_name}: a running record of the task for
     * the user. A user with a patrol still running gets business code 9997 with that record.
     */
    private static Object start(Request r) {
        JSONObject t = r.store().require("patrolTasks", "task_id", r.require("task_id"), "巡更任务不存在");
        if (t.getIntValue("status") != 1) {
            throw ApiError.fail("巡更任务已停用");
        }
        JSONObject running = running(r.store(), r.userId());
        if (running != null) {
            return failWith(9997, "您已经有一个巡更任务在进行中", recordView(r.store(), running, false));
        }
        JSONObject line = line(r.store(), t);
        String now = Store.now();
        JSONObject rec = new JSONObject(true);
        rec.put("park_id", t.getString("park_id"));
        rec.put("task_id", t.getString("task_id"));
        rec.put("line_id", t.getString("line_id"));
        rec.put("line_name", line.getString("line_name"));
        rec.put("user_id", r.userId());
        rec.put("user_name", r.user().getString("user_name"));
        rec.put("patrol_date", now.substring(0, 10));
        rec.put("start_time", now);
        rec.put("end_time", "");
        rec.put("patrol_duration", 0);
        rec.put("status", RUNNING);
        rec.put("abort_reason", "");
        rec.put("details", new JSONArray());
        r.store().add("patrolRecords", "record_id", rec);
        return recordView(r.store(), rec, false);
    }

    /** GETPATROLDETAIL {record_id, full_location}: the record with its task, points and check-ins. */
    private static Object patrolDetail(Request r) {
        JSONObject rec = r.store().require("patrolRecords", "record_id", r.require("record_id"), "巡更记录不存在");
        return recordView(r.store(), rec, true);
    }

    /**
     * APPENDPATROL {record_id, device_id, line_id, location_id, location_name, battery, rssi}: checks in
     * at a point of the running record with the device bound there. The last point ends the record.
     */
    private static Object append(Request r) {
        Store st = r.store();
        JSONObject rec = st.require("patrolRecords", "record_id", r.require("record_id"), "巡更记录不存在");
        if (!r.userId().equals(rec.getString("user_id"))) {
            throw ApiError.fail("不是您的巡更任务");
        }
        if (rec.getIntValue("status") != RUNNING) {
            throw ApiError.fail("巡更任务已结束");
        }
        String locationId = r.require("location_id");
        JSONObject line = st.require("patrolLines", "line_id", rec.getString("line_id"), "巡更路线不存在");
        if (!Store.contains(line.getJSONArray("location_ids"), locationId)) {
            throw ApiError.fail("该地点不属于当前路线");
        }
        JSONObject device = st.find("patrolDevices", "device_id", r.param("device_id"));
        if (device == null || !locationId.equals(device.getString("location_id"))) {
            throw ApiError.fail("该地点未绑定此设备");
        }
        JSONArray details = rec.getJSONArray("details");
        for (Object o : details) {
            if (locationId.equals(((JSONObject) o).getString("location_id"))) {
                throw ApiError.fail("此地点已打卡");
            }
        }
        int battery = r.intParam("battery", 0);
        if (battery > 0) {
            device.put("device_battery", battery);
        }
        JSONObject location = st.find("patrolLocations", "location_id", locationId);
        String now = Store.now();
        JSONObject d = new JSONObject(true);
        d.put("location_id", locationId);
        d.put("location_name", location == null ? r.param("location_name") : location.getString("location_name"));
        d.put("line_id", rec.getString("line_id"));
        d.put("device_id", device.getString("device_id"));
        d.put("device_name", device.getString("device_name"));
        d.put("battery", battery);
        d.put("rssi", r.intParam("rssi", 0));
        d.put("patrol_time", now);
        details.add(d);
        if (details.size() >= line.getJSONArray("location_ids").size()) {
            JSONObject task = st.find("patrolTasks", "task_id", rec.getString("task_id"));
            double minutes = minutesBetween(rec.getString("start_time"), now);
            double allowed = task == null ? Double.MAX_VALUE : task.getDoubleValue("time_period") * 60;
            rec.put("status", minutes <= allowed ? DONE : DONE_LATE);
            rec.put("end_time", now);
            rec.put("patrol_duration", minutes);
        }
        return null;
    }

    /** PATROLABORT {record_id, abort_reason}: ends the user's running record as aborted. */
    private static Object abort(Request r) {
        JSONObject rec = r.store().require("patrolRecords", "record_id", r.require("record_id"), "巡更记录不存在");
        if (!r.userId().equals(rec.getString("user_id"))) {
            throw ApiError.fail("不是您的巡更任务");
        }
        if (rec.getIntValue("status") != RUNNING) {
            throw ApiError.fail("巡更任务已结束");
        }
        String now = Store.now();
        rec.put("status", ABORTED);
        rec.put("abort_reason", r.require("abort_reason"));
        rec.put("end_time", now);
        rec.put("patrol_duration", minutesBetween(rec.getString("start_time"), now));
        return null;
    }

    /** GETMYPATROLS {page, page_size}: the user's records, newest first. */
    private static Object myPatrols(Request r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject rec : Store.sortDesc(r.store().where("patrolRecords", "user_id", r.userId()), "start_time")) {
            out.add(recordView(r.store(), rec, false));
        }
        return Page.of(r).items(out);
    }

    // ---- devices and locations ----------------------------------------------------------------

    /**
     * GETDEVICES {page, page_size, device_name, battery}: the park's devices; a name part filters, a
     * battery above 0 keeps devices at or below that charge.
     */
    private static Object devices(Request r) {
        int battery = r.intParam("battery", 0);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject d : r.store().where("patrolDevices", "park_id", r.parkId())) {
            if (!Store.like(d, r.param("device_name"), "device_name")
                    || (battery > 0 && d.getIntValue("device_battery") > battery)) {
                continue;
            }
            out.add(deviceView(r.store(), d));
        }
        return Page.of(r).items(out);
    }

    /** APPENDDEVICE {location_id, device_name, device_sn, device_battery, park_id, device_type}. */
    private static Object appendDevice(Request r) {
        Store st = r.store();
        String parkId = r.parkId();
        JSONObject location = st.require("patrolLocations", "location_id", r.require("location_id"), "请选择设备地址");
        String sn = r.require("device_sn");
        for (JSONObject d : st.where("patrolDevices", "park_id", parkId)) {
            if (sn.equals(d.getString("device_sn"))) {
                throw ApiError.fail("该设备已添加");
            }
        }
        if (deviceAt(st, location.getString("location_id")) != null) {
            throw ApiError.fail("该地点已绑定设备");
        }
        JSONObject d = new JSONObject(true);
        d.put("device_name", r.require("device_name"));
        d.put("device_sn", sn);
        d.put("device_battery", r.intParam("device_battery", 0));
        d.put("device_type", r.intParam("device_type", 1));
        d.put("location_id", location.getString("location_id"));
        d.put("park_id", parkId);
        st.add("patrolDevices", "device_id", d);
        return deviceView(st, d);
    }

    /** UPDATEDEVICE {device_id, location_id, replace, park_id}: moves the device to another point. */
    private static Object updateDevice(Request r) {
        Store st = r.store();
        JSONObject d = st.require("patrolDevices", "device_id", r.require("device_id"), "设备不存在");
        JSONObject location = st.require("patrolLocations", "location_id", r.require("location_id"), "请选择设备地址");
        JSONObject other = deviceAt(st, location.getString("location_id"));
        if (other != null && other != d) {
            if (!"true".equals(r.param("replace"))) {
                throw ApiError.fail("该地点已绑定设备");
            }
            other.put("location_id", "");
        }
        d.put("location_id", location.getString("location_id"));
        return deviceView(st, d);
    }

    /**
     * GETLOCATIONTREE {with_device}: the park's areas (CompanyMode) with their points as children;
     * with_device=true puts the bound device's id in a point's value.
     */
    private static Object locationTree(Request r) {
        Store st = r.store();
        boolean withDevice = "true".equals(r.param("with_device"));
        List<JSONObject> all = st.where("patrolLocations", "park_id", r.parkId());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject area : all) {
            if (!isTop(area)) {
                continue;
            }
            JSONObject node = locationNode(area, "", "1");
            JSONArray children = new JSONArray();
            for (JSONObject p : all) {
                if (area.getString("location_id").equals(p.getString("parent_id"))) {
                    JSONObject device = withDevice ? deviceAt(st, p.getString("location_id")) : null;
                    children.add(locationNode(p, device == null ? "" : device.getString("device_id"), "2"));
                }
            }
            node.put("hasChildren", !children.isEmpty());
            node.put("children", children);
            out.add(node);
        }
        return out;
    }

    /** APPENDLOCATION {parent_id, location_name, remark, park_id}: an area (no parent) or a point in one. */
    private static Object appendLocation(Request r) {
        Store st = r.store();
        String parkId = r.parkId();
        String name = r.param("location_name", "").trim();
        if (name.isEmpty()) {
            throw ApiError.fail("您还没输入地点名称哦！");
        }
        String parent = r.param("parent_id", "");
        if (!parent.isEmpty() && !"0".equals(parent)) {
            JSONObject p = st.require("patrolLocations", "location_id", parent, "上级地点不存在");
            if (!isTop(p)) {
                throw ApiError.fail("只能在区域下新增地点");
            }
        } else {
            parent = "0";
        }
        for (JSONObject l : st.where("patrolLocations", "park_id", parkId)) {
            if (parent.equals(l.getString("parent_id")) && name.equals(l.getString("location_name"))) {
                throw ApiError.fail("地点名称已存在");
            }
        }
        JSONObject l = new JSONObject(true);
        l.put("parent_id", parent);
        l.put("location_name", name);
        l.put("remark", r.param("remark", ""));
        l.put("park_id", parkId);
        l.put("created_time", Store.now());
        st.add("patrolLocations", "location_id", l);
        return l;
    }

    // ---- views ----------------------------------------------------------------------------------

    private static JSONObject taskView(Request r, JSONObject t, boolean withPoints) {
        Store st = r.store();
        JSONObject line = line(st, t);
        JSONObject v = Store.without(t, "user_ids");
        v.put("line_name", line.getString("line_name"));
        v.put("line_type", line.getIntValue("line_type"));
        JSONObject running = running(st, r.userId());
        v.put("record_id", running != null && t.getString("task_id").equals(running.getString("task_id"))
                ? running.getString("record_id") : "0");
        if (withPoints) {
            v.put("maps", points(st, line));
        }
        return v;
    }

    private static JSONObject recordView(Store st, JSONObject rec, boolean full) {
        JSONObject v = new JSONObject(true);
        v.putAll(rec);
        JSONObject task = st.find("patrolTasks", "task_id", rec.getString("task_id"));
        JSONObject line = st.find("patrolLines", "line_id", rec.getString("line_id"));
        v.put("line_type", line == null ? 0 : line.getIntValue("line_type"));
        if (task != null) {
            v.put("time_ranges", ranges(task));
            v.put("ranges", task.getJSONArray("ranges"));
            if (full) {
                JSONObject t = Store.without(task, "user_ids");
                t.put("line_name", line == null ? "" : line.getString("line_name"));
                t.put("line_type", v.getIntValue("line_type"));
                v.put("task", t);
            }
        }
        if (full && line != null) {
            v.put("maps", points(st, line));
        }
        return v;
    }

    /** The points of a line in its order, with the device bound at each. */
    private static JSONArray points(Store st, JSONObject line) {
        JSONArray out = new JSONArray();
        JSONArray ids = line.getJSONArray("location_ids");
        if (ids == null) {
            return out;
        }
        for (Object id : ids) {
            JSONObject l = st.find("patrolLocations", "location_id", id);
            if (l == null) {
                continue;
            }
            JSONObject p = new JSONObject(true);
            p.put("location_id", l.getString("location_id"));
            p.put("location_name", l.getString("location_name"));
            p.put("line_id", line.getString("line_id"));
            JSONObject d = deviceAt(st, l.getString("location_id"));
            p.put("device_id", d == null ? "" : d.getString("device_id"));
            p.put("device_name", d == null ? "" : d.getString("device_name"));
            p.put("device_sn", d == null ? "" : d.getString("device_sn"));
            p.put("battery", d == null ? 0 : d.getIntValue("device_battery"));
            out.add(p);
        }
        return out;
    }

    private static JSONObject deviceView(Store st, JSONObject d) {
        JSONObject v = new JSONObject(true);
        v.putAll(d);
        JSONObject l = st.find("patrolLocations", "location_id", d.getString("location_id"));
        v.put("location_name", l == null ? "" : l.getString("location_name"));
        v.put("device_power", d.getIntValue("device_battery") + "%");
        return v;
    }

    private static JSONObject locationNode(JSONObject l, String value, String level) {
        JSONObject n = new JSONObject(true);
        n.put("id", l.getString("location_id"));
        n.put("parentId", l.getString("parent_id"));
        n.put("text", l.getString("location_name"));
        n.put("value", value);
        n.put("level", level);
        n.put("extend1", l.getString("remark"));
        return n;
    }

    // ---- helpers --------------------------------------------------------------------------------

    private static JSONObject line(Store st, JSONObject task) {
        return st.require("patrolLines", "line_id", task.getString("line_id"), "巡更路线不存在");
    }

    private static JSONObject running(Store st, String userId) {
        for (JSONObject rec : st.where("patrolRecords", "user_id", userId)) {
            if (rec.getIntValue("status") == RUNNING) {
                return rec;
            }
        }
        return null;
    }

    private static JSONObject deviceAt(Store st, String locationId) {
        return locationId == null || locationId.isEmpty() ? null : st.find("patrolDevices", "location_id", locationId);
    }

    private static boolean isTop(JSONObject l) {
        String p = l.getString("parent_id");
        return p == null || p.isEmpty() || "0".equals(p);
    }

    private static String ranges(JSONObject task) {
        StringBuilder b = new StringBuilder();
        JSONArray ranges = task.getJSONArray("ranges");
        if (ranges != null) {
            for (Object o : ranges) {
                if (b.length() > 0) {
                    b.append(" , ");
                }
                b.append(((JSONObject) o).getString("value"));
            }
        }
        return b.toString();
    }

    private static double minutesBetween(String from, String to) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return (f.parse(to).getTime() - f.parse(from).getTime()) / 60000.0;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** The envelope of a business error that carries data (HTTP 200, like the other answers). */
    static Reply failWith(int code, String message, Object data) {
        JSONObject env = new JSONObject(true);
        env.put("code", code);
        env.put("message", message);
        env.put("data", data);
        env.put("success", false);
        String text = JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect,
                SerializerFeature.WriteMapNullValue);
        return Reply.raw("application/json;charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }
}
