// Backend replacement for tests and the start example: universal marketing (J70, J71): the customers
// that partners recommend (marketingIntentions), their handing to the park's salespeople (users with a
// sale_* role) and the rooms each customer reserved with the steps of the deal (marketingReserves).
package com.solnevex.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MarketingApi implements Api {

    /** Intention states: 1 not yet assigned, 2 assigned to a salesperson. */
    static final int UNASSIGNED = 1;
    static final int ASSIGNED = 2;
    /** GET_ASSIGNEDINTENTIONS views: 2 the caller's own customers, 3 those of the salesperson uid. */
    static final int MINE = 2;
    static final int OF_USER = 3;
    static final String[] SALE_ROLES = {"sale_chief", "sale_charge", "sale_staff"};

    @Override
    public void register(ParkServer s) {
        s.get("/api/national_markting/GetUnassign", r -> intentions(r, UNASSIGNED, null).size());
        s.get("/api/national_markting/GetIntentions", r -> Page.of(r).items(intentions(r, r.intParam("status", UNASSIGNED), null)));
        s.get("/api/national_markting/GetAssignedIntentions", MarketingApi::assigned);
        s.get("/api/national_markting/GetSaleUsers", MarketingApi::saleUsers);
        s.post("/api/national_markting/AssignIntention", MarketingApi::assign);
        s.get("/api/national_markting/GetReserves", MarketingApi::reserves);
        s.get("/api/national_markting/GetReserveDetail", MarketingApi::reserveDetail);
        s.orderCount("universal_marketing", r -> intentions(r, UNASSIGNED, null).size());
    }

    /** The park's intentions in a state (and of a salesperson), newest first. */
    private static List<JSONObject> intentions(Request r, int status, String userId) {
        List<JSONObject> out = new ArrayList<>();
        String order = status == UNASSIGNED ? "created_time" : "assigned_time";
        for (JSONObject i : Store.sortDesc(r.store().where("marketingIntentions", "park_id", r.parkId()), order)) {
            if (i.getIntValue("status") == status && (userId == null || userId.equals(i.getString("assigned_userid")))) {
                out.add(i);
            }
        }
        return out;
    }

    /**
     * GET_ASSIGNEDINTENTIONS {page, page_size, status, uid}: the customers assigned to the caller
     * (status 2) or to the salesperson uid (status 3), latest assignment first (MyCustomerList).
     */
    private static Object assigned(Request r) {
        String user = r.intParam("status", MINE) == OF_USER ? r.require("uid") : r.userId();
        return Page.of(r).items(intentions(r, ASSIGNED, user));
    }

    private static boolean isSeller(JSONObject u, String parkId) {
        JSONArray roles = u.getJSONArray("role_codes");
        if (u.getIntValue("account_status") != 1 || !Store.contains(u.getJSONArray("park_ids"), parkId)) {
            return false;
        }
        for (String role : SALE_ROLES) {
            if (Store.contains(roles, role)) {
                return true;
            }
        }
        return false;
    }

    /** GET_SALEUSERS: the park's salespeople with the number of customers each holds (OwnerCardQueryBean). */
    private static Object saleUsers(Request r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : r.store().list("users")) {
            if (isSeller(u, r.parkId())) {
                JSONObject o = new JSONObject(true);
                o.put("user_id", u.getString("user_id"));
                o.put("user_name", u.getString("user_name"));
                o.put("amount", intentions(r, ASSIGNED, u.getString("user_id")).size());
                out.add(o);
            }
        }
        return out;
    }

    /** POST_ASSIGNINTENTION JSON {intention_id: [ids], user_id}: hands the customers to the salesperson. */
    private static Object assign(Request r) {
        JSONArray ids = r.body().getJSONArray("intention_id");
        if (ids == null || ids.isEmpty()) {
            throw ApiError.fail("请至少选择一个客户！");
        }
        JSONObject seller = r.store().find("users", "user_id", r.require("user_id"));
        if (seller == null || !isSeller(seller, r.parkId())) {
            throw ApiError.fail("该人员不是销售人员");
        }
        List<JSONObject> picked = new ArrayList<>();
        for (Object id : ids) {
            JSONObject i = r.store().find("marketingIntentions", "intention_id", id);
            if (i == null || !Store.eq(i, "park_id", r.parkId())) {
                throw ApiError.fail("客户不存在");
            }
            picked.add(i);
        }
        String now = Store.now();
        for (JSONObject i : picked) {
            i.put("status", ASSIGNED);
            i.put("assigned_userid", seller.getString("user_id"));
            i.put("assigned_user_name", seller.getString("user_name"));
            i.put("assigned_time", now);
            i.put("issue_userid", r.userId());
            i.put("issue_user_name", r.user().getString("user_name"));
            i.put("modify_time", now);
        }
        return null;
    }

    private static JSONObject intention(Request r) {
        JSONObject i = r.store().require("marketingIntentions", "intention_id", r.require("intention_id"), "客户不存在");
        if (!Store.eq(i, "park_id", r.parkId())) {
            throw ApiError.fail("客户不存在");
        }
        return i;
    }

    /** GET_RESERVES {intention_id}: the rooms the customer reserved (MyCustomerItem), without the steps. */
    private static Object reserves(Request r) {
        JSONObject i = intention(r);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : r.store().where("marketingReserves", "intention_id", i.getString("intention_id"))) {
            out.add(Store.without(v, "steps"));
        }
        return out;
    }

    /** GET_RESERVEDETAIL {intention_id, reserve_id}: one reservation with the steps of the deal. */
    private static Object reserveDetail(Request r) {
        JSONObject i = intention(r);
        JSONObject v = r.store().require("marketingReserves", "reserve_id", r.require("reserve_id"), "预订记录不存在");
        if (!i.getString("intention_id").equals(v.getString("intention_id"))) {
            throw ApiError.fail("预订记录不存在");
        }
        return v;
    }
}
