// Backend replacement for tests and the start example: home tab endpoints (my parks, park switch,
// the park's module tree, module badge counts, room and owner/tenant counts, projects, parking
// spaces, the scanned QR codes) and the download of the app's installation package.
package com.solnevex.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class HomeApi implements Api {

    @Override
    public void register(ParkServer s) {
        s.post("/solnevex-system/api/park/myParkList", HomeApi::myParkList);
        s.post("/solnevex-system/api/authService/switchPark", HomeApi::switchPark);
        s.get("/api/park_app_module/GetParkModuleTree", HomeApi::moduleTree);
        s.get("/api/MessageNotice/GetOrdersCount", r -> ordersCount(s, r));
        s.get("/api/pms_base_rooms/count_rooms", HomeApi::countRooms);
        s.get("/api/pms_base_rooms/count_pms_base_owner_byralated_type", HomeApi::countOwners);
        s.get("/api/pms_base_projects/GetProjectsV2", HomeApi::projects);
        s.post("/solnevex-ultralight/api/parkCarOrder/queryParkSpace", HomeApi::parkSpaces);
        s.get("/api/QR/getModel", HomeApi::qrModel);
        s.publicGet("/download/*", HomeApi::downloadApk);
    }

    /** POST_MYPARKLIST: the parks the user may work in (OwnerPark). */
    private static Object myParkList(Request r) {
        JSONArray out = new JSONArray();
        JSONArray ids = r.user().getJSONArray("park_ids");
        if (ids != null) {
            for (Object id : ids) {
                JSONObject park = r.store().find("parks", "park_id", id);
                if (park != null) {
                    JSONObject p = AccountApi.parkView(park);
                    p.put("userId", r.userId());
                    out.add(p);
                }
            }
        }
        return out;
    }

    /** POST_SWITCHPARK, JSON {id}: makes it the user's current park. */
    private static Object switchPark(Request r) {
        String id = r.require("id");
        JSONArray ids = r.user().getJSONArray("park_ids");
        if (ids == null || !Store.contains(ids, id) || r.store().find("parks", "park_id", id) == null) {
            throw ApiError.fail("您没有该园区的权限");
        }
        r.user().put("park_id", id);
        return Reply.ok(null, "切换成功");
    }

    /**
     * GET_GETPARKMODULETREE, query {client, filter}: the appModules of the client as a tree of
     * CompanyMode (groups with children). filter=true keeps only the modules of the current park.
     */
    private static Object moduleTree(Request r) {
        return tree(r.store(), r.param("client", "2"), "true".equals(r.param("filter")) ? r.parkId() : null);
    }

    static List<JSONObject> tree(Store st, String client, String parkId) {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject m : st.list("appModules")) {
            if (!Store.eq(m, "client", client)) {
                continue;
            }
            JSONArray parks = m.getJSONArray("parks");
            if (parkId != null && !Store.contains(parks, parkId)) {
                continue;
            }
            all.add(m);
        }
        Collections.sort(all, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Integer.compare(a.getIntValue("sort"), b.getIntValue("sort"));
            }
        });
        List<JSONObject> roots = new ArrayList<>();
        for (JSONObject m : all) {
            String parent = m.getString("parentId");
            if (parent == null || parent.isEmpty() || "0".equals(parent)) {
                JSONObject node = node(m, "1");
                JSONArray children = new JSONArray();
                for (JSONObject c : all) {
                    if (m.getString("id").equals(c.getString("parentId"))) {
                        children.add(node(c, "2"));
                    }
                }
                node.put("hasChildren", !children.isEmpty());
                node.put("children", children);
                if (!children.isEmpty() || parkId == null) {
                    roots.add(node);
                }
            }
        }
        return roots;
    }

    private static JSONObject node(JSONObject m, String level) {
        JSONObject n = Store.without(m, "parks", "client");
        n.put("level", level);
        if (!n.containsKey("attrValue")) {
            n.put("attrValue", "");
        }
        return n;
    }

    /**
     * GET_GETORDERSCOUNT: {moduleValue: count} for every module of the current park that has a
     * counter (ParkServer.orderCount).
     */
    private static Object ordersCount(ParkServer s, Request r) throws Exception {
        JSONObject out = new JSONObject(true);
        List<String> values = new ArrayList<>();
        for (JSONObject group : tree(r.store(), "2", r.parkId())) {
            for (Object c : group.getJSONArray("children")) {
                values.add(((JSONObject) c).getString("value"));
            }
        }
        synchronized (s.orderCounters()) {
            for (Map.Entry<String, Handler> e : s.orderCounters().entrySet()) {
                if (values.contains(e.getKey())) {
                    Object n = e.getValue().handle(r);
                    out.put(e.getKey(), n instanceof Number ? ((Number) n).intValue() : 0);
                }
            }
        }
        return out;
    }

    /** GET_COUNT_ROOMS: HomeTopBean {room_count, built_area_count, usable_area} of the current park. */
    private static Object countRooms(Request r) {
        List<JSONObject> rooms = r.store().where("rooms", "park_id", r.parkId());
        BigDecimal built = BigDecimal.ZERO;
        BigDecimal usable = BigDecimal.ZERO;
        for (JSONObject room : rooms) {
            built = built.add(decimal(room.getString("built_area")));
            usable = usable.add(decimal(room.getString("usable_area")));
        }
        JSONObject out = new JSONObject(true);
        out.put("room_count", String.valueOf(rooms.size()));
        out.put("built_area_count", built.stripTrailingZeros().toPlainString());
        out.put("usable_area", usable.stripTrailingZeros().toPlainString());
        return out;
    }

    /**
     * GET_COUNT_PMS_BASE_OWNER_BYRALATED_TYPE: HomeTopBean {owner_count, tenant_count} from the
     * park's roomOwners (ralated_type 1 owner, 2 tenant; owner_type 1 company, 2 person). Present
     * = no transfer_time or one still to come; this month's joins and leaves are listed.
     */
    private static Object countOwners(Request r) {
        List<JSONObject> all = r.store().where("roomOwners", "park_id", r.parkId());
        JSONObject out = new JSONObject(true);
        out.put("owner_count", ownerCount(all, 1));
        out.put("tenant_count", ownerCount(all, 2));
        return out;
    }

    private static JSONObject ownerCount(List<JSONObject> all, int type) {
        String now = Store.now();
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        int total = 0, company = 0, person = 0, totalM = 0, companyM = 0, personM = 0;
        JSONArray joins = new JSONArray();
        JSONArray leaves = new JSONArray();
        for (JSONObject o : all) {
            if (o.getIntValue("ralated_type") != type) {
                continue;
            }
            String join = o.getString("join_date") == null ? "" : o.getString("join_date");
            String leave = o.getString("transfer_time") == null ? "" : o.getString("transfer_time");
            boolean present = join.compareTo(now) <= 0 && (leave.isEmpty() || leave.compareTo(now) > 0);
            boolean isCompany = o.getIntValue("owner_type") == 1;
            if (present) {
                total++;
                if (isCompany) {
                    company++;
                } else {
                    person++;
                }
            }
            if (join.startsWith(month)) {
                totalM++;
                if (isCompany) {
                    companyM++;
                } else {
                    personM++;
                }
                joins.add(Store.without(o, "park_id"));
            }
            if (leave.startsWith(month)) {
                leaves.add(Store.without(o, "park_id"));
            }
        }
        JSONObject c = new JSONObject(true);
        c.put("ralated_type", type);
        c.put("total_num", String.valueOf(total));
        c.put("compnay_num", String.valueOf(company));
        c.put("person_num", String.valueOf(person));
        c.put("total_num_current_month", totalM);
        c.put("compnay_num_current_month", companyM);
        c.put("person_num_current_month", personM);
        c.put("current_month_join_list", joins);
        c.put("current_month_leave_list", leaves);
        return c;
    }

    private static BigDecimal decimal(String v) {
        try {
            return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * GET_GETPROJECTSV2: the projects of the current park (HomeTopProperty) with their room count,
     * built area and buildings, all summed from the park's rooms.
     */
    private static Object projects(Request r) {
        List<JSONObject> rooms = r.store().where("rooms", "park_id", r.parkId());
        List<JSONObject> owners = r.store().where("roomOwners", "park_id", r.parkId());
        JSONArray out = new JSONArray();
        for (JSONObject p : r.store().where("projects", "park_id", r.parkId())) {
            BigDecimal built = BigDecimal.ZERO;
            int count = 0;
            Map<String, List<JSONObject>> byBuilding = new LinkedHashMap<>();
            for (JSONObject room : rooms) {
                if (!Store.eq(room, "project_name", p.getString("project_name"))) {
                    continue;
                }
                count++;
                built = built.add(decimal(room.getString("built_area")));
                String building = room.getString("building_name");
                if (!byBuilding.containsKey(building)) {
                    byBuilding.put(building, new ArrayList<JSONObject>());
                }
                byBuilding.get(building).add(room);
            }
            JSONArray buildings = new JSONArray();
            for (Map.Entry<String, List<JSONObject>> e : byBuilding.entrySet()) {
                BigDecimal area = BigDecimal.ZERO;
                int owner = 0, tenant = 0;
                for (JSONObject room : e.getValue()) {
                    area = area.add(decimal(room.getString("built_area")));
                    for (JSONObject o : owners) {
                        if (Store.eq(o, "room_id", room.getString("room_id")) && present(o)) {
                            if (o.getIntValue("ralated_type") == 1) {
                                owner++;
                            } else {
                                tenant++;
                            }
                        }
                    }
                }
                JSONObject b = new JSONObject(true);
                b.put("building_id", p.getString("project_id") + "-" + (buildings.size() + 1));
                b.put("park_id", p.getString("park_id"));
                b.put("project_id", p.getString("project_id"));
                b.put("building_code", e.getKey());
                b.put("building_name", e.getKey());
                b.put("building_area", area.stripTrailingZeros().toPlainString());
                b.put("room_count", String.valueOf(e.getValue().size()));
                b.put("room_owner", String.valueOf(owner));
                b.put("room_tenant", String.valueOf(tenant));
                buildings.add(b);
            }
            JSONObject project = Store.without(p);
            project.put("built_area", built.stripTrailingZeros().toPlainString());
            project.put("room_count", String.valueOf(count));
            project.put("buildings", buildings);
            out.add(project);
        }
        return out;
    }

    private static boolean present(JSONObject owner) {
        String now = Store.now();
        String join = owner.getString("join_date") == null ? "" : owner.getString("join_date");
        String leave = owner.getString("transfer_time") == null ? "" : owner.getString("transfer_time");
        return join.compareTo(now) <= 0 && (leave.isEmpty() || leave.compareTo(now) > 0);
    }

    /**
     * POST_QUERYPARKSPACE (G+pid): the car parks of the park (HomeTopParking) with their spaces
     * and the spaces still free (totalOrderSpace), less the cars parked in them now.
     */
    private static Object parkSpaces(Request r) {
        JSONArray out = new JSONArray();
        for (JSONObject lot : r.store().where("carParks", "park_id", r.parkId())) {
            int parked = 0;
            for (JSONObject car : r.store().where("carParkEntries", "car_park_id", lot.getString("id"))) {
                String left = car.getString("out_time");
                if (left == null || left.isEmpty()) {
                    parked++;
                }
            }
            JSONObject o = new JSONObject(true);
            o.put("parkName", lot.getString("parkName"));
            o.put("address", lot.getString("address"));
            o.put("latitude", lot.getString("latitude"));
            o.put("longitude", lot.getString("longitude"));
            o.put("totalSpace", lot.getIntValue("totalSpace"));
            o.put("totalOrderSpace", Math.max(0, lot.getIntValue("totalSpace") - parked));
            out.add(o);
        }
        return out;
    }

    /**
     * GETQRGETMODEL, query {QRcode}: the business a code made by the park stands for (QRCodeBean
     * businessTypeCode, jsonParam).
     */
    private static Object qrModel(Request r) {
        JSONObject qr = r.store().find("qrCodes", "QRcode", r.require("QRcode"));
        if (qr == null || qr.getIntValue("status") != 1) {
            throw ApiError.fail("无效的二维码");
        }
        JSONObject out = new JSONObject(true);
        out.put("businessTypeCode", qr.getString("businessTypeCode"));
        out.put("jsonParam", qr.getString("jsonParam"));
        return out;
    }

    /**
     * The app version record's package as the version check answers it: a download_url relative
     * to this server ("/download/<file>") becomes absolute and md5_apk is the md5 of the file.
     */
    static void apkLink(Request r, JSONObject version) {
        String url = version.getString("download_url");
        if (url != null && url.startsWith("/")) {
            version.put("download_url", r.baseUrl() + url);
            version.put("md5_apk", md5(apk(version)));
        }
    }

    /** GET /download/<file>: the installation package of the app version that names this file. */
    private static Object downloadApk(Request r) {
        String file = r.rest() == null ? "" : r.rest();
        for (JSONObject v : r.store().list("appVersions")) {
            String url = v.getString("download_url");
            if (url != null && url.startsWith("/") && url.equals("/download/" + file)) {
                return Reply.raw("application/vnd.android.package-archive", apk(v));
            }
        }
        throw new ApiError(404, 404, "文件不存在");
    }

    /**
     * The package of a version: a zip (stored entries, fixed times, so the same version gives
     * the same bytes) holding the manifest facts of the release.
     */
    static byte[] apk(JSONObject version) {
        // Unlike a real Android installation package, which holds a binary AndroidManifest.xml,
        // compiled code and a signature, this zip holds only a plain-text manifest of three lines,
        // so Android will not install it.
        String manifest = "package=com.belvivo.solnevex.park\n"
                + "versionCode=" + version.getIntValue("verison_code") + "\n"
                + "versionName=" + version.getString("version_num") + "\n";
        byte[] bytes = manifest.getBytes(StandardCharsets.UTF_8);
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(buffer);
            ZipEntry entry = new ZipEntry("AndroidManifest.xml");
            CRC32 crc = new CRC32();
            crc.update(bytes);
            entry.setMethod(ZipEntry.STORED);
            entry.setSize(bytes.length);
            entry.setCompressedSize(bytes.length);
            entry.setCrc(crc.getValue());
            entry.setTime(0L);
            zip.putNextEntry(entry);
            zip.write(bytes);
            zip.closeEntry();
            zip.close();
            return buffer.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
