// Backend replacement for tests and the start example: parking (J73-J75) - the cars in the park's car
// parks (carParkEntries), their parking orders priced by the car park's fee rule, manual releases,
// and the payment of an order with the payer's pay code. Payment is billing: a payment stays unpaid
// until a test marks it paid (markPaid); nothing the app calls can do that. Registers the month card,
// shuttle bus, invoice and advertising endpoints (J76-J84) too.
package com.solnevex.stub.server;

import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ParkingApi implements Api {

    /** Payment states of a pay order: 0 unpaid (waiting for the payer), 1 paid, 2 closed. */
    static final int PAY_WAIT = 0;
    static final int PAY_DONE = 1;
    static final int PAY_CLOSED = 2;

    @Override
    public void register(ParkServer s) {
        s.post("/solnevex-ultralight/api/parkCarPass/getParkCarPassPage", ParkingApi::passPage);
        s.post("/solnevex-ultralight/api/parkCarPass/getParkCarPassModel", ParkingApi::passModel);
        s.post("/solnevex-ultralight/api/parkCarPass/addParkCarPass", ParkingApi::addPass);
        s.post("/solnevex-ultralight/api/parkCarOrder/getParkCarOrderSelect", ParkingApi::orderSelect);
        s.post("/solnevex-ultralight/api/parkCarOrder/getParkCarOrderByOrder", ParkingApi::orderByOrder);
        s.post("/solnevex-ultralight/api/parkCarOrder/payParkCarOrder", ParkingApi::payOrder);
        s.post("/solnevex-pay/api/pay/queryPayStatus", ParkingApi::payStatus);
        s.post("/solnevex-pay/api/pay/close", ParkingApi::closePay);
        new MonthCardApi().register(s);
        new BusApi().register(s);
        new InvoiceApi().register(s);
        new AdvertApi().register(s);
    }

    // ---- releases -------------------------------------------------------------------------------

    /**
     * GETPARKCARPASSPAGE (G+pid) {filter, pageNo, pageSize}: the park's releases, newest first; the
     * filter matches the plate (with or without its "-") or the operator (ParkCarPassResp rows).
     */
    private static Object passPage(Request r) {
        String filter = plate(r.param("filter"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : Store.sortDesc(r.store().where("parkCarPasses", "parkId", r.parkId()), "carPassTime")) {
            if (filter.isEmpty() || plate(p.getString("carNum")).contains(filter)
                    || Store.like(p, filter, "userParkName", "orgName")) {
                out.add(p);
            }
        }
        return AssetsApi.page(r).rows(out);
    }

    /** GETPARKCARPASSMODEL (G+pid) {key}: one release. */
    private static Object passModel(Request r) {
        return r.store().require("parkCarPasses", "id", r.require("key"), "放行记录不存在");
    }

    /**
     * ADDPARKCARPASS (G+pid) {carNum, carPassRemark, parkId, carPassType}: releases a car that is in
     * one of the park's car parks: the release is recorded with the fee it owed and the operator, the
     * car leaves (its entry gets the out time) and its open order is closed.
     */
    private static Object addPass(Request r) {
        String remark = r.require("carPassRemark");
        JSONObject entry = parkedCar(r.store(), r.parkId(), r.require("carNum"));
        if (entry == null) {
            throw ApiError.fail("未查询到该车辆的在场记录");
        }
        JSONObject order = priced(r.store(), entry);
        JSONObject user = r.user();
        JSONObject org = r.store().find("orgs", "org_id", user.getString("org_id"));
        String now = Store.now();
        JSONObject pass = new JSONObject(true);
        pass.put("parkId", r.parkId());
        pass.put("areaId", entry.getString("car_park_id"));
        pass.put("carNum", entry.getString("car_no"));
        pass.put("carPassType", r.intParam("carPassType", 0));
        pass.put("carPassTime", now);
        pass.put("carInTime", entry.getString("in_time"));
        pass.put("carPassRemark", remark);
        pass.put("carJsstOrder", order.getString("outTradeNo"));
        pass.put("carJsstPrice", order.getLongValue("totalFee") / 100.0);
        pass.put("userParkId", r.userId());
        pass.put("userParkName", user.getString("user_name"));
        pass.put("orgName", org == null ? "" : org.getString("org_name"));
        pass.put("createUser", r.userId());
        pass.put("createUserName", user.getString("user_name"));
        pass.put("createTime", now);
        r.store().add("parkCarPasses", "id", pass);
        entry.put("out_time", now);
        order.put("status", "released");
        return null;
    }

    // ---- orders -------------------------------------------------------------------------------

    /**
     * POST_GETPARKCARORDERSELECT {parkId|park_id, carNo}: the parking order of a car now in the park
     * (ParkCarOrderResp). errorCode 0: a fee is due; 1: still in the free time; 3: paid in full;
     * 2: the car is not in the park. Codes other than 0 carry the message the app shows.
     */
    private static Object orderSelect(Request r) {
        JSONObject entry = parkedCar(r.store(), r.parkId(), r.require("carNo"));
        if (entry == null) {
            JSONObject none = new JSONObject(true);
            none.put("errorCode", 2);
            none.put("errorMessage", "未查询到该车辆的在场记录");
            return none;
        }
        return orderView(r.store(), priced(r.store(), entry));
    }

    /** POST_GETPARKCARORDERBYORDER {outTradeNo}: the order again, priced as of now. */
    private static Object orderByOrder(Request r) {
        JSONObject order = r.store().require("parkCarOrders", "outTradeNo", r.require("outTradeNo"), "订单不存在");
        JSONObject entry = r.store().find("carParkEntries", "id", order.getString("entryId"));
        return orderView(r.store(), entry == null || !isEmpty(entry.getString("out_time")) ? order : priced(r.store(), entry));
    }

    /**
     * POST_PAYPARKCARORDER {areaId, authId, payType, wetAliType, carNo, parkId}: charges the fee due
     * of the car's order to the payer's pay code (authId, a WeChat code 10-15xxxx of 18 digits or an
     * Alipay code 25-30xxxx of 16-24 digits). Makes an unpaid pay order and answers PayReq
     * {orderNumber, payType WX_BAR_CODE | ALI_BAR_CODE}; the payer's side settles it later.
     */
    private static Object payOrder(Request r) {
        String code = r.require("authId").trim();
        String payType = payTypeOf(code);
        if (payType == null) {
            throw ApiError.fail("付款码无效,请重新扫码");
        }
        JSONObject entry = parkedCar(r.store(), r.parkId(), r.require("carNo"));
        if (entry == null || !entry.getString("car_park_id").equals(r.param("areaId", entry.getString("car_park_id")))) {
            throw ApiError.fail("未查询到该车辆的在场记录");
        }
        JSONObject order = priced(r.store(), entry);
        long due = order.getLongValue("totalFee");
        if (due <= 0) {
            throw ApiError.fail("该车辆无需缴费");
        }
        String seq = r.store().nextId("payOrders", "seq");
        JSONObject pay = new JSONObject(true);
        pay.put("seq", seq);
        pay.put("orderNumber", "PAY" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + seq);
        pay.put("outTradeNo", order.getString("outTradeNo"));
        pay.put("parkId", r.parkId());
        pay.put("carNo", entry.getString("car_no"));
        pay.put("authId", code);
        pay.put("payType", payType);
        pay.put("amount", due);
        pay.put("payStatus", PAY_WAIT);
        pay.put("createUser", r.userId());
        pay.put("createTime", Store.now());
        r.store().add("payOrders", null, pay);
        JSONObject out = new JSONObject(true);
        out.put("orderNumber", pay.getString("orderNumber"));
        out.put("payType", payType);
        return out;
    }

    /** POST_QUERYPAYSTATUS {orderNumber}: {orderNumber, payStatus "0" unpaid, "1" paid, "2" closed}. */
    private static Object payStatus(Request r) {
        JSONObject pay = r.store().require("payOrders", "orderNumber", r.require("orderNumber"), "支付订单不存在");
        JSONObject out = new JSONObject(true);
        out.put("orderNumber", pay.getString("orderNumber"));
        out.put("payStatus", pay.getString("payStatus"));
        out.put("amount", pay.getLongValue("amount"));
        return out;
    }

    /** PAY_CLOSE {orderNumber}: stops waiting for an unpaid payment (a paid one can't be closed). */
    private static Object closePay(Request r) {
        JSONObject pay = r.store().require("payOrders", "orderNumber", r.require("orderNumber"), "支付订单不存在");
        if (pay.getIntValue("payStatus") == PAY_DONE) {
            throw ApiError.fail("订单已支付,无法关闭");
        }
        pay.put("payStatus", PAY_CLOSED);
        pay.put("closeTime", Store.now());
        return null;
    }

    /**
     * For tests only (the payer's side of the billing): the payer confirmed a payment still waiting.
     * The order's fee due then drops by the amount paid.
     */
    public static void markPaid(Store st, String orderNumber) {
        synchronized (st) {
            JSONObject pay = st.require("payOrders", "orderNumber", orderNumber, "支付订单不存在");
            if (pay.getIntValue("payStatus") != PAY_WAIT) {
                throw new IllegalStateException("the payment " + orderNumber + " no longer waits");
            }
            pay.put("payStatus", PAY_DONE);
            pay.put("payTime", Store.now());
        }
    }

    /** WX_BAR_CODE for a WeChat pay code, ALI_BAR_CODE for an Alipay one, else null. */
    static String payTypeOf(String code) {
        if (!code.matches("\\d{16,24}")) {
            return null;
        }
        int head = Integer.parseInt(code.substring(0, 2));
        if (code.length() == 18 && head >= 10 && head <= 15) {
            return "WX_BAR_CODE";
        }
        if (code.length() >= 16 && code.length() <= 24 && head >= 25 && head <= 30) {
            return "ALI_BAR_CODE";
        }
        return null;
    }

    // ---- pricing ------------------------------------------------------------------------------

    /** The entry of the car (plate with or without "-"/"·") still in one of the park's car parks. */
    static JSONObject parkedCar(Store st, String parkId, String carNo) {
        String wanted = plate(carNo);
        for (JSONObject lot : st.where("carParks", "park_id", parkId)) {
            for (JSONObject e : st.where("carParkEntries", "car_park_id", lot.getString("id"))) {
                if (isEmpty(e.getString("out_time")) && plate(e.getString("car_no")).equals(wanted)) {
                    return e;
                }
            }
        }
        return null;
    }

    /**
     * The open order of the entry (made on the first lookup), priced as of now by the car park's
     * rule: free for freeMinutes, then unitFee cents per started unitMinutes, at most dayCapFee a
     * day. Paid payments of the order are deducted.
     */
    static JSONObject priced(Store st, JSONObject entry) {
        JSONObject order = null;
        for (JSONObject o : st.where("parkCarOrders", "entryId", entry.getString("id"))) {
            if ("open".equals(o.getString("status"))) {
                order = o;
            }
        }
        JSONObject lot = st.find("carParks", "id", entry.getString("car_park_id"));
        if (order == null) {
            order = new JSONObject(true);
            order.put("outTradeNo", "PK" + entry.getString("in_time").replaceAll("\\D", "") + entry.getString("id"));
            order.put("entryId", entry.getString("id"));
            order.put("parkId", lot.getString("park_id"));
            order.put("areaId", lot.getString("id"));
            order.put("carNo", entry.getString("car_no"));
            order.put("status", "open");
            st.add("parkCarOrders", null, order);
        }
        long seconds = Math.max(0, (System.currentTimeMillis() - time(entry.getString("in_time"))) / 1000);
        JSONObject rule = st.find("parkingFeeRules", "carParkId", lot.getString("id"));
        long fee = fee(rule, seconds);
        long paid = 0;
        for (JSONObject pay : st.where("payOrders", "outTradeNo", order.getString("outTradeNo"))) {
            if (pay.getIntValue("payStatus") == PAY_DONE) {
                paid += pay.getLongValue("amount");
            }
        }
        long deduct = Math.min(paid, fee);
        JSONObject park = st.find("parks", "park_id", lot.getString("park_id"));
        order.put("parkName", park == null ? "" : park.getString("park_name"));
        order.put("createTime", entry.getString("in_time"));
        order.put("servicesTime", entry.getString("in_time"));
        order.put("serviceFeeTime", seconds);
        order.put("serviceFee", fee);
        order.put("deductFee", deduct);
        order.put("totalFee", fee - deduct);
        if (fee == 0) {
            order.put("errorCode", 1);
            order.put("errorMessage", "免费停车时段内,无需缴费");
        } else if (fee - deduct == 0) {
            order.put("errorCode", 3);
            order.put("errorMessage", "该车辆已缴费,请在" + rule.getIntValue("leaveMinutes") + "分钟内离场");
        } else {
            order.put("errorCode", 0);
            order.put("errorMessage", "");
        }
        return order;
    }

    /** The fee in cents for a stay of that many seconds. */
    static long fee(JSONObject rule, long seconds) {
        long minutes = (seconds + 59) / 60;
        if (rule == null || minutes <= rule.getIntValue("freeMinutes")) {
            return 0;
        }
        long unit = Math.max(1, rule.getIntValue("unitMinutes"));
        long cap = rule.getLongValue("dayCapFee");
        long days = minutes / 1440;
        long rest = minutes % 1440;
        long restFee = (rest + unit - 1) / unit * rule.getLongValue("unitFee");
        return days * cap + (cap > 0 ? Math.min(cap, restFee) : restFee);
    }

    private static JSONObject orderView(Store st, JSONObject order) {
        return Store.without(order, "entryId", "status");
    }

    /** A plate without the separators the app may send ("浙-A12345", "浙A·12345" → "浙A12345"). */
    static String plate(String carNo) {
        return carNo == null ? "" : carNo.replace("-", "").replace("·", "").replace(" ", "").trim().toUpperCase();
    }

    static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            throw ApiError.fail("时间格式错误: " + text);
        }
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
