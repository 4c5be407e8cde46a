// Backend replacement for tests and the start example: parking month cards (J76-J78) - the park's
// review of month card applications (after the company admin's review), the month card list with its
// validity, and the review of month card suspension requests. Registered from ParkingApi.
package com.solnevex.stub.server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MonthCardApi implements Api {

    /**
     * Month card auditStatus: 0 待企业审核, 1 待园区审核, 2 企业已拒绝, 3 已取消, 4 园区已拒绝,
     * 5 园区已通过(待开通), 6 已开通, 7 已退卡, 8 已续费, 9 已作废.
     */
    static final String[] AUDIT_STATES = {"待企业审核", "待园区审核", "企业已拒绝", "已取消", "园区已拒绝",
            "园区已通过", "已开通", "已退卡", "已续费", "已作废"};
    static final int AUDIT_PARK = 1;
    static final int AUDIT_REFUSED = 4;
    static final int AUDIT_PASSED = 5;

    /** Suspension stopStatus: 1 待审核, 2 审核拒绝, 3 审批通过, 4 生效中, 5 已结束, 6 已取消, 7 逾期未审核. */
    static final String[] STOP_STATES = {"全部", "待审核", "审核拒绝", "审批通过", "生效中", "已结束", "已取消", "逾期未审核"};

    @Override
    public void register(ParkServer s) {
        s.post("/solnevex-ultralight/api/parkMonthCard/getPageParkList", MonthCardApi::cardPage);
        s.post("/solnevex-ultralight/api/parkMonthCard/getParkMonthCardModel", MonthCardApi::cardModel);
        s.post("/solnevex-ultralight/api/parkMonthCard/updateParkMonthCardParkAudit", MonthCardApi::parkAudit);
        s.post("/solnevex-ultralight/api/parkMonthCardStop/getParkMonthCardStopPage", MonthCardApi::stopPage);
        s.post("/solnevex-ultralight/api/parkMonthCardStop/updateParkMonthCardStopStatus", MonthCardApi::stopAudit);
        s.orderCount("park_month_card", r -> pendingCards(r).size());
        s.orderCount("monthly_card_suspension_approv", r -> pendingStops(r).size());
    }

    // ---- month cards ----------------------------------------------------------------------------

    /**
     * GETPAGEPARKLIST {filter, auditStatus, monthcardType, cardCodeType, cardCodeExpireTimeStatus,
     * userId, companyId, parkId, pageNo, pageSize}: the park's month cards, newest application first;
     * "-1" (or empty) leaves a filter out, filter matches plate, contact, applicant or company.
     */
    private static Object cardPage(Request r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : Store.sortDesc(r.store().where("parkMonthCards", "parkId", r.parkId()), "createTime")) {
            JSONObject v = cardView(c);
            if (matches(v, r, "auditStatus") && matches(v, r, "monthcardType") && matches(v, r, "cardCodeType")
                    && matches(v, r, "cardCodeExpireTimeStatus") && matches(v, r, "companyId")
                    && (all(r.param("userId")) || r.param("userId").equals(c.getString("createUser")))
                    && Store.like(c, r.param("filter"), "carNum", "carName", "createUserName", "companyName")) {
                out.add(v);
            }
        }
        return AssetsApi.page(r).rows(out);
    }

    /** GETPARKMONTHCARDMODEL {key}: one month card (ParkMonthCardResp). */
    private static Object cardModel(Request r) {
        return cardView(r.store().require("parkMonthCards", "id", r.require("key"), "月卡记录不存在"));
    }

    /**
     * UPDATEPARKMONTHCARDPARKAUDIT {auditStatus 5 pass | 4 refuse, id, parkRemark}: the park
     * admin's decision on an application waiting for it (a refusal needs its reason).
     */
    private static Object parkAudit(Request r) {
        JSONObject c = r.store().require("parkMonthCards", "id", r.require("id"), "月卡记录不存在");
        int status = r.intParam("auditStatus", -1);
        if (status != AUDIT_PASSED && status != AUDIT_REFUSED) {
            throw ApiError.fail("审核状态不正确");
        }
        if (c.getIntValue("auditStatus") != AUDIT_PARK) {
            throw ApiError.fail("该申请已处理,请刷新后查看");
        }
        String remark = r.param("parkRemark", "").trim();
        if (status == AUDIT_REFUSED && remark.isEmpty()) {
            throw ApiError.fail("请填写拒绝原因");
        }
        c.put("auditStatus", status);
        c.put("parkRemark", remark);
        c.put("parkAuditUser", r.userId());
        c.put("parkAuditTime", Store.now());
        return null;
    }

    /** A card as ParkMonthCardResp: its state text and the validity state of its card code. */
    static JSONObject cardView(JSONObject c) {
        JSONObject o = Store.without(c, "cardCodeVoid");
        int status = c.getIntValue("auditStatus");
        o.put("auditStatusDesc", status >= 0 && status < AUDIT_STATES.length ? AUDIT_STATES[status] : "");
        o.put("cardCodeExpireTimeStatus", expireState(c));
        return o;
    }

    /** 0 有效, 1 已过期, 2 已作废, 3 未生效 (begin in the future); -1 without a card code. */
    static int expireState(JSONObject c) {
        if (c.getBooleanValue("cardCodeVoid")) {
            return 2;
        }
        String begin = c.getString("cardCodeBeginTime");
        String end = c.getString("cardCodeExpireTime");
        if (ParkingApi.isEmpty(end)) {
            return -1;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (!ParkingApi.isEmpty(begin) && begin.compareTo(today) > 0) {
            return 3;
        }
        return end.compareTo(today) < 0 ? 1 : 0;
    }

    static List<JSONObject> pendingCards(Request r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : r.store().where("parkMonthCards", "parkId", r.parkId())) {
            if (c.getIntValue("auditStatus") == AUDIT_PARK) {
                out.add(c);
            }
        }
        return out;
    }

    // ---- suspensions ----------------------------------------------------------------------------

    /**
     * GETPARKMONTHCARDSTOPPAGE {pageNo, pageSize, filter, stopStatus (0 all), parkId}: the park's
     * suspension requests, newest first (ParkingCardRecord rows); filter matches plate or applicant.
     */
    private static Object stopPage(Request r) {
        int status = r.intParam("stopStatus", 0);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : Store.sortDesc(r.store().where("parkMonthCardStops", "parkId", r.parkId()), "createTime")) {
            if ((status == 0 || c.getIntValue("stopStatus") == status)
                    && Store.like(c, r.param("filter"), "carNo", "createUserName", "createUserTel")) {
                out.add(stopView(c));
            }
        }
        return AssetsApi.page(r).rows(out);
    }

    /**
     * UPDATEPARKMONTHCARDSTOPSTATUS {id, stopStatus 3 approve | 2 refuse, parkAuditRemark}: the
     * decision on a request waiting for review (a refusal needs its reason).
     */
    private static Object stopAudit(Request r) {
        JSONObject c = r.store().require("parkMonthCardStops", "id", r.require("id"), "报停记录不存在");
        int status = r.intParam("stopStatus", -1);
        if (status != 2 && status != 3) {
            throw ApiError.fail("审核状态不正确");
        }
        if (c.getIntValue("stopStatus") != 1) {
            throw ApiError.fail("该报停申请已处理,请刷新后查看");
        }
        String remark = r.param("parkAuditRemark", "").trim();
        if (status == 2 && remark.isEmpty()) {
            throw ApiError.fail("请填写拒绝原因");
        }
        c.put("stopStatus", status);
        c.put("parkAuditRemark", remark);
        c.put("parkAuditUser", r.userId());
        c.put("parkAuditTime", Store.now());
        return null;
    }

    /**
     * A request as ParkingCardRecord: status text, the number of days stopped, and the card's
     * validity split around the stop (before it, and after it pushed back by the days stopped).
     */
    static JSONObject stopView(JSONObject c) {
        JSONObject o = Store.without(c);
        int status = c.getIntValue("stopStatus");
        o.put("stopStatusDesc", status > 0 && status < STOP_STATES.length ? STOP_STATES[status] : "");
        long day = 24L * 3600 * 1000;
        long begin = ParkingApi.time(c.getString("stopBeginTime"));
        long end = ParkingApi.time(c.getString("stopEndTime"));
        long oldEnd = ParkingApi.time(c.getString("oldEndTime"));
        long days = (end - begin) / day + 1;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        o.put("stopDays", days);
        o.put("stopBeforeBeginTime", c.getString("oldBeginTime"));
        o.put("stopBeforeEndTime", f.format(new Date(begin - 1000)));
        o.put("stopLaterBeginTime", f.format(new Date(end + 1000)));
        o.put("stopLaterEndTime", f.format(new Date(oldEnd + days * day)));
        return o;
    }

    static List<JSONObject> pendingStops(Request r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : r.store().where("parkMonthCardStops", "parkId", r.parkId())) {
            if (c.getIntValue("stopStatus") == 1) {
                out.add(c);
            }
        }
        return out;
    }

    private static boolean all(String v) {
        return v == null || v.trim().isEmpty() || "-1".equals(v.trim());
    }

    private static boolean matches(JSONObject v, Request r, String field) {
        String want = r.param(field);
        return all(want) || want.trim().equals(v.getString(field));
    }
}
