// Backend replacement for tests and the start example: the rent-control and sales-control reports of
// a project and of a building (J64, J65), computed from the park's rooms (rooms) and their current
// owner and tenant relations (roomOwners), and the companies' visit records by company
// (companyVisitRecords). Registers the housing rental (HousingRentalApi, J66-J69), marketing
// (MarketingApi, J70-J71) and car owner (CarOwnerApi, J72) endpoints too.
package com.solnevex.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RentControlApi implements Api {

    @Override
    public void register(ParkServer s) {
        s.post("/solnevex-system/api/property/report/projectUsage", r -> projectUsage(r, false));
        s.post("/solnevex-system/api/property/report/projectUsageV2", r -> projectUsage(r, true));
        s.post("/solnevex-system/api/property/report/buildingUsage", r -> buildingUsage(r, false));
        s.post("/solnevex-system/api/property/report/buildingUsageV2", r -> buildingUsage(r, true));
        s.post("/solnevex-system/api/property/report/projectSales", RentControlApi::projectSales);
        s.post("/solnevex-system/api/property/report/buildingSales", RentControlApi::buildingSales);
        s.post("/solnevex-system/api/companyVisitRecord/getDoVisitRecord", RentControlApi::visitsByCompany);

        new HousingRentalApi().register(s);
        new MarketingApi().register(s);
        new CarOwnerApi().register(s);
    }

    // ---- rooms of a project / building ----------------------------------------------------------

    /** The project of the park by id (JSON {id}). */
    private static JSONObject project(Request r) {
        JSONObject p = r.store().require("projects", "project_id", r.require("id"), "项目不存在");
        if (!Store.eq(p, "park_id", r.parkId())) {
            throw ApiError.fail("项目不存在");
        }
        return p;
    }

    /** The building of the park by id (JSON {id}). */
    private static JSONObject building(Request r) {
        JSONObject b = r.store().require("parkBuildings", "building_id", r.require("id"), "楼栋不存在");
        if (!Store.eq(b, "park_id", r.parkId())) {
            throw ApiError.fail("楼栋不存在");
        }
        return b;
    }

    private static List<JSONObject> rooms(Store st, String parkId, String projectName, String buildingName) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject room : st.where("rooms", "park_id", parkId)) {
            if (projectName.equals(room.getString("project_name"))
                    && (buildingName == null || buildingName.equals(room.getString("building_name")))) {
                out.add(room);
            }
        }
        return out;
    }

    private static String projectName(Store st, String projectId) {
        JSONObject p = st.find("projects", "project_id", projectId);
        return p == null ? "" : p.getString("project_name");
    }

    /** The room's current relations (no transfer time): ralated_type 1 owner, 2 tenant. */
    private static List<JSONObject> relations(Store st, JSONObject room) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : st.where("roomOwners", "room_id", room.getString("room_id"))) {
            String gone = o.getString("transfer_time");
            if (gone == null || gone.isEmpty()) {
                out.add(o);
            }
        }
        return out;
    }

    private static boolean has(List<JSONObject> relations, int type) {
        for (JSONObject o : relations) {
            if (o.getIntValue("ralated_type") == type) {
                return true;
            }
        }
        return false;
    }

    /** The owner's id as the visit records know it: the company's id, else the relation's. */
    private static String ownerId(Store st, JSONObject relation) {
        if (relation.getIntValue("owner_type") == CompanyApi.COMPANY) {
            for (JSONObject c : st.where("companies", "park_id", relation.getString("park_id"))) {
                if (relation.getString("owner_name").equals(c.getString("company_name"))) {
                    return c.getString("company_id");
                }
            }
        }
        return relation.getString("owner_id");
    }

    private static BigDecimal area(JSONObject room, boolean usable) {
        String v = room.getString(usable ? "usable_area" : "built_area");
        return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    static String num(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** part of whole in percent, e.g. 241 of 1446 gives "16.67". */
    static String rate(BigDecimal part, BigDecimal whole) {
        if (whole.signum() == 0) {
            return "0";
        }
        return num(part.multiply(BigDecimal.valueOf(100)).divide(whole, 4, RoundingMode.HALF_UP));
    }

    /** The rest of 100 percent, so that e.g. the sold and unsold rates add up to 100. */
    static String rest(String rate, BigDecimal whole) {
        return whole.signum() == 0 ? "0" : num(BigDecimal.valueOf(100).subtract(new BigDecimal(rate)));
    }

    // ---- rent control -------------------------------------------------------------------------

    /** Sums of rooms by use: all, idle (no relation), used, held (owner only), rented (a tenant). */
    private static final class Usage {
        int all, idle, used, hold, rent;
        BigDecimal allArea = BigDecimal.ZERO, idleArea = BigDecimal.ZERO, usedArea = BigDecimal.ZERO,
                holdArea = BigDecimal.ZERO, rentArea = BigDecimal.ZERO, builtArea = BigDecimal.ZERO,
                usableArea = BigDecimal.ZERO, usedBuiltArea = BigDecimal.ZERO, usedUsableArea = BigDecimal.ZERO;

        /** byUsable: the V2 reports measure by usable area instead of built area. */
        Usage(Store st, List<JSONObject> rooms, boolean byUsable) {
            for (JSONObject room : rooms) {
                BigDecimal a = area(room, byUsable);
                List<JSONObject> rel = relations(st, room);
                all++;
                allArea = allArea.add(a);
                builtArea = builtArea.add(area(room, false));
                usableArea = usableArea.add(area(room, true));
                if (rel.isEmpty()) {
                    idle++;
                    idleArea = idleArea.add(a);
                    continue;
                }
                used++;
                usedArea = usedArea.add(a);
                usedBuiltArea = usedBuiltArea.add(area(room, false));
                usedUsableArea = usedUsableArea.add(area(room, true));
                if (has(rel, CompanyApi.TENANT)) {
                    rent++;
                    rentArea = rentArea.add(a);
                } else {
                    hold++;
                    holdArea = holdArea.add(a);
                }
            }
        }
    }

    /**
     * GET_PROJECTUSAGE(_V2) {id}: the project's areas (RentProject). The V2 report measures the used
     * and idle areas and the rates by usable area, the first one by built area.
     */
    private static Object projectUsage(Request r, boolean byUsable) {
        JSONObject p = project(r);
        Usage u = new Usage(r.store(), rooms(r.store(), r.parkId(), p.getString("project_name"), null), byUsable);
        BigDecimal whole = byUsable ? u.usableArea : u.builtArea;
        BigDecimal used = byUsable ? u.usedUsableArea : u.usedBuiltArea;
        JSONObject o = new JSONObject(true);
        o.put("totalBuildArea", num(u.builtArea));
        o.put("currentUsageArea", num(used));
        String invest = rate(used, whole);
        o.put("investRate", invest);
        o.put("totalUsageArea", num(u.usableArea));
        o.put("idleArea", num(whole.subtract(used)));
        o.put("idleRate", rest(invest, whole));
        return o;
    }

    /**
     * GET_BUILDINGUSAGE(_V2) {id}: the building's rooms by use (amounts, areas, rates) and its
     * floors with each room's owners and tenants (relatedType 1 / 2).
     */
    private static Object buildingUsage(Request r, boolean byUsable) {
        JSONObject b = building(r);
        Store st = r.store();
        List<JSONObject> rooms = rooms(st, r.parkId(), projectName(st, b.getString("project_id")), b.getString("building_name"));
        Usage u = new Usage(st, rooms, byUsable);
        JSONObject o = new JSONObject(true);
        o.put("originalAmount", u.all);
        o.put("originalArea", num(u.allArea));
        o.put("totalAmount", u.all);
        o.put("totalArea", num(u.allArea));
        o.put("idleAmount", u.idle);
        o.put("idleArea", num(u.idleArea));
        o.put("idleRate", rate(u.idleArea, u.allArea));
        o.put("usedAmount", u.used);
        o.put("usedArea", num(u.usedArea));
        o.put("usedRate", rate(u.usedArea, u.allArea));
        o.put("holdAmount", u.hold);
        o.put("holdArea", num(u.holdArea));
        o.put("holdRate", rate(u.holdArea, u.allArea));
        o.put("rentAmount", u.rent);
        o.put("rentArea", num(u.rentArea));
        o.put("rentRate", rate(u.rentArea, u.allArea));
        o.put("floors", floors(st, b, rooms, false));
        return o;
    }

    /** The building's floors in order with their rooms (RentFloorsItem / RentRoomsItem / RentOwnersItem). */
    private static JSONArray floors(Store st, JSONObject b, List<JSONObject> rooms, boolean sales) {
        JSONArray out = new JSONArray();
        JSONArray floors = b.getJSONArray("floors");
        Map<String, List<JSONObject>> visits = sales ? visits(st, b.getString("park_id"), "", "") : null;
        for (int i = 0; floors != null && i < floors.size(); i++) {
            JSONObject f = floors.getJSONObject(i);
            BigDecimal total = BigDecimal.ZERO;
            BigDecimal sold = BigDecimal.ZERO;
            JSONArray items = new JSONArray();
            for (JSONObject room : rooms) {
                if (!f.getString("floor_name").equals(room.getString("floor_name"))) {
                    continue;
                }
                List<JSONObject> rel = relations(st, room);
                boolean isSold = has(rel, CompanyApi.OWNER);
                total = total.add(area(room, false));
                if (isSold) {
                    sold = sold.add(area(room, false));
                }
                JSONObject item = new JSONObject(true);
                item.put("roomId", room.getString("room_id"));
                item.put("roomBaseId", room.getString("room_id"));
                item.put("roomName", room.getString("room_name"));
                item.put("floorId", f.getString("floor_id"));
                item.put("builtArea", num(area(room, false)));
                item.put("isOriginal", true);
                item.put("hasSplit", false);
                item.put("hasMerge", false);
                item.put("isRented", has(rel, CompanyApi.TENANT) ? "1" : "0");
                item.put("isSold", isSold ? 1 : 0);
                JSONArray owners = new JSONArray();
                for (JSONObject o : rel) {
                    if (sales && o.getIntValue("ralated_type") != CompanyApi.OWNER) {
                        continue;
                    }
                    JSONObject owner = new JSONObject(true);
                    owner.put("ownerId", ownerId(st, o));
                    owner.put("ownerName", o.getString("owner_name"));
                    owner.put("relatedType", o.getIntValue("ralated_type"));
                    owner.put("roomId", room.getString("room_id"));
                    if (sales) {
                        List<JSONObject> seen = visits.get(owner.getString("ownerId"));
                        owner.put("data", seen == null ? new JSONArray() : seen);
                    }
                    owners.add(owner);
                }
                item.put("owners", owners);
                items.add(item);
            }
            JSONObject floor = new JSONObject(true);
            floor.put("floorId", f.getString("floor_id"));
            floor.put("floorName", f.getString("floor_name"));
            floor.put("totalBuildArea", num(total));
            if (sales) {
                floor.put("soldArea", num(sold));
                floor.put("unSaleArea", num(total.subtract(sold)));
                floor.put("unSaleRate", rest(rate(sold, total), total));
            }
            floor.put("rooms", items);
            out.add(floor);
        }
        return out;
    }

    // ---- sales control ------------------------------------------------------------------------

    /** Sold (a room with an owner) and unsold built areas of the rooms. */
    private static JSONObject sales(Store st, List<JSONObject> rooms) {
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal sold = BigDecimal.ZERO;
        for (JSONObject room : rooms) {
            total = total.add(area(room, false));
            if (has(relations(st, room), CompanyApi.OWNER)) {
                sold = sold.add(area(room, false));
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("totalBuildArea", num(total));
        o.put("soldArea", num(sold));
        String soldRate = rate(sold, total);
        o.put("soldRate", soldRate);
        o.put("unSaleArea", num(total.subtract(sold)));
        o.put("unSaleRate", rest(soldRate, total));
        return o;
    }

    /** PROJECTSALES {id}: the project's sold and unsold areas (RentProject). */
    private static Object projectSales(Request r) {
        JSONObject p = project(r);
        return sales(r.store(), rooms(r.store(), r.parkId(), p.getString("project_name"), null));
    }

    /**
     * BUILDINGSALES {id}: the building's sold and unsold areas and its floors, each room with isSold
     * and its owners; each owner carries its companies' visit records (data).
     */
    private static Object buildingSales(Request r) {
        JSONObject b = building(r);
        Store st = r.store();
        List<JSONObject> rooms = rooms(st, r.parkId(), projectName(st, b.getString("project_id")), b.getString("building_name"));
        JSONObject o = sales(st, rooms);
        o.put("floors", floors(st, b, rooms, true));
        return o;
    }

    // ---- visits -------------------------------------------------------------------------------

    /**
     * POST_GETDOVISITRECORD {ge_visitTime, le_visitTime}: the park's visit records by company id
     * (VisitorData id, userName, visitTime), newest first; empty bounds leave that side open.
     */
    private static Object visitsByCompany(Request r) {
        JSONObject out = new JSONObject(true);
        out.putAll(visits(r.store(), r.parkId(), r.param("ge_visitTime", ""), r.param("le_visitTime", "")));
        return out;
    }

    private static Map<String, List<JSONObject>> visits(Store st, String parkId, String from, String to) {
        Map<String, List<JSONObject>> out = new LinkedHashMap<>();
        for (JSONObject v : Store.sortDesc(st.where("companyVisitRecords", "parkId", parkId), "visitTime")) {
            String time = v.getString("visitTime");
            if (time == null || (!from.isEmpty() && time.compareTo(from) < 0)
                    || (!to.isEmpty() && time.compareTo(to) > 0 && !time.startsWith(to))) {
                continue;
            }
            JSONObject d = new JSONObject(true);
            d.put("id", v.getString("id"));
            d.put("userName", v.getString("userName"));
            d.put("visitTime", time);
            String company = v.getString("companyId");
            if (!out.containsKey(company)) {
                out.put(company, new ArrayList<JSONObject>());
            }
            out.get(company).add(d);
        }
        return out;
    }
}
