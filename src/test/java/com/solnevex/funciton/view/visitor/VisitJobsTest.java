/*
 * Tests of the visitor module: pending applications approved or refused from the list and from the
 * detail screen, the visitor list filtered by type and by search, and the door-state screen. Each
 * test enters through the home tile, acts through the UI and checks the fake server's records
 * along with the refreshed lists, so list counts drop as records change state.
 */
package com.solnevex.funciton.view.visitor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.belvivo.solnevex.park.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Visitor applications, the visitor list and the door points (J92-J94). */
public class VisitJobsTest extends VisitSteps {

    private VisitorActivity home() {
        return open("访客管理", VisitorActivity.class);
    }

    @Test
    public void j92_approveAndRefuseVisitorApplications() {
        VisitorActivity home = home();
        // Page 0 holds the pending applications, two at the start: apply 1 at row 0 and apply 2 at
        // row 1.
        RecyclerView pending = page(home, R.id.line_card_name, 0);
        assertEquals(2, rows(pending));
        assertEquals("王小明|访问地址：A座501 星河智能科技|13512345678|申请时间：2024-05-20 09:30|拒绝|通过", texts(row(pending, 0)));
        // order_orange passes apply 1, setting audit_status 1 and dropping it from the list, which
        // leaves apply 2 alone at row 0.
        click(row(pending, 0).findViewById(R.id.order_orange));
        calm();
        assertEquals("已通过", toastText());
        assertEquals(1, record("visitorApplies", "visitor_apply_id", "1").getIntValue("audit_status"));
        assertEquals(1, rows(pending));
        assertEquals("李红", text(row(pending, 0), R.id.work_name));

        // order_gray opens the reason dialog. Empty and over-50-character reasons are refused
        // while the dialog stays open, and a valid reason sets audit_status 4 and audit_remark.
        // With nothing left pending, the list shows a single empty row.
        click(row(pending, 0).findViewById(R.id.order_gray));
        reason("");
        assertEquals("内容不能为空", toastText());
        reason("超过五十个字的原因超过五十个字的原因超过五十个字的原因超过五十个字的原因超过五十个字的原因超过五十个字的原因");
        assertEquals("拒绝原因不能超过 50 个字", toastText());
        reason("被访企业不认识该访客");
        assertEquals("已拒绝", toastText());
        JSONObject refused = record("visitorApplies", "visitor_apply_id", "2");
        assertEquals(4, refused.getIntValue("audit_status"));
        assertEquals("被访企业不认识该访客", refused.getString("audit_remark"));
        assertEquals("暂无访客申请!", text(row(pending, 0), R.id.empty_tv));
    }

    @Test
    public void j92_applicationDetailApproves() {
        VisitorActivity home = home();
        RecyclerView pending = page(home, R.id.line_card_name, 0);
        // Row 1 is apply 2. Approving it from its detail screen takes effect in the list only
        // after backTo hands the detail's result back, leaving apply 1 as the only pending row.
        click(row(pending, 1));
        VisitorDetailActivity detail = go(VisitorDetailActivity.class);
        assertEquals("访客详情", text(detail, R.id.title));
        String items = texts(detail.findViewById(R.id.item_view));
        assertTrue(items, items.contains("访客姓名|李红"));
        assertTrue(items, items.contains("访客类型|长期"));
        assertTrue(items, items.contains("审核状态|待审核"));
        assertTrue(shown(detail, R.id.bottom_lin));
        tap(detail, R.id.comfirm);
        assertEquals("已通过", toastText());
        backTo(home, detail);
        assertEquals(1, record("visitorApplies", "visitor_apply_id", "2").getIntValue("audit_status"));
        assertEquals(1, rows(pending));
        assertEquals("王小明", text(row(pending, 0), R.id.work_name));
    }

    @Test
    public void j93_visitorListByTypeAndSearch() {
        VisitorActivity home = home();
        tab(home, "访客列表");
        // Page 1 lists all five applications, each row showing name, type, state and time.
        RecyclerView list = page(home, R.id.line_card_name, 1);
        assertEquals(5, rows(list));
        assertEquals("王小明|临时|待审核|2024-05-20 09:30:00", texts(row(list, 0)));
        assertEquals("赵六|长期|已拒绝|2024-05-18 10:20:00", texts(row(list, 3)));
        assertEquals("孙七|临时|过期|2024-05-10 09:00:00", texts(row(list, 4)));

        // The filter popup offers three types. Picking index 1 closes the popup and leaves two
        // rows, whose type label is hidden.
        click(home.findViewById(R.id.ll_more));
        PopupWindow filter = shadowOf(app).getLatestPopupWindow();
        assertTrue(filter.isShowing());
        RecyclerView types = filter.getContentView().findViewById(R.id.swipe_target);
        assertEquals("全部|长期访客|临时访客", texts(row(types, 0)) + "|" + texts(row(types, 1)) + "|" + texts(row(types, 2)));
        click(row(types, 1));
        calm();
        assertFalse(filter.isShowing());
        assertEquals(2, rows(list));
        assertEquals("李红", text(row(list, 0), R.id.name));
        assertFalse(shown(row(list, 0).findViewById(R.id.type)));

        type(home, R.id.service_comment, "赵");
        // The looper is advanced 300 ms before the results are awaited, giving the typed search
        // time to apply. A match narrows the list to one row; no match shows the no-records row.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        calm();
        assertEquals(1, rows(list));
        assertEquals("赵六", text(row(list, 0), R.id.name));
        type(home, R.id.service_comment, "钱");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        calm();
        assertEquals("没有搜索到相关记录", text(row(list, 0), R.id.empty_tv));
    }

    @Test
    public void j94_doorsStandingOpen() {
        // The list holds a door opened long ago, shown with its open time and the overdue mark,
        // and a door opened recently, shown with the time row instead. The last row is the
        // update-time footer.
        String hourAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 3600_000L));
        record("doorPoints", "id", "3").put("openDoorTime", hourAgo);
        DoorStateActivity doors = open("门禁状态", DoorStateActivity.class);
        assertEquals("门禁状态", text(doors, R.id.title));
        RecyclerView list = doors.findViewById(R.id.swipe_target);
        assertEquals(3, rows(list));
        View first = row(list, 0);
        assertEquals("A座东门", text(first, R.id.name));
        assertEquals("2024-05-20 08:00被打开", text(first, R.id.time));
        assertTrue(shown(first.findViewById(R.id.over)));
        assertFalse(shown(first.findViewById(R.id.ll_time)));
        View second = row(list, 1);
        assertEquals("地库入口", text(second, R.id.name));
        assertFalse(shown(second.findViewById(R.id.over)));
        assertTrue(shown(second.findViewById(R.id.ll_time)));
        assertTrue(texts(row(list, 2)).startsWith("——更新时间:"));

        // Setting doorState 0 on every door and refreshing leaves no open doors: the list keeps
        // one row and the no-content view shows.
        for (JSONObject d : records("doorPoints")) {
            d.put("doorState", 0);
        }
        tap(doors, R.id.tv_refresh);
        assertEquals(1, rows(list));
        assertTrue(shown(doors, R.id.ll_no_content));
    }
}
