/*
 * Drives the decoration inspection screens: the user's records by status, a new record with its
 * required fields, a rectification of a pending inspection, and a licence reached by scanning a QR
 * code taken from the album. The tests use step helpers inherited from VisitSteps to open screens,
 * tap, type and read records from the test server's store, and many of them check that store after
 * the screens. A field value is entered by tapping a row, which opens a separate editor; edit()
 * types into that editor and returns to the caller. The scan step renders a real QR image and
 * hands it to the capture screen as an album result.
 */
package com.solnevex.funciton.view.decoration;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belvivo.solnevex.park.R;
import com.belvivo.solnevex.park.activity.MainActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solnevex.funciton.view.visitor.VisitSteps;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.zxing.activity.CaptureActivity;
import com.solnevex.login.view.LoginNewActivity;
import com.solnevex.library.widget.pickview.LoopView;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Decoration inspections: my records, a new record, a rectification, a scanned licence (J85-J88). */
public class DecorationJobsTest extends VisitSteps {

    private MyDecorationActivity home() {
        // Opens the inspection module by its home tile label.
        return open("装修巡检", MyDecorationActivity.class);
    }

    /** The editor the screen opened for a field: types the text and saves it back to the screen. */
    private void edit(Activity caller, String value) {
        // Must follow a tap on a field row, since go() picks up the editor activity that tap
        // started.
        AddDecorationEditActivity edit = go(AddDecorationEditActivity.class);
        type(edit, R.id.edit_name, value);
        tap(edit, R.id.more);
        // Going back to the caller returns the typed text to it, so the field shows the new value.
        backTo(caller, edit);
    }

    @Test
    public void j85_myInspectionRecordsByStatus() {
        MyDecorationActivity home = home();
        assertEquals("我的装修巡检记录", text(home, R.id.title));
        RecyclerView all = page(home, R.id.line_card_name, 0);
        // The first page holds ten rows; more() loads the next page, which adds one.
        assertEquals(10, rows(all));
        // texts() joins a row's texts with a vertical bar.
        assertEquals("装修许可证编号：SG202405200001|装修单元：A座501、A座502|巡检时间：2024-05-19 14:30", texts(row(all, 0)));
        assertEquals("装修许可证编号：SG202405100003|装修单元：C座1201|巡检时间：2024-05-16 09:20", texts(row(all, 2)));
        more(all);
        assertEquals(11, rows(all));
        assertEquals("装修许可证编号：SG202405100003|装修单元：C座1201|巡检时间：2024-05-11 09:00", texts(row(all, 10)));

        tab(home, "待处理");
        // The pending tab is page index 2 of the line_card_name pager.
        RecyclerView pending = page(home, R.id.line_card_name, 2);
        assertEquals(1, rows(pending));
        click(row(pending, 0));
        DecorationDetailActivity detail = go(DecorationDetailActivity.class);
        assertEquals("巡检详情", text(detail, R.id.title));
        assertEquals("张伟(工程部)", text(detail, R.id.user_name));
        assertEquals("消防喷淋头被吊顶遮挡", text(detail, R.id.description));
        assertEquals("强电桥架未封闭", text(detail, R.id.concealed));
        // add_lin, which leads to the rectification editor, is shown only while the inspection is
        // still pending.
        assertTrue(shown(detail, R.id.add_lin));
    }

    @Test
    public void j86_addInspectionRecordWithItsChecks() {
        MyDecorationActivity home = home();
        tap(home, R.id.more);
        AddDecorationActivity add = go(AddDecorationActivity.class);
        assertEquals("新增巡检记录", text(add, R.id.title));
        tap(add, R.id.more);
        // Saving checks the fields in order: licence number, then status, then description, then
        // handling result.
        assertEquals("许可证编号不能为空", toastText());
        type(add, R.id.licence_id, "SG202405100003");
        tap(add, R.id.more);
        assertEquals("请选择巡检状态", toastText());

        tap(add, R.id.rl_activity_title);
        View sheet = dialog();
        LoopView wheel = find(sheet, LoopView.class);
        // Index 2 of the status wheel is the status "异常已处理" (abnormal, handled) checked below.
        wheel.setCurrentItem(2);
        // The sheet is measured and laid out at a phone-sized width before confirming, which gives
        // the wheel a size; calm then lets its pending work run.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        sheet.layout(0, 0, 1080, sheet.getMeasuredHeight());
        calm();
        click(sheet.findViewById(R.id.complete));
        assertEquals("异常已处理", text(add, R.id.shop_info_name_hint));
        // Choosing a handled status shows the handling result row, which then becomes required.
        assertTrue(shown(add, R.id.rl_result));
        tap(add, R.id.more);
        assertEquals("请输入现场情况或隐蔽工程", toastText());

        tap(add, R.id.rl_shop_info_phone);
        edit(add, "走廊堆放施工材料");
        assertEquals("走廊堆放施工材料", text(add, R.id.shop_info_phone_hint));
        tap(add, R.id.more);
        assertEquals("请输入处理结果", toastText());
        tap(add, R.id.rl_result);
        edit(add, "已责令当场清理");
        tap(add, R.id.more);
        assertEquals("添加成功", toastText());
        // The add screen finishes only once the server accepts the record.
        assertTrue(add.isFinishing());

        // The store held twelve inspections before this one, so the new record gets id 13.
        JSONObject added = record("decorationInspections", "inspection_id", "13");
        assertEquals("SG202405100003", added.getString("licence_code"));
        // The server resolved the typed licence code to its licence id.
        assertEquals("3", added.getString("licence_id"));
        assertEquals("异常已处理", added.getString("status"));
        assertEquals("走廊堆放施工材料", added.getString("description"));
        assertEquals("已责令当场清理", added.getString("rectification"));
        assertEquals("张伟", added.getString("user_name"));
    }

    @Test
    public void j86_unknownLicenceIsRefusedByTheServer() {
        MyDecorationActivity home = home();
        tap(home, R.id.more);
        AddDecorationActivity add = go(AddDecorationActivity.class);
        type(add, R.id.licence_id, "SG000");
        tap(add, R.id.rl_activity_title);
        // Confirming without moving the wheel keeps the wheel's default status.
        click(dialog().findViewById(R.id.complete));
        tap(add, R.id.rl_shop_info_address);
        edit(add, "吊顶内线管未固定");
        tap(add, R.id.more);
        assertEquals("许可证SG000不存在", toastText());
        // When the server refuses the licence, the screen stays open with its toast and the store
        // still holds twelve records.
        assertFalse(add.isFinishing());
        assertEquals(12, records("decorationInspections").size());
    }

    @Test
    public void j87_rectifyAnInspectionToHandle() {
        MyDecorationActivity home = home();
        tab(home, "待处理");
        // The only pending row is inspection 2, which is checked in the store below.
        click(row(page(home, R.id.line_card_name, 2), 0));
        DecorationDetailActivity detail = go(DecorationDetailActivity.class);
        tap(detail, R.id.add_lin);
        AddDecorationEditActivity edit = go(AddDecorationEditActivity.class);
        assertEquals("处理结果", text(edit, R.id.title));
        tap(edit, R.id.more);
        // Empty content is refused before anything is sent.
        assertEquals("内容不能为空", toastText());
        type(edit, R.id.edit_name, "已调整喷淋头位置");
        tap(edit, R.id.more);
        assertEquals("操作成功", toastText());
        backTo(detail, edit);

        assertEquals("已调整喷淋头位置", text(detail, R.id.rectification));
        // Once a result is saved, add_lin is hidden, so a handled inspection offers no second
        // rectification.
        assertFalse(shown(detail, R.id.add_lin));
        JSONObject i = record("decorationInspections", "inspection_id", "2");
        // Saving the result also moves the status to handled.
        assertEquals("异常已处理", i.getString("status"));
        assertEquals("已调整喷淋头位置", i.getString("rectification"));
    }

    @Test
    public void j87_rectificationNeedsTheUserLoggedIn() {
        MyDecorationActivity home = home();
        tab(home, "待处理");
        click(row(page(home, R.id.line_card_name, 2), 0));
        DecorationDetailActivity detail = go(DecorationDetailActivity.class);
        tap(detail, R.id.add_lin);
        AddDecorationEditActivity edit = go(AddDecorationEditActivity.class);
        type(edit, R.id.edit_name, "已调整喷淋头位置");
        // Removing the saved user before saving sends the app to the login screen.
        SharedPreferencesHelper.remove(app, "user");
        tap(edit, R.id.more);
        next(LoginNewActivity.class);
        assertFalse(edit.isFinishing());
        // The editor stays open, and the stored status is still pending.
        assertEquals("异常待处理", record("decorationInspections", "inspection_id", "2").getString("status"));
    }

    /** The home scan icon, then a picture of the code picked from the album. */
    private void scan(MainActivity main, String code) throws Exception {
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // Camera permission is needed by the capture screen, and storage permission by the album
        // pick.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.home_imageview_lin).performClick();
        CaptureActivity scan = next(CaptureActivity.class);
        SurfaceView preview = scan.findViewById(R.id.capture_preview);
        // Robolectric never creates a preview surface, so each surface callback is called by hand;
        // the callback list is copied first so it can change while being iterated.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(preview.getHolder());
        }
        scan.findViewById(R.id.more).performClick();
        // The album picker was started for a result, and that intent is needed to deliver the
        // answer.
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        // The code is rendered as a 300 by 300 QR matrix, with black for set modules and white for
        // the rest, and saved as a PNG in the cache.
        BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, qr.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File file = new File(app.getCacheDir(), "code.png");
        ImageIO.write(image, "png", file);
        // The result is shaped like a Matisse selection holding one file Uri.
        Intent result = new Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION,
                new ArrayList<>(Collections.singletonList(Uri.fromFile(file))));
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, result);
        // calm lets the capture screen decode the picture and open the licence screen.
        calm();
    }

    @Test
    public void j88_scannedLicenceShowsItsHistoryAndArchive() throws Exception {
        MainActivity main = loginToMain();
        scan(main, "ZLINSP202405200001");
        ScanDecorationActivity licence = go(ScanDecorationActivity.class);
        assertEquals("装修巡检记录", text(licence, R.id.title));
        // A valid licence opens without a warning dialog.
        assertFalse(dialogOpen());
        RecyclerView history = page(licence, R.id.line_card_name, 0);
        // The history page lists the licence's three inspections, newest first.
        assertEquals(3, rows(history));
        assertEquals("巡检人：张伟(工程部)|巡检时间：2024-05-19 14:30", texts(row(history, 0)));
        assertEquals("巡检人：王强(总经办)|巡检时间：2024-05-17 16:00", texts(row(history, 2)));

        tab(licence, "装修档案");
        // The archive fragment is found by the tag FragmentPagerAdapter gives its pages,
        // "android:switcher:" followed by the pager id and the position.
        View archive = licence.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.line_card_name + ":1").getView();
        assertEquals("SG202405200001", text(archive, R.id.archives_id));
        assertEquals("2024-05-01 到 2035-12-31", text(archive, R.id.licence_date));
        assertEquals("星河智能科技有限公司(企业)", text(archive, R.id.customer_name));
        assertEquals("320m²", text(archive, R.id.yield));
        assertEquals("1、吊顶及隔墙\n2、地面铺装\n3、强弱电改造\n4、中央空调末端移位\n5、喷淋头移位\n", text(archive, R.id.content));
        assertEquals(2, rows(archive.findViewById(R.id.unit_rv)));

        tap(licence, R.id.more);
        AddDecorationActivity add = go(AddDecorationActivity.class);
        assertEquals("SG202405200001", text(add, R.id.licence_id));
        // When reached from a scanned licence, the new record's licence number is filled in and
        // locked, and the scan icon is hidden.
        assertFalse(add.findViewById(R.id.licence_id).isEnabled());
        assertFalse(shown(add, R.id.scan_logo_lin));
    }

    @Test
    public void j88_expiredLicenceIsToldOnScanning() throws Exception {
        // The store's QR record is edited so that the scanned code points at a different licence,
        // one the server treats as expired.
        record("qrCodes", "QRcode", "ZLINSP202405200001").put("jsonParam", "{\"id\":\"2\",\"code\":\"SG202312010002\"}");
        MainActivity main = loginToMain();
        scan(main, "ZLINSP202405200001");
        ScanDecorationActivity licence = go(ScanDecorationActivity.class);
        assertEquals("此装修许可证已过期", text(dialog(), R.id.tip_title));
        click(dialog().findViewById(R.id.select_ok));
        assertFalse(dialogOpen());
        assertFalse(licence.isFinishing());
        // After the dialog is closed, the screen stays open and lists that licence's single
        // inspection.
        assertEquals(1, rows(page(licence, R.id.line_card_name, 0)));
    }
}
