/*
 * Tests asset management, inspections, the knowledge base and suppliers, each starting from login
 * and going through the real screens. Native graphics mode is on, so bitmaps hold real pixels and
 * a picked QR image can be decoded. The private steps wrap Robolectric. go() drops permission
 * request intents, takes the activity started last and lets it load. back() copies a child's
 * result through a Parcel to the activity that started it. scan() answers the scan screen's album
 * request with a generated QR picture for an asset id. Tests assert on screen texts, toasts and
 * the records of the backend replacement, read with stored() or server.store().
 */
package com.solnevex.funciton.view.assets;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvivo.solnevex.park.ParkTestBase;
import com.belvivo.solnevex.park.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solnevex.funciton.fragment.AssetsDocFragment;
import com.solnevex.funciton.view.worklist.VisitWorkPickUpPeopleActivity;
import com.solnevex.library.utils.zxing.activity.CaptureActivity;
import com.solnevex.library.widget.pickview.LoopView;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Assets, inspections, knowledge base and suppliers (J39-J51), from the app's start. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetsJobsTest extends ParkTestBase {

    @Before
    public void grant() {
        // Permissions are granted up front so the camera and gallery paths run. Screens may still
        // start permission request intents, which skipPrompts() removes.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The phone is on silent: the scan screen plays no beep.
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    // ---- steps -----------------------------------------------------------------------------------

    /** The screen the app opened last (permission prompts of other screens are passed over), loaded. */
    private <T extends Activity> T go(Class<T> type) {
        // Prompts must be removed first, or next() would find a permission request instead of the
        // wanted screen.
        skipPrompts();
        T screen = next(type);
        settle();
        return screen;
    }

    private void skipPrompts() {
        Intent i;
        // Peeking does not consume an intent, so the loop stops at the first other start and
        // leaves it for next().
        while ((i = shadowOf(app).peekNextStartedActivity()) != null
                && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) {
            shadowOf(app).getNextStartedActivity();
        }
    }

    private static void tap(View v) {
        v.performClick();
        // Every tap settles, so posted work and backend answers are done before the test reads the
        // screen.
        settle();
    }

    private static int count(Activity a) {
        return count(a.getWindow().getDecorView());
    }

    private static int count(View root) {
        // Every list screen used here keeps its list in a RecyclerView with id swipe_target, and
        // its adapter's size is the row count.
        return ((RecyclerView) root.findViewById(R.id.swipe_target)).getAdapter().getItemCount();
    }

    /** The list of a tab page. */
    private static View page(Fragment tab) {
        // The tab's fragment must already have created its view; tabs not yet shown are opened by
        // a tap on their label first.
        return tab.getView().findViewById(R.id.swipe_target);
    }

    /** On an inspection screen: chooses the option of every item, then submits the result. */
    private static void inspectAll(InspectionAssetsDetailActivity screen, int option) {
        // The items sit in the first fragment. For each item, row `option` of its option list is
        // tapped, e.g. option 0 picks the first answer for every item.
        View items = page(screen.mFragments.get(0));
        for (int i = 0; i < ((RecyclerView) items).getAdapter().getItemCount(); i++) {
            tap(row(row(items, i).findViewById(R.id.rv_select), option));
        }
        // Submitting comes last, after every item has an answer; the toast checked by the caller
        // follows.
        tap(screen.findViewById(R.id.ll_submit));
    }

    private InspectionMgentActivity openInspection(String phone) {
        return tile(openAssets(phone), 1, InspectionMgentActivity.class);
    }

    /** The first view under root showing the text, or null. */
    private static View byText(View root, String text) {
        // The text must match exactly. The first match in depth-first child order wins, and a
        // TextView's own children are never searched.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Dialog dialog() {
        // Robolectric's latest dialog, so it must be called right after the tap that opened the
        // wanted dialog.
        return ShadowDialog.getLatestDialog();
    }

    /** Turns the wheel of the open option/date dialog to the index and confirms. */
    private static void pick(int index) {
        View root = dialog().getWindow().getDecorView();
        // A negative index keeps the wheel where it is, e.g. pick(-1) confirms the date
        // preselected by the dialog.
        if (index >= 0) {
            firstWheel(root).setCurrentItem(index);
        }
        // Confirms with the dialog's "确定" button, which every option and date dialog here must
        // have.
        tap(byText(root, "确定"));
    }

    private static LoopView firstWheel(View v) {
        if (v instanceof LoopView) {
            return (LoopView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                LoopView found = firstWheel(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when the tree has no wheel, which pick() only reaches with a negative index.
        return null;
    }

    /** Types into a search box and lets its 300 ms pause and the search run. */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        // Idling 400 ms covers the search box's pause with room to spare; settle() then lets the
        // search answer arrive.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        settle();
    }

    /** Hands the result the child set back to the activity that started it, copied across as Android does. */
    private static void back(Activity child, Activity parent) {
        Intent data = shadowOf(child).getResultIntent();
        if (data != null) {
            // A round trip through a Parcel gives the parent its own copy of the Intent, built
            // from its marshalled form the way a result arrives on a device.
            Parcel parcel = Parcel.obtain();
            data.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            data = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
        }
        // Robolectric matches the child's starting intent to the pending request to find the
        // request code, and passes on the child's result code.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), data);
        settle();
    }

    /** On the app's scan screen: picks from the album a QR image of the asset's code and lets it decode. */
    private CaptureActivity scan(String assetId) throws Exception {
        CaptureActivity scan = go(CaptureActivity.class);
        // The scan screen's "more" button opens the album picker, whose start is answered below
        // instead of running.
        scan.findViewById(R.id.more).performClick();
        skipPrompts();
        // The album request must be recorded here, because receiveResult() below matches against
        // it.
        Intent album = shadowOf(app).getNextStartedActivity();
        JSONObject code = new JSONObject();
        code.put("businessTypeCode", "qr_assets_record_id");
        code.put("jsonParam", assetId);
        // The asset id is wrapped in the JSON form the scan screen reads, then drawn as a 360×360
        // QR matrix.
        BitMatrix m = new QRCodeWriter().encode(code.toJSONString(), BarcodeFormat.QR_CODE, 360, 360);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                // Set modules are black, others white, so the decoder sees a plain two-tone code.
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        // The picture as the phone's gallery holds it.
        Uri photo = Uri.parse("content://media/external/images/media/" + (9000 + assetId.hashCode() % 1000));
        // The URI number is 9000 + hashCode % 1000, e.g. "1".hashCode() is 49, giving 9049, and
        // "3" gives 9051. The supplier makes a new stream from the PNG bytes on each open.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png.toByteArray()));
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(photo);
        // Answers the album request as if one picture were chosen, under the result key the picker
        // uses; the scan screen then decodes it.
        shadowOf(scan).receiveResult(album, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, picked));
        settle();
        return scan;
    }

    private AssetsMgentActivity openAssets(String phone) {
        // loginAs() logs the phone's user in; the module tile on the main screen then opens the
        // asset home.
        openModule(loginAs(phone), "资产管理");
        return go(AssetsMgentActivity.class);
    }

    /** A tile of the asset home (0 list, 1 inspection, 2 repair orders, 3 suppliers): the roles are read, then it opens. */
    private <T extends Activity> T tile(AssetsMgentActivity home, int index, Class<T> type) {
        // Tapping the tile reads the user's roles first, and go() then waits for the screen that
        // opens.
        tap(row(home.findViewById(R.id.rv_fun_list), index));
        return go(type);
    }

    // ---- J39-J41 assets --------------------------------------------------------------------------

    @Test
    public void j39_assetStatistics() {
        AssetsMgentActivity home = openAssets(PHONE);
        assertEquals("7", text(home, R.id.tv_total));
        View inUse = row(home.findViewById(R.id.rv_state_list), 0);
        assertEquals("在用", text(inUse, R.id.tv_title));
        assertEquals("3个", text(inUse, R.id.tv_sub_title));
        // Three of seven assets are in use: 3 / 7 = 0.42857, shown rounded to two places as
        // 42.86%.
        assertEquals("42.86%", text(inUse, R.id.tv_percent));

        // Row 2 of the state list opens the assets under repair, two of them.
        tap(row(home.findViewById(R.id.rv_state_list), 2));
        AssetsActivity underRepair = go(AssetsActivity.class);
        assertEquals(2, count(underRepair));
        assertEquals("B座1号电梯", text(row(underRepair.findViewById(R.id.swipe_target), 0), R.id.tv_name));
    }

    @Test
    public void j40_browseFilterAndViewAsset() {
        AssetsActivity list = tile(openAssets(PHONE), 0, AssetsActivity.class);
        assertEquals(7, count(list));
        type(list, R.id.ed_search, "空调");
        // The search for air conditioners narrows 7 assets to 2. Clearing the box below brings the
        // full list back before the filter test.
        assertEquals(2, count(list));
        type(list, R.id.ed_search, "");

        list.findViewById(R.id.iv_more).performClick();
        Dialog filter = dialog();
        // Filter row 2 is chosen first. The asset type is then picked on its own screen, whose
        // result goes back to the list that owns the dialog.
        tap(row(filter.findViewById(R.id.swipe_target), 2));
        tap(filter.findViewById(R.id.ll_assets_type));
        AssetsTypeScanActivity types = go(AssetsTypeScanActivity.class);
        tap(row(types.findViewById(R.id.swipe_target), 3));
        back(types, list);
        // text() on the type view with its own id: findViewById on a view returns that view itself
        // when the ids match.
        assertEquals("办公设备", text(filter.findViewById(R.id.tv_assets_type), R.id.tv_assets_type));
        tap(filter.findViewById(R.id.tv_confirm));
        // The status and the office equipment type together leave a single asset.
        assertEquals(1, count(list));

        tap(row(list.findViewById(R.id.swipe_target), 0));
        AssetsDetailActivity detail = go(AssetsDetailActivity.class);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_content).getVisibility());
        assertNotNull(byText(detail.getWindow().getDecorView(), "ZC-BG-0001"));
        assertNotNull(byText(detail.getWindow().getDecorView(), "闲置"));
    }

    @Test
    public void j41_scanAssetQrCode() throws Exception {
        AssetsMgentActivity home = openAssets(PHONE);
        tap(home.findViewById(R.id.ll_scan));
        // Asset "1" is scanned from the home screen's scan button, and its detail opens.
        scan("1");
        AssetsDetailActivity detail = go(AssetsDetailActivity.class);
        assertEquals("资产详情", text(detail, R.id.title));
        assertNotNull(byText(detail.getWindow().getDecorView(), "ZC-KT-0001"));
    }

    // ---- J42-J44 repair orders -------------------------------------------------------------------

    @Test
    public void j42_repairOrderLists() {
        AssetsWorkListActivity orders = tile(openAssets(PHONE), 2, AssetsWorkListActivity.class);
        // Fragment 0 is the to-do page.
        View todo = page(orders.mFragments.get(0));
        assertEquals(2, ((RecyclerView) todo).getAdapter().getItemCount());
        assertEquals("维修单号: WX202405210001", text(row(todo, 0), R.id.tv_work_name));

        tap(byText(orders.getWindow().getDecorView(), "已办"));
        // The "已办" tab is opened first and then "我发起的", so both pages are created; fragment 2 is
        // the latter.
        tap(byText(orders.getWindow().getDecorView(), "我发起的"));
        View mine = page(orders.mFragments.get(2));
        assertEquals(1, ((RecyclerView) mine).getAdapter().getItemCount());
        tap(row(mine, 0));
        AssetsWorkListDetailActivity detail = go(AssetsWorkListDetailActivity.class);
        assertEquals("维修单号: WX202405200001", text(detail, R.id.tv_number));
        assertEquals("#01已修复(更换灯泡);", text(detail, R.id.tv_repair_result));
        // An order started by the user shows no submit bar in its detail.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_submit).getVisibility());
    }

    @Test
    public void j43_createRepairOrderWithChecks() throws Exception {
        AssetsWorkListActivity orders = tile(openAssets(PHONE), 2, AssetsWorkListActivity.class);
        tap(orders.findViewById(R.id.ll_add));
        AssetsWorkListAddActivity add = go(AssetsWorkListAddActivity.class);
        View submit = add.findViewById(R.id.more);
        // Each submit stops at the first missing field, so each toast below names the next field
        // to fill, in the form's fixed order.
        tap(submit);
        assertEquals("请输入报修原因", toastText());
        ((EditText) add.findViewById(R.id.ed_content)).setText("空调不制冷，出风口有异味");
        tap(submit);
        assertEquals("请选择报修日期", toastText());
        tap(add.findViewById(R.id.rl_repair_date));
        // The date dialog is confirmed at its preselected value.
        pick(-1);
        tap(submit);
        assertEquals("请选择报修人", toastText());
        tap(add.findViewById(R.id.rl_repair_user));
        VisitWorkPickUpPeopleActivity reporters = go(VisitWorkPickUpPeopleActivity.class);
        tap(row(reporters.findViewById(R.id.swipe_target), 0));
        // The chosen reporter comes back to the form as the picker's result.
        back(reporters, add);
        tap(submit);
        assertEquals("请搜索添加资产", toastText());

        tap(add.findViewById(R.id.ll_add));
        AssetsScanActivity assets = go(AssetsScanActivity.class);
        assertEquals(4, count(assets));
        tap(row(assets.findViewById(R.id.swipe_target), 0));
        // Row 0 of the asset search is added, and the choice goes back to the form.
        tap(assets.findViewById(R.id.more));
        back(assets, add);
        tap(add.findViewById(R.id.ll_scan));
        back(scan("1"), add);
        // Asset "1" was already added from the list, so scanning it again is refused.
        assertEquals("资产列表已存在，请勿重复添加", toastText());
        tap(add.findViewById(R.id.ll_scan));
        back(scan("3"), add);
        // Asset "3" is under repair and asset "6" is scrapped; both scans are refused, and the
        // form keeps its single asset.
        assertEquals("该资产已经开始维修，请检查该资产状态", toastText());
        tap(add.findViewById(R.id.ll_scan));
        back(scan("6"), add);
        assertEquals("该资产已报废，请检查该资产状态", toastText());
        assertEquals(1, count(add));

        tap(submit);
        assertEquals("请选择状态", toastText());
        tap(add.findViewById(R.id.rl_state));
        // Index 2 of the state dialog makes a handler required, and once a handler is set a repair
        // result is asked for.
        pick(2);
        tap(submit);
        assertEquals("请选择处理人", toastText());
        tap(add.findViewById(R.id.rl_pic_user));
        AssetsWorkPickUpPeopleActivity handlers = go(AssetsWorkPickUpPeopleActivity.class);
        tap(row(handlers.findViewById(R.id.swipe_target), 0));
        back(handlers, add);
        tap(submit);
        assertEquals("请选择维修结果", toastText());
        tap(add.findViewById(R.id.rl_state));
        pick(1);
        tap(submit);
        assertEquals("添加成功", toastText());

        // The new order is stored as id "3". It holds the reason, state 2 and the chosen handler's
        // id, and its asset "1" moves to state 3.
        JSONObject order = stored("assetsWorkOrders", "3");
        assertEquals("空调不制冷，出风口有异味", order.getString("content"));
        assertEquals(2, order.getIntValue("state"));
        assertEquals("10001", order.getString("picUserId"));
        assertEquals(3, stored("assets", "1").getIntValue("state"));
        // The to-do page grows from two orders to three.
        assertEquals(3, ((RecyclerView) page(orders.mFragments.get(0))).getAdapter().getItemCount());
    }

    @Test
    public void j43_noAssetRoleNoRepairOrder() {
        // This phone's user has no asset role: the add screen shows the no-permission toast and
        // finishes at once.
        AssetsWorkListActivity orders = tile(openAssets("13800000000"), 2, AssetsWorkListActivity.class);
        tap(orders.findViewById(R.id.ll_add));
        AssetsWorkListAddActivity add = go(AssetsWorkListAddActivity.class);
        assertEquals("暂无权限", toastText());
        assertTrue(add.isFinishing());
    }

    @Test
    public void j44_assignRepairAndAcceptOrder() {
        AssetsWorkListActivity orders = tile(openAssets(PHONE), 2, AssetsWorkListActivity.class);
        // The same to-do page view is reused through all three stages; order "2" stays its first
        // row and is opened again at each stage.
        View todo = page(orders.mFragments.get(0));
        tap(row(todo, 0));
        AssetsWorkListDetailActivity detail = go(AssetsWorkListDetailActivity.class);
        tap(detail.findViewById(R.id.ll_submit));
        assertEquals("请选择处理人", toastText());
        tap(detail.findViewById(R.id.ll_pic_user));
        AssetsWorkPickUpPeopleActivity handlers = go(AssetsWorkPickUpPeopleActivity.class);
        tap(row(handlers.findViewById(R.id.swipe_target), 0));
        back(handlers, detail);
        tap(detail.findViewById(R.id.ll_submit));
        // Each stage asks for a confirmation dialog, and only its confirm button sends the change.
        tap(dialog().findViewById(R.id.confirm));
        // Assigning a handler moves order "2" to state 2 and stores the handler's name.
        assertEquals(2, stored("assetsWorkOrders", "2").getIntValue("state"));
        assertEquals("张伟", stored("assetsWorkOrders", "2").getString("picUserName"));

        tap(row(todo, 0));
        AssetsWorkListDetailActivity repair = go(AssetsWorkListDetailActivity.class);
        tap(repair.findViewById(R.id.ll_submit));
        assertEquals("请选择维修结果", toastText());
        tap(repair.findViewById(R.id.ll_repair_result));
        AssetsWorkRepairResultActivity result = go(AssetsWorkRepairResultActivity.class);
        // Takes the first answer of the first item on the repair result screen; saving keeps it as
        // a draft.
        tap(row(row(result.findViewById(R.id.rv_item), 0).findViewById(R.id.rv_select), 0));
        tap(result.findViewById(R.id.more));
        assertEquals("保存草稿成功", toastText());
        back(result, repair);
        // The returned result shows in the detail as the item number with its answer.
        assertEquals("#01已修复;", text(repair, R.id.tv_repair_result));
        tap(repair.findViewById(R.id.ll_submit));
        tap(dialog().findViewById(R.id.confirm));
        // Submitting the repair result moves the order to state 3, and the next opening offers
        // acceptance.
        assertEquals(3, stored("assetsWorkOrders", "2").getIntValue("state"));

        tap(row(todo, 0));
        AssetsWorkListDetailActivity accept = go(AssetsWorkListDetailActivity.class);
        assertEquals("验收通过", text(accept, R.id.tv_submit));
        tap(accept.findViewById(R.id.ll_submit));
        tap(dialog().findViewById(R.id.confirm));
        assertEquals(10, stored("assetsWorkOrders", "2").getIntValue("state"));
        // Acceptance puts the order in state 10 and sets its asset "3" back to state 1.
        assertEquals(1, stored("assets", "3").getIntValue("state"));
    }

    @Test
    public void j44_returnOrderReasonChecks() {
        AssetsWorkListActivity orders = tile(openAssets(PHONE), 2, AssetsWorkListActivity.class);
        tap(row(page(orders.mFragments.get(0)), 1));
        AssetsWorkListDetailActivity detail = go(AssetsWorkListDetailActivity.class);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_refuse).getVisibility());
        tap(detail.findViewById(R.id.ll_refuse));
        Dialog reason = dialog();
        tap(reason.findViewById(R.id.confirm));
        assertEquals("内容不能为空", toastText());
        ((EditText) reason.findViewById(R.id.edit)).setText(new String(new char[51]).replace('\0', '响'));
        tap(reason.findViewById(R.id.confirm));
        assertEquals("原因不能超过 50 个字", toastText());
        ((EditText) reason.findViewById(R.id.edit)).setText("投影仍有闪烁");
        tap(reason.findViewById(R.id.confirm));
        // A valid reason returns order "1" to state 2.
        assertEquals(2, stored("assetsWorkOrders", "1").getIntValue("state"));

        tap(detail.findViewById(R.id.ll_work_process));
        AssetsWorkProcessActivity steps = go(AssetsWorkProcessActivity.class);
        View latest = row(steps.findViewById(R.id.rv_item), 0);
        assertEquals("验收退回", text(latest, R.id.tv_state));
        // The newest step of the order's history is first, and it quotes the reason.
        assertEquals("张伟退回工单：投影仍有闪烁", text(latest, R.id.tv_content));
    }

    // ---- J45-J49 inspection ----------------------------------------------------------------------

    @Test
    public void j45_inspectionOverview() {
        InspectionMgentActivity home = openInspection(PHONE);
        assertEquals("已创建4个巡检计划", text(home, R.id.tv_inspection_plan));
        assertEquals("您有1个任务待巡检", text(home, R.id.tv_inspection_user));
        assertEquals("有2个资产未巡检", text(home, R.id.tv_inspection_list));
        // For this user the plan entry is hidden; the next test opens it as another user.
        assertEquals(View.GONE, home.findViewById(R.id.ll_inspection_plan).getVisibility());
    }

    @Test
    public void j46_inspectionPlansAndResults() {
        InspectionMgentActivity home = openInspection("13900000000");
        tap(home.findViewById(R.id.ll_inspection_plan));
        InspectionPlanActivity plans = go(InspectionPlanActivity.class);
        View all = page(plans.mFragments.get(0));
        assertEquals(4, ((RecyclerView) all).getAdapter().getItemCount());
        tap(byText(plans.getWindow().getDecorView(), "未开始"));
        // Fragment 1 is the "未开始" page; it is created by tapping its tab.
        View notStarted = page(plans.mFragments.get(1));
        assertEquals("办公设备月度盘点", text(row(notStarted, 0), R.id.tv_name));

        tap(plans.findViewById(R.id.ll_filter));
        Dialog filter = dialog();
        tap(row(filter.findViewById(R.id.swipe_target), 2));
        tap(filter.findViewById(R.id.tv_confirm));
        // The filter changes the list in the "all" page in place, so the same view now shows one
        // plan.
        assertEquals(1, ((RecyclerView) all).getAdapter().getItemCount());
        assertEquals("电梯每周巡检", text(row(all, 0), R.id.tv_name));

        tap(row(all, 0));
        InspectionPlanDetailActivity plan = go(InspectionPlanDetailActivity.class);
        View info = plan.mFragments.get(0).getView();
        assertEquals("电梯每周巡检", text(info, R.id.update));
        assertNotNull(byText(info, "每周  周一、周三、周五\n（时间：08:00-18:00)"));
        assertNotNull(byText(info, "王强"));
        tap(byText(plan.getWindow().getDecorView(), "巡检资产"));
        // Fragment 1 holds the plan's inspected assets; its tab is tapped first so the page
        // exists.
        View results = page(plan.mFragments.get(1));
        assertEquals("B座1号电梯", text(row(results, 0), R.id.tv_name));
    }

    @Test
    public void j47_inspectAssetOfMyTask() throws Exception {
        InspectionMgentActivity home = openInspection(PHONE);
        tap(home.findViewById(R.id.ll_inspection_user));
        InspectionUserMgentActivity mine = go(InspectionUserMgentActivity.class);
        tap(byText(mine.getWindow().getDecorView(), "未开始"));
        tap(byText(mine.getWindow().getDecorView(), "巡检中"));
        // Fragment 2 is the "巡检中" page, and its first task has done 0 of 2 assets.
        View doing = page(mine.mFragments.get(2));
        assertEquals("0/2", text(row(doing, 0), R.id.tv_num));

        tap(row(doing, 0).findViewById(R.id.ll_scan));
        back(scan("3"), mine);
        // Asset "3" is not in this task, so its scan is rejected; asset "1" then opens the
        // inspection form.
        assertEquals("请扫描对应资产二维码号", toastText());
        tap(row(doing, 0).findViewById(R.id.ll_scan));
        back(scan("1"), mine);
        InspectionAssetsDetailActivity inspect = go(InspectionAssetsDetailActivity.class);
        tap(inspect.findViewById(R.id.ll_submit));
        // Submitting with no answers names the first item still open.
        assertEquals("请选择运行声音的巡检结果", toastText());
        inspectAll(inspect, 0);
        assertEquals("巡检完成", toastText());
        JSONObject done = server.store().where("inspectionTaskAssets", "assetsId", "1").stream()
                .filter(r -> r.getIntValue("state") != 2).findFirst().get();
        assertEquals(1, done.getIntValue("state"));
        assertEquals("张伟", done.getString("picUserName"));
        // The task's progress moves from 0/2 to 1/2 on the same list.
        assertEquals("1/2", text(row(doing, 0), R.id.tv_num));
    }

    @Test
    public void j48_makeUpMissedInspection() throws Exception {
        InspectionMgentActivity home = openInspection(PHONE);
        tap(home.findViewById(R.id.ll_inspection_list));
        InspectionMissedPatrolActivity missed = go(InspectionMissedPatrolActivity.class);
        assertEquals(2, count(missed));
        assertEquals("A座1层中央空调", text(row(missed.findViewById(R.id.swipe_target), 0), R.id.tv_state));
        tap(row(missed.findViewById(R.id.swipe_target), 0).findViewById(R.id.ll_scan));
        // Asset "2" is not the first missed asset, so the scan is rejected.
        back(scan("2"), missed);
        assertEquals("请扫描对应资产二维码号", toastText());
        tap(row(missed.findViewById(R.id.swipe_target), 0).findViewById(R.id.ll_scan));
        back(scan("1"), missed);
        InspectionAssetsDetailActivity inspect = go(InspectionAssetsDetailActivity.class);
        inspectAll(inspect, 0);
        assertEquals("巡检完成", toastText());
        back(inspect, missed);
        // After the make-up inspection the missed list drops from 2 assets to 1.
        assertEquals(1, count(missed));
    }

    @Test
    public void j49_previousInspectionResults() {
        AssetsActivity list = tile(openAssets(PHONE), 0, AssetsActivity.class);
        tap(row(list.findViewById(R.id.swipe_target), 0));
        AssetsDetailActivity detail = go(AssetsDetailActivity.class);
        tap(detail.findViewById(R.id.ll_inspection));
        // An inspection from the asset's detail with option 1 for every item, so the asset has a
        // recent result to show.
        inspectAll(go(InspectionAssetsDetailActivity.class), 1);
        tap(detail.findViewById(R.id.more));
        InspectionPreviousPeriodActivity previous = go(InspectionPreviousPeriodActivity.class);
        assertNotNull(byText(previous.findViewById(R.id.item_info_view), "张伟"));
        assertEquals(2, count(previous));
        tap(previous.findViewById(R.id.tab_filter));
        // Choosing the first plan in the filter fills the plan field, and only then does the date
        // tab open its panel.
        tap(row(previous.findViewById(R.id.rv_item_result_data), 0));
        assertEquals("空调日常巡检", text(previous, R.id.cotent_filter));
        tap(previous.findViewById(R.id.tab_date));
        assertEquals(View.VISIBLE, previous.findViewById(R.id.ll_item_date).getVisibility());

        // Row 6, the last of the seven assets, has no plan chosen, so the date tab answers with a
        // toast.
        tap(row(list.findViewById(R.id.swipe_target), 6));
        tap(go(AssetsDetailActivity.class).findViewById(R.id.more));
        tap(go(InspectionPreviousPeriodActivity.class).findViewById(R.id.tab_date));
        assertEquals("请先选择巡检计划", toastText());
    }

    // ---- J50, J51 knowledge base and suppliers ---------------------------------------------------

    @Test
    public void j50_knowledgeBaseOpenDocument() throws Exception {
        openModule(loginAs(PHONE), "知识库");
        KnowledgeActivity kb = go(KnowledgeActivity.class);
        assertEquals(4, count(kb));
        type(kb, R.id.ed_search, "空调");
        assertEquals(2, count(kb));
        type(kb, R.id.ed_search, "");

        tap(kb.findViewById(R.id.iv_more));
        KonwledgeTypeScanActivity classes = go(KonwledgeTypeScanActivity.class);
        tap(row(classes.findViewById(R.id.swipe_target), 2));
        back(classes, kb);
        assertEquals(1, count(kb));
        View doc = row(kb.findViewById(R.id.swipe_target), 0);
        assertEquals("园区资产管理制度.txt", text(doc, R.id.tv_name));

        // Old prompts are cleared before the click, so the wait below only sees starts caused by
        // opening the document.
        skipPrompts();
        doc.performClick();
        // Opening the document takes time before the viewer intent appears. Each poll drops new
        // permission prompts, so only that intent ends the wait.
        waitUntil(() -> {
            skipPrompts();
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The .txt document is handed to another app as a text/plain view intent.
        assertEquals("text/plain", open.getType());
    }

    @Test
    public void j50_assetDocumentsAndKnowledgeClass() throws Exception {
        AssetsActivity list = tile(openAssets(PHONE), 0, AssetsActivity.class);
        tap(row(list.findViewById(R.id.swipe_target), 0));
        AssetsDetailActivity detail = go(AssetsDetailActivity.class);
        tap(byText(detail.getWindow().getDecorView(), "附件信息"));
        View docs = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            // Keeps the last AssetsDocFragment the fragment manager lists; docs stays null when
            // there is none.
            docs = f instanceof AssetsDocFragment ? f.getView() : docs;
        }
        assertEquals("格力中央空调使用说明书.txt", text(row(docs.findViewById(R.id.rv_doc), 0), R.id.tv_name));
        // A row of the knowledge class list opens the knowledge base already filtered to that
        // class, with two documents.
        tap(row(docs.findViewById(R.id.rv_item), 0));
        KnowledgeActivity kb = go(KnowledgeActivity.class);
        assertEquals(2, count(kb));
        assertEquals("空调资料", text(row(kb.findViewById(R.id.swipe_target), 0), R.id.tv_state));
    }

    @Test
    public void j51_browseSuppliers() {
        SupplierActivity list = tile(openAssets(PHONE), 3, SupplierActivity.class);
        assertEquals(3, count(list));
        type(list, R.id.ed_search, "电梯");
        // The search narrows three suppliers to one.
        assertEquals(1, count(list));
        tap(row(list.findViewById(R.id.swipe_target), 0));
        SupplierDetailActivity detail = go(SupplierDetailActivity.class);
        assertNotNull(byText(detail.getWindow().getDecorView(), "奥的斯电梯（杭州）有限公司"));
        // The supplier detail keeps its contacts in its own swipe_target list, two of them.
        assertEquals(2, count(detail));
        assertNotNull(byText(row(detail.findViewById(R.id.swipe_target), 1), "周强"));
    }
}
