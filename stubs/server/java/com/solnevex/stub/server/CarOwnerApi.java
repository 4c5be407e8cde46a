// Backend replacement for tests and the start example: car owner query (J72): the owners and phones
// the park knows from its month cards and parking orders (carOwnerRecords), found by plate.
package com.solnevex.stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CarOwnerApi implements Api {

    @Override
    public void register(ParkServer s) {
        s.get("/api/CarMonthcard/GetPageTelListByCarOrderOrCarMonth", CarOwnerApi::byPlate);
    }

    /** A plate as typed or stored, without separators and in upper case ("浙A·12345" gives "浙A12345"). */
    static String plate(String text) {
        return text == null ? "" : text.replaceAll("[\\s\\-·.]", "").toUpperCase(Locale.ROOT);
    }

    /**
     * GET_PAGETELLISTBYCARORDERORCARMONTH {pageIndex, pageSize, park_id, carNo}: the park's car owners
     * whose plate holds the typed part, month cards (car_type 1) first, latest first
     * (OwnerCardQueryList).
     */
    private static Object byPlate(Request r) {
        String part = plate(r.require("carNo"));
        List<JSONObject> month = new ArrayList<>();
        List<JSONObject> temporary = new ArrayList<>();
        for (JSONObject c : Store.sortDesc(r.store().where("carOwnerRecords", "park_id", r.parkId()), "last_time")) {
            if (plate(c.getString("car_no")).contains(part)) {
                (c.getIntValue("car_type") == 1 ? month : temporary).add(Store.without(c, "park_id", "last_time"));
            }
        }
        month.addAll(temporary);
        return Page.of(r).items(month);
    }
}
