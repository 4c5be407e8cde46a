package com.solnevex.funciton.view.policy;

import android.Manifest;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.belvivo.solnevex.park.R;
import com.solnevex.funciton.view.visitor.VisitSteps;
import com.solnevex.library.utils.SDCardUtils;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Policy declaration records: accept, remark; the policy text and its files (J101-J102). */
public class PolicyJobsTest extends VisitSteps {

    /** The detail of the newest record to accept. */
    private PolicyDetailActivity newRecord() {
        PolicyListActivity home = open("政策申报", PolicyListActivity.class);
        RecyclerView waiting = page(home, R.id.line_card_name, 0);
        assertEquals(2, rows(waiting));
        assertEquals("高新技术企业认定奖励|陈晓|13712345678|2024-05-19 10:00:00|去受理", texts(row(waiting, 0)));
        click(row(waiting, 0));
        return go(PolicyDetailActivity.class);
    }

    @Test
    public void j101_acceptThenRemarkARecord() {
        PolicyDetailActivity detail = newRecord();
        assertEquals("待受理", text(detail, R.id.title));
        assertEquals("立即受理", text(detail, R.id.confirm));
        assertFalse(shown(detail, R.id.remark));
        tap(detail, R.id.confirm);
        assertEquals("已受理", toastText());
        JSONObject rec = record("policyRecords", "id", "1");
        assertEquals(1, rec.getIntValue("applyStatus"));
        assertEquals("已受理", text(detail, R.id.title));
        assertEquals("受理备注", text(detail, R.id.confirm));
        assertTrue(shown(detail, R.id.remark));

        tap(detail, R.id.confirm);
        assertEquals("备注不能为空！", toastText());
        assertEquals(1, rec.getIntValue("applyStatus"));
        type(detail, R.id.remark, "请补充近三年财务报表");
        tap(detail, R.id.confirm);
        assertEquals("已备注", toastText());
        assertEquals(2, rec.getIntValue("applyStatus"));
        assertEquals("请补充近三年财务报表", rec.getString("applyRemark"));
        assertEquals("已备注", text(detail, R.id.title));
    }

    @Test
    public void j102_policyTextAndItsFile() throws Exception {
        PolicyDetailActivity detail = newRecord();
        tap(detail, R.id.ll_policy_next);
        ApexCompanyPolicyDetailActivity policy = go(ApexCompanyPolicyDetailActivity.class);
        assertEquals("政策详情", text(policy, R.id.title));
        assertEquals("高新技术企业认定奖励", text(policy, R.id.tv_name));
        assertEquals("主管部门：区科技局/高新技术科", text(policy, R.id.tv_department));
        assertEquals("政策主题：科技创新,企业奖励", text(policy, R.id.tv_theme));
        RecyclerView files = policy.findViewById(R.id.rv_content);
        assertEquals("申报指南.txt", text(row(files, 0), R.id.tv_name));
        File saved = new File(SDCardUtils.PROPERTY_FILE, "申报指南.txt");
        saved.delete();

        click(row(files, 0).findViewById(R.id.tv_name));
        calm();
        assertFalse(saved.exists());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(row(files, 0).findViewById(R.id.tv_name));
        waitUntil(() -> toastText() != null && toastText().startsWith("文件已保存至："));
        assertEquals("文件已保存至：" + saved.getAbsolutePath(), toastText());
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).startsWith("高新技术企业认定奖励申报指南"));
    }
}
