// Backend replacement for tests and the start example: decoration inspections (J85-J88) over the
// park's decoration licences, and the renovation / construction passes (J89-J91) with their audit,
// IC card issue, change and recovery. Registered by VisitApi.
package com.solnevex.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class DecorationApi implements Api {

    /** Inspection states, stored as the app shows them. */
    static final String NORMAL = "正常";
    static final String PENDING = "异常待处理";
    static final String HANDLED = "异常已处理";

    /** Pass audit states: 0 to audit, 1 approved (card to issue), 2 refused, 3 card issued, 4 card recovered. */
    static final int TO_AUDIT = 0;
    static final int APPROVED = 1;
    static final int REFUSED = 2;
    static final int ISSUED = 3;
    static final int RECOVERED = 4;
    /** Pass kinds (construction_type): 0 renovation pass, 1 construction (road work) pass. */
    static final int RENOVATION = 0;
    static final int ROAD_WORK = 1;

    @Override
    public void register(ParkServer s) {
        s.get("/api/pms_decoration/GetMyInspections", DecorationApi::myInspections);
        s.get("/api/pms_decoration/GetInspectionsList", DecorationApi::licenceInspections);
        s.get("/api/pms_decoration/GetLicenceDetail", DecorationApi::licenceDetail);
        s.post("/api/pms_decoration/AppendInspection", DecorationApi::appendInspection);
        s.post("/api/pms_decoration/UpdateInspection", DecorationApi::updateInspection);
        s.orderCount("decoration_inspection", r -> inspections(r, "user_id", r.userId(), PENDING).size());

        s.get("/api/VisitorConstructionApply/GetLicenceDetailsAsync", r -> validLicence(r, r.param("licence_code")));
        s.get("/api/VisitorConstructionApply/GetPagingConstructionData", DecorationApi::passPage);
        s.get("/api/VisitorConstructionApply/GetConstructionModel", r -> pass(r));
        s.get("/api/VisitorConstructionApply/VisitorConstructionApplyRefuse", DecorationApi::refuse);
        s.post("/api/VisitorConstructionApply/VisitorConstructionApplyAudit", DecorationApi::audit);
        s.post("/api/VisitorConstructionApply/VisitorConstructionApplySend", DecorationApi::send);
        s.post("/api/VisitorConstructionApply/VisitorConstructionApplyUpdate", DecorationApi::change);
        s.post("/api/VisitorConstructionApply/VisitorConstructionApplyRecovery", DecorationApi::recover);
        s.post("/api/VisitorConstructionApply/VisitorConstructionApplyCreate", r -> create(r, RENOVATION));
        s.post("/api/VisitorConstructionApply/VisitorRoadWorkApplyCreate", r -> create(r, ROAD_WORK));
        s.orderCount("passa_management", r -> passes(r, RENOVATION, TO_AUDIT).size());
        s.orderCount("passb_management", r -> passes(r, ROAD_WORK, TO_AUDIT).size());
    }

    // ---- inspections --------------------------------------------------------------------------

    /** GET_MY_GETINSPECTIONS {status, page, page_size}: the user's own inspections, newest first; no status means all. */
    private static Object myInspections(Request r) {
        return Page.of(r).items(inspections(r, "user_id", r.userId(), r.param("status")));
    }

    /** GET_GETINSPECTIONSLIST {licence_id, page, page_size}: every inspection of one licence, newest first. */
    private static Object licenceInspections(Request r) {
        return Page.of(r).items(inspections(r, "licence_id", r.require("licence_id"), null));
    }

    private static List<JSONObject> inspections(Request r, String field, String value, String status) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject i : Store.sortDesc(r.store().where("decorationInspections", "park_id", r.parkId()), "inspection_time")) {
            if (value.equals(i.getString(field)) && Store.eq(i, "status", status)) {
                out.add(i);
            }
        }
        return out;
    }

    /** GET_GETLICENCEDETAIL {licence_id}: the licence archive (Decoration). */
    private static Object licenceDetail(Request r) {
        JSONObject l = r.store().require("decorationLicences", "licence_id", r.require("licence_id"), "装修许可证不存在");
        if (!r.parkId().equals(l.getString("park_id"))) {
            throw ApiError.fail("装修许可证不存在");
        }
        return l;
    }

    /**
     * GETLICENCEDETAILSASYNC {licence_code}: the park's licence with that code, if it is still valid
     * (its end day not passed). Also the check of the licence codes a pass is linked to.
     */
    static JSONObject validLicence(Request r, String code) {
        if (code == null || code.trim().isEmpty()) {
            throw ApiError.fail("请输入许可证编号");
        }
        JSONObject l = licenceByCode(r, code.trim());
        if (l == null) {
            throw ApiError.fail("许可证" + code.trim() + "不存在");
        }
        if (day(l.getString("licence_end")).compareTo(today()) < 0) {
            throw ApiError.fail("许可证" + code.trim() + "已过期");
        }
        return l;
    }

    private static JSONObject licenceByCode(Request r, String code) {
        for (JSONObject l : r.store().where("decorationLicences", "park_id", r.parkId())) {
            if (code.equals(l.getString("licence_code"))) {
                return l;
            }
        }
        return null;
    }

    /**
     * POST_APPENDINSPECTION {licence_code, status, description, concealed, img_path, rectification}:
     * records an inspection of a licence of the park by the user; a handled anomaly needs its result.
     */
    private static Object appendInspection(Request r) {
        JSONObject licence = licenceByCode(r, r.require("licence_code"));
        if (licence == null) {
            throw ApiError.fail("许可证" + r.param("licence_code") + "不存在");
        }
        String status = r.require("status");
        if (!Arrays.asList(NORMAL, PENDING, HANDLED).contains(status)) {
            throw ApiError.fail("巡检状态不正确");
        }
        String rectification = r.param("rectification", "");
        if (HANDLED.equals(status) && rectification.isEmpty()) {
            throw ApiError.fail("请输入处理结果");
        }
        JSONObject user = r.user();
        JSONObject org = r.store().find("orgs", "org_id", user.getString("org_id"));
        String now = Store.now();
        JSONObject i = new JSONObject(true);
        i.put("park_id", r.parkId());
        i.put("user_id", r.userId());
        i.put("user_name", user.getString("user_name"));
        i.put("user_dept", org == null ? "" : org.getString("org_name"));
        i.put("inspection_time", now);
        i.put("modify_time", now);
        i.put("licence_id", licence.getString("licence_id"));
        i.put("licence_code", licence.getString("licence_code"));
        i.put("room_names", licence.getString("room_names"));
        i.put("description", r.param("description", ""));
        i.put("concealed", r.param("concealed", ""));
        i.put("status", status);
        i.put("rectification", rectification);
        i.put("img_path", r.param("img_path", ""));
        return r.store().add("decorationInspections", "inspection_id", i);
    }

    /**
     * POST_UPDATEINSPECTION {inspection_id, rectification, status}: the result of an anomaly still to
     * handle (status names the state it is in); the inspection becomes handled.
     */
    private static Object updateInspection(Request r) {
        JSONObject i = r.store().require("decorationInspections", "inspection_id", r.require("inspection_id"), "巡检记录不存在");
        String rectification = r.require("rectification");
        if (!PENDING.equals(i.getString("status")) || !i.getString("status").equals(r.param("status"))) {
            throw ApiError.fail("该巡检记录无需处理");
        }
        i.put("rectification", rectification);
        i.put("status", HANDLED);
        i.put("modify_time", Store.now());
        return i;
    }

    // ---- passes -------------------------------------------------------------------------------

    /**
     * GETPAGINGCONSTRUCTIONDATA {pageSize, pageIndex, audit_stconstruction_typeatus, audit_status}:
     * the park's passes of one kind in one audit state, newest application first (RenovationRecordList).
     */
    private static Object passPage(Request r) {
        return Page.of(r).items(passes(r, r.intParam("audit_stconstruction_typeatus", RENOVATION), r.intParam("audit_status", TO_AUDIT)));
    }

    private static List<JSONObject> passes(Request r, int type, int status) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : Store.sortDesc(r.store().where("constructionPasses", "park_id", r.parkId()), "apply_time")) {
            if (p.getIntValue("construction_type") == type && p.getIntValue("audit_status") == status) {
                out.add(p);
            }
        }
        return out;
    }

    /** GetConstructionModel {construction_id}: one pass of the park. */
    private static JSONObject pass(Request r) {
        JSONObject p = r.store().require("constructionPasses", "construction_id", r.require("construction_id"), "出入证不存在");
        if (!r.parkId().equals(p.getString("park_id"))) {
            throw ApiError.fail("出入证不存在");
        }
        return p;
    }

    private static JSONObject pass(Request r, int state, String message) {
        JSONObject p = pass(r);
        if (p.getIntValue("audit_status") != state) {
            throw ApiError.fail(message);
        }
        return p;
    }

    /** GET_VISITORCONSTRUCTIONAPPLYREFUSE {construction_id, audit_remark}: refuses a pass to audit. */
    private static Object refuse(Request r) {
        JSONObject p = pass(r, TO_AUDIT, "该出入证已审核");
        p.put("audit_remark", r.require("audit_remark"));
        audited(r, p, REFUSED);
        return p;
    }

    /**
     * GET_VISITORCONSTRUCTIONAPPLYAUDIT {construction_id, sex, start_time, end_time, construction_site,
     * issue_unit, construction_unit, identity_code, native, audit_status}: approves a pass to audit
     * with the details as corrected by the auditor.
     */
    private static Object audit(Request r) {
        JSONObject p = pass(r, TO_AUDIT, "该出入证已审核");
        if (r.intParam("audit_status", -1) != APPROVED) {
            throw ApiError.fail("审核状态不正确");
        }
        String start = day(r.require("start_time"));
        String end = day(r.require("end_time"));
        if (end.compareTo(start) < 0) {
            throw ApiError.fail("结束日期不能小于开始日期");
        }
        p.put("construction_site", r.require("construction_site"));
        p.put("construction_unit", r.require("construction_unit"));
        p.put("issue_unit", r.require("issue_unit"));
        p.put("start_time", start + " 00:00:00");
        p.put("end_time", end + " 00:00:00");
        p.put("sex", r.param("sex", p.getString("sex")));
        p.put("identity_code", r.param("identity_code", ""));
        p.put("native", r.param("native", ""));
        audited(r, p, APPROVED);
        return p;
    }

    private static void audited(Request r, JSONObject p, int state) {
        p.put("audit_status", state);
        p.put("audit_time", Store.now());
        p.put("audit_user_name", r.user().getString("user_name"));
    }

    /**
     * POST_VISITORCONSTRUCTIONAPPLYSEND {owner_id, ic_card, ic_remark, construction_id, audit_status}:
     * issues the IC card of an approved pass (audit_status names the state it is in).
     */
    private static Object send(Request r) {
        JSONObject p = pass(r, APPROVED, "该出入证不是待发放状态");
        String card = r.param("ic_card", "").trim();
        if (card.isEmpty()) {
            throw ApiError.fail("请输入IC卡号");
        }
        for (JSONObject other : r.store().where("constructionPasses", "ic_card", card)) {
            if (other != p && other.getIntValue("audit_status") == ISSUED) {
                throw ApiError.fail("IC卡" + card + "已发放给其他出入证");
            }
        }
        p.put("ic_card", card);
        p.put("owner_id", r.param("owner_id", "0"));
        p.put("ic_remark", r.param("ic_remark", ""));
        p.put("audit_status", ISSUED);
        p.put("send_time", Store.now());
        return p;
    }

    /**
     * POST_VISITORCONSTRUCTIONAPPLYUPDATE {licence_code, construction_site, start_time, end_time,
     * construction_id}: changes an issued renovation pass; every linked licence must be valid.
     */
    private static Object change(Request r) {
        JSONObject p = pass(r, ISSUED, "只有已发放的出入证可以变更");
        if (p.getIntValue("construction_type") != RENOVATION) {
            throw ApiError.fail("施工出入证不能变更");
        }
        String codes = licenceCodes(r, r.require("licence_code"));
        String start = day(r.require("start_time"));
        String end = day(r.require("end_time"));
        if (end.compareTo(start) < 0) {
            throw ApiError.fail("结束日期不能小于开始日期");
        }
        p.put("licence_code", codes);
        p.put("construction_site", r.require("construction_site"));
        p.put("start_time", start + " 00:00:00");
        p.put("end_time", end + " 00:00:00");
        return p;
    }

    /** POST_VISITORCONSTRUCTIONAPPLYRECOVERY {construction_id, audit_status, recovery_remark}: takes an issued card back. */
    private static Object recover(Request r) {
        JSONObject p = pass(r, ISSUED, "该出入证未发放");
        p.put("recovery_remark", r.require("recovery_remark"));
        p.put("audit_status", RECOVERED);
        p.put("recovery_time", Store.now());
        return p;
    }

    /**
     * POST_VISITORCONSTRUCTIONAPPLYCREATE / POST_VISITORROADWORKAPPLYCREATE {bid_user_id, bid_user_tel,
     * start_time, end_time, construction_site, issue_unit, construction_unit, licence_code, user_list}:
     * one pass to audit per person of user_list; a renovation pass needs valid linked licences, a
     * road-work pass checks those it is sent.
     */
    private static Object create(Request r, int type) {
        JSONArray users = r.body().getJSONArray("user_list");
        if (users == null || users.isEmpty()) {
            throw ApiError.fail("请添加人员信息");
        }
        String codes = type == RENOVATION || r.param("licence_code") != null ? licenceCodes(r, r.require("licence_code")) : "";
        String start = day(r.require("start_time"));
        String end = day(r.require("end_time"));
        if (end.compareTo(start) < 0) {
            throw ApiError.fail("结束日期不能小于开始日期");
        }
        String now = Store.now();
        List<JSONObject> out = new ArrayList<>();
        for (Object o : users) {
            JSONObject u = (JSONObject) o;
            if (u.getString("user_name") == null || u.getString("user_name").isEmpty()) {
                throw ApiError.fail("姓名不能为空");
            }
            JSONObject p = new JSONObject(true);
            p.put("park_id", r.parkId());
            p.put("construction_type", type);
            p.put("apply_code", (type == RENOVATION ? "ZX" : "SG") + now.replaceAll("[^0-9]", "")
                    + String.format("%02d", out.size() + 1));
            p.put("apply_time", now);
            p.put("park_user_id", r.userId());
            p.put("bid_user_id", r.require("bid_user_id"));
            p.put("bid_user_tel", r.require("bid_user_tel"));
            p.put("construction_site", r.require("construction_site"));
            p.put("construction_unit", r.require("construction_unit"));
            p.put("issue_unit", r.require("issue_unit"));
            p.put("licence_code", codes);
            p.put("start_time", start + " 00:00:00");
            p.put("end_time", end + " 00:00:00");
            for (String k : new String[]{"user_name", "work_nature", "sex", "native", "identity_code", "identity_img", "user_img"}) {
                p.put(k, u.getString(k) == null ? "" : u.getString(k));
            }
            p.put("audit_status", TO_AUDIT);
            out.add(r.store().add("constructionPasses", "construction_id", p));
        }
        return out;
    }

    /** The comma separated licence codes, each valid, stored as ",A,B," (the form the change screen sends). */
    private static String licenceCodes(Request r, String text) {
        StringBuilder codes = new StringBuilder(",");
        for (String c : text.split(",")) {
            if (!c.trim().isEmpty()) {
                validLicence(r, c);
                codes.append(c.trim()).append(',');
            }
        }
        if (codes.length() == 1) {
            throw ApiError.fail("请添加关联许可证");
        }
        return codes.toString();
    }

    // ---- days ---------------------------------------------------------------------------------

    /** "2024-5-20", "2024-05-20 00:00:00" -> "2024-05-20". */
    static String day(String text) {
        if (text == null || text.trim().isEmpty()) {
            return "";
        }
        String[] p = text.trim().split("[ T]")[0].split("-");
        if (p.length < 3) {
            throw ApiError.fail("日期格式不正确: " + text);
        }
        try {
            return String.format("%04d-%02d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (NumberFormatException e) {
            throw ApiError.fail("日期格式不正确: " + text);
        }
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
