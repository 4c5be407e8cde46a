/*
 * Tests park advertising through ParkingSteps' screen helpers. Approving an application is checked
 * from the list, through the detail with its amounts and ad slot groups, to the stored order:
 * status 2 and the auditor's name. Refusing an application needs a non-empty reason. After a
 * refusal the order has status 3 and the reason, the detail's action bar hides, and the pending
 * tab's list is empty. The expiry notice is opened from the business messages of the main screen,
 * and its slot groups are checked. Every action is checked twice: once on screen and once in the
 * record the backend replacement holds, read by order().
 */
package com.solnevex.funciton.view.advertisement;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belvivo.solnevex.park.R;
import com.belvivo.solnevex.park.activity.MainActivity;
import com.solnevex.funciton.view.parking.ParkingSteps;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Park advertising: approving applications (J83) and the advert-expiry notice (J84). */
public class AdvertJobsTest extends ParkingSteps {

    /**
     * Reads the stored application with this id, so a test checks what the screen's action sent
     * and not only what it shows.
     */
    private JSONObject order(String id) {
        return stored("parkAdvertOrders", id);
    }

    @Test
    public void j83_agreeToAnAdvertisingApplication() {
        AdvertisingHomeActivity home = open("广告管理", AdvertisingHomeActivity.class);
        assertEquals("园区广告申请", text(home, R.id.title));
        // The list sits in the tab page shown at the moment, so it is looked up inside that page
        // and not from the activity root.
        View list = shownPage(home).findViewById(R.id.swipe_target);
        assertEquals(2, count(list));
        View first = row(list, 0);
        assertEquals("陈晨（星辰网络科技有限公司）", text(first, R.id.tv_company_name));
        assertEquals("2024-05-20 10:00", text(first, R.id.tv_time));
        assertEquals("预定数量：3", text(first, R.id.tv_num));
        assertEquals("广告内容：夏季新品发布会宣传海报", text(first, R.id.tv_content));

        tap(first);
        AdvertisingDetailActivity detail = go(AdvertisingDetailActivity.class);
        assertEquals("园区广告位申请详情", text(detail, R.id.title));
        assertEquals("13611112222", text(detail, R.id.tv_tel));
        assertEquals("¥ 2,600.00", text(detail, R.id.tv_rental_fee));
        assertEquals("¥ 700.00", text(detail, R.id.tv_production_cost));
        // The total is the rental fee plus the production cost: 2,600.00 + 700.00 = 3,300.00.
        assertEquals("¥ 3,300.00", text(detail, R.id.tv_total));
        View groups = detail.findViewById(R.id.rv_data);
        // When the view is not a RecyclerView the value is -1, so the check fails on a plain
        // mismatch instead of a cast error.
        assertEquals(2, groups instanceof android.support.v7.widget.RecyclerView
                ? ((android.support.v7.widget.RecyclerView) groups).getAdapter().getItemCount() : -1);
        List<String> shown = texts(detail);
        // The trailing space in the period text belongs to what the screen shows. containsAll does
        // not care about order, and the message lists every text found.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("电梯广告", "A座1号电梯轿厢", "A座2号电梯轿厢", "道旗广告",
                "2024.06.01-2024.06.14 (2周) ", "广告位费用：¥1,000.00", "制作安装费：¥300.00")));

        tap(detail.findViewById(R.id.tv_comfirm));
        assertEquals("已同意", toastText());
        // After a decision the approve and refuse bar is hidden, so the same application cannot be
        // decided twice from this screen.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bom).getVisibility());
        assertEquals(2, order("1").getIntValue("orderStatus"));
        assertEquals("张伟", order("1").getString("auditUserName"));
    }

    @Test
    public void j83_refusingNeedsAReason() {
        AdvertisingHomeActivity home = open("广告管理", AdvertisingHomeActivity.class);
        tab(home, R.id.ll_card_top, "待审批");
        View list = shownPage(home).findViewById(R.id.swipe_target);
        assertEquals(1, count(list));
        tap(row(list, 0));
        AdvertisingDetailActivity detail = go(AdvertisingDetailActivity.class);
        tap(detail.findViewById(R.id.tv_refuse));
        // An empty reason is rejected with a toast, and the order keeps status 1: nothing was
        // written.
        answer("");
        assertEquals("内容不能为空", toastText());
        assertEquals(1, order("1").getIntValue("orderStatus"));
        answer("广告内容与园区宣传规定不符");
        assertEquals("已拒绝", toastText());
        // Refusal stores status 3 together with the typed reason as the audit remark.
        assertEquals(3, order("1").getIntValue("orderStatus"));
        assertEquals("广告内容与园区宣传规定不符", order("1").getString("auditRemark"));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bom).getVisibility());

        detail.finish();
        // Delivers the closed detail's result to the home screen, so the list reloads and the
        // refused order has left the pending tab.
        back(detail, home);
        assertEquals(0, count(shownPage(home).findViewById(R.id.swipe_target)));
    }

    @Test
    public void j84_readTheAdvertExpiryNoticeFromTheMessages() {
        MainActivity main = loginToMain();
        tap(main.findViewById(R.id.rl_home_statistics));
        tab(main, R.id.tabs, "业务消息");
        View pages = main.findViewById(R.id.msg_vp);
        // Lays out the whole window so the message pager's pages have built their rows before they
        // are searched for text.
        layout(main.getWindow().getDecorView());
        View row = byText(pages, "广告位到期提醒");
        // Climbs from the title text to the item view directly under the RecyclerView, so the tap
        // lands on the whole row the adapter bound.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row);
        AdvertisingNoticeDetailActivity notice = go(AdvertisingNoticeDetailActivity.class);
        assertEquals("园区广告位到期提醒", text(notice, R.id.title));
        // The notice's summary line is read from the view with id rv_item_property.
        assertEquals("今日有3个广告位即将到期，请及时处理", text(notice, R.id.rv_item_property));
        List<String> shown = texts(notice);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("电梯广告", "A座1号电梯轿厢", "A座2号电梯轿厢",
                "2024.06.01-2024.06.30 (1月) ", "道旗广告", "主干道道旗(10面)", "2024.06.01-2024.06.14 (2周) ")));
    }
}
