// Backend replacement for tests and the start example: visitor applications and the door points
// (J92-J94), team visits with their staff notices and visit files (J95-J98). Registers the
// decoration and pass endpoints (DecorationApi, J85-J91) and the audit ones (AuditApi, J99-J103) too.
package com.solnevex.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class VisitApi implements Api {

    /** Visitor application states: 0 to audit, 1 valid, 2 disabled, 3 expired, 4 refused, 5 audit lapsed; -2 asks for all. */
    static final int VISITOR_TO_AUDIT = 0;
    static final int VISITOR_VALID = 1;
    static final int VISITOR_REFUSED = 4;
    /** Team visit states: 0 to confirm, 1 confirmed, 2 refused, 3 done; -1 asks for all. */
    static final int TEAM_TO_CONFIRM = 0;
    static final int TEAM_CONFIRMED = 1;
    static final int TEAM_REFUSED = 2;
    static final int TEAM_DONE = 3;
    /** Longest reason the app lets through for a refusal. */
    static final int MAX_REASON = 50;

    @Override
    public void register(ParkServer s) {
        s.get("/api/visitor/GetVisitorApplyPageList", VisitApi::visitorPage);
        s.get("/api/visitor/GetApplyModelById", r -> visitor(r, r.require("visitor_apply_id")));
        s.post("/solnevex-system/api/visitorApply/companyApproval", VisitApi::companyApproval);
        s.orderCount("visitor_management", r -> visitors(r, VISITOR_TO_AUDIT, -1, "", "").size());
        s.post("/solnevex-system/api/faceTerminal/getDoorPointPage", VisitApi::doorPage);

        s.get("/api/visitor/VisitorTeamApplyPageList", VisitApi::teamPage);
        s.get("/api/visitor/GetVisitorTeamSetModel", VisitApi::teamSettings);
        s.get("/api/visitor/GetVisitorTeamApplyEntityModel", VisitApi::teamView);
        s.post("/api/visitor/VisitorTeamApplyAuditUpdate", VisitApi::teamAudit);
        s.get("/api/visitor/VisitorTeamNotificationToList", VisitApi::notices);
        s.post("/api/visitor/VisitorTeamNotificationCreate", VisitApi::notify);
        s.post("/api/visitor/VisitorTeamApplyUpdateFile", VisitApi::teamFiles);
        s.orderCount("visit_make_appointment", r -> teams(r, TEAM_TO_CONFIRM, "", "").size());

        for (JSONObject t : s.store().list("teamVisits")) {
            storeFiles(s.store(), t.get("file_json") instanceof JSONArray ? t.getJSONArray("file_json") : null);
        }
        new DecorationApi().register(s);
        new AuditApi().register(s);
    }

    // ---- visitors -----------------------------------------------------------------------------

    /**
     * GET_GETVISITORAPPLYPAGELIST {pageIndex, pageSize, audit_status, visitor_type, filter,
     * audit_object}: the park's applications, newest first; -2 / -1 mean any state / type; the filter
     * matches name, phone and address (VisitorList).
     */
    private static Object visitorPage(Request r) {
        return Page.of(r).items(visitors(r, r.intParam("audit_status", -2), r.intParam("visitor_type", -1),
                r.param("filter"), r.param("audit_object")));
    }

    private static List<JSONObject> visitors(Request r, int status, int type, String filter, String auditObject) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : Store.sortDesc(r.store().where("visitorApplies", "park_id", r.parkId()), "apply_time")) {
            if ((status < 0 || v.getIntValue("audit_status") == status)
                    && (type < 0 || v.getIntValue("visitor_type") == type)
                    && Store.eq(v, "audit_object", auditObject)
                    && Store.like(v, filter, "visitor_user_name", "visitor_user_tel", "building_name")) {
                out.add(v);
            }
        }
        return out;
    }

    private static JSONObject visitor(Request r, String id) {
        JSONObject v = r.store().require("visitorApplies", "visitor_apply_id", id, "访客申请不存在");
        if (!r.parkId().equals(v.getString("park_id"))) {
            throw ApiError.fail("访客申请不存在");
        }
        return v;
    }

    /** COMPANYAPPROVAL (gateway) {applyId, auditRemark, auditStatus}: 1 lets a pending visitor in, 4 refuses with a reason. */
    private static Object companyApproval(Request r) {
        JSONObject v = visitor(r, r.require("applyId"));
        if (v.getIntValue("audit_status") != VISITOR_TO_AUDIT) {
            throw ApiError.fail("该访客申请已审核");
        }
        int status = r.intParam("auditStatus", -1);
        String remark = r.param("auditRemark", "");
        if (status == VISITOR_REFUSED) {
            reason(remark);
        } else if (status != VISITOR_VALID) {
            throw ApiError.fail("审核状态不正确");
        }
        v.put("audit_status", status);
        v.put("audit_remark", remark);
        v.put("audit_user_name", r.user().getString("user_name"));
        v.put("audit_time", Store.now());
        return null;
    }

    private static String reason(String text) {
        if (text == null || text.trim().isEmpty()) {
            throw ApiError.fail("请输入拒绝原因");
        }
        if (text.length() > MAX_REASON) {
            throw ApiError.fail("原因不能超过 " + MAX_REASON + " 个字");
        }
        return text;
    }

    /**
     * GETDOORPOINTPAGE (gateway) {pageNo, pageSize, parkId}: the park's door points standing open,
     * longest open first (DoorState rows).
     */
    private static Object doorPage(Request r) {
        List<JSONObject> open = new ArrayList<>();
        List<JSONObject> doors = Store.sortDesc(r.store().where("doorPoints", "parkId", r.parkId()), "openDoorTime");
        for (int i = doors.size() - 1; i >= 0; i--) {
            if (doors.get(i).getIntValue("doorState") == 1) {
                open.add(Store.without(doors.get(i), "doorState", "parkId"));
            }
        }
        return new Page(r.intParam("pageNo", 1), r.intParam("pageSize", 10)).rows(open);
    }

    // ---- team visits --------------------------------------------------------------------------

    /**
     * GET_VISITORTEAMAPPLYPAGELIST {pageIndex, pageSize, audit_status, start_time, end_time}: the
     * park's team visits, latest visit first; -1 means any state; a start day alone means visits on
     * that day, with an end day the visits between them (TeamVisitorList).
     */
    private static Object teamPage(Request r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : teams(r, r.intParam("audit_status", -1), r.param("start_time"), r.param("end_time"))) {
            out.add(teamView(r, t));
        }
        return Page.of(r).items(out);
    }

    private static List<JSONObject> teams(Request r, int status, String start, String end) {
        String from = DecorationApi.day(start);
        String to = end == null || end.isEmpty() ? from : DecorationApi.day(end);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : Store.sortDesc(r.store().where("teamVisits", "park_id", r.parkId()), "visitor_start_time")) {
            String day = DecorationApi.day(t.getString("visitor_start_time"));
            if ((status < 0 || t.getIntValue("audit_status") == status)
                    && (from.isEmpty() || (day.compareTo(from) >= 0 && day.compareTo(to) <= 0))) {
                out.add(t);
            }
        }
        return out;
    }

    /** GET_VISITORTEAMSETMODEL: the park's booking settings (how many days ahead visits are taken). */
    private static Object teamSettings(Request r) {
        JSONObject set = r.store().find("teamVisitSettings", "park_id", r.parkId());
        if (set == null) {
            throw ApiError.fail("园区未设置参观预约");
        }
        return Store.without(set, "park_id");
    }

    private static JSONObject team(Request r) {
        JSONObject t = r.store().require("teamVisits", "visitor_team_apply_id", r.require("visitor_team_apply_id"), "来访记录不存在");
        if (!r.parkId().equals(t.getString("park_id"))) {
            throw ApiError.fail("来访记录不存在");
        }
        return t;
    }

    /** GET_VISITORTEAMAPPLYENTITYMODEL {visitor_team_apply_id}: a visit (TeamVisitorItem), its files as the app keeps them. */
    private static Object teamView(Request r) {
        return teamView(r, team(r));
    }

    private static JSONObject teamView(Request r, JSONObject t) {
        JSONObject out = Store.without(t, "park_id");
        for (String k : new String[]{"img_url", "file_json"}) {
            if (out.get(k) instanceof JSONArray) {
                JSONArray files = new JSONArray();
                for (Object o : out.getJSONArray(k)) {
                    files.add(fileView(r, (JSONObject) o));
                }
                out.put(k, files.toJSONString());
            }
        }
        return out;
    }

    // ---- stored attachments of the seed -------------------------------------------------------

    /** Seeded attachments ({fileId, name, contentType, text}) become stored files that FileApi serves under /files/. */
    static void storeFiles(Store st, JSONArray files) {
        for (int i = 0; files != null && i < files.size(); i++) {
            JSONObject f = files.getJSONObject(i);
            if (st.find("files", "fileId", f.getString("fileId")) == null) {
                JSONObject file = new JSONObject(true);
                file.put("fileId", f.getString("fileId"));
                file.put("fileOriginName", f.getString("name"));
                file.put("contentType", f.getString("contentType"));
                file.put("bytes", f.getString("text").getBytes(StandardCharsets.UTF_8));
                st.add("files", "fileId", file);
            }
        }
    }

    /** A seeded attachment as the app reads it (PostVisitorFile, PolicyDeclarationFile): name, url, time, type. */
    static JSONObject fileView(Request r, JSONObject f) {
        JSONObject out = new JSONObject(true);
        out.put("name", f.getString("name"));
        out.put("url", r.baseUrl() + "/files/" + f.getString("fileId") + "/" + f.getString("name"));
        out.put("time", f.getString("time"));
        out.put("type", f.getIntValue("type"));
        return out;
    }

    /** POST_VISITORTEAMAPPLYAUDITUPDATE (form) {audit_status, visitor_team_apply_id, audit_remark}: 1 confirms, 2 refuses with a reason. */
    private static Object teamAudit(Request r) {
        JSONObject t = team(r);
        if (t.getIntValue("audit_status") != TEAM_TO_CONFIRM) {
            throw ApiError.fail("该来访已处理");
        }
        int status = r.intParam("audit_status", -1);
        if (status == TEAM_REFUSED) {
            t.put("audit_remark", reason(r.param("audit_remark")));
        } else if (status != TEAM_CONFIRMED) {
            throw ApiError.fail("审核状态不正确");
        }
        t.put("audit_status", status);
        t.put("audit_user_name", r.user().getString("user_name"));
        return null;
    }

    /** GET_VISITORTEAMNOTIFICATIONTOLIST {visitor_team_apply_id}: the notices sent for a visit, latest first. */
    private static Object notices(Request r) {
        String id = team(r).getString("visitor_team_apply_id");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject n : Store.sortDesc(r.store().where("teamVisitNotices", "visitor_team_apply_id", id), "create_time")) {
            out.add(Store.without(n, "park_id"));
        }
        return out;
    }

    /**
     * GET_VISITORTEAMNOTIFICATIONCREATE (form) {visitor_team_apply_id, notification_time,
     * visitor_users_json}: tells park staff about a confirmed visit.
     */
    private static Object notify(Request r) {
        JSONObject t = team(r);
        if (t.getIntValue("audit_status") != TEAM_CONFIRMED) {
            throw ApiError.fail("只能通知已确认的来访");
        }
        String day = DecorationApi.day(r.require("notification_time"));
        JSONArray users;
        try {
            users = JSON.parseArray(r.require("visitor_users_json"));
        } catch (RuntimeException e) {
            throw ApiError.fail("通知人员格式不正确");
        }
        if (users == null || users.isEmpty()) {
            throw ApiError.fail("请选择通知人员");
        }
        for (Object o : users) {
            if (r.store().find("users", "user_id", ((JSONObject) o).getString("user_id")) == null) {
                throw ApiError.fail("通知人员不存在");
            }
        }
        JSONObject n = new JSONObject(true);
        n.put("park_id", r.parkId());
        n.put("visitor_team_apply_id", t.getString("visitor_team_apply_id"));
        n.put("notification_time", day + " 00:00:00");
        n.put("visitor_users_json", users.toJSONString());
        n.put("create_user_name", r.user().getString("user_name"));
        n.put("create_time", Store.now());
        return r.store().add("teamVisitNotices", "notification_id", n);
    }

    /**
     * GET_VISITORTEAMAPPLYUPDATEFILE (form) {visitor_team_apply_id, img_url, file_json}: the photos /
     * videos and files of a done visit, as the full lists (PostVisitorFile JSON arrays).
     */
    private static Object teamFiles(Request r) {
        JSONObject t = team(r);
        if (t.getIntValue("audit_status") != TEAM_DONE) {
            throw ApiError.fail("来访完成后才能上传资料");
        }
        String images = r.param("img_url", "");
        String files = r.param("file_json", "");
        try {
            if (!images.isEmpty() && JSON.parseArray(images).size() > 16) {
                throw ApiError.fail("最多16张");
            }
            if (!files.isEmpty()) {
                JSON.parseArray(files);
            }
        } catch (ApiError e) {
            throw e;
        } catch (RuntimeException e) {
            throw ApiError.fail("资料格式不正确");
        }
        t.put("img_url", images);
        t.put("file_json", files);
        return null;
    }
}
