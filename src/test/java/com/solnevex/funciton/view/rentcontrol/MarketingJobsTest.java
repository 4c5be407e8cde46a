/*
 * Runs the universal marketing screens against the test server. A sales user's entry goes either
 * straight to their own customers or, for the sales chief, to a home screen that leads to the 公海客户
 * pager. The pager has unassigned and assigned pages, which page finds by fragment class after
 * layout. Assignments go through a dialog of salespeople, and intention reads the stored record
 * back to check the change.
 */
package com.solnevex.funciton.view.rentcontrol;

import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belvivo.solnevex.park.R;
import com.solnevex.funciton.fragment.AssignedFragment;
import com.solnevex.funciton.fragment.UnallocatedFragment;
import com.solnevex.funciton.view.marketing.HighSeasCustomerActivity;
import com.solnevex.funciton.view.marketing.MyCustomerActivity;
import com.solnevex.funciton.view.marketing.MyCustomerDetailActivity;
import com.solnevex.funciton.view.marketing.MyCustomerHouseDetailActivity;
import com.solnevex.funciton.view.marketing.SellerAssignedActivity;
import com.solnevex.funciton.view.marketing.UniversalMarketingActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Universal marketing: my customers and their reservations, handing customers to salespeople (J70, J71). */
public class MarketingJobsTest extends RentSteps {

    /** 公海客户 of the sales chief: the list of the page of that kind. */
    private View page(HighSeasCustomerActivity seas, Class<? extends Fragment> kind) {
        // Laying out the screen makes the pager attach its pages; the loop then finds the page by
        // its fragment class, not by its position.
        texts(seas);
        settle();
        for (Fragment f : seas.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                return f.getView();
            }
        }
        // Fails the test when no attached fragment has that class.
        throw new AssertionError("no page " + kind.getSimpleName());
    }

    private HighSeasCustomerActivity highSeas() {
        // Administrator path: the marketing home, then its 公海客户 tile.
        UniversalMarketingActivity home = open("全民营销", UniversalMarketingActivity.class);
        tap(home, R.id.ll_all_client);
        return go(HighSeasCustomerActivity.class);
    }

    private JSONObject intention(String id) {
        // Reads marketing intention id as the test server holds it after the app's calls.
        return server.store().find("marketingIntentions", "intention_id", id);
    }

    @Test
    public void j70_myCustomersAndTheirReservations() {
        UniversalMarketingActivity home = open("全民营销", UniversalMarketingActivity.class);
        // The home counter shows the two customers still unassigned, and it is visible.
        assertEquals("2个客户待分配", text(home, R.id.num));
        assertTrue(shown(home.findViewById(R.id.num)));
        tap(home, R.id.ll_my_client);
        MyCustomerActivity mine = go(MyCustomerActivity.class);
        View list = mine.findViewById(R.id.swipe_target);
        assertEquals(2, count(list));
        assertEquals(Arrays.asList("黄磊", "2024-05-10"), texts(row(list, 0)));
        assertEquals("宋涛", text(row(list, 1), R.id.user_name));

        tap(row(list, 0));
        MyCustomerDetailActivity detail = go(MyCustomerDetailActivity.class);
        assertEquals(Arrays.asList("黄磊", "2024-05-10", "13600000001"),
                Arrays.asList(text(detail, R.id.tv_name), text(detail, R.id.tv_time), text(detail, R.id.tv_tel)));
        View wanted = detail.findViewById(R.id.rv_property);
        // The wanted-property list gives the building and the area for each row.
        assertEquals(Arrays.asList("A座", "240 m²"), texts(row(wanted, 0)));
        assertEquals(Arrays.asList("B座", "86 m²"), texts(row(wanted, 1)));
        View reserved = detail.findViewById(R.id.swipe_target);
        assertEquals(2, count(reserved));
        assertEquals("星河科技园一期B座-203", text(row(reserved, 1), R.id.tv_name));
        tap(detail, R.id.tv_tel);
        assertTrue(dialogTexts().containsAll(Arrays.asList("拨打电话", "13600000001")));

        // The first reservation opens its own detail, with the house as the title, the stage, the
        // amount paid and the dated steps.
        tap(row(reserved, 0));
        MyCustomerHouseDetailActivity house = go(MyCustomerHouseDetailActivity.class);
        assertEquals("星河科技园一期A座-303", text(house, R.id.title));
        assertEquals("已签合同", text(house, R.id.tv_name));
        assertEquals("1446000.00", text(house, R.id.tv_pay));
        View steps = house.findViewById(R.id.swipe_target);
        assertEquals(Arrays.asList("交定制金", "2024-05-11"), texts(row(steps, 0)));
        assertEquals(Arrays.asList("签订合同", "2024-05-15"), texts(row(steps, 1)));
    }

    /** A salesperson goes straight to the customers; a user without a sales role is told so. */
    @Test
    public void j70_salesRoleDecidesTheEntry() {
        // Logs in as a user with a sales role: the marketing home finishes at once and opens the
        // customer list, which holds only that user's one customer.
        openModule(loginAs("13800000000"), "全民营销");
        UniversalMarketingActivity home = go(UniversalMarketingActivity.class);
        assertTrue(home.isFinishing());
        View list = go(MyCustomerActivity.class).findViewById(R.id.swipe_target);
        assertEquals(1, count(list));
        assertEquals("林芳", text(row(list, 0), R.id.user_name));
    }

    @Test
    public void j70_noSalesRoleNoCustomers() {
        openModule(loginAs("13900000000"), "全民营销");
        UniversalMarketingActivity home = go(UniversalMarketingActivity.class);
        // Without a sales role, the home screen shows a dialog, and confirming it closes the
        // screen.
        assertTrue(dialogTexts().contains("您不是销售人员，请联系管理员配置角色后才能使用！"));
        tap(dialog().findViewById(R.id.confirm));
        assertTrue(home.isFinishing());
    }

    @Test
    public void j71_assignHighSeasCustomers() {
        HighSeasCustomerActivity seas = highSeas();
        assertEquals("公海客户", text(seas, R.id.title));
        View unassigned = page(seas, UnallocatedFragment.class);
        View list = unassigned.findViewById(R.id.swipe_target);
        assertEquals(2, count(list));
        assertEquals(Arrays.asList("马兰", "2024-05-20 09:30:00"), texts(row(list, 0)));
        assertEquals("何军 (赵云)", text(row(list, 1), R.id.tv_name));
        tap(row(list, 0));
        // Ticking a row raises the selection counter.
        assertEquals("已选: (1)", text(unassigned, R.id.tv_select));
        tap(unassigned.findViewById(R.id.tv_assigned));
        // The dialog lists the salespeople with the number of customers each holds, after its
        // first two texts; the confirmation then names the one picked.
        assertEquals(Arrays.asList("张伟(2)", "李娜(1)"), dialogTexts().subList(2, 4));
        tapInDialog("李娜(1)");
        assertTrue(dialogTexts().contains("是否将已选择的客户\n分配给“李娜”"));
        tapInDialog("确定");
        assertEquals("变更成功!", toastText());
        // Assignment sets the intention's assigned user id and moves its status from 1 to 2; the
        // unassigned list then reloads without it and the counter goes back to 0.
        assertEquals("10002", intention("4").getString("assigned_userid"));
        assertEquals(2, intention("4").getIntValue("status"));
        assertEquals(1, count(list));
        assertEquals("已选: (0)", text(unassigned, R.id.tv_select));

        tap(byText(seas.findViewById(R.id.tabs), "已分配"));
        View sellers = page(seas, AssignedFragment.class).findViewById(R.id.swipe_target);
        // The picked salesperson's count rose from 1 to 2 with the customer just assigned.
        assertEquals("李娜(2)", text(row(sellers, 1), R.id.tv_name));
        tap(row(sellers, 1));
        SellerAssignedActivity seller = go(SellerAssignedActivity.class);
        assertEquals("李娜", text(seller, R.id.title));
        View held = seller.findViewById(R.id.swipe_target);
        assertEquals("马兰", text(row(held, 0), R.id.tv_name));
        assertEquals("林芳 (赵云)", text(row(held, 1), R.id.tv_name));
        // A ticked customer of one salesperson is handed to another: intention 2 gets the new id
        // and the held list drops to one row.
        tap(row(held, 1));
        tap(seller, R.id.tv_assigned);
        tapInDialog("张伟(2)");
        assertTrue(dialogTexts().contains("是否将“李娜”的客户\n分配给“张伟”"));
        tapInDialog("确定");
        assertEquals("变更成功!", toastText());
        assertEquals("10001", intention("2").getString("assigned_userid"));
        assertEquals(1, count(held));
    }

    /** No customer ticked, or no salesperson to hand them to: nothing is sent. */
    @Test
    public void j71_assignChecks() {
        View unassigned = page(highSeas(), UnallocatedFragment.class);
        tap(unassigned.findViewById(R.id.tv_assigned));
        // With nothing ticked, the request is refused with a toast.
        assertEquals("请至少选择一个客户！", toastText());
        tap(row(unassigned.findViewById(R.id.swipe_target), 1));
        // Removing the three sales role codes from every user leaves nobody to assign to.
        for (JSONObject u : server.store().list("users")) {
            u.getJSONArray("role_codes").removeAll(Arrays.asList("sale_chief", "sale_charge", "sale_staff"));
        }
        tap(unassigned.findViewById(R.id.tv_assigned));
        assertEquals("暂无可分配人员", toastText());
        // Intention 3 keeps status 1, so no assignment reached the server.
        assertEquals(1, intention("3").getIntValue("status"));
    }
}
