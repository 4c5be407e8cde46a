/*
 * Exercises the team-visit screens: the tabbed list and its calendar filter, confirm and refuse on
 * the detail screen, staff notices, and the photo and file pages of the upload screen. Tests often
 * change a stored visit before opening a screen, so a row shows a chosen date or state. After each
 * action they check both the screen and the record. The upload screen's pages are Fragments found
 * by the tag FragmentPagerAdapter gives them, and their views are read directly. Gallery picks
 * need storage permissions and staged photos, and uploads finish asynchronously, so those tests
 * wait for a toast.
 */
package com.solnevex.funciton.view.teamvisit;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belvivo.solnevex.park.R;
import com.solnevex.funciton.view.visitor.VisitSteps;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Team visits: lists and calendar, confirm or refuse, staff notices, visit photos and files (J95-J98). */
public class TeamVisitJobsTest extends VisitSteps {

    private TeamVisitActivity home() {
        // Opens the team-visit list through the menu entry with this label.
        return open("参观预约", TeamVisitActivity.class);
    }

    private static RecyclerView tabList(TeamVisitActivity home, String title, int index) {
        tab(home, title);
        // Taps the tab titled title and returns the list on the ViewPager page at index.
        return page(home, R.id.viewpager, index);
    }

    @Test
    public void j95_visitsByStateAndByCalendarDay() {
        Calendar day = Calendar.getInstance();
        // Moves visit 2 three days ahead. It then comes first in the list, and its month and day
        // can be picked on the calendar.
        day.add(Calendar.DAY_OF_MONTH, 3);
        String visitDay = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        record("teamVisits", "visitor_team_apply_id", "2").put("visitor_start_time", visitDay + " 14:00:00");
        TeamVisitActivity home = home();
        assertEquals("团队来访", text(home, R.id.title));
        RecyclerView all = page(home, R.id.viewpager, 0);
        assertEquals(4, rows(all));
        // The row shows the date with hours and minutes only, and a confirmed visit offers the
        // 通知工作人员 action.
        assertEquals("上海新材料研究院|已确定|日期：" + visitDay + " 14:00|通知工作人员", texts(row(all, 0)));
        assertEquals("杭州云智科技有限公司|待确定|日期：2024-05-25 09:30", texts(row(all, 1)));
        assertEquals("苏州工业园区考察团|已完成|日期：2024-05-15 09:00|上传访问资料", texts(row(all, 3)));
        RecyclerView waiting = tabList(home, "待确认", 1);
        assertEquals(1, rows(waiting));
        assertEquals(1, rows(tabList(home, "未通过", 3)));

        tap(home, R.id.iv_more);
        TeamVisitCalendarActivity calendar = go(TeamVisitCalendarActivity.class);
        RecyclerView months = calendar.findViewById(R.id.swipe_target);
        // The calendar labels months as year 年 month 月. Calendar.MONTH counts from zero, hence the
        // +1.
        String month = day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月";
        View monthRow = null;
        // Scans the month rows until one carries the label. The loop stops at the first match.
        for (int i = 0; monthRow == null && i < rows(months); i++) {
            if (month.equals(text(row(months, i), R.id.tv_year))) {
                monthRow = row(months, i);
            }
        }
        // The day grid is indexed from day one, so day-of-month minus one is the cell to click;
        // the 9th is cell 8.
        click(row(monthRow.findViewById(R.id.item_swipe_target), day.get(Calendar.DAY_OF_MONTH) - 1));
        calm();
        // Picking a day closes the calendar and filters the list to that day's single visit.
        assertTrue(calendar.isFinishing());
        assertEquals(1, rows(all));
        assertEquals("上海新材料研究院", text(row(all, 0), R.id.tv_company_name));
    }

    /** The detail of the one visit to confirm, from the 待确认 tab. */
    private TeamVisitDetailActivity waitingVisit() {
        TeamVisitActivity home = home();
        click(row(tabList(home, "待确认", 1), 0));
        TeamVisitDetailActivity detail = go(TeamVisitDetailActivity.class);
        assertEquals("杭州云智科技有限公司", text(detail, R.id.tv_company_name));
        // Each team member is followed by a newline, including the last.
        assertEquals("张总\n李经理\n王工\n", text(detail, R.id.tv_visiting_team));
        // A pending visit shows the confirm and refuse panel and hides the tv_confirm action.
        assertTrue(shown(detail, R.id.ll_steta_confirm));
        assertFalse(shown(detail, R.id.tv_confirm));
        return detail;
    }

    @Test
    public void j96_confirmAVisit() {
        TeamVisitDetailActivity detail = waitingVisit();
        tap(detail, R.id.tv_confirm_reception);
        assertEquals("已确认", toastText());
        // Confirming stores status 1. The panel is hidden and tv_confirm turns into the notify
        // action, with the auditor's name shown.
        assertEquals(1, record("teamVisits", "visitor_team_apply_id", "1").getIntValue("audit_status"));
        assertFalse(shown(detail, R.id.ll_steta_confirm));
        assertEquals("通知工作人员", text(detail, R.id.tv_confirm));
        assertEquals("张伟", text(detail, R.id.tv_audit_name));
    }

    @Test
    public void j96_refuseAVisitWithAReason() {
        TeamVisitDetailActivity detail = waitingVisit();
        tap(detail, R.id.tv_refuse_reception);
        reason("");
        assertEquals("内容不能为空", toastText());
        // A reason longer than 50 characters is refused with its own toast before anything is
        // sent.
        reason("原因原因原因原因原因原因原因原因原因原因原因原因原因原因原因原因原因原因原因原因原因原因原因原因原因原因");
        assertEquals("原因不能超过 50 个字", toastText());
        reason("当日接待人员外出");
        assertEquals("已拒绝", toastText());
        JSONObject visit = record("teamVisits", "visitor_team_apply_id", "1");
        // Refusing stores status 2, and the detail screen then shows the reason in its failure
        // panel.
        assertEquals(2, visit.getIntValue("audit_status"));
        assertEquals("当日接待人员外出", text(detail, R.id.tv_audit_fail_content));
        assertTrue(shown(detail, R.id.ll_audit_fail));
    }

    @Test
    public void j97_notifyStaffAboutAConfirmedVisit() {
        TeamVisitActivity home = home();
        // On a confirmed visit's row, tv_confirm opens that visit's notice list.
        click(row(page(home, R.id.viewpager, 0), 0).findViewById(R.id.tv_confirm));
        TeamVisitNoticeListActivity notices = go(TeamVisitNoticeListActivity.class);
        RecyclerView list = notices.findViewById(R.id.rv_member);
        assertEquals(1, rows(list));
        // A notice row reads date, count of notified staff in brackets, then the names.
        assertEquals("2024-05-27 (1)|王强", texts(row(list, 0)));
        click(row(list, 0));
        TeamVisitNoticeDetaiActivity sent = go(TeamVisitNoticeDetaiActivity.class);
        assertEquals("王强", text(row(sent.findViewById(R.id.rv_member), 0), R.id.tv_content));
        // Finishes the detail screen by hand so the notice list is the screen to return to.
        sent.finish();

        tap(notices, R.id.ll_add_visit_notice);
        TeamVisitNoticeActivity notice = go(TeamVisitNoticeActivity.class);
        // The send button stays disabled until both a date and at least one member are chosen.
        assertFalse(notice.findViewById(R.id.more).isEnabled());
        tap(notice, R.id.ll_date);
        // Submitting the date picker without turning it keeps its default, today.
        click(dialog().findViewById(R.id.btn_submit));
        calm();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(notice, R.id.tv_date));
        assertFalse(notice.findViewById(R.id.more).isEnabled());

        // The first member cell's icon opens the staff picker.
        click(row(notice.findViewById(R.id.rv_member), 0).findViewById(R.id.iv_icon));
        TeamVisitAddMemberActivity members = go(TeamVisitAddMemberActivity.class);
        RecyclerView users = members.findViewById(R.id.swipe_target);
        // The search filters the staff list as it is typed, and selecting a row updates the count
        // on the finish button.
        type(members, R.id.et_search, "李");
        assertEquals(1, rows(users));
        assertEquals("李娜", text(row(users, 0), R.id.tv_name));
        click(row(users, 0));
        assertEquals("完成(1)", text(members, R.id.more));
        tap(members, R.id.more);
        backTo(notice, members);
        assertTrue(notice.findViewById(R.id.more).isEnabled());
        tap(notice, R.id.more);
        assertEquals("操作成功", toastText());
        assertTrue(notice.isFinishing());

        JSONObject created = record("teamVisitNotices", "notification_id", "2");
        assertEquals("2", created.getString("visitor_team_apply_id"));
        // The chosen day is stored with a midnight time, and the recipients are stored as a JSON
        // array of users.
        assertEquals(today + " 00:00:00", created.getString("notification_time"));
        JSONArray to = JSON.parseArray(created.getString("visitor_users_json"));
        assertEquals("10002", to.getJSONObject(0).getString("user_id"));
        // The notice list reloads when it resumes, so the test resumes it by hand. The new notice
        // then sorts to the top.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(notices);
        calm();
        assertEquals(2, rows(list));
        assertEquals(today + " (1)|李娜", texts(row(list, 0)));
    }

    /** The upload screen of the done visit, from its row in the 全部 tab. */
    private TeamVisitUpFileActivity uploads() {
        TeamVisitActivity home = home();
        // Row 3 of the full list is the finished visit, id 4. Its tv_confirm opens the upload
        // screen.
        click(row(page(home, R.id.viewpager, 0), 3).findViewById(R.id.tv_confirm));
        return go(TeamVisitUpFileActivity.class);
    }

    private static View pageView(TeamVisitUpFileActivity a, int index) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
        // fetches the Fragment at that position.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index);
        return f.getView();
    }

    /** Picks n gallery photos on the photo page of the uploads screen. */
    private void pickPhotos(TeamVisitUpFileActivity up, int n) {
        // The upload button opens a chooser dialog. calm lets the gallery request go out before
        // pick returns n staged images.
        click(pageView(up, 0).findViewById(R.id.tv_up_image));
        click(find(dialog(), "从相册选择"));
        calm();
        pick(up, n);
    }

    @Test
    public void j98_uploadVisitPhotosThenDeleteThem() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        photos("visit-1.png", "visit-2.png");
        TeamVisitUpFileActivity up = uploads();
        assertEquals("上传访问资料", text(up, R.id.title));
        View photos = pageView(up, 0);
        assertEquals("暂无照片", text(row(photos.findViewById(R.id.swipe_target), 0), R.id.empty_tv));
        pickPhotos(up, 2);
        // Uploads run asynchronously, so the test waits for the success toast.
        waitUntil(() -> "文件上传成功！".equals(toastText()));
        RecyclerView grid = photos.findViewById(R.id.swipe_target);
        assertEquals(2, rows(grid));
        // img_url is a JSON array of photo entries. Each entry has type 1 and a URL served under
        // /files/.
        JSONArray stored = JSON.parseArray(record("teamVisits", "visitor_team_apply_id", "4").getString("img_url"));
        assertEquals(2, stored.size());
        assertEquals(1, stored.getJSONObject(0).getIntValue("type"));
        assertTrue(stored.getJSONObject(0).getString("url").startsWith(server.baseUrl() + "/files/"));

        click(photos.findViewById(R.id.ll_set_up));
        TeamVisitUpImageListActivity edit = go(TeamVisitUpImageListActivity.class);
        // Delete without a selection only gives a toast. more selects every photo, and the title
        // shows the count.
        tap(edit, R.id.ll_set_up);
        assertEquals("请选择图片", toastText());
        tap(edit, R.id.more);
        assertEquals("已选择(2)", text(edit, R.id.title));
        tap(edit, R.id.ll_set_up);
        click(dialog().findViewById(R.id.confirm));
        calm();
        assertEquals("删除成功！", toastText());
        // Deleting all photos leaves an empty JSON array in the record.
        assertEquals("[]", record("teamVisits", "visitor_team_apply_id", "4").getString("img_url"));
        tap(edit, R.id.back);
        backTo(up, edit);
        assertEquals("暂无照片", text(row(grid, 0), R.id.empty_tv));
    }

    @Test
    public void j98_aRefusedSaveClosesTheUploadDialog() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        photos("visit-1.png");
        TeamVisitUpFileActivity up = uploads();
        // Set after the screen opens, so the upload is not stopped on the screen. The server
        // refuses the save because the visit is no longer finished.
        record("teamVisits", "visitor_team_apply_id", "4").put("audit_status", 1);
        pickPhotos(up, 1);
        waitUntil(() -> "来访完成后才能上传资料".equals(toastText()));
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void j98_aRefusedUploadSavesNoPhoto() throws Exception {
        // Replaces the upload endpoint with one that fails, so no file reaches the visit record.
        server.publicPost("/solnevex-system/api/file/upload", r -> {
            throw com.solnevex.stub.server.ApiError.fail("存储空间已满");
        });
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        photos("visit-1.png");
        TeamVisitUpFileActivity up = uploads();
        String before = record("teamVisits", "visitor_team_apply_id", "4").getString("img_url");
        pickPhotos(up, 1);
        waitUntil(() -> "文件上传失败，请检查文件地址是否正确！".equals(toastText()));
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // img_url is read before and after, and must be unchanged.
        assertEquals(before, record("teamVisits", "visitor_team_apply_id", "4").getString("img_url"));
    }

    @Test
    public void j98_photoLimitAndFilesOnlyFromThePc() throws Exception {
        JSONArray full = new JSONArray();
        // Sixteen stored photos reach the limit before the screen opens, so the upload button only
        // shows the limit toast.
        for (int i = 0; i < 16; i++) {
            JSONObject p = new JSONObject();
            p.put("name", "p" + i + ".png");
            p.put("url", "http://127.0.0.1/none/p" + i + ".png");
            p.put("type", 1);
            full.add(p);
        }
        record("teamVisits", "visitor_team_apply_id", "4").put("img_url", full.toJSONString());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TeamVisitUpFileActivity up = uploads();
        click(pageView(up, 0).findViewById(R.id.tv_up_image));
        assertEquals("最大只能上传16张！", toastText());

        tab(up, "文件");
        View files = pageView(up, 1);
        click(files.findViewById(R.id.tv_up_image));
        // Files can only be added from the PC side. The app's file page lists and downloads them.
        assertEquals("APP 不支持文件上传，请前往PC端操作 !", toastText());
        RecyclerView list = files.findViewById(R.id.swipe_target);
        assertEquals("座谈纪要.txt|2024-05-15 12:00:00", texts(row(list, 0)));
        java.io.File saved = new java.io.File(com.solnevex.library.utils.SDCardUtils.SOLNEVEX_PATH, "座谈纪要.txt");
        // Deleting first makes the later exists check prove a fresh download.
        saved.delete();
        click(row(list, 0));
        calm();
        waitUntil(saved::exists);
        // The downloaded file is read as UTF-8 and checked by its opening text.
        assertTrue(new String(java.nio.file.Files.readAllBytes(saved.toPath()), "UTF-8").startsWith("苏州工业园区考察团座谈纪要"));

        click(files.findViewById(R.id.ll_set_up));
        TeamVisitUpFileListActivity edit = go(TeamVisitUpFileListActivity.class);
        tap(edit, R.id.ll_set_up);
        // Same flow as the photo editor: a toast with nothing selected, then select all, delete
        // and confirm, which leaves file_json as an empty array.
        assertEquals("请选择文件", toastText());
        tap(edit, R.id.more);
        tap(edit, R.id.ll_set_up);
        click(dialog().findViewById(R.id.confirm));
        calm();
        assertEquals("删除成功！", toastText());
        assertEquals("[]", record("teamVisits", "visitor_team_apply_id", "4").getString("file_json"));
    }
}
