/*
 * Tests goods release passes through VisitSteps' screen helpers. passToRelease() opens the module
 * and checks the pending list of two. It then opens the newest pass and returns its detail with
 * the action bar shown, as the shared start of the release and forbid tests. Releasing needs a
 * place and ends with status "3". Forbidding needs a place and then a reason, in that order, and
 * ends with status "5". Each result is checked both in the stored pass record and on the refreshed
 * detail. The last test checks the expired tab. It also checks that a release attempted without a
 * stored user leads to the login screen and leaves the pass unchanged.
 */
package com.solnevex.funciton.view.article;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.belvivo.solnevex.park.R;
import com.solnevex.funciton.view.visitor.VisitSteps;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.login.view.LoginNewActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Goods release passes: release or forbid (J103). */
public class ArticleJobsTest extends VisitSteps {

    /** The detail of the newest pass to release. */
    private ArticleNoticeDetailActivity passToRelease() {
        MyArticleActivity home = open("物品放行", MyArticleActivity.class);
        assertEquals("物品放行列表", text(home, R.id.title));
        // Page 0 of the tab strip is the pending list.
        RecyclerView waiting = page(home, R.id.line_card_name, 0);
        assertEquals(2, rows(waiting));
        // texts() gives a row's texts in view order joined by "|", so the label comes after the
        // date because that is the layout's order.
        assertEquals("李娜(星河智能科技有限公司)|2035-05-21|申请放行日期:", texts(row(waiting, 0)));
        click(row(waiting, 0));
        ArticleNoticeDetailActivity detail = go(ArticleNoticeDetailActivity.class);
        assertEquals("物品放行详情", text(detail, R.id.title));
        assertEquals("待放行", text(detail, R.id.type));
        // The detail lists each item with its quantity; the first is two office computers.
        assertEquals("办公电脑|x2", texts(row(detail.findViewById(R.id.content_target), 0)));
        assertTrue(shown(detail, R.id.bottom_show));
        return detail;
    }

    @Test
    public void j103_releaseAPassAtAPlace() {
        ArticleNoticeDetailActivity detail = passToRelease();
        tap(detail, R.id.order_right);
        // An empty place is rejected before anything is sent.
        reason("");
        assertEquals("内容不能为空", toastText());
        reason("A座东门");
        assertEquals("操作成功", toastText());
        JSONObject pass = record("goodsPasses", "pass_id", "1");
        // A released pass stores status "3", the place typed in and the releasing user's name.
        assertEquals("3", pass.getString("status"));
        assertEquals("A座东门", pass.getString("pass_addr"));
        assertEquals("张伟", pass.getString("pass_user_name"));
        assertEquals("已放行", text(detail, R.id.type));
        assertEquals("A座东门", text(detail, R.id.pass_addr));
        // Once released, the detail refreshes to show the release block with the place.
        assertTrue(shown(detail, R.id.detail_three_lin));
    }

    @Test
    public void j103_forbidAPassWithItsChecks() {
        ArticleNoticeDetailActivity detail = passToRelease();
        tap(detail, R.id.order_left);
        SetArticleEdActivity forbid = go(SetArticleEdActivity.class);
        assertEquals("拒绝放行", text(forbid, R.id.title));
        tap(forbid, R.id.more);
        // The form checks the place first, so with both fields empty only the place message shows.
        assertEquals("放行地点不能为空", toastText());
        type(forbid, R.id.spending_full_price, "B座货梯口");
        tap(forbid, R.id.more);
        assertEquals("拒绝原因不能为空", toastText());
        type(forbid, R.id.reduce_price, "未附物品清单");
        tap(forbid, R.id.more);
        assertEquals("操作成功", toastText());
        // Hands the forbid form's result back to the detail so it reloads the pass before its
        // texts are read.
        backTo(detail, forbid);
        JSONObject pass = record("goodsPasses", "pass_id", "1");
        // A forbidden pass stores status "5" and the refusal reason.
        assertEquals("5", pass.getString("status"));
        assertEquals("未附物品清单", pass.getString("pass_reason"));
        assertEquals("已禁行", text(detail, R.id.type));
        assertEquals("未附物品清单", text(detail, R.id.forbidden_content));
    }

    @Test
    public void j103_expiredPassesAndLoginNeeded() {
        MyArticleActivity home = open("物品放行", MyArticleActivity.class);
        tab(home, "已过期");
        // Index 3 of the tab strip is the expired page; it holds one pass with its expiry reason.
        RecyclerView expired = page(home, R.id.line_card_name, 3);
        assertEquals(1, rows(expired));
        assertEquals("黄蕾(启明生物科技有限公司)|2024-05-10|申请放行日期:|超过申请放行日期未放行|过期原因:", texts(row(expired, 0)));

        // Opens the second pending pass, stored with id "5".
        click(row(page(home, R.id.line_card_name, 0), 1));
        ArticleNoticeDetailActivity detail = go(ArticleNoticeDetailActivity.class);
        // Removing the stored user stands for a logged-out session.
        SharedPreferencesHelper.remove(app, "user");
        tap(detail, R.id.order_right);
        reason("A座东门");
        next(LoginNewActivity.class);
        // The release attempt went to login instead, so the pass keeps status "1".
        assertEquals("1", record("goodsPasses", "pass_id", "5").getString("status"));
    }
}
