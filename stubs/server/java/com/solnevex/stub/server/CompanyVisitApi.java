// Backend replacement for tests and the start example: company visit records (the park's records,
// the user's own, the companies not visited yet, add / edit / delete, their to-dos as visit work
// orders, relocation remarks) and the company operation analysis. Registered by CompanyApi.
package com.solnevex.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CompanyVisitApi implements Api {

    /** The visit record fields the app sends and reads back (EnterpriseItem), besides the nested ones. */
    private static final String[] TEXT_FIELDS = {"visitTime", "visitTeam", "visitGoal", "companyAddress", "companyTel",
            "companyEmail", "companyUrl", "fax", "officeAddress", "companyIdentity", "natureId", "registeredCapital",
            "establishTime", "isHighResource", "otherExplain", "developmentPlanning", "parkBusUsage", "serviceBrightSpot",
            "inOutParkReason", "transferRemark"};
    private static final String[] LIST_FIELDS = {"contactInfos", "productionDatas", "supplierEntityList",
            "industryLabelDatas", "parkServiceNeeds", "companyProducts"};
    private static final String[] OBJECT_FIELDS = {"legalPersonObj", "developmentObj"};

    @Override
    public void register(ParkServer s) {
        s.post("/solnevex-system/api/companyVisitRecord/getVisitCompanyAmount", CompanyVisitApi::amount);
        s.post("/solnevex-system/api/companyVisitRecord/getVisitRecordPage", CompanyVisitApi::page);
        s.post("/solnevex-system/api/companyVisitRecord/getUnVisitCompanyPage", CompanyVisitApi::unvisited);
        s.post("/solnevex-system/api/companyVisitRecord/getCompanyFullDetail", CompanyVisitApi::fullDetail);
        s.post("/solnevex-system/api/companyVisitRecord/getVisitRecordModel", CompanyVisitApi::model);
        s.post("/solnevex-system/api/companyVisitRecord/addVisitRecord", CompanyVisitApi::add);
        s.post("/solnevex-system/api/companyVisitRecord/updateVisitRecord", CompanyVisitApi::update);
        s.post("/solnevex-system/api/companyVisitRecord/deleteVisitRecord", CompanyVisitApi::delete);
        s.post("/solnevex-system/api/companyVisitRecord/getCompanyVisitRecordList", CompanyVisitApi::companyRecords);
        s.post("/solnevex-system/api/companyVisitRecord/getTransferTenantRemarkList", CompanyVisitApi::transferRemarks);
        s.post("/solnevex-system/api/companyVisitRecord/addVisitRecordMap", CompanyVisitApi::bindCompany);
        s.post("/solnevex-system/api/companyAnalysis/getSummaryData", CompanyVisitApi::summary);
        s.post("/solnevex-system/api/companyAnalysis/getAnalysisPage", CompanyVisitApi::analysis);
    }

    // ---- lists ----------------------------------------------------------------------------------

    private static List<JSONObject> parkRecords(Request r) {
        return Store.sortDesc(r.store().where("companyVisitRecords", "parkId", r.parkId()), "visitTime");
    }

    private static Set<String> visitedCompanies(Request r) {
        Set<String> out = new LinkedHashSet<>();
        for (JSONObject v : r.store().where("companyVisitRecords", "parkId", r.parkId())) {
            out.add(v.getString("companyId"));
        }
        return out;
    }

    /** POST_GETVISITCOMPANYAMOUNT (G+pid): {visitCount, unVisitCount} of the park's companies. */
    private static Object amount(Request r) {
        Set<String> visited = visitedCompanies(r);
        int visit = 0;
        int unVisit = 0;
        for (JSONObject c : CompanyApi.parkCompanies(r)) {
            if (visited.contains(c.getString("company_id"))) {
                visit++;
            } else {
                unVisit++;
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("visitCount", visit);
        o.put("unVisitCount", unVisit);
        return o;
    }

    /**
     * POST_PAGEVISITRECORDS (G+pid) {pageNo, pageSize, isGetCreatedSelf, ge_visitTime, le_visitTime,
     * like_companyName, like_userName}: the park's visit records (the user's own with
     * isGetCreatedSelf 1), latest visit first.
     */
    private static Object page(Request r) {
        boolean self = "1".equals(r.param("isGetCreatedSelf"));
        String from = r.param("ge_visitTime", "");
        String to = r.param("le_visitTime", "");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : parkRecords(r)) {
            String time = v.getString("visitTime");
            if ((!self || r.userId().equals(v.getString("createUserId")))
                    && (from.isEmpty() || time.compareTo(from) >= 0)
                    && (to.isEmpty() || time.substring(0, Math.min(time.length(), to.length())).compareTo(to) <= 0)
                    && Store.like(v, r.param("like_companyName"), "companyName")
                    && Store.like(v, r.param("like_userName"), "userName")) {
                out.add(view(r.store(), v));
            }
        }
        return page(r, out);
    }

    private static JSONObject page(Request r, List<JSONObject> rows) {
        return new Page(r.intParam("pageNo", 1), r.intParam("pageSize", 20)).rows(rows);
    }

    /**
     * POST_GETUNVISITCOMPANYPAGE (G+pid) {pageNo, pageSize, isNeedContactInfo, keyword}: the park's
     * companies without a visit record (EnterpriseNotItem).
     */
    private static Object unvisited(Request r) {
        Set<String> visited = visitedCompanies(r);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : CompanyApi.parkCompanies(r)) {
            if (!visited.contains(c.getString("company_id")) && Store.like(c, r.param("keyword"), "company_name")) {
                JSONObject contact = r.store().find("companyUsers", "user_id", c.getString("contact_user_id"));
                JSONObject o = new JSONObject(true);
                o.put("companyId", c.getString("company_id"));
                o.put("companyName", c.getString("company_name"));
                o.put("companyAddress", c.getString("company_address"));
                o.put("chargeMan", contact == null ? "" : contact.getString("user_name"));
                o.put("contactPhone", contact == null ? c.getString("company_tel") : contact.getString("user_account"));
                o.put("completeness", String.valueOf(completeness(fullDetail(r.store(), c))));
                out.add(o);
            }
        }
        return page(r, out);
    }

    /** POST_GETCOMPANYVISITRECORDLIST {pageNo, pageSize, companyId}: the company's visit records. */
    private static Object companyRecords(Request r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : Store.sortDesc(r.store().where("companyVisitRecords", "companyId", r.require("companyId")), "visitTime")) {
            out.add(view(r.store(), v));
        }
        return page(r, out);
    }

    /**
     * GETTRANSFERTENANTREMARKLIST {companyId, parkId}: the relocation remarks written in the
     * company's visit records (TransferCompanyVisitRecordResp), newest first.
     */
    private static Object transferRemarks(Request r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : Store.sortDesc(r.store().where("companyVisitRecords", "companyId", r.require("companyId")), "createTime")) {
            if (Store.eq(v, "parkId", r.param("parkId")) && !CompanyApi.isEmpty(v.getString("transferRemark"))) {
                JSONObject o = new JSONObject(true);
                o.put("transferOperateTime", v.getString("updateTime") == null ? v.getString("createTime") : v.getString("updateTime"));
                o.put("transferUserId", v.getLongValue("createUserId"));
                o.put("transferUserName", v.getString("userName"));
                o.put("transferRemark", v.getString("transferRemark"));
                o.put("parkId", v.getString("parkId"));
                out.add(o);
            }
        }
        return out;
    }

    // ---- one record -----------------------------------------------------------------------------

    /** The record as EnterpriseItem: flag (visited) set, completeness computed. */
    private static JSONObject view(Store st, JSONObject v) {
        JSONObject o = Store.without(v, "createUserId", "parkId");
        o.put("flag", true);
        o.put("completeness", String.valueOf(completeness(v)));
        return o;
    }

    /** The share (%) of the company profile sections that hold something. */
    static int completeness(JSONObject v) {
        String[] fields = {"companyName", "companyAddress", "companyTel", "companyEmail", "companyUrl", "officeAddress",
                "registeredCapital", "establishTime", "natureId", "legalPersonObj", "contactInfos", "developmentObj",
                "industryLabelDatas", "productionDatas", "supplierEntityList", "parkServiceNeeds", "companyProducts",
                "developmentPlanning"};
        int filled = 0;
        for (String f : fields) {
            Object x = v.get(f);
            if (x instanceof JSONArray ? !((JSONArray) x).isEmpty() : x != null && !x.toString().trim().isEmpty()) {
                filled++;
            }
        }
        return Math.round(filled * 100f / fields.length);
    }

    /** POST_GETVISITRECORDMODEL {id}: one visit record. */
    private static Object model(Request r) {
        return view(r.store(), record(r));
    }

    private static JSONObject record(Request r) {
        return r.store().require("companyVisitRecords", "id", r.require("id"), "走访记录不存在");
    }

    /**
     * POST_GETCOMPANYFULLDETAIL {companyId, parkId}: what the park knows of the company, as a new visit
     * record (EnterpriseItem without id) to start from.
     */
    private static Object fullDetail(Request r) {
        return fullDetail(r.store(), CompanyApi.company(r, r.require("companyId")));
    }

    private static JSONObject fullDetail(Store st, JSONObject c) {
        JSONObject o = new JSONObject(true);
        o.put("companyId", c.getString("company_id"));
        o.put("companyName", c.getString("company_name"));
        JSONObject contact = st.find("companyUsers", "user_id", c.getString("contact_user_id"));
        o.put("userName", contact == null ? "" : contact.getString("user_name"));
        o.put("companyAddress", c.getString("company_address"));
        o.put("companyTel", c.getString("company_tel"));
        o.put("companyEmail", c.getString("company_email"));
        o.put("companyUrl", c.getString("company_url"));
        o.put("fax", c.getString("fax"));
        o.put("officeAddress", c.getString("office_address"));
        o.put("companyIdentity", c.getString("company_identity"));
        o.put("natureId", c.getString("company_type"));
        o.put("registeredCapital", c.getString("registered_capital"));
        o.put("establishTime", c.getString("establish_time"));
        double area = 0;
        String joined = null;
        JSONArray locations = new JSONArray();
        for (JSONObject p : CompanyApi.rooms(st, c)) {
            if (p.getIntValue("status") == 1) {
                area += p.getDoubleValue("built_area");
                locations.add(p.getString("full_room_name"));
                String j = p.getString("join_date");
                joined = joined == null || (j != null && j.compareTo(joined) < 0) ? j : joined;
            }
        }
        o.put("builtArea", String.valueOf(Math.round(area * 10) / 10.0));
        o.put("roomLocationList", locations.toJSONString());
        o.put("joinDate", joined == null ? "" : joined.substring(0, Math.min(10, joined.length())));
        JSONObject legal = null;
        JSONArray contacts = new JSONArray();
        for (JSONObject k : st.where("companyContacts", "userCompanyId", c.getString("company_id"))) {
            JSONObject u = st.find("companyUsers", "user_id", k.getString("userId"));
            if (u == null) {
                continue;
            }
            if (legal == null && u.getString("user_name").equals(c.getString("legal_person"))) {
                legal = new JSONObject(true);
                legal.put("userId", u.getString("user_id"));
                legal.put("userName", u.getString("user_name"));
                legal.put("position", u.getString("position"));
                legal.put("userAccount", u.getString("user_account"));
                legal.put("birthday", u.getString("birthday"));
                legal.put("userNative", u.getString("native"));
                legal.put("hobby", u.getString("hobby"));
                legal.put("isPlayGolf", u.getIntValue("is_play_golf"));
                legal.put("socialRelations", u.getString("social_relations"));
            } else {
                JSONObject ci = new JSONObject(true);
                ci.put("contactMan", u.getString("user_name"));
                ci.put("contactPhone", u.getString("user_account"));
                ci.put("position", u.getString("position"));
                ci.put("birthday", u.getString("birthday"));
                ci.put("hobby", u.getString("hobby"));
                ci.put("isPlayGolf", u.getIntValue("is_play_golf"));
                ci.put("socialRelations", u.getString("social_relations"));
                ci.put("userNative", u.getString("native"));
                contacts.add(ci);
            }
        }
        o.put("legalPersonObj", legal);
        o.put("contactInfos", contacts);
        JSONObject dev = st.find("companyDevelopments", "company_id", c.getString("company_id"));
        JSONArray suppliers = new JSONArray();
        if (dev != null) {
            JSONObject d = new JSONObject(true);
            d.put("isNationalHighTec", dev.getString("isNationalHighTec"));
            d.put("isShenzhenHignTec", dev.getString("isShenzhenHignTec"));
            d.put("researchAcreage", dev.getString("research_acreage"));
            d.put("companyMembersRange", dev.getString("company_members_range"));
            d.put("undergraduateMembersRange", dev.getString("undergraduate_members_range"));
            d.put("doctorUpMembers", dev.getString("doctor_up_members"));
            d.put("projectsServices", dev.getString("projects_services"));
            o.put("developmentObj", d);
            JSONArray list = dev.getJSONArray("suppliers");
            for (int i = 0; list != null && i < list.size(); i++) {
                JSONObject s = new JSONObject(true);
                s.put("supplierType", list.getJSONObject(i).getIntValue("supplier_type") == 1 ? 1 : 0);
                s.put("supplierName", list.getJSONObject(i).getString("supplier_name"));
                s.put("projecttype", list.getJSONObject(i).getString("projecttype"));
                suppliers.add(s);
            }
        }
        o.put("supplierEntityList", suppliers);
        JSONArray labels = c.getJSONArray("industry_labels");
        o.put("industryLabelDatas", labels == null ? new JSONArray() : labels);
        JSONArray production = new JSONArray();
        for (JSONObject e : Store.sortDesc(st.where("companyEconomicCensus", "company_id", c.getString("company_id")), "census_year")) {
            JSONObject p = new JSONObject(true);
            p.put("years", e.getString("census_year").replace("年", ""));
            p.put("production", e.getString("sales_revenue"));
            p.put("taxRevenue", e.getString("tax_amount"));
            p.put("turnover", e.getString("business_income"));
            production.add(p);
        }
        o.put("productionDatas", production);
        return o;
    }

    /** POST_APPENDVISITRECORD (G+pid): a new visit record of the user. */
    private static Object add(Request r) {
        JSONObject v = new JSONObject(true);
        v.put("parkId", r.parkId());
        v.put("createUserId", r.userId());
        v.put("createTime", Store.now());
        fill(r, v);
        r.store().add("companyVisitRecords", "id", v);
        todos(r, v);
        return view(r.store(), v);
    }

    /**
     * POST_UPDATEVISITRECORD (G+pid) {id, ...}: changes the user's own record; without an id (a visit
     * started from a company's full detail) it records a new one.
     */
    private static Object update(Request r) {
        if (CompanyApi.isEmpty(r.param("id"))) {
            return add(r);
        }
        JSONObject v = record(r);
        if (!r.userId().equals(v.getString("createUserId"))) {
            throw ApiError.fail("只能编辑自己添加的走访记录");
        }
        fill(r, v);
        v.put("updateTime", Store.now());
        todos(r, v);
        return view(r.store(), v);
    }

    /** Takes the record's fields from the call; the company is the park's one of that name when no id came. */
    private static void fill(Request r, JSONObject v) {
        String name = r.param("companyName", "").trim();
        if (name.isEmpty()) {
            throw ApiError.fail("请输入企业名称");
        }
        String companyId = r.param("companyId", "");
        if (CompanyApi.isEmpty(companyId)) {
            companyId = "";
            for (JSONObject c : CompanyApi.parkCompanies(r)) {
                if (name.equals(c.getString("company_name"))) {
                    companyId = c.getString("company_id");
                }
            }
        }
        v.put("companyId", companyId);
        v.put("companyName", name);
        JSONObject visitor = r.store().find("users", "user_id", r.param("userId"));
        if (visitor == null) {
            visitor = r.user();
        }
        v.put("userId", visitor.getString("user_id"));
        v.put("userName", visitor.getString("user_name"));
        for (String f : TEXT_FIELDS) {
            v.put(f, r.param(f, ""));
        }
        if (v.getString("visitTime").isEmpty()) {
            throw ApiError.fail("请选择走访时间");
        }
        JSONObject body = r.body();
        for (String f : OBJECT_FIELDS) {
            Object x = body.get(f);
            v.put(f, x instanceof JSONObject ? x : null);
        }
        for (String f : LIST_FIELDS) {
            Object x = body.get(f);
            v.put(f, x instanceof JSONArray ? x : new JSONArray());
        }
    }

    /**
     * The record's to-dos (visitWorkOrders of the call with handler, deadline, service and matter) as
     * the park's visit work orders of the company: new ones are added, known ones follow the record.
     */
    private static void todos(Request r, JSONObject v) {
        Object sent = r.body().get("visitWorkOrders");
        JSONArray items = sent instanceof JSONArray ? (JSONArray) sent : new JSONArray();
        JSONArray kept = new JSONArray();
        for (int i = 0; i < items.size(); i++) {
            JSONObject t = items.getJSONObject(i);
            JSONObject handler = r.store().find("users", "user_id", t.getString("handleUserId"));
            if (handler == null || CompanyApi.isEmpty(t.getString("deadlineTime"))
                    || CompanyApi.isEmpty(t.getString("serviceName")) || CompanyApi.isEmpty(t.getString("followUpMatter"))) {
                continue;
            }
            JSONObject o = CompanyApi.isEmpty(t.getString("id")) ? null : r.store().find("visitWorkOrders", "id", t.getString("id"));
            if (o == null) {
                o = new JSONObject(true);
                o.put("status", 0);
                o.put("parkId", v.getString("parkId"));
                o.put("createUserId", r.userId());
                o.put("createUserName", r.user().getString("user_name"));
                o.put("createTime", Store.now());
                o.put("visitRecordId", v.getString("id"));
                r.store().add("visitWorkOrders", "id", o);
            }
            o.put("companyId", v.getString("companyId").isEmpty() ? "0" : v.getString("companyId"));
            o.put("companyName", v.getString("companyName"));
            o.put("visitTime", dateTime(v.getString("visitTime")));
            o.put("deadlineTime", dateTime(t.getString("deadlineTime")));
            o.put("serviceName", t.getString("serviceName"));
            o.put("handleUserId", handler.getString("user_id"));
            o.put("handleUserName", handler.getString("user_name"));
            o.put("handleUserTel", handler.getString("user_account"));
            o.put("followUpMatter", t.getString("followUpMatter"));
            JSONObject item = new JSONObject(true);
            item.put("id", o.getString("id"));
            item.put("followUpMatter", o.getString("followUpMatter"));
            item.put("handleUserId", o.getString("handleUserId"));
            item.put("handleUserName", o.getString("handleUserName"));
            item.put("deadlineTime", t.getString("deadlineTime"));
            item.put("serviceName", o.getString("serviceName"));
            kept.add(item);
        }
        v.put("visitWorkOrders", kept);
    }

    private static String dateTime(String t) {
        return t.length() == 10 ? t + " 00:00:00" : t.length() == 16 ? t + ":00" : t;
    }

    /** POST_DELETEVISITRECORD (G+pid) {id}: removes the user's own record. */
    private static Object delete(Request r) {
        JSONObject v = record(r);
        if (!r.userId().equals(v.getString("createUserId"))) {
            throw ApiError.fail("只能删除自己添加的走访记录");
        }
        r.store().remove("companyVisitRecords", v);
        return Reply.ok(null, "删除成功");
    }

    /** POST_ADDVISITRECORDMAP {id, companyId, parkId}: ties a visit record to one of the park's companies. */
    private static Object bindCompany(Request r) {
        JSONObject v = record(r);
        JSONObject c = CompanyApi.company(r, r.require("companyId"));
        v.put("companyId", c.getString("company_id"));
        v.put("companyName", c.getString("company_name"));
        return view(r.store(), v);
    }

    // ---- operation analysis -------------------------------------------------------------------

    /** The park's companies in the project/building (through their current rooms); empty ids mean all. */
    private static List<JSONObject> inScope(Request r) {
        String project = r.param("projectId", "");
        String building = r.param("buildingId", "");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : CompanyApi.parkCompanies(r)) {
            boolean in = false;
            for (JSONObject p : CompanyApi.rooms(r.store(), c)) {
                in |= p.getIntValue("status") == 1 && (project.isEmpty() || project.equals(p.getString("project_id")))
                        && (building.isEmpty() || building.equals(p.getString("building_id")));
            }
            if (in) {
                out.add(c);
            }
        }
        return out;
    }

    private static int monthCards(Request r, String companyId) {
        int n = 0;
        for (JSONObject card : r.store().where("parkMonthCards", "companyId", companyId)) {
            n += card.getString("parkId").equals(r.parkId()) ? 1 : 0;
        }
        return n;
    }

    /** POST_GETSUMMARYDATA (G+pid) {projectId, buildingId}: one line summing up the companies in scope. */
    private static Object summary(Request r) {
        int employees = 0;
        int cards = 0;
        int visits = 0;
        List<JSONObject> companies = inScope(r);
        for (JSONObject c : companies) {
            employees += CompanyApi.userIdsOf(r.store(), c.getString("company_id")).size();
            cards += monthCards(r, c.getString("company_id"));
            visits += r.store().where("companyVisitRecords", "companyId", c.getString("company_id")).size();
        }
        return "入驻企业" + companies.size() + "家，员工" + employees + "人，月卡" + cards + "张，走访记录" + visits + "条";
    }

    /**
     * POST_GETANALYSISPAGE (G+pid) {pageNo, pageSize, projectId, buildingId, companyName, startTime,
     * endTime}: per company in scope, its users and month cards and, within the dates, its door
     * passes, power and water use, visitors and visit records (EnterpriseOperation). A company with
     * neither door passes nor power use in the period reads as 异常.
     */
    private static Object analysis(Request r) {
        String start = r.param("startTime", "");
        String end = r.param("endTime", "");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : inScope(r)) {
            if (!Store.like(c, r.param("companyName"), "company_name", "company_short_name")) {
                continue;
            }
            String id = c.getString("company_id");
            int passes = 0;
            int visitors = 0;
            double power = 0;
            double water = 0;
            for (JSONObject d : r.store().where("companyOperationDaily", "company_id", id)) {
                if (within(d.getString("date"), start, end)) {
                    passes += d.getIntValue("face_turnover_times");
                    visitors += d.getIntValue("visitors");
                    power += d.getDoubleValue("electric_usage");
                    water += d.getDoubleValue("water_usage");
                }
            }
            int visits = 0;
            for (JSONObject v : r.store().where("companyVisitRecords", "companyId", id)) {
                visits += within(v.getString("visitTime"), start, end) ? 1 : 0;
            }
            JSONObject o = new JSONObject(true);
            o.put("id", id);
            o.put("parkId", c.getString("park_id"));
            o.put("companyId", id);
            o.put("companyName", c.getString("company_name"));
            o.put("companyIdentity", c.getString("company_identity"));
            o.put("companyEmployees", String.valueOf(CompanyApi.userIdsOf(r.store(), id).size()));
            o.put("monthCardCount", String.valueOf(monthCards(r, id)));
            o.put("faceTurnoverTimes", String.valueOf(passes));
            o.put("electricUsage", String.format("%.1f", power));
            o.put("waterUsage", String.format("%.1f", water));
            o.put("companyVisitors", String.valueOf(visitors));
            o.put("companyVisitRecords", String.valueOf(visits));
            boolean idle = passes == 0 && power == 0;
            o.put("statusDesc", idle ? "异常" : "正常");
            o.put("errorMsg", idle ? start + "至" + end + "期间无门禁通行且无用电记录" : "");
            out.add(o);
        }
        return page(r, out);
    }

    /** True when the date (yyyy-MM-dd...) falls on or between the two days. */
    private static boolean within(String date, String start, String end) {
        String day = date == null ? "" : date.substring(0, Math.min(10, date.length()));
        return (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
    }
}
