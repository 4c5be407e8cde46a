package com.solnevex.funciton.view.party;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.belvivo.solnevex.park.R;
import com.solnevex.funciton.view.visitor.VisitSteps;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Party posts: audit, show / hide and pin (J100). */
public class PartyJobsTest extends VisitSteps {

    /** The detail of the one post to audit, from the 待审核 tab. */
    private PartyAuthDetailActivity waitingPost() {
        PartyAuthActivity home = open("党建审核", PartyAuthActivity.class);
        assertEquals("对党说", text(home, R.id.title));
        RecyclerView waiting = page(home, R.id.line_card_name, 1);
        assertEquals(1, rows(waiting));
        assertEquals("待审核|2024-05-20 08:30|学习新时代精神，立足岗位做贡献", texts(row(waiting, 0)));
        tab(home, "全部");
        RecyclerView all = page(home, R.id.line_card_name, 0);
        assertEquals(5, rows(all));
        assertEquals("正常|2024-05-18 09:00|园区党支部开展志愿服务活动", texts(row(all, 0)));
        assertEquals("隐藏|2024-05-16 10:00|过期的活动通知", texts(row(all, 4)));
        click(row(waiting, 0));
        PartyAuthDetailActivity detail = go(PartyAuthDetailActivity.class);
        assertEquals("对党说详情", text(detail, R.id.title));
        assertEquals("待审核", text(detail, R.id.rp_text));
        assertEquals("李娜", text(detail, R.id.user_name));
        assertTrue(shown(detail, R.id.ll_bom));
        assertFalse(shown(detail, R.id.ll_switch_view));
        return detail;
    }

    @Test
    public void j100_approveThenPinAndHideAPost() {
        PartyAuthDetailActivity detail = waitingPost();
        JSONObject post = record("partyPosts", "id", "1");
        tap(detail, R.id.to_acceptance);
        assertEquals("操作成功", toastText());
        assertEquals(1, post.getIntValue("to_party_status"));
        assertEquals("正常", text(detail, R.id.rp_text));
        assertFalse(shown(detail, R.id.ll_bom));
        assertTrue(shown(detail, R.id.ll_switch_view));

        tap(detail, R.id.is_last_sv);
        assertEquals(1, post.getIntValue("is_top"));
        tap(detail, R.id.is_open_sv);
        assertEquals(3, post.getIntValue("to_party_status"));
        assertEquals("隐藏", text(detail, R.id.rp_text));
        tap(detail, R.id.is_open_sv);
        assertEquals(1, post.getIntValue("to_party_status"));
        tap(detail, R.id.is_last_sv);
        assertEquals(0, post.getIntValue("is_top"));
    }

    @Test
    public void j100_refuseAPost() {
        PartyAuthDetailActivity detail = waitingPost();
        tap(detail, R.id.to_review);
        assertEquals("操作成功", toastText());
        assertEquals(2, record("partyPosts", "id", "1").getIntValue("to_party_status"));
        assertEquals("不通过", text(detail, R.id.rp_text));
        assertFalse(shown(detail, R.id.ll_switch_view));
        assertFalse(shown(detail, R.id.ll_bom));
    }
}
