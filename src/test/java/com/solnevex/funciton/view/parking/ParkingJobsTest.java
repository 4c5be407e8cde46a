/*
 * Exercises the parking screens: release records and their search, releasing a parked car by hand,
 * and collecting a parking fee by scanning the payer's pay code. Tests seed a car entry with
 * parkedMinutesAgo, drive the screens, then check both the screens and the stub server's store and
 * recorded calls. scanPayCode feeds the scanner a generated QR picture through the album result
 * instead of the camera, and charge chains the plate query, the pay button and that scan to reach
 * the result screen. The result screen polls the pay status, so tests mark an order paid in the
 * store and wait for the screen to follow.
 */
package com.solnevex.funciton.view.parking;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belvivo.solnevex.park.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solnevex.funciton.widget.CarKeyboardView;
import com.solnevex.library.utils.zxing.activity.CaptureActivity;
import com.solnevex.stub.server.ParkingApi;
import com.yanzhenjie.permission.PermissionActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Parking: release records, manual release, parking fee collection by pay code (J73-J75). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowPhoneClock.class)
public class ParkingJobsTest extends ParkingSteps {

    /** A payer's WeChat pay code (18 digits, 10-15 first) and an Alipay one (25-30 first). */
    private static final String WECHAT_CODE = "134567890123456789";

    /**
     * Silences the ringer and grants camera and storage access before the scanner is reached; the
     * no-permission test is the one that leaves this out.
     */
    private void grant() {
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** On the app's scan screen: picks from the album a QR image of the payer's code; it decodes and pays. */
    private void scanPayCode(CaptureActivity scan, String code) throws Exception {
        scan.findViewById(R.id.more).performClick();
        // Takes the album request started by the more button so its result can be delivered below.
        Intent album = shadowOf(app).getNextStartedActivity();
        // Encodes the code as a 360 by 360 QR matrix and paints set modules black (0) and the rest
        // white (0xFFFFFF) into an RGB image, then writes it as PNG.
        BitMatrix m = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 360, 360);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        // The picture as the phone's gallery holds it.
        Uri photo = Uri.parse("content://media/external/images/media/" + (7000 + server.store().list("payOrders").size()));
        // The content resolver serves the PNG bytes for that URI, and the result hands the URI
        // back as the album's selection, as if the user had picked it.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png.toByteArray()));
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(photo);
        shadowOf(scan).receiveResult(album, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, picked));
        // Callers read toasts and screens right after, so the work started by the result is
        // settled first.
        settle();
    }

    /** The plate screen of the parking fee: the plate pasted from the clipboard, then 查询. */
    private void query(ParkingFeeActivity fee, String plate) {
        // The plate goes in through the clipboard and the paste button rather than the car
        // keyboard.
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("plate", plate));
        tap(fee.findViewById(R.id.tv_paste));
        tap(fee.findViewById(R.id.add_car));
    }

    /** From the fee of a parked car to the payer's code being charged: the result screen. */
    private ParkingFeeResultActivity charge(ParkingFeeActivity fee, String plate, String code) throws Exception {
        query(fee, plate);
        ParkingFeeDetailActivity detail = go(ParkingFeeDetailActivity.class);
        tap(detail.findViewById(R.id.pay_now));
        scanPayCode(next(CaptureActivity.class), code);
        // Whatever the pay outcome, after the scan the detail screen is finishing and the result
        // screen is the next one started.
        assertTrue(detail.isFinishing());
        return next(ParkingFeeResultActivity.class);
    }

    @Test
    public void j73_releaseRecordsSearchAndDetail() {
        MyParkingActivity home = open("车辆放行", MyParkingActivity.class);
        assertEquals("车辆放行", text(home, R.id.title));
        View list = home.findViewById(R.id.swipe_target);
        // Three seeded release records, with 沪A77Z21 in the top row.
        assertEquals(3, count(list));
        assertEquals("沪A77Z21", text(row(list, 0), R.id.car_id));
        assertEquals("工程部-张伟", text(row(list, 0), R.id.user_name));
        assertEquals("2024-05-20 08:30", text(row(list, 0), R.id.time));

        tap(home.findViewById(R.id.iv_more));
        ScanParkingActivity search = go(ScanParkingActivity.class);
        // The search text 浙B-12 still finds the one record with plate 浙B12C45, released by hand
        // with an ¥8.00 fee.
        type(search, R.id.et_search, "浙B-12");
        tap(search.findViewById(R.id.tv_search));
        View found = search.findViewById(R.id.swipe_target);
        assertEquals(1, count(found));
        assertEquals("总经办-王强", text(row(found, 0), R.id.user_name));

        tap(row(found, 0));
        ParkingDetailActivity detail = go(ParkingDetailActivity.class);
        assertEquals("放行详情", text(detail, R.id.title));
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("浙B12C45", "人工放行", "施工车辆出场", "¥8.00")));
    }

    @Test
    public void j74_releaseAParkedCarByHand() {
        // A car parked 125 minutes ago is quoted ¥15 on the release screen.
        parkedMinutesAgo("浙A12345", 125);
        MyParkingActivity home = open("车辆放行", MyParkingActivity.class);
        tap(home.findViewById(R.id.pass));
        ParkingAddCarActivity add = go(ParkingAddCarActivity.class);
        assertEquals("人工放行", text(add, R.id.title));
        // The release button stays disabled until a plate is typed.
        assertFalse(add.findViewById(R.id.add_car).isEnabled());
        typePlate(add, "浙A12345");
        assertTrue(add.findViewById(R.id.add_car).isEnabled());
        tap(add.findViewById(R.id.add_car));

        ParkingPassCarActivity pass = go(ParkingPassCarActivity.class);
        // The plate is shown with a dot after the province and letter.
        assertEquals("浙A·12345", text(pass, R.id.txt_pass_car));
        assertEquals("¥15", text(pass, R.id.txt_price));
        tap(pass.findViewById(R.id.pass_car));
        // An empty reason is refused with a toast; a non-empty one releases the car and closes the
        // screen.
        answer("");
        assertEquals("请输入放行原因", toastText());
        answer("车主临时出场,已电话确认");
        assertEquals("放行成功", toastText());
        assertTrue(pass.isFinishing());

        back(pass, add);
        assertTrue(add.isFinishing());
        back(add, home);
        View list = home.findViewById(R.id.swipe_target);
        // The list grows from three rows to four with the new release first, and the store holds
        // record 5 with the typed reason, price 15.0 and an out time on the car's entry.
        assertEquals(4, count(list));
        assertEquals("浙A12345", text(row(list, 0), R.id.car_id));
        JSONObject released = stored("parkCarPasses", "5");
        assertEquals("车主临时出场,已电话确认", released.getString("carPassRemark"));
        assertEquals(15.0, released.getDoubleValue("carJsstPrice"), 0.001);
        assertFalse(server.store().find("carParkEntries", "car_no", "浙A12345").getString("out_time").isEmpty());
    }

    @Test
    public void j74_aCarNotInTheParkIsRefusedAndAFreeCarShowsNoFee() {
        parkedMinutesAgo("浙A66K88", 10);
        MyParkingActivity home = open("车辆放行", MyParkingActivity.class);
        tap(home.findViewById(R.id.pass));
        ParkingAddCarActivity add = go(ParkingAddCarActivity.class);
        typePlate(add, "浙B23456");
        tap(add.findViewById(R.id.add_car));
        // A plate with no entry in the park only toasts; no screen is started.
        assertEquals("未查询到该车辆的在场记录", toastText());
        assertTrue(opened().isEmpty());

        CarKeyboardView keys = add.findViewById(R.id.view_keyboard);
        // Seven deletes clear the seven characters of 浙B23456, which disables the button again.
        for (int i = 0; i < 7; i++) {
            tapKey(keys, "删除");
        }
        assertFalse(add.findViewById(R.id.add_car).isEnabled());
        typePlate(add, "浙A66K88");
        tap(add.findViewById(R.id.add_car));
        ParkingPassCarActivity pass = go(ParkingPassCarActivity.class);
        assertEquals("浙A·66K88", text(pass, R.id.txt_pass_car));
        // A car parked 10 minutes ago reaches the release screen with the fee row hidden.
        assertEquals(View.GONE, pass.findViewById(R.id.rl_shop_info_address).getVisibility());
    }

    @Test
    public void j75_collectAParkingFeeWithThePayersCode() throws Exception {
        grant();
        // 150 minutes parked: the detail shows a 15.00 total and 2 hours 30 minutes.
        parkedMinutesAgo("浙A66K88", 150);
        ParkingFeeActivity fee = open("停车缴费", ParkingFeeActivity.class);
        assertEquals("停车收费", text(fee, R.id.title));
        assertEquals("查询", text(fee, R.id.add_car));
        typePlate(fee, "浙A66K88");
        tap(fee.findViewById(R.id.add_car));

        ParkingFeeDetailActivity detail = go(ParkingFeeDetailActivity.class);
        assertEquals("15.00", text(detail, R.id.tv_total));
        assertEquals("浙A66K88", text(detail, R.id.car_num));
        assertEquals("星河科技园停车场", text(detail, R.id.parking_lot));
        assertEquals("2小时30分钟", text(detail, R.id.parking_length));
        assertEquals("15.00元", text(detail, R.id.parking_serviceFee));
        tap(detail.findViewById(R.id.pay_now));
        scanPayCode(next(CaptureActivity.class), WECHAT_CODE);
        assertTrue(detail.isFinishing());

        ParkingFeeResultActivity result = next(ParkingFeeResultActivity.class);
        assertEquals("15.00", text(result, R.id.tv_amount_payable));
        assertEquals("微信支付", text(result, R.id.tv_pay_type_name));
        assertEquals("终止收款", text(result, R.id.tv_success_reuslt));
        // While collecting, the back control is hidden and the button offers to stop collecting.
        assertEquals(View.GONE, result.findViewById(R.id.back).getVisibility());
        JSONObject pay = server.store().list("payOrders").get(0);
        // The stored amount is a hundred times the shown one: 15.00 becomes 1500.
        assertEquals(1500, pay.getIntValue("amount"));
        // The result screen polls queryPayStatus; until the order is paid the tip starts with 收款中.
        waitUntil(() -> server.calls().contains("POST /solnevex-pay/api/pay/queryPayStatus"));
        assertTrue(text(result, R.id.tv_result_tip).startsWith("收款中"));

        // Marking the order paid in the store is what the next poll picks up, turning the tip to
        // 收款成功 and the button to 完成.
        ParkingApi.markPaid(server.store(), pay.getString("orderNumber"));
        waitUntil(() -> "收款成功".equals(text(result, R.id.tv_result_tip)));
        assertEquals("完成", text(result, R.id.tv_success_reuslt));
        tap(result.findViewById(R.id.tv_success_reuslt));
        assertTrue(result.isFinishing());
        // Finishing the result screen clears the fee screen's first plate box.
        assertEquals("", text(fee, R.id.inputbox1));

        typePlate(fee, "浙A66K88");
        tap(fee.findViewById(R.id.add_car));
        // A second query for the paid car is answered with a toast telling it to leave within 15
        // minutes.
        assertEquals("该车辆已缴费,请在15分钟内离场", toastText());
    }

    @Test
    public void j75_feeQueryShowsTheServersReasonWhenNothingIsDue() {
        // Five minutes parked falls in the free period: the query toasts the server's reason and
        // opens nothing, as the unknown plate before it also does.
        parkedMinutesAgo("浙A12345", 5);
        ParkingFeeActivity fee = open("停车缴费", ParkingFeeActivity.class);
        query(fee, "浙B23456");
        assertEquals("未查询到该车辆的在场记录", toastText());
        query(fee, "浙A12345");
        assertEquals("免费停车时段内,无需缴费", toastText());
        assertTrue(opened().isEmpty());
    }

    @Test
    public void j75_aBadPayCodeFailsAndAStoppedCollectionCanBeScannedAgain() throws Exception {
        grant();
        parkedMinutesAgo("浙A66K88", 150);
        ParkingFeeActivity fee = open("停车缴费", ParkingFeeActivity.class);
        // ABC-123 is not a pay code: the result screen shows failure and no pay order is stored.
        ParkingFeeResultActivity failed = charge(fee, "浙A66K88", "ABC-123");
        assertEquals("付款码无效,请重新扫码", toastText());
        assertEquals("收款失败", text(failed, R.id.tv_result_tip));
        assertTrue(server.store().list("payOrders").isEmpty());

        ParkingFeeResultActivity result = charge(fee, "浙A66K88", WECHAT_CODE);
        // Tapping stop on a pending collection ends it: status 2 in the store, a failure tip, and
        // a rescan button that starts only the scanner.
        tap(result.findViewById(R.id.tv_success_reuslt));
        waitUntil(() -> "收款失败".equals(text(result, R.id.tv_result_tip)));
        assertEquals(2, server.store().list("payOrders").get(0).getIntValue("payStatus"));
        assertEquals("重新扫码", text(result, R.id.tv_success_reuslt));
        tap(result.findViewById(R.id.tv_success_reuslt));
        assertEquals(Collections.singletonList(CaptureActivity.class.getName()), opened());
    }

    @Test
    public void j75_withoutCameraPermissionTheScannerStaysClosed() {
        // grant() is not called, so the camera permission is missing when pay now is tapped.
        parkedMinutesAgo("浙A66K88", 150);
        ParkingFeeActivity fee = open("停车缴费", ParkingFeeActivity.class);
        query(fee, "浙A66K88");
        ParkingFeeDetailActivity detail = go(ParkingFeeDetailActivity.class);
        tap(detail.findViewById(R.id.pay_now));
        // The permission library first checks whether to explain, then asks for the permission: refused.
        Robolectric.buildActivity(PermissionActivity.class, started(PermissionActivity.class)).setup();
        settle();
        PermissionActivity prompt = Robolectric.buildActivity(PermissionActivity.class, started(PermissionActivity.class)).setup().get();
        // Denying CAMERA at the prompt (request code 1) starts nothing and leaves the detail
        // screen open.
        prompt.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        settle();
        assertEquals(Collections.emptyList(), opened());
        assertFalse(detail.isFinishing());
    }
}
