// Backend replacement for tests and the start example: asset inspection (J45-J49) - inspection
// plans, the daily tasks they schedule (made, as the real scheduler does, for the days around
// today), each task's assets with their inspection results, missed inspections and the
// statistics of the inspection home. Registered by AssetsApi.
package com.solnevex.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AssetsInspectionApi implements Api {

    static final String ROLE_PLAN = "inspection_plan";

    /** Tasks are scheduled from this many days back to this many days ahead of today. */
    private static final int DAYS_BACK = 7;
    private static final int DAYS_AHEAD = 3;
    /** A missed inspection may still be recorded this long after its task ended. */
    private static final long MAKE_UP_MILLIS = 24L * 60 * 60 * 1000;

    /** Results of a task's asset: 1 正常, 2 待巡检, 3 故障. */
    private static final String[] RESULTS = {"", "正常", "待巡检", "故障"};
    private static final String[] PLAN_STATES = {"", "未开始", "执行中", "已完成"};
    private static final String[] TASK_STATES = {"", "未开始", "巡检中", "已完成"};

    @Override
    public void register(ParkServer s) {
        s.post("/solnevex-assets/api/parkInspectionPlan/getParkInspectionPlanPage", AssetsInspectionApi::planPage);
        s.post("/solnevex-assets/api/parkInspectionPlan/getParkInspectionPlanModel", AssetsInspectionApi::planModel);
        s.post("/solnevex-assets/api/parkInspectionPlan/getAssetsIdPlanList", AssetsInspectionApi::assetPlans);
        s.post("/solnevex-assets/api/parkInspectionTask/getParkInspectionTaskAll", AssetsInspectionApi::planTasks);
        s.post("/solnevex-assets/api/parkInspectionTask/getParkUserInspectionTaskPage", AssetsInspectionApi::userTasks);
        s.post("/solnevex-assets/api/parkTaskAssets/getParkTaskAssetsPage", AssetsInspectionApi::taskAssetsPage);
        s.post("/solnevex-assets/api/parkTaskAssets/getParkTaskAssetsModel", AssetsInspectionApi::taskAssetModel);
        s.post("/solnevex-assets/api/parkTaskAssets/getParkTaskAssetsScanModel", AssetsInspectionApi::scanModel);
        s.post("/solnevex-assets/api/parkTaskAssets/updateParkTaskAssets", AssetsInspectionApi::inspect);
        s.post("/solnevex-assets/api/parkTaskAssets/getParkTaskAssetsMissingAll", AssetsInspectionApi::missingPage);
        s.post("/solnevex-assets/api/parkTaskAssets/getParkTaskAssetsAll", AssetsInspectionApi::assetTasks);
        s.post("/solnevex-assets/api/parkTaskAssets/getTaskAssetsPreviousPeriodModel", AssetsInspectionApi::previous);
        s.post("/solnevex-assets/api/statistics/getInspectionPlanCount", r -> plansOf(r).size());
        s.post("/solnevex-assets/api/statistics/getInspectionPlanTaskCount", AssetsInspectionApi::taskCount);
        s.post("/solnevex-assets/api/statistics/getInspectionPlanMissedPatrolCount", r -> missing(r).size());
    }

    // ---- dates ----------------------------------------------------------------------------------

    private static final String DAY = "yyyy-MM-dd";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    static String format(Date d, String pattern) {
        return new SimpleDateFormat(pattern).format(d);
    }

    private static String today() {
        return format(new Date(), DAY);
    }

    // ---- the scheduler --------------------------------------------------------------------------

    /**
     * Makes the tasks of every plan for the days around today that its cycle selects (once per
     * plan and day), each with one row per asset of the plan, waiting for inspection.
     */
    static synchronized void schedule(Store st) {
        JSONObject marker = st.object("inspectionSchedule");
        String today = today();
        if (today.equals(marker.getString("day"))) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(parse(today, DAY));
        c.add(Calendar.DAY_OF_MONTH, -DAYS_BACK);
        for (int i = -DAYS_BACK; i <= DAYS_AHEAD; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
            String day = format(c.getTime(), DAY);
            for (JSONObject plan : st.list("inspectionPlans")) {
                if (day.compareTo(plan.getString("startDate")) < 0 || day.compareTo(plan.getString("endDate")) > 0
                        || !selects(plan, c) || st.find("inspectionTasks", "taskId", taskId(plan, day)) != null) {
                    continue;
                }
                JSONObject task = new JSONObject(true);
                task.put("taskId", taskId(plan, day));
                task.put("parkId", plan.getString("parkId"));
                task.put("planId", plan.getString("id"));
                task.put("taskDate", day + " 00:00:00");
                task.put("startDate", day + " " + plan.getString("startTime") + ":00");
                String endDay = day;
                if (plan.getIntValue("isDay") == 1) {
                    Calendar next = (Calendar) c.clone();
                    next.add(Calendar.DAY_OF_MONTH, 1);
                    endDay = format(next.getTime(), DAY);
                }
                task.put("endDate", endDay + " " + plan.getString("endTime") + ":00");
                task.put("isDay", plan.getIntValue("isDay"));
                st.add("inspectionTasks", "id", task);
                for (Object assetsId : plan.getJSONArray("assetsIds")) {
                    JSONObject row = new JSONObject(true);
                    row.put("parkId", plan.getString("parkId"));
                    row.put("planId", plan.getString("id"));
                    row.put("taskId", task.getString("taskId"));
                    row.put("assetsId", String.valueOf(assetsId));
                    row.put("state", 2);
                    row.put("createTime", Store.now());
                    st.add("inspectionTaskAssets", "id", row);
                }
            }
        }
        marker.put("day", today);
    }

    private static String taskId(JSONObject plan, String day) {
        return "P" + plan.getString("id") + "-" + day.replace("-", "");
    }

    /** The plan's cycle: 1 every day, 2 the week days of dayOfWeek (1 = Monday), 3 the days of daysMonth, 4 planNum days on then planDay days off. */
    private static boolean selects(JSONObject plan, Calendar day) {
        switch (plan.getIntValue("type")) {
            case 1:
                return true;
            case 2:
                int weekDay = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
                return listed(plan.getString("dayOfWeek"), weekDay);
            case 3:
                return listed(plan.getString("daysMonth"), day.get(Calendar.DAY_OF_MONTH));
            case 4:
                long since = (day.getTimeInMillis() - parse(plan.getString("startDate"), DAY).getTime()) / 86_400_000L;
                int on = Math.max(1, plan.getIntValue("planNum"));
                return since % (on + Math.max(0, plan.getIntValue("planDay"))) < on;
            default:
                return false;
        }
    }

    private static boolean listed(String commaList, int value) {
        if (commaList == null) {
            return false;
        }
        for (String s : commaList.split(",")) {
            if (s.trim().equals(String.valueOf(value))) {
                return true;
            }
        }
        return false;
    }

    // ---- plans ----------------------------------------------------------------------------------

    private static List<JSONObject> plansOf(Request r) {
        schedule(r.store());
        return r.store().where("inspectionPlans", "parkId", r.parkId());
    }

    private static int planState(JSONObject plan) {
        String today = today();
        if (today.compareTo(plan.getString("startDate")) < 0) {
            return 1;
        }
        return today.compareTo(plan.getString("endDate")) > 0 ? 3 : 2;
    }

    static boolean inspector(JSONObject plan, String userId) {
        return Store.contains(plan.getJSONArray("userIds"), userId);
    }

    /** A plan as ParkInspectionPlanResp: state, asset type, inspectors and its times as dates. */
    static JSONObject planView(Store st, JSONObject plan) {
        JSONObject o = Store.without(plan, "assetsIds", "userIds", "startTime", "endTime", "startDate", "endDate");
        o.put("startDate", plan.getString("startDate") + " 00:00:00");
        o.put("endDate", plan.getString("endDate") + " 00:00:00");
        o.put("startTime", plan.getString("startDate") + " " + plan.getString("startTime") + ":00");
        o.put("endTime", plan.getString("startDate") + " " + plan.getString("endTime") + ":00");
        o.put("stateDesc", PLAN_STATES[planState(plan)]);
        JSONObject type = st.find("assetsTypes", "id", plan.getString("assetsTypeId"));
        o.put("assetsTypeResp", type == null ? null : AssetsApi.typeView(st, type));
        JSONArray users = new JSONArray();
        for (Object id : plan.getJSONArray("userIds")) {
            JSONObject u = new JSONObject(true);
            u.put("userId", String.valueOf(id));
            u.put("userName", AssetsApi.userName(st, String.valueOf(id)));
            users.add(u);
        }
        o.put("userIds", users);
        return o;
    }

    /**
     * POST_GETPARKINSPECTIONPLANPAGE {eq_parkId, state (0 all, 1 未开始, 2 执行中, 3 已完成),
     * eq_assetsType, eq_type (cycle, 0 all), like_name, startDate, endDate (plans running within),
     * pageNo, pageSize}.
     */
    private static Object planPage(Request r) {
        schedule(r.store());
        int state = r.intParam("state", 0);
        int type = r.intParam("eq_type", 0);
        String assetsType = r.param("eq_assetsType");
        String from = r.param("startDate");
        String to = r.param("endDate");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject plan : r.store().where("inspectionPlans", "parkId", r.param("eq_parkId", r.parkId()))) {
            if ((state != 0 && planState(plan) != state) || (type != 0 && plan.getIntValue("type") != type)
                    || (assetsType != null && !assetsType.isEmpty()
                    && !AssetsApi.typeWithin(r.store(), plan.getString("assetsTypeId"), assetsType))
                    || !Store.like(plan, r.param("like_name"), "name")
                    || (from != null && !from.isEmpty() && plan.getString("endDate").compareTo(from) < 0)
                    || (to != null && !to.isEmpty() && plan.getString("startDate").compareTo(to) > 0)) {
                continue;
            }
            out.add(planView(r.store(), plan));
        }
        return AssetsApi.page(r).rows(out);
    }

    /** POST_GETPARKINSPECTIONPLANMODEL {id}. */
    private static Object planModel(Request r) {
        return planView(r.store(), r.store().require("inspectionPlans", "id", r.require("id"), "巡检计划不存在或已删除"));
    }

    /** POST_GETASSETSIDPLANLIST {assetsId, parkId}: the plans that inspect the asset. */
    private static Object assetPlans(Request r) {
        String assetsId = r.require("assetsId");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject plan : plansOf(r)) {
            if (Store.contains(plan.getJSONArray("assetsIds"), assetsId)) {
                out.add(planView(r.store(), plan));
            }
        }
        return out;
    }

    // ---- tasks ----------------------------------------------------------------------------------

    private static List<JSONObject> rowsOf(Store st, JSONObject task) {
        return st.where("inspectionTaskAssets", "taskId", task.getString("taskId"));
    }

    private static boolean started(JSONObject task) {
        return Store.now().compareTo(task.getString("startDate")) >= 0;
    }

    private static boolean ended(JSONObject task) {
        return Store.now().compareTo(task.getString("endDate")) > 0;
    }

    /** 1 未开始, 2 巡检中 (open with assets to inspect), 3 已完成 (all inspected, or over). */
    private static int taskState(Store st, JSONObject task) {
        if (!started(task)) {
            return 1;
        }
        int pending = 0;
        for (JSONObject row : rowsOf(st, task)) {
            pending += row.getIntValue("state") == 2 ? 1 : 0;
        }
        return pending > 0 && !ended(task) ? 2 : 3;
    }

    /** A task as ParkInspectionTaskResp: its state, progress and the day's worst asset result. */
    static JSONObject taskView(Store st, JSONObject task) {
        JSONObject plan = st.find("inspectionPlans", "id", task.getString("planId"));
        JSONObject o = new JSONObject(true);
        o.putAll(task);
        int state = taskState(st, task);
        o.put("planName", plan == null ? "" : plan.getString("name"));
        o.put("state", state);
        o.put("stateDesc", TASK_STATES[state]);
        int done = 0;
        int worst = 1;
        List<JSONObject> rows = rowsOf(st, task);
        for (JSONObject row : rows) {
            int rs = row.getIntValue("state");
            done += rs == 2 ? 0 : 1;
            worst = rs == 3 ? 3 : (rs == 2 && worst != 3 ? 2 : worst);
        }
        o.put("taskProgress", done + "/" + rows.size());
        o.put("stateAssetes", rows.isEmpty() ? 0 : worst);
        return o;
    }

    /** POST_GETPARKINSPECTIONTASKAll {eq_planId, eq_parkId, ge_startDate}: the plan's tasks begun since the day. */
    private static Object planTasks(Request r) {
        schedule(r.store());
        String from = r.param("ge_startDate", "");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject task : r.store().where("inspectionTasks", "planId", r.require("eq_planId"))) {
            if (Store.eq(task, "parkId", r.param("eq_parkId")) && started(task) && task.getString("taskDate").compareTo(from) >= 0) {
                out.add(taskView(r.store(), task));
            }
        }
        return out;
    }

    /**
     * POST_GETPARKUSERINSPECTIONTASKALL {parkId, state, planName, pageNo, pageSize}: the tasks of the
     * plans the user inspects, latest day first.
     */
    private static Object userTasks(Request r) {
        return AssetsApi.page(r).rows(userTaskList(r, r.intParam("state", 0)));
    }

    private static List<JSONObject> userTaskList(Request r, int state) {
        Store st = r.store();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject plan : plansOf(r)) {
            if (!inspector(plan, r.userId()) || !Store.like(plan, r.param("planName"), "name")) {
                continue;
            }
            for (JSONObject task : st.where("inspectionTasks", "planId", plan.getString("id"))) {
                JSONObject v = taskView(st, task);
                if (state == 0 || v.getIntValue("state") == state) {
                    out.add(v);
                }
            }
        }
        return Store.sortDesc(out, "taskDate");
    }

    private static Object taskCount(Request r) {
        return userTaskList(r, 2).size();
    }

    // ---- a task's assets ------------------------------------------------------------------------

    /** A task's asset as ParkTaskAssetsResp: the plan, the asset with its type (the inspection template), the result. */
    static JSONObject rowView(Request r, JSONObject row) {
        Store st = r.store();
        JSONObject o = new JSONObject(true);
        o.putAll(row);
        JSONObject task = st.find("inspectionTasks", "taskId", row.getString("taskId"));
        JSONObject plan = st.find("inspectionPlans", "id", row.getString("planId"));
        o.put("planResp", plan == null ? null : planView(st, plan));
        JSONObject asset = st.find("assets", "id", row.getString("assetsId"));
        o.put("assetsRecordResp", asset == null ? null : AssetsApi.assetView(r, asset));
        JSONObject type = asset == null ? null : st.find("assetsTypes", "id", asset.getString("typeId"));
        o.put("maintainTemplateArray", type == null ? new JSONArray() : type.getJSONArray("maintainArray"));
        o.put("stateDesc", AssetsApi.stateText(RESULTS, row.getIntValue("state")));
        if (task != null) {
            o.put("taskDate", task.getString("taskDate"));
            o.put("startDate", task.getString("startDate"));
            o.put("endDate", task.getString("endDate"));
            o.put("deadline", format(new Date(parse(task.getString("endDate"), TIME).getTime() + MAKE_UP_MILLIS), TIME));
        }
        return o;
    }

    /** The latest begun task of the plan (the one its results screen opens on). */
    private static JSONObject currentTask(Store st, String planId) {
        JSONObject latest = null;
        for (JSONObject task : st.where("inspectionTasks", "planId", planId)) {
            if (started(task) && (latest == null || task.getString("taskDate").compareTo(latest.getString("taskDate")) > 0)) {
                latest = task;
            }
        }
        return latest;
    }

    /** POST_GETPARKTASKASSETSPAGE {eq_parkId, eq_planId, eq_taskId, eq_state, pageNo, pageSize}: the assets of the task (default the plan's current one). */
    private static Object taskAssetsPage(Request r) {
        Store st = r.store();
        schedule(st);
        String taskId = r.param("eq_taskId");
        if (taskId == null || taskId.isEmpty()) {
            JSONObject task = currentTask(st, r.require("eq_planId"));
            taskId = task == null ? "" : task.getString("taskId");
        }
        String state = r.param("eq_state");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : st.where("inspectionTaskAssets", "taskId", taskId)) {
            if (Store.eq(row, "parkId", r.param("eq_parkId")) && Store.eq(row, "state", state)) {
                out.add(rowView(r, row));
            }
        }
        return AssetsApi.page(r).rows(out);
    }

    /** POST_GETPARKTASKASSETSMODEL {id}. */
    private static Object taskAssetModel(Request r) {
        schedule(r.store());
        return rowView(r, r.store().require("inspectionTaskAssets", "id", r.require("id"), "巡检记录不存在"));
    }

    /**
     * POST_GETPARKTASKASSETSSCANMODEL {assetsId, planId, taskId, parkId}: the scanned asset's row in
     * the task (or the plan's open task, or any open task the user inspects). An asset outside it
     * answers "请扫描对应资产二维码号".
     */
    private static Object scanModel(Request r) {
        Store st = r.store();
        schedule(st);
        String assetsId = r.require("assetsId");
        String taskId = r.param("taskId");
        String planId = r.param("planId");
        List<JSONObject> tasks = new ArrayList<>();
        if (taskId != null && !taskId.isEmpty()) {
            tasks.add(st.require("inspectionTasks", "taskId", taskId, "巡检任务不存在"));
        } else {
            for (JSONObject task : st.where("inspectionTasks", "parkId", r.parkId())) {
                JSONObject plan = st.find("inspectionPlans", "id", task.getString("planId"));
                boolean mine = planId != null && !planId.isEmpty() ? planId.equals(task.getString("planId"))
                        : plan != null && inspector(plan, r.userId());
                if (mine && started(task) && !ended(task)) {
                    tasks.add(task);
                }
            }
            if (tasks.isEmpty()) {
                throw ApiError.fail("当前没有进行中的巡检任务");
            }
        }
        JSONObject found = null;
        for (JSONObject task : tasks) {
            for (JSONObject row : rowsOf(st, task)) {
                if (assetsId.equals(row.getString("assetsId")) && (found == null || found.getIntValue("state") != 2)) {
                    found = row;
                }
            }
        }
        if (found == null) {
            throw ApiError.fail("请扫描对应资产二维码号");
        }
        return rowView(r, found);
    }

    /**
     * POST_UPDATEPARKTASKASSETS {id, maintainArray}: the inspector's result of one asset, while its
     * task is open or within the make-up time after it. Every item needs a choice; an item whose
     * chosen option has value "0" marks the asset faulty.
     */
    private static Object inspect(Request r) {
        Store st = r.store();
        JSONObject row = st.require("inspectionTaskAssets", "id", r.require("id"), "巡检记录不存在");
        JSONObject plan = st.find("inspectionPlans", "id", row.getString("planId"));
        JSONObject task = st.find("inspectionTasks", "taskId", row.getString("taskId"));
        if (plan == null || task == null || !inspector(plan, r.userId())) {
            throw ApiError.fail("您不是该计划的巡检人员");
        }
        if (!started(task)) {
            throw ApiError.fail("巡检任务尚未开始");
        }
        if (System.currentTimeMillis() > parse(task.getString("endDate"), TIME).getTime() + MAKE_UP_MILLIS) {
            throw ApiError.fail("已超过补录时间");
        }
        if (row.getIntValue("state") != 2) {
            throw ApiError.fail("该资产本次已巡检");
        }
        JSONArray items = r.body().getJSONArray("maintainArray");
        if (items == null || items.isEmpty()) {
            throw ApiError.fail("没有巡检项目");
        }
        boolean fault = false;
        for (Object x : items) {
            JSONObject item = (JSONObject) x;
            String value = item.getString("value");
            JSONArray options = item.getJSONArray("items");
            int chosen;
            try {
                chosen = Integer.parseInt(value);
            } catch (NumberFormatException | NullPointerException e) {
                throw ApiError.fail("请选择" + item.getString("name") + "的巡检结果");
            }
            if (options == null || chosen < 0 || chosen >= options.size()) {
                throw ApiError.fail("请选择" + item.getString("name") + "的巡检结果");
            }
            fault |= "0".equals(options.getJSONObject(chosen).getString("value"));
        }
        row.put("state", fault ? 3 : 1);
        row.put("maintainArray", JSON.parseArray(items.toJSONString()));
        row.put("picUserId", r.userId());
        row.put("picUserName", r.user().getString("user_name"));
        row.put("clockDate", Store.now());
        row.put("clockState", 1);
        row.put("updateTime", Store.now());
        return Reply.ok(null, "巡检完成");
    }

    /** The not inspected assets of the user's ended tasks still within the make-up time, earliest deadline first. */
    private static List<JSONObject> missing(Request r) {
        Store st = r.store();
        long now = System.currentTimeMillis();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject plan : plansOf(r)) {
            if (!inspector(plan, r.userId())) {
                continue;
            }
            for (JSONObject task : st.where("inspectionTasks", "planId", plan.getString("id"))) {
                long end = parse(task.getString("endDate"), TIME).getTime();
                if (!ended(task) || now > end + MAKE_UP_MILLIS) {
                    continue;
                }
                for (JSONObject row : rowsOf(st, task)) {
                    if (row.getIntValue("state") != 2) {
                        continue;
                    }
                    JSONObject asset = st.find("assets", "id", row.getString("assetsId"));
                    JSONObject o = new JSONObject(true);
                    o.put("id", row.getString("id"));
                    o.put("planName", plan.getString("name"));
                    o.put("assetsId", row.getString("assetsId"));
                    o.put("assetsName", asset == null ? "" : asset.getString("assetsName"));
                    o.put("startDate", task.getString("startDate"));
                    o.put("endDate", task.getString("endDate"));
                    o.put("deadline", format(new Date(end + MAKE_UP_MILLIS), TIME));
                    out.add(o);
                }
            }
        }
        List<JSONObject> sorted = new ArrayList<>(out);
        sorted.sort((a, b) -> a.getString("deadline").compareTo(b.getString("deadline")));
        return sorted;
    }

    /** POST_GETPARKTASKASSETSMISSINGALL {parkId, pageNo, pageSize}: PaekTaskAssetsMissingResp rows. */
    private static Object missingPage(Request r) {
        return AssetsApi.page(r).rows(missing(r));
    }

    // ---- an asset's history ---------------------------------------------------------------------

    private static List<JSONObject> assetRows(Request r, String assetsId, String planId) {
        Store st = r.store();
        schedule(st);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : st.where("inspectionTaskAssets", "assetsId", assetsId)) {
            JSONObject task = st.find("inspectionTasks", "taskId", row.getString("taskId"));
            if (task != null && started(task) && Store.eq(row, "parkId", r.parkId())
                    && (planId == null || planId.isEmpty() || "null".equals(planId) || planId.equals(row.getString("planId")))) {
                out.add(row);
            }
        }
        return out;
    }

    /**
     * POST_GETPARKTASKASSETSALL {eq_planId, eq_assetsId, eq_parkId, ge_startDate}: the asset's days
     * in the plan since the day, as ParkInspectionTaskResp whose state is the asset's result.
     */
    private static Object assetTasks(Request r) {
        String from = r.param("ge_startDate", "");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : assetRows(r, r.require("eq_assetsId"), r.param("eq_planId"))) {
            JSONObject task = r.store().find("inspectionTasks", "taskId", row.getString("taskId"));
            if (task.getString("taskDate").compareTo(from) < 0) {
                continue;
            }
            JSONObject plan = r.store().find("inspectionPlans", "id", row.getString("planId"));
            JSONObject o = new JSONObject(true);
            o.put("id", row.getString("id"));
            o.put("taskId", task.getString("taskId"));
            o.put("planId", row.getString("planId"));
            o.put("planName", plan == null ? "" : plan.getString("name"));
            o.put("taskDate", task.getString("taskDate"));
            o.put("startDate", task.getString("startDate"));
            o.put("endDate", task.getString("endDate"));
            o.put("isDay", task.getIntValue("isDay"));
            o.put("state", row.getIntValue("state"));
            o.put("stateDesc", AssetsApi.stateText(RESULTS, row.getIntValue("state")));
            out.add(o);
        }
        return out;
    }

    private static String taskDate(Store st, JSONObject row) {
        return st.find("inspectionTasks", "taskId", row.getString("taskId")).getString("taskDate");
    }

    /**
     * POST_GETTASKASSETSPREVIOUSPERIODMODEL {parkId, assetsId, planId, taskId}: the asset's row of
     * the task, else its latest begun one (in the plan when given); no data when it has none.
     */
    private static Object previous(Request r) {
        String taskId = r.param("taskId");
        JSONObject latest = null;
        for (JSONObject row : assetRows(r, r.require("assetsId"), r.param("planId"))) {
            if (taskId != null && !taskId.isEmpty()) {
                if (taskId.equals(row.getString("taskId"))) {
                    latest = row;
                }
            } else if (latest == null || taskDate(r.store(), row).compareTo(taskDate(r.store(), latest)) > 0) {
                latest = row;
            }
        }
        return latest == null ? null : rowView(r, latest);
    }
}
