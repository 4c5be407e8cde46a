package com.solnevex.funciton.view.customerquery;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvivo.solnevex.park.ParkTestBase;
import com.belvivo.solnevex.park.R;
import com.belvivo.solnevex.park.activity.MainActivity;
import com.solnevex.funciton.view.enterprise.EnterpriseDetaiActivity;
import com.solnevex.funciton.view.enterprise.EnterpriseHomeActivity;
import com.solnevex.library.config.ZLConfig;
import com.solnevex.library.utils.SDCardUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Company and person query and the operation analysis (J52-J59), from the app's start. */
public class CompanyJobsTest extends ParkTestBase {

    @Before
    public void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void debugOff() {
        ZLConfig.isDebug = false;
    }

    // ---- steps -----------------------------------------------------------------------------------

    /** The texts of one view in every row of a list. */
    private static List<String> column(View list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ((RecyclerView) list).getAdapter().getItemCount(); i++) {
            View v = row(list, i).findViewById(id);
            if (v instanceof TextView) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /** Taps the row of a list whose view shows the text. */
    private static void tapRow(View list, int id, String shown) {
        int i = column(list, id).indexOf(shown);
        assertTrue(shown + " not in " + column(list, id), i >= 0);
        click(row(list, i));
        settle();
    }

    /** The first TextView below root showing exactly the text. */
    private static TextView byText(View root, String shown) {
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

    private static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return d.getWindow().getDecorView();
    }

    /** Types a phone into the phone dialog and taps 确定. */
    private static void phone(String number) {
        View d = dialogWith(R.id.tip_title);
        ((EditText) d.findViewById(R.id.edit)).setText(number);
        click(d.findViewById(R.id.confirm));
        settle();
    }

    /** Types into a search box and lets its pause and the search run. */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        settle();
    }

    private CompanyQueryScanActivity companies(MainActivity main) {
        openModule(main, "企业查询");
        CompanyQueryScanActivity scan = next(CompanyQueryScanActivity.class);
        settle();
        return scan;
    }

    /** The profile of the company shown at that row of the company query. */
    private CompanyQueryScanDetailActivity profile(String company) {
        return profile(loginToMain(), company);
    }

    private CompanyQueryScanDetailActivity profile(MainActivity main, String company) {
        CompanyQueryScanActivity scan = companies(main);
        tapRow(scan.findViewById(R.id.swipe_target), R.id.company_name, company);
        CompanyQueryScanDetailActivity detail = next(CompanyQueryScanDetailActivity.class);
        settle();
        return detail;
    }

    /** Taps the menu tile of the company profile and opens the screen it starts. */
    private <T extends Activity> T menu(CompanyQueryScanDetailActivity detail, String tile, Class<T> screen) {
        tapRow(detail.findViewById(R.id.swipe_target_rv), R.id.shortcut_tv, tile);
        T out = next(screen);
        settle();
        return out;
    }

    private static String STAR = "星辰网络科技有限公司";

    // ---- jobs ------------------------------------------------------------------------------------

    @Test
    public void j52_searchCompaniesWithFilters() {
        MainActivity main = loginToMain();
        CompanyQueryScanActivity scan = companies(main);
        View list = scan.findViewById(R.id.swipe_target);
        assertEquals("5", text(scan, R.id.tv_total_count));
        type(scan, R.id.ed_search, "星辰");
        assertEquals("[" + STAR + "]", column(list, R.id.company_name).toString());
        assertEquals("[租户]", column(list, R.id.type_name).toString());
        type(scan, R.id.ed_search, "");

        // property: project, then building A座 (its companies: the tenants of, the owner of A-101)
        click(scan.findViewById(R.id.tab_property));
        tapRow(scan.findViewById(R.id.rl_property), R.id.tv_title, "星河科技园一期");
        tapRow(scan.findViewById(R.id.rl_property_new), R.id.tv_title, "A座");
        assertEquals("星河科技园一期/A座", text(scan, R.id.cotent_property));
        assertEquals("[星辰网络科技有限公司, 远航贸易有限公司, 星河置业投资有限公司]", column(list, R.id.company_name).toString());
        tapRow(scan.findViewById(R.id.rl_property_new_item), R.id.tv_title, "2层");
        assertEquals("[远航贸易有限公司]", column(list, R.id.company_name).toString());
        tapRow(scan.findViewById(R.id.rl_property), R.id.tv_title, "全部");

        // identity: not in the park yet; trade label: 信息技术
        click(scan.findViewById(R.id.tab_identity));
        tapRow(scan.findViewById(R.id.rl_identity), R.id.tv_title, "未入园");
        assertEquals("[云启智能科技有限公司, 瀚海物流有限公司]", column(list, R.id.company_name).toString());
        tapRow(scan.findViewById(R.id.rl_identity), R.id.tv_title, "全部");
        click(scan.findViewById(R.id.tab_trade_label));
        tapRow(scan.findViewById(R.id.rl_trade_label), R.id.tv_title, "现代服务");
        assertEquals("3", text(scan, R.id.tv_total_count));
        tapRow(scan.findViewById(R.id.rl_trade_label_new), R.id.tv_title, "物流仓储");
        assertEquals("[瀚海物流有限公司]", column(list, R.id.company_name).toString());
        assertEquals("[禁用]", column(list, R.id.type).toString());

        // the other filters: account status 启用 from the picker dialog leaves none of 瀚海物流
        click(scan.findViewById(R.id.tab_filter));
        tapRow(scan.findViewById(R.id.rl_filter), R.id.tv_name, "账号状态");
        com.solnevex.library.widget.pickview.LoopView wheel = wheel(dialog());
        wheel.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        click(dialog().findViewById(R.id.complete));
        settle();
        assertEquals("0", text(scan, R.id.tv_total_count));
        click(scan.findViewById(R.id.ll_transparent));
        assertEquals(View.GONE, scan.findViewById(R.id.ll_filter).getVisibility());

        click(scan.findViewById(R.id.more));
        next(EnterpriseHomeActivity.class);
    }

    @Test
    public void j52_identityAllFirstKeepsListUnfiltered() {
        // the user opens the identity filter and taps 全部 before any identity: all companies stay, title unchanged
        CompanyQueryScanActivity scan = companies(loginToMain());
        click(scan.findViewById(R.id.tab_identity));
        tapRow(scan.findViewById(R.id.rl_identity), R.id.tv_title, "全部");
        assertEquals("企业身份", text(scan, R.id.cotent_identity));
        assertEquals("5", text(scan, R.id.tv_total_count));
    }

    private static com.solnevex.library.widget.pickview.LoopView wheel(View v) {
        if (v instanceof com.solnevex.library.widget.pickview.LoopView) {
            return (com.solnevex.library.widget.pickview.LoopView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            com.solnevex.library.widget.pickview.LoopView found = wheel(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void j53_companyProfile() {
        MainActivity main = loginToMain();
        CompanyQueryScanDetailActivity detail = profile(main, STAR);
        assertEquals(STAR, text(detail, R.id.company_name));
        assertEquals("正常", text(detail, R.id.tv_status_stop));
        assertEquals("已推荐", text(detail, R.id.tv_is_recommended));
        assertEquals("[星河科技园一期A座-102]", column(detail.findViewById(R.id.rv_item_property), R.id.title).toString());
        // the rooms, work-order and contact counts, all answered on the first opening
        assertEquals("[, , 3, 1, , , , , , , , , , ]", column(detail.findViewById(R.id.swipe_target_rv), R.id.shortcut_num).toString());

        assertEquals("信息技术/软件开发", text(menu(detail, "基本信息", CompanyBasicInfoActivity.class), R.id.tv_industry));
        CompanyRealEstateActivity rooms = menu(detail, "房产", CompanyRealEstateActivity.class);
        assertEquals("[星河科技园一期A座-102]", column(rooms.findViewById(R.id.swipe_target), R.id.tv_name).toString());
        CompanyCarListActivity cars = menu(detail, "车辆", CompanyCarListActivity.class);
        assertEquals("[浙A·12345, 浙A·00X01, 浙A·9Q777]", column(cars.findViewById(R.id.swipe_target), R.id.tv_car_num).toString());
        CompanyStaffListActivity staff = menu(detail, "员工", CompanyStaffListActivity.class);
        assertEquals("[陈晨, 周敏]", column(staff.findViewById(R.id.swipe_target), R.id.tv_user_name).toString());
        tapRow(staff.findViewById(R.id.swipe_target), R.id.tv_user_name, "周敏");
        next(UserQueryDetailActivity.class);
        assertEquals("面向中小企业的协同办公SaaS平台与企业云网络接入服务",
                text(menu(detail, "发展信息", CompanyDevelopmentInfoActivity.class), R.id.tv_projects_services));
        CompanyEconomicCensusActivity census = menu(detail, "经济普查", CompanyEconomicCensusActivity.class);
        assertEquals("2023年", ((ViewPager) census.findViewById(R.id.viewpager)).getAdapter().getPageTitle(0));
        menu(detail, "企查查信息", CompanyEnterpriseInfoActivity.class);
        CompanyVisitingRecordActivity visits = menu(detail, "走访记录", CompanyVisitingRecordActivity.class);
        View visitList = visits.findViewById(R.id.swipe_target);
        assertEquals("[2024-05-10 10:00, 2024-04-02 09:30]", column(visitList, R.id.tv_time).toString());
        tapRow(visitList, R.id.tv_time, "2024-05-10 10:00");
        next(EnterpriseDetaiActivity.class);

        // a company whose visit noted its move shows the relocation remarks on the first opening
        CompanyQueryScanDetailActivity moving = profile(main, "远航贸易有限公司");
        CompanyEnterpriseRelocationActivity relocation = menu(moving, "搬离原因", CompanyEnterpriseRelocationActivity.class);
        assertEquals("[租约到期后计划迁至江南大道自有仓库]", column(relocation.findViewById(R.id.swipe_target), R.id.tv_content).toString());
    }

    @Test
    public void j54_companyBills() {
        CompanyBillActivity bills = menu(profile(STAR), "账单", CompanyBillActivity.class);
        View list = bills.findViewById(R.id.swipe_target);
        assertEquals("[2024-05, 2024-04]", column(list, R.id.tv_time).toString());
        assertEquals("[待缴费, 已缴清]", column(list, R.id.tv_state).toString());
        tapRow(list, R.id.tv_time, "2024-04");
        CompanyBillDetailActivity detail = next(CompanyBillDetailActivity.class);
        settle();
        assertEquals("已缴清", text(detail, R.id.pay_type));
        assertEquals("[订单号：P2024050300012]", column(detail.mRvList, R.id.tv_num).toString());
        assertEquals("[2024-04]", column(detail.findViewById(R.id.swipe_target), R.id.tv_title).toString());
    }

    @Test
    public void j55_businessRegistrationAndIntellectualProperty() throws Exception {
        MainActivity main = loginToMain();
        // 工商信息 opens in debug mode only: five taps on the Me tab's version row
        click(main.findViewById(R.id.home_my));
        for (int i = 0; i < 5; i++) {
            click(main.findViewById(R.id.ll_click_debug));
        }
        assertEquals("调试模式", toastText());
        click(main.findViewById(R.id.home_main));
        CompanyQueryScanDetailActivity detail = profile(main, STAR);

        CompanyBusinessInfoActivity business = menu(detail, "工商信息", CompanyBusinessInfoActivity.class);
        ViewPager pager = business.findViewById(R.id.view_pager);
        assertEquals("股东信息 2", pager.getAdapter().getPageTitle(0));
        assertEquals("[陈晨, 杭州星火创业投资有限公司]", column(page(business, 0, "partners"), R.id.tv_name).toString());

        CompanyIntellectualPropertyActivity property = menu(detail, "知识产权", CompanyIntellectualPropertyActivity.class);
        pager = property.findViewById(R.id.view_pager);
        assertEquals("专利 2", pager.getAdapter().getPageTitle(1));
        View marks = page(property, 0, "trademark");
        assertEquals("[星辰云办公, XINGCHEN]", column(marks, R.id.tv_name).toString());
        tapRow(marks, R.id.tv_name, "星辰云办公");
        CompanyTrademarkDetailActivity mark = next(CompanyTrademarkDetailActivity.class);
        settle();
        assertEquals("38123456", text(mark, R.id.rl_repair_user));
        assertEquals("[商标注册申请, 注册公告]", column(mark.findViewById(R.id.top_lin), R.id.tv_content).toString());
        View patents = page(property, 1, "patent");
        assertEquals("[CN111400123B, CN214567890U]", column(patents, R.id.tv_num).toString());
        tapRow(patents, R.id.tv_num, "CN111400123B");
        CompanyPatentDetailActivity patent = next(CompanyPatentDetailActivity.class);
        settle();
        assertEquals("一种基于多租户的协同办公数据隔离方法", text(patent, R.id.ll_item_contacts_info));

        // the patent document downloads into the app's folder and opens as a PDF
        click(patent.findViewById(R.id.tv_literature));
        Intent chooser = started(Intent.ACTION_CHOOSER);
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        File pdf = new File(SDCardUtils.PROPERTY_FILE, "CN111400123B.pdf");
        assertTrue(pdf.isFile());
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "US-ASCII").startsWith("%PDF-1.4"));
    }

    /** The next activity the app started with that action (the system's permission requests skipped). */
    private Intent started(String action) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && action.equals(i.getAction())) {
                return i;
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        throw new AssertionError("nothing started with " + action);
    }

    /** The list of the page of that property type in a tabbed screen, shown. */
    private static View page(FragmentActivity screen, int position, String type) {
        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(position);
        settle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getArguments() != null && type.equals(f.getArguments().getString("property_type"))) {
                return f.getView().findViewById(R.id.swipe_target);
            }
        }
        throw new AssertionError("no page " + type);
    }

    @Test
    public void j56_addCompanyContact() {
        CompanyContactActivity contacts = menu(profile(STAR), "联系人", CompanyContactActivity.class);
        View list = contacts.findViewById(R.id.swipe_target);
        assertEquals("[负责人, 财务联系人, 行政联系人]", column(list, R.id.title).toString());

        click(contacts.findViewById(R.id.ll_add));
        phone("1351234567");
        assertEquals("请输入正确手机号码", toastText());
        // a new phone: the contact is registered on the way
        phone("13512345678");
        View add = dialogWith(R.id.rl_contact_type);
        tapRow(add.findViewById(R.id.rl_contact_type), R.id.tv_content, "业务联系人");
        ((EditText) add.findViewById(R.id.ed_name)).setText("钱多多");
        click(add.findViewById(R.id.select_ok));
        settle();
        assertEquals("操作成功", toastText());
        assertEquals("[负责人, 财务联系人, 行政联系人, 业务联系人]", column(list, R.id.title).toString());
        JSONObject user = server.store().find("companyUsers", "user_account", "13512345678");
        assertEquals("钱多多", user.getString("user_name"));
        assertTrue(user.getJSONArray("company_ids").contains("501"));

        // a registered phone: its name comes prefilled
        click(contacts.findViewById(R.id.ll_add));
        phone("13944445555");
        add = dialogWith(R.id.rl_contact_type);
        assertEquals("吴磊", text(add, R.id.ed_name));
        tapRow(add.findViewById(R.id.rl_contact_type), R.id.tv_content, "财务联系人");
        click(add.findViewById(R.id.select_ok));
        settle();
        View finance = row(list, 1).findViewById(R.id.rv_item);
        assertEquals("[周敏, 吴磊]", column(finance, R.id.tv_name).toString());
    }

    @Test
    public void j57_setCompanyAdministrator() {
        CompanySystemActivity admins = menu(profile(STAR), "企业管理员", CompanySystemActivity.class);
        View list = admins.findViewById(R.id.swipe_target);
        assertEquals("[陈晨]", column(list, R.id.tv_name).toString());

        click(admins.findViewById(R.id.more));
        phone("1383333444");
        assertEquals("请输入正确手机号码", toastText());
        // a registered user becomes administrator at once
        phone("13833334444");
        assertEquals("设置企业管理员成功", toastText());
        assertEquals("[陈晨, 周敏]", column(list, R.id.tv_name).toString());
        click(admins.findViewById(R.id.more));
        phone("13833334444");
        assertEquals("该用户已是企业管理员", toastText());

        // an unknown phone is registered with the name typed first
        phone("13600001111");
        View register = dialogWith(R.id.tip_content);
        assertEquals("13600001111 为非注册用户，\n请输入姓名完成注册。", text(register, R.id.tip_content));
        ((EditText) register.findViewById(R.id.edit)).setText("林新");
        click(register.findViewById(R.id.select_ok));
        settle();
        assertEquals("设置企业管理员成功", toastText());
        assertEquals("[陈晨, 周敏, 林新]", column(list, R.id.tv_name).toString());
    }

    @Test
    public void j58_searchPersonsAndDetail() {
        MainActivity main = loginToMain();
        openModule(main, "人员查询");
        UserQueryActivity persons = next(UserQueryActivity.class);
        settle();
        assertEquals(5, ((RecyclerView) persons.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
        click(persons.findViewById(R.id.service_comment));
        UserQueryScanActivity scan = next(UserQueryScanActivity.class);
        type(scan, R.id.ed_search, "刘洋");
        View list = scan.findViewById(R.id.swipe_target);
        assertEquals("[刘洋(阿洋)]", column(list, R.id.company_name).toString());
        tapRow(list, R.id.company_name, "刘洋(阿洋)");
        UserQueryDetailActivity detail = next(UserQueryDetailActivity.class);
        settle();
        View info = detail.findViewById(R.id.ll_item_info);
        assertNotNull(byText(info, "远航贸易有限公司\n"));
        assertEquals("[[搬离]星河科技园一期B座-102]", column(detail.findViewById(R.id.rv_item_property), R.id.content).toString());
        View cards = detail.findViewById(R.id.rv_item_card);
        assertEquals("[浙B66D88, 浙C11223]", column(cards, R.id.title).toString());
        tapRow(cards, R.id.title, "浙C11223");
        CardDetailActivity card = next(CardDetailActivity.class);
        assertEquals("浙C11223", text(card, R.id.card_num));
    }

    @Test
    public void j59_operationAnalysis() {
        MainActivity main = loginToMain();
        openModule(main, "企业经营");
        EnterpriseOperationActivity analysis = next(EnterpriseOperationActivity.class);
        settle();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        settle();
        assertEquals("全部", text(analysis, R.id.title));
        View week = analysis.findViewById(R.id.swipe_target);
        assertEquals("入驻企业3家，员工4人，月卡5张，走访记录3条", text(analysis, R.id.tv_company_data));
        assertEquals("[星辰网络科技有限公司, 远航贸易有限公司, 星河置业投资有限公司]", column(week, R.id.tv_company_name).toString());

        // the building picker: B座 has no companies in it
        click(analysis.findViewById(R.id.select_order_lin));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        tapRow(popup.getContentView().findViewById(R.id.swipe_target), R.id.text, "B座");
        assertEquals("B座", text(analysis, R.id.title));
        assertEquals("入驻企业0家，员工0人，月卡0张，走访记录0条", text(analysis, R.id.tv_company_data));

        click(analysis.findViewById(R.id.iv_more));
        EnterpriseOperationScanActivity scan = next(EnterpriseOperationScanActivity.class);
        type(scan, R.id.ed_search, "远航");
        assertEquals("[远航贸易有限公司]", column(scan.findViewById(R.id.swipe_target), R.id.tv_company_name).toString());
    }
}
