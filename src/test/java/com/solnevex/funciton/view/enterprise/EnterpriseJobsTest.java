/*
 * Drives the company-visit module the way a user would, from login through the visit home, the add
 * and edit form, the detail and the search screen, and checks each screen against records in the
 * fake server's store. Every test starts with visits(). It then moves between screens with the
 * base class's click, next and settle calls, reading lists through column and rowWith, which match
 * rows by the trimmed text of one view id. tabList selects a pager tab and forces a layout so that
 * the tab's fragment and its list exist. section finds a form block by its class, and back hands a
 * child screen's result to the screen that started it. Several tests delete or change store
 * records and then assert on the store directly.
 */
package com.solnevex.funciton.view.enterprise;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belvivo.solnevex.park.ParkTestBase;
import com.belvivo.solnevex.park.R;
import com.belvivo.solnevex.park.activity.MainActivity;
import com.solnevex.funciton.fragment.EnterpriseHaveVisitedFragment;
import com.solnevex.funciton.fragment.EnterpriseMyAddFragment;
import com.solnevex.funciton.fragment.EnterpriseNotVisitedFragment;
import com.solnevex.funciton.widget.view.enterprise.EnterpriseExpectView;
import com.solnevex.funciton.widget.view.enterprise.EnterpriseItemBusinessView;
import com.solnevex.funciton.widget.view.enterprise.EnterpriseItemFinanceView;
import com.solnevex.funciton.widget.view.enterprise.EnterpriseItemInfoView;
import com.solnevex.funciton.widget.view.enterprise.EnterpriseItemProductsListView;
import com.solnevex.library.widget.pickview.LoopView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Company visits: the records, adding and editing, the detail and the search (J60-J63), from the app's start. */
public class EnterpriseJobsTest extends ParkTestBase {

    // ---- steps -----------------------------------------------------------------------------------

    private static List<String> column(View list, int id) {
        // Walks every adapter position, not just the rows on screen, and reads the view with this
        // id from each row; rows without a TextView of that id are skipped. The list is then
        // shorter than the item count, so rowWith's index matches an adapter position only when
        // every row has the view.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ((RecyclerView) list).getAdapter().getItemCount(); i++) {
            View v = row(list, i).findViewById(id);
            if (v instanceof TextView) {
                // Trimmed, so expected values never carry the padding or trailing whitespace a row
                // may show.
                out.add(((TextView) v).getText().toString().trim());
            }
        }
        return out;
    }

    private static View rowWith(View list, int id, String shown) {
        // indexOf returns the first match, so when a name is listed twice (STAR appears twice in
        // tab 1) the upper row is the one used.
        int i = column(list, id).indexOf(shown);
        // The failure message lists the whole column, so a missing or misspelt name shows what was
        // there instead.
        assertTrue(shown + " not in " + column(list, id), i >= 0);
        return row(list, i);
    }

    /** The list of the tab's fragment in the visit home (the page the pager shows). */
    private static View tabList(EnterpriseHomeActivity home, int tab) {
        // Tab 0 is my added records, 1 the visited and 2 the not-visited companies; any other
        // number also falls through to the not-visited tab.
        click(home.findViewById(tab == 0 ? R.id.rl_my_add : tab == 1 ? R.id.rl_have_visited : R.id.rl_not_visited));
        View pager = home.findViewById(R.id.viewpager);
        // The pager is measured and laid out at a fixed 1080×1600 so that it builds the selected
        // page and the fragment's view exists before the fragment manager is searched.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1600);
        settle();
        Class<?> type = tab == 0 ? EnterpriseMyAddFragment.class : tab == 1 ? EnterpriseHaveVisitedFragment.class : EnterpriseNotVisitedFragment.class;
        // The first attached fragment of the tab's class wins; its list is the view with id
        // swipe_target inside the fragment's own view.
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(R.id.swipe_target);
            }
        }
        // Reached when the selected tab's fragment never got attached, for example if the tab
        // click did not switch pages.
        throw new AssertionError("no tab " + tab);
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The section of the add / edit screen of that class. */
    private static <T extends View> T section(Activity screen, Class<T> type) {
        // Only the direct children of the view_water_mark container are checked, so a block nested
        // one level deeper is not found.
        ViewGroup sections = screen.findViewById(R.id.view_water_mark);
        for (int i = 0; i < sections.getChildCount(); i++) {
            if (type.isInstance(sections.getChildAt(i))) {
                return type.cast(sections.getChildAt(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps 保存 and returns the toast it caused. */
    private static String save(Activity add) {
        // The save action lives on the title bar's more view; after settle the latest toast is
        // either the first failed check or the success message.
        click(add.findViewById(R.id.more));
        settle();
        return toastText();
    }

    /** Hands the result the child set back to the activity that started it. */
    private static void back(Activity child, Activity parent) {
        // The child's own start intent serves as the request intent, so the parent's
        // onActivityResult receives the child's result code and data as if the child had finished
        // normally.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** Opens the detail of the record of company in the first tab. */
    private EnterpriseDetaiActivity detail(EnterpriseHomeActivity home, String company) {
        // The click goes to ll_content because the row also holds a delete view, and tapping that
        // instead would remove the record.
        click(rowWith(tabList(home, 0), R.id.company_name, company).findViewById(R.id.ll_content));
        EnterpriseDetaiActivity detail = next(EnterpriseDetaiActivity.class);
        settle();
        return detail;
    }

    /** Opens the edit form from a record's detail. */
    private EnterpriseAddItemActivity edit(EnterpriseDetaiActivity detail) {
        click(detail.findViewById(R.id.more));
        EnterpriseAddItemActivity edit = next(EnterpriseAddItemActivity.class);
        settle();
        return edit;
    }

    /**
     * The module is opened by its tile label on the home grid; the visit home is the next activity
     * started after that tap.
     */
    private EnterpriseHomeActivity visits() {
        MainActivity main = loginToMain();
        openModule(main, "企业走访");
        EnterpriseHomeActivity home = next(EnterpriseHomeActivity.class);
        settle();
        return home;
    }

    private static final String STAR = "星辰网络科技有限公司";

    // ---- jobs ------------------------------------------------------------------------------------

    @Test
    public void j60_browseVisitRecords() {
        // The tab counts come from the seeded store: 2 visited and 3 unvisited companies.
        EnterpriseHomeActivity home = visits();
        assertEquals("2", text(home.findViewById(R.id.rl_have_visited), R.id.tv_have_visited_count));
        assertEquals("3", text(home.findViewById(R.id.rl_not_visited), R.id.tv_not_visited_count));
        View mine = tabList(home, 0);
        assertEquals("[" + STAR + "]", column(mine, R.id.company_name).toString());
        assertEquals("[远航贸易有限公司, " + STAR + ", " + STAR + "]", column(tabList(home, 1), R.id.company_name).toString());

        // deleting my record from my list
        mine = tabList(home, 0);
        click(rowWith(mine, R.id.company_name, STAR).findViewById(R.id.delete));
        settle();
        assertEquals("删除成功", toastText());
        // The same list view is read again after the delete, so an empty column shows that the tab
        // refreshed in place.
        assertEquals("[]", column(mine, R.id.company_name).toString());
        assertNull(server.store().find("companyVisitRecords", "id", "1"));

        // an unvisited company starts a new visit prefilled with what the park knows of it
        View unvisited = tabList(home, 2);
        assertEquals("[云启智能科技有限公司, 瀚海物流有限公司, 星河置业投资有限公司]", column(unvisited, R.id.company_name).toString());
        // tv_confirm on an unvisited row starts a new visit rather than opening a detail.
        click(rowWith(unvisited, R.id.company_name, "星河置业投资有限公司").findViewById(R.id.tv_confirm));
        settle();
        EnterpriseAddItemActivity add = next(EnterpriseAddItemActivity.class);
        assertEquals("新增企业走访", text(add.findViewById(R.id.title).getRootView(), R.id.title));
        assertEquals("星河置业投资有限公司", text(add.findViewById(R.id.view_water_mark), R.id.ed_company_name));
        // The trailing newline is part of the text the info block shows.
        assertEquals("星河科技园一期A座-101\n", text(section(add, EnterpriseItemInfoView.class), R.id.tv_coordinate));
    }

    @Test
    public void j61_recordVisit() {
        EnterpriseHomeActivity home = visits();
        click(home.findViewById(R.id.ll_add));
        EnterpriseAddItemActivity add = next(EnterpriseAddItemActivity.class);
        settle();
        // An empty form stops at the first check, the company name.
        assertEquals("请输入企业名称", save(add));

        // the company from the park's list
        EnterpriseItemInfoView info = section(add, EnterpriseItemInfoView.class);
        click(info.findViewById(R.id.iv_icon_contacts));
        SearchCompanyActivity search = next(SearchCompanyActivity.class);
        ((EditText) search.findViewById(R.id.ed_search)).setText("云启");
        // Advances the main looper clock by 1100 ms so that work posted with a delay after the
        // search text changed runs before the results are read.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        settle();
        click(rowWith(search.findViewById(R.id.swipe_target), R.id.name, "云启智能科技有限公司"));
        settle();
        // Delivers the picked company back to the form, which fills the name and registered
        // address checked below.
        back(search, add);
        assertEquals("云启智能科技有限公司", text(info, R.id.ed_company_name));
        assertEquals("西湖区文三路100号", text(info, R.id.ed_reg_address));
        type(info, R.id.ed_visiting_goal, "了解入驻需求");

        // the legal person: a phone of a registered user
        EnterpriseItemBusinessView business = section(add, EnterpriseItemBusinessView.class);
        click(business.findViewById(R.id.ll_add));
        View phone = dialogWith(R.id.tip_title);
        // Ten digits are refused with a toast and the dialog stays open; the eleven-digit number
        // below is accepted and looked up as a user.
        type(phone, R.id.edit, "1366666777");
        click(phone.findViewById(R.id.confirm));
        assertEquals("请输入正确手机号码", toastText());
        type(phone, R.id.edit, "13666667777");
        click(phone.findViewById(R.id.confirm));
        settle();
        assertEquals("郑洁", text(business, R.id.tv_user_name));

        // the checks, one after the other
        View contact = row(business.findViewById(R.id.rl_upstream_supply), 0);
        // Each save reports only the first failing check. The fields are filled one at a time so
        // that the toasts walk through contact name, contact phone, supplier fields and then
        // products, and reordering these steps changes which message appears.
        assertEquals("您还有联系人姓名未填写", save(add));
        type(contact, R.id.ed_user_name, "钱峰");
        assertEquals("您还有联系人电话未填写", save(add));
        type(contact, R.id.ed_tel, "13588889999");
        View supplier = row(section(add, EnterpriseItemFinanceView.class).findViewById(R.id.rl_upstream_supply), 0);
        type(supplier, R.id.ed_content, "杭州伺服电机有限公司");
        assertEquals("您还有未填写项", save(add));
        type(supplier, R.id.ed_content_type, "伺服电机");
        assertEquals("请完善企业产品信息！", save(add));
        View product = row(section(add, EnterpriseItemProductsListView.class).findViewById(R.id.rv_data), 0);
        type(product, R.id.et_name, "园区巡检机器人");
        type(product, R.id.ed_content, "室内外自主巡检");
        assertEquals("保存成功", save(add));
        assertTrue(add.isFinishing());

        // saved is the store's own record object; the assertion on visitGoal after the edit reads
        // this same reference, so it relies on the store updating that object in place.
        JSONObject saved = server.store().find("companyVisitRecords", "companyId", "503");
        assertEquals("张伟", saved.getString("userName"));
        assertEquals("了解入驻需求", saved.getString("visitGoal"));
        assertEquals("郑洁", saved.getJSONObject("legalPersonObj").getString("userName"));
        assertEquals("13588889999", saved.getJSONArray("contactInfos").getJSONObject(0).getString("contactPhone"));
        assertEquals("伺服电机", saved.getJSONArray("supplierEntityList").getJSONObject(0).getString("projecttype"));
        // Returning the add screen's result to home makes both tabs reload; the new record then
        // heads my list.
        back(add, home);
        assertEquals("[云启智能科技有限公司, " + STAR + "]", column(tabList(home, 0), R.id.company_name).toString());
        assertTrue(column(tabList(home, 1), R.id.company_name).contains("云启智能科技有限公司"));

        // editing it from its detail
        EnterpriseDetaiActivity detail = detail(home, "云启智能科技有限公司");
        EnterpriseAddItemActivity edit = edit(detail);
        assertEquals("编辑", text(edit.getWindow().getDecorView(), R.id.title));
        type(section(edit, EnterpriseItemInfoView.class), R.id.ed_visiting_goal, "确认入驻面积");
        click(edit.findViewById(R.id.more));
        settle();
        // Saving an edit shows a dialog instead of a toast; its cancel view closes the form with
        // result code 10003.
        View done = dialogWith(R.id.cancel);
        click(done.findViewById(R.id.cancel));
        assertEquals(10003, shadowOf(edit).getResultCode());
        assertEquals("确认入驻面积", saved.getString("visitGoal"));
    }

    @Test
    public void j61_editKeepsSavedServiceNeeds() {
        // the user opens 星辰网络's record, sees its service need, edits and saves untouched: the need stays
        EnterpriseHomeActivity home = visits();
        EnterpriseDetaiActivity detail = detail(home, STAR);
        // The detail lists the record's stored service needs as "type：content" in the tv_type
        // column.
        View needs = section(detail, EnterpriseExpectView.class).findViewById(R.id.rv_data);
        assertEquals("[场地扩租：计划年内新增200平方米研发场地]", column(needs, R.id.tv_type).toString());
        EnterpriseAddItemActivity edit = edit(detail);
        click(edit.findViewById(R.id.more));
        settle();
        // The edit is saved without touching any field, so record 1 must still hold exactly the
        // need it had before.
        JSONArray saved = stored("companyVisitRecords", "1").getJSONArray("parkServiceNeeds");
        assertEquals("[场地扩租]", saved.stream().map(n -> ((JSONObject) n).getString("needTypeName")).collect(Collectors.toList()).toString());
    }

    @Test
    public void j61_pickedIndustryLabelKeepsParentId() {
        // the user adds 信息技术 → 互联网服务 to 星辰网络's record and saves: each stored label's parent is 信息技术 (71)
        EnterpriseHomeActivity home = visits();
        EnterpriseDetaiActivity detail = detail(home, STAR);
        EnterpriseAddItemActivity edit = edit(detail);
        click(section(edit, EnterpriseItemFinanceView.class).findViewById(R.id.ll_industry));
        EnterpriseLabelActivity labels = next(EnterpriseLabelActivity.class);
        settle();
        // Picking the child label marks it in the label screen; more confirms the choice and back
        // returns it to the form.
        click(rowWith(labels.findViewById(R.id.rl_trade_label_new), R.id.tv_title, "互联网服务"));
        click(labels.findViewById(R.id.more));
        back(labels, edit);
        click(edit.findViewById(R.id.more));
        settle();
        JSONArray saved = stored("companyVisitRecords", "1").getJSONArray("industryLabelDatas");
        // Both stored labels, 7101 and 7102, must carry 71 as their parent id after the save.
        assertEquals("[7101/71, 7102/71]", saved.stream().map(l -> ((JSONObject) l).getString("labelId") + "/"
                + ((JSONObject) l).getString("labelParentId")).collect(Collectors.toList()).toString());
    }

    @Test
    public void j62_viewOrDeleteVisitRecord() {
        EnterpriseHomeActivity home = visits();
        // another visitor's record: read only
        click(rowWith(tabList(home, 1), R.id.company_name, "远航贸易有限公司"));
        EnterpriseDetaiActivity other = next(EnterpriseDetaiActivity.class);
        settle();
        View sections = other.findViewById(R.id.view_water_mark);
        assertEquals("续租沟通", text(sections, R.id.tv_visiting_goal));
        assertEquals("租约到期后计划迁至江南大道自有仓库", text(sections, R.id.tv_transfer));
        // A record of another visitor opens without the delete action.
        assertEquals(View.GONE, other.findViewById(R.id.ll_delete).getVisibility());

        // my own record: delete after the confirmation
        click(rowWith(tabList(home, 0), R.id.company_name, STAR).findViewById(R.id.ll_content));
        EnterpriseDetaiActivity mine = next(EnterpriseDetaiActivity.class);
        settle();
        assertEquals("了解企业扩租需求", text(mine.findViewById(R.id.view_water_mark), R.id.tv_visiting_goal));
        click(mine.findViewById(R.id.ll_delete));
        // The confirmation is taken from the latest dialog, since the delete click opens one just
        // before this line.
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(confirm.findViewById(R.id.confirm));
        settle();
        assertEquals("删除成功", toastText());
        assertTrue(mine.isFinishing());
        assertNull(server.store().find("companyVisitRecords", "id", "1"));
    }

    @Test
    public void j63_searchVisitRecords() {
        EnterpriseHomeActivity home = visits();
        click(home.findViewById(R.id.more));
        EnterpriseScanActivity scan = next(EnterpriseScanActivity.class);
        click(scan.findViewById(R.id.select));
        assertEquals("请至少输入一个查询条件", toastText());

        // an end date before the start date
        click(scan.findViewById(R.id.start_time));
        // Start is today and end is one year earlier, which is what triggers the order check on
        // select.
        pickDate(0);
        click(scan.findViewById(R.id.end_time));
        pickDate(-1);
        click(scan.findViewById(R.id.select));
        assertEquals("不能小于前一项选择时间", toastText());
        ((TextView) scan.findViewById(R.id.start_time)).setText("");
        ((TextView) scan.findViewById(R.id.end_time)).setText("");

        type(scan.getWindow().getDecorView(), R.id.company_name, "星辰");
        type(scan.getWindow().getDecorView(), R.id.user_name, "王强");
        click(scan.findViewById(R.id.select));
        EnterpriseScanDetailActivity found = next(EnterpriseScanDetailActivity.class);
        settle();
        View list = found.findViewById(R.id.swipe_target);
        assertEquals("[" + STAR + "]", column(list, R.id.company_name).toString());
        // The visit time is listed to the minute, in yyyy-MM-dd HH:mm form.
        assertEquals("[2024-04-02 09:30]", column(list, R.id.time).toString());
        click(row(list, 0));
        next(EnterpriseDetaiActivity.class);
    }

    /** Picks a date in the open date dialog: today's, or years earlier (negative). */
    private static void pickDate(int years) {
        // The picker's view tree is reached through the open dialog's android.R.id.content view.
        View picker = dialogWith(android.R.id.content);
        // The first LoopView found depth-first is taken as the year wheel; a negative years moves
        // it to earlier items.
        LoopView year = wheel(picker);
        year.setCurrentItem(year.getCurrentItem() + years);
        // Lets the wheel's change run on the main looper before 确定 reads the chosen value.
        ShadowLooper.idleMainLooper();
        click(byText(picker, "确定"));
    }

    /**
     * Pre-order depth-first search that returns the first LoopView at or under v, or null when
     * there is none.
     */
    private static LoopView wheel(View v) {
        if (v instanceof LoopView) {
            return (LoopView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            LoopView found = wheel(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static TextView byText(View root, String shown) {
        // Matches the exact text, with no trim, and unlike HomeJobsTest.find it also matches
        // hidden views.
        if (root instanceof TextView && shown.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = byText(((ViewGroup) root).getChildAt(i), shown);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
