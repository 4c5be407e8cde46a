/*
 * Runs the housing rental appointment screens against the test server. The home screen holds one
 * page per status tab, and each page is found through the activity's fragment list. From there the
 * tests reach search, detail, follow-up, salesperson assignment and lease screens. Each test
 * starts a screen with go and hands the child's result back with back. It then reads the stored
 * appointment through apply, to check what the app sent.
 */
package com.solnevex.funciton.view.rentcontrol;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belvivo.solnevex.park.R;
import com.solnevex.funciton.view.housingrental.HousingDistributionActivity;
import com.solnevex.funciton.view.housingrental.HousingFollowUpActivity;
import com.solnevex.funciton.view.housingrental.HousingInfoDetailActivity;
import com.solnevex.funciton.view.housingrental.HousingRentalActivity;
import com.solnevex.funciton.view.housingrental.HousingRentalDetailActivity;
import com.solnevex.funciton.view.housingrental.HousingScanActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Housing rental appointments: browse and search, follow up, assign, the lease of a signed one (J66-J69). */
public class HousingJobsTest extends RentSteps {

    /** The list of the tab (0 全部, 1 待跟进, 2 已签约, 3 拒绝签约) once the user has tapped it. */
    private View tab(HousingRentalActivity home, int index) {
        // Tab 0 is the page shown first, so only the other tabs need a tap on their title in the
        // tab strip.
        if (index > 0) {
            tap(byText(home.findViewById(R.id.tabs), home.TITLES[index]));
        }
        // Laying out the screen makes the pager create the tab's page and its rows, and settle
        // then answers that page's call.
        texts(home);
        settle();
        // mList holds one fragment per tab, in the same order as TITLES.
        return home.mList.get(index).getView().findViewById(R.id.swipe_target);
    }

    private JSONObject apply(String id) {
        // Reads appointment id as the test server holds it now, after the app's calls.
        return server.store().find("rentSubscribeApplies", "rent_subscribe_apply_id", id);
    }

    @Test
    public void j66_browseAndSearchAppointments() {
        HousingRentalActivity home = open("房源租赁", HousingRentalActivity.class);
        assertEquals("预约处理", text(home, R.id.title));
        View all = tab(home, 0);
        // The 全部 tab lists all four stored appointments; a row waiting for follow-up shows both
        // the 跟进 and 分配业务员 buttons.
        assertEquals(4, count(all));
        assertEquals(Arrays.asList("吴婷  13512340004", "待跟进", "星河科技园一期B座-202", "创建时间：2024-05-20 08:40",
                "看房时间：2024-05-23 09:30", "跟进", "分配业务员"), texts(row(all, 0)));
        assertEquals("钱明  13512340003", text(row(all, 3), R.id.tv_name));
        View signed = tab(home, 2);
        assertEquals(1, count(signed));
        // On the signed tab, the row's confirm button reads 查看租约 instead of offering assignment.
        assertEquals(Arrays.asList("孙丽  13512340002", "已签约"), texts(row(signed, 0)).subList(0, 2));
        assertEquals("查看租约", text(row(signed, 0), R.id.tv_confirm));

        tap(home, R.id.iv_more);
        HousingScanActivity search = go(HousingScanActivity.class);
        // type waits past the typing pause, so one character of a name is enough to narrow the
        // list to the refused appointment.
        type(search, R.id.ed_search, "钱");
        View found = search.findViewById(R.id.swipe_target);
        assertEquals(1, count(found));
        assertEquals("拒绝签约", text(row(found, 0), R.id.type));
        tap(row(found, 0));
        HousingRentalDetailActivity detail = go(HousingRentalDetailActivity.class);
        List<String> seen = texts(detail);
        assertTrue(seen.containsAll(Arrays.asList("钱明  13512340003", "拒绝签约", "房源名称", "星河科技园一期B座-201",
                "房屋面积", "86m²", "下单渠道", "线下", "用户来源", "官网预约", "业务人员", "李娜  13800000000", "价格太高", "跟进")));
        // A refused appointment's detail has no confirm button showing.
        assertFalse(shown(detail.findViewById(R.id.tv_confirm)));
    }

    @Test
    public void j66_searchScreenListsAppointmentsAtOnce() {
        // the user opens the appointment search from 预约处理: all appointments show before anything is typed
        HousingRentalActivity home = open("房源租赁", HousingRentalActivity.class);
        tap(home, R.id.iv_more);
        HousingScanActivity search = go(HousingScanActivity.class);
        View found = search.findViewById(R.id.swipe_target);
        // With nothing typed, the search screen already lists all four appointments.
        assertEquals(4, count(found));
        assertEquals("吴婷  13512340004", text(row(found, 0), R.id.tv_name));
    }

    /**
     * Follow-up of an appointment: the user source is required (and the list of sources may be
     * empty), a refusal needs its reason, picked from the labels; the list shows the new state.
     */
    @Test
    public void j67_followUpAnAppointment() {
        HousingRentalActivity home = open("房源租赁", HousingRentalActivity.class);
        View all = tab(home, 0);
        assertEquals("周杰  13512340001", text(row(all, 1), R.id.tv_name));
        // The source choices are the park dictionary rows of type lease_sourceUser; removing them
        // empties the picker, and they are added back before the second tap.
        List<JSONObject> sources = server.store().where("parkDicts", "type_code", "lease_sourceUser");
        server.store().list("parkDicts").removeAll(sources);
        tap(row(all, 1).findViewById(R.id.tv_follow_up));
        HousingFollowUpActivity follow = go(HousingFollowUpActivity.class);
        assertEquals("*填写前，请确保和客户周杰  13512340001达成一致意见！", text(follow, R.id.tv_tip));
        assertEquals("2024-05-22 14:00", text(follow, R.id.tv_up_time));
        // Confirming before a source is chosen is refused with a toast.
        tap(follow, R.id.tv_confirm);
        assertEquals("请选择用户来源", toastText());
        tap(follow, R.id.ll_content_next);
        assertEquals("暂无用户来源", toastText());

        server.store().list("parkDicts").addAll(sources);
        tap(follow, R.id.ll_content_next);
        // The three sources come after the dialog's first two texts, in the order of the
        // dictionary rows.
        assertEquals(Arrays.asList("官网预约", "中介推荐", "老客户介绍"), dialogTexts().subList(2, 5));
        tapInDialog("中介推荐");
        assertFalse(dialog().isShowing());
        assertEquals("中介推荐", text(follow, R.id.tv_content));

        View states = follow.findViewById(R.id.swipe_target);
        // The third state row is the refusal; picking it shows the reason box, which stays hidden
        // until then.
        assertEquals("拒绝签约", text(row(states, 2), R.id.item_name));
        assertFalse(shown(follow.findViewById(R.id.ll_refuse)));
        tap(row(states, 2));
        assertTrue(shown(follow.findViewById(R.id.ll_refuse)));
        tap(follow, R.id.tv_confirm);
        assertEquals("请输入拒绝原因", toastText());
        // Tapping a reason label copies its text into the reason box, and the label id checked
        // below comes from that tap.
        tap(byText(follow.findViewById(R.id.selscted_tag), "面积不合适"));
        assertEquals("面积不合适", text(follow, R.id.ed_text));
        tap(follow, R.id.tv_confirm);
        assertEquals("操作成功", toastText());
        assertTrue(follow.isFinishing());

        JSONObject stored = apply("1");
        // The server holds state 2 with the reason, its label id and the chosen source; the
        // viewing time, shown without seconds, is stored with ":00" added.
        assertEquals(2, stored.getIntValue("rent_status"));
        assertEquals("面积不合适", stored.getString("rent_remark"));
        assertEquals("9112", stored.getString("rent_remark_lable_id"));
        assertEquals("中介推荐", stored.getString("user_source_type_name"));
        assertEquals("2024-05-22 14:00:00", stored.getString("look_house_time"));
        // Handing the result back makes the home list reload, so row 1 now shows the refused
        // state.
        back(follow, home);
        assertEquals("拒绝签约", text(row(all, 1), R.id.type));
    }

    /** Assigning a salesperson: the park's users, found by name; the current salesperson can't be picked again. */
    @Test
    public void j68_assignAnAppointmentToASalesperson() {
        HousingRentalActivity home = open("房源租赁", HousingRentalActivity.class);
        View all = tab(home, 0);
        tap(row(all, 1).findViewById(R.id.tv_confirm));
        HousingDistributionActivity assign = go(HousingDistributionActivity.class);
        assertEquals("分配业务员", text(assign, R.id.title));
        View users = assign.findViewById(R.id.swipe_target);
        assertEquals(3, count(users));
        // Confirm stays disabled until a user is picked.
        assertFalse(assign.findViewById(R.id.confirm).isEnabled());
        type(assign, R.id.search, "李");
        // One character of a name filters the three park users down to one.
        assertEquals(1, count(users));
        assertEquals(Arrays.asList("李娜", "13800000000"), texts(row(users, 0)));
        tap(row(users, 0));
        assertEquals("李娜  13800000000", text(assign, R.id.tv_user_name));
        assertTrue(assign.findViewById(R.id.confirm).isEnabled());
        tap(assign, R.id.confirm);
        assertEquals("操作成功", toastText());
        // The pick is stored on appointment 1 as both the user's id and the user's name.
        assertEquals("10002", apply("1").getString("business_user_id"));
        assertEquals("李娜", apply("1").getString("business_user_name"));
        back(assign, home);

        tap(row(all, 0).findViewById(R.id.tv_confirm));
        Activity again = go(HousingDistributionActivity.class);
        // The screen opens with the appointment's current salesperson filled in; tapping row 1
        // leaves confirm disabled.
        assertEquals("李娜  13800000000", text(again, R.id.tv_user_name));
        tap(row(again.findViewById(R.id.swipe_target), 1));
        assertFalse(again.findViewById(R.id.confirm).isEnabled());
    }

    @Test
    public void j69_leaseOfASignedAppointment() {
        HousingRentalActivity home = open("房源租赁", HousingRentalActivity.class);
        tap(row(tab(home, 2), 0).findViewById(R.id.tv_confirm));
        HousingInfoDetailActivity lease = go(HousingInfoDetailActivity.class);
        assertEquals("租约详情", text(lease, R.id.title));
        // Joining the texts with "|" lets each label be checked together with the value laid out
        // right after it.
        String seen = String.join("|", texts(lease));
        // The figures agree: 120.5 m² at 80 a month is 9640, raised 5% in year 2 to 10122, and
        // 662.75 is 120.5 × 5.5; with one free month the total is 9640 × 11 + 10122 × 12 = 106040
        // + 121464 = 227504.
        for (String pair : new String[]{"面积：|120.5㎡", "月物管费：|662.75元/月", "租金单价：|80元/㎡/月|月租金：|9640元/月",
                "租期开始：|2024-06-01|租期结束：|2026-05-31", "免租期：|有", "免租方式：|装修免租|免租时长：|1个月",
                "第2年：|5%|月租金：|10122元/月", "租约总额：|227504"}) {
            assertTrue(pair, seen.contains(pair));
        }
        View periods = lease.findViewById(R.id.swipe_target);
        // The free month comes first, then the payment periods; the first period covers three
        // months of which one is free, so it collects 2 × 9640 = 19280.
        assertEquals(3, count(periods));
        assertEquals("免租区间：2024-06-01至2024-06-30", text(row(periods, 0), R.id.tv_time));
        assertEquals(Arrays.asList("第1期  收付日期：2024-05-17", "使用区间：2024-06-01至2024-08-31", "签约收付：19280元"),
                texts(row(periods, 1)));
    }
}
