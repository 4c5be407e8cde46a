// Backend replacement for tests and the start example: the park's car releases as the midnight-snack
// screens list them (J99), party posts to audit (J100), policy declaration records and policies
// (J101-J102) and goods release passes (J103). Registered by VisitApi.
package com.solnevex.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AuditApi implements Api {

    /** Party post states: 0 to audit, 1 shown, 2 refused, 3 hidden; -1 asks for all. */
    static final int POST_TO_AUDIT = 0;
    /** Policy record states: 0 to accept, 1 accepted, 2 remarked. */
    static final int RECORD_NEW = 0;
    static final int RECORD_ACCEPTED = 1;
    static final int RECORD_REMARKED = 2;
    static final String[] RECORD_STATES = {"待受理", "已受理", "已备注"};
    /** Goods pass states: 0 to audit (company), 1 to release, 2 rejected, 3 released, 4 expired, 5 forbidden. */
    static final String PASS_TO_RELEASE = "1";
    static final String PASS_RELEASED = "3";
    static final String PASS_EXPIRED = "4";
    static final String PASS_FORBIDDEN = "5";

    @Override
    public void register(ParkServer s) {
        s.get("/api/CarPass/CarPassPage", AuditApi::carPasses);

        s.get("/api/sp_service/GetToPartyListByParentId", AuditApi::partyPage);
        s.get("/api/sp_service/GetToPartyItem", r -> partyPost(r));
        s.get("/api/sp_service/UpdateToPartyItemStatus", AuditApi::partyStatus);
        s.get("/api/sp_service/SetToPartyItemIsTop", AuditApi::partyTop);
        s.orderCount("audit_review", r -> partyPosts(r, POST_TO_AUDIT, -1).size());
        s.orderCount("SayToParty", r -> partyPosts(r, POST_TO_AUDIT, -1).size());

        s.post("/solnevex-system/api/policyDeclarationRecord/getPolicyDeclarationRecordPage", AuditApi::recordPage);
        s.post("/solnevex-system/api/policyDeclarationRecord/getPolicyDeclarationRecordModel", r -> record(r));
        s.post("/solnevex-system/api/policyDeclarationRecord/updatePolicyDeclarationRecord", AuditApi::updateRecord);
        s.post("/solnevex-system/api/policyDeclaration/getPolicyDeclarationModel", AuditApi::policy);
        s.orderCount("policy_record", r -> records(r, RECORD_NEW).size());
        for (JSONObject p : s.store().list("policyDeclarations")) {
            VisitApi.storeFiles(s.store(), p.getJSONArray("files"));
        }

        s.get("/api/pms_property_passport/GetProperties", AuditApi::passPage);
        s.get("/api/pms_property_passport/GetProperty", AuditApi::goodsPass);
        s.post("/api/pms_property_passport/UpdatePassport", AuditApi::updatePass);
        s.orderCount("release_goods", r -> goodsPasses(r, PASS_TO_RELEASE).size());
    }

    // ---- car releases -------------------------------------------------------------------------

    /** GET_CARPASSPAGE {pageIndex, pageSize}: the park's car releases, newest first (MyParkingItem rows). */
    private static Object carPasses(Request r) {
        return Page.of(r).rows(Store.sortDesc(r.store().where("parkCarPasses", "parkId", r.parkId()), "carPassTime"));
    }

    // ---- party posts --------------------------------------------------------------------------

    /**
     * GET_GETTOPARTYLISTBYPARENTID {page_index, to_party_type_id, page_size, to_party_status}: the
     * park's posts, pinned first then newest; -1 means any type / state (PartyAuthList).
     */
    private static Object partyPage(Request r) {
        return new Page(r.intParam("page_index", 1), r.intParam("page_size", 10))
                .items(partyPosts(r, r.intParam("to_party_status", -1), r.intParam("to_party_type_id", -1)));
    }

    private static List<JSONObject> partyPosts(Request r, int status, int type) {
        List<JSONObject> pinned = new ArrayList<>();
        List<JSONObject> rest = new ArrayList<>();
        for (JSONObject p : Store.sortDesc(r.store().where("partyPosts", "park_id", r.parkId()), "created_time")) {
            if ((status < 0 || p.getIntValue("to_party_status") == status)
                    && (type < 0 || p.getIntValue("party_type_id") == type)) {
                (p.getIntValue("is_top") == 1 ? pinned : rest).add(p);
            }
        }
        pinned.addAll(rest);
        return pinned;
    }

    private static JSONObject partyPost(Request r) {
        JSONObject p = r.store().require("partyPosts", "id", r.require("id"), "内容不存在");
        if (!r.parkId().equals(p.getString("park_id"))) {
            throw ApiError.fail("内容不存在");
        }
        return p;
    }

    /** GET_UPDATETOPARTYITEMSTATUS {id, status}: 1 shows, 2 refuses, 3 hides a post; only posts to audit can be refused. */
    private static Object partyStatus(Request r) {
        JSONObject p = partyPost(r);
        int status = r.intParam("status", -1);
        if (status < 1 || status > 3) {
            throw ApiError.fail("状态不正确");
        }
        if (status == 2 && p.getIntValue("to_party_status") != POST_TO_AUDIT) {
            throw ApiError.fail("该内容已审核");
        }
        p.put("to_party_status", status);
        p.put("updated_time", Store.now());
        return null;
    }

    /** GET_SETTOPARTYITEMISTOP {id, isTop}: pins (1) or unpins (0) a shown or hidden post. */
    private static Object partyTop(Request r) {
        JSONObject p = partyPost(r);
        int top = r.intParam("isTop", -1);
        if (top != 0 && top != 1) {
            throw ApiError.fail("置顶状态不正确");
        }
        if (p.getIntValue("to_party_status") == POST_TO_AUDIT || p.getIntValue("to_party_status") == 2) {
            throw ApiError.fail("审核通过后才能置顶");
        }
        p.put("is_top", top);
        p.put("updated_time", Store.now());
        return null;
    }

    // ---- policy declarations ------------------------------------------------------------------

    /** GET_RECORD_PAGE (gateway) {pageNo, pageSize, parkId, applyStatus}: the park's records in one state, newest first. */
    private static Object recordPage(Request r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject rec : records(r, r.intParam("applyStatus", RECORD_NEW))) {
            out.add(recordView(r, rec));
        }
        return new Page(r.intParam("pageNo", 1), r.intParam("pageSize", 10)).rows(out);
    }

    private static List<JSONObject> records(Request r, int status) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject rec : Store.sortDesc(r.store().where("policyRecords", "parkId", r.parkId()), "createTime")) {
            if (rec.getIntValue("applyStatus") == status) {
                out.add(rec);
            }
        }
        return out;
    }

    /** A record with its policy's name and its state's words (PolicyDeclarationRecord). */
    private static JSONObject recordView(Request r, JSONObject rec) {
        JSONObject out = Store.without(rec, "parkId");
        JSONObject policy = r.store().find("policyDeclarations", "id", rec.getString("policyId"));
        out.put("policyName", policy == null ? "" : policy.getString("policyName"));
        out.put("applyStatusDesc", RECORD_STATES[rec.getIntValue("applyStatus")]);
        return out;
    }

    private static JSONObject storedRecord(Request r) {
        JSONObject rec = r.store().require("policyRecords", "id", r.require("id"), "申报记录不存在");
        if (!r.parkId().equals(rec.getString("parkId"))) {
            throw ApiError.fail("申报记录不存在");
        }
        return rec;
    }

    /** GET_POLICY_RECORDMODEL (gateway) {id}: one record. */
    private static Object record(Request r) {
        return recordView(r, storedRecord(r));
    }

    /**
     * POST_UPDATE_RECORD (gateway) {id, applyRemark, applyStatus}: 1 accepts a new record, 2 writes
     * the remark of an accepted one.
     */
    private static Object updateRecord(Request r) {
        JSONObject rec = storedRecord(r);
        int status = r.intParam("applyStatus", -1);
        if (status == RECORD_ACCEPTED) {
            if (rec.getIntValue("applyStatus") != RECORD_NEW) {
                throw ApiError.fail("该申报已受理");
            }
        } else if (status == RECORD_REMARKED) {
            if (rec.getIntValue("applyStatus") == RECORD_NEW) {
                throw ApiError.fail("请先受理");
            }
            String remark = r.param("applyRemark", "");
            if (remark.trim().isEmpty()) {
                throw ApiError.fail("备注不能为空！");
            }
            rec.put("applyRemark", remark);
        } else {
            throw ApiError.fail("受理状态不正确");
        }
        rec.put("applyStatus", status);
        rec.put("acceptUserName", r.user().getString("user_name"));
        rec.put("updateTime", Store.now());
        return null;
    }

    /**
     * GETPOLICYDECLARATIONMODEL (gateway) {id}: a policy (PolicyDeclaration); its files as a JSON
     * array of {name, url}, the urls on this server.
     */
    private static Object policy(Request r) {
        JSONObject p = r.store().require("policyDeclarations", "id", r.require("id"), "政策不存在");
        JSONObject out = Store.without(p, "files", "parkId");
        JSONArray files = new JSONArray();
        for (Object o : p.getJSONArray("files") == null ? new JSONArray() : p.getJSONArray("files")) {
            JSONObject f = VisitApi.fileView(r, (JSONObject) o);
            f.remove("type");
            f.remove("time");
            files.add(f);
        }
        out.put("policyFile", files.toJSONString());
        return out;
    }

    // ---- goods passes -------------------------------------------------------------------------

    /** GET_GETPROPERTIES {page, page_size, status}: the park's passes in one state, newest first (ArticleList). */
    private static Object passPage(Request r) {
        return Page.of(r).items(goodsPasses(r, r.require("status")));
    }

    private static List<JSONObject> goodsPasses(Request r, String status) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : Store.sortDesc(r.store().where("goodsPasses", "park_id", r.parkId()), "created_time")) {
            JSONObject view = passView(p);
            if (status.equals(view.getString("status"))) {
                out.add(view);
            }
        }
        return out;
    }

    /** A pass as the app reads it: one still to release after its release day is expired. */
    private static JSONObject passView(JSONObject p) {
        JSONObject out = Store.without(p);
        if (PASS_TO_RELEASE.equals(p.getString("status"))
                && DecorationApi.day(p.getString("pass_date")).compareTo(DecorationApi.today()) < 0) {
            out.put("status", PASS_EXPIRED);
            out.put("audit_reason", "超过申请放行日期未放行");
        }
        if (out.get("items") == null) {
            out.put("items", Collections.emptyList());
        }
        return out;
    }

    private static JSONObject storedPass(Request r) {
        JSONObject p = r.store().require("goodsPasses", "pass_id", r.require("pass_id"), "放行单不存在");
        if (!r.parkId().equals(p.getString("park_id"))) {
            throw ApiError.fail("放行单不存在");
        }
        return p;
    }

    /** GET_GETPROPERTY {pass_id}: one pass (ArticleItem). */
    private static Object goodsPass(Request r) {
        return passView(storedPass(r));
    }

    /**
     * GET_UPDATEPASSPORT {park_id, pass_id, pass_addr, status, pass_reason}: releases (3) a pass at
     * the place, or forbids (5) it with a reason; the user is recorded as who did it.
     */
    private static Object updatePass(Request r) {
        JSONObject p = storedPass(r);
        String now = passView(p).getString("status");
        if (PASS_EXPIRED.equals(now)) {
            throw ApiError.fail("放行单已过期");
        }
        if (!PASS_TO_RELEASE.equals(now)) {
            throw ApiError.fail("该放行单已处理");
        }
        String status = r.require("status");
        String addr = r.param("pass_addr", "");
        if (addr.trim().isEmpty()) {
            throw ApiError.fail("放行地点不能为空");
        }
        if (PASS_FORBIDDEN.equals(status)) {
            String reason = r.param("pass_reason", "");
            if (reason.trim().isEmpty()) {
                throw ApiError.fail("拒绝原因不能为空");
            }
            p.put("pass_reason", reason);
        } else if (!PASS_RELEASED.equals(status)) {
            throw ApiError.fail("状态不正确");
        }
        JSONObject user = r.user();
        p.put("status", status);
        p.put("pass_addr", addr);
        p.put("pass_userid", r.userId());
        p.put("pass_user_name", user.getString("user_name"));
        p.put("pass_jobno", user.getString("job_number"));
        p.put("pass_time", Store.now());
        return null;
    }
}
