/*
 * Exercises the month-card approval screens: pending applications, the card list with its
 * validity, and suspension requests. Tests reach tab pages through the activity's fragment
 * manager, act on rows and dialogs, then check both the screen and the stored parkMonthCards and
 * parkMonthCardStops records. The asserts fix the stored codes: auditStatus 1 pending, 4 refused,
 * 5 approved; stopStatus 1 pending, 2 refused, 3 approved. Each refusal is tried with an empty
 * reason and one just over the limit before a valid reason is accepted.
 */
package com.solnevex.funciton.view.cardapproval;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belvivo.solnevex.park.R;
import com.solnevex.funciton.fragment.CardApprovalFragment;
import com.solnevex.funciton.fragment.CardMainFragment;
import com.solnevex.funciton.view.parking.ParkingSteps;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Month cards: applications, the card list, suspension requests (J76-J78). */
public class MonthCardJobsTest extends ParkingSteps {

    /**
     * Fifty-one characters long, one more than the application refusal limit of 50. Its first 31
     * characters exceed the suspension limit of 30.
     */
    private static final String LONG_REASON = "行驶证照片与申请车辆信息不一致请重新上传清晰的行驶证正副页照片并核对车牌号码后再次提交申请谢谢您的配合";

    /** The tab page of that type, as the pager shows it. */
    private static View page(FragmentActivity a, Class<? extends Fragment> type) {
        // Returns the view of the first attached fragment of the given type. If that tab is not
        // attached, the test ends with an AssertionError naming the type instead of a null view.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static View list(FragmentActivity a, Class<? extends Fragment> type) {
        return page(a, type).findViewById(R.id.swipe_target);
    }

    /**
     * Reads the stored month card with this id. Tests call it again after each action to see the
     * new state.
     */
    private JSONObject card(String id) {
        return stored("parkMonthCards", id);
    }

    @Test
    public void j76_approveAnApplicationOnItsDetail() {
        CardApprovalActivity home = open("月卡审批", CardApprovalActivity.class);
        assertEquals("车辆月卡", text(home, R.id.title));
        View pending = list(home, CardApprovalFragment.class);
        assertEquals(2, count(pending));
        View first = row(pending, 0);
        assertEquals("浙B66D88", text(first, R.id.card_name));
        assertEquals("激", text(first, R.id.tv_state));
        assertEquals("企业管理员审核时间: 2024-05-20 11:00", text(first, R.id.time));
        assertEquals(View.GONE, row(pending, 1).findViewById(R.id.tv_state).getVisibility());

        tap(row(pending, 1));
        CardApprovalDetailActivity detail = go(CardApprovalDetailActivity.class);
        assertEquals("审批详情", text(detail, R.id.title));
        assertTrue(texts(detail).containsAll(Arrays.asList("浙A12345", "陈晨", "星辰网络科技有限公司", "2024-05-19 15:30:00")));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bottom_lin).getVisibility());
        tap(detail.findViewById(R.id.comfirm));
        assertEquals("审核通过", toastText());
        assertEquals(View.GONE, detail.findViewById(R.id.bottom_lin).getVisibility());
        assertTrue(texts(detail).contains("园区管理员审核时间"));
        // Approving sets auditStatus to 5, and the detail screen sets result code 10000 for the
        // list screen that opened it.
        assertEquals(5, card("1").getIntValue("auditStatus"));
        assertEquals(10000, shadowOf(detail).getResultCode());
    }

    @Test
    public void j76_approvingOnTheDetailRefreshesTheListOnReturn() {
        // The reviewer approves an application on its detail and goes back: the list no longer shows it as pending.
        CardApprovalActivity home = open("月卡审批", CardApprovalActivity.class);
        View pending = list(home, CardApprovalFragment.class);
        assertEquals(2, count(pending));
        tap(row(pending, 1));
        CardApprovalDetailActivity detail = go(CardApprovalDetailActivity.class);
        tap(detail.findViewById(R.id.comfirm));
        assertEquals("审核通过", toastText());
        tap(detail.findViewById(R.id.back));
        // The detail's result reaches the list, which reloads. The approved application leaves, so
        // only the other one stays pending.
        back(detail, home);
        assertEquals(1, count(pending));
        assertEquals("浙B66D88", text(row(pending, 0), R.id.card_name));
    }

    @Test
    public void j76_refusingFromTheListNeedsAReasonOfAtMost50Chars() {
        CardApprovalActivity home = open("月卡审批", CardApprovalActivity.class);
        View pending = list(home, CardApprovalFragment.class);
        tap(row(pending, 0).findViewById(R.id.order_gray));
        // An empty reason is rejected first, then the 51-character one. In both cases card 2 stays
        // at auditStatus 1 and only a toast appears.
        answer("");
        assertEquals("内容不能为空", toastText());
        assertEquals(51, LONG_REASON.length());
        answer(LONG_REASON);
        assertEquals("拒绝原因不能超过 50 个字", toastText());
        assertEquals(1, card("2").getIntValue("auditStatus"));
        answer("行驶证与车牌不符");
        assertEquals("已拒绝", toastText());
        assertEquals(4, card("2").getIntValue("auditStatus"));
        assertEquals("行驶证与车牌不符", card("2").getString("parkRemark"));
        // The refused application drops off the pending list, which goes from two rows to one.
        assertEquals(1, count(pending));

        // The orange button approves straight from the list without opening the detail.
        tap(row(pending, 0).findViewById(R.id.order_orange));
        assertEquals("审核通过", toastText());
        assertEquals(0, count(pending));
        assertEquals(5, card("1").getIntValue("auditStatus"));
    }

    @Test
    public void j77_browseMonthCardsWithTheirValidity() {
        CardApprovalActivity home = open("月卡审批", CardApprovalActivity.class);
        tap(byText(home.findViewById(R.id.ll_card_top), "月卡管理"));
        View cards = list(home, CardMainFragment.class);
        assertEquals(5, count(cards));
        assertEquals("浙B66D88", text(row(cards, 0), R.id.tv_title));
        // Validity is shown per card: "--" for the first, "已过期" for the fourth and "有效" for the
        // fifth.
        assertEquals("--", text(row(cards, 0), R.id.type));
        assertEquals("浙C11223", text(row(cards, 3), R.id.tv_title));
        assertEquals("已过期", text(row(cards, 3), R.id.type));
        assertEquals("有效", text(row(cards, 4), R.id.type));

        // Typing a plate prefix filters the list with no submit step. "浙A9" matches a single card.
        type(page(home, CardMainFragment.class), R.id.service_comment, "浙A9");
        assertEquals(1, count(cards));
        tap(row(cards, 0));
        CardApprovalDetailActivity detail = go(CardApprovalDetailActivity.class);
        assertEquals("月卡详情", text(detail, R.id.title));
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("月卡车辆", "浙A9Q777", "月卡有效期至", "2099-12-31")));
        // Opened from the card list, the detail is read-only: the approve and refuse bar stays
        // hidden and the title differs from the approval view.
        assertEquals(View.GONE, detail.findViewById(R.id.bottom_lin).getVisibility());
    }

    @Test
    public void j78_approveASuspensionRequestAndFilterByState() {
        CardStopActivity stops = open("月卡报停", CardStopActivity.class);
        assertEquals("月卡报停审核", text(stops, R.id.title));
        View list = stops.findViewById(R.id.swipe_target);
        assertEquals(3, count(list));
        View first = row(list, 0);
        assertEquals("浙A9Q777", text(first, R.id.tv_name));
        assertEquals("待审核", text(first, R.id.tv_state));
        assertEquals("报停日期：2024-06-01~2024-06-30", text(first, R.id.tv_stop_time));
        // The review button is shown only while a request is pending, so the third row has none.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.tv_renewals).getVisibility());

        tap(row(list, 0).findViewById(R.id.tv_renewals));
        String summary = texts(dialog().getWindow().getDecorView()).toString();
        // The dialog sums up the request: 1 June to 30 June counted inclusively is 30 − 1 + 1 = 30
        // days. It also shows the range 2024-07-01~2025-01-30.
        assertTrue(summary, summary.contains("报停天数：30天"));
        assertTrue(summary, summary.contains("2024-07-01~2025-01-30"));
        tapInDialog("审核通过");
        assertEquals("操作成功", toastText());
        // Approval stores stopStatus 3, and the row updates in place to the approved state with
        // its button gone.
        assertEquals(3, stored("parkMonthCardStops", "1").getIntValue("stopStatus"));
        assertEquals("审批通过", text(row(list, 0), R.id.tv_state));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_renewals).getVisibility());

        tap(stops.findViewById(R.id.iv_img));
        // Moving the filter dialog's first wheel one step and confirming narrows the list to the
        // single request for 浙C11223.
        turn(wheels().get(0), 1);
        tapInDialog("确定");
        assertEquals(1, count(list));
        assertEquals("浙C11223", text(row(list, 0), R.id.tv_name));
    }

    @Test
    public void j78_refusingNeedsAReasonOfAtMost30Chars() {
        CardStopActivity stops = open("月卡报停", CardStopActivity.class);
        View list = stops.findViewById(R.id.swipe_target);
        tap(row(list, 1).findViewById(R.id.tv_renewals));
        tapInDialog("审核拒绝");
        answer("");
        assertEquals("内容不能为空", toastText());
        // A 31-character reason is one over the suspension limit of 30 and is rejected, leaving
        // request 2 at stopStatus 1.
        answer(LONG_REASON.substring(0, 31));
        assertEquals("拒绝原因不能超过 30 个字", toastText());
        assertEquals(1, stored("parkMonthCardStops", "2").getIntValue("stopStatus"));
        answer("报停开始日期已过,请重新申请");
        assertEquals("操作成功", toastText());
        JSONObject stop = stored("parkMonthCardStops", "2");
        // A valid reason stores stopStatus 2 with the reason in parkAuditRemark, updates the row's
        // state and closes the dialog.
        assertEquals(2, stop.getIntValue("stopStatus"));
        assertEquals("报停开始日期已过,请重新申请", stop.getString("parkAuditRemark"));
        assertEquals("审核拒绝", text(row(list, 1), R.id.tv_state));
        assertFalse(dialog().isShowing());
    }
}
