/*
 * Drives the work-order screens under Robolectric against the test server, covering the user's
 * work orders opening H5 pages, creating a work order, property repair orders by state and by
 * search, and the visit work orders reached through the main screen's business messages. Each test
 * opens its screen through the base class's helpers, reads lists from the view pager's pages, and
 * checks toasts, loaded URLs and the store's records after every action. The two static helpers
 * drive the date dialog's year wheel, and openVisitWork walks from login to the visit list. The
 * validation tests press save repeatedly, and each press must show the next missing field's
 * message in a fixed order.
 */
package com.solnevex.funciton.view.worklist;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.belvivo.solnevex.park.R;
import com.belvivo.solnevex.park.activity.MainActivity;
import com.solnevex.funciton.view.repairphoto.SelectRepairListActivity;
import com.solnevex.funciton.view.repairphoto.SelectRepairSubListActivity;
import com.solnevex.library.view.AndroidJsActivity;
import com.solnevex.library.view.WebViewJsActivity;
import com.solnevex.library.widget.pickview.LoopView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Work orders, property repair orders and visit work orders (J25-J32), from the app's start. */
public class WorkJobsTest extends WorkTestBase {

    /** Picks the date in the date dialog on top, its year wheel turned that many years back first. */
    private static void pickDate(int yearsBack) {
        // Acts on whichever dialog is on top, so the date field must already have been tapped.
        View decor = dialog();
        if (yearsBack != 0) {
            // Takes the first LoopView in the dialog as the year wheel; a negative count turns it
            // forward, so -1 picks the year after the one shown.
            LoopView year = first(decor, LoopView.class);
            year.setCurrentItem(year.getCurrentItem() - yearsBack);
            // The dialog is shown again so the wheel's new position takes effect before 确定 reads
            // it.
            show(decor);
        }
        choose("确定");
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V first(View root, Class<V> type) {
        // Depth-first, pre-order search: the root itself is checked first, then each child subtree
        // from left to right.
        if (type.isInstance(root)) {
            return (V) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V v = first(((ViewGroup) root).getChildAt(i), type);
            if (v != null) {
                return v;
            }
        }
        // Null when no view of that type is found; pickDate would then fail on the null wheel.
        return null;
    }

    /** From the start: the message tab, the business message about visit work orders, tapped. */
    private VisitWorkActivity openVisitWork() {
        MainActivity main = loginToMain();
        click(main.findViewById(R.id.rl_home_statistics));
        settle();
        // The dialog-like home layout is shown again after each switch so the newly shown tab's
        // views can be found.
        show(main.getWindow().getDecorView());
        click(find(main.findViewById(R.id.tabs), "业务消息"));
        show(main.getWindow().getDecorView());
        View row = find(main.findViewById(R.id.msg_vp), "走访工单提醒");
        // The text match is a view inside the message row, so the loop climbs to the row itself,
        // the direct child of the RecyclerView, which is what takes the click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        click(row);
        settle();
        // Tapping the message does not open the visit screen here, so it is started from the
        // intent that the tap queued.
        return start(VisitWorkActivity.class).get();
    }

    @Test
    public void j25_myWorkOrdersOpenTheirH5Pages() {
        WorkListActivity home = open("工单管理", WorkListActivity.class);
        RecyclerView todo = page(home, R.id.viewpager, 0);
        assertEquals(2, todo.getAdapter().getItemCount());
        assertEquals("物业报修", text(row(todo, 0), R.id.work_name));
        assertEquals("WO20240520001", text(row(todo, 0), R.id.work_id));
        assertEquals("申请人：李娜", text(row(todo, 0), R.id.create_user_name));

        click(row(todo, 0));
        WebViewJsActivity page = next(WebViewJsActivity.class);
        // New-style orders open the H5 workflow page in WebViewJsActivity; the next row opens the
        // legacy FlowAudit page in AndroidJsActivity, and both URLs carry the session token.
        assertEquals(server.baseUrl() + "/v2/app.html/workorder/workflow?instance_id=5001&type=0&token=" + token(),
                loadedUrl(page));
        click(row(todo, 1));
        AndroidJsActivity legacy = next(AndroidJsActivity.class);
        assertEquals(server.baseUrl() + "/Workflow/FlowAudit?keyValue=5004&type=0&token=" + token(), loadedUrl(legacy));

        tab(home, "我发起的");
        // 我发起的 is page 2 of the pager, so page 1 is skipped here.
        RecyclerView started = page(home, R.id.viewpager, 2);
        assertEquals(1, started.getAdapter().getItemCount());
        assertEquals("WO20240519003", text(row(started, 0), R.id.work_id));
    }

    @Test
    public void j26_newWorkOrderOpensTheProcessForm() {
        WorkListActivity home = open("工单管理", WorkListActivity.class);
        click(home.findViewById(R.id.add));
        SelectRepairListActivity groups = next(SelectRepairListActivity.class);
        settle();
        RecyclerView list = groups.findViewById(R.id.swipe_target);
        assertEquals("物业服务", text(row(list, 0), R.id.title));
        click(row(list, 0));
        SelectRepairSubListActivity processes = next(SelectRepairSubListActivity.class);
        RecyclerView sub = processes.findViewById(R.id.swipe_target);
        assertEquals("日常运营服务", text(row(sub, 1), R.id.title));
        click(row(sub, 0));
        AndroidJsActivity form = next(AndroidJsActivity.class);
        assertEquals(server.baseUrl() + "/Mine/NewOwnerOccupation?keyValue=6101&token=" + token(), loadedUrl(form));
        // The process picker finishes itself once the form opens, so back from the form skips it.
        assertTrue(processes.isFinishing());
    }

    @Test
    public void j27_propertyRepairOrdersByStateReloadAfterThePage() throws Exception {
        PropertyWorkActivity home = open("物业工单", PropertyWorkActivity.class);
        // The tab title carries the count of orders in that state.
        assertNotNull(find(home.getWindow().getDecorView(), "处理中(2)"));
        RecyclerView doing = page(home, R.id.viewpager, 0);
        assertEquals("工单编号：WO20240520001", text(row(doing, 0), R.id.work_name));
        assertEquals("工单编号：WO20240516004", text(row(doing, 1), R.id.work_name));

        tab(home, "已完成");
        RecyclerView done = page(home, R.id.viewpager, 1);
        assertEquals(1, done.getAdapter().getItemCount());
        click(row(done, 0));
        WebViewJsActivity page = next(WebViewJsActivity.class);
        assertEquals(server.baseUrl() + "/v2/app.html/workorder/workflow?instance_id=5003&type=1&token=" + token(),
                loadedUrl(page));

        click(row(doing, 0));
        Intent asked = shadowOf(app).peekNextStartedActivity();
        WebViewJsActivity order = next(WebViewJsActivity.class);
        // The page finishes the order on the backend, then asks to go back.
        record("processInstances", "instance_id", "5001").put("status", 1);
        JSONObject back = new JSONObject();
        back.put("refresh", "1");
        // refresh "1" in pageBack tells the list to reload; after back() the order that is now
        // finished is gone from the 处理中 page.
        h5(order, "pageBack", back);
        back(home, asked, order);
        assertEquals(1, doing.getAdapter().getItemCount());
        assertEquals("工单编号：WO20240516004", text(row(doing, 0), R.id.work_name));
    }

    @Test
    public void j28_searchRepairOrdersByKeyword() {
        PropertyWorkActivity home = open("物业工单", PropertyWorkActivity.class);
        click(home.findViewById(R.id.iv_more));
        PropertyWorkScanActivity search = next(PropertyWorkScanActivity.class);
        click(search.findViewById(R.id.tv_search));
        // An empty keyword is refused before any request is sent.
        assertEquals("内容不能为空", toastText());

        EditText keyword = search.findViewById(R.id.et_search);
        keyword.setText("照明");
        click(search.findViewById(R.id.tv_search));
        settle();
        RecyclerView list = search.findViewById(R.id.swipe_target);
        assertEquals("工单编号：WO20240518002", text(row(list, 0), R.id.work_name));

        keyword.setText("电梯");
        click(search.findViewById(R.id.tv_search));
        settle();
        // With no match, the list shows a single empty-state row instead of an empty adapter.
        assertEquals("没有搜索到相关工单", text(row(list, 0), R.id.empty_tv));
    }

    @Test
    public void j29_visitWorkOrdersAndMarkOneDone() {
        VisitWorkActivity home = openVisitWork();
        RecyclerView mine = page(home, R.id.viewpager, 0);
        assertEquals(3, mine.getAdapter().getItemCount());
        View first = row(mine, 0);
        assertEquals("星辰网络科技有限公司", text(first, R.id.tv_work_name));
        assertEquals("处理中", text(first, R.id.tv_work_state));
        assertEquals("截止时间：2030-06-30", text(first, R.id.tv_time));
        assertEquals("已完成", text(row(mine, 1), R.id.tv_work_state));
        assertEquals("已超期", text(row(mine, 2), R.id.tv_work_state));

        click(first.findViewById(R.id.tv_confirm));
        assertEquals("是否确定走访工单已完成?", text(dialog(), R.id.tip_title));
        // Confirming sets the order's status to 1 in the store, and the row's state and button
        // update in place.
        click(dialog().findViewById(R.id.confirm));
        settle();
        assertEquals("操作成功", toastText());
        assertEquals(1, record("visitWorkOrders", "id", "9001").getIntValue("status"));
        assertEquals("已完成", text(row(mine, 0), R.id.tv_work_state));

        tab(home, "全部");
        RecyclerView all = page(home, R.id.viewpager, 1);
        assertEquals(4, all.getAdapter().getItemCount());
        // The confirm button is hidden on a row that is not in progress.
        assertEquals(View.GONE, row(all, 1).findViewById(R.id.tv_confirm).getVisibility());
    }

    @Test
    public void j30_createAndEditVisitWorkOrderWithItsChecks() {
        VisitWorkActivity home = openVisitWork();
        click(home.findViewById(R.id.ll_add));
        VisitWorkAddActivity add = next(VisitWorkAddActivity.class);
        View save = add.findViewById(R.id.more);
        // Each save fills one more field, in this order: company, visit time, category, handler,
        // deadline, follow-up.
        click(save);
        assertEquals("请输入或选择企业名称", toastText());
        ((EditText) add.findViewById(R.id.ed_company_name)).setText("海纳新材料有限公司");
        click(save);
        assertEquals("请选择走访时间", toastText());
        click(add.findViewById(R.id.ll_visiting_time));
        pickDate(0);
        click(save);
        assertEquals("请输入事项类别", toastText());
        ((EditText) add.findViewById(R.id.tv_type)).setText("政策咨询");
        click(save);
        assertEquals("请选择处理人", toastText());

        click(add.findViewById(R.id.ll_user_name));
        Intent asked = shadowOf(app).peekNextStartedActivity();
        VisitWorkPickUpPeopleActivity people = next(VisitWorkPickUpPeopleActivity.class);
        settle();
        RecyclerView users = people.findViewById(R.id.swipe_target);
        ((EditText) people.findViewById(R.id.ed_search)).setText("李");
        // Time is advanced so that any filtering posted after the text change runs before the list
        // is counted.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        settle();
        assertEquals(1, users.getAdapter().getItemCount());
        assertEquals("13800000000", text(row(users, 0), R.id.tv_tel));
        click(row(users, 0));
        // The picked person comes back to the add screen as an activity result, delivered through
        // back().
        back(add, asked, people);
        assertEquals("李娜  13800000000", text(add, R.id.tv_user_name));

        click(save);
        assertEquals("请选择截止时间", toastText());
        click(add.findViewById(R.id.ll_deadline_start_time));
        pickDate(0);
        click(save);
        assertEquals("请输入跟进事项", toastText());
        ((EditText) add.findViewById(R.id.ed_follow_up)).setText("了解企业新厂房装修进度");
        click(save);
        settle();
        assertEquals("保存成功", toastText());
        JSONObject created = server.store().find("visitWorkOrders", "companyName", "海纳新材料有限公司");
        // The handler is saved by user id, not by the name and phone shown on screen.
        assertEquals("10002", created.getString("handleUserId"));
        assertEquals("政策咨询", created.getString("serviceName"));
        assertEquals(0, created.getIntValue("status"));

        click(row(page(home, R.id.viewpager, 0), 0));
        // The same add screen opens in edit mode for an existing order, with its fields filled in.
        VisitWorkAddActivity edit = next(VisitWorkAddActivity.class);
        assertEquals("编辑走访工单", text(edit, R.id.title));
        assertEquals("星辰网络科技有限公司", text(edit, R.id.ed_company_name));
        ((EditText) edit.findViewById(R.id.tv_type)).setText("高企申报");
        click(edit.findViewById(R.id.more));
        settle();
        assertEquals("修改成功", toastText());
        assertEquals("高企申报", record("visitWorkOrders", "id", "9001").getString("serviceName"));
    }

    @Test
    public void j31_visitWorkOrderDetail() {
        VisitWorkActivity home = openVisitWork();
        tab(home, "全部");
        RecyclerView all = page(home, R.id.viewpager, 1);
        View other = row(all, 0);
        assertEquals("远航贸易有限公司", text(other, R.id.tv_work_name));
        click(other);
        VisitWorkDetailActivity detail = next(VisitWorkDetailActivity.class);
        settle();
        assertEquals("远航贸易有限公司", text(detail, R.id.ed_company_name));
        assertEquals("2024-05-12", text(detail, R.id.tv_visiting_time));
        assertEquals("李娜  13800000000", text(detail, R.id.tv_user_name));
        assertEquals("跟进企业续租意向及面积调整需求", text(detail, R.id.tv_follow_up));
    }

    @Test
    public void j32_searchVisitWorkOrdersWithItsChecks() {
        VisitWorkActivity home = openVisitWork();
        click(home.findViewById(R.id.iv_more));
        VisitWorkScanActivity search = next(VisitWorkScanActivity.class);
        click(search.findViewById(R.id.select));
        assertEquals("请至少输入一个查询条件", toastText());

        click(search.findViewById(R.id.start_time));
        pickDate(0);
        click(search.findViewById(R.id.end_time));
        pickDate(1);
        click(search.findViewById(R.id.select));
        // The end date is one year before the start date, so the search is refused.
        assertEquals("不能小于前一项选择时间", toastText());

        click(search.findViewById(R.id.end_time));
        // Turns the end date's wheel one year forward from where it opens, which puts it after the
        // start.
        pickDate(-1);
        ((EditText) search.findViewById(R.id.company_name)).setText("科技");
        click(search.findViewById(R.id.select));
        VisitWorkScanDetailActivity result = next(VisitWorkScanDetailActivity.class);
        settle();
        // The result opens as a new screen each time, and with no match it shows one empty-state
        // row.
        assertEquals("暂无相关记录", text(row(result.findViewById(R.id.swipe_target), 0), R.id.empty_tv));

        click(search.findViewById(R.id.start_time));
        // Moving the start ten years back widens the range, and the same keyword then matches two
        // orders.
        pickDate(10);
        click(search.findViewById(R.id.select));
        result = next(VisitWorkScanDetailActivity.class);
        settle();
        RecyclerView list = result.findViewById(R.id.swipe_target);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("星辰网络科技有限公司", text(row(list, 0), R.id.tv_work_name));
        assertEquals("云启智能科技有限公司", text(row(list, 1), R.id.tv_work_name));
    }
}
