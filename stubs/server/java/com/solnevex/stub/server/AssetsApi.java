// Backend replacement for tests and the start example: asset management (J39-J44, J50, J51) - the
// gateway's park roles of the asset module, asset types, the asset ledger and its statistics,
// suppliers, asset repair orders with their process log, and the knowledge base with its files.
// The inspection plans and tasks (J45-J49) are in AssetsInspectionApi, registered from here.
package com.solnevex.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AssetsApi implements Api {

    /** Asset states: 1 在用, 2 闲置, 3 维修中, 4 报废. */
    static final String[] ASSET_STATES = {"", "在用", "闲置", "维修中", "报废"};
    /** Repair results of one asset of an order: 1 已修复, 2 未修复, 3 报废, 10 其他 (remarks only). */
    static final String[] REPAIR_RESULTS = {"", "已修复", "未修复", "报废"};

    static final String ROLE_SYSTEM = "zcwx_system";
    static final String ROLE_REPAIR = "zcwx_repair";

    @Override
    public void register(ParkServer s) {
        s.post("/solnevex-system/api/parkUserRole/getParkUserRoleById", AssetsApi::userRoles);
        s.post("/solnevex-system/api/parkUserRole/getParkRoleUserById", AssetsApi::roleUsers);
        s.post("/solnevex-assets/api/statistics/getAssetsStatisticsCount", AssetsApi::statistics);
        s.post("/solnevex-assets/api/assetsType/getAssetsTypeAppAll", AssetsApi::types);
        s.post("/solnevex-assets/api/assetsRecordList/getAssetsRecordPage", r -> assetsPage(r, false));
        s.post("/solnevex-assets/api/assetsRecordList/getAssetsNormalPage", r -> assetsPage(r, true));
        s.post("/solnevex-assets/api/assetsRecordList/getAssetsRecordModel", AssetsApi::assetModel);
        s.post("/solnevex-assets/api/assetsSupplier/getAssetsSupplierPage", AssetsApi::supplierPage);
        s.post("/solnevex-assets/api/assetsSupplier/getAssetsSupplierModel", AssetsApi::supplierModel);
        s.post("/solnevex-assets/api/parkWorkOrder/getWorkOrderPage", AssetsApi::orderPage);
        s.post("/solnevex-assets/api/parkWorkOrder/getParkWorkOrderModel", AssetsApi::orderModel);
        s.post("/solnevex-assets/api/parkWorkOrder/addParkWorkOrder", AssetsApi::addOrder);
        s.post("/solnevex-assets/api/parkWorkOrder/updateParkWorkOrder", AssetsApi::updateOrder);
        s.post("/solnevex-assets/api/parkWorkProcess/getParkWorkProcessList", AssetsApi::processList);
        s.post("/solnevex-assets/api/knowledgeType/getClassTreeApp", AssetsApi::classTree);
        s.post("/solnevex-assets/api/knowledgeRecord/getKnowledgeRecordPage", AssetsApi::knowledgePage);
        // The app downloads knowledge files with a plain GET (no token), as from a file server.
        s.publicGet("/solnevex-assets/files/knowledge/*", AssetsApi::knowledgeFile);
        s.orderCount("valley_property_list", r -> todoOrders(r.store(), r.parkId(), r.userId()).size());
        new AssetsInspectionApi().register(s);
    }

    // ---- roles ----------------------------------------------------------------------------------

    /** POST_GETPARKUSERROLEBYID {parkId}: the asset-module roles of the user in the park (ParkUserRoleOrgResp). */
    private static Object userRoles(Request r) {
        JSONArray out = new JSONArray();
        for (JSONObject role : r.store().where("assetsUserRoles", "userId", r.userId())) {
            if (Store.eq(role, "parkId", r.parkId())) {
                JSONObject o = new JSONObject(true);
                o.put("parkId", role.getString("parkId"));
                o.put("managerId", r.user().getString("manager_id"));
                o.put("userId", role.getString("userId"));
                o.put("roleId", role.getString("roleId"));
                o.put("roleName", role.getString("roleName"));
                o.put("roleCode", role.getString("roleCode"));
                o.put("orgId", r.user().getString("org_id"));
                out.add(o);
            }
        }
        return out;
    }

    static boolean hasRole(Store st, String parkId, String userId, String roleCode) {
        for (JSONObject role : st.where("assetsUserRoles", "userId", userId)) {
            if (Store.eq(role, "parkId", parkId) && roleCode.equals(role.getString("roleCode"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * POST_GETPARKROLEUSERBYID {content, parkId, roloCode, pageNo, pageSize}: the enabled users
     * holding the role in the park, name or account like content, as a page of User
     * {userId, userName, userAccount}.
     */
    private static Object roleUsers(Request r) {
        String roleCode = r.require("roloCode");
        String content = r.param("content");
        List<JSONObject> out = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (JSONObject role : r.store().list("assetsUserRoles")) {
            if (!Store.eq(role, "parkId", r.parkId()) || !roleCode.equals(role.getString("roleCode"))
                    || !seen.add(role.getString("userId"))) {
                continue;
            }
            JSONObject u = r.store().find("users", "user_id", role.getString("userId"));
            if (u == null || u.getIntValue("account_status") == 0
                    || !Store.like(u, content, "user_name", "user_account")) {
                continue;
            }
            JSONObject o = new JSONObject(true);
            o.put("userId", u.getString("user_id"));
            o.put("userName", u.getString("user_name"));
            o.put("userAccount", u.getString("user_account"));
            out.add(o);
        }
        return page(r).rows(out);
    }

    static Page page(Request r) {
        return new Page(r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    static String userName(Store st, String userId) {
        JSONObject u = st.find("users", "user_id", userId);
        return u == null ? "" : u.getString("user_name");
    }

    // ---- types, assets, statistics ------------------------------------------------------------

    /** POST_GETASSETSTYPEAPPALL {eq_parkId, like_typeName}: the park's asset types (AssetsTypeResp). */
    private static Object types(Request r) {
        String parkId = r.param("eq_parkId", r.parkId());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : r.store().list("assetsTypes")) {
            if (Store.eq(t, "parkId", parkId) && Store.like(t, r.param("like_typeName"), "typeName")) {
                out.add(typeView(r.store(), t));
            }
        }
        return out;
    }

    /** An asset type as AssetsTypeResp: parent name and the knowledge classes (classifications) of kTypeArray. */
    static JSONObject typeView(Store st, JSONObject t) {
        JSONObject o = JSON.parseObject(t.toJSONString());
        JSONObject parent = st.find("assetsTypes", "id", t.getString("parentId"));
        o.put("parentName", parent == null ? "" : parent.getString("typeName"));
        JSONArray classes = new JSONArray();
        JSONArray ids = t.getJSONArray("kTypeArray");
        if (ids != null) {
            for (Object id : ids) {
                JSONObject c = st.find("knowledgeClasses", "classificationId", id);
                if (c != null) {
                    JSONObject k = new JSONObject(true);
                    k.put("classificationId", c.getString("classificationId"));
                    k.put("classificationName", c.getString("classificationName"));
                    k.put("classificationBrief", c.getString("classificationBrief"));
                    classes.add(k);
                }
            }
        }
        o.put("classifications", classes);
        return o;
    }

    /** True when the type is typeId or lies below it. */
    static boolean typeWithin(Store st, String typeId, String wanted) {
        for (int depth = 0; typeId != null && depth < 20; depth++) {
            if (typeId.equals(wanted)) {
                return true;
            }
            JSONObject t = st.find("assetsTypes", "id", typeId);
            typeId = t == null ? null : t.getString("parentId");
        }
        return false;
    }

    /**
     * POST_GETASSETSRECORDPAGE / POST_GETASSETSNORMALPAGE {like_assetsName, eq_typeId, eq_state,
     * eq_parkId, pageNo, pageSize}: the park's assets (a type takes in its subtypes, state "0" or
     * empty is every state). The normal page offers only assets that can be reported for repair
     * (在用 or 闲置).
     */
    private static Object assetsPage(Request r, boolean normalOnly) {
        String parkId = r.param("eq_parkId", r.parkId());
        String typeId = r.param("eq_typeId");
        String state = r.param("eq_state");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : r.store().list("assets")) {
            int st = a.getIntValue("state");
            if (!Store.eq(a, "parkId", parkId) || !Store.like(a, r.param("like_assetsName"), "assetsName", "assetsNumber")
                    || (typeId != null && !typeId.isEmpty() && !typeWithin(r.store(), a.getString("typeId"), typeId))
                    || (state != null && !state.isEmpty() && !"0".equals(state) && !state.equals(String.valueOf(st)))
                    || (normalOnly && st != 1 && st != 2)) {
                continue;
            }
            out.add(assetView(r, a));
        }
        return page(r).rows(out);
    }

    /** POST_GETASSETSRECORDMODEL {id}: one asset (AssetsRecordResp), also what an asset's QR code leads to. */
    private static Object assetModel(Request r) {
        return assetView(r, r.store().require("assets", "id", r.require("id"), "资产不存在或已删除"));
    }

    /** An asset as AssetsRecordResp: state text, its type, supplier and documents. */
    static JSONObject assetView(Request r, JSONObject a) {
        Store st = r.store();
        JSONObject o = Store.without(a, "supplierId", "docFileIds");
        o.put("stateDesc", stateText(ASSET_STATES, a.getIntValue("state")));
        JSONObject type = st.find("assetsTypes", "id", a.getString("typeId"));
        o.put("assetsType", type == null ? null : typeView(st, type));
        JSONObject supplier = st.find("assetsSuppliers", "id", a.getString("supplierId"));
        o.put("assetsSupplier", supplier);
        JSONArray docs = new JSONArray();
        JSONArray ids = a.getJSONArray("docFileIds");
        if (ids != null) {
            for (Object id : ids) {
                JSONObject f = st.find("knowledgeFiles", "fileId", id);
                if (f != null) {
                    JSONObject d = new JSONObject(true);
                    d.put("name", fileName(f));
                    d.put("url", fileUrl(r, f));
                    docs.add(d);
                }
            }
        }
        o.put("assetsDoc", docs);
        return o;
    }

    static String stateText(String[] texts, int state) {
        return state > 0 && state < texts.length ? texts[state] : "";
    }

    /**
     * POST_GETASSETSSTATISTICSCOUNT (G+pid) {unitName}: per state 1-4 the number of the park's
     * assets (of the property unit when given), the total and the share (AssetStatisticsRep).
     */
    private static Object statistics(Request r) {
        int[] counts = new int[5];
        int total = 0;
        for (JSONObject a : r.store().where("assets", "parkId", r.parkId())) {
            int st = a.getIntValue("state");
            if (st >= 1 && st <= 4 && Store.like(a, r.param("unitName"), "propertyUnitName")) {
                counts[st]++;
                total++;
            }
        }
        JSONArray out = new JSONArray();
        for (int st = 1; st <= 4; st++) {
            BigDecimal percent = total == 0 ? BigDecimal.ZERO
                    : BigDecimal.valueOf(counts[st] * 100L).divide(BigDecimal.valueOf(total), 2, RoundingMode.HALF_UP);
            JSONObject o = new JSONObject(true);
            o.put("state", st);
            o.put("stateDesc", ASSET_STATES[st]);
            o.put("num", String.valueOf(counts[st]));
            o.put("total", String.valueOf(total));
            o.put("percent", percent);
            o.put("percentDesc", percent.stripTrailingZeros().toPlainString() + "%");
            out.add(o);
        }
        return out;
    }

    // ---- suppliers ------------------------------------------------------------------------------

    /** POST_GETASSETSSUPPLIERPAGE {like_name, eq_parkId, pageNo, pageSize}: AssetsSupplierResp rows. */
    private static Object supplierPage(Request r) {
        String parkId = r.param("eq_parkId", r.parkId());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : r.store().list("assetsSuppliers")) {
            if (Store.eq(s, "parkId", parkId) && Store.like(s, r.param("like_name"), "name")) {
                out.add(s);
            }
        }
        return page(r).rows(out);
    }

    /** POST_GETASSETSSUPPLIERMODEL {id}: one supplier with its contacts. */
    private static Object supplierModel(Request r) {
        return r.store().require("assetsSuppliers", "id", r.require("id"), "供应商不存在或已删除");
    }

    // ---- repair orders --------------------------------------------------------------------------

    static String orderStateText(int state) {
        switch (state) {
            case 1:
                return "报修中";
            case 2:
                return "维修中";
            case 3:
                return "验收中";
            case 10:
                return "已完成";
            default:
                return "";
        }
    }

    static String repairText(int repairState) {
        return repairState == 10 ? "其他" : stateText(REPAIR_RESULTS, repairState);
    }

    /**
     * The orders waiting for the user: 报修中 ones for the park's asset managers (they assign a
     * handler), 维修中 ones for their handler, 验收中 ones for the asset managers and the reporter.
     */
    static List<JSONObject> todoOrders(Store st, String parkId, String userId) {
        List<JSONObject> out = new ArrayList<>();
        boolean manager = hasRole(st, parkId, userId, ROLE_SYSTEM);
        for (JSONObject o : st.where("assetsWorkOrders", "parkId", parkId)) {
            int state = o.getIntValue("state");
            if ((state == 1 && manager) || (state == 2 && userId.equals(o.getString("picUserId")))
                    || (state == 3 && (manager || userId.equals(o.getString("createUser"))))) {
                out.add(o);
            }
        }
        return out;
    }

    /**
     * POST_GETWORKORDERPAGE {eq_type, eq_parkId, pageNo, pageSize}: eq_type 0 待办 (waiting for the
     * user), 1 已办 (the user acted on it and it waits for someone else), 2 我发起的; newest first.
     */
    private static Object orderPage(Request r) {
        Store st = r.store();
        String parkId = r.param("eq_parkId", r.parkId());
        String me = r.userId();
        int type = r.intParam("eq_type", 0);
        List<JSONObject> todo = todoOrders(st, parkId, me);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : Store.sortDesc(st.where("assetsWorkOrders", "parkId", parkId), "createTime")) {
            boolean keep;
            if (type == 0) {
                keep = todo.contains(o);
            } else if (type == 1) {
                boolean acted = false;
                for (JSONObject p : st.where("assetsWorkProcesses", "workId", o.getString("workId"))) {
                    acted |= me.equals(p.getString("userId"));
                }
                keep = acted && !todo.contains(o);
            } else {
                keep = me.equals(o.getString("createUser"));
            }
            if (keep) {
                out.add(orderView(r, o));
            }
        }
        return page(r).rows(out);
    }

    /** POST_GETPARKWORKORDERMODEL {id}: one order (ParkWorkOrderResp) with its assets and their repair results. */
    private static Object orderModel(Request r) {
        return orderView(r, r.store().require("assetsWorkOrders", "id", r.require("id"), "工单不存在或已删除"));
    }

    static JSONObject orderView(Request r, JSONObject o) {
        JSONObject v = Store.without(o, "assets");
        v.put("stateDesc", orderStateText(o.getIntValue("state")));
        JSONArray assets = new JSONArray();
        for (Object x : o.getJSONArray("assets")) {
            JSONObject link = (JSONObject) x;
            JSONObject a = r.store().find("assets", "id", link.getString("assetsId"));
            if (a != null) {
                JSONObject av = assetView(r, a);
                int rs = link.getIntValue("repairState");
                av.put("repairState", rs);
                av.put("repairStateDesc", repairText(rs));
                av.put("repairRemarks", link.getString("repairRemarks") == null ? "" : link.getString("repairRemarks"));
                assets.add(av);
            }
        }
        v.put("assetsWorkResps", assets);
        return v;
    }

    /**
     * POST_ADDPARKWORKORDER {content, parkId, repairPrice, repairTime, repairUserId, repairUserName,
     * picUserId, picUserName, state, assetsIds:[{assetsId, repairState, repairRemarks}],
     * workOrderDoc}: a new order in the state the reporter chose (1 报修中, 2 维修中 with a handler,
     * 3 验收中 or 10 已完成 with the repair results). Its assets go under repair; a finished order
     * applies its results at once.
     */
    private static Object addOrder(Request r) {
        Store st = r.store();
        String parkId = r.parkId();
        String me = r.userId();
        if (!hasRole(st, parkId, me, ROLE_SYSTEM) && !hasRole(st, parkId, me, ROLE_REPAIR)
                && !hasRole(st, parkId, me, AssetsInspectionApi.ROLE_PLAN)) {
            throw ApiError.fail("暂无权限");
        }
        String content = r.require("content");
        int state = r.intParam("state", 0);
        if (state != 1 && state != 2 && state != 3 && state != 10) {
            throw ApiError.fail("请选择状态");
        }
        if (state == 10 && !hasRole(st, parkId, me, ROLE_SYSTEM)) {
            throw ApiError.fail("暂无权限");
        }
        String picUserId = r.param("picUserId");
        if (state >= 2 && (picUserId == null || picUserId.isEmpty())) {
            throw ApiError.fail("请选择处理人");
        }
        JSONArray links = r.body().getJSONArray("assetsIds");
        if (links == null || links.isEmpty()) {
            throw ApiError.fail("请搜索添加资产");
        }
        JSONArray assets = new JSONArray();
        Set<String> ids = new LinkedHashSet<>();
        for (Object x : links) {
            JSONObject link = (JSONObject) x;
            JSONObject a = st.find("assets", "id", link.getString("assetsId"));
            if (a == null || !Store.eq(a, "parkId", parkId)) {
                throw ApiError.fail("资产不存在或已删除");
            }
            if (!ids.add(a.getString("id"))) {
                throw ApiError.fail("资产列表已存在，请勿重复添加");
            }
            int as = a.getIntValue("state");
            if (as == 3) {
                throw ApiError.fail(a.getString("assetsName") + "已经开始维修，请检查该资产状态");
            }
            if (as == 4) {
                throw ApiError.fail(a.getString("assetsName") + "已报废，请检查该资产状态");
            }
            // 维修中 may already carry results (a draft); 验收中 and 已完成 need them.
            int rs = state >= 2 ? link.getIntValue("repairState") : 0;
            if (state >= 3 && rs == 0) {
                throw ApiError.fail("请选择维修结果");
            }
            JSONObject l = new JSONObject(true);
            l.put("assetsId", a.getString("id"));
            l.put("repairState", rs);
            l.put("repairRemarks", rs != 0 && link.getString("repairRemarks") != null ? link.getString("repairRemarks") : "");
            assets.add(l);
        }
        String now = Store.now();
        JSONObject o = new JSONObject(true);
        String id = st.nextId("assetsWorkOrders", "id");
        o.put("id", id);
        o.put("workId", id);
        o.put("parkId", parkId);
        o.put("name", orderNumber(st));
        o.put("state", state);
        o.put("content", content);
        o.put("workOrderDoc", r.param("workOrderDoc", ""));
        o.put("repairPrice", r.param("repairPrice", ""));
        o.put("repairUserId", r.param("repairUserId", ""));
        o.put("repairUserName", r.param("repairUserName", ""));
        o.put("repairTime", day(r.param("repairTime")));
        o.put("picUserId", state >= 2 ? picUserId : "");
        o.put("picUserName", state >= 2 ? userName(st, picUserId) : "");
        o.put("createUser", me);
        o.put("createUserName", r.user().getString("user_name"));
        o.put("createTime", now);
        o.put("updateTime", now);
        o.put("assets", assets);
        st.add("assetsWorkOrders", "id", o);
        for (Object x : assets) {
            st.find("assets", "id", ((JSONObject) x).getString("assetsId")).put("state", 3);
        }
        process(r, o, "发起报修", r.user().getString("user_name") + "发起报修：" + content);
        if (state == 10) {
            finish(st, o);
        }
        return Reply.ok(id, "添加成功");
    }

    private static String orderNumber(Store st) {
        String prefix = "WX" + new SimpleDateFormat("yyyyMMdd").format(new Date());
        int n = 0;
        for (JSONObject o : st.list("assetsWorkOrders")) {
            if (o.getString("name").startsWith(prefix)) {
                n++;
            }
        }
        return prefix + String.format("%04d", n + 1);
    }

    /** "yyyy-MM-dd" (the date picker) as a date-time. */
    private static String day(String text) {
        if (text == null || text.trim().isEmpty()) {
            return Store.now();
        }
        return text.trim().length() == 10 ? text.trim() + " 00:00:00" : text.trim();
    }

    private static void process(Request r, JSONObject order, String title, String content) {
        JSONObject p = new JSONObject(true);
        p.put("parkId", order.getString("parkId"));
        p.put("workId", order.getString("workId"));
        p.put("userId", r.userId());
        p.put("userName", r.user().getString("user_name"));
        p.put("state", order.getIntValue("state"));
        p.put("stateDesc", orderStateText(order.getIntValue("state")));
        p.put("title", title);
        p.put("repairState", 0);
        p.put("content", content);
        p.put("createTime", Store.now());
        r.store().add("assetsWorkProcesses", "id", p);
    }

    /** 已完成: each asset takes its result (已修复/未修复/其他 back in use, 报废 scrapped). */
    private static void finish(Store st, JSONObject order) {
        for (Object x : order.getJSONArray("assets")) {
            JSONObject link = (JSONObject) x;
            JSONObject a = st.find("assets", "id", link.getString("assetsId"));
            if (a != null) {
                a.put("state", link.getIntValue("repairState") == 3 ? 4 : 1);
            }
        }
    }

    /**
     * POST_UPDATEPARKWORKORDER {id, workId, parkId, state, picUserId, picUserName,
     * assetsIds:[{assetsId, repairState, repairRemarks}], refuseRemarks}: state 2 on a 报修中 order
     * assigns the handler; state 2 on a 维修中 order saves the handler's repair results (draft);
     * 3 submits them for acceptance; 10 accepts (the assets take their results); 11 returns the
     * order to the handler with a reason.
     */
    private static Object updateOrder(Request r) {
        Store st = r.store();
        JSONObject o = st.require("assetsWorkOrders", "id", r.require("id"), "工单不存在或已删除");
        String me = r.userId();
        int current = o.getIntValue("state");
        int state = r.intParam("state", 0);
        if (!todoOrders(st, o.getString("parkId"), me).contains(o)) {
            throw ApiError.fail("暂无权限");
        }
        String name = r.user().getString("user_name");
        if (state == 2 && current == 1) {
            String picUserId = r.param("picUserId");
            if (picUserId == null || picUserId.isEmpty()) {
                throw ApiError.fail("请选择处理人");
            }
            if (!hasRole(st, o.getString("parkId"), picUserId, ROLE_REPAIR)) {
                throw ApiError.fail("处理人不是资产维修人员");
            }
            o.put("picUserId", picUserId);
            o.put("picUserName", userName(st, picUserId));
            o.put("state", 2);
            process(r, o, "指派处理人", name + "指派" + o.getString("picUserName") + "处理");
        } else if (state == 2 && current == 2) {
            JSONArray links = r.body().getJSONArray("assetsIds");
            for (Object x : links == null ? new JSONArray() : links) {
                JSONObject link = (JSONObject) x;
                JSONObject mine = assetLink(o, link.getString("assetsId"));
                mine.put("repairState", link.getIntValue("repairState"));
                mine.put("repairRemarks", link.getString("repairRemarks") == null ? "" : link.getString("repairRemarks"));
            }
            return Reply.ok(null, "保存草稿成功");
        } else if (state == 3 && current == 2) {
            StringBuilder results = new StringBuilder();
            for (Object x : o.getJSONArray("assets")) {
                JSONObject link = (JSONObject) x;
                if (link.getIntValue("repairState") == 0) {
                    throw ApiError.fail("请选择维修结果");
                }
                JSONObject a = st.find("assets", "id", link.getString("assetsId"));
                results.append(a == null ? "" : a.getString("assetsName")).append(repairText(link.getIntValue("repairState"))).append("；");
            }
            o.put("state", 3);
            process(r, o, "提交验收", name + "提交维修结果：" + results);
        } else if (state == 10 && current == 3) {
            o.put("state", 10);
            o.put("authUserId", me);
            o.put("authUserName", name);
            finish(st, o);
            process(r, o, "验收通过", name + "验收通过");
        } else if (state == 11 && current == 3) {
            String reason = r.param("refuseRemarks");
            if (reason == null || reason.trim().isEmpty()) {
                throw ApiError.fail("内容不能为空");
            }
            if (reason.length() > 50) {
                throw ApiError.fail("原因不能超过 50 个字");
            }
            o.put("state", 2);
            process(r, o, "验收退回", name + "退回工单：" + reason.trim());
        } else {
            throw ApiError.fail("工单状态已变更，请刷新后重试");
        }
        o.put("updateTime", Store.now());
        o.put("updateUser", me);
        o.put("updateUserName", name);
        return null;
    }

    private static JSONObject assetLink(JSONObject order, String assetsId) {
        for (Object x : order.getJSONArray("assets")) {
            if (((JSONObject) x).getString("assetsId").equals(assetsId)) {
                return (JSONObject) x;
            }
        }
        throw ApiError.fail("该资产不在此工单中");
    }

    /** POST_GETPARKWORKPROCESSALL {eq_workId, eq_parkId}: the order's steps, newest first (ParkWorkProcessResp). */
    private static Object processList(Request r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : r.store().where("assetsWorkProcesses", "workId", r.require("eq_workId"))) {
            if (Store.eq(p, "parkId", r.param("eq_parkId"))) {
                out.add(p);
            }
        }
        List<JSONObject> sorted = new ArrayList<>(out);
        sorted.sort((a, b) -> Long.compare(b.getLongValue("id"), a.getLongValue("id")));
        return sorted;
    }

    // ---- knowledge base -------------------------------------------------------------------------

    /** POST_GETCLASSTREEAPP: the classes below the root class (id 1, "all"), as a tree of ClassificationInfo. */
    private static Object classTree(Request r) {
        return children(r.store(), "1");
    }

    private static JSONArray children(Store st, String parentId) {
        JSONArray out = new JSONArray();
        for (JSONObject c : st.where("knowledgeClasses", "parentId", parentId)) {
            JSONObject o = new JSONObject(true);
            o.putAll(c);
            o.put("children", children(st, c.getString("classificationId")));
            out.add(o);
        }
        return out;
    }

    /** True when the class is wanted or lies below it. */
    private static boolean classWithin(Store st, String classId, String wanted) {
        for (int depth = 0; classId != null && depth < 20; depth++) {
            if (classId.equals(wanted)) {
                return true;
            }
            JSONObject c = st.find("knowledgeClasses", "classificationId", classId);
            classId = c == null ? null : c.getString("parentId");
        }
        return false;
    }

    /**
     * POST_GETKNOWLEDGERECORDPAGE {keyWord, fileName, fileClassId, fileExt, flag, pageNo, pageSize}:
     * the files of the class and its subclasses (class 1 = all), name like fileName or keyWord,
     * of the extension unless "all"; newest first, as ClassificationInfo rows.
     */
    private static Object knowledgePage(Request r) {
        Store st = r.store();
        String classId = r.param("fileClassId", "1");
        String ext = r.param("fileExt", "all");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : Store.sortDesc(st.list("knowledgeFiles"), "fileCreateTime")) {
            if (!classWithin(st, f.getString("classificationId"), classId)
                    || !Store.like(f, r.param("fileName"), "fileName")
                    || !Store.like(f, r.param("keyWord"), "fileName", "content")
                    || (!"all".equals(ext) && !ext.equalsIgnoreCase(f.getString("fileExt")))) {
                continue;
            }
            JSONObject o = Store.without(f, "content");
            JSONObject c = st.find("knowledgeClasses", "classificationId", f.getString("classificationId"));
            o.put("classificationName", c == null ? "" : c.getString("classificationName"));
            o.put("parentId", c == null ? null : c.getLong("parentId"));
            o.put("downloadPath", fileUrl(r, f));
            out.add(o);
        }
        return page(r).rows(out);
    }

    static String fileName(JSONObject f) {
        return f.getString("fileName") + "." + f.getString("fileExt");
    }

    static String fileUrl(Request r, JSONObject f) {
        return r.baseUrl() + "/solnevex-assets/files/knowledge/" + f.getString("fileId");
    }

    /** GET /solnevex-assets/files/knowledge/<fileId>: the file's text. */
    private static Object knowledgeFile(Request r) {
        String rest = r.rest() == null ? "" : r.rest();
        String id = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
        JSONObject f = r.store().find("knowledgeFiles", "fileId", id);
        if (f == null) {
            throw new ApiError(404, 404, "文件不存在");
        }
        return Reply.raw("text/plain;charset=utf-8", f.getString("content").getBytes(StandardCharsets.UTF_8));
    }
}
