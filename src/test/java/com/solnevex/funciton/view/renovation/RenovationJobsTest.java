/*
 * Drives the renovation and construction pass screens under Robolectric and checks each step
 * twice: on screen through list rows and toasts, and in the records the test server keeps. Each
 * test opens a list screen by its menu label and moves between tabs whose pages sit at fixed
 * ViewPager indexes: 0 pending, 1 approved, 2 issued, 3 refused and 4 recovered. It taps into a
 * form, walks through the validation toasts in the order the form reports them, then calls backTo
 * to return to the list. The licence, worker and person helpers each take the child screen started
 * by the tap just before them, so they must follow that tap directly. Records are looked up by
 * construction_id, so the tests rely on the seeded passes and on 8 being the id a new pass
 * receives.
 */
package com.solnevex.funciton.view.renovation;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.belvivo.solnevex.park.R;
import com.solnevex.funciton.view.visitor.VisitSteps;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Renovation and construction passes: audit, IC card issue, change, recovery, new passes (J89-J91). */
public class RenovationJobsTest extends VisitSteps {

    /**
     * Formatted without zero padding, so a single-digit month or day is one character, which is
     * how the add form shows its default start date.
     */
    private static final String TODAY = new java.text.SimpleDateFormat("yyyy-M-d").format(new java.util.Date());

    private MyRenovationActivity home() {
        // Opens the renovation list through the menu entry with this label.
        return open("装修管理", MyRenovationActivity.class);
    }

    /**
     * Taps the tab titled title and returns the list on the ViewPager page at index. The cast lets
     * both MyRenovationActivity and MyConstructionActivity be passed as a plain Activity.
     */
    private static RecyclerView tabList(Activity home, String title, int index) {
        tab(home, title);
        return page((android.support.v4.app.FragmentActivity) home, R.id.viewpager, index);
    }

    private static boolean empty(RecyclerView list) {
        // A list counts as empty only when it holds one row that contains the empty_tv
        // placeholder. A list with one real pass row returns false, because that row has no
        // empty_tv.
        return rows(list) == 1 && row(list, 0).findViewById(R.id.empty_tv) != null;
    }

    /** The licence code screen the app opened: types the code and saves it. */
    private void licence(Activity caller, String code) {
        // The scan screen the caller's add-licence tap opened. Typing into edit_name and tapping
        // more submits the code.
        RenovationScanCardActivity scan = go(RenovationScanCardActivity.class);
        type(scan, R.id.edit_name, code);
        tap(scan, R.id.more);
        // An accepted code closes the scan screen, so control goes back to the caller. A rejected
        // code, such as a duplicate or an expired one, leaves it open with a toast, and the caller
        // is not resumed.
        if (scan.isFinishing()) {
            backTo(caller, scan);
        }
    }

    @Test
    public void j89_auditThenIssueTheCard() {
        MyRenovationActivity home = home();
        assertEquals("装修出入证", text(home, R.id.title));
        RecyclerView pending = page(home, R.id.viewpager, 0);
        assertEquals(1, rows(pending));
        // texts joins the row's visible texts with a pipe in view order: unit, applicant,
        // application time and the two action buttons.
        assertEquals("华美装饰工程有限公司|刘洋|申请时间：2024-05-20 09:00:00|拒绝|审核", texts(row(pending, 0)));
        click(row(pending, 0).findViewById(R.id.order_orange));
        RenovationToExamineActivity audit = go(RenovationToExamineActivity.class);
        assertEquals("A座501", text(audit, R.id.construction_unit));
        assertEquals("2024-5-20", text(audit, R.id.start_time));
        assertEquals("2024-6-30", text(audit, R.id.end_time));

        ((android.widget.TextView) audit.findViewById(R.id.end_time)).setText("2024-05-10");
        tap(audit, R.id.more);
        assertEquals("结束日期不能小于开始日期", toastText());
        // With the date still invalid, the date toast came first. This shows the date is checked
        // before the site field.
        type(audit, R.id.construction_unit, "");
        tap(audit, R.id.more);
        assertEquals("施工地点不能为空", toastText());
        type(audit, R.id.construction_unit, "A座501-502");
        // Blanks each of the two fields in turn, checks its own toast, then restores the old
        // value. That way each submit sees only one empty field.
        for (int field : new int[]{R.id.construction_site, R.id.issuing_unit}) {
            String was = text(audit, field);
            type(audit, field, "");
            tap(audit, R.id.more);
            assertEquals(field == R.id.construction_site ? "施工单位不能为空" : "发证单位不能为空", toastText());
            type(audit, field, was);
        }
        ((android.widget.TextView) audit.findViewById(R.id.end_time)).setText("2024-07-15");
        tap(audit, R.id.tab_right_radius_lin);
        tap(audit, R.id.more);
        assertEquals("已通过", toastText());
        backTo(home, audit);
        assertTrue(empty(pending));
        // In the stored record, audit_status 1 marks an approved pass. The end date typed as a day
        // is stored with a 00:00:00 time appended.
        JSONObject pass = record("constructionPasses", "construction_id", "1");
        assertEquals(1, pass.getIntValue("audit_status"));
        assertEquals("A座501-502", pass.getString("construction_site"));
        assertEquals("2024-07-15 00:00:00", pass.getString("end_time"));
        // The same pass shows 男 on its detail screen in j89_passDetailRefusesWithAReason.
        assertEquals("0", pass.getString("sex"));

        tab(home, "已审核");
        RecyclerView approved = page(home, R.id.viewpager, 1);
        // Two approved rows: the pass just approved, at row 0, plus one that was already approved.
        assertEquals(2, rows(approved));
        assertEquals("刘洋", text(row(approved, 0), R.id.user_name));
        assertEquals("发放", text(row(approved, 0), R.id.order_orange));
        // Approved rows hide the gray button, leaving 发放 as the only action.
        assertFalse(shown(row(approved, 0).findViewById(R.id.order_gray)));
        click(row(approved, 0).findViewById(R.id.order_orange));
        RenovationICPassActivity issue = go(RenovationICPassActivity.class);
        assertEquals("确认发放出入证", text(issue, R.id.title));
        type(issue, R.id.car_id, "IC0101");
        type(issue, R.id.audit_remark, "押金已收");
        tap(issue, R.id.more);
        assertEquals("已发放", toastText());
        backTo(home, issue);
        // Issuing moves the pass to status 3. The approved tab drops to one row and the issued tab
        // grows to two.
        assertEquals(1, rows(approved));
        assertEquals(3, pass.getIntValue("audit_status"));
        assertEquals("IC0101", pass.getString("ic_card"));
        tab(home, "已发放");
        assertEquals(2, rows(page(home, R.id.viewpager, 2)));
    }

    @Test
    public void j89_issueTakesAFreeCardOnly() {
        MyRenovationActivity home = home();
        RecyclerView approved = tabList(home, "已审核", 1);
        click(row(approved, 0).findViewById(R.id.order_orange));
        RenovationICPassActivity issue = go(RenovationICPassActivity.class);
        // An empty card number is rejected before the server is asked.
        tap(issue, R.id.more);
        assertEquals("请输入IC卡号", toastText());
        // This card already belongs to another pass. The screen stays open, and pass 2 keeps
        // status 1.
        type(issue, R.id.car_id, "IC0001");
        tap(issue, R.id.more);
        assertEquals("IC卡IC0001已发放给其他出入证", toastText());
        assertFalse(issue.isFinishing());
        assertEquals(1, record("constructionPasses", "construction_id", "2").getIntValue("audit_status"));
    }

    @Test
    public void j89_changeThenRecoverAnIssuedPass() {
        MyRenovationActivity home = home();
        RecyclerView issued = tabList(home, "已发放", 2);
        assertEquals(1, rows(issued));
        assertEquals("吴芳", text(row(issued, 0), R.id.user_name));
        // On an issued renovation pass the gray button opens the change screen. It starts with the
        // pass's one licence code.
        click(row(issued, 0).findViewById(R.id.order_gray));
        RenovationUpCardApplyActivity change = go(RenovationUpCardApplyActivity.class);
        assertEquals("变更出入证", text(change, R.id.title));
        RecyclerView codes = change.findViewById(R.id.relation_car_target);
        assertEquals(1, rows(codes));

        tap(change, R.id.item_add_car);
        // Adding the code the pass already holds is refused locally.
        licence(change, "SG202405200001");
        assertEquals("已存在该许可证！", toastText());
        tap(change, R.id.item_add_car);
        licence(change, "SG202312010002");
        assertEquals("许可证SG202312010002已过期", toastText());
        tap(change, R.id.item_add_car);
        // Only the valid, new code joins the list, making two rows.
        licence(change, "SG202405100003");
        assertEquals(2, rows(codes));
        ((android.widget.TextView) change.findViewById(R.id.end_time)).setText("2024-08-31");
        tap(change, R.id.more);
        assertEquals("修改成功", toastText());
        backTo(home, change);
        JSONObject pass = record("constructionPasses", "construction_id", "3");
        // Licence codes are stored as one string with a comma before and after each code. With no
        // codes, the field is empty, as j91 shows.
        assertEquals(",SG202405200001,SG202405100003,", pass.getString("licence_code"));
        assertEquals("2024-08-31 00:00:00", pass.getString("end_time"));

        // The orange button on an issued row recovers the pass after asking for a reason. An empty
        // reason is refused.
        click(row(issued, 0).findViewById(R.id.order_orange));
        reason("");
        assertEquals("内容不能为空", toastText());
        reason("装修完工");
        assertEquals("已回收", toastText());
        // Status 4 marks a recovered pass, and the typed reason is stored as recovery_remark.
        assertEquals(4, pass.getIntValue("audit_status"));
        assertEquals("装修完工", pass.getString("recovery_remark"));
        assertTrue(empty(issued));
        tab(home, "已回收");
        RecyclerView recovered = page(home, R.id.viewpager, 4);
        assertEquals(2, rows(recovered));
        // The recovery time is the current time, so only the century prefix is checked.
        assertTrue(text(row(recovered, 0), R.id.time).startsWith("回收时间：20"));
    }

    @Test
    public void j89_passDetailRefusesWithAReason() {
        MyRenovationActivity home = home();
        RecyclerView pending = page(home, R.id.viewpager, 0);
        // Tapping the row itself, not a button, opens the detail screen.
        click(row(pending, 0));
        RenovationCardDetailActivity detail = go(RenovationCardDetailActivity.class);
        assertEquals("出入证详情", text(detail, R.id.title));
        assertEquals("刘洋", text(detail, R.id.name));
        assertEquals("男", text(detail, R.id.sex_txt));
        // The licence row's label and code sit among the item_view texts.
        assertTrue(texts(detail.findViewById(R.id.item_view)).contains("施工许可证|SG202405200001"));
        assertEquals("拒绝", text(detail, R.id.refuse));
        assertEquals("审核", text(detail, R.id.comfirm));
        tap(detail, R.id.refuse);
        reason("");
        assertEquals("内容不能为空", toastText());
        reason("缺少动火作业证明");
        assertEquals("已拒绝", toastText());
        backTo(home, detail);
        assertTrue(empty(pending));
        JSONObject pass = record("constructionPasses", "construction_id", "1");
        // Refusal stores status 2, with the reason kept in audit_remark.
        assertEquals(2, pass.getIntValue("audit_status"));
        assertEquals("缺少动火作业证明", pass.getString("audit_remark"));
        tab(home, "未通过");
        RecyclerView refused = page(home, R.id.viewpager, 3);
        assertEquals(2, rows(refused));
        // On refused rows the time view shows the refusal reason instead of a time.
        assertEquals("拒绝原因：缺少动火作业证明", text(row(refused, 0), R.id.time));
    }

    @Test
    public void j89_constructionPassIsRecoveredButNotChanged() {
        // Construction passes share the status tabs and their page indexes with renovation passes.
        MyConstructionActivity home = open("施工管理", MyConstructionActivity.class);
        assertEquals("施工出入证", text(home, R.id.title));
        assertEquals("孙磊", text(row(page(home, R.id.viewpager, 0), 0), R.id.user_name));
        RecyclerView issued = tabList(home, "已发放", 2);
        assertEquals(1, rows(issued));
        // Issued construction rows hide the gray change button; only recovery is offered.
        assertFalse(shown(row(issued, 0).findViewById(R.id.order_gray)));
        click(row(issued, 0).findViewById(R.id.order_orange));
        reason("道路施工结束");
        assertEquals("已回收", toastText());
        assertEquals(4, record("constructionPasses", "construction_id", "7").getIntValue("audit_status"));
    }

    /** A person with only the two required fields, added back on the caller. */
    private void worker(Activity caller, String name, String work) {
        // Fills only the two required fields and returns, with no checks on the way.
        AddRenovationItemActivity person = go(AddRenovationItemActivity.class);
        type(person, R.id.et_name, name);
        type(person, R.id.work_nature, work);
        tap(person, R.id.more);
        backTo(caller, person);
    }

    /** On the person screen the pass screen opened: name, work and an ID photo from the gallery. */
    private void person(Activity caller, String name, String work) {
        // Checks the two required-field toasts in order: name, then work.
        AddRenovationItemActivity person = go(AddRenovationItemActivity.class);
        assertEquals("装修人员信息", text(person, R.id.title));
        tap(person, R.id.more);
        assertEquals("姓名不能为空", toastText());
        type(person, R.id.et_name, name);
        tap(person, R.id.more);
        assertEquals("工作性质不能为空", toastText());
        type(person, R.id.work_nature, work);
        type(person, R.id.id_number, "330102199202021111");
        // The ID photo comes from the gallery option in the chooser dialog. pick then returns
        // image 1 of the photos staged for the test.
        tap(person, R.id.positive_photo);
        click(find(dialog(), "从相册选择"));
        calm();
        pick(person, 1);
        tap(person, R.id.more);
        // The person screen finishes only once its save has gone through, so the test polls for it
        // before returning.
        waitUntil(person::isFinishing);
        backTo(caller, person);
    }

    @Test
    public void j90_newRenovationPassWithItsChecks() throws Exception {
        // Storage permissions let the gallery pick run. photos stages the image the person helper
        // later picks.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        photos("id-front.png");
        MyRenovationActivity home = home();
        tap(home, R.id.more);
        AddRenovationActivity add = go(AddRenovationActivity.class);
        assertEquals("新增装修出入证", text(add, R.id.title));
        assertEquals(TODAY, text(add, R.id.start_time));
        assertEquals("星河物业服务有限公司", text(add, R.id.issuing_unit));
        // Each entry holds a view id name, the value to type and the toast shown while that field
        // is empty. Each submit reports the first empty field, so the order of entries is the
        // order the form checks them.
        String[][] steps = {{"create_user_name", "陈刚", "申办人不能为空"}, {"phone", "13611112222", "申办人联系电话不能为空"},
                {"construction_site", "华美装饰工程有限公司", "施工单位不能为空"}, {"construction_unit", "C座1201", "装修地点不能为空"}};
        for (String[] s : steps) {
            tap(add, R.id.more);
            assertEquals(s[2], toastText());
            // The id name is resolved at runtime, so a renamed view makes this return 0.
            type(add, app.getResources().getIdentifier(s[0], "id", app.getPackageName()), s[1]);
        }
        ((android.widget.TextView) add.findViewById(R.id.end_time)).setText("2000-1-1");
        tap(add, R.id.more);
        assertEquals("结束日期不能小于开始日期", toastText());
        ((android.widget.TextView) add.findViewById(R.id.end_time)).setText("2099-1-1");
        type(add, R.id.issuing_unit, "");
        tap(add, R.id.more);
        assertEquals("发证单位不能为空", toastText());
        type(add, R.id.issuing_unit, "星河物业服务有限公司");
        tap(add, R.id.more);
        // After the text fields pass, the form asks for a licence and then for a person.
        assertEquals("请添加关联许可证", toastText());
        tap(add, R.id.item_add_car);
        licence(add, "SG202405100003");
        tap(add, R.id.more);
        assertEquals("请添加添加人员信息", toastText());
        tap(add, R.id.item_add_apply);
        person(add, "马超", "电工");
        assertEquals("马超", text(row(add.findViewById(R.id.swipe_target), 0), R.id.item_name));
        tap(add, R.id.more);
        assertEquals("添加成功", toastText());

        JSONObject pass = record("constructionPasses", "construction_id", "8");
        // construction_type is 0 for a renovation pass and 1 for a construction pass (see j91). A
        // new pass starts at status 0, pending.
        assertEquals(0, pass.getIntValue("construction_type"));
        assertEquals(0, pass.getIntValue("audit_status"));
        assertEquals(",SG202405100003,", pass.getString("licence_code"));
        // The form's construction_unit field is stored as construction_site, and its
        // construction_site field as construction_unit.
        assertEquals("C座1201", pass.getString("construction_site"));
        assertEquals("华美装饰工程有限公司", pass.getString("construction_unit"));
        assertEquals("马超", pass.getString("user_name"));
        assertTrue(pass.getString("identity_img").matches(server.baseUrl() + "/files/\\d+/.*,"));
        assertEquals("id-front.png", record("files", "fileId", pass.getString("identity_img").split("/")[4]).getString("fileOriginName"));
    }

    @Test
    public void j91_newConstructionPassNeedsAPersonOnly() {
        MyConstructionActivity home = open("施工管理", MyConstructionActivity.class);
        tap(home, R.id.more);
        AddConstructionActivity add = go(AddConstructionActivity.class);
        assertEquals("新增施工出入证", text(add, R.id.title));
        type(add, R.id.create_user_name, "孙磊");
        type(add, R.id.phone, "13677778888");
        type(add, R.id.construction_site, "城建市政工程有限公司");
        tap(add, R.id.more);
        // Here the construction_unit field is reported as the place, 施工地点.
        assertEquals("施工地点不能为空", toastText());
        type(add, R.id.construction_unit, "园区西门道路");
        ((android.widget.TextView) add.findViewById(R.id.end_time)).setText("2000-1-1");
        tap(add, R.id.more);
        assertEquals("结束日期不能小于开始日期", toastText());
        ((android.widget.TextView) add.findViewById(R.id.end_time)).setText("2099-1-1");
        tap(add, R.id.more);
        // No licence is required. After the dates, the only remaining check is for a person.
        assertEquals("请添加添加装修人员信息", toastText());
        tap(add, R.id.item_add_apply);
        worker(add, "何勇", "挖掘机司机");
        tap(add, R.id.more);
        assertEquals("添加成功", toastText());
        JSONObject pass = record("constructionPasses", "construction_id", "8");
        assertEquals(1, pass.getIntValue("construction_type"));
        // With no licence added, the stored code string is empty, not a pair of commas.
        assertEquals("", pass.getString("licence_code"));
        assertEquals("园区西门道路", pass.getString("construction_site"));
        // The typed date is stored zero-padded with a midnight time.
        assertEquals("2099-01-01 00:00:00", pass.getString("end_time"));
        assertEquals("何勇", pass.getString("user_name"));
        // The worker helper sets no sex field, and the saved pass has 1.
        assertEquals("1", pass.getString("sex"));
    }

    @Test
    public void j91_scannedLicenceGoesWithTheConstructionPass() {
        MyConstructionActivity home = open("施工管理", MyConstructionActivity.class);
        tap(home, R.id.more);
        AddConstructionActivity add = go(AddConstructionActivity.class);
        type(add, R.id.create_user_name, "孙磊");
        type(add, R.id.phone, "13677778888");
        type(add, R.id.construction_site, "城建市政工程有限公司");
        type(add, R.id.construction_unit, "园区西门道路");
        ((android.widget.TextView) add.findViewById(R.id.end_time)).setText("2099-1-1");
        // A licence is optional for construction passes but is still saved when added.
        tap(add, R.id.item_add_car);
        licence(add, "SG202405100003");
        tap(add, R.id.item_add_apply);
        worker(add, "何勇", "挖掘机司机");
        tap(add, R.id.more);
        assertEquals("添加成功", toastText());
        assertEquals(",SG202405100003,", record("constructionPasses", "construction_id", "8").getString("licence_code"));
    }
}
