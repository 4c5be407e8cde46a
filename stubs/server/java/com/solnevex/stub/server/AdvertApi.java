// Backend replacement for tests and the start example: park advertising (J83) - the companies'
// orders of advertising spaces, each with its booked spaces (priced per day, week or month plus an
// installation fee), and the park's approval of an order. Registered from ParkingApi.
package com.solnevex.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AdvertApi implements Api {

    /** orderStatus: 1 待审批, 2 已同意, 3 已拒绝. */
    static final String[] ORDER_STATES = {"", "待审批", "已同意", "已拒绝"};
    static final int WAITING = 1;
    static final int AGREED = 2;
    static final int REFUSED = 3;

    @Override
    public void register(ParkServer s) {
        s.post("/solnevex-ultralight/api/parkAdvertOrder/getOrderAllPage", AdvertApi::orderPage);
        s.post("/solnevex-ultralight/api/parkAdvertOrder/getOrderModel", AdvertApi::orderModel);
        s.post("/solnevex-ultralight/api/parkAdvertOrder/updateStatusOrder", AdvertApi::updateStatus);
        s.orderCount("offline_advertising", r -> {
            int n = 0;
            for (JSONObject o : r.store().where("parkAdvertOrders", "parkId", r.parkId())) {
                n += o.getIntValue("orderStatus") == WAITING ? 1 : 0;
            }
            return n;
        });
    }

    /**
     * GETMYORDERPAGE {parkId, pageNo, pageSize, orderStatus (0 every state)}: the park's orders,
     * newest first (ParkAdvertOrderResp rows).
     */
    private static Object orderPage(Request r) {
        int status = r.intParam("orderStatus", 0);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : Store.sortDesc(r.store().where("parkAdvertOrders", "parkId", r.parkId()), "createTime")) {
            if (status == 0 || o.getIntValue("orderStatus") == status) {
                out.add(view(r.store(), o));
            }
        }
        return AssetsApi.page(r).rows(out);
    }

    /** GETORDERMODEL {id}: one order with its spaces. */
    private static Object orderModel(Request r) {
        return view(r.store(), r.store().require("parkAdvertOrders", "id", r.require("id"), "广告位申请不存在"));
    }

    /**
     * UPDATESTATUSORDER {id, orderStatus 2 agree | 3 refuse, auditRemark}: the park's decision on an
     * order waiting for it (a refusal needs its reason).
     */
    private static Object updateStatus(Request r) {
        JSONObject o = r.store().require("parkAdvertOrders", "id", r.require("id"), "广告位申请不存在");
        int status = r.intParam("orderStatus", -1);
        if (status != AGREED && status != REFUSED) {
            throw ApiError.fail("审批状态不正确");
        }
        if (o.getIntValue("orderStatus") != WAITING) {
            throw ApiError.fail("该申请已审批,请刷新后查看");
        }
        String remark = r.param("auditRemark", "").trim();
        if (status == REFUSED && remark.isEmpty()) {
            throw ApiError.fail("请填写拒绝原因");
        }
        o.put("orderStatus", status);
        o.put("auditRemark", remark);
        o.put("auditUserId", r.userId());
        o.put("auditUserName", r.user().getString("user_name"));
        o.put("auditTime", Store.now());
        return null;
    }

    /**
     * An order as ParkAdvertOrderResp: its spaces (ParkAdvertOrderListResp, each with the number of
     * price units booked and its fees), their count, and the totals of the fees.
     */
    static JSONObject view(Store st, JSONObject o) {
        JSONObject v = Store.without(o);
        JSONArray items = new JSONArray();
        BigDecimal lease = BigDecimal.ZERO;
        BigDecimal install = BigDecimal.ZERO;
        for (JSONObject item : st.where("parkAdvertOrderItems", "advertOrderId", o.getString("id"))) {
            JSONObject i = Store.without(item, "unitPrice");
            int units = units(item);
            BigDecimal itemLease = item.getBigDecimal("unitPrice").multiply(BigDecimal.valueOf(units));
            i.put("dayNum", units);
            i.put("leaseMoney", itemLease);
            i.put("orderStatus", o.getIntValue("orderStatus"));
            lease = lease.add(itemLease);
            install = install.add(item.getBigDecimal("installMoney"));
            items.add(i);
        }
        int status = o.getIntValue("orderStatus");
        v.put("orderStatusDesc", status > 0 && status < ORDER_STATES.length ? ORDER_STATES[status] : "");
        v.put("orderNum", items.size());
        v.put("leaseMoney", lease);
        v.put("installMoney", install);
        v.put("totalMoney", lease.add(install));
        v.put("list", items);
        return v;
    }

    /** The price units booked: days, or started weeks (priceType 2) or months of 30 days (3). */
    static int units(JSONObject item) {
        long day = 24L * 3600 * 1000;
        int days = (int) ((ParkingApi.time(item.getString("endTime")) - ParkingApi.time(item.getString("startTime"))) / day) + 1;
        switch (item.getIntValue("priceType")) {
            case 2:
                return (days + 6) / 7;
            case 3:
                return (days + 29) / 30;
            default:
                return days;
        }
    }
}
