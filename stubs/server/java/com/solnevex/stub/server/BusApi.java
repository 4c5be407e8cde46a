// Backend replacement for tests and the start example: shuttle bus driver check-in (J79, J80) - the
// park's bus routes with their buses, and the drivers' check-in records. Registered from ParkingApi.
package com.solnevex.stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BusApi implements Api {

    @Override
    public void register(ParkServer s) {
        s.get("/api/Trip/GetTripWayPageList", BusApi::wayPage);
        s.get("/api/Trip/TripCardRecordStatusUpdate", BusApi::checkIn);
        s.get("/api/Trip/GetPageTripCardRecordList", BusApi::recordPage);
    }

    /** GET_GETTRIPWAYPAGELIST {pageIndex, pageSize, filter}: the park's routes (MyTcketList of routes). */
    private static Object wayPage(Request r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject w : r.store().where("tripWays", "park_id", r.parkId())) {
            if (Store.like(w, r.param("filter"), "way_name", "way_start", "way_end")) {
                out.add(w);
            }
        }
        return Page.of(r).items(out);
    }

    /**
     * GET_TRIPCARDRECORDSTATUSUPDATE {way_id, card_status, car_no}: the driver checks in with a bus
     * of the route, 0 heading for the route's start, 1 for its end.
     */
    private static Object checkIn(Request r) {
        JSONObject way = r.store().find("tripWays", "way_id", r.require("way_id"));
        if (way == null || !Store.eq(way, "park_id", r.parkId())) {
            throw ApiError.fail("路线不存在");
        }
        String carNo = r.require("car_no");
        if (!onRoute(way, carNo)) {
            throw ApiError.fail("该车辆不属于此路线");
        }
        int status = r.intParam("card_status", -1);
        if (status != 0 && status != 1) {
            throw ApiError.fail("打卡类型不正确");
        }
        JSONObject rec = new JSONObject(true);
        rec.put("park_id", r.parkId());
        rec.put("way_id", way.getString("way_id"));
        rec.put("user_id", r.userId());
        rec.put("car_no", carNo);
        rec.put("card_status", status);
        rec.put("card_time", Store.now());
        r.store().add("tripCardRecords", "record_id", rec);
        return null;
    }

    /**
     * GET_GETPAGETRIPCARDRECORDLIST {pageIndex, pageSize, filter}: the driver's check-ins in the park,
     * newest first, each with its route (way_plate is the bus checked in with).
     */
    private static Object recordPage(Request r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject rec : Store.sortDesc(r.store().where("tripCardRecords", "user_id", r.userId()), "card_time")) {
            JSONObject way = r.store().find("tripWays", "way_id", rec.getString("way_id"));
            if (!Store.eq(rec, "park_id", r.parkId()) || way == null) {
                continue;
            }
            JSONObject o = new JSONObject(true);
            o.putAll(rec);
            o.put("way_name", way.getString("way_name"));
            o.put("way_start", way.getString("way_start"));
            o.put("way_end", way.getString("way_end"));
            o.put("way_plate", rec.getString("car_no"));
            o.put("nickname", r.user().getString("user_name"));
            o.put("user_account", r.user().getString("user_account"));
            if (Store.like(o, r.param("filter"), "way_name", "car_no")) {
                out.add(o);
            }
        }
        return Page.of(r).items(out);
    }

    /** True when the bus is one of the route's (way_plate: plates separated by commas). */
    private static boolean onRoute(JSONObject way, String carNo) {
        String plates = way.getString("way_plate");
        for (String p : plates == null ? new String[0] : plates.split(",")) {
            if (p.trim().equals(carNo.trim())) {
                return true;
            }
        }
        return false;
    }
}
