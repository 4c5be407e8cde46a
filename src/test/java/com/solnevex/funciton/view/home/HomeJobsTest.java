/*
 * Tests the home tab against the fake server: the dashboard counts, the module grid and its
 * shortcut editor, the park switch, the four top-statistic screens, the QR scanner and the in-app
 * update. The public static helpers show, texts, find and tapRow lay a screen out at phone size
 * and read or tap visible text, and other tests can reuse them. Scanning is driven without a real
 * camera. showToCamera takes the scanner's camera by reflection and feeds it one preview frame
 * drawn with a ZXing QR code. pickFromAlbum writes a PNG and returns it as the album picker's
 * result. Store records such as users.park_id, roomOwners and appVersions are changed before login
 * so that each test sees its own starting data.
 */
package com.solnevex.funciton.view.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belvivo.solnevex.park.ParkTestBase;
import com.belvivo.solnevex.park.R;
import com.belvivo.solnevex.park.activity.MainActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solnevex.library.config.ZLConfig;
import com.solnevex.library.utils.SDCardUtils;
import com.solnevex.library.utils.zxing.activity.CaptureActivity;
import com.solnevex.library.utils.zxing.camera.CameraManager;
import com.solnevex.login.view.LoginNewActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: dashboard and module grid, shortcuts, park switch, top statistics, scanning, app update (J18-J24, J2). */
public class HomeJobsTest extends ParkTestBase {

    /** Lays the screen out at phone size and lets the work it starts finish. */
    public static void show(Activity a) {
        // Two measure, layout and settle passes, so views added or filled by the work the first
        // pass starts are laid out and read in the second.
        View decor = a.getWindow().getDecorView();
        for (int i = 0; i < 2; i++) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            settle();
        }
    }

    /** The texts a user sees under the view (visible views only). */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A hidden or gone view hides its whole subtree, since children of an invisible parent are
        // never read.
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The shown view with exactly this text under root. */
    public static View find(View v, String text) {
        // Depth-first over visible views only; the first exact text match is returned, or null.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list row (the child of a RecyclerView) that shows this text. */
    public static void tapRow(View root, String text) {
        View v = find(root, text);
        assertNotNull("no row " + text, v);
        // Climbs from the matched text view to the direct child of the RecyclerView, its row, so
        // the row's own click handler fires; the text must sit inside a RecyclerView row.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
    }

    /** The labels of the home grid tiles. */
    static List<String> tiles(MainActivity main) {
        // The screen is laid out first so that the grid's rows are bound before their labels are
        // read.
        show(main);
        return texts(main.findViewById(R.id.swipe_target));
    }

    static void tapInDialog(int id) {
        // The most recent dialog must still be showing, so a tap meant for an already closed
        // dialog fails here.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        settle();
    }

    private Intent started() {
        // getNextStartedActivity removes the intent it returns, so each call to started() sees the
        // next activity opened after the one before.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing was opened", intent);
        return intent;
    }

    @Test
    public void j18_dashboardShowsParkCountsAndOpensModule() {
        MainActivity main = loginToMain();
        assertEquals("星河科技园", text(main, R.id.park_name));
        assertEquals("18", text(main, R.id.tv_property));
        assertEquals("2", text(main, R.id.tv_owner));
        assertEquals("2", text(main, R.id.tv_tenant));
        // switch_park is visible here; the seeded user has more than one park to choose from.
        assertEquals(View.VISIBLE, main.findViewById(R.id.switch_park).getVisibility());
        List<String> tiles = tiles(main);
        assertTrue(tiles.containsAll(Arrays.asList("工单管理", "物业巡更", "随手拍", "资产管理",
                "企业查询", "访客管理", "车辆放行", "停车缴费", "全部")));

        openModule(main, "工单管理");
        assertEquals("com.solnevex.funciton.view.worklist.WorkListActivity", started().getComponent().getClassName());
        // The parking shortcut opens parking payment in park 1; in park 2 the same tap only shows
        // the coming-soon toast.
        main.findViewById(R.id.pass_lin).performClick();
        assertEquals("com.solnevex.funciton.view.parking.MyParkingActivity", started().getComponent().getClassName());
    }

    @Test
    public void j18_offlineRefreshRequestsNothingAndModulesMissingFromParkComeSoon() {
        // Moving the seeded user to park 2 before login changes the dashboard, the grid and which
        // modules exist.
        server.store().find("users", "user_account", PHONE).put("park_id", "2");
        MainActivity main = loginToMain();
        assertEquals("东湖创新园", text(main, R.id.park_name));
        assertFalse(tiles(main).contains("车辆放行"));
        main.findViewById(R.id.pass_lin).performClick();
        assertEquals(app.getString(R.string.toast_coming_soon), toastText());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the phone as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The number of server calls so far is kept so that only calls made during the
        // pull-to-refresh are inspected.
        int calls = server.calls().size();
        ((SwipeToLoadLayout) main.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        settle();
        assertEquals(app.getString(R.string.dialog_net_no_null), toastText());
        for (String call : server.calls().subList(calls, server.calls().size())) {
            assertFalse(call, call.contains("GetParkModuleTree") || call.contains("count_rooms"));
        }
    }

    private ServiceEditActivity editShortcuts(MainActivity main) {
        openModule(main, "全部");
        ServiceEditActivity edit = next(ServiceEditActivity.class);
        show(edit);
        // more switches the editor into edit mode; the second show lays out the edit marks that
        // mode adds.
        edit.findViewById(R.id.more).performClick();
        show(edit);
        return edit;
    }

    /** Taps the edit mark (add / remove) of the service tile with this label in the list. */
    private static void tapEdit(View list, String label) {
        View v = find(list, label);
        assertNotNull("no service " + label, v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        // is_edit is the add or remove mark in that tile's row; which one it does depends on the
        // list the row is in.
        v.findViewById(R.id.is_edit).performClick();
    }

    @Test
    public void j19_editedShortcutsAreSavedToTheHomeGrid() {
        MainActivity main = loginToMain();
        ServiceEditActivity edit = editShortcuts(main);
        assertEquals("完成", text(edit, R.id.more));
        // In edit mode a tap on the tile itself still opens the module rather than editing.
        tapRow(edit.findViewById(R.id.common_rv), "工单管理");
        assertEquals("com.solnevex.funciton.view.worklist.WorkListActivity", started().getComponent().getClassName());
        // 随手拍 and then 物业巡更 are removed from the common list, and 随手拍 is added back from the
        // all-services list, so it returns at the end of the common list; show between taps
        // rebinds the rows.
        tapEdit(edit.findViewById(R.id.common_rv), "随手拍");
        show(edit);
        tapEdit(edit.findViewById(R.id.common_rv), "物业巡更");
        show(edit);
        tapEdit(edit.findViewById(R.id.all_service_rv), "随手拍");
        show(edit);
        List<String> common = texts(edit.findViewById(R.id.common_rv));
        assertEquals("随手拍", common.get(common.size() - 1));
        assertFalse(common.contains("物业巡更"));

        edit.findViewById(R.id.back).performClick();
        // Leaving with unsaved edits asks first; confirm saves the list, and cancel, in the next
        // test, drops it.
        assertEquals("是否保存已编辑的内容", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tip_title));
        tapInDialog(R.id.confirm);
        assertTrue(edit.isFinishing());
        List<String> tiles = tiles(main);
        // The saved shortcut order reaches the home grid, whose last tile is always 全部.
        assertEquals(Arrays.asList("随手拍", "全部"), tiles.subList(tiles.size() - 2, tiles.size()));
        assertFalse(tiles.contains("物业巡更"));

        openModule(main, "随手拍");
        assertEquals("com.solnevex.funciton.view.repairphoto.ReadilyPhotoActivity", started().getComponent().getClassName());
    }

    @Test
    public void j19_lastShortcutStaysAndBackWithoutSavingKeepsTheGrid() {
        MainActivity main = loginToMain();
        List<String> before = tiles(main);
        ServiceEditActivity edit = editShortcuts(main);
        RecyclerView common = edit.findViewById(R.id.common_rv);
        // Loops once per shortcut present at the start, each time removing the first row.
        // Measuring with unspecified height binds every row first. With three shortcuts, the first
        // two taps remove and the third is refused with the toast, leaving one.
        for (int left = common.getAdapter().getItemCount(); left > 0; left--) {
            common.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            common.layout(0, 0, 1080, common.getMeasuredHeight());
            common.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.is_edit).performClick();
        }
        assertEquals("至少保留一个常用应用！", toastText());
        assertEquals(1, common.getAdapter().getItemCount());

        // The system back key raises the same save prompt as the back view.
        edit.onBackPressed();
        assertEquals("是否保存已编辑的内容", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tip_title));
        tapInDialog(R.id.cancel);
        assertTrue(edit.isFinishing());
        assertEquals(before, tiles(main));
    }

    @Test
    public void j20_switchParkReloadsProfileAndRestartsMain() {
        MainActivity main = loginToMain();
        main.findViewById(R.id.switch_park).performClick();
        ParkSelectionActivity select = next(ParkSelectionActivity.class);
        show(select);
        assertEquals("切换园区", text(select, R.id.title));
        assertTrue(texts(select.findViewById(R.id.swipe_target)).containsAll(Arrays.asList("星河科技园", "东湖创新园")));

        tapRow(select.findViewById(R.id.swipe_target), "东湖创新园");
        // The pick is written to the user's park_id on the server before the screens restart.
        assertEquals("2", server.store().find("users", "user_account", PHONE).getString("park_id"));
        assertTrue(select.isFinishing());
        // Both the selection screen and the old main finish, and a new main loads the second
        // park's data.
        assertTrue(main.isFinishing());
        MainActivity again = next(MainActivity.class);
        settle();
        assertEquals("东湖创新园", text(again, R.id.park_name));
        assertEquals("6", text(again, R.id.tv_property));
        assertFalse(tiles(again).contains("物业巡更"));
    }

    @Test
    public void j21_propertyShowsRoomTotalsPerProject() {
        MainActivity main = loginToMain();
        main.findViewById(R.id.ll_property).performClick();
        HomeTopPropertyActivity property = next(HomeTopPropertyActivity.class);
        show(property);
        assertEquals("房产", text(property, R.id.title));
        assertEquals("18", text(property, R.id.home_top_num));
        // The area line shows the park's total building area, 1962 ㎡ across the 18 rooms.
        assertEquals("园区建筑面积 1962 ㎡", text(property, R.id.home_top_content));
        List<String> rows = texts(property.findViewById(R.id.swipe_target));
        assertTrue(rows.toString(), rows.contains("星河科技园一期"));
        assertTrue(rows.toString(), rows.contains("18套 | 1962㎡"));
    }

    /** One owner of each kind moving in this month and a tenant moving out, as records of the park. */
    private void movesThisMonth() {
        // Today's date in the store's date format, so the records below fall within the current
        // month whenever the test runs.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JSONObject in = new JSONObject();
        in.put("park_id", "1");
        in.put("ralated_type", 1);
        in.put("owner_type", 1);
        in.put("owner_name", "云帆科技有限公司");
        in.put("room_id", "15");
        in.put("full_room_name", "星河科技园一期B座-103");
        // The join time is just after midnight today, which places it inside this month for any
        // time the test runs.
        in.put("join_date", today + " 00:00:01");
        in.put("transfer_time", "");
        server.store().add("roomOwners", "owner_id", in);
        // The record with owner_id 4 gets a transfer time today, which counts as a move-out this
        // month.
        server.store().find("roomOwners", "owner_id", "4").put("transfer_time", today + " 00:00:02");
    }

    @Test
    public void j22_ownerAndTenantMovesOfThisMonth() {
        movesThisMonth();
        MainActivity main = loginToMain();
        assertEquals("3", text(main, R.id.tv_owner));
        assertEquals("1", text(main, R.id.tv_tenant));

        main.findViewById(R.id.ll_owner).performClick();
        HomeTopOwnerActivity owner = next(HomeTopOwnerActivity.class);
        show(owner);
        assertEquals("3", text(owner, R.id.home_top_num));
        assertEquals("企业: 2 | 个人: 1", text(owner, R.id.home_top_sub_num));
        assertEquals("本月变动▲ 1 | 企业▲ 1 | 个人 0", text(owner, R.id.home_top_content));
        List<String> seen = texts(owner.findViewById(R.id.view_pager));
        assertTrue(seen.toString(), seen.containsAll(Arrays.asList("云帆科技有限公司", "企业入驻")));
        assertTrue(texts(owner.findViewById(R.id.tabs)).containsAll(Arrays.asList("业主入驻 (1)", "业主搬离 (0)")));

        main.findViewById(R.id.ll_tenant).performClick();
        HomeTopTenantActivity tenant = next(HomeTopTenantActivity.class);
        show(tenant);
        assertEquals("1", text(tenant, R.id.home_top_num));
        assertTrue(texts(tenant.findViewById(R.id.tabs)).containsAll(Arrays.asList("租户入驻 (0)", "租户搬离 (1)")));
        // Only the selected tab's page is on screen, so the move-out tab is tapped and laid out
        // before its rows are read.
        find(tenant.findViewById(R.id.tabs), "租户搬离 (1)").performClick();
        show(tenant);
        seen = texts(tenant.findViewById(R.id.view_pager));
        assertTrue(seen.toString(), seen.containsAll(Arrays.asList("远航贸易有限公司", "企业搬离")));
    }

    @Test
    public void j23_parkingShowsSpacesAndFreeSpaces() {
        MainActivity main = loginToMain();
        main.findViewById(R.id.ll_parking).performClick();
        HomeTopParkingActivity parking = next(HomeTopParkingActivity.class);
        settle();
        assertEquals("车位", text(parking, R.id.title));
        assertEquals("200", text(parking, R.id.home_top_num));
        assertEquals("剩余车位 197", text(parking, R.id.home_top_content));
    }

    // ---- J24 scanning -------------------------------------------------------------------------

    /** The scanner from the home scan icon, its camera preview surface up (camera from Robolectric). */
    private CaptureActivity scanner(MainActivity main) {
        // The phone is on silent, so the scanner plays no beep.
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // Both permissions are granted before the scan icon is tapped, so the scanner opens
        // without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.home_imageview_lin).performClick();
        CaptureActivity scan = next(CaptureActivity.class);
        SurfaceView preview = scan.findViewById(R.id.capture_preview);
        // The fake surface holder's callbacks are told by hand that the surface exists. Iterating
        // a copy keeps the loop valid even if a callback changes the holder's list.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(preview.getHolder());
        }
        return scan;
    }

    private static BitMatrix qr(String text, int size) throws Exception {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // The UTF-8 hint lets the encoder take non-ASCII text; the matrix is size by size pixels.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
    }

    /** Shows the code to the camera: one landscape preview frame with it inside the viewfinder. */
    private void showToCamera(String text) throws Exception {
        // CameraManager keeps its Camera in a private field named camera, read here by reflection
        // so that a frame can be pushed through the shadow camera.
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(CameraManager.get());
        Camera.Size size = camera.getParameters().getPreviewSize();
        Rect frame = CameraManager.get().getFramingRectInPreview();
        // The code's side is the shorter side of the framing rectangle, so the whole code fits
        // inside the viewfinder.
        BitMatrix code = qr(text, Math.min(frame.width(), frame.height()));
        int width = size.width;
        int height = size.height;
        // The buffer holds width*height luminance bytes followed by half as many again. Only the
        // luminance bytes are written here, and the rest stay zero.
        byte[] data = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Portrait point (height - 1 - y, x), as the decoder turns the frame.
                int px = height - 1 - y - frame.left;
                // For example, with frame.left and frame.top both 0 and a 480-row frame, the pixel
                // at x=10, y=0 reads the code's point (479, 10).
                int py = x - frame.top;
                // Points outside the code, or light modules inside it, become white (255); dark
                // modules become black (0).
                boolean dark = px >= 0 && py >= 0 && px < code.getWidth() && py < code.getHeight() && code.get(px, py);
                data[x + y * width] = (byte) (dark ? 0 : 255);
            }
        }
        // The latest toast is kept by identity, so any new toast, even with the same text, ends
        // the wait.
        Toast before = ShadowToast.getLatestToast();
        // Clearing earlier starts means a peeked activity can only be one this frame caused.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(camera).invokePreviewCallback(data);
        // Waits until the decode has either opened a screen or shown a toast, the two outcomes
        // these tests check.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != before);
        settle();
    }

    /** Picks a picture from the album: a PNG made here, with a code in it when text is given. */
    private void pickFromAlbum(CaptureActivity scan, String text) throws Exception {
        scan.findViewById(R.id.more).performClick();
        // The album request the scanner started is the intent its result is matched against.
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        BitMatrix code = text != null ? qr(text, 300) : null;
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Without text the image is a 30-pixel checkerboard, which holds no code.
                boolean dark = code != null ? code.get(x, y) : (x / 30 + y / 30) % 2 == 0;
                image.setRGB(x, y, dark ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = new File(app.getCacheDir(), "album.png");
        ImageIO.write(image, "png", file);
        Intent result = new Intent();
        // The picture returns the way the album picker returns it: a list of one file Uri under
        // EXTRA_RESULT_SELECTION.
        result.putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION,
                new ArrayList<>(Collections.singletonList(Uri.fromFile(file))));
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, result);
        settle();
    }

    @Test
    public void j24_scannedCodesOpenTheirRecords() throws Exception {
        MainActivity main = loginToMain();
        CaptureActivity scan = scanner(main);
        assertEquals("扫一扫", text(scan, R.id.title));
        showToCamera("ZLPASS202405200001");
        Intent pass = started();
        assertEquals("com.solnevex.funciton.view.article.ArticleNoticeDetailActivity", pass.getComponent().getClassName());
        // The pass code reaches the notice detail as a JSON parameter carrying record id 1.
        assertEquals("{\"id\":\"1\"}", pass.getStringExtra("qr_json_param"));
        assertTrue(scan.isFinishing());

        // The scanner finished after the first scan, so a fresh one is opened for the album case.
        scan = scanner(main);
        pickFromAlbum(scan, "{\"businessTypeCode\":\"qr_assets_record_id\",\"jsonParam\":\"1\"}");
        Intent asset = started();
        assertEquals("com.solnevex.funciton.view.assets.AssetsDetailActivity", asset.getComponent().getClassName());
        assertEquals("1", JSONObject.parseObject(asset.getStringExtra("data")).getString("id"));
    }

    @Test
    public void j24_badPictureUnknownCodeAndModuleNotInParkOpenNothing() throws Exception {
        server.store().find("users", "user_account", PHONE).put("park_id", "2");
        MainActivity main = loginToMain();
        CaptureActivity scan = scanner(main);
        // A picture with no code shows a toast and leaves the scanner open for another try.
        pickFromAlbum(scan, null);
        assertEquals("请选择正确二维码图片", toastText());
        assertFalse(scan.isFinishing());

        // A pass code with no matching record is rejected, and the scanner then closes.
        showToCamera("ZLPASS202401010001");
        assertEquals("无效的二维码", toastText());
        assertTrue(scan.isFinishing());

        scan = scanner(main);
        showToCamera("ZLPASS202405200001");
        // A code for a module the user's park lacks shows the coming-soon toast and opens nothing.
        assertEquals(app.getString(R.string.toast_coming_soon), toastText());
        assertTrue(scan.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // ---- J2 app update -------------------------------------------------------------------------

    private static File apk() {
        // The file the downloaded package is written to, in the app's storage folder under the
        // project's configured name.
        return new File(SDCardUtils.SOLNEVEX_PATH, ZLConfig.getProjectConfig().getApkName());
    }

    /** The new version released on the server; no package downloaded yet on the phone. */
    private void release() {
        // Removing any earlier file makes the update download the package again.
        apk().delete();
        // Sets version_status to 1 on version_id 2, the release the update dialog then offers as
        // 1.0.1.
        server.store().find("appVersions", "version_id", "2").put("version_status", 1);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Package installs are allowed, so the app can go straight to the installer.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
    }

    /** The installer the app opens once the downloaded package matches the release. */
    private void installerOpens() {
        // Polls until the download has ended in a started activity, the installer.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package must have been fetched from the server and written to the apk() file before
        // the installer was opened with its data Uri.
        assertTrue(server.calls().contains("GET /download/park_manage-1.0.1.apk"));
        assertTrue(apk().exists());
        assertNotNull(install.getData());
    }

    @Test
    public void j2_updateOfferedAtLoginDownloadsAndInstalls() throws Exception {
        release();
        agreed();
        launch();
        next(LoginNewActivity.class);
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本1.0.1)", text(dialog.getWindow().getDecorView(), R.id.tip_title));
        // Activities started at launch are cleared so that started() in installerOpens returns the
        // installer.
        shadowOf(app).clearNextStartedActivities();
        tapInDialog(R.id.iv_update);
        installerOpens();
    }

    /** The app opened again from the launcher by the logged-in user. */
    private MainActivity reopen(MainActivity main) {
        // The old main is finished and taken through pause, stop and destroy, as a user leaving
        // the app would, before the launcher starts it again.
        android.app.Instrumentation screen = InstrumentationRegistry.getInstrumentation();
        main.finish();
        screen.callActivityOnPause(main);
        screen.callActivityOnStop(main);
        screen.callActivityOnDestroy(main);
        launch();
        MainActivity again = next(MainActivity.class);
        settle();
        return again;
    }

    @Test
    public void j2_declinedUpdateStaysHiddenAndTheHomeBannerInstallsIt() {
        MainActivity main = loginToMain();
        release();
        main = reopen(main);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本1.0.1)", text(offer.getWindow().getDecorView(), R.id.tip_title));
        // close dismisses the offer; the home banner stays visible so the update can still be
        // installed from there.
        tapInDialog(R.id.close);
        assertFalse(offer.isShowing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_update_apk_info).getVisibility());

        main = reopen(main);
        // No new dialog appears on the second reopen, so the latest dialog is still the one
        // dismissed before.
        assertSame(offer, ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_update_apk_info).getVisibility());
        shadowOf(app).clearNextStartedActivities();
        // Tapping the banner starts the same download and install path that the dialog's update
        // view starts.
        main.findViewById(R.id.update_apk_info).performClick();
        settle();
        installerOpens();
    }
}
