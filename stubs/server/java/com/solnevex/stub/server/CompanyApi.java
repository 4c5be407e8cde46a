// Backend replacement for tests and the start example: company and person query (the park's
// companies with their rooms, contacts, administrators, staff, month cards, work orders and bills;
// development, economic census, business registration and intellectual property records; the
// park's project/building/floor trees and the company dictionaries). Visits and the operation
// analysis are in CompanyVisitApi.
package com.solnevex.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CompanyApi implements Api {

    /** Room relations (roomOwners ralated_type): 1 owner, 2 tenant; owner_type 1 company, 2 person. */
    static final int OWNER = 1;
    static final int TENANT = 2;
    static final int COMPANY = 1;
    static final int PERSON = 2;

    @Override
    public void register(ParkServer s) {
        s.get("/api/park_company/GetParkCompanys", CompanyApi::companies);
        s.post("/solnevex-system/api/company/getParkCompanyDetails", CompanyApi::companyDetail);
        s.post("/solnevex-system/api/company/getParkCompanySimpleList", CompanyApi::companySimpleList);
        s.get("/api/pms_base_projects/GetProjectsTree", CompanyApi::projectsTree);
        s.get("/api/pms_base_buildings/GetBuildingsTree", CompanyApi::buildingsTree);
        s.get("/api/pms_base_floors/GetFloorsTree", CompanyApi::floorsTree);
        s.get("/api/pms_base_owner/GetOwnerRooms", r -> ownerRooms(r, COMPANY));
        s.get("/api/pms_base_owner/get_pms_base_rooms_proj_build_floorToList", r -> ownerRooms(r, r.intParam("owner_type", PERSON)));
        s.get("/api/wf_process_instance/GetCustomerInstance", CompanyApi::customerInstances);
        s.get("/api/CarMonthcard/GetPageList", CompanyApi::monthCards);

        s.get("/api/PmsCompanyUser/Get_user_page_by_companyid", CompanyApi::staff);
        s.get("/api/PmsCompanyUser/GetUsers", CompanyApi::persons);
        s.get("/api/PmsCompanyUser/Getsystem_register_userDetailsByuser_id", CompanyApi::personDetail);
        s.get("/api/PmsCompanyUser/Getsystem_register_userDetails", CompanyApi::registerUserDetails);
        s.post("/api/PmsCompanyUser/Exist_account", CompanyApi::existAccount);
        s.post("/api/system_register_user/Register", CompanyApi::registerUser);
        s.get("/api/system_register_user/GetCompanyAdmin", CompanyApi::admins);
        s.post("/api/system_register_user/SetCompanyAdmin", CompanyApi::setAdmin);

        s.post("/solnevex-system/api/userCompanyContacts/getUserCompanyContactsAll", CompanyApi::contactsAll);
        s.post("/solnevex-system/api/userCompanyContacts/getUsersByContactsType", CompanyApi::contactsByType);
        s.post("/solnevex-system/api/userCompanyContacts/addUserCompanyContacts", CompanyApi::addContact);
        s.post("/solnevex-system/api/enum/getEnum", CompanyApi::enumValues);
        s.post("/solnevex-system/api/dictsValues/getDictsValuesTree", CompanyApi::dictTree);
        s.get("/api/Dicts/GetDictsValues", CompanyApi::dictValues);

        s.get("/api/company_development/GetDevelopmentModel", CompanyApi::development);
        s.get("/api/company_economic_census/GetEconomicCensusList", CompanyApi::economicCensus);
        s.get("/api/company_business/GetBusinessBaseinfo", CompanyApi::businessBaseInfo);
        s.get("/api/company_business/GetIntellectualPropertyTypeList", r -> propertyTypes(r, "business", "companyBusinessRecords"));
        s.get("/api/company_business/GetPageDatas", r -> propertyPage(r, "companyBusinessRecords"));
        s.get("/api/company_intellectual_property/GetIntellectualPropertyTypeList", r -> propertyTypes(r, "intellectual", "companyIntellectualProperties"));
        s.get("/api/company_intellectual_property/GetPageDatas", r -> propertyPage(r, "companyIntellectualProperties"));
        s.get("/api/company_intellectual_property/GetIntellectualPropertyModel", CompanyApi::propertyModel);

        s.get("/api/pms_payment_bill/GetPaymentBills", CompanyApi::bills);
        s.get("/api/pms_payment_bill/GetMonthBills", CompanyApi::monthBills);
        s.get("/api/pms_payment_bill/GetOrders", CompanyApi::billOrders);

        storeDocuments(s.store());
        new CompanyVisitApi().register(s);
    }

    // ---- companies ----------------------------------------------------------------------------

    static JSONObject company(Request r, String id) {
        return r.store().require("companies", "company_id", id, "企业不存在");
    }

    static List<JSONObject> parkCompanies(Request r) {
        return r.store().where("companies", "park_id", r.parkId());
    }

    /**
     * GET_GETPARKCOMPANYS {page, page_size, app_keyword, project_id/building_id/floor_id, identity,
     * label_parent_id/label_id, audit, is_enabled, status, is_recommend, employees}: the park's
     * companies as CompanyList; "0" (audit "-1", flags "") means no filter.
     */
    private static Object companies(Request r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : parkCompanies(r)) {
            List<JSONObject> rooms = rooms(r.store(), c);
            if (Store.like(c, r.param("app_keyword"), "company_name", "company_short_name", "legal_person", "company_tel")
                    && located(r, rooms)
                    && identity(c, rooms, r.param("identity", "0"))
                    && labelled(c, r.param("label_parent_id", "0"), r.param("label_id", "0"))
                    && (r.param("audit", "-1").equals("-1") || r.param("audit").equals(c.getString("audit")))
                    && Store.eq(c, "is_enabled", r.param("is_enabled"))
                    && (r.param("status", "0").equals("0") || r.param("status").equals(c.getString("status")))
                    && Store.eq(c, "is_recommended", bool(r.param("is_recommend")))
                    && employees(c.getIntValue("number_of_employees"), r.param("employees", "0"))) {
                out.add(companyItem(r.store(), c, rooms));
            }
        }
        return Page.of(r).items(out);
    }

    private static String bool(String v) {
        return "true".equals(v) ? "1" : "false".equals(v) ? "0" : v;
    }

    /** The project/building/floor filter against the company's current rooms. */
    private static boolean located(Request r, List<JSONObject> rooms) {
        String project = r.param("project_id", "0");
        String building = r.param("building_id", "0");
        String floor = r.param("floor_id", "0");
        if (project.equals("0") && building.equals("0") && floor.equals("0")) {
            return true;
        }
        for (JSONObject p : rooms) {
            if (p.getIntValue("status") == 1
                    && (project.equals("0") || project.equals(p.getString("project_id")))
                    && (building.equals("0") || building.equals(p.getString("building_id")))
                    && (floor.equals("0") || floor.equals(p.getString("floor_id")))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Identity: 1 owner, 2 tenant, 3 not in the park; 4 present owner, 5 hidden owner, 6 former owner,
     * 7 present tenant, 8 former tenant, 9 changing.
     */
    private static boolean identity(JSONObject c, List<JSONObject> rooms, String identity) {
        switch (identity) {
            case "0":
                return true;
            case "1":
                return related(rooms, OWNER, -1);
            case "2":
                return related(rooms, TENANT, -1);
            case "3":
                return rooms.isEmpty();
            case "4":
                return related(rooms, OWNER, 1);
            case "5":
                return c.getBooleanValue("hidden_owner");
            case "6":
                return related(rooms, OWNER, 2);
            case "7":
                return related(rooms, TENANT, 1);
            case "8":
                return related(rooms, TENANT, 2);
            case "9":
                return c.getBooleanValue("changing");
            default:
                return false;
        }
    }

    private static boolean related(List<JSONObject> rooms, int type, int status) {
        for (JSONObject p : rooms) {
            if (p.getIntValue("ralated_type") == type && (status < 0 || p.getIntValue("status") == status)) {
                return true;
            }
        }
        return false;
    }

    private static boolean labelled(JSONObject c, String parent, String label) {
        if (parent.equals("0") && label.equals("0")) {
            return true;
        }
        JSONArray labels = c.getJSONArray("industry_labels");
        for (int i = 0; labels != null && i < labels.size(); i++) {
            JSONObject l = labels.getJSONObject(i);
            if ((parent.equals("0") || parent.equals(l.getString("labelParentId")))
                    && (label.equals("0") || label.equals(l.getString("labelId")))) {
                return true;
            }
        }
        return false;
    }

    /** 1: 3 or fewer, 2: 3 to 20, 3: 20 or more. */
    private static boolean employees(int n, String range) {
        switch (range) {
            case "1":
                return n <= 3;
            case "2":
                return n > 3 && n < 20;
            case "3":
                return n >= 20;
            default:
                return true;
        }
    }

    /** CompanyItem: the company, its contact person and its current rooms. */
    private static JSONObject companyItem(Store st, JSONObject c, List<JSONObject> rooms) {
        JSONObject o = new JSONObject(true);
        o.put("company_id", c.getString("company_id"));
        o.put("company_name", c.getString("company_name"));
        o.put("company_Logo", c.getString("company_logo"));
        o.put("company_address", c.getString("company_address"));
        o.put("status", c.getIntValue("status"));
        JSONObject contact = st.find("companyUsers", "user_id", c.getString("contact_user_id"));
        o.put("user_id", contact == null ? "" : contact.getString("user_id"));
        o.put("user_name", contact == null ? "" : contact.getString("user_name"));
        o.put("nickname", contact == null ? "" : contact.getString("nickname"));
        o.put("user_account", contact == null ? "" : contact.getString("user_account"));
        JSONArray property = new JSONArray();
        for (JSONObject p : rooms) {
            if (p.getIntValue("status") == 1) {
                property.add(p);
            }
        }
        o.put("property", property);
        return o;
    }

    /** POST_GETCOMPANYDETAIL (G+pid) {id}: ParkCompanyDetailResp. */
    private static Object companyDetail(Request r) {
        JSONObject c = company(r, r.require("id"));
        JSONObject o = new JSONObject(true);
        o.put("companyId", c.getString("company_id"));
        o.put("companyName", c.getString("company_name"));
        o.put("companyShortName", c.getString("company_short_name"));
        o.put("companyLogo", c.getString("company_logo"));
        o.put("userName", c.getString("legal_person"));
        o.put("registeredCapital", c.getString("registered_capital"));
        o.put("companyType", c.getString("company_type"));
        o.put("certificatesType", c.getString("certificates_type"));
        o.put("companyOrgid", c.getString("company_orgid"));
        o.put("establishTime", c.getString("establish_time") + " 00:00:00");
        o.put("annualTurnover", c.getString("annual_turnover"));
        o.put("numberOfEmployees", c.getString("number_of_employees"));
        o.put("industryLabel", c.getString("industry_label"));
        o.put("productions", c.getString("productions"));
        o.put("companyDesc", c.getString("company_desc"));
        o.put("companyUrl", c.getString("company_url"));
        o.put("companyTel", c.getString("company_tel"));
        o.put("companyEmail", c.getString("company_email"));
        o.put("companyAddress", c.getString("company_address"));
        o.put("scopeOfBusiness", c.getString("scope_of_business"));
        o.put("fax", c.getString("fax"));
        o.put("officeAddress", c.getString("office_address"));
        o.put("isRecommended", c.getString("is_recommended"));
        o.put("modifyTime", c.getString("modify_time"));
        o.put("status", c.getIntValue("status"));
        return o;
    }

    /** POST_GETPARKCOMPANYSIMPLELIST {companyName, parkId}: ParkCompanySimpleResp of the matching companies. */
    private static Object companySimpleList(Request r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : parkCompanies(r)) {
            if (Store.like(c, r.param("companyName"), "company_name", "company_short_name")) {
                JSONObject o = new JSONObject(true);
                o.put("companyId", c.getString("company_id"));
                o.put("companyName", c.getString("company_name"));
                o.put("parkId", c.getString("park_id"));
                out.add(o);
            }
        }
        return out;
    }

    // ---- the park's structure and rooms ---------------------------------------------------------

    /** GETPROJECTSTREE: the park's projects as CompanyMode. */
    private static Object projectsTree(Request r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : r.store().where("projects", "park_id", r.parkId())) {
            out.add(mode(p.getString("project_id"), "0", p.getString("project_name")));
        }
        return out;
    }

    /** GETBUILDINGSTREE {project_id}: the buildings of the project (of the whole park without one). */
    private static Object buildingsTree(Request r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : r.store().where("parkBuildings", "park_id", r.parkId())) {
            if (Store.eq(b, "project_id", r.param("project_id"))) {
                out.add(mode(b.getString("building_id"), b.getString("project_id"), b.getString("building_name")));
            }
        }
        return out;
    }

    /** GETFLOORSTREE {project_id, building_id}: the floors of the building. */
    private static Object floorsTree(Request r) {
        JSONObject b = r.store().require("parkBuildings", "building_id", r.require("building_id"), "楼栋不存在");
        List<JSONObject> out = new ArrayList<>();
        JSONArray floors = b.getJSONArray("floors");
        for (int i = 0; floors != null && i < floors.size(); i++) {
            JSONObject f = floors.getJSONObject(i);
            out.add(mode(f.getString("floor_id"), b.getString("building_id"), f.getString("floor_name")));
        }
        return out;
    }

    private static JSONObject mode(String id, String parentId, String text) {
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("parentId", parentId);
        o.put("text", text);
        o.put("value", id);
        return o;
    }

    /** The company's room relations (roomOwners of a company owner with its name) as MyProperty. */
    static List<JSONObject> rooms(Store st, JSONObject c) {
        return ownerRelations(st, c.getString("park_id"), COMPANY, c.getString("company_name"), c.getString("company_id"));
    }

    static List<JSONObject> ownerRelations(Store st, String parkId, int ownerType, String name, String ownerId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : st.list("roomOwners")) {
            if (o.getIntValue("owner_type") == ownerType && name.equals(o.getString("owner_name"))
                    && (parkId == null || parkId.equals(o.getString("park_id")))) {
                out.add(property(st, o, ownerId));
            }
        }
        return out;
    }

    /** MyProperty of a room relation, with the ids of its project, building and floor. */
    private static JSONObject property(Store st, JSONObject o, String ownerId) {
        JSONObject room = st.find("rooms", "room_id", o.getString("room_id"));
        boolean moved = !isEmpty(o.getString("transfer_time"));
        int type = o.getIntValue("ralated_type");
        JSONObject p = new JSONObject(true);
        p.put("related_id", o.getString("owner_id"));
        p.put("ralated_type", type);
        p.put("owner_type", o.getIntValue("owner_type"));
        p.put("park_id", o.getString("park_id"));
        p.put("room_id", o.getString("room_id"));
        p.put("owner_id", ownerId);
        p.put("owner_name", o.getString("owner_name"));
        p.put("room_name", o.getString("full_room_name"));
        p.put("full_room_name", o.getString("full_room_name"));
        p.put("room_All_name", o.getString("full_room_name"));
        p.put("join_date", o.getString("join_date"));
        p.put("room_join_date", o.getString("join_date"));
        p.put("transfer_time", o.getString("transfer_time"));
        p.put("status", moved ? 2 : 1);
        p.put("status_desc", moved ? "已搬离" : "在园");
        p.put("owner_desc", type == OWNER ? "业主" : "租户");
        if (room != null) {
            p.put("built_area", room.getString("built_area"));
            JSONObject project = st.find("projects", "project_name", room.getString("project_name"));
            if (project != null) {
                p.put("project_id", project.getString("project_id"));
                for (JSONObject b : st.where("parkBuildings", "project_id", project.getString("project_id"))) {
                    if (b.getString("building_name").equals(room.getString("building_name"))) {
                        p.put("building_id", b.getString("building_id"));
                        JSONArray floors = b.getJSONArray("floors");
                        for (int i = 0; floors != null && i < floors.size(); i++) {
                            if (floors.getJSONObject(i).getString("floor_name").equals(room.getString("floor_name"))) {
                                p.put("floor_id", floors.getJSONObject(i).getString("floor_id"));
                            }
                        }
                    }
                }
            }
        }
        return p;
    }

    /**
     * GET_OWNERROOMS / GET_PMS_BASE_ROOMS_PROJ_BUILD_FLOORTOLIST {owner_id, ralated_type, status,
     * owner_type}: the rooms of a company (owner_type 1) or of a person (2, by the company user's
     * name); ralated_type and status 0 mean all.
     */
    private static Object ownerRooms(Request r, int ownerType) {
        String id = r.require("owner_id");
        List<JSONObject> all;
        if (ownerType == COMPANY) {
            JSONObject c = r.store().find("companies", "company_id", id);
            all = c == null ? new ArrayList<JSONObject>() : rooms(r.store(), c);
        } else {
            JSONObject u = r.store().find("companyUsers", "user_id", id);
            all = u == null ? new ArrayList<JSONObject>()
                    : ownerRelations(r.store(), null, PERSON, u.getString("user_name"), id);
        }
        int type = r.intParam("ralated_type", 0);
        int status = r.intParam("status", 0);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : all) {
            if ((type == 0 || p.getIntValue("ralated_type") == type) && (status == 0 || p.getIntValue("status") == status)) {
                out.add(p);
            }
        }
        return out;
    }

    // ---- work orders, month cards, staff and persons ------------------------------------------

    static List<String> userIdsOf(Store st, String companyId) {
        List<String> out = new ArrayList<>();
        for (JSONObject u : st.list("companyUsers")) {
            if (Store.contains(u.getJSONArray("company_ids"), companyId)) {
                out.add(u.getString("user_id"));
            }
        }
        return out;
    }

    /**
     * GET_CUSTOMERINSTANCE {page, page_size, id, user_type}: the process instances started by the
     * company's users (user_type 1) or by the user (2), newest first, as WorkList.
     */
    private static Object customerInstances(Request r) {
        String id = r.require("id");
        List<String> starters = r.intParam("user_type", 1) == 1 ? userIdsOf(r.store(), id) : Collections.singletonList(id);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : Store.sortDesc(r.store().where("processInstances", "park_id", r.parkId()), "created_time")) {
            if (starters.contains(p.getString("created_user_id"))) {
                out.add(Store.without(p, "handler_ids", "handled_ids", "park_id", "repair"));
            }
        }
        return Page.of(r).items(out);
    }

    /**
     * GET_CARMONTHCARD_PAGELIST {pageIndex, pageSize, company_id | user_id, audit_status,
     * card_code_expire_time_status, card_code_type, monthcard_type, filter}: the park's month cards
     * (parkMonthCards) as UserCardList; -1 means any.
     */
    private static Object monthCards(Request r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : Store.sortDesc(r.store().where("parkMonthCards", "parkId", r.parkId()), "createTime")) {
            JSONObject v = cardItem(r.store(), c);
            if (Store.eq(v, "company_id", r.param("company_id")) && Store.eq(v, "user_id", r.param("user_id"))
                    && any(v, "audit_status", r.param("audit_status")) && any(v, "card_code_type", r.param("card_code_type"))
                    && any(v, "card_code_expire_time_status", r.param("card_code_expire_time_status"))
                    && any(c, "monthcardType", r.param("monthcard_type"))
                    && Store.like(v, r.param("filter"), "car_num", "car_name", "car_tel")) {
                out.add(v);
            }
        }
        return Page.of(r).items(out);
    }

    private static boolean any(JSONObject o, String field, String value) {
        return isEmpty(value) || "-1".equals(value) || value.equals(o.getString(field));
    }

    /** UserCardItem of a parkMonthCards record. */
    static JSONObject cardItem(Store st, JSONObject c) {
        JSONObject o = new JSONObject(true);
        o.put("car_monthcard_id", c.getString("id"));
        o.put("park_id", c.getString("parkId"));
        o.put("car_num", c.getString("carNum"));
        o.put("car_name", c.getString("carName"));
        o.put("car_tel", c.getString("carTel"));
        o.put("car_info", c.getString("carInfo"));
        o.put("company_id", c.getString("companyId"));
        JSONObject company = st.find("companies", "company_id", c.getString("companyId"));
        o.put("company_short_name", company == null ? c.getString("companyName") : company.getString("company_short_name"));
        o.put("user_id", c.getString("createUser"));
        o.put("user_name", c.getString("createUserName"));
        o.put("apply_user_phone", c.getString("createUserTel"));
        o.put("apply_time", c.getString("createTime"));
        o.put("audit_status", c.getIntValue("auditStatus"));
        o.put("card_code_type", c.getIntValue("cardCodeType"));
        String expire = c.getString("cardCodeExpireTime");
        o.put("card_code_expire_time", isEmpty(expire) || expire.length() > 10 ? expire : expire + " 23:59:59");
        o.put("card_code_expire_time_status", expireState(c));
        o.put("company_audit_time", c.getString("companyAuditTime"));
        o.put("park_audit_time", c.getString("parkAuditTime"));
        o.put("park_remark", c.getString("parkRemark"));
        return o;
    }

    /** 0 valid, 1 expired, 2 voided; -1 without a card code yet. */
    private static int expireState(JSONObject c) {
        if (c.getBooleanValue("cardCodeVoid")) {
            return 2;
        }
        String end = c.getString("cardCodeExpireTime");
        if (isEmpty(end)) {
            return -1;
        }
        return end.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0 ? 1 : 0;
    }

    /** GET_GET_USER_PAGE_BY_COMPANYID {currentPage, pageSize, company_id, keyword}: the company's users as CompanyList. */
    private static Object staff(Request r) {
        JSONObject c = company(r, r.require("company_id"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : r.store().list("companyUsers")) {
            if (Store.contains(u.getJSONArray("company_ids"), c.getString("company_id"))
                    && Store.like(u, r.param("keyword"), "user_name", "nickname", "user_account")) {
                JSONObject o = new JSONObject(true);
                o.put("user_id", u.getString("user_id"));
                o.put("user_name", u.getString("user_name"));
                o.put("nickname", u.getString("nickname"));
                o.put("user_account", u.getString("user_account"));
                o.put("company_id", c.getString("company_id"));
                o.put("company_name", c.getString("company_name"));
                out.add(o);
            }
        }
        return Page.of(r).items(out);
    }

    /** GET_GETUSERS {currentPage, pageSize, keyword}: the users of the park's companies as CustomerUserList. */
    private static Object persons(Request r) {
        List<String> park = new ArrayList<>();
        for (JSONObject c : parkCompanies(r)) {
            park.add(c.getString("company_id"));
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : r.store().list("companyUsers")) {
            boolean inPark = false;
            for (String id : park) {
                inPark |= Store.contains(u.getJSONArray("company_ids"), id);
            }
            if (inPark && Store.like(u, r.param("keyword"), "user_name", "nickname", "user_account")) {
                JSONObject o = new JSONObject(true);
                o.put("user_id", u.getString("user_id"));
                o.put("user_name", u.getString("user_name"));
                o.put("nickname", u.getString("nickname"));
                o.put("user_account", u.getString("user_account"));
                o.put("photo", u.getString("photo"));
                o.put("companyPhoto", u.getString("company_photo"));
                o.put("account_status", u.getIntValue("account_status"));
                out.add(o);
            }
        }
        return Page.of(r).items(out);
    }

    /** GET_GETSYSTEM_REGISTER_USERDETAILSBYUSER_ID {user_id}: MyUser with the user's companies. */
    private static Object personDetail(Request r) {
        JSONObject u = r.store().require("companyUsers", "user_id", r.require("user_id"), "用户不存在");
        JSONObject o = new JSONObject(true);
        for (String f : new String[]{"user_name", "nickname", "user_account", "user_desc", "description", "birthday", "native", "social_relations"}) {
            o.put(f, u.getString(f) == null ? "" : u.getString(f));
        }
        o.put("hobby", u.getString("hobby") == null ? "" : u.getString("hobby"));
        o.put("sex", u.getIntValue("sex"));
        o.put("account_status", u.getIntValue("account_status"));
        o.put("is_authentication", u.getIntValue("is_authentication"));
        o.put("is_play_golf", u.getIntValue("is_play_golf"));
        o.put("wxOpenId", u.getString("wx_open_id"));
        o.put("companyPhoto", u.getString("company_photo"));
        JSONArray companies = new JSONArray();
        JSONArray ids = u.getJSONArray("company_ids");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            JSONObject c = r.store().find("companies", "company_id", ids.get(i));
            if (c != null) {
                JSONObject s = new JSONObject(true);
                s.put("park_id", c.getString("park_id"));
                s.put("company_id", c.getString("company_id"));
                s.put("company_name", c.getString("company_name"));
                s.put("company_short_name", c.getString("company_short_name"));
                s.put("company_orgid", c.getString("company_orgid"));
                companies.add(s);
            }
        }
        o.put("company_user_list", companies);
        return o;
    }

    /** The registered (company) user as the app's User bean. */
    static JSONObject userView(JSONObject u) {
        JSONObject o = new JSONObject(true);
        o.put("user_id", u.getString("user_id"));
        o.put("user_account", u.getString("user_account"));
        o.put("user_name", u.getString("user_name"));
        o.put("sex", u.getIntValue("sex"));
        o.put("account_status", u.getIntValue("account_status"));
        o.put("birthday", u.getString("birthday"));
        o.put("Hobby", u.getString("hobby"));
        o.put("Native", u.getString("native"));
        o.put("position", u.getString("position"));
        o.put("is_play_golf", u.getIntValue("is_play_golf"));
        o.put("social_relations", u.getString("social_relations"));
        o.put("create_time", u.getString("create_time"));
        return o;
    }

    /** GETSYSTEM_REGISTER_USERDETAILS {user_account, type_id, user_company_id}: the registered user. */
    private static Object registerUserDetails(Request r) {
        return userView(r.store().require("companyUsers", "user_account", r.require("user_account"), "该账号未注册"));
    }

    /** POST_EXIST_ACCOUNT ?user_account=: succeeds when the phone is free; a registered one answers 9999. */
    private static Object existAccount(Request r) {
        String account = r.require("user_account");
        if (r.store().find("companyUsers", "user_account", account) != null) {
            throw ApiError.fail("该账号已注册");
        }
        return Reply.ok(null, "该账号未注册");
    }

    /** SYSTEM_REGISTER {user_account, user_name}: registers a company user; answers the User. */
    private static Object registerUser(Request r) {
        String account = r.require("user_account");
        String name = r.param("user_name", "").trim();
        if (!account.matches("1\\d{10}")) {
            throw ApiError.fail("请输入正确手机号码");
        }
        if (name.isEmpty()) {
            throw ApiError.fail("请输入姓名");
        }
        if (r.store().find("companyUsers", "user_account", account) != null) {
            throw ApiError.fail("该账号已注册");
        }
        return Reply.ok(userView(newUser(r.store(), account, name, 0)), "注册成功");
    }

    static JSONObject newUser(Store st, String account, String name, int sex) {
        JSONObject u = new JSONObject(true);
        u.put("user_id", st.nextId("companyUsers", "user_id"));
        u.put("user_account", account);
        u.put("user_name", name);
        u.put("nickname", "");
        u.put("sex", sex);
        u.put("account_status", 1);
        u.put("is_authentication", 0);
        u.put("wx_open_id", "");
        u.put("photo", "");
        u.put("company_photo", "");
        u.put("user_desc", "");
        u.put("hobby", "");
        u.put("description", "");
        u.put("birthday", "");
        u.put("native", "");
        u.put("is_play_golf", 0);
        u.put("social_relations", "");
        u.put("position", "");
        u.put("company_ids", new JSONArray());
        u.put("create_time", Store.now());
        return st.add("companyUsers", "user_id", u);
    }

    private static void join(JSONObject u, String companyId) {
        JSONArray ids = u.getJSONArray("company_ids");
        if (ids == null) {
            ids = new JSONArray();
            u.put("company_ids", ids);
        }
        if (!Store.contains(ids, companyId)) {
            ids.add(companyId);
        }
    }

    /** GETCOMPANYADMIN {page, page_size, company_id, keyword}: the company's administrators as SystemContactList. */
    private static Object admins(Request r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : r.store().where("companyAdmins", "company_id", r.require("company_id"))) {
            JSONObject u = r.store().find("companyUsers", "user_id", a.getString("user_id"));
            if (u != null && Store.like(u, r.param("keyword"), "user_name", "user_account")) {
                JSONObject o = new JSONObject(true);
                o.put("user_id", u.getString("user_id"));
                o.put("user_name", u.getString("user_name"));
                o.put("user_account", u.getString("user_account"));
                o.put("photo", u.getString("photo"));
                o.put("companyPhoto", u.getString("company_photo"));
                out.add(o);
            }
        }
        return Page.of(r).items(out);
    }

    /** SETCOMPANYADMIN {user_id, user_name, company_id}: makes the registered user an administrator of the company. */
    private static Object setAdmin(Request r) {
        JSONObject c = company(r, r.require("company_id"));
        JSONObject u = r.store().require("companyUsers", "user_id", r.require("user_id"), "用户不存在");
        for (JSONObject a : r.store().where("companyAdmins", "company_id", c.getString("company_id"))) {
            if (u.getString("user_id").equals(a.getString("user_id"))) {
                throw ApiError.fail("该用户已是企业管理员");
            }
        }
        JSONObject a = new JSONObject(true);
        a.put("company_id", c.getString("company_id"));
        a.put("user_id", u.getString("user_id"));
        a.put("create_time", Store.now());
        r.store().add("companyAdmins", "id", a);
        join(u, c.getString("company_id"));
        return Reply.ok(null, "设置企业管理员成功");
    }

    // ---- contacts, enums and dictionaries -------------------------------------------------------

    private static List<JSONObject> contacts(Request r) {
        String company = r.require("eq_userCompanyId");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject k : r.store().where("companyContacts", "userCompanyId", company)) {
            if (Store.eq(k, "typeId", r.param("eq_typeId"))) {
                JSONObject u = r.store().find("companyUsers", "user_id", k.getString("userId"));
                if (u != null) {
                    out.add(contactView(r.store(), k, u));
                }
            }
        }
        return out;
    }

    /** MyContacts of a contact record. */
    private static JSONObject contactView(Store st, JSONObject k, JSONObject u) {
        JSONObject o = new JSONObject(true);
        o.put("id", k.getString("id"));
        o.put("typeId", k.getIntValue("typeId"));
        o.put("userCompanyId", k.getLongValue("userCompanyId"));
        o.put("userId", u.getLongValue("user_id"));
        o.put("contactsType", k.getString("contactsType"));
        List<String> names = new ArrayList<>();
        for (String t : k.getString("contactsType").split(",")) {
            JSONObject e = enumValue(st, "CompanyContactsTypeEnum", t.trim());
            if (e != null) {
                names.add(e.getString("text"));
            }
        }
        o.put("contactsTypeDesc", String.join(",", names));
        o.put("userAccount", u.getString("user_account"));
        o.put("userTelephone", u.getString("user_account"));
        o.put("userName", u.getString("user_name"));
        o.put("sex", u.getIntValue("sex"));
        o.put("sexDesc", u.getIntValue("sex") == 0 ? "男" : "女");
        o.put("photo", u.getString("photo"));
        o.put("companyPhoto", u.getString("company_photo"));
        return o;
    }

    private static JSONObject enumValue(Store st, String type, String id) {
        for (JSONObject e : st.where("companyEnums", "type", type)) {
            if (id.equals(e.getString("id"))) {
                return e;
            }
        }
        return null;
    }

    /** GET_GETCONTACTS (all) {eq_userCompanyId, eq_typeId}: the company's contacts as MyContacts. */
    private static Object contactsAll(Request r) {
        return contacts(r);
    }

    /** POST_GETCONTACTS {eq_userCompanyId, eq_typeId}: the contacts grouped by contact type (GropContacts). */
    private static Object contactsByType(Request r) {
        List<JSONObject> all = contacts(r);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject e : r.store().where("companyEnums", "type", "CompanyContactsTypeEnum")) {
            JSONArray users = new JSONArray();
            for (JSONObject k : all) {
                if (java.util.Arrays.asList(k.getString("contactsType").split(",")).contains(e.getString("id"))) {
                    users.add(k);
                }
            }
            if (!users.isEmpty()) {
                JSONObject g = new JSONObject(true);
                g.put("contactsTypeCode", e.getString("id"));
                g.put("contactsTypeName", e.getString("text"));
                g.put("userList", users);
                out.add(g);
            }
        }
        return out;
    }

    /**
     * POST_ADDUSERCOMPANYCONTACTS {contactsType, userName, sex, userCompanyId, userAccount, typeId...}:
     * adds the phone's user (registered on the way when new) to the company's contacts, or changes
     * the types of an existing contact.
     */
    private static Object addContact(Request r) {
        JSONObject c = company(r, r.require("userCompanyId"));
        String account = r.require("userAccount");
        String types = r.param("contactsType", "").trim();
        String name = r.param("userName", "").trim();
        if (!account.matches("1\\d{10}")) {
            throw ApiError.fail("请输入正确手机号码");
        }
        if (types.isEmpty()) {
            throw ApiError.fail("请选择至少一个联系人类型");
        }
        if (name.isEmpty()) {
            throw ApiError.fail("请输入联系人姓名");
        }
        for (String t : types.split(",")) {
            if (enumValue(r.store(), "CompanyContactsTypeEnum", t.trim()) == null) {
                throw ApiError.fail("联系人类型不存在");
            }
        }
        int sex = r.intParam("sex", 0);
        JSONObject u = r.store().find("companyUsers", "user_account", account);
        if (u == null) {
            u = newUser(r.store(), account, name, sex);
        } else {
            u.put("user_name", name);
            u.put("sex", sex);
        }
        join(u, c.getString("company_id"));
        String typeId = r.param("typeId", "1");
        JSONObject k = null;
        for (JSONObject e : r.store().where("companyContacts", "userCompanyId", c.getString("company_id"))) {
            if (u.getString("user_id").equals(e.getString("userId")) && typeId.equals(e.getString("typeId"))) {
                k = e;
            }
        }
        if (k == null) {
            k = new JSONObject(true);
            k.put("userCompanyId", c.getString("company_id"));
            k.put("typeId", typeId);
            k.put("userId", u.getString("user_id"));
            k.put("createTime", Store.now());
            r.store().add("companyContacts", "id", k);
        }
        k.put("contactsType", types);
        return null;
    }

    /** SYSTEM_GETENUM {type}: the enum's values as {id, text}. */
    private static Object enumValues(Request r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject e : r.store().where("companyEnums", "type", r.require("type"))) {
            JSONObject o = new JSONObject(true);
            o.put("id", e.getString("id"));
            o.put("text", e.getString("text"));
            out.add(o);
        }
        return out;
    }

    /** GET_GETDICTSVALUES {type_code}: the dictionary's values (Dict), in order. */
    private static Object dictValues(Request r) {
        return dictValuesOf(r.store(), r.require("type_code"));
    }

    /** POST_GETDICTSVALUESTREE {eq_typeCode, eq_typeId}: the dictionary as a CompanyMode tree. */
    private static Object dictTree(Request r) {
        return children(dictValuesOf(r.store(), r.require("eq_typeCode")), "0");
    }

    private static List<JSONObject> dictValuesOf(Store st, String type) {
        List<JSONObject> out = new ArrayList<>(st.where("companyDicts", "type_code", type));
        Collections.sort(out, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return a.getIntValue("sort_order") - b.getIntValue("sort_order");
            }
        });
        return out;
    }

    private static List<JSONObject> children(List<JSONObject> values, String parent) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : values) {
            if (parent.equals(v.getString("parent_id"))) {
                JSONObject m = mode(v.getString("value_id"), parent, v.getString("value_name"));
                List<JSONObject> kids = children(values, v.getString("value_id"));
                m.put("hasChildren", !kids.isEmpty());
                m.put("children", kids);
                out.add(m);
            }
        }
        return out;
    }

    // ---- development, census, registration and intellectual property ---------------------------

    /** GET_DEVELOPMENTMODEL {company_id}: CompanyDevelopment, or null when none was recorded. */
    private static Object development(Request r) {
        return r.store().find("companyDevelopments", "company_id", company(r, r.require("company_id")).getString("company_id"));
    }

    /** GET_ECONOMICCENSUSLIST {company_id}: the company's census years (CompanyEconomicItem). */
    private static Object economicCensus(Request r) {
        return Store.sortDesc(r.store().where("companyEconomicCensus", "company_id", r.require("company_id")), "census_year");
    }

    /** GET_USINESSBASEINFO {company_id}: the business registration (CompanyEnterpriseItem), or null. */
    private static Object businessBaseInfo(Request r) {
        JSONObject b = r.store().find("companyBusinessInfo", "company_id", r.require("company_id"));
        return b == null ? null : Store.without(b, "company_id");
    }

    /** The property types of a kind with the company's record count each (IntellectualType). */
    private static Object propertyTypes(Request r, String kind, String records) {
        String company = r.require("company_id");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : r.store().where("companyPropertyTypes", "kind", kind)) {
            int count = 0;
            for (JSONObject p : r.store().where(records, "company_id", company)) {
                if (t.getString("property_type").equals(p.getString("property_type"))) {
                    count++;
                }
            }
            JSONObject o = new JSONObject(true);
            o.put("property_type", t.getString("property_type"));
            o.put("property_typename", t.getString("property_typename"));
            o.put("propertydata_count", count);
            o.put("sub_typelist", new JSONArray());
            out.add(o);
        }
        return out;
    }

    /** GETPAGEDATAS {page, page_size, property_type, company_id}: one page of the company's records of the type. */
    private static Object propertyPage(Request r, String records) {
        String company = r.require("company_id");
        String type = r.require("property_type");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : r.store().where(records, "company_id", company)) {
            if (type.equals(p.getString("property_type"))) {
                out.add(propertyView(r, p));
            }
        }
        return Page.of(r).items(out);
    }

    /** GETINTELLECTUALPROPERTYMODEL {data_id, property_type}: one record (IntelPatent, IntelTrademark...). */
    private static Object propertyModel(Request r) {
        JSONObject p = r.store().require("companyIntellectualProperties", "data_id", r.require("data_id"), "知识产权信息不存在");
        if (!p.getString("property_type").equals(r.param("property_type", p.getString("property_type")))) {
            throw ApiError.fail("知识产权信息不存在");
        }
        return propertyView(r, p);
    }

    /** The record as the app reads it; a patent's document is named by its download address. */
    private static JSONObject propertyView(Request r, JSONObject p) {
        JSONObject o = Store.without(p, "company_id", "property_type", "document");
        if (!isEmpty(p.getString("document"))) {
            o.put("OtherReferences", r.baseUrl() + "/files/" + documentId(p) + "/" + p.getString("document"));
        }
        return o;
    }

    private static String documentId(JSONObject p) {
        return "ip-" + p.getString("data_id");
    }

    /** The patent documents, downloadable from FileApi's /files/<id>/<name> like uploaded files. */
    private static void storeDocuments(Store st) {
        for (JSONObject p : st.list("companyIntellectualProperties")) {
            String name = p.getString("document");
            if (!isEmpty(name) && st.find("files", "fileId", documentId(p)) == null) {
                JSONObject f = new JSONObject(true);
                f.put("fileId", documentId(p));
                f.put("fileOriginName", name);
                f.put("contentType", "application/pdf");
                f.put("bytes", pdf(p.getString("PublicationNumber") + " " + p.getString("ApplicationNumber")));
                f.put("createTime", Store.now());
                st.list("files").add(f);
            }
        }
    }

    /** A one-page PDF document showing the line (ASCII). */
    static byte[] pdf(String line) {
        String text = "BT /F1 18 Tf 72 720 Td (" + line.replaceAll("[^\\x20-\\x7e]", "").replace("(", "").replace(")", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }

    // ---- bills ----------------------------------------------------------------------------------

    private static List<JSONObject> customerBills(Request r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : r.store().where("companyBills", "customer_id", r.require("customer_id"))) {
            if (Store.eq(b, "customer_type", r.param("customer_type"))) {
                out.add(b);
            }
        }
        return Store.sortDesc(out, "bill_period");
    }

    /** The total of a bill's room items, and whether all of them are paid. */
    private static double total(JSONObject item) {
        double sum = 0;
        JSONArray fees = item.getJSONArray("items");
        for (int i = 0; fees != null && i < fees.size(); i++) {
            sum += fees.getJSONObject(i).getDoubleValue("value");
        }
        return Math.round(sum * 100) / 100.0;
    }

    private static JSONArray monthItems(JSONObject bill) {
        JSONArray items = bill.getJSONArray("items");
        return items == null ? new JSONArray() : items;
    }

    private static boolean paid(JSONObject bill) {
        for (int i = 0; i < monthItems(bill).size(); i++) {
            if (monthItems(bill).getJSONObject(i).getIntValue("status") != 1) {
                return false;
            }
        }
        return true;
    }

    private static double billTotal(JSONObject bill) {
        double sum = 0;
        for (int i = 0; i < monthItems(bill).size(); i++) {
            sum += total(monthItems(bill).getJSONObject(i));
        }
        return Math.round(sum * 100) / 100.0;
    }

    /** GETPAYMENTBILLS {currentPage, pageSize, customer_type, customer_id}: BillList, newest period first. */
    private static Object bills(Request r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : customerBills(r)) {
            JSONObject o = new JSONObject(true);
            o.put("bill_id", b.getString("bill_id"));
            o.put("bill_period", b.getString("bill_period"));
            o.put("total_amount", String.format("%.2f", billTotal(b)));
            o.put("status", paid(b) ? 1 : 0);
            out.add(o);
        }
        return Page.of(r).items(out);
    }

    /** GETMONTHBILLS {bill_id, customer_type, customer_id}: the bill with its room items (BillDetail). */
    private static Object monthBills(Request r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : customerBills(r)) {
            if (b.getString("bill_id").equals(r.require("bill_id"))) {
                JSONObject o = new JSONObject(true);
                o.put("bill_id", b.getString("bill_id"));
                o.put("bill_period", b.getString("bill_period"));
                o.put("park_id", b.getString("park_id"));
                o.put("total_fee", billTotal(b));
                JSONArray items = new JSONArray();
                for (int i = 0; i < monthItems(b).size(); i++) {
                    JSONObject m = new JSONObject(true);
                    m.putAll(monthItems(b).getJSONObject(i));
                    m.put("bill_id", b.getString("bill_id"));
                    m.put("park_id", b.getString("park_id"));
                    m.put("total_fee", total(m));
                    items.add(m);
                }
                o.put("items", items);
                out.add(o);
            }
        }
        return out;
    }

    /** GETORDERS {customer_type, customer_id, bill_id, status}: the payments of the bill (BillOrder). */
    private static Object billOrders(Request r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : r.store().where("companyBillOrders", "bill_id", r.require("bill_id"))) {
            if (Store.eq(o, "customer_id", r.param("customer_id")) && Store.eq(o, "status", r.param("status"))) {
                out.add(Store.without(o, "customer_type", "customer_id", "bill_id"));
            }
        }
        return out;
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
