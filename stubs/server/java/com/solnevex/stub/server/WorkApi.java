// Backend replacement for tests and the start example: work orders (the user's process instances, the
// process tree, property repair orders), visit work orders, casual photos, the park dictionaries, the
// park's users and the privacy lookup log; patrols are in PatrolApi.
package com.solnevex.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class WorkApi implements Api {

    /** Process instance status: 0 in progress, 1 finished. */
    private static final int IN_PROGRESS = 0;
    /** Visit work order status: 0 in progress, 1 finished, 2 overdue (computed). */
    private static final int VISIT_DONE = 1;
    private static final int VISIT_OVERDUE = 2;
    /** Casual photo states: 0 to handle, 1 turned into a work order, 2 reviewed. */
    private static final int PHOTO_NEW = 0;
    private static final int PHOTO_REVIEWED = 2;

    @Override
    public void register(ParkServer s) {
        s.get("/api/wf_process_instance/GetProcessInstance", WorkApi::processInstances);
        s.get("/api/wf_process_mainifest/GetProcessTree", WorkApi::processTree);
        s.get("/api/pms_repairs/GetProcessInstance", WorkApi::repairs);
        s.orderCount("work_order", r -> mine(r, 2, IN_PROGRESS).size());
        s.orderCount("property_worksheet", r -> repairsOf(r, -1, IN_PROGRESS, "", "", "", "").size());

        s.post("/solnevex-system/api/visitWorkOrder/getVisitWorkOrderPage", WorkApi::visitPage);
        s.post("/solnevex-system/api/visitWorkOrder/getOrderModel", WorkApi::visitModel);
        s.post("/solnevex-system/api/visitWorkOrder/addOrder", WorkApi::visitAdd);
        s.post("/solnevex-system/api/visitWorkOrder/updateOrder", WorkApi::visitUpdate);
        s.post("/solnevex-system/api/visitWorkOrder/updateOrderStatus", WorkApi::visitDone);

        s.get("/api/CasualPicture/page", WorkApi::photoPage);
        s.get("/api/CasualPicture/get_casualpicturedetails", WorkApi::photoDetail);
        s.post("/api/CasualPicture/UpdateOpenStatus", WorkApi::photoOpen);
        s.post("/api/CasualPicture/approve", WorkApi::photoApprove);
        s.orderCount("casualpicture", r -> photos(r, PHOTO_NEW).size());

        s.get("/api/Dicts/GetValues", WorkApi::dictValues);
        s.get("/api/park_user/GetPageList", WorkApi::parkUsers);
        s.post("/solnevex-system/api/parkPrivacyinfoLookupLog/addParkPrivacyinfoLookupLog", WorkApi::privacyLog);

        new PatrolApi().register(s);
    }

    // ---- work orders --------------------------------------------------------------------------

    /**
     * GET_GETPROCESSINSTANCE {page, page_size, inst_type, status}: the user's instances of the park,
     * newest first. inst_type 1 started by the user, 2 waiting for the user, 3 handled by the user;
     * status -1 any.
     */
    private static Object processInstances(Request r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : mine(r, r.intParam("inst_type", 0), r.intParam("status", -1))) {
            out.add(instanceView(p));
        }
        return Page.of(r).items(out);
    }

    private static List<JSONObject> mine(Request r, int type, int status) {
        String me = r.userId();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : Store.sortDesc(r.store().where("processInstances", "park_id", r.parkId()), "created_time")) {
            boolean started = me.equals(p.getString("created_user_id"));
            boolean waiting = p.getIntValue("status") == IN_PROGRESS && Store.contains(p.getJSONArray("handler_ids"), me);
            boolean handled = Store.contains(p.getJSONArray("handled_ids"), me);
            boolean keep = type == 1 ? started : type == 2 ? waiting : type == 3 ? handled : started || waiting || handled;
            if (keep && (status < 0 || p.getIntValue("status") == status)) {
                out.add(p);
            }
        }
        return out;
    }

    /** GET_GETPROCESSTREE: the park's process groups with their processes as children (CompanyMode). */
    private static Object processTree(Request r) {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject p : r.store().list("processes")) {
            if (Store.contains(p.getJSONArray("parks"), r.parkId())) {
                all.add(p);
            }
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : all) {
            if (!"0".equals(g.getString("parentId"))) {
                continue;
            }
            JSONObject node = Store.without(g, "parks");
            JSONArray children = new JSONArray();
            for (JSONObject p : all) {
                if (g.getString("id").equals(p.getString("parentId"))) {
                    children.add(Store.without(p, "parks"));
                }
            }
            node.put("hasChildren", !children.isEmpty());
            node.put("children", children);
            out.add(node);
        }
        return out;
    }

    /**
     * GET_GETPROCESSINSTANCE_N {page, page_size, priority, status, location, keyword, start, end}: the
     * park's property repair orders; -1 or empty means any; keyword matches number, place, content,
     * process and applicant; start/end bound the creation date.
     */
    private static Object repairs(Request r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : repairsOf(r, r.intParam("priority", -1), r.intParam("status", -1), r.param("location"),
                r.param("keyword"), r.param("start"), r.param("end"))) {
            out.add(instanceView(p));
        }
        return Page.of(r).items(out);
    }

    private static List<JSONObject> repairsOf(Request r, int priority, int status, String location, String keyword,
                                              String start, String end) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : Store.sortDesc(r.store().where("processInstances", "park_id", r.parkId()), "created_time")) {
            String day = p.getString("created_time").substring(0, 10);
            if (!p.getBooleanValue("repair")
                    || (priority >= 0 && p.getIntValue("priority") != priority)
                    || (status >= 0 && p.getIntValue("status") != status)
                    || !Store.like(p, location, "location")
                    || !Store.like(p, keyword, "instance_code", "location", "content", "process_name", "created_user_name")
                    || (start != null && !start.isEmpty() && day.compareTo(start.substring(0, Math.min(10, start.length()))) < 0)
                    || (end != null && !end.isEmpty() && day.compareTo(end.substring(0, Math.min(10, end.length()))) > 0)) {
                continue;
            }
            out.add(p);
        }
        return out;
    }

    private static JSONObject instanceView(JSONObject p) {
        return Store.without(p, "handler_ids", "handled_ids", "park_id", "repair");
    }

    // ---- visit work orders --------------------------------------------------------------------

    /**
     * POST_GETVISITWORKORDERPAGE {pageNo, pageSize, isGetHandleSelf, ge_/le_deadlineTime,
     * ge_/le_visitTime, like_companyName, like_handleUserName}: the park's visit work orders (the
     * user's own with isGetHandleSelf 1), newest first, in the gateway's page shape.
     */
    private static Object visitPage(Request r) {
        boolean self = "1".equals(r.param("isGetHandleSelf"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : Store.sortDesc(r.store().where("visitWorkOrders", "parkId", r.parkId()), "createTime")) {
            if ((self && !r.userId().equals(o.getString("handleUserId")))
                    || !inRange(o.getString("deadlineTime"), r.param("ge_deadlineTime"), r.param("le_deadlineTime"))
                    || !inRange(o.getString("visitTime"), r.param("ge_visitTime"), r.param("le_visitTime"))
                    || !Store.like(o, r.param("like_companyName"), "companyName")
                    || !Store.like(o, r.param("like_handleUserName"), "handleUserName")) {
                continue;
            }
            out.add(visitView(o));
        }
        return new Page(r.intParam("pageNo", 1), r.intParam("pageSize", 20)).rows(out);
    }

    /** POST_GETORDERMODEL {id}: one visit work order. */
    private static Object visitModel(Request r) {
        return visitView(r.store().require("visitWorkOrders", "id", r.require("id"), "走访工单不存在"));
    }

    /** POST_ADDORDER {companyId, companyName, handleUserId, serviceName, visitTime, deadlineTime, followUpMatter}. */
    private static Object visitAdd(Request r) {
        JSONObject o = new JSONObject(true);
        o.put("companyId", r.param("companyId", "0"));
        o.put("companyName", r.require("companyName"));
        fillVisit(r, o);
        o.put("status", 0);
        o.put("parkId", r.parkId());
        o.put("createUserId", r.userId());
        o.put("createUserName", r.user().getString("user_name"));
        o.put("createTime", Store.now());
        r.store().add("visitWorkOrders", "id", o);
        return visitView(o);
    }

    /** POST_UPDATEORDER {id, handleUserId, serviceName, visitTime, deadlineTime, followUpMatter}. */
    private static Object visitUpdate(Request r) {
        JSONObject o = r.store().require("visitWorkOrders", "id", r.require("id"), "走访工单不存在");
        if (o.getIntValue("status") == VISIT_DONE) {
            throw ApiError.fail("走访工单已完成，不能修改");
        }
        fillVisit(r, o);
        o.put("updateTime", Store.now());
        return visitView(o);
    }

    private static void fillVisit(Request r, JSONObject o) {
        JSONObject handler = r.store().require("users", "user_id", r.require("handleUserId"), "处理人不存在");
        o.put("handleUserId", handler.getString("user_id"));
        o.put("handleUserName", handler.getString("user_name"));
        o.put("handleUserTel", handler.getString("user_account"));
        o.put("serviceName", r.require("serviceName"));
        o.put("visitTime", dateTime(r.require("visitTime")));
        o.put("deadlineTime", dateTime(r.require("deadlineTime")));
        o.put("followUpMatter", r.require("followUpMatter"));
    }

    /** POST_UPDATEORDERSTATUS {id}: the handler marks the order finished. */
    private static Object visitDone(Request r) {
        JSONObject o = r.store().require("visitWorkOrders", "id", r.require("id"), "走访工单不存在");
        if (!r.userId().equals(o.getString("handleUserId"))) {
            throw ApiError.fail("只有处理人可以完成走访工单");
        }
        if (o.getIntValue("status") == VISIT_DONE) {
            throw ApiError.fail("走访工单已完成");
        }
        o.put("status", VISIT_DONE);
        o.put("finishTime", Store.now());
        return null;
    }

    /** The order as the app reads it; an unfinished order past its deadline day reads as overdue. */
    private static JSONObject visitView(JSONObject o) {
        JSONObject v = new JSONObject(true);
        v.putAll(o);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String deadline = o.getString("deadlineTime");
        if (o.getIntValue("status") != VISIT_DONE && deadline != null && deadline.substring(0, 10).compareTo(today) < 0) {
            v.put("status", VISIT_OVERDUE);
        }
        return v;
    }

    private static boolean inRange(String value, String from, String to) {
        String day = value == null ? "" : value.substring(0, Math.min(10, value.length()));
        return (from == null || from.isEmpty() || day.compareTo(from) >= 0)
                && (to == null || to.isEmpty() || day.compareTo(to) <= 0);
    }

    private static String dateTime(String day) {
        return day.length() == 10 ? day + " 00:00:00" : day;
    }

    // ---- casual photos ------------------------------------------------------------------------

    /** GET_CASUALPICTURE {currentPage, pageSize, states}: the park's casual photos, newest first. */
    private static Object photoPage(Request r) {
        return Page.of(r).items(photos(r, r.intParam("states", -1)));
    }

    private static List<JSONObject> photos(Request r, int states) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : Store.sortDesc(r.store().where("casualPictures", "park_id", r.parkId()), "created_time")) {
            if (states < 0 || p.getIntValue("states") == states) {
                out.add(p);
            }
        }
        return out;
    }

    /** GET_CASUALPICTUREDETAILS {id}. */
    private static Object photoDetail(Request r) {
        return r.store().require("casualPictures", "id", r.require("id"), "随手拍不存在");
    }

    /** POST_UPDATEOPENSTATUS ?id&is_open: makes the photo public or not. */
    private static Object photoOpen(Request r) {
        JSONObject p = r.store().require("casualPictures", "id", r.require("id"), "随手拍不存在");
        p.put("is_open", "true".equals(r.require("is_open")));
        return null;
    }

    /** GET_CASUALPICTURE_APPROVE {id, states, reply}: reviews the photo (states 2) with the park's reply. */
    private static Object photoApprove(Request r) {
        JSONObject p = r.store().require("casualPictures", "id", r.require("id"), "随手拍不存在");
        if (r.intParam("states", -1) != PHOTO_REVIEWED) {
            throw ApiError.fail("审阅状态不正确");
        }
        if (p.getIntValue("states") != PHOTO_NEW) {
            throw ApiError.fail("该随手拍已处理");
        }
        p.put("states", PHOTO_REVIEWED);
        p.put("reply", r.param("reply", ""));
        p.put("processing_user_id", r.userId());
        p.put("processing_user_name", r.user().getString("user_name"));
        p.put("processing_time", Store.now());
        return null;
    }

    // ---- dictionaries, users, privacy log -----------------------------------------------------

    /** GET_GETPARKDICTVALUES {type_code}: the park's dictionary values of the type, in order (Dict). */
    private static Object dictValues(Request r) {
        String type = r.require("type_code");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject d : r.store().where("parkDicts", "type_code", type)) {
            if (Store.eq(d, "park_id", r.parkId()) || d.getString("park_id") == null) {
                out.add(Store.without(d, "park_id"));
            }
        }
        Collections.sort(out, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Integer.compare(a.getIntValue("sort_order"), b.getIntValue("sort_order"));
            }
        });
        return out;
    }

    /**
     * GET_PAGELIST {pageIndex, pageSize, org_id, full, filter}: the park's active users (User), of an
     * org unless org_id is 0, whose name or account contains filter.
     */
    private static Object parkUsers(Request r) {
        String org = r.param("org_id", "0");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : r.store().list("users")) {
            if (!Store.contains(u.getJSONArray("park_ids"), r.parkId()) || u.getIntValue("account_status") != 1
                    || (!"0".equals(org) && !org.equals(u.getString("org_id")))
                    || !Store.like(u, r.param("filter"), "user_name", "user_account")) {
                continue;
            }
            out.add(AccountApi.userModel(r.store(), u));
        }
        return Page.of(r).items(out);
    }

    /**
     * ADDPARKPRIVACYINFOLOOKUPLOG {dataContent, dataId, dataLocation, operationContent, parkId, remark}:
     * records who looked up which private data where.
     */
    private static Object privacyLog(Request r) {
        JSONObject log = new JSONObject(true);
        log.put("dataContent", r.require("dataContent"));
        log.put("dataId", r.param("dataId", ""));
        log.put("dataLocation", r.param("dataLocation", ""));
        log.put("operationContent", r.param("operationContent", ""));
        log.put("parkId", r.parkId());
        log.put("remark", r.param("remark", ""));
        log.put("userId", r.userId());
        log.put("userName", r.user().getString("user_name"));
        log.put("createTime", Store.now());
        r.store().add("privacyLookupLogs", "id", log);
        return null;
    }
}
