// Backend replacement for tests and the start example: housing rental appointments (J66-J69): the
// park's appointments (rentSubscribeApplies) by follow-up state, their follow-up and the salesperson
// they are assigned to, and the lease of a signed one (rentLeases). The user sources and refusal
// reasons are the park dictionaries lease_sourceUser and lease_refusedSign (parkDicts).
package com.solnevex.stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class HousingRentalApi implements Api {

    /** Follow-up states (rent_status): 0 to follow up, 1 signed, 2 refused; -1 asks for all. */
    static final int TO_FOLLOW = 0;
    static final int SIGNED = 1;
    static final int REFUSED = 2;

    @Override
    public void register(ParkServer s) {
        s.get("/api/rent_subscribe/GetRentSubscribeApplyPageList", HousingRentalApi::page);
        s.get("/api/rent_subscribe/GetRentSubscribeApplyModel", r -> apply(r, r.require("rent_subscribe_apply_id")));
        s.post("/api/rent_subscribe/RentSubscribeApplyUpdate", HousingRentalApi::followUp);
        s.post("/api/rent_subscribe/RentSubscribeApplyUserUpdate", HousingRentalApi::assign);
        s.get("/api/rent_tenant/GetRecordModel", HousingRentalApi::lease);
        s.orderCount("estate_lease_app", r -> applies(r, TO_FOLLOW, "").size());
    }

    private static List<JSONObject> applies(Request r, int status, String filter) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : Store.sortDesc(r.store().where("rentSubscribeApplies", "park_id", r.parkId()), "create_time")) {
            if ((status < 0 || a.getIntValue("rent_status") == status)
                    && Store.like(a, filter, "subscribe_user_name", "subscribe_user_tel", "rent_house_name")) {
                out.add(a);
            }
        }
        return out;
    }

    /**
     * GET_RENTSUBSCRIBEAPPLYPAGELIST {pageIndex, pageSize, park_id, rent_status, filter}: the park's
     * appointments, newest first; the filter matches name, phone and house (HousingRentalList).
     */
    private static Object page(Request r) {
        return Page.of(r).items(applies(r, r.intParam("rent_status", -1), r.param("filter")));
    }

    /** GET_RENTSUBSCRIBEAPPLYMODEL {rent_subscribe_apply_id}: one appointment (HousingRentalItem). */
    private static JSONObject apply(Request r, String id) {
        JSONObject a = r.store().require("rentSubscribeApplies", "rent_subscribe_apply_id", id, "预约记录不存在");
        if (!Store.eq(a, "park_id", r.parkId())) {
            throw ApiError.fail("预约记录不存在");
        }
        return a;
    }

    /**
     * POST_RENTSUBSCRIBEAPPLYUPDATE {user_source_type_id, user_source_type_name, look_house_time,
     * rent_status, rent_remark, rent_remark_lable, rent_remark_lable_id, rent_subscribe_apply_id,
     * park_id}: the follow-up result. A refusal needs its reason; the label stays only with a refusal.
     */
    private static Object followUp(Request r) {
        JSONObject a = apply(r, r.require("rent_subscribe_apply_id"));
        String source = r.param("user_source_type_id", "");
        if (source.isEmpty() || "0".equals(source)) {
            throw ApiError.fail("请选择用户来源");
        }
        int status = r.intParam("rent_status", -1);
        if (status != TO_FOLLOW && status != SIGNED && status != REFUSED) {
            throw ApiError.fail("请选择签约情况");
        }
        String remark = r.param("rent_remark", "");
        if (status == REFUSED && remark.trim().isEmpty()) {
            throw ApiError.fail("请输入拒绝原因");
        }
        String look = r.param("look_house_time", "");
        if (!look.isEmpty()) {
            a.put("look_house_time", look.length() == 16 ? look + ":00" : look);
        }
        a.put("user_source_type_id", source);
        a.put("user_source_type_name", r.param("user_source_type_name", ""));
        a.put("rent_status", status);
        if (status == REFUSED) {
            a.put("rent_remark", remark);
            a.put("rent_remark_lable", r.param("rent_remark_lable", remark));
            a.put("rent_remark_lable_id", r.param("rent_remark_lable_id", "0"));
        } else {
            if (!remark.isEmpty()) {
                a.put("rent_remark", remark);
            }
            a.put("rent_remark_lable", "");
            a.put("rent_remark_lable_id", "0");
        }
        a.put("update_time", Store.now());
        return null;
    }

    /**
     * POST_RENTSUBSCRIBEAPPLYUSERUPDATE {business_user_id, business_user_name, business_user_tel,
     * rent_subscribe_apply_id, park_id}: hands the appointment to a user of the park.
     */
    private static Object assign(Request r) {
        JSONObject a = apply(r, r.require("rent_subscribe_apply_id"));
        JSONObject user = r.store().require("users", "user_id", r.require("business_user_id"), "业务员不存在");
        if (!Store.contains(user.getJSONArray("park_ids"), a.getString("park_id")) || user.getIntValue("account_status") != 1) {
            throw ApiError.fail("该人员不在本园区");
        }
        a.put("business_user_id", user.getString("user_id"));
        a.put("business_user_name", user.getString("user_name"));
        a.put("business_user_tel", user.getString("user_account"));
        a.put("update_time", Store.now());
        return null;
    }

    /** GET_RECORDMODEL {lease_id}: the lease with its free periods, increases, budget and periods (HousingInfo). */
    private static Object lease(Request r) {
        JSONObject l = r.store().require("rentLeases", "lease_id", r.require("lease_id"), "租约不存在");
        if (!Store.eq(l, "park_id", r.parkId())) {
            throw ApiError.fail("租约不存在");
        }
        return l;
    }
}
